/*
 * Tests the rules the application screens enforce and their other branches: validation toasts,
 * switch-driven alternatives, cancelling, declined manual review and incomplete submissions. Each
 * test sets the progress with signedIn, feeds input that a check should refuse, and waits for the
 * expected toast or tip. It then asserts that nothing was started and that the server step or loan
 * status did not move. PayService keeps its paid flag in static state, so notPaid resets it after
 * every test.
 */
package cn.cyvonor.mm.module.information;

import static cn.cyvonor.mm.Screens.await;
import static cn.cyvonor.mm.Screens.tap;
import static cn.cyvonor.mm.Screens.tapInDialog;
import static cn.cyvonor.mm.Screens.tip;
import static cn.cyvonor.mm.Screens.type;
import static cn.cyvonor.mm.Screens.view;
import static cn.cyvonor.mm.module.information.Applicant.CARD;
import static cn.cyvonor.mm.module.information.Applicant.ID;
import static cn.cyvonor.mm.module.information.Applicant.PHONE;
import static cn.cyvonor.mm.module.information.Applicant.account;
import static cn.cyvonor.mm.module.information.Applicant.app;
import static cn.cyvonor.mm.module.information.Applicant.backend;
import static cn.cyvonor.mm.module.information.Applicant.opened;
import static cn.cyvonor.mm.module.information.Applicant.signedIn;
import static cn.cyvonor.mm.module.information.Applicant.startedFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.home.comeback.ComeBackFragment;
import cn.cyvonor.mm.module.information.authresult.AuthResultActivity;
import cn.cyvonor.mm.module.information.company.CompanyInfoActivity;
import cn.cyvonor.mm.module.information.contact.ContactInfoActivity;
import cn.cyvonor.mm.module.information.face.FaceRecognitionActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.information.loan.LoanPageActivity;
import cn.cyvonor.mm.module.information.operator.MobileOperatorAuthActivity;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.widget.BottomBar;

import com.yintong.secure.service.PayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The checks, branches and error paths the application flow's screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRulesTest {

    /**
     * Runs after every test so that a paid flag set by one test cannot let a later test's LianLian
     * binding pass.
     */
    @After
    public void notPaid() {
        PayService.setPaidForTest(false);
    }

    /**
     * Waits on the latest toast's text; each consecutive call in these tests expects a different
     * text, so a match means the new toast arrived.
     */
    private static void saveAndExpect(View form, String toast) {
        tap(form, R.id.bt_save_next);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void personalInformationNeedsAValidIdCardBankCardAndPhone() {
        signedIn(0);
        Activity personal = Applicant.personalInfo();
        View form = view(personal);
        // This first ID number is one the form refuses; it is replaced by the valid ID after the
        // first refusal.
        Applicant.fillPersonal(form, "110101199001011234", CARD, PHONE);
        // 已婚有子女 waits for the number of children; another status no longer does.
        tap(form, R.id.rl_marriage_status);
        // pick(0) is the marital status that also asks for the number of children, so save stays
        // disabled until another status is chosen.
        Applicant.pick(0);
        assertFalse(form.findViewById(R.id.bt_save_next).isEnabled());
        tap(form, R.id.rl_marriage_status);
        Applicant.pick(2);
        assertTrue(form.findViewById(R.id.bt_save_next).isEnabled());
        // The checks run in a fixed order, ID card, then bank card, then phone, and each message
        // appears only once the fields before it pass.
        saveAndExpect(form, "请输入正确的身份证号码");
        type(form, R.id.et_identity_card, ID);
        type(form, R.id.et_bank_card, "6222020000000000001");
        saveAndExpect(form, "请输入正确的银行卡号码");
        type(form, R.id.et_bank_card, CARD);
        type(form, R.id.et_bank_phone, "2380013800");
        saveAndExpect(form, "请输入正确的手机号码");

        // Refused saves start nothing and leave the server step at 0.
        assertNull(shadowOf(personal).peekNextStartedActivity());
        assertEquals(0, account().get("step").getAsInt());
    }

    @Test
    public void withTheFourElementSwitchOnTheCardIsBoundThroughLianLianPay() {
        signedIn(0);
        StandInLoan.setSwitch("lianlianFourElements", true);
        // Binding the PayService component returns the real service's binder, so the app's
        // bindService connects inside Robolectric.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PayService.class),
                Robolectric.setupService(PayService.class).onBind(null));
        PersonalInfoActivity.start(app(), true);
        Activity personal = opened();
        View form = view(personal);
        // With the four-element switch on, the bank phone row hides once the switch config has
        // answered, so the phone is left empty.
        await(() -> !form.findViewById(R.id.rl_bank_phone).isShown());
        Applicant.fillPersonal(form, ID, CARD, "");
        // Until the payment service reports paid, saving stops at its 未支付 toast and the step stays
        // 0.
        saveAndExpect(form, "未支付");
        assertEquals(0, account().get("step").getAsInt());

        PayService.setPaidForTest(true);
        tap(form, R.id.bt_save_next);
        assertEquals(MobileOperatorAuthActivity.class.getName(), startedFrom(personal));
        assertEquals(1, account().get("step").getAsInt());
    }

    @Test
    public void leavingPersonalInformationMidFlowReturnsToTheHomeTab() {
        signedIn(0);
        MainActivity main = (MainActivity) Screens.launch();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        Screens.idle();
        assertTrue(main.findFragment(HomeFragment.class).isHidden());
        PersonalInfoActivity.start(app(), true);
        Activity personal = opened();
        tap(view(personal), R.id.iv_title_left);

        assertTrue(personal.isFinishing());
        // Leaving the personal screen by its back arrow must show the home tab again.
        assertFalse(main.findFragment(HomeFragment.class).isHidden());
    }

    @Test
    public void theCarrierCheckNeedsTheServicePasswordAndShowsTheCarriersRefusal() {
        signedIn(1);
        MobileOperatorAuthActivity.start(app(), true);
        Activity carrier = opened();
        View form = view(carrier);
        // An empty password is refused locally; a short one reaches the carrier check and comes
        // back refused, and neither starts a screen.
        saveAndExpect(form, "请输入您的服务密码");
        type(form, R.id.et_operator_service_password, "12");
        saveAndExpect(form, "服务密码错误");

        assertNull(shadowOf(carrier).peekNextStartedActivity());
        assertEquals(1, account().get("step").getAsInt());
    }

    @Test
    public void contactsNeedValidDistinctPhonesAndWithoutAnApplicationLeadToTheLoanPage() {
        signedIn(3);
        ContactInfoActivity.start(app(), true);
        Activity contacts = opened();
        View form = view(contacts);
        type(form, R.id.et_kinsfolk_name, "李四");
        // Ten digits, one short, so the kin phone is refused.
        type(form, R.id.et_kinsfolk_phone, "1390000000");
        type(form, R.id.et_colleague_name, "王五");
        type(form, R.id.et_colleague_phone, "13900000002");
        saveAndExpect(form, "请输入正确的亲属号码");
        type(form, R.id.et_kinsfolk_phone, "13900000002");
        // After the format check, the two phones must differ, and a spouse name equal to the kin
        // name is refused as well.
        saveAndExpect(form, "亲属电话与同事电话不能相同");
        type(form, R.id.et_kinsfolk_phone, "13900000001");
        type(form, R.id.et_spouse_name, "李四");
        saveAndExpect(form, "配偶姓名与亲属姓名不能相同");
        assertEquals(3, account().get("step").getAsInt());

        // Clearing the spouse name lets the save go through; with no draft application the next
        // screen is the loan page.
        type(form, R.id.et_spouse_name, "");
        tap(form, R.id.bt_save_next);
        assertEquals(LoanPageActivity.class.getName(), startedFrom(contacts));
    }

    @Test
    public void theLoanDetailContinuesAfterTheCarrierCheckWithTheCompany() {
        signedIn(2);
        Applicant.draft();
        MainActivity main = (MainActivity) Screens.launch();
        HomeFragment home = main.findFragment(HomeFragment.class);
        // The home fragment shows its come-back child only after loading, and its view must exist
        // before the detail can be tapped.
        await(() -> home.getTopChildFragment() instanceof ComeBackFragment
                && home.getTopChildFragment().getView() != null);
        tap(home.getTopChildFragment().getView(), R.id.come_back_detail);
        Activity detail = Screens.follow(main);
        tap(view(detail), R.id.new_loan_con);

        // With step 2 the continue button resumes at the company screen, the first step not yet
        // done.
        assertEquals(CompanyInfoActivity.class.getName(), startedFrom(detail));
    }

    @Test
    public void cancellingFromTheHubDropsTheApplication() {
        signedIn(2);
        Applicant.draft();
        FastLoanActivity.start(app(), "2");
        Activity hub = opened();
        tap(view(hub), R.id.bt_fast_cancel);
        assertEquals("您确定要取消申请？", tip());
        tapInDialog(R.id.check_tv_sure);

        await(hub::isFinishing);
        // Confirming the cancel tip finishes the hub and clears the server's isContinue flag for
        // the user.
        assertFalse(backend().home(backend().userByPhone(PHONE)).get("isContinue").getAsBoolean());
    }

    @Test
    public void declinedManualReviewRetriesUntilTheLimitThenTheApplicationsScreensClose() {
        signedIn(4);
        String id = Applicant.draft();
        Applicant.phoneHasAContact();
        ContactInfoActivity.start(app(), true);
        Activity contacts = opened();
        FaceRecognitionActivity.start(app(), id);
        Activity face = opened();
        View v = view(face);
        // This first tap runs the first check; each loop pass then declines manual review once
        // after a failed check.
        tap(v, R.id.bt_restart);
        for (int failures = 1; failures < 3; failures++) {
            // The thresholds come from the switch config, which answers apart from the check.
            await(() -> "重新验证".equals(((TextView) v.findViewById(R.id.bt_restart)).getText().toString())
                    && ReflectionHelpers.<Integer>getField(face, "manualReviewStart") > 0);
            // The toast count is used instead of its text because each decline may show the same
            // message.
            int toasts = ShadowToast.shownToastCount();
            tap(v, R.id.bt_restart);
            tapInDialog(R.id.check_tv_cancel);
            await(() -> ShadowToast.shownToastCount() > toasts);
        }

        // After the loop's two declines the liveness and contacts screens are closing and no
        // screen was started.
        assertTrue(face.isFinishing());
        assertTrue(contacts.isFinishing());
        assertNull(shadowOf(face).peekNextStartedActivity());
    }

    @Test
    public void theLoanPageAsksForATermBeforeSaving() {
        signedIn(4);
        LoanPageActivity.start(app());
        Activity loan = opened();
        View v = view(loan);
        await(() -> "2000元".equals(((TextView) v.findViewById(R.id.tv_loan_money)).getText().toString()));
        tap(v, R.id.new_loan_bt);

        assertEquals("请选择借款期限", tip());
        assertNull(shadowOf(loan).peekNextStartedActivity());
        // Refusing to save leaves no application behind: status 0 and isContinue false.
        assertTrue(backend().home(backend().userByPhone(PHONE)).get("status").getAsInt() == 0
                && !backend().home(backend().userByPhone(PHONE)).get("isContinue").getAsBoolean());
    }

    @Test
    public void anIncompleteApplicationIsRefusedOnTheResultScreen() {
        signedIn(2);
        Applicant.draft();
        AuthResultActivity.start(app());
        View v = view(opened());
        // At step 2 the result screen submits, the server refuses, and the screen shows the
        // failure with the complete-your-details message.
        await(() -> "申请失败".equals(((TextView) v.findViewById(R.id.tv_submit_result)).getText().toString()));

        assertEquals("请先完善个人资料", ((TextView) v.findViewById(R.id.tv_submit_message)).getText().toString());
        // The refused submission leaves the loan status at 0.
        assertEquals(0, Applicant.loanStatus());
    }
}
