/*
 * Lets the signed-in user view and edit a profile. initUser fetches the profile through Novate,
 * fills the TextViews and keeps each value in a String field. Each row opens an editor screen
 * whose result comes back through onActivityResult. Save reads the TextViews back into those same
 * fields, maps the gender label to a code, turns the placeholder text into empty strings and posts
 * a multipart form with OkHttp; on code 200 the values are cached in SharedPreferencesUtil, and
 * the Handler shows success, posts a PersonInfoEvent and closes the screen. The avatar goes
 * through a camera permission request, a photo or album choice and a crop in CropImageUtils, which
 * leaves the cropped path in pathStr for the next save. Public helpers also request an SMS code
 * with a button countdown, delete the bound mobile and log out, pick a dialing code, and upload a
 * file to Qiniu with a token issued by the server.
 */
package com.galvotia.view.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.captureutils.CropImageUtils;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.event.PersonInfoEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.xpermissionutils.DialogUtil;
import com.galvotia.util.xpermissionutils.XPermissionUtils;
import com.qiniu.android.http.MultipartBody;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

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

/**
 * @Description :编辑个人资料
 */
public class ModifyingDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows of the profile screen, declared for ButterKnife injection from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.ib_back_mdd)
    ImageButton ib_back_mdd;
    @BindView(R.id.id_riv_avatar_mdd)
    RoundImageView id_riv_avatar_mdd;
    /**
     * Full-screen city picker, built anew in each onStart and shown when the city row is tapped.
     */
    private PopupWindow cityPopupWindow;
    /** 七牛token*/
    private String token;
    /** 头像七牛图片key*/
    private String key;
    /** 短信key*/
    private String key_phone;
    /**
     * Local path of the last cropped avatar, set in cropPictureFinish. When it is non-empty, the
     * save request attaches this file as the portrait part instead of the avatar URL, and upload()
     * builds its File from it.
     */
    private String pathStr;
    /**
     * One Qiniu UploadManager kept for the life of the activity and used by upload(File, ...).
     */
    private UploadManager uploadManager = new UploadManager();
    //昵称
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    //头衔
    @BindView(R.id.tv_title_mf)
    TextView tv_title_mf;
    //真实姓名
    @BindView(R.id.tv_true_name)
    TextView tv_true_name;
    //手机
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    //邮箱
    @BindView(R.id.tv_email)
    TextView tv_email;
    //头像
    private String avatar;
    /**
     * Checked in initUser before the server portrait is drawn; it starts true.
     */
    private Boolean imagebln = true;
    //性别
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    //城市
    @BindView(R.id.tv_the_city)
    TextView tv_the_city;
    //个性签名
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    //行业
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    //公司机构
    @BindView(R.id.tv_post_office)
    TextView tv_post_office;
    //职位
    @BindView(R.id.tv_position)
    TextView tv_position;
    //年龄
    @BindView(R.id.tv_age_detailed)
    TextView tv_age_detailed;
    //保存
    @BindView(R.id.id_btn_preservation_ok)
    Button id_btn_preservation_ok;
    /**
     * Working copies of the profile. They are filled from the server in initUser, overwritten from
     * the TextViews when save is tapped, then sent in the form and cached in
     * SharedPreferencesUtil. sex holds a code string ("0", "1" or "2"), not the label shown on
     * screen.
     */
    private String nickname, true_name, email, sex, age, job, sign, industry, company, title_mf,area_code, mobile, city;
    /**
     * Request codes for ModifyActivity results, matched against literal values in
     * onActivityResult. The nickname, sex, signature and title editors use the bare values 1100,
     * 1108, 1109 and 1119 instead.
     */
    private final int tv_true_name_code = 1101;//真实姓名
    private final int tv_email_code = 1102;//邮箱
    private final int tv_industry_code = 1103;//行业
    private final int tv_post_office_code = 1104;//公司机构
    private final int tv_position_code = 1105;//职位
    private final int tv_mobile_code = 1106;//手机

    /**
     * Dialing code sent as IDDCode with an SMS code request. It starts at 86 and is replaced by
     * the code of a country chosen in PickActivity (request 111).
     */
    private int mAreaCode=86;
    /**
     * Countdown state shared between the worker thread in changeBtnGetCode and the UI. cont is the
     * number of seconds left, starting at 60, and tag says whether a countdown may run.
     */
    private boolean tag = true;
    private int cont = 60;
    /**
     * TextView passed to initInternationalCoding; onActivityResult writes "+code" into it when the
     * picker returns.
     */
    private TextView view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifying_data_detailed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every onStart, so coming back from another screen replaces cityPopupWindow
        // with a fresh, hidden popup.
        initPopWindowForCitys();
    }

    @Override
    public void initView() {
        // Listeners are wired before initUser sends its request. The save button is not among
        // them: it gets its listener only when the profile response arrives.
        initGetView();
        initUser();
    }

    private void initGetView() {
        id_riv_avatar_mdd.setOnClickListener(this);
        ib_back_mdd.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        tv_title_mf.setOnClickListener(this);
        tv_true_name.setOnClickListener(this);
        tv_mobile.setOnClickListener(this);
        tv_email.setOnClickListener(this);
        tv_the_city.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_industry.setOnClickListener(this);
        tv_post_office.setOnClickListener(this);
        tv_position.setOnClickListener(this);
        tv_age_detailed.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
    }

    private void initUser() {
        Map<String, Object> map = new HashMap<>();
        // Without a stored login token no request is sent, the rows keep the layout's text, and
        // the save button never gets a listener.
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(ModifyingDataActivity.this, true))){return;}
        // The empty map serves both as the builder's default parameters and as the GET query map,
        // so the profile request carries only the headers from AppUtils.getHeader.
        Novate novate = new Novate.Builder(ModifyingDataActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // Every key is read with optString, so a missing key yields an empty string instead of
        // aborting the fill. The catch only prints the error.
        novate.get("/api/api/user/profile", map, new BaseSubscriber<ResponseBody>(ModifyingDataActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed request is only logged. The rows keep the layout's text and save stays
                // without a listener.
                LogUtils.e("--  获取用户资料---onError" + e);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Attached here rather than in initGetView, so saving becomes possible only
                    // once a profile response has been received.
                    id_btn_preservation_ok.setOnClickListener(ModifyingDataActivity.this);
                    // The body bytes are decoded with the platform default charset before JSON
                    // parsing.
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  获取用户资料---onNext" + str);
                    JSONObject obj = new JSONObject(str);
                    // getJSONObject throws when data is missing. That lands in the catch and
                    // leaves every profile field unset.
                    JSONObject objData = obj.getJSONObject("data");
                    nickname = objData.optString("nick_name");
                    mobile = objData.optString("mobile");
                    true_name = objData.optString("name");//真实姓名
                    title_mf = objData.optString("title");//头衔
                    email = objData.optString("email");//邮箱
                    avatar = objData.optString("portrait");
                    sex = objData.optString("sex");//sex (string, optional): 性别1 男 2 女 ,
                    sign = objData.optString("signature");//sign (string, optional): 个性签名 ,
                    industry = objData.optString("industry");//industry (string, optional): 行业 ,
                    company = objData.optString("company");//post_office (string, optional): 公司机构 ,
                    job = objData.optString("job");//position (string, optional): 职位 ,
                    age = objData.optString("age");//age (string, optional): 年龄 ,详细年龄 如：30-40
                    area_code = objData.optString("mobile_code");//area_code (string, optional): 手机归属地 ,
                    city = objData.optString("city");//city (string, optional): 所在地 ,
                    // Empty values skip setText, so the TextView keeps the layout's own text for
                    // any field the server leaves blank.
                    if (!TextUtils.isEmpty(nickname)) {
                        tv_nickname.setText(nickname);
                    }
                    if (!TextUtils.isEmpty(title_mf)) {
                        tv_title_mf.setText(title_mf);
                    }
                    if (!TextUtils.isEmpty(true_name)) {
                        tv_true_name.setText(true_name);
                    }
                    if (!TextUtils.isEmpty(mobile)) {
                        // A loaded number is shown in grey. onClick opens binding only when the
                        // text is the bind prompt, so a shown number makes the row do nothing.
                        tv_mobile.setTextColor(getResources().getColor(R.color.gray999999));
                        tv_mobile.setText(mobile);
                    }
                    if (!TextUtils.isEmpty(email)) {
                        tv_email.setText(email);
                    }
                    if (!TextUtils.isEmpty(city)) {
                        tv_the_city.setText(city);
                    }
                    if (!TextUtils.isEmpty(sign)) {
                        tv_sign.setText(sign);
                    }
                    if (!TextUtils.isEmpty(industry)) {
                        tv_industry.setText(industry);
                    }
                    if (!TextUtils.isEmpty(company)) {
                        tv_post_office.setText(company);
                    }
                    if (!TextUtils.isEmpty(job)) {
                        tv_position.setText(job);
                    }
                    if (!TextUtils.isEmpty(age)) {
                        tv_age_detailed.setText(age);
                    }
                    if (!TextUtils.isEmpty(sex)) {
                        // Turns the server's code into a label: "0" to 保密, "1" to 男, "2" to 女. Any
                        // other code leaves the layout text. onClick maps the label back to a code
                        // on save.
                        switch (sex) {
                            case "0":
                                tv_sex.setText("保密");
                                break;
                            case "1":
                                tv_sex.setText("男");
                                break;
                            case "2":
                                tv_sex.setText("女");
                                break;
                        }
                    }
                    if (imagebln) {
                        if (!TextUtils.isEmpty(avatar)) {
                            // Disk caching is disabled and the image is scaled to 180 by 180, so a
                            // portrait changed at the same URL is not served from Glide's disk
                            // cache.
                            Glide.with(ModifyingDataActivity.this).load(avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture).override(180, 180)).into(id_riv_avatar_mdd);
                        } else {
                            id_riv_avatar_mdd.setImageResource(R.mipmap.default_head_picture);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handler created on the main thread during construction. It receives message 0 from the
     * OkHttp callback after a successful save, so the success dialog, the event and onBackPressed
     * run on the UI thread instead of OkHttp's worker thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ProgressDialog.getInstance().initDismissSuccess("保存成功");
                // Tells other subscribers on the default EventBus to refresh their copy of the
                // profile before this screen closes.
                EventBus.getDefault().post(new PersonInfoEvent("我的刷新"));
                // Closes the editor once the success message has been shown.
                onBackPressed();
            }
        }
    };

    /**
     * Guard and normalise step between the save click and initUpdateMeans. It stops with a toast
     * when NetStatusUtil reports no network, then replaces the placeholder 未填写 with an empty
     * string in each free-text field, so the placeholder is not stored as real data. Nickname, sex
     * and area_code are passed on as they are.
     */
    private void modifyData() {
        //获取当前的网络状态  true可用   false不可
        boolean bln_status = NetStatusUtil.getStatus(ModifyingDataActivity.this);
        if (!bln_status) {
            ToastUtil.showCustomToast(ModifyingDataActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // equals is called on each field, so each must be non-null here. They hold TextView text
        // copied in onClick just before.
        if (true_name.equals("未填写")) { true_name = ""; }//真实姓名
        if (title_mf.equals("未填写")) { title_mf = "";  }//头衔
        if (email.equals("未填写")) { email = ""; }//邮箱
        if (city.equals("未填写")) { city = ""; }//所在地
        if (sign.equals("未填写")) { sign = ""; }//签名
        if (industry.equals("未填写")) { industry = ""; }//行业
        if (company.equals("未填写")) {company = ""; }//公司机构
        if (job.equals("未填写")) { job = "";}//职位
        if (age.equals("未填写")){ age = "";}//年龄
        initUpdateMeans();
    }
    /**
     * @Description : 七牛上传完成回调
     */
    private UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            LogUtils.e("UpCompletionHandler   qiniu", key + ",\r\n " + info + ",\r\n " + response);
            try {
                String imgURL = response.getString("avatar");
                LogUtils.e("imgURL ==" + imgURL);
                // Runs only after avatar was read, so the success dialog follows a usable URL.
                ProgressDialog.getInstance().initDismissSuccess("上传成功");
                SharedPreferencesUtil.setAvatar(ModifyingDataActivity.this, imgURL);
                Glide.with(ModifyingDataActivity.this).load(imgURL)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(180, 180)).into(id_riv_avatar_mdd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    //上传进度
    private UpProgressHandler upProgressHandlernew = (key, percent) -> LogUtils.e("qiniu    upProgressHandlernew", key + ": " + percent);

    /**
     * Builds and sends the profile form. The two bodies differ only in the portrait part: with a
     * cropped image in pathStr, the file is attached as application/octet-stream under its own
     * name; otherwise the current avatar URL is sent as a plain field. The city value goes under
     * the province key. The call is asynchronous, and the failure and success paths reach the UI
     * through runOnUiThread and the Handler.
     */
    private void initUpdateMeans() {
        // Shown before the request. The Handler dismisses it on success, and dismissError
        // dismisses it on network failure, on a non-200 code or on unparsable JSON.
        ProgressDialog.getInstance().show(this, "上传中 ");
        LogUtils.e("LIJIE", "modifyData1---");
        // A new OkHttpClient for each save. This request bypasses the Novate setup used by the
        // other calls, so its headers are set by hand below.
        OkHttpClient client = new OkHttpClient();
        MultipartBody build;
        // Example: after a crop, pathStr holds the cropped file's path and the first branch runs.
        // With no crop during this visit, pathStr is null and the URL loaded by initUser is sent
        // again.
        if (!TextUtils.isEmpty(pathStr) ) {
            File file = new File(pathStr);
            build = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("nick_name", nickname)
                    .addFormDataPart("sex", sex)
                    .addFormDataPart("portrait", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .addFormDataPart("name", true_name)
                    .addFormDataPart("title", title_mf)
                    .addFormDataPart("signature", sign)
                    .addFormDataPart("email", email)
                    .addFormDataPart("province", city)
                    .addFormDataPart("industry", industry)
                    .addFormDataPart("company", company)
                    .addFormDataPart("job", job)
                    .addFormDataPart("age", age)//详细年龄 如：30-40
                    .addFormDataPart("mobile_code", area_code)//手机归属地 ,
                    .build();
        } else {
            build = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("nick_name", nickname)
                    .addFormDataPart("sex", sex)
                    .addFormDataPart("portrait", avatar)
                    .addFormDataPart("name", true_name)
                    .addFormDataPart("title", title_mf)
                    .addFormDataPart("signature", sign)
                    .addFormDataPart("email", email)
                    .addFormDataPart("province", city)
                    .addFormDataPart("industry", industry)
                    .addFormDataPart("company", company)
                    .addFormDataPart("job", job)
                    .addFormDataPart("age", age)
                    .addFormDataPart("mobile_code", area_code)
                    .build();
        }

        // POST to the same path that initUser reads with GET. X-Mechanism-Id and Authorization
        // come from SharedPreferencesUtil rather than from AppUtils.getHeader.
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/user/profile")
                .method("POST", build)
                .addHeader("X-Mechanism-Id",SharedPreferencesUtil.getMechanismId(ModifyingDataActivity.this))
                .addHeader("Authorization", SharedPreferencesUtil.getToken(ModifyingDataActivity.this, true))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
                // Network failure: dismisses the progress dialog with the network error text, on
                // the UI thread.
                runOnUiThread(() -> ProgressDialog.getInstance().dismissError(getString(R.string.net_focus_err)));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String message;
                        JSONObject json = new JSONObject(body.string());
                        // optInt returns 0 when code is missing. That counts as failure and falls
                        // through to the msg branch.
                        int code = json.optInt("code");
                        if (code == 200) {
                            // On success the saved values become the locally cached profile. The
                            // nickname is stored with setNickname and the title with setRank.
                            SharedPreferencesUtil.setNickname(ModifyingDataActivity.this, nickname);//昵称
                            SharedPreferencesUtil.setRank(ModifyingDataActivity.this, title_mf);//段位
                            SharedPreferencesUtil.setSign(ModifyingDataActivity.this, sign);
                            SharedPreferencesUtil.setTrue_name(ModifyingDataActivity.this, true_name);//真实姓名
                            SharedPreferencesUtil.setEmail(ModifyingDataActivity.this, email);//电子邮箱
                            SharedPreferencesUtil.setSex(ModifyingDataActivity.this, sex);
                            SharedPreferencesUtil.setIndustry(ModifyingDataActivity.this, industry);
                            SharedPreferencesUtil.setCompany(ModifyingDataActivity.this, company);
                            SharedPreferencesUtil.setJob(ModifyingDataActivity.this, job);
                            SharedPreferencesUtil.setAge(ModifyingDataActivity.this, age);
                            // Message 0 hands the finishing steps to the main-thread Handler.
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            // getString throws when msg is missing, and the catch then shows the
                            // generic save-failed text instead.
                            message = json.getString("msg");
                            ProgressDialog.getInstance().dismissError(message);
                        }
                        body.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismissError("保存失败");
                    }
                }
            }
        });
    }


    /**
     * Shows an action sheet with four age bands and writes the chosen label straight into
     * tv_age_detailed. The value reaches the server only when save copies that text into age.
     */
    private void Gender() {//年龄选择器
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)

                .addSheetItem("20岁以下", ActionSheetDialog.SheetItemColor.Grey,
                        16, which -> tv_age_detailed.setText("20岁以下"))
                .addSheetItem("20-30", ActionSheetDialog.SheetItemColor.Grey,
                        16, which -> tv_age_detailed.setText("20-30"))
                .addSheetItem("30-40", ActionSheetDialog.SheetItemColor.Grey,
                        16, which -> tv_age_detailed.setText("30-40"))
                .addSheetItem("40岁 以上", ActionSheetDialog.SheetItemColor.Grey,
                        16, which -> tv_age_detailed.setText("40岁 以上"))
                .show();
    }

    /**
     * One listener serves every row. Each edit row starts ModifyActivity with the row's title as
     * name and its current text as context, under its own request code, so onActivityResult can
     * route the edited text back to the same TextView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_mdd:
                onBackPressed();
                break;
            case R.id.id_riv_avatar_mdd:
                //拍照更换头像
                openCamera();
                break;
            case R.id.id_btn_preservation_ok://保存
                // Reads every value back from the screen, so what gets saved is the result of the
                // editor screens and the age sheet, not the values loaded in initUser.
                nickname = tv_nickname.getText().toString();//昵称
                title_mf = tv_title_mf.getText().toString();//头衔
                true_name = tv_true_name.getText().toString();//真实姓名
                email = tv_email.getText().toString();//电子邮箱
                city = tv_the_city.getText().toString();//所在地
                sign = tv_sign.getText().toString();//个人签名
                industry = tv_industry.getText().toString();//行业
                company = tv_post_office.getText().toString();//公司机构
                job = tv_position.getText().toString();//职位
                age = tv_age_detailed.getText().toString();//年龄
                String sex_fen = tv_sex.getText().toString();//性别
                // Example: 男 gives "1", 女 gives "2", an empty label gives "0". 保密 matches none of
                // these and leaves sex at its loaded or last value.
                if (TextUtils.isEmpty(sex_fen)) {
                    sex = "0";
                } else if (sex_fen.equals("男")) {
                    sex = "1";
                } else if (sex_fen.equals("女")) {
                    sex = "2";
                }
                // The placeholder 未填写 is let through because modifyData turns it into an empty
                // email. Any other text that fails RegexUtils.isEmail stops the save with a toast.
                if (!RegexUtils.isEmail(email) && !(email.equals("未填写"))) {
                    ToastUtil.showCustomToast(ModifyingDataActivity.this, "邮箱格式不不正确", ModifyingDataActivity.this.getResources().getColor(R.color.toast_color_error));
                    break;
                }
                modifyData();
                break;
            case R.id.tv_age_detailed://年龄
                Gender();
                break;
            case R.id.tv_nickname://昵称
                Intent intent_nickname = new Intent(this, ModifyActivity.class);
                intent_nickname.putExtra("name", "昵称");
                intent_nickname.putExtra("context", tv_nickname.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_nickname, 1100);
                break;
            case R.id.tv_title_mf://段位
                Intent intent_title_mf = new Intent(this, ModifyActivity.class);
                intent_title_mf.putExtra("name", "头衔");
                intent_title_mf.putExtra("context", tv_title_mf.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_title_mf, 1119);
                break;
            case R.id.tv_true_name://真实姓名
                Intent intent_true_name = new Intent(this, ModifyActivity.class);
                intent_true_name.putExtra("name", "真实姓名");
                intent_true_name.putExtra("context", tv_true_name.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_true_name, tv_true_name_code);
                break;
            case R.id.tv_mobile://手机
                // Only the unbound prompt 请绑定 opens BindPhoneActivity, with title "0". It is
                // started with startActivity, not startActivityForResult, so no result comes back
                // here from this row.
                if(tv_mobile.getText().toString().equals("请绑定")){
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("title","0");
                    startActivity(intent);
                }
                break;
            case R.id.tv_email://邮箱
                Intent intent_email = new Intent(this, ModifyActivity.class);
                intent_email.putExtra("name", "邮箱");
                intent_email.putExtra("context", tv_email.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_email, tv_email_code);
                break;
            case R.id.tv_the_city://所在地
                // Shows the popup built in onStart, anchored to the bottom of the window.
                cityPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sign://签名
                Intent intent_sign = new Intent(this, ModifyActivity.class);
                intent_sign.putExtra("name", "个性签名");
                intent_sign.putExtra("context", tv_sign.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_sign, 1109);
                break;
            case R.id.tv_industry://行业
                Intent intent_industry = new Intent(this, ModifyActivity.class);
                intent_industry.putExtra("name", "行业");
                intent_industry.putExtra("context", tv_industry.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_industry, tv_industry_code);
                break;
            case R.id.tv_post_office://公司机构
                Intent intent_post_office = new Intent(this, ModifyActivity.class);
                intent_post_office.putExtra("name", "公司机构");
                intent_post_office.putExtra("context", tv_post_office.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_post_office, tv_post_office_code);
                break;
            case R.id.tv_position://职位
                Intent intent_position = new Intent(this, ModifyActivity.class);
                intent_position.putExtra("name", "职位");
                intent_position.putExtra("context", tv_position.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_position, tv_position_code);
                break;
            case R.id.tv_sex://性别
                // ModifySexActivity receives the current label and answers under request 1108 with
                // a setSex code.
                Intent intent_email1 = new Intent(this, ModifySexActivity.class);
                intent_email1.putExtra("sex", tv_sex.getText().toString());
                ModifyingDataActivity.this.startActivityForResult(intent_email1, 1108);
                break;
            default:
                break;
        }
    }
    //城市选择器
    private void initPopWindowForCitys() {
        // Inflates item_address and wraps it in a full-screen, focusable PopupWindow with a tinted
        // backdrop and outside touches enabled. The confirm button just dismisses it.
        View contentView = Objects.requireNonNull((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_address, null);
        Button sure = contentView.findViewById(R.id.sure_wheelview);
        Button cancel = contentView.findViewById(R.id.cancel_wheelview);
        //全屏PopupWindow，设置半透明背景
        cityPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        cityPopupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        cityPopupWindow.setBackgroundDrawable(dw);
        cityPopupWindow.setOutsideTouchable(true);
        sure.setOnClickListener(view -> cityPopupWindow.dismiss());
        // Cancel acts as a toggle: when the popup is showing it dismisses it and clears
        // focusability; otherwise it shows the popup below the button.
        cancel.setOnClickListener(v -> {
            if (cityPopupWindow.isShowing()) {
                cityPopupWindow.dismiss();
                cityPopupWindow.setFocusable(false);
            } else {
                cityPopupWindow.showAsDropDown(v);
            }
        });
    }
    /**
     * 国际编码
     */
    public void initInternationalCoding(TextView textView) {
        // The target view is kept because the result arrives later, in onActivityResult under
        // request 111.
        view = textView;
        startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
    }
    /**
     * 获取验证码
     */
    public void initObtainCode(Button button, String phone_number) {
        // Sends phone and IDDCode (mAreaCode as text, 86 unless a country was picked) to the
        // verification endpoint. The returned key is kept in key_phone for initMemberMobile, and
        // the button starts its countdown only after the reply has been parsed.
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone_number);
        map.put("IDDCode", mAreaCode + "");
        Novate novate = new Novate.Builder(ModifyingDataActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/api/api/verification/codes", map, new BaseSubscriber<ResponseBody>(ModifyingDataActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  短信验证码---onError" + e);
                ToastUtil.showCustomToast(context, "获取失败", context.getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  短信验证码---onNext" + str);
                    JSONObject object = new JSONObject(str);
                    // getString throws when key is absent, so the countdown does not start and
                    // key_phone keeps its earlier value.
                    key_phone = object.getString("key");
                    changeBtnGetCode(button);
                } catch (IOException |JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 这是验证码倒计时设置
     */
    public void changeBtnGetCode(final Button button) {
        // Runs the countdown on a plain background thread that decrements cont once per second and
        // posts the button text to the UI thread. Example: starting from 60, the first pass shows
        // 59s and the sixtieth shows 0s, about 60 seconds in all. After that cont returns to 60,
        // tag to true, and the button is re-enabled in blue.
        new Thread() {
            @Override
            public void run() {
                // When tag is false the loop is skipped and the button is reset at once.
                if (tag) {
                    while (cont > 0) {
                        cont--;
                        runOnUiThread(() -> {
                            if (button != null) {
                                button.setTextColor(getResources().getColor(R.color.gray999999));
                                button.setText(cont + "s后重新获取");
                                button.setClickable(false);
                            }
                        });
                        try {
                            // An interrupt only cuts short the current sleep; the loop keeps
                            // counting down.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    tag = false;
                }
                cont = 60;
                tag = true;
                runOnUiThread(() -> {
                    if (button != null) {
                        button.setTextColor(getResources().getColor(R.color.blue576A9A));
                        button.setText("获取验证码");
                        button.setClickable(true);
                    }
                });
            }
        }.start();
    }

    /**
     * 解绑手机号
     */
    public void initMemberMobile(String code) {
        // Deletes the bound mobile using key_phone from initObtainCode plus the code the user
        // typed, so initObtainCode must have succeeded first. Any reply that reaches onNext,
        // whatever its content, leads straight to cancelLogin.
        Map<String, Object> map = new TreeMap<>();
        map.put("verification_key", key_phone);
        map.put("code", code);
        Novate novate = new Novate.Builder(ModifyingDataActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.delete("/api/api/member/mobile", map, new BaseSubscriber<ResponseBody>(ModifyingDataActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  解绑手机号---onError" + e);
                ToastUtil.showCustomToast(getApplicationContext(), "解绑失败", getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  解绑手机号---onNext" + str);
                    cancelLogin();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * @Description : 退出登录
     */
    private void cancelLogin() {
        // Without a stored token nobody is logged in, so there is nothing to log out.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Unlike the profile calls, logout uses RequestPath.SERVER_PATH rather than SERVER_PATH_I.
        Novate novate = new Novate.Builder(ModifyingDataActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/v1/ucentor/users/logout", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  退出登录---onError" + e);
                ToastUtil.showCustomToast(ModifyingDataActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    LogUtils.e("--  退出登录---onNext" + new String(responseBody.bytes()));
                    // Clears the UserInfo preferences, posts a LoginPersonInfoEvent with value 1
                    // so subscribers refresh, then closes this screen.
                    SharedPreferencesUtil.clearSharedPreferencesInfo(ModifyingDataActivity.this, "UserInfo");
                    EventBus.getDefault().post(new LoginPersonInfoEvent("设置刷新我的", 1));
                    onBackPressed();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * @Description : 修改头像：拍照或从相册选择
     */

    public void headunspecifiedEdit() {
        // Offers the camera or the album through CropImageUtils. Both return through
        // onActivityResult, where the crop is started and pathStr is finally set.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Grey,
                        16, which -> CropImageUtils.getInstance().takePhoto(ModifyingDataActivity.this))
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Grey,
                        16, which -> CropImageUtils.getInstance().openAlbum(ModifyingDataActivity.this))
                .show();
    }

    //回调授权
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so XPermissionUtils can call the listener registered in openCamera.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //访问相机
    private void openCamera() {
        // Uses request code 2 for camera plus external storage read and write. The chooser opens
        // when XPermissionUtils reports the permissions granted, and a denial marked as permanent
        // opens the settings prompt through DialogUtil.
        XPermissionUtils.requestPermissions(this, 2, new String[]{Manifest.permission
                .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        LogUtils.e("LIJIE", "储存权限获取成功");
                        headunspecifiedEdit();
                    }

                    @Override
                    public void onPermissionDenied(final String[] deniedPermissions, boolean
                            alwaysDenied) {
                        LogUtils.e("LIJIE", "储存权限获取失败");
                        if (alwaysDenied) {
                            // 拒绝后不再询问 -> 提示跳转到设置
                            DialogUtil.showPermissionManagerDialog(ModifyingDataActivity.this, "拍照");
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("log", "resultCode = " + resultCode + "--requestCode  = " + requestCode);
        // Every result is first offered to CropImageUtils. Through this listener a taken or chosen
        // photo is sent on to cropping, and the cropped file becomes pathStr and is previewed in
        // the avatar view. The profile edits below are then handled only for RESULT_OK.
        CropImageUtils.getInstance().onActivityResult(ModifyingDataActivity.this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String takePhotoPath) {
                CropImageUtils.getInstance().cropPicture(ModifyingDataActivity.this, takePhotoPath);
            }

            @Override
            public void selectPictureFinish(String selectPicturePath) {
                CropImageUtils.getInstance().cropPicture(ModifyingDataActivity.this, selectPicturePath);
            }

            @Override
            public void cropPictureFinish(String cropPicturePath) {
                // Only the local path is kept here; the file goes to the server with the next
                // save.
                pathStr = cropPicturePath;
                Glide.with(ModifyingDataActivity.this).load(new File(pathStr))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(180, 180)).into(id_riv_avatar_mdd);
            }
        });
        // An editor result with empty text puts the placeholder 未填写 back, and modifyData later
        // turns it into an empty string. This keeps the screen text and the saved value in step.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    String context = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context);
                    //昵称
                    if (TextUtils.isEmpty(context)) {
                        tv_nickname.setText("未填写");
                    } else {
                        tv_nickname.setText(context);
                    }
                    break;
                case 1101:
                    String context_true_name = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context_true_name);
                    //真实姓名
                    if (TextUtils.isEmpty(context_true_name)) {
                        tv_true_name.setText("未填写");
                    } else {
                        tv_true_name.setText(context_true_name);
                    }
                    break;
                case 1106:
                    String mobile = data.getStringExtra("number");
                    LogUtils.e("LIJIE", "mobile = " + mobile);
                    if (TextUtils.isEmpty(mobile)) {
                        // An empty number restores the bind prompt in blue, which makes the
                        // BindPhoneActivity branch in onClick reachable again.
                        tv_mobile.setText("请绑定");
                        tv_mobile.setTextColor(getResources().getColor(R.color.blue576A9A));
                    } else {
                        tv_mobile.setText(mobile);
                        tv_mobile.setTextColor(getResources().getColor(R.color.gray999999));
                    }
                    break;
                case 1102:
                    String context_email = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context_email);
                    //邮箱
                    if (TextUtils.isEmpty(context_email)) {
                        tv_email.setText("未填写");
                    } else {
                        tv_email.setText(context_email);
                    }
                    break;
                case 1103:
                    String context_industry = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context_industry);
                    //行业
                    if (TextUtils.isEmpty(context_industry)) {
                        tv_industry.setText("未填写");
                    } else {
                        tv_industry.setText(context_industry);
                    }
                    break;
                case 1104:
                    String context_post_office = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context_post_office);
                    //公司机构
                    if (TextUtils.isEmpty(context_post_office)) {
                        tv_post_office.setText("未填写");
                    } else {
                        tv_post_office.setText(context_post_office);
                    }
                    break;
                case 1105:
                    String context_position = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context_position);
                    //职位
                    if (TextUtils.isEmpty(context_position)) {
                        tv_position.setText("未填写");
                    } else {
                        tv_position.setText(context_position);
                    }
                    break;
                case 1119:
                    String context_title_mf = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + context_title_mf);
                    //头衔
                    if (TextUtils.isEmpty(context_title_mf)) {
                        tv_title_mf.setText("未填写");
                    } else {
                        tv_title_mf.setText(context_title_mf);
                    }
                    break;
                case 1108:
                    // Example: "1" shows 男 and "2" shows 女. Empty or any other value shows 保密,
                    // which leaves sex unchanged on save.
                    String setSex = data.getStringExtra("setSex");
                    LogUtils.e("LIJIE", "setSex = " + setSex);
                    if (TextUtils.isEmpty(setSex)) {
                        tv_sex.setText("保密");
                    } else if (setSex.equals("1")) {
                        tv_sex.setText("男");
                    } else if (setSex.equals("2")) {
                        tv_sex.setText("女");
                    } else {
                        tv_sex.setText("保密");
                    }
                    break;
                case 1109:
                    String contextsign = data.getStringExtra("context");
                    LogUtils.e("LIJIE", "context = " + contextsign);
                    if (TextUtils.isEmpty(contextsign)) {
                        tv_sign.setText("未填写");
                    } else {
                        tv_sign.setText(contextsign);
                    }
                    break;
                case 111:
                    // When Country.fromJson yields null, mAreaCode and the view stay as they were.
                    // Otherwise the view saved by initInternationalCoding shows the code with a
                    // plus sign.
                    final Country country = Country.fromJson(data.getStringExtra("country"));
                    if (country != null) {
                        mAreaCode = country.code;
                        view.setText("+" + mAreaCode);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 七牛上传
     */
    public void upload() {
        // First step of a two-step Qiniu upload: it asks the server for a token and a file name,
        // then sends pathStr's file under that key. It stops with a toast when there is no
        // network, and without a message when there is no login token.
        boolean bln_status = NetStatusUtil.getStatus(ModifyingDataActivity.this);
        if (!bln_status) {
            ToastUtil.showCustomToast(ModifyingDataActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The device entry is both a builder parameter and part of the POST body.
        map.put("device", "android");
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(ModifyingDataActivity.this, true))){return;}
        Novate novate = new Novate.Builder(ModifyingDataActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        novate.post("/v2/ucentor/uploads/token/1", map, new BaseSubscriber<ResponseBody>(ModifyingDataActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  七牛上传---onError" + e);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  七牛上传---onNext");
                    JSONObject object = new JSONObject(str);
                    JSONObject userObject = object.getJSONObject("data");
                    token = userObject.getString("token");
                    key = userObject.getString("filename");
                    // pathStr must already hold a cropped image, because the upload file is built
                    // from it.
                    File file = new File(pathStr);
                    // Read with false, whereas the other calls read the token with true. The value
                    // is passed to Qiniu as the custom variable x:tid.
                    String tid = SharedPreferencesUtil.getToken(getApplicationContext(), false);
                    Map<String, String> params = new HashMap<>();
                    params.put("x:tid", tid);
                    upload(file, key, token, params);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 上传文件到七牛，params 为附加的自定义参数
     */
    public void upload(File file, String key, String token, Map<String, String> params) {
        // Sends the file asynchronously. UploadOptions carries the x: params, no MIME type, no CRC
        // check, the progress logger and no cancellation signal, and completion is reported to
        // upCompletionHandler.
        uploadManager.put(file, key, token,
                upCompletionHandler,
                new UploadOptions(params, null, false, upProgressHandlernew, null));
    }
}
