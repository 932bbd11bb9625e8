/*
 * Contract between the sign screen and its presenter. The presenter offers sign, and the view
 * supplies a Context, a lifecycle transformer that bounds requests, and onSigned for success.
 */
package cn.cyvonor.mm.module.information.signing;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

public interface SignContractMvp {

    interface Presenter extends BasePresenter {
        void sign(String loanRecordId);
    }

    interface View extends BaseView {
        /**
         * @return 上下文
         */
        Context getContext();

        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

        void onSigned();
    }
}
