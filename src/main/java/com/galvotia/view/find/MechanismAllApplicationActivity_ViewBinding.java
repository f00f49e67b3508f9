/*
 * Connects MechanismAllApplicationActivity to its layout. The constructor looks up each view by id
 * under the given root, stores it in the activity's fields and attaches debounced click listeners.
 * These forward to onViewClicked or initOnBack. unbind reverses all of this and may be called
 * once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class MechanismAllApplicationActivity_ViewBinding implements Unbinder {
  private MechanismAllApplicationActivity target;

  /**
   * Views that received click listeners are held here so unbind can detach those listeners later.
   */
  private View view2131296874;

  private View view2131301756;

  private View view2131296562;

  @UiThread
  public MechanismAllApplicationActivity_ViewBinding(MechanismAllApplicationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanismAllApplicationActivity_ViewBinding(final MechanismAllApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the id is missing or has
    // another type, so a layout change shows up at bind time.
    target.id_rv_mechanism_all_menu = Utils.findRequiredViewAsType(source, R.id.id_rv_mechanism_all_menu, "field 'id_rv_mechanism_all_menu'", RecyclerView.class);
    target.id_tv_title_maa = Utils.findRequiredViewAsType(source, R.id.id_tv_title_maa, "field 'id_tv_title_maa'", TextView.class);
    target.id_view_utils_blank = Utils.findRequiredView(source, R.id.id_view_utils_blank, "field 'id_view_utils_blank'");
    // The overlay background is stored in a field and also wired to onViewClicked, which tells it
    // apart from the QR image by view id.
    view = Utils.findRequiredView(source, R.id.id_fl_follow_mechanism_back, "field 'id_fl_follow_mechanism_back' and method 'onViewClicked'");
    target.id_fl_follow_mechanism_back = Utils.castView(view, R.id.id_fl_follow_mechanism_back, "field 'id_fl_follow_mechanism_back'", FrameLayout.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode_fm, "field 'iv_qrcode_fm' and method 'onViewClicked'");
    target.iv_qrcode_fm = Utils.castView(view, R.id.iv_qrcode_fm, "field 'iv_qrcode_fm'", ImageView.class);
    view2131301756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is only wired for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ib_back_maa, "method 'initOnBack'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanismAllApplicationActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rv_mechanism_all_menu = null;
    target.id_tv_title_maa = null;
    target.id_view_utils_blank = null;
    target.id_fl_follow_mechanism_back = null;
    target.iv_qrcode_fm = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous classes.
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131301756.setOnClickListener(null);
    view2131301756 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
