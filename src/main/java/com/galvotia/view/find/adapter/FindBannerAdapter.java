/*
 * Fills layout_item_viewpager_pic pages with banner pictures from a list of
 * ChannelImageViewPagerEntity and turns a tap into navigation. Each bind maps its position onto
 * the list, loads the picture and sets a click listener. A URL containing "http" goes to
 * BannerDetailsActivity as bannerUrl. Any other URL goes, with its type, to AppUtils.bannerIntent.
 * A null list gives zero items, and an empty list binds nothing.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.view.find.BannerDetailsActivity;
import com.galvotia.view.subscribe.bean.ChannelImageViewPagerEntity;

import java.util.List;

/**
 * @description: 轮播图适配器
 */

public class FindBannerAdapter extends RecyclerView.Adapter<FindBannerAdapter.MzViewHolder> {

    private Activity mContext;
    private List<ChannelImageViewPagerEntity> mDatas;

    public FindBannerAdapter(Activity context, List<ChannelImageViewPagerEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_viewpager_pic, parent, false);
        MzViewHolder holder = new MzViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        if (mDatas != null && !mDatas.isEmpty()) {
            // The modulo keeps the index in range even if a position past the end is bound;
            // position 7 with 3 banners reads index 1.
            final int pos = position % mDatas.size();
            final String pic = mDatas.get(pos).getPic();

            Glide.with(mContext)
                    .load(pic)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.placeholder))
                    .into(holder.id_riv_pic_ams);

            holder.id_riv_pic_ams.setOnClickListener(v -> {
                // url and type are read when tapped, not at bind time, so the listener sees
                // whatever entry is at pos at that moment.
                String url = mDatas.get(pos).getUrl();
                String type = mDatas.get(pos).getType();

                // A URL that contains "http" anywhere, an https address included, takes the web
                // branch.
                if (url.contains("http")) {
                    Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                    intent.putExtra("bannerUrl", url);
                    mContext.startActivity(intent);
                } else {
                    AppUtils.bannerIntent(mContext, type, url);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    static class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView id_riv_pic_ams;

        MzViewHolder(View itemView) {
            super(itemView);
            id_riv_pic_ams = itemView.findViewById(R.id.id_riv_pic_ams);
        }
    }
}
