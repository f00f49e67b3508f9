/*
 * Binds four views of NewRechargeActivity to its fields, looking each one up by ID and type.
 * unbind then clears those fields again.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class NewRechargeActivity_ViewBinding implements Unbinder {
  private NewRechargeActivity target;

  /**
   * Uses the window's decor view as the root, so all four views are searched for in the whole
   * activity layout.
   */
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing ID or a view of a different type fails here rather than
   * leaving a null field.
   */
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target, View source) {
    this.target = target;

    target.ib_close_ps = Utils.findRequiredViewAsType(source, R.id.ib_close_ps, "field 'ib_close_ps'", ImageButton.class);
    target.tv_recharge_amount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tv_recharge_amount'", EditText.class);
    target.id_tv_weixin_pay = Utils.findRequiredViewAsType(source, R.id.id_tv_weixin_pay, "field 'id_tv_weixin_pay'", TextView.class);
    target.id_tv_account_balance_nr = Utils.findRequiredViewAsType(source, R.id.id_tv_account_balance_nr, "field 'id_tv_account_balance_nr'", TextView.class);
  }

  @Override
  public void unbind() {
    NewRechargeActivity target = this.target;
    // Allowed only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_close_ps = null;
    target.tv_recharge_amount = null;
    target.id_tv_weixin_pay = null;
    target.id_tv_account_balance_nr = null;
  }
}
