/*
 * Binds TaskPassPunchActivity's views and wires four of them to its methods: back to initBack, the
 * poster to initIntentPoster, the scroll-top icon to onScrollTop and the task button to
 * initIntentSubTask. Each clickable view is also kept in a viewid_ field of its own. That copy
 * lets unbind remove the listener after the activity's fields have been nulled. All lookups are
 * required, and unbind may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for TaskPassPunchActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class TaskPassPunchActivity_ViewBinding implements Unbinder {
    private TaskPassPunchActivity target;

    /**
     * The viewid_ fields hold the clickable views independently of the target. This matters
     * because the target's fields are nulled before the listeners are removed.
     */
    private View viewid_iv_vip_scroll_top;

    private View viewid_tv_task_button_bt;

    private View viewid_ib_back_bt;

    private View viewid_iv_task_poster;

    public TaskPassPunchActivity_ViewBinding(TaskPassPunchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskPassPunchActivity_ViewBinding(final TaskPassPunchActivity target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a click method.
        View view;
        // The lookup is split into findRequiredView and castView so that the plain View can be
        // stored and given a listener, while the field receives the typed view.
        view = Utils.findRequiredView(source, R.id.id_ib_back_bt, "field 'id_ib_back_bt' and method 'initBack'");
        target.id_ib_back_bt = Utils.castView(view, R.id.id_ib_back_bt, "field 'id_ib_back_bt'", ImageButton.class);
        viewid_ib_back_bt = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap runs initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // The share button gets a field but no listener here; any click handling for it is set up
        // by the activity itself.
        target.id_ib_share_bt = Utils.findRequiredViewAsType(source, R.id.id_ib_share_bt, "field 'id_ib_share_bt'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.id_iv_task_poster, "field 'id_iv_task_poster' and method 'initIntentPoster'");
        target.id_iv_task_poster = Utils.castView(view, R.id.id_iv_task_poster, "field 'id_iv_task_poster'", ImageView.class);
        viewid_iv_task_poster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initIntentPoster();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top' and method 'onScrollTop'");
        target.id_iv_vip_scroll_top = Utils.castView(view, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top'", ImageView.class);
        viewid_iv_vip_scroll_top = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollTop();
            }
        });
        target.id_tv_break_through_title_bt = Utils.findRequiredViewAsType(source, R.id.id_tv_break_through_title_bt, "field 'id_tv_break_through_title_bt'", TextView.class);
        // The blank page and the loader are typed as plain View, so any view class is accepted at
        // these ids.
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        target.view_load_task_break_through = Utils.findRequiredViewAsType(source, R.id.view_load_task_break_through, "field 'view_load_task_break_through'", View.class);
        target.id_rrv_classmate_break_through = Utils.findRequiredViewAsType(source, R.id.id_rrv_classmate_break_through, "field 'id_rrv_classmate_break_through'", RefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_task_button_bt, "field 'id_tv_task_button_bt' and method 'initIntentSubTask'");
        target.id_tv_task_button_bt = Utils.castView(view, R.id.id_tv_task_button_bt, "field 'id_tv_task_button_bt'", TextView.class);
        viewid_tv_task_button_bt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initIntentSubTask();
            }
        });
        target.id_ll_reply_comment_tp = Utils.findRequiredViewAsType(source, R.id.id_ll_reply_comment_tp, "field 'id_ll_reply_comment_tp'", LinearLayout.class);
        // Must be an EditText in the layout, or the typed lookup fails at binding.
        target.id_tv_reply_comment_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_reply_comment_tp, "field 'id_tv_reply_comment_tp'", EditText.class);
    }

    @Override
    public void unbind() {
        TaskPassPunchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled first; the listeners are still reachable afterwards through the
        // viewid_ copies below.
        target.id_ib_back_bt = null;
        target.id_ib_share_bt = null;
        target.id_iv_task_poster = null;
        target.id_iv_vip_scroll_top = null;
        target.id_tv_break_through_title_bt = null;
        target.id_utils_blank_page = null;
        target.view_load_task_break_through = null;
        target.id_rrv_classmate_break_through = null;
        target.id_tv_task_button_bt = null;
        target.id_ll_reply_comment_tp = null;
        target.id_tv_reply_comment_tp = null;

        // Each listener is detached before its reference is dropped, so the view no longer points
        // back at the activity through the click handler.
        viewid_iv_vip_scroll_top.setOnClickListener(null);
        viewid_iv_vip_scroll_top = null;
        viewid_tv_task_button_bt.setOnClickListener(null);
        viewid_tv_task_button_bt = null;
        viewid_ib_back_bt.setOnClickListener(null);
        viewid_ib_back_bt = null;
        viewid_iv_task_poster.setOnClickListener(null);
        viewid_iv_task_poster = null;
    }
}
