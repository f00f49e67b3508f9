/*
 * Binds coupon entries into rows. Each row shows the amount, a use condition, a scope title taken
 * from the coupon type, and a vertical action button whose text and enabled state come from expiry
 * and status. A tap goes to quick login when isNotLoggedIn is true. Otherwise, with buy set to
 * "1", an unclaimed coupon is claimed through the hosting MechanismSVIPActivity and a claimed one
 * is used through AppUtils.initCoupon; any other buy value asks that activity for its pay popup.
 * The host is checked by type, so under any other activity claiming and the popup do nothing.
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
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.bean.VipFreeList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.List;

public class SuperGiftCouponAdapter extends RecyclerView.Adapter<SuperGiftCouponAdapter.MyViewHolder> {
    private List<VipFreeList> mDatas;
    private Activity mContext;
    /**
     * Compared against "1" on every tap, so it must not be null.
     */
    private String buy;

    public SuperGiftCouponAdapter(Activity context, List<VipFreeList> datas, String buy) {
        this.mContext = context;
        this.mDatas = datas;
        this.buy = buy;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_coupon_price, id_tv_coupon_condition, id_tv_coupon_title,
                id_tv_immediate_receive;

        public MyViewHolder(View itemView) {
            // 此处为条目项对象
            super(itemView);
            id_tv_coupon_price = (TextView) itemView.findViewById(R.id.id_tv_coupon_price);
            id_tv_coupon_condition = (TextView) itemView.findViewById(R.id.id_tv_coupon_condition);
            id_tv_coupon_title = (TextView) itemView.findViewById(R.id.id_tv_coupon_title);
            id_tv_immediate_receive = (TextView) itemView.findViewById(R.id.id_tv_immediate_receive);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row layout's params apply inside the
        // list.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_super_gift_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 给内部子控件赋值
        String type = mDatas.get(position).getType();
        // The values are read at bind time and captured by the click listener below, so a tap acts
        // on the data as it was when the row was bound.
        String price = mDatas.get(position).getPrice();
        String full_price = mDatas.get(position).getFull_price();
        String status = mDatas.get(position).getStatus();
        String id = mDatas.get(position).getId();
        String foreign_id = mDatas.get(position).getForeign_id();
        String goods_name = mDatas.get(position).getGoods_name();
        String is_expire = mDatas.get(position).getIs_expire();

        // An empty full_price clears the condition text. A non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(full_price)) {
            // 满减券
            if (Double.parseDouble(full_price) > 0) {
                // For full_price "100" the condition reads "满100元可用"; "0" or a negative value
                // reads "无门槛".
                holder.id_tv_coupon_condition.setText("满" + full_price + "元可用");
            } else {
                holder.id_tv_coupon_condition.setText("无门槛");
            }
        } else {
            holder.id_tv_coupon_condition.setText("");
        }
        // The price is shown as the raw string.
        holder.id_tv_coupon_price.setText(price);

        // type must not be null. Types 9 and 28 use the coupon's goods_name, and a type not listed
        // here sets no title, so a recycled row keeps the title of its previous coupon.
        if (type.equals("1")) {
            // 通用券
            holder.id_tv_coupon_title.setText("通用券");
        } else if (type.equals("2")) {
            // 全部线上课程
            holder.id_tv_coupon_title.setText("用于全部线上课程");
        } else if (type.equals("3")) {
            // 指定线上课程
            holder.id_tv_coupon_title.setText("用于部分线上课程");
        } else if (type.equals("6")) {
            // 全部线下活动
            holder.id_tv_coupon_title.setText("用于全部线下活动");
        } else if (type.equals("7")) {
            // 指定线下活动
            holder.id_tv_coupon_title.setText("用于部分线下活动");
        } else if (type.equals("8")) {
            // 指定代理
            holder.id_tv_coupon_title.setText("用于指定代理");
        } else if (type.equals("9")) {
            holder.id_tv_coupon_title.setText("用于" + goods_name);
        } else if (type.equals("13")) {
            // 全部线下约见
            holder.id_tv_coupon_title.setText("用于全部线下约见");
        } else if (type.equals("14")) {
            // 指定线下约见
            holder.id_tv_coupon_title.setText("用于部分线下约见");
        } else if (type.equals("15")) {
            // 全部作业
            holder.id_tv_coupon_title.setText("用于全部作业");
        } else if (type.equals("16")) {
            // 指定作业
            holder.id_tv_coupon_title.setText("用于部分作业");
        } else if (type.equals("19")) {
            // 全部直播
            holder.id_tv_coupon_title.setText("用于全部直播");
        } else if (type.equals("20")) {
            // 指定直播
            holder.id_tv_coupon_title.setText("用于部分直播");
        } else if (type.equals("21")) {
            // 全部商品
            holder.id_tv_coupon_title.setText("用于全部商品");
        } else if (type.equals("22")) {
            // 指定商品
            holder.id_tv_coupon_title.setText("用于部分商品");
        } else if (type.equals("28")) {
            holder.id_tv_coupon_title.setText("用于" + goods_name);
        } else if (type.equals("31")) {
            // 全部约见
            holder.id_tv_coupon_title.setText("用于全部约见");
        } else if (type.equals("32")) {
            // 指定约见
            holder.id_tv_coupon_title.setText("用于指定约见");
        }

        // A null is_expire throws. An expired coupon disables the button; otherwise it is
        // enabled again before the status is checked.
        if (is_expire.equals("1")) {
            // Each character sits on its own line, which makes the button text vertical.
            holder.id_tv_immediate_receive.setText("已\n过\n期");
            holder.id_tv_immediate_receive.setEnabled(false);
        } else {
            holder.id_tv_immediate_receive.setEnabled(true);
            // An empty status, or any value other than 0, 1 or 2, leaves the earlier text in
            // place. Status 2 disables the button again right after it was enabled.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("0")) {
                    //立即领取
                    holder.id_tv_immediate_receive.setText("立\n即\n领\n取");
                } else if (status.equals("1")) {
                    //去使用
                    holder.id_tv_immediate_receive.setText("去\n使\n用");
                } else if (status.equals("2")) {
                    //已使用
                    holder.id_tv_immediate_receive.setText("已\n使\n用");
                    holder.id_tv_immediate_receive.setEnabled(false);
                }
            }
        }

        // Disabled buttons deliver no clicks, so expired and used coupons never reach this
        // listener.
        holder.id_tv_immediate_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If isNotLoggedIn is true the user goes to quick login and no coupon action runs.
                if (VerificationUtils.isNotLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                    return;
                }

                // With buy "1", status 0 claims the coupon by its id, status 1 opens where the
                // coupon applies using its type and foreign_id, and any other status does nothing.
                if (buy.equals("1")) {
                    if (status.equals("0")) {
                        //立即领取
                        if (mContext instanceof MechanismSVIPActivity) {
                            ((MechanismSVIPActivity) mContext).initCouponsReveive(id);
                        }
                    } else if (status.equals("1")) {
                        //去使用
                        AppUtils.initCoupon(type, mContext, foreign_id, id);
                    }
                } else {
                    // Any buy value other than "1" shows the host's pay popup, whatever the
                    // coupon's status.
                    if (mContext instanceof MechanismSVIPActivity) {
                        ((MechanismSVIPActivity) mContext).initWarmPayPop();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list given to the constructor, which must not be null.
        return mDatas.size();
    }

}
