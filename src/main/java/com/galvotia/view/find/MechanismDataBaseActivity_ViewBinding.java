/*
 * Binds MechanismDataBaseActivity. The back and share buttons are found, cast into their fields,
 * kept in this object and given debounced click listeners that call initBack and initShare. The
 * list and the blank page are plain typed lookups. unbind clears the fields, detaches both
 * listeners, and throws if called twice.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for MechanismDataBaseActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MechanismDataBaseActivity_ViewBinding implements Unbinder {
    private MechanismDataBaseActivity target;

    /**
     * Kept here so unbind can detach the listener after the activity's own field has been nulled.
     */
    private View viewid_ib_back_md;

    private View viewid_ib_share_md;

    public MechanismDataBaseActivity_ViewBinding(MechanismDataBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MechanismDataBaseActivity_ViewBinding(final MechanismDataBaseActivity target, View source) {
        this.target = target;

        View view;
        // Found untyped first, so the same view becomes both the field and the host of the
        // listener; a missing id fails here.
        view = Utils.findRequiredView(source, R.id.id_ib_back_md, "field 'id_ib_back_md' and method 'initBack'");
        target.id_ib_back_md = Utils.castView(view, R.id.id_ib_back_md, "field 'id_ib_back_md'", ImageButton.class);
        viewid_ib_back_md = view;
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap calls
        // initBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_md, "field 'id_ib_share_md' and method 'initShare'");
        target.id_ib_share_md = Utils.castView(view, R.id.id_ib_share_md, "field 'id_ib_share_md'", ImageButton.class);
        viewid_ib_share_md = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
        target.id_rrl_database_md = Utils.findRequiredViewAsType(source, R.id.id_rrl_database_md, "field 'id_rrl_database_md'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
    }

    @Override
    public void unbind() {
        MechanismDataBaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_ib_back_md = null;
        target.id_ib_share_md = null;
        target.id_rrl_database_md = null;
        target.id_utils_blank_page = null;

        // The listeners are removed through the references held here, since the activity's fields
        // are already null.
        viewid_ib_back_md.setOnClickListener(null);
        viewid_ib_back_md = null;
        viewid_ib_share_md.setOnClickListener(null);
        viewid_ib_share_md = null;
    }
}
