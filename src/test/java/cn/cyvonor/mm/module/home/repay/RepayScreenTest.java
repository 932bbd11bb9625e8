package cn.cyvonor.mm.module.home.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayActivity;

import com.google.gson.JsonObject;
import com.yintong.secure.service.PayService;

import cn.cyvonor.server.LoanState;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The repayment the home tab shows for a paid-out loan, and the ways to pay it. */
@RunWith(RobolectricTestRunner.class)
public class RepayScreenTest {
    private static final String PHONE = "13800000013";

    @Before
    public void freshBus() {
        RxBus.getInstance().resetInstance();
    }

    @After
    public void notPaid() {
        PayService.setPaidForTest(false);
    }

    private static LoanState backend() {
        return TestNewLoanApplication.backend().state();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RepayFragment repayTab(MainActivity main) {
        final HomeFragment home = main.findFragment(HomeFragment.class);
        Screens.await(() -> home.getTopChildFragment() instanceof RepayFragment
                && home.getTopChildFragment().getView() != null);
        return (RepayFragment) home.getTopChildFragment();
    }

    /** The automatic-deduction dialog the repayment tab opens once the refund check answers. */
    private static Dialog repayDialog() {
        Screens.await(() -> Screens.dialogWith(R.id.bt_initiative_repay) != null);
        return Screens.dialogWith(R.id.bt_initiative_repay);
    }

    private static String refundDate(String phone) {
        JsonObject detail = backend().home(backend().userByPhone(phone)).getAsJsonObject("refund")
                .getAsJsonArray("refundDetails").get(0).getAsJsonObject();
        return detail.get("refundDateStr").getAsString();
    }

    /** What is due, and the web pay page with the user's token under both pay buttons. */
    @Test
    public void theHomeTabShowsWhatIsDueAndOpensThePayPage() {
        SignedInUser user = SignedInUser.register(PHONE, "abc12345");
        StandInLoan.disbursed(user);
        MainActivity main = (MainActivity) Screens.launch();
        View repay = repayTab(main).getView();
        repayDialog(); // its refund check answered here, so its dialog does not open in the next test
        assertEquals("1037.00", text(repay, R.id.tv_repay_refundAmount));
        assertEquals(refundDate(PHONE), text(repay, R.id.tv_repay_date));
        assertEquals("1000.00", text(repay, R.id.tv_repay_capital));
        assertEquals("7.00", text(repay, R.id.tv_repay_interest));
        assertEquals("----", text(repay, R.id.tv_repay_overdue));
        assertEquals("我要还款", text(repay, R.id.bt_repay));

        Screens.tap(repay, R.id.bt_repay);
        Activity page = Screens.follow(main);
        assertTrue(page instanceof CommonWebActivity);
        assertEquals("我要还款", text(Screens.view(page), R.id.tv_title_name));
        assertEquals(ApiUrls.getPayUrl() + "?token=" + user.token,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        Screens.tap(repay, R.id.bt_repay_other);
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals("其他还款方式", other.getStringExtra("title"));
        assertEquals(ApiUrls.getPayUrl() + "?token=" + user.token, other.getStringExtra("url"));
    }

    /**
     * The automatic-deduction dialog leads to the bound cards; the repayment is submitted
     * from the chosen card and the home tab shows it under way.
     */
    @Test
    public void theDeductionDialogRepaysFromABoundCard() throws Exception {
        StandInLoan.disbursed(SignedInUser.register(PHONE, "abc12345"));
        MainActivity main = (MainActivity) Screens.launch();
        View repay = repayTab(main).getView();
        Dialog dialog = repayDialog();
        assertEquals(refundDate(PHONE) + " 自动扣款", text(dialog.getWindow().getDecorView(), R.id.tv_repay_title));
        assertEquals("本期应还1037.00元，还款日" + refundDate(PHONE),
                text(dialog.getWindow().getDecorView(), R.id.tv_repay_content));

        dialog.findViewById(R.id.bt_initiative_repay).performClick();
        Activity cards = Screens.follow(main);
        assertTrue(cards instanceof InitiativeRepayActivity);
        assertEquals("1037.00元", text(Screens.view(cards), R.id.tv_amount));
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        Screens.await(() -> list.getChildCount() == 2);
        assertEquals("中国工商银行 (0000)", text(list.getChildAt(0), R.id.tv_bank_name));
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rb_bank_check)).isChecked());

        Screens.tap(cards, R.id.bt_submit);
        Screens.await(() -> "主动还款申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend().home(backend().userByPhone(PHONE)).get("running").getAsBoolean());
        Thread.sleep(2000); // the screen closes two seconds after the success
        Screens.await(cards::isFinishing);
        Screens.await(() -> text(repay, R.id.bt_repay).equals("扣款执行中..."));
        assertFalse(repay.findViewById(R.id.bt_repay).isClickable());
    }

    /**
     * Refused: a deduction already started elsewhere makes the submission fail, and says so. Back
     * from the card choice, the next reload of the home tab opens the dialog again.
     */
    @Test
    public void aRefusedRepaymentSaysItFailed() {
        StandInLoan.disbursed(SignedInUser.register(PHONE, "abc12345"));
        MainActivity main = (MainActivity) Screens.launch();
        repayTab(main);
        repayDialog().findViewById(R.id.bt_initiative_repay).performClick();
        Activity cards = Screens.follow(main);
        Screens.await(() -> ((RecyclerView) cards.findViewById(R.id.recycler_view)).getChildCount() == 2);

        String noAgree = backend().cards(backend().userByPhone(PHONE)).get(0).getAsJsonObject().get("noAgree").getAsString();
        backend().repayFromCard(backend().userByPhone(PHONE), noAgree);
        Screens.tap(cards, R.id.bt_submit);
        Screens.await(() -> "主动还款申请提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cards.isFinishing());

        cards.finish();
        ActivityController<?> mainScreen = ReflectionHelpers.getField(shadowOf(main), "controller");
        mainScreen.pause().resume(); // as Android does when the card choice closes
        RxBus.getInstance().post(new RefreshHomeEvent());
        repayDialog();
    }

    /**
     * The repayment screen pays through the LianLian SDK: an unpaid answer is only shown, a
     * paid one is shown and has the loan state reloaded, a refused pay order shows the format
     * error. Nothing in the app starts this screen: its own starter gets the home tab's loan.
     */
    @Test
    public void theRepayScreenPaysThroughTheSdk() throws Exception {
        String id = StandInLoan.disbursed(SignedInUser.register(PHONE, "abc12345"));
        MainActivity main = (MainActivity) Screens.launch();
        RepayBean bean = (RepayBean) repayTab(main).getArguments().getSerializable("data");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PayService.class),
                new ComponentName(app, PayService.class), Robolectric.setupService(PayService.class).onBind(null));
        final AtomicInteger reloads = new AtomicInteger();
        RxBus.getInstance().toObservable(RefreshHomeEvent.class).subscribe(e -> reloads.incrementAndGet());

        RepayActivity.start(main, bean);
        Activity screen = Screens.follow(main);
        assertEquals("1037.00", text(Screens.view(screen), R.id.tv_repay_refundAmount));
        Screens.tap(screen, R.id.bt_repay);
        Screens.await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));

        PayService.setPaidForTest(true);
        Thread.sleep(2000); // the button takes one tap in two seconds
        Screens.tap(screen, R.id.bt_repay);
        Screens.await(() -> "交易成功".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(2000); // the reload is asked for two seconds after the answer
        Screens.await(() -> reloads.get() == 1);

        backend().repaid(id);
        Screens.tap(screen, R.id.bt_repay);
        Screens.await(() -> "格式错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
