/*
 * Fills the four annotated view fields of SetMealDetailActivity from a root view and clears them
 * in unbind. When no root is passed, the activity window's decor view is used. No click listeners
 * are attached, so unbind only nulls fields.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class SetMealDetailActivity_ViewBinding implements Unbinder {
    private SetMealDetailActivity target;

    @UiThread
    public SetMealDetailActivity_ViewBinding(SetMealDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetMealDetailActivity_ViewBinding(SetMealDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type. The
        // layout must therefore contain all four views with these types, or construction fails on
        // the first bad one.
        target.id_tv_set_meal_value = Utils.findRequiredViewAsType(source, R.id.id_tv_set_meal_value, "field 'id_tv_set_meal_value'", TextView.class);
        target.id_rv_set_meal_content = Utils.findRequiredViewAsType(source, R.id.id_rv_set_meal_content, "field 'id_rv_set_meal_content'", RecyclerView.class);
        target.id_rv_set_meal_courses = Utils.findRequiredViewAsType(source, R.id.id_rv_set_meal_courses, "field 'id_rv_set_meal_courses'", RecyclerView.class);
        target.id_rv_set_meal_evaluate = Utils.findRequiredViewAsType(source, R.id.id_rv_set_meal_evaluate, "field 'id_rv_set_meal_evaluate'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetMealDetailActivity target = this.target;
        // A binding can be unbound only once; a second call throws because target was already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_tv_set_meal_value = null;
        target.id_rv_set_meal_content = null;
        target.id_rv_set_meal_courses = null;
        target.id_rv_set_meal_evaluate = null;
    }
}
