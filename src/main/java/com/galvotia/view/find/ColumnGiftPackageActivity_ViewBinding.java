/*
 * Binds the gift package screen's views to fields on the activity and wires seven of them to click
 * handlers that call back into the activity. Each clickable view is also kept in a private field
 * of the binding so that unbind can detach its listener. Six of the listeners forward the clicked
 * view to a shared onViewClicked handler, and the discount detail listener calls
 * initDiscountDetail with no argument. The constructor must finish before unbind is called, and
 * unbind may run only once: a second call throws because target is already null.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ColumnGiftPackageActivity_ViewBinding implements Unbinder {
  private ColumnGiftPackageActivity target;

  /**
   * This and the six View fields below hold the views that received listeners. They are kept only
   * so unbind can remove those listeners, and they are null after unbind.
   */
  private View activateNowView;

  private View immediateRenewalView;

  private View backCgpView;

  private View shareCgpView;

  private View posterView;

  private View costActivateView;

  private View discountDetailView;

  /**
   * Looks up views in the window's decor view, so the activity's content must already be set or
   * the required lookups throw.
   */
  public ColumnGiftPackageActivity_ViewBinding(ColumnGiftPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnGiftPackageActivity_ViewBinding(ColumnGiftPackageActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found as a plain View, cast into the
    // activity's field, saved in the binding's own field, and then given its listener.
    View view;
    target.id_rv_column_gift = Utils.findRequiredViewAsType(source, R.id.id_rv_column_gift, "field 'id_rv_column_gift'", RecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_column_gift = Utils.findRequiredViewAsType(source, R.id.id_tv_column_gift, "field 'id_tv_column_gift'", TextView.class);
    target.id_tv_column_value = Utils.findRequiredViewAsType(source, R.id.id_tv_column_value, "field 'id_tv_column_value'", TextView.class);
    target.id_tv_column_price = Utils.findRequiredViewAsType(source, R.id.id_tv_column_price, "field 'id_tv_column_price'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.id_tv_activate_now, "field 'id_tv_activate_now' and method 'onViewClicked'");
    target.id_tv_activate_now = Utils.castView(view, R.id.id_tv_activate_now, "field 'id_tv_activate_now'", TextView.class);
    activateNowView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // fast double tap does not start the activate action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, so it keeps the activity
        // reachable from the view until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.id_rl_activate_now = Utils.findRequiredViewAsType(source, R.id.id_rl_activate_now, "field 'id_rl_activate_now'", RelativeLayout.class);
    target.id_tv_original_price = Utils.findRequiredViewAsType(source, R.id.id_tv_original_price, "field 'id_tv_original_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_immediate_renewal, "field 'id_tv_immediate_renewal' and method 'onViewClicked'");
    target.id_tv_immediate_renewal = Utils.castView(view, R.id.id_tv_immediate_renewal, "field 'id_tv_immediate_renewal'", TextView.class);
    immediateRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Renewal, back, share, poster and cost activate all reach this same handler, which
        // receives the clicked view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back_cgp, "field 'ib_back_cgp' and method 'onViewClicked'");
    target.ib_back_cgp = Utils.castView(view, R.id.ib_back_cgp, "field 'ib_back_cgp'", ImageButton.class);
    backCgpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_tv_title_cgp = Utils.findRequiredViewAsType(source, R.id.id_tv_title_cgp, "field 'id_tv_title_cgp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_share_cgp, "field 'id_ib_share_cgp' and method 'onViewClicked'");
    target.id_ib_share_cgp = Utils.castView(view, R.id.id_ib_share_cgp, "field 'id_ib_share_cgp'", ImageButton.class);
    shareCgpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_load_anchor_home = Utils.findRequiredView(source, R.id.view_load_anchor_home, "field 'view_load_anchor_home'");
    target.id_srl_column_layout = Utils.findRequiredViewAsType(source, R.id.id_srl_column_layout, "field 'id_srl_column_layout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_iv_gift_promotion_poster, "field 'id_iv_gift_promotion_poster' and method 'onViewClicked'");
    target.id_iv_gift_promotion_poster = Utils.castView(view, R.id.id_iv_gift_promotion_poster, "field 'id_iv_gift_promotion_poster'", ImageView.class);
    posterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_cost_activate, "field 'id_tv_cost_activate' and method 'onViewClicked'");
    target.id_tv_cost_activate = Utils.castView(view, R.id.id_tv_cost_activate, "field 'id_tv_cost_activate'", TextView.class);
    costActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_tv_already_vip = Utils.findRequiredViewAsType(source, R.id.id_tv_already_vip, "field 'id_tv_already_vip'", TextView.class);
    target.id_ll_vip_page_content = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_page_content, "field 'id_ll_vip_page_content'", LinearLayout.class);
    target.id_wv_vip_page_content = Utils.findRequiredViewAsType(source, R.id.id_wv_vip_page_content, "field 'id_wv_vip_page_content'", WebView.class);
    target.id_ll_column_gift_coupon = Utils.findRequiredViewAsType(source, R.id.id_ll_column_gift_coupon, "field 'id_ll_column_gift_coupon'", LinearLayout.class);
    target.id_rv_column_gift_coupon = Utils.findRequiredViewAsType(source, R.id.id_rv_column_gift_coupon, "field 'id_rv_column_gift_coupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_discount_detail, "field 'id_tv_discount_detail' and method 'initDiscountDetail'");
    target.id_tv_discount_detail = Utils.castView(view, R.id.id_tv_discount_detail, "field 'id_tv_discount_detail'", TextView.class);
    discountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, initDiscountDetail receives no view argument, so it cannot
        // tell which view was clicked.
        target.initDiscountDetail();
      }
    });
    target.id_ll_yes_discount = Utils.findRequiredViewAsType(source, R.id.id_ll_yes_discount, "field 'id_ll_yes_discount'", LinearLayout.class);
    target.id_ll_not_discount = Utils.findRequiredViewAsType(source, R.id.id_ll_not_discount, "field 'id_ll_not_discount'", LinearLayout.class);
    target.id_tv_column_price_gp = Utils.findRequiredViewAsType(source, R.id.id_tv_column_price_gp, "field 'id_tv_column_price_gp'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnGiftPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, a second unbind throws IllegalStateException("Bindings already
    // cleared.") at the check above.
    this.target = null;

    target.id_rv_column_gift = null;
    target.id_utils_blank_page = null;
    target.id_tv_column_gift = null;
    target.id_tv_column_value = null;
    target.id_tv_column_price = null;
    target.id_tv_activate_now = null;
    target.id_rl_activate_now = null;
    target.id_tv_original_price = null;
    target.id_tv_immediate_renewal = null;
    target.ib_back_cgp = null;
    target.id_tv_title_cgp = null;
    target.id_ib_share_cgp = null;
    target.view_load_anchor_home = null;
    target.id_srl_column_layout = null;
    target.id_iv_gift_promotion_poster = null;
    target.id_tv_cost_activate = null;
    target.id_tv_already_vip = null;
    target.id_ll_vip_page_content = null;
    target.id_wv_vip_page_content = null;
    target.id_ll_column_gift_coupon = null;
    target.id_rv_column_gift_coupon = null;
    target.id_tv_discount_detail = null;
    target.id_ll_yes_discount = null;
    target.id_ll_not_discount = null;
    target.id_tv_column_price_gp = null;

    // Removing each listener drops the views' hold on the activity, which each listener captured
    // when it was created. These calls assume the constructor set all seven fields, which it
    // always does before it returns.
    activateNowView.setOnClickListener(null);
    activateNowView = null;
    immediateRenewalView.setOnClickListener(null);
    immediateRenewalView = null;
    backCgpView.setOnClickListener(null);
    backCgpView = null;
    shareCgpView.setOnClickListener(null);
    shareCgpView = null;
    posterView.setOnClickListener(null);
    posterView = null;
    costActivateView.setOnClickListener(null);
    costActivateView = null;
    discountDetailView.setOnClickListener(null);
    discountDetailView = null;
  }
}
