/*
 * Shows a form for real name and ID number and drives an authorization flow through
 * SesameAuthPresenter, in one of two modes chosen by the "sequence" extra. Confirm sends the
 * trimmed fields to submitAuth, and the presenter answers through showAuthStatus, which opens a
 * web page for result, treats the answer as success, or shows it as a message. On success,
 * sequence mode calls presenter.proceed, whose answer comes back to navigateNext to pick the next
 * screen, while quick mode just finishes. Behavior keys go to ReportManager, and two RxBus
 * subscriptions prefill the fields and close the screen.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.AccountInfoHolder;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.EventSubscriber;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.information.face.FaceRecognitionActivity;
import cn.cyvonor.mm.module.information.loan.LoanPageActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

@SuppressWarnings("all")
public class SesameAuthActivity extends BaseActivity implements SesameAuthContract.AuthView {

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    AppCompatImageButton mIvTitleRight;
    @BindView(R.id.et_real_name)
    TextView mEtRealName;
    @BindView(R.id.et_id_no)
    TextView mEtIdNo;
    @BindView(R.id.bt_skip)
    Button mBtSkip;
    /**
     * Set by SesameAuthActivity_MembersInjector during the inject call in initView;
     * package-visible so that class can write it.
     */
    @Inject
    SesameAuthPresenter presenter;

    private Subscription closeSubscription;
    private Subscription accountSubscription;
    /**
     * Decides what success and skip do: sequence mode continues through presenter.proceed, quick
     * mode finishes the screen.
     */
    private boolean isSequence = true;

    /**
     * @param context    来源
     * @param isSequence 顺序授权 or 快速授权
     */

    public static void start(Context context, boolean isSequence) {
        // The "sequence" key must match the one initView reads; for example, start(ctx, false)
        // hides the skip button and makes success finish the screen.
        Intent intent = new Intent(context, SesameAuthActivity.class);
        intent.putExtra("sequence", isSequence);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sesame_auth;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        // Views must be bound before subscribeEvents subscribes, because a sticky AccountInfoHolder
        // can be delivered right away and write into the text fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the mode with a default of true, so an intent without the extra runs in
            // sequence mode; only that mode shows the skip button.
            isSequence = intent.getBooleanExtra("sequence", true);
        }
        if (isSequence) {
            mBtSkip.setVisibility(View.VISIBLE);
        } else {
            mBtSkip.setVisibility(View.GONE);
        }
        mTvTitleName.setText("芝麻信用授权");

        // Building the component injects presenter with this activity as its view; the confirm
        // branch uses presenter without a null check, so injection has to happen before the user
        // can click.
        DaggerSesameAuthComponent.builder()
                .appComponent(getAppComponent())
                .sesameAuthModule(new SesameAuthModule(this))
                .build()
                .inject(this);

        subscribeEvents();
        ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_ZHIMA_AUTHER.getKey(), 1, "", "");
    }

    @OnClick({R.id.bt_confirm, R.id.iv_title_left, R.id.bt_skip})
    public void onViewClicked(View view) {
        // The back arrow reports a mode-specific back key, then finishes. Skip in sequence mode
        // reports and moves to the next step without authorizing. Confirm trims both fields, so "
        // Li " is sent as "Li", and empty fields are sent as they are.
        switch (view.getId()) {
            case R.id.iv_title_left:
                if (isSequence) {
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.ZHIMA_BACK_CONTACTS.getKey(), 1, "", "");
                } else {
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.ZHIMA_BACK_RAPIDLY.getKey(), 1, "", "");
                }
                finish();
                break;
            case R.id.bt_skip:
                if (isSequence) {
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.SKIP_ZHIMA_AUTHER.getKey(), 1, "", "");
                    if (null != presenter) {
                        presenter.proceed();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.bt_confirm:
                presenter.submitAuth(mEtRealName.getText().toString().trim(), mEtIdNo.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the two event subscriptions. Both are released in onDestroy.
     */
    public void subscribeEvents() {
        subscribeCloseEvent();
        /**
         * 订阅个人信息事件
         */
        subscribeAccountEvent();
    }

    private void subscribeAccountEvent() {
        // Kept in accountSubscription so onDestroy can release it; a holder whose AccountInfo is
        // null is skipped.
        accountSubscription = RxBus.getInstance().toObservableSticky(AccountInfoHolder.class)
                .subscribe(new EventSubscriber<AccountInfoHolder>() {
                    @Override
                    protected void onEvent(AccountInfoHolder accountInfoHolder) {
                        if (accountInfoHolder.getAccountInfo() != null) {
                            JLog.e("AccountEvent：" + accountInfoHolder.getAccountInfo());
                            showAccountInfo(accountInfoHolder.getAccountInfo());
                        }
                    }
                });
    }


    /**
     * Only non-empty values are written, so a blank value leaves the field as it is; for example,
     * realName "" with idNum "X" fills only the ID field.
     */
    private void showAccountInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            String realName = accountInfo.getRealName();
            String idNum = accountInfo.getIdNum();
            if (!TextUtils.isEmpty(realName)) {
                mEtRealName.setText(realName);
            }
            if (!TextUtils.isEmpty(idNum)) {
                mEtIdNo.setText(idNum);
            }
        }
    }

    private void subscribeCloseEvent() {
        // Any PageCloseEvent posted on the bus finishes this screen, whatever mode it is in.
        closeSubscription = RxBus.getInstance().
                toObservable(PageCloseEvent.class)
                .subscribe(new EventSubscriber<PageCloseEvent>() {
                    @Override
                    protected void onEvent(PageCloseEvent closeEvent) {
                        SesameAuthActivity.this.finish();
                    }
                });

    }

    @Override
    public void showAuthStatus(String results) {
        // The text selects one of three outcomes. A value starting with "http" (so also "https")
        // opens in CommonWebActivity for result, handled in onActivityResult. The exact literal
        // that submitAuth sends for any nonzero check result counts as success. Any other text is
        // shown as a long toast.
        if (results.startsWith("http")) {
            CommonWebActivity.startForResult(this, "示例应用", results);
        } else if ("无需授权".equals(results)) {
            ToastUtils.showToast(getApplicationContext(), "授权通过");
            if (isSequence) {
                if (presenter != null) {
                    presenter.proceed();
                }
            } else {
                finish();
            }
        } else {
            ToastUtils.showLongToastText(getApplicationContext(), results);
        }
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this.getApplicationContext(), message);
    }

    @Override
    public void showLoading() {

    }


    /**
     * Example: param "{}" yields empty optString values and opens LoanPageActivity (no application
     * saved yet), while {"loanRecordId":"5"} opens FaceRecognitionActivity with "5". An empty param
     * or unparsable JSON falls back to PhotoAuthorizationActivity.
     */
    @Override
    public void navigateNext(String param) {
        // The youdunAuther check comes first, so {"youdunAuther":"1","loanRecordId":"5"} opens
        // PhotoAuthorizationActivity, not face recognition. Only the exact string "1" counts, so
        // "true" falls through to the loanRecordId check.
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String youdunIsAuther = jsonObject.optString("youdunAuther");
                String loanRecordId = jsonObject.optString("loanRecordId");
                if (!TextUtils.isEmpty(youdunIsAuther) && "1".equals(youdunIsAuther)) {
                    //有盾已授权时绕过人脸识别
                    PhotoAuthorizationActivity.start(this);
                } else if (!TextUtils.isEmpty(loanRecordId)) {
                    FaceRecognitionActivity.start(this, loanRecordId);
                } else {
                    LoanPageActivity.start(SesameAuthActivity.this);
                }
            } catch (JSONException e) {
                // A parse failure is logged and then handled like an empty param.
                Log.e(TAG, e.getMessage());
                PhotoAuthorizationActivity.start(SesameAuthActivity.this);
            }
        } else {
            PhotoAuthorizationActivity.start(SesameAuthActivity.this);
        }

    }

    /**
     * Delegates to BaseActivity; the presenter uses this to end its requests at STOP or DESTROY.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return this.bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter passes to its ApiSubscribers.
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CommonWebActivity.REQUEST_CODE with RESULT_OK is handled. A cancelled result or null data reports
        // nothing.
        if (CommonWebActivity.REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // A missing "result" extra reads as false, so it is reported with value 0 and the
                // screen stays open.
                boolean result = data.getBooleanExtra("result", false);
                if (result) {
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.ZHIMA_AUTHER.getKey(), 1, "", "");
                    // Same mode split as showAuthStatus: sequence mode continues, quick mode
                    // finishes.
                    if (isSequence) {
                        if (null != presenter) {
                            presenter.proceed();
                        }
                    } else {
                        finish();
                    }
                } else {
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.ZHIMA_AUTHER.getKey(), 0, "", "");
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is reported, so one press reports once; every key, back
        // included, still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isSequence) {
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.ZHIMA_BACK_CONTACTS.getKey(), 1, "", "");
            } else {
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.ZHIMA_BACK_RAPIDLY.getKey(), 1, "", "");
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping both subscriptions here stops a later PageCloseEvent or account event from reaching
        // a destroyed activity.
        unsubscribeIfNeeded(closeSubscription);
        unsubscribeIfNeeded(accountSubscription);
    }


}
