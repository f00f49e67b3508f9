/*
 * Shows a fixed array of strings as a RecyclerView list, one item_agent_area row per element, and
 * reports taps to an optional listener with the tapped row's position.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

public class IncreaseRelativeAdapter extends RecyclerView.Adapter<IncreaseRelativeAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing array; its length is the item count and each element is one row's text.
     */
    private String[] mData;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public IncreaseRelativeAdapter(Context context, String[] data) {
        mData=data;
        mContext=context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_agent_area, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {
        String data = mData[position];
        holder.id_tv_title_aa.setText(data);

        // The click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get one only when they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than taken from the bound position, so
                // it reflects the row's current place in the layout.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_aa;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            id_tv_title_aa = (TextView) itemView.findViewById(R.id.id_tv_title_aa);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int layoutPosition);
    }
}
