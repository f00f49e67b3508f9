/*
 * Asks the ConnectivityManager for the active network and tests its state. Every check returns
 * false when there is no service or no active network.
 */
package com.galvotia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, checked before a request is sent.
 */
public class NetStatusUtil {

    /** 当前是否已连接网络 */
    public static boolean getStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connected means a link is up and data can pass, which is stricter than the isAvailable
        // test below.
        return info != null && info.isConnected();
    }

    /** 当前网络是否可用 */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    /** 当前是否为WiFi网络 */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only for a connected WiFi network; mobile data, or WiFi that is still connecting,
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The application context is used so the service lookup is not tied to a short-lived
        // activity.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
