/*
 * Binds the events screen's views into the activity's fields: an app bar, a banner with a loop
 * pager and dots, a refreshable list and a blank page. It also routes the share view's click to
 * initShare. Only the share view gets a listener, so its reference is kept here for unbind to
 * detach. The back ImageView is bound as a field with no click handler.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.galvotia.R;

/**
 * ButterKnife binding for MechanismsUnderLineEventsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MechanismsUnderLineEventsActivity_ViewBinding implements Unbinder {
    private MechanismsUnderLineEventsActivity target;

    /**
     * Same view as target.id_ib_share_mule, kept so unbind can still remove the listener after
     * nulling the activity's field.
     */
    private View viewid_ib_share_mule;

    public MechanismsUnderLineEventsActivity_ViewBinding(MechanismsUnderLineEventsActivity target) {
        // Uses the decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MechanismsUnderLineEventsActivity_ViewBinding(final MechanismsUnderLineEventsActivity target, View source) {
        this.target = target;

        View view;
        target.id_iv_back_events_mule = Utils.findRequiredViewAsType(source, R.id.id_iv_back_events_mule, "field 'id_iv_back_events_mule'", ImageView.class);
        target.id_rv_activity_events_name = Utils.findRequiredViewAsType(source, R.id.id_rv_activity_events_name, "field 'id_rv_activity_events_name'", RecyclerView.class);
        target.id_rrv_mechanisms_events_mule = Utils.findRequiredViewAsType(source, R.id.id_rrv_mechanisms_events_mule, "field 'id_rrv_mechanisms_events_mule'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        // The view with this id must be an AppBarLayout, or the cast throws.
        target.id_ll_under_events_title = Utils.findRequiredViewAsType(source, R.id.id_ll_under_events_title, "field 'id_ll_under_events_title'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ib_share_mule, "field 'id_ib_share_mule' and method 'initShare'");
        // Cast to ImageView, which an ImageButton would also pass because it extends ImageView.
        target.id_ib_share_mule = Utils.castView(view, R.id.id_ib_share_mule, "field 'id_ib_share_mule'", ImageView.class);
        viewid_ib_share_mule = view;
        // Debounced, so a second tap before the listener re-enables on the main thread does not
        // call initShare again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
        target.id_rl_banner_ac = Utils.findRequiredViewAsType(source, R.id.id_rl_banner_ac, "field 'id_rl_banner_ac'", RelativeLayout.class);
        target.id_lvp_activity_banner = Utils.findRequiredViewAsType(source, R.id.id_lvp_activity_banner, "field 'id_lvp_activity_banner'", LoopViewPager.class);
        target.ll_activity_dots = Utils.findRequiredViewAsType(source, R.id.ll_activity_dots, "field 'll_activity_dots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a second unbind throw.
        MechanismsUnderLineEventsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all nine fields the constructor set, so the activity releases these views.
        target.id_iv_back_events_mule = null;
        target.id_rv_activity_events_name = null;
        target.id_rrv_mechanisms_events_mule = null;
        target.id_utils_blank_page = null;
        target.id_ll_under_events_title = null;
        target.id_ib_share_mule = null;
        target.id_rl_banner_ac = null;
        target.id_lvp_activity_banner = null;
        target.ll_activity_dots = null;

        // Removing the listener drops the share view's reference to the captured activity.
        viewid_ib_share_mule.setOnClickListener(null);
        viewid_ib_share_mule = null;
    }
}
