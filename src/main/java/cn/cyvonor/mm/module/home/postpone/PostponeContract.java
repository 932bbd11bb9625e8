/*
 * Pairs the presenter and view interfaces of the extension screen. The view asks the presenter to
 * load options and submit an extension. The presenter's results come back through showDelayList,
 * goToPostponeH5 or showError.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.home.postpone.bean.DelayBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public interface PostponeContract {
    public interface Presenter extends BasePresenter {

        void loadData();

        /**
         * delayConfigId is the id of the chosen option, and PostponeActivity passes its delayNum
         * as delayDays.
         */
        void postpone(int delayConfigId,int delayDays, double totalMoney);
    }

    public interface View2 extends BaseView {

        <T> LifecycleTransformer<T> bindUntilActivityEvent(ActivityEvent event);

        void showError(String msg);

        void showDelayList(List<DelayBean> data);

        void goToPostponeH5(String delayId,String loanRecordId,int userId, int delayConfigId, int delayNum, double totalMoney);

        Context getViewContext();
    }
}
