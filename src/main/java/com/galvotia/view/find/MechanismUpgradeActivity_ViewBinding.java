/*
 * Binds sixteen views of MechanismUpgradeActivity's layout to the activity's fields by id, and
 * clears them again on unbind. The constructor looks up each id under the source view, checks its
 * type where a class is given, and writes the result straight into the activity's field. unbind
 * nulls the same fields. The calls are meant to run once each, bind then unbind, because a second
 * unbind throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.MyListView;

/**
 * Holds no views of its own; every lookup result goes straight into the activity's package-visible
 * fields.
 */
public class MechanismUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled by unbind, and that null
   * lets unbind detect a repeated call.
   */
  private MechanismUpgradeActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * for every id below to be found.
   */
  public MechanismUpgradeActivity_ViewBinding(MechanismUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent from source, or the view has the wrong class, the lookup throws with the
   * quoted field description. view_load_upgrade is taken as a plain View with no type check.
   */
  public MechanismUpgradeActivity_ViewBinding(MechanismUpgradeActivity target, View source) {
    this.target = target;

    target.id_ib_back_mu = Utils.findRequiredViewAsType(source, R.id.id_ib_back_mu, "field 'id_ib_back_mu'", ImageView.class);
    target.view_load_upgrade = Utils.findRequiredView(source, R.id.view_load_upgrade, "field 'view_load_upgrade'");
    target.id_tv_title_mu = Utils.findRequiredViewAsType(source, R.id.id_tv_title_mu, "field 'id_tv_title_mu'", TextView.class);
    target.id_ib_share_mu = Utils.findRequiredViewAsType(source, R.id.id_ib_share_mu, "field 'id_ib_share_mu'", ImageButton.class);
    target.id_tv_price_mu = Utils.findRequiredViewAsType(source, R.id.id_tv_price_mu, "field 'id_tv_price_mu'", TextView.class);
    target.id_tv_original_mu = Utils.findRequiredViewAsType(source, R.id.id_tv_original_mu, "field 'id_tv_original_mu'", TextView.class);
    target.id_rv_upgrade_column_mu = Utils.findRequiredViewAsType(source, R.id.id_rv_upgrade_column_mu, "field 'id_rv_upgrade_column_mu'", MyListView.class);
    target.id_rv_upgrade_benefits_mu = Utils.findRequiredViewAsType(source, R.id.id_rv_upgrade_benefits_mu, "field 'id_rv_upgrade_benefits_mu'", RecyclerView.class);
    target.id_iv_mechanism_benefits_english_hint = Utils.findRequiredViewAsType(source, R.id.id_iv_mechanism_benefits_english_hint, "field 'id_iv_mechanism_benefits_english_hint'", ImageView.class);
    target.id_ll_mechanism_benefits_hint = Utils.findRequiredViewAsType(source, R.id.id_ll_mechanism_benefits_hint, "field 'id_ll_mechanism_benefits_hint'", LinearLayout.class);
    target.id_iv_mvip_poster = Utils.findRequiredViewAsType(source, R.id.id_iv_mvip_poster, "field 'id_iv_mvip_poster'", ImageView.class);
    target.id_ll_vip_page_content = Utils.findRequiredViewAsType(source, R.id.id_ll_vip_page_content, "field 'id_ll_vip_page_content'", LinearLayout.class);
    target.id_wv_vip_page_content = Utils.findRequiredViewAsType(source, R.id.id_wv_vip_page_content, "field 'id_wv_vip_page_content'", WebView.class);
    target.id_sv_vip_system_style = Utils.findRequiredViewAsType(source, R.id.id_sv_vip_system_style, "field 'id_sv_vip_system_style'", ScrollView.class);
    target.id_tv_purchased_vip_mu = Utils.findRequiredViewAsType(source, R.id.id_tv_purchased_vip_mu, "field 'id_tv_purchased_vip_mu'", TextView.class);
    target.id_tv_un_purchased_vip_mu = Utils.findRequiredViewAsType(source, R.id.id_tv_un_purchased_vip_mu, "field 'id_tv_un_purchased_vip_mu'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before nulling the views, so a second call
    // fails the null check instead of running twice.
    MechanismUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field, so after unbind the activity must not touch any of
    // these views.
    target.id_ib_back_mu = null;
    target.view_load_upgrade = null;
    target.id_tv_title_mu = null;
    target.id_ib_share_mu = null;
    target.id_tv_price_mu = null;
    target.id_tv_original_mu = null;
    target.id_rv_upgrade_column_mu = null;
    target.id_rv_upgrade_benefits_mu = null;
    target.id_iv_mechanism_benefits_english_hint = null;
    target.id_ll_mechanism_benefits_hint = null;
    target.id_iv_mvip_poster = null;
    target.id_ll_vip_page_content = null;
    target.id_wv_vip_page_content = null;
    target.id_sv_vip_system_style = null;
    target.id_tv_purchased_vip_mu = null;
    target.id_tv_un_purchased_vip_mu = null;
  }
}
