/*
 * Tests the feedback screen, which the test builds itself with Robolectric after registering a
 * user. The first test checks three things: the send button is enabled only after text is typed,
 * the trimmed text reaches the server as the first user's first feedback entry, and confirming the
 * acknowledgement closes the screen. The second test checks that blank input is refused locally
 * and that a send with the backend stopped reports failure.
 */
package cn.cyvonor.mm.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.user.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback. No screen of the app starts FeedbackActivity (see README), so the test opens it
 * itself, as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Activity openFeedback() {
        // Registering first means the activity is created with a signed-in user.
        SignedInUser.register("13800138060", "secret1");
        // setup() takes the activity through create, start and resume, so its views are ready to
        // use.
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSentAndAcknowledged() {
        Activity feedback = openFeedback();
        assertFalse(feedback.findViewById(R.id.bt_feedback_opinion).isEnabled());
        Screens.type(feedback, R.id.feedback_opinion_edit, " 希望增加还款提醒 ");
        assertTrue(feedback.findViewById(R.id.bt_feedback_opinion).isEnabled());

        Screens.tap(feedback, R.id.bt_feedback_opinion);
        Screens.await(() -> "您的反馈我们已经收到".equals(Screens.tip()));
        // The text was typed with a space on each side, so this shows the server receives it
        // trimmed; index 0 works because only one user is registered.
        assertEquals("希望增加还款提醒", TestNewLoanApplication.backend().state().dump().getAsJsonArray("users")
                .get(0).getAsJsonObject().getAsJsonArray("feedback").get(0).getAsString());
        // Confirming the acknowledgement dialog finishes the feedback screen.
        Screens.tapInDialog(R.id.check_tv_sure);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankFeedbackIsNotSentAndAFailedSendSaysSo() {
        Activity feedback = openFeedback();
        Screens.type(feedback, R.id.feedback_opinion_edit, "   ");
        Screens.tap(feedback, R.id.bt_feedback_opinion);
        // Checked without waiting, because whitespace-only input is refused before any request is
        // sent.
        assertEquals("请输入需要反馈的问题", ShadowToast.getTextOfLatestToast());

        // Stopping the backend makes the next send fail.
        TestNewLoanApplication.backend().stop();
        Screens.type(feedback, R.id.feedback_opinion_edit, "希望增加还款提醒");
        Screens.tap(feedback, R.id.bt_feedback_opinion);
        // The failure tip comes after the request, so it is awaited.
        Screens.await(() -> "提交失败请重试".equals(Screens.tip()));
    }
}
