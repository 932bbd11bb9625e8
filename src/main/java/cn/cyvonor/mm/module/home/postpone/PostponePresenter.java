/*
 * Drives the loan-extension screen by fetching the extension options for the stored loan record
 * and submitting the option the user picks. Both calls read the loan record id from shared
 * preferences, and submission also reads the user id. Both run through the same scheduler
 * transform and are cut off when the hosting activity stops. Results and errors go back through
 * the View2 callbacks, and the constructor must finish injection before either call, since both
 * use loanApi.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.home.postpone.bean.DelayBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

public class PostponePresenter implements PostponeContract.Presenter {
    private Context context;
    private PostponeContract.View2 view;

    /**
     * Filled by the component in the constructor and null until then, so no API call may run
     * before construction completes.
     */
    @Inject
    LoanApi loanApi;

    /**
     * The cast requires the application context to be a NewLoanApplication; any other Application
     * class throws ClassCastException here.
     */
    public PostponePresenter(Context context, PostponeContract.View2 view) {
        this.context = context;
        this.view = view;
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication)this.context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    @Override
    public void loadData() {
        // Falls back to an empty id when nothing is stored, and the request is still sent with it.
        String loanRecordId = SpUtils.get(context, "loanRecordId", "");
        loanApi
                .queryDelayConfigs(loanRecordId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilActivityEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<List<DelayBean>>>(context, "", false, false){

                    @Override
                    public void onSuccess(ResultBean<List<DelayBean>> bean) {
                        view.showDelayList(bean.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures only show a toast; the view gets no callback, so whatever list
                        // it shows stays as it was.
                        ToastUtils.showToast(context, e.getMessage());
                    }
                });
    }

    @Override
    public void postpone(int delayConfigId, int delayDays, double totalMoney) {
        final String loanRecordId = SpUtils.get(context.getApplicationContext(), "loanRecordId", "");
        // A missing user id defaults to 0 and is submitted as is.
        final int userId = SpUtils.get(context.getApplicationContext(), "userId", 0);
        loanApi.submitDelay(loanRecordId, userId, delayConfigId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilActivityEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<String>>(view.getViewContext(),"正在提交申请", false, true) {

                    @Override
                    public void onSuccess(ResultBean<String> bean) {
                        String data = bean.getData();
                        // The returned string is passed on with the ids and the caller's days and
                        // total, none of which come from the response.
                        view.goToPostponeH5(data, loanRecordId, userId, delayConfigId, delayDays, totalMoney);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showError(e.getMessage());
                    }
                });
    }

}
