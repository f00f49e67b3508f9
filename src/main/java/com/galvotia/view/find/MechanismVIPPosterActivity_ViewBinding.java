/*
 * Binds MechanismVIPPosterActivity's eleven view fields and its three click handlers, and undoes
 * both on unbind. The checkbox is looked up once as a plain view, then cast to CheckBox for its
 * field and given a listener. The back and share views get listeners only, with no field. The
 * three clicked views are kept here so unbind can detach their listeners after nulling the fields,
 * and a second unbind throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class MechanismVIPPosterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private MechanismVIPPosterActivity target;

  /**
   * Keeps the checkbox view so unbind can remove its listener.
   */
  private View view7f090198;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view7f090140;

  /**
   * Keeps the share view so unbind can remove its listener.
   */
  private View view7f091475;

  public MechanismVIPPosterActivity_ViewBinding(MechanismVIPPosterActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MechanismVIPPosterActivity_ViewBinding(final MechanismVIPPosterActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
    target.id_fl_poster_column_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_column_display, "field 'id_fl_poster_column_display'", FrameLayout.class);
    // One lookup serves both the field and the listener, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head' and method 'onViewClicked'");
    target.id_cb_column_display_head = Utils.castView(view, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head'", CheckBox.class);
    view7f090198 = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The checkbox and the share view both call onViewClicked, which tells them apart by id.
        target.onViewClicked(v);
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
    // The back view has no field, so a failed lookup names only the method.
    view = Utils.findRequiredView(source, R.id.ib_back_mvp, "method 'initBack'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_weixin_share_column, "method 'onViewClicked'");
    view7f091475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the stored target before any other work, so a repeat call throws instead of running
    // again.
    MechanismVIPPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f091475.setOnClickListener(null);
    view7f091475 = null;
  }
}
