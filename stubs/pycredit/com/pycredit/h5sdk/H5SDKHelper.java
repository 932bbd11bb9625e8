// Stand-in for the PYCredit H5 SDK helper (com.pycredit.h5sdk.H5SDKHelper): sets up the WebView it
// is handed for the credit pages and follows the host fragment's lifecycle and back key.
package com.pycredit.h5sdk;

import android.support.v4.app.Fragment;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pycredit.h5sdk.impl.PYCreditJsCallAppProcess;

public class H5SDKHelper {
    private final WebView webView;
    private final PYCreditJsCallAppProcess processor;

    public H5SDKHelper(Fragment fragment, WebView webView) {
        this.webView = webView;
        this.processor = new PYCreditJsCallAppProcess(fragment);
    }

    public void initDefaultSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public PYCreditJsCallAppProcess getProcessor() {
        return processor;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.stopLoading();
        webView.destroy();
    }

    /** Goes back one page inside the WebView when it can; true when it did. */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
