/*
 * Binds MechanismFreeVideoListActivity's list and blank-page fields by view id. It routes the back
 * and share buttons to initBack and initShare through DebouncingOnClickListener. unbind clears the
 * fields and both listeners.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MechanismFreeVideoListActivity_ViewBinding implements Unbinder {
    private MechanismFreeVideoListActivity target;
    private View view7f0903b3;
    private View view7f0903fa;

    public MechanismFreeVideoListActivity_ViewBinding(MechanismFreeVideoListActivity target) {
        // With no source view, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MechanismFreeVideoListActivity_ViewBinding(MechanismFreeVideoListActivity target, View source) {
        this.target = target;

        // Both lookups use findRequiredView variants, which throw an exception naming the field
        // when the id is not found.
        target.id_rrl_free_video_mfv = Utils.findRequiredViewAsType(source, R.id.id_rrl_free_video_mfv, "field 'id_rrl_free_video_mfv'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");

        View view;
        view = Utils.findRequiredView(source, R.id.id_ib_back_mfv, "method 'initBack'");
        // The clicked views are kept so unbind can detach their listeners.
        view7f0903b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_mfv, "method 'initShare'");
        view7f0903fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        MechanismFreeVideoListActivity target = this.target;
        // A second unbind throws because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rrl_free_video_mfv = null;
        target.id_utils_blank_page = null;

        view7f0903b3.setOnClickListener(null);
        view7f0903b3 = null;
        view7f0903fa.setOnClickListener(null);
        view7f0903fa = null;
    }
}
