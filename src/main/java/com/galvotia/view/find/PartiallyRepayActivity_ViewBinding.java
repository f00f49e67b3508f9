/*
 * Fills each view field of a PartiallyRepayActivity by looking up its id in a view tree, and later
 * clears those same fields. The one-argument constructor searches the activity's window decor
 * view, so the activity's content view must already be set. Every lookup is required:
 * ButterKnife's Utils throws if an id is missing from the tree or the view is not of the requested
 * class. unbind() may run only once per binding, and it sets every bound field back to null.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class PartiallyRepayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it stays set until unbind, and null afterwards marks the
     * binding as already cleared.
     */
    private PartiallyRepayActivity target;

    public PartiallyRepayActivity_ViewBinding(PartiallyRepayActivity target) {
        // The decor view is the root of the whole window, so any view placed by setContentView can
        // be found under it; calling this before the content is set makes the first required
        // lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public PartiallyRepayActivity_ViewBinding(PartiallyRepayActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message, so a missing id
        // names the field that could not be bound.
        target.id_ib_back_pr = Utils.findRequiredViewAsType(source, R.id.id_ib_back_pr, "field 'id_ib_back_pr'", ImageButton.class);
        target.id_tv_cancel_payment = Utils.findRequiredViewAsType(source, R.id.id_tv_cancel_payment, "field 'id_tv_cancel_payment'", TextView.class);
        target.id_tv_send_friend = Utils.findRequiredViewAsType(source, R.id.id_tv_send_friend, "field 'id_tv_send_friend'", TextView.class);
        target.id_tv_yourself_pay = Utils.findRequiredViewAsType(source, R.id.id_tv_yourself_pay, "field 'id_tv_yourself_pay'", TextView.class);
        target.id_riv_payment_head = Utils.findRequiredViewAsType(source, R.id.id_riv_payment_head, "field 'id_riv_payment_head'", RoundImageView.class);
        target.id_tv_payment_name = Utils.findRequiredViewAsType(source, R.id.id_tv_payment_name, "field 'id_tv_payment_name'", TextView.class);
        target.id_tv_product_price = Utils.findRequiredViewAsType(source, R.id.id_tv_product_price, "field 'id_tv_product_price'", TextView.class);
        target.id_tv_minute_time = Utils.findRequiredViewAsType(source, R.id.id_tv_minute_time, "field 'id_tv_minute_time'", TextView.class);
        target.id_tv_second_time = Utils.findRequiredViewAsType(source, R.id.id_tv_second_time, "field 'id_tv_second_time'", TextView.class);
        target.id_tv_product_name = Utils.findRequiredViewAsType(source, R.id.id_tv_product_name, "field 'id_tv_product_name'", TextView.class);
        target.id_tv_payment_amount = Utils.findRequiredViewAsType(source, R.id.id_tv_payment_amount, "field 'id_tv_payment_amount'", TextView.class);
        target.id_tv_partially_tips = Utils.findRequiredViewAsType(source, R.id.id_tv_partially_tips, "field 'id_tv_partially_tips'", TextView.class);
        // These two fields are declared as plain View, so the untyped lookup is used and no cast
        // is checked.
        target.id_view_partially_line = Utils.findRequiredView(source, R.id.id_view_partially_line, "field 'id_view_partially_line'");
        target.id_ll_surplus_time = Utils.findRequiredViewAsType(source, R.id.id_ll_surplus_time, "field 'id_ll_surplus_time'", LinearLayout.class);
        target.id_tv_payment_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_payment_tip, "field 'id_tv_payment_tip'", TextView.class);
        target.id_tv_take_look = Utils.findRequiredViewAsType(source, R.id.id_tv_take_look, "field 'id_tv_take_look'", TextView.class);
        target.id_view_partially_success = Utils.findRequiredView(source, R.id.id_view_partially_success, "field 'id_view_partially_success'");
        target.id_tv_back_homePage = Utils.findRequiredViewAsType(source, R.id.id_tv_back_homePage, "field 'id_tv_back_homePage'", TextView.class);
        target.id_tv_my_look = Utils.findRequiredViewAsType(source, R.id.id_tv_my_look, "field 'id_tv_my_look'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the views can still be
        // nulled; a second unbind finds null and throws.
        PartiallyRepayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the destroyed activity stop holding its views; after this,
        // any activity code that reads these fields gets null.
        target.id_ib_back_pr = null;
        target.id_tv_cancel_payment = null;
        target.id_tv_send_friend = null;
        target.id_tv_yourself_pay = null;
        target.id_riv_payment_head = null;
        target.id_tv_payment_name = null;
        target.id_tv_product_price = null;
        target.id_tv_minute_time = null;
        target.id_tv_second_time = null;
        target.id_tv_product_name = null;
        target.id_tv_payment_amount = null;
        target.id_tv_partially_tips = null;
        target.id_view_partially_line = null;
        target.id_ll_surplus_time = null;
        target.id_tv_payment_tip = null;
        target.id_tv_take_look = null;
        target.id_view_partially_success = null;
        target.id_tv_back_homePage = null;
        target.id_tv_my_look = null;
    }
}
