/*
 * Fills StudentMessageReceivedActivity's three view fields by id from a root view, the decor view
 * by default, and nulls them again on unbind, which may run only once. It attaches no listeners,
 * since the activity does that itself.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class StudentMessageReceivedActivity_ViewBinding implements Unbinder {
  private StudentMessageReceivedActivity target;

  public StudentMessageReceivedActivity_ViewBinding(StudentMessageReceivedActivity target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StudentMessageReceivedActivity_ViewBinding(StudentMessageReceivedActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or a different view class raises an
    // exception naming the field.
    target.ib_back_smr = Utils.findRequiredViewAsType(source, R.id.ib_back_smr, "field 'ib_back_smr'", ImageButton.class);
    target.id_ll_video_comment_smr = Utils.findRequiredViewAsType(source, R.id.id_ll_video_comment_smr, "field 'id_ll_video_comment_smr'", LinearLayout.class);
    target.id_ll_dynamic_comment_smr = Utils.findRequiredViewAsType(source, R.id.id_ll_dynamic_comment_smr, "field 'id_ll_dynamic_comment_smr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentMessageReceivedActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_smr = null;
    target.id_ll_video_comment_smr = null;
    target.id_ll_dynamic_comment_smr = null;
  }
}
