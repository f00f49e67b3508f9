/*
 * Connects AgentPKListActivity's blank-page view and ranking list to their fields, looking them up
 * under a root view. It also routes clicks on the back button to initBack through a debouncing
 * listener. unbind clears those fields and removes the listener.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentPKListActivity_ViewBinding implements Unbinder {
  private AgentPKListActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view7f09038a;

  public AgentPKListActivity_ViewBinding(AgentPKListActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AgentPKListActivity_ViewBinding(final AgentPKListActivity target, View source) {
    this.target = target;

    View view;
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_rrl_agent_pk_list = Utils.findRequiredViewAsType(source, R.id.id_rrl_agent_pk_list, "field 'id_rrl_agent_pk_list'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_apl, "method 'initBack'");
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    AgentPKListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_utils_blank_page = null;
    target.id_rrl_agent_pk_list = null;

    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
  }
}
