/*
 * Creates a PurchaseVIPHolder for each row of a RecyclerAdapter of PurchaseVipTeacher items,
 * passing on the Context given to the constructor.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.PurchaseVipTeacher;

public class PurchaseVIPAdapter extends RecyclerAdapter<PurchaseVipTeacher> {

    private Context mContext;

    public PurchaseVIPAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<PurchaseVipTeacher> onCreateBaseViewHolder(ViewGroup viewGroup, int type) {
        // The view type is not used, so every row gets the same holder class.
        return new PurchaseVIPHolder(viewGroup, mContext);
    }

}
