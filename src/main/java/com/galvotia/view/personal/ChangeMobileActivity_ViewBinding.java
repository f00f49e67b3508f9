/*
 * Connects ChangeMobileActivity's annotated fields and its click handler to the views of its
 * layout, and detaches them again. The constructor looks up each view by id under a source view
 * and casts it to the field's type. For the four clickable views it installs a debouncing listener
 * that forwards to onViewClicked, and it keeps those views so unbind can later clear their
 * listeners along with the activity's fields. unbind may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below serve the
   * same purpose.
   */
  private View view7f090169;

  private View view7f090ff4;

  private View view7f090393;

  private View view7f09104a;

  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a wrong view type raises an exception that names the field
    // instead of leaving it null.
    target.id_et_code_number_cm = Utils.findRequiredViewAsType(source, R.id.id_et_code_number_cm, "field 'id_et_code_number_cm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_bt_but_send_code_cm, "field 'id_bt_but_send_code_cm' and method 'onViewClicked'");
    target.id_bt_but_send_code_cm = Utils.castView(view, R.id.id_bt_but_send_code_cm, "field 'id_bt_but_send_code_cm'", Button.class);
    view7f090169 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // then calls the shared handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_next_step, "field 'id_tv_next_step' and method 'onViewClicked'");
    target.id_tv_next_step = Utils.castView(view, R.id.id_tv_next_step, "field 'id_tv_next_step'", TextView.class);
    view7f090ff4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_back_cm, "field 'id_ib_back_cm' and method 'onViewClicked'");
    target.id_ib_back_cm = Utils.castView(view, R.id.id_ib_back_cm, "field 'id_ib_back_cm'", ImageButton.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_tv_input_phone = Utils.findRequiredViewAsType(source, R.id.id_tv_input_phone, "field 'id_tv_input_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_not_received_code, "field 'id_tv_not_received_code' and method 'onViewClicked'");
    target.id_tv_not_received_code = Utils.castView(view, R.id.id_tv_not_received_code, "field 'id_tv_not_received_code'", TextView.class);
    view7f09104a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_et_code_number_cm = null;
    target.id_bt_but_send_code_cm = null;
    target.id_tv_next_step = null;
    target.id_ib_back_cm = null;
    target.id_tv_input_phone = null;
    target.id_tv_not_received_code = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f090ff4.setOnClickListener(null);
    view7f090ff4 = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f09104a.setOnClickListener(null);
    view7f09104a = null;
  }
}
