/*
 * Binds MechanismLiveListingsActivity's refreshable list and blank-page view from a root view, and
 * routes taps on the back and share buttons to the activity's initBack and initShare through
 * debouncing click listeners. The constructor looks up each required view, and it keeps the two
 * clickable views in fields so that unbind can detach their listeners. unbind clears the
 * activity's view fields and those listeners, and it may run only once.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MechanismLiveListingsActivity_ViewBinding implements Unbinder{
    private MechanismLiveListingsActivity target;
    /**
     * Holds the back button so unbind can remove its listener; the next field does the same for
     * the share button.
     */
    private View view2131297196;
    private View view2131297272;

    public MechanismLiveListingsActivity_ViewBinding(MechanismLiveListingsActivity activity){
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public MechanismLiveListingsActivity_ViewBinding(final MechanismLiveListingsActivity target, View source){
        this.target = target;

        View view;
        target.id_rrl_live_listings_ll = Utils.findRequiredViewAsType(source, R.id.id_rrl_live_listings_ll, "field 'id_rrl_live_listings_ll'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        view = Utils.findRequiredView(source, R.id.id_ib_back_ll, "method 'initBack'");
        view2131297196 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_ll, "method 'initShare'");
        view2131297272 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.initShare();
            }
        });
    }

    @Override
    public void unbind(){
        MechanismLiveListingsActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rrl_live_listings_ll = null;
        target.id_utils_blank_page = null;

        view2131297196.setOnClickListener(null);
        view2131297196 = null;
        view2131297272.setOnClickListener(null);
        view2131297272 = null;
    }
}
