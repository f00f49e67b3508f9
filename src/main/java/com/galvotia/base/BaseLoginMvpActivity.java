package com.galvotia.base;

/**
 * The presenter screens of the login flow (login, forgotten password): a BaseMvpActivity.
 */
public abstract class BaseLoginMvpActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
}
