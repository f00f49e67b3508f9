/*
 * Binds the activity's annotated view fields by looking up each id in a source view and assigning
 * the result, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the source. unbind may run only once; a second call throws because target
 * is already null.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponPromotionActivity_ViewBinding implements Unbinder {
  private CouponPromotionActivity target;

  public CouponPromotionActivity_ViewBinding(CouponPromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponPromotionActivity_ViewBinding(CouponPromotionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so layout
    // and field types must match.
    target.id_iv_back_pro = Utils.findRequiredViewAsType(source, R.id.id_iv_back_pro, "field 'id_iv_back_pro'", ImageView.class);
    target.id_mi_magic_indicator_acp = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_acp, "field 'id_mi_magic_indicator_acp'", MagicIndicator.class);
    target.id_ll_coupon_classify = Utils.findRequiredViewAsType(source, R.id.id_ll_coupon_classify, "field 'id_ll_coupon_classify'", LinearLayout.class);
    target.id_rrv_coupon_promotion = Utils.findRequiredViewAsType(source, R.id.id_rrv_coupon_promotion, "field 'id_rrv_coupon_promotion'", RefreshRecyclerView.class);
    // The blank page is declared as a plain View, so no cast type is given.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    CouponPromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_back_pro = null;
    target.id_mi_magic_indicator_acp = null;
    target.id_ll_coupon_classify = null;
    target.id_rrv_coupon_promotion = null;
    target.id_utils_blank_page = null;
  }
}
