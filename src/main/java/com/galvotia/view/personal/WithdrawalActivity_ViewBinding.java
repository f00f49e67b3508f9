/*
 * Connects each view field of WithdrawalActivity to the view whose id has the same name, and later
 * drops those references. The constructor looks every view up under a root view and assigns it
 * straight into the activity's fields, so the activity's layout must already be set. unbind nulls
 * the same fields and can run only once, because target doubles as the bound/unbound flag. No
 * listeners are attached here.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for WithdrawalActivity: finds its views, and clears them in unbind.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which makes any second unbind throw.
     */
    private WithdrawalActivity target;

    /**
     * Uses the window's decor view as the root, so views anywhere in the activity's content are
     * found; calling this before the content view is set makes the first lookup fail.
     */
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lets a caller supply its own root view; the fields are still written into the given
     * activity.
     */
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing under source or the view
        // is not of the given class, and the quoted text names the field in that message. The
        // first failing lookup stops binding, so later fields stay unset.
        target.id_rl_perfect_withdrawal = Utils.findRequiredViewAsType(source, R.id.id_rl_perfect_withdrawal, "field 'id_rl_perfect_withdrawal'", RelativeLayout.class);
        target.id_iv_back_weh = Utils.findRequiredViewAsType(source, R.id.id_iv_back_weh, "field 'id_iv_back_weh'", ImageView.class);
        // The _pe and _pu buttons are bound as plain TextViews.
        target.id_tv_Withdrawal_button_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_Withdrawal_button_pe, "field 'id_tv_Withdrawal_button_pe'", TextView.class);
        target.id_tv_Withdrawal_button_pu = Utils.findRequiredViewAsType(source, R.id.id_tv_Withdrawal_button_pu, "field 'id_tv_Withdrawal_button_pu'", TextView.class);
        // From here on, many views come in pairs ending in _person and _public; each member of a
        // pair is its own id and must exist in the layout.
        target.id_rl_person_all = Utils.findRequiredViewAsType(source, R.id.id_rl_person_all, "field 'id_rl_person_all'", RelativeLayout.class);
        target.id_rl_public_all = Utils.findRequiredViewAsType(source, R.id.id_rl_public_all, "field 'id_rl_public_all'", RelativeLayout.class);
        // The not-binding and bank-info containers are LinearLayouts, one of each per suffix.
        target.id_ll_not_binding_person = Utils.findRequiredViewAsType(source, R.id.id_ll_not_binding_person, "field 'id_ll_not_binding_person'", LinearLayout.class);
        target.id_ll_not_binding_public = Utils.findRequiredViewAsType(source, R.id.id_ll_not_binding_public, "field 'id_ll_not_binding_public'", LinearLayout.class);
        target.id_ll_bank_info_person = Utils.findRequiredViewAsType(source, R.id.id_ll_bank_info_person, "field 'id_ll_bank_info_person'", LinearLayout.class);
        target.id_ll_bank_info_public = Utils.findRequiredViewAsType(source, R.id.id_ll_bank_info_public, "field 'id_ll_bank_info_public'", LinearLayout.class);
        // These text views are bound with the TextView type, so only TextView methods are
        // available on them without a cast.
        target.id_tv_payable_explain = Utils.findRequiredViewAsType(source, R.id.id_tv_payable_explain, "field 'id_tv_payable_explain'", TextView.class);
        target.id_tv_withdrawal_public = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_public, "field 'id_tv_withdrawal_public'", TextView.class);
        // The _before and _after texts are two separate views with separate ids.
        target.id_tv_withdrawal_personal_before = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_personal_before, "field 'id_tv_withdrawal_personal_before'", TextView.class);
        target.id_tv_withdrawal_personal_after = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_personal_after, "field 'id_tv_withdrawal_personal_after'", TextView.class);
        target.id_tv_all_amount_person = Utils.findRequiredViewAsType(source, R.id.id_tv_all_amount_person, "field 'id_tv_all_amount_person'", TextView.class);
        target.id_tv_all_amount_public = Utils.findRequiredViewAsType(source, R.id.id_tv_all_amount_public, "field 'id_tv_all_amount_public'", TextView.class);
        // id_tv_month_price_person has no _public twin, unlike the amount and price views around
        // it.
        target.id_tv_month_price_person = Utils.findRequiredViewAsType(source, R.id.id_tv_month_price_person, "field 'id_tv_month_price_person'", TextView.class);
        target.id_tv_withdrawal_price_person = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_price_person, "field 'id_tv_withdrawal_price_person'", TextView.class);
        target.id_tv_withdrawal_price_public = Utils.findRequiredViewAsType(source, R.id.id_tv_withdrawal_price_public, "field 'id_tv_withdrawal_price_public'", TextView.class);
        // The two copy views are bound like any other TextView; nothing here gives them behavior.
        target.id_tv_copy_express_info = Utils.findRequiredViewAsType(source, R.id.id_tv_copy_express_info, "field 'id_tv_copy_express_info'", TextView.class);
        target.id_tv_copy_billing_info = Utils.findRequiredViewAsType(source, R.id.id_tv_copy_billing_info, "field 'id_tv_copy_billing_info'", TextView.class);
        target.id_tv_bank_card_bound_person = Utils.findRequiredViewAsType(source, R.id.id_tv_bank_card_bound_person, "field 'id_tv_bank_card_bound_person'", TextView.class);
        target.id_ll_bank_more_person = Utils.findRequiredViewAsType(source, R.id.id_ll_bank_more_person, "field 'id_ll_bank_more_person'", LinearLayout.class);
        target.id_ll_bank_more_public = Utils.findRequiredViewAsType(source, R.id.id_ll_bank_more_public, "field 'id_ll_bank_more_public'", LinearLayout.class);
        // The exceed-amount views follow the same person/public pairing.
        target.id_tv_exceed_amount_person = Utils.findRequiredViewAsType(source, R.id.id_tv_exceed_amount_person, "field 'id_tv_exceed_amount_person'", TextView.class);
        target.id_tv_exceed_amount_public = Utils.findRequiredViewAsType(source, R.id.id_tv_exceed_amount_public, "field 'id_tv_exceed_amount_public'", TextView.class);
        // Bank images must be RoundImageView in the layout; a plain ImageView under these ids
        // fails the type check.
        target.id_riv_bank_image_person = Utils.findRequiredViewAsType(source, R.id.id_riv_bank_image_person, "field 'id_riv_bank_image_person'", RoundImageView.class);
        target.id_riv_bank_image_public = Utils.findRequiredViewAsType(source, R.id.id_riv_bank_image_public, "field 'id_riv_bank_image_public'", RoundImageView.class);
        target.id_tv_bank_name_person = Utils.findRequiredViewAsType(source, R.id.id_tv_bank_name_person, "field 'id_tv_bank_name_person'", TextView.class);
        target.id_tv_bank_name_public = Utils.findRequiredViewAsType(source, R.id.id_tv_bank_name_public, "field 'id_tv_bank_name_public'", TextView.class);
        // id_tv_people_name_person also has no _public twin.
        target.id_tv_people_name_person = Utils.findRequiredViewAsType(source, R.id.id_tv_people_name_person, "field 'id_tv_people_name_person'", TextView.class);
        target.id_tv_click_binding_person = Utils.findRequiredViewAsType(source, R.id.id_tv_click_binding_person, "field 'id_tv_click_binding_person'", TextView.class);
        target.id_tv_click_binding_public = Utils.findRequiredViewAsType(source, R.id.id_tv_click_binding_public, "field 'id_tv_click_binding_public'", TextView.class);
        // id_tv_first_realName_auth keeps its mixed-case id; the field name and the R.id name must
        // match it exactly.
        target.id_tv_first_realName_auth = Utils.findRequiredViewAsType(source, R.id.id_tv_first_realName_auth, "field 'id_tv_first_realName_auth'", TextView.class);
        // The four invoice rate views are bound one by one; nothing here groups them.
        target.id_tv_invoice_rate_normal = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_rate_normal, "field 'id_tv_invoice_rate_normal'", TextView.class);
        target.id_tv_invoice_rate1 = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_rate1, "field 'id_tv_invoice_rate1'", TextView.class);
        target.id_tv_invoice_rate3 = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_rate3, "field 'id_tv_invoice_rate3'", TextView.class);
        target.id_tv_invoice_rate6 = Utils.findRequiredViewAsType(source, R.id.id_tv_invoice_rate6, "field 'id_tv_invoice_rate6'", TextView.class);
        // Both amount inputs must be EditTextWithDel in the layout, not a plain EditText.
        target.id_et_recharge_amount_person = Utils.findRequiredViewAsType(source, R.id.id_et_recharge_amount_person, "field 'id_et_recharge_amount_person'", EditTextWithDel.class);
        target.id_et_recharge_amount_public = Utils.findRequiredViewAsType(source, R.id.id_et_recharge_amount_public, "field 'id_et_recharge_amount_public'", EditTextWithDel.class);
    }

    @Override
    public void unbind() {
        // Copied into a local first, so clearing the field below does not stop the nulling that
        // follows.
        WithdrawalActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as unbound from this point on.
        this.target = null;

        // Every field bound in the constructor is nulled here, so after unbind the activity holds
        // none of these views, and any later use of them throws NullPointerException.
        target.id_rl_perfect_withdrawal = null;
        target.id_iv_back_weh = null;
        target.id_tv_Withdrawal_button_pe = null;
        target.id_tv_Withdrawal_button_pu = null;
        target.id_rl_person_all = null;
        target.id_rl_public_all = null;
        target.id_ll_not_binding_person = null;
        target.id_ll_not_binding_public = null;
        target.id_ll_bank_info_person = null;
        target.id_ll_bank_info_public = null;
        target.id_tv_payable_explain = null;
        target.id_tv_withdrawal_public = null;
        target.id_tv_withdrawal_personal_before = null;
        target.id_tv_withdrawal_personal_after = null;
        target.id_tv_all_amount_person = null;
        target.id_tv_all_amount_public = null;
        target.id_tv_month_price_person = null;
        target.id_tv_withdrawal_price_person = null;
        target.id_tv_withdrawal_price_public = null;
        target.id_tv_copy_express_info = null;
        target.id_tv_copy_billing_info = null;
        target.id_tv_bank_card_bound_person = null;
        target.id_ll_bank_more_person = null;
        target.id_ll_bank_more_public = null;
        target.id_tv_exceed_amount_person = null;
        target.id_tv_exceed_amount_public = null;
        target.id_riv_bank_image_person = null;
        target.id_riv_bank_image_public = null;
        target.id_tv_bank_name_person = null;
        target.id_tv_bank_name_public = null;
        target.id_tv_people_name_person = null;
        target.id_tv_click_binding_person = null;
        target.id_tv_click_binding_public = null;
        target.id_tv_first_realName_auth = null;
        target.id_tv_invoice_rate_normal = null;
        target.id_tv_invoice_rate1 = null;
        target.id_tv_invoice_rate3 = null;
        target.id_tv_invoice_rate6 = null;
        target.id_et_recharge_amount_person = null;
        // A field added to the constructor needs a matching null here too; otherwise unbind leaves
        // that view referenced.
        target.id_et_recharge_amount_public = null;
    }
}
