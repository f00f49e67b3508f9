/*
 * Lists the products covered by an appointment coupon and shows, for each one, its cover, title,
 * description, the price left after the coupon, and a struck-through original price. The adapter
 * holds the product list and the coupon price string given at construction, and onBindViewHolder
 * reads both for every row. MyViewHolder only caches the row's views. Tapping a row's use button
 * opens AppointmentDetailsActivity with that product's id as meets_id.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.personal.bean.LiveProducts;

import java.text.DecimalFormat;
import java.util.List;

public class AppointCouponListAdapter extends RecyclerView.Adapter<AppointCouponListAdapter.MyViewHolder> {
    private Context mContext;
    private List<LiveProducts> mDatas;
    /**
     * Coupon amount as a decimal string, subtracted from each product's price in onBindViewHolder;
     * when it is empty no discounted price is written.
     */
    private String couponPrice;

    public AppointCouponListAdapter(Context context, List<LiveProducts> meets_product, String coupon_price) {
        this.mContext = context;
        this.mDatas = meets_product;
        this.couponPrice = coupon_price;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list_appoint, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String price = mDatas.get(position).getPrice();//当前约见的价格
        Glide.with(mContext)
                .load(mDatas.get(position).getCover())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_coupon_appoint);
        // Both strings must be non-empty before parsing, and a non-numeric value makes
        // Float.parseFloat throw NumberFormatException. When either is empty the price view keeps
        // whatever text it had.
        if (!TextUtils.isEmpty(couponPrice) && !TextUtils.isEmpty(price)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            float coupon = Float.parseFloat(couponPrice);
            float prices = Float.parseFloat(price);
            // The result is floored at zero: a coupon of 50 on a price of 30 shows "￥ 0.00", while
            // a coupon of 30 on 99.5 leaves 69.5, formatted as "￥ 69.50".
            if (coupon >= prices) {
                holder.id_tv_coupon_price.setText("￥ 0.00");
            } else {
                float jian = prices - coupon;
                String format = decimalFormat.format(jian);//format 返回的是字符串
                holder.id_tv_coupon_price.setText("￥ " + format);
            }
        }
        holder.id_tv_coupon_desc.setText(mDatas.get(position).getDesc());
        //设置中划线
        holder.id_tv_coupon_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The original price is shown only when it is present and is not the literal string
        // "0.00"; a price of "0" does not match that string and is still shown.
        if (!TextUtils.isEmpty(price) && !price.equals("0.00")) {
            holder.id_tv_coupon_original_price.setText("原价:￥" + mDatas.get(position).getPrice());
        } else {
            holder.id_tv_coupon_original_price.setVisibility(View.GONE);
        }
        holder.id_tv_coupon_name.setText(mDatas.get(position).getTitle());

        // The last row hides its divider, and every other row sets it visible again so a recycled
        // holder does not keep a hidden line.
        if (position == mDatas.size() - 1) {
            holder.id_view_line_appoint.setVisibility(View.GONE);
        } else {
            holder.id_view_line_appoint.setVisibility(View.VISIBLE);
        }
        //使用
        holder.id_tv_appoint_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
                intent.putExtra("meets_id", mDatas.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up all row views once, when the holder is created, so binds only set data.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_coupon_appoint;
        private TextView id_tv_coupon_name;
        private TextView id_tv_coupon_desc;
        private TextView id_tv_coupon_price;
        private TextView id_tv_appoint_use;
        private View id_view_line_appoint;
        private TextView id_tv_coupon_original_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_coupon_appoint = (RoundImageView) itemView.findViewById(R.id.id_riv_coupon_appoint);
            id_tv_coupon_name = (TextView) itemView.findViewById(R.id.id_tv_coupon_name);
            id_tv_coupon_desc = (TextView) itemView.findViewById(R.id.id_tv_coupon_desc);
            id_tv_coupon_price = (TextView) itemView.findViewById(R.id.id_tv_coupon_price);
            id_tv_appoint_use = (TextView) itemView.findViewById(R.id.id_tv_appoint_use);
            id_view_line_appoint = itemView.findViewById(R.id.id_view_line_appoint);
            id_tv_coupon_original_price = (TextView) itemView.findViewById(R.id.id_tv_coupon_original_price);
        }
    }
}
