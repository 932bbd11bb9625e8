package cn.cyvonor.mm.module.information.face;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface FaceContract {

    interface View2 extends BaseView {
        /**
         * FaceRecognitionActivity returns itself; the presenter's requests use it as their
         * context.
         */
        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        /**
         * result is "成功", "用户取消操作" or a failure text; failCount counts the failures so far.
         */
        void showFaceResult(String result, int failCount);

        void showYoudunInfo(int manualReviewStart, int maxFailCount, int productType);

        /**
         * The activity shows its "no contacts permission or no contacts" dialog for true: the
         * address book could not be read or is empty.
         */
        void onContactsUnavailable(boolean unavailable);
    }

    interface Presenter extends BasePresenter {
        void checkAddressBook();

        void loadYoudunInfo();

        void startFaceAuth(int productType, String loanRecordId);
    }
}
