/*
 * Static helpers that screens call directly. Most build a Novate request carrying the user's token
 * and mechanism id as headers, parse the JSON reply, and then open an activity, fill a view or
 * hand the result to a screen method found by reflection. Page routing funnels through start,
 * which turns key/value string pairs into extras and adds NEW_TASK for non-activity contexts, and
 * startLoggedIn, which sends logged-out users to QuickLoginActivity. Public static fields carry
 * data between screens: initGoodLive fills liveInfo before opening a live page, and the purchase
 * flow reads goods_id. Coupon loading is the one instance feature, reporting completion through a
 * listener set on the same object.
 */
package com.galvotia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.CustomerLabelDialog;
import com.galvotia.view.find.AllAppointmentActivity;
import com.galvotia.view.find.AllAppointmentListActivity;
import com.galvotia.view.find.AllTaskActivity;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.BannerDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.CouponCentralityActivity;
import com.galvotia.view.find.CustomSinglePageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.EventsPurchaseActivity;
import com.galvotia.view.find.LiveInvitationListActivity;
import com.galvotia.view.find.MechanismDataBaseDetailsActivity;
import com.galvotia.view.find.MechanismFreeVideoListActivity;
import com.galvotia.view.find.MechanismLiveListingsActivity;
import com.galvotia.view.find.MechanismOrderPayActivity;
import com.galvotia.view.find.MechanismPromotionalActivity;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.MechanismPromotionalEdition3Activity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.MechanismsUnderLineEventsActivity;
import com.galvotia.view.find.OnlineColumnActivity;
import com.galvotia.view.find.PartiallyRepayActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.PromotionOfAgencyEquityActvity;
import com.galvotia.view.find.PurchaseSuccessActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.ShoppingOrderActivity;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.UniversalFormActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.adapter.OrderCouponAdapter;
import com.galvotia.view.find.bean.IntegralDeduction;
import com.galvotia.view.find.bean.MechanismMessages;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.AgentEquityActivity;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;
import com.galvotia.view.personal.AnchorHomePageActivity;
import com.galvotia.view.personal.EstablishLiveActivity;
import com.galvotia.view.personal.LiveLookBackActivity;
import com.galvotia.view.personal.RecommendAnchorActivity;
import com.galvotia.view.personal.bean.BatchUnderway;
import com.galvotia.view.personal.bean.CustomShare;
import com.galvotia.view.personal.bean.CustomerTag;
import com.galvotia.view.personal.bean.LiveInfo;
import com.galvotia.view.personal.bean.LiveProducts;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannelAttribute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

/**
 * The app's shared helpers and shared state: request headers, share links, page routing by the
 * server's type codes, payment helpers, the live room's shared data, and small text, time and
 * system helpers.
 */
public class AppUtils {

    // ------------------------------------------------------------------ 共享状态

    /** 支付前记下的商品id与类型, 支付结果页据此决定去向 */
    public static String goods_id;
    public static String goods_type;

    /** 我的客户: 选中求助的用户uid, 以及求助确认页删掉的uid */
    public static List<String> agentHelpUsersUid = new ArrayList<>();
    public static List<String> agentDelHelpUsersUid = new ArrayList<>();

    /** 进入直播间前取到的直播信息 */
    public static LiveInfo liveInfo = new LiveInfo();
    /** 开设直播时选中要推广的产品 */
    public static List<LiveProducts> mLiveProductsSelectData = new ArrayList<>();
    /** 首页各类消息(未读数) */
    public static List<MechanismMessages> mMessagesData = new ArrayList<>();
    /** 机构的自定义分享内容(initMechanismsCustomShare取回) */
    public static CustomShare customShare = new CustomShare();

    /** 直播间链接加密: 算法、字符集和服务端的RSA公钥(Base64, X.509); 其私钥在socket替身(stubs/standin/socket), 连机构的服务时换成机构提供的公钥 */
    public static final String live_transformation = "RSA/ECB/PKCS1Padding";
    public static final String utf_hint = "UTF-8";
    public static final String publicKeys = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlBYJqwsKfHOdecvjPKzXbc/SBGlLih+qvjHFiM/0G6V8RSeJHgpSGXeqnQPUccMbET5H5enuwH60xtKhmmgia9yYXCUcAbeMLeSDNh2lTVtojHwfCvUxLW1UzAkvoRhFvCF1g9CHoFck4GbXq1oRj6R+VN73zwXBXG/3g99t+QKRv7pp5CvL3FfowWqj6FeXvD+o99EKbzQsTFTeTozSNUIrzMw07nDpHBft1msNnYf4+7TWaSFAFMpbrIYa8ahfClA057NaZlotaO/fUw5EVAT87PNV3lSzhlF6N2aNWQBB7mLZ+pMgol1/AZDmhY7owgVGCHEVrlz/lojbxFU8xwIDAQAB";

    /** 富文本页注入的脚本: publicPauseOther() 让页面里同时只有一个音视频在播放 */
    public static final String scriptJs = "<script type=\"text/javascript\">"
            + "function publicPauseOther(){var m=document.querySelectorAll('audio,video');"
            + "for(var i=0;i<m.length;i++){m[i].addEventListener('play',function(){"
            + "for(var j=0;j<m.length;j++){if(m[j]!==this){m[j].pause();}}});}}"
            + "</script>";
    /** 视频简介页注入的脚本: 页面加载完成后执行 publicPauseOther() */
    public static final String webScriptJs = scriptJs
            + "<script type=\"text/javascript\">window.onload=function(){publicPauseOther();};</script>";

    /**
     * Minimum gap in milliseconds between two accepted clicks, compared with
     * System.currentTimeMillis in isFastDoubleClick.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Time of the last accepted click. It starts at 0, so the first click always passes, and it
     * only moves forward when a click is accepted.
     */
    private static long lastClickTime;

    // ------------------------------------------------------------------ 请求

    /** 接口请求头: 用户令牌与机构id */
    public static Map<String, String> getHeader(Context context) {
        // Both values are read from preferences on every call, so a changed token or mechanism is
        // used by the next request without rebuilding anything.
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getToken(context, true));
        header.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(context));
        return header;
    }

    /**
     * Lets the lambdas given to request throw JSONException. request catches it along with
     * IOException, so a reply missing a required key just ends that callback after a stack trace.
     */
    private interface JsonCallback {
        void onJson(JSONObject json) throws JSONException;
    }

    /** GET/POST to the i-host with the user's headers; a 2xx answer's JSON goes to callback. */
    private static void request(Context context, String method, String path, Map<String, Object> params, JsonCallback callback) {
        // A new Novate is built for every call against the SERVER_PATH_I base, with caching and
        // logging off and the headers taken at this moment.
        Novate novate = new Novate.Builder(context)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(getHeader(context))
                .addCache(false)
                .addLog(false)
                .build();
        BaseSubscriber<ResponseBody> subscriber = new BaseSubscriber<ResponseBody>(context) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failures are only logged with the path and error code. callback never runs on
                // this path, so callers' views stay as they were when a request fails.
                LogUtils.e("AppUtils", path + "---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once as text, logged, then parsed; a body that is not a
                    // JSON object throws JSONException here and callback is skipped.
                    String body = responseBody.string();
                    LogUtils.e("AppUtils", path + "---onNext" + body);
                    callback.onJson(new JSONObject(body));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Any method other than exactly "POST", null included, goes through novate.get.
        if ("POST".equals(method)) {
            novate.post(path, params, subscriber);
        } else {
            novate.get(path, params, subscriber);
        }
    }

    // ------------------------------------------------------------------ 分享与登录

    /**
     * 分享链接: 机构域名 + path + 机构id + shareKey + 用户id, path 以 "group_id=" 之类结尾,
     * 例如 ("task/index?task_id=1&group_id=", "&share_id=").
     */
    public static String getShareHomePage(Context context, String path, String shareKey) {
        // Example: with mechanism id 7 and user id 42, the doc's path and key give domain +
        // task/index?task_id=1&group_id=7&share_id=42. Nothing is URL-encoded, so the parts must
        // already be valid in a URL.
        return SharedPreferencesUtil.getMechanismDomainName(context) + path
                + SharedPreferencesUtil.getMechanismId(context) + shareKey + SharedPreferencesUtil.getUserId(context);
    }

    /** 分享链接: 机构域名 + path + shareKey + 用户id (path 自带参数, 不补机构id) */
    public static String getShareHomePart(Context context, String path, String shareKey) {
        // Example: path /single/index?single_id=5 and key &share_id= with user 42 give domain +
        // /single/index?single_id=5&share_id=42.
        return SharedPreferencesUtil.getMechanismDomainName(context) + path + shareKey + SharedPreferencesUtil.getUserId(context);
    }

    /**
     * 分享前的登录认证: 未登录时打开登录页; 已登录时在 LiveEventBus 的 tag 频道发一条消息,
     * 观察该频道的页面随后弹出分享.
     */
    public static void getAuthMember(Context context, String tag) {
        // Logged-out users only get the login page; no message is posted in that case.
        if (VerificationUtils.isNotLoggedIn(context)) {
            startActivity(context, new Intent(context, QuickLoginActivity.class));
            return;
        }
        // The tag is both the channel name and the payload, so observers of that channel receive
        // their own tag string.
        LiveEventBus.get(tag).post(tag);
    }

    /** 分享成功后记一次分享(增加经验) */
    public static void initGlobalShare(Context context) {
        // Logged-out users make no request at all.
        if (VerificationUtils.isNotLoggedIn(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(context));
        // The reply is ignored; only the POST itself matters.
        request(context, "POST", "/api/api/integral/share", params, json -> {
        });
    }

    /** 取回机构对代理(goods_type 1)的自定义分享内容, 存入 customShare */
    public static void initMechanismsCustomShare(Context context, int goodsId) {
        // mechanism_id, goods_type and goods_id ride in the query string, so the params map is
        // left empty.
        request(context, "GET", "/api/api/custom-share?mechanism_id=" + SharedPreferencesUtil.getMechanismId(context)
                + "&goods_type=1&goods_id=" + goodsId, new HashMap<>(), json -> {
            // share 的三项与 shop_info 的三项合成一个 CustomShare
            JSONObject data = json.getJSONObject("data");
            // If data is absent, the getJSONObject call just above throws and customShare keeps
            // its old value.
            JSONObject merged = new JSONObject();
            JSONObject shareObj = data.optJSONObject("share");
            JSONObject shopInfo = data.optJSONObject("shop_info");
            // share is copied first and shop_info second, so a key present in both ends with
            // shop_info's value. A missing part is skipped, and if both are missing customShare
            // becomes an empty CustomShare.
            for (JSONObject part : new JSONObject[]{shareObj, shopInfo}) {
                if (part == null) {
                    continue;
                }
                Iterator<String> names = part.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    merged.put(name, part.get(name));
                }
            }
            // customShare is replaced, not updated, so code still holding the old object keeps
            // seeing the old values.
            customShare = new Gson().fromJson(merged.toString(), CustomShare.class);
        });
    }

    /** 记一条访问记录(机构的访客记录里可见) */
    public static void initRequestLog(Context context, String title) {
        if (VerificationUtils.isNotLoggedIn(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(context));
        params.put("title", title);
        request(context, "POST", "/api/api/request_log", params, json -> {
        });
    }

    // ------------------------------------------------------------------ 页面跳转

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from an Application or Service context fails without
        // FLAG_ACTIVITY_NEW_TASK, so it is added whenever the context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Extras are read as key, value, key, value, and all values are Strings, so target screens
     * read them with getStringExtra. The loop stops at the last full pair, so an odd trailing key
     * is dropped: ("a", "1", "b") puts only a=1.
     */
    private static void start(Context context, Class<?> cls, String... extras) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        startActivity(context, intent);
    }

    /** 需要登录的页面: 未登录时打开登录页 */
    private static void startLoggedIn(Context context, Class<?> cls, String... extras) {
        // The login page gets no extras, so nothing here carries the user on to cls after logging
        // in.
        if (VerificationUtils.isNotLoggedIn(context)) {
            start(context, QuickLoginActivity.class);
        } else {
            start(context, cls, extras);
        }
    }

    /** 轮播图跳转: id 不是网址时按 type 打开对应页面 */
    public static void bannerIntent(Context context, String type, String id) {
        // A String switch calls equals on its subject and would throw on null, so null is mapped
        // to the empty string. That value falls to default and opens nothing, as any unknown code
        // does.
        switch (type == null ? "" : type) {
            case "1"://视频
                start(context, XLZVideoDetailActivity.class, "video_id", id);
                break;
            case "2"://名师
                start(context, PersonalHomeActivity.class, "uid", id);
                break;
            case "3"://活动
                start(context, EventsHomeDetailsActivity.class, "eventsType", "AdministrationHome", "activityId", id);
                break;
            case "4"://礼包
                // Type 4 requires login for the gift package page, while type 18 below opens the
                // same page without the check.
                startLoggedIn(context, ColumnGiftPackageActivity.class);
                break;
            case "5"://权益中心
                initPageEquity(context);
                break;
            case "6"://打卡
                start(context, AllTaskActivity.class);
                break;
            case "7":
                // Type 7 opens the clock-in page directly with the id, while initTaskInfo first
                // asks the server which task page fits.
                startLoggedIn(context, TaskClockActivity.class, "task_id", id);
                break;
            case "8":
                start(context, MechanismsUnderLineEventsActivity.class,
                        "mechanisms_id", SharedPreferencesUtil.getMechanismId(context), "activity_type", "0");
                break;
            case "9":
                // Type 9 opens nothing and only shows an error-coloured toast.
                ToastUtil.showCustomToast(context, "请前往订阅挑选专栏", context.getResources().getColor(R.color.toast_color_error));
                break;
            case "10":
                start(context, AllAppointmentActivity.class);
                break;
            case "11":
                start(context, AppointmentEventsDetailsActivity.class, "meets_id", id);
                break;
            case "12":
                start(context, UniversalFormActivity.class, "form_id", id);
                break;
            case "13"://自定义单页
                // The page URL is built as a share link. With banner id 5, mechanism 7 and user 42
                // it is domain + /single/index?single_id=5&group_id=7&share_id=42, and the
                // mechanism name becomes type_title.
                startLoggedIn(context, CustomSinglePageActivity.class,
                        "bannerUrl", getShareHomePage(context, "/single/index?single_id=" + id + "&group_id=", "&share_id="),
                        "type_title", SharedPreferencesUtil.getMechanismsName(context));
                break;
            case "14"://本机构在售
                start(context, MechanismLiveListingsActivity.class);
                break;
            case "15":
                // Type 15 treats id as a live id and goes through initGoodLive, which opens
                // nothing until the live data comes back and the code is 200.
                initGoodLive(context, id, 1, 1);
                break;
            case "16":
                start(context, ShoppingMallDetailsActivity.class, "shopping_id", id);
                break;
            case "17":
                start(context, ShoppingHomeActivity.class);
                break;
            case "18":
                start(context, ColumnGiftPackageActivity.class);
                break;
            case "31"://约见全部
                start(context, AllAppointmentListActivity.class);
                break;
            case "32"://约见详情
                start(context, AppointmentDetailsActivity.class, "meets_id", id);
                break;
            default:
                break;
        }
    }

    /** 首页图标跳转: 带网址的打开网页, 否则按 key 打开对应的列表页 */
    public static void homeMenuIntent(Context context, String key, String about_id, String name, Activity activity, String url) {
        // A non-empty url wins over key, so a menu item with both always opens the web page.
        if (!TextUtils.isEmpty(url)) {
            start(context, BannerDetailsActivity.class, "bannerUrl", url);
            return;
        }
        // Without a url, a null key opens nothing.
        if (key == null) {
            return;
        }
        // Keys such as "activity_3" open the activity list filtered by the text after the first
        // underscore: "activity_3".split("_")[1] is "3".
        if (key.startsWith("activity_")) {
            start(context, MechanismsUnderLineEventsActivity.class,
                    "mechanisms_id", SharedPreferencesUtil.getMechanismId(context), "activity_type", key.split("_")[1]);
            return;
        }
        switch (key) {
            case "coupon":
                start(context, CouponCentralityActivity.class);
                break;
            case "good":
                start(context, ShoppingHomeActivity.class);
                break;
            case "live":
                start(context, MechanismLiveListingsActivity.class);
                break;
            case "anchor":
                start(context, RecommendAnchorActivity.class);
                break;
            case "video":
                start(context, MechanismFreeVideoListActivity.class);
                break;
            case "task":
                start(context, AllTaskActivity.class);
                break;
            case "column":
                start(context, OnlineColumnActivity.class);
                break;
            case "meet":
                start(context, AllAppointmentActivity.class);
                break;
            case "appoint":
                start(context, AllAppointmentListActivity.class);
                break;
            default:
                break;
        }
    }

    /** 按商品类型(goods_*)打开商品页 */
    public static void initColumnIntent(Activity activity, Context context, String good_type, String good_id) {
        // null is mapped to "" for the same reason as in bannerIntent; unknown goods types open
        // nothing.
        switch (good_type == null ? "" : good_type) {
            case "goods_physical":
                start(context, ShoppingMallDetailsActivity.class, "shopping_id", good_id);
                break;
            case "goods_live":
                // Live goods go through initGoodLive with action 1, so a live with status 5 opens
                // its replay instead of the room.
                initGoodLive(context, good_id, 2, 1);
                break;
            case "goods_video":
                start(context, XLZVideoDetailActivity.class, "video_id", good_id);
                break;
            case "goods_meet":
                start(context, AppointmentEventsDetailsActivity.class, "meets_id", good_id);
                break;
            case "goods_appoint":
                start(context, AppointmentDetailsActivity.class, "meets_id", good_id);
                break;
            case "goods_repository":
                start(context, MechanismDataBaseDetailsActivity.class,
                        "rep_id", good_id, "mechanisms_id", SharedPreferencesUtil.getMechanismId(context));
                break;
            case "goods_vip":
                start(context, ColumnGiftPackageActivity.class);
                break;
            case "goods_task":
                // Task goods cannot pick a page until initTaskInfo has fetched the task type, and
                // that call requires login.
                initTaskInfo(context, good_id);
                break;
            case "goods_svip":
                start(context, MechanismSVIPActivity.class);
                break;
            case "goods_agent":
                initPageEquity(context);
                break;
            case "goods_teacher":
                start(context, PersonalHomeActivity.class, "uid", good_id);
                break;
            case "goods_activity":
                start(context, EventsHomeDetailsActivity.class, "activityId", good_id);
                break;
            default:
                break;
        }
    }

    /**
     * 优惠券"去使用": 按券的类型打开能用券的页面.
     *
     * @param foreignId 指定商品的id(部分课程/视频/活动...券)
     */
    public static void initCoupon(String type, Context context, String foreignId, String couponId) {
        // Unlike the other routers, null and unknown codes reach default here, which opens the
        // gift package page.
        switch (type == null ? "" : type) {
            case "2"://全部线上课程
                start(context, OnlineColumnActivity.class);
                break;
            case "3"://部分线上课程
                start(context, PersonalHomeActivity.class, "uid", foreignId);
                break;
            case "4"://全部视频
                start(context, MechanismFreeVideoListActivity.class);
                break;
            case "5"://部分视频
                start(context, XLZVideoDetailActivity.class, "video_id", foreignId);
                break;
            case "6"://全部活动
            // Codes 6, 10 and 11 share one branch; case fall-through likewise joins 12 and 21, 13
            // and 31, and 14 and 32 below.
            case "10":
            case "11":
                start(context, MechanismsUnderLineEventsActivity.class,
                        "mechanisms_id", SharedPreferencesUtil.getMechanismId(context), "activity_type", "0");
                break;
            case "7"://部分活动
                start(context, EventsHomeDetailsActivity.class, "activityId", foreignId);
                break;
            case "8"://指定代理
                initPageEquity(context);
                break;
            case "12"://全部商城
            case "21":
                start(context, ShoppingHomeActivity.class);
                break;
            case "22"://部分商城
                start(context, ShoppingMallDetailsActivity.class, "shopping_id", foreignId);
                break;
            case "13"://全部约见
            case "31":
                start(context, AllAppointmentListActivity.class);
                break;
            case "14"://部分约见
            case "32":
                start(context, AppointmentDetailsActivity.class, "meets_id", foreignId);
                break;
            case "15"://全部作业
                start(context, AllTaskActivity.class);
                break;
            case "16"://部分作业
                // A coupon for some tasks goes through initTaskInfo, so a logged-out user lands on
                // the login page instead.
                initTaskInfo(context, foreignId);
                break;
            case "19"://全部直播
                start(context, MechanismLiveListingsActivity.class);
                break;
            case "20"://部分直播
                initGoodLive(context, foreignId, 2, 1);
                break;
            case "28"://机构专栏
                start(context, MechanismSVIPActivity.class);
                break;
            default://通用券等
                start(context, ColumnGiftPackageActivity.class);
                break;
        }
    }

    /** 权益页: 按机构的代理页面样式打开 */
    public static void initPageEquity(Context context) {
        // Style "1" opens Edition2 with ac_id "0", "2" opens Edition3, and any other value opens
        // MechanismPromotionalActivity.
        switch (SharedPreferencesUtil.getAgentPageStyle(context)) {
            case "1":
                start(context, MechanismPromotionalEdition2Activity.class, "ac_id", "0");
                break;
            case "2":
                start(context, MechanismPromotionalEdition3Activity.class);
                break;
            default:
                start(context, MechanismPromotionalActivity.class);
                break;
        }
    }

    /** 某一代理等级的权益页: 按机构的权益页样式打开 */
    public static void initPageEquity1(Context context, String agent_config_id) {
        // Only a stored style of exactly "0" picks PromotionOfAgencyEquityActvity. Any other
        // value, null included, opens Edition2 with the level id as ac_id.
        if ("0".equals(SharedPreferencesUtil.getAgentEquityStyle(context))) {
            start(context, PromotionOfAgencyEquityActvity.class, "agent_config_id", agent_config_id);
        } else {
            start(context, MechanismPromotionalEdition2Activity.class, "ac_id", agent_config_id);
        }
    }

    /** 我的代理权益: 按机构的权益页样式打开 */
    public static void initAgentEquity(Context context, String agent_id, String agent_config_id) {
        // Same style test as initPageEquity1; the second page gets intent_type "agent" and only
        // the config id, not agent_id.
        if ("0".equals(SharedPreferencesUtil.getAgentEquityStyle(context))) {
            start(context, AgentEquityActivity.class, "agent_id", agent_id, "agent_config_id", agent_config_id);
        } else {
            start(context, AgentEquityEdition2Actvity.class, "intent_type", "agent", "ac_id", agent_config_id);
        }
    }

    /** 打开任务: 先取任务类型, 1 打卡任务, 2 闯关任务 */
    public static void initTaskInfo(Context context, String task_id) {
        // The login check comes before the request, so logged-out users send nothing.
        if (VerificationUtils.isNotLoggedIn(context)) {
            start(context, QuickLoginActivity.class);
            return;
        }
        request(context, "GET", "/api/api/task/index/" + task_id, new HashMap<>(), json -> {
            // A missing data or task_info object ends the callback with nothing opened, and so
            // does any task type other than "1" or "2".
            JSONObject data = json.optJSONObject("data");
            JSONObject taskInfo = data == null ? null : data.optJSONObject("task_info");
            if (taskInfo == null) {
                return;
            }
            String type = taskInfo.optString("type");
            if ("1".equals(type)) {
                start(context, TaskClockActivity.class, "task_id", task_id);
            } else if ("2".equals(type)) {
                start(context, TaskPassPunchActivity.class, "task_id", task_id);
            }
        });
    }

    /**
     * 进入直播: 取回直播信息存入 liveInfo, 再按 action 打开页面.
     *
     * @param role   1 主播, 2 观众 (直播间按直播信息自己判断身份)
     * @param action 1 进入直播间(已结束的看回放), 2 编辑直播, 3 看回放
     */
    public static void initGoodLive(Context context, String live_id, int role, int action) {
        request(context, "GET", "/api/api/goods_live/" + live_id, new HashMap<>(), json -> {
            // Any code other than 200 shows the server's msg as a toast and leaves liveInfo as it
            // was.
            if (json.optInt("code") != 200) {
                ToastUtil.showCustomToast(context, json.optString("msg"), context.getResources().getColor(R.color.toast_color_error));
                return;
            }
            // liveInfo is set before any page starts, so a screen that reads the static field sees
            // this live's data.
            liveInfo = new Gson().fromJson(json.getJSONObject("data").toString(), LiveInfo.class);
            // Action 2 wins over everything; otherwise action 3 or a live with status 5 goes to
            // the replay. Example: action 1 with status 5 opens LiveLookBackActivity, while action
            // 1 with status 2 opens LiveActivity.
            if (action == 2) {
                start(context, EstablishLiveActivity.class, "type", "edit");
            } else if (action == 3 || liveInfo.getStatus() == 5) {
                start(context, LiveLookBackActivity.class, "live_id", live_id);
            } else {
                start(context, LiveActivity.class, "live_id", live_id);
            }
        });
    }

    /** 直播邀请榜 */
    public static void initIntentInvitationList(Context context, String live_id, String title, String avatar) {
        start(context, LiveInvitationListActivity.class, "live_id", live_id, "live_title", title, "anchor_avatar", avatar);
    }

    /** 记一次观看直播(直播间每分钟调用) */
    public static void initLiveUserDuration(Context context, String live_id) {
        // There is no login check: the POST is sent whenever this is called, and its reply is
        // ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("goods_live_id", live_id);
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(context));
        request(context, "POST", "/api/api/my_goods_live/history", params, json -> {
        });
    }

    /** 申请成为主播: 已是主播时打开自己的主播主页, 否则提示 */
    public static void initAnchorCheck(Context context) {
        request(context, "GET", "/api/api/live/anchor/home/" + SharedPreferencesUtil.getMechanismId(context)
                + "/" + SharedPreferencesUtil.getUserId(context), new HashMap<>(), json -> {
            JSONObject data = json.optJSONObject("data");
            // Only is_anchor == 1 opens the home page; a missing data object or any other value
            // shows the prompt.
            if (data != null && data.optInt("is_anchor") == 1) {
                Intent intent = new Intent(context, AnchorHomePageActivity.class);
                // The type extra here is an int, which start() cannot pass because it only takes
                // Strings, so the intent is built by hand.
                intent.putExtra("type", 2);
                startActivity(context, intent);
            } else {
                showPrompt(context, "您还不是主播, 请联系机构开通");
            }
        });
    }

    /** 活动"查看已购": 打开活动详情并关闭购买成功页 */
    public static void initActivityBasic(Context context, Activity activity, String activity_id) {
        start(context, EventsHomeDetailsActivity.class, "activityId", activity_id);
        // The details page is started before this activity finishes, so the user lands on it
        // rather than on whatever lay under this activity.
        activity.finish();
    }

    /** 活动报名: 详情页自己的 initEventsPurchase 检查所选期数、班型与报名权限后, 带齐所选内容打开报名页 */
    public static void initProductAnother(Context context, String product_type, String product_id) {
        // Only an EventsHomeDetailsActivity context does anything; with any other context this
        // call has no effect.
        if (context instanceof EventsHomeDetailsActivity) {
            ((EventsHomeDetailsActivity) context).initEventsPurchase();
        }
    }

    /** 商城支付后: 打开我的订单 */
    public static void shopPayFinish(Context context, String order_sn) {
        start(context, ShoppingOrderActivity.class);
    }

    /**
     * 支付完成且不需填表: 有推广商品的类型只在机构设了推广时进购买成功页, 其它类型直接进.
     */
    private static void purchaseSuccess(Context context, String goodsStyle) {
        // These four goods types go through initStatusPromote, which opens PurchaseSuccessActivity
        // only when the server reports a promotion; every other type opens it straight away. Both
        // paths use the static goods_id.
        if ("goods_video".equals(goodsStyle) || "goods_live".equals(goodsStyle)
                || "goods_repository".equals(goodsStyle) || "goods_task".equals(goodsStyle)) {
            initStatusPromote(context, goodsStyle, goods_id);
        } else {
            start(context, PurchaseSuccessActivity.class, "goods_type", goodsStyle, "goods_id", goods_id);
        }
    }

    /** 支付完成: 机构为商品设了推广时打开购买成功页 */
    public static void initStatusPromote(Context context, String goods_type, String goods_id) {
        // The goods_id parameter hides the static field of the same name, so the value passed in
        // is used here, not the stored one.
        request(context, "GET", "/api/api/status-promote/isset?goods_type=" + goods_type + "&goods_id=" + goods_id,
                new HashMap<>(), json -> {
                    JSONObject data = json.optJSONObject("data");
                    // has_promote is compared as the string "1"; a missing data object or any
                    // other value opens nothing.
                    if (data != null && "1".equals(data.optString("has_promote"))) {
                        start(context, PurchaseSuccessActivity.class, "goods_type", goods_type, "goods_id", goods_id);
                    }
                });
    }

    /** 支付完成: 商品(goods_id)要求填表时打开表单, 否则走购买成功 */
    public static void initUniversalFormIsFill(Context context, String goods_style) {
        // goods_id here is the static field, so it must hold the bought item's id by the time this
        // runs.
        request(context, "GET", "/api/api/universal-form/is-fill?goods_type=" + goods_style + "&goods_id=" + goods_id,
                new HashMap<>(), json -> {
                    JSONObject data = json.optJSONObject("data");
                    String formId = data == null ? "" : data.optString("form_id");
                    // An empty form_id or "0" means there is no form. For example, form_id "15"
                    // opens UniversalFormActivity with the style and id, while "0" goes on to
                    // purchaseSuccess.
                    if (!TextUtils.isEmpty(formId) && !"0".equals(formId)) {
                        start(context, UniversalFormActivity.class, "form_id", formId, "goods_style", goods_style, "goods_id", goods_id);
                    } else {
                        purchaseSuccess(context, goods_style);
                    }
                });
    }

    /** 直播间里购买成功: 提示并关掉支付页, 回到直播间 */
    public static void initProductPurchaseSuccessFinish(Context context) {
        ToastUtil.showCustomToast(context, "购买成功", context.getResources().getColor(R.color.toast_color_correct));
        // finish is only called when the context is an Activity; with another context only the
        // toast shows.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // ------------------------------------------------------------------ 支付

    /** 价格减去优惠, 保留两位小数, 如 ("100", "10.5") 得 "89.50" */
    public static String initPayJianPrice(String price, String minus) {
        // Empty or null inputs count as 0, so ("", "3") gives "-3.00", and the result can go below
        // zero. Text that is not a number throws NumberFormatException.
        BigDecimal p = new BigDecimal(TextUtils.isEmpty(price) ? "0" : price);
        BigDecimal m = new BigDecimal(TextUtils.isEmpty(minus) ? "0" : minus);
        // Rounding is HALF_UP at two places, so "10.005" minus "0" gives "10.01"; toPlainString
        // keeps exponent notation out of the result.
        return p.subtract(m).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 选中的支付方式(看三个勾选图标): 1 微信, 2 余额, 3 POS机, 0 都没选 */
    public static int initPayType(Context context, ImageView wechat, ImageView balance, ImageView pos) {
        // ConstantState is compared by identity, so an icon counts as checked only if its drawable
        // came from the check_op_yes_icon resource and shares that state.
        Drawable.ConstantState checked = context.getResources().getDrawable(R.mipmap.check_op_yes_icon).getConstantState();
        ImageView[] icons = {wechat, balance, pos};
        // Icons are tested in the order wechat, balance, pos, and the first checked one wins; if
        // two are checked, the lower code is returned.
        for (int i = 0; i < icons.length; i++) {
            Drawable d = icons[i].getDrawable();
            if (d != null && d.getConstantState() == checked) {
                return i + 1;
            }
        }
        return 0;
    }

    /** 余额是否够付 price; 不够时提示"余额不足" */
    public static boolean accountIsPay(Context context, String price) {
        // The value stored under the wallet key is tried first, then the balance key; loadWallet
        // writes the same amount to both.
        String wallet = SharedPreferencesUtil.getWallet(context);
        if (TextUtils.isEmpty(wallet)) {
            wallet = SharedPreferencesUtil.getMyWalletBalance(context);
        }
        // Commas are removed before parsing, so "1,250.00" reads as 1250.00. A balance equal to
        // price is enough; only a smaller one fails.
        if (new BigDecimal(wallet.replace(",", "")).compareTo(new BigDecimal(price)) < 0) {
            ToastUtil.showCustomToast(context, "余额不足", context.getResources().getColor(R.color.toast_color_error));
            return false;
        }
        return true;
    }

    /** 取回钱包余额, 存起来并显示为 "剩余: ￥余额" */
    public static void initUserWallet(Context context, TextView textView) {
        loadWallet(context, textView, "剩余: ￥");
    }

    /** 取回钱包余额, 存起来并显示为 "￥余额" */
    public static void initUserWalletTwo(Context context, TextView textView) {
        loadWallet(context, textView, "￥");
    }

    private static void loadWallet(Context context, TextView textView, String prefix) {
        if (VerificationUtils.isNotLoggedIn(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(context));
        // Unlike request, this call goes to SERVER_PATH and passes mechanism_id both as a builder
        // parameter and in the POST.
        Novate novate = new Novate.Builder(context)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(getHeader(context))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/v1/ucentor/users/wallet", params, new BaseSubscriber<ResponseBody>(context) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  钱包余额---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // amount is kept as the server's text and saved under both wallet keys before
                    // it is shown, so accountIsPay can read it later. A reply without data.amount
                    // throws and changes nothing.
                    String amount = new JSONObject(responseBody.string()).getJSONObject("data").getString("amount");
                    SharedPreferencesUtil.setWallet(context, amount);
                    SharedPreferencesUtil.setMyWalletBalance(context, amount);
                    textView.setText(prefix + amount);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 积分抵扣: 取回本单可用的积分抵扣, 交给支付页的 initIntegralSetting(IntegralDeduction) */
    public static void initIntegralDeduction(Activity activity, String price) {
        // The activity is both the request context and the callback target. It needs a public
        // initIntegralSetting(IntegralDeduction), or the call only prints a stack trace.
        request(activity, "GET", "/api/api/integral/deduction?mechanism_id=" + SharedPreferencesUtil.getMechanismId(activity)
                + "&price=" + price, new HashMap<>(), json -> {
            JSONObject data = json.optJSONObject("data");
            // Without a data object the page is never called back.
            if (data != null) {
                callBack(activity, "initIntegralSetting", IntegralDeduction.class,
                        new Gson().fromJson(data.toString(), IntegralDeduction.class));
            }
        });
    }

    /** 是否可分批付款: 可以时显示"分批支付"并把支付按钮改为"一次付清" */
    public static void getIsProductBatch(Activity activity, String product_type, String product_id, String price,
                                         TextView partialPay, TextView payButton) {
        request(activity, "GET", "/api/api/payment/batch/config?product_type=" + product_type + "&product_id=" + product_id
                + "&price=" + price, new HashMap<>(), json -> {
            JSONObject data = json.optJSONObject("data");
            // is_batch 1 shows the partial-pay option and relabels the button. Any other value
            // hides the option and restores 立即支付, so a page reused for another product is reset
            // too.
            if (data != null && data.optInt("is_batch") == 1) {
                partialPay.setVisibility(View.VISIBLE);
                payButton.setText("一次付清");
            } else {
                partialPay.setVisibility(View.GONE);
                payButton.setText("立即支付");
            }
        });
    }

    /** 是否可他人代付: 可以时显示代付一栏 */
    public static void getIsPaymentAnother(Activity activity, String product_type, View anotherPay) {
        request(activity, "GET", "/api/api/payment/another/config?product_type=" + product_type, new HashMap<>(), json -> {
            JSONObject data = json.optJSONObject("data");
            // The row is visible only when data.is_another is 1; a missing data object hides it.
            anotherPay.setVisibility(data != null && data.optInt("is_another") == 1 ? View.VISIBLE : View.GONE);
        });
    }

    /** 该商品未付清的分批订单, 交给页面的 initBatchUnderway(BatchUnderway) */
    public static void getPaymentBatch(Activity activity, String product_type, String product_id) {
        request(activity, "GET", "/api/api/payment/batch/underway?product_type=" + product_type + "&product_id=" + product_id,
                new HashMap<>(), json -> {
                    // The page is always called back, even without data, with the reply code set;
                    // the other fields stay empty in that case.
                    BatchUnderway batch = new BatchUnderway();
                    batch.setCode(json.optInt("code"));
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        batch.setProduct_title(data.optString("product_title"));
                        batch.setOrder_sn(data.optString("order_sn"));
                        batch.setExpire_status(data.optString("expire_status"));
                        batch.setExpire_date(data.optString("expire_date"));
                        batch.setOverdue_day(data.optString("overdue_day"));
                    }
                    callBack(activity, "initBatchUnderway", BatchUnderway.class, batch);
                });
    }

    /** 订单优惠券列表载入完成(无论有无券)时回调 */
    public interface OnCouponListener {
        void onLoaded();
    }

    /**
     * There is one listener per AppUtils object, shared by both coupon loaders. It must be set
     * before the reply arrives, and it is called once per load on success and on error alike.
     */
    private OnCouponListener mCouponListener;

    public void setOnListener(OnCouponListener listener) {
        mCouponListener = listener;
    }

    /**
     * 订单可用的优惠券: 把券载入 coupons(页面自己的列表), 显示在 recyclerView 里, 有券时显示
     * couponLayout 并默认选中第一张, 然后回调 setOnListener 设的监听.
     *
     * @param type    商品类型码(如 "3" 活动, "28" 机构会员)
     * @param goodsId 商品id, 可带查询参数(如 "12?activity_class_id=3")
     */
    public OrderCouponAdapter initOrderCoupon(Activity activity, String type, String goodsId, List<OwnCoupon> coupons,
                                              RecyclerView recyclerView, LinearLayout couponLayout) {
        return loadOrderCoupon(activity, type, goodsId, coupons, recyclerView, couponLayout, null);
    }

    /** 打包购买的可用优惠券: 同 initOrderCoupon, 只留满减门槛(price_limit)不超过原价的券 */
    public OrderCouponAdapter initPackageOrderPayCoupon(Activity activity, String type, String goodsId, List<OwnCoupon> coupons,
                                                        RecyclerView recyclerView, LinearLayout couponLayout, String originalPrice) {
        return loadOrderCoupon(activity, type, goodsId, coupons, recyclerView, couponLayout, originalPrice);
    }

    private OrderCouponAdapter loadOrderCoupon(Activity activity, String type, String goodsId, List<OwnCoupon> coupons,
                                               RecyclerView recyclerView, LinearLayout couponLayout, String maxPriceLimit) {
        // The adapter is bound to the caller's list before the request, and the reply is appended
        // into that same list, so the screen and adapter keep sharing it.
        OrderCouponAdapter adapter = new OrderCouponAdapter(activity);
        adapter.initSetData(coupons);
        recyclerView.setAdapter(adapter);
        Novate novate = new Novate.Builder(activity)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(getHeader(activity))
                .addCache(false)
                .addLog(false)
                .build();
        // goodsId is appended as given, so any query it carries rides along. Type 3, mechanism 7
        // and "12?activity_class_id=3" give
        // /v1/ucentor/coupons/usable/3/mechanism_id/7/12?activity_class_id=3.
        String path = "/v1/ucentor/coupons/usable/" + type + "/mechanism_id/" + SharedPreferencesUtil.getMechanismId(activity) + "/" + goodsId;
        novate.get(path, new HashMap<String, Object>(), new BaseSubscriber<ResponseBody>(activity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  订单优惠券---onError" + e);
                // On failure the coupon row is hidden, and the listener is still told that loading
                // ended.
                couponLayout.setVisibility(View.GONE);
                if (mCouponListener != null) {
                    mCouponListener.onLoaded();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONArray data = new JSONObject(responseBody.string()).optJSONArray("data");
                    Gson gson = new Gson();
                    // A missing data array adds nothing, because the loop condition checks it
                    // before each step.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        OwnCoupon coupon = gson.fromJson(data.getJSONObject(i).toString(), OwnCoupon.class);
                        // Without maxPriceLimit every coupon is kept. With it, a coupon with no
                        // price_limit is kept, and the others only when price_limit is at most the
                        // original price: for 100, limits 100 and 80 stay and 120 is dropped.
                        if (maxPriceLimit == null || TextUtils.isEmpty(coupon.getPrice_limit())
                                || new BigDecimal(coupon.getPrice_limit()).compareTo(new BigDecimal(maxPriceLimit)) <= 0) {
                            coupons.add(coupon);
                        }
                    }
                } catch (IOException | JSONException e) {
                    // A read or parse failure part-way keeps the coupons added so far, and the
                    // display steps below still run.
                    e.printStackTrace();
                }
                // The list is appended to, not cleared, so if it already held coupons, its old
                // first entry is the one checked.
                if (!coupons.isEmpty()) {
                    coupons.get(0).setChecked(true);
                }
                couponLayout.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
                if (mCouponListener != null) {
                    mCouponListener.onLoaded();
                }
            }
        });
        return adapter;
    }

    /** Calls the screen's public method of that name with the result (the pay screens each have their own). */
    private static void callBack(Object target, String method, Class<?> type, Object arg) {
        try {
            // getMethod finds only public methods, matched by name and exact parameter type. A
            // missing method, or one that throws, ends in the catch with a stack trace and no
            // other effect.
            target.getClass().getMethod(method, type).invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** 取消代付: 确认后由代付页发出取消请求 */
    public static void initCancelPayment(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The confirm button only acts on a PartiallyRepayActivity; on any other
                    // activity it just closes the dialog.
                    if (activity instanceof PartiallyRepayActivity) {
                        ((PartiallyRepayActivity) activity).initCancelPayment();
                    }
                })
                .show();
    }

    /** 购物车商品总数: 大于0时显示在角标上 */
    public static void initCartAllNum(Context context, TextView badge) {
        if (VerificationUtils.isNotLoggedIn(context)) {
            return;
        }
        request(context, "GET", "/api/api/good/cart/all/num/" + SharedPreferencesUtil.getMechanismId(context),
                new HashMap<>(), json -> {
                    // Any code but 200 leaves the badge as it is.
                    if (json.optInt("code") != 200) {
                        return;
                    }
                    // optInt turns a missing or non-numeric data value into 0, which hides the
                    // badge.
                    int num = json.optInt("data");
                    if (num > 0) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setText(String.valueOf(num));
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                });
    }

    // ------------------------------------------------------------------ 对话框

    private static void showPrompt(Context context, String message) {
        // The button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    /** 评价提示 */
    public static void initEvaluatePrompt(Context context, String message) {
        showPrompt(context, message);
    }

    /** 没有报名活动的资格时, 显示服务端给的原因 */
    public static void initEventsJoinAuthority(Context context, String message) {
        showPrompt(context, message);
    }

    /** 没有权限的提示 */
    public static void initIsAgent(Context context, String message, int type) {
        showPrompt(context, message);
    }

    /** 未开通会员时点专栏: 单独购买该专栏, 或开通会员 */
    public static void initColumnGift(Activity activity, String message, String uid, String true_price, String vip_alias, String upgrade) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("单独购买", (dialog, which) -> start(activity, PersonalHomeActivity.class, "uid", uid))
                .setPositiveButton("开通" + vip_alias, (dialog, which) -> {
                    // Only the membership button checks login; 单独购买 above opens
                    // PersonalHomeActivity for uid either way.
                    if (VerificationUtils.isNotLoggedIn(activity)) {
                        start(activity, QuickLoginActivity.class);
                    } else {
                        start(activity, MechanismOrderPayActivity.class, "price", true_price, "vip_alias", vip_alias,
                                "upgrade", upgrade, "mechanisms_avatar", SharedPreferencesUtil.getMechanismsLogo(activity));
                    }
                })
                .show();
    }

    /** 有新版本: 可以稍后再说 */
    public static void apkUpgradeMore(Activity activity, String content, String url) {
        // The negative button has no listener, so 以后再说 just closes the dialog and nothing is
        // stored.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> openUrl(activity, url))
                .show();
    }

    /** 有新版本且必须升级: 只能去下载 */
    public static void apkForceUpgradeMore(Activity activity, String content, String url) {
        // The dialog is not cancelable, so back and outside taps do not close it; 立即更新 is its only
        // button.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> openUrl(activity, url))
                .show();
    }

    private static void openUrl(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 拨打活动老师的电话 */
    public static void eventsTeacherPhone(Context context, String phone) {
        // ACTION_DIAL only fills the dialer with the number and the user still places the call, so
        // no call permission is needed.
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 客户标签对话框: 按机构的标签(tagIndexJson)列出可选标签, 勾上该客户已有的(userTag).
     *
     * @param userTag 客户已有的标签, 如 [{"id":3,"tag_name":"..","type":"mechanism_tag"}]
     */
    public static void initShowCustomerLabel(Fragment fragment, String tagIndexJson, String userTag, String uid, int position) {
        // Without the tag index no dialog is shown.
        if (TextUtils.isEmpty(tagIndexJson)) {
            return;
        }
        try {
            List<String> checkedIds = new ArrayList<>();
            if (!TextUtils.isEmpty(userTag)) {
                JSONArray tags = new JSONArray(userTag);
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject tag = tags.getJSONObject(i);
                    // Checked tags are keyed as type:id so that ids from the two sources cannot
                    // clash. {"id":3,"type":"mechanism_tag"} becomes "mechanism_tag:3", which
                    // checks mechanism tag 3 but not status 3.
                    checkedIds.add(tag.optString("type") + ":" + tag.optString("id"));
                }
            }
            JSONObject data = new JSONObject(tagIndexJson).getJSONObject("data");
            CustomerTag ts = null;
            JSONArray tsArray = data.optJSONArray("target_status");
            // ts stays null when there are no target_status entries, and the dialog then gets null
            // for that group.
            if (tsArray != null && tsArray.length() > 0) {
                ts = new CustomerTag();
                ts.setTag_title("用户状态");
                ts.setData(tagInfos(tsArray, "name", "target_status", checkedIds));
            }
            List<CustomerTag> mtList = new ArrayList<>();
            JSONArray mtArray = data.optJSONArray("mechanism_tag");
            // Each mechanism_tag group becomes one CustomerTag titled by its tag_name, and a group
            // without tag_subset gets an empty list. A group missing tag_name throws, and the
            // catch below then shows no dialog at all.
            for (int i = 0; mtArray != null && i < mtArray.length(); i++) {
                JSONObject group = mtArray.getJSONObject(i);
                CustomerTag mt = new CustomerTag();
                mt.setTag_title(group.getString("tag_name"));
                JSONArray subset = group.optJSONArray("tag_subset");
                mt.setData(subset == null ? new ArrayList<>() : tagInfos(subset, "tag_name", "mechanism_tag", checkedIds));
                mtList.add(mt);
            }
            new CustomerLabelDialog(fragment.getActivity(), fragment, ts, mtList, uid, position).builder().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * nameKey differs by source: status entries use name and mechanism tags use tag_name. A
     * missing id or name throws JSONException.
     */
    private static List<CustomerTag.TagInfo> tagInfos(JSONArray array, String nameKey, String type, List<String> checkedIds) throws JSONException {
        List<CustomerTag.TagInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            CustomerTag.TagInfo info = new CustomerTag.TagInfo();
            info.setId(obj.getString("id"));
            info.setTag_name(obj.getString(nameKey));
            info.setChecked(checkedIds.contains(type + ":" + info.getId()));
            list.add(info);
        }
        return list;
    }

    /** 海报横幅: 取机构海报位的第一张图显示, 点击按其类型跳转; 没有时隐藏 */
    public static void initPostersBanner(Context context, Activity activity, ImageView imageView) {
        request(context, "GET", "/api/api/mechanism/banner?scenes=2&shop_id=" + SharedPreferencesUtil.getMechanismId(context),
                new HashMap<>(), json -> {
                    JSONArray array = json.optJSONArray("data");
                    // These checks run when the reply arrives, since the screen may have closed
                    // meanwhile; nothing is touched for a finishing activity.
                    if (imageView == null || activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (array == null || array.length() == 0) {
                        imageView.setVisibility(View.GONE);
                        return;
                    }
                    // Only the first poster is used; link_url and type are read now and captured
                    // by the click listener.
                    JSONObject poster = array.getJSONObject(0);
                    String url = poster.optString("link_url");
                    String type = poster.optString("type");
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(poster.optString("link_img")).into(imageView);
                    imageView.setOnClickListener(v -> {
                        // A link containing http anywhere opens as a web page. Other non-empty
                        // links are treated as an id and routed by type through bannerIntent, and
                        // an empty link makes the click do nothing.
                        if (url.contains("http")) {
                            start(activity, BannerDetailsActivity.class, "bannerUrl", url);
                        } else if (!TextUtils.isEmpty(url)) {
                            bannerIntent(activity, type, url);
                        }
                    });
                });
    }

    // ------------------------------------------------------------------ 直播间(RTM 属性)

    /** 频道属性里 key 的值, 没有时为 null */
    public static String initChannelMapValue(List<RtmChannelAttribute> attributes, String key) {
        // This is a linear scan, and the first attribute with a matching key wins. key must not be
        // null, since equals is called on it.
        for (RtmChannelAttribute attribute : attributes) {
            if (key.equals(attribute.getKey())) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /** 用户属性里 key 的值, 没有时为 null */
    public static String initMapValue(List<RtmAttribute> attributes, String key) {
        // Same scan as initChannelMapValue, over user attributes; key must not be null.
        for (RtmAttribute attribute : attributes) {
            if (key.equals(attribute.getKey())) {
                return attribute.getValue();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 文本与时间

    /** 防止重复点击: 距上次不足一秒时返回true */
    public static synchronized boolean isFastDoubleClick() {
        // Example: taps at t, t+600 ms and t+1100 ms. The second is rejected, and the third passes
        // because it is compared with t, the last accepted time, not with t+600. The method is
        // synchronized, so two threads cannot both pass within one interval.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** 参数拼成 "k1=v1&k2=v2", 按 map 的顺序(TreeMap 即按键名排序) */
    public static String key_sort(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every pair but the first, so an empty map gives "", and
            // nothing is URL-encoded. Example: TreeMap {b=2, a=1} gives "a=1&b=2".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** 参数按键名排序后拼成 "k1=v1&k2=v2" */
    public static String key_sort1(Map<String, ?> map) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Values become text through String.valueOf, so null turns into "null" and 5 into "5";
            // the TreeMap throws on a null key.
            sorted.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return key_sort(sorted);
    }

    /** 去掉空白和换行(Base64.DEFAULT 会插入换行) */
    public static String checkString(String str) {
        // \s covers spaces, tabs, \r and \n, so a Base64 block split over lines joins back into
        // one string; null gives "".
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /** 秒级时间戳 */
    public static int getSecondTimestamp(Date date) {
        // Milliseconds are divided by 1000 and the remainder is dropped, so 1999 ms gives 1.
        return (int) (date.getTime() / 1000);
    }

    /** 秒数转 "mm:ss", 一小时以上为 "HH:mm:ss" */
    public static String getTime(int seconds) {
        // Example: 3725 seconds gives h=1, m=2, s=5, printed "01:02:05". 125 gives "02:05",
        // because the hour part is left out when it is 0.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 时间转 "yyyy-MM-dd HH:mm:ss" */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** 时间("yyyy-MM-dd HH:mm:ss")还没到返回1, 已到或已过返回0, 格式不对返回-1 */
    public static int getTimeCompareSize(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // A time equal to now counts as reached and returns 0; only a strictly later time
            // returns 1.
            return date.getTime() > System.currentTimeMillis() ? 1 : 0;
        } catch (ParseException e) {
            return -1;
        }
    }

    /** 两个时间("yyyy-MM-dd HH:mm:ss")相差的分钟数 */
    public static long getGapMinutes(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Integer division truncates, so 10:00:00 to 10:01:59 is 119000 ms, giving 1. An end
            // before the start gives a negative result, and a bad format in either gives
            // Long.MAX_VALUE.
            return (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 60000;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /**
     * 发布时间("yyyy-MM-dd HH:mm:ss")的显示: 一分钟内"刚刚", 一小时内"N分钟前", 一天内"N小时前",
     * 更早为 "yyyy-MM-dd HH:mm"; 格式不对时原样返回.
     */
    public static String initZoneTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // A time in the future gives a negative count, which is below 1 and shows 刚刚.
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            // Only whole hours are shown: 90 minutes shows 1小时前, and from 1440 minutes on the date
            // format is used.
            if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** 复制到剪贴板, 成功返回true */
    public static boolean copy(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // getSystemService can return null; in that case nothing is copied and false is returned.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // The clip label is the fixed word text; pasting uses only the content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** 深拷贝一个列表(各元素经 Gson 复制), 改副本不影响原列表 */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> list) {
        Gson gson = new Gson();
        List<T> copy = new ArrayList<>();
        for (T item : list) {
            // Each element is written to JSON and read back as its own runtime class, so
            // subclasses keep their type. Fields Gson skips, such as transient ones, are not
            // carried over, and null elements stay null.
            copy.add(item == null ? null : (T) gson.fromJson(gson.toJson(item), item.getClass()));
        }
        return copy;
    }

    // ------------------------------------------------------------------ 系统

    /** 应用版本名 */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask for the basic package info only; a missing package gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 通知是否打开 */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开本应用的通知设置 */
    public static void goToSet(Context context) {
        Intent intent;
        // Android 8.0 and later has a page for one app's notification settings, chosen by
        // EXTRA_APP_PACKAGE; older versions open the app's details page by package URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        startActivity(context, intent);
    }

    /** 弹出软键盘 */
    public static void showInput(EditText editText, Activity activity) {
        // Focus is requested first because the input method shows only for the focused view;
        // SHOW_IMPLICIT marks the request as not forced by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 收起当前焦点的软键盘 */
    public static void hideInput(Activity activity) {
        // With no focused view there is no window token to pass, so nothing happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(activity, focus.getWindowToken());
        }
    }

    /** 收起该窗口的软键盘 */
    public static void hideKeyboard(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /** 应用自己的文件目录(二维码、裁剪图等) */
    public static File getAppRootPath(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files directory is used then.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getFileRoot(Context context) {
        return getAppRootPath(context).getAbsolutePath();
    }

    /** 保存图片到相册, 成功返回true */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        // insertImage returns the new image's URI as text, or null when the insert fails, which
        // becomes false.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null) != null;
    }

    /** 下载网络图片(须在子线程调用), 失败返回null */
    public static Drawable loadImageFromNetwork(String url) {
        // Opening a URL stream on the main thread throws NetworkOnMainThreadException, hence the
        // worker-thread rule. try-with-resources closes the stream on every path, and any
        // IOException gives null.
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromStream(in, "image");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
