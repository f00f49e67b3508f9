/*
 * Binds hot-event cards from HomePageList items: a cover image, a title, an optional start time
 * and a price label. Each field has fallback text or a placeholder, so empty values still produce
 * a complete card. Tapping a card opens EventsHomeDetailsActivity with the item id. The
 * constructor is package-private, so only classes in this package can create the adapter.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.FilletImageView;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

/**
 * 机构热门活动
 */
public class MechanismsHotEventsAdapter extends RecyclerView.Adapter<MechanismsHotEventsAdapter.MyViewHolder> {

    private List<HomePageList> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    MechanismsHotEventsAdapter(Context context, List<HomePageList> list) {
        mDatas = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_mechanisms_hot_events, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String title = mDatas.get(position).getTitle();
        String thumb = mDatas.get(position).getThumb();
        String start_time = mDatas.get(position).getStart_time();
        String show_price = mDatas.get(position).getShow_price();

        // Final so the click listener below can capture this card's id.
        final String id = mDatas.get(position).getId();
        // Decides whether the start-time text can appear. It is compared with equals below, so it
        // must not be null.
        String time_limit = mDatas.get(position).getTime_limit();

        // An empty or null title shows the unknown text instead of a blank.
        if (!TextUtils.isEmpty(title)) {
            holder.id_tv_name_mhe.setText(title);
        } else {
            holder.id_tv_name_mhe.setText("未知");
        }
        // Only events with time limit "1" show a start time, and only when the value is non-empty
        // and not the literal string "null". Every other case hides the view, so a recycled card
        // drops an earlier time.
        if (time_limit.equals("1")) {
            if (!TextUtils.isEmpty(start_time) && !start_time.equals("null")) {
                holder.id_tv_start_time_mhe.setText(start_time + "开始");
                holder.id_tv_start_time_mhe.setVisibility(View.VISIBLE);
            } else {
                holder.id_tv_start_time_mhe.setVisibility(View.GONE);
            }
        } else {
            holder.id_tv_start_time_mhe.setVisibility(View.GONE);
        }

        // There are three outcomes. A parsed value above zero shows ￥ and the raw string, so "99"
        // becomes ￥99. "0" or "0.00" parse to zero and show the free text. An empty price shows
        // the limited-time free text. A value that is not a float makes parseFloat throw.
        if (!TextUtils.isEmpty(show_price)) {
            float price = Float.parseFloat(show_price);
            if (price > 0) {
                holder.id_tv_normal_price_mhe.setText("￥" + show_price);
            } else {
                holder.id_tv_normal_price_mhe.setText("免费");
            }
        } else {
            holder.id_tv_normal_price_mhe.setText("限时免费");
        }
        // An empty thumb skips the load and shows the placeholder instead.
        if (!TextUtils.isEmpty(thumb)) {
            // Loaded at 340 x 190, with the placeholder shown while loading and no disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .override(340, 190)
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(thumb).apply(requestOptions).into(holder.riv_cover_events_mhe);
        } else {
            // Clearing cancels any pending load into the recycled view, so it cannot later replace
            // the placeholder.
            Glide.with(mContext).clear(holder.riv_cover_events_mhe);
            holder.riv_cover_events_mhe.setImageResource(R.mipmap.placeholder);
        }


        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
            // The detail screen reads the id under the "activityId" key.
            intent.putExtra("activityId", id);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private FilletImageView riv_cover_events_mhe;
        private TextView id_tv_name_mhe, id_tv_start_time_mhe, id_tv_normal_price_mhe;

        public MyViewHolder(View itemView) {
            super(itemView);

            riv_cover_events_mhe = itemView.findViewById(R.id.riv_cover_events_mhe);
            id_tv_name_mhe = itemView.findViewById(R.id.id_tv_name_mhe);
            id_tv_start_time_mhe = itemView.findViewById(R.id.id_tv_start_time_mhe);
            id_tv_normal_price_mhe = itemView.findViewById(R.id.id_tv_normal_price_mhe);
        }
    }
}
