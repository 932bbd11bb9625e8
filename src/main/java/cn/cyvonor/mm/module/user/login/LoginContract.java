/*
 * Declares the MVP pair for the login and registration screens. The View2 side must supply a
 * Context, the application, toasts, lifecycle binding for Rx streams, and callbacks for a
 * successful login and a sent SMS code. The Presenter side triggers sending the SMS code, login
 * and registration, each with a loading message or flag.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Context;

import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.login.bean.LoginRegisterRequestBean;
import cn.cyvonor.mm.module.user.login.bean.TokenInfoBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * @desc 涉及登录的所有MVP管理
 */
public interface LoginContract {

    /**
     * Implemented by fragments such as RegisterFragment; onLoginSuccess and onCodeSent are the
     * presenter's success callbacks back into the UI.
     */
    interface View2 extends BaseView {

        Context getContext();
        NewLoanApplication getApp();
        void showToast(String msg);
        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);
        void onLoginSuccess(ResultBean<TokenInfoBean> data);
        void onCodeSent(String data);

    }

    interface Presenter extends BasePresenter{
        void sendSmsCode(String phone,String smsType, boolean showLoading);

        void login(LoginRegisterRequestBean requestBean,String msg, boolean showLoading);

        void register(LoginRegisterRequestBean requestBean,String msg, boolean showLoading);
    }

}
