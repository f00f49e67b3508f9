/*
 * Binds twenty fields of the VIP pay activity to views found by id under a root view, and releases
 * them in unbind. No click listeners are installed, not even on the back ImageButton, so the
 * activity wires its own handlers. Two fields have names that differ from their ids, and four ids
 * are shared with the promotional pay binding.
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
 * ButterKnife binding for MechanismVipPayActivity: finds its views, and clears them in unbind.
 */
public class MechanismVipPayActivity_ViewBinding implements Unbinder {
    private MechanismVipPayActivity target;

    public MechanismVipPayActivity_ViewBinding(MechanismVipPayActivity target) {
        // Searches the decor view, so the content view must be set first or the first lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws IllegalStateException on a missing id or a wrong type, which stops
     * the bind partway with the earlier fields already set.
     */
    public MechanismVipPayActivity_ViewBinding(final MechanismVipPayActivity target, View source) {
        this.target = target;

        // Bound as a field only; this binding attaches no listener to it.
        target.ib_back_mop = Utils.findRequiredViewAsType(source, R.id.ib_back_mop, "field 'ib_back_mop'", ImageButton.class);
        target.id_riv_avatar_mop = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mop, "field 'id_riv_avatar_mop'", RoundImageView.class);
        target.id_tv_nickname_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mop, "field 'id_tv_nickname_mop'", TextView.class);
        target.id_tv_price_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_price_mop, "field 'id_tv_price_mop'", TextView.class);
        target.id_rrv_use_coupon_mop = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_mop, "field 'id_rrv_use_coupon_mop'", RecyclerView.class);
        // The field and the id differ here: wxPay is filled from id_fl_wxpay_mop, and the
        // description string names the field, so renaming either side means editing this line.
        target.wxPay = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_mop, "field 'wxPay'", FrameLayout.class);
        // The same split between field and id applies to balancePay and id_fl_balance_mop.
        target.balancePay = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_mop, "field 'balancePay'", FrameLayout.class);
        target.id_fl_pos_mechine_mop = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_mop, "field 'id_fl_pos_mechine_mop'", FrameLayout.class);
        target.id_ll_order_coupon_mop = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_mop, "field 'id_ll_order_coupon_mop'", LinearLayout.class);
        target.id_iv_wechat_state_mop = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_mop, "field 'id_iv_wechat_state_mop'", ImageView.class);
        target.id_iv_balance_state_mop = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_mop, "field 'id_iv_balance_state_mop'", ImageView.class);
        target.id_iv_pos_mechine_state_mop = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_mop, "field 'id_iv_pos_mechine_state_mop'", ImageView.class);
        target.id_btn_confirmation_payment_mop = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_mop, "field 'id_btn_confirmation_payment_mop'", Button.class);
        target.id_id_discount_price_mop = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_mop, "field 'id_id_discount_price_mop'", TextView.class);
        target.id_id_order_price_mop = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_mop, "field 'id_id_order_price_mop'", TextView.class);
        target.id_tv_balance_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_mop, "field 'id_tv_balance_mop'", TextView.class);
        // These four ids match those in MechanismPromotionalPayActivity's binding. The order
        // differs there, which is harmless because each lookup is independent.
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first, so a second unbind sees null and throws.
        MechanismVipPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field the constructor set and nothing else. The order does not matter, and
        // a new binding line needs a matching null here.
        target.ib_back_mop = null;
        target.id_riv_avatar_mop = null;
        target.id_tv_nickname_mop = null;
        target.id_tv_price_mop = null;
        target.id_rrv_use_coupon_mop = null;
        // unbind clears by field name, so wxPay and balancePay are nulled here rather than
        // anything named after their ids.
        target.wxPay = null;
        target.balancePay = null;
        target.id_fl_pos_mechine_mop = null;
        target.id_ll_order_coupon_mop = null;
        target.id_iv_wechat_state_mop = null;
        target.id_iv_balance_state_mop = null;
        target.id_iv_pos_mechine_state_mop = null;
        target.id_btn_confirmation_payment_mop = null;
        target.id_id_discount_price_mop = null;
        target.id_id_order_price_mop = null;
        target.id_tv_balance_mop = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_fl_integral_ev = null;
        target.id_ch_selected_integral = null;
    }
}
