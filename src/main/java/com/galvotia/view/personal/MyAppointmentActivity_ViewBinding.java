/*
 * Connects MyAppointmentActivity's view fields to views found by id under a root view, and sends
 * back-button clicks to initBack. unbind reverses this, so the activity no longer holds those
 * views.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  private MyAppointmentActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointmentActivity_ViewBinding(final MyAppointmentActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, naming the field in its message.
    target.id_view_is_expert_ma = Utils.findRequiredView(source, R.id.id_view_is_expert_ma, "field 'id_view_is_expert_ma'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_mi_appointment_tag_ma, "field 'magicIndicator'", MagicIndicator.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_rrv_my_appointment_ma = Utils.findRequiredViewAsType(source, R.id.id_rrv_my_appointment_ma, "field 'id_rrv_my_appointment_ma'", RefreshRecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.id_ib_back_ma, "method 'initBack'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps call initBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyAppointmentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_view_is_expert_ma = null;
    target.magicIndicator = null;
    target.id_utils_blank_page = null;
    target.id_rrv_my_appointment_ma = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
