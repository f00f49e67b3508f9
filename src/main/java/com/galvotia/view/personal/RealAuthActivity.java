/*
 * Runs real-name identity verification. The user picks and crops a photo of each side of an ID
 * card, and the two are uploaded together once both exist. The server returns stored image URLs
 * plus the name, card number and address read from the portrait side, and these fill the form.
 * Submitting needs both URLs, the filled fields and an SMS code requested through a
 * slide-verification dialog, then posts everything and routes on by the launching flow. Callbacks
 * share state through fields: local crop paths, server image URLs, the flow name and the countdown
 * counter.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.RealNameAuthEvent;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SlideVerificationCodeDialog;
import com.galvotia.view.find.BannerDetailsActivity;
import com.qiniu.android.http.MultipartBody;
import com.tamic.novate.BaseSubscriber;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RealAuthActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_back_wra) ImageView id_iv_back_wra;
    @BindView(R.id.id_fl_auth_portrait_shot) FrameLayout id_fl_auth_portrait_shot;
    @BindView(R.id.id_fl_auth_national_shot) FrameLayout id_fl_auth_national_shot;
    @BindView(R.id.id_iv_auth_portrait) ImageView id_iv_auth_portrait;
    @BindView(R.id.id_iv_auth_national) ImageView id_iv_auth_national;
    @BindView(R.id.id_fl_auth_portrait_image) FrameLayout id_fl_auth_portrait_image;
    @BindView(R.id.id_fl_auth_national_emblem) FrameLayout id_fl_auth_national_emblem;
    @BindView(R.id.id_tv_name_wra) TextView id_tv_name_wra;
    @BindView(R.id.id_tv_card_num_wra) TextView id_tv_card_num_wra;
    @BindView(R.id.id_tv_address_num_wra) TextView id_tv_address_num_wra;
    @BindView(R.id.id_tv_get_verification_code) TextView id_tv_get_verification_code;
    @BindView(R.id.id_et_code_wra) EditText id_et_code_wra;
    @BindView(R.id.id_tv_submit_withdrawal_wra) TextView id_tv_submit_withdrawal_wra;
    @BindView(R.id.id_ll_agreement_wra) LinearLayout id_ll_agreement_wra;
    @BindView(R.id.id_tv_agreement_hint) TextView id_tv_agreement_hint;
    @BindView(R.id.id_tv_phone_wra) TextView id_tv_phone_wra;
    @BindView(R.id.id_tv_hint_wra) TextView id_tv_hint_wra;

    /**
     * intent_activity picks the flow ("withdrawal" or "live"). user_id_card names an existing
     * saved record, where empty or "0" means none. front_image and back_image are local cropped
     * file paths used only for upload. front_imageUrl and back_imageUrl are server URLs, and only
     * these are sent on submit.
     */
    private String intent_activity, user_id_card, back_imageUrl, front_imageUrl, front_image, back_image;
    /**
     * Comes from the intent with default 0. After a successful submit, the bank-card page opens
     * only in the withdrawal flow when this is still 0.
     */
    private int is_auth;

    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public int getLayoutId() { return R.layout.activity_real_auth; }

    @Override
    public void initView() {
        // Sets the underline flag on the agreement text so it reads as a link that opens the
        // service agreement page.
        id_tv_agreement_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        id_tv_phone_wra.setText(SharedPreferencesUtil.getMobile(this));
        initListener();
        // Runs after the listeners are attached, because initIntent may start the prefill request
        // straight away.
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        intent_activity = intent.getStringExtra("intent_activity");
        user_id_card = intent.getStringExtra("user_id_card");
        is_auth = intent.getIntExtra("is_auth",0);
        user_id_card = intent.getStringExtra("user_id_card");
        // A missing or empty flow name falls back to "withdrawal", so the later equals calls on
        // intent_activity never see null. Any other unknown value keeps the layout's own hint
        // text.
        if (TextUtils.isEmpty(intent_activity)) {
            intent_activity = "withdrawal";
            id_tv_hint_wra.setText("为了确保提现资金安全，请进行实名认证，认证后方可添加银行卡提现");
        } else {
            if(intent_activity.equals("withdrawal")) {
                id_tv_hint_wra.setText("为了确保提现资金安全，请进行实名认证，认证后方可添加银行卡提现");
            }
            if(intent_activity.equals("live")) {
                id_tv_hint_wra.setText("根据法律法规要求，开播前请先完成身份认证");
            }
        }
        // Both an empty value and "0" mean there is no saved record, so the prefill request runs
        // only for a real id.
        if(!TextUtils.isEmpty(user_id_card)) { if (!user_id_card.equals("0")) {  initWithdrawalGetCard();} }
    }

    private void initListener() {
        id_fl_auth_portrait_image.setOnClickListener(this);
        id_fl_auth_national_emblem.setOnClickListener(this);
        id_ll_agreement_wra.setOnClickListener(this);
        id_iv_back_wra.setOnClickListener(this);
        id_tv_submit_withdrawal_wra.setOnClickListener(this);
        id_tv_get_verification_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_fl_auth_national_emblem:
                // The national-emblem frame maps to request code 1011 and the portrait frame to
                // 1010. The same code comes back through the crop screen to onActivityResult,
                // which uses it to choose which side to update.
                Album.image(this)
                        .singleChoice()
                        .camera(true)
                        .widget(
                                Widget.newDarkBuilder(this)
                                        .title("图片选择")
                                        .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                        .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                        .build()
                        )
                        .onResult(result -> cropImage(result.get(0).getPath(), 1011))
                        .onCancel(result -> {})
                        .start();
                break;
            case R.id.id_fl_auth_portrait_image:
                Album.image(this)
                        .singleChoice()
                        .camera(true)
                        .widget(
                                Widget.newDarkBuilder(this)
                                        .title("图片选择")
                                        .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                        .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                        .build()
                        )
                        .onResult(result -> cropImage(result.get(0).getPath(), 1010))
                        .onCancel(result -> {})
                        .start();
                break;
            case R.id.id_iv_back_wra:
                onBackPressed();
                break;
            case R.id.id_ll_agreement_wra:
                // Opens the agreement page in a web view activity, built from the stored
                // organisation domain and group id.
                Intent intent = new Intent(this,BannerDetailsActivity.class);
                intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(this) + "center/mine/cooperative?group_id=" + SharedPreferencesUtil.getMechanismId(this));
                intent.putExtra("type_title", "服务协议");
                startActivity(intent);
                break;
            case R.id.id_tv_get_verification_code:
                // Repeated fast taps are ignored before the phone check and before any dialog
                // opens.
                if (ButtontimeUtil.isFastDoubleClick()) return;
                String id_tv_phone_wra_content = id_tv_phone_wra.getText().toString();
                if (id_tv_phone_wra_content.isEmpty()) {
                    ToastUtil.showCustomToast(this, "请您输入手机号", this.getResources().getColor(R.color.toast_color_error));
                    YoYo.with(Techniques.Wobble).duration(1000).playOn(id_tv_get_verification_code);
                    return;
                }
                // The number comes from the stored mobile shown in id_tv_phone_wra, not from user
                // input, so the empty check above catches only a missing stored number. The dialog
                // receives the stored area code and this number.
                new SlideVerificationCodeDialog(this,"6", SharedPreferencesUtil.getArea_code(this),id_tv_phone_wra_content).builder().show();
                break;
            case R.id.id_tv_submit_withdrawal_wra:
                String id_tv_name_wra_content = id_tv_name_wra.getText().toString();
                String id_tv_card_num_wra_content = id_tv_card_num_wra.getText().toString();
                String id_tv_address_num_wra_content = id_tv_address_num_wra.getText().toString();
                String id_et_code_wra_content = id_et_code_wra.getText().toString();
                String id_tv_phone_wra_content_ = id_tv_phone_wra.getText().toString();
                // The URL fields are set only by a successful upload or by the prefill request.
                // Picking photos alone is not enough while an upload fails or returns an invalid
                // card.
                if (TextUtils.isEmpty(front_imageUrl) || TextUtils.isEmpty(back_imageUrl)) {
                    ToastUtil.showCustomToast(this, "请上传身份证", this.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // All four text fields are required. The phone is not checked here because it was
                // read from storage.
                if (TextUtils.isEmpty(id_tv_name_wra_content) || TextUtils.isEmpty(id_tv_card_num_wra_content) || TextUtils.isEmpty(id_tv_address_num_wra_content) || TextUtils.isEmpty(id_et_code_wra_content)) {
                    ToastUtil.showCustomToast(this, " 请将信息填写完整", this.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                initCertification(id_tv_name_wra_content, id_tv_card_num_wra_content, id_tv_address_num_wra_content, id_et_code_wra_content, id_tv_phone_wra_content_);
                break;
        }
    }

    /**
     * Fetches the saved verification record for user_id_card and prefills the name, card number,
     * address and both image URLs. It does nothing without a stored token. Errors are only logged,
     * so the form simply stays empty.
     */
    private void initWithdrawalGetCard() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) { return; }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("user_id_card", user_id_card);
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/api/api/user_withdrawal/getIdCard", parameters, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("AUTHLOG","--  获取实名认证信息---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String msg = new String(responseBody.bytes());
                    LogUtils.e("AUTHLOG","--  获取实名认证信息---onNext" + msg);
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if(code == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // getString throws if a key is missing. The catch below then leaves any
                        // fields already set in place and stops filling the rest.
                        if(data != null && data.length() > 0) {
                            id_tv_name_wra.setText(data.getString("user_name"));
                            id_tv_card_num_wra.setText(data.getString("id_card_num"));
                            id_tv_address_num_wra.setText(data.getString("address"));
                            front_imageUrl = data.getString("front_image");
                            if(!TextUtils.isEmpty(front_imageUrl)) {
                                id_fl_auth_portrait_shot.setVisibility(View.VISIBLE);
                                // Disk caching is turned off so an image stored again under the
                                // same URL is fetched fresh instead of from an old cached copy.
                                Glide.with(RealAuthActivity.this).load(front_imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_auth_portrait);
                            }
                            back_imageUrl = data.getString("back_image");
                            if(!TextUtils.isEmpty(back_imageUrl)) {
                                id_fl_auth_national_shot.setVisibility(View.VISIBLE);
                                Glide.with(RealAuthActivity.this).load(back_imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_auth_national);
                            }
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the crop screen for one picked image. The crop box keeps width at 1.6 times height, so
     * a 320-pixel-wide crop is 200 pixels tall. Output is JPEG at quality 90 in the app root
     * directory, and the two dimension resources cap its size. requestCode is passed through so
     * onActivityResult can tell the sides apart.
     */
    private void cropImage(String inputImagePath, int requestCode) {
        String outputImageDirectory = AppUtils.getAppRootPath(this).getAbsolutePath();
        Durban.with(this)
                .statusBarColor(getResources().getColor(R.color.black))
                .toolBarColor(getResources().getColor(R.color.black))
                .navigationBarColor(getResources().getColor(R.color.black))
                .inputImagePaths(inputImagePath)
                .outputDirectory(outputImageDirectory)
                .maxWidthHeight((int) getResources().getDimension(R.dimen.widget_size_160), (int) getResources().getDimension(R.dimen.widget_size_100))
                .aspectRatio(1.6f, 1f)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(Controller.newBuilder().enable(false).build())
                .requestCode(requestCode)
                .start();
    }

    /**
     * Posts the full verification record built from the server image URLs and the form values. On
     * code 200 with a non-empty data object it closes this screen and continues by flow. On any
     * other code it shows the server's msg.
     */
    private void initCertification(String user_name, String id_card_num, String address, String code, String mobile) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("front_image", front_imageUrl);
        parameters.put("back_image", back_imageUrl);
        parameters.put("id_card_num", id_card_num);
        parameters.put("user_name", user_name);
        parameters.put("address", address);
        // The existing record id is added only when one came in through the intent, and left out
        // for a first-time record.
        if(!TextUtils.isEmpty(user_id_card)) { if (!user_id_card.equals("0")) {  parameters.put("user_id_card", user_id_card);} }
        parameters.put("code", code);
        parameters.put("mobile", mobile);

        // The parameters are built first, but with no token the method returns silently, with no
        // toast or event.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) { return; }
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/api/api/user_withdrawal/addIdCard", parameters, new MyBaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) { LogUtils.e( "--  实名认证---onError" + e); }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String msg = new String(responseBody.bytes());
                    LogUtils.e("--  实名认证---onNext" + msg);
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if(code == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if(data != null && data.length() > 0) {
                            String id = data.getString("id");
                            // The screen closes before the follow-up activity starts. The launch
                            // still works because the activity context stays valid during this
                            // callback.
                            onBackPressed();
                            if(intent_activity.equals("withdrawal") && is_auth == 0) {
                                Intent intent = new Intent(RealAuthActivity.this, AddBankCardActivity.class);
                                // The add-bank URL has is_person=1, carid set to the new record id
                                // and empty bank_id, completion and cardname. For example, id "57"
                                // gives …&is_person=1&carid=57&bank_id=&completion=&cardname=.
                                intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(RealAuthActivity.this) + "center/account/add-bank?group_id=" + SharedPreferencesUtil.getMechanismId(RealAuthActivity.this) + "&share_id="+ SharedPreferencesUtil.getUserId(RealAuthActivity.this) + "&is_person=" + 1 + "&carid=" + id + "&bank_id=" + "" + "&completion=" + "" + "&cardname=" + "");
                                startActivity(intent);
                            }
                            if(intent_activity.equals("live")) {
                                ToastUtil.showCustomToast(RealAuthActivity.this, "认证成功 请开始直播", RealAuthActivity.this.getResources().getColor(R.color.toast_color_correct));
                                // Stores the authenticated flag as 1 so later checks before going
                                // live can read it from preferences.
                                SharedPreferencesUtil.setIsAuthentication(RealAuthActivity.this,1);
                            }
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        ToastUtil.showCustomToast(RealAuthActivity.this, message, RealAuthActivity.this.getResources().getColor(R.color.toast_color_error));
                    }
                    // The refresh event is posted for both success and error codes, but not when
                    // reading or parsing the response throws.
                    EventBus.getDefault().post(new RealNameAuthEvent("实名认证刷新"));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads both local crops in one multipart form with the organisation id and token headers.
     * On code 200 it stores the returned URLs and fills the form from the recognised portrait
     * side. A progress dialog stays up until a failure, error code or parse error, or a 200 reply,
     * dismisses it.
     */
    private void initUploadCardImage() {
        ProgressDialog.getInstance().show(this, "上传中");
        OkHttpClient client = new OkHttpClient();
        File file1 = new File(front_image);
        File file2 = new File(back_image);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("front_image", file1.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file1))
                .addFormDataPart("back_image", file2.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file2))
                .build();
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/user_withdrawal/cardImage")
                .method("POST", requestBody)
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this))
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, so every view change below
        // is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("AUTHLOG", "onFailure: " + e.getMessage());
                runOnUiThread(()->{
                    ProgressDialog.getInstance().initDismissSuccess1();
                    ToastUtil.showCustomToast(RealAuthActivity.this, "上传失败请重新上传", RealAuthActivity.this.getResources().getColor(R.color.toast_color_error));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        int code = jsonObject.optInt("code");
                        // On code 200 the dialog is dismissed here, off the UI thread. The non-200
                        // branch dismisses it inside runOnUiThread. A null body leaves the dialog
                        // showing.
                        if (code == 200) {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            JSONObject data = jsonObject.optJSONObject("data");
                            if(data != null && data.length() > 0) {
                                JSONObject backRes = data.optJSONObject("backRes");
                                if(backRes != null && backRes.length() > 0) {
                                    // The emblem side adds only its stored URL. All text fields
                                    // come from the portrait side's recognition data.
                                    back_imageUrl = backRes.getString("imageUrl");
                                }
                                JSONObject frontRes = data.optJSONObject("frontRes");
                                if(frontRes != null && frontRes.length() > 0) {
                                    JSONObject data_ = frontRes.optJSONObject("data");
                                    if(data_ != null && data_.length() > 0) {
                                        String realname = data_.getString("realname");
                                        String idcard = data_.getString("idcard");
                                        String address = data_.getString("address");
                                        // The URL fields are written here on the background
                                        // thread. The invalid-card branch below can then clear
                                        // them again on the UI thread.
                                        front_imageUrl = frontRes.getString("imageUrl");
                                        runOnUiThread(() -> {
                                            // getString returns the text "null" for a JSON null,
                                            // so both an empty value and that literal count as a
                                            // card that was not recognised.
                                            if (!TextUtils.isEmpty(idcard) && !idcard.equals("null")) {
                                                id_tv_name_wra.setText(realname);
                                                id_tv_card_num_wra.setText(idcard);
                                                id_tv_address_num_wra.setText(address);
                                            } else {
                                                ToastUtil.showCustomToast(RealAuthActivity.this, "身份证无效",RealAuthActivity.this.getResources().getColor(R.color.toast_color_error));
                                                id_tv_name_wra.setText("");
                                                id_tv_card_num_wra.setText("");
                                                id_tv_address_num_wra.setText("");
                                                // Clearing both URLs blocks submit until a new
                                                // upload succeeds. The local paths front_image and
                                                // back_image stay set, so re-picking one side
                                                // uploads it again together with the other side's
                                                // old crop.
                                                front_imageUrl = "";
                                                back_imageUrl = "";
                                                id_fl_auth_portrait_shot.setVisibility(View.GONE);
                                                id_fl_auth_national_shot.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // The server message is read here on the background thread and shown
                            // on the UI thread together with the dialog dismissal.
                            String message = jsonObject.getString("msg");
                            runOnUiThread(() -> {
                                ProgressDialog.getInstance().initDismissSuccess1();
                                ToastUtil.showCustomToast(RealAuthActivity.this, message, RealAuthActivity.this.getResources().getColor(R.color.toast_color_error));
                            });
                        }
                        body.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(RealAuthActivity.this, "上传失败请重新上传", RealAuthActivity.this.getResources().getColor(R.color.toast_color_error));
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share library before the resultCode check, so it also sees cancelled
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // The upload starts only when the second side arrives. Replacing either side later uploads
        // both again, because both paths are then set.
        if (requestCode == 1010) {// 肖像面
            LogUtils.e("AUTHLOG","图片--front" + Durban.parseResult(data));
            // The first path from the crop result is kept as the local file. The preview frame is
            // shown right away, before any upload.
            front_image = Durban.parseResult(data).get(0);
            id_fl_auth_portrait_shot.setVisibility(View.VISIBLE);
            Glide.with(this).load(front_image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_auth_portrait);
            if (!TextUtils.isEmpty(front_image) && !TextUtils.isEmpty(back_image)) {
                initUploadCardImage();
            }
        }
        if (requestCode == 1011) {// 国徽面
            LogUtils.e("AUTHLOG","图片--back" + Durban.parseResult(data));
            // Works the same way as the portrait branch, but fills the emblem-side path, frame and
            // preview.
            back_image = Durban.parseResult(data).get(0);
            id_fl_auth_national_shot.setVisibility(View.VISIBLE);
            Glide.with(this).load(back_image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_auth_national);
            if (!TextUtils.isEmpty(front_image) && !TextUtils.isEmpty(back_image)) {
                initUploadCardImage();
            }
        }
    }

    /**
     * tag and cont are shared by the countdown thread and the UI runnables it posts. cont holds
     * the seconds left, and tag set to false skips the countdown loop.
     */
    private boolean tag = true;
    private int cont = 60;
    /**
     * Starts a background countdown of about 60 seconds that disables the get-code button and
     * shows the seconds remaining, then restores the button's label, colour and clickability.
     */
    public void changeBtnGetCode() {
        new Thread() {
            @Override
            public void run() {
                if (tag) {
                    while (cont > 0) {
                        cont--;
                        // The runnable reads cont when it runs, not when it was posted. The first
                        // tick shows 59, and the last tick shows 0 unless the reset below has
                        // already happened.
                        runOnUiThread(() -> {
                            if (id_tv_get_verification_code != null) {
                                id_tv_get_verification_code.setTextColor(getResources().getColor(R.color.gray999999));
                                id_tv_get_verification_code.setText(cont+ "s" + "后重新获取");
                                id_tv_get_verification_code.setClickable(false);
                            }
                        });
                        try {
                            // Each step sleeps one second. An interrupt is only logged, so the
                            // loop goes on with a shorter wait for that step.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    tag = false;
                }
                // The counter and flag are reset whether or not the loop ran, so the next call
                // starts again from 60.
                cont = 60;
                tag = true;
                runOnUiThread(() -> {
                    // The null check skips the update when the view field is null, so the thread
                    // can finish safely even after the views are gone.
                    if (id_tv_get_verification_code != null) {
                        id_tv_get_verification_code.setText("获取验证码");
                        id_tv_get_verification_code.setClickable(true);
                        id_tv_get_verification_code.setTextColor(getResources().getColor(R.color.blue576A9A));
                    }
                });
            }
        }.start();
    }
}
