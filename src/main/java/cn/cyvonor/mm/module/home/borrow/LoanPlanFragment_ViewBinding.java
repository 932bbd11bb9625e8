/*
 * Binds views from an inflated layout into LoanPlanFragment's fields. Clicks on five of them go to
 * target.onViewClicked: both title buttons, the loan and cancel buttons, and the bank option
 * image. The constructor looks up every id, casts it to the field's type and attaches debounced
 * listeners. unbind reverses that: it nulls the fields, detaches the listeners and clears target,
 * so a second unbind throws. The clickable views are also kept in this class's own fields, so
 * unbind can still reach them after the fragment's fields are cleared.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.TipView;

public class LoanPlanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the flag for whether the
   * bindings are still live.
   */
  private LoanPlanFragment target;

  /**
   * These five are held apart from the fragment's fields only so their click listeners can be
   * detached in unbind.
   */
  private View titleLeftView;
  private View titleRightView;
  private View loanView;
  private View cancelLoanView;
  private View optionBankView;

  @UiThread
  public LoanPlanFragment_ViewBinding(final LoanPlanFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first, so the same View can be cast into the
    // fragment's field, kept here, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid repeated taps reach onViewClicked once. All five listeners share that
    // method, which must tell the sources apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClicked'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", AppCompatImageButton.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
    target.mIvTrumpet = Utils.findRequiredViewAsType(source, R.id.iv_trumpet, "field 'mIvTrumpet'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mTvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'mTvBorrowMoney'", TextView.class);
    target.mTvObtainMoney = Utils.findRequiredViewAsType(source, R.id.tv_obtain_money, "field 'mTvObtainMoney'", TextView.class);
    target.mTvBorrowOderNumber = Utils.findRequiredViewAsType(source, R.id.tv_borrow_oder_number, "field 'mTvBorrowOderNumber'", TextView.class);
    target.mTvBorrowDate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_date, "field 'mTvBorrowDate'", TextView.class);
    target.mTvBorrowUsername = Utils.findRequiredViewAsType(source, R.id.tv_borrow_username, "field 'mTvBorrowUsername'", TextView.class);
    target.mTvBorrowDeadline = Utils.findRequiredViewAsType(source, R.id.tv_borrow_deadline, "field 'mTvBorrowDeadline'", TextView.class);
    target.mTvBorrowStatus = Utils.findRequiredViewAsType(source, R.id.tv_borrow_status, "field 'mTvBorrowStatus'", TextView.class);
    target.mBorrowCardNoImageView = Utils.findRequiredViewAsType(source, R.id.borrow_card_no_imageView, "field 'mBorrowCardNoImageView'", ImageView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mBorrowAllStatusLe = Utils.findRequiredViewAsType(source, R.id.borrow_all_status_le, "field 'mBorrowAllStatusLe'", LinearLayout.class);
    // The loan and cancel buttons are cast to Button, so the layout must declare those ids as
    // Button or a subclass.
    view = Utils.findRequiredView(source, R.id.bt_loan, "field 'mBtLoan' and method 'onViewClicked'");
    target.mBtLoan = Utils.castView(view, R.id.bt_loan, "field 'mBtLoan'", Button.class);
    loanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel_loan, "field 'mBtCancelLoan' and method 'onViewClicked'");
    target.mBtCancelLoan = Utils.castView(view, R.id.bt_cancel_loan, "field 'mBtCancelLoan'", Button.class);
    cancelLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBorrowHint = Utils.findRequiredViewAsType(source, R.id.tv_borrow_hint, "field 'mTvBorrowHint'", TextView.class);
    target.mTvBorrowHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_borrow_hint_title, "field 'mTvBorrowHintTitle'", TextView.class);
    target.mRlBorrowHint = Utils.findRequiredViewAsType(source, R.id.rl_borrow_hint, "field 'mRlBorrowHint'", RelativeLayout.class);
    // The bank option is an ImageView, yet it gets the same click routing as the buttons above.
    view = Utils.findRequiredView(source, R.id.iv_option_bank, "field 'mIvOptionBank' and method 'onViewClicked'");
    target.mIvOptionBank = Utils.castView(view, R.id.iv_option_bank, "field 'mIvOptionBank'", ImageView.class);
    optionBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRefundTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_time_tip, "field 'mTvRefundTimeTip'", TextView.class);
    target.mTvBankTip = Utils.findRequiredViewAsType(source, R.id.tv_bank_tip, "field 'mTvBankTip'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoanPlanFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; this null is the marker the check above reads on any later call.
    this.target = null;

    // Nulling these fields releases the old layout's views. The fragment must not use these fields
    // after unbind until a new binding assigns them.
    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mIvNewMessageStatus = null;
    target.mIvTrumpet = null;
    target.mTipView = null;
    target.mTvBorrowMoney = null;
    target.mTvObtainMoney = null;
    target.mTvBorrowOderNumber = null;
    target.mTvBorrowDate = null;
    target.mTvBorrowUsername = null;
    target.mTvBorrowDeadline = null;
    target.mTvBorrowStatus = null;
    target.mBorrowCardNoImageView = null;
    target.mTvBankNumber = null;
    target.mBorrowAllStatusLe = null;
    target.mBtLoan = null;
    target.mBtCancelLoan = null;
    target.mTvBorrowHint = null;
    target.mTvBorrowHintTitle = null;
    target.mRlBorrowHint = null;
    target.mIvOptionBank = null;
    target.mTvRefundTimeTip = null;
    target.mTvBankTip = null;

    // Each listener holds the fragment as target, so removing them stops the old views from
    // calling back into it.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    loanView.setOnClickListener(null);
    loanView = null;
    cancelLoanView.setOnClickListener(null);
    cancelLoanView = null;
    optionBankView.setOnClickListener(null);
    optionBankView = null;
  }
}
