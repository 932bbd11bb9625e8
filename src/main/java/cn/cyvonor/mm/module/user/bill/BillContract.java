package cn.cyvonor.mm.module.user.bill;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public interface BillContract {
    /**
     * View side of the bill screen. getContext supplies the Context handed to the request
     * subscriber. showEmpty is called when loading yields no bills or fails.
     */
    interface View2 extends BaseView {
        void showBills(List<BillBean> bills);
        Context getContext();

        void showEmpty();
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }

    interface Presenter extends BasePresenter {
        void loadBills();
    }
}
