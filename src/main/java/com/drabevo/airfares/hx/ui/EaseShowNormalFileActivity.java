/*
 * Downloads a chat file attachment and hands it off to be opened. The EMFileMessageBody comes from
 * the msgbody intent extra, and initView starts the download straight to the body's local path.
 * Each callback switches to the UI thread: progress moves the bar, and success opens the file and
 * closes the screen. Failure deletes the partial file, shows a toast and closes the screen.
 */
package com.drabevo.airfares.hx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.util.FileUtils;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EaseShowNormalFileActivity extends BaseActivity {
    private File localFile;
    /**
     * Read from the activity's intent, not from the extras bundle passed in; initView needs it to
     * be present.
     */
    EMFileMessageBody messageBody;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected void getBundleExtras(Bundle extras) {
        messageBody = getIntent().getParcelableExtra("msgbody");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ease_activity_show_file;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // The download writes straight to this path, so after an error the file here is a partial
        // result and gets removed.
        localFile = new File(messageBody.getLocalUrl());
        Map<String, String> maps = new HashMap<String, String>();
        // The secret is sent as the share-secret header only when it is non-empty.
        if (!TextUtils.isEmpty(messageBody.getSecret())) {
            maps.put("share-secret", messageBody.getSecret());
        }
        EMClient.getInstance().chatManager().downloadFile(messageBody.getRemoteUrl(), messageBody.getLocalUrl(), maps, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        FileUtils.openFile(localFile, EaseShowNormalFileActivity.this);
                        // The screen finishes right after handing the file to openFile.
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The callback's percentage is applied to the bar as given.
                        mProgressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // These checks skip the delete when nothing was written.
                        if (localFile != null && localFile.exists() && localFile.isFile()) {
                            localFile.delete();
                        }
                        String prefix = getResources().getString(R.string.Failed_to_download_file);
                        // The server's message is appended to the localized failure prefix.
                        Toast.makeText(EaseShowNormalFileActivity.this, prefix + message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
