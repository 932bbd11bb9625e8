/*
 * Screen where the user enters three contacts: an optional spouse and a required relative and
 * colleague, each with a name and a phone number. Known values are prefilled from an account-info
 * event on the RxBus, and any page-close event on the bus closes the screen. Save validates the
 * fields in a fixed order and hands a ContactInfo to the injected presenter. The presenter answers
 * through the view callbacks further down, which either call back into the presenter or open the
 * next screen. The sequence flag chooses between continuing that authorization chain and simply
 * closing after the save.
 */
package cn.cyvonor.mm.module.information.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.AccountInfoHolder;
import cn.cyvonor.mm.event.EventSubscriber;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.contact.bean.ContactInfo;
import cn.cyvonor.mm.module.information.face.FaceRecognitionActivity;
import cn.cyvonor.mm.module.information.loan.LoanPageActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.module.information.sesame.SesameAuthActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class ContactInfoActivity extends BaseActivity implements ContactInfoContract.ContactInfoView {

    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.et_spouse_name)
    EditText mEtSpouseName;
    @BindView(R.id.et_spouse_phone)
    EditText mEtSpousePhone;
    @BindView(R.id.et_kinsfolk_name)
    EditText mEtKinsfolkName;
    @BindView(R.id.et_kinsfolk_phone)
    EditText mEtKinsfolkPhone;
    @BindView(R.id.et_colleague_name)
    EditText mEtColleagueName;
    @BindView(R.id.et_colleague_phone)
    EditText mEtColleaguePhone;
    @BindView(R.id.bt_save_next)
    Button mBtSaveNext;

    @Inject
    ContactPresenter presenter;

    /**
     * Defaults to true and is overwritten from the "sequence" extra in initView. When true, a save
     * moves on to the authorization checks and the back actions report CONTACTS_BACK_COMPANY_INFO;
     * when false, a save closes the screen and the back actions report CONTACTS_BACK_RAPIDLY.
     */
    private boolean sequence = true;
    /**
     * Both subscriptions are kept so that onDestroy can release them.
     */
    private Subscription accountSubscription;
    private Subscription finishSubscription;

    /**
     * The extra key must stay identical to the one read in initView, or the flag silently falls
     * back to true.
     */
    public static void start(Context context, boolean sequence) {
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("sequence", sequence);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // With no intent or no extra, sequence keeps its value of true.
        Intent intent = getIntent();
        if (intent != null) {
            sequence = intent.getBooleanExtra("sequence", true);
        }
        // Views must be bound before setText and before subscribeEvents, because the account
        // handler writes straight into the EditTexts.
        ButterKnife.bind(this);
        mTvTitleName.setText("联系人");
        // Until this injection runs, presenter is null, which is why the callbacks below check it
        // before use.
        DaggerContactComponent.builder().appComponent(getAppComponent())
                .contactModule(new ContactInfoModule(this))
                .build().inject(this);
        subscribeEvents();
        // Reports the screen entry once per initView call, with count 1 and empty extra values.
        ReportManager.getInstance(getApplicationContext())
                .report(BehaviorStatus.INTO_CONTACTS.getKey(), 1, "", "");
    }

    public void subscribeEvents() {
        //查看是否存在了账户信息
        subscribeAccountEvent();
        // 监听finish事件
        subscribeFinishEvent();
    }

    /**
     * The handler does not look at the event's content, so every PageCloseEvent posted on the bus
     * finishes this screen.
     */
    private void subscribeFinishEvent() {
        finishSubscription = RxBus.getInstance().toObservable(PageCloseEvent.class).subscribe(new EventSubscriber<PageCloseEvent>() {
            @Override
            protected void onEvent(PageCloseEvent event) {
                ContactInfoActivity.this.finish();
            }
        });
    }

    /**
     * Uses the sticky stream of AccountInfoHolder. A holder whose account info is null is ignored,
     * so fields are only filled when real data is present.
     */
    private void subscribeAccountEvent() {
        accountSubscription = RxBus.getInstance().toObservableSticky(AccountInfoHolder.class)
                .subscribe(new EventSubscriber<AccountInfoHolder>() {
                    @Override
                    protected void onEvent(AccountInfoHolder accountInfoHolder) {
                        if (accountInfoHolder.getAccountInfo() != null) {
                            JLog.e("AccountEvent：" + accountInfoHolder.getAccountInfo());
                            fillAccountInfo(accountInfoHolder.getAccountInfo());
                        }
                    }
                });
    }

    /**
     * Only non-empty values are written, so an empty or null field in the account info leaves
     * whatever the EditText already holds. Only the spouse name moves the cursor to the end of the
     * inserted text.
     */
    private void fillAccountInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            String spouseName = accountInfo.getSpouseName();
            if (!TextUtils.isEmpty(spouseName)) {
                mEtSpouseName.setText(spouseName);
                mEtSpouseName.setSelection(spouseName.length());
            }
            String spouseTel = accountInfo.getSpouseTel();
            if (!TextUtils.isEmpty(spouseTel)) {
                mEtSpousePhone.setText(spouseTel);
            }
            String kinshipName = accountInfo.getKinshipName();
            if (!TextUtils.isEmpty(kinshipName)) {
                mEtKinsfolkName.setText(kinshipName);
            }
            String kinshipTel = accountInfo.getKinshipTel();
            if (!TextUtils.isEmpty(kinshipTel)) {
                mEtKinsfolkPhone.setText(kinshipTel);
            }
            String emergencyContact = accountInfo.getEmergencyContact();
            if (!TextUtils.isEmpty(emergencyContact)) {
                mEtColleagueName.setText(emergencyContact);
            }
            String emergencyContactPhone = accountInfo.getEmergencyContactPhone();
            if (!TextUtils.isEmpty(emergencyContactPhone)) {
                mEtColleaguePhone.setText(emergencyContactPhone);
            }
        }
    }

    /**
     * Both the title back icon and the save button arrive here and are told apart by view id. Back
     * reports which flow it leaves and then finishes the screen.
     */
    @OnClick({R.id.iv_title_left, R.id.bt_save_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                //公司信息
                if(sequence){
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.CONTACTS_BACK_COMPANY_INFO.getKey(), 1, "", "");
                }else{
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.CONTACTS_BACK_RAPIDLY.getKey(), 1, "", "");
                }
                finish();
                break;
            case R.id.bt_save_next:
                submit();
                break;
        }
    }

    /**
     * Checks run top to bottom, and the first failure shows one toast and returns, so the user
     * sees one problem at a time. The spouse is optional: the name is never checked, and the phone
     * is checked only when something was typed. The relative and colleague names and phones are
     * required, and their phones must pass isMobileNumber.
     */
    private void submit() {
        //配偶姓名
        String spouseName = mEtSpouseName.getText().toString().trim();
        //配偶电话
        String spousePhone = mEtSpousePhone.getText().toString().trim();
        if (spousePhone.length() > 0) {
            if (!DeviceUtils.isMobileNumber(spousePhone)) {
                ToastUtils.showToast(getApplicationContext(), "请输入正确的配偶号码");
                return;
            }
        }
        //亲属姓名
        String kinsfolkName = mEtKinsfolkName.getText().toString().trim();
        if (TextUtils.isEmpty(kinsfolkName)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的亲属姓名");
            return;
        }
        //亲属电话
        String kinsfolkPhone = mEtKinsfolkPhone.getText().toString().trim();
        if (TextUtils.isEmpty(kinsfolkPhone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您亲属的手机号码");
            return;
        }
        if (!DeviceUtils.isMobileNumber(kinsfolkPhone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的亲属号码");
            return;
        }
        //同事姓名
        String colleagueName = mEtColleagueName.getText().toString().trim();
        if (TextUtils.isEmpty(colleagueName)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的同事姓名");
            return;
        }
        //同事电话
        String colleaguePhone = mEtColleaguePhone.getText().toString().trim();
        if (TextUtils.isEmpty(colleaguePhone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您同事的手机号码");
            return;
        }
        if (!DeviceUtils.isMobileNumber(colleaguePhone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的同事号码");
            return;
        }

        //联系人姓名不能相同
        if (colleagueName.equals(kinsfolkName)) {
            ToastUtils.showToast(getApplicationContext(), "亲属姓名与同事姓名不能相同");
            return;
        }
        // An empty spouse name can never equal the required, non-empty relative or colleague
        // names, so the spouse checks only trip when a spouse was entered. For example, spouse ""
        // and relative "Li" compare unequal and pass, while spouse "Li" and relative "Li" are
        // rejected.
        if (kinsfolkName.equals(spouseName)) {
            ToastUtils.showToast(getApplicationContext(), "配偶姓名与亲属姓名不能相同");
            return;
        }
        if (spouseName.equals(colleagueName)) {
            ToastUtils.showToast(getApplicationContext(), "配偶姓名与同事姓名不能相同");
            return;
        }

        //联系人电话不能相同
        if (colleaguePhone.equals(kinsfolkPhone)) {
            ToastUtils.showToast(getApplicationContext(), "亲属电话与同事电话不能相同");
            return;
        }
        // The same holds for phones: an empty spouse phone never matches the required relative or
        // colleague phone. Comparison is exact text after trimming.
        if (kinsfolkPhone.equals(spousePhone)) {
            ToastUtils.showToast(getApplicationContext(), "配偶电话与亲属电话不能相同");
            return;
        }
        if (colleaguePhone.equals(spousePhone)) {
            ToastUtils.showToast(getApplicationContext(), "配偶电话与同事电话不能相同");
            return;
        }

        // The network check comes after all input checks, so an offline user still sees input
        // errors first.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        }

        // The colleague entry is stored in the emergency-contact fields of the bean.
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setSpouseName(spouseName);
        contactInfo.setSpouseTel(spousePhone);
        contactInfo.setKinshipName(kinsfolkName);
        contactInfo.setKinshipTel(kinsfolkPhone);
        contactInfo.setEmergencyContact(colleagueName);
        contactInfo.setEmergencyContactPhone(colleaguePhone);
        // The screen stays open after this call; only the callbacks below close it or move on.
        presenter.saveContactInfo(contactInfo);
    }

    @Override
    protected void onDestroy() {
        // Releasing both subscriptions stops bus events from reaching the views of a destroyed
        // activity.
        super.onDestroy();
        unsubscribeIfNeeded(accountSubscription);
        unsubscribeIfNeeded(finishSubscription);
    }

    @Override
    public void onInfoSaved() {
        // In sequence mode the auth chain starts with checkZhimaAuth, and its answer comes back
        // through showZhimaAuthResult. Outside sequence mode the screen just closes.
        if (sequence) {
            if (presenter != null) {
                presenter.checkZhimaAuth();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Routing: youdunAuther "1" opens photo authorization. Otherwise a non-empty loanRecordId
     * opens face recognition, and a missing id (no application saved yet) the loan application
     * page. Empty input or malformed JSON opens photo authorization.
     */
    @Override
    public void routeAfterAuth(String resultJson) {
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // optString returns an empty string for a missing key. For example,
                // {"youdunAuther":"0","loanRecordId":"42"} opens face recognition with "42", while
                // {"youdunAuther":"0"} opens the loan page.
                String youdunAuther = jsonObject.optString("youdunAuther");
                String loanRecordId = jsonObject.optString("loanRecordId");

                if (!TextUtils.isEmpty(youdunAuther) && "1".equals(youdunAuther)) {
                    //先照片认证
                    PhotoAuthorizationActivity.start(this);
                } else {
                    if (!TextUtils.isEmpty(loanRecordId)) {
                        FaceRecognitionActivity.start(this, loanRecordId);
                    } else {
                        LoanPageActivity.start(this);
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                PhotoAuthorizationActivity.start(this);
            }
        } else {
            PhotoAuthorizationActivity.start(this);
        }
    }

    /**
     * When the result is false, the sesame auth screen opens. When it is true, the Youdun check
     * starts.
     */
    @Override
    public void onSesameAuthResult(boolean authResult) {
        if (authResult) {
            if (presenter != null) {
                presenter.startYoudunAuth();
            }
        } else {
            // This screen is not finished here, so it stays below the sesame auth screen.
            SesameAuthActivity.start(this, true);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Exposes the base class's lifecycle binding through the view interface, so streams tied
        // to this activity can end on the given ActivityEvent.
        return this.bindUntilActivityEvent(event);
    }

    /**
     * true calls queryAuthStatus and false starts the Youdun check.
     */
    @Override
    public void showZhimaAuthResult(final boolean enabled) {
        if (enabled) {
            if (presenter != null) {
                presenter.queryAuthStatus();
            }
        } else {
            if (presenter != null) {
                presenter.startYoudunAuth();
            }
        }
    }

    @Override
    public void showMessage(String message, boolean setEnabled) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a key-down of the back key is reported; every key event still goes to super, which
        // performs the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //联系人
            if(sequence){
                ReportManager.getInstance(getApplicationContext())
                        .report(BehaviorStatus.CONTACTS_BACK_COMPANY_INFO.getKey(), 1, "", "");
            }else{
                ReportManager.getInstance(getApplicationContext())
                        .report(BehaviorStatus.CONTACTS_BACK_RAPIDLY.getKey(), 1, "", "");
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
