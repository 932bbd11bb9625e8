// Stand-in for SVProgressHUD (com.bigkoo:svprogresshud), which no registry serves: a status text
// laid over the activity's content while it shows.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SVProgressHUD {
    private final Context context;
    private TextView statusView;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return statusView != null && statusView.getParent() != null;
    }

    /**
     * This stub shows only the text, with no spinning progress image such as SVProgressHUD draws.
     */
    public void showWithStatus(String status) {
        if (statusView == null) {
            statusView = new TextView(context);
            statusView.setTextColor(Color.WHITE);
            statusView.setBackgroundColor(0xCC333333);
            statusView.setPadding(40, 30, 40, 30);
        }
        statusView.setText(status);
        if (!isShowing() && context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(statusView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
    }
}
