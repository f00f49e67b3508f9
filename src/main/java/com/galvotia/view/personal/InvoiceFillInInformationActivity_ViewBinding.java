/*
 * Connects InvoiceFillInInformationActivity's annotated fields and click methods to the views of
 * its layout, and undoes that in unbind. The constructor looks up each required view under source
 * and assigns it to the activity's field. It also attaches debounced click listeners that call
 * initSubmission, initBack, initConsultationFee and initServiceCharge. The clicked views are kept
 * here so unbind can detach their listeners and drop every reference.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class InvoiceFillInInformationActivity_ViewBinding implements Unbinder {
  private InvoiceFillInInformationActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners; the back, consultation
   * and service rows have no field in the activity.
   */
  private View viewSubmission;
  private View viewBack;
  private View viewConsultationFee;
  private View viewServiceCharge;

  public InvoiceFillInInformationActivity_ViewBinding(InvoiceFillInInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceFillInInformationActivity_ViewBinding(final InvoiceFillInInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, and the description string names the field in that message.
    target.id_et_company_name_ifii = Utils.findRequiredViewAsType(source, R.id.id_et_company_name_ifii, "field 'id_et_company_name_ifii'", EditText.class);
    target.id_et_tax_id_ifii = Utils.findRequiredViewAsType(source, R.id.id_et_tax_id_ifii, "field 'id_et_tax_id_ifii'", EditText.class);
    target.id_iv_consultation_fee_ifii = Utils.findRequiredViewAsType(source, R.id.id_iv_consultation_fee_ifii, "field 'id_iv_consultation_fee_ifii'", ImageView.class);
    target.id_iv_service_charge_ifii = Utils.findRequiredViewAsType(source, R.id.id_iv_service_charge_ifii, "field 'id_iv_service_charge_ifii'", ImageView.class);
    target.id_et_email_ifii = Utils.findRequiredViewAsType(source, R.id.id_et_email_ifii, "field 'id_et_email_ifii'", EditText.class);
    target.id_id_tv_invoice_money_ifii = Utils.findRequiredViewAsType(source, R.id.id_id_tv_invoice_money_ifii, "field 'id_id_tv_invoice_money_ifii'", TextView.class);
    // The submit view is both a field and a click target. So it is found once as a plain View,
    // cast to TextView for the field, and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.id_tv_submission_ifii, "field 'id_tv_submission_ifii' and method 'initSubmission'");
    target.id_tv_submission_ifii = Utils.castView(view, R.id.id_tv_submission_ifii, "field 'id_tv_submission_ifii'", TextView.class);
    viewSubmission = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSubmission();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_back_ifii, "method 'initBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_consultation_fee_ifii, "method 'initConsultationFee'");
    viewConsultationFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initConsultationFee();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_service_charge_ifii, "method 'initServiceCharge'");
    viewServiceCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initServiceCharge();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceFillInInformationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_et_company_name_ifii = null;
    target.id_et_tax_id_ifii = null;
    target.id_iv_consultation_fee_ifii = null;
    target.id_iv_service_charge_ifii = null;
    target.id_et_email_ifii = null;
    target.id_id_tv_invoice_money_ifii = null;
    target.id_tv_submission_ifii = null;

    // The listeners are detached before the references are dropped, so these views stop calling
    // into the activity.
    viewSubmission.setOnClickListener(null);
    viewSubmission = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConsultationFee.setOnClickListener(null);
    viewConsultationFee = null;
    viewServiceCharge.setOnClickListener(null);
    viewServiceCharge = null;
  }
}
