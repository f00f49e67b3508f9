/*
 * Binds the views of QuickLoginActivity, which holds two sets of widgets marked by the _ql and _cl
 * suffixes. Each set has its own number field, submit frame and country-code picker. The
 * constructor looks up every required id under the source view, casts it, and stores it in the
 * activity's field. It also connects ten views to the activity's handler methods through debounced
 * click listeners. Those ten views are also kept in this object so that unbind can detach the
 * listeners after clearing the activity's fields. unbind throws if it is called a second time.
 */
package com.galvotia.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.EditTextWithDel;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. It is set to null by unbind, which makes a repeated unbind fail.
   */
  private QuickLoginActivity target;

  /**
   * Each of these ten fields holds a view with a listener, so unbind can remove it. All of them
   * are null after unbind.
   */
  private View viewLoginBack;

  private View viewAccountNumber;

  private View viewSendCodeQuick;

  private View viewSubmitQuick;

  private View viewSubmitCommon;

  private View viewInternationalCodingQl;

  private View viewForgetPassword;

  private View viewDisplayPassword;

  private View viewDisplayExpress;

  private View viewInternationalCodingCl;

  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // The decor view serves as the search root, so this constructor is valid only after the layout
    // has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // quickView and commonView are declared as plain View, so they are stored without a cast.
    target.quickView = Utils.findRequiredView(source, R.id.view_item_quick_login, "field 'quickView'");
    target.commonView = Utils.findRequiredView(source, R.id.view_item_common_login, "field 'commonView'");
    // If the id is missing, this throws IllegalStateException with the text "field
    // 'id_ib_login_back' and method 'initLoginBack'". castView throws if the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.id_ib_login_back, "field 'id_ib_login_back' and method 'initLoginBack'");
    target.id_ib_login_back = Utils.castView(view, R.id.id_ib_login_back, "field 'id_ib_login_back'", ImageButton.class);
    viewLoginBack = view;
    // The debounced listener ignores taps that arrive before the main thread re-enables it, so a
    // fast double tap calls initLoginBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initLoginBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_account_number, "field 'id_tv_account_number' and method 'initAccountNumber'");
    target.id_tv_account_number = Utils.castView(view, R.id.id_tv_account_number, "field 'id_tv_account_number'", TextView.class);
    viewAccountNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initAccountNumber();
      }
    });
    // The _ql number and code inputs get no listener, so they appear only in the field resets of
    // unbind.
    target.login_number_ql = Utils.findRequiredViewAsType(source, R.id.login_number_ql, "field 'login_number_ql'", EditTextWithDel.class);
    target.et_code_number_ql = Utils.findRequiredViewAsType(source, R.id.et_code_number_ql, "field 'et_code_number_ql'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code_quick, "field 'btn_send_code_quick' and method 'initCodeQuick'");
    target.btn_send_code_quick = Utils.castView(view, R.id.btn_send_code_quick, "field 'btn_send_code_quick'", Button.class);
    viewSendCodeQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initCodeQuick();
      }
    });
    target.id_tv_agreement = Utils.findRequiredViewAsType(source, R.id.id_tv_agreement, "field 'id_tv_agreement'", TextView.class);
    // The quick and common submit targets are both FrameLayouts, and each one calls its own
    // handler.
    view = Utils.findRequiredView(source, R.id.id_btn_login_submit_quick, "field 'id_btn_login_submit_quick' and method 'initSubmitQuick'");
    target.id_btn_login_submit_quick = Utils.castView(view, R.id.id_btn_login_submit_quick, "field 'id_btn_login_submit_quick'", FrameLayout.class);
    viewSubmitQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initSubmitQuick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_login_submit_common, "field 'id_btn_login_submit_common' and method 'initSubmitCommon'");
    target.id_btn_login_submit_common = Utils.castView(view, R.id.id_btn_login_submit_common, "field 'id_btn_login_submit_common'", FrameLayout.class);
    viewSubmitCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initSubmitCommon();
      }
    });
    // Each country-code picker is a LinearLayout that calls its own handler. The code it shows is
    // in the TextView bound just after it.
    view = Utils.findRequiredView(source, R.id.id_ll_international_coding_ql, "field 'id_ll_international_coding_ql' and method 'initInternationalCodingQl'");
    target.id_ll_international_coding_ql = Utils.castView(view, R.id.id_ll_international_coding_ql, "field 'id_ll_international_coding_ql'", LinearLayout.class);
    viewInternationalCodingQl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initInternationalCodingQl();
      }
    });
    target.id_tv_international_code_ql = Utils.findRequiredViewAsType(source, R.id.id_tv_international_code_ql, "field 'id_tv_international_code_ql'", TextView.class);
    target.login_number_cl = Utils.findRequiredViewAsType(source, R.id.login_number_cl, "field 'login_number_cl'", EditTextWithDel.class);
    target.login_pwd_cl = Utils.findRequiredViewAsType(source, R.id.login_pwd_cl, "field 'login_pwd_cl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_forget_password_cl, "field 'login_forget_password_cl' and method 'initForgetPassword'");
    target.login_forget_password_cl = Utils.castView(view, R.id.login_forget_password_cl, "field 'login_forget_password_cl'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initForgetPassword();
      }
    });
    // These display toggles call QuickLoginActivity's initDisplayPassword and initDisplayExpress
    // and are bound only to the _cl buttons.
    view = Utils.findRequiredView(source, R.id.id_ib_display_password_cl, "field 'id_ib_display_password_cl' and method 'initDisplayPassword'");
    target.id_ib_display_password_cl = Utils.castView(view, R.id.id_ib_display_password_cl, "field 'id_ib_display_password_cl'", ImageButton.class);
    viewDisplayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initDisplayPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_display_express_cl, "field 'id_ib_display_express_cl' and method 'initDisplayExpress'");
    target.id_ib_display_express_cl = Utils.castView(view, R.id.id_ib_display_express_cl, "field 'id_ib_display_express_cl'", ImageButton.class);
    viewDisplayExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initDisplayExpress();
      }
    });
    // This layout and the TextViews bound below are fields only and get no click handling here.
    target.id_ll_quick_login_lhp = Utils.findRequiredViewAsType(source, R.id.id_ll_quick_login_lhp, "field 'id_ll_quick_login_lhp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_international_coding_cl, "field 'id_ll_international_coding_cl' and method 'initInternationalCodingCl'");
    target.id_ll_international_coding_cl = Utils.castView(view, R.id.id_ll_international_coding_cl, "field 'id_ll_international_coding_cl'", LinearLayout.class);
    viewInternationalCodingCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initInternationalCodingCl();
      }
    });
    target.id_tv_international_code_cl = Utils.findRequiredViewAsType(source, R.id.id_tv_international_code_cl, "field 'id_tv_international_code_cl'", TextView.class);
    target.id_tv_login_more_quick1 = Utils.findRequiredViewAsType(source, R.id.id_tv_login_more_quick1, "field 'id_tv_login_more_quick1'", TextView.class);
    target.id_tv_login_more_quick2 = Utils.findRequiredViewAsType(source, R.id.id_tv_login_more_quick2, "field 'id_tv_login_more_quick2'", TextView.class);
    target.id_tv_login_more_common1 = Utils.findRequiredViewAsType(source, R.id.id_tv_login_more_common1, "field 'id_tv_login_more_common1'", TextView.class);
    target.id_tv_login_more_common2 = Utils.findRequiredViewAsType(source, R.id.id_tv_login_more_common2, "field 'id_tv_login_more_common2'", TextView.class);
    target.id_tv_common_login_lhp = Utils.findRequiredViewAsType(source, R.id.id_tv_common_login_lhp, "field 'id_tv_common_login_lhp'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding. Code that reads
    // these fields after this point gets null.
    target.quickView = null;
    target.commonView = null;
    target.id_ib_login_back = null;
    target.id_tv_account_number = null;
    target.login_number_ql = null;
    target.et_code_number_ql = null;
    target.btn_send_code_quick = null;
    target.id_tv_agreement = null;
    target.id_btn_login_submit_quick = null;
    target.id_btn_login_submit_common = null;
    target.id_ll_international_coding_ql = null;
    target.id_tv_international_code_ql = null;
    target.login_number_cl = null;
    target.login_pwd_cl = null;
    target.login_forget_password_cl = null;
    target.id_ib_display_password_cl = null;
    target.id_ib_display_express_cl = null;
    target.id_ll_quick_login_lhp = null;
    target.id_ll_international_coding_cl = null;
    target.id_tv_international_code_cl = null;
    target.id_tv_login_more_quick1 = null;
    target.id_tv_login_more_quick2 = null;
    target.id_tv_login_more_common1 = null;
    target.id_tv_login_more_common2 = null;
    target.id_tv_common_login_lhp = null;

    // Listeners are detached through the stored references rather than the activity's fields,
    // which are already null. Each anonymous listener holds the activity, so it must be removed
    // from its view.
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewAccountNumber.setOnClickListener(null);
    viewAccountNumber = null;
    viewSendCodeQuick.setOnClickListener(null);
    viewSendCodeQuick = null;
    viewSubmitQuick.setOnClickListener(null);
    viewSubmitQuick = null;
    viewSubmitCommon.setOnClickListener(null);
    viewSubmitCommon = null;
    viewInternationalCodingQl.setOnClickListener(null);
    viewInternationalCodingQl = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewDisplayPassword.setOnClickListener(null);
    viewDisplayPassword = null;
    viewDisplayExpress.setOnClickListener(null);
    viewDisplayExpress = null;
    viewInternationalCodingCl.setOnClickListener(null);
    viewInternationalCodingCl = null;
  }
}
