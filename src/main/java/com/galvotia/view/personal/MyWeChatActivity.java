/*
 * Lets the user view and replace a QR-code image and a text id on their profile, then save both to
 * the server. initView loads the current profile with a GET and fills the image and the text
 * field. Either upload control opens a single-image picker, and the picked image goes to a square
 * crop. onActivityResult hands the crop output to initUploadStream, which posts it as multipart
 * form data. The field src holds the image URL: the profile load and a successful upload both
 * overwrite it, and the save tap posts nothing until it is non-empty, then sends it with the typed
 * text.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SaveQRCodeDialog;
import com.qiniu.android.http.MultipartBody;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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

/**
 * 类说明：我的微信
 */
public class MyWeChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * MyWeChatActivity_ViewBinding assigns each of these fields from the layout id of the same
     * name.
     */
    @BindView(R.id.id_tv_modify_code_pic)
    TextView id_tv_modify_code_pic;
    /**
     * Upload prompt block, shown when the profile has no wechat_qrcode and hidden once a crop
     * succeeds.
     */
    @BindView(R.id.id_ll_update_code)
    LinearLayout id_ll_update_code;
    @BindView(R.id.id_tv_click_upload_qr)
    TextView id_tv_click_upload_qr;
    @BindView(R.id.id_tv_check_save_code)
    TextView id_tv_check_save_code;
    /**
     * Shows the QR image from src; made visible either by the profile load or by a finished crop.
     */
    @BindView(R.id.id_iv_wechat_qr_code)
    ImageView id_iv_wechat_qr_code;
    @BindView(R.id.id_et_my_wechat_code)
    EditText id_et_my_wechat_code;
    @BindView(R.id.id_tv_save_wechat_info)
    TextView id_tv_save_wechat_info;
    @BindView(R.id.id_iv_back_we)
    ImageView id_iv_back_we;

    /**
     * URL of the QR image, or null. The profile response writes it, and so does a successful
     * upload on OkHttp's background thread before the UI runnable reads it. The save tap checks it
     * and sends it as wechat_qrcode.
     */
    private String src;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_we_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Paint.setFlags replaces the paint's whole flag set, so this leaves only the underline
        // flag set.
        id_tv_check_save_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Listeners are attached before the profile request starts, so the controls respond while
        // the load is in flight.
        initListener();
        initUserProfile();//获取用户资料
    }

    private void initListener() {
        id_tv_check_save_code.setOnClickListener(this);
        id_iv_back_we.setOnClickListener(this);
        id_tv_modify_code_pic.setOnClickListener(this);
        id_tv_click_upload_qr.setOnClickListener(this);
        id_tv_save_wechat_info.setOnClickListener(this);
    }

    /**
     * 获取用户资料
     */
    private void initUserProfile() {
        final Map<String, Object> map = new HashMap<>();
        // Without a stored token no request is made, and the image, text and prompt keep their
        // layout defaults.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(this))
                    .addLog(false)
                    .build();
            // GET with an empty parameter map; the subscriber callbacks below update the views.
            novate.get("/api/api/user/profile", map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Failures are only logged; the screen keeps its layout defaults.
                    LogUtils.e("--  获取用户资料---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The whole body is read into memory and decoded with the platform default
                        // charset.
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  获取用户资料---onNext" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        // getJSONObject throws JSONException when "data" is absent or not an
                        // object, which lands in the catch with nothing shown.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null && data.length() > 0) {
                            // On Android, getString on a JSON null yields the text "null", so
                            // JSONObject.NULL is mapped to Java null first. For example,
                            // {"wechat_number": null} gives null here, and the text field is left
                            // untouched.
                            String wechat_number = data.get("wechat_number") == JSONObject.NULL ? null : data.getString("wechat_number");
                            src = data.get("wechat_qrcode") == JSONObject.NULL ? null : data.getString("wechat_qrcode");
                            // No image URL: show the upload prompt and hide the modify link.
                            // Otherwise show the image and the modify link.
                            if (TextUtils.isEmpty(src)) {
                                id_ll_update_code.setVisibility(View.VISIBLE);
                                id_tv_modify_code_pic.setVisibility(View.GONE);
                            } else {
                                id_iv_wechat_qr_code.setVisibility(View.VISIBLE);
                                id_tv_modify_code_pic.setVisibility(View.VISIBLE);
                                // DiskCacheStrategy.NONE means the image is fetched again on every
                                // load rather than served from Glide's disk cache.
                                Glide.with(MyWeChatActivity.this).load(src).apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_wechat_qr_code);
                            }
                            // An empty or null number leaves the EditText as it is.
                            if (!TextUtils.isEmpty(wechat_number)) {
                                id_et_my_wechat_code.setText(wechat_number);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 图片上传
     */
    private void initUploadStream(String path) {
        // Every path below must dismiss this dialog. A null body, or code 200 with empty data
        // never reaches a dismiss, so the dialog stays open.
        ProgressDialog.getInstance().show(MyWeChatActivity.this, "上传中");
        // A new OkHttpClient is built for each upload.
        OkHttpClient client = new OkHttpClient();
        // path is the crop output file returned by Durban in onActivityResult.
        File file = new File(path);
        // One form part named "image" carries the raw file bytes under the file's own name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();

        // The headers are added by hand here: the mechanism id and the stored token as
        // Authorization, instead of AppUtils.getHeader as in the Novate calls.
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/upload/stream_to_image")
                .method("POST", multipartBody)
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(MyWeChatActivity.this))
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every view or
        // dialog change is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failure: close the progress dialog and show the error toast.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        ToastUtil.showCustomToast(MyWeChatActivity.this, "上传失败请重新上传", getResources().getColor(R.color.toast_color_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        // string() consumes the body, so it can be read only once.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // optInt returns 0 when "code" is missing or not numeric, so such a reply
                        // takes the failure branch.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                // getString throws JSONException if "src" is absent, which goes to
                                // the catch below and shows the failure toast.
                                src = data.getString("src");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialog.getInstance().initDismissSuccess1();
                                        // The newly uploaded image replaces whatever the view
                                        // showed; no placeholder is set here.
                                        Glide.with(MyWeChatActivity.this).load(src).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_wechat_qr_code);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    ToastUtil.showCustomToast(MyWeChatActivity.this, "上传失败请重新上传", getResources().getColor(R.color.toast_color_error));
                                }
                            });
                        }
                        // Closes the body after the success and non-200 paths.
                        responseBody.close();
                    } catch (JSONException e) {
                        // Unparseable JSON, or a reply missing "src", is treated the same as a
                        // failed upload.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialog.getInstance().initDismissSuccess1();
                                ToastUtil.showCustomToast(MyWeChatActivity.this, "上传失败请重新上传", getResources().getColor(R.color.toast_color_error));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 修改微信二维码
     */
    private void initUpdateWechat(final String wechat_number) {
        // Both values are sent together: the text from the field and the current src, which may be
        // the freshly uploaded URL.
        final Map<String, Object> map = new HashMap<>();
        map.put("wechat_number", wechat_number);
        map.put("wechat_qrcode", src);
        // With no stored token nothing is posted and no toast appears.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(this))
                    .addLog(false)
                    .build();
            novate.post("/api/api/user/update_wechat", map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Errors are only logged; the user gets no toast.
                    LogUtils.e("--  修改微信---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  修改微信---onNext" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        // getInt throws JSONException when "code" is missing, and the catch then
                        // only prints the stack trace.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            ToastUtil.showCustomToast(MyWeChatActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(MyWeChatActivity.this, "保存失败", getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; the switch covers the five controls registered in
        // initListener.
        switch (v.getId()) {
            case R.id.id_iv_back_we:
                onBackPressed();
                break;
            // Opens the dialog explaining how to save a QR code.
            case R.id.id_tv_check_save_code://查看教程
                new SaveQRCodeDialog(MyWeChatActivity.this).builder().show();
                break;
            case R.id.id_tv_click_upload_qr:
            case R.id.id_tv_modify_code_pic:
                // Both upload controls open a single-choice picker that also allows the camera.
                // The first picked file goes straight to cropImage, and cancelling does nothing.
                Album.image(this)
                        .singleChoice()
                        .camera(true)
                        .widget(Widget.newDarkBuilder(this)
                                .title("图片选择")
                                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .build())
                        .onResult(result -> cropImage(result.get(0).getPath()))
                        .onCancel(result -> {

                        })
                        .start();
                break;
            case R.id.id_tv_save_wechat_info:
                // The text is read before the src check, and the text itself is not validated, so
                // an empty string can be sent.
                String s = id_et_my_wechat_code.getText().toString();
                // Saving needs an image URL first; the prompt toast uses the "correct" colour, not
                // the error one.
                if (TextUtils.isEmpty(src)) {
                    ToastUtil.showCustomToast(this, "请上传微信二维码", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                initUpdateWechat(s);
                break;
            default:
                break;
        }
    }

    /**
     * 图片裁剪
     */
    private void cropImage(String path) {
        // Cropped files are written under the app root directory from AppUtils.
        String dirPath = AppUtils.getAppRootPath(this).getAbsolutePath();

        Durban.with(this)
                .statusBarColor(getResources().getColor(R.color.black))// StatusBar color.
                .toolBarColor(getResources().getColor(R.color.black))// Toolbar color, Support 5.0+ API.
                .navigationBarColor(getResources().getColor(R.color.black))//navigation Bar Color, Support 5.0+ API.
                .inputImagePaths(path)// Image path list/array.
                .outputDirectory(dirPath)   // Image output directory.
                .maxWidthHeight((int) getResources().getDimension(R.dimen.widget_size_345), (int) getResources().getDimension(R.dimen.widget_size_345))// Make sure the width and height are less than or equal to the value.
                .aspectRatio(1, 1)// Cut aspect ratio.
                .compressFormat(Durban.COMPRESS_JPEG)// Compress Format, support JPG, PNG.
                .compressQuality(90)// Compress quality.
                .gesture(Durban.GESTURE_ALL)// gesture, support rotate, scale and all.
                .controller(Controller.newBuilder().enable(false).build())
                .requestCode(1010)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled crop changes nothing on screen.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1010) {
                    // The views switch to the "has image" state before the upload starts, so the
                    // image view is visible when Glide loads the new URL.
                    id_tv_modify_code_pic.setVisibility(View.VISIBLE);
                    id_ll_update_code.setVisibility(View.GONE);
                    id_iv_wechat_qr_code.setVisibility(View.VISIBLE);
                    LogUtils.e("LIJIE", "图片--" + Durban.parseResult(data));
                    // Durban.parseResult returns a list of output paths; with one input image, the
                    // first entry is the cropped file.
                    initUploadStream(Durban.parseResult(data).get(0));
                }
                break;
            default:
                break;
        }
    }
}
