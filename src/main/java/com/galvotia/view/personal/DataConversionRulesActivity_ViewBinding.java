/*
 * Binds DataConversionRulesActivity's annotated fields to views found by id under a root view. It
 * wires the two switch images and the back button to initOn, initOff and initBack through
 * debouncing click listeners. unbind clears every field set here and every stored listener; it may
 * run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.MyListView;

/**
 * 数据转化规则
 *
 */

public class DataConversionRulesActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; setting it to null also marks the bindings as cleared.
   */
  private DataConversionRulesActivity target;

  /**
   * Holds the switch-on image so unbind can remove its click listener.
   */
  private View view2131297730;

  /**
   * Holds the switch-off image so unbind can remove its click listener.
   */
  private View view2131297726;

  /**
   * Holds the back button, which has no activity field, so its listener can still be removed.
   */
  private View view2131296544;

  public DataConversionRulesActivity_ViewBinding(DataConversionRulesActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DataConversionRulesActivity_ViewBinding(final DataConversionRulesActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.id_iv_switch_on_dcr, "field 'id_iv_switch_on_dcr' and method 'initOn'");
    target.id_iv_switch_on_dcr = Utils.castView(view, R.id.id_iv_switch_on_dcr, "field 'id_iv_switch_on_dcr'", ImageView.class);
    view2131297730 = view;
    // A debouncing listener ignores repeat taps in quick succession, so one tap calls initOn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_switch_off_dcr, "field 'id_iv_switch_off_dcr' and method 'initOff'");
    target.id_iv_switch_off_dcr = Utils.castView(view, R.id.id_iv_switch_off_dcr, "field 'id_iv_switch_off_dcr'", ImageView.class);
    view2131297726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOff();
      }
    });
    target.id_rv_conversion_first_dcr = Utils.findRequiredViewAsType(source, R.id.id_rv_conversion_first_dcr, "field 'id_rv_conversion_first_dcr'", MyListView.class);
    target.id_rv_conversion_second_dcr = Utils.findRequiredViewAsType(source, R.id.id_rv_conversion_second_dcr, "field 'id_rv_conversion_second_dcr'", MyListView.class);
    target.id_rv_conversion_second_events_dcr = Utils.findRequiredViewAsType(source, R.id.id_rv_conversion_second_events_dcr, "field 'id_rv_conversion_second_events_dcr'", MyListView.class);
    target.id_ll_conversion_second_events_dcr = Utils.findRequiredViewAsType(source, R.id.id_ll_conversion_second_events_dcr, "field 'id_ll_conversion_second_events_dcr'", LinearLayout.class);
    // The loading view is bound as a plain View, with no cast.
    target.view_load_conversion = Utils.findRequiredView(source, R.id.view_load_conversion, "field 'view_load_conversion'");
    view = Utils.findRequiredView(source, R.id.ib_back_dcr, "method 'initBack'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    DataConversionRulesActivity target = this.target;
    // A second call to unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_switch_on_dcr = null;
    target.id_iv_switch_off_dcr = null;
    target.id_rv_conversion_first_dcr = null;
    target.id_rv_conversion_second_dcr = null;
    target.id_rv_conversion_second_events_dcr = null;
    target.id_ll_conversion_second_events_dcr = null;
    target.view_load_conversion = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view2131297730.setOnClickListener(null);
    view2131297730 = null;
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
