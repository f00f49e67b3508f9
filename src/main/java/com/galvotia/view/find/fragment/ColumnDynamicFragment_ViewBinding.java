/*
 * Assigns the fragment's two view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package com.galvotia.view.find.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class ColumnDynamicFragment_ViewBinding implements Unbinder {
  private ColumnDynamicFragment target;

  public ColumnDynamicFragment_ViewBinding(ColumnDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
    // type.
    target.id_rrv_dynamic = Utils.findRequiredViewAsType(source, R.id.id_rrv_dynamic, "field 'id_rrv_dynamic'", RefreshRecyclerView.class);
    target.id_ll_dynamic_no_evaluation = Utils.findRequiredViewAsType(source, R.id.id_ll_dynamic_no_evaluation, "field 'id_ll_dynamic_no_evaluation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColumnDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above.
    this.target = null;

    target.id_rrv_dynamic = null;
    target.id_ll_dynamic_no_evaluation = null;
  }
}
