/*
 * Wires TaskTeamActivity's refresh list, reply row and name field into its fields and sends taps
 * on one view to initBack through a listener that drops repeated taps arriving together. The
 * constructor must run before unbind, and unbind may run only once: it nulls the fields and
 * removes the listener so the views no longer reach back to the activity.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for TaskTeamActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class TaskTeamActivity_ViewBinding implements Unbinder {
    private TaskTeamActivity target;

    private View view2131297247;

    public TaskTeamActivity_ViewBinding(TaskTeamActivity target) {
        // This form searches the activity's whole decor view, so the content view must already be
        // set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public TaskTeamActivity_ViewBinding(final TaskTeamActivity target, View source) {
        this.target = target;

        View view;
        target.id_rrv_task_team = Utils.findRequiredViewAsType(source, R.id.id_rrv_task_team, "field 'id_rrv_task_team'", RefreshRecyclerView.class);
        target.id_ll_reply_modify_name_tt = Utils.findRequiredViewAsType(source, R.id.id_ll_reply_modify_name_tt, "field 'id_ll_reply_modify_name_tt'", LinearLayout.class);
        target.id_tv_reply_modify_name_tt = Utils.findRequiredViewAsType(source, R.id.id_tv_reply_modify_name_tt, "field 'id_tv_reply_modify_name_tt'", EditText.class);
        // findRequiredView fails if the layout lacks this id, and its message names initBack.
        view = Utils.findRequiredView(source, 2131297247, "method 'initBack'");
        // Kept so that unbind can later detach the listener from this same view.
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        TaskTeamActivity target = this.target;
        // A second unbind finds no target here and fails instead of touching views that were
        // already let go.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_rrv_task_team = null;
        target.id_ll_reply_modify_name_tt = null;
        target.id_tv_reply_modify_name_tt = null;

        view2131297247.setOnClickListener(null);
        view2131297247 = null;
    }
}
