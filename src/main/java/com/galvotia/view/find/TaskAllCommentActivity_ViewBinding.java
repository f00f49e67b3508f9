/*
 * Connects a TaskAllCommentActivity to the views of its layout. The constructor looks up each view
 * by resource id, casts it, and stores it in a field of the activity. It then sets click listeners
 * on eight views; each one forwards the click to a no-argument method of the activity. The binder
 * keeps those eight clickable views in its own fields so that unbind() can later remove their
 * listeners. unbind() clears every field it assigned and can run only once per instance, because a
 * second call throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;

/**
 * An instance is good for exactly one bind and one unbind. The target and the eight click-view
 * fields are its only state, and unbind() sets all of them to null.
 */
public class TaskAllCommentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null and uses that null to reject a second call, so
   * nothing else should reset it.
   */
  private TaskAllCommentActivity target;

  /**
   * This field and the seven below it each hold one view that got a click listener in the
   * constructor. They are kept only so unbind() can detach those listeners. The number in each
   * name is just an identifier; each field is paired with one R.id lookup in the constructor.
   */
  private View view2131298143;

  private View view2131298146;

  private View view2131298137;

  private View view2131298128;

  private View view2131298638;

  private View view2131298634;

  private View view2131297309;

  private View view2131297308;

  /**
   * Uses the window's decor view as the search root, so every id can be found anywhere in the
   * activity's content. The window must already hold the inflated layout, normally after
   * setContentView. Otherwise the required lookups below throw.
   */
  public TaskAllCommentActivity_ViewBinding(TaskAllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source. Passing a narrower root than the decor view works
   * only if all the listed ids sit beneath it.
   */
  public TaskAllCommentActivity_ViewBinding(final TaskAllCommentActivity target, View source) {
    this.target = target;

    // One local is reused for each of the eight click bindings. Each value is copied into its own
    // field right away, before the local is overwritten.
    View view;
    // Utils.findRequiredViewAsType looks up the id under source and casts the result. If the id is
    // absent it throws IllegalStateException, and the message carries the quoted field
    // description. If the view has a different class the cast fails. Any such failure stops the
    // constructor part-way, leaving earlier fields set and later ones untouched.
    target.id_tv_nickname_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_atrc, "field 'id_tv_nickname_atrc'", TextView.class);
    target.id_tv_content_hint_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_content_hint_atrc, "field 'id_tv_content_hint_atrc'", TextView.class);
    target.id_tv_start_time_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_start_time_atrc, "field 'id_tv_start_time_atrc'", TextView.class);
    // The next group of lookups all carry the atrc or admission suffix. The layout must therefore
    // contain the admission views even when the activity never shows them.
    target.id_fl_admission_view = Utils.findRequiredViewAsType(source, R.id.id_fl_admission_view, "field 'id_fl_admission_view'", FrameLayout.class);
    target.id_ll_admission_trc = Utils.findRequiredViewAsType(source, R.id.id_ll_admission_trc, "field 'id_ll_admission_trc'", LinearLayout.class);
    target.id_iv_image_admission = Utils.findRequiredViewAsType(source, R.id.id_iv_image_admission, "field 'id_iv_image_admission'", ImageView.class);
    target.id_iv_qr_code_atrc = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_atrc, "field 'id_iv_qr_code_atrc'", ImageView.class);
    target.id_tv_mechanism_name_atrc1 = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_atrc1, "field 'id_tv_mechanism_name_atrc1'", TextView.class);
    target.id_tv_mechanism_name_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_atrc, "field 'id_tv_mechanism_name_atrc'", TextView.class);
    target.id_riv_mechanism_logo_atrc = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_atrc, "field 'id_riv_mechanism_logo_atrc'", RoundImageView.class);
    // This group, named poster or tpd, is bound the same way. Every id here is required, so
    // removing a view from the layout also means removing its line here and the matching null in
    // unbind().
    target.id_fl_task_poster = Utils.findRequiredViewAsType(source, R.id.id_fl_task_poster, "field 'id_fl_task_poster'", FrameLayout.class);
    target.id_ll_poster_trc = Utils.findRequiredViewAsType(source, R.id.id_ll_poster_trc, "field 'id_ll_poster_trc'", LinearLayout.class);
    target.id_iv_image_poster = Utils.findRequiredViewAsType(source, R.id.id_iv_image_poster, "field 'id_iv_image_poster'", ImageView.class);
    target.id_iv_poster_image_tpd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_tpd, "field 'id_iv_poster_image_tpd'", ImageView.class);
    target.id_tv_golden_sentence_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_golden_sentence_tpd, "field 'id_tv_golden_sentence_tpd'", TextView.class);
    target.id_riv_user_logo_tpd = Utils.findRequiredViewAsType(source, R.id.id_riv_user_logo_tpd, "field 'id_riv_user_logo_tpd'", RoundImageView.class);
    // The three date parts below are separate TextViews, bound in year, day, month order. Binding
    // order does not matter, because each lookup is independent of the others.
    target.id_tv_task_days_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_days_tpd, "field 'id_tv_task_days_tpd'", TextView.class);
    target.id_tv_task_name_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_name_tpd, "field 'id_tv_task_name_tpd'", TextView.class);
    target.id_riv_mechanism_logo_tpd = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_tpd, "field 'id_riv_mechanism_logo_tpd'", RoundImageView.class);
    target.id_tv_mechanism_name_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_tpd, "field 'id_tv_mechanism_name_tpd'", TextView.class);
    target.id_iv_qrcode_tpd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_tpd, "field 'id_iv_qrcode_tpd'", ImageView.class);
    target.id_tv_year_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_year_tpd, "field 'id_tv_year_tpd'", TextView.class);
    target.id_tv_day_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_day_tpd, "field 'id_tv_day_tpd'", TextView.class);
    target.id_tv_month_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_month_tpd, "field 'id_tv_month_tpd'", TextView.class);
    target.id_tv_task_user_num_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_user_num_tpd, "field 'id_tv_task_user_num_tpd'", TextView.class);
    target.id_tv_task_nothing_hint_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_nothing_hint_tpd, "field 'id_tv_task_nothing_hint_tpd'", TextView.class);
    target.id_ll_task_yesing_hint_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_yesing_hint_tpd, "field 'id_ll_task_yesing_hint_tpd'", LinearLayout.class);
    target.id_tv_task_time_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_time_tpd, "field 'id_tv_task_time_tpd'", TextView.class);
    target.id_tv_task_rank_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_rank_tpd, "field 'id_tv_task_rank_tpd'", TextView.class);
    target.id_ll_task_days_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_days_tpd, "field 'id_ll_task_days_tpd'", LinearLayout.class);
    target.id_ll_task_time_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_time_tpd, "field 'id_ll_task_time_tpd'", LinearLayout.class);
    target.id_ll_task_rank_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_rank_tpd, "field 'id_ll_task_rank_tpd'", LinearLayout.class);
    target.id_fl_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_tpd, "field 'id_fl_poster_tpd'", FrameLayout.class);
    // The graduation group, named with gtrc or vtg, follows. The vtg lines bind both the
    // LinearLayout containers and their number TextViews, so the activity can hide a row or set
    // its count separately.
    target.id_ll_graduation_trc = Utils.findRequiredViewAsType(source, R.id.id_ll_graduation_trc, "field 'id_ll_graduation_trc'", LinearLayout.class);
    target.id_iv_image_graduation = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation, "field 'id_iv_image_graduation'", ImageView.class);
    target.id_fl_graduation_view = Utils.findRequiredViewAsType(source, R.id.id_fl_graduation_view, "field 'id_fl_graduation_view'", FrameLayout.class);
    target.id_riv_mechanism_logo_gtrc = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_gtrc, "field 'id_riv_mechanism_logo_gtrc'", RoundImageView.class);
    target.id_tv_mechanism_name_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_gtrc, "field 'id_tv_mechanism_name_gtrc'", TextView.class);
    target.id_tv_nickname_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_gtrc, "field 'id_tv_nickname_gtrc'", TextView.class);
    target.id_tv_content_hint_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_content_hint_gtrc, "field 'id_tv_content_hint_gtrc'", TextView.class);
    target.id_iv_qr_code_gtrc = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_gtrc, "field 'id_iv_qr_code_gtrc'", ImageView.class);
    target.id_tv_mechanism_name_gtrc1 = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_gtrc1, "field 'id_tv_mechanism_name_gtrc1'", TextView.class);
    target.id_tv_start_time_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_start_time_gtrc, "field 'id_tv_start_time_gtrc'", TextView.class);
    target.id_tv_task_name_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_task_name_gtrc, "field 'id_tv_task_name_gtrc'", TextView.class);
    target.id_ll_task_graduation_days_vtg = Utils.findRequiredViewAsType(source, R.id.id_ll_task_graduation_days_vtg, "field 'id_ll_task_graduation_days_vtg'", LinearLayout.class);
    target.id_ll_task_graduation_love_vtg = Utils.findRequiredViewAsType(source, R.id.id_ll_task_graduation_love_vtg, "field 'id_ll_task_graduation_love_vtg'", LinearLayout.class);
    target.id_ll_task_graduation_good_vtg = Utils.findRequiredViewAsType(source, R.id.id_ll_task_graduation_good_vtg, "field 'id_ll_task_graduation_good_vtg'", LinearLayout.class);
    target.id_tv_task_graduation_good_num_vtg = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_good_num_vtg, "field 'id_tv_task_graduation_good_num_vtg'", TextView.class);
    target.id_tv_task_graduation_love_num_vtg = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_love_num_vtg, "field 'id_tv_task_graduation_love_num_vtg'", TextView.class);
    target.id_tv_task_graduation_days_num_vtg = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_days_num_vtg, "field 'id_tv_task_graduation_days_num_vtg'", TextView.class);
    // The edition2 views form a separate graduation group. They have their own container, image,
    // name, number, QR image and frame, and none of them is shared with the first graduation
    // group.
    target.id_ll_graduation_edition2_trc = Utils.findRequiredViewAsType(source, R.id.id_ll_graduation_edition2_trc, "field 'id_ll_graduation_edition2_trc'", LinearLayout.class);
    target.id_iv_image_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation_edition2, "field 'id_iv_image_graduation_edition2'", ImageView.class);
    target.id_tv_name_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_tv_name_graduation_edition2, "field 'id_tv_name_graduation_edition2'", TextView.class);
    target.id_tv_number_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_tv_number_graduation_edition2, "field 'id_tv_number_graduation_edition2'", TextView.class);
    target.id_iv_qr_code_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_graduation_edition2, "field 'id_iv_qr_code_graduation_edition2'", ImageView.class);
    target.id_fl_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_fl_graduation_edition2, "field 'id_fl_graduation_edition2'", FrameLayout.class);
    target.id_iv_image_graduation_edition2_trc = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation_edition2_trc, "field 'id_iv_image_graduation_edition2_trc'", ImageView.class);
    target.id_tv_tips_two_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_two_poster_tpd, "field 'id_tv_tips_two_poster_tpd'", TextView.class);
    target.id_tv_tips_three_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_three_poster_tpd, "field 'id_tv_tips_three_poster_tpd'", TextView.class);
    target.id_tv_tips_one_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_one_poster_tpd, "field 'id_tv_tips_one_poster_tpd'", TextView.class);
    // From here on come the detail views. These are the title, action labels, headline, date and
    // time parts, author head, content, audio icon, pictures, play icon and QR code.
    target.id_tv_task_detail_title = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_title, "field 'id_tv_task_detail_title'", TextView.class);
    target.id_tv_generate_image = Utils.findRequiredViewAsType(source, R.id.id_tv_generate_image, "field 'id_tv_generate_image'", TextView.class);
    target.id_tv_task_share = Utils.findRequiredViewAsType(source, R.id.id_tv_task_share, "field 'id_tv_task_share'", TextView.class);
    target.id_tv_view_other_clock = Utils.findRequiredViewAsType(source, R.id.id_tv_view_other_clock, "field 'id_tv_view_other_clock'", TextView.class);
    target.id_fl_detail_picture = Utils.findRequiredViewAsType(source, R.id.id_fl_detail_picture, "field 'id_fl_detail_picture'", FrameLayout.class);
    target.id_tv_task_detail_headline = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_headline, "field 'id_tv_task_detail_headline'", TextView.class);
    target.id_tv_task_detail_date = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_date, "field 'id_tv_task_detail_date'", TextView.class);
    target.id_tv_task_detail_time = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_time, "field 'id_tv_task_detail_time'", TextView.class);
    target.id_tv_task_detail_week = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_week, "field 'id_tv_task_detail_week'", TextView.class);
    target.id_tv_task_detail_name = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_name, "field 'id_tv_task_detail_name'", TextView.class);
    target.id_iv_task_detail_head = Utils.findRequiredViewAsType(source, R.id.id_iv_task_detail_head, "field 'id_iv_task_detail_head'", ImageView.class);
    target.id_tv_task_detail_content = Utils.findRequiredViewAsType(source, R.id.id_tv_task_detail_content, "field 'id_tv_task_detail_content'", TextView.class);
    target.id_iv_detail_audio = Utils.findRequiredViewAsType(source, R.id.id_iv_detail_audio, "field 'id_iv_detail_audio'", ImageView.class);
    // NineGridTestLayout1 comes from the app's own view package. The layout element for this id
    // must be that class or a subclass, or the cast in the lookup fails.
    target.id_ngtl_detail_picture = Utils.findRequiredViewAsType(source, R.id.id_ngtl_detail_picture, "field 'id_ngtl_detail_picture'", NineGridTestLayout1.class);
    target.id_iv_image_single = Utils.findRequiredViewAsType(source, R.id.id_iv_image_single, "field 'id_iv_image_single'", ImageView.class);
    // This field's name suggests a RelativeLayout, but the lookup casts to FrameLayout. The layout
    // must declare a FrameLayout, or a subclass, for this id.
    target.id_rl_task_image = Utils.findRequiredViewAsType(source, R.id.id_rl_task_image, "field 'id_rl_task_image'", FrameLayout.class);
    target.id_iv_play_task = Utils.findRequiredViewAsType(source, R.id.id_iv_play_task, "field 'id_iv_play_task'", ImageView.class);
    target.id_tv_task_time = Utils.findRequiredViewAsType(source, R.id.id_tv_task_time, "field 'id_tv_task_time'", TextView.class);
    target.id_riv_detail_image = Utils.findRequiredViewAsType(source, R.id.id_riv_detail_image, "field 'id_riv_detail_image'", RoundImageView.class);
    target.id_tv_detail_introduce = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_introduce, "field 'id_tv_detail_introduce'", TextView.class);
    target.id_iv_detail_qrcode = Utils.findRequiredViewAsType(source, R.id.id_iv_detail_qrcode, "field 'id_iv_detail_qrcode'", ImageView.class);
    // Utils.findRequiredView does the same required lookup without a cast, because only
    // setOnClickListener is needed. The quoted text names the target method, so a missing view is
    // reported against the handler it was meant to trigger.
    view = Utils.findRequiredView(source, R.id.id_tv_download_admission, "method 'initDownloadAdmission'");
    // The view is saved before the listener is attached, so unbind() can find it again without
    // another lookup.
    view2131298143 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click it ignores further clicks on any debounced view until a re-enable posted on
    // the main thread runs. Two fast taps on different download or close buttons therefore trigger
    // only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final target parameter, not the binder's field.
        // The activity stays reachable from this view until unbind() replaces the listener with
        // null. The clicked view v is not passed on.
        target.initDownloadAdmission();
      }
    });
    // This binding and the two after it follow the same pattern for the poster, graduation and
    // edition2 download buttons. Each of them calls its own activity method.
    view = Utils.findRequiredView(source, R.id.id_tv_download_poster, "method 'initDownloadPoster'");
    view2131298146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initDownloadPoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_download_graduation, "method 'initDownloadGraduation'");
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initDownloadGraduation();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_download_graduation_edition2, "method 'initDownloadGraduationEdition2'");
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initDownloadGraduationEdition2();
      }
    });
    // The four close bindings start here, one for each card: the task poster, the other poster,
    // graduation and edition2. They call initClosePoster1, initClosePoster2, initClosePoster3 and
    // initClosePosterEdition2 in that order.
    view = Utils.findRequiredView(source, R.id.id_iv_task_poster_close, "method 'initClosePoster1'");
    view2131298638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClosePoster1();
      }
    });
    // The id here is id_iv_poster_close, which differs from the id_iv_task_poster_close id above.
    // The two must stay distinct ids, or the second lookup would bind the same view and replace
    // its listener.
    view = Utils.findRequiredView(source, R.id.id_iv_poster_close, "method 'initClosePoster2'");
    view2131298634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClosePoster2();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_graduation_close, "method 'initClosePoster3'");
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClosePoster3();
      }
    });
    // This is the last click binding. If it throws because the id is missing, the seven views
    // above already have listeners, but this binder instance is never returned to unbind them.
    view = Utils.findRequiredView(source, R.id.id_iv_graduation_edition2_close, "method 'initClosePosterEdition2'");
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClosePosterEdition2();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied into a local first, so the null check and every clear below work on one
    // reference even after the field is set to null.
    TaskAllCommentActivity target = this.target;
    // A second call, or a call after a failed constructor that never set target, ends here. In the
    // constructor, target is assigned first, so only a target-less binder fails this way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view is touched. If a later step throws, the binder is still
    // marked as cleared.
    this.target = null;

    // Setting each view field of the activity to null drops its reference to the view tree.
    // Activity code that reads these fields after unbind() gets a NullPointerException, so such
    // reads must come before unbind() or check for null.
    target.id_tv_nickname_atrc = null;
    target.id_tv_content_hint_atrc = null;
    target.id_tv_start_time_atrc = null;
    target.id_fl_admission_view = null;
    target.id_ll_admission_trc = null;
    target.id_iv_image_admission = null;
    target.id_iv_qr_code_atrc = null;
    target.id_tv_mechanism_name_atrc1 = null;
    target.id_tv_mechanism_name_atrc = null;
    target.id_riv_mechanism_logo_atrc = null;
    target.id_fl_task_poster = null;
    target.id_ll_poster_trc = null;
    target.id_iv_image_poster = null;
    target.id_iv_poster_image_tpd = null;
    target.id_tv_golden_sentence_tpd = null;
    target.id_riv_user_logo_tpd = null;
    target.id_tv_task_days_tpd = null;
    target.id_tv_task_name_tpd = null;
    target.id_riv_mechanism_logo_tpd = null;
    target.id_tv_mechanism_name_tpd = null;
    target.id_iv_qrcode_tpd = null;
    target.id_tv_year_tpd = null;
    target.id_tv_day_tpd = null;
    target.id_tv_month_tpd = null;
    target.id_tv_task_user_num_tpd = null;
    target.id_tv_task_nothing_hint_tpd = null;
    target.id_ll_task_yesing_hint_tpd = null;
    target.id_tv_task_time_tpd = null;
    target.id_tv_task_rank_tpd = null;
    target.id_ll_task_days_tpd = null;
    target.id_ll_task_time_tpd = null;
    target.id_ll_task_rank_tpd = null;
    target.id_fl_poster_tpd = null;
    // The graduation, edition2 and detail fields are cleared in the same order as they were bound.
    // Order has no effect here, but each bound field needs exactly one matching line.
    target.id_ll_graduation_trc = null;
    target.id_iv_image_graduation = null;
    target.id_fl_graduation_view = null;
    target.id_riv_mechanism_logo_gtrc = null;
    target.id_tv_mechanism_name_gtrc = null;
    target.id_tv_nickname_gtrc = null;
    target.id_tv_content_hint_gtrc = null;
    target.id_iv_qr_code_gtrc = null;
    target.id_tv_mechanism_name_gtrc1 = null;
    target.id_tv_start_time_gtrc = null;
    target.id_tv_task_name_gtrc = null;
    target.id_ll_task_graduation_days_vtg = null;
    target.id_ll_task_graduation_love_vtg = null;
    target.id_ll_task_graduation_good_vtg = null;
    target.id_tv_task_graduation_good_num_vtg = null;
    target.id_tv_task_graduation_love_num_vtg = null;
    target.id_tv_task_graduation_days_num_vtg = null;
    target.id_ll_graduation_edition2_trc = null;
    target.id_iv_image_graduation_edition2 = null;
    target.id_tv_name_graduation_edition2 = null;
    target.id_tv_number_graduation_edition2 = null;
    target.id_iv_qr_code_graduation_edition2 = null;
    target.id_fl_graduation_edition2 = null;
    target.id_iv_image_graduation_edition2_trc = null;
    target.id_tv_tips_two_poster_tpd = null;
    target.id_tv_tips_three_poster_tpd = null;
    target.id_tv_tips_one_poster_tpd = null;
    target.id_tv_task_detail_title = null;
    target.id_tv_generate_image = null;
    target.id_tv_task_share = null;
    target.id_tv_view_other_clock = null;
    target.id_fl_detail_picture = null;
    target.id_tv_task_detail_headline = null;
    target.id_tv_task_detail_date = null;
    target.id_tv_task_detail_time = null;
    target.id_tv_task_detail_week = null;
    target.id_tv_task_detail_name = null;
    target.id_iv_task_detail_head = null;
    target.id_tv_task_detail_content = null;
    target.id_iv_detail_audio = null;
    target.id_ngtl_detail_picture = null;
    target.id_iv_image_single = null;
    target.id_rl_task_image = null;
    target.id_iv_play_task = null;
    target.id_tv_task_time = null;
    target.id_riv_detail_image = null;
    target.id_tv_detail_introduce = null;
    target.id_iv_detail_qrcode = null;

    // Setting the listener to null removes the anonymous listener that holds the activity. The
    // view can then outlive the activity without keeping it alive. The field is then set to null
    // so the binder releases the view as well.
    view2131298143.setOnClickListener(null);
    view2131298143 = null;
    view2131298146.setOnClickListener(null);
    view2131298146 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;
    // The close-button views are released the same way. Each of the eight saved views gets exactly
    // one listener removal, which matches the eight bindings in the constructor.
    view2131298638.setOnClickListener(null);
    view2131298638 = null;
    view2131298634.setOnClickListener(null);
    view2131298634 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
  }
}
