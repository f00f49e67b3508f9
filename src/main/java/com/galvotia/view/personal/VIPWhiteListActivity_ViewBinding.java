/*
 * Connects VIPWhiteListActivity's layout views to its fields and routes taps on four of them to
 * its handler methods. The constructor looks up each view by id in the given root, casts it and
 * assigns it to the activity's field. Each clickable view is also kept in a field here so unbind
 * can detach its listener. unbind nulls every bound field and listener; calling it a second time
 * throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class VIPWhiteListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VIPWhiteListActivity target;

  /**
   * These four fields hold the clickable views; the back button is kept only here, because the
   * activity has no field for it.
   */
  private View view7f091085;

  private View view7f090d39;

  private View view7f091082;

  private View view7f090158;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public VIPWhiteListActivity_ViewBinding(VIPWhiteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPWhiteListActivity_ViewBinding(final VIPWhiteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under the root; the quoted description
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.id_tv_open_vip_process, "field 'id_tv_open_vip_process' and method 'initProcess'");
    target.id_tv_open_vip_process = Utils.castView(view, R.id.id_tv_open_vip_process, "field 'id_tv_open_vip_process'", TextView.class);
    view7f091085 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initProcess();
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.id_et_open_vip_phone = Utils.findRequiredViewAsType(source, R.id.id_et_open_vip_phone, "field 'id_et_open_vip_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_definite_opening, "field 'id_tv_definite_opening' and method 'initOpening'");
    target.id_tv_definite_opening = Utils.castView(view, R.id.id_tv_definite_opening, "field 'id_tv_definite_opening'", TextView.class);
    view7f090d39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOpening();
      }
    });
    target.id_tv_original_give_num_wl = Utils.findRequiredViewAsType(source, R.id.id_tv_original_give_num_wl, "field 'id_tv_original_give_num_wl'", TextView.class);
    target.id_tv_share_num_wl = Utils.findRequiredViewAsType(source, R.id.id_tv_share_num_wl, "field 'id_tv_share_num_wl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_open_num_wl, "field 'id_tv_open_num_wl' and method 'initAlreadyOpenWhite'");
    target.id_tv_open_num_wl = Utils.castView(view, R.id.id_tv_open_num_wl, "field 'id_tv_open_num_wl'", TextView.class);
    view7f091082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAlreadyOpenWhite();
      }
    });
    target.id_tv_surplus_give_num_wl = Utils.findRequiredViewAsType(source, R.id.id_tv_surplus_give_num_wl, "field 'id_tv_surplus_give_num_wl'", TextView.class);
    target.id_tv_share_ascription_wl = Utils.findRequiredViewAsType(source, R.id.id_tv_share_ascription_wl, "field 'id_tv_share_ascription_wl'", TextView.class);
    target.id_tv_traffic_cost_wl = Utils.findRequiredViewAsType(source, R.id.id_tv_traffic_cost_wl, "field 'id_tv_traffic_cost_wl'", TextView.class);
    target.id_tv_white_name = Utils.findRequiredViewAsType(source, R.id.id_tv_white_name, "field 'id_tv_white_name'", TextView.class);
    target.id_tv_give_name = Utils.findRequiredViewAsType(source, R.id.id_tv_give_name, "field 'id_tv_give_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back_wl, "method 'initBack'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    VIPWhiteListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_tv_open_vip_process = null;
    target.id_et_open_vip_phone = null;
    target.id_tv_definite_opening = null;
    target.id_tv_original_give_num_wl = null;
    target.id_tv_share_num_wl = null;
    target.id_tv_open_num_wl = null;
    target.id_tv_surplus_give_num_wl = null;
    target.id_tv_share_ascription_wl = null;
    target.id_tv_traffic_cost_wl = null;
    target.id_tv_white_name = null;
    target.id_tv_give_name = null;

    // Removing the listeners stops these views from holding references to the activity.
    view7f091085.setOnClickListener(null);
    view7f091085 = null;
    view7f090d39.setOnClickListener(null);
    view7f090d39 = null;
    view7f091082.setOnClickListener(null);
    view7f091082 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
