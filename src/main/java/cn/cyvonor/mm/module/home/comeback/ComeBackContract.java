/*
 * Pairs the comeback screen's view and presenter. The presenter's two load calls and cancelApply
 * report back through showAccountInfo, showTipList and onApplyCancelled. The view lends
 * bindUntilEvent so requests end with the fragment's lifecycle, and getContext for the cancel
 * request's subscriber.
 */
package cn.cyvonor.mm.module.home.comeback;

import android.content.Context;

import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.google.gson.JsonArray;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface ComeBackContract {
    interface View2 extends BaseView {

        void showAccountInfo(ResultBean<AccountInfo> resultBean);

        void showTipList(JsonArray jsonArray);

        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

        void onApplyCancelled(String message);

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        void loadAccountInfo();

        void loadTipList();

        void cancelApply();
    }
}
