/*
 * Fires onLoadMore once when the last item of a LinearLayoutManager list becomes fully visible
 * while scrolling. It then waits until the item count changes before it can fire again. Any other
 * kind of layout manager is ignored.
 */
package com.galvotia.util.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述：监听RecyclerView 手指往上滑动时 是否到达底部
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private int itemCount;
    private int lastItemCount;
    private int lastPosition;
    private LinearLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // Example: with 20 items and position 19 fully visible, it fires and records 20. More
            // scrolling does nothing until the count becomes, say, 40. An empty list gives 0 and
            // -1, which matches the initial lastItemCount of 0, so it never fires.
            if ((lastItemCount != itemCount) && (lastPosition == itemCount - 1)) {
                lastItemCount = itemCount;
                onLoadMore();
            }
        }
    }

    /**
     * 滑动到底部时加载更多
     */
    public abstract void onLoadMore();

}
