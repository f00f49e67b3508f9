/*
 * Connects HomeworkCalendarActivity's annotated view fields to their views under a root view and
 * wires the back button to initBack, and unbind undoes all of it. Every lookup is required, so a
 * missing id or a wrong view type fails during construction. unbind may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.calendar.view.GridViewForScrollView;

public class HomeworkCalendarActivity_ViewBinding implements Unbinder {
    private HomeworkCalendarActivity target;

    private View view7f0903a3;

    /**
     * Uses the activity window's decor view as the root, so the activity's content must be set
     * before this constructor runs.
     */
    public HomeworkCalendarActivity_ViewBinding(HomeworkCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkCalendarActivity_ViewBinding(final HomeworkCalendarActivity target, View source) {
        this.target = target;

        target.id_gv_homeword_calender = Utils.findRequiredViewAsType(source, R.id.id_gv_homeword_calender, "field 'id_gv_homeword_calender'", GridViewForScrollView.class);
        target.id_tv_top_time = Utils.findRequiredViewAsType(source, R.id.id_tv_top_time, "field 'id_tv_top_time'", TextView.class);
        target.view_load_homework = Utils.findRequiredView(source, R.id.view_load_homework, "field 'view_load_homework'");
        target.id_tv_not_paid_hc = Utils.findRequiredViewAsType(source, R.id.id_tv_not_paid_hc, "field 'id_tv_not_paid_hc'", TextView.class);
        target.id_tv_submit_hc = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_hc, "field 'id_tv_submit_hc'", TextView.class);
        target.id_tv_interval_hc = Utils.findRequiredViewAsType(source, R.id.id_tv_interval_hc, "field 'id_tv_interval_hc'", TextView.class);
        target.id_tv_time_interval_hc = Utils.findRequiredViewAsType(source, R.id.id_tv_time_interval_hc, "field 'id_tv_time_interval_hc'", TextView.class);
        target.id_iv_last_month = Utils.findRequiredViewAsType(source, R.id.id_iv_last_month, "field 'id_iv_last_month'", ImageView.class);
        target.id_iv_next_month = Utils.findRequiredViewAsType(source, R.id.id_iv_next_month, "field 'id_iv_next_month'", ImageView.class);
        // view7f0903a3 keeps the back button so unbind can remove its listener.
        view7f0903a3 = Utils.findRequiredView(source, R.id.id_ib_back_hc, "method 'initBack'");
        // The debouncing listener ignores clicks that follow too quickly before calling initBack.
        view7f0903a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        HomeworkCalendarActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The nulled fields are what the activity's null checks on view_load_homework detect when
        // a server reply arrives late.
        target.id_gv_homeword_calender = null;
        target.id_tv_top_time = null;
        target.view_load_homework = null;
        target.id_tv_not_paid_hc = null;
        target.id_tv_submit_hc = null;
        target.id_tv_interval_hc = null;
        target.id_tv_time_interval_hc = null;
        target.id_iv_last_month = null;
        target.id_iv_next_month = null;

        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
    }
}
