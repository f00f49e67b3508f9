/*
 * Binds the appointment detail screen's views into fields of the activity and wires its back
 * button to the activity's initBack handler, then undoes both on unbind. The one-argument
 * constructor uses the window's decor view as the root for every lookup, so the activity's layout
 * must already be set when it runs. Each lookup is required, so a layout missing any of these ids
 * fails at bind time instead of later. unbind may run once, after which the activity's bound
 * fields are null.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class MyAppointmentDescribeActivity_ViewBinding implements Unbinder {
  private MyAppointmentDescribeActivity target;

  /**
   * Holds the back button so unbind can detach the click listener set on it.
   */
  private View view7f0903b0;

  public MyAppointmentDescribeActivity_ViewBinding(MyAppointmentDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointmentDescribeActivity_ViewBinding(final MyAppointmentDescribeActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_riv_avatar_mad = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mad, "field 'id_riv_avatar_mad'", RoundImageView.class);
    target.id_tv_nickname_mad = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mad, "field 'id_tv_nickname_mad'", TextView.class);
    target.id_tv_hint_mad = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_mad, "field 'id_tv_hint_mad'", TextView.class);
    target.id_tv_created_at_mad = Utils.findRequiredViewAsType(source, R.id.id_tv_created_at_mad, "field 'id_tv_created_at_mad'", TextView.class);
    target.id_tv_title_mad = Utils.findRequiredViewAsType(source, R.id.id_tv_title_mad, "field 'id_tv_title_mad'", TextView.class);
    target.id_tv_content_mad = Utils.findRequiredViewAsType(source, R.id.id_tv_content_mad, "field 'id_tv_content_mad'", TextView.class);
    target.id_ll_image_list_mad = Utils.findRequiredViewAsType(source, R.id.id_ll_image_list_mad, "field 'id_ll_image_list_mad'", LinearLayout.class);
    // The description names the bound handler and appears in the error raised when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.id_ib_back_mad, "method 'initBack'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks reach initBack only through this debounced listener.
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyAppointmentDescribeActivity target = this.target;
    // Clearing target below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_riv_avatar_mad = null;
    target.id_tv_nickname_mad = null;
    target.id_tv_hint_mad = null;
    target.id_tv_created_at_mad = null;
    target.id_tv_title_mad = null;
    target.id_tv_content_mad = null;
    target.id_ll_image_list_mad = null;

    // Detaching the listener releases its reference to the activity.
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
  }
}
