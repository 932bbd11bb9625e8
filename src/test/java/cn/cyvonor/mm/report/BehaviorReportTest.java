/*
 * Checks that the app reports behaviours to the backend. Each test makes calls, then polls the
 * backend's dumped state until the expected number of behaviour records has arrived. reported()
 * turns those records into a sorted set of "code:result" strings, so each assertion compares one
 * string. The first test reaches the bills list through the screens. The second calls LoanApi and
 * BehaviorReporter directly, to show which calls produce which code and result.
 */
package cn.cyvonor.mm.report;

import static org.junit.Assert.assertEquals;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.user.login.bean.LoginRegisterRequestBean;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.widget.BottomBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls the app makes are reported to user/behaviorReport, with the code and result worked out. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorReportTest {

    private static final String PHONE = "13800138020";

    /** The behaviours the stand-in received for the user, as "code:result", once n have arrived. */
    private static Set<String> reported(final int n) {
        JsonArray got = new JsonArray();
        // Each report leaves 5 s after its call.
        for (int i = 0; i < 150 && got.size() < n; i++) {
            Screens.idle();
            sleep(100);
            got = user().getAsJsonArray("behaviors");
        }
        // After n records arrive, another half second lets any extra report land, so an unexpected
        // behaviour shows up in the set instead of being missed.
        sleep(500);
        got = user().getAsJsonArray("behaviors");
        // TreeSet sorts the strings and merges duplicates, so the expected text is in string
        // order, as in "[1:1, 2:0, 5:1, 8:0]", and a repeated code:result counts once.
        Set<String> codes = new TreeSet<>();
        for (JsonElement b : got) {
            codes.add(b.getAsJsonObject().get("code").getAsString() + ":" + b.getAsJsonObject().get("result").getAsString());
        }
        return codes;
    }

    /**
     * Takes the first user in the state dump; the tests register only PHONE, so that is the user
     * whose behaviours are checked.
     */
    private static JsonObject user() {
        return TestNewLoanApplication.backend().state().dump().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    @Test
    public void openingTheBillListIsReportedWithTheUsersId() {
        SignedInUser user = SignedInUser.register(PHONE, "secret1");
        MainActivity main = (MainActivity) Screens.launch();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        Screens.tap(main, R.id.rl_my_bills);
        Screens.follow(main);

        // Opening rl_my_bills must produce exactly one behaviour, code 11 with result 1.
        assertEquals("[11:1]", reported(1).toString());
        // The record carries the registered user's id, compared as a string.
        assertEquals(String.valueOf(user.userId),
                user().getAsJsonArray("behaviors").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void theCodeComesFromThePathAndParametersAndTheResultFromTheAnswer() {
        SignedInUser.register(PHONE, "secret1");
        // The token-key upload (no caller in the app yet) goes with the application context.
        new BehaviorReporter(RuntimeEnvironment.getApplication()).reportTokenKey("push-key");
        // The upload is not awaited, so the test polls up to 50 × 100 ms until the backend holds a
        // non-null tokenKey.
        for (int i = 0; i < 50 && user().get("tokenKey").isJsonNull(); i++) {
            sleep(100);
        }
        assertEquals("push-key", user().get("tokenKey").getAsString());
        LoanApi api = ((NewLoanApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();
        LoginRegisterRequestBean byPassword = new LoginRegisterRequestBean();
        byPassword.setPhoneMob(PHONE);
        byPassword.setPassword("secret1");
        LoginRegisterRequestBean byCode = new LoginRegisterRequestBean();
        byCode.setPhoneMob(PHONE);
        byCode.setSmsCode("000000");
        // Each call blocks until its answer, so every report is under way before reported() starts
        // counting.
        api.login(byPassword).toBlocking().first();
        api.sendSmsMessage(PHONE, "0").toBlocking().first();
        api.login(byCode).toBlocking().first();
        api.sendSmsMessage("13900139000", "2").toBlocking().first();
        api.queryLoan().toBlocking().first();

        // password login 1, code login 2 (wrong code: 0), login code 5, forgotten-password code 8
        // (unknown number: 0); queryLoan is not a behaviour.
        assertEquals("[1:1, 2:0, 5:1, 8:0]", reported(4).toString());
    }
}
