/*
 * Finds the anchor home page views inside a root view, stores them in the activity's fields, and
 * attaches click listeners that forward taps to the activity's handler methods. The constructor
 * does all the binding in one pass, and unbind reverses it by nulling each activity field and
 * detaching every listener it set. The eleven view fields keep the clickable views so unbind can
 * still reach them after the activity's fields are cleared. Each lookup throws, naming the field,
 * if the view is absent or of the wrong type, so the layout and the activity's field types must
 * match this list.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

/**
 * Implements Unbinder so the owner can release all bindings through one call. An instance is tied
 * to a single target and can be unbound only once.
 */
public class AnchorHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Unbind sets it to null and uses that null to detect
   * a second call.
   */
  private AnchorHomePageActivity target;

  /**
   * Each of these fields keeps one clickable view that was given a listener. Unbind clears the
   * activity's fields first, so it needs these references to remove the listeners afterwards.
   */
  private View view2131231682;

  private View view2131231681;

  private View view2131231496;

  private View view2131231514;

  private View view2131231329;

  private View view2131231076;

  private View view2131231705;

  private View view2131231598;

  private View view2131231700;

  private View view2131231707;

  private View view2131232163;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set. If
   * it is not, the first required lookup finds nothing and throws.
   */
  public AnchorHomePageActivity_ViewBinding(AnchorHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because each anonymous listener
   * below captures it.
   */
  public AnchorHomePageActivity_ViewBinding(final AnchorHomePageActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class in one step. The
    // quoted text is used only in the error message when the view is missing or has the wrong
    // type.
    target.id_srl_anchor_home = Utils.findRequiredViewAsType(source, R.id.id_srl_anchor_home, "field 'id_srl_anchor_home'", SwipeRefreshLayout.class);
    target.id_et_anchor_name = Utils.findRequiredViewAsType(source, R.id.id_et_anchor_name, "field 'id_et_anchor_name'", EditText.class);
    target.id_et_anchor_detail = Utils.findRequiredViewAsType(source, R.id.id_et_anchor_detail, "field 'id_et_anchor_detail'", EditText.class);
    // For views with handlers, the untyped lookup comes first so the same View can be cast into
    // the field, saved for unbind and given a listener. The message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.id_tv_anchor_follow, "field 'id_tv_anchor_follow' and method 'onViewClicked'");
    target.id_tv_anchor_follow = Utils.castView(view, R.id.id_tv_anchor_follow, "field 'id_tv_anchor_follow'", TextView.class);
    view2131231682 = view;
    // The debouncing listener suppresses rapid repeat taps. Follow, cancel-follow, back and
    // several more-links all share onViewClicked, which receives the tapped view so it can tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_anchor_cancel_follow, "field 'id_tv_anchor_cancel_follow' and method 'onViewClicked'");
    target.id_tv_anchor_cancel_follow = Utils.castView(view, R.id.id_tv_anchor_cancel_follow, "field 'id_tv_anchor_cancel_follow'", TextView.class);
    view2131231681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit and complete handlers take no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.id_tv_edit_means, "field 'id_tv_edit_means' and method 'onEditMeans'");
    target.id_tv_edit_means = Utils.castView(view, R.id.id_tv_edit_means, "field 'id_tv_edit_means'", TextView.class);
    view2131231496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditMeans();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_anchor_complete, "field 'id_tv_anchor_complete' and method 'onAnchorComplete'");
    target.id_tv_anchor_complete = Utils.castView(view, R.id.id_tv_anchor_complete, "field 'id_tv_anchor_complete'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnchorComplete();
      }
    });
    // Bound with no listener, so taps on these views trigger nothing from this class.
    target.id_tv_anchor_give_thumbs = Utils.findRequiredViewAsType(source, R.id.id_tv_anchor_give_thumbs, "field 'id_tv_anchor_give_thumbs'", TextView.class);
    target.id_tv_anchor_popularity = Utils.findRequiredViewAsType(source, R.id.id_tv_anchor_popularity, "field 'id_tv_anchor_popularity'", TextView.class);
    target.id_tv_anchor_follow_number = Utils.findRequiredViewAsType(source, R.id.id_tv_anchor_follow_number, "field 'id_tv_anchor_follow_number'", TextView.class);
    // The avatar is cast to RoundImageView, so the layout must use that class for this id or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.id_riv_anchor_avatar, "field 'id_riv_anchor_avatar' and method 'onAnchorAvatar'");
    target.id_riv_anchor_avatar = Utils.castView(view, R.id.id_riv_anchor_avatar, "field 'id_riv_anchor_avatar'", RoundImageView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnchorAvatar();
      }
    });
    target.id_tv_live_anchor = Utils.findRequiredViewAsType(source, R.id.id_tv_live_anchor, "field 'id_tv_live_anchor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_ah, "field 'id_ib_back_ah' and method 'onViewClicked'");
    target.id_ib_back_ah = Utils.castView(view, R.id.id_ib_back_ah, "field 'id_ib_back_ah'", ImageButton.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rl_anchor_live_list = Utils.findRequiredViewAsType(source, R.id.id_rl_anchor_live_list, "field 'id_rl_anchor_live_list'", RecyclerView.class);
    target.slide_indicator_point = Utils.findRequiredViewAsType(source, R.id.slide_indicator_point, "field 'slide_indicator_point'", SeekBar.class);
    target.id_ll_anchor_live = Utils.findRequiredViewAsType(source, R.id.id_ll_anchor_live, "field 'id_ll_anchor_live'", LinearLayout.class);
    target.id_rl_previous_live = Utils.findRequiredViewAsType(source, R.id.id_rl_previous_live, "field 'id_rl_previous_live'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_previous_more, "field 'id_tv_previous_more' and method 'onViewClicked'");
    target.id_tv_previous_more = Utils.castView(view, R.id.id_tv_previous_more, "field 'id_tv_previous_more'", TextView.class);
    view2131231705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rl_previous_anchor = Utils.findRequiredViewAsType(source, R.id.id_rl_previous_anchor, "field 'id_rl_previous_anchor'", RecyclerView.class);
    target.id_rl_online_activity = Utils.findRequiredViewAsType(source, R.id.id_rl_online_activity, "field 'id_rl_online_activity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_online_activity_more, "field 'id_tv_online_activity_more' and method 'onViewClicked'");
    target.id_tv_online_activity_more = Utils.castView(view, R.id.id_tv_online_activity_more, "field 'id_tv_online_activity_more'", TextView.class);
    view2131231700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rl_offline_activity = Utils.findRequiredViewAsType(source, R.id.id_rl_offline_activity, "field 'id_rl_offline_activity'", RecyclerView.class);
    target.id_rl_video_course = Utils.findRequiredViewAsType(source, R.id.id_rl_video_course, "field 'id_rl_video_course'", RelativeLayout.class);
    // This view has two handlers. The listener calls onVideoLessons and then onViewClicked, in
    // that order, on every accepted tap.
    view = Utils.findRequiredView(source, R.id.id_tv_video_lessons_more, "field 'id_tv_video_lessons_more', method 'onVideoLessons', and method 'onViewClicked'");
    target.id_tv_video_lessons_more = Utils.castView(view, R.id.id_tv_video_lessons_more, "field 'id_tv_video_lessons_more'", TextView.class);
    view2131231707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoLessons();
        target.onViewClicked(p0);
      }
    });
    target.id_rl_video_lessons = Utils.findRequiredViewAsType(source, R.id.id_rl_video_lessons, "field 'id_rl_video_lessons'", RecyclerView.class);
    target.id_rl_shop_store = Utils.findRequiredViewAsType(source, R.id.id_rl_shop_store, "field 'id_rl_shop_store'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_shopping_mall_more, "field 'id_tv_shopping_mall_more' and method 'onViewClicked'");
    target.id_tv_shopping_mall_more = Utils.castView(view, R.id.id_tv_shopping_mall_more, "field 'id_tv_shopping_mall_more'", TextView.class);
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rl_shopping_mall = Utils.findRequiredViewAsType(source, R.id.id_rl_shopping_mall, "field 'id_rl_shopping_mall'", RecyclerView.class);
    target.id_ll_appointment_live = Utils.findRequiredViewAsType(source, R.id.id_ll_appointment_live, "field 'id_ll_appointment_live'", LinearLayout.class);
    target.id_rl_make_appointment = Utils.findRequiredViewAsType(source, R.id.id_rl_make_appointment, "field 'id_rl_make_appointment'", RecyclerView.class);
    target.id_tv_anchor_home = Utils.findRequiredViewAsType(source, R.id.id_tv_anchor_home, "field 'id_tv_anchor_home'", TextView.class);
    // No type is requested here, so the field receives the plain View without a cast.
    target.view_load_anchor_home = Utils.findRequiredView(source, R.id.view_load_anchor_home, "field 'view_load_anchor_home'");
    // Tapping the share icon calls initShare, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.id_iv_anchor_share, "field 'id_iv_anchor_share' and method 'initShare'");
    target.id_iv_anchor_share = Utils.castView(view, R.id.id_iv_anchor_share, "field 'id_iv_anchor_share'", ImageView.class);
    view2131232163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initShare();
      }
    });
    target.id_rl_anchor_appoint = Utils.findRequiredViewAsType(source, R.id.id_rl_anchor_appoint, "field 'id_rl_anchor_appoint'", RelativeLayout.class);
    target.id_rv_anchor_appoint = Utils.findRequiredViewAsType(source, R.id.id_rv_anchor_appoint, "field 'id_rv_anchor_appoint'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and checking it first makes a second unbind fail fast instead of
    // working on cleared state.
    AnchorHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this instance stops holding the activity even if a
    // later step throws.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views, so they can be
    // released even if the activity object outlives its layout.
    target.id_srl_anchor_home = null;
    target.id_et_anchor_name = null;
    target.id_et_anchor_detail = null;
    target.id_tv_anchor_follow = null;
    target.id_tv_anchor_cancel_follow = null;
    target.id_tv_edit_means = null;
    target.id_tv_anchor_complete = null;
    target.id_tv_anchor_give_thumbs = null;
    target.id_tv_anchor_popularity = null;
    target.id_tv_anchor_follow_number = null;
    target.id_riv_anchor_avatar = null;
    target.id_tv_live_anchor = null;
    target.id_ib_back_ah = null;
    target.id_rl_anchor_live_list = null;
    target.slide_indicator_point = null;
    target.id_ll_anchor_live = null;
    target.id_rl_previous_live = null;
    target.id_tv_previous_more = null;
    target.id_rl_previous_anchor = null;
    target.id_rl_online_activity = null;
    target.id_tv_online_activity_more = null;
    target.id_rl_offline_activity = null;
    target.id_rl_video_course = null;
    target.id_tv_video_lessons_more = null;
    target.id_rl_video_lessons = null;
    target.id_rl_shop_store = null;
    target.id_tv_shopping_mall_more = null;
    target.id_rl_shopping_mall = null;
    target.id_ll_appointment_live = null;
    target.id_rl_make_appointment = null;
    target.id_tv_anchor_home = null;
    target.view_load_anchor_home = null;
    target.id_iv_anchor_share = null;
    target.id_rl_anchor_appoint = null;
    target.id_rv_anchor_appoint = null;

    // Removing each listener breaks the chain from view to listener to activity, because every
    // listener holds the captured target. The saved field is then nulled too, so this object keeps
    // no views.
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231681.setOnClickListener(null);
    view2131231681 = null;
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231705.setOnClickListener(null);
    view2131231705 = null;
    view2131231700.setOnClickListener(null);
    view2131231700 = null;
    view2131231707.setOnClickListener(null);
    view2131231707 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131232163.setOnClickListener(null);
    view2131232163 = null;
  }
}
