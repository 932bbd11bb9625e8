/*
 * Receives a request's result or error, keyed by the request code the caller chose.
 */
package cn.cyvonor.mm.module.repay.listener;

public interface ResultCallback<T> {

    void onResult(int requestCode, T result, boolean useOnlinePay);

    void onError(int requestCode, Throwable throwable);

}
