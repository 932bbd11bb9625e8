/*
 * Tests the login activity with its login and register fragments, the forgotten-password screen
 * and the repeat login, all started the way the launcher starts them. loggedOut keeps an account
 * on the server but clears the phone's stored data, so launch() opens the login screen. After each
 * login, loggedInPhone turns the stored token back into a phone through the backend. tab returns
 * the fragment's root view for typing and tapping. tapLink fires a text link, and mainScreenAfter
 * waits for the next screen and checks that login finished. SMS codes are read from the backend,
 * and the repeat-login tests compare which stored values survive a login by the same or another
 * user.
 */
package cn.cyvonor.mm.module.user.login;

import static cn.cyvonor.mm.Screens.await;
import static cn.cyvonor.mm.Screens.follow;
import static cn.cyvonor.mm.Screens.idle;
import static cn.cyvonor.mm.Screens.launch;
import static cn.cyvonor.mm.Screens.tap;
import static cn.cyvonor.mm.Screens.tip;
import static cn.cyvonor.mm.Screens.type;
import static cn.cyvonor.mm.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.config.ApiConfig;
import cn.cyvonor.mm.module.common.LoanProtocolActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.user.forget.ForgetPasswordActivity;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.JsonObject;

import cn.cyvonor.server.LoanState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Log in, register, passwords and the repeat login: the login screen as the launcher opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800138000";
    private static final String OTHER = "13900139000";

    /**
     * The application context, used both for SpUtils storage and to start LoginActivity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static LoanState backend() {
        return TestNewLoanApplication.backend().state();
    }

    /** A user registered earlier who has since logged out on this phone. */
    private SignedInUser loggedOut(String phone) {
        SignedInUser user = SignedInUser.register(phone, "secret1");
        // Clearing the stored data removes the saved login, so the app opens at login while the
        // account still exists on the server.
        SpUtils.clear(app);
        return user;
    }

    /** The phone of the account the stored token logs in to on the stand-in. */
    private String loggedInPhone() {
        LoanState s = backend();
        // A missing token is read as "" before the backend looks up its user and that user's
        // phoneNum.
        return s.queryUser(s.user(SpUtils.getString(app, "token", "")), 0, "").get("phoneNum").getAsString();
    }

    private static View tab(Activity login, Class<? extends me.yokeyword.fragmentation.SupportFragment> tab) {
        // Form lookups go through the fragment's own root view, so the same ids in the other tab
        // are not found.
        return ((LoginActivity) login).findFragment(tab).getView();
    }

    private static void tapLink(View root, int id) {
        TextView text = root.findViewById(id);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // Lets the fragment switch or activity start that the link triggers take place.
        idle();
    }

    private static Activity mainScreenAfter(Activity login) {
        // peek leaves the intent queued, so follow can still read it afterwards.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        return follow(login);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        SignedInUser user = loggedOut(PHONE);
        Activity login = launch();
        View form = tab(login, LoginFragment.class);
        // The number is typed with spaces yet logs in to PHONE, so the field accepts grouped
        // digits.
        type(form, R.id.et_login_username1, "138 0013 8000");
        type(form, R.id.et_password, "secret1");
        tap(form, R.id.bt_login_login);

        assertTrue(mainScreenAfter(login) instanceof MainActivity);
        assertTrue(SpUtils.getBoolean(app, "appLogin", false));
        assertEquals(PHONE, loggedInPhone());
        assertEquals(user.userId, SpUtils.getInt(app, "userId", 0));
    }

    @Test
    public void logInWithAnSmsCode() {
        loggedOut(PHONE);
        Activity login = launch();
        View form = tab(login, LoginFragment.class);
        // The toggle switches to SMS login; its label then offers password login and the code row
        // appears.
        tap(form, R.id.tv_use_password);
        assertEquals("使用密码登录", ((TextView) form.findViewById(R.id.tv_use_password)).getText().toString());
        assertTrue(form.findViewById(R.id.rl_login_msg_code).isShown());

        type(form, R.id.et_login_username1, PHONE);
        tap(form, R.id.bt_send_login_code);
        // The send button is disabled during the 60-second countdown shown in its text.
        await(() -> !form.findViewById(R.id.bt_send_login_code).isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒后重新获取", ((TextView) form.findViewById(R.id.bt_send_login_code)).getText().toString());
        // The second argument differs per form: "0" for login here, "1" for register, "2" for
        // reset.
        type(form, R.id.et_msg_code, backend().smsCode(PHONE, "0"));
        tap(form, R.id.bt_login_login);

        assertTrue(mainScreenAfter(login) instanceof MainActivity);
        assertEquals(PHONE, loggedInPhone());
    }

    @Test
    public void registerANewUserAndOpenTheAgreement() {
        // Nothing is stored on the device, so the launcher opens the login screen.
        Activity login = launch();
        // The link in the login tab switches to the register fragment.
        tapLink(tab(login, LoginFragment.class), R.id.tv_login_replace);
        View form = tab(login, RegisterFragment.class);
        assertTrue(form.isShown());

        tapLink(form, R.id.tv_service_rule);
        Activity agreement = follow(login);
        assertTrue(agreement instanceof LoanProtocolActivity);
        ShadowWebView page = shadowOf((WebView) agreement.findViewById(R.id.web_view));
        // The agreement page is loaded from /res/protocol.html under ApiConfig.BASE_URL.
        assertEquals(ApiConfig.BASE_URL + "/res/protocol.html", page.getLastLoadedUrl());

        type(form, R.id.et_register_username, PHONE);
        tap(form, R.id.bt_send_register_code);
        await(() -> !form.findViewById(R.id.bt_send_register_code).isEnabled());
        type(form, R.id.et_password, "secret1");
        type(form, R.id.et_msg_code, backend().smsCode(PHONE, "1"));
        tap(form, R.id.bt_login_register);

        assertTrue(mainScreenAfter(login) instanceof MainActivity);
        // Registering created the user on the backend and left the device logged in as that user.
        assertNotNull(backend().userByPhone(PHONE));
        assertEquals(PHONE, loggedInPhone());
    }

    @Test
    public void resetAForgottenPassword() {
        loggedOut(PHONE);
        Activity login = launch();
        tap(tab(login, LoginFragment.class), R.id.tv_forget_password);
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPasswordActivity);

        View form = view(forget);
        type(form, R.id.et_forget_username, PHONE);
        tap(form, R.id.bt_send_register_code);
        await(() -> !form.findViewById(R.id.bt_send_register_code).isEnabled());
        type(form, R.id.et_msg_code, backend().smsCode(PHONE, "2"));
        type(form, R.id.et_password, "newpass1");
        type(form, R.id.et_again_password, "newpass1");
        tap(form, R.id.bt_login_register);

        // The reset screen finishes on success; the backend login with the new password then
        // confirms it took effect.
        await(forget::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        JsonObject login2 = new JsonObject();
        login2.addProperty("phoneMob", PHONE);
        login2.addProperty("password", "newpass1");
        assertNotNull(backend().login(login2));
    }

    /** The stored login of PHONE, with what the phone keeps for them, then a repeat login. */
    private SignedInUser repeatLoginAs(String phone, String password) {
        // PHONE is registered last, so its login is the one stored on the device; OTHER exists
        // only on the server.
        SignedInUser other = SignedInUser.register(OTHER, "secret2");
        SignedInUser.register(PHONE, "secret1");
        // 42 marks a per-user stored value, so the tests can see whether the login kept or cleared
        // it.
        SpUtils.put(app, "messageLastTime", 42L);
        // The intent this starts is taken from the application and used to build the activity, so
        // the activity gets exactly the extras that start() set.
        LoginActivity.start(app, true);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup().get();
        View form = tab(login, LoginFragment.class);
        type(form, R.id.et_login_username1, phone);
        type(form, R.id.et_password, password);
        tap(form, R.id.bt_login_login);
        // A repeat login is checked by the screen finishing, not by a following main screen.
        await(login::isFinishing);
        assertEquals(phone, loggedInPhone());
        assertTrue(SpUtils.getBoolean(app, "appLogin", false));
        return other;
    }

    @Test
    public void aRepeatLoginByAnotherUserWipesTheLastUsersData() {
        SignedInUser other = repeatLoginAs(OTHER, "secret2");
        // A different user's login resets messageLastTime to its default and stores the new user's
        // id and phone.
        assertEquals(0L, SpUtils.getLong(app, "messageLastTime", 0L));
        assertEquals(other.userId, SpUtils.getInt(app, "userId", 0));
        assertEquals(OTHER, SpUtils.getString(app, "phoneNum", ""));
    }

    @Test
    public void aRepeatLoginByTheSameUserKeepsTheirData() {
        repeatLoginAs(PHONE, "secret1");
        // The same user logging in again keeps the stored value.
        assertEquals(42L, SpUtils.getLong(app, "messageLastTime", 0L));
    }

    /** Taps, then reads the tip and closes it with the back key. */
    private static String tipOnTap(View form, int id) {
        tap(form, id);
        String tip = tip();
        // The back key closes the tip dialog so that the next tap can show a fresh one.
        ShadowDialog.getLatestDialog().onBackPressed();
        return tip;
    }

    @Test
    public void theFormsCheckTheirInputAndShowTheServersRefusal() {
        // OTHER exists on the server and PHONE does not, which gives both the unregistered-phone
        // case and the already-registered case.
        SignedInUser.register(OTHER, "secret2");
        SpUtils.clear(app);
        Activity login = launch();
        View form = tab(login, LoginFragment.class);
        assertEquals("请输入手机号码", tipOnTap(form, R.id.bt_login_login));
        // Ten digits fail the phone format check.
        type(form, R.id.et_login_username1, "1380013800");
        assertEquals("请输入正确的手机号", tipOnTap(form, R.id.bt_login_login));
        type(form, R.id.et_login_username1, PHONE);
        assertEquals("请输入密码", tipOnTap(form, R.id.bt_login_login));
        // Five characters are too short; the six-character password passes the local checks, so
        // the refusal that follows comes from the server.
        type(form, R.id.et_password, "12345");
        assertEquals("密码不能小于6位", tipOnTap(form, R.id.bt_login_login));
        type(form, R.id.et_password, "123456");
        tap(form, R.id.bt_login_login);
        // The server's refusal arrives asynchronously; after it, the login screen stays open.
        await(() -> "该手机号未注册".equals(tip()));
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(login.isFinishing());

        tap(form, R.id.tv_use_password);
        // In SMS mode, logging in without first sending a code is refused locally.
        assertEquals("请发送验证码", tipOnTap(form, R.id.bt_login_login));

        View register = tab(login, RegisterFragment.class);
        type(register, R.id.et_register_username, OTHER);
        assertEquals("请发送验证码", tipOnTap(register, R.id.bt_login_register));
        tap(register, R.id.bt_send_register_code);
        // The server refuses to send a code for a registered number, and the button stays enabled
        // because no countdown started.
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.findViewById(R.id.bt_send_register_code).isEnabled());

        // With no active network, the next login tap is refused at once with 无网络.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(form, R.id.bt_login_login);
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
    }
}
