/*
 * ButterKnife ViewBinder for LoginDialogFragment; bind wraps the target, finder and source in a
 * fresh LoginDialogFragment_ViewBinding and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginDialogFragment_ViewBinder implements ViewBinder<LoginDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, LoginDialogFragment target, Object source) {
        return new LoginDialogFragment_ViewBinding<>(target, finder, source);
    }
}
