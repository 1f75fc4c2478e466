/*
 * ButterKnife ViewBinder for CommonWebActivity; bind constructs a fresh
 * CommonWebActivity_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonWebActivity_ViewBinder implements ViewBinder<CommonWebActivity> {
    @Override
    public Unbinder bind(Finder finder, CommonWebActivity target, Object source) {
        return new CommonWebActivity_ViewBinding<>(target, finder, source);
    }
}
