package com.drabevo.airfares.base;

import java.lang.reflect.ParameterizedType;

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
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManager.clear();
    }

    /**
     * A new instance of the index-th type argument of owner's generic superclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object owner, int index) {
        try {
            return ((Class<T>) ((ParameterizedType) owner.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[index]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
