/*
 * Looks up the views of a WalletOrderDetailActivity layout, stores them in the activity's fields,
 * and attaches click handlers that call back into the activity. The constructor finds each id
 * under one root view with Butter Knife's Utils helpers. Five views also get debounced click
 * listeners, and this object keeps its own reference to each of them. Three order-number views
 * share the initCopyOrderSn handler, one row calls iniWithDrawCancelClick, and a back button calls
 * initClose. unbind reverses the work once: it nulls the activity's fields, detaches the five
 * listeners and drops its own references, and a second call throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * Lives from construction until unbind; the nullness of target is the only state that tells
 * whether the bindings are still active.
 */
public class WalletOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null and uses that to reject a
   * repeated call.
   */
  private WalletOrderDetailActivity target;

  /**
   * This field and the four below each hold a view that got a click listener, so unbind can detach
   * it later; for the back button this is the only reference kept, because the activity has no
   * field for it.
   */
  private View view2131297910;

  private View view2131298185;

  private View view2131297903;

  private View view2131298168;

  private View view2131296711;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window; the
   * content must already be inflated, or the required lookups below throw.
   */
  public WalletOrderDetailActivity_ViewBinding(WalletOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * class, fails here with the quoted description in the message rather than leaving a null field.
   */
  public WalletOrderDetailActivity_ViewBinding(final WalletOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener, so one reference serves both the field cast
    // and the listener setup.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class in one
    // call; the quoted text only feeds the error message.
    target.id_fl_withdrawal_status_wod = Utils.findRequiredViewAsType(source, R.id.id_fl_withdrawal_status_wod, "field 'id_fl_withdrawal_status_wod'", FrameLayout.class);
    target.id_iv_type_cover_wod = Utils.findRequiredViewAsType(source, R.id.id_iv_type_cover_wod, "field 'id_iv_type_cover_wod'", ImageView.class);
    target.id_tv_type_title_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_type_title_wod, "field 'id_tv_type_title_wod'", TextView.class);
    target.id_tv_price_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_price_wod, "field 'id_tv_price_wod'", TextView.class);
    target.id_tv_withdrawal_status_label_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_status_label_wod, "field 'id_tv_withdrawal_status_label_wod'", TextView.class);
    target.id_tv_wd_withdrawal_hint1_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_wd_withdrawal_hint1_wod, "field 'id_tv_wd_withdrawal_hint1_wod'", TextView.class);
    target.id_tv_wd_withdrawal_hint2_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_wd_withdrawal_hint2_wod, "field 'id_tv_wd_withdrawal_hint2_wod'", TextView.class);
    target.id_tv_wd_withdrawal_hint3_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_wd_withdrawal_hint3_wod, "field 'id_tv_wd_withdrawal_hint3_wod'", TextView.class);
    target.id_tv_wd_withdrawal_time1_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_wd_withdrawal_time1_wod, "field 'id_tv_wd_withdrawal_time1_wod'", TextView.class);
    target.id_tv_wd_withdrawal_time2_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_wd_withdrawal_time2_wod, "field 'id_tv_wd_withdrawal_time2_wod'", TextView.class);
    target.id_iv_wd_withdrawal_dian1_wod = Utils.findRequiredViewAsType(source, R.id.id_iv_wd_withdrawal_dian1_wod, "field 'id_iv_wd_withdrawal_dian1_wod'", ImageView.class);
    // findRequiredView returns a plain View with no cast, so this field is filled without a type
    // check.
    target.id_view_wd_withdrawal_xian2_wod = Utils.findRequiredView(source, R.id.id_view_wd_withdrawal_xian2_wod, "field 'id_view_wd_withdrawal_xian2_wod'");
    target.id_iv_wd_withdrawal_dian3_wod = Utils.findRequiredViewAsType(source, R.id.id_iv_wd_withdrawal_dian3_wod, "field 'id_iv_wd_withdrawal_dian3_wod'", ImageView.class);
    target.id_ll_wd_withdrawal_type_wod = Utils.findRequiredViewAsType(source, R.id.id_ll_wd_withdrawal_type_wod, "field 'id_ll_wd_withdrawal_type_wod'", LinearLayout.class);
    target.id_view_wd_withdrawal_xian4_wod = Utils.findRequiredView(source, R.id.id_view_wd_withdrawal_xian4_wod, "field 'id_view_wd_withdrawal_xian4_wod'");
    target.id_iv_wd_withdrawal_type5_wod = Utils.findRequiredViewAsType(source, R.id.id_iv_wd_withdrawal_type5_wod, "field 'id_iv_wd_withdrawal_type5_wod'", ImageView.class);
    target.id_view_item_style_one_wod = Utils.findRequiredView(source, R.id.id_view_item_style_one_wod, "field 'id_view_item_style_one_wod'");
    target.id_view_item_style_two_wod = Utils.findRequiredView(source, R.id.id_view_item_style_two_wod, "field 'id_view_item_style_two_wod'");
    target.id_view_item_style_three_wod = Utils.findRequiredView(source, R.id.id_view_item_style_three_wod, "field 'id_view_item_style_three_wod'");
    target.id_tv_bank_handle = Utils.findRequiredViewAsType(source, R.id.id_tv_bank_handle, "field 'id_tv_bank_handle'", TextView.class);
    target.id_tv_account_time = Utils.findRequiredViewAsType(source, R.id.id_tv_account_time, "field 'id_tv_account_time'", TextView.class);
    target.id_fl_status_view_st_wod = Utils.findRequiredViewAsType(source, R.id.id_fl_status_view_st_wod, "field 'id_fl_status_view_st_wod'", FrameLayout.class);
    target.id_tv_status_hint1_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_status_hint1_st_wod, "field 'id_tv_status_hint1_st_wod'", TextView.class);
    target.id_tv_status_hint2_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_status_hint2_st_wod, "field 'id_tv_status_hint2_st_wod'", TextView.class);
    target.id_tv_price_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_price_st_wod, "field 'id_tv_price_st_wod'", TextView.class);
    target.id_tv_create_time_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_create_time_st_wod, "field 'id_tv_create_time_st_wod'", TextView.class);
    target.id_fl_pay_type_st_wod = Utils.findRequiredViewAsType(source, R.id.id_fl_pay_type_st_wod, "field 'id_fl_pay_type_st_wod'", FrameLayout.class);
    target.id_tv_pay_type_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_type_st_wod, "field 'id_tv_pay_type_st_wod'", TextView.class);
    // Found once as a View and then cast with castView, so the same instance goes into the field
    // and receives the listener; the description names both the field and the method so an error
    // points at either use.
    view = Utils.findRequiredView(source, R.id.id_tv_order_sn_st_wod, "field 'id_tv_order_sn_st_wod' and method 'initCopyOrderSn'");
    target.id_tv_order_sn_st_wod = Utils.castView(view, R.id.id_tv_order_sn_st_wod, "field 'id_tv_order_sn_st_wod'", TextView.class);
    // Kept here so unbind can remove the listener even after the activity's own field has been
    // nulled.
    view2131297910 = view;
    // A DebouncingOnClickListener drops a click that arrives before its posted re-enable has run,
    // so a fast double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, so initCopyOrderSn cannot tell which of the three
        // order-number views was tapped.
        target.initCopyOrderSn();
      }
    });
    target.id_tv_remark_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_remark_st_wod, "field 'id_tv_remark_st_wod'", TextView.class);
    target.id_tv_pay_type_title_st_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_type_title_st_wod, "field 'id_tv_pay_type_title_st_wod'", TextView.class);
    target.id_tv_money_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_money_so_wod, "field 'id_tv_money_so_wod'", TextView.class);
    target.id_tv_fee_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_fee_so_wod, "field 'id_tv_fee_so_wod'", TextView.class);
    target.id_tv_remain_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_remain_so_wod, "field 'id_tv_remain_so_wod'", TextView.class);
    target.id_tv_create_time_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_create_time_so_wod, "field 'id_tv_create_time_so_wod'", TextView.class);
    target.id_fl_update_time_hint_so_wod = Utils.findRequiredViewAsType(source, R.id.id_fl_update_time_hint_so_wod, "field 'id_fl_update_time_hint_so_wod'", FrameLayout.class);
    target.id_tv_update_time_hint_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_update_time_hint_so_wod, "field 'id_tv_update_time_hint_so_wod'", TextView.class);
    target.id_tv_update_time_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_update_time_so_wod, "field 'id_tv_update_time_so_wod'", TextView.class);
    // Second order-number view, bound the same way and calling the same initCopyOrderSn handler as
    // the first.
    view = Utils.findRequiredView(source, R.id.id_tv_order_sn_so_wod, "field 'id_tv_order_sn_so_wod' and method 'initCopyOrderSn'");
    target.id_tv_order_sn_so_wod = Utils.castView(view, R.id.id_tv_order_sn_so_wod, "field 'id_tv_order_sn_so_wod'", TextView.class);
    view2131298185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCopyOrderSn();
      }
    });
    target.id_tv_remark_so_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_remark_so_wod, "field 'id_tv_remark_so_wod'", TextView.class);
    // The cancellation row is bound to both a LinearLayout field and the iniWithDrawCancelClick
    // handler, using the same find-then-cast pattern.
    view = Utils.findRequiredView(source, R.id.id_ll_withdrawal_cancellation, "field 'id_ll_withdrawal_cancellation' and method 'iniWithDrawCancelClick'");
    target.id_ll_withdrawal_cancellation = Utils.castView(view, R.id.id_ll_withdrawal_cancellation, "field 'id_ll_withdrawal_cancellation'", LinearLayout.class);
    view2131297903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iniWithDrawCancelClick();
      }
    });
    target.id_tv_actual_amount = Utils.findRequiredViewAsType(source, R.id.id_tv_actual_amount, "field 'id_tv_actual_amount'", TextView.class);
    target.id_tv_price_sth_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_price_sth_wod, "field 'id_tv_price_sth_wod'", TextView.class);
    target.id_tv_platform_cost_sth_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_platform_cost_sth_wod, "field 'id_tv_platform_cost_sth_wod'", TextView.class);
    target.id_tv_buyer_price_sth_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_buyer_price_sth_wod, "field 'id_tv_buyer_price_sth_wod'", TextView.class);
    target.id_tv_created_at_sth_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_created_at_sth_wod, "field 'id_tv_created_at_sth_wod'", TextView.class);
    target.id_tv_updated_at_sth_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_updated_at_sth_wod, "field 'id_tv_updated_at_sth_wod'", TextView.class);
    // Third order-number view; all three lead to one handler, so any change to initCopyOrderSn
    // affects each of them.
    view = Utils.findRequiredView(source, R.id.id_tv_order_sn_at_sth_wod, "field 'id_tv_order_sn_at_sth_wod' and method 'initCopyOrderSn'");
    target.id_tv_order_sn_at_sth_wod = Utils.castView(view, R.id.id_tv_order_sn_at_sth_wod, "field 'id_tv_order_sn_at_sth_wod'", TextView.class);
    view2131298168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCopyOrderSn();
      }
    });
    target.id_tv_remark_at_sth_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_remark_at_sth_wod, "field 'id_tv_remark_at_sth_wod'", TextView.class);
    target.id_tv_title_wod = Utils.findRequiredViewAsType(source, R.id.id_tv_title_wod, "field 'id_tv_title_wod'", TextView.class);
    // Bound for its click only: there is no activity field, so no castView is done and any View
    // with this id works.
    view = Utils.findRequiredView(source, R.id.id_ib_back_woo, "method 'initClose'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClose();
      }
    });
  }

  /**
   * Must run at most once per binding, after the constructor has completed.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before the rest of the teardown, so a
    // second call fails the check below instead of repeating the work.
    WalletOrderDetailActivity target = this.target;
    // A repeated unbind throws IllegalStateException rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means later use of these fields in the activity sees null, and
    // the activity no longer holds its views after unbinding.
    target.id_fl_withdrawal_status_wod = null;
    target.id_iv_type_cover_wod = null;
    target.id_tv_type_title_wod = null;
    target.id_tv_price_wod = null;
    target.id_tv_withdrawal_status_label_wod = null;
    target.id_tv_wd_withdrawal_hint1_wod = null;
    target.id_tv_wd_withdrawal_hint2_wod = null;
    target.id_tv_wd_withdrawal_hint3_wod = null;
    target.id_tv_wd_withdrawal_time1_wod = null;
    target.id_tv_wd_withdrawal_time2_wod = null;
    target.id_iv_wd_withdrawal_dian1_wod = null;
    target.id_view_wd_withdrawal_xian2_wod = null;
    target.id_iv_wd_withdrawal_dian3_wod = null;
    target.id_ll_wd_withdrawal_type_wod = null;
    target.id_view_wd_withdrawal_xian4_wod = null;
    target.id_iv_wd_withdrawal_type5_wod = null;
    target.id_view_item_style_one_wod = null;
    target.id_view_item_style_two_wod = null;
    target.id_view_item_style_three_wod = null;
    target.id_tv_bank_handle = null;
    target.id_tv_account_time = null;
    target.id_fl_status_view_st_wod = null;
    target.id_tv_status_hint1_st_wod = null;
    target.id_tv_status_hint2_st_wod = null;
    target.id_tv_price_st_wod = null;
    target.id_tv_create_time_st_wod = null;
    target.id_fl_pay_type_st_wod = null;
    target.id_tv_pay_type_st_wod = null;
    target.id_tv_order_sn_st_wod = null;
    target.id_tv_remark_st_wod = null;
    target.id_tv_pay_type_title_st_wod = null;
    target.id_tv_money_so_wod = null;
    target.id_tv_fee_so_wod = null;
    target.id_tv_remain_so_wod = null;
    target.id_tv_create_time_so_wod = null;
    target.id_fl_update_time_hint_so_wod = null;
    target.id_tv_update_time_hint_so_wod = null;
    target.id_tv_update_time_so_wod = null;
    target.id_tv_order_sn_so_wod = null;
    target.id_tv_remark_so_wod = null;
    target.id_ll_withdrawal_cancellation = null;
    target.id_tv_actual_amount = null;
    target.id_tv_price_sth_wod = null;
    target.id_tv_platform_cost_sth_wod = null;
    target.id_tv_buyer_price_sth_wod = null;
    target.id_tv_created_at_sth_wod = null;
    target.id_tv_updated_at_sth_wod = null;
    target.id_tv_order_sn_at_sth_wod = null;
    target.id_tv_remark_at_sth_wod = null;
    target.id_tv_title_wod = null;

    // Each anonymous listener captures target, so removing the listeners drops the views' path
    // back to the activity; the stored references are then cleared too.
    view2131297910.setOnClickListener(null);
    view2131297910 = null;
    view2131298185.setOnClickListener(null);
    view2131298185 = null;
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
    view2131298168.setOnClickListener(null);
    view2131298168 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
