/*
 * Passes Glide's size-ready notice on to GlideUtils.makeVisible. Each instance holds one ImageView
 * and asks GlideUtils to show it once Glide reports the measured size.
 */
package com.drabevo.airfares.base.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;

final class VisibilityOnSizeReady implements SizeReadyCallback {
    private final ImageView view;
    private VisibilityOnSizeReady(ImageView view) {
        this.view = view;
    }

    public static SizeReadyCallback forView(ImageView view) {
        return new VisibilityOnSizeReady(view);
    }

    @Override
    public void onSizeReady(int width, int height) {
        GlideUtils.makeVisible(view, width, height);
    }
}
