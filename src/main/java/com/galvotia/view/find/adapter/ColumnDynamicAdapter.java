/*
 * Supplies Dynamic items to the project's RecyclerAdapter base, creating a ColumnDynamicHolder for
 * every view type and handing it the context and the picture-click listener given at construction.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.Dynamic;

public class ColumnDynamicAdapter extends RecyclerAdapter<Dynamic> {
    private Context mContext;
    /**
     * Shared by every holder this adapter creates, so picture taps from all rows reach the same
     * listener.
     */
    private OnItemPictureClickListener mListener;

    public ColumnDynamicAdapter(Context context, OnItemPictureClickListener listener){
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder<Dynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ColumnDynamicHolder(parent, mContext, mListener);
    }
}
