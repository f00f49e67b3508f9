/*
 * Links a LiveRewardFragment to the views in its layout, and later breaks that link. The
 * constructor fetches six views by resource ID from the source view into the fragment's fields.
 * unbind clears them, which lets the fragment's reply handlers detect that the views are gone.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class LiveRewardFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards signals the bindings are cleared.
   */
  private LiveRewardFragment target;

  public LiveRewardFragment_ViewBinding(LiveRewardFragment target, View source) {
    this.target = target;

    // A lookup throws if the ID is missing or the view has another type; the quoted field name
    // goes into the message.
    target.id_tv_reward_in_number = Utils.findRequiredViewAsType(source, R.id.id_tv_reward_in_number, "field 'id_tv_reward_in_number'", TextView.class);
    target.id_tv_total_charge_reward = Utils.findRequiredViewAsType(source, R.id.id_tv_total_charge_reward, "field 'id_tv_total_charge_reward'", TextView.class);
    target.id_tv_my_profit_reward = Utils.findRequiredViewAsType(source, R.id.id_tv_my_profit_reward, "field 'id_tv_my_profit_reward'", TextView.class);
    target.id_fl_reward_lv = Utils.findRequiredViewAsType(source, R.id.id_fl_reward_lv, "field 'id_fl_reward_lv'", FrameLayout.class);
    target.id_rrv_live_reward = Utils.findRequiredViewAsType(source, R.id.id_rrv_live_reward, "field 'id_rrv_live_reward'", RefreshRecyclerView.class);
    target.id_reward_blank_page = Utils.findRequiredView(source, R.id.id_reward_blank_page, "field 'id_reward_blank_page'");
  }

  @Override
  public void unbind() {
    LiveRewardFragment target = this.target;
    // Calling unbind twice raises an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_tv_reward_in_number = null;
    target.id_tv_total_charge_reward = null;
    target.id_tv_my_profit_reward = null;
    target.id_fl_reward_lv = null;
    target.id_rrv_live_reward = null;
    target.id_reward_blank_page = null;
  }
}
