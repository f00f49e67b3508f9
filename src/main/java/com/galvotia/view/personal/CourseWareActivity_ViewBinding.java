/*
 * Binds CourseWareActivity's back button, WebView and title TextView into the activity's fields
 * and sends back-button clicks to initOnBack, then undoes all of it in unbind. The single-argument
 * constructor looks the views up under the window's decor view, so it needs the activity's content
 * set first.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * ButterKnife binding for CourseWareActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class CourseWareActivity_ViewBinding implements Unbinder {
    private CourseWareActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target's field has been
     * cleared.
     */
    private View viewib_back_acw;

    public CourseWareActivity_ViewBinding(CourseWareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseWareActivity_ViewBinding(final CourseWareActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back_acw, "field 'ib_back_acw' and method 'initOnBack'");
        target.ib_back_acw = Utils.castView(view, R.id.ib_back_acw, "field 'ib_back_acw'", ImageButton.class);
        viewib_back_acw = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a burst of taps runs
        // initOnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOnBack();
            }
        });
        target.id_wv_course_ware = Utils.findRequiredViewAsType(source, R.id.id_wv_course_ware, "field 'id_wv_course_ware'", WebView.class);
        target.id_tv_courseware_title = Utils.findRequiredViewAsType(source, R.id.id_tv_courseware_title, "field 'id_tv_courseware_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseWareActivity target = this.target;
        // unbind works only once: target is nulled on the first call, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ib_back_acw = null;
        target.id_wv_course_ware = null;
        target.id_tv_courseware_title = null;

        viewib_back_acw.setOnClickListener(null);
        viewib_back_acw = null;
    }
}
