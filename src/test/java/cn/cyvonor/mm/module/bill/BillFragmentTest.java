/*
 * Hosts BillFragment in a bare AppCompatActivity and checks both outcomes of its load. With no
 * loans the empty view shows and swipe_refresh is gone; after one submitted loan the list holds
 * one row with its status and an amount of 1000.
 */
package cn.cyvonor.mm.module.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bill-list fragment lists the user's loans (loanRecord/query), or its empty view. Nothing
 * in the app shows it yet (README), so a plain screen hosts it here.
 */
@RunWith(RobolectricTestRunner.class)
public class BillFragmentTest {

    /**
     * Each call builds a new host and a new fragment, so every call loads afresh.
     */
    private static View show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillFragment bills = new BillFragment();
        // commitNow creates the fragment's view before returning, so getView is not null here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bills).commitNow();
        return bills.getView();
    }

    @Test
    public void theUsersLoansAreListedOrTheEmptyViewShown() {
        SignedInUser user = SignedInUser.register("13800138050", "secret1");
        final View empty = show();
        // The load is asynchronous, so this polls. isShown also needs every ancestor to be
        // visible.
        Screens.await(() -> empty.findViewById(R.id.ll_empty_view).isShown());
        assertEquals(View.GONE, empty.findViewById(R.id.swipe_refresh).getVisibility());

        // The loan is submitted after the first screen has loaded, so only the second screen sees
        // it.
        StandInLoan.submitted(user);
        View list = show();
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getChildCount() == 1);
        assertEquals("审批中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bills_status)).getText().toString());
        // startsWith, since the money text goes on past "1000".
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_bills_money)).getText().toString().startsWith("1000"));
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty_view).getVisibility());
    }
}
