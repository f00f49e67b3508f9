/*
 * Binds the batch list screen's refresh list, blank page and back button into the activity's
 * fields, rooted at the window's decor view when given only the activity, and sets them to null on
 * unbind. No click handler is wired here; the activity sets the back button's listener itself. A
 * layout missing any id fails at bind time, and a second unbind throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyBatchListActivity_ViewBinding implements Unbinder {
  private MyBatchListActivity target;

  public MyBatchListActivity_ViewBinding(MyBatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBatchListActivity_ViewBinding(MyBatchListActivity target, View source) {
    this.target = target;

    target.id_rrv_my_batch = Utils.findRequiredViewAsType(source, R.id.id_rrv_my_batch, "field 'id_rrv_my_batch'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_iv_back_mbl = Utils.findRequiredViewAsType(source, R.id.id_iv_back_mbl, "field 'id_iv_back_mbl'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBatchListActivity target = this.target;
    // Clearing target below makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrv_my_batch = null;
    target.id_utils_blank_page = null;
    target.id_iv_back_mbl = null;
  }
}
