/*
 * Registration screen that checks a phone number, SMS code and password, sends requests to the
 * injected LoginPage presenter, and reacts to its callbacks as the View2. initView builds a
 * LoginComponentImpl and injects the presenter. The send-code button calls requestSmsCode, and the
 * presenter's onCodeSent sets codeSent and starts a 60-second countdown. The register button calls
 * register, which refuses to proceed until codeSent is true. onLoginSuccess stores the token and
 * login flag in SpUtils and finishes the activity, and repeatLogin, read from the arguments,
 * decides whether MainActivity is started and other stored keys are reset.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.app.ActivityStackManager;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.IntHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.LoanProtocolActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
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

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment implements LoginContract.View2 {


    Unbinder unbinder;
    /**
     * Set by the component in initView; requestSmsCode and register check it for null before
     * calling it.
     */
    @Inject
    public LoginPage presenter;

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tv_login_top_title)
    TextView mTvLoginTopTitle;
    @BindView(R.id.et_register_username)
    DeleteEditText mEtRegisterUsername;
    @BindView(R.id.login_username_re)
    RelativeLayout mLoginUsernameRe;
    @BindView(R.id.et_msg_code)
    EditText mEtMsgCode;
    @BindView(R.id.bt_send_register_code)
    Button mBtSendRegisterCode;
    @BindView(R.id.rl_login_msg_code)
    RelativeLayout mRlLoginMsgCode;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @BindView(R.id.bt_login_register)
    Button mBtLoginRegister;
    @BindView(R.id.tv_login_replace)
    TextView mTvLoginReplace;
    @BindView(R.id.tv_service_rule)
    TextView mTvServiceRule;
    /**
     * Becomes true only in onCodeSent and never goes back to false, so after one successful send,
     * register no longer asks for a code to be sent.
     */
    private boolean codeSent = false;
    private CodeCountDownTimer countDownTimer;
    /**
     * Taken from the fragment arguments under LoginActivity.EXTRA_REPEAT_LOGIN and false when
     * absent. It changes onLoginSuccess and onBackPressed.
     */
    private boolean repeatLogin;
    private DialogHelper dialog;

    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupViews();
        dialog = new DialogHelper<>(getActivity());

        AppComponent appComponent =((NewLoanApplication) getActivity().getApplication()).getAppComponent();
        // Builds a fresh component on each initView and injects this fragment, which also serves
        // as the View2 that the module hands to the presenter.
        LoginComponentImpl.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().injectRegisterFragment(this);
    }

    /**
     * Reads the bound views, so ButterKnife.bind in onCreateView must already have run.
     */
    private void setupViews() {
        //服务协议及隐私条款
        SpannableStringBuilder serviceRuleText = new SpannableStringBuilder("同意 《服务协议及隐私条款》");
        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RegisterFragment.this.startActivity(new Intent(RegisterFragment.this.getActivity(), LoanProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The text is 14 characters long: "同意" plus a space fill indices 0 to 2, so 3..14 covers
        // the whole bracketed title, which becomes clickable and theme-coloured.
        serviceRuleText.setSpan(service, 3, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceRuleText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), 3, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvServiceRule.setText(serviceRuleText);
        // Without a LinkMovementMethod, the ClickableSpan would never receive touches.
        mTvServiceRule.setMovementMethod(LinkMovementMethod.getInstance());

        Bundle bundle = getArguments();
        if (bundle != null) {
            repeatLogin = bundle.getBoolean(LoginActivity.EXTRA_REPEAT_LOGIN, false);
        }
        mIvTitleLeft.setVisibility(View.GONE);
        mIvTitleRight.setVisibility(View.GONE);
        mTvLoginTopTitle.setText(getResources().getText(R.string.login_tv_register_hint));
        CharSequence text = getResources().getText(R.string.login_tv_replace_login);
        mTvTitleName.setText("注册");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.theme_color));
        // Colours and makes clickable everything from index 8 to the end of the resource string,
        // so the string must be longer than 8 characters or setSpan throws.
        spannableStringBuilder.setSpan(foregroundColorSpan, 8,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Posts the login tab's index on RxBus; what follows is up to the subscribers.
                RxBus.getInstance().post(new IntHolder(LoginActivity.TAB_LOGIN));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//设置无下划线
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 8, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLoginReplace.setMovementMethod(new LinkMovementMethod());
        mTvLoginReplace.setText(spannableStringBuilder);
        mEtRegisterUsername.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the view; binding here fills the @BindView fields and keeps the
        // Unbinder so onDestroyView can release it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fragment销毁
     */
    @Override
    public void onDestroyView() {
        // The timer was given mBtSendRegisterCode, so it is cancelled before the view is destroyed
        // and the bindings are cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 事件处理
     * */
    @OnClick({R.id.iv_title_left, R.id.bt_send_register_code, R.id.bt_login_register})
    public void onViewClicked(View view) {
        // A single handler serves all three clickable views, which the generated binding routes
        // here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                getActivity().finish();
                break;
            case R.id.bt_send_register_code:
                KeyboardUtils.hideKeyboard(getApp(),mEtRegisterUsername);
                requestSmsCode();
                break;
            case R.id.bt_login_register:
                KeyboardUtils.hideKeyboard(getApp(),mEtRegisterUsername);
                register();
                break;
        }
    }

    /**
     * 请求发送验证码
     * */
    private void requestSmsCode() {
        // Example: " 138 0013 8000 " is trimmed, then its inner spaces are removed to give
        // "13800138000" before the mobile-number check. Each failure shows a dialog and stops.
        String phone = mEtRegisterUsername.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showDialog("请输入手机号码", true);
            return;
        } else {
            phone = phone.replace(" ", "");
            if(!DeviceUtils.isMobileNumber(phone)) {
                showDialog("请输入正确的手机号", true);
                return;
            }
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            showDialog("暂无可用网络", true);
            return;
        }
        if (presenter != null) {
            // Only the cleaned phone is sent, with showLoading true; the result comes back through
            // onCodeSent.
            presenter.sendSmsCode(phone, "1", true);
        }
    }

    /**
     * 注册
     * */
    private void register() {
        // Unlike requestSmsCode, the network is checked first here, and a failure shows a toast
        // rather than a dialog.
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
            return;
        }
        String phone = mEtRegisterUsername.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showDialog("请输入手机号码", true);
            return;
        } else {
            phone = phone.replace(" ", "");
            if(!DeviceUtils.isMobileNumber(phone)) {
                showDialog("请输入正确的手机号", true);
                return;
            }
        }
        LoginRegisterRequestBean loginRegisterRequestBean = new LoginRegisterRequestBean();
        loginRegisterRequestBean.setPhoneMob(phone);
        // Checked before the password and code fields, so a user who never got a code sees this
        // prompt first whatever else they typed.
        if (!codeSent) {
            showDialog("请发送验证码", true);
            return;
        }
        String pwd = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showDialog("请输入密码", true);
            return;
        }
        // The password is trimmed before the length check, so " 12345 " counts as 5 characters and
        // is rejected.
        if (pwd.length() < 6) {
            showDialog("密码不能小于6位", true);
            return;
        }
        loginRegisterRequestBean.setPassword(pwd);
        String msgCode = mEtMsgCode.getText().toString().trim();
        if (TextUtils.isEmpty(msgCode)) {
            showDialog("请输入验证码", true);
            return;
        }
        loginRegisterRequestBean.setSmsCode(msgCode);
        String channel = com.leon.channel.helper.ChannelReaderUtil.getChannel(getActivity().getApplicationContext());
        // Falls back to the literal "channel" when the channel reader returns null or an empty
        // string.
        loginRegisterRequestBean.setChannelName(TextUtils.isEmpty(channel) ? "channel" : channel);
        loginRegisterRequestBean.setAppName(getResources().getString(R.string.app_name));
        if (presenter != null) {
            presenter.register(loginRegisterRequestBean, "正在注册", true);
        }
    }


    @Override
    public NewLoanApplication getApp() {
        // Casts the activity's Application, so it assumes the app runs as NewLoanApplication and
        // that the fragment is attached.
        return (NewLoanApplication) getActivity().getApplication();
    }

    @Override
    public void onLoginSuccess(ResultBean<TokenInfoBean> data) {
        // Both branches save the token and set appLogin to true. The repeat-login branch just
        // finishes back to the caller, while the normal branch also resets step, loanRecordId and
        // borrow to empty strings and opens MainActivity.
        if (repeatLogin) {
            String token = data.getData().getToken();
            SpUtils.put(getApp(), "appLogin", true);
            SpUtils.put(getApp(), "token", token);
            getActivity().finish();
        } else {
            String token = data.getData().getToken();
            SpUtils.put(getApp(), "step", "");
            SpUtils.put(getApp(), "loanRecordId", "");
            SpUtils.put(getApp(), "borrow", "");
            SpUtils.put(getApp(), "appLogin", true);
            SpUtils.put(getApp(), "token", token);
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onCodeSent(String data) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtils.showToast(getApp(),""+data);
        codeSent = true;
        mBtSendRegisterCode.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.white));
        mBtSendRegisterCode.setBackgroundResource(R.drawable.bg_bt_code_grey_shape);
        // 60000 ms in steps of 1000 ms gives 60 one-second ticks on the send-code button, which
        // has just been greyed.
        countDownTimer = new CodeCountDownTimer(60000, 1000, mBtSendRegisterCode);
        countDownTimer.start();
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getApp(),""+msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Delegates to the base fragment so the presenter's Rx streams end at the requested
        // lifecycle event.
        return bindUntilFragmentEvent(event);
    }


    /**
     * 显示提示对话框
     */
    public void showDialog(String msg, boolean cancelable) {
        // Created in initView but re-created here if still null, so validation dialogs also work
        // before initView has run.
        if (dialog == null) {
            dialog = new DialogHelper<>(getActivity());
        }
        dialog.showConfirmDialog("— 小提示 —", msg, "朕知道了", cancelable, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
            }

        });
    }


    @Override
    public void showMessage(String message, boolean cancelable) {
        // The presenter's messages reuse the same tip dialog as local validation.
        showDialog(message, cancelable);
    }

    @Override
    public void hideLoading() {
        // Closes whichever dialog the shared DialogHelper is showing, which also covers the
        // loading indicator.
        dismissDialog();
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }


    @Override
    public boolean onBackPressed() {
        // In repeat-login mode, back clears all stored preferences and closes every activity, and
        // returning true marks the event as handled. Otherwise the base class decides.
        if (repeatLogin) {
            SpUtils.clear(getContext().getApplicationContext());
            ActivityStackManager.getInstance().finishAllActivities();
            return true;
        } else {
            return super.onBackPressed();
        }
    }




}
