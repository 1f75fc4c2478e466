/*
 * Binds the add-passenger screen's views onto the activity's fields and routes taps on 14 of them
 * to a single target.onViewClicked(View), which tells them apart by the view passed in. The
 * constructor must run after the layout is inflated. Any missing id or mismatched type makes Utils
 * throw at once rather than leaving a null field. Each clickable view is also kept in a private
 * field so unbind can detach exactly those listeners. After unbind, every field set here is nulled
 * on the activity, and a second unbind throws.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.ClearEditText;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AddPassengerActivity_ViewBinding<T extends AddPassengerActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
     * it was already called.
     */
    protected T target;

    /**
     * These view fields hold only the views that got a click listener, so unbind can call
     * setOnClickListener(null) on each one; views bound purely as fields are not kept here.
     */
    private View view2131755146;

    private View view2131755147;

    private View view2131755150;

    private View view2131755152;

    private View view2131755154;

    private View view2131755156;

    private View view2131755162;

    private View view2131755167;

    private View view2131755168;

    private View view2131755169;

    private View view2131755179;

    private View view2131755173;

    private View view2131755175;

    private View view2131755171;

    @UiThread
    public AddPassengerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the same instance is needed for the cast into the target
        // field, for the listener, and for the private field.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", ClearEditText.class);
        // The description string names both the field and the method, so the exception from a
        // missing cbMan id says which binding failed.
        view = Utils.findRequiredView(source, R.id.cbMan, "field 'mCbMan' and method 'onViewClicked'");
        target.mCbMan = Utils.castView(view, R.id.cbMan, "field 'mCbMan'", CheckBox.class);
        view2131755146 = view;
        // DebouncingOnClickListener drops a click that comes in before it re-enables itself on the
        // main thread, so a rapid double tap reaches onViewClicked once; p0 is the tapped view,
        // which lets one handler serve all 14 views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbWoMan, "field 'mCbWoMan' and method 'onViewClicked'");
        target.mCbWoMan = Utils.castView(view, R.id.cbWoMan, "field 'mCbWoMan'", CheckBox.class);
        view2131755147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'mEdtFirstName'", ClearEditText.class);
        target.mEdtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'mEdtLastName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tvPassport, "field 'mTvPassport' and method 'onViewClicked'");
        target.mTvPassport = Utils.castView(view, R.id.tvPassport, "field 'mTvPassport'", TextView.class);
        view2131755150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtPassport = Utils.findRequiredViewAsType(source, R.id.edtPassport, "field 'mEdtPassport'", ClearEditText.class);
        // mTvNationality gets no listener of its own; taps in that area reach onViewClicked only
        // through the enclosing llNationality bound next.
        target.mTvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'mTvNationality'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llNationality, "field 'mLlNationality' and method 'onViewClicked'");
        target.mLlNationality = Utils.castView(view, R.id.llNationality, "field 'mLlNationality'", PercentLinearLayout.class);
        view2131755152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same split as nationality: the birthday TextView is field-only and the llBirthday layout
        // carries the click, so code that reacts to it should check R.id.llBirthday, not
        // R.id.tvBirthday.
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llBirthday, "field 'mLlBirthday' and method 'onViewClicked'");
        target.mLlBirthday = Utils.castView(view, R.id.llBirthday, "field 'mLlBirthday'", PercentLinearLayout.class);
        view2131755154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The period text is field-only; its click target is llIdPeriod.
        target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'mTvPeriod'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llIdPeriod, "field 'mLlIdPeriod' and method 'onViewClicked'");
        target.mLlIdPeriod = Utils.castView(view, R.id.llIdPeriod, "field 'mLlIdPeriod'", PercentLinearLayout.class);
        view2131755156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtPassportPhone = Utils.findRequiredViewAsType(source, R.id.edtPassportPhone, "field 'mEdtPassportPhone'", ClearEditText.class);
        target.mCvPassport = Utils.findRequiredViewAsType(source, R.id.cvPassport, "field 'mCvPassport'", CardView.class);
        target.mEdtIdName = Utils.findRequiredViewAsType(source, R.id.edtIdName, "field 'mEdtIdName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tvId, "field 'mTvId' and method 'onViewClicked'");
        target.mTvId = Utils.castView(view, R.id.tvId, "field 'mTvId'", TextView.class);
        view2131755162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'mEdtId'", ClearEditText.class);
        target.mEdtIdPhone = Utils.findRequiredViewAsType(source, R.id.edtIdPhone, "field 'mEdtIdPhone'", ClearEditText.class);
        target.mCvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'mCvId'", CardView.class);
        // mCbDefault is bound without a click listener, so toggling it never calls onViewClicked;
        // the activity has to read its checked state itself.
        target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cbDefault, "field 'mCbDefault'", CheckBox.class);
        target.mEdtOtherName = Utils.findRequiredViewAsType(source, R.id.edtOtherName, "field 'mEdtOtherName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cbOtherMan, "field 'mCbOtherMan' and method 'onViewClicked'");
        target.mCbOtherMan = Utils.castView(view, R.id.cbOtherMan, "field 'mCbOtherMan'", CheckBox.class);
        view2131755167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbOtherWoMan, "field 'mCbOtherWoMan' and method 'onViewClicked'");
        target.mCbOtherWoMan = Utils.castView(view, R.id.cbOtherWoMan, "field 'mCbOtherWoMan'", CheckBox.class);
        view2131755168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOtherPassport, "field 'mTvOtherPassport' and method 'onViewClicked'");
        target.mTvOtherPassport = Utils.castView(view, R.id.tvOtherPassport, "field 'mTvOtherPassport'", TextView.class);
        view2131755169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtOtherPassport = Utils.findRequiredViewAsType(source, R.id.edtOtherPassport, "field 'mEdtOtherPassport'", ClearEditText.class);
        // The other-section nationality, birthday and period TextViews are field-only; their taps
        // come through llOtherNationality, llOtherBirthday and llOtherPeriod, bound at the end.
        target.mTvOtherNationality = Utils.findRequiredViewAsType(source, R.id.tvOtherNationality, "field 'mTvOtherNationality'", TextView.class);
        target.mTvOtherBirthday = Utils.findRequiredViewAsType(source, R.id.tvOtherBirthday, "field 'mTvOtherBirthday'", TextView.class);
        target.mTvOtherPeriod = Utils.findRequiredViewAsType(source, R.id.tvOtherPeriod, "field 'mTvOtherPeriod'", TextView.class);
        target.mEdtOtherPhone = Utils.findRequiredViewAsType(source, R.id.edtOtherPhone, "field 'mEdtOtherPhone'", ClearEditText.class);
        target.mCvOther = Utils.findRequiredViewAsType(source, R.id.cvOther, "field 'mCvOther'", CardView.class);
        // btnSave, llOtherBirthday, llOtherPeriod and llOtherNationality are bound only for their
        // clicks; the activity has no field for them, so they appear in unbind only through their
        // private view fields.
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        view2131755179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llOtherBirthday, "method 'onViewClicked'");
        view2131755173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llOtherPeriod, "method 'onViewClicked'");
        view2131755175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llOtherNationality, "method 'onViewClicked'");
        view2131755171 = view;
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
        // Guards against a second unbind, which would otherwise set fields to null twice and call
        // setOnClickListener on already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling releases the activity's references to the views; any code in the activity that
        // touches these fields after unbind gets a NullPointerException.
        target.mToolbar = null;
        target.mEdtName = null;
        target.mCbMan = null;
        target.mCbWoMan = null;
        target.mEdtFirstName = null;
        target.mEdtLastName = null;
        target.mTvPassport = null;
        target.mEdtPassport = null;
        target.mTvNationality = null;
        target.mLlNationality = null;
        target.mTvBirthday = null;
        target.mLlBirthday = null;
        target.mTvPeriod = null;
        target.mLlIdPeriod = null;
        target.mEdtPassportPhone = null;
        target.mCvPassport = null;
        target.mEdtIdName = null;
        target.mTvId = null;
        target.mEdtId = null;
        target.mEdtIdPhone = null;
        target.mCvId = null;
        target.mCbDefault = null;
        target.mEdtOtherName = null;
        target.mCbOtherMan = null;
        target.mCbOtherWoMan = null;
        target.mTvOtherPassport = null;
        target.mEdtOtherPassport = null;
        target.mTvOtherNationality = null;
        target.mTvOtherBirthday = null;
        target.mTvOtherPeriod = null;
        target.mEdtOtherPhone = null;
        target.mCvOther = null;

        // Each clickable view has its listener removed before its field is cleared, so the
        // anonymous listener and its captured target are no longer referenced from the view.
        view2131755146.setOnClickListener(null);
        view2131755146 = null;
        view2131755147.setOnClickListener(null);
        view2131755147 = null;
        view2131755150.setOnClickListener(null);
        view2131755150 = null;
        view2131755152.setOnClickListener(null);
        view2131755152 = null;
        view2131755154.setOnClickListener(null);
        view2131755154 = null;
        view2131755156.setOnClickListener(null);
        view2131755156 = null;
        view2131755162.setOnClickListener(null);
        view2131755162 = null;
        view2131755167.setOnClickListener(null);
        view2131755167 = null;
        view2131755168.setOnClickListener(null);
        view2131755168 = null;
        view2131755169.setOnClickListener(null);
        view2131755169 = null;
        view2131755179.setOnClickListener(null);
        view2131755179 = null;
        view2131755173.setOnClickListener(null);
        view2131755173 = null;
        view2131755175.setOnClickListener(null);
        view2131755175 = null;
        view2131755171.setOnClickListener(null);
        view2131755171 = null;

        // Cleared last, so a later unbind call fails at the null check above.
        this.target = null;
    }
}
