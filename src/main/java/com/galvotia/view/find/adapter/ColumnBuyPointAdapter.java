/*
 * Shows each string of the given list as one purchase point row, in list order, with no click
 * handling.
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
 * 专栏购买要点列表适配器
 */
public class ColumnBuyPointAdapter extends RecyclerView.Adapter<ColumnBuyPointAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, so edits to the caller's list appear only after the adapter is notified.
     */
    private List<String> mData;

    public ColumnBuyPointAdapter(Context context, List<String> data) {
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_column_buy_point, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // One text per row, taken straight from the list entry at that position.
        holder.id_tv_buy_point.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_buy_point;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_buy_point = (TextView) itemView.findViewById(R.id.id_tv_buy_point);
        }
    }
}
