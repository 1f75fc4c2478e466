/*
 * Shows update information as a web page inside an ADDialog: the constructor inflates
 * dialog_webview, caches the title, two buttons and SDWebView, starts loading the given url, and
 * titles the dialog with the update string. Callers then fill in the button labels and click
 * handlers through setLeftButton and setRightButton, and taps outside the dialog do not close it.
 */
package com.drabevo.airfares.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.SDWebView;

public class VersionInfoDialog extends ADDialog {
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private SDWebView webView;

    public VersionInfoDialog(Context context, String url) {
        super(context);
        setContentView(R.layout.dialog_webview);
        // Must run before setupWebView, which reads the webView field and silently skips loading
        // while that field is still null.
        findViews();
        setupWebView(url);

        Log.i("ADWEBView", "url " + url);
        setOutsideTouchDismiss(false);
        setTitleText(context.getResources().getString(R.string.update));

    }

    private void setupWebView(String url) {
        if (webView != null) {
            webView.getWebView().setVerticalScrollBarEnabled(false);
            webView.setUrl(url);
            webView.load();
            webView.setLoadListener(new SDWebView.LoadListener() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
        }
    }

    /**
     * Replaces both the label and any earlier click listener on the right button.
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        // A null title is ignored, so the title keeps whatever text it already shows.
        if (title != null) {
            titleView.setText(title);
        }
    }

    private void findViews() {
        titleView = findViewById(R.id.tvDlgWarnTitle);
        leftButton = findViewById(R.id.tvDlgLeft);
        rightButton = findViewById(R.id.tvDlgRight);
        webView = findViewById(R.id.sdWebView);
    }

}
