/*
 * Connects AccountSecurityedActivity to its layout. It looks up the four views the activity uses
 * and stores them in its fields, and unbind clears them again once. No click listeners are
 * attached here because the activity sets its own.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class AccountSecurityedActivity_ViewBinding implements Unbinder {
    private AccountSecurityedActivity target;

    public AccountSecurityedActivity_ViewBinding(AccountSecurityedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if any of the four ids is missing from the layout or has the wrong view type.
     */
    public AccountSecurityedActivity_ViewBinding(AccountSecurityedActivity target, View source) {
        this.target = target;

        target.ib_back_as = Utils.findRequiredViewAsType(source, R.id.ib_back_as, "field 'ib_back_as'", ImageButton.class);
        target.id_fl_phone = Utils.findRequiredViewAsType(source, R.id.id_fl_phone, "field 'id_fl_phone'", FrameLayout.class);
        target.id_tv_phone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'id_tv_phone'", TextView.class);
        target.id_tv_modify_password = Utils.findRequiredViewAsType(source, R.id.id_tv_modify_password, "field 'id_tv_modify_password'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountSecurityedActivity target = this.target;
        // A second unbind throws, so it must be called exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ib_back_as = null;
        target.id_fl_phone = null;
        target.id_tv_phone = null;
        target.id_tv_modify_password = null;
    }
}
