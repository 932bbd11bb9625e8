/*
 * Defines the contract between the loan plan screen and its presenter. The Presenter issues the
 * tip, loan, card-switch and bank-card requests. View2 receives their results and supplies the
 * Context and the lifecycle transformer that each request is composed with.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public interface LoanPlanContract {

    interface Presenter extends BasePresenter {

        void loadTipList();


        void resetLoan(String loanRecordId, String message);


        void signLoan(String loanRecordId, String type);


        void loadLoanPlan(String loanRecordId);


        void switchBankCard(long bankId, String loanRecordId);


        void loadBankCards();
    }

    interface View2 extends BaseView {
        Context getContext();
        void showMessage(String message);

        /**
         * Called by the presenter once a signLoan response reports success.
         */
        void refresh();

        void showLoanPlan(LoanPlanBean loanPlan);


        /**
         * Receives the response of loadTipList exactly as the API returned it.
         */
        void showTipList(com.google.gson.JsonArray data);


        /**
         * The presenter calls this only with a non-null, non-empty list.
         */
        void showBankCards(List<BankBean> data);

        <T> LifecycleTransformer<T> bindLifecycle(FragmentEvent event);
    }

}
