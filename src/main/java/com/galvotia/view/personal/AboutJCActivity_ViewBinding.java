/*
 * Connects AboutJCActivity to its layout. It finds each view the activity declares and stores it
 * in the matching field, and it attaches debouncing click listeners that call
 * initSwitchingMechanism on the name text and initBack on the back button. unbind reverses all of
 * this once: it clears the fields, detaches both listeners and drops the activity reference.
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

public class AboutJCActivity_ViewBinding implements Unbinder {
    private AboutJCActivity target;

    /**
     * Kept so unbind can detach the name view's click listener.
     */
    private View view2131300204;

    private View view2131296528;

    public AboutJCActivity_ViewBinding(AboutJCActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing from the layout or the view has the wrong
     * type, so a layout change shows up when the screen opens.
     */
    public AboutJCActivity_ViewBinding(final AboutJCActivity target, View source) {
        this.target = target;

        View view;
        target.id_et_switching = Utils.findRequiredViewAsType(source, R.id.id_et_switching, "field 'id_et_switching'", EditText.class);
        target.id_iv_mechanism_logo_aj = Utils.findRequiredViewAsType(source, R.id.id_iv_mechanism_logo_aj, "field 'id_iv_mechanism_logo_aj'", ImageView.class);
        // One lookup serves two purposes here: the name text is both a bound field and a click
        // target.
        view = Utils.findRequiredView(source, R.id.id_tv_mechanism_name_aj, "field 'id_tv_mechanism_name_aj' and method 'initSwitchingMechanism'");
        target.id_tv_mechanism_name_aj = Utils.castView(view, R.id.id_tv_mechanism_name_aj, "field 'id_tv_mechanism_name_aj'", TextView.class);
        view2131300204 = view;
        // The debouncing listener lets through only the first of clicks that arrive in quick
        // succession, which limits how fast the tap counter can rise.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSwitchingMechanism();
            }
        });
        target.id_tv_mechanism_introduction_aj = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_introduction_aj, "field 'id_tv_mechanism_introduction_aj'", TextView.class);
        target.id_tv_agreement_aj = Utils.findRequiredViewAsType(source, R.id.id_tv_agreement_aj, "field 'id_tv_agreement_aj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_back_aj, "method 'initBack'");
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        AboutJCActivity target = this.target;
        // A second unbind throws instead of running again on fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_et_switching = null;
        target.id_iv_mechanism_logo_aj = null;
        target.id_tv_mechanism_name_aj = null;
        target.id_tv_mechanism_introduction_aj = null;
        target.id_tv_agreement_aj = null;

        // Detaching the listeners removes their references to the activity, so it can be released
        // after it is destroyed.
        view2131300204.setOnClickListener(null);
        view2131300204 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
    }
}
