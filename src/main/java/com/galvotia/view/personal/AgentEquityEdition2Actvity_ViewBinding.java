/*
 * Binds AgentEquityEdition2Actvity to its layout. The constructor looks up each view the activity
 * holds by resource id and stores it into the matching activity field. It also attaches click
 * listeners that forward to the activity's handler methods, and unbind reverses all of this. Views
 * that have a handler are also kept in this object's own fields so that unbind can detach their
 * listeners. Construction must finish before the activity reads any bound field. A second call to
 * unbind throws IllegalStateException because target is already null.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.MyListView;

public class AgentEquityEdition2Actvity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set on construction and nulled by unbind, which uses that null to
   * detect a repeated unbind.
   */
  private AgentEquityEdition2Actvity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can clear its listener. They hold
   * non-null views from the end of construction until unbind.
   */
  private View seeMoreView;

  private View onlineColumnView;

  private View offlineActivitiesView;

  private View invitePartnersView;

  private View inviteAppointView;

  private View backView;

  private View toLearnColumnView;

  /**
   * Uses the window's decor view as the search root, so each id below is looked up across the
   * whole activity window. The activity's layout must already be in place, or the required lookups
   * throw.
   */
  @UiThread
  public AgentEquityEdition2Actvity_ViewBinding(AgentEquityEdition2Actvity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Every lookup is required, so a missing id throws
   * IllegalStateException naming the field or method given in the quoted description. A view of
   * the wrong type fails the cast with a message built the same way.
   */
  @UiThread
  public AgentEquityEdition2Actvity_ViewBinding(final AgentEquityEdition2Actvity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is both cast into the activity field
    // and given the listener.
    View view;
    target.id_tv_online_column_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_online_column_pe, "field 'id_tv_online_column_pe'", TextView.class);
    target.id_iv_online_column_pe = Utils.findRequiredViewAsType(source, R.id.id_iv_online_column_pe, "field 'id_iv_online_column_pe'", ImageView.class);
    target.id_tv_offline_activities_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_offline_activities_pe, "field 'id_tv_offline_activities_pe'", TextView.class);
    target.id_iv_offline_activities_pe = Utils.findRequiredViewAsType(source, R.id.id_iv_offline_activities_pe, "field 'id_iv_offline_activities_pe'", ImageView.class);
    target.id_tv_invite_partners_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_invite_partners_pe, "field 'id_tv_invite_partners_pe'", TextView.class);
    target.id_iv_invite_partners_pe = Utils.findRequiredViewAsType(source, R.id.id_iv_invite_partners_pe, "field 'id_iv_invite_partners_pe'", ImageView.class);
    target.id_fl_give_vip_pe = Utils.findRequiredViewAsType(source, R.id.id_fl_give_vip_pe, "field 'id_fl_give_vip_pe'", FrameLayout.class);
    target.id_view_give_vip_line_pe = Utils.findRequiredView(source, R.id.id_view_give_vip_line_pe, "field 'id_view_give_vip_line_pe'");
    target.id_ll_self_events_pe = Utils.findRequiredViewAsType(source, R.id.id_ll_self_events_pe, "field 'id_ll_self_events_pe'", LinearLayout.class);
    // Bound as MyListView rather than RecyclerView. The layout element for this id must be a
    // MyListView or a subclass, or the typed lookup throws; the same holds for
    // id_rv_other_explain_pe.
    target.id_rv_self_pe = Utils.findRequiredViewAsType(source, R.id.id_rv_self_pe, "field 'id_rv_self_pe'", MyListView.class);
    target.id_rv_donation_quota_pe = Utils.findRequiredViewAsType(source, R.id.id_rv_donation_quota_pe, "field 'id_rv_donation_quota_pe'", RecyclerView.class);
    target.id_tv_self_value_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_self_value_pe, "field 'id_tv_self_value_pe'", TextView.class);
    target.id_tv_give_value_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_give_value_pe, "field 'id_tv_give_value_pe'", TextView.class);
    target.id_ll_other_instructions_line_pe = Utils.findRequiredViewAsType(source, R.id.id_ll_other_instructions_line_pe, "field 'id_ll_other_instructions_line_pe'", LinearLayout.class);
    target.id_ll_other_instructions_pe = Utils.findRequiredViewAsType(source, R.id.id_ll_other_instructions_pe, "field 'id_ll_other_instructions_pe'", LinearLayout.class);
    target.id_rv_other_explain_pe = Utils.findRequiredViewAsType(source, R.id.id_rv_other_explain_pe, "field 'id_rv_other_explain_pe'", MyListView.class);
    target.id_tv_title_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_title_pe, "field 'id_tv_title_pe'", TextView.class);
    target.id_rv_share_profit_pe = Utils.findRequiredViewAsType(source, R.id.id_rv_share_profit_pe, "field 'id_rv_share_profit_pe'", RecyclerView.class);
    // Found untyped first and then cast, so if the id is absent the error names both the field and
    // the initSeeSPMore handler.
    view = Utils.findRequiredView(source, R.id.id_tv_see_more_pe, "field 'id_tv_see_more_pe' and method 'initSeeSPMore'");
    target.id_tv_see_more_pe = Utils.castView(view, R.id.id_tv_see_more_pe, "field 'id_tv_see_more_pe'", TextView.class);
    // Kept so unbind can remove the listener set just below.
    seeMoreView = view;
    // The debouncing listener ignores a repeat click until its posted re-enable runs on the main
    // thread, so a fast double tap calls initSeeSPMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSeeSPMore();
      }
    });
    target.id_rv_share_profit_agent_pe = Utils.findRequiredViewAsType(source, R.id.id_rv_share_profit_agent_pe, "field 'id_rv_share_profit_agent_pe'", RecyclerView.class);
    // Follows the same find, cast, keep, listen order as the see-more view. The other clickable
    // layouts below repeat it with their own handlers.
    view = Utils.findRequiredView(source, R.id.id_ll_online_column_pe, "field 'id_ll_online_column_pe' and method 'initOnlineColumn'");
    target.id_ll_online_column_pe = Utils.castView(view, R.id.id_ll_online_column_pe, "field 'id_ll_online_column_pe'", LinearLayout.class);
    onlineColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnlineColumn();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offline_activities_pe, "field 'id_ll_offline_activities_pe' and method 'initOfflineActivities'");
    target.id_ll_offline_activities_pe = Utils.castView(view, R.id.id_ll_offline_activities_pe, "field 'id_ll_offline_activities_pe'", LinearLayout.class);
    offlineActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOfflineActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_invite_partners_pe, "field 'id_ll_invite_partners_pe' and method 'initInvitePartners'");
    target.id_ll_invite_partners_pe = Utils.castView(view, R.id.id_ll_invite_partners_pe, "field 'id_ll_invite_partners_pe'", LinearLayout.class);
    invitePartnersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initInvitePartners();
      }
    });
    target.id_ll_share_profit_top = Utils.findRequiredViewAsType(source, R.id.id_ll_share_profit_top, "field 'id_ll_share_profit_top'", LinearLayout.class);
    target.id_ll_share_profit_middle = Utils.findRequiredViewAsType(source, R.id.id_ll_share_profit_middle, "field 'id_ll_share_profit_middle'", LinearLayout.class);
    // Typed as FrameLayout even though the name carries the ll prefix. The cast checks the layout
    // element against FrameLayout.
    target.id_ll_share_profit_bottom = Utils.findRequiredViewAsType(source, R.id.id_ll_share_profit_bottom, "field 'id_ll_share_profit_bottom'", FrameLayout.class);
    target.id_tv_agent_equity_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_equity_pe, "field 'id_tv_agent_equity_pe'", TextView.class);
    target.id_tv_equity_title = Utils.findRequiredViewAsType(source, R.id.id_tv_equity_title, "field 'id_tv_equity_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_invite_appoint_pe, "field 'id_ll_invite_appoint_pe' and method 'initInviteAppoint'");
    target.id_ll_invite_appoint_pe = Utils.castView(view, R.id.id_ll_invite_appoint_pe, "field 'id_ll_invite_appoint_pe'", LinearLayout.class);
    inviteAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initInviteAppoint();
      }
    });
    target.id_tv_invite_appoint_pe = Utils.findRequiredViewAsType(source, R.id.id_tv_invite_appoint_pe, "field 'id_tv_invite_appoint_pe'", TextView.class);
    target.id_iv_invite_appoint_pe = Utils.findRequiredViewAsType(source, R.id.id_iv_invite_appoint_pe, "field 'id_iv_invite_appoint_pe'", ImageView.class);
    // The back button and the learn-column text are bound only for clicks. The activity gets no
    // field for them, so only the listener is wired and the description names just the method.
    view = Utils.findRequiredView(source, R.id.ib_back_pe, "method 'initBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_to_learn_column, "method 'initToLearnColumn'");
    toLearnColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initToLearnColumn();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still has the activity
    // to write to.
    AgentEquityEdition2Actvity target = this.target;
    // A second unbind finds target null and throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer references the views after
    // unbinding.
    target.id_tv_online_column_pe = null;
    target.id_iv_online_column_pe = null;
    target.id_tv_offline_activities_pe = null;
    target.id_iv_offline_activities_pe = null;
    target.id_tv_invite_partners_pe = null;
    target.id_iv_invite_partners_pe = null;
    target.id_fl_give_vip_pe = null;
    target.id_view_give_vip_line_pe = null;
    target.id_ll_self_events_pe = null;
    target.id_rv_self_pe = null;
    target.id_rv_donation_quota_pe = null;
    target.id_tv_self_value_pe = null;
    target.id_tv_give_value_pe = null;
    target.id_ll_other_instructions_line_pe = null;
    target.id_ll_other_instructions_pe = null;
    target.id_rv_other_explain_pe = null;
    target.id_tv_title_pe = null;
    target.id_rv_share_profit_pe = null;
    target.id_tv_see_more_pe = null;
    target.id_rv_share_profit_agent_pe = null;
    target.id_ll_online_column_pe = null;
    target.id_ll_offline_activities_pe = null;
    target.id_ll_invite_partners_pe = null;
    target.id_ll_share_profit_top = null;
    target.id_ll_share_profit_middle = null;
    target.id_ll_share_profit_bottom = null;
    target.id_tv_agent_equity_pe = null;
    target.id_tv_equity_title = null;
    target.id_ll_invite_appoint_pe = null;
    target.id_tv_invite_appoint_pe = null;
    target.id_iv_invite_appoint_pe = null;

    // Detaches each forwarding listener, because it captures the activity as target and would
    // otherwise keep calling its handlers. The View fields are then dropped.
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    onlineColumnView.setOnClickListener(null);
    onlineColumnView = null;
    offlineActivitiesView.setOnClickListener(null);
    offlineActivitiesView = null;
    invitePartnersView.setOnClickListener(null);
    invitePartnersView = null;
    inviteAppointView.setOnClickListener(null);
    inviteAppointView = null;
    backView.setOnClickListener(null);
    backView = null;
    toLearnColumnView.setOnClickListener(null);
    toLearnColumnView = null;
  }
}
