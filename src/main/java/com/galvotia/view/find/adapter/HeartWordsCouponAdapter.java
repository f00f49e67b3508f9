/*
 * Turns a list of OwnCoupon items into coupon rows showing the price, an optional minimum-spend
 * line, a validity line and a label picked from the type code, plus one action button. The
 * button's text acts as its state: onBindViewHolder sets "领取" or "去使用", and the click listener
 * reads that text back to choose the action. "领取" is passed to the hosting
 * DailyHeartLanguageStyleTwoActivity together with the button and the item. Other text, except
 * "加载中", goes to AppUtils.initCoupon. The list is kept as passed, not copied, so the caller
 * changes it and then notifies the adapter.
 */
package com.galvotia.view.find.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;

import java.util.List;

public class HeartWordsCouponAdapter extends RecyclerView.Adapter<HeartWordsCouponAdapter.MyViewHolder> {

    /**
     * Same list object the caller passed in; getItemCount and every bind read it directly, so
     * removing or adding items without a notify call leaves positions out of step.
     */
    private List<OwnCoupon> mDatas;
    private LayoutInflater mInflater;
    /**
     * Kept as an Activity rather than a Context so the click listener can test for
     * DailyHeartLanguageStyleTwoActivity and cast to it.
     */
    private Activity mContext;

    public HeartWordsCouponAdapter(Activity context, List<OwnCoupon> beans) {
        this.mDatas = beans;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载视图布局
        View view = mInflater.inflate(R.layout.item_heart_words_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 数据绑定
        String price = mDatas.get(position).getPrice();
        String full_price = mDatas.get(position).getFull_price();
        String type = mDatas.get(position).getType();
        String goods_id = mDatas.get(position).getGoods_id();
        String start_time = mDatas.get(position).getStart_time();
        String end_time = mDatas.get(position).getEnd_time();
        int coupon_status = mDatas.get(position).getCoupon_status();
        String lanmu_bag_alias = mDatas.get(position).getLanmu_bag_alias();
        String vip_alias = mDatas.get(position).getVip_alias();
        String valid_period = mDatas.get(position).getValid_period();
        String valid_period_type = mDatas.get(position).getValid_period_type();

        holder.id_tv_full_price_hwc.setVisibility(View.VISIBLE);
        holder.id_tv_price_hwc.setText("￥" + price);

        // 0未领取 1已领取
        if (coupon_status == 0) {
            holder.id_tv_receive_hwc.setText("领取");
            holder.id_tv_receive_hwc.setBackgroundResource(R.drawable.hvc_bg_unchecked_shape);
            holder.id_tv_receive_hwc.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.id_tv_receive_hwc.setText("去使用");
            holder.id_tv_receive_hwc.setBackgroundResource(R.drawable.hvc_bg_selected_shape);
            holder.id_tv_receive_hwc.setTextColor(mContext.getResources().getColor(R.color.red_EF4F4F));
        }

        // Example: "100" shows "满100元可用", while "0" or "0.00" hides the line; a non-numeric string
        // makes parseFloat throw NumberFormatException, so the server value must be numeric or
        // empty.
        if (!TextUtils.isEmpty(full_price)) {
            if (Float.parseFloat(full_price) > 0) {
                holder.id_tv_full_price_hwc.setVisibility(View.VISIBLE);
                holder.id_tv_full_price_hwc.setText("满" + full_price + "元可用");
            } else {
                holder.id_tv_full_price_hwc.setVisibility(View.GONE);
            }
        } else {
            holder.id_tv_full_price_hwc.setVisibility(View.GONE);
        }

        // 1.固定时间 2.自领取之日起某天内有效
        if (valid_period_type.equals("1")) { // 固定时间
            // 时间
            holder.id_tv_time_hwc.setText(start_time + "-" + end_time);
        } else { // 自领取之日起某天内有效
            // 时间
            holder.id_tv_time_hwc.setText("自领取之日起" + valid_period + "日内有效");
        }

        holder.id_tv_price_hwc.setText("￥" + price);
        // Codes 9 and 28 build the label from the alias fields; codes with no case leave the label
        // untouched, so a recycled row keeps whatever label it showed before.
        switch (type) {
            case "1":
                // 通用券
                holder.id_tv_coupon_name_hwc.setText("通用券");
                break;
            case "2":
                // 用于全部线上课程
                holder.id_tv_coupon_name_hwc.setText("用于全部线上课程");
                break;
            case "3":
                // 用于部分线上课程
                holder.id_tv_coupon_name_hwc.setText("用于部分线上课程");
                break;
            case "4":
                // 用于全部视频
                holder.id_tv_coupon_name_hwc.setText("用于全部视频");
                break;
            case "5":
                // 用于部分视频
                holder.id_tv_coupon_name_hwc.setText("用于部分视频");
                break;
            case "6":
                // 用于全部活动
                holder.id_tv_coupon_name_hwc.setText("用于全部活动");
                break;
            case "7":
                // 用于部分活动
                holder.id_tv_coupon_name_hwc.setText("用于部分活动");
                break;
            case "8":
                // 用于指定代理
                holder.id_tv_coupon_name_hwc.setText("用于指定代理");
                break;
            case "9":
                // 用于栏目包
                holder.id_tv_coupon_name_hwc.setText("用于" + lanmu_bag_alias);
                break;
            case "10":
                // 用于所有线上活动
                holder.id_tv_coupon_name_hwc.setText("用于所有线上活动");
                break;
            case "11":
                // 用于所有线下活动
                holder.id_tv_coupon_name_hwc.setText("用于所有线下活动");
                break;
            case "12":
                // 用于所有商城
                holder.id_tv_coupon_name_hwc.setText("用于所有商城");
                break;
            case "13":
                // 用于所有约见
                holder.id_tv_coupon_name_hwc.setText("用于所有约见");
                break;
            case "14":
                // 用于部分约见
                holder.id_tv_coupon_name_hwc.setText("用于部分约见");
                break;
            case "15":
                // 用于所有作业
                holder.id_tv_coupon_name_hwc.setText("用于所有作业");
                break;
            case "16":
                // 用于部分作业
                holder.id_tv_coupon_name_hwc.setText("用于部分作业");
                break;
            case "19":
                // 用于所有直播
                holder.id_tv_coupon_name_hwc.setText("用于所有直播");
                break;
            case "20":
                // 用于部分直播
                holder.id_tv_coupon_name_hwc.setText("用于部分直播");
                break;
            case "21":
                // 用于所有商城
                holder.id_tv_coupon_name_hwc.setText("用于所有商城");
                break;
            case "22":
                // 用于部分商城
                holder.id_tv_coupon_name_hwc.setText("用于部分商城");
                break;
            case "28":
                // 用于会员
                holder.id_tv_coupon_name_hwc.setText("用于" + vip_alias);
                break;
            case "31":
                //用于全部约见
                holder.id_tv_coupon_name_hwc.setText("用于全部约见");
                break;
            case "32":
                //用于指定约见
                holder.id_tv_coupon_name_hwc.setText("用于指定约见");
                break;

        }

        // The listener is replaced on every bind and captures this bind's position, type and
        // goods_id, but reads the button text at tap time, so a text change made after binding
        // takes effect.
        holder.id_tv_receive_hwc.setOnClickListener(v -> {
            String text = holder.id_tv_receive_hwc.getText().toString();

            if (text.equals("加载中")) {
                return;
            }

            // When the host is not DailyHeartLanguageStyleTwoActivity, tapping "领取" does nothing;
            // the host receives the button itself so it can change its text.
            if (text.equals("领取")) {
                //领取优惠券
                String coupon_id = mDatas.get(position).getId();
                //领取优惠券
                if (mContext instanceof DailyHeartLanguageStyleTwoActivity){
                    ((DailyHeartLanguageStyleTwoActivity) mContext).initCouponsReceive(coupon_id, holder.id_tv_receive_hwc, mDatas.get(position));
                }
            } else { // 去使用
                // 去使用
                AppUtils.initCoupon(type, mContext, goods_id, mDatas.get(position).getId());
            }

        });

    }

    /**
     * Size of the shared list, read live on each call.
     */
    @Override
    public int getItemCount() {
        // 返回数据集合大小
        return mDatas.size();
    }

    /**
     * Holds the five TextViews found once per inflated row so binds skip findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView id_tv_coupon_name_hwc, id_tv_time_hwc, id_tv_price_hwc, id_tv_full_price_hwc, id_tv_receive_hwc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            id_tv_coupon_name_hwc = itemView.findViewById(R.id.id_tv_coupon_name_hwc);
            id_tv_time_hwc = itemView.findViewById(R.id.id_tv_time_hwc);
            id_tv_price_hwc = itemView.findViewById(R.id.id_tv_price_hwc);
            id_tv_full_price_hwc = itemView.findViewById(R.id.id_tv_full_price_hwc);
            id_tv_receive_hwc = itemView.findViewById(R.id.id_tv_receive_hwc);


        }
    }

}
