/*
 * Connects LoanPageActivity's annotated fields and click handlers to its views. The constructor
 * finds each required view under a root view by id, checks its type, and assigns it to the
 * matching activity field. Five clickable views get a debouncing listener that forwards to
 * onViewClicked. Those five views are also kept here so unbind can remove their listeners. unbind
 * clears every field and can run only once, because it nulls target and a second call throws.
 */
package cn.cyvonor.mm.module.information.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class LoanPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoanPageActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewServiceRule;

  private View viewTitleLeft;

  private View viewLoanMoney;

  private View viewLoanUse;

  private View viewNewLoan;

  @UiThread
  public LoanPageActivity_ViewBinding(LoanPageActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanPageActivity_ViewBinding(final LoanPageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    // Throws if the id is missing or the view is not of the requested type; the description string
    // names the field in that error.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    target.mRgTermContainer = Utils.findRequiredViewAsType(source, R.id.rg_term_container, "field 'mRgTermContainer'", RadioGroup.class);
    target.mLlTerm = Utils.findRequiredViewAsType(source, R.id.ll_term, "field 'mLlTerm'", LinearLayout.class);
    target.mTvLoanUse = Utils.findRequiredViewAsType(source, R.id.tv_loan_use, "field 'mTvLoanUse'", TextView.class);
    target.mLlUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'mLlUse'", LinearLayout.class);
    target.mTvServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_service_cost, "field 'mTvServiceCost'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mLlCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'mLlCost'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The service rule view is both a field and a click target, so it is found untyped first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_service_rule, "field 'mTvServiceRule' and method 'onViewClicked'");
    target.mTvServiceRule = Utils.castView(view, R.id.tv_service_rule, "field 'mTvServiceRule'", TextView.class);
    viewServiceRule = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button only needs a click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loan_money, "method 'onViewClicked'");
    viewLoanMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loan_use, "method 'onViewClicked'");
    viewLoanUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_loan_bt, "method 'onViewClicked'");
    viewNewLoan = view;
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
    LoanPageActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.mTvTitleName = null;
    target.mTvLoanMoney = null;
    target.mRgTermContainer = null;
    target.mLlTerm = null;
    target.mTvLoanUse = null;
    target.mLlUse = null;
    target.mTvServiceCost = null;
    target.mTvInterest = null;
    target.mTvTotalMoney = null;
    target.mLlCost = null;
    target.mTvHint = null;
    target.mTvServiceRule = null;

    // Listeners are removed so the views stop holding references to the activity through the
    // forwarding listeners.
    viewServiceRule.setOnClickListener(null);
    viewServiceRule = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLoanMoney.setOnClickListener(null);
    viewLoanMoney = null;
    viewLoanUse.setOnClickListener(null);
    viewLoanUse = null;
    viewNewLoan.setOnClickListener(null);
    viewNewLoan = null;
  }
}
