/*
 * Lists AgentArea entries, each with an icon resource and a name, and reports taps through an
 * optional OnItemClickListener. onCreateViewHolder inflates item_agent_area, and MyViewHolder
 * looks up the two views once. onBindViewHolder then fills those views from the entry at the given
 * list position.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.AgentArea;

import java.util.List;

public class AgentAreaAdapter extends RecyclerView.Adapter<AgentAreaAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so changes to it show once the adapter is notified.
     * It must be non-null, because getItemCount reads its size.
     */
    private List<AgentArea> mData;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Rows bound before a listener is set get no click handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AgentAreaAdapter(Context context, List<AgentArea> list) {
        mData = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_agent_area, parent, false));//创建ViewHolder实例
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getIcon is passed straight to setImageResource, so it must hold a drawable resource id.
        holder.id_iv_agent_area_icon.setImageResource(mData.get(position).getIcon());
        holder.id_tv_title_aa.setText(mData.get(position).getName());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after items move.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView id_iv_agent_area_icon;
        private TextView id_tv_title_aa;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_iv_agent_area_icon = itemView.findViewById(R.id.id_iv_agent_area_icon);
            id_tv_title_aa = (TextView) itemView.findViewById(R.id.id_tv_title_aa);
        }
    }
}
