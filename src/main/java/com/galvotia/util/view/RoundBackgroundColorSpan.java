/*
 * Draws a span's text inside a rounded rectangle of a given background color, with the text in a
 * fixed color. getSize() stores the width it reports in mSize, and draw() reuses it for the
 * rectangle, so draw() relies on getSize() having run first.
 */
package com.galvotia.util.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int mColor;
    private int mSize;
    private int mRadius;

    public RoundBackgroundColorSpan(int bgColor, int radius) {
        super();
        mColor = bgColor;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        // Text width plus one radius on each side: 40px of text with radius 6 gives 52.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        int textColor = Color.parseColor("#999999");
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // The text size is forced to 22 on the passed paint before ascent and descent are read.
        // Both the rectangle height and the drawn text therefore use that size, not the size
        // measured in getSize().
        paint.setTextSize(22);
        // The rectangle is 10px narrower than mSize, reaches 5px above the ascent and 3px below
        // the descent. With mSize 52 the right edge is x+42.
        RectF rect = new RectF(x, y + paint.ascent()-5, x + mSize-10, y
                + paint.descent()+3);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
