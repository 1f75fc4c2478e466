/*
 * ButterKnife ViewBinder for MybillActivity; every bind call constructs a new
 * MybillActivity_ViewBinding from target, finder and source and returns it.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MybillActivity_ViewBinder implements ViewBinder<MybillActivity> {
    @Override
    public Unbinder bind(Finder finder, MybillActivity target, Object source) {
        return new MybillActivity_ViewBinding<>(target, finder, source);
    }
}
