/*
 * Implements ButterKnife's ViewBinder for PayforbillDialog: bind forwards its finder, target and
 * source to createBinding, which builds a new PayforbillDialog_ViewBinding and returns it as the
 * Unbinder.
 */
package com.drabevo.airfares.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayforbillDialog_ViewBinder implements ViewBinder<PayforbillDialog> {
    @Override
    public Unbinder bind(Finder finder, PayforbillDialog target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, PayforbillDialog target, Object source) {
        return new PayforbillDialog_ViewBinding<>(target, finder, source);
    }
}
