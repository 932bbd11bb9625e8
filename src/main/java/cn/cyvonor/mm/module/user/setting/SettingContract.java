/*
 * Pairs the settings view with its presenter. The presenter offers logout and an update check that
 * takes a device string and the old version. The view receives update data, performs the local
 * logout, and supplies a Context and a lifecycle binding.
 */
package cn.cyvonor.mm.module.user.setting;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 设置界面 mvp
 */
public interface SettingContract {

    interface SettingView extends BaseView {
        void showUpdate(UpdateBean updateBean);

        // 退出登录
        void logoutLocally();

        // 绑定rx生命周期
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void logout();

        void checkUpdate(String device,String versionOld);
    }

}
