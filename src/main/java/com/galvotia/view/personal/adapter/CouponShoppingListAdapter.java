/*
 * Binds a list of ShoppingMall items into a RecyclerView. Each row shows a cover, a title, a price
 * with an optional struck-through regular price, and up to two tags. onCreateViewHolder inflates
 * item_shopping_mall_listings, and MyViewHolder looks up its views once. onBindViewHolder then
 * fills those views from mData at the given position and wires a row tap that opens
 * ShoppingMallDetailsActivity with that item's id. The constructor stores the caller's list
 * itself, so getItemCount and the click lookup both read that same list.
 */
package com.galvotia.view.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.SquareImageView;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.ShoppingMall;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 优惠券-指定商品-适配器
 */
public class CouponShoppingListAdapter extends RecyclerView.Adapter<CouponShoppingListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Backing list read by position in both binding and row clicks; its size is the item count.
     */
    private List<ShoppingMall> mData;

    public CouponShoppingListAdapter(Context mContext, List<ShoppingMall> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_mall_listings, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        ShoppingMall data = mData.get(i);

        String cover = data.getCover();
        String title = data.getTitle();
        String is_activity = data.getIs_activity();
        String min_price = data.getMin_price();
        String min_activity_price = data.getMin_activity_price();

        // is_activity must parse as an integer and the prices as floats, otherwise
        // NumberFormatException is thrown from binding. A value of zero means no promotion: only
        // min_price is shown and the second price view is hidden.
        if (Integer.parseInt(is_activity ) == 0) {
            // 没有促销价
            holder.id_tv_min_price_sml.setText(min_price);
            holder.id_tv_max_price_sml.setVisibility(View.GONE);

        } else {
            // 有促销价
            if (Float.parseFloat(min_activity_price) < Float.parseFloat(min_price)) {
                // Visibility is set back to VISIBLE explicitly because a recycled holder may come
                // from a row that hid this view.
                holder.id_tv_max_price_sml.setVisibility(View.VISIBLE);
                holder.id_tv_min_price_sml.setText(min_activity_price);
                holder.id_tv_max_price_sml.setText(min_price);
            } else {
                holder.id_tv_min_price_sml.setText(min_price);
                holder.id_tv_max_price_sml.setVisibility(View.GONE);
            }
        }
        // Runs on every bind whatever branch was taken; Paint.setFlags replaces the paint's flags
        // with the strike-through flag alone.
        holder.id_tv_max_price_sml.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        // 标签
        try {
            // getTag_list must hold a JSON array string. On a parse error the exception is only
            // logged and none of the tag views are touched.
            JSONArray tags = new JSONArray(data.getTag_list());
            if (tags.length() > 0) {
                holder.id_ll_tag_name_sml.setVisibility(View.VISIBLE);
                // Both tag views are cleared first so that a recycled row that showed two tags
                // does not keep its second tag when this item has only one.
                holder.id_tv_tag_name1_sml.setVisibility(View.INVISIBLE);
                holder.id_tv_tag_name2_sml.setVisibility(View.INVISIBLE);
                holder.id_tv_tag_name1_sml.setText("");
                holder.id_tv_tag_name2_sml.setText("");
                // Only indexes 0 and 1 reach a view; any further tags are read but not displayed.
                for (int index = 0; index < tags.length(); index++) {
                    String string = tags.getString(index);
                    if (index == 0){
                        holder.id_tv_tag_name1_sml.setVisibility(View.VISIBLE);
                        holder.id_tv_tag_name1_sml.setText(string);
                    }
                    if (index == 1){
                        holder.id_tv_tag_name2_sml.setVisibility(View.VISIBLE);
                        holder.id_tv_tag_name2_sml.setText(string);
                    }
                }
            }else {
                // INVISIBLE rather than GONE keeps the tag row's space in the layout.
                holder.id_ll_tag_name_sml.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The cover is loaded without disk caching, and the placeholder mipmap shows until the
        // image arrives.
        Glide.with(mContext)
                .load(cover)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder)
                )
                .into(holder.id_siv_cover_sml);

        holder.id_tv_title_sml.setText(title);

        // item点击事件
        holder.itemView.setOnClickListener(view -> {
            // Looks up the item again through position i captured at bind time and passes its id
            // as the "shopping_id" extra.
            Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
            intent.putExtra("shopping_id", mData.get(i).getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private SquareImageView id_siv_cover_sml;
        private TextView id_tv_title_sml;
        private TextView id_tv_max_price_sml;
        private TextView id_tv_min_price_sml;
        private LinearLayout id_ll_tag_name_sml;
        private TextView id_tv_tag_name1_sml;
        private TextView id_tv_tag_name2_sml;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            id_siv_cover_sml = itemView.findViewById(R.id.id_siv_cover_sml);
            id_tv_title_sml = itemView.findViewById(R.id.id_tv_title_sml);
            id_tv_max_price_sml = itemView.findViewById(R.id.id_tv_max_price_sml);
            id_tv_min_price_sml = itemView.findViewById(R.id.id_tv_min_price_sml);
            id_ll_tag_name_sml = itemView.findViewById(R.id.id_ll_tag_name_sml);
            id_tv_tag_name1_sml = itemView.findViewById(R.id.id_tv_tag_name1_sml);
            id_tv_tag_name2_sml = itemView.findViewById(R.id.id_tv_tag_name2_sml);
        }

    }
}
