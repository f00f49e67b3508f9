/*
 * Butter Knife binding for UfAllBuyingProductsActivity. The constructor looks up four required
 * views and stores them in the activity's fields, then wires the back button to initBack. unbind
 * nulls those fields and the listener, and may run only once per binding.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class UfAllBuyingProductsActivity_ViewBinding implements Unbinder {
    private UfAllBuyingProductsActivity target;
    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View view7f090153;

    public UfAllBuyingProductsActivity_ViewBinding(UfAllBuyingProductsActivity target) {
        // With no source given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public UfAllBuyingProductsActivity_ViewBinding(final UfAllBuyingProductsActivity target, View source) {
        this.target = target;

        View view;

        target.id_tv_title_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ufr, "field 'id_tv_title_ufr'", TextView.class);
        target.id_tv_complete_ufr = Utils.findRequiredViewAsType(source, R.id.id_tv_complete_ufr, "field 'id_tv_complete_ufr'", TextView.class);
        target.id_view_results_ufr = Utils.findRequiredView(source, R.id.id_view_results_ufr, "field 'id_view_results_ufr'");
        target.id_ll_recommending_commodities_ufr = Utils.findRequiredViewAsType(source, R.id.id_ll_recommending_commodities_ufr, "field 'id_ll_recommending_commodities_ufr'", LinearLayout.class);
        // The back button has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ib_back_ufr, "method 'initBack'");
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        UfAllBuyingProductsActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_tv_title_ufr = null;
        target.id_tv_complete_ufr = null;
        target.id_view_results_ufr = null;
        target.id_ll_recommending_commodities_ufr = null;

        // Clearing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
    }
}
