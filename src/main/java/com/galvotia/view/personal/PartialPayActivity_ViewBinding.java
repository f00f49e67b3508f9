/*
 * Binds the twelve views of PartialPayActivity's layout to the activity's fields by id, so its
 * onClick and request callbacks find them filled, and clears them later. The constructor assigns
 * the fields directly, which requires them to be reachable from this class in the same package.
 * unbind nulls every one of those fields and may be called only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class PartialPayActivity_ViewBinding implements Unbinder {
  private PartialPayActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public PartialPayActivity_ViewBinding(PartialPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is made under source, so any root that contains all twelve ids will do.
   */
  public PartialPayActivity_ViewBinding(PartialPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts it to the given class. A
    // missing id, or a view of another class, fails at once with the quoted field name in the
    // message.
    target.ib_back_mop = Utils.findRequiredViewAsType(source, R.id.ib_back_mop, "field 'ib_back_mop'", ImageButton.class);
    target.id_tv_partial_price = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_price, "field 'id_tv_partial_price'", TextView.class);
    target.id_riv_avatar_mop = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mop, "field 'id_riv_avatar_mop'", RoundImageView.class);
    target.id_tv_nickname_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mop, "field 'id_tv_nickname_mop'", TextView.class);
    target.id_tv_order_price_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_order_price_mop, "field 'id_tv_order_price_mop'", TextView.class);
    target.id_btn_confirmation_payment_mop = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_mop, "field 'id_btn_confirmation_payment_mop'", Button.class);
    target.id_tv_balance_edp = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_edp, "field 'id_tv_balance_edp'", TextView.class);
    // Both payment rows are bound as FrameLayout, matching the types the activity declares for
    // them.
    target.id_rl_balance_edp = Utils.findRequiredViewAsType(source, R.id.id_rl_balance_edp, "field 'id_rl_balance_edp'", FrameLayout.class);
    target.id_rl_wxpay_edp = Utils.findRequiredViewAsType(source, R.id.id_rl_wxpay_edp, "field 'id_rl_wxpay_edp'", FrameLayout.class);
    target.id_iv_wechat_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_edp, "field 'id_iv_wechat_state_edp'", ImageView.class);
    target.id_iv_balance_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_edp, "field 'id_iv_balance_state_edp'", ImageView.class);
    target.id_iv_pos_mechine_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_edp, "field 'id_iv_pos_mechine_state_edp'", ImageView.class);
  }

  @Override
  public void unbind() {
    PartialPayActivity target = this.target;
    // The reference is dropped before the fields are cleared, so a repeated unbind reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, the activity no longer holds references to these views.
    target.ib_back_mop = null;
    target.id_tv_partial_price = null;
    target.id_riv_avatar_mop = null;
    target.id_tv_nickname_mop = null;
    target.id_tv_order_price_mop = null;
    target.id_btn_confirmation_payment_mop = null;
    target.id_tv_balance_edp = null;
    target.id_rl_balance_edp = null;
    target.id_rl_wxpay_edp = null;
    target.id_iv_wechat_state_edp = null;
    target.id_iv_balance_state_edp = null;
    target.id_iv_pos_mechine_state_edp = null;
  }
}
