/*
 * Keeps the item list and the load-more state itself, and works out every adapter position from
 * header, data, footer and more row at call time. Load-more cycle: a non-empty addAll sets
 * MORE_LOADING, binding the more row posts the action once, and the next addAll, clear or
 * setMoreState clears the pending flag. Every change calls notifyDataSetChanged, so rows are
 * rebound in full rather than animated.
 */
package com.galvotia.util.view.refreshrecyclerviewutils.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a {@link com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView}: the
 * data rows, with an optional header row first, an optional footer row after the data and the
 * load-more row last. Adapter positions count the header, so data index = position - 1 when a
 * header is set.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data rows are always type 0, so every special row is told apart by a negative type, which
     * the span code relies on.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_MORE = -3;

    /** 加载更多行：不显示 */
    public static final int MORE_NONE = 0;
    /** 加载更多行：正在加载，显示到屏幕上时执行加载更多的回调 */
    public static final int MORE_LOADING = 1;
    /** 加载更多行：没有更多了 */
    public static final int MORE_NO_MORE = 2;

    /**
     * Owned here and exposed by getData. Edits made through that list do not call
     * notifyDataSetChanged.
     */
    private final List<T> mData = new ArrayList<>();
    /**
     * Main-thread handler, so the load-more action runs after the current bind and layout pass
     * instead of inside it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mHeader;
    private View mFooter;
    private TextView mMoreView;
    private Action mLoadMoreAction;
    private int mMoreState = MORE_NONE;
    /** The load-more action has been run and no answer (addAll, clear, a state change) came yet. */
    private boolean mLoadingMore;

    /**
     * Rows take their context from the list they are created in, so the context is not kept.
     */
    public RecyclerAdapter(Context context) {
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public List<T> getData() {
        return mData;
    }

    /**
     * Appends a page. With a load-more action set, a non-empty page arms the load-more row again.
     */
    public void addAll(List<T> data) {
        mData.addAll(data);
        // An empty page does not change the state, but mLoadingMore is still cleared below.
        if (mLoadMoreAction != null && !data.isEmpty()) {
            mMoreState = MORE_LOADING;
        }
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        mMoreState = MORE_NONE;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Removes the item shown at this adapter position (which counts the header).
     */
    public void remove(int position) {
        // Adapter position minus the header: with a header, position 3 removes data index 2.
        mData.remove(position - headerCount());
        notifyDataSetChanged();
    }

    public View getHeader() {
        return mHeader;
    }

    public void setHeader(View header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public void setFooter(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    public void setMoreView(TextView moreView) {
        mMoreView = moreView;
        notifyDataSetChanged();
    }

    public void setLoadMoreAction(Action action) {
        mLoadMoreAction = action;
    }

    public void setMoreState(int state) {
        mMoreState = state;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    private boolean hasMoreRow() {
        // The row counts only once the view exists and the state is not MORE_NONE, so no load-more
        // can start before setMoreView.
        return mMoreView != null && mMoreState != MORE_NONE;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 10 items, no footer and the loading state give 1 + 10 + 0 + 1 =
        // 12 rows.
        return headerCount() + mData.size() + (mFooter == null ? 0 : 1) + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int index = position - headerCount();
        if (index < mData.size()) {
            return 0;
        }
        // The footer takes the first slot after the data, and whatever comes after it is the more
        // row.
        if (index == mData.size() && mFooter != null) {
            return TYPE_FOOTER;
        }
        return TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return wrap(mHeader);
            case TYPE_FOOTER:
                return wrap(mFooter);
            case TYPE_MORE:
                return wrap(mMoreView);
            default:
                BaseViewHolder<T> holder = onCreateBaseViewHolder(parent, viewType);
                // Called only for holders built here, right after creation, so subclasses can find
                // their views before the first setData.
                holder.onInitializeView();
                return holder;
        }
    }

    /**
     * A header, footer or load-more view is one view object; it is taken out of any earlier list
     * (a rebuilt adapter keeps the same header) and spans the full width.
     */
    private RecyclerView.ViewHolder wrap(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MORE) {
            // MORE_LOADING shows the loading text. MORE_NO_MORE shows the end text and never
            // triggers a load.
            mMoreView.setText(mMoreState == MORE_NO_MORE ? "没有更多了" : "正在加载...");
            // 加载行显示出来时加载下一页；回调放到布局之后执行
            if (mMoreState == MORE_LOADING && !mLoadingMore && mLoadMoreAction != null) {
                // Set before posting, so a rebind of the same row before an answer arrives does
                // not run the action twice.
                mLoadingMore = true;
                mHandler.post(mLoadMoreAction::onAction);
            }
        } else if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            ((BaseViewHolder<T>) holder).setData(mData.get(position - headerCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // This applies only to a GridLayoutManager already set when the adapter is attached, so
        // set the layout manager before the adapter.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, footer and more row take the full span count, and data rows take one
                    // span each.
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The staggered-grid counterpart: special rows fill the full width when they attach.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() < 0) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
