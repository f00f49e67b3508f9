/*
 * Binds the fragment's annotated fields to views found by id in the given root view, and routes
 * clicks on id_set_community to initCommunity. unbind releases these references: it nulls each
 * field and removes the click listener. A second unbind throws, because target is already null.
 */
package com.galvotia.view.find.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class TeacherEventsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TeacherEventsFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View idSetCommunityView;

  public TeacherEventsFragment_ViewBinding(final TeacherEventsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has a different type.
    target.id_utils_blank_page_pc = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page_pc, "field 'id_utils_blank_page_pc'", LinearLayout.class);
    target.id_hint_pc_ubp = Utils.findRequiredViewAsType(source, R.id.id_hint_pc_ubp, "field 'id_hint_pc_ubp'", TextView.class);
    // Found once as a plain View so the same view serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_set_community, "field 'id_set_community' and method 'initCommunity'");
    target.id_set_community = Utils.castView(view, R.id.id_set_community, "field 'id_set_community'", TextView.class);
    idSetCommunityView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCommunity();
      }
    });
    target.rrv_personal_circle = Utils.findRequiredViewAsType(source, R.id.rrv_personal_circle, "field 'rrv_personal_circle'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_utils_blank_page_pc = null;
    target.id_hint_pc_ubp = null;
    target.id_set_community = null;
    target.rrv_personal_circle = null;

    idSetCommunityView.setOnClickListener(null);
    idSetCommunityView = null;
  }
}
