/*
 * ButterKnife ViewBinder for VideoWebActivity; each bind call creates a
 * VideoWebActivity_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoWebActivity_ViewBinder implements ViewBinder<VideoWebActivity> {
    @Override
    public Unbinder bind(Finder finder, VideoWebActivity target, Object source) {
        return new VideoWebActivity_ViewBinding<>(target, finder, source);
    }
}
