/*
 * Connects the activity's list and blank-page views to its fields and wires two click targets to
 * initBack and initAddAddress. It keeps the clicked views so unbind can detach their listeners and
 * clear the activity's fields.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class ShoppingAddressActivity_ViewBinding implements Unbinder {
  private ShoppingAddressActivity target;

  private View view7f0903cb;

  private View view7f090b1a;

  public ShoppingAddressActivity_ViewBinding(ShoppingAddressActivity target) {
    // Uses the window's decor view as the root for finding every view.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingAddressActivity_ViewBinding(final ShoppingAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, naming the field in the message.
    target.id_rrl_shipping_address_sa = Utils.findRequiredViewAsType(source, R.id.id_rrl_shipping_address_sa, "field 'id_rrl_shipping_address_sa'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    view = Utils.findRequiredView(source, R.id.id_ib_back_sa, "method 'initBack'");
    view7f0903cb = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_add_address_sa, "method 'initAddAddress'");
    view7f090b1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initAddAddress();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingAddressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_shipping_address_sa = null;
    target.id_utils_blank_page = null;

    // Listeners are removed so the views no longer keep a reference to the activity.
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f090b1a.setOnClickListener(null);
    view7f090b1a = null;
  }
}
