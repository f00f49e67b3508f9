/*
 * Runs a screen where the user writes a comment on a task submission and may add one voice
 * recording and up to nine pictures before sending it. With no files, submit posts the text at
 * once. With files, submit merges the pictures into the recording list and uploads one file at a
 * time: each upload first fetches an upload token, then sends the file through QiniuUploadManager,
 * and its public URL is added to audioList or imageList. After the last file the comment is
 * posted. The fields speechNum and flag are shared by every step of this chain. On success the new
 * comment is broadcast over EventBus and the screen closes.
 */
package com.galvotia.view.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.QiniuUploadManager;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CommentSubmissionEvent;
import com.galvotia.util.event.CommentSubmissionEvent1;
import com.galvotia.util.event.CommentSubmissionEvent2;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.util.view.soundrecording.AudioRecoderUtils;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.adapter.TaskChoicePictureAdapter;
import com.galvotia.view.find.adapter.TaskLocalCommentAudioAdapter;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskCommentNew;
import com.galvotia.view.find.bean.TaskSubmissionAudio;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论 回复 提交
 */
public class CommentSubmissionTaskActivity extends BaseActivity{

    @BindView(R.id.id_et_task_context_st)
    EditText id_et_task_context_st;
    @BindView(R.id.id_rv_task_video_image_st)
    RecyclerView id_rv_task_video_image_st;
    @BindView(R.id.id_nlv_audio_local_st)
    NoScrollListview id_nlv_audio_local_st;
    @BindView(R.id.id_view_voice_st)
    View id_view_voice_st;
    @BindView(R.id.id_fl_task_voice_st)
    FrameLayout id_fl_task_voice_st;
    @BindView(R.id.iv_wave_1)
    ImageView iv_wave_1;
    @BindView(R.id.iv_wave_2)
    ImageView iv_wave_2;
    @BindView(R.id.id_iv_recording_voice_st)
    ImageView id_iv_recording_voice_st;
    @BindView(R.id.id_fl_stop_voice_st)
    FrameLayout id_fl_stop_voice_st;
    @BindView(R.id.id_tv_recording_progress)
    TextView id_tv_recording_progress;
    @BindView(R.id.id_fl_progress_speech_st)
    FrameLayout id_fl_progress_speech_st;
    @BindView(R.id.id_tv_speech_time_st)
    TextView id_tv_speech_time_st;
    @BindView(R.id.id_fl_speech_st)
    FrameLayout id_fl_speech_st;
    @BindView(R.id.id_fl_uploading_st)
    FrameLayout id_fl_uploading_st;
    @BindView(R.id.id_iv_cancel_st)
    ImageView id_iv_cancel_st;
    @BindView(R.id.id_tv_uploading_st)
    TextView id_tv_uploading_st;
    @BindView(R.id.id_tv_submission_task)
    TextView id_tv_submission_task;

    /**
     * Rebuilt for each new recording in initAudioLocalData; initDel uses it to refresh the list
     * after a removal.
     */
    private TaskLocalCommentAudioAdapter mTaskLocalAudioAdapter;
    /**
     * Holds recordings (type 1). While an upload chain runs it also holds the appended pictures,
     * and speechNum indexes this combined list.
     */
    private List<TaskAudio> mAudioLocalDatas;//语音数据
    /**
     * Holds picked pictures (type 2), capped at nine by initAlbum. Kept in step with the picture
     * grid's adapter, because a click removes the same position from both.
     */
    private List<TaskAudio> mVideoImageLocalDatas;//视频图片
    /**
     * Filled in upload order as each picture finishes, then sent as a JSON array in the comment's
     * image parameter.
     */
    private List<String> imageList;//上传成功的图片
    /**
     * Filled as each recording finishes, then sent as the JSON audio parameter. Cleared at the
     * start of every submit and on upload failure.
     */
    private List<TaskSubmissionAudio> audioList;//上传成功的语音
    private TaskChoicePictureAdapter mChoicePictureAdapter;
    private AudioRecoderUtils mAudioReCoderUtils;
    private FrameLayout.LayoutParams params;
    private AudioPlayerUtil player;
    private AnimationDrawable animationDrawable;
    /**
     * Length of the latest recording, set in onUpdate as time / 1000 truncated. initAudioLocalData
     * stores it as the recording's time.
     */
    private int duration;
    /**
     * Position in mAudioLocalDatas of the file being uploaded. Each end of the chain resets it to
     * 0, so the next submit starts again from the first file.
     */
    private int speechNum = 0;
    private Timer timer;

    private String token;
    /**
     * Set on the upload thread just before each file is sent, and read again in onUploadCompleted
     * to build that file's URL. This works only because the chain uploads one file at a time.
     */
    private String key;
    private String task_id;
    /**
     * Sent on as from_task_admin in the comment built after a successful submit.
     */
    private String is_teacher;

    private String mFilePath;
    /**
     * mPos, is_my_task_type and activity_type come from the intent. They are only passed into the
     * posted event, and activity_type also picks the event class.
     */
    private int mPos = 0;
    private int is_my_task_type = 0;
    private int activity_type = 0;

    /**
     * True while no upload chain runs. initSubmission sets it to false once the first upload
     * starts. Completion, upload failure and a failed token request each set it back to true, and
     * a submit tap in between only shows a toast.
     */
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_submission_task;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        // Results for request code 123 reach only the superclass, because
        // onRequestPermissionsResult acts on VOICE_REQUEST_CODE alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0权限检测
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
    }

    @Override
    public void initView() {

        mAudioLocalDatas = new ArrayList<>();
        mVideoImageLocalDatas = new ArrayList<>();
        imageList = new ArrayList<>();
        audioList = new ArrayList<>();
        // A click listener makes the uploading overlay clickable, so while it is visible it
        // consumes taps instead of passing them to the views beneath.
        id_fl_uploading_st.setOnClickListener(v -> {
        });

        // Sets the voice panel with zero duration to the same translation that onStop and
        // initCancel use when closing it; initVoice opens it with translationY(0). The overlay is
        // faded out instantly too.
        ViewPropertyAnimator.animate(id_fl_task_voice_st).setDuration(0).translationY(2.1311657E09F);
        YoYo.with(Techniques.FadeOut).duration(0).playOn(id_view_voice_st);
        // Four picture thumbnails per row.
        id_rv_task_video_image_st.setLayoutManager(new GridLayoutManager(this, 4));
        id_rv_task_video_image_st.setItemAnimator(new DefaultItemAnimator());

        // Reads the extras before anything later depends on task_id or activity_type.
        initIntent();

        mAudioReCoderUtils = new AudioRecoderUtils();
        // 录音回调
        params = (FrameLayout.LayoutParams) id_fl_progress_speech_st.getLayoutParams();
        // The progress bar starts at 100dp, and onUpdate widens it from this base as recording
        // goes on.
        params.width = DensityUtil.dp2px(this, 100);
        id_fl_progress_speech_st.setLayoutParams(params);
        mAudioReCoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            @Override
            public void onUpdate(double db, long time) {
                // Each view is null-checked, so an update that arrives after the views are gone is
                // skipped instead of throwing.
                if (id_tv_recording_progress != null)
                    id_tv_recording_progress.setText("正在录音" + "  |  " + TimeUtils.long2String(time) + "s ");
                if (id_tv_speech_time_st != null)
                    id_tv_speech_time_st.setText(TimeUtils.long2StringYinhao(time));
                // The cast applies to time before the division, and the result truncates: a time
                // of 5300 gives 5.
                duration = (int) time / 1000;
                // The bar grows one pixel per unit of duration. For example, at a density where
                // 100dp is 300px, a duration of 5 makes it 305px wide.
                params.width = DensityUtil.dp2px(CommentSubmissionTaskActivity.this, 100) + duration;
                if (id_fl_progress_speech_st != null)
                    id_fl_progress_speech_st.setLayoutParams(params);
            }

            // 录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                // The path is saved before the null check, so it is kept even when the panel views
                // are gone.
                mFilePath = filePath;
                if (id_fl_task_voice_st == null) {
                    return;
                }
                YoYo.with(Techniques.FadeOut).duration(500).playOn(id_view_voice_st);
                id_tv_recording_progress.setText("单击下方按钮开始录音");

                YoYo.with(Techniques.FadeOut).duration(500).playOn(id_view_voice_st);
                ViewPropertyAnimator.animate(id_fl_task_voice_st).setDuration(500).translationY(2.1311657E09F);
                id_iv_recording_voice_st.setVisibility(View.VISIBLE);
                id_fl_stop_voice_st.setVisibility(View.GONE);

                // Adds the finished recording to the list, together with the duration from the
                // last onUpdate.
                initAudioLocalData(mFilePath);
            }
        });

        id_fl_task_voice_st.setOnClickListener(v -> {
        });

        // Asks for storage and recording permissions on open; initVoice checks them again each
        // time the voice button is tapped.
        requestPermissions();

        // Ring one scales from 1.0 to 1.15 and fades from 1.0 to 0.5 alpha. Ring two goes on from
        // 1.15 to 1.3 and from 0.5 to 0.1, both repeating every 800 ms, so the second ring takes
        // over where the first stops.
        setAnim1();
        setAnim2();
    }

    /**
     * 波纹动画1：放大并淡出
     */
    private void setAnim1() {
        // The set's 800 ms duration is also applied to its child animations, which gives the alpha
        // animation its length, since it has no duration of its own.
        AnimationSet animationSet = new AnimationSet(true);//true表示下面的动画采用这里的插值器
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv_wave_1.startAnimation(animationSet);
    }

    /**
     * 波纹动画2：继续放大并淡出
     */
    private void setAnim2() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.15f, 1.3f, 1.15f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv_wave_2.startAnimation(animationSet);
    }

    /**
     * Creates a type 1 entry whose time is the current duration and whose URL is the local file
     * path. Hides the recording frame and binds a new adapter to the same list.
     */
    private void initAudioLocalData(String filePathLocalData) {
        LogUtils.e("TASKLOG", "filePath：" + filePathLocalData);
        id_fl_speech_st.setVisibility(View.GONE);

        TaskAudio audioBean = new TaskAudio();
        audioBean.setTime(String.valueOf(duration));
        audioBean.setUrl(filePathLocalData);
        audioBean.setType(1);
        mAudioLocalDatas.add(audioBean);

        id_nlv_audio_local_st.setFocusable(false);
        mTaskLocalAudioAdapter = new TaskLocalCommentAudioAdapter(mAudioLocalDatas, this, 1);
        mTaskLocalAudioAdapter.notifyDataSetChanged();
        id_nlv_audio_local_st.setAdapter(mTaskLocalAudioAdapter);

    }

    /**
     * 返回
     */
    @OnClick(R.id.id_iv_back_ylx)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_iv_image_st)
    public void initImage() {
        initAlbum();
    }

    @OnClick(R.id.id_tv_submission_task)
    public void initSubmission() {

        // Text-only path: with no files, the text is posted directly. Empty text only shows a
        // toast and nothing is sent.
        if (mVideoImageLocalDatas.size() == 0 && mAudioLocalDatas.size() == 0) {
            String context = id_et_task_context_st.getText().toString();
            if (!TextUtils.isEmpty(context)) {
                iniSubmittedsSubmit(context);
            } else {
                ToastUtil.showCustomToast(this, "请输入评论内容", getResources().getColor(R.color.toast_color_error));
            }
        } else {
            // A false flag means a chain is already running, so this tap is refused.
            if (flag) {
                if (mVideoImageLocalDatas.size() == 0) {
                    // Removes type 2 leftovers from the list. After each removal, s-- re-checks
                    // the slot the next item moved into. For [img, rec], removing index 0 sets s
                    // to -1, the loop raises it to 0, and rec is then checked.
                    int size = mAudioLocalDatas.size();
                    for (int s = 0; s < mAudioLocalDatas.size(); s++) {
                        if (mAudioLocalDatas.get(s).getType() == 2) {
                            mAudioLocalDatas.remove(mAudioLocalDatas.get(s));
                            s--;
                        }
                    }
                } else {
                    // Pictures are appended to the same list as the audio, so one index
                    // (speechNum) walks recordings first and then images. Whichever way the upload
                    // chain ends, the pictures are taken out again, so a later submit appends them
                    // once more and the recordings stay alone in the list.
                    mAudioLocalDatas.addAll(mVideoImageLocalDatas);
                }

                // If the list is now empty, nothing uploads and flag stays true.
                if (mAudioLocalDatas.size() > 0) {
                    id_fl_uploading_st.setVisibility(View.VISIBLE);
                    // A new submit uploads every file again, so the URLs of an earlier try go.
                    imageList.clear();
                    audioList.clear();
                    // Starts the chain at the current speechNum. The list size at this moment
                    // becomes picSize, the fixed length for the whole chain.
                    initUploadSpeech(mAudioLocalDatas.get(speechNum).getUrl(), mAudioLocalDatas.get(speechNum).getType(), mAudioLocalDatas.size());
                    // Set only after a first upload has been started, so the empty-list case above
                    // leaves submits allowed.
                    flag = false;
                }
            } else {
                ToastUtil.showCustomToast(CommentSubmissionTaskActivity.this, "正在上传，请稍后...", getResources().getColor(R.color.toast_color_correct));
            }
        }
    }

    @OnClick(R.id.id_iv_voice_st)
    public void initVoice() {

        // Hides the soft keyboard first whenever isSoftShowing reports it as open.
        View rootView = getWindow().peekDecorView();
        if (isSoftShowing() && rootView != null && rootView.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getWindow().peekDecorView();
            if (null != v && imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        // The recording panel opens only when both permissions are granted. Otherwise they are
        // requested, and the user has to tap again after granting them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED //
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // mAudioLocalDatas holds only recordings; a submit merges pictures into it only while
            // its upload chain runs.
            if (mAudioLocalDatas.size() > 0) {
                ToastUtil.showCustomToast(CommentSubmissionTaskActivity.this, "只能评论一条语音", getResources().getColor(R.color.toast_color_correct));
            } else {
                YoYo.with(Techniques.FadeIn).duration(500).playOn(id_view_voice_st);
                ViewPropertyAnimator.animate(id_fl_task_voice_st).setDuration(500).translationY(0);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @OnClick(R.id.id_iv_cancel_st)
    public void initCancel() {
        YoYo.with(Techniques.FadeOut).duration(500).playOn(id_view_voice_st);
        ViewPropertyAnimator.animate(id_fl_task_voice_st).setDuration(500).translationY(2.1311657E09F);
    }

    /**
     * pos must be a valid index in mAudioLocalDatas. Playback is paused and the wave animation
     * stopped before that entry is removed.
     */
    public void initDel(int pos) {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }

        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        mAudioLocalDatas.remove(pos);
        mTaskLocalAudioAdapter.notifyDataSetChanged();
    }

    public void initAlbum() {
        // Slots left out of nine. With 7 pictures already picked this is 2, and with 9 it is 0,
        // which shows the limit toast.
        int cameraPosition = 9 - mVideoImageLocalDatas.size();
        if (cameraPosition <= 0) {
            ToastUtil.showCustomToast(this, "最多上传9个视频或图片", getResources().getColor(R.color.toast_color_error));
        } else {
            Album.image(this)
                    .multipleChoice()
                    .camera(true)
                    .selectCount(cameraPosition)
                    .widget(Widget.newDarkBuilder(this)
                            .title("图片选择")
                            .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                            .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                            .build()
                    )
                    .onResult(result -> {
                        // Each picked path is appended as a type 2 entry after the existing
                        // pictures.
                        for (int i = 0; i < result.size(); i++) {
                            TaskAudio audioBean = new TaskAudio();
                            String mVideoimage = result.get(i).getPath();
                            audioBean.setUrl(mVideoimage);
                            audioBean.setType(2);
                            mVideoImageLocalDatas.add(audioBean);
                        }
                        // Each picker result builds a new adapter over the full picture list, so
                        // initEvent must attach the click listener again to that new adapter.
                        mChoicePictureAdapter = new TaskChoicePictureAdapter(CommentSubmissionTaskActivity.this);
                        mChoicePictureAdapter.setData(mVideoImageLocalDatas);
                        mChoicePictureAdapter.notifyDataSetChanged();
                        id_rv_task_video_image_st.setAdapter(mChoicePictureAdapter);
                        initEvent();
                    })
                    .onCancel(result -> {
                    })
                    .start();
        }
    }

    public void initEvent() {
        // Removing the same position from the adapter and from mVideoImageLocalDatas keeps the two
        // in step.
        mChoicePictureAdapter.setOnItemClickListener((view, position) -> {
            mChoicePictureAdapter.removeData(position);
            mVideoImageLocalDatas.remove(position);
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Missing extras leave the strings null and the ints 0, and an activity_type of 0 posts
        // CommentSubmissionEvent.
        task_id = intent.getStringExtra("task_id");
        is_teacher = intent.getStringExtra("is_teacher");
        mPos = intent.getIntExtra("position", 0);
        is_my_task_type = intent.getIntExtra("is_my_task_type", 0);
        activity_type = intent.getIntExtra("activity_type", 0);
        LogUtils.e("TASKLOG", "is_teacher---" + is_teacher);
    }

    /**
     * 上传
     */
    private void initUploadSpeech(String picUrl, int fileType, int picSize) {
        // Each call builds its own client and asks the server for an upload token for fileType,
        // where 1 is a recording and 2 a picture in this class.
        OkHttpClient okHttpClient = new OkHttpClient();

        //post
        RequestBody requestBody = new FormBody.Builder()
                .add("device", "android")
                .build();
        Request requestPath = new Request.Builder()
                .post(requestBody)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(CommentSubmissionTaskActivity.this, true))
                .url(RequestPath.SERVER_PATH + "/v1/ucentor/uploads/upload-type/" + fileType)
                .build();
        // The counter is shown 1-based: with speechNum 0 of 3 files it reads file 1 of 3.
        int mNum = speechNum + 1;
        id_tv_uploading_st.setText("共" + mAudioLocalDatas.size() + "个文件" + " 正在上传第" + mNum + "个");

        // execute() blocks until the response arrives, so the token request runs on a new thread
        // instead of the main thread, where Android refuses network calls.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Response execute = okHttpClient.newCall(requestPath).execute();
                    String string = Objects.requireNonNull(execute.body()).string();

                    JSONObject jsonObject = new JSONObject(string);
                    // A response without data.token throws JSONException, which the catch below
                    // treats as a failed upload.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    token = dataObject.getString("token");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key is the fixed prefix, a yyyyMMddHHmmss timestamp, a random number
                    // from 100 to 9999, and the user id. It names the file on the upload service
                    // and ends the URL built on completion.
                    key = "android_comment_task_" + sdf.format(new Date())
                            + getRandomNum()
                            + SharedPreferencesUtil.getUserId(CommentSubmissionTaskActivity.this);

                    QiniuUploadManager.QiniuUploadFile qiniuUploadFile = new QiniuUploadManager.QiniuUploadFile(picUrl, key,
                            null, token);

                    QiniuUploadManager qiniuUploadManager = new QiniuUploadManager(CommentSubmissionTaskActivity.this);
                    qiniuUploadManager.upload(qiniuUploadFile, new QiniuUploadManager.OnUploadListener() {

                        @Override
                        public void onUploadCompleted() {//上传完成
                            if (id_nlv_audio_local_st == null) {
                                return;
                            }
                            if (id_rv_task_video_image_st == null) {
                                return;
                            }
                            // The host is chosen by file type and the path is the key. A fileType
                            // other than 1 or 2 adds no URL but still advances the chain.
                            if (fileType == 1) {
                                String audioUrl = "http://" + "audio" + ".media-host.example/" + key;
                                TaskSubmissionAudio audioBean = new TaskSubmissionAudio();
                                audioBean.setUrl(audioUrl);
                                // The time is read from the same index before speechNum advances,
                                // so it belongs to this recording.
                                audioBean.setTime(mAudioLocalDatas.get(speechNum).getTime());
                                audioList.add(audioBean);
                            } else if (fileType == 2) {
                                String imageUrl = "http://" + "image" + ".media-host.example/" + key;
                                imageList.add(imageUrl);
                            }
                            // With picSize 3: after the first file speechNum becomes 1, which is
                            // below 3, so the next upload starts 500 ms later. After the third it
                            // becomes 3 and the chain finishes.
                            speechNum++;
                            if (speechNum < picSize) {
                                new Handler().postDelayed(() -> initUploadSpeech(mAudioLocalDatas.get(speechNum).getUrl(),
                                        mAudioLocalDatas.get(speechNum).getType(), picSize), 500);
                            } else {
                                speechNum = 0;
                                flag = true;
                                mAudioLocalDatas.removeAll(mVideoImageLocalDatas);

                                if (id_fl_uploading_st != null) {
                                    id_fl_uploading_st.setVisibility(View.GONE);
                                }
                                // The text is read only when the chain ends, so edits made during
                                // the upload are sent. With files attached, the text may be empty.
                                String content = id_et_task_context_st.getText().toString();
                                iniSubmittedsSubmit(content);
                            }
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {//上传进度
                            // The percent arrives as a fraction, so 0.42 is shown as 42.
                            int i = (int) (percent * 100);
                            if (id_tv_uploading_st != null) {
                                int mNum = speechNum + 1;
                                id_tv_uploading_st.setText("共" + mAudioLocalDatas.size() + "个文件" + " 正在上传第" + mNum + "个/" + i + "%");
                            }
                        }

                        @Override
                        public void onUploadFailed(String key, String error) {//上传失败
                            if (id_fl_uploading_st == null) {
                                return;
                            }
                            // A failure resets the index and the flag and drops every URL gathered
                            // so far, so the next submit uploads all files again.
                            speechNum = 0;
                            flag = true;
                            mAudioLocalDatas.removeAll(mVideoImageLocalDatas);

                            audioList.clear();
                            imageList.clear();
                            id_fl_uploading_st.setVisibility(View.GONE);
                            ToastUtil.showCustomToast(CommentSubmissionTaskActivity.this, "上传失败请重新上传",
                                    getResources().getColor(R.color.toast_color_error));
                        }

                        @Override
                        public void onUploadBlockComplete(String key) {//分片成功
                        }

                        @Override
                        public void onUploadCancel() {//上传取消
                        }

                        @Override
                        public void onStartUpload() {//开始上传
                        }
                    });

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Without an upload token the chain ends here as a failed upload does.
                    runOnUiThread(() -> {
                        if (id_fl_uploading_st == null) {
                            return;
                        }
                        speechNum = 0;
                        flag = true;
                        mAudioLocalDatas.removeAll(mVideoImageLocalDatas);
                        id_fl_uploading_st.setVisibility(View.GONE);
                        ToastUtil.showCustomToast(CommentSubmissionTaskActivity.this, "上传失败请重新上传",
                                getResources().getColor(R.color.toast_color_error));
                    });
                }
            }
        }.start();
    }

    /**
     * 产生一个100到9999之间的随机数
     */
    public static int getRandomNum() {
        // nextInt(9900) returns 0 to 9899, so adding 100 gives 100 to 9999.
        Random random = new Random();
        int result = random.nextInt(9900) + 100;
        return result;
    }

    /**
     * 作业评论
     */
    private void iniSubmittedsSubmit(String context) {
        Map<String, Object> parameter1 = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        // The mechanism id is sent both as a header and at the end of the post path.
        header.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));
        header.put("Authorization", SharedPreferencesUtil.getToken(this, true));
        header.put("Content-Type", "application/x-www-form-urlencoded");
        Novate novate = new Novate.Builder(this)
                .addParameters(parameter1)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(header)
                .build();

        // imageList becomes a JSON array of URL strings. audioList becomes an array of objects
        // that Gson serializes from TaskSubmissionAudio.
        String jsonImage = new Gson().toJson(imageList);
        String jsonAudio = new Gson().toJson(audioList);
        LogUtils.e("TASKLOG", "imageJson---" + jsonImage);
        LogUtils.e("TASKLOG", "audioJson---" + jsonAudio);

        parameter1.put("task_submit_id", task_id);
        parameter1.put("content", context);
        parameter1.put("image", jsonImage);
        parameter1.put("audio", jsonAudio);
        parameter1.put("to_comment_id", "0");
        novate.post("/v1/ucentor/task-commons/submit/" + SharedPreferencesUtil.getMechanismId(this), parameter1, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // An error is only logged. The screen stays open and the uploaded URLs are kept in
                // the lists.
                LogUtils.e("--  作业评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = new String(body.bytes());
                    LogUtils.e("--  作业评论---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is signalled by code 200 in the JSON body, separately from the HTTP
                    // status.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        List<TaskCommentNew> pingLunList = new ArrayList<>();
                        TaskCommentNew commentBean = new TaskCommentNew();
                        commentBean.setId(dataObject.getString("id"));
                        commentBean.setTask_submit_id(dataObject.getString("task_submit_id"));
                        commentBean.setContent(dataObject.getString("content"));
                        // image and audio are copied as raw strings. audio is also parsed into a
                        // list below when it is a JSON array.
                        commentBean.setImage(dataObject.getString("image"));
                        commentBean.setAudio(dataObject.getString("audio"));
                        commentBean.setAuthor_id(dataObject.getString("author_id"));
                        commentBean.setOpen_and_close(0);
                        commentBean.setFrom_uid(SharedPreferencesUtil.getUserId(CommentSubmissionTaskActivity.this));
                        // optJSONArray returns null when audio is missing or is not an array, and
                        // then no audio list is set.
                        JSONArray arrayAudio = dataObject.optJSONArray("audio");
                        if (arrayAudio != null && arrayAudio.length() > 0) {
                            List<TaskAudio> list = new ArrayList<>();
                            for (int x = 0; x < arrayAudio.length(); x++) {
                                TaskAudio bean = new TaskAudio();
                                JSONObject object = arrayAudio.getJSONObject(x);
                                // An item without time or url throws JSONException, and the catch
                                // then skips the event, the toast and closing.
                                bean.setTime(object.getString("time"));
                                bean.setUrl(object.getString("url"));
                                list.add(bean);
                            }
                            commentBean.setAudioList(list);
                        }
                        commentBean.setTo_uid("0");
                        commentBean.setFrom_nickname(SharedPreferencesUtil.getNickname(CommentSubmissionTaskActivity.this));
                        commentBean.setFrom_task_admin(is_teacher);
                        pingLunList.add(commentBean);

                        // activity_type picks which event class is posted. Any value other than 0,
                        // 1 or 2 posts no event, but the success toast still shows and the screen
                        // still closes.
                        if (activity_type == 0) {
                            EventBus.getDefault().post(new CommentSubmissionEvent(pingLunList, mPos, is_my_task_type));
                        }
                        if (activity_type == 1) {
                            EventBus.getDefault().post(new CommentSubmissionEvent1(pingLunList, mPos));
                        }
                        if (activity_type == 2) {
                            EventBus.getDefault().post(new CommentSubmissionEvent2(pingLunList, mPos));
                        }
                        ToastUtil.showCustomToast(CommentSubmissionTaskActivity.this, "提交成功", getResources().getColor(R.color.toast_color_correct));

                        onBackPressed();
                    } else {
                        // On a non-200 code the server's message is shown and the screen stays
                        // open.
                        ToastUtil.showCustomToast(CommentSubmissionTaskActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_iv_recording_voice_st)
    public void initRecordingVoice() {
        // Swaps the record button for the stop button. onStop swaps them back when recording ends.
        id_iv_recording_voice_st.setVisibility(View.GONE);
        id_fl_stop_voice_st.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        id_fl_speech_st.setVisibility(View.VISIBLE);
        // Progress and the finished file come back through the listener registered in initView.
        mAudioReCoderUtils.startRecord();
    }

    @OnClick(R.id.id_fl_stop_voice_st)
    public void initStopVoice() {
        mAudioReCoderUtils.stopRecord();
    }

    /**
     * The first call creates the player and starts playback. After that, position 0 pauses if
     * playing and otherwise restarts, while any other position stops and starts the given URL.
     */
    public void onDynamicAudio(String audioUrl, ImageView voiceImageView, int position) {
        if (player == null) {
            player = new AudioPlayerUtil();
            initAudioStart(audioUrl, voiceImageView);
        } else {
            if (position == 0) {
                if (player.isPlaying()) {
                    player.pause();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                } else {
                    player.stop();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    initAudioStart(audioUrl, voiceImageView);
                }
            } else {
                player.stop();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                initAudioStart(audioUrl, voiceImageView);
            }
        }
    }

    /**
     * Switches the icon to the playing animation, and the completion callback switches it back to
     * the still icon and stops the animation.
     */
    private void initAudioStart(String audioUrl, ImageView voiceImageView) {
        voiceImageView.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) voiceImageView.getDrawable();
        animationDrawable.start();
        // The lambda parameter is named player and hides the field inside the callback.
        player.start(audioUrl, player -> {
            voiceImageView.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and not resumed when the screen returns.
        if (player != null) {
            player.pause();
        }
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }

        // Uploads are cancelled through the instance returned by getInstance.
        QiniuUploadManager qiniuUploadManager = QiniuUploadManager.getInstance(this);
        qiniuUploadManager.cancel();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Shared by requestPermissions and initVoice, and checked in onRequestPermissionsResult.
     */
    static final int VOICE_REQUEST_CODE = 102;

    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED //
                ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results come in request order, storage then recording, and a denial of either shows the
        // toast.
        if (requestCode == VOICE_REQUEST_CODE && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "已拒绝权限！", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        LogUtils.e("TASKLOG", "screenHigh: " + screenHeight + " rectViewBom : " + rect.bottom);

        // The keyboard counts as open when the visible bottom is above two thirds of the window
        // height. With a height of 1920 the limit is 1280, so a bottom of 1100 returns true.
        return screenHeight * 2 / 3 > rect.bottom;
    }
}
