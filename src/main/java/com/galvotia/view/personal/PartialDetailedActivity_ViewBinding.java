/*
 * Wires the views of PartialDetailedActivity's layout into the activity's fields, and later clears
 * them again. The two-argument constructor looks up each id under a root view and stores the
 * result straight into the activity's fields, so those fields must be reachable from this class.
 * unbind sets the same fields back to null. Construction has to come after the layout is in place,
 * and unbind may run only once per binding.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class PartialDetailedActivity_ViewBinding implements Unbinder {
  private PartialDetailedActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public PartialDetailedActivity_ViewBinding(PartialDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredViewAsType finds the view by id and casts it to the given class.
   * The quoted text names the field in the error raised when the id is missing from source, so a
   * layout without any of these ids fails here rather than at first use.
   */
  public PartialDetailedActivity_ViewBinding(PartialDetailedActivity target, View source) {
    this.target = target;

    target.id_et_partial_pay_price = Utils.findRequiredViewAsType(source, R.id.id_et_partial_pay_price, "field 'id_et_partial_pay_price'", EditText.class);
    target.id_tv_sure_payment = Utils.findRequiredViewAsType(source, R.id.id_tv_sure_payment, "field 'id_tv_sure_payment'", TextView.class);
    target.id_iv_back_app = Utils.findRequiredViewAsType(source, R.id.id_iv_back_app, "field 'id_iv_back_app'", ImageView.class);
    target.id_tv_whole_payment = Utils.findRequiredViewAsType(source, R.id.id_tv_whole_payment, "field 'id_tv_whole_payment'", TextView.class);
    target.id_tv_partially_repay = Utils.findRequiredViewAsType(source, R.id.id_tv_partially_repay, "field 'id_tv_partially_repay'", TextView.class);
    target.id_tv_partially_price = Utils.findRequiredViewAsType(source, R.id.id_tv_partially_price, "field 'id_tv_partially_price'", TextView.class);
    target.id_tv_all_payable = Utils.findRequiredViewAsType(source, R.id.id_tv_all_payable, "field 'id_tv_all_payable'", TextView.class);
    target.id_tv_account_paid = Utils.findRequiredViewAsType(source, R.id.id_tv_account_paid, "field 'id_tv_account_paid'", TextView.class);
    target.id_tv_batch_detail = Utils.findRequiredViewAsType(source, R.id.id_tv_batch_detail, "field 'id_tv_batch_detail'", TextView.class);
    target.id_tv_first_price_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_first_price_tip, "field 'id_tv_first_price_tip'", TextView.class);
    target.id_tv_input_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_input_tip, "field 'id_tv_input_tip'", TextView.class);
    // Plain findRequiredView with no cast, because this field holds a bare View.
    target.id_view_partial_line = Utils.findRequiredView(source, R.id.id_view_partial_line, "field 'id_view_partial_line'");
  }

  @Override
  public void unbind() {
    PartialDetailedActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind on the same binding
    // reaches this check and throws instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references to the views it was
    // given.
    target.id_et_partial_pay_price = null;
    target.id_tv_sure_payment = null;
    target.id_iv_back_app = null;
    target.id_tv_whole_payment = null;
    target.id_tv_partially_repay = null;
    target.id_tv_partially_price = null;
    target.id_tv_all_payable = null;
    target.id_tv_account_paid = null;
    target.id_tv_batch_detail = null;
    target.id_tv_first_price_tip = null;
    target.id_tv_input_tip = null;
    target.id_view_partial_line = null;
  }
}
