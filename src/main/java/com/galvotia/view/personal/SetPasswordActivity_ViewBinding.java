/*
 * Connects SetPasswordActivity's annotated fields to their views by ID. It also routes taps on the
 * area-code row to initInternationalCoding through Butter Knife's debouncing listener. unbind
 * nulls those fields and detaches the listener, and a second call throws.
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
import com.galvotia.util.view.EditTextWithDel;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. A null value marks the bindings as already cleared.
   */
  private SetPasswordActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View internationalCodingView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with this ID and type. If one is missing, Butter Knife throws an
    // error that quotes the field name.
    target.ib_back_sp = Utils.findRequiredViewAsType(source, R.id.ib_back_sp, "field 'ib_back_sp'", ImageButton.class);
    target.id_tv_complete = Utils.findRequiredViewAsType(source, R.id.id_tv_complete, "field 'id_tv_complete'", TextView.class);
    target.id_et_set_phone_number = Utils.findRequiredViewAsType(source, R.id.id_et_set_phone_number, "field 'id_et_set_phone_number'", EditTextWithDel.class);
    target.id_et_set_verification_code = Utils.findRequiredViewAsType(source, R.id.id_et_set_verification_code, "field 'id_et_set_verification_code'", EditText.class);
    target.id_et_set_pwd = Utils.findRequiredViewAsType(source, R.id.id_et_set_pwd, "field 'id_et_set_pwd'", EditTextWithDel.class);
    target.id_et_set_pwd_again = Utils.findRequiredViewAsType(source, R.id.id_et_set_pwd_again, "field 'id_et_set_pwd_again'", EditTextWithDel.class);
    target.but_send_code = Utils.findRequiredViewAsType(source, R.id.but_send_code, "field 'but_send_code'", Button.class);
    target.id_tv_international_code_sp = Utils.findRequiredViewAsType(source, R.id.id_tv_international_code_sp, "field 'id_tv_international_code_sp'", TextView.class);
    // The quoted text names the method that the view serves, for the error raised when the row is
    // missing.
    View view = Utils.findRequiredView(source, R.id.id_ll_international_coding_sp, "method 'initInternationalCoding'");
    internationalCodingView = view;
    // DebouncingOnClickListener ignores taps that come right after one it has just handled, so a
    // fast double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initInternationalCoding();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Throws IllegalStateException if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding views after unbinding.
    target.ib_back_sp = null;
    target.id_tv_complete = null;
    target.id_et_set_phone_number = null;
    target.id_et_set_verification_code = null;
    target.id_et_set_pwd = null;
    target.id_et_set_pwd_again = null;
    target.but_send_code = null;
    target.id_tv_international_code_sp = null;

    // Removes the listener so the row's view no longer refers to the activity through the
    // listener.
    internationalCodingView.setOnClickListener(null);
    internationalCodingView = null;
  }
}
