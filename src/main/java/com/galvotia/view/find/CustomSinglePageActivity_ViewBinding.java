/*
 * Connects a CustomSinglePageActivity to its layout: the constructor looks up a WebView, a
 * ProgressBar and a title TextView into the activity's fields, and attaches click listeners that
 * call initBack and initShare on the activity. The two clicked views are kept in fields so that
 * unbind can detach their listeners. It then clears the activity's view fields and drops the
 * activity reference, so unbind works once per binding.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class CustomSinglePageActivity_ViewBinding implements Unbinder {
    private CustomSinglePageActivity target;

    private View view2131821103;

    private View view2131820940;

    public CustomSinglePageActivity_ViewBinding(CustomSinglePageActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CustomSinglePageActivity_ViewBinding(final CustomSinglePageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.id_wb_about_us = Utils.findRequiredViewAsType(source, R.id.id_wb_about_us, "field 'id_wb_about_us'", WebView.class);
        target.id_pb_progress = Utils.findRequiredViewAsType(source, R.id.id_pb_progress, "field 'id_pb_progress'", ProgressBar.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_back_au, "method 'initBack'");
        view2131821103 = view;
        // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap
        // calls initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_csp, "method 'initShare'");
        view2131820940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        CustomSinglePageActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_wb_about_us = null;
        target.id_pb_progress = null;
        target.idTvTitle = null;

        // Removing the listeners drops the views' references to the anonymous listeners and,
        // through them, to the activity.
        view2131821103.setOnClickListener(null);
        view2131821103 = null;
        view2131820940.setOnClickListener(null);
        view2131820940 = null;
    }
}
