/*
 * Binds AppointmentDetailsPayActivity's twenty-three views to the activity's fields by resource
 * id. When it is built from the activity alone, the activity's decor view is the search root. No
 * listener is set here, so unbind only has to null the fields. unbind may run only once, and a
 * second call throws.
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
 * ButterKnife binding for AppointmentDetailsPayActivity: finds its views, and clears them in unbind.
 */
public class AppointmentDetailsPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind relies on this to refuse a second call.
     */
    private AppointmentDetailsPayActivity target;

    /**
     * The decor view covers the whole window, so the layout must already be set on the activity or
     * the first lookup throws.
     */
    public AppointmentDetailsPayActivity_ViewBinding(AppointmentDetailsPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException, with the quoted field description, if the id is
     * missing or the view is not of the requested class. Binding stops at the first mismatch, and
     * the fields assigned before it keep their views.
     */
    public AppointmentDetailsPayActivity_ViewBinding(final AppointmentDetailsPayActivity target, View source) {
        this.target = target;

        target.id_ib_back_adp = Utils.findRequiredViewAsType(source, R.id.id_ib_back_adp, "field 'id_ib_back_adp'", ImageButton.class);
        // Here the field name differs from the id: the view comes from tv_events_name_adp, but
        // error messages call it 'videoName' after the field.
        target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_events_name_adp, "field 'videoName'", TextView.class);
        target.id_tv_teacher_name_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_teacher_name_adp, "field 'id_tv_teacher_name_adp'", TextView.class);
        target.id_tv_events_price_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_events_price_adp, "field 'id_tv_events_price_adp'", TextView.class);
        // RoundImageView is a project view class, so the cast succeeds only if the layout declares
        // that class or a subclass at this id.
        target.id_riv_cover_adp = Utils.findRequiredViewAsType(source, R.id.id_riv_cover_adp, "field 'id_riv_cover_adp'", RoundImageView.class);
        target.id_fl_wxpay_adp = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_adp, "field 'id_fl_wxpay_adp'", FrameLayout.class);
        target.id_iv_wechat_state_adp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_adp, "field 'id_iv_wechat_state_adp'", ImageView.class);
        target.id_fl_balance_adp = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_adp, "field 'id_fl_balance_adp'", FrameLayout.class);
        target.id_iv_balance_state_adp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_adp, "field 'id_iv_balance_state_adp'", ImageView.class);
        target.id_tv_money_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_money_adp, "field 'id_tv_money_adp'", TextView.class);
        target.id_fl_pos_mechine_adp = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_adp, "field 'id_fl_pos_mechine_adp'", FrameLayout.class);
        target.id_iv_pos_mechine_state_adp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_adp, "field 'id_iv_pos_mechine_state_adp'", ImageView.class);
        target.id_tv_order_price_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_order_price_adp, "field 'id_tv_order_price_adp'", TextView.class);
        target.id_btn_events_payment_adp = Utils.findRequiredViewAsType(source, R.id.id_btn_events_payment_adp, "field 'id_btn_events_payment_adp'", Button.class);
        target.id_tv_num_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_num_adp, "field 'id_tv_num_adp'", TextView.class);
        target.id_tv_discount_price_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_discount_price_adp, "field 'id_tv_discount_price_adp'", TextView.class);
        target.id_tv_prepaid_gold_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_prepaid_gold_adp, "field 'id_tv_prepaid_gold_adp'", TextView.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        // Only the lookup happens here; no checked-change listener is set on this CheckBox.
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_ll_order_coupon_adp = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_adp, "field 'id_ll_order_coupon_adp'", LinearLayout.class);
        target.id_rrv_use_coupon_adp = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_adp, "field 'id_rrv_use_coupon_adp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field first means a repeated unbind finds
        // null and throws.
        AppointmentDetailsPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to the view tree, so those views are
        // no longer held through the activity after unbind.
        target.id_ib_back_adp = null;
        target.videoName = null;
        target.id_tv_teacher_name_adp = null;
        target.id_tv_events_price_adp = null;
        target.id_riv_cover_adp = null;
        target.id_fl_wxpay_adp = null;
        target.id_iv_wechat_state_adp = null;
        target.id_fl_balance_adp = null;
        target.id_iv_balance_state_adp = null;
        target.id_tv_money_adp = null;
        target.id_fl_pos_mechine_adp = null;
        target.id_iv_pos_mechine_state_adp = null;
        target.id_tv_order_price_adp = null;
        target.id_btn_events_payment_adp = null;
        target.id_tv_num_adp = null;
        target.id_tv_discount_price_adp = null;
        target.id_tv_prepaid_gold_adp = null;
        target.id_fl_integral_ev = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_ll_order_coupon_adp = null;
        target.id_rrv_use_coupon_adp = null;
    }
}
