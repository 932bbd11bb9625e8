/*
 * Sends the repayment screen's three server calls through LoanApi and reports the results to the
 * view. The constructor injects api at once, so any method can be called right after construction.
 * Each request is moved onto the RxSchedulers schedulers, tied to an activity event through the
 * view, and handled by an ApiSubscriber whose onSuccess or onFailure updates the view.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

public class InitiativeRepayPresenter implements InitiativeRepayContract.Presenter {

    private InitiativeRepayContract.View2 view;
    private Context context;

    @Inject
    LoanApi api;

    public InitiativeRepayPresenter(Context context, InitiativeRepayContract.View2 view) {
        this.context = context;
        this.view = view;

        // The application context must be a NewLoanApplication, or this cast throws
        // ClassCastException.
        AppComponent appComponent = ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();
        // Builds a separate component on top of the app component only to inject api into this
        // presenter.
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void loadBankList() {
        api.getBindCardList()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<List<BankBean>>>(view.getContext(), "正在查询中", false, true) {
                    @Override
                    public void onSuccess(ResultBean<List<BankBean>> bean) {
                        List<BankBean> data = bean.getData();
                        // A null or empty list leaves the view untouched, so whatever it showed
                        // before stays.
                        if (data != null && data.size() > 0) {
                            view.showBankList(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 是否能主动还款检查
     */
    @Override
    public void checkRefund() {
        api.initiateRefund()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
                    @Override
                    public void onSuccess(ResultBean bean) {

                        // A JSON object in data arrives as a LinkedTreeMap; any other value,
                        // including null, takes the else branch and shows a toast.
                        Object obj = bean.getData();
                        if (obj instanceof LinkedTreeMap) {
                            LinkedTreeMap hashMap = (LinkedTreeMap) obj;
                            String refundMessage = (String) hashMap.get("refundMessage");
                            // The cast unboxes a Boolean, so a missing or null isRefund throws
                            // NullPointerException and a non-Boolean value throws
                            // ClassCastException.
                            boolean isRefund = (boolean) hashMap.get("isRefund");
                            view.showRefundStatus(refundMessage, isRefund);
                        } else {
                            ToastUtils.showToast(context.getApplicationContext(), "数据错误");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("onFailed");
                    }
                });
    }

    /**
     * 主动还款
     */
    @Override
    public void submitRepay(String noAgree) {
        api.consciouslyRefund(noAgree)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在提交申请", false, true) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // A response that is not successful shows nothing; only onFailure reports
                        // a failure message.
                        if (bean.isSuccessful()) {
                            view.showMessage("主动还款申请提交成功");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("onFailed");
                        view.showMessage("主动还款申请提交失败");
                    }
                });
    }

}
