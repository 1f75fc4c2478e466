/*
 * ButterKnife ViewBinder for MyMessageActivity; bind creates a new MyMessageActivity_ViewBinding
 * from the target, finder and source and hands it back as the Unbinder.
 */
package com.drabevo.airfares.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageActivity_ViewBinder implements ViewBinder<MyMessageActivity> {
    @Override
    public Unbinder bind(Finder finder, MyMessageActivity target, Object source) {
        return new MyMessageActivity_ViewBinding<>(target, finder, source);
    }
}
