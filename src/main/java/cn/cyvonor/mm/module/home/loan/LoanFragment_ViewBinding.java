/*
 * Looks up the loan fragment's views in its inflated layout and stores them in the fragment's
 * fields. Clicks on four of them, the news icon, the apply button, the amount row and the
 * service-rule text, all go to one onViewClicked, which receives the clicked view. unbind clears
 * every field and detaches the four listeners, and may run only once.
 */
package cn.cyvonor.mm.module.home.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class LoanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private LoanFragment target;

  /**
   * The four click targets are kept apart from the fragment's fields, so unbind can remove their
   * listeners after the fields are cleared.
   */
  private View view_rl_loan_money;

  private View view_tv_service_rule;

  private View view_iv_news;

  private View view_new_loan_bt;

  /**
   * There is no window-based constructor here: the caller passes the fragment's inflated root, and
   * every lookup stays inside it.
   */
  @UiThread
  public LoanFragment_ViewBinding(final LoanFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has the wrong type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'mIvNews' and method 'onViewClicked'");
    target.mIvNews = Utils.castView(view, R.id.iv_news, "field 'mIvNews'", ImageView.class);
    view_iv_news = view;
    // Debounced: a click posted before the previous one is handled is dropped, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_loan_bt, "field 'mNewLoanBt' and method 'onViewClicked'");
    target.mNewLoanBt = Utils.castView(view, R.id.new_loan_bt, "field 'mNewLoanBt'", Button.class);
    view_new_loan_bt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The term choices get no listener here.
    target.mRgTermContainer = Utils.findRequiredViewAsType(source, R.id.rg_term_container, "field 'mRgTermContainer'", RadioGroup.class);
    target.mRlLoanMessage = Utils.findRequiredViewAsType(source, R.id.rl_loan_message, "field 'mRlLoanMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loan_money, "field 'mRlLoanMoney' and method 'onViewClicked'");
    target.mRlLoanMoney = Utils.castView(view, R.id.rl_loan_money, "field 'mRlLoanMoney'", RelativeLayout.class);
    view_rl_loan_money = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    target.mTvServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_service_cost, "field 'mTvServiceCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_rule, "field 'mTvServiceRule' and method 'onViewClicked'");
    target.mTvServiceRule = Utils.castView(view, R.id.tv_service_rule, "field 'mTvServiceRule'", TextView.class);
    view_tv_service_rule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null after this, so any code that runs after unbind, such as
    // a late callback, must check them before use.
    target.mBanner = null;
    target.mIvNewMessageStatus = null;
    target.mIvNews = null;
    target.mNewLoanBt = null;
    target.mRgTermContainer = null;
    target.mRlLoanMessage = null;
    target.mRlLoanMoney = null;
    target.mTvInterest = null;
    target.mTvLoanMoney = null;
    target.mTvServiceCost = null;
    target.mTvServiceRule = null;
    target.mTvTotalMoney = null;

    // Removing each listener drops the view's reference to the fragment held through the anonymous
    // listener.
    view_rl_loan_money.setOnClickListener(null);
    view_rl_loan_money = null;

    view_tv_service_rule.setOnClickListener(null);
    view_tv_service_rule = null;

    view_iv_news.setOnClickListener(null);
    view_iv_news = null;

    view_new_loan_bt.setOnClickListener(null);
    view_new_loan_bt = null;
  }
}
