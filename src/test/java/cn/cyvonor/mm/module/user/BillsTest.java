/*
 * Tests the bill list and a bill's detail screen under Robolectric. Each test first puts loans
 * into chosen states on the backend's LoanState. It then opens the list from the 我的 tab through
 * openBills, which waits until the expected rows or the empty view appear. State is changed before
 * each openBills call so that the newly opened list reflects it. The tests check the rows and the
 * detail figures, the contract link, a running bill's return to the home tab, the empty view, and
 * a rejected bill that opens nothing.
 */
package cn.cyvonor.mm.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.information.signing.SignContractActivity;
import cn.cyvonor.mm.widget.BottomBar;

import cn.cyvonor.server.LoanState;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My bills and a bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * The backend's LoanState, changed directly by the tests to give loans the states they need.
     */
    private final LoanState state = TestNewLoanApplication.backend().state();
    /**
     * JUnit builds a new instance for each test, so every test starts signed in as this freshly
     * registered account.
     */
    private final SignedInUser user = SignedInUser.register("13800138040", "secret1");
    private MainActivity main;
    private Activity bills;

    /** 我的 → 我的账单, once the rows are there. */
    private RecyclerView openBills(int rows) {
        // The tab is launched only once per test; a second openBills call reuses this
        // MainActivity.
        if (main == null) {
            main = UserScreens.openMyTab();
        }
        Screens.tap(main, R.id.rl_my_bills);
        // Overwritten on every call, so checks after a second call read the newest list.
        bills = Screens.follow(main);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        // Zero rows waits for the empty view rather than a child count of zero, because a list
        // that has not loaded yet also has no children.
        Screens.await(() -> rows == 0 ? bills.findViewById(R.id.ll_empty_view).isShown() : list.getChildCount() == rows);
        return list;
    }

    @Test
    public void aRepaidBillOpensItsDetailAndARunningOneGoesBackToTheHomeTab() {
        // The first loan is disbursed and then repaid, and the second stays disbursed, which gives
        // one 已还清 row and one 待还款 row.
        state.repaid(StandInLoan.disbursed(user));
        StandInLoan.disbursed(user);
        RecyclerView rows = openBills(2);
        // The same pattern as the screens use; loans made during the test carry today's date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(UserScreens.shows(bills, "待还款"));
        assertTrue(UserScreens.shows(bills, "已还清"));
        assertTrue(UserScreens.shows(bills, today));
        assertTrue(UserScreens.shows(bills, "1000.00"));

        // Here row 1 is the repaid bill and row 0 the running one, as the detail figures and the
        // later tap show.
        rows.getChildAt(1).performClick();
        Activity detail = Screens.follow(bills);
        // The detail loads asynchronously, so this text is awaited before any field is read.
        Screens.await(() -> UserScreens.shows(detail, "30.00"));
        assertEquals("1000.00", UserScreens.text(detail, R.id.tv_loan_price));
        assertEquals("1000.00", UserScreens.text(detail, R.id.tv_already_repayment_money));
        assertEquals("7.00", UserScreens.text(detail, R.id.tv_already_repayment_interest));
        assertEquals("0.00", UserScreens.text(detail, R.id.tv_late_fee));
        // The contract runs from today to 14 days later, since 14 * 24 * 3600 * 1000L is
        // 1,209,600,000 ms added to the current time.
        assertEquals(today + "至" + new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(System.currentTimeMillis() + 14 * 24 * 3600 * 1000L)),
                UserScreens.text(detail, R.id.tv_contract_date));
        Screens.tap(detail, R.id.tv_loan_contract);
        // Only the started intent is read; the contract screen itself is not run.
        assertEquals(SignContractActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(0).performClick();
        // Lets the click's effects land before the list and bottom bar are checked.
        Screens.idle();
        assertTrue(bills.isFinishing());
        // Child 0 of the bottom bar is the home tab, selected once the running bill sends the user
        // back.
        assertTrue(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(0).isSelected());
    }

    @Test
    public void noBillsShowTheEmptyViewAndARejectedOneOpensNothing() {
        openBills(0);
        // With no bills, the refresh layout is hidden along with the list.
        assertFalse(bills.findViewById(R.id.swipe_refresh).isShown());

        // The rejected loan becomes the single row that openBills waits for next.
        state.reject(StandInLoan.submitted(user), "资料不全", 0, 0);
        RecyclerView rows = openBills(1);
        assertTrue(UserScreens.shows(bills, "拒绝"));
        rows.getChildAt(0).performClick();
        Screens.idle();
        assertFalse(bills.isFinishing());
        // A rejected row neither closes the list nor starts any screen.
        assertNull(shadowOf(bills).getNextStartedActivity());
    }
}
