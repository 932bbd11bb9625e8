/*
 * Connects RepayFragment's view fields and its onViewClicked handler to the inflated layout. The
 * constructor looks up each required id in the source view, casts it to the field's type and
 * assigns it. On four of the views it also installs a listener that forwards clicks to
 * onViewClicked. unbind clears the fields, removes those listeners and can run once.
 */
package cn.cyvonor.mm.module.home.repay;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.TipView;

/**
 * Works as the Unbinder that ButterKnife.bind returns for the fragment, which the fragment stores
 * and calls in onDestroyView.
 */
public class RepayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it to detect a second call.
     */
    private RepayFragment target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View viewTitleLeft;

    private View viewPostpone;

    private View viewTitleRight;

    private View viewRepayOther;

    @UiThread
    public RepayFragment_ViewBinding(final RepayFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and method if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
        target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
        viewTitleLeft = view;
        // ButterKnife's debouncing listener ignores a second click delivered in quick succession
        // before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
        target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
        target.mIvTrumpet = Utils.findRequiredViewAsType(source, R.id.iv_trumpet, "field 'mIvTrumpet'", ImageView.class);
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
        target.mTvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'mTvRepayDate'", TextView.class);
        target.mTvRepayRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_refundAmount, "field 'mTvRepayRefundAmount'", TextView.class);
        target.mTvRepayCapital = Utils.findRequiredViewAsType(source, R.id.tv_repay_capital, "field 'mTvRepayCapital'", TextView.class);
        target.mTvRepayInterest = Utils.findRequiredViewAsType(source, R.id.tv_repay_interest, "field 'mTvRepayInterest'", TextView.class);
        target.mTvRepayOverdue = Utils.findRequiredViewAsType(source, R.id.tv_repay_overdue, "field 'mTvRepayOverdue'", TextView.class);
        target.mBtRepay = Utils.findRequiredViewAsType(source, R.id.bt_repay, "field 'mBtRepay'", Button.class);
        view = Utils.findRequiredView(source, R.id.bt_postpone, "field 'mBtDelay' and method 'onViewClicked'");
        target.mBtDelay = Utils.castView(view, R.id.bt_postpone, "field 'mBtDelay'", Button.class);
        viewPostpone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The right title icon has no field and is looked up only to receive the click listener.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_repay_other, "method 'onViewClicked'");
        viewRepayOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        RepayFragment target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields makes later access to these views in the fragment fail instead of
        // reaching a destroyed layout.
        target.mIvTitleLeft = null;
        target.mTvTitleName = null;
        target.mIvNewMessageStatus = null;
        target.mIvTrumpet = null;
        target.mTipView = null;
        target.mTvRepayDate = null;
        target.mTvRepayRefundAmount = null;
        target.mTvRepayCapital = null;
        target.mTvRepayInterest = null;
        target.mTvRepayOverdue = null;
        target.mBtRepay = null;
        target.mBtDelay = null;

        // Removing the listeners drops the views' references to the fragment before the stored
        // views are released.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewPostpone.setOnClickListener(null);
        viewPostpone = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewRepayOther.setOnClickListener(null);
        viewRepayOther = null;
    }
}
