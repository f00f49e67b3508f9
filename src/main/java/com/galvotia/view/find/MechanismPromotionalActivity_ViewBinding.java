/*
 * Binds the promotional screen's views into the activity's fields and turns eight views' clicks
 * into calls on its methods. Plain fields are filled with findRequiredViewAsType. Views that also
 * take clicks are found once with findRequiredView, cast into their field where the activity has
 * one, and kept in a private viewid_ field so unbind can detach the listener later. Each listener
 * is a DebouncingOnClickListener holding the activity, which is why unbind removes every listener
 * as well as nulling the fields. Any missing id or wrong view type makes the constructor throw an
 * IllegalStateException naming the field or method.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.coverflow.CoverFlowView;
import com.galvotia.R;

/**
 * ButterKnife binding for MechanismPromotionalActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MechanismPromotionalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private MechanismPromotionalActivity target;

    /**
     * The viewid_ fields keep the clickable views, including the four with no field in the
     * activity, so unbind can remove their listeners. Each is set exactly once in the constructor.
     */
    private View viewid_iv_back;

    private View viewid_tv_open_money_detailed;

    private View viewid_fl_card_img_pe2_1;

    private View viewid_fl_card_img_pe2_2;

    private View viewid_iv_agent_poster;

    private View viewid_tv_pay;

    private View viewid_iv_share;

    private View viewid_tv_partial_detail;

    /**
     * Searches under the window's decor view, so the content view must already be set or the
     * required lookups throw.
     */
    public MechanismPromotionalActivity_ViewBinding(MechanismPromotionalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture this parameter directly. Clearing
     * this.target therefore does not reach them; only removing the listeners in unbind does.
     */
    public MechanismPromotionalActivity_ViewBinding(final MechanismPromotionalActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the view between the lookup, the cast into the
        // field, and the listener assignment.
        View view;
        target.id_sv_view_mp = Utils.findRequiredViewAsType(source, R.id.id_sv_view_mp, "field 'id_sv_view_mp'", ScrollView.class);
        // Bound as a plain View, so any widget class under view_load_mp is accepted;
        // id_layout_pay_button_pe below is bound the same way.
        target.view_load_mp = Utils.findRequiredViewAsType(source, R.id.view_load_mp, "field 'view_load_mp'", View.class);
        target.id_tv_mechanism_name = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name, "field 'id_tv_mechanism_name'", TextView.class);
        target.id_tv_mechanism_name_mp = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_mp, "field 'id_tv_mechanism_name_mp'", TextView.class);
        target.id_tv_mechanism_introduction_mp = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_introduction_mp, "field 'id_tv_mechanism_introduction_mp'", TextView.class);
        target.id_tv_two_mechanism_introduction_mp = Utils.findRequiredViewAsType(source, R.id.id_tv_two_mechanism_introduction_mp, "field 'id_tv_two_mechanism_introduction_mp'", TextView.class);
        target.id_tv_title_mp = Utils.findRequiredViewAsType(source, R.id.id_tv_title_mp, "field 'id_tv_title_mp'", TextView.class);
        target.id_fl_commissions_description = Utils.findRequiredViewAsType(source, R.id.id_fl_commissions_description, "field 'id_fl_commissions_description'", FrameLayout.class);
        target.id_tv_distribution_agency_context = Utils.findRequiredViewAsType(source, R.id.id_tv_distribution_agency_context, "field 'id_tv_distribution_agency_context'", TextView.class);
        target.id_ll_dealership_ae = Utils.findRequiredViewAsType(source, R.id.id_ll_dealership_ae, "field 'id_ll_dealership_ae'", LinearLayout.class);
        target.id_tv_on_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_tv_on_line_distribution_award, "field 'id_tv_on_line_distribution_award'", TextView.class);
        target.id_tv_under_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_tv_under_line_distribution_award, "field 'id_tv_under_line_distribution_award'", TextView.class);
        target.id_ll_on_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_ll_on_line_distribution_award, "field 'id_ll_on_line_distribution_award'", LinearLayout.class);
        target.id_fl_under_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_fl_under_line_distribution_award, "field 'id_fl_under_line_distribution_award'", FrameLayout.class);
        target.id_tv_give_me_context = Utils.findRequiredViewAsType(source, R.id.id_tv_give_me_context, "field 'id_tv_give_me_context'", TextView.class);
        target.id_tv_give_me_activity_value = Utils.findRequiredViewAsType(source, R.id.id_tv_give_me_activity_value, "field 'id_tv_give_me_activity_value'", TextView.class);
        target.id_tv_give_vip = Utils.findRequiredViewAsType(source, R.id.id_tv_give_vip, "field 'id_tv_give_vip'", TextView.class);
        target.id_ll_give_vip = Utils.findRequiredViewAsType(source, R.id.id_ll_give_vip, "field 'id_ll_give_vip'", LinearLayout.class);
        target.id_tv_agent_title = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_title, "field 'id_tv_agent_title'", TextView.class);
        target.id_tv_give_svip_info = Utils.findRequiredViewAsType(source, R.id.id_tv_give_svip_info, "field 'id_tv_give_svip_info'", TextView.class);
        target.id_ll_give_svip_info = Utils.findRequiredViewAsType(source, R.id.id_ll_give_svip_info, "field 'id_ll_give_svip_info'", LinearLayout.class);
        target.id_tv_give_vip_info = Utils.findRequiredViewAsType(source, R.id.id_tv_give_vip_info, "field 'id_tv_give_vip_info'", TextView.class);
        target.id_ll_give_vip_info = Utils.findRequiredViewAsType(source, R.id.id_ll_give_vip_info, "field 'id_ll_give_vip_info'", LinearLayout.class);
        target.id_tv_donation_quota_value = Utils.findRequiredViewAsType(source, R.id.id_tv_donation_quota_value, "field 'id_tv_donation_quota_value'", TextView.class);
        // The list and cover flow fields use the app's own MyListView and CoverFlowView types, and
        // the views under these ids must be instances of them, or the cast fails at bind time.
        target.id_mlv_donation_quota = Utils.findRequiredViewAsType(source, R.id.id_mlv_donation_quota, "field 'id_mlv_donation_quota'", MyListView.class);
        target.id_fl_donation_quota = Utils.findRequiredViewAsType(source, R.id.id_fl_donation_quota, "field 'id_fl_donation_quota'", FrameLayout.class);
        target.id_mlv_other_instructions = Utils.findRequiredViewAsType(source, R.id.id_mlv_other_instructions, "field 'id_mlv_other_instructions'", MyListView.class);
        target.id_tv_agent_explain = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_explain, "field 'id_tv_agent_explain'", TextView.class);
        target.id_ll_agent_explain = Utils.findRequiredViewAsType(source, R.id.id_ll_agent_explain, "field 'id_ll_agent_explain'", LinearLayout.class);
        target.id_tv_activity_name = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_name, "field 'id_tv_activity_name'", TextView.class);
        target.id_fl_not_open_agent = Utils.findRequiredViewAsType(source, R.id.id_fl_not_open_agent, "field 'id_fl_not_open_agent'", FrameLayout.class);
        target.id_cf_promotional_card = Utils.findRequiredViewAsType(source, R.id.id_cf_promotional_card, "field 'id_cf_promotional_card'", CoverFlowView.class);
        target.id_fl_card_flow_view = Utils.findRequiredViewAsType(source, R.id.id_fl_card_flow_view, "field 'id_fl_card_flow_view'", FrameLayout.class);
        target.id_ll_two_card_view = Utils.findRequiredViewAsType(source, R.id.id_ll_two_card_view, "field 'id_ll_two_card_view'", LinearLayout.class);
        // For views with both a field and a handler, findRequiredView fetches the untyped view and
        // castView then checks it against FrameLayout; the error text names both so a failure
        // points at the field and the method.
        view = Utils.findRequiredView(source, R.id.id_fl_card_img_pe2_1, "field 'id_fl_card_img_pe2_1' and method 'initCardPe2_1'");
        target.id_fl_card_img_pe2_1 = Utils.castView(view, R.id.id_fl_card_img_pe2_1, "field 'id_fl_card_img_pe2_1'", FrameLayout.class);
        // Kept as the untyped View so unbind can clear its listener without depending on the
        // activity's field, which is nulled first.
        viewid_fl_card_img_pe2_1 = view;
        // A DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a rapid double tap runs initCardPe2_1 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initCardPe2_1();
            }
        });
        // The second card follows the same find, cast, keep and listen steps, calling
        // initCardPe2_2.
        view = Utils.findRequiredView(source, R.id.id_fl_card_img_pe2_2, "field 'id_fl_card_img_pe2_2' and method 'initCardPe2_2'");
        target.id_fl_card_img_pe2_2 = Utils.castView(view, R.id.id_fl_card_img_pe2_2, "field 'id_fl_card_img_pe2_2'", FrameLayout.class);
        viewid_fl_card_img_pe2_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initCardPe2_2();
            }
        });
        target.id_iv_triangle_pe1 = Utils.findRequiredViewAsType(source, R.id.id_iv_triangle_pe1, "field 'id_iv_triangle_pe1'", ImageView.class);
        target.id_iv_triangle_pe2 = Utils.findRequiredViewAsType(source, R.id.id_iv_triangle_pe2, "field 'id_iv_triangle_pe2'", ImageView.class);
        target.id_iv_black_triangle_pe = Utils.findRequiredViewAsType(source, R.id.id_iv_black_triangle_pe, "field 'id_iv_black_triangle_pe'", ImageView.class);
        // The agent poster image follows the same steps; a tap calls onAgentPoster.
        view = Utils.findRequiredView(source, R.id.id_iv_agent_poster, "field 'id_iv_agent_poster' and method 'onAgentPoster'");
        target.id_iv_agent_poster = Utils.castView(view, R.id.id_iv_agent_poster, "field 'id_iv_agent_poster'", ImageView.class);
        viewid_iv_agent_poster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgentPoster();
            }
        });
        target.id_tv_card_title_pe2_1 = Utils.findRequiredViewAsType(source, R.id.id_tv_card_title_pe2_1, "field 'id_tv_card_title_pe2_1'", TextView.class);
        target.id_tv_card_title_pe2_2 = Utils.findRequiredViewAsType(source, R.id.id_tv_card_title_pe2_2, "field 'id_tv_card_title_pe2_2'", TextView.class);
        target.id_ll_black_triangle_pe = Utils.findRequiredViewAsType(source, R.id.id_ll_black_triangle_pe, "field 'id_ll_black_triangle_pe'", LinearLayout.class);
        target.id_fl_give_me_context = Utils.findRequiredViewAsType(source, R.id.id_fl_give_me_context, "field 'id_fl_give_me_context'", FrameLayout.class);
        target.id_fl_is_presentation_clause3 = Utils.findRequiredViewAsType(source, R.id.id_fl_is_presentation_clause3, "field 'id_fl_is_presentation_clause3'", FrameLayout.class);
        target.id_fl_is_presentation_clause4 = Utils.findRequiredViewAsType(source, R.id.id_fl_is_presentation_clause4, "field 'id_fl_is_presentation_clause4'", FrameLayout.class);
        target.id_ll_other_instructions_ae = Utils.findRequiredViewAsType(source, R.id.id_ll_other_instructions_ae, "field 'id_ll_other_instructions_ae'", LinearLayout.class);
        target.id_ll_equity_bg_bottom3 = Utils.findRequiredViewAsType(source, R.id.id_ll_equity_bg_bottom3, "field 'id_ll_equity_bg_bottom3'", LinearLayout.class);
        target.id_ll_equity_bg_bottom4 = Utils.findRequiredViewAsType(source, R.id.id_ll_equity_bg_bottom4, "field 'id_ll_equity_bg_bottom4'", LinearLayout.class);
        target.id_fl_not_purchased_pmd = Utils.findRequiredViewAsType(source, R.id.id_fl_not_purchased_pmd, "field 'id_fl_not_purchased_pmd'", FrameLayout.class);
        target.id_tv_normal_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_normal_price_pmd, "field 'id_tv_normal_price_pmd'", TextView.class);
        target.id_tv_purchased_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_purchased_pmd, "field 'id_tv_purchased_pmd'", TextView.class);
        target.id_fl_price_difference_pmd = Utils.findRequiredViewAsType(source, R.id.id_fl_price_difference_pmd, "field 'id_fl_price_difference_pmd'", FrameLayout.class);
        target.id_tv_true_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_true_price_pmd, "field 'id_tv_true_price_pmd'", TextView.class);
        target.id_tv_btn_full_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_btn_full_price_pmd, "field 'id_tv_btn_full_price_pmd'", TextView.class);
        target.id_tv_close_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_close_pmd, "field 'id_tv_close_pmd'", TextView.class);
        target.id_tv_join_now_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_join_now_pmd, "field 'id_tv_join_now_pmd'", TextView.class);
        target.id_layout_pay_button_pe = Utils.findRequiredViewAsType(source, R.id.id_layout_pay_button_pe, "field 'id_layout_pay_button_pe'", View.class);
        target.id_rl_partial_payment = Utils.findRequiredViewAsType(source, R.id.id_rl_partial_payment, "field 'id_rl_partial_payment'", RelativeLayout.class);
        target.id_tv_partial_number = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_number, "field 'id_tv_partial_number'", TextView.class);
        target.id_tv_partial_time = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_time, "field 'id_tv_partial_time'", TextView.class);
        // The partial-payment detail text follows the same steps; a tap calls initPartialDetail.
        view = Utils.findRequiredView(source, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail' and method 'initPartialDetail'");
        target.id_tv_partial_detail = Utils.castView(view, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail'", TextView.class);
        viewid_tv_partial_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPartialDetail();
            }
        });
        target.id_mlv_commissions_description = Utils.findRequiredViewAsType(source, R.id.id_mlv_commissions_description, "field 'id_mlv_commissions_description'", MyListView.class);
        // Back, open-money detail, pay and share have no field in the activity: the view is only
        // found, kept in its viewid_ field and given a listener. The error text therefore names
        // only the method.
        view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'initBack'");
        viewid_iv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // A tap here calls initOpenMoneyDetailed.
        view = Utils.findRequiredView(source, R.id.id_tv_open_money_detailed, "method 'initOpenMoneyDetailed'");
        viewid_tv_open_money_detailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOpenMoneyDetailed();
            }
        });
        // A tap here calls initPay.
        view = Utils.findRequiredView(source, R.id.id_tv_pay, "method 'initPay'");
        viewid_tv_pay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPay();
            }
        });
        // A tap here calls initShare; it is the last listener set, and unbind removes all eight.
        view = Utils.findRequiredView(source, R.id.id_iv_share, "method 'initShare'");
        viewid_iv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied locally because this.target is cleared before the fields are nulled.
        MechanismPromotionalActivity target = this.target;
        // A second call throws here, before any listener or field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity fields are reset in the same order they were bound, including the casted
        // fields of the clickable views; the four click-only views have no field to reset.
        target.id_sv_view_mp = null;
        target.view_load_mp = null;
        target.id_tv_mechanism_name = null;
        target.id_tv_mechanism_name_mp = null;
        target.id_tv_mechanism_introduction_mp = null;
        target.id_tv_two_mechanism_introduction_mp = null;
        target.id_tv_title_mp = null;
        target.id_fl_commissions_description = null;
        target.id_tv_distribution_agency_context = null;
        target.id_ll_dealership_ae = null;
        target.id_tv_on_line_distribution_award = null;
        target.id_tv_under_line_distribution_award = null;
        target.id_ll_on_line_distribution_award = null;
        target.id_fl_under_line_distribution_award = null;
        target.id_tv_give_me_context = null;
        target.id_tv_give_me_activity_value = null;
        target.id_tv_give_vip = null;
        target.id_ll_give_vip = null;
        target.id_tv_agent_title = null;
        target.id_tv_give_svip_info = null;
        target.id_ll_give_svip_info = null;
        target.id_tv_give_vip_info = null;
        target.id_ll_give_vip_info = null;
        target.id_tv_donation_quota_value = null;
        target.id_mlv_donation_quota = null;
        target.id_fl_donation_quota = null;
        target.id_mlv_other_instructions = null;
        target.id_tv_agent_explain = null;
        target.id_ll_agent_explain = null;
        target.id_tv_activity_name = null;
        target.id_fl_not_open_agent = null;
        target.id_cf_promotional_card = null;
        target.id_fl_card_flow_view = null;
        target.id_ll_two_card_view = null;
        // Nulling these fields does not remove their listeners; that happens in the block below
        // through the kept viewid_ references.
        target.id_fl_card_img_pe2_1 = null;
        target.id_fl_card_img_pe2_2 = null;
        target.id_iv_triangle_pe1 = null;
        target.id_iv_triangle_pe2 = null;
        target.id_iv_black_triangle_pe = null;
        target.id_iv_agent_poster = null;
        target.id_tv_card_title_pe2_1 = null;
        target.id_tv_card_title_pe2_2 = null;
        target.id_ll_black_triangle_pe = null;
        target.id_fl_give_me_context = null;
        target.id_fl_is_presentation_clause3 = null;
        target.id_fl_is_presentation_clause4 = null;
        target.id_ll_other_instructions_ae = null;
        target.id_ll_equity_bg_bottom3 = null;
        target.id_ll_equity_bg_bottom4 = null;
        target.id_fl_not_purchased_pmd = null;
        target.id_tv_normal_price_pmd = null;
        target.id_tv_purchased_pmd = null;
        target.id_fl_price_difference_pmd = null;
        target.id_tv_true_price_pmd = null;
        target.id_tv_btn_full_price_pmd = null;
        target.id_tv_close_pmd = null;
        target.id_tv_join_now_pmd = null;
        target.id_layout_pay_button_pe = null;
        target.id_rl_partial_payment = null;
        target.id_tv_partial_number = null;
        target.id_tv_partial_time = null;
        target.id_tv_partial_detail = null;
        target.id_mlv_commissions_description = null;

        // Detaching each listener breaks the link from the view to the captured activity and stops
        // later clicks from reaching an unbound activity. The kept reference is then dropped. Each
        // viewid_ field was set in the constructor, so none is null here on the first unbind.
        viewid_iv_back.setOnClickListener(null);
        viewid_iv_back = null;
        viewid_tv_open_money_detailed.setOnClickListener(null);
        viewid_tv_open_money_detailed = null;
        viewid_fl_card_img_pe2_1.setOnClickListener(null);
        viewid_fl_card_img_pe2_1 = null;
        viewid_fl_card_img_pe2_2.setOnClickListener(null);
        viewid_fl_card_img_pe2_2 = null;
        viewid_iv_agent_poster.setOnClickListener(null);
        viewid_iv_agent_poster = null;
        viewid_tv_pay.setOnClickListener(null);
        viewid_tv_pay = null;
        viewid_iv_share.setOnClickListener(null);
        viewid_iv_share = null;
        viewid_tv_partial_detail.setOnClickListener(null);
        viewid_tv_partial_detail = null;
    }
}
