/* Stand-in for the Tencent X5 web view SDK (not served): hands on to android.webkit. */
package com.tencent.smtt.sdk;

/** The android.webkit callbacks reach the X5-typed overloads below. */
public class WebViewClient extends android.webkit.WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldOverrideUrlLoading((WebView) view, url);
    }

    @Override
    public final void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished((WebView) view, url);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
