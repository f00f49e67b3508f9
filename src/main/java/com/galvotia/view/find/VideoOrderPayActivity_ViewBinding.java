/*
 * Fills VideoOrderPayActivity's view fields from its layout. These cover the video cover and name,
 * the amount, four containers (aliPay, wxPay, balancePay, id_fl_pos_mechine_vop) each paired with
 * a state image, a coupon list with order and discount price texts, an integral section with a
 * checkbox, and the payment button. Every lookup is required, so a layout that lacks an id or uses
 * another view type for it fails when the binding is built. No listeners are attached, so unbind
 * only nulls fields.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

/**
 * 视频订单支付
 *
 */

public class VideoOrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to reject a second call.
     */
    private VideoOrderPayActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public VideoOrderPayActivity_ViewBinding(VideoOrderPayActivity target) {
        this(target,
                target.getWindow().getDecorView());
    }

    /**
     * Each description string goes into the exception message when its id is missing or its view
     * has a different type.
     */
    public VideoOrderPayActivity_ViewBinding(VideoOrderPayActivity target, View source) {
        this.target = target;

        // The field name ends in _op but the layout id ends in _vop. Renaming either side must
        // keep this pairing.
        target.id_ib_back_video_op = Utils.findRequiredViewAsType(source,
                R.id.id_ib_back_video_vop,
                "field 'id_ib_back_video_op'",
                ImageButton.class);
        target.id_riv_cover_vop = Utils.findRequiredViewAsType(source,
                R.id.id_riv_cover_vop,
                "field 'id_riv_cover_vop'",
                RoundImageView.class);
        target.videoName = Utils.findRequiredViewAsType(source,
                R.id.tv_video_name_vop,
                "field 'videoName'",
                TextView.class);
        target.id_tv_money_vop = Utils.findRequiredViewAsType(source,
                R.id.id_tv_money_vop,
                "field 'id_tv_money_vop'",
                TextView.class);
        // Each container is bound just before its state image. Both members of a pair must exist
        // in the layout.
        target.aliPay = Utils.findRequiredViewAsType(source,
                R.id.id_rl_alipay_vop,
                "field 'aliPay'",
                FrameLayout.class);
        target.id_iv_alipay_state_vop = Utils.findRequiredViewAsType(source,
                R.id.id_iv_alipay_state_vop,
                "field 'id_iv_alipay_state_vop'",
                ImageView.class);
        target.wxPay = Utils.findRequiredViewAsType(source,
                R.id.id_rl_wxpay_vop,
                "field 'wxPay'",
                FrameLayout.class);
        target.id_iv_wechat_state_vop = Utils.findRequiredViewAsType(source,
                R.id.id_iv_wechat_state_vop,
                "field 'id_iv_wechat_state_vop'",
                ImageView.class);
        target.balancePay = Utils.findRequiredViewAsType(source,
                R.id.id_rl_balance_vop,
                "field 'balancePay'",
                FrameLayout.class);
        // Only the balance container has a text view bound next to its state image.
        target.id_tv_balance_vop = Utils.findRequiredViewAsType(source,
                R.id.id_tv_balance_vop,
                "field 'id_tv_balance_vop'",
                TextView.class);
        target.id_iv_balance_state_vop = Utils.findRequiredViewAsType(source,
                R.id.id_iv_balance_state_vop,
                "field 'id_iv_balance_state_vop'",
                ImageView.class);
        target.id_fl_pos_mechine_vop = Utils.findRequiredViewAsType(source,
                R.id.id_fl_pos_mechine_vop,
                "field 'id_fl_pos_mechine_vop'",
                FrameLayout.class);
        target.id_iv_pos_mechine_state_vop = Utils.findRequiredViewAsType(source,
                R.id.id_iv_pos_mechine_state_vop,
                "field 'id_iv_pos_mechine_state_vop'",
                ImageView.class);
        target.id_btn_video_payment_vop = Utils.findRequiredViewAsType(source,
                R.id.id_btn_video_payment_vop,
                "field 'id_btn_video_payment_vop'",
                Button.class);
        // Nothing here sets an adapter or layout manager on this RecyclerView. It is only looked
        // up.
        target.id_rrv_use_coupon_vop = Utils.findRequiredViewAsType(source,
                R.id.id_rrv_use_coupon_vop,
                "field 'id_rrv_use_coupon_vop'",
                RecyclerView.class);
        target.id_ll_order_coupon_vop = Utils.findRequiredViewAsType(source,
                R.id.id_ll_order_coupon_vop,
                "field 'id_ll_order_coupon_vop'",
                LinearLayout.class);
        target.id_id_order_price_vop = Utils.findRequiredViewAsType(source,
                R.id.id_id_order_price_vop,
                "field 'id_id_order_price_vop'",
                TextView.class);
        target.id_id_discount_price_vop = Utils.findRequiredViewAsType(source,
                R.id.id_id_discount_price_vop,
                "field 'id_id_discount_price_vop'",
                TextView.class);
        // The integral fields end in _ev rather than _vop, and the checkbox id has no suffix. They
        // are bound the same way as the rest.
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source,
                R.id.id_fl_integral_ev,
                "field 'id_fl_integral_ev'",
                FrameLayout.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source,
                R.id.id_tv_integral_desc_ev,
                "field 'id_tv_integral_desc_ev'",
                TextView.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source,
                R.id.id_ch_selected_integral,
                "field 'id_ch_selected_integral'",
                CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source,
                R.id.id_tv_integral_name_ev,
                "field 'id_tv_integral_name_ev'",
                TextView.class);
    }

    @Override
    public void unbind() {
        VideoOrderPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields means that a failure partway through still
        // blocks a second unbind.
        this.target = null;

        // The fields are nulled in the order they were bound. A field added to the constructor
        // needs a matching line here, or unbind leaves that view referenced.
        target.id_ib_back_video_op = null;
        target.id_riv_cover_vop = null;
        target.videoName = null;
        target.id_tv_money_vop = null;
        target.aliPay = null;
        target.id_iv_alipay_state_vop = null;
        target.wxPay = null;
        target.id_iv_wechat_state_vop = null;
        target.balancePay = null;
        target.id_tv_balance_vop = null;
        target.id_iv_balance_state_vop = null;
        target.id_fl_pos_mechine_vop = null;
        target.id_iv_pos_mechine_state_vop = null;
        target.id_btn_video_payment_vop = null;
        target.id_rrv_use_coupon_vop = null;
        target.id_ll_order_coupon_vop = null;
        target.id_id_order_price_vop = null;
        target.id_id_discount_price_vop = null;
        target.id_fl_integral_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
    }
}
