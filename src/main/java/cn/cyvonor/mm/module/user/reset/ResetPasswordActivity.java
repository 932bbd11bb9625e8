/*
 * Lets the user change their password by entering the old password once and the new password
 * twice. initView binds the views, creates the dialog helper and injects the presenter. The next
 * button runs local checks and, only if all of them pass, hands a filled ForgetPasswordRequestBean
 * to the presenter. Every validation message and every presenter message goes to the same
 * single-button dialog. A successful result shows a toast and closes the screen with RESULT_OK.
 */
package cn.cyvonor.mm.module.user.reset;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.KeyboardUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class ResetPasswordActivity extends BaseActivity implements ResetContract.ResetView {
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.et_origin_password)
    EditText mEtOriginPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_again_password)
    EditText mEtAgainPassword;

    private boolean loading = false;

    private CodeCountDownTimer countDownTimer;

    private DialogHelper dialog;

    @Inject
    ResetPasswordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTvTitleName.setText("重置密码");
        dialog = new DialogHelper(this);

        // presenter stays null until this line runs, and submitPassword calls it without a check.
        ResetPasswordComponentImpl.builder().appComponent(((NewLoanApplication) this.getApplication()).getAppComponent()).module(new ResetPasswordModule(this)).build().inject(this);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                KeyboardUtils.hideKeyboard(getApplicationContext(), mEtOriginPassword);
                finish();
                break;
            case R.id.tv_next:
                KeyboardUtils.hideKeyboard(getApplicationContext(), mEtOriginPassword);
                submitPassword();
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own dialog
     * message: old password, new password, confirmation, match, then network. Lengths are counted
     * after trim, so "  12345 " counts as 5 characters and is rejected, while "123456" passes.
     */
    private void submitPassword() {
        String originPassword = mEtOriginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(originPassword)) {
            showLoading("请输入原始密码", true);
            return;
        }
        if (originPassword.length() < 6) {
            showLoading("原密码不能小于6位", true);
            return;
        }
        ForgetPasswordRequestBean requestBean = new ForgetPasswordRequestBean();
        // The bean is filled step by step. An early return later on simply drops the partly filled
        // bean.
        requestBean.setOldPwd(originPassword);

        String newPassword = mEtNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            showLoading("请输入新密码", true);
            return;
        }
        if (newPassword.length() < 6) {
            showLoading("输入新密码不能小于6位", true);
            return;
        }

        String againPassword = mEtAgainPassword.getText().toString().trim();
        if (TextUtils.isEmpty(againPassword)) {
            showLoading("请再次输入密码", true);
            return;
        }
        if (againPassword.length() < 6) {
            showLoading("确认新密码不能小于6位", true);
            return;
        }

        if (!newPassword.equals(againPassword)) {
            showLoading("两次设置新密码不一样", true);
            return;
        }
        // At this point the two new-password entries are equal, so the confirmation value stands
        // for both.
        requestBean.setNewPwd(againPassword);

        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showLoading("暂无可用网络", true);
            return;
        }
        requestBean.setChangeType(0);
        presenter.resetPassword(requestBean, "正在处理...", true);
    }

    /**
     * Despite its name, this shows a confirm dialog with the given text and passes the flag on to
     * showConfirmDialog; confirming dismisses it. The helper is recreated if it is null, so the
     * method also works before initView has set it.
     */
    @Override
    public void showLoading(String content, boolean flag) {
        if (dialog == null) {
            dialog = new DialogHelper(this);
        }
        dialog.showConfirmDialog("— 小提示 —", content, "朕知道了", flag, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Dismisses the dialog only if a helper exists, so calling it early does nothing.
     */
    @Override
    public void hideLoading4() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only a successful result does anything here; a failed one is ignored. Setting the result and
     * finishing are deferred to a 1 millisecond timer instead of running inline.
     */
    @Override
    public void showResetResult(ResultBean resultBean) {
        if (resultBean.isSuccessful()) {
            ToastUtils.showToast(getApplicationContext(), "找回密码成功");
            Observable.timer(1L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * These implement the contract's names by forwarding to showLoading and hideLoading4, so
     * presenter messages use the same dialog.
     */
    @Override
    public void showMessage(String content, boolean flag) {
        showLoading(content, flag);
    }

    @Override
    public void hideLoading() {
        hideLoading4();
    }

    /**
     * Hands the base activity's lifecycle binding to the presenter, so its streams end at the
     * requested ActivityEvent.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent activityEvent) {
        return this.bindUntilActivityEvent(activityEvent);
    }
}
