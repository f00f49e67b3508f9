/*
 * Binds the activity's back button, list, blank page and progress view from the layout into its
 * fields, and routes back-button clicks to initBack. The one-argument constructor uses the
 * window's decor view as the search root. unbind clears the fields and the click listener and may
 * be called only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyInvitationDetailActivity_ViewBinding implements Unbinder {
  private MyInvitationDetailActivity target;

  private View id_ib_back_inv_view;

  public MyInvitationDetailActivity_ViewBinding(MyInvitationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvitationDetailActivity_ViewBinding(final MyInvitationDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_ib_back_inv, "field 'id_ib_back_inv' and method 'initBack'");
    target.id_ib_back_inv = Utils.castView(view, R.id.id_ib_back_inv, "field 'id_ib_back_inv'", ImageButton.class);
    // The button view is kept here so unbind can still remove its click listener after the target
    // field is cleared.
    id_ib_back_inv_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_rrv_live_inv_detail = Utils.findRequiredViewAsType(source, R.id.id_rrv_live_inv_detail, "field 'id_rrv_live_inv_detail'", RefreshRecyclerView.class);
    target.id_inv_detail_blank_page = Utils.findRequiredView(source, R.id.id_inv_detail_blank_page, "field 'id_inv_detail_blank_page'");
    target.view_load_progress_inv = Utils.findRequiredView(source, R.id.view_load_progress_inv, "field 'view_load_progress_inv'");
  }

  @Override
  public void unbind() {
    MyInvitationDetailActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_inv = null;
    target.id_rrv_live_inv_detail = null;
    target.id_inv_detail_blank_page = null;
    target.view_load_progress_inv = null;

    id_ib_back_inv_view.setOnClickListener(null);
    id_ib_back_inv_view = null;
  }
}
