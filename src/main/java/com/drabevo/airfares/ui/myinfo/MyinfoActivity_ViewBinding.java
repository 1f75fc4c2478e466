/*
 * Connects the views of the my-info screen layout to fields of a MyinfoActivity and sends their
 * clicks to it, using Butter Knife's helpers. The constructor looks up each view by resource id
 * under the given root, casts it to the field's declared type and stores it on the target. Views
 * that accept clicks also get a debouncing listener that forwards to the target's single onClick,
 * and are kept in private fields. unbind reverses this: it clears the target's fields, detaches
 * every listener it attached and drops the target, so it can run only once per binding.
 */
package com.drabevo.airfares.ui.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * The type parameter lets a subclass of MyinfoActivity be bound while the constructor still writes
 * straight to the fields it inherits; those fields cannot be private for these assignments to
 * compile from this class.
 */
public class MyinfoActivity_ViewBinding<T extends MyinfoActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared to null at the end of unbind; a null value is how unbind
     * detects that it has already run.
     */
    protected T target;

    /**
     * Each view that received a click listener is kept here, including the logout button that has
     * no field on the target, so unbind can remove the listener from exactly the view it was set
     * on.
     */
    private View imgHeadView;
    private View btnMyinfoNameView;
    private View tvMyinfoIdView;
    private View tvIdView;
    private View btnMyinfoIdView;
    private View tvPhoneView;
    private View btnMyinfoPhoneView;
    private View btnCheckmycreditView;
    private View btnAddfriendView;
    private View etNameView;
    private View btnContactsView;
    private View btnIdcategoryView;
    private View etBirsdayView;
    private View btnBirthView;
    private View btnCloseView;
    private View btnCompleteView;
    private View expandableLayoutView;
    private View btnAddadnminView;
    private View btnContactsAdminView;
    private View btnAddadminView;
    private View expandableLayout1View;
    private View tvMyinfonameView;
    private View mAddfriendView;
    private View mAddadminView;
    private View btnSubmitdisView;
    private View btnReturndisView;
    private View btnGotoTappView;
    private View btnGotohomeView;
    private View btnLogoutView;

    /**
     * Must run on the main thread, after source has been inflated with a layout that holds every
     * id below. A lookup whose id is absent, or whose view is not of the requested class, fails
     * with an IllegalStateException whose message includes the quoted description, so the first
     * bad view stops the whole binding and the fields after it stay unset.
     */
    @UiThread
    public MyinfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every clickable lookup: it holds the raw view long enough to cast it, save it
        // for unbind and attach the listener.
        View view;
        // The description names both the field and the method, so an error message tells which
        // binding failed; the same pattern repeats for each clickable view below.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_Head' and method 'onClick'");
        target.img_Head = Utils.castView(view, R.id.img_head, "field 'img_Head'", ImageView.class);
        imgHeadView = view;
        // All listeners call the same target.onClick and pass the clicked view, so the activity
        // has to tell the sources apart from that view, for example by its id. The library's
        // debouncing base class is meant to swallow rapid repeat clicks, so a double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that only need a typed reference use findRequiredViewAsType, which looks up and
        // casts in one call and sets no listener.
        target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
        target.xingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'xingming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_myinfo_name, "field 'btn_MyinfoName' and method 'onClick'");
        target.btn_MyinfoName = Utils.castView(view, R.id.btn_myinfo_name, "field 'btn_MyinfoName'", ImageButton.class);
        btnMyinfoNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myinfoid = Utils.findRequiredViewAsType(source, R.id.myinfoid, "field 'myinfoid'", TextView.class);
        // The field tv_MyinfoId is bound to R.id.tv_id, while the next lookup binds tv_Id to
        // R.id.id; field names and ids do not line up one to one, so check the id, not the field
        // name, when editing the layout.
        view = Utils.findRequiredView(source, R.id.tv_id, "field 'tv_MyinfoId' and method 'onClick'");
        target.tv_MyinfoId = Utils.castView(view, R.id.tv_id, "field 'tv_MyinfoId'", TextView.class);
        tvMyinfoIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id, "field 'tv_Id' and method 'onClick'");
        target.tv_Id = Utils.castView(view, R.id.id, "field 'tv_Id'", TextView.class);
        tvIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_myinfo_id, "field 'btn_MyinfoId' and method 'onClick'");
        target.btn_MyinfoId = Utils.castView(view, R.id.btn_myinfo_id, "field 'btn_MyinfoId'", ImageButton.class);
        btnMyinfoIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_Phone' and method 'onClick'");
        target.tv_Phone = Utils.castView(view, R.id.tv_phone, "field 'tv_Phone'", TextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_myinfo_phone, "field 'btn_MyinfoPhone' and method 'onClick'");
        target.btn_MyinfoPhone = Utils.castView(view, R.id.btn_myinfo_phone, "field 'btn_MyinfoPhone'", ImageButton.class);
        btnMyinfoPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_checkmycredit, "field 'btn_Checkmycredit' and method 'onClick'");
        target.btn_Checkmycredit = Utils.castView(view, R.id.btn_checkmycredit, "field 'btn_Checkmycredit'", Button.class);
        btnCheckmycreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addfriend, "field 'btn_Addfriend' and method 'onClick'");
        target.btn_Addfriend = Utils.castView(view, R.id.btn_addfriend, "field 'btn_Addfriend'", Button.class);
        btnAddfriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // An EditText with a click listener: a tap on it is routed to onClick like the buttons,
        // alongside its own text editing.
        view = Utils.findRequiredView(source, R.id.et_name, "field 'et_Name' and method 'onClick'");
        target.et_Name = Utils.castView(view, R.id.et_name, "field 'et_Name'", EditText.class);
        etNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_contacts, "field 'btn_Contacts' and method 'onClick'");
        target.btn_Contacts = Utils.castView(view, R.id.btn_contacts, "field 'btn_Contacts'", Button.class);
        btnContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Three plain lookups; et_Phone and et_Id are typed as EditText, so the layout needs that
        // class or a subclass at these ids.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
        target.et_Id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_Id'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_idcategory, "field 'btnIdcategory' and method 'onClick'");
        target.btnIdcategory = Utils.castView(view, R.id.btn_idcategory, "field 'btnIdcategory'", Button.class);
        btnIdcategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Uses findRequiredView without a class, so the field is a plain View and any widget type
        // at action_divider1 is accepted.
        target.actionDivider1 = Utils.findRequiredView(source, R.id.action_divider1, "field 'actionDivider1'");
        target.shengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'shengri'", TextView.class);
        // Although named like the EditText fields, it is cast to TextView, so any TextView at this
        // id passes the check.
        view = Utils.findRequiredView(source, R.id.et_birsday, "field 'et_birsday' and method 'onClick'");
        target.et_birsday = Utils.castView(view, R.id.et_birsday, "field 'et_birsday'", TextView.class);
        etBirsdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_birth, "field 'btn_Birth' and method 'onClick'");
        target.btn_Birth = Utils.castView(view, R.id.btn_birth, "field 'btn_Birth'", Button.class);
        btnBirthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_Close' and method 'onClick'");
        target.btn_Close = Utils.castView(view, R.id.btn_close, "field 'btn_Close'", Button.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_Complete' and method 'onClick'");
        target.btn_Complete = Utils.castView(view, R.id.btn_complete, "field 'btn_Complete'", Button.class);
        btnCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The expandable container itself is clickable, so taps that no child consumes also reach
        // onClick.
        view = Utils.findRequiredView(source, R.id.expandableLayout, "field 'expandableLayout' and method 'onClick'");
        target.expandableLayout = Utils.castView(view, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLinearLayout.class);
        expandableLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_Addadnmin and the later btn_Addadmin are two distinct buttons with distinct ids,
        // differing by one letter, and both forward to onClick.
        view = Utils.findRequiredView(source, R.id.btn_addadnmin, "field 'btn_Addadnmin' and method 'onClick'");
        target.btn_Addadnmin = Utils.castView(view, R.id.btn_addadnmin, "field 'btn_Addadnmin'", Button.class);
        btnAddadnminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_Admin = Utils.findRequiredViewAsType(source, R.id.et_admin, "field 'et_Admin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_contacts_admin, "field 'btn_ContactsAdmin' and method 'onClick'");
        target.btn_ContactsAdmin = Utils.castView(view, R.id.btn_contacts_admin, "field 'btn_ContactsAdmin'", Button.class);
        btnContactsAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addadmin, "field 'btn_Addadmin' and method 'onClick'");
        target.btn_Addadmin = Utils.castView(view, R.id.btn_addadmin, "field 'btn_Addadmin'", Button.class);
        btnAddadminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expandableLayout1, "field 'expandableLayout1' and method 'onClick'");
        target.expandableLayout1 = Utils.castView(view, R.id.expandableLayout1, "field 'expandableLayout1'", ExpandableLinearLayout.class);
        expandableLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is named mToolbar but the id is toolbar; it is cast to the support-library
        // Toolbar, so the layout must use that class here.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_myinfoname, "field 'tv_myinfoname' and method 'onClick'");
        target.tv_myinfoname = Utils.castView(view, R.id.tv_myinfoname, "field 'tv_myinfoname'", TextView.class);
        tvMyinfonameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both lists are bound only as RecyclerView references; no adapter or layout manager is
        // set here, so the activity has to supply them before the lists show anything.
        target.rec_adminlist = Utils.findRequiredViewAsType(source, R.id.rec_adminlist, "field 'rec_adminlist'", RecyclerView.class);
        target.rec_friendlist = Utils.findRequiredViewAsType(source, R.id.rec_friendlist, "field 'rec_friendlist'", RecyclerView.class);
        target.tv_Flygrade = Utils.findRequiredViewAsType(source, R.id.tv_flygrade, "field 'tv_Flygrade'", TextView.class);
        target.tv_Flyvoyage = Utils.findRequiredViewAsType(source, R.id.tv_flyvoyage, "field 'tv_Flyvoyage'", TextView.class);
        target.tv_Flymileage = Utils.findRequiredViewAsType(source, R.id.tv_flymileage, "field 'tv_Flymileage'", TextView.class);
        target.tv_Flycredit = Utils.findRequiredViewAsType(source, R.id.tv_flycredit, "field 'tv_Flycredit'", TextView.class);
        // The field action_divider is bound to R.id.action_divider3, not to an id of its own name,
        // and like actionDivider1 it is an untyped View.
        target.action_divider = Utils.findRequiredView(source, R.id.action_divider3, "field 'action_divider'");
        // The add-friend and add-admin rows are clickable as whole LinearLayouts, separately from
        // btn_Addfriend and btn_Addadmin, and all four forward to onClick.
        view = Utils.findRequiredView(source, R.id.ll_addfriend, "field 'mAddfriend' and method 'onClick'");
        target.mAddfriend = Utils.castView(view, R.id.ll_addfriend, "field 'mAddfriend'", LinearLayout.class);
        mAddfriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_addadmin, "field 'mAddadmin' and method 'onClick'");
        target.mAddadmin = Utils.castView(view, R.id.ll_addadmin, "field 'mAddadmin'", LinearLayout.class);
        mAddadminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The discount text, input and container are plain references; only the submit and return
        // buttons below receive clicks.
        target.tv_Discountfile = Utils.findRequiredViewAsType(source, R.id.tv_discountfile, "field 'tv_Discountfile'", TextView.class);
        target.ed_Discount = Utils.findRequiredViewAsType(source, R.id.ed_discount, "field 'ed_Discount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submitdis, "field 'btn_Submitdis' and method 'onClick'");
        target.btn_Submitdis = Utils.castView(view, R.id.btn_submitdis, "field 'btn_Submitdis'", Button.class);
        btnSubmitdisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_returndis, "field 'btn_Returndis' and method 'onClick'");
        target.btn_Returndis = Utils.castView(view, R.id.btn_returndis, "field 'btn_Returndis'", Button.class);
        btnReturndisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_Discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_Discount'", LinearLayout.class);
        target.tv_DiscountTB = Utils.findRequiredViewAsType(source, R.id.tv_discountTB, "field 'tv_DiscountTB'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_gotoTapp, "field 'btn_GotoTapp' and method 'onClick'");
        target.btn_GotoTapp = Utils.castView(view, R.id.btn_gotoTapp, "field 'btn_GotoTapp'", Button.class);
        btnGotoTappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gotohome, "field 'btn_Gotohome' and method 'onClick'");
        target.btn_Gotohome = Utils.castView(view, R.id.btn_gotohome, "field 'btn_Gotohome'", Button.class);
        btnGotohomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field lp1 is bound to the id test, so the layout must keep a LinearLayout under that
        // id.
        target.lp1 = Utils.findRequiredViewAsType(source, R.id.test, "field 'lp1'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nScrollView, "field 'mScrollView'", NestedScrollView.class);
        target.tv_idNum = Utils.findRequiredViewAsType(source, R.id.idNum, "field 'tv_idNum'", TextView.class);
        // The logout button is looked up only for its click: no field on the target receives it,
        // so btnLogoutView is the only reference this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching fields that were already
        // cleared, so callers should unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling these fields stops the activity from holding on to its views after unbinding,
        // even if the activity object itself is still referenced elsewhere.
        target.img_Head = null;
        target.tv_userId = null;
        target.xingming = null;
        target.btn_MyinfoName = null;
        target.myinfoid = null;
        target.tv_MyinfoId = null;
        target.tv_Id = null;
        target.btn_MyinfoId = null;
        target.tv_Phone = null;
        target.btn_MyinfoPhone = null;
        target.btn_Checkmycredit = null;
        target.btn_Addfriend = null;
        target.et_Name = null;
        target.btn_Contacts = null;
        target.phone = null;
        target.et_Phone = null;
        target.et_Id = null;
        target.btnIdcategory = null;
        target.actionDivider1 = null;
        target.shengri = null;
        target.et_birsday = null;
        target.btn_Birth = null;
        target.btn_Close = null;
        target.btn_Complete = null;
        target.expandableLayout = null;
        target.btn_Addadnmin = null;
        target.et_Admin = null;
        target.btn_ContactsAdmin = null;
        target.btn_Addadmin = null;
        target.expandableLayout1 = null;
        target.mToolbar = null;
        target.tv_myinfoname = null;
        target.rec_adminlist = null;
        target.rec_friendlist = null;
        target.tv_Flygrade = null;
        target.tv_Flyvoyage = null;
        target.tv_Flymileage = null;
        target.tv_Flycredit = null;
        target.action_divider = null;
        target.mAddfriend = null;
        target.mAddadmin = null;
        target.tv_Discountfile = null;
        target.ed_Discount = null;
        target.btn_Submitdis = null;
        target.btn_Returndis = null;
        target.ll_Discount = null;
        target.tv_DiscountTB = null;
        target.btn_GotoTapp = null;
        target.btn_Gotohome = null;
        target.lp1 = null;
        target.mScrollView = null;
        target.tv_idNum = null;

        // Listeners are removed through the saved views rather than the target's fields, because
        // those fields are already null and the logout view never had one. Each listener captures
        // the final target from the constructor, so leaving it attached would keep the activity
        // reachable from its views.
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        btnMyinfoNameView.setOnClickListener(null);
        btnMyinfoNameView = null;
        tvMyinfoIdView.setOnClickListener(null);
        tvMyinfoIdView = null;
        tvIdView.setOnClickListener(null);
        tvIdView = null;
        btnMyinfoIdView.setOnClickListener(null);
        btnMyinfoIdView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        btnMyinfoPhoneView.setOnClickListener(null);
        btnMyinfoPhoneView = null;
        btnCheckmycreditView.setOnClickListener(null);
        btnCheckmycreditView = null;
        btnAddfriendView.setOnClickListener(null);
        btnAddfriendView = null;
        etNameView.setOnClickListener(null);
        etNameView = null;
        btnContactsView.setOnClickListener(null);
        btnContactsView = null;
        btnIdcategoryView.setOnClickListener(null);
        btnIdcategoryView = null;
        etBirsdayView.setOnClickListener(null);
        etBirsdayView = null;
        btnBirthView.setOnClickListener(null);
        btnBirthView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
        expandableLayoutView.setOnClickListener(null);
        expandableLayoutView = null;
        btnAddadnminView.setOnClickListener(null);
        btnAddadnminView = null;
        btnContactsAdminView.setOnClickListener(null);
        btnContactsAdminView = null;
        btnAddadminView.setOnClickListener(null);
        btnAddadminView = null;
        expandableLayout1View.setOnClickListener(null);
        expandableLayout1View = null;
        tvMyinfonameView.setOnClickListener(null);
        tvMyinfonameView = null;
        mAddfriendView.setOnClickListener(null);
        mAddfriendView = null;
        mAddadminView.setOnClickListener(null);
        mAddadminView = null;
        btnSubmitdisView.setOnClickListener(null);
        btnSubmitdisView = null;
        btnReturndisView.setOnClickListener(null);
        btnReturndisView = null;
        btnGotoTappView.setOnClickListener(null);
        btnGotoTappView = null;
        btnGotohomeView.setOnClickListener(null);
        btnGotohomeView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;

        // Done last so the null check at the top turns any later call into an
        // IllegalStateException.
        this.target = null;
    }
}
