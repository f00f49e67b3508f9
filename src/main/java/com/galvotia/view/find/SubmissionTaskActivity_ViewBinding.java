/*
 * Wires the check-in form's views into a SubmissionTaskActivity, routes their clicks to its init
 * methods, and undoes all of it in unbind. The constructor looks up each view by id under a source
 * view and writes typed references into the target's fields. For clickable views it installs a
 * debouncing listener that calls the matching target method. Seven of those clickable views are
 * also kept in this binding's own fields because unbind must reach them to detach listeners.
 * unbind can run only once, after construction.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.CheckBox;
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
import com.galvotia.util.view.NoScrollListview;

/**
 * Binds the view fields and click handlers of the check-in form and removes them again in unbind.
 */
public class SubmissionTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that bindings were
   * already cleared.
   */
  private SubmissionTaskActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view also sits in the target's own
   * field, which unbind clears separately.
   */
  private View recordingVoiceView;

  private View stopVoiceView;

  private View cancelView;

  private View submissionView;

  private View backView;

  private View taskImageView;

  private View taskVoiceView;

  public SubmissionTaskActivity_ViewBinding(SubmissionTaskActivity target) {
    // Searches the whole window's decor view, so every required id must already be in the
    // activity's content; binding before the layout is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SubmissionTaskActivity_ViewBinding(final SubmissionTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a later
    // NullPointerException.
    target.id_tv_title_st = Utils.findRequiredViewAsType(source, R.id.id_tv_title_st, "field 'id_tv_title_st'", TextView.class);
    target.id_et_task_context_st = Utils.findRequiredViewAsType(source, R.id.id_et_task_context_st, "field 'id_et_task_context_st'", EditText.class);
    target.id_rv_task_video_image_st = Utils.findRequiredViewAsType(source, R.id.id_rv_task_video_image_st, "field 'id_rv_task_video_image_st'", RecyclerView.class);
    target.id_nlv_audio_local_st = Utils.findRequiredViewAsType(source, R.id.id_nlv_audio_local_st, "field 'id_nlv_audio_local_st'", NoScrollListview.class);
    target.id_ll_privacy_st = Utils.findRequiredViewAsType(source, R.id.id_ll_privacy_st, "field 'id_ll_privacy_st'", LinearLayout.class);
    target.id_cb_privacy_st = Utils.findRequiredViewAsType(source, R.id.id_cb_privacy_st, "field 'id_cb_privacy_st'", CheckBox.class);
    target.id_fl_task_voice_st = Utils.findRequiredViewAsType(source, R.id.id_fl_task_voice_st, "field 'id_fl_task_voice_st'", FrameLayout.class);
    // Looked up once as a plain View and then cast, because the same view is both a typed field
    // and a click source; the message names both uses so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.id_iv_recording_voice_st, "field 'id_iv_recording_voice_st' and method 'initRecordingVoice'");
    target.id_iv_recording_voice_st = Utils.castView(view, R.id.id_iv_recording_voice_st, "field 'id_iv_recording_voice_st'", ImageView.class);
    recordingVoiceView = view;
    // The debouncing listener lets a quick double tap reach initRecordingVoice once; the anonymous
    // class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initRecordingVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_stop_voice_st, "field 'id_fl_stop_voice_st' and method 'initStopVoice'");
    target.id_fl_stop_voice_st = Utils.castView(view, R.id.id_fl_stop_voice_st, "field 'id_fl_stop_voice_st'", FrameLayout.class);
    stopVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initStopVoice();
      }
    });
    target.id_tv_recording_progress = Utils.findRequiredViewAsType(source, R.id.id_tv_recording_progress, "field 'id_tv_recording_progress'", TextView.class);
    target.id_fl_uploading_st = Utils.findRequiredViewAsType(source, R.id.id_fl_uploading_st, "field 'id_fl_uploading_st'", FrameLayout.class);
    target.id_tv_uploading_st = Utils.findRequiredViewAsType(source, R.id.id_tv_uploading_st, "field 'id_tv_uploading_st'", TextView.class);
    // These views only get a click handler; the stored reference lets unbind remove it.
    view = Utils.findRequiredView(source, R.id.id_iv_cancel_st, "method 'initCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCancel();
      }
    });
    // Debouncing here keeps a double tap from calling initSubmission twice.
    view = Utils.findRequiredView(source, R.id.id_tv_submission_task, "method 'initSubmission'");
    submissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSubmission();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_back_st, "method 'initBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_task_image_st, "method 'initImage'");
    taskImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_task_voice_st, "method 'initVoice'");
    taskVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initVoice();
      }
    });
  }

  @Override
  public void unbind() {
    SubmissionTaskActivity target = this.target;
    // A second unbind throws rather than passing silently, since everything below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the target's fields drops its references to the window's views; target code that
    // reads them after unbind gets null.
    target.id_tv_title_st = null;
    target.id_et_task_context_st = null;
    target.id_rv_task_video_image_st = null;
    target.id_nlv_audio_local_st = null;
    target.id_ll_privacy_st = null;
    target.id_cb_privacy_st = null;
    target.id_fl_task_voice_st = null;
    target.id_iv_recording_voice_st = null;
    target.id_fl_stop_voice_st = null;
    target.id_tv_recording_progress = null;
    target.id_fl_uploading_st = null;
    target.id_tv_uploading_st = null;

    // Removing each listener breaks the link from the view back to the target held by the
    // anonymous listener, and then the binding's own reference is dropped.
    recordingVoiceView.setOnClickListener(null);
    recordingVoiceView = null;
    stopVoiceView.setOnClickListener(null);
    stopVoiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submissionView.setOnClickListener(null);
    submissionView = null;
    backView.setOnClickListener(null);
    backView = null;
    taskImageView.setOnClickListener(null);
    taskImageView = null;
    taskVoiceView.setOnClickListener(null);
    taskVoiceView = null;
  }
}
