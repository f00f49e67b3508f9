/*
 * Binds the poster activity's five view fields and its back-button click, and clears them all in
 * unbind. When only the activity is given, the lookup uses its window's decor view. Each required
 * view must exist, or binding fails with the description string. The back button is kept in
 * view7f080063 so unbind can detach its listener.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentWechatGroupPosterActivity_ViewBinding implements Unbinder {
  private AgentWechatGroupPosterActivity target;

  private View view7f080063;

  public AgentWechatGroupPosterActivity_ViewBinding(AgentWechatGroupPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentWechatGroupPosterActivity_ViewBinding(final AgentWechatGroupPosterActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_rrv_poster_awgp = Utils.findRequiredViewAsType(source, R.id.id_rrv_poster_awgp, "field 'id_rrv_poster_awgp'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_fl_poster_awgp = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_awgp, "field 'id_fl_poster_awgp'", FrameLayout.class);
    target.id_iv_poster_awgp = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_awgp, "field 'id_iv_poster_awgp'", ImageView.class);
    target.id_iv_qrcode_awgp = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_awgp, "field 'id_iv_qrcode_awgp'", ImageView.class);
    // Clicks pass through DebouncingOnClickListener, which ignores repeats in quick succession,
    // and then call initBack.
    view = Utils.findRequiredView(source, R.id.ib_back_awgp, "method 'initBack'");
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    AgentWechatGroupPosterActivity target = this.target;
    // Clearing target first makes any second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to these views after unbinding.
    target.id_rrv_poster_awgp = null;
    target.id_utils_blank_page = null;
    target.id_fl_poster_awgp = null;
    target.id_iv_poster_awgp = null;
    target.id_iv_qrcode_awgp = null;

    view7f080063.setOnClickListener(null);
    view7f080063 = null;
  }
}
