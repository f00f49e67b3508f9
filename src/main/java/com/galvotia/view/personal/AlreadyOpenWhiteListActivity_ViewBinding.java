/*
 * Binds the recycler view and the blank page of AlreadyOpenWhiteListActivity to its fields.
 * Back-button clicks go through a debounced listener to onClick, which receives the clicked view.
 * unbind clears those fields and removes the listener, and it may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AlreadyOpenWhiteListActivity_ViewBinding implements Unbinder {
    private AlreadyOpenWhiteListActivity target;

    private View view7f090387;

    public AlreadyOpenWhiteListActivity_ViewBinding(AlreadyOpenWhiteListActivity target) {
        // Without an explicit source view, lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AlreadyOpenWhiteListActivity_ViewBinding(final AlreadyOpenWhiteListActivity target, View source) {
        this.target = target;

        View view;
        target.id_rrv_all_name_listF_aowl = Utils.findRequiredViewAsType(source, R.id.id_rrv_all_name_listF_aowl, "field 'id_rrv_all_name_listF_aowl'", RefreshRecyclerView.class);
        // Bound as a plain View, so no type check is made.
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        view = Utils.findRequiredView(source, R.id.id_ib_back_aowl, "method 'onClick'");
        view7f090387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes on the clicked view, which onClick does not read.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlreadyOpenWhiteListActivity target = this.target;
        // Throws if bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rrv_all_name_listF_aowl = null;
        target.id_utils_blank_page = null;

        view7f090387.setOnClickListener(null);
        view7f090387 = null;
    }
}
