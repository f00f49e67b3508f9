package com.galvotia.util.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 镂空背景：画出原来的背景，再把 setSrcPath 给出的区域挖空（扫码框透出下面的内容）。
 */
public class CustomDrawable extends Drawable {

    private final Drawable mInner;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mSrcPath;

    public CustomDrawable(@Nullable Drawable inner) {
        this.mInner = inner;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setSrcPath(Path path) {
        this.mSrcPath = path;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mInner != null) {
            mInner.setBounds(bounds);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 在独立图层里先画背景再清除镂空区域，不影响下面已画的内容
        int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        if (mInner != null) {
            mInner.draw(canvas);
        }
        if (mSrcPath != null) {
            canvas.drawPath(mSrcPath, mClearPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mInner != null) {
            mInner.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mInner != null) {
            mInner.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
