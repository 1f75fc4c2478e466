/*
 * FrameLayout holding a full-size platform WebView with JavaScript enabled. setUrl only stores the
 * URL; load sends it to the web view, so setUrl has to come first. The optional LoadListener
 * decides, link by link, whether the app takes over.
 */
package com.drabevo.airfares.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A small frame around an android.webkit.WebView: set the URL, then load() it. Links stay in the
 * view unless the LoadListener takes them.
 */
public class SDWebView extends FrameLayout {
    private final WebView mWebView;
    private String mUrl;
    private LoadListener mLoadListener;

    public SDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener, or when it returns false, the link loads inside this view.
                return mLoadListener != null && mLoadListener.shouldOverrideUrlLoading(view, url);
            }
        });
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void load() {
        mWebView.loadUrl(mUrl);
    }

    public void setLoadListener(LoadListener loadListener) {
        mLoadListener = loadListener;
    }

    public interface LoadListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }
}
