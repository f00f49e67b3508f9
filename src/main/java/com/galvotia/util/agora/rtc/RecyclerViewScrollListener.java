/*
 * Reports after every onScrolled whether the list can still move down. When canScrollVertically(1)
 * is false, the end of the last item is showing, so isBottom is true.
 */
package com.galvotia.util.agora.rtc;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动监听：每次滚动后告诉调用方列表是否已到底部（聊天消息列表据此决定自动滚动还是提示新消息）。
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrollToBottom(!recyclerView.canScrollVertically(1));
    }

    public abstract void onScrollToBottom(boolean isBottom);
}
