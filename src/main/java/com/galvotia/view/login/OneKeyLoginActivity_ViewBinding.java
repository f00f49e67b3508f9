/*
 * Fills the seven view fields of OneKeyLoginActivity from a view tree and clears them again in
 * unbind. No listeners are attached here, since the activity registers its own. Each lookup is
 * required and throws IllegalStateException if the id is missing or the view has the wrong type.
 */
package com.galvotia.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class OneKeyLoginActivity_ViewBinding implements Unbinder {
  private OneKeyLoginActivity target;

  public OneKeyLoginActivity_ViewBinding(OneKeyLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OneKeyLoginActivity_ViewBinding(OneKeyLoginActivity target, View source) {
    this.target = target;

    target.id_tv_one_key_login = Utils.findRequiredViewAsType(source, R.id.id_tv_one_key_login, "field 'id_tv_one_key_login'", TextView.class);
    target.id_tv_login_agreement = Utils.findRequiredViewAsType(source, R.id.id_tv_login_agreement, "field 'id_tv_login_agreement'", TextView.class);
    target.id_tv_login_telephone = Utils.findRequiredViewAsType(source, R.id.id_tv_login_telephone, "field 'id_tv_login_telephone'", TextView.class);
    target.id_riv_login_portrait = Utils.findRequiredViewAsType(source, R.id.id_riv_login_portrait, "field 'id_riv_login_portrait'", RoundImageView.class);
    target.id_tv_abroad_phone_login = Utils.findRequiredViewAsType(source, R.id.id_tv_abroad_phone_login, "field 'id_tv_abroad_phone_login'", TextView.class);
    target.id_fl_agree_clause = Utils.findRequiredViewAsType(source, R.id.id_fl_agree_clause, "field 'id_fl_agree_clause'", FrameLayout.class);
    target.id_ch_login_selected = Utils.findRequiredViewAsType(source, R.id.id_ch_login_selected, "field 'id_ch_login_selected'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OneKeyLoginActivity target = this.target;
    // unbind works once. The first call nulls target, and any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fields lets the activity stop referencing the views once they are unbound.
    target.id_tv_one_key_login = null;
    target.id_tv_login_agreement = null;
    target.id_tv_login_telephone = null;
    target.id_riv_login_portrait = null;
    target.id_tv_abroad_phone_login = null;
    target.id_fl_agree_clause = null;
    target.id_ch_login_selected = null;
  }
}
