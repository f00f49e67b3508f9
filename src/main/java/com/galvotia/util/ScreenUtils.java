/*
 * Returns the display width in pixels, taken from the context's resource display metrics.
 */
package com.galvotia.util;

import android.content.Context;

/**
 * The screen's size.
 */
public class ScreenUtils {

    /** 屏幕宽度(px) */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
