/*
 * Image view that always lays itself out as a square whose side is the width it is given.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正方形图片：高度始终等于宽度（商品封面网格）。
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent measures normally first, and that width is then reused as the height, so a
        // cell 240 px wide ends up 240 × 240 whatever height it was offered.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
