/*
 * Pairs the loan detail view and presenter: the presenter's loadTipList delivers its results to
 * showTips, and bindLifecycle lets the presenter tie its requests to the view's lifecycle.
 */
package cn.cyvonor.mm.module.home.loandetail;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.google.gson.JsonArray;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface LoanDetailContract {
    interface View2 extends BaseView {
        void showTips(JsonArray list);
        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);
    }

    interface Presenter extends BasePresenter {

        void loadTipList();
    }
}
