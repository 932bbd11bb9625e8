/*
 * Shows the fast-loan checklist, with one status icon per step plus an optional sesame row, and
 * sends taps to the page that fills each step. Each onResume asks the injected presenter for
 * account info and sesame authorization. The answers come back through the View2 callbacks, which
 * store step, accountInfo, sesameAuthorized and sesameAuthPassed and redraw icons. The click
 * handlers and goToNextStep read those fields, so until the callbacks run they act on the intent's
 * step and the defaults. Injection in initView must come before loadData uses the presenter.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.event.EventSubscriber;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.company.CompanyInfoActivity;
import cn.cyvonor.mm.module.information.contact.ContactInfoActivity;
import cn.cyvonor.mm.module.information.face.FaceRecognitionActivity;
import cn.cyvonor.mm.module.information.loan.LoanPageActivity;
import cn.cyvonor.mm.module.information.operator.MobileOperatorAuthActivity;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.module.information.sesame.SesameAuthActivity;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class FastLoanActivity extends BaseActivity implements FastLoanContract.View2 {

    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_personal_status)
    ImageView mIvPersonalStatus;
    @BindView(R.id.iv_operator_status)
    ImageView mIvOperatorStatus;
    @BindView(R.id.iv_company_status)
    ImageView mIvCompanyStatus;
    @BindView(R.id.iv_contact_status)
    ImageView mIvContactStatus;
    @BindView(R.id.bt_fast_next)
    Button mBtFastNext;
    @BindView(R.id.iv_sesame_auth_status)
    ImageView mIvSesameAuthStatus;
    @BindView(R.id.bt_fast_cancel)
    Button mBtFastCancel;
    @BindView(R.id.rl_fast_sesame)
    RelativeLayout mRlFastSesame;
    @BindView(R.id.tv_sesame)
    TextView mTvSesame;
    /**
     * Progress as a decimal string from "0" to "4". It is first read from the intent extra and
     * later replaced by showAccountInfo; row taps and the icons read it.
     */
    private String step;
    private DialogHelper confirmDialog;
    @Inject
    FastLoanPresenter presenter;
    private Subscription closeSubscription;
    /**
     * Set by showZhimaAuthResult; true means the sesame row is shown and its status is queried.
     */
    private boolean sesameAuthorized;
    private AccountInfo accountInfo;
    /**
     * Set by showAuthStatus. It stays false until a status arrives and keeps its last value if
     * authorization is later reported as false.
     */
    private boolean sesameAuthPassed = false;

    /**
     * The step extra seeds the icons before the presenter replies; a null step draws the same
     * icons as "0".
     */
    public static void start(Context context, String step) {
        Intent intent = new Intent(context, FastLoanActivity.class);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_loan;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        ButterKnife.bind(this);
        mTvTitleName.setText("急速申请");

        // The presenter field is null until this inject call; loadData and the click handlers use
        // it afterwards.
        DaggerFastLoanComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new FastLoanModule(this))
                .build()
                .inject(this);

        subscribeCloseEvent();
        readStepFromIntent();

        // One dialog helper serves both the cancel confirmation and the spouse prompt, and each
        // listener dismisses it itself.
        confirmDialog = new DialogHelper<>(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the page, so progress made on the step pages shows when the
        // user comes back.
        loadData();

    }

    private void loadData() {
        // Without a network neither request is sent, so the fields keep their previous values.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        }

        presenter.loadAccountInfo();
        presenter.checkZhimaAuth();
    }

    // 根据step显示按状态
    private void readStepFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            step = intent.getStringExtra("step");
        }
        updateStatusIcons();
    }

    /**
     * Each branch sets all four icons, with step "n" marking the first n rows success and the rest
     * failed. For example, "2" gives personal and operator success and company and contact failed,
     * before the operator override below. A non-empty value outside "0" to "4" leaves the four
     * icons as they were.
     */
    private void updateStatusIcons() {

        if (TextUtils.isEmpty(step) || "0".equals(step)) {
            mIvPersonalStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
            mIvCompanyStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
            mIvContactStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
        } else if ("1".equals(step)) {
            mIvPersonalStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
            mIvCompanyStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
            mIvContactStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
        } else if ("2".equals(step)) {
            mIvPersonalStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvCompanyStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
            mIvContactStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
        } else if ("3".equals(step)) {
            mIvPersonalStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvCompanyStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvContactStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
        } else if ("4".equals(step)) {
            mIvPersonalStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvCompanyStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
            mIvContactStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
        }

        // The operator icon is then redrawn from the stored isOperator flag alone, overriding what
        // the step branch set; with step "3" and the flag false, operator shows failed.
        boolean isOperator = SpUtils.getBoolean(getApplicationContext(), "isOperator", false);
        if (isOperator){
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
        }else {
            mIvOperatorStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);

        }
    }

    /**
     * Any PageCloseEvent posted on RxBus closes this page. The subscription is released in
     * onDestroy.
     */
    private void subscribeCloseEvent() {

        closeSubscription = RxBus.getInstance().toObservable(PageCloseEvent.class)
                .subscribe(new EventSubscriber<PageCloseEvent>() {
                    @Override
                    protected void onEvent(PageCloseEvent event) {
                        finish();
                    }
                });
    }

    /**
     * Rows after the first open only once step has reached their position: operator needs 1,
     * company 2, contact 3 and sesame 4. With step "2", a tap on company opens it, but a tap on
     * contact shows a toast asking for the steps in order. With an empty step these four rows
     * ignore taps, while the personal row always opens. Row taps pass false to the target page,
     * whereas goToNextStep passes true.
     */
    @OnClick({R.id.iv_title_left, R.id.rl_fast_personal_info, R.id.rl_fast_operator,
            R.id.rl_fast_company, R.id.rl_fast_contact, R.id.bt_fast_next, R.id.bt_fast_cancel,
            R.id.rl_fast_sesame})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_fast_personal_info:
                PersonalInfoActivity.start(this,false);//完善资料
                break;
            case R.id.rl_fast_operator: // 运营商
                if (!TextUtils.isEmpty(step)) {

                    if (Integer.valueOf(step) >= 1) {
                        MobileOperatorAuthActivity.start(this, false);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请按步骤依次填写信息");
                    }
                }
                break;
            case R.id.rl_fast_company: // 单位
                if (!TextUtils.isEmpty(step)) {

                    if (Integer.valueOf(step) >= 2) {
                        CompanyInfoActivity.start(this,false);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请按步骤依次填写信息");
                    }
                }
                break;
            case R.id.rl_fast_contact: // 联系人
                if (!TextUtils.isEmpty(step)) {

                    if (Integer.valueOf(step) >= 3) {
                        ContactInfoActivity.start(this,false);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请按步骤依次填写信息");
                    }
                }
                break;
            case R.id.rl_fast_sesame: // 芝麻认证
                if (!TextUtils.isEmpty(step)) {

                    if (Integer.valueOf(step) >= 4) {
                        SesameAuthActivity.start(this,false);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请按步骤依次填写信息");
                    }
                }
                break;
            case R.id.bt_fast_cancel: // 取消申请
                confirmCancel();
                break;
            case R.id.bt_fast_next: // 下一步
                goToNextStep();
                break;
        }
    }

    /**
     * Asks for confirmation before presenter.cancelApply; with no network, no dialog is shown.
     */
    private void confirmCancel() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new DialogHelper<>(this);
        }
        confirmDialog.showConfirmCancelDialog("提示", "您确定要取消申请？", "确定", "我知道了", true,
                new DialogHelper.ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismissDialog();
                        presenter.cancelApply();
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismissDialog();
                    }
                });
    }

    private void goToNextStep() {

        // Reads the step saved in SpUtils under "step", not the step field, so the page opened
        // here can differ from what the icons show. An empty, "0" or unknown value starts at
        // personal info.
        String localStep = SpUtils.getString(getApplicationContext(), "step", "");
        if (TextUtils.isEmpty(localStep) || "0".equals(localStep)) { // 完善资料
            PersonalInfoActivity.start(this,true);
        } else if ("1".equals(localStep)) { // 运营商认证
            MobileOperatorAuthActivity.start(this,true);
        } else if ("2".equals(localStep)) { // 完善单位信息
            CompanyInfoActivity.start(this,true);
        } else if ("3".equals(localStep)) { // 完善联系人信息
            ContactInfoActivity.start(this, true);
        } else if ("4".equals(localStep)) { // 认证贷款信息

            // At step 4 the stored isOperator flag is checked first, and when it is false the
            // operator page opens. Otherwise the spouse check runs, then sesame or the presenter's
            // authorization.
            boolean isOperator = SpUtils.getBoolean(getApplicationContext(), "isOperator", false);
            if (!isOperator){// 去认证运营商
                MobileOperatorAuthActivity.start(this,false);
            }else {

                // accountInfo is null until showAccountInfo runs, and until then the spouse check
                // is skipped.
                if (accountInfo != null) {
                    int maritalStatus = accountInfo.getMaritalStatus();
                    String spouseName = accountInfo.getSpouseName();
                    String spouseTel = accountInfo.getSpouseTel();
                    // Marital status 1 or 2 with an empty spouse name or phone stops here: the
                    // dialog's confirm opens contact info, and nothing else happens on this tap.
                    if (maritalStatus == 1 || maritalStatus == 2) {
                        if (TextUtils.isEmpty(spouseName) || TextUtils.isEmpty(spouseTel)) { // 配偶信息为空，去填写
                            if (confirmDialog == null) {
                                confirmDialog = new DialogHelper<>(this);
                            }
                            confirmDialog.showConfirmDialog("- 提示 -", "请填写您的配偶姓名和电话",
                                    "去填写", true, new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismissDialog();
                                            ContactInfoActivity.start(FastLoanActivity.this, false);
                                        }
                                    });
                            return;
                        }
                    }
                }

                // Sesame authorization opens only when it has been granted and its status has not
                // come back as passed; otherwise the presenter's startYoudunAuth is called.
                if (sesameAuthorized && !sesameAuthPassed) { // 去芝麻认证
                    SesameAuthActivity.start(this,true);
                } else { // 去有盾H5认证
                    if (this.presenter != null) {
                        presenter.startYoudunAuth();
                    }
                }

            }

        } else {
            PersonalInfoActivity.start(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, a PageCloseEvent no longer calls finish on this page.
        unsubscribeIfNeeded(closeSubscription);
    }

    /**
     * msg is not displayed. Any call has the home tab reload the loan state (RefreshHomeEvent) and
     * then closes the page.
     */
    @Override
    public void showMessage(String msg) { // 关闭页面
        RxBus.getInstance().post(new RefreshHomeEvent());
        finish();
    }

    @Override
    public void showAccountInfo(String step, AccountInfo accountInfo) {
        // Replaces the intent's step, so later row taps and icons follow the presenter's value;
        // goToNextStep still reads the stored step.
        this.step = step;
        this.accountInfo = accountInfo;
        updateStatusIcons();
    }

    @Override
    public void showAuthStatus(boolean pass) {
        // Stored before drawing so goToNextStep can skip sesame authorization once it has passed.
        sesameAuthPassed = pass;
        if (pass) {
            mIvSesameAuthStatus.setImageResource(R.drawable.icon_fast_loan_status_success);
        } else {
            mIvSesameAuthStatus.setImageResource(R.drawable.icon_fast_loan_status_failed);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public void showMessage(String s, boolean pullRefresh) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A youdunAuther of "1" leads to photo authorization. Otherwise a non-empty loanRecordId leads
     * to face recognition; without one no application is saved yet, so the loan application page
     * opens. An empty result or a parse failure falls back to photo authorization.
     */
    @Override
    public void showYoudunResult(String resultJson) {

        // Only the exact value "1" for youdunAuther counts. A missing key makes optString return
        // an empty string, which falls through to the loanRecordId check.
        if (!TextUtils.isEmpty(resultJson)) {

            JSONObject youdunJson = null;
            try {
                youdunJson = new JSONObject(resultJson);
                String youdunAuther = youdunJson.optString("youdunAuther");
                String loanRecordId = youdunJson.optString("loanRecordId");
                if (!TextUtils.isEmpty(youdunAuther) && "1".equals(youdunAuther)) {
                    PhotoAuthorizationActivity.start(this);
                } else {

                    if (!TextUtils.isEmpty(loanRecordId)) {
                        FaceRecognitionActivity.start(this,loanRecordId);
                    } else {
                        LoanPageActivity.start(this);
                    }
                }
            } catch (JSONException e) {
                // A string that is not a JSON object lands here and is only logged before the
                // fallback.
                Log.e(TAG, e.getMessage());
                PhotoAuthorizationActivity.start(this);
            }
        } else {
            PhotoAuthorizationActivity.start(this);
        }
    }

    @Override
    public void showZhimaAuthResult(boolean authorized) {
        this.sesameAuthorized = authorized;
        // When authorized, both sesame views show and the status is queried. Otherwise INVISIBLE
        // hides them but keeps their space in the layout, and sesameAuthPassed is not reset.
        if (authorized) { // 已经授权芝麻认证
            mRlFastSesame.setVisibility(View.VISIBLE);
            mTvSesame.setVisibility(View.VISIBLE);
            // 请求芝麻认证结果
            presenter.queryAuthStatus();
        } else { // 未授权芝麻认证
            mRlFastSesame.setVisibility(View.INVISIBLE);
            mTvSesame.setVisibility(View.INVISIBLE);
        }
    }

}
