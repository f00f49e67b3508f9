/*
 * Connects BindPhoneActivity's view fields to the views found under a source view. It also routes
 * clicks on the international-code row to initInternationalCoding. unbind clears those fields and
 * the listener.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.EditTextWithDel;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BindPhoneActivity target;

  private View viewInternationalCoding;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without a source view, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent or the view has another type; the string names the
    // field in that error.
    target.ib_back_bp = Utils.findRequiredViewAsType(source, R.id.ib_back_bp, "field 'ib_back_bp'", ImageButton.class);
    target.but_send_code_bp = Utils.findRequiredViewAsType(source, R.id.but_send_code_bp, "field 'but_send_code_bp'", Button.class);
    target.et_telephone_number_bp = Utils.findRequiredViewAsType(source, R.id.et_telephone_number_bp, "field 'et_telephone_number_bp'", EditTextWithDel.class);
    target.et_code_number_bp = Utils.findRequiredViewAsType(source, R.id.et_code_number_bp, "field 'et_code_number_bp'", EditText.class);
    target.id_btn_bind_phone_submit = Utils.findRequiredViewAsType(source, R.id.id_btn_bind_phone_submit, "field 'id_btn_bind_phone_submit'", FrameLayout.class);
    target.id_tv_title_bp = Utils.findRequiredViewAsType(source, R.id.id_tv_title_bp, "field 'id_tv_title_bp'", TextView.class);
    target.id_tv_bind_phone_more1 = Utils.findRequiredViewAsType(source, R.id.id_tv_bind_phone_more1, "field 'id_tv_bind_phone_more1'", TextView.class);
    target.id_tv_bind_phone_more2 = Utils.findRequiredViewAsType(source, R.id.id_tv_bind_phone_more2, "field 'id_tv_bind_phone_more2'", TextView.class);
    target.id_tv_international_code_bp = Utils.findRequiredViewAsType(source, R.id.id_tv_international_code_bp, "field 'id_tv_international_code_bp'", TextView.class);
    target.id_tv_bind_title = Utils.findRequiredViewAsType(source, R.id.id_tv_bind_title, "field 'id_tv_bind_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_international_coding_bp, "method 'initInternationalCoding'");
    viewInternationalCoding = view;
    // The debouncing listener drops rapid repeat clicks before calling initInternationalCoding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initInternationalCoding();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves later callbacks with null views, which is why the countdown
    // checks its button for null.
    target.ib_back_bp = null;
    target.but_send_code_bp = null;
    target.et_telephone_number_bp = null;
    target.et_code_number_bp = null;
    target.id_btn_bind_phone_submit = null;
    target.id_tv_title_bp = null;
    target.id_tv_bind_phone_more1 = null;
    target.id_tv_bind_phone_more2 = null;
    target.id_tv_international_code_bp = null;
    target.id_tv_bind_title = null;

    // Removing the listener stops the row from keeping a reference to the activity.
    viewInternationalCoding.setOnClickListener(null);
    viewInternationalCoding = null;
  }
}
