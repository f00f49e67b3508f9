/*
 * Lets the first child of a LinearLayout be dragged sideways with ViewDragHelper and, on release,
 * chooses between a settle that notifies a listener and a return to the rest position.
 * onFinishInflate picks the child, onLayout records where it rests, the two touch methods feed
 * events to the helper, and computeScroll advances the settle animation frame by frame.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 可拖动子视图的LinearLayout，向左滑过阈值松手时回调监听
 */
public class SlideLeftViewDragHelper extends LinearLayout {

    private Point childPosition = new Point();
    private Point childEndPosition = new Point();
    /**
     * Read once at construction, so a later width change is not seen by the release threshold.
     */
    private int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private int oldX;
    private OnReleasedListener listener;
    private ViewDragHelper viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child under the touch may be captured.
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            // Keeps the latest left edge for the release check, and returns it unchanged, so
            // horizontal dragging has no limit.
            oldX = left;
            return left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 向左拖过阈值则滑出并回调，否则回到原位
            if (oldX - 400 < screenWidth - screenWidth * 2) {
                viewDragHelper.settleCapturedViewAt(-childPosition.x, childPosition.y);
                invalidate();
                if (listener != null){
                    listener.onReleased();
                }
            } else {
                viewDragHelper.settleCapturedViewAt(childPosition.x, childPosition.y);
                invalidate();
            }
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    });
    private View child;

    public SlideLeftViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void reduction() {
        viewDragHelper.settleCapturedViewAt(childPosition.x, childPosition.y);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires the view to be inflated with at least one child; onLayout reads this field.
        child = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps move and up events coming after the down event.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout, so settles and reduction() target the current rest position.
        childPosition.x = child.getLeft();
        childPosition.y = child.getTop();

        childEndPosition.x = child.getRight();
        childEndPosition.y = child.getTop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps redrawing while the settle animation still has frames left.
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
