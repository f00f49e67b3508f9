/*
 * Wraps one PopupWindow behind chained setters. The content must be set before apply, which hands
 * the content view to the OnViewListener. It must also be set before showAtAnchorView, which
 * measures it to work out the offsets. dismiss and the dismiss listener pass straight to the
 * window.
 */
package com.galvotia.util.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 构建器, chained as create().setContentView(..)...apply(), then shown beside an
 * anchor with showAtAnchorView. The OnViewListener gets the content view and the popup when
 * apply() builds it.
 */
public class EasyPopup {

    /** Vertical place against the anchor: centred on it, above it, below it. */
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    /** Horizontal place against the anchor: centred on it, to its right, to its left. */
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_RIGHT = 1;
    private static final int HORIZONTAL_LEFT = 2;

    /**
     * Wrap-content size, so the window takes the measured size of whatever content view is set.
     */
    private final PopupWindow mPopupWindow = new PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private OnViewListener mOnViewListener;

    public interface OnViewListener {
        void initViews(View contentView, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        // Inflated with no parent, so layout attributes on the layout's root are not applied.
        mPopupWindow.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * 是否允许点击PopupWindow之外的地方消失 (the popup also takes focus, so back closes it)
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
        mPopupWindow.setOutsideTouchable(enable);
        // A background is needed for outside touches to reach the popup
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    /**
     * Runs the listener with the window's current content view on each call. Call it after
     * setContentView; before that, the listener gets whatever view the window holds, which may be
     * null.
     */
    public EasyPopup apply() {
        if (mOnViewListener != null) {
            mOnViewListener.initViews(mPopupWindow.getContentView(), this);
        }
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Shows the popup beside anchor: yGravity one of the VERTICAL_ values, xGravity one of the
     * HORIZONTAL_ values, then moved by x and y px. E.g. (0, 2) puts it to the left of the
     * anchor, centred on it vertically.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        View content = mPopupWindow.getContentView();
        // Unspecified specs let the content report its natural size, which the offsets need before
        // the window is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int offsetX;
        switch (xGravity) {
            case HORIZONTAL_RIGHT:
                offsetX = anchor.getWidth();
                break;
            case HORIZONTAL_LEFT:
                offsetX = -width;
                break;
            case HORIZONTAL_CENTER:
            default:
                // Centres the popup on the anchor: a 200 px anchor and 120 px content give (200 -
                // 120) / 2 = 40.
                offsetX = (anchor.getWidth() - width) / 2;
                break;
        }
        // showAsDropDown places the popup's top at the anchor's bottom
        int offsetY;
        switch (yGravity) {
            case VERTICAL_ABOVE:
                // Lifts the popup from below the anchor by the anchor's height plus its own, so
                // its bottom meets the anchor's top. A 50 px anchor and an 80 px popup give -130.
                offsetY = -(anchor.getHeight() + height);
                break;
            case VERTICAL_BELOW:
                offsetY = 0;
                break;
            case VERTICAL_CENTER:
            default:
                // Halfway between below and above, which centres the popup on the anchor
                // vertically: 50 and 80 give -65.
                offsetY = -(anchor.getHeight() + height) / 2;
                break;
        }
        // The caller's x and y are added after the gravity offsets, so they nudge the chosen
        // position.
        mPopupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }
}
