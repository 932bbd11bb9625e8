/*
 * ButterKnife binding for AuthResultActivity. The constructor looks up each bound field in the
 * source view, fails if a view is missing or of the wrong type, and wires the button to
 * onViewClicked; unbind reverses all of this. ButterKnife.bind(this) in the activity creates this
 * binding, using the window's decor view as the source.
 */
package cn.cyvonor.mm.module.information.authresult;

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

public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View loanProgressView;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    // The decor view holds the whole window, so ids from the activity's layout are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mIvSubmitStatus = Utils.findRequiredViewAsType(source, R.id.iv_submit_status, "field 'mIvSubmitStatus'", ImageView.class);
    target.mTvSubmitResult = Utils.findRequiredViewAsType(source, R.id.tv_submit_result, "field 'mTvSubmitResult'", TextView.class);
    target.mTvSubmitMessage = Utils.findRequiredViewAsType(source, R.id.tv_submit_message, "field 'mTvSubmitMessage'", TextView.class);
    target.mTvApprovalTime = Utils.findRequiredViewAsType(source, R.id.tv_approval_time, "field 'mTvApprovalTime'", TextView.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.bt_loan_progress, "field 'mBtLoanProgress' and method 'onViewClicked'");
    target.mBtLoanProgress = Utils.castView(view, R.id.bt_loan_progress, "field 'mBtLoanProgress'", Button.class);
    loanProgressView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResultActivity target = this.target;
    // A second unbind throws instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvSubmitStatus = null;
    target.mTvSubmitResult = null;
    target.mTvSubmitMessage = null;
    target.mTvApprovalTime = null;
    target.mBtLoanProgress = null;

    loanProgressView.setOnClickListener(null);
    loanProgressView = null;
  }
}
