package com.galvotia.util.agora.activities;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.SoftKeyBroadManager;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.adapter.MessageAdapter;
import com.galvotia.util.agora.model.MessageBean;
import com.galvotia.util.agora.rtc.RecyclerViewScrollListener;
import com.galvotia.util.agora.stats.VideoPlayerListener;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.agora.utils.ChatManager;
import com.galvotia.util.music.LocalMusicUtils;
import com.galvotia.util.music.Song;
import com.galvotia.util.view.LivePlayVideoDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.personal.bean.LiveLianMai;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import io.agora.RtcChannelPublishHelper;
import io.agora.mediaplayer.AgoraMediaPlayerKit;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;
    @BindView(R.id.id_ll_landscape_share_dialog_lr)
    LinearLayout id_ll_landscape_share_dialog_lr;
    @BindView(R.id.id_fl_count_down_lr)
    FrameLayout id_fl_count_down_lr;
    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr;
    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;
    @BindView(R.id.id_et_message_lr)
    EditText id_et_message_lr;
    @BindView(R.id.id_tv_price_hint_lr)
    TextView id_tv_price_hint_lr;
    @BindView(R.id.id_tv_live_pay_lr)
    TextView id_tv_live_pay_lr;
    @BindView(R.id.id_tv_live_user_chat_lr)
    TextView id_tv_live_user_chat_lr;
    @BindView(R.id.id_tv_live_new_message_lr)
    TextView id_tv_live_new_message_lr;
    @BindView(R.id.id_ll_live_count_down_lr)
    LinearLayout id_ll_live_count_down_lr;
    @BindView(R.id.id_tv_advance_start_live_lr)
    TextView id_tv_advance_start_live_lr;
    @BindView(R.id.id_live_coupon_lr)
    ImageView id_live_coupon_lr;
    @BindView(R.id.id_tv_video_duration_lv)
    TextView id_tv_video_duration_lv;
    @BindView(R.id.id_tv_play_video_position_lv)
    TextView id_tv_play_video_position_lv;
    @BindView(R.id.id_tv_live_net_work_hint)
    TextView id_tv_live_net_work_hint;
    @BindView(R.id.id_tv_follow_anchor)
    TextView id_tv_follow_anchor;

    private CountDownTimer timer;//计时器
    private String type;
    private String time;

    private List<MessageBean> mMessageBeanList = new ArrayList<>();
    private MessageAdapter mMessageAdapter;
    private ChatManager mChatManager;
    private RtmClient mRtmClient;
    private RtmCallManager mRtmCallManager;
    private RtmClientListener mClientListener;

    private List<LiveLianMai> mLiveLianMaiData;
    private List<Song> mLocalSongData;

    private String mLiveId, mUserName;

    private int mEditType = 0;//按照不同的类型将不同的消息发送到后台
    private int mPayStatus;//0 未支付 1 已支付
    private int is_have_coupon = 0;//0无优惠卷 1有优惠卷

    private boolean isCountDownEnd = false;

    public int heightPixel;
    public int widthPixels;

    private boolean mIsScrollToBottom = true;
    private int mLiveOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private boolean isUserPay = false;//用户是否支付

    private void initIntent() {
        mLiveId = getIntent().getStringExtra("live_id");

        // The display name falls back to the stored mobile number when no nickname is set.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getNickname(this))) {
            mUserName = SharedPreferencesUtil.getMobile(this);
        } else {
            mUserName = SharedPreferencesUtil.getNickname(this);
        }

        // The live data is copied and loading starts only when the shared liveInfo already has a
        // token; otherwise the screen stays without live data.
        if (AppUtils.liveInfo.getToken() != null) {
            liveInfo = AppUtils.liveInfo;
            handler.sendEmptyMessage(0);
            //获取商品接口
            initGetProducts();
            //整合分享内容
            setShareContent();
        }
    }

    private void initSetting() {

        EventBus.getDefault().register(this);

        mLiveLianMaiData = new ArrayList<>();

        mChatManager = XlzApplication.getInstance().getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        mRtmCallManager = mRtmClient.getRtmCallManager();
        mClientListener = new MyRtmClientListener();
        // The listener is registered on the shared ChatManager, which outlives this screen, so it
        // has to be unregistered when the screen closes.
        mChatManager.registerListener(mClientListener);

        mVideoGridContainer.setStatsManager(statsManager());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_message_list.setLayoutManager(manager);

        //解决软键盘遮盖Recyclerview的问题
        new SoftKeyBroadManager(findViewById(R.id.live_video_grid_layout)).addSoftKeyboardStateListener(softKeyboardStateListener);

        //获取屏幕尺寸
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics includes system bars, so these sizes are the full screen used to size the
        // CDN video.
        getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        heightPixel = metric.heightPixels;
        widthPixels = metric.widthPixels;

        mMessageAdapter = new MessageAdapter(this, mMessageBeanList);
        id_rv_message_list.setAdapter(mMessageAdapter);

        initRtmCallListener();
        initWebSocket();
        initLocalMusicPermission();

        mCdnVideo.setListener(new VideoPlayerListener() {
            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                //回放结束
                if (liveInfo.getPseudo_live_status() == 1) {
                    long position = mediaPlayer.getCurrentPosition();
                    long duration = mediaPlayer.getDuration();
                    // Completion is treated as the end of a replay only when playback stopped
                    // within one second of the duration, so a completion caused by an early stop
                    // does not close the live room.
                    if (duration - position < 1000) {
                        initIntentLiveEnd();
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int i2, int i3) {
                if (mCdnVideo != null) {
                    mCdnVideo.setVideoSize(mLiveOrientation, widthPixels, heightPixel);
                }
            }

            @Override
            public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
                return false;
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                LogUtils.e("LIJIE", "onError---拉不到流");
                if (null != id_tv_live_net_work_hint && id_tv_live_net_work_hint.getVisibility() == View.VISIBLE) {
                    id_tv_live_net_work_hint.setVisibility(View.GONE);
                    return false;
                }
                return false;
            }
        });
        //聊天消息列表的监听
        id_rv_message_list.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom(boolean isBottom) {
                mIsScrollToBottom = isBottom;
                if (isBottom) {
                    if (null != id_tv_live_new_message_lr && id_tv_live_new_message_lr.getVisibility() == View.VISIBLE) {
                        id_tv_live_new_message_lr.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 用户模式下视屏界面手势监听
        if (is_anchor == 0) {
            //监听视频区域横竖屏手势操作
            GestureDetector mGestureDetector = new GestureDetector(this, onGestureListener);
            mCdnVideo.setOnTouchListener((v, event) -> {
                // Gestures are only passed on in portrait, so swipe handling never fires while
                // landscape. Returning false leaves the event for the view's own click listener.
                if (mLiveOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mGestureDetector.onTouchEvent(event);
                }
                return false;
            });
        }
    }
    /**
     * 点击监听
     */
    private void initListener() {

        mVideoGridContainer.setOnClickListener(v -> {
            hideViewDialog();
        });

        mCdnVideo.setOnClickListener(v -> {
            hideViewDialog();
        });

        id_fl_count_down_lr.setOnClickListener(v -> {
            hideViewDialog();
        });

        id_rv_message_list.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN closes the dialogs, so a single touch closes them once; returning
            // false lets the list keep scrolling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideViewDialog();
            }
            return false;
        });


        id_et_message_lr.setOnKeyListener((v, keyCode, event) -> {
            // Enter fires both a down and an up event; checking ACTION_DOWN sends the message once
            // per press.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // mEditType picks the request: 0 sends a normal chat message, 1 and 2 call
                // initAddAdmin with 7 and 9.
                if (mEditType == 0) {
                    initOrdinaryMessage();
                }
                if (mEditType == 1) {
                    initAddAdmin(7);
                }
                if (mEditType == 2) {
                    initAddAdmin(9);
                }
                AppUtils.hideInput(this);
            }
            return false;
        });
    }

    /**
     * 隐藏竖向发送消息视图
     */
    private void hideViewDialog() {
        if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {
            id_fl_chat_edit_lr.setVisibility(View.GONE);
            AppUtils.hideKeyboard(this, mVideoGridContainer.getWindowToken());
        }
        // mLiveOrientation holds ActivityInfo.SCREEN_ORIENTATION_* values but is compared here
        // with Configuration.ORIENTATION_LANDSCAPE, so whether this branch runs depends on those
        // two constants sharing a value.
        if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (id_ll_landscape_share_dialog_lr.getVisibility() == View.VISIBLE) {
                id_ll_landscape_share_dialog_lr.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置直播界面的隐藏显示
     *
     * @param type 0 未开播 1 进入开播
     */
    private void initShowMoneyView(int type) {
        if (is_anchor == 0) {//判断用户端
            id_tv_advance_start_live_lr.setVisibility(View.GONE);
            id_fl_count_down_lr.setVisibility(View.VISIBLE);
            id_ll_live_count_down_lr.setVisibility(View.VISIBLE);
            // For a paid live, an unpaid viewer sees the title and the pay button and never joins
            // the channel; a paid viewer joins only once the countdown has ended.
            if (initIsMoney(liveInfo.getPrice())) {
                if (mPayStatus == 0) {
                    isUserPay = false;//未支付
                    id_tv_price_hint_lr.setVisibility(View.VISIBLE);
                    id_tv_live_pay_lr.setVisibility(View.VISIBLE);
                    id_tv_live_user_chat_lr.setVisibility(View.GONE);
                    id_tv_price_hint_lr.setText(liveInfo.getTitle());
                    // type 1 means the live has started, so an unpaid viewer no longer sees the
                    // countdown, only the pay prompt.
                    if (type == 1) {
                        id_ll_live_count_down_lr.setVisibility(View.GONE);
                    }
                } else {
                    isUserPay = true;//已支付
                    if (isCountDownEnd) {
                        id_fl_count_down_lr.setVisibility(View.GONE);
                        id_tv_price_hint_lr.setVisibility(View.GONE);
                        id_tv_live_pay_lr.setVisibility(View.GONE);

                        joinChannel();
                    } else {
                        id_tv_price_hint_lr.setVisibility(View.GONE);
                        id_tv_live_pay_lr.setVisibility(View.GONE);
                    }

                    if (is_have_coupon == 1) {
                        id_live_coupon_lr.setVisibility(View.VISIBLE);
                    } else {
                        id_live_coupon_lr.setVisibility(View.GONE);
                    }
                    id_tv_live_user_chat_lr.setVisibility(View.VISIBLE);
                }
            } else {
                // A free live joins the channel only after the countdown ends; before that the
                // countdown view stays up.
                if (isCountDownEnd) {
                    isUserPay = true;//免费
                    id_fl_count_down_lr.setVisibility(View.GONE);
                    id_tv_price_hint_lr.setVisibility(View.GONE);
                    id_tv_live_pay_lr.setVisibility(View.GONE);
                    id_tv_live_user_chat_lr.setVisibility(View.VISIBLE);
                    joinChannel();
                }
                if (is_have_coupon == 1) {
                    id_live_coupon_lr.setVisibility(View.VISIBLE);
                } else {
                    id_live_coupon_lr.setVisibility(View.GONE);
                }
            }
        } else {
            // For the anchor, starting the live reports state "1" to the server, then joins the
            // channel and starts broadcasting, in that order.
            if (type == 1) {
                if (id_fl_count_down_lr.getVisibility() == View.VISIBLE) {
                    id_fl_count_down_lr.setVisibility(View.GONE);
                }
                initLiveState(liveInfo.getId(), "1");
                joinChannel();
                startBroadcast();
            }
            // Before the live starts the anchor sees the countdown and the button to start early.
            if (type == 0) {
                //开播前设置
                if (id_fl_count_down_lr.getVisibility() == View.GONE) {
                    id_fl_count_down_lr.setVisibility(View.VISIBLE);
                    id_ll_live_count_down_lr.setVisibility(View.VISIBLE);
                }
                id_tv_advance_start_live_lr.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     *  用户关注主播
     *  @param id 用户id
     *  @param fid 主播id
     */
    private void initFollowStatus(String id, String fid) {
        Map<String, Object> map = new HashMap<>();
        // The follow request is only sent when a login token is stored; without one nothing
        // happens and no message is shown.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // Parameters are added after the builder has taken the map; they still reach the post
            // call because the same map is passed to it.
            map.put("id", id);
            map.put("fid", fid);
            map.put("status", "1");
            novate.post("/api/api/live/anchor/follow/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  关注主播---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String str = new String(responseBody.bytes());
                        LogUtils.e("--  关注主播---onNext" + str);
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");

                        // Only code 200 hides the follow button; any other code shows the server's
                        // msg.
                        if (code == 200) {
                            id_tv_follow_anchor.setVisibility(View.GONE);
                            ToastUtil.showCustomToast(LiveActivity.this, "关注成功", LiveActivity.this.getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(LiveActivity.this, msg, LiveActivity.this.getResources().getColor(R.color.toast_color_correct));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    //获取服务器发过来的推流延迟的时间，请求时间达标的接口
    private void initIntegralLive() {
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/integral/goods-live?" + "mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取直播的积分设置---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  获取直播的积分设置---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str).getJSONObject("data");
                    String status = jsonObject.getString("status");
                    // time is stored before status is checked so startTime can read it once the
                    // first report succeeds; it is kept even when status is not "1".
                    time = jsonObject.getString("time");
                    if (!TextUtils.isEmpty(status)) {
                        // Only status "1" starts the timed reporting; any other value leaves type
                        // unset and nothing further is requested.
                        if (status.equals("1")) {
                            type = "1";
                            initIntegralGoodsLive();
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //用户达到时间请求
    private void initIntegralGoodsLive() {
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/integral/goods-live?" + "mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&live_id=" + liveInfo.getId() + "&type=" + type, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  时间达标请求直播接口---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  时间达标请求直播接口---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // type is "1" only on the first report after entering the room, so a
                        // successful first report starts the countdown and a successful second one
                        // ends the cycle.
                        if (type.equals("1")) {
                            startTime(time);
                        } else {
                            LogUtils.e("时间达标");
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //用户进入直播间后开启倒计时
    private void startTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            // The server sends the interval in minutes; it is converted to milliseconds here, so
            // "3" gives 3 * 60 * 1000 = 180000 ms. A non-numeric value makes parseInt throw, and
            // the multiplication is done in int.
            int millisInFuture = Integer.parseInt(time) * 60 * 1000; // 获取毫秒数
            // The tick interval is one second but onTick does nothing; only onFinish matters, and
            // it fires once after the full interval.
            timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Switching type to "2" before the request is what stops the loop: the
                    // response handler only restarts the timer when type is "1", so the second
                    // report just logs.
                    type = "2";
                    //请求接口
                    initIntegralGoodsLive();
                }
            };
            timer.start();
        }
    }

    /**
     * 读取本地音乐，无存储权限时申请权限
     */
    private void initLocalMusicPermission() {
        // Music is loaded only when both read and write storage permissions are granted; otherwise
        // only write is requested, with request code 110.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mLocalSongData = LocalMusicUtils.getMusic(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }
    }

    /***
     * 打开点播列表
     */
    public void openVideoDialog() {
        // Videos can only be played after the countdown has ended, that is once the live is
        // running.
        if (!isCountDownEnd) {
            showToast("开播后可播放视频");
            return;
        }

        // More than one user in mUserInfo means a co-host is connected, and video playback is
        // blocked then.
        if (mUserInfo.size() > 1) {
            ToastUtil.showCustomToast(this, "连麦中不可播放视频", this.getResources().getColor(R.color.toast_color_correct));
            return;
        }

        // Rapid repeated taps are dropped so that only one dialog opens.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        String token = SharedPreferencesUtil.getToken(this, true);
        new LivePlayVideoDialog(this, screen_style, mPlayVideoId, token).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private RtcChannelPublishHelper rtcChannelPublishHelper = null;
    private AgoraMediaPlayerKit mediaPlayerKit;
    public String mPlayVideoId = null;

    private void initMediaKitSetting() {
        rtcChannelPublishHelper = RtcChannelPublishHelper.getInstance();
        //播放器
        mediaPlayerKit = new AgoraMediaPlayerKit(this);
        // Set the video rendering mode
        mediaPlayerKit.setRenderMode(2);
        // Set the video the local playback volume
        mediaPlayerKit.adjustPlayoutVolume(75);
        mediaPlayerKit.registerPlayerObserver(new MediaPlayerObserver() {
            @Override
            public void onPlayerStateChanged(Constants.MediaPlayerState mediaPlayerState, Constants.MediaPlayerError mediaPlayerError) {

                runOnUiThread(() -> {
                    // The callback is posted to the UI thread and may run after the player is
                    // released, so a null player is ignored.
                    if (mediaPlayerKit == null) {
                        return;
                    }

                    LogUtils.e("LIJIE", "mediaPlayerState---" + mediaPlayerState);
                    switch (mediaPlayerState) {
                        case PLAYER_STATE_OPEN_COMPLETED:
                            ProgressDialog.getInstance().initDismissSuccess1();
                            // Playback starts once the source has opened, and the total duration
                            // is shown at that point.
                            mediaPlayerKit.play();
                            id_tv_video_duration_lv.setText("/" + getTime((int) mediaPlayerKit.getDuration()));
                            break;
                        case PLAYER_STATE_PLAYING:
                            // The player is attached to the RTC engine and its audio and video
                            // published only once it is playing, so viewers receive the video
                            // through the channel.
                            rtcChannelPublishHelper.attachPlayerToRtc(mediaPlayerKit, rtcEngine());
                            rtcChannelPublishHelper.publishAudio();
                            rtcChannelPublishHelper.publishVideo();
                            break;
                        case PLAYER_STATE_FAILED:
                            // If the video fails to load, playback is stopped and the user is told
                            // it could not be loaded.
                            liveVideoStop();
                            showToast("播放视频加载失败");
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            public void onPositionChanged(long l) {
                runOnUiThread(() -> {
                    // Position updates are ignored until a positive duration is known, which keeps
                    // the position text empty before the media has opened.
                    if (null == mediaPlayerKit || mediaPlayerKit.getDuration() <= 0) {
                        return;
                    }
                    if (null != id_tv_play_video_position_lv) {
                        id_tv_play_video_position_lv.setText(getTime((int) l));
                    }
                });
            }

            @Override
            public void onPlayerEvent(Constants.MediaPlayerEvent mediaPlayerEvent) {
                LogUtils.e("LIJIE", "onPlayerEvent");
            }

            @Override
            public void onMetaData(Constants.MediaPlayerMetadataType mediaPlayerMetadataType, byte[] bytes) {
                LogUtils.e("LIJIE", "onMetaData");
            }

            @Override
            public void onPlayBufferUpdated(long l) {
            }
        });
    }
}
