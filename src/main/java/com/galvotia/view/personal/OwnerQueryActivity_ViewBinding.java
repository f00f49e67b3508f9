/*
 * Connects OwnerQueryActivity's view fields to its layout and routes five clicks to its methods.
 * Plain fields are looked up and cast in one step. A clickable view is first found as a raw View,
 * then cast into its field, and kept in a private viewid_ field so that unbind can later remove
 * its listener. Back goes to initOnBack and the query label to onOwnerShipQuery. The three detail
 * or team labels share onViewClicked(View), which receives the clicked view. unbind nulls every
 * field, detaches all five listeners and may run only once.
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

import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for OwnerQueryActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class OwnerQueryActivity_ViewBinding implements Unbinder {
    private OwnerQueryActivity target;

    /**
     * Each viewid_ field keeps a clicked view after binding, only so that unbind can remove its
     * listener.
     */
    private View viewid_ib_back_tta;

    private View viewid_tv_owner_ship_query;

    private View viewid_tv_retail_detail;

    private View viewid_tv_definite_detail;

    private View viewid_tv_ta_team;

    public OwnerQueryActivity_ViewBinding(OwnerQueryActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OwnerQueryActivity_ViewBinding(final OwnerQueryActivity target, View source) {
        this.target = target;

        View view;
        target.id_tv_title_tta = Utils.findRequiredViewAsType(source, R.id.id_tv_title_tta, "field 'id_tv_title_tta'", TextView.class);
        // The quoted text names both the field and the method, so a missing id reports both in the
        // exception.
        view = Utils.findRequiredView(source, R.id.id_ib_back_tta, "field 'id_ib_back_tta' and method 'initOnBack'");
        // castView checks the class separately, so the same raw view can also receive the click
        // listener below.
        target.id_ib_back_tta = Utils.castView(view, R.id.id_ib_back_tta, "field 'id_ib_back_tta'", ImageButton.class);
        viewid_ib_back_tta = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
        // first one has been handled, so one tap runs initOnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOnBack();
            }
        });
        target.id_et_owner_search_phone = Utils.findRequiredViewAsType(source, R.id.id_et_owner_search_phone, "field 'id_et_owner_search_phone'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.id_tv_owner_ship_query, "field 'id_tv_owner_ship_query' and method 'onOwnerShipQuery'");
        target.id_tv_owner_ship_query = Utils.castView(view, R.id.id_tv_owner_ship_query, "field 'id_tv_owner_ship_query'", TextView.class);
        viewid_tv_owner_ship_query = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOwnerShipQuery();
            }
        });
        target.id_tv_search_result = Utils.findRequiredViewAsType(source, R.id.id_tv_search_result, "field 'id_tv_search_result'", TextView.class);
        target.id_tv_team_at = Utils.findRequiredViewAsType(source, R.id.id_tv_team_at, "field 'id_tv_team_at'", TextView.class);
        target.id_riv_avatar_at = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_at, "field 'id_riv_avatar_at'", RoundImageView.class);
        target.id_tv_city_at = Utils.findRequiredViewAsType(source, R.id.id_tv_city_at, "field 'id_tv_city_at'", TextView.class);
        target.id_tv_nickname_at = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_at, "field 'id_tv_nickname_at'", TextView.class);
        target.id_tv_phone_at = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_at, "field 'id_tv_phone_at'", TextView.class);
        target.id_tv_agent_name_at = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_name_at, "field 'id_tv_agent_name_at'", TextView.class);
        target.id_view_more_line = Utils.findRequiredViewAsType(source, R.id.id_view_more_line, "field 'id_view_more_line'", View.class);
        target.id_ll_search_superior = Utils.findRequiredViewAsType(source, R.id.id_ll_search_superior, "field 'id_ll_search_superior'", LinearLayout.class);
        // This label and the two below all call onViewClicked, passing the tapped view so the
        // activity can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.id_tv_retail_detail, "field 'id_tv_retail_detail' and method 'onViewClicked'");
        target.id_tv_retail_detail = Utils.castView(view, R.id.id_tv_retail_detail, "field 'id_tv_retail_detail'", TextView.class);
        viewid_tv_retail_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_view_line_sup = Utils.findRequiredViewAsType(source, R.id.id_view_line_sup, "field 'id_view_line_sup'", View.class);
        target.id_tv_search_agent = Utils.findRequiredViewAsType(source, R.id.id_tv_search_agent, "field 'id_tv_search_agent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_definite_detail, "field 'id_tv_definite_detail' and method 'onViewClicked'");
        target.id_tv_definite_detail = Utils.castView(view, R.id.id_tv_definite_detail, "field 'id_tv_definite_detail'", TextView.class);
        viewid_tv_definite_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_ll_agent_team = Utils.findRequiredViewAsType(source, R.id.id_ll_agent_team, "field 'id_ll_agent_team'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_tv_ta_team, "field 'id_tv_ta_team' and method 'onViewClicked'");
        target.id_tv_ta_team = Utils.castView(view, R.id.id_tv_ta_team, "field 'id_tv_ta_team'", TextView.class);
        viewid_tv_ta_team = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_fl_owner_no_data = Utils.findRequiredViewAsType(source, R.id.id_fl_owner_no_data, "field 'id_fl_owner_no_data'", FrameLayout.class);
        // Despite its name, this is the RefreshRecyclerView field the activity uses for its result
        // list.
        target.id_rrv_order_inquiry = Utils.findRequiredViewAsType(source, R.id.id_rrv_order_inquiry, "field 'id_rrv_order_inquiry'", RefreshRecyclerView.class);
        target.id_ll_search_result = Utils.findRequiredViewAsType(source, R.id.id_ll_search_result, "field 'id_ll_search_result'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OwnerQueryActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field set in the constructor, so the views can no longer be reached through
        // the activity.
        target.id_tv_title_tta = null;
        target.id_ib_back_tta = null;
        target.id_et_owner_search_phone = null;
        target.id_tv_owner_ship_query = null;
        target.id_tv_search_result = null;
        target.id_tv_team_at = null;
        target.id_riv_avatar_at = null;
        target.id_tv_city_at = null;
        target.id_tv_nickname_at = null;
        target.id_tv_phone_at = null;
        target.id_tv_agent_name_at = null;
        target.id_view_more_line = null;
        target.id_ll_search_superior = null;
        target.id_tv_retail_detail = null;
        target.id_view_line_sup = null;
        target.id_tv_search_agent = null;
        target.id_tv_definite_detail = null;
        target.id_ll_agent_team = null;
        target.id_tv_ta_team = null;
        target.id_fl_owner_no_data = null;
        target.id_rrv_order_inquiry = null;
        target.id_ll_search_result = null;

        // Each listener captures target, so removing it stops the kept views from holding the
        // activity after unbinding; the stored references are then dropped too.
        viewid_ib_back_tta.setOnClickListener(null);
        viewid_ib_back_tta = null;
        viewid_tv_owner_ship_query.setOnClickListener(null);
        viewid_tv_owner_ship_query = null;
        viewid_tv_retail_detail.setOnClickListener(null);
        viewid_tv_retail_detail = null;
        viewid_tv_definite_detail.setOnClickListener(null);
        viewid_tv_definite_detail = null;
        viewid_tv_ta_team.setOnClickListener(null);
        viewid_tv_ta_team = null;
    }
}
