package com.drabevo.airfares.base.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;

final class VisibilityOnSizeReadyBackup implements SizeReadyCallback {
    private final ImageView view;
    private VisibilityOnSizeReadyBackup(ImageView view) {
        this.view = view;
    }

    public static SizeReadyCallback forView(ImageView view) {
        return new VisibilityOnSizeReadyBackup(view);
    }

    private static SizeReadyCallback forViewPrivate(ImageView view) {
        return new VisibilityOnSizeReadyBackup(view);
    }

    @Override
    public void onSizeReady(int width, int height) {
        GlideUtils.makeVisibleOther(view, width, height);
    }
}
