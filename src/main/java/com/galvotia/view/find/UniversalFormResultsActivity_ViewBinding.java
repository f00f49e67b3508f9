/*
 * Fills ten view fields of UniversalFormResultsActivity from the layout and attaches tap handlers.
 * Back goes to initBack, the complete button to initComplete, and two separate look buttons both
 * go to initSee. Each clickable view is kept in its own field because unbind must detach each
 * listener. unbind may run only once, after the constructor, and clears the fields, the listeners
 * and the saved views in turn.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * ButterKnife binding for UniversalFormResultsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class UniversalFormResultsActivity_ViewBinding implements Unbinder {
    private UniversalFormResultsActivity target;

    private View viewib_back_ufr;

    private View viewid_tv_complete_ufr;

    private View viewid_tv_look_ufr;

    private View viewid_tv_look_1_ufr;

    public UniversalFormResultsActivity_ViewBinding(UniversalFormResultsActivity target) {
        // Searches the activity's decor view, so the layout must be set beforehand.
        this(target, target.getWindow().getDecorView());
    }

    public UniversalFormResultsActivity_ViewBinding(final UniversalFormResultsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view; each found view is saved to its own field before the
        // next lookup overwrites this local.
        View view;
        // Each typed lookup checks both that the view exists and that it has the given class. A
        // layout without the id, or with another class there, fails here with the field's name in
        // the message.
        target.id_tv_title_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ufr, "field 'id_tv_title_ufr'", TextView.class);
        target.id_iv_type_ufr = Utils.findRequiredViewAsType(source, R.id.id_iv_type_ufr, "field 'id_iv_type_ufr'", ImageView.class);
        target.id_tv_score_num_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_score_num_ufr, "field 'id_tv_score_num_ufr'", TextView.class);
        target.id_tv_hint_1_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_1_ufr, "field 'id_tv_hint_1_ufr'", TextView.class);
        target.id_tv_hint_2_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_2_ufr, "field 'id_tv_hint_2_ufr'", TextView.class);
        target.id_tv_hint_3_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_3_ufr, "field 'id_tv_hint_3_ufr'", TextView.class);
        target.id_tv_hint_4_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_4_ufr, "field 'id_tv_hint_4_ufr'", TextView.class);
        target.id_ll_result_ufr = Utils.findRequiredViewAsType(source, R.id.id_ll_result_ufr, "field 'id_ll_result_ufr'", LinearLayout.class);
        target.id_tv_result_hint_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_result_hint_ufr, "field 'id_tv_result_hint_ufr'", TextView.class);
        target.id_ll_recommending_commodities_ufr = Utils.findRequiredViewAsType(source, R.id.id_ll_recommending_commodities_ufr, "field 'id_ll_recommending_commodities_ufr'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back_ufr, "method 'initBack'");
        viewib_back_ufr = view;
        // The debouncing listener ignores repeated taps that arrive together, so a quick double
        // tap calls initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_complete_ufr, "method 'initComplete'");
        viewid_tv_complete_ufr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_look_ufr, "method 'initSee'");
        viewid_tv_look_ufr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSee();
            }
        });
        // A second entry point to initSee, so any change to initSee affects both look buttons
        // alike.
        view = Utils.findRequiredView(source, R.id.id_tv_look_1_ufr, "method 'initSee'");
        viewid_tv_look_1_ufr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSee();
            }
        });
    }

    @Override
    public void unbind() {
        UniversalFormResultsActivity target = this.target;
        // Guards against a second unbind; target is cleared right after, so a repeat call always
        // hits this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be released; the activity must not use them after
        // unbinding.
        target.id_tv_title_ufr = null;
        target.id_iv_type_ufr = null;
        target.id_tv_score_num_ufr = null;
        target.id_tv_hint_1_ufr = null;
        target.id_tv_hint_2_ufr = null;
        target.id_tv_hint_3_ufr = null;
        target.id_tv_hint_4_ufr = null;
        target.id_ll_result_ufr = null;
        target.id_tv_result_hint_ufr = null;
        target.id_ll_recommending_commodities_ufr = null;

        // Each saved view drops its listener, which holds the activity through the final target,
        // before the reference itself is cleared.
        viewib_back_ufr.setOnClickListener(null);
        viewib_back_ufr = null;
        viewid_tv_complete_ufr.setOnClickListener(null);
        viewid_tv_complete_ufr = null;
        viewid_tv_look_ufr.setOnClickListener(null);
        viewid_tv_look_ufr = null;
        viewid_tv_look_1_ufr.setOnClickListener(null);
        viewid_tv_look_1_ufr = null;
    }
}
