/*
 * Binds CouponReceiveDetailActivity's annotated view fields to views looked up by id, and clears
 * them on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one accepts any root view. Every lookup is required, so a layout missing one of
 * these ids fails during binding.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class CouponReceiveDetailActivity_ViewBinding implements Unbinder {
  private CouponReceiveDetailActivity target;

  public CouponReceiveDetailActivity_ViewBinding(CouponReceiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponReceiveDetailActivity_ViewBinding(CouponReceiveDetailActivity target,
      View source) {
    this.target = target;

    target.id_iv_back_de = Utils.findRequiredViewAsType(source, R.id.id_iv_back_de, "field 'id_iv_back_de'", ImageView.class);
    target.id_cb_select_all_cou = Utils.findRequiredViewAsType(source, R.id.id_cb_select_all_cou, "field 'id_cb_select_all_cou'", CheckBox.class);
    target.id_cb_select_used_cou = Utils.findRequiredViewAsType(source, R.id.id_cb_select_used_cou, "field 'id_cb_select_used_cou'", CheckBox.class);
    target.id_cb_select_not_used_cou = Utils.findRequiredViewAsType(source, R.id.id_cb_select_not_used_cou, "field 'id_cb_select_not_used_cou'", CheckBox.class);
    target.id_rrv_coupon_detail = Utils.findRequiredViewAsType(source, R.id.id_rrv_coupon_detail, "field 'id_rrv_coupon_detail'", RefreshRecyclerView.class);
    // The blank page is bound as a plain View, so no type cast is checked for it.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    CouponReceiveDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_back_de = null;
    target.id_cb_select_all_cou = null;
    target.id_cb_select_used_cou = null;
    target.id_cb_select_not_used_cou = null;
    target.id_rrv_coupon_detail = null;
    target.id_utils_blank_page = null;
  }
}
