/*
 * Shows an organisation's membership package: its price, its coupons, and the teachers' columns
 * that come with it, or else an HTML page in place of that layout. initView sets up the views and
 * starts two requests side by side: the share-info request, and the price request, which is queued
 * through initConfigure. The price response fills the shared String fields (is_buy, true_price,
 * vip_alias, upgrade, is_cost_price) and picks which layout to show. Only in the native layout
 * does it then chain initColumnGiftData, which builds the list adapter. The click handlers, the
 * discount dialog and setShareContent later read those fields, so before the responses arrive they
 * see null or 0. Pull-to-refresh and a MechanismUpgradeEvent both rerun the price-then-columns
 * chain.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MechanismUpgradeEvent;
import com.galvotia.util.view.DiscountDetailsDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.ColumnGiftAdapter;
import com.galvotia.view.find.adapter.ColumnGiftCouponAdapter;
import com.galvotia.view.find.bean.ColumnUpgrade;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.subscribe.bean.Subscribes;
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

public class ColumnGiftPackageActivity extends BaseActivity {
    @BindView(R.id.view_load_anchor_home)
    View view_load_anchor_home;
    @BindView(R.id.ib_back_cgp)
    ImageButton ib_back_cgp;
    @BindView(R.id.id_tv_title_cgp)
    TextView id_tv_title_cgp;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_tv_cost_activate)
    TextView id_tv_cost_activate;
    @BindView(R.id.id_tv_immediate_renewal)
    TextView id_tv_immediate_renewal;
    @BindView(R.id.id_tv_discount_detail)
    TextView id_tv_discount_detail;
    @BindView(R.id.id_ll_yes_discount)
    LinearLayout id_ll_yes_discount;
    @BindView(R.id.id_ll_not_discount)
    LinearLayout id_ll_not_discount;
    @BindView(R.id.id_tv_already_vip)
    TextView id_tv_already_vip;
    @BindView(R.id.id_rl_activate_now)
    RelativeLayout id_rl_activate_now;
    @BindView(R.id.id_tv_activate_now)
    TextView id_tv_activate_now;
    @BindView(R.id.id_tv_column_gift)
    TextView id_tv_column_gift;
    @BindView(R.id.id_tv_column_value)
    TextView id_tv_column_value;
    @BindView(R.id.id_tv_column_price)
    TextView id_tv_column_price;
    @BindView(R.id.id_tv_column_price_gp)
    TextView id_tv_column_price_gp;
    @BindView(R.id.id_rv_column_gift)
    RecyclerView id_rv_column_gift;
    @BindView(R.id.id_ll_column_gift_coupon)
    LinearLayout id_ll_column_gift_coupon;
    @BindView(R.id.id_rv_column_gift_coupon)
    RecyclerView id_rv_column_gift_coupon;
    @BindView(R.id.id_tv_original_price)
    TextView id_tv_original_price;
    @BindView(R.id.id_srl_column_layout)
    SwipeRefreshLayout id_srl_column_layout;
    @BindView(R.id.id_ll_vip_page_content)
    LinearLayout id_ll_vip_page_content;
    @BindView(R.id.id_wv_vip_page_content)
    WebView id_wv_vip_page_content;
    @BindView(R.id.id_ib_share_cgp)
    ImageButton id_ib_share_cgp;
    @BindView(R.id.id_iv_gift_promotion_poster)
    ImageView id_iv_gift_promotion_poster;

    /**
     * Read with optInt, so it is 0 when the key is absent. 0 hides the crossed-out original price
     * for non-buyers, and any other value shows it. It is also passed to DiscountDetailsDialog.
     */
    private int is_have_promotion;
    /**
     * Replaced with a new list on every successful columns response. The item click handler
     * indexes into it by adapter position, so it has to be the same list the adapter was built
     * with.
     */
    private List<Subscribes> mColumnDatas;
    /**
     * Assigned only when upgrade_info holds a non-empty upgrade array. Otherwise it keeps whatever
     * it held before: null on first load, or the list from an earlier refresh.
     */
    private List<ColumnUpgrade> columnUpgrades;
    //分享
    private String sinaUrl;
    /**
     * Rebuilt by setShareContent right before each share dialog opens; it is null until the first
     * share.
     */
    private UMWeb web;
    private String share_title;
    private String share_image;
    private String share_info;
    private String logo;
    private String introduction;
    private String shop_name;
    //是否购买机构(1已购买)
    private String is_buy;
    /**
     * Numeric string from upgrade_info. It is shown cut down to a whole number and forwarded as
     * "price" to the order page and to AppUtils.initColumnGift.
     */
    private String true_price;
    private String vip_alias;
    /**
     * Forwarded unchanged to MechanismOrderPayActivity and AppUtils.initColumnGift; it is not used
     * for display here.
     */
    private String upgrade;
    private String full_price;
    private String coupon_price;
    //最大优惠金额
    private int max_discount_price;
    /**
     * Only "1" changes the view: for an expired purchase it shows the renewal button in place of
     * the cost-activate button. The value is also forwarded to the order page.
     */
    private String is_cost_price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_column_gift_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Needed so that onMechanismsState receives MechanismUpgradeEvent posts on the main
        // thread.
        EventBus.getDefault().register(this);
        //划线
        id_tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //获取WebView的设置
        WebSettings settings = id_wv_vip_page_content.getSettings();
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置JavaScript可用
        settings.setJavaScriptEnabled(true);
        //设置是否以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //设置H5的缓存打开,默认关闭
        settings.setAppCacheEnabled(true);
        //设置允许DOM存储,默认关闭
        settings.setDomStorageEnabled(true);
        //设置是否自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page title comes from the stored organisation name, not from any response.
        id_tv_title_cgp.setText(SharedPreferencesUtil.getMechanismsName(this));
        // The coupon list gets its layout manager here; the column list gets its own in
        // initConfigure.
        id_rv_column_gift_coupon.setLayoutManager(new LinearLayoutManager(this));
        // initConfigure only queues the first price load, and initColumnShare fires its request at
        // once, so the two responses can arrive in either order.
        initConfigure();
        initColumnShare();

        // Observed with this activity as lifecycle owner, so the callback only runs while the
        // activity is active. Each value posted under "column_gift" rebuilds the share content
        // from whatever share fields have arrived so far and opens a new dialog. If the share
        // request has not answered yet, setShareContent falls back to the stored organisation
        // values.
        LiveEventBus.get("column_gift").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                setShareContent();
                new ShareDialog(ColumnGiftPackageActivity.this,
                        ColumnGiftPackageActivity.this,
                        "default", web, sinaUrl,
                        SharedPreferencesUtil.getMechanismsLogo(ColumnGiftPackageActivity.this)).builder().show();
            }
        });
    }

    @OnClick(R.id.id_tv_discount_detail)
    public void initDiscountDetail() {
        // Built from the fields of the last price response. If tapped before that response
        // arrives, the dialog gets null prices, 0 and a null list.
        new DiscountDetailsDialog(this, full_price, coupon_price, max_discount_price, is_have_promotion, columnUpgrades).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void initConfigure() {
        id_srl_column_layout.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);
        id_rv_column_gift.setLayoutManager(new LinearLayoutManager(this));

        // Posting defers the first request until the RecyclerView has been processed by the UI
        // thread. The null check skips the load if the bound view is null by the time the runnable
        // runs.
        id_rv_column_gift.post(new Runnable() {
            @Override
            public void run() {
                if (id_rv_column_gift != null) {
                    initHttpData();
                }
            }
        });

        //下拉刷新
        id_srl_column_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttpData();
            }
        });
    }

    /**
     * Only the price request starts here. The columns request is chained from inside its response,
     * and only for the native page style.
     */
    private void initHttpData() {
        initColumnInfo();
    }

    //获取专栏信息
    private void initColumnInfo() {
        // The map stays empty because every parameter travels in the URL query string.
        final Map<String, Object> maps = new HashMap<>();
        final Novate novate = new Novate.Builder(this)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // Each request is built with a fresh Novate instance that carries the app header, with
        // caching and logging off.
        Subscription subscription = novate.get("/v1/mechanisms/price/" + SharedPreferencesUtil.getMechanismId(this) + "?version=2", maps, new BaseSubscriber<ResponseBody>(ColumnGiftPackageActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  专栏信息---onError" + e);
                // Stopping both the spinner and the loading anchor here means a failed request
                // never leaves the page stuck in a loading state.
                id_srl_column_layout.setRefreshing(false);
                view_load_anchor_home.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // new String(bytes) decodes with the platform default charset.
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  专栏信息---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    // optJSONObject gives null for a missing "data" key, so the whole rendering
                    // block is skipped while the loader is still hidden below.
                    JSONObject data = object.optJSONObject("data");
                    if (data != null && data.length() > 0) {
                        // Every getString here throws JSONException when its key is missing. That
                        // jumps straight to the catch, skipping all later view updates, including
                        // hiding the loader.
                        vip_alias = data.getString("vip_alias");
                        String price = data.getString("price");
                        String expire_time = data.getString("expire_time");
                        is_buy = data.getString("is_buy");
                        String is_expire = data.getString("is_expire");
                        String original = data.getString("original");
                        is_have_promotion = data.optInt("is_have_promotion");
                        //是不是原价购买计时会员
                        is_cost_price = data.getString("is_cost_price");
                        JSONObject upgrade_info = data.optJSONObject("upgrade_info");
                        // When upgrade_info is missing or empty, full_price, coupon_price,
                        // true_price, max_discount_price and upgrade keep their values from the
                        // previous load.
                        if (upgrade_info != null && upgrade_info.length() > 0) {
                            full_price = upgrade_info.getString("full_price");
                            coupon_price = upgrade_info.getString("coupon_price");
                            true_price = upgrade_info.getString("true_price");
                            max_discount_price = upgrade_info.getInt("max_discount_price");
                            upgrade = upgrade_info.getString("upgrade");

                            JSONArray upgrades = upgrade_info.optJSONArray("upgrade");
                            // columnUpgrades is replaced only when the array has entries; each
                            // entry keeps just its price and desc.
                            if (upgrades != null && upgrades.length() > 0) {
                                columnUpgrades = new ArrayList<>();
                                for (int i = 0; i < upgrades.length(); i++) {
                                    ColumnUpgrade columnUpgrade = new ColumnUpgrade();
                                    JSONObject object1 = upgrades.getJSONObject(i);
                                    columnUpgrade.setPrice(object1.getString("price"));
                                    columnUpgrade.setDesc(object1.getString("desc"));
                                    columnUpgrades.add(columnUpgrade);
                                }
                            }
                        }
                        JSONObject vip_page = data.optJSONObject("vip_page");
                        // Set before the branch on purchase state, but shown only in the
                        // purchased, not-expired case.
                        id_tv_already_vip.setText("您已开通" + vip_alias);
                        String give_coupon_auth = data.getString("give_coupon_auth");
                        // When vip_page is absent, neither layout's visibility is touched and the
                        // columns request is never started.
                        if (vip_page != null && vip_page.length() > 0) {
                            String style = vip_page.getString("vip_page_style");
                            String content = vip_page.getString("vip_page_content");
                            // Style "0" selects the native layout with coupons and columns; any
                            // other style hides it and renders vip_page_content in the WebView.
                            if (style.equals("0")) {
                                id_ll_vip_page_content.setVisibility(View.GONE);
                                id_srl_column_layout.setVisibility(View.VISIBLE);
                                // Coupons are shown only when give_coupon_auth is "1" and
                                // give_coupon has entries; in every other case the coupon block is
                                // hidden.
                                if (give_coupon_auth.equals("1")) {
                                    JSONArray coupon_lists = data.optJSONArray("give_coupon");
                                    if (coupon_lists != null && coupon_lists.length() > 0) {
                                        id_ll_column_gift_coupon.setVisibility(View.VISIBLE);
                                        List<OwnCoupon> ownCoupons = new ArrayList<>();
                                        for (int i = 0; i < coupon_lists.length(); i++) {
                                            JSONObject coupon_list = coupon_lists.getJSONObject(i);
                                            OwnCoupon ownCoupon = new OwnCoupon();
                                            ownCoupon.setName(coupon_list.getString("name"));
                                            ownCoupon.setPrice(coupon_list.getString("price"));
                                            ownCoupon.setFull_price(coupon_list.getString("full_price"));
                                            ownCoupons.add(ownCoupon);
                                        }
                                        ColumnGiftCouponAdapter adapter = new ColumnGiftCouponAdapter(ColumnGiftPackageActivity.this, ownCoupons);
                                        id_rv_column_gift_coupon.setAdapter(adapter);
                                    } else {
                                        id_ll_column_gift_coupon.setVisibility(View.GONE);
                                    }
                                } else {
                                    id_ll_column_gift_coupon.setVisibility(View.GONE);
                                }
                                // The columns request starts only from the native branch, so the
                                // HTML style never fills the column list.
                                initColumnGiftData();
                            } else {
                                id_ll_vip_page_content.setVisibility(View.VISIBLE);
                                id_srl_column_layout.setVisibility(View.GONE);
                                // The wrapper caps images and videos at the WebView width, keeping
                                // their aspect ratio, and adds 10px side margins. The server HTML
                                // is placed between this header and the closing tags.
                                String css = "<html><header><style type=\"text/css\"> " +
                                        "img{max-width: 100% !important;  height: auto !important;}" +
                                        "video{max-width: 100% !important;  height: auto !important;}" +
                                        "body {margin-right:10px;margin-left:10px;}" +
                                        "</style></header>";
                                String html = css + content + "</body></html>";
                                // A null base URL makes the WebView use about:blank as the base,
                                // so relative links in the content have nothing to resolve
                                // against.
                                id_wv_vip_page_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            }
                        }
                        id_tv_column_gift.setText(vip_alias);
                        // Three states are shown. Purchased and not expired hides the activate
                        // area and shows the expiry date. Purchased and expired shows the activate
                        // area without the activate-now button, with renewal or cost-activate
                        // chosen by is_cost_price. Not purchased shows activate-now, with neither
                        // renewal nor cost-activate.
                        if (is_buy.equals("1")) {
                            id_tv_original_price.setVisibility(View.GONE);
                            if (is_expire.equals("0")) {
                                id_rl_activate_now.setVisibility(View.GONE);
                                id_tv_already_vip.setVisibility(View.VISIBLE);
                                id_tv_column_value.setText("价值￥" + original + " 福利于 " + expire_time + " 到期");
                            } else {
                                id_rl_activate_now.setVisibility(View.VISIBLE);
                                id_tv_activate_now.setVisibility(View.GONE);
                                if (is_cost_price.equals("1")) {
                                    id_tv_cost_activate.setVisibility(View.GONE);
                                    id_tv_immediate_renewal.setVisibility(View.VISIBLE);
                                } else {
                                    id_tv_immediate_renewal.setVisibility(View.GONE);
                                    id_tv_cost_activate.setVisibility(View.VISIBLE);
                                }
                                id_tv_column_value.setText("价值￥" + original + " 福利已到期");
                            }
                            // The price goes to the discount label when a discount exists, or to
                            // the plain label otherwise. For example, true_price "199.90" parses
                            // to 199.9 and the int cast truncates it to "199".
                            if (max_discount_price > 0) {
                                id_tv_discount_detail.setVisibility(View.VISIBLE);
                                id_ll_yes_discount.setVisibility(View.VISIBLE);
                                id_ll_not_discount.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(true_price)) {
                                    double parseDouble = Double.parseDouble(true_price);
                                    id_tv_column_price_gp.setText((int) parseDouble + "");
                                }
                            } else {
                                id_tv_discount_detail.setVisibility(View.GONE);
                                id_ll_not_discount.setVisibility(View.VISIBLE);
                                id_ll_yes_discount.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(true_price)) {
                                    double parseDouble = Double.parseDouble(true_price);
                                    id_tv_column_price.setText((int) parseDouble + "");
                                }
                            }
                            id_tv_original_price.setVisibility(View.GONE);
                        } else {
                            id_rl_activate_now.setVisibility(View.VISIBLE);
                            id_tv_immediate_renewal.setVisibility(View.GONE);
                            id_tv_cost_activate.setVisibility(View.GONE);
                            id_tv_column_value.setText("多重权益 价值￥" + original);
                            // For non-buyers the crossed-out original price appears only when
                            // is_have_promotion is not 0. For example, price "299.00" is shown as
                            // "原价￥299".
                            if (is_have_promotion == 0) {
                                id_tv_original_price.setVisibility(View.GONE);
                            } else {
                                double parseDouble = Double.parseDouble(price);
                                id_tv_original_price.setText("原价￥" + (int) parseDouble);
                                id_tv_original_price.setVisibility(View.VISIBLE);
                            }
                            if (max_discount_price > 0) {
                                id_tv_discount_detail.setVisibility(View.VISIBLE);
                                id_ll_yes_discount.setVisibility(View.VISIBLE);
                                id_ll_not_discount.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(true_price)) {
                                    double parseDouble = Double.parseDouble(true_price);
                                    id_tv_column_price_gp.setText((int) parseDouble + "");
                                }
                            } else {
                                id_tv_discount_detail.setVisibility(View.GONE);
                                id_ll_not_discount.setVisibility(View.VISIBLE);
                                id_ll_yes_discount.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(true_price)) {
                                    double parseDouble = Double.parseDouble(true_price);
                                    id_tv_column_price.setText((int) parseDouble + "");
                                }
                            }
                        }
                    }
                    // The loading anchor is hidden here after a response parses without an
                    // exception, including when data is empty. onError hides it as well.
                    view_load_anchor_home.setVisibility(View.GONE);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // All three requests register under the same "events" key with RxApiManager.
        RxApiManager.get().add("events", subscription);
    }

    //机构会员专栏
    private void initColumnGiftData() {
        final Map<String, Object> maps = new HashMap<>();
        final Novate novate = new Novate.Builder(this)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // is_page=1 and vip_free_viewing=0 are sent as query parameters, with the organisation id
        // in the path.
        Subscription subscription = novate.get("/v1/mechanisms/teachers/" + SharedPreferencesUtil.getMechanismId(this) + "?is_page=1&vip_free_viewing=0", maps, new BaseSubscriber<ResponseBody>(ColumnGiftPackageActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  机构会员专栏---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  机构会员专栏---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    // getJSONObject throws when "data" is missing, so the view updates below and
                    // the spinner reset are skipped.
                    JSONObject data = object.getJSONObject("data");
                    // A fresh list is made on every response, and initColumnPackage then builds a
                    // new adapter around it, so a refresh never appends to old rows.
                    mColumnDatas = new ArrayList<>();
                    JSONArray item = data.optJSONArray("item");
                    if (item != null && item.length() > 0) {
                        id_rv_column_gift.setVisibility(View.VISIBLE);
                        id_utils_blank_page.setVisibility(View.GONE);
                        for (int i = 0; i < item.length(); i++) {
                            JSONObject object1 = item.getJSONObject(i);
                            Subscribes subscribes = new Subscribes();
                            subscribes.setUid(object1.getString("uid"));
                            subscribes.setAvatar(object1.getString("avatar"));
                            subscribes.setThumb(object1.getString("thumb"));
                            subscribes.setNickname(object1.getString("nickname"));
                            subscribes.setPrice(object1.getString("price"));
                            subscribes.setSign(object1.getString("sign"));
                            // The server's episode_num is stored through setVideo_num.
                            subscribes.setVideo_num(object1.getString("episode_num"));
                            mColumnDatas.add(subscribes);
                        }
                        // The adapter is created only after the list is full, and only when there
                        // is at least one item. An empty result shows the blank page.
                        initColumnPackage();
                    } else {
                        id_rv_column_gift.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                    // Reached after either outcome of the item check, so a successful refresh
                    // always stops the spinner.
                    id_srl_column_layout.setRefreshing(false);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    private void initColumnPackage() {
        // is_buy is passed to the adapter as well as read by the click handler below, so both use
        // the purchase state from the latest price response.
        final ColumnGiftAdapter adapter = new ColumnGiftAdapter(this, mColumnDatas, is_buy);
        id_rv_column_gift.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            String uid = mColumnDatas.get(position).getUid();
            // Buyers go straight to the column owner's personal page. Non-buyers get
            // AppUtils.initColumnGift, which receives the prompt text, the uid and the package's
            // price, alias and upgrade values.
            if (is_buy.equals("1")) {
                Intent intent = new Intent(ColumnGiftPackageActivity.this, PersonalHomeActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            } else {
                AppUtils.initColumnGift(
                        ColumnGiftPackageActivity.this,
                        "确定前往此专栏单独购买或\n开通" + vip_alias + "免费学习更多专栏~",
                        uid,
                        true_price,
                        vip_alias,
                        upgrade);
            }
        });
    }

    //专栏的分享信息
    private void initColumnShare() {
        final Map<String, Object> maps = new HashMap<>();
        final Novate novate = new Novate.Builder(this)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // goods_type=2 and goods_id=0 are sent with the organisation id to request the
        // organisation-level share settings.
        Subscription subscription = novate.get("/api/api/custom-share?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&goods_type=2&goods_id=0", maps, new BaseSubscriber<ResponseBody>(ColumnGiftPackageActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取分享的信息---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  获取分享的信息---onNext" + result);
                    JSONObject data = new JSONObject(result);
                    // "data" is read before the code check, so a response without it throws even
                    // when the code is not "200".
                    JSONObject data1 = data.getJSONObject("data");
                    String code = data.getString("code");
                    if (code.equals("200")) {
                        // When the server sends "share" as an empty array, its string form is
                        // "[]". The custom fields are then skipped and stay null, and
                        // setShareContent uses its fallbacks.
                        if (!data1.getString("share").equals("[]")) {
                            JSONObject share = data1.getJSONObject("share");
                            share_title = share.getString("share_title");
                            share_info = share.getString("share_info");
                            share_image = share.getString("share_image");
                        }
                        // shop_info is required once the code is "200"; its three values are the
                        // second-level fallbacks in setShareContent.
                        JSONObject shop_info = data1.getJSONObject("shop_info");
                        logo = shop_info.getString("logo");
                        introduction = shop_info.getString("introduction");
                        shop_name = shop_info.getString("shop_name");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    private void setShareContent() {
        // The shared link comes from AppUtils.getShareHomePage, given the two path fragments
        // shown.
        String share = AppUtils.getShareHomePage(this, "group/upgrade?group_id=", "&share_id=");
        // sinaUrl is the stored organisation name wrapped in '#' marks, then a fixed phrase, then
        // the link. It is passed to ShareDialog as a separate text.
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(ColumnGiftPackageActivity.this) + "# 线上大学 " + share;
        String title0 = "";
        String content = "";
        String images = "";
        // Each of title, description and image uses the first non-empty value from three sources:
        // the custom share field, then the shop_info value, then the stored organisation value.
        // For example, with share_title empty and shop_name "Acme", the title is "Acme".
        if (TextUtils.isEmpty(share_title)) {
            if (TextUtils.isEmpty(shop_name)) {
                title0 = SharedPreferencesUtil.getMechanismsName(ColumnGiftPackageActivity.this);
            } else {
                title0 = shop_name;
            }
        } else {
            title0 = share_title;
        }
        if (TextUtils.isEmpty(share_info)) {
            if (TextUtils.isEmpty(introduction)) {
                content = SharedPreferencesUtil.getMechanismsIntroduction(ColumnGiftPackageActivity.this);
            } else {
                content = introduction;
            }
        } else {
            content = share_info;
        }
        if (TextUtils.isEmpty(share_image)) {
            if (TextUtils.isEmpty(logo)) {
                images = SharedPreferencesUtil.getMechanismsLogo(ColumnGiftPackageActivity.this);
            } else {
                images = logo;
            }
        } else {
            images = share_image;
        }
        // The card links to the same URL that is in sinaUrl. Its thumbnail is loaded by UMImage
        // from the chosen image string.
        web = new UMWeb(share);
        web.setTitle(title0);
        web.setThumb(new UMImage(ColumnGiftPackageActivity.this, images));
        web.setDescription(content);
    }

    /**
     * Runs on the main thread because it touches views through the reload chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMechanismsState(MechanismUpgradeEvent message) {
        LogUtils.e("LIJIE", "购买机构----" + message.getMessage());
        // Reloading refreshes the purchase state, so the buttons and prices change after an
        // upgrade.
        initHttpData();
    }

    @OnClick({R.id.ib_back_cgp,
            R.id.id_iv_gift_promotion_poster,
            R.id.id_ib_share_cgp,
            R.id.id_tv_activate_now,
            R.id.id_tv_immediate_renewal,
            R.id.id_tv_cost_activate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back_cgp:
                onBackPressed();
                break;
            case R.id.id_ib_share_cgp:
                // The "column_gift" string passed here matches the LiveEventBus key that initView
                // observes to open the share dialog.
                AppUtils.getAuthMember(this, "column_gift");
                break;
            case R.id.id_iv_gift_promotion_poster:
                // When VerificationUtils.isNotLoggedIn returns true, the login screen opens;
                // otherwise the poster page opens.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    startActivity(new Intent(this, MechanismVIPPosterActivity.class));
                }
                break;
            // All three purchase buttons take the same path. Logged-out users reach the login
            // screen with FromActivity set to "ColumnGiftPackageActivity".
            case R.id.id_tv_activate_now:
            case R.id.id_tv_immediate_renewal:
            case R.id.id_tv_cost_activate:
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class)
                            .putExtra("FromActivity", this.getClass().getSimpleName()));
                } else {
                    // The extras come from the last price response, so a tap before it arrives
                    // sends null values to the order page.
                    Intent intent = new Intent(this, MechanismOrderPayActivity.class);
                    intent.putExtra("price", true_price);
                    intent.putExtra("vip_alias", vip_alias);
                    intent.putExtra("upgrade", upgrade);
                    intent.putExtra("mechanisms_avatar", SharedPreferencesUtil.getMechanismsLogo(this));
                    intent.putExtra("is_cost_price", is_cost_price);
                    startActivity(intent);
                }
                break;
        }
    }
}
