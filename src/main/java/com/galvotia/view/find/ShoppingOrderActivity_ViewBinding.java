/*
 * Connects ShoppingOrderActivity's annotated view fields and back-button handler to views found
 * under a root view, and undoes this in unbind. The constructor looks up the three required views
 * by id, and findRequired throws if one is missing. It also gives the back button a debouncing
 * listener that calls initBack. unbind sets the fields and that listener back to null, and works
 * only once.
 */
package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShoppingOrderActivity_ViewBinding implements Unbinder {
  private ShoppingOrderActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131296587;

  public ShoppingOrderActivity_ViewBinding(ShoppingOrderActivity target) {
    // When no root is given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingOrderActivity_ViewBinding(final ShoppingOrderActivity target, View source) {
    this.target = target;

    View view;
    target.id_mi_magic_indicator_so = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_so, "field 'id_mi_magic_indicator_so'", MagicIndicator.class);
    target.id_rrl_shopping_mall_so = Utils.findRequiredViewAsType(source, R.id.id_rrl_shopping_mall_so, "field 'id_rrl_shopping_mall_so'", SlideRefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    view = Utils.findRequiredView(source, R.id.ib_back_so, "method 'initBack'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingOrderActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_mi_magic_indicator_so = null;
    target.id_rrl_shopping_mall_so = null;
    target.id_utils_blank_page = null;

    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
