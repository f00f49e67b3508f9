/*
 * Binds RechargeSuccessActivity's amount TextView and routes clicks on two views to its
 * initComplete and initBack handlers. Each clickable view is kept in a field so unbind can detach
 * its listener; unbind may run once and throws if called again.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View id_ib_back_rs;

  private View id_tv_complete_rs;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessActivity_ViewBinding(final RechargeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.id_tv_money_rs = Utils.findRequiredViewAsType(source, R.id.id_tv_money_rs, "field 'id_tv_money_rs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_rs, "method 'initComplete'");
    id_ib_back_rs = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_complete_rs, "method 'initBack'");
    id_tv_complete_rs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_tv_money_rs = null;

    // Listeners are removed because each one captures target, and a view still holding one would
    // keep the finished activity reachable.
    id_ib_back_rs.setOnClickListener(null);
    id_ib_back_rs = null;
    id_tv_complete_rs.setOnClickListener(null);
    id_tv_complete_rs = null;
  }
}
