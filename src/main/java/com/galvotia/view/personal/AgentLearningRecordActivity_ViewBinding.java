/*
 * Binds AgentLearningRecordActivity's views by resource ID through ButterKnife and routes
 * back-button clicks to initBack. The constructors resolve each view from a root view and store
 * the button so that unbind can later detach its listener. unbind nulls every field and may only
 * be called once per binding.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentLearningRecordActivity_ViewBinding implements Unbinder {
  private AgentLearningRecordActivity target;

  private View ibBackView;

  public AgentLearningRecordActivity_ViewBinding(AgentLearningRecordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgentLearningRecordActivity_ViewBinding(final AgentLearningRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the ID is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ib_back_alr, "field 'ib_back_alr' and method 'initBack'");
    target.ib_back_alr = Utils.castView(view, R.id.ib_back_alr, "field 'ib_back_alr'", ImageButton.class);
    ibBackView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling initBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_rrv_learning_record_alr = Utils.findRequiredViewAsType(source, R.id.id_rrv_learning_record_alr, "field 'id_rrv_learning_record_alr'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    AgentLearningRecordActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_alr = null;
    target.id_rrv_learning_record_alr = null;
    target.id_utils_blank_page = null;

    // Removing the listener drops the button's reference back to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
