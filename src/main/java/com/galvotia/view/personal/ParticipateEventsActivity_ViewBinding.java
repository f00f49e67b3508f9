/*
 * Looks up five views of ParticipateEventsActivity by resource id and stores each in the
 * activity's field of the same name, and nulls those fields again in unbind. The binding holds the
 * activity in target between the two steps, and unbind may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for ParticipateEventsActivity: finds its views, and clears them in unbind.
 */
public class ParticipateEventsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, so a second unbind finds null and throws.
     */
    private ParticipateEventsActivity target;

    /**
     * Uses the window's decor view as the search root, so each id may sit anywhere in the
     * activity's view tree once its content is set.
     */
    public ParticipateEventsActivity_ViewBinding(ParticipateEventsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view is not of the given class;
     * the quoted text names the field in that error.
     */
    public ParticipateEventsActivity_ViewBinding(final ParticipateEventsActivity target, View source) {
        this.target = target;

        target.ib_back_pe = Utils.findRequiredViewAsType(source, R.id.ib_back_pe, "field 'ib_back_pe'", ImageButton.class);
        target.id_tv_title_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_title_pe, "field 'id_tv_title_pe'", TextView.class);
        target.id_rrv_participate_events = Utils.findRequiredViewAsType(source, R.id.id_rrv_participate_events, "field 'id_rrv_participate_events'", RefreshRecyclerView.class);
        target.id_se_blank_page = Utils.findRequiredViewAsType(source, R.id.id_se_blank_page, "field 'id_se_blank_page'", View.class);
        target.id_view_participate_events_qrcode = Utils.findRequiredViewAsType(source, R.id.id_view_participate_events_qrcode, "field 'id_view_participate_events_qrcode'", View.class);
    }

    @Override
    public void unbind() {
        // Read into a local before this.target is cleared, so the fields below can still be reset.
        ParticipateEventsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ib_back_pe = null;
        target.id_tv_title_pe = null;
        target.id_rrv_participate_events = null;
        target.id_se_blank_page = null;
        target.id_view_participate_events_qrcode = null;
    }
}
