/*
 * Binds OwnCoupon records into rows of a coupon list and lets the user claim each coupon from its
 * row. The adapter only creates holders, and each holder is handed the hosting Activity so it can
 * start screens and call back into CouponCentralityActivity. Within a holder, onInitializeView
 * looks up the TextViews and setData fills them, so setData depends on onInitializeView having run
 * first. A tap on the claim button leads to one of three paths: opening the login screen, calling
 * AppUtils.initCoupon, or asking the hosting activity to claim the coupon.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.CouponCentralityActivity;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.login.QuickLoginActivity;

/**
 * 功能：获取待领取优惠券适配器
 */
public class CouponCentralityAdapter extends RecyclerAdapter<OwnCoupon> {

    /**
     * Kept as an Activity rather than a plain Context, because holders need it for startActivity
     * and for the instanceof check against CouponCentralityActivity.
     */
    private Activity mContext;

    public CouponCentralityAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<OwnCoupon> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every row shares one layout, so viewType is ignored and each new holder gets the same
        // Activity.
        return new CouponCentralityHolder(parent, mContext);
    }

    public static class CouponCentralityHolder extends BaseViewHolder<OwnCoupon> {
        /**
         * These fields stay null until onInitializeView assigns them, and setData dereferences all
         * five of them.
         */
        TextView id_tv_coupon_name_cc;
        TextView id_tv_coupon_data_own;
        TextView id_tv_coupon_price_own;
        TextView id_tv_coupon_condition_own;
        TextView id_tv_coupon_receive_own;
        Activity mContext;

        CouponCentralityHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_own_coupon_list);
            mContext = context;
        }

        @Override
        public void setData(OwnCoupon item) {
            super.setData(item);

            // Visibility, text, text color and background are reset on every bind because holders
            // are recycled and a previous row may have changed them.
            id_tv_coupon_receive_own.setVisibility(View.VISIBLE);
            id_tv_coupon_receive_own.setText("立即领取");
            id_tv_coupon_receive_own.setTextColor(mContext.getResources().getColor(R.color.white));
            id_tv_coupon_receive_own.setBackgroundResource(R.drawable.coupon_immediate_use);

            // These values are read once per bind; type and goods_id are also captured by the
            // click listener set below, so a tap acts on the item bound last.
            String type = item.getType();
            String sTime = item.getStart_time();
            String eTime = item.getEnd_time();
            String price = item.getPrice();
            String full_price = item.getFull_price();
            String goods_id = item.getGoods_id();
            String goods_name = item.getGoods_name();
            String valid_period = item.getValid_period();
            String valid_period_type = item.getValid_period_type();
            String price_limit = item.getPrice_limit();

            // The coupon's type code picks the scope label. For example, "3" shows 用于部分线上课程, while
            // "9" and "28" build the label from goods_name. Codes not listed, such as "17", fall
            // to the empty default and set no name text on this bind.
            switch (type) {
                case "1":
                    id_tv_coupon_name_cc.setText("通用券");
                    break;
                case "2":
                    id_tv_coupon_name_cc.setText("用于全部线上课程");
                    break;
                case "3":
                    id_tv_coupon_name_cc.setText("用于部分线上课程");
                    break;
                case "4":
                    id_tv_coupon_name_cc.setText("用于全部视频");
                    break;
                case "5":
                    id_tv_coupon_name_cc.setText("用于部分视频");
                    break;
                case "6":
                    id_tv_coupon_name_cc.setText("用于全部活动");
                    break;
                case "7":
                    id_tv_coupon_name_cc.setText("用于部分活动");
                    break;
                case "8":
                    id_tv_coupon_name_cc.setText("用于指定代理");
                    break;
                case "9":
                    id_tv_coupon_name_cc.setText("用于" + goods_name);
                    break;
                case "10":
                    id_tv_coupon_name_cc.setText("用于所有线上活动");
                    break;
                case "11":
                    id_tv_coupon_name_cc.setText("用于所有线下活动");
                    break;
                case "12":
                    id_tv_coupon_name_cc.setText("用于所有商城");
                    break;
                case "13":
                    id_tv_coupon_name_cc.setText("用于所有约见");
                    break;
                case "14":
                    id_tv_coupon_name_cc.setText("用于部分约见");
                    break;
                case "15":
                    id_tv_coupon_name_cc.setText("用于所有作业");
                    break;
                case "16":
                    id_tv_coupon_name_cc.setText("用于部分作业");
                    break;
                case "19":
                    id_tv_coupon_name_cc.setText("用于所有直播");
                    break;
                case "20":
                    id_tv_coupon_name_cc.setText("用于部分直播");
                    break;
                case "21":
                    id_tv_coupon_name_cc.setText("用于所有商城");
                    break;
                case "22":
                    id_tv_coupon_name_cc.setText("用于部分商城");
                    break;
                case "28":
                    id_tv_coupon_name_cc.setText("用于" + goods_name);
                    break;
                case "31":
                    id_tv_coupon_name_cc.setText("用于全部约见");
                    break;
                case "32":
                    id_tv_coupon_name_cc.setText("用于指定约见");
                    break;
                default:
            }
            // If valid_period_type is "1", the row shows a fixed range built as start + "-" + end.
            // Any other value shows a relative period: valid_period "7" gives 自领取之日起7日内有效.
            if (valid_period_type.equals("1")) {
                id_tv_coupon_data_own.setText(sTime + "-" + eTime);
            } else {
                id_tv_coupon_data_own.setText("自领取之日起" + valid_period + "日内有效");
            }

            // If price_limit is "1", full_price is parsed as a number: "100" shows 满100元可用, and
            // "0" hides the condition line. Any other price_limit shows 无门槛. A non-numeric
            // full_price makes parseDouble throw NumberFormatException.
            if (price_limit.equals("1")) {
                if (Double.parseDouble(full_price) > 0) {
                    id_tv_coupon_condition_own.setVisibility(View.VISIBLE);
                    id_tv_coupon_condition_own.setText("满" + full_price + "元可用");
                } else {
                    id_tv_coupon_condition_own.setVisibility(View.GONE);
                }
            } else {
                id_tv_coupon_condition_own.setVisibility(View.VISIBLE);
                id_tv_coupon_condition_own.setText("无门槛");
            }
            id_tv_coupon_price_own.setText(price);

            // A new listener replaces the old one on every bind, so a recycled holder never acts
            // on a coupon it showed earlier.
            id_tv_coupon_receive_own.setOnClickListener(view -> {
                // The login screen is opened when isNotLoggedIn returns true.
                if (VerificationUtils.isNotLoggedIn(mContext)) {
                    Intent intent = new Intent(mContext, QuickLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return;
                }
                // Binding always sets the text to 立即领取, so any other text means the button was
                // changed after this bind. In that case the tap goes to AppUtils.initCoupon with
                // the coupon's type, goods id and id, instead of the claim call.
                if (!id_tv_coupon_receive_own.getText().toString().equals("立即领取")) {
                    AppUtils.initCoupon(type, mContext, goods_id, item.getId());
                    return;
                }
                // The claim request only happens when the host is CouponCentralityActivity. The
                // TextView itself is passed along so the activity can update this row's button.
                if (mContext instanceof CouponCentralityActivity) {
                    String coupon_id = item.getId();
                    ((CouponCentralityActivity) mContext).initCouponsReveive(coupon_id, id_tv_coupon_receive_own);
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // The name TextView comes from id_tv_coupon_name_oc, while the other four fields use
            // ids that match their own names.
            id_tv_coupon_name_cc = (TextView) findViewById(R.id.id_tv_coupon_name_oc);
            id_tv_coupon_data_own = (TextView) findViewById(R.id.id_tv_coupon_data_own);
            id_tv_coupon_price_own = (TextView) findViewById(R.id.id_tv_coupon_price_own);
            id_tv_coupon_condition_own = (TextView) findViewById(R.id.id_tv_coupon_condition_own);
            id_tv_coupon_receive_own = (TextView) findViewById(R.id.id_tv_coupon_receive_own);
        }

        @Override
        public void onItemViewClick(OwnCoupon item) {
            // Adds nothing to the base class's click handling.
            super.onItemViewClick(item);
        }
    }
}
