package cn.cyvonor.mm.module.auth.callback;

/**
 * A repayment's answer, as its code and message; no exception object.
 */
public interface PairCallback {
    void onRepayFailed(String code, String message);

    void onRepayAccepted(String code, String message);
}
