package com.galvotia.util.agora.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.SoftKeyBroadManager;
import com.galvotia.util.agora.adapter.MessageAdapter;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.livelike.PeriscopeLayout;
import com.galvotia.util.view.BlurTransformation;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.RedEnvelopesBarrage;
import com.nineoldandroids.view.ViewPropertyAnimator;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间
 */
public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;
    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;                  //拉流直播

    @BindView(R.id.id_tv_cd_day_lr)
    TextView id_tv_cd_day_lr;              //倒计时-天
    @BindView(R.id.id_tv_cd_hour_lr)
    TextView id_tv_cd_hour_lr;             //倒计时-时
    @BindView(R.id.id_tv_cd_min_lr)
    TextView id_tv_cd_min_lr;              //倒计时-分
    @BindView(R.id.id_tv_cd_second_lr)
    TextView id_tv_cd_second_lr;           //倒计时-秒

    @BindView(R.id.id_fl_count_down_lr)
    FrameLayout id_fl_count_down_lr;       //倒计时布局
    @BindView(R.id.id_tv_audience_num)
    TextView id_tv_audience_num;           //人气值
    @BindView(R.id.id_tv_follow_anchor)
    TextView id_tv_follow_anchor;          //关注主播
    @BindView(R.id.live_room_name)
    TextView roomName;                     //房间名

    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr;

    @BindView(R.id.id_fl_anchor_message_lr)
    FrameLayout id_fl_anchor_message_lr;      //主播系统消息布局
    @BindView(R.id.id_fl_user_message_lr)
    FrameLayout id_fl_user_message_lr;        //属于用户系统消息布局

    @BindView(R.id.id_tv_go_room_notice_lr)
    TextView id_tv_go_room_notice_lr;         //消息通知 入场消息
    @BindView(R.id.id_tv_go_buy_notice_lr)
    TextView id_tv_go_buy_notice_lr;          //消息通知 购买商品
    @BindView(R.id.id_tv_live_winning_list)
    TextView id_tv_live_winning_list;         //中奖名单
    @BindView(R.id.id_ll_hot_product_lr)
    FrameLayout id_ll_hot_product_lr;         //推荐商品
    @BindView(R.id.id_fl_live_red_envelopes_barrage_lr)
    FrameLayout id_fl_live_red_envelopes_barrage_lr;   //红包墙
    @BindView(R.id.id_fl_lian_mai_hint_lr)
    FrameLayout id_fl_lian_mai_hint_lr;       //连麦消息提示
    @BindView(R.id.id_iv_cover_frosted_glass_lr)
    ImageView id_iv_cover_frosted_glass_lr;   //毛玻璃封面

    @BindView(R.id.id_rl_anchor_bottom_lr)
    RelativeLayout id_rl_anchor_bottom_lr;   //主播底部菜单栏
    @BindView(R.id.id_fl_user_bottom_lr)
    FrameLayout id_fl_user_bottom_lr;         //用户底部菜单栏
    @BindView(R.id.live_name_board_icon)
    RoundImageView iconView;                     //主播头像

    @BindView(R.id.id_pl_i_like_lr)
    PeriscopeLayout id_pl_i_like_lr;           //点击屏幕爱心跳动层
    @BindView(R.id.id_fl_fabulous_num_lr)
    FrameLayout id_fl_fabulous_num_lr;        //点赞数显示

    @BindView(R.id.id_live_coupon_lr)
    ImageView id_live_coupon_lr;              //优惠券
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;          //聊天消息列表

    @BindView(R.id.id_tv_live_poster_share)
    TextView id_tv_live_poster_share;         //生成直播间海报
    @BindView(R.id.id_tv_live_user_chat_lr)
    TextView id_tv_live_user_chat_lr;         //聊天输入框提示
    @BindView(R.id.id_ll_popular_recommendation_lr)
    FrameLayout id_ll_popular_recommendation_lr;   //展示直播间推荐宝贝列表
    @BindView(R.id.id_tv_live_new_message_lr)
    TextView id_tv_live_new_message_lr;       //新消息提示
    public int widthPixels;            //屏幕宽度

    private MessageAdapter mMessageAdapter;

    private String mChannelName;               //频道名
    private String assistantAccountUid;        //助手id
    private int is_muted;                      //是否被禁言 0=否 1=是
    private long mSecond;
    private int status = 0;                    //0预告，1开播
    private int is_admin;
    private int mPayStatus;                      //支付方式
    private int mLiveWay;                        //直播玩法
    private String uid;        //用户id
    private String fid;

    private int connection_type;           //连接的类型
    private int is_have_coupon = 0;        //是否有优惠券：0：无 1：有

    private int leader_board_status;               //中奖名单状态

    private long day;
    private long hour;
    private long min;

    private boolean isRun = true;
    private boolean isCountDownEnd = false;

    private long sendTime = 0;         //消息发送时间

    /**
     * 0=初始化直播间信息, 2=刷新倒计时, 3=上报观看时长, 4~7=隐藏对应提示布局
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null bound view means the layout is gone or not yet bound, so the message
                    // is dropped instead of touching views.
                    if (roomName == null) {
                        return;
                    }
                    // Every later step reads liveInfo, so it must be filled before a message with
                    // what 0 is sent; a null liveInfo or anchor_id would throw here.
                    is_admin = liveInfo.getIs_administrator();
                    is_muted = liveInfo.getMuted();
                    String anchor_id = liveInfo.getAnchor_id();
                    mChannelName = liveInfo.getChannel_name();
                    mPayStatus = liveInfo.getPay_status();
                    mLiveWay = liveInfo.getLive_way();
                    status = liveInfo.getStatus();
                    leader_board_status = liveInfo.getLeader_board_status();
                    is_have_coupon = liveInfo.getIs_have_coupon();
                    // anchor_id must be a decimal integer string; anything else throws
                    // NumberFormatException and stops the rest of this setup.
                    cWeiUid = Integer.parseInt(anchor_id);
                    viewStyle = liveInfo.getLianmai_style();
                    assistantAccountUid = liveInfo.getAssistant_account_uid();

                    // Clears any stored audio playback state and marks the room as entered, so
                    // other screens read this room as the active one.
                    SharedPreferencesUtil.setLiveAudioUrl(LiveActivity.this, "");
                    SharedPreferencesUtil.setLiveAudioTitle(LiveActivity.this, "");
                    SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, "");
                    SharedPreferencesUtil.setLiveIntoStatus(LiveActivity.this, "into");

                    String nickname = liveInfo.getNickname();
                    // The nickname falls back to the anchor's nickname only when it is null or
                    // empty.
                    if (TextUtils.isEmpty(nickname)) {
                        roomName.setText(liveInfo.getAnchor_nickname());
                    } else {
                        roomName.setText(nickname);
                    }

                    id_tv_audience_num.setText("人气 " + liveInfo.getDummy_number());

                    Glide.with(LiveActivity.this)
                            .load(liveInfo.getAnchor_avatar())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .override(88, 88)
                                    .placeholder(R.mipmap.default_head_picture))
                            .into(iconView);

                    if (liveInfo.getCover() != null) {
                        // The blurred cover is loaded one second later; the null check inside
                        // covers the case where the views are released before the delay runs.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(() -> {
                            if (id_iv_cover_frosted_glass_lr != null) {
                                Glide.with(LiveActivity.this)
                                        .load(liveInfo.getCover())
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(3, 4)))
                                        .into(id_iv_cover_frosted_glass_lr);

                                // mCdnVideo is used without its own null check, so it relies on
                                // being bound whenever the cover view is.
                                mCdnVideo.initBackImg(LiveActivity.this, liveInfo.getCover());
                            }
                        }, 1000);
                    }

                    if (is_muted == 1) {
                        id_tv_live_user_chat_lr.setText("您已被禁言");
                    } else {
                        id_tv_live_user_chat_lr.setText("参与一下~~");
                    }

                    /*区分用户与主播门户*/
                    if (anchor_id.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                        is_anchor = 1;
                        SharedPreferencesUtil.setLiveVideoClicked(LiveActivity.this, true);
                        SharedPreferencesUtil.setLiveAudioClicked(LiveActivity.this, true);
                        id_rl_anchor_bottom_lr.setVisibility(View.VISIBLE);
                        id_fl_user_bottom_lr.setVisibility(View.GONE);
                        id_live_coupon_lr.setVisibility(View.VISIBLE);
                        id_tv_follow_anchor.setVisibility(View.GONE);
                        // The screen style must be set on the grid before initMediaKitSetting
                        // runs.
                        mVideoGridContainer.screenStyle = liveInfo.getScreen_style();
                        initMediaKitSetting();
                    } else {
                        is_anchor = 0;
                        connection_type = 1;
                        id_fl_user_bottom_lr.setVisibility(View.VISIBLE);
                        id_rl_anchor_bottom_lr.setVisibility(View.GONE);
                        // Role 2 is the audience role, so a viewer joins without publishing audio
                        // or video.
                        rtcEngine().setClientRole(2); // 观众角色

                        // The pseudo-live fields are copied into the player before playback, so it
                        // can seek by the server's offset in seconds.
                        mCdnVideo.isFalseLive = liveInfo.getPseudo_live_status();
                        mCdnVideo.seekNum = liveInfo.getPseudo_live_diff_seconds();
                        mCdnVideo.screen_style = liveInfo.getScreen_style();
                        mCdnVideo.pseudo_live_status = liveInfo.getPseudo_live_status();

                        SharedPreferencesUtil.setLiveId(LiveActivity.this, liveInfo.getId());
                        fid = liveInfo.getFid();
                        uid = liveInfo.getUid();

                        String is_follow = liveInfo.getIs_follow();
                        // The follow button shows only when is_follow is exactly "0"; null, empty
                        // or any other value hides it.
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

                    // The co-host hint is shown to administrators and to the anchor only.
                    if (is_admin == 1 || is_anchor == 1) {
                        id_fl_lian_mai_hint_lr.setVisibility(View.VISIBLE);
                    } else {
                        id_fl_lian_mai_hint_lr.setVisibility(View.GONE);
                    }

                    initLivePptData();
                    initLotteryJoin();
                    initLuckMoneyData();

                    // viewStyle and is_anchor have to be set above before the grid layout is
                    // chosen.
                    mVideoGridContainer.setViewStyle(viewStyle, is_anchor);

                    /*登录RTM*/
                    doLogin(liveInfo.getRtm_token());

                    //初始化商品数据
                    initProductsData();

                    // status 0 means the live has not started, so a countdown to the start time
                    // runs; status 1 skips it and marks the countdown as finished at once.
                    if (status == 0) {
                        initLiveCountDown(liveInfo.getStart_time(), 0);
                    }
                    if (status == 1) {
                        // isCountDownEnd gates the watch-time report in case 3, so time is only
                        // reported after the live has started.
                        isCountDownEnd = true;
                        initCountDown();
                        initShowMoneyView(1);
                        initIntegralLive();
                    }
                    break;
                case 2:
                    if (id_fl_count_down_lr == null) {
                        return;
                    }
                    // computeTime refreshes day, hour, min and mSecond before the zero check and
                    // the display below.
                    computeTime();
                    // Once every part reaches zero or below, isRun is cleared and the live view is
                    // switched on; the digits are still drawn once more.
                    if (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0) {
                        isRun = false;
                        isCountDownEnd = true;
                        initShowMoneyView(1);
                        initCountDown();
                    }

                    // Each field is zero-padded to two digits, e.g. 7 shows as "07" and 12 as
                    // "12".
                    if (day < 10) {
                        id_tv_cd_day_lr.setText("0" + day);
                    } else {
                        id_tv_cd_day_lr.setText("" + day);
                    }

                    if (hour < 10) {
                        id_tv_cd_hour_lr.setText("0" + hour);
                    } else {
                        id_tv_cd_hour_lr.setText("" + hour);
                    }
                    if (min < 10) {
                        id_tv_cd_min_lr.setText("0" + min);
                    } else {
                        id_tv_cd_min_lr.setText("" + min);
                    }
                    if (mSecond < 10) {
                        id_tv_cd_second_lr.setText("0" + mSecond);
                    } else {
                        id_tv_cd_second_lr.setText("" + mSecond);
                    }
                    break;

                case 3:
                    // Watch time is reported only after the countdown has ended or the live was
                    // already running.
                    if (isCountDownEnd) {
                        AppUtils.initLiveUserDuration(LiveActivity.this, liveInfo.getId());
                    }
                    break;

                case 4:
                    if (id_fl_user_receive_coupon_bg_lr == null) {
                        return;
                    }
                    // Cases 4 to 7 hide one prompt each, so a delayed message can close a prompt
                    // that is still on screen.
                    if (id_fl_user_receive_coupon_bg_lr.getVisibility() == View.VISIBLE) {
                        id_fl_user_receive_coupon_bg_lr.setVisibility(View.GONE);
                    }
                    break;

                case 5:
                    if (id_fl_user_message_lr == null) {
                        return;
                    }
                    if (id_fl_user_message_lr.getVisibility() == View.VISIBLE) {
                        id_fl_user_message_lr.setVisibility(View.GONE);
                    }
                    break;

                case 6:
                    if (id_fl_anchor_message_lr == null) {
                        return;
                    }
                    if (id_fl_anchor_message_lr.getVisibility() == View.VISIBLE) {
                        id_fl_anchor_message_lr.setVisibility(View.GONE);
                    }
                    break;

                case 7:
                    if (id_ll_hot_product_lr == null) {
                        return;
                    }
                    if (id_ll_hot_product_lr.getVisibility() == View.VISIBLE) {
                        id_ll_hot_product_lr.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private boolean isUserPay = false;
    /**
     * 手势滑动监听并设置滑动动画
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the horizontal distance counts, not the velocity arguments: more than 100 px to
            // the right slides the overlay off screen, and more than 100 px to the left brings it
            // back.
            float vX = e2.getX() - e1.getX();

            if (vX > 100) {
                // Every overlay view moves by the screen width, so widthPixels must be set before
                // the first fling.
                ViewPropertyAnimator.animate(id_rv_message_list).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_tv_go_room_notice_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_tv_go_buy_notice_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_fl_live_red_envelopes_barrage_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_tv_live_winning_list).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_pl_i_like_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_fl_fabulous_num_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_ll_popular_recommendation_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_fl_user_bottom_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_fl_chat_edit_lr).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_tv_live_poster_share).setDuration(500).translationX(widthPixels);
                ViewPropertyAnimator.animate(id_tv_live_new_message_lr).setDuration(500).translationX(widthPixels);

            } else if (vX < -100) {
                ViewPropertyAnimator.animate(id_rv_message_list).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_tv_go_room_notice_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_tv_go_buy_notice_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_fl_live_red_envelopes_barrage_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_tv_live_winning_list).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_pl_i_like_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_fl_fabulous_num_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_ll_popular_recommendation_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_fl_user_bottom_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_fl_chat_edit_lr).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_tv_live_poster_share).setDuration(500).translationX(0);
                ViewPropertyAnimator.animate(id_tv_live_new_message_lr).setDuration(500).translationX(0);
            }
            // Returns true even below the threshold, so the fling is always consumed.
            return true;
        }
    };

    SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeight) {
        }

        @Override
        public void onSoftKeyboardClosed() {
            // Hides the chat input when the keyboard closes, unless the view is already released.
            if (id_fl_chat_edit_lr != null) {
                if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {
                    id_fl_chat_edit_lr.setVisibility(View.GONE);
                }
            }
            Handler handler = new Handler();
            // The list is refreshed 200 ms after the keyboard closes, so it redraws after the
            // layout settles back.
            handler.postDelayed(() -> {
                if (mMessageAdapter != null) {
                    mMessageAdapter.notifyDataSetChanged();
                }
            }, 200);
        }
    };

    public String mPlayVideoId = null;
    private boolean isPPTOne = false;
    private int adapterNowPos = 0;
    private int pptFileSize = 0;
    private int doLoginFailureNum = 0;
    private int joinChannelFailureNum = 0;

    private List<RedEnvelopesBarrage> mEnvelopesBarrage = new ArrayList<>();

    /**
     * Permissions requested for streaming: microphone, camera and storage.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private int mSocketMessageType = 0;                  //接收socket消息类型
    private Handler mHandlerHeart = new Handler();

}
