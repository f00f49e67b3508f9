/*
 * Reads the push AppKey from the application's manifest meta-data, and offers a blank test that
 * treats null and whitespace-only strings alike.
 */
package com.galvotia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Helpers of the push set-up: the push AppKey from the manifest and a blank-string check.
 */
public class ExampleUtil {

    private static final String KEY_APP_KEY = "JPUSH_APPKEY";

    public static boolean isEmpty(String s) {
        // trim() makes "   " count as empty, along with null and "".
        return s == null || s.trim().length() == 0;
    }

    /** 读取清单中的推送AppKey, 没有时返回null */
    public static String getAppKey(Context context) {
        try {
            // GET_META_DATA is required here; without it metaData is not filled in and the key
            // would always read as null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData == null) {
                return null;
            }
            return metaData.getString(KEY_APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
