/*
 * Connects NewWithdrawalsActivity's view fields to the views in its layout. The constructor looks
 * up each id under a root view and casts it to the field's type, so the activity's fields must
 * already be declared with matching types. unbind nulls every field so the activity no longer
 * references those views, and it may run only once per binding.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvotia.R;

/**
 * ButterKnife binding for NewWithdrawalsActivity: finds its views, and clears them in unbind.
 */
public class NewWithdrawalsActivity_ViewBinding implements Unbinder {
    private NewWithdrawalsActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must be set before
     * this constructor runs.
     */
    public NewWithdrawalsActivity_ViewBinding(NewWithdrawalsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is kept only so that unbind can find the fields to clear.
     */
    public NewWithdrawalsActivity_ViewBinding(final NewWithdrawalsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.ib_close_w = Utils.findRequiredViewAsType(source, R.id.ib_close_w, "field 'ib_close_w'", ImageButton.class);
        target.btn_next_withdrawals = Utils.findRequiredViewAsType(source, R.id.btn_next_withdrawals, "field 'btn_next_withdrawals'", Button.class);
        target.id_tv_cash_withdrawal_nw = Utils.findRequiredViewAsType(source, R.id.id_tv_cash_withdrawal_nw, "field 'id_tv_cash_withdrawal_nw'", TextView.class);
        target.et_recharge_amount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'et_recharge_amount'", EditText.class);
        target.id_tv_replace_bank_card = Utils.findRequiredViewAsType(source, R.id.id_tv_replace_bank_card, "field 'id_tv_replace_bank_card'", TextView.class);
        target.sdv_avatar_bank = Utils.findRequiredViewAsType(source, R.id.sdv_avatar_bank, "field 'sdv_avatar_bank'", SimpleDraweeView.class);
        target.id_tv_bank_card = Utils.findRequiredViewAsType(source, R.id.id_tv_bank_card, "field 'id_tv_bank_card'", TextView.class);
        target.id_tv_account_balance_nw = Utils.findRequiredViewAsType(source, R.id.id_tv_account_balance_nw, "field 'id_tv_account_balance_nw'", TextView.class);
        // This id is cast to FrameLayout, so the field and the layout element must both be
        // compatible with that class.
        target.id_ll_money_type1 = Utils.findRequiredViewAsType(source, R.id.id_ll_money_type1, "field 'id_ll_money_type1'", FrameLayout.class);
        target.id_tv_money_type2 = Utils.findRequiredViewAsType(source, R.id.id_tv_money_type2, "field 'id_tv_money_type2'", TextView.class);
    }

    @Override
    public void unbind() {
        NewWithdrawalsActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first one already cleared
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        // Every field bound in the constructor is nulled here, so adding a binding means adding a
        // matching line in both places.
        target.ib_close_w = null;
        target.btn_next_withdrawals = null;
        target.id_tv_cash_withdrawal_nw = null;
        target.et_recharge_amount = null;
        target.id_tv_replace_bank_card = null;
        target.sdv_avatar_bank = null;
        target.id_tv_bank_card = null;
        target.id_tv_account_balance_nw = null;
        target.id_ll_money_type1 = null;
        target.id_tv_money_type2 = null;
    }
}
