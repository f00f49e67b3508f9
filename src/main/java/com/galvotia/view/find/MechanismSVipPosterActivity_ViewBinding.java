/*
 * ButterKnife binding for the poster activity. The constructor looks up every bound view by id
 * under a root view and stores it in the activity's fields. Three views also get debounced click
 * listeners that forward to onViewClicked. unbind reverses all of this by clearing the fields and
 * listeners, after which the activity's null checks on its views take effect.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class MechanismSVipPosterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what makes a second unbind call fail.
   */
  private MechanismSVipPosterActivity target;

  /**
   * Click views are kept here so unbind can remove their listeners, since the back and share views
   * have no field on the activity.
   */
  private View idCbColumnDisplayHeadView;

  private View idIbBackSmView;

  private View idTvWeixinShareColumnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  public MechanismSVipPosterActivity_ViewBinding(MechanismSVipPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MechanismSVipPosterActivity_ViewBinding(final MechanismSVipPosterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so every
    // id listed here must exist in the layout.
    target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
    target.id_fl_poster_column_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_column_display, "field 'id_fl_poster_column_display'", FrameLayout.class);
    // The checkbox is both a field and a click target: it is found as a plain View, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head' and method 'onViewClicked'");
    target.id_cb_column_display_head = Utils.castView(view, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head'", CheckBox.class);
    idCbColumnDisplayHeadView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap toggles the avatar and
    // regenerates the poster only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rv_cover_material_psm = Utils.findRequiredViewAsType(source, R.id.id_rv_cover_material_psm, "field 'id_rv_cover_material_psm'", RecyclerView.class);
    target.id_ll_blank_page_poster = Utils.findRequiredViewAsType(source, R.id.id_ll_blank_page_poster, "field 'id_ll_blank_page_poster'", LinearLayout.class);
    target.id_ll_material_cover = Utils.findRequiredViewAsType(source, R.id.id_ll_material_cover, "field 'id_ll_material_cover'", LinearLayout.class);
    target.id_fl_column_head_sm = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_sm, "field 'id_fl_column_head_sm'", FrameLayout.class);
    target.id_riv_column_header = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header, "field 'id_riv_column_header'", RoundImageView.class);
    target.id_iv_column_background_sps = Utils.findRequiredViewAsType(source, R.id.id_iv_column_background_sps, "field 'id_iv_column_background_sps'", ImageView.class);
    target.id_fl_column_poster_sps = Utils.findRequiredViewAsType(source, R.id.id_fl_column_poster_sps, "field 'id_fl_column_poster_sps'", FrameLayout.class);
    target.id_iv_qrcode_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_nd, "field 'id_iv_qrcode_nd'", ImageView.class);
    target.id_tv_vip_tips = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_tips, "field 'id_tv_vip_tips'", TextView.class);
    target.id_tv_vip_price = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_price, "field 'id_tv_vip_price'", TextView.class);
    target.id_tv_vip_open_number = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_open_number, "field 'id_tv_vip_open_number'", TextView.class);
    target.id_tv_mechanism_vip_price = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_vip_price, "field 'id_tv_mechanism_vip_price'", TextView.class);
    target.id_tv_original_price_mv = Utils.findRequiredViewAsType(source, R.id.id_tv_original_price_mv, "field 'id_tv_original_price_mv'", TextView.class);
    target.id_iv_qr_code_vip = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_vip, "field 'id_iv_qr_code_vip'", ImageView.class);
    target.id_tv_vip_time_limit = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_time_limit, "field 'id_tv_vip_time_limit'", TextView.class);
    target.id_fl_mechanism_vip_poster = Utils.findRequiredViewAsType(source, R.id.id_fl_mechanism_vip_poster, "field 'id_fl_mechanism_vip_poster'", FrameLayout.class);
    target.id_fl_column_head_vip = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_vip, "field 'id_fl_column_head_vip'", FrameLayout.class);
    target.id_riv_column_header_vip = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header_vip, "field 'id_riv_column_header_vip'", RoundImageView.class);
    // The back button is bound for clicks only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_ib_back_sm, "method 'onViewClicked'");
    idIbBackSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share button is likewise click-only and routes to the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.id_tv_weixin_share_column, "method 'onViewClicked'");
    idTvWeixinShareColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MechanismSVipPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity's delayed capture runnables find null views and skip
    // their work.
    target.id_iv_poster_image_nd = null;
    target.id_fl_poster_column_display = null;
    target.id_cb_column_display_head = null;
    target.id_rv_cover_material_psm = null;
    target.id_ll_blank_page_poster = null;
    target.id_ll_material_cover = null;
    target.id_fl_column_head_sm = null;
    target.id_riv_column_header = null;
    target.id_iv_column_background_sps = null;
    target.id_fl_column_poster_sps = null;
    target.id_iv_qrcode_nd = null;
    target.id_tv_vip_tips = null;
    target.id_tv_vip_price = null;
    target.id_tv_vip_open_number = null;
    target.id_tv_mechanism_vip_price = null;
    target.id_tv_original_price_mv = null;
    target.id_iv_qr_code_vip = null;
    target.id_tv_vip_time_limit = null;
    target.id_fl_mechanism_vip_poster = null;
    target.id_fl_column_head_vip = null;
    target.id_riv_column_header_vip = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    idCbColumnDisplayHeadView.setOnClickListener(null);
    idCbColumnDisplayHeadView = null;
    idIbBackSmView.setOnClickListener(null);
    idIbBackSmView = null;
    idTvWeixinShareColumnView.setOnClickListener(null);
    idTvWeixinShareColumnView = null;
  }
}
