/*
 * Connects PromotionOfAgencyActivity's annotated fields and click methods to views in its layout,
 * and undoes that in unbind. The constructor looks up each view, failing if a required id is
 * missing. It assigns the three fields and sets debouncing click listeners that call
 * initUpgradeRules, initBack and initRights. The clicked views are kept so that unbind can remove
 * their listeners.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class PromotionOfAgencyActivity_ViewBinding implements Unbinder {
  private PromotionOfAgencyActivity target;

  private View viewUpgradeRules;

  private View viewBack;

  private View viewRights;

  public PromotionOfAgencyActivity_ViewBinding(PromotionOfAgencyActivity target) {
    // Uses the window's decor view as the root, so it must be called after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionOfAgencyActivity_ViewBinding(final PromotionOfAgencyActivity target, View source) {
    this.target = target;

    View view;
    target.id_tv_agent_name_poa = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_name_poa, "field 'id_tv_agent_name_poa'", TextView.class);
    // The rules TextView is both a field and a click target, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.id_tv_upgrade_rules_poa, "field 'id_tv_upgrade_rules_poa' and method 'initUpgradeRules'");
    target.id_tv_upgrade_rules_poa = Utils.castView(view, R.id.id_tv_upgrade_rules_poa, "field 'id_tv_upgrade_rules_poa'", TextView.class);
    viewUpgradeRules = view;
    // Debouncing listeners drop a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initUpgradeRules();
      }
    });
    target.id_rrv_promotion_agency = Utils.findRequiredViewAsType(source, R.id.id_rrv_promotion_agency, "field 'id_rrv_promotion_agency'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_back_poa, "method 'initBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_my_rights_poa, "method 'initRights'");
    viewRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initRights();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionOfAgencyActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later call fails the check above; the fields and
    // listeners are then released so the views no longer reach the activity.
    this.target = null;

    target.id_tv_agent_name_poa = null;
    target.id_tv_upgrade_rules_poa = null;
    target.id_rrv_promotion_agency = null;

    viewUpgradeRules.setOnClickListener(null);
    viewUpgradeRules = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRights.setOnClickListener(null);
    viewRights = null;
  }
}
