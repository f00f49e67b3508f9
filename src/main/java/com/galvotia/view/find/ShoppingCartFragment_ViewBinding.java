/*
 * Binds a ShoppingCartFragment's view fields and wires taps on six views to its methods, using the
 * same lookup rules as the cart activity. The main difference is that the caller must supply the
 * root view, since there is no window constructor. The go-shopping view calls initGoShopping, and
 * there is no back button. The constructor stores each clickable view so that unbind can remove
 * its listener after clearing the fragment's fields. Bind once per root view and unbind once.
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

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. Nulled by unbind to mark the binding as cleared.
   */
  private ShoppingCartFragment target;

  /**
   * Saved clickable views that unbind uses to detach listeners. Two of them, go-shopping and
   * all-select, are not fields on the fragment.
   */
  private View id_tv_edit_sc_view;

  private View id_tv_more_del_sc_view;

  private View id_tv_settlement_sc_view;

  private View id_ll_all_favour_sc_view;

  private View id_tv_go_shopping_sc_view;

  private View id_ll_all_select_sm_view;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.id_rrl_shopping_cart_sc = Utils.findRequiredViewAsType(source, R.id.id_rrl_shopping_cart_sc, "field 'id_rrl_shopping_cart_sc'", SlideRefreshRecyclerView.class);
    target.id_ll_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_ll_utils_blank_page, "field 'id_ll_utils_blank_page'", LinearLayout.class);
    target.id_tv_all_shopping_num_sc = Utils.findRequiredViewAsType(source, R.id.id_tv_all_shopping_num_sc, "field 'id_tv_all_shopping_num_sc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_edit_sc, "field 'id_tv_edit_sc' and method 'initEdit'");
    target.id_tv_edit_sc = Utils.castView(view, R.id.id_tv_edit_sc, "field 'id_tv_edit_sc'", TextView.class);
    id_tv_edit_sc_view = view;
    // A debounced listener, so a rapid second tap is dropped and initEdit runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // This view is both a field and the trigger for initMoneyDetailed. Its error label names both,
    // so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.id_ll_all_favour_sc, "field 'id_ll_all_favour_sc' and method 'initMoneyDetailed'");
    target.id_ll_all_favour_sc = Utils.castView(view, R.id.id_ll_all_favour_sc, "field 'id_ll_all_favour_sc'", LinearLayout.class);
    id_ll_all_favour_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initMoneyDetailed();
      }
    });
    // Unlike the activity binding, this view calls initGoShopping rather than a back handler. It
    // is held only in id_tv_go_shopping_sc_view.
    view = Utils.findRequiredView(source, R.id.id_tv_go_shopping_sc, "method 'initGoShopping'");
    id_tv_go_shopping_sc_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initGoShopping();
      }
    });
    // The all-select row gets a listener only. Its icon and label are bound separately as fields
    // above.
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
    ShoppingCartFragment target = this.target;
    // One-shot: calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any fragment code that touches these fields after unbind sees null.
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

    // Detaches listeners through the stored views, so taps on views that outlive the binding no
    // longer call into the fragment.
    id_tv_edit_sc_view.setOnClickListener(null);
    id_tv_edit_sc_view = null;
    id_tv_more_del_sc_view.setOnClickListener(null);
    id_tv_more_del_sc_view = null;
    id_tv_settlement_sc_view.setOnClickListener(null);
    id_tv_settlement_sc_view = null;
    id_ll_all_favour_sc_view.setOnClickListener(null);
    id_ll_all_favour_sc_view = null;
    id_tv_go_shopping_sc_view.setOnClickListener(null);
    id_tv_go_shopping_sc_view = null;
    id_ll_all_select_sm_view.setOnClickListener(null);
    id_ll_all_select_sm_view = null;
  }
}
