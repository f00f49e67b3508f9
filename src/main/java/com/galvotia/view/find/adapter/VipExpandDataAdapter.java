/*
 * Shows VIP extended-benefit goods in rows of the project's RecyclerAdapter and sizes each cover
 * to half the screen width when the item carries image dimensions. setData reads the item's cover,
 * title, saving and prices, resizes the image view from the item's width and height, loads the
 * cover with Glide, and writes the texts. The original price is shown as a whole number. Taps
 * follow the buy flag: "1" opens the shopping details screen with the item's id, and anything else
 * asks the hosting VipExpandDataActivity for its popup with type code 3.
 */
package com.galvotia.view.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.VipExpandDataActivity;
import com.galvotia.view.find.bean.VipFreeList;

/**
 * Vip会员-权益扩展
 */

public class VipExpandDataAdapter extends RecyclerAdapter<VipFreeList> {

    private final Context mContext;
    private final String buy;

    public VipExpandDataAdapter(Context context, String buy) {
        super(context);

        this.mContext = context;
        this.buy = buy;
    }

    @Override
    public BaseViewHolder<VipFreeList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new VipExpandDataHolder(parent, mContext);
    }

    public class VipExpandDataHolder extends BaseViewHolder<VipFreeList> {

        Context mContext;
        RoundImageView id_riv_cover_es;
        TextView id_tv_save_price;
        TextView id_tv_shop_title;
        TextView id_tv_normal_price;
        TextView id_tv_vip_price;

        VipExpandDataHolder(ViewGroup viewGroup, Context context) {
            super(viewGroup, R.layout.item_vip_expand_data);

            this.mContext = context;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(VipFreeList baseData) {
            super.setData(baseData);

            String cover = baseData.getCover();
            String title = baseData.getTitle();
            String spread_price = baseData.getSpread_price();
            String min_price = baseData.getMin_price();
            String min_vip_price = baseData.getMin_vip_price();

            // A zero height selects the plain load below, which keeps the layout's own size;
            // otherwise the view is resized to keep the image's aspect ratio.
            if (baseData.getHeight() != 0) {
                ViewGroup.LayoutParams layoutParams = id_riv_cover_es.getLayoutParams();
                // Two columns share the screen after 48 px of spacing; on a 1080 px screen that
                // gives (1080 - 48) / 2 = 516 px.
                float picWidth = (getScreenWidth(mContext) - 48) / 2;
                layoutParams.width = (int) picWidth;
                // This is float division because getScreenWidth returns float; for an item of 1000
                // x 1500 the scale is 0.516 and the height becomes 774 px.
                float picScale = (picWidth + 0f) / baseData.getWidth();
                layoutParams.height = (int) (picScale * baseData.getHeight());
                id_riv_cover_es.setLayoutParams(layoutParams);

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder)
                        .centerCrop()
                        .override(layoutParams.width, layoutParams.height);

                Glide.with(mContext).load(cover).apply(options).into(id_riv_cover_es);

            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder)
                        .centerCrop();

                Glide.with(mContext).load(cover).apply(options).into(id_riv_cover_es);
            }

            id_tv_shop_title.setText(title);
            id_tv_save_price.setText("立省￥" + spread_price);

            // Empty or null prices clear the text, so a recycled row shows no stale price.
            if (!TextUtils.isEmpty(min_price)) {
                // The cast drops the fraction, so "128.90" shows as 128 with no currency sign; a
                // string that is not a number makes parseDouble throw NumberFormatException.
                double data = Double.parseDouble(min_price);
                int double_data = (int) data;

                id_tv_normal_price.setText(double_data + "");
            } else {
                id_tv_normal_price.setText("");
            }

            // Unlike the original price, the VIP price is shown as the raw string.
            id_tv_vip_price.setText("￥" + min_vip_price);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            
            id_riv_cover_es = itemView.findViewById(R.id.id_riv_cover_es);
            id_tv_save_price = itemView.findViewById(R.id.id_tv_save_price);
            id_tv_shop_title = itemView.findViewById(R.id.id_tv_shop_title);
            id_tv_normal_price = itemView.findViewById(R.id.id_tv_normal_price);
            id_tv_vip_price = itemView.findViewById(R.id.id_tv_vip_price);
        }

        @Override
        public void onItemViewClick(VipFreeList baseData) {
            super.onItemViewClick(baseData);

            String id = baseData.getId();

            // The tap target depends only on buy, which is fixed in the constructor, so every row
            // in one adapter behaves the same way.
            if (buy.equals("1")) {
                Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
                intent.putExtra("shopping_id", id);
                mContext.startActivity(intent);
            } else {
                if (mContext instanceof VipExpandDataActivity) {
                    ((VipExpandDataActivity) mContext).initVipExpandPop(id, 3);
                }
            }
        }
    }

    /**
     * 获取屏幕的宽度（单位：px）
     */
    private float getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's full width in pixels through WindowManager, not the width of
        // the list itself.
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;// 屏幕宽度（像素）
    }

}
