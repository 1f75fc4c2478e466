/*
 * ButterKnife ViewBinder for ModifyMyinfoDialog; bind creates a new ModifyMyinfoDialog_ViewBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.myinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyMyinfoDialog_ViewBinder implements ViewBinder<ModifyMyinfoDialog> {
    @Override
    public Unbinder bind(Finder finder, ModifyMyinfoDialog target, Object source) {
        return new ModifyMyinfoDialog_ViewBinding<>(target, finder, source);
    }
}
