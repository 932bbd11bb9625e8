/*
 * Pairs the view and presenter sides of mobile operator authentication. The presenter sends
 * requests for the operator type, the login and the SMS code. It reports each outcome back through
 * the matching View2 method as a string. View2 also supplies the Context that the presenter hands
 * to its subscribers, and a lifecycle transformer that ends requests at a chosen activity event.
 */
package cn.cyvonor.mm.module.information.operator;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface OperatorContract {

    /**
     * showAuthResult also receives "-1" when the login request fails, as OperatorPresenter sends
     * it.
     */
    interface View2 extends BaseView {

        /**
         * 显示运营商类型
         * @param result
         */
        void showOperatorType(String result);

        /**
         * 显示提交认证结果
         * @param result
         */
        void showSubmitResult(String result);

        /**
         * 获取context
         * @return
         */
        Context getContext();

        /**
         * 认证结果
         * @param result
         */
        void showAuthResult(String result);

        /**
         * 绑定页面的生命周期
         * @param event
         * @param <T>
         * @return
         */
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取该手机对应的运营商类型
         * @param phone
         */
        void loadOperatorType(String phone);

        /**
         * 提交认证
         */
        void authenticate(String phone, String password);
        /**
         * 获取认证结果
         */
        void submitSmsCode(String smsCode, String imageCode);
    }
}
