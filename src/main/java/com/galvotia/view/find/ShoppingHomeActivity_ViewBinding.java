/*
 * Fills ShoppingHomeActivity's tab bar, title and cart-count fields, and attaches debouncing click
 * listeners that call initBack and initLinkShare. The constructor finds each view under the given
 * root, or under the window's decor view, and throws if an id is missing or of the wrong type.
 * unbind may run once: it nulls the three fields and detaches both listeners. The two clickable
 * views are kept in fields for that purpose only.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.jpeng.jptabbar.JPTabBar;

public class ShoppingHomeActivity_ViewBinding implements Unbinder {
  private ShoppingHomeActivity target;

  private View backView;

  private View shareView;

  public ShoppingHomeActivity_ViewBinding(ShoppingHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingHomeActivity_ViewBinding(final ShoppingHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mMainTabb = Utils.findRequiredViewAsType(source, R.id.id_shopping_tab_sh, "field 'mMainTabb'", JPTabBar.class);
    target.id_tv_shopping_name_sh = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_name_sh, "field 'id_tv_shopping_name_sh'", TextView.class);
    target.id_tv_shopping_cart_num_sh = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_cart_num_sh, "field 'id_tv_shopping_cart_num_sh'", TextView.class);
    // The back and share views have no activity field, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.id_ib_back_sh, "method 'initBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_share_sh, "method 'initLinkShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLinkShare();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingHomeActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTabb = null;
    target.id_tv_shopping_name_sh = null;
    target.id_tv_shopping_cart_num_sh = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
