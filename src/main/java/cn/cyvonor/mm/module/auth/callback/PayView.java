package cn.cyvonor.mm.module.auth.callback;

/**
 * For each completed request, CallbackBridge calls exactly one of these, chosen by request code.
 */
public interface PayView {


    void showMessage(String message);

    void showException(Throwable throwable);

    void showFatal(Throwable throwable);

    void onSuccess(String result);


    void onSuccessWithFlag(String result,boolean isLoadMore);

    void onError(Throwable throwable);
}
