/*
 * ButterKnife view binding for RegisterFragment. The constructor looks up every @BindView id in
 * the inflated view, assigns it to the fragment's field, and attaches debouncing click listeners
 * to the three views handled by onViewClicked. unbind reverses this: it clears the fields,
 * detaches the listeners and forgets the target, and it may run only once per binding.
 */
package cn.cyvonor.mm.module.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.DeleteEditText;
import cn.cyvonor.mm.widget.PasswordEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View viewLoginRegister;

  private View viewTitleLeft;

  private View viewSendRegisterCode;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    // castView checks the view's type and throws with the field description if it is not an
    // ImageView.
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the event to
    // onViewClicked, where the view id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clicked are looked up and type-checked in one call, since no listener
    // needs them kept.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvLoginTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_top_title, "field 'mTvLoginTopTitle'", TextView.class);
    target.mEtRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mEtRegisterUsername'", DeleteEditText.class);
    target.mLoginUsernameRe = Utils.findRequiredViewAsType(source, R.id.login_username_re, "field 'mLoginUsernameRe'", RelativeLayout.class);
    target.mEtMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mEtMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send_register_code, "field 'mBtSendRegisterCode' and method 'onViewClicked'");
    target.mBtSendRegisterCode = Utils.castView(view, R.id.bt_send_register_code, "field 'mBtSendRegisterCode'", Button.class);
    viewSendRegisterCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlLoginMsgCode = Utils.findRequiredViewAsType(source, R.id.rl_login_msg_code, "field 'mRlLoginMsgCode'", RelativeLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
    target.mRlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'mRlLoginPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login_register, "field 'mBtLoginRegister' and method 'onViewClicked'");
    target.mBtLoginRegister = Utils.castView(view, R.id.bt_login_register, "field 'mBtLoginRegister'", Button.class);
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvLoginReplace = Utils.findRequiredViewAsType(source, R.id.tv_login_replace, "field 'mTvLoginReplace'", TextView.class);
    target.mTvServiceRule = Utils.findRequiredViewAsType(source, R.id.tv_service_rule, "field 'mTvServiceRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, because target is set to null at the start of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding destroyed views after
    // onDestroyView.
    target.mIvTitleLeft = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
    target.mTvLoginTopTitle = null;
    target.mEtRegisterUsername = null;
    target.mLoginUsernameRe = null;
    target.mEtMsgCode = null;
    target.mBtSendRegisterCode = null;
    target.mRlLoginMsgCode = null;
    target.mEtPassword = null;
    target.mRlLoginPassword = null;
    target.mBtLoginRegister = null;
    target.mTvLoginReplace = null;
    target.mTvServiceRule = null;

    // The listeners hold a reference to the target, so they are removed here to break that link.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewSendRegisterCode.setOnClickListener(null);
    viewSendRegisterCode = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
  }
}
