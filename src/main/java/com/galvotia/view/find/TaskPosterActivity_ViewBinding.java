/*
 * Looks up the views of a task-poster screen, stores them in fields of a TaskPosterActivity, and
 * attaches click handlers to two of them. Both constructors lead to the two-argument one, which
 * finds every view by id under a root view and casts it to its field's type. The two clickable
 * views are also kept in fields of this binding so that unbind can detach their listeners. After
 * unbind, target is null, and a second call fails.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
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

public class TaskPosterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Null after unbind, which is how unbind detects that it was
   * already called.
   */
  private TaskPosterActivity target;

  /**
   * The generate-posters view, kept only so unbind can remove its click listener.
   */
  private View view7f0906b0;

  /**
   * The back button, kept only so unbind can remove its click listener.
   */
  private View view7f0903dc;

  /**
   * Searches the activity's whole decor view. The content layout must therefore be set before this
   * runs, or the required lookups below throw.
   */
  public TaskPosterActivity_ViewBinding(TaskPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are searched under source, so any ids not inside source fail the lookup.
   */
  public TaskPosterActivity_ViewBinding(final TaskPosterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.id_rv_poster_tp = Utils.findRequiredViewAsType(source, R.id.id_rv_poster_tp, "field 'id_rv_poster_tp'", RecyclerView.class);
    target.id_iv_poster_image_tp = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_tp, "field 'id_iv_poster_image_tp'", ImageView.class);
    target.id_et_golden_sentence_tp = Utils.findRequiredViewAsType(source, R.id.id_et_golden_sentence_tp, "field 'id_et_golden_sentence_tp'", EditText.class);
    target.id_riv_user_logo_tp = Utils.findRequiredViewAsType(source, R.id.id_riv_user_logo_tp, "field 'id_riv_user_logo_tp'", RoundImageView.class);
    target.id_tv_task_days_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_task_days_tp, "field 'id_tv_task_days_tp'", TextView.class);
    target.id_tv_task_name_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_task_name_tp, "field 'id_tv_task_name_tp'", TextView.class);
    target.id_riv_mechanism_logo_tp = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_tp, "field 'id_riv_mechanism_logo_tp'", RoundImageView.class);
    target.id_tv_mechanism_name_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_tp, "field 'id_tv_mechanism_name_tp'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast. Its description names both the field and the initGeneratePosters method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.id_ll_generate_posters_tp, "field 'id_ll_generate_posters_tp' and method 'initGeneratePosters'");
    target.id_ll_generate_posters_tp = Utils.castView(view, R.id.id_ll_generate_posters_tp, "field 'id_ll_generate_posters_tp'", LinearLayout.class);
    view7f0906b0 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // does not call initGeneratePosters twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so it still reaches the
        // activity after unbind nulls the field. unbind removes the listener for that reason.
        target.initGeneratePosters();
      }
    });
    target.id_iv_qrcode_tp = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_tp, "field 'id_iv_qrcode_tp'", ImageView.class);
    target.id_ll_click_text = Utils.findRequiredViewAsType(source, R.id.id_ll_click_text, "field 'id_ll_click_text'", LinearLayout.class);
    target.id_tv_year_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_year_tp, "field 'id_tv_year_tp'", TextView.class);
    target.id_tv_day_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_day_tp, "field 'id_tv_day_tp'", TextView.class);
    target.id_tv_month_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_month_tp, "field 'id_tv_month_tp'", TextView.class);
    target.id_tv_task_user_num_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_task_user_num_tp, "field 'id_tv_task_user_num_tp'", TextView.class);
    target.id_tv_task_nothing_hint_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_task_nothing_hint_tp, "field 'id_tv_task_nothing_hint_tp'", TextView.class);
    target.id_ll_task_yesing_hint_tp = Utils.findRequiredViewAsType(source, R.id.id_ll_task_yesing_hint_tp, "field 'id_ll_task_yesing_hint_tp'", LinearLayout.class);
    target.id_tv_task_time_tp = Utils.findRequiredViewAsType(source, R.id.id_tv_task_time_tp, "field 'id_tv_task_time_tp'", TextView.class);
    target.id_ll_task_days_tp = Utils.findRequiredViewAsType(source, R.id.id_ll_task_days_tp, "field 'id_ll_task_days_tp'", LinearLayout.class);
    target.id_ll_task_time_tp = Utils.findRequiredViewAsType(source, R.id.id_ll_task_time_tp, "field 'id_ll_task_time_tp'", LinearLayout.class);
    target.id_ll_task_rank_tp = Utils.findRequiredViewAsType(source, R.id.id_ll_task_rank_tp, "field 'id_ll_task_rank_tp'", LinearLayout.class);
    target.id_fl_poster_punch_nodisplay = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_punch_nodisplay, "field 'id_fl_poster_punch_nodisplay'", FrameLayout.class);
    target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
    target.id_iv_qrcode_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_nd, "field 'id_iv_qrcode_nd'", ImageView.class);
    target.id_riv_mechanism_logo_nd = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_nd, "field 'id_riv_mechanism_logo_nd'", RoundImageView.class);
    target.id_tv_mechanism_name_nd = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_nd, "field 'id_tv_mechanism_name_nd'", TextView.class);
    target.id_fl_poster_punch_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_punch_display, "field 'id_fl_poster_punch_display'", FrameLayout.class);
    target.id_tv_tips_one_poster = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_one_poster, "field 'id_tv_tips_one_poster'", TextView.class);
    target.id_tv_tips_two_poster = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_two_poster, "field 'id_tv_tips_two_poster'", TextView.class);
    target.id_tv_tips_three_poster = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_three_poster, "field 'id_tv_tips_three_poster'", TextView.class);
    // The back button is not stored in any activity field, so only the listener is attached and no
    // cast is needed.
    view = Utils.findRequiredView(source, R.id.id_ib_back_tp, "method 'initBack'");
    view7f0903dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reachable for nulling below.
    TaskPosterActivity target = this.target;
    // Guards against a second unbind. Without it, the nulling below would fail on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound activity field reads null, so activity code must not touch these
    // views once unbind has run.
    target.id_rv_poster_tp = null;
    target.id_iv_poster_image_tp = null;
    target.id_et_golden_sentence_tp = null;
    target.id_riv_user_logo_tp = null;
    target.id_tv_task_days_tp = null;
    target.id_tv_task_name_tp = null;
    target.id_riv_mechanism_logo_tp = null;
    target.id_tv_mechanism_name_tp = null;
    target.id_ll_generate_posters_tp = null;
    target.id_iv_qrcode_tp = null;
    target.id_ll_click_text = null;
    target.id_tv_year_tp = null;
    target.id_tv_day_tp = null;
    target.id_tv_month_tp = null;
    target.id_tv_task_user_num_tp = null;
    target.id_tv_task_nothing_hint_tp = null;
    target.id_ll_task_yesing_hint_tp = null;
    target.id_tv_task_time_tp = null;
    target.id_ll_task_days_tp = null;
    target.id_ll_task_time_tp = null;
    target.id_ll_task_rank_tp = null;
    target.id_fl_poster_punch_nodisplay = null;
    target.id_iv_poster_image_nd = null;
    target.id_iv_qrcode_nd = null;
    target.id_riv_mechanism_logo_nd = null;
    target.id_tv_mechanism_name_nd = null;
    target.id_fl_poster_punch_display = null;
    target.id_tv_tips_one_poster = null;
    target.id_tv_tips_two_poster = null;
    target.id_tv_tips_three_poster = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity. Clearing the fields afterward leaves this binding holding no views.
    view7f0906b0.setOnClickListener(null);
    view7f0906b0 = null;
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
  }
}
