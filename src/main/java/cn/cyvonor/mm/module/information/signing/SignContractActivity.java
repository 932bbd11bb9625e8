/*
 * Shows a loan contract in a WebView and lets the user sign it. start() packs a loan record id, a
 * sign status flag and a delay flag into the intent. initView binds the views, builds the Dagger
 * component that injects the presenter, and then loadContract reads those extras to choose the
 * sign button's visibility and the contract URL. Tapping sign asks the presenter to sign when a
 * network is available, and the presenter calls back onSigned on success. onDestroy clears WebView
 * cookies and tears the WebView down.
 */
package cn.cyvonor.mm.module.information.signing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class SignContractActivity extends BaseActivity implements SignContractMvp.View {

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.bt_sign)
    Button mBtSign;

    @Inject
    SignContractPresenter presenter;

    private String loanRecordId;
    private String signFlag;
    private boolean delayed;

    /**
     * The extra keys "loanRecordId", "flag" and "isDelay" must match the ones read in
     * loadContract, or those values arrive as null or false.
     */
    public static void start(Context context, String loanRecordId, String status, boolean delayed) {
        Intent intent = new Intent(context, SignContractActivity.class);
        intent.putExtra("loanRecordId", loanRecordId);
        intent.putExtra("flag", status);
        intent.putExtra("isDelay", delayed);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_contract;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The module receives this activity as the view the presenter calls back into. Injection
        // has to finish before onViewClicked can use presenter.
        DaggerSignContractComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new SignContractModule(this))
                .build()
                .inject(this);
        mTvTitleName.setText("借款合同");
        loadContract();
    }

    private void loadContract() {
        Intent intent = getIntent();
        // Without an intent, the fields keep their defaults: the flag is null so the button is
        // hidden, and delayed is false so the standard agreement URL is loaded.
        if (intent != null) {
            loanRecordId = intent.getStringExtra("loanRecordId");
            signFlag = intent.getStringExtra("flag");
            delayed = intent.getBooleanExtra("isDelay", false);
        }
        // The button is shown only when the flag is exactly "0". Null, empty, "1" or any other
        // value hides it, so a flag of "1" gives GONE.
        if (!TextUtils.isEmpty(signFlag)) {
            if ("0".equals(signFlag)) {//未签约
                mBtSign.setVisibility(View.VISIBLE);
            } else {//已签约
                mBtSign.setVisibility(View.GONE);
            }
        } else {
            mBtSign.setVisibility(View.GONE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode only exists from API 21. On older versions the WebView keeps its
        // default mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The delay flag picks which base URL is used. The id is appended as a query parameter
        // without URL encoding.
        if (delayed) {
            mWebView.loadUrl(ApiUrls.getDelayContractUrl() + "?loanRecordId=" + loanRecordId);
        } else {
            mWebView.loadUrl(ApiUrls.getLoanAgreementUrl() + "?loanRecordId=" + loanRecordId);
        }
    }

    @Override
    public void showMessage(String message, boolean eventAllow) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.bt_sign, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sign://签约
                // Offline, only a toast is shown and no sign request reaches the presenter.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showToast(getApplicationContext(), "无网络");
                } else {
                    presenter.sign(loanRecordId);
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * The presenter calls this after a successful sign. It closes the screen, then posts
     * RefreshHomeEvent, so the home tab reloads the loan state.
     */
    @Override
    public void onSigned() {
        finish();
        RxBus.getInstance().post(new RefreshHomeEvent());
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The presenter passes ActivityEvent.STOP here, so its sign request is unsubscribed once the
     * activity stops.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        return super.bindUntilEvent(event);
    }

    @Override
    protected void onDestroy() {
        // createInstance must run before CookieSyncManager.getInstance, which throws
        // IllegalStateException otherwise. removeAllCookie clears every WebView cookie in the app,
        // not just the contract page's.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // mWebView can already be null if the ButterKnife binding was unbound. The view is
        // detached from its parent before destroy() so no layout still holds a destroyed WebView.
        if (mWebView != null) {
            mWebView.removeAllViews();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
