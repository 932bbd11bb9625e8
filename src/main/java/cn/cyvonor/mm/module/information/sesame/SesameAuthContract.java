/*
 * Pairs the calls the activity makes with the callbacks the presenter makes back. submitAuth and
 * proceed start requests, and results return through showAuthStatus, navigateNext and showMessage.
 * The view also supplies its Context and a transformer that ends requests at a given
 * ActivityEvent.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface SesameAuthContract {

    interface AuthPresenter extends BasePresenter {
        void requestAuthUrl(String realName, String certNo);

        void proceed();

        void submitAuth(String mRealName, String certNo);
    }

    interface AuthView extends BaseView {


        void showAuthStatus(String message);

        void navigateNext(String param);

        void showMessage(String message);

        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }
}
