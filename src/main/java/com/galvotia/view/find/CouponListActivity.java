/*
 * Shows one coupon's details, a countdown to its expiry, and the items the coupon can be used on.
 * initView first reads the intent, which sets the request type and the list layout, and then calls
 * initHttpData. initHttpData posts the coupon id and shop id, fills ownCoupon, renders the coupon
 * and starts the countdown, then calls initProductList. initProductList loads up to 50 items, and
 * initConfigure binds them with an adapter chosen by the request type, or as a single card for
 * types 6 and 10. A background thread sends a message every second, and the main-thread handler
 * decrements the shared day/hour/min/mSecond fields and redraws them. Pull-to-refresh re-runs only
 * the product request.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.adapter.ActivityCouponListAdapter;
import com.galvotia.view.find.adapter.AgentCouponListAdapter;
import com.galvotia.view.find.adapter.AppointCouponListAdapter;
import com.galvotia.view.find.adapter.ColumnCouponListAdapter;
import com.galvotia.view.find.adapter.TaskCouponListAdapter;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.find.bean.ShoppingMall;
import com.galvotia.view.personal.adapter.CouponShoppingListAdapter;
import com.galvotia.view.personal.bean.LiveProducts;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.id_iv_back_cl)
    ImageView id_iv_back_cl;
    @BindView(R.id.id_tv_mechanism_name_cl)
    TextView id_tv_mechanism_name_cl;
    @BindView(R.id.id_riv_mechanism_logo_cl)
    RoundImageView id_riv_mechanism_logo_cl;
    @BindView(R.id.id_tv_coupon_price_cl)
    TextView id_tv_coupon_price_cl;
    @BindView(R.id.id_tv_coupon_condition_cl)
    TextView id_tv_coupon_condition_cl;
    @BindView(R.id.id_tv_coupon_date_cl)
    TextView id_tv_coupon_date_cl;
    @BindView(R.id.id_tv_cd_day_cl)
    TextView id_tv_cd_day_cl;
    @BindView(R.id.id_tv_cd_hour_cl)
    TextView id_tv_cd_hour_cl;
    @BindView(R.id.id_tv_cd_min_cl)
    TextView id_tv_cd_min_cl;
    @BindView(R.id.id_tv_cd_second_cl)
    TextView id_tv_cd_second_cl;
    @BindView(R.id.id_ll_time_count)
    LinearLayout id_ll_time_count;
    @BindView(R.id.id_rl_coupon_list)
    RecyclerView id_rl_coupon_list;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_srl_coupon)
    SwipeRefreshLayout id_srl_coupon;
    @BindView(R.id.view_load_task_clock)
    View view_load_task_clock;
    @BindView(R.id.id_rl_coupon_vip)
    RelativeLayout id_rl_coupon_vip;
    @BindView(R.id.id_iv_vip_coupon_cl)
    ImageView id_iv_vip_coupon_cl;
    @BindView(R.id.id_tv_vip_original_price)
    TextView id_tv_vip_original_price;
    @BindView(R.id.id_tv_vip_coupon_price)
    TextView id_tv_vip_coupon_price;
    @BindView(R.id.id_tv_coupon_choose_tips)
    TextView id_tv_coupon_choose_tips;
    @BindView(R.id.ll_visibility)
    LinearLayout ll_visibility;

    // 优惠券id
    private String id;
    // 优惠券类型
    private String type;
    // 待请求类型
    private String mType;
    // 商品id
    private String goods_id;
    // 优惠券数据
    private OwnCoupon ownCoupon;
    // 产品数据
    private List<LiveProducts> mData;
    // 商城商品数据
    private List<ShoppingMall> mShoppingMallData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the loop in startRun once its current sleep finishes, and
        // removing queued messages drops ticks already posted, so the handler stops redrawing the
        // countdown views.
        isRun = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initView() {
        // Must run before any request: it sets mType and the layout manager, and both later
        // network calls read mType.
        initIntent();
        id_tv_mechanism_name_cl.setText(SharedPreferencesUtil.getMechanismsName(this));
        ll_visibility.setVisibility(View.GONE);
        // 设置划线
        id_tv_vip_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 设置下拉刷新颜色
        id_srl_coupon.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);
        // 机构LOGO
        Glide.with(this)
                .load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_mechanism_logo_cl);
        // 下拉刷新
        id_srl_coupon.setOnRefreshListener(this::initProductList);

        // Starts the chain: coupon detail, then coupon fields and countdown, then product list,
        // then adapter.
        initHttpData();
    }

    /**
     * @Summary 倒计时
     */
    private boolean isRun = true;
    /**
     * The remaining time split into units, set by initLiveCountDown and then decremented once per
     * tick by computeTime.
     */
    private long day;
    private long hour;
    private long min;
    private long mSecond;
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * activity. Tick handling and view updates therefore run on the main thread, although the
     * ticks come from the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // What 1 is the one-second tick sent by startRun.
            if (msg.what == 1) {
                // Skips the tick when the bound countdown container is null, so no view is
                // touched.
                if (id_ll_time_count == null) return;
                // 计算剩余时间
                computeTime();
                // At zero the flag stops the worker loop, but this final zero state is still drawn
                // below.
                if (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0) {
                    isRun = false;
                }
                // 刷新UI
                id_tv_cd_day_cl.setText(day + "天 ");
                // Units below ten are zero-padded so each field keeps two digits, for example hour
                // 7 is shown as "07:" and hour 12 as "12:".
                if (hour < 10) {
                    id_tv_cd_hour_cl.setText("0" + hour + ":");
                } else {
                    id_tv_cd_hour_cl.setText(hour + ":");
                }
                if (min < 10) {
                    id_tv_cd_min_cl.setText("0" + min + ":");
                } else {
                    id_tv_cd_min_cl.setText(min + ":");
                }
                if (mSecond < 10) {
                    id_tv_cd_second_cl.setText("0" + mSecond);
                } else {
                    id_tv_cd_second_cl.setText("" + mSecond);
                }
            }
        }
    };


    /**
     * @Summary 拿到意图所携带的数据
     */
    private void initIntent() {
        // Reads the coupon id, which is sent to the detail request, and the raw coupon type, which
        // is mapped to the request type used by the product list.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // With no type, mType stays null and no layout manager is set.
        if (!TextUtils.isEmpty(type)) {
            // Several coupon types share one request type. For example "2" and "3" both become
            // "1", and "31" and "32" both become "31". In each pair the later value is one of the
            // types listed in initHttpData that also send the coupon's goods id.
            switch (type) {
                case "2":
                case "3":
                    mType = "1";
                    break;
                case "8":
                    mType = "2";
                    break;
                case "6":
                case "7":
                    mType = "3";
                    break;
                case "13":
                case "14":
                    mType = "4";
                    break;
                case "9":
                    mType = "6";
                    break;
                case "15":
                case "16":
                    mType = "7";
                    break;
                case "19":
                case "20":
                    mType = "8";
                    break;
                case "21":
                case "22":
                    mType = "9";
                    break;
                case "28":
                    mType = "10";
                    break;
                case "31":
                case "32":
                    mType = "31";
                    break;
            }
            // 商城类别 设置两列
            if (mType.equals("9")) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                id_rl_coupon_list.setLayoutManager(layoutManager);
            } else {
                // 设置列表
                id_rl_coupon_list.setLayoutManager(new LinearLayoutManager(this));
            }
        }
    }

    /**
     * @Summary 优惠券到期倒计时
     */
    private void initLiveCountDown(String time) {
        // 将字符串time转化为Date
        Date date = null;
        // The pattern is picked by separator: a string containing a dash is parsed with dashes
        // between the date parts, one containing a dot with dots. Both patterns need a time part
        // after the date.
        SimpleDateFormat format = null;
        if (time.contains("-")) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (time.contains(".")) {
            format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        }
        try {
            date = format.parse(time);
            // 现在时间与超时时间的差
            long diff = date.getTime() - new Date().getTime();
            // Worked example: a diff of 90061000 ms gives day 1, then hour 90061000/3600000 = 25
            // minus 24 = 1, then min 1501 - 1440 - 60 = 1, then second 90061 - 86400 - 3600 - 60 =
            // 1. That is 1 day 01:01:01.
            day = diff / (1000 * 60 * 60 * 24);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            mSecond = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            // If the end time has already passed, no thread starts and the countdown views are
            // never written. Otherwise the first redraw happens on the first tick, one second
            // after start.
            if (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0) {
            } else {
                // 开始计时
                startRun();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Summary 计算剩余时间
     */
    private void computeTime() {
        // 自定义的方法，计算时间差
        mSecond--;
        // Decrements with borrowing: 2 days 0:00:00 becomes 1 day 23:59:59, and 3 hours 0 minutes
        // 0 seconds becomes 2:59:59.
        if (mSecond < 0) {
            min--;
            mSecond = 59;
            if (min < 0) {
                min = 59;
                hour--;
                if (hour < 0) {
                    hour = 23;
                    day--;
                }
            }
        }
    }

    /**
     * @Summary 启动倒计时
     */
    private void startRun() {
        // The worker only sleeps and posts ticks; all field and view changes happen in the handler
        // on the main thread. isRun is checked only before each sleep, so one tick can still be
        // posted after the flag is cleared. An exception during sleep is printed and the loop
        // continues.
        new Thread(() -> {
            while (isRun) {
                try {
                    Thread.sleep(1000); // sleep 1000ms
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * @Summary 初始化网络请求
     */
    private void initHttpData() {
        // The shop id from preferences and the coupon id from the intent identify the coupon. The
        // map is passed both to the builder and as the post body.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", SharedPreferencesUtil.getMechanismId(this));   //机构id
        params.put("cid", id);   //优惠券id

        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // The parsed detail becomes ownCoupon, which initProductList and initConfigure both
        // require.
        novate.post("/v1/coupons/detail", params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  优惠券详情---onError" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  优惠券详情---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // 拿到数据
                    JSONObject data = jsonObject.optJSONObject("data");
                    // With a missing or empty data object nothing is drawn and ownCoupon stays
                    // null. Later refreshes then only stop the indicator.
                    if (data != null && data.length() > 0) {
                        // 设置对象
                        ownCoupon = new OwnCoupon();
                        ownCoupon.setId(data.getString("id"));
                        ownCoupon.setName(data.getString("name"));
                        ownCoupon.setPrice(data.getString("price"));
                        ownCoupon.setTime_limit(data.getString("time_limit"));
                        ownCoupon.setStart_time(data.getString("start_time"));
                        ownCoupon.setEnd_time(data.getString("end_time"));
                        ownCoupon.setPrice_limit(data.getString("price_limit"));
                        ownCoupon.setFull_price(data.getString("full_price"));
                        ownCoupon.setMechanism_id(data.getString("mechanism_id"));
                        ownCoupon.setIssue(data.getString("issue"));
                        ownCoupon.setType(data.getString("type"));
                        ownCoupon.setNum(data.getString("num"));
                        ownCoupon.setApply_num(data.getString("apply_num"));
                        ownCoupon.setAuth(data.getString("auth"));
                        JSONObject mechanism = data.getJSONObject("mechanism");
                        ownCoupon.setMechanism_name(mechanism.getString("shop_name"));
                        ownCoupon.setMechanism_logo(mechanism.getString("logo"));
                        // goods_id is read only when the text "goods_id" appears anywhere in the
                        // serialized object. Otherwise the coupon's goods id is never set.
                        if (data.toString().contains("goods_id")) {
                            ownCoupon.setGoods_id(data.getString("goods_id"));
                        }
                        // These coupon types restrict the product list to the coupon's own goods
                        // id. All other types send an empty ids value, so the list is filtered
                        // only by type and shop.
                        if (type.equals("3") || type.equals("7") || type.equals("8") || type.equals("14") || type.equals("16") || type.equals("20") || type.equals("22") || type.equals("32")) {
                            goods_id = ownCoupon.getGoods_id();
                        } else {
                            goods_id = "";
                        }
                        // 设置数据
                        initViewData();
                        // 请求符合优惠券展示的代表商品
                        initProductList();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Summary 初始化网络请求（配置列表商品）
     */
    private void initProductList() {
        // Offline, it returns before touching any view, so the refresh indicator and the loading
        // view keep their current state.
        if (!NetStatusUtil.getStatus(this)){
            return;
        }
        // A refresh before the coupon detail has arrived only stops the indicator, because
        // goods_id and the coupon price are not known yet.
        if (ownCoupon == null) {
            id_srl_coupon.setRefreshing(false);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The query is built by string concatenation, so an empty goods_id yields "ids=" with no
        // value. The params map sent with it is empty.
        novate.get("/api/api/product_list?type=" + mType + "&ids=" + goods_id + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                // Only a 404 replaces the list with the blank page. Every error stops the refresh
                // indicator and the loading view.
                if (e.getCode() == 404) {
                    id_rl_coupon_list.setVisibility(View.GONE);
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
                view_load_task_clock.setVisibility(View.GONE);
                id_srl_coupon.setRefreshing(false);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 优惠券使用产品列表－－－" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Both lists are recreated on every response, so a refresh replaces the
                    // earlier items rather than appending to them.
                    mData = new ArrayList<>();
                    mShoppingMallData = new ArrayList<>();
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (data.length() > 0) {
                        // Caps the list at 50 items; for example, a response of 80 items shows
                        // only the first 50.
                        int min = Math.min(data.length(), 50);
                        for (int i = 0; i < min; i++) {
                            JSONObject info = data.getJSONObject(i);
                            // Mall items fill ShoppingMall with price ranges and sales fields.
                            // Every other type fills LiveProducts, where the server's "name"
                            // becomes the title and a missing "desc" becomes an empty string.
                            if (mType.equals("9")) {
                                ShoppingMall product = new ShoppingMall();
                                product.setId(info.getString("id"));
                                product.setTitle(info.getString("title"));
                                product.setCover(info.getString("cover"));
                                product.setIs_sales(info.getString("is_sales"));
                                product.setSales(info.getString("sales"));
                                product.setVirtual_sales(info.getString("virtual_sales"));
                                product.setStock(info.getString("stock"));
                                product.setIs_postage(info.getString("is_postage"));
                                product.setMin_price(info.getString("min_price"));
                                product.setMax_price(info.getString("max_price"));
                                product.setMin_vip_price(info.getString("min_vip_price"));
                                product.setMax_vip_price(info.getString("max_vip_price"));
                                product.setMin_activity_price(info.getString("min_activity_price"));
                                product.setMax_activity_price(info.getString("max_activity_price"));
                                product.setActivity_start_time(info.getString("activity_start_time"));
                                product.setActivity_end_time(info.getString("activity_end_time"));
                                product.setIs_activity(info.getString("is_activity"));
                                product.setIs_vip(info.getString("is_vip"));
                                product.setTag_list(info.getString("tag_list"));
                                mShoppingMallData.add(product);
                            } else {
                                LiveProducts product = new LiveProducts();
                                product.setId(info.getString("id"));
                                product.setTitle(info.getString("name"));
                                product.setCover(info.getString("cover"));
                                product.setPrice(info.getString("price"));
                                // 商品描述
                                product.setDesc(info.optString("desc"));
                                // The per-item integer type is what the activity adapter's click
                                // handler uses to pick a destination screen.
                                product.setType(info.getInt("type"));
                                mData.add(product);
                            }
                        }
                        // 配置视图样式
                        initConfigure();
                    } else {
                        // An empty result shows the blank page but leaves the list visible with
                        // its previous adapter, if it had one.
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                    // Reached on both the filled and the empty path. A JSON or read error skips
                    // it, so the indicator and the loading view stay up.
                    id_srl_coupon.setRefreshing(false);
                    view_load_task_clock.setVisibility(View.GONE);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Summary 设置数据
     */
    private void initViewData() {
        // The condition line is built from the full-price threshold, and the date line joins the
        // start and end strings with a dash.
        id_tv_coupon_price_cl.setText(ownCoupon.getPrice());
        id_tv_coupon_condition_cl.setText("满" + ownCoupon.getFull_price() + "元可使用");
        id_tv_coupon_date_cl.setText(ownCoupon.getStart_time() + "-" + ownCoupon.getEnd_time());
        String endTime = ownCoupon.getEnd_time();
        if (!TextUtils.isEmpty(endTime)) {
            // A midnight time is appended, so the countdown runs to the start of the end day and
            // not its close. The end date must use dashes or dots for initLiveCountDown to pick a
            // pattern.
            initLiveCountDown(endTime + " 00:00:00"); //传入时间格式
        }
    }

    /**
     * @Summary 配置列表
     */
    private void initConfigure() {
        // Most adapters receive the coupon price so they can show each item's price after the
        // discount.
        String couponPrice = ownCoupon.getPrice();
        switch (mType) {
            case "1":   // 栏目
                ColumnCouponListAdapter columnAdapter = new ColumnCouponListAdapter(this, mData, couponPrice);
                id_rl_coupon_list.setAdapter(columnAdapter);
                break;
            case "2":   // 代理
                AgentCouponListAdapter agentAdapter = new AgentCouponListAdapter(this, mData, couponPrice);
                id_rl_coupon_list.setAdapter(agentAdapter);
                break;
            case "3":
            case "4":
            case "8":
                ActivityCouponListAdapter activityAdapter = new ActivityCouponListAdapter(this, mData, couponPrice);
                id_rl_coupon_list.setAdapter(activityAdapter);
                // The destination depends on each item's own type, not on mType: 3 opens the event
                // detail with activityId, 4 opens the appointment detail with meets_id, and 8 goes
                // through AppUtils.initGoodLive. Any other item type does nothing.
                activityAdapter.setOnItemClickListener((view, position) -> {
                    String id = mData.get(position).getId();
                    int type = mData.get(position).getType();
                    if (type == 3) { // 活动
                        Intent intent = new Intent(this, EventsHomeDetailsActivity.class);
                        intent.putExtra("activityId", id);
                        startActivity(intent);
                    }
                    if (type == 4) { // 预约活动
                        Intent intent = new Intent(this, AppointmentEventsDetailsActivity.class);
                        intent.putExtra("meets_id", id);
                        startActivity(intent);
                    }
                    if (type == 8) {
                        AppUtils.initGoodLive(this, id, 2, 1);
                    }
                });
                break;
            // Gift-pack and membership coupons hide the list and the hint, and show only the first
            // item as a card that links to a purchase screen.
            case "6":   // 礼包
            case "10":  // 会员
                id_rl_coupon_list.setVisibility(View.GONE);
                id_tv_coupon_choose_tips.setVisibility(View.GONE);
                if (mData.size() > 0) {
                    id_rl_coupon_vip.setVisibility(View.VISIBLE);
                    // 商品封面
                    Glide.with(this)
                            .load(mData.get(0).getCover())
                            .apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(id_iv_vip_coupon_cl);
                    // 商品价格   优惠券价格
                    String price = mData.get(0).getPrice();
                    // Discounted price example: coupon 30 and price 99.9 give "￥69.90", and a
                    // coupon of 120 on that price gives "￥0.00". With the ".00" pattern a result
                    // below 1 has no leading zero, so 0.5 is shown as ".50".
                    if (!TextUtils.isEmpty(couponPrice) && !TextUtils.isEmpty(price)) {
                        DecimalFormat df = new DecimalFormat(".00");
                        float couponPriceF = Float.parseFloat(couponPrice);
                        float goodPriceF = Float.parseFloat(price);
                        if (couponPriceF >= goodPriceF) {
                            id_tv_vip_coupon_price.setText("￥0.00");
                        } else {
                            id_tv_vip_coupon_price.setText("￥" + df.format(goodPriceF - couponPriceF));
                        }
                    }
                    // 商品原价
                    id_tv_vip_original_price.setText("原价：￥" + price);
                }
                break;
            case "7":   // 任务
                TaskCouponListAdapter taskAdapter = new TaskCouponListAdapter(this, mData, couponPrice);
                id_rl_coupon_list.setAdapter(taskAdapter);
                break;
            case "9":   // 商城
                // An empty mall list leaves the grid without an adapter; the blank page has
                // already been handled in initProductList.
                if (mShoppingMallData.size() == 0) return;
                CouponShoppingListAdapter couponShoppingListAdapter = new CouponShoppingListAdapter(this, mShoppingMallData);
                id_rl_coupon_list.setAdapter(couponShoppingListAdapter);
                break;
            case "31":  // 预约
                AppointCouponListAdapter appointAdapter = new AppointCouponListAdapter(this, mData, couponPrice);
                id_rl_coupon_list.setAdapter(appointAdapter);
                break;
        }
    }

    @OnClick({R.id.id_iv_back_cl, R.id.id_rl_coupon_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back_cl:
                onBackPressed();
                break;
            case R.id.id_rl_coupon_vip:
                // The card opens the gift-package screen for gift-pack coupons (mType "6") and the
                // SVIP screen otherwise, which in practice is the membership type "10".
                if (mType.equals("6")) {
                    startActivity(new Intent(this, ColumnGiftPackageActivity.class));
                } else {
                    startActivity(new Intent(this, MechanismSVIPActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
