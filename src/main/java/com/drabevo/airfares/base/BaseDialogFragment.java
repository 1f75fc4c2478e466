package com.drabevo.airfares.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog with a presenter and a model, made from the type arguments and joined when the
 * fragment is created. The layout is bound and initView() runs inside onCreateView, while the
 * dialog can still take window features.
 */
public abstract class BaseDialogFragment<P extends BasePresenter, M extends BaseModel> extends DialogFragment {

    public P mPresenter;
    public M mModel;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private boolean mFirstVisible = true;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = BasePresenter.newTypeArgument(this, 0);
        mModel = BasePresenter.newTypeArgument(this, 1);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstVisible) {
            mFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showProgress(boolean cancelable, String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract View getLoadingTargetView();

    protected abstract void initView();

    protected abstract int getContentViewLayoutID();
}
