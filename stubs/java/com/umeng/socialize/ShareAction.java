/* Stand-in for the Umeng share SDK (not served): only the members this app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * share() hands the text, link and title to the system share chooser (ACTION_SEND) and reports
 * to the callback: onResult once the chooser has started, onError if it could not start.
 */
public class ShareAction {
    private final Activity activity;
    private String text, targetUrl, title;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    /**
     * The platform is only passed back to the callback; the chooser lists every app, where Umeng
     * shares straight to the chosen platform.
     */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onCancel is never called here, because the system chooser reports no outcome.
     */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, targetUrl == null ? text : text + " " + targetUrl);
        try {
            activity.startActivity(Intent.createChooser(send, title));
            if (callback != null) callback.onResult(platform);
        } catch (RuntimeException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
