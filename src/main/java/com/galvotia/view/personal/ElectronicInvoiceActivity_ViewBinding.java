/*
 * Binds ElectronicInvoiceActivity's annotated view fields and click methods to views under a root
 * view, and later undoes the binding. The one-argument constructor uses the window's decor view as
 * that root. Each view is looked up by id and must exist; the quoted description names the field
 * in the error if it does not. The back and next buttons get debouncing listeners that call
 * initBack and initNextStep. unbind works once only: it nulls the view fields and detaches the
 * listeners, and calling it a second time throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

/**
 * 电子发票
 */

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the bindings as already cleared.
   */
  private ElectronicInvoiceActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View viewNextStep;
  private View viewBack;

  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceActivity_ViewBinding(final ElectronicInvoiceActivity target, View source) {
    this.target = target;

    target.rl_electronic_invoice = Utils.findRequiredViewAsType(source, R.id.rl_electronic_invoice, "field 'rl_electronic_invoice'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_invoice_hint_ei = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_hint_ei, "field 'id_tv_invoice_hint_ei'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.id_tv_next_step_ei, "field 'id_tv_next_step_ei' and method 'initNextStep'");
    // Checks that the view found by id is a TextView before assigning it.
    target.id_tv_next_step_ei = Utils.castView(view, R.id.id_tv_next_step_ei, "field 'id_tv_next_step_ei'", TextView.class);
    viewNextStep = view;
    // Debouncing ignores a repeat click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initNextStep();
      }
    });
    target.id_fl_next_step_ei = Utils.findRequiredViewAsType(source, R.id.id_fl_next_step_ei, "field 'id_fl_next_step_ei'", FrameLayout.class);
    target.id_fl_electronic_invoice_ei = Utils.findRequiredViewAsType(source, R.id.id_fl_electronic_invoice_ei, "field 'id_fl_electronic_invoice_ei'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_ei, "method 'initBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_electronic_invoice = null;
    target.id_utils_blank_page = null;
    target.id_tv_invoice_hint_ei = null;
    target.id_tv_next_step_ei = null;
    target.id_fl_next_step_ei = null;
    target.id_fl_electronic_invoice_ei = null;

    // Detaching the listeners drops their references to the activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
