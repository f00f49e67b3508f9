/*
 * A RecyclerAdapter for Dynamic items. It creates an AllMechanismHolder for each row and gives it
 * the context and the picture-click listener supplied to the constructor.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.Dynamic;

public class AllMechanismAdapter extends RecyclerAdapter<Dynamic> {
    private Context mContext;
    /**
     * Stored once and shared by every holder this adapter creates.
     */
    private OnItemPictureClickListener mListener;

    public AllMechanismAdapter(Context context, OnItemPictureClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    public BaseViewHolder<Dynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AllMechanismHolder(parent, mContext, mListener);
    }
}
