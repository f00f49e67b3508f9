/*
 * Binds GoldAdvisorListActivity's list and blank-page fields and its back-button click to views
 * under a root view, and clears them in unbind. Both field lookups are required, so a layout
 * missing either id fails while the binding is built. The back click reaches initBack through a
 * debouncing listener.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

/**
 * 金牌客服列表
 *
 */

public class GoldAdvisorListActivity_ViewBinding implements Unbinder {
    private GoldAdvisorListActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View idIbBackGal;

    public GoldAdvisorListActivity_ViewBinding(GoldAdvisorListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public GoldAdvisorListActivity_ViewBinding(GoldAdvisorListActivity target, View source) {
        this.target = target;

        target.id_rrl_gold_advisor_list = Utils.findRequiredViewAsType(source, R.id.id_rrl_gold_advisor_list, "field 'id_rrl_gold_advisor_list'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");

        View view;
        view = Utils.findRequiredView(source, R.id.id_ib_back_gal, "method 'initBack'");
        idIbBackGal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        GoldAdvisorListActivity target = this.target;
        // A null target means unbind already ran, so the binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rrl_gold_advisor_list = null;
        target.id_utils_blank_page = null;

        // Removing the listener stops the back view from calling into an unbound activity.
        idIbBackGal.setOnClickListener(null);
        idIbBackGal = null;
    }
}
