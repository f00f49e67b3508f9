/*
 * Binds AppointmentPayActivity's views and click handlers from a root view, then releases them
 * again in unbind. The constructor looks up each required view by id, casts it to its declared
 * type and stores it in the activity's field. The flow-path text and the back button get listeners
 * that both call the activity's single onViewClicked. Those two views are also kept here, so
 * unbind can detach their listeners after it has nulled every field it filled. Construction must
 * come before the activity touches any bound field, and unbind may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.AppointmentTextView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for AppointmentPayActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class AppointmentPayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It is set to null in unbind, and that null is how a second unbind
     * call is detected.
     */
    private AppointmentPayActivity target;

    /**
     * Held only so unbind can remove the click listener set on the back button, which has no field
     * of its own in the activity.
     */
    private View viewid_ib_back_ap;

    /**
     * Held in addition to the activity's field because unbind nulls that field before it detaches
     * this view's listener.
     */
    private View viewid_tv_appoint_flow_path;

    public AppointmentPayActivity_ViewBinding(AppointmentPayActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // window; the activity's content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentPayActivity_ViewBinding(final AppointmentPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException, with this description in its message,
        // when the id is absent from the root, so a layout missing this view fails here at bind
        // time.
        view = Utils.findRequiredView(source, R.id.id_tv_appoint_flow_path, "field 'id_tv_appoint_flow_path' and method 'onViewClicked'");
        target.id_tv_appoint_flow_path = Utils.castView(view, R.id.id_tv_appoint_flow_path, "field 'id_tv_appoint_flow_path'", TextView.class);
        viewid_tv_appoint_flow_path = view;
        // The debouncing listener lets one click through and ignores any that arrive before it
        // resets, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This view and the back button share one handler, so onViewClicked must tell them
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both requires the view and checks it is of the given class, so a
        // view of a different type in the layout also fails at bind time rather than at first use.
        target.id_riv_appoint_pay_head = Utils.findRequiredViewAsType(source, R.id.id_riv_appoint_pay_head, "field 'id_riv_appoint_pay_head'", RoundImageView.class);
        target.id_tv_appoint_pay_name = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_pay_name, "field 'id_tv_appoint_pay_name'", TextView.class);
        target.id_tv_appoint_topic_title = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_topic_title, "field 'id_tv_appoint_topic_title'", AppointmentTextView.class);
        target.id_tv_appoint_mode_time = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_mode_time, "field 'id_tv_appoint_mode_time'", TextView.class);
        target.id_tv_appoint_mode_price = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_mode_price, "field 'id_tv_appoint_mode_price'", TextView.class);
        target.id_fl_wxpay_adp = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_adp, "field 'id_fl_wxpay_adp'", FrameLayout.class);
        target.id_fl_balance_adp = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_adp, "field 'id_fl_balance_adp'", FrameLayout.class);
        target.id_fl_pos_mechine_adp = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_adp, "field 'id_fl_pos_mechine_adp'", FrameLayout.class);
        target.id_iv_wechat_state_adp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_adp, "field 'id_iv_wechat_state_adp'", ImageView.class);
        target.id_iv_balance_state_adp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_adp, "field 'id_iv_balance_state_adp'", ImageView.class);
        target.id_iv_pos_mechine_state_adp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_adp, "field 'id_iv_pos_mechine_state_adp'", ImageView.class);
        target.id_tv_appoint_price_ap = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_price_ap, "field 'id_tv_appoint_price_ap'", TextView.class);
        target.id_tv_money_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_money_adp, "field 'id_tv_money_adp'", TextView.class);
        target.id_tv_discount_price_adp = Utils.findRequiredViewAsType(source, R.id.id_tv_discount_price_adp, "field 'id_tv_discount_price_adp'", TextView.class);
        target.id_btn_appointment_pay = Utils.findRequiredViewAsType(source, R.id.id_btn_appointment_pay, "field 'id_btn_appointment_pay'", Button.class);
        target.id_ll_order_coupon_adp = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_adp, "field 'id_ll_order_coupon_adp'", LinearLayout.class);
        target.id_rv_use_coupon_adp = Utils.findRequiredViewAsType(source, R.id.id_rv_use_coupon_adp, "field 'id_rv_use_coupon_adp'", RecyclerView.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        // Only the click is bound for the back button; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.id_ib_back_ap, "method 'onViewClicked'");
        viewid_ib_back_ap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared before any field is nulled, so a second call
        // throws instead of repeating the work.
        AppointmentPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field lets the activity drop its references to these views once unbinding
        // is done.
        target.id_tv_appoint_flow_path = null;
        target.id_riv_appoint_pay_head = null;
        target.id_tv_appoint_pay_name = null;
        target.id_tv_appoint_topic_title = null;
        target.id_tv_appoint_mode_time = null;
        target.id_tv_appoint_mode_price = null;
        target.id_fl_wxpay_adp = null;
        target.id_fl_balance_adp = null;
        target.id_fl_pos_mechine_adp = null;
        target.id_iv_wechat_state_adp = null;
        target.id_iv_balance_state_adp = null;
        target.id_iv_pos_mechine_state_adp = null;
        target.id_tv_appoint_price_ap = null;
        target.id_tv_money_adp = null;
        target.id_tv_discount_price_adp = null;
        target.id_btn_appointment_pay = null;
        target.id_ll_order_coupon_adp = null;
        target.id_rv_use_coupon_adp = null;
        target.id_fl_integral_ev = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;

        // Both anonymous listeners capture the target, so they are detached here; otherwise the
        // views would still reach the activity through them.
        viewid_ib_back_ap.setOnClickListener(null);
        viewid_ib_back_ap = null;
        viewid_tv_appoint_flow_path.setOnClickListener(null);
        viewid_tv_appoint_flow_path = null;
    }
}
