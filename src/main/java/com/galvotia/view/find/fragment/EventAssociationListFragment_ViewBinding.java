/*
 * Finds each of the fragment's view fields in the inflated root by resource id, checks its type
 * and assigns it. It also routes clicks on the speed text view to the fragment's videoSpeed
 * method. unbind later nulls those same fields and removes the click listener. The constructor
 * needs a root that contains every id listed, and unbind may run only once per binding.
 */
package com.galvotia.view.find.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.video.jzvd.JzvdStd;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventAssociationListFragment_ViewBinding implements Unbinder {
  private EventAssociationListFragment target;

  /**
   * Keeps the clickable view after binding so that unbind can still detach its listener once the
   * target's fields have been cleared.
   */
  private View view7f09142b;

  public EventAssociationListFragment_ViewBinding(final EventAssociationListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, and the
    // quoted field name goes into the error. A layout change that drops a view therefore fails at
    // bind time.
    target.id_ll_event_association_ea = Utils.findRequiredViewAsType(source, R.id.id_ll_event_association_ea, "field 'id_ll_event_association_ea'", LinearLayout.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_ll_no_display_ea = Utils.findRequiredViewAsType(source, R.id.id_ll_no_display_ea, "field 'id_ll_no_display_ea'", LinearLayout.class);
    target.id_rv_related_video_ea = Utils.findRequiredViewAsType(source, R.id.id_rv_related_video_ea, "field 'id_rv_related_video_ea'", RecyclerView.class);
    target.id_ll_video_info_ea = Utils.findRequiredViewAsType(source, R.id.id_ll_video_info_ea, "field 'id_ll_video_info_ea'", LinearLayout.class);
    target.id_tv_all_video_num_ea = Utils.findRequiredViewAsType(source, R.id.id_tv_all_video_num_ea, "field 'id_tv_all_video_num_ea'", TextView.class);
    // The view is fetched untyped first because it is both a field and a click source; castView
    // then enforces TextView for the field.
    view = Utils.findRequiredView(source, R.id.id_tv_video_speed_ea, "field 'id_tv_video_speed_ea' and method 'videoSpeed'");
    target.id_tv_video_speed_ea = Utils.castView(view, R.id.id_tv_video_speed_ea, "field 'id_tv_video_speed_ea'", TextView.class);
    view7f09142b = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter, not this.target, so clicks would still
        // reach the fragment after unbind if the listener were left in place.
        target.videoSpeed();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_ea, "field 'magicIndicator'", MagicIndicator.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.id_js_video_ea, "field 'mVideoView'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    EventAssociationListFragment target = this.target;
    // A second call throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ll_event_association_ea = null;
    target.id_utils_blank_page = null;
    target.id_ll_no_display_ea = null;
    target.id_rv_related_video_ea = null;
    target.id_ll_video_info_ea = null;
    target.id_tv_all_video_num_ea = null;
    target.id_tv_video_speed_ea = null;
    target.magicIndicator = null;
    target.mVideoView = null;

    // The listener goes last so the view no longer holds a reference into the fragment.
    view7f09142b.setOnClickListener(null);
    view7f09142b = null;
  }
}
