/*
 * Shows an institution's VIP membership page, with its price, benefit list, member columns or a
 * custom HTML page, plus buy, poster and share actions. initView configures the WebView and wires
 * the listeners, then initData reads the institution id, name and avatar from the launching Intent
 * and starts two requests: price info and custom share data. The price response picks the page
 * style, and only the system style chains the column request, whose success in turn requests the
 * benefit list, so those three always run in that order. Share fields filled by the share request
 * are read later by setShareContent when the "mech_up" LiveEventBus key fires. A
 * MechanismUpgradeEvent on EventBus refetches the price info, and onDestroy tears down the WebView
 * and both registrations.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MechanismUpgradeEvent;
import com.galvotia.util.event.SubscribeSelectEvent;
import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.UpgradeBenefitsAdapter;
import com.galvotia.view.find.adapter.UpgradeColumnAdapter;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.subscribe.bean.Subscribes;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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

//机构vip规则页面
public class MechanismUpgradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title text, filled from the institution name stored in SharedPreferences rather than from
     * the Intent extra.
     */
    @BindView(R.id.id_tv_title_mu)
    TextView id_tv_title_mu;
    /**
     * Receives a fresh UpgradeColumnAdapter each time a column response has at least one item.
     */
    @BindView(R.id.id_rv_upgrade_column_mu)
    MyListView id_rv_upgrade_column_mu;//专栏活动的View
    @BindView(R.id.id_iv_mechanism_benefits_english_hint)
    ImageView id_iv_mechanism_benefits_english_hint;//规定权益的英文提示的view
    /**
     * Gets its vertical LinearLayoutManager in initListener, and a new adapter on every benefit
     * response.
     */
    @BindView(R.id.id_rv_upgrade_benefits_mu)
    RecyclerView id_rv_upgrade_benefits_mu;//机构VIP的权益
    /**
     * Hidden once the price response body is read, whatever its code, and on a parse failure;
     * onError leaves it as it is.
     */
    @BindView(R.id.view_load_upgrade)
    View view_load_upgrade;//加载的progress
    /**
     * Container for the system-style page, shown when vip_page_style is 0.
     */
    @BindView(R.id.id_sv_vip_system_style)
    ScrollView id_sv_vip_system_style;
    /**
     * Renders the custom-style HTML; its settings are applied in initView and it is destroyed and
     * nulled in onDestroy.
     */
    @BindView(R.id.id_wv_vip_page_content)
    WebView id_wv_vip_page_content;
    /**
     * Shown only when vip_page_style is 1; it and the system scroll view are toggled as a pair.
     */
    @BindView(R.id.id_ll_vip_page_content)
    LinearLayout id_ll_vip_page_content;//如果页面样式是定制页面，要隐藏系统的页面

    /**
     * Rebuilt on every column response, but handed to an adapter only when the item array is
     * non-empty.
     */
    private List<Subscribes> mColumnDatas;//专栏活动的数据集合
    private UpgradeColumnAdapter upgradeColumnAdapter;

    /**
     * List price string from the price response; shown struck through and used as the base for the
     * discount price.
     */
    private String original;//定价
    /**
     * Sale price, either the server's "price" (price_type "1") or original × percent / 100; it is
     * shown on screen and passed to the order page.
     */
    private String mPrice;//机构会员的价格
    /**
     * Taken from the price response and forwarded unchanged to MechanismOrderPayActivity.
     */
    private String is_cost_price;//是否是入会价格购买：1：是；2：否；

    /**
     * Benefit strings parsed from "weal", with an agent benefit appended when an agent name
     * exists.
     */
    private List<String> mDatas;//机构vip的权益
    private UpgradeBenefitsAdapter mAdapter;
    //分享所需要的字段
    private String share_title;          //自定义分享标题
    private String share_info;           //自定义分享描述
    private String share_image;          //自定义分享图片
    /**
     * Shop logo, introduction and name from "shop_info", used only as share fallbacks.
     */
    private String logo;
    private String introduction;
    private String shop_name;

    @BindView(R.id.id_iv_mvip_poster)
    ImageView id_iv_mvip_poster;//VIP海报
    @BindView(R.id.id_tv_price_mu)
    TextView id_tv_price_mu;//机构vip的价格
    @BindView(R.id.id_tv_original_mu)
    TextView id_tv_original_mu;//机构VIP原价
    @BindView(R.id.id_tv_un_purchased_vip_mu)
    TextView id_tv_un_purchased_vip_mu;//未购买VIP时显示
    @BindView(R.id.id_tv_purchased_vip_mu)
    TextView id_tv_purchased_vip_mu;//VIP会员已购买显示
    @BindView(R.id.id_ib_share_mu)
    ImageButton id_ib_share_mu;//分享
    @BindView(R.id.id_ib_back_mu)
    ImageView id_ib_back_mu;//返回
    @BindView(R.id.id_ll_mechanism_benefits_hint)
    LinearLayout id_ll_mechanism_benefits_hint;//机构vip权益的提示的View

    /**
     * Read once from Intent extras; the id is a path or query segment in every request, while the
     * name and avatar are only forwarded to the order page.
     */
    private String mMechanisms_id, mMechanisms_name, mMechanisms_avatar;

    private String vip_free_viewing;
    /** 分享 */
    private UMWeb web;
    /**
     * Weibo share text; title, thumb and description are the other share values recomputed on each
     * share.
     */
    private String sinaUrl;
    private String title;
    private String thumb;
    private String description;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_upgrade;
    }

    @Override
    public void initView() {
        // The WebView is configured before any request can load custom HTML; JavaScript and DOM
        // storage are enabled for that content.
        WebSettings webSettings = id_wv_vip_page_content.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);// 加载图片
        // setMixedContentMode only exists from Lollipop (API 21), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // initListener runs first so the EventBus registration and the benefits layout manager
        // exist before any response or event arrives.
        initListener();
        initData();
    }

    // 接收传递的数据
    private void initData() {
        Intent intent = getIntent();
        mMechanisms_id = intent.getStringExtra("mechanisms_id");
        mMechanisms_name = intent.getStringExtra("mechanisms_name");
        mMechanisms_avatar = intent.getStringExtra("mechanisms_avatar");
        // The title uses the stored institution name, not mMechanisms_name from the Intent.
        id_tv_title_mu.setText(SharedPreferencesUtil.getMechanismsName(this));

        // Both requests start together and may complete in either order; share values read before
        // the share response fall back through setShareContent.
        initMechanismsUpgrade();
        initMechanismsCustomShare();

        //记录请求日志
        AppUtils.initRequestLog(this, "VIP会员");

        // The share button does not open the dialog itself: it passes the key "mech_up" to
        // AppUtils.getAuthMember, and this lifecycle-bound observer reacts to posts on that key.
        LiveEventBus.get("mech_up").observe(this, object -> {
            // Must run before the dialog is built so that web and sinaUrl hold the current share
            // values.
            setShareContent();
            ShareDialog builder = new ShareDialog(this, this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder();
            builder.show();
        });
    }

    private void initListener() {
        //添加观察者，监听机构状态变更
        EventBus.getDefault().register(this);
        // 定价增加中划线
        id_tv_original_mu.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        id_rv_upgrade_benefits_mu.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL, false));
        // 设置点击事件
        id_ib_back_mu.setOnClickListener(this);
        id_iv_mvip_poster.setOnClickListener(this);//VIP海报
        id_ib_share_mu.setOnClickListener(this);//分享
        id_tv_un_purchased_vip_mu.setOnClickListener(this);//未购买VIP时显示
        id_tv_purchased_vip_mu.setOnClickListener(this);//确认选课

        // The poster is a bundled image; DiskCacheStrategy.RESOURCE caches the decoded result on
        // disk.
        Glide.with(this).load(R.mipmap.mvip_poster_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(id_iv_mvip_poster);
    }

    /** 获取机构设置的VIP权益 */
    private void initMechanismsWeal() {
        Map<String, Object> map = new HashMap<>();
        Novate novate;
        // The auth header is attached only when a token is stored, so the benefit list can also
        // load for a visitor; the other requests always send the header.
        if(!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this,true))){
            novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        }else{
            novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
        // Called only from the column response, so benefits load only for the system-style page.
        novate.get("/v1/mechanisms/weal/"+mMechanisms_id, map,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取机构设置的VIP权益---onError"+e);
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBodys = new String(responseBody.bytes());
                            LogUtils.e("--  获取机构设置的VIP权益---onNext" + responseBodys);
                            JSONObject jsonObject = new JSONObject(responseBodys);
                            mDatas = new ArrayList<>();
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            //VIP权益
                            String weal = dataObject.getString("weal").replace("\"","");//去掉JSON字符串里的引号
                            String ss = weal.substring(1,weal.length()-1);//去掉首尾的"["  "]"
                            String[] weals = ss.split(",");
                            mDatas.addAll(Arrays.asList(weals));
                            //代理权益
                            String agent_name = dataObject.getString("agent_name");//代理机构的名称
                            // The agent benefit is added last, after the parsed benefits.
                            if(!TextUtils.isEmpty(agent_name))
                                mDatas.add("成为VIP会员赠送"+agent_name+"代理权益；");
                            // A new adapter replaces the previous one on every response rather
                            // than updating it.
                            mAdapter = new UpgradeBenefitsAdapter(MechanismUpgradeActivity.this,mDatas);
                            mAdapter.notifyDataSetChanged();
                            id_rv_upgrade_benefits_mu.setAdapter(mAdapter);

                            // Both benefit hints are visible exactly when the list has at least
                            // one entry.
                            if(mDatas.size()>0){
                                id_iv_mechanism_benefits_english_hint.setVisibility(View.VISIBLE);
                                id_ll_mechanism_benefits_hint.setVisibility(View.VISIBLE);
                            }else{
                                id_iv_mechanism_benefits_english_hint.setVisibility(View.GONE);
                                id_ll_mechanism_benefits_hint.setVisibility(View.GONE);
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 机构自定义分享
    private void initMechanismsCustomShare(){
        //自定义分享信息
        Map<String, Object> map= new HashMap<>();
        // The share request uses the separate SERVER_PATH_I base, with goods_type fixed at 2 and
        // goods_id at 0.
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/custom-share?mechanism_id="+mMechanisms_id+"&goods_type="+"2"+"&goods_id="+"0", map,
                new BaseSubscriber<ResponseBody>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取分享的信息---onError"+e);
                    }
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBodys = new String(responseBody.bytes());
                            LogUtils.e("--  获取分享的信息---onNext" + responseBodys);
                            JSONObject jsonObject = new JSONObject(responseBodys);
                            // "data" is read before the code check, so a response without it
                            // throws a JSONException and is caught below.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String code = jsonObject.getString("code");
                            if(code.equals("200")){

                                // When no custom share exists, "share" comes back as the text "[]"
                                // instead of an object; in that case the previous share values are
                                // kept.
                                if(!dataObject.getString("share").equals("[]")){
                                    JSONObject shareObject = dataObject.getJSONObject("share");
                                    //分享信息
                                    share_title =shareObject.getString("share_title");//自定义分享标题
                                    share_info = shareObject.getString("share_info");//自定义分享描述
                                    share_image = shareObject.getString("share_image");//自定义分享图片
                                }
                                // The shop info is read whenever the code is "200", even when a
                                // custom share exists, because setShareContent chooses between the
                                // two field by field.
                                JSONObject shopInfoObject = dataObject.getJSONObject("shop_info");
                                //自定义分享的内容
                                logo = shopInfoObject.getString("logo");
                                introduction = shopInfoObject.getString("introduction");
                                shop_name = shopInfoObject.getString("shop_name");
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //机构vip的价格
    private void initMechanismsUpgrade(){
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // Fetches the price, purchase state and page style; it is rerun by onMechanismsState.
        novate.get("/v1/mechanisms/price/"+mMechanisms_id, map,
                new BaseSubscriber<ResponseBody>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取机构升级信息---onError"+e);
                    }
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBodys = new String(responseBody.bytes());
                            LogUtils.e("--  获取机构升级信息---onNext" + responseBodys);
                            JSONObject jsonObject = new JSONObject(responseBodys);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String code = jsonObject.getString("code");
                            // The loader is hidden before the code check, so a non-200 response
                            // also removes it but leaves the price views untouched.
                            view_load_upgrade.setVisibility(View.GONE);
                            if(code.equals("200")){
                                //是否已购买
                                String is_buy = dataObject.getString("is_buy");
                                //定价
                                original = dataObject.getString("original");
                                //折扣
                                String percent = dataObject.getString("percent");
                                //价格类型: 1：自定义价格; 2: 折扣价格;
                                String price_type = dataObject.getString("price_type");
                                //是否为成本定价；1：是；2：否；
                                is_cost_price = dataObject.getString("is_cost_price");

                                JSONObject vipPageObject = dataObject.getJSONObject("vip_page");
                                // vip_page_style 样式类型；0：系统样式；1：定制样式；
                                int vip_page_style = vipPageObject.getInt("vip_page_style");

                                // Example: with price_type "2", original "199.00" and percent
                                // "80", the multiply gives 15920.00 and the divide gives 159.20,
                                // shown as ￥159.2. The divide by 100 always terminates, so the
                                // unrounded BigDecimal.divide cannot throw.
                                if(price_type.equals("1")){
                                    mPrice = dataObject.getString("price");
                                }else{
                                    BigDecimal mOriginal = new BigDecimal(original.trim());
                                    BigDecimal mPercent = new BigDecimal(percent.trim());
                                    mPrice = mOriginal.multiply(mPercent).divide(BigDecimal.valueOf(100)).toPlainString();
                                }
                                // removeTrim drops trailing zeros from the displayed values only;
                                // mPrice itself keeps its full text for the order page.
                                id_tv_price_mu.setText("￥"+removeTrim(mPrice));
                                id_tv_original_mu.setText("原价："+removeTrim(original));
                                // is_buy "1" shows the purchased button; any other value shows the
                                // buy button with the price in its label.
                                if(is_buy.equals("1")){
                                    id_tv_purchased_vip_mu.setVisibility(View.VISIBLE);
                                    id_tv_un_purchased_vip_mu.setVisibility(View.GONE);
                                }else{
                                    id_tv_purchased_vip_mu.setVisibility(View.GONE);
                                    id_tv_un_purchased_vip_mu.setVisibility(View.VISIBLE);
                                    id_tv_un_purchased_vip_mu.setText("￥"+removeTrim(mPrice)+" "+ "立即加入");
                                }
                                //如果页面样式是定制页面，要隐藏系统的页面
                                if(vip_page_style == 1){
                                    id_ll_vip_page_content.setVisibility(View.VISIBLE);
                                    id_sv_vip_system_style.setVisibility(View.GONE);
                                    String vip_page_content = vipPageObject.getString("vip_page_content");
                                    String html = "<html><header>" +
                                            "<style type=\"text/css\">" +
                                            " img{max-width: 100% !important;  height: auto !important;}"+
                                            "video{max-width: 100% !important;  height: auto !important;}"+
                                            "body {margin-right:10px;margin-left:10px;}"+
                                            "</style></header>"+vip_page_content+"</body></html>";
                                    id_wv_vip_page_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                }
                                // Only the system style loads the columns, which then load the
                                // benefits; a style other than 0 or 1 leaves both containers as
                                // laid out.
                                if(vip_page_style == 0){
                                    id_sv_vip_system_style.setVisibility(View.VISIBLE);
                                    id_ll_vip_page_content.setVisibility(View.GONE);
                                    initUpgradeColumn();
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            // Parse failures also clear the loader, since they happen after the
                            // body was received.
                            view_load_upgrade.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /** 机构会员专栏**/
    private void initUpgradeColumn(){
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // The query values is_page=1 and vip_free_viewing=0 are fixed.
        novate.get("/v1/mechanisms/teachers/"+mMechanisms_id+"?is_page="+1+"&vip_free_viewing="+0, map,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  机构会员专栏---onError"+e);
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBodys = new String(responseBody.bytes());
                            LogUtils.e("--  机构会员专栏---onNext" + responseBodys);
                            JSONObject jsonObject = new JSONObject(responseBodys);
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            mColumnDatas = new ArrayList<>();
                            dataObject.getString("count");//专栏数
                            JSONArray jsonArray = dataObject.optJSONArray("item");
                            // With an empty or missing "item" array, no new adapter is set and any
                            // earlier column list stays on screen.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for(int j=0; j<jsonArray.length(); j++){
                                    JSONObject mClassObject = jsonArray.getJSONObject(j);
                                    Subscribes mClass = new Subscribes();
                                    mClass.setUid(mClassObject.getString("uid"));
                                    mClass.setAvatar(mClassObject.getString("avatar"));
                                    mClass.setNickname(mClassObject.getString("nickname"));
                                    mClass.setPrice(mClassObject.getString("price"));
                                    // The server's episode_num is stored through setVideo_num.
                                    mClass.setVideo_num(mClassObject.getString("episode_num"));
                                    mColumnDatas.add(mClass);
                                }
                                upgradeColumnAdapter = new UpgradeColumnAdapter(mColumnDatas,MechanismUpgradeActivity.this);
                                upgradeColumnAdapter.notifyDataSetChanged();
                                id_rv_upgrade_column_mu.setAdapter(upgradeColumnAdapter);
                            }
                            // Benefits are requested after any successfully parsed column
                            // response, even one with no items; a parse error or onError stops the
                            // chain here.
                            initMechanismsWeal();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** 控件点击事件 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back button; the page simply leaves through onBackPressed.
            case R.id.id_ib_back_mu:
                // 返回上一个页面
                onBackPressed();
                break;
            case R.id.id_iv_mvip_poster://VIP海报
                // The poster page is opened only for a logged-in user; otherwise login is shown
                // instead.
                if(VerificationUtils.isNotLoggedIn(this)){
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }else{
                    startActivity(new Intent(this,MechanismVIPPosterActivity.class));
                }
                break;
            case R.id.id_ib_share_mu:// 分享
                // The share dialog is opened by the "mech_up" observer registered in initData, not
                // here.
                AppUtils.getAuthMember(this,"mech_up");
                break;
            case R.id.id_tv_un_purchased_vip_mu:// 未购买VIP时显示
                if(VerificationUtils.isNotLoggedIn(this)){
                    // The FromActivity extra names this class for the login page.
                    startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity",getClass().getSimpleName()));
                }else{
                    // mPrice and is_cost_price come from the last price response; original_price
                    // is always sent as an empty string.
                    Intent intent = new Intent(this, MechanismOrderPayActivity.class);
                    intent.putExtra("mechanisms_id", mMechanisms_id);
                    intent.putExtra("price", mPrice);
                    intent.putExtra("original_price", "");
                    intent.putExtra("mechanisms_name", mMechanisms_name);
                    intent.putExtra("mechanisms_avatar", mMechanisms_avatar);
                    intent.putExtra("is_cost_price", is_cost_price);
                    startActivity(intent);
                }

                break;
            case R.id.id_tv_purchased_vip_mu://VIP会员已购买显示
                //关闭当前页面
                finish();
                //跳转到订阅并显示提示
                EventBus.getDefault().post(new SubscribeSelectEvent("跳转到订阅"));
                ToastUtil.showCustomToast(this,"请挑选喜欢的专栏后学习", getResources().getColor(R.color.toast_color_correct));
                break;
            default:
                break;

        }
    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        //分享链接
        String url = AppUtils.getShareHomePage(this, "group/upgrade?group_id=", "&share=");
        //分享新浪（文字@人或话题，文字最后是分享的链接，分享只能显示url的长度）
        sinaUrl = "#"+SharedPreferencesUtil.getMechanismsName(this)+"# 线上大学 " + url;
        //分享微信、朋友圈等
        if(TextUtils.isEmpty(share_title)){
            title = shop_name+"-线上大学";
        }else{
            title = share_title;
        }
        if(TextUtils.isEmpty(share_info)){
            description = introduction;
        }else{
            description = share_info;
        }
        if(TextUtils.isEmpty(share_image)){
            thumb = logo;
        }else{
            thumb = share_image;
        }
        // A new UMWeb is built on each share, so earlier values never leak into a later dialog.
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this,  thumb));
        web.setDescription(description);
    }

    /** activity返回时会调用的方法 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that share flows returning through an activity
        // result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /** 接收机构状态变更，重新获取升级信息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMechanismsState(MechanismUpgradeEvent messageEvent) {
        LogUtils.e("DEVLOG","购买机构----"+messageEvent.getMessage());
        initMechanismsUpgrade();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //避免WebView导致的内存泄露
        if (id_wv_vip_page_content != null) {
            // The WebView is blanked, detached from its parent and then destroyed, and the field
            // is nulled so this block runs only once.
            id_wv_vip_page_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_wv_vip_page_content.clearHistory();
            ((ViewGroup) id_wv_vip_page_content.getParent()).removeView(id_wv_vip_page_content);
            id_wv_vip_page_content.destroy();
            id_wv_vip_page_content = null;
        }
        //销毁时需要解除注册
        EventBus.getDefault().unregister(this);
        // Releases the share resources held for this activity.
        UMShareAPI.get(this).release();
    }

    //去掉多余的0和点
    private String removeTrim(String trim){
        if (trim.indexOf(".") > 0) {
            //正则表达
            trim = trim.replaceAll("0+?$", "");//去掉多余的0
            trim = trim.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return trim;
    }
}
