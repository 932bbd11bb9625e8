/*
 * Drives the re-loan form reached from the home tab's re-loan button, against the test backend.
 * The test reads the form's defaults, picks an amount from the amount dialog and checks that
 * applying without a chosen term shows a progress dialog and goes nowhere. It then chooses the
 * 14-day term and checks the backend's fees. Finally it checks that the updated application is
 * saved on the backend and in shared preferences and that the flow moves on to personal
 * information.
 */
package cn.cyvonor.mm.module.home.reloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The re-loan screen, opened from the home tab's re-loan button. */
@RunWith(RobolectricTestRunner.class)
public class ReLoanScreenTest {
    private static final String PHONE = "13800000012";

    /**
     * Resets the event bus before each test so that screens from another test receive none of this
     * one's events.
     */
    @Before
    public void freshBus() {
        RxBus.getInstance().resetInstance();
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The job: amount and term, the fees the stand-in works out, an application refused until a
     * term is chosen, then saved, kept on the device and on to the personal information.
     */
    @Test
    public void aUserPicksAmountAndTermSeesTheFeesAndApplies() {
        // Only a registered user with no application; the form's defaults come from the backend.
        SignedInUser.register(PHONE, "abc12345");
        MainActivity main = (MainActivity) Screens.launch();
        final HomeFragment home = main.findFragment(HomeFragment.class);
        // The re-loan button lives in the home fragment's own view, so it is tapped once any child
        // has loaded.
        Screens.await(() -> home.getTopChildFragment() != null);
        Screens.tap(home.getView(), R.id.bt_reloan);
        Screens.await(() -> home.getTopChildFragment() instanceof ReLoanFragment
                && home.getTopChildFragment().getView() != null);
        View reloan = home.getTopChildFragment().getView();
        RadioGroup terms = reloan.findViewById(R.id.rg_term_container);
        // The backend answers asynchronously with the default amount of 2000 and three terms.
        Screens.await(() -> text(reloan, R.id.tv_loan_money).equals("2000元") && terms.getChildCount() == 3);
        // With no term chosen yet, the service fee reads zero.
        assertEquals("放款服务费:0.00元", text(reloan, R.id.tv_service_cost));

        Screens.tap(reloan, R.id.rl_loan_money);
        ListView amounts = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Item 1 of the amount list is 1000; the form updates at once without waiting.
        amounts.performItemClick(amounts.getAdapter().getView(1, null, amounts), 1, 1);
        assertEquals("1000元", text(reloan, R.id.tv_loan_money));
        assertEquals("14天", ((TextView) terms.getChildAt(1)).getText().toString());

        Screens.tap(reloan, R.id.bt_one_key_apply);
        final Dialog applying = ShadowDialog.getLatestDialog();
        assertEquals(ProgressDialog.class, applying.getClass());
        // Applying with no term chosen only shows and closes a progress dialog; the assertNull
        // below proves no screen was started.
        Screens.await(() -> !applying.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Child 1 is the 14-day term; choosing it makes the backend work out the total, fee and
        // interest.
        terms.getChildAt(1).performClick();
        Screens.await(() -> text(reloan, R.id.tv_total_money).equals("到期应还: 1037.00元"));
        assertEquals("放款服务费:80.00元", text(reloan, R.id.tv_service_cost));
        assertEquals("利息:7.00元", text(reloan, R.id.tv_interest));

        // Saving the updated application moves on to the personal-information screen.
        Screens.tap(reloan, R.id.bt_update_apply);
        Screens.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PersonalInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The backend's current loan must hold the chosen 1000 and 14 days.
        JsonObject loan = TestNewLoanApplication.backend().state()
                .home(TestNewLoanApplication.backend().state().userByPhone(PHONE)).getAsJsonObject("loan");
        assertEquals(1000, loan.get("applyAmount").getAsInt());
        assertEquals(14, loan.get("duration").getAsInt());
        // The saved record id and amount are kept on the device for the later information steps.
        assertEquals(loan.get("loanRecordId").getAsString(),
                SpUtils.getString(RuntimeEnvironment.getApplication(), "loanRecordId", ""));
        assertEquals("1000", SpUtils.getString(RuntimeEnvironment.getApplication(), "loanMoney", ""));
    }
}
