/*
 * Shows short or long toasts through one Toast kept in a static field, so each new message
 * replaces the text of the current toast instead of queueing another. Only the first call creates
 * the toast, using its context and duration. Later calls just set the text and show it again, so
 * they keep that first duration. cancelToast hides the toast but keeps the instance for reuse.
 */
package cn.cyvonor.mm.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shared by every method and keeps the context passed on first creation.
     */
    private static Toast toast;

    public static void showToast(Context baseContext, CharSequence message) {
        if (baseContext != null) {
            if (null == toast) {
                // Concatenating with "" shows a null message as the text "null" instead of
                // failing.
                toast = Toast.makeText(baseContext, "" + message, Toast.LENGTH_SHORT);
            } else {
                toast.setText("" + message);
            }
            toast.show();
        }
    }

    /**
     * Unlike showToast, this does not check the context for null.
     */
    public static void showToastRes(Context baseContext, int message) {
        if (null == toast) {
            toast = Toast.makeText(baseContext, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showLongToast(Context baseContext, CharSequence message) {
        if (null == toast) {
            toast = Toast.makeText(baseContext, "" + message, Toast.LENGTH_LONG);
        } else {
            toast.setText("" + message);
        }
        toast.show();
    }

    public static void showLongToastText(Context baseContext, String message) {
        if (null == toast) {
            toast = Toast.makeText(baseContext, "" + message, Toast.LENGTH_LONG);
        } else {
            toast.setText("" + message);
        }
        toast.show();
    }

    /**
     * The duration takes effect only if this call creates the toast, and later calls reuse
     * whatever duration it was created with.
     */
    public static void showToastWithDuration(
            Context baseContext, CharSequence message, int duration) {
        if (null == toast) {
            toast = Toast.makeText(baseContext, "" + message, duration);
        } else {
            toast.setText("" + message);
        }
        toast.show();
    }

    public static void showToastResWithDuration(Context baseContext, int message, int duration) {
        if (null == toast) {
            toast = Toast.makeText(baseContext, message, duration);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (null != toast) {
            // The field is not cleared, so the next show call reuses the same cancelled instance.
            toast.cancel();
        }
    }
}
