/*
 * Wires the withdrawal home screen's views into fields of WithdrawalEdition2HomeActivity and
 * routes clicks on eleven views to its handler methods, following ButterKnife's Unbinder contract.
 * The two-argument constructor does every lookup against a source view and casts each one to its
 * expected widget type. It also keeps a private reference to every clickable view so unbind can
 * detach the listeners later. unbind clears the activity's view fields, strips each stored
 * listener and drops the target, so it may run once per binding and a second call throws. The
 * one-argument constructor binds against the activity's whole window.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class WithdrawalEdition2HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private WithdrawalEdition2HomeActivity target;

  /**
   * Each View field below keeps a clickable view only so that unbind can remove its listener; none
   * of them is handed to the activity.
   */
  private View individualAccountView;

  private View companyAccountView;

  private View certificationWehView;

  private View companyBankCardWehView;

  private View individualBankCardWehView;

  private View bankInfoWebiView;

  private View allAmountWebiView;

  private View withdrawalWebiView;

  private View copyBillInformationWebiView;

  private View copyInvoiceInformationWebiView;

  /**
   * Back icon view, bound for its click only; the activity gets no field for it.
   */
  private View backWehView;

  public WithdrawalEdition2HomeActivity_ViewBinding(WithdrawalEdition2HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalEdition2HomeActivity_ViewBinding(final WithdrawalEdition2HomeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from the layout, so a layout that drops any id bound here fails at bind time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.id_tv_individual_account, "field 'id_tv_individual_account' and method 'initIndividual'");
    // castView checks that the found view really is a TextView; a different widget type in the
    // layout throws here instead of producing a mis-typed field.
    target.id_tv_individual_account = Utils.castView(view, R.id.id_tv_individual_account, "field 'id_tv_individual_account'", TextView.class);
    individualAccountView = view;
    // The debouncing wrapper ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches initIndividual once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initIndividual();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_company_account, "field 'id_tv_company_account' and method 'initCompany'");
    target.id_tv_company_account = Utils.castView(view, R.id.id_tv_company_account, "field 'id_tv_company_account'", TextView.class);
    companyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCompany();
      }
    });
    // These two are kept as plain View, with no cast and no click handler.
    target.id_view_individual_account = Utils.findRequiredView(source, R.id.id_view_individual_account, "field 'id_view_individual_account'");
    target.id_view_company_account = Utils.findRequiredView(source, R.id.id_view_company_account, "field 'id_view_company_account'");
    // Container layouts use findRequiredViewAsType, which finds and casts in one call, because no
    // listener is attached to them and the view need not be kept.
    target.id_ll_certification_weh = Utils.findRequiredViewAsType(source, R.id.id_ll_certification_weh, "field 'id_ll_certification_weh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_certification_weh, "field 'id_tv_certification_weh' and method 'initCertification'");
    target.id_tv_certification_weh = Utils.castView(view, R.id.id_tv_certification_weh, "field 'id_tv_certification_weh'", TextView.class);
    certificationWehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCertification();
      }
    });
    target.id_ll_company_bank_card_weh = Utils.findRequiredViewAsType(source, R.id.id_ll_company_bank_card_weh, "field 'id_ll_company_bank_card_weh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_company_bank_card_weh, "field 'id_tv_company_bank_card_weh' and method 'initCompanyBankCard'");
    target.id_tv_company_bank_card_weh = Utils.castView(view, R.id.id_tv_company_bank_card_weh, "field 'id_tv_company_bank_card_weh'", TextView.class);
    companyBankCardWehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCompanyBankCard();
      }
    });
    target.id_ll_individual_bank_card_weh = Utils.findRequiredViewAsType(source, R.id.id_ll_individual_bank_card_weh, "field 'id_ll_individual_bank_card_weh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_individual_bank_card_weh, "field 'id_tv_individual_bank_card_weh' and method 'initIndividualBankCard'");
    target.id_tv_individual_bank_card_weh = Utils.castView(view, R.id.id_tv_individual_bank_card_weh, "field 'id_tv_individual_bank_card_weh'", TextView.class);
    individualBankCardWehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initIndividualBankCard();
      }
    });
    // Bank information block, bound as a plain View without a listener.
    target.id_view_withdrawal_edition2_bank_information = Utils.findRequiredView(source, R.id.id_view_withdrawal_edition2_bank_information, "field 'id_view_withdrawal_edition2_bank_information'");
    // The bank info frame is a FrameLayout, not a TextView, but it follows the same find, cast and
    // listener steps as the text views.
    view = Utils.findRequiredView(source, R.id.id_fl_bank_info_webi, "field 'id_fl_bank_info_webi' and method 'initBankInfo'");
    target.id_fl_bank_info_webi = Utils.castView(view, R.id.id_fl_bank_info_webi, "field 'id_fl_bank_info_webi'", FrameLayout.class);
    bankInfoWebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBankInfo();
      }
    });
    target.id_riv_bank_image_webi = Utils.findRequiredViewAsType(source, R.id.id_riv_bank_image_webi, "field 'id_riv_bank_image_webi'", RoundImageView.class);
    target.id_tv_bank_name_webi = Utils.findRequiredViewAsType(source, R.id.id_tv_bank_name_webi, "field 'id_tv_bank_name_webi'", TextView.class);
    target.id_tv_balance_webi = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_webi, "field 'id_tv_balance_webi'", TextView.class);
    // The amount input is bound as an EditText with no listener here, so any handling of typed
    // text is left to the activity.
    target.id_et_recharge_amount_webi = Utils.findRequiredViewAsType(source, R.id.id_et_recharge_amount_webi, "field 'id_et_recharge_amount_webi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_all_amount_webi, "field 'id_tv_all_amount_webi' and method 'initAllAmount'");
    target.id_tv_all_amount_webi = Utils.castView(view, R.id.id_tv_all_amount_webi, "field 'id_tv_all_amount_webi'", TextView.class);
    allAmountWebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initAllAmount();
      }
    });
    target.id_tv_invoice_hint_webi = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_hint_webi, "field 'id_tv_invoice_hint_webi'", TextView.class);
    target.id_tv_tax_hint_webi = Utils.findRequiredViewAsType(source, R.id.id_tv_tax_hint_webi, "field 'id_tv_tax_hint_webi'", TextView.class);
    // Tapping this view runs initWithdrawal through the same debounced listener as the other
    // buttons.
    view = Utils.findRequiredView(source, R.id.id_tv_withdrawal_webi, "field 'id_tv_withdrawal_webi' and method 'initWithdrawal'");
    target.id_tv_withdrawal_webi = Utils.castView(view, R.id.id_tv_withdrawal_webi, "field 'id_tv_withdrawal_webi'", TextView.class);
    withdrawalWebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initWithdrawal();
      }
    });
    target.id_tv_balance_webi1 = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_webi1, "field 'id_tv_balance_webi1'", TextView.class);
    target.id_tv_recharge_amount_hint_webi = Utils.findRequiredViewAsType(source, R.id.id_tv_recharge_amount_hint_webi, "field 'id_tv_recharge_amount_hint_webi'", TextView.class);
    target.id_ll_invoice_information_webi = Utils.findRequiredViewAsType(source, R.id.id_ll_invoice_information_webi, "field 'id_ll_invoice_information_webi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_copy_billing_information_webi, "field 'id_tv_copy_billing_information_webi' and method 'initCopyBillInformation'");
    target.id_tv_copy_billing_information_webi = Utils.castView(view, R.id.id_tv_copy_billing_information_webi, "field 'id_tv_copy_billing_information_webi'", TextView.class);
    copyBillInformationWebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCopyBillInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_copy_invoice_information_webi, "field 'id_tv_copy_invoice_information_webi' and method 'initCopyInvoiceInformation'");
    target.id_tv_copy_invoice_information_webi = Utils.castView(view, R.id.id_tv_copy_invoice_information_webi, "field 'id_tv_copy_invoice_information_webi'", TextView.class);
    copyInvoiceInformationWebiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCopyInvoiceInformation();
      }
    });
    // The description names only the method because no field receives this view; the lookup still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_iv_back_weh, "method 'initBack'");
    backWehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalEdition2HomeActivity target = this.target;
    // This guard makes unbind single-use: target is cleared on the next line, so any later call
    // ends here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This block nulls every activity field set in the constructor; a field added there must be
    // added here too, or the activity keeps holding its view.
    target.id_tv_individual_account = null;
    target.id_tv_company_account = null;
    target.id_view_individual_account = null;
    target.id_view_company_account = null;
    target.id_ll_certification_weh = null;
    target.id_tv_certification_weh = null;
    target.id_ll_company_bank_card_weh = null;
    target.id_tv_company_bank_card_weh = null;
    target.id_ll_individual_bank_card_weh = null;
    target.id_tv_individual_bank_card_weh = null;
    target.id_view_withdrawal_edition2_bank_information = null;
    target.id_fl_bank_info_webi = null;
    target.id_riv_bank_image_webi = null;
    target.id_tv_bank_name_webi = null;
    target.id_tv_balance_webi = null;
    target.id_et_recharge_amount_webi = null;
    target.id_tv_all_amount_webi = null;
    target.id_tv_invoice_hint_webi = null;
    target.id_tv_tax_hint_webi = null;
    target.id_tv_withdrawal_webi = null;
    target.id_tv_balance_webi1 = null;
    target.id_tv_recharge_amount_hint_webi = null;
    target.id_ll_invoice_information_webi = null;
    target.id_tv_copy_billing_information_webi = null;
    target.id_tv_copy_invoice_information_webi = null;

    // Each listener is removed before its stored view is dropped, so the views stop calling back
    // into the released activity.
    individualAccountView.setOnClickListener(null);
    individualAccountView = null;
    companyAccountView.setOnClickListener(null);
    companyAccountView = null;
    certificationWehView.setOnClickListener(null);
    certificationWehView = null;
    companyBankCardWehView.setOnClickListener(null);
    companyBankCardWehView = null;
    individualBankCardWehView.setOnClickListener(null);
    individualBankCardWehView = null;
    bankInfoWebiView.setOnClickListener(null);
    bankInfoWebiView = null;
    allAmountWebiView.setOnClickListener(null);
    allAmountWebiView = null;
    withdrawalWebiView.setOnClickListener(null);
    withdrawalWebiView = null;
    copyBillInformationWebiView.setOnClickListener(null);
    copyBillInformationWebiView = null;
    copyInvoiceInformationWebiView.setOnClickListener(null);
    copyInvoiceInformationWebiView = null;
    backWehView.setOnClickListener(null);
    backWehView = null;
  }
}
