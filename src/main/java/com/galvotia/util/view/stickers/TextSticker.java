/*
 * Draws text over a background drawable, both through the sticker's matrix, with the text wrapped
 * to the drawable's width and centred vertically on it. Without a drawable the size is 0 by 0 and
 * only the text is drawn. The current text size lives in mTextPaint, and resizeText measures
 * against the drawable and typeface set at the time it runs.
 */
package com.galvotia.util.view.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * 文字贴纸：text laid out inside a background drawable, which gives the sticker its size.
 * resizeText picks the largest text size (down from 32sp) at which the text fits the drawable.
 * The text is empty until a caller gives one; none does yet.
 */
public class TextSticker extends Sticker {

    private final TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;
    private Drawable mDrawable;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_CENTER;
    private String mText = "";

    public TextSticker(Context context) {
        // Bounds are px converted from 32sp and 6sp, so they follow the display's font scale.
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mMaxTextSize);
    }

    public TextSticker setDrawable(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        mAlignment = alignment;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        return this;
    }

    /**
     * 缩小字号直到文字放得进背景
     */
    public TextSticker resizeText() {
        float size = mMaxTextSize;
        mTextPaint.setTextSize(size);
        // Steps down 1 px at a time, building a new layout each step, and stops at the minimum
        // even if the text is still taller than the background.
        while (size > mMinTextSize && layout().getHeight() > getHeight()) {
            size -= 1;
            mTextPaint.setTextSize(size);
        }
        return this;
    }

    private StaticLayout layout() {
        // getIntrinsicWidth is -1 for drawables with no intrinsic size; the clamp keeps the wrap
        // width at 0 or more.
        return new StaticLayout(mText, mTextPaint, Math.max(getWidth(), 0), mAlignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return mDrawable == null ? 0 : mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return mDrawable == null ? 0 : mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, getWidth(), getHeight());
            mDrawable.draw(canvas);
        }
        // Built anew each draw from the current text and paint; the offset below, e.g. (200 - 80)
        // / 2 = 60 for a 200 px background and 80 px of text, turns negative when the text is
        // taller.
        StaticLayout layout = layout();
        // 文字垂直居中
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
