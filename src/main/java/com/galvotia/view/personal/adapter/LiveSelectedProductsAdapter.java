/*
 * Shows a list of selected live-stream products, each as a row with a cover image, title, optional
 * price and a red delete button, and sends deletions back to the hosting activity. The constructor
 * takes the shared product list and a TextView, and the list is read on every bind. On delete, the
 * adapter notifies the RecyclerView of the removal and then passes the TextView, the row position
 * and the product to LiveSelectPromotionProductsActivity; this adapter never removes the entry
 * from mData itself.
 */
package com.galvotia.view.personal.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.LiveSelectPromotionProductsActivity;
import com.galvotia.view.personal.bean.LiveProducts;

import java.util.List;

public class LiveSelectedProductsAdapter extends RecyclerView.Adapter<LiveSelectedProductsAdapter.MyViewHolder> {

    /**
     * Taken from the Activity cast of the constructor's context, so a context that is not an
     * Activity fails with a ClassCastException.
     */
    private LayoutInflater inflater;
    private List<LiveProducts> mData;
    private Context mContext;
    /**
     * Not used for display here; it is only passed to the activity's delete handler.
     */
    private TextView mTextView;

    /**
     * Caches the row's views so that binding does not call findViewById again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView id_riv_cover_spp;
        TextView       id_tv_title_spp,
                       id_tv_price_spp,
                       id_tv_select_spp;
        View           id_view_top_line_spp;

        MyViewHolder(View itemView) {
            super(itemView);
            id_view_top_line_spp = itemView.findViewById(R.id.id_view_top_line_spp);
            id_riv_cover_spp = itemView.findViewById(R.id.id_riv_cover_spp);
            id_tv_title_spp = itemView.findViewById(R.id.id_tv_title_spp);
            id_tv_price_spp = itemView.findViewById(R.id.id_tv_price_spp);
            id_tv_select_spp = itemView.findViewById(R.id.id_tv_select_spp);
        }
    }

    /**
     * The data list is held by reference, so changes the caller makes to it show up on the next
     * bind or count.
     */
    public LiveSelectedProductsAdapter(Context context, List<LiveProducts> data, TextView textView) {
        inflater = ((Activity) context).getLayoutInflater();
        mData = data;
        mContext = context;
        mTextView = textView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_promotion_products, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setupView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Binds one row from mData at the given position and installs the delete click handler.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void setupView(MyViewHolder holder, int position) {
        LiveProducts liveProducts = mData.get(position);

        String thumb = liveProducts.getThumb(),
               title = liveProducts.getTitle(),
               price = liveProducts.getPrice();

        holder.id_tv_title_spp.setText(title);

        // An empty or null thumb URL falls back to a bundled default image instead of starting a
        // Glide load.
        if (TextUtils.isEmpty(thumb)) {
            holder.id_riv_cover_spp.setImageResource(R.mipmap.personal_general_graph);
        } else {
            // Loads the image resized to 250x140 with disk caching off, and shows a placeholder
            // while it loads.
            Glide.with(mContext).load(thumb).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//去掉缓存
                    .override(250,140)
                    .placeholder(R.mipmap.placeholder)).into(holder.id_riv_cover_spp);
        }

        // The price is shown only when it parses as a number above zero: "12.50" shows "￥12.50",
        // while "0" or an empty string hides the view. GONE also removes the price from the
        // layout.
        if (!TextUtils.isEmpty(price) && Float.parseFloat(price) > 0) {
            holder.id_tv_price_spp.setVisibility(View.VISIBLE);
            holder.id_tv_price_spp.setText("￥" + price);
        } else {
            holder.id_tv_price_spp.setVisibility(View.GONE);
        }

        // Every row uses the same delete label, red background and red text, because this list
        // holds only products that are already selected.
        holder.id_tv_select_spp.setText("删除");
        holder.id_tv_select_spp.setBackgroundResource(R.drawable.live_spp_del_red_bg_shape);
        holder.id_tv_select_spp.setTextColor(mContext.getResources().getColor(R.color.redF75858));

        // The top divider is hidden on every row.
        holder.id_view_top_line_spp.setVisibility(View.GONE);

        // The position and product are captured when the row is bound. The range-changed
        // notification makes the rows after it rebind, so their captured positions move down by
        // one.
        holder.id_tv_select_spp.setOnClickListener(v -> {
            // The click does nothing unless the context is the promotion-products activity,
            // because that is the only place the delete handler exists.
            if (mContext instanceof LiveSelectPromotionProductsActivity){
                LiveSelectPromotionProductsActivity activity = (LiveSelectPromotionProductsActivity) mContext;
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,getItemCount());
                activity.initDelProductsListener(mTextView,position,liveProducts);
            }
        });
    }

}
