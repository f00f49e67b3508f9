/*
 * Binds HeadLinesListActivity's annotated view fields to views found under a root view, and routes
 * clicks on the back and share buttons to initBack and initShare. The one-argument constructor
 * uses the window's decor view as that root. unbind reverses every assignment and may run only
 * once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class HeadLinesListActivity_ViewBinding implements Unbinder {
    private HeadLinesListActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View view7f0903a6;
    private View view7f0903f6;

    public HeadLinesListActivity_ViewBinding(HeadLinesListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeadLinesListActivity_ViewBinding(final HeadLinesListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if no view with that id exists under source, and the text names the
        // field in the error.
        target.rl_headlines_list = Utils.findRequiredViewAsType(source, R.id.rl_headlines_list, "field 'rl_headlines_list'", RefreshRecyclerView.class);
        target.id_rv_head_tag_hl = Utils.findRequiredViewAsType(source, R.id.id_rv_head_tag_hl, "field 'id_rv_head_tag_hl'", RecyclerView.class);
        target.id_rv_head_tag_rl = Utils.findRequiredViewAsType(source, R.id.id_rv_head_tag_rl, "field 'id_rv_head_tag_rl'", RecyclerView.class);
        target.id_utils_blank_page_hll = Utils.findRequiredView(source, R.id.id_utils_blank_page_hll, "field 'id_utils_blank_page_hll'");
        target.id_fl_head_line = Utils.findRequiredViewAsType(source, R.id.id_fl_head_line, "field 'id_fl_head_line'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ib_back_hll, "method 'initBack'");
        view7f0903a6 = view;
        // The debouncing listener drops a click that comes right after another one, so a fast
        // double tap runs initBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_hl, "method 'initShare'");
        view7f0903f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        HeadLinesListActivity target = this.target;
        // Clearing target on the first call makes any second call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_headlines_list = null;
        target.id_rv_head_tag_hl = null;
        target.id_rv_head_tag_rl = null;
        target.id_utils_blank_page_hll = null;
        target.id_fl_head_line = null;

        // Removing the listeners drops their references to the activity.
        view7f0903a6.setOnClickListener(null);
        view7f0903a6 = null;
        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;
    }
}
