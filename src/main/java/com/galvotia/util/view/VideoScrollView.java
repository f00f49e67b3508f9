/*
 * A ScrollView that reports each change of scroll position to a single optional listener.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带滑动监听的 ScrollView
 */
public class VideoScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private VideoScrollView.OnScrollListener mOnScrollListener;

    public VideoScrollView(Context context) {
        super(context);
    }

    public VideoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Only the new vertical offset is passed on. When no listener is set, the scroll goes
        // ahead with no callback.
        if (mOnScrollListener != null) mOnScrollListener.onScroll(y);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnScrollListener(VideoScrollView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }
}
