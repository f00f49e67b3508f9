/*
 * Shows the data-conversion rules screen for the stored mechanism id. On start it sets the on/off
 * switch images from the cached conversion flag, then sends two independent GET requests whose
 * JSON "data" arrays fill three list views. Entries with status "0" are skipped in both lists. In
 * the second list, type-5 entries go to a separate events list, and when any exist a placeholder
 * row is appended to the main list and the events section is shown. Tapping the switch posts the
 * new status, and only a reply with code 200 changes the images and the cached flag; no request is
 * sent while the stored token is empty.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.personal.adapter.ConversionFirstAdapter;
import com.galvotia.view.personal.adapter.ConversionSecondAdapter;
import com.galvotia.view.personal.adapter.ConversionSecondEventsAdapter;
import com.galvotia.view.personal.bean.ConversionSetsFirst;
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
 * 数据转化规则
 *
 */
public class DataConversionRulesActivity extends BaseActivity {

    /**
     * The on and off images together act as one switch: initView and each successful toggle make
     * one visible and hide the other.
     */
    @BindView(R.id.id_iv_switch_on_dcr)
    ImageView id_iv_switch_on_dcr;
    @BindView(R.id.id_iv_switch_off_dcr)
    ImageView id_iv_switch_off_dcr;
    //第一组
    @BindView(R.id.id_rv_conversion_first_dcr)
    MyListView id_rv_conversion_first_dcr;
    //第二组-转化用户
    @BindView(R.id.id_rv_conversion_second_dcr)
    MyListView id_rv_conversion_second_dcr;
    //第二组-成功转化抽佣说明官方活动
    @BindView(R.id.id_rv_conversion_second_events_dcr)
    MyListView id_rv_conversion_second_events_dcr;
    /**
     * Hidden container for the events list, made visible only by initConversionSecondEvents when
     * the second request returns at least one enabled type-5 entry.
     */
    @BindView(R.id.id_ll_conversion_second_events_dcr)
    LinearLayout id_ll_conversion_second_events_dcr;

    /**
     * Loading indicator hidden when the first request answers, on success or error; the second
     * request never touches it.
     */
    @BindView(R.id.view_load_conversion)
    View view_load_conversion;

    /**
     * Rebuilt on each first-request response and holds only entries whose status is not "0".
     */
    private List<ConversionSetsFirst> mCSFDatas;//第一组列表数据
    /**
     * Non-type-5 entries from the second request, plus one trailing placeholder row when any
     * type-5 entry exists.
     */
    private List<ConversionSetsFirst> mCSSDatas;//第二组-转化用户列表数据
    /**
     * Type-5 entries from the second request, shown in their own list.
     */
    private List<ConversionSetsFirst> mCSSEventsDatas;//第二组-成功转化抽佣说明官方活动列表数据
    /**
     * Written by initOn or initOff just before initConversion sends it; the reply handler reads
     * this same field to decide which state to apply.
     */
    private String status;//"0：关闭 1：开启"


    @OnClick(R.id.ib_back_dcr)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_conversion_rules;
    }

    @Override
    public void initView() {
        // A cached flag of 0 means off, and any other value is treated as on.
        if (SharedPreferencesUtil.getIsConversion(this) == 0) {//没开启
            id_iv_switch_on_dcr.setVisibility(View.GONE);
            id_iv_switch_off_dcr.setVisibility(View.VISIBLE);
        } else {
            id_iv_switch_on_dcr.setVisibility(View.VISIBLE);
            id_iv_switch_off_dcr.setVisibility(View.GONE);
        }
        // Both loads are asynchronous, so their responses may arrive in either order; each fills
        // only its own lists.
        initConversionFirst();
        initConversionSecond();//成功转化抽佣说明
    }

    //点击开启状态的开关：关闭
    @OnClick(R.id.id_iv_switch_on_dcr)
    public void initOn() {
        // Tapping the visible "on" image asks the server to turn conversion off; the images change
        // only after the server confirms.
        status = "0";
        initConversion();
    }

    //点击关闭状态的开关：开启
    @OnClick(R.id.id_iv_switch_off_dcr)
    public void initOff() {
        status = "1";
        initConversion();
    }

    /**
     * 可被转化的数据类型
     */
    private void initConversionFirst() {
        // Empty parameter map, because the mechanism id travels in the URL path instead.
        Map<String, Object> map = new HashMap<>();

        // Without a stored token no request is made.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Novate novateget = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)//域名
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // The path ends with the stored mechanism id, so an id of 12 requests
        // "/v1/ucentor/conversion-sets/first/12".
        novateget.get("/v1/ucentor/conversion-sets/first/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 可被转化的数据类型---onError" + e);
                view_load_conversion.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    view_load_conversion.setVisibility(View.GONE);
                    // The whole body is read into one string using the platform default charset.
                    String result = new String(responseBody.bytes());
                    LogUtils.e("-- 可被转化的数据类型---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // A fresh list on each response, so a repeated call replaces earlier rows
                    // instead of appending to them.
                    mCSFDatas = new ArrayList<>();
                    // With an empty array the method returns before any adapter is set, so the
                    // list view keeps what it had.
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject conversionSetsObject = jsonArray.getJSONObject(i);
                        ConversionSetsFirst csf = new ConversionSetsFirst();
                        // Disabled entries are dropped entirely: statuses "1", "0", "1" give two
                        // rows.
                        if (conversionSetsObject.getString("status").equals("0")) {//禁选
                            continue;
                        }
                        csf.setId(conversionSetsObject.getString("id"));
                        csf.setType(conversionSetsObject.getInt("type"));
                        csf.setStatus(conversionSetsObject.getString("status"));
                        // Type-5 entries also carry an "activity" object, whose id and title are
                        // copied into the row.
                        if (conversionSetsObject.getString("type").equals("5")) {
                            JSONObject activityObject = conversionSetsObject.getJSONObject("activity");
                            csf.setActivity_id(activityObject.getString("id"));
                            csf.setActivity_title(activityObject.getString("title"));
                        }
                        mCSFDatas.add(csf);
                    }
                    ConversionFirstAdapter csfAdapter = new ConversionFirstAdapter(mCSFDatas, DataConversionRulesActivity.this);
                    csfAdapter.notifyDataSetChanged();
                    id_rv_conversion_first_dcr.setAdapter(csfAdapter);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 成功转化-抽佣说明
     */
    private void initConversionSecond() {

        Map<String, Object> map = new HashMap<>();

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Novate novateget = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)//域名
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // Same request pattern as the first group, using the "second" path and the same mechanism
        // id.
        novateget.get("/v1/ucentor/conversion-sets/second/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Unlike the first request, a failure here leaves the loading view as it was.
                LogUtils.e("-- 成功转化抽佣说明---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("-- 成功转化抽佣说明---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Both lists are reset together, so the main list and the events list always
                    // come from the same response.
                    mCSSDatas = new ArrayList<>();
                    mCSSEventsDatas = new ArrayList<>();
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject conversionSetsObject = jsonArray.getJSONObject(i);
                        ConversionSetsFirst csf = new ConversionSetsFirst();
                        if (conversionSetsObject.getString("status").equals("0")) {//禁选
                            continue;
                        }
                        csf.setId(conversionSetsObject.getString("id"));
                        csf.setType(conversionSetsObject.getInt("type"));
                        csf.setStatus(conversionSetsObject.getString("status"));
                        // The two ratio strings are stored exactly as received, without parsing.
                        csf.setNomal_radio(conversionSetsObject.getString("normal_ratio"));
                        csf.setGive_radio(conversionSetsObject.getString("give_ratio"));
                        // Routing by type: enabled entries of types 1, 5 and 2 give a main list of
                        // [1, 2] and an events list of [5].
                        if (conversionSetsObject.getString("type").equals("5")) {
                            JSONObject activityObject = conversionSetsObject.getJSONObject("activity");
                            csf.setActivity_id(activityObject.getString("id"));
                            csf.setActivity_title(activityObject.getString("title"));
                            mCSSEventsDatas.add(csf);
                        } else {
                            mCSSDatas.add(csf);
                        }
                    }
                    // Once events exist, a placeholder with type 5 and every other field "0" is
                    // appended as the last main row, so [1, 2] becomes [1, 2, placeholder]. It is
                    // added after the filtering loop, so its status "0" does not remove it.
                    if (mCSSEventsDatas.size() > 0) {
                        ConversionSetsFirst csf = new ConversionSetsFirst();
                        csf.setId("0");
                        csf.setType(5);
                        csf.setStatus("0");
                        csf.setNomal_radio("0");
                        csf.setGive_radio("0");
                        csf.setActivity_id("0");
                        csf.setActivity_title("0");
                        mCSSDatas.add(csf);
                        // Runs before the main adapter is set and needs mCSSEventsDatas to be
                        // fully filled.
                        initConversionSecondEvents();
                    }
                    ConversionSecondAdapter csfAdapter = new ConversionSecondAdapter(mCSSDatas, DataConversionRulesActivity.this);
                    csfAdapter.notifyDataSetChanged();
                    id_rv_conversion_second_dcr.setAdapter(csfAdapter);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 成功转化-抽佣说明-官方活动
     */
    public void initConversionSecondEvents() {
        // Its only caller is the second response, after the events list has been filled and found
        // non-empty.
        id_ll_conversion_second_events_dcr.setVisibility(View.VISIBLE);
        ConversionSecondEventsAdapter conversionSecondEventsAdapter = new ConversionSecondEventsAdapter(mCSSEventsDatas, DataConversionRulesActivity.this);
        conversionSecondEventsAdapter.notifyDataSetChanged();
        id_rv_conversion_second_events_dcr.setAdapter(conversionSecondEventsAdapter);
    }


    /**
     * 可被转化的数据类型-开启与关闭
     */
    private void initConversion() {
        // The network is checked first, so being offline shows an error toast and returns before
        // any progress dialog opens.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, this.getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The new status and the mechanism id are sent as POST parameters.
        map.put("status", status);//开关
        map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));//机构id
        // With no token this returns silently, showing no toast.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(map)//参数
                .baseUrl(RequestPath.SERVER_PATH)//域名
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The dialog is closed by onError or by one of the onNext branches that follow.
        ProgressDialog.getInstance().show(this, "正在加载");
        novate.post("/v1/ucentor/agents/conversion", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 开关数据转化---onError" + e);
                ProgressDialog.getInstance().dismissError(getString(R.string.net_focus_err));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());

                    LogUtils.e("CONVERSION", "  开关数据转化 －－－" + result);

                    JSONObject jsonObject = new JSONObject(result);
                    // The reply must contain an integer "code" and a string "message"; a missing
                    // key throws JSONException, which is caught below and only printed.
                    int jsonCode = jsonObject.getInt("code");
                    String jsonInfo = jsonObject.getString("message");
                    // The switch images, cached flag and toast follow the status that was sent,
                    // not any field in the reply.
                    if (jsonCode == 200) {
                        if (status.equals("0")) {
                            //修改状态
                            id_iv_switch_on_dcr.setVisibility(View.GONE);
                            id_iv_switch_off_dcr.setVisibility(View.VISIBLE);
                            ProgressDialog.getInstance().initDismissSuccess("关闭成功");
                            SharedPreferencesUtil.setIsConversion(DataConversionRulesActivity.this, 0);
                            ToastUtil.showCustomToast(DataConversionRulesActivity.this, "关闭成功!", DataConversionRulesActivity.this.getResources().getColor(R.color.toast_color_correct));
                        }
                        if (status.equals("1")) {
                            id_iv_switch_on_dcr.setVisibility(View.VISIBLE);
                            id_iv_switch_off_dcr.setVisibility(View.GONE);
                            ProgressDialog.getInstance().initDismissSuccess("开启成功");
                            SharedPreferencesUtil.setIsConversion(DataConversionRulesActivity.this, 1);
                            ToastUtil.showCustomToast(DataConversionRulesActivity.this, "开启成功!", DataConversionRulesActivity.this.getResources().getColor(R.color.toast_color_correct));
                            // Turning conversion on also opens DataTransformationActivity, while
                            // turning it off stays on this screen.
                            startActivity(new Intent(DataConversionRulesActivity.this, DataTransformationActivity.class));
                        }
                    } else {
                        // For any code other than 200, the server message appears both in the
                        // dialog error and in a toast, and the switch and cached flag stay
                        // unchanged.
                        ProgressDialog.getInstance().dismissError(jsonInfo);
                        ToastUtil.showCustomToast(DataConversionRulesActivity.this, jsonInfo, DataConversionRulesActivity.this.getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
