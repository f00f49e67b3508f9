/*
 * Sticker that draws one drawable at its intrinsic size through the sticker's matrix.
 */
package com.galvotia.util.view.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 图片贴纸：a drawable at its own size.
 */
public class DrawableSticker extends Sticker {

    private final Drawable mDrawable;

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public int getWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the concatenated matrix from affecting whatever draws next; bounds
        // are set each time because the drawable paints within them.
        canvas.save();
        canvas.concat(matrix);
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
