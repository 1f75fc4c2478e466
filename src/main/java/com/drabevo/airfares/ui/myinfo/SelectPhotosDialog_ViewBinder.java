/*
 * ButterKnife ViewBinder for SelectPhotosDialog; bind constructs a new
 * SelectPhotosDialog_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.drabevo.airfares.ui.myinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPhotosDialog_ViewBinder implements ViewBinder<SelectPhotosDialog> {
    @Override
    public Unbinder bind(Finder finder, SelectPhotosDialog target, Object source) {
        return new SelectPhotosDialog_ViewBinding<>(target, finder, source);
    }
}
