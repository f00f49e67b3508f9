/*
 * Adapter for purchased gifts that hands every row to a MyBuyGiftHolder. It also passes along the
 * expiry period in days given at construction, so each row can judge activity items as overdue.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.MyBuyGift;

public class MyBuyGiftAdapter extends RecyclerAdapter<MyBuyGift> {

    private Context mContext;
    private int expire_day;
    public MyBuyGiftAdapter(Context context,int expired) {
        super(context);
        mContext = context;
        expire_day=expired;
    }

    @Override
    public BaseViewHolder<MyBuyGift> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyBuyGiftHolder(parent, mContext,expire_day);
    }

}
