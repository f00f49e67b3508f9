/*
 * Lists products that a coupon can be applied to, showing each product's cover, title,
 * struck-through original price, and price after subtracting the coupon amount given to the
 * constructor. The use button opens PersonalHomeActivity with the product id under "uid". It adds
 * FLAG_ACTIVITY_NEW_TASK so the start also works from a non-Activity context.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.personal.bean.LiveProducts;

import java.text.DecimalFormat;
import java.util.List;

public class ColumnCouponListAdapter extends RecyclerView.Adapter<ColumnCouponListAdapter.MyViewHolder> {

    private Context mContext;
    private List<LiveProducts> mDatas;
    /**
     * Coupon amount as decimal text, applied to every row; when null or empty, the discounted
     * price text is not set.
     */
    private String couponPrice;

    public ColumnCouponListAdapter(Context context, List<LiveProducts> data, String couponPrice) {
        this.mContext = context;
        this.mDatas = data;
        this.couponPrice = couponPrice;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_coupon_list_column, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final String price = mDatas.get(position).getPrice();
        Glide.with(mContext)
                .load(mDatas.get(position).getCover())
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_coupon_column);

        // setFlags replaces the paint's existing flags rather than adding strike-through to them.
        holder.id_tv_original_price_column.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is hidden only for empty text or the exact string "0.00"; "0" or
        // "0.0" is still shown.
        if(!TextUtils.isEmpty(price) && !price.equals("0.00")) {
            holder.id_tv_original_price_column.setVisibility(View.VISIBLE);
            holder.id_tv_original_price_column.setText("原价:￥" + mDatas.get(position).getPrice());
        }else{
            holder.id_tv_original_price_column.setVisibility(View.GONE);
        }
        // Both values must parse as floats, or Float.parseFloat throws; without both, the
        // discounted price view keeps whatever text it had.
        if(!TextUtils.isEmpty(couponPrice) && !TextUtils.isEmpty(price)){
            // The ".00" pattern prints two decimals but no leading zero: 12.5 minus 3 gives
            // "9.50", while 10 minus 9.5 gives ".50".
            DecimalFormat df = new DecimalFormat(".00");
            float couponPriceF = Float.parseFloat(couponPrice);
            float priceF = Float.parseFloat(price);
            // A coupon worth at least the price makes the item free, so the shown result never
            // goes negative: a coupon of 20 on a price of 15 shows "￥ 0.00".
            if(couponPriceF >= priceF){
                holder.id_tv_column_coupon_price.setText("￥ 0.00");
            }else{
                float f = priceF-couponPriceF;
                holder.id_tv_column_coupon_price.setText("￥ "+df.format(f));
            }

        }
        holder.id_tv_column_title.setText(mDatas.get(position).getTitle());
        //使用按钮的点击事件
        holder.id_tv_column_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("uid",mDatas.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_coupon_column;
        private TextView id_tv_original_price_column, id_tv_column_coupon_price, id_tv_column_title, id_tv_column_use;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_coupon_column = (RoundImageView) itemView.findViewById(R.id.id_riv_coupon_column);
            id_tv_original_price_column = (TextView) itemView.findViewById(R.id.id_tv_original_price_column);
            id_tv_column_title = (TextView) itemView.findViewById(R.id.id_tv_column_title);
            id_tv_column_coupon_price = (TextView) itemView.findViewById(R.id.id_tv_column_coupon_price);
            id_tv_column_use = (TextView) itemView.findViewById(R.id.id_tv_column_use);

        }
    }
}
