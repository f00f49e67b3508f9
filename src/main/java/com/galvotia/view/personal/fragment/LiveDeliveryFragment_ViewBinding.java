/*
 * Links a LiveDeliveryFragment to the views of its inflated layout, and later breaks that link.
 * The constructor finds each view by resource ID under the source view and writes it straight into
 * a field of the fragment. unbind nulls those same six fields and drops the fragment reference.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class LiveDeliveryFragment_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards means the bindings are already
   * cleared.
   */
  private LiveDeliveryFragment target;

  public LiveDeliveryFragment_ViewBinding(LiveDeliveryFragment target, View source) {
    this.target = target;

    // A required lookup throws at bind time if the ID is missing or the view has another type; the
    // quoted text names the field in that error.
    target.id_tv_delivery_in_number = Utils.findRequiredViewAsType(source, R.id.id_tv_delivery_in_number, "field 'id_tv_delivery_in_number'", TextView.class);
    target.id_tv_total_charge_delivery = Utils.findRequiredViewAsType(source, R.id.id_tv_total_charge_delivery, "field 'id_tv_total_charge_delivery'", TextView.class);
    target.id_tv_my_profit_delivery = Utils.findRequiredViewAsType(source, R.id.id_tv_my_profit_delivery, "field 'id_tv_my_profit_delivery'", TextView.class);
    target.id_fl_delivery_lv = Utils.findRequiredViewAsType(source, R.id.id_fl_delivery_lv, "field 'id_fl_delivery_lv'", FrameLayout.class);
    target.id_rrv_live_delivery = Utils.findRequiredViewAsType(source, R.id.id_rrv_live_delivery, "field 'id_rrv_live_delivery'", RefreshRecyclerView.class);
    target.id_delivery_blank_page = Utils.findRequiredView(source, R.id.id_delivery_blank_page, "field 'id_delivery_blank_page'");
  }

  @Override
  public void unbind() {
    LiveDeliveryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_tv_delivery_in_number = null;
    target.id_tv_total_charge_delivery = null;
    target.id_tv_my_profit_delivery = null;
    target.id_fl_delivery_lv = null;
    target.id_rrv_live_delivery = null;
    target.id_delivery_blank_page = null;
  }
}
