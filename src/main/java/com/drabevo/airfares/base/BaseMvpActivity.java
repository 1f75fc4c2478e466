/*
 * Adds presenter wiring to BaseActivity by taking over its initView step, so the presenter exists
 * after the views and toolbar are bound and subclasses still receive the saved state.
 */
package com.drabevo.airfares.base;

import android.os.Bundle;

/**
 * A screen with a presenter and a model, made from the type arguments and joined before
 * initView(Bundle), which subclasses write instead of initView().
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    public P mPresenter;
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, because super.onCreate calls initView(), which reads it.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        mPresenter = BasePresenter.join(this);
        initView(mSavedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate stopped before initView ran.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
