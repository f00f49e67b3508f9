/*
 * Connects ChangePhoneRiskActivity's annotated fields and its click handler to the layout's views,
 * and undoes that on unbind. The input field is only looked up. The three clickable views also get
 * a debouncing listener that forwards to onViewClicked, and they are kept so unbind can detach
 * them. unbind clears the activity's fields and may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ChangePhoneRiskActivity_ViewBinding implements Unbinder {
  private ChangePhoneRiskActivity target;

  /**
   * Held only so unbind can remove this view's listener, as with the next two fields.
   */
  private View view7f090fc9;

  private View view7f0912a5;

  private View view7f090394;

  public ChangePhoneRiskActivity_ViewBinding(ChangePhoneRiskActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneRiskActivity_ViewBinding(final ChangePhoneRiskActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message when the id is missing or the view is not an
    // EditText.
    target.id_et_clear_binding = Utils.findRequiredViewAsType(source, R.id.id_et_clear_binding, "field 'id_et_clear_binding'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_my_think, "field 'id_tv_my_think' and method 'onViewClicked'");
    target.id_tv_my_think = Utils.castView(view, R.id.id_tv_my_think, "field 'id_tv_my_think'", TextView.class);
    view7f090fc9 = view;
    // Each click passes the clicked view to the shared handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_sure_bind, "field 'id_tv_sure_bind' and method 'onViewClicked'");
    target.id_tv_sure_bind = Utils.castView(view, R.id.id_tv_sure_bind, "field 'id_tv_sure_bind'", TextView.class);
    view7f0912a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_back_cpr, "field 'id_ib_back_cpr' and method 'onViewClicked'");
    target.id_ib_back_cpr = Utils.castView(view, R.id.id_ib_back_cpr, "field 'id_ib_back_cpr'", ImageButton.class);
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneRiskActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_et_clear_binding = null;
    target.id_tv_my_think = null;
    target.id_tv_sure_bind = null;
    target.id_ib_back_cpr = null;

    view7f090fc9.setOnClickListener(null);
    view7f090fc9 = null;
    view7f0912a5.setOnClickListener(null);
    view7f0912a5 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
  }
}
