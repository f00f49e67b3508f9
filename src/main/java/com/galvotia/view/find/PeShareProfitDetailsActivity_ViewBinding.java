/*
 * Wires a screen's title text, two plain RecyclerViews, a RefreshRecyclerView and a blank-page
 * view into fields of the activity, and sends back-button taps to its initBack. Construction does
 * all the lookups at once and fails fast if any id is absent. unbind must then be called exactly
 * once, since a second call throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for PeShareProfitDetailsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class PeShareProfitDetailsActivity_ViewBinding implements Unbinder {
    private PeShareProfitDetailsActivity target;

    /**
     * Kept only so unbind can remove the listener; the back view is not stored on the activity
     * itself.
     */
    private View viewid_ib_back_spe;

    public PeShareProfitDetailsActivity_ViewBinding(PeShareProfitDetailsActivity target) {
        // Looks views up under the window's decor view, so this works only after the activity's
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public PeShareProfitDetailsActivity_ViewBinding(final PeShareProfitDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.id_tv_share_profit_title = Utils.findRequiredViewAsType(source, R.id.id_tv_share_profit_title, "field 'id_tv_share_profit_title'", TextView.class);
        target.id_rv_share_profit_psp = Utils.findRequiredViewAsType(source, R.id.id_rv_share_profit_psp, "field 'id_rv_share_profit_psp'", RecyclerView.class);
        target.id_rv_share_profit_agent_psp = Utils.findRequiredViewAsType(source, R.id.id_rv_share_profit_agent_psp, "field 'id_rv_share_profit_agent_psp'", RecyclerView.class);
        target.id_rrl_share_appoint_psp = Utils.findRequiredViewAsType(source, R.id.id_rrl_share_appoint_psp, "field 'id_rrl_share_appoint_psp'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        // The description string goes into the exception message if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.id_ib_back_spe, "method 'initBack'");
        viewid_ib_back_spe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        PeShareProfitDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeat call hits the check above instead of nulling
        // twice.
        this.target = null;

        target.id_tv_share_profit_title = null;
        target.id_rv_share_profit_psp = null;
        target.id_rv_share_profit_agent_psp = null;
        target.id_rrl_share_appoint_psp = null;
        target.id_utils_blank_page = null;

        viewid_ib_back_spe.setOnClickListener(null);
        viewid_ib_back_spe = null;
    }
}
