/*
 * Connects OwnCouponActivity's view fields to its layout: a search box with its button and
 * container, two text entries, a back image, three status labels each paired with a plain View, a
 * RefreshRecyclerView and a blank-page view. The constructor looks each id up under a root view
 * and casts it to the field's class. unbind nulls the same set of fields once. No listeners are
 * attached here, so the activity wires its own clicks.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for OwnCouponActivity: finds its views, and clears them in unbind.
 */
public class OwnCouponActivity_ViewBinding implements Unbinder {
    private OwnCouponActivity target;

    /**
     * The decor view is the root, so the activity's layout must already be set when this runs.
     */
    public OwnCouponActivity_ViewBinding(OwnCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OwnCouponActivity_ViewBinding(final OwnCouponActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes findRequiredViewAsType throw, naming the
        // field from the quoted text.
        target.id_et_coupon_search_oc = Utils.findRequiredViewAsType(source, R.id.id_et_coupon_search_oc, "field 'id_et_coupon_search_oc'", EditText.class);
        target.id_btn_search_oc = Utils.findRequiredViewAsType(source, R.id.id_btn_search_oc, "field 'id_btn_search_oc'", Button.class);
        target.id_ll_coupon_search_oc = Utils.findRequiredViewAsType(source, R.id.id_ll_coupon_search_oc, "field 'id_ll_coupon_search_oc'", LinearLayout.class);
        target.id_tv_coupon_centrality = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_centrality, "field 'id_tv_coupon_centrality'", TextView.class);
        target.id_tv_exchange_coupon = Utils.findRequiredViewAsType(source, R.id.id_tv_exchange_coupon, "field 'id_tv_exchange_coupon'", TextView.class);
        target.id_iv_back_oc = Utils.findRequiredViewAsType(source, R.id.id_iv_back_oc, "field 'id_iv_back_oc'", ImageView.class);
        target.id_tv_not_used_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_not_used_oc, "field 'id_tv_not_used_oc'", TextView.class);
        target.id_tv_already_used_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_already_used_oc, "field 'id_tv_already_used_oc'", TextView.class);
        target.id_tv_expired_oc = Utils.findRequiredViewAsType(source, R.id.id_tv_expired_oc, "field 'id_tv_expired_oc'", TextView.class);
        // The field name here keeps the id's own spelling, and the field declared in the activity
        // must use that same name.
        target.id_rrv_onw_coupon = Utils.findRequiredViewAsType(source, R.id.id_rrv_onw_coupon, "field 'id_rrv_onw_coupon'", RefreshRecyclerView.class);
        // These three are bound as plain View, so any view class in the layout fits them.
        target.id_view_not_used_oc = Utils.findRequiredViewAsType(source, R.id.id_view_not_used_oc, "field 'id_view_not_used_oc'", View.class);
        target.id_view_already_used_oc = Utils.findRequiredViewAsType(source, R.id.id_view_already_used_oc, "field 'id_view_already_used_oc'", View.class);
        target.id_view_expired_oc = Utils.findRequiredViewAsType(source, R.id.id_view_expired_oc, "field 'id_view_expired_oc'", View.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
    }

    @Override
    public void unbind() {
        OwnCouponActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the fields set in the constructor; the two lists must stay in step.
        target.id_et_coupon_search_oc = null;
        target.id_btn_search_oc = null;
        target.id_ll_coupon_search_oc = null;
        target.id_tv_coupon_centrality = null;
        target.id_tv_exchange_coupon = null;
        target.id_iv_back_oc = null;
        target.id_tv_not_used_oc = null;
        target.id_tv_already_used_oc = null;
        target.id_tv_expired_oc = null;
        target.id_rrv_onw_coupon = null;
        target.id_view_not_used_oc = null;
        target.id_view_already_used_oc = null;
        target.id_view_expired_oc = null;
        target.id_utils_blank_page = null;
    }
}
