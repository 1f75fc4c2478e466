/*
 * Shows the user's saved contacts in a RecyclerView as passengers to pick from. initView creates
 * the adapter and triggers the first getData, which fetches ApiFacade.getContactList, shows a
 * loading state while it runs, and puts a non-empty result into the adapter. Tapping llAdd opens
 * AddPassengerActivity for a result under REQUEST_CODE_REFRESH. When it returns RESULT_OK,
 * onActivityResult runs getData again, so a newly added passenger shows up in the list.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.ApiFacade;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.ContactList;
import com.drabevo.airfares.view.adpter.SelectPassengerAdapter;

public class SelectPassengerActivity extends BaseActivity {

    /**
     * Request code passed to readyGoForResult and matched in onActivityResult; only this code with
     * RESULT_OK triggers a reload.
     */
    public static final int REQUEST_CODE_REFRESH = 0X11;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private SelectPassengerAdapter mSelectPassengerAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_passenger;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        // The adapter is created here rather than in a field initializer because getData may call
        // setNewData on it as soon as the request succeeds.
        mSelectPassengerAdapter = new SelectPassengerAdapter();
        mSelectPassengerAdapter.openLoadAnimation();
        mRv.setAdapter(mSelectPassengerAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setFocusable(false);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Fetched last, after the adapter is attached, so a quick response has a list to fill.
        getData();
    }

    @Override
    protected void initToolbar() {
        // Skips all toolbar setup if the layout has no R.id.toolbar; getSupportActionBar is
        // non-null only after setSupportActionBar, so the two calls after it depend on that order.
        if (mToolbar != null) {
            this.setSupportActionBar(mToolbar);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            this.setTitle("选择乘机人");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the activity's content root, android.R.id.content, as the view handed to the
        // base class for the loading display.
        return ButterKnife.findById(this, android.R.id.content);
    }


    private void getData() {
        // Each call starts a fresh request; composing with bindToLifecycle ties the subscription
        // to this activity's lifecycle.
        ApiFacade.getContactList().compose(this.<ContactList>bindToLifecycle()).subscribe(new ResponseSubscriber<ContactList>() {

            @Override
            public void onPrepare() {
                toggleShowLoading(true, "load...");
            }

            @Override
            public void onError(ErrorThrowable throwable) {
                // The loading state is turned off on both error and success, so a failed request
                // does not leave it showing; the error is only logged, with an empty-string
                // fallback if msg is null.
                toggleShowLoading(false, "load...");
                Log.d("result", throwable.msg+"");
            }

            @Override
            public void onSuccess(ContactList contacts) {
                toggleShowLoading(false, "load...");
                // A null or empty contact list leaves the adapter unchanged, so after a reload
                // that returns nothing, the previously shown passengers stay on screen.
                if (contacts.contacts != null && contacts.contacts.size() > 0) {
                    mSelectPassengerAdapter.setNewData(contacts.contacts);
                }
            }
        });
    }

    @OnClick(R.id.llAdd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                super.readyGoForResult(AddPassengerActivity.class, REQUEST_CODE_REFRESH);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so BaseActivity still sees every result, including those with
        // other request codes.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && REQUEST_CODE_REFRESH==requestCode) {
            getData();
        }
    }

}
