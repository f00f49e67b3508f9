/*
 * Looks up the activity's required list and blank-page views under a root view and stores them in
 * its fields, and sends clicks on the back button to initOnBack through a debouncing listener.
 * unbind reverses this and may run only once. The single-argument constructor uses the window's
 * decor view as the root.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class EventHomeListActivity_ViewBinding implements Unbinder {
  private EventHomeListActivity target;

  private View viewBackSm;

  public EventHomeListActivity_ViewBinding(EventHomeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventHomeListActivity_ViewBinding(final EventHomeListActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrv_event_home_list = Utils.findRequiredViewAsType(source, R.id.id_rrv_event_home_list, "field 'id_rrv_event_home_list'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    view = Utils.findRequiredView(source, R.id.id_ib_back_sm, "method 'initOnBack'");
    viewBackSm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initOnBack();
      }
    });
  }

  @Override
  public void unbind() {
    EventHomeListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrv_event_home_list = null;
    target.id_utils_blank_page = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    viewBackSm.setOnClickListener(null);
    viewBackSm = null;
  }
}
