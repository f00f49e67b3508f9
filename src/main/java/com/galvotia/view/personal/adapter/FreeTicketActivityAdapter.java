/*
 * Lists free-ticket quotas, one row per activity, with its title, total and remaining count. Each
 * row has two buttons that open other screens for the row's activity id: the share button opens
 * the event details screen, and the usage-details button opens the gift detail screen with fixed
 * type and title extras. A tap on the row itself goes to an optional callback.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.personal.PartnerGiftDetailActivity;
import com.galvotia.view.personal.bean.AgentDonationQuota;

import java.util.List;

public class FreeTicketActivityAdapter extends RecyclerView.Adapter<FreeTicketActivityAdapter.MyViewHolder> {
    /**
     * The caller's list, held by reference; getItemCount reads its size directly.
     */
    private List<AgentDonationQuota> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public FreeTicketActivityAdapter(Context context, List<AgentDonationQuota> datas) {
        mData = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_free_ticket_activity, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The total and remaining count arrive as strings and are shown as they are, with no
        // formatting or number check.
        String title = mData.get(i).getTitle();
        String total = mData.get(i).getTotal();
        String surplusNum = mData.get(i).getSurplus_num();
        String activityId = mData.get(i).getActivity_id();

        myViewHolder.id_tv_give_activity_title.setText(title);
        myViewHolder.id_tv_give_activity_quota.setText(total);
        myViewHolder.id_tv_give_activity_surplus.setText(surplusNum);

        //分享
        myViewHolder.id_tv_give_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen gets the id under the key "activityId", while the usage-details
                // screen below gets it as "activity_id"; each key has to match what its target
                // screen reads.
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("activityId", activityId);
                mContext.startActivity(intent);
            }
        });

        //使用明细
        myViewHolder.id_tv_use_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PartnerGiftDetailActivity.class);
                intent.putExtra("activity_id", activityId);
                // The type and title extras are the same for every row; only the activity id
                // differs between rows.
                intent.putExtra("type", "3");
                intent.putExtra("title", "使用明细");
                mContext.startActivity(intent);
            }
        });

        // The row handler is only attached when a listener is set at bind time, so set it before
        // the list is shown. The position is read when the row is tapped, not when it was bound.
        if (mOnItemClickListener != null) {
            //处理ItemView单击事件
            myViewHolder.itemView.setOnClickListener(view -> {
                //position是每个item的位置
                int pos = myViewHolder.getLayoutPosition();
                //回调item的点击事件
                mOnItemClickListener.onItemClick(myViewHolder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_give_activity_title, id_tv_give_activity_quota, id_tv_give_activity_surplus;
        private TextView id_tv_use_detailed, id_tv_give_share;

        MyViewHolder(View itemView) {
            super(itemView);
            id_tv_give_activity_title = itemView.findViewById(R.id.id_tv_give_activity_title);
            id_tv_give_activity_quota = itemView.findViewById(R.id.id_tv_give_activity_quota);
            id_tv_give_activity_surplus = itemView.findViewById(R.id.id_tv_give_activity_surplus);
            id_tv_use_detailed = itemView.findViewById(R.id.id_tv_use_detailed);
            id_tv_give_share = itemView.findViewById(R.id.id_tv_give_share);
        }
    }
}
