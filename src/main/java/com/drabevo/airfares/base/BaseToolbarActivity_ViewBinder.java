/*
 * Implements ButterKnife's ViewBinder contract for BaseToolbarActivity: bind forwards its finder,
 * target and source unchanged to createBinding, which constructs a BaseToolbarActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.drabevo.airfares.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseToolbarActivity_ViewBinder implements ViewBinder<BaseToolbarActivity> {
    @Override
    public Unbinder bind(Finder finder, BaseToolbarActivity target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, BaseToolbarActivity target, Object source) {
        return new BaseToolbarActivity_ViewBinding<>(target, finder, source);
    }
}
