/*
 * Shows one institution's offline activities as a list filtered by a horizontal strip of
 * categories, with an optional auto-rotating banner above it and a share action. initView reads
 * the intent extras, builds the share content and requests the categories. The category response
 * installs the list through initQuestionConfigure, whose posted refresh calls initEvents, and
 * initEventsJson parses that response into the adapter. The fields mActivityType, page and
 * isRefresh carry the chosen category and the replace-or-append mode between the category click
 * handler, the refresh callbacks and the parser. The share button only calls
 * AppUtils.getAuthMember with the key "under_line", and the observer on that same key opens the
 * share dialog.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.MechanismsEventsNameAdapter;
import com.galvotia.view.find.adapter.TeacherEventsAdapter;
import com.galvotia.view.find.bean.MechanismsEventName;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.subscribe.bean.ChannelImageViewPagerEntity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own click listener, and onClick handles only the back button.
 */
public class MechanismsUnderLineEventsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_back_events_mule)
    ImageView id_iv_back_events_mule;
    @BindView(R.id.id_rv_activity_events_name)
    RecyclerView id_rv_activity_events_name;
    @BindView(R.id.id_rrv_mechanisms_events_mule)
    RefreshRecyclerView id_rrv_mechanisms_events_mule;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_ll_under_events_title)
    AppBarLayout id_ll_under_events_title;
    @BindView(R.id.id_ib_share_mule)
    ImageView id_ib_share_mule;
    @BindView(R.id.id_rl_banner_ac)
    RelativeLayout id_rl_banner_ac;
    @BindView(R.id.id_lvp_activity_banner)
    LoopViewPager id_lvp_activity_banner;
    @BindView(R.id.ll_activity_dots)
    LinearLayout ll_activity_dots;

    /**
     * Reset to 1 on every refresh, category switch and first load; load-more recomputes it from
     * the adapter's item count.
     */
    private int page = 1;
    /**
     * Load-more requests another page only while this is greater than page; otherwise it shows the
     * no-more footer.
     */
    private int countPage;
    /**
     * The category strip's data, rebuilt on each category response with a synthetic "全部" entry of
     * id "0" at index 0; the strip's click position indexes into this list.
     */
    private List<MechanismsEventName> mEventNameData;
    /**
     * mActivityType starts from the intent and is then overwritten by a category click or by a
     * task-type entry in the category response; it is sent as the activity_type query value and
     * copied onto every parsed event. task_activity equal to "1" switches the screen into task
     * mode.
     */
    private String mMechanismId, mActivityType, task_activity;//机构ID、活动类型ID
    private TeacherEventsAdapter mAdapter;
    private MechanismsEventsNameAdapter mechanismsEventsNameAdapter;
    /**
     * True makes the next list response replace the adapter contents and dismiss the spinner;
     * false makes it append.
     */
    private boolean isRefresh;
    /**
     * Raw body of the most recent list response, kept as the text passed to initEventsJson.
     */
    private String mEventsJson;
    /**
     * Text for the Sina share target, of the form "#name# url", passed to ShareDialog alongside
     * web.
     */
    private String siNaUrl;
    /**
     * Rebuilt by every setShareContent call, so the dialog always gets the newest institution
     * values from SharedPreferences.
     */
    private UMWeb web;
    /**
     * Milliseconds between automatic banner page changes, passed to setAutoChangeTime; being
     * static, it is shared by every instance.
     */
    static long interval = 4000; //轮播切换时间
    /**
     * Banner entries in display order; the click handler indexes it with the pager's current item,
     * so it must stay parallel to views.
     */
    private List<ChannelImageViewPagerEntity> mImageList;
    /**
     * One inflated page per banner entry, cleared before each rebuild so pages don't accumulate.
     */
    private ArrayList<View> views = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanisms_under_line_events;
    }

    @Override
    public void initView() {
        // Order matters here: initIntent sets mMechanismId before initEventsName puts it in the
        // category URL, and initListener gives the strip its layout manager before any adapter is
        // attached.
        initListener();
        initIntent();
        setShareContent();//设置分享内容的初始化数据
        initEventsName();
        // The observer is bound to this activity's lifecycle and rebuilds the share content before
        // each dialog, so the dialog shows current values rather than those from start-up.
        LiveEventBus.get("under_line").observe(this, s -> {
            setShareContent();//设置分享内容的初始化数据
            new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    /**
     * Reads the institution id, the initial category and the task flag, then decides whether the
     * app bar is shown and the banner requested.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mMechanismId = intent.getStringExtra("mechanisms_id");
        mActivityType = intent.getStringExtra("activity_type");
        task_activity = intent.getStringExtra("is_task_activity");
        LogUtils.e("LIJIE", "mActivityType--" + mActivityType);
        // Traced: "1" hides the app bar and skips the banner request; any other value, or a
        // missing extra, shows the app bar and requests the banner.
        if (!TextUtils.isEmpty(task_activity)) {
            if (task_activity.equals("1")){
                id_ll_under_events_title.setVisibility(View.GONE);
            }else {
                id_ll_under_events_title.setVisibility(View.VISIBLE);
                initBannerData();
            }
        }else {
            initBannerData();
            id_ll_under_events_title.setVisibility(View.VISIBLE);

        }
    }

    private void initListener() {
        // The category strip scrolls horizontally; the activity list gets its own vertical manager
        // in initQuestionConfigure.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为水平布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_activity_events_name.setLayoutManager(manager);
        id_iv_back_events_mule.setOnClickListener(this);
    }

    /**
     * Tapping share only starts the authorisation check; the dialog itself is opened by the
     * "under_line" observer in initView.
     */
    @OnClick(R.id.id_ib_share_mule)//分享
    public void initShare() {
        //判断是否授权
        AppUtils.getAuthMember(this, "under_line");
    }

    /*---设置分享内容的初始化数据---*/
    private void setShareContent() {
        // The shop id comes from SharedPreferences, not from mMechanismId in the intent; for shop
        // id 12 the path passed in is "group/activity-list?shop_id=12&group_id=", and
        // AppUtils.getShareHomePage builds the final URL from it and the "&share=" suffix.
        String shareHomePage = AppUtils.getShareHomePage(this, "group/activity-list?shop_id=" + SharedPreferencesUtil.getMechanismId(this) + "&group_id=", "&share=");
        // For an institution named ABC this gives "#ABC# " followed by the share URL.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + shareHomePage;
        String shareTitle = SharedPreferencesUtil.getMechanismsName(this) + "的活动";
        String description = SharedPreferencesUtil.getMechanismsIntroduction(this);
        web = new UMWeb(shareHomePage);
        web.setTitle(shareTitle); //标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));
        web.setDescription(description);//描述
    }

    //活动轮播图
    private void initBannerData() {
        // The parameter map stays empty; scenes=1 and the shop id travel in the query string
        // instead.
        HashMap map = new HashMap();
        new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .build()
                .get("/api/api/mechanism/banner?scenes=1&shop_id=" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  活动轮播图---onError" + e);
                        // Guards against the bound view being null when the callback runs; on
                        // error the banner container is hidden.
                        if (id_rl_banner_ac != null) {
                            id_rl_banner_ac.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read into memory and decoded with the platform
                            // default charset.
                            String string = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "活动轮播图－－－" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            //解析轮播图
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // A missing or empty data array changes nothing, so the banner
                            // container keeps whatever visibility it already had.
                            if (null != jsonArray && jsonArray.length() > 0) {
                                id_rl_banner_ac.setVisibility(View.VISIBLE);
                                // A fresh list on each response, so a repeated request replaces
                                // the entries instead of appending to them.
                                mImageList = new ArrayList<>();
                                mImageList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    ChannelImageViewPagerEntity entity = new ChannelImageViewPagerEntity();
                                    // getString throws JSONException when a key is missing, which
                                    // ends the loop, skips initSwitchView and leaves the banner
                                    // without pages.
                                    entity.setPic(json.getString("link_img"));
                                    entity.setUrl(json.getString("link_url"));
                                    entity.setType(json.getString("type"));
                                    mImageList.add(entity);
                                }
                                //初始化banner
                                initSwitchView();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //轮播图
    private void initSwitchView() {
        // Both the dots and the page list are emptied first so a rebuild starts from nothing.
        ll_activity_dots.removeAllViews();
        views.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            View mView = View.inflate(this, R.layout.layout_item_subscribes_viewpager_pic, null);
            RoundImageView icon = mView.findViewById(R.id.riv_subscribes_pic);
            String pic = mImageList.get(i).getPic();
            // Disk caching is turned off and the placeholder is shown until the image arrives.
            Glide.with(this).load(pic).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(icon);
            views.add(mView);
            // The listener reads the pager's current item rather than capturing i, so it acts on
            // whichever page is showing when tapped.
            icon.setOnClickListener(v -> {
                int currentItem = id_lvp_activity_banner.getItem();
                String url = mImageList.get(currentItem).getUrl();
                String type = mImageList.get(currentItem).getType();

                // An empty link does nothing; a link containing "http" opens as a web page
                // whatever its type, otherwise the link is an id read according to type.
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("http")) {
                        Intent intent = new Intent(this, BannerDetailsActivity.class);
                        intent.putExtra("bannerUrl", url);
                        startActivity(intent);
                    } else {
                        // Type is compared as a string against fixed codes in separate if blocks;
                        // each code matches at most one block, and an unknown code does nothing.
                        // Example: type "1" with link "57" opens the video detail with video_id
                        // "57".
                        if (type.equals("1")) {//视频
                            Intent intent = new Intent(this, XLZVideoDetailActivity.class);
                            intent.putExtra("video_id", url);
                            startActivity(intent);
                        }
                        if (type.equals("2")) {//名师
                            Intent intent = new Intent(this, PersonalHomeActivity.class);
                            intent.putExtra("uid", url);
                            startActivity(intent);
                        }
                        if (type.equals("3")) {//活动
                            Intent intent = new Intent(this, EventsHomeDetailsActivity.class);
                            intent.putExtra("eventsType", "AdministrationHome");
                            intent.putExtra("activityId", url);
                            startActivity(intent);
                        }
                        if (type.equals("4")) {//礼包
                            // isNotLoggedIn returning true sends the user to login. Types 4, 7 and
                            // 13 follow this same check.
                            if (VerificationUtils.isNotLoggedIn(this)) {//未登录
                                //跳转登录页面
                                Intent intent = new Intent(this, QuickLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, ColumnGiftPackageActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Type 5 ignores the link and leaves navigation to
                        // AppUtils.initPageEquity.
                        if (type.equals("5")) {//权益中心
                            AppUtils.initPageEquity(this);
                        }
                        if (type.equals("6")) {//打卡
                            Intent intent = new Intent(this, AllTaskActivity.class);
                            startActivity(intent);
                        }
                        if (type.equals("7")) {
                            if (VerificationUtils.isNotLoggedIn(this)) {//未登录
                                //跳转登录页面
                                Intent intent = new Intent(this, QuickLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, TaskClockActivity.class);
                                intent.putExtra("task_id", url);
                                startActivity(intent);
                            }

                        }
                        if (type.equals("8")) {
                            // Type 8 reopens this same screen for the stored shop with
                            // activity_type "0", the id of the "全部" entry; with no task extra, the
                            // new screen shows the app bar and the banner.
                            Intent intent = new Intent(this, MechanismsUnderLineEventsActivity.class);
                            intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(this));
                            intent.putExtra("activity_type", "0");
                            startActivity(intent);
                        }
                        if (type.equals("9")) {
                            // Type 9 only shows a toast in the error colour and opens nothing.
                            ToastUtil.showCustomToast(this,"请前往订阅挑选专栏",getResources().getColor(R.color.toast_color_error));
                        }
                        if (type.equals("10")) {
                            Intent intent = new Intent(this, AllAppointmentActivity.class);
                            startActivity(intent);
                        }
                        if (type.equals("11")) {
                            Intent intent = new Intent(this, AppointmentEventsDetailsActivity.class);
                            intent.putExtra("meets_id", url);
                            startActivity(intent);
                        }
                        if (type.equals("12")) {
                            Intent intent = new Intent(this, UniversalFormActivity.class);
                            intent.putExtra("form_id", url);
                            startActivity(intent);
                        }
                        if (type.equals("13")) {//自定义单页
                            if (VerificationUtils.isNotLoggedIn(this)) {//未登录
                                //跳转登录页面
                                Intent intent = new Intent(this, QuickLoginActivity.class);
                                startActivity(intent);
                            } else {
                                // The link is a single-page id placed into the page path, and
                                // AppUtils.getShareHomePage turns that path into the URL the page
                                // loads.
                                String url1 = AppUtils.getShareHomePage(this, "/single/index?single_id=" + url + "&group_id=", "&share_id=");
                                Intent intent = new Intent(this, CustomSinglePageActivity.class);
                                intent.putExtra("bannerUrl", url1);
                                intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this));
                                startActivity(intent);
                            }

                        }
                        if (type.equals("14")) {//本机构在售
                            Intent intent = new Intent(this, MechanismLiveListingsActivity.class);
                            startActivity(intent);
                        }
                        if (type.equals("15")) {
                            // The link is passed to AppUtils.initGoodLive along with two fixed
                            // arguments, and that call handles navigation.
                            AppUtils.initGoodLive(this, url, 1, 1);
                        }
                        if (type.equals("16")) {
                            Intent intent = new Intent(this, ShoppingMallDetailsActivity.class);
                            intent.putExtra("shopping_id", url);
                            startActivity(intent);
                        }
                        if (type.equals("17")) {
                            Intent intent = new Intent(this, ShoppingHomeActivity.class);
                            startActivity(intent);
                        }
                        if (type.equals("18")) {
                            Intent intent = new Intent(this, ColumnGiftPackageActivity.class);
                            startActivity(intent);
                        }
                        if (type.equals("31")) {//约见全部
                            Intent intent = new Intent(this, AllAppointmentListActivity.class);
                            startActivity(intent);
                        }
                        if (type.equals("32")) {//约见详情
                            Intent intent = new Intent(this, AppointmentDetailsActivity.class);
                            intent.putExtra("meets_id", url);
                            startActivity(intent);
                        }
                    }

                }
            });
            //小圆点
            ImageView point = new ImageView(this);
            // Each dot wraps its image and gets a right margin of widget_size_10 to space it from
            // the next.
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 0, (int) getResources().getDimension(R.dimen.widget_size_10), 0);
            point.setScaleType(ImageView.ScaleType.CENTER_CROP);
            point.setLayoutParams(margin);
            // The first dot starts white to match the pager's initial page 0; every other dot
            // starts gray.
            if (i == 0) {
                point.setImageResource(R.drawable.dot_oval_white);
            } else {
                point.setImageResource(R.drawable.dot_oval_gray);
            }
            ll_activity_dots.addView(point);
        }
        // The pager gets its pages only after the loop has built all of them, then rotates on its
        // own every interval milliseconds.
        id_lvp_activity_banner.setViewList(views);
        id_lvp_activity_banner.setAutoChange(true);
        id_lvp_activity_banner.setAutoChangeTime(interval);
        //页面滑动监听。可获取当前滑动至哪个页面
        id_lvp_activity_banner.setOnItemSelectedListener((position, view) -> setDots(position));
    }

    //设置圆点
    private void setDots(int position) {
        // Position indexes the dot children directly; with three dots and position 2 the third
        // turns white and the first two gray, and a position outside the range leaves every dot
        // gray.
        if (ll_activity_dots != null) {
            for (int i = 0; i < ll_activity_dots.getChildCount(); i++) {
                if (i == position) {
                    ((ImageView) ll_activity_dots.getChildAt(i)).setImageResource(R.drawable.dot_oval_white);
                } else {
                    ((ImageView) ll_activity_dots.getChildAt(i)).setImageResource(R.drawable.dot_oval_gray);
                }
            }
        }
    }

    //请求活动数据
    private void initEvents(String type) {
        // Offline, the spinner is dismissed and no request is made, so the list keeps its current
        // contents.
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrv_mechanisms_events_mule != null) {
                id_rrv_mechanisms_events_mule.dismissSwipeRefresh();
            }
            return;
        }
        // Unlike the banner and category requests, this one sends the header from
        // AppUtils.getHeader. Example: mechanism "8" and type "0" request
        // "/v1/mechanisms/activity/8?activity_type=0".
        HashMap map = new HashMap();
        new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build()
                .get("/v1/mechanisms/activity/" + mMechanismId + "?activity_type=" + type, map, new BaseSubscriber<ResponseBody>(this) {
                    // Errors are logged and any spinner started by showSwipeRefresh is
                    // dismissed.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  活动列表接口---onError" + e);
                        if (id_rrv_mechanisms_events_mule != null) {
                            id_rrv_mechanisms_events_mule.dismissSwipeRefresh();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "活动列表接口－－－" + string);
                            // The body is kept in mEventsJson before initEventsJson parses it.
                            mEventsJson = string;
                            initEventsJson(mEventsJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取活动分类名称
    private void initEventsName() {
        // Loads the categories for mMechanismId; the none_activity_is_show=1 query value is part
        // of the request.
        HashMap map = new HashMap();
        new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .build()
                .get("/v1/actives/open-type/" + mMechanismId + "?none_activity_is_show=1", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  活动分类名称---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            LogUtils.e("--  活动分类名称---onNext" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            //活动分类
                            mEventNameData = new ArrayList<>();
                            //默认添加全部
                            MechanismsEventName mechanismsEventName4 = new MechanismsEventName();
                            mechanismsEventName4.setId("0");
                            mechanismsEventName4.setEvents_name("全部");
                            mechanismsEventName4.setIs_task_activity("0");
                            mEventNameData.add(mechanismsEventName4);

                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int index=0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    // optInt returns 0 when the key is missing, so such an entry
                                    // counts as a normal category.
                                    int is_task_activity = json.optInt("is_task_activity");
                                    // In task mode a task entry becomes the current type and loads
                                    // its list, while every other entry only raises index and
                                    // never joins the strip; no strip adapter is set in this
                                    // branch.
                                    if (!TextUtils.isEmpty(task_activity)&&task_activity.equals("1")){
                                       if (is_task_activity==1){
                                           mActivityType = json.getString("type");
                                           initQuestionConfigure();
                                       }else {
                                           index++;
                                       }
                                    }else {
                                        // Outside task mode only non-task entries join the strip,
                                        // and the strip and list adapters are set up again with
                                        // the list so far.
                                        if (is_task_activity!=1){
                                            MechanismsEventName mechanismsEventName = new MechanismsEventName();
                                            mechanismsEventName.setId(json.getString("type"));
                                            mechanismsEventName.setEvents_name(json.getString("class_name"));
                                            mechanismsEventName.setIs_task_activity(is_task_activity + "");
                                            mEventNameData.add(mechanismsEventName);
                                            //展示顶部活动列表
                                            mechanismsEventsNameAdapter = new MechanismsEventsNameAdapter(MechanismsUnderLineEventsActivity.this, mEventNameData, mActivityType);
                                            id_rv_activity_events_name.setAdapter(mechanismsEventsNameAdapter);
                                            initEventListener();
                                            initQuestionConfigure();
                                        }
                                    }
                                }
                                // Task mode with no task entry at all shows the blank page.
                                // Example: three entries, none with is_task_activity 1, give index
                                // 3, equal to the length 3.
                                if (!TextUtils.isEmpty(task_activity)&&task_activity.equals("1")){
                                    if (index==jsonArray.length()){
                                        id_utils_blank_page.setVisibility(View.VISIBLE);
                                        id_rrv_mechanisms_events_mule.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                //展示顶部活动列表
                                mechanismsEventsNameAdapter = new MechanismsEventsNameAdapter(MechanismsUnderLineEventsActivity.this, mEventNameData, mActivityType);
                                id_rv_activity_events_name.setAdapter(mechanismsEventsNameAdapter);
                                initEventListener();
                                initQuestionConfigure();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*---活动列表---*/
    private void initQuestionConfigure() {
        // Each call creates a new list adapter, replacing the previous one and its items.
        mAdapter = new TeacherEventsAdapter(this, 0);
        // The same colour value is passed for all three spinner colours.
        id_rrv_mechanisms_events_mule.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_mechanisms_events_mule.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_mechanisms_events_mule.setAdapter(mAdapter);
        // The list starts in the no-more state until a response arrives.
        id_rrv_mechanisms_events_mule.noMore();
        // 刷新监听
        id_rrv_mechanisms_events_mule.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        // 加载更多监听
        id_rrv_mechanisms_events_mule.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mAdapter != null) {
                    // Pages are taken as 20 items each; with 40 items loaded this gives page 3.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_mechanisms_events_mule.showNoMore();
            }
        });
        //首次进入自动刷新
        id_rrv_mechanisms_events_mule.post(() -> {
            id_rrv_mechanisms_events_mule.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        // Always uses the current mActivityType, so a refresh after switching category reloads
        // that category.
        initEvents(mActivityType);
    }

    private void initEventListener() {
        // Marks the tapped entry as selected and redraws the strip, then reloads the list in
        // replace mode for that entry's id; tapping position 0 loads type "0".
        mechanismsEventsNameAdapter.setOnItemClickLitener((view, position) -> {
            mechanismsEventsNameAdapter.clearSelection(position, true);
            mechanismsEventsNameAdapter.notifyDataSetChanged();
            mActivityType = mEventNameData.get(position).getId();
            id_rrv_mechanisms_events_mule.showSwipeRefresh();
            LogUtils.e("LIJIE", "id------" + mActivityType);
            isRefresh = true;
            page = 1;
            initEvents(mActivityType);
        });

    }

    private void initEventsJson(String eventsJson) {
        // An empty body returns at once and leaves the list and spinner untouched.
        if (TextUtils.isEmpty(eventsJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(eventsJson);
            List<TeacherEvents> teacherEvents = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("data");

            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    TeacherEvents events = new TeacherEvents();
                    // Only entries whose is_expire is "0" are kept; five entries with two expired
                    // yield three events.
                    if (json.getString("is_expire").equals("0")) {
                        // Each getString below throws JSONException on a missing key, which
                        // abandons the whole response, so nothing from it reaches the adapter.
                        events.setId(json.getString("id"));
                        events.setTitle(json.getString("title"));
                        events.setDesc(json.getString("desc"));
                        events.setTeacher_id(json.getString("teacher_id"));
                        events.setThumb(json.getString("thumb"));
                        events.setNormal_price(json.getString("normal_price"));
                        events.setVip_price(json.getString("vip_price"));
                        events.setPhone(json.getString("phone"));
                        events.setIs_charge(json.getString("is_charge"));
                        events.setShare_url(json.getString("share_url"));
                        // The three time fields use optString, so an absent key gives an empty
                        // string instead of failing.
                        events.setStart_time(json.optString("start_time"));
                        events.setEnd_time(json.optString("end_time"));
                        events.setTime_limit(json.optString("time_limit"));
                        events.setShow_price(json.getString("show_price"));
                        // min_stage arrives either as an empty array "[]" or as an object;
                        // optJSONObject returns null for anything but an object, so only a
                        // non-empty object fills the stage fields.
                        if (!json.getString("min_stage").equals("[]")) {
                            JSONObject min_stage = json.optJSONObject("min_stage");
                            if (min_stage != null && min_stage.length() > 0) {
                                events.setMin_begin_time(min_stage.getString("min_begin_time"));
                                events.setActivity_id(min_stage.getString("activity_id"));
                                events.setStage(min_stage.getString("stage"));

                            }
                        }
                        //优惠信息
                        events.setIs_have_youhui(json.getInt("is_have_youhui"));
                        events.setIs_have_discount(json.getInt("is_have_discount"));
                        events.setIs_have_giveway(json.getInt("is_have_giveway"));
                        // Each event records the category that was active when the response was
                        // parsed.
                        events.setActivity_type(mActivityType);
                        teacherEvents.add(events);
                    }
                }

                // Visibility follows the kept count, so a page where every entry has expired shows
                // the blank page while the adapter is still updated below.
                if (teacherEvents.size() > 0) {
                    id_rrv_mechanisms_events_mule.setVisibility(View.VISIBLE);
                    id_utils_blank_page.setVisibility(View.GONE);
                } else {
                    id_rrv_mechanisms_events_mule.setVisibility(View.GONE);
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }

                // Replace mode clears the old items first and dismisses the spinner; append mode
                // adds to the end and leaves the spinner as it is.
                if (isRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(teacherEvents);
                    id_rrv_mechanisms_events_mule.dismissSwipeRefresh();

                } else {
                    mAdapter.addAll(teacherEvents);
                }
                // The no-more footer is shown after every non-empty response.
                id_rrv_mechanisms_events_mule.showNoMore();
            } else {
                // An empty or missing data array empties the list, stops the spinner and swaps in
                // the blank page whatever the mode.
                mAdapter.clear();
                id_rrv_mechanisms_events_mule.dismissSwipeRefresh();
                id_rrv_mechanisms_events_mule.setVisibility(View.GONE);
                id_utils_blank_page.setVisibility(View.VISIBLE);
                id_rrv_mechanisms_events_mule.noMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; any other view id is ignored.
        switch (v.getId()) {
            case R.id.id_iv_back_events_mule://返回
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
