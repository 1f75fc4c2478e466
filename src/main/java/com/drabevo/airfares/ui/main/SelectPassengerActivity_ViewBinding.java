/*
 * Binds SelectPassengerActivity's toolbar and list fields and sends taps on llAdd to
 * target.onViewClicked. The llAdd view is held only in a private field so unbind can remove its
 * listener. unbind nulls both activity fields and clears target, and a second call throws.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class SelectPassengerActivity_ViewBinding<T extends SelectPassengerActivity> implements Unbinder {
    protected T target;

    private View view2131755292;

    @UiThread
    public SelectPassengerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llAdd, "method 'onViewClicked'");
        view2131755292 = view;
        // The debounced listener keeps a rapid double tap from calling readyGoForResult twice,
        // which would open AddPassengerActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mRv = null;

        // Detaching the listener drops the view's reference to the captured activity before the
        // field is cleared.
        view2131755292.setOnClickListener(null);
        view2131755292 = null;

        this.target = null;
    }
}
