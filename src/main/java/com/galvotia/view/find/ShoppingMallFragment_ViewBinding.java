/*
 * Binds ShoppingMallFragment's refresh list and tab indicator from a root view the caller
 * supplies, and unbind clears both once and throws on a second call.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.galvotia.R;

/**
 * ButterKnife binding for ShoppingMallFragment: finds its views, and clears them in unbind.
 */
public class ShoppingMallFragment_ViewBinding implements Unbinder {
    private ShoppingMallFragment target;

    /**
     * There is no window-based constructor here, so source must be the fragment's inflated view.
     * The binding sets no click listeners, so unbind has none to detach.
     */
    public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
        this.target = target;

        target.id_rrl_shopping_mall_sm = Utils.findRequiredViewAsType(source, R.id.id_rrl_shopping_mall_sm, "field 'id_rrl_shopping_mall_sm'", RefreshRecyclerView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        ShoppingMallFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_rrl_shopping_mall_sm = null;
        target.magicIndicator = null;
    }
}
