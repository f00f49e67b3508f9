/*
 * Binds the activity's annotated fields to views found by id under a root view and routes
 * back-button clicks to initBack. unbind clears those fields and the click listener, and may run
 * only once per binding.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentSuperiorSubordinateActivity_ViewBinding implements Unbinder {
    private AgentSuperiorSubordinateActivity target;

    private View view7f09038c;

    /**
     * Uses the window's decor view as the search root, so views are found anywhere in the
     * activity's content.
     */
    public AgentSuperiorSubordinateActivity_ViewBinding(AgentSuperiorSubordinateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgentSuperiorSubordinateActivity_ViewBinding(final AgentSuperiorSubordinateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.id_ib_back_ass, "field 'id_ib_back_ass' and method 'initBack'");
        target.id_ib_back_ass = Utils.castView(view, R.id.id_ib_back_ass, "field 'id_ib_back_ass'",
                ImageButton.class);
        view7f09038c = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released, then calls initBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initBack();
            }
        });
        target.id_rrl_superior_subordinate_ass = Utils.findRequiredViewAsType(source, R.id.id_rrl_superior_subordinate_ass, "field 'id_rrl_superior_subordinate_ass'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    }

    @Override
    public void unbind() {
        AgentSuperiorSubordinateActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_ib_back_ass = null;
        target.id_rrl_superior_subordinate_ass = null;
        target.id_utils_blank_page = null;

        // The listener is removed so the button no longer holds the activity through the callback.
        view7f09038c.setOnClickListener(null);
        view7f09038c = null;
    }
}
