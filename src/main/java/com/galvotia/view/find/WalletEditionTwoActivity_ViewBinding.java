/*
 * Binds the wallet screen's views and two click handlers from a root view onto the activity's
 * fields, and undoes all of it on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. The two-argument constructor looks up four views, then gives the
 * scroll-top icon and the back button debounced listeners that call initScrollTop and initClose.
 * Those two views are kept in fields so unbind can detach their listeners later. unbind may run
 * only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class WalletEditionTwoActivity_ViewBinding implements Unbinder {
  private WalletEditionTwoActivity target;

  /**
   * Scroll-top icon, kept only so unbind can remove its click listener.
   */
  private View view7f0905f9;

  /**
   * Back button, kept only so unbind can remove its click listener; the activity has no field for
   * it.
   */
  private View view7f0903e2;

  public WalletEditionTwoActivity_ViewBinding(WalletEditionTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletEditionTwoActivity_ViewBinding(final WalletEditionTwoActivity target, View source) {
    this.target = target;

    View view;
    target.id_fl_wallet_title_bar_bg = Utils.findRequiredViewAsType(source, R.id.id_fl_wallet_title_bar_bg, "field 'id_fl_wallet_title_bar_bg'", FrameLayout.class);
    target.id_view_shadow_we = Utils.findRequiredView(source, R.id.id_view_shadow_we, "field 'id_view_shadow_we'");
    target.id_rrv_wallet_home_we = Utils.findRequiredViewAsType(source, R.id.id_rrv_wallet_home_we, "field 'id_rrv_wallet_home_we'", RefreshRecyclerView.class);
    // One lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.id_iv_wallet_scroll_top, "field 'id_iv_wallet_scroll_top' and method 'initScrollTop'");
    target.id_iv_wallet_scroll_top = Utils.castView(view, R.id.id_iv_wallet_scroll_top, "field 'id_iv_wallet_scroll_top'", ImageView.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initScrollTop();
      }
    });
    // Only the click method is bound here; the back button is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.id_ib_back_we, "method 'initClose'");
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClose();
      }
    });
  }

  @Override
  public void unbind() {
    WalletEditionTwoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here and releases nothing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_fl_wallet_title_bar_bg = null;
    target.id_view_shadow_we = null;
    target.id_rrv_wallet_home_we = null;
    target.id_iv_wallet_scroll_top = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // back into the released activity.
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
  }
}
