/*
 * Binds a list of VipFreeList entries to item_exclusive_shop rows, each showing cover, title,
 * savings, VIP price and normal price. The buy flag given at construction decides what a tap does.
 * With "1" it opens ShoppingMallDetailsActivity for the tapped item. With any other value it asks
 * the hosting MechanismSVIPActivity to show its pay pop-up. The list is kept by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.List;

/**
 * @description: 专属商品适配器
 */

public class ExclusiveShopAdapter extends RecyclerView.Adapter<ExclusiveShopAdapter.MyViewHolder> {

    private Context mContext;
    private List<VipFreeList> mDatas;
    /**
     * Compared with "1" on every tap; any other value takes the pop-up path.
     */
    private String buy;

    public ExclusiveShopAdapter(Context context, List<VipFreeList> datas,String buy) {
        mContext = context;
        mDatas = datas;
        this.buy = buy;
    }

    @Override
    public ExclusiveShopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ExclusiveShopAdapter.MyViewHolder holder = new ExclusiveShopAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_exclusive_shop, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ExclusiveShopAdapter.MyViewHolder viewHolder, int i) {
        // Every field is read again from the item at position i on each bind, so a recycled holder
        // shows only the current item's values.
        String cover = mDatas.get(i).getCover();
        String title = mDatas.get(i).getTitle();
        String spread_price = mDatas.get(i).getSpread_price();
        String min_price = mDatas.get(i).getMin_price();
        String min_vip_price = mDatas.get(i).getMin_vip_price();

        // DiskCacheStrategy.NONE keeps covers out of Glide's disk cache; the placeholder stays
        // shown until the load ends, and also if it fails.
        Glide.with(mContext)
                .load(cover)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(viewHolder.id_riv_cover_es);
        viewHolder.id_tv_shop_title.setText(title);
        // Only the savings and VIP price get the ￥ sign: spread_price "20" shows 立省￥20, while
        // min_price is shown as given.
        viewHolder.id_tv_save_price.setText("立省￥" + spread_price);
        viewHolder.id_tv_vip_price.setText("￥" + min_vip_price);
        viewHolder.id_tv_normal_price.setText(min_price);


        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buy.equals("1")) {
                    Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
                    // The listener captures i from this bind, so the id sent belongs to the item
                    // bound at that time.
                    intent.putExtra("shopping_id", mDatas.get(i).getId());
                    mContext.startActivity(intent);
                } else {
                    if (mContext instanceof MechanismSVIPActivity){
                        ((MechanismSVIPActivity)mContext).initWarmPayPop();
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
     * Looks up the five views once, in the constructor, so that each bind only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_cover_es;
        private TextView id_tv_save_price;
        private TextView id_tv_shop_title;
        private TextView id_tv_normal_price;
        private TextView id_tv_vip_price;


        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_cover_es = itemView.findViewById(R.id.id_riv_cover_es);
            id_tv_save_price = itemView.findViewById(R.id.id_tv_save_price);
            id_tv_shop_title = itemView.findViewById(R.id.id_tv_shop_title);
            id_tv_normal_price = itemView.findViewById(R.id.id_tv_normal_price);
            id_tv_vip_price = itemView.findViewById(R.id.id_tv_vip_price);
        }
    }
}
