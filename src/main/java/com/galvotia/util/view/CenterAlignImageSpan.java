/*
 * An ImageSpan that draws its drawable centred vertically on the text's ascent-to-descent span
 * instead of sitting on the baseline.
 */
package com.galvotia.util.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable d) {
        super(d);
    }

    public CenterAlignImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 图片资源
        Drawable drawable = getDrawable();

        // 字体矫正参数
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // 计算调整后的y坐标
        int transY1 = y + fontMetricsInt.descent;
        int transY2 = y + fontMetricsInt.ascent;
        // Centres the image on the midpoint of the ascent and descent lines. For example, with
        // y=100, ascent=-40 and descent=10, the midpoint is (110+60)/2=85; a drawable with bounds
        // bottom 30 then starts at 85-15=70.
        int transY = (transY1 + transY2) / 2 - drawable.getBounds().bottom / 2;

        // 绘制图片
        canvas.save();
        // The drawable paints at its own bounds origin, so the canvas is moved instead.
        // save/restore keeps that offset from leaking into later drawing.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
