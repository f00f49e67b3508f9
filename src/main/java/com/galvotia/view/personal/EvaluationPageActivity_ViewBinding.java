/*
 * Fills EvaluationPageActivity's two view fields from its layout and clears them on unbind; no
 * click handling is wired here, since the activity installs its own listeners.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class EvaluationPageActivity_ViewBinding implements Unbinder {
    private EvaluationPageActivity target;

    public EvaluationPageActivity_ViewBinding(EvaluationPageActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationPageActivity_ViewBinding(EvaluationPageActivity target, View source) {
        this.target = target;

        // Throws when an id is missing or the view has the wrong type, naming the field in the
        // error.
        target.id_ib_back_pp = Utils.findRequiredViewAsType(source, R.id.id_ib_back_pp, "field 'id_ib_back_pp'", ImageButton.class);
        target.id_tv_delete_evaluation = Utils.findRequiredViewAsType(source, R.id.id_tv_delete_evaluation, "field 'id_tv_delete_evaluation'", TextView.class);
    }

    @Override
    public void unbind() {
        EvaluationPageActivity target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_ib_back_pp = null;
        target.id_tv_delete_evaluation = null;
    }
}
