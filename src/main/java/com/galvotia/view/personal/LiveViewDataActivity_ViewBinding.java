/*
 * Connects LiveViewDataActivity to its layout. Each view id is looked up under a source view, cast
 * to the field's type and stored on the activity, and the back image also gets a debounced click
 * that calls initBack. unbind reverses this by nulling every field and detaching the click, and it
 * may run only once per instance.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.NoScrollViewPager;

public class LiveViewDataActivity_ViewBinding implements Unbinder {
  private LiveViewDataActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so it must be created after the activity's
   * content view is set.
   */
  public LiveViewDataActivity_ViewBinding(LiveViewDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveViewDataActivity_ViewBinding(final LiveViewDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id. The
    // description names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.id_iv_back_ld, "field 'id_iv_back_ld' and method 'initBack'");
    target.id_iv_back_ld = Utils.castView(view, R.id.id_iv_back_ld, "field 'id_iv_back_ld'", ImageView.class);
    viewBack = view;
    // The anonymous listener holds the final target, so unbind has to detach it; clearing
    // this.target alone would leave the listener able to reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    // findRequiredViewAsType combines the lookup with a cast, and a view of a different type than
    // the class passed makes binding fail.
    target.id_tv_total_revenue_tl = Utils.findRequiredViewAsType(source, R.id.id_tv_total_revenue_tl, "field 'id_tv_total_revenue_tl'", TextView.class);
    target.id_tv_total_revenue = Utils.findRequiredViewAsType(source, R.id.id_tv_total_revenue, "field 'id_tv_total_revenue'", TextView.class);
    target.id_tv_flowing_water = Utils.findRequiredViewAsType(source, R.id.id_tv_flowing_water, "field 'id_tv_flowing_water'", TextView.class);
    target.id_tv_live_start_time = Utils.findRequiredViewAsType(source, R.id.id_tv_live_start_time, "field 'id_tv_live_start_time'", TextView.class);
    target.id_tv_live_duration = Utils.findRequiredViewAsType(source, R.id.id_tv_live_duration, "field 'id_tv_live_duration'", TextView.class);
    target.id_tv_live_cost = Utils.findRequiredViewAsType(source, R.id.id_tv_live_cost, "field 'id_tv_live_cost'", TextView.class);
    target.id_rb_participate_data = Utils.findRequiredViewAsType(source, R.id.id_rb_participate_data, "field 'id_rb_participate_data'", RadioButton.class);
    target.id_rb_reward_data = Utils.findRequiredViewAsType(source, R.id.id_rb_reward_data, "field 'id_rb_reward_data'", RadioButton.class);
    target.id_rb_delivery_details_data = Utils.findRequiredViewAsType(source, R.id.id_rb_delivery_details_data, "field 'id_rb_delivery_details_data'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_rg_tab_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.lv_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    LiveViewDataActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's response handler checks in order to skip updates after
    // unbind.
    target.id_iv_back_ld = null;
    target.id_tv_total_revenue_tl = null;
    target.id_tv_total_revenue = null;
    target.id_tv_flowing_water = null;
    target.id_tv_live_start_time = null;
    target.id_tv_live_duration = null;
    target.id_tv_live_cost = null;
    target.id_rb_participate_data = null;
    target.id_rb_reward_data = null;
    target.id_rb_delivery_details_data = null;
    target.mRadioGroup = null;
    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
