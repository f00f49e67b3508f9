/*
 * Binds coupon rows into a recycler list, either the user's own coupons or coupons offered for
 * receiving. The adapter only creates holders, and it gives each one the activity and a mode
 * number. Each holder looks up its views in onInitializeView. setData then fills those views from
 * one OwnCoupon: a scope label from the type code, the validity span, the amount and its spending
 * threshold, and then colours, corner badge and buttons chosen by the mode. The row buttons open
 * use, transfer, share or receive-detail screens for the coupon bound last.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.CouponReceiveDialog;
import com.galvotia.util.view.CouponTransferDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.personal.CouponReceiveDetailActivity;

public class OwnCouponListAdapter extends RecyclerAdapter<OwnCoupon> {

    private final int mType;//标记从哪个界面跳转
    private final Activity mContext;

    /**
     * The activity is used to start screens and dialogs from rows. Modes 1 to 4 each have a
     * styling branch in setData, and any other value skips all of them.
     */
    public OwnCouponListAdapter(Activity context, int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    public BaseViewHolder<OwnCoupon> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and the item_own_coupon_list
        // layout.
        return new OwnCouponHolder(parent, mContext, mType);
    }

    public static class OwnCouponHolder extends BaseViewHolder<OwnCoupon> {

        Activity mContext;

        /**
         * These views are found in onInitializeView and read by setData and its click listeners.
         */
        ImageView id_iv_coupon_subscript, id_iv_dot_line;

        RelativeLayout id_rl_coupon_backGroup;

        TextView id_tv_coupon_yuan_own,                  //符号
                id_tv_coupon_price_own,                 //优惠券价格
                id_tv_coupon_condition_own,           //优惠券使用条件
                id_tv_coupon_name_oc,                   //优惠券名字
                id_tv_coupon_data_own,                 //优惠券有效期
                id_tv_coupon_use_own,                   //立即使用
                id_tv_coupon_transfer_own,             //赠送好友
                id_tv_surplus_number,              //优惠券可剩余数量

        id_tv_coupon_share_own;              //分享好友

        View id_view_coupon_line;
        /**
         * This copy of the adapter's mode never changes. It picks the styling branch in setData
         * and what the use button does.
         */
        int mType;

        OwnCouponHolder(ViewGroup parent, Activity context, int type) {
            super(parent, R.layout.item_own_coupon_list);
            mContext = context;
            mType = type;
        }

        @Override
        public void setData(OwnCoupon ownCoupon) {
            super.setData(ownCoupon);

            String type = ownCoupon.getType(); //优惠券类型
            String startTime = ownCoupon.getStart_time();//优惠券有效期开始时间
            String endTime = ownCoupon.getExpired_at();//优惠券有效期结束时间

            String price = ownCoupon.getPrice();
            String full_price = ownCoupon.getFull_price();

            String mC_id = ownCoupon.getCoupon_id();        //优惠券id
            String status = ownCoupon.getStatus();            //优惠券状态
            String price_limit = ownCoupon.getPrice_limit();
            String vip_alias = ownCoupon.getVip_alias();
            String mechanism_vip_alias = ownCoupon.getMechanism_vip_alias();

            // The type code is mapped to a scope label. Codes 9 and 28 append the matching vip
            // alias field. Any unlisted code falls to the default label, which the use-button
            // listener tests for. type must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (type) {
                case "1":
                    id_tv_coupon_name_oc.setText("通用券");
                    break;
                case "2":
                    id_tv_coupon_name_oc.setText("用于全部线上课程");
                    break;
                case "3":
                    id_tv_coupon_name_oc.setText("用于部分线上课程");
                    break;
                case "6":
                    id_tv_coupon_name_oc.setText("用于全部线下活动");
                    break;
                case "7":
                    id_tv_coupon_name_oc.setText("用于部分线下活动");
                    break;
                case "8":
                    id_tv_coupon_name_oc.setText("用于指定代理");
                    break;
                case "9":
                    id_tv_coupon_name_oc.setText("用于" + vip_alias);
                    break;
                case "15":
                    id_tv_coupon_name_oc.setText("用于全部作业");
                    break;
                case "16":
                    id_tv_coupon_name_oc.setText("用于部分作业");
                    break;
                case "19":
                    id_tv_coupon_name_oc.setText("用于全部直播");
                    break;
                case "20":
                    id_tv_coupon_name_oc.setText("用于部分直播");
                    break;
                case "21":
                    id_tv_coupon_name_oc.setText("用于全部商城");
                    break;
                case "22":
                    id_tv_coupon_name_oc.setText("用于部分商城");
                    break;
                case "28":
                    id_tv_coupon_name_oc.setText("用于" + mechanism_vip_alias);
                    break;
                case "31":
                    id_tv_coupon_name_oc.setText("用于全部线下约见");
                    break;
                case "32":
                    id_tv_coupon_name_oc.setText("用于部分线下约见");
                    break;
                default:
                    id_tv_coupon_name_oc.setText("用于新产品");
                    break;
            }

            //优惠券有效期
            if (!TextUtils.isEmpty(endTime)) {
                // When there is an end time, the start and end are joined by a hyphen, so "A" and
                // "B" give "A-B". A null or empty end time shows the permanent-validity text
                // instead.
                id_tv_coupon_data_own.setText(startTime + "-" + endTime);
            } else {
                id_tv_coupon_data_own.setText("有效期：永久有效");
            }

            //优惠券金额
            id_tv_coupon_price_own.setText(price);
            //优惠券使用条件
            if (price_limit.equals("1")) {
                // The threshold is parsed only when price_limit is "1". full_price "100" parses to
                // 100.0, so the label reads 满100元可用, while "0" hides the label. In this branch
                // full_price must be numeric, or parseDouble throws NumberFormatException.
                if (Double.parseDouble(full_price) > 0) {
                    id_tv_coupon_condition_own.setVisibility(View.VISIBLE);
                    id_tv_coupon_condition_own.setText("满" + full_price + "元可用");
                } else {
                    id_tv_coupon_condition_own.setVisibility(View.GONE);
                }
            } else {
                id_tv_coupon_condition_own.setText("无门槛");
            }

            //设置优惠券角标和右边按钮
            if (mType == 1) {
                String donate_status = ownCoupon.getDonate_status();//优惠券可否转让状态：1可转赠

                //优惠券可使用
                id_iv_coupon_subscript.setVisibility(View.GONE);

                id_tv_coupon_use_own.setVisibility(View.VISIBLE);
                // The transfer button is shown here, and the donate_status check below then hides
                // it unless the value is "1". donate_status is read only in this mode and must be
                // non-null, because equals is called on it.
                id_tv_coupon_transfer_own.setVisibility(View.VISIBLE);
                id_tv_coupon_yuan_own.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                id_tv_coupon_price_own.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                id_tv_coupon_condition_own.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                id_iv_dot_line.setImageResource(R.mipmap.dot_line_red);

                //是否可转让
                if (donate_status.equals("1")) {
                    id_tv_coupon_transfer_own.setVisibility(View.VISIBLE);
                } else {
                    id_tv_coupon_transfer_own.setVisibility(View.GONE);
                }
            } else if (mType == 2) {
                //已使用/已转让不可以使用
                id_iv_coupon_subscript.setVisibility(View.VISIBLE);

                id_tv_coupon_use_own.setVisibility(View.GONE);
                id_tv_coupon_transfer_own.setVisibility(View.GONE);
                id_tv_coupon_yuan_own.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_coupon_price_own.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_coupon_condition_own.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_iv_dot_line.setImageResource(R.mipmap.dot_line_gray);

                // Only statuses 2 and 3 set a badge image, one for used and one for transferred.
                if (status.equals("2")) {//2已使用 3已转让
                    id_iv_coupon_subscript.setImageResource(R.mipmap.coupon_used_icon);//已使用
                } else if (status.equals("3")) {
                    id_iv_coupon_subscript.setImageResource(R.mipmap.coupon_transferred_icon);//已转让
                }
            } else if (mType == 3) {
                //已失效
                id_iv_coupon_subscript.setVisibility(View.VISIBLE);
                // Mode 3 has no status check, so every row in this mode gets the expired badge and
                // gray styling.
                id_iv_coupon_subscript.setImageResource(R.mipmap.coupon_expired_icon);//已失效

                id_tv_coupon_use_own.setVisibility(View.GONE);
                id_tv_coupon_transfer_own.setVisibility(View.GONE);
                id_tv_coupon_yuan_own.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_coupon_price_own.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_coupon_condition_own.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_iv_dot_line.setImageResource(R.mipmap.dot_line_gray);
            } else if (mType == 4) {
                //领取优惠券中心
                id_tv_coupon_use_own.setVisibility(View.VISIBLE);
                //领取状态 1：可领取 2：已领取 3：已领完
                int couponStatus = ownCoupon.getCoupon_status();
                // Only this mode relabels the use button, here as a receive-details link. In the
                // other modes the button keeps the text from the layout.
                id_tv_coupon_use_own.setText("领取详情");

                //剩余数量
                String remain_num = ownCoupon.getRemain_num();
                // A remaining count of "0" or "1" hides the count and divider and uses the
                // single-card background. Any other string, such as "5", shows 剩余5张 with the
                // stacked-card background.
                if (remain_num.equals("1") || remain_num.equals("0")) {
                    id_tv_surplus_number.setVisibility(View.GONE);
                    id_view_coupon_line.setVisibility(View.GONE);

                    //隐藏底部数量时背景设置为只有一张券的背景图
                    id_rl_coupon_backGroup.setBackgroundResource(R.mipmap.coupon_own_bottom);
                } else {
                    id_tv_surplus_number.setVisibility(View.VISIBLE);
                    id_tv_surplus_number.setText("剩余" + remain_num + "张");
                    id_view_coupon_line.setVisibility(View.VISIBLE);

                    //有多张券的背景图
                    id_rl_coupon_backGroup.setBackgroundResource(R.mipmap.coupon_multiple_bottom);
                }

                // couponStatus 1 shows the share button and hides the badge. Statuses 2 and 3 hide
                // the share button and show the received or expired badge.
                if (couponStatus == 1) {//可领取
                    id_tv_coupon_share_own.setVisibility(View.VISIBLE);
                    //隐藏右上角标记
                    id_iv_coupon_subscript.setVisibility(View.GONE);
                } else if (couponStatus == 2) {//已领取
                    id_tv_coupon_share_own.setVisibility(View.GONE);
                    //显示右上角标记
                    id_iv_coupon_subscript.setVisibility(View.VISIBLE);
                    id_iv_coupon_subscript.setImageResource(R.mipmap.coupon_receive_icon);
                } else if (couponStatus == 3) {//已领完
                    id_tv_coupon_share_own.setVisibility(View.GONE);
                    //显示右上角标记
                    id_iv_coupon_subscript.setVisibility(View.VISIBLE);
                    id_iv_coupon_subscript.setImageResource(R.mipmap.coupon_expired_icon);
                }
            }

            /*
             * 立即使用监听
             * 1、点击查看优惠券适用于哪项内容
             * 2、点击领取优惠券详情
             * */
            id_tv_coupon_use_own.setOnClickListener(v -> {
                // The listeners are set again on every bind, so a reused row's buttons act on the
                // coupon it now shows, through the locals this call captured. In mode 1 the
                // handler compares the scope label with the switch's default-case text. That text
                // marks an unlisted type, which gets a toast instead of a call to
                // AppUtils.initCoupon with the type, the exchange id and the coupon id. Both
                // places must change together, or unlisted types reach initCoupon.
                if (mType == 1) {
                    if (id_tv_coupon_name_oc.getText().equals("用于新产品")) {
                        //当优惠券type不在范围内，显示功能待开发
                        ToastUtil.showCustomToast(mContext, "该优惠券稍后开放使用", mContext.getResources().getColor(R.color.toast_color_correct));
                    } else {
                        //exchange_id优惠券领取id
                        String exchange_id = ownCoupon.getId();
                        AppUtils.initCoupon(type, mContext, exchange_id, mC_id);
                    }
                }

                if (mType == 4) {
                    // In mode 4 the receive-detail screen opens with the coupon id under the "cid"
                    // extra. In modes 2 and 3 the use button is hidden, and the handler does
                    // nothing for them.
                    Intent intent = new Intent(mContext, CouponReceiveDetailActivity.class);
                    intent.putExtra("cid", mC_id);
                    mContext.startActivity(intent);
                }
            });

            /**
             * 转赠
             */
            id_tv_coupon_transfer_own.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transfer dialog is given only the coupon id.
                    new CouponTransferDialog(mContext, mC_id).builder().show();
                }
            });

            /**
             * 领取优惠券 - 分享
             */
            id_tv_coupon_share_own.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share dialog gets the raw fields read at the top of setData, not the
                    // formatted label texts, so it does its own formatting of them.
                    new CouponReceiveDialog(mContext, mC_id, price, startTime, endTime, full_price, type, price_limit, vip_alias, mechanism_vip_alias).builder().show();
                }
            });

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Each view is looked up once per holder. setData uses every one of these fields, so
            // each id must exist in item_own_coupon_list.
            id_tv_coupon_yuan_own = findViewById(R.id.id_tv_coupon_yuan_own);
            id_tv_coupon_price_own = findViewById(R.id.id_tv_coupon_price_own);
            id_tv_coupon_condition_own = findViewById(R.id.id_tv_coupon_condition_own);
            id_iv_dot_line = findViewById(R.id.id_iv_dot_line);
            id_tv_coupon_name_oc = findViewById(R.id.id_tv_coupon_name_oc);
            id_tv_coupon_data_own = findViewById(R.id.id_tv_coupon_data_own);
            id_tv_coupon_use_own = findViewById(R.id.id_tv_coupon_use_own);
            id_tv_coupon_transfer_own = findViewById(R.id.id_tv_coupon_transfer_own);
            id_iv_coupon_subscript = findViewById(R.id.id_iv_coupon_subscript);
            id_tv_surplus_number = findViewById(R.id.id_tv_surplus_number);
            id_view_coupon_line = findViewById(R.id.id_view_coupon_line);
            id_rl_coupon_backGroup = findViewById(R.id.id_rl_coupon_backGroup);
            id_tv_coupon_share_own = findViewById(R.id.id_tv_coupon_share_own);
        }

        @Override
        public void onItemViewClick(OwnCoupon data) {
            // This only delegates to the base class. Row actions come from the button listeners
            // set in setData, not from clicks on the whole item.
            super.onItemViewClick(data);

        }
    }
}
