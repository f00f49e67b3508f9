/*
 * Fetches one form definition by id from the server and builds a view per field inside
 * id_ll_form_view. When the server reports the form as unfilled, the user can answer and post it;
 * when it was already filled, the saved answers are shown read-only with a results button or a
 * submitted label. initView reads the intent, starts the promotion-status and form-detail
 * requests, and loads the province/city/area tree from assets for the address picker. mFieldData
 * and mFieldView are parallel lists indexed by field position, so submission reads each answer
 * back from the view at the same index, or from adapters and checkbox lists stored on the field
 * objects. Media fields upload picked files one at a time through a token request plus
 * QiniuUploadManager, with speechNum and flag as shared batch state, and audio fields share one
 * player tracked by URL.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.QiniuUploadManager;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.video.views.XlzLJVideoPlayerStandard;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.UfBuyingProductsDialog;
import com.galvotia.util.view.UfIsSkipDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.soundrecording.AudioSeekPlayerUtil;
import com.galvotia.view.find.adapter.UfUploadPictureAdapter;
import com.galvotia.view.find.bean.SubmitUniversalForm;
import com.galvotia.view.find.bean.TaskAllow;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.UfFieldValue;
import com.galvotia.view.find.bean.UfFieldValue8;
import com.galvotia.view.find.bean.UfFillData;
import com.galvotia.view.find.bean.UniversalFormField;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniversalFormActivity extends BaseActivity {
    @BindView(R.id.id_tv_title_uf)            TextView id_tv_title_uf;
    @BindView(R.id.id_tv_title_hint_uf)       TextView id_tv_title_hint_uf;
    @BindView(R.id.id_tv_describe_uf)         TextView id_tv_describe_uf;
    @BindView(R.id.id_tv_is_skip_uf)          TextView id_tv_is_skip_uf;
    @BindView(R.id.id_ll_form_view)           LinearLayout id_ll_form_view;
    @BindView(R.id.id_tv_submit_uf)           TextView id_tv_submit_uf;
    @BindView(R.id.id_tv_scoring_results_uf)  TextView id_tv_scoring_results_uf;
    @BindView(R.id.id_tv_submit_results_uf)   TextView id_tv_submit_results_uf;
    /**
     * Overlay and label shown by initUpload with an "n/total" counter; they are hidden after each
     * completed file, on any failure and at the end of a batch.
     */
    @BindView(R.id.id_fl_uploading_uf)          FrameLayout id_fl_uploading_uf;
    @BindView(R.id.id_tv_uploading_uf)          TextView id_tv_uploading_uf;

    /**
     * Form id from the launching intent; it is used in every request path, in the share link and
     * in the extras passed to the results and recommendation screens.
     */
    private String            mFormId;
    /**
     * Raw JSON text of the form's allow object (is_allow, shop_type, goods_info), kept as a string
     * so it can be forwarded unchanged in intents and to the buying dialog.
     */
    private String            allow;
    private String            goods_id;
    private String            title;
    private String            qr_code;
    /**
     * score_num and result come from the nested data object when the form was already filled, and
     * are overwritten from the submit response; in this class they are only forwarded to
     * UniversalFormResultsActivity.
     */
    private String            score_num;
    /**
     * is_fill is 1 when the server holds a saved answer set, which switches every field builder to
     * pre-filled read-only mode; 0 shows the submit button and editable rows.
     */
    private int               is_fill;
    private int               is_show_score;
    private String            result;
    private UMWeb             web;
    private String            siNaUrl;
    private String            goods_style;
    /**
     * has_promote stays null until the promotion-status request answers with a non-empty data
     * object, so navigation that runs before that answer treats the goods as not promoted.
     */
    private String            has_promote;
    /**
     * mAllowList stays null unless the allow object carries a non-empty goods_info array;
     * initGoSkip tests it for null before reading its size.
     */
    private List<TaskAllow>            mAllowList;
    private List<UniversalFormField>   mFieldData;
    /**
     * For each field type from 1 to 13, initFieldData appends exactly one view here, in the same
     * order as mFieldData; submission fetches a field's widgets with mFieldView.get(i) and relies
     * on that alignment.
     */
    private List<View>                 mFieldView           = new ArrayList<>();
    /**
     * Saved answers, created only when is_fill is 1; getFieldValue searches this list by field id
     * and assumes it exists.
     */
    private List<UfFillData>           mFillUfData;
    /**
     * Three parallel levels built from area.json: mListCity.get(p) holds the cities of province p,
     * and mListArea.get(p).get(c) holds the districts of city c, matching the three wheel
     * positions of the picker.
     */
    private ArrayList<String>          mListProvince        = new ArrayList<>();
    private ArrayList<ArrayList<String>>              mListCity            = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>>   mListArea            = new ArrayList<>();

    /**
     * speechNum is both the index into the batch being uploaded and part of each storage key; it
     * returns to 0 whenever a batch ends or fails.
     */
    private int    speechNum    = 0;   //当前上传文件序号
    private String token;
    private String key;
    /**
     * flag is true while no upload batch runs. The album callbacks start a batch only when it is
     * true and then clear it, and it is set again after the last file completes or on any failure.
     */
    private boolean flag        = true;
    /**
     * mAudioUrl holds the URL of the clip the shared player belongs to, with the literal "url"
     * meaning none. Playback completion resets it to that value, so the next tap creates a fresh
     * player.
     */
    private String  mAudioUrl   = "url";
    /**
     * seekPlayer and the three views below belong to the audio field tapped last;
     * onDynamicSeekAudio uses them to reset that row before switching to another clip.
     */
    private AudioSeekPlayerUtil   seekPlayer;
    private ImageView             mAudioSeekImageView;
    private TextView              mTvStart_time;
    private SeekBar               mSbAudioSeekBer;

    /**
     * Static reference assigned in initView to the most recently created instance; this class
     * itself only writes it.
     */
    public static UniversalFormActivity instance;

    /**返回*/
    @OnClick(R.id.id_tv_back)
    public void initBack(){
        // The toolbar back button goes through the same purchase routing as the hardware back key.
        decideBuySuccess();
    }

    /**点击物理返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is routed. Returning true consumes it so the
        // superclass does not also handle it, while auto-repeated events from a held key fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            decideBuySuccess();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**判断购买跳转类型*/
    private void decideBuySuccess() {
        // With no goods_style the activity just goes back. For goods_video, goods_live,
        // goods_repository and goods_task, the purchase-success screen opens only when has_promote
        // is "1"; any other non-empty style always opens it. For example, goods_live with
        // has_promote still null simply goes back, while an unlisted non-empty style opens
        // PurchaseSuccessActivity first.
        if (!TextUtils.isEmpty(goods_style)) {
            if (goods_style.equals("goods_video") || goods_style.equals("goods_live") || goods_style.equals("goods_repository")
                    || goods_style.equals("goods_task")) {
                if ("1".equals(has_promote)) {
                    Intent intent = new Intent(this, PurchaseSuccessActivity.class);
                    intent.putExtra("goods_type",goods_style);
                    intent.putExtra("goods_id",goods_id);
                    startActivity(intent);
                    // onBackPressed is overridden below, so while a video player is current this
                    // call only releases the video and the activity stays open under the new
                    // screen.
                    onBackPressed();
                    return;
                }
            }else{
                Intent intent = new Intent(this, PurchaseSuccessActivity.class);
                intent.putExtra("goods_type",goods_style);
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);
                onBackPressed();
                return;
            }
        }
        onBackPressed();
    }

    /**点击跳过*/
    @OnClick(R.id.id_tv_is_skip_uf)
    public void initSkipBack(){
        // The dialog offers the skip choice. initGoSkip is public, which lets code outside this
        // activity run the skip routing.
        new UfIsSkipDialog(this).builder()
                .setCancelable(true)
                .setCancelable(true)
                .show();  //是否跳过对话框
    }

    /**点击分享*/
    @OnClick(R.id.id_tv_share_uf)
    public void initShare(){
        // The "universal" argument matches the LiveEventBus channel observed in initView, whose
        // handler builds the share content and opens ShareDialog.
        AppUtils.getAuthMember(this,"universal");
    }

    /**分享*/
    private void setShareContent(String title) {
        // AppUtils.getShareHomePage receives the path ending in group_id= and the share_id= suffix
        // separately, so the form id is the only value fixed here. siNaUrl is the mechanism name
        // wrapped in # characters, a space, then the link.
        String sharePath = AppUtils.getShareHomePage(this,"center/form/index?form_id="+mFormId+"&group_id=", "&share_id=");
        siNaUrl = "#"+SharedPreferencesUtil.getMechanismsName(this)+"# "+sharePath;
        String description_wx = SharedPreferencesUtil.getMechanismsName(this)+"-"+SharedPreferencesUtil.getMechanismsIntroduction(this);  // 描述
        // web is rebuilt on every share, so it carries the form title loaded most recently and the
        // current mechanism name, introduction and logo.
        web = new UMWeb(sharePath);
        web.setTitle(title);  // 标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));    // 缩略图
        web.setDescription(description_wx);   //描述
    }

    /**跳过*/
    public void initGoSkip() {
        // When goods_style is set, this routes exactly like decideBuySuccess. Without goods_style,
        // a form whose allow object lists goods leads on to InfoPathRecommendActivity with the
        // form's id, title, allow JSON, qr_code and style; otherwise it just goes back.
        if (!TextUtils.isEmpty(goods_style)) {
            if (goods_style.equals("goods_video") || goods_style.equals("goods_live") || goods_style.equals("goods_repository")
                    || goods_style.equals("goods_task")) {
                if ("1".equals(has_promote)) {
                    Intent intent = new Intent(this, PurchaseSuccessActivity.class);
                    intent.putExtra("goods_type",goods_style);
                    intent.putExtra("goods_id",goods_id);
                    startActivity(intent);
                    onBackPressed();
                    return;
                }
            }else{
                Intent intent = new Intent(this, PurchaseSuccessActivity.class);
                intent.putExtra("goods_type",goods_style);
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);
                onBackPressed();
                return;
            }
        }else{
            if (null != mAllowList && mAllowList.size() > 0) {
                // Here onBackPressed runs before startActivity, unlike the purchase branches, and
                // the recommendation screen is still started from this activity's context.
                onBackPressed();
                Intent intent = new Intent(this, InfoPathRecommendActivity.class);
                intent.putExtra("form_id",mFormId);
                intent.putExtra("title",title);
                intent.putExtra("allow",allow);
                intent.putExtra("qr_code",qr_code);
                intent.putExtra("goods_style",goods_style);
                startActivity(intent);
                return;
            }
        }
        onBackPressed();
    }

    /**提交*/
    @OnClick(R.id.id_tv_submit_uf)
    public void initSubmit(){
        initSubmitUniversalForm();
    }

    /**查看评分结果*/
    @OnClick(R.id.id_tv_scoring_results_uf)
    public void initScoringResults(){
        // is_one 0 marks a revisit of an already filled form. The submit path passes 1 and also
        // forwards goods_style, goods_id and qr_code.
        Intent intent = new Intent(this, UniversalFormResultsActivity.class);
        intent.putExtra("form_id",mFormId);
        intent.putExtra("is_show_score",is_show_score);
        intent.putExtra("is_one",0);    //不是第一次提交
        intent.putExtra("score_num",score_num);
        intent.putExtra("result",result);
        intent.putExtra("allow",allow);
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Order matters here. instance is set first, and initIntent reads the extras before
        // starting the requests that need mFormId and goods_style. initJsonData then fills the
        // address lists synchronously on the main thread, before any address picker can be opened.
        instance = this;
        initIntent();
        initJsonData();

        // The observer is registered with this activity as lifecycle owner, and the posted object
        // is ignored; each event rebuilds the share content with the current title and shows a new
        // ShareDialog.
        LiveEventBus.get("universal").observe(this, object -> {
            setShareContent(title);
            new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();   //跳转到分享页面
        });
    }

    /**获取跳转参数*/
    private void initIntent() {
        Intent intent = getIntent();
        // The two requests are started back to back and can answer in any order, so has_promote
        // may still be null when the form is shown or when the user leaves.
        mFormId = intent.getStringExtra("form_id");
        goods_style = intent.getStringExtra("goods_style");
        goods_id = intent.getStringExtra("goods_id");
        initStatusPromote();
        initUniversalForm();
    }

    /**--------------------------是否设置了推广产品-----------------------------*/
    private void initStatusPromote() {
        // Skipped when offline or when no token is stored, which leaves has_promote null. The
        // query values are concatenated into the path as they are, while the parameter map stays
        // empty.
        if (!NetStatusUtil.getStatus(this)) return;
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> paramsMap = new HashMap<>();
            new Novate.Builder(this)
                    .addParameters(paramsMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/status-promote/isset?goods_type="+goods_style+"&goods_id="+goods_id,paramsMap, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Failures are only logged, and has_promote keeps its previous value.
                            LogUtils.e("-- 是否设置了推广产品---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("-- 是否设置了推广产品---onNext" + result);
                                JSONObject object = new JSONObject(result);
                                JSONObject dataObj = object.optJSONObject("data");
                                // An empty or absent data object leaves has_promote untouched.
                                // Only the string form is kept, and later code compares it with
                                // "1".
                                if (dataObj != null && dataObj.length() > 0) {
                                    has_promote = dataObj.optString("has_promote");
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**获取表单详情*/
    private void initUniversalForm() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Unlike the promotion check, this request runs without a network or token check. Any
        // parse failure is only printed, and the screen then keeps its empty form.
        new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/universal-form/"+mFormId+"?mechanism_id="+ SharedPreferencesUtil.getMechanismId(this),paramsMap, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Errors are only logged; no retry is made and the form area stays empty.
                        LogUtils.e("--  获取表单详情---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            LogUtils.e("--  获取表单详情---onNext" + response);
                            // Every getX call below throws when its key is missing and abandons
                            // the rest of the parse, while optX calls fall back to empty or 0.
                            // shop_type inside allow is therefore mandatory, even though is_allow
                            // is optional.
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                            title = jsonObject.optString("title");
                            qr_code = jsonObject.optString("qr_code");
                            String describe = jsonObject.optString("describe");
                            int is_skip = jsonObject.optInt("is_skip");
                            is_show_score = jsonObject.optInt("is_show_score");
                            int buy_ads_status = jsonObject.optInt("buy_ads_status");
                            is_fill = jsonObject.optInt("is_fill");
                            allow = jsonObject.optString("allow");
                            // allow is itself JSON text. An empty or absent allow makes this
                            // constructor throw, which skips the buttons, the saved answers and
                            // all field building.
                            JSONObject jsonObject_allow = new JSONObject(allow);
                            int is_allow = jsonObject_allow.optInt("is_allow");
                            int shop_type = jsonObject_allow.getInt("shop_type");
                            JSONArray jsonArray = jsonObject_allow.optJSONArray("goods_info");
                            // Each goods entry needs id, cover and name, while price is optional.
                            // Every entry takes the shop_type of the allow object.
                            if (null != jsonArray && jsonArray.length() > 0) {
                                mAllowList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    TaskAllow task = new TaskAllow();
                                    task.setType(shop_type);
                                    task.setId(jsonObj.getString("id"));
                                    task.setThumb(jsonObj.getString("cover"));
                                    task.setPay_price(jsonObj.optString("price"));
                                    task.setTitle(jsonObj.getString("name"));
                                    mAllowList.add(task);
                                }
                            }


                            // View changes are posted with runOnUiThread so they run on the main
                            // thread whichever thread delivers onNext. The captured values are
                            // locals or fields already set above.
                            runOnUiThread(() -> {
                                id_tv_title_uf.setText(title);
                                id_tv_title_hint_uf.setText(title);
                                id_tv_describe_uf.setText(describe);
                                if (is_skip == 0) {
                                    id_tv_is_skip_uf.setVisibility(View.GONE);
                                } else {
                                    id_tv_is_skip_uf.setVisibility(View.VISIBLE);
                                }

                                if (is_fill == 0) {   //没提交状态
                                    id_tv_submit_uf.setVisibility(View.VISIBLE);
                                    id_tv_scoring_results_uf.setVisibility(View.GONE);
                                    id_tv_submit_results_uf.setVisibility(View.GONE);
                                    // The buying dialog appears only for an unfilled form opened
                                    // without goods_style, and only when is_allow is 0 and
                                    // shop_type is non-zero. For example, is_allow 0 with
                                    // shop_type 0 shows no dialog.
                                    if (TextUtils.isEmpty(goods_style)) {
                                        if (is_allow == 0 && shop_type != 0) {
                                            UfBuyingProductsDialog dialog = new UfBuyingProductsDialog(UniversalFormActivity.this, mAllowList,allow,buy_ads_status);
                                            dialog.builder().setCancelable(true).show();  //购买商品对话框
                                        }
                                    }
                                } else {
                                    // A filled form shows either the view-results button
                                    // (is_show_score 1) or a plain submitted label. The submit
                                    // button is hidden in both cases, and it is the only caller of
                                    // initSubmitUniversalForm.
                                    if (is_show_score == 1) {    //有评分结果
                                        id_tv_submit_uf.setVisibility(View.GONE);
                                        id_tv_scoring_results_uf.setVisibility(View.VISIBLE);
                                        id_tv_submit_results_uf.setVisibility(View.GONE);
                                    }else{      //没有评分结果
                                        id_tv_submit_uf.setVisibility(View.GONE);
                                        id_tv_scoring_results_uf.setVisibility(View.GONE);
                                        id_tv_submit_results_uf.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            // Saved answers sit in a second "data" object inside the form data.
                            // Each content value is read with getString, which in Android's
                            // org.json turns a nested array into its JSON text. A media list
                            // therefore arrives as a string such as [{"name":"…"}], which the type
                            // 8 builder parses again.
                            if (is_fill == 1) {   //提交状态
                                mFillUfData = new ArrayList<>();
                                JSONObject data = jsonObject.getJSONObject("data");
                                score_num = data.optString("score");
                                result = data.optString("result");
                                JSONArray contentArray = data.optJSONArray("content");
                                if (null != contentArray && contentArray.length() > 0) {
                                    for (int i = 0; i < contentArray.length(); i++) {
                                        JSONObject obj = contentArray.getJSONObject(i);

                                        UfFillData ufFillData = new UfFillData();
                                        ufFillData.setField_id(obj.getString("field_id"));
                                        ufFillData.setValue(obj.getString("value"));
                                        mFillUfData.add(ufFillData);
                                    }
                                }
                            }


                            //表单field数据
                            mFieldData = new ArrayList<>();
                            // A new field list replaces the old one even when the array is empty,
                            // so submitting a form without fields posts an empty JSON array. Every
                            // key read below is required per field; option arrives as JSON array
                            // text and is parsed later by the row builders.
                            JSONArray fieldArray = jsonObject.optJSONArray("field");
                            if (null != fieldArray && fieldArray.length() > 0) {
                                for (int i = 0; i < fieldArray.length(); i++) {
                                    JSONObject fieldObj = fieldArray.getJSONObject(i);

                                    UniversalFormField field = new UniversalFormField();
                                    field.setId(fieldObj.getString("id"));
                                    field.setField_name(fieldObj.getString("field_name"));
                                    field.setType(fieldObj.getInt("type"));
                                    field.setOption(fieldObj.getString("option"));
                                    field.setHint(fieldObj.getString("hint"));
                                    field.setIs_empty(fieldObj.getInt("is_empty"));
                                    field.setIs_detail(fieldObj.getInt("is_detail"));
                                    mFieldData.add(field);
                                }
                                //更新表单数据
                                initFieldData();
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**提交表单*/
    private void initSubmitUniversalForm() {
        // Walks the fields in order and reads each answer from the matching view, adapter or
        // checkbox list, then hands it to checkEmpty, which appends it to list. Values end up as a
        // String for text, dropdown, address and single-media fields, a list of id/value pairs for
        // choice fields, a list of name objects for media lists, and null for display-only types
        // 10 to 13.
        List<SubmitUniversalForm> list = new ArrayList<>();
        for (int i = 0; i < mFieldData.size(); i++) {
            String fieldId = mFieldData.get(i).getId();
            int fieldType = mFieldData.get(i).getType();
            Object value = null;
            List<UfFieldValue> checkBoxList;
            switch (fieldType) {
                case 1:    //单行文本
                    EditText et_field_content_sl = mFieldView.get(i).findViewById(R.id.id_et_field_content_sl);
                    value = et_field_content_sl.getText().toString();
                    break;
                case 4:    //多行文本
                    EditText et_field_content_ml = mFieldView.get(i).findViewById(R.id.id_et_field_content_ml);
                    value = et_field_content_ml.getText().toString();
                    break;
                case 2:    //下拉菜单
                    Spinner spinner = mFieldView.get(i).findViewById(R.id.id_spinner_menu);
                    String select = "";
                    // The first spinner entry is the placeholder added by initFieldData, so
                    // choosing it yields an empty string, and a required dropdown then fails
                    // checkEmpty.
                    if (!TextUtils.isEmpty(spinner.getSelectedItem().toString()) && !spinner.getSelectedItem().toString().equals("请选择")) {
                        select = spinner.getSelectedItem().toString();
                    }
                    value = select;
                    break;
                case 5:    //单选项
                case 7:    //单选富文本
                    RadioGroup rgCheckBox = mFieldView.get(i).findViewById(R.id.id_rg_check_box_sc);
                    // getCheckedRadioButtonId returns View.NO_ID when nothing is checked, and
                    // findViewById returns null for that id; this is how the unselected case is
                    // detected.
                    if (mFieldView.get(i).findViewById(rgCheckBox.getCheckedRadioButtonId()) != null) {  //被选中了
                        try {
                            RadioButton radioButton = mFieldView.get(i).findViewById(rgCheckBox.getCheckedRadioButtonId());
                            String radioButtonText = radioButton.getText().toString();
                            // The id sent is the index of the option whose name equals the button
                            // text, found by scanning the option JSON again. With options
                            // [{"name":"A"},{"name":"B"}] and B checked, the entry is id 1 with
                            // value "B". A text matching no option keeps id 0, and when names
                            // repeat, the later one wins.
                            JSONArray jsonArray = new JSONArray(mFieldData.get(i).getOption());
                            int id = 0;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                if (radioButtonText.equals(jsonObject.getString("name"))) {
                                    id = j;
                                }
                            }
                            checkBoxList = new ArrayList<>();
                            UfFieldValue fieldValue = new UfFieldValue();
                            fieldValue.setId(id);
                            fieldValue.setValue(radioButtonText);
                            checkBoxList.add(fieldValue);
                            value = checkBoxList;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {  //未被选中
                        value = "";
                    }
                    break;
                case 6:    //复选框
                    // Checkbox ids were set to their option index when the rows were built, so
                    // fieldValue ids are option positions. For options A, B and C with A and C
                    // ticked, the list is (0,A),(2,C).
                    checkBoxList = new ArrayList<>();
                    for (CheckBox checkBox : mFieldData.get(i).getCheckBoxData()) {    //所有子选项
                        if (checkBox.isChecked()) {   //选中了
                            UfFieldValue fieldValue = new UfFieldValue();
                            fieldValue.setId(checkBox.getId());
                            fieldValue.setValue(checkBox.getText().toString());
                            checkBoxList.add(fieldValue);
                        }
                    }
                    value = checkBoxList;
                    // An empty list is replaced by an empty string because checkEmpty tests
                    // value.toString(), and an empty list prints as "[]", which would pass a
                    // required check.
                    if (checkBoxList.size() == 0) {  //没选中
                        value = "";
                    }
                    break;
                case 8:    //图片、视频
                    // Reads the adapter stored on the field at build time, so it includes
                    // completed uploads that were inserted later. Items of type 1 are the add
                    // entry and are left out.
                    List<TaskAudio> picVideoList = mFieldData.get(i).getAdapterData().getData();
                    List<UfFieldValue8> picVideoList_8 = new ArrayList<>();
                    for (int j = 0; j < picVideoList.size(); j++) {
                        int type = picVideoList.get(j).getType();
                        if (type != 1) {   //过滤掉上传布局
                            UfFieldValue8 fieldValue8 = new UfFieldValue8();
                            fieldValue8.setName(picVideoList.get(j).getUrl());
                            picVideoList_8.add(fieldValue8);
                        }
                    }
                    if (picVideoList_8.size() == 0) {  //没选中
                        value = "";
                    } else {
                        value = picVideoList_8;
                    }
                    break;
                case 9:    //单个图片和视频
                    List<TaskAudio> audioVideoList = mFieldData.get(i).getAdapterData().getData();
                    List<String> picVideoList_9 = new ArrayList<>();
                    for (int j = 0; j < audioVideoList.size(); j++) {
                        int type = audioVideoList.get(j).getType();
                        if (type != 1) {   //过滤掉上传布局
                            picVideoList_9.add(audioVideoList.get(j).getUrl());
                        }
                    }
                    if (picVideoList_9.size() == 0) {  //没选中
                        value = "";
                    } else {
                        // Only the first remaining item is sent. Uploads are inserted at position
                        // 0, so after two uploads the newer one is the one submitted.
                        value = picVideoList_9.get(0);
                    }
                    break;
                case 3:    //地址
                    TextView tv_address_a = mFieldView.get(i).findViewById(R.id.id_tv_address_a);
                    EditText et_detailed_address_content_a = mFieldView.get(i).findViewById(R.id.id_et_detailed_address_content_a);
                    String text_address;
                    // With is_detail 1, the picked region text and the typed detail are joined
                    // with no separator. With is_detail 0, the hidden detail box is ignored.
                    if (mFieldData.get(i).getIs_detail() == 1) {
                        text_address = tv_address_a.getText().toString() + et_detailed_address_content_a.getText().toString();
                    } else {
                        text_address = tv_address_a.getText().toString();
                    }
                    value = text_address;
                    break;
                // Display-only types leave value null, and checkEmpty keeps them out of the
                // submitted list.
                case 10:    //富文本
                    break;
                case 11:    //图片列表
                    break;
                case 12:    //音频播放
                    break;
                case 13:    //视频播放
                    break;
            }
            // Returning here abandons the submission: list is discarded and no request is sent, so
            // only one missing field is reported per tap.
            if (!checkEmpty(list, fieldId, value, fieldType, i)) {
                return;
            }
        }

        // Gson serializes each SubmitUniversalForm, and with default settings any field holding
        // null is omitted. value keeps the shape chosen above, either a string or a list of
        // objects.
        String json = new Gson().toJson(list);
        LogUtils.e("FormLog", "json---" + json);

        Map<String, Object> paramsMap = new HashMap<>();
        // The answer list travels as a single form parameter whose value is JSON text, next to the
        // form id.
        paramsMap.put("form_id", mFormId); //表单ID
        paramsMap.put("content", json);    //json格式
        new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .post("/api/api/universal-form",paramsMap, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // A failed request keeps the user on the form with everything already
                        // entered, and shows a toast.
                        LogUtils.e("--  提交表单---onError" + e);
                        ToastUtil.showCustomToast(UniversalFormActivity.this, "提交失败", getResources().getColor(R.color.toast_color_correct));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            LogUtils.e("--  提交表单---onNext" + response);
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Only code 200 is handled; any other code leaves the user on the form
                            // without a message. The activity goes back before score and result
                            // are read, so if either key is missing the parse throws after the
                            // toast and the navigation below is skipped.
                            if (code == 200) {  //提交成功
                                ToastUtil.showCustomToast(UniversalFormActivity.this, "提交成功", getResources().getColor(R.color.toast_color_correct));
                                onBackPressed();

                                JSONObject jsonObject = object.getJSONObject("data");
                                score_num   = jsonObject.getString("score");
                                result      = jsonObject.getString("result");

                                // When opened for a product (goods_style set) with scores shown,
                                // the results screen opens with is_one 1. Otherwise the
                                // purchase-success routing of decideBuySuccess applies, on top of
                                // the onBackPressed already done. When opened without goods_style,
                                // the results screen always opens, whatever is_show_score is.
                                if (!TextUtils.isEmpty(goods_style)) {
                                    if (is_show_score == 1) {    //有评分结果
                                        Intent intent = new Intent(UniversalFormActivity.this, UniversalFormResultsActivity.class);
                                        intent.putExtra("form_id",mFormId);
                                        intent.putExtra("is_show_score",is_show_score);
                                        intent.putExtra("is_one",1);    //第一次提交
                                        intent.putExtra("score_num",score_num);
                                        intent.putExtra("result",result);
                                        intent.putExtra("allow",allow);
                                        intent.putExtra("goods_style",goods_style);  //商品类型
                                        intent.putExtra("goods_id",goods_id);
                                        intent.putExtra("qr_code",qr_code);
                                        startActivity(intent);
                                        return;
                                    }else{
                                        if (goods_style.equals("goods_video") || goods_style.equals("goods_live") || goods_style.equals("goods_repository")
                                                || goods_style.equals("goods_task")) {
                                            if ("1".equals(has_promote)) {
                                                Intent intent = new Intent(UniversalFormActivity.this, PurchaseSuccessActivity.class);
                                                intent.putExtra("goods_type",goods_style);
                                                intent.putExtra("goods_id",goods_id);
                                                startActivity(intent);
                                                onBackPressed();
                                                return;
                                            }
                                        }else{
                                            Intent intent = new Intent(UniversalFormActivity.this, PurchaseSuccessActivity.class);
                                            intent.putExtra("goods_type",goods_style);
                                            intent.putExtra("goods_id",goods_id);
                                            startActivity(intent);
                                            onBackPressed();
                                            return;
                                        }
                                        onBackPressed();
                                    }
                                }else{
                                    Intent intent = new Intent(UniversalFormActivity.this, UniversalFormResultsActivity.class);
                                    intent.putExtra("form_id",mFormId);
                                    intent.putExtra("is_show_score",is_show_score);
                                    intent.putExtra("is_one",1);    //第一次提交
                                    intent.putExtra("score_num",score_num);
                                    intent.putExtra("result",result);
                                    intent.putExtra("allow",allow);
                                    intent.putExtra("goods_style",goods_style);  //商品类型
                                    intent.putExtra("goods_id",goods_id);
                                    intent.putExtra("qr_code",qr_code);
                                    startActivity(intent);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**校验必填项并加入提交列表，必填项为空时返回false*/
    private boolean checkEmpty(List<SubmitUniversalForm> list, String fieldId, Object value,int fieldType,int i) {
        // Only is_empty 2 makes a field required. The builders hide the required marker only for
        // 1, so any other value shows the marker without enforcing it. A null value passes this
        // test, and the prompt uses the raw field name without the position number added for
        // display.
        if (mFieldData.get(i).getIs_empty() == 2) {   //不能为空
            if (value != null) {
                if (TextUtils.isEmpty(value.toString())) {
                    String field_name = mFieldData.get(i).getField_name();
                    String prompt = "";
                    if (TextUtils.isEmpty(field_name)) {
                        prompt = "必填信息需要全部填写哦";
                    }else{
                        prompt = field_name +"为必填项哦";
                    }
                    ToastUtil.showCustomToast(UniversalFormActivity.this, prompt, getResources().getColor(R.color.toast_color_correct));
                    return false;
                }
            }
        }

        // Types 10 to 13 have nothing to answer and are never added. Every other type, including
        // unknown codes, is appended with its type as a string; for example, type 6 becomes "6".
        switch (mFieldData.get(i).getType()) {
            case 10:    //富文本
                break;
            case 11:    //图片列表
                break;
            case 12:    //音频播放
                break;
            case 13:    //视频播放
                break;
            default:    //默认提交
                SubmitUniversalForm form = new SubmitUniversalForm();
                form.setField_id(fieldId);
                form.setType(fieldType+"");
                form.setValue(value);
                list.add(form);
                break;
        }
        return true;
    }

    /**获取字段返回数组*/
    private String getFieldValue(String fieldId) {
        // Returns the value of the first saved entry whose field_id matches, or an empty string
        // when none does. Callers treat empty as "no saved answer" and leave the widget editable.
        // mFillUfData must not be null, which holds only after a filled form was loaded.
        String value = "";
        if (mFillUfData.size() == 0) {
            return value;
        }
        for (int i = 0; i < mFillUfData.size(); i++) {
            if (mFillUfData.get(i).getField_id().equals(fieldId)) {
                value = mFillUfData.get(i).getValue();
                break;
            }
        }
        return value;
    }

    /**获取表单数据*/
    private void initFieldData() {
        // Inflates one row per field in server order, appends it to id_ll_form_view and records it
        // in mFieldView at the same index. Rows start editable with the server hint when is_fill
        // is 0, and are pre-filled and locked from mFillUfData otherwise. Fields that need more
        // than one widget to read back, such as checkboxes and media adapters, store those on
        // their UniversalFormField.
        for (int i = 0; i < mFieldData.size(); i++) {
            int fieldType       = mFieldData.get(i).getType();
            int is_empty        = mFieldData.get(i).getIs_empty();
            int is_detail       = mFieldData.get(i).getIs_detail();
            // Display names are numbered by position, counting display-only fields as well; for
            // example, the third field named Phone shows as "3.Phone".
            String field_name   = (i+1) + "." + mFieldData.get(i).getField_name();
            String hint         = mFieldData.get(i).getHint();
            String option       = mFieldData.get(i).getOption();
            String fieldId      = mFieldData.get(i).getId();
            switch (fieldType) {
                case 1:       //单行文本
                    View view_sl = LayoutInflater.from(this).inflate(R.layout.item_uf_single_line_view, null);
                    TextView tv_is_empty_sl = view_sl.findViewById(R.id.id_tv_is_empty_sl);
                    TextView tv_field_name_sl = view_sl.findViewById(R.id.id_tv_field_name_sl);
                    EditText et_field_content_sl = view_sl.findViewById(R.id.id_et_field_content_sl);
                    // INVISIBLE rather than GONE keeps the marker's space, so field names line up
                    // whether or not a field is required.
                    if (is_empty == 1) {
                        tv_is_empty_sl.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_sl.setVisibility(View.VISIBLE);
                    }
                    tv_field_name_sl.setText(field_name);

                    if (is_fill == 0) {    //没提交
                        if (!TextUtils.isEmpty(hint)) {
                            et_field_content_sl.setHint(hint);
                        }
                    }else{    //提交了
                        String value = getFieldValue(fieldId);
                        // A row is locked only when a saved value exists; an empty saved answer
                        // leaves the box focusable even on a filled form.
                        if (!TextUtils.isEmpty(value)) {
                            et_field_content_sl.setText(value);
                            et_field_content_sl.setFocusable(false);
                        }
                    }

                    id_ll_form_view.addView(view_sl);
                    mFieldView.add(view_sl);
                    break;
                case 4:       //多行文本
                    View view_ml = LayoutInflater.from(this).inflate(R.layout.item_uf_multi_line_view, null);
                    TextView tv_is_empty_ml = view_ml.findViewById(R.id.id_tv_is_empty_ml);
                    TextView tv_field_name_ml = view_ml.findViewById(R.id.id_tv_field_name_ml);
                    EditText et_field_content_ml = view_ml.findViewById(R.id.id_et_field_content_ml);

                    if (is_empty == 1) {
                        tv_is_empty_ml.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_ml.setVisibility(View.VISIBLE);
                    }

                    if (is_fill == 0) {    //没提交
                        if (!TextUtils.isEmpty(hint)) {
                            et_field_content_ml.setHint(hint);
                        }
                    }else{    //提交了
                        String value = getFieldValue(fieldId);
                        if (!TextUtils.isEmpty(value)) {
                            et_field_content_ml.setText(value);
                            et_field_content_ml.setFocusable(false);
                        }
                    }

                    tv_field_name_ml.setText(field_name);

                    id_ll_form_view.addView(view_ml);
                    mFieldView.add(view_ml);
                    break;
                case 6:       //复选框
                    View view_mc = LayoutInflater.from(this).inflate(R.layout.item_uf_multiple_choice_view, null);
                    TextView tv_is_empty_mc = view_mc.findViewById(R.id.id_tv_is_empty_mc);
                    TextView tv_field_name_mc = view_mc.findViewById(R.id.id_tv_field_name_mc);
                    LinearLayout ll_check_box_mc = view_mc.findViewById(R.id.id_ll_check_box_mc);     //添加子CheckBox
                    String name_option_mc;
                    // The field name and the grey multi-choice tag are combined as HTML so they
                    // can take different colours in one TextView.
                    String field_name_mc = "<font color='#999999'>【可多选】</font>";
                    tv_field_name_mc.setText(Html.fromHtml("<font color='#333333'>" + field_name + "</font>" + " " + field_name_mc));

                    if (is_empty == 1) {
                        tv_is_empty_mc.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_mc.setVisibility(View.VISIBLE);
                    }

                    try {
                        JSONArray jsonArray = new JSONArray(option);
                        if (null != jsonArray && jsonArray.length() > 0) {
                            List<CheckBox> checkBoxList = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject obj = jsonArray.getJSONObject(j);
                                name_option_mc = obj.getString("name");  //子项名称
                                // Each checkbox is inflated on its own and given full width, so
                                // the options stack vertically inside ll_check_box_mc.
                                LinearLayout.LayoutParams channelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                CheckBox childView = (CheckBox) LayoutInflater.from(this).inflate(R.layout.item_uf_check_box, null);
                                childView.setLayoutParams(channelParams);
                                childView.setText(name_option_mc);
                                childView.setId(j);    //必须添加不然不知道那个被选中了
                                ll_check_box_mc.addView(childView);
                                checkBoxList.add(childView);    //保存该字段所有子选项

                                if (is_fill == 1) {
                                    String value = getFieldValue(fieldId);
                                    if (!TextUtils.isEmpty(value)) {
                                        // Matching is a substring test on the saved JSON text, so
                                        // an option is ticked whenever its name appears anywhere
                                        // in it. Every option is disabled once a saved value
                                        // exists.
                                        if (value.contains(name_option_mc)) {   //选中了
                                            childView.setChecked(true);
                                        }
                                        childView.setEnabled(false);
                                    }
                                }
                            }
                            // setCheckBoxData runs only when the option array has entries.
                            // Submission iterates this stored list instead of searching the view.
                            mFieldData.get(i).setCheckBoxData(checkBoxList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_mc);
                    mFieldView.add(view_mc);

                    break;
                case 5:    //单选项
                case 7:    //单选富文本
                    View view_sc = LayoutInflater.from(this).inflate(R.layout.item_uf_single_choice_view, null);
                    TextView tv_is_empty_sc = view_sc.findViewById(R.id.id_tv_is_empty_sc);
                    RadioGroup rgCheckBox       = view_sc.findViewById(R.id.id_rg_check_box_sc);
                    TextView tv_field_name_sc = view_sc.findViewById(R.id.id_tv_field_name_sc);

                    if (is_empty == 1) {
                        tv_is_empty_sc.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_sc.setVisibility(View.VISIBLE);
                    }
                    tv_field_name_sc.setText(field_name);

                    try {
                        JSONArray jsonArray = new JSONArray(option);
                        if (null != jsonArray && jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                String radioButton_name = jsonObject.getString("name");
                                // Rich single-choice options may have empty names, so they get a
                                // label made of the word 默认 followed by the index. Such labels
                                // match no option name at submit time, so their sent id stays 0.
                                if (fieldType == 7 && TextUtils.isEmpty(radioButton_name)) {   //单选富文本无名称时使用默认名称
                                    radioButton_name = "默认" + j;
                                }
                                // Rich options get a fixed row height from widget_size_45, while
                                // plain options wrap their text.
                                LinearLayout.LayoutParams channelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        fieldType == 7 ? (int) getResources().getDimension(R.dimen.widget_size_45) : LinearLayout.LayoutParams.WRAP_CONTENT);
                                RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_uf_radio_button, null);
                                radioButton.setLayoutParams(channelParams);
                                radioButton.setText(radioButton_name);
                                // RadioGroup assigns a generated id to any added RadioButton that
                                // has none, which lets getCheckedRadioButtonId identify the chosen
                                // button at submit time.
                                rgCheckBox.addView(radioButton);

                                if (is_fill == 1) {
                                    String value = getFieldValue(fieldId);
                                    if (!TextUtils.isEmpty(value)) {
                                        // Checking a button inside a RadioGroup unchecks the
                                        // others, so if several names occur in the saved text, the
                                        // last matching button stays checked.
                                        if (value.contains(radioButton_name)) {
                                            radioButton.setChecked(true);
                                        }
                                        radioButton.setEnabled(false);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_sc);
                    mFieldView.add(view_sc);
                    break;
                case 8:       //图片、视频
                    View view_uiv = LayoutInflater.from(this).inflate(R.layout.item_uf_upload_image_or_video_view, null);
                    TextView tv_is_empty_uiv = view_uiv.findViewById(R.id.id_tv_is_empty_uiv);
                    TextView tv_field_name_uiv = view_uiv.findViewById(R.id.id_tv_field_name_uiv);
                    RecyclerView rv_upload_video_image_uiv = view_uiv.findViewById(R.id.id_rv_upload_video_image_uiv);

                    if (is_empty == 1) {
                        tv_is_empty_uiv.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_uiv.setVisibility(View.VISIBLE);
                    }
                    tv_field_name_uiv.setText(field_name);

                    // The grid has three columns and refuses vertical scrolling, so the item list
                    // does not scroll on its own.
                    rv_upload_video_image_uiv.setLayoutManager(new GridLayoutManager(this, 3) {
                        //禁止纵向滚动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_upload_video_image_uiv.setItemAnimator(new DefaultItemAnimator());
                    List<TaskAudio> local_data_media = new ArrayList<>();

                    // An unfilled field starts with a single type 1 entry with an empty URL, the
                    // add entry that submission filters out.
                    if (is_fill == 0) {    //没提交
                        TaskAudio taskAudio = new TaskAudio();
                        taskAudio.setUrl("");
                        taskAudio.setType(1);      //上传状态
                        taskAudio.setUf_is_fill(true);  //不是已提交状态
                        local_data_media.add(taskAudio);  //添加上传布局
                    }else{
                        String value = getFieldValue(mFieldData.get(i).getId());
                        LogUtils.e("FormLog", "content1---" + value);
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                // The saved value is the JSON text of an array of objects whose
                                // name key holds each URL. Every item is shown as type 2, whatever
                                // kind of file it was.
                                JSONArray ja_field = new JSONArray(value);
                                LogUtils.e("FormLog", "content2---" + ja_field.length());
                                if (null != ja_field && ja_field.length() > 0) {
                                    for (int j = 0; j < ja_field.length(); j++) {
                                        JSONObject obj = ja_field.getJSONObject(j);

                                        TaskAudio taskAudio = new TaskAudio();
                                        taskAudio.setUrl(obj.getString("name"));
                                        taskAudio.setType(2);      //图片
                                        taskAudio.setUf_is_fill(false);  //已提交状态
                                        local_data_media.add(taskAudio);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    UfUploadPictureAdapter adapter_media = new UfUploadPictureAdapter(this, local_data_media,1);
                    adapter_media.notifyDataSetChanged();
                    rv_upload_video_image_uiv.setAdapter(adapter_media);
                    // Clicking an item removes that position both from the adapter and from
                    // local_data_media, the list this field was built with.
                    adapter_media.setOnItemClickListener((itemView, position) -> {   //删除对应列表中的图片
                        adapter_media.removeData(position);
                        local_data_media.remove(position);
                    });
                    // Stored on the field so initSubmitUniversalForm can read the final items,
                    // including uploads that addData inserted later.
                    mFieldData.get(i).setAdapterData(adapter_media);    //保存该字段适配器用于取出数据

                    id_ll_form_view.addView(view_uiv);
                    mFieldView.add(view_uiv);
                    break;
                case 9:    //单个图片和视频
                    // The single-file field reuses the multi-file layout and its view ids. It
                    // differs only in the adapter mode passed and in how the saved value is read.
                    View view_siv = LayoutInflater.from(this).inflate(R.layout.item_uf_upload_image_or_video_view, null);
                    TextView tv_is_empty_siv = view_siv.findViewById(R.id.id_tv_is_empty_uiv);
                    TextView tv_field_name_siv = view_siv.findViewById(R.id.id_tv_field_name_uiv);
                    RecyclerView rv_upload_video_image_siv = view_siv.findViewById(R.id.id_rv_upload_video_image_uiv);

                    if (is_empty == 1) {
                        tv_is_empty_siv.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_siv.setVisibility(View.VISIBLE);
                    }
                    tv_field_name_siv.setText(field_name);

                    rv_upload_video_image_siv.setLayoutManager(new GridLayoutManager(this, 3) {
                        //禁止纵向滚动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_upload_video_image_siv.setItemAnimator(new DefaultItemAnimator());
                    List<TaskAudio> local_data_single = new ArrayList<>();

                    if (is_fill == 0) {    //没提交
                        TaskAudio taskAudio = new TaskAudio();
                        taskAudio.setUrl("");
                        taskAudio.setType(1);      //上传状态
                        taskAudio.setUf_is_fill(true);  //不是已提交状态
                        local_data_single.add(taskAudio);  //添加上传布局
                    }else{
                        // Here the saved value is a plain URL string, shown as one type 3 item.
                        String value = getFieldValue(mFieldData.get(i).getId());
                        if (!TextUtils.isEmpty(value)) {
                            TaskAudio taskAudio = new TaskAudio();
                            taskAudio.setUrl(value);
                            taskAudio.setType(3);      //视频
                            taskAudio.setUf_is_fill(false);  //已提交状态
                            local_data_single.add(taskAudio);
                        }
                    }

                    UfUploadPictureAdapter adapter_siv = new UfUploadPictureAdapter(this, local_data_single, 2);
                    adapter_siv.notifyDataSetChanged();
                    rv_upload_video_image_siv.setAdapter(adapter_siv);
                    adapter_siv.setOnItemClickListener((itemView, position) -> {   //删除对应列表中的图片
                        adapter_siv.removeData(position);
                        local_data_single.remove(position);
                    });
                    mFieldData.get(i).setAdapterData(adapter_siv);    //保存该字段适配器用于取出数据

                    id_ll_form_view.addView(view_siv);
                    mFieldView.add(view_siv);
                    break;
                case 3:    //地址
                    View view = LayoutInflater.from(this).inflate(R.layout.item_uf_address_view, null);
                    TextView tv_is_empty_a = view.findViewById(R.id.id_tv_is_empty_a);
                    TextView tv_field_name_a = view.findViewById(R.id.id_tv_field_name_a);
                    TextView tv_address_a = view.findViewById(R.id.id_tv_address_a);    //地址选择
                    TextView tv_detailed_address_hint_a = view.findViewById(R.id.id_tv_detailed_address_hint_a);
                    EditText et_detailed_address_content_a = view.findViewById(R.id.id_et_detailed_address_content_a);
                    if (is_empty == 1) {
                        tv_is_empty_a.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_a.setVisibility(View.VISIBLE);
                    }
                    if (is_detail == 1) {
                        tv_detailed_address_hint_a.setVisibility(View.VISIBLE);
                        et_detailed_address_content_a.setVisibility(View.VISIBLE);
                    }else{
                        tv_detailed_address_hint_a.setVisibility(View.GONE);
                        et_detailed_address_content_a.setVisibility(View.GONE);
                    }
                    tv_field_name_a.setText(field_name);

                    // The area picker is attached only while the form is unfilled. A filled
                    // address shows the saved text and hides the detail box.
                    if (is_fill == 0) {    //没提交
                        if (!TextUtils.isEmpty(hint)) {
                            et_detailed_address_content_a.setHint(hint);
                        }
                        tv_address_a.setOnClickListener(view1 -> {    //城区选择器
                            initAreaPicker(tv_address_a);
                        });
                    }else{    //提交了
                        String value = getFieldValue(fieldId);
                        if (!TextUtils.isEmpty(value)) {
                            tv_address_a.setText(value);
                            tv_detailed_address_hint_a.setVisibility(View.GONE);
                            et_detailed_address_content_a.setVisibility(View.GONE);
                        }
                    }


                    id_ll_form_view.addView(view);
                    mFieldView.add(view);

                    break;
                case 10:    //富文本
                    View view_rt = LayoutInflater.from(this).inflate(R.layout.item_uf_rich_text_view, null);
                    TextView tv_field_name_rt = view_rt.findViewById(R.id.id_tv_field_name_rt);
                    TextView tv_field_content_rt = view_rt.findViewById(R.id.id_tv_field_content_rt);
                    try {
                        tv_field_name_rt.setText(field_name);
                        // The loop overwrites content, so only the last option's name is kept;
                        // with two options, only the second is shown, as plain text.
                        JSONArray jsonArray = new JSONArray(option);
                        if (null != jsonArray && jsonArray.length() > 0) {
                            String content = "";
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject obj = jsonArray.getJSONObject(j);
                                content = obj.getString("name");
                            }
                            if (!TextUtils.isEmpty(content)) {
                                tv_field_content_rt.setText(content);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_rt);
                    mFieldView.add(view_rt);
                    break;
                case 11:    //图片列表
                    View view_il = LayoutInflater.from(this).inflate(R.layout.item_uf_image_list_view, null);
                    TextView tv_field_name_il = view_il.findViewById(R.id.id_tv_field_name_il);
                    NineGridTestLayout1 gl_image_il = view_il.findViewById(R.id.id_ng_image_il);

                    try {
                        tv_field_name_il.setText(field_name);
                        JSONArray jsonArray = new JSONArray(option);
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // Each option name becomes a NineGrid image entry of type 0. Tapping
                            // one calls initImagePreview with the tapped view, which serves as the
                            // shared-element source.
                            List<NineGrid> list = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject obj = jsonArray.getJSONObject(j);
                                NineGrid nineGrid = new NineGrid();
                                nineGrid.setImage(obj.getString("name"));
                                nineGrid.setType(0);
                                list.add(nineGrid);
                            }

                            gl_image_il.setListener((startItemPosition, startImagePosition, urls, urlList, currentView) -> {
                                initImagePreview(currentView, urlList, startItemPosition, startImagePosition);  //图片预览实现传递Intent
                            });     //图片点击
                            gl_image_il.setItemPosition(0);
                            gl_image_il.setIsShowAll(false);
                            gl_image_il.setSpacing(10.0f);     //图片间margin
                            gl_image_il.setUrlList(list);   //图片展示
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_il);
                    mFieldView.add(view_il);
                    break;
                case 12:    //音频播放
                    View view_ap = LayoutInflater.from(this).inflate(R.layout.item_uf_audio_play_view, null);
                    TextView tv_field_name_ap = view_ap.findViewById(R.id.id_tv_field_name_ap);
                    FrameLayout fl_progress_speech_ap = view_ap.findViewById(R.id.id_fl_progress_speech_ap);
                    ImageView iv_speech_ap = view_ap.findViewById(R.id.id_iv_speech_ap);
                    TextView tv_audio_start_time_ap = view_ap.findViewById(R.id.id_tv_audio_start_time_ap);
                    SeekBar sb_audio_seek_ap = view_ap.findViewById(R.id.id_sb_audio_seek_ap);

                    try {
                        tv_field_name_ap.setText(field_name);
                        JSONArray jsonArray = new JSONArray(option);
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // The last option's name is taken as the clip URL. The row's click
                            // handler passes it, along with this row's icon, time label and seek
                            // bar, to onDynamicSeekAudio, which decides whether to start, pause,
                            // resume or switch clips.
                            String audio_url_ap = "";
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject obj = jsonArray.getJSONObject(j);
                                audio_url_ap = obj.getString("name");
                            }

                            String finalAudio_url_ap = audio_url_ap;
                            fl_progress_speech_ap.setOnClickListener(v -> {
                                onDynamicSeekAudio(finalAudio_url_ap, iv_speech_ap, tv_audio_start_time_ap, sb_audio_seek_ap);
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_ap);
                    mFieldView.add(view_ap);
                    break;
                case 13:    //视频播放
                    View view_vp = LayoutInflater.from(this).inflate(R.layout.item_uf_video_play_view, null);
                    TextView tv_field_name_vp = view_vp.findViewById(R.id.id_tv_field_name_vp);
                    ImageView iv_video_play_vp = view_vp.findViewById(R.id.id_iv_video_play_vp);

                    try {
                        tv_field_name_vp.setText(field_name);

                        JSONArray jsonArray = new JSONArray(option);
                        if (null != jsonArray && jsonArray.length() > 0) {
                            String video_url_vp = "";
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                video_url_vp = jsonObject.getString("name");
                            }
                            // The cover is the video URL plus the frame query suffix, loaded
                            // without disk caching. The same suffixed URL is handed to the
                            // full-screen dialog as its cover.
                            Glide.with(this)
                                    .load(video_url_vp + "?vframe/jpg/offset/1")  //视频帧作为封面
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.mipmap.placeholder))
                                    .into(iv_video_play_vp);

                            String finalVideo_url_vp = video_url_vp;
                            iv_video_play_vp.setOnClickListener(v -> {
                                LogUtils.e("FormLog", "video_url---" + finalVideo_url_vp);
                                FullPlayVideoDialog videoDialog = new FullPlayVideoDialog(this, finalVideo_url_vp, finalVideo_url_vp + "?vframe/jpg/offset/1");
                                videoDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_vp);
                    mFieldView.add(view_vp);
                    break;
                case 2:    //下拉菜单
                    View view_ddm = LayoutInflater.from(this).inflate(R.layout.item_uf_drop_down_menu_view, null);
                    TextView tv_is_empty_ddm = view_ddm.findViewById(R.id.id_tv_is_empty_ddm);
                    TextView tv_field_name_ddm = view_ddm.findViewById(R.id.id_tv_field_name_ddm);

                    if (is_empty == 1) {
                        tv_is_empty_ddm.setVisibility(View.INVISIBLE);
                    }else{
                        tv_is_empty_ddm.setVisibility(View.VISIBLE);
                    }
                    tv_field_name_ddm.setText(field_name);

                    try {
                        JSONArray ja_field = new JSONArray(option);
                        if (null != ja_field && ja_field.length() > 0) {
                            String[] item;
                            // Unfilled: the array holds the placeholder followed by the option
                            // names, so options A and B give three entries with the placeholder at
                            // index 0. Filled: a single entry holding the saved answer, left null
                            // when nothing was saved.
                            if (is_fill == 0) {    //没提交
                                item = new String[ja_field.length() + 1];
                                item[0] = "请选择";
                                for (int j = 0; j < ja_field.length(); j++) {
                                    JSONObject obj = ja_field.getJSONObject(j);
                                    item[j + 1] = obj.getString("name");
                                }
                            }else{    //提交了
                                item = new String[1];
                                String value = getFieldValue(fieldId);
                                if (!TextUtils.isEmpty(value)) {
                                    item[0] = value;
                                }
                            }

                            Spinner mSpinner = view_ddm.findViewById(R.id.id_spinner_menu);
                            // getDeclaredField throws NoSuchFieldException when the field is
                            // absent, which is why the catch below takes Exception; the adapter is
                            // set before that lookup so it is kept either way.
                            ArrayAdapter<String> arrayAdapter =
                                    new ArrayAdapter<>(this, R.layout.simple_spinner_item, item);
                            //设置下拉列表的风格
                            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            //将adapter 添加到spinner中
                            mSpinner.setAdapter(arrayAdapter);
                            Field field1 = Spinner.class.getDeclaredField("mPopup");
                            field1.setAccessible(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    id_ll_form_view.addView(view_ddm);
                    mFieldView.add(view_ddm);
                    break;
            }
        }
    }

    /**预览图片九宫格*/
    public void initImagePreview(ImageView img, List<NineGrid> urlList, int startItemPosition, int startImagePosition) {
        // The list is put into a nested Bundle under "BUNDLE" as a Serializable. The cast throws
        // ClassCastException if the List implementation is not serializable.
        Intent intent = new Intent(this, ImagePreviewActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageList", (Serializable) urlList);
        intent.putExtra("BUNDLE", bundle);
        intent.putExtra("start_item_position", startItemPosition);   //初始位置item
        intent.putExtra("start_item_image_position", startImagePosition);

        // With a view, a shared-element transition is used, which needs the view to carry a
        // transition name; requireNonNull throws a NullPointerException if it has none. A null
        // view starts the preview without animation.
        if (img != null){
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            img, Objects.requireNonNull(ViewCompat.getTransitionName(img)));
            startActivity(intent, options.toBundle());
        }else{
            startActivity(intent);
        }
    }

    /**解析地址数据*/
    private void initJsonData() {
        // Reads the whole area.json asset and expects a citylist array of provinces; each has a
        // name and a city array whose entries have a name and an area array of district strings.
        // The buffer size comes from available(), and a single read() fills it. If the asset
        // cannot be opened or parsed, result stays null and requireNonNull throws a
        // NullPointerException, which the JSONException catch does not handle.
        try {
            JSONObject result = null;
            try {
                AssetManager assetManager = getAssets();
                InputStream inputStream = assetManager.open("area.json");
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                String jsonString = new String(buffer, StandardCharsets.UTF_8);
                result = new JSONObject(jsonString);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //获取cityJsonObj数组
            JSONArray cityLists = Objects.requireNonNull(result).getJSONArray("citylist");
            for (int i = 0; i < cityLists.length(); i++) {
                //获取对应一级数据
                JSONObject cityLit2 = cityLists.getJSONObject(i);
                //获取一级名称
                String provinceName = cityLit2.getString("name");

                //从一级数据中获取二级数组
                JSONArray cityLists1 = cityLit2.getJSONArray("city");
                //二级数据名称集合
                ArrayList<String> cityNames = new ArrayList<>();
                //三级数据名称
                ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
                // Collects the district list of each city, so after the loop cityNames.get(c) and
                // areaNames.get(c) describe the same city.
                for (int j = 0; j < cityLists1.length(); j++) {
                    //获取对应二级数据
                    JSONObject cityJsonObj2 = cityLists1.getJSONObject(j);
                    //获取二级名字
                    cityNames.add(cityJsonObj2.getString("name"));
                    //创建三级数据要用的临时容器
                    ArrayList<String> tempAreaNames = new ArrayList<>();

                    JSONArray cityLists2 = cityJsonObj2.getJSONArray("area");
                    for (int k = 0; k < cityLists2.length(); k++) {
                        tempAreaNames.add(cityLists2.getString(k));
                    }
                    areaNames.add(tempAreaNames);
                }
                //将解析到的数据存到成员变量中
                mListProvince.add(provinceName);
                mListCity.add(cityNames);
                mListArea.add(areaNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 城市地区选择控件
     */
    private void initAreaPicker(TextView tv_address_a) {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (mListCity.size() > options1 && mListCity.get(options1).size() > options2 && mListArea.size() > options1 && mListArea.get(options1).size() > options2 && mListArea.get(options1).get(options2).size() > options3) {
                // The positions from the three wheels are checked against the list sizes before
                // indexing, so an out-of-range combination leaves the text unchanged. A valid pick
                // joins province, city and district with no separator.
                String address = mListProvince.get(options1) + mListCity.get(options1).get(options2) + mListArea.get(options1).get(options2).get(options3);
                tv_address_a.setText(address);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.black262624))
                .setCancelColor(getResources().getColor(R.color.gray999999))
                .build();

        //城市联动
        pvOptions.setPicker(mListProvince, mListCity, mListArea);  //三级选择器
        // A new picker is built and shown on every tap, and all of them share the same three
        // lists.
        pvOptions.show();
    }

    /**上传照片*/
    public void initImageAlbum(UfUploadPictureAdapter adapter, List<TaskAudio> local_data) {
        // The cap of nine counts everything already in local_data, including the add entry when
        // present. With the add entry and three images (four entries), up to six more may be
        // picked; at ten entries, the toast is shown instead.
        int select_count = 10 - local_data.size();

        if (select_count <= 0) {
            ToastUtil.showCustomToast(this, "最多上传9个视频或图片", getResources().getColor(R.color.toast_color_error));
            return;
        }

        Album.image(this)
                .multipleChoice()
                .camera(true)
                .selectCount(select_count)
                .widget(Widget.newDarkBuilder(this).title("图片选择").statusBarColor(getResources().getColor(R.color.blue8EA6E7)).toolBarColor(getResources().getColor(R.color.blue8EA6E7)).build())
                .onResult(result -> {
                    // Picked files are wrapped as type 2 items in a new list that becomes the
                    // batch. Only its first item is uploaded here, and initUploadManager walks the
                    // rest.
                    List<TaskAudio> url = new ArrayList<>();
                    for (int j = 0; j < result.size(); j++) {
                        TaskAudio taskAudio = new TaskAudio();
                        taskAudio.setUrl(result.get(j).getPath());
                        taskAudio.setType(2);      //图片
                        taskAudio.setUf_is_fill(true);  //不是已提交状态
                        url.add(taskAudio);
                    }

                    // speechNum is 0 whenever flag is true, since both are reset together, so
                    // url.get(speechNum) is the first picked file. A pick made while a batch is
                    // running is dropped with a toast.
                    if (flag) {
                        if (url.size() > 0) {
                            initUpload(adapter, url, url.get(speechNum).getUrl(),url.get(speechNum).getType());    //上传
                            flag = false;
                        }
                    }else{
                        ToastUtil.showCustomToast(this, "正在上传，请稍后...", getResources().getColor(R.color.toast_color_correct));
                    }
                })
                .onCancel(result -> {
                })
                .start();
    }

    /**上传视频*/
    public void initVideoAlbum(UfUploadPictureAdapter adapter, List<TaskAudio> local_data) {
        // Same flow as initImageAlbum, with a cap of one: only a list holding just the add entry
        // (size 1) allows a pick, and picked files become type 3 items.
        int select_count = 2 - local_data.size();

        if (select_count <= 0) {
            ToastUtil.showCustomToast(this, "最多上传1个视频或图片", getResources().getColor(R.color.toast_color_error));
            return;
        }

        Album.video(this)
                .multipleChoice()
                .camera(true)
                .selectCount(select_count)
                .widget(Widget.newDarkBuilder(this).title("视频选择").statusBarColor(getResources().getColor(R.color.blue8EA6E7)).toolBarColor(getResources().getColor(R.color.blue8EA6E7)).build())
                .onResult(result -> {
                    List<TaskAudio> url = new ArrayList<>();
                    for (int j = 0; j < result.size(); j++) {
                        TaskAudio taskAudio = new TaskAudio();
                        taskAudio.setUrl(result.get(j).getPath());
                        taskAudio.setType(3);      //视频
                        taskAudio.setUf_is_fill(true);  //不是已提交状态
                        url.add(taskAudio);
                    }

                    if (flag) {
                        if (url.size() > 0) {
                            initUpload(adapter, url, url.get(speechNum).getUrl(),url.get(speechNum).getType());    //上传
                            flag = false;
                        }
                    }else{
                        ToastUtil.showCustomToast(this, "正在上传，请稍后...", getResources().getColor(R.color.toast_color_correct));
                    }
                })
                .onCancel(result -> {
                })
                .start();
    }

    /**上传
     * @param type : 2-图片;3-视频
     * */
    private void initUpload(UfUploadPictureAdapter adapter,List<TaskAudio> local_data, String picUrl, int type) {
        // Shows the overlay with a one-based counter, for example "2/3" while the second of three
        // files uploads, then requests an upload token for this type. The file itself is sent by
        // initUploadManager once the token arrives.
        int uploadNum = speechNum + 1;       //当前上传序号
        id_fl_uploading_uf.setVisibility(View.VISIBLE);
        id_tv_uploading_uf.setText("正在上传 " +  uploadNum + "/" + local_data.size());

        LogUtils.e("--  获取七牛type---" + type);
        LogUtils.e("--  获取七牛picUrl---" + picUrl);

        // A new client is created for each file's token request.
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建表单请求体
        FormBody body = new FormBody.Builder()
                .add("device","android")
                .build();

        // The token endpoint is chosen by type in the path (2 image, 3 video) and carries the
        // stored mechanism id and token as headers.
        Request request = new Request.Builder()
                .post(body)
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this))
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .url(RequestPath.SERVER_PATH + "/v1/ucentor/uploads/upload-type/" + type)
                .build();

        // The token request is a blocking execute() call, so it runs on a new thread. On errors
        // the overlay is hidden and the index and flag reset so files can be picked again.
        new Thread(){
            @Override
            public void run() {
                super.run();

                try {
                    // Any response is parsed as JSON; a body without data.token throws a
                    // JSONException and takes the reset path below.
                    Response response = okHttpClient.newCall(request).execute();
                    String res = Objects.requireNonNull(response.body()).string();
                    JSONObject jsonObject = new JSONObject(res).getJSONObject("data");
                    token = jsonObject.getString("token");
                    LogUtils.e("--  获取七牛token---");

                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key combines a fixed prefix, the time to the second, the batch index and
                    // the user id. Two files of one batch sent within the same second therefore
                    // still get different keys, with indexes 0 and 1.
                    key = "android_universal" +  "_" + sdf.format (new Date()) + "_" + speechNum + SharedPreferencesUtil.getUserId(UniversalFormActivity.this);
                    initUploadManager(adapter, local_data,type,picUrl,key,token);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        ToastUtil.showCustomToast(UniversalFormActivity.this, "失败，请重新选择", getResources().getColor(R.color.toast_color_error));
                        id_fl_uploading_uf.setVisibility(View.GONE);
                        speechNum = 0;       //允许重新选择上传
                        flag = true;
                    });
                }

            }
        }.start();
    }

    /**开始上传
     * @param type : 2-图片;3-视频
     * @param file_path：picUrl 文件路径
     * @param key：保存的文件名
     * @param uptoken：token
     * */
    private void initUploadManager(UfUploadPictureAdapter adapter, List<TaskAudio> local_data, int type, String file_path, String key, String uptoken) {
        // Sends one file under the given key and token. On completion, the public URL is the
        // type's storage base address followed by the key, the item is inserted at the front of
        // the adapter, and the next file of the batch is started, or the batch state is reset
        // after the last one. A failure hides the overlay and resets the batch, so files not yet
        // sent are dropped.
        QiniuUploadManager.QiniuUploadFile data = new QiniuUploadManager.QiniuUploadFile(file_path, key, null, uptoken);

        QiniuUploadManager uploadUtils = new QiniuUploadManager(this);
        uploadUtils.upload(data, new QiniuUploadManager.OnUploadListener() {
            @Override
            public void onStartUpload() {
            }

            @Override
            public void onUploadBlockComplete(String key_token) {
            }

            @Override
            public void onUploadProgress(String key_token, double percent) {
                // percent is a fraction, so 0.42 becomes 42; the progress is only logged, not
                // displayed.
                int progress = (int) (100 * percent);    //进度
                LogUtils.e("FormLog", "progress: " + progress);
            }

            @Override
            public void onUploadFailed(String key_token, String error) {
                ToastUtil.showCustomToast(UniversalFormActivity.this, "失败，请重新选择", getResources().getColor(R.color.toast_color_error));
                id_fl_uploading_uf.setVisibility(View.GONE);
                speechNum = 0;       //允许重新选择上传
                flag = true;
            }

            @Override
            public void onUploadCompleted() {
                // A type other than 2 or 3 adds nothing to the adapter but still advances the
                // batch.
                if (type == 2) {  //图片
                    String play_url_pic = "http://pictures.upload-cdn.example/" + key;

                    TaskAudio taskAudio = new TaskAudio();
                    taskAudio.setUrl(play_url_pic);
                    taskAudio.setType(2);      //图片
                    taskAudio.setUf_is_fill(true);
                    adapter.addData(0, taskAudio);  //添加到适配器第一个
                    id_fl_uploading_uf.setVisibility(View.GONE);
                }else if (type == 3) {            //视频
                    String play_url_video = "http://videos.upload-cdn.example/" + key;

                    TaskAudio taskAudio = new TaskAudio();
                    taskAudio.setUrl(play_url_video);
                    taskAudio.setType(3);      //视频
                    taskAudio.setUf_is_fill(true);
                    adapter.addData(0, taskAudio);  //添加到适配器第一个
                    id_fl_uploading_uf.setVisibility(View.GONE);
                }

                // local_data here is the batch list built by the album callback, not the adapter's
                // list, so the chain ends once every picked file has been tried.
                speechNum = speechNum + 1;       //继续上传
                if (speechNum < local_data.size()) {
                    initUpload(adapter, local_data, local_data.get(speechNum).getUrl(), local_data.get(speechNum).getType());
                }else{
                    speechNum = 0;       //初始化
                    flag = true;
                    id_fl_uploading_uf.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUploadCancel() {
            }
        });
    }

    /**点击播放语音授课*/
    public void onDynamicSeekAudio(String mAudioUrl, ImageView mAudioSeekImageView, TextView mTvStart_time,SeekBar mSbAudioSeekBer) {
        // Decides from mAudioUrl whether the tap is for the clip the shared player holds. Same
        // clip: create a player if none exists, otherwise toggle between pause and resume.
        // Different clip: reset the previous row's seek bar and time, stop the old player and
        // start a new one. Example: tap A starts A, a second tap pauses, a third resumes, and
        // tapping B resets A's row and plays B.
        if (this.mAudioSeekImageView != null){
            this.mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
        }

        if (!this.mAudioUrl.equals(mAudioUrl)) {
            if (null != this.mSbAudioSeekBer) {
                this.mSbAudioSeekBer.setProgress(0);
                this.mSbAudioSeekBer.setClickable(false);
                this.mSbAudioSeekBer.setEnabled(false);
                this.mSbAudioSeekBer.setSelected(false);
                this.mSbAudioSeekBer.setFocusable(false);
            }

            if (null != this.mTvStart_time) {
                this.mTvStart_time.setText("00:00");
            }

            if (null != seekPlayer) {
                seekPlayer.stop();
                seekPlayer = null;
            }
        }

        // After playback completes, mAudioUrl is back to "url", so tapping the same clip again
        // takes the switching path and plays it with a new player.
        if (this.mAudioUrl.equals(mAudioUrl)) {
            if (null == seekPlayer) {
                seekPlayer = new AudioSeekPlayerUtil(mTvStart_time,mSbAudioSeekBer);
                initAudioSeekStart(mAudioUrl,mAudioSeekImageView);
            }else{
                if (seekPlayer.isPlaying()) {
                    mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
                    this.seekPlayer.pause();
                } else {
                    Glide.with(this).load(R.mipmap.task_audio_play_icon).into(mAudioSeekImageView);
                    this.seekPlayer.start();
                }
            }
        } else {
            seekPlayer = new AudioSeekPlayerUtil(mTvStart_time,mSbAudioSeekBer);
            initAudioSeekStart(mAudioUrl,mAudioSeekImageView);
        }

        // The passed views are stored last, so the next call treats them as the previous row to
        // reset.
        this.mAudioUrl = mAudioUrl;
        this.mTvStart_time = mTvStart_time;
        this.mSbAudioSeekBer = mSbAudioSeekBer;
        this.mAudioSeekImageView = mAudioSeekImageView;
    }

    private void initAudioSeekStart(String mAudioUrl,ImageView mAudioSeekImageView) {
        // Loads the playing icon into this row and starts the clip. The completion callback stops
        // the timer, clears the tracked URL and disables the seek bar held in the field when
        // completion fires, which is this row's bar once onDynamicSeekAudio has stored it.
        Glide.with(this).load(R.mipmap.task_audio_play_icon).into(mAudioSeekImageView);
        seekPlayer.start(mAudioUrl,mediaPlayer -> {
            seekPlayer.stopTimer();
            this.mAudioUrl = "url";
            mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
            mSbAudioSeekBer.setClickable(false);
            mSbAudioSeekBer.setEnabled(false);
            mSbAudioSeekBer.setSelected(false);
            mSbAudioSeekBer.setFocusable(false);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and the icon reset, but nothing resumes it on return; the next tap on
        // the same clip takes the resume branch of onDynamicSeekAudio.
        if (null != seekPlayer) {
            seekPlayer.pause();
        }

        if (mAudioSeekImageView != null) {
            mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
        }
    }

    @Override
    public void onBackPressed() {
        // While a video player registered with JZVideoPlayerManager is current, back pauses it if
        // it is playing, releases all videos and keeps the activity open; this also applies to the
        // calls from the navigation and submit code. Otherwise, the static media manager is
        // cleared and the normal back handling runs. If a player is current but jzMediaManager is
        // null, nothing happens.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZMediaManager.jzMediaManager != null) {
                if (JZMediaManager.getCurrentPosition() == 0) {
                    XlzLJVideoPlayerStandard.releaseAllVideos();
                } else {
                    if (JZMediaManager.isPlaying()) {   //正在播放则先暂停
                        XlzLJVideoPlayerStandard.goOnPlayOnPause();
                    }
                    XlzLJVideoPlayerStandard.releaseAllVideos();
                }
            }
        } else {
            if (JZMediaManager.jzMediaManager != null) {
                JZMediaManager.jzMediaManager = null;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share SDK can complete callbacks from the sharing apps it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Share resources are released and the audio player is stopped when the activity is
        // destroyed.
        UMShareAPI.get(this).release();
        if (null != seekPlayer) {
            seekPlayer.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_universal_form;
    }
}
