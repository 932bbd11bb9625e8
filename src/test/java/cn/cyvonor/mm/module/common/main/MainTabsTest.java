/*
 * Starts the app as the launcher does, handing SplashActivity's next intent to MainActivity, for a
 * user with one unread message on the backend. One test locks the account and checks three things:
 * the home tab shows LockAccountFragment, the new-message mark rises, and the update dialog's
 * button starts DownloadService with the apk URL. The other test reads the messages from the user
 * tab and checks that the mark drops after a pause and resume. NewLoanApplication.hasNewMessage is
 * static and RxBus is a single instance, so both outlive a test and are reset before each one.
 */
package cn.cyvonor.mm.module.common.main;

import static cn.cyvonor.mm.Screens.await;
import static cn.cyvonor.mm.Screens.follow;
import static cn.cyvonor.mm.Screens.tap;
import static cn.cyvonor.mm.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.config.ApiConfig;
import cn.cyvonor.mm.download.DownloadService;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.common.splash.SplashActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.home.lock.LockAccountFragment;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.widget.BottomBar;

import cn.cyvonor.server.LoanState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main tabs hand the loan state to 借款, set the new-message mark and offer updates. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static final String PHONE = "13800138030";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same backend serves the app under test, so changes made through it show up in the app's
     * next requests.
     */
    private final LoanState backend = TestNewLoanApplication.backend().state();

    /** What a new process starts with: no mark, no bus subscribers of earlier screens. */
    @Before
    public void freshProcess() {
        NewLoanApplication.hasNewMessage = false;
        RxBus.getInstance().resetInstance();
    }

    /** A logged-in user with an unread message. */
    private void signedInWithAMessage() {
        SignedInUser.register(PHONE, "secret1");
        backend.message(backend.userByPhone(PHONE), 1, "借款审核通过", "请尽快签约。");
    }

    /** The app started from the launcher. */
    private static ActivityController<MainActivity> start() {
        // The splash screen's next intent is passed on unchanged, so MainActivity gets whatever
        // extras the splash put in it.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void theMainTabsShowTheLoanStateTheMarkAndTheUpdate() {
        signedInWithAMessage();
        // With the account locked, the home tab puts LockAccountFragment on top.
        backend.lock(backend.userByPhone(PHONE), 4, 30);
        MainActivity main = start().get();

        HomeFragment home = main.findFragment(HomeFragment.class);
        // These three waits each poll on their own, so the lock screen, the mark and the update
        // dialog may appear in any order.
        await(() -> home.getTopChildFragment() instanceof LockAccountFragment);
        await(() -> NewLoanApplication.hasNewMessage);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_version_context);
        // The dialog shows the update text the backend supplies.
        assertEquals("修复已知问题", ((TextView) update).getText().toString());

        tapInDialog(R.id.bt_update_version);
        // The update button starts a service, not an activity, so it is read from the
        // application's started-service queue.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(ApiConfig.BASE_URL + "/res/apk/app.apk", download.getStringExtra("url"));
    }

    @Test
    public void readingTheMessagesClearsTheMarkOnReturn() {
        signedInWithAMessage();
        ActivityController<MainActivity> main = start();
        await(() -> NewLoanApplication.hasNewMessage);

        BottomBar bar = main.get().findViewById(R.id.bottomBar);
        // TAB_USER is the index of the user tab among the BottomBar's children.
        bar.getChildAt(MainActivity.TAB_USER).performClick();
        tap(main.get(), R.id.rl_message);
        follow(main.get());
        // Waits until reading the messages has stored a nonzero messageLastTime. Only then does
        // the resume ask for the count again.
        await(() -> SpUtils.getLong(app, "messageLastTime", 0L) > 0);
        // Pausing and resuming main is what makes it ask for the message count again.
        main.pause().resume();
        await(() -> !NewLoanApplication.hasNewMessage);
        // The count asked for on return answers later with no change to show: closing the app
        // drops that answer, which would otherwise clear the mark in the next test.
        main.pause().stop().destroy();
    }
}
