package com.galvotia;

import android.app.Application;

/**
 * The application: keeps the one instance that screens, helpers and RequestPath read their
 * context from.
 */
public class XlzApplication extends Application {

    private static XlzApplication instance;

    public static XlzApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
