/*
 * Generated view binding for ColumnEvaluateFragment that looks up its one bound list view in the
 * constructor and clears it in unbind.
 */
package com.galvotia.view.find.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class ColumnEvaluateFragment_ViewBinding implements Unbinder {
    private ColumnEvaluateFragment target;

    public ColumnEvaluateFragment_ViewBinding(ColumnEvaluateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view has a different
        // type, and the message names the field.
        target.mPersonalEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_personal_evaluate, "field 'mPersonalEvaluate'", RefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ColumnEvaluateFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPersonalEvaluate = null;
    }
}
