/*
 * Connects AbroadPhoneLoginActivity's annotated view fields to views found under a root view, and
 * later clears them again. The constructors look up each id and assign the result to the matching
 * field, and unbind reverses this. So the two must run in that order, once each.
 */
package com.galvotia.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class AbroadPhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AbroadPhoneLoginActivity target;

  public AbroadPhoneLoginActivity_ViewBinding(AbroadPhoneLoginActivity target) {
    // With no root given, the search starts at the window's decor view, so the content layout must
    // already be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AbroadPhoneLoginActivity_ViewBinding(AbroadPhoneLoginActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field from the description
    // string, if the id is not found under source. The AsType form also casts the view to the
    // given class, so a widget of the wrong type fails here rather than at first use.
    target.id_iv_abroad_back = Utils.findRequiredViewAsType(source, R.id.id_iv_abroad_back, "field 'id_iv_abroad_back'", ImageView.class);
    target.id_tv_verification_code = Utils.findRequiredViewAsType(source, R.id.id_tv_verification_code, "field 'id_tv_verification_code'", TextView.class);
    // Both underline fields are declared as plain View, so these two lookups need no cast.
    target.id_view_code_line = Utils.findRequiredView(source, R.id.id_view_code_line, "field 'id_view_code_line'");
    target.id_tv_account_password = Utils.findRequiredViewAsType(source, R.id.id_tv_account_password, "field 'id_tv_account_password'", TextView.class);
    target.id_view_account_line = Utils.findRequiredView(source, R.id.id_view_account_line, "field 'id_view_account_line'");
    target.id_tv_area_code = Utils.findRequiredViewAsType(source, R.id.id_tv_area_code, "field 'id_tv_area_code'", TextView.class);
    target.id_et_input_phone = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone, "field 'id_et_input_phone'", EditText.class);
    target.id_et_input_code = Utils.findRequiredViewAsType(source, R.id.id_et_input_code, "field 'id_et_input_code'", EditText.class);
    target.id_fl_agree_clause = Utils.findRequiredViewAsType(source, R.id.id_fl_agree_clause, "field 'id_fl_agree_clause'", FrameLayout.class);
    target.id_ch_login_selected = Utils.findRequiredViewAsType(source, R.id.id_ch_login_selected, "field 'id_ch_login_selected'", CheckBox.class);
    target.id_tv_login_agreement = Utils.findRequiredViewAsType(source, R.id.id_tv_login_agreement, "field 'id_tv_login_agreement'", TextView.class);
    target.id_tv_abroad_login = Utils.findRequiredViewAsType(source, R.id.id_tv_abroad_login, "field 'id_tv_abroad_login'", TextView.class);
    target.id_tv_obtain_code = Utils.findRequiredViewAsType(source, R.id.id_tv_obtain_code, "field 'id_tv_obtain_code'", TextView.class);
    target.id_tv_register_phone = Utils.findRequiredViewAsType(source, R.id.id_tv_register_phone, "field 'id_tv_register_phone'", TextView.class);
    target.id_tv_forget_password = Utils.findRequiredViewAsType(source, R.id.id_tv_forget_password, "field 'id_tv_forget_password'", TextView.class);
  }

  @Override
  public void unbind() {
    AbroadPhoneLoginActivity target = this.target;
    // A second unbind throws instead of silently clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views, so any later use of
    // these fields, for example in onClick, throws NullPointerException.
    target.id_iv_abroad_back = null;
    target.id_tv_verification_code = null;
    target.id_view_code_line = null;
    target.id_tv_account_password = null;
    target.id_view_account_line = null;
    target.id_tv_area_code = null;
    target.id_et_input_phone = null;
    target.id_et_input_code = null;
    target.id_fl_agree_clause = null;
    target.id_ch_login_selected = null;
    target.id_tv_login_agreement = null;
    target.id_tv_abroad_login = null;
    target.id_tv_obtain_code = null;
    target.id_tv_register_phone = null;
    target.id_tv_forget_password = null;
  }
}
