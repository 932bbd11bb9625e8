/*
 * Wires LoginFragment's view fields to the inflated layout by id and routes clicks from five views
 * to its onViewClicked. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time with the field name in the message. The five clickable views are also kept in fields of
 * their own so unbind can detach their listeners after the fragment's fields have been nulled.
 * unbind may run once per binding; the cleared target makes a second call throw.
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

public class LoginFragment_ViewBinding implements Unbinder {
	private LoginFragment target;

	/**
	 * Hold the five views that received click listeners, because after unbind nulls the fragment's
	 * fields these are the only references left for removing the listeners.
	 */
	private View view2131231021;
	private View view2131230798;
	private View view2131230784;
	private View view2131231617;
	private View view2131231534;

	/**
	 * Views that also carry a click handler are fetched with findRequiredView and then cast, so
	 * the same view can be kept for unbind; views with no handler use findRequiredViewAsType in
	 * one step.
	 */
	@UiThread
	public LoginFragment_ViewBinding(final LoginFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
		target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
		view2131231021 = view;
		// DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked
		// view, whose id onViewClicked switches on.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Plain field bindings with no click handler; these need no stored copy because unbind
		// only nulls them.
		target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
		target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
		target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
		target.mTvLoginTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_top_title, "field 'mTvLoginTopTitle'", TextView.class);
		target.mEtMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mEtMsgCode'", EditText.class);

		view = Utils.findRequiredView(source, R.id.bt_send_login_code, "field 'mBtSendLoginCode' and method 'onViewClicked'");
		target.mBtSendLoginCode = Utils.castView(view, R.id.bt_send_login_code, "field 'mBtSendLoginCode'", Button.class);
		view2131230798 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		
		target.mRlLoginMsgCode = Utils.findRequiredViewAsType(source, R.id.rl_login_msg_code, "field 'mRlLoginMsgCode'", RelativeLayout.class);
		target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
		target.mRlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'mRlLoginPassword'", RelativeLayout.class);

		view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'mBtLoginLogin' and method 'onViewClicked'");
		target.mBtLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'mBtLoginLogin'", Button.class);
		view2131230784 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_use_password, "field 'mTvUsePassword' and method 'onViewClicked'");
		target.mTvUsePassword = Utils.castView(view, R.id.tv_use_password, "field 'mTvUsePassword'", TextView.class);
		view2131231617 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
		target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
		view2131231534 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		target.mTvLoginReplace = Utils.findRequiredViewAsType(source, R.id.tv_login_replace, "field 'mTvLoginReplace'", TextView.class);
		target.mEtLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username1, "field 'mEtLoginUsername'", DeleteEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mIvTitleLeft = null;
		target.mIvLogo = null;
		target.mTvTitleName = null;
		target.mIvTitleRight = null;
		target.mTvLoginTopTitle = null;
		target.mEtMsgCode = null;
		target.mBtSendLoginCode = null;
		target.mRlLoginMsgCode = null;
		target.mEtPassword = null;
		target.mRlLoginPassword = null;
		target.mBtLoginLogin = null;
		target.mTvUsePassword = null;
		target.mTvForgetPassword = null;
		target.mTvLoginReplace = null;
		target.mEtLoginUsername = null;

		view2131231021.setOnClickListener(null);
		view2131231021 = null;
		view2131230798.setOnClickListener(null);
		view2131230798 = null;
		view2131230784.setOnClickListener(null);
		view2131230784 = null;
		view2131231617.setOnClickListener(null);
		view2131231617 = null;
		view2131231534.setOnClickListener(null);
		view2131231534 = null;
	}
}
