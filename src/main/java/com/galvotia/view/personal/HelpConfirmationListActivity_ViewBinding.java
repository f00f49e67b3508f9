/*
 * Connects HelpConfirmationListActivity to its layout. It fills the list and blank-page fields and
 * routes taps on the back and confirm views to initBack and initHelpConfirmation. unbind reverses
 * all of this and may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class HelpConfirmationListActivity_ViewBinding implements Unbinder {
  private HelpConfirmationListActivity target;

  private View view2131297188;

  private View view2131299937;

  /**
   * Looks up views under the window's decor view, so the activity's content must already be set.
   */
  public HelpConfirmationListActivity_ViewBinding(HelpConfirmationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpConfirmationListActivity_ViewBinding(final HelpConfirmationListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when a view is missing from the layout.
    target.id_rrl_help_confirmation_list = Utils.findRequiredViewAsType(source, R.id.id_rrl_help_confirmation_list, "field 'id_rrl_help_confirmation_list'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    view = Utils.findRequiredView(source, R.id.id_ib_back_hcl, "method 'initBack'");
    view2131297188 = view;
    // DebouncingOnClickListener drops a second tap that arrives in the same frame, before the
    // first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_help_confirmation_hcl, "method 'initHelpConfirmation'");
    view2131299937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initHelpConfirmation();
      }
    });
  }

  @Override
  public void unbind() {
    HelpConfirmationListActivity target = this.target;
    // A second unbind throws. target is cleared first, which marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_help_confirmation_list = null;
    target.id_utils_blank_page = null;

    // The listeners are removed so the views no longer reference the activity.
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131299937.setOnClickListener(null);
    view2131299937 = null;
  }
}
