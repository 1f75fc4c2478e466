/*
 * Runs in three AsyncTask steps: the progress bar is shown on the main thread, the file at the
 * path is decoded to the requested width and height on a worker thread, and back on the main
 * thread the bar is hidden and the result is shown. A decoded bitmap is put into the shared
 * ImageCache under its path before it is displayed; a failed decode shows the gray placeholder and
 * caches nothing.
 */
package com.drabevo.airfares.hx.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hyphenate.util.ImageUtils;
import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.cache.ImageCache;

/**
 * 加载本地大图: decodes a local picture off the main thread, caches it by path and shows it,
 * with the progress bar up meanwhile.
 */
public class LocalImageDecodeTask extends AsyncTask<Void, Void, Bitmap> {

    private final String path;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final int width;
    private final int height;

    /**
     * The context is not kept; only the path, the two views and the target size are stored for the
     * later steps.
     */
    public LocalImageDecodeTask(Context context, String path, ImageView imageView, ProgressBar progressBar, int width, int height) {
        this.path = path;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageUtils.decodeScaleImage(path, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        // A null result means the decode gave nothing, so no cache entry is written for this path.
        if (bitmap != null) {
            ImageCache.getInstance().put(path, bitmap);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.img_default_gray);
        }
    }
}
