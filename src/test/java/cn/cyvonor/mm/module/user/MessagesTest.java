/*
 * Tests the system messages list. openMessages registers the user and opens the tab once per test;
 * on each call it adds one server message per title, with the body title + "的内容", and then opens
 * the list. messagesOnServer reads the first user's messages from the backend dump to confirm what
 * the app changed on the server. The tests cover marking a message read by opening it, deleting
 * one, the empty view, a refused delete, and an offline opening that stops refreshing.
 */
package cn.cyvonor.mm.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.main.MainActivity;

import com.google.gson.JsonArray;

import cn.cyvonor.server.LoanState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** System messages: list, open (marked read) → detail, delete; offline, the list stops loading. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String PHONE = "13800138020";

    private final LoanState state = TestNewLoanApplication.backend().state();
    private MainActivity main;

    /** Messages sent to the user, then 我的 → 系统消息. */
    private Activity openMessages(String... titles) {
        if (main == null) {
            SignedInUser.register(PHONE, "secret1");
            main = UserScreens.openMyTab();
        }
        for (String title : titles) {
            // Messages are added before the tap so that the list loaded on opening already
            // contains them.
            state.message(state.userByPhone(PHONE), 1, title, title + "的内容");
        }
        Screens.tap(main, R.id.rl_message);
        return Screens.follow(main);
    }

    /**
     * Index 0 works because each test registers a single user.
     */
    private static JsonArray messagesOnServer() {
        return TestNewLoanApplication.backend().state().dump().getAsJsonArray("users").get(0)
                .getAsJsonObject().getAsJsonArray("messages");
    }

    @Test
    public void aMessageOpensAsReadAndADeletedOneLeavesTheList() {
        final Activity list = openMessages("借款审核通过", "放款成功");
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Row 0 is 放款成功, the message added last, as the detail check below shows.
        Screens.await(() -> rows.getChildCount() == 2);
        assertTrue(UserScreens.shows(list, "放款成功"));
        // The unread marker is visible before the message is opened.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_system_image_status).getVisibility());

        rows.getChildAt(0).performClick();
        // The detail screen starts only after an asynchronous step, so the intent is awaited
        // before following it.
        Screens.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity detail = Screens.follow(list);
        assertTrue(UserScreens.shows(detail, "放款成功"));
        assertTrue(UserScreens.shows(detail, "放款成功的内容"));
        // Opening the message set readMessage to 1 on the server.
        assertEquals(1, messagesOnServer().get(0).getAsJsonObject().get("readMessage").getAsInt());
        // The same row's unread marker is gone once the message has been read.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_system_image_status).getVisibility());

        // Row 1 is 借款审核通过; after the confirmed delete, only 放款成功 remains in the adapter and on the
        // server.
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        Screens.tapInDialog(R.id.check_tv_sure);
        Screens.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, messagesOnServer().size());
        assertEquals("放款成功", messagesOnServer().get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void noMessagesShowTheEmptyViewAndAFailedDeleteSaysSo() {
        // Called with no titles, so the server has no messages and the empty view shows.
        Activity empty = openMessages();
        Screens.await(() -> empty.findViewById(R.id.ll_empty_view).isShown());

        final Activity list = openMessages("借款审核通过");
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getChildCount() == 1);
        // The message is disposed of on the server first, so the app's delete that follows fails
        // and the row stays.
        state.disposeMessage(state.userByPhone(PHONE), 1, "2");
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Screens.tapInDialog(R.id.check_tv_sure);
        Screens.await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Clearing the active network makes the device look offline for the next opening, whose
        // toast is checked without waiting.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = openMessages();
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        // Offline, the refresh indicator must not be left spinning.
        assertFalse(((SwipeRefreshLayout) offline.findViewById(R.id.swipe_refresh)).isRefreshing());
    }
}
