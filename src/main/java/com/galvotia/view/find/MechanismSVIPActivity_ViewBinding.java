/*
 * Connects MechanismSVIPActivity to the views of its window through the ButterKnife library. The
 * constructor looks up each required view by resource id, checks its type and stores it in a field
 * of the activity. For eleven of those views it also installs a click listener that forwards to
 * the activity's onViewClicked. The views that get listeners are kept in private fields here so
 * that unbind can later remove the listeners. unbind clears every activity field the constructor
 * filled and every listener it set, and may run only once per binding.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.channelutils.LoopViewPager;

/**
 * Implementing Unbinder lets the owner release all view references with one unbind call, for
 * example when the activity is destroyed.
 */
public class MechanismSVIPActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which uses its null state to detect a
   * second call.
   */
  private MechanismSVIPActivity target;

  /**
   * Each private View field below holds one view that received a click listener, so unbind can
   * reach it again to remove that listener even when the activity has no field for the view.
   */
  private View ibBackMvView;

  private View idIvVipScrollTopView;

  private View idRlActivateNowView;

  private View idLlFreeAgentView;

  private View idTvOnlineActivityAllView;

  private View idTvExclusiveAppointAllView;

  private View idTvAgentInterestsAllView;

  private View idIvVipPromotionPosterView;

  private View idIbShareMvView;

  private View idTvVipActivateNowView;

  /**
   * Like the share button and the activate-now text, this view has no field in the activity, so
   * this field is the only reference through which unbind can clear its listener.
   */
  private View idRlFreeLiveView;

  /**
   * Searches the whole window through its decor view. If this runs before the activity's content
   * layout is set, the views are not in the tree and the first required lookup throws.
   */
  public MechanismSVIPActivity_ViewBinding(MechanismSVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the fixed order of the statements below. If any lookup or cast fails, the exception
   * leaves the earlier activity fields and listeners already set, and no binding object reaches
   * the caller to undo them.
   */
  public MechanismSVIPActivity_ViewBinding(final MechanismSVIPActivity target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a field and a listener, so the listener is
    // attached to the same instance that was stored.
    View view;
    // When the id is absent from the source tree, findRequiredView throws an IllegalStateException
    // whose message uses this description string, rather than returning null.
    view = Utils.findRequiredView(source, R.id.ib_back_mv, "field 'ib_back_mv' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and throws, naming the field, if the
    // layout puts a different type at this id.
    target.ib_back_mv = Utils.castView(view, R.id.ib_back_mv, "field 'ib_back_mv'", ImageButton.class);
    ibBackMvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current click is handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same handler with the clicked view. The activity
        // must therefore tell the eleven sources apart itself, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and is used for views
    // that need a field but no listener.
    target.id_tv_title_mv = Utils.findRequiredViewAsType(source, R.id.id_tv_title_mv, "field 'id_tv_title_mv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top' and method 'onViewClicked'");
    target.id_iv_vip_scroll_top = Utils.castView(view, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top'", ImageView.class);
    idIvVipScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These plain field bindings do nothing beyond assignment, so their order only decides which
    // missing view is reported first.
    target.id_scroll_view = Utils.findRequiredViewAsType(source, R.id.id_scroll_view, "field 'id_scroll_view'", NestedScrollView.class);
    target.id_rl_vip_interests = Utils.findRequiredViewAsType(source, R.id.id_rl_vip_interests, "field 'id_rl_vip_interests'", RelativeLayout.class);
    target.id_rv_free_column = Utils.findRequiredViewAsType(source, R.id.id_rv_free_column, "field 'id_rv_free_column'", RecyclerView.class);
    target.id_rv_super_gift = Utils.findRequiredViewAsType(source, R.id.id_rv_super_gift, "field 'id_rv_super_gift'", RecyclerView.class);
    target.id_rv_vip_coupon_list = Utils.findRequiredViewAsType(source, R.id.id_rv_vip_coupon_list, "field 'id_rv_vip_coupon_list'", RecyclerView.class);
    target.id_rv_give_appointment = Utils.findRequiredViewAsType(source, R.id.id_rv_give_appointment, "field 'id_rv_give_appointment'", RecyclerView.class);
    target.id_rv_give_task_clock = Utils.findRequiredViewAsType(source, R.id.id_rv_give_task_clock, "field 'id_rv_give_task_clock'", RecyclerView.class);
    target.id_rv_online_activity = Utils.findRequiredViewAsType(source, R.id.id_rv_online_activity, "field 'id_rv_online_activity'", RecyclerView.class);
    target.id_rv_exclusive_appointment = Utils.findRequiredViewAsType(source, R.id.id_rv_exclusive_appointment, "field 'id_rv_exclusive_appointment'", RecyclerView.class);
    target.id_ll_vip_appointment = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_appointment, "field 'id_ll_vip_appointment'", LinearLayout.class);
    target.id_rv_exclusive_shop = Utils.findRequiredViewAsType(source, R.id.id_rv_exclusive_shop, "field 'id_rv_exclusive_shop'", RecyclerView.class);
    target.id_fl_vip_expire = Utils.findRequiredViewAsType(source, R.id.id_fl_vip_expire, "field 'id_fl_vip_expire'", FrameLayout.class);
    target.id_fl_vip_pay_activate = Utils.findRequiredViewAsType(source, R.id.id_fl_vip_pay_activate, "field 'id_fl_vip_pay_activate'", FrameLayout.class);
    target.id_rv_mechanism_vip = Utils.findRequiredViewAsType(source, R.id.id_rv_mechanism_vip, "field 'id_rv_mechanism_vip'", RecyclerView.class);
    target.id_tv_tip_alias = Utils.findRequiredViewAsType(source, R.id.id_tv_tip_alias, "field 'id_tv_tip_alias'", TextView.class);
    target.id_tv_vip_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_price, "field 'id_tv_vip_price'", TextView.class);
    target.id_tv_apply_num = Utils.findRequiredViewAsType(source, R.id.id_tv_apply_num, "field 'id_tv_apply_num'", TextView.class);
    target.id_tv_discount_price_mv = Utils.findRequiredViewAsType(source, R.id.id_tv_discount_price_mv, "field 'id_tv_discount_price_mv'", TextView.class);
    target.id_tv_original_price_mv = Utils.findRequiredViewAsType(source, R.id.id_tv_original_price_mv, "field 'id_tv_original_price_mv'", TextView.class);
    target.id_tv_vip_expire_time = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_expire_time, "field 'id_tv_vip_expire_time'", TextView.class);
    target.id_tv_vip_title = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_title, "field 'id_tv_vip_title'", TextView.class);
    target.id_tv_vip_discount_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_discount_price, "field 'id_tv_vip_discount_price'", TextView.class);
    target.id_tv_vip_original_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_original_price, "field 'id_tv_vip_original_price'", TextView.class);
    target.id_ll_vip_page_content = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_page_content, "field 'id_ll_vip_page_content'", LinearLayout.class);
    // The WebView is bound like any other view; no settings or clients are configured here.
    target.id_wv_vip_page_content = Utils.findRequiredViewAsType(source, R.id.id_wv_vip_page_content, "field 'id_wv_vip_page_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_activate_now, "field 'id_rl_activate_now' and method 'onViewClicked'");
    target.id_rl_activate_now = Utils.castView(view, R.id.id_rl_activate_now, "field 'id_rl_activate_now'", RelativeLayout.class);
    idRlActivateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.id_ll_free_column = Utils.findRequiredViewAsType(source, R.id.id_ll_free_column, "field 'id_ll_free_column'", LinearLayout.class);
    target.id_tv_free_column_price = Utils.findRequiredViewAsType(source, R.id.id_tv_free_column_price, "field 'id_tv_free_column_price'", TextView.class);
    target.id_ll_gift_activity = Utils.findRequiredViewAsType(source, R.id.id_ll_gift_activity, "field 'id_ll_gift_activity'", LinearLayout.class);
    target.id_tv_gift_price = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_price, "field 'id_tv_gift_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_free_agent, "field 'id_ll_free_agent' and method 'onViewClicked'");
    target.id_ll_free_agent = Utils.castView(view, R.id.id_ll_free_agent, "field 'id_ll_free_agent'", LinearLayout.class);
    idLlFreeAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.id_ll_exclusive_shop = Utils.findRequiredViewAsType(source, R.id.id_ll_exclusive_shop, "field 'id_ll_exclusive_shop'", LinearLayout.class);
    target.id_tv_give_agent_title = Utils.findRequiredViewAsType(source, R.id.id_tv_give_agent_title, "field 'id_tv_give_agent_title'", TextView.class);
    target.id_tv_give_agent_price = Utils.findRequiredViewAsType(source, R.id.id_tv_give_agent_price, "field 'id_tv_give_agent_price'", TextView.class);
    target.id_ll_free_appointment = Utils.findRequiredViewAsType(source, R.id.id_ll_free_appointment, "field 'id_ll_free_appointment'", LinearLayout.class);
    target.id_tv_vip_appoint_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_appoint_price, "field 'id_tv_vip_appoint_price'", TextView.class);
    target.id_tv_vip_time_limit = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_time_limit, "field 'id_tv_vip_time_limit'", TextView.class);
    target.id_tv_vip_time_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_time_tip, "field 'id_tv_vip_time_tip'", TextView.class);
    target.id_ll_vip_agent_interests = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_agent_interests, "field 'id_ll_vip_agent_interests'", LinearLayout.class);
    target.id_wv_vip_agent_in = Utils.findRequiredViewAsType(source, R.id.id_wv_vip_agent_in, "field 'id_wv_vip_agent_in'", WebView.class);
    target.id_rl_vip_banner = Utils.findRequiredViewAsType(source, R.id.id_rl_vip_banner, "field 'id_rl_vip_banner'", RelativeLayout.class);
    // LoopViewPager is the program's own view class, so the layout must declare that class or a
    // subclass at this id for the type check to pass.
    target.id_lvp_vip_banner = Utils.findRequiredViewAsType(source, R.id.id_lvp_vip_banner, "field 'id_lvp_vip_banner'", LoopViewPager.class);
    target.ll_vip_dots = Utils.findRequiredViewAsType(source, R.id.ll_vip_dots, "field 'll_vip_dots'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_online_activity_all, "field 'id_tv_online_activity_all' and method 'onViewClicked'");
    target.id_tv_online_activity_all = Utils.castView(view, R.id.id_tv_online_activity_all, "field 'id_tv_online_activity_all'", TextView.class);
    idTvOnlineActivityAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_exclusive_appoint_all, "field 'id_tv_exclusive_appoint_all' and method 'onViewClicked'");
    target.id_tv_exclusive_appoint_all = Utils.castView(view, R.id.id_tv_exclusive_appoint_all, "field 'id_tv_exclusive_appoint_all'", TextView.class);
    idTvExclusiveAppointAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_agent_interests_all, "field 'id_tv_agent_interests_all' and method 'onViewClicked'");
    target.id_tv_agent_interests_all = Utils.castView(view, R.id.id_tv_agent_interests_all, "field 'id_tv_agent_interests_all'", TextView.class);
    idTvAgentInterestsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.id_tv_vip = Utils.findRequiredViewAsType(source, R.id.id_tv_vip, "field 'id_tv_vip'", TextView.class);
    target.id_tv_interests_value = Utils.findRequiredViewAsType(source, R.id.id_tv_interests_value, "field 'id_tv_interests_value'", TextView.class);
    target.id_tv_vip_time = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_time, "field 'id_tv_vip_time'", TextView.class);
    target.id_ll_free_live = Utils.findRequiredViewAsType(source, R.id.id_ll_free_live, "field 'id_ll_free_live'", LinearLayout.class);
    target.id_ll_vip_task = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_task, "field 'id_ll_vip_task'", LinearLayout.class);
    target.id_ll_vip_activity = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_activity, "field 'id_ll_vip_activity'", LinearLayout.class);
    target.id_ll_exclusive_member = Utils.findRequiredViewAsType(source, R.id.id_ll_exclusive_member, "field 'id_ll_exclusive_member'", LinearLayout.class);
    target.id_ll_super_gift_bag = Utils.findRequiredViewAsType(source, R.id.id_ll_super_gift_bag, "field 'id_ll_super_gift_bag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_iv_vip_promotion_poster, "field 'id_iv_vip_promotion_poster' and method 'onViewClicked'");
    target.id_iv_vip_promotion_poster = Utils.castView(view, R.id.id_iv_vip_promotion_poster, "field 'id_iv_vip_promotion_poster'", ImageView.class);
    idIvVipPromotionPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.id_tv_live_open = Utils.findRequiredViewAsType(source, R.id.id_tv_live_open, "field 'id_tv_live_open'", TextView.class);
    target.id_srl_mechanism_vip = Utils.findRequiredViewAsType(source, R.id.id_srl_mechanism_vip, "field 'id_srl_mechanism_vip'", SwipeRefreshLayout.class);
    target.id_tv_exclusive_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_exclusive_tip, "field 'id_tv_exclusive_tip'", TextView.class);
    target.id_tv_super_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_super_tip, "field 'id_tv_super_tip'", TextView.class);
    target.id_rv_agent_interests = Utils.findRequiredViewAsType(source, R.id.id_rv_agent_interests, "field 'id_rv_agent_interests'", RecyclerView.class);
    target.id_rv_agent_quota = Utils.findRequiredViewAsType(source, R.id.id_rv_agent_quota, "field 'id_rv_agent_quota'", RecyclerView.class);
    target.id_fl_svip_line_one = Utils.findRequiredViewAsType(source, R.id.id_fl_svip_line_one, "field 'id_fl_svip_line_one'", FrameLayout.class);
    target.id_fl_svip_line_two = Utils.findRequiredViewAsType(source, R.id.id_fl_svip_line_two, "field 'id_fl_svip_line_two'", FrameLayout.class);
    target.id_fl_vip_expire_web = Utils.findRequiredViewAsType(source, R.id.id_fl_vip_expire_web, "field 'id_fl_vip_expire_web'", FrameLayout.class);
    target.id_tv_vip_title_web = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_title_web, "field 'id_tv_vip_title_web'", TextView.class);
    target.id_tv_vip_expire_time_web = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_expire_time_web, "field 'id_tv_vip_expire_time_web'", TextView.class);
    // Bound with findRequiredView alone, so no type is checked and the activity field receives a
    // plain View.
    target.view_load_progress = Utils.findRequiredView(source, R.id.view_load_progress, "field 'view_load_progress'");
    // The description names only the method: this view is required for its click handler but is
    // not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.id_ib_share_mv, "method 'onViewClicked'");
    idIbShareMvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same listener-only pattern as the share button. Its click reaches onViewClicked
    // just like the clicks on the id_rl_activate_now view bound earlier, so the handler receives
    // two different views here.
    view = Utils.findRequiredView(source, R.id.id_tv_vip_activate_now, "method 'onViewClicked'");
    idTvVipActivateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last listener-only view. Its reference lives only in idRlFreeLiveView, which unbind
    // clears at the very end.
    view = Utils.findRequiredView(source, R.id.id_rl_free_live, "method 'onViewClicked'");
    idRlFreeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. When it returns, the activity holds none of the bound views and none
   * of the eleven views holds a listener that points back at the activity.
   */
  @Override
  public void unbind() {
    // The local copy lets the method clear this.target right away while still reaching the
    // activity for the field writes below.
    MechanismSVIPActivity target = this.target;
    // A second call finds target already null and fails at once, instead of repeating the clearing
    // on an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means any later call is rejected by the check
    // above.
    this.target = null;

    // Nulls the same set of activity fields the constructor assigned, so the activity no longer
    // keeps its views alive after unbinding. When a binding is added to or removed from the
    // constructor, this list must change with it.
    target.ib_back_mv = null;
    target.id_tv_title_mv = null;
    target.id_iv_vip_scroll_top = null;
    target.id_scroll_view = null;
    target.id_rl_vip_interests = null;
    target.id_rv_free_column = null;
    target.id_rv_super_gift = null;
    target.id_rv_vip_coupon_list = null;
    target.id_rv_give_appointment = null;
    target.id_rv_give_task_clock = null;
    target.id_rv_online_activity = null;
    target.id_rv_exclusive_appointment = null;
    target.id_ll_vip_appointment = null;
    target.id_rv_exclusive_shop = null;
    target.id_fl_vip_expire = null;
    target.id_fl_vip_pay_activate = null;
    target.id_rv_mechanism_vip = null;
    target.id_tv_tip_alias = null;
    target.id_tv_vip_price = null;
    target.id_tv_apply_num = null;
    target.id_tv_discount_price_mv = null;
    target.id_tv_original_price_mv = null;
    target.id_tv_vip_expire_time = null;
    target.id_tv_vip_title = null;
    target.id_tv_vip_discount_price = null;
    target.id_tv_vip_original_price = null;
    target.id_ll_vip_page_content = null;
    target.id_wv_vip_page_content = null;
    target.id_rl_activate_now = null;
    target.id_ll_free_column = null;
    target.id_tv_free_column_price = null;
    target.id_ll_gift_activity = null;
    target.id_tv_gift_price = null;
    target.id_ll_free_agent = null;
    target.id_ll_exclusive_shop = null;
    target.id_tv_give_agent_title = null;
    target.id_tv_give_agent_price = null;
    target.id_ll_free_appointment = null;
    target.id_tv_vip_appoint_price = null;
    target.id_tv_vip_time_limit = null;
    target.id_tv_vip_time_tip = null;
    target.id_ll_vip_agent_interests = null;
    target.id_wv_vip_agent_in = null;
    target.id_rl_vip_banner = null;
    target.id_lvp_vip_banner = null;
    target.ll_vip_dots = null;
    target.id_tv_online_activity_all = null;
    target.id_tv_exclusive_appoint_all = null;
    target.id_tv_agent_interests_all = null;
    target.id_tv_vip = null;
    target.id_tv_interests_value = null;
    target.id_tv_vip_time = null;
    target.id_ll_free_live = null;
    target.id_ll_vip_task = null;
    target.id_ll_vip_activity = null;
    target.id_ll_exclusive_member = null;
    target.id_ll_super_gift_bag = null;
    target.id_iv_vip_promotion_poster = null;
    target.id_tv_live_open = null;
    target.id_srl_mechanism_vip = null;
    target.id_tv_exclusive_tip = null;
    target.id_tv_super_tip = null;
    target.id_rv_agent_interests = null;
    target.id_rv_agent_quota = null;
    target.id_fl_svip_line_one = null;
    target.id_fl_svip_line_two = null;
    target.id_fl_vip_expire_web = null;
    target.id_tv_vip_title_web = null;
    target.id_tv_vip_expire_time_web = null;
    target.view_load_progress = null;

    // Each anonymous listener captures the activity, so removing it breaks the path from a
    // surviving view back to the activity. Each field is nulled only after its listener is
    // removed, because the field is the only way this class can reach that view.
    ibBackMvView.setOnClickListener(null);
    ibBackMvView = null;
    idIvVipScrollTopView.setOnClickListener(null);
    idIvVipScrollTopView = null;
    idRlActivateNowView.setOnClickListener(null);
    idRlActivateNowView = null;
    idLlFreeAgentView.setOnClickListener(null);
    idLlFreeAgentView = null;
    idTvOnlineActivityAllView.setOnClickListener(null);
    idTvOnlineActivityAllView = null;
    idTvExclusiveAppointAllView.setOnClickListener(null);
    idTvExclusiveAppointAllView = null;
    idTvAgentInterestsAllView.setOnClickListener(null);
    idTvAgentInterestsAllView = null;
    idIvVipPromotionPosterView.setOnClickListener(null);
    idIvVipPromotionPosterView = null;
    idIbShareMvView.setOnClickListener(null);
    idIbShareMvView = null;
    idTvVipActivateNowView.setOnClickListener(null);
    idTvVipActivateNowView = null;
    // Follows the same remove-then-null order as the listeners above. After this line the binding
    // holds no references to views or to the activity.
    idRlFreeLiveView.setOnClickListener(null);
    idRlFreeLiveView = null;
  }
}
