/*
 * ButterKnife ViewBinder for PayActivity; bind wraps the target, finder and source in a new
 * PayActivity_ViewBinding and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayActivity_ViewBinder implements ViewBinder<PayActivity> {
    @Override
    public Unbinder bind(Finder finder, PayActivity target, Object source) {
        return new PayActivity_ViewBinding<>(target, finder, source);
    }
}
