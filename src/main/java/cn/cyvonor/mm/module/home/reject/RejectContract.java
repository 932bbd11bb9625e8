/*
 * Declares the two roles of the reject screen: a presenter with load and fetch operations, and a
 * view that renders Gson JSON, a LoanPlanBean or a credit-report visibility flag. lifecycleBind
 * returns an RxLifecycle transformer keyed to a FragmentEvent, so streams can be bound to the
 * fragment's lifecycle.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface RejectContract {

    //视图角色需要做的事情
    interface View2 extends BaseView {
        <T> com.trello.rxlifecycle.LifecycleTransformer<T> lifecycleBind(FragmentEvent event);

        Context getContext();

        void showTipList(com.google.gson.JsonArray jsonArray);

        void showLockText(JsonObject jsonObject);

        void showLoanPlan(LoanPlanBean loanPlan);

        void showRejectProducts(JsonObject jsonObject);

        void setCreditReportVisible(boolean visible);
    }

    //逻辑角色需要做的事情
    interface Presenter extends BasePresenter {
        void loadRejectProducts();

        void loadTipList();

        void fetchLockInfo();

        void fetchCreditReport();

        void loadLoanPlan(String loanRecordId);
    }
}
