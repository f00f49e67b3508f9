// A small stand-in for com.tamic.novate.BaseSubscriber (Novate library), written from the app's callers.
package com.tamic.novate;

import android.content.Context;

import rx.Subscriber;

/**
 * Receives the answer of one Novate request on the main thread: onNext with the body, or
 * onError with the failure. Being an rx Subscription, it can be cancelled (RxApiManager).
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /** The context the subscriber was made with; callers' toasts use it. */
    protected Context context;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    /** The request failed: a non-2xx answer or a network error. */
    public abstract void onError(Throwable e);

    @Override
    public void onError(java.lang.Throwable e) {
        onError(e instanceof Throwable ? (Throwable) e : new Throwable(e, -1));
    }

    @Override
    public void onCompleted() {
    }
}
