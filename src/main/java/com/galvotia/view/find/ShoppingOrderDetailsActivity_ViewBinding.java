/*
 * Ties ShoppingOrderDetailsActivity's fields and click handlers to its layout. The constructor
 * resolves each id under source and writes the typed view into the activity. The logistics,
 * pay-now, delete, customer-service and confirm-receipt views get both a typed field and a
 * forwarding click listener. Back and the numerically bound view get only a listener. Every view
 * with a listener is also kept here, because unbind detaches listeners only through these
 * references. unbind clears the target first, then the activity's fields, then the listeners, and
 * throws if it is called again.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * ButterKnife binding for ShoppingOrderDetailsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class ShoppingOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null until unbind, and unbind uses it to detect a call after clearing.
     */
    private ShoppingOrderDetailsActivity target;

    /**
     * Every view with a listener is held here, whether or not the activity also has a field for
     * it, because unbind works only from these references.
     */
    private View viewid_fl_back;

    private View viewid_tv_delete_order_sod;

    private View viewid_tv_confirm_receipt_sod;

    private View viewid_tv_contact_customer_service_sod;

    private View viewid_fl_logistics_information_sod;

    private View viewid_tv_immediate_payment_sod;

    /**
     * This view is bound by a raw numeric id instead of an R.id constant, and unbind detaches its
     * listener like the others.
     */
    private View view2131296976;

    public ShoppingOrderDetailsActivity_ViewBinding(ShoppingOrderDetailsActivity target) {
        // Uses the decor view as the root, so lookups cover the whole window, and the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingOrderDetailsActivity_ViewBinding(final ShoppingOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Both top styles are bound, and this binding does not choose which one is shown.
        target.id_fl_style1_top_sod = Utils.findRequiredViewAsType(source, R.id.id_fl_style1_top_sod, "field 'id_fl_style1_top_sod'", FrameLayout.class);
        target.id_ll_style2_top_sod = Utils.findRequiredViewAsType(source, R.id.id_ll_style2_top_sod, "field 'id_ll_style2_top_sod'", LinearLayout.class);
        target.id_iv_complete_sod = Utils.findRequiredViewAsType(source, R.id.id_iv_complete_sod, "field 'id_iv_complete_sod'", ImageView.class);
        target.id_iv_deliver_goods_sod = Utils.findRequiredViewAsType(source, R.id.id_iv_deliver_goods_sod, "field 'id_iv_deliver_goods_sod'", ImageView.class);
        target.id_iv_payment_sod = Utils.findRequiredViewAsType(source, R.id.id_iv_payment_sod, "field 'id_iv_payment_sod'", ImageView.class);
        target.id_tv_complete_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_complete_sod, "field 'id_tv_complete_sod'", TextView.class);
        target.id_tv_deliver_goods_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_deliver_goods_sod, "field 'id_tv_deliver_goods_sod'", TextView.class);
        target.id_iv_line1_sod = Utils.findRequiredViewAsType(source, R.id.id_iv_line1_sod, "field 'id_iv_line1_sod'", ImageView.class);
        target.id_iv_line2_sod = Utils.findRequiredViewAsType(source, R.id.id_iv_line2_sod, "field 'id_iv_line2_sod'", ImageView.class);
        target.id_ll_waiting_for_payment_sod = Utils.findRequiredViewAsType(source, R.id.id_ll_waiting_for_payment_sod, "field 'id_ll_waiting_for_payment_sod'", LinearLayout.class);
        target.id_tv_pay_end_time_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_end_time_sod, "field 'id_tv_pay_end_time_sod'", TextView.class);
        target.id_ll_transaction_closure_sod = Utils.findRequiredViewAsType(source, R.id.id_ll_transaction_closure_sod, "field 'id_ll_transaction_closure_sod'", LinearLayout.class);
        target.id_tv_transaction_closure_title_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_transaction_closure_title_sod, "field 'id_tv_transaction_closure_title_sod'", TextView.class);
        target.id_tv_transaction_closure_hint_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_transaction_closure_hint_sod, "field 'id_tv_transaction_closure_hint_sod'", TextView.class);
        // A view that is both a field and a click target is found once, then cast to the declared
        // type for the field. The uncast reference is kept for unbinding, and a type mismatch
        // fails inside castView.
        view = Utils.findRequiredView(source, R.id.id_fl_logistics_information_sod, "field 'id_fl_logistics_information_sod' and method 'initLogisticsInformation'");
        target.id_fl_logistics_information_sod = Utils.castView(view, R.id.id_fl_logistics_information_sod, "field 'id_fl_logistics_information_sod'", FrameLayout.class);
        viewid_fl_logistics_information_sod = view;
        // Debounced, so quick repeated taps do not call initLogisticsInformation once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLogisticsInformation();
            }
        });
        target.id_iv_li_icon_sod = Utils.findRequiredViewAsType(source, R.id.id_iv_li_icon_sod, "field 'id_iv_li_icon_sod'", ImageView.class);
        target.id_tv_li_hint_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_li_hint_sod, "field 'id_tv_li_hint_sod'", TextView.class);
        target.id_fl_address_sod = Utils.findRequiredViewAsType(source, R.id.id_fl_address_sod, "field 'id_fl_address_sod'", FrameLayout.class);
        target.id_tv_name_and_mobile_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_name_and_mobile_sod, "field 'id_tv_name_and_mobile_sod'", TextView.class);
        target.id_tv_address_remark_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_address_remark_sod, "field 'id_tv_address_remark_sod'", TextView.class);
        target.id_ll_shopping_list_sod = Utils.findRequiredViewAsType(source, R.id.id_ll_shopping_list_sod, "field 'id_ll_shopping_list_sod'", LinearLayout.class);
        target.id_fl_price_sod = Utils.findRequiredViewAsType(source, R.id.id_fl_price_sod, "field 'id_fl_price_sod'", FrameLayout.class);
        target.id_tv_price_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_price_sod, "field 'id_tv_price_sod'", TextView.class);
        target.id_fl_postage_sod = Utils.findRequiredViewAsType(source, R.id.id_fl_postage_sod, "field 'id_fl_postage_sod'", FrameLayout.class);
        target.id_tv_postage_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_postage_sod, "field 'id_tv_postage_sod'", TextView.class);
        target.id_ll_favour_list_sod = Utils.findRequiredViewAsType(source, R.id.id_ll_favour_list_sod, "field 'id_ll_favour_list_sod'", LinearLayout.class);
        target.id_tv_pay_method_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_method_sod, "field 'id_tv_pay_method_sod'", TextView.class);
        target.id_tv_actual_payment_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_actual_payment_sod, "field 'id_tv_actual_payment_sod'", TextView.class);
        target.id_tv_total_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_total_sod, "field 'id_tv_total_sod'", TextView.class);
        target.id_tv_pay_price_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_price_sod, "field 'id_tv_pay_price_sod'", TextView.class);
        target.id_tv_order_sn_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_order_sn_sod, "field 'id_tv_order_sn_sod'", TextView.class);
        target.id_tv_remarks_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_remarks_sod, "field 'id_tv_remarks_sod'", TextView.class);
        target.id_tv_order_sn_copy_sod = Utils.findRequiredViewAsType(source, R.id.id_tv_order_sn_copy_sod, "field 'id_tv_order_sn_copy_sod'", TextView.class);
        // Pay-now follows the same steps: find the view, cast it for the field, remember the
        // reference, attach the listener.
        view = Utils.findRequiredView(source, R.id.id_tv_immediate_payment_sod, "field 'id_tv_immediate_payment_sod' and method 'initImmediatePayment'");
        target.id_tv_immediate_payment_sod = Utils.castView(view, R.id.id_tv_immediate_payment_sod, "field 'id_tv_immediate_payment_sod'", TextView.class);
        viewid_tv_immediate_payment_sod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initImmediatePayment();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_delete_order_sod, "field 'id_tv_delete_order_sod' and method 'initDelete'");
        target.id_tv_delete_order_sod = Utils.castView(view, R.id.id_tv_delete_order_sod, "field 'id_tv_delete_order_sod'", TextView.class);
        viewid_tv_delete_order_sod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_contact_customer_service_sod, "field 'id_tv_contact_customer_service_sod' and method 'initContactCustomerService'");
        target.id_tv_contact_customer_service_sod = Utils.castView(view, R.id.id_tv_contact_customer_service_sod, "field 'id_tv_contact_customer_service_sod'", TextView.class);
        viewid_tv_contact_customer_service_sod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initContactCustomerService();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_confirm_receipt_sod, "field 'id_tv_confirm_receipt_sod' and method 'initConfirmReceipt'");
        target.id_tv_confirm_receipt_sod = Utils.castView(view, R.id.id_tv_confirm_receipt_sod, "field 'id_tv_confirm_receipt_sod'", TextView.class);
        viewid_tv_confirm_receipt_sod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initConfirmReceipt();
            }
        });
        // id_tv_num_sco has a different suffix from the other fields, but it is bound from the
        // same root, so this layout must contain it too.
        target.id_tv_num_sco = Utils.findRequiredViewAsType(source, R.id.id_tv_num_sco, "field 'id_tv_num_sco'", TextView.class);
        // The activity has no field for the back view, only its click handler.
        view = Utils.findRequiredView(source, R.id.id_fl_back, "method 'initBack'");
        viewid_fl_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // Throws if no view with this numeric id exists under source, and the message names
        // initPaymentMethod because no field is tied to this view.
        view = Utils.findRequiredView(source, 2131296976, "method 'initPaymentMethod'");
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPaymentMethod();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the member before clearing, so a second call sees
        // null and throws.
        ShoppingOrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this block every view field of the activity is null, including the fields whose
        // views still have listeners removed below.
        target.id_fl_style1_top_sod = null;
        target.id_ll_style2_top_sod = null;
        target.id_iv_complete_sod = null;
        target.id_iv_deliver_goods_sod = null;
        target.id_iv_payment_sod = null;
        target.id_tv_complete_sod = null;
        target.id_tv_deliver_goods_sod = null;
        target.id_iv_line1_sod = null;
        target.id_iv_line2_sod = null;
        target.id_ll_waiting_for_payment_sod = null;
        target.id_tv_pay_end_time_sod = null;
        target.id_ll_transaction_closure_sod = null;
        target.id_tv_transaction_closure_title_sod = null;
        target.id_tv_transaction_closure_hint_sod = null;
        target.id_fl_logistics_information_sod = null;
        target.id_iv_li_icon_sod = null;
        target.id_tv_li_hint_sod = null;
        target.id_fl_address_sod = null;
        target.id_tv_name_and_mobile_sod = null;
        target.id_tv_address_remark_sod = null;
        target.id_ll_shopping_list_sod = null;
        target.id_fl_price_sod = null;
        target.id_tv_price_sod = null;
        target.id_fl_postage_sod = null;
        target.id_tv_postage_sod = null;
        target.id_ll_favour_list_sod = null;
        target.id_tv_pay_method_sod = null;
        target.id_tv_actual_payment_sod = null;
        target.id_tv_total_sod = null;
        target.id_tv_pay_price_sod = null;
        target.id_tv_order_sn_sod = null;
        target.id_tv_remarks_sod = null;
        target.id_tv_order_sn_copy_sod = null;
        target.id_tv_immediate_payment_sod = null;
        target.id_tv_delete_order_sod = null;
        target.id_tv_contact_customer_service_sod = null;
        target.id_tv_confirm_receipt_sod = null;
        target.id_tv_num_sco = null;

        // Listeners are removed through the references held here, because the activity's fields
        // were already nulled above. Each listener holds the activity, so one left attached would
        // keep the activity reachable from its view.
        viewid_fl_back.setOnClickListener(null);
        viewid_fl_back = null;
        viewid_tv_delete_order_sod.setOnClickListener(null);
        viewid_tv_delete_order_sod = null;
        viewid_tv_confirm_receipt_sod.setOnClickListener(null);
        viewid_tv_confirm_receipt_sod = null;
        viewid_tv_contact_customer_service_sod.setOnClickListener(null);
        viewid_tv_contact_customer_service_sod = null;
        viewid_fl_logistics_information_sod.setOnClickListener(null);
        viewid_fl_logistics_information_sod = null;
        viewid_tv_immediate_payment_sod.setOnClickListener(null);
        viewid_tv_immediate_payment_sod = null;
        // This is the last of the seven click views, so every listener set in the constructor has
        // now been removed.
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
    }
}
