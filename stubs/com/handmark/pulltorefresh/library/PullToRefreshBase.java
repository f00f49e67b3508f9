// A small stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh library), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling view that can be pulled down at its top or up at its bottom to refresh: a pull
 * longer than 60dp shows a loading row and tells the listener, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends can be pulled. */
    public enum Mode {
        /**
         * Only BOTH exists here; the library also has modes for one end, for neither end and for
         * manual refresh only.
         */
        BOTH
    }

    /** Hears a pull down at the top and a pull up at the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The loading rows shown at the top and the bottom while refreshing. */
    protected final TextView mHeaderLoading;
    protected final TextView mFooterLoading;
    protected final T mRefreshableView;
    /**
     * Null until setMode, so no pull refreshes before setMode(BOTH); the library starts out
     * allowing a pull from the top.
     */
    private Mode mMode;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDownAtStart;
    private boolean mDownAtEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderLoading = loadingRow(context, "正在刷新...");
        mFooterLoading = loadingRow(context, "正在加载...");
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the inner scrolling view; it may place the loading rows. */
    protected abstract T createRefreshableView(Context context);

    /** Whether the inner view shows its very top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the inner view shows its very end. */
    protected abstract boolean isReadyForPullEnd();

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /** Ends the refresh: the loading rows go away. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLoading.setVisibility(GONE);
        mFooterLoading.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDownAtStart = isReadyForPullStart();
            mDownAtEnd = isReadyForPullEnd();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && mMode == Mode.BOTH && mListener != null && !mRefreshing) {
            // Nothing is dragged while pulling here: the list scrolls as usual, and only the
            // distance at release counts. The library drags the view with the finger and shows a
            // pull label.
            float pulled = event.getY() - mDownY;
            float least = 60 * getResources().getDisplayMetrics().density;
            if (pulled > least && mDownAtStart && isReadyForPullStart()) {
                mRefreshing = true;
                mHeaderLoading.setVisibility(VISIBLE);
                mListener.onPullDownToRefresh(this);
            } else if (pulled < -least && mDownAtEnd && isReadyForPullEnd()) {
                mRefreshing = true;
                mFooterLoading.setVisibility(VISIBLE);
                mListener.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private static TextView loadingRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        row.setVisibility(GONE);
        return row;
    }
}
