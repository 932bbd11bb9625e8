/*
 * Sends a password change request through LoanApi and reports the outcome back to the reset view.
 * The constructor triggers app-level field injection, and apiService is only assigned by that
 * injection, so it must finish before resetPassword is called.
 */
package cn.cyvonor.mm.module.user.reset;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.forget.bean.ForgetPasswordRequestBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class ResetPasswordPresenter implements ResetContract.ResetPresenter {
    @Inject
    LoanApi apiService;
    private ResetContract.ResetView view;
    private Context context;

    public ResetPasswordPresenter(Context context, ResetContract.ResetView view) {
        this.context = context;
        this.view = view;
        // The application object is cast to NewLoanApplication, so the given context must belong
        // to that application class or this throws ClassCastException.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void resetPassword(ForgetPasswordRequestBean forgetPasswordRequestBean, String tip, boolean isDialog) {
        // Schedulers are applied first. The view's transformer then ends the stream at
        // ActivityEvent.STOP, so results arriving after the activity stops are dropped.
        apiService.changePassword(forgetPasswordRequestBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), tip, true, isDialog) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        Log.e("222","重置密码成功："+resultBean.toString());
                        view.showResetResult(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are shown through the view using the throwable's message,
                        // passed as is even when it is null.
                        view.showMessage(e.getMessage(),true);
                    }
                });
    }
}
