/*
 * Shows one appointment meeting and lets the user sign up for one of its classes. initView reads
 * the meeting id from the intent, wires the views and starts the detail request. A successful
 * response fills a TeacherEvents, the class list and an HTML introduction. Tapping sign-up then
 * runs three steps, each started from the previous one's success callback: a login and data check,
 * a join-permission POST, and an available-quantity GET whose result opens EventsPurchaseActivity.
 * mTeacherEvents and mClassDatas are shared by these steps and are filled only once the detail
 * request succeeds.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.view.find.adapter.AppointmentEventsClassAdapter;
import com.galvotia.view.find.bean.MeetsDetail;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约见详情: the appointment-event page, opened with the id of the meeting it shows. It shows the
 * meeting and its classes (AppointmentEventsClassAdapter, the first one chosen), and 立即报名 goes
 * on to the events purchase with the chosen class, after the same join and quantity checks as the
 * events details page.
 */
public class AppointmentEventsDetailsActivity extends BaseActivity {

    private ImageView id_iv_cover_aed;
    private TextView id_tv_title_aed;
    private TextView id_tv_teacher_aed;
    private ListView id_lv_class_aed;
    private WebView id_wv_content_aed;

    /**
     * Taken from the "meets_id" extra and appended unchanged to the detail request path.
     */
    private String meets_id;
    /**
     * Stays null until a detail response with code 200 arrives. The sign-up check treats null as
     * not ready and shows a toast instead of going on.
     */
    private TeacherEvents mTeacherEvents;
    /**
     * This is the same list object the adapter was built with, so the response handler refills it
     * in place with clear and addAll. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<MeetsDetail> mClassDatas = new ArrayList<>();
    private AppointmentEventsClassAdapter mClassAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_events_details;
    }

    @Override
    public void initView() {
        meets_id = getIntent().getStringExtra("meets_id");

        ImageButton ib_back_aed = findViewById(R.id.ib_back_aed);
        ib_back_aed.setOnClickListener(v -> finish());
        id_iv_cover_aed = findViewById(R.id.id_iv_cover_aed);
        id_tv_title_aed = findViewById(R.id.id_tv_title_aed);
        id_tv_teacher_aed = findViewById(R.id.id_tv_teacher_aed);
        id_lv_class_aed = findViewById(R.id.id_lv_class_aed);
        id_wv_content_aed = findViewById(R.id.id_wv_content_aed);
        TextView id_tv_participate_aed = findViewById(R.id.id_tv_participate_aed);
        id_tv_participate_aed.setOnClickListener(v -> initMeetsPurchase());

        mClassAdapter = new AppointmentEventsClassAdapter(this, mClassDatas);
        id_lv_class_aed.setAdapter(mClassAdapter);
        // 选择班型
        id_lv_class_aed.setOnItemClickListener((parent, view, position, id) -> {
            mClassAdapter.clearSelection(position);
            mClassAdapter.notifyDataSetChanged();
        });
        // Called last, after the adapter is attached, because the response handler updates the
        // adapter and the text views found above.
        initMeetsDetail();
    }

    /**
     * 约见详情
     */
    private void initMeetsDetail() {
        // With no network connection the page shows a toast and never loads. mTeacherEvents then
        // stays null, so sign-up stops at its null check.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The map stays empty because the meeting id travels in the URL path, not as a parameter.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred path: none is named for one meeting; this follows meets/list/
        novate.get("/v1/meets/details/" + meets_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failure is only logged: the views stay as laid out and no toast is shown.
                LogUtils.e("--  约见详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  约见详情---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    // Any code other than 200 shows the server's "message" field as a toast and
                    // leaves mTeacherEvents unset.
                    if (object.getInt("code") != 200) {
                        ToastUtil.showCustomToast(AppointmentEventsDetailsActivity.this, object.getString("message"), getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    JSONObject itemObj = object.getJSONObject("data");
                    // 报名页所需的活动信息
                    mTeacherEvents = new TeacherEvents();
                    // getString throws JSONException when a key is missing, which skips the rest
                    // of this handler and lands in the catch. cost_name uses optString instead, so
                    // a missing value becomes an empty string.
                    mTeacherEvents.setId(itemObj.getString("id"));
                    mTeacherEvents.setTitle(itemObj.getString("title"));
                    mTeacherEvents.setThumb(itemObj.getString("thumb"));
                    mTeacherEvents.setTeacher_id(itemObj.getString("teacher_id"));
                    mTeacherEvents.setIs_charge(itemObj.getString("is_charge"));
                    mTeacherEvents.setIs_vip(itemObj.getString("is_vip"));
                    mTeacherEvents.setCost_name(itemObj.optString("cost_name"));
                    mTeacherEvents.setTime_limit("0");

                    id_tv_title_aed.setText(mTeacherEvents.getTitle());
                    String city = itemObj.optString("city");
                    // Teacher name and city are joined by two spaces, so teacher_name "A" with
                    // city "B" shows "A  B". An empty or missing city shows the name alone.
                    id_tv_teacher_aed.setText(TextUtils.isEmpty(city) ? itemObj.getString("teacher_name")
                            : itemObj.getString("teacher_name") + "  " + city);
                    // DiskCacheStrategy.NONE stores nothing on disk, so the cover is fetched again
                    // each time the page opens.
                    Glide.with(AppointmentEventsDetailsActivity.this)
                            .load(mTeacherEvents.getThumb())
                            .apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(id_iv_cover_aed);

                    //班型
                    JSONArray classArray = itemObj.optJSONArray("meet_class");
                    // The list is cleared before the null check. A response with no meet_class
                    // therefore leaves it empty, and sign-up then shows the 请选择类型 toast.
                    mClassDatas.clear();
                    if (classArray != null) {
                        List<MeetsDetail> classes = new Gson().fromJson(classArray.toString(), new TypeToken<List<MeetsDetail>>() {
                        }.getType());
                        mClassDatas.addAll(classes);
                    }
                    // The selection is reset to index 0 after every load, so when classes exist
                    // the first one is used unless the user taps another.
                    mClassAdapter.clearSelection(0);
                    mClassAdapter.notifyDataSetChanged();

                    //约见介绍
                    String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}"
                            + "body {margin-right:10px;margin-left:10px;}</style></header>" + itemObj.optString("content") + "</body></html>";
                    // The style block caps images at the content width, keeps their height
                    // proportional and adds 10px side margins. A null base URL makes the WebView
                    // load the page as about:blank.
                    id_wv_content_aed.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 立即报名
     */
    private void initMeetsPurchase() {
        // A user who is not logged in is sent to QuickLoginActivity, with this class's simple name
        // under "FromActivity", and nothing further happens here.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent di = new Intent(this, QuickLoginActivity.class);
            di.putExtra("FromActivity", getClass().getSimpleName());
            startActivity(di);
            return;
        }
        if (mTeacherEvents == null || mClassDatas.isEmpty()) {
            ToastUtil.showCustomToast(this, "请选择类型", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The index comes from the adapter's selectedPosition and is not bounds-checked against
        // mClassDatas, so it must stay within the list size.
        initEventsJoinAuthority(mClassDatas.get(mClassAdapter.selectedPosition));
    }

    //判断活动报名权限
    private void initEventsJoinAuthority(MeetsDetail meetsClass) {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        // stage_id is always "0" here. activity_id is the meeting id from the detail response, and
        // class_id is the chosen class. This request and the next use SERVER_PATH_I, whereas the
        // detail request used SERVER_PATH.
        parameters.put("activity_id", mTeacherEvents.getId());
        parameters.put("stage_id", "0");
        parameters.put("class_id", meetsClass.getClass_id());
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/api/api/teacher/activity/join_authority", parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  判断活动报名权限---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  判断活动报名权限---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    // Only code 200 moves on to the quantity request. Any other code passes the
                    // server's "msg" to AppUtils.initEventsJoinAuthority, and the chain stops.
                    if (object.getInt("code") == 200) {
                        initEventsAvailableQuantity(meetsClass);
                    } else {
                        AppUtils.initEventsJoinAuthority(AppointmentEventsDetailsActivity.this, object.getString("msg"));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取活动可报名数量, 进入报名
    private void initEventsAvailableQuantity(MeetsDetail meetsClass) {
        // There is no network check here because this runs only from the permission step's success
        // callback, and that step checked the network before sending.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("activity_id", mTeacherEvents.getId());
        parameters.put("stage_id", "0");
        parameters.put("class_id", meetsClass.getClass_id());
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/teacher/activity/available_quantity", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取活动可报名数量---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  获取活动可报名数量---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("code") == 200) {
                        // getInt throws when data or available_quantity is missing, which lands in
                        // the catch and opens no page.
                        int available_quantity = object.getJSONObject("data").getInt("available_quantity");
                        // 约见的班型只有一个价格
                        String price = meetsClass.getClass_price();
                        Intent intent = new Intent(AppointmentEventsDetailsActivity.this, EventsPurchaseActivity.class);
                        intent.putExtra("activity_id", mTeacherEvents.getId());
                        intent.putExtra("available_quantity", available_quantity);
                        intent.putExtra("normal_price", price);
                        intent.putExtra("vip_price", price);
                        intent.putExtra("price", price);
                        // is_stage 0 and time_id "0" are fixed, matching the stage_id "0" sent in
                        // both requests.
                        intent.putExtra("is_stage", 0);
                        intent.putExtra("time_id", "0");
                        intent.putExtra("class_id", meetsClass.getClass_id());
                        intent.putExtra("class_name", meetsClass.getClass_name());
                        // Passing mTeacherEvents as an extra requires TeacherEvents to be
                        // Serializable or Parcelable.
                        intent.putExtra("mTeacherEvents", mTeacherEvents);
                        startActivity(intent);
                    } else {
                        // Any non-200 code shows "msg" as a toast coloured toast_color_correct and
                        // does not open the purchase page.
                        ToastUtil.showCustomToast(AppointmentEventsDetailsActivity.this, object.getString("msg"), getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
