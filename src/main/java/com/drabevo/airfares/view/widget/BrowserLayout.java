/*
 * A vertical layout: a thin horizontal progress bar above a web view that fills the rest of the
 * height. The constructor enables JavaScript and DOM storage and exposes a JsBridge over
 * HostJsScope. It also installs clients that rebuild the HostApp object after each load, drive the
 * bar and post events. The view's context must be an Activity, because the file chooser is started
 * from it.
 */
package com.drabevo.airfares.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drabevo.airfares.base.utils.js.HostJsScope;
import com.drabevo.airfares.model.events.ChangeTitle;
import com.drabevo.airfares.model.events.ListenUrl;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * A web page with a thin progress bar above it. Pages reach the static methods of HostJsScope as
 * {@code HostApp.method(args)} (see JsBridge). A page's file input starts a picker for the host
 * activity's result (request FILE_CHOOSER_REQUEST); the host hands the result to the waiting
 * callback, uploadMessageArray (or uploadMessage). Each finished page posts ListenUrl, each page
 * title ChangeTitle, on the greenrobot EventBus.
 */
public class BrowserLayout extends LinearLayout {
    public static final String JS_NAME = "HostApp";
    public static final int FILE_CHOOSER_REQUEST = 10000;

    /**
     * The host hands a picked file to whichever callback is set; this class assigns only
     * uploadMessageArray.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    private final WebView mWebView;
    private final ProgressBar mProgressBar;

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // A bar six pixels high spanning the full width.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6));
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        JsBridge bridge = new JsBridge(mWebView, HostJsScope.class);
        // The raw object is exposed as "HostApp_bridge"; the script run after each load wraps it
        // as window.HostApp.
        mWebView.addJavascriptInterface(bridge, JS_NAME + "_bridge");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, because each navigation starts a fresh window
                // object without the previous page's HostApp.
                view.evaluateJavascript(bridge.script(JS_NAME), null);
                EventBus.getDefault().post(new ListenUrl(url));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Hidden once progress reaches 100, and shown again as soon as a new load reports
                // less.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                EventBus.getDefault().post(new ChangeTitle(title));
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Held until the host's onActivityResult delivers the picked Uri; returning true
                // tells the web view that the chooser is handled here.
                uploadMessageArray = callback;
                // Any openable file type is accepted; the cast below fails unless the context is
                // an Activity.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(pick, null), FILE_CHOOSER_REQUEST);
                return true;
            }
        });
        // Height 0 with weight 1 gives the web view all the space left under the bar.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public WebView getWebView() {
        return mWebView;
    }
}
