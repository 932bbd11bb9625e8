/*
 * Drives the settings screen under Robolectric against the backend held by TestNewLoanApplication,
 * and checks both what the screens show and what the backend state then accepts. Each test goes
 * through openSettings: it registers a user, launches the main screen, clicks the last bottom-bar
 * tab and follows the tap on rl_setting. The password tests continue to the reset screen through
 * changePassword, then use logsIn to check which password the backend takes. The version tests can
 * set the installed versionName before settings opens. The logout test checks both the stored
 * preferences and the backend's refusal of the old token.
 */
package cn.cyvonor.mm.module.user.setting;

import static cn.cyvonor.mm.Screens.await;
import static cn.cyvonor.mm.Screens.closeTip;
import static cn.cyvonor.mm.Screens.follow;
import static cn.cyvonor.mm.Screens.launch;
import static cn.cyvonor.mm.Screens.tap;
import static cn.cyvonor.mm.Screens.tapInDialog;
import static cn.cyvonor.mm.Screens.tip;
import static cn.cyvonor.mm.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.config.ApiConfig;
import cn.cyvonor.mm.download.DownloadService;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.module.user.reset.ResetPasswordActivity;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.widget.BottomBar;

import com.google.gson.JsonObject;

import cn.cyvonor.server.LoanState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Change password, version check and update, log out: the settings screen from 我的. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * The single number used for registration and for logsIn, so the password checks hit the
     * account that openSettings created.
     */
    private static final String PHONE = "13800138020";

    /**
     * Robolectric's application. Its package manager, preferences and started services are read
     * through shadows below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SignedInUser user;

    /**
     * Reads the backend's state directly, outside the app's network layer, so password and token
     * checks see what the server holds rather than what the screens claim.
     */
    private static LoanState backend() {
        return TestNewLoanApplication.backend().state();
    }

    /** A logged-in user starts the app, taps 我的, then 设置. */
    private Activity openSettings() {
        return openSettings(null);
    }

    /** The same, with this version installed by the time 设置 opens (null: as the manifest gives it). */
    private Activity openSettings(String installedVersion) {
        // Registering before launch() means the app starts already signed in, which the path to
        // settings needs.
        user = SignedInUser.register(PHONE, "secret1");
        Activity main = launch();
        // Patched after launch() but before the tap on rl_setting, so the value is in place when
        // the settings screen opens. With null, the manifest's versionName stays.
        if (installedVersion != null) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                    installedVersion;
        }
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // The 我的 tab is taken as the bottom bar's last child.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        tap(main, R.id.rl_setting);
        // follow() returns the activity that the tap started, which here is the settings screen.
        return follow(main);
    }

    /**
     * Tries a password login straight against the backend state: true if it is accepted, false if
     * the state throws Refusal. No screen or preference is touched.
     */
    private boolean logsIn(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("phoneMob", PHONE);
        body.addProperty("password", password);
        try {
            backend().login(body);
            return true;
        } catch (LoanState.Refusal refused) {
            return false;
        }
    }

    /**
     * Submits the reset screen with the given old password and confirmation, always with newpass1
     * as the new password. It returns the reset activity without waiting, so callers can check
     * tips or finishing themselves.
     */
    private Activity changePassword(Activity settings, String old, String again) {
        tap(settings, R.id.rl_setting_password);
        Activity reset = follow(settings);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_origin_password, old);
        type(reset, R.id.et_new_password, "newpass1");
        type(reset, R.id.et_again_password, again);
        tap(reset, R.id.tv_next);
        return reset;
    }

    @Test
    public void changeThePasswordThenLogInAgain() {
        Activity settings = openSettings();
        Activity reset = changePassword(settings, "secret1", "newpass1");
        // The change goes over the network, so finishing is awaited rather than asserted at once.
        await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Robolectric does not pass a finished activity's result back by itself, so it is
        // delivered to settings by hand. Settings must then finish and open login.
        shadowOf(settings).receiveResult(reset.getIntent(), Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        assertTrue(follow(settings) instanceof LoginActivity);
        // The appLogin flag is cleared locally, while logsIn confirms that the backend now takes
        // the new password.
        assertFalse(SpUtils.getBoolean(app, "appLogin", false));
        assertTrue(logsIn("newpass1"));
    }

    @Test
    public void aPasswordChangeIsCheckedHereAndByTheServer() {
        Activity settings = openSettings();
        Activity reset = changePassword(settings, "secret1", "newpass2");
        // newpass1 against newpass2 is caught on the screen itself: the tip is there without
        // waiting, and closeTip dismisses it so the next tip can be read.
        assertEquals("两次设置新密码不一样", closeTip());
        // The confirmation is corrected and the old password made wrong, so only the server can
        // refuse this attempt.
        type(reset, R.id.et_again_password, "newpass1");
        type(reset, R.id.et_origin_password, "wrong12");
        tap(reset, R.id.tv_next);
        // The server's refusal arrives asynchronously, hence the wait on the tip text.
        await(() -> "原密码错误".equals(tip()));
        assertFalse(reset.isFinishing());
        // Neither attempt changed the backend: the original password still logs in.
        assertTrue(logsIn("secret1"));
    }

    @Test
    public void anOlderAppIsOfferedTheUpdateAndDownloadsIt() {
        Activity settings = openSettings();
        // With the manifest's version installed, the badge background turns into icon_new_update
        // once the version check answers. Waiting on that drawable shows the check has finished.
        await(() -> shadowOf(((TextView) settings.findViewById(R.id.tv_setting_version_message)).getBackground())
                .getCreatedFromResId() == R.drawable.icon_new_update);
        tap(settings, R.id.my_setting_version);
        assertEquals("V1.1", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.update_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_update_version_context)).getText().toString());
        tapInDialog(R.id.bt_update_version);

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download URL is built from ApiConfig.BASE_URL plus the APK path, and it is passed to
        // the service as the "url" extra.
        assertEquals(ApiConfig.BASE_URL + "/res/apk/app.apk", download.getStringExtra("url"));
        // Robolectric only records the started service, so it is built and started by hand to run
        // the download.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The download finishes asynchronously, so the test waits for a started activity, which
        // must be a VIEW intent for an APK.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anUpToDateAppSaysSo() {
        // Installed 1.1 matches the V1.1 the backend offers in the previous test, so the check
        // reports the app as current.
        Activity settings = openSettings("1.1");
        TextView version = settings.findViewById(R.id.tv_setting_version_message);
        await(() -> "已经是最新版本".equals(version.getText().toString()));
        tap(settings, R.id.my_setting_version);
        // With nothing to update, tapping the version row only shows a tip, not the update dialog.
        assertEquals("已经是最新版本", tip());
    }

    @Test
    public void logOut() {
        Activity settings = openSettings();
        // The token is captured before logout so the backend can be asked about it afterwards.
        String token = SpUtils.getString(app, "token", "");
        tap(settings, R.id.tv_setting_logout);
        // The first tap only asks for confirmation; check_tv_sure in the dialog does the logout.
        assertEquals("您确定要退出", tip());
        tapInDialog(R.id.check_tv_sure);

        await(settings::isFinishing);
        assertTrue(follow(settings) instanceof LoginActivity);
        assertFalse(SpUtils.getBoolean(app, "appLogin", false));
        assertEquals("", SpUtils.getString(app, "token", ""));
        // Clearing the local token is not enough: the backend must also reject the old token with
        // its expired-login message, which shows the logout reached the server.
        try {
            backend().user(token);
            throw new AssertionError("the server still takes the token");
        } catch (LoanState.Refusal stale) {
            assertEquals("登录已失效，请重新登录", stale.getMessage());
        }
    }
}
