/*
 * Glide size callback that, once the view's size is known, passes the view and that size to
 * GlideUtils.makeCircleVisible; only forView creates one.
 */
package com.drabevo.airfares.base.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;

final class CircleVisibilityOnSizeReady implements SizeReadyCallback {
    private final ImageView view;
    private CircleVisibilityOnSizeReady(ImageView view) {
        this.view = view;
    }

    public static SizeReadyCallback forView(ImageView view) {
        return new CircleVisibilityOnSizeReady(view);
    }

    @Override
    public void onSizeReady(int width, int height) {
        GlideUtils.makeCircleVisible(view, width, height);
    }
}
