// A small stand-in for net.lucode.hackware.magicindicator.buildins.UIUtil (MagicIndicator library), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Size conversion for the indicator's callers.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
