/*
 * Converts dp to whole pixels and reads the screen's pixel width and height, all from the display
 * metrics of the context's resources.
 */
package cn.cyvonor.mm.util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.5 gives 15.
     */
    public static int dpToPx(Context context, float dp) {
        // For a negative dp the cast truncates toward zero, so -10dp at density 1.5 gives -14, not
        // -15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
