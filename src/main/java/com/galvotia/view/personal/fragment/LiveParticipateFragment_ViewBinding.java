/*
 * Links a LiveParticipateFragment to its layout's views, and later breaks that link. The
 * constructor finds six views by resource ID under the source view and assigns them to the
 * fragment's fields. unbind nulls them again, and the fragment's reply handlers test for that null
 * to drop late replies.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class LiveParticipateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private LiveParticipateFragment target;

  public LiveParticipateFragment_ViewBinding(LiveParticipateFragment target, View source) {
    this.target = target;

    // A required lookup throws if the ID is absent or the view is of another type; the quoted text
    // names the field in the message.
    target.id_tv_participate_in_number = Utils.findRequiredViewAsType(source, R.id.id_tv_participate_in_number, "field 'id_tv_participate_in_number'", TextView.class);
    target.id_tv_total_charge_lv = Utils.findRequiredViewAsType(source, R.id.id_tv_total_charge_lv, "field 'id_tv_total_charge_lv'", TextView.class);
    target.id_tv_my_profit_lv = Utils.findRequiredViewAsType(source, R.id.id_tv_my_profit_lv, "field 'id_tv_my_profit_lv'", TextView.class);
    target.id_fl_participate_lv = Utils.findRequiredViewAsType(source, R.id.id_fl_participate_lv, "field 'id_fl_participate_lv'", FrameLayout.class);
    target.id_rrv_live_participate = Utils.findRequiredViewAsType(source, R.id.id_rrv_live_participate, "field 'id_rrv_live_participate'", RefreshRecyclerView.class);
    target.id_participate_blank_page = Utils.findRequiredView(source, R.id.id_participate_blank_page, "field 'id_participate_blank_page'");
  }

  @Override
  public void unbind() {
    LiveParticipateFragment target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_tv_participate_in_number = null;
    target.id_tv_total_charge_lv = null;
    target.id_tv_my_profit_lv = null;
    target.id_fl_participate_lv = null;
    target.id_rrv_live_participate = null;
    target.id_participate_blank_page = null;
  }
}
