/*
 * Binds LivePayActivity's fields. The two-argument constructor looks up each view id under source
 * and assigns it, cast to its type, to the matching field; the one-argument form uses the window's
 * decor view as source. Every lookup is required, so a layout that lacks any of these ids fails in
 * the constructor, with a message naming the field. unbind works only once: it nulls every field
 * and drops the target, and a second call throws. No click listeners are set here, so unbind has
 * nothing else to detach.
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
 * ButterKnife binding for LivePayActivity: finds its views, and clears them in unbind.
 */
public class LivePayActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; a null here marks the binding as cleared.
     */
    private LivePayActivity target;

    public LivePayActivity_ViewBinding(LivePayActivity target) {
        // Searches the whole window, so it only finds views after the activity's content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LivePayActivity_ViewBinding(final LivePayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. A missing id, or a view of another class,
        // throws with the quoted field description.
        target.ib_back_lop = Utils.findRequiredViewAsType(source, R.id.ib_back_lop, "field 'ib_back_lop'", ImageButton.class);
        target.id_riv_avatar_lop = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_lop, "field 'id_riv_avatar_lop'", RoundImageView.class);
        target.id_tv_nickname_lop = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_lop, "field 'id_tv_nickname_lop'", TextView.class);
        // Field names and id names match one for one, so renaming one side without the other
        // breaks the lookup.
        target.id_rrv_use_coupon_lop = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_lop, "field 'id_rrv_use_coupon_lop'", RecyclerView.class);
        target.id_iv_balance_state_lop = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_lop, "field 'id_iv_balance_state_lop'", ImageView.class);
        target.id_fl_balance_lop = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_lop, "field 'id_fl_balance_lop'", FrameLayout.class);
        target.id_iv_wechat_state_lop = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_lop, "field 'id_iv_wechat_state_lop'", ImageView.class);
        target.id_fl_wxpay_lop = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_lop, "field 'id_fl_wxpay_lop'", FrameLayout.class);
        target.id_btn_confirmation_payment_lop = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_lop, "field 'id_btn_confirmation_payment_lop'", Button.class);
        target.id_tv_price_lop = Utils.findRequiredViewAsType(source, R.id.id_tv_price_lop, "field 'id_tv_price_lop'", TextView.class);
        target.id_id_order_price_lop = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_lop, "field 'id_id_order_price_lop'", TextView.class);
        target.id_id_discount_price_lop = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_lop, "field 'id_id_discount_price_lop'", TextView.class);
        target.id_tv_money_lop = Utils.findRequiredViewAsType(source, R.id.id_tv_money_lop, "field 'id_tv_money_lop'", TextView.class);
        target.id_iv_pos_mechine_state_lop = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_lop, "field 'id_iv_pos_mechine_state_lop'", ImageView.class);
        target.id_fl_pos_mechine_lop = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_lop, "field 'id_fl_pos_mechine_lop'", FrameLayout.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_ll_order_coupon_lop = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_lop, "field 'id_ll_order_coupon_lop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the target's views are.
        LivePayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call reaches the exception above.
        this.target = null;

        // Releases the target's view references in the same order the constructor set them.
        target.ib_back_lop = null;
        target.id_riv_avatar_lop = null;
        target.id_tv_nickname_lop = null;
        target.id_rrv_use_coupon_lop = null;
        target.id_iv_balance_state_lop = null;
        target.id_fl_balance_lop = null;
        target.id_iv_wechat_state_lop = null;
        target.id_fl_wxpay_lop = null;
        target.id_btn_confirmation_payment_lop = null;
        target.id_tv_price_lop = null;
        target.id_id_order_price_lop = null;
        target.id_id_discount_price_lop = null;
        target.id_tv_money_lop = null;
        target.id_iv_pos_mechine_state_lop = null;
        target.id_fl_pos_mechine_lop = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_fl_integral_ev = null;
        target.id_ll_order_coupon_lop = null;
    }
}
