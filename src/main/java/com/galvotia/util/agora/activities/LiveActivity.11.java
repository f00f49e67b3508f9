package com.galvotia.util.agora.activities;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.event.LiveLookPptEvent;
import com.galvotia.util.event.LivePayEvent;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.FollowAnchor;
import com.galvotia.view.personal.bean.LiveProducts;
import com.galvotia.view.personal.bean.RedEnvelopesBarrage;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import io.agora.rtc.video.AgoraImage;
import io.agora.rtm.RemoteInvitation;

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
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;                         // 音视频
    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;                                           // CDN视频
    @BindView(R.id.id_riv_reward_avatar_lr)
    RoundImageView id_riv_reward_avatar_lr;                         // 观众头像
    @BindView(R.id.id_tv_reward_nickname_lr)
    TextView id_tv_reward_nickname_lr;                              // 观众昵称
    @BindView(R.id.id_tv_reward_money_lr)
    TextView id_tv_reward_money_lr;                                 // 打赏金额
    @BindView(R.id.id_fl_live_red_envelopes_barrage_lr)
    FrameLayout id_fl_live_red_envelopes_barrage_lr;                // 动画
    @BindView(R.id.id_rv_live_look_ppt)
    RecyclerView id_rv_live_look_ppt;                               // ppt列表
    @BindView(R.id.id_tv_follow_anchor)
    TextView id_tv_follow_anchor;                                   // 关注主播
    private WebSocket mWebSocket;                                   // websocket
    private int mSocketMessageType = 0;                             // 1：加入频道  2. 点赞 3. 去购买  6. 观看ppt
    private int status = 0;                                         // 0即将开播  1直播中
    private boolean mIsFabulousText = true;                         // 点赞文字
    private int mLiveWay;                                           // 直播方式
    private String mCDNUrl;                                         // CDN地址
    private Timer mCommodityTimer;                                  // 商品倒计时
    private boolean isCountDownEnd = false;
    private Handler mHandlerHeart = new Handler();                  // 心跳
    private List<RedEnvelopesBarrage> mEnvelopesBarrage = new ArrayList<>();    // 红包数据
    private int speechNum = 0;                                      // 动画播放计数
    private boolean flag = true;
    private String[] PERMISSIONS = {                                // 请求权限
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private RemoteInvitation mRemoteInvitation;                     // rtm
    private int mMessageType;                                       // 9. 推流地址
    private int mPayStatus;                                         // 0：未支付  1：成功

    class SocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    /**
     * 红包打赏
     */
    private void initRewardBarrageErgodic(int size) {
        if (id_fl_live_red_envelopes_barrage_lr == null) {
            return;
        }

        if (id_fl_live_red_envelopes_barrage_lr.getVisibility() == View.GONE) {
            id_fl_live_red_envelopes_barrage_lr.setVisibility(View.VISIBLE);
        }

        String nickname = mEnvelopesBarrage.get(0).getNickname();
        String avatar = mEnvelopesBarrage.get(0).getAvatar();
        String money = mEnvelopesBarrage.get(0).getMoney();

        YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_fl_live_red_envelopes_barrage_lr);

        Glide.with(this)
                .load(avatar)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(56, 56)
                        .placeholder(R.mipmap.default_head_picture))
                .into(id_riv_reward_avatar_lr);

        id_tv_reward_nickname_lr.setText(nickname);
        id_tv_reward_money_lr.setText("打赏红包" + money + "元");

        // flag is false while a barrage sequence is running and true once the queue has been
        // drained.
        if (speechNum < size) {
            flag = false;
            speechNum++;
            new Handler().postDelayed(this::initRedEnvelopesBarrage, 3500);
        } else {
            speechNum = 0;
            flag = true;
            mEnvelopesBarrage.clear();
            if (id_fl_live_red_envelopes_barrage_lr != null) {
                YoYo.with(Techniques.FadeOut).duration(100).playOn(id_fl_live_red_envelopes_barrage_lr);
            }
        }
    }

    /**
     * Fades the current entry out over 300 ms, then removes it only after the fade has finished.
     * Example: with 2 queued entries, one removal leaves 1. speechNum is decremented and the
     * display recurses with size 1.
     */
    private void initRedEnvelopesBarrage() {
        if (id_fl_live_red_envelopes_barrage_lr != null) {
            YoYo.with(Techniques.FadeOut).duration(300).playOn(id_fl_live_red_envelopes_barrage_lr);
            new Handler().postDelayed(() -> {
                // remove(0) assumes the list still holds an entry. If it was cleared in the
                // meantime, this throws.
                mEnvelopesBarrage.remove(0);
                if (mEnvelopesBarrage.size() == 0) {
                    speechNum = 0;
                    flag = true;
                } else {
                    speechNum--;
                    initRewardBarrageErgodic(mEnvelopesBarrage.size());
                }
            }, 300);
        }
    }

    /**
     * 动态获取权限
     */
    public void checkPermission() {
        boolean granted = true;
        for (String per : PERMISSIONS) {
            if (!permissionGranted(per)) {
                granted = false;
                break;
            }
        }

        if (granted) {
            resetLayoutAndForward();
        } else {
            requestPermissions();
        }

    }

    private boolean permissionGranted(String per) {
        return ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, 0x0010);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 0x0010 must match the request code used in requestPermissions. A single denied
            // result is enough to show the toast.
            case 0x0010:
                boolean granted = true;
                // An empty grantResults, as when the request is cancelled, leaves granted true, so
                // the code goes ahead as if all permissions were given.
                for (int result : grantResults) {
                    granted = (result == PackageManager.PERMISSION_GRANTED);
                    if (!granted) break;
                }
                if (granted) {
                    resetLayoutAndForward();
                } else {
                    toastNeedPermissions();
                }
                break;
        }
    }

    /**
     * Does nothing unless an RTM invitation is pending.
     */
    private void resetLayoutAndForward() {
        if (mRemoteInvitation != null) {
            acceptRemoteInvitation(mRemoteInvitation);
        }
    }

    /**
     * 提示需要权限
     */
    private void toastNeedPermissions() {
        Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
    }

    /**
     * 支付成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePayEvent(LivePayEvent event) {
        LogUtils.e("LIJIE", "用户支付成功----" + event.getMessage());
        LogUtils.e("LIJIE", "status----" + status);
        mPayStatus = 1;
        if (status == 0) {
            initLiveCountDown(liveInfo.getStart_time(), 1);
        }
        if (status == 1) {
            isCountDownEnd = true;
            initShowMoneyView(1);
        }
    }

    /**
     * 选择ppt后，自动滚动
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveLookPpt(LiveLookPptEvent event) {
        LogUtils.e("LIJIE", "直播白板列表点击----" + event.getMessage());
        if (id_rv_live_look_ppt != null) {
            id_rv_live_look_ppt.scrollToPosition(event.getPosition());
        }
    }

    /**
     * 关注主播
     *
     * @param followAnchor
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFollowAnchor(FollowAnchor followAnchor) {
        if (!TextUtils.isEmpty(followAnchor.getMessage())) {
            LogUtils.e("LIJIE", "主播关注----" + followAnchor.getMessage());
            int status = followAnchor.getStatus();
            if (status == 1) {
                id_tv_follow_anchor.setVisibility(View.GONE);
            } else if (status == 2) {
                id_tv_follow_anchor.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 直播产品列表
     */
    public void initGetProducts() {
        String live_id = liveInfo.getId();
        HashMap mPar = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(mPar)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get("/api/api/goods_live_info/get_products?goods_live_id=" + live_id + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), mPar, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  直播产品列表---onError" + e.getCode());
                    List<LiveProducts> liveProducts = new ArrayList<>();
                    liveInfo.setProductsData(liveProducts);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String jsonData = new String(responseBody.bytes());
                        LogUtils.e("--  直播产品列表---onNext" + jsonData);
                        JSONObject jsonObject = new JSONObject(jsonData);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONArray dataJson = jsonObject.getJSONArray("data");
                            List<LiveProducts> liveProducts = new ArrayList<>();
                            if (dataJson.length() > 0) {
                                for (int i = 0; i < dataJson.length(); i++) {
                                    JSONObject jsonTwo = dataJson.getJSONObject(i);
                                    LiveProducts data = new LiveProducts();
                                    int type = jsonTwo.getInt("type");

                                    data.setId(jsonTwo.getString("id"));
                                    data.setType(type);
                                    data.setTitle(jsonTwo.getString("title"));
                                    data.setThumb(jsonTwo.getString("thumb"));
                                    data.setPrice(jsonTwo.getString("price"));
                                    // Only items of type 7 carry task_type. Every other type is
                                    // stored with 0.
                                    if (type == 7) {
                                        data.setTask_type(jsonTwo.getInt("task_type"));
                                    } else {
                                        data.setTask_type(0);
                                    }
                                    liveProducts.add(data);
                                }
                            }
                            // productsData is replaced only when the code is 200. Other codes keep
                            // the previous list.
                            liveInfo.setProductsData(liveProducts);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 主播直播推流地址
     */
    public void initPushLiveCdn() {
        String live_id = liveInfo.getId();
        LogUtils.e("LIJIE", "live_id---" + live_id);
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/push-flow-address/" + live_id)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .get()
                .build();
        (new OkHttpClient()).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        String jsonData = responseBody.string();
                        JSONObject jsonObject = new JSONObject(jsonData);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            LogUtils.e("LIJIE", "json---" + jsonData);
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            mPublishUrl = dataJson.getString("url");

                            mMessageType = 9;
                            sendChannelMessage(mMessageType, "主播开始直播");
                            SharedPreferencesUtil.setIsAnchorBeingLive(LiveActivity.this, liveInfo.getId());
                            rtcEngine().addPublishStreamUrl(mPublishUrl, true);
                        }
                        // The body is closed only when parsing succeeds. A JSONException skips the
                        // close.
                        responseBody.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取CDN拉流地址
     */
    public void initPullLiveCdn() {
        String live_id = liveInfo.getId();
        LogUtils.e("LIJIE", "live_id---" + live_id);
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/pull-flow-address/" + live_id + "?type=rtmp")
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .get()
                .build();
        (new OkHttpClient()).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        String jsonData = responseBody.string();
                        JSONObject jsonObject = new JSONObject(jsonData);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            mCDNUrl = dataJson.getString("url");
                            runOnUiThread(() -> {
                                if (mCdnVideo != null) {
                                    mCdnVideo.setVideoPath(mCDNUrl);
                                }
                            });
                        }
                        responseBody.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 开启音视频直播
     */
    private void initOpenRtcVideo() {
        // Only for live mode 1 when this user is not the anchor. It switches from CDN playback to
        // the RTC channel and releases the CDN player.
        if (mLiveWay == 1 && is_anchor == 0) {
            initCommodityTimer();
            if (mVideoGridContainer.getStatsManager()) {
                mVideoGridContainer.setStatsManager(statsManager());
            }
            joinRTCChannel();
            mVideoGridContainer.setVisibility(View.VISIBLE);
            // mCdnVideo is used here before the null check on the next line.
            mCdnVideo.setVisibility(View.GONE);
            if (mCdnVideo != null) {
                mCdnVideo.stop();
                mCdnVideo.release();
            }
        }
    }

    /**
     * 关闭音视频直播
     */
    private void initCloseRtcVideo() {
        // This is the reverse of initOpenRtcVideo. It leaves the RTC channel, stops the commodity
        // timer and goes back to CDN playback. It reuses a cached pull URL, or fetches one if none
        // is stored.
        if (mLiveWay == 1 && is_anchor == 0) {
            rtcEngine().leaveChannel();
            if (mCommodityTimer != null) {
                mCommodityTimer.cancel();
            }
            mVideoGridContainer.setVisibility(View.GONE);
            mCdnVideo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mCDNUrl)) {
                if (mCdnVideo != null) {
                    mCdnVideo.setVideoPath(mCDNUrl);
                }
            } else {
                initPullLiveCdn();
            }
        }
    }

    /**
     * cWeiUid切换模式
     */
    public void cdnSwitchPattern(int cWeiUid) {
        // cWeiUid has to be set before setTranscoding so the layout is built with the new uid.
        this.cWeiUid = cWeiUid;
        setTranscoding();
        initSetCWeiUid(cWeiUid);
    }

    /**
     * 接入socket
     */
    private void initWebSocket() {
        SocketThread socketThread = new SocketThread();
        socketThread.start();
    }

    /**
     * Runs on the SocketThread, so the callbacks below also fire off the main thread. If the
     * encrypted token cannot be built, token stays null and no socket is opened.
     */
    private void initSocket() {
        String token = null;
        try {
            token = "?token=" + rspUrlEnCoder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }

        LogUtils.e("LIJIE", "token---");

        // A read timeout of 0 turns off OkHttp's read timeout, so a quiet long-lived socket is not
        // dropped between messages.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();

        Request request = new Request.Builder()
                .url(RequestPath.SOCKET_PATH + token)
                .build();

        client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // mWebSocket is set only here, so every sender that checks it for null silently
                // does nothing until the socket has opened.
                mWebSocket = webSocket;
                mSocketMessageType = 1;
                // The live id goes in as a bare JSON number here, while goingToBuy and
                // pushPptImage send it as a quoted string.
                String message =
                        "{\"content\":{\"goods_live_id\":" + liveInfo.getId() + ",\"nickname\":\"" + SharedPreferencesUtil.getNickname(LiveActivity.this) + "\"},\"action\":\"joinChannel\",\"class\":\"GoodsLive\"}";
                mWebSocket.send(message);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                output(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtils.e("LIJIE", "onClosing---");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtils.e("LIJIE", "onClosed---");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                LogUtils.e("LIJIE", "onFailure---");
            }
        });
        // Shutting the dispatcher's executor stops this client from taking new calls. The web
        // socket that is already open keeps running.
        client.dispatcher().executorService().shutdown();

        // The first heartbeat is posted 15 s after the socket is started, whether or not onOpen
        // has fired yet.
        mHandlerHeart.postDelayed(heartBeatRunnable, 15 * 1000);
    }

    /**
     * url加密
     *
     * @return
     */
    private String rspUrlEnCoder() throws NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException, InvalidKeySpecException, NoSuchPaddingException {
        String token = SharedPreferencesUtil.getToken(this, false);
        String mechanism_id = SharedPreferencesUtil.getMechanismId(this);
        String product_id = liveInfo.getId();
        String content = "token=" + token + "&mechanism_id=" + mechanism_id + "&type=1&product_id=" + product_id;
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] decode = Base64.decode(AppUtils.publicKeys.getBytes(AppUtils.utf_hint), Base64.DEFAULT);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(decode);
        @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance(AppUtils.live_transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
        // getBytes() uses the platform default charset. RSA can only encrypt a limited number of
        // bytes per block, so a long token can make doFinal throw.
        byte[] doFinal = cipher.doFinal(content.getBytes());
        doFinal = Base64.encode(doFinal, Base64.DEFAULT);
        return URLEncoder.encode(new String(doFinal), "UTF-8");
    }

    /**
     * 去购买
     */
    public void initGoingToBuy() {
        if (mWebSocket != null) {
            String message = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"nickname\": \"" + SharedPreferencesUtil.getNickname(LiveActivity.this) + "\"\n" +
                    "    }," +
                    "    \"action\": \"goingToBuy\",\n" +
                    "    \"class\": \"GoodsLive\"\n" +
                    "}";
            mSocketMessageType = 3;
            mWebSocket.send(message);
        }
    }

    /**
     * 点赞
     */
    private void initSendLove() {
        if (mWebSocket != null) {
            String goods_live_id = liveInfo.getId();
            // The live id is sent unquoted, as a JSON number. The "like the anchor" text goes out
            // only once per activity and only for non-anchors; every later tap sends just the
            // like.
            String message = "{\"content\": {\"goods_live_id\": " + goods_live_id + "},\"action\": \"liveLikes\",\"class\": \"GoodsLive\"}";
            if (mIsFabulousText && is_anchor == 0) {
                initSendFabulousText("给主播点赞");
                mIsFabulousText = false;
            }
            mSocketMessageType = 2;
            mWebSocket.send(message);
        }
    }

    /**
     * 加载ppt图
     *
     * @param page
     */
    public void initPushPptImage(int page) {
        LogUtils.e("LIJIE", "page1---" + page);
        if (mWebSocket != null) {
            String message = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"page\": " + page + "\n" +
                    "    }," +
                    "    \"action\": \"pushPptImage\",\n" +
                    "    \"class\": \"GoodsLive\"\n" +
                    "}";
            mSocketMessageType = 6;
            mWebSocket.send(message);

            AgoraImage agoraImage = new AgoraImage();
            // The overlay is a 480×268 image. In style 0 it sits at y 231. In style 1 it is
            // centred horizontally. Example: mLiveWidth 720 gives x = (720 − 480) / 2 = 120.
            agoraImage.height = 268;
            agoraImage.width = 480;

            if (screen_style == 0) {
                agoraImage.y = 231;
            }

            if (screen_style == 1) {
                agoraImage.x = (mLiveWidth - 480) / 2;
            }

            if (page > 0) {
                agoraImage.url = (String) liveInfo.getFiles().get(page - 1);
                LogUtils.e("LIJIE", "ppt----" + (String) liveInfo.getFiles().get(page - 1));
            } else {
                agoraImage.url = "";
            }
            // The watermark is applied by pushing the whole transcoding config back to the engine.
            mLiveTranscoding.watermark = agoraImage;
            rtcEngine().setLiveTranscoding(mLiveTranscoding);
        }
    }

}
