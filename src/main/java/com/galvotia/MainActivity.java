/*
 * Hosts the app's main screen: a four-tab bar swaps fragments inside one frame, while startup
 * requests load mechanism details, POS and agent settings, and the home unread-message counts into
 * shared preferences and a shared static list. Control runs from initView to initHttpsData, which
 * builds the fragments before any tab can be used, then fires the requests. The mechanism-info
 * response stores the domain and profile and calls initData, which ends in initMd5Sign; that
 * builds a signed URL for the WebView only when a login token exists. EventBus and LiveEventBus
 * events from elsewhere drive tab jumps, pop-up banners, re-signing after login and the share
 * dialog, and a local broadcast receiver logs pushed messages.
 */
package com.galvotia;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.base.BaseActivity;
import com.galvotia.fragment.MechanismClassifyFragment;
import com.galvotia.fragment.MechanismHomePageFragment;
import com.galvotia.fragment.MechanismNewsFragment;
import com.galvotia.fragment.MyPersonInfoFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ExampleUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.MD5;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.HomeBannerEvent;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.event.PersonInfoEvent;
import com.galvotia.util.event.PersonSelectEvent;
import com.galvotia.util.event.SubscribeSelectEvent;
import com.galvotia.util.video.views.XlzLJVideoPlayerStandard;
import com.galvotia.util.view.AgreementPolicyDialog;
import com.galvotia.util.view.HomeBannerDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.bean.AdministrationHome;
import com.galvotia.view.find.bean.MechanismMessages;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.SettingActivity;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BadgeDismissListener, OnTabSelectListener {

    /**
     * Extra keys read from the pushed-message intent in MessageReceiver; they also prefix each
     * line of the logged text.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @BindView(R.id.id_main_tab_bar)
    JPTabBar mMainTabb;

    @BindView(R.id.id_tv_nickname_ah)
    TextView id_tv_nickname_ah;
    @BindView(R.id.id_iv_share_ah)
    ImageView id_iv_share_ah;
    @BindView(R.id.id_iv_setting_ah)
    ImageView id_iv_setting_ah;

    //机构首页
    private MechanismHomePageFragment mechanismHomePageFragment;
    //机构产品分类
    private MechanismClassifyFragment mechanismClassifyFragment;
    //机构消息
    private MechanismNewsFragment mechanismNewsFragment;
    //个人中心
    private MyPersonInfoFragment myPersonInfoFragment;

    /**
     * Fragment currently shown in index_frame_layout. initContent sets it to the home fragment,
     * and switchContent hides it before showing the next one, so it must never be null once a tab
     * is switched.
     */
    private Fragment mFragment;

    //双击返回
    private long mExitTime = 0;

    @BindView(R.id.id_wb_view_main)
    WebView id_wb_view_main;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_btn_reload)
    TextView id_btn_reload;
    @BindView(R.id.id_iv_loading)
    ImageView idIvLoading;

    /**
     * Last selected tab among 0 to 2; tab 3 never writes it, so a logged-out tap on tab 3 can jump
     * back here. setShareContent also reads it to pick which page is shared.
     */
    private int mIndex;

    /**
     * Static flag that is true only between onResume and onPause of the latest instance.
     */
    public static boolean isForeground = false;

    /**
     * 启动Activity
     *
     * @param context
     */
    public static void launch(Context context) {
        // Plain start with no extras or flags; every piece of state is loaded again in initView.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Created in registerMessageReceiver during initView and unregistered in onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    /**
     * Action the local receiver filters on; a sender has to use exactly this string to be
     * delivered.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.bumptech.glide.MESSAGE_RECEIVED_ACTION";

    //分享内容及图片
    private HomeBannerDialog homeBannerDialog;
    /**
     * Share payload that setShareContent rebuilds right before every share dialog, so it reflects
     * the tab open at that moment.
     */
    private UMWeb web;
    /**
     * Plain-text share variant built in setShareContent and passed to ShareDialog next to the
     * UMWeb link.
     */
    private String sinaUrl;
    private String homepage;
    private String nickName;
    /**
     * Filled only by a successful mechanism-info response and read right after by initData; it
     * stays null until that call returns.
     */
    private AdministrationHome administrationHome;

    @Override
    public void initView() {
        // Static handle set before anything else so code holding no reference can reach this
        // activity.
        instance = this;
        // Needed for the @Subscribe handlers below to receive events; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        // Titles and icons are given in the same order, which fixes the indexes 0 to 3 that
        // onTabSelect, showBadge and hideBadge rely on: home, category, news, personal.
        mMainTabb.setTitles(R.string.home_page, R.string.classification, R.string.news, R.string.my_person_info)
                .setNormalIcons(R.mipmap.find_icon, R.mipmap.classification_icon, R.mipmap.news_icon, R.mipmap.person_icon)
                .setSelectedIcons(R.mipmap.find_check_icon, R.mipmap.classification_check_icon, R.mipmap.news_check_icon, R.mipmap.person_check_icon)
                .generate();
        mMainTabb.setDismissListener(this);
        mMainTabb.setTabListener(this);

        //请求数据
        initHttpsData();

        // Stored live id and live status are reset to empty each time the main screen is built.
        SharedPreferencesUtil.setLiveId(MainActivity.this, "");//直播Id
        SharedPreferencesUtil.setLiveIntoStatus(MainActivity.this, "");//直播状态

        WebSettings webSettings = id_wb_view_main.getSettings();
        // JavaScript and DOM storage are switched on before initMd5Sign can load the signed page
        // into this view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        initPush();//初始化推送

        // Lifecycle-bound observer on the "home" key: each value rebuilds the share content for
        // the current tab, then shows a ShareDialog with the stored logo.
        LiveEventBus.get("home")
                .observe(this, o -> {
                    setShareContent();
                    ShareDialog dialog = new ShareDialog(this, this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this));
                    dialog.builder().show();
                });
    }

    @OnClick(R.id.id_iv_share_ah)
    public void initShare() {
        // Opens no dialog itself; it hands the "home" key to getAuthMember, and the share dialog
        // is opened by the "home" observer set in initView.
        AppUtils.getAuthMember(this, "home");
    }

    /**
     * Asks for all listed permissions at once on API 23 and higher under request code 123. It is
     * called only from initWeChatEmpowerState once the agreement policy is accepted, and the
     * result just goes to super.
     */
    public void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 版本判断
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
            }, 123);
        }
    }

    /**
     * initContent must run first so the fragments exist before the tab guard in onTabSelect is
     * passed; the network calls come after and fill data in asynchronously.
     */
    private void initHttpsData() {
        initContent();//初始化Fragment
        initMechanismsDetailGet();//获取机构详情
        AppUtils.initRequestLog(this, "访问了首页");
        initMessagesNews();//获取机构消息
    }

    @OnClick(R.id.id_iv_setting_ah)
    public void initSetting() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @OnClick({R.id.id_btn_reload})
    public void onViewClicked() {
        // Reload re-runs the whole startup path, which also creates a new set of fragments through
        // initContent.
        initHttpsData();
    }

    @Override
    public boolean onInterruptSelect(int index) {
        // Returning false never blocks a selection, so every tap reaches onTabSelect.
        return false;
    }

    @Override
    public void onTabSelect(int index) {

        // The fragments are null until initContent has run, so any tap before then only shows a
        // toast.
        if (mechanismHomePageFragment == null) {
            ToastUtil.showCustomToast(MainActivity.this, "加载中请稍后", getResources().getColor(R.color.toast_color_correct));
            return;
        }

        // Separate ifs test each index; only one can match. Tabs 0 and 1 show the share icon and
        // tabs 2 and 3 hide it.
        if (index == 0) {
            mIndex = index;
            id_tv_nickname_ah.setText("发现");//机构首页TitleBar
            switchContent(mechanismHomePageFragment);
            id_iv_share_ah.setVisibility(View.VISIBLE);
        }
        if (index == 1) {
            mIndex = index;
            id_tv_nickname_ah.setText("分类");//机构分类
            switchContent(mechanismClassifyFragment);
            id_iv_share_ah.setVisibility(View.VISIBLE);
        }
        if (index == 2) {
            mIndex = index;
            id_tv_nickname_ah.setText("消息");//机构消息
            switchContent(mechanismNewsFragment);
            id_iv_share_ah.setVisibility(View.GONE);
        }
        if (index == 3) {
            id_tv_nickname_ah.setText("我的");//机构会员
            id_iv_share_ah.setVisibility(View.GONE);
            // A non-empty stored token is the logged-in check; only then is the personal fragment
            // shown.
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

                switchContent(myPersonInfoFragment);

                // Opening the personal tab clears any badge on it.
                mMainTabb.hideBadge(3);

            } else {

                // Puts the highlight back on the last tab from 0 to 2 before opening login. For
                // example, from tab 1, tapping tab 3 while logged out selects tab 1 again and
                // starts QuickLoginActivity.
                mMainTabb.setSelectTab(mIndex);
                startActivity(new Intent(this, QuickLoginActivity.class));
            }
        }
    }

    /**
     * Makes new instances on every call, including reload, but adds only the home fragment; the
     * other three are added on their first visit through switchContent.
     */
    private void initContent() {
        mechanismClassifyFragment = new MechanismClassifyFragment();
        mechanismNewsFragment = new MechanismNewsFragment();
        myPersonInfoFragment = new MyPersonInfoFragment();
        mechanismHomePageFragment = new MechanismHomePageFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments restored from saved state are dropped so only the ones created here are shown.
        for (Fragment restored : fm.getFragments()) {
            if (restored.getId() == R.id.index_frame_layout) {
                transaction.remove(restored);
            }
        }
        // Recording home as mFragment gives switchContent a fragment to hide on the first switch.
        transaction.add(R.id.index_frame_layout, mechanismHomePageFragment);
        mFragment = mechanismHomePageFragment;
        // Allows the commit even when the state has already been saved, so a reload or late call
        // does not throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when the target is already shown. Otherwise it hides the current fragment and
     * adds the target the first time or shows it later, so hidden fragments keep their views and
     * state.
     */
    public void switchContent(Fragment to) {
        if (mFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mFragment).add(R.id.index_frame_layout, to).commitAllowingStateLoss();

            } else {

                transaction.hide(mFragment).show(to).commitAllowingStateLoss();

            }

            // Updated once the transaction is committed so the next switch hides the right
            // fragment.
            mFragment = to;
        }
    }

    /**
     * Public hook to move the tab bar to the category tab.
     */
    public void showSubscribes() {
        mMainTabb.setSelectTab(1);
    }

    /**
     * Badge dismissal needs no action here.
     */
    @Override
    public void onDismiss(int index) {

    }

    /**
     * With no network it shows one toast and sends none of the three requests. Each request has
     * its own callback, and none of them depends on another.
     */
    private void initMechanismsDetailGet() {

        if (!NetStatusUtil.isNetworkAvailable(this)) {
            ToastUtil.showCustomToast(MainActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        Map<String, String> params = new HashMap<>();

        // Mechanism info goes to the SERVER_PATH_I base, while the POS and agent-version calls
        // below share a second client built on SERVER_PATH.
        Novate novate_i = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(MainActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        novate_i.get("/api/api/mechanism/info", params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  机构详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    // Decodes the body with the platform default charset before it is parsed as
                    // JSON.
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  机构详情---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    administrationHome = new AdministrationHome();
                    // getJSONObject and getString throw when a key is missing, so a response
                    // without data, name, logo, slogan or domain skips every step below, initData
                    // included.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    administrationHome.setShop_name(jsonObject1.getString("name"));
                    administrationHome.setLogo(jsonObject1.getString("logo"));
                    administrationHome.setIntroduction(jsonObject1.getString("slogan"));

                    // A non-empty domain is stored with a trailing slash, so later "group/detail/"
                    // concatenation forms a path; domain "d" becomes "d/group/detail/<id>". An
                    // empty domain falls back to a fixed default.
                    if (TextUtils.isEmpty(jsonObject1.getString("domain"))) {//没有域名时使用默认域名

                        SharedPreferencesUtil.setMechanismDomainName(MainActivity.this, "http://m.mechanism.example/");
                    } else {
                        SharedPreferencesUtil.setMechanismDomainName(MainActivity.this, jsonObject1.getString("domain") + "/");
                    }

                    // Runs only after the domain is stored, because initMd5Sign builds its URL
                    // from that stored domain.
                    initData();

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //是否有pos机
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(MainActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        // The stored mechanism id is appended as the last path segment, the same as in the
        // agent-version and messages calls.
        novate.get("/v1/mechanisms/pos/" + SharedPreferencesUtil.getMechanismId(MainActivity.this), params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  是否有pos机---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  是否有pos机---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str);

                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                    // has_pos is kept as the string from the response, not turned into a boolean.
                    SharedPreferencesUtil.setHasPos(MainActivity.this, jsonObject1.getString("has_pos"));

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //获取合伙人版本
        novate.get("/v2/agent-configs/version/" + SharedPreferencesUtil.getMechanismId(MainActivity.this), params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取合伙人的版本---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  获取合伙人的版本---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str);

                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                    // Both agent style values are written only when the whole data object parses;
                    // a missing key leaves both earlier values as they were.
                    SharedPreferencesUtil.setAgentPageStyle(MainActivity.this, jsonObject1.getString("agent_page_style"));
                    SharedPreferencesUtil.setAgentEquityStyle(MainActivity.this, jsonObject1.getString("agent_equity_style"));

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Appends the parsed entries to the static list AppUtils.mMessagesData, which is cleared only
     * in onDestroy; the badge total is summed over that whole list.
     */
    public void initMessagesNews() {

        Map<String, String> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addHeader(AppUtils.getHeader(MainActivity.this))
                .addCache(false)
                .addLog(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .build();

        novate.get("/v1/messages/home/" + SharedPreferencesUtil.getMechanismId(MainActivity.this), params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  消息首页---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String s = new String(responseBody.bytes());

                    LogUtils.e("--  消息首页---" + s);

                    JSONObject jsonObject = new JSONObject(s);
                    // optJSONArray gives null when data is missing or not an array; then nothing
                    // is added and the badge stays as it was.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            //过滤类型为4的消息
                            if (!jsonObject1.getString("information_type").equals("4")) {
                                // Only entries whose information_type is not "4" are kept.
                                // unread_count must be present because getInt throws, while
                                // content and created_at default to empty text.
                                MechanismMessages mechanismMessages = new MechanismMessages();
                                mechanismMessages.setInformation_type(jsonObject1.getString("information_type"));
                                mechanismMessages.setUnread_count(jsonObject1.getInt("unread_count"));
                                mechanismMessages.setContent(jsonObject1.optString("content"));
                                mechanismMessages.setCreated_at(jsonObject1.optString("created_at"));
                                AppUtils.mMessagesData.add(mechanismMessages);
                            }
                        }

                        // The badge is recomputed once the list is filled. The news fragment is
                        // refreshed only if its view already exists, meaning it has been shown at
                        // least once.
                        initMessagesData();
                        if (mechanismNewsFragment.getView() != null) mechanismNewsFragment.initMessages();
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds up unread_count over every stored message and shows the total on tab 2. For counts 2, 0
     * and 3 the badge reads "5"; a total of 0 hides the badge.
     */
    private void initMessagesData() {

        int unReadCount = 0;
        for (int y = 0; y < AppUtils.mMessagesData.size(); y++) {
            unReadCount += AppUtils.mMessagesData.get(y).getUnread_count();
        }

        if (unReadCount > 0) {

            mMainTabb.showBadge(2, unReadCount + "", true);
        } else {

            mMainTabb.hideBadge(2);
        }
    }

    /**
     * Copies the parsed profile into preferences, with the name stored under two keys, then tries
     * to build the signed WebView URL.
     */
    private void initData() {

        nickName = administrationHome.getShop_name();
        String logo = administrationHome.getLogo();

        SharedPreferencesUtil.setMechanismsIntroduction(this, administrationHome.getIntroduction());
        SharedPreferencesUtil.setMechanismsName(MainActivity.this, nickName);
        SharedPreferencesUtil.setShopMechanismsName(MainActivity.this, nickName);
        SharedPreferencesUtil.setMechanismsLogo(MainActivity.this, logo);

        initMd5Sign();//初始化Md5签名
    }

    //分享内容
    private void setShareContent() {

        // Only tabs 0 and 1 set a title and link here; the share icon is hidden on tabs 2 and 3.
        String title = null;
        if (mIndex == 0) {//机构
            // The home share link is built on the "group/detail/" path with a share_uid query.
            homepage = AppUtils.getShareHomePage(MainActivity.this, "group/detail/", "?share_uid=");

            // Text form is "#" + stored name + "#" + nickName + introduction + link; nickName is
            // the same name that initData stored.
            sinaUrl =
                    "#" + SharedPreferencesUtil.getMechanismsName(MainActivity.this)
                            + "#" + nickName
                            + SharedPreferencesUtil.getMechanismsIntroduction(this)
                            + homepage;

            title = nickName;
        }
        if (mIndex == 1) {//产品分类
            // The category share link uses the "classify/index?group_id=" path and the same
            // share_uid suffix.
            homepage = AppUtils.getShareHomePage(MainActivity.this, "classify/index?group_id=", "?share_uid=");
            sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(MainActivity.this) + "#"
                    + nickName
                    + homepage;
            // Uses the stored name, which initData set to the same value as nickName.
            title = SharedPreferencesUtil.getMechanismsName(MainActivity.this);
        }

        // Link, title, logo thumbnail and introduction all come from the fields and preferences
        // set above.
        web = new UMWeb(homepage);//分享链接
        web.setTitle(title);//标题
        web.setThumb(new UMImage(MainActivity.this, SharedPreferencesUtil.getMechanismsLogo(MainActivity.this)));//缩略图
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));//描述
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so that share and login flows started from
        // this screen get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The app key is read only for logging; a null key is logged as a fixed marker text. The real
     * work is registering the receiver.
     */
    private void initPush() {
        String APPKEY = ExampleUtil.getAppKey(getApplicationContext());
        String Appkey_ext = APPKEY == null ? "AppKey异常" : APPKEY;
        LogUtils.e("LIJIE", "AppKey: " + Appkey_ext);
        registerMessageReceiver();// used for receive msg
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results from initPermission are only passed on to super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        // Flag is set before super, so it is already true while resume runs.
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the share API, empties the static message list so the next instance starts from
        // zero unread, and unregisters both EventBus and the local receiver.
        super.onDestroy();
        UMShareAPI.get(this).release();
        AppUtils.mMessagesData.clear();
        EventBus.getDefault().unregister(this);// 反注册EventBus
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        // The WebView is destroyed only when it was bound, after its child views are removed.
        if (id_wb_view_main != null) {

            id_wb_view_main.removeAllViews();
            id_wb_view_main.destroy();
        }
    }

    //接收自定义消息的本地广播
    public void registerMessageReceiver() {
        // A new receiver instance is created each call and kept in mMessageReceiver so onDestroy
        // can unregister it.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with LocalBroadcastManager, so only in-process broadcasts carrying
        // MESSAGE_RECEIVED_ACTION reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Inner class so it can call setCostomMsg; any exception while reading the intent is caught
     * and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    // Extras are added only when non-empty; message "hi" with empty extras gives
                    // "message : hi\n".
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }

                    setCostomMsg(showMsg.toString());

                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * The formatted push text is only written to the log.
     */
    private void setCostomMsg(String msg) {

        LogUtils.e("LIJIE", "推送  CostomMsg-----" + msg);
    }

    @Override
    public void onBackPressed() {
        // With a player present, position 0 or a paused player falls through to the exit logic. A
        // playing video is paused and all players are released instead, and the back press ends
        // there.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZMediaManager.getCurrentPosition() == 0) {
                initExitSystem();
            } else if (JZMediaManager.isPlaying()) {
                XlzLJVideoPlayerStandard.goOnPlayOnPause();
                XlzLJVideoPlayerStandard.releaseAllVideos();
            } else {
                initExitSystem();
            }
        } else {
            initExitSystem();
        }
    }

    private void initExitSystem() {
        // Two presses within 2000 ms leave the screen. A press at t and another at t+1500 cancel
        // all pending Rx requests and finish; a second press at t+2500 only shows the toast again
        // and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showCustomToast(MainActivity.this, "再按一次退出程序", getResources().getColor(R.color.toast_color_correct));
            mExitTime = System.currentTimeMillis();
        } else {
            //取消所有请求的事件
            RxApiManager.get().cancelAll();
            // Calls the base back handling directly, skipping the video checks in the override.
            super.onBackPressed();
        }
    }

    /**
     * Static reference assigned in initView.
     */
    public static MainActivity instance;

    /**
     * Lets other screens reach the tab bar, for example to select a tab or change a badge.
     */
    public JPTabBar getTabb() {
        return mMainTabb;
    }

    //登录后切回首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPersonInfoState(LoginPersonInfoEvent event) {
        LogUtils.e("LIJIE", "LoginPersonInfoEvent----" + event.getMessage());
        // After a login event the tab bar returns to the home tab.
        mMainTabb.setSelectTab(0);
    }

    //订阅跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeSelectState(SubscribeSelectEvent event) {
        LogUtils.e("LIJIE", "SubscribeSelectEvent----" + event.getMessage());

        mMainTabb.setSelectTab(1);
    }

    //跳转个人中心并弹出会员弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonSelectState(PersonSelectEvent event) {
        LogUtils.e("LIJIE", "SubscribeSelectEvent----" + event.getMessage());
        // The tab is selected first, then the fragment built in initContent is asked to show its
        // VIP pop-up.
        mMainTabb.setSelectTab(3);
        myPersonInfoFragment.initVipExpandPop();
    }

    /*---------------------弹窗广告--------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initHomeBannerState(HomeBannerEvent event) {

        // Ignored while the activity is finishing or while a banner dialog is still showing, so
        // two events never stack two dialogs; otherwise a fresh dialog is built from the event's
        // fields.
        String wechat_qrcode = event.getWechat_qrcode();
        int type = event.getType();
        int project_id = event.getProject_id();
        String wechat_img = event.getWechat_img();
        String other_img = event.getOther_img();

        if (!isFinishing()) {
            if (null != homeBannerDialog && homeBannerDialog.isShowing())
                return;

            homeBannerDialog = new HomeBannerDialog(this, this, wechat_qrcode, type, project_id, wechat_img, other_img);
            homeBannerDialog.builder();
            homeBannerDialog.show();
        }

    }

    /*---------------------登录同步后刷新签名并申请权限--------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initWeChatEmpowerState(PersonInfoEvent event) {
        // Re-signs after a login sync. Until the agreement policy is accepted (stored value 0) it
        // shows the agreement dialog and requests no permissions.
        LogUtils.e("LIJIE", "同步登陆----" + event.getMessage());

        initMd5Sign();//重新初始化签名

        //协议获取个人信息权限
        if (SharedPreferencesUtil.getAgreementPolicy(this) == 0) {

            new AgreementPolicyDialog(this).builder().show();
            return;
        }

        initPermission();//动态申请权限
    }

    /*****************************************************
     * 初始化签名链接
     *****************************************************/
    private void initMd5Sign() {

        //判断是否登录
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            // Without a token nothing is loaded, so the WebView stays empty until a later
            // PersonInfoEvent after login calls this again.
            return;
        }

        // The current time, in seconds, becomes the signed timestamp, so every call produces a
        // different signature.
        Date date = new Date(System.currentTimeMillis());

        // Base64 DEFAULT output can include line breaks; the same encoded member id is placed both
        // in the signed map and in the URL, so the two stay identical.
        String member_id = Base64.encodeToString(SharedPreferencesUtil.getUserId(MainActivity.this).getBytes(), Base64.DEFAULT);
        String paramTimestamp = AppUtils.getSecondTimestamp(date) + "";
        // The return URL is the mechanism's group detail page on the stored domain, Base64-encoded
        // in the same way as member_id.
        String return_url = Base64.encodeToString((SharedPreferencesUtil.getMechanismDomainName(MainActivity.this) + "group/detail/" + SharedPreferencesUtil.getMechanismId(MainActivity.this)).getBytes(), Base64.DEFAULT);

        //先将参数以其参数名的字典序升序进行排序
        Map<String, String> parems = new TreeMap<>();
        // TreeMap orders the keys as group_id, herf_type, member_id, return_url, timestamp, and
        // key_sort concatenates them in that order before hashing.
        parems.put("group_id", SharedPreferencesUtil.getMechanismId(MainActivity.this));
        parems.put("member_id", member_id);
        parems.put("herf_type", "android");
        parems.put("timestamp", paramTimestamp);
        parems.put("return_url", return_url);

        //拼接排序后的参数
        String parametersString = AppUtils.key_sort(parems);

        //md5编码
        String paramSign = MD5.stringToMD5(AppUtils.checkString(parametersString));

        // The query string lists the parameters in a different order from the signed string; the
        // sign is computed over the sorted key_sort output, not over this URL.
        String BannerUrl = "";
        BannerUrl = SharedPreferencesUtil.getMechanismDomainName(MainActivity.this) + "group/detail/" + SharedPreferencesUtil.getMechanismId(MainActivity.this) + "?group_id=" + SharedPreferencesUtil.getMechanismId(MainActivity.this) + "&member_id=" + member_id + "&return_url=" + return_url +
                "&herf_type=android&timestamp=" + paramTimestamp + "&sign=" + paramSign;

        // Installs the client before loading so that link navigations stay inside this WebView.
        id_wb_view_main.setWebViewClient(new HelloWebViewClient());

        LogUtils.e("LIJIE_M", "key_sort---" + AppUtils.checkString(parametersString));
        LogUtils.e("LIJIE_M", "bannerUrl---" + BannerUrl);
        LogUtils.e("LIJIE_M", "sign---" + paramSign);

        // The URL is always non-empty at this point because it is built from fixed text, so the
        // load always runs.
        if (!TextUtils.isEmpty(BannerUrl)) {
            id_wb_view_main.loadUrl(BannerUrl);
        }

    }

    /**
     * Static so it holds no reference to the activity. Loading each requested URL in the same view
     * and returning true keeps navigation inside the WebView instead of an external browser.
     */
    private static class HelloWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Adds nothing to the default page-start handling.
            super.onPageStarted(view, url, favicon);
        }
    }

}
