/*
 * Fills twenty-four fields of the pay activity with views found by id under a root view, and nulls
 * them again in unbind. No listeners are bound here, so every click on these views must be wired
 * by the activity itself. The constructor must run before the activity reads any of these fields,
 * and unbind may run only once; a second call throws IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for MechanismPromotionalPayActivity: finds its views, and clears them in unbind.
 */
public class MechanismPromotionalPayActivity_ViewBinding implements Unbinder {
    private MechanismPromotionalPayActivity target;

    public MechanismPromotionalPayActivity_ViewBinding(MechanismPromotionalPayActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree holds all the ids below, since each lookup searches
     * under it.
     */
    public MechanismPromotionalPayActivity_ViewBinding(final MechanismPromotionalPayActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is missing or the
        // view is not the given class. Binding then stops at the first failure, leaving the fields
        // above assigned and those below untouched.
        target.id_tv_nickname_mpp = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mpp, "field 'id_tv_nickname_mpp'", TextView.class);
        target.id_ll_supplementary_price_difference = Utils.findRequiredViewAsType(source, R.id.id_ll_supplementary_price_difference, "field 'id_ll_supplementary_price_difference'", LinearLayout.class);
        target.id_tv_supplementary_price_difference_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_supplementary_price_difference_hint, "field 'id_tv_supplementary_price_difference_hint'", TextView.class);
        target.id_tv_settlement_price = Utils.findRequiredViewAsType(source, R.id.id_tv_settlement_price, "field 'id_tv_settlement_price'", TextView.class);
        // The view with this id must be a RoundImageView or a subclass of it for the cast to pass.
        target.id_riv_avatar_mpp = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mpp, "field 'id_riv_avatar_mpp'", RoundImageView.class);
        target.id_tv_price_mpp = Utils.findRequiredViewAsType(source, R.id.id_tv_price_mpp, "field 'id_tv_price_mpp'", TextView.class);
        target.id_id_discount_price_mpp = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_mpp, "field 'id_id_discount_price_mpp'", TextView.class);
        target.id_id_order_price_mpp = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_mpp, "field 'id_id_order_price_mpp'", TextView.class);
        target.id_ll_order_coupon_mpp = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_mpp, "field 'id_ll_order_coupon_mpp'", LinearLayout.class);
        // The RecyclerView is only bound here; its adapter and layout manager are left to the
        // activity.
        target.id_rrv_use_coupon_mpp = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_mpp, "field 'id_rrv_use_coupon_mpp'", RecyclerView.class);
        target.id_tv_partial_pay = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_pay, "field 'id_tv_partial_pay'", TextView.class);
        target.id_ib_back_video_vop = Utils.findRequiredViewAsType(source, R.id.id_ib_back_video_vop, "field 'id_ib_back_video_vop'", ImageButton.class);
        target.id_fl_balance_mpp = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_mpp, "field 'id_fl_balance_mpp'", FrameLayout.class);
        target.id_tv_money_mpp = Utils.findRequiredViewAsType(source, R.id.id_tv_money_mpp, "field 'id_tv_money_mpp'", TextView.class);
        target.id_iv_balance_state_mpp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_mpp, "field 'id_iv_balance_state_mpp'", ImageView.class);
        target.id_fl_wxpay_mpp = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_mpp, "field 'id_fl_wxpay_mpp'", FrameLayout.class);
        target.id_iv_wechat_state_mpp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_mpp, "field 'id_iv_wechat_state_mpp'", ImageView.class);
        target.id_fl_pos_mechine_mpp = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_mpp, "field 'id_fl_pos_mechine_mpp'", FrameLayout.class);
        target.id_iv_pos_mechine_state_mpp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_mpp, "field 'id_iv_pos_mechine_state_mpp'", ImageView.class);
        // Each payment FrameLayout above is followed by an ImageView that is bound separately;
        // nothing here links the two, so any pairing between them is done by the activity.
        target.id_btn_confirmation_payment_mpp = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_mpp, "field 'id_btn_confirmation_payment_mpp'", Button.class);
        // This id and the next three are the same ones MechanismVipPayActivity's binding looks up,
        // so both pay layouts must contain them with these types.
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and nulls the field before any cleanup, so a second call
        // finds null and throws.
        MechanismPromotionalPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the same twenty-four fields the constructor set, so the activity no longer holds
        // these views and any later access gets null. A field added to the constructor needs a
        // matching line here.
        target.id_tv_nickname_mpp = null;
        target.id_ll_supplementary_price_difference = null;
        target.id_tv_supplementary_price_difference_hint = null;
        target.id_tv_settlement_price = null;
        target.id_riv_avatar_mpp = null;
        target.id_tv_price_mpp = null;
        target.id_id_discount_price_mpp = null;
        target.id_id_order_price_mpp = null;
        target.id_ll_order_coupon_mpp = null;
        target.id_rrv_use_coupon_mpp = null;
        target.id_tv_partial_pay = null;
        target.id_ib_back_video_vop = null;
        target.id_fl_balance_mpp = null;
        target.id_tv_money_mpp = null;
        target.id_iv_balance_state_mpp = null;
        target.id_fl_wxpay_mpp = null;
        target.id_iv_wechat_state_mpp = null;
        target.id_fl_pos_mechine_mpp = null;
        target.id_iv_pos_mechine_state_mpp = null;
        target.id_btn_confirmation_payment_mpp = null;
        target.id_ch_selected_integral = null;
        target.id_fl_integral_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_tv_integral_name_ev = null;
    }
}
