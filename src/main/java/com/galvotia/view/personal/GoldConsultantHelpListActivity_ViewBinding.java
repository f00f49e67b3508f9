/*
 * Binds GoldConsultantHelpListActivity's view fields and two click handlers from a root view, and
 * undoes both in unbind. Every lookup is required, so the constructor only succeeds once the
 * activity's layout holds all these ids. unbind may run only once per binding.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.SlideLeftViewDragHelper;
import com.galvotia.util.view.SlideRightViewDragHelper;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.galvotia.R;

/**
 * ButterKnife binding for GoldConsultantHelpListActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class GoldConsultantHelpListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private GoldConsultantHelpListActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity has no field for either of
     * these two views.
     */
    private View viewid_iv_back_bar;

    private View viewid_tv_winningRecord_gchl;

    public GoldConsultantHelpListActivity_ViewBinding(GoldConsultantHelpListActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public GoldConsultantHelpListActivity_ViewBinding(final GoldConsultantHelpListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // given class; the quoted text names the field in that message.
        target.id_sv_swipe_right_gchl = Utils.findRequiredViewAsType(source, R.id.id_sv_swipe_right_gchl, "field 'id_sv_swipe_right_gchl'", SlideRightViewDragHelper.class);
        target.id_sv_swipe_left_gchl = Utils.findRequiredViewAsType(source, R.id.id_sv_swipe_left_gchl, "field 'id_sv_swipe_left_gchl'", SlideLeftViewDragHelper.class);
        target.id_view_slide_back_gchl = Utils.findRequiredViewAsType(source, R.id.id_view_slide_back_gchl, "field 'id_view_slide_back_gchl'", FrameLayout.class);
        target.id_mi_magic_indicator_gchl = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_gchl, "field 'id_mi_magic_indicator_gchl'", MagicIndicator.class);
        target.id_rrl_help_list_gchl = Utils.findRequiredViewAsType(source, R.id.id_rrl_help_list_gchl, "field 'id_rrl_help_list_gchl'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        view = Utils.findRequiredView(source, R.id.id_iv_back_bar, "method 'initBack'");
        viewid_iv_back_bar = view;
        // DebouncingOnClickListener drops clicks on any debounced view until the current one has
        // been handled, so a quick double tap runs initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_winningRecord_gchl, "method 'initReturnRecord'");
        viewid_tv_winningRecord_gchl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initReturnRecord();
            }
        });
    }

    @Override
    public void unbind() {
        GoldConsultantHelpListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so a repeated call fails the check above. Removing the
        // listeners then frees the anonymous classes that captured the activity.
        this.target = null;

        target.id_sv_swipe_right_gchl = null;
        target.id_sv_swipe_left_gchl = null;
        target.id_view_slide_back_gchl = null;
        target.id_mi_magic_indicator_gchl = null;
        target.id_rrl_help_list_gchl = null;
        target.id_utils_blank_page = null;

        viewid_iv_back_bar.setOnClickListener(null);
        viewid_iv_back_bar = null;
        viewid_tv_winningRecord_gchl.setOnClickListener(null);
        viewid_tv_winningRecord_gchl = null;
    }
}
