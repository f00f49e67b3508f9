/*
 * Plays back a recorded live session from the shared AppUtils.liveInfo. A paid replay the viewer
 * has not joined stays locked behind a blurred cover and a pay entry. Any other replay is loaded
 * into the JzVideoStd player and started. A background thread opens an OkHttp WebSocket with an
 * RSA-encrypted token, joins the room and starts a 15 s heartbeat on a main-thread Handler; viewer
 * and like pushes then update the counters through output. The product list comes from a Novate
 * request and is stored on liveInfo for the recommendation dialog, while EventBus pay and follow
 * events refresh the page.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.SpareBaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.utils.WindowUtil;
import com.galvotia.util.event.LivePayEvent;
import com.galvotia.util.livelike.PeriscopeLayout;
import com.galvotia.util.video.jzvd.JzVideoStd;
import com.galvotia.util.video.jzvd.Jzvd;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.video.system.JZMediaExo;
import com.galvotia.util.view.BlurTransformation;
import com.galvotia.util.view.LivePopularRecommendationDialog;
import com.galvotia.util.view.LiveReceiveCouponDialog;
import com.galvotia.util.view.LiveRewardDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.LivePayActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.bean.FollowAnchor;
import com.galvotia.view.personal.adapter.LiveReceiveCouponAdapter;
import com.galvotia.view.personal.bean.LiveGrantCoupon;
import com.galvotia.view.personal.bean.LiveInfo;
import com.galvotia.view.personal.bean.LiveProducts;
import com.galvotia.view.personal.bean.RedEnvelopesBarrage;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveLookBackActivity extends SpareBaseActivity {

    @BindView(R.id.id_js_live_playback)
    JzVideoStd id_js_live_playback;
    @BindView(R.id.id_fl_count_down_lr)
    FrameLayout id_fl_count_down_lr;
    @BindView(R.id.id_iv_cover_frosted_glass_lr)
    ImageView id_iv_cover_frosted_glass_lr;
    @BindView(R.id.id_tv_live_pay_lr)
    TextView id_tv_live_pay_lr;
    @BindView(R.id.id_tv_title_live_lr)
    TextView id_tv_title_live_lr;
    @BindView(R.id.id_tv_fabulous_num_lr)
    TextView id_tv_fabulous_num_lr;
    @BindView(R.id.id_tv_popular_recommendation_num_lr)
    TextView id_tv_popular_recommendation_num_lr;
    @BindView(R.id.id_ll_hot_product_lr)
    LinearLayout id_ll_hot_product_lr;
    @BindView(R.id.id_pl_i_like_lr)
    PeriscopeLayout id_pl_i_like_lr;
    @BindView(R.id.id_fl_live_red_envelopes_barrage_lr)
    FrameLayout id_fl_live_red_envelopes_barrage_lr;
    @BindView(R.id.id_riv_reward_avatar_lr)
    RoundImageView id_riv_reward_avatar_lr;
    @BindView(R.id.id_tv_reward_nickname_lr)
    TextView id_tv_reward_nickname_lr;
    @BindView(R.id.id_tv_reward_money_lr)
    TextView id_tv_reward_money_lr;
    @BindView(R.id.id_tv_follow_anchor)
    TextView id_tv_follow_anchor;
    @BindView(R.id.id_iv_live_receive_coupon_llr)
    ImageView id_iv_live_receive_coupon_llr;
    @BindView(R.id.id_iv_live_landscape_enlarge_llb)
    ImageView id_iv_live_landscape_enlarge_llb;
    @BindView(R.id.live_back_name_board_icon)
    RoundImageView live_back_name_board_icon;
    @BindView(R.id.live_room_back_name)
    TextView live_room_back_name;
    @BindView(R.id.id_tv_audience_back_num)
    TextView id_tv_audience_back_num;

    /**
     * Taken from the intent extra "live_id" and used only by the reward dialog; every other
     * request uses liveInfo.getId().
     */
    private String mLiveId;
    /**
     * Assigned only in the listener's onOpen on an OkHttp thread and read on the main thread; null
     * until the first open succeeds, so likes and heartbeats do nothing before then.
     */
    private WebSocket mWebSocket;
    /**
     * 0 means not yet registered for a paid replay; copied from liveInfo once, then forced to 1 by
     * onLivePayEvent rather than re-read.
     */
    private int pay_status;
    /**
     * fid and uid are copied from liveInfo in initData, and stay null if initData returns early,
     * which makes onLiveNameBoard return.
     */
    private String fid;
    private String uid;
    /**
     * Reward banner state: mEnvelopesBarrage is the queue of pending banners, flag is true while
     * no banner chain is running, and speechNum counts banners shown in the current chain.
     */
    private int speechNum = 0;
    private boolean flag = true;
    private List<RedEnvelopesBarrage> mEnvelopesBarrage = new ArrayList<>();
    private boolean mIsFabulousText = true;
    /**
     * Time of the last successful heartbeat; starting at 0 makes the first elapsed-time check
     * pass.
     */
    private long sendTime = 0;
    private static final long HEART_BEAT_RATE = 15 * 1000;
    private LiveInfo liveInfo;
    /**
     * Kept in step by onConfigurationChanged and passed to each dialog so it can lay itself out
     * for the current orientation.
     */
    private int mLiveOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Both are rebuilt by setShareContent just before the share dialog is created, so they hold
     * the most recent share target.
     */
    private UMWeb web;
    private String snUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_look_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void initView() {
        WindowUtil.hideWindowStatusBar(getWindow());

        initIntent();

        // The key "live_look" matches the one initUserShare passes to AppUtils.getAuthMember, so
        // the share dialog opens only after that call posts on this key; the observer is bound to
        // this activity's lifecycle.
        LiveEventBus.get("live_look").observe(this, s -> {
            setShareContent();
            new ShareDialog(this, this, "default", web, snUrl, liveInfo.getAnchor_avatar()).builder().show();
        });

    }

    @OnClick(R.id.id_iv_live_back_llb)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_iv_live_landscape_enlarge_llb)
    public void initLiveLandscapeEnlarge() {
        // Only requests the rotation; mLiveOrientation changes later, when onConfigurationChanged
        // reports the new orientation.
        if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @OnClick(R.id.id_iv_live_receive_coupon_llr)
    public void initGrantCoupon() {
        // Blocks the coupon dialog only for a paid replay the viewer has not joined; a free
        // replay, such as price "0", always opens it.
        if (initIsMoney(liveInfo.getPrice())) {
            if (pay_status == 0) {
                ToastUtil.showCustomToast(this, "报名后可领取", getResources().getColor(R.color.toast_color_correct));
                return;
            }
        }
        new LiveReceiveCouponDialog(this, mLiveOrientation, liveInfo.getId()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void initIntent() {

        // Registered before loading so pay and follow events reach this page; the only unregister
        // is in the exit branch of onBackPressed.
        EventBus.getDefault().register(this);
        mLiveId = getIntent().getStringExtra("live_id");
        // The page depends entirely on the shared AppUtils.liveInfo; with a null token none of the
        // loading, socket or product steps run.
        if (AppUtils.liveInfo.getToken() != null) {
            liveInfo = AppUtils.liveInfo;
            pay_status = liveInfo.getPay_status();

            initData();
            initWebSocket();
            initGetProducts();

        }

    }

    private void initData() {
        // Returns before fid and uid are set when the bound views are absent.
        if (live_room_back_name == null) {
            return;
        }
        fid = liveInfo.getFid();
        uid = liveInfo.getUid();
        SharedPreferencesUtil.setLiveId(this, liveInfo.getId());

        String nickname;
        // The viewer is the anchor, so there is no follow button; for anyone else the button shows
        // only when is_follow is exactly "0", and an empty or null value hides it.
        if (liveInfo.getAnchor_id().equals(SharedPreferencesUtil.getUserId(this))) {
            id_tv_follow_anchor.setVisibility(View.GONE);
        } else {
            String is_follow = liveInfo.getIs_follow();
            if (!TextUtils.isEmpty(is_follow)) {
                if (is_follow.equals("0")) {
                    id_tv_follow_anchor.setVisibility(View.VISIBLE);
                } else {
                    id_tv_follow_anchor.setVisibility(View.GONE);
                }
            } else {
                id_tv_follow_anchor.setVisibility(View.GONE);
            }
        }
        // Falls back to the anchor's nickname when the room nickname is empty.
        nickname = liveInfo.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            live_room_back_name.setText(liveInfo.getAnchor_nickname());
        } else {
            live_room_back_name.setText(nickname);
        }

        // Starts from dummy_number alone; output later adds the live viewer count pushed over the
        // socket.
        id_tv_audience_back_num.setText("人气 " + liveInfo.getDummy_number());
        String avatar = liveInfo.getAnchor_avatar();
        RequestOptions options1 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(88, 88)
                .placeholder(R.mipmap.default_head_picture);
        Glide.with(this).load(avatar).apply(options1).into(live_back_name_board_icon);

        // The coupon entry shows only when is_have_coupon is exactly 1.
        if (liveInfo.getIs_have_coupon() == 1) {
            id_iv_live_receive_coupon_llr.setVisibility(View.VISIBLE);
        } else {
            id_iv_live_receive_coupon_llr.setVisibility(View.GONE);
        }

        // 是否收费
        if (initIsMoney(liveInfo.getPrice())) { // 是
            // 报名状态
            if (pay_status == 0) { // 未报名
                // 关闭视频
                id_js_live_playback.setVisibility(View.GONE);
                // 开启倒数盒子
                id_fl_count_down_lr.setVisibility(View.VISIBLE);
                // 高斯模糊 回看封面
                RequestOptions options = RequestOptions
                        .bitmapTransform(new BlurTransformation(3, 4))
                        .override(750, 1334)
                        .placeholder(R.mipmap.live_loading);
                Glide.with(this).load(liveInfo.getCover()).apply(options).into(id_iv_cover_frosted_glass_lr);
                // 回看标题
                id_tv_title_live_lr.setText(liveInfo.getTitle());

            } else {// 已报名
                // 开启视频
                id_js_live_playback.setVisibility(View.VISIBLE);
                // Unlocked paid branch, reached when pay_status is non-zero; it loads the video
                // the same way as the free branch below.
                id_js_live_playback.backButton.setVisibility(View.GONE);
                // 关闭倒数盒子
                id_fl_count_down_lr.setVisibility(View.GONE);
                // 设置回看视频及封面
                id_js_live_playback.setUp(liveInfo.getVideo_url(), "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
                RequestOptions options = RequestOptions
                        .bitmapTransform(new BlurTransformation(3, 4))
                        .override(750, 1334)
                        .placeholder(R.mipmap.live_loading);
                Glide.with(this).load(liveInfo.getCover()).apply(options).into(id_js_live_playback.thumbImageView);
                id_js_live_playback.performClick();
                id_js_live_playback.startVideo();
            }
        } else { // 否 开启视频

            id_js_live_playback.setVisibility(View.VISIBLE);
            // 关闭倒数盒子
            id_fl_count_down_lr.setVisibility(View.GONE);

            id_js_live_playback.backButton.setVisibility(View.GONE);

            // 设置回看视频及封面
            id_js_live_playback.setUp(liveInfo.getVideo_url(), "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
            RequestOptions options = RequestOptions
                    .bitmapTransform(new BlurTransformation(3, 4))
                    .override(750, 1334)
                    .placeholder(R.mipmap.live_loading);
            Glide.with(this).load(liveInfo.getCover()).apply(options).into(id_js_live_playback.thumbImageView);
            id_js_live_playback.performClick();
            id_js_live_playback.startVideo();

        }

        // The enlarge button exists only for screen_style 1; onConfigurationChanged keeps hiding
        // and showing it for that style alone.
        if (liveInfo.getScreen_style() == 1) {
            id_iv_live_landscape_enlarge_llb.setVisibility(View.VISIBLE);
        } else {
            id_iv_live_landscape_enlarge_llb.setVisibility(View.GONE);
        }

        // Uses the server's products_total from liveInfo, not the list that initGetProducts
        // fetches.
        initProductsData();
    }

    @OnClick(R.id.id_tv_follow_anchor)
    public void onFollowAnchor() {
        // fid is sent as the request's "id" and uid as its "fid".
        initFollowStatus(fid, uid);
    }

    @OnClick(R.id.live_room_name_board_lr)
    public void onLiveNameBoard() {
        // Both ids are required; without them the tap does nothing.
        if (TextUtils.isEmpty(fid) || TextUtils.isEmpty(uid)) {
            return;
        }
        // The extras are crossed on purpose as they stand: "id" carries fid and "fid" carries uid.
        Intent intent = new Intent(this, AnchorHomePageActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", fid);
        intent.putExtra("fid", uid);
        startActivity(intent);
    }

    // 关注主播
    private void initFollowStatus(String id, String fid) {
        Map<String, Object> mMap = new HashMap<>();
        // Without a stored token nothing is sent and the user gets no message.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            Novate novate = new Novate.Builder(this)
                    .addParameters(mMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // status "1" is the follow action, and the mechanism id is appended to the path rather
            // than sent in the map.
            mMap.put("id", id);
            mMap.put("fid", fid);
            mMap.put("status", "1");
            novate.post(
                    "/api/api/live/anchor/follow/"
                            + SharedPreferencesUtil.getMechanismId(this),
                    mMap,
                    new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  关注主播---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("--  关注主播---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // On code 200 the button is hidden; any other code shows the
                                // server's msg as a toast. Network errors are only logged.
                                if (code == 200) {
                                    id_tv_follow_anchor.setVisibility(View.GONE);
                                    ToastUtil.showCustomToast(LiveLookBackActivity.this, "关注成功",
                                            getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    ToastUtil.showCustomToast(LiveLookBackActivity.this, msg,
                                            getResources().getColor(R.color.toast_color_correct));
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );

        }
    }

    /**
     * Null or empty means free; otherwise the string is parsed, so "0.00" is free and "9.9" is
     * paid. A non-numeric price throws NumberFormatException to the caller.
     */
    private boolean initIsMoney(String price) {
        return !TextUtils.isEmpty(price) && Float.parseFloat(price) > 0;
    }

    public void initProductsOnClick(LiveProducts products) {
        String id = products.getId();
        // Dispatches on the product type code set in initGetProducts. A type not listed here, or a
        // task whose task_type is neither 1 nor 2, does nothing.
        switch (products.getType()) {
            case 2:// 权益
                AppUtils.initPageEquity1(this, id);
                break;
            case 3:// 专栏
                Intent intent1 = new Intent(this, EventsHomeDetailsActivity.class);
                intent1.putExtra("activityId", id);
                startActivity(intent1);
                break;
            case 32:// 约见
                Intent intent2 = new Intent(this, AppointmentDetailsActivity.class);
                intent2.putExtra("meets_id", id);
                startActivity(intent2);
                break;
            case 4:// 专享活动
                Intent intent3 = new Intent(this, AppointmentEventsDetailsActivity.class);
                intent3.putExtra("meets_id", id);
                startActivity(intent3);
                break;
            case 7:// 任务
                int task_type = products.getTask_type();
                if (task_type == 1) {
                    Intent intent_task = new Intent(this, TaskClockActivity.class);
                    intent_task.putExtra("task_id", id);
                    // Task screens are started with FLAG_ACTIVITY_NEW_TASK, unlike the other
                    // product screens.
                    intent_task.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_task);
                } else if (task_type == 2) {
                    Intent intent_task = new Intent(this, TaskPassPunchActivity.class);
                    intent_task.putExtra("task_id", id);
                    intent_task.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_task);
                }
                break;
            case 9: // 商城
                Intent intent5 = new Intent(this, ShoppingMallDetailsActivity.class);
                intent5.putExtra("shopping_id", id);
                startActivity(intent5);
                break;
            case 8: // 专栏礼包
                startActivity(new Intent(this, ColumnGiftPackageActivity.class));
                break;
            case 1: // 主播个人
                Intent intent6 = new Intent(this, PersonalHomeActivity.class);
                intent6.putExtra("uid", id);
                startActivity(intent6);
                break;
            case 6: // 机构SVIP
                startActivity(new Intent(this, MechanismSVIPActivity.class));
                break;
        }
    }

    @OnClick(R.id.id_tv_live_pay_lr)
    public void initPayLive() {
        // Passes the paid replay's price, id, title and cover to the pay screen; a LivePayEvent
        // then unlocks the page in onLivePayEvent.
        Intent intent = new Intent(this, LivePayActivity.class);
        intent.putExtra("price", liveInfo.getPrice());
        intent.putExtra("live_id", liveInfo.getId());
        intent.putExtra("title", liveInfo.getTitle());
        intent.putExtra("cover", liveInfo.getCover());
        startActivity(intent);
    }

    @OnClick(R.id.id_ll_hot_product_lr)
    public void initPopularRecommendation() {
        // productsData stays null until initGetProducts succeeds or fails, and is empty when the
        // server returns no items; both cases ignore the tap.
        if (liveInfo.getProductsData() == null) {
            return;
        }
        if (liveInfo.getProductsData().size() == 0) {
            return;
        }
        new LivePopularRecommendationDialog(this, mLiveOrientation, liveInfo.getProductsData()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_iv_send_gift_llr)
    public void initLiveUserReward() {
        // Uses the intent's live id, not liveInfo's.
        new LiveRewardDialog(this, mLiveOrientation, mLiveId, liveInfo.getGoods_live_reward_setting()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_rl_fabulous_lr)
    public void initUserFabulous() {
        initSendLove();
    }

    @OnClick(R.id.id_iv_share_lr)
    public void initUserShare() {
        // Sharing continues in the "live_look" observer set up in initView.
        AppUtils.getAuthMember(this, "live_look");
    }

    @OnClick(R.id.id_iv_share_poster_live_llb)
    public void initSharePoster() {
        Intent intent = new Intent(this, LivePosterListActivity.class);
        intent.putExtra("live_id", liveInfo.getId());
        intent.putExtra("share_uid", SharedPreferencesUtil.getUserId(this));
        intent.putExtra("anchor_nickname", liveInfo.getAnchor_nickname());
        intent.putExtra("cover", liveInfo.getCover());
        intent.putExtra("title", liveInfo.getTitle());
        intent.putExtra("start_time", liveInfo.getStart_time());
        intent.putExtra("price", liveInfo.getPrice());
        intent.putExtra("avatar", liveInfo.getAnchor_avatar());
        startActivity(intent);
    }

    /**
     * After payment, liveInfo is reloaded from AppUtils and the page is rebuilt. The open socket
     * and its heartbeat are closed before a new socket thread is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePayEvent(LivePayEvent livePayEvent) {
        LogUtils.e("LIJIE", "用户支付成功----" + livePayEvent.getMessage());
        // Set before initData runs because initData reads this field, not liveInfo's own
        // pay_status, to choose the unlocked branch.
        pay_status = 1;
        if (AppUtils.liveInfo.getToken() != null) {
            liveInfo = AppUtils.liveInfo;
            initData();
            mHandlerHeart.removeCallbacks(heartBeatRunnable);
            if (mWebSocket != null) {
                mWebSocket.close(1000, null);
                mWebSocket = null;
            }
            initWebSocket();
            initGetProducts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFollowAnchor(FollowAnchor followAnchor) {
        String message = followAnchor.getMessage();
        // Events with an empty message are ignored; status 1 hides the follow button, 2 shows it
        // again, and other values change nothing.
        if (!TextUtils.isEmpty(message)) {
            LogUtils.e("LIJIE", "主播关注----" + message);
            int status = followAnchor.getStatus();
            if (status == 1) { // 1 关注
                id_tv_follow_anchor.setVisibility(View.GONE);
            } else if (status == 2) { // 2 取消
                id_tv_follow_anchor.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 直播 讲解弹框 产品列表
     */
    public void initGetProducts() {
        String id = liveInfo.getId();
        Map<String, Object> mMap = new HashMap<>();
        // Needs a stored token; otherwise productsData keeps its earlier value, or null on a first
        // load.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(mMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Both parameters go in the query string; mMap stays empty.
            novate.get(
                    "/api/api/goods_live_info/get_products"
                            + "?goods_live_id=" + id
                            + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this),
                    mMap,
                    new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("LIJIE", "--  直播产品列表---onError" + e.getCode());
                            // A failed request stores an empty list, so the recommendation dialog
                            // treats the room as having no products.
                            List<LiveProducts> productsArrayList = new ArrayList<>();
                            liveInfo.setProductsData(productsArrayList);

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("--  直播产品列表---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);

                                int code = jsonObject.getInt("code");

                                // A non-200 code leaves productsData unchanged.
                                if (code == 200) {
                                    LogUtils.e("LIJIE", "json---" + json);
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    List<LiveProducts> productsArrayList = new ArrayList<>();
                                    // With items, the list is stored and the player's look-back
                                    // overlay is made visible; an empty array stores an empty list
                                    // and leaves the overlay alone.
                                    if (data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jsondata = data.getJSONObject(i);
                                            LiveProducts products = new LiveProducts();
                                            int type = jsondata.getInt("type");
                                            products.setId(jsondata.getString("id"));
                                            products.setType(type);
                                            products.setTitle(jsondata.getString("title"));
                                            products.setThumb(jsondata.getString("thumb"));
                                            products.setPrice(jsondata.getString("price"));
                                            // task_type is read only for type 7, which is the only
                                            // case initProductsOnClick branches on it; other items
                                            // get 0.
                                            if (type == 7) {
                                                products.setTask_type(jsondata.getInt("task_type"));
                                            } else {
                                                products.setTask_type(0);
                                            }
                                            productsArrayList.add(products);
                                        }
                                        liveInfo.setProductsData(productsArrayList);
                                        id_js_live_playback.id_view_look_back.setVisibility(View.VISIBLE);
                                    } else {
                                        liveInfo.setProductsData(productsArrayList);
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    // 初始化webSocket连接
    private void initWebSocket() {
        // Each call starts a fresh thread, and so a fresh client and socket; callers close or
        // cancel the old socket first.
        InitSocketThread initSocketThread = new InitSocketThread();
        initSocketThread.start();
    }

    // 根据产品总数设置热门推荐入口
    private void initProductsData() {

        int products_total = liveInfo.getProducts_total();
        // Zero hides the recommendation entry; any other total is shown as plain digits.
        if (products_total == 0) {
            id_ll_hot_product_lr.setVisibility(View.GONE);
        } else {
            id_ll_hot_product_lr.setVisibility(View.VISIBLE);
            id_tv_popular_recommendation_num_lr.setText(products_total + "");
        }
    }

    /**
     * 初始化 socket
     */
    private void initSocket() {
        String token = null;
        // Any key or cipher failure leaves token null, so no socket is opened and no heartbeat is
        // scheduled.
        try {
            token = "?token=" + rspUrlEnCoder();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(token)) {
            return;
        }

        // A read timeout of 0 turns the timeout off, so OkHttp does not drop the socket while the
        // server is quiet.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)//设置读取超时时间
                .build();

        Request request = new Request.Builder()
                .url(RequestPath.SOCKET_PATH + token)
                .build();

        WebSocketListener webSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // The socket becomes usable only here, once the handshake has finished.
                mWebSocket = webSocket;

                // The live id is inserted without quotes and the nickname is escaped with
                // JSONObject.quote. For id 12 and nickname Ann the frame is
                // {"content":{"goods_live_id":12,"nickname":"Ann"},"action":"joinChannel","class":"GoodsLive"}.
                String joinMessage = "{\"content\":" +
                        "{\"goods_live_id\":" + liveInfo.getId()
                        + ",\"nickname\":"
                        + JSONObject.quote(SharedPreferencesUtil.getNickname(LiveLookBackActivity.this)) + "}"

                        + ",\"action\":\"joinChannel\"" +
                        ",\"class\":\"GoodsLive\"}";

                mWebSocket.send(joinMessage);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Only text frames are handled; binary frames, closes and failures are passed to
                // the base class and cause no reconnect here.
                output(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
            }
        };
        client.newWebSocket(request, webSocketListener);
        // Shutting down the dispatcher's executor lets the already enqueued handshake proceed but
        // refuses later calls on this client, which is built per connection.
        client.dispatcher().executorService().shutdown();


        // 每隔15秒发送一次心跳包
        mHandlerHeart.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    private void output(final String json) {

        // Listener callbacks arrive on an OkHttp thread, so parsing and view updates are moved to
        // the main thread.
        runOnUiThread(() -> {
            try {
                LogUtils.e("LIJIE", "json--" + json);
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("data");
                String goods_live_id = data.getString("goods_live_id");
                String type = jsonObject.getString("type");
                // Pushes for other rooms are dropped. Type names other than viewers and likes map
                // to -1 and match no case.
                if (goods_live_id.equals(liveInfo.getId())) { // 推送消息所属直播间
                    int typeNum = -1;
                    switch (type) {
                        case "goods_live_viewers":
                            typeNum = 0;
                            break;
                        case "goods_live_likes":
                            typeNum = 1;
                            break;
                    }
                    switch (typeNum) {
                        case 0:
                            int now = data.getInt("now");
                            // Adds the pushed live count to the dummy base; now 5 with
                            // dummy_number 100 shows 105.
                            now += liveInfo.getDummy_number();
                            if (id_tv_audience_back_num != null) {
                                id_tv_audience_back_num.setText("人气 " + now);
                            }
                            break;
                        case 1:
                            // The server's total replaces the shown number, and each likes push
                            // adds one floating heart.
                            int num = data.getInt("num");
                            if (id_tv_fabulous_num_lr != null) {
                                id_tv_fabulous_num_lr.setText(num + "");
                                id_pl_i_like_lr.addHeart();
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    // 用户领取优惠券
    public void initUserReceiveCoupon(LiveReceiveCouponAdapter adapter, List<LiveGrantCoupon> mData, String id, int position) {
        // An empty coupon id stops here with a retry toast.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showCustomToast(this, "请重新尝试", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("cid", id);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            Novate novate = new Novate.Builder(this)
                    .addParameters(mMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.post(
                    "/api/api/coupon/receive",
                    mMap,
                    new MyBaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("LIJIE", "--  领取优惠券---onError" + e.getCode());
                            ToastUtil.showCustomToast(LiveLookBackActivity.this, "领取失败", getResources().getColor(R.color.toast_color_error));

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("LIJIE", "--  领取优惠券---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    ToastUtil.showCustomToast(LiveLookBackActivity.this, "领取成功", getResources().getColor(R.color.toast_color_correct));
                                    // On success the row at position gets sort 2 and the list is
                                    // redrawn; a non-200 code gives no message, and onError shows
                                    // a failure toast.
                                    if (adapter != null) {
                                        mData.get(position).setSort(2);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }

    }

    // 发送喜爱
    private void initSendLove() {

        // Likes are dropped until the socket has opened.
        if (mWebSocket == null) {
            return;
        }

        // Same frame shape as the join message but with action liveLikes and no nickname; the
        // count comes back as a likes push handled in output.
        String joinMessage = "{\"content\": " +
                "{\"goods_live_id\": " + liveInfo.getId()
                + "},\"action\": \"liveLikes\",\"class\": \"GoodsLive\"}";

        if (mIsFabulousText) {
            mIsFabulousText = false;
        }
        mWebSocket.send(joinMessage);
    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        String mTitle;
        String mChannelName;
        String mImage;
        String shopName;
        String mechanismsName;

        // The share card uses the replay title with a "[回看]" prefix, the anchor avatar as its
        // thumbnail and the mechanism introduction as its description.
        mTitle = "[回看]" + liveInfo.getTitle();
        mImage = liveInfo.getAnchor_avatar();
        // 分享描述 机构简介
        shopName = SharedPreferencesUtil.getMechanismsIntroduction(this);

        // The room id and the sharing user's id are embedded in the link that
        // AppUtils.getShareHomePage builds.
        mChannelName = AppUtils.getShareHomePage(this, "live/index?room_id=" + liveInfo.getId()
                + "&share_user=" + SharedPreferencesUtil.getUserId(this) + "&group_id=", "&share_id=");

        mechanismsName = SharedPreferencesUtil.getMechanismsName(this);
        // snUrl is "#" + mechanism name + "#" + title, followed by the share link.
        snUrl = "#" + mechanismsName + "#" + liveInfo.getTitle() + mChannelName;
        web = new UMWeb(mChannelName);
        web.setTitle(mTitle);//标题
        web.setThumb(new UMImage(this, mImage));//缩略图
        web.setDescription(shopName);//描述

    }

    /**
     * 打赏成功后展示打赏弹幕
     *
     * @param type      3 打赏
     * @param nickname  昵称
     * @param money     打赏金额
     */
    public void initUserOperation(int type, String nickname, String money) {
        // Only type 3 is handled. The banner is queued every time, but a display chain starts only
        // when flag shows none is running; a running chain picks up the new entry later.
        switch (type) {
            case 3:
                ToastUtil.showCustomToast(this, "打赏成功", getResources().getColor(R.color.toast_color_correct));

                RedEnvelopesBarrage envelopesBarrage = new RedEnvelopesBarrage();

                envelopesBarrage.setNickname(nickname);
                envelopesBarrage.setAvatar(SharedPreferencesUtil.getAvatar(this));
                envelopesBarrage.setMoney(money);

                mEnvelopesBarrage.add(envelopesBarrage);
                if (flag) {
                    initRewardBarrageErgodic(mEnvelopesBarrage.size());
                }
                break;
        }
    }

    /**
     * 打赏弹幕 从左飞入 淡出消失
     *
     * @param reward_num 打赏数量
     */
    private void initRewardBarrageErgodic(int reward_num) {
        // Always shows the head of the queue, so the queue must not be empty when this runs.
        String nickName = mEnvelopesBarrage.get(0).getNickname();
        String avatar = mEnvelopesBarrage.get(0).getAvatar();
        String money = mEnvelopesBarrage.get(0).getMoney();
        YoYo.with(Techniques.SlideInLeft)
                .duration(1500)
                .playOn(id_fl_live_red_envelopes_barrage_lr);
        id_fl_live_red_envelopes_barrage_lr.setVisibility(View.VISIBLE);
        RequestOptions options1 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(56, 56)
                .placeholder(R.mipmap.default_head_picture);
        Glide.with(this).load(avatar).apply(options1).into(id_riv_reward_avatar_lr);
        id_tv_reward_nickname_lr.setText(nickName);
        id_tv_reward_money_lr.setText("打赏红包" + money + "元");

        // A single reward runs as follows: size 1 and speechNum 0 give 0 < 1, so speechNum becomes
        // 1 and the fade is scheduled. After removal the queue is empty and flag returns to true.
        if (speechNum < reward_num) {
            flag = false;
            speechNum += 1;
        } else {
            // When the counter has reached the queue size, the chain ends here. The queue is
            // cleared and the banner faded without scheduling another step.
            speechNum = 0;
            flag = true;
            mEnvelopesBarrage.clear();
            if (id_fl_live_red_envelopes_barrage_lr != null) {

                YoYo.with(Techniques.FadeOut)
                        .duration(100)
                        .playOn(id_fl_live_red_envelopes_barrage_lr);
            }
            return;
        }
        // 延时3.5秒
        new Handler().postDelayed(this::initRedEnvelopesBarrage, 3500);

    }

    /**
     * 打赏弹幕消失 及 移除list集合第一条数据
     */
    private void initRedEnvelopesBarrage() {

        // Returns before touching the queue or the chain state when the banner view is gone.
        if (id_fl_live_red_envelopes_barrage_lr == null) {
            return;
        }

        YoYo.with(Techniques.FadeOut)
                .duration(300)
                .playOn(id_fl_live_red_envelopes_barrage_lr);
        // 延时0.3秒
        new Handler().postDelayed(() -> {
            // The head is removed only after the 300 ms fade, so the next banner's text does not
            // appear mid-fade. The chain then either resets or shows the new head.
            mEnvelopesBarrage.remove(0);
            if (mEnvelopesBarrage.size() == 0) {
                speechNum = 0;
                flag = true;
            } else {
                speechNum -= 1;
                initRewardBarrageErgodic(mEnvelopesBarrage.size());
            }
        }, 300);

    }

    /**
     * Runs initSocket off the main thread, where the RSA work and client setup happen.
     */
    class InitSocketThread extends Thread {
        public InitSocketThread() {
            super();
        }

        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    // 每隔15秒发送一次心跳包
    private Handler mHandlerHeart = new Handler();
    /**
     * Sends an empty text frame every HEART_BEAT_RATE (15000 ms). A false return from send means
     * the socket is already closed or failing; the old socket is cancelled and a new thread
     * reconnects. That reconnect posts its own heartbeat, so the callbacks are removed first and
     * this run returns without rescheduling, to avoid two loops.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWebSocket != null) {
                // Posts are already 15 s apart, so this check normally passes; it skips a send
                // only if sendTime was set less than 15 s ago.
                if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                    boolean isSuccess = mWebSocket.send("");
                    if (!isSuccess) {//长链接已断开
                        mHandlerHeart.removeCallbacks(heartBeatRunnable);
                        mWebSocket.cancel();
                        InitSocketThread initSocketThread = new InitSocketThread();
                        initSocketThread.start();
                        return;
                    }
                    sendTime = System.currentTimeMillis();
                }
                // Rescheduling happens only while mWebSocket is non-null, so a null socket ends
                // the loop.
                mHandlerHeart.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the orientation for dialogs, the enlarge toggle and the back handling.
        mLiveOrientation = newConfig.orientation;
        // For screen_style 1, the enlarge button is hidden in landscape and shown again in
        // portrait; other styles keep it hidden from initData.
        if (liveInfo.getScreen_style() == 1) {
            if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                LogUtils.e("LIJIE", "-------------横屏-------------");
                if (id_iv_live_landscape_enlarge_llb.getVisibility() == View.VISIBLE) {
                    id_iv_live_landscape_enlarge_llb.setVisibility(View.GONE);
                }
            } else {
                LogUtils.e("LIJIE", "-------------竖屏-------------");
                if (id_iv_live_landscape_enlarge_llb.getVisibility() == View.GONE) {
                    id_iv_live_landscape_enlarge_llb.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 退出直播间
    @Override
    public void onBackPressed() {

        // Back in landscape only rotates to portrait; a second back press exits and tears down.
        if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();

            // Tears down in order: EventBus, share API, heartbeat, socket and then every player.
            EventBus.getDefault().unregister(this);

            UMShareAPI.get(this).release();

            mHandlerHeart.removeCallbacks(heartBeatRunnable);
            if (mWebSocket != null) {
                // Code 1000 is a normal close, so the server sees a clean leave. The heartbeat
                // handler is stopped first.
                mWebSocket.close(1000, null);
            }

            if (id_js_live_playback != null) {
                JzvdStd.releaseAllVideos();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (id_js_live_playback != null) {
            // Resets the player's shared static orientations on each resume, because onPause
            // switches fullscreen to follow the sensor.
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            JzvdStd.goOnPlayOnResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (id_js_live_playback != null) {
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            JzvdStd.goOnPlayOnPause();
        }
    }

    private String rspUrlEnCoder() throws NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException, InvalidKeySpecException, NoSuchPaddingException {

        // The plaintext query carries the user token, mechanism id, type 1 and the live id. It is
        // encrypted with the Base64-decoded X.509 RSA public key from AppUtils, using the
        // transformation AppUtils.live_transformation names.
        String textUrl = "token=" + SharedPreferencesUtil.getToken(this, false) + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&type=" + 1 + "&product_id=" + liveInfo.getId();

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] decode = Base64.decode(AppUtils.publicKeys.getBytes(AppUtils.utf_hint), Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
        Cipher cipher = Cipher.getInstance(AppUtils.live_transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(x509EncodedKeySpec));
        // Base64.DEFAULT inserts line breaks into the output, and URL encoding turns them into
        // %0A.
        byte[] bytes = Base64.encode(cipher.doFinal(textUrl.getBytes()), Base64.DEFAULT);
        String utf8CodeChange = new String(bytes);

        // URL encoding turns the Base64 characters +, / and = into %2B, %2F and %3D, so the value
        // survives as a query parameter.
        return URLEncoder.encode(utf8CodeChange, "UTF-8");
    }

}
