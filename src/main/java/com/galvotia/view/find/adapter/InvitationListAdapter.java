/*
 * Supplies InvitationListHolder rows to the shared RecyclerAdapter base class, which handles the
 * InvitationList data itself.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.InvitationList;

public class InvitationListAdapter extends RecyclerAdapter<InvitationList> {

    private Context mContext;

    public InvitationListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Every view type gets the same holder, which inflates its own layout from the parent.
     */
    @Override
    public BaseViewHolder<InvitationList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new InvitationListHolder(parent, mContext);
    }
}
