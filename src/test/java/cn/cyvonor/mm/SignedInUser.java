package cn.cyvonor.mm;

import android.content.Context;

import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.JsonObject;

import cn.cyvonor.server.LoanState;

import org.robolectric.RuntimeEnvironment;

/**
 * Test set-up for jobs that start from a logged-in state: registers a user on the backend
 * stand-in and keeps on this device what a login keeps (LoginPage.saveLoginInfo), so the app
 * starts as that user.
 */
public final class SignedInUser {
    public final String phone;
    public final String token;
    public final int userId;

    private SignedInUser(String phone, String token, int userId) {
        this.phone = phone;
        this.token = token;
        this.userId = userId;
    }

    public static SignedInUser register(String phone, String password) {
        LoanState state = TestNewLoanApplication.backend().state();
        state.sendSms(phone, "1");
        JsonObject body = new JsonObject();
        body.addProperty("phoneMob", phone);
        body.addProperty("password", password);
        body.addProperty("smsCode", state.smsCode(phone, "1"));
        JsonObject login = state.register(body);
        SignedInUser user = new SignedInUser(phone, login.get("token").getAsString(), login.get("userId").getAsInt());
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.put(context, "phoneNum", phone);
        SpUtils.put(context, "appLogin", true);
        SpUtils.put(context, "token", user.token);
        SpUtils.put(context, "userId", user.userId);
        return user;
    }
}
