/*
 * Fills the three view fields of ShoppingOrderFragment from a root view by id and clears them
 * again on unbind.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShoppingOrderFragment_ViewBinding implements Unbinder {
  private ShoppingOrderFragment target;

  public ShoppingOrderFragment_ViewBinding(ShoppingOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here; the blank page only has to exist.
    target.id_mi_magic_indicator_so = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_so, "field 'id_mi_magic_indicator_so'", MagicIndicator.class);
    target.id_rrl_shopping_mall_so = Utils.findRequiredViewAsType(source, R.id.id_rrl_shopping_mall_so, "field 'id_rrl_shopping_mall_so'", SlideRefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    ShoppingOrderFragment target = this.target;
    // Unbinding works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_mi_magic_indicator_so = null;
    target.id_rrl_shopping_mall_so = null;
    target.id_utils_blank_page = null;
  }
}
