/*
 * Supplies the refreshable list with an UpdateVideoHolder row for each HomeFenLeiEntity item. Each
 * holder gets the context and the type string that decides what a row click does.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

public class UpdateVideoAdapter extends RecyclerAdapter<HomeFenLeiEntity> {
    private Context mContext;
    private String mType;

    public UpdateVideoAdapter(Context context, String type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public BaseViewHolder<HomeFenLeiEntity> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new UpdateVideoHolder(parent,mContext,mType);
        return holder;
    }
}
