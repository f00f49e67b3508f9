/*
 * Lists the institution VIP super gift pack in a RecyclerView, each row with a cover, title and
 * whole-number price. One buy flag, fixed at construction, drives both the row and the tap. With
 * "1", the free tag is hidden and a tap opens the activity details screen with a source extra.
 * Otherwise the tag shows and a tap asks the hosting MechanismSVIPActivity for its payment popup.
 * Item fields are read fresh from the list on each bind.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.List;

/**
 * 机构会员-超级大礼包
 */

public class VipSuperGiftAdapter extends RecyclerView.Adapter<VipSuperGiftAdapter.MyViewHolder> {
    private Context mContext;
    private List<VipFreeList> mDatas;
    private String buy;

    public VipSuperGiftAdapter(Context mContext, List<VipFreeList> mDatas, String buy) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.buy = buy;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_super_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String thumb = mDatas.get(position).getThumb();
        String title = mDatas.get(position).getTitle();
        String normal_price = mDatas.get(position).getNormal_price();
        // The activity_id field, not the item's own id, identifies what the details screen opens.
        String activity_id = mDatas.get(position).getActivity_id();

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(thumb).apply(options).into(holder.id_riv_cover_vsg);

        holder.id_tv_title_vsp.setText(title);

        // Empty price clears the text, so a recycled row does not show another gift's price.
        if (!TextUtils.isEmpty(normal_price)) {
            // "299.00" shows as ￥299, and because the cast truncates, "299.99" also shows as ￥299;
            // a string that is not a number makes parseDouble throw.
            double data = Double.parseDouble(normal_price);
            int double_data = (int) data;
            holder.id_tv_vip_super_price.setText("￥" + double_data);
        } else {
            holder.id_tv_vip_super_price.setText("");
        }

        if (buy.equals("1")) {
            // Both branches set visibility, so a recycled row never keeps the state of the item it
            // showed before.
            holder.id_tv_vip_free_act.setVisibility(View.GONE);
        } else {
            holder.id_tv_vip_free_act.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buy.equals("1")) {
                    Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                    // The source extra marks the details request as coming from this gift list,
                    // alongside the activity id.
                    intent.putExtra("source", "give_mechanism_vip");
                    intent.putExtra("activityId", activity_id);
                    mContext.startActivity(intent);
                } else {
                    // The popup call passes no item id, so every row opens the same popup; with
                    // any other Context, the tap does nothing.
                    if (mContext instanceof MechanismSVIPActivity) {
                        ((MechanismSVIPActivity) mContext).initWarmPayPop();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the four row views, which are looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_cover_vsg;
        private TextView id_tv_title_vsp;
        private TextView id_tv_vip_super_price;
        private TextView id_tv_vip_free_act;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            id_riv_cover_vsg = itemView.findViewById(R.id.id_riv_cover_vsg);
            id_tv_title_vsp = itemView.findViewById(R.id.id_tv_title_vsp);
            id_tv_vip_super_price = itemView.findViewById(R.id.id_tv_vip_super_price);
            id_tv_vip_free_act = itemView.findViewById(R.id.id_tv_vip_free_act);
        }
    }

}
