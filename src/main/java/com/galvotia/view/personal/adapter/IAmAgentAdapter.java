/*
 * A recycler adapter for IAmAgent items whose only job is creating row holders. Each holder is an
 * IAmAgentOrderHolder built from the parent and the context given to the constructor.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.IAmAgent;

public class IAmAgentAdapter extends RecyclerAdapter<IAmAgent> {

    private Context mContext;

    public IAmAgentAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder<IAmAgent> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new IAmAgentOrderHolder(parent,mContext);
    }
}
