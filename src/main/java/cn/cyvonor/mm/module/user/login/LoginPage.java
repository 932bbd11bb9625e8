/*
 * Presenter for the login and registration screens: it sends SMS codes, logs in and registers
 * through the injected LoanApi, and reports results to the View2 it was built with. Each request
 * runs on the schedulers from RxSchedulers, is dropped when the view's fragment reaches STOP, and
 * is consumed by an ApiSubscriber given the loading text and showLoading. Before a login or
 * register result reaches the view, a filter step writes the outcome through SpUtils. The stored
 * token and flags are therefore already updated when onLoginSuccess runs.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.login.bean.LoginRegisterRequestBean;
import cn.cyvonor.mm.module.user.login.bean.TokenInfoBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;

import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

import rx.functions.Func1;

/**
 * @说明 登录、注册Presenter
 */


public class LoginPage implements LoginContract.Presenter {
    private Context context;
    private LoginContract.View2 view;
    @Inject
    LoanApi api;

    /**
     * The api field is filled inside the constructor, so every public method can use it right
     * after construction. The context's application must be a NewLoanApplication, or the cast
     * fails with a ClassCastException.
     */
    public LoginPage(Context context, LoginContract.View2 view) {
        this.context = context;
        this.view = view;
        AppComponent appCopmponent = ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appCopmponent)
                .build()
                .inject(this);
    }
    @Override
    public void sendSmsCode(String phoneNumber, String type, boolean showLoading) {
        // On success only the server's message goes to the view; on error the exception's message
        // is shown as a toast.
        api.sendSmsMessage(phoneNumber, type).compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "正在发送验证码", true, showLoading) {
                    @Override
                    public void onSuccess(ResultBean model) {
                        view.onCodeSent(model.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void login(LoginRegisterRequestBean loginBean, String message, boolean showLoading) {
        // Read before the request so the anonymous filter can store the number that was sent, not
        // anything from the response.
        final String phoneMob = loginBean.getPhoneMob();
        api.login(loginBean).compose(RxSchedulers.<ResultBean<TokenInfoBean>>applySchedulers())
                .compose(view.<ResultBean<TokenInfoBean>>bindUntilEvent(FragmentEvent.STOP))
                .filter(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean bean) {
                        return storeLoginState(bean);
                    }
                    // Runs once per response before the subscriber: a successful result stores the
                    // phone number and the token data, and any other result marks appLogin false.
                    // It returns true in both cases, so the filter never drops an item and serves
                    // only as the place for these writes.
                    public Boolean storeLoginState(ResultBean<TokenInfoBean> bean) {
                        System.out.println("filter");
                        if (bean.isSuccessful()) {
                            SpUtils.put(context, "phoneNum", phoneMob);
                            saveLoginInfo(bean.getData());
                        } else {
                            SpUtils.put(context, "appLogin", false);
                        }
                        return true;
                    }
                })
                .subscribe(new ApiSubscriber<ResultBean<TokenInfoBean>>(view.getContext(), message, true, showLoading) {
                    @Override
                    public void onSuccess(ResultBean<TokenInfoBean> model) {
                        Log.e("222","登录成功："+model.getMessage() );
                        view.onLoginSuccess(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(e.getMessage(), true);
                    }
                });
    }

    /**
     * Same flow as login, but against the regist endpoint and with a different log line; the
     * stored keys and the view callback onLoginSuccess are identical.
     */
    @Override
    public void register(LoginRegisterRequestBean registerBean, String message, boolean showLoading) {
        final String phoneMob = registerBean.getPhoneMob();
        api.regist(registerBean).compose(RxSchedulers.<ResultBean<TokenInfoBean>>applySchedulers())
                .compose(view.<ResultBean<TokenInfoBean>>bindUntilEvent(FragmentEvent.STOP))
                .filter(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean bean) {
                        return storeLoginState(bean);
                    }

                    public Boolean storeLoginState(ResultBean<TokenInfoBean> bean) {
                        System.out.println("filter");
                        if (bean.isSuccessful()) {
                            SpUtils.put(context, "phoneNum", phoneMob);
                            saveLoginInfo(bean.getData());
                        } else {
                            SpUtils.put(context, "appLogin", false);
                        }
                        return true;
                    }
                })
                .subscribe(new ApiSubscriber<ResultBean<TokenInfoBean>>(view.getContext(), message, true, showLoading) {
                    @Override
                    public void onSuccess(ResultBean<TokenInfoBean> model) {
                        Log.e("222","注册成功："+model.getMessage() );
                        view.onLoginSuccess(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(e.getMessage(), true);
                    }
                });
    }
    /**
     * 保存登录信息
     *
     * @param tokenInfoBean
     */
    private void saveLoginInfo(TokenInfoBean tokenInfoBean) {
        // Called only from the success branches. A null tokenInfoBean would throw a
        // NullPointerException at getToken after appLogin has already been set to true.
        SpUtils.put(context, "appLogin", true);
        SpUtils.put(context, "token", tokenInfoBean.getToken());
        // 把borrow，loanRecordId, step重新设置
        SpUtils.put(context, "borrow", "");
        SpUtils.put(context, "loanRecordId", "");
        SpUtils.put(context, "step", "");
        SpUtils.put(context, "userId", tokenInfoBean.getUserId());
    }

}
