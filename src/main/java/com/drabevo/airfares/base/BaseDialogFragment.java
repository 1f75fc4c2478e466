/*
 * Base for dialogs. The presenter lives from onCreate to onDestroy while the view bindings live
 * from onCreateView to onDestroyView, so a dialog whose view is rebuilt keeps the same presenter.
 * Progress display goes through the host activity.
 */
package com.drabevo.airfares.base;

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
 * dialog can still take window features. The onXxxUserVisible hooks are never called.
 */
public abstract class BaseDialogFragment<P extends BasePresenter, M extends BaseModel> extends DialogFragment {

    public P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // join reads this class's generic superclass, so the concrete dialog must extend
        // BaseDialogFragment directly with both type arguments given.
        mPresenter = BasePresenter.join(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container but not attached to it; DialogFragment attaches the
        // returned view itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the views that onCreateView bound.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every subscription the presenter's RxManager holds.
        mPresenter.onDestroy();
    }

    public void readyGo(Class<?> clazz) {
        // Starts the screen from the host activity, with no extras.
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * The host screen's progress dialog (every dialog is shown from a BaseActivity).
     */
    public void showProgress(boolean cancelable, String msg) {
        ((BaseActivity) getActivity()).showProgress(cancelable, msg);
    }

    public void hideProgress() {
        ((BaseActivity) getActivity()).hideProgress();
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract View getLoadingTargetView();

    protected abstract void initView();

    protected abstract int getContentViewLayoutID();
}
