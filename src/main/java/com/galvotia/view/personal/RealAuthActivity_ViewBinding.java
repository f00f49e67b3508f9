/*
 * Looks up the views of RealAuthActivity's layout and stores them in that activity's fields, then
 * clears those fields on request. The one-argument constructor uses the window's decor view as the
 * search root and hands off to the two-argument constructor, which assigns each field from its id.
 * The target's layout must already be set, since every lookup here is required. unbind may be
 * called once: it forgets the target and nulls every field bound here, and a second call throws
 * IllegalStateException.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class RealAuthActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value is what marks the bindings as already cleared.
   */
  private RealAuthActivity target;

  @UiThread
  public RealAuthActivity_ViewBinding(RealAuthActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view has to
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealAuthActivity_ViewBinding(RealAuthActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view is not of the given class, so a layout change that drops or retypes one of these
    // views breaks binding at once.
    target.id_iv_back_wra = Utils.findRequiredViewAsType(source, R.id.id_iv_back_wra, "field 'id_iv_back_wra'", ImageView.class);
    target.id_tv_hint_wra = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_wra, "field 'id_tv_hint_wra'", TextView.class);
    target.id_tv_agreement_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_agreement_hint, "field 'id_tv_agreement_hint'", TextView.class);
    target.id_fl_auth_portrait_image = Utils.findRequiredViewAsType(source, R.id.id_fl_auth_portrait_image, "field 'id_fl_auth_portrait_image'", FrameLayout.class);
    target.id_fl_auth_national_emblem = Utils.findRequiredViewAsType(source, R.id.id_fl_auth_national_emblem, "field 'id_fl_auth_national_emblem'", FrameLayout.class);
    target.id_fl_auth_portrait_shot = Utils.findRequiredViewAsType(source, R.id.id_fl_auth_portrait_shot, "field 'id_fl_auth_portrait_shot'", FrameLayout.class);
    target.id_iv_auth_portrait = Utils.findRequiredViewAsType(source, R.id.id_iv_auth_portrait, "field 'id_iv_auth_portrait'", ImageView.class);
    target.id_fl_auth_national_shot = Utils.findRequiredViewAsType(source, R.id.id_fl_auth_national_shot, "field 'id_fl_auth_national_shot'", FrameLayout.class);
    target.id_iv_auth_national = Utils.findRequiredViewAsType(source, R.id.id_iv_auth_national, "field 'id_iv_auth_national'", ImageView.class);
    target.id_ll_agreement_wra = Utils.findRequiredViewAsType(source, R.id.id_ll_agreement_wra, "field 'id_ll_agreement_wra'", LinearLayout.class);
    target.id_tv_submit_withdrawal_wra = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_withdrawal_wra, "field 'id_tv_submit_withdrawal_wra'", TextView.class);
    target.id_tv_name_wra = Utils.findRequiredViewAsType(source, R.id.id_tv_name_wra, "field 'id_tv_name_wra'", TextView.class);
    target.id_tv_card_num_wra = Utils.findRequiredViewAsType(source, R.id.id_tv_card_num_wra, "field 'id_tv_card_num_wra'", TextView.class);
    target.id_tv_address_num_wra = Utils.findRequiredViewAsType(source, R.id.id_tv_address_num_wra, "field 'id_tv_address_num_wra'", TextView.class);
    target.id_tv_phone_wra = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_wra, "field 'id_tv_phone_wra'", TextView.class);
    target.id_et_code_wra = Utils.findRequiredViewAsType(source, R.id.id_et_code_wra, "field 'id_et_code_wra'", EditText.class);
    target.id_tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.id_tv_get_verification_code, "field 'id_tv_get_verification_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target has been set to null.
    RealAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding views from its old layout; this list has to
    // match the constructor's assignments one for one.
    target.id_iv_back_wra = null;
    target.id_tv_hint_wra = null;
    target.id_tv_agreement_hint = null;
    target.id_fl_auth_portrait_image = null;
    target.id_fl_auth_national_emblem = null;
    target.id_fl_auth_portrait_shot = null;
    target.id_iv_auth_portrait = null;
    target.id_fl_auth_national_shot = null;
    target.id_iv_auth_national = null;
    target.id_ll_agreement_wra = null;
    target.id_tv_submit_withdrawal_wra = null;
    target.id_tv_name_wra = null;
    target.id_tv_card_num_wra = null;
    target.id_tv_address_num_wra = null;
    target.id_tv_phone_wra = null;
    target.id_et_code_wra = null;
    target.id_tv_get_verification_code = null;
  }
}
