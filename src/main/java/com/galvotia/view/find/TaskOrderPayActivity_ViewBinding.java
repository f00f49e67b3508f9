/*
 * Binds the payment screen's views to fields of TaskOrderPayActivity. The one-argument constructor
 * looks them up under the window's decor view; the two-argument one looks under any root it is
 * given. Every lookup is required, so a layout missing one of these ids fails at construction with
 * an exception naming the field. No click listeners are set here. unbind nulls each field and the
 * target, and may be called only once.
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
 * ButterKnife binding for TaskOrderPayActivity: finds its views, and clears them in unbind.
 */
public class TaskOrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Held from binding until unbind. Null afterwards marks the bindings as cleared.
     */
    private TaskOrderPayActivity target;

    public TaskOrderPayActivity_ViewBinding(TaskOrderPayActivity target) {
        // Looks under the decor view, so this must run after the activity's content view is set,
        // or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public TaskOrderPayActivity_ViewBinding(final TaskOrderPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the id and checks its class. A view of another type at
        // this id, such as a TextView where an ImageButton is expected, fails with the quoted
        // field name in the message.
        target.ib_back_top = Utils.findRequiredViewAsType(source, R.id.ib_back_top, "field 'ib_back_top'", ImageButton.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_fl_wxpay_top = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_top, "field 'id_fl_wxpay_top'", FrameLayout.class);
        target.id_fl_balance_top = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_top, "field 'id_fl_balance_top'", FrameLayout.class);
        target.id_fl_pos_mechine_top = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_top, "field 'id_fl_pos_mechine_top'", FrameLayout.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_iv_wechat_state_top = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_top, "field 'id_iv_wechat_state_top'", ImageView.class);
        target.id_iv_balance_state_top = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_top, "field 'id_iv_balance_state_top'", ImageView.class);
        target.id_iv_pos_mechine_state_top = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_top, "field 'id_iv_pos_mechine_state_top'", ImageView.class);
        target.id_btn_confirmation_payment_top = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_top, "field 'id_btn_confirmation_payment_top'", Button.class);
        // RoundImageView is the app's own view class, so the layout must use exactly that class
        // for this id.
        target.id_riv_avatar_top = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_top, "field 'id_riv_avatar_top'", RoundImageView.class);
        target.id_tv_nickname_top = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_top, "field 'id_tv_nickname_top'", TextView.class);
        target.id_tv_price_top = Utils.findRequiredViewAsType(source, R.id.id_tv_price_top, "field 'id_tv_price_top'", TextView.class);
        target.id_id_discount_price_top = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_top, "field 'id_id_discount_price_top'", TextView.class);
        target.id_id_order_price_top = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_top, "field 'id_id_order_price_top'", TextView.class);
        target.id_tv_money_top = Utils.findRequiredViewAsType(source, R.id.id_tv_money_top, "field 'id_tv_money_top'", TextView.class);
        target.id_ll_order_coupon_top = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_top, "field 'id_ll_order_coupon_top'", LinearLayout.class);
        // The coupon list is bound as a plain RecyclerView; its layout manager and adapter are
        // left to the activity.
        target.id_rrv_use_coupon_top = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_top, "field 'id_rrv_use_coupon_top'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be nulled first while the fields are still cleared
        // through the local.
        TaskOrderPayActivity target = this.target;
        if (target == null) {
            // A second unbind throws rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object
        // outlives its window.
        target.ib_back_top = null;
        target.id_fl_integral_ev = null;
        target.id_fl_wxpay_top = null;
        target.id_fl_balance_top = null;
        target.id_fl_pos_mechine_top = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_ch_selected_integral = null;
        target.id_iv_wechat_state_top = null;
        target.id_iv_balance_state_top = null;
        target.id_iv_pos_mechine_state_top = null;
        target.id_btn_confirmation_payment_top = null;
        target.id_riv_avatar_top = null;
        target.id_tv_nickname_top = null;
        target.id_tv_price_top = null;
        target.id_id_discount_price_top = null;
        target.id_id_order_price_top = null;
        target.id_tv_money_top = null;
        target.id_ll_order_coupon_top = null;
        target.id_rrv_use_coupon_top = null;
    }
}
