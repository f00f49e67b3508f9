/*
 * Binds the back button and the transaction list of MyWalletActivity from a view tree to its
 * fields, and clears them again on unbind. The one-argument constructor uses the activity's decor
 * view as that tree.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.ib_back_mw = Utils.findRequiredViewAsType(source, R.id.ib_back_mw, "field 'ib_back_mw'", ImageButton.class);
    target.rrv_details_list_mw = Utils.findRequiredViewAsType(source, R.id.rrv_details_list_mw, "field 'rrv_details_list_mw'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_mw = null;
    target.rrv_details_list_mw = null;
  }
}
