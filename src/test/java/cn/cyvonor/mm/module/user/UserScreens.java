package cn.cyvonor.mm.module.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.widget.BottomBar;


/** Steps of the 我的 tab's tests. */
final class UserScreens {

    private UserScreens() {
    }

    /**
     * The signed-in user (SignedInUser) starts the app from the launcher and taps 我的, once the tab
     * shows their account (the answer that also keeps their name and ID number on the device).
     */
    static MainActivity openMyTab() {
        MainActivity main = (MainActivity) Screens.launch();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Screens.await(() -> !text(main, R.id.tv_user_phone).isEmpty());
        return main;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether a shown view of the screen has this text. */
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
