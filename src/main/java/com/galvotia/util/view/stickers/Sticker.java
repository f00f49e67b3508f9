/*
 * Base for anything StickerView places: subclasses give size and drawing, and the shared matrix
 * maps the local box from (0,0) to (width,height) onto the view, which the helpers below use for
 * hit tests, borders and pivots.
 */
package com.galvotia.util.view.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * 贴纸：something of a given size drawn onto a {@link StickerView} through its own matrix, which
 * the view moves, scales, rotates and flips.
 */
public abstract class Sticker {

    protected final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The corners on the view: top-left, top-right, bottom-left, bottom-right as x, y pairs.
     */
    float[] getMappedCorners() {
        // StickerView draws edges between these pairs and picks icon corners by index, so the
        // order must hold.
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    PointF getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch point is mapped back into local coordinates, so a rotated or flipped sticker
        // is tested against its own box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /**
     * 水平翻转
     */
    void flip() {
        // preScale mirrors in local space about the centre, so the sticker flips in place under
        // its current transform.
        matrix.preScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
    }
}
