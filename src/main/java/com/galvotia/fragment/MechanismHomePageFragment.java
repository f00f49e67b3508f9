/*
 * Builds a home screen from a server-described list of sections and handles the actions triggered
 * from it. Once the list view is laid out, initView starts three requests: an app version check, a
 * timed pop-up promotion and the section list. The section list is parsed key by key into
 * MechanismHomePage and HomePageList objects and handed to a new MechanismHomePageAdapter.
 * EventBus events received here on the main thread drive coupon claims, likes, audio playback and
 * a follow overlay with a generated QR code. Background QR saving and the version check report
 * back through one Handler whose message codes 0, 1 and 2 mean saved, check version and save
 * failed. The EventBus registration in initView is paired with onDestroy, which also unregisters,
 * drops pending Handler messages and stops audio.
 */
package com.galvotia.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.HomeBannerEvent;
import com.galvotia.util.event.MechanismCouponsReveiveEvent;
import com.galvotia.util.event.MechanismQRCode;
import com.galvotia.util.event.MechanismZanEvent;
import com.galvotia.util.event.MechanismsDynamicAudioEvent;
import com.galvotia.util.view.AnchorContinueLiveDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.view.find.adapter.MechanismHomePageAdapter;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.find.bean.MechanismHomePage;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Subscription;

/**
 * The layout comes from getLayoutId. initView uses the bound view fields directly, so binding must
 * be complete before it runs. The network callbacks check one of these fields for null before
 * touching the views, so late replies after teardown are dropped.
 */
public class MechanismHomePageFragment extends BaseFragment {

    /**
     * Full-screen overlay that holds the follow QR code. initFollowMechanism shows it with a
     * fade-in, and a tap on it in onViewClicked hides it again.
     */
    @BindView(R.id.id_fl_follow_mechanism_back)
    FrameLayout id_fl_follow_mechanism_back;
    /**
     * Shows the generated QR code and is also the image source for saving. A tap saves whatever
     * the view currently draws, so a tap before the code has been decoded saves the view's earlier
     * content.
     */
    @BindView(R.id.iv_qrcode_fm)
    ImageView iv_qrcode_fm;
    /**
     * The section list. Its layout manager is set once in initView, and each successful load
     * installs a freshly built adapter.
     */
    @BindView(R.id.id_rv_home_page)
    RecyclerView id_rv_home_page;
    /**
     * Pull-to-refresh wrapper. Its enabled state follows the list's scroll position, and its
     * spinner is stopped when a load ends, whether it succeeds, fails or finds no network.
     */
    @BindView(R.id.id_srl_homePage)
    SwipeRefreshLayout id_srl_homePage;
    /**
     * Loading indicator. The shown code only ever sets it to GONE: after a reply, after a failure
     * or when offline.
     */
    @BindView(R.id.id_rl_loading_icon)
    RelativeLayout id_rl_loading_icon;
    /**
     * Reload button. It is made visible when offline, on a non-200 home reply and on a failed or
     * unparsable load. Its taps go to onViewClicked.
     */
    @BindView(R.id.id_btn_reload)
    TextView id_btn_reload;
    /**
     * Blank placeholder. It appears together with the reload button, and on its own when a 200
     * reply carries an empty or missing section list.
     */
    @BindView(R.id.id_view_utils_blank)
    View id_view_utils_blank;

    /**
     * One audio player shared by every dynamic item. It is created on the first play request and
     * then reused; each later request pauses or stops it before anything else starts.
     */
    private AudioPlayerUtil player;
    /**
     * Button animation of the clip started most recently. It is reassigned on every start and
     * stopped on pause, when switching clips and in onPause and onDestroy.
     */
    private AnimationDrawable animationDrawable;

    /**
     * 版本升级相关
     */
    private int is_force;
    /**
     * Download link from the version reply. If it is empty, message 1 does nothing at all.
     */
    private String mUpdateUrl;
    /**
     * Version name reported by the server; it is the remote side of the isNewerVersion comparison.
     */
    private String mVersionName;
    /**
     * Upgrade notes from the version reply, passed unchanged to whichever upgrade dialog is shown.
     */
    private String mUpdateContent;
    /**
     * Installed version name. It is read just before message 1 is sent, so the comparison always
     * has both sides filled in.
     */
    private String versionApp;

    /**
     * 处理保存结果与版本升级提示
     */
    private final  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 0 and 2 come from TaskThread after an attempt to save the QR image,
            // and 1 comes from the version callback once the version fields are set. The
            // no-argument Handler is bound to the looper of the thread that constructs this
            // fragment, so these cases run on that thread and not on the worker or network thread
            // that sent the message.
            switch (msg.what) {
                case 0:
                    //保存成功提示
                    ProgressDialog.getInstance().dismissSuccess(getActivity(), "保存成功", 0);
                    break;
                case 2:
                    // Every save failure ends here, whether saveBitmap returned false or
                    // TaskThread caught an exception.
                    ProgressDialog.getInstance().dismissError("保存失败");
                    break;
                case 1:
                    // An empty download link means there is nothing to offer, so the message is
                    // ignored even when the server version is newer.
                    if (TextUtils.isEmpty(mUpdateUrl)) {

                    } else {

                        if (!TextUtils.isEmpty(mVersionName) && !TextUtils.isEmpty(versionApp)) {
                            // Both version strings are compared part by part as dotted integers.
                            // The prompt appears only when the server version is strictly greater,
                            // e.g. "2.1" against an installed "2.0".
                            if (isNewerVersion(mVersionName, versionApp)) {
                                // 查找到新版本
                                if (is_force == 0) {
                                    //提示升级
                                    AppUtils.apkUpgradeMore(getActivity(), mUpdateContent, mUpdateUrl);
                                }
                                // This is checked on its own, not as an else of the 0 case. An
                                // is_force value other than 0 or 1 therefore shows neither dialog,
                                // even when a newer version was found.
                                if (is_force == 1) {
                                    //强制升级
                                    AppUtils.apkForceUpgradeMore(getActivity(), mUpdateContent, mUpdateUrl);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Walks both dotted versions up to the longer length, treating a missing part as 0, and
     * returns at the first part that differs. For "2.10" against "2.9" the first parts tie at 2,
     * then 10 > 9 gives true. For "1.0" against "1" the second part is 0 on both sides, so the
     * loop ends and the result is false. Equal versions always give false, so no prompt appears.
     */
    private static boolean isNewerVersion(String remote, String local) {
        // split takes a regular expression, so the dot has to be escaped. An unescaped dot would
        // match every character and leave no parts to compare.
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = versionPart(r, i);
            int b = versionPart(l, i);
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /**
     * Returns part i as an int. It returns 0 when i is past the end of the array or when the text
     * is not a whole number. For example, "2.1b" reads as 2 and then 0, because "1b" fails to
     * parse.
     */
    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            // trim lets a part with surrounding spaces, such as " 3", still parse as 3 instead of
            // falling back to 0.
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets up the screen. It subscribes to EventBus, configures the refresh spinner, the scroll
     * listener and the list layout, and defers the first network requests until the list view can
     * run posted work.
     */
    @Override
    protected void initView(View view) {

        // Registering makes the four @Subscribe methods below receive events. The matching
        // unregister is in onDestroy. EventBus throws if the same object is registered twice, so
        // initView must run once per instance.
        EventBus.getDefault().register(this);
        AppUtils.getAuthMember(getContext(), "share_url");

        //为SwipeRefreshLayout设置加载动画
        id_srl_homePage.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);

        // post queues the block to run later on the UI thread, after this setup has finished. The
        // null check skips all the requests if the bound list field has been cleared by the time
        // the block runs.
        id_rv_home_page.post(() -> {
            if (id_rv_home_page != null) {
                // Three independent requests start here in this order. Each one answers
                // asynchronously, so the version prompt, the pop-up event and the list can arrive
                // in any order.
                initAppVersions();
                initPopUpBanner();
                initHttpData();

                // A non-empty stored anchor-live value, together with a positive network status,
                // opens a continue-live dialog. The dialog cannot be dismissed with back or by
                // touching outside it.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getIsAnchorBeingLive(XlzApplication.getInstance()))){
                    if (NetStatusUtil.getStatus(getActivity())) {
                        new AnchorContinueLiveDialog(getActivity()).builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .show();
                    }
                }


            }
        });

        //设置下拉刷新监听
        id_srl_homePage.setOnRefreshListener(() -> initHttpData());

        //初始化RecyclerView
        id_rv_home_page.setLayoutManager(new LinearLayoutManager(getContext()));

        //解决RecyclerView和SwipeRefreshLayout共用时的滑动冲突
        id_rv_home_page.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Pull-to-refresh is allowed only while the top edge of the first attached child is at
            // or below the list's top, which is the case when the list is scrolled to its start.
            // An empty list counts as top 0 and keeps refresh enabled. For example, once the first
            // child has scrolled to top -120, refresh stays disabled until it is back to 0.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取RecyclerView第一个item的top边界的坐标
                int firstItemTopPosition = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();

                // 当RecyclerView第一个item的top >= 0时，开启SwipeRefreshLayout的下拉效果
                id_srl_homePage.setEnabled(firstItemTopPosition >= 0);
            }
        });
    }

    /**
     * Return AppVersion 返回更新信息
     */
    private void initAppVersions() {
        // The parameter map stays empty. The mechanism id travels in the query string built into
        // the path instead.
        Map<String, Object> mParams = new HashMap<>();
        // A new client is built for this request, without cookies or cache, against SERVER_PATH
        // and with the app's headers.
        Novate novate = new Novate.Builder(getActivity())
                .addParameters(mParams)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(getActivity()))
                .build();
        // requireNonNull(getContext()) throws a NullPointerException when the fragment is no
        // longer attached, and then no request is sent.
        Subscription subscriptions = novate.get("/v1/versions?mechanism_id="+SharedPreferencesUtil.getMechanismId(Objects.requireNonNull(getContext())), mParams, new BaseSubscriber<ResponseBody>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed check is only logged. No prompt appears, and the version fields keep
                // whatever values they had before.
                LogUtils.e("--版本升级---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body into memory, and new String decodes it with the
                    // platform default charset.
                    String s = new String(responseBody.bytes());
                    LogUtils.e("--版本升级---onNext" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // A code other than 200, or a missing or empty data object, sends no message
                    // and leaves the version fields unchanged.
                    if (code == 200) {
                        JSONObject data = new JSONObject(s).optJSONObject("data");
                        if (data != null && data.length() > 0) {
                            // getString and getInt throw JSONException on a missing key, so an
                            // incomplete data object sends no message. Fields assigned before the
                            // missing key keep their new values; for example, a missing version
                            // leaves mUpdateContent and mUpdateUrl updated.
                            mUpdateContent = data.getString("content");
                            mUpdateUrl = data.getString("down_link");
                            mVersionName = data.getString("version");
                            is_force = data.getInt("is_force");
                            // The installed version is read only after all the server fields are
                            // set, so message 1 finds both sides of the comparison filled in.
                            versionApp = AppUtils.getVersionName(getActivity());
                            // The comparison and the dialog run later in handleMessage, on the
                            // handler's thread, not inside this network callback.
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Every request in this class is added to RxApiManager under the same "events" key.
        RxApiManager.get().add("events", subscriptions);
    }

    /**
     * Chooses between the offline state and a real load based on current connectivity. Both the
     * deferred first load and pull-to-refresh go through here.
     */
    private void initHttpData() {
        // Offline: hide the list and loader, show the reload prompt and blank view, and stop the
        // spinner, so a pull-to-refresh without network ends immediately.
        if (!NetStatusUtil.isNetworkAvailable(getActivity())) {

            if (id_rv_home_page != null) {
                id_rv_home_page.setVisibility(View.GONE);
            }
            id_rl_loading_icon.setVisibility(View.GONE);
            id_btn_reload.setVisibility(View.VISIBLE);
            id_view_utils_blank.setVisibility(View.VISIBLE);
            id_srl_homePage.setRefreshing(false);
        } else {
            // Online: the list and the prompt swap visibility before the request starts. The
            // loading icon is not made visible again here.
            id_rv_home_page.setVisibility(View.VISIBLE);
            id_btn_reload.setVisibility(View.GONE);
            id_view_utils_blank.setVisibility(View.GONE);
            initHomePageData();
        }
    }

    /**
     * 获取闪屏广告
     */
    private void initPopUpBanner() {

        //协议状态为0时不请求广告
        if (SharedPreferencesUtil.getAgreementPolicy(Objects.requireNonNull(getActivity())) == 0) {
            return;
        }

        //判断广告时间是否在四小时内
        Date date = new Date(System.currentTimeMillis());
        // getGapMinutes receives the stored banner time and the current time, both formatted as
        // yyyy-MM-dd HH:mm:ss, and the request is skipped while its result is below 240. For
        // example, a result of 210 returns here, and a result of 240 or more lets the request go
        // out.
        long gapMinutes = AppUtils.getGapMinutes(SharedPreferencesUtil.getBannerTime(getActivity()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        if (gapMinutes < 240) {
            return;
        }

        Map<String, Object> mParams = new HashMap<>();
        // Unlike the version check, this client is built on the application context and targets
        // SERVER_PATH_I, with logging turned off.
        Novate novate = new Novate.Builder(XlzApplication.getInstance())
                .addParameters(mParams)
                .addHeader(AppUtils.getHeader(getActivity()))
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscription = novate.get("/api/api/home/alert", mParams, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On failure the stored banner time is unchanged, so the next call will ask again
                // without waiting.
                LogUtils.e("--  首页闪屏广告---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String response = new String(responseBody.bytes());
                    LogUtils.e("--  首页闪屏广告---onNext" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // data is read with getJSONObject here, unlike the optJSONObject used
                        // elsewhere, so a missing data object throws and is caught like any other
                        // parse error.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String wechat_qrcode = data.getString("wechat_qrcode");
                        int type = data.getInt("type");//0为不跳转
                        String wechat_img = data.getString("wechat_img");
                        String other_img = data.getString("other_img");
                        int home_popup_status = data.getInt("home_popup_status");//弹窗开关状态
                        int project_id = data.getInt("project_id");
                        // The time is stored and the event posted only when the pop-up switch is 1
                        // and type is not 0. In any other case the stored time stays as it was, so
                        // the 240 wait does not restart and the next call asks again.
                        if (home_popup_status == 1) {
                            if (type != 0) {
                                // The stored time is the date captured before the request, not the
                                // time the reply arrived. The next 240 gap is counted from the
                                // moment of the request.
                                SharedPreferencesUtil.setBannerTime(Objects.requireNonNull(getActivity()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                                // HomeBannerEvent is only posted here. This class has no
                                // @Subscribe method for it.
                                EventBus.getDefault().post(new HomeBannerEvent(wechat_qrcode, type, project_id, wechat_img, other_img));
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
     * 领取优惠券事件
     *
     * @param text 领券事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MechanismCouponsReceiveState(MechanismCouponsReveiveEvent text) {
        // ThreadMode.MAIN delivers this event on the main thread, so initCouponsReceive can start
        // the login screen or show the progress dialog directly.
        LogUtils.e("LIJIE", "领卷----" + text.getId());
        String id = text.getId();
        TextView receive = text.getButton();
        // The button from the event is passed on, so a successful claim can change that button's
        // label.
        initCouponsReceive(id, receive);
    }


    /**
     * 领取优惠卷
     *
     * @param id     优惠卷的id
     * @param button 按钮
     */
    public void initCouponsReceive(String id, TextView button) {
        // When VerificationUtils.isNotLoggedIn returns true, the login screen opens and no claim
        // request is sent.
        if (VerificationUtils.isNotLoggedIn(getActivity())) {
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        } else {
            //传递参数
            Map<String, Object> mParams = new HashMap<>();
            // The coupon id is sent as the cid parameter of the POST.
            mParams.put("cid", id);
            Novate novate = new Novate.Builder(getActivity())
                    .addParameters(mParams)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(getActivity()))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The progress dialog appears before the request. onError, a 200 reply and a non-200
            // reply each close it with their own text.
            ProgressDialog.getInstance().show(getActivity(), "领取中");
            //请求回调
            Subscription subscription = novate.post("/v1/ucentor/coupons/receive", mParams, new BaseSubscriber<ResponseBody>(getActivity()) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  领取优惠券---onError" + e);
                    ProgressDialog.getInstance().dismissError("领取失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String response = new String(responseBody.bytes());
                        LogUtils.e("领取优惠券-----" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            ProgressDialog.getInstance().initDismissSuccess("领取成功");
                            // On success the button label becomes 去使用 with a line break after each
                            // character, so it reads vertically.
                            button.setText("去\n使\n用");
                        } else {
                            // Any non-200 code shows the same generic failure text. The server's
                            // message field is not read on this path.
                            ProgressDialog.getInstance().dismissError("领取失败");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscription);
        }
    }

    /**
     * 首页关注机构弹窗
     *
     * @param code 弹窗事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MechanismQRCodeState(MechanismQRCode code) {
        // The event's message is only logged. Every MechanismQRCode event opens the overlay and
        // generates a new code file.
        LogUtils.e("LIJIE", "关注弹框----" + code.getMessage());
        initFollowMechanism();
    }


    /**
     * 显示关注机构的二维码
     */
    private void initFollowMechanism() {
        // The share link is built from the application context with the "group/detail/" path and a
        // "?share_uid=" query part. The worker thread below captures it.
        String share_url = AppUtils.getShareHomePage(XlzApplication.getInstance(), "group/detail/", "?share_uid=");
        // The overlay is shown and faded in over 700 ms before the code exists, so at first it
        // shows whatever image iv_qrcode_fm already holds.
        id_fl_follow_mechanism_back.setVisibility(View.VISIBLE);
        YoYo.with((Techniques.FadeIn))
                .duration(700)
                .playOn(id_fl_follow_mechanism_back);
        //二维码图片较大时，生成图片、保存本地需要耗时，必须异步处理
        //保存二维码图片的路径
        String qrImagePath = AppUtils.getFileRoot(getActivity()) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // Generating and writing the image run on a plain background thread. Only decoding the
        // file and setting the image go back to the UI thread.
        new Thread(() -> {
            // createQRImage receives the share link, two 480 size arguments, a null fourth
            // argument and the output path, and returns a boolean. On false the image view keeps
            // its previous content.
            boolean success = QRCodeUtil.createQRImage(share_url, 480, 480,
                    null, qrImagePath);
            if (success) {
                // If the fragment has left its activity while the code was being made, the result
                // is dropped and the file is not decoded.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    // decodeFile reads the file written above, and it runs on the UI thread inside
                    // runOnUiThread.
                    iv_qrcode_fm.setImageBitmap(BitmapFactory.decodeFile(qrImagePath));
                });
            }
        }).start();
    }

    /**
     * 动态音频播放
     *
     * @param dynamic 音频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MechanismsDynamicAudioState(MechanismsDynamicAudioEvent dynamic) {
        LogUtils.e("LIJIE", "播放音频----" + dynamic.getAudio_url());
        // Forwards the audio url, the tapped play button and the type flag. onDynamicAudio treats
        // type 0 as a tap on the item that is already loaded.
        onDynamicAudio(dynamic.getAudio_url(), dynamic.getImageview(), dynamic.getType());
    }

    /**
     * 处理音频的点击
     *
     * @param url       音频地址
     * @param imageview 播放按钮
     * @param type      0为点击当前item
     */
    public void onDynamicAudio(String url, ImageView imageview, int type) {
        LogUtils.e("LIJIE", "动态播放音频----" + url);
        // Three cases. With no player yet, one is created and the clip starts. With type 0, a
        // playing clip is paused, and one that is not playing starts again from its url. Any other
        // type stops the current clip and plays the new one. A type 0 tap on a paused clip calls
        // stop and initAudioStart, so playback starts over rather than resuming.
        if (player == null) {
            player = new AudioPlayerUtil();
            initAudioStart(url, imageview);
        } else {
            if (type == 0) {
                /**
                 * 点击自己本item的逻辑
                 */
                if (player.isPlaying()) {
                    // pause keeps the player for a later tap. The animation stops so the button no
                    // longer looks active.
                    player.pause();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                } else {
                    // In every branch of this method, initAudioStart follows either a newly
                    // created player or a call to stop().
                    player.stop();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    initAudioStart(url, imageview);
                }
            } else {
                // 点击其他item的逻辑
                player.stop();
                // The old item's animation is stopped here, before initAudioStart replaces the
                // field with the new button's animation. After that the old one can no longer be
                // reached through the field.
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                initAudioStart(url, imageview);
            }
        }
    }


    /**
     * 初始化音频播放
     *
     * @param url       音频地址
     * @param imageview 播放按钮
     */
    private void initAudioStart(String url, ImageView imageview) {
        // The button is switched to the animated resource first so that getDrawable returns it.
        // The cast on the next line requires that resource to be an AnimationDrawable, or it
        // throws ClassCastException.
        imageview.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) imageview.getDrawable();
        animationDrawable.start();
        // The completion callback puts the static speech icon back on this item's button and stops
        // the animation the field holds when the callback runs. The callback's parameter named
        // player is separate from the field of the same name.
        player.start(url, player -> {
            /**
             * 控制被点击的item按键
             */
            imageview.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MechanismZanState(MechanismZanEvent zan) {
        // Likes: forwards the dynamic id and the count label. initZanDynamic updates that label
        // when the server accepts the like.
        LogUtils.e("LIJIE", "点赞----" + zan.getId());
        initZanDynamic(zan.getId(), zan.getTextView());
    }

    /**
     * 点赞动态
     *
     * @param dynamic_id 动态id
     */
    public void initZanDynamic(String dynamic_id, TextView textView) {
        // The dialog is shown before the request. onError, a 200 reply and a non-200 reply each
        // close it.
        ProgressDialog.getInstance().show(getContext(), "正在加载");
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("dynamic_id", dynamic_id);
        // type is sent as the fixed string "3", alongside dynamic_id.
        mParams.put("type", "3");
        Novate novate = new Novate.Builder(getActivity())
                .addParameters(mParams)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscription = novate.post("/v1/ucentor/loves/fabulous", mParams, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  动态点赞---onError" + e);
                ProgressDialog.getInstance().dismissError("点赞失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    LogUtils.e("动态点赞-----" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // message is read before code is checked. A reply without a message field
                    // therefore fails parsing even when code is 200, and no label changes.
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        // On 200 the new count comes from data.love_num and replaces the label
                        // text as a string.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String love_num = data.getString("love_num");
                        ProgressDialog.getInstance().dismissSuccess(getActivity(), "点赞成功", 0);
                        // setCompoundDrawables draws a drawable only within the bounds already set
                        // on it, so setBounds gives it its minimum width and height first.
                        Drawable img = getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        // Only the left slot gets the liked icon. Passing null clears the top,
                        // right and bottom drawables of the label.
                        textView.setCompoundDrawables(img, null, null, null);
                        textView.setText(love_num);
                    } else {
                        // Non-200 replies show the server's own message text in the error dialog.
                        ProgressDialog.getInstance().dismissError(message);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mechanism_homepage;
    }

    /**
     * One click handler covers the overlay, the QR image and the reload button; ButterKnife routes
     * all three ids here.
     */
    @OnClick({R.id.id_fl_follow_mechanism_back, R.id.iv_qrcode_fm, R.id.id_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_fl_follow_mechanism_back:
                // Tapping the overlay hides it at once, without the fade used to show it.
                id_fl_follow_mechanism_back.setVisibility(View.GONE);
                break;
            case R.id.iv_qrcode_fm:
                // The dialog appears first. TaskThread captures the image when it is constructed
                // here on the UI thread, saves it off the UI thread, then posts 0 or 2 so
                // handleMessage closes the dialog.
                ProgressDialog.getInstance().show(getActivity(), "保存中");
                new TaskThread().start();
                break;
            case R.id.id_btn_reload:
                //如果无网络
                if (!NetStatusUtil.isNetworkAvailable(getActivity())) {
                    // Offline: a toast plus the blank and reload views. The list and its adapter
                    // are left as they are.
                    ToastUtil.showCustomToast(getActivity(), R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                    if (id_rv_home_page != null) {
                        id_srl_homePage.setRefreshing(false);
                    }
                    id_btn_reload.setVisibility(View.VISIBLE);
                    id_view_utils_blank.setVisibility(View.VISIBLE);
                    return;
                }
                // Online: the blank view hides and the list shows, then the same section load used
                // by initHttpData runs.
                id_view_utils_blank.setVisibility(View.GONE);
                id_rv_home_page.setVisibility(View.VISIBLE);
                initHomePageData();
                break;
            default:
                break;
        }
    }

    //保存二维码图片
    class TaskThread extends Thread {
        // Captured when the thread object is created on the main thread.
        private final Bitmap bitmap = saveViewBitmap(iv_qrcode_fm);

        @Override
        public void run() {
            super.run();
            try {
                if (AppUtils.saveBitmap(getActivity(), bitmap, "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Copies what the view currently draws. The drawing cache is built, duplicated into a separate
     * bitmap, then recycled, and caching is switched off again. The copy is required because the
     * cache bitmap is recycled before this method returns. If getDrawingCache returns null,
     * duplicateBitmap returns null, and that null is what TaskThread passes to saveBitmap.
     */
    private Bitmap saveViewBitmap(View view) {
        Bitmap bitmap;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache(true);
        bitmap = duplicateBitmap(drawingCache);
        if (drawingCache != null && !drawingCache.isRecycled()) {
            drawingCache.recycle();
        }
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Creates an ARGB_8888 bitmap with the source's width and height and draws the source onto it
     * through the same rectangle for source and destination, so there is no scaling and pixels map
     * one to one. The result is separate from the source, which may then be recycled. A null
     * source returns null without creating anything.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    /**
     * Leaving the fragment pauses the clip and stops the button animation. The player is kept, so
     * a later type 0 tap on that item stops it and starts the clip again from its url.
     */
    @Override
    public void onPause() {
        /**
         * 处理Fragment之间切换
         */
        super.onPause();
        if (player != null) {
            player.pause();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Teardown mirrors initView: the EventBus unregister matches the register, pending handler
     * messages are dropped, and any playing clip and animation are stopped.
     */
    @Override
    public void onDestroy() {
        /**
         * 处理Fragment销毁
         */
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // A null token removes every pending callback and message of this handler, so a queued
        // upgrade prompt (1) or save result (0 or 2) is not delivered after destroy.
        handler.removeCallbacksAndMessages(null);

        if (player != null) {
            player.stop();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * 获取首页列表数据
     */
    private void initHomePageData() {

        // The request goes to SERVER_PATH_I with no parameters. Its reply decides the whole
        // content of the list.
        Map<String, Object> mParams = new HashMap<>();
        Novate novate = new Novate.Builder(getContext())
                .addParameters(mParams)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(getContext()))
                .addCache(false)
                .addLog(false)
                .build();
        // The reply is parsed section by section. Each section's key chooses which fields are read
        // from its info, and the finished list goes into a new adapter together with
        // activity_class.
        Subscription homePageSubscription = novate.get("/api/api/home", mParams, new BaseSubscriber<ResponseBody>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failure keeps whatever adapter the list already has and shows the reload
                // prompt and blank view over it.
                LogUtils.e("LIJIE", "--  首页列表---onError" + e.getCode());

                // A null refresh layout is taken to mean the views are gone. None of the other
                // view fields are touched then, and the spinner is left as it was.
                if (id_srl_homePage == null) {
                    return;
                }
                id_srl_homePage.setRefreshing(false);
                id_rl_loading_icon.setVisibility(View.GONE);
                id_btn_reload.setVisibility(View.VISIBLE);
                id_view_utils_blank.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Same guard as in onError: a reply that arrives after the views are gone is
                    // discarded before the body is read.
                    if (id_srl_homePage == null) {
                        return;
                    }

                    String response = new String(responseBody.bytes());
                    LogUtils.e("--  首页列表---onNext" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");

                    // Outcomes: 200 with a non-empty list builds a new adapter. 200 with an empty
                    // or missing list shows the blank view. 200 with empty or missing data changes
                    // only the loader and spinner. Any other code shows the reload prompt.
                    if (code == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null && data.length() > 0) {

                            // activity_class is required. A missing key, like any getString on an
                            // absent field below, throws a JSONException. The catch then does
                            // what onError does: it ends the refresh and shows the reload prompt.
                            String activity_class = data.getString("activity_class");

                            // list is optional. A missing or empty array leads to the blank-view
                            // branch, but only after activity_class has been read.
                            JSONArray array = data.optJSONArray("list");

                            if (array != null && array.length() > 0) {
                                id_view_utils_blank.setVisibility(View.GONE);

                                // Sections keep the order in which the server lists them. sort is
                                // stored as text and is not used to reorder anything here.
                                List<MechanismHomePage> mList = new ArrayList<>();

                                for (int i = 0; i < array.length(); i++) {
                                    MechanismHomePage model = new MechanismHomePage();
                                    // Each section must have name, key, mode and sort. A single
                                    // missing key aborts the whole load through the catch, and the
                                    // previous adapter stays.
                                    JSONObject objects = array.optJSONObject(i);
                                    String name = objects.getString("name");
                                    model.setName(name);
                                    String key = objects.getString("key");
                                    model.setKey(key);
                                    String mode = objects.getString("mode");
                                    model.setMode(mode);
                                    String sort = objects.getString("sort");
                                    model.setSort(sort);

                                    /**
                                     * 会员/代理广告位
                                     */
                                    if (model.getKey().equals("vip_ad") || model.getKey().equals("agent_ad")) {
                                        // For vip_ad and agent_ad, info is a single object rather
                                        // than an array. It becomes a list of at most one
                                        // HomePageList, and a missing or empty info still sets an
                                        // empty list on the section.
                                        JSONObject objects2 = objects.optJSONObject("info");
                                        List<HomePageList> mList2 = new ArrayList<>();
                                        if (objects2 != null && objects2.length() > 0) {
                                            HomePageList homePageList2 = new HomePageList();
                                            String type = objects2.getString("type");
                                            homePageList2.setType(type);
                                            String poster_id = objects2.getString("poster_id");
                                            homePageList2.setPoster_id(poster_id);
                                            String relation_id = objects2.getString("relation_id");
                                            homePageList2.setRelation_id(relation_id);
                                            String order = objects2.getString("order");
                                            homePageList2.setOrder(order);

                                            // poster is optional. Without it the item has no id or
                                            // images set, but type, poster_id, relation_id and
                                            // order are still required.
                                            JSONObject poster = objects2.optJSONObject("poster");
                                            if (poster != null && poster.length() > 0) {
                                                String id = poster.getString("id");
                                                homePageList2.setId(id);
                                                String images = poster.getString("images");
                                                homePageList2.setImages(images);
                                            }
                                            mList2.add(homePageList2);
                                        }
                                        model.setInfo(mList2);
                                    } else {
                                        // Every other key expects info as an array. If it is
                                        // missing or empty, setInfo is not called for that section
                                        // at all.
                                        JSONArray objects1 = objects.optJSONArray("info");

                                        if (objects1 != null && objects1.length() > 0) {

                                            List<HomePageList> mList1 = new ArrayList<>();

                                            for (int i1 = 0; i1 < objects1.length(); i1++) {
                                                // One HomePageList is created for each info element.
                                                // A key that matches none of the branches below
                                                // still adds an empty HomePageList for each element.
                                                HomePageList homePageList = new HomePageList();

                                                // The branches below are separate if statements on
                                                // the section key. Because each compares against
                                                // different keys, at most one fills any given item.
                                                JSONObject jsonObject1 = objects1.optJSONObject(i1);

                                                /**
                                                 * 转链banner
                                                 */
                                                if (model.getKey().equals("banner")) {
                                                    // banner items need link_img, link_url and type. A
                                                    // missing one fails the whole load.
                                                    String link_img = jsonObject1.getString("link_img");
                                                    homePageList.setLink_img(link_img);
                                                    String link_url = jsonObject1.getString("link_url");
                                                    homePageList.setLink_url(link_url);
                                                    String type = jsonObject1.getString("type");
                                                    homePageList.setType(type);
                                                }

                                                /**
                                                 * 首页的模块
                                                 */
                                                if (model.getKey().equals("menu")) {
                                                    // For menu, name, key and icon are required. type,
                                                    // sort, about_id and url use optString, which falls
                                                    // back to an empty string when the key is absent.
                                                    String menu_name = jsonObject1.getString("name");
                                                    homePageList.setName(menu_name);
                                                    String menu_key = jsonObject1.getString("key");
                                                    homePageList.setKey(menu_key);
                                                    String menu_icon = jsonObject1.getString("icon");
                                                    homePageList.setIcon(menu_icon);
                                                    String menu_type = jsonObject1.optString("type");
                                                    homePageList.setType(menu_type);
                                                    String menu_sort = jsonObject1.optString("sort");
                                                    homePageList.setSort(menu_sort);
                                                    String about_id = jsonObject1.optString("about_id");
                                                    homePageList.setAbout_id(about_id);
                                                    String url = jsonObject1.optString("url");
                                                    homePageList.setUrl(url);
                                                }

                                                /**
                                                 * 资讯
                                                 */
                                                if (model.getKey().equals("news")) {
                                                    String news_id = jsonObject1.getString("id");
                                                    homePageList.setId(news_id);
                                                    String news_title = jsonObject1.getString("title");
                                                    homePageList.setTitle(news_title);
                                                    String news_type = jsonObject1.getString("type");
                                                    homePageList.setType(news_type);
                                                    String news_unifie_id = jsonObject1.getString("unifie_id");
                                                    homePageList.setUnifie_id(news_unifie_id);
                                                }

                                                /**
                                                 * 推荐
                                                 */
                                                if (model.getKey().equals("recommend")) {
                                                    // recommend items need cover, id, type, product_id
                                                    // and content, all stored as strings.
                                                    String cover = jsonObject1.getString("cover");
                                                    homePageList.setCover(cover);
                                                    String id = jsonObject1.getString("id");
                                                    homePageList.setId(id);
                                                    String type = jsonObject1.getString("type");
                                                    homePageList.setType(type);
                                                    String product_id = jsonObject1.getString("product_id");
                                                    homePageList.setProduct_id(product_id);
                                                    String content = jsonObject1.getString("content");
                                                    homePageList.setContent(content);
                                                }

                                                /**
                                                 * 优惠券
                                                 */
                                                if (model.getKey().equals("coupon")) {
                                                    // Coupon values stay as text. price, condition,
                                                    // price_limit and full_price are not converted to
                                                    // numbers here.
                                                    String id = jsonObject1.getString("id");
                                                    homePageList.setId(id);
                                                    String name1 = jsonObject1.getString("name");
                                                    homePageList.setName(name1);
                                                    String price = jsonObject1.getString("price");
                                                    homePageList.setPrice(price);
                                                    String type = jsonObject1.getString("type");
                                                    homePageList.setType(type);
                                                    String condition = jsonObject1.getString("condition");
                                                    homePageList.setCondition(condition);
                                                    String price_limit = jsonObject1.getString("price_limit");
                                                    homePageList.setPrice_limit(price_limit);
                                                    String full_price = jsonObject1.getString("full_price");
                                                    homePageList.setFull_price(full_price);
                                                }

                                                /**
                                                 * 商品
                                                 */
                                                if (model.getKey().equals("good")) {
                                                    String id = jsonObject1.getString("id");
                                                    homePageList.setId(id);
                                                    String title = jsonObject1.getString("title");
                                                    homePageList.setTitle(title);
                                                    String cover = jsonObject1.getString("cover");
                                                    homePageList.setCover(cover);

                                                    // cover_size is optional, but when present both
                                                    // width and height must be readable as integers, or
                                                    // the load fails.
                                                    JSONObject cover_size = jsonObject1.optJSONObject("cover_size");
                                                    if (cover_size != null) {
                                                        int width = cover_size.getInt("width");
                                                        homePageList.setWidth(width);
                                                        int height = cover_size.getInt("height");
                                                        homePageList.setHeight(height);
                                                    }

                                                    // The remaining sales, stock, price, activity and
                                                    // VIP fields are all required and stored as strings,
                                                    // with tag_list stored as a single string as well.
                                                    String is_sales = jsonObject1.getString("is_sales");
                                                    homePageList.setIs_sales(is_sales);
                                                    String sales = jsonObject1.getString("sales");
                                                    homePageList.setSales(sales);
                                                    String virtual_sales = jsonObject1.getString("virtual_sales");
                                                    homePageList.setVirtual_sales(virtual_sales);
                                                    String stock = jsonObject1.getString("stock");
                                                    homePageList.setStock(stock);
                                                    String is_postage = jsonObject1.getString("is_postage");
                                                    homePageList.setIs_postage(is_postage);
                                                    String min_price = jsonObject1.getString("min_price");
                                                    homePageList.setMin_price(min_price);
                                                    String max_price = jsonObject1.getString("max_price");
                                                    homePageList.setMax_price(max_price);
                                                    String min_vip_price = jsonObject1.getString("min_vip_price");
                                                    homePageList.setMin_vip_price(min_vip_price);
                                                    String max_vip_price = jsonObject1.getString("max_vip_price");
                                                    homePageList.setMax_vip_price(max_vip_price);
                                                    String min_activity_price = jsonObject1.getString("min_activity_price");
                                                    homePageList.setMin_activity_price(min_activity_price);
                                                    String max_activity_price = jsonObject1.getString("max_activity_price");
                                                    homePageList.setMax_activity_price(max_activity_price);
                                                    String activity_start_time = jsonObject1.getString("activity_start_time");
                                                    homePageList.setActivity_start_time(activity_start_time);
                                                    String activity_end_time = jsonObject1.getString("activity_end_time");
                                                    homePageList.setActivity_end_time(activity_end_time);
                                                    String is_activity = jsonObject1.getString("is_activity");
                                                    homePageList.setIs_activity(is_activity);
                                                    String is_vip = jsonObject1.getString("is_vip");
                                                    homePageList.setIs_vip(is_vip);
                                                    String tag_list = jsonObject1.getString("tag_list");
                                                    homePageList.setTag_list(tag_list);
                                                }

                                                /**
                                                 * 直播
                                                 */
                                                if (model.getKey().equals("live")) {
                                                    // live items need id, title, start_time, cover and
                                                    // status.
                                                    String id = jsonObject1.getString("id");
                                                    homePageList.setId(id);
                                                    String title = jsonObject1.getString("title");
                                                    homePageList.setTitle(title);
                                                    String start_time = jsonObject1.getString("start_time");
                                                    homePageList.setStart_time(start_time);
                                                    String cover = jsonObject1.getString("cover");
                                                    homePageList.setCover(cover);
                                                    String status = jsonObject1.getString("status");
                                                    homePageList.setStatus(status);
                                                }

                                                /**
                                                 * 老师
                                                 */
                                                if (model.getKey().equals("anchor")) {
                                                    // For anchor, uid, nickname, sign and follow_num are
                                                    // required. user and live are optional nested
                                                    // objects, and live's id, status and title are
                                                    // copied onto the same item.
                                                    String uid = jsonObject1.getString("uid");
                                                    homePageList.setUid(uid);
                                                    String nickname = jsonObject1.getString("nickname");
                                                    homePageList.setNickname(nickname);
                                                    String sign = jsonObject1.getString("sign");
                                                    homePageList.setSign(sign);
                                                    String follow_num = jsonObject1.getString("follow_num");
                                                    homePageList.setFollow_num(follow_num);

                                                    JSONObject jsonObject2 = jsonObject1.optJSONObject("user");
                                                    if (jsonObject2 != null && jsonObject2.length() > 0) {
                                                        String user_id = jsonObject2.getString("id");
                                                        homePageList.setUser_id(user_id);
                                                        String user_avatar = jsonObject2.getString("avatar");
                                                        homePageList.setAvatar(user_avatar);
                                                    }

                                                    JSONObject jsonObject3 = jsonObject1.optJSONObject("live");
                                                    if (jsonObject3 != null && jsonObject3.length() > 0) {
                                                        String live_id = jsonObject3.getString("id");
                                                        homePageList.setLive_id(live_id);
                                                        String status = jsonObject3.getString("status");
                                                        homePageList.setStatus(status);
                                                        String title1 = jsonObject3.getString("title");
                                                        homePageList.setTitle(title1);
                                                    }
                                                }

                                                /**
                                                 * 课程
                                                 */
                                                if (model.getKey().equals("video")) {
                                                    // video items need id, title, type and other_id.
                                                    String id = jsonObject1.getString("id");
                                                    homePageList.setId(id);
                                                    String title = jsonObject1.getString("title");
                                                    homePageList.setTitle(title);
                                                    String type = jsonObject1.getString("type");
                                                    homePageList.setType(type);
                                                    String other_id = jsonObject1.getString("other_id");
                                                    homePageList.setOther_id(other_id);
                                                }

                                                /**
                                                 * 任务
                                                 */
                                                if (model.getKey().equals("task")) {
                                                    // task items need id, title, cover, type, user_num,
                                                    // list_num and days.
                                                    String task_id = jsonObject1.getString("id");
                                                    homePageList.setId(task_id);
                                                    String task_title = jsonObject1.getString("title");
                                                    homePageList.setTitle(task_title);
                                                    String task_cover = jsonObject1.getString("cover");
                                                    homePageList.setCover(task_cover);
                                                    String task_active_category = jsonObject1.getString("type");
                                                    homePageList.setType(task_active_category);
                                                    String task_user_num = jsonObject1.getString("user_num");
                                                    homePageList.setUser_num(task_user_num);
                                                    String task_list_num = jsonObject1.getString("list_num");
                                                    homePageList.setList_num(task_list_num);
                                                    String task_active_day = jsonObject1.getString("days");
                                                    homePageList.setDays(task_active_day);
                                                }

                                                /**
                                                 * 活动
                                                 */
                                                if (model.getKey().equals("activity_1") ||
                                                        model.getKey().equals("activity_2") ||
                                                        model.getKey().equals("activity_5") ||
                                                        model.getKey().equals("activity_6") ||
                                                        model.getKey().equals("activity_7") ||
                                                        model.getKey().equals("activity_8") ||
                                                        model.getKey().equals("activity_9") ||
                                                        model.getKey().equals("activity_10")) {
                                                    // This branch covers eight keys: activity_1, 2, 5,
                                                    // 6, 7, 8, 9 and 10. Any other activity_ key falls
                                                    // through and adds an empty item.
                                                    String activity_id = jsonObject1.getString("id");
                                                    homePageList.setId(activity_id);
                                                    String activity_teacher_id = jsonObject1.getString("teacher_id");
                                                    homePageList.setTeacher_id(activity_teacher_id);
                                                    String activity_mechanism_id = jsonObject1.getString("mechanism_id");
                                                    homePageList.setMechanism_id(activity_mechanism_id);
                                                    String activity_title = jsonObject1.getString("title");
                                                    homePageList.setTitle(activity_title);
                                                    String activity_thumb = jsonObject1.getString("thumb");
                                                    homePageList.setThumb(activity_thumb);
                                                    String activity_activity_type = jsonObject1.getString("activity_type");
                                                    homePageList.setActivity_type(activity_activity_type);
                                                    String start_time = jsonObject1.getString("start_time");
                                                    homePageList.setStart_time(start_time);
                                                    String end_time = jsonObject1.getString("end_time");
                                                    homePageList.setEnd_time(end_time);
                                                    String time_limit = jsonObject1.getString("time_limit");
                                                    homePageList.setTime_limit(time_limit);
                                                    String normal_price = jsonObject1.getString("normal_price");
                                                    homePageList.setNormal_price(normal_price);
                                                    String show_price = jsonObject1.getString("show_price");
                                                    homePageList.setShow_price(show_price);
                                                }

                                                /**
                                                 * 专栏
                                                 */
                                                if (model.getKey().equals("column")) {
                                                    // Column fields are all required strings, from
                                                    // status through is_activity.
                                                    String column_status = jsonObject1.getString("status");
                                                    homePageList.setStatus(column_status);
                                                    String column_mechanism_category_id = jsonObject1.getString("mechanism_category_id");
                                                    homePageList.setMechanism_category_id(column_mechanism_category_id);
                                                    String column_teacher_config_id = jsonObject1.getString("teacher_config_id");
                                                    homePageList.setTeacher_config_id(column_teacher_config_id);
                                                    String column_discount_price = jsonObject1.getString("discount_price");
                                                    homePageList.setDiscount_price(column_discount_price);
                                                    String column_price = jsonObject1.getString("price");
                                                    homePageList.setPrice(column_price);
                                                    String column_teacher_id = jsonObject1.getString("teacher_id");
                                                    homePageList.setTeacher_id(column_teacher_id);
                                                    String column_video_sum = jsonObject1.getString("video_sum");
                                                    homePageList.setVideo_sum(column_video_sum);
                                                    String column_thumb = jsonObject1.getString("thumb");
                                                    homePageList.setThumb(column_thumb);
                                                    String list_order = jsonObject1.getString("list_order");
                                                    homePageList.setList_order(list_order);
                                                    String column_is_activity = jsonObject1.getString("is_activity");
                                                    homePageList.setIs_activity(column_is_activity);

                                                    // member is optional. When present, its id replaces
                                                    // the column id already stored with setId, and its
                                                    // nickname, avatar, sign and rank are added.
                                                    JSONObject jsonObject3 = jsonObject1.optJSONObject("member");
                                                    if (jsonObject3 != null && jsonObject3.length() > 0) {
                                                        String member_id = jsonObject3.getString("id");
                                                        homePageList.setId(member_id);
                                                        String nickname2 = jsonObject3.getString("nickname");
                                                        homePageList.setNickname(nickname2);
                                                        String avatar = jsonObject3.getString("avatar");
                                                        homePageList.setAvatar(avatar);
                                                        String sign1 = jsonObject3.getString("sign");
                                                        homePageList.setSign(sign1);
                                                        String rank = jsonObject3.getString("rank");
                                                        homePageList.setRank(rank);
                                                    }
                                                }

                                                /**
                                                 * 见面会
                                                 */
                                                if (model.getKey().equals("meet")) {
                                                    // meet items need id, mechanism_id, title, thumb,
                                                    // meet_class, city, teacher_name, tag and price.
                                                    String meet_id = jsonObject1.getString("id");
                                                    homePageList.setId(meet_id);
                                                    String meet_mechanism_id = jsonObject1.getString("mechanism_id");
                                                    homePageList.setMechanism_id(meet_mechanism_id);
                                                    String meet_title = jsonObject1.getString("title");
                                                    homePageList.setTitle(meet_title);
                                                    String meet_thumb = jsonObject1.getString("thumb");
                                                    homePageList.setThumb(meet_thumb);
                                                    String meet_class = jsonObject1.getString("meet_class");
                                                    homePageList.setMeet_class(meet_class);
                                                    String meet_city = jsonObject1.getString("city");
                                                    homePageList.setCity(meet_city);
                                                    String teacher_name = jsonObject1.getString("teacher_name");
                                                    homePageList.setTeacher_name(teacher_name);
                                                    String tag = jsonObject1.getString("tag");
                                                    homePageList.setTag(tag);
                                                    String price = jsonObject1.getString("price");
                                                    homePageList.setPrice(price);
                                                }

                                                /**
                                                 * 预约
                                                 */
                                                if (model.getKey().equals("appoint")) {
                                                    // appoint items need id, cover, name, desc, city,
                                                    // people, score_type, score and price.
                                                    String appoint_id = jsonObject1.getString("id");
                                                    homePageList.setId(appoint_id);
                                                    String appoint_cover = jsonObject1.getString("cover");
                                                    homePageList.setCover(appoint_cover);
                                                    String appoint_name = jsonObject1.getString("name");
                                                    homePageList.setName(appoint_name);
                                                    String appoint_desc = jsonObject1.getString("desc");
                                                    homePageList.setDesc(appoint_desc);
                                                    String appoint_city = jsonObject1.getString("city");
                                                    homePageList.setCity(appoint_city);
                                                    String people = jsonObject1.getString("people");
                                                    homePageList.setPeople(people);
                                                    String score_type = jsonObject1.getString("score_type");
                                                    homePageList.setScore_type(score_type);
                                                    String score = jsonObject1.getString("score");
                                                    homePageList.setScore(score);
                                                    String price = jsonObject1.getString("price");
                                                    homePageList.setPrice(price);
                                                    // topic is optional. Only its first element is read,
                                                    // and that element's title goes into the item's
                                                    // title.
                                                    JSONArray topic = jsonObject1.optJSONArray("topic");
                                                    if (topic != null && topic.length() > 0) {
                                                        JSONObject topic_title = topic.optJSONObject(0);
                                                        String appoint_topic_title = topic_title.getString("title");
                                                        homePageList.setTitle(appoint_topic_title);
                                                    }
                                                }

                                                /**
                                                 * 动态
                                                 */
                                                if (model.getKey().equals("dynamic")) {
                                                    // For dynamic, all the listed fields are required,
                                                    // and teacher_info is read with getJSONObject, so a
                                                    // missing teacher_info fails the load.
                                                    String news_id = jsonObject1.getString("id");
                                                    homePageList.setId(news_id);
                                                    String news_uid = jsonObject1.getString("uid");
                                                    homePageList.setUid(news_uid);
                                                    String news_title = jsonObject1.getString("title");
                                                    homePageList.setTitle(news_title);
                                                    String news_type = jsonObject1.getString("type");
                                                    homePageList.setType(news_type);
                                                    String news_create_time = jsonObject1.getString("create_time");
                                                    homePageList.setCreate_time(news_create_time);
                                                    String news_comment_count = jsonObject1.getString("comment_count");
                                                    homePageList.setComment_count(news_comment_count);
                                                    String news_is_love = jsonObject1.getString("is_love");
                                                    homePageList.setIs_love(news_is_love);
                                                    String news_duration = jsonObject1.getString("duration");
                                                    homePageList.setDuration(news_duration);
                                                    String news_love_num = jsonObject1.getString("love_num");
                                                    homePageList.setLove_num(news_love_num);
                                                    String news_audio = jsonObject1.getString("audio");
                                                    homePageList.setAudio(news_audio);
                                                    String news_res = jsonObject1.getString("res");
                                                    homePageList.setRes(news_res);
                                                    String news_is_mechanism = jsonObject1.getString("is_mechanism");
                                                    homePageList.setIs_mechanism(news_is_mechanism);

                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("teacher_info");
                                                    String teacher_id = jsonObject2.getString("id");
                                                    homePageList.setTeacher_id(teacher_id);
                                                    String nickname1 = jsonObject2.getString("nickname");
                                                    homePageList.setNickname(nickname1);
                                                    String avatar = jsonObject2.getString("avatar");
                                                    homePageList.setAvatar(avatar);

                                                    /**
                                                     * 动态关联资讯
                                                     */
                                                    if (homePageList.getType().equals("4")) {
                                                        // news is fetched with getString and parsed again by
                                                        // JSONTokener. The same code therefore accepts it
                                                        // whether the server sends an object or a string
                                                        // holding JSON text for one. Any other value, such
                                                        // as an array, leaves the news fields unset.
                                                        Object json = new JSONTokener(jsonObject1.getString("news")).nextValue();
                                                        // 判断object类型
                                                        if (json instanceof JSONObject) {
                                                            JSONObject jsonObject3 = (JSONObject) json;
                                                            String news_ids = jsonObject3.getString("id");
                                                            homePageList.setNews_ids(news_ids);
                                                            String news_titles = jsonObject3.getString("title");
                                                            homePageList.setNews_title(news_titles);
                                                            String news_logo = jsonObject3.getString("logo");
                                                            homePageList.setNews_logo(news_logo);
                                                        }
                                                    }

                                                    /**
                                                     * 动态关联活动
                                                     */
                                                    if (homePageList.getType().equals("3")) {
                                                        // Type "3" reads activity the same way. Only a value
                                                        // that parses to an object fills activity_id, title
                                                        // and thumb.
                                                        Object json = new JSONTokener(jsonObject1.getString("activity")).nextValue();
                                                        // 判断object类型
                                                        if (json instanceof JSONObject) {
                                                            JSONObject jsonObject3 = (JSONObject) json;
                                                            String activity_id = jsonObject3.getString("id");
                                                            homePageList.setActivity_id(activity_id);
                                                            String activity_titles = jsonObject3.getString("title");
                                                            homePageList.setActivity_title(activity_titles);
                                                            String activity_thumb = jsonObject3.getString("thumb");
                                                            homePageList.setActivity_thumb(activity_thumb);
                                                        }
                                                    }

                                                    /**
                                                     * 动态关联视频
                                                     */
                                                    if (homePageList.getType().equals("5")) {
                                                        // Type "5" reads video the same way, taking cover
                                                        // and the video url from the nested object.
                                                        Object json = new JSONTokener(jsonObject1.getString("video")).nextValue();
                                                        // 判断object类型
                                                        if (json instanceof JSONObject) {
                                                            JSONObject jsonObject3 = (JSONObject) json;
                                                            String video_cover = jsonObject3.getString("cover");
                                                            homePageList.setVideo_cover(video_cover);
                                                            String video_url = jsonObject3.getString("video");
                                                            homePageList.setVideo_url(video_url);
                                                        }
                                                    }
                                                }

                                                mList1.add(homePageList);
                                            }
                                            model.setInfo(mList1);
                                        }
                                    }
                                    // Sections are added even when their info was missing or
                                    // empty, so the adapter can receive sections with no info set.
                                    mList.add(model);
                                }

                                // A new adapter with the parsed sections and activity_class
                                // replaces any previous adapter, and it does so only after every
                                // section has parsed.
                                MechanismHomePageAdapter atAdapter = new MechanismHomePageAdapter(getContext(), getActivity(), mList, activity_class);
                                id_rv_home_page.setAdapter(atAdapter);
                            } else {
                                // A 200 reply with no list items shows the blank view while the
                                // current adapter stays in place.
                                id_view_utils_blank.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // A non-200 code shows the reload prompt and blank view but keeps the
                        // current adapter.
                        id_btn_reload.setVisibility(View.VISIBLE);
                        id_view_utils_blank.setVisibility(View.VISIBLE);
                    }
                    // Reached for every reply that parsed, whatever its code, and ends the loading
                    // state.
                    id_rl_loading_icon.setVisibility(View.GONE);
                    id_srl_homePage.setRefreshing(false);
                } catch (IOException | JSONException e) {
                    // Because setAdapter is reached only after the whole list has parsed, an error
                    // here always leaves the previous adapter in place.
                    e.printStackTrace();
                    id_srl_homePage.setRefreshing(false);
                    id_rl_loading_icon.setVisibility(View.GONE);
                    id_btn_reload.setVisibility(View.VISIBLE);
                    id_view_utils_blank.setVisibility(View.VISIBLE);
                }
            }
        });
        // The subscription goes under the shared "events" key, like the other requests in this
        // class.
        RxApiManager.get().add("events", homePageSubscription);
    }
}
