/*
 * Coupon list adapter built on the project's RecyclerAdapter. The adapter's mType picks one of
 * three display states for every row (1 usable, 2 used, 3 expired), and each holder gets that
 * value. onInitializeView looks up the row's views, and setData later reads those fields. setData
 * loads the issuer logo, turns the coupon's type code into a label, and shows the validity range,
 * spending threshold and price, then styles the row by mType. The use button starts
 * AppUtils.initCoupon only in state 1, and only when the label is not the fallback text.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.OwnCoupon;

public class OwnCouponAdapter extends RecyclerAdapter<OwnCoupon> {

    /**
     * Only 1, 2 and 3 have styling branches; any other value leaves colours and backgrounds as the
     * layout or an earlier bind left them, and the button does nothing.
     */
    private int mType;
    private Activity mContext;

    /**
     * The Activity is both handed to the base adapter and kept for Glide, resource colours and
     * toasts in the holders.
     */
    public OwnCouponAdapter(Activity activity, int type) {
        super(activity);
        mContext = activity;
        mType = type;
    }

    @Override
    public BaseViewHolder<OwnCoupon> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // All holders get the same mType, so one adapter instance shows coupons in a single state.
        return new OwnCouponHolder(parent, mContext, mType);
    }

    public static class OwnCouponHolder extends BaseViewHolder<OwnCoupon> {

        int mType;

        Activity mContext;

        RoundImageView id_riv_avatar_oc;
        TextView id_tv_mechanism_name_oc;
        LinearLayout id_ll_price_oc;
        TextView id_tv_coupon_name_oc;
        TextView id_tv_time_oc;
        TextView id_tv_price_oc;
        TextView id_tv_full_price_oc;
        TextView id_tv_use_oc;
        TextView id_tv_issue_oc;

        /**
         * Only the layout id goes to the superclass here; the view fields stay null until
         * onInitializeView assigns them.
         */
        OwnCouponHolder(ViewGroup parent, Activity activity, int type) {
            super(parent, R.layout.item_own_coupon);
            mContext = activity;
            mType = type;
        }

        @Override
        public void setData(OwnCoupon bean) {
            super.setData(bean);

            // type, issue and fullPrice are dereferenced below, so a null in any of them throws a
            // NullPointerException while binding.
            final String storeLogo = bean.getMechanism_logo();
            final String storeName = bean.getMechanism_name();
            final String type = bean.getType();
            final String issue = bean.getIssue();
            final String startTime = bean.getStart_time();
            final String endTime = bean.getEnd_time();
            final String price = bean.getPrice();
            final String fullPrice = bean.getFull_price();
            final String classId = bean.getGoods_id();
            final String goods_name = bean.getGoods_name();
            final String receiveId = bean.getId();

            // DiskCacheStrategy.NONE keeps neither the source nor the resized image on disk, so
            // the logo is fetched again whenever Glide's memory cache misses. override(180, 100)
            // decodes it at that pixel size regardless of the view's size.
            Glide.with(mContext)
                    .load(storeLogo)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(180, 100))
                    .into(id_riv_avatar_oc);
            id_tv_mechanism_name_oc.setText(storeName);

            // Codes are compared as strings. Only code "1" can show the issue badge, and only when
            // issue is "1"; every other branch hides it so a recycled row does not keep it. Codes
            // with no branch, such as 17, 18, 23 to 27, 29, 30 or anything above 32, fall to the
            // last else.
            if (type.equals("1")) {
                if (issue.equals("1")) {
                    id_tv_issue_oc.setVisibility(View.VISIBLE);
                } else {
                    id_tv_issue_oc.setVisibility(View.GONE);
                }
                id_tv_coupon_name_oc.setText("通用券");
            } else if (type.equals("2")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于全部线上课程");
            } else if (type.equals("3")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分线上课程");
            } else if (type.equals("4")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于全部视频");
            } else if (type.equals("5")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分视频");
            } else if (type.equals("6")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于全部活动");
            } else if (type.equals("7")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分活动");
            } else if (type.equals("8")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于指定代理");
            } else if (type.equals("9")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                // Codes 9 and 28 both append goods_name; a null name comes out as "用于null" through
                // string concatenation.
                id_tv_coupon_name_oc.setText("用于" + goods_name);
            } else if (type.equals("10")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于所有线上活动");
            } else if (type.equals("11")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于所有线下活动");
            } else if (type.equals("12")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于所有商城");
            } else if (type.equals("13")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于所有约见");
            } else if (type.equals("14")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分约见");
            } else if (type.equals("15")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于所有作业");
            } else if (type.equals("16")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分作业");
            } else if (type.equals("19")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于所有直播");
            } else if (type.equals("20")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分直播");
            } else if (type.equals("21")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                // Code 21 gives the same label as code 12.
                id_tv_coupon_name_oc.setText("用于所有商城");
            } else if (type.equals("22")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于部分商城");
            } else if (type.equals("28")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于" + goods_name);
            } else if (type.equals("31")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于全部约见");
            } else if (type.equals("32")) {
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于指定约见");
            } else {
                // The click handler checks for this exact fallback text, so its wording and the
                // check below must change together.
                id_tv_issue_oc.setVisibility(View.GONE);
                id_tv_coupon_name_oc.setText("用于新产品");
            }

            // Both times are shown as received, joined by a hyphen: start "A" and end "B" display
            // as "A-B", with no date formatting.
            id_tv_time_oc.setText(startTime + "-" + endTime);

            // "0" or "0.00" hides the threshold, while "100" shows "满100元可用". An empty or
            // non-numeric value throws NumberFormatException.
            if (Double.parseDouble(fullPrice) > 0) {
                id_tv_full_price_oc.setVisibility(View.VISIBLE);
                id_tv_full_price_oc.setText("满" + fullPrice + "元可用");
            } else {
                id_tv_full_price_oc.setVisibility(View.GONE);
            }

            // The price is shown as received after the yuan sign and is never parsed, so unlike
            // fullPrice any string is accepted.
            id_tv_price_oc.setText("￥" + price);

            // State 1 uses a red price block with "使用"; states 2 and 3 share the gray drawables
            // and gray text and differ only in the button label.
            if (mType == 1) {
                id_tv_use_oc.setBackgroundResource(R.drawable.own_coupon_use_bg_shape);
                id_ll_price_oc.setBackgroundResource(R.drawable.coupon_red_bg_shape);
                id_tv_use_oc.setText("使用");
                id_tv_use_oc.setTextColor(mContext.getResources().getColor(R.color.red2));
                id_tv_full_price_oc.setTextColor(mContext.getResources().getColor(R.color.white));
                id_tv_price_oc.setTextColor(mContext.getResources().getColor(R.color.white));
                id_tv_coupon_name_oc.setTextColor(mContext.getResources().getColor(R.color.black));
            } else if (mType == 2) {
                id_tv_use_oc.setBackgroundResource(R.drawable.own_coupon_use_g_bg_shape);
                id_ll_price_oc.setBackgroundResource(R.drawable.coupon_gray_bg_shape);
                id_tv_use_oc.setText("已使用");
                id_tv_use_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_full_price_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_price_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_coupon_name_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            } else if (mType == 3) {
                id_tv_use_oc.setBackgroundResource(R.drawable.own_coupon_use_g_bg_shape);
                id_ll_price_oc.setBackgroundResource(R.drawable.coupon_gray_bg_shape);
                id_tv_use_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_use_oc.setText("已过期");
                id_tv_full_price_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_price_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_coupon_name_oc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            }

            // A new listener replaces the old one on every bind. It captures this bind's type,
            // classId and receiveId, so a recycled row acts on the coupon it currently shows.
            id_tv_use_oc.setOnClickListener((v -> {
                // The fallback case is detected from the label text set above rather than from the
                // type code.
                if (id_tv_coupon_name_oc.getText().equals("用于新产品")) {
                    ToastUtil.showCustomToast(mContext, "该优惠券稍后开放使用", mContext.getResources().getColor(R.color.toast_color_correct));
                } else {
                    // Used (2) and expired (3) coupons get no action on tap.
                    if (mType == 1) {
                        AppUtils.initCoupon(type, mContext, classId, receiveId);
                    }
                }
            }));
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // The casts depend on item_own_coupon declaring these ids with these view types; a
            // mismatch throws ClassCastException here.
            id_riv_avatar_oc = (RoundImageView) findViewById(R.id.id_riv_avatar_oc);
            id_tv_mechanism_name_oc = (TextView) findViewById(R.id.id_tv_mechanism_name_oc);
            id_ll_price_oc = (LinearLayout) findViewById(R.id.id_ll_price_oc);
            id_tv_coupon_name_oc = (TextView) findViewById(R.id.id_tv_coupon_name_oc);
            id_tv_time_oc = (TextView) findViewById(R.id.id_tv_time_oc);
            id_tv_price_oc = (TextView) findViewById(R.id.id_tv_price_oc);
            id_tv_full_price_oc = (TextView) findViewById(R.id.id_tv_full_price_oc);
            id_tv_use_oc = (TextView) findViewById(R.id.id_tv_use_oc);
            id_tv_issue_oc = (TextView) findViewById(R.id.id_tv_issue_oc);
        }

        @Override
        public void onItemViewClick(OwnCoupon bean) {
            super.onItemViewClick(bean);
        }
    }

}
