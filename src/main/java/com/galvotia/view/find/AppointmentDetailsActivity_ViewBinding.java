/*
 * Connects AppointmentDetailsActivity to its layout. The constructor looks up twenty-five views by
 * resource id and stores them in the activity's fields. Eight of those views get a debounced click
 * listener, and every one of them calls the activity's single onViewClicked(View). The eight
 * clickable views are also kept in this object's own fields, so unbind can still detach their
 * listeners after the activity's fields are cleared. unbind may run only once: it nulls the
 * activity's view fields, removes every listener and drops the target.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for AppointmentDetailsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled by unbind, which treats null
     * here as proof that a previous call already ran.
     */
    private AppointmentDetailsActivity target;

    /**
     * Views that carry click listeners are held here, apart from the activity's fields, so unbind
     * can still reach them to remove their listeners. viewid_tv_promptly_order is the only
     * reference kept to its view, because the activity has no field for it.
     */
    private View viewid_ib_back_others;

    private View viewid_iv_share_ph2;

    private View viewid_tv_promptly_order;

    private View viewid_tv_click_spread;

    private View viewid_tv_click_retract;

    private View viewid_iv_appoint_collect;

    private View viewid_tv_appoint_user_mh;

    private View viewid_iv_appoint_scroll_top;

    /**
     * Searches the activity's whole window through its decor view, so every id below must exist
     * somewhere in the inflated content. Call it only after the content view is set, because each
     * required lookup throws if its view is absent.
     */
    public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the quoted
     * field, when the id is absent. castView throws when the view is not the expected class. A
     * layout edit that drops or retypes one of these views therefore fails here at bind time, not
     * later as a NullPointerException inside the activity.
     */
    public AppointmentDetailsActivity_ViewBinding(final AppointmentDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is fetched once as a plain View, cast for the activity's field,
        // saved for unbind and given a listener. The same local variable is reused for all eight.
        view = Utils.findRequiredView(source, R.id.id_ib_back_others, "field 'id_ib_back_others' and method 'onViewClicked'");
        target.id_ib_back_others = Utils.castView(view, R.id.id_ib_back_others, "field 'id_ib_back_others'", ImageButton.class);
        viewid_ib_back_others = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread
        // re-enables clicking, so a fast double tap runs onViewClicked once. p0 is the tapped
        // view, and onViewClicked has to tell the eight views apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_share_ph2, "field 'id_iv_share_ph2' and method 'onViewClicked'");
        target.id_iv_share_ph2 = Utils.castView(view, R.id.id_iv_share_ph2, "field 'id_iv_share_ph2'", ImageView.class);
        viewid_iv_share_ph2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener, so unbind only
        // has to null their fields.
        target.id_iv_general_graph = Utils.findRequiredViewAsType(source, R.id.id_iv_general_graph, "field 'id_iv_general_graph'", ImageView.class);
        target.id_tv_appoint_nickname = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_nickname, "field 'id_tv_appoint_nickname'", TextView.class);
        target.id_tv_appoint_introduce = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_introduce, "field 'id_tv_appoint_introduce'", TextView.class);
        target.id_tv_appoint_city = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_city, "field 'id_tv_appoint_city'", TextView.class);
        target.id_tv_appoint_detail_score = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_detail_score, "field 'id_tv_appoint_detail_score'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_appoint_collect, "field 'id_iv_appoint_collect' and method 'onViewClicked'");
        target.id_iv_appoint_collect = Utils.castView(view, R.id.id_iv_appoint_collect, "field 'id_iv_appoint_collect'", ImageView.class);
        viewid_iv_appoint_collect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_tv_appoint_help_people = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_help_people, "field 'id_tv_appoint_help_people'", TextView.class);
        target.id_view_help_people = Utils.findRequiredViewAsType(source, R.id.id_view_help_people, "field 'id_view_help_people'", View.class);
        target.id_view_appoint_head_bg = Utils.findRequiredViewAsType(source, R.id.id_view_appoint_head_bg, "field 'id_view_appoint_head_bg'", View.class);
        target.id_tv_appoint_title = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_title, "field 'id_tv_appoint_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_appoint_scroll_top, "field 'id_iv_appoint_scroll_top' and method 'onViewClicked'");
        target.id_iv_appoint_scroll_top = Utils.castView(view, R.id.id_iv_appoint_scroll_top, "field 'id_iv_appoint_scroll_top'", ImageView.class);
        viewid_iv_appoint_scroll_top = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_nsv_appoint_info = Utils.findRequiredViewAsType(source, R.id.id_nsv_appoint_info, "field 'id_nsv_appoint_info'", NestedScrollView.class);
        target.id_rv_appoint_good_topic = Utils.findRequiredViewAsType(source, R.id.id_rv_appoint_good_topic, "field 'id_rv_appoint_good_topic'", RecyclerView.class);
        target.id_rv_appoint_user_rating = Utils.findRequiredViewAsType(source, R.id.id_rv_appoint_user_rating, "field 'id_rv_appoint_user_rating'", RecyclerView.class);
        target.id_ll_good_topic = Utils.findRequiredViewAsType(source, R.id.id_ll_good_topic, "field 'id_ll_good_topic'", LinearLayout.class);
        target.id_ll_user_rating = Utils.findRequiredViewAsType(source, R.id.id_ll_user_rating, "field 'id_ll_user_rating'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_tv_appoint_user_mh, "field 'id_tv_appoint_user_mh' and method 'onViewClicked'");
        target.id_tv_appoint_user_mh = Utils.castView(view, R.id.id_tv_appoint_user_mh, "field 'id_tv_appoint_user_mh'", TextView.class);
        viewid_tv_appoint_user_mh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_wv_introduction_experts = Utils.findRequiredViewAsType(source, R.id.id_wv_introduction_experts, "field 'id_wv_introduction_experts'", WebView.class);
        target.id_ll_expert_introduction = Utils.findRequiredViewAsType(source, R.id.id_ll_expert_introduction, "field 'id_ll_expert_introduction'", LinearLayout.class);
        target.id_view_introduction_mask = Utils.findRequiredViewAsType(source, R.id.id_view_introduction_mask, "field 'id_view_introduction_mask'", View.class);
        view = Utils.findRequiredView(source, R.id.id_tv_click_retract, "field 'id_tv_click_retract' and method 'onViewClicked'");
        target.id_tv_click_retract = Utils.castView(view, R.id.id_tv_click_retract, "field 'id_tv_click_retract'", TextView.class);
        viewid_tv_click_retract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_click_spread, "field 'id_tv_click_spread' and method 'onViewClicked'");
        target.id_tv_click_spread = Utils.castView(view, R.id.id_tv_click_spread, "field 'id_tv_click_spread'", TextView.class);
        viewid_tv_click_spread = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_fl_webView_height = Utils.findRequiredViewAsType(source, R.id.id_fl_webView_height, "field 'id_fl_webView_height'", FrameLayout.class);
        // The order button is required and clickable, but only its listener is bound. The activity
        // has no field for it, so it can only be reached through the argument passed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_tv_promptly_order, "method 'onViewClicked'");
        viewid_tv_promptly_order = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first means a second unbind finds null
        // and throws, instead of running again on an already cleared activity.
        AppointmentDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields drops its references to the view tree, even if the
        // activity object itself lives on.
        target.id_ib_back_others = null;
        target.id_iv_share_ph2 = null;
        target.id_iv_general_graph = null;
        target.id_tv_appoint_nickname = null;
        target.id_tv_appoint_introduce = null;
        target.id_tv_appoint_city = null;
        target.id_tv_appoint_detail_score = null;
        target.id_iv_appoint_collect = null;
        target.id_tv_appoint_help_people = null;
        target.id_view_help_people = null;
        target.id_view_appoint_head_bg = null;
        target.id_tv_appoint_title = null;
        target.id_iv_appoint_scroll_top = null;
        target.id_nsv_appoint_info = null;
        target.id_rv_appoint_good_topic = null;
        target.id_rv_appoint_user_rating = null;
        target.id_ll_good_topic = null;
        target.id_ll_user_rating = null;
        target.id_tv_appoint_user_mh = null;
        target.id_wv_introduction_experts = null;
        target.id_ll_expert_introduction = null;
        target.id_view_introduction_mask = null;
        target.id_tv_click_retract = null;
        target.id_tv_click_spread = null;
        target.id_fl_webView_height = null;

        // Each anonymous listener captures target, so setting it to null stops the view from
        // keeping the activity reachable through its listener.
        viewid_ib_back_others.setOnClickListener(null);
        viewid_ib_back_others = null;
        viewid_iv_share_ph2.setOnClickListener(null);
        viewid_iv_share_ph2 = null;
        viewid_tv_promptly_order.setOnClickListener(null);
        viewid_tv_promptly_order = null;
        viewid_tv_click_spread.setOnClickListener(null);
        viewid_tv_click_spread = null;
        viewid_tv_click_retract.setOnClickListener(null);
        viewid_tv_click_retract = null;
        viewid_iv_appoint_collect.setOnClickListener(null);
        viewid_iv_appoint_collect = null;
        viewid_tv_appoint_user_mh.setOnClickListener(null);
        viewid_tv_appoint_user_mh = null;
        viewid_iv_appoint_scroll_top.setOnClickListener(null);
        viewid_iv_appoint_scroll_top = null;
    }
}
