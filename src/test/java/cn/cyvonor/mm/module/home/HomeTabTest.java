/*
 * Drives the home tab of MainActivity through the loan states the backend can give one user: none,
 * an unfinished application, in review, approved, locked, and paid out. It checks the child
 * fragment HomeFragment puts on top and what that child lets the user do. Each test registers the
 * user under PHONE, sets the user's state through LoanState or StandInLoan, and launches the app.
 * It then waits through child until the expected fragment has a view. Results come from the
 * screens, from Screens.tip, from started intents, and from the backend's home JSON for the same
 * user. Loads are asynchronous, so text checks go through Screens.await.
 */
package cn.cyvonor.mm.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.borrow.LoanPlanFragment;
import cn.cyvonor.mm.module.home.comeback.ComeBackFragment;
import cn.cyvonor.mm.module.home.loan.LoanFragment;
import cn.cyvonor.mm.module.home.loandetail.LoanDetailActivity;
import cn.cyvonor.mm.module.home.loanflow.LoanFlowActivity;
import cn.cyvonor.mm.module.home.lock.LockAccountFragment;
import cn.cyvonor.mm.module.home.postpone.PostponeActivity;
import cn.cyvonor.mm.module.home.repay.RepayFragment;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.module.information.signing.SignContractActivity;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.JsonObject;

import cn.cyvonor.server.LoanState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: its child for each loan state and what each child lets the user do. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Every test registers this phone, so home() and the backend lookups always reach the user the
     * test made.
     */
    private static final String PHONE = "13800000001";

    private static LoanState backend() {
        return TestNewLoanApplication.backend().state();
    }

    private static JsonObject home() {
        // The backend's home JSON for the user, the data the tab loads. Tests read status, loan,
        // lockTime and refund from it.
        return backend().home(backend().userByPhone(PHONE));
    }

    /** The home tab's child once the loan state has put one of that class there. */
    private static <T extends Fragment> T child(MainActivity main, final Class<T> type) {
        final HomeFragment home = main.findFragment(HomeFragment.class);
        // The child can be on top before its view exists, so both are polled. isInstance is false
        // while there is no child yet.
        Screens.await(() -> type.isInstance(home.getTopChildFragment())
                && home.getTopChildFragment().getView() != null);
        return type.cast(home.getTopChildFragment());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String started(Activity from) {
        // peek leaves the intent in the queue, so a later Screens.follow on the same activity can
        // still use it.
        Screens.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /** The personal information step done on the stand-in, as PersonalInfoActivity saves it. */
    private static void personalInfo() {
        // The card is bound first; savePersonal then records the same name, ID number and card.
        backend().youdunBindCard(backend().userByPhone(PHONE), StandInLoan.CARD, "张三", "110101199001011234", PHONE);
        JsonObject p = new JsonObject();
        p.addProperty("realName", "张三");
        p.addProperty("idNum", "110101199001011234");
        p.addProperty("debitCard", StandInLoan.CARD);
        backend().savePersonal(backend().userByPhone(PHONE), p);
    }

    /** The launcher opens the home tab on the child for the loan's state: in review, its progress. */
    @Test
    public void theHomeTabShowsTheLoanInReview() {
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        MainActivity main = (MainActivity) Screens.launch();
        View plan = child(main, LoanPlanFragment.class).getView();
        Screens.await(() -> text(plan, R.id.tv_borrow_status).equals("审批中"));
        assertEquals(id, text(plan, R.id.tv_borrow_oder_number));
        // A loan in review offers no cancel button.
        assertEquals(View.GONE, plan.findViewById(R.id.bt_cancel_loan).getVisibility());
    }

    /** A lock wins over the loan in review and tells when the user may apply again. */
    @Test
    public void aLockedAccountIsToldWhenItMayApplyAgain() {
        StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        // The lock is added on top of a loan in review, and the tab must still show the lock
        // screen.
        backend().lock(backend().userByPhone(PHONE), 4, 30);
        MainActivity main = (MainActivity) Screens.launch();
        View lock = child(main, LockAccountFragment.class).getView();
        Screens.await(() -> text(lock, R.id.tv_lock_text).equals("您的账号已被锁定30天，如有疑问请联系客服"));
        // The button text is the backend's lockTime followed by "可重新申请".
        assertEquals(home().get("lockTime").getAsString() + "可重新申请", text(lock, R.id.bt_lock_status_text));
        Screens.await(() -> lock.findViewById(R.id.bt_credit_report).getVisibility() == View.GONE);
    }

    /** A lock whose type the lock texts do not list shows the general text. */
    @Test
    public void aLockWithoutItsOwnTextShowsTheGeneralOne() {
        // With an empty lock-text config, lock type 4 has no text of its own.
        StandInLoan.putConfig("lock-text.json", "{}");
        StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        backend().lock(backend().userByPhone(PHONE), 4, 30);
        View lock = child((MainActivity) Screens.launch(), LockAccountFragment.class).getView();
        Screens.await(() -> text(lock, R.id.tv_lock_text).equals("您的账号已被锁定"));
    }

    /** Amount, term and fees, the term check, the application saved, on to personal info. */
    @Test
    public void aNewUserAppliesForALoan() {
        SignedInUser.register(PHONE, "abc12345");
        MainActivity main = (MainActivity) Screens.launch();
        View loan = child(main, LoanFragment.class).getView();
        // Before any choice, the tab shows the default amount 2000元 once it has loaded.
        Screens.await(() -> text(loan, R.id.tv_loan_money).equals("2000元"));
        RadioGroup terms = loan.findViewById(R.id.rg_term_container);
        assertEquals(3, terms.getChildCount());

        // Applying with no term chosen opens the tip dialog; check_tv_sure closes it.
        Screens.tap(loan, R.id.new_loan_bt);
        assertEquals("请选择借款期限", Screens.tip());
        Screens.tapInDialog(R.id.check_tv_sure);

        Screens.tap(loan, R.id.rl_loan_money);
        ListView amounts = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Position 1 with id 1 picks the second amount, which the next line shows is 1000元.
        amounts.performItemClick(amounts.getAdapter().getView(1, null, amounts), 1, 1);
        assertEquals("1000元", text(loan, R.id.tv_loan_money));
        assertEquals("14天", ((TextView) terms.getChildAt(1)).getText().toString());
        terms.getChildAt(1).performClick();
        // For 1000元 over 14天, the total starts with 1037 and the service cost with 80. startsWith
        // leaves room for the text after each number.
        Screens.await(() -> text(loan, R.id.tv_total_money).startsWith("1037"));
        assertTrue(text(loan, R.id.tv_service_cost).startsWith("80"));

        Screens.tap(loan, R.id.new_loan_bt);
        assertEquals(PersonalInfoActivity.class.getName(), started(main));
        // The saved application has status 0, amount 1000 and duration 14.
        assertEquals(0, home().get("status").getAsInt());
        assertEquals(1000, home().getAsJsonObject("loan").get("applyAmount").getAsInt());
        assertEquals(14, home().getAsJsonObject("loan").get("duration").getAsInt());
    }

    /** An unfinished application goes on at its step, or is cancelled and the tab reloads. */
    @Test
    public void anUnfinishedApplicationIsResumedOrCancelled() {
        SignedInUser.register(PHONE, "abc12345");
        // An application saved but not finished makes the tab show ComeBackFragment.
        backend().saveLoan(backend().userByPhone(PHONE), 1, "1000", "22", "14", 1);
        MainActivity main = (MainActivity) Screens.launch();
        View comeBack = child(main, ComeBackFragment.class).getView();

        Screens.tap(comeBack, R.id.bt_continue);
        // started only peeks, so the same ComeBackFragment view is still usable for the cancel
        // below.
        assertEquals(PersonalInfoActivity.class.getName(), started(main));

        Screens.tap(comeBack, R.id.bt_cancel);
        assertEquals("您确定要取消申请？", Screens.tip());
        Screens.tapInDialog(R.id.check_tv_sure);
        // After the cancel the tab reloads and shows LoanFragment, and the home JSON has no "loan"
        // member left.
        child(main, LoanFragment.class);
        assertTrue(home().get("loan") == null);
    }

    /**
     * The detail of an application made in the app shows its record, payee and card; continue
     * opens the saved step, dropping it clears the kept record and the home tab reloads.
     */
    @Test
    public void theLoanDetailContinuesOrDropsTheApplication() {
        SignedInUser.register(PHONE, "abc12345");
        // Personal info is saved first, so the detail screen can show the payee's name and card.
        personalInfo();
        MainActivity first = (MainActivity) Screens.launch();
        View loan = child(first, LoanFragment.class).getView();
        Screens.await(() -> ((RadioGroup) loan.findViewById(R.id.rg_term_container)).getChildCount() == 3);
        ((RadioGroup) loan.findViewById(R.id.rg_term_container)).getChildAt(0).performClick();
        Screens.tap(loan, R.id.new_loan_bt);
        // Waiting for PersonalInfoActivity to start shows the application was saved before its
        // loanRecordId is read.
        started(first);
        String id = home().getAsJsonObject("loan").get("loanRecordId").getAsString();

        // A second launch reloads home, which now shows the unfinished application.
        MainActivity main = (MainActivity) Screens.launch();
        View comeBack = child(main, ComeBackFragment.class).getView();
        // The card comes with the come-back tab's account, the payee's name with the 我的 tab's.
        Screens.await(() -> !SpUtils.getString(RuntimeEnvironment.getApplication(), "bankNumber", "").isEmpty()
                && !SpUtils.getString(RuntimeEnvironment.getApplication(), "realName", "").isEmpty());
        Screens.tap(comeBack, R.id.come_back_detail);
        Activity detail = Screens.follow(main);
        assertTrue(detail instanceof LoanDetailActivity);
        View screen = Screens.view(detail);
        assertEquals(id, text(screen, R.id.new_loan_order));
        // The amount was never changed, so it is still the default 2000.
        assertTrue(text(screen, R.id.new_loan_money).startsWith("2000"));
        assertEquals("[1]期/[14]天", text(screen, R.id.new_loan_dealine));
        assertEquals("张三", text(screen, R.id.new_loan_name));
        assertEquals(StandInLoan.CARD, text(screen, R.id.new_loan_bankno));

        Screens.tap(detail, R.id.new_loan_con);
        assertEquals(PersonalInfoActivity.class.getName(), started(detail));
        // Continuing also finishes the detail screen.
        assertTrue(detail.isFinishing());

        Screens.tap(comeBack, R.id.come_back_detail);
        Activity again = Screens.follow(main);
        Screens.tap(again, R.id.new_loan_no_con);
        assertEquals("确定要取消这次申请吗？", Screens.tip());
        Screens.tapInDialog(R.id.check_tv_sure);
        assertTrue(again.isFinishing());
        // The default "x" would come back for a missing key, so "" shows the key was kept and
        // emptied.
        assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "loanMoney", "x"));
        assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "loanRecordId", "x"));
        // The reload after the drop stores step "1".
        Screens.await(() -> "1".equals(SpUtils.getString(RuntimeEnvironment.getApplication(), "step", "")));
    }

    /** At step 0 (nothing filled in yet), continuing from the detail opens personal info. */
    @Test
    public void theDetailContinuesAtTheFirstStep() {
        SignedInUser.register(PHONE, "abc12345");
        // The same saved application as in anUnfinishedApplicationIsResumedOrCancelled.
        backend().saveLoan(backend().userByPhone(PHONE), 1, "1000", "22", "14", 1);
        MainActivity main = (MainActivity) Screens.launch();
        Screens.tap(child(main, ComeBackFragment.class).getView(), R.id.come_back_detail);
        Activity detail = Screens.follow(main);
        Screens.tap(detail, R.id.new_loan_con);
        assertEquals(PersonalInfoActivity.class.getName(), started(detail));
    }

    /**
     * An approved loan is signed on the contract screen; back on the home tab the reload in
     * the same kind of state keeps the progress screen and refreshes it.
     */
    @Test
    public void anApprovedLoanIsSigned() {
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        // Approval puts the loan in the state awaiting signing, shown as 待签约.
        backend().approve(id);
        MainActivity main = (MainActivity) Screens.launch();
        LoanPlanFragment plan = child(main, LoanPlanFragment.class);
        Screens.await(() -> text(plan.getView(), R.id.tv_borrow_status).equals("待签约"));
        assertEquals("签约", text(plan.getView(), R.id.bt_loan));

        Screens.tap(plan.getView(), R.id.bt_loan);
        Activity contract = Screens.follow(main);
        assertTrue(contract instanceof SignContractActivity);
        Screens.tap(contract, R.id.bt_sign);
        Screens.await(() -> text(plan.getView(), R.id.tv_borrow_status).equals("待放款"));
        // assertSame shows the reload refreshed the same LoanPlanFragment rather than replacing
        // it.
        assertSame(plan, child(main, LoanPlanFragment.class));
        // After signing, the backend reports status 20.
        assertEquals(20, home().get("status").getAsInt());
    }

    /** Before signing, the payout card is switched, or the signing is cancelled. */
    @Test
    public void anApprovedLoanSwitchesItsCardOrCancelsTheSigning() {
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        backend().approve(id);
        // A second bound card gives the card dialog something to switch to.
        String otherCard = "6222020000000000018";
        backend().youdunBindCard(backend().userByPhone(PHONE), otherCard, "张三", "110101199001011234", PHONE);
        MainActivity main = (MainActivity) Screens.launch();
        View plan = child(main, LoanPlanFragment.class).getView();
        Screens.await(() -> text(plan, R.id.tv_bank_number).equals(StandInLoan.CARD));

        Screens.tap(plan, R.id.iv_option_bank);
        Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getChildCount() == 3);
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        cards.getChildAt(1).findViewById(R.id.rl_item_normal).performClick();
        Screens.await(() -> text(plan, R.id.tv_bank_number).equals(otherCard));
        assertEquals("绑卡切换成功", ShadowToast.getTextOfLatestToast());

        Screens.tap(plan, R.id.bt_cancel_loan);
        assertEquals("确定要取消签约？", Screens.tip());
        Screens.tapInDialog(R.id.check_tv_sure);
        child(main, LoanFragment.class);
        // Cancelling the signing leaves status 11, and the tab goes back to LoanFragment.
        assertEquals(11, home().get("status").getAsInt());
    }

    /** The server's refusal of an application is shown in the tip dialog. */
    @Test
    public void aRefusedApplicationShowsTheReason() {
        SignedInUser user = SignedInUser.register(PHONE, "abc12345");
        MainActivity main = (MainActivity) Screens.launch();
        View loan = child(main, LoanFragment.class).getView();
        Screens.await(() -> ((RadioGroup) loan.findViewById(R.id.rg_term_container)).getChildCount() == 3);
        ((RadioGroup) loan.findViewById(R.id.rg_term_container)).getChildAt(0).performClick();
        // The loan is submitted after the tab has loaded with none, so the tab still offers to
        // apply and the server refuses the application.
        StandInLoan.submitted(user);
        Screens.tap(loan, R.id.new_loan_bt);
        Screens.await(() -> "您有一笔借款正在进行中".equals(Screens.tip()));
    }

    /** The other home page shows the state and opens the loan-flow host, which picks the child. */
    @Test
    public void theOtherHomePageOpensTheLoanFlow() {
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        backend().approve(id);
        MainActivity main = (MainActivity) Screens.launch();
        child(main, LoanPlanFragment.class);
        // Nothing in the app places NewHomeFragment (README): here it is laid over the tabs.
        NewHomeFragment page = NewHomeFragment.newInstance(null);
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_tab_container, page).commitNow();
        RxBus.getInstance().post(new RefreshHomeEvent());
        Screens.await(() -> text(page.getView(), R.id.tv_loan_status).equals("(待签约)"));

        Screens.tap(page.getView(), R.id.bt_loan);
        LoanFlowActivity flow = (LoanFlowActivity) Screens.follow(main);
        // For an approved loan the flow host must show LoanPlanFragment with 待签约.
        Screens.await(() -> flow.getTopFragment() instanceof LoanPlanFragment
                && flow.getTopFragment().getView() != null
                && text(flow.getTopFragment().getView(), R.id.tv_borrow_status).equals("待签约"));
    }

    /** A paid-out loan is extended: options, the new date and fees, on to the delay page. */
    @Test
    public void aPaidOutLoanIsExtended() {
        SignedInUser user = SignedInUser.register(PHONE, "abc12345");
        String id = StandInLoan.disbursed(user);
        MainActivity main = (MainActivity) Screens.launch();
        View repay = child(main, RepayFragment.class).getView();
        // The tab's refund check opens the deduction dialog; once it is there, the next dialog is the delay's.
        Screens.await(() -> Screens.dialogWith(R.id.bt_initiative_repay) != null);
        Screens.tap(repay, R.id.bt_postpone);
        Activity postpone = Screens.follow(main);
        assertTrue(postpone instanceof PostponeActivity);
        View screen = Screens.view(postpone);
        Screens.await(() -> text(screen, R.id.rb_postpone_fourteen).equals("14天"));
        assertEquals("7天", text(screen, R.id.rb_postpone_seven));

        Screens.tap(postpone, R.id.rb_postpone_fourteen);
        // refundDate is in milliseconds. Fourteen days is 14 × 24 × 3600 × 1000 = 1,209,600,000
        // ms, and the 24L makes the sum a long.
        long refundDate = home().getAsJsonObject("refund").getAsJsonArray("refundDetails").get(0)
                .getAsJsonObject().get("refundDate").getAsLong();
        assertEquals(DateUtil.formatMillis(refundDate + 14 * 24L * 3600 * 1000, "yyyy-MM-dd"),
                text(screen, R.id.tv_repayment_date));
        // 57.00 plus 15.00 gives the 72.0 sent as totalMoney in the page URL below.
        assertEquals("57.00元", text(screen, R.id.tv_interest_money));
        assertEquals("15.00元", text(screen, R.id.tv_poundage_money));

        Screens.tap(postpone, R.id.bt_postpone);
        // The dialog's views are looked up under its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("展期天数: 14 天", text(dialog, R.id.tv_delay_time));
        Screens.tap(dialog, R.id.tv_confirm);
        // Confirming starts the page only after an asynchronous request, so this polls.
        Screens.await(() -> shadowOf(postpone).peekNextStartedActivity() != null);
        Activity page = Screens.follow(postpone);
        assertTrue(page instanceof CommonWebActivity);
        // The delay the confirm created is the first in the backend's "delays".
        String delayId = backend().dump().getAsJsonArray("delays").get(0).getAsJsonObject().get("delayId").getAsString();
        // The delay page gets the delay, loan, user, config id 2, 14 days and the 72.0 total as
        // query parameters.
        assertEquals(ApiUrls.getDelayIndexUrl() + "?delayId=" + delayId + "&loanRecordId=" + id + "&userId="
                        + user.userId + "&delayConfigId=2&dayNum=14&totalMoney=72.0",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The extension screen finishes once it has opened the page.
        assertTrue(postpone.isFinishing());
    }
}
