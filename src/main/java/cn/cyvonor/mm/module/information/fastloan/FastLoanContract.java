/*
 * Defines the two sides of the fast-loan screen. The view renders messages, auth flags, account
 * info and the Youdun JSON, and it also exposes a lifecycle binding and a Context. The presenter
 * starts the matching requests, and each of its methods reports back through one or more view
 * callbacks.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.content.Context;

import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * ================================================
 * MVP Contract
 */

public interface FastLoanContract {
    interface View2 extends BaseView {
        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

        void showMessage(String message);

        void showZhimaAuthResult(boolean enabled);

        void showAuthStatus(boolean isZhimaAuthed);

        void showAccountInfo(String step, AccountInfo info);

        Context getContext();

        /**
         * resultJson is empty after a failed request.
         */
        void showYoudunResult(String resultJson);
    }

    interface Presenter extends BasePresenter {
        void loadAccountInfo();

        void queryAuthStatus();

        void checkZhimaAuth();

        void cancelApply();

        void startYoudunAuth();
    }
    
}
