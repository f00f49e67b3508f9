/*
 * Binds StudentLiveRecordActivity's views and its back button listener, looking them up in the
 * given root view or, by default, the window's decor view. unbind clears those fields and removes
 * the listener, and may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;

public class StudentLiveRecordActivity_ViewBinding implements Unbinder {
  private StudentLiveRecordActivity target;

  private View idIbBackSlr;

  public StudentLiveRecordActivity_ViewBinding(StudentLiveRecordActivity target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StudentLiveRecordActivity_ViewBinding(final StudentLiveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrl_student_live_record_slr = Utils.findRequiredViewAsType(source, R.id.id_rrl_student_live_record_slr, "field 'id_rrl_student_live_record_slr'", SlideRefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    // The back button is kept in a field so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.id_ib_back_slr, "method 'initBack'");
    idIbBackSlr = view;
    // Debounced, so a rapid second tap does not call initBack again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    StudentLiveRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_student_live_record_slr = null;
    target.id_utils_blank_page = null;

    idIbBackSlr.setOnClickListener(null);
    idIbBackSlr = null;
  }
}
