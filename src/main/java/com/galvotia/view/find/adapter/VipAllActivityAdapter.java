/*
 * Lists VIP activity items in a RecyclerView, each row showing a cover image, title,
 * struck-through original price and discounted price. Rows are bound straight from the list passed
 * in, which is held by reference, so the caller must notify the adapter after changing it. The buy
 * flag decides what a tap does: "1" opens the activity details screen, and any other value asks
 * the hosting VipExpandDataActivity to show its popup with type code 1.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.galvotia.view.find.VipExpandDataActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.List;

/**
 * Vip会员-全部参加活动
 */

public class VipAllActivityAdapter extends RecyclerView.Adapter<VipAllActivityAdapter.MyViewHolder> {
    private Context mContext;
    private List<VipFreeList> mDatas;
    private String buy;

    public VipAllActivityAdapter(Context mContext, List<VipFreeList> mDatas, String buy) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.buy = buy;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_all_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The original price view is struck through, and the discounted price goes to the
        // exclusive price view below.
        holder.id_tv_now_price_ac.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线

        String id = mDatas.get(position).getId();
        String thumb = mDatas.get(position).getThumb();
        String price = mDatas.get(position).getPrice();
        String discount_price = mDatas.get(position).getDiscount_price();
        String title = mDatas.get(position).getTitle();

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Disk caching is off, so each bind loads the thumbnail again unless Glide's memory cache
        // still holds it; the placeholder shows until the image arrives.
        Glide.with(mContext).load(thumb).apply(options).into(holder.id_riv_cover_ac);

        // Both prices are shown as the raw strings after the currency sign, with no number
        // formatting.
        holder.id_tv_now_price_ac.setText("￥" + price);
        holder.id_tv_exclusive_price.setText("￥" + discount_price);
        holder.id_tv_online_title_ac.setText(title);

        // A new listener is set on every bind and captures this bind's id, so a recycled row opens
        // the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buy.equals("1")) {
                    Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                    intent.putExtra("activityId", id);
                    mContext.startActivity(intent);
                } else {
                    // When the adapter was built with any other Context, a tap outside the "1"
                    // branch does nothing.
                    if (mContext instanceof VipExpandDataActivity) {
                        ((VipExpandDataActivity) mContext).initVipExpandPop(id, 1);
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
     * Looks up the four row views once per inflated row, so binds do not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_cover_ac;
        private TextView id_tv_online_title_ac;
        private TextView id_tv_now_price_ac;
        private TextView id_tv_exclusive_price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            id_riv_cover_ac = itemView.findViewById(R.id.id_riv_cover_ac);
            id_tv_online_title_ac = itemView.findViewById(R.id.id_tv_online_title_ac);
            id_tv_now_price_ac = itemView.findViewById(R.id.id_tv_now_price_ac);
            id_tv_exclusive_price = itemView.findViewById(R.id.id_tv_exclusive_price);
        }
    }

}
