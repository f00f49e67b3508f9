/*
 * Binds three views of MyFollowAnchorActivity from a root view and routes a debounced click on the
 * back button to its initOnBack method, then undoes all of it in unbind. The one-argument
 * constructor takes the window's decor view as the root, and the two-argument one looks up each
 * view by id through ButterKnife's Utils, which throws if a required view is absent. unbind may
 * run once; a second call throws because target has already been cleared.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyFollowAnchorActivity_ViewBinding implements Unbinder {
  private MyFollowAnchorActivity target;

  /**
   * Held so unbind can detach the click listener from the back button.
   */
  private View view7f090126;

  public MyFollowAnchorActivity_ViewBinding(MyFollowAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowAnchorActivity_ViewBinding(final MyFollowAnchorActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrl_follow_anchor = Utils.findRequiredViewAsType(source, R.id.id_rrl_follow_anchor,
        "field 'id_rrl_follow_anchor'", RefreshRecyclerView.class);
    // Found once as a plain View because it serves as both a field and a click target; the
    // description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ib_back_fa, "field 'ib_back_fa' and method 'initOnBack'");
    target.ib_back_fa = Utils.castView(view, R.id.ib_back_fa, "field 'ib_back_fa'", ImageButton.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    MyFollowAnchorActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_follow_anchor = null;
    target.ib_back_fa = null;
    target.id_utils_blank_page = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
