/*
 * Shows a toast built from an inflated TextView with a rounded background drawn in code. When
 * needed, it first moves to the main thread. The other overloads look up string resources and fill
 * in the default colour, and all of them end in the CharSequence form.
 */
package com.galvotia.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.R;

/**
 * Short toasts with the message on a rounded background of the given colour (the app passes its
 * error, success and plain toast colours). A toast asked for on another thread (a request's
 * callback) is shown on the main thread.
 */
public class ToastUtil {

    /** 不传颜色时的背景色 */
    private static final int DEFAULT_COLOR = 0xFF333333;

    public static void showCustomToast(Context context, CharSequence message, int backgroundColor) {
        // Off the main thread, the same call is posted to the main looper and this call returns at
        // once, so the toast appears later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCustomToast(context, message, backgroundColor));
            return;
        }
        // The application context is used so that a toast posted from a callback holds no
        // reference to a screen.
        Context app = context.getApplicationContext();
        // The layout's root must be a TextView or the cast fails; with a null parent, the root's
        // layout params from XML are not applied.
        TextView view = (TextView) LayoutInflater.from(app).inflate(R.layout.layout_custom_toast, null);
        view.setText(message);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // The corners are 8 dp: at density 3 the radius is 24 px.
        background.setCornerRadius(8 * app.getResources().getDisplayMetrics().density);
        view.setBackground(background);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred on the screen instead of sitting at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCustomToast(Context context, int messageRes, int backgroundColor) {
        // getString runs on the caller's thread before any move to the main thread; only the toast
        // itself moves.
        showCustomToast(context, context.getString(messageRes), backgroundColor);
    }

    public static void showCustomToast(Context context, CharSequence message) {
        showCustomToast(context, message, DEFAULT_COLOR);
    }

    public static void showCustomToast(Context context, int messageRes) {
        showCustomToast(context, context.getString(messageRes), DEFAULT_COLOR);
    }
}
