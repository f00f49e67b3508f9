/*
 * Binds a MechanismDynamicActivity's title, list, empty-state layout and two image buttons to its
 * fields. It attaches debounced click handlers that call the activity's initBack and initShare
 * methods. The constructor fills the fields from a source view, and unbind later clears them and
 * detaches both listeners.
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
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MechanismDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private MechanismDynamicActivity target;

    /**
     * Kept so unbind can detach the click listener; the field on the target is cleared separately.
     */
    private View idIbBackMdView;
    private View idIbShareMdView;

    public MechanismDynamicActivity_ViewBinding(MechanismDynamicActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set, or every required lookup here fails.
        this(target, target.getWindow().getDecorView());
    }

    public MechanismDynamicActivity_ViewBinding(final MechanismDynamicActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the view is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.id_ib_back_md, "field 'id_ib_back_md' and method 'initBack'");
        target.id_ib_back_md = Utils.castView(view, R.id.id_ib_back_md, "field 'id_ib_back_md'", ImageView.class);
        idIbBackMdView = view;
        // The anonymous listener captures the target, so the view holds the activity until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_md, "field 'id_ib_share_md' and method 'initShare'");
        target.id_ib_share_md = Utils.castView(view, R.id.id_ib_share_md, "field 'id_ib_share_md'", ImageView.class);
        idIbShareMdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
        target.id_tv_title_md = Utils.findRequiredViewAsType(source, R.id.id_tv_title_md, "field 'id_tv_title_md'", TextView.class);
        target.id_rrv_mechanism_dynamic = Utils.findRequiredViewAsType(source, R.id.id_rrv_mechanism_dynamic, "field 'id_rrv_mechanism_dynamic'", RefreshRecyclerView.class);
        target.id_ll_mechanism_dynamic_no_evaluation = Utils.findRequiredViewAsType(source, R.id.id_ll_mechanism_dynamic_no_evaluation, "field 'id_ll_mechanism_dynamic_no_evaluation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MechanismDynamicActivity target = this.target;
        // A second call finds the target already nulled and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_ib_back_md = null;
        target.id_ib_share_md = null;
        target.id_tv_title_md = null;
        target.id_rrv_mechanism_dynamic = null;
        target.id_ll_mechanism_dynamic_no_evaluation = null;

        // Detaching the listeners drops the views' references to the activity through the captured
        // target.
        idIbBackMdView.setOnClickListener(null);
        idIbBackMdView = null;
        idIbShareMdView.setOnClickListener(null);
        idIbShareMdView = null;
    }
}
