/*
 * Binds views from an EventHomePosterActivity layout to the activity's fields, sends clicks on
 * four of them to its onViewClicked, and undoes both in unbind. The constructor looks up each id
 * under a root view and casts it to the field's type. Utils fails with the quoted description if
 * an id is missing or has the wrong type. The four clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the activity's fields are nulled. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class EventHomePosterActivity_ViewBinding implements Unbinder {
  private EventHomePosterActivity target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the three view fields
   * below.
   */
  private View view918;

  private View view959;

  private View view705;

  private View view205;

  /**
   * Searches from the activity window's decor view, so the content view must already be set when
   * this runs, or every required lookup fails.
   */
  public EventHomePosterActivity_ViewBinding(EventHomePosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All four listeners pass the clicked view to target.onViewClicked, so that one method must tell
   * the sources apart, for example by the view's id.
   */
  public EventHomePosterActivity_ViewBinding(final EventHomePosterActivity target, View source) {
    this.target = target;

    View view;
    target.id_iv_column_background_sps = Utils.findRequiredViewAsType(source, R.id.id_iv_column_background_sps, "field 'id_iv_column_background_sps'", ImageView.class);
    target.id_riv_column_header = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header, "field 'id_riv_column_header'", RoundImageView.class);
    target.id_fl_column_head_sm = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_sm, "field 'id_fl_column_head_sm'", FrameLayout.class);
    target.id_iv_qrcode_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_nd, "field 'id_iv_qrcode_nd'", ImageView.class);
    target.id_fl_column_poster_sps = Utils.findRequiredViewAsType(source, R.id.id_fl_column_poster_sps, "field 'id_fl_column_poster_sps'", FrameLayout.class);
    target.id_tv_copy_activity_text = Utils.findRequiredViewAsType(source, R.id.id_tv_copy_activity_text, "field 'id_tv_copy_activity_text'", TextView.class);
    // One lookup feeds both the field and the listener, which is why the description names both.
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.id_tv_copy_share_poster, "field 'id_tv_copy_share_poster' and method 'onViewClicked'");
    target.id_tv_copy_share_poster = Utils.castView(view, R.id.id_tv_copy_share_poster, "field 'id_tv_copy_share_poster'", TextView.class);
    view918 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rl_copy_event_poster = Utils.findRequiredViewAsType(source, R.id.id_rl_copy_event_poster, "field 'id_rl_copy_event_poster'", RelativeLayout.class);
    target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
    target.id_fl_poster_column_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_column_display, "field 'id_fl_poster_column_display'", FrameLayout.class);
    // For a CheckBox, the checked state has already toggled by the time onViewClicked runs,
    // because the click toggles before it calls the listener.
    view = Utils.findRequiredView(source, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head' and method 'onViewClicked'");
    target.id_cb_column_display_head = Utils.castView(view, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head'", CheckBox.class);
    view959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_rv_cover_material_psm = Utils.findRequiredViewAsType(source, R.id.id_rv_cover_material_psm, "field 'id_rv_cover_material_psm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_weixin_share_column, "field 'id_tv_weixin_share_column' and method 'onViewClicked'");
    target.id_tv_weixin_share_column = Utils.castView(view, R.id.id_tv_weixin_share_column, "field 'id_tv_weixin_share_column'", TextView.class);
    view705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_ll_material_cover = Utils.findRequiredViewAsType(source, R.id.id_ll_material_cover, "field 'id_ll_material_cover'", LinearLayout.class);
    target.id_ll_blank_page_poster = Utils.findRequiredViewAsType(source, R.id.id_ll_blank_page_poster, "field 'id_ll_blank_page_poster'", LinearLayout.class);
    // The back button has no field, only a listener, so unbind clears nothing on the activity for
    // it.
    view = Utils.findRequiredView(source, R.id.id_ib_back_sm, "method 'onViewClicked'");
    view205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and cleared first, so a repeated unbind hits the null check and throws
    // instead of running again.
    EventHomePosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_column_background_sps = null;
    target.id_riv_column_header = null;
    target.id_fl_column_head_sm = null;
    target.id_iv_qrcode_nd = null;
    target.id_fl_column_poster_sps = null;
    target.id_tv_copy_activity_text = null;
    target.id_tv_copy_share_poster = null;
    target.id_rl_copy_event_poster = null;
    target.id_iv_poster_image_nd = null;
    target.id_fl_poster_column_display = null;
    target.id_cb_column_display_head = null;
    target.id_rv_cover_material_psm = null;
    target.id_tv_weixin_share_column = null;
    target.id_ll_material_cover = null;
    target.id_ll_blank_page_poster = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    view918.setOnClickListener(null);
    view918 = null;
    view959.setOnClickListener(null);
    view959 = null;
    view705.setOnClickListener(null);
    view705 = null;
    view205.setOnClickListener(null);
    view205 = null;
  }
}
