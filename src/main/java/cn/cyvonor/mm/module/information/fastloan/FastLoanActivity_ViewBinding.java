/*
 * Connects FastLoanActivity's view fields to the layout and routes clicks on eight views to
 * onViewClicked. The constructor finds each id under the source view and throws if a view is
 * missing or of the wrong type, naming the field in the message. Each clickable view is also kept
 * here so unbind can detach its listener. unbind then nulls the activity's fields and works only
 * once per binding.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class FastLoanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked at the start of unbind.
   */
  private FastLoanActivity target;

  private View viewTitleLeft;

  private View viewFastNext;

  private View viewFastCancel;

  private View viewFastCompany;

  private View viewFastContact;

  private View viewFastOperator;

  private View viewFastPersonalInfo;

  private View viewFastSesame;

  @UiThread
  public FastLoanActivity_ViewBinding(FastLoanActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastLoanActivity_ViewBinding(final FastLoanActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves both a field and a click
    // listener; the description string only appears in the error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", AppCompatImageButton.class);
    viewTitleLeft = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class drops a tap that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and cast in one step.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
    target.mIvPersonalStatus = Utils.findRequiredViewAsType(source, R.id.iv_personal_status, "field 'mIvPersonalStatus'", ImageView.class);
    target.mIvOperatorStatus = Utils.findRequiredViewAsType(source, R.id.iv_operator_status, "field 'mIvOperatorStatus'", ImageView.class);
    target.mIvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.iv_company_status, "field 'mIvCompanyStatus'", ImageView.class);
    target.mIvContactStatus = Utils.findRequiredViewAsType(source, R.id.iv_contact_status, "field 'mIvContactStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_fast_next, "field 'mBtFastNext' and method 'onViewClicked'");
    target.mBtFastNext = Utils.castView(view, R.id.bt_fast_next, "field 'mBtFastNext'", Button.class);
    viewFastNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSesameAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_sesame_auth_status, "field 'mIvSesameAuthStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_fast_cancel, "field 'mBtFastCancel' and method 'onViewClicked'");
    target.mBtFastCancel = Utils.castView(view, R.id.bt_fast_cancel, "field 'mBtFastCancel'", Button.class);
    viewFastCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_sesame, "field 'mRlFastSesame' and method 'onViewClicked'");
    target.mRlFastSesame = Utils.castView(view, R.id.rl_fast_sesame, "field 'mRlFastSesame'", RelativeLayout.class);
    viewFastSesame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSesame = Utils.findRequiredViewAsType(source, R.id.tv_sesame, "field 'mTvSesame'", TextView.class);
    // These four rows have no field in the activity, so only their listener is bound; the view is
    // kept solely to clear that listener in unbind.
    view = Utils.findRequiredView(source, R.id.rl_fast_personal_info, "method 'onViewClicked'");
    viewFastPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_operator, "method 'onViewClicked'");
    viewFastOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_company, "method 'onViewClicked'");
    viewFastCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_contact, "method 'onViewClicked'");
    viewFastContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastLoanActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they are not used after unbinding.
    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvPersonalStatus = null;
    target.mIvOperatorStatus = null;
    target.mIvCompanyStatus = null;
    target.mIvContactStatus = null;
    target.mBtFastNext = null;
    target.mIvSesameAuthStatus = null;
    target.mBtFastCancel = null;
    target.mRlFastSesame = null;
    target.mTvSesame = null;

    // Clearing listeners drops the anonymous listeners' reference to the activity, so views that
    // outlive it don't keep it reachable.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewFastNext.setOnClickListener(null);
    viewFastNext = null;
    viewFastCancel.setOnClickListener(null);
    viewFastCancel = null;
    viewFastSesame.setOnClickListener(null);
    viewFastSesame = null;
    viewFastPersonalInfo.setOnClickListener(null);
    viewFastPersonalInfo = null;
    viewFastOperator.setOnClickListener(null);
    viewFastOperator = null;
    viewFastCompany.setOnClickListener(null);
    viewFastCompany = null;
    viewFastContact.setOnClickListener(null);
    viewFastContact = null;
  }
}
