/*
 * Sends the forgot-password network requests and reports their outcome to the screen. The
 * constructor injects the LoanApi field through the application's AppComponent, so api is set once
 * construction ends. Both requests get schedulers from RxSchedulers and are bound to end at the
 * view's STOP event. Their results go to ApiSubscriber callbacks that call back into View2.
 */
package cn.cyvonor.mm.module.user.forget;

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
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Model {

    private ForgetPasswordContract.View2 view;

    private Context context;

    @Inject
    LoanApi api;

    public ForgetPasswordPresenter(Context context, ForgetPasswordContract.View2 view){
        this.context = context;
        this.view = view;
        // The Context's application must be a NewLoanApplication, or this cast throws
        // ClassCastException.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void sendCode(String newPhone, String type, boolean show) {
        api.sendSmsMessage(newPhone, type)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(this.view.<ResultBean>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在发送验证码", true, show) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // A response that is not successful does nothing, so codeSent stays false
                        // and no countdown starts.
                        if (resultBean.isSuccessful()){
                            view.onCodeSent();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // String concatenation turns a null exception message into the text "null"
                        // instead of failing.
                        ToastUtils.showToast(context, ""+t.getMessage());
                    }
                });
    }

    @Override
    public void resetPassword(ForgetPasswordRequestBean bean, String message, boolean show) {
        api.resetPassword(bean)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(this.view.<ResultBean>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), message, true, show) {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        Log.e("222", "找回密码成功："+resultBean.toString());
                        // Every response that reaches onSuccess is forwarded, including ones whose
                        // isSuccessful() is false; the activity checks that flag.
                        view.onResetSuccess(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failures are shown in the screen's dialog, whereas sendCode shows its
                        // failures as a toast.
                        view.showMessage(t.getMessage(), true);
                    }
                });
    }
}
