/*
 * Looks up the three views TeacherColumnFragment uses under the given root, casting the two lists
 * to their types, and writes them into the fragment's fields. unbind nulls those fields again and
 * throws if it is called a second time.
 */
package com.galvotia.view.find.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.NoScrollExpandableListview;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class TeacherColumnFragment_ViewBinding implements Unbinder {
  private TeacherColumnFragment target;

  public TeacherColumnFragment_ViewBinding(TeacherColumnFragment target, View source) {
    this.target = target;

    target.id_nlv_video_pc = Utils.findRequiredViewAsType(source, R.id.id_nlv_video_pc, "field 'id_nlv_video_pc'", RefreshRecyclerView.class);
    target.id_nea_video_pc = Utils.findRequiredViewAsType(source, R.id.id_nea_video_pc, "field 'id_nea_video_pc'", NoScrollExpandableListview.class);
    // Bound as a plain View, so the blank page can be a view of any type.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    TeacherColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_nlv_video_pc = null;
    target.id_nea_video_pc = null;
    target.id_utils_blank_page = null;
  }
}
