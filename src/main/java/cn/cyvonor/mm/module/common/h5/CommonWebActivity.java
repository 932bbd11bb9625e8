package cn.cyvonor.mm.module.common.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;

/**
 * One web page under a title bar. Extras: "title", "url", and "offset", a vertical scroll position
 * in pixels applied once the first page has loaded. Opened by startForResult it answers
 * REQUEST_CODE with RESULT_OK and the boolean extra "result": true when the last page loaded
 * without an error (the authorisation page records its answer on the server as it loads).
 */
public class CommonWebActivity extends BaseActivity {

    /** The request code SesameAuthActivity.onActivityResult waits for. */
    public static final int REQUEST_CODE = 70;

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.web_view)
    WebView mWebView;

    private boolean forResult;
    private int offset;
    private boolean pageFailed;
    private boolean pageLoaded;

    public static void start(Context context, String title, String url, int offset) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("offset", offset);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("forResult", true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        forResult = getIntent().getBooleanExtra("forResult", false);
        offset = getIntent().getIntExtra("offset", 0);
        mTvTitleName.setText(getPageTitle());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    return false;
                }
                // Another scheme names an app (a wallet, the dialer): hand it to the system.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // No app takes it: stay on the page.
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageFailed = false;
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                pageFailed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = !pageFailed;
                if (offset > 0) {
                    view.scrollTo(0, offset);
                    offset = 0;
                }
            }
        });
        mWebView.loadUrl(getPageUrl());
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String getPageUrl() {
        String url = getIntent().getStringExtra("url");
        return url == null ? "" : url;
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        finish();
    }

    /** The back key walks back through the pages first. */
    @Override
    public void onBackPressedSupport() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void finish() {
        if (forResult) {
            setResult(RESULT_OK, new Intent().putExtra("result", pageLoaded));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
