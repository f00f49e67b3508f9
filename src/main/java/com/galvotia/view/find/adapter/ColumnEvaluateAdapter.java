/*
 * Supplies one ColumnEvaluateHolder per row for a list of ColumnEvaluate reviews and ignores
 * viewType, so every row uses the same layout.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.ColumnEvaluate;

/** 圈子-详情-评价
 *
 */
public class ColumnEvaluateAdapter extends RecyclerAdapter<ColumnEvaluate> {
    private Context mContext;

    public ColumnEvaluateAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<ColumnEvaluate> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The stored context goes to each holder for its Glide loads.
        return new ColumnEvaluateHolder(parent,mContext);
    }
}
