/*
 * Shows an agent-promotion page for the stored institution id. It loads the agent configs and an
 * HTML introduction, asks whether the user already holds an agent, then walks the configs,
 * checking each for an unfinished batch order and otherwise fetching its price. The walk is a
 * callback chain: initAgentConfigs, initExtension, initAgentConfigsData with
 * AppUtils.getPaymentBatch, then initBatchUnderway, which either shows the batch panel and stops
 * or calls initGoodsPrice, whose reply advances speechNum and re-enters initAgentConfigsData.
 * agent_config_id, speechNum, both lists and the buy_* fields are shared by these steps, so their
 * order matters, and EventBus events restart the chain.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.BatchesEvent;
import com.galvotia.util.event.MechanismPromotionalEvent;
import com.galvotia.util.view.PayMoneyDetailedDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.PromotionalEdition3PayDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.bean.MechanismAgentConfigs;
import com.galvotia.view.find.bean.PayMoney;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.MyBatchListActivity;
import com.galvotia.view.personal.PartialDetailedActivity;
import com.galvotia.view.personal.bean.BatchUnderway;
import com.galvotia.view.personal.bean.CustomShare;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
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
 * 机构介绍3.0
 */
public class MechanismPromotionalEdition3Activity extends BaseActivity {

    @BindView(R.id.id_tv_join_now_pmd)
    TextView id_tv_join_now_pmd;
    @BindView(R.id.id_tv_agent_name_mpe2)
    TextView id_tv_agent_name_mpe2;
    @BindView(R.id.id_tv_one_agent_hint_mpe2)
    TextView id_tv_one_agent_hint_mpe2;
    @BindView(R.id.id_tv_immediate_accession)
    TextView id_tv_immediate_accession;

    /**
     * Pay area for the single-config case; it is toggled against id_tv_immediate_accession, so one
     * config shows this area and several configs show the accession button instead.
     */
    @BindView(R.id.id_layout_pay_button_pe)
    View id_layout_pay_button_pe;
    @BindView(R.id.id_fl_price_difference_pmd)
    FrameLayout id_fl_price_difference_pmd;
    @BindView(R.id.id_tv_true_price_pmd)
    TextView id_tv_true_price_pmd;
    @BindView(R.id.id_tv_btn_full_price_pmd)
    TextView id_tv_btn_full_price_pmd;
    /**
     * Holds either the discounted-price frame or the plain price text; initIsDiscountPrice hides
     * it and shows id_tv_purchased_pmd when the agent is already held.
     */
    @BindView(R.id.id_fl_not_purchased_pmd)
    FrameLayout id_fl_not_purchased_pmd;
    @BindView(R.id.id_tv_normal_price_pmd)
    TextView id_tv_normal_price_pmd;
    @BindView(R.id.id_tv_purchased_pmd)
    TextView id_tv_purchased_pmd;

    /**
     * Renders the agent_extension_content HTML loaded in initAgentConfigs and is torn down in
     * onDestroy.
     */
    @BindView(R.id.id_wv_content_mpe2)
    WebView id_wv_content_mpe2;

    /**
     * Batch-payment panel, made visible only when initBatchUnderway receives code 200; it then
     * replaces both pay entry points.
     */
    @BindView(R.id.id_rl_partial_payment)
    RelativeLayout id_rl_partial_payment;
    @BindView(R.id.id_tv_partial_number)
    TextView id_tv_partial_number;
    @BindView(R.id.id_tv_partial_time)
    TextView id_tv_partial_time;
    @BindView(R.id.id_tv_partial_detail)
    TextView id_tv_partial_detail;

    /**
     * Share link and Sina text, both rebuilt by setShareContent just before each ShareDialog is
     * shown.
     */
    private UMWeb web;
    private String siNaUrl;

    private List<MechanismAgentConfigs> mAgentConfigsDatas;
    /**
     * Index into mAgentConfigsDatas of the config whose price reply is expected next; reset to 0
     * when configs load and when the price walk ends.
     */
    private int speechNum = 0;
    /**
     * Most recent price reply; in the single-config case it is the only one, and
     * initIsDiscountPrice reads it.
     */
    private PayMoney mPayMoney;
    /**
     * One price is appended per price reply, in the order the walk visits configs; the list is
     * cleared only when configs are reloaded.
     */
    private List<PayMoney> mPayMoneyData = new ArrayList<>();
    /**
     * Overwritten with each config's id as the walk advances, so it holds the id of the config
     * last visited.
     */
    public int agent_config_id; //多代理购买id，用于商品价格接口
    private int is_buy; //是否已经购买了代理商 1是 0否
    private String buy_agent_name; //已购买的代理商名称
    private int buy_agent_config_id; //已购买的代理商id
    private int buy_level; //已购买的代理商级别
    /**
     * Compared only against "0"; any other non-empty value is handled as overdue.
     */
    private String expire_status; //逾期状态 1已逾期 0未逾期
    private String order_sn; //商品订单号

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_promotional_edition3;
    }

    @OnClick(R.id.id_iv_back_pmd)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_open_money_detailed)
    public void initOpenMoneyDetailed() {
        // Opens the price breakdown for the current agent_config_id with product type "agent".
        new PayMoneyDetailedDialog(this, "agent", agent_config_id + "").builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_tv_join_now_pmd)
    public void initJoinNow() {
        // When VerificationUtils.isNotLoggedIn returns true the quick login page opens; only the
        // false branch goes on to payment.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class)
                    .putExtra("FromActivity", this.getClass().getSimpleName());
            startActivity(intent);
        } else {
            // Uses index 0 of both the config and price lists.
            initOneGoPay();
        }
    }

    /**
     * For several configs: after the same login check, the pay dialog receives the config list,
     * the collected prices and the held agent's name.
     */
    @OnClick(R.id.id_tv_immediate_accession)
    public void initImmediateAccession() {
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class)
                    .putExtra("FromActivity", this.getClass().getSimpleName());
            startActivity(intent);
        } else {
            PromotionalEdition3PayDialog payDialog = new PromotionalEdition3PayDialog(this,
                    this,
                    mAgentConfigsDatas,
                    mPayMoneyData,
                    buy_agent_name);
            payDialog.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    /**
     * Pairs the first config with the first price reply; both lists must be non-empty, because
     * get(0) throws on an empty list, and mAgentConfigsDatas stays null until configs load.
     */
    public void initOneGoPay() {
        initIntentPay(mAgentConfigsDatas.get(0), mPayMoneyData.get(0));
    }

    /**
     * Opens the payment page only when the config's is_pay is 0; a config marked 1 does nothing.
     * upgrade_price picks the mode: for example "50" gives type 0 with the upgrade price and
     * description, while "0" gives type 1. The full price and agent name are added in both cases.
     */
    public void initIntentPay(MechanismAgentConfigs mechanismAgent,
                              PayMoney mPayMoney) {
        if (mechanismAgent.getIs_pay() == 0) {
            Intent intent = new Intent(this, MechanismPromotionalPayActivity.class);
            if (Float.parseFloat(mPayMoney.getUpgrade_price()) > 0) {
                intent.putExtra("type", 0); //满减
                intent.putExtra("upgrade_price", mPayMoney.getUpgrade_price());
                intent.putExtra("upgrade_desc", mPayMoney.getUpgrade_desc());
            } else {
                intent.putExtra("type", 1); //正常
            }
            intent.putExtra("full_price", mPayMoney.getFull_price());
            intent.putExtra("agent_name", mechanismAgent.getAgent_name());
            // Passes agent_config_id: the one config, or the level chosen in the pay dialog.
            intent.putExtra("agent_config_id", agent_config_id + "");
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_iv_share_pmd)
    public void initShare() {
        // Passes the key "agent_three", the same key that the LiveEventBus observer in initView
        // listens on to build and show the share dialog.
        AppUtils.getAuthMember(this, "agent_three");
    }

    @Override
    public void initView() {

        // Paired with the unregister in onDestroy; this registration is what lets
        // onMechanismsState and onBatchesState receive events.
        EventBus.getDefault().register(this);

        //初始化webview
        WebSettings mWebSettings = id_wv_content_mpe2.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);//支持JavaScript
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);//适应HTML5的一些新特性
        mWebSettings.setLoadsImagesAutomatically(true);

        // Strikes through the original-price text so it reads as crossed out next to the
        // discounted price.
        id_tv_btn_full_price_pmd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String mechanismsName = SharedPreferencesUtil.getMechanismsName(this);
        id_tv_agent_name_mpe2.setText(mechanismsName);

        // setMixedContentMode exists only from API 21 (Lollipop), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        AppUtils.initMechanismsCustomShare(this, 0);

        // 获取代理商配置
        initAgentConfigs();

        //自定义分享的
        LiveEventBus.get("agent_three").observe(this, s -> {
            // Share content is rebuilt every time the key fires, so it reflects the current
            // AppUtils.customShare values.
            setShareContent();
            new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    //设置分享的内容
    private void setShareContent() {
        String share_url = AppUtils.getShareHomePage(this, "group/agent-article?group_id=", "&share_id=");
        // Prefixes the link with the institution name wrapped in '#': a name "ABC" gives "#ABC# "
        // followed by the URL.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + share_url;

        // Reads the static AppUtils.customShare; it must be non-null here, because each branch
        // below calls its getters.
        CustomShare customShareInfo = AppUtils.customShare;
        String share_title;
        String share_content;
        String share_image;

        //分享标题
        if (TextUtils.isEmpty(customShareInfo.getShare_title())) {
            // Title falls back from share_title to shop_name, then to the stored institution name.
            share_title = TextUtils.isEmpty(customShareInfo.getShop_name()) ? SharedPreferencesUtil.getMechanismsName(this) : customShareInfo.getShop_name();
        } else {
            share_title = customShareInfo.getShare_title();
        }

        //分享说明
        if (TextUtils.isEmpty(customShareInfo.getShare_info())) {
            // When share_info is empty, an empty shop_name selects the stored introduction;
            // otherwise the customShare introduction is used.
            share_content = TextUtils.isEmpty(customShareInfo.getShop_name()) ? SharedPreferencesUtil.getMechanismsIntroduction(this) : customShareInfo.getIntroduction();
        } else {
            share_content = customShareInfo.getShare_info();
        }

        //分享图标
        if (TextUtils.isEmpty(customShareInfo.getShare_image())) {
            // Image falls back from share_image to logo, then to the stored logo.
            share_image = TextUtils.isEmpty(customShareInfo.getLogo()) ? SharedPreferencesUtil.getMechanismsLogo(this) : customShareInfo.getLogo();
        } else {
            share_image = customShareInfo.getShare_image();
        }

        //分享链接
        web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setThumb(new UMImage(this, share_image));  //缩略图
        web.setDescription(share_content);//描述
    }

    //获取代理商配置
    private void initAgentConfigs() {

        Map<String, Object> parameters = new HashMap<>();

        //创建对象
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // The loading dialog opened here is dismissed in initBatchUnderway when an unfinished
        // batch order exists, in initGoodsPrice when no token is stored, or after the last price
        // request.
        ProgressDialog.getInstance().show(this, "加载中");
        // Configs are fetched for the stored institution id; onError only logs, so on failure the
        // chain stops here.
        Subscription subscription = novate.get("/v3/agent-configs/price/" + SharedPreferencesUtil.getMechanismId(this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  代理详情3.0---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());

                            LogUtils.e("--  代理详情3.0---onNext" + string);

                            JSONObject object = new JSONObject(string);
                            String code = object.getString("code");
                            // getString returns a numeric code as text, so both 200 and "200" pass
                            // this check.
                            if (code.equals("200")) {
                                JSONObject data = object.getJSONObject("data");
                                // Wraps the server HTML in a style block that caps images and
                                // videos at the page width and adds 10px side margins; it is
                                // loaded with a null base URL.
                                String content = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}" +
                                        "video{max-width: 100% !important;  height: auto !important;}" +
                                        "body {margin-right:10px;margin-left:10px;}" +
                                        "</style></header>" +
                                        data.getString("agent_extension_content") +
                                        "</body></html>";
                                id_wv_content_mpe2.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                                JSONArray jsonArray = data.getJSONArray("configs");

                                // With an empty configs array nothing below runs: both lists keep
                                // their earlier values and initExtension is not called.
                                if (jsonArray.length() > 0) {
                                    // A new config list, a cleared price list and speechNum 0
                                    // start each walk from the first config, so a reload from
                                    // onMechanismsState does not mix old and new entries.
                                    mAgentConfigsDatas = new ArrayList<>();
                                    mPayMoneyData.clear();
                                    speechNum = 0;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        MechanismAgentConfigs datasBean = new MechanismAgentConfigs();
                                        // getInt and getString throw JSONException on a missing
                                        // key, which drops into the catch with the list partly
                                        // filled and initExtension not called.
                                        datasBean.setId(jsonObject.getInt("id"));
                                        datasBean.setAllow_vip_upgrade(jsonObject.getInt("allow_vip_upgrade"));
                                        datasBean.setIs_give(jsonObject.getString("is_give"));
                                        datasBean.setAgent_name(jsonObject.getString("agent_name"));
                                        datasBean.setCondition(jsonObject.getString("condition"));
                                        datasBean.setAllow_free_agent_upgrade(jsonObject.getString("allow_free_agent_upgrade"));
                                        datasBean.setAllow_agent_upgrade(jsonObject.getString("allow_agent_upgrade"));
                                        datasBean.setAllow_open_vip(jsonObject.getString("allow_open_vip"));
                                        datasBean.setIs_agent(jsonObject.getString("is_agent"));
                                        datasBean.setLess_price(jsonObject.getString("less_price"));
                                        mAgentConfigsDatas.add(datasBean);
                                    }

                                    // Provisional button state; the end of the price walk sets it
                                    // again.
                                    if (mAgentConfigsDatas.size() == 1) {
                                        id_tv_immediate_accession.setVisibility(View.GONE);
                                    } else {
                                        id_tv_immediate_accession.setVisibility(View.VISIBLE);
                                        id_layout_pay_button_pe.setVisibility(View.GONE);
                                    }

                                    initExtension();

                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    private void initExtension() {
        // Without network the chain stops here, after the configs and introduction are shown.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        //创建对象
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        Subscription subscription = novate.get("/v2/agents/is-buy/0/" + SharedPreferencesUtil.getMechanismId(this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取代理是否已购买 ---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            LogUtils.e("--  获取代理是否已购买 ---onNext" + string);
                            JSONObject object = new JSONObject(string);
                            JSONObject data = object.getJSONObject("data");
                            // An is_buy above 0 means an agent is held, and only then are its
                            // name, config id and level read. On 0 they keep earlier values; the
                            // price walk and initIsDiscountPrice read them only when is_buy is
                            // above 0. The walk then starts at index 0, matching the speechNum
                            // reset in initAgentConfigs.
                            is_buy = data.getInt("is_buy");
                            if (is_buy > 0) {
                                buy_agent_name = data.getString("agent_name");
                                buy_agent_config_id = data.getInt("agent_config_id");
                                // optInt yields 0 when level is absent, which places the held
                                // agent below any config with a positive level.
                                buy_level = data.optInt("level");
                            }

                            //查询分批进度
                            initAgentConfigsData(mAgentConfigsDatas.get(0));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);

    }

    //获取每个代理商的商品价格
    private void initAgentConfigsData(MechanismAgentConfigs agentConfigs) {
        // The zero is overwritten at once by the config id. That id is what getPaymentBatch,
        // initGoodsPrice, initIntentPay, the price breakdown and onBatchesState later read.
        agent_config_id = 0;
        agent_config_id = agentConfigs.getId();
        AppUtils.getPaymentBatch(MechanismPromotionalEdition3Activity.this, "agent", agent_config_id + "");
    }

    /**
     * getPaymentBatch方法的回调
     */
    public void initBatchUnderway(BatchUnderway batchUnderway) {
        // Code 200 means an unfinished batch order exists for the config just queried. The dialog
        // closes, both pay entry points hide, and the walk stops, so later configs get no price.
        if (batchUnderway.getCode() == 200) { //有数据
            ProgressDialog.getInstance().initDismissSuccess1();
            id_layout_pay_button_pe.setVisibility(View.GONE);
            id_rl_partial_payment.setVisibility(View.VISIBLE);
            id_tv_immediate_accession.setVisibility(View.GONE);
            // Status and order number are kept for initPartialDetail.
            expire_status = batchUnderway.getExpire_status();
            String overdue_day = batchUnderway.getOverdue_day();
            String expire_date = batchUnderway.getExpire_date();
            String description = batchUnderway.getProduct_title();
            order_sn = batchUnderway.getOrder_sn();
            // An empty expire_status leaves the panel visible with its texts unchanged.
            if (!TextUtils.isEmpty(expire_status)) {
                if (expire_status.equals("0")) { //未逾期
                    id_tv_partial_number.setText("您已分批购买 - " + description + "  暂未付清");
                    // The literal text "null" is treated like an empty date, which leaves the time
                    // line blank.
                    if (TextUtils.isEmpty(expire_date) || expire_date.equals("null")) {
                        id_tv_partial_time.setText("");
                    } else {
                        id_tv_partial_time.setText("需于 " + expire_date + " 前付清");
                    }
                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.brown53483F));
                    id_tv_partial_detail.setText("继续支付");
                } else { //已逾期
                    id_tv_partial_number.setText("您分批购买的 - " + description + "  已逾期");
                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.red_DC302F));
                    // overdue_day is shown as given; "3" gives "已逾期 3 天".
                    id_tv_partial_time.setText("已逾期 " + overdue_day + " 天");
                    id_tv_partial_detail.setText("查看详情");
                }
            }
        } else {
            // Any other code means no batch: the panel hides and this config's price is fetched,
            // which continues the walk.
            id_rl_partial_payment.setVisibility(View.GONE);
            initGoodsPrice();
        }
    }

    //查看详情
    @OnClick(R.id.id_tv_partial_detail)
    public void initPartialDetail() {
        // Status "0" opens this order's detail with product_type "agent", any other status opens
        // the batch list, and an empty status does nothing.
        if (!TextUtils.isEmpty(expire_status)) {
            Intent intent;
            if (expire_status.equals("0")) {
                intent = new Intent(this, PartialDetailedActivity.class);
                intent.putExtra("order_sn", order_sn);
                intent.putExtra("product_type", "agent");
            } else {
                intent = new Intent(this, MyBatchListActivity.class);
            }
            startActivity(intent);
        }
    }

    //商品价格
    private void initGoodsPrice() {
        // Without a token no price is requested, so the price loop never runs and the loading
        // dialog is closed here.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            ProgressDialog.getInstance().initDismissSuccess1();
            return;
        }
        Map<String, Object> parameters = new HashMap<>();

        // Price texts are reset to bare currency labels before the request, so stale amounts do
        // not show while it runs.
        id_tv_true_price_pmd.setText("￥");
        id_tv_btn_full_price_pmd.setText("原价:￥");

        //创建对象
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // Uses SERVER_PATH_I, a different base URL from the other two requests, keyed by
        // agent_config_id. onError only logs, so a failure leaves speechNum unchanged and the walk
        // does not advance.
        Subscription subscription = novate.get("/api/api/goods/price/agent/" + agent_config_id, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        long code = e.getCode();
                        LogUtils.e("LIJIE", "--  商品价格---onError" + code);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {

                            String string = new String(responseBody.bytes());

                            LogUtils.e("--  商品价格---onNext" + string);

                            JSONObject object = new JSONObject(string);
                            int code = object.getInt("code");

                            if (code == 200) {
                                JSONObject data = object.getJSONObject("data");
                                PayMoney payMoney = new PayMoney();
                                payMoney.setAgent_config_id(agent_config_id);
                                // optString gives "" and optInt gives 0 for missing keys instead
                                // of throwing.
                                payMoney.setFull_price(data.optString("full_price"));
                                payMoney.setUpgrade_price(data.optString("upgrade_price"));
                                payMoney.setCoupon_price(data.optString("coupon_price"));
                                payMoney.setTrue_price(data.optString("true_price"));
                                payMoney.setMax_discount_price(data.optString("max_discount_price"));
                                payMoney.setUpgrade_desc(data.optString("upgrade_desc"));
                                payMoney.setAgent_level(data.optInt("agent_level"));
                                mPayMoney = payMoney;
                                mPayMoneyData.add(payMoney);

                                // Marks the config at speechNum: is_pay is 1 if it is the held
                                // config or the held level is strictly higher, else 0. For
                                // example, held level 3 against config level 2 gives 1, while
                                // equal levels with different ids give 0.
                                if (is_buy > 0) {
                                    if (buy_agent_config_id == agent_config_id) { //已经购买
                                        mAgentConfigsDatas.get(speechNum).setIs_pay(1);
                                    } else { //没有购买过
                                        if (buy_level > mPayMoney.getAgent_level()) { //已经购买的等级大于此等级
                                            mAgentConfigsDatas.get(speechNum).setIs_pay(1);
                                        } else {
                                            mAgentConfigsDatas.get(speechNum).setIs_pay(0);
                                        }
                                    }
                                } else {
                                    mAgentConfigsDatas.get(speechNum).setIs_pay(0);
                                }

                                // The price difference is full_price minus upgrade_price, floored
                                // at 0. For example, full "199" and upgrade "50" give 149.0,
                                // stored as "149.0"; upgrade "250" gives -51, stored as "0.0".
                                // Both strings must parse as floats, because a
                                // NumberFormatException is not one of the exceptions caught below.
                                float upgrade_price = Float.parseFloat(payMoney.getUpgrade_price());
                                if (upgrade_price > 0) { //满减
                                    float price = Float.parseFloat(payMoney.getFull_price()) - Float.parseFloat(payMoney.getUpgrade_price());
                                    if (price < 0) {
                                        price = 0;
                                    }
                                    mAgentConfigsDatas.get(speechNum).setPrice_difference(price + "");
                                    mAgentConfigsDatas.get(speechNum).setIs_price_difference(1);
                                } else { //正常
                                    mAgentConfigsDatas.get(speechNum).setPrice_difference("");
                                    mAgentConfigsDatas.get(speechNum).setIs_price_difference(0);
                                }

                                // Advances the walk; if configs remain, the next one goes through
                                // its own batch check before its price, so a batch order can still
                                // stop the walk midway.
                                speechNum++;
                                if (speechNum < mAgentConfigsDatas.size()) { //等级未达到上限
                                    initAgentConfigsData(mAgentConfigsDatas.get(speechNum));
                                } else {//达到上限
                                    // Walk finished: speechNum goes back to 0 and the loading
                                    // dialog is closed.
                                    speechNum = 0;
                                    ProgressDialog.getInstance().initDismissSuccess1();

                                    // Only the single-config layout shows prices inline; with
                                    // several configs the prices are handed to the pay dialog
                                    // opened by id_tv_immediate_accession.
                                    if (mAgentConfigsDatas.size() == 1) {
                                        id_tv_immediate_accession.setVisibility(View.GONE);
                                        id_layout_pay_button_pe.setVisibility(View.VISIBLE);

                                        //判断两个数值的大小
                                        initIsDiscountPrice();
                                    } else {
                                        id_tv_immediate_accession.setVisibility(View.VISIBLE);
                                        id_layout_pay_button_pe.setVisibility(View.GONE);
                                    }
                                }

                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);

    }

    private void initIsDiscountPrice() {
        // Decides the single-config price area. A held agent shows "您已是" plus its name when it is
        // this config or its level is at least this config's level. This check uses >=, whereas
        // the walk's is_pay check uses >.
        if (is_buy > 0) {
            if (buy_agent_config_id == agent_config_id) { //已经购买
                id_fl_not_purchased_pmd.setVisibility(View.GONE);
                id_tv_purchased_pmd.setVisibility(View.VISIBLE);
                id_tv_purchased_pmd.setText("您已是" + buy_agent_name);
            } else { //没有购买过
                if (buy_level >= mPayMoney.getAgent_level()) { //已经购买的等级大于或等于此等级
                    id_fl_not_purchased_pmd.setVisibility(View.GONE);
                    id_tv_purchased_pmd.setVisibility(View.VISIBLE);
                    id_tv_purchased_pmd.setText("您已是" + buy_agent_name);
                } else  { //此代理高于已经购买的代理
                    id_fl_not_purchased_pmd.setVisibility(View.VISIBLE);
                    id_fl_price_difference_pmd.setVisibility(View.VISIBLE);
                    id_tv_normal_price_pmd.setVisibility(View.GONE);
                    id_tv_purchased_pmd.setVisibility(View.GONE);
                    id_tv_true_price_pmd.setText("￥" + mPayMoney.getTrue_price());
                    id_tv_btn_full_price_pmd.setText("原价:￥" + mPayMoney.getFull_price());
                }
            }
        } else {
            // With no agent held, the first price's max_discount_price decides the layout. "30"
            // shows the true price beside the crossed-out full price; "0" shows a single "支付￥"
            // line with the true price.
            float max_discount_price = Float.parseFloat(mPayMoneyData.get(0).getMax_discount_price());
            id_fl_not_purchased_pmd.setVisibility(View.VISIBLE);
            if (max_discount_price > 0) {//满减
                id_fl_price_difference_pmd.setVisibility(View.VISIBLE);
                id_tv_normal_price_pmd.setVisibility(View.GONE);
                id_tv_purchased_pmd.setVisibility(View.GONE);
                id_tv_true_price_pmd.setText("￥" + mPayMoney.getTrue_price());
                id_tv_btn_full_price_pmd.setText("原价:￥" + mPayMoney.getFull_price());
            } else { //普通
                id_fl_price_difference_pmd.setVisibility(View.GONE);
                id_tv_normal_price_pmd.setVisibility(View.VISIBLE);
                id_tv_purchased_pmd.setVisibility(View.GONE);
                id_tv_normal_price_pmd.setText("支付￥" + mPayMoney.getTrue_price());
            }
        }
    }

    /**
     * A purchase event reloads the configs and restarts the whole walk from the first config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMechanismsState(MechanismPromotionalEvent mechanismPromotionalEvent) {
        LogUtils.e("LIJIE", "购买机构----" + mechanismPromotionalEvent.getMessage());
        initAgentConfigs();
    }

    /**
     * Re-runs the batch check for the config id last visited. If no batch remains, initGoodsPrice
     * runs again, appends another price and writes to the entry at the current speechNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchesState(BatchesEvent batchesEvent) {
        LogUtils.e("LIJIE", "分批付款----" + batchesEvent.getMessage());
        AppUtils.getPaymentBatch(MechanismPromotionalEdition3Activity.this, "agent", agent_config_id + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);

        //页面关闭的时候清理占用的资源
        UMShareAPI.get(this).release();
        if (id_wv_content_mpe2 != null) {
            // The WebView is blanked and its history cleared, then it is detached from its parent
            // before destroy(). The field is nulled afterwards, so the null check stops a second
            // teardown.
            id_wv_content_mpe2.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_wv_content_mpe2.clearHistory();

            ((ViewGroup) id_wv_content_mpe2.getParent()).removeView(id_wv_content_mpe2);
            id_wv_content_mpe2.destroy();
            id_wv_content_mpe2 = null;
        }
    }
}
