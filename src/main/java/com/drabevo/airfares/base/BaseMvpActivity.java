package com.drabevo.airfares.base;

import android.os.Bundle;

/**
 * A screen with a presenter and a model, made from the type arguments and joined before
 * initView(Bundle), which subclasses write instead of initView().
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    public P mPresenter;
    public M mModel;
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void initView() {
        mPresenter = BasePresenter.newTypeArgument(this, 0);
        mModel = BasePresenter.newTypeArgument(this, 1);
        mPresenter.setVM(this, mModel);
        initView(mSavedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
