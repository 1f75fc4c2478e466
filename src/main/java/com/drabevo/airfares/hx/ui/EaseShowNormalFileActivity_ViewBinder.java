/*
 * ButterKnife ViewBinder for EaseShowNormalFileActivity: bind delegates to createBinding, which
 * builds a new EaseShowNormalFileActivity_ViewBinding from the target, finder and source, so every
 * call returns a separate Unbinder.
 */
package com.drabevo.airfares.hx.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EaseShowNormalFileActivity_ViewBinder implements ViewBinder<EaseShowNormalFileActivity> {
    @Override
    public Unbinder bind(Finder finder, EaseShowNormalFileActivity target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, EaseShowNormalFileActivity target, Object source) {
        return new EaseShowNormalFileActivity_ViewBinding<>(target, finder, source);
    }
}
