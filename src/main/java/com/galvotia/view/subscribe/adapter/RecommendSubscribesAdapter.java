/*
 * Supplies the RecyclerAdapter base with a RecommendSubscribesHolder for every view type, passing
 * along the context and the type given to the constructor. Storing the list and binding each item
 * are left to the base class.
 */
package com.galvotia.view.subscribe.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.subscribe.bean.Subscribes;

public class RecommendSubscribesAdapter extends RecyclerAdapter<Subscribes> {

    private Context mContext;
    private int mType;

    public RecommendSubscribesAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public BaseViewHolder<Subscribes> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout and the same mType.
        return new RecommendSubscribesHolder(parent, mContext, mType);
    }
}
