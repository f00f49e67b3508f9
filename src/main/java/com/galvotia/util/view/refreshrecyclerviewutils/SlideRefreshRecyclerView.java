/*
 * Adds only an addItemDecoration pass-through to the inner list. Refresh, load-more and adapter
 * handling are inherited unchanged.
 */
package com.galvotia.util.view.refreshrecyclerviewutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The refresh list of the screens whose rows carry their own delete controls (cart, addresses,
 * live list, orders); beyond {@link RefreshRecyclerView} it takes item decorations (dividers).
 */
public class SlideRefreshRecyclerView extends RefreshRecyclerView {

    public SlideRefreshRecyclerView(Context context) {
        super(context);
    }

    public SlideRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Decorations stack, so adding the same kind twice draws it twice.
        mRecyclerView.addItemDecoration(decoration);
    }
}
