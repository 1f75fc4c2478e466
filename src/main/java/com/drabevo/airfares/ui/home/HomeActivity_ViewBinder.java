/*
 * ButterKnife ViewBinder for HomeActivity; each bind call builds a new HomeActivity_ViewBinding
 * from target, finder and source and returns it.
 */
package com.drabevo.airfares.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
    @Override
    public Unbinder bind(Finder finder, HomeActivity target, Object source) {
        return new HomeActivity_ViewBinding<>(target, finder, source);
    }
}
