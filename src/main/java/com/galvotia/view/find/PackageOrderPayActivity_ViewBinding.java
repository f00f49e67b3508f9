/*
 * Looks up twenty-two views by ID and stores them in the activity's fields: text views, a round
 * cover image, a RecyclerView, a checkbox, frame containers, state image views and a button. The
 * one-argument constructor searches the window's decor view, and unbind nulls every field and
 * throws if called twice. No click listeners are set here, so binding only assigns fields.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class PackageOrderPayActivity_ViewBinding implements Unbinder {
  private PackageOrderPayActivity target;

  public PackageOrderPayActivity_ViewBinding(PackageOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackageOrderPayActivity_ViewBinding(PackageOrderPayActivity target, View source) {
    this.target = target;

    // Every lookup throws if the ID is missing from the source view or the view is not of the
    // requested class, so the layout must define all twenty-two views.
    target.id_ib_back_pop = Utils.findRequiredViewAsType(source, R.id.id_ib_back_pop, "field 'id_ib_back_pop'", ImageButton.class);
    target.id_tv_category_price = Utils.findRequiredViewAsType(source, R.id.id_tv_category_price, "field 'id_tv_category_price'", TextView.class);
    // The cover must be a RoundImageView, the project's own view class, not a plain ImageView.
    target.id_riv_category_cover = Utils.findRequiredViewAsType(source, R.id.id_riv_category_cover, "field 'id_riv_category_cover'", RoundImageView.class);
    target.id_tv_category_name = Utils.findRequiredViewAsType(source, R.id.id_tv_category_name, "field 'id_tv_category_name'", TextView.class);
    target.id_tv_category_account = Utils.findRequiredViewAsType(source, R.id.id_tv_category_account, "field 'id_tv_category_account'", TextView.class);
    target.tv_events_name_edp = Utils.findRequiredViewAsType(source, R.id.tv_events_name_edp, "field 'tv_events_name_edp'", TextView.class);
    // Bound as a plain RecyclerView, so any RecyclerView subclass placed in the layout also passes
    // the type check.
    target.id_rrv_use_coupon_edp = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_edp, "field 'id_rrv_use_coupon_edp'", RecyclerView.class);
    target.id_ll_order_coupon_edp = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_edp, "field 'id_ll_order_coupon_edp'", LinearLayout.class);
    target.id_id_order_price_mop = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_mop, "field 'id_id_order_price_mop'", TextView.class);
    target.id_id_discount_price_mop = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_mop, "field 'id_id_discount_price_mop'", TextView.class);
    target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
    target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
    target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
    target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
    // The three state icons are bound apart from the three FrameLayouts id_fl_wxpay_edp,
    // id_fl_balance_edp and id_fl_pos_mechine_edp further down.
    target.id_iv_balance_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_edp, "field 'id_iv_balance_state_edp'", ImageView.class);
    target.id_iv_wechat_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_edp, "field 'id_iv_wechat_state_edp'", ImageView.class);
    target.id_iv_pos_mechine_state_edp = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_edp, "field 'id_iv_pos_mechine_state_edp'", ImageView.class);
    target.id_tv_balance_edp = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_edp, "field 'id_tv_balance_edp'", TextView.class);
    // Here the field names differ from the IDs: wxPay holds id_fl_wxpay_edp and balancePay holds
    // id_fl_balance_edp, so search by ID when tracing these views in the layout.
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_edp, "field 'wxPay'", FrameLayout.class);
    target.balancePay = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_edp, "field 'balancePay'", FrameLayout.class);
    target.id_btn_category_payment = Utils.findRequiredViewAsType(source, R.id.id_btn_category_payment, "field 'id_btn_category_payment'", Button.class);
    target.id_fl_pos_mechine_edp = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_edp, "field 'id_fl_pos_mechine_edp'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PackageOrderPayActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_pop = null;
    target.id_tv_category_price = null;
    target.id_riv_category_cover = null;
    target.id_tv_category_name = null;
    target.id_tv_category_account = null;
    target.tv_events_name_edp = null;
    target.id_rrv_use_coupon_edp = null;
    target.id_ll_order_coupon_edp = null;
    target.id_id_order_price_mop = null;
    target.id_id_discount_price_mop = null;
    target.id_fl_integral_ev = null;
    target.id_tv_integral_desc_ev = null;
    target.id_ch_selected_integral = null;
    target.id_tv_integral_name_ev = null;
    target.id_iv_balance_state_edp = null;
    target.id_iv_wechat_state_edp = null;
    target.id_iv_pos_mechine_state_edp = null;
    target.id_tv_balance_edp = null;
    // Fields are cleared by field name, so wxPay and balancePay are nulled here even though their
    // IDs are named differently.
    target.wxPay = null;
    target.balancePay = null;
    target.id_btn_category_payment = null;
    target.id_fl_pos_mechine_edp = null;
  }
}
