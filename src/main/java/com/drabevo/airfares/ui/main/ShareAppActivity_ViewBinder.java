/*
 * ButterKnife ViewBinder for ShareAppActivity; bind builds a fresh ShareAppActivity_ViewBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareAppActivity_ViewBinder implements ViewBinder<ShareAppActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareAppActivity target, Object source) {
        return new ShareAppActivity_ViewBinding<>(target, finder, source);
    }
}
