/*
 * Binds a ShoppingCartActivity's view fields and wires taps on seven views to its methods through
 * debounced click listeners. The constructor keeps its own reference to each clickable view,
 * including three that have no field on the activity, so that unbind can detach every listener it
 * attached. Lifecycle: build on the UI thread after the layout is set, then taps call into the
 * activity, then unbind once clears the fields and removes the listeners.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and captured by each listener. unbind nulls it so a repeated unbind
   * throws.
   */
  private ShoppingCartActivity target;

  /**
   * Kept only so unbind can call setOnClickListener(null) on the same view. The activity field may
   * already be null by then, and some clickable views have no field at all.
   */
  private View id_tv_edit_sc_view;

  private View id_tv_more_del_sc_view;

  private View id_tv_settlement_sc_view;

  private View id_ll_all_favour_sc_view;

  private View ib_back_sc_view;

  private View id_tv_go_shopping_sc_view;

  private View id_ll_all_select_sm_view;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, or a listener
    // only.
    View view;
    target.id_rrl_shopping_cart_sc = Utils.findRequiredViewAsType(source, R.id.id_rrl_shopping_cart_sc, "field 'id_rrl_shopping_cart_sc'", SlideRefreshRecyclerView.class);
    target.id_ll_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_ll_utils_blank_page, "field 'id_ll_utils_blank_page'", LinearLayout.class);
    target.id_tv_all_shopping_num_sc = Utils.findRequiredViewAsType(source, R.id.id_tv_all_shopping_num_sc, "field 'id_tv_all_shopping_num_sc'", TextView.class);
    // The error label names both the field and the method, because one missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.id_tv_edit_sc, "field 'id_tv_edit_sc' and method 'initEdit'");
    // castView type-checks the view already found instead of searching the tree again.
    target.id_tv_edit_sc = Utils.castView(view, R.id.id_tv_edit_sc, "field 'id_tv_edit_sc'", TextView.class);
    id_tv_edit_sc_view = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread. A fast double tap therefore runs initEdit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls back into the activity captured by the constructor, not this.target, so it still
        // refers to the activity after unbind. This is why unbind removes the listener.
        target.initEdit();
      }
    });
    target.id_ll_settlement_sc = Utils.findRequiredViewAsType(source, R.id.id_ll_settlement_sc, "field 'id_ll_settlement_sc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_more_del_sc, "field 'id_tv_more_del_sc' and method 'initDel'");
    target.id_tv_more_del_sc = Utils.castView(view, R.id.id_tv_more_del_sc, "field 'id_tv_more_del_sc'", TextView.class);
    id_tv_more_del_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initDel();
      }
    });
    target.id_iv_all_select_sm = Utils.findRequiredViewAsType(source, R.id.id_iv_all_select_sm, "field 'id_iv_all_select_sm'", ImageView.class);
    target.id_tv_all_select_sm = Utils.findRequiredViewAsType(source, R.id.id_tv_all_select_sm, "field 'id_tv_all_select_sm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_settlement_sc, "field 'id_tv_settlement_sc' and method 'initShoppingConfirmOrder'");
    target.id_tv_settlement_sc = Utils.castView(view, R.id.id_tv_settlement_sc, "field 'id_tv_settlement_sc'", TextView.class);
    id_tv_settlement_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initShoppingConfirmOrder();
      }
    });
    target.id_fl_shopping_down_sc = Utils.findRequiredViewAsType(source, R.id.id_fl_shopping_down_sc, "field 'id_fl_shopping_down_sc'", FrameLayout.class);
    target.id_tv_postage_hint_sc = Utils.findRequiredViewAsType(source, R.id.id_tv_postage_hint_sc, "field 'id_tv_postage_hint_sc'", TextView.class);
    target.id_tv_pay_price_sc = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_price_sc, "field 'id_tv_pay_price_sc'", TextView.class);
    target.id_tv_all_favour_sc = Utils.findRequiredViewAsType(source, R.id.id_tv_all_favour_sc, "field 'id_tv_all_favour_sc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_all_favour_sc, "field 'id_ll_all_favour_sc' and method 'initMoneyDetailed'");
    target.id_ll_all_favour_sc = Utils.castView(view, R.id.id_ll_all_favour_sc, "field 'id_ll_all_favour_sc'", LinearLayout.class);
    id_ll_all_favour_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initMoneyDetailed();
      }
    });
    // Binds a method only: the back button gets no field, and its view is held just in
    // ib_back_sc_view.
    view = Utils.findRequiredView(source, R.id.ib_back_sc, "method 'initBack'");
    ib_back_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
    // Both the back button and the go-shopping view route to initBack.
    view = Utils.findRequiredView(source, R.id.id_tv_go_shopping_sc, "method 'initBack'");
    id_tv_go_shopping_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_all_select_sm, "method 'initAllSelect'");
    id_ll_all_select_sm_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initAllSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_shopping_cart_sc = null;
    target.id_ll_utils_blank_page = null;
    target.id_tv_all_shopping_num_sc = null;
    target.id_tv_edit_sc = null;
    target.id_ll_settlement_sc = null;
    target.id_tv_more_del_sc = null;
    target.id_iv_all_select_sm = null;
    target.id_tv_all_select_sm = null;
    target.id_tv_settlement_sc = null;
    target.id_fl_shopping_down_sc = null;
    target.id_tv_postage_hint_sc = null;
    target.id_tv_pay_price_sc = null;
    target.id_tv_all_favour_sc = null;
    target.id_ll_all_favour_sc = null;

    // Listeners are detached through the saved views, not the activity fields, which were nulled
    // just above. Once detached, a later tap on a still-attached view no longer reaches the
    // activity.
    id_tv_edit_sc_view.setOnClickListener(null);
    id_tv_edit_sc_view = null;
    id_tv_more_del_sc_view.setOnClickListener(null);
    id_tv_more_del_sc_view = null;
    id_tv_settlement_sc_view.setOnClickListener(null);
    id_tv_settlement_sc_view = null;
    id_ll_all_favour_sc_view.setOnClickListener(null);
    id_ll_all_favour_sc_view = null;
    ib_back_sc_view.setOnClickListener(null);
    ib_back_sc_view = null;
    id_tv_go_shopping_sc_view.setOnClickListener(null);
    id_tv_go_shopping_sc_view = null;
    id_ll_all_select_sm_view.setOnClickListener(null);
    id_ll_all_select_sm_view = null;
  }
}
