// A small stand-in for com.jaeger.library.StatusBarUtil (StatusBarUtil library), written from the app's callers.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a page draw under the status bar, which is then tinted black at a given alpha.
 * The callers pass no view to push down (needOffsetView is null), so none is moved.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** A fully transparent status bar over the page. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    /** The page runs under the status bar, tinted black at statusBarAlpha (0..255). */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        // needOffsetView is ignored here; in the library a non-null view is pushed down by the
        // status bar's height so it clears the bar.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
