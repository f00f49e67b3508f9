/*
 * Shows coupons from HomePageList with their price, an optional minimum-spend line and a label
 * describing what each coupon applies to. Each card has a receive button. A logged-out user is
 * sent to QuickLoginActivity. When the button reads "领\n取", a MechanismCouponsReveiveEvent
 * carrying the coupon id and the button is posted on the default EventBus. For any other button
 * text, AppUtils.initCoupon is called with the coupon's type and id.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MechanismCouponsReveiveEvent;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotVoucherCenterAdapter extends RecyclerView.Adapter<HotVoucherCenterAdapter.MyViewHolder> {

    /**
     * Held as an Activity and passed to VerificationUtils, startActivity and AppUtils.initCoupon.
     */
    private Activity mContext;
    private List<HomePageList> mDatas;

    public HotVoucherCenterAdapter(Activity mContext, List<HomePageList> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_voucher_center,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String price = mDatas.get(position).getPrice();
        String full_price = mDatas.get(position).getFull_price();
        String type = mDatas.get(position).getType();
        String name = mDatas.get(position).getName();
        String price_limit = mDatas.get(position).getPrice_limit();

        // This starts the line visible, and the checks below then settle its final visibility on
        // every path.
        holder.id_tv_full_price_hvc.setVisibility(View.VISIBLE);

        holder.id_tv_price_hvc.setText(price);

        // The minimum-spend line appears only when price_limit is "1" and full_price parses above
        // zero. For example, "100" shows "满100元可用", while "0" or an empty value hides it. A
        // non-numeric full_price makes Float.parseFloat throw NumberFormatException.
        if(price_limit.equals("1")){
            if(!TextUtils.isEmpty(full_price)){
                if(Float.parseFloat(full_price) > 0) {
                    holder.id_tv_full_price_hvc.setVisibility(View.VISIBLE);
                    holder.id_tv_full_price_hvc.setText("满" + full_price + "元可用");
                } else {
                    holder.id_tv_full_price_hvc.setVisibility(View.GONE);
                }
            } else {
                holder.id_tv_full_price_hvc.setVisibility(View.GONE);
            }
        } else {
            holder.id_tv_full_price_hvc.setVisibility(View.GONE);
        }

        // Maps the type code to a scope label. Codes 9 and 28 embed the coupon name, 12 and 21
        // share the same text, and any unlisted code, such as 17, falls back to the generic label.
        // An empty type leaves the label as it is.
        if(!TextUtils.isEmpty(type)){
            if(type.equals("1")){
                holder.id_tv_coupon_name_hvc.setText("通用券");
            } else if(type.equals("2")){
                holder.id_tv_coupon_name_hvc.setText("用于全部线上课程");
            } else if(type.equals("3")){
                holder.id_tv_coupon_name_hvc.setText("用于部分线上课程");
            } else if(type.equals("4")){
                holder.id_tv_coupon_name_hvc.setText("用于全部视频");
            } else if(type.equals("5")){
                holder.id_tv_coupon_name_hvc.setText("用于部分视频");
            } else if(type.equals("6")){
                holder.id_tv_coupon_name_hvc.setText("用于全部活动");
            } else if(type.equals("7")){
                holder.id_tv_coupon_name_hvc.setText("用于部分活动");
            } else if(type.equals("8")){
                holder.id_tv_coupon_name_hvc.setText("用于指定代理");
            } else if(type.equals("9")){
                holder.id_tv_coupon_name_hvc.setText("用于" + name);
            } else if(type.equals("10")){
                holder.id_tv_coupon_name_hvc.setText("用于所有线上活动");
            } else if(type.equals("11")){
                holder.id_tv_coupon_name_hvc.setText("用于所有线下活动");
            } else if(type.equals("12")){
                holder.id_tv_coupon_name_hvc.setText("用于所有商城");
            } else if(type.equals("13")){
                holder.id_tv_coupon_name_hvc.setText("用于所有约见");
            } else if(type.equals("14")){
                holder.id_tv_coupon_name_hvc.setText("用于部分约见");
            } else if(type.equals("15")){
                holder.id_tv_coupon_name_hvc.setText("用于所有作业");
            } else if(type.equals("16")){
                holder.id_tv_coupon_name_hvc.setText("用于部分作业");
            } else if(type.equals("19")){
                holder.id_tv_coupon_name_hvc.setText("用于所有直播");
            } else if(type.equals("20")){
                holder.id_tv_coupon_name_hvc.setText("用于部分直播");
            } else if(type.equals("21")){
                holder.id_tv_coupon_name_hvc.setText("用于所有商城");
            } else if(type.equals("22")){
                holder.id_tv_coupon_name_hvc.setText("用于部分商城");
            } else if(type.equals("28")){
                holder.id_tv_coupon_name_hvc.setText("用于" + name);
            } else if(type.equals("31")){
                holder.id_tv_coupon_name_hvc.setText("用于全部约见");
            } else if(type.equals("32")){
                holder.id_tv_coupon_name_hvc.setText("用于指定约见");
            } else {
                holder.id_tv_coupon_name_hvc.setText("用于相关产品");
            }
        }

        holder.id_btn_receive_hvc.setOnClickListener(view -> {

            // Opens the login screen when VerificationUtils.isNotLoggedIn returns true for this
            // context.
            if(VerificationUtils.isNotLoggedIn(mContext)){
                Intent intent = new Intent(mContext, QuickLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                // The button's current text acts as its state. Only the exact two-character text
                // split by a newline posts the event, and the button itself is included so the
                // event's receiver gets a reference to it.
                if(holder.id_btn_receive_hvc.getText().toString().equals("领\n取")){
                    String id = mDatas.get(position).getId();
                    EventBus.getDefault().post(new MechanismCouponsReveiveEvent(id,holder.id_btn_receive_hvc));
                } else {
                    // The empty string is passed as the third argument to AppUtils.initCoupon,
                    // while the type and id come from this item.
                    AppUtils.initCoupon(type,mContext,"",mDatas.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The receive button is looked up as a TextView, and its text is read back on each tap.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_price_hvc,
                id_tv_coupon_name_hvc,
                id_tv_full_price_hvc,
                id_btn_receive_hvc;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_tv_price_hvc = itemView.findViewById(R.id.id_tv_price_hvc);
            id_tv_coupon_name_hvc = itemView.findViewById(R.id.id_tv_coupon_name_hvc);
            id_tv_full_price_hvc = itemView.findViewById(R.id.id_tv_full_price_hvc);
            id_btn_receive_hvc = itemView.findViewById(R.id.id_btn_receive_hvc);
        }
    }
}
