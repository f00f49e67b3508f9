/*
 * Butter Knife binding for UniversalFormActivity. The constructor resolves each required view from
 * the source, assigns ten fields on the activity, and routes five click targets to initSubmit,
 * initScoringResults, initSkipBack, initBack and initShare through debouncing listeners. unbind
 * reverses this, nulling the fields and detaching every listener, and throws if called twice. The
 * five clickable views are also kept privately so their listeners can be removed after the
 * activity's fields are cleared.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class UniversalFormActivity_ViewBinding implements Unbinder {
    private UniversalFormActivity target;
    /**
     * Each of these five fields holds one clickable view so unbind can detach its listener; the
     * hex suffixes are the resource ids they were bound from.
     */
    private View view7f090152;

    private View view7f090ef5;

    private View view7f09129b;

    private View view7f090404;

    private View view7f0911f8;

    public UniversalFormActivity_ViewBinding(UniversalFormActivity target) {
        // Defaults the search root to the decor view, so ids anywhere in the window can match.
        this(target, target.getWindow().getDecorView());
    }

    public UniversalFormActivity_ViewBinding(final UniversalFormActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click method; the description string is
        // what the failure message names if the id is absent.
        view = Utils.findRequiredView(source, R.id.id_tv_submit_uf, "field 'id_tv_submit_uf' and method 'initSubmit'");
        // castView checks the found view against TextView and fails with the same description if
        // the type differs.
        target.id_tv_submit_uf = Utils.castView(view, R.id.id_tv_submit_uf, "field 'id_tv_submit_uf'", TextView.class);
        view7f09129b = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, which keeps
        // one tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_scoring_results_uf, "field 'id_tv_scoring_results_uf' and method 'initScoringResults'");
        target.id_tv_scoring_results_uf = Utils.castView(view, R.id.id_tv_scoring_results_uf, "field 'id_tv_scoring_results_uf'", TextView.class);
        view7f0911f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initScoringResults();
            }
        });
        // Views with no click method are bound with one typed lookup and get no listener.
        target.id_tv_submit_results_uf = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_results_uf, "field 'id_tv_submit_results_uf'", TextView.class);
        target.id_tv_title_uf = Utils.findRequiredViewAsType(source, R.id.id_tv_title_uf, "field 'id_tv_title_uf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_is_skip_uf, "field 'id_tv_is_skip_uf' and method 'initSkipBack'");
        target.id_tv_is_skip_uf = Utils.castView(view, R.id.id_tv_is_skip_uf, "field 'id_tv_is_skip_uf'", TextView.class);
        view7f090ef5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSkipBack();
            }
        });
        target.id_tv_title_hint_uf = Utils.findRequiredViewAsType(source, R.id.id_tv_title_hint_uf, "field 'id_tv_title_hint_uf'", TextView.class);
        target.id_tv_describe_uf = Utils.findRequiredViewAsType(source, R.id.id_tv_describe_uf, "field 'id_tv_describe_uf'", TextView.class);
        target.id_ll_form_view = Utils.findRequiredViewAsType(source, R.id.id_ll_form_view, "field 'id_ll_form_view'", LinearLayout.class);
        target.id_fl_uploading_uf = Utils.findRequiredViewAsType(source, R.id.id_fl_uploading_uf, "field 'id_fl_uploading_uf'", FrameLayout.class);
        target.id_tv_uploading_uf = Utils.findRequiredViewAsType(source, R.id.id_tv_uploading_uf, "field 'id_tv_uploading_uf'", TextView.class);
        // Back and share have no activity field, only a handler, so only the private field keeps
        // them.
        view = Utils.findRequiredView(source, R.id.ib_back_uf, "method 'initBack'");
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_uf, "method 'initShare'");
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        UniversalFormActivity target = this.target;
        // Guards against clearing twice; target is nulled first so later calls hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must also be
        // cleared here.
        target.id_tv_submit_uf = null;
        target.id_tv_scoring_results_uf = null;
        target.id_tv_submit_results_uf = null;
        target.id_tv_title_uf = null;
        target.id_tv_is_skip_uf = null;
        target.id_tv_title_hint_uf = null;
        target.id_tv_describe_uf = null;
        target.id_ll_form_view = null;
        target.id_fl_uploading_uf = null;
        target.id_tv_uploading_uf = null;

        // Each clickable view loses its listener before the reference is dropped, so no handler
        // can reach the cleared activity.
        view7f09129b.setOnClickListener(null);
        view7f09129b = null;
        view7f0911f8.setOnClickListener(null);
        view7f0911f8 = null;
        view7f090ef5.setOnClickListener(null);
        view7f090ef5 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
    }
}
