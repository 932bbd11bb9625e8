/*
 * Connects RepayActivity's annotated fields to the views under a root view and routes clicks on
 * the title-left, postpone and other-repay views to onViewClicked through debouncing listeners.
 * The one-argument constructor uses the activity window's decor view as root. unbind nulls every
 * field, removes the three listeners and may run only once.
 */
package cn.cyvonor.mm.module.home.repay;

import android.support.annotation.CallSuper;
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

public class RepayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private RepayActivity target;

  /**
   * The three clicked views are kept so unbind can detach their listeners.
   */
  private View titleLeftView;

  private View postponeView;

  private View repayOtherView;

  @UiThread
  public RepayActivity_ViewBinding(RepayActivity target) {
    // The activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepayActivity_ViewBinding(final RepayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    // castView throws if the found view is not the expected type.
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    titleLeftView = view;
    // DebouncingOnClickListener keeps its enabled flag in a static field, so a click on one bound
    // view briefly blocks clicks on the others as well.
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
    postponeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // bt_repay_other has no field in the activity, only a click handler, so just the view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.bt_repay_other, "method 'onViewClicked'");
    repayOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RepayActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners breaks the views' references back to the activity through the
    // anonymous listeners.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    postponeView.setOnClickListener(null);
    postponeView = null;
    repayOtherView.setOnClickListener(null);
    repayOtherView = null;
  }
}
