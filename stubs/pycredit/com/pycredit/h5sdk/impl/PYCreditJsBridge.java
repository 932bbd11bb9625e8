// Stand-in for the PYCredit H5 SDK's JavaScript bridge base (com.pycredit.h5sdk.impl.PYCreditJsBridge):
// the app subclasses it with its own @JavascriptInterface methods.
package com.pycredit.h5sdk.impl;

import android.webkit.WebView;

public class PYCreditJsBridge {
    private final WebView webView;
    private final PYCreditJsCallAppProcess processor;

    public PYCreditJsBridge(WebView webView, PYCreditJsCallAppProcess processor) {
        this.webView = webView;
        this.processor = processor;
    }
}
