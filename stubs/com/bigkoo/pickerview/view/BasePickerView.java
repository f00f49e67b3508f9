// A small stand-in for com.bigkoo.pickerview.view.BasePickerView (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * The frame of a picker: a top bar (cancel and submit, or the caller's own layout) over a row of
 * wheels, shown in a dialog or at the bottom of the screen over a dimmed page.
 */
public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    /** The row the subclass puts its wheels in. */
    protected final LinearLayout mWheels;
    private final LinearLayout mContent;
    private Dialog mDialog;
    private FrameLayout mOverlay;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContent = new LinearLayout(options.context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        mContent.setClickable(true);
        if (options.layoutRes != 0) {
            View bar = LayoutInflater.from(options.context).inflate(options.layoutRes, mContent, false);
            mContent.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (options.customListener != null) {
                options.customListener.customLayout(bar);
            }
        } else {
            LinearLayout bar = new LinearLayout(options.context);
            TextView cancel = barButton(options.textContentCancel, options.textColorCancel);
            cancel.setOnClickListener(v -> dismiss());
            TextView submit = barButton(options.textContentConfirm, options.textColorConfirm);
            submit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mContent.addView(bar);
        }
        mWheels = new LinearLayout(options.context);
        mContent.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (options.isDialog) {
            mDialog = new Dialog(options.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContent);
        } else {
            mOverlay = new FrameLayout(options.context);
            mOverlay.setBackgroundColor(0x60000000);
            mOverlay.setOnClickListener(v -> dismiss());
            mOverlay.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Hands the wheels' current choice to the caller's listener. */
    public abstract void returnData();

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mOverlay.getParent() == null) {
            ViewGroup decor = mOptions.decorView != null ? mOptions.decorView
                    : (ViewGroup) ((Activity) mOptions.context).findViewById(android.R.id.content);
            // The picker appears at once here; the library slides it in from the bottom.
            decor.addView(mOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /** The dialog the picker is shown in, or null when it is not shown as a dialog. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The picker's content (top bar and wheels), as placed in the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return mContent;
    }

    /** Adds a wheel to the row, sharing the width with the others. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // The text size is applied only on Android 10 and later here, where NumberPicker can set
        // it; the library's own wheels take it on every version.
        if (mOptions.textSizeContent > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                    mOptions.context.getResources().getDisplayMetrics()));
        }
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Puts the items' text on the wheel at index 0; an empty list hides the wheel. */
    protected static void setItems(NumberPicker wheel, List<?> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(mOptions.context);
        int pad = (int) (12 * mOptions.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        return button;
    }
}
