/*
 * Paints the card in onDraw before the children draw, and pads itself by the shadow size so the
 * children sit inside the room the shadow needs. Padding set elsewhere replaces this inset.
 */
package com.galvotia.util.view.shadowlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * 带阴影的布局：a FrameLayout that draws a white rounded card with a soft grey shadow behind its
 * children, inset by a padding that leaves room for the shadow.
 */
public class MyShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private final float mShadow;

    public MyShadowLayout(Context context) {
        this(context, null);
    }

    public MyShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = dp(8);
        mShadow = dp(6);
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(mShadow, 0, dp(2), Color.parseColor("#33000000"));
        // 阴影需要软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; this line makes the card get painted.
        setWillNotDraw(false);
        int padding = (int) mShadow;
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card is inset by the shadow size on every side. With a 6 px shadow, a 300x200 view
        // draws from (6, 6) to (294, 194).
        mRect.set(mShadow, mShadow, getWidth() - mShadow, getHeight() - mShadow);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        super.onDraw(canvas);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
