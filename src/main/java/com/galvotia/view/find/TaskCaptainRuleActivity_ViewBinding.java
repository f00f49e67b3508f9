/*
 * Binds the views of a TaskCaptainRuleActivity layout into the activity's fields, wires its back
 * button to initBack, and undoes both on unbind. The constructor looks up each required view by id
 * under source and assigns it to the target. unbind clears the same fields and the click listener,
 * and it works only once because it sets target to null.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class TaskCaptainRuleActivity_ViewBinding implements Unbinder {
  private TaskCaptainRuleActivity target;

  /**
   * Holds the back button so unbind can still remove its listener after the target's field has
   * been cleared.
   */
  private View view7f0903d9;

  public TaskCaptainRuleActivity_ViewBinding(TaskCaptainRuleActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskCaptainRuleActivity_ViewBinding(final TaskCaptainRuleActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string names both so
    // a missing id is reported clearly.
    view = Utils.findRequiredView(source, R.id.id_ib_back_tcr, "field 'id_ib_back_tcr' and method 'initBack'");
    target.id_ib_back_tcr = Utils.castView(view, R.id.id_ib_back_tcr, "field 'id_ib_back_tcr'", ImageButton.class);
    view7f0903d9 = view;
    // The debounced listener drops a click that arrives before the previous one has been handled,
    // so initBack is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_tv_captains_tcr = Utils.findRequiredViewAsType(source, R.id.id_tv_captains_tcr, "field 'id_tv_captains_tcr'", TextView.class);
    target.id_tv_rules_tcr = Utils.findRequiredViewAsType(source, R.id.id_tv_rules_tcr, "field 'id_tv_rules_tcr'", TextView.class);
    target.id_tv_binding_tcr = Utils.findRequiredViewAsType(source, R.id.id_tv_binding_tcr, "field 'id_tv_binding_tcr'", TextView.class);
    target.id_tv_reward_tcr = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_tcr, "field 'id_tv_reward_tcr'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskCaptainRuleActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_tcr = null;
    target.id_tv_captains_tcr = null;
    target.id_tv_rules_tcr = null;
    target.id_tv_binding_tcr = null;
    target.id_tv_reward_tcr = null;

    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
  }
}
