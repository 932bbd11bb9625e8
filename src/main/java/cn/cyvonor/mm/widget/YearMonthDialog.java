package cn.cyvonor.mm.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

/**
 * A DatePickerDialog with year and month spinners only (the day spinner is hidden; the listener
 * still gets the day it was opened with). Cancelling, by its button or by back, calls the
 * {@link CancelCallback}.
 */
public class YearMonthDialog extends DatePickerDialog {

    public YearMonthDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        // The Holo theme gives the spinner form of the picker, whose day column can be hidden.
        super(context, AlertDialog.THEME_HOLO_LIGHT, listener, year, month, day);
        getDatePicker().setCalendarViewShown(false);
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View dayView = dayId == 0 ? null : getDatePicker().findViewById(dayId);
        if (dayView != null) {
            dayView.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(final CancelCallback callback) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public interface CancelCallback {
        void onCancel();
    }
}
