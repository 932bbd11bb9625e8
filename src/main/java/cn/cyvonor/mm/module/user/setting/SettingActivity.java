/*
 * Runs the settings screen. Setup binds views, builds the settings component to inject the
 * presenter, and starts the version check. showUpdate stores update fields that later clicks read,
 * and logoutLocally clears local state and returns to login. One click handler closes the screen,
 * shows the update or up-to-date dialog, opens password reset, or confirms logout. A successful
 * reset result also triggers the local logout.
 */
package cn.cyvonor.mm.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.ActivityStackManager;
import cn.cyvonor.mm.download.DownloadService;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.module.user.reset.ResetPasswordActivity;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;
import cn.cyvonor.mm.report.ReportState;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.SpUtils;

import com.bqs.risk.df.android.BqsDF;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 设置界面 ui操作
 */
public class SettingActivity extends BaseActivity implements SettingContract.SettingView {

    @Inject
    SettingPresenter presenter;

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_setting_version_message)   //现在是最新版本还是立即更新
            TextView mTvSettingVersionMessage;
    @BindView(R.id.tv_setting_version_message_image)
    TextView mTvSettingVersionMessageImage;


    /**
     * Request code that lets onActivityResult recognise the result of the password reset screen.
     */
    private static final int REQUEST_CODE_RESET = 58;  //请求密码修改code

    private DialogHelper dialog;
    /**
     * These fields hold the latest data from showUpdate. Until it arrives downloadUrl is null,
     * which the click handler treats as already up to date.
     */
    private String updateMessage;
    private String updateTitle;
    private boolean mandatory;
    private String downloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding comes first so the title view exists for setText. Injection must come before
        // loadVersionInfo because that call goes through presenter.
        ButterKnife.bind(this);
        DaggerSettingComponent.builder()
                .appComponent(getAppComponent())
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);

        mTvTitleName.setText("设置");
        dialog = new DialogHelper<>(this);
        loadVersionInfo();
    }

    @OnClick({R.id.tv_setting_logout, R.id.iv_title_left, R.id.rl_setting_password, R.id.my_setting_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:// 退出当前页面
                finish();
                break;
            case R.id.my_setting_version:// 检查更新
                // The dialog helper is created lazily here and in the other dialog paths, so each
                // path works even if the field is still null.
                if (dialog == null) {
                    dialog = new DialogHelper<>(SettingActivity.this);
                }
                // A non-empty download URL from showUpdate means an update is offered, so the
                // update dialog is shown. An empty or not yet received URL shows the up-to-date
                // notice instead.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    showUpdateDialog();
                } else {
                    dialog.showConfirmDialog(
                            "提示", "已经是最新版本", "朕知道了", false, new DialogHelper.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismissDialog();
                                }
                            });
                }
                break;
            case R.id.rl_setting_password:// 修改密码
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // Started for a result so onActivityResult can log the user out after a successful
                // change.
                startActivityForResult(intent, REQUEST_CODE_RESET);
                break;
            case R.id.tv_setting_logout:// 退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    // 立即下载最新版本
    private void showUpdateDialog() {
        dialog.showUpdateDialog(updateTitle, mandatory, updateMessage,
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismissDialog();
                        // Relative paths get the resource base URL in front. For example,
                        // /apk/app.apk becomes ApiUrls.getResourceUrl() followed by /apk/app.apk.
                        // Anything starting with http, including https, is used unchanged.
                        String url = downloadUrl.startsWith("http") ? downloadUrl : ApiUrls.getResourceUrl() + downloadUrl;
                        DownloadService.start(SettingActivity.this, url);
                    }
                });
    }

    /**
     * 请求检查更新
     */
    private void loadVersionInfo() {
        // Passes the platform string and the installed version name to the presenter's update
        // check.
        presenter.checkUpdate("android", DeviceUtils.getVersionName(getApplicationContext()));

    }

    // 退出登录提示框
    private void showLogoutDialog() {
        if (dialog == null) {
            dialog = new DialogHelper<>(SettingActivity.this);
        }
        dialog.showConfirmCancelDialog("提示", "您确定要退出", "确定", "取消", false,
                new DialogHelper.ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismissDialog();
                        // The presenter is asked to log out only after the user confirms. Cancel
                        // just closes the dialog.
                        presenter.logout();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismissDialog();
                    }
                });
    }

    @Override
    public void showMessage(String msg, boolean isToast) {
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        if (dialog == null) {
            dialog = new DialogHelper<>(SettingActivity.this);
        }
        // Every update field is stored so a later version click can reopen the dialog without
        // another request.
        updateMessage = updateBean.getUpdateMessage();
        updateTitle = updateBean.getUpdateTitle();
        mandatory = updateBean.isIsMandatory();
        downloadUrl = updateBean.getVersionsUrl();
        // The same empty URL test as the click handler decides between the update badge and the
        // up-to-date text.
        if (!TextUtils.isEmpty(downloadUrl)) {
            mTvSettingVersionMessage.setBackgroundResource(R.drawable.icon_new_update);
        } else {
            mTvSettingVersionMessage.setText("已经是最新版本");
        }
    }

    @Override
    public void logoutLocally() {
        // Local state is cleared first. Then MainActivity is finished and login is opened before
        // this screen closes itself.
        ReportState.pendingReports.clear();
        SpUtils.clear(getApplicationContext());
        ActivityStackManager.getInstance().finishActivity(MainActivity.class);
        LoginActivity.start(this, false);
        finish();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the password reset request logs the user out. A cancelled reset
        // leaves the session as it is.
        if (requestCode == REQUEST_CODE_RESET && resultCode == RESULT_OK) {
            // 密码修改成功，退出登录。重新登录
            logoutLocally();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static BqsDF listener before the activity is torn down.
        BqsDF.setOnBqsDFListener(null);

        super.onDestroy();
    }
}
