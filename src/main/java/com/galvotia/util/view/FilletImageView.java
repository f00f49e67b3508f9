/*
 * Image view that clips its drawing to a rounded rectangle with a fixed 6 dp corner radius.
 * onSizeChanged rebuilds the clip path for each new size, and onDraw applies that path before the
 * superclass draws the image.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（封面）：图片按圆角矩形裁剪。
 */
public class FilletImageView extends AppCompatImageView {

    // 圆角半径（dp）
    private static final float CORNER_DP = 6f;

    private final Path mClipPath = new Path();

    public FilletImageView(Context context) {
        super(context);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilletImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Converts dp to pixels, e.g. a density of 3 gives an 18 px radius.
        float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        mClipPath.reset();
        mClipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so later drawing on this canvas is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
