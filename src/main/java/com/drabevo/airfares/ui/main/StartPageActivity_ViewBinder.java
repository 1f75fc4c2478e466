/*
 * ButterKnife ViewBinder for StartPageActivity; bind constructs a new
 * StartPageActivity_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartPageActivity_ViewBinder implements ViewBinder<StartPageActivity> {
    @Override
    public Unbinder bind(Finder finder, StartPageActivity target, Object source) {
        return new StartPageActivity_ViewBinding<>(target, finder, source);
    }
}
