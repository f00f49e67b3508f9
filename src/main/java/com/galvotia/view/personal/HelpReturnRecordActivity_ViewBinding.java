/*
 * Connects HelpReturnRecordActivity to its layout. It fills the list and blank-page fields and
 * sends back-button taps to initBack. unbind clears these references and throws if it is called a
 * second time.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class HelpReturnRecordActivity_ViewBinding implements Unbinder {
  private HelpReturnRecordActivity target;

  private View view2131297191;

  public HelpReturnRecordActivity_ViewBinding(HelpReturnRecordActivity target) {
    // Uses the window's decor view as the root under which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public HelpReturnRecordActivity_ViewBinding(final HelpReturnRecordActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrl_help_return_record = Utils.findRequiredViewAsType(source, R.id.id_rrl_help_return_record, "field 'id_rrl_help_return_record'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    // A missing view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.id_ib_back_hrr, "method 'initBack'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    HelpReturnRecordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_help_return_record = null;
    target.id_utils_blank_page = null;

    // Detaches the listener so the back view no longer holds the activity.
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
