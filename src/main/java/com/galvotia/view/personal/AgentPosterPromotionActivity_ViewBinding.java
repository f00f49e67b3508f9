/*
 * Connects AgentPosterPromotionActivity's back button, six poster tiles and three text labels to
 * their fields, looking each one up by id under a root view and checking its type. Unlike the list
 * screen's binding, it sets no click listeners, because the activity registers itself on each view
 * in initGetView. unbind nulls every field, and after it runs the activity must not touch those
 * views.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class AgentPosterPromotionActivity_ViewBinding implements Unbinder {
  private AgentPosterPromotionActivity target;

  public AgentPosterPromotionActivity_ViewBinding(AgentPosterPromotionActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AgentPosterPromotionActivity_ViewBinding(AgentPosterPromotionActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the description string names the
    // field in the error when it does not.
    target.id_ib_back_app = Utils.findRequiredViewAsType(source, R.id.id_ib_back_app, "field 'id_ib_back_app'", ImageButton.class);
    target.id_fl_column_poster_app = Utils.findRequiredViewAsType(source, R.id.id_fl_column_poster_app, "field 'id_fl_column_poster_app'", FrameLayout.class);
    target.id_fl_events_poster_app = Utils.findRequiredViewAsType(source, R.id.id_fl_events_poster_app, "field 'id_fl_events_poster_app'", FrameLayout.class);
    target.id_fl_theme_poster_app = Utils.findRequiredViewAsType(source, R.id.id_fl_theme_poster_app, "field 'id_fl_theme_poster_app'", FrameLayout.class);
    target.id_fl_vip_poster_app = Utils.findRequiredViewAsType(source, R.id.id_fl_vip_poster_app, "field 'id_fl_vip_poster_app'", FrameLayout.class);
    target.id_fl_gift_poster_app = Utils.findRequiredViewAsType(source, R.id.id_fl_gift_poster_app, "field 'id_fl_gift_poster_app'", FrameLayout.class);
    target.id_tv_poster_vip_name = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_vip_name, "field 'id_tv_poster_vip_name'", TextView.class);
    target.id_tv_poster_sVip_name = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_sVip_name, "field 'id_tv_poster_sVip_name'", TextView.class);
    target.id_tv_poster_sVip_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_sVip_tip, "field 'id_tv_poster_sVip_tip'", TextView.class);
    target.id_fl_inviting_partners_poster_app = Utils.findRequiredViewAsType(source, R.id.id_fl_inviting_partners_poster_app, "field 'id_fl_inviting_partners_poster_app'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AgentPosterPromotionActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the listeners the activity set stay attached to the views.
    target.id_ib_back_app = null;
    target.id_fl_column_poster_app = null;
    target.id_fl_events_poster_app = null;
    target.id_fl_theme_poster_app = null;
    target.id_fl_vip_poster_app = null;
    target.id_fl_gift_poster_app = null;
    target.id_tv_poster_vip_name = null;
    target.id_tv_poster_sVip_name = null;
    target.id_tv_poster_sVip_tip = null;
    target.id_fl_inviting_partners_poster_app = null;
  }
}
