/*
 * Binds SetMealListActivity's list, blank-page view and back button from a root view, and routes
 * back-button clicks to initBack through a debounced listener. unbind clears the three fields and
 * the listener, and throws if it is called again.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class SetMealListActivity_ViewBinding implements Unbinder {
    private SetMealListActivity target;

    /**
     * Holds the back button separately so unbind can detach its listener after the field is
     * cleared.
     */
    private View backView;

    @UiThread
    public SetMealListActivity_ViewBinding(SetMealListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetMealListActivity_ViewBinding(final SetMealListActivity target, View source) {
        this.target = target;

        target.id_rrl_set_meal_list = Utils.findRequiredViewAsType(source, R.id.id_rrl_set_meal_list, "field 'id_rrl_set_meal_list'", RefreshRecyclerView.class);
        // The blank page is looked up as a plain View, so no type check applies to it.
        target.id_utils_blank_page_sml = Utils.findRequiredView(source, R.id.id_utils_blank_page_sml, "field 'id_utils_blank_page_sml'");
        View view;
        // A single lookup supplies both the ImageButton field and the click source. The error
        // message names the field and the initBack method.
        target.id_ib_back_sml = Utils.castView(view = Utils.findRequiredView(source, R.id.id_ib_back_sml, "field 'id_ib_back_sml' and method 'initBack'"), R.id.id_ib_back_sml, "field 'id_ib_back_sml'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetMealListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rrl_set_meal_list = null;
        target.id_utils_blank_page_sml = null;
        target.id_ib_back_sml = null;

        // Clearing the listener stops the view from keeping the activity alive through the
        // anonymous class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
