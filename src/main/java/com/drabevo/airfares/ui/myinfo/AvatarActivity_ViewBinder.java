/*
 * ButterKnife ViewBinder for AvatarActivity; bind constructs a fresh AvatarActivity_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.myinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvatarActivity_ViewBinder implements ViewBinder<AvatarActivity> {
    @Override
    public Unbinder bind(Finder finder, AvatarActivity target, Object source) {
        return new AvatarActivity_ViewBinding<>(target, finder, source);
    }
}
