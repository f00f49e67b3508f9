/*
 * Copies the payment screen's views into fields of a MechanismDataBasePayActivity and clears them
 * again when unbind is called. The constructor looks up every view by resource id under one root
 * view and casts it to the field's declared widget type. unbind then drops those references so the
 * activity no longer holds them, and it may run only once per binding.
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

/**
 * 资料库-支付界面
 */
public class MechanismDataBasePayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set in the constructor and nulled by unbind, which is
     * how a second unbind call is detected.
     */
    private MechanismDataBasePayActivity target;

    public MechanismDataBasePayActivity_ViewBinding(MechanismDataBasePayActivity target) {
        // Uses the window's decor view as the search root, so each id must already be somewhere in
        // the views inflated into the activity window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepting an explicit root lets the same lookups run against any inflated view tree, not
     * only the activity window.
     */
    public MechanismDataBasePayActivity_ViewBinding(MechanismDataBasePayActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent under source or the
        // view is not of the given class, so layout ids and field types must stay in step.
        target.ib_back_mdbp = Utils.findRequiredViewAsType(source, R.id.ib_back_mdbp, "field 'ib_back_mdbp'", ImageButton.class);
        target.id_tv_nickname_mdbp = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mdbp, "field 'id_tv_nickname_mdbp'", TextView.class);
        target.id_tv_price_mdbp = Utils.findRequiredViewAsType(source, R.id.id_tv_price_mdbp, "field 'id_tv_price_mdbp'", TextView.class);

        // 余额、微信支付
        target.id_fl_balance_mdbp = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_mdbp, "field 'id_fl_balance_mdbp'", FrameLayout.class);
        target.id_fl_wxpay_mdbp = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_mdbp, "field 'id_fl_wxpay_mdbp'", FrameLayout.class);
        target.id_iv_wechat_state_mdbp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_mdbp, "field 'id_iv_wechat_state_mdbp'", ImageView.class);
        target.id_iv_balance_state_mdbp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_mdbp, "field 'id_iv_balance_state_mdbp'", ImageView.class);

        target.id_tv_money_mdbp = Utils.findRequiredViewAsType(source, R.id.id_tv_money_mdbp, "field 'id_tv_money_mdbp'", TextView.class);
        target.id_btn_confirmation_payment_mdbp = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_mdbp, "field 'id_btn_confirmation_payment_mdbp'", Button.class);

        // 线下POS机
        target.id_fl_pos_mechine_mdbp = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_mdbp, "field 'id_fl_pos_mechine_mdbp'", FrameLayout.class);
        target.id_iv_pos_mechine_state_mdbp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_mdbp, "field 'id_iv_pos_mechine_state_mdbp'", ImageView.class);

        // 优惠券
        target.id_rrv_use_coupon_mdbp = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_mdbp, "field 'id_rrv_use_coupon_mdbp'", RecyclerView.class);

        // 优惠
        target.id_ll_order_coupon_mdbp = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_mdbp, "field 'id_ll_order_coupon_mdbp'", LinearLayout.class);
        target.id_id_order_price_mdbp = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_mdbp, "field 'id_id_order_price_mdbp'", TextView.class);
        target.id_id_discount_price_mdbp = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_mdbp, "field 'id_id_discount_price_mdbp'", TextView.class);

        //积分抵扣
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        // Bound as CheckBox, so the layout element with this id must be a CheckBox or a subclass
        // of it.
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
    }

    @Override
    public void unbind() {
        MechanismDataBasePayActivity target = this.target;
        // Reading target into a local and clearing the field before nulling the views means a
        // second unbind call finds null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to the views; any field added to
        // the constructor needs a matching line here.
        target.ib_back_mdbp = null;
        target.id_tv_nickname_mdbp = null;
        target.id_tv_price_mdbp = null;

        target.id_fl_balance_mdbp = null;
        target.id_fl_wxpay_mdbp = null;
        target.id_iv_wechat_state_mdbp = null;
        target.id_iv_balance_state_mdbp = null;

        target.id_tv_money_mdbp = null;
        target.id_btn_confirmation_payment_mdbp = null;

        target.id_fl_pos_mechine_mdbp = null;
        target.id_iv_pos_mechine_state_mdbp = null;

        target.id_rrv_use_coupon_mdbp = null;

        target.id_ll_order_coupon_mdbp = null;
        target.id_id_order_price_mdbp = null;
        target.id_id_discount_price_mdbp = null;

        target.id_fl_integral_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
    }
}
