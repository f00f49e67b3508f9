/*
 * Shows a menu of entries, each with an icon and a title, from a fixed list. The entry whose icon
 * is the customer service icon also shows an extra tip image. Taps go to the listener as the
 * tapped view and its position. That listener is only attached to rows bound after it is set, so
 * it should be set before the list is shown.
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

public class LearningAreaAdapter extends RecyclerView.Adapter<LearningAreaAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AgentArea> mData;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public LearningAreaAdapter(Context context, List<AgentArea> mData) {
        this.mData = mData;
        mContext = context;
        // The inflater is made once from the context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_agent_area,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int iconResId = mData.get(position).getIcon();
        holder.id_iv_agent_area_icon.setImageResource(iconResId);
        holder.id_tv_title_aa.setText(mData.get(position).getName());

        // Rows are told apart by their icon resource, not by name or position, so changing that
        // entry's icon also drops its tip. Resetting to GONE on other rows clears the tip from
        // recycled views.
        if(iconResId == R.mipmap.my_customer_service_icon){
            holder.id_iv_customer_tip.setVisibility(View.VISIBLE);
        } else {
            holder.id_iv_customer_tip.setVisibility(View.GONE);
        }

        // 如果设置了监听回调，则设置点击事件
        if (mOnItemClickListener != null) {
            /**
             * 这是接口回调方式的Item点击
             */
            holder.itemView.setOnClickListener(view -> {
                // The position is read at tap time, so it matches the row's place in the layout
                // when the tap happens.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Item count follows the current size of the list passed in.
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        // 图标
        private ImageView id_iv_agent_area_icon;
        private TextView id_tv_title_aa;
        private ImageView id_iv_customer_tip;

        public MyViewHolder(View view) {
            super(view);
            id_iv_agent_area_icon = (ImageView) itemView.findViewById(R.id.id_iv_agent_area_icon);
            id_tv_title_aa = (TextView) itemView.findViewById(R.id.id_tv_title_aa);
            id_iv_customer_tip = (ImageView) itemView.findViewById(R.id.id_iv_customer_tip);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
