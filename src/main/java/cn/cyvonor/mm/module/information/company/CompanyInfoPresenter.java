/*
 * Sends the company info form to the loan API and reports the outcome to the view. The constructor
 * takes the view and a Context, then builds a component from the application's app component to
 * fill the injected api field. Each saveCompanyInfo call runs one request tied to the activity
 * lifecycle and then either notifies the view or shows a failure toast.
 */
package cn.cyvonor.mm.module.information.company;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.module.information.company.bean.CompanyInfo;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 单位信息页面的 Presenter，负责提交单位信息
 */
public class CompanyInfoPresenter implements CompanyInfoContract.Presenter {

    @Inject
    LoanApi api;

    private CompanyInfoContract.View2 view;
    private Context context;

    public CompanyInfoPresenter(CompanyInfoContract.View2 view, Context context) {
        this.view = view;
        this.context = context;

        // Throws a ClassCastException unless the application object is a NewLoanApplication; api
        // must be filled here, because saveCompanyInfo uses it without a null check.
        NewLoanApplication applicationContext = (NewLoanApplication) this.context.getApplicationContext();
        AppComponentImpl.builder()
                .appComponent(applicationContext.getAppComponent())
                .build().inject(this);
    }

    @Override
    public void saveCompanyInfo(CompanyInfo info) {
        // bindUntilEvent(STOP) ends the subscription when the activity stops, so results that
        // arrive later reach neither onSuccess nor onFailure.
        api.saveCompany(info).compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在提交信息", false, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // An unsuccessful result ends the request with a toast and no next step.
                        if (resultBean.isSuccessful()) {
                            CompanyInfoPresenter.this.view.onInfoSaved();
                        } else {
                            ToastUtils.showToast(CompanyInfoPresenter.this.context.getApplicationContext(), "保存单位信息失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A request error shows the same toast as a result whose isSuccessful is
                        // false, so the user sees no difference between them.
                        ToastUtils.showToast(CompanyInfoPresenter.this.context.getApplicationContext(), "保存单位信息失败");
                    }
                });
    }
}
