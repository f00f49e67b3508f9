/*
 * Connects the activity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, assigns the four view fields, and attaches click
 * listeners that call initBack, initLinkShare and initShoppingCart. unbind undoes this and may run
 * only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class ShoppingSpecialAreaActivity_ViewBinding implements Unbinder {
    private ShoppingSpecialAreaActivity target;

    private View ibBackSsa;
    private View idIvShareSsa;
    private View idFlShoppingCartSsa;

    public ShoppingSpecialAreaActivity_ViewBinding(ShoppingSpecialAreaActivity target) {
        // With no source view given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingSpecialAreaActivity_ViewBinding(final ShoppingSpecialAreaActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup throw. The quoted text names
        // the member in that error.
        target.id_tv_title_ssa = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ssa, "field 'id_tv_title_ssa'", TextView.class);
        target.id_rrl_shopping_special_area_ssa = Utils.findRequiredViewAsType(source, R.id.id_rrl_shopping_special_area_ssa, "field 'id_rrl_shopping_special_area_ssa'", RefreshRecyclerView.class);
        target.id_tv_cart_all_num_sm = Utils.findRequiredViewAsType(source, R.id.id_tv_cart_all_num_sm, "field 'id_tv_cart_all_num_sm'", TextView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back_ssa, "method 'initBack'");
        ibBackSsa = view;
        // The debouncing wrapper keeps a quick repeat tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_share_ssa, "method 'initLinkShare'");
        idIvShareSsa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLinkShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_shopping_cart_ssa, "method 'initShoppingCart'");
        idFlShoppingCartSsa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShoppingCart();
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingSpecialAreaActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of nulling the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_tv_title_ssa = null;
        target.id_rrl_shopping_special_area_ssa = null;
        target.id_tv_cart_all_num_sm = null;
        target.id_utils_blank_page = null;

        // Listeners are removed and view references dropped so the views no longer point back to
        // the activity.
        ibBackSsa.setOnClickListener(null);
        ibBackSsa = null;
        idIvShareSsa.setOnClickListener(null);
        idIvShareSsa = null;
        idFlShoppingCartSsa.setOnClickListener(null);
        idFlShoppingCartSsa = null;
    }
}
