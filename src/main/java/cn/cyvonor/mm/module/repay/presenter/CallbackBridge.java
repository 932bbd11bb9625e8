/*
 * Presenter that asks ResultFetcher for signing data and forwards the answers to a PayView. It
 * registers itself as the fetcher's callback, so the code chosen by each request method comes back
 * in onResult or onError and selects the view method.
 */
package cn.cyvonor.mm.module.repay.presenter;

import android.content.Context;

import cn.cyvonor.mm.module.auth.callback.PayView;
import cn.cyvonor.mm.module.repay.fetch.ResultFetcher;
import cn.cyvonor.mm.module.repay.listener.ResultCallback;


/**
 * Routes results by request code: bind-sign results go to onBindSignReady or onBindSignFailed,
 * repay-sign results to onRepaySignReady or onRepaySignFailed.
 */
public class CallbackBridge implements ResultCallback<String> {

    private static final int REQUEST_BIND_SIGN = 1;
    /**
     * Code 2 sends a result to showMessage and an error to showException.
     */
    private static final int STATE_SAVE = 2;
    private static final int REQUEST_REPAY_SIGN = 3;



    /**
     * Built once in the constructor with this bridge as its callback, so every answer from it
     * returns here.
     */
    private ResultFetcher fetcher;
    private PayView view;

    public CallbackBridge(PayView view, Context context) {
        this.view = view;
        fetcher = new ResultFetcher(context, this);
    }


    public void requestBindSign(String realName, String idNum, String debitCard) {
        fetcher.fetchLianPaySign(REQUEST_BIND_SIGN, realName, idNum, debitCard);
    }

    /**
     * Example: requestRepaySign(true) calls fetchWapSign(3, true), and the reply arrives as
     * onResult(3, json, true), which calls onRepaySignReady(json, true).
     */
    public void requestRepaySign(boolean useOnlinePay) {
        fetcher.fetchWapSign(REQUEST_REPAY_SIGN,useOnlinePay);
    }


    @Override
    public void onResult(int requestCode, String result, boolean useOnlinePay) {
        // A code outside 1 to 3 matches no branch and the result is dropped without notice.
        if (requestCode == REQUEST_BIND_SIGN) {
            view.onBindSignReady(result);
        } else if (requestCode == STATE_SAVE) {
            view.showMessage(result);
        } else if (requestCode == REQUEST_REPAY_SIGN) {
            view.onRepaySignReady(result,useOnlinePay);
        }
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        if (requestCode == REQUEST_BIND_SIGN) {
            view.onBindSignFailed(throwable);
        } else if (requestCode == STATE_SAVE) {
            view.showException(throwable);
        } else if (requestCode == REQUEST_REPAY_SIGN) {
            view.onRepaySignFailed(throwable);
        }
    }
}
