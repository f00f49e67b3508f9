package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 可拖动子视图的LinearLayout，向右滑过阈值松手时滑出并回调监听（与SlideLeftViewDragHelper相反方向）。
 */
public class SlideRightViewDragHelper extends LinearLayout {

    // 子视图布局时的位置，未过阈值时回到这里
    private final Point childPosition = new Point();
    private int oldX;
    private OnReleasedListener listener;
    private View child;
    private final ViewDragHelper viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            oldX = left;
            return left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 向右拖过一半宽度则滑出并回调，否则回到原位
            if (oldX - childPosition.x > getWidth() / 2) {
                viewDragHelper.settleCapturedViewAt(getWidth(), childPosition.y);
                invalidate();
                if (listener != null) {
                    listener.onReleased();
                }
            } else {
                viewDragHelper.settleCapturedViewAt(childPosition.x, childPosition.y);
                invalidate();
            }
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    });

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把滑出的子视图移回原位
     */
    public void reduction() {
        viewDragHelper.settleCapturedViewAt(childPosition.x, childPosition.y);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        child = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (child != null) {
            childPosition.x = child.getLeft();
            childPosition.y = child.getTop();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        this.listener = onReleasedListener;
    }

    public interface OnReleasedListener {
        void onReleased();
    }
}
