/*
 * Drives one task check-in from capture to submission. initView reads the intent extras and wires
 * the picture grid, the voice list and the recorder, whose onStop appends each finished clip. In
 * edit mode it also loads the existing check-in into those same lists. Submitting copies the voice
 * clips and then the pictures into mUploadDatas and walks that list with the shared counter
 * speechNum. initUploadNext passes over entries already stored remotely, while initUploadSpeech
 * gets a token on a worker thread and uploads to Qiniu; its completion callback records the remote
 * address and schedules the next step. When the counter reaches the end, initSubmit posts the text
 * and the collected address lists. flag blocks a second submit until the request answers or an
 * upload fails.
 */
package com.galvotia.view.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.QiniuUploadManager;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.TaskRefreshEvent;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.util.view.soundrecording.AudioRecoderUtils;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.adapter.TaskChoicePictureAdapter;
import com.galvotia.view.find.adapter.TaskLocalAudioAdapter;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskSubmissionAudio;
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
 * 提交作业: a task's check-in, opened for a new one (edit_type 0) or for editing the one with the
 * given id (edit_type 1), with the task, its group, day, status, style (1 daily, 2 barrier, with
 * its level) and privacy ("1": the task lets a check-in be 仅自己可见). Text, pictures and voice
 * clips are uploaded one after another, then the check-in is sent and the task screens are told
 * (TaskRefreshEvent, "update" for an edit).
 */
public class SubmissionTaskActivity extends BaseActivity {

    @BindView(R.id.id_tv_title_st)
    TextView id_tv_title_st;
    @BindView(R.id.id_et_task_context_st)
    EditText id_et_task_context_st;
    @BindView(R.id.id_rv_task_video_image_st)
    RecyclerView id_rv_task_video_image_st;
    @BindView(R.id.id_nlv_audio_local_st)
    NoScrollListview id_nlv_audio_local_st;
    @BindView(R.id.id_ll_privacy_st)
    LinearLayout id_ll_privacy_st;
    @BindView(R.id.id_cb_privacy_st)
    CheckBox id_cb_privacy_st;
    @BindView(R.id.id_fl_task_voice_st)
    FrameLayout id_fl_task_voice_st;
    @BindView(R.id.id_iv_recording_voice_st)
    ImageView id_iv_recording_voice_st;
    @BindView(R.id.id_fl_stop_voice_st)
    FrameLayout id_fl_stop_voice_st;
    @BindView(R.id.id_tv_recording_progress)
    TextView id_tv_recording_progress;
    @BindView(R.id.id_fl_uploading_st)
    FrameLayout id_fl_uploading_st;
    @BindView(R.id.id_tv_uploading_st)
    TextView id_tv_uploading_st;

    /** 作业的语音 */
    private List<TaskAudio> mAudioLocalDatas = new ArrayList<>();
    /** 作业的图片 */
    private List<TaskAudio> mVideoImageLocalDatas = new ArrayList<>();
    /** 待上传的文件: 语音在前, 图片在后 */
    private List<TaskAudio> mUploadDatas = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();//上传成功的图片
    private List<TaskSubmissionAudio> audioList = new ArrayList<>();//上传成功的语音
    private TaskLocalAudioAdapter mTaskLocalAudioAdapter;
    private TaskChoicePictureAdapter mChoicePictureAdapter;
    private AudioRecoderUtils mAudioReCoderUtils;
    private AudioPlayerUtil player = new AudioPlayerUtil();
    private AnimationDrawable animationDrawable;
    /**
     * Holds the current recording's length in whole seconds. It is rewritten on every progress
     * update and copied into the clip when recording stops, so 12750 ms becomes 12.
     */
    private int duration;
    /**
     * Index in mUploadDatas of the next file to handle. Each submit resets it to 0, and both
     * initUploadNext and the upload completion callback advance it.
     */
    private int speechNum = 0;
    /**
     * true when no submit is running. It goes false on submit and returns to true on an upload
     * failure or when the submit request answers.
     */
    private boolean flag = true;

    /**
     * Remote key of the file being uploaded. It is written on the worker thread and read in the
     * completion callback to build the file's address.
     */
    private String key;
    /**
     * All of these come from intent extras. timestamp is sent as submit_time and also used in the
     * style 1 details path; status and privacy are strings passed through unchanged.
     */
    private String id, task_id, task_group_id, timestamp, status, privacy;
    /**
     * edit_type 1 means editing, and any other value means a new check-in. Only style 2 sends
     * barrier_num, and style 1 loads details from SERVER_PATH while every other style uses
     * SERVER_PATH_I.
     */
    private int edit_type, style, barrier_num;

    /**
     * Request code sent with the microphone permission prompt in initVoice.
     */
    static final int VOICE_REQUEST_CODE = 102;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_task;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        task_id = intent.getStringExtra("task_id");
        task_group_id = intent.getStringExtra("task_group_id");
        timestamp = intent.getStringExtra("timestamp");
        status = intent.getStringExtra("status");
        edit_type = intent.getIntExtra("edit_type", 0);    //0-发布状态，1-编辑状态
        style = intent.getIntExtra("style", 1);
        barrier_num = intent.getIntExtra("barrier_num", 0);
        privacy = intent.getStringExtra("privacy");

        id_tv_title_st.setText(edit_type == 1 ? "编辑作业" : "打卡");
        // 任务允许仅自己可见时才显示
        id_ll_privacy_st.setVisibility("1".equals(privacy) ? View.VISIBLE : View.GONE);

        id_rv_task_video_image_st.setLayoutManager(new GridLayoutManager(this, 4));
        mChoicePictureAdapter = new TaskChoicePictureAdapter(this);
        mChoicePictureAdapter.setData(mVideoImageLocalDatas);
        // Tapping a picture removes it from the source list and from the adapter, so it is neither
        // shown nor submitted.
        mChoicePictureAdapter.setOnItemClickListener((view, position) -> {
            mVideoImageLocalDatas.remove(position);
            mChoicePictureAdapter.removeData(position);
        });
        id_rv_task_video_image_st.setAdapter(mChoicePictureAdapter);

        mTaskLocalAudioAdapter = new TaskLocalAudioAdapter(this, 1);
        mTaskLocalAudioAdapter.setData(mAudioLocalDatas);
        id_nlv_audio_local_st.setAdapter(mTaskLocalAudioAdapter);

        mAudioReCoderUtils = new AudioRecoderUtils();
        mAudioReCoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                duration = (int) time / 1000;
                if (id_tv_recording_progress != null) {
                    id_tv_recording_progress.setText("正在录音" + "  |  " + TimeUtils.long2String(time) + "s ");
                }
            }

            // 录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                // When the bound views are null, a recording that stops late neither touches the
                // screen nor adds a clip.
                if (id_fl_task_voice_st == null) {
                    return;
                }
                id_tv_recording_progress.setText("单击下方按钮开始录音");
                id_fl_task_voice_st.setVisibility(View.GONE);
                id_iv_recording_voice_st.setVisibility(View.VISIBLE);
                id_fl_stop_voice_st.setVisibility(View.GONE);

                // Each finished recording becomes a type 1 clip whose url is the local file path.
                // That path does not start with http, so initUploadNext will upload it.
                TaskAudio audioBean = new TaskAudio();
                audioBean.setTime(String.valueOf(duration));
                audioBean.setUrl(filePath);
                audioBean.setType(1);
                mAudioLocalDatas.add(audioBean);
                mTaskLocalAudioAdapter.notifyDataSetChanged();
            }
        });

        // Only edit mode loads the existing check-in; a new one starts with empty lists.
        if (edit_type == 1) {
            initTaskDetails();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.id_ib_back_st)
    public void initBack() {
        onBackPressed();
    }

    /**
     * 编辑: 取回这条作业, 填入文字、图片、语音和仅自己可见 (the same details the task screens show)
     */
    private void initTaskDetails() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(style == 1 ? RequestPath.SERVER_PATH : RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // Style 1 requests the other-details path with the submit time as a query on SERVER_PATH,
        // while other styles request by id alone on SERVER_PATH_I.
        String path = style == 1 ? "/v1/tasks/other-details/" + id + "?submit_time=" + timestamp : "/api/api/task/list-details/" + id;
        novate.get(path, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  作业详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  作业详情---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // A code other than 200 leaves the form empty and shows no message.
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    // optString gives an empty string for a missing word, so the field ends up
                    // empty rather than showing null.
                    id_et_task_context_st.setText(data.optString("word"));
                    // The box is ticked only when is_privacy is the text 1; any other value, or a
                    // missing field, leaves it unticked.
                    id_cb_privacy_st.setChecked("1".equals(data.optString("is_privacy")));
                    // image 是图片地址的JSON数组文本
                    String image = data.optString("image");
                    if (!TextUtils.isEmpty(image)) {
                        // Loaded pictures keep their remote urls, and initUploadNext passes any
                        // url starting with http through without uploading it again.
                        JSONArray images = new JSONArray(image);
                        for (int i = 0; i < images.length(); i++) {
                            TaskAudio imageBean = new TaskAudio();
                            imageBean.setUrl(images.getString(i));
                            imageBean.setType(2);
                            mVideoImageLocalDatas.add(imageBean);
                        }
                        mChoicePictureAdapter.notifyDataSetChanged();
                    }
                    JSONArray audio = data.optJSONArray("audio");
                    if (audio != null) {
                        for (int i = 0; i < audio.length(); i++) {
                            JSONObject itemAudio = audio.getJSONObject(i);
                            TaskAudio audioBean = new TaskAudio();
                            // Each audio item must have both time and url. A missing one throws
                            // and stops the rest of the list, while the earlier items stay added.
                            audioBean.setTime(itemAudio.getString("time"));
                            audioBean.setUrl(itemAudio.getString("url"));
                            audioBean.setType(1);
                            mAudioLocalDatas.add(audioBean);
                        }
                        mTaskLocalAudioAdapter.notifyDataSetChanged();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_ll_task_image_st)
    public void initImage() {
        // 最多9张, 已选的也算在内
        int cameraPosition = 9 - mVideoImageLocalDatas.size();
        if (cameraPosition <= 0) {
            ToastUtil.showCustomToast(this, "最多上传9张图片", getResources().getColor(R.color.toast_color_error));
            return;
        }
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
                    // New picks are appended after the existing ones, so earlier pictures stay
                    // first in the grid.
                    for (int i = 0; i < result.size(); i++) {
                        TaskAudio imageBean = new TaskAudio();
                        imageBean.setUrl(result.get(i).getPath());
                        imageBean.setType(2);
                        mVideoImageLocalDatas.add(imageBean);
                    }
                    mChoicePictureAdapter.notifyDataSetChanged();
                })
                .start();
    }

    @OnClick(R.id.id_ll_task_voice_st)
    public void initVoice() {
        // With permission granted the recording panel opens. Without it this call only shows the
        // prompt and does not open the panel.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            id_fl_task_voice_st.setVisibility(View.VISIBLE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @OnClick(R.id.id_iv_recording_voice_st)
    public void initRecordingVoice() {
        // Swaps the record button for the stop control before recording starts; the onStop
        // listener set in initView swaps them back.
        id_iv_recording_voice_st.setVisibility(View.GONE);
        id_fl_stop_voice_st.setVisibility(View.VISIBLE);
        mAudioReCoderUtils.startRecord();
    }

    @OnClick(R.id.id_fl_stop_voice_st)
    public void initStopVoice() {
        // Stopping fires the recorder's onStop, which adds the clip and hides the panel.
        mAudioReCoderUtils.stopRecord();
    }

    @OnClick(R.id.id_iv_cancel_st)
    public void initCancel() {
        // This only hides the panel and does not stop a recording that is still running.
        id_fl_task_voice_st.setVisibility(View.GONE);
    }

    /**
     * 删除第pos条语音, stopping playback first.
     */
    public void initDel(int pos) {
        // Playback stops first so a clip being removed is not left playing with its animation
        // running.
        player.stop();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        mTaskLocalAudioAdapter.removeData(pos);
    }

    /**
     * 播放语音: position 0 is the clip played last (pauses it, or plays it again), 1 another clip.
     */
    public void onDynamicAudio(String audioUrl, ImageView voiceImageView, int position) {
        // Only one animation runs at a time, so the previous clip's animation is stopped before
        // anything else happens.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // When position is 0 and the player is running, playback pauses and the method returns
        // without restarting the icon. Every other case starts the given url with the animation on
        // the view passed in.
        if (position == 0 && player.isPlaying()) {
            player.pause();
            return;
        }
        voiceImageView.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) voiceImageView.getDrawable();
        animationDrawable.start();
        // The completion callback restores the still icon on the view that started playing. By
        // that time animationDrawable refers to this clip's animation.
        player.start(audioUrl, mp -> {
            voiceImageView.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    /**
     * 提交: 文字、图片、语音至少一样; 先逐个上传图片和语音, 再提交作业
     */
    @OnClick(R.id.id_tv_submission_task)
    public void initSubmission() {
        String word = id_et_task_context_st.getText().toString();
        // Empty text is accepted as long as there is at least one picture or clip, so a check-in
        // with only a voice clip passes.
        if (TextUtils.isEmpty(word) && mVideoImageLocalDatas.isEmpty() && mAudioLocalDatas.isEmpty()) {
            ToastUtil.showCustomToast(this, "请输入作业内容", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // 上传中再点提交只提示
        if (!flag) {
            ToastUtil.showCustomToast(this, "正在上传，请稍后...", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        // flag is cleared before any upload starts and is set back only by a failure or by the
        // final request's answer.
        flag = false;
        // The counter and result lists are reset, so a retry after a failed upload starts from the
        // first file and uploads local files again even if they had succeeded before.
        speechNum = 0;
        imageList.clear();
        audioList.clear();
        // Voice clips are queued before pictures, so audioList and imageList each fill in their
        // own original order.
        mUploadDatas = new ArrayList<>(mAudioLocalDatas);
        mUploadDatas.addAll(mVideoImageLocalDatas);
        // With nothing to upload, the progress overlay stays hidden and initUploadNext goes
        // straight to submitting.
        if (!mUploadDatas.isEmpty()) {
            id_fl_uploading_st.setVisibility(View.VISIBLE);
        }
        initUploadNext();
    }

    /**
     * 上传第speechNum个文件; 编辑时已在服务器上的(http地址)不再上传; 全部完成后提交作业
     */
    private void initUploadNext() {
        // A url that already starts with http is recorded unchanged. For example, an edit with two
        // remote pictures and one new clip queues the clip at index 0 and uploads it. On
        // completion speechNum becomes 1, and both pictures are then passed through without
        // uploading.
        while (speechNum < mUploadDatas.size() && mUploadDatas.get(speechNum).getUrl().startsWith("http")) {
            initUploaded(mUploadDatas.get(speechNum), mUploadDatas.get(speechNum).getUrl());
            speechNum++;
        }
        // Each call uploads at most one file; the completion callback advances speechNum and then
        // calls back into this method.
        if (speechNum < mUploadDatas.size()) {
            initUploadSpeech(mUploadDatas.get(speechNum).getUrl(), mUploadDatas.get(speechNum).getType());
        } else {
            // This branch is reached once every entry is recorded. The text is read again here, so
            // anything typed during the upload is what gets sent.
            id_fl_uploading_st.setVisibility(View.GONE);
            initSubmit(id_et_task_context_st.getText().toString());
        }
    }

    /** 记下上传好的文件地址 */
    private void initUploaded(TaskAudio file, String url) {
        // Type 1 is a voice clip and keeps its duration; every other type goes into imageList as a
        // plain url.
        if (file.getType() == 1) {
            TaskSubmissionAudio audioBean = new TaskSubmissionAudio();
            audioBean.setUrl(url);
            audioBean.setTime(file.getTime());
            audioList.add(audioBean);
        } else {
            imageList.add(url);
        }
    }

    /**
     * 上传: 先取上传token, 再传到七牛
     */
    private void initUploadSpeech(String picUrl, int fileType) {
        // A new client is created for each file. The token request carries the stored token as
        // Authorization and puts the file type in the path.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("device", "android")
                .build();
        Request requestPath = new Request.Builder()
                .post(requestBody)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .url(RequestPath.SERVER_PATH + "/v1/ucentor/uploads/upload-type/" + fileType)
                .build();
        // The position shown is 1-based, so with speechNum 0 of 3 files it reads 共3个文件 正在上传第1个.
        id_tv_uploading_st.setText("共" + mUploadDatas.size() + "个文件" + " 正在上传第" + (speechNum + 1) + "个");

        // The token request runs on a new thread because execute blocks until the response
        // arrives.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Response execute = okHttpClient.newCall(requestPath).execute();
                    String string = Objects.requireNonNull(execute.body()).string();
                    // The token must be at data.token; any other shape throws JSONException and
                    // goes to the failure branch below.
                    JSONObject dataObject = new JSONObject(string).getJSONObject("data");
                    String token = dataObject.getString("token");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key joins a timestamp to the second, a random number from
                    // CommentSubmissionTaskActivity and the user id. Two uploads by the same user
                    // in the same second therefore differ only by the random part.
                    key = "android_task_" + sdf.format(new Date())
                            + CommentSubmissionTaskActivity.getRandomNum()
                            + SharedPreferencesUtil.getUserId(SubmissionTaskActivity.this);

                    QiniuUploadManager.QiniuUploadFile qiniuUploadFile = new QiniuUploadManager.QiniuUploadFile(picUrl, key, null, token);
                    new QiniuUploadManager(SubmissionTaskActivity.this).upload(qiniuUploadFile, new QiniuUploadManager.OnUploadListener() {

                        @Override
                        public void onUploadCompleted() {//上传完成
                            // Once the views are cleared, the chain stops here and nothing is
                            // submitted.
                            if (id_fl_uploading_st == null) {
                                return;
                            }
                            // The address host is chosen by type, audio for type 1 and image
                            // otherwise, and this upload's key is appended to it.
                            String host = fileType == 1 ? "audio" : "image";
                            initUploaded(mUploadDatas.get(speechNum), "http://" + host + ".media-host.example/" + key);
                            speechNum++;
                            // 下一个文件稍后再传, 不在上传回调里直接开始
                            new Handler().postDelayed(() -> initUploadNext(), 500);
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {//上传进度
                            if (id_tv_uploading_st != null) {
                                // percent is a fraction shown as a whole percentage, so 0.456
                                // shows 45%.
                                id_tv_uploading_st.setText("共" + mUploadDatas.size() + "个文件" + " 正在上传第" + (speechNum + 1) + "个/" + (int) (percent * 100) + "%");
                            }
                        }

                        @Override
                        public void onUploadFailed(String key, String error) {//上传失败
                            if (id_fl_uploading_st == null) {
                                return;
                            }
                            // Resets the guard so the user can submit again, and that new run
                            // starts from the first file.
                            flag = true;
                            id_fl_uploading_st.setVisibility(View.GONE);
                            ToastUtil.showCustomToast(SubmissionTaskActivity.this, "上传失败请重新上传",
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
                    // Token and parse failures happen on the worker thread, so the reset and toast
                    // are posted back to the main thread.
                    runOnUiThread(() -> {
                        flag = true;
                        id_fl_uploading_st.setVisibility(View.GONE);
                        ToastUtil.showCustomToast(SubmissionTaskActivity.this, "上传失败请重新上传",
                                getResources().getColor(R.color.toast_color_error));
                    });
                }
            }
        }.start();
    }

    /**
     * 提交作业 / 修改作业
     */
    private void initSubmit(String word) {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        parameters.put("task_id", task_id);
        parameters.put("task_group_id", task_group_id);
        parameters.put("submit_time", timestamp);
        parameters.put("status", status);
        parameters.put("word", word);
        // Both lists are sent as JSON text, so with no pictures the image field is [].
        parameters.put("image", new Gson().toJson(imageList));
        parameters.put("audio", new Gson().toJson(audioList));
        parameters.put("is_privacy", id_cb_privacy_st.isChecked() ? "1" : "0");
        // Only barrier style sends barrier_num.
        if (style == 2) {
            parameters.put("barrier_num", barrier_num);
        }
        // inferred path: none is named for sending a check-in; these follow task-submitteds/record
        String path;
        // An edit sends the id both in the path and as a parameter. A new check-in goes to a path
        // keyed by the mechanism id from preferences.
        if (edit_type == 1) {
            parameters.put("id", id);
            path = "/v1/ucentor/task-submitteds/update/" + id;
        } else {
            path = "/v1/ucentor/task-submitteds/submit/" + SharedPreferencesUtil.getMechanismId(this);
        }
        novate.post(path, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  提交作业---onError" + e);
                // A failed request only resets the guard, and the screen stays open.
                flag = true;
            }

            @Override
            public void onNext(ResponseBody body) {
                flag = true;
                try {
                    String json = new String(body.bytes());
                    LogUtils.e("--  提交作业---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.optString("message");
                    if (jsonObject.getInt("code") == 200) {
                        // Subscribers receive the server message together with submit or update,
                        // so they can tell a new check-in from an edit.
                        EventBus.getDefault().post(new TaskRefreshEvent(message, edit_type == 1 ? "update" : "submit"));
                        ToastUtil.showCustomToast(SubmissionTaskActivity.this, "提交成功", getResources().getColor(R.color.toast_color_correct));
                        // The screen closes only on code 200; otherwise the server message is
                        // shown and the form stays open for another try.
                        onBackPressed();
                    } else {
                        ToastUtil.showCustomToast(SubmissionTaskActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy, playback stops and the shared upload manager is asked to cancel.
        player.stop();
        // 取消还在进行的上传
        QiniuUploadManager.getInstance(this).cancel();
    }
}
