/*
 * ButterKnife ViewBinder for MyinfoActivity; every bind call builds a MyinfoActivity_ViewBinding
 * from target, finder and source and returns it.
 */
package com.drabevo.airfares.ui.myinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyinfoActivity_ViewBinder implements ViewBinder<MyinfoActivity> {
    @Override
    public Unbinder bind(Finder finder, MyinfoActivity target, Object source) {
        return new MyinfoActivity_ViewBinding<>(target, finder, source);
    }
}
