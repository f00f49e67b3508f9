/*
 * Binds the blank-page view and the comment list of EventsAllCommentActivity, and routes its back
 * and share buttons to initBack and initShare. unbind clears both fields and both listeners, and
 * throws if it is called a second time.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class EventsAllCommentActivity_ViewBinding implements Unbinder {
  private EventsAllCommentActivity target;

  private View view205;

  private View view919;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set.
   */
  public EventsAllCommentActivity_ViewBinding(EventsAllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventsAllCommentActivity_ViewBinding(final EventsAllCommentActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type with this id will do.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_rrv_all_comment_aec = Utils.findRequiredViewAsType(source, R.id.id_rrv_all_comment_aec, "field 'id_rrv_all_comment_aec'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_aec, "method 'initBack'");
    view205 = view;
    // Debouncing ignores further clicks until the next main-thread post, so one quick double tap
    // triggers one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_share_aec, "method 'initShare'");
    view919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initShare();
      }
    });
  }

  @Override
  public void unbind() {
    EventsAllCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_utils_blank_page = null;
    target.id_rrv_all_comment_aec = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    view205.setOnClickListener(null);
    view205 = null;
    view919.setOnClickListener(null);
    view919 = null;
  }
}
