package cn.cyvonor.mm.module.user.billdetail;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.billdetail.bean.BillDetailBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface BillDetailContract {
    /**
     * getContext returns the Context used for resources and the loading subscriber.
     * bindUntilEvent ends requests at a given lifecycle event.
     */
    interface View2 extends BaseView {
        void showBillDetail(BillDetailBean billDetailBean);
        Context getContext();
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }
    interface Presenter extends BasePresenter {
        void loadBillDetail(String billId);
    }
}
