/*
 * Scales dp by the display density and rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5,
 * which truncates to 28 px.
 */
package com.galvotia.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
