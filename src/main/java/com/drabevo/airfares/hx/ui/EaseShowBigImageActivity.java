/*
 * Full-screen image viewer. The extras read in getBundleExtras decide where initView gets the
 * image. An existing local file named by the uri extra is shown from ImageCache or decoded in the
 * background. Otherwise a remote path is downloaded through the chat manager into a temporary
 * file, which is renamed to localUrl on success. With neither source the default image is shown.
 * Download callbacks do their view work through runOnUiThread. Tapping the photo closes the
 * screen, and back reports RESULT_OK only if a downloaded image was shown.
 */
package com.drabevo.airfares.hx.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.hx.cache.ImageCache;
import com.drabevo.airfares.hx.task.LocalImageDecodeTask;
import com.drabevo.airfares.view.widget.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 显示大图页面
 */
public class EaseShowBigImageActivity extends BaseActivity {

    private static final String TAG = "ShowBigImage";
    /**
     * Only downloadRemoteImage creates this, so it stays null on the local-file and default-image
     * paths.
     */
    ProgressDialog progressDialog;
    /**
     * The image last shown: taken from the cache for a local file, or decoded from the downloaded
     * file.
     */
    Bitmap bitmap;
    /**
     * Set only after a downloaded file decodes successfully; onBackPressed turns it into
     * RESULT_OK.
     */
    boolean imageUpdated = false;

    /**
     * Where a remote download is written. It must be set whenever remotepath is, because
     * downloadRemoteImage builds a File from it and new File throws on null.
     */
    String localUrl;
    @SuppressLint("NewApi")
    private Uri uri;
    /**
     * Shown when there is no source, when decoding fails, or when the download errors; the
     * default_image extra can replace it.
     */
    int defaultImageResId = R.drawable.img_default_gray;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any absent extra reads as null, and initView treats a null uri and remote path as having
        // no source.
        defaultImageResId = extras.getInt("default_image", R.drawable.img_default_gray);
        uri = extras.getParcelable("uri");
        remotePath = extras.getString("remotepath");
        localUrl = extras.getString("localUrl");
        secret = extras.getString("secret");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ease_activity_show_big_image;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @BindView(R.id.image)
    PhotoView mImage;
    @BindView(R.id.pb_load_local)
    ProgressBar mPbLoadLocal;

    private String remotePath;
    private String secret;

    @Override
    protected void initView() {
        EMLog.d(TAG, "show big image uri:" + uri + " remotepath:" + remotePath);

        // A uri counts only if its path still exists on disk; otherwise the remote path is tried.
        if (uri != null && new File(uri.getPath()).exists()) {
            EMLog.d(TAG, "showbigimage file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cache is keyed by file path, the same kind of key the download path stores under
            // localUrl.
            bitmap = ImageCache.getInstance().get(uri.getPath());
            if (bitmap == null) {
                // The task gets the path, both views and the bounds 640 by 960; displaying the
                // decoded result is left to it, not to this method.
                LocalImageDecodeTask task = new LocalImageDecodeTask(
                        this, uri.getPath(), mImage, mPbLoadLocal,
                        640, 960);
                // Above API 10, plain execute runs AsyncTasks one at a time, so the thread pool
                // executor lets this decode run alongside other tasks. Older versions already run
                // them in parallel with execute.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    task.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    task.execute();
                }
            } else {
                mImage.setImageBitmap(bitmap);
            }
        } else if (remotePath != null) { // 显示网络上的图片
            EMLog.d(TAG, "download remote image");
            Map<String, String> maps = new HashMap<String, String>();
            // The share-secret header is added only for a non-empty secret; otherwise the download
            // goes out with an empty header map.
            if (!TextUtils.isEmpty(secret)) {
                maps.put("share-secret", secret);
            }
            downloadRemoteImage(remotePath, maps);

        } else {
            mImage.setImageResource(defaultImageResId);
        }
        // Any tap on the photo closes the screen, even on the default image.
        mImage.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
    }

    final void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * Shows a spinner and downloads into a temp_ file beside localUrl, renaming it into place only
     * on success, so a failed download leaves localUrl itself untouched. Example: localUrl
     * /data/img/a.jpg downloads first to /data/img/temp_a.jpg.
     */
    @SuppressLint("NewApi")
    private void downloadRemoteImage(String remoteFilePath, Map<String, String> headers) {
        String downloadText = getResources().getString(R.string.Download_the_pictures);
        progressDialog = new ProgressDialog(EaseShowBigImageActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside the dialog do not close it; the callbacks dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(downloadText);
        progressDialog.show();
        File file = new File(localUrl);
        String tmpFile = file.getParent() + "/temp_" + file.getName();
        EMCallBack callback = new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(() -> applyDownloadedFile(tmpFile));
            }

            // Runs on the UI thread. It moves the temp file to localUrl, decodes it scaled to the
            // screen size, and caches it under localUrl, so a later viewer whose uri path equals
            // localUrl can show it from the cache.
            final void applyDownloadedFile(String tmpFile) {
                new File(tmpFile).renameTo(new File(localUrl));

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;

                bitmap = ImageUtils.decodeScaleImage(localUrl, screenWidth, screenHeight);
                // A failed decode falls back to the default image and leaves imageUpdated false,
                // so back does not report RESULT_OK.
                if (bitmap == null) {
                    mImage.setImageResource(defaultImageResId);
                } else {
                    mImage.setImageBitmap(bitmap);
                    ImageCache.getInstance().put(localUrl, bitmap);
                    imageUpdated = true;
                }
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed.
                if (!EaseShowBigImageActivity.this.isFinishing() && !EaseShowBigImageActivity.this.isDestroyed()
                        && progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int error, String msg) {
                EMLog.e(TAG, "offline file transfer error:" + msg);
                // The partial temp file is removed so a later attempt starts clean; localUrl was
                // never written.
                File file = new File(tmpFile);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                runOnUiThread(() -> showLoadFailure());
            }

            // Shows the default image and closes the spinner, unless the activity is already
            // finishing or destroyed.
            final void showLoadFailure() {
                if (!EaseShowBigImageActivity.this.isFinishing() && !EaseShowBigImageActivity.this.isDestroyed()) {
                    mImage.setImageResource(defaultImageResId);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                EMLog.d(TAG, "Progress: " + progress);
                // The message becomes the prefix followed by the percentage; progress 42 shows the
                // prefix, then 42%.
                final String prefix = getResources().getString(R.string.Download_the_pictures_new);
                runOnUiThread(() -> updateProgressMessage(prefix, progress));
            }

            final void updateProgressMessage(String prefix, int progress) {
                if (!EaseShowBigImageActivity.this.isFinishing() && !EaseShowBigImageActivity.this.isDestroyed()) {
                    progressDialog.setMessage(prefix + progress + "%");
                }
            }

        };

        // The headers carry the optional share-secret that initView prepared.
        EMClient.getInstance().chatManager().downloadFile(remoteFilePath, tmpFile, headers, callback);
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The result is set only when a download produced a new image; otherwise finish returns
        // the default RESULT_CANCELED.
        if (imageUpdated) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
