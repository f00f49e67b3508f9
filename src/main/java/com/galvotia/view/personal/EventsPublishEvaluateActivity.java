/*
 * Lets a user write a comment on an activity, attach picked images, upload them to Qiniu and post
 * the comment. The incoming TeacherEvents extra fills the header views and supplies the ids sent
 * with the post. mChoicePictureList always ends with one placeholder entry that opens the picker;
 * picked images are inserted before it. A tap on submit either posts text at once or starts a
 * chain of uploads. Each upload first fetches a token on a background thread, then uploads one
 * image; its callback starts the next, and after the last one iniEventsSubmit posts the text with
 * the collected image URLs.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.PublishEvaluateEvent;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.adapter.EventsChoicePictureAdapter;
import com.galvotia.view.personal.bean.EventsChoivePivture;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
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
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsPublishEvaluateActivity extends BaseActivity {
    @BindView(R.id.id_et_context_epe)
    EditText id_et_context_epe;
    @BindView(R.id.id_rv_image_epe)
    RecyclerView id_rv_image_epe;
    @BindView(R.id.id_tv_submission_epe)
    TextView id_tv_submission_epe;
    @BindView(R.id.id_riv_events_epe)
    RoundImageView id_riv_events_epe;
    @BindView(R.id.id_tv_title_epe)
    TextView id_tv_title_epe;
    @BindView(R.id.id_tv_stage_time_epe)
    TextView id_tv_stage_time_epe;
    @BindView(R.id.id_tv_class_name_epe)
    TextView id_tv_class_name_epe;
    @BindView(R.id.id_fl_uploading_epe)
    FrameLayout id_fl_uploading_epe;
    @BindView(R.id.id_tv_uploading_epe)
    TextView id_tv_uploading_epe;

    /**
     * Read from the intent in initIntent; supplies the header content and the two ids sent with
     * the comment.
     */
    private TeacherEvents mTeacherEvents;
    /**
     * List position from the intent, only echoed back in the PublishEvaluateEvent after a
     * successful post.
     */
    private int mPos;
    private String activity_id;
    private String join_activity_id;

    private int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    /**
     * Picked images (type 1) followed by one placeholder (type 0, empty url), so size() is the
     * image count plus one.
     */
    private List<EventsChoivePivture> mChoicePictureList;
    private EventsChoicePictureAdapter eventsChoicePictureAdapter;

    /**
     * Upload token from the server, refreshed before every image upload.
     */
    private String token;
    private String key;
    /**
     * Index of the next entry in mChoicePictureList to upload. It is reset to 0 when the whole
     * list has been walked or an upload fails.
     */
    private int speechNum = 0;
    /**
     * True while no upload run is in progress; it blocks a second run from starting on a repeated
     * tap.
     */
    private boolean flag = true;

    /**
     * Polled by the Qiniu cancellation signal on the upload thread, hence volatile; set when the
     * activity is destroyed.
     */
    private volatile boolean isCancelled = false;

    /**
     * CDN urls of images uploaded so far. It is sent as a JSON array in the "image" field and
     * cleared after a successful post and when a new upload run starts.
     */
    private List<String> imageList;

    @OnClick(R.id.ib_back_epe)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_submission_epe)
    public void initSubmission() {
        // A size of 1 means only the placeholder is present, so this is a text-only comment and
        // content is required. With images attached, empty content is allowed.
        if (mChoicePictureList.size() <= 1) {
            if (!TextUtils.isEmpty(id_et_context_epe.getText().toString())) {
                iniEventsSubmit(); // 发表评论
            } else {
                ToastUtil.showCustomToast(this, "请输入评论内容", getResources().getColor(R.color.toast_color_error));
            }
        } else {
            if (flag) {
                if (mChoicePictureList.size() > 1) {
                    id_fl_uploading_epe.setVisibility(View.VISIBLE);
                    // Drops URLs left from an earlier failed run so they are not posted twice.
                    imageList.clear();
                    initUploadSpeech(mChoicePictureList.get(speechNum).getUrl(), mChoicePictureList.size());
                    flag = false;
                }
            } else {
                ToastUtil.showCustomToast(this, "正在上传，请稍后...", getResources().getColor(R.color.toast_color_correct));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_publish_evaluate;
    }

    @Override
    public void initView() {
        imageList = new ArrayList<>();
        // Four thumbnails per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        id_rv_image_epe.setLayoutManager(layoutManager);
        id_rv_image_epe.setItemAnimator(new DefaultItemAnimator());

        mChoicePictureList = new ArrayList<>();
        EventsChoivePivture eventsChoivePivture = new EventsChoivePivture();
        eventsChoivePivture.setUrl("");
        eventsChoivePivture.setType(0);
        // The placeholder is added before any image and stays last, because picked images are
        // inserted at index 0.
        mChoicePictureList.add(eventsChoivePivture);
        eventsChoicePictureAdapter = new EventsChoicePictureAdapter(this, mChoicePictureList);
        eventsChoicePictureAdapter.notifyDataSetChanged();
        id_rv_image_epe.setAdapter(eventsChoicePictureAdapter);
        initEvent();

        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mTeacherEvents = (TeacherEvents) intent.getSerializableExtra("teacherEvents");
        mPos = intent.getIntExtra("position", 0);

        String img = mTeacherEvents.getThumb();
        String title = mTeacherEvents.getTitle();
        activity_id = mTeacherEvents.getId();
        join_activity_id = mTeacherEvents.getJoin_activity_id();

        Glide.with(this).load(img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(142, 80)).into(id_riv_events_epe);
        id_tv_title_epe.setText(title);
        String stage = mTeacherEvents.getStage();
        // A time_limit of "1" shows dates: the activity's own start and end when there is no
        // stage, otherwise the stage number with the stage dates. Any other value shows the
        // no-period label.
        if (mTeacherEvents.getTime_limit().equals("1")) {
            if (TextUtils.isEmpty(stage)) {
                String startTime = mTeacherEvents.getStart_time();
                String endTime = mTeacherEvents.getEnd_time();
                id_tv_stage_time_epe.setText("·" + " " + startTime + " - " + endTime);
            } else {
                String stageStartTime = mTeacherEvents.getStage_start_time();
                String stageEndTime = mTeacherEvents.getStage_end_time();
                id_tv_stage_time_epe.setText("第" + stage + "期" + "  " + stageStartTime + " - " + stageEndTime);
            }
        } else {
            id_tv_stage_time_epe.setText("暂无期数");
        }

        String activity_class_name = mTeacherEvents.getActivity_class_name();
        if (!TextUtils.isEmpty(activity_class_name)) {
            id_tv_class_name_epe.setVisibility(View.VISIBLE);
            id_tv_class_name_epe.setText(activity_class_name);
        } else {
            id_tv_class_name_epe.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片
     */
    public void initAlbum() {
        // The placeholder counts toward the 9. For example, 3 images plus the placeholder give a
        // size of 4, so 5 more may be picked; 8 images give a size of 9, so picking is refused.
        int select = 9 - mChoicePictureList.size();
        if (select <= 0) {
            ToastUtil.showCustomToast(this, "最多上传9个视频或图片", getResources().getColor(R.color.toast_color_error));
        } else {
            Album.image(this)
                    .multipleChoice()
                    .camera(true)
                    .selectCount(select)//最多可选择
                    .widget(
                            Widget.newDarkBuilder(this)
                                    .title("图片选择")
                                    .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                    .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                    .build()
                    )
                    .onResult(result -> {
                        for (int i = 0; i < result.size(); i++) {
                            EventsChoivePivture eventsChoivePivture = new EventsChoivePivture();
                            eventsChoivePivture.setUrl(result.get(i).getPath());
                            eventsChoivePivture.setType(1);
                            // Each result goes to the front, so the placeholder stays last and a
                            // batch appears in reverse pick order: picking A then B gives B, A,
                            // placeholder.
                            mChoicePictureList.add(0, eventsChoivePivture);
                        }
                        // A new adapter is built, and initEvent must run again because the click
                        // listeners live on the adapter instance.
                        eventsChoicePictureAdapter = new EventsChoicePictureAdapter(this, mChoicePictureList);
                        eventsChoicePictureAdapter.notifyDataSetChanged();
                        id_rv_image_epe.setAdapter(eventsChoicePictureAdapter);
                        initEvent();
                    })
                    .onCancel(result -> {
                    })
                    .start();
        }
    }

    /**
     * 设置点击监听
     */
    public void initEvent() {

        eventsChoicePictureAdapter.setOnItemClickLitener((view, position) -> {
            // Only the placeholder opens the picker; a tap on an image thumbnail does nothing.
            if (mChoicePictureList.get(position).getType() == 0) {
                initAlbum();
            }
        });

        eventsChoicePictureAdapter.setOnDelItemClickLitener((view, position) -> {
            // Both the adapter and this list are updated so that size() and the upload indexes
            // stay in step.
            eventsChoicePictureAdapter.removeData(position);
            mChoicePictureList.remove(position);
        });
    }

    /**
     * 上传文件   前置获取七牛云上传token
     */
    private void initUploadSpeech(final String url, int size) {
        // An empty url is the placeholder. It is skipped without fetching a token, and once the
        // index passes the end the run finishes and the comment is posted. Because the placeholder
        // is last, after the final image the index lands on it: with 2 images and a size of 3,
        // index 2 is skipped, the index becomes 3, and the post is sent.
        if (TextUtils.isEmpty(url)) {
            speechNum++;
            if (speechNum >= size) {
                speechNum = 0;
                flag = true;
                id_fl_uploading_epe.setVisibility(View.GONE);
                iniEventsSubmit(); // 发表评论
                return;
            }
            initUploadSpeech(mChoicePictureList.get(speechNum).getUrl(), size);
        }

        // A form POST with device=android to the upload-type endpoint returns the Qiniu token for
        // this upload.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("device", "android")
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .url(RequestPath.SERVER_PATH + "/v1/ucentor/uploads/upload-type/2")
                .build();

        // The count excludes the placeholder; speechNum is the zero-based index of the current
        // image.
        int num = mChoicePictureList.size()-1;
        id_tv_uploading_epe.setText("共" + num + "个文件 正在上传第" + speechNum + "个");

        // The blocking token request runs off the main thread. On an error the run ends as a
        // failed upload does, so a later tap starts it again.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Response response = okHttpClient.newCall(request).execute();
                    String resultJson = Objects.requireNonNull(response.body()).string();

                    JSONObject jsonObject = new JSONObject(resultJson);
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    // Throws JSONException if data or token is absent, which ends the run through
                    // the catch below.
                    token = dataJsonObject.getString("token");
                    LogUtils.e("--  获取七牛token---");

                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key is the second-resolution timestamp, the image's position and the
                    // user id, so two images uploaded within the same second get distinct keys.
                    key = "android_events_publish_" + format.format(new Date()) + "_" + speechNum + SharedPreferencesUtil.getUserId(EventsPublishEvaluateActivity.this);
                    UploadManager uploadManager = new UploadManager();
                    // Uploads the local file under key. The completion callback chains the next
                    // image, so uploads run one at a time in list order.
                    uploadManager.put(url, key, token, (key, info, res) -> {
                        // On a failed upload the chain stops, and a later tap starts it again.
                        if (info.isOK()) {
                            // The stored URL is the CDN base joined with the key the upload used.
                            final String url = "http://cdn.upload-host.example/" + key;
                            imageList.add(url);
                            speechNum++;
                            if (speechNum < size) {
                                initUploadSpeech(mChoicePictureList.get(speechNum).getUrl(), size);
                            } else {
                                speechNum = 0;
                                flag = true;
                                id_fl_uploading_epe.setVisibility(View.GONE);
                                iniEventsSubmit(); // 发表评论
                            }
                        } else {
                            runOnUiThread(() -> initUploadFailed());
                        }
                    }, new UploadOptions(null, null, false, (key, percent) -> {
                        // percent is a fraction from 0 to 1 and the cast truncates it, so 0.456
                        // shows as 45%.
                        int p = (int) (percent * 100);
                        // The view field becomes null once bindings are cleared, so progress that
                        // arrives after the screen is gone is ignored.
                        if (id_tv_uploading_epe != null) {
                            int n = mChoicePictureList.size()-1;
                            id_tv_uploading_epe.setText("共" + n + "个文件 正在上传第" + speechNum + "个/" + p + "%");
                            LogUtils.e("qiniu", key + ": " + percent);
                        }
                    }, () -> isCancelled));

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> initUploadFailed());
                }
            }
        }.start();
    }

    /**
     * Ends an upload run that failed: the overlay goes and the next tap uploads from the first image.
     */
    private void initUploadFailed() {
        // A failure that arrives after bindings are cleared does nothing.
        if (id_fl_uploading_epe == null) {
            return;
        }
        // Resetting the index and flag lets the next tap restart from the first image.
        speechNum = 0;
        flag = true;
        id_fl_uploading_epe.setVisibility(View.GONE);
        ToastUtil.showCustomToast(this, "上传失败请重新上传", getResources().getColor(R.color.toast_color_error));
    }

    /**
     * 发表活动评价
     */
    private void iniEventsSubmit() {
        Map<String, Object> parMap = new HashMap<>();
        Map<String, String> parHeaders = new HashMap<>();
        parHeaders.put("Authorization", SharedPreferencesUtil.getToken(this, true));
        parHeaders.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));
        parHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        // Each post builds its own client with the auth token, the mechanism id and a form content
        // type.
        Novate novate = new Novate.Builder(this)
                .addParameters(parMap)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(parHeaders)
                .build();

        Gson gson = new Gson();
        // imageList is sent as a JSON array string; with no uploads it is "[]".
        String imageJson = gson.toJson(imageList);
        LogUtils.e("LIJIE", "imageJson---" + imageJson);
        String content = id_et_context_epe.getText().toString();

        parMap.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));// 机构ID
        parMap.put("activity_id", activity_id);
        parMap.put("content", content);
        parMap.put("image", imageJson);
        parMap.put("join_activity_id", join_activity_id);

        novate.post("/v1/ucentor/activity-comments", parMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  发表活动评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String resultJson = new String(o.bytes());
                    LogUtils.e("--  发表活动评论---onNext" + resultJson);
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // Success is judged by the code field in the JSON body, not by the HTTP
                    // status.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        ToastUtil.showCustomToast(EventsPublishEvaluateActivity.this, "提交成功", getResources().getColor(R.color.toast_color_correct));
                        imageList.clear();
                        // Sends the position received in the intent so that a listener can locate
                        // the entry that was commented on.
                        EventBus.getDefault().post(new PublishEvaluateEvent("活动评价", mPos));
                        onBackPressed();
                    } else {
                        ToastUtil.showCustomToast(EventsPublishEvaluateActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks in-flight uploads for cancellation through the flag polled by UploadOptions.
        isCancelled = true;
    }
}
