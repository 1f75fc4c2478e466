package com.drabevo.airfares.base.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;

final class VisibilityOnSizeReadyAlt implements SizeReadyCallback {
    private final ImageView view;
    private VisibilityOnSizeReadyAlt(ImageView view) {
        this.view = view;
    }

    public static SizeReadyCallback forView(ImageView view) {
        return new VisibilityOnSizeReadyAlt(view);
    }

    private static SizeReadyCallback forViewPrivate(ImageView view) {
        return new VisibilityOnSizeReadyAlt(view);
    }

    @Override
    public void onSizeReady(int width, int height) {
        GlideUtils.makeVisibleAlt(view, width, height);
    }
}
