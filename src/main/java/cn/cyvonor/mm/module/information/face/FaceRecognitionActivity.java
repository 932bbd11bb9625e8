/*
 * Runs the liveness check screen through the injected FacePresenter and reacts to each result it
 * reports. initView binds the views, reads loanRecordId, injects the presenter, starts fraud-info
 * collection and asks the presenter to check the address book. onResume asks for the thresholds,
 * which arrive through showYoudunInfo. restartLiveness weighs failCount, set by showFaceResult,
 * against those thresholds to retry, offer manual review, or close. Most exits post a
 * PageCloseEvent on RxBus before finishing.
 */
package cn.cyvonor.mm.module.information.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.authresult.AuthResultActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.bairong.mobile.BrAgent;
import com.bairong.mobile.bean.LendInfo;
import com.bairong.mobile.utils.CallBack;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class FaceRecognitionActivity extends BaseActivity implements FaceContract.View2 {
    @Inject
    FacePresenter presenter;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.bt_restart)
    Button mBtRestart;
    @BindView(R.id.ll_container)
    LinearLayout mLLContainer;
    private DialogHelper dialog;
    /**
     * Zero keeps the manual-review offer off until showYoudunInfo supplies a positive value.
     */
    private int manualReviewStart = 0;
    /**
     * Default limit until showYoudunInfo overwrites it. A value of zero or less turns off closing
     * on too many failures.
     */
    private int maxFailCount = 5;
    private int failCount = 0;
    private String loanRecordId;
    /**
     * Most recently inflated status layout placed at index 1 of the container.
     */
    private View currentStatusView;
    /**
     * Stays 0 until showYoudunInfo sets it, and is passed to every startFaceAuth call.
     */
    private int productType;

    /**
     * The extra key must match the one initView reads; an absent extra leaves loanRecordId null.
     */
    public static void start(Context context,String loanRecordId) {
        Intent intent = new Intent(context, FaceRecognitionActivity.class);
        intent.putExtra("loanRecordId",loanRecordId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_recognition;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent!=null) {
            loanRecordId = intent.getStringExtra("loanRecordId");
        }
        // Runs after ButterKnife.bind, because showStatusLayout needs mLLContainer.
        showStatusLayout(R.layout.layout_face_begin);
        mTvTitleName.setText("活体检测");
        // Injection must come before loadData below, which only calls the presenter if it is set.
        DaggerFaceComponent.builder()
                .appComponent(getAppComponent())
                .faceModule(new FaceModule(this))
                .build().inject(this);
        dialog = new DialogHelper<>(this);
        collectFraudInfo();
        ReportManager
                .getInstance(getApplicationContext())
                .report(BehaviorStatus.INTO_VIVO_DETECTION_CONFIRM.getKey(), 1, "", "");
        loadData();
    }

    private void loadData() {
        if (presenter != null) {
            presenter.checkAddressBook();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, the thresholds are not reloaded and the previous or default values stay in
        // force.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            return;
        }
        if (presenter != null) {
            presenter.loadYoudunInfo();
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

    @Override
    public void showMessage(String s, boolean isNeedToClose) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_title_left, R.id.bt_restart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_restart:
                restartLiveness();
                break;
            case R.id.iv_title_left:
                // The title back arrow closes the flow the same way the hardware back key does.
                RxBus.getInstance().post(new PageCloseEvent());
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.RECOGNITION_BACK_INDEX.getKey(), 1, "", "");
                finish();
                break;
        }
    }

    public void restartLiveness() {
        // With manualReviewStart 3 and maxFailCount 5: failCount 2 retries directly, 3 or 4 offers
        // manual review, and 5 closes. With manualReviewStart 0 the offer is never made.
        if (manualReviewStart > 0 && failCount >= manualReviewStart && failCount < maxFailCount) {
            if (dialog == null) {
                dialog = new DialogHelper<>(this);
            }
            dialog.showConfirmCancelDialog("温馨提示", "您的活体检测已经失败，是否转入人工审核。人工审核放款速度会放慢", "同意", "不同意", false, new DialogHelper.ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    dialog.dismissDialog();
                    goToPhotoAuthorization();
                }

                @Override
                public void onCancel() {
                    // Declining manual review still retries, but unlike the direct retry it sends
                    // no INTO_VIVO_DETECTION report.
                    dialog.dismissDialog();
                    if (presenter != null) {
                        presenter.startFaceAuth(productType,loanRecordId);
                    }
                }
            });
        } else if (maxFailCount > 0 && failCount >= maxFailCount) {
            RxBus.getInstance().post(new PageCloseEvent());
            finish();
        } else {
            if (presenter != null) {
                presenter.startFaceAuth(productType,loanRecordId);
                // The entry report is sent only on this direct-retry path.
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_VIVO_DETECTION.getKey(), 1, "", "");
            }
        }
    }

    private void goToPhotoAuthorization() {
        PhotoAuthorizationActivity.start(this);
        finish();
    }

    @Override
    public void showFaceResult(String result, int failCount) {
        // Only the exact strings for success and user cancel are special. Any other result counts
        // as a failure, and its text is shown as a toast.
        if ("成功".equals(result)) {
            mBtRestart.setVisibility(View.INVISIBLE);
            showStatusLayout(R.layout.layout_face_success_status);
            // Waits two seconds on the success layout before opening AuthResultActivity. Binding
            // to DESTROY cancels that navigation if the screen is destroyed first.
            Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long number) {
                            RxBus.getInstance().post(new PageCloseEvent());
                            AuthResultActivity.start(FaceRecognitionActivity.this);
                            finish();
                        }
                    });
            ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.VIVO_DETECTION.getKey(), 1, "", "");
        } else if ("用户取消操作".equals(result)) {
            // A cancel leaves failCount unchanged, so it does not count toward the limits.
            mBtRestart.setVisibility(View.VISIBLE);
            mBtRestart.setText("重新验证");
            showStatusLayout(R.layout.layout_face_continue);
        } else {
            mBtRestart.setVisibility(View.VISIBLE);
            mBtRestart.setText("重新验证");
            showStatusLayout(R.layout.layout_face_failed_status);
            ToastUtils.showToast(getApplicationContext(), result);
            // The presenter supplies the count. This copy drives the next restartLiveness decision.
            this.failCount = failCount;
            // Uses the same limit as restartLiveness, so reaching maxFailCount closes at once
            // without waiting for a restart tap.
            if (maxFailCount > 0 && failCount >= maxFailCount) {
                RxBus.getInstance().post(new PageCloseEvent());
                finish();
            }
            ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.VIVO_DETECTION.getKey(), 0, "", "");
        }
    }

    /**
     * Keeps one status view at index 1 of the container. With fewer than three children the new
     * view is inserted at index 1. Otherwise the child at index 1 is removed and the new one takes
     * its place.
     */
    private void showStatusLayout(@LayoutRes int res) {
        View v = mLLContainer.getChildAt(1);
        int childCount = mLLContainer.getChildCount();
        currentStatusView = LayoutInflater.from(getApplicationContext()).inflate(res, null);
        if (childCount < 3) {
            mLLContainer.addView(currentStatusView, 1);
        } else {
            if (v != null) {
                if (v != currentStatusView) {
                    mLLContainer.removeView(v);
                    mLLContainer.addView(currentStatusView, 1);
                }
            }
        }
    }

    @Override
    public void showYoudunInfo(int manualReviewStart, int maxFailCount, int productType) {
        this.manualReviewStart = manualReviewStart;
        this.maxFailCount = maxFailCount;
        this.productType = productType;
    }

    @Override
    public void onContactsUnavailable(boolean unavailable) {
        // Only true triggers the dialog; false does nothing.
        if (unavailable) {
            showContactPermissionDialog();
        }
    }

    /**
     * Sends the stored userId to BrAgent.onFraud, with 0 when none is stored. In the callback, a
     * null object stops processing. The code field must equal "true". The response is then parsed
     * as a JSON array, and af_swift_number from its first element is saved. A response that is not
     * an array, or an empty array, throws JSONException, which is caught and logged.
     */
    private void collectFraudInfo() {
        int userId = SpUtils.get(getApplicationContext(), "userId", 0);
        LendInfo info = new LendInfo();
        info.setCid("YOUR_BR_CID");
        info.setUser_id(String.valueOf(userId));
        BrAgent.onFraud(getApplicationContext(), info, new CallBack() {
            @Override
            public void message(JSONObject object) {
                if (object != null) {
                    JLog.i("Br :" + object.toString());
                } else {
                    return;
                }
                String code = object.optString("code");
                if (!TextUtils.isEmpty(code) && "true".equals(code)) {
                    String response = object.optString("response");
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject j = (JSONObject) array.get(0);
                        String af_swift_number = j.optString("af_swift_number");
                        SpUtils.put(getApplicationContext(), "afSwiftNumber", af_swift_number);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back-key down it posts the close event, reports and finishes, and it still passes the
        // key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            RxBus.getInstance().post(new PageCloseEvent());
            ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.RECOGNITION_BACK_INDEX.getKey(), 1, "", "");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showContactPermissionDialog() {
        if (dialog == null) {
            dialog = new DialogHelper<>(this);
        }
        // Skips showing the dialog if one is already up, so repeated calls do not stack dialogs.
        // Confirming finishes without posting a PageCloseEvent.
        if (!dialog.isDialogShowing()) {
            dialog.showConfirmDialog("- 提示 - ", "当前应用没有联系人权限或缺少联系人，请检查后再试", "关闭", false, new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity is torn down.
        if (dialog != null) {
            if (dialog.isDialogShowing()) {
                dialog.dismissDialog();
            }
        }
        super.onDestroy();
    }
}
