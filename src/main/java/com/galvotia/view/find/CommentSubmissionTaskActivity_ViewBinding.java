/*
 * Binds the comment submission screen's views to fields on the activity and registers seven click
 * handlers. Each handler calls its own no-argument method on the activity: record, stop, cancel,
 * submit, back, image and voice. Four clickable views are also stored on the activity. The back,
 * image and voice views are kept only in this binding, because they need a listener but no
 * activity field. Unbind nulls the seventeen activity fields and then detaches every listener. It
 * throws on a second call.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.NoScrollListview;

public class CommentSubmissionTaskActivity_ViewBinding implements Unbinder {
  private CommentSubmissionTaskActivity target;

  /**
   * Each of the seven View fields holds one view that has a listener, so unbind can set that
   * listener back to null.
   */
  private View recordingVoiceView;

  private View stopVoiceView;

  private View cancelView;

  private View submissionView;

  private View backView;

  private View taskImageView;

  private View taskVoiceView;

  public CommentSubmissionTaskActivity_ViewBinding(CommentSubmissionTaskActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  public CommentSubmissionTaskActivity_ViewBinding(CommentSubmissionTaskActivity target,
      View source) {
    this.target = target;

    View view;
    target.id_et_task_context_st = Utils.findRequiredViewAsType(source, R.id.id_et_task_context_st, "field 'id_et_task_context_st'", EditText.class);
    // This lookup casts the view to the project's NoScrollListview class, so the layout must use
    // that class for this id or the cast check fails.
    target.id_nlv_audio_local_st = Utils.findRequiredViewAsType(source, R.id.id_nlv_audio_local_st, "field 'id_nlv_audio_local_st'", NoScrollListview.class);
    target.id_fl_task_voice_st = Utils.findRequiredViewAsType(source, R.id.id_fl_task_voice_st, "field 'id_fl_task_voice_st'", FrameLayout.class);
    // Recording, stop and cancel each have their own handler, so no handler needs to check which
    // view was clicked.
    view = Utils.findRequiredView(source, R.id.id_iv_recording_voice_st, "field 'id_iv_recording_voice_st' and method 'initRecordingVoice'");
    target.id_iv_recording_voice_st = Utils.castView(view, R.id.id_iv_recording_voice_st, "field 'id_iv_recording_voice_st'", ImageView.class);
    recordingVoiceView = view;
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
    view = Utils.findRequiredView(source, R.id.id_iv_cancel_st, "field 'id_iv_cancel_st' and method 'initCancel'");
    target.id_iv_cancel_st = Utils.castView(view, R.id.id_iv_cancel_st, "field 'id_iv_cancel_st'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCancel();
      }
    });
    target.id_view_voice_st = Utils.findRequiredView(source, R.id.id_view_voice_st, "field 'id_view_voice_st'");
    target.id_fl_speech_st = Utils.findRequiredViewAsType(source, R.id.id_fl_speech_st, "field 'id_fl_speech_st'", FrameLayout.class);
    target.id_fl_progress_speech_st = Utils.findRequiredViewAsType(source, R.id.id_fl_progress_speech_st, "field 'id_fl_progress_speech_st'", FrameLayout.class);
    target.id_tv_speech_time_st = Utils.findRequiredViewAsType(source, R.id.id_tv_speech_time_st, "field 'id_tv_speech_time_st'", TextView.class);
    target.id_rv_task_video_image_st = Utils.findRequiredViewAsType(source, R.id.id_rv_task_video_image_st, "field 'id_rv_task_video_image_st'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_submission_task, "field 'id_tv_submission_task' and method 'initSubmission'");
    target.id_tv_submission_task = Utils.castView(view, R.id.id_tv_submission_task, "field 'id_tv_submission_task'", TextView.class);
    submissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSubmission();
      }
    });
    target.id_fl_uploading_st = Utils.findRequiredViewAsType(source, R.id.id_fl_uploading_st, "field 'id_fl_uploading_st'", FrameLayout.class);
    target.id_tv_uploading_st = Utils.findRequiredViewAsType(source, R.id.id_tv_uploading_st, "field 'id_tv_uploading_st'", TextView.class);
    target.iv_wave_1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'iv_wave_1'", ImageView.class);
    target.iv_wave_2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'iv_wave_2'", ImageView.class);
    // The description mentions only the method, because this view has no activity field. The
    // binding's backView is its only stored reference.
    view = Utils.findRequiredView(source, R.id.id_ib_back_st, "method 'initBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    // The image and voice entries are bound in the same way as the back button: they get a
    // listener and no activity field.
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
    CommentSubmissionTaskActivity target = this.target;
    // Throws if unbind already ran, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_et_task_context_st = null;
    target.id_nlv_audio_local_st = null;
    target.id_fl_task_voice_st = null;
    target.id_iv_recording_voice_st = null;
    target.id_fl_stop_voice_st = null;
    target.id_tv_recording_progress = null;
    target.id_iv_cancel_st = null;
    target.id_view_voice_st = null;
    target.id_fl_speech_st = null;
    target.id_fl_progress_speech_st = null;
    target.id_tv_speech_time_st = null;
    target.id_rv_task_video_image_st = null;
    target.id_tv_submission_task = null;
    target.id_fl_uploading_st = null;
    target.id_tv_uploading_st = null;
    target.iv_wave_1 = null;
    target.iv_wave_2 = null;

    // The listeners capture the activity. Clearing them after the fields lets the views stop
    // referencing the activity, and the binding's own fields are then nulled as well.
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
