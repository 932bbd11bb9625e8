/*
 * Screen callbacks for payment signing: signed data or failures for card binding and repayment,
 * plus plain message and error display.
 */
package cn.cyvonor.mm.module.auth.callback;

public interface PayView {


    void showMessage(String message);

    void showException(Throwable throwable);

    void onRepaySignFailed(Throwable throwable);

    void onBindSignReady(String result);


    void onRepaySignReady(String result,boolean useOnlinePay);

    void onBindSignFailed(Throwable throwable);
}
