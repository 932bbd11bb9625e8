/*
 * Fetches the tip list for the loan detail screen and passes it to the view. The constructor
 * injects apiService through an AppComponentImpl built on the application's AppComponent.
 * loadTipList can therefore only run after construction finishes.
 */
package cn.cyvonor.mm.module.home.loandetail;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonElement;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class LoanDetailPresenter implements LoanDetailContract.Presenter {
    Context context;
    @Inject
    LoanApi apiService;

    LoanDetailContract.View2 view;

    public LoanDetailPresenter(Context context, LoanDetailContract.View2 view) {
        this.context = context;
        this.view = view;
        // The application context must be a NewLoanApplication; any other class fails the cast
        // with ClassCastException.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);

        Observable
                .create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        subscriber.onNext(1);
                    }
                });
    }

    @Override
    public void loadTipList() {
        // Requests the radio config URL, applies RxSchedulers.applySchedulers, and ends the
        // subscription when the view reaches STOP, so no result reaches a stopped screen.
        apiService.getJsonElementByUrl(ApiUrls.getRadioConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonElement>(this.context, "", false, false) {
                    @Override
                    public void onSuccess(JsonElement data) {
                        JLog.e("onSucceed");
                        // getAsJsonArray throws IllegalStateException if the response is not a
                        // JSON array.
                        view.showTips(data.getAsJsonArray());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged, and the tip view keeps its current content.
                        JLog.e("onFailed");
                    }
                });


    }

}
