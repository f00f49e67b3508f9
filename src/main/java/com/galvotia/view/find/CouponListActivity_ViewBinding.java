/*
 * Binds the views of CouponListActivity from a root view: a swipe layout, coupon text fields, a
 * coupon RecyclerView, VIP coupon views, a countdown built from day, hour, minute and second
 * texts, and two layouts. The back image and the VIP layout both send clicks to onViewClicked,
 * each with the view that was clicked. Their debounced listeners sit on views kept in fields, so
 * unbind can detach them. unbind nulls every bound field on the activity and may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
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
import com.galvotia.util.view.RoundImageView;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  /**
   * The back image, kept so unbind can remove its click listener.
   */
  private View view7f090444;

  /**
   * The VIP layout, kept for the same reason.
   */
  private View view7f090955;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout, naming the field in the
    // message; findRequiredViewAsType also casts to the given class.
    target.id_srl_coupon = Utils.findRequiredViewAsType(source, R.id.id_srl_coupon, "field 'id_srl_coupon'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_iv_back_cl, "field 'id_iv_back_cl' and method 'onViewClicked'");
    target.id_iv_back_cl = Utils.castView(view, R.id.id_iv_back_cl, "field 'id_iv_back_cl'", ImageView.class);
    view7f090444 = view;
    // The debounced listener ignores clicks that follow too quickly after the previous one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler receives both sources along with the view
        // that fired.
        target.onViewClicked(p0);
      }
    });
    target.id_riv_mechanism_logo_cl = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_cl, "field 'id_riv_mechanism_logo_cl'", RoundImageView.class);
    target.id_tv_mechanism_name_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_cl, "field 'id_tv_mechanism_name_cl'", TextView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_coupon_price_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_price_cl, "field 'id_tv_coupon_price_cl'", TextView.class);
    target.id_tv_coupon_condition_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_condition_cl, "field 'id_tv_coupon_condition_cl'", TextView.class);
    target.id_tv_coupon_date_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_date_cl, "field 'id_tv_coupon_date_cl'", TextView.class);
    target.id_tv_coupon_choose_tips = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_choose_tips, "field 'id_tv_coupon_choose_tips'", TextView.class);
    target.id_rl_coupon_list = Utils.findRequiredViewAsType(source, R.id.id_rl_coupon_list, "field 'id_rl_coupon_list'", RecyclerView.class);
    target.id_iv_vip_coupon_cl = Utils.findRequiredViewAsType(source, R.id.id_iv_vip_coupon_cl, "field 'id_iv_vip_coupon_cl'", ImageView.class);
    target.id_tv_vip_coupon_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_coupon_price, "field 'id_tv_vip_coupon_price'", TextView.class);
    target.id_tv_vip_original_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_original_price, "field 'id_tv_vip_original_price'", TextView.class);
    // Found first as a plain View, so the same reference can be cast for the field and also stored
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.id_rl_coupon_vip, "field 'id_rl_coupon_vip' and method 'onViewClicked'");
    target.id_rl_coupon_vip = Utils.castView(view, R.id.id_rl_coupon_vip, "field 'id_rl_coupon_vip'", RelativeLayout.class);
    view7f090955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_tv_cd_day_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_day_cl, "field 'id_tv_cd_day_cl'", TextView.class);
    target.id_tv_cd_hour_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_hour_cl, "field 'id_tv_cd_hour_cl'", TextView.class);
    target.id_tv_cd_min_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_min_cl, "field 'id_tv_cd_min_cl'", TextView.class);
    target.id_tv_cd_second_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_second_cl, "field 'id_tv_cd_second_cl'", TextView.class);
    target.ll_visibility = Utils.findRequiredViewAsType(source, R.id.ll_visibility, "field 'll_visibility'", LinearLayout.class);
    target.id_ll_time_count = Utils.findRequiredViewAsType(source, R.id.id_ll_time_count, "field 'id_ll_time_count'", LinearLayout.class);
    // Bound as a plain View with no cast, unlike the typed lookups above.
    target.view_load_task_clock = Utils.findRequiredView(source, R.id.view_load_task_clock, "field 'view_load_task_clock'");
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every one of these fields on the activity reads as null, so any code touching
    // them after unbind must expect that.
    target.id_srl_coupon = null;
    target.id_iv_back_cl = null;
    target.id_riv_mechanism_logo_cl = null;
    target.id_tv_mechanism_name_cl = null;
    target.id_utils_blank_page = null;
    target.id_tv_coupon_price_cl = null;
    target.id_tv_coupon_condition_cl = null;
    target.id_tv_coupon_date_cl = null;
    target.id_tv_coupon_choose_tips = null;
    target.id_rl_coupon_list = null;
    target.id_iv_vip_coupon_cl = null;
    target.id_tv_vip_coupon_price = null;
    target.id_tv_vip_original_price = null;
    target.id_rl_coupon_vip = null;
    target.id_tv_cd_day_cl = null;
    target.id_tv_cd_hour_cl = null;
    target.id_tv_cd_min_cl = null;
    target.id_tv_cd_second_cl = null;
    target.ll_visibility = null;
    target.id_ll_time_count = null;
    target.view_load_task_clock = null;

    // Click listeners are detached from both kept views before their references are dropped.
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f090955.setOnClickListener(null);
    view7f090955 = null;
  }
}
