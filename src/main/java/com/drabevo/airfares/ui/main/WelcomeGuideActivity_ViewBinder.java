/*
 * ButterKnife ViewBinder for WelcomeGuideActivity; bind builds a new
 * WelcomeGuideActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeGuideActivity_ViewBinder implements ViewBinder<WelcomeGuideActivity> {
    @Override
    public Unbinder bind(Finder finder, WelcomeGuideActivity target, Object source) {
        return new WelcomeGuideActivity_ViewBinding<>(target, finder, source);
    }
}
