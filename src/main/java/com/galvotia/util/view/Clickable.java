/*
 * A ClickableSpan that forwards span taps to a supplied listener and colours the span text with
 * one of two colour resources chosen by isColor.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galvotia.R;

public class Clickable extends ClickableSpan {

    private final View.OnClickListener mListener;
    private boolean isColor;
    private Context context;

    public Clickable(View.OnClickListener listener, boolean isColor, Context context) {
        this.mListener = listener;
        this.isColor = isColor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the text colour is set and super is not called, so ClickableSpan's default link
        // colour and underline are not applied.
        if (isColor) {
            //设置文本的颜色
            ds.setColor(context.getResources().getColor(R.color.blue576A9A));
        } else {
            ds.setColor(context.getResources().getColor(R.color.blue1176FF));
        }

    }
}
