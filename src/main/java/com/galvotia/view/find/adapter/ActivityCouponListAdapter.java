/*
 * Shows a list of products for one coupon. Each row has a cover, a title, a struck-through
 * original price and the price left after the coupon value is subtracted. The coupon value is a
 * decimal string given once at construction and applied to every row. All row content is set in
 * onBindViewHolder. The optional item listener is attached only to the "use" label and reports the
 * row's position at click time.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.galvotia.view.personal.bean.LiveProducts;

import java.text.DecimalFormat;
import java.util.List;

public class ActivityCouponListAdapter extends RecyclerView.Adapter<ActivityCouponListAdapter.MyViewHolder>{
    private Context mContext;
    private List<LiveProducts> mDatas;
    /**
     * Decimal text parsed with Float.parseFloat on every bind; text that is not a number throws
     * while the row is being bound.
     */
    private String couponPrice;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Read at bind time, so rows bound before a listener is set get no click handler on "use"
     * until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public ActivityCouponListAdapter(Context context, List<LiveProducts> data, String couponPrice) {
        this.mContext = context;
        this.mDatas = data;
        this.couponPrice = couponPrice;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The same price string feeds both the discounted price and the original-price label.
        String price = mDatas.get(position).getPrice();
        // The cover is decoded at 80x105 with disk caching off, and the placeholder is shown until
        // it loads.
        Glide.with(mContext)
                .load(mDatas.get(position).getCover())
                .apply(new RequestOptions().override(80, 105)
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_coupon_activity);
        // Example: coupon "30" and price "99.9" give 69.9, formatted with ".00" as "￥ 69.90";
        // coupon "120" against that price is clamped to "￥ 0.00".
        if (!TextUtils.isEmpty(couponPrice) && !TextUtils.isEmpty(price)){
            DecimalFormat df = new DecimalFormat(".00");
            float coupon_price = Float.parseFloat(couponPrice);
            float coupon_price_smaller = Float.parseFloat(price);
            if(coupon_price >= coupon_price_smaller){
                holder.id_tv_activity_coupon_price.setText("￥ 0.00");
            }else {
                float different_value = coupon_price_smaller - coupon_price;
                holder.id_tv_activity_coupon_price.setText("￥ " + df.format(different_value));
            }
        }else {
            holder.id_tv_activity_coupon_price.setText("￥ 0.00");
        }
        // Marks the original price as struck through, since it is the pre-coupon amount.
        holder.id_tv_original_price_activity.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden only when empty or exactly the text "0.00"; a price written as "0" is still
        // shown.
        if (!TextUtils.isEmpty(price) && !price.equals("0.00")){
            holder.id_tv_original_price_activity.setVisibility(View.VISIBLE);
            holder.id_tv_original_price_activity.setText("原价:￥" + mDatas.get(position).getPrice());
        } else{
            holder.id_tv_original_price_activity.setVisibility(View.GONE);
        }
        holder.id_tv_title_activity.setText(mDatas.get(position).getTitle());
        // Only the last row hides its divider; the else branch restores it when a recycled last
        // row is reused higher up.
        if (position == mDatas.size() - 1){
            holder.id_view_line_activity.setVisibility(View.GONE);
        }else {
            holder.id_view_line_activity.setVisibility(View.VISIBLE);
        }

        // 如果mLisener不为空则需要监听，否则不需要
        if (mOnItemClickListener != null) {
            // 为"使用"按钮设置监听器
            holder.id_tv_activity_use.setOnClickListener(v -> {
                // Reads the layout position at click time rather than the bound position, so the
                // reported index follows inserts and moves that were not rebound.
                int position1 = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds each child view once, when the row is created, so binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_coupon_activity;
        private TextView id_tv_original_price_activity;
        private TextView id_tv_title_activity;
        private TextView id_tv_activity_coupon_price;
        private TextView id_tv_activity_use;
        private View id_view_line_activity;

        public MyViewHolder(View view) {
            super(view);
            id_riv_coupon_activity = view.findViewById(R.id.id_riv_coupon_activity);
            id_tv_original_price_activity = view.findViewById(R.id.id_tv_original_price_activity);
            id_tv_title_activity = view.findViewById(R.id.id_tv_title_activity);
            id_tv_activity_coupon_price = view.findViewById(R.id.id_tv_activity_coupon_price);
            id_tv_activity_use = view.findViewById(R.id.id_tv_activity_use);
            id_view_line_activity = view.findViewById(R.id.id_view_line_activity);
        }
    }
}
