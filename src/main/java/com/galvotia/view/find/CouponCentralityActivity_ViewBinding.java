/*
 * Finds the three bound views of CouponCentralityActivity in a root view and assigns them to its
 * fields, and routes clicks on the back image to initBack through a debounced listener; unbind
 * clears all of these.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class CouponCentralityActivity_ViewBinding implements Unbinder {
  private CouponCentralityActivity target;

  private View view7f090443;

  public CouponCentralityActivity_ViewBinding(CouponCentralityActivity target) {
    // Without an explicit root, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponCentralityActivity_ViewBinding(final CouponCentralityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.id_iv_back_cc, "field 'id_iv_back_cc' and method 'initBack'");
    target.id_iv_back_cc = Utils.castView(view, R.id.id_iv_back_cc, "field 'id_iv_back_cc'", ImageView.class);
    view7f090443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_rrv_coupon_centrality = Utils.findRequiredViewAsType(source, R.id.id_rrv_coupon_centrality, "field 'id_rrv_coupon_centrality'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    CouponCentralityActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_back_cc = null;
    target.id_rrv_coupon_centrality = null;
    target.id_utils_blank_page = null;

    // The listener is removed before the kept reference is dropped.
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
  }
}
