/*
 * Shows one shop product: it loads the product by ID, fills the header views, banner pager and
 * HTML body, and handles cart, purchase, share and customer-service actions. initView reads the
 * "shopping_id" extra and fires a GET whose success handler writes the fields that later taps
 * depend on: prices, VIP alias, banner URLs, specification groups and share text. The add-to-cart
 * and buy-now taps open one specification dialog, built on the first tap and reused afterwards.
 * Link sharing goes through the "mall_detail" LiveEventBus channel, which initView observes. The
 * cart badge is refreshed in onResume and after each successful add.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.ShoppingContactCustomerServiceDialog;
import com.galvotia.util.view.ShoppingMallSpecificationsDialog;
import com.galvotia.util.view.ShoppingTagTextView;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.view.find.bean.ShoppingMallSpecifications;
import com.galvotia.view.find.bean.Specifications;
import com.galvotia.view.find.bean.SpecificationsDetails;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * 版块说明：商城详情界面
 */
public class ShoppingMallDetailsActivity extends BaseActivity {
    /**
     * ButterKnife injects these views from the layout returned by getLayoutId; the response
     * handler in initShoppingInfo fills them.
     */
    @BindView(R.id.id_tv_title_smd)
    TextView id_tv_title_smd;
    @BindView(R.id.id_lvp_banner_smd)
    LoopViewPager id_lvp_banner_smd;
    /**
     * Hidden in normal use; it becomes visible with the server's "msg" text only when the product
     * request returns a code other than 200.
     */
    @BindView(R.id.id_tv_goods_shelf)
    TextView id_tv_goods_shelf;

    /**
     * The minimum and maximum prices pair with a separator view. When min equals max, the max view
     * and separator are hidden, so only one price shows.
     */
    @BindView(R.id.id_tv_min_activity_price_smd)
    TextView id_tv_min_activity_price_smd;
    @BindView(R.id.id_tv_max_activity_price_smd)
    TextView id_tv_max_activity_price_smd;
    @BindView(R.id.id_tv_activity_line_smd)
    TextView id_tv_activity_line_smd;
    @BindView(R.id.id_tv_vip_price_smd)
    TextView id_tv_vip_price_smd;
    @BindView(R.id.id_tv_min_price_one_smd)
    TextView id_tv_min_price_one_smd;
    @BindView(R.id.id_tv_max_price_one_smd)
    TextView id_tv_max_price_one_smd;
    @BindView(R.id.id_tv_original_line_smd)
    TextView id_tv_original_line_smd;
    @BindView(R.id.id_tv_min_price_smd)
    TextView id_tv_min_price_smd;
    @BindView(R.id.id_tv_is_postage_smd)
    TextView id_tv_is_postage_smd;
    @BindView(R.id.id_tv_is_postage_one_smd)
    TextView id_tv_is_postage_one_smd;

    /**
     * The activity and original-price frames are shown one at a time, chosen by is_activity. The
     * VIP frame shows only when both the product and the mechanism flags are nonzero.
     */
    @BindView(R.id.id_fl_activity_style_smd)
    FrameLayout id_fl_activity_style_smd;
    @BindView(R.id.id_fl_vip_style_smd)
    FrameLayout id_fl_vip_style_smd;
    @BindView(R.id.id_fl_original_price_style_smd)
    FrameLayout id_fl_original_price_style_smd;
    @BindView(R.id.id_tv_activity_end_time_smd)
    TextView id_tv_activity_end_time_smd;

    @BindView(R.id.id_tv_sales_smd)
    TextView id_tv_sales_smd;
    @BindView(R.id.id_tv_title_content_smd)
    ShoppingTagTextView id_tv_title_content_smd;
    @BindView(R.id.id_tv_vip_alias_smd)
    TextView id_tv_vip_alias_smd;

    @BindView(R.id.id_tv_desc_content_smd)
    TextView id_tv_desc_content_smd;
    @BindView(R.id.id_wv_shopping_context)
    WebView id_wv_shopping_context;

    @BindView(R.id.id_ll_tag_name_smd)
    LinearLayout id_ll_tag_name_smd;
    @BindView(R.id.id_tv_tag_name1_smd)
    TextView id_tv_tag_name1_smd;
    @BindView(R.id.id_tv_tag_name2_smd)
    TextView id_tv_tag_name2_smd;

    /**
     * Badge refreshed by AppUtils.initCartAllNum in onResume and after a successful cart add.
     */
    @BindView(R.id.id_tv_shopping_cart_num_smd)
    TextView id_tv_shopping_cart_num_smd;

    /**
     * Holds one dot ImageView per banner image, added in the same order as the pager pages, so
     * child index i matches page i.
     */
    @BindView(R.id.ll_discover_dots_smd)
    LinearLayout ll_discover_dots_smd;

    /**
     * Banner image URLs, replaced only when the response has a "banner" array. Entry 0 serves as
     * the poster cover, the fallback share thumbnail and the dialog image.
     */
    private List<String> mImageList;

    /**
     * Read from the "shopping_id" intent extra. It is used in the info request path, the cart-add
     * body, the share URL and the poster intent.
     */
    private String shopping_id; // 商品ID

    /**
     * Copied from the response and replaced with "00.00" when empty. Both go to the specification
     * dialog, and min_price also goes to the poster screen.
     */
    private String min_price;
    private String max_price;

    /**
     * Product title from the response. It is the share title when share_title is empty, and the
     * poster title.
     */
    private String shop_title;

    /**
     * Server-supplied label for the VIP price. The purchase taps default it to "会员" before it is
     * passed into the dialog constructor.
     */
    private String vip_alias;

    /**
     * Rebuilt on each successful load, with one entry per "spu" option group. Each entry holds a
     * Specifications per option value, and setSpecifications fills in that value's stock and
     * matching SKU details.
     */
    public List<ShoppingMallSpecifications> mSpecificationsData; // 总的规格参数数据源

    /**
     * Created on the first add-to-cart or buy-now tap and then reused. Later taps only switch the
     * direct-purchase flag, so the data and images it was built with stay unchanged.
     */
    private ShoppingMallSpecificationsDialog specificationsDialog;

    /**
     * Raw share fields from the response. Any of them may be empty; setShareContent then falls
     * back to product or mechanism values.
     */
    private String share_title;
    private String share_desc;
    private String share_img;

    private int mIsMechanismVip; // 机构是否参加会员方案（1是：0否）

    /**
     * Both are rebuilt by setShareContent each time a "mall_detail" event arrives, and passed to
     * ShareDialog.
     */
    private String siNaUrl;
    private UMWeb web;

    private String mWeChatId; // 客服微信号
    private String mQrCode; // 客服二维码

    @OnClick(R.id.id_iv_back_smd)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Does not open a share sheet itself. The key passed here matches the LiveEventBus channel
     * observed in initView, where the share content is built and the dialog shown.
     */
    @OnClick(R.id.id_rl_link_share_smd)
    public void initLinkShare() {
        //  判断用户是否认证
        AppUtils.getAuthMember(ShoppingMallDetailsActivity.this, "mall_detail");
    }

    @OnClick(R.id.id_rl_poster_share_smd)
    public void initPosterShare() { // 海报分享
        // 判断用户是否登录
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingMallDetailsActivity.this, true))) {
            // Without a token the user is sent to the login screen and the poster screen is not
            // opened.
            Intent intent= new Intent(ShoppingMallDetailsActivity.this, QuickLoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ShoppingMallDetailsActivity.this, ShoppingSharePosterDetailsActivity.class);
            intent.putExtra("shopping_id", shopping_id);
            intent.putExtra("shopping_title", shop_title);
            // The first banner URL is the cover and min_price is the displayed price.
            intent.putExtra("shopping_cover", mImageList.get(0));
            intent.putExtra("shopping_money", min_price);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_rl_customer_service_smd)
    public void initCustomerService() {
        // The dialog opens if at least one of the two values is present; the toast appears only
        // when both are empty.
        if(TextUtils.isEmpty(mWeChatId) && TextUtils.isEmpty(mQrCode)) {
            ToastUtil.showCustomToast(ShoppingMallDetailsActivity.this,
                    "暂时没有客服信息", getResources().getColor(R.color.toast_color_correct));
        } else {
            new ShoppingContactCustomerServiceDialog(ShoppingMallDetailsActivity.this,
                    mWeChatId, mQrCode)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    @OnClick(R.id.id_rl_shopping_cart_smd)
    public void initShoppingCart() {
        // 判断用户是否登录
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingMallDetailsActivity.this, true))) {
            // Same login gate as the other purchase actions: without a token the cart screen is
            // not opened.
            Intent intent= new Intent(ShoppingMallDetailsActivity.this, QuickLoginActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(ShoppingMallDetailsActivity.this, ShoppingCartActivity.class));
        }
    }

    /**
     * Builds the share link and card. Each empty argument falls back: title to shop_title, desc to
     * the mechanism introduction, img to the first banner. With share_title empty and shop_title
     * "Tea", the card title is "Tea".
     */
    private void setShareContent(String title, String desc, String img) {
        title = TextUtils.isEmpty(title) ? shop_title : title;
        desc = TextUtils.isEmpty(desc) ? SharedPreferencesUtil.getMechanismsIntroduction(this) : desc;
        img = TextUtils.isEmpty(img) ? mImageList.get(0) : img;

        // For shopping_id "57" this gives "shopping/shop-details?productId=57&group_id=".
        // AppUtils.getShareHomePage then combines it with the "&share_id=" suffix into the full
        // URL.
        String shopping_url = "shopping/shop-details?productId=" + shopping_id + "&group_id=";
        String url = AppUtils.getShareHomePage(ShoppingMallDetailsActivity.this, shopping_url, "&share_id=");
        // The text shared with the link has the form "#MechanismName#Title url", with a space
        // between title and URL.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + title + " " + url;
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, img));
        web.setDescription(desc);
    }

    /**
     * Same flow as initBuyNow; the only difference is setIsDirectPurchase(false), so the dialog
     * works in add-to-cart mode.
     */
    @OnClick(R.id.id_tv_all_shopping_cart_smd)
    public void initAllToCart() {
        // 判断用户是否登录
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingMallDetailsActivity.this, true))) {
            Intent intent= new Intent(ShoppingMallDetailsActivity.this, QuickLoginActivity.class);
            startActivity(intent);
        } else {
            // 会员别名为空时使用默认值
            if(TextUtils.isEmpty(vip_alias)) {
                vip_alias = "会员";
            }
            //  弹出规格参数层
            if(specificationsDialog == null) {
                specificationsDialog = new ShoppingMallSpecificationsDialog(false, ShoppingMallDetailsActivity.this,
                        AppUtils.deepCopy(mSpecificationsData), mImageList.get(0), min_price, max_price, mIsMechanismVip, vip_alias);
                specificationsDialog.setIsDirectPurchase(false);
                specificationsDialog.builder();
                specificationsDialog.setCancelable(true);
                specificationsDialog.setCanceledOnTouchOutside(true);
            } else {
                // A reused dialog keeps the state from its earlier use; only the mode flag changes
                // between add-to-cart and buy-now.
                specificationsDialog.setIsDirectPurchase(false);
            }
            specificationsDialog.show();
        }
    }

    /**
     * Same as initAllToCart except setIsDirectPurchase(true), which selects direct-purchase mode
     * in the shared dialog.
     */
    @OnClick(R.id.id_tv_buy_now_smd)
    public void initBuyNow() {
        // 判断用户是否登录
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingMallDetailsActivity.this, true))) {
            Intent intent= new Intent(ShoppingMallDetailsActivity.this, QuickLoginActivity.class);
            startActivity(intent);
        } else {
            // 会员别名为空时使用默认值
            if(TextUtils.isEmpty(vip_alias)) {
                vip_alias = "会员";
            }
            //  弹出规格参数层
            if(specificationsDialog == null) {
                specificationsDialog = new ShoppingMallSpecificationsDialog(false, ShoppingMallDetailsActivity.this,
                        AppUtils.deepCopy(mSpecificationsData), mImageList.get(0), min_price, max_price, mIsMechanismVip, vip_alias);
                specificationsDialog.setIsDirectPurchase(true);
                specificationsDialog.builder();
                specificationsDialog.setCancelable(true);
                specificationsDialog.setCanceledOnTouchOutside(true);
            } else {
                specificationsDialog.setIsDirectPurchase(true);
            }
            specificationsDialog.show();
        }
    }

    /**
     * Starts loading the product, sets up the web view and the title, then subscribes to the share
     * channel.
     */
    @Override
    public void initView() {
        initIntent();
        initWebViewSetting();

        /*  接收通道返回过来的数据  */
        LiveEventBus
                .get("mall_detail")
                .observe(this, o -> {
                    setShareContent(share_title, share_desc, share_img);
                    ShareDialog dialog = new ShareDialog(ShoppingMallDetailsActivity.this,
                            ShoppingMallDetailsActivity.this,"default", web, siNaUrl,
                            SharedPreferencesUtil.getMechanismsLogo(ShoppingMallDetailsActivity.this));
                    dialog.builder().show();
                });
    }

    /**
     * Fills one option value (the title) from the full SKU JSON array: matching SKUs become detail
     * rows and their stock is summed. With one dimension, a SKU matches when its single value
     * equals the title. With two, it matches when the title is one of its values, and the row is
     * named after the other value. For example, SKUs Red/L stock 3 and Red/M stock 0 under title
     * "Red" give rows "L" and "M" with total stock 3, so type becomes 2.
     */
    private void setSpecifications(Specifications specifications, String sku) {
        try {
            String title = specifications.getTitle();
            JSONArray skuArray = new JSONArray(sku);
            if (skuArray.length() > 0) {
                List<SpecificationsDetails> dataList = new ArrayList<>();
                int allStock = 0;
                for (int i = 0; i < skuArray.length(); i++) {
                    JSONObject o = skuArray.getJSONObject(i);
                    // Each SKU's "spu" field is itself a JSON string, an array of objects with a
                    // "sub" key, so it is parsed again here.
                    JSONArray subArray = new JSONArray(o.getString("spu"));
                    String sub = isSpeData(title, subArray);
                    // Single-dimension SKU: isSpeData returns its only value, which must equal
                    // this title to be counted.
                    if(subArray.length() == 1) {
                        if(sub.equals(title)) {
                            allStock = allStock + o.getInt("stock");
                            SpecificationsDetails details = new SpecificationsDetails();
                            details.setSecond_level_name(sub);
                            details.setId(o.getString("id"));
                            details.setStock(o.getInt("stock"));
                            details.setPrice(o.getString("price"));
                            details.setVip_price(o.getString("vip_price"));
                            details.setActivity_price(o.getString("activity_price"));
                            details.setActivity_start_time(o.getString("activity_start_time"));
                            details.setActivity_end_time(o.getString("activity_end_time"));
                            details.setIs_activity(o.getInt("is_activity"));
                            details.setIs_vip(o.getInt("is_vip"));
                            details.setImg(o.getString("img"));
                            dataList.add(details);
                        }
                    } else {
                        if (!TextUtils.isEmpty(sub)) {
                            allStock = allStock + o.getInt("stock");
                            SpecificationsDetails details = new SpecificationsDetails();
                            details.setSecond_level_name(sub);
                            details.setId(o.getString("id"));
                            details.setStock(o.getInt("stock"));
                            details.setPrice(o.getString("price"));
                            details.setVip_price(o.getString("vip_price"));
                            details.setActivity_price(o.getString("activity_price"));
                            details.setActivity_start_time(o.getString("activity_start_time"));
                            details.setActivity_end_time(o.getString("activity_end_time"));
                            details.setIs_activity(o.getInt("is_activity"));
                            details.setIs_vip(o.getInt("is_vip"));
                            details.setImg(o.getString("img"));
                            dataList.add(details);
                        }
                    }
                }
                // Zero also results when no SKU matched, so an option value with no SKUs is marked
                // sold out.
                if (allStock == 0) {
                    specifications.setType(1); // 售罄
                } else {
                    specifications.setType(2); // 未售罄
                }
                specifications.setAll_stock(allStock); //库存
                // Type, stock and details are set only after the loop. A JSONException inside the
                // loop, or an empty SKU array, leaves the Specifications object without these
                // values.
                specifications.setDetails(dataList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value that pairs with the title in a SKU's value list. A one-element list
     * returns its only value whatever the title; a two-element list returns the other element when
     * one equals the title. Empty lists, three or more elements, no match and parse errors all
     * return "".
     */
    private String isSpeData(String title, JSONArray subArray) {
        try {
            if(subArray.length() > 0) {
                if(subArray.length() == 1) {
                    return subArray.getJSONObject(0).getString("sub");
                } else if (subArray.length() == 2) {
                    for(int i = 0; i < subArray.length(); i++) {
                        JSONObject o = subArray.getJSONObject(i);
                        String sub = o.getString("sub");
                        if(title.equals(sub)) {
                            if(i == 0) {
                                return subArray.getJSONObject(1).getString("sub");
                            } else {
                                return subArray.getJSONObject(0).getString("sub");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Also sets the page title to the stored mechanism name, since this runs once from initView.
     */
    private void initWebViewSetting() {
        id_tv_title_smd.setText(SharedPreferencesUtil.getMechanismsName(this));

        WebSettings webSettings = id_wv_shopping_context.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically( true); //支持自动加载图片
        // Mixed-content mode exists only from API 21 (LOLLIPOP), so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initIntent() {
        // A missing extra leaves shopping_id null, and that null goes into the request path as
        // text.
        shopping_id = getIntent().getStringExtra("shopping_id");
        // 商品加载
        initShoppingInfo();
    }

    /**
     * Fetches the product with a GET to /api/api/good/info/{mechanismId}/{shopping_id}, using an
     * empty query map and the app headers. All parsing and view updates happen in onNext.
     */
    private void initShoppingInfo() {
        LogUtils.e("LIJIE", "shopping_id---" + shopping_id);
        // With no network the method returns without a request or message, so the screen keeps its
        // layout defaults until it is opened again.
        if(!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String url = RequestPath.SERVER_PATH_I;

        Novate novate = new Novate.Builder(this)
                .baseUrl(url)
                .addHeader(AppUtils.getHeader(ShoppingMallDetailsActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/good/info/" + SharedPreferencesUtil.getMechanismId(ShoppingMallDetailsActivity.this) + "/" + shopping_id, map, new MyBaseSubscriber<ResponseBody>(this) {

            // Failures are only logged; no message or retry reaches the user.
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into memory and decoded with the platform default
                    // charset before JSON parsing.
                    String responseStr = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 商品详情－－－" + responseStr);
                    JSONObject responseObj = new JSONObject(responseStr);
                    int code = responseObj.getInt("code");
                    if (code == 200) {
                        // Each getString/getInt throws JSONException when its key is missing. That
                        // jumps straight to the catch below, so fields already assigned keep their
                        // values and the remaining views stay unset. The opt* calls accept missing
                        // keys.
                        JSONObject dataObject = responseObj.getJSONObject("data");
                        shop_title = dataObject.getString("title");
                        String desc = dataObject.getString("desc");
                        String content = dataObject.getString("content");
                        int is_sales = dataObject.getInt("is_sales");
                        String sales = dataObject.getString("sales");
                        dataObject.getString("stock");
                        int is_postage = dataObject.getInt("is_postage");
                        dataObject.getString("postage");
                        int tag = dataObject.getInt("tag");
                        vip_alias = dataObject.getString("vip_alias");

                        min_price = dataObject.getString("min_price");
                        max_price = dataObject.getString("max_price");

                        String min_vip_price = dataObject.getString("min_vip_price");
                        String max_vip_price = dataObject.getString("max_vip_price");

                        String min_activity_price = dataObject.getString("min_activity_price");
                        String max_activity_price = dataObject.getString("max_activity_price");

                        dataObject.getString("activity_start_time");
                        String activity_end_time = dataObject.getString("activity_end_time");

                        share_title = dataObject.getString("share_title");
                        share_desc = dataObject.getString("share_desc");
                        share_img = dataObject.getString("share_img");

                        int isActivity = dataObject.getInt("is_activity");
                        int isVip = dataObject.getInt("is_vip");

                        mIsMechanismVip = dataObject.getInt("is_mechanism_vip");

                        // The shop object is optional; without it the customer-service fields stay
                        // null and the button shows the toast.
                        JSONObject shopJson = dataObject.optJSONObject("shop");

                        if(shopJson != null) {
                            mWeChatId = shopJson.getString("wechat_id");
                            mQrCode = shopJson.getString("qrcode");
                        }

                        // The SKU array stays a raw string and is parsed again by
                        // setSpecifications for every option value.
                        String sku = dataObject.getString("sku"); // 规格数据
                        mSpecificationsData = new ArrayList<>();

                        // Each "spu" entry becomes a named group, and each string in its "sub"
                        // array becomes a Specifications, filled immediately from the SKU data.
                        JSONArray optionsArray = dataObject.optJSONArray("spu");
                        if(optionsArray != null && optionsArray.length() > 0) {
                            for (int i = 0; i < optionsArray.length(); i++) {
                                JSONObject optionsObject =  optionsArray.getJSONObject(i);
                                ShoppingMallSpecifications specifications = new ShoppingMallSpecifications();
                                String name = optionsObject.getString("name");
                                specifications.setName(name);

                                JSONArray subArray = optionsObject.optJSONArray("sub");
                                if(subArray != null && subArray.length() > 0) {
                                    List<Specifications> subList = new ArrayList<>();
                                    for(int j = 0; j < subArray.length(); j++) {
                                        Specifications specifications2 = new Specifications();
                                        String sub = subArray.getString(j);
                                        specifications2.setTitle(sub);
                                        subList.add(specifications2);
                                        specifications.setSpecificationsData(subList);

                                        //   规格信息
                                        setSpecifications(specifications2, sku);
                                    }
                                }
                                mSpecificationsData.add(specifications);
                            }
                        }

                        // Empty prices become "00.00", so the min/max equality checks below and
                        // the text never deal with empty strings.
                        if(TextUtils.isEmpty(min_activity_price)) {
                            min_activity_price = "00.00";
                        }
                        if(TextUtils.isEmpty(max_activity_price)) {
                            max_activity_price = "00.00";
                        }
                        if(TextUtils.isEmpty(min_price)) {
                            min_price = "00.00";
                        }
                        if(TextUtils.isEmpty(max_price)) {
                            max_price = "00.00";
                        }
                        if(TextUtils.isEmpty(min_vip_price)) {
                            min_vip_price = "00.00";
                        }
                        if(TextUtils.isEmpty(max_vip_price)) {
                            max_vip_price = "00.00";
                        }

                        // For example, "19.90" and "19.90" show one price with the separator and
                        // max hidden; "9.90" and "19.90" show both with the separator.
                        if(min_activity_price.equals(max_activity_price)) {
                            id_tv_min_activity_price_smd.setText(min_activity_price);
                            id_tv_max_activity_price_smd.setVisibility(View.GONE);
                            id_tv_activity_line_smd.setVisibility(View.GONE);
                        } else {
                            id_tv_min_activity_price_smd.setText(min_activity_price);
                            id_tv_max_activity_price_smd.setText(max_activity_price);
                            id_tv_max_activity_price_smd.setVisibility(View.VISIBLE);
                            id_tv_activity_line_smd.setVisibility(View.VISIBLE);
                        }

                        if(min_price.equals(max_price)) {
                            id_tv_min_price_one_smd.setText(min_price);
                            id_tv_max_price_one_smd.setVisibility(View.GONE);
                            id_tv_original_line_smd.setVisibility(View.GONE);
                        } else {
                            id_tv_min_price_one_smd.setText(min_price);
                            id_tv_max_price_one_smd.setText(max_price);
                            id_tv_max_price_one_smd.setVisibility(View.VISIBLE);
                            id_tv_original_line_smd.setVisibility(View.VISIBLE);
                        }

                        // Equal VIP bounds show "￥9.90"; different bounds show a single range
                        // string such as "￥9.90-19.90".
                        if(min_vip_price.equals(max_vip_price)) {
                            id_tv_vip_price_smd.setText("￥" + min_vip_price);
                        } else {
                            id_tv_vip_price_smd.setText("￥" + min_vip_price + "-" + max_vip_price);
                        }
                        id_tv_min_price_smd.setText("¥" + min_price);

                        if(is_postage == 0) {
                            id_tv_is_postage_smd.setVisibility(View.GONE);
                            id_tv_is_postage_one_smd.setVisibility(View.GONE);
                        } else {
                            id_tv_is_postage_smd.setVisibility(View.VISIBLE);
                            id_tv_is_postage_one_smd.setVisibility(View.VISIBLE);
                        }

                        if(isActivity == 0) {
                            id_fl_activity_style_smd.setVisibility(View.GONE);
                            id_fl_original_price_style_smd.setVisibility(View.VISIBLE);
                        } else {
                            id_fl_activity_style_smd.setVisibility(View.VISIBLE);
                            id_fl_original_price_style_smd.setVisibility(View.GONE);
                        }
                        // The VIP block needs both flags: the product's is_vip and the mechanism's
                        // is_mechanism_vip must be nonzero.
                        if(isVip == 0) {
                            id_fl_vip_style_smd.setVisibility(View.GONE);
                        } else {
                            if(mIsMechanismVip == 0) {
                                id_fl_vip_style_smd.setVisibility(View.GONE);
                            } else {
                                id_fl_vip_style_smd.setVisibility(View.VISIBLE);
                            }
                        }
                        id_tv_activity_end_time_smd.setText(activity_end_time);

                        // Monthly sales text appears only when is_sales is nonzero.
                        if(is_sales == 0) {
                            id_tv_sales_smd.setVisibility(View.GONE);
                        } else {
                            id_tv_sales_smd.setVisibility(View.VISIBLE);
                            id_tv_sales_smd.setText("月销 " + sales);
                        }
                        List<String> signList = new ArrayList<>();

                        // Tag codes 1, 2 and 3 each add one badge label (new, hot-selling,
                        // best-seller); any other value leaves the list empty, so the title has no
                        // badge.
                        switch (tag) {
                            case 1:
                                signList.add("新品");
                                break;
                            case 2:
                                signList.add("热卖");
                                break;
                            case 3:
                                signList.add("爆款");
                                break;
                        }
                        id_tv_title_content_smd.setContentAndTag(shop_title, signList);
                        id_tv_desc_content_smd.setText(desc);
                        id_tv_vip_alias_smd.setText(vip_alias + "价");

                        // 动态设置图片、视频宽高
                        String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}video{max-width: 100% !important;  height: auto !important;}body {margin-right:10px;margin-left:10px;}</style></header>" + content + "</body></html>";
                        id_wv_shopping_context.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                        // The banner list and pager are rebuilt only when the array is present;
                        // otherwise mImageList keeps its earlier value.
                        JSONArray bannerJsonArray = dataObject.optJSONArray("banner");
                        if (bannerJsonArray != null) {
                            mImageList = new ArrayList<>();
                            for(int i = 0; i < bannerJsonArray.length(); i++) {
                                String banner = bannerJsonArray.getString(i);
                                mImageList.add(banner);
                            }
                            initSwitchView();
                        }

                        // Only the first two entries are shown, in the two tag views; later
                        // entries are read but ignored. When the list has fewer than two items,
                        // the unused views keep their layout visibility.
                        JSONArray tag_list = dataObject.optJSONArray("tag_list");
                        if(tag_list != null) {
                            id_ll_tag_name_smd.setVisibility(View.VISIBLE);
                            for(int i = 0; i < tag_list.length(); i++) {
                                String str = tag_list.getString(i);
                                if(i == 0) {
                                    id_tv_tag_name1_smd.setVisibility(View.VISIBLE);
                                    id_tv_tag_name1_smd.setText(str);
                                }
                                if(i == 1) {
                                    id_tv_tag_name2_smd.setVisibility(View.VISIBLE);
                                    id_tv_tag_name2_smd.setText(str);
                                }
                            }
                        } else {
                            id_ll_tag_name_smd.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code leaves the product views untouched and shows the server
                        // message in the goods-shelf text.
                        String msg = responseObj.getString("msg");
                        id_tv_goods_shelf.setText(msg);
                        id_tv_goods_shelf.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException | IOException  e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *   加入购物车
     */
    public void initAllShopping(String skuId,String number) {
        // Adds a SKU to the cart: good_id, sku_id and num go as parameters in a POST to
        // /api/api/good/cart/add/{mechanismId}. The same map goes both to the builder and to the
        // post call.
        Map<String, Object> map = new HashMap<>();
        String url = RequestPath.SERVER_PATH_I;

        map.put("good_id",shopping_id);
        map.put("sku_id",skuId);
        map.put("num",number);

        // With no stored token nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(url)
                    .addHeader(AppUtils.getHeader(ShoppingMallDetailsActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/cart/add/" + SharedPreferencesUtil.getMechanismId(ShoppingMallDetailsActivity.this), map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  购物车-添加---onError" + e.getCode());
                    // Only 403 and 404 show the failure toast; other error codes are only logged.
                    switch (e.getCode()) {
                        case 403:
                        case 404:
                            ToastUtil.showCustomToast(ShoppingMallDetailsActivity.this, "加入购物车失败", getResources().getColor(R.color.toast_color_error));
                            break;
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String responseStr = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-添加---onNext" + responseStr);
                        JSONObject responseObj = new JSONObject(responseStr);
                        int code = responseObj.getInt("code");
                        String msg = responseObj.getString("msg");
                        // On success the cart badge is refreshed. Any other code shows the
                        // server's msg, also in the success toast color.
                        if (code == 200) {
                            // 购物车数量
                            AppUtils.initCartAllNum(ShoppingMallDetailsActivity.this, id_tv_shopping_cart_num_smd);
                            ToastUtil.showCustomToast(ShoppingMallDetailsActivity.this, "加入购物车成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(ShoppingMallDetailsActivity.this, msg, getResources().getColor(R.color.toast_color_correct));
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Pager pages, one per banner, kept in the same order as mImageList and the dot views.
     */
    private ArrayList<View> views = new ArrayList<>();

    /**
     * Rebuilds the banner pager and dot indicator from mImageList. Both containers are cleared
     * first, so repeated loads do not add extra pages or dots.
     */
    private void initSwitchView() {
        ll_discover_dots_smd.removeAllViews();
        views.clear();

        for (int i = 0; i < mImageList.size(); i ++) {
            View inflate = View.inflate(this, R.layout.layout_item_shopping_details_pic, null);
            ImageView id_iv_shopping_details_pic = inflate.findViewById(R.id.id_iv_shopping_details_pic);

            String image = mImageList.get(i);
            // DiskCacheStrategy.NONE means the images are not stored in Glide's disk cache; the
            // placeholder shows until each load completes.
            Glide.with(this)
                    .load(image)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder))
                    .into(id_iv_shopping_details_pic);

            views.add(inflate);
            id_iv_shopping_details_pic.setOnClickListener(v -> id_lvp_banner_smd.getItem());

            //设置圆点指示器
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 20 pixels of right margin between dots; setMargins takes pixel values.
            params.setMargins(0, 0, 20, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            // Dot 0 starts selected, matching the pager's first page; later changes come from the
            // item-selected listener.
            if (i == 0) {
                imageView.setImageResource(R.mipmap.ic_dot_selected);
            } else {
                imageView.setImageResource(R.mipmap.ic_dot_default);
            }
            ll_discover_dots_smd.addView(imageView);
        }
        id_lvp_banner_smd.setViewList(views);
        id_lvp_banner_smd.setAutoChange(false);
        // Each page change passes the new position to setDots, which highlights the dot at that
        // index.
        id_lvp_banner_smd.setOnItemSelectedListener((position, e) -> {
            //  回调
            setDots(position);
        });
    }

    //左右切换图片逻辑
    private void setDots(int lastPosition) {
        for (int i = 0; i < ll_discover_dots_smd.getChildCount(); i ++) {
            if (i == lastPosition) {
                ImageView img = (ImageView) ll_discover_dots_smd.getChildAt(i);
                img.setImageResource(R.mipmap.ic_dot_selected);
            } else {
                ImageView img = (ImageView) ll_discover_dots_smd.getChildAt(i);
                img.setImageResource(R.mipmap.ic_dot_default);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after the cart or login screen, so the
        // badge reflects changes made elsewhere.
        AppUtils.initCartAllNum(this, id_tv_shopping_cart_num_smd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the UMeng share SDK so share callbacks from other apps
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // The web view is cleared, removed from its parent and then destroyed. Setting the field
        // to null lets the check skip this teardown if it ever runs again.
        if (id_wv_shopping_context != null) {
            id_wv_shopping_context.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_wv_shopping_context.clearHistory();

            ((ViewGroup) id_wv_shopping_context.getParent()).removeView(id_wv_shopping_context);
            id_wv_shopping_context.destroy();
            id_wv_shopping_context = null;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that the bound views and click handlers above are resolved against.
        return R.layout.activity_shopping_mall_details;
    }
}
