/*
 * Binds FollowUpRecordActivity's three view fields and two click handlers to views under a root
 * view, and undoes the binding in unbind. Each lookup is required, so a layout without one of
 * these ids fails while the binding is built. Clicks on the back and add views call initBack and
 * initAdd through debouncing listeners.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * 跟进记录
 *
 */

public class FollowUpRecordActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, and a second unbind then throws.
     */
    private FollowUpRecordActivity target;

    private View ibBackFur;
    private View idTvAddFur;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public FollowUpRecordActivity_ViewBinding(FollowUpRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowUpRecordActivity_ViewBinding(FollowUpRecordActivity target, View source) {
        this.target = target;

        target.id_ll_follow_up_record_fur = Utils.findRequiredViewAsType(source, R.id.id_ll_follow_up_record_fur, "field 'id_ll_follow_up_record_fur'", LinearLayout.class);
        target.id_tv_num_count_fur = Utils.findRequiredViewAsType(source, R.id.id_tv_num_count_fur, "field 'id_tv_num_count_fur'", TextView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back_fur, "method 'initBack'");
        ibBackFur = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_add_fur, "method 'initAdd'");
        idTvAddFur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initAdd();
            }
        });
    }

    @Override
    public void unbind() {
        FollowUpRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_ll_follow_up_record_fur = null;
        target.id_tv_num_count_fur = null;
        target.id_utils_blank_page = null;

        // The kept view references let the listeners be removed, so these views stop calling into
        // the activity.
        ibBackFur.setOnClickListener(null);
        ibBackFur = null;
        idTvAddFur.setOnClickListener(null);
        idTvAddFur = null;
    }
}
