/*
 * Looks up SettingActivity's eight bound views by ID when it is built and nulls them in unbind. It
 * attaches no click listeners, because SettingActivity registers its own in initClickListener.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. A null value means the fields were already cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched for each ID.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this ID of the given type. If one is missing, Butter Knife
    // throws an error that quotes the field name.
    target.id_ib_back_setting = Utils.findRequiredViewAsType(source, R.id.id_ib_back_setting, "field 'id_ib_back_setting'", ImageButton.class);
    target.id_tv_mail = Utils.findRequiredViewAsType(source, R.id.id_tv_mail, "field 'id_tv_mail'", TextView.class);
    target.id_tv_account_security = Utils.findRequiredViewAsType(source, R.id.id_tv_account_security, "field 'id_tv_account_security'", TextView.class);
    target.id_tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.id_tv_clear_cache, "field 'id_tv_clear_cache'", TextView.class);
    target.id_tv_new_message_reminder = Utils.findRequiredViewAsType(source, R.id.id_tv_new_message_reminder, "field 'id_tv_new_message_reminder'", TextView.class);
    target.id_tv_logout_setting = Utils.findRequiredViewAsType(source, R.id.id_tv_logout_setting, "field 'id_tv_logout_setting'", TextView.class);
    target.id_tv_about = Utils.findRequiredViewAsType(source, R.id.id_tv_about, "field 'id_tv_about'", TextView.class);
    target.id_tv_privilege_management = Utils.findRequiredViewAsType(source, R.id.id_tv_privilege_management, "field 'id_tv_privilege_management'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws IllegalStateException if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views after unbinding.
    target.id_ib_back_setting = null;
    target.id_tv_mail = null;
    target.id_tv_account_security = null;
    target.id_tv_clear_cache = null;
    target.id_tv_new_message_reminder = null;
    target.id_tv_logout_setting = null;
    target.id_tv_about = null;
    target.id_tv_privilege_management = null;
  }
}
