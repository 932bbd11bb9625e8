/*
 * Checks where SplashActivity sends the user. With no "appLogin" preference it goes to
 * LoginActivity; with "appLogin" set true it goes to MainActivity, whose BottomBar has three tabs.
 * launchNext builds the splash and takes its next started intent. It checks that the splash
 * finishes, then builds the activity named in that intent.
 */
package cn.cyvonor.mm.module.common.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.widget.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private Activity launchNext() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        try {
            // Loading the class named in the intent lets one helper build whichever screen the
            // splash chose.
            Activity shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Runs work posted during setup, so views the screen shows only later are in place
            // before the test checks them.
            shadowOf(Looper.getMainLooper()).idle();
            return shown;
        } catch (ClassNotFoundException e) {
            // Wrapping keeps the tests free of a throws clause, and an unknown class still fails
            // the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewUserLandsOnTheLoginScreen() {
        Activity shown = launchNext();
        assertTrue(shown instanceof LoginActivity);
        assertTrue(shown.findViewById(R.id.bt_login_login).isShown());
    }

    @Test
    public void aLoggedInUserLandsOnTheMainTabs() {
        // Set before launchNext builds the splash, since the splash has already chosen its next
        // screen once setup returns.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "appLogin", true);
        Activity shown = launchNext();
        assertTrue(shown instanceof MainActivity);
        assertEquals(3, ((BottomBar) shown.findViewById(R.id.bottomBar)).getChildCount());
    }
}
