package cn.cyvonor.mm.module.auth.callback;

/**
 * Results and errors both arrive as two plain strings, with no exception object.
 */
public interface PairCallback {
    void onResult(String content, String msg);

    void onError(String error, String flag);
}
