/*
 * Binds the coupon list screen's views to fields of OwnCouponListActivity by looking up each
 * resource id under a root view, and clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root. Unbind may run only once; a
 * second call throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class OwnCouponListActivity_ViewBinding implements Unbinder {
  private OwnCouponListActivity target;

  /**
   * The window's decor view holds the whole activity hierarchy, so the activity's content view
   * must already be set before this runs.
   */
  public OwnCouponListActivity_ViewBinding(OwnCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnCouponListActivity_ViewBinding(OwnCouponListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type. The quoted string names the field in that error message.
    target.id_tv_search_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_search_oc, "field 'id_tv_search_oc'", TextView.class);
    target.id_iv_back_oc = Utils.findRequiredViewAsType(source, R.id.id_iv_back_oc, "field 'id_iv_back_oc'", ImageView.class);
    target.id_tv_not_used_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_not_used_oc, "field 'id_tv_not_used_oc'", TextView.class);
    target.id_tv_already_used_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_already_used_oc, "field 'id_tv_already_used_oc'", TextView.class);
    target.id_tv_expired_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_expired_oc, "field 'id_tv_expired_oc'", TextView.class);
    target.id_rrv_onw_coupon = Utils.findRequiredViewAsType(source, R.id.id_rrv_onw_coupon, "field 'id_rrv_onw_coupon'", RefreshRecyclerView.class);
    // The blank page is bound as a plain View with no type check, so any view type is accepted
    // here.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_coupon_prompt = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_prompt, "field 'id_tv_coupon_prompt'", TextView.class);
    target.id_et_coupon_search_oc = Utils.findRequiredViewAsType(source, R.id.id_et_coupon_search_oc, "field 'id_et_coupon_search_oc'", EditText.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is nulled, so the rest of the method can still
    // reach the activity.
    OwnCouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later unbind call hit the check above and throw instead of
    // running twice.
    this.target = null;

    // Each bound field is reset to null so the activity stops holding references to the released
    // views.
    target.id_tv_search_oc = null;
    target.id_iv_back_oc = null;
    target.id_tv_not_used_oc = null;
    target.id_tv_already_used_oc = null;
    target.id_tv_expired_oc = null;
    target.id_rrv_onw_coupon = null;
    target.id_utils_blank_page = null;
    target.id_tv_coupon_prompt = null;
    target.id_et_coupon_search_oc = null;
  }
}
