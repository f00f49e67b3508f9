/*
 * Creates MechanismDynamicHolder rows for a list of HomePageList items. It passes each holder the
 * context and the picture-click listener from its constructor, so picture taps inside a row can
 * reach the caller. Data handling comes from the RecyclerAdapter base class. The constructor is
 * package-private, so only code in this package can create the adapter.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.HomePageList;

public class MechanismDynamicAdapter extends RecyclerAdapter<HomePageList> {

    private Context mContext;
    private OnItemPictureClickListener mListener;

    MechanismDynamicAdapter(Context context, OnItemPictureClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }


    @Override
    public BaseViewHolder<HomePageList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MechanismDynamicHolder(parent, mContext, mListener);

    }

}
