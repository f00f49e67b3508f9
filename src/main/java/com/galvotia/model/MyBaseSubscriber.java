/*
 * Abstract Novate subscriber base that only forwards the Context to BaseSubscriber's constructor;
 * subclasses supply the callbacks.
 */
package com.galvotia.model;

import android.content.Context;

import com.tamic.novate.BaseSubscriber;

/**
 * The app's subscriber for a Novate request: the answer comes to onNext, a failure to onError.
 */
public abstract class MyBaseSubscriber<T> extends BaseSubscriber<T> {

    public MyBaseSubscriber(Context context) {
        super(context);
    }
}
