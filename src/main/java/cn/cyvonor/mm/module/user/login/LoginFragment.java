/*
 * Login screen that validates a phone number and either a password or an SMS code, then hands a
 * request to the injected presenter, which reports back through the LoginContract.View2 callbacks.
 * Sending a code runs through attemptSendCode and then onCodeSent, which sets codeSent and starts
 * the countdown; code-mode login is refused until that has happened. On success the token goes
 * into preferences and, depending on repeatLogin from the arguments, the screen either just closes
 * or opens MainActivity. A clickable span posts a tab event that the hosting LoginActivity uses to
 * show registration.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.ActivityStackManager;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.IntHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.user.forget.ForgetPasswordActivity;
import cn.cyvonor.mm.module.user.login.bean.LoginRegisterRequestBean;
import cn.cyvonor.mm.module.user.login.bean.TokenInfoBean;
import cn.cyvonor.mm.util.CodeCountDownTimer;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.KeyboardUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.DeleteEditText;
import cn.cyvonor.mm.widget.PasswordEditText;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class LoginFragment extends BaseFragment implements LoginContract.View2 {

	@Inject
	public LoginPage presenter;
	@BindView(R.id.iv_title_left)
	ImageView mIvTitleLeft;
	@BindView(R.id.iv_logo)
	ImageView mIvLogo;
	@BindView(R.id.tv_title_name)
	TextView mTvTitleName;
	@BindView(R.id.iv_title_right)
	ImageView mIvTitleRight;
	@BindView(R.id.tv_login_top_title)
	TextView mTvLoginTopTitle;
	@BindView(R.id.et_msg_code)
	EditText mEtMsgCode;
	@BindView(R.id.bt_send_login_code)
	Button mBtSendLoginCode;
	@BindView(R.id.rl_login_msg_code)
	RelativeLayout mRlLoginMsgCode;
	@BindView(R.id.et_password)
	PasswordEditText mEtPassword;
	@BindView(R.id.rl_login_password)
	RelativeLayout mRlLoginPassword;
	@BindView(R.id.bt_login_login)
	Button mBtLoginLogin;
	@BindView(R.id.tv_use_password)
	TextView mTvUsePassword;
	@BindView(R.id.tv_forget_password)
	TextView mTvForgetPassword;
	@BindView(R.id.tv_login_replace)
	TextView mTvLoginReplace;
	@BindView(R.id.et_login_username1)
	cn.cyvonor.mm.widget.DeleteEditText mEtLoginUsername;
	/**
	 * Created in initView and again on demand in showTip; the same helper is closed by
	 * dismissDialog.
	 */
	private DialogHelper dialog;


	/**
	 * Read from the arguments in setupViews; it selects the branch taken in onLoginSuccess and
	 * onBackPressed.
	 */
	private boolean repeatLogin;

	/**
	 * 是否使用密码登录（否则使用验证码）
	 */
	private boolean passwordMode = true;

	/**
	 * 验证码是否成功发送
	 */
	private boolean codeSent = false;

	/**
	 * The user id stored before this login; the presenter stores the new one before onLoginSuccess.
	 */
	private int lastUserId;

	public static LoginFragment newInstance(Bundle bundle) {
		LoginFragment fragment = new LoginFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_login;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setupViews();
		dialog = new DialogHelper(getActivity());

		NewLoanApplication application = (NewLoanApplication) getActivity().getApplication();
		AppComponent appComponent = application.getAppComponent();

		// Injection runs after setupViews, so presenter is null until this point; the send and
		// login paths check it for null before use.
		LoginComponentImpl.builder()
				.appComponent(appComponent)
				.loginModule(new LoginModule(this))
				.build()
				.injectLoginFragment(this);
		//注册软键盘回车监听
		mEtLoginUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Shows the keyboard for the password field 200 ms after the username's editor
				// action, and returning false lets the default handling of that action still run.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						KeyboardUtils.showKeyboard(getApp(), mEtPassword);
					}
				}, 200);
				return false;
			}
		});

		// throttleFirst passes only the first logo click in each three-second window; later clicks
		// inside that window are dropped.
		RxView.clicks(mIvLogo).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				onLogoClicked(aVoid);
			}
			public void onLogoClicked(Void aVoid){
				Log.e("4234324324","-----------------------");
			}
		});

	}

	private void setupViews() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			repeatLogin = arguments.getBoolean(LoginActivity.EXTRA_REPEAT_LOGIN, false);
		}
		mIvTitleLeft.setVisibility(View.GONE);
		mIvTitleRight.setVisibility(View.GONE);
		mTvTitleName.setText("登录");
		mTvLoginTopTitle.setText(getResources().getText(R.string.login_tv_login_hint));
		CharSequence text = getResources().getText(R.string.login_tv_replace_register);
		SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
		ForegroundColorSpan colorText = new ForegroundColorSpan(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.theme_color));
		// The colour and click spans both cover index 8 to the end of the text, so a 12-character
		// string gets its last four characters styled; the text must be at least 8 characters long
		// for this start index to be accepted.
		spannableBuilder.setSpan(colorText, 8, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Clicking the span posts TAB_REGISTER, which LoginActivity turns into showing the
		// registration fragment.
		spannableBuilder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				//去注册
				RxBus.getInstance().post(new IntHolder(LoginActivity.TAB_REGISTER));
			}
			//重写这个方法，可以去掉下划线
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		}, 8, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
		mTvLoginReplace.setMovementMethod(new LinkMovementMethod());
		mTvLoginReplace.setText(spannableBuilder);
	}

	Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds against the view returned by the base class; the Unbinder kept here is released in
		// onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		//取消我们的CodeCountDownTimer防止内存泄漏
		if (countDownTimer!=null){
			countDownTimer.cancel();
		}
		super.onDestroyView();
		// Unbinding nulls every bound view field, so no code may touch them after this point.
		unbinder.unbind();
	}

	@OnClick({R.id.iv_title_left, R.id.bt_send_login_code, R.id.bt_login_login, R.id.tv_forget_password, R.id.tv_use_password})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_title_left:
				getActivity().finish();
				break;
			case R.id.bt_send_login_code:
				KeyboardUtils.hideKeyboard(getApp(), mEtLoginUsername);
				attemptSendCode();
				break;
			case R.id.bt_login_login:
				KeyboardUtils.hideKeyboard(getApp(), mEtLoginUsername);
				attemptLogin();
				break;
			case R.id.tv_use_password:
				// Toggling only swaps which input row is visible and the label text; codeSent and
				// any typed code are kept.
				passwordMode = !passwordMode;
				TextView textView = (TextView) view;
				if (passwordMode) {
					textView.setText("使用验证码登录");
					mRlLoginPassword.setVisibility(View.VISIBLE);
					mRlLoginMsgCode.setVisibility(View.GONE);
				} else {
					textView.setText("使用密码登录");
					mRlLoginPassword.setVisibility(View.GONE);
					mRlLoginMsgCode.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.tv_forget_password:
				//忘记密码
				startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 尝试发送验证码
	 */
	private void attemptSendCode() {
		// Checks run in the order empty, mobile-number format, network; the first failure shows a
		// tip and stops there.
		String accountName = mEtLoginUsername.getText().toString().trim();
		if (TextUtils.isEmpty(accountName)) {
			showTip("请输入手机号码", true);
		} else {
			// 清除空格，并验证操作
			accountName = accountName.replace(" ", "");
			// Spaces are stripped before validation, so a number typed in space-separated groups
			// is checked and sent as one run of digits.
			if (!DeviceUtils.isMobileNumber(accountName)) {
				showTip("请输入正确的手机号", true);
			} else {
				if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
					showTip("暂无可用网络", true);
				} else {
					//发送登录验证码
					if (presenter!=null){
						presenter.sendSmsCode(accountName, "0",true);
					}
				}
			}
		}
	}

	/**
	 * 弹出提示框
	 */
	public void showTip(String s, boolean cancelable) {
		// Creates the helper on demand in case a tip is shown before initView has assigned it; the
		// confirm button only dismisses it.
		if (dialog == null) {
			dialog = new DialogHelper(getActivity());
		}

		dialog.showConfirmDialog("— 小提示 —", s, "朕知道了", cancelable, new DialogHelper.ConfirmListener() {
			@Override
			public void onConfirm() {
				dialog.dismissDialog();
			}
		});
	}

	private void attemptLogin() {
		// Unlike attemptSendCode, the network is checked first here and reported with a toast
		// instead of a tip.
		if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
			ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
		} else {
			String accountName = mEtLoginUsername.getText().toString().trim();
			if (TextUtils.isEmpty(accountName)) {
				showTip("请输入手机号码", true);
			} else {
				// 清除空格，并验证操作
				accountName = accountName.replace(" ", "");
				if (!DeviceUtils.isMobileNumber(accountName)) {
					showTip("请输入正确的手机号", true);
				} else {
					String password;

					LoginRegisterRequestBean bean = new LoginRegisterRequestBean();
					bean.setPhoneMob(accountName);

					if (passwordMode) {
						// The password is not trimmed, unlike the code; empty is rejected first,
						// then anything under six characters, so five characters fail and six
						// pass.
						password = mEtPassword.getText().toString();
						if (TextUtils.isEmpty(password)) {
							showTip("请输入密码", true);
							return;
						}
						if (password.length() < 6) {
							showTip("密码不能小于6位", true);
							return;
						}
						bean.setPassword(password);
					} else {
						// codeSent is set only in onCodeSent, so code mode is refused until a send
						// has succeeded in this fragment instance.
						if (!codeSent) {
							showTip("请发送验证码", true);
							return;
						}
						password = mEtMsgCode.getText().toString().trim();
						if (TextUtils.isEmpty(password)) {
							showTip("请输入验证码", true);
							return;
						}
						bean.setSmsCode(password);
					}
					// Channel and app name are attached in both modes, after the mode-specific
					// field has been filled.
					bean.setChannelName(com.leon.channel.helper.ChannelReaderUtil.getChannel(getActivity().getApplicationContext()));
					bean.setAppName(getResources().getString(R.string.app_name));
					//走到这步，请求登录吧
					if (presenter!=null){
						// The stored user id is captured just before the request so onLoginSuccess
						// can compare against it; 0 stands for none stored.
						lastUserId = SpUtils.getInt(getApp(), "userId", 0);
						presenter.login(bean, "正在登录", true);
					}
				}
			}
		}

	}

	@Override
	public NewLoanApplication getApp() {
		return (NewLoanApplication) getActivity().getApplication();
	}


	/**
	 * Assumes getData() is non-null. In repeatLogin mode, a user id different from the one stored
	 * before this login (0 if none was) wipes all preferences before the new token is written,
	 * keeping only the phone and id the presenter saved for this login. The same user keeps them.
	 */
	@Override
	public void onLoginSuccess(ResultBean<TokenInfoBean> bean) {
		if (repeatLogin) {
			if (bean.getData().getUserId() == lastUserId) {
				//还是上次那个人，那更新下token更能处理之后，关闭登录Aty
				String token = bean.getData().getToken();
				SpUtils.putBoolean(getApp(), "appLogin", true);
				SpUtils.putString(getApp(), "token", token);
			} else {
				//清除数据库操作
				String phone = SpUtils.getString(getApp(), "phoneNum", "");
				// Ordering matters: the phone is read before the clear so it can be written back,
				// and the login flag and token are written after it so the clear cannot remove
				// them.
				SpUtils.clear(getApp());
				SpUtils.put(getApp(), "phoneNum", phone);
				SpUtils.put(getApp(), "userId", bean.getData().getUserId());
				String token = bean.getData().getToken();
				SpUtils.putBoolean(getApp(), "appLogin", true);
				SpUtils.putString(getApp(), "token", token);
			}
			// Both repeatLogin cases close the activity without starting MainActivity.
			getActivity().finish();
		} else {
			// A normal login blanks step, loanRecordId and borrow with empty strings instead of
			// clearing all preferences, then stores the token and opens MainActivity.
			String token = bean.getData().getToken();
			//清除数据库操作
			SpUtils.putString(getApp(), "step", "");
			SpUtils.putString(getApp(), "loanRecordId", "");
			SpUtils.putString(getApp(), "borrow", "");
			SpUtils.putBoolean(getApp(), "appLogin", true);
			SpUtils.putString(getApp(), "token", token);
			startActivity(new Intent(getActivity(), MainActivity.class));
			getActivity().finish();
		}
	}

	/**
	 * 倒计时控件
	 */
	private CodeCountDownTimer countDownTimer;
	@Override
	public void onCodeSent(String message) {
		ToastUtils.showToast(getApp(), "" + message);
		codeSent = true;
		//倒计时的文字
		mBtSendLoginCode.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.white));
		mBtSendLoginCode.setBackgroundResource(R.drawable.bg_bt_code_grey_shape);
		// The button is handed to the timer along with 60000 and 1000; onDestroyView cancels
		// whatever timer this field holds at that time.
		countDownTimer = new CodeCountDownTimer(60000, 1000, mBtSendLoginCode);
		countDownTimer.start();
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.showToast(getApp(), "" + msg);
	}

	@Override
	public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
		// Delegates to the base fragment so the presenter can tie its streams to a fragment
		// lifecycle event.
		return bindUntilFragmentEvent(event);
	}

	@Override
	public void showMessage(String message, boolean cancelable) {
		showTip(message, cancelable);
	}

	@Override
	public void hideLoading() {
		dismissDialog();
	}

	public void dismissDialog() {
		// Null-safe because hideLoading may be called before initView has created the helper.
		if (dialog != null)
			dialog.dismissDialog();
	}

	@Override
	public boolean onBackPressed() {
		// In repeatLogin mode back clears all preferences and asks ActivityStackManager to finish
		// all activities, returning true so the base handling is skipped; otherwise the base class
		// decides.
		if (repeatLogin) {
			SpUtils.clear(getContext().getApplicationContext());
			ActivityStackManager.getInstance().finishAllActivities();
			return true;
		}
		return super.onBackPressed();
	}
}
