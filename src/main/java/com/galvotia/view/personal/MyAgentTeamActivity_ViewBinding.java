/*
 * Ties MyAgentTeamActivity's annotated fields and click methods to views in the activity layout.
 * The constructor looks up each required view by id, stores it in the matching field, and sets
 * debounced click listeners that call initSearchAgent and initBack. unbind then clears the fields
 * and the listeners. Because the target is set to null, a second unbind call fails.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyAgentTeamActivity_ViewBinding implements Unbinder {
  private MyAgentTeamActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewSearchAgentTeam;

  public MyAgentTeamActivity_ViewBinding(MyAgentTeamActivity target) {
    // Without a source view, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyAgentTeamActivity_ViewBinding(final MyAgentTeamActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrl_my_agent_team = Utils.findRequiredViewAsType(source, R.id.id_rrl_my_agent_team, "field 'id_rrl_my_agent_team'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_recommend_agent = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_agent, "field 'id_tv_recommend_agent'", TextView.class);
    // The search view is both stored in a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.id_tv_search_agent_team, "field 'id_tv_search_agent_team' and method 'initSearchAgent'");
    target.id_tv_search_agent_team = Utils.castView(view, R.id.id_tv_search_agent_team, "field 'id_tv_search_agent_team'", TextView.class);
    viewSearchAgentTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initSearchAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_back_mat, "method 'initBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyAgentTeamActivity target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_my_agent_team = null;
    target.id_utils_blank_page = null;
    target.id_tv_recommend_agent = null;
    target.id_tv_search_agent_team = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    viewSearchAgentTeam.setOnClickListener(null);
    viewSearchAgentTeam = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
