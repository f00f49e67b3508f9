/*
 * Fills the view fields of an EventsDetailsPayActivity from its layout and empties them again on
 * unbind. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor takes any root view, keeps the activity in target and assigns each field in turn.
 * unbind uses target to refuse a second call, then sets every field to null.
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
 * ButterKnife binding for EventsDetailsPayActivity: finds its views, and clears them in unbind.
 */
public class EventsDetailsPayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private EventsDetailsPayActivity target;

    public EventsDetailsPayActivity_ViewBinding(EventsDetailsPayActivity target) {
        // The decor view is the window's root, so every view of the content layout is reachable
        // from it. The layout must already be set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public EventsDetailsPayActivity_ViewBinding(final EventsDetailsPayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // text names the field in that error, and one failure stops the whole binding.
        target.id_btn_events_payment_edp = Utils.findRequiredViewAsType(source, R.id.id_btn_events_payment_edp, "field 'id_btn_events_payment_edp'", Button.class);
        target.id_ib_back_edp = Utils.findRequiredViewAsType(source, R.id.id_ib_back_edp, "field 'id_ib_back_edp'", ImageButton.class);
        // wxPay and balancePay take ids that differ from their names (id_rl_wxpay_edp and
        // id_rl_balance_edp), and both are bound as FrameLayout. The layout's view classes must
        // match these casts.
        target.wxPay = Utils.findRequiredViewAsType(source, R.id.id_rl_wxpay_edp, "field 'wxPay'", FrameLayout.class);
        target.balancePay = Utils.findRequiredViewAsType(source, R.id.id_rl_balance_edp, "field 'balancePay'", FrameLayout.class);
        target.id_fl_pos_mechine_edp = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_edp, "field 'id_fl_pos_mechine_edp'", FrameLayout.class);
        // videoName is filled from tv_events_name_edp.
        target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_events_name_edp, "field 'videoName'", TextView.class);
        target.id_riv_cover_edp = Utils.findRequiredViewAsType(source, R.id.id_riv_cover_edp, "field 'id_riv_cover_edp'", RoundImageView.class);
        target.id_iv_wechat_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_edp, "field 'id_iv_wechat_state_edp'", ImageView.class);
        target.id_iv_balance_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_edp, "field 'id_iv_balance_state_edp'", ImageView.class);
        target.id_iv_pos_mechine_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_edp, "field 'id_iv_pos_mechine_state_edp'", ImageView.class);
        target.id_tv_balance_edp = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_edp, "field 'id_tv_balance_edp'", TextView.class);
        target.id_ll_order_coupon_edp = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_edp, "field 'id_ll_order_coupon_edp'", LinearLayout.class);
        // id_rrv_use_coupon_edp is bound as a plain RecyclerView, so the layout's view must be a
        // RecyclerView or extend it.
        target.id_rrv_use_coupon_edp = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_edp, "field 'id_rrv_use_coupon_edp'", RecyclerView.class);
        target.id_id_discount_price_edp = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_edp, "field 'id_id_discount_price_edp'", TextView.class);
        target.id_id_order_price_edp = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_edp, "field 'id_id_order_price_edp'", TextView.class);
        target.id_tv_events_price_edp = Utils.findRequiredViewAsType(source, R.id.id_tv_events_price_edp, "field 'id_tv_events_price_edp'", TextView.class);
        target.id_tv_normal_price_edp = Utils.findRequiredViewAsType(source, R.id.id_tv_normal_price_edp, "field 'id_tv_normal_price_edp'", TextView.class);
        target.id_tv_events_cost = Utils.findRequiredViewAsType(source, R.id.id_tv_events_cost, "field 'id_tv_events_cost'", TextView.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_iv_partially_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_partially_state_edp, "field 'id_iv_partially_state_edp'", ImageView.class);
        target.id_tv_partial_pay = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_pay, "field 'id_tv_partial_pay'", TextView.class);
        target.id_fl_partially_repay_edp = Utils.findRequiredViewAsType(source, R.id.id_fl_partially_repay_edp, "field 'id_fl_partially_repay_edp'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before being cleared, so the lines below can still reach
        // the activity.
        EventsDetailsPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind throw instead of running again.
        this.target = null;

        // Every field set in the constructor is nulled here. A field added there needs a matching
        // line here, or its view stays held after unbind.
        target.id_btn_events_payment_edp = null;
        target.id_ib_back_edp = null;
        target.wxPay = null;
        target.balancePay = null;
        target.id_fl_pos_mechine_edp = null;
        target.videoName = null;
        target.id_riv_cover_edp = null;
        target.id_iv_wechat_state_edp = null;
        target.id_iv_balance_state_edp = null;
        target.id_iv_pos_mechine_state_edp = null;
        target.id_tv_balance_edp = null;
        target.id_ll_order_coupon_edp = null;
        target.id_rrv_use_coupon_edp = null;
        target.id_id_discount_price_edp = null;
        target.id_id_order_price_edp = null;
        target.id_tv_events_price_edp = null;
        target.id_tv_normal_price_edp = null;
        target.id_tv_events_cost = null;
        target.id_fl_integral_ev = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_ch_selected_integral = null;
        target.id_iv_partially_state_edp = null;
        target.id_tv_partial_pay = null;
        target.id_fl_partially_repay_edp = null;
    }
}
