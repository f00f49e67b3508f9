/*
 * Connects MyRelativesActivity to its views: it fills the list field and attaches debounced click
 * listeners that call initBack and initAddRelative, then reverses this in unbind. The one-argument
 * constructor uses the decor view as root; lookups throw if an id is missing.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.SlideRecyclerView;

public class MyRelativesActivity_ViewBinding implements Unbinder {
  private MyRelativesActivity target;

  /**
   * Back button view, kept only so unbind can clear its listener.
   */
  private View view7f090385;

  /**
   * Add-relative view, kept for the same reason.
   */
  private View view7f090211;

  public MyRelativesActivity_ViewBinding(MyRelativesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRelativesActivity_ViewBinding(final MyRelativesActivity target, View source) {
    this.target = target;

    View view;
    target.id_slide_relatives_list = Utils.findRequiredViewAsType(source, R.id.id_slide_relatives_list, "field 'id_slide_relatives_list'", SlideRecyclerView.class);
    // Bound only as a click target, so there is no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.id_ib_back_amr, "method 'initBack'");
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_add_relatives, "method 'initAddRelative'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAddRelative();
      }
    });
  }

  @Override
  public void unbind() {
    MyRelativesActivity target = this.target;
    // Guards against a second unbind once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_slide_relatives_list = null;

    // Both listeners are removed so neither keeps the activity reachable.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
