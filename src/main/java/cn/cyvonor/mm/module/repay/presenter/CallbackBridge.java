package cn.cyvonor.mm.module.repay.presenter;

import android.content.Context;

import cn.cyvonor.mm.module.auth.callback.PayView;
import cn.cyvonor.mm.module.repay.fetch.ResultFetcher;
import cn.cyvonor.mm.module.repay.listener.ResultCallback;


/**
 * Routes results by request code: submit results go to onSuccess or onError, token requests to
 * onSuccessWithFlag or showFatal.
 */
public class CallbackBridge implements ResultCallback<String> {

    /**
     * These are the request codes ResultFetcher echoes back, and they pick the PayView method.
     */
    private static final int STATE_LOAD = 1;
    private static final int STATE_SAVE = 2;
    private static final int STATE_ERROR = 3;



    private ResultFetcher fetcher;
    private PayView view;

    public CallbackBridge(PayView view, Context context) {
        this.view = view;
        fetcher = new ResultFetcher(context, this);
    }


    public void fetchData(String pageSize, String offerId, String type) {
        // Arguments are passed by position as submit's orderId, url and type.
        fetcher.submit(STATE_LOAD, pageSize, offerId, type);
    }

    public void refreshToken(boolean isLoadMore) {
        // Token requests use STATE_ERROR as their request code, so their results land in
        // onSuccessWithFlag and their failures in showFatal.
        fetcher.requestWithToken(STATE_ERROR,isLoadMore);
    }


    @Override
    public void onResult(int requestCode, String result, boolean isLoadMore) {
        if (requestCode == STATE_LOAD) {
            view.onSuccess(result);
        } else if (requestCode == STATE_SAVE) {
            view.showMessage(result);
        } else if (requestCode == STATE_ERROR) {
            view.onSuccessWithFlag(result,isLoadMore);
        }
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        if (requestCode == STATE_LOAD) {
            view.onError(throwable);
        } else if (requestCode == STATE_SAVE) {
            view.showException(throwable);
        } else if (requestCode == STATE_ERROR) {
            view.showFatal(throwable);
        }
    }
}
