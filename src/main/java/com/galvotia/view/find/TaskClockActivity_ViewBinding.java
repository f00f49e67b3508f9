/*
 * Binds the views of a TaskClockActivity layout by assigning ten required views to the activity's
 * fields. It also attaches debounced click handlers to four views, which call initBack,
 * initIntentSubTask, onScrollTop and initIntentPoster. Each clickable view is also kept in its own
 * field here so unbind can detach its listener later. The poster image is held only in this class
 * and not in the target. unbind nulls the target's fields, then removes the four listeners, and
 * throws if it is called twice.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class TaskClockActivity_ViewBinding implements Unbinder {
  private TaskClockActivity target;

  /**
   * This field and the three below each hold one clickable view, so its listener can be removed in
   * unbind independently of the target's fields.
   */
  private View view7f0903d8;

  private View view7f0912bf;

  private View view7f0905f8;

  private View view7f0905d0;

  public TaskClockActivity_ViewBinding(TaskClockActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public TaskClockActivity_ViewBinding(final TaskClockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_ib_back_tc, "field 'id_ib_back_tc' and method 'initBack'");
    target.id_ib_back_tc = Utils.castView(view, R.id.id_ib_back_tc, "field 'id_ib_back_tc'", ImageButton.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_rrv_classmate_homework = Utils.findRequiredViewAsType(source, R.id.id_rrv_classmate_homework, "field 'id_rrv_classmate_homework'", RefreshRecyclerView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.view_load_task_clock = Utils.findRequiredView(source, R.id.view_load_task_clock, "field 'view_load_task_clock'");
    target.id_ll_reply_comment_tc = Utils.findRequiredViewAsType(source, R.id.id_ll_reply_comment_tc, "field 'id_ll_reply_comment_tc'", LinearLayout.class);
    // The cast checks that the view at this id is an EditText and throws if it is some other type.
    target.id_tv_reply_comment_tc = Utils.findRequiredViewAsType(source, R.id.id_tv_reply_comment_tc, "field 'id_tv_reply_comment_tc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_task_button_tc, "field 'id_tv_task_button_tc' and method 'initIntentSubTask'");
    target.id_tv_task_button_tc = Utils.castView(view, R.id.id_tv_task_button_tc, "field 'id_tv_task_button_tc'", TextView.class);
    view7f0912bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initIntentSubTask();
      }
    });
    target.id_tv_task_clock_title_tc = Utils.findRequiredViewAsType(source, R.id.id_tv_task_clock_title_tc, "field 'id_tv_task_clock_title_tc'", TextView.class);
    // The share button is only assigned to a field, and no click handler is attached to it here.
    target.id_ib_share_tc = Utils.findRequiredViewAsType(source, R.id.id_ib_share_tc, "field 'id_ib_share_tc'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top' and method 'onScrollTop'");
    target.id_iv_vip_scroll_top = Utils.castView(view, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top'", ImageView.class);
    view7f0905f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollTop();
      }
    });
    // The description names only the method because no target field receives this view, so
    // view7f0905d0 is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.id_iv_task_poster, "method 'initIntentPoster'");
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initIntentPoster();
      }
    });
  }

  @Override
  public void unbind() {
    TaskClockActivity target = this.target;
    // The check comes before target is cleared, so a repeated unbind fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_tc = null;
    target.id_rrv_classmate_homework = null;
    target.id_utils_blank_page = null;
    target.view_load_task_clock = null;
    target.id_ll_reply_comment_tc = null;
    target.id_tv_reply_comment_tc = null;
    target.id_tv_task_button_tc = null;
    target.id_tv_task_clock_title_tc = null;
    target.id_ib_share_tc = null;
    target.id_iv_vip_scroll_top = null;

    // The target's fields are already null at this point, so the listeners are removed through
    // these fields, which still hold the views.
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f0912bf.setOnClickListener(null);
    view7f0912bf = null;
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
  }
}
