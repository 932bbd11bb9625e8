/*
 * Sends behavior and token reports to the backend through LoanApi, which is fetched from the
 * application component when the object is built. reportTokenKey sends at once, while
 * scheduleUpload waits five seconds and then calls behaviorReport. Both run through RxSchedulers
 * and an ApiSubscriber that only logs the outcome. Only the delayed upload's Subscription is
 * stored, and each scheduleUpload overwrites it, so unsubscribe reaches just the most recent one.
 */
package cn.cyvonor.mm.report;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class BehaviorReporter {

    private static final String TAG = BehaviorReporter.class.getSimpleName();

    private Context context;
    private LoanApi apiService;
    private Subscription subscription;

    public BehaviorReporter(Context context) {
        this.context = context;
        // The cast requires the application context to be a NewLoanApplication; any other
        // Application fails here with a ClassCastException.
        apiService =
                ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent().getApiService();
    }

    public void reportTokenKey(String request) {
        // Sends the request with the fixed platform string "Android"; the subscription is not
        // kept, so unsubscribe cannot cancel this call.
        apiService.reportTokenKey(request, "Android").compose(RxSchedulers.<ResultBean>applySchedulers())
                .subscribe(new ApiSubscriber<ResultBean>(context.getApplicationContext(), "", false, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        Log.i("上报结果", resultBean.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // String.valueOf turns a null exception message into "null", because
                        // Android's Log methods reject a null message.
                        Log.i("上报结果", String.valueOf(e.getMessage()));
                    }
                });
    }

    // Reports the behavior after a 5 second delay
    public void scheduleUpload(final int userId, final int behaviorCode, final int resultFlag,
                               final String requestParams, final String result) {
        // timer emits one Long after five seconds and flatMap swaps it for the behaviorReport
        // call, so the network request only starts after the delay. The raw Func1 receives an
        // Object, which is why call casts it to Long.
        subscription = Observable.timer(5, TimeUnit.SECONDS).flatMap(new Func1() {
            @Override
            public Object call(Object aLong) {
                return sendDelayed((Long) aLong);
            }

            public Observable<ResultBean> sendDelayed(final Long aLong) {
                return apiService.behaviorReport(userId, behaviorCode, resultFlag, requestParams, result);
            }
        }).compose(RxSchedulers.<ResultBean>applySchedulers())
                .subscribe(new ApiSubscriber<ResultBean>(context.getApplicationContext(), "", false, false) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        Log.i("上报行为结果", resultBean.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.i("上报行为结果", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Cancels the latest delayed upload if it is still pending; does nothing if none was scheduled
     * or it already completed.
     */
    public void unsubscribe() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                Log.e(TAG, "取消订阅");
            }
        }
    }
}
