/*
 * Connects a MechanismClassifyFragment to its inflated view. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the fragment, and it hooks the reload
 * button to onBtnReload. The reload view is also kept here so unbind can detach its listener after
 * the fragment's fields are cleared. The binding is built from the fragment's own view after
 * inflation, and unbind may run only once.
 */
package com.galvotia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvotia.R;

/**
 * ButterKnife binding for MechanismClassifyFragment: finds its views and routes its clicks, and clears them in unbind.
 */
public class MechanismClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats null as already cleared.
     */
    private MechanismClassifyFragment target;

    /**
     * The only clickable view, kept so unbind can remove its listener after the fragment's field
     * is nulled.
     */
    private View viewid_btn_reload;

    /**
     * There is no single-argument form, because a fragment has no window to search; the caller
     * passes the inflated root as source.
     */
    public MechanismClassifyFragment_ViewBinding(final MechanismClassifyFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, fails here with an exception that quotes the
        // field description and stops the constructor part-way.
        target.id_srl_mechanism_classify = Utils.findRequiredViewAsType(source, R.id.id_srl_mechanism_classify, "field 'id_srl_mechanism_classify'", SwipeRefreshLayout.class);
        // Looked up untyped first, because the same view becomes both the typed field and the
        // click target.
        view = Utils.findRequiredView(source, R.id.id_btn_reload, "field 'id_btn_reload' and method 'onBtnReload'");
        target.id_btn_reload = Utils.castView(view, R.id.id_btn_reload, "field 'id_btn_reload'", TextView.class);
        viewid_btn_reload = view;
        // The debounced listener ignores a click that comes before it has re-enabled itself after
        // the previous one, so a quick double tap calls onBtnReload once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnReload();
            }
        });
        // Five recycler lists, one for each section below; the binding only stores them and sets
        // no adapter or layout manager.
        target.id_rv_category_class = Utils.findRequiredViewAsType(source, R.id.id_rv_category_class, "field 'id_rv_category_class'", RecyclerView.class);
        target.id_rv_under_activity = Utils.findRequiredViewAsType(source, R.id.id_rv_under_activity, "field 'id_rv_under_activity'", RecyclerView.class);
        target.id_rv_shopping = Utils.findRequiredViewAsType(source, R.id.id_rv_shopping, "field 'id_rv_shopping'", RecyclerView.class);
        target.id_rv_guess_like = Utils.findRequiredViewAsType(source, R.id.id_rv_guess_like, "field 'id_rv_guess_like'", RecyclerView.class);
        target.id_rv_task_clock = Utils.findRequiredViewAsType(source, R.id.id_rv_task_clock, "field 'id_rv_task_clock'", RecyclerView.class);
        // Each section has a title layout, a line view and a tip text, bound in the order audio,
        // activity, shop, guess, task.
        target.id_ll_audio_title = Utils.findRequiredViewAsType(source, R.id.id_ll_audio_title, "field 'id_ll_audio_title'", LinearLayout.class);
        target.id_view_audio_line = Utils.findRequiredViewAsType(source, R.id.id_view_audio_line, "field 'id_view_audio_line'", View.class);
        target.id_tv_audio_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_audio_tip, "field 'id_tv_audio_tip'", TextView.class);
        target.id_ll_activity_title = Utils.findRequiredViewAsType(source, R.id.id_ll_activity_title, "field 'id_ll_activity_title'", LinearLayout.class);
        target.id_view_activity_line = Utils.findRequiredViewAsType(source, R.id.id_view_activity_line, "field 'id_view_activity_line'", View.class);
        target.id_tv_activity_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_tip, "field 'id_tv_activity_tip'", TextView.class);
        target.id_ll_shop_title = Utils.findRequiredViewAsType(source, R.id.id_ll_shop_title, "field 'id_ll_shop_title'", LinearLayout.class);
        target.id_view_shop_line = Utils.findRequiredViewAsType(source, R.id.id_view_shop_line, "field 'id_view_shop_line'", View.class);
        target.id_tv_shop_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_shop_tip, "field 'id_tv_shop_tip'", TextView.class);
        target.id_ll_guess_title = Utils.findRequiredViewAsType(source, R.id.id_ll_guess_title, "field 'id_ll_guess_title'", LinearLayout.class);
        target.id_view_guess_line = Utils.findRequiredViewAsType(source, R.id.id_view_guess_line, "field 'id_view_guess_line'", View.class);
        target.id_tv_guess_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_guess_tip, "field 'id_tv_guess_tip'", TextView.class);
        target.id_ll_task_title = Utils.findRequiredViewAsType(source, R.id.id_ll_task_title, "field 'id_ll_task_title'", LinearLayout.class);
        // The task section's line and tip fields carry clock in their names, as they are declared
        // on the fragment.
        target.id_view_clock_line = Utils.findRequiredViewAsType(source, R.id.id_view_clock_line, "field 'id_view_clock_line'", View.class);
        target.id_tv_clock_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_clock_tip, "field 'id_tv_clock_tip'", TextView.class);
        target.id_rl_shopping = Utils.findRequiredViewAsType(source, R.id.id_rl_shopping, "field 'id_rl_shopping'", RelativeLayout.class);
        // Bound by type NestedScrollView, so the layout must use that class or a subclass for this
        // id.
        target.id_nsv_mechanism_class = Utils.findRequiredViewAsType(source, R.id.id_nsv_mechanism_class, "field 'id_nsv_mechanism_class'", NestedScrollView.class);
        // Bound as a plain View, so any widget class in the layout fits.
        target.id_view_utils_blank = Utils.findRequiredViewAsType(source, R.id.id_view_utils_blank, "field 'id_view_utils_blank'", View.class);
        target.id_rl_loading_icon = Utils.findRequiredViewAsType(source, R.id.id_rl_loading_icon, "field 'id_rl_loading_icon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the fragment's fields are
        // cleared.
        MechanismClassifyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling here makes a second unbind throw at the check above instead of touching the
        // fields again.
        this.target = null;

        // Every field the constructor set is nulled, so the fragment holds no views after its view
        // is destroyed.
        target.id_srl_mechanism_classify = null;
        target.id_btn_reload = null;
        target.id_rv_category_class = null;
        target.id_rv_under_activity = null;
        target.id_rv_shopping = null;
        target.id_rv_guess_like = null;
        target.id_rv_task_clock = null;
        target.id_ll_audio_title = null;
        target.id_view_audio_line = null;
        target.id_tv_audio_tip = null;
        target.id_ll_activity_title = null;
        target.id_view_activity_line = null;
        target.id_tv_activity_tip = null;
        target.id_ll_shop_title = null;
        target.id_view_shop_line = null;
        target.id_tv_shop_tip = null;
        target.id_ll_guess_title = null;
        target.id_view_guess_line = null;
        target.id_tv_guess_tip = null;
        target.id_ll_task_title = null;
        target.id_view_clock_line = null;
        target.id_tv_clock_tip = null;
        target.id_rl_shopping = null;
        target.id_nsv_mechanism_class = null;
        target.id_view_utils_blank = null;
        target.id_rl_loading_icon = null;

        // Removes the listener from the view, because the listener's anonymous class holds the
        // fragment.
        viewid_btn_reload.setOnClickListener(null);
        viewid_btn_reload = null;
    }
}
