package cn.cyvonor.mm.module.user.coupon;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface CouponContract {
    /**
     * Screen side of the coupon contract. showEmpty and showList toggle between the
     * empty state and the list.
     */
    interface View2 extends BaseView{
        Context getContext();

        void showEmpty();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        void showList();
    }
    /**
     * start currently has no behaviour in CouponPresenter.
     */
    interface Presenter extends BasePresenter{
        void start();
    }
}
