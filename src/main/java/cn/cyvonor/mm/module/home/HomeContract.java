/*
 * Defines the two sides of the home screen: a view that is fed banners, tip lists and results, and
 * a presenter whose load calls fetch that data.
 */
package cn.cyvonor.mm.module.home;

import android.content.Context;

import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.Map;

/**
 * 首页契约
 */

public interface HomeContract {

    interface View2 extends BaseView {

        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

        void showResult(ResultBean result);

        void showTipList(com.google.gson.JsonArray json);

        /**
         * The list holds one string-keyed map per banner entry.
         */
        void showBanners(List<Map<String, String>> date);
    }

    interface Presenter extends BasePresenter {
        void loadTipList();
        void loadBanner();

    }

}
