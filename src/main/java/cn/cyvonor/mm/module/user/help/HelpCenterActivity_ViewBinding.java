/*
 * Binds HelpCenterActivity's view fields and click handlers to views found under a root view, and
 * unbind undoes both. The constructor looks up each required id, casts it to the field's type and
 * keeps the four clickable views so unbind can remove their listeners. Every click listener
 * forwards to onViewClicked, which switches on the clicked view's id. unbind can succeed only once
 * per binding.
 */
package cn.cyvonor.mm.module.user.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {

    private HelpCenterActivity target;

    private View viewHelpCenterOnline;

    private View viewHelpCenterCallPhone;

    private View viewHelpCenterQuestion;

    private View viewTitleLeft;

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity helpCenterActivity) {
        // Uses the window's decor view as the lookup root, so every id must be found somewhere in
        // the activity's view tree.
        this(helpCenterActivity, helpCenterActivity.getWindow().getDecorView());
    }


    @UiThread
    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name only feeds that error message.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_help_center_online, "field 'mIvHelpCenterOnline' and method 'onViewClicked'");
        target.mIvHelpCenterOnline = Utils.castView(view, R.id.iv_help_center_online, "field 'mIvHelpCenterOnline'", ImageView.class);
        this.viewHelpCenterOnline = view;
        // DebouncingOnClickListener runs doClick and then ignores further clicks on any debouncing
        // listener until the re-enable it posts to the main thread runs, so a fast double tap
        // fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_center_call_phone, "field 'mIvHelpCenterCallPhone' and method 'onViewClicked'");
        target.mIvHelpCenterCallPhone = Utils.castView(view, R.id.iv_help_center_call_phone, "field 'mIvHelpCenterCallPhone'", ImageView.class);
        this.viewHelpCenterCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_center_question, "field 'mIvHelpCenterQuestion' and method 'onViewClicked'");
        target.mIvHelpCenterQuestion = Utils.castView(view, R.id.iv_help_center_question, "field 'mIvHelpCenterQuestion'", ImageView.class);
        this.viewHelpCenterQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        target.mRlHelpCallPhone = Utils.findRequiredViewAsType(source, R.id.rl_help_call_phone, "field 'mRlHelpCallPhone'", RelativeLayout.class);
        target.mTvHelpCallPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_help_call_phone_hint, "field 'mTvHelpCallPhoneHint'", TextView.class);
        target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'mTvAuditTime'", TextView.class);
        // The back icon has a listener but no field, so the view is kept only for unbind to clear.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        this.viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a second unbind finds null and throws
        // IllegalStateException.
        HelpCenterActivity helpCenterActivity = this.target;
        if (helpCenterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            helpCenterActivity.mTvTitleName = null;
            helpCenterActivity.mIvHelpCenterOnline = null;
            helpCenterActivity.mIvHelpCenterCallPhone = null;
            helpCenterActivity.mIvHelpCenterQuestion = null;
            helpCenterActivity.mRlHelpCallPhone = null;
            helpCenterActivity.mTvHelpCallPhoneHint = null;
            helpCenterActivity.mTvAuditTime = null;
            // Listeners are removed because each anonymous listener holds the activity as target.
            this.viewHelpCenterOnline.setOnClickListener(null);
            this.viewHelpCenterOnline = null;
            this.viewHelpCenterCallPhone.setOnClickListener(null);
            this.viewHelpCenterCallPhone = null;
            this.viewHelpCenterQuestion.setOnClickListener(null);
            this.viewHelpCenterQuestion = null;
            this.viewTitleLeft.setOnClickListener(null);
            this.viewTitleLeft = null;
        }
    }
}
