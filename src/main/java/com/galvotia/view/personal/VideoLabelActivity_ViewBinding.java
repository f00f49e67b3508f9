/*
 * Finds each view the activity binds by its id, checks its type and stores it in the matching
 * activity field. unbind clears those fields and this binder's reference to the activity.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvotia.R;

public class VideoLabelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private VideoLabelActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public VideoLabelActivity_ViewBinding(VideoLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the Utils call fail,
   * and the quoted field name appears in the error.
   */
  public VideoLabelActivity_ViewBinding(VideoLabelActivity target, View source) {
    this.target = target;

    target.lv_video = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lv_video'", PullToRefreshListView.class);
    target.ib_switch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ib_switch'", ImageButton.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_check_all_more = Utils.findRequiredViewAsType(source, R.id.tv_check_all_more, "field 'tv_check_all_more'", TextView.class);
    target.tv_delete_more = Utils.findRequiredViewAsType(source, R.id.tv_delete_more, "field 'tv_delete_more'", TextView.class);
    target.mDeleteMore = Utils.findRequiredViewAsType(source, R.id.ll_delete_more_vl, "field 'mDeleteMore'", LinearLayout.class);
    // Bound as a plain View, so there is no type check.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.ib_back_vl = Utils.findRequiredViewAsType(source, R.id.ib_back_vl, "field 'ib_back_vl'", ImageButton.class);
    target.id_spin_circle_label = Utils.findRequiredViewAsType(source, R.id.id_spin_circle_label, "field 'id_spin_circle_label'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    VideoLabelActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_video = null;
    target.ib_switch = null;
    target.tv_cancel = null;
    target.tv_check_all_more = null;
    target.tv_delete_more = null;
    target.mDeleteMore = null;
    target.id_utils_blank_page = null;
    target.ib_back_vl = null;
    target.id_spin_circle_label = null;
  }
}
