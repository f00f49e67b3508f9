/*
 * Adds only a destroy step to BaseActivity, with the presenter typed by P.
 */
package com.galvotia.base;

/**
 * A screen with a presenter: the subclass creates mPresenter and attaches itself in initView();
 * this base detaches it when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy unbinds the views, so the presenter lets go of its view
        // first; mPresenter is null when initView never created one.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
