/*
 * Wires the activity's Butter Knife fields and click handlers to its layout. The constructor finds
 * each view by id, checks it exists and has the expected type, and stores it in the activity; the
 * submit and back views also get debouncing click listeners that call initSubmission and initBack.
 * unbind reverses this once: it nulls the fields and removes the listeners.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class EventsPublishEvaluateActivity_ViewBinding implements Unbinder {
    private EventsPublishEvaluateActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View view7f091291;
    private View view7f090125;

    public EventsPublishEvaluateActivity_ViewBinding(EventsPublishEvaluateActivity eventsPublishEvaluateActivity) {
        // Uses the window's decor view as the root to search.
        this(eventsPublishEvaluateActivity, eventsPublishEvaluateActivity.getWindow().getDecorView());
    }

    public EventsPublishEvaluateActivity_ViewBinding(final EventsPublishEvaluateActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not of the given type; the
        // quoted text names the field in that error.
        target.id_et_context_epe = Utils.findRequiredViewAsType(source, R.id.id_et_context_epe, "field 'id_et_context_epe'", EditText.class);
        target.id_rv_image_epe = Utils.findRequiredViewAsType(source, R.id.id_rv_image_epe, "field 'id_rv_image_epe'", RecyclerView.class);

        target.id_riv_events_epe = Utils.findRequiredViewAsType(source, R.id.id_riv_events_epe, "field 'id_riv_events_epe'", RoundImageView.class);
        target.id_tv_title_epe = Utils.findRequiredViewAsType(source, R.id.id_tv_title_epe, "field 'id_tv_title_epe'", TextView.class);
        target.id_tv_stage_time_epe = Utils.findRequiredViewAsType(source, R.id.id_tv_stage_time_epe, "field 'id_tv_stage_time_epe'", TextView.class);
        target.id_tv_class_name_epe = Utils.findRequiredViewAsType(source, R.id.id_tv_class_name_epe, "field 'id_tv_class_name_epe'", TextView.class);
        target.id_fl_uploading_epe = Utils.findRequiredViewAsType(source, R.id.id_fl_uploading_epe, "field 'id_fl_uploading_epe'", FrameLayout.class);
        target.id_tv_uploading_epe = Utils.findRequiredViewAsType(source, R.id.id_tv_uploading_epe, "field 'id_tv_uploading_epe'", TextView.class);

        // The submit view is both a bound field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.id_tv_submission_epe, "field 'id_tv_submission_epe' and method 'initSubmission'");
        target.id_tv_submission_epe = Utils.castView(view, R.id.id_tv_submission_epe, "field 'id_tv_submission_epe'", TextView.class);
        view7f091291 = view;
        // The debouncing listener ignores further clicks that arrive in quick succession, so one
        // tap starts only one submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSubmission();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_back_epe, "method 'initBack'");
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        EventsPublishEvaluateActivity target = this.target;
        // A second unbind is rejected with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_et_context_epe = null;
        target.id_rv_image_epe = null;

        target.id_riv_events_epe = null;
        target.id_tv_title_epe = null;
        target.id_tv_stage_time_epe = null;
        target.id_tv_class_name_epe = null;
        target.id_fl_uploading_epe = null;
        target.id_tv_uploading_epe = null;

        target.id_tv_submission_epe = null;

        // Removing the listeners means the views no longer hold callbacks into the activity.
        view7f091291.setOnClickListener(null);
        view7f091291 = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
    }
}
