/*
 * Runs the forgot-password screen. It collects a phone number, an SMS code and a new password
 * entered twice, checks them locally, and forwards valid requests to the presenter injected in
 * initView. Every validation failure, and any lack of network, is shown through showLoading as a
 * dismissable confirm dialog. The presenter calls back onCodeSent, which sets the codeSent flag
 * that resetPassword requires and starts a countdown on the send button. It also calls back
 * onResetSuccess, which closes the screen when the result is successful. onDestroy cancels the
 * countdown timer that onCodeSent creates.
 */
package cn.cyvonor.mm.module.user.forget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.user.forget.bean.ForgetPasswordRequestBean;
import cn.cyvonor.mm.util.CodeCountDownTimer;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.KeyboardUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.DeleteEditText;
import cn.cyvonor.mm.widget.PasswordEditText;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 类描述：忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View2 {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.et_forget_username)
    DeleteEditText mEtForgetUsername;
    @BindView(R.id.et_msg_code)
    EditText mEtMsgCode;
    @BindView(R.id.bt_send_register_code)
    Button mBtSendRegisterCode;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.et_again_password)
    PasswordEditText mEtAgainPassword;
    @BindView(R.id.bt_login_register)
    Button mBtLoginRegister;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    /**
     * Null until the inject() call at the end of initView; sendCode and resetPassword both
     * dereference it.
     */
    @Inject
    ForgetPasswordPresenter presenter;
    private DialogHelper dialog;
    private CodeCountDownTimer timer;
    /**
     * Set to true only by onCodeSent, and never set back to false, so one successful send unlocks
     * password resets for the rest of this activity instance.
     */
    private boolean codeSent = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come before the title writes below, which use the bound fields.
        ButterKnife.bind(this);
        mTvTitleName.setText("找回密码");
        mIvTitleRight.setVisibility(View.GONE);
        // Created here, and showLoading recreates it if it is still null.
        dialog = new DialogHelper<>(this);
        // The activity itself is passed as the View2, so the presenter calls back into this same
        // instance.
        DaggerForgetPasswordComponent.builder()
                .setAppComponent(((NewLoanApplication) getApplication()).getAppComponent())
                .setForgetModule(new ForgetPasswordModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.iv_title_left, R.id.bt_login_register, R.id.bt_send_register_code})
    public void onViewClicked(View view) {
        // Each branch first hides the keyboard through the phone field and then acts.
        switch (view.getId()) {
            case R.id.iv_title_left:
                KeyboardUtils.hideKeyboard(getApplicationContext(), mEtForgetUsername);
                this.finish();
                break;
            case R.id.bt_send_register_code:
                KeyboardUtils.hideKeyboard(getApplicationContext(), mEtForgetUsername);
                sendCode();
                break;
            case R.id.bt_login_register:
                KeyboardUtils.hideKeyboard(getApplicationContext(), mEtForgetUsername);
                resetPassword();
                break;
        }
    }

    private void sendCode() {
        // trim() removes only outer whitespace; inner spaces are stripped below, so an input of "1
        // 2 3" is checked as "123".
        String newPhone = mEtForgetUsername.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            showLoading("请输入手机号", true);
        } else {
            final String phone = newPhone.replace(" ", "");
            if (!DeviceUtils.isMobileNumber(phone)) { //输入的手机号不合法
                showLoading("请输入正确的手机号", true);
            } else {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showLoading("暂无可用网络", true);
                } else {
                    // The phone number, the type "2" and the flag pass through unchanged; the
                    // presenter sends the phone and type to the API and gives the flag to its
                    // subscriber.
                    presenter.sendCode(phone, "2", true);//获取验证码
                }
            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so one click shows at most
     * one message: empty phone, invalid phone, no code sent, empty code, empty or short password,
     * empty or short confirmation, mismatch, then no network.
     */
    private void resetPassword() {
        String newPhone = mEtForgetUsername.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            showLoading("请输入手机号", true);
        } else {
            final String phone = newPhone.replace(" ", "");
            if (!DeviceUtils.isMobileNumber(phone)) {
                showLoading("请输入正确的手机号", true);
            } else {
                final ForgetPasswordRequestBean bean = new ForgetPasswordRequestBean();
                bean.setPhoneMob(phone);
                // The code field is only read after a send has succeeded in this activity.
                if (!codeSent) {
                    showLoading("请发送验证码", true);
                } else {
                    String code = mEtMsgCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showLoading("请输入验证码", true);
                    } else {
                        bean.setSmsCode(code);
                        String password = mEtPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(password)) {
                            showLoading("请输入密码", true);
                        } else if (password.length() < 6) {
                            showLoading("输入密码不能小于6位", true);
                        } else {
                            String againPassword = mEtAgainPassword.getText().toString().trim();
                            if (TextUtils.isEmpty(againPassword)) {
                                showLoading("请再次输入密码", true);
                            } else if (againPassword.length() < 6) {
                                showLoading("确认密码不能小于6位", true);
                            } else if (!password.equals(againPassword)) {
                                showLoading("两次设置密码不一样", true);
                            } else {
                                // The two passwords are equal at this point, so sending the
                                // confirmation copy is the same as sending the first.
                                bean.setNewPwd(againPassword);
                                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                    showLoading("暂无可用网络", true);
                                } else {
                                    // The change type is set only after every check has passed; on
                                    // any earlier failure the partly filled bean is dropped.
                                    bean.setChangeType(1);
                                    presenter.resetPassword(bean, "正在处理...", true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite the name, this shows a tip dialog whose confirm button dismisses it. Both local
     * validation errors and presenter failure messages (through showMessage) arrive here.
     */
    @Override
    public void showLoading(String message, boolean show) {
        if (dialog == null) dialog = new DialogHelper<>(this);
        dialog.showConfirmDialog("— 小提示 —", message, "朕知道了", show, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
            }
        });
    }

    @Override
    public void hideLoading() {
        if (dialog != null) dialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after onCodeSent has run, so it is null if no code was ever sent.
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCodeSent() {
        codeSent = true;
        mBtSendRegisterCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        mBtSendRegisterCode.setBackgroundResource(R.drawable.bg_bt_code_grey_shape);

        // 60000 ms in total with 1000 ms ticks gives 60 ticks, and the timer is given the send
        // button to update.
        timer = new CodeCountDownTimer(60000, 1000, mBtSendRegisterCode);
        timer.start();
    }

    @Override
    public void onResetSuccess(ResultBean bean) {
        // An unsuccessful result is ignored here and nothing is shown.
        if (bean.isSuccessful()){
            ToastUtils.showToast(getApplicationContext(), "找回密码成功");
            // Finishing is deferred through a 1 ms Rx timer instead of calling finish() directly.
            Observable.timer(1, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finishActivity(aLong);
                        }

                        public void finishActivity(Long s) {
                            ForgetPasswordActivity.this.finish();
                        }
                    });
        }

    }

    /**
     * showMessage and hideLoading4 satisfy the view contract by routing to the dialog methods
     * above.
     */
    @Override
    public void showMessage(String message, boolean show) {
        showLoading(message, show);
    }

    @Override
    public void hideLoading4() {
        hideLoading();
    }

    /**
     * Lets the presenter tie its requests to this activity's lifecycle through BaseActivity.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }
}
