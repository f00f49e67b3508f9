/*
 * Binds the poster-list activity's views and back-button click when constructed, and releases them
 * in unbind. The constructor looks up each id in the given root view, stores the result in the
 * activity's fields and keeps the back button in view7f09038a so unbind can detach its listener.
 * Unbind is allowed only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * 经纪人宣传海报
 */
public class AgentPosterListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private AgentPosterListActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view7f09038a;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the required
   * lookups fail.
   */
  public AgentPosterListActivity_ViewBinding(AgentPosterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentPosterListActivity_ViewBinding(final AgentPosterListActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_rv_agent_list = Utils.findRequiredViewAsType(source, R.id.id_rv_agent_list, "field 'id_rv_agent_list'", RecyclerView.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.id_ib_back_apl, "field 'id_ib_back_apl' and method 'initOnBack'");
    target.id_ib_back_apl = Utils.castView(view, R.id.id_ib_back_apl, "field 'id_ib_back_apl'", ImageButton.class);
    view7f09038a = view;
    // The debouncing listener drops rapid repeat taps, then calls initOnBack on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_srl_agent_poster = Utils.findRequiredViewAsType(source, R.id.id_srl_agent_poster, "field 'id_srl_agent_poster'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentPosterListActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rv_agent_list = null;
    target.id_ib_back_apl = null;
    target.id_utils_blank_page = null;
    target.id_srl_agent_poster = null;

    // Detaching the listener stops a later tap from calling back into the released activity.
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
  }
}
