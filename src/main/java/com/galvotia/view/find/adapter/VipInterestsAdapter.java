/*
 * Shows a plain list of VIP benefit descriptions, one string per row, each in a single TextView.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.util.List;

/**
 * Vip会员-权益介绍
 */

public class VipInterestsAdapter extends RecyclerView.Adapter<VipInterestsAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mDatas;

    public VipInterestsAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_interests, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row's text comes straight from the list at its position; the list is held by
        // reference, so changes need a notify call on the adapter.
        holder.id_tv_interests_tip.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mDatas.size();
    }

    /**
     * The tip TextView is found once when the row is inflated and is reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_interests_tip;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            id_tv_interests_tip = itemView.findViewById(R.id.id_tv_interests_tip);
        }
    }

}
