/*
 * Binds the eight views of the withdrawal success screen into WithdrawalSuccessActivity's fields
 * and clears them again on unbind. No click listeners are attached here, because the activity sets
 * its own in initListener, so unbind only nulls fields.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawalSuccessActivity target;

  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target) {
    // Searches the whole window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target, View source) {
    this.target = target;

    // Each lookup finds and casts in one step, and throws if the id is missing from the layout or
    // the widget has a different type.
    target.id_riv_account_head = Utils.findRequiredViewAsType(source, R.id.id_riv_account_head, "field 'id_riv_account_head'", RoundImageView.class);
    target.id_tv_collection_account = Utils.findRequiredViewAsType(source, R.id.id_tv_collection_account, "field 'id_tv_collection_account'", TextView.class);
    target.id_tv_withdrawal_amount = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_amount, "field 'id_tv_withdrawal_amount'", TextView.class);
    target.id_tv_actual_arrival = Utils.findRequiredViewAsType(source, R.id.id_tv_actual_arrival, "field 'id_tv_actual_arrival'", TextView.class);
    target.id_tv_go_home_page = Utils.findRequiredViewAsType(source, R.id.id_tv_go_home_page, "field 'id_tv_go_home_page'", TextView.class);
    target.id_tv_back_to_wallet = Utils.findRequiredViewAsType(source, R.id.id_tv_back_to_wallet, "field 'id_tv_back_to_wallet'", TextView.class);
    target.id_tv_withdrawal_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_tip, "field 'id_tv_withdrawal_tip'", TextView.class);
    target.id_ib_back_eiss = Utils.findRequiredViewAsType(source, R.id.id_ib_back_eiss, "field 'id_ib_back_eiss'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WithdrawalSuccessActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there needs a matching
    // line.
    target.id_riv_account_head = null;
    target.id_tv_collection_account = null;
    target.id_tv_withdrawal_amount = null;
    target.id_tv_actual_arrival = null;
    target.id_tv_go_home_page = null;
    target.id_tv_back_to_wallet = null;
    target.id_tv_withdrawal_tip = null;
    target.id_ib_back_eiss = null;
  }
}
