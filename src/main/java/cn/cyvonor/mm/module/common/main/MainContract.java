/*
 * Defines the two sides of the main screen. View is what the presenter calls back: results, update
 * info, the permission outcome, a Context and lifecycle binding. Presenter is what the screen
 * calls to load loan state, messages and update info.
 */
package cn.cyvonor.mm.module.common.main;

import android.content.Context;

import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import okhttp3.RequestBody;

public interface MainContract {

    interface View extends BaseView {
        void onTabSelected(int position);
        void onPermissionChecked(boolean contactsDenied);
        void showResult(ResultBean entity);
        void showUpdate(UpdateBean updateBean);
        NewLoanApplication getLoanApplication();
        Context getContext();

        <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);
    }

    interface Presenter extends BasePresenter {
        void checkLogin();
        void checkUpdate(String equipment, String versionName);

        void loadMessages();
        void refreshMessages();

        void loadLoanState();

        /**
         * Receives the stored last message time, which MainActivity reads with a default of 0.
         */
        void saveMessageTime(Long messageTime);

        void uploadContacts(RequestBody body);

    }
}
