/*
 * Fills the eight view fields of MySettingActivity from a root view and clears them in unbind. No
 * listeners are attached here because the activity registers itself as the click listener for each
 * view in its initView, so unbind only has fields to null. Every lookup is required and typed: a
 * missing id or a view of another class causes Utils to throw while binding, naming the field in
 * its message.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  /**
   * Uses the window's decor view, so the layout must be set before this runs.
   */
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into package-visible fields of the activity, which is why this class sits in
   * the same package.
   */
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    target.id_ib_back_setting = Utils.findRequiredViewAsType(source, R.id.id_ib_back_setting, "field 'id_ib_back_setting'", ImageButton.class);
    target.id_tv_person_info = Utils.findRequiredViewAsType(source, R.id.id_tv_person_info, "field 'id_tv_person_info'", TextView.class);
    target.id_tv_phone_manage = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_manage, "field 'id_tv_phone_manage'", TextView.class);
    target.id_tv_change_password = Utils.findRequiredViewAsType(source, R.id.id_tv_change_password, "field 'id_tv_change_password'", TextView.class);
    target.id_tv_address_manage = Utils.findRequiredViewAsType(source, R.id.id_tv_address_manage, "field 'id_tv_address_manage'", TextView.class);
    target.id_tv_about_our = Utils.findRequiredViewAsType(source, R.id.id_tv_about_our, "field 'id_tv_about_our'", TextView.class);
    target.id_tv_logout_setting = Utils.findRequiredViewAsType(source, R.id.id_tv_logout_setting, "field 'id_tv_logout_setting'", TextView.class);
    target.id_tv_privilege_management = Utils.findRequiredViewAsType(source, R.id.id_tv_privilege_management, "field 'id_tv_privilege_management'", TextView.class);
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a second call is caught by the check above.
    this.target = null;

    target.id_ib_back_setting = null;
    target.id_tv_person_info = null;
    target.id_tv_phone_manage = null;
    target.id_tv_change_password = null;
    target.id_tv_address_manage = null;
    target.id_tv_about_our = null;
    target.id_tv_logout_setting = null;
    target.id_tv_privilege_management = null;
  }
}
