/*
 * Renders EventStageClass coupons as two lines of text. The rule line is built from the threshold
 * and the discount. The scope line comes from the goods name or, when that is empty, from the type
 * code. No click handling is set, so the items are display-only.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.EventStageClass;

import java.util.List;

public class GiveCouponAdapter extends RecyclerView.Adapter<GiveCouponAdapter.MyViewHolder> {

    private List<EventStageClass> mDatas;
    private Context mContext;

    public GiveCouponAdapter(Context context, List<EventStageClass> datas) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is not attached to parent; RecyclerView adds it when it lays the item
        // out.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_coupon_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String price = mDatas.get(position).getPrice();
        String full_price = mDatas.get(position).getFull_price();
        String type = mDatas.get(position).getType();
        String goods_name = mDatas.get(position).getGoods_name();

        // A threshold gives "满{full_price}-{price}" only when it parses above zero. For example,
        // full_price "100" with price "10" shows "满100-10", while "0", "0.00" or an empty value
        // shows "无门槛10". Both values appear as their raw strings, and a non-numeric full_price
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(full_price)) {
            if (Float.parseFloat(full_price) > 0.00) {
                holder.id_tv_activity_coupon_rule.setText("满" + full_price + "-" + price);
            } else {
                holder.id_tv_activity_coupon_rule.setText("无门槛" + price);
            }
        } else {
            holder.id_tv_activity_coupon_rule.setText("无门槛" + price);
        }

        // A non-empty goods_name wins over the type code; goods_name "X" with any type shows
        // "适用于【X】". Only an empty or null goods_name falls through to the type chain.
        if (TextUtils.isEmpty(goods_name)) {
            // type must be non-null on this path, since equals is called on it. Codes with no
            // branch here, such as "17" or "21", set no text in this bind.
            if (type.equals("1")) {
                holder.id_tv_coupon_name_hvc.setText("通用券");
            } else if (type.equals("2")) {
                holder.id_tv_coupon_name_hvc.setText("用于全部线上课程");
            } else if (type.equals("3")) {
                holder.id_tv_coupon_name_hvc.setText("用于部分线上课程");
            } else if (type.equals("4")) {
                holder.id_tv_coupon_name_hvc.setText("用于全部视频");
            } else if (type.equals("5")) {
                holder.id_tv_coupon_name_hvc.setText("用于部分视频");
            } else if (type.equals("6")) {
                holder.id_tv_coupon_name_hvc.setText("用于全部活动");
            } else if (type.equals("7")) {
                holder.id_tv_coupon_name_hvc.setText("用于部分活动");
            } else if (type.equals("8")) {
                holder.id_tv_coupon_name_hvc.setText("用于指定代理");
            } else if (type.equals("9")) {
                holder.id_tv_coupon_name_hvc.setText("用于" + goods_name);
            } else if (type.equals("10")) {
                holder.id_tv_coupon_name_hvc.setText("用于所有线上活动");
            } else if (type.equals("11")) {
                holder.id_tv_coupon_name_hvc.setText("用于所有线下活动");
            } else if (type.equals("12")) {
                holder.id_tv_coupon_name_hvc.setText("用于所有商城");
            } else if (type.equals("13")) {
                holder.id_tv_coupon_name_hvc.setText("用于所有约见");
            } else if (type.equals("14")) {
                holder.id_tv_coupon_name_hvc.setText("用于部分约见");
            } else if (type.equals("15")) {
                holder.id_tv_coupon_name_hvc.setText("用于所有作业");
            } else if (type.equals("16")) {
                holder.id_tv_coupon_name_hvc.setText("用于部分作业");
            } else if (type.equals("19")) {
                holder.id_tv_coupon_name_hvc.setText("用于所有直播");
            } else if (type.equals("20")) {
                holder.id_tv_coupon_name_hvc.setText("用于部分直播");
            } else if (type.equals("28")) {
                holder.id_tv_coupon_name_hvc.setText("用于" + goods_name);
            } else if (type.equals("31")) {
                holder.id_tv_coupon_name_hvc.setText("用于全部约见");
            } else if (type.equals("32")) {
                holder.id_tv_coupon_name_hvc.setText("用于指定约见");
            }
        } else {
            holder.id_tv_coupon_name_hvc.setText("适用于【" + goods_name + "】");
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; a null list would throw here.
        return mDatas.size();
    }

    /**
     * Package-private, unlike the other adapters' holders; it holds only the two text views
     * written in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_activity_coupon_rule;
        private TextView id_tv_coupon_name_hvc;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_activity_coupon_rule = itemView.findViewById(R.id.id_tv_activity_coupon_rule);
            // The scope label set in onBindViewHolder is written into the view found by
            // id_tv_activity_coupon_title.
            id_tv_coupon_name_hvc = itemView.findViewById(R.id.id_tv_activity_coupon_title);
        }
    }
}
