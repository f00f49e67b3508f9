// A small stand-in for com.github.ybq.android.spinkit.SpinKitView (Android-SpinKit library), written from the app's callers.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading animation: the platform's spinning progress circle.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // The SpinKit style and color attributes are not read here, so every style shows the
        // platform spinner.
        super(context, attrs);
    }
}
