/*
 * Binds the agent upgrade payment screen's views to fields on the activity when constructed, and
 * clears those fields in unbind. The two-argument constructor does all lookups against one root
 * view; the one-argument form passes the window's decor view. It binds views only and sets no
 * click listeners, so unbind only nulls fields and drops its reference to the activity. Each
 * lookup is required: a missing id or a view of the wrong type makes construction fail, naming the
 * field in the message.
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
 * 购买经纪人
 */
public class AgentUpgradeAgentPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; nulled by unbind so a repeated unbind can be detected.
   */
  private AgentUpgradeAgentPayActivity target;

  public AgentUpgradeAgentPayActivity_ViewBinding(AgentUpgradeAgentPayActivity target) {
    // Uses the decor view as the search root, so this form works only after the activity has set
    // its layout.
    this(target, target.getWindow().getDecorView());
  }

  public AgentUpgradeAgentPayActivity_ViewBinding(AgentUpgradeAgentPayActivity target,
      View source) {
    // The target is stored before the lookups so unbind can later clear every field assigned
    // below.
    this.target = target;

    // Each lookup both finds the view and casts it to the stated class; the quoted field name only
    // feeds the error text if the lookup or cast fails.
    target.ib_back_mpp = Utils.findRequiredViewAsType(source, R.id.ib_back_mpp, "field 'ib_back_mpp'", ImageButton.class);
    target.id_tv_price_mpp = Utils.findRequiredViewAsType(source, R.id.id_tv_price_mpp, "field 'id_tv_price_mpp'", TextView.class);
    // id_riv_avatar_mpp is typed as the project's RoundImageView, so the layout element for this
    // id must be that class or a subclass.
    target.id_riv_avatar_mpp = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mpp, "field 'id_riv_avatar_mpp'", RoundImageView.class);
    target.id_tv_nickname_mpp = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mpp, "field 'id_tv_nickname_mpp'", TextView.class);
    target.id_btn_confirmation_payment_mpp = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_mpp, "field 'id_btn_confirmation_payment_mpp'", Button.class);
    target.id_ll_supplementary_price_difference = Utils.findRequiredViewAsType(source, R.id.id_ll_supplementary_price_difference, "field 'id_ll_supplementary_price_difference'", LinearLayout.class);
    target.id_tv_settlement_price = Utils.findRequiredViewAsType(source, R.id.id_tv_settlement_price, "field 'id_tv_settlement_price'", TextView.class);
    // The balance, wxpay and pos_mechine FrameLayouts are each bound alongside a matching state
    // ImageView, with the two image fields bound on the lines just after the second frame.
    target.id_fl_balance_auap = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_auap, "field 'id_fl_balance_auap'", FrameLayout.class);
    target.id_fl_wxpay_auap = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_auap, "field 'id_fl_wxpay_auap'", FrameLayout.class);
    target.id_iv_wechat_state_auap = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_auap, "field 'id_iv_wechat_state_auap'", ImageView.class);
    target.id_iv_balance_state_auap = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_auap, "field 'id_iv_balance_state_auap'", ImageView.class);
    target.id_tv_money_auap = Utils.findRequiredViewAsType(source, R.id.id_tv_money_auap, "field 'id_tv_money_auap'", TextView.class);
    target.id_fl_pos_mechine_auap = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_auap, "field 'id_fl_pos_mechine_auap'", FrameLayout.class);
    target.id_iv_pos_mechine_state_auap = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_auap, "field 'id_iv_pos_mechine_state_auap'", ImageView.class);
    // id_rrv_use_coupon_auap is bound as a plain RecyclerView, so the layout may use any
    // RecyclerView subclass for this id.
    target.id_rrv_use_coupon_auap = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_auap, "field 'id_rrv_use_coupon_auap'", RecyclerView.class);
    target.id_ll_order_coupon_auap = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_auap, "field 'id_ll_order_coupon_auap'", LinearLayout.class);
    target.id_id_order_price_auap = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_auap, "field 'id_id_order_price_auap'", TextView.class);
    target.id_id_discount_price_auap = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_auap, "field 'id_id_discount_price_auap'", TextView.class);
    target.id_tv_supplementary_price_difference = Utils.findRequiredViewAsType(source, R.id.id_tv_supplementary_price_difference, "field 'id_tv_supplementary_price_difference'", TextView.class);
    // The integral views end the list: a FrameLayout, two TextViews and the CheckBox
    // id_ch_selected_integral, all required like the rest.
    target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
    target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
    target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
    target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
  }

  /**
   * Clears every field set by the constructor so the activity no longer holds its views after
   * unbinding.
   */
  @Override
  public void unbind() {
    AgentUpgradeAgentPayActivity target = this.target;
    // Guards against a second call, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order the constructor set them, one line per field, so
    // adding a binding means adding a line in both places.
    target.ib_back_mpp = null;
    target.id_tv_price_mpp = null;
    target.id_riv_avatar_mpp = null;
    target.id_tv_nickname_mpp = null;
    target.id_btn_confirmation_payment_mpp = null;
    target.id_ll_supplementary_price_difference = null;
    target.id_tv_settlement_price = null;
    target.id_fl_balance_auap = null;
    target.id_fl_wxpay_auap = null;
    target.id_iv_wechat_state_auap = null;
    target.id_iv_balance_state_auap = null;
    target.id_tv_money_auap = null;
    target.id_fl_pos_mechine_auap = null;
    target.id_iv_pos_mechine_state_auap = null;
    target.id_rrv_use_coupon_auap = null;
    target.id_ll_order_coupon_auap = null;
    target.id_id_order_price_auap = null;
    target.id_id_discount_price_auap = null;
    target.id_tv_supplementary_price_difference = null;
    target.id_fl_integral_ev = null;
    target.id_tv_integral_desc_ev = null;
    target.id_ch_selected_integral = null;
    target.id_tv_integral_name_ev = null;
  }
}
