/*
 * Supplies HeadLinesList rows to the RecyclerAdapter base. Its only override creates a
 * HeadLinesListHolder from the parent view and the context kept from the constructor, which is
 * also passed to the base class.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.HeadLinesList;

public class HeadLinesListAdapter extends RecyclerAdapter<HeadLinesList> {

    private Context mContext;

    public HeadLinesListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<HeadLinesList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HeadLinesListHolder(parent, mContext);
    }
}
