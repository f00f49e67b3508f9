/*
 * Connects LiveLotteryMyPrizeActivity to its layout with ButterKnife. The constructor looks up the
 * list and blank-page views by id and stores them in the activity's fields. It routes back-button
 * clicks through a debouncing listener to initBack. unbind reverses this once, clearing both
 * fields and the listener.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class LiveLotteryMyPrizeActivity_ViewBinding implements Unbinder {
  private LiveLotteryMyPrizeActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f0903ad;

  public LiveLotteryMyPrizeActivity_ViewBinding(LiveLotteryMyPrizeActivity target) {
    // Searches the window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public LiveLotteryMyPrizeActivity_ViewBinding(final LiveLotteryMyPrizeActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_rrl_lottery_my_prize_lmp = Utils.findRequiredViewAsType(source, R.id.id_rrl_lottery_my_prize_lmp, "field 'id_rrl_lottery_my_prize_lmp'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    view = Utils.findRequiredView(source, R.id.id_ib_back_lmp, "method 'initBack'");
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    LiveLotteryMyPrizeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrl_lottery_my_prize_lmp = null;
    target.id_utils_blank_page = null;

    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
