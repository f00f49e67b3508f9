/*
 * Looks up nine views by ID and stores them in the activity's fields, with a type check on each
 * except the blank page, which is kept as a plain View. The one-argument constructor searches the
 * window's decor view, and unbind nulls every field and throws if called twice. No listeners are
 * attached, so binding only sets fields.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.FlowLayout;

public class OnlineColumnActivity_ViewBinding implements Unbinder {
  private OnlineColumnActivity target;

  public OnlineColumnActivity_ViewBinding(OnlineColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineColumnActivity_ViewBinding(OnlineColumnActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the source view or, for the typed lookups, if
    // the view is not of the named class, so the layout must contain all nine views.
    target.id_ib_back_oc = Utils.findRequiredViewAsType(source, R.id.id_ib_back_oc, "field 'id_ib_back_oc'", ImageButton.class);
    target.id_fl_column_label = Utils.findRequiredViewAsType(source, R.id.id_fl_column_label, "field 'id_fl_column_label'", FlowLayout.class);
    target.id_rl_column_banner = Utils.findRequiredViewAsType(source, R.id.id_rl_column_banner, "field 'id_rl_column_banner'", RelativeLayout.class);
    target.id_vp_column_banner = Utils.findRequiredViewAsType(source, R.id.id_vp_column_banner, "field 'id_vp_column_banner'", ViewPager.class);
    target.id_ll_column_dots = Utils.findRequiredViewAsType(source, R.id.id_ll_column_dots, "field 'id_ll_column_dots'", LinearLayout.class);
    target.id_rv_online_column = Utils.findRequiredViewAsType(source, R.id.id_rv_online_column, "field 'id_rv_online_column'", RecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_online_column_title = Utils.findRequiredViewAsType(source, R.id.id_tv_online_column_title, "field 'id_tv_online_column_title'", TextView.class);
    target.id_ib_share_oc = Utils.findRequiredViewAsType(source, R.id.id_ib_share_oc, "field 'id_ib_share_oc'", ImageButton.class);
  }

  @Override
  public void unbind() {
    OnlineColumnActivity target = this.target;
    // Clearing target first makes a repeat call throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_oc = null;
    target.id_fl_column_label = null;
    target.id_rl_column_banner = null;
    target.id_vp_column_banner = null;
    target.id_ll_column_dots = null;
    target.id_rv_online_column = null;
    target.id_utils_blank_page = null;
    target.id_tv_online_column_title = null;
    target.id_ib_share_oc = null;
  }
}
