/*
 * Runs the loan plan screen's network requests and passes their results to the view. Each method
 * builds a request from apiService, applies RxSchedulers and composes it with the view's lifecycle
 * transformer. It then subscribes with an ApiSubscriber whose onSuccess calls a View2 method.
 * apiService is filled in by a component built inside the constructor, so requests can be issued
 * only after construction finishes.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

public class LoanPlanPresenter implements LoanPlanContract.Presenter {

    private LoanPlanContract.View2 view;

    @Inject
    LoanApi apiService;

    /**
     * The tip, sign and plan requests use this stored context for their subscribers and toasts;
     * the card requests use view.getContext() instead.
     */
    private Context context;

    public LoanPlanPresenter(LoanPlanContract.View2 loanInfoView, Context context) {
        this.view = loanInfoView;
        this.context = context;
        //init dagger inject
        AppComponent appComponent = ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();
        // This component is built afresh for each presenter, and its inject(this) is what gives
        // apiService its value. Every request method below dereferences apiService.
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void loadTipList() {
        // The response is handed over unparsed, and getAsJsonArray throws IllegalStateException if
        // the element is not a JSON array.
        apiService.getJsonElementByUrl(ApiUrls.getRadioConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<com.google.gson.JsonElement>(context, "", false, false) {
                    @Override
                    public void onSuccess(com.google.gson.JsonElement data) {
                        view.showTipList(data.getAsJsonArray());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }


    @Override
    public void resetLoan(String loanRecordId, String message) {
    }

    @Override
    public void signLoan(String loanRecordId, String type) {
        // Passes STOP to the view's bindLifecycle, as the tip, plan and card-list requests also
        // do.
        apiService.signLoan(loanRecordId, type)
        .compose(RxSchedulers.applySchedulers())
        .compose(view.bindLifecycle(FragmentEvent.STOP))
        .subscribe(new ApiSubscriber<ResultBean>(context, "", false, false) {
            @Override
            public void onSuccess(ResultBean data) {
                // A response that arrives but is not successful triggers neither refresh nor a
                // toast.
                if (data.isSuccessful()) {
                    view.refresh();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtils.showToast(context.getApplicationContext(), "" + e.getMessage());
            }
        });
    }


    @Override
    public void loadLoanPlan(String loanRecordId) {
        apiService.queryLoanProcess(loanRecordId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<LoanPlanBean>>(context, "正在加载", false, false) {
                    @Override
                    public void onSuccess(ResultBean<LoanPlanBean> data) {
                        // A response without data leaves the view uncalled.
                        LoanPlanBean bean = data.getData();
                        if (bean != null) {
                            view.showLoanPlan(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(context.getApplicationContext(), "" + e.getMessage());
                    }
                });
    }

    /**
     * 切换银行卡
     */
    @Override
    public void switchBankCard(long bankId, String loanRecordId) {
        // Unlike the other requests, this one passes FragmentEvent.DESTROY, and its ApiSubscriber
        // gets view.getContext() and a true last flag.
        apiService.changeBindCard(bankId, loanRecordId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在切换中", false, true) {
                    @Override
                    public void onSuccess(ResultBean data) {
                        // Shown for any delivered response; the ResultBean content is not
                        // inspected.
                        view.showMessage("绑卡切换成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage("绑卡切换失败");
                    }
                });
    }

    /**
     * 查询银行卡信息
     */
    @Override
    public void loadBankCards() {
        apiService.getBindCardList()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindLifecycle(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<List<BankBean>>>(view.getContext(), "正在查询中", false, true) {
                    @Override
                    public void onSuccess(ResultBean<List<BankBean>> data) {
                        List<BankBean> beanList = data.getData();
                        // Null and empty lists are skipped; with zero cards, for example,
                        // showBankCards receives no call at all.
                        if (beanList != null && beanList.size() > 0) {
                            view.showBankCards(beanList);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
