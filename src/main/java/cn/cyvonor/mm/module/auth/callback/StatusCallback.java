package cn.cyvonor.mm.module.auth.callback;

/**
 * onSuccessWithExtra adds a type string to the message and next-class pair.
 */
public interface StatusCallback {
    void onSuccess(String msg, String nextClass);

    void onSuccessWithExtra(String msg, String nextClass, String type);
}
