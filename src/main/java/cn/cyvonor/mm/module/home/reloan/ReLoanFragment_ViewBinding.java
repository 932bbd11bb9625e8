/*
 * Connects ReLoanFragment's annotated fields to views in the inflated layout and routes clicks on
 * four views to onViewClicked, then undoes all of it in unbind. Every lookup is required, so
 * construction throws if the layout lacks any listed id. The four clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the fragment's view fields and
 * can run only once.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.TipView;

public class ReLoanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a null here means the bindings are already released.
   */
  private ReLoanFragment target;

  /**
   * These four fields exist only so unbind can remove the listeners installed below.
   */
  private View loanMoneyView;
  private View oneKeyApplyView;
  private View updateApplyView;
  private View fastApplyView;

  @UiThread
  public ReLoanFragment_ViewBinding(final ReLoanFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name,
        "field 'mTvTitleName'", AppCompatTextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right,
        "field 'mIvTitleRight'", AppCompatImageButton.class);
    target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status,
        "field 'mIvNewMessageStatus'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'",
        TipView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'",
        TextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money,
        "field 'mTvLoanMoney'", TextView.class);
    // rl_loan_money is both a bound field and a click target, so it is fetched once as a plain
    // View, cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_loan_money, "field 'mRlLoanMoney' and method 'onViewClicked'");
    target.mRlLoanMoney = Utils.castView(view, R.id.rl_loan_money, "field 'mRlLoanMoney'",
        RelativeLayout.class);
    loanMoneyView = view;
    // The debouncing listener ignores more clicks until a re-enable posted to the main thread has
    // run, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRgTermContainer = Utils.findRequiredViewAsType(source, R.id.rg_term_container,
        "field 'mRgTermContainer'", RadioGroup.class);
    target.mTvServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_service_cost,
        "field 'mTvServiceCost'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'",
        TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money,
        "field 'mTvTotalMoney'", TextView.class);
    target.mLlOneKeyApply = Utils.findRequiredViewAsType(source, R.id.ll_one_key_apply,
        "field 'mLlOneKeyApply'", LinearLayout.class);
    target.mLlUpdateApply = Utils.findRequiredViewAsType(source, R.id.ll_update_apply,
        "field 'mLlUpdateApply'", LinearLayout.class);
    target.mTvFastHint = Utils.findRequiredViewAsType(source, R.id.tv_fast_hint, "field 'mTvFastHint'",
        TextView.class);
    target.mLlFastApply = Utils.findRequiredViewAsType(source, R.id.ll_fast_apply,
        "field 'mLlFastApply'", LinearLayout.class);
    // The apply buttons have no fields; they are looked up only to attach the shared click
    // handler, which the fragment dispatches by id.
    view = Utils.findRequiredView(source, R.id.bt_one_key_apply, "method 'onViewClicked'");
    oneKeyApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_apply, "method 'onViewClicked'");
    updateApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fast_apply, "method 'onViewClicked'");
    fastApplyView = view;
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
    ReLoanFragment target = this.target;
    // Guards against a second unbind; ReLoanFragment calls unbind once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the destroyed view hierarchy be released while the fragment object
    // lives on.
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mIvNewMessageStatus = null;
    target.mTipView = null;
    target.mTvUserName = null;
    target.mTvLoanMoney = null;
    target.mRlLoanMoney = null;
    target.mRgTermContainer = null;
    target.mTvServiceCost = null;
    target.mTvInterest = null;
    target.mTvTotalMoney = null;
    target.mLlOneKeyApply = null;
    target.mLlUpdateApply = null;
    target.mTvFastHint = null;
    target.mLlFastApply = null;

    // Removing the listeners drops the views' references back to the fragment that the anonymous
    // listeners hold.
    loanMoneyView.setOnClickListener(null);
    loanMoneyView = null;
    oneKeyApplyView.setOnClickListener(null);
    oneKeyApplyView = null;
    updateApplyView.setOnClickListener(null);
    updateApplyView = null;
    fastApplyView.setOnClickListener(null);
    fastApplyView = null;
  }
}
