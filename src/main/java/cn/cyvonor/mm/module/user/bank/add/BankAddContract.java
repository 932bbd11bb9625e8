/*
 * Pairs the add-card view and presenter interfaces. View2 receives the outcomes of submit, bind
 * and lock-report requests and toggles the phone field. It also supplies a Context and a lifecycle
 * transformer so the presenter can run its requests against it.
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface BankAddContract {

    interface View2 extends BaseView {
        void onSubmitResult(String resultCode, String message);
        void onBindCardResult(String message,long id);
        void onLockInfoReported(String resultCode);

        void setPhoneHidden(boolean isHidden);

        Context getContext();
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }
    interface Presenter extends BasePresenter {
        void start();
        void bindLianPay(String cardNo, String noAgree);
        void reportLock();
        /**
         * The parameter order differs from bindCardWithPhone, where the card number comes first.
         */
        void bindCard(String twoElementName, String twoElementCardNo,
                      String twoElementIdCard);
        void bindCardWithPhone(String bankCard,String twoElementName,
                                      String twoElementIdCard,String phone);
    }
}
