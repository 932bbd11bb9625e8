/*
 * Pairs the presenter and screen interfaces for the forgot-password flow. Model issues the
 * SMS-send and reset requests, and View2 receives their results and supplies the Context and
 * lifecycle binding that those requests need.
 */
package cn.cyvonor.mm.module.user.forget;

import android.content.Context;

import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.forget.bean.ForgetPasswordRequestBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface ForgetPasswordContract {
    interface Model extends BasePresenter {
        void sendCode(String newPhone, String type, boolean show);
        void resetPassword(ForgetPasswordRequestBean bean, String message, boolean show);
    }

    interface View2 extends BaseView {
        /**
         * Supplies the Context used by request subscribers.
         */
        Context getContext();

        /**
         * Invoked by the presenter only when a send response reports success.
         */
        void onCodeSent();

        /**
         * Receives every reset response, successful or not, so implementers must check
         * isSuccessful() themselves.
         */
        void onResetSuccess(ResultBean bean);

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }
}
