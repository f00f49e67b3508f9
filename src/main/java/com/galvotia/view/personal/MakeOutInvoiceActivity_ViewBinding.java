/*
 * Binds MakeOutInvoiceActivity's fields to views of the layout under a source view, and routes
 * five clickable views to activity methods through debounced listeners. Three of those views are
 * also stored in fields, while the back button and the upload-again view are click targets only.
 * Each clickable view is kept in its own private field, so unbind can detach its listener after
 * clearing the activity's fields. Binding fails at the first id that is absent from the layout or
 * has the wrong view type, and unbind works once per instance.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class MakeOutInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it to mark the bindings as released.
   */
  private MakeOutInvoiceActivity target;

  /**
   * One reference per clickable view, held only so unbind can detach listeners; nothing else in
   * this class reads them.
   */
  private View viewMoreCompany;

  private View viewBillingNotice;

  private View viewUploadCertificate;

  private View viewBackOi;

  private View viewUploadAgain;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MakeOutInvoiceActivity_ViewBinding(MakeOutInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final because each anonymous listener captures it. The listeners keep that
   * reference even after unbind clears this.target.
   */
  public MakeOutInvoiceActivity_ViewBinding(final MakeOutInvoiceActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs a listener, whether or not it also fills a
    // field.
    View view;
    // The description names the field and the method, and it appears in the failure raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.id_iv_more_company, "field 'id_iv_more_company' and method 'initMoreCompany'");
    target.id_iv_more_company = Utils.castView(view, R.id.id_iv_more_company, "field 'id_iv_more_company'", ImageView.class);
    viewMoreCompany = view;
    // A tap runs initMoreCompany on the activity, and rapid repeated taps are debounced rather
    // than each calling it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initMoreCompany();
      }
    });
    // Same pattern for the billing notice view: cast to TextView, store it, then wire
    // initBillingNotice.
    view = Utils.findRequiredView(source, R.id.id_tv_billing_notice, "field 'id_tv_billing_notice' and method 'initBillingNotice'");
    target.id_tv_billing_notice = Utils.castView(view, R.id.id_tv_billing_notice, "field 'id_tv_billing_notice'", TextView.class);
    viewBillingNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBillingNotice();
      }
    });
    // From here each plain field uses findRequiredViewAsType, which looks up and casts in one
    // step. The class argument must match the widget in the layout; for example,
    // id_ch_agree_treaty must be a CheckBox.
    target.id_ch_agree_treaty = Utils.findRequiredViewAsType(source, R.id.id_ch_agree_treaty, "field 'id_ch_agree_treaty'", CheckBox.class);
    target.id_ll_special_invoice = Utils.findRequiredViewAsType(source, R.id.id_ll_special_invoice, "field 'id_ll_special_invoice'", LinearLayout.class);
    target.id_fl_qualification_certificate = Utils.findRequiredViewAsType(source, R.id.id_fl_qualification_certificate, "field 'id_fl_qualification_certificate'", FrameLayout.class);
    target.id_ll_consultation_fee_ifii = Utils.findRequiredViewAsType(source, R.id.id_ll_consultation_fee_ifii, "field 'id_ll_consultation_fee_ifii'", LinearLayout.class);
    target.id_ll_service_charge_ifii = Utils.findRequiredViewAsType(source, R.id.id_ll_service_charge_ifii, "field 'id_ll_service_charge_ifii'", LinearLayout.class);
    target.id_iv_consultation_fee_ifii = Utils.findRequiredViewAsType(source, R.id.id_iv_consultation_fee_ifii, "field 'id_iv_consultation_fee_ifii'", ImageView.class);
    target.id_iv_service_charge_ifii = Utils.findRequiredViewAsType(source, R.id.id_iv_service_charge_ifii, "field 'id_iv_service_charge_ifii'", ImageView.class);
    target.id_tv_ordinary_invoice = Utils.findRequiredViewAsType(source, R.id.id_tv_ordinary_invoice, "field 'id_tv_ordinary_invoice'", TextView.class);
    target.id_tv_special_invoice = Utils.findRequiredViewAsType(source, R.id.id_tv_special_invoice, "field 'id_tv_special_invoice'", TextView.class);
    target.id_tv_invoice_amount = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_amount, "field 'id_tv_invoice_amount'", TextView.class);
    target.id_tv_invoice_order = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_order, "field 'id_tv_invoice_order'", TextView.class);
    target.id_fl_ordinary_express = Utils.findRequiredViewAsType(source, R.id.id_fl_ordinary_express, "field 'id_fl_ordinary_express'", FrameLayout.class);
    target.id_iv_ordinary_select = Utils.findRequiredViewAsType(source, R.id.id_iv_ordinary_select, "field 'id_iv_ordinary_select'", ImageView.class);
    target.id_tv_ordinary_text = Utils.findRequiredViewAsType(source, R.id.id_tv_ordinary_text, "field 'id_tv_ordinary_text'", TextView.class);
    target.id_fl_ShunFeng_express = Utils.findRequiredViewAsType(source, R.id.id_fl_ShunFeng_express, "field 'id_fl_ShunFeng_express'", FrameLayout.class);
    target.id_iv_ShunFeng_select = Utils.findRequiredViewAsType(source, R.id.id_iv_ShunFeng_select, "field 'id_iv_ShunFeng_select'", ImageView.class);
    target.id_tv_ShunFeng_text = Utils.findRequiredViewAsType(source, R.id.id_tv_ShunFeng_text, "field 'id_tv_ShunFeng_text'", TextView.class);
    target.id_tv_electron_invoice = Utils.findRequiredViewAsType(source, R.id.id_tv_electron_invoice, "field 'id_tv_electron_invoice'", TextView.class);
    target.id_tv_paper_invoice = Utils.findRequiredViewAsType(source, R.id.id_tv_paper_invoice, "field 'id_tv_paper_invoice'", TextView.class);
    target.id_tv_invoice_type_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_type_tip, "field 'id_tv_invoice_type_tip'", TextView.class);
    target.id_fl_email_moi = Utils.findRequiredViewAsType(source, R.id.id_fl_email_moi, "field 'id_fl_email_moi'", FrameLayout.class);
    target.id_ll_express_info = Utils.findRequiredViewAsType(source, R.id.id_ll_express_info, "field 'id_ll_express_info'", LinearLayout.class);
    // The id_et_ fields are EditText while id_tv_duty_paragraph_moi is a TextView. Changing the
    // layout widget for any of them means changing the activity field type and the class argument
    // here as well.
    target.id_et_company_name_moi = Utils.findRequiredViewAsType(source, R.id.id_et_company_name_moi, "field 'id_et_company_name_moi'", EditText.class);
    target.id_tv_duty_paragraph_moi = Utils.findRequiredViewAsType(source, R.id.id_tv_duty_paragraph_moi, "field 'id_tv_duty_paragraph_moi'", TextView.class);
    target.id_et_register_address_moi = Utils.findRequiredViewAsType(source, R.id.id_et_register_address_moi, "field 'id_et_register_address_moi'", EditText.class);
    target.id_et_register_phone_moi = Utils.findRequiredViewAsType(source, R.id.id_et_register_phone_moi, "field 'id_et_register_phone_moi'", EditText.class);
    target.id_et_bank_deposit_moi = Utils.findRequiredViewAsType(source, R.id.id_et_bank_deposit_moi, "field 'id_et_bank_deposit_moi'", EditText.class);
    target.id_et_bank_account_moi = Utils.findRequiredViewAsType(source, R.id.id_et_bank_account_moi, "field 'id_et_bank_account_moi'", EditText.class);
    target.id_et_email_moi = Utils.findRequiredViewAsType(source, R.id.id_et_email_moi, "field 'id_et_email_moi'", EditText.class);
    target.id_fl_upload_qualification = Utils.findRequiredViewAsType(source, R.id.id_fl_upload_qualification, "field 'id_fl_upload_qualification'", FrameLayout.class);
    target.id_iv_qualification_image = Utils.findRequiredViewAsType(source, R.id.id_iv_qualification_image, "field 'id_iv_qualification_image'", ImageView.class);
    // This view both fills id_tv_upload_certificate and calls initUploadCert on tap.
    view = Utils.findRequiredView(source, R.id.id_tv_upload_certificate, "field 'id_tv_upload_certificate' and method 'initUploadCert'");
    target.id_tv_upload_certificate = Utils.castView(view, R.id.id_tv_upload_certificate, "field 'id_tv_upload_certificate'", TextView.class);
    viewUploadCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUploadCert();
      }
    });
    // id_tv_submit_invoice and id_tv_query_company are bound here only as fields; this class
    // attaches no listener to them.
    target.id_fl_invoice_address_empty = Utils.findRequiredViewAsType(source, R.id.id_fl_invoice_address_empty, "field 'id_fl_invoice_address_empty'", FrameLayout.class);
    target.id_rl_invoice_address_info = Utils.findRequiredViewAsType(source, R.id.id_rl_invoice_address_info, "field 'id_rl_invoice_address_info'", RelativeLayout.class);
    target.id_tv_choice_address = Utils.findRequiredViewAsType(source, R.id.id_tv_choice_address, "field 'id_tv_choice_address'", TextView.class);
    target.id_tv_address_name = Utils.findRequiredViewAsType(source, R.id.id_tv_address_name, "field 'id_tv_address_name'", TextView.class);
    target.id_tv_address_phone = Utils.findRequiredViewAsType(source, R.id.id_tv_address_phone, "field 'id_tv_address_phone'", TextView.class);
    target.id_tv_address_info = Utils.findRequiredViewAsType(source, R.id.id_tv_address_info, "field 'id_tv_address_info'", TextView.class);
    target.id_tv_query_company = Utils.findRequiredViewAsType(source, R.id.id_tv_query_company, "field 'id_tv_query_company'", TextView.class);
    target.id_tv_submit_invoice = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_invoice, "field 'id_tv_submit_invoice'", TextView.class);
    // The back button has no field; its description mentions only the method, and the view is kept
    // just so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.id_ib_back_oi, "method 'initBack'");
    viewBackOi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    // Same click-only wiring for id_tv_upload_again, which calls initUploadAgain.
    view = Utils.findRequiredView(source, R.id.id_tv_upload_again, "method 'initUploadAgain'");
    viewUploadAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUploadAgain();
      }
    });
  }

  /**
   * Releases everything bound above. A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    MakeOutInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, in the same order. A field
    // added to the constructor must also be added to this list, or the activity keeps a reference
    // to that view.
    target.id_iv_more_company = null;
    target.id_tv_billing_notice = null;
    target.id_ch_agree_treaty = null;
    target.id_ll_special_invoice = null;
    target.id_fl_qualification_certificate = null;
    target.id_ll_consultation_fee_ifii = null;
    target.id_ll_service_charge_ifii = null;
    target.id_iv_consultation_fee_ifii = null;
    target.id_iv_service_charge_ifii = null;
    target.id_tv_ordinary_invoice = null;
    target.id_tv_special_invoice = null;
    target.id_tv_invoice_amount = null;
    target.id_tv_invoice_order = null;
    target.id_fl_ordinary_express = null;
    target.id_iv_ordinary_select = null;
    target.id_tv_ordinary_text = null;
    target.id_fl_ShunFeng_express = null;
    target.id_iv_ShunFeng_select = null;
    target.id_tv_ShunFeng_text = null;
    target.id_tv_electron_invoice = null;
    target.id_tv_paper_invoice = null;
    target.id_tv_invoice_type_tip = null;
    target.id_fl_email_moi = null;
    target.id_ll_express_info = null;
    target.id_et_company_name_moi = null;
    target.id_tv_duty_paragraph_moi = null;
    target.id_et_register_address_moi = null;
    target.id_et_register_phone_moi = null;
    target.id_et_bank_deposit_moi = null;
    target.id_et_bank_account_moi = null;
    target.id_et_email_moi = null;
    target.id_fl_upload_qualification = null;
    target.id_iv_qualification_image = null;
    target.id_tv_upload_certificate = null;
    target.id_fl_invoice_address_empty = null;
    target.id_rl_invoice_address_info = null;
    target.id_tv_choice_address = null;
    target.id_tv_address_name = null;
    target.id_tv_address_phone = null;
    target.id_tv_address_info = null;
    target.id_tv_query_company = null;
    target.id_tv_submit_invoice = null;

    // Listeners are detached last, through the stored views, so a late tap cannot reach the
    // activity through the captured target. Each stored view reference is then dropped.
    viewMoreCompany.setOnClickListener(null);
    viewMoreCompany = null;
    viewBillingNotice.setOnClickListener(null);
    viewBillingNotice = null;
    viewUploadCertificate.setOnClickListener(null);
    viewUploadCertificate = null;
    viewBackOi.setOnClickListener(null);
    viewBackOi = null;
    viewUploadAgain.setOnClickListener(null);
    viewUploadAgain = null;
  }
}
