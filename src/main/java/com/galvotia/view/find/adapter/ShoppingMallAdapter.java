/*
 * Shows shopping-mall goods as a list of cards. The adapter builds one ShoppingMallHolder per row
 * and passes it the host Activity. The holder finds its views in onInitializeView and fills them
 * from a ShoppingMall in setData, which reads those fields and so relies on them being found
 * first. The card shows a cover, a title, one or two prices and up to two tags. Tapping a row
 * opens ShoppingMallDetailsActivity with the item's id in the "shopping_id" extra.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.SquareImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.ShoppingMall;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShoppingMallAdapter extends RecyclerAdapter<ShoppingMall> {

    private Activity mContext;

    public ShoppingMallAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<ShoppingMall> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the host Activity, which it uses for Glide loading and for starting the
        // details screen, along with the adapter's current data list.
        return new ShoppingMallHolder(parent, mContext, getData());
    }

    public static class ShoppingMallHolder extends BaseViewHolder<ShoppingMall> {

        Activity mContext;
        List<ShoppingMall> mData;

        SquareImageView id_siv_cover_sml;
        TextView id_tv_title_sml;
        TextView id_tv_min_price_sml;
        TextView id_tv_max_price_sml;
        LinearLayout id_ll_tag_name_sml;
        TextView id_tv_tag_name1_sml;
        TextView id_tv_tag_name2_sml;

        ShoppingMallHolder(ViewGroup viewGroup, Activity context, List<ShoppingMall> data) {
            super(viewGroup, R.layout.item_shopping_mall_listings);
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public void setData(final ShoppingMall data) {
            super.setData(data);

            String goods_cover = data.getCover();                       // 图片
            String goods_title = data.getTitle();                       // 标题
            String is_activity = data.getIs_activity();                     // 是否有活动,0=无
            String min_price = data.getMin_price();                     // 最低原价
            String min_activity_price = data.getMin_activity_price();   // 最低活动价

            // 设置价格
            int is_ac = Integer.parseInt(is_activity);
            // Integer.parseInt above throws NumberFormatException for a non-numeric flag, and
            // nothing here catches it, so the bind fails. Zero means no activity: only the
            // original price is shown and the struck-through view is hidden.
            if (is_ac == 0) {
                id_tv_min_price_sml.setText(min_price);
                id_tv_max_price_sml.setVisibility(View.GONE);
            } else {
                float ac_price = Float.parseFloat(min_activity_price);
                float p = Float.parseFloat(min_price);
                // The activity price replaces the original only when it is strictly lower. For
                // example, activity "79.9" and original "99" show 79.9 with 99 struck through.
                // Activity "99" and original "99" show 99 alone.
                if (ac_price < p) {
                    id_tv_max_price_sml.setVisibility(View.VISIBLE);
                    id_tv_min_price_sml.setText(min_activity_price);
                    id_tv_max_price_sml.setText(min_price);
                } else {
                    id_tv_min_price_sml.setText(min_price);
                    id_tv_max_price_sml.setVisibility(View.GONE);
                }
            }
            // 加删除线
            id_tv_max_price_sml.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // 设置标签
            try {
                // tag_list must be JSON array text. If it is malformed, the JSONException is
                // caught and logged, and the tag views keep whatever state the previous bind of
                // this recycled holder left them in.
                JSONArray array = new JSONArray(data.getTag_list());
                if (array.length() > 0) {
                    id_ll_tag_name_sml.setVisibility(View.VISIBLE);
                    // Both tags are reset to invisible and empty before filling, so a reused row
                    // never shows tags from the item it displayed before.
                    id_tv_tag_name1_sml.setVisibility(View.INVISIBLE);
                    id_tv_tag_name2_sml.setVisibility(View.INVISIBLE);
                    id_tv_tag_name1_sml.setText("");
                    id_tv_tag_name2_sml.setText("");
                    // 下标0 第一个标签    下标1 第二个标签
                    for (int i = 0; i < array.length(); i++) {
                        String val = array.getString(i);
                        // Only indices 0 and 1 are displayed. For ["new","hot","sale"] the row
                        // shows "new" and "hot", and "sale" is dropped.
                        if (i == 0) {
                            id_tv_tag_name1_sml.setVisibility(View.VISIBLE);
                            id_tv_tag_name1_sml.setText(val);
                        }
                        if (i == 1) {
                            id_tv_tag_name2_sml.setVisibility(View.VISIBLE);
                            id_tv_tag_name2_sml.setText(val);
                        }
                    }
                } else {
                    // An empty array hides the tag row with INVISIBLE rather than GONE, so the row
                    // still takes up its space and card heights stay the same.
                    id_ll_tag_name_sml.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 图片
            Glide.with(mContext).load(goods_cover)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder))
                    .into(id_siv_cover_sml);

            // 标题
            id_tv_title_sml.setText(goods_title);

        }

        /**
         * Looks up each view field once from item_shopping_mall_listings. setData then reuses
         * these references on every bind.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            this.id_siv_cover_sml = findViewById(R.id.id_siv_cover_sml);
            this.id_tv_title_sml = findViewById(R.id.id_tv_title_sml);
            this.id_tv_min_price_sml = findViewById(R.id.id_tv_min_price_sml);
            this.id_tv_max_price_sml = findViewById(R.id.id_tv_max_price_sml);
            this.id_ll_tag_name_sml = findViewById(R.id.id_ll_tag_name_sml);
            this.id_tv_tag_name1_sml = findViewById(R.id.id_tv_tag_name1_sml);
            this.id_tv_tag_name2_sml = findViewById(R.id.id_tv_tag_name2_sml);
        }

        /**
         * A row tap logs the adapter position and starts the details screen, keyed by the tapped
         * item's id.
         */
        @Override
        public void onItemViewClick(ShoppingMall data) {
            super.onItemViewClick(data);
            LogUtils.e("LIJIE", "pos--" + getAdapterPosition());
            Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
            intent.putExtra("shopping_id", data.getId());
            mContext.startActivity(intent);
        }
    }

}
