/*
 * Binds LockAccountFragment's views from the inflated layout and routes clicks on three of them to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each id in source and
 * keeps the clickable views so unbind can detach their listeners. unbind works once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package cn.cyvonor.mm.module.home.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class LockAccountFragment_ViewBinding implements Unbinder {
    private LockAccountFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewTitleRight;
    private View viewLockStatusText;
    private View viewCreditReport;

    @UiThread
    public LockAccountFragment_ViewBinding(final LockAccountFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws, and the quoted text names the field in
        // the message.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClicked'");
        target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        viewTitleRight = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
        target.mTvLockText = Utils.findRequiredViewAsType(source, R.id.tv_lock_text, "field 'mTvLockText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_lock_status_text, "field 'mBtLockStatusText' and method 'onViewClicked'");
        target.mBtLockStatusText = Utils.castView(view, R.id.bt_lock_status_text, "field 'mBtLockStatusText'", Button.class);
        viewLockStatusText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_credit_report, "field 'mBtCreditReport' and method 'onViewClicked'");
        target.mBtCreditReport = Utils.castView(view, R.id.bt_credit_report, "field 'mBtCreditReport'", Button.class);
        viewCreditReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls the field before clearing anything, so a repeated call sees null and throws.
        LockAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields lets the old view hierarchy be freed while the
        // fragment itself lives on.
        target.mTvTitleName = null;
        target.mIvTitleRight = null;
        target.mIvTitleLeft = null;
        target.mTvLockText = null;
        target.mBtLockStatusText = null;
        target.mIvNewMessageStatus = null;
        target.mBtCreditReport = null;

        // The anonymous listeners hold the fragment, so detaching them stops the views from
        // keeping it reachable.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewLockStatusText.setOnClickListener(null);
        viewLockStatusText = null;
        viewCreditReport.setOnClickListener(null);
        viewCreditReport = null;
    }
}
