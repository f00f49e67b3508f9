/*
 * Binds the profile-editing screen's fifteen view fields to the views with matching ids, and
 * releases them again on unbind. It only assigns fields and attaches no listeners, so every click
 * on those views has to be wired by the activity itself.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for ModifyingDataActivity: finds its views, and clears them in unbind.
 */
public class ModifyingDataActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private ModifyingDataActivity target;

    public ModifyingDataActivity_ViewBinding(ModifyingDataActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyingDataActivity_ViewBinding(final ModifyingDataActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is absent from source or the view
        // is not of the given class, and the quoted text names the field in that error.
        target.ib_back_mdd = Utils.findRequiredViewAsType(source, R.id.ib_back_mdd, "field 'ib_back_mdd'", ImageButton.class);
        target.id_riv_avatar_mdd = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mdd, "field 'id_riv_avatar_mdd'", RoundImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_title_mf = Utils.findRequiredViewAsType(source, R.id.tv_title_mf, "field 'tv_title_mf'", TextView.class);
        target.tv_true_name = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'tv_true_name'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_the_city = Utils.findRequiredViewAsType(source, R.id.tv_the_city, "field 'tv_the_city'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
        target.tv_post_office = Utils.findRequiredViewAsType(source, R.id.tv_post_office, "field 'tv_post_office'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_age_detailed = Utils.findRequiredViewAsType(source, R.id.tv_age_detailed, "field 'tv_age_detailed'", TextView.class);
        target.id_btn_preservation_ok = Utils.findRequiredViewAsType(source, R.id.id_btn_preservation_ok, "field 'id_btn_preservation_ok'", Button.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the fields can still be cleared after this.target is
        // nulled; calling unbind twice throws IllegalStateException rather than doing nothing.
        ModifyingDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to the view tree, and any use of
        // these fields afterwards gives a NullPointerException.
        target.ib_back_mdd = null;
        target.id_riv_avatar_mdd = null;
        target.tv_nickname = null;
        target.tv_title_mf = null;
        target.tv_true_name = null;
        target.tv_mobile = null;
        target.tv_email = null;
        target.tv_sex = null;
        target.tv_the_city = null;
        target.tv_sign = null;
        target.tv_industry = null;
        target.tv_post_office = null;
        target.tv_position = null;
        target.tv_age_detailed = null;
        target.id_btn_preservation_ok = null;
    }
}
