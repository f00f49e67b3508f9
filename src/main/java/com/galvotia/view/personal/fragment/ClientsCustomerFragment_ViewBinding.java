/*
 * Wires a ClientsCustomerFragment to its layout. The constructor finds views inside the source
 * view, stores them in the fragment's fields, and attaches debounced click listeners that call
 * initCustomerScreening and initSearch. unbind reverses this by clearing those fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class ClientsCustomerFragment_ViewBinding implements Unbinder {
    private ClientsCustomerFragment target;

    /**
     * These are kept so that unbind can remove the click listeners from the same views they were
     * set on.
     */
    private View view2131296716;
    private View view2131296650;

    public ClientsCustomerFragment_ViewBinding(final ClientsCustomerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The description string is used
        // only in that error message.
        view = Utils.findRequiredView(source, R.id.id_ll_customer_screening_cc, "field 'id_ll_customer_screening_cc' and method 'initCustomerScreening'");
        target.id_ll_customer_screening_cc = Utils.castView(view, R.id.id_ll_customer_screening_cc, "field 'id_ll_customer_screening_cc'", LinearLayout.class);
        view2131296716 = view;
        // The debouncing listener drops a click that arrives right after another one, so a rapid
        // double tap runs initCustomerScreening once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initCustomerScreening();
            }
        });
        target.id_rrl_clients_customer_cc = Utils.findRequiredViewAsType(source, R.id.id_rrl_clients_customer_cc, "field 'id_rrl_clients_customer_cc'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        view = Utils.findRequiredView(source, R.id.id_fl_customer_search_cc, "method 'initSearch'");
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initSearch();
            }
        });
    }

    @Override
    public void unbind() {
        ClientsCustomerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means any second call to unbind hits the check above and
        // throws.
        this.target = null;

        target.id_ll_customer_screening_cc = null;
        target.id_rrl_clients_customer_cc = null;
        target.id_utils_blank_page = null;

        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
    }
}
