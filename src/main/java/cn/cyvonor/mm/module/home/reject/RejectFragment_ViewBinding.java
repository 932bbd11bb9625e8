/*
 * Binds RejectFragment's view fields to views found by id in the inflated layout and routes four
 * clicks to its onViewClicked. The constructor looks up each required view, fails if an id is
 * absent or the view has the wrong type, and assigns it into the fragment's fields. The four
 * clickable views are also held here so their listeners can be removed later. unbind() reverses
 * this and can run once: it clears the target, nulls every field, then detaches and forgets the
 * click listeners.
 */
package cn.cyvonor.mm.module.home.reject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewStub;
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

public class RejectFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; unbind checks it to refuse a second call.
   */
  private RejectFragment target;

  /**
   * These four fields keep the clickable views so unbind can still detach their listeners after
   * the fragment's own fields have been nulled.
   */
  private View viewIvTitleLeft;

  private View viewIvTitleRight;

  private View viewBtNext;

  private View viewBtCreditReport;

  @UiThread
  public RejectFragment_ViewBinding(final RejectFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view. The view is found untyped first so the same instance
    // can be cast into the field and also given a listener.
    View view;
    // Each lookup throws if the id is missing in source or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mTvRejectBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_reject_borrow_money, "field 'mTvRejectBorrowMoney'", TextView.class);
    target.mTvRejectObtainMoney = Utils.findRequiredViewAsType(source, R.id.tv_reject_obtain_money, "field 'mTvRejectObtainMoney'", TextView.class);
    target.mBorrowOrderImageView = Utils.findRequiredViewAsType(source, R.id.borrow_order_imageView, "field 'mBorrowOrderImageView'", ImageView.class);
    target.mMyRepayDetailTitle = Utils.findRequiredViewAsType(source, R.id.my_repay_detail_title, "field 'mMyRepayDetailTitle'", TextView.class);
    target.mTvBorrowOderNumber = Utils.findRequiredViewAsType(source, R.id.tv_borrow_oder_number, "field 'mTvBorrowOderNumber'", TextView.class);
    target.mTvBorrowDate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_date, "field 'mTvBorrowDate'", TextView.class);
    target.mTvBorrowUsername = Utils.findRequiredViewAsType(source, R.id.tv_borrow_username, "field 'mTvBorrowUsername'", TextView.class);
    target.mTvBorrowDeadline = Utils.findRequiredViewAsType(source, R.id.tv_borrow_deadline, "field 'mTvBorrowDeadline'", TextView.class);
    target.mTvBorrowStatus = Utils.findRequiredViewAsType(source, R.id.tv_borrow_status, "field 'mTvBorrowStatus'", TextView.class);
    target.mBorrowCardNoImageView = Utils.findRequiredViewAsType(source, R.id.borrow_card_no_imageView, "field 'mBorrowCardNoImageView'", ImageView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mMyRepayDetailTitle1 = Utils.findRequiredViewAsType(source, R.id.my_repay_detail_title1, "field 'mMyRepayDetailTitle1'", TextView.class);
    target.mBorrowAllStatusLe = Utils.findRequiredViewAsType(source, R.id.borrow_all_status_le, "field 'mBorrowAllStatusLe'", LinearLayout.class);
    target.mTvLoanRejectCauseTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_reject_cause_title, "field 'mTvLoanRejectCauseTitle'", TextView.class);
    target.mRlRejectTitle = Utils.findRequiredViewAsType(source, R.id.rl_reject_title, "field 'mRlRejectTitle'", RelativeLayout.class);
    target.mIvRejectState = Utils.findRequiredViewAsType(source, R.id.iv_reject_state, "field 'mIvRejectState'", ImageView.class);
    // mVsReject holds the ViewStub itself; whatever it inflates is not bound here.
    target.mVsReject = Utils.findRequiredViewAsType(source, R.id.vs_reject, "field 'mVsReject'", ViewStub.class);
    // The description mentions the method as well, so a missing view's error names both the field
    // and the click handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    viewIvTitleLeft = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four sources call this one handler, and the tapped View passed as its argument is
        // the only thing that tells them apart.
        target.onViewClicked(v);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClicked'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", AppCompatImageButton.class);
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_credit_report, "field 'mBtCreditReport' and method 'onViewClicked'");
    target.mBtCreditReport = Utils.castView(view, R.id.bt_credit_report, "field 'mBtCreditReport'", Button.class);
    viewBtCreditReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
    target.mTvLoanRejectCauseMessage = Utils.findRequiredViewAsType(source, R.id.tv_loan_reject_cause_message, "field 'mTvLoanRejectCauseMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be nulled
    // through it.
    RejectFragment target = this.target;
    // A second unbind() throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment's views be collected while the fragment object lives
    // on; the fragment must not use them after this.
    target.mTipView = null;
    target.mTvRejectBorrowMoney = null;
    target.mTvRejectObtainMoney = null;
    target.mBorrowOrderImageView = null;
    target.mMyRepayDetailTitle = null;
    target.mTvBorrowOderNumber = null;
    target.mTvBorrowDate = null;
    target.mTvBorrowUsername = null;
    target.mTvBorrowDeadline = null;
    target.mTvBorrowStatus = null;
    target.mBorrowCardNoImageView = null;
    target.mTvBankNumber = null;
    target.mMyRepayDetailTitle1 = null;
    target.mBorrowAllStatusLe = null;
    target.mTvLoanRejectCauseTitle = null;
    target.mRlRejectTitle = null;
    target.mIvRejectState = null;
    target.mVsReject = null;
    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mBtNext = null;
    target.mBtCreditReport = null;
    target.mIvNewMessageStatus = null;
    target.mTvLoanRejectCauseMessage = null;

    // Listener removal comes last and uses the saved views, because the fragment fields were
    // already cleared above.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewBtCreditReport.setOnClickListener(null);
    viewBtCreditReport = null;
  }
}
