/*
 * Binds the nationality picker's toolbar, section list, sidebar and floating index views onto
 * ChooseNationalityActivity's fields, throwing at construction if any id is missing or of the
 * wrong type. No click listeners are attached, so unbind only nulls the six fields and clears
 * target. A second unbind throws IllegalStateException.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camnter.easyrecyclerview.widget.EasyRecyclerView;
import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.drabevo.airfares.view.widget.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

public class ChooseNationalityActivity_ViewBinding<T extends ChooseNationalityActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseNationalityActivity_ViewBinding(T target, View source) {
        // Kept so unbind can reach the same activity; null afterwards marks the binding as spent.
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSectionRv = Utils.findRequiredViewAsType(source, R.id.section_rv, "field 'mSectionRv'", EasyRecyclerView.class);
        target.mSectionSidebar = Utils.findRequiredViewAsType(source, R.id.section_sidebar, "field 'mSectionSidebar'", EasyRecyclerViewSidebar.class);
        target.mSectionFloatingIv = Utils.findRequiredViewAsType(source, R.id.section_floating_iv, "field 'mSectionFloatingIv'", EasyFloatingImageView.class);
        target.mSectionFloatingTv = Utils.findRequiredViewAsType(source, R.id.section_floating_tv, "field 'mSectionFloatingTv'", TextView.class);
        target.mSectionFloatingRl = Utils.findRequiredViewAsType(source, R.id.section_floating_rl, "field 'mSectionFloatingRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        // Nulling these drops the activity's references to the list and sidebar views; code
        // running after unbind must not use them.
        target.mSectionRv = null;
        target.mSectionSidebar = null;
        target.mSectionFloatingIv = null;
        target.mSectionFloatingTv = null;
        target.mSectionFloatingRl = null;

        this.target = null;
    }
}
