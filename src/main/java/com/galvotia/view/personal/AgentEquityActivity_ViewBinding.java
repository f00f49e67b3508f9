/*
 * Assigns every view field of AgentEquityActivity directly from the layout found under a source
 * view. It gives the back button a click handler that calls initBack. Construction has to come
 * after the activity's content view is set, because each lookup requires its id to exist under the
 * source. unbind reverses construction by nulling every field and detaching the listener, and it
 * may run only once. Because this class writes those fields and calls initBack directly from the
 * same package, none of them can be private in the activity.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.MyListView;
import com.galvotia.R;

/**
 * ButterKnife binding for AgentEquityActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class AgentEquityActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    private AgentEquityActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the back button.
     */
    private View viewid_iv_back;

    /**
     * Searches from the window's decor view, so any view in the activity's window can be found.
     */
    public AgentEquityActivity_ViewBinding(AgentEquityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id below. The second constructor also accepts a root
     * other than the decor view.
     */
    public AgentEquityActivity_ViewBinding(final AgentEquityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent under source or the view is not of the requested class. A layout change
        // that drops or retypes one of these views therefore fails here at bind time.
        target.id_ll_on_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_ll_on_line_distribution_award, "field 'id_ll_on_line_distribution_award'", LinearLayout.class);
        target.id_tv_on_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_tv_on_line_distribution_award, "field 'id_tv_on_line_distribution_award'", TextView.class);
        target.id_ll_give_vip = Utils.findRequiredViewAsType(source, R.id.id_ll_give_vip, "field 'id_ll_give_vip'", LinearLayout.class);
        target.id_tv_give_vip = Utils.findRequiredViewAsType(source, R.id.id_tv_give_vip, "field 'id_tv_give_vip'", TextView.class);
        target.id_fl_under_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_fl_under_line_distribution_award, "field 'id_fl_under_line_distribution_award'", FrameLayout.class);
        target.id_tv_under_line_distribution_award = Utils.findRequiredViewAsType(source, R.id.id_tv_under_line_distribution_award, "field 'id_tv_under_line_distribution_award'", TextView.class);
        target.id_fl_is_presentation_clause3 = Utils.findRequiredViewAsType(source, R.id.id_fl_is_presentation_clause3, "field 'id_fl_is_presentation_clause3'", FrameLayout.class);
        target.id_ll_dealership_ae = Utils.findRequiredViewAsType(source, R.id.id_ll_dealership_ae, "field 'id_ll_dealership_ae'", LinearLayout.class);
        target.id_tv_distribution_agency_context = Utils.findRequiredViewAsType(source, R.id.id_tv_distribution_agency_context, "field 'id_tv_distribution_agency_context'", TextView.class);
        target.id_ll_give_svip_info = Utils.findRequiredViewAsType(source, R.id.id_ll_give_svip_info, "field 'id_ll_give_svip_info'", LinearLayout.class);
        target.id_tv_give_svip_info = Utils.findRequiredViewAsType(source, R.id.id_tv_give_svip_info, "field 'id_tv_give_svip_info'", TextView.class);
        target.id_tv_surplus_svip = Utils.findRequiredViewAsType(source, R.id.id_tv_surplus_svip, "field 'id_tv_surplus_svip'", TextView.class);
        target.id_ll_equity_bg_bottom3 = Utils.findRequiredViewAsType(source, R.id.id_ll_equity_bg_bottom3, "field 'id_ll_equity_bg_bottom3'", LinearLayout.class);
        target.id_ll_give_vip_info = Utils.findRequiredViewAsType(source, R.id.id_ll_give_vip_info, "field 'id_ll_give_vip_info'", LinearLayout.class);
        target.id_tv_give_vip_info = Utils.findRequiredViewAsType(source, R.id.id_tv_give_vip_info, "field 'id_tv_give_vip_info'", TextView.class);
        target.id_tv_surplus_quota = Utils.findRequiredViewAsType(source, R.id.id_tv_surplus_quota, "field 'id_tv_surplus_quota'", TextView.class);
        target.id_fl_donation_quota = Utils.findRequiredViewAsType(source, R.id.id_fl_donation_quota, "field 'id_fl_donation_quota'", FrameLayout.class);
        // Both list fields are cast to the app's MyListView, so the matching layout views must be
        // instances of that class.
        target.id_mlv_donation_quota = Utils.findRequiredViewAsType(source, R.id.id_mlv_donation_quota, "field 'id_mlv_donation_quota'", MyListView.class);
        target.id_tv_donation_quota_value = Utils.findRequiredViewAsType(source, R.id.id_tv_donation_quota_value, "field 'id_tv_donation_quota_value'", TextView.class);
        target.id_mlv_commissions_description = Utils.findRequiredViewAsType(source, R.id.id_mlv_commissions_description, "field 'id_mlv_commissions_description'", MyListView.class);
        target.id_fl_commissions_description = Utils.findRequiredViewAsType(source, R.id.id_fl_commissions_description, "field 'id_fl_commissions_description'", FrameLayout.class);
        target.id_tv_agent_explain = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_explain, "field 'id_tv_agent_explain'", TextView.class);
        target.id_ll_agent_explain = Utils.findRequiredViewAsType(source, R.id.id_ll_agent_explain, "field 'id_ll_agent_explain'", LinearLayout.class);
        target.id_fl_give_me_context = Utils.findRequiredViewAsType(source, R.id.id_fl_give_me_context, "field 'id_fl_give_me_context'", FrameLayout.class);
        target.id_tv_give_me_context = Utils.findRequiredViewAsType(source, R.id.id_tv_give_me_context, "field 'id_tv_give_me_context'", TextView.class);
        target.id_tv_give_me_activity_value = Utils.findRequiredViewAsType(source, R.id.id_tv_give_me_activity_value, "field 'id_tv_give_me_activity_value'", TextView.class);
        target.id_tv_online_name = Utils.findRequiredViewAsType(source, R.id.id_tv_online_name, "field 'id_tv_online_name'", TextView.class);
        target.id_tv_activity_name = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_name, "field 'id_tv_activity_name'", TextView.class);
        // The quoted text names initBack, the method the click is routed to, and appears in the
        // error if the back view is missing.
        view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'initBack'");
        viewid_iv_back = view;
        // DebouncingOnClickListener drops a click that arrives before the reset it posts after the
        // previous click has run, so a fast double tap calls initBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        AgentEquityActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so this binding drops its reference to the activity and marks itself as
        // used.
        this.target = null;

        // Nulling each field lets the views be released while the activity object lives on.
        // Activity code that reads these fields after unbind sees null.
        target.id_ll_on_line_distribution_award = null;
        target.id_tv_on_line_distribution_award = null;
        target.id_ll_give_vip = null;
        target.id_tv_give_vip = null;
        target.id_fl_under_line_distribution_award = null;
        target.id_tv_under_line_distribution_award = null;
        target.id_fl_is_presentation_clause3 = null;
        target.id_ll_dealership_ae = null;
        target.id_tv_distribution_agency_context = null;
        target.id_ll_give_svip_info = null;
        target.id_tv_give_svip_info = null;
        target.id_tv_surplus_svip = null;
        target.id_ll_equity_bg_bottom3 = null;
        target.id_ll_give_vip_info = null;
        target.id_tv_give_vip_info = null;
        target.id_tv_surplus_quota = null;
        target.id_fl_donation_quota = null;
        target.id_mlv_donation_quota = null;
        target.id_tv_donation_quota_value = null;
        target.id_mlv_commissions_description = null;
        target.id_fl_commissions_description = null;
        target.id_tv_agent_explain = null;
        target.id_ll_agent_explain = null;
        target.id_fl_give_me_context = null;
        target.id_tv_give_me_context = null;
        target.id_tv_give_me_activity_value = null;
        target.id_tv_online_name = null;
        target.id_tv_activity_name = null;

        // The anonymous listener holds the activity, so removing it from the back view drops that
        // reference from the view side too.
        viewid_iv_back.setOnClickListener(null);
        viewid_iv_back = null;
    }
}
