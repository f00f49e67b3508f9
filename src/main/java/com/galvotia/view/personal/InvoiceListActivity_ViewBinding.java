/*
 * Binds the views of InvoiceListActivity's layout to its fields, wires the next-step text view's
 * click to initNextStep, and reverses all of it in unbind. Most views are plain field lookups.
 * Only the next-step view gets a listener, so it alone is also kept in viewNextStep for unbind to
 * detach.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * The only view this binder attaches a listener to; it is held so unbind can remove that
   * listener.
   */
  private View viewNextStep;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.id_ib_back_moi = Utils.findRequiredViewAsType(source, R.id.id_ib_back_moi, "field 'id_ib_back_moi'", ImageButton.class);
    target.id_tv_order_list = Utils.findRequiredViewAsType(source, R.id.id_tv_order_list, "field 'id_tv_order_list'", TextView.class);
    target.id_tv_billing_history = Utils.findRequiredViewAsType(source, R.id.id_tv_billing_history, "field 'id_tv_billing_history'", TextView.class);
    target.id_rl_order_invoice = Utils.findRequiredViewAsType(source, R.id.id_rl_order_invoice, "field 'id_rl_order_invoice'", RefreshRecyclerView.class);
    target.id_rl_billing_invoice = Utils.findRequiredViewAsType(source, R.id.id_rl_billing_invoice, "field 'id_rl_billing_invoice'", RefreshRecyclerView.class);
    target.id_tv_invoice_price_moi = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_price_moi, "field 'id_tv_invoice_price_moi'", TextView.class);
    // Found once as a View and then cast, because it is both a field and a click target; a lookup
    // failure message names both uses.
    view = Utils.findRequiredView(source, R.id.id_tv_next_step_moi, "field 'id_tv_next_step_moi' and method 'initNextStep'");
    target.id_tv_next_step_moi = Utils.castView(view, R.id.id_tv_next_step_moi, "field 'id_tv_next_step_moi'", TextView.class);
    viewNextStep = view;
    // Debounced, so rapid repeated taps on next step call initNextStep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initNextStep();
      }
    });
    // Bound without a type check, because the field only needs a View.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_fl_next_step_moi = Utils.findRequiredViewAsType(source, R.id.id_fl_next_step_moi, "field 'id_fl_next_step_moi'", FrameLayout.class);
    target.id_tv_invoicing_type_moi = Utils.findRequiredViewAsType(source, R.id.id_tv_invoicing_type_moi, "field 'id_tv_invoicing_type_moi'", TextView.class);
    target.id_fl_invoice_select = Utils.findRequiredViewAsType(source, R.id.id_fl_invoice_select, "field 'id_fl_invoice_select'", FrameLayout.class);
    target.id_tv_min_price = Utils.findRequiredViewAsType(source, R.id.id_tv_min_price, "field 'id_tv_min_price'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_moi = null;
    target.id_tv_order_list = null;
    target.id_tv_billing_history = null;
    target.id_rl_order_invoice = null;
    target.id_rl_billing_invoice = null;
    target.id_tv_invoice_price_moi = null;
    target.id_tv_next_step_moi = null;
    target.id_utils_blank_page = null;
    target.id_fl_next_step_moi = null;
    target.id_tv_invoicing_type_moi = null;
    target.id_fl_invoice_select = null;
    target.id_tv_min_price = null;

    // Clearing the listener stops the view calling initNextStep on an activity whose fields were
    // just nulled.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
