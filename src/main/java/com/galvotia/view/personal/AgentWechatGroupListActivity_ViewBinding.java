/*
 * Binds the list activity's two view fields and its back-button click, and undoes the binding in
 * unbind. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument one assigns the fields on target and keeps the back button so unbind can remove its
 * listener.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentWechatGroupListActivity_ViewBinding implements Unbinder {
  private AgentWechatGroupListActivity target;

  private View view7f0801c5;

  public AgentWechatGroupListActivity_ViewBinding(AgentWechatGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentWechatGroupListActivity_ViewBinding(final AgentWechatGroupListActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_rrl_we_chat_group_list_wgl = Utils.findRequiredViewAsType(source, R.id.id_rrl_we_chat_group_list_wgl, "field 'id_rrl_we_chat_group_list_wgl'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    // If no view with this id exists, binding fails with the given description. Clicks pass
    // through DebouncingOnClickListener, which ignores repeats in quick succession, before
    // reaching initBack.
    view = Utils.findRequiredView(source, R.id.id_ib_back_awgl, "method 'initBack'");
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    AgentWechatGroupListActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_we_chat_group_list_wgl = null;
    target.id_utils_blank_page = null;

    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
  }
}
