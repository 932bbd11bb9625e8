package cn.cyvonor.mm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.common.splash.SplashActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Test steps a user takes: start from the launcher, follow a started screen, wait, read dialogs. */
public final class Screens {

    private Screens() {
    }

    /**
     * The screen the launcher opens. The main screen checks the version on start; the stand-in's
     * newer one it offers is closed, as by a user who updates later, so no test meets it over its own dialogs.
     */
    public static Activity launch() {
        Activity shown = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (shown instanceof MainActivity) {
            await(() -> ReflectionHelpers.getField(shown, "versionsUrl") != null);
            Dialog update = dialogWith(R.id.iv_update_version_back);
            if (update != null) {
                update.findViewById(R.id.iv_update_version_back).performClick();
                idle();
            }
        }
        return shown;
    }

    /** Opens the screen that {@code from} started last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from, next);
        try {
            Activity shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads). A
     * condition that throws counts as not met yet.
     */
    public static void await(Callable<Boolean> condition) {
        Exception last = null;
        for (int i = 0; i < 1000; i++) {
            idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time", last);
    }

    /** Types into a view of a screen (or of one fragment's view). */
    public static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity screen, int id, String text) {
        type(view(screen), id, text);
    }

    public static void tap(Activity screen, int id) {
        tap(view(screen), id);
    }

    public static View view(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The latest dialog now showing that holds this view, or null (a screen may open one under another). */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The text of the app's tip dialog (DialogHelper) now showing, or null. */
    public static String tip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView content = dialog.findViewById(R.id.check_tv_content);
        return content == null ? null : content.getText().toString();
    }

    private static long lastDialogTap;

    /** Taps a button of the dialog now showing; DialogHelper ignores taps less than a second apart. */
    public static void tapInDialog(int id) {
        try {
            Thread.sleep(Math.max(0, lastDialogTap + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        lastDialogTap = System.currentTimeMillis();
        idle();
    }

    /** Reads the tip now showing and closes it with its button. */
    public static String closeTip() {
        String text = tip();
        tapInDialog(R.id.check_tv_sure);
        return text;
    }
}
