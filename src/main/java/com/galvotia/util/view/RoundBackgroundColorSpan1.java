/*
 * A replacement span that draws text on a rounded background, with both the background and text
 * colors supplied by the caller. getSize() stores text width plus twice the radius in mSize, and
 * draw() uses that value for the rectangle width, so draw() relies on it.
 */
package com.galvotia.util.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan1 extends ReplacementSpan {

    private int mColor;
    private int mSize;
    private int mRadius;
    /**
     * Color applied to the paint just before the text is drawn, after the background has been
     * painted.
     */
    private int mTextColor;

    public RoundBackgroundColorSpan1(int bgColor,int textColor, int radius) {
        super();
        mColor = bgColor;
        mRadius = radius;
        mTextColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        // For example, 30px of text and radius 4 give 38, which is both the advance returned and
        // the rectangle width in draw().
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        int color = paint.getColor();

        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // Covers exactly the reported width, from ascent to descent around baseline y, using the
        // paint's current text size.
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y
                + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        // The text is inset by one radius, which centres it in the width that getSize() added.
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
