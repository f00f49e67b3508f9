/*
 * Connects PurchaseSuccessActivity's annotated view fields and its click method to the views in
 * its layout. The constructor finds each view by id inside a root view, casts it to the field's
 * type and stores it on the target. For the five clickable views it also keeps a reference to the
 * view and installs a listener that forwards to onViewClicked. unbind reverses this work: it nulls
 * every target field, removes each listener and drops the stored views. An instance can be unbound
 * only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class PurchaseSuccessActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private PurchaseSuccessActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners later.
   */
  private View purchaseSuccessClickView;

  private View backHomePageClickView;

  private View viewPurchaseClickView;

  private View backButtonClickView;

  private View wechatCopyClickView;

  public PurchaseSuccessActivity_ViewBinding(PurchaseSuccessActivity target) {
    // Uses the activity's decor view as the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseSuccessActivity_ViewBinding(final PurchaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_tv_purchase_success, "field 'id_tv_purchase_success' and method 'onViewClicked'");
    target.id_tv_purchase_success = Utils.castView(view, R.id.id_tv_purchase_success, "field 'id_tv_purchase_success'", TextView.class);
    purchaseSuccessClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_back_homePage, "field 'id_tv_back_homePage' and method 'onViewClicked'");
    target.id_tv_back_homePage = Utils.castView(view, R.id.id_tv_back_homePage, "field 'id_tv_back_homePage'", TextView.class);
    backHomePageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_view_purchase, "field 'id_tv_view_purchase' and method 'onViewClicked'");
    target.id_tv_view_purchase = Utils.castView(view, R.id.id_tv_view_purchase, "field 'id_tv_view_purchase'", TextView.class);
    viewPurchaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one step,
    // and no reference to them is kept here.
    target.id_rv_purchase_success = Utils.findRequiredViewAsType(source, R.id.id_rv_purchase_success, "field 'id_rv_purchase_success'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back_ps, "field 'ib_back_ps' and method 'onViewClicked'");
    target.ib_back_ps = Utils.castView(view, R.id.ib_back_ps, "field 'ib_back_ps'", ImageButton.class);
    backButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_tv_purchase_title = Utils.findRequiredViewAsType(source, R.id.id_tv_purchase_title, "field 'id_tv_purchase_title'", TextView.class);
    target.id_ll_recommend_tip = Utils.findRequiredViewAsType(source, R.id.id_ll_recommend_tip, "field 'id_ll_recommend_tip'", LinearLayout.class);
    target.id_riv_cover_purchase_success = Utils.findRequiredViewAsType(source, R.id.id_riv_cover_purchase_success, "field 'id_riv_cover_purchase_success'", RoundImageView.class);
    target.id_ll_service_wechat = Utils.findRequiredViewAsType(source, R.id.id_ll_service_wechat, "field 'id_ll_service_wechat'", LinearLayout.class);
    target.id_riv_service_head = Utils.findRequiredViewAsType(source, R.id.id_riv_service_head, "field 'id_riv_service_head'", RoundImageView.class);
    target.id_tv_service_name = Utils.findRequiredViewAsType(source, R.id.id_tv_service_name, "field 'id_tv_service_name'", TextView.class);
    target.id_iv_wechat_qr_code = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_qr_code, "field 'id_iv_wechat_qr_code'", ImageView.class);
    target.id_tv_wechat_number = Utils.findRequiredViewAsType(source, R.id.id_tv_wechat_number, "field 'id_tv_wechat_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_wechat_copy, "field 'id_tv_wechat_copy' and method 'onViewClicked'");
    target.id_tv_wechat_copy = Utils.castView(view, R.id.id_tv_wechat_copy, "field 'id_tv_wechat_copy'", TextView.class);
    wechatCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_tv_service_guide = Utils.findRequiredViewAsType(source, R.id.id_tv_service_guide, "field 'id_tv_service_guide'", TextView.class);
    target.id_fl_copy_wechat = Utils.findRequiredViewAsType(source, R.id.id_fl_copy_wechat, "field 'id_fl_copy_wechat'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseSuccessActivity target = this.target;
    // A second call fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so every later call is stopped by the check above.
    this.target = null;

    target.id_tv_purchase_success = null;
    target.id_tv_back_homePage = null;
    target.id_tv_view_purchase = null;
    target.id_rv_purchase_success = null;
    target.ib_back_ps = null;
    target.id_tv_purchase_title = null;
    target.id_ll_recommend_tip = null;
    target.id_riv_cover_purchase_success = null;
    target.id_ll_service_wechat = null;
    target.id_riv_service_head = null;
    target.id_tv_service_name = null;
    target.id_iv_wechat_qr_code = null;
    target.id_tv_wechat_number = null;
    target.id_tv_wechat_copy = null;
    target.id_tv_service_guide = null;
    target.id_fl_copy_wechat = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // to the activity.
    purchaseSuccessClickView.setOnClickListener(null);
    purchaseSuccessClickView = null;
    backHomePageClickView.setOnClickListener(null);
    backHomePageClickView = null;
    viewPurchaseClickView.setOnClickListener(null);
    viewPurchaseClickView = null;
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    wechatCopyClickView.setOnClickListener(null);
    wechatCopyClickView = null;
  }
}
