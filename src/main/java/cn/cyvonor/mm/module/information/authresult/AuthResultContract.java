/*
 * Defines how the loan application result screen and its presenter talk to each other. The
 * presenter loads data and submits the application, and the view shows success, failure or an
 * approval time. Presenter declares two submitApply overloads, one taking the stored ids and one
 * taking a prepared RequestBody; the activity calls only the string form.
 */
package cn.cyvonor.mm.module.information.authresult;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import okhttp3.RequestBody;

public interface AuthResultContract {

    interface View2 extends BaseView {
        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        void showFailure(String msg);

        void showSuccess(String authResult);

        void showApprovalTime(String approvalTime);

        void isClickAllowed();
    }

    interface Presenter extends BasePresenter {
        void loadData();

        void submitApply(String loanRecordId, String afSwiftNumber);

        void refresh();

        void submitApply(RequestBody recordId);
    }
}
