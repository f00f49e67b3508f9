/*
 * Builds its RecyclerView in the constructor and routes the adapter, layout manager and scroll
 * listeners to it. The load-more action and the load-more row are kept here and pushed into the
 * adapter whenever either side is set, so setLoadMoreAction may come before or after setAdapter.
 * Refresh state is the SwipeRefreshLayout's own spinner, which the caller shows and hides around
 * its loads.
 */
package com.galvotia.util.view.refreshrecyclerviewutils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;

/**
 * 下拉刷新、上拉加载更多的列表：a SwipeRefreshLayout around a RecyclerView. A pull runs the
 * refresh action; when the load-more row at the end of the list comes into view, the load-more
 * action runs. The row is armed by each non-empty page the adapter gets (addAll) and stopped by
 * noMore (hidden) or showNoMore ("没有更多了").
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    /**
     * Created once in the constructor and never replaced, so references to it stay valid.
     */
    public RecyclerView mRecyclerView;
    private RecyclerAdapter<?> mAdapter;
    private Action mLoadMoreAction;
    private TextView mMoreView;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        mAdapter = adapter;
        // Gives the one more view to each new adapter. The adapter also receives any load-more
        // action set earlier.
        initMoreView();
        adapter.setLoadMoreAction(mLoadMoreAction);
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setSwipeRefreshColors(int... colors) {
        setColorSchemeColors(colors);
    }

    public void setRefreshAction(Action action) {
        // Each pull calls the action. The spinner keeps showing until dismissSwipeRefresh, because
        // the listener does not stop it.
        setOnRefreshListener(action::onAction);
    }

    public void setLoadMoreAction(Action action) {
        mLoadMoreAction = action;
        // With no adapter yet, the action waits in mLoadMoreAction until setAdapter.
        if (mAdapter != null) {
            mAdapter.setLoadMoreAction(action);
        }
    }

    public void showSwipeRefresh() {
        setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        setRefreshing(false);
    }

    /**
     * 关闭加载更多：the load-more row is hidden until the next non-empty page.
     */
    public void noMore() {
        if (mAdapter != null) {
            // MORE_NONE drops the row from the item count, so loading more also stops. The next
            // non-empty addAll arms it again.
            mAdapter.setMoreState(RecyclerAdapter.MORE_NONE);
        }
    }

    /**
     * 没有更多数据：the load-more row says so and stops loading until the next non-empty page.
     */
    public void showNoMore() {
        if (mAdapter != null) {
            mAdapter.setMoreState(RecyclerAdapter.MORE_NO_MORE);
        }
    }

    /**
     * 设置加载更多的View: builds the load-more row once and gives it to the adapter; setAdapter
     * calls it, so callers need not.
     */
    public void initMoreView() {
        // Built once and reused, so every adapter set on this list shares the same row view. The
        // adapter detaches it from any old parent.
        if (mMoreView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            mMoreView = new TextView(getContext());
            mMoreView.setGravity(Gravity.CENTER);
            mMoreView.setPadding(0, padding, 0, padding);
            mMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMoreView.setTextColor(Color.parseColor("#999999"));
            mMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mAdapter != null) {
            mAdapter.setMoreView(mMoreView);
        }
    }

    /**
     * Shows the load-more row's status text again after initNoStatus.
     */
    public void initShowStatus() {
        setMoreHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hides the load-more row's status text; the row stays (at zero height) so loading more still
     * starts when the end of the list is reached.
     */
    public void initNoStatus() {
        setMoreHeight(0);
    }

    private void setMoreHeight(int height) {
        initMoreView();
        // The TextView keeps the layout params made in initMoreView, and the adapter leaves
        // existing params as they are, so changing the height here changes the row.
        mMoreView.getLayoutParams().height = height;
        mMoreView.requestLayout();
    }
}
