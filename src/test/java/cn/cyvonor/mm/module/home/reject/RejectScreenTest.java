/*
 * Checks the rejection screen the home tab shows once the test backend has rejected a submitted
 * application. Each test registers a user, submits and rejects an application on the backend, then
 * launches the main screen and waits for the home tab to swap in its rejection child. Results
 * arrive asynchronously, so each read polls with Screens.await until the expected text or state
 * appears. The last two arguments to reject decide between a plain rejection with a reapply button
 * and a barred one with lock text, an unlock date, products and an optional credit-report button.
 */
package cn.cyvonor.mm.module.home.reject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.common.h5.CreditWebActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.home.loan.LoanFragment;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rejection screen the home tab shows for a rejected application. */
@RunWith(RobolectricTestRunner.class)
public class RejectScreenTest {
    private static final String PHONE = "13800000011";

    /** A new process has a new bus: no screen of an earlier test hears this one's events. */
    @Before
    public void freshBus() {
        RxBus.getInstance().resetInstance();
    }

    /**
     * Polls because the home tab replaces its top child only after its load answers; it returns
     * only a child of the asked type whose view exists, so callers can use getView() directly.
     */
    private static Fragment homeChild(MainActivity main, final Class<? extends Fragment> type) {
        final HomeFragment home = main.findFragment(HomeFragment.class);
        Screens.await(() -> type.isInstance(home.getTopChildFragment())
                && home.getTopChildFragment().getView() != null);
        return home.getTopChildFragment();
    }

    /**
     * The id must name a TextView in the screen, or the cast or lookup throws.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The job: the rejection, its reason, and applying again opens the new application. */
    @Test
    public void aRejectedUserSeesTheReasonAndAppliesAgain() {
        // The returned id is the loan record id, which the order-number row must show.
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        // The rejection is in place before launch, so the first home load already sees the
        // rejected state.
        TestNewLoanApplication.backend().state().reject(id, "资料不全", 0, 0);
        MainActivity main = (MainActivity) Screens.launch();
        View reject = homeChild(main, RejectFragment.class).getView();
        // The reason is the last text awaited; once it shows, the other rows are read without
        // waiting.
        Screens.await(() -> text(reject, R.id.tv_loan_reject_cause_message).equals("资料不全"));
        assertEquals("1000.00", text(reject, R.id.tv_reject_borrow_money));
        assertEquals("拒绝", text(reject, R.id.tv_borrow_status));
        assertEquals(id, text(reject, R.id.tv_borrow_oder_number));
        assertEquals("【1期】 14天 ", text(reject, R.id.tv_borrow_deadline));
        assertEquals("拒绝原因", text(reject, R.id.tv_loan_reject_cause_title));
        // No switch config is put in this test, so the credit-report button stays hidden.
        assertEquals(View.GONE, reject.findViewById(R.id.bt_credit_report).getVisibility());

        assertEquals("重新申请", text(reject, R.id.bt_next));
        // Reapplying swaps the home child to the loan form and stores "1" under "borrow" in shared
        // preferences.
        Screens.tap(reject, R.id.bt_next);
        homeChild(main, LoanFragment.class);
        assertEquals("1", SpUtils.getString(RuntimeEnvironment.getApplication(), "borrow", ""));
    }

    /**
     * A rejection that bars new applications for some days: the lock text with its days, the
     * unlock date on the disabled button, the recommended products and, when the switch config
     * allows it, the credit report.
     */
    @Test
    public void aBarredUserIsToldWhenToApplyAgainAndOfferedProductsAndTheCreditReport() {
        // creditReport true in the switch config is what makes the credit-report button show
        // below.
        StandInLoan.putConfig("switch.json", "{\"creditReport\": true, \"delayFlag\": true, \"payChoice\": false}");
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        // With 2 and 15 instead of 0 and 0, the application is barred: the lock message names 15
        // days and the button carries an unlock date.
        TestNewLoanApplication.backend().state().reject(id, "", 2, 15);
        MainActivity main = (MainActivity) Screens.launch();
        View reject = homeChild(main, RejectFragment.class).getView();
        // The lock texts, the switch, the products and the loan plan answer in any order.
        Screens.await(() -> reject.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) reject.findViewById(R.id.recycler_view)).getChildCount() == 2
                && text(reject, R.id.tv_loan_reject_cause_message).equals("很抱歉，您的资料未通过审核，请15天后重新申请")
                && reject.findViewById(R.id.bt_credit_report).isShown());
        // The expected button text is built from the backend's own unlockDate, formatted as
        // yyyy-MM-dd, so it does not depend on today's date.
        long unlock = TestNewLoanApplication.backend().state().process(
                TestNewLoanApplication.backend().state().userByPhone(PHONE), id).getAsJsonObject().get("unlockDate").getAsLong();
        assertEquals("请与" + DateUtil.formatMillis(unlock, "yyyy-MM-dd") + "日后重新申请借款", text(reject, R.id.bt_next));
        // While barred, the reapply button is disabled as well as relabelled.
        assertFalse(reject.findViewById(R.id.bt_next).isEnabled());

        RecyclerView products = reject.findViewById(R.id.recycler_view);
        assertEquals("示例产品乙", text(products.getChildAt(1), R.id.home_title));
        assertEquals("月利率0.6", text(products.getChildAt(1), R.id.home_yue_li_lv));
        // A product row opens the common web page on the backend's base URL plus /h5/myBorrow.
        products.getChildAt(1).findViewById(R.id.ll_reject_item).performClick();
        CommonWebActivity page = (CommonWebActivity) Screens.follow(main);
        assertEquals(TestNewLoanApplication.backend().baseUrl() + "/h5/myBorrow",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The credit-report button opens the credit web page on a fixed external URL.
        Screens.tap(reject, R.id.bt_credit_report);
        CreditWebActivity report = (CreditWebActivity) Screens.follow(main);
        assertEquals("https://m.tianxiaxinyong.com/cooperation/crp-op/index.html?sv=i&sp=w-a&channel=YOUR_CHANNEL_ID",
                shadowOf((WebView) report.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Lock texts and the switch that answer after the locked plan is shown still take effect. */
    @Test
    public void lockTextsAndTheSwitchAnsweringAfterALockedPlanAreApplied() {
        // The switch first answers false, so the button must be hidden when the late answer
        // arrives.
        StandInLoan.putConfig("switch.json", "{\"creditReport\": false}");
        String id = StandInLoan.submitted(SignedInUser.register(PHONE, "abc12345"));
        TestNewLoanApplication.backend().state().reject(id, "", 2, 15);
        Fragment tab = homeChild((MainActivity) Screens.launch(), RejectFragment.class);
        View reject = tab.getView();
        // A disabled button and a non-null lockTexts field mean the locked plan is shown and the
        // first lock texts have already answered.
        Screens.await(() -> !reject.findViewById(R.id.bt_next).isEnabled()
                && ReflectionHelpers.getField(tab, "lockTexts") != null);
        assertFalse(reject.findViewById(R.id.bt_credit_report).isShown());

        // The configs change only after that point, so the re-fetches below arrive later than the
        // locked plan.
        StandInLoan.putConfig("switch.json", "{\"creditReport\": true}");
        StandInLoan.putConfig("lock-text.json", "{\"2\": \"请#day#天后再来\"}");
        RejectPresenter presenter = ReflectionHelpers.getField(tab, "presenter");
        presenter.fetchCreditReport();
        // The lock text keyed "2", matching the 2 passed to reject, has #day# replaced by 15,
        // giving "请15天后再来".
        presenter.fetchLockInfo();
        Screens.await(() -> text(reject, R.id.tv_loan_reject_cause_message).equals("请15天后再来")
                && reject.findViewById(R.id.bt_credit_report).isShown());
    }
}
