/*
 * ButterKnife ViewBinder for WelcomeActivity; bind creates a new WelcomeActivity_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.welcome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
    @Override
    public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
        return new WelcomeActivity_ViewBinding<>(target, finder, source);
    }
}
