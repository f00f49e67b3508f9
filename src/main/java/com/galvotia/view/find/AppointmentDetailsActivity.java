/*
 * Shows one appointment's details for the id passed in the "meets_id" intent extra, filling the
 * screen from four GET requests that initView starts together: profile, expert topics, user
 * evaluations and share info. Each response writes its own views and fields, so they can arrive in
 * any order. The profile fields (name, cover, payment_process and others) are later forwarded by
 * initIntentNext to the next screen, and the topic list feeds the order dialog. Evaluations page
 * through the page counter, and a POST toggles the collect state. EventBus is registered in
 * initView and unregistered in onDestroy, and every request is tagged "events" so a back press
 * cancels them.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.SpareBaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MechanismAppointEvent;
import com.galvotia.util.view.AppointListModeDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.AppointGoodTopicAdapter;
import com.galvotia.view.find.adapter.AppointUserEvaluateAdapter;
import com.galvotia.view.find.bean.AppointEvaluate;
import com.galvotia.view.find.bean.AppointmentDetail;
import com.galvotia.view.login.QuickLoginActivity;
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
 * 约见详情
 */
public class AppointmentDetailsActivity extends SpareBaseActivity {

    @BindView(R.id.id_ib_back_others)
    ImageButton id_ib_back_others;
    @BindView(R.id.id_iv_share_ph2)
    ImageView id_iv_share_ph2;

    @BindView(R.id.id_iv_general_graph)
    ImageView id_iv_general_graph;
    @BindView(R.id.id_tv_appoint_nickname)
    TextView id_tv_appoint_nickname;
    @BindView(R.id.id_tv_appoint_introduce)
    TextView id_tv_appoint_introduce;
    @BindView(R.id.id_tv_appoint_city)
    TextView id_tv_appoint_city;
    @BindView(R.id.id_tv_appoint_detail_score)
    TextView id_tv_appoint_detail_score;
    @BindView(R.id.id_iv_appoint_collect)
    ImageView id_iv_appoint_collect;
    @BindView(R.id.id_tv_appoint_help_people)
    TextView id_tv_appoint_help_people;
    /**
     * Thin separator shown and hidden together with the help-count text whenever the profile
     * decides whether to show that count.
     */
    @BindView(R.id.id_view_help_people)
    View id_view_help_people;
    @BindView(R.id.id_view_appoint_head_bg)
    View id_view_appoint_head_bg;
    @BindView(R.id.id_tv_appoint_title)
    TextView id_tv_appoint_title;
    /**
     * Scroll-to-top button; the scroll listener shows it only while no part of the cover image
     * id_iv_general_graph is on screen.
     */
    @BindView(R.id.id_iv_appoint_scroll_top)
    ImageView id_iv_appoint_scroll_top;
    @BindView(R.id.id_nsv_appoint_info)
    NestedScrollView id_nsv_appoint_info;
    @BindView(R.id.id_rv_appoint_good_topic)
    RecyclerView id_rv_appoint_good_topic;
    @BindView(R.id.id_rv_appoint_user_rating)
    RecyclerView id_rv_appoint_user_rating;
    @BindView(R.id.id_ll_good_topic)
    LinearLayout id_ll_good_topic;
    @BindView(R.id.id_ll_user_rating)
    LinearLayout id_ll_user_rating;
    @BindView(R.id.id_tv_appoint_user_mh)
    TextView id_tv_appoint_user_mh;
    /**
     * Renders the expert introduction HTML built from the profile "content"; onDestroy destroys it
     * and sets this field to null.
     */
    @BindView(R.id.id_wv_introduction_experts)
    WebView id_wv_introduction_experts;
    @BindView(R.id.id_ll_expert_introduction)
    LinearLayout id_ll_expert_introduction;
    /**
     * Mask drawn over the collapsed introduction; it is visible exactly when the spread button is.
     */
    @BindView(R.id.id_view_introduction_mask)
    View id_view_introduction_mask;
    @BindView(R.id.id_tv_click_retract)
    TextView id_tv_click_retract;
    @BindView(R.id.id_tv_click_spread)
    TextView id_tv_click_spread;
    /**
     * Frame around the WebView whose height is either WRAP_CONTENT or clamped to widget_size_300,
     * switched by the progress callback and the spread and retract clicks.
     */
    @BindView(R.id.id_fl_webView_height)
    FrameLayout id_fl_webView_height;

    /**
     * Share payload rebuilt by setShareContent just before each ShareDialog is opened.
     */
    private UMWeb web;
    /**
     * Text for the Sina share: the mechanism name between '#' marks, then the share link.
     */
    private String sinaUrl;
    /**
     * The share fields stay null until initShareAppoint succeeds; setShareContent then prefers
     * each share_* value and falls back to its plain counterpart.
     */
    private String shop_name;
    private String title;
    private String thumb;
    private String share_title;
    private String share_subtitle;
    private String share_thumb;
    /**
     * Topics from the last successful topic response; null until one arrives with at least one
     * entry, which is why the order click checks it before opening the dialog.
     */
    private List<AppointmentDetail> mData;
    /**
     * Evaluation adapter created empty in initView and filled page by page by initAppointAppraise.
     */
    private AppointUserEvaluateAdapter mAdapter;


    /**
     * Empty map handed to the builder and the get call of all four GET requests; the collect POST
     * builds its own local map instead.
     */
    private final Map<String, Object> parameters = new HashMap<>();

    /**
     * 1-based evaluation page; page 1 replaces the list, and each "load more" click increments it
     * before refetching.
     */
    private int page=1;

    /**
     * Id from the intent, appended to every request URL and sent as appoint_id in the collect
     * POST.
     */
    private String meets_id;

    /**
     * Profile values kept after rendering so initIntentNext can forward them to the next screen.
     */
    private String cover;
    private String name;
    private String desc;
    private String city;
    /**
     * Set from the profile's "payment_process"; "0" routes orders to the problem-description
     * screen and any other value to the pay screen. Null means the profile has not loaded yet.
     */
    private String payment_process;


    /**
     * The profile response's own "id", kept apart from meets_id and forwarded as "appoint_id".
     */
    private String appoint_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the WebView, lists and scroll effects before starting the requests, so every view a
     * response may touch is already configured.
     */
    @Override
    public void initView() {
        //注册事件总线
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Must be read before initHttpData, because each request URL concatenates meets_id.
        meets_id = intent.getStringExtra("meets_id");

        WebSettings settings = id_wv_introduction_experts.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is needed because the page finish hook calls a script function and the
        // profile HTML embeds AppUtils.scriptJs.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);// 设置是否开启应用缓存支持
        settings.setDomStorageEnabled(true);//设置允许Javascript访问其DOM storage。
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        // setMixedContentMode only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 支持http和https混用
        }


        id_wv_introduction_experts.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The null check matters because onDestroy nulls this field while a load may still
                // be finishing.
                if (id_wv_introduction_experts != null) {
                    // Runs publicPauseOther inside the loaded page after each load completes.
                    id_wv_introduction_experts.loadUrl("javascript:publicPauseOther()");
                }
                super.onPageFinished(view, url);
            }
        });

        id_rv_appoint_good_topic.setLayoutManager(new LinearLayoutManager(this));
        id_rv_appoint_user_rating.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives, and initAppointAppraise later clears or
        // appends to it on the main thread.
        mAdapter = new AppointUserEvaluateAdapter(this, 0);
        mAdapter.notifyDataSetChanged();
        id_rv_appoint_user_rating.setAdapter(mAdapter);

        id_nsv_appoint_info.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both thresholds are read in pixels on every scroll event; the header background
                // and title fade between them.
                float inittop = getResources().getDimension(R.dimen.widget_size_150);
                float alphaTop = getResources().getDimension(R.dimen.widget_size_300);
                if (scrollY <= inittop) {
                    id_view_appoint_head_bg.setAlpha(0);
                    id_tv_appoint_title.setAlpha(0);
                } else if (scrollY > inittop && scrollY < alphaTop) {
                    float alpha = (float) scrollY / alphaTop;
                    float allAlpha = 1 * alpha;
                    id_view_appoint_head_bg.setAlpha(allAlpha);
                    id_tv_appoint_title.setAlpha(allAlpha);
                } else {
                    id_view_appoint_head_bg.setAlpha(1);
                    id_tv_appoint_title.setAlpha(1);
                }

                // getHitRect fills the rect with the scroll view's bounds, then
                // getLocalVisibleRect returns whether any part of the cover image is visible,
                // overwriting the rect.
                Rect scrollBounds = new Rect();
                id_nsv_appoint_info.getHitRect(scrollBounds);
                if (id_iv_general_graph.getLocalVisibleRect(scrollBounds)) {
                    //View 可见

                    id_iv_appoint_scroll_top.setVisibility(View.GONE);
                } else {
                    //View 不可见
                    id_iv_appoint_scroll_top.setVisibility(View.VISIBLE);
                }

            }
        });


        //网络请求
        initHttpData();

        // Observer tied to this activity's lifecycle; the posted value is ignored. The key matches
        // the one the share click passes to AppUtils.getAuthMember, and each event rebuilds the
        // share payload from whichever share fields have arrived before showing the dialog.
        LiveEventBus
                .get("appoint_detail")
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        setShareContent();
                        new ShareDialog(AppointmentDetailsActivity.this, AppointmentDetailsActivity.this,
                                "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(AppointmentDetailsActivity.this)).builder().show();
                    }
                });

    }

    /**
     * Starts the four requests one after another without waiting; none depends on another's
     * response.
     */
    private void initHttpData() {
        //约见详情概述
        initAppointProfile();

        //专家话题
        initExpertTopic();

        //用户评价
        initAppointAppraise();

        //分享
        initShareAppoint();
    }


    /**
     * 约见详情分享信息
     */
    private void initShareAppoint() {

        // The product id goes in the query string, so the shared parameters map adds nothing here.
        String requestUrl = "/api/api/mechanism/share_info/2?product_id=" + meets_id;

        Novate novate = new Novate.Builder(AppointmentDetailsActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(AppointmentDetailsActivity.this))
                .addLog(false)
                .build();

        Subscription subscription = novate.get(requestUrl, parameters, new BaseSubscriber<ResponseBody>(AppointmentDetailsActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failure only logs, leaving the share fields null; setShareContent then has
                // nothing to fall back to for those values.
                LogUtils.e("DEBUG_TAG", "onError约见分享－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEBUG_TAG", "onNext约见分享－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);

                    // A code other than 200 leaves the share fields as they were.
                    if (jsonObject.getInt("code") == 200) {

                        JSONObject dJsonObject = jsonObject.optJSONObject("data");
                        if (dJsonObject != null && dJsonObject.length() > 0) {

                            JSONObject piJsonObject = dJsonObject.optJSONObject("product_info");
                            if (piJsonObject != null && piJsonObject.length() > 0) {

                                // getString throws when a key is absent, so a missing key stops
                                // the remaining assignments; for example, with no "thumb" only
                                // title gets set.
                                title = piJsonObject.getString("title");
                                thumb = piJsonObject.getString("thumb");
                                share_title = piJsonObject.getString("share_title");
                                share_subtitle = piJsonObject.getString("share_subtitle");
                                share_thumb = piJsonObject.getString("share_thumb");
                            }

                            JSONObject miJsonObject = dJsonObject.optJSONObject("mechanism_info");
                            if (miJsonObject != null && miJsonObject.length() > 0) {

                                shop_name = miJsonObject.getString("shop_name");
                            }
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // The "events" tag groups every request of this screen so onBackPressed can cancel them in
        // one call.
        RxApiManager.get().add("events", subscription);
    }

    private void setShareContent() {
        //微信
        String homePage = AppUtils.getShareHomePage(AppointmentDetailsActivity.this, "meet/meet-details?meet_id=" + meets_id + "&group_id=", "&share_id=");
        //新浪
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(AppointmentDetailsActivity.this) + "# " + homePage;
        // Each share value falls back on its own: an empty share_title with title "Intro" gives
        // the title "Intro", while share_subtitle can still be used.
        String appShareTitle = !TextUtils.isEmpty(share_title) ? share_title : title;
        String appShareContent = !TextUtils.isEmpty(share_subtitle) ? share_subtitle : shop_name;
        String appShareCover = !TextUtils.isEmpty(share_thumb) ? share_thumb : thumb;
        web = new UMWeb(homePage);
        web.setTitle(appShareTitle);
        web.setThumb(new UMImage(AppointmentDetailsActivity.this, appShareCover));
        web.setDescription(appShareContent);

    }


    /**
     * 专家话题
     */
    private void initExpertTopic() {
        // Topics are listed by appoint_id, using the intent id.
        String requestUrl = "/api/api/appoint/topic?appoint_id=" + meets_id;

        Novate novate = new Novate.Builder(AppointmentDetailsActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(AppointmentDetailsActivity.this))
                .addLog(false)
                .build();

        Subscription subscription = novate.get(requestUrl, parameters, new BaseSubscriber<ResponseBody>(AppointmentDetailsActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEBUG_TAG", "onError约见话题－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEBUG_TAG", "onNext约见话题－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray dJsonArray = jsonObject.optJSONArray("data");

                        // A missing or empty array hides the whole topic section, and so does a
                        // non-200 code below.
                        if (dJsonArray != null && dJsonArray.length() > 0) {
                            id_ll_good_topic.setVisibility(View.VISIBLE);

                            // A fresh list replaces the field, so the order dialog always sees the
                            // latest response.
                            mData = new ArrayList<>();

                            for (int i = 0; i < dJsonArray.length(); i++) {

                                JSONObject dJsonObject = dJsonArray.getJSONObject(i);

                                AppointmentDetail apd = new AppointmentDetail();
                                apd.setId(dJsonObject.getString("id"));
                                apd.setTitle(dJsonObject.getString("title"));
                                apd.setContent(dJsonObject.getString("content"));
                                apd.setPeople(dJsonObject.getString("people"));


                                // Top-level price fields; the nested "price" object, if present,
                                // adds price, type and finish time.
                                apd.setPrice_number(dJsonObject.getString("price_number"));
                                apd.setOriginal_price(dJsonObject.getString("original_price"));

                                JSONObject pJsonObject = dJsonObject.optJSONObject("price");
                                if (pJsonObject != null && pJsonObject.length() > 0) {
                                    apd.setPrice(pJsonObject.getString("price"));
                                    apd.setPrice_type(pJsonObject.getString("price_type"));
                                    apd.setFinish_at(pJsonObject.getString("finish_at"));
                                }

                                JSONObject oJsonObject = dJsonObject.optJSONObject("online");
                                if (oJsonObject != null && oJsonObject.length() > 0) {

                                    // The "online" marker is set only when that object exists and
                                    // is non-empty, so the adapter or dialog can tell which modes
                                    // a topic offers; "offline" below works the same way.
                                    apd.setOnline("online");
                                    apd.setOnline_time(oJsonObject.getString("time"));
                                    apd.setOnline_price(oJsonObject.getString("price"));
                                    apd.setOnline_price_type(oJsonObject.getString("price_type"));
                                    apd.setOnline_status(oJsonObject.getString("status"));
                                    apd.setOnline_original_price(oJsonObject.getString("original_price"));
                                }

                                JSONObject ofJsonObject = dJsonObject.optJSONObject("offline");
                                if (ofJsonObject != null && ofJsonObject.length() > 0) {

                                    apd.setOffline("offline");
                                    apd.setOffline_time(ofJsonObject.getString("time"));
                                    apd.setOffline_price(ofJsonObject.getString("price"));
                                    apd.setOffline_price_type(ofJsonObject.getString("price_type"));
                                    apd.setOffline_status(ofJsonObject.getString("status"));
                                    apd.setOffline_original_price(ofJsonObject.getString("original_price"));
                                }

                                JSONObject aJsonObject = dJsonObject.optJSONObject("appoint");
                                if (aJsonObject != null && aJsonObject.length() > 0) {
                                    // City is read from the nested "appoint" object of each topic,
                                    // not from the profile.
                                    apd.setCity(aJsonObject.getString("city"));
                                }

                                mData.add(apd);
                            }

                            // A new adapter is created for each response; meets_id is passed along
                            // with the list.
                            AppointGoodTopicAdapter appointTopicAdapter = new AppointGoodTopicAdapter(AppointmentDetailsActivity.this, mData, meets_id);
                            id_rv_appoint_good_topic.setAdapter(appointTopicAdapter);

                        } else {
                            id_ll_good_topic.setVisibility(View.GONE);
                        }
                    } else {
                        id_ll_good_topic.setVisibility(View.GONE);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });

        RxApiManager.get().add("events", subscription);
    }

    /**
     * 约见详情概述
     */
    private void initAppointProfile() {

        // Profile request; its success fills the header, the score, the collect icon and the
        // introduction.
        String requestUrl = "/api/api/appoint/profile?appoint_id=" + meets_id;

        Novate novate = new Novate.Builder(AppointmentDetailsActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(AppointmentDetailsActivity.this))
                .addLog(false)
                .build();

        Subscription subscription = novate.get(requestUrl, parameters, new MyBaseSubscriber<ResponseBody>(AppointmentDetailsActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  约见详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());

                    LogUtils.e("--  约见详情---onNext" + json);

                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.getInt("code") == 200) {

                        JSONObject dJsonObject = jsonObject.optJSONObject("data");

                        if (dJsonObject != null && dJsonObject.length() > 0) {

                            // Fields are read in order with getString, so a missing key stops
                            // there, leaving later fields such as payment_process unset and the
                            // views unfilled.
                            appoint_id = dJsonObject.getString("id");
                            cover = dJsonObject.getString("cover");
                            name = dJsonObject.getString("name");
                            desc = dJsonObject.getString("desc");
                            city = dJsonObject.getString("city");

                            String people = dJsonObject.getString("people");


                            String score = dJsonObject.getString("score");
                            String content = dJsonObject.getString("content");
                            String collect_status = dJsonObject.getString("collect_status");
                            payment_process = dJsonObject.getString("payment_process");

                            //头部
                            Glide.with(AppointmentDetailsActivity.this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_general_graph);
                            //导师姓名
                            id_tv_appoint_nickname.setText(name);
                            //导师简介
                            id_tv_appoint_introduce.setText(desc);

                            //城市
                            id_tv_appoint_city.setText(city);
                            //帮助人数
                            if (TextUtils.isEmpty(people) || people.equals("0")) {
                                // An empty count or "0" hides both the text and its separator
                                // rather than showing a zero count.
                                id_tv_appoint_help_people.setVisibility(View.GONE);
                                id_view_help_people.setVisibility(View.GONE);

                            } else {
                                id_tv_appoint_help_people.setVisibility(View.VISIBLE);
                                id_view_help_people.setVisibility(View.VISIBLE);
                                id_tv_appoint_help_people.setText("帮助了" + people + "人");
                            }
                            //评分
                            id_tv_appoint_detail_score.setText("学员评分" + score + "分");
                            //收藏
                            if (collect_status.equals("0")) {
                                id_iv_appoint_collect.setImageResource(R.mipmap.appoint_not_collect);
                            } else {
                                id_iv_appoint_collect.setImageResource(R.mipmap.appoint_already_collect);
                            }
                            //导师介绍
                            if (!TextUtils.isEmpty(content)) {
                                id_ll_expert_introduction.setVisibility(View.VISIBLE);

                                // The CSS caps images and videos at the page width with
                                // proportional height and adds side margins, and the script from
                                // AppUtils.scriptJs is inserted before the content.
                                String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}" +
                                        "video{max-width: 100% !important;  height: auto !important;}" +
                                        "body {margin-right:10px;margin-left:10px;}" +
                                        "</style>" +
                                        AppUtils.scriptJs +
                                        "</header>" + content + "</body></html>";

                                // The anchor's onselectstart returning false stops text selection
                                // in the page; the null base URL means relative links have no
                                // origin.
                                id_wv_introduction_experts.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">" + html + "</a>", "text/html", "utf-8", null);

                                // The client is installed after the load call. At progress 100 it
                                // measures the frame: a height at or below widget_size_300 is set
                                // to wrap, and a taller one is clamped with the spread button and
                                // mask shown. For example, with a 300-pixel limit an 800-pixel
                                // frame becomes 300.
                                id_wv_introduction_experts.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {

                                        if (newProgress == 100) {
                                            if (id_fl_webView_height != null) {
                                                int webViewHigh = id_fl_webView_height.getHeight();
                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) id_fl_webView_height.getLayoutParams();

                                                if (webViewHigh <= getResources().getDimension(R.dimen.widget_size_300)) {
                                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                                    id_fl_webView_height.setLayoutParams(params);//自适应高度

                                                } else {
                                                    params.height = (int) getResources().getDimension(R.dimen.widget_size_300);
                                                    id_fl_webView_height.setLayoutParams(params);

                                                    id_tv_click_spread.setVisibility(View.VISIBLE);
                                                    id_view_introduction_mask.setVisibility(View.VISIBLE);

                                                }

                                            }

                                        }
                                    }
                                });

                            } else {
                                id_ll_expert_introduction.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Non-200 codes show the server's "msg" in an error-colored toast;
                        // getString throws if "msg" is absent.
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showCustomToast(AppointmentDetailsActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        RxApiManager.get().add("events", subscription);
    }

    /**
     * 用户评价
     */
    private void initAppointAppraise() {
        // topic_id is sent empty and the current page is appended, so every request asks for one
        // page of evaluations.
        String requestUrl = "/api/api/appoint/appraise?appoint_id=" + meets_id + "&topic_id=&page=" + page;

        Novate novate = new Novate.Builder(AppointmentDetailsActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(AppointmentDetailsActivity.this))
                .addLog(false)
                .build();

        Subscription subscription = novate.get(requestUrl, parameters, new MyBaseSubscriber<ResponseBody>(AppointmentDetailsActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEBUG_TAG", "onError评价列表－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEBUG_TAG", "onNext评价列表－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {


                        // The list is nested one level down as data.data; getJSONObject throws if
                        // the outer "data" is missing, and the catch only prints it.
                        JSONObject pageJsonObject = jsonObject.getJSONObject("data");

                        JSONArray dJsonArray = pageJsonObject.optJSONArray("data");

                        if (dJsonArray != null && dJsonArray.length() > 0) {

                            // A local list that hides the topic field of the same name, so
                            // evaluation results never touch the order dialog's data.
                            List<AppointEvaluate> mData = new ArrayList<>();

                            id_ll_user_rating.setVisibility(View.VISIBLE);

                            for (int i = 0; i < dJsonArray.length(); i++) {

                                JSONObject dJsonObject = dJsonArray.getJSONObject(i);

                                AppointEvaluate ape = new AppointEvaluate();

                                ape.setId(dJsonObject.getString("id"));
                                ape.setScore(dJsonObject.getString("score"));
                                ape.setTopic_id(dJsonObject.getString("topic_id"));
                                ape.setUser_id(dJsonObject.getString("user_id"));
                                ape.setContent(dJsonObject.getString("content"));
                                ape.setCreated_at(dJsonObject.getString("created_at"));

                                JSONObject rJsonObject = dJsonObject.optJSONObject("reply");
                                if (rJsonObject != null && rJsonObject.length() > 0) {

                                    // Reply fields are set only when a non-empty "reply" object
                                    // exists; otherwise they stay unset on the item.
                                    ape.setAppoint_id(rJsonObject.getString("appoint_id"));
                                    ape.setLoggor_id(rJsonObject.getString("loggor_id"));
                                    ape.setReply_content(rJsonObject.getString("content"));

                                }

                                JSONObject uJsonObject = dJsonObject.optJSONObject("user");
                                if (uJsonObject != null && uJsonObject.length() > 0) {

                                    ape.setNick_name(uJsonObject.getString("nick_name"));
                                    ape.setPortrait(uJsonObject.getString("portrait"));
                                }

                                JSONObject tJsonObject = dJsonObject.optJSONObject("topic");
                                if (tJsonObject != null && tJsonObject.length() > 0) {

                                    ape.setTitle(tJsonObject.getString("title"));
                                }

                                mData.add(ape);
                            }

                            // Page 1 replaces the adapter's contents, and later pages append after
                            // what is already shown.
                            if (page == 1) {
                                mAdapter.clear();
                                mAdapter.addAll(mData);
                            } else {
                                mAdapter.addAll(mData);
                            }
                            // Resets the footer after the "loading" text set by the click.
                            id_tv_appoint_user_mh.setText("点击加载更多动态");

                        } else {
                            // An empty first page hides the section; an empty later page keeps the
                            // items and sets the footer to the no-more-data text.
                            if (page == 1) {
                                id_ll_user_rating.setVisibility(View.GONE);
                            } else {
                                id_tv_appoint_user_mh.setText("暂无更多数据");
                            }
                        }

                    } else {
                        // A non-200 code hides the section whatever the page.
                        id_ll_user_rating.setVisibility(View.GONE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });

        RxApiManager.get().add("events", subscription);
    }

    /**
     * Returns without doing anything until the profile has set payment_process. A "0" value opens
     * the problem-description screen with desc and city as well; any other value opens the pay
     * screen without them. Both pass the caller's topic values plus the stored profile fields.
     */
    public void initIntentNext(String topic_id, String way, String meet_title, String price, String time) {

        if (payment_process == null) {
            return;
        }
        if (payment_process.equals("0")) {
            Intent intent = new Intent(AppointmentDetailsActivity.this, AppointProblemDescribeActivity.class);
            intent.putExtra("topic_id", topic_id);
            intent.putExtra("way", way);
            intent.putExtra("title", meet_title);
            intent.putExtra("name", name);
            intent.putExtra("desc", desc);
            intent.putExtra("city", city);
            intent.putExtra("cover", cover);
            intent.putExtra("price", price);
            intent.putExtra("time", time);
            intent.putExtra("appoint_id", appoint_id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AppointmentDetailsActivity.this, AppointmentPayActivity.class);
            intent.putExtra("topic_id", topic_id);
            intent.putExtra("way", way);
            intent.putExtra("title", meet_title);
            intent.putExtra("name", name);
            intent.putExtra("cover", cover);
            intent.putExtra("price", price);
            intent.putExtra("time", time);
            intent.putExtra("appoint_id", appoint_id);
            startActivity(intent);

        }

    }


    /**
     * The order click and the collect click both leave through QuickLoginActivity when
     * VerificationUtils.isNotLoggedIn returns true. The order dialog opens only when at least one
     * topic has loaded.
     */
    @OnClick({R.id.id_ib_back_others, R.id.id_iv_share_ph2, R.id.id_tv_promptly_order, R.id.id_tv_click_spread,
            R.id.id_tv_click_retract, R.id.id_iv_appoint_collect, R.id.id_tv_appoint_user_mh, R.id.id_iv_appoint_scroll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ib_back_others:
                onBackPressed();
                break;
            case R.id.id_iv_share_ph2:
                // Passes "appoint_detail", the key the LiveEventBus observer in initView listens
                // on to open the share dialog.
                AppUtils.getAuthMember(AppointmentDetailsActivity.this, "appoint_detail");
                break;
            case R.id.id_tv_promptly_order:

                //已经登录判断
                if (VerificationUtils.isNotLoggedIn(AppointmentDetailsActivity.this)) {
                    // FromActivity carries this class's simple name to the login screen.
                    Intent intent = new Intent(AppointmentDetailsActivity.this, QuickLoginActivity.class).putExtra("FromActivity", this.getClass().getSimpleName());
                    startActivity(intent);
                    break;
                }

                // With no loaded topics the click does nothing after the login check.
                if (mData != null && mData.size() > 0) {

                    new AppointListModeDialog(AppointmentDetailsActivity.this, mData).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();

                }
                break;
            case R.id.id_tv_click_spread:

                // Expanding drops the clamp so the frame wraps the whole page and hides the mask
                // and spread button.
                id_tv_click_spread.setVisibility(View.GONE);
                id_tv_click_retract.setVisibility(View.VISIBLE);
                id_view_introduction_mask.setVisibility(View.GONE);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) id_fl_webView_height.getLayoutParams();
                param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                id_fl_webView_height.setLayoutParams(param);

                break;
            case R.id.id_tv_click_retract:
                id_tv_click_spread.setVisibility(View.VISIBLE);
                id_tv_click_retract.setVisibility(View.GONE);
                id_view_introduction_mask.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param_r = (LinearLayout.LayoutParams) id_fl_webView_height.getLayoutParams();
                // Retracting restores the same widget_size_300 clamp the progress callback
                // applies.
                param_r.height = (int) getResources().getDimension(R.dimen.widget_size_300);
                id_fl_webView_height.setLayoutParams(param_r);

                break;

            case R.id.id_iv_appoint_collect:

                //已经登录判断
                if (VerificationUtils.isNotLoggedIn(AppointmentDetailsActivity.this)) {
                    Intent intent = new Intent(AppointmentDetailsActivity.this, QuickLoginActivity.class).putExtra("FromActivity", this.getClass().getSimpleName());
                    startActivity(intent);
                    break;
                }

                initUserCollect();
                break;
            case R.id.id_tv_appoint_user_mh:
                // Shows loading text until the response replaces it; since onError only logs, a
                // failed request leaves this text in place.
                id_tv_appoint_user_mh.setText("正在加载...");
                // The page advances before the request, so the response's page == 1 checks fail
                // and new items are appended.
                page++;
                initAppointAppraise();
                break;
            case R.id.id_iv_appoint_scroll_top:
                // Jumps straight to the top without animation.
                id_nsv_appoint_info.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 用户收藏
     */
    private void initUserCollect() {
        // The collect request uses its own map, so appoint_id is not added to the map shared by
        // the GET requests.
        final Map<String, Object> parameters = new HashMap<>();

        parameters.put("appoint_id", meets_id);


        Novate novate = new Novate.Builder(AppointmentDetailsActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(AppointmentDetailsActivity.this))
                .addLog(false)
                .build();

        // The same POST serves both collecting and uncollecting; the reply's status decides which
        // state the icon shows.
        Subscription subscription = novate.post("/api/api/appoint/user/collect", parameters, new BaseSubscriber<ResponseBody>(AppointmentDetailsActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  约见收藏---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());

                    LogUtils.e("--  约见收藏---onNext" + json);

                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.getInt("code") == 200) {

                        JSONObject dJsonObject = jsonObject.optJSONObject("data");

                        if (dJsonObject != null && dJsonObject.length() > 0) {

                            // optString yields an empty string when "status" is absent, which
                            // falls into the uncollect branch below.
                            String status = dJsonObject.optString("status");

                            // "collect" means now collected; any other status is shown as
                            // uncollected with its own toast.
                            if (status.equals("collect")) {
                                ToastUtil.showCustomToast(AppointmentDetailsActivity.this, "收藏成功", getResources().getColor(R.color.toast_color_correct));
                                id_iv_appoint_collect.setImageResource(R.mipmap.appoint_already_collect);
                            } else {
                                ToastUtil.showCustomToast(AppointmentDetailsActivity.this, "取消收藏成功", getResources().getColor(R.color.toast_color_correct));
                                id_iv_appoint_collect.setImageResource(R.mipmap.appoint_not_collect);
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


    /**
     * 事件总线接收
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMechanismsState(MechanismAppointEvent messageEvent) {

        LogUtils.e("DEBUG_TAG", "约见收藏----" + messageEvent.getMessage());

        initUserCollect();
    }


    @Override
    public void onBackPressed() {
        // Cancels every subscription tagged "events" before the base class finishes the screen.
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaches the topic adapter so the list drops its reference to it before teardown.
        if (id_rv_appoint_good_topic != null) {
            id_rv_appoint_good_topic.setAdapter(null);
        }
        super.onDestroy();
        if (id_wv_introduction_experts != null) {
            // The WebView is emptied, cleared, removed from its parent and only then destroyed;
            // nulling the field lets the page finish hook skip it afterward.
            id_wv_introduction_experts.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_wv_introduction_experts.clearHistory();

            ((ViewGroup) id_wv_introduction_experts.getParent()).removeView(id_wv_introduction_experts);
            id_wv_introduction_experts.destroy();
            id_wv_introduction_experts = null;
        }

        //反注册事件
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every view bound by the BindView fields above.
        return R.layout.activity_appointment_details;
    }
}
