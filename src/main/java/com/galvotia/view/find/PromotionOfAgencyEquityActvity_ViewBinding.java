/*
 * Binds a promotion and agency screen: many text, list and container views for agent name,
 * commission, donation and instruction sections, plus a pay bar with price, purchase-state and
 * join controls, a scroll view and a loading view. The constructor looks up each id under the
 * given root, checks its type and stores it on the activity. Five views also get debounced
 * listeners that forward to initPay, initPartialDetail, initBack, initOpenMoneyDetailed and
 * initShare. Three of those five are never stored on the activity, so the viewid_ fields here are
 * the only references to them. unbind reverses both steps and may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.MyListView;
import com.galvotia.R;

/**
 * ButterKnife binding for PromotionOfAgencyEquityActvity: finds its views and routes its clicks, and clears them in unbind.
 */
public class PromotionOfAgencyEquityActvity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind; null means the bindings are gone.
     */
    private PromotionOfAgencyEquityActvity target;

    /**
     * The back, open-money and share views are bound by method only, so this field is the only
     * handle unbind has to detach the listener.
     */
    private View viewid_iv_back;

    /**
     * One field per clickable view; within this class none of them is read outside unbind.
     */
    private View viewid_tv_open_money_detailed;

    /**
     * The join-now view is also stored on the activity, but unbind clears that field first, so the
     * listener is detached through this copy.
     */
    private View viewid_tv_join_now_pmd;

    private View viewid_iv_share;

    private View viewid_rl_partial_payment;

    /**
     * Binds against the window decor view. The layout must already be set, since missing ids make
     * the lookups throw.
     */
    public PromotionOfAgencyEquityActvity_ViewBinding(PromotionOfAgencyEquityActvity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it and call its handlers
     * later.
     */
    public PromotionOfAgencyEquityActvity_ViewBinding(final PromotionOfAgencyEquityActvity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if its id is absent, and
        // throws again if the view is not of the given class.
        target.tv_agent_name_poae = Utils.findRequiredViewAsType(source, R.id.tv_agent_name_poae, "field 'tv_agent_name_poae'", TextView.class);
        target.id_tv_mechanism_name = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name, "field 'id_tv_mechanism_name'", TextView.class);
        target.id_tv_mechanism_introduction_pae = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_introduction_pae, "field 'id_tv_mechanism_introduction_pae'", TextView.class);
        // MyListView is this project's class; the three list sections must use it or a subclass at
        // these ids.
        target.id_mlv_commissions_description = Utils.findRequiredViewAsType(source, R.id.id_mlv_commissions_description, "field 'id_mlv_commissions_description'", MyListView.class);
        target.id_mlv_donation_quota = Utils.findRequiredViewAsType(source, R.id.id_mlv_donation_quota, "field 'id_mlv_donation_quota'", MyListView.class);
        target.id_mlv_other_instructions = Utils.findRequiredViewAsType(source, R.id.id_mlv_other_instructions, "field 'id_mlv_other_instructions'", MyListView.class);
        target.id_ll_give_vip_info = Utils.findRequiredViewAsType(source, R.id.id_ll_give_vip_info, "field 'id_ll_give_vip_info'", LinearLayout.class);
        target.id_tv_give_vip_info = Utils.findRequiredViewAsType(source, R.id.id_tv_give_vip_info, "field 'id_tv_give_vip_info'", TextView.class);
        target.id_tv_give_vip = Utils.findRequiredViewAsType(source, R.id.id_tv_give_vip, "field 'id_tv_give_vip'", TextView.class);
        // The FrameLayout and LinearLayout types here must match the layout element for each id,
        // exactly or by subclass. Changing a layout element from one to the other breaks binding
        // at runtime, not at compile time.
        target.id_fl_commissions_description = Utils.findRequiredViewAsType(source, R.id.id_fl_commissions_description, "field 'id_fl_commissions_description'", FrameLayout.class);
        target.id_ll_on_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_ll_on_line_distribution_award, "field 'id_ll_on_line_distribution_award'", LinearLayout.class);
        target.id_tv_on_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_tv_on_line_distribution_award, "field 'id_tv_on_line_distribution_award'", TextView.class);
        target.id_ll_give_vip = Utils.findRequiredViewAsType(source, R.id.id_ll_give_vip, "field 'id_ll_give_vip'", LinearLayout.class);
        target.id_fl_under_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_fl_under_line_distribution_award, "field 'id_fl_under_line_distribution_award'", FrameLayout.class);
        target.id_tv_under_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_tv_under_line_distribution_award, "field 'id_tv_under_line_distribution_award'", TextView.class);
        target.id_ll_equity_bg_bottom3 = Utils.findRequiredViewAsType(source, R.id.id_ll_equity_bg_bottom3, "field 'id_ll_equity_bg_bottom3'", LinearLayout.class);
        target.id_fl_is_presentation_clause3 = Utils.findRequiredViewAsType(source, R.id.id_fl_is_presentation_clause3, "field 'id_fl_is_presentation_clause3'", FrameLayout.class);
        target.id_ll_dealership_ae = Utils.findRequiredViewAsType(source, R.id.id_ll_dealership_ae, "field 'id_ll_dealership_ae'", LinearLayout.class);
        target.id_tv_distribution_agency_context = Utils.findRequiredViewAsType(source, R.id.id_tv_distribution_agency_context, "field 'id_tv_distribution_agency_context'", TextView.class);
        target.id_fl_is_presentation_clause4 = Utils.findRequiredViewAsType(source, R.id.id_fl_is_presentation_clause4, "field 'id_fl_is_presentation_clause4'", FrameLayout.class);
        target.id_ll_equity_bg_bottom4 = Utils.findRequiredViewAsType(source, R.id.id_ll_equity_bg_bottom4, "field 'id_ll_equity_bg_bottom4'", LinearLayout.class);
        target.id_ll_other_instructions_ae = Utils.findRequiredViewAsType(source, R.id.id_ll_other_instructions_ae, "field 'id_ll_other_instructions_ae'", LinearLayout.class);
        target.id_fl_give_me_context = Utils.findRequiredViewAsType(source, R.id.id_fl_give_me_context, "field 'id_fl_give_me_context'", FrameLayout.class);
        target.id_tv_give_me_context = Utils.findRequiredViewAsType(source, R.id.id_tv_give_me_context, "field 'id_tv_give_me_context'", TextView.class);
        target.id_tv_give_me_activity_value = Utils.findRequiredViewAsType(source, R.id.id_tv_give_me_activity_value, "field 'id_tv_give_me_activity_value'", TextView.class);
        target.id_fl_donation_quota = Utils.findRequiredViewAsType(source, R.id.id_fl_donation_quota, "field 'id_fl_donation_quota'", FrameLayout.class);
        target.id_tv_donation_quota_value = Utils.findRequiredViewAsType(source, R.id.id_tv_donation_quota_value, "field 'id_tv_donation_quota_value'", TextView.class);
        target.id_tv_activity_name = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_name, "field 'id_tv_activity_name'", TextView.class);
        target.id_tv_agent_explain = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_explain, "field 'id_tv_agent_explain'", TextView.class);
        target.id_ll_agent_explain = Utils.findRequiredViewAsType(source, R.id.id_ll_agent_explain, "field 'id_ll_agent_explain'", LinearLayout.class);
        // The partial-payment number, time and detail texts are bound here, apart from the row at
        // id_rl_partial_payment that carries the click.
        target.id_tv_agency_title = Utils.findRequiredViewAsType(source, R.id.id_tv_agency_title, "field 'id_tv_agency_title'", TextView.class);
        target.id_tv_partial_number = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_number, "field 'id_tv_partial_number'", TextView.class);
        target.id_tv_partial_time = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_time, "field 'id_tv_partial_time'", TextView.class);
        target.id_tv_partial_detail = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail'", TextView.class);
        // Typed as plain View, so the pay bar's layout root can be any view type.
        target.id_layout_pay_button_pe = Utils.findRequiredViewAsType(source, R.id.id_layout_pay_button_pe, "field 'id_layout_pay_button_pe'", View.class);
        target.id_tv_close_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_close_pmd, "field 'id_tv_close_pmd'", TextView.class);
        target.id_tv_normal_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_normal_price_pmd, "field 'id_tv_normal_price_pmd'", TextView.class);
        // The not-purchased, price-difference and purchased views are all bound at once; this
        // binding sets no visibility on any of them.
        target.id_fl_not_purchased_pmd = Utils.findRequiredViewAsType(source, R.id.id_fl_not_purchased_pmd, "field 'id_fl_not_purchased_pmd'", FrameLayout.class);
        target.id_fl_price_difference_pmd = Utils.findRequiredViewAsType(source, R.id.id_fl_price_difference_pmd, "field 'id_fl_price_difference_pmd'", FrameLayout.class);
        target.id_tv_true_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_true_price_pmd, "field 'id_tv_true_price_pmd'", TextView.class);
        target.id_tv_btn_full_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_btn_full_price_pmd, "field 'id_tv_btn_full_price_pmd'", TextView.class);
        target.id_tv_purchased_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_purchased_pmd, "field 'id_tv_purchased_pmd'", TextView.class);
        // Lookup and listener use the same view object, so the activity's field and the click
        // route always refer to one element.
        view = Utils.findRequiredView(source, R.id.id_tv_join_now_pmd, "field 'id_tv_join_now_pmd' and method 'initPay'");
        target.id_tv_join_now_pmd = Utils.castView(view, R.id.id_tv_join_now_pmd, "field 'id_tv_join_now_pmd'", TextView.class);
        viewid_tv_join_now_pmd = view;
        // ButterKnife's debouncing listener ignores taps on any debounced view until its re-enable
        // post runs, so a fast double tap on join does not call initPay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPay();
            }
        });
        target.id_sv_view_mp = Utils.findRequiredViewAsType(source, R.id.id_sv_view_mp, "field 'id_sv_view_mp'", ScrollView.class);
        target.view_load_mp = Utils.findRequiredViewAsType(source, R.id.view_load_mp, "field 'view_load_mp'", View.class);
        target.id_tv_title_poae = Utils.findRequiredViewAsType(source, R.id.id_tv_title_poae, "field 'id_tv_title_poae'", TextView.class);
        // The whole row is clickable; taps on its child views reach this listener unless those
        // children are clickable themselves.
        view = Utils.findRequiredView(source, R.id.id_rl_partial_payment, "field 'id_rl_partial_payment' and method 'initPartialDetail'");
        target.id_rl_partial_payment = Utils.castView(view, R.id.id_rl_partial_payment, "field 'id_rl_partial_payment'", RelativeLayout.class);
        viewid_rl_partial_payment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPartialDetail();
            }
        });
        // The description names only the method, so a missing id reports the method rather than a
        // field.
        view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'initBack'");
        viewid_iv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // No activity field exists for this view; the listener alone ties it to
        // initOpenMoneyDetailed.
        view = Utils.findRequiredView(source, R.id.id_tv_open_money_detailed, "method 'initOpenMoneyDetailed'");
        viewid_tv_open_money_detailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOpenMoneyDetailed();
            }
        });
        // A share tap goes to initShare; like the back and open-money views, this view is held
        // only by viewid_iv_share.
        view = Utils.findRequiredView(source, R.id.id_iv_share, "method 'initShare'");
        viewid_iv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    /**
     * Tears down in two phases: null the activity fields, then detach listeners through the saved
     * views. A second call throws before touching anything.
     */
    @Override
    public void unbind() {
        PromotionOfAgencyEquityActvity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first is what makes a repeat call fail at the guard.
        this.target = null;

        // Must list every field the constructor set; a field bound above but missing here keeps
        // its view referenced after unbind.
        target.tv_agent_name_poae = null;
        target.id_tv_mechanism_name = null;
        target.id_tv_mechanism_introduction_pae = null;
        target.id_mlv_commissions_description = null;
        target.id_mlv_donation_quota = null;
        target.id_mlv_other_instructions = null;
        target.id_ll_give_vip_info = null;
        target.id_tv_give_vip_info = null;
        target.id_tv_give_vip = null;
        target.id_fl_commissions_description = null;
        target.id_ll_on_line_distribution_award = null;
        target.id_tv_on_line_distribution_award = null;
        target.id_ll_give_vip = null;
        target.id_fl_under_line_distribution_award = null;
        target.id_tv_under_line_distribution_award = null;
        target.id_ll_equity_bg_bottom3 = null;
        target.id_fl_is_presentation_clause3 = null;
        target.id_ll_dealership_ae = null;
        target.id_tv_distribution_agency_context = null;
        target.id_fl_is_presentation_clause4 = null;
        target.id_ll_equity_bg_bottom4 = null;
        target.id_ll_other_instructions_ae = null;
        target.id_fl_give_me_context = null;
        target.id_tv_give_me_context = null;
        target.id_tv_give_me_activity_value = null;
        target.id_fl_donation_quota = null;
        target.id_tv_donation_quota_value = null;
        target.id_tv_activity_name = null;
        target.id_tv_agent_explain = null;
        target.id_ll_agent_explain = null;
        target.id_tv_agency_title = null;
        target.id_tv_partial_number = null;
        target.id_tv_partial_time = null;
        target.id_tv_partial_detail = null;
        target.id_layout_pay_button_pe = null;
        target.id_tv_close_pmd = null;
        target.id_tv_normal_price_pmd = null;
        target.id_fl_not_purchased_pmd = null;
        target.id_fl_price_difference_pmd = null;
        target.id_tv_true_price_pmd = null;
        target.id_tv_btn_full_price_pmd = null;
        target.id_tv_purchased_pmd = null;
        // Cleared here as a field, yet its listener is still removed below through
        // viewid_tv_join_now_pmd.
        target.id_tv_join_now_pmd = null;
        target.id_sv_view_mp = null;
        target.view_load_mp = null;
        target.id_tv_title_poae = null;
        target.id_rl_partial_payment = null;

        // The listeners capture the activity, so detaching them ends the views' hold on it.
        viewid_iv_back.setOnClickListener(null);
        viewid_iv_back = null;
        viewid_tv_open_money_detailed.setOnClickListener(null);
        viewid_tv_open_money_detailed = null;
        viewid_tv_join_now_pmd.setOnClickListener(null);
        viewid_tv_join_now_pmd = null;
        viewid_iv_share.setOnClickListener(null);
        viewid_iv_share = null;
        // The order of these removals has no effect; each pair detaches and forgets one view.
        viewid_rl_partial_payment.setOnClickListener(null);
        viewid_rl_partial_payment = null;
    }
}
