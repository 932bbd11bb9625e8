/*
 * Shows the outcome of a loan application. initView binds the views, injects the presenter and
 * then submits the stored application. The presenter answers through showSuccess, showFailure and
 * showApprovalTime, and both outcomes clear the saved borrow, step and loanRecordId values. The
 * button posts a home refresh and closes the screen, while Back and Home are consumed here.
 */
package cn.cyvonor.mm.module.information.authresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class AuthResultActivity extends BaseActivity implements AuthResultContract.View2 {

    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_submit_status)
    ImageView mIvSubmitStatus;
    @BindView(R.id.tv_submit_result)
    TextView mTvSubmitResult;
    @BindView(R.id.tv_submit_message)
    TextView mTvSubmitMessage;
    @BindView(R.id.tv_approval_time)
    TextView mTvApprovalTime;
    @BindView(R.id.bt_loan_progress)
    Button mBtLoanProgress;

    @Inject
    AuthResultPresenter presenter;

    /**
     * Opens the screen with no extras, because its inputs are read from SpUtils instead.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthResultActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come first so the title views exist when they are set below.
        ButterKnife.bind(this);
        mIvTitleLeft.setVisibility(View.GONE);
        mTvTitleName.setText("申请借款");

        // Injection has to finish before loadData, which calls the presenter.
        DaggerAuthResultComponent.builder().appComponent(getAppComponent()).module(new AuthResultModule(this)).build().inject(this);
    loadData();
    }

    private void loadData() {
        // Without a network nothing is sent and only a toast appears.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
        } else {
            // Missing keys read as empty strings and are passed on as they are.
            String loanRecordId = SpUtils.get(getApplicationContext(), "loanRecordId", "");
            String afSwiftNumber = SpUtils.get(getApplicationContext(), "afSwiftNumber", "");
            presenter.loadData();
            presenter.submitApply(loanRecordId, afSwiftNumber);
        }
    }


    @OnClick(R.id.bt_loan_progress)
    public void onViewClicked() {
        // The home tab reloads the loan state (RefreshHomeEvent) before this screen closes.
        RxBus.getInstance().post(new RefreshHomeEvent());
        finish();
    }

    @Override
    public void isClickAllowed() {

    }

    @Override
    public Context getContext() {
        return AuthResultActivity.this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Delegates to BaseActivity so that presenter requests can end on an activity event.
        return bindUntilActivityEvent(event);
    }

    @Override
    public void showMessage(String msg, boolean success) {

    }

    @Override
    public void showFailure(String message) {
        // A null or empty message becomes an empty string.
        mTvSubmitMessage.setText(TextUtils.isEmpty(message) ? "" : message);
        mTvSubmitResult.setText("申请失败");
        mIvSubmitStatus.setVisibility(View.VISIBLE);
        mIvSubmitStatus.setImageResource(R.drawable.icon_submit_failed);
        // Both outcomes overwrite borrow, step and loanRecordId with empty strings, and
        // showSuccess repeats the same three writes.
        SpUtils.put(getApplicationContext(), "borrow", "");
        SpUtils.put(getApplicationContext(), "step", "");
        SpUtils.put(getApplicationContext(), "loanRecordId", "");
    }

    @Override
    public void showSuccess(String message) {
        mTvSubmitMessage.setText(TextUtils.isEmpty(message) ? "" : message);
        mTvSubmitResult.setText("申请成功");
        mIvSubmitStatus.setVisibility(View.VISIBLE);
        mIvSubmitStatus.setImageResource(R.drawable.icon_submit_success);
        SpUtils.put(getApplicationContext(), "borrow", "");
        SpUtils.put(getApplicationContext(), "step", "");
        SpUtils.put(getApplicationContext(), "loanRecordId", "");
    }

    @Override
    public void showApprovalTime(String approvalTime) {
        // An empty or null time keeps the text already in the view.
        if (!TextUtils.isEmpty(approvalTime)) {
            mTvApprovalTime.setText(approvalTime);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCheck;
        // Back and Home are reported as handled without calling super, so the superclass's own
        // handling of these keys is skipped.
        switch (keyCode) {
            // Returning false reports the key as unhandled.
            case KeyEvent.KEYCODE_MENU: // 菜单键
                isCheck = false;
                break;

            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                isCheck = true;
                break;
            default:
                // Other keys keep the superclass behaviour.
                isCheck = super.onKeyDown(keyCode, event);
                break;
        }
        return isCheck;
    }
}
