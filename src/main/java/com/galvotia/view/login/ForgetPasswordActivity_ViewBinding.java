/*
 * Finds the widgets of a ForgetPasswordActivity inside a view tree, stores each one in the
 * matching field of the activity, and connects seven of them to the activity's handler methods
 * through debounced click listeners. The constructor has to run once the activity's layout is in
 * place, because every lookup is required. unbind undoes this work. It clears the activity's
 * fields, removes the listeners from the views kept in this object and drops those references, and
 * it may run only once.
 */
package com.galvotia.view.login;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a null value marks this
   * binding as used up.
   */
  private ForgetPasswordActivity target;

  /**
   * The clicked views are also kept here, apart from the activity's fields, so that unbind can
   * still reach them after those fields are cleared.
   */
  private View viewIbBackFp;

  private View viewBtnForget;

  private View viewButSendCode;

  private View viewDisplayPassword;

  private View viewDisplayExpress;

  private View viewAgreement;

  private View viewInternationalCoding;

  /**
   * Searches from the window's decor view, so this works only after the activity's content view
   * has been set.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and its message includes
    // this description. castView then throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_back_fp, "field 'ib_back_fp' and method 'initBack'");
    target.ib_back_fp = Utils.castView(view, R.id.ib_back_fp, "field 'ib_back_fp'", ImageButton.class);
    viewIbBackFp = view;
    // DebouncingOnClickListener drops further taps until its re-enable runnable has run on the
    // main thread, so a quick double tap calls initBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_forget, "field 'id_btn_forget' and method 'initForget'");
    target.id_btn_forget = Utils.castView(view, R.id.id_btn_forget, "field 'id_btn_forget'", FrameLayout.class);
    viewBtnForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.but_send_code, "field 'but_send_code' and method 'initSendCode'");
    target.but_send_code = Utils.castView(view, R.id.but_send_code, "field 'but_send_code'", Button.class);
    viewButSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initSendCode();
      }
    });
    // Views that have no click handler are found and cast in a single call.
    target.id_tv_login_more_forget1 = Utils.findRequiredViewAsType(source, R.id.id_tv_login_more_forget1, "field 'id_tv_login_more_forget1'", TextView.class);
    target.id_tv_login_more_forget2 = Utils.findRequiredViewAsType(source, R.id.id_tv_login_more_forget2, "field 'id_tv_login_more_forget2'", TextView.class);
    target.et_telephone_number = Utils.findRequiredViewAsType(source, R.id.et_telephone_number, "field 'et_telephone_number'", EditTextWithDel.class);
    target.et_code_number = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'et_code_number'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_ib_display_password, "field 'id_ib_display_password' and method 'initDisplayPassword'");
    target.id_ib_display_password = Utils.castView(view, R.id.id_ib_display_password, "field 'id_ib_display_password'", ImageButton.class);
    viewDisplayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initDisplayPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_display_express, "field 'id_ib_display_express' and method 'initDisplayExpress'");
    target.id_ib_display_express = Utils.castView(view, R.id.id_ib_display_express, "field 'id_ib_display_express'", ImageButton.class);
    viewDisplayExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initDisplayExpress();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_agreement, "field 'id_tv_agreement' and method 'initAgreement'");
    target.id_tv_agreement = Utils.castView(view, R.id.id_tv_agreement, "field 'id_tv_agreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initAgreement();
      }
    });
    target.id_tv_international_code_fp = Utils.findRequiredViewAsType(source, R.id.id_tv_international_code_fp, "field 'id_tv_international_code_fp'", TextView.class);
    // This layout matters only for its click, so it has no field on the activity. That is why the
    // description names just the method, and why the view is held only in viewInternationalCoding.
    view = Utils.findRequiredView(source, R.id.id_ll_international_coding_fp, "method 'initInternationalCoding'");
    viewInternationalCoding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initInternationalCoding();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // The first call nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding counts as spent from this point on.
    this.target = null;

    target.ib_back_fp = null;
    target.id_btn_forget = null;
    target.but_send_code = null;
    target.id_tv_login_more_forget1 = null;
    target.id_tv_login_more_forget2 = null;
    target.et_telephone_number = null;
    target.et_code_number = null;
    target.et_new_pwd = null;
    target.id_ib_display_password = null;
    target.id_ib_display_express = null;
    target.id_tv_agreement = null;
    target.id_tv_international_code_fp = null;

    // Listeners are removed through the stored views because the activity fields were nulled
    // above. Without this step the views would keep the anonymous listeners, and those listeners
    // hold the activity.
    viewIbBackFp.setOnClickListener(null);
    viewIbBackFp = null;
    viewBtnForget.setOnClickListener(null);
    viewBtnForget = null;
    viewButSendCode.setOnClickListener(null);
    viewButSendCode = null;
    viewDisplayPassword.setOnClickListener(null);
    viewDisplayPassword = null;
    viewDisplayExpress.setOnClickListener(null);
    viewDisplayExpress = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewInternationalCoding.setOnClickListener(null);
    viewInternationalCoding = null;
  }
}
