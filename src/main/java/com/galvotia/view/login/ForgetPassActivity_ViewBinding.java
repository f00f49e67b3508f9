/*
 * Fills ForgetPassActivity's back and confirm fields from views found under a root view, and
 * unbind nulls them again. Without a root, the lookup starts at the window decor view. A missing
 * id or a wrong widget type throws IllegalStateException, and so does a second unbind.
 */
package com.galvotia.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    target.id_iv_forget_back = Utils.findRequiredViewAsType(source, R.id.id_iv_forget_back, "field 'id_iv_forget_back'", ImageView.class);
    target.id_tv_abroad_sure = Utils.findRequiredViewAsType(source, R.id.id_tv_abroad_sure, "field 'id_tv_abroad_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_forget_back = null;
    target.id_tv_abroad_sure = null;
  }
}
