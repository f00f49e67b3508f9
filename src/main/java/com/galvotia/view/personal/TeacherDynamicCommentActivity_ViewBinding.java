/*
 * Binds the activity's three view fields from a root view and attaches a debounced click listener
 * to the back button that calls initBack. The one-argument constructor uses the window's decor
 * view as that root. unbind clears the fields and the listener and may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class TeacherDynamicCommentActivity_ViewBinding implements Unbinder {
  private TeacherDynamicCommentActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View ibBackTdcView;

  public TeacherDynamicCommentActivity_ViewBinding(TeacherDynamicCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDynamicCommentActivity_ViewBinding(final TeacherDynamicCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ib_back_tdc, "field 'ib_back_tdc' and method 'initBack'");
    target.ib_back_tdc = Utils.castView(view, R.id.ib_back_tdc, "field 'ib_back_tdc'", ImageButton.class);
    ibBackTdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_rrv_dynamic_tdc = Utils.findRequiredViewAsType(source, R.id.id_rrv_dynamic_tdc, "field 'id_rrv_dynamic_tdc'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    TeacherDynamicCommentActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_tdc = null;
    target.id_rrv_dynamic_tdc = null;
    target.id_utils_blank_page = null;

    ibBackTdcView.setOnClickListener(null);
    ibBackTdcView = null;
  }
}
