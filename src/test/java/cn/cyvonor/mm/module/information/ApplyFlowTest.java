/*
 * Drives each screen of the loan application flow under Robolectric and opens it the way the app
 * does: through a static start method, the hub's next button or the home fragment. Each test sets
 * the account's progress with signedIn(step), often creates an application with Applicant.draft(),
 * fills the screen through the Screens and Applicant helpers, and waits for asynchronous answers
 * with await. Navigation is checked with startedFrom, which yields the class name of what the
 * given activity started. Screens opened for a result are built by hand with
 * Robolectric.buildActivity, and their result is fed back with receiveResult. Saved progress is
 * read back with account(), whose "step" goes 0→1→2→3→4 across personal, carrier, company and
 * contacts.
 */
package cn.cyvonor.mm.module.information;

import static cn.cyvonor.mm.Screens.await;
import static cn.cyvonor.mm.Screens.tap;
import static cn.cyvonor.mm.Screens.type;
import static cn.cyvonor.mm.Screens.view;
import static cn.cyvonor.mm.module.information.Applicant.PHONE;
import static cn.cyvonor.mm.module.information.Applicant.account;
import static cn.cyvonor.mm.module.information.Applicant.app;
import static cn.cyvonor.mm.module.information.Applicant.backend;
import static cn.cyvonor.mm.module.information.Applicant.opened;
import static cn.cyvonor.mm.module.information.Applicant.pick;
import static cn.cyvonor.mm.module.information.Applicant.pickMonth;
import static cn.cyvonor.mm.module.information.Applicant.signedIn;
import static cn.cyvonor.mm.module.information.Applicant.startedFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.camera.CustomCameraActivity;
import cn.cyvonor.mm.module.camera.ShowPicture;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.home.borrow.LoanPlanFragment;
import cn.cyvonor.mm.module.information.authresult.AuthResultActivity;
import cn.cyvonor.mm.module.information.company.CompanyInfoActivity;
import cn.cyvonor.mm.module.information.contact.ContactInfoActivity;
import cn.cyvonor.mm.module.information.face.FaceRecognitionActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.information.loan.LoanPageActivity;
import cn.cyvonor.mm.module.information.operator.MobileOperatorAuthActivity;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.module.information.sesame.SesameAuthActivity;
import cn.cyvonor.mm.module.information.signing.SignContractActivity;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each screen of the application flow from its real starter, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFlowTest {

    /**
     * Casts the found view to TextView, so an id that is missing or names another widget type
     * fails the test with an exception rather than an assertion.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A status icon counts as done only when its drawable was inflated from the success resource,
     * which Robolectric's drawable shadow records; an icon set any other way reads as not done.
     */
    private static boolean done(View hub, int icon) {
        return shadowOf(((ImageView) hub.findViewById(icon)).getDrawable()).getCreatedFromResId()
                == R.drawable.icon_fast_loan_status_success;
    }

    /** The screen {@code from} started last (also for a result), shown as Android would. */
    private static Activity next(Activity from) {
        // startedFrom runs before Screens.follow so that both look at the same start made by from.
        startedFrom(from);
        return Screens.follow(from);
    }

    /** The screen {@code from} started last for a result. */
    private static IntentForResult forResult(Activity from) {
        startedFrom(from);
        // startActivityForResult also records the intent in the plain started-activity queue;
        // popping it there keeps later peeks on from from seeing this start.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** A photo for one slot of the photo screen: the camera, its preview, back with the picture. */
    private static void takePhoto(Activity photo, int slot) {
        // The result chain runs backwards: the preview's result goes to the camera first, because
        // the camera's own result code and intent are only read after it has handled the preview's
        // answer.
        tap(view(photo), slot);
        IntentForResult toCamera = forResult(photo);
        // The camera is built from the exact intent the photo screen sent, so extras such as the
        // slot survive the hand-built start.
        Activity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera.intent).setup().get();
        camera.findViewById(R.id.take_photo).performClick();
        IntentForResult toPreview = forResult(camera);
        Activity preview = Robolectric.buildActivity(ShowPicture.class, toPreview.intent).setup().get();
        preview.findViewById(R.id.rl_show_image_finish).performClick();
        shadowOf(camera).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());
        shadowOf(photo).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
        // Lets the work queued by the photo screen's result handling finish before the next slot
        // is tapped.
        Screens.idle();
    }

    @Test
    public void theHubShowsTheStepsDoneAndOpensTheNextOne() {
        // Step 2 means personal information and the carrier check are done; the hub must show
        // exactly those two as successful and leave company and contacts undone.
        signedIn(2);
        FastLoanActivity.start(app(), "0");
        Activity hub = opened();
        View v = view(hub);
        // The icons change only after the hub's progress request answers, so the first check waits
        // and the rest can be read at once.
        await(() -> done(v, R.id.iv_personal_status));
        assertTrue(done(v, R.id.iv_operator_status));
        assertTrue(!done(v, R.id.iv_company_status) && !done(v, R.id.iv_contact_status));

        // Tapping a later step out of order only shows the fill-in-order toast and starts nothing.
        tap(v, R.id.rl_fast_contact);
        assertEquals("请按步骤依次填写信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).peekNextStartedActivity());
        tap(v, R.id.bt_fast_next);
        Intent company = shadowOf(hub).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        // The company screen must be opened with sequence=true, the same flag the other tests pass
        // through each start method.
        assertTrue(company.getBooleanExtra("sequence", false));
    }

    @Test
    public void personalInformationIsCheckedSavedAndLeadsToTheCarrierCheck() {
        // Step 0 with a fresh form; fillPersonal makes the choices whose saved codes are checked
        // below (education 4 shown as 本科, maritalStatus 3).
        signedIn(0);
        Activity personal = Applicant.personalInfo();
        View form = view(personal);
        Applicant.fillPersonal(form, Applicant.ID, Applicant.CARD, PHONE);
        assertTrue(form.findViewById(R.id.bt_save_next).isEnabled());
        tap(form, R.id.bt_save_next);

        assertEquals(MobileOperatorAuthActivity.class.getName(), startedFrom(personal));
        // The save raises the server step from 0 to 1 before the carrier screen opens.
        assertEquals(1, account().get("step").getAsInt());
        assertEquals("本科", text(form, R.id.tv_education));
        assertEquals(4, account().get("education").getAsInt());
        assertEquals(3, account().get("maritalStatus").getAsInt());
    }

    @Test
    public void theCarrierCheckAsksForTheSmsCodeAndGoesOnToTheCompany() {
        signedIn(1);
        MobileOperatorAuthActivity.start(app(), true);
        Activity carrier = opened();
        View form = view(carrier);
        assertEquals(PHONE, text(form, R.id.tv_auth_phone));
        // The carrier name comes from an asynchronous lookup, so the password is typed only after
        // it has appeared.
        await(() -> "中国移动".equals(text(form, R.id.tv_auth_operator_name)));
        type(form, R.id.et_operator_service_password, "123456");
        tap(form, R.id.bt_save_next);

        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_mobile_code) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((TextView) sms.findViewById(R.id.et_mobile_code)).setText(backend().smsCode(PHONE, "operator"));
        sms.findViewById(R.id.bt_mobile_next).performClick();
        await(() -> "认证成功".equals(Screens.tip()));
        Screens.tapInDialog(R.id.check_tv_sure);

        // Confirming the success tip both finishes the carrier screen and starts the company
        // screen; it also sets the isOperator preference and moves the step to 2.
        assertTrue(carrier.isFinishing());
        assertEquals(CompanyInfoActivity.class.getName(), startedFrom(carrier));
        assertTrue(SpUtils.getBoolean(app(), "isOperator", false));
        assertEquals(2, account().get("step").getAsInt());
    }

    @Test
    public void companyDetailsAreSavedAndLeadToTheContacts() {
        signedIn(2);
        CompanyInfoActivity.start(app(), true);
        Activity company = opened();
        View form = view(company);
        type(form, R.id.et_company_name, "某公司");
        type(form, R.id.et_my_company_number_area, "021");
        type(form, R.id.et_company_phone_number, "12345678");
        tap(form, R.id.rl_company_city);
        // pick(1) on the city list saves companyAddress as 上海市.
        pick(1);
        type(form, R.id.et_company_detail_address, "某路1号");
        tap(form, R.id.rl_company_industry);
        // For industry and income the saved code is one above the pick argument: pick(7) saves
        // industry 8 and, below, pick(2) saves income 3, while duty saves its text (司机).
        pick(7);
        tap(form, R.id.rl_company_duty);
        pick(7);
        tap(form, R.id.rl_company_come_time);
        // The start-time picker chooses a month rather than a list entry, so it has its own
        // helper.
        pickMonth();
        tap(form, R.id.rl_company_income);
        pick(2);
        tap(form, R.id.bt_save_next);

        assertEquals(ContactInfoActivity.class.getName(), startedFrom(company));
        JsonObject saved = account();
        assertEquals(3, saved.get("step").getAsInt());
        assertEquals("上海市", saved.get("companyAddress").getAsString());
        assertEquals(8, saved.get("industry").getAsInt());
        assertEquals("司机", saved.get("occupation").getAsString());
        assertEquals(3, saved.get("income").getAsInt());
    }

    @Test
    public void contactsAreSavedAndTheApplicationGoesOnToTheLivenessCheck() {
        signedIn(3);
        // With a draft application the contacts screen goes on to the liveness check; without one
        // it goes to the loan page instead, as ApplyRulesTest shows.
        String id = Applicant.draft();
        ContactInfoActivity.start(app(), true);
        Activity contacts = opened();
        View form = view(contacts);
        type(form, R.id.et_kinsfolk_name, "李四");
        type(form, R.id.et_kinsfolk_phone, "13900000001");
        type(form, R.id.et_colleague_name, "王五");
        type(form, R.id.et_colleague_phone, "13900000002");
        tap(form, R.id.bt_save_next);

        assertEquals(FaceRecognitionActivity.class.getName(), startedFrom(contacts));
        // The liveness screen must receive the draft's id as loanRecordId.
        assertEquals(id, shadowOf(contacts).peekNextStartedActivity().getStringExtra("loanRecordId"));
        assertEquals(4, account().get("step").getAsInt());
    }

    @Test
    public void sesameAuthorisationEndsAtItsPageAndGoesOnWithThePagesAnswer() {
        signedIn(4);
        String id = Applicant.draft();
        // The zhimaAuther switch makes the sesame screen send its confirmation to a web page
        // instead of finishing on its own.
        StandInLoan.setSwitch("zhimaAuther", true);
        SesameAuthActivity.start(app(), true);
        Activity sesame = opened();
        View form = view(sesame);
        type(form, R.id.et_real_name, Applicant.NAME);
        type(form, R.id.et_id_no, Applicant.ID);
        tap(form, R.id.bt_confirm);

        // The page is opened for a result with CommonWebActivity.REQUEST_CODE; that code is what
        // lets the sesame screen recognise the answer.
        IntentForResult toPage = forResult(sesame);
        assertEquals(CommonWebActivity.REQUEST_CODE, toPage.requestCode);
        Activity page = Robolectric.buildActivity(CommonWebActivity.class, toPage.intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the backend's base URL plus the zhima page path with a ticket query
        // parameter.
        assertTrue(url, url.startsWith(TestNewLoanApplication.backend().baseUrl() + "/h5/zhima?ticket="));
        // Robolectric's WebView loads nothing, so the page-finished callback is invoked by hand to
        // let the page screen act as if the page had loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        tap(view(page), R.id.iv_title_left);
        // The back arrow sets the page screen's result, which is handed back to the sesame screen
        // under the same intent.
        shadowOf(sesame).receiveResult(toPage.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        assertEquals(FaceRecognitionActivity.class.getName(), startedFrom(sesame));
        assertEquals(id, shadowOf(sesame).peekNextStartedActivity().getStringExtra("loanRecordId"));
    }

    @Test
    public void aFailedLivenessCheckOffersManualReviewByIdPhotos() {
        signedIn(4);
        String id = Applicant.draft();
        // phoneHasAContact gives the device a contact entry, which these tests always set up
        // before the liveness check.
        Applicant.phoneHasAContact();
        FaceRecognitionActivity.start(app(), id);
        Activity face = opened();
        View v = view(face);
        tap(v, R.id.bt_restart);
        // The manual-review threshold comes from the switch config, which answers apart from the check.
        await(() -> "重新验证".equals(text(v, R.id.bt_restart))
                && ReflectionHelpers.<Integer>getField(face, "manualReviewStart") > 0);
        // The first check fails with the unavailable toast and relabels the button; the second tap
        // then offers manual review instead of retrying.
        assertEquals("活体检测不可用", ShadowToast.getTextOfLatestToast());
        tap(v, R.id.bt_restart);
        assertEquals("您的活体检测已经失败，是否转入人工审核。人工审核放款速度会放慢", Screens.tip());
        Screens.tapInDialog(R.id.check_tv_sure);

        assertEquals(PhotoAuthorizationActivity.class.getName(), startedFrom(face));
        // Accepting manual review opens the photo screen and closes the liveness screen.
        assertTrue(face.isFinishing());
    }

    @Test
    public void idPhotosAreTakenUploadedAndSubmittedAndTheFlowsScreensClose() {
        signedIn(4);
        Applicant.draft();
        FastLoanActivity.start(app(), "4");
        Activity hub = opened();
        // The hub, personal and contacts screens are opened first only so the test can check that
        // a successful submit closes them too.
        PersonalInfoActivity.start(app(), true);
        Activity personal = opened();
        ContactInfoActivity.start(app(), true);
        Activity contacts = opened();
        // Camera permission is granted before the photo screen starts, so tapping a slot goes
        // straight to the camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        PhotoAuthorizationActivity.start(app());
        Activity photo = opened();
        takePhoto(photo, R.id.iv_photo_front);
        takePhoto(photo, R.id.iv_photo_reverse);
        takePhoto(photo, R.id.iv_photo_holding);
        // Submit becomes enabled only after all three slots have a photo and their uploads have
        // answered.
        await(() -> photo.findViewById(R.id.bt_photo_submit).isEnabled());
        tap(view(photo), R.id.bt_photo_submit);

        assertEquals(AuthResultActivity.class.getName(), startedFrom(photo));
        assertTrue(photo.isFinishing() && contacts.isFinishing() && hub.isFinishing() && personal.isFinishing());
        // The third ID image is stored under a path starting with face/.
        assertTrue(account().get("idcardImage3").getAsString().startsWith("face/"));
    }

    @Test
    public void theLoanPageShowsAmountTermPurposeAndFeesAndSavesTheApplication() {
        signedIn(4);
        FastLoanActivity.start(app(), "4");
        Activity hub = opened();
        // The step is waited for in preferences so that the next button acts on step 4 as loaded
        // from the server.
        await(() -> "4".equals(SpUtils.getString(app(), "step", "")));
        tap(view(hub), R.id.bt_fast_next);
        Activity loan = next(hub);
        assertTrue(loan instanceof LoanPageActivity);
        View v = view(loan);
        await(() -> "2000元".equals(text(v, R.id.tv_loan_money)) && "日常消费".equals(text(v, R.id.tv_loan_use)));
        RadioGroup terms = v.findViewById(R.id.rg_term_container);
        assertEquals("14天", ((TextView) terms.getChildAt(0)).getText().toString());
        terms.getChildAt(0).performClick();
        // The fees appear only after a term is chosen; startsWith ignores whatever unit or
        // decimals follow each number.
        await(() -> text(v, R.id.tv_total_money).startsWith("2074"));
        assertTrue(text(v, R.id.tv_service_cost).startsWith("160"));
        assertTrue(text(v, R.id.tv_interest).startsWith("14"));
        tap(v, R.id.new_loan_bt);

        assertEquals(FaceRecognitionActivity.class.getName(), startedFrom(loan));
        // The loan page saves the new application's id in preferences and passes the same id to
        // the liveness screen.
        String id = SpUtils.getString(app(), "loanRecordId", "");
        assertEquals(id, shadowOf(loan).peekNextStartedActivity().getStringExtra("loanRecordId"));
        // Saving from the loan page leaves the application at status 0, not submitted; the result
        // screen is what submits it (status 1 below).
        assertEquals(0, Applicant.loanStatus());
    }

    @Test
    public void theResultScreenSubmitsTheApplicationAndTheHomeShowsItsProgress() {
        signedIn(4);
        Applicant.draft();
        // The main screen is launched first so that its home fragment exists to show the progress
        // after the result screen closes.
        Activity main = Screens.launch();
        AuthResultActivity.start(app());
        Activity result = opened();
        View v = view(result);
        // Both texts come from asynchronous answers: the submission result and the approval hours.
        await(() -> "申请成功".equals(text(v, R.id.tv_submit_result))
                && "周一至周日 9:00-21:00".equals(text(v, R.id.tv_approval_time)));
        assertEquals("申请已提交，请等待审核", text(v, R.id.tv_submit_message));
        assertEquals(1, Applicant.loanStatus());

        // The progress button closes the result screen, and the home fragment then switches its
        // top child to the loan plan.
        tap(v, R.id.bt_loan_progress);
        assertTrue(result.isFinishing());
        HomeFragment home = ((MainActivity) main).findFragment(HomeFragment.class);
        await(() -> home.getTopChildFragment() instanceof LoanPlanFragment);
    }

    @Test
    public void anApprovedLoansContractIsShownAndSigned() {
        signedIn(4);
        String id = Applicant.draft();
        // The application is submitted and approved straight on the backend, so only the contract
        // screen's own behaviour is tested.
        backend().submit(backend().userByPhone(PHONE), id, "");
        backend().approve(id);
        HomeFragment home = ((MainActivity) Screens.launch()).findFragment(HomeFragment.class);
        // An approved, unsigned loan shows the cancel button on the loan plan; after signing the
        // same button must disappear.
        await(() -> home.getTopChildFragment() instanceof LoanPlanFragment
                && home.getTopChildFragment().getView().findViewById(R.id.bt_cancel_loan).isShown());
        SignContractActivity.start(app(), id, "0", false);
        Activity contract = opened();
        // The contract page is the loan agreement URL with the loan record id as its only query
        // parameter.
        assertEquals(ApiUrls.getLoanAgreementUrl() + "?loanRecordId=" + id,
                shadowOf((WebView) contract.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(view(contract), R.id.bt_sign);

        await(contract::isFinishing);
        // Signing moves the application to status 20.
        assertEquals(20, Applicant.loanStatus());
        await(() -> !home.getTopChildFragment().getView().findViewById(R.id.bt_cancel_loan).isShown());
    }
}
