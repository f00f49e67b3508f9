/*
 * An ImageSpan that centers its drawable vertically on the middle of the font's ascent-to-descent
 * band instead of on the baseline. getSize widens the line metrics around that center, and draw
 * offsets the image to the same center.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.galvotia.util.LogUtils;

public class CustomSpan extends ImageSpan {

    public CustomSpan(Context context, int resourceId) {
        super(context, resourceId);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Example: ascent -30 and descent 8 give fontHeight 38 and centerY -11. A 40 px
            // drawable then sets ascent/top to -31 and bottom/descent to 9.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The right edge of the bounds is returned as the width, which equals the drawable's width
        // only when its left bound is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        String string = charSequence.toString();
        // Logs the covered text on every draw call.
        LogUtils.v("文字", string);
        Drawable d = getDrawable();
        canvas.save();

        Rect rect = d.getBounds();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline. With the values above and y 100, the top lands at 100 + 8 - 19 - 20 =
        // 69, so the 40 px image spans 69 to 109, centered on 89.
        canvas.translate(x, y + fmPaint.descent - fontHeight / 2 - (rect.bottom - rect.top) / 2);

        d.draw(canvas);
        // Undoes the translate so later drawing on this canvas is not shifted.
        canvas.restore();
    }
}
