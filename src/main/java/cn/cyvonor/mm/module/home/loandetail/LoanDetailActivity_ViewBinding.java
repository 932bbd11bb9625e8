/*
 * Connects LoanDetailActivity's view fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id and stores it in the matching
 * activity field. For the back, continue and cancel views it installs a debounced listener that
 * calls onViewClicked, and it keeps those three views so unbind can remove their listeners. unbind
 * clears every field and listener and may be called only once.
 */
package cn.cyvonor.mm.module.home.loandetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.TipView;

public class LoanDetailActivity_ViewBinding implements Unbinder {
  private LoanDetailActivity target;

  private View viewIvTitleLeft;

  private View viewNewLoanCon;

  private View viewNewLoanNoCon;

  @UiThread
  public LoanDetailActivity_ViewBinding(LoanDetailActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanDetailActivity_ViewBinding(final LoanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field or method in that message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws IllegalStateException on a
    // mismatch.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mNewLoanOrder = Utils.findRequiredViewAsType(source, R.id.new_loan_order, "field 'mNewLoanOrder'", TextView.class);
    target.mNewLoanDate = Utils.findRequiredViewAsType(source, R.id.new_loan_date, "field 'mNewLoanDate'", TextView.class);
    target.mNewLoanName = Utils.findRequiredViewAsType(source, R.id.new_loan_name, "field 'mNewLoanName'", TextView.class);
    target.mNewLoanDealine = Utils.findRequiredViewAsType(source, R.id.new_loan_dealine, "field 'mNewLoanDealine'", TextView.class);
    target.mNewLoanMoney = Utils.findRequiredViewAsType(source, R.id.new_loan_money, "field 'mNewLoanMoney'", TextView.class);
    target.mNewLoanBankno = Utils.findRequiredViewAsType(source, R.id.new_loan_bankno, "field 'mNewLoanBankno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_loan_con, "method 'onViewClicked'");
    viewNewLoanCon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_loan_no_con, "method 'onViewClicked'");
    viewNewLoanNoCon = view;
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
    LoanDetailActivity target = this.target;
    // A second unbind fails here rather than dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mTipView = null;
    target.mNewLoanOrder = null;
    target.mNewLoanDate = null;
    target.mNewLoanName = null;
    target.mNewLoanDealine = null;
    target.mNewLoanMoney = null;
    target.mNewLoanBankno = null;

    // Removing the listeners breaks the link from the views back to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewNewLoanCon.setOnClickListener(null);
    viewNewLoanCon = null;
    viewNewLoanNoCon.setOnClickListener(null);
    viewNewLoanNoCon = null;
  }
}
