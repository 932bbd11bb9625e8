/*
 * Defines how the repayment screen and its presenter talk to each other. The presenter loads the
 * bound bank cards, checks whether repayment is allowed and submits a repayment, then reports back
 * through showBankList, showRefundStatus and showMessage. bindLifecycle lets the presenter tie
 * each request to an activity event.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public interface InitiativeRepayContract {

    interface View2 extends BaseView {
        Context getContext();

        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

        void showMessage(String message);

        void showBankList(List<BankBean> bankList);

        void showRefundStatus(String message, boolean isRefund);
    }

    interface Presenter extends BasePresenter {

        void loadBankList();

        void checkRefund();

        /**
         * The card's agreement number is passed unchanged to LoanApi.consciouslyRefund.
         */
        void submitRepay(String noAgree);
    }
}
