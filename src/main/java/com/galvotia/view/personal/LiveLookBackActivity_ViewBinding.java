/*
 * Binds LiveLookBackActivity's playback screen: it fills nineteen view fields on the activity and
 * routes eleven clickable views to its methods. Views used only as fields are fetched by type.
 * Views that are both fields and click targets are fetched once, cast, and kept. Views that are
 * click targets only are kept solely in this class. unbind nulls every field, detaches every
 * listener and then refuses a second call, so the activity must not touch these views afterwards.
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

import com.galvotia.util.livelike.PeriscopeLayout;
import com.galvotia.util.video.jzvd.JzVideoStd;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for LiveLookBackActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class LiveLookBackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first and checks it to detect a repeated call.
     */
    private LiveLookBackActivity target;

    /**
     * Each view field here holds one clickable view, eleven in all, only so unbind can detach its
     * listener.
     */
    private View viewid_iv_live_back_llb;

    private View viewid_iv_live_landscape_enlarge_llb;

    private View viewid_iv_live_receive_coupon_llr;

    private View viewid_tv_follow_anchor;

    private View viewlive_room_name_board_lr;

    private View viewid_tv_live_pay_lr;

    private View viewid_ll_hot_product_lr;

    private View viewid_iv_send_gift_llr;

    private View viewid_rl_fabulous_lr;

    private View viewid_iv_share_lr;

    private View viewid_iv_share_poster_live_llb;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public LiveLookBackActivity_ViewBinding(LiveLookBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in sequence, and the first view missing from the layout stops the binding with
     * an error naming the field or method.
     */
    public LiveLookBackActivity_ViewBinding(final LiveLookBackActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookup: fails when the view is absent or is not a JzVideoStd.
        target.id_js_live_playback = Utils.findRequiredViewAsType(source, R.id.id_js_live_playback, "field 'id_js_live_playback'", JzVideoStd.class);
        target.id_fl_count_down_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_count_down_lr, "field 'id_fl_count_down_lr'", FrameLayout.class);
        target.id_iv_cover_frosted_glass_lr = Utils.findRequiredViewAsType(source, R.id.id_iv_cover_frosted_glass_lr, "field 'id_iv_cover_frosted_glass_lr'", ImageView.class);
        // For a view that is both a field and a click target, one untyped lookup is followed by
        // castView for the type check. The same View is kept so unbind can detach its listener;
        // the quoted text names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.id_tv_live_pay_lr, "field 'id_tv_live_pay_lr' and method 'initPayLive'");
        target.id_tv_live_pay_lr = Utils.castView(view, R.id.id_tv_live_pay_lr, "field 'id_tv_live_pay_lr'", TextView.class);
        viewid_tv_live_pay_lr = view;
        // Every click here goes through a debouncing listener, so a rapid second tap is ignored
        // until the first call has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Called on the main thread from the click; the activity decides what paying for
                // the playback does.
                target.initPayLive();
            }
        });
        // These three text fields are bound only; nothing here sets their content.
        target.id_tv_title_live_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_title_live_lr, "field 'id_tv_title_live_lr'", TextView.class);
        target.id_tv_fabulous_num_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_fabulous_num_lr, "field 'id_tv_fabulous_num_lr'", TextView.class);
        target.id_tv_popular_recommendation_num_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_popular_recommendation_num_lr, "field 'id_tv_popular_recommendation_num_lr'", TextView.class);
        // The hot-product row is both a LinearLayout field and the trigger for
        // initPopularRecommendation, so it uses the same lookup-then-cast pattern.
        view = Utils.findRequiredView(source, R.id.id_ll_hot_product_lr, "field 'id_ll_hot_product_lr' and method 'initPopularRecommendation'");
        target.id_ll_hot_product_lr = Utils.castView(view, R.id.id_ll_hot_product_lr, "field 'id_ll_hot_product_lr'", LinearLayout.class);
        viewid_ll_hot_product_lr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPopularRecommendation();
            }
        });
        // The like animation layout and the reward avatar, nickname and money views are fields
        // only, with no click routed from here.
        target.id_pl_i_like_lr = Utils.findRequiredViewAsType(source, R.id.id_pl_i_like_lr, "field 'id_pl_i_like_lr'", PeriscopeLayout.class);
        target.id_fl_live_red_envelopes_barrage_lr = Utils.findRequiredViewAsType(source, R.id.id_fl_live_red_envelopes_barrage_lr, "field 'id_fl_live_red_envelopes_barrage_lr'", FrameLayout.class);
        target.id_riv_reward_avatar_lr = Utils.findRequiredViewAsType(source, R.id.id_riv_reward_avatar_lr, "field 'id_riv_reward_avatar_lr'", RoundImageView.class);
        target.id_tv_reward_nickname_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_nickname_lr, "field 'id_tv_reward_nickname_lr'", TextView.class);
        target.id_tv_reward_money_lr = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_money_lr, "field 'id_tv_reward_money_lr'", TextView.class);
        // The follow button is bound as a field as well, so the activity can change its text or
        // state after the click.
        view = Utils.findRequiredView(source, R.id.id_tv_follow_anchor, "field 'id_tv_follow_anchor' and method 'onFollowAnchor'");
        target.id_tv_follow_anchor = Utils.castView(view, R.id.id_tv_follow_anchor, "field 'id_tv_follow_anchor'", TextView.class);
        viewid_tv_follow_anchor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowAnchor();
            }
        });
        // The coupon icon follows the field-plus-click pattern and calls initGrantCoupon.
        view = Utils.findRequiredView(source, R.id.id_iv_live_receive_coupon_llr, "field 'id_iv_live_receive_coupon_llr' and method 'initGrantCoupon'");
        target.id_iv_live_receive_coupon_llr = Utils.castView(view, R.id.id_iv_live_receive_coupon_llr, "field 'id_iv_live_receive_coupon_llr'", ImageView.class);
        viewid_iv_live_receive_coupon_llr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initGrantCoupon();
            }
        });
        // The landscape enlarge icon is bound both as a field and as the initLiveLandscapeEnlarge
        // trigger.
        view = Utils.findRequiredView(source, R.id.id_iv_live_landscape_enlarge_llb, "field 'id_iv_live_landscape_enlarge_llb' and method 'initLiveLandscapeEnlarge'");
        target.id_iv_live_landscape_enlarge_llb = Utils.castView(view, R.id.id_iv_live_landscape_enlarge_llb, "field 'id_iv_live_landscape_enlarge_llb'", ImageView.class);
        viewid_iv_live_landscape_enlarge_llb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLiveLandscapeEnlarge();
            }
        });
        // The name board icon, room name and audience count are bound as fields only.
        target.live_back_name_board_icon = Utils.findRequiredViewAsType(source, R.id.live_back_name_board_icon, "field 'live_back_name_board_icon'", RoundImageView.class);
        target.live_room_back_name = Utils.findRequiredViewAsType(source, R.id.live_room_back_name, "field 'live_room_back_name'", TextView.class);
        target.id_tv_audience_back_num = Utils.findRequiredViewAsType(source, R.id.id_tv_audience_back_num, "field 'id_tv_audience_back_num'", TextView.class);
        // Click-only views have no field on the activity; the view field here is their only
        // reference, and the message names just the method.
        view = Utils.findRequiredView(source, R.id.id_iv_live_back_llb, "method 'initBack'");
        viewid_iv_live_back_llb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // The whole name board area calls onLiveNameBoard; its icon and name inside are bound
        // separately above.
        view = Utils.findRequiredView(source, R.id.live_room_name_board_lr, "method 'onLiveNameBoard'");
        viewlive_room_name_board_lr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveNameBoard();
            }
        });
        // The gift icon calls initLiveUserReward and is not exposed to the activity as a field.
        view = Utils.findRequiredView(source, R.id.id_iv_send_gift_llr, "method 'initLiveUserReward'");
        viewid_iv_send_gift_llr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLiveUserReward();
            }
        });
        // The like area calls initUserFabulous, while the count it shows is the separate
        // id_tv_fabulous_num_lr field.
        view = Utils.findRequiredView(source, R.id.id_rl_fabulous_lr, "method 'initUserFabulous'");
        viewid_rl_fabulous_lr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initUserFabulous();
            }
        });
        // The share icon calls initUserShare; the poster share icon below calls a different
        // method.
        view = Utils.findRequiredView(source, R.id.id_iv_share_lr, "method 'initUserShare'");
        viewid_iv_share_lr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initUserShare();
            }
        });
        // The last click binding; unbind detaches all eleven listeners regardless of the order
        // they were set here.
        view = Utils.findRequiredView(source, R.id.id_iv_share_poster_live_llb, "method 'initSharePoster'");
        viewid_iv_share_poster_live_llb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSharePoster();
            }
        });
    }

    @Override
    public void unbind() {
        LiveLookBackActivity target = this.target;
        // A repeated unbind throws here, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a failure partway through still marks the
        // binding as cleared.
        this.target = null;

        // All nineteen activity fields are nulled; any later use by the activity would hit a
        // NullPointerException.
        target.id_js_live_playback = null;
        target.id_fl_count_down_lr = null;
        target.id_iv_cover_frosted_glass_lr = null;
        target.id_tv_live_pay_lr = null;
        target.id_tv_title_live_lr = null;
        target.id_tv_fabulous_num_lr = null;
        target.id_tv_popular_recommendation_num_lr = null;
        target.id_ll_hot_product_lr = null;
        target.id_pl_i_like_lr = null;
        target.id_fl_live_red_envelopes_barrage_lr = null;
        target.id_riv_reward_avatar_lr = null;
        target.id_tv_reward_nickname_lr = null;
        target.id_tv_reward_money_lr = null;
        target.id_tv_follow_anchor = null;
        target.id_iv_live_receive_coupon_llr = null;
        target.id_iv_live_landscape_enlarge_llb = null;
        target.live_back_name_board_icon = null;
        target.live_room_back_name = null;
        target.id_tv_audience_back_num = null;

        // Listeners are removed so the views stop referencing the activity; each view field is
        // nulled after its listener is detached.
        viewid_iv_live_back_llb.setOnClickListener(null);
        viewid_iv_live_back_llb = null;
        viewid_iv_live_landscape_enlarge_llb.setOnClickListener(null);
        viewid_iv_live_landscape_enlarge_llb = null;
        viewid_iv_live_receive_coupon_llr.setOnClickListener(null);
        viewid_iv_live_receive_coupon_llr = null;
        viewid_tv_follow_anchor.setOnClickListener(null);
        viewid_tv_follow_anchor = null;
        viewlive_room_name_board_lr.setOnClickListener(null);
        viewlive_room_name_board_lr = null;
        viewid_tv_live_pay_lr.setOnClickListener(null);
        viewid_tv_live_pay_lr = null;
        viewid_ll_hot_product_lr.setOnClickListener(null);
        viewid_ll_hot_product_lr = null;
        viewid_iv_send_gift_llr.setOnClickListener(null);
        viewid_iv_send_gift_llr = null;
        viewid_rl_fabulous_lr.setOnClickListener(null);
        viewid_rl_fabulous_lr = null;
        viewid_iv_share_lr.setOnClickListener(null);
        viewid_iv_share_lr = null;
        viewid_iv_share_poster_live_llb.setOnClickListener(null);
        viewid_iv_share_poster_live_llb = null;
    }
}
