/*
 * Binds a list of LiveGrantCoupon records to coupon rows in a RecyclerView. onCreateViewHolder
 * inflates item_live_grant_coupon, and MyViewHolder looks up the row's views once.
 * onBindViewHolder hands each row to setupView, which reads the coupon's fields and sets colors,
 * visibility and text from them. The list passed to the constructor is held by reference, so the
 * caller's later changes show only after a notify call. A listener set through
 * setOnItemClickListener is attached to the grant button only when a row is bound.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.LiveGrantCoupon;

import java.util.List;

public class LiveGrantCouponAdapter extends RecyclerView.Adapter<LiveGrantCouponAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<LiveGrantCoupon> mData;
    private Context mContext;
    /**
     * Read during setupView, so rows bound before it is set get no click handler until they are
     * bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Callback for the grant button; it receives the row's item view, the coupon bound to that row
     * and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, LiveGrantCoupon data, int position);
    }

    /**
     * The context must be an Activity, because the inflater is obtained through a cast and any
     * other Context type fails here with ClassCastException; the same context is kept for color
     * lookups.
     */
    public LiveGrantCouponAdapter(Context context, List<LiveGrantCoupon> data){
        inflater = ((Activity)context).getLayoutInflater();
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_live_grant_coupon, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setupView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the held list, so the list must not be null.
        return mData.size();
    }

    /**
     * Caches the seven child views of one coupon row so setupView does not search the layout on
     * every bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_price_lgc;
        private TextView id_tv_full_price_lgc;
        private TextView id_tv_product_name_lgc;
        private TextView id_tv_grant_coupon_lgc;
        private TextView id_tv_time_lgc;
        private ImageView id_iv_coupon_type_lgc;
        private TextView id_tv_issue_lgc;

        MyViewHolder(View itemView) {
            super(itemView);
            id_tv_price_lgc = itemView.findViewById(R.id.id_tv_price_lgc);
            id_tv_full_price_lgc = itemView.findViewById(R.id.id_tv_full_price_lgc);
            id_tv_product_name_lgc = itemView.findViewById(R.id.id_tv_product_name_lgc);
            id_tv_grant_coupon_lgc = itemView.findViewById(R.id.id_tv_grant_coupon_lgc);
            id_tv_time_lgc = itemView.findViewById(R.id.id_tv_time_lgc);
            id_iv_coupon_type_lgc = itemView.findViewById(R.id.id_iv_coupon_type_lgc);
            id_tv_issue_lgc = itemView.findViewById(R.id.id_tv_issue_lgc);
        }
    }

    /**
     * Fills one row from one coupon: sort picks the colors and badge, type picks the scope label,
     * valid_period_type picks the date line, full_price picks the threshold label and price fills
     * the amount.
     */
    private void setupView(MyViewHolder holder, int position) {

        LiveGrantCoupon grantCoupon = mData.get(position);

        String start_time = grantCoupon.getStart_time();
        String end_time = grantCoupon.getEnd_time();
        String price = grantCoupon.getPrice();
        String full_price = grantCoupon.getFull_price();
        String product_name = grantCoupon.getProduct_name();
        String type = grantCoupon.getType();
        int sort = grantCoupon.getSort();
        String valid_period_type = grantCoupon.getValid_period_type();
        String valid_period = grantCoupon.getValid_period();

        // Sort 1 uses the active colors, hides the badge and shows the grant button; sorts 2 and 3
        // grey out the price and name, show a badge with a different icon for each, and hide the
        // grant button, so only sort-1 rows can be tapped to grant.
        if (sort == 1) {
            holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.red_EF4F4F));
            holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.color_333333));

            holder.id_iv_coupon_type_lgc.setVisibility(View.GONE);
            holder.id_tv_grant_coupon_lgc.setVisibility(View.VISIBLE);
        }else if (sort == 2) {
            holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));

            holder.id_iv_coupon_type_lgc.setVisibility(View.VISIBLE);
            holder.id_iv_coupon_type_lgc.setImageResource(R.mipmap.live_no_coupon_icon);
            holder.id_tv_grant_coupon_lgc.setVisibility(View.GONE);
        }else if (sort == 3) {
            holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));

            holder.id_iv_coupon_type_lgc.setVisibility(View.VISIBLE);
            holder.id_iv_coupon_type_lgc.setImageResource(R.mipmap.live_coupon_be_overdue_icon);
            holder.id_tv_grant_coupon_lgc.setVisibility(View.GONE);
        }

        // A switch on a String throws NullPointerException for null, so type must be non-null.
        // Type 1 shows the issue view; every other listed type hides it and sets a fixed scope
        // label. Types 3, 9 and 28 instead join a prefix with product_name, e.g. product_name Math
        // gives 用于Math.
        switch (type) {
            case "1":
                holder.id_tv_issue_lgc.setVisibility(View.VISIBLE);
                holder.id_tv_product_name_lgc.setText("通用券");
                break;
            case "2":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部线上课程");
                break;
            case "3":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于" + product_name);
                break;
            case "4":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部视频");
                break;
            case "5":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分视频");
                break;
            case "6":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部活动");
                break;
            case "7":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分活动");
                break;
            case "8":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于指定代理");
                break;
            case "9":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于" + product_name);
                break;
            case "10":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有线上活动");
                break;
            case "11":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有线下活动");
                break;
            case "12":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有商城");
                break;
            case "13":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有约见");
                break;
            case "14":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分约见");
                break;
            case "15":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有作业");
                break;
            case "16":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分作业");
                break;
            case "19":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有直播");
                break;
            case "20":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分直播");
                break;
            case "21":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有商城");
                break;
            case "22":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分商城");
                break;
            case "28":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于" + product_name);
                break;
            case "31":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部约见");
                break;
            case "32":
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于指定约见");
                break;
        }

        // valid_period_type must be non-null. A value of 1 joins start_time and end_time with a
        // hyphen. Any other value builds a relative label from valid_period, e.g. 7 gives
        // 自领取之日起7日内有效.
        if (valid_period_type.equals("1")) {
            holder.id_tv_time_lgc.setText(start_time + "-" + end_time);
        }else {
            holder.id_tv_time_lgc.setText("自领取之日起" + valid_period + "日内有效");
        }

        // A null or empty full_price, or one that parses to zero or less, gives 无门槛; e.g. 100
        // gives 满100元可用. A non-empty value must parse as a double, or parseDouble throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(full_price)) {
            if (Double.parseDouble(full_price) > 0) {
                holder.id_tv_full_price_lgc.setText("满" + full_price + "元可用");
            }else {
                holder.id_tv_full_price_lgc.setText("无门槛");
            }
        }else {
            holder.id_tv_full_price_lgc.setText("无门槛");
        }
        // Price is shown exactly as stored after the currency sign, e.g. 20 becomes ￥20, with no
        // formatting or rounding.
        holder.id_tv_price_lgc.setText("￥" + price);

        // The lambda captures the position and coupon from bind time, and the NO_POSITION check
        // tests that captured value, so a row that moves without being rebound still reports its
        // old position.
        if (mOnItemClickListener != null) {
            holder.id_tv_grant_coupon_lgc.setOnClickListener(view -> {
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.itemView, grantCoupon, position);
                }
            });
        }
    }
}
