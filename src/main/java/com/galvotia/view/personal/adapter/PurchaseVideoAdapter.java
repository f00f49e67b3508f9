/*
 * Creates a PurchaseVideoHolder for each row of a RecyclerAdapter of Purchase items, passing on
 * the Context it was built with.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.Purchase;

public class PurchaseVideoAdapter extends RecyclerAdapter<Purchase> {

    private Context mContext;

    public PurchaseVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<Purchase> onCreateBaseViewHolder(ViewGroup viewGroup, int type) {
        // The view type is not used, so every row gets the same holder.
        return new PurchaseVideoHolder(viewGroup, mContext);
    }

}
