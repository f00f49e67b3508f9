/*
 * Screen where the user writes a problem description and attaches up to three pictures before
 * going on to pay for an appointment. initView reads the appointment details from the launching
 * Intent, fills the header views and restores any draft saved under the key way+topic_id, and
 * onStop writes the current text and picture URLs back under that key. Picking pictures starts a
 * sequential upload chain: initUpload posts one file, initUploadManager records the returned
 * server path in http_data and starts the next file, and uploadFailed abandons the chain. flag and
 * speechNum are the state these steps share so that one chain runs at a time, and initProblemPay
 * forwards the text, the uploaded URLs and the Intent extras to AppointmentPayActivity.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.AppointmentTextView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.view.find.adapter.ProblemDescribePictureAdapter;
import com.galvotia.view.find.bean.AppointRecord;
import com.galvotia.view.find.bean.TaskAudio;
import com.qiniu.android.http.MultipartBody;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointProblemDescribeActivity extends BaseActivity {

    @BindView(R.id.id_riv_problem_head_des)
    RoundImageView id_riv_problem_head_des;
    @BindView(R.id.id_tv_problem_name_des)
    TextView id_tv_problem_name_des;
    @BindView(R.id.id_tv_problem_sign_des)
    TextView id_tv_problem_sign_des;
    @BindView(R.id.id_tv_problem_city_des)
    TextView id_tv_problem_city_des;
    @BindView(R.id.id_tv_problem_mode_des)
    TextView id_tv_problem_mode_des;
    @BindView(R.id.id_tv_problem_topic_des)
    AppointmentTextView id_tv_problem_topic_des;
    @BindView(R.id.id_et_problem_content_des)
    EditText id_et_problem_content_des;
    @BindView(R.id.id_rv_problem_picture)
    RecyclerView id_rv_problem_picture;
    @BindView(R.id.id_tv_problem_price_des)
    TextView id_tv_problem_price_des;
    @BindView(R.id.id_tv_problem_pay_des)
    TextView id_tv_problem_pay_des;
    @BindView(R.id.id_iv_problem_mode_icon)
    ImageView id_iv_problem_mode_icon; // 约见方式图标
    @BindView(R.id.id_iv_add_picture)
    ImageView id_iv_add_picture;
    @BindView(R.id.id_fl_uploading_apd)
    FrameLayout id_fl_uploading_apd;
    @BindView(R.id.id_tv_uploading_apd)
    TextView id_tv_uploading_apd;

    /**
     * Intent extras copied in initView and kept as fields because initProblemPay forwards them and
     * way+topic_id is the draft key read in initView and written in onStop.
     */
    private String topic_id, way, title, price, cover, name,time, appoint_id;
    private ProblemDescribePictureAdapter pictureAdapter;

    /**
     * Index, within the current batch of picked pictures, of the picture being uploaded;
     * initUploadManager increments it, and both the end of the chain and uploadFailed set it back
     * to 0. With 2 pictures picked it goes 0, then 1, then reaches 2, which equals the batch size
     * and ends the chain.
     */
    private int speechNum = 0;
    /**
     * True while no upload chain is running; the album result handler starts a chain only when it
     * is true and then sets it false, and it is set true again only on the UI thread.
     */
    private boolean flag = true;
    // 已上传的图片
    private List<TaskAudio> http_data = new ArrayList<>();
    // 缓存记录
    private List<AppointRecord> appointRecords = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_problem_describe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays visible over the soft keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initView() {
        id_rv_problem_picture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        Intent intent = getIntent();
        topic_id = intent.getStringExtra("topic_id");
        way = intent.getStringExtra("way");
        title = intent.getStringExtra("title");
        price = intent.getStringExtra("price");
        cover = intent.getStringExtra("cover");
        String desc = intent.getStringExtra("desc");
        name = intent.getStringExtra("name");
        String city = intent.getStringExtra("city");
        time = intent.getStringExtra("time");
        appoint_id = intent.getStringExtra("appoint_id");
        // The topic line is shown only when a title was passed; its single tag entry is "1".
        if (!TextUtils.isEmpty(title)) {
            List<String> tag = new ArrayList<>();
            tag.add("1");
            id_tv_problem_topic_des.setContentAndTag(title, tag);
            id_tv_problem_topic_des.setVisibility(View.VISIBLE);
        } else {
            id_tv_problem_topic_des.setVisibility(View.GONE);
        }
        // Any value of way other than "online" is shown as an in-person meeting, for example
        // "offline" or an empty string.
        if (way.equals("online")){
            id_tv_problem_mode_des.setText("语音电话");
            id_iv_problem_mode_icon.setImageResource(R.mipmap.appoint_describe_phone);
        } else {
            id_tv_problem_mode_des.setText("约见面聊");
            id_iv_problem_mode_icon.setImageResource(R.mipmap.appoint_describe_chat);
        }
        id_tv_problem_price_des.setText("￥"+price);
        // DiskCacheStrategy.NONE keeps Glide from storing the cover in its disk cache, so it is
        // fetched again on each load.
        Glide.with(this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_riv_problem_head_des);
        id_tv_problem_sign_des.setText(desc);
        id_tv_problem_name_des.setText(name);
        id_tv_problem_city_des.setText(city);
        // 缓存文本
        String topicDescribeContent = SharedPreferencesUtil.getTopicDescribeContent(this, way+topic_id);
        if (!TextUtils.isEmpty(topicDescribeContent)){
            Gson gson = new Gson();
            // Only the first record is read; onStop always stores a list holding exactly one
            // record. Restored picture URLs are server paths from earlier uploads, so they go into
            // http_data as they are, without uploading again.
            List<AppointRecord> appointRecords = gson.fromJson(topicDescribeContent, new TypeToken<List<AppointRecord>>() {
            }.getType());
            // 内容
            id_et_problem_content_des.setText(appointRecords.get(0).getDescribe());
            // 图片
            List<String> picture = appointRecords.get(0).getPicture();
            for (int i = 0; i < picture.size(); i++) {
                TaskAudio record = new TaskAudio();
                record.setUrl(picture.get(i));
                http_data.add(record);
            }
        }
        // Runs after the draft has been restored so the adapter starts with the restored pictures.
        initPictureSelect();
    }

    /**
     * 初始化所选中的图片
     */
    private void initPictureSelect(){
        pictureAdapter = new ProblemDescribePictureAdapter(this);
        pictureAdapter.setData(http_data);
        pictureAdapter.notifyDataSetChanged();
        id_rv_problem_picture.setAdapter(pictureAdapter);
        // 监听事件
        pictureAdapter.setOnItemClickListener((v, position) -> {
            // Removes the tapped picture by position from both the adapter and http_data, which
            // keeps the two aligned by index and frees a slot for the three-picture limit.
            pictureAdapter.removeData(position);
            http_data.remove(position);
        });
    }

    @OnClick(R.id.id_ib_back_apd)
    public void initOnBack(){
        onBackPressed();
    }

    @OnClick(R.id.id_tv_problem_pay_des)
    public void initProblemPay(){
        // The trimmed text must not be empty; pictures are optional.
        String des = id_et_problem_content_des.getText().toString().trim();
        if (TextUtils.isEmpty(des)){
            ToastUtil.showCustomToast(this, "您还没有填写任何内容",getResources().getColor(R.color.toast_color_correct));
            return;
        }
        // 图片
        ArrayList<String> imageList = new ArrayList<>();
        // Only the server URLs are forwarded, as a String list under "imageList".
        if (http_data != null && http_data.size() > 0){
            for (int i = 0; i < http_data.size(); i++) {
                imageList.add(http_data.get(i).getUrl());
            }
        }
        Intent problemPay = new Intent(this, AppointmentPayActivity.class);
        problemPay.putExtra("topic_id",topic_id);
        problemPay.putExtra("appoint_id",appoint_id);
        problemPay.putExtra("way",way);
        problemPay.putExtra("title",title);
        problemPay.putExtra("name",name);
        problemPay.putExtra("cover",cover);
        problemPay.putExtra("price",price);
        problemPay.putExtra("time",time);
        problemPay.putStringArrayListExtra("imageList",imageList);
        problemPay.putExtra("content",des);
        startActivity(problemPay);
    }

    @OnClick(R.id.id_iv_add_picture)
    public void onAddPicture(){
        initImageAlbum();
    }

    /**
     * 图片预览
     * @param imageView 点击的图片
     * @param photos 所有图片数据
     * @param index 当前点击的图片
     * @param group_index 组图集合的第几组数据
     */
    public void initImagePreview(ImageView imageView, List<NineGrid> photos, int index, int group_index){
        // Photos travel in a Bundle under "BUNDLE" through a Serializable cast, so the list passed
        // in has to be Serializable. When an ImageView is given, the shared-element transition
        // uses its transition name, and a view without one makes requireNonNull throw.
        Intent intent = new Intent(this, ImagePreviewActivity1.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("imageList", (Serializable) photos);
        intent.putExtra("BUNDLE",bundle);
        intent.putExtra("start_item_position", index);
        intent.putExtra("start_item_image_position",group_index);
        if (imageView != null) {
            String transitionName = ViewCompat.getTransitionName(imageView);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    AppointProblemDescribeActivity.this,
                    imageView,
                    Objects.requireNonNull(transitionName));
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * 打开相册
     */
    private void initImageAlbum() {
        // 个数限制
        int selectCount = 3-http_data.size();
        // selectCount is 3 minus the pictures already uploaded, for example 1 uploaded leaves 2 to
        // pick; at 3 or more the album is not opened.
        if (selectCount <= 0){
            ToastUtil.showCustomToast(this, "最多上传3个图片",getResources().getColor(R.color.toast_color_error));
            return;
        }
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .selectCount(selectCount)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("图片选择")
                                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .build()
                )
                .onResult(result -> {
                    // These are local device paths of the picked images, which are not yet
                    // uploaded.
                    List<TaskAudio> local_data = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        //获取选中的图片
                        TaskAudio record = new TaskAudio();
                        record.setUrl(result.get(i).getPath());
                        local_data.add(record);
                    }
                    // While a chain is running, a new selection is dropped with a toast rather
                    // than queued. speechNum is always 0 here, because every path that sets flag
                    // to true also resets it.
                    if (flag){
                        if (local_data.size() > 0){
                            initUpload(local_data,local_data.get(speechNum).getUrl());
                            flag = false;
                        }
                    } else {
                        ToastUtil.showCustomToast(this, "正在上传，请稍后...",getResources().getColor(R.color.toast_color_correct));
                    }
                })
                .onCancel(result -> {
                })
                .start();
    }

    /**
     * 图片上传到服务器
     * @param local_data 将所有要上传的图片保到临时集合中
     * @param path 当前要上传的图片路径
     */
    private void initUpload(List<TaskAudio> local_data, String path){
        // up_num is the 1-based count for the label, so speechNum 0 in a batch of 3 shows "1/3";
        // it is captured before the request so the label matches this file.
        int up_num = speechNum+1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                id_fl_uploading_apd.setVisibility(View.VISIBLE);
                id_tv_uploading_apd.setText("正在上传 "+up_num+"/"+local_data.size());
            }
        });
        OkHttpClient client = new OkHttpClient();
        File file = new File(path);
        // Multipart form with one part named "image" carrying the file bytes as
        // application/octet-stream, with the file name taken from the local path.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),file))
                .build();
        // The mechanism id and the token from shared preferences go into the headers of every
        // upload.
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I+"/api/api/appoint/user/image")
                .method("POST",requestBody)
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(AppointProblemDescribeActivity.this))
                .addHeader("Authorization", SharedPreferencesUtil.getToken(AppointProblemDescribeActivity.this, true))
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp background thread, which is
        // why every view change below is posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE","onFailure: "+e.getMessage());
                uploadFailed("上传失败请重新上传");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // body.string() reads the whole response, which is expected to be JSON
                        // with code, msg and data.filepath; a missing msg makes getString throw,
                        // and that is handled by the generic failure branch.
                        JSONObject result = new JSONObject(body.string());
                        int code = result.optInt("code");
                        String msg = result.getString("msg");
                        // On code 200, only a non-empty data object continues the chain. Otherwise
                        // nothing resets flag, and later selections are refused until the screen
                        // is recreated.
                        if (code == 200) {
                            JSONObject data = result.optJSONObject("data");
                            if (data!=null && data.length()>0){
                                String filepath = data.getString("filepath");
                                // Passes the server filepath rather than the local path, so
                                // http_data holds only server URLs.
                                initUploadManager(local_data,filepath);
                            }
                        } else {
                            uploadFailed(msg);
                        }
                        body.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uploadFailed("上传失败请重新上传");
                    }
                }
            }
        });
    }

    /**
     * Any failure abandons the rest of the batch and re-enables selection, on the UI thread;
     * pictures already uploaded stay in http_data.
     */
    private void uploadFailed(String message) {
        runOnUiThread(() -> {
            flag = true;
            speechNum = 0;
            ToastUtil.showCustomToast(AppointProblemDescribeActivity.this, message,getResources().getColor(R.color.toast_color_error));
            id_fl_uploading_apd.setVisibility(View.GONE);
        });
    }

    /**
     * 记录上传结果并继续上传下一张
     * @param data // 所有要上传的图片
     * @param filePath // 上传图片地址
     */
    private void initUploadManager(List <TaskAudio> data, String filePath){
        // Incremented on the background thread before the UI work is posted; the next-file check
        // below uses the new value.
        speechNum++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaskAudio record = new TaskAudio();
                record.setUrl(filePath);
                // Appends the server path and rebinds the adapter so the new picture appears in
                // the horizontal list.
                http_data.add(record);
                pictureAdapter.setData(http_data);
                pictureAdapter.notifyDataSetChanged();
                id_rv_problem_picture.setAdapter(pictureAdapter);
                // 隐藏正在上传布局
                id_fl_uploading_apd.setVisibility(View.GONE);
            }
        });
        // The next file is started from this response callback, so uploads run one after another
        // and never in parallel.
        if (speechNum < data.size()){
            initUpload(data,data.get(speechNum).getUrl());
        } else {
            // Clearing speechNum and setting flag on the UI thread ends the chain and lets the
            // album accept a new selection.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    speechNum =0;
                    flag = true;
                    // 隐藏正在上传布局
                    id_fl_uploading_apd.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 缓存描述内容
        String describe = id_et_problem_content_des.getText().toString();
        String topicDescribeContent = SharedPreferencesUtil.getTopicDescribeContent(AppointProblemDescribeActivity.this, way + topic_id);
        // Saves when there is text or an earlier draft. Example: a draft exists and the user
        // clears the text, so a record with an empty describe replaces it. With no draft and empty
        // text, nothing is saved, even if pictures were uploaded.
        if (!TextUtils.isEmpty(topicDescribeContent) || !TextUtils.isEmpty(describe)) {
            List<String> picture = new ArrayList<>();
            for (int i = 0; i < http_data.size(); i++) {
                picture.add(http_data.get(i).getUrl());
            }
            // Cleared first so the stored list always holds exactly one record, which is the shape
            // initView reads back.
            appointRecords.clear();
            AppointRecord record = new AppointRecord();
            record.setTopic_id(topic_id);
            record.setWay(way);
            record.setDescribe(describe);
            record.setPicture(picture);
            appointRecords.add(record);
            // 转为 JSON 保存
            Gson gson = new Gson();
            String json = gson.toJson(appointRecords);
            SharedPreferencesUtil.setTopicDescribeContent(AppointProblemDescribeActivity.this, way + topic_id, json);
        }
    }
}
