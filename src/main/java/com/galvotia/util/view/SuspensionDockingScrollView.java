/*
 * A ScrollView that reports each new vertical scroll offset to one optional listener.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView监听滚动事件
 */

public class SuspensionDockingScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;

    public SuspensionDockingScrollView(Context context) {
        super(context);
    }

    public SuspensionDockingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuspensionDockingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical offset t is passed on; horizontal and old positions are dropped.
        // With no listener set, scrolling works as in a plain ScrollView.
        if(mOnScrollListener != null)
            mOnScrollListener.onScroll(t);
    }

    /**
     * Keeps one listener: a new call replaces the old one, and null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener{
        void onScroll(int scrollY);
    }
}
