/*
 * Fills ShoppingConfirmOrderActivity's view fields from the order-confirmation layout and routes
 * clicks on six views to the activity's handler methods. The two-argument constructor finds each
 * view by id under a root view and casts it to the field's type. For clickable views it also
 * installs a debouncing listener that calls one target method. The one-argument form uses the
 * activity window's decor view as that root. The clickable views are kept in fields so unbind can
 * detach their listeners; unbind may run once and clears every field it filled.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ShoppingConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; that null is how a second unbind is detected.
   */
  private ShoppingConfirmOrderActivity target;

  /**
   * This and the other five View fields are kept only so unbind can remove their click listeners.
   */
  private View noAddressView;

  private View yesAddressView;

  private View favourMethodView;

  private View backView;

  private View settlementView;

  private View paymentMethodView;

  public ShoppingConfirmOrderActivity_ViewBinding(ShoppingConfirmOrderActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingConfirmOrderActivity_ViewBinding(final ShoppingConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error. One missing id therefore
    // stops the constructor, leaving later fields and listeners unset.
    target.id_sv_confirm_order_sco = Utils.findRequiredViewAsType(source, R.id.id_sv_confirm_order_sco, "field 'id_sv_confirm_order_sco'", ScrollView.class);
    target.id_ll_favour_sco = Utils.findRequiredViewAsType(source, R.id.id_ll_favour_sco, "field 'id_ll_favour_sco'", LinearLayout.class);
    target.id_tv_name_and_mobile_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_name_and_mobile_sco, "field 'id_tv_name_and_mobile_sco'", TextView.class);
    target.id_tv_address_is_default_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_address_is_default_sco, "field 'id_tv_address_is_default_sco'", TextView.class);
    target.id_tv_address_remark_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_address_remark_sco, "field 'id_tv_address_remark_sco'", TextView.class);
    target.id_tv_all_price_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_all_price_sco, "field 'id_tv_all_price_sco'", TextView.class);
    target.id_tv_postage_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_postage_sco, "field 'id_tv_postage_sco'", TextView.class);
    target.id_et_remarks_sco = Utils.findRequiredViewAsType(source, R.id.id_et_remarks_sco, "field 'id_et_remarks_sco'", EditText.class);
    target.id_tv_num_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_num_sco, "field 'id_tv_num_sco'", TextView.class);
    target.id_tv_pay_price_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_price_sco, "field 'id_tv_pay_price_sco'", TextView.class);
    target.id_tv_bottom_pay_price_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_bottom_pay_price_sco, "field 'id_tv_bottom_pay_price_sco'", TextView.class);
    // For a view that is both a field and a click target, it is found once as a plain View, then
    // cast for the field and stored for unbind, so the field and the listener refer to the same
    // object.
    view = Utils.findRequiredView(source, R.id.id_ll_no_address_sco, "field 'id_ll_no_address_sco' and method 'initNoAddress'");
    target.id_ll_no_address_sco = Utils.castView(view, R.id.id_ll_no_address_sco, "field 'id_ll_no_address_sco'", LinearLayout.class);
    noAddressView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted to
    // the main thread after each click, has run, so a rapid double tap calls initNoAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initNoAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_yes_address_sco, "field 'id_fl_yes_address_sco' and method 'initYesAddress'");
    target.id_fl_yes_address_sco = Utils.castView(view, R.id.id_fl_yes_address_sco, "field 'id_fl_yes_address_sco'", FrameLayout.class);
    yesAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initYesAddress();
      }
    });
    target.id_ll_shopping_list_sco = Utils.findRequiredViewAsType(source, R.id.id_ll_shopping_list_sco, "field 'id_ll_shopping_list_sco'", LinearLayout.class);
    target.id_tv_payment_method_hint_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_payment_method_hint_sco, "field 'id_tv_payment_method_hint_sco'", TextView.class);
    target.id_tv_best_offer_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_best_offer_sco, "field 'id_tv_best_offer_sco'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_fl_favour_method_sco, "field 'id_fl_favour_method_sco' and method 'initFavourMethod'");
    target.id_fl_favour_method_sco = Utils.castView(view, R.id.id_fl_favour_method_sco, "field 'id_fl_favour_method_sco'", FrameLayout.class);
    favourMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initFavourMethod();
      }
    });
    target.id_tv_goods_shelf = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_shelf, "field 'id_tv_goods_shelf'", TextView.class);
    // The back, settlement and payment-method views have no activity field; they are found only to
    // attach a click handler, so their error text names just the method.
    view = Utils.findRequiredView(source, R.id.ib_back_sco, "method 'initBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_settlement_sco, "method 'initSettlement'");
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSettlement();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_payment_method_sco, "method 'initPaymentMethod'");
    paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPaymentMethod();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingConfirmOrderActivity target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; later reads through
    // them give null.
    target.id_sv_confirm_order_sco = null;
    target.id_ll_favour_sco = null;
    target.id_tv_name_and_mobile_sco = null;
    target.id_tv_address_is_default_sco = null;
    target.id_tv_address_remark_sco = null;
    target.id_tv_all_price_sco = null;
    target.id_tv_postage_sco = null;
    target.id_et_remarks_sco = null;
    target.id_tv_num_sco = null;
    target.id_tv_pay_price_sco = null;
    target.id_tv_bottom_pay_price_sco = null;
    target.id_ll_no_address_sco = null;
    target.id_fl_yes_address_sco = null;
    target.id_ll_shopping_list_sco = null;
    target.id_tv_payment_method_hint_sco = null;
    target.id_tv_best_offer_sco = null;
    target.id_fl_favour_method_sco = null;
    target.id_tv_goods_shelf = null;

    // Listeners are detached before the stored views are dropped, so these views can no longer
    // call into the activity.
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    yesAddressView.setOnClickListener(null);
    yesAddressView = null;
    favourMethodView.setOnClickListener(null);
    favourMethodView = null;
    backView.setOnClickListener(null);
    backView = null;
    settlementView.setOnClickListener(null);
    settlementView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;
  }
}
