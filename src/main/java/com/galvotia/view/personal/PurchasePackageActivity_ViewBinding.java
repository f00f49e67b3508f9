/*
 * Binds PurchasePackageActivity's list, blank placeholder and back button to views in its layout,
 * and releases them in unbind. A missing required id fails during construction. The back button
 * gets a debouncing listener that calls initBack, and that view is kept so unbind can remove its
 * listener.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class PurchasePackageActivity_ViewBinding implements Unbinder {
  private PurchasePackageActivity target;

  private View viewBack;

  public PurchasePackageActivity_ViewBinding(PurchasePackageActivity target) {
    // Resolves views from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchasePackageActivity_ViewBinding(final PurchasePackageActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrv_purchase_package = Utils.findRequiredViewAsType(source, R.id.id_rrv_purchase_package, "field 'id_rrv_purchase_package'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    view = Utils.findRequiredView(source, R.id.id_ib_back_pp, "method 'initBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    PurchasePackageActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared below and the second call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrv_purchase_package = null;
    target.id_utils_blank_page = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
