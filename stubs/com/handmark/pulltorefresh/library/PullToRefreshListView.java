// A small stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (Android-PullToRefresh library), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. Its loading rows are the list's header and footer, so item
 * positions given to the click listener count the header first (data item i is position i + 1).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new ListView(context);
        list.addHeaderView(wrap(context, mHeaderLoading), null, false);
        list.addFooterView(wrap(context, mFooterLoading), null, false);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = mRefreshableView;
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = mRefreshableView;
        int count = list.getChildCount();
        return list.getLastVisiblePosition() >= list.getCount() - 1
                && (count == 0 || list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    /** A row that takes no height while its loading text is hidden. */
    private static View wrap(Context context, View row) {
        FrameLayout holder = new FrameLayout(context);
        holder.addView(row);
        return holder;
    }
}
