/*
 * Renders selectable promotion products as list rows, built on the project's RecyclerAdapter and
 * BaseViewHolder. The holder looks up its views in onInitializeView and fills them in setData from
 * a LiveProducts record. That covers the cover image, the title, a price shown only when positive,
 * and a select button whose text and colours follow is_selection. A tap on that button hands the
 * button and the record to LiveSelectPromotionProductsActivity when that activity is the context,
 * so the selection logic lives in the activity.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.LiveSelectPromotionProductsActivity;
import com.galvotia.view.personal.bean.LiveProducts;

public class LiveSelectPromotionProductsAdapter extends RecyclerAdapter<LiveProducts> {
    /**
     * Kept so each holder can load images, read resources and reach the hosting activity.
     */
    private Context mContext;


    public LiveSelectPromotionProductsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LiveProducts> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which is given the adapter's context.
        return new LiveSelectPromotionProductsHolder(parent, mContext);
    }

    public static class LiveSelectPromotionProductsHolder extends BaseViewHolder<LiveProducts> {
        Context mContext;

        public LiveSelectPromotionProductsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_select_promotion_products);
            mContext = context;
        }
        /**
         * Assigned in onInitializeView; setData uses these views, so they must be found before
         * data is bound.
         */
        View id_view_top_line_spp;
        RoundImageView id_riv_cover_spp;
        TextView id_tv_title_spp;
        TextView id_tv_price_spp;
        TextView id_tv_select_spp;

        @Override
        public void setData(LiveProducts data) {
            super.setData(data);
            String img_url = data.getThumb();//头部图片
            String title = data.getTitle();//title
            String price = data.getPrice();//金额
            final int is_selection = data.getIs_selection();//是否选择 0 未选择  其他 已选

            //头部图片
            if (TextUtils.isEmpty(img_url)) {//封面图 为空
                id_riv_cover_spp.setImageResource(R.mipmap.personal_general_graph);
            } else {
                // Decodes the image at 250 by 140 pixels and shows a placeholder while it loads.
                Glide.with(mContext)
                        .load(img_url)
                        .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                        .override(250, 140)
                        .placeholder(R.mipmap.placeholder))
                        .into(id_riv_cover_spp);
            }
            //title
            id_tv_title_spp.setText(title);
            //金额
            if (!TextUtils.isEmpty(price) && Float.parseFloat(price) > 0) {
                id_tv_price_spp.setVisibility(View.VISIBLE);
                id_tv_price_spp.setText("￥" + price);
            } else {
                id_tv_price_spp.setVisibility(View.GONE);
            }
            //是否选择 0 未选择  其他 已选
            if (is_selection == 0) {
                id_tv_select_spp.setText("选择");
                id_tv_select_spp.setBackgroundResource(R.drawable.live_spp_select_yellow_bg_shape);
                id_tv_select_spp.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                id_tv_select_spp.setText("已选");
                id_tv_select_spp.setBackgroundResource(R.drawable.live_spp_select_grey_bg_shape);
                id_tv_select_spp.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            }

            //顶部线
            if (getAdapterPosition() == 0) {
                id_view_top_line_spp.setVisibility(View.VISIBLE);
            } else {
                id_view_top_line_spp.setVisibility(View.GONE);
            }

            // The handler is replaced on each bind and captures this record; with any other
            // context, the tap does nothing.
            id_tv_select_spp.setOnClickListener(view -> {
                //判断当前activity
                if (mContext instanceof LiveSelectPromotionProductsActivity)
                {
                    (( LiveSelectPromotionProductsActivity) mContext).initProductsListener(id_tv_select_spp, data);
                }

            });

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_view_top_line_spp = findViewById(R.id.id_view_top_line_spp);
            id_riv_cover_spp = (RoundImageView) findViewById(R.id.id_riv_cover_spp);
            id_tv_title_spp = (TextView) findViewById(R.id.id_tv_title_spp);
            id_tv_price_spp = (TextView) findViewById(R.id.id_tv_price_spp);
            id_tv_select_spp = (TextView) findViewById(R.id.id_tv_select_spp);
        }

        @Override
        public void onItemViewClick(LiveProducts data) {
            // Row taps are passed to the base holder unchanged.
            super.onItemViewClick(data);
        }
    }
}
