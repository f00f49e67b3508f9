/*
 * Connects the activity's view fields to the views of its layout and releases them again. The
 * constructor looks up each id in the given root view (the window's decor view when only the
 * activity is given) and assigns the result to the matching field, checking the view's type where
 * one is stated. unbind clears every field and the stored target, and can run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentOrderDataActivity_ViewBinding implements Unbinder {
  private AgentOrderDataActivity target;

  public AgentOrderDataActivity_ViewBinding(AgentOrderDataActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public AgentOrderDataActivity_ViewBinding(AgentOrderDataActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.ib_back_aod = Utils.findRequiredViewAsType(source, R.id.ib_back_aod, "field 'ib_back_aod'", ImageButton.class);
    target.id_rrv_order_events_mule = Utils.findRequiredViewAsType(source, R.id.id_rrv_order_events_mule, "field 'id_rrv_order_events_mule'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_rv_order_type = Utils.findRequiredViewAsType(source, R.id.id_rv_order_type, "field 'id_rv_order_type'", RecyclerView.class);
    target.id_fl_order_screen = Utils.findRequiredViewAsType(source, R.id.id_fl_order_screen, "field 'id_fl_order_screen'", FrameLayout.class);
    target.id_view_order_line = Utils.findRequiredView(source, R.id.id_view_order_line, "field 'id_view_order_line'");
    target.id_fl_search_order = Utils.findRequiredViewAsType(source, R.id.id_fl_search_order, "field 'id_fl_search_order'", FrameLayout.class);
    target.id_fl_search_team = Utils.findRequiredViewAsType(source, R.id.id_fl_search_team, "field 'id_fl_search_team'", FrameLayout.class);
    target.id_ll_order_screen = Utils.findRequiredViewAsType(source, R.id.id_ll_order_screen, "field 'id_ll_order_screen'", LinearLayout.class);
    target.id_rv_agent_type = Utils.findRequiredViewAsType(source, R.id.id_rv_agent_type, "field 'id_rv_agent_type'", RecyclerView.class);
    target.id_al_under_events_agent = Utils.findRequiredViewAsType(source, R.id.id_al_under_events_agent, "field 'id_al_under_events_agent'", AppBarLayout.class);
    target.id_scroll_view = Utils.findRequiredViewAsType(source, R.id.id_scroll_view, "field 'id_scroll_view'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AgentOrderDataActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ib_back_aod = null;
    target.id_rrv_order_events_mule = null;
    target.id_utils_blank_page = null;
    target.id_rv_order_type = null;
    target.id_fl_order_screen = null;
    target.id_view_order_line = null;
    target.id_fl_search_order = null;
    target.id_fl_search_team = null;
    target.id_ll_order_screen = null;
    target.id_rv_agent_type = null;
    target.id_al_under_events_agent = null;
    target.id_scroll_view = null;
  }
}
