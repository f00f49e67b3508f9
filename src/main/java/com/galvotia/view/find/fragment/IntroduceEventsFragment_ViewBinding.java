/*
 * Wires IntroduceEventsFragment's view fields to the views found under a given root, and connects
 * three of those views to click handlers on the fragment. The constructor looks up each view by
 * id, casts it to the field's type and assigns it directly to the fragment, so the fields are
 * usable as soon as the constructor returns. The three clickable views are also kept in this
 * object's own fields, because unbind nulls the fragment's fields first and still needs those
 * views to detach their listeners. Once unbind has run, a second call throws.
 */
package com.galvotia.view.find.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class IntroduceEventsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it also serves as the marker that detects a second unbind.
   */
  private IntroduceEventsFragment target;

  /**
   * Holds the same view as id_ll_column_vip_free, so unbind can remove its listener after the
   * fragment's field has been nulled; the next two fields play the same role for their views.
   */
  private View vipFreeView;

  private View buyPointMoreView;

  private View giveFriendView;

  public IntroduceEventsFragment_ViewBinding(final IntroduceEventsFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, and the quoted string names the field
    // in that error; the AsType form also fails when the view is not of the given class.
    target.tv_nickname1 = Utils.findRequiredViewAsType(source, R.id.tv_nickname1, "field 'tv_nickname1'", TextView.class);
    target.tv_signature1 = Utils.findRequiredViewAsType(source, R.id.tv_signature1, "field 'tv_signature1'", TextView.class);
    target.id_riv_posters_images_pc = Utils.findRequiredViewAsType(source, R.id.id_riv_posters_images_pc, "field 'id_riv_posters_images_pc'", RoundImageView.class);
    target.id_wb_banner_tc = Utils.findRequiredViewAsType(source, R.id.id_wb_banner_tc, "field 'id_wb_banner_tc'", WebView.class);
    target.tv_introduce_money = Utils.findRequiredViewAsType(source, R.id.tv_introduce_money, "field 'tv_introduce_money'", TextView.class);
    View view;
    // The view is found once and then cast, because it serves both the field and the click
    // handler; the description names both uses so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.id_ll_column_vip_free, "field 'id_ll_column_vip_free' and method 'onVipClicked'");
    target.id_ll_column_vip_free = Utils.castView(view, R.id.id_ll_column_vip_free, "field 'id_ll_column_vip_free'", LinearLayout.class);
    vipFreeView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself
    // after a click, so a rapid double tap calls onVipClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipClicked();
      }
    });
    target.tvIntroduceCompany = Utils.findRequiredViewAsType(source, R.id.tv_introduce_company, "field 'tvIntroduceCompany'", TextView.class);
    target.id_tv_class_tc = Utils.findRequiredViewAsType(source, R.id.id_tv_class_tc, "field 'id_tv_class_tc'", TextView.class);
    target.id_tv_column_tags = Utils.findRequiredViewAsType(source, R.id.id_tv_column_tags, "field 'id_tv_column_tags'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_column_buy_point_more, "field 'id_iv_column_buy_point_more' and method 'onBuyPointMore'");
    target.id_iv_column_buy_point_more = Utils.castView(view, R.id.id_iv_column_buy_point_more, "field 'id_iv_column_buy_point_more'", ImageView.class);
    buyPointMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyPointMore();
      }
    });
    target.id_ll_discount_message = Utils.findRequiredViewAsType(source, R.id.id_ll_discount_message, "field 'id_ll_discount_message'", LinearLayout.class);
    target.id_tv_column_discount_price = Utils.findRequiredViewAsType(source, R.id.id_tv_column_discount_price, "field 'id_tv_column_discount_price'", TextView.class);
    target.id_discount_activity_time = Utils.findRequiredViewAsType(source, R.id.id_discount_activity_time, "field 'id_discount_activity_time'", TextView.class);
    target.id_rl_column_buy_point = Utils.findRequiredViewAsType(source, R.id.id_rl_column_buy_point, "field 'id_rl_column_buy_point'", RelativeLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.id_view_line_cl = Utils.findRequiredView(source, R.id.id_view_line_cl, "field 'id_view_line_cl'");
    target.id_tv_column_vip_alias = Utils.findRequiredViewAsType(source, R.id.id_tv_column_vip_alias, "field 'id_tv_column_vip_alias'", TextView.class);
    target.id_ll_course_ware_free = Utils.findRequiredViewAsType(source, R.id.id_ll_course_ware_free, "field 'id_ll_course_ware_free'", LinearLayout.class);
    target.id_tv_course_ware = Utils.findRequiredViewAsType(source, R.id.id_tv_course_ware, "field 'id_tv_course_ware'", TextView.class);
    target.id_tv_course_tips = Utils.findRequiredViewAsType(source, R.id.id_tv_course_tips, "field 'id_tv_course_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_column_give_friend, "field 'idTvColumnGiveFriend' and method 'onColumnGiveFriend'");
    target.idTvColumnGiveFriend = Utils.castView(view, R.id.id_tv_column_give_friend, "field 'idTvColumnGiveFriend'", TextView.class);
    giveFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumnGiveFriend();
      }
    });
    target.id_scroll_view = Utils.findRequiredViewAsType(source, R.id.id_scroll_view, "field 'id_scroll_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    IntroduceEventsFragment target = this.target;
    // A second call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nickname1 = null;
    target.tv_signature1 = null;
    target.id_riv_posters_images_pc = null;
    target.id_wb_banner_tc = null;
    target.tv_introduce_money = null;
    target.id_ll_column_vip_free = null;
    target.tvIntroduceCompany = null;
    target.id_tv_class_tc = null;
    target.id_tv_column_tags = null;
    target.id_iv_column_buy_point_more = null;
    target.id_ll_discount_message = null;
    target.id_tv_column_discount_price = null;
    target.id_discount_activity_time = null;
    target.id_rl_column_buy_point = null;
    target.id_view_line_cl = null;
    target.id_tv_column_vip_alias = null;
    target.id_ll_course_ware_free = null;
    target.id_tv_course_ware = null;
    target.id_tv_course_tips = null;
    target.idTvColumnGiveFriend = null;
    target.id_scroll_view = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them the fragment.
    vipFreeView.setOnClickListener(null);
    vipFreeView = null;
    buyPointMoreView.setOnClickListener(null);
    buyPointMoreView = null;
    giveFriendView.setOnClickListener(null);
    giveFriendView = null;
  }
}
