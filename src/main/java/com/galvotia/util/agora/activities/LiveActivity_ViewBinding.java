/*
 * Connects a LiveActivity to its inflated layout. The constructor looks up each required view by
 * resource id, casts it to the widget type the activity expects and stores it in the activity's
 * fields. It also attaches click listeners that forward to the activity's no-argument handler
 * methods. Views that get a listener are also kept in this object's own fields so unbind can later
 * detach them. Construction must come after the layout is in place, because every lookup is
 * required. unbind may succeed only once, after which the activity's view fields are null and no
 * bound click reaches the activity.
 */
package com.galvotia.util.agora.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.livelike.PeriscopeLayout;
import com.galvotia.util.view.RoundImageView;

/**
 * Implements Unbinder so the owner releases every binding with one call; an instance is one-shot
 * and tied to a single target and a single view tree.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats a null here as proof that the
   * bindings were already released, so only the constructor and unbind may write it.
   */
  private LiveActivity target;

  /**
   * Each View field from here down holds a view that received a click listener in the constructor
   * and is kept only so unbind can reach it again and remove that listener. Views bound to an
   * activity field without a click handler are not tracked, because nulling the activity field is
   * all unbind does for them.
   */
  private View liveNameBoardIconView;
  private View fabulousMoreView;
  private View advanceStartLiveView;
  private View userChatView;
  private View userLiveMoreView;
  private View userFabulousMoreView;
  private View selectionChatView;
  private View userReceiveCouponView;
  private View userReceiveCouponCloseView;
  private View hotProductView;
  private View liveCouponView;
  private View liveLotteryView;
  private View liveRedEnvelopeView;
  private View userMessageCloseView;
  private View anchorMessageCloseView;
  /**
   * The landscape hang-up view and the other hang-up view are tracked separately even though both
   * forward to the same handler, so each listener can be detached on its own.
   */
  private View landscapeInvitationHangUpView;
  private View invitationHangUpView;
  private View livePayView;
  private View lianMaiHintView;
  private View closePptView;
  private View switchPptLeftView;
  private View switchPptRightView;
  private View livePosterShareView;
  private View liveWinningListView;
  private View liveNewMessageView;
  private View followAnchorView;
  private View videoCloseView;
  /**
   * liveChatView through personnelManagementView track views that have a click handler but no
   * matching activity field; this object holds the only reference to them.
   */
  private View liveChatView;
  private View landscapePosterShareView;
  private View landscapeLinkShareView;
  private View anchorShareView;
  private View anchorLiveRewardView;
  private View liveUserRewardView;
  private View checkPptMoreView;
  private View popularRecommendationView;
  private View moreView;
  private View userReceiveShoppingCloseView;
  private View personnelManagementView;

  /**
   * Activity form: it searches from the window's decor view, which contains the content view, so
   * it finds views only once the content view is set; calling it earlier makes the first required
   * lookup throw.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures this parameter directly instead
   * of reading this.target. The listeners would keep calling into the activity after unbind nulls
   * the field, which is why unbind must also detach them. source is the root searched for every
   * id.
   */
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a typed activity field and a
    // listener; it is reassigned before each use, and no listener reads it.
    View view;
    // findRequiredViewAsType locates the view under source and casts it in one step, throwing with
    // the quoted description if the id is absent or the class does not match. A layout without
    // live_room_name therefore aborts construction with a message naming field 'roomName' rather
    // than leaving a null field to fail later.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.live_room_name, "field 'roomName'", TextView.class);
    target.id_tv_audience_num = Utils.findRequiredViewAsType(source, R.id.id_tv_audience_num, "field 'id_tv_audience_num'", TextView.class);
    // When a view has both a field and a click handler, lookup and cast are split: the found View
    // goes to the tracking field for unbind, while the activity field gets the typed reference to
    // the same object.
    view = Utils.findRequiredView(source, R.id.live_name_board_icon, "field 'iconView' and method 'onLiveNameBoard'");
    // castView only checks that the already-found view is a RoundImageView and throws with the
    // given description otherwise; it does not search the tree again.
    target.iconView = Utils.castView(view, R.id.live_name_board_icon, "field 'iconView'", RoundImageView.class);
    liveNameBoardIconView = view;
    // DebouncingOnClickListener forwards onClick to doClick but drops a click that arrives before
    // the re-enable step of an earlier accepted click has run on the main thread. That gate is
    // shared by all such listeners, so a quick double tap calls onLiveNameBoard once, and a tap on
    // another bound view in the same moment is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; every handler on the activity takes no arguments
        // and must find what it needs in the activity's own fields.
        target.onLiveNameBoard();
      }
    });
    // Plain field bindings like this one only assign a reference; they create no listener, and
    // unbind only has to null the field for them.
    target.id_fl_chat_edit_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_chat_edit_lr, "field 'id_fl_chat_edit_lr'", FrameLayout.class);
    // A custom widget type such as VideoGridContainer or EVideoView must match the class, or a
    // superclass of the class, declared for this id in the layout, or the cast throws and
    // construction fails.
    target.mVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.live_video_grid_layout, "field 'mVideoGridContainer'", VideoGridContainer.class);
    target.mCdnVideo = Utils.findRequiredViewAsType(source, R.id.id_vv_cdn_video_lr, "field 'mCdnVideo'", EVideoView.class);
    target.id_et_message_lr = Utils.findRequiredViewAsType(source, R.id.id_et_message_lr, "field 'id_et_message_lr'", EditText.class);
    target.id_rv_message_list = Utils.findRequiredViewAsType(source, R.id.id_rv_message_list, "field 'id_rv_message_list'", RecyclerView.class);
    target.id_tv_count_down_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_count_down_lr, "field 'id_tv_count_down_lr'", TextView.class);
    target.id_fl_fabulous_num_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_fabulous_num_lr, "field 'id_fl_fabulous_num_lr'", FrameLayout.class);
    target.id_tv_fabulous_num_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_fabulous_num_lr, "field 'id_tv_fabulous_num_lr'", TextView.class);
    // The quoted description names both the field and the method, and it is used only in the
    // message of a failed lookup or cast at this step.
    view = Utils.findRequiredView(source, R.id.id_iv_fabulous_more, "field 'id_iv_fabulous_more' and method 'initFabulous'");
    target.id_iv_fabulous_more = Utils.castView(view, R.id.id_iv_fabulous_more, "field 'id_iv_fabulous_more'", ImageView.class);
    fabulousMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initFabulous();
      }
    });
    target.id_tv_go_room_notice_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_go_room_notice_lr, "field 'id_tv_go_room_notice_lr'", TextView.class);
    target.id_tv_go_buy_notice_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_go_buy_notice_lr, "field 'id_tv_go_buy_notice_lr'", TextView.class);
    target.id_rl_anchor_bottom_lr = Utils.findRequiredViewAsType(source, R.id.id_rl_anchor_bottom_lr, "field 'id_rl_anchor_bottom_lr'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_advance_start_live_lr, "field 'id_tv_advance_start_live_lr' and method 'initAdvanceStartLive'");
    target.id_tv_advance_start_live_lr = Utils.castView(view, R.id.id_tv_advance_start_live_lr, "field 'id_tv_advance_start_live_lr'", TextView.class);
    advanceStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAdvanceStartLive();
      }
    });
    target.id_ll_count_down_content_lr = Utils.findRequiredViewAsType(source, R.id.id_ll_count_down_content_lr, "field 'id_ll_count_down_content_lr'", LinearLayout.class);
    target.id_fl_leave_temporarily_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_leave_temporarily_lr, "field 'id_fl_leave_temporarily_lr'", FrameLayout.class);
    target.id_fl_user_bottom_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_user_bottom_lr, "field 'id_fl_user_bottom_lr'", FrameLayout.class);
    // Lookups run in source order and the first failure stops the constructor. Activity fields
    // assigned before the failing id stay set and every later one stays null, so the reported
    // error is always the earliest missing id in this sequence.
    view = Utils.findRequiredView(source, R.id.id_tv_live_user_chat_lr, "field 'id_tv_live_user_chat_lr' and method 'initUserChatEdit'");
    target.id_tv_live_user_chat_lr = Utils.castView(view, R.id.id_tv_live_user_chat_lr, "field 'id_tv_live_user_chat_lr'", TextView.class);
    userChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserChatEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_user_live_more_lr, "field 'id_iv_user_live_more_lr' and method 'initUserMore'");
    target.id_iv_user_live_more_lr = Utils.castView(view, R.id.id_iv_user_live_more_lr, "field 'id_iv_user_live_more_lr'", ImageView.class);
    userLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_user_fabulous_more, "field 'id_iv_user_fabulous_more' and method 'initUserFabulous'");
    target.id_iv_user_fabulous_more = Utils.castView(view, R.id.id_iv_user_fabulous_more, "field 'id_iv_user_fabulous_more'", ImageView.class);
    userFabulousMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserFabulous();
      }
    });
    view = Utils.findRequiredView(source, R.id.selection_chat_btn, "field 'selection_chat_btn' and method 'initChatSend'");
    target.selection_chat_btn = Utils.castView(view, R.id.selection_chat_btn, "field 'selection_chat_btn'", TextView.class);
    selectionChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initChatSend();
      }
    });
    target.id_fl_user_receive_coupon_bg_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_user_receive_coupon_bg_lr, "field 'id_fl_user_receive_coupon_bg_lr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_fl_user_receive_coupon_lr, "field 'id_fl_user_receive_coupon_lr' and method 'initUserReceiveCoupon'");
    target.id_fl_user_receive_coupon_lr = Utils.castView(view, R.id.id_fl_user_receive_coupon_lr, "field 'id_fl_user_receive_coupon_lr'", FrameLayout.class);
    userReceiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserReceiveCoupon();
      }
    });
    // The coupon close icon gets its own listener and tracking field apart from the coupon view
    // above; each must be detached on its own in unbind.
    view = Utils.findRequiredView(source, R.id.id_iv_user_receive_coupon_close_lr, "field 'id_iv_user_receive_coupon_close_lr' and method 'initUserReceiveCouponClose'");
    target.id_iv_user_receive_coupon_close_lr = Utils.castView(view, R.id.id_iv_user_receive_coupon_close_lr, "field 'id_iv_user_receive_coupon_close_lr'", ImageView.class);
    userReceiveCouponCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserReceiveCouponClose();
      }
    });
    target.id_tv_user_receive_coupon_price_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_user_receive_coupon_price_lr, "field 'id_tv_user_receive_coupon_price_lr'", TextView.class);
    target.id_tv_live_local_video_failed_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_live_local_video_failed_hint, "field 'id_tv_live_local_video_failed_hint'", TextView.class);
    // PeriscopeLayout is bound only as a field with no click handler; the activity receives the
    // typed reference and drives it itself.
    target.id_pl_i_like_lr = Utils.findRequiredViewAsType(source, R.id.id_pl_i_like_lr, "field 'id_pl_i_like_lr'", PeriscopeLayout.class);
    target.id_ll_landscape_share_dialog_lr = Utils.findRequiredViewAsType(source, R.id.id_ll_landscape_share_dialog_lr, "field 'id_ll_landscape_share_dialog_lr'", LinearLayout.class);
    // findRequiredView is used here with no cast, so the activity field receives a plain View and
    // any widget class with this id satisfies the binding.
    target.id_view_gradual_bottom_lr = Utils.findRequiredView(source, R.id.id_view_gradual_bottom_lr, "field 'id_view_gradual_bottom_lr'");
    target.id_ll_popular_recommendation_lr = Utils.findRequiredViewAsType(source, R.id.id_ll_popular_recommendation_lr, "field 'id_ll_popular_recommendation_lr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_hot_product_lr, "field 'id_ll_hot_product_lr' and method 'initHotProduct'");
    target.id_ll_hot_product_lr = Utils.castView(view, R.id.id_ll_hot_product_lr, "field 'id_ll_hot_product_lr'", FrameLayout.class);
    hotProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initHotProduct();
      }
    });
    target.id_fl_hot_product_content_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_hot_product_content_lr, "field 'id_fl_hot_product_content_lr'", FrameLayout.class);
    target.id_tv_popular_recommendation_num_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_popular_recommendation_num_lr, "field 'id_tv_popular_recommendation_num_lr'", TextView.class);
    target.id_iv_commodity_cover_lr = Utils.findRequiredViewAsType(source, R.id.id_iv_commodity_cover_lr, "field 'id_iv_commodity_cover_lr'", ImageView.class);
    target.id_tv_commodity_title_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_commodity_title_lr, "field 'id_tv_commodity_title_lr'", TextView.class);
    target.id_fl_live_red_envelopes_barrage_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_live_red_envelopes_barrage_lr, "field 'id_fl_live_red_envelopes_barrage_lr'", FrameLayout.class);
    target.id_tv_reward_nickname_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_nickname_lr, "field 'id_tv_reward_nickname_lr'", TextView.class);
    target.id_tv_reward_money_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_money_lr, "field 'id_tv_reward_money_lr'", TextView.class);
    target.id_riv_reward_avatar_lr = Utils.findRequiredViewAsType(source, R.id.id_riv_reward_avatar_lr, "field 'id_riv_reward_avatar_lr'", RoundImageView.class);
    target.id_tv_live_net_work_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_live_net_work_hint, "field 'id_tv_live_net_work_hint'", TextView.class);
    target.id_tv_live_broken_net_work_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_live_broken_net_work_hint, "field 'id_tv_live_broken_net_work_hint'", TextView.class);
    target.id_ll_live_welfare_zone_lr = Utils.findRequiredViewAsType(source, R.id.id_ll_live_welfare_zone_lr, "field 'id_ll_live_welfare_zone_lr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_live_coupon_lr, "field 'id_live_coupon_lr' and method 'initGrantCoupon'");
    target.id_live_coupon_lr = Utils.castView(view, R.id.id_live_coupon_lr, "field 'id_live_coupon_lr'", ImageView.class);
    liveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initGrantCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_live_lottery_lr, "field 'id_live_lottery_lr' and method 'initLotteryTurntable'");
    target.id_live_lottery_lr = Utils.castView(view, R.id.id_live_lottery_lr, "field 'id_live_lottery_lr'", FrameLayout.class);
    liveLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLotteryTurntable();
      }
    });
    target.id_tv_live_lottery_count_down_hint_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_live_lottery_count_down_hint_lr, "field 'id_tv_live_lottery_count_down_hint_lr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_live_red_envelope_lr, "field 'id_live_red_envelope_lr' and method 'initGrabRedEnvelope'");
    target.id_live_red_envelope_lr = Utils.castView(view, R.id.id_live_red_envelope_lr, "field 'id_live_red_envelope_lr'", FrameLayout.class);
    liveRedEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initGrabRedEnvelope();
      }
    });
    target.id_riv_live_red_envelope_user_lr = Utils.findRequiredViewAsType(source, R.id.id_riv_live_red_envelope_user_lr, "field 'id_riv_live_red_envelope_user_lr'", RoundImageView.class);
    target.id_tv_live_red_envelope_num_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_live_red_envelope_num_lr, "field 'id_tv_live_red_envelope_num_lr'", TextView.class);
    target.id_tv_live_red_envelope_count_down_hint_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_live_red_envelope_count_down_hint_lr, "field 'id_tv_live_red_envelope_count_down_hint_lr'", TextView.class);
    target.id_ll_live_message_lr = Utils.findRequiredViewAsType(source, R.id.id_ll_live_message_lr, "field 'id_ll_live_message_lr'", LinearLayout.class);
    target.id_fl_user_message_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_user_message_lr, "field 'id_fl_user_message_lr'", FrameLayout.class);
    target.id_tv_user_message_hint_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_user_message_hint_lr, "field 'id_tv_user_message_hint_lr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_user_message_close_lr, "field 'id_iv_user_message_close_lr' and method 'initUserMessageClose'");
    target.id_iv_user_message_close_lr = Utils.castView(view, R.id.id_iv_user_message_close_lr, "field 'id_iv_user_message_close_lr'", ImageView.class);
    userMessageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserMessageClose();
      }
    });
    target.id_fl_anchor_message_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_anchor_message_lr, "field 'id_fl_anchor_message_lr'", FrameLayout.class);
    target.id_tv_anchor_message_hint_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_anchor_message_hint_lr, "field 'id_tv_anchor_message_hint_lr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_anchor_message_close_lr, "field 'id_iv_anchor_message_close_lr' and method 'initAnchorMessageClose'");
    target.id_iv_anchor_message_close_lr = Utils.castView(view, R.id.id_iv_anchor_message_close_lr, "field 'id_iv_anchor_message_close_lr'", ImageView.class);
    anchorMessageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAnchorMessageClose();
      }
    });
    // Both the landscape hang-up view here and the other hang-up view below forward to initHangUp,
    // so that handler is reached from two views and cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.id_fl_landscape_invitation_hang_up_lr, "field 'id_fl_landscape_invitation_hang_up_lr' and method 'initHangUp'");
    target.id_fl_landscape_invitation_hang_up_lr = Utils.castView(view, R.id.id_fl_landscape_invitation_hang_up_lr, "field 'id_fl_landscape_invitation_hang_up_lr'", FrameLayout.class);
    landscapeInvitationHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initHangUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_invitation_hang_up_lr, "field 'id_fl_invitation_hang_up_lr' and method 'initHangUp'");
    target.id_fl_invitation_hang_up_lr = Utils.castView(view, R.id.id_fl_invitation_hang_up_lr, "field 'id_fl_invitation_hang_up_lr'", FrameLayout.class);
    invitationHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initHangUp();
      }
    });
    target.id_iv_invitation_hang_up_1 = Utils.findRequiredViewAsType(source, R.id.id_iv_invitation_hang_up_1, "field 'id_iv_invitation_hang_up_1'", ImageView.class);
    target.id_iv_invitation_hang_up_2 = Utils.findRequiredViewAsType(source, R.id.id_iv_invitation_hang_up_2, "field 'id_iv_invitation_hang_up_2'", ImageView.class);
    target.id_tv_price_hint_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_price_hint_lr, "field 'id_tv_price_hint_lr'", TextView.class);
    // Like the other click bindings, a tap calls initLivePay only after passing the shared
    // debounce gate; a second tap in the same main-thread turn has no effect.
    view = Utils.findRequiredView(source, R.id.id_tv_live_pay_lr, "field 'id_tv_live_pay_lr' and method 'initLivePay'");
    target.id_tv_live_pay_lr = Utils.castView(view, R.id.id_tv_live_pay_lr, "field 'id_tv_live_pay_lr'", TextView.class);
    livePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLivePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_lian_mai_hint_lr, "field 'id_fl_lian_mai_hint_lr' and method 'initLianMaiDialog'");
    target.id_fl_lian_mai_hint_lr = Utils.castView(view, R.id.id_fl_lian_mai_hint_lr, "field 'id_fl_lian_mai_hint_lr'", FrameLayout.class);
    lianMaiHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLianMaiDialog();
      }
    });
    target.id_riv_lian_mai_avatar_lr = Utils.findRequiredViewAsType(source, R.id.id_riv_lian_mai_avatar_lr, "field 'id_riv_lian_mai_avatar_lr'", RoundImageView.class);
    target.id_iv_live_lian_mai_clock_lr = Utils.findRequiredViewAsType(source, R.id.id_iv_live_lian_mai_clock_lr, "field 'id_iv_live_lian_mai_clock_lr'", ImageView.class);
    target.id_tv_lian_mai_num_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_lian_mai_num_lr, "field 'id_tv_lian_mai_num_lr'", TextView.class);
    target.id_rv_live_look_ppt = Utils.findRequiredViewAsType(source, R.id.id_rv_live_look_ppt, "field 'id_rv_live_look_ppt'", RecyclerView.class);
    // closeLivePpt and the two page-switch arrows are separate listeners sharing the gate, so
    // tapping the right arrow twice within one main-thread turn calls switchPptRight once, not
    // twice.
    view = Utils.findRequiredView(source, R.id.id_tv_close_ppt_lv, "field 'id_tv_close_ppt_lv' and method 'closeLivePpt'");
    target.id_tv_close_ppt_lv = Utils.castView(view, R.id.id_tv_close_ppt_lv, "field 'id_tv_close_ppt_lv'", TextView.class);
    closePptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLivePpt();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_switch_ppt_left, "field 'id_iv_switch_ppt_left' and method 'switchPptLeft'");
    target.id_iv_switch_ppt_left = Utils.castView(view, R.id.id_iv_switch_ppt_left, "field 'id_iv_switch_ppt_left'", ImageView.class);
    switchPptLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPptLeft();
      }
    });
    // The current-page and page-count text views between the two arrows are bound only as fields;
    // the arrow handlers must update them through the activity, since no listener here touches
    // them.
    target.id_tv_ppt_current_page = Utils.findRequiredViewAsType(source, R.id.id_tv_ppt_current_page, "field 'id_tv_ppt_current_page'", TextView.class);
    target.id_tv_ppt_page_count = Utils.findRequiredViewAsType(source, R.id.id_tv_ppt_page_count, "field 'id_tv_ppt_page_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_switch_ppt_right, "field 'id_iv_switch_ppt_right' and method 'switchPptRight'");
    target.id_iv_switch_ppt_right = Utils.castView(view, R.id.id_iv_switch_ppt_right, "field 'id_iv_switch_ppt_right'", ImageView.class);
    switchPptRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPptRight();
      }
    });
    target.id_fl_live_look_ppt = Utils.findRequiredViewAsType(source, R.id.id_fl_live_look_ppt, "field 'id_fl_live_look_ppt'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_live_poster_share, "field 'id_tv_live_poster_share' and method 'initSharePoster'");
    target.id_tv_live_poster_share = Utils.castView(view, R.id.id_tv_live_poster_share, "field 'id_tv_live_poster_share'", TextView.class);
    livePosterShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSharePoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_live_winning_list, "field 'id_tv_live_winning_list' and method 'initWinningList'");
    target.id_tv_live_winning_list = Utils.castView(view, R.id.id_tv_live_winning_list, "field 'id_tv_live_winning_list'", TextView.class);
    liveWinningListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initWinningList();
      }
    });
    // The countdown views from here to the day, hour, minute and second texts are plain field
    // bindings; nothing in this object formats or refreshes them.
    target.id_fl_count_down_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_count_down_lr, "field 'id_fl_count_down_lr'", FrameLayout.class);
    target.id_iv_cover_frosted_glass_lr = Utils.findRequiredViewAsType(source, R.id.id_iv_cover_frosted_glass_lr, "field 'id_iv_cover_frosted_glass_lr'", ImageView.class);
    target.id_tv_cd_day_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_day_lr, "field 'id_tv_cd_day_lr'", TextView.class);
    target.id_tv_cd_hour_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_hour_lr, "field 'id_tv_cd_hour_lr'", TextView.class);
    target.id_tv_cd_min_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_min_lr, "field 'id_tv_cd_min_lr'", TextView.class);
    target.id_tv_cd_second_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_cd_second_lr, "field 'id_tv_cd_second_lr'", TextView.class);
    target.id_ll_live_count_down_lr = Utils.findRequiredViewAsType(source, R.id.id_ll_live_count_down_lr, "field 'id_ll_live_count_down_lr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_live_new_message_lr, "field 'id_tv_live_new_message_lr' and method 'initNewMessage'");
    target.id_tv_live_new_message_lr = Utils.castView(view, R.id.id_tv_live_new_message_lr, "field 'id_tv_live_new_message_lr'", TextView.class);
    liveNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initNewMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_follow_anchor, "field 'id_tv_follow_anchor' and method 'onFollowAnchor'");
    target.id_tv_follow_anchor = Utils.castView(view, R.id.id_tv_follow_anchor, "field 'id_tv_follow_anchor'", TextView.class);
    followAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowAnchor();
      }
    });
    target.id_ll_video_stop_view_lv = Utils.findRequiredViewAsType(source, R.id.id_ll_video_stop_view_lv, "field 'id_ll_video_stop_view_lv'", LinearLayout.class);
    target.id_tv_play_video_position_lv = Utils.findRequiredViewAsType(source, R.id.id_tv_play_video_position_lv, "field 'id_tv_play_video_position_lv'", TextView.class);
    target.id_tv_video_duration_lv = Utils.findRequiredViewAsType(source, R.id.id_tv_video_duration_lv, "field 'id_tv_video_duration_lv'", TextView.class);
    // The video close view binds to initVideoStop; its name and handler differ, and the binding
    // goes only by the id and the method named here.
    view = Utils.findRequiredView(source, R.id.id_tv_video_close_lv, "field 'id_tv_video_close_lv' and method 'initVideoStop'");
    target.id_tv_video_close_lv = Utils.castView(view, R.id.id_tv_video_close_lv, "field 'id_tv_video_close_lv'", TextView.class);
    videoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initVideoStop();
      }
    });
    // From here to the end of the constructor, views are bound only for clicks. The description
    // names just the method, no activity field is assigned, and the View lives only in this
    // object's tracking field.
    view = Utils.findRequiredView(source, R.id.id_iv_live_chat, "method 'initChatEdit'");
    liveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initChatEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_landscape_poster_share_lr, "method 'initLandscapePosterShare'");
    landscapePosterShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLandscapePosterShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_landscape_link_share_lr, "method 'initLandscapeLinkShare'");
    landscapeLinkShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLandscapeLinkShare();
      }
    });
    // The id and the handler name are paired as written; changing either requires the layout id
    // and the activity method to still exist, or construction or compilation fails.
    view = Utils.findRequiredView(source, R.id.id_iv_live_share_reward, "method 'initAnchorShare'");
    anchorShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAnchorShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_live_see_reward, "method 'initAnchorLiveReward'");
    anchorLiveRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAnchorLiveReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_user_live_reward, "method 'initLiveUserReward'");
    liveUserRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLiveUserReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_check_ppt_more, "method 'checkPptMore'");
    checkPptMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPptMore();
      }
    });
    // This id differs from id_ll_popular_recommendation_lr bound earlier as a field; the two are
    // separate views, and only this one receives a click handler.
    view = Utils.findRequiredView(source, R.id.id_fl_live_popular_recommendation_lr, "method 'initPopularRecommendation'");
    popularRecommendationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPopularRecommendation();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_live_more_lr, "method 'initMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_user_receive_shopping_close_lr, "method 'initUserReceiveShoppingClose'");
    userReceiveShoppingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUserReceiveShoppingClose();
      }
    });
    // Last binding. After the constructor returns, every tracking field is non-null, and unbind
    // relies on that because it calls setOnClickListener on each without a null check.
    view = Utils.findRequiredView(source, R.id.id_iv_personnel_management_lr, "method 'initPersonnelManagement'");
    personnelManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPersonnelManagement();
      }
    });
  }

  /**
   * Releases the binding in two passes: it nulls the activity's view fields, then detaches and
   * forgets every click listener. A first call returns normally; a second throws
   * IllegalStateException with "Bindings already cleared."
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled at once while the rest of the method still
    // reaches the activity through the local.
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before any clearing work means that if a later step throws, the binding still counts
    // as released, and a retry fails at the guard instead of repeating part of the work.
    this.target = null;

    // Only activity fields that the constructor assigned are cleared. Any activity code that runs
    // after unbind and dereferences one of them gets a NullPointerException.
    target.roomName = null;
    target.id_tv_audience_num = null;
    target.iconView = null;
    target.id_fl_chat_edit_lr = null;
    target.mVideoGridContainer = null;
    target.mCdnVideo = null;
    target.id_et_message_lr = null;
    target.id_rv_message_list = null;
    target.id_tv_count_down_lr = null;
    target.id_fl_fabulous_num_lr = null;
    target.id_tv_fabulous_num_lr = null;
    target.id_iv_fabulous_more = null;
    target.id_tv_go_room_notice_lr = null;
    target.id_tv_go_buy_notice_lr = null;
    target.id_rl_anchor_bottom_lr = null;
    target.id_tv_advance_start_live_lr = null;
    target.id_ll_count_down_content_lr = null;
    target.id_fl_leave_temporarily_lr = null;
    target.id_fl_user_bottom_lr = null;
    target.id_tv_live_user_chat_lr = null;
    target.id_iv_user_live_more_lr = null;
    target.id_iv_user_fabulous_more = null;
    target.selection_chat_btn = null;
    target.id_fl_user_receive_coupon_bg_lr = null;
    target.id_fl_user_receive_coupon_lr = null;
    target.id_iv_user_receive_coupon_close_lr = null;
    target.id_tv_user_receive_coupon_price_lr = null;
    target.id_tv_live_local_video_failed_hint = null;
    target.id_pl_i_like_lr = null;
    target.id_ll_landscape_share_dialog_lr = null;
    target.id_view_gradual_bottom_lr = null;
    target.id_ll_popular_recommendation_lr = null;
    target.id_ll_hot_product_lr = null;
    target.id_fl_hot_product_content_lr = null;
    target.id_tv_popular_recommendation_num_lr = null;
    target.id_iv_commodity_cover_lr = null;
    target.id_tv_commodity_title_lr = null;
    target.id_fl_live_red_envelopes_barrage_lr = null;
    target.id_tv_reward_nickname_lr = null;
    target.id_tv_reward_money_lr = null;
    target.id_riv_reward_avatar_lr = null;
    target.id_tv_live_net_work_hint = null;
    target.id_tv_live_broken_net_work_hint = null;
    target.id_ll_live_welfare_zone_lr = null;
    target.id_live_coupon_lr = null;
    target.id_live_lottery_lr = null;
    target.id_tv_live_lottery_count_down_hint_lr = null;
    target.id_live_red_envelope_lr = null;
    target.id_riv_live_red_envelope_user_lr = null;
    target.id_tv_live_red_envelope_num_lr = null;
    target.id_tv_live_red_envelope_count_down_hint_lr = null;
    target.id_ll_live_message_lr = null;
    target.id_fl_user_message_lr = null;
    target.id_tv_user_message_hint_lr = null;
    target.id_iv_user_message_close_lr = null;
    target.id_fl_anchor_message_lr = null;
    target.id_tv_anchor_message_hint_lr = null;
    target.id_iv_anchor_message_close_lr = null;
    target.id_fl_landscape_invitation_hang_up_lr = null;
    target.id_fl_invitation_hang_up_lr = null;
    target.id_iv_invitation_hang_up_1 = null;
    target.id_iv_invitation_hang_up_2 = null;
    target.id_tv_price_hint_lr = null;
    target.id_tv_live_pay_lr = null;
    target.id_fl_lian_mai_hint_lr = null;
    target.id_riv_lian_mai_avatar_lr = null;
    target.id_iv_live_lian_mai_clock_lr = null;
    target.id_tv_lian_mai_num_lr = null;
    target.id_rv_live_look_ppt = null;
    target.id_tv_close_ppt_lv = null;
    target.id_iv_switch_ppt_left = null;
    target.id_tv_ppt_current_page = null;
    target.id_tv_ppt_page_count = null;
    target.id_iv_switch_ppt_right = null;
    target.id_fl_live_look_ppt = null;
    target.id_tv_live_poster_share = null;
    target.id_tv_live_winning_list = null;
    target.id_fl_count_down_lr = null;
    target.id_iv_cover_frosted_glass_lr = null;
    target.id_tv_cd_day_lr = null;
    target.id_tv_cd_hour_lr = null;
    target.id_tv_cd_min_lr = null;
    target.id_tv_cd_second_lr = null;
    target.id_ll_live_count_down_lr = null;
    target.id_tv_live_new_message_lr = null;
    target.id_tv_follow_anchor = null;
    target.id_ll_video_stop_view_lv = null;
    target.id_tv_play_video_position_lv = null;
    target.id_tv_video_duration_lv = null;
    // Last activity field; the eleven click-only views from liveChatView onward have no activity
    // field, so their only cleanup is in the listener pass below.
    target.id_tv_video_close_lv = null;

    // Removing each listener cuts the link to the activity, because the anonymous listeners
    // captured the constructor's final target. A view that outlives unbind would otherwise keep
    // the activity reachable and forward later clicks to it. Nulling the field afterwards drops
    // this object's own reference to the view.
    liveNameBoardIconView.setOnClickListener(null);
    liveNameBoardIconView = null;
    fabulousMoreView.setOnClickListener(null);
    fabulousMoreView = null;
    advanceStartLiveView.setOnClickListener(null);
    advanceStartLiveView = null;
    userChatView.setOnClickListener(null);
    userChatView = null;
    userLiveMoreView.setOnClickListener(null);
    userLiveMoreView = null;
    userFabulousMoreView.setOnClickListener(null);
    userFabulousMoreView = null;
    selectionChatView.setOnClickListener(null);
    selectionChatView = null;
    userReceiveCouponView.setOnClickListener(null);
    userReceiveCouponView = null;
    userReceiveCouponCloseView.setOnClickListener(null);
    userReceiveCouponCloseView = null;
    hotProductView.setOnClickListener(null);
    hotProductView = null;
    liveCouponView.setOnClickListener(null);
    liveCouponView = null;
    liveLotteryView.setOnClickListener(null);
    liveLotteryView = null;
    liveRedEnvelopeView.setOnClickListener(null);
    liveRedEnvelopeView = null;
    userMessageCloseView.setOnClickListener(null);
    userMessageCloseView = null;
    anchorMessageCloseView.setOnClickListener(null);
    anchorMessageCloseView = null;
    landscapeInvitationHangUpView.setOnClickListener(null);
    landscapeInvitationHangUpView = null;
    // The second hang-up view is detached separately from the landscape one above, even though
    // both forwarded to the same handler.
    invitationHangUpView.setOnClickListener(null);
    invitationHangUpView = null;
    livePayView.setOnClickListener(null);
    livePayView = null;
    lianMaiHintView.setOnClickListener(null);
    lianMaiHintView = null;
    closePptView.setOnClickListener(null);
    closePptView = null;
    switchPptLeftView.setOnClickListener(null);
    switchPptLeftView = null;
    switchPptRightView.setOnClickListener(null);
    switchPptRightView = null;
    livePosterShareView.setOnClickListener(null);
    livePosterShareView = null;
    liveWinningListView.setOnClickListener(null);
    liveWinningListView = null;
    liveNewMessageView.setOnClickListener(null);
    liveNewMessageView = null;
    followAnchorView.setOnClickListener(null);
    followAnchorView = null;
    videoCloseView.setOnClickListener(null);
    videoCloseView = null;
    // From liveChatView on, these views have click-only bindings; detaching here is the only
    // cleanup they get.
    liveChatView.setOnClickListener(null);
    liveChatView = null;
    landscapePosterShareView.setOnClickListener(null);
    landscapePosterShareView = null;
    landscapeLinkShareView.setOnClickListener(null);
    landscapeLinkShareView = null;
    anchorShareView.setOnClickListener(null);
    anchorShareView = null;
    anchorLiveRewardView.setOnClickListener(null);
    anchorLiveRewardView = null;
    liveUserRewardView.setOnClickListener(null);
    liveUserRewardView = null;
    checkPptMoreView.setOnClickListener(null);
    checkPptMoreView = null;
    popularRecommendationView.setOnClickListener(null);
    popularRecommendationView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    userReceiveShoppingCloseView.setOnClickListener(null);
    userReceiveShoppingCloseView = null;
    // Each tracking field is dereferenced without a null check. This holds for every reachable
    // instance, because a constructor that threw never returns an instance, and a second unbind is
    // stopped by the guard before reaching this point.
    personnelManagementView.setOnClickListener(null);
    personnelManagementView = null;
  }
}
