/*
 * Screen that authenticates the stored phone number with its carrier using a service password. On
 * start it reads the stored number, shows it and asks the presenter for the carrier type. Submit
 * first checks the network and the input, then hands the number and password to the presenter.
 * Results come back through showAuthResult or showSubmitResult, and both go to handleAuthResult.
 * That handler either confirms success and moves on, opens an SMS and image-code dialog for a
 * second step, or reports failure. The isSequence flag picks the back-button report event and
 * decides whether success continues to the company info screen.
 */
package cn.cyvonor.mm.module.information.operator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.company.CompanyInfoActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.KeyboardUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.wheel.WheelPicker;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 运营商信息认证
 */
public class MobileOperatorAuthActivity extends BaseActivity implements OperatorContract.View2 {
    /**
     * Injected in initView through OperatorAuthComponentImpl; null until then.
     */
    @Inject
    OperatorPresenter presenter;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_auth_phone)
    TextView mTvAuthPhone;
    @BindView(R.id.tv_auth_operator_name)
    TextView mTvAuthOperatorName;
    @BindView(R.id.et_operator_service_password)
    EditText mEtOperatorServicePassword;
    @BindView(R.id.bt_save_next)
    Button mBtSaveNext;
    /**
     * Created in initView after loadData; handleAuthResult creates one if it is missing before
     * showing the success dialog.
     */
    private DialogHelper dialogHelper;
    // 登录手机运营商的手机号
    private String phoneNumber;
    /**
     * Defaults to true and is overwritten from the "sequence" extra, which also defaults to true
     * when absent.
     */
    private boolean isSequence = true; //从信息认证页面跳转过来


    /**
     * The extra key "sequence" must match the one read in initView.
     */
    public static void start(Context context, boolean isSequence) {
        Intent intent = new Intent(context, MobileOperatorAuthActivity.class);
        intent.putExtra("sequence", isSequence);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_operator_auth;
    }

    @Override
    public void initView(View rootView, final Bundle savedInstanceState) {
        // 根据跳转页面判断是线性跳转还是非线性跳转
        Intent intent = getIntent();
        if (intent != null) {
            isSequence = intent.getBooleanExtra("sequence", true);
        }

        // The views must be bound before the setText and loadData calls that touch them. The
        // presenter must be injected before loadData uses it.
        ButterKnife.bind(this);
        mTvTitleName.setText("运营商认证");
        OperatorAuthComponentImpl.builder()
                .appComponent(getAppComponent())
                .module(new OperatorModule(this))
                .build()
                .inject(this);
        loadData();
        dialogHelper = new DialogHelper<>(this);

        //进入运营商认证埋点
        ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_OPERATORS.getKey(),0,"","");
    }

    private void loadData() {
        // An empty string is used when no number is stored, and that empty value is still sent to
        // the presenter.
        phoneNumber = SpUtils.get(getApplicationContext(), "phoneNum", "");
        mTvAuthPhone.setText(phoneNumber);
        // The reply arrives later through showOperatorType.
        presenter.loadOperatorType(phoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_title_left, R.id.bt_save_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                // Back reports a different event depending on whether the screen was entered in
                // sequence, then closes without submitting.
                if(isSequence){
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.OPERATORS_BACK_USER_INFO.getKey(),1,"","");
                }else{
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.OPERATORS_BACK_RAPIDLY.getKey(),1,"","");
                }
                finish();
                break;
            case R.id.bt_save_next: //提交
                // Without a network nothing is submitted, and the keyboard stays open.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showToast(getApplicationContext(), "无网络");
                    return;
                }
                KeyboardUtils.hideKeyboard(getApplicationContext(), mEtOperatorServicePassword);
                verifyAndSubmit();
                break;
        }
    }

    /**
     * 校验用户输入并提交
     */
    private void verifyAndSubmit() {
        String servicePassword = mEtOperatorServicePassword.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and rejected with a prompt, so the presenter
        // never gets a blank password.
        if (TextUtils.isEmpty(servicePassword)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的服务密码");
            return;
        }
        presenter.authenticate(phoneNumber, servicePassword);
    }

    /**
     * Any other value, including null, leaves the previous label unchanged.
     */
    @Override
    public void showOperatorType(String type) {
        // 运行商类型 1：中国联通，2：中国移动，3：中国电信，4：未知
        if ("1".equals(type)) {
            mTvAuthOperatorName.setText("中国联通");
        } else if ("2".equals(type)) {
            mTvAuthOperatorName.setText("中国移动");
        } else if ("3".equals(type)) {
            mTvAuthOperatorName.setText("中国电信");
        } else if ("4".equals(type)) {
            mTvAuthOperatorName.setText("未知");
        }
    }

    /**
     * The first auth check and the submit reply share one handler, so the result codes mean the
     * same in both.
     */
    @Override
    public void showAuthResult(String result) {
        handleAuthResult(result);
    }

    @Override
    public void showSubmitResult(String result) {
        handleAuthResult(result);
    }

    /**
     * A null or unknown code falls to the failure branch, which only reports an event and shows
     * nothing to the user.
     */
    public void handleAuthResult(String result) {
        // 认证成功
        if ("1".equals(result)) {
            ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.OPERATORS.getKey(), 1, "", "");
            if (dialogHelper == null) {
                dialogHelper = new DialogHelper<>(this);
            }
            dialogHelper.showConfirmDialog("提示", "认证成功", "确定", false, new DialogHelper.ConfirmListener() {

                @Override
                public void onConfirm() {
                    dialogHelper.dismissDialog();
                    // Marks isOperator true in preferences before the screen closes.
                    SpUtils.put(getContext().getApplicationContext(), "isOperator", true);
                    // 跳转到公司信息核对
                    if (isSequence) {
                        // finish is called before CompanyInfoActivity is started; both still take
                        // effect, because finish only schedules the close.
                        finish();
                        CompanyInfoActivity.start(MobileOperatorAuthActivity.this, true);
                    } else {
                        finish();
                    }
                }
            });
        }
        // 需要进一步验证
        else if ("2".equals(result)) {
            // The empty first argument is passed as is; after the dialog closes, the entered SMS
            // and image codes go to presenter.submitSmsCode.
            dialogHelper.showPhoneAuthDialog("", new WheelPicker.OnWheelSelectListener() {
                @Override
                public void onOptionSelected(String smsCode, String imageCode) {
                    dialogHelper.dismissDialog();
                    presenter.submitSmsCode(smsCode, imageCode);
                }
            });

        }
        // 认证失败
        else {
            ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.OPERATORS.getKey(), 0, "", "");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    /**
     * Left empty, so messages and loading state from the presenter have no visible effect on this
     * screen.
     */
    @Override
    public void showMessage(String message, boolean isShowTimeOut) {

    }

    @Override
    public void hideLoading() {

    }

    // 禁止返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, menu and home return false without reaching super.onKeyDown, so their default
        // handling is skipped; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
