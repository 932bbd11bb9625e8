/*
 * Pairs the bill screen's view and presenter interfaces: the presenter loads bills and reports
 * back to the view through showBills or showEmpty.
 */
package cn.cyvonor.mm.module.bill;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public interface BillContract {

    interface BillView extends BaseView{

        /**
         * 绑定到指定的生命周期事件
         */
        <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);


        Context getContext();


       void showBills(List<BillBean> data);

       void showEmpty();
    }

    interface BillPresenter extends BasePresenter{

        /**
         * 加载订单组
         */
        void loadBills();

    }
}
