/*
 * Connects MyTaskRankingListActivity's list field and back-button click to views found under a
 * source view; the one-argument constructor uses the window's decor view as that source. unbind
 * clears the list field, the click listener and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyTaskRankingListActivity_ViewBinding implements Unbinder {
  private MyTaskRankingListActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view7f09007a;

  public MyTaskRankingListActivity_ViewBinding(MyTaskRankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskRankingListActivity_ViewBinding(final MyTaskRankingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_rrv_task_ranking_mtrl = Utils.findRequiredViewAsType(source, R.id.id_rrv_task_ranking_mtrl, "field 'id_rrv_task_ranking_mtrl'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_mtrl, "method 'initBack'");
    view7f09007a = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls initBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskRankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrv_task_ranking_mtrl = null;

    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
