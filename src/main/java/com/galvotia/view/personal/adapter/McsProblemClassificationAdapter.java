/*
 * Shows a list of problem-category titles from McsMenus and reports taps through an optional
 * OnItemClickListener. The list is held by reference and read on each bind and count. The listener
 * is attached to each row only when the row is bound, so setOnItemClickListener must be called
 * before rows bind for those rows to respond to taps.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.McsMenus;

import java.util.List;

public class McsProblemClassificationAdapter extends RecyclerView.Adapter<McsProblemClassificationAdapter.MyViewHolder> {

    private Context                mContext;
    private List<McsMenus>         mDatas;
    private LayoutInflater         mInflater;

    /**
     * Receives the tapped row view and its current layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Rows that are already bound do not get the new listener until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public McsProblemClassificationAdapter(Context context, List<McsMenus> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_cs_problem_classification, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String title = mDatas.get(position).getTitle();
        holder.id_tv_title_cspc.setText(title);
        // With no listener set, the row gets no click handler at all.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time and not captured at bind, so it matches the
                // row's current place even after the list has shifted.
                int position1 = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_cspc;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_title_cspc = (TextView) itemView.findViewById(R.id.id_tv_title_cspc);
        }
    }
}
