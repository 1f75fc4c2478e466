/*
 * join builds the presenter and the model by reflection from the owner's type arguments and passes
 * the owner in as the view. Each presenter's own RxManager holds the subscriptions that onDestroy
 * releases.
 */
package com.drabevo.airfares.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * setVM hands the presenter its view and model, then calls onStart; onDestroy drops every
 * subscription.
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;
    protected RxManager mRxManager = new RxManager();

    public void setVM(V v, M m) {
        mView = v;
        mModel = m;
        // View and model are set first, so onStart can already use them.
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManager.clear();
    }

    /**
     * A new presenter of the first type argument of owner's generic superclass, joined to owner and
     * a new model of the second.
     */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P join(Object owner) {
        try {
            // E.g. X extends BaseMvpActivity<XPresenter, XModel> gives types[0] XPresenter and
            // types[1] XModel; a class that extends X has a plain superclass and fails this cast.
            Type[] types = ((ParameterizedType) owner.getClass().getGenericSuperclass())
                    .getActualTypeArguments();
            P presenter = ((Class<P>) types[0]).newInstance();
            presenter.setVM(owner, ((Class<?>) types[1]).newInstance());
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            // Both classes need an accessible no-arg constructor; otherwise the reflection error
            // is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
