/*
 * Binds the all-appointments activity's views and two click handlers when constructed, and
 * releases them in unbind. The constructor looks up each id in the given root view, assigns the
 * matching fields, and keeps the share and back buttons in view7f0903ed and view7f090379 so unbind
 * can detach their listeners. The back button has no field on the activity; only its click is
 * bound. Unbind is allowed only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

/**
 * 所有预约
 */
public class AllAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which lets a second unbind be detected.
   */
  private AllAppointmentActivity target;

  private View view7f0903ed;

  private View view7f090379;

  public AllAppointmentActivity_ViewBinding(AllAppointmentActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllAppointmentActivity_ViewBinding(final AllAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // All lookups are required; a missing id or a view of the wrong type stops construction with
    // the quoted field name in the error.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_rrv_all_appointment_aa = Utils.findRequiredViewAsType(source, R.id.id_rrv_all_appointment_aa, "field 'id_rrv_all_appointment_aa'", RefreshRecyclerView.class);
    target.id_rv_meets_class_aa = Utils.findRequiredViewAsType(source, R.id.id_rv_meets_class_aa, "field 'id_rv_meets_class_aa'", RecyclerView.class);
    target.id_tv_meet_title = Utils.findRequiredViewAsType(source, R.id.id_tv_meet_title, "field 'id_tv_meet_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_share_aed, "field 'id_ib_share_aed' and method 'onViewClicked'");
    target.id_ib_share_aed = Utils.castView(view, R.id.id_ib_share_aed, "field 'id_ib_share_aed'", ImageButton.class);
    view7f0903ed = view;
    // Debounced, so rapid repeat taps do not reach onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound only for its click, so the message names the method alone and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.id_ib_back_aa, "method 'initBack'");
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    AllAppointmentActivity target = this.target;
    // A repeated unbind fails here instead of nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_utils_blank_page = null;
    target.id_rrv_all_appointment_aa = null;
    target.id_rv_meets_class_aa = null;
    target.id_tv_meet_title = null;
    target.id_ib_share_aed = null;

    // Both listeners are removed so later taps cannot call into the released activity.
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
