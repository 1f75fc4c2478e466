/* Stand-in for the Tencent X5 web view SDK (not served): hands on to android.webkit. */
package com.tencent.smtt.sdk;

import android.net.Uri;

/** The android.webkit callbacks reach the X5-typed overloads below. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle((WebView) view, title);
    }

    @Override
    public final boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback, FileChooserParams params) {
        return onShowFileChooser((WebView) view, callback::onReceiveValue, params);
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return false;
    }
}
