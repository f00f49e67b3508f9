/*
 * Collects sign-up details and a quantity for an activity purchase, then either opens the payment
 * screen or posts a gifted-course order. initView reads the intent extras, binds the views and
 * starts two GET requests: one says which of four fixed input rows (name, phone, WeChat, address)
 * to show and require, and the other says whether a gift course applies. The second reply, or its
 * error, calls initData. initData fills in the prices, the coupon row and the session time, and
 * builds the province/city/district picker from area.json. The plus and minus buttons recompute
 * the shown total. Submit checks the visible required rows and login, then branches on
 * mClassIsGive. The fields mPrice, mCost_price, coupon, mClassIsGive and mGivePrice carry state
 * between these steps.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.view.find.bean.ActivityForm;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener; onClick dispatches on the clicked view's id, covering
 * back, plus, minus, submit and the address picker.
 */
public class EventsPurchaseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView cancelImage;
    private TextView id_commit_info_ep;
    private EditText id_et_events_name;
    private EditText id_et_events_phone;
    private EditText id_et_events_remark;
    private EditText id_et_events_wechat_number;
    private FrameLayout id_fl_events_time_hint;
    private LinearLayout id_ll_coupon_user;
    private TextView id_tv_buy_user_coupon_amount;
    private TextView id_tv_events_num;
    private TextView id_et_events_time, id_tv_class_name_ep, id_tv_price_ep;
    private TextView id_tv_price_hint_ep;
    private TextView id_tv_cost_price_ep;
    /**
     * mActivityId is used only as AppUtils.goods_id after a gift order succeeds; every request
     * path uses mTeacherEvents.getId() instead. normal_price can be overwritten by the gift price
     * before it is passed on.
     */
    private String mActivityId, normal_price;
    /**
     * Prices are decimal strings parsed with Float or Double wherever they are used. mTimeId is
     * sent as the "stage" parameter, while mStage is only used to build the displayed period
     * label.
     */
    private String mClass_id, mClass_name, mPrice, mCost_price, mVip_price, mTime, mStage, mTimeId;
    /**
     * mAvailableQuantity selects the quantity rule in onClick: 0 blocks adding and submitting, -1
     * limits by all_num - apply_num, and any other value caps the counter directly. mIs_stage
     * above 0 enables the period prefix on the time text.
     */
    private int mIs_stage, mAvailableQuantity;
    /**
     * A decimal string subtracted once from the total price; empty or null means no coupon is
     * applied.
     */
    private String coupon;//优惠券

    /**
     * Parallel lists in the order name, phone, WeChat, address; initForm uses the form entry's
     * position as the index into both lists.
     */
    private List<LinearLayout> linearLayouts;
    private List<TextView> textViews;

    private LinearLayout id_ll_input_name, id_ll_input_tel, id_ll_input_wei, id_ll_input_address;
    private TextView id_tv_must_fill_name, id_tv_must_fill_tel, id_tv_must_fill_wei, id_tv_must_fill_address;
    private TextView id_tv_events_address;
    /**
     * Loading cover, hidden once the form-field request answers or fails.
     */
    private View view_load_events_ep;

    private TeacherEvents mTeacherEvents;

    /**
     * Only lives between initJsonData and initJsonDatas, which sets it back to null after parsing.
     */
    private JSONObject mJsonObj;// 创建一个JSONObject对象
    /**
     * The three lists are aligned by index: mListCity.get(p) holds the cities of province p, and
     * mListArea.get(p).get(c) holds the districts of city c in that province.
     */
    private ArrayList<String> mListProvince = new ArrayList<>();// 省份列表
    private ArrayList<ArrayList<String>> mListCity = new ArrayList<>();// 城市列表
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();// 区列表
    private OptionsPickerView pickerView;

    private String source;
    /**
     * Total places and places already taken. In the -1 branch an all_num of 0 means no limit, and
     * in the capped branch it means only mAvailableQuantity counts.
     */
    private int all_num, apply_num;
    private LinearLayout ll_input_info;

    private List<ActivityForm> activityFormList;

    /**
     * Set from the gift reply before initData runs; 1 fixes the quantity at one and routes submit
     * to initActivesPerfect.
     */
    private int mClassIsGive = 0;//是否赠送课程 0:不赠送课程 1：赠送课程
    private String mGivePrice;//赠送价格
    /**
     * Order number from the gift reply's give_order object, sent as order_sn and passed on as
     * give_order_sn.
     */
    private String mOrderSn;

    /**
     * Assigned only in initData's paid, non-gift branch, so it stays null on the free and gift
     * paths.
     */
    private String mCost_name;//成本费名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_purchase;
    }

    /**
     * initIntent must come first because initActivityForm reads mTeacherEvents and mClass_id.
     * initInflater must also run before the requests, whose callbacks touch the bound views.
     */
    @Override
    public void initView() {
        initIntent();
        initInflater();
        initActivityForm();
    }

    /**
     * 取得数据
     */
    private void initIntent() {
        // String extras that are absent come back null, and int extras fall back to 0. This means
        // a missing available_quantity behaves like "no places left".
        Intent intent = getIntent();
        mActivityId = intent.getStringExtra("activity_id");
        normal_price = intent.getStringExtra("normal_price");
        mIs_stage = intent.getIntExtra("is_stage", 0);
        mAvailableQuantity = intent.getIntExtra("available_quantity", 0);
        mTime = intent.getStringExtra("time");
        mStage = intent.getStringExtra("stage");
        mClass_name = intent.getStringExtra("class_name");
        mPrice = intent.getStringExtra("price");
        mCost_price = intent.getStringExtra("cost_price");
        mVip_price = intent.getStringExtra("vip_price");
        mTimeId = intent.getStringExtra("time_id");
        mClass_id = intent.getStringExtra("class_id");
        coupon = intent.getStringExtra("coupon");//优惠券
        source = intent.getStringExtra("source");
        all_num = intent.getIntExtra("all_num", 0);
        apply_num = intent.getIntExtra("apply_num", 0);
        // Many later steps dereference mTeacherEvents: request paths, charge flag, time limit,
        // cost name and the payment extras.
        mTeacherEvents = ((TeacherEvents) intent.getSerializableExtra("mTeacherEvents"));
    }

    /**
     * 创建View
     */
    private void initInflater() {
        view_load_events_ep = findViewById(R.id.view_load_events_ep);
        cancelImage = findViewById(R.id.id_iv_cancel_ep);
        id_commit_info_ep = findViewById(R.id.id_commit_info_ep);
        id_et_events_name = findViewById(R.id.id_et_events_name);
        id_et_events_phone = findViewById(R.id.id_et_events_phone);
        id_et_events_remark = findViewById(R.id.id_et_events_remark);
        id_et_events_wechat_number = findViewById(R.id.id_et_events_wechat_number);
        id_fl_events_time_hint = findViewById(R.id.id_fl_events_time_hint);
        id_ll_coupon_user = findViewById(R.id.id_ll_coupon_user);
        id_tv_buy_user_coupon_amount = findViewById(R.id.id_tv_buy_user_coupon_amount);
        TextView id_tv_events_jia = findViewById(R.id.id_tv_events_jia);
        id_tv_events_num = findViewById(R.id.id_tv_events_num);
        TextView id_tv_events_jian = findViewById(R.id.id_tv_events_jian);
        TextView id_tv_events_submit = findViewById(R.id.id_tv_events_submit);
        id_et_events_time = findViewById(R.id.id_et_events_time);
        id_tv_class_name_ep = findViewById(R.id.id_tv_class_name_ep);
        id_tv_price_ep = findViewById(R.id.id_tv_price_ep);
        id_tv_cost_price_ep = findViewById(R.id.id_tv_cost_price_ep);
        id_tv_price_hint_ep = findViewById(R.id.id_tv_price_hint_ep);

        id_ll_input_name = findViewById(R.id.id_ll_input_name);
        id_ll_input_tel = findViewById(R.id.id_ll_input_tel);
        id_ll_input_wei = findViewById(R.id.id_ll_input_wei);
        id_ll_input_address = findViewById(R.id.id_ll_input_address);
        id_tv_must_fill_name = findViewById(R.id.id_tv_must_fill_name);
        id_tv_must_fill_tel = findViewById(R.id.id_tv_must_fill_tel);
        id_tv_must_fill_wei = findViewById(R.id.id_tv_must_fill_wei);
        id_tv_must_fill_address = findViewById(R.id.id_tv_must_fill_address);
        ll_input_info = findViewById(R.id.ll_input_info);
        id_tv_events_address = findViewById(R.id.id_tv_events_address);

        // Index order here must match the order of the form entries returned by the server, since
        // initForm pairs them by position.
        linearLayouts = new ArrayList<>();
        linearLayouts.add(id_ll_input_name);
        linearLayouts.add(id_ll_input_tel);
        linearLayouts.add(id_ll_input_wei);
        linearLayouts.add(id_ll_input_address);
        textViews = new ArrayList<>();
        textViews.add(id_tv_must_fill_name);
        textViews.add(id_tv_must_fill_tel);
        textViews.add(id_tv_must_fill_wei);
        textViews.add(id_tv_must_fill_address);

        id_tv_events_address.setOnClickListener(this);
        id_tv_events_jia.setOnClickListener(this);
        id_tv_events_jian.setOnClickListener(this);
        id_tv_events_submit.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        // The counter starts at 0 when no places are left, and submit then refuses with the limit
        // toast. Otherwise it starts at 1, including the unlimited -1 case.
        if (mAvailableQuantity == 0) {
            id_tv_events_num.setText(String.valueOf(mAvailableQuantity));
        } else {
            id_tv_events_num.setText("1");
        }
    }

    /**
     * 获取活动提交缺少的表单信息和是否有赠送课程
     */
    private void initActivityForm() {
        // The same empty map serves as builder parameters and query parameters for both GET
        // requests.
        Map map = new HashMap();
        // Cookies and caching are turned off. The base URL is SERVER_PATH_I, unlike the gift-order
        // POST, which uses SERVER_PATH.
        Novate novate = new Novate.Builder(this).addParameters(map).addCookie(false).addCache(false).baseUrl(RequestPath.SERVER_PATH_I).addHeader(AppUtils.getHeader(this)).build();
        // Requests the form-field configuration for this activity; the reply drives which input
        // rows appear and which are required.
        novate.get("/api/api/activity/field/" + mTeacherEvents.getId(), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--活动表单获取---onError" + e);
                view_load_events_ep.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    String responseInfo = new String(requestBody.bytes());
                    LogUtils.e("--活动表单获取---onNext" + responseInfo);
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    int code = jsonObject.getInt("code");
                    // The loading cover is removed on any parsed reply, including a non-200 code.
                    // A network error hides it too; a parse failure leaves it showing.
                    view_load_events_ep.setVisibility(View.GONE);
                    if (code == 200) {
                        // An empty data array leaves this list empty. initForm then shows no row,
                        // isShow stays false, and the whole input block is hidden.
                        activityFormList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectArray = jsonArray.getJSONObject(i);
                                ActivityForm activityForm = new ActivityForm();
                                activityForm.setId(jsonObjectArray.getString("id"));
                                activityForm.setActivity_id(jsonObjectArray.getString("activity_id"));
                                // sort and form_name use optString and become "" when missing. A
                                // missing id, activity_id, is_empty, is_hide or field_name throws
                                // JSONException, so initForm is skipped and the rows keep their
                                // layout defaults.
                                activityForm.setSort(jsonObjectArray.optString("sort"));
                                activityForm.setIs_empty(jsonObjectArray.getString("is_empty"));
                                activityForm.setIs_hide(jsonObjectArray.getString("is_hide"));
                                activityForm.setField_name(jsonObjectArray.getString("field_name"));
                                activityForm.setForm_name(jsonObjectArray.optString("form_name"));
                                activityFormList.add(activityForm);
                            }
                        }
                        initForm();
                    } else {
                        // On a non-200 code the whole input block and every row are hidden; submit
                        // then skips all field checks, because each check requires the row to be
                        // visible.
                        ll_input_info.setVisibility(View.GONE);
                        for (int i = 0; i < linearLayouts.size(); i++) {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //获取是否有赠送活动的信息
        String vgiveWebUrl = "/api/api/activity/order/give?activity_id=" + mTeacherEvents.getId() + "&class_id=" + mClass_id + "&source=" + source;
        // Second request, sent right after the first on the same client; the replies can arrive in
        // either order, and initData does not depend on the form reply.
        novate.get(vgiveWebUrl, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--是否有赠送的活动信息---onError" + e);
                // A network error still fills the screen, using the normal paid flow with
                // mClassIsGive at 0.
                initData();
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    String responseInfo = new String(requestBody.bytes());
                    LogUtils.e("--是否有赠送的活动信息---onNext" + responseInfo);
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    int code = jsonObject.getInt("code");
                    // initData runs after any reply, so a non-200 code or an unreadable reply falls
                    // back to the normal paid flow with mClassIsGive left at 0.
                    if (code == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // optInt yields 0 when is_give is missing, which keeps the paid flow.
                        mClassIsGive = dataObj.optInt("is_give");//是否有赠送课程
                        // optJSONObject returns null when give_order is absent or not an object;
                        // mGivePrice and mOrderSn then stay null.
                        JSONObject giveOrderObj = dataObj.optJSONObject("give_order");

                        if (giveOrderObj != null) {
                            mGivePrice = giveOrderObj.optString("true_price");
                            mOrderSn = giveOrderObj.optString("order_sn");
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block so that it also runs when reading or parsing throws.
                initData();
            }
        });

    }

    /**
     * 初始化表单
     */
    private void initForm() {
        // Entry j drives row j and its star: is_hide "0" shows the row, and is_empty "0" shows the
        // star marking it required. For example, hide flags "1","1","0","1" show only the WeChat
        // row and set isShow.
        for (int j = 0; j < activityFormList.size(); j++) {
            String is_hide = activityFormList.get(j).getIs_hide();
            String is_empty = activityFormList.get(j).getIs_empty();
            if (is_hide.equals("0")) {//不隐藏
                linearLayouts.get(j).setVisibility(View.VISIBLE);
                isShow = true;
            } else {//隐藏
                linearLayouts.get(j).setVisibility(View.GONE);
            }

            if (is_empty.equals("0")) {//必填
                textViews.get(j).setVisibility(View.VISIBLE);
            } else {//非必填
                textViews.get(j).setVisibility(View.GONE);
            }
        }

        // isShow is a field that is never reset, so once any row was shown the container is not
        // hidden here.
        if (!isShow) {
            ll_input_info.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fills the whole purchase summary. It runs only from the gift-request callback, so
        // mClassIsGive and mGivePrice are already set when it reads them.
        id_commit_info_ep.setText(SharedPreferencesUtil.getMechanismsName(this));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
        // is_charge "0" marks a free activity. Both labels then show 免费, and the price, coupon
        // math and cost line are skipped.
        if (mTeacherEvents.getIs_charge().equals("0")) {//免费课程
            id_tv_class_name_ep.setText(Html.fromHtml("</font> <font color='#FF7A2E'>免费</font>"));
            id_tv_price_hint_ep.setVisibility(View.GONE);
            id_tv_price_ep.setText("免费");
        } else {
            // Without a class name the name line shows only the price, or 免费 when the price is
            // missing or not above 0. The price hint appears only for a positive price.
            if (TextUtils.isEmpty(mClass_name)) {
                if (!TextUtils.isEmpty(mPrice)) {
                    if (Float.parseFloat(mPrice) > 0) {
                        id_tv_class_name_ep.setText(Html.fromHtml("</font> <font color='#FF7A2E'>￥" + mPrice + "</font>"));
                        id_tv_price_hint_ep.setVisibility(View.VISIBLE);
                    } else {
                        id_tv_class_name_ep.setText(Html.fromHtml("</font> <font color='#FF7A2E'>免费</font>"));
                        id_tv_price_hint_ep.setVisibility(View.GONE);
                    }
                } else {
                    id_tv_class_name_ep.setText(Html.fromHtml("</font> <font color='#FF7A2E'>免费</font>"));
                    id_tv_price_hint_ep.setVisibility(View.GONE);
                }
            } else {
                // With a class name the price is formatted to two decimals, so "99.5" shows as
                // "99.50".
                id_tv_class_name_ep.setText(Html.fromHtml("<font color='#333333'>" + mClass_name + "</font> <font color='#FF7A2E'>￥" + decimalFormat.format(Double.parseDouble(mPrice)) + "</font>"));
                id_tv_price_hint_ep.setVisibility(View.VISIBLE);
            }

            // This sets the amount label. A positive price follows the gift or coupon path; a zero
            // or missing price falls back to the cost price via initCostPriceLing.
            if (!TextUtils.isEmpty(mPrice)) {
                if (Float.parseFloat(mPrice) > 0) {
                    if (mClassIsGive == 1) {
                        if (TextUtils.isEmpty(mGivePrice)) {
                            id_tv_price_ep.setText("免费");
                        } else {
                            // The gift price is shown to two decimals, for example "12.5" becomes
                            // "12.50". A price of 0 or an empty price shows 免费.
                            float parseFloat = Float.parseFloat(mGivePrice);
                            if (parseFloat > 0) {
                                DecimalFormat df = new DecimalFormat("######0.00");
                                id_tv_price_ep.setText(df.format(parseFloat) + "");
                            } else {
                                id_tv_price_ep.setText("免费");
                            }
                        }
                    } else {
                        // Defaults the cost label and price. An empty mCost_price becomes "0.00"
                        // here, so later Float parsing of it succeeds.
                        mCost_name = mTeacherEvents.getCost_name();
                        if (TextUtils.isEmpty(mCost_name)) {
                            mCost_name = "成本费";
                        }
                        if (TextUtils.isEmpty(mCost_price)) {
                            mCost_price = "0.00";
                        }
                        // The cost line shows the raw string, without formatting: a cost of "20"
                        // with the default name reads 含成本费￥20.
                        if (Float.parseFloat(mCost_price) > 0.0) {
                            id_tv_cost_price_ep.setText("含" + mCost_name + "￥" + mCost_price);
                        } else {
                            id_tv_cost_price_ep.setText("");
                        }
                        setActivityPrice();
                    }
                } else {
                    // Price 0 or missing: the amount shows the positive cost price, or "0.00".
                    id_tv_price_ep.setText(initCostPriceLing());
                }
            } else {
                id_tv_price_ep.setText(initCostPriceLing());
            }
        }

        // The coupon row stays invisible on the gift path and when there is no coupon. INVISIBLE
        // keeps its space in the layout, unlike GONE.
        if (mClassIsGive == 1) {
            id_ll_coupon_user.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.isEmpty(coupon)) {
                id_ll_coupon_user.setVisibility(View.INVISIBLE);
            } else {
                // The coupon row is skipped for an empty or free price display or a missing price;
                // the time and address setup below still runs.
                if (!TextUtils.isEmpty(id_tv_price_ep.getText().toString())
                        //原价为0时
                        && !id_tv_price_ep.getText().toString().equals("免费")
                        && !TextUtils.isEmpty(mCost_price) && !TextUtils.isEmpty(mPrice)
                        && Float.parseFloat(mPrice) > Float.parseFloat(mCost_price)) {
                    // Example: price "100", cost "20", coupon "10" gives an amount of "90.00",
                    // which passes every test, so the row shows 立减-10.
                    id_ll_coupon_user.setVisibility(View.VISIBLE);
                    id_tv_buy_user_coupon_amount.setText("立减-" + coupon);
                }
            }
        }

        // time_limit "1" shows the session row. When mIs_stage is above 0 and mStage is not "0", a
        // period prefix is added, e.g. stage "2" gives 第2期： before mTime.
        if (mTeacherEvents.getTime_limit().equals("1")) {
            id_fl_events_time_hint.setVisibility(View.VISIBLE);
            if (mIs_stage > 0) {
                if (!mStage.equals("0")) {
                    id_et_events_time.setText("第" + mStage + "期：" + mTime);
                } else {
                    id_et_events_time.setText(mTime);
                }
            } else {
                id_et_events_time.setText(mTime);
            }
        } else {
            id_fl_events_time_hint.setVisibility(View.GONE);
        }

        //获取省市区
        initJsonData();
        initJsonDatas();
        initAreaPicker();
    }

    /**
     * Floor value used when the price is zero or the coupon covers it. It returns the unformatted
     * cost string if its value is above 0, otherwise "0.00". For example, cost "15" gives "15".
     */
    private String initCostPriceLing() {
        if (!TextUtils.isEmpty(mCost_price)) {
            if (Float.parseFloat(mCost_price) > 0) {
                return "" + mCost_price;
            }
        }
        return "0.00";
    }

    /**
     * 设置活动的价格
     */
    private void setActivityPrice() {
        // Shows the single-unit price less the coupon, e.g. "100" and "30" give "70.00". A coupon
        // of at least the price shows the cost floor instead.
        DecimalFormat df = new DecimalFormat("######0.00");
        if (TextUtils.isEmpty(coupon)) {
            id_tv_price_ep.setText(df.format(Double.parseDouble(mPrice)) + "");
        } else {
            if (Double.parseDouble(coupon) >= Double.parseDouble(mPrice)) {
                id_tv_price_ep.setText(initCostPriceLing());
            } else {
                id_tv_price_ep.setText(df.format(Double.parseDouble(mPrice) - Double.parseDouble(coupon)));
            }
        }
    }

    /**
     * 改变购买数量时的价格
     */
    private void initChangPrice(int num) {
        // Recomputes the totals for a new quantity. The unit price is multiplied by num and the
        // coupon is subtracted once from the total. For example, price 50, num 3 and coupon 20
        // give 150 - 20 = "130.00". Nothing changes when mPrice is empty.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
        float c;
        if (!TextUtils.isEmpty(mPrice)) {
            float price = Float.parseFloat(mPrice);
            c = price * num;

            if (TextUtils.isEmpty(coupon)) {
                id_tv_price_ep.setText("" + decimalFormat.format(c));
            } else {
                if (Float.parseFloat(coupon) >= c) {
                    id_tv_price_ep.setText(initCostPriceLing());
                } else {
                    id_tv_price_ep.setText("" + decimalFormat.format(c - Float.parseFloat(coupon)));
                }
            }
            if (!TextUtils.isEmpty(mCost_price)) {
                // The cost line is scaled by the quantity with a fixed 含成本 label instead of
                // mCost_name. For example, cost "10" times 3 shows 含成本￥30.00.
                double pc = Float.parseFloat(mCost_price) * num;
                if (pc > 0) {
                    id_tv_cost_price_ep.setText("含成本￥" + decimalFormat.format(pc));
                } else {
                    id_tv_cost_price_ep.setText("");
                }
            } else {
                id_tv_cost_price_ep.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The counter text is only ever set by this class to an integer string, so it parses back
        // to the current quantity.
        int num = Integer.parseInt(id_tv_events_num.getText().toString());
        switch (v.getId()) {
            case R.id.id_iv_cancel_ep://返回键
                this.onBackPressed();// 返回
                break;
            case R.id.id_tv_events_jia://添加购买数量
                //没有可报名额
                if (mAvailableQuantity == 0) {
                    ToastUtil.showCustomToast(this, "不可超出最多可报数", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                if (mAvailableQuantity == -1) {
                    if (mClassIsGive == 1) {
                        ToastUtil.showCustomToast(this, "赠送数量只有1份", getResources().getColor(R.color.toast_color_correct));
                    } else {
                        num++;
                        // With all_num 0 there is no upper limit in the -1 branch.
                        if (all_num == 0) {
                            id_tv_events_num.setText(num + "");
                            initChangPrice(num);
                        } else {
                            // The step is allowed while num stays within all_num - apply_num. For
                            // example, all_num 10 and apply_num 7 leave 3 places, and the counter
                            // can reach 3. When the limit is hit, a toast is shown.
                            if (num <= (all_num - apply_num)) {
                                id_tv_events_num.setText(num + "");
                                initChangPrice(num);
                            } else {
                                ToastUtil.showCustomToast(this, "不可超出最多可报数", getResources().getColor(R.color.toast_color_error));
                            }
                        }
                    }
                } else {
                    //名额有限，不可超出最多可报数
                    if (num >= (all_num == 0 ? mAvailableQuantity : Math.min(all_num, mAvailableQuantity))) {
                        ToastUtil.showCustomToast(this, "不可超出最多可报数", getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    //数量增加
                    if (mClassIsGive == 1) {
                        ToastUtil.showCustomToast(this, "赠送数量只有1份", getResources().getColor(R.color.toast_color_correct));
                    } else {
                        num++;
                        id_tv_events_num.setText(num + "");
                        initChangPrice(num);
                    }
                }
                break;
            case R.id.id_tv_events_jian://减少购买数量
                // Never goes below 1; a counter that started at 0 stays at 0.
                int integer = Integer.parseInt(id_tv_events_num.getText().toString());
                if (integer > 1) {
                    integer--;
                    id_tv_events_num.setText(integer + "");
                    initChangPrice(integer);
                }
                break;
            case R.id.id_tv_events_submit://提交表单
                String etEventsName = id_et_events_name.getText().toString();
                String etEventsPhone = id_et_events_phone.getText().toString();
                String etEventsWechatNumber = id_et_events_wechat_number.getText().toString();
                String etEventsAddress = id_tv_events_address.getText().toString();
                String etEventsRemark = id_et_events_remark.getText().toString();

                // The counter is 0 only when mAvailableQuantity was 0 at start, so submit reuses
                // the limit message.
                if (num == 0) {
                    ToastUtil.showCustomToast(this, "不可超出最多可报数", getResources().getColor(R.color.toast_color_error));
                    return;
                }

                // A field is enforced only when both its row and its required star are visible;
                // hidden or optional rows are skipped.
                if (id_ll_input_name.getVisibility() == View.VISIBLE && id_tv_must_fill_name.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etEventsName)) {
                        ToastUtil.showCustomToast(this, "请输入报名人姓名", getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                }

                if (id_ll_input_tel.getVisibility() == View.VISIBLE && id_tv_must_fill_tel.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etEventsPhone)) {
                        ToastUtil.showCustomToast(this, "请您输入手机号", getResources().getColor(R.color.toast_color_error));
                        return;
                    } else if (RegexUtils.isInvalidPhone(etEventsPhone)) {
                        return;
                    }
                }

                if (id_ll_input_wei.getVisibility() == View.VISIBLE && id_tv_must_fill_wei.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etEventsWechatNumber)) {
                        ToastUtil.showCustomToast(this, "请输入报名人微信号", getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                }
                // A required address needs both a picked region and text in the remark field,
                // which serves as the detailed address.
                if (id_ll_input_address.getVisibility() == View.VISIBLE && id_tv_must_fill_address.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etEventsAddress)) {
                        ToastUtil.showCustomToast(this, "请选择省市区", getResources().getColor(R.color.toast_color_error));
                        return;
                    } else if (TextUtils.isEmpty(etEventsRemark)) {
                        ToastUtil.showCustomToast(this, "请输入详细地址", getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                }
                // Region and detail text are joined with no separator and passed in the remark
                // slot; the remark text is sent even when the address row is hidden.
                initIntentSubmit(etEventsName, etEventsPhone, etEventsAddress + etEventsRemark, etEventsWechatNumber, num + "");
                break;
            case R.id.id_tv_events_address://选择省市区
                pickerView.show();
                break;
        }
    }

    /**
     * 跳转支付界面
     */
    public void initIntentSubmit(String etEventsName, String etEventsPhone, String etEventsRemark, String etEventsWechatNumber, String num) {
        // Submitting first redirects to login whenever VerificationUtils.isNotLoggedIn returns
        // true; the form is left as typed.
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        // A gift order is completed through the perfect endpoint; otherwise the payment screen
        // gets computed totals.
        if (mClassIsGive == 1) {
            initActivesPerfect(etEventsName, etEventsPhone, etEventsRemark, etEventsWechatNumber, num);
        } else {
            initIntentPay(etEventsName, etEventsPhone, etEventsRemark, etEventsWechatNumber, num);
        }
    }

    /**
     * 完善活动信息购买课程
     */
    private void initActivesPerfect(String etEventsName, String etEventsPhone, String etEventsRemark, String etEventsWechatNumber, String num) {
        // When offline only a toast shows and nothing is sent.
        if (!NetStatusUtil.getStatus(EventsPurchaseActivity.this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
        } else {
            // Replaces a null class id with "" before it goes into the map.
            if (TextUtils.isEmpty(mClass_id)) {
                mClass_id = "";
            }

            // mTimeId goes in as "stage", and order_sn is the gift order number from the earlier
            // gift reply; it is null if that reply had no give_order.
            Map map = new HashMap();
            map.put("name", etEventsName);
            map.put("mobile", etEventsPhone);
            map.put("weixin", etEventsWechatNumber);
            map.put("stage", mTimeId);
            map.put("class_id", mClass_id);
            map.put("remark", etEventsRemark);
            map.put("order_sn", mOrderSn);

            // The POST is sent only when a token is stored; with an empty token the method ends
            // without any message.
            String token = SharedPreferencesUtil.getToken(this, true);
            if (!TextUtils.isEmpty(token)) {
                Novate novate = new Novate.Builder(this)
                        .addParameters(map)
                        .baseUrl(RequestPath.SERVER_PATH)
                        .addHeader(AppUtils.getHeader(this))
                        .addCache(false)
                        .addLog(false)
                        .build();
                String activesPerfect = "/v1/ucentor/actives/perfect/" + mTeacherEvents.getId();
                novate.post(activesPerfect, map, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  赠送活动模拟提交订单---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("DEVLOG", "  赠送活动模拟提交订单 －－－" + result);
                            //解析
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("message");
                            if (code == 200) {
                                // Records the purchased item in static AppUtils fields before the
                                // next screen opens.
                                AppUtils.goods_id = mActivityId;
                                AppUtils.goods_type = "activity";
                                // A positive gift price still needs payment, so the payment screen
                                // opens. A zero or missing gift price skips payment and goes
                                // straight to the completion flow.
                                if (!TextUtils.isEmpty(mGivePrice)) {
                                    if (Float.parseFloat(mGivePrice) > 0.0) {
                                        if (Integer.parseInt(mTeacherEvents.getIs_vip()) == 0) {
                                            // is_vip "0" substitutes the gift price for
                                            // normal_price, otherwise for mVip_price; the other
                                            // price keeps its intent value.
                                            normal_price = mGivePrice;
                                        } else {
                                            mVip_price = mGivePrice;
                                        }
                                        String give_order_sn = mOrderSn;
                                        Intent intent = new Intent(EventsPurchaseActivity.this, EventsDetailsPayActivity.class);
                                        intent.putExtra("cover", mTeacherEvents.getThumb());
                                        intent.putExtra("title", mTeacherEvents.getTitle());
                                        intent.putExtra("name", etEventsName);
                                        intent.putExtra("mobile", etEventsPhone);
                                        intent.putExtra("remark", etEventsRemark);
                                        intent.putExtra("num", num);
                                        intent.putExtra("time_id", mTimeId);
                                        intent.putExtra("activity_id", mTeacherEvents.getId());
                                        intent.putExtra("vip_price", mVip_price);
                                        intent.putExtra("normal_price", normal_price);
                                        intent.putExtra("teacher_id", mTeacherEvents.getTeacher_id());
                                        intent.putExtra("is_charge", mTeacherEvents.getIs_charge());
                                        intent.putExtra("vip_type", Integer.parseInt(mTeacherEvents.getIs_vip()));//是VIP
                                        intent.putExtra("class_id", mClass_id);//赠送课程的id
                                        intent.putExtra("weixin", etEventsWechatNumber);//微信号
                                        // The gift payment carries no cost fee, so a fixed "0.00"
                                        // is sent.
                                        intent.putExtra("cost_price", "0.00");//活动成本费
                                        intent.putExtra("cost_name", mCost_name);//成本费名称
                                        intent.putExtra("give_order_sn", give_order_sn);//赠送订单号
                                        startActivity(intent);
                                    } else {
                                        // An empty live-into status leads to the universal form
                                        // flow; otherwise the purchase-success finish runs.
                                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(EventsPurchaseActivity.this))) {
                                            AppUtils.initUniversalFormIsFill(EventsPurchaseActivity.this, "goods_activity");
                                        } else {
                                            AppUtils.initProductPurchaseSuccessFinish(EventsPurchaseActivity.this);
                                        }
                                    }
                                } else {
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(EventsPurchaseActivity.this))) {
                                        AppUtils.initUniversalFormIsFill(EventsPurchaseActivity.this, "goods_activity");
                                    } else {
                                        AppUtils.initProductPurchaseSuccessFinish(EventsPurchaseActivity.this);
                                    }
                                }
                            } else {
                                // A non-200 code shows the server's message and keeps the user on
                                // this screen.
                                ToastUtil.showCustomToast(EventsPurchaseActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 跳转支付界面
     */
    private void initIntentPay(String etEventsName, String etEventsPhone, String etEventsRemark, String etEventsWechatNumber, String num) {
        // Builds per-order totals by multiplying each unit price by the quantity. For example, vip
        // "80", normal "100", cost "10" and num "2" give "160.00", "200.00" and "20.00". The
        // coupon is not part of these totals or extras.
        double vip_price_double;
        double normal_price_double;
        double cost_price;
        double num_d;
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
        //商品数量
        num_d = Double.parseDouble(num);
        vip_price_double = Double.parseDouble(mVip_price) * num_d;
        normal_price_double = Double.parseDouble(normal_price) * num_d;
        // Guards the cost parse, since initData sets this default only on its paid, non-gift
        // branch.
        if (TextUtils.isEmpty(mCost_price)) {
            mCost_price = "0.00";
        }
        cost_price = num_d * Double.parseDouble(mCost_price);

        Intent intent = new Intent(EventsPurchaseActivity.this, EventsDetailsPayActivity.class);
        intent.putExtra("cover", mTeacherEvents.getThumb());
        intent.putExtra("title", mTeacherEvents.getTitle());
        intent.putExtra("name", etEventsName);
        intent.putExtra("mobile", etEventsPhone);
        intent.putExtra("remark", etEventsRemark);
        intent.putExtra("num", num);
        intent.putExtra("time_id", mTimeId);
        intent.putExtra("activity_id", mTeacherEvents.getId());
        intent.putExtra("vip_price", "" + decimalFormat.format(vip_price_double));
        intent.putExtra("normal_price", "" + decimalFormat.format(normal_price_double));
        intent.putExtra("teacher_id", mTeacherEvents.getTeacher_id());
        intent.putExtra("is_charge", mTeacherEvents.getIs_charge());
        intent.putExtra("vip_type", Integer.parseInt(mTeacherEvents.getIs_vip()));//是VIP
        intent.putExtra("class_id", mClass_id);//赠送课程的id
        intent.putExtra("weixin", etEventsWechatNumber);//微信号
        intent.putExtra("cost_price", "" + decimalFormat.format(cost_price));//活动成本费
        intent.putExtra("cost_name", mCost_name);//成本费名称
        startActivity(intent);
    }

    /**
     * Set by initForm when any row is shown, and never cleared.
     */
    private boolean isShow = false;

    /**
     * 从asset路径下读取area.json文件
     */
    private void initJsonData() {
        // 创建AssetManager
        AssetManager assetManager = getAssets();
        try {
            // 打开文件
            InputStream inputStream = assetManager.open("area.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String json = new String(buffer, StandardCharsets.UTF_8);
            mJsonObj = new JSONObject(json);// 创建一个JSONObject对象
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将JSONObject解析成省市区列表数据源，分别存入到ArrayList对象中
     */
    private void initJsonDatas() {
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");// 获取citylist数组
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);// 获取citylist数组中的第i个Object
                String provinceName = jsonObject.getString("name");// 获取省的名称
                ArrayList<String> listCity = new ArrayList<>();// 创建城市列表ArrayList
                ArrayList<ArrayList<String>> levelListCity = new ArrayList<>();// 创建该省各市的区级列表ArrayList
                JSONArray cityArray = jsonObject.getJSONArray("city");// 获取省中的市级数组
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);// 获取市级数组中的第j个Object
                    String cityName = cityObject.getString("name");// 获取市级Object中的市级名称
                    listCity.add(cityName);// 将取出来的市级名称放入到城市列表ArrayList
                    ArrayList<String> listArea = new ArrayList<>();// 创建区级列表ArrayList
                    JSONArray areaArray = cityObject.getJSONArray("area");// 获取市中的区级数组
                    for (int k = 0; k < areaArray.length(); k++) {
                        String areaName = areaArray.getString(k);// 获取区级数组中的第k个字符串
                        listArea.add(areaName);// 将获取到的区级数组中的字符串添加到区级列表ArrayList
                    }
                    levelListCity.add(listArea);// listArea集合存入到一级集合中
                }
                mListCity.add(listCity);// 市级列表存入到城市列表容器中
                mListArea.add(levelListCity);// 区级列表存入到区级列表容器中
                mListProvince.add(provinceName);// 省级的名称放入到省级列表中
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Releases the parsed object; only the three lists are needed from here on.
        mJsonObj = null;
    }

    /**
     * 地址选择器
     */
    private void initAreaPicker() {
        // The callback checks all three indices against the list sizes before reading. The chosen
        // names are joined without separators, e.g. province A, city B and district C give "ABC".
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if ((mListCity.size() > options1) && (mListCity.get(options1).size() > option2) && (mListArea.size() > options1) && (mListArea.get(options1).size() > option2) && (mListArea.get(options1).get(option2).size() > options3)) {
                String addr = mListProvince.get(options1) + mListCity.get(options1).get(option2) + mListArea.get(options1).get(option2).get(options3);
                id_tv_events_address.setText(addr);
            }
        }).setLayoutRes(R.layout.dialog_select_address, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvFinish.setOnClickListener(v1 -> {
                pickerView.returnData();
                pickerView.dismiss();
            });
            tvCancel.setOnClickListener(v12 -> pickerView.dismiss());
        }).setContentTextSize(18)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Links the three levels so that the city and district wheels follow the selected province
        // and city.
        pickerView.setPicker(mListProvince, mListCity, mListArea);
    }

}
