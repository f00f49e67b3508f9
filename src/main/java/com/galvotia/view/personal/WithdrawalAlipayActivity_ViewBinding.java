/*
 * Connects WithdrawalAlipayActivity to its layout. Each view is found by id in a source view (the
 * window's decor view by default), cast to the field's type and assigned. Three clickable views
 * get listeners that forward to the activity's handlers: confirm and withdraw-all call
 * onViewClicked(View), and the back icon calls the no-argument onViewClicked. The clickable views
 * are kept in fields so unbind can remove their listeners and null every field.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.EditTextWithDel;

public class WithdrawalAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private WithdrawalAlipayActivity target;

  /**
   * The three view fields are held only so unbind can remove their listeners.
   */
  private View view2131301501;

  private View view2131301034;

  private View view2131297369;

  public WithdrawalAlipayActivity_ViewBinding(WithdrawalAlipayActivity target) {
    // Searches the whole window, so the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalAlipayActivity_ViewBinding(final WithdrawalAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.id_et_real_name = Utils.findRequiredViewAsType(source, R.id.id_et_real_name, "field 'id_et_real_name'", EditTextWithDel.class);
    target.id_et_account_number = Utils.findRequiredViewAsType(source, R.id.id_et_account_number, "field 'id_et_account_number'", EditTextWithDel.class);
    target.id_et_withdrawal_money = Utils.findRequiredViewAsType(source, R.id.id_et_withdrawal_money, "field 'id_et_withdrawal_money'", EditText.class);
    target.id_tv_available_amount = Utils.findRequiredViewAsType(source, R.id.id_tv_available_amount, "field 'id_tv_available_amount'", TextView.class);
    // The confirm view is both a field and a click target: it is found once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_sure_withdrawal, "field 'id_tv_sure_withdrawal' and method 'onViewClicked'");
    target.id_tv_sure_withdrawal = Utils.castView(view, R.id.id_tv_sure_withdrawal, "field 'id_tv_sure_withdrawal'", TextView.class);
    view2131301501 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Withdraw-all has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.id_tv_withdrawal_all, "method 'onViewClicked'");
    view2131301034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_back_weh, "method 'onViewClicked'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalAlipayActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_et_real_name = null;
    target.id_et_account_number = null;
    target.id_et_withdrawal_money = null;
    target.id_tv_available_amount = null;
    target.id_tv_sure_withdrawal = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131301501.setOnClickListener(null);
    view2131301501 = null;
    view2131301034.setOnClickListener(null);
    view2131301034 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
  }
}
