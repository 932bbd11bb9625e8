/*
 * Pairs the lock screen's view and presenter: the presenter's two fetch methods answer through
 * showLockText and setCreditReportVisible, and they limit their requests' lifetime with
 * bindUntilEvent.
 */
package cn.cyvonor.mm.module.home.lock;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface LockContract {
    interface View2 extends BaseView {
        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent fragmentEvent);

        void showLockText(JsonObject lockTexts);

        void setCreditReportVisible(boolean visible);

    }

    interface Presenter extends BasePresenter {
        void fetchLockInfo();

        void fetchCreditReport();

    }
}
