/*
 * Shows an institution's paid membership page and drives it from a chain of HTTP requests.
 * initView sets up the two WebViews and calls initConfigure, which fires the basic-settings and
 * share-content requests and wires the list layouts and a scroll listener. The basic-settings
 * response fills the string fields and, from is_buy, source and page_style, picks the native
 * layout (initSVIPPay) or the HTML page (initSVIPWebPay). initSVIPPay fires a request for most
 * enabled benefit flags, and 3 s later the handler hides empty group containers and builds the
 * banner. Click handlers, adapters and the pay prompt read the shared fields; every request is
 * tagged "events".
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MechanismVipEvent;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.view.find.adapter.ExclusiveAppointAdapter;
import com.galvotia.view.find.adapter.ExclusiveShopAdapter;
import com.galvotia.view.find.adapter.FreeOnlineClassAdapter;
import com.galvotia.view.find.adapter.GiveAppointmentAdapter;
import com.galvotia.view.find.adapter.GiveTaskClockAdapter;
import com.galvotia.view.find.adapter.MechanismAgentProductAdapter;
import com.galvotia.view.find.adapter.MechanismVipAdapter;
import com.galvotia.view.find.adapter.OnlineActivityAdapter;
import com.galvotia.view.find.adapter.SuperGiftCouponAdapter;
import com.galvotia.view.find.adapter.VipSuperGiftAdapter;
import com.galvotia.view.find.bean.MechanismAgentProduct;
import com.galvotia.view.find.bean.MechanismVipBean;
import com.galvotia.view.find.bean.VipFreeList;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.IntegralActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 机构会员 Activity
 */
public class MechanismSVIPActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife. The request callbacks below toggle the visibility of many of
     * these, and the handler and the scroll listener read that visibility back, so removing or
     * renaming one of them touches several sections at once.
     */
    @BindView(R.id.ib_back_mv) ImageButton ib_back_mv;
    @BindView(R.id.id_fl_svip_line_one) FrameLayout id_fl_svip_line_one;
    @BindView(R.id.id_fl_svip_line_two) FrameLayout id_fl_svip_line_two;
    /**
     * The native expiry bar. The scroll listener shows it only for members when source is 1 or
     * page_style is "1"; the HTML-page variant of the same bar is id_fl_vip_expire_web below.
     */
    @BindView(R.id.id_fl_vip_expire) FrameLayout id_fl_vip_expire;
    @BindView(R.id.id_fl_vip_expire_web) FrameLayout id_fl_vip_expire_web;
    /**
     * The floating pay bar for non-members. The scroll listener shows it only while the interests
     * block is scrolled out of view and is_buy is not "1".
     */
    @BindView(R.id.id_fl_vip_pay_activate) FrameLayout id_fl_vip_pay_activate;
    @BindView(R.id.id_iv_vip_promotion_poster) ImageView id_iv_vip_promotion_poster;
    @BindView(R.id.id_iv_vip_scroll_top) ImageView id_iv_vip_scroll_top;
    @BindView(R.id.id_ll_free_agent) LinearLayout id_ll_free_agent;
    @BindView(R.id.id_ll_free_appointment) LinearLayout id_ll_free_appointment;
    @BindView(R.id.id_ll_free_column) LinearLayout id_ll_free_column;
    @BindView(R.id.id_ll_free_live) LinearLayout id_ll_free_live;
    /**
     * These four children are checked by the handler: when all four are GONE, their container
     * id_ll_super_gift_bag is hidden too.
     */
    @BindView(R.id.id_ll_gift_activity) LinearLayout id_ll_gift_activity;
    @BindView(R.id.id_ll_super_gift_bag) LinearLayout id_ll_super_gift_bag;
    @BindView(R.id.id_ll_vip_agent_interests) LinearLayout id_ll_vip_agent_interests;
    @BindView(R.id.id_ll_vip_appointment) LinearLayout id_ll_vip_appointment;
    /**
     * These three sections are checked by the handler: when all three are GONE, their container
     * id_ll_exclusive_member is hidden too.
     */
    @BindView(R.id.id_ll_vip_activity) LinearLayout id_ll_vip_activity;
    @BindView(R.id.id_ll_vip_task) LinearLayout id_ll_vip_task;
    @BindView(R.id.id_ll_vip_page_content) LinearLayout id_ll_vip_page_content;
    @BindView(R.id.id_ll_exclusive_member) LinearLayout id_ll_exclusive_member;
    @BindView(R.id.id_ll_exclusive_shop) LinearLayout id_ll_exclusive_shop;
    @BindView(R.id.id_rl_activate_now) RelativeLayout id_rl_activate_now;
    @BindView(R.id.id_rl_vip_banner) RelativeLayout id_rl_vip_banner;
    @BindView(R.id.id_rl_vip_interests) RelativeLayout id_rl_vip_interests;
    @BindView(R.id.id_rv_exclusive_shop) RecyclerView id_rv_exclusive_shop;
    @BindView(R.id.id_rv_agent_interests) RecyclerView id_rv_agent_interests;
    @BindView(R.id.id_rv_agent_quota) RecyclerView id_rv_agent_quota;
    @BindView(R.id.id_rv_exclusive_appointment) RecyclerView id_rv_exclusive_appointment;
    @BindView(R.id.id_rv_mechanism_vip) RecyclerView id_rv_mechanism_vip;
    @BindView(R.id.id_rv_free_column) RecyclerView id_rv_free_column;
    @BindView(R.id.id_rv_super_gift) RecyclerView id_rv_super_gift;
    @BindView(R.id.id_rv_vip_coupon_list) RecyclerView id_rv_vip_coupon_list;
    @BindView(R.id.id_rv_give_appointment) RecyclerView id_rv_give_appointment;
    @BindView(R.id.id_rv_give_task_clock) RecyclerView id_rv_give_task_clock;
    @BindView(R.id.id_rv_online_activity) RecyclerView id_rv_online_activity;
    @BindView(R.id.id_srl_mechanism_vip) SwipeRefreshLayout id_srl_mechanism_vip;
    @BindView(R.id.id_scroll_view) NestedScrollView id_scroll_view;
    @BindView(R.id.id_tv_apply_num) TextView id_tv_apply_num;
    @BindView(R.id.id_tv_exclusive_tip) TextView id_tv_exclusive_tip;
    @BindView(R.id.id_tv_super_tip) TextView id_tv_super_tip;
    @BindView(R.id.id_tv_give_agent_title) TextView id_tv_give_agent_title;
    @BindView(R.id.id_tv_give_agent_price) TextView id_tv_give_agent_price;
    @BindView(R.id.id_tv_vip) TextView id_tv_vip;
    @BindView(R.id.id_tv_live_open) TextView id_tv_live_open;
    @BindView(R.id.id_tv_interests_value) TextView id_tv_interests_value;
    @BindView(R.id.id_tv_agent_interests_all) TextView id_tv_agent_interests_all;
    @BindView(R.id.id_tv_vip_price) TextView id_tv_vip_price;
    @BindView(R.id.id_tv_tip_alias) TextView id_tv_tip_alias;
    @BindView(R.id.id_tv_title_mv) TextView id_tv_title_mv;
    @BindView(R.id.id_tv_vip_title) TextView id_tv_vip_title;
    @BindView(R.id.id_tv_vip_expire_time) TextView id_tv_vip_expire_time;
    @BindView(R.id.id_tv_discount_price_mv) TextView id_tv_discount_price_mv;
    @BindView(R.id.id_tv_original_price_mv) TextView id_tv_original_price_mv;
    @BindView(R.id.id_tv_free_column_price) TextView id_tv_free_column_price;
    @BindView(R.id.id_tv_vip_appoint_price) TextView id_tv_vip_appoint_price;
    @BindView(R.id.id_tv_gift_price) TextView id_tv_gift_price;
    @BindView(R.id.id_tv_vip_original_price) TextView id_tv_vip_original_price;
    @BindView(R.id.id_tv_vip_discount_price) TextView id_tv_vip_discount_price;
    @BindView(R.id.id_tv_vip_time) TextView id_tv_vip_time;
    @BindView(R.id.id_tv_vip_time_tip) TextView id_tv_vip_time_tip;
    @BindView(R.id.id_tv_vip_time_limit) TextView id_tv_vip_time_limit;
    @BindView(R.id.id_tv_online_activity_all) TextView id_tv_online_activity_all;
    @BindView(R.id.id_tv_exclusive_appoint_all) TextView id_tv_exclusive_appoint_all;
    @BindView(R.id.id_tv_vip_title_web) TextView id_tv_vip_title_web;
    @BindView(R.id.id_tv_vip_expire_time_web) TextView id_tv_vip_expire_time_web;
    @BindView(R.id.id_wv_vip_page_content) WebView id_wv_vip_page_content;
    @BindView(R.id.id_wv_vip_agent_in) WebView id_wv_vip_agent_in;
    @BindView(R.id.ll_vip_dots) LinearLayout ll_vip_dots;
    @BindView(R.id.id_lvp_vip_banner) LoopViewPager id_lvp_vip_banner;
    /**
     * Loading overlay; it is hidden after the first basic-settings response that has a non-empty
     * data object, and nothing shows it again afterwards.
     */
    @BindView(R.id.view_load_progress) View view_load_progress;

    /**
     * Values copied from the basic-settings response as strings, so flags are compared against
     * "1". page_style "1" selects the native layout for non-members and, together with source, for
     * members; promotion_end_time can hold the text "null" because getString turns a JSON null
     * into that word.
     */
    private String show_apply_num, promotion_end_time, page_style, material_auth;
    /**
     * The prompt currently shown by initWarmPayPop. Each call builds a new PopupWindow and
     * overwrites this field, and the prompt's own buttons dismiss whatever this field holds when
     * they are clicked.
     */
    private PopupWindow warmPayPop;
    /**
     * data_price is written by initRepositoryPrice and read by initSwitchView for the banner; the
     * *_auth and double_points strings are the benefit flags set from basic settings and read by
     * initSVIPPay and initSwitchView.
     */
    private String data_price, double_points, give_activity_auth, give_coupon_auth, give_yuejian_auth, give_task_auth, give_custom_benefits_auth;
    private String give_agent_auth, buy_activity_discount_auth, buy_yuejian_discount_auth, buy_mall_discount_auth, give_product_total_price;
    /**
     * is_buy "1" marks a current member and gates most click paths; agent_id is set by
     * initAgentAuth and passed to AppUtils.initPageEquity1 by both agent lists and the free-agent
     * row.
     */
    private String is_buy, expire_time, price, promotion_price, lanmu_auth, goods_live_auth, is_have_promotion, is_have_poster, agent_id;
    /**
     * share_title, share_info and share_image come from initShareContent and take priority in
     * setShareContent; sinaUrl is built there and handed to ShareDialog.
     */
    private String alias, apply_num, sinaUrl, share_image, share_title, share_info;
    /**
     * Shop info from the share-content response, used by setShareContent as the second fallback
     * before the values stored in SharedPreferencesUtil.
     */
    private String logo, introduction, shop_name;
    /**
     * Page-source extra from the launching Intent, 0 when absent. A value of 1 makes a member see
     * the native layout even when page_style is not "1".
     */
    private int source;
    /**
     * Share payload rebuilt by setShareContent on every share event and passed to ShareDialog.
     */
    private UMWeb web;

    /**
     * Banner pages for id_lvp_vip_banner; cleared and refilled by each initSwitchView call so
     * repeated calls do not stack duplicate pages.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Auto-advance period of the banner in milliseconds, passed to setAutoChangeTime. Being
     * static, it is one value shared by every instance of this activity.
     */
    static long interval = 4000;//幻灯片时间
    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity,
     * the main thread. Message 0 is posted by initSVIPPay with a 3000 ms delay, which lets the
     * section requests set their visibility first; a section whose response arrives after that
     * delay is not re-checked here.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Example: coupon list VISIBLE and the other three GONE leaves the super gift
                // container VISIBLE; only all four GONE hides it. id_rv_vip_coupon_list is the
                // RecyclerView itself, which initCouponAuth toggles directly.
                if (id_ll_gift_activity.getVisibility() == View.GONE && id_rv_vip_coupon_list.getVisibility() == View.GONE
                        && id_ll_free_appointment.getVisibility() == View.GONE && id_ll_vip_task.getVisibility() == View.GONE) {
                    id_ll_super_gift_bag.setVisibility(View.GONE);
                } else {
                    id_ll_super_gift_bag.setVisibility(View.VISIBLE);
                }
                // Same rule for the exclusive-member group: the container is hidden only when the
                // activity, appointment and shop sections are all GONE.
                if (id_ll_vip_activity.getVisibility() == View.GONE && id_ll_vip_appointment.getVisibility() == View.GONE
                        && id_ll_exclusive_shop.getVisibility() == View.GONE) {
                    id_ll_exclusive_member.setVisibility(View.GONE);
                } else {
                    id_ll_exclusive_member.setVisibility(View.VISIBLE);
                }
                // The banner is built after the grouping pass; its price page reads data_price,
                // which stays null if the all_price request has not answered yet, and the banner
                // then shows 价值¥0.
                initSwitchView();
            }
        }
    };


    /**
     * Adds nothing beyond the base class; the page's setup lives in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy; registering the same subscriber
     * twice makes EventBus throw, so this method must run once per instance.
     */
    @Override
    public void initView() {
        /** 注册EventBus,注意解绑 */
        EventBus.getDefault().register(this);
        // 页面来源
        source = getIntent().getIntExtra("source", 0);

        // Strike-through on both "original price" labels: the one in the native header and the one
        // in the pay bar.
        id_tv_original_price_mv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        id_tv_vip_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Settings for the WebView that renders page_content when the HTML layout is chosen;
        // JavaScript and DOM storage are on so scripts in that content can run.
        WebSettings vip_intr = id_wv_vip_page_content.getSettings();
        vip_intr.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        vip_intr.setJavaScriptEnabled(true); //允许使用js
        vip_intr.setLoadWithOverviewMode(true);//图片适应webview大小
        vip_intr.setAppCacheEnabled(true);//启动缓存
        vip_intr.setDomStorageEnabled(true);// 设置DOM storage可用
        vip_intr.setLoadsImagesAutomatically(true);// 支持加载图片
        // 解决一个Android中WebView加载Https下的图片的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vip_intr.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The same settings for the WebView that renders the custom_benefits HTML from
        // initAgentInterests.
        WebSettings webSettings = id_wv_vip_agent_in.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        webSettings.setJavaScriptEnabled(true); //允许使用js
        webSettings.setLoadWithOverviewMode(true);//图片适应webview大小
        webSettings.setAppCacheEnabled(true);//启动缓存
        webSettings.setDomStorageEnabled(true);// 设置DOM storage可用
        webSettings.setLoadsImagesAutomatically(true);// 支持加载图片
        // 解决一个Android中WebView加载Https下的图片的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Title comes from the institution name stored locally, so it shows before any request
        // returns.
        id_tv_title_mv.setText(SharedPreferencesUtil.getMechanismsName(this));

        // Starts the network chain and wires the lists; the share observer below is registered
        // after it, which is harmless because the observer waits for a share event.
        initConfigure();

        // 接收分享的消息
        LiveEventBus.get("mech_svip")
                .observe(this, o -> {
                    setShareContent();
                    new ShareDialog(this, this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
                });
    }

    private void initConfigure() {
        // One orange tone repeated for all three spinner colors.
        id_srl_mechanism_vip.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);
        // Pull-to-refresh reloads basic settings and, through initSVIPPay, the sections; the share
        // content is loaded once and not reloaded here.
        id_srl_mechanism_vip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttpData();
            }
        });
        // Both requests are asynchronous and run in parallel; their callbacks fill separate
        // fields, so their order of arrival does not matter.
        initHttpData();
        initShareContent();

        // Layout managers are set before any adapter is attached; adapters only arrive in the
        // request callbacks, which run later than this method.
        id_rv_agent_interests.setLayoutManager(new LinearLayoutManager(this));
        id_rv_agent_quota.setLayoutManager(new LinearLayoutManager(this));
        // Four columns for the benefit icon grid built in initSVIPPay.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        id_rv_mechanism_vip.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal strip for the free-column list.
        id_rv_free_column.setLayoutManager(linearLayoutManager);
        id_rv_super_gift.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager reclyLayoutManager = new LinearLayoutManager(this);
        reclyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal strip for the coupon list.
        id_rv_vip_coupon_list.setLayoutManager(reclyLayoutManager);
        id_rv_give_appointment.setLayoutManager(new LinearLayoutManager(this));
        id_rv_give_task_clock.setLayoutManager(new LinearLayoutManager(this));

        // Two-column grid; initActivityDiscount keeps at most 4 items, so this shows at most two
        // rows.
        id_rv_online_activity.setLayoutManager(new GridLayoutManager(this, 2));
        LinearLayoutManager appointLayoutManager = new LinearLayoutManager(this);
        appointLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal strip for the appointment discount list, which is not capped.
        id_rv_exclusive_appointment.setLayoutManager(appointLayoutManager);
        // Two-column grid; initMallDiscount also caps its list at 4 items.
        id_rv_exclusive_shop.setLayoutManager(new GridLayoutManager(this, 2));

        /** 监听滚动条的滚动 */
        id_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getHitRect fills rect with the scroll view's bounds, then getLocalVisibleRect
                // overwrites it with the visible part of the interests block and returns true when
                // some of that block is visible.
                Rect rect = new Rect();
                id_scroll_view.getHitRect(rect);
                // Interests block on screen: the inline prices already show, so both floating bars
                // and the scroll-to-top button are hidden.
                if (id_rl_vip_interests.getLocalVisibleRect(rect)) {
                    id_iv_vip_scroll_top.setVisibility(View.GONE);
                    id_fl_vip_expire.setVisibility(View.GONE);
                    id_fl_vip_pay_activate.setVisibility(View.GONE);
                } else {
                    // This reads is_buy, which is null until the basic settings response arrives;
                    // until then the user is treated as a non-member.
                    if ("1".equals(is_buy)) {
                        // Members see the expiry bar when source is 1 or page_style is "1", the
                        // same cases in which the basic-settings callback chose the native layout;
                        // otherwise the HTML layout shows its own expiry bar.
                        if (source == 1) {
                            id_fl_vip_expire.setVisibility(View.VISIBLE);
                        } else {
                            if (page_style.equals("1")) {
                                id_fl_vip_expire.setVisibility(View.VISIBLE);
                            } else {
                                id_fl_vip_expire.setVisibility(View.GONE);
                            }
                        }
                        // Members never get the pay bar from this listener.
                        id_fl_vip_pay_activate.setVisibility(View.GONE);
                    } else {
                        // Non-members (including the state before basic settings arrive) get the
                        // pay bar instead of the expiry bar.
                        id_fl_vip_expire.setVisibility(View.GONE);
                        id_fl_vip_pay_activate.setVisibility(View.VISIBLE);
                    }
                    // The scroll-to-top button shows whenever the interests block is out of view,
                    // whatever the membership.
                    id_iv_vip_scroll_top.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** 网络请求 -- 数据 */
    private void initHttpData() {

        // Only basic settings are requested here; every section request is started later from
        // initSVIPPay, after the flags are known.
        initMechanismVipTop();

    }

    /** vip基础数据 */
    private void initMechanismVipTop() {
        // An empty map is passed both as builder parameters and as request parameters, so the
        // request carries only the headers.
        Map<String, Object> map = new HashMap<>();
        // Base path SERVER_PATH_I with the app's headers and caching off, so each call, including
        // each pull-to-refresh, reaches the server.
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/basic_settings", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // A failed settings request hides the whole scroll view, leaving no
                        // content on the page.
                        LogUtils.e("-- vip基础数据---onError" + e);
                        // View changes are posted to the UI thread here.
                        MechanismSVIPActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                id_scroll_view.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // new String(bytes) decodes with the platform default charset, UTF-8
                            // on Android.
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip基础数据---onNext" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // optJSONObject returns null when "data" is missing or not an object;
                            // null and {} both skip all updates, so the previous field values and
                            // views stay as they were.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                // getString throws JSONException when a key is missing, which
                                // jumps to the catch with only the earlier fields assigned; a JSON
                                // null comes back as the text "null", not as a Java null.
                                alias = data.getString("alias");
                                price = data.getString("price");
                                promotion_price = data.getString("promotion_price");
                                promotion_end_time = data.getString("promotion_end_time");
                                apply_num = data.getString("apply_num");
                                page_style = data.getString("page_style");
                                String page_content = data.getString("page_content");
                                lanmu_auth = data.getString("lanmu_auth");
                                goods_live_auth = data.getString("goods_live_auth");
                                material_auth = data.getString("material_auth");
                                double_points = data.getString("double_points");
                                give_activity_auth = data.getString("give_activity_auth");
                                give_agent_auth = data.getString("give_agent_auth");
                                give_coupon_auth = data.getString("give_coupon_auth");
                                give_yuejian_auth = data.getString("give_yuejian_auth");
                                give_task_auth = data.getString("give_task_auth");
                                buy_activity_discount_auth = data.getString("buy_activity_discount_auth");
                                buy_mall_discount_auth = data.getString("buy_mall_discount_auth");
                                buy_yuejian_discount_auth = data.getString("buy_yuejian_discount_auth");
                                give_custom_benefits_auth = data.getString("give_custom_benefits_auth");
                                is_buy = data.getString("is_buy");
                                expire_time = data.getString("expire_time");
                                is_have_promotion = data.getString("is_have_promotion");
                                // optLong returns 0 when the key is missing or not numeric and
                                // drops any fraction, so 1299.5 becomes "1299" and a missing value
                                // becomes "0".
                                give_product_total_price = data.optLong("give_product_total_price") + "";
                                is_have_poster = data.getString("is_have_poster");
                                show_apply_num = data.getString("show_apply_num");
                                // Decision table: member with source 1 or page_style "1" gets the
                                // native layout with its expiry time; any other member gets the
                                // HTML page plus the web expiry bar; a non-member gets the
                                // activation row and either layout by page_style.
                                if (is_buy.equals("1")) {
                                    if (source == 1) {
                                        // initSVIPPay runs first because it sets several of the
                                        // same views; the lines after it override them for
                                        // members, for example the struck original price that
                                        // initSVIPPay shows during a promotion is hidden here.
                                        initSVIPPay();
                                        id_rl_activate_now.setVisibility(View.GONE);
                                        id_tv_vip_price.setVisibility(View.GONE);
                                        id_tv_interests_value.setVisibility(View.GONE);
                                        id_tv_vip_time.setVisibility(View.VISIBLE);
                                        // Expiry date text followed by the 到期 suffix.
                                        id_tv_vip_time.setText(expire_time + "  到期");
                                        id_tv_original_price_mv.setVisibility(View.GONE);
                                        id_fl_vip_pay_activate.setVisibility(View.GONE);
                                    } else {
                                        if (page_style.equals("1")) {
                                            initSVIPPay();
                                            id_rl_activate_now.setVisibility(View.GONE);
                                            id_tv_vip_price.setVisibility(View.GONE);
                                            id_tv_interests_value.setVisibility(View.GONE);
                                            id_tv_vip_time.setVisibility(View.VISIBLE);
                                            id_tv_vip_time.setText(expire_time + "  到期");
                                            id_tv_original_price_mv.setVisibility(View.GONE);
                                            id_fl_vip_pay_activate.setVisibility(View.GONE);
                                        } else {
                                            // HTML layout for members: the pay bar is hidden and
                                            // the web expiry bar shows alias and expiry instead.
                                            initSVIPWebPay(page_content);
                                            id_fl_vip_pay_activate.setVisibility(View.GONE);
                                            id_fl_vip_expire_web.setVisibility(View.VISIBLE);
                                            id_tv_vip_title_web.setText(alias + " · 会员");
                                            id_tv_vip_expire_time_web.setText(expire_time + "  到期");
                                        }
                                    }
                                } else {
                                    // Non-member: the activation row, header price and interests
                                    // value are shown and the member expiry line is hidden, before
                                    // the layout choice below.
                                    id_rl_activate_now.setVisibility(View.VISIBLE);
                                    id_tv_vip_price.setVisibility(View.VISIBLE);
                                    id_tv_interests_value.setVisibility(View.VISIBLE);
                                    id_tv_vip_time.setVisibility(View.GONE);
                                    // The native path formats its own prices inside initSVIPPay;
                                    // the HTML path only loads markup, so the pay bar prices are
                                    // filled in right here.
                                    if (page_style.equals("1")) {
                                        initSVIPPay();
                                    } else {
                                        initSVIPWebPay(page_content);
                                        id_fl_vip_pay_activate.setVisibility(View.VISIBLE);
                                        if (is_have_promotion.equals("1")) {
                                            if (!TextUtils.isEmpty(promotion_price)) {
                                                // Parsed as a double then cast to int, which
                                                // truncates: "99.9" shows as 支付￥99.
                                                double prices = Double.parseDouble(promotion_price);
                                                id_tv_vip_discount_price.setText("支付￥" + (int) prices);
                                            }
                                            if (!TextUtils.isEmpty(promotion_end_time)) {
                                                // The text "null" is what getString produced for a
                                                // JSON null, so it counts as no end time and hides
                                                // the time tip.
                                                if (promotion_end_time.equals("null")) {
                                                    id_tv_vip_time_tip.setVisibility(View.GONE);
                                                } else {
                                                    id_tv_vip_time_tip.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                id_tv_vip_time_tip.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Without a promotion the time tip is hidden and the
                                            // regular price goes into the pay bar, again truncated
                                            // to whole units.
                                            id_tv_vip_time_tip.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(price)) {
                                                double prices = Double.parseDouble(price);
                                                id_tv_vip_discount_price.setText("支付￥" + (int) prices);
                                            }
                                        }
                                        // give_product_total_price is at least "0" (see its
                                        // optLong above), so this label gets a value here.
                                        if (!TextUtils.isEmpty(give_product_total_price)) {
                                            id_tv_vip_original_price.setText("￥" + give_product_total_price);
                                        } else {
                                            id_tv_vip_original_price.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // The spinner is stopped and the overlay hidden only on this
                                // success path with a non-empty data object.
                                id_srl_mechanism_vip.setRefreshing(false);
                                if (view_load_progress.getVisibility() == View.VISIBLE) {
                                    view_load_progress.setVisibility(View.GONE);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Every request in this class is added under the tag "events", so onBackPressed cancels
        // all of them at once.
        RxApiManager.get().add("events", subscription);
    }

    /** 有web h5 页面的会员view */
    private void initSVIPWebPay(String page_content) {
        // Showing the HTML container hides the whole SwipeRefreshLayout, so the native sections
        // and pull-to-refresh are not reachable in this layout.
        id_ll_vip_page_content.setVisibility(View.VISIBLE);
        id_srl_mechanism_vip.setVisibility(View.GONE);
        // Style block that caps images and videos at the page width with auto height and adds 10px
        // side margins, so server HTML fits the screen; page_content and the closing tags are
        // appended after it.
        String head = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}" +
                "video{max-width: 100% !important;  height: auto !important;}" +
                "body {margin-right:10px;margin-left:10px;}" +
                "</style></header>";
        String html = head + page_content + "</body></html>";
        // A null base URL makes relative links in the content resolve against about:blank, so only
        // absolute URLs load resources.
        id_wv_vip_page_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** 无web h5 页面的会员view */
    private void initSVIPPay() {
        // Native layout: the HTML container is hidden and the refreshable native page shown, the
        // reverse of initSVIPWebPay.
        id_ll_vip_page_content.setVisibility(View.GONE);
        id_srl_mechanism_vip.setVisibility(View.VISIBLE);
        // Promotion example: price "199.00", promotion_price "99.5" gives header 99, pay bar 支付￥99
        // and the struck label 原价￥199, each value truncated by the int cast.
        if (is_have_promotion.equals("1")) {
            id_tv_original_price_mv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(promotion_price)) {
                double prices = Double.parseDouble(promotion_price);
                id_tv_discount_price_mv.setText(((int) prices) + "");
                id_tv_vip_discount_price.setText("支付￥" + ((int) prices));
            }
            if (!TextUtils.isEmpty(price)) {
                double prices = Double.parseDouble(price);
                id_tv_original_price_mv.setText("原价￥" + ((int) prices));
            }
            // The countdown labels show only for a real end time; empty or the text "null" hides
            // both.
            if (!TextUtils.isEmpty(promotion_end_time)) {
                if (promotion_end_time.equals("null")) {
                    id_tv_vip_time_limit.setVisibility(View.GONE);
                    id_tv_vip_time_tip.setVisibility(View.GONE);
                } else {
                    id_tv_vip_time_limit.setVisibility(View.VISIBLE);
                    id_tv_vip_time_tip.setVisibility(View.VISIBLE);
                }
            } else {
                id_tv_vip_time_limit.setVisibility(View.GONE);
                id_tv_vip_time_tip.setVisibility(View.GONE);
            }
        } else {
            // Without a promotion both time labels and the struck price are hidden and the regular
            // price fills the header and pay bar.
            id_tv_vip_time_limit.setVisibility(View.GONE);
            id_tv_vip_time_tip.setVisibility(View.GONE);
            id_tv_original_price_mv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(price)) {
                double prices = Double.parseDouble(price);
                id_tv_discount_price_mv.setText(((int) prices) + "");
                id_tv_vip_discount_price.setText("支付￥" + ((int) prices));
            }
        }
        // Struck "total value" in the pay bar, e.g. "0" becomes ￥0 since the field always holds a
        // number string.
        if (!TextUtils.isEmpty(give_product_total_price)) {
            id_tv_vip_original_price.setVisibility(View.VISIBLE);
            id_tv_vip_original_price.setText("￥" + give_product_total_price);
        } else {
            id_tv_vip_original_price.setVisibility(View.GONE);
        }
        // Header texts built from alias, e.g. alias "Gold" gives "Gold · 会员".
        id_tv_vip_title.setText(alias + " · 会员");
        id_tv_exclusive_tip.setText("专属" + alias + "特权，开通即享");
        id_tv_super_tip.setText(alias + "会员开通即享");
        id_tv_vip_expire_time.setText(expire_time + "  到期");
        // The applicant count shows only when show_apply_num is "1" and apply_num is non-empty;
        // otherwise it is hidden.
        if (show_apply_num.equals("1")) {
            if (!TextUtils.isEmpty(apply_num)) {
                id_tv_apply_num.setText(apply_num + "人已开通");
            } else {
                id_tv_apply_num.setVisibility(View.GONE);
            }
        } else {
            id_tv_apply_num.setVisibility(View.GONE);
        }
        // Same total with a trailing "+", e.g. "1200" gives ￥1200+.
        if (!TextUtils.isEmpty(give_product_total_price)) {
            id_tv_vip_price.setText("￥" + give_product_total_price + "+");
        } else {
            id_tv_vip_price.setVisibility(View.GONE);
        }
        id_tv_vip.setText(alias);
        // One grid tile per enabled flag, in this fixed order; most flags also start the request
        // for their own section, whose callback decides that section's visibility.
        List<MechanismVipBean> dataList = new ArrayList<>();
        if (lanmu_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.free_oline_class_icon);
            bean.setTitle("免费学线上课");
            dataList.add(bean);
            initColumnAuth();
        }
        // Live access needs no request: the section is shown and its button text depends on
        // membership.
        if (goods_live_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.free_look_live_icon);
            bean.setTitle("免费看直播");
            dataList.add(bean);
            if (is_buy.equals("1")) {
                id_tv_live_open.setText("立即观看");
            } else {
                id_tv_live_open.setText("开通即享");
            }
            id_ll_free_live.setVisibility(View.VISIBLE);
        }
        if (give_agent_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.free_distribution_right_icon);
            bean.setTitle("赠送分销权");
            dataList.add(bean);
            initAgentAuth();
        }
        // material_auth also starts the all_price request, whose data_price feeds the banner's
        // price page.
        if (material_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.free_check_info_icon);
            bean.setTitle("免费查资料");
            dataList.add(bean);
            initRepositoryPrice();
        }
        // Double points only adds a tile; its banner page is handled in initSwitchView.
        if (double_points.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.double_integral_icon);
            bean.setTitle("双倍返积分");
            dataList.add(bean);
        }
        if (give_activity_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.give_unline_activity_icon);
            bean.setTitle("赠送活动");
            dataList.add(bean);
            initActivityAuth();
        }
        if (give_coupon_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.exclusive_voucher_icon);
            bean.setTitle("专属代金券");
            dataList.add(bean);
            initCouponAuth();
        }
        if (give_yuejian_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.give_appointment_icon);
            bean.setTitle("赠送约见");
            dataList.add(bean);
            initAppointmentAuth();
        }
        if (give_task_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.give_task_icon);
            bean.setTitle("赠送打卡");
            dataList.add(bean);
            initTaskAuth();
        }
        if (buy_activity_discount_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.activity_exclusive_icon);
            bean.setTitle("活动专属价");
            dataList.add(bean);
            initActivityDiscount();
        }
        if (buy_yuejian_discount_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.appoint_exclusive_icon);
            bean.setTitle("约见专属价");
            dataList.add(bean);
            initAppointmentDiscount();
        }
        if (buy_mall_discount_auth.equals("1")) {
            MechanismVipBean bean = new MechanismVipBean();
            bean.setIcon(R.mipmap.shop_exclusive_icon);
            bean.setTitle("商品专属折扣");
            dataList.add(bean);
            initMallDiscount();
        }
        // Posted on every initSVIPPay call, so each refresh queues another grouping-and-banner
        // pass; onDestroy drops pending ones.
        handler.sendEmptyMessageDelayed(0, 3000);
        // An empty dataList yields an empty grid rather than a hidden one.
        MechanismVipAdapter mechanismVipAdapter = new MechanismVipAdapter(this, dataList);
        id_rv_mechanism_vip.setAdapter(mechanismVipAdapter);

        // The poster button opens MechanismSVipPosterActivity from onViewClicked.
        if (is_have_poster.equals("1")) {
            id_iv_vip_promotion_poster.setVisibility(View.VISIBLE);
        } else {
            id_iv_vip_promotion_poster.setVisibility(View.GONE);
        }
        // Custom benefits come as HTML from initAgentInterests; with the flag off the section is
        // hidden without a request.
        if (give_custom_benefits_auth.equals("1")) {
            initAgentInterests();
        } else {
            id_ll_vip_agent_interests.setVisibility(View.GONE);
        }
    }

    /** 获取分享的信息 */
    private void initShareContent() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/custom-share?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&goods_type=3&goods_id=0", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取分享的信息---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  获取分享的信息---onNext" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // getJSONObject throws when "data" is missing or not an object, which
                            // lands in the catch and leaves all share fields null so
                            // setShareContent uses its fallbacks.
                            JSONObject data = jsonObject.getJSONObject("data");
                            // getString returns an array's JSON text, so an empty array reads as
                            // "[]" and is skipped; only an object is parsed for custom share
                            // values.
                            if (!data.getString("share").equals("[]")) {
                                JSONObject share = data.getJSONObject("share");
                                share_title = share.getString("share_title");
                                share_info = share.getString("share_info");
                                share_image = share.getString("share_image");
                            }
                            // Shop info is read whether or not custom share values exist; it is
                            // the middle fallback in setShareContent.
                            JSONObject shop_info = data.getJSONObject("shop_info");
                            logo = shop_info.getString("logo");
                            introduction = shop_info.getString("introduction");
                            shop_name = shop_info.getString("shop_name");
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** 分享的内容 */
    private void setShareContent() {
        // Share link built by AppUtils.getShareHomePage from a path prefix and a share-id
        // parameter name.
        String contentURL = AppUtils.getShareHomePage(this,"vip/index?group_id=","&share_id=");// 分享的链接
        // Weibo text: the institution name as a #topic# followed by the link.
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + contentURL;// 新浪微博分享的内容
        // Three-level fallback per value: custom share value, then shop info, then the locally
        // stored institution value. Example: empty share_title and shop_name "A" gives title "A".
        String title = TextUtils.isEmpty(share_title) ? (TextUtils.isEmpty(shop_name) ? SharedPreferencesUtil.getMechanismsName(this) : shop_name) : share_title;// 分享的标题
        String info = TextUtils.isEmpty(share_info) ? (TextUtils.isEmpty(introduction) ? SharedPreferencesUtil.getMechanismsIntroduction(this) : introduction) : share_info; // 分享的内容
        String image = TextUtils.isEmpty(share_image) ? (TextUtils.isEmpty(logo) ? SharedPreferencesUtil.getMechanismsLogo(this) : logo) : share_image;// 分享的图片网址
        // A new UMWeb is built on each share so later share data replaces the earlier payload.
        web = new UMWeb(contentURL);
        web.setTitle(title);// 分享的标题
        web.setThumb(new UMImage(this, image));// 分享的图片
        web.setDescription(info);// 分享的内容
    }

    // 轮播
    private void initSwitchView() {
        // Shown first and hidden at the end only when no banner page applies.
        id_rl_vip_banner.setVisibility(View.VISIBLE);
        // Dots and pages are cleared because this method runs again after each refresh's delayed
        // message.
        ll_vip_dots.removeAllViews();
        views.clear();
        // size counts enabled banner pages: double_points and material_auth, so 0, 1 or 2.
        int size = 0;
        if (double_points.equals("1")) {
            size++;
        }
        if (material_auth.equals("1")) {
            size++;
        }
        // Both pages are inflated every call, though only the enabled ones are added to views.
        View view_integral = View.inflate(this, R.layout.layout_item_vip_integral_banner, null);
        TextView id_tv_integral_tip = view_integral.findViewById(R.id.id_tv_integral_tip);

        View view_mean_price = View.inflate(this, R.layout.layout_item_vip_mean_banner, null);
        TextView id_tv_mean_price = view_mean_price.findViewById(R.id.id_tv_mean_price);
        // Null, empty or the text "null" all show 价值¥0; any other value is shown as returned, e.g.
        // "350" gives 价值¥350.
        if (!TextUtils.isEmpty(data_price)) {
            if (data_price.equals("null")) {
                id_tv_mean_price.setText("价值¥0");
            } else {
                id_tv_mean_price.setText("价值¥" + data_price);
            }
        } else {
            id_tv_mean_price.setText("价值¥0");
        }
        // Members see the earn-points text, non-members the activate-to-enjoy text.
        if (is_buy.equals("1")) {
            id_tv_integral_tip.setText("赚取\n积分");
        } else {
            id_tv_integral_tip.setText("开通\n即享");
        }

        // Trace: size 2 adds the points page at i=0 and the price page at i=1; size 1 adds at i=0
        // whichever flag is on. One dot is added per pass, so dots match pages.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                if (size == 1) {
                    if (double_points.equals("1")) {
                        views.add(view_integral);
                    }
                    if (material_auth.equals("1")) {
                        views.add(view_mean_price);
                    }
                } else {
                    views.add(view_integral);
                }
            }
            if (i == 1) {
                views.add(view_mean_price);
            }

            // The click listeners are set again on every pass through the loop; doing it once would
            // be enough. VerificationUtils.isNotLoggedIn returning true leads to the login page.
            view_integral.setOnClickListener(v -> {
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    if (is_buy.equals("1")) {
                        startActivity(new Intent(this, IntegralActivity.class));
                    } else {
                        initWarmPayPop();
                    }
                }
            });
            // Price page: no login check here; members open MechanismDataBaseActivity with the
            // mechanism id, others get the pay prompt.
            view_mean_price.setOnClickListener(v -> {
                if (is_buy.equals("1")) {
                    Intent intent = new Intent(this, MechanismDataBaseActivity.class);
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(this));
                    startActivity(intent);
                } else {
                    initWarmPayPop();
                }
            });
            // Dot indicator with a 20 px right margin (setMargins takes pixels); the first dot
            // starts as the selected strip image.
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);

            if (i == 0) {
                imageView.setImageResource(R.mipmap.vip_roll_strip);
            } else {
                imageView.setImageResource(R.mipmap.vip_roll_spot);
            }
            ll_vip_dots.addView(imageView);
        }

        // The pager gets the page list, auto-advances every interval ms and reports the selected
        // position to setDots.
        id_lvp_vip_banner.setViewList(views);
        id_lvp_vip_banner.setAutoChange(true);
        id_lvp_vip_banner.setAutoChangeTime(interval);
        id_lvp_vip_banner.setOnItemSelectedListener((position, v) -> setDots(position));

        if (size == 0) {
            id_rl_vip_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the dot at position with the strip image and the rest with the spot image; a position
     * at or beyond the dot count matches none, leaving all spots.
     */
    private void setDots(int position) {
        if (ll_vip_dots != null) {
            for (int i = 0; i < ll_vip_dots.getChildCount(); i++) {
                if (i == position) {
                    ((ImageView) ll_vip_dots.getChildAt(position)).setImageResource(R.mipmap.vip_roll_strip);
                } else {
                    ((ImageView) ll_vip_dots.getChildAt(i)).setImageResource(R.mipmap.vip_roll_spot);
                }
            }
        }
    }

    /** 所有资料价格 */
    private void initRepositoryPrice() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/repository/all_price", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 所有资料价格---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("-- 所有资料价格---onNext" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // Only code 200 with a non-empty data object updates data_price; on
                            // error the banner falls back to 价值¥0.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    // A numeric price comes back as its string form and a JSON
                                    // null as "null", which initSwitchView maps to ¥0; no banner
                                    // rebuild is triggered here.
                                    data_price = data.getString("price");
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** 赠送自定义权限 */
    private void initAgentInterests() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/give_product/6", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 赠送自定义权限---onError" + e);
                        // The null check covers a callback arriving when the bound view is no
                        // longer set.
                        if (id_ll_vip_agent_interests != null) {
                            id_ll_vip_agent_interests.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  赠送自定义权限---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The section is shown on code 200 before data is checked; an
                                // empty data object leaves it visible with whatever the WebView
                                // held.
                                id_ll_vip_agent_interests.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    // Server HTML wrapped in the same width-capping style as
                                    // initSVIPWebPay.
                                    String custom_benefits = data.getString("custom_benefits");
                                    String head = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}" +
                                            "video{max-width: 100% !important;  height: auto !important;}" +
                                            "body {margin-right:10px;margin-left:10px;}" +
                                            "</style></header>";
                                    String html = head + custom_benefits + "</body></html>";
                                    id_wv_vip_agent_in.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                }
                            } else {
                                id_ll_vip_agent_interests.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** 会员商品专属 */
    private void initMallDiscount() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/vip_exclusive_goods", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 会员商品专属---onError" + e);
                        if (id_ll_exclusive_shop != null) {
                            id_ll_exclusive_shop.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  会员商品专属---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_exclusive_shop.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                // Here "data" is an object holding its own "data" array, unlike
                                // the appointment and activity endpoints, whose "data" is the
                                // array itself.
                                JSONArray dataArray = data.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    int size = 0;
                                    // Capped at 4 for the two-column grid, e.g. 7 items become 4.
                                    if (dataArray.length() > 4) {
                                        size = 4;
                                    } else {
                                        size = dataArray.length();
                                    }
                                    for (int i = 0; i < size; i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setId(dataObj.getString("id"));
                                        bean.setTitle(dataObj.getString("title"));
                                        bean.setCover(dataObj.getString("cover"));
                                        bean.setMin_price(dataObj.getString("min_price"));
                                        bean.setMin_vip_price(dataObj.getString("min_vip_price"));
                                        bean.setSpread_price(dataObj.getString("spread_price"));
                                        dataList.add(bean);
                                    }
                                    // The adapter gets is_buy as it stands now; a later membership
                                    // change needs a new request to reach it.
                                    ExclusiveShopAdapter exclusiveShopAdapter = new ExclusiveShopAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_exclusive_shop.setAdapter(exclusiveShopAdapter);
                                }
                            } else {
                                id_ll_exclusive_shop.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** 会员约见专属 */
    private void initAppointmentDiscount() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/appoint/super/recommend", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 会员约见专属---onError" + e);
                        if (id_ll_vip_appointment != null) {
                            id_ll_vip_appointment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  会员约见专属---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_vip_appointment.setVisibility(View.VISIBLE);
                                // This endpoint's "data" is the array directly; every item is kept
                                // for the horizontal strip.
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setId(dataObj.getString("id"));
                                        // Field mapping: "name" goes into the teacher name,
                                        // "cover" into the teacher avatar and "discounts_price"
                                        // into spread_price.
                                        bean.setTeacher_name(dataObj.getString("name"));
                                        bean.setTeacher_avatar(dataObj.getString("cover"));
                                        bean.setSpread_price(dataObj.getString("discounts_price"));
                                        dataList.add(bean);
                                    }
                                    ExclusiveAppointAdapter exclusiveAppointAdapter = new ExclusiveAppointAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_exclusive_appointment.setAdapter(exclusiveAppointAdapter);
                                }
                            } else {
                                id_ll_vip_appointment.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** 会员活动专属 */
    private void initActivityDiscount() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/vip_exclusive_activity", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 线下活动专属---onError" + e);
                        if (id_ll_vip_activity != null) {
                            id_ll_vip_activity.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  线下活动专属---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_vip_activity.setVisibility(View.VISIBLE);
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    int size = 0;
                                    // Capped at 4 like the shop list, filling two rows of the
                                    // two-column grid.
                                    if (dataArray.length() > 4) {
                                        size = 4;
                                    } else {
                                        size = dataArray.length();
                                    }
                                    for (int i = 0; i < size; i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setId(dataObj.getString("id"));
                                        bean.setTitle(dataObj.getString("title"));
                                        bean.setThumb(dataObj.getString("thumb"));
                                        bean.setPrice(dataObj.getString("price"));
                                        bean.setDiscount_price(dataObj.getString("discount_price"));
                                        dataList.add(bean);
                                    }
                                    OnlineActivityAdapter onlineActivityAdapter = new OnlineActivityAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_online_activity.setAdapter(onlineActivityAdapter);
                                }
                            } else {
                                id_ll_vip_activity.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** vip赠送打卡 */
    private void initTaskAuth() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/give_product/5", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip赠送打卡---onError" + e);
                        if (id_ll_vip_task != null) {
                            id_ll_vip_task.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip赠送打卡---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_vip_task.setVisibility(View.VISIBLE);
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    // Every task item is kept; the list has no cap.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setId(dataObj.getString("id"));
                                        bean.setTitle(dataObj.getString("title"));
                                        bean.setCover(dataObj.getString("cover"));
                                        bean.setPay_price(dataObj.getString("pay_price"));
                                        bean.setVirtual_task_num(dataObj.getString("virtual_task_num"));
                                        bean.setType(dataObj.getString("type"));
                                        dataList.add(bean);
                                    }
                                    GiveTaskClockAdapter giveTaskClockAdapter = new GiveTaskClockAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_give_task_clock.setAdapter(giveTaskClockAdapter);
                                }
                            } else {
                                id_ll_vip_task.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** vip赠送代金券 */
    private void initCouponAuth() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/give_product/3", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip赠送优惠券---onError" + e);
                        // The RecyclerView itself is toggled, which is what the handler checks for
                        // the super gift container.
                        if (id_rv_vip_coupon_list != null) {
                            id_rv_vip_coupon_list.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip赠送优惠券---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            // Also re-run after a coupon is claimed in initCouponsReveive, so the
                            // list is rebuilt with the server's new state.
                            if (code == 200) {
                                id_rv_vip_coupon_list.setVisibility(View.VISIBLE);
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setId(dataObj.getString("id"));
                                        bean.setPrice(dataObj.getString("price"));
                                        bean.setPrice_limit(dataObj.getString("price_limit"));
                                        bean.setFull_price(dataObj.getString("full_price"));
                                        bean.setType(dataObj.getString("type"));
                                        bean.setStatus(dataObj.getString("status"));
                                        bean.setForeign_id(dataObj.getString("foreign_id"));
                                        bean.setGoods_name(dataObj.getString("goods_name"));
                                        bean.setIs_expire(dataObj.getString("is_expire"));
                                        dataList.add(bean);
                                    }
                                    SuperGiftCouponAdapter superGiftCouponAdapter = new SuperGiftCouponAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_vip_coupon_list.setAdapter(superGiftCouponAdapter);
                                }
                            } else {
                                id_rv_vip_coupon_list.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** vip赠送约见 */
    private void initAppointmentAuth() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/give_product/7", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip赠送约见---onError" + e);
                        if (id_ll_free_appointment != null) {
                            id_ll_free_appointment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip赠送约见---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_free_appointment.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                // optString returns "" when total_price is missing, giving 价值￥元.
                                String total_price = data.optString("total_price");
                                id_tv_vip_appoint_price.setText("价值￥" + total_price + "元");
                                JSONArray dataArray = data.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        // The row id is class_id; the nested appoint object, when
                                        // present, supplies the appointment id, name and cover.
                                        bean.setId(dataObj.getString("class_id"));
                                        JSONObject appoint = dataObj.optJSONObject("appoint");
                                        if (appoint != null && appoint.length() > 0) {
                                            bean.setForeign_id(appoint.getString("id"));
                                            bean.setNickname(appoint.getString("name"));
                                            bean.setCover(appoint.getString("cover"));
                                        }
                                        bean.setTitle(dataObj.getString("topic"));
                                        bean.setPrice(dataObj.getString("price"));
                                        bean.setWay(dataObj.getString("way"));
                                        dataList.add(bean);
                                    }
                                    GiveAppointmentAdapter giveAppointmentAdapter = new GiveAppointmentAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_give_appointment.setAdapter(giveAppointmentAdapter);
                                }
                            } else {
                                id_ll_free_appointment.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** vip赠送代理 */
    private void initAgentAuth() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/give_product/2", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip代理---onError" + e);
                        if (id_ll_free_agent != null) {
                            id_ll_free_agent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip代理---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_free_agent.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    // Stored in the field so the list item clicks and the
                                    // free-agent row can pass it to AppUtils.initPageEquity1.
                                    agent_id = data.getString("agent_id");
                                    String agent_name = data.getString("agent_name");
                                    // This local price shadows the field, so the membership price
                                    // used elsewhere is not changed.
                                    String price = data.getString("price");

                                    id_tv_give_agent_title.setText("赠送" + agent_name + "权益");
                                    if (!TextUtils.isEmpty(price)) {
                                        double interests_price = Double.parseDouble(price);
                                        id_tv_give_agent_price.setText("￥" + ((int) interests_price));
                                    }
                                    // my_self lists what the member gets: the vip entry when its
                                    // auth is "1" plus each activity title; the rows are made
                                    // visible before the list is built and hidden again if the
                                    // list turns out empty.
                                    JSONObject my_self = data.optJSONObject("my_self");
                                    if (my_self != null && my_self.length() > 0) {
                                        if (my_self.getString("is_show").equals("1")) {
                                            List<MechanismAgentProduct> dataList = new ArrayList<>();
                                            id_fl_svip_line_one.setVisibility(View.VISIBLE);
                                            id_rv_agent_interests.setVisibility(View.VISIBLE);
                                            JSONObject vip = my_self.optJSONObject("vip");
                                            if (vip != null && vip.length() > 0) {
                                                if (vip.getString("auth").equals("1")) {
                                                    MechanismAgentProduct bean = new MechanismAgentProduct();
                                                    bean.setTitle(vip.getString("alias"));
                                                    bean.setType("interest_vip");
                                                    dataList.add(bean);
                                                }
                                            }
                                            JSONArray dataArray = my_self.optJSONArray("activity");
                                            if (dataArray != null && dataArray.length() > 0) {
                                                for (int i = 0; i < dataArray.length(); i++) {
                                                    MechanismAgentProduct bean = new MechanismAgentProduct();
                                                    JSONObject object = dataArray.optJSONObject(i);
                                                    bean.setTitle(object.getString("title"));
                                                    bean.setType("interest_act");
                                                    dataList.add(bean);
                                                }
                                            }
                                            if (dataList.size() > 0) {
                                                id_fl_svip_line_one.setVisibility(View.VISIBLE);
                                                id_rv_agent_interests.setVisibility(View.VISIBLE);
                                                MechanismAgentProductAdapter agentProductAdapter = new MechanismAgentProductAdapter(MechanismSVIPActivity.this, dataList);
                                                id_rv_agent_interests.setAdapter(agentProductAdapter);
                                                // Any item opens the equity page for members and the
                                                // pay prompt otherwise; the clicked position is not
                                                // used.
                                                agentProductAdapter.setOnItemClickLitener(new MechanismAgentProductAdapter.OnItemClickLitener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        if (is_buy.equals("1")) {
                                                            AppUtils.initPageEquity1(MechanismSVIPActivity.this, agent_id);
                                                        } else {
                                                            initWarmPayPop();
                                                        }
                                                    }
                                                });
                                            } else {
                                                id_rv_agent_interests.setVisibility(View.GONE);
                                                id_fl_svip_line_one.setVisibility(View.GONE);
                                            }
                                        } else {
                                            id_rv_agent_interests.setVisibility(View.GONE);
                                            id_fl_svip_line_one.setVisibility(View.GONE);
                                        }
                                    }
                                    // give_other lists transferable quotas: vip, agent and
                                    // mechanism_vip objects plus each activity, all typed "quota"
                                    // with their give_num.
                                    JSONObject give_other = data.optJSONObject("give_other");
                                    if (give_other != null && give_other.length() > 0) {
                                        if (give_other.getString("is_show").equals("1")) {
                                            List<MechanismAgentProduct> dataQuota= new ArrayList<>();
                                            JSONObject vipQuota = give_other.optJSONObject("vip");
                                            if (vipQuota != null && vipQuota.length() > 0) {
                                                MechanismAgentProduct bean = new MechanismAgentProduct();
                                                bean.setTitle(vipQuota.getString("alias"));
                                                bean.setGive_num(vipQuota.getString("give_num"));
                                                bean.setType("quota");
                                                dataQuota.add(bean);
                                            }
                                            JSONObject agentQuota = give_other.optJSONObject("agent");
                                            if (agentQuota != null && agentQuota.length() > 0) {
                                                MechanismAgentProduct bean = new MechanismAgentProduct();
                                                bean.setTitle(agentQuota.getString("alias"));
                                                bean.setGive_num(agentQuota.getString("give_num"));
                                                bean.setType("quota");
                                                dataQuota.add(bean);
                                            }
                                            JSONObject mechanismVipQuota = give_other.optJSONObject("mechanism_vip");
                                            if (mechanismVipQuota != null && mechanismVipQuota.length() > 0) {
                                                MechanismAgentProduct bean = new MechanismAgentProduct();
                                                bean.setTitle(mechanismVipQuota.getString("alias"));
                                                bean.setGive_num(mechanismVipQuota.getString("give_num"));
                                                bean.setType("quota");
                                                dataQuota.add(bean);
                                            }
                                            JSONArray quotaActivity = give_other.optJSONArray("activity");
                                            if (quotaActivity != null && quotaActivity.length() > 0) {
                                                for (int i = 0; i < quotaActivity.length(); i++) {
                                                    MechanismAgentProduct bean = new MechanismAgentProduct();
                                                    JSONObject object = quotaActivity.optJSONObject(i);
                                                    bean.setTitle(object.getString("title"));
                                                    bean.setGive_num(object.getString("give_num"));
                                                    bean.setType("quota");
                                                    dataQuota.add(bean);
                                                }
                                            }
                                            // Same visibility rule as my_self: rows show only when
                                            // at least one quota entry was built.
                                            if (dataQuota.size() > 0) {
                                                id_fl_svip_line_two.setVisibility(View.VISIBLE);
                                                id_rv_agent_quota.setVisibility(View.VISIBLE);
                                                MechanismAgentProductAdapter agentProductAdapter = new MechanismAgentProductAdapter(MechanismSVIPActivity.this, dataQuota);
                                                id_rv_agent_quota.setAdapter(agentProductAdapter);
                                                agentProductAdapter.setOnItemClickLitener(new MechanismAgentProductAdapter.OnItemClickLitener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        if (is_buy.equals("1")) {
                                                            AppUtils.initPageEquity1(MechanismSVIPActivity.this, agent_id);
                                                        } else {
                                                            initWarmPayPop();
                                                        }
                                                    }
                                                });
                                            } else {
                                                id_fl_svip_line_two.setVisibility(View.GONE);
                                                id_rv_agent_quota.setVisibility(View.GONE);
                                            }
                                        } else {
                                            id_fl_svip_line_two.setVisibility(View.GONE);
                                            id_rv_agent_quota.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                id_ll_free_agent.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** vip赠送活动 */
    private void initActivityAuth() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/give_product/1", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip赠送活动---onError" + e);
                        if (id_ll_gift_activity != null) {
                            id_ll_gift_activity.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip赠送活动---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_gift_activity.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                // Total value label; a missing total_price gives an empty amount.
                                String total_price = data.optString("total_price");
                                id_tv_gift_price.setText("价值￥" + total_price + "元");
                                JSONArray dataArray = data.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setActivity_id(dataObj.getString("activity_id"));
                                        bean.setTitle(dataObj.getString("title"));
                                        bean.setNormal_price(dataObj.getString("normal_price"));
                                        bean.setThumb(dataObj.getString("thumb"));
                                        dataList.add(bean);
                                    }
                                    VipSuperGiftAdapter vipSuperGiftAdapter = new VipSuperGiftAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_super_gift.setAdapter(vipSuperGiftAdapter);
                                }
                            } else {
                                id_ll_gift_activity.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** vip免费专栏 */
    private void initColumnAuth() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/vip_free_lanmu", map, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip免费专栏---onError" + e);
                        if (id_ll_free_column != null) {
                            id_ll_free_column.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  vip免费专栏---onNext" + json);
                            // 解析json数据
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                id_ll_free_column.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.optJSONObject("data");
                                // Total value of the free columns, shown before the list; missing
                                // gives an empty amount.
                                String lanmu_total_price = data.optString("lanmu_total_price");
                                id_tv_free_column_price.setText("价值：￥" + lanmu_total_price);
                                JSONArray dataArray = data.optJSONArray("lanmu");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<VipFreeList> dataList = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        VipFreeList bean = new VipFreeList();
                                        JSONObject dataObj = dataArray.optJSONObject(i);
                                        bean.setTeacher_id(dataObj.getString("teacher_id"));
                                        bean.setNickname(dataObj.getString("nickname"));
                                        bean.setYear(dataObj.getString("year"));
                                        bean.setThumb(dataObj.getString("thumb"));
                                        bean.setAvatar(dataObj.getString("avatar"));
                                        dataList.add(bean);
                                    }
                                    FreeOnlineClassAdapter freeOnlineClassAdapter = new FreeOnlineClassAdapter(MechanismSVIPActivity.this, dataList, is_buy);
                                    id_rv_free_column.setAdapter(freeOnlineClassAdapter);
                                }
                            } else {
                                id_ll_free_column.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /** 开通提示 */
    public void initWarmPayPop() {
        // A fresh view and PopupWindow are built on each call; the old window held in warmPayPop
        // is replaced, not reused.
        View view = getLayoutInflater().inflate(R.layout.pop_vip_warm_prompt, null);
        ImageView back_warm = view.findViewById(R.id.id_iv_warm_back);
        TextView id_tv_warm_apply = view.findViewById(R.id.id_tv_warm_apply);
        TextView id_tv_SVIP_warm = view.findViewById(R.id.id_tv_SVIP_warm);
        // The prompt names alias, e.g. alias "Gold" ends with 开通Gold，立享全部权益~.
        id_tv_SVIP_warm.setText("嗨！非常抱歉，您暂时还没有权限哦\n开通" + alias + "，立享全部权益~");

        // Acts only while this prompt is showing: it is dismissed, then the user goes to login or
        // to MechanismVipPayActivity with the same price fields the activate button sends.
        id_tv_warm_apply.setOnClickListener(v -> {
            if (warmPayPop != null) {
                if (warmPayPop.isShowing()) {
                    warmPayPop.dismiss();
                    // When isNotLoggedIn is true, the user is sent to login instead of payment.
                    if (VerificationUtils.isNotLoggedIn(MechanismSVIPActivity.this)) {
                        startActivity(new Intent(MechanismSVIPActivity.this, QuickLoginActivity.class).putExtra("FromActivity", this.getClass().getSimpleName()));
                    } else {
                        /** 会员支付开通 */
                        Intent intent = new Intent(MechanismSVIPActivity.this, MechanismVipPayActivity.class);
                        intent.putExtra("price", price);
                        intent.putExtra("promotion_price", promotion_price);
                        intent.putExtra("is_have_promotion", is_have_promotion);
                        intent.putExtra("alias", alias);
                        startActivity(intent);
                    }
                }
            }
        });
        back_warm.setOnClickListener(v -> {
            if (warmPayPop != null) {
                if (warmPayPop.isShowing()) {
                    warmPayPop.dismiss();
                }
            }
        });
        // Full-screen and focusable, so it takes touch and key input; with a background drawable
        // set, an outside touch or back press dismisses it.
        warmPayPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        warmPayPop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // Translucent black backdrop (ARGB alpha 0x32 out of 0xFF) that dims the page behind the
        // prompt.
        ColorDrawable dw = new ColorDrawable(0x32000000);
        warmPayPop.setBackgroundDrawable(dw);
        warmPayPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** 领取优惠劵 */
    public void initCouponsReveive(String coupon_id) {
        // The progress dialog is dismissed on every exit path below: success, non-200 code, parse
        // failure and request error.
        ProgressDialog.getInstance().show(this,"领取中");
        Map<String, Object> map = new HashMap<>();
        // Coupon id goes in the "cid" form field; this call uses SERVER_PATH and post, unlike the
        // GET requests on SERVER_PATH_I above.
        map.put("cid", coupon_id);
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .post("/v1/ucentor/coupons/receive", map, new BaseSubscriber<ResponseBody>(this) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  领取优惠劵---onError" + e);
                        ProgressDialog.getInstance().dismissError("领取失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("领取优惠劵-----" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            // The message is read but not used; a missing key still throws, and
                            // the catch below then dismisses the dialog.
                            jsonObject.getString("message");
                            if (code == 200) {
                                // On success the coupon list is re-fetched so its items reflect
                                // the claim.
                                ProgressDialog.getInstance().initDismissSuccess("领取成功");
                                initCouponAuth();
                            } else {
                                ProgressDialog.getInstance().dismissError("领取失败");
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            ProgressDialog.getInstance().dismissError("领取失败");
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**-----------------------------------接收EventBus消息-------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(MechanismVipEvent event) {
        // Runs on the main thread as declared; any MechanismVipEvent reloads basic settings, which
        // rebuilds the page through the same chain as pull-to-refresh.
        LogUtils.e("LIJIE", "----" + event.getMessage());
        initMechanismVipTop();
    }


    /**
     * ButterKnife routes clicks on these ids here; the activate text and the activate row share
     * one case.
     */
    @OnClick({R.id.ib_back_mv, R.id.id_ib_share_mv, R.id.id_iv_vip_promotion_poster, R.id.id_tv_vip_activate_now,
            R.id.id_rl_activate_now, R.id.id_rl_free_live, R.id.id_tv_agent_interests_all, R.id.id_ll_free_agent,
            R.id.id_iv_vip_scroll_top, R.id.id_tv_exclusive_appoint_all, R.id.id_tv_online_activity_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back_mv:// 返回
                onBackPressed();
                break;
            case R.id.id_ib_share_mv:// 分享
                /** 检查会员检测接口 */
                AppUtils.getAuthMember(this, "mech_svip");
                break;
            case R.id.id_iv_vip_promotion_poster:// 会员海报推广
                // The poster page receives the pricing fields as they stand from basic settings.
                Intent in_poster = new Intent(this, MechanismSVipPosterActivity.class);
                in_poster.putExtra("alias", alias);
                in_poster.putExtra("apply_num", apply_num);
                in_poster.putExtra("total_price", give_product_total_price);
                in_poster.putExtra("price", price);
                in_poster.putExtra("promotion_price", promotion_price);
                in_poster.putExtra("is_have_promotion", is_have_promotion);
                startActivity(in_poster);
                break;
            case R.id.id_tv_vip_activate_now:// 立即开通
            case R.id.id_rl_activate_now:// 立即开通vip
                // isNotLoggedIn being true leads to login; the class name is passed so that login
                // can return here.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", this.getClass().getSimpleName()));
                } else {
                    /** 会员支付开通 */
                    Intent intent = new Intent(this, MechanismVipPayActivity.class);
                    intent.putExtra("price", price);
                    intent.putExtra("promotion_price", promotion_price);
                    intent.putExtra("is_have_promotion", is_have_promotion);
                    intent.putExtra("alias", alias);
                    startActivity(intent);
                }
                break;
            case R.id.id_rl_free_live:// 机构直播列表
                // Members open the live list; others get the pay prompt.
                if (is_buy.equals("1")) {
                    startActivity(new Intent(this, MechanismLiveListingsActivity.class));
                } else {
                    initWarmPayPop();
                }
                break;
            case R.id.id_tv_agent_interests_all:// 自定义权益查看全部
                // The type string picks the expanded list: "3" for this custom-benefits link, "2"
                // for the appointment link, "1" for the activity link, each with the same
                // membership and price extras.
                Intent in_interests = new Intent(this, VipExpandDataActivity.class);
                in_interests.putExtra("type", "3");
                in_interests.putExtra("is_buy", is_buy);
                in_interests.putExtra("price", price);
                in_interests.putExtra("promotion_price", promotion_price);
                in_interests.putExtra("is_have_promotion", is_have_promotion);
                in_interests.putExtra("alias", alias);
                startActivity(in_interests);
                break;
            case R.id.id_ll_free_agent:// 代理制分销
                // Same gate as the agent list items: members open the equity page with agent_id,
                // others get the pay prompt.
                if (is_buy.equals("1")) {
                    AppUtils.initPageEquity1(this, agent_id);
                } else {
                    initWarmPayPop();
                }
                break;
            case R.id.id_iv_vip_scroll_top:// 置顶
                // Jumps to the top without animation, which brings the interests block back and
                // lets the scroll listener hide the floating bars.
                id_scroll_view.scrollTo(0, 0);
                break;
            case R.id.id_tv_exclusive_appoint_all:// 赠送约见查看更多
                Intent in_exc_app = new Intent(this, VipExpandDataActivity.class);
                in_exc_app.putExtra("type", "2");
                in_exc_app.putExtra("is_buy", is_buy);
                in_exc_app.putExtra("price", price);
                in_exc_app.putExtra("promotion_price", promotion_price);
                in_exc_app.putExtra("is_have_promotion", is_have_promotion);
                in_exc_app.putExtra("alias", alias);
                startActivity(in_exc_app);
                break;
            case R.id.id_tv_online_activity_all:// 线下活动查看更多
                Intent in_exc_act = new Intent(this, VipExpandDataActivity.class);
                in_exc_act.putExtra("type", "1");
                in_exc_act.putExtra("is_buy", is_buy);
                in_exc_act.putExtra("price", price);
                in_exc_act.putExtra("promotion_price", promotion_price);
                in_exc_act.putExtra("is_have_promotion", is_have_promotion);
                in_exc_act.putExtra("alias", alias);
                startActivity(in_exc_act);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to pair with initView, and drops any pending banner message so
        // initSwitchView does not run on a destroyed page.
        super.onDestroy();
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // 取消网络请求
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this page.
        return R.layout.activity_mechanism_svip;
    }

}
