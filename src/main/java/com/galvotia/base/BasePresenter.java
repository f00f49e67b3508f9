/*
 * Stores one view reference, which attachView sets and detachView clears; subclasses read mView
 * directly.
 */
package com.galvotia.base;

/**
 * Holds the view a presenter reports to while it is attached.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * False after detachView, so callers can skip reporting to a view that is gone.
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
