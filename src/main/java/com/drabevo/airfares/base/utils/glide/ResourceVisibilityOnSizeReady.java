/*
 * Glide size callback that, once the view's size is known, passes the view and that size to
 * GlideUtils.makeResourceVisible; only forView creates one.
 */
package com.drabevo.airfares.base.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;

final class ResourceVisibilityOnSizeReady implements SizeReadyCallback {
    private final ImageView view;
    private ResourceVisibilityOnSizeReady(ImageView view) {
        this.view = view;
    }

    public static SizeReadyCallback forView(ImageView view) {
        return new ResourceVisibilityOnSizeReady(view);
    }

    @Override
    public void onSizeReady(int width, int height) {
        GlideUtils.makeResourceVisible(view, width, height);
    }
}
