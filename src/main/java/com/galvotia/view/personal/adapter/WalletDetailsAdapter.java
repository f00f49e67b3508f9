/*
 * Connects wallet detail entries to the shared recycler adapter base by making a new
 * WalletDetailsHolder for each row, built from the parent view and the context kept at
 * construction.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.WalletDetailsEnitiy;

public class WalletDetailsAdapter extends RecyclerAdapter<WalletDetailsEnitiy> {


    private Context mContext;

    public WalletDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<WalletDetailsEnitiy> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WalletDetailsHolder(parent, mContext);
    }
}
