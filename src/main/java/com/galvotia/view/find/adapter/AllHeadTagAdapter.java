/*
 * Shows a row of AllTasksTag names in which at most one tag is highlighted. The highlighted tag is
 * set by selectedPosition, which starts at 0, so the first tag is highlighted at first. Callers
 * change it through the public field or clearSelection, then must notify the adapter so that rows
 * are rebound and recoloured. Taps are passed to the listener with the row's current layout
 * position.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.AllTasksTag;

import java.util.List;

public class AllHeadTagAdapter extends RecyclerView.Adapter<AllHeadTagAdapter.MyViewHolder> {
    private List<AllTasksTag> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Matched against each bound position. A value outside 0..size-1, such as -1, highlights no
     * tag.
     */
    public int selectedPosition = 0;

    public AllHeadTagAdapter( Context context, List<AllTasksTag> datas){
        this.mData=datas;
        mContext=context;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= mInflater.inflate(R.layout.item_all_head_tag,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    /**
     * Only stores i as the selected position. Nothing is redrawn until the caller notifies the
     * adapter.
     */
    public void clearSelection(int i) {
        selectedPosition = i;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String name = mData.get(position).getName();
        holder.id_tv_title_aht.setText(name);
        if (selectedPosition == position) {
            holder.id_tv_title_aht.setTextColor(mContext.getResources().getColor(R.color.redF75858));
        } else {
            holder.id_tv_title_aht.setTextColor(mContext.getResources().getColor(R.color.gray999999));
        }
        // The listener is checked at bind time. If it is set after rows are bound, those rows get
        // no click handler until they are bound again. getLayoutPosition is read at click time, so
        // it reflects moves made since binding.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
            });
        }
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Instance field initialisers run after super(itemView) returns, so itemView is already
         * set when this lookup runs.
         */
        private TextView id_tv_title_aht=itemView.findViewById(R.id.id_tv_title_aht);
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
