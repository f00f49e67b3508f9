/*
 * Connects AddBankCardActivity to its layout. It stores the WebView and progress bar in the
 * activity's fields and attaches a debouncing click listener on the back button that calls
 * initBack. unbind clears both fields, detaches the listener and drops the activity reference, and
 * it may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View view2131296524;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if either bound view or the back button is missing from the layout, or if a view has
     * the wrong type.
     */
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.id_wb_add_bank_card = Utils.findRequiredViewAsType(source, R.id.id_wb_add_bank_card, "field 'id_wb_add_bank_card'", WebView.class);
        target.id_pb_progress = Utils.findRequiredViewAsType(source, R.id.id_pb_progress, "field 'id_pb_progress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ib_back_abc, "method 'initBack'");
        view2131296524 = view;
        // Rapid repeated taps on back are collapsed, so initBack runs only for the first of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_wb_add_bank_card = null;
        target.id_pb_progress = null;

        // Clearing the listener drops its reference to the activity.
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }
}
