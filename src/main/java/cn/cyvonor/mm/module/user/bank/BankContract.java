package cn.cyvonor.mm.module.user.bank;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * Contract between the bound-card list screen and BankPresenter.
 */
public interface BankContract {

    interface View2 extends BaseView {
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        /**
         * The activity itself; the presenter's progress dialogs show on it.
         */
        Context getContext();

        /**
         * Never called with an empty list.
         */
        void showBankList(List<BankBean> banks);

        /**
         * Called instead of showBankList when there is no card or the query failed.
         */
        void showNoCards();

        /**
         * position is the deleted card's, or -1 when the delete failed; message says which.
         */
        void showDeleteResult(int position, String message);
    }

    interface Presenter extends BasePresenter {
        void loadBankList();

        void deleteBankCard(int position, long id);
    }
}
