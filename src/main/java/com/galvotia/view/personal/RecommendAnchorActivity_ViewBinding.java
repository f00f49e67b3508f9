/*
 * Binds RecommendAnchorActivity's back button, share icon, refreshable list and blank-page view to
 * its fields, and sends clicks on the first two to initOnBack and initShare. Both clickable views
 * are also kept here so unbind can detach their listeners; unbind may run once and throws on a
 * second call.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class RecommendAnchorActivity_ViewBinding implements Unbinder {
  private RecommendAnchorActivity target;

  private View id_ib_back_fa;

  private View id_iv_follow_share;

  @UiThread
  public RecommendAnchorActivity_ViewBinding(RecommendAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendAnchorActivity_ViewBinding(final RecommendAnchorActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.ib_back_fa, "field 'ib_back_fa' and method 'initOnBack'");
    // castView checks that the found view is an ImageButton before the field is assigned.
    target.ib_back_fa = Utils.castView(view, R.id.ib_back_fa, "field 'ib_back_fa'", ImageButton.class);
    id_ib_back_fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_follow_share, "field 'id_iv_follow_share' and method 'initShare'");
    target.id_iv_follow_share = Utils.castView(view, R.id.id_iv_follow_share, "field 'id_iv_follow_share'", ImageView.class);
    id_iv_follow_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initShare();
      }
    });
    target.id_rrl_follow_anchor = Utils.findRequiredViewAsType(source, R.id.id_rrl_follow_anchor, "field 'id_rrl_follow_anchor'", RefreshRecyclerView.class);
    // Bound as a plain View, so the layout may use any view type for the blank page.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_fa = null;
    target.id_iv_follow_share = null;
    target.id_rrl_follow_anchor = null;
    target.id_utils_blank_page = null;

    // Listeners are cleared because they capture target; removing them means the views no longer
    // refer to the activity through them.
    id_ib_back_fa.setOnClickListener(null);
    id_ib_back_fa = null;
    id_iv_follow_share.setOnClickListener(null);
    id_iv_follow_share = null;
  }
}
