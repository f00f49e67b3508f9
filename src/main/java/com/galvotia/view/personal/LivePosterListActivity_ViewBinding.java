/*
 * Binds the views of a LivePosterListActivity layout to that activity's fields and wires three
 * click handlers, then undoes both on request. The constructor looks up every view by resource id
 * inside a source view, assigns each to a field of the activity, and attaches debouncing click
 * listeners that forward to the activity's onViewClicked or initOnBack. The three clickable views
 * are kept in this object only so that unbind can detach their listeners later. unbind is meant to
 * run once after construction; it clears the activity's view fields, removes the listeners, and
 * throws if called again.
 */
package com.galvotia.view.personal;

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

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding holds it and calls unbind
 * when the activity's views should be released.
 */
public class LivePosterListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  private LivePosterListActivity target;

  /**
   * The checkbox that is both stored on the activity and given a click listener, kept so unbind
   * can remove that listener.
   */
  private View viewHead;

  /**
   * The share view has no activity field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View viewShare;

  /**
   * Like viewShare, the back view has only a listener and no field, so unbind needs this reference
   * to clear it.
   */
  private View viewBack;

  /**
   * Convenience form for binding an activity to its whole window. Lookups start at the decor view,
   * so the content view must already be set, or the required lookups below fail.
   */
  public LivePosterListActivity_ViewBinding(LivePosterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": if any id is absent from source or has the wrong type,
   * construction stops with an exception that names the field or method in the description string.
   * Fields assigned before that point stay set on the target.
   */
  public LivePosterListActivity_ViewBinding(final LivePosterListActivity target, View source) {
    this.target = target;

    // Reused for the three views that need a listener, since each must be held in a local before
    // the listener is attached.
    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class. A layout that
    // uses a different widget type for this id fails here rather than later in the activity.
    target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
    target.id_fl_poster_column_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_column_display, "field 'id_fl_poster_column_display'", FrameLayout.class);
    // The checkbox is looked up untyped first because the same View is also needed for the
    // listener and for viewHead. The description names both the field and the method, so a failure
    // message points at both.
    view = Utils.findRequiredView(source, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head' and method 'onViewClicked'");
    // castView then checks that the found view is really a CheckBox before it is stored on the
    // activity.
    target.id_cb_column_display_head = Utils.castView(view, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head'", CheckBox.class);
    // Saved before the listener is set so that unbind can detach exactly the listener attached
    // here.
    viewHead = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not run the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked can tell this checkbox apart from
        // the share view, which calls the same method.
        target.onViewClicked(v);
      }
    });
    // The remaining views get no listeners. They are only stored for the activity to populate, and
    // each is still required to exist with the stated type.
    target.id_rv_cover_material_psm = Utils.findRequiredViewAsType(source, R.id.id_rv_cover_material_psm, "field 'id_rv_cover_material_psm'", RecyclerView.class);
    target.id_ll_blank_page_poster = Utils.findRequiredViewAsType(source, R.id.id_ll_blank_page_poster, "field 'id_ll_blank_page_poster'", LinearLayout.class);
    target.id_ll_material_cover = Utils.findRequiredViewAsType(source, R.id.id_ll_material_cover, "field 'id_ll_material_cover'", LinearLayout.class);
    target.id_fl_column_head_sm = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_sm, "field 'id_fl_column_head_sm'", FrameLayout.class);
    target.id_riv_column_header = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header, "field 'id_riv_column_header'", RoundImageView.class);
    target.id_iv_column_background_sps = Utils.findRequiredViewAsType(source, R.id.id_iv_column_background_sps, "field 'id_iv_column_background_sps'", ImageView.class);
    target.id_fl_column_poster_sps = Utils.findRequiredViewAsType(source, R.id.id_fl_column_poster_sps, "field 'id_fl_column_poster_sps'", FrameLayout.class);
    target.id_iv_qrcode_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_nd, "field 'id_iv_qrcode_nd'", ImageView.class);
    target.id_fl_poster_live_ft_three = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_live_ft_three, "field 'id_fl_poster_live_ft_three'", FrameLayout.class);
    target.id_riv_format_two_logo = Utils.findRequiredViewAsType(source, R.id.id_riv_format_two_logo, "field 'id_riv_format_two_logo'", RoundImageView.class);
    target.id_tv_format_two_mechanism = Utils.findRequiredViewAsType(source, R.id.id_tv_format_two_mechanism, "field 'id_tv_format_two_mechanism'", TextView.class);
    target.id_riv_format_two_cover = Utils.findRequiredViewAsType(source, R.id.id_riv_format_two_cover, "field 'id_riv_format_two_cover'", RoundImageView.class);
    target.id_tv_format_two_name = Utils.findRequiredViewAsType(source, R.id.id_tv_format_two_name, "field 'id_tv_format_two_name'", TextView.class);
    target.id_iv_format_two_header = Utils.findRequiredViewAsType(source, R.id.id_iv_format_two_header, "field 'id_iv_format_two_header'", RoundImageView.class);
    target.id_tv_format_two_time = Utils.findRequiredViewAsType(source, R.id.id_tv_format_two_time, "field 'id_tv_format_two_time'", TextView.class);
    target.id_tv_format_two_speaker = Utils.findRequiredViewAsType(source, R.id.id_tv_format_two_speaker, "field 'id_tv_format_two_speaker'", TextView.class);
    target.id_tv_format_two_title = Utils.findRequiredViewAsType(source, R.id.id_tv_format_two_title, "field 'id_tv_format_two_title'", TextView.class);
    target.id_tv_format_two_price = Utils.findRequiredViewAsType(source, R.id.id_tv_format_two_price, "field 'id_tv_format_two_price'", TextView.class);
    target.id_iv_format_two_live = Utils.findRequiredViewAsType(source, R.id.id_iv_format_two_live, "field 'id_iv_format_two_live'", ImageView.class);
    target.id_fl_column_head_two = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_two, "field 'id_fl_column_head_two'", FrameLayout.class);
    target.id_riv_column_header_two = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header_two, "field 'id_riv_column_header_two'", RoundImageView.class);
    target.id_fl_column_head_three = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_three, "field 'id_fl_column_head_three'", FrameLayout.class);
    target.id_riv_column_header_three = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header_three, "field 'id_riv_column_header_three'", RoundImageView.class);
    target.id_riv_poster_logo = Utils.findRequiredViewAsType(source, R.id.id_riv_poster_logo, "field 'id_riv_poster_logo'", RoundImageView.class);
    target.id_tv_poster_name = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_name, "field 'id_tv_poster_name'", TextView.class);
    target.id_tv_poster_live_speaker = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_live_speaker, "field 'id_tv_poster_live_speaker'", TextView.class);
    target.id_riv_poster_live_cover = Utils.findRequiredViewAsType(source, R.id.id_riv_poster_live_cover, "field 'id_riv_poster_live_cover'", RoundImageView.class);
    target.id_tv_poster_live_title = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_live_title, "field 'id_tv_poster_live_title'", TextView.class);
    target.id_tv_poster_live_time = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_live_time, "field 'id_tv_poster_live_time'", TextView.class);
    target.id_tv_poster_live_price = Utils.findRequiredViewAsType(source, R.id.id_tv_poster_live_price, "field 'id_tv_poster_live_price'", TextView.class);
    target.id_riv_user_header = Utils.findRequiredViewAsType(source, R.id.id_riv_user_header, "field 'id_riv_user_header'", RoundImageView.class);
    target.id_tv_user_name = Utils.findRequiredViewAsType(source, R.id.id_tv_user_name, "field 'id_tv_user_name'", TextView.class);
    target.id_iv_qrcord_live = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcord_live, "field 'id_iv_qrcord_live'", ImageView.class);
    target.id_fl_poster_live = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_live, "field 'id_fl_poster_live'", FrameLayout.class);
    target.id_fl_poster_live_ft_one = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_live_ft_one, "field 'id_fl_poster_live_ft_one'", FrameLayout.class);
    target.id_tv_format_one_title = Utils.findRequiredViewAsType(source, R.id.id_tv_format_one_title, "field 'id_tv_format_one_title'", TextView.class);
    target.id_tv_format_one_speaker = Utils.findRequiredViewAsType(source, R.id.id_tv_format_one_speaker, "field 'id_tv_format_one_speaker'", TextView.class);
    target.id_tv_format_one_time = Utils.findRequiredViewAsType(source, R.id.id_tv_format_one_time, "field 'id_tv_format_one_time'", TextView.class);
    target.id_riv_format_one_cover = Utils.findRequiredViewAsType(source, R.id.id_riv_format_one_cover, "field 'id_riv_format_one_cover'", RoundImageView.class);
    target.id_tv_format_one_price = Utils.findRequiredViewAsType(source, R.id.id_tv_format_one_price, "field 'id_tv_format_one_price'", TextView.class);
    target.id_riv_user_format_one_header = Utils.findRequiredViewAsType(source, R.id.id_riv_user_format_one_header, "field 'id_riv_user_format_one_header'", RoundImageView.class);
    target.id_format_one_user_name = Utils.findRequiredViewAsType(source, R.id.id_format_one_user_name, "field 'id_format_one_user_name'", TextView.class);
    target.id_iv_format_one_qrcord = Utils.findRequiredViewAsType(source, R.id.id_iv_format_one_qrcord, "field 'id_iv_format_one_qrcord'", ImageView.class);
    target.id_riv_format_one_logo = Utils.findRequiredViewAsType(source, R.id.id_riv_format_one_logo, "field 'id_riv_format_one_logo'", RoundImageView.class);
    target.id_tv_format_one_mechanism = Utils.findRequiredViewAsType(source, R.id.id_tv_format_one_mechanism, "field 'id_tv_format_one_mechanism'", TextView.class);
    target.id_fl_column_head_one = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_one, "field 'id_fl_column_head_one'", FrameLayout.class);
    target.id_riv_column_header_one = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header_one, "field 'id_riv_column_header_one'", RoundImageView.class);
    // The description mentions only the method, because this view gets no activity field. Failure
    // means the layout lacks the share control.
    view = Utils.findRequiredView(source, R.id.id_tv_weixin_share_column, "method 'onViewClicked'");
    viewShare = view;
    // Routes to the same onViewClicked as the checkbox. The handler must branch on the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back control is bound only for its click. Its handler is initOnBack, not onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_iv_back_pfl, "method 'initOnBack'");
    viewBack = view;
    // Debounced like the others, so a fast double tap on back does not invoke initOnBack twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initOnBack(v);
      }
    });
  }

  /**
   * Releases the activity's view references and the listeners that capture the activity, so the
   * views no longer keep it reachable after teardown.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the activity's fields are still
    // cleared through the local.
    LivePosterListActivity target = this.target;
    // A second unbind finds the target null and throws, rather than calling setOnClickListener on
    // the already-nulled viewHead below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a failure later in this method leaves the binding
    // marked as released.
    this.target = null;

    // Every field assigned in the constructor is reset to null. Activity code touching these
    // fields after unbind will see null, not stale views.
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
    target.id_fl_poster_live_ft_three = null;
    target.id_riv_format_two_logo = null;
    target.id_tv_format_two_mechanism = null;
    target.id_riv_format_two_cover = null;
    target.id_tv_format_two_name = null;
    target.id_iv_format_two_header = null;
    target.id_tv_format_two_time = null;
    target.id_tv_format_two_speaker = null;
    target.id_tv_format_two_title = null;
    target.id_tv_format_two_price = null;
    target.id_iv_format_two_live = null;
    target.id_fl_column_head_two = null;
    target.id_riv_column_header_two = null;
    target.id_fl_column_head_three = null;
    target.id_riv_column_header_three = null;
    target.id_riv_poster_logo = null;
    target.id_tv_poster_name = null;
    target.id_tv_poster_live_speaker = null;
    target.id_riv_poster_live_cover = null;
    target.id_tv_poster_live_title = null;
    target.id_tv_poster_live_time = null;
    target.id_tv_poster_live_price = null;
    target.id_riv_user_header = null;
    target.id_tv_user_name = null;
    target.id_iv_qrcord_live = null;
    target.id_fl_poster_live = null;
    target.id_fl_poster_live_ft_one = null;
    target.id_tv_format_one_title = null;
    target.id_tv_format_one_speaker = null;
    target.id_tv_format_one_time = null;
    target.id_riv_format_one_cover = null;
    target.id_tv_format_one_price = null;
    target.id_riv_user_format_one_header = null;
    target.id_format_one_user_name = null;
    target.id_iv_format_one_qrcord = null;
    target.id_riv_format_one_logo = null;
    target.id_tv_format_one_mechanism = null;
    target.id_fl_column_head_one = null;
    target.id_riv_column_header_one = null;

    // Each listener is an anonymous class that captured the final target, so leaving it attached
    // would keep the activity reachable through the view.
    viewHead.setOnClickListener(null);
    viewHead = null;
    // The share listener captured the same target, so it is cleared the same way before the
    // reference is dropped.
    viewShare.setOnClickListener(null);
    viewShare = null;
    // Last of the three listeners. After this, nothing in this object refers to the activity or
    // its views.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
