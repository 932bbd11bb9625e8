/*
 * Declares the two sides of the password reset screen. The presenter exposes resetPassword. The
 * view it calls back must display the result, supply a Context for the request and give an Rx
 * lifecycle transformer that ends the request's stream at a chosen activity event.
 */
package cn.cyvonor.mm.module.user.reset;

import android.content.Context;

import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.forget.bean.ForgetPasswordRequestBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface ResetContract {

    interface ResetView extends BaseView{
        // 重置密码
        void showResetResult(ResultBean resultBean);

        // 提供请求所需的Context
        Context getContext();

        // 绑定rx生命周期
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }

    interface ResetPresenter extends BasePresenter{
       void resetPassword(ForgetPasswordRequestBean forgetPasswordRequestBean, String tip, boolean isDialog);
    }

}
