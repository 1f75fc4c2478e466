/*
 * Supplies ButterKnife's ViewBinder for EaseShowBigImageActivity; bind passes its arguments
 * through to createBinding, and each call builds a fresh EaseShowBigImageActivity_ViewBinding that
 * the caller keeps as the Unbinder.
 */
package com.drabevo.airfares.hx.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EaseShowBigImageActivity_ViewBinder implements ViewBinder<EaseShowBigImageActivity> {
    @Override
    public Unbinder bind(Finder finder, EaseShowBigImageActivity target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, EaseShowBigImageActivity target, Object source) {
        return new EaseShowBigImageActivity_ViewBinding<>(target, finder, source);
    }
}
