/*
 * Connects TaskRuleActivity's view fields to views looked up inside a root view, and later clears
 * them. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each view, casts it to its field's type, and gives the back
 * button a debounced click listener that calls initBack. unbind may run only once after
 * construction: it nulls every bound field, detaches the listener and drops the activity
 * reference.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class TaskRuleActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private TaskRuleActivity target;

    /**
     * Back button held here so unbind can still remove its click listener after it has nulled the
     * activity's own field.
     */
    private View view7f0903de;

    @UiThread
    public TaskRuleActivity_ViewBinding(TaskRuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskRuleActivity_ViewBinding(final TaskRuleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails rather than returning null when the id is absent. The description
        // string appears in that failure and names both the field and the click method tied to
        // this view.
        view = Utils.findRequiredView(source, R.id.id_ib_back_tr, "field 'id_ib_back_tr' and method 'initBack'");
        target.id_ib_back_tr = Utils.castView(view, R.id.id_ib_back_tr, "field 'id_ib_back_tr'", ImageButton.class);
        view7f0903de = view;
        // DebouncingOnClickListener filters repeated clicks that arrive together, so a quick
        // double tap calls initBack once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        target.id_ll_how_participate_tr = Utils.findRequiredViewAsType(source, R.id.id_ll_how_participate_tr, "field 'id_ll_how_participate_tr'", LinearLayout.class);
        target.id_tv_how_participate_tr = Utils.findRequiredViewAsType(source, R.id.id_tv_how_participate_tr, "field 'id_tv_how_participate_tr'", TextView.class);
        target.id_tv_cycle_tr = Utils.findRequiredViewAsType(source, R.id.id_tv_cycle_tr, "field 'id_tv_cycle_tr'", TextView.class);
        target.id_tv_times_tr = Utils.findRequiredViewAsType(source, R.id.id_tv_times_tr, "field 'id_tv_times_tr'", TextView.class);
        target.id_tv_count_tr = Utils.findRequiredViewAsType(source, R.id.id_tv_count_tr, "field 'id_tv_count_tr'", TextView.class);
        target.id_tv_condition_tr = Utils.findRequiredViewAsType(source, R.id.id_tv_condition_tr, "field 'id_tv_condition_tr'", TextView.class);
        target.id_tv_reward_tr = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_tr, "field 'id_tv_reward_tr'", TextView.class);
        target.id_tv_reward_text = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_text, "field 'id_tv_reward_text'", TextView.class);
        target.id_tv_explain_mechanism = Utils.findRequiredViewAsType(source, R.id.id_tv_explain_mechanism, "field 'id_tv_explain_mechanism'", TextView.class);
        target.id_tv_tips_one_task = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_one_task, "field 'id_tv_tips_one_task'", TextView.class);
        target.id_tv_customer_service = Utils.findRequiredViewAsType(source, R.id.id_tv_customer_service, "field 'id_tv_customer_service'", TextView.class);
        target.id_ll_task_time_rule = Utils.findRequiredViewAsType(source, R.id.id_ll_task_time_rule, "field 'id_ll_task_time_rule'", LinearLayout.class);
        target.id_rl_task_level_rule = Utils.findRequiredViewAsType(source, R.id.id_rl_task_level_rule, "field 'id_rl_task_level_rule'", RecyclerView.class);
        // These two are found with findRequiredView and no cast, so the fields hold plain View
        // references.
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        target.view_load_task_rule = Utils.findRequiredView(source, R.id.view_load_task_rule, "field 'view_load_task_rule'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskRuleActivity target = this.target;
        // A second call finds target already nulled by the first and fails instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_ib_back_tr = null;
        target.id_ll_how_participate_tr = null;
        target.id_tv_how_participate_tr = null;
        target.id_tv_cycle_tr = null;
        target.id_tv_times_tr = null;
        target.id_tv_count_tr = null;
        target.id_tv_condition_tr = null;
        target.id_tv_reward_tr = null;
        target.id_tv_reward_text = null;
        target.id_tv_explain_mechanism = null;
        target.id_tv_tips_one_task = null;
        target.id_tv_customer_service = null;
        target.id_ll_task_time_rule = null;
        target.id_rl_task_level_rule = null;
        target.id_utils_blank_page = null;
        target.view_load_task_rule = null;

        // The anonymous listener captures the activity, so removing it stops the view from keeping
        // the activity reachable.
        view7f0903de.setOnClickListener(null);
        view7f0903de = null;
    }
}
