/*
 * Connects PartnerFreeTicketActivity to its layout. The constructor finds each view by id and
 * stores it in the activity's field of the same name. Clickable views get a listener that calls
 * initOnBack, onUseInstruction or onViewClicked on the activity. Every clickable view is also kept
 * in a private viewid_ field, because unbind still needs it after the activity's fields are
 * nulled. The binding must be created after the layout is set and unbound at most once; a second
 * unbind throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for PartnerFreeTicketActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class PartnerFreeTicketActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; every listener also captures it, so it stays reachable from its views
     * until unbind removes those listeners.
     */
    private PartnerFreeTicketActivity target;

    /**
     * Thirteen views take clicks, and unbind removes each listener through these references. For
     * id_fl_column_use_detail, id_fl_partner_give_detail and id_fl_partner_use_detail they are the
     * only references, because the activity gets no field for those three.
     */
    private View viewid_ib_back_pft;

    private View viewid_tv_use_instruction;

    private View viewid_fl_column_use_detail;

    private View viewid_fl_column_give_detail;

    private View viewid_fl_partner_give_detail;

    private View viewid_fl_partner_use_detail;

    private View viewid_fl_sVip_give_detail;

    private View viewid_fl_sVip_use_detail;

    /**
     * id_tv_give_partner_share and id_tv_give_column_share take clicks, while
     * id_tv_give_sVip_share is bound only as a field and has no entry here.
     */
    private View viewid_tv_give_partner_share;

    private View viewid_tv_give_column_share;

    private View viewid_tv_free_give_column;

    private View viewid_tv_free_give_partner;

    /**
     * Like the fields above, written once in the constructor and read only in unbind.
     */
    private View viewid_tv_free_sVip_column;

    /**
     * Searches the window's decor view, so the ids may sit anywhere in the activity's tree; the
     * activity's content must be set before this runs, or the required lookups throw.
     */
    public PartnerFreeTicketActivity_ViewBinding(PartnerFreeTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing from source, and castView throws if the
     * view is not of the class named; the quoted text is used only in those error messages. A
     * failure stops the constructor, so no later view gets bound.
     */
    public PartnerFreeTicketActivity_ViewBinding(final PartnerFreeTicketActivity target, View source) {
        this.target = target;

        // Reused for every view that gets both a field and a listener, so it is saved in its
        // viewid_ field before the next lookup overwrites it.
        View view;
        // The back button is the only view routed to initOnBack.
        view = Utils.findRequiredView(source, R.id.id_ib_back_pft, "field 'id_ib_back_pft' and method 'initOnBack'");
        target.id_ib_back_pft = Utils.castView(view, R.id.id_ib_back_pft, "field 'id_ib_back_pft'", ImageButton.class);
        viewid_ib_back_pft = view;
        // DebouncingOnClickListener lets one click through and drops any further debounced click
        // until the main thread runs again, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Takes no argument, unlike the onViewClicked handlers below.
                target.initOnBack();
            }
        });
        // Plain fields from here on get no listener, and findRequiredViewAsType does the lookup
        // and the cast in one call; view_load_anchor_home is typed as plain View, so any view
        // class may carry that id.
        target.view_load_anchor_home = Utils.findRequiredViewAsType(source, R.id.view_load_anchor_home, "field 'view_load_anchor_home'", View.class);
        target.id_tv_retail_partner_number = Utils.findRequiredViewAsType(source, R.id.id_tv_retail_partner_number, "field 'id_tv_retail_partner_number'", TextView.class);
        target.id_tv_detail_column_number = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_column_number, "field 'id_tv_detail_column_number'", TextView.class);
        target.id_tv_detail_sVip_number = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_sVip_number, "field 'id_tv_detail_sVip_number'", TextView.class);
        target.id_tv_partner_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_partner_tip, "field 'id_tv_partner_tip'", TextView.class);
        target.id_tv_partner_name = Utils.findRequiredViewAsType(source, R.id.id_tv_partner_name, "field 'id_tv_partner_name'", TextView.class);
        // Cast to RoundImageView, so the layout must use that class, or a subclass, for this id.
        target.id_riv_partner_head = Utils.findRequiredViewAsType(source, R.id.id_riv_partner_head, "field 'id_riv_partner_head'", RoundImageView.class);
        target.id_tv_give_title = Utils.findRequiredViewAsType(source, R.id.id_tv_give_title, "field 'id_tv_give_title'", TextView.class);
        target.id_tv_give_partner_title = Utils.findRequiredViewAsType(source, R.id.id_tv_give_partner_title, "field 'id_tv_give_partner_title'", TextView.class);
        target.id_tv_give_column_title = Utils.findRequiredViewAsType(source, R.id.id_tv_give_column_title, "field 'id_tv_give_column_title'", TextView.class);
        target.id_tv_give_sVip_title = Utils.findRequiredViewAsType(source, R.id.id_tv_give_sVip_title, "field 'id_tv_give_sVip_title'", TextView.class);
        target.id_tv_give_partner_quota = Utils.findRequiredViewAsType(source, R.id.id_tv_give_partner_quota, "field 'id_tv_give_partner_quota'", TextView.class);
        target.id_tv_give_column_quota = Utils.findRequiredViewAsType(source, R.id.id_tv_give_column_quota, "field 'id_tv_give_column_quota'", TextView.class);
        target.id_tv_give_sVip_quota = Utils.findRequiredViewAsType(source, R.id.id_tv_give_sVip_quota, "field 'id_tv_give_sVip_quota'", TextView.class);
        target.id_tv_give_partner_total = Utils.findRequiredViewAsType(source, R.id.id_tv_give_partner_total, "field 'id_tv_give_partner_total'", TextView.class);
        target.id_tv_give_column_total = Utils.findRequiredViewAsType(source, R.id.id_tv_give_column_total, "field 'id_tv_give_column_total'", TextView.class);
        target.id_tv_give_sVip_total = Utils.findRequiredViewAsType(source, R.id.id_tv_give_sVip_total, "field 'id_tv_give_sVip_total'", TextView.class);
        target.id_tv_give_partner_number = Utils.findRequiredViewAsType(source, R.id.id_tv_give_partner_number, "field 'id_tv_give_partner_number'", TextView.class);
        target.id_tv_give_column_number = Utils.findRequiredViewAsType(source, R.id.id_tv_give_column_number, "field 'id_tv_give_column_number'", TextView.class);
        target.id_tv_give_sVip_number = Utils.findRequiredViewAsType(source, R.id.id_tv_give_sVip_number, "field 'id_tv_give_sVip_number'", TextView.class);
        target.id_ll_give_partner = Utils.findRequiredViewAsType(source, R.id.id_ll_give_partner, "field 'id_ll_give_partner'", LinearLayout.class);
        target.id_ll_give_column = Utils.findRequiredViewAsType(source, R.id.id_ll_give_column, "field 'id_ll_give_column'", LinearLayout.class);
        // The free-give, share and detail views all call one onViewClicked and pass the clicked
        // view p0 unchanged, so that view is the handler's only clue to which one was tapped.
        view = Utils.findRequiredView(source, R.id.id_tv_free_give_partner, "field 'id_tv_free_give_partner' and method 'onViewClicked'");
        target.id_tv_free_give_partner = Utils.castView(view, R.id.id_tv_free_give_partner, "field 'id_tv_free_give_partner'", TextView.class);
        viewid_tv_free_give_partner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_free_give_column, "field 'id_tv_free_give_column' and method 'onViewClicked'");
        target.id_tv_free_give_column = Utils.castView(view, R.id.id_tv_free_give_column, "field 'id_tv_free_give_column'", TextView.class);
        viewid_tv_free_give_column = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The third free-give view, stored in the activity as id_tv_free_sVip_column and routed to
        // onViewClicked like the two before it.
        view = Utils.findRequiredView(source, R.id.id_tv_free_sVip_column, "field 'id_tv_free_sVip_column' and method 'onViewClicked'");
        target.id_tv_free_sVip_column = Utils.castView(view, R.id.id_tv_free_sVip_column, "field 'id_tv_free_sVip_column'", TextView.class);
        viewid_tv_free_sVip_column = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_give_partner_share, "field 'id_tv_give_partner_share' and method 'onViewClicked'");
        target.id_tv_give_partner_share = Utils.castView(view, R.id.id_tv_give_partner_share, "field 'id_tv_give_partner_share'", TextView.class);
        viewid_tv_give_partner_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_give_column_share, "field 'id_tv_give_column_share' and method 'onViewClicked'");
        target.id_tv_give_column_share = Utils.castView(view, R.id.id_tv_give_column_share, "field 'id_tv_give_column_share'", TextView.class);
        viewid_tv_give_column_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; unlike the partner and column share views above, clicks on it
        // reach no handler from this binding.
        target.id_tv_give_sVip_share = Utils.findRequiredViewAsType(source, R.id.id_tv_give_sVip_share, "field 'id_tv_give_sVip_share'", TextView.class);
        // id_tv_use_instruction is the only view routed to onUseInstruction.
        view = Utils.findRequiredView(source, R.id.id_tv_use_instruction, "field 'id_tv_use_instruction' and method 'onUseInstruction'");
        target.id_tv_use_instruction = Utils.castView(view, R.id.id_tv_use_instruction, "field 'id_tv_use_instruction'", TextView.class);
        viewid_tv_use_instruction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseInstruction();
            }
        });
        // The detail frames the activity keeps fields for are cast to FrameLayout; the frames
        // looked up at the end are never cast, so their class does not matter.
        view = Utils.findRequiredView(source, R.id.id_fl_column_give_detail, "field 'id_fl_column_give_detail' and method 'onViewClicked'");
        target.id_fl_column_give_detail = Utils.castView(view, R.id.id_fl_column_give_detail, "field 'id_fl_column_give_detail'", FrameLayout.class);
        viewid_fl_column_give_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_sVip_give_detail, "field 'id_fl_sVip_give_detail' and method 'onViewClicked'");
        target.id_fl_sVip_give_detail = Utils.castView(view, R.id.id_fl_sVip_give_detail, "field 'id_fl_sVip_give_detail'", FrameLayout.class);
        viewid_fl_sVip_give_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_sVip_use_detail, "field 'id_fl_sVip_use_detail' and method 'onViewClicked'");
        target.id_fl_sVip_use_detail = Utils.castView(view, R.id.id_fl_sVip_use_detail, "field 'id_fl_sVip_use_detail'", FrameLayout.class);
        viewid_fl_sVip_use_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to the androidx RecyclerView and SwipeRefreshLayout classes, so the layout must use
        // those types, or subclasses, for these ids.
        target.id_rl_ticket_activity = Utils.findRequiredViewAsType(source, R.id.id_rl_ticket_activity, "field 'id_rl_ticket_activity'", RecyclerView.class);
        target.id_ll_give_sVip = Utils.findRequiredViewAsType(source, R.id.id_ll_give_sVip, "field 'id_ll_give_sVip'", LinearLayout.class);
        target.id_srl_partner_ticket = Utils.findRequiredViewAsType(source, R.id.id_srl_partner_ticket, "field 'id_srl_partner_ticket'", SwipeRefreshLayout.class);
        target.id_ll_give_activity = Utils.findRequiredViewAsType(source, R.id.id_ll_give_activity, "field 'id_ll_give_activity'", LinearLayout.class);
        // These last three views are looked up only for their click. The activity has no field for
        // them, and the description names just the method, so a missing id reports the method
        // instead of a field.
        view = Utils.findRequiredView(source, R.id.id_fl_column_use_detail, "method 'onViewClicked'");
        viewid_fl_column_use_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_partner_give_detail, "method 'onViewClicked'");
        viewid_fl_partner_give_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_partner_use_detail, "method 'onViewClicked'");
        viewid_fl_partner_use_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null;
        // from then on any further unbind fails fast at the check below.
        PartnerFreeTicketActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every activity field the constructor set, including those whose views also have
        // their listeners removed below.
        target.id_ib_back_pft = null;
        target.view_load_anchor_home = null;
        target.id_tv_retail_partner_number = null;
        target.id_tv_detail_column_number = null;
        target.id_tv_detail_sVip_number = null;
        target.id_tv_partner_tip = null;
        target.id_tv_partner_name = null;
        target.id_riv_partner_head = null;
        target.id_tv_give_title = null;
        target.id_tv_give_partner_title = null;
        target.id_tv_give_column_title = null;
        target.id_tv_give_sVip_title = null;
        target.id_tv_give_partner_quota = null;
        target.id_tv_give_column_quota = null;
        target.id_tv_give_sVip_quota = null;
        target.id_tv_give_partner_total = null;
        target.id_tv_give_column_total = null;
        target.id_tv_give_sVip_total = null;
        target.id_tv_give_partner_number = null;
        target.id_tv_give_column_number = null;
        target.id_tv_give_sVip_number = null;
        target.id_ll_give_partner = null;
        target.id_ll_give_column = null;
        target.id_tv_free_give_partner = null;
        target.id_tv_free_give_column = null;
        target.id_tv_free_sVip_column = null;
        target.id_tv_give_partner_share = null;
        target.id_tv_give_column_share = null;
        target.id_tv_give_sVip_share = null;
        target.id_tv_use_instruction = null;
        target.id_fl_column_give_detail = null;
        target.id_fl_sVip_give_detail = null;
        target.id_fl_sVip_use_detail = null;
        target.id_rl_ticket_activity = null;
        target.id_ll_give_sVip = null;
        target.id_srl_partner_ticket = null;
        target.id_ll_give_activity = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer keep the activity reachable; each viewid_ field is then nulled so the binding
        // keeps no views either.
        viewid_ib_back_pft.setOnClickListener(null);
        viewid_ib_back_pft = null;
        viewid_tv_use_instruction.setOnClickListener(null);
        viewid_tv_use_instruction = null;
        // Also covers the three click-only views, which have no activity field to reach them by.
        viewid_fl_column_use_detail.setOnClickListener(null);
        viewid_fl_column_use_detail = null;
        viewid_fl_column_give_detail.setOnClickListener(null);
        viewid_fl_column_give_detail = null;
        viewid_fl_partner_give_detail.setOnClickListener(null);
        viewid_fl_partner_give_detail = null;
        viewid_fl_partner_use_detail.setOnClickListener(null);
        viewid_fl_partner_use_detail = null;
        viewid_fl_sVip_give_detail.setOnClickListener(null);
        viewid_fl_sVip_give_detail = null;
        viewid_fl_sVip_use_detail.setOnClickListener(null);
        viewid_fl_sVip_use_detail = null;
        viewid_tv_give_partner_share.setOnClickListener(null);
        viewid_tv_give_partner_share = null;
        viewid_tv_give_column_share.setOnClickListener(null);
        viewid_tv_give_column_share = null;
        viewid_tv_free_give_column.setOnClickListener(null);
        viewid_tv_free_give_column = null;
        viewid_tv_free_give_partner.setOnClickListener(null);
        viewid_tv_free_give_partner = null;
        viewid_tv_free_sVip_column.setOnClickListener(null);
        viewid_tv_free_sVip_column = null;
    }
}
