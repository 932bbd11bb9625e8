/*
 * Screen where the user adds a bank card. The name and ID number are prefilled from saved
 * preferences and locked; the user types a card number and, when the phone row is shown, the
 * card's reserved phone number; submit hands these to BankAddPresenter. initView binds the views,
 * builds the Dagger component that injects the presenter, then sets up the screen and calls
 * presenter.start(). The presenter answers through the View2 callbacks, which either close the
 * screen with a result code or show a toast or dialog. phoneHidden, set through setPhoneHidden,
 * decides both whether the phone row shows and which bind call submit makes.
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.LongHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class BankAddActivity extends BaseActivity implements BankAddContract.View2 {
    /**
     * Filled by the component built in initView; every use below checks it for null.
     */
    @Inject
    BankAddPresenter presenter;
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_tip_01)
    TextView mTvTip01;
    @BindView(R.id.tv_tip_02)
    TextView mTvTip02;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_bank_card)
    EditText mEtBankCard;
    @BindView(R.id.et_bank_phone)
    EditText mEtBankPhone;
    @BindView(R.id.ll_bank_phone)
    LinearLayout mLlBankPhone;
    /**
     * Created on the first failed bind and reused for later ones.
     */
    private DialogHelper dialog;
    // when true the card's reserved phone number is not asked for
    private boolean phoneHidden = true;

    /**
     * The context is cast, so it must be an Activity; request code 10 lets the caller match the
     * result in onActivityResult.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BankAddActivity.class);
        ((Activity) context).startActivityForResult(intent, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, because initScreen writes to the bound views.
        DaggerBankAddComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new BankAddModule(this))
                .build()
                .inject(this);
        initScreen();
    }

    private void initScreen() {
        if (presenter != null) {
            presenter.start();
        }

        mTvTip01.setText(Html.fromHtml("请使用<font color='#fa753b'>常用储蓄卡</font>"));
        mTvTip02.setText(Html.fromHtml("并确认该卡已开通<font color='#fa753b'>网上支付</font>功能"));

        mTvTitleName.setText("添加银行卡");
        // When nothing is saved, the default is the empty string, which leaves the field blank and
        // later makes submit do nothing, since both fields must be non-empty.
        String realName = SpUtils.get(getApplicationContext(), "realName", "");
        String idNum = SpUtils.get(getApplicationContext(), "idNum", "");
        mEtRealName.setText(realName);
        mEtIdCard.setText(idNum);
        // Clearing the key listener stops the user from typing over the prefilled name and ID.
        mEtRealName.setKeyListener(null);
        mEtIdCard.setKeyListener(null);

    }

    @OnClick({R.id.bt_submit, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The card number is checked first; if it is empty, a toast is shown and the
                // handler returns.
                String bankCard = mEtBankCard.getText().toString().trim();
                if (TextUtils.isEmpty(bankCard)) {
                    ToastUtils.showToast(getApplicationContext(), "请输入银行卡号");
                    return;
                }
                String realName = mEtRealName.getText().toString().trim();
                String idCard = mEtIdCard.getText().toString().trim();

                // If either the name or the ID is empty, submit does nothing and shows no message.
                if (!(TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard))) {
                    String bankPhone = mEtBankPhone.getText().toString().trim();
                    // The phone is validated only when the phone row is shown; otherwise its text
                    // is read but never used.
                    if (!phoneHidden) {
                        if (TextUtils.isEmpty(bankPhone)) {
                            ToastUtils.showToast(getApplicationContext(), "请输入您的银行卡预留号码");
                            return;
                        }
                        if (!DeviceUtils.isMobileNumber(bankPhone)) {
                            ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                            return;
                        }
                    }
                    if (presenter != null) {
                        // Example: when phoneHidden is true, this calls bindCard(name, card, id);
                        // when it is false, it calls bindCardWithPhone(card, name, id, phone),
                        // whose argument order differs.
                        if (phoneHidden) {
                            presenter.bindCard(realName, bankCard, idCard);
                        } else {
                            presenter.bindCardWithPhone(bankCard, realName, idCard, bankPhone);
                        }
                    }
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Delegates to the base class so the presenter can tie its requests to this activity's
        // lifecycle.
        return bindUntilActivityEvent(event);
    }

    @Override
    public void showMessage(String message, boolean isCancelable) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSubmitResult(String resultCode, String message) {
        // Only result code "1" counts as success and closes the screen with RESULT_OK; any other
        // code just shows the message as a toast.
        if ("1".equals(resultCode)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showToast(getApplicationContext(), message);
        }
    }

    @Override
    public void onBindCardResult(String message, long id) {
        // Success is detected by an exact match on the message text, not by a code. On a match,
        // the new card id is posted on RxBus as a LongHolder before the screen closes with
        // RESULT_OK.
        if (!TextUtils.isEmpty(message) && message.equals("绑定成功")) {
            RxBus.getInstance().post(new LongHolder(id));
            setResult(RESULT_OK);
            finish();
        } else {
            if (dialog == null) {
                dialog = new DialogHelper(this);
            }
            // Any other message, including an empty one, is shown in a confirm dialog whose button
            // only dismisses it.
            dialog.showConfirmDialog("温馨提示", message,
                    "朕知道了", false, new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismissDialog();
                        }
                    });
        }
    }

    @Override
    public void onLockInfoReported(String resultCode) {
        // For result code "10011" the screen closes with result code 1 instead of RESULT_OK, so
        // the caller can tell this outcome apart; any other code is only logged.
        if ("10011".equals(resultCode)) {
            setResult(1);
            finish();
        } else {
            JLog.i("上报锁定信息成功");
        }
    }

    @Override
    public void setPhoneHidden(boolean isHidden) {
        phoneHidden = isHidden;
        // GONE rather than INVISIBLE, so the hidden row takes up no space in the layout.
        if (phoneHidden) {
            mLlBankPhone.setVisibility(View.GONE);
        } else {
            mLlBankPhone.setVisibility(View.VISIBLE);
        }
    }
}
