/*
 * Adapter for the mechanism home feed. It creates a MechanismHomeHolder for every row, whatever
 * the viewType, and passes each holder the context and the picture-click listener given to its
 * constructor.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.Dynamic;

public class MechanismHomeAdapter extends RecyclerAdapter<Dynamic> {

    private Context mContext;
    private OnItemPictureClickListener mListener;

    public MechanismHomeAdapter(Context context, OnItemPictureClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;

    }

    @Override
    public BaseViewHolder<Dynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // All rows share the one listener instance stored at construction.
        return new MechanismHomeHolder(parent, mContext, mListener);
    }
}
