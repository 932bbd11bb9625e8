/*
 * Tests the help centre and its FAQ, both reached from the 我的 tab. openHelpCentre registers the
 * user and opens the tab only on its first call in a test; every call then opens a new help centre
 * from that same MainActivity. The tests cover four cases: the server's hours with a dialled
 * service number, the FAQ sections and answers, the chat button's toast, and the fallbacks when
 * the config has no phone or the server is stopped.
 */
package cn.cyvonor.mm.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The help centre (hours, service phone), the FAQ and its customer-service button. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static final String PHONE = "13800138030";

    private MainActivity main;

    /** 我的 → 帮助中心. */
    private Activity openHelpCentre() {
        // Later calls in the same test, such as the one after the backend stops, skip registration
        // and reuse the tab.
        if (main == null) {
            SignedInUser.register(PHONE, "secret1");
            main = UserScreens.openMyTab();
        }
        Screens.tap(main, R.id.rl_help_center);
        return Screens.follow(main);
    }

    @Test
    public void theHelpCentreShowsTheHoursAndDialsTheServicePhone() {
        Activity help = openHelpCentre();
        // The hours come from the server, so the text is awaited.
        Screens.await(() -> UserScreens.shows(help, "周一至周日 9:00-21:00"));
        assertTrue(help.findViewById(R.id.rl_help_call_phone).isShown());

        // The number comes in its own request: ask (and confirm) until the question names it.
        String question = "";
        // At most ten tries; each tap shows a confirm tip, which is read and then confirmed. If
        // the number never arrives, the assertion below fails and shows the last tip.
        for (int i = 0; i < 10 && !question.endsWith("400-000-0000"); i++) {
            Screens.tap(help, R.id.iv_help_center_call_phone);
            question = Screens.tip();
            Screens.tapInDialog(R.id.check_tv_sure);
        }
        assertEquals("是否确定拨打客服电话400-000-0000", question);
        Intent dial = shadowOf(help).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void theFaqShowsItsSectionsAndAnswersAndOffersTheServiceChat() {
        Activity help = openHelpCentre();
        Screens.tap(help, R.id.iv_help_center_question);
        Activity faq = Screens.follow(help);
        RadioGroup sections = faq.findViewById(R.id.rg_top_indicator);
        RecyclerView questions = faq.findViewById(R.id.recycler_view);
        // Three section tabs, with two questions in the first section, mean the FAQ has loaded.
        Screens.await(() -> sections.getChildCount() == 3 && questions.getChildCount() == 2);
        assertTrue(UserScreens.shows(faq, "申请借款需要什么条件？"));

        // Tapping the title row expands the question's answer.
        questions.getChildAt(0).findViewById(R.id.question_title_re).performClick();
        Screens.idle();
        assertTrue(UserScreens.shows(faq, "年满18周岁，有本人实名的手机号和银行卡即可申请。"));

        // Picking the third section replaces the list, so the first section's question is no
        // longer shown.
        sections.getChildAt(2).performClick();
        Screens.idle();
        assertTrue(UserScreens.shows(faq, "忘记密码怎么办？"));
        assertFalse(UserScreens.shows(faq, "申请借款需要什么条件？"));

        Screens.tap(faq, R.id.bt_question_ask_service);
        assertEquals("在线客服在此不可用，请在帮助中心拨打客服电话",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServicePhoneHidesTheCallRowAndNoServerGivesTheDefaultHours() throws Exception {
        // The constants config is served as an empty object, so no service phone is given and the
        // call row stays hidden.
        StandInLoan.putConfig("constants.json", "{}");
        Activity help = openHelpCentre();
        Screens.await(() -> !help.findViewById(R.id.rl_help_call_phone).isShown());

        TestNewLoanApplication.backend().stop();
        Activity offline = openHelpCentre();
        // With the server stopped, the help centre shows its own default hours, which differ from
        // the server's text.
        Screens.await(() -> UserScreens.shows(offline, "周一至周五 8:30 -17:30"));
    }
}
