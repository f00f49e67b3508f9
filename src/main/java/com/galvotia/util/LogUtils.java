/*
 * Writes error and verbose lines through android.util.Log under a fixed or caller-given tag.
 */
package com.galvotia.util;

import android.util.Log;

/**
 * Debug logging under one tag, or the tag the caller gives.
 */
public class LogUtils {

    private static final String TAG = "galvotia";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text null, so Log is never handed a null
        // message.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
