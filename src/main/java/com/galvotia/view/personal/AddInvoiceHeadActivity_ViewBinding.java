/*
 * Connects an AddInvoiceHeadActivity to the views in its layout and wires two click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id under the given root, casts
 * it to the field's type and stores it directly in the activity's fields. The upload-certificate
 * text and the replace-qualification image also get debounced listeners that call initUploadCert
 * and initUploadAgain. unbind may run only once, and afterwards the activity's view fields are
 * null again.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.R;

/**
 * ButterKnife binding for AddInvoiceHeadActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class AddInvoiceHeadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws, which is how a double release
     * is caught.
     */
    private AddInvoiceHeadActivity target;

    /**
     * Kept only so unbind can remove this view's click listener. The replace-qualification image
     * below has no activity field, so its reference here is the binding's only handle to it.
     */
    private View viewid_tv_upload_certificate;

    private View viewid_iv_replace_qualification;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set before this runs, or the required lookups fail.
     */
    public AddInvoiceHeadActivity_ViewBinding(AddInvoiceHeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddInvoiceHeadActivity_ViewBinding(final AddInvoiceHeadActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // under source or the view has another type; the quoted description is used only in that
        // message.
        target.id_ib_back_head = Utils.findRequiredViewAsType(source, R.id.id_ib_back_head, "field 'id_ib_back_head'", ImageButton.class);
        target.id_et_company_name_moi = Utils.findRequiredViewAsType(source, R.id.id_et_company_name_moi, "field 'id_et_company_name_moi'", EditText.class);
        target.id_iv_switch_off_aih = Utils.findRequiredViewAsType(source, R.id.id_iv_switch_off_aih, "field 'id_iv_switch_off_aih'", ImageView.class);
        target.id_tv_duty_paragraph_moi = Utils.findRequiredViewAsType(source, R.id.id_tv_duty_paragraph_moi, "field 'id_tv_duty_paragraph_moi'", TextView.class);
        target.id_ll_special_invoice = Utils.findRequiredViewAsType(source, R.id.id_ll_special_invoice, "field 'id_ll_special_invoice'", LinearLayout.class);
        target.id_et_register_address_moi = Utils.findRequiredViewAsType(source, R.id.id_et_register_address_moi, "field 'id_et_register_address_moi'", EditTextWithDel.class);
        target.id_et_register_phone_moi = Utils.findRequiredViewAsType(source, R.id.id_et_register_phone_moi, "field 'id_et_register_phone_moi'", EditTextWithDel.class);
        target.id_et_bank_deposit_moi = Utils.findRequiredViewAsType(source, R.id.id_et_bank_deposit_moi, "field 'id_et_bank_deposit_moi'", EditTextWithDel.class);
        target.id_et_bank_account_moi = Utils.findRequiredViewAsType(source, R.id.id_et_bank_account_moi, "field 'id_et_bank_account_moi'", EditTextWithDel.class);
        target.id_iv_switch_on_aih = Utils.findRequiredViewAsType(source, R.id.id_iv_switch_on_aih, "field 'id_iv_switch_on_aih'", ImageView.class);
        target.id_tv_submit_invoice_common = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_invoice_common, "field 'id_tv_submit_invoice_common'", TextView.class);
        target.id_tv_submit_invoice_special = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_invoice_special, "field 'id_tv_submit_invoice_special'", TextView.class);
        target.id_fl_upload_qualification = Utils.findRequiredViewAsType(source, R.id.id_fl_upload_qualification, "field 'id_fl_upload_qualification'", FrameLayout.class);
        target.id_iv_qualification_image = Utils.findRequiredViewAsType(source, R.id.id_iv_qualification_image, "field 'id_iv_qualification_image'", ImageView.class);
        target.id_ll_invoice_bottom = Utils.findRequiredViewAsType(source, R.id.id_ll_invoice_bottom, "field 'id_ll_invoice_bottom'", LinearLayout.class);
        // Found once as a plain View so that one object can be cast for the field, kept for unbind
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.id_tv_upload_certificate, "field 'id_tv_upload_certificate' and method 'initUploadCert'");
        target.id_tv_upload_certificate = Utils.castView(view, R.id.id_tv_upload_certificate, "field 'id_tv_upload_certificate'", TextView.class);
        viewid_tv_upload_certificate = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until the main thread re-enables them after the current click, so a fast double tap
        // calls initUploadCert only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initUploadCert();
            }
        });
        target.id_tv_query_company = Utils.findRequiredViewAsType(source, R.id.id_tv_query_company, "field 'id_tv_query_company'", TextView.class);
        target.id_ch_agree_treaty = Utils.findRequiredViewAsType(source, R.id.id_ch_agree_treaty, "field 'id_ch_agree_treaty'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.id_iv_replace_qualification, "method 'initUploadAgain'");
        viewid_iv_replace_qualification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initUploadAgain();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the lines below can still null the
        // activity's fields.
        AddInvoiceHeadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_ib_back_head = null;
        target.id_et_company_name_moi = null;
        target.id_iv_switch_off_aih = null;
        target.id_tv_duty_paragraph_moi = null;
        target.id_ll_special_invoice = null;
        target.id_et_register_address_moi = null;
        target.id_et_register_phone_moi = null;
        target.id_et_bank_deposit_moi = null;
        target.id_et_bank_account_moi = null;
        target.id_iv_switch_on_aih = null;
        target.id_tv_submit_invoice_common = null;
        target.id_tv_submit_invoice_special = null;
        target.id_fl_upload_qualification = null;
        target.id_iv_qualification_image = null;
        target.id_ll_invoice_bottom = null;
        target.id_tv_upload_certificate = null;
        target.id_tv_query_company = null;
        target.id_ch_agree_treaty = null;

        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer reach the activity after unbind.
        viewid_tv_upload_certificate.setOnClickListener(null);
        viewid_tv_upload_certificate = null;
        viewid_iv_replace_qualification.setOnClickListener(null);
        viewid_iv_replace_qualification = null;
    }
}
