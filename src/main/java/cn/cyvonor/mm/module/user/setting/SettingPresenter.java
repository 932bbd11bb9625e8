/*
 * Runs the settings screen's two server calls, logout and version comparison. The constructor
 * injects LoanApi through an AppComponentImpl built on the application's component, so api is set
 * before either call can run. Both requests run on the RxSchedulers schedulers, stay bound to the
 * view until its DESTROY event, and answer through ApiSubscriber subclasses. Those subclasses send
 * a result with a non-zero status to onFailure instead of onSuccess.
 */
package cn.cyvonor.mm.module.user.setting;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 设置界面 presenter: version check and logout.
 */
public class SettingPresenter implements SettingContract.Presenter {

    /**
     * Set by inject(this) in the constructor and read by both request methods.
     */
    @Inject
    LoanApi api;

    private SettingContract.SettingView view;
    private Context context;

    /**
     * Injection finishes inside the constructor, so logout and checkUpdate can be called as soon
     * as it returns.
     */
    public SettingPresenter(SettingContract.SettingView view, Context context) {
        this.view = view;
        this.context = context;
        // The application context must be a NewLoanApplication.
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * Tells the server to end the session, then logs out locally (view.logoutLocally) whatever
     * the answer, so the user can always leave.
     */
    @Override
    public void logout() {
        // The dialog shows 正在退出 and cannot be closed with the back key (cancelable is false). So
        // one of the two callbacks below follows unless the activity is destroyed first.
        api.logout()
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在退出", false, true) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // Reached only when the result's status is 0.
                        view.logoutLocally();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network errors and ApiExceptions built from a non-zero status both land
                        // here.
                        JLog.e("logout: " + e.getMessage());
                        view.logoutLocally();
                    }
                });
    }

    /**
     * Every answer with data reaches showUpdate, which itself tells an offered update (non-empty
     * versionsUrl) from "already the newest". Failures are silent.
     */
    @Override
    public void checkUpdate(String device, String versionOld) {
        // Empty loading text and showLoading false mean no dialog appears, so the check runs
        // unseen.
        api.compareVersions(device, versionOld)
                .compose(RxSchedulers.<ResultBean<UpdateBean>>applySchedulers())
                .compose(view.<ResultBean<UpdateBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<UpdateBean>>(view.getContext(), "", false, false) {
                    @Override
                    public void onSuccess(ResultBean<UpdateBean> resultBean) {
                        // A successful result without data shows nothing.
                        if (resultBean.getData() != null) {
                            view.showUpdate(resultBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only logged; the user is not told.
                        JLog.e("compareVersions: " + e.getMessage());
                    }
                });
    }
}
