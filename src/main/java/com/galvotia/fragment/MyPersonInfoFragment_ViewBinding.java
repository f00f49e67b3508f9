/*
 * Connects a MyPersonInfoFragment to its inflated layout. The constructor looks up each view by
 * resource id in the given root and casts it to the field's type. It stores each view on the
 * fragment and puts a debounced click listener on the settings text view that calls the fragment's
 * initSetting. unbind is meant to be called once, when the views go away: it nulls every field it
 * set and removes that listener, and a second call throws.
 */
package com.galvotia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

/**
 * Holds the only two references that unbind needs: the fragment whose fields it cleans up and the
 * one view that carries a listener.
 */
public class MyPersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  private MyPersonInfoFragment target;

  /**
   * Keeps the settings view separately, because unbind clears the fragment's own field before the
   * listener is removed.
   */
  private View view2131231436;

  /**
   * Every lookup uses the required variants, so a layout missing any of these ids makes
   * construction fail instead of leaving a field null; the description strings name the field so
   * the failure message points at it.
   */
  public MyPersonInfoFragment_ViewBinding(final MyPersonInfoFragment target, View source) {
    this.target = target;

    View view;
    target.id_riv_avatar_person = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_person, "field 'id_riv_avatar_person'", RoundImageView.class);
    target.id_tv_person_name = Utils.findRequiredViewAsType(source, R.id.id_tv_person_name, "field 'id_tv_person_name'", TextView.class);
    target.id_tv_person_phone = Utils.findRequiredViewAsType(source, R.id.id_tv_person_phone, "field 'id_tv_person_phone'", TextView.class);
    // The settings view is found once and used for both the field and the click listener; its
    // description names the method too, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.id_tv_person_setting, "field 'id_tv_person_setting' and method 'initSetting'");
    target.id_tv_person_setting = Utils.castView(view, R.id.id_tv_person_setting, "field 'id_tv_person_setting'", TextView.class);
    view2131231436 = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so rapid
    // taps call initSetting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSetting();
      }
    });
    target.tv_person_wallet = Utils.findRequiredViewAsType(source, R.id.tv_person_wallet, "field 'tv_person_wallet'", TextView.class);
    target.tv_person_coupon = Utils.findRequiredViewAsType(source, R.id.tv_person_coupon, "field 'tv_person_coupon'", TextView.class);
    target.tv_person_integral = Utils.findRequiredViewAsType(source, R.id.tv_person_integral, "field 'tv_person_integral'", TextView.class);
    target.id_nlv_person_view = Utils.findRequiredViewAsType(source, R.id.id_nlv_person_view, "field 'id_nlv_person_view'", NestedScrollView.class);
    target.id_srl_my_person = Utils.findRequiredViewAsType(source, R.id.id_srl_my_person, "field 'id_srl_my_person'", SwipeRefreshLayout.class);
    target.id_rl_integral_person = Utils.findRequiredViewAsType(source, R.id.id_rl_integral_person, "field 'id_rl_integral_person'", RelativeLayout.class);
    target.id_ll_coupon_person = Utils.findRequiredViewAsType(source, R.id.id_ll_coupon_person, "field 'id_ll_coupon_person'", LinearLayout.class);
    target.id_ll_wallet_person = Utils.findRequiredViewAsType(source, R.id.id_ll_wallet_person, "field 'id_ll_wallet_person'", LinearLayout.class);
    target.id_rl_customer_service = Utils.findRequiredViewAsType(source, R.id.id_rl_customer_service, "field 'id_rl_customer_service'", RelativeLayout.class);
    target.id_rv_personal_list_tab = Utils.findRequiredViewAsType(source, R.id.id_rv_personal_list_tab, "field 'id_rv_personal_list_tab'", RecyclerView.class);
    target.id_tv_integral_title = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_title, "field 'id_tv_integral_title'", TextView.class);
    target.id_rl_partial_payment = Utils.findRequiredViewAsType(source, R.id.id_rl_partial_payment, "field 'id_rl_partial_payment'", RelativeLayout.class);
    target.id_tv_partial_number = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_number, "field 'id_tv_partial_number'", TextView.class);
    target.id_tv_partial_time = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_time, "field 'id_tv_partial_time'", TextView.class);
    target.id_tv_partial_detail = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the view fields are nulled, so
    // a second call sees null and throws instead of clearing twice.
    MyPersonInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_riv_avatar_person = null;
    target.id_tv_person_name = null;
    target.id_tv_person_phone = null;
    target.id_tv_person_setting = null;
    target.tv_person_wallet = null;
    target.tv_person_coupon = null;
    target.tv_person_integral = null;
    target.id_nlv_person_view = null;
    target.id_srl_my_person = null;
    target.id_rl_integral_person = null;
    target.id_ll_coupon_person = null;
    target.id_ll_wallet_person = null;
    target.id_rl_customer_service = null;
    target.id_rv_personal_list_tab = null;
    target.id_tv_integral_title = null;
    target.id_rl_partial_payment = null;
    target.id_tv_partial_number = null;
    target.id_tv_partial_time = null;
    target.id_tv_partial_detail = null;

    // Uses the saved view rather than the fragment's field, which was set to null just above.
    view2131231436.setOnClickListener(null);
    view2131231436 = null;
  }
}
