/*
 * Runs one live room for both the anchor and the viewers. initView reads the intent and the cached
 * room info, and then posts handler message 0. That message decides the role, fills the header,
 * starts the lottery, red-envelope and PPT loaders and logs in to RTM. It then either starts the
 * pre-show countdown or goes live through initShowMoneyView, which calls joinChannel to play a CDN
 * stream or to join the RTC channel. Room events arrive in parallel over RTM channel messages,
 * over RTM peer messages whose first raw byte is a command code, and over a WebSocket whose JSON
 * "type" drives output. Several Timer and Handler loops tick countdowns and hide banners, and
 * initSignOut has to run on every exit path to stop them and leave both channels.
 */
package com.galvotia.util.agora.activities;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.galvotia.R;
import com.galvotia.util.agora.adapter.MessageAdapter;
import com.galvotia.util.agora.model.MessageBean;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.agora.utils.ChatManager;
import com.galvotia.util.livelike.PeriscopeLayout;
import com.galvotia.util.music.Song;
import com.galvotia.util.view.LiveGrabRedEnvelopeDialog;
import com.galvotia.util.view.LiveLotteryStatusDialog;
import com.galvotia.util.view.LiveLotteryTurntableDialog;
import com.galvotia.util.view.LiveToCallDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.RedEnvelope;
import com.galvotia.view.personal.adapter.LiveReceiveCouponAdapter;
import com.galvotia.view.personal.bean.LiveGrantCoupon;
import com.galvotia.view.personal.bean.LiveLianMai;
import com.galvotia.view.personal.bean.LiveProducts;
import com.umeng.socialize.media.UMWeb;

import io.agora.RtcChannelPublishHelper;
import io.agora.mediaplayer.AgoraMediaPlayerKit;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.XlzApplication;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.SoftKeyBroadManager;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.model.UserInfo;
import com.galvotia.util.agora.rtc.RecyclerViewScrollListener;
import com.galvotia.util.agora.stats.LocalStatsData;
import com.galvotia.util.agora.stats.RemoteStatsData;
import com.galvotia.util.agora.stats.StatsData;
import com.galvotia.util.agora.stats.VideoPlayerListener;
import com.galvotia.util.agora.utils.MessageUtil;
import com.galvotia.util.event.LiveLookPptEvent;
import com.galvotia.util.event.LivePayEvent;
import com.galvotia.util.music.LocalMusicUtils;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.view.BlurTransformation;
import com.galvotia.util.view.LiveAdminMoreDialog;
import com.galvotia.util.view.LiveAnchorExitDialog;
import com.galvotia.util.view.LiveAnchorMoreDialog;
import com.galvotia.util.view.LiveAudioMixingDialog;
import com.galvotia.util.view.LiveGrantCommodityDialog;
import com.galvotia.util.view.LiveGrantCouponDialog;
import com.galvotia.util.view.LiveHintDialog;
import com.galvotia.util.view.LiveLianMaiDialog;
import com.galvotia.util.view.LiveLookPptDialog;
import com.galvotia.util.view.LiveLotteryDrawListDialog;
import com.galvotia.util.view.LivePersonnelManagementDialog;
import com.galvotia.util.view.LivePlayVideoDialog;
import com.galvotia.util.view.LivePopularRecommendationDialog;
import com.galvotia.util.view.LivePptRefreshDialog;
import com.galvotia.util.view.LiveReceiveCouponDialog;
import com.galvotia.util.view.LiveRedEnvelopeResultDialog;
import com.galvotia.util.view.LiveRewardDialog;
import com.galvotia.util.view.LiveThisFieldRewardDialog;
import com.galvotia.util.view.LiveUserInfoMoreDialog;
import com.galvotia.util.view.LiveUserLotteryWinningListDialog;
import com.galvotia.util.view.LiveUserMoreDialog;
import com.galvotia.util.view.ProgressDialog;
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
import com.galvotia.view.personal.AnchorHomePageActivity;
import com.galvotia.view.personal.LiveEndActivity;
import com.galvotia.view.personal.LivePosterListActivity;
import com.galvotia.view.personal.adapter.LiveLookPptAdapter;
import com.galvotia.view.personal.adapter.LivePersonnelManagementAdapter;
import com.galvotia.view.personal.bean.RedEnvelopesBarrage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.mediaio.AgoraDefaultSource;
import io.agora.rtc.video.AgoraImage;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocketListener;
import okio.ByteString;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.IMediaPlayer;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Live-room screen: binds its views through ButterKnife and registers as a SurfaceHolder callback;
 * the video channel setup comes from RtcBaseActivity.
 *
 * 直播间
 *
 * Live room activity that layers RTM signalling (login, channel, co-host invitations) and room
 * management requests on top of the RTC base activity. The RTM client and call manager fields must
 * be set before doLogin or any invitation method runs.
 *
 * Live room screen. It keeps the user's RTM attributes, the shared "connection" channel attribute,
 * chat and red-envelope messages, and product jumps in step. Every RTM callback hops back to the
 * UI thread before touching views or fields.
 */
public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback
{

    @BindView(R.id.live_room_name)
    TextView roomName;                     //房间名
    @BindView(R.id.live_name_board_icon)
    RoundImageView iconView;                     //主播头像

    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;   //放置视频的父容器

    /**
     * Request code 16 for the three RTC permissions; onRequestPermissionsResult only handles this
     * code, so the storage request made with 110 in initLocalMusicPermission reaches that method
     * and is ignored.
     */
    private static final int PERMISSION_REQ_CODE = 1 << 4;

    /**
     * Set only on the viewer branch of handler message 0, from liveInfo.getUid(). It is sent as
     * the "fid" value of the follow request and as the "fid" extra of the anchor home page, while
     * fid travels under "id".
     */
    private String uid;        //用户id
    // 分享邀请卡
    private UMWeb web;
    /**
     * Viewer-only value from liveInfo.getFid(); onLiveNameBoard needs both this and uid to be
     * non-empty before it opens the anchor home page.
     */
    private String fid;
    /**
     * Besides the anchor, this is the only sender whose room-control channel messages (codes 4 to
     * 10) are always acted on. It is filled from the room info and replaced when the anchor adds
     * an assistant (type 9) in initAddAdmin.
     */
    private String assistantAccountUid;        //助手id
    /**
     * CountDownTimer of the viewing-points flow; startTime creates it and initSignOut cancels it
     * and sets it to null.
     */
    private CountDownTimer timer;
    /**
     * Countdown parts to the scheduled start. initLiveCountDown derives them once from the start
     * time, computeTime decrements them every second, and handler message 2 shows them
     * zero-padded.
     */
    private long day, hour, min, mSecond;
    /**
     * Room id taken from the "live_id" intent extra; several request paths and dialogs use it,
     * while others use liveInfo.getId().
     */
    private String mLiveId; // 直播间id
    /**
     * Form body reused by initLiveState; it is rebuilt for statuses "1", "2" and "3", the only
     * values passed here.
     */
    private RequestBody requestBody;
    // 连麦用户列表
    private List<LiveLianMai> mLiveLianMaiData;

    /**
     * Popularity label; it starts at the room's dummy_number, and each goods_live_viewers socket
     * event sets it to the online count plus that same dummy_number.
     */
    @BindView(R.id.id_tv_audience_num)
    TextView id_tv_audience_num;           //人气值

    @BindView(R.id.id_view_gradual_bottom_lr)
    View id_view_gradual_bottom_lr;     // 底部渐变 view
    @BindView(R.id.id_iv_user_live_more_lr)
    ImageView id_iv_user_live_more_lr;  // 分享按钮
    @BindView(R.id.selection_chat_btn)
    TextView selection_chat_btn;        // 聊天按钮

    /**
     * Lower-right broadcast box; a broadcast with class 1 shows it, and handler message 5 hides it
     * once its timer ends.
     */
    @BindView(R.id.id_fl_user_message_lr)
    FrameLayout id_fl_user_message_lr; // 首屏右下角提示消息框
    @BindView(R.id.id_tv_user_message_hint_lr)
    TextView id_tv_user_message_hint_lr; // 首屏右下角提示消息
    @BindView(R.id.id_ll_live_message_lr)
    LinearLayout id_ll_live_message_lr;
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;          //聊天消息列表
    @BindView(R.id.id_iv_user_message_close_lr)
    ImageView id_iv_user_message_close_lr;
    /**
     * Shown when a chat message arrives while the list is scrolled away from the bottom; scrolling
     * to the bottom or tapping it hides it again.
     */
    @BindView(R.id.id_tv_live_new_message_lr)
    TextView id_tv_live_new_message_lr;   // 滚动到底部  刷新新消息
    @BindView(R.id.id_iv_user_fabulous_more)
    ImageView id_iv_user_fabulous_more;


    /**
     * Heart animation layer; each goods_live_likes socket event adds one heart.
     */
    @BindView(R.id.id_pl_i_like_lr)
    PeriscopeLayout id_pl_i_like_lr;           //点击屏幕爱心跳动层

    /**
     * Real display size, including the system bars, read once in initSetting. Swipe animations use
     * it as the slide distance and the CDN player uses it for sizing; it is not swapped when the
     * screen rotates.
     */
    public int heightPixel;
    public int widthPixels;            //屏幕宽度

    @BindView(R.id.id_fl_fabulous_num_lr)
    FrameLayout id_fl_fabulous_num_lr;        //点赞数显示
    @BindView(R.id.id_tv_fabulous_num_lr)
    TextView id_tv_fabulous_num_lr;
    @BindView(R.id.id_iv_fabulous_more)
    ImageView id_iv_fabulous_more;

    // 今日特价
    @BindView(R.id.id_fl_hot_product_content_lr)
    FrameLayout id_fl_hot_product_content_lr;
    /**
     * Card for a product pushed by the anchor; handler message 7 hides it 10 seconds after the
     * last push.
     */
    @BindView(R.id.id_ll_hot_product_lr)
    FrameLayout id_ll_hot_product_lr;         //推荐商品
    @BindView(R.id.id_iv_commodity_cover_lr)
    ImageView id_iv_commodity_cover_lr;
    @BindView(R.id.id_tv_commodity_title_lr)
    TextView id_tv_commodity_title_lr;
    @BindView(R.id.id_fl_user_bottom_lr)
    FrameLayout id_fl_user_bottom_lr;         //用户底部菜单栏

    /**
     * Co-host hint, visible only to the anchor or an admin; channel messages 7 and 8 toggle it
     * when admin rights change.
     */
    @BindView(R.id.id_fl_lian_mai_hint_lr)
    FrameLayout id_fl_lian_mai_hint_lr;       //连麦消息提示
    @BindView(R.id.id_iv_live_lian_mai_clock_lr)
    ImageView id_iv_live_lian_mai_clock_lr;
    @BindView(R.id.id_riv_lian_mai_avatar_lr)
    RoundImageView id_riv_lian_mai_avatar_lr;
    @BindView(R.id.id_tv_lian_mai_num_lr)
    TextView id_tv_lian_mai_num_lr;
    @BindView(R.id.id_tv_price_hint_lr)
    TextView id_tv_price_hint_lr;

    /**
     * Taken from the RTM client in initSetting; initRtmCallListener, sendLocalInvitation and the
     * accept/refuse methods all need it to be set.
     */
    private RtmCallManager mRtmCallManager;
    /**
     * Last invitation received as callee. refuseRemoteInvitation uses it, and
     * resetLayoutAndForward accepts it once permissions are granted.
     */
    private RemoteInvitation mRemoteInvitation;                     // rtm

    @BindView(R.id.id_tv_cd_day_lr)
    TextView id_tv_cd_day_lr;              //倒计时-天
    @BindView(R.id.id_tv_cd_hour_lr)
    TextView id_tv_cd_hour_lr;             //倒计时-时
    @BindView(R.id.id_tv_cd_min_lr)
    TextView id_tv_cd_min_lr;              //倒计时-分
    @BindView(R.id.id_tv_cd_second_lr)
    TextView id_tv_cd_second_lr;           //倒计时-秒

    // 音频播放
    private AgoraMediaPlayerKit mediaPlayerKit;

    /**
     * Start value of the anchor's on-air countdown. MyHandler shows 5, 4, 3, 2, 1, 0 one second
     * apart, starting 1 second after initCountDown, so audio and video are unmuted about 6 seconds
     * after the start tap.
     */
    private static final int COUNT_NUMBER = 5; // 倒计时 5 秒
    /**
     * The what code MyHandler looks for; every countdown step sends it again with obj reduced by
     * one.
     */
    private static final int START_COUNTING = 1; // 开始倒计时
    /**
     * Its visibility serves as the "PPT mode" flag: sendLocalInvitation refuses co-hosting while
     * it is visible, and peer command 16 reports it as is_open.
     */
    @BindView(R.id.id_fl_live_look_ppt)
    FrameLayout id_fl_live_look_ppt;    //直播中查看PPT视图
    @BindView(R.id.id_tv_close_ppt_lv)
    TextView id_tv_close_ppt_lv;
    @BindView(R.id.id_tv_ppt_page_count)
    TextView id_tv_ppt_page_count;
    //ppt
    @BindView(R.id.id_tv_ppt_current_page)
    TextView id_tv_ppt_current_page;
    @BindView(R.id.id_iv_switch_ppt_left)
    ImageView id_iv_switch_ppt_left;
    @BindView(R.id.id_iv_switch_ppt_right)
    ImageView id_iv_switch_ppt_right;
    @BindView(R.id.id_rv_live_look_ppt)
    RecyclerView id_rv_live_look_ppt; // 直播间观看ppt列表

    /**
     * Winning-list status from the room info, passed unchanged to the anchor, admin and user
     * "more" dialogs.
     */
    private int leader_board_status;               //中奖名单状态

    /**
     * One-second lottery ticker; lotteryCountDown replaces any running one, and it is cancelled
     * and set to null when the count reaches zero or a close notice arrives.
     */
    private Timer mLotteryTimer;
    private LiveLotteryStatusDialog mLotteryStatusDialog; // 抽奖中/抽奖结果弹框
    // 抽奖转盘弹框
    private LiveLotteryTurntableDialog mLotteryTurntableDialog;
    /**
     * 0 means the viewer has not joined the current lottery. It is loaded from the lottery index,
     * reset to 0 by a close notice, and decides between the turntable and the status dialog.
     */
    public int lotteryIsJoin;
    @BindView(R.id.id_rl_anchor_bottom_lr)
    RelativeLayout id_rl_anchor_bottom_lr;   //主播底部菜单栏
    /**
     * An empty value means no lottery was published, in which case the viewer's lottery button
     * does nothing.
     */
    private String lotteryId; //抽奖活动 id
    /**
     * Remaining lottery seconds, counted down by mLotteryTimer; initWinningList passes lotteryId
     * to the list dialog only when this is exactly 0.
     */
    private int lotterySecond; // 抽奖剩余倒计时 秒
    /**
     * Hides the pushed-product card after 10 seconds through handler message 7.
     */
    private Timer mUserPushCommodityTimer;
    /**
     * Started once by initCommodityTimer; after 5 seconds and then every 60 seconds it posts
     * handler message 3, which reports viewing time once the room is live.
     */
    private Timer mCommodityTimer;                                  // 商品倒计时

    @BindView(R.id.id_fl_live_red_envelopes_barrage_lr)
    FrameLayout id_fl_live_red_envelopes_barrage_lr;   //红包墙
    @BindView(R.id.id_riv_live_red_envelope_user_lr)
    RoundImageView id_riv_live_red_envelope_user_lr;
    // 红包
    @BindView(R.id.id_tv_live_red_envelope_num_lr)
    TextView id_tv_live_red_envelope_num_lr; // 浮框红包数量
    /**
     * One-second red-envelope ticker, replaced by each redEnvelopeDown call and set to null when
     * it reaches zero or on sign-out.
     */
    private Timer mRedEnvelopeTimer;

    @BindView(R.id.id_fl_anchor_message_lr)
    FrameLayout id_fl_anchor_message_lr; // 首屏上方提示消息框
    @BindView(R.id.id_tv_anchor_message_hint_lr)
    TextView id_tv_anchor_message_hint_lr; // 首屏上方提示消息
    @BindView(R.id.id_iv_anchor_message_close_lr)
    ImageView id_iv_anchor_message_close_lr;
    @BindView(R.id.id_tv_live_pay_lr)
    TextView id_tv_live_pay_lr;

    /**
     * Hides the lower-right broadcast box after the number of seconds the broadcast asked for.
     */
    private Timer mUserMessageTimer;
    /**
     * Hides the top broadcast box after the number of seconds the broadcast asked for.
     */
    private Timer mAnchorMessageTimer;

    /**
     * This user's co-host state as stored in the RTM user attributes: 1 on channel join, 2 after
     * applying, 3 once an invitation is accepted. It changes only after the attribute write
     * succeeds.
     */
    private int connection_type;           //连接的类型
    //红包Dialog
    private LiveGrabRedEnvelopeDialog mGrabRedEnvelopeDialog;


    /**
     * Repeats the attention animation on the red-envelope icon until
     * redEnvelopeDynamicEffectCancel stops it.
     */
    private Timer mRedEnvelopeDynamicEffectTimer;
    // 普通优惠券弹窗
    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    @BindView(R.id.id_fl_user_receive_coupon_lr)
    FrameLayout id_fl_user_receive_coupon_lr;
    @BindView(R.id.id_iv_user_receive_coupon_close_lr)
    ImageView id_iv_user_receive_coupon_close_lr;
    @BindView(R.id.id_tv_user_receive_coupon_price_lr)
    TextView id_tv_user_receive_coupon_price_lr; // 领取优惠券金额

    /**
     * Coupon id pushed by the anchor over the socket; the floating receive button claims this one.
     */
    private String mUserCouponTwoId; // 领取的优惠券id
    /**
     * Coupon id chosen in the coupon list dialog; the receive-status handler compares it with
     * mUserCouponTwoId and then clears it.
     */
    private String mUserCouponId; // 领取的优惠券id
    /**
     * Row of the claimed coupon, so that the receive-status handler can mark that row's sort as 2.
     */
    private int mUserCouponPosition; // 领取的优惠券到适配器中的位置
    private LiveReceiveCouponAdapter mUserCouponAdapter; // 领取优惠券适配器
    private List<LiveGrantCoupon> mUserCouponData; // 领取优惠券框数据
    private Timer mUserCouPonTimer;

    @BindView(R.id.id_tv_go_room_notice_lr)
    TextView id_tv_go_room_notice_lr;         //消息通知 入场消息
    @BindView(R.id.id_tv_go_buy_notice_lr)
    TextView id_tv_go_buy_notice_lr;          //消息通知 购买商品
    @BindView(R.id.id_tv_live_local_video_failed_hint)
    TextView id_tv_live_local_video_failed_hint;

    /**
     * "Anchor away" overlay, which viewers get when a cdn_status of "kill" arrives and lose again
     * on "start".
     */
    @BindView(R.id.id_fl_leave_temporarily_lr)
    FrameLayout id_fl_leave_temporarily_lr; // 主播暂时离开
    @BindView(R.id.id_ll_count_down_content_lr)
    LinearLayout id_ll_count_down_content_lr;
    /**
     * Pre-show overlay holding the countdown digits, the pay hint and the early-start button;
     * tapping it also closes the chat input.
     */
    @BindView(R.id.id_fl_count_down_lr)
    FrameLayout id_fl_count_down_lr;       //倒计时布局
    @BindView(R.id.id_tv_count_down_lr)
    TextView id_tv_count_down_lr;
    /**
     * Blurred cover, loaded 1 second after the room info arrives.
     */
    @BindView(R.id.id_iv_cover_frosted_glass_lr)
    ImageView id_iv_cover_frosted_glass_lr;   //毛玻璃封面

    @BindView(R.id.id_tv_video_duration_lv)
    TextView id_tv_video_duration_lv;

    @BindView(R.id.id_ll_popular_recommendation_lr)
    FrameLayout id_ll_popular_recommendation_lr;   //展示直播间推荐宝贝列表
    @BindView(R.id.id_tv_popular_recommendation_num_lr)
    TextView id_tv_popular_recommendation_num_lr;

    /**
     * Remaining seconds of the shown red envelope; redEnvelopeDown counts it down and writes it
     * back into mOneRedEnvelope.
     */
    private int redEnvelopeSecond; // 红包倒计时/秒

    @BindView(R.id.id_ll_live_count_down_lr)
    LinearLayout id_ll_live_count_down_lr;
    @BindView(R.id.id_tv_advance_start_live_lr)
    TextView id_tv_advance_start_live_lr;

    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr; // 聊天输入框
    @BindView(R.id.id_et_message_lr)
    EditText id_et_message_lr;    //聊天编辑框

    @BindView(R.id.id_iv_invitation_hang_up_1)
    ImageView id_iv_invitation_hang_up_1;   //连麦光波1
    @BindView(R.id.id_iv_invitation_hang_up_2)
    ImageView id_iv_invitation_hang_up_2;   //连麦光波2
    /**
     * While either hang-up banner is visible, a viewer's back press is blocked until the call is
     * ended.
     */
    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr; // 嘉宾挂断连麦提示弹框
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr; // 全屏嘉宾挂断连麦提示弹框

    @BindView(R.id.id_riv_reward_avatar_lr)
    RoundImageView id_riv_reward_avatar_lr;                         // 观众头像
    @BindView(R.id.id_tv_reward_nickname_lr)
    TextView id_tv_reward_nickname_lr;                              // 观众昵称
    @BindView(R.id.id_tv_reward_money_lr)
    TextView id_tv_reward_money_lr;                                 // 打赏金额

    @BindView(R.id.id_tv_follow_anchor)
    TextView id_tv_follow_anchor;                                   // 关注主播
    @BindView(R.id.id_ll_landscape_share_dialog_lr)
    LinearLayout id_ll_landscape_share_dialog_lr;
    @BindView(R.id.id_tv_live_poster_share)
    TextView id_tv_live_poster_share;         //生成直播间海报
    //分享文案
    private String snUrl;

    /**
     * Player for viewers in CDN mode; joinChannel, initOpenRtcVideo and initCloseRtcVideo swap it
     * with the RTC video grid.
     */
    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;                                           // CDN视频
    /**
     * Visible while a media file is being played into the stream; sendLocalInvitation refuses
     * co-hosting while it shows.
     */
    @BindView(R.id.id_ll_video_stop_view_lv)
    LinearLayout id_ll_video_stop_view_lv;  //播放视频时显示的视图
    @BindView(R.id.id_tv_play_video_position_lv)
    TextView id_tv_play_video_position_lv;
    @BindView(R.id.id_tv_video_close_lv)
    TextView id_tv_video_close_lv;
    // 直播红包，相关参数、控件
    @BindView(R.id.id_live_red_envelope_lr)
    FrameLayout id_live_red_envelope_lr;
    @BindView(R.id.id_tv_live_red_envelope_count_down_hint_lr)
    TextView id_tv_live_red_envelope_count_down_hint_lr;
    // 直播抽奖，相关参数、控件
    @BindView(R.id.id_live_lottery_lr)
    FrameLayout id_live_lottery_lr;
    @BindView(R.id.id_tv_live_lottery_count_down_hint_lr)
    TextView id_tv_live_lottery_count_down_hint_lr;
    @BindView(R.id.id_tv_live_winning_list)
    TextView id_tv_live_winning_list; // 中奖名单浮框
    @BindView(R.id.id_live_coupon_lr)
    ImageView id_live_coupon_lr;              //优惠券
    @BindView(R.id.id_tv_live_net_work_hint)
    TextView id_tv_live_net_work_hint;
    @BindView(R.id.id_ll_live_welfare_zone_lr)
    LinearLayout id_ll_live_welfare_zone_lr;
    @BindView(R.id.id_tv_live_user_chat_lr)
    TextView id_tv_live_user_chat_lr;         //聊天输入框提示
    @BindView(R.id.id_tv_live_broken_net_work_hint)
    TextView id_tv_live_broken_net_work_hint;

    // 连麦邀请
    private LiveToCallDialog mLiveToCallDialog;
    /**
     * Null until createAndJoinChannel runs, and null again after leaveAndReleaseChannel;
     * sendChannelMessage and initOrdinaryMessage return early while it is null.
     */
    private RtmChannel mRtmChannel;
    /**
     * Shared RTM client from the ChatManager; login, channel and user attributes, peer messages
     * and call invitations all go through it.
     */
    private RtmClient mRtmClient;
    /**
     * Created only on the anchor branch in initMediaKitSetting; it links the media player's output
     * into the RTC stream.
     */
    private RtcChannelPublishHelper rtcChannelPublishHelper = null;
    //webSocket 连接
    private WebSocket mWebSocket;
    /**
     * Registered with the ChatManager in initSetting and unregistered in initSignOut, so peer
     * messages stop once the room is left.
     */
    private RtmClientListener mClientListener;
    /**
     * The same list object is given to MessageAdapter, so each add here followed by a notify call
     * is what puts a message on screen.
     */
    private List<MessageBean> mMessageBeanList = new ArrayList<>();
    private MessageAdapter mMessageAdapter;
    private ChatManager mChatManager;

    /**
     * 0 or 1, changed only by initOpenConversation calls that show a dialog; peer command 14
     * reports it to the caller.
     */
    public int mIsConnection = 0;   // 是否正在连麦
    /**
     * "1" for the first viewing-points request and "2" for the request made when the timer ends;
     * initIntegralGoodsLive sends it as the type parameter.
     */
    private String type;
    /**
     * Minutes the viewer must watch, as a string from the points settings; startTime turns it into
     * milliseconds.
     */
    private String time;

    /**
     * Also chooses what the send button does: 0 sends chat, 1 adds an admin by mobile number (type
     * 7), and 2 adds an assistant (type 9).
     */
    private int mEditType = 0;      // 0 消息、1 回复
    /**
     * RTM channel name from the room info; used for the channel instance and for every channel
     * attribute read and write.
     */
    private String mChannelName;               //频道名

    /**
     * Becomes 1 when channel message 9 arrives; closeVideo acts only when it is 5.
     */
    private int status = 0;       // 当前直播状态，1 为直播中
    /**
     * Red envelope shown on the floating icon, or null when there is none; count holds how many
     * are waiting.
     */
    private RedEnvelope mOneRedEnvelope; // 红包实体类
    /**
     * 1 means viewers watch the CDN stream while the anchor uses RTC; 2 means everyone joins RTC.
     * joinChannel ignores any other value.
     */
    private int mLiveWay;                                           // 直播方式
    // local music data
    private List<Song> mLocalSongData;

    /**
     * Set to true when login starts and cleared when a login fails; initSignOut logs out of RTM
     * only while it is true.
     */
    private boolean mIsInChat = false;  // 是否在聊天

    /**
     * Code written as the first raw byte of channel messages. The code here uses 1 for chat, 3 for
     * a reward, 4 to 8 for room-control actions, 9 for going live and 10 for ending.
     */
    private int mMessageType;       // 0 聊天  1 回复 2封禁 3 退房 4 开麦 5 下麦 6 原画
    /**
     * Only the first like a viewer sends also posts a chat line; initSendLove clears this flag
     * afterwards.
     */
    private boolean mIsFabulousText = true;     // true 文本、false 图标
    private int mPayStatus;                                         // 0：未支付  1：成功
    private int is_have_coupon = 0; // 是否有优惠券
    /**
     * Display name for chat and RTM attributes: the nickname, or the mobile number when the
     * nickname is empty.
     */
    private String mUserName;
    private int is_muted;  // 是否被禁言：1禁言，0没禁言
    private int is_admin;  // 是否是管理员：1管理员，0不是管理员
    /**
     * Starts at 1 and afterwards holds Configuration.orientation, so 1 is portrait and 2 is
     * landscape throughout the class.
     */
    private int mLiveOrientation = 1;
    /**
     * Last CDN pull URL or pseudo-live file; initCloseRtcVideo reuses it before asking the server
     * again.
     */
    private String mCDNUrl;                                         // CDN地址

    /**
     * Heartbeat period in milliseconds (15 seconds), both as the repost delay and as the minimum
     * gap since sendTime.
     */
    private static final long HEART_BEAT_RATE = 15 * 1000;
    /**
     * Runs the anchor's 5-to-0 on-air countdown; it is created with the activity, so its messages
     * are handled on the main thread.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Keeps the startRun thread posting ticks; it is cleared when the countdown reaches zero, on
     * an early start and on sign-out.
     */
    private boolean isRun = true;
    /**
     * True once the show has started, whether by countdown, an early start, a status of 1 or
     * channel message 9; many features check it before working.
     */
    private boolean isCountDownEnd = false;     // 是否下播

    /**
     * Updated by the scroll listener; an incoming message auto-scrolls only while this is true,
     * and otherwise shows the new-message tip.
     */
    private boolean mIsScrollToBottom = true;   //代表RecyclerView是否滚动到了最底部
    /**
     * Last product pushed over the socket; tapping the product card opens it through
     * initProductsOnClick.
     */
    private LiveProducts mUserPushProducts; // 用户端推送商品数据
    /**
     * Number of barrage entries shown in the current run; together with flag it decides whether
     * initRewardBarrageErgodic keeps cycling.
     */
    private int speechNum = 0;
    /**
     * True while no barrage run is active; new entries start a run only then, otherwise they just
     * wait in the queue.
     */
    private boolean flag = true;  // 红包弹幕
    /**
     * Peak RTM channel member count, raised by onMemberCountUpdated and sent as max_people when
     * the live ends.
     */
    private int max_people = 0;

    /**
     * Time of the last heartbeat sent; heartBeatRunnable compares it with HEART_BEAT_RATE.
     */
    private long sendTime = 0;         //消息发送时间

    /**
     * 0=初始化直播间信息, 2=刷新倒计时, 3=上报观看时长, 4~7=隐藏对应提示布局
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // All main-thread work started from timers and the startRun thread arrives here as
            // message codes, so views are touched only on the UI thread.
            switch (msg.what) {
                // Room setup runs here, not in initIntent. It is posted, so it runs after initView
                // returns, by which time initSetting has created the RTM client that doLogin
                // needs.
                case 0:
                    // A null bound view means the activity's views are already gone, so setup is
                    // skipped.
                    if (roomName == null) {
                        return;
                    }
                    is_admin = liveInfo.getIs_administrator();
                    is_muted = liveInfo.getMuted();
                    String anchor_id = liveInfo.getAnchor_id();
                    mChannelName = liveInfo.getChannel_name();
                    mPayStatus = liveInfo.getPay_status();
                    mLiveWay = liveInfo.getLive_way();
                    status = liveInfo.getStatus();
                    leader_board_status = liveInfo.getLeader_board_status();
                    is_have_coupon = liveInfo.getIs_have_coupon();
                    // The anchor id must be numeric, otherwise parseInt throws; the main-screen
                    // uid starts out as the anchor.
                    cWeiUid = Integer.parseInt(anchor_id);
                    viewStyle = liveInfo.getLianmai_style();
                    assistantAccountUid = liveInfo.getAssistant_account_uid();

                    // Stored background-music state is cleared on every entry, so peer commands 9,
                    // 12 and 13 start out from empty values.
                    SharedPreferencesUtil.setLiveAudioUrl(LiveActivity.this, "");
                    SharedPreferencesUtil.setLiveAudioTitle(LiveActivity.this, "");
                    SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, "");
                    SharedPreferencesUtil.setLiveIntoStatus(LiveActivity.this, "into");

                    String nickname = liveInfo.getNickname();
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

                    // The blurred cover and the player background are set 1 second later, and the
                    // bound view is checked again in case the room was left meanwhile.
                    if (liveInfo.getCover() != null) {
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(() -> {
                            if (id_iv_cover_frosted_glass_lr != null) {
                                Glide.with(LiveActivity.this)
                                        .load(liveInfo.getCover())
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(3, 4)))
                                        .into(id_iv_cover_frosted_glass_lr);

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
                        // The anchor branch: the user is the anchor when the anchor id equals the
                        // stored user id. Mic and camera are marked as on, and the media player is
                        // prepared.
                        is_anchor = 1;
                        SharedPreferencesUtil.setLiveVideoClicked(LiveActivity.this, true);
                        SharedPreferencesUtil.setLiveAudioClicked(LiveActivity.this, true);
                        id_rl_anchor_bottom_lr.setVisibility(View.VISIBLE);
                        id_fl_user_bottom_lr.setVisibility(View.GONE);
                        id_live_coupon_lr.setVisibility(View.VISIBLE);
                        id_tv_follow_anchor.setVisibility(View.GONE);
                        mVideoGridContainer.screenStyle = liveInfo.getScreen_style();
                        // mediaPlayerKit and rtcChannelPublishHelper are created only here, so
                        // only the anchor can play media files into the stream.
                        initMediaKitSetting();
                    } else {
                        // The viewer branch: RTC role 2 (audience) and connection_type 1, plus the
                        // pseudo-live settings the CDN player needs for replaying a file as live.
                        is_anchor = 0;
                        connection_type = 1;
                        id_fl_user_bottom_lr.setVisibility(View.VISIBLE);
                        id_rl_anchor_bottom_lr.setVisibility(View.GONE);
                        rtcEngine().setClientRole(2); // 观众角色

                        mCdnVideo.isFalseLive = liveInfo.getPseudo_live_status();
                        mCdnVideo.seekNum = liveInfo.getPseudo_live_diff_seconds();
                        mCdnVideo.screen_style = liveInfo.getScreen_style();
                        mCdnVideo.pseudo_live_status = liveInfo.getPseudo_live_status();

                        SharedPreferencesUtil.setLiveId(LiveActivity.this, liveInfo.getId());
                        fid = liveInfo.getFid();
                        uid = liveInfo.getUid();

                        // The follow button shows only for an explicit "0"; an empty value or any
                        // other value hides it.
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

                    // Only the anchor and admins see the co-host request hint.
                    if (is_admin == 1 || is_anchor == 1) {
                        id_fl_lian_mai_hint_lr.setVisibility(View.VISIBLE);
                    } else {
                        id_fl_lian_mai_hint_lr.setVisibility(View.GONE);
                    }

                    // These three loaders start their own requests; the lottery and red-envelope
                    // results update the floating icons when they arrive.
                    initLivePptData();
                    initLotteryJoin();
                    initLuckMoneyData();

                    mVideoGridContainer.setViewStyle(viewStyle, is_anchor);

                    /*登录RTM*/
                    doLogin(liveInfo.getRtm_token());

                    //初始化商品数据
                    initProductsData();

                    // Status 0 starts the countdown to start_time with type 0, which also starts
                    // the ticker thread; status 1 goes live at once.
                    if (status == 0) {
                        initLiveCountDown(liveInfo.getStart_time(), 0);
                    }
                    if (status == 1) {
                        isCountDownEnd = true;
                        initCountDown();
                        initShowMoneyView(1);
                        initIntegralLive();
                    }
                    break;
                // Posted once a second by startRun while the show has not started.
                case 2:
                    if (id_fl_count_down_lr == null) {
                        return;
                    }
                    computeTime();
                    // When every part has reached zero the ticker stops, isCountDownEnd is set,
                    // and the room goes live through initShowMoneyView(1) and initCountDown.
                    if (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0) {
                        isRun = false;
                        isCountDownEnd = true;
                        initShowMoneyView(1);
                        initCountDown();
                    }

                    // Two-digit display: 3 becomes "03" and 12 stays "12"; the hour, minute and
                    // second fields below work the same way.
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

                // Sent every 60 seconds by mCommodityTimer; viewing time is reported only after
                // the show has started.
                case 3:
                    if (isCountDownEnd) {
                        AppUtils.initLiveUserDuration(LiveActivity.this, liveInfo.getId());
                    }
                    break;

                // Messages 4 to 7 come from the one-shot timers and hide the coupon box, the
                // lower-right and top broadcast boxes and the product card; each checks first that
                // its view still exists.
                case 4:
                    if (id_fl_user_receive_coupon_bg_lr == null) {
                        return;
                    }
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

    /**
     * True when the viewer may watch: either paid, or the room is free and has started.
     */
    private boolean isUserPay = false;                  //用户是否付款
    /**
     * 手势滑动监听并设置滑动动画
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Horizontal distance in pixels between the down and up events, not a speed. More than
            // 100 to the right slides the overlays off-screen by widthPixels, and more than 100 to
            // the left brings them back.
            float vX = e2.getX() - e1.getX();

            if (vX > 100) {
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
            // Returning true consumes the fling.
            return true;
        }
    };

    /**
     * When the keyboard closes, the chat input hides, and 200 ms later the message list is
     * redrawn.
     */
    SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeight) {
        }

        @Override
        public void onSoftKeyboardClosed() {
            if (id_fl_chat_edit_lr != null) {
                if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {
                    id_fl_chat_edit_lr.setVisibility(View.GONE);
                }
            }
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (mMessageAdapter != null) {
                    mMessageAdapter.notifyDataSetChanged();
                }
            }, 200);
        }
    };

    /**
     * Id of the media file now playing; peer command 21 reports it, and liveVideoStop sets it to
     * an empty string.
     */
    public String mPlayVideoId = null; // 播放/暂停播放的视频ID
    /**
     * Set to true by the first PPT scroll callback; only after that do checkLivePpt and peer
     * command 17 push the current page again.
     */
    private boolean isPPTOne = false; // 当前讲师传的ppt是否只有一张
    // large ppt adapter now position
    private int adapterNowPos = 0;
    /**
     * Page count of the PPT, shown as "/n" and reported by peer command 16.
     */
    private int pptFileSize = 0;                        //ppt的数量
    /**
     * Login retry counter. Retries go on while it is 5 or less, so after the first failure there
     * are six retries 2 seconds apart before the error toast.
     */
    private int doLoginFailureNum = 0;
    /**
     * Channel-join retry counter, with the same rule: six retries 2 seconds apart, then a toast.
     */
    private int joinChannelFailureNum = 0;

    /**
     * FIFO queue of reward banners; only the head entry is shown, and initRedEnvelopesBarrage
     * removes it.
     */
    private List<RedEnvelopesBarrage> mEnvelopesBarrage = new ArrayList<>();    // 红包数据

    /**
     * All three must be granted before checkPermission accepts a pending co-host invitation.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set just before each socket send: 0 heartbeat, 1 join, 2 like, 3 screen switch, going to buy
     * or coupon sent, 4 coupon received, 6 PPT page, 7 product push.
     */
    private int mSocketMessageType = 0;                             // 1：加入频道  2. 点赞 3. 去购买  6. 观看ppt
    //延迟代码块消息，用于心跳包给后台用户在线信息
    private Handler mHandlerHeart = new Handler();

    /**
     * Runs initSocket on a new thread, so the RSA token encryption and the client setup stay off
     * the main thread.
     */
    class SocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    // 心跳：每15秒发送一次空消息，发送失败则重新连接
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // When there is no socket the loop stops without reposting itself; initSocket starts
            // it again.
            if (mWebSocket != null) {
                // The first run always sends, because sendTime starts at 0.
                if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                    mSocketMessageType = 0;
                    if (!mWebSocket.send("")) {
                        mHandlerHeart.removeCallbacks(heartBeatRunnable);
                        mWebSocket.cancel();
                        new SocketThread().start();
                        // The new socket posts its own heartbeat, so this loop ends here.
                        return;
                    }
                    // Stamped on every sent heartbeat, so the next one waits a full 15 seconds.
                    sendTime = System.currentTimeMillis();
                }
                // The next check runs 15 seconds later on mHandlerHeart.
                mHandlerHeart.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    /**
     * Follows the anchor, sending fid as "id" and uid as "fid".
     */
    @OnClick(2131299816)
    public void onFollowAnchor() {
        initFollowStatus(fid, uid);
    }

    /**
     * Only viewers with both ids can open the anchor home page; the extras put fid under "id" and
     * uid under "fid".
     */
    @OnClick(2131301788)
    public void onLiveNameBoard() {
        if (is_anchor == 0 && !TextUtils.isEmpty(fid) && !TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, AnchorHomePageActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", fid);
            intent.putExtra("fid", uid);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs first; here the window only gets the keep-screen-on flag.
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 切换横竖屏  配置变化时调用的方法
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Holds the new orientation value, 1 for portrait and 2 for landscape, which every
        // orientation check in the class reads.
        mLiveOrientation = newConfig.orientation;
        // The player is resized with the size captured at start-up plus the new orientation.
        if (mCdnVideo != null) {
            mCdnVideo.setVideoSize(mLiveOrientation, widthPixels, heightPixel);
        }
        // Each branch builds new layout params for every overlay, replacing the margins from the
        // XML layout.
        if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            LogUtils.e("LIJIE", "-------------横屏-------------");
            // 底部阴影
            FrameLayout.LayoutParams id_view_gradual_bottom_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_150), Gravity.BOTTOM);
            id_view_gradual_bottom_lr.setBackgroundResource(R.drawable.live_message_gradual_horizontal_bottom_shape);
            id_view_gradual_bottom_lr.setLayoutParams(id_view_gradual_bottom_lr_params);
            // 休息提示控件距离顶部
            FrameLayout.LayoutParams id_ll_count_down_content_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            id_ll_count_down_content_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_90);
            id_ll_count_down_content_lr.setLayoutParams(id_ll_count_down_content_lr_params);

            // PPT展示区域
            FrameLayout.LayoutParams id_fl_live_look_ppt_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_375), (int) getResources().getDimension(R.dimen.widget_size_210), Gravity.CENTER_HORIZONTAL);
            id_fl_live_look_ppt_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_20);
            id_fl_live_look_ppt.setLayoutParams(id_fl_live_look_ppt_params);

            // 连麦提示
            FrameLayout.LayoutParams id_fl_lian_mai_hint_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_47), Gravity.RIGHT | Gravity.BOTTOM);
            id_fl_lian_mai_hint_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_70);
            id_fl_lian_mai_hint_lr.setLayoutParams(id_fl_lian_mai_hint_params);

            // 版位推荐、热卖商品---距离底部
            FrameLayout.LayoutParams id_ll_popular_recommendation_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            id_ll_popular_recommendation_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_125);
            id_ll_popular_recommendation_lr.setLayoutParams(id_ll_popular_recommendation_lr_params);
            // In landscape the product card becomes a wide strip, with the cover on the left and
            // the title padded to its right, instead of the tall portrait card.
            FrameLayout.LayoutParams id_ll_hot_product_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_74));
            id_ll_hot_product_lr_params.bottomMargin = 0;
            id_ll_hot_product_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_60);
            id_ll_hot_product_lr.setLayoutParams(id_ll_hot_product_lr_params);
            FrameLayout.LayoutParams id_fl_hot_product_content_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_200), (int) getResources().getDimension(R.dimen.widget_size_63), Gravity.BOTTOM);
            id_fl_hot_product_content_lr_params.topMargin = 0;
            id_fl_hot_product_content_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_9);
            id_fl_hot_product_content_lr.setBackgroundResource(R.drawable.live_hot_products_white_bg);
            id_fl_hot_product_content_lr.setPadding((int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_8), (int) getResources().getDimension(R.dimen.widget_size_10), (int) getResources().getDimension(R.dimen.widget_size_8));
            id_fl_hot_product_content_lr.setLayoutParams(id_fl_hot_product_content_lr_params);
            FrameLayout.LayoutParams id_iv_commodity_cover_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_80), (int) getResources().getDimension(R.dimen.widget_size_47), Gravity.CENTER_VERTICAL);
            id_iv_commodity_cover_lr.setLayoutParams(id_iv_commodity_cover_lr_params);
            FrameLayout.LayoutParams id_tv_commodity_title_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_tv_commodity_title_lr.setPadding((int) getResources().getDimension(R.dimen.widget_size_85), 0, 0, 0);
            id_tv_commodity_title_lr.setLayoutParams(id_tv_commodity_title_lr_params);
            id_tv_commodity_title_lr.setTextSize(12);

            // 聊天
            FrameLayout.LayoutParams id_rv_message_list_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_305), (int) getResources().getDimension(R.dimen.widget_size_210), Gravity.BOTTOM);
            id_rv_message_list_params.rightMargin = 0;
            id_rv_message_list_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_55);
            id_rv_message_list.setLayoutParams(id_rv_message_list_params);
            // 福利专区距顶部
            FrameLayout.LayoutParams id_ll_live_welfare_zone_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_ll_live_welfare_zone_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_85);
            id_ll_live_welfare_zone_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_12);
            id_ll_live_welfare_zone_lr.setLayoutParams(id_ll_live_welfare_zone_lr_params);
            // 直播中奖名单
            FrameLayout.LayoutParams id_tv_live_winning_list_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_tv_live_winning_list_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_39);
            id_tv_live_winning_list_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_55);
            id_tv_live_winning_list.setLayoutParams(id_tv_live_winning_list_params);
            id_tv_live_winning_list.setPadding((int) getResources().getDimension(R.dimen.widget_size_15), (int) getResources().getDimension(R.dimen.widget_size_7), (int) getResources().getDimension(R.dimen.widget_size_15), (int) getResources().getDimension(R.dimen.widget_size_7));
            id_tv_live_winning_list.setBackgroundResource(R.drawable.translucent_fillet_15dp_bg);
            // 视频暂停
            FrameLayout.LayoutParams id_ll_video_stop_view_lv_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_30), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            id_ll_video_stop_view_lv_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_ll_video_stop_view_lv.setLayoutParams(id_ll_video_stop_view_lv_params);
            id_ll_video_stop_view_lv.setBackgroundResource(R.drawable.translucent_fillet_15dp_bg);

            // 用户领券距离顶部
            FrameLayout.LayoutParams id_fl_user_receive_coupon_bg_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_fl_user_receive_coupon_bg_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_77);
            id_fl_user_receive_coupon_bg_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_53);
            id_fl_user_receive_coupon_bg_lr.setLayoutParams(id_fl_user_receive_coupon_bg_lr_params);
            // 海报
            id_tv_live_poster_share.setVisibility(View.GONE);
            // 红包、发言
            FrameLayout.LayoutParams id_fl_live_red_envelopes_barrage_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_160), (int) getResources().getDimension(R.dimen.widget_size_43), Gravity.BOTTOM);
            id_fl_live_red_envelopes_barrage_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_live_red_envelopes_barrage_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_240);
            id_fl_live_red_envelopes_barrage_lr.setLayoutParams(id_fl_live_red_envelopes_barrage_lr_params);
            // 公聊
            FrameLayout.LayoutParams id_ll_live_message_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_ll_live_message_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_7);
            id_ll_live_message_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_80);
            id_ll_live_message_lr.setLayoutParams(id_ll_live_message_lr_params);

            // 进入直播间提醒
            FrameLayout.LayoutParams id_tv_go_room_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_room_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_room_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_270);
            id_tv_go_room_notice_lr.setLayoutParams(id_tv_go_room_notice_lr_params);
            // 进入购买间提醒
            FrameLayout.LayoutParams id_tv_go_buy_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_buy_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_buy_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_280);
            id_tv_go_buy_notice_lr.setLayoutParams(id_tv_go_buy_notice_lr_params);

            // 主播邀请弹窗横竖屏
            if (mLiveToCallDialog != null) {
                // A call dialog that is already showing is re-laid-out for the new orientation.
                mLiveToCallDialog.orientationView(mLiveOrientation);
            }
            // 挂断按钮
            if (id_fl_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                id_fl_invitation_hang_up_lr.setVisibility(View.GONE);
                id_fl_landscape_invitation_hang_up_lr.setVisibility(View.VISIBLE);
            }

        } else {// 竖屏
            LogUtils.e("LIJIE", "-------------竖屏-------------");
            // 底部阴影
            FrameLayout.LayoutParams id_view_gradual_bottom_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_330), Gravity.BOTTOM);
            id_view_gradual_bottom_lr.setBackgroundResource(R.drawable.live_message_gradual_bottom_shape);
            id_view_gradual_bottom_lr.setLayoutParams(id_view_gradual_bottom_lr_params);
            // 休息提示控件距离顶部
            FrameLayout.LayoutParams id_ll_count_down_content_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            id_ll_count_down_content_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_146);
            id_ll_count_down_content_lr.setLayoutParams(id_ll_count_down_content_lr_params);

            // PPT展示区域
            FrameLayout.LayoutParams id_fl_live_look_ppt_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_210), Gravity.CENTER_HORIZONTAL);
            id_fl_live_look_ppt_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_200);
            id_fl_live_look_ppt.setLayoutParams(id_fl_live_look_ppt_params);

            // 连麦提示
            FrameLayout.LayoutParams id_fl_lian_mai_hint_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_47), Gravity.RIGHT | Gravity.BOTTOM);
            id_fl_lian_mai_hint_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_90);
            id_fl_lian_mai_hint_lr.setLayoutParams(id_fl_lian_mai_hint_params);

            // 版位推荐、热卖商品---距离底部
            FrameLayout.LayoutParams id_ll_popular_recommendation_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            id_ll_popular_recommendation_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_145);
            id_ll_popular_recommendation_lr.setLayoutParams(id_ll_popular_recommendation_lr_params);
            FrameLayout.LayoutParams id_ll_hot_product_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_123));
            id_ll_hot_product_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_62);
            id_ll_hot_product_lr.setLayoutParams(id_ll_hot_product_lr_params);
            FrameLayout.LayoutParams id_fl_hot_product_content_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_90), (int) getResources().getDimension(R.dimen.widget_size_113), Gravity.TOP);
            id_fl_hot_product_content_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_hot_product_content_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_hot_product_content_lr.setBackgroundResource(R.mipmap.live_popular_recommendation_bg);
            id_fl_hot_product_content_lr.setPadding((int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_8), (int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_10));
            id_fl_hot_product_content_lr.setLayoutParams(id_fl_hot_product_content_lr_params);
            FrameLayout.LayoutParams id_iv_commodity_cover_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_45), Gravity.CENTER_HORIZONTAL);
            id_iv_commodity_cover_lr.setLayoutParams(id_iv_commodity_cover_lr_params);
            FrameLayout.LayoutParams id_tv_commodity_title_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_tv_commodity_title_lr.setPadding(0, (int) getResources().getDimension(R.dimen.widget_size_50), 0, 0);
            id_tv_commodity_title_lr.setLayoutParams(id_tv_commodity_title_lr_params);
            id_tv_commodity_title_lr.setTextSize(10);

            // 聊天
            FrameLayout.LayoutParams id_rv_message_list_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_245), Gravity.BOTTOM);
            id_rv_message_list_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_70);
            id_rv_message_list_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_55);
            id_rv_message_list.setLayoutParams(id_rv_message_list_params);
            // 福利专区距顶部
            FrameLayout.LayoutParams id_ll_live_welfare_zone_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.LEFT);
            id_ll_live_welfare_zone_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_96);
            id_ll_live_welfare_zone_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_ll_live_welfare_zone_lr.setLayoutParams(id_ll_live_welfare_zone_lr_params);
            // 直播中奖名单
            FrameLayout.LayoutParams id_tv_live_winning_list_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_tv_live_winning_list_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_126);
            id_tv_live_winning_list.setLayoutParams(id_tv_live_winning_list_params);
            id_tv_live_winning_list.setPadding((int) getResources().getDimension(R.dimen.widget_size_10), (int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_10), (int) getResources().getDimension(R.dimen.widget_size_5));
            id_tv_live_winning_list.setBackgroundResource(R.drawable.live_poster_bg);
            // 视频暂停
            FrameLayout.LayoutParams id_ll_video_stop_view_lv_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_50), Gravity.RIGHT);
            id_ll_video_stop_view_lv_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_225);
            id_ll_video_stop_view_lv.setLayoutParams(id_ll_video_stop_view_lv_params);
            id_ll_video_stop_view_lv.setBackgroundResource(R.drawable.live_video_stop_bg_shape);

            // 用户领券距离顶部
            FrameLayout.LayoutParams id_fl_user_receive_coupon_bg_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.LEFT);
            id_fl_user_receive_coupon_bg_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_88);
            id_fl_user_receive_coupon_bg_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_51);
            id_fl_user_receive_coupon_bg_lr.setLayoutParams(id_fl_user_receive_coupon_bg_lr_params);
            // 海报
            id_tv_live_poster_share.setVisibility(View.VISIBLE);
            // 红包、发言
            FrameLayout.LayoutParams id_fl_live_red_envelopes_barrage_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_160), (int) getResources().getDimension(R.dimen.widget_size_43), Gravity.BOTTOM);
            id_fl_live_red_envelopes_barrage_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_live_red_envelopes_barrage_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_334);
            id_fl_live_red_envelopes_barrage_lr.setLayoutParams(id_fl_live_red_envelopes_barrage_lr_params);
            // 公聊
            FrameLayout.LayoutParams id_ll_live_message_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_ll_live_message_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_7);
            id_ll_live_message_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_118);
            id_ll_live_message_lr.setLayoutParams(id_ll_live_message_lr_params);

            // 进入直播间提醒
            FrameLayout.LayoutParams id_tv_go_room_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_room_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_room_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_310);
            id_tv_go_room_notice_lr.setLayoutParams(id_tv_go_room_notice_lr_params);
            // 进入购买间提醒
            FrameLayout.LayoutParams id_tv_go_buy_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_buy_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_buy_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_315);
            id_tv_go_buy_notice_lr.setLayoutParams(id_tv_go_buy_notice_lr_params);

            // 主播邀请弹窗横竖屏
            if (mLiveToCallDialog != null) {
                mLiveToCallDialog.orientationView(mLiveOrientation);
            }
            // 挂断按钮
            if (id_fl_landscape_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                id_fl_landscape_invitation_hang_up_lr.setVisibility(View.GONE);
                id_fl_invitation_hang_up_lr.setVisibility(View.VISIBLE);
                setAnim1(id_iv_invitation_hang_up_1);
                setAnim2(id_iv_invitation_hang_up_2);
            }
        }
    }

    @Override
    public void initView() {
        // initIntent posts message 0 and does not run it, so initSetting and initListener below
        // finish first.
        initIntent();
        initSetting();
        initListener();

        // Each "live" event rebuilds the share content and opens a share dialog; the observer is
        // tied to this activity's lifecycle.
        LiveEventBus.get("live").observe(this, object -> {
            setShareContent();
            new ShareDialog(this, this, "default", web, snUrl, liveInfo.getAnchor_avatar()).builder().show();
        });
    }

    private void initIntent() {
        // The room id comes from the intent, but the room data comes from the cached
        // AppUtils.liveInfo.
        mLiveId = getIntent().getStringExtra("live_id");

        // An empty nickname falls back to the mobile number.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getNickname(this))) {
            mUserName = SharedPreferencesUtil.getMobile(this);
        } else {
            mUserName = SharedPreferencesUtil.getNickname(this);
        }

        // Without a token in the cached room info, none of the room setup below runs.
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

        // Registered here and unregistered in initSignOut; the pay, PPT and follow event handlers
        // need it.
        EventBus.getDefault().register(this);

        mLiveLianMaiData = new ArrayList<>();

        // The RTM client and its call manager are set before any RTM call; doLogin, reached later
        // from message 0, uses them.
        mChatManager = XlzApplication.getInstance().getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        mRtmCallManager = mRtmClient.getRtmCallManager();
        mClientListener = new MyRtmClientListener();
        // The client listener receives peer commands and connection-state changes for as long as
        // the room is open.
        mChatManager.registerListener(mClientListener);

        mVideoGridContainer.setStatsManager(statsManager());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_message_list.setLayoutManager(manager);

        //解决软键盘遮盖Recyclerview的问题
        new SoftKeyBroadManager(findViewById(R.id.live_video_grid_layout)).addSoftKeyboardStateListener(softKeyboardStateListener);

        //获取屏幕尺寸
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the values are the full screen size.
        getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        heightPixel = metric.heightPixels;
        widthPixels = metric.widthPixels;

        // The adapter shares mMessageBeanList, so later appends only need a notify call.
        mMessageAdapter = new MessageAdapter(this, mMessageBeanList);
        id_rv_message_list.setAdapter(mMessageAdapter);

        // Must follow the call-manager setup above.
        initRtmCallListener();
        // Connects the WebSocket on its own thread.
        initWebSocket();
        // Reads local songs if storage access is already granted; otherwise it only asks, and the
        // song list stays null.
        initLocalMusicPermission();

        mCdnVideo.setListener(new VideoPlayerListener() {
            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                //回放结束
                if (liveInfo.getPseudo_live_status() == 1) {
                    // A pseudo-live replay ends the room only when playback stopped within 1
                    // second of the end. For example, a duration of 3,600,000 ms and a position of
                    // 3,599,500 ms give 500, so the end page opens.
                    long position = mediaPlayer.getCurrentPosition();
                    long duration = mediaPlayer.getDuration();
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
                // On a stream error the weak-network tip is hidden; the return value is false
                // either way.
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
                // Records whether the list is at the bottom, and hides the new-message tip once it
                // is.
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
            // is_anchor is read here before message 0 sets it. Touches on the player feed the
            // swipe detector only in portrait, and return false so taps still reach the click
            // listener.
            mCdnVideo.setOnTouchListener((v, event) -> {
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

        // Taps on the video grid, the player, the countdown overlay or the message list all close
        // the chat input and the landscape share panel.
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
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideViewDialog();
            }
            return false;
        });


        // Enter does the same as the send button, chosen by mEditType. Returning false lets the
        // EditText handle the key too.
        id_et_message_lr.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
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
        // Closing the input also hides the keyboard; the landscape share panel closes only in
        // landscape.
        if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {
            id_fl_chat_edit_lr.setVisibility(View.GONE);
            AppUtils.hideKeyboard(this, mVideoGridContainer.getWindowToken());
        }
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
        // Viewer side. A paid room that is unpaid shows the pay hint and button and hides chat,
        // and type 1 also hides the countdown digits. Paid or free rooms join the stream only once
        // isCountDownEnd is true. For example, price "9.9" with mPayStatus 0 shows the pay button.
        if (is_anchor == 0) {//判断用户端
            id_tv_advance_start_live_lr.setVisibility(View.GONE);
            id_fl_count_down_lr.setVisibility(View.VISIBLE);
            id_ll_live_count_down_lr.setVisibility(View.VISIBLE);
            // Paid room, decided by initIsMoney: any price above 0.
            if (initIsMoney(liveInfo.getPrice())) {
                if (mPayStatus == 0) {
                    isUserPay = false;//未支付
                    id_tv_price_hint_lr.setVisibility(View.VISIBLE);
                    id_tv_live_pay_lr.setVisibility(View.VISIBLE);
                    id_tv_live_user_chat_lr.setVisibility(View.GONE);
                    id_tv_price_hint_lr.setText(liveInfo.getTitle());
                    if (type == 1) {
                        id_ll_live_count_down_lr.setVisibility(View.GONE);
                    }
                } else {
                    isUserPay = true;//已支付
                    if (isCountDownEnd) {
                        id_fl_count_down_lr.setVisibility(View.GONE);
                        id_tv_price_hint_lr.setVisibility(View.GONE);
                        id_tv_live_pay_lr.setVisibility(View.GONE);

                        // A paying viewer joins the video only after the show has started.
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
                // A free room joins only after the show has started; the coupon icon follows
                // is_have_coupon either way.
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
            // Anchor side. Type 1 sends the server status 1, joins RTC and switches to
            // broadcaster; type 0 keeps the countdown and shows the early-start button.
            if (type == 1) {
                if (id_fl_count_down_lr.getVisibility() == View.VISIBLE) {
                    id_fl_count_down_lr.setVisibility(View.GONE);
                }
                initLiveState(liveInfo.getId(), "1");
                joinChannel();
                startBroadcast();
            }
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
        // The map is filled after the builder has received it, and is passed again to post; the
        // request needs a token.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            map.put("id", id);
            map.put("fid", fid);
            map.put("status", "1");
            // The path ends with the mechanism id; "status" 1 means follow.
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

                        // Code 200 hides the follow button; any other code shows the server's msg.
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
        // Reads the points settings: status "1" enables watch-time points, and time is the number
        // of minutes required.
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
                    time = jsonObject.getString("time");
                    if (!TextUtils.isEmpty(status)) {
                        // Only status "1" starts the flow, with type "1".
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
        // The same endpoint as the settings read, this time with live_id and type.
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
                        // After type "1" succeeds the watch timer starts; the type "2" request
                        // made when the timer ends only logs.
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
            // Minutes to milliseconds in int arithmetic: "5" gives 300,000. A non-numeric value
            // throws, and values above 35,791 minutes overflow.
            int millisInFuture = Integer.parseInt(time) * 60 * 1000; // 获取毫秒数
            timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // When the time is up, the second request with type "2" goes out.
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
        // Songs load only when both storage permissions are granted; the request asks only for
        // write access, with code 110.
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
        // Videos can be played only after the start, with no co-host connected (more than one
        // entry in mUserInfo means one is), and not on a fast double tap.
        if (!isCountDownEnd) {
            showToast("开播后可播放视频");
            return;
        }

        if (mUserInfo.size() > 1) {
            ToastUtil.showCustomToast(this, "连麦中不可播放视频", this.getResources().getColor(R.color.toast_color_correct));
            return;
        }

        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        String token = SharedPreferencesUtil.getToken(this, true);
        new LivePlayVideoDialog(this, screen_style, mPlayVideoId, token).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Anchor only. The player renders in mode 2 at playout volume 75, and its observer moves every
     * callback to the UI thread.
     */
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

                // Player callbacks arrive off the UI thread; the null check skips events that
                // arrive after the player is gone.
                runOnUiThread(() -> {
                    if (mediaPlayerKit == null) {
                        return;
                    }

                    LogUtils.e("LIJIE", "mediaPlayerState---" + mediaPlayerState);
                    switch (mediaPlayerState) {
                        // Once opened, playback starts and the total length is shown.
                        case PLAYER_STATE_OPEN_COMPLETED:
                            ProgressDialog.getInstance().initDismissSuccess1();
                            mediaPlayerKit.play();
                            id_tv_video_duration_lv.setText("/" + getTime((int) mediaPlayerKit.getDuration()));
                            break;
                        // While playing, the player's audio and video are attached to the RTC
                        // engine and published.
                        case PLAYER_STATE_PLAYING:
                            rtcChannelPublishHelper.attachPlayerToRtc(mediaPlayerKit, rtcEngine());
                            rtcChannelPublishHelper.publishAudio();
                            rtcChannelPublishHelper.publishVideo();
                            break;
                        // A failed open stops playback and returns the stream to the camera.
                        case PLAYER_STATE_FAILED:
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
                    // Position updates are ignored until the player reports a positive duration.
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

    /**
     * Formats whole seconds: 59 gives "00:59", 125 gives "02:05", and 3725 gives "01:02:05"; hours
     * appear only from 3600 upwards.
     */
    public static String getTime(int second) {
        if (second < 60) {
            return String.format("00:%02d", second % 60);
        } else if (second < 3600) {
            return String.format("%02d:%02d", second / 60, second % 60);
        } else {
            return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
    }

    /**
     * 直播中视频播放
     *
     * @param videoUrl 视频地址
     */
    public void liveVideoPlay(String videoUrl, String mPlayVideoId) {
        // A player that is not idle (state 0) is stopped before the new file opens.
        if (mediaPlayerKit.getState() != 0) {
            mediaPlayerKit.stop();
        }
        // 显示播放器框
        id_ll_video_stop_view_lv.setVisibility(View.VISIBLE);
        // The loading dialog is closed by the open-completed callback.
        ProgressDialog.getInstance().show(this, "\u52a0\u8f7d\u4e2d");
        // 实例化 Surface
        SurfaceView surface = new SurfaceView(this);
        // A new SurfaceView is created on every play; this activity is its holder callback.
        surface.getHolder().addCallback(this);
        surface.setZOrderMediaOverlay(false);

        // 将 Surface 添加到界面
        mediaPlayerKit.setView(surface);
        mVideoGridContainer.addVideoView(surface);
        // The mic is silenced while a file plays; liveVideoStop sets it back to 95.
        rtcEngine().adjustRecordingSignalVolume(0);

        this.mPlayVideoId  = mPlayVideoId;
        // Opens the file from position 0; playback starts in the state callback, not here.
        mediaPlayerKit.open(videoUrl, 0);
    }

    /**
     * 停止播放
     */
    public void liveVideoStop() {
        // 隐藏播放器框
        if (id_ll_video_stop_view_lv == null) {
            return;
        }
        id_ll_video_stop_view_lv.setVisibility(View.GONE);
        // The playback surface is removed from the grid and the played id is cleared.
        mVideoGridContainer.removeVideoView();
        this.mPlayVideoId = "";
        mediaPlayerKit.stop();

        // 切换回本地采集
        rtcChannelPublishHelper.unpublishAudio();
        // The player's audio and video are withdrawn and the camera becomes the RTC video source
        // again.
        rtcChannelPublishHelper.unpublishVideo();
        rtcChannelPublishHelper.detachPlayerFromRtc();

        rtcEngine().setVideoSource(new AgoraDefaultSource());
        id_tv_video_duration_lv.setText("/00:00");
        id_tv_play_video_position_lv.setText("00:00");
        // The mic level goes back to 95.
        rtcEngine().adjustRecordingSignalVolume(95);
    }

    @OnClick(R.id.id_stop_video_play_btn_lv)
    public void initVideoStop() {
        // 点击停止视频按钮
        liveVideoStop();
    }

    @OnClick(R.id.id_tv_share_poster_lr_btn)
    public void initSharePoster() {
        // Opens the poster list with the room's share details; it does nothing without a room id.
        if (!TextUtils.isEmpty(liveInfo.getId())) {
            Intent actionIntent = new Intent(LiveActivity.this, LivePosterListActivity.class);
            actionIntent.putExtra("live_id", liveInfo.getId());
            actionIntent.putExtra("share_uid", SharedPreferencesUtil.getUserId(LiveActivity.this));
            actionIntent.putExtra("anchor_nickname", liveInfo.getAnchor_nickname());
            actionIntent.putExtra("cover", liveInfo.getCover());
            actionIntent.putExtra("title", liveInfo.getTitle());
            actionIntent.putExtra("start_time", liveInfo.getStart_time());
            actionIntent.putExtra("price", liveInfo.getPrice());
            actionIntent.putExtra("avatar", liveInfo.getAnchor_avatar());
            startActivity(actionIntent);
        }
    }

    @OnClick(R.id.id_fl_winning_list_lr)
    public void initWinningList() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(liveInfo.getId())) {
            // The list dialog gets 0 for the anchor and 2 for a viewer.
            int type; // 讲师传0，游客传2
            if (is_anchor == 1) {
                type = 0;
            } else {
                type = 2;
            }
            // The lottery id is passed only when lotterySecond is exactly 0; otherwise the dialog
            // gets null.
            String drawLotteryId = null;
            // 抽奖倒计时结束后传入本次抽奖id
            if (lotterySecond == 0) {
                drawLotteryId = lotteryId;
            }
            LiveUserLotteryWinningListDialog liveUserLotteryWinningListDialog = new LiveUserLotteryWinningListDialog(LiveActivity.this, mLiveOrientation, liveInfo.getId(), drawLotteryId, type);
            liveUserLotteryWinningListDialog.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    // 游客：点击抽奖按钮，弹出抽奖页面或抽奖状态；讲师：弹出抽奖列表
    @OnClick(R.id.id_fl_lottery_turntable_lr)
    public void initLotteryTurntable() {
        // Lottery actions work only after the show has started.
        if (!isCountDownEnd) {
            ToastUtil.showCustomToast(LiveActivity.this, "\u5f00\u64ad\u540e\u53ef\u4f7f\u7528", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (is_anchor == 0) { // 游客
            if (TextUtils.isEmpty(lotteryId)) { // 直播间未发布抽奖
                return;
            }
            // A viewer who has not joined gets the turntable only while time remains; a viewer who
            // has joined gets the status dialog with the time left, or with the prize once time is
            // up.
            if (lotteryIsJoin == 0) { // 没参与过
                if (lotterySecond > 0) {
                    showLotteryTurntableDialog(lotteryId);
                }
            } else { // 有参与过
                showLotteryStatusDialog();
                if (lotterySecond > 0) {
                    if (mLotteryStatusDialog != null) {
                        mLotteryStatusDialog.lotteryTimeRemaining(AppUtils.getTime(lotterySecond), lotterySecond);
                    }
                } else { // 没有倒计时 显示奖品内容
                    if (mLotteryStatusDialog != null) {
                        mLotteryStatusDialog.showLotteryPrize(lotteryId);
                    }

                }
            }
        } else { // 讲师
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            // The anchor always gets the lottery list dialog.
            LiveLotteryDrawListDialog mLotteryDrawListDialog = new LiveLotteryDrawListDialog(LiveActivity.this, mLiveOrientation, mLiveId, 0);
            mLotteryDrawListDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    /**
     * The dialog is created once and reused; the orientation is applied again on every show. The
     * anchor never gets it.
     */
    public void showLotteryTurntableDialog(String lotteryId) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (is_anchor == 1) { // 讲师
            return;
        }
        if (mLotteryTurntableDialog == null) {
            mLotteryTurntableDialog = new LiveLotteryTurntableDialog(LiveActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        }
        mLotteryTurntableDialog.dialogWindowOrientation(mLiveOrientation);
        mLotteryTurntableDialog.show(lotteryId);
    }

    /**
     * Also created once and reused, and it gets the current orientation before each show.
     */
    public void showLotteryStatusDialog() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (mLotteryStatusDialog == null) {
            mLotteryStatusDialog = new LiveLotteryStatusDialog(LiveActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        }
        mLotteryStatusDialog.dialogWindowOrientation(mLiveOrientation);
        mLotteryStatusDialog.show();
    }

    // 领取红包
    @OnClick(R.id.id_fl_grab_red_envelope_lr)
    public void initGrabRedEnvelope() {
        // The grab dialog is reused and fed the current envelope and the seconds left before it is
        // shown.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (mGrabRedEnvelopeDialog == null) {
            mGrabRedEnvelopeDialog = new LiveGrabRedEnvelopeDialog(LiveActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false);
        }
        mGrabRedEnvelopeDialog.getOneRedEnvelopeInfo(mOneRedEnvelope, redEnvelopeSecond);
        mGrabRedEnvelopeDialog.show();
    }

    // 邀请列表
    public void initInvitationList() {
        AppUtils.initIntentInvitationList(this, liveInfo.getId(), liveInfo.getTitle(), liveInfo.getAnchor_avatar());
    }

    /**
     * Opens the chat input with no mute check; initUserChatEdit is the viewer path that checks
     * is_muted.
     */
    @OnClick(R.id.id_rl_edit_message_lr)
    public void initChatEdit() {
        id_fl_chat_edit_lr.setVisibility(View.VISIBLE);
        mEditType = 0;
        selection_chat_btn.setText("\u53d1\u9001");
        id_et_message_lr.setHint("\u53c2\u4e0e\u4e00\u4e0b~~");
        id_et_message_lr.setInputType(InputType.TYPE_CLASS_TEXT);
        AppUtils.showInput(id_et_message_lr, LiveActivity.this);
    }

    // 讲师“立即开播”按钮
    @OnClick(R.id.id_fl_live_btn_lr)
    public void initAdvanceStartLive() {
        // The anchor starts early: the ticker stops, the room is marked live, and a loading dialog
        // stays up until the server confirms status 1.
        isRun = false;
        isCountDownEnd = true;
        ProgressDialog.getInstance().show(this, "\u6b63\u5728\u52a0\u8f7d");
        initShowMoneyView(1);
        initCountDown();// 立即开播
    }

    // 游客点击分享按钮
    public void initUserShare() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Portrait hands sharing to AppUtils.getAuthMember; landscape toggles the inline share
        // panel.
        if (mLiveOrientation == 1) {// 竖屏
            AppUtils.getAuthMember(LiveActivity.this, "live");
        }
        if (mLiveOrientation == 2) {// 全屏
            if (id_ll_landscape_share_dialog_lr.getVisibility() == View.VISIBLE) {
                id_ll_landscape_share_dialog_lr.setVisibility(View.GONE);
            } else {
                id_ll_landscape_share_dialog_lr.setVisibility(View.VISIBLE);
            }
        }
    }

    // 全屏下分享海报
    @OnClick(R.id.id_tv_landscape_poster_share_lr)
    public void initLandscapePosterShare() {
        id_ll_landscape_share_dialog_lr.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(liveInfo.getId())) {
            Intent actionIntent = new Intent(LiveActivity.this, LivePosterListActivity.class);
            actionIntent.putExtra("live_id", liveInfo.getId());
            actionIntent.putExtra("share_uid", SharedPreferencesUtil.getUserId(LiveActivity.this));
            actionIntent.putExtra("anchor_nickname", liveInfo.getAnchor_nickname());
            actionIntent.putExtra("cover", liveInfo.getCover());
            actionIntent.putExtra("title", liveInfo.getTitle());
            actionIntent.putExtra("start_time", liveInfo.getStart_time());
            actionIntent.putExtra("price", liveInfo.getPrice());
            actionIntent.putExtra("avatar", liveInfo.getAnchor_avatar());
            startActivity(actionIntent);
        }
    }

    // 全屏下复制链接
    @OnClick(R.id.id_tv_landscape_link_share_lr)
    public void initLandscapeLinkShare() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        id_ll_landscape_share_dialog_lr.setVisibility(View.GONE);
        AppUtils.getAuthMember(LiveActivity.this, "live");
    }

    // 讲师点击分享
    @OnClick(R.id.id_tv_anchor_share_lr)
    public void initAnchorShare() {
        initUserShare();
    }

    // 直播间支付
    @OnClick(R.id.id_tv_live_pay_lr_btn)
    public void initLivePay() {
        // The result comes back as a LivePayEvent, handled in onLivePayEvent.
        Intent payIntent = new Intent(LiveActivity.this, LivePayActivity.class);
        payIntent.putExtra("price", liveInfo.getPrice());
        payIntent.putExtra("live_id", liveInfo.getId());
        payIntent.putExtra("title", liveInfo.getTitle());
        payIntent.putExtra("cover", liveInfo.getCover());
        startActivity(payIntent);
    }

    @OnClick(R.id.id_fl_live_hot_product_lr)
    public void initHotProduct() {
        // Only after a product has been pushed over the socket.
        if (mUserPushProducts != null) {
            initProductsOnClick(mUserPushProducts);
        }
    }

    @OnClick(R.id.id_rl_grant_coupon_l_lr)
    public void initUserChatEdit() {
        // A muted viewer's tap does nothing.
        if (is_muted == 1) {
            return;
        }
        mEditType = 0;
        selection_chat_btn.setText("\u53d1\u9001");
        id_et_message_lr.setHint("\u53c2\u4e0e\u4e00\u4e0b~~");
        id_et_message_lr.setInputType(InputType.TYPE_CLASS_TEXT);
        id_fl_chat_edit_lr.setVisibility(View.VISIBLE);
        AppUtils.showInput(id_et_message_lr, LiveActivity.this);
    }

    // 添加管理员提示
    public void initAddAdminHint() {
        // Turns the input into an add-admin field for a mobile number. The keyboard opens 100 ms
        // later, with a null check in case the views are gone by then.
        id_fl_chat_edit_lr.setVisibility(View.VISIBLE);
        mEditType = 1;
        selection_chat_btn.setText("\u6dfb\u52a0");
        id_et_message_lr.setHint("\u8f93\u5165\u624b\u673a\u53f7\u6dfb\u52a0\u7ba1\u7406\u5458");
        id_et_message_lr.setInputType(InputType.TYPE_CLASS_NUMBER);
        new Handler().postDelayed(() -> {
            if (id_et_message_lr != null) {
                AppUtils.showInput(id_et_message_lr, LiveActivity.this);
            }
        }, 100);
    }

    // 添加助手提示
    public void initAddAssistantHint() {
        // The same as the admin variant, but sending type 9 for an assistant.
        id_fl_chat_edit_lr.setVisibility(View.VISIBLE);
        mEditType = 2;
        selection_chat_btn.setText("\u6dfb\u52a0");
        id_et_message_lr.setHint("\u8f93\u5165\u624b\u673a\u53f7\u6dfb\u52a0\u52a9\u624b");
        id_et_message_lr.setInputType(InputType.TYPE_CLASS_NUMBER);
        new Handler().postDelayed(() -> {
            if (id_et_message_lr != null) {
                AppUtils.showInput(id_et_message_lr, LiveActivity.this);
            }
        }, 100);
    }

    @OnClick(R.id.id_tv_chat_send_lr)
    public void initChatSend() {
        // The same dispatch as the Enter key.
        if (mEditType == 0) {
            initOrdinaryMessage();
        }
        if (mEditType == 1) {
            initAddAdmin(7);
        }
        if (mEditType == 2) {
            initAddAdmin(9);
        }
    }

    // 讲师：本场直播间打赏按钮
    @OnClick(R.id.id_rl_live_reward_lr)
    public void initAnchorLiveReward() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        LiveThisFieldRewardDialog liveThisFieldRewardDialog = new LiveThisFieldRewardDialog(LiveActivity.this, mLiveOrientation, mLiveId);
        liveThisFieldRewardDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_rl_live_reward_l_lr)
    public void initLiveUserReward() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        LiveRewardDialog liveRewardDialog = new LiveRewardDialog(LiveActivity.this, mLiveOrientation, liveInfo.getId(), liveInfo.getGoods_live_reward_setting());
        liveRewardDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_fl_send_love_lr)
    public void initFabulous() {
        initSendLove();
    }

    @OnClick(R.id.id_rl_like_hand_l_lr)
    public void initUserFabulous() {
        initSendLove();
    }

    // 切换横竖屏
    public void initUserScreen() {
        // Only requests the rotation; the layout changes when onConfigurationChanged runs.
        if (mLiveOrientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mLiveOrientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick({R.id.id_iv_invitation_hang_up_lr, R.id.id_iv_landscape_invitation_hang_up_lr})
    public void initHangUp() {
        // Closes the call dialog and the banner for the current orientation, then stopBroadcast
        // returns this user to the audience role.
        if (mLiveOrientation == 1) {
            isShowToCall(false);
            id_fl_invitation_hang_up_lr.setVisibility(View.GONE);
        }
        if (mLiveOrientation == 2) {
            isShowToCall(false);
            id_fl_landscape_invitation_hang_up_lr.setVisibility(View.GONE);
        }
        stopBroadcast(); // 退出频道
    }

    // 优惠券
    @OnClick(R.id.id_fl_grant_coupon_lr)
    public void initGrantCoupon() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Viewers get the coupon list to claim from; the anchor gets the grant dialog.
        if (is_anchor == 0) { // 游客 领取优惠券
            LiveReceiveCouponDialog receiveCouponDialog = new LiveReceiveCouponDialog(LiveActivity.this, mLiveOrientation, liveInfo.getId());
            receiveCouponDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
        if (is_anchor == 1) { // 讲师 发放优惠券
            LiveGrantCouponDialog grantCouponDialog = new LiveGrantCouponDialog(LiveActivity.this, mLiveOrientation, liveInfo.getId(), 0);
            grantCouponDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    // 左箭头 点击切换上一张ppt
    @OnClick(R.id.id_iv_ppt_switch_left_lr)
    public void switchPptLeft() {
        // PPT pages move only by scrollToPosition, because the layout manager blocks user
        // scrolling.
        if (adapterNowPos == 0) {
            ToastUtil.showCustomToast(LiveActivity.this, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u5f20\u4e86", getResources().getColor(R.color.toast_color_correct));
        } else {
            id_rv_live_look_ppt.scrollToPosition(adapterNowPos - 1);
        }
    }

    // 右箭头 点击切换下一张ppt
    @OnClick(R.id.id_iv_ppt_switch_right_lr)
    public void switchPptRight() {
        // The last page is at index size - 1, so a page count of 10 stops at index 9.
        if (adapterNowPos + 1 == liveInfo.getFiles().size()) {
            ToastUtil.showCustomToast(LiveActivity.this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20\u4e86", getResources().getColor(R.color.toast_color_correct));
        } else {
            id_rv_live_look_ppt.scrollToPosition(adapterNowPos + 1);
        }
    }

    // 开启PPT展示
    public void checkLivePpt() {
        // The PPT opens only when the show is live, a PPT was uploaded (otherwise a refresh dialog
        // appears), no co-host is connected, and it is not already shown.
        if (!isCountDownEnd) {
            showToast("\u5f00\u64ad\u540e\u53ef\u64ad\u653ePPT");
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (liveInfo.getFiles() == null) { // 未上传ppt
            LivePptRefreshDialog dialog = new LivePptRefreshDialog(LiveActivity.this, mLiveId);
            dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
            return;
        }
        if (mUserInfo.size() > 1) { // 连麦中不可开启PPT
            ToastUtil.showCustomToast(LiveActivity.this, "\u8fde\u9ea6\u4e2d\u4e0d\u53ef\u5f00\u542fPPT", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (id_fl_live_look_ppt.getVisibility() == View.VISIBLE) { // ppt已经展示中
            return;
        }
        id_fl_live_look_ppt.setVisibility(View.VISIBLE);
        // The current page is pushed at once only after a page has been scrolled to; otherwise the
        // scroll listener pushes it.
        if (isPPTOne == true) {
            initPushPptImage(adapterNowPos + 1);
        }
        // 切换为PPT布局并更新合流
        viewStyle = 3;
        // viewStyle 3 is the PPT layout; the grid is re-laid-out and the mixed stream re-encoded
        // to match.
        mVideoGridContainer.viewStyle = viewStyle;
        mVideoGridContainer.requestGridLayout();
        setTranscoding();
    }

    // 取消共享ppt画面
    @OnClick(R.id.id_iv_ppt_close_live_lr)
    public void closeLivePpt() {
        // Page 0 clears the watermark URL, and the co-host layout from the room info is restored.
        id_fl_live_look_ppt.setVisibility(View.GONE);
        initPushPptImage(0);

        // 恢复连麦布局并更新合流
        viewStyle = liveInfo.getLianmai_style();
        mVideoGridContainer.viewStyle = viewStyle;
        mVideoGridContainer.requestGridLayout();
        setTranscoding();
    }

    @OnClick(R.id.id_tv_look_ppt_more_lr)
    public void checkPptMore() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        LiveLookPptDialog liveLookPptDialog = new LiveLookPptDialog(LiveActivity.this,
                adapterNowPos, liveInfo.getFile_name(), liveInfo.getFiles());
        liveLookPptDialog.builder().show();
    }

    public void initLivePptData() {
        // Nothing is set up for a room without files, so the PPT list stays empty.
        List<String> files = liveInfo.getFiles();
        if (files != null && files.size() > 0) {
            id_rv_live_look_ppt.setLayoutManager(recyclerViewLayoutManager());
            LiveLookPptAdapter adapter = new LiveLookPptAdapter(this, files);
            //对齐中心
            PagerSnapHelper pageSnapHelper = new PagerSnapHelper();
            // The snap helper centres one page per position.
            pageSnapHelper.attachToRecyclerView(id_rv_live_look_ppt);
            pptFileSize = files.size();
            id_rv_live_look_ppt.setAdapter(adapter);
            id_tv_ppt_page_count.setText("/" + pptFileSize);

            //滑动监听
            id_rv_live_look_ppt.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The first visible item becomes the 0-based page; the label and the push use
                    // it plus one.
                    adapterNowPos = Objects.requireNonNull(layoutManager).findFirstVisibleItemPosition();
                    int position = adapterNowPos + 1;
                    // Every onScrolled callback pushes the page, so a single move can send several
                    // pushPptImage messages for the same page.
                    isPPTOne = true;
                    id_tv_ppt_current_page.setText(position + "");
                    //推送ppt
                    initPushPptImage(position);
                }
            });
        }
    }

    private LinearLayoutManager recyclerViewLayoutManager() {
        // Refuses user swipes, so only the arrows, peer commands and the PPT event move pages.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * Broadcasts the action with sendMsg as its text (for room-control actions, the target user
     * id), then posts a matching local chat line.
     */
    public void initUserOperation(int type, String userName, String sendMsg) {
        mMessageType = type;
        sendChannelMessage(type, sendMsg);
        switch (mMessageType) {
            // Type 3 is a reward: it queues the sender's banner and starts a barrage run if none
            // is active.
            case 3:
                ToastUtil.showCustomToast(this, "打赏成功", getResources().getColor(R.color.toast_color_correct));
                RedEnvelopesBarrage barrage = new RedEnvelopesBarrage();
                barrage.setNickname(SharedPreferencesUtil.getNickname(LiveActivity.this));
                barrage.setAvatar(SharedPreferencesUtil.getAvatar(LiveActivity.this));
                barrage.setMoney(sendMsg);
                mEnvelopesBarrage.add(barrage);
                if (flag) {
                    initRewardBarrageErgodic(mEnvelopesBarrage.size());
                }
                initSendFabulousText("打赏主播红包 ¥" + sendMsg);
                break;
            case 4:
                initSendFabulousText(userName + "已被踢出房间");
                break;
            case 5:
                initSendFabulousText(userName + "已被禁言 现在不能发言了");
                break;
            case 6:
                initSendFabulousText(userName + "已被解禁 现在可以发言了");
                break;
            case 7:
                initSendFabulousText(userName + "已被添加为管理员");
                break;
            case 8:
                initSendFabulousText(userName + "已被解除管理员权限");
                break;
            default:
                break;
        }
    }

    private void initOrdinaryMessage() {
        // Without a joined channel, nothing is sent and the input stays as it is.
        if (null == mRtmChannel) {
            return;
        }

        String content = id_et_message_lr.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The sender's own line is added locally, because channel messages are not sent back
            // to the sender.
            MessageBean messageBean = new MessageBean(mUserName, content, true);
            messageBean.setAvatar(SharedPreferencesUtil.getAvatar(this));
            messageBean.setIs_anchor(is_anchor);
            messageBean.setIs_admin(is_admin);
            messageBean.setUser_id(SharedPreferencesUtil.getUserId(this));
            mMessageBeanList.add(messageBean);
            mMessageAdapter.notifyItemInserted(mMessageBeanList.size() - 1);
            id_rv_message_list.scrollToPosition(mMessageBeanList.size() - 1);
            // Chat goes out as code 1.
            mMessageType = 1;
            sendChannelMessage(mMessageType, content);
        }

        id_et_message_lr.setText("");
        if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {
            id_fl_chat_edit_lr.setVisibility(View.GONE);
            AppUtils.hideKeyboard(LiveActivity.this, mVideoGridContainer.getWindowToken());
        }
    }

    @OnClick(R.id.id_iv_live_popular_recommendation_lr)
    public void initPopularRecommendation() {
        // Needs a non-empty product list; initGetProducts sets an empty one on failure.
        if (liveInfo.getProductsData() == null) {
            return;
        }
        if (liveInfo.getProductsData().size() == 0) {
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Viewers browse the products; the anchor gets the grant-product dialog.
        if (is_anchor == 0) {
            new LivePopularRecommendationDialog(this, mLiveOrientation, liveInfo.getProductsData()).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        } else {
            new LiveGrantCommodityDialog(this, mLiveOrientation, liveInfo.getId(), 0).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    @OnClick(R.id.id_iv_live_more_lr)
    public void initMore() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Only the anchor has this menu.
        if (is_anchor == 1) {
            new LiveAnchorMoreDialog(this, mLiveOrientation, isCountDownEnd, mIsConnection, mLiveId, leader_board_status).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    @OnClick(R.id.id_tv_live_new_message_lr)
    public void initNewMessage() {
        // Jumps to the newest message and hides the tip.
        if (!mIsScrollToBottom) {
            id_rv_message_list.scrollToPosition(mMessageAdapter.getItemCount() - 1);
            id_tv_live_new_message_lr.setVisibility(View.GONE);
            mIsScrollToBottom = true;
        }
    }

    @OnClick(R.id.id_tv_live_user_receive_coupon_lr)
    public void initUserReceiveCoupon() {
        //领取优惠券
        if (TextUtils.isEmpty(mUserCouponTwoId)) {
            // The socket receive needs a pushed coupon id.
            ToastUtil.showCustomToast(this, "请重新尝试", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (mWebSocket != null) {
            String s = "{\n" +
                    "\"content\": {\n" +
                    "\"goods_live_id\": \"" + liveInfo.getId()+ "\",\n" +
                    "\"coupon_id\": \"" + mUserCouponTwoId + "\"\n" +
                    "},\n" +
                    "\"action\": \"receive\",\n" +
                    "\"class\": \"Coupon\"\n" +
                    "}";
            mSocketMessageType = 4;
            mWebSocket.send(s);
        }
    }

    @OnClick(R.id.id_iv_live_user_close_coupon_lr)
    public void initUserReceiveCouponClose() {
        // Closing the coupon box also cancels its auto-hide timer.
        if (id_fl_user_receive_coupon_bg_lr.getVisibility() == View.VISIBLE) {
            id_fl_user_receive_coupon_bg_lr.setVisibility(View.GONE);
            if (mUserCouPonTimer != null) {
                mUserCouPonTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_live_user_close_shopping_lr)
    public void initUserReceiveShoppingClose() {
        if (id_ll_hot_product_lr.getVisibility() == View.VISIBLE) {
            id_ll_hot_product_lr.setVisibility(View.GONE);
            if (mUserPushCommodityTimer != null) {
                mUserPushCommodityTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_live_user_close_messages_lr)
    public void initUserMessageClose() {
        if (id_fl_user_message_lr.getVisibility() == View.VISIBLE) {
            id_fl_user_message_lr.setVisibility(View.GONE);
            if (mUserMessageTimer != null) {
                mUserMessageTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_close_anchor_message_lr)
    public void initAnchorMessageClose() {
        if (id_fl_anchor_message_lr.getVisibility() == View.VISIBLE) {
            id_fl_anchor_message_lr.setVisibility(View.GONE);
            if (mAnchorMessageTimer != null) {
                mAnchorMessageTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_live_user_more_lr)
    public void initUserMore() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Admins get the admin menu; others get the user menu with the pay state.
        if (is_admin == 1) {
            new LiveAdminMoreDialog(this, mLiveOrientation, status, mLiveId, connection_type, leader_board_status).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        } else {
            new LiveUserMoreDialog(this, mLiveOrientation, status, mLiveId, isUserPay, connection_type, leader_board_status).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    /**
     * Reads the "is_connection" channel attribute: "1" files a co-host application, any other
     * value shows a toast, and a missing value does nothing.
     */
    public void initGetConnectionType() {
        //获取是否开放连麦情况
        mRtmClient.getChannelAttributes(mChannelName, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> list) {
                runOnUiThread(() -> {
                    String connection = AppUtils.initChannelMapValue(list, "is_connection");
                    LogUtils.e("LIJIE", "获取是否开放连麦--" + connection);
                    if (!TextUtils.isEmpty(connection)) {
                        if (Integer.parseInt(connection) == 1) {
                            //主播开放连麦
                            initSetLocalUser();
                        } else {
                            // 主播未开放连麦
                            ToastUtil.showCustomToast(LiveActivity.this, "主播未开放连麦", getResources().getColor(R.color.toast_color_error));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(() -> {
                    ToastUtil.showCustomToast(LiveActivity.this, "网络繁忙", getResources().getColor(R.color.toast_color_error));
                });
            }
        });
    }

    @OnClick(R.id.id_iv_live_personnel_management_lr)
    public void initPersonnelManagement() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        new LivePersonnelManagementDialog(this, mLiveOrientation, mLiveId, 1).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_iv_live_lian_mai_lr)
    public void initLianMaiDialog() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        new LiveLianMaiDialog(this, mLiveOrientation, mRtmClient, mChannelName).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Mode 1: viewers watch the CDN (a live pull, or the pseudo-live file) and the anchor joins
     * RTC. Mode 2: everyone joins RTC. Any other mode does nothing.
     */
    private void joinChannel() {
        //检测房间请求的连接方式初始化
        if (mLiveWay == 1) {
            if (is_anchor == 0) {
                mVideoGridContainer.setVisibility(View.GONE);
                mCdnVideo.setVisibility(View.VISIBLE);
                if (liveInfo.getPseudo_live_status() == 0) {
                    //播放cdn
                    initPullLiveCdn();
                } else {
                    mCDNUrl = liveInfo.getPseudo_live_file();
                    runOnUiThread(() -> {
                        if (mCdnVideo != null) {
                            mCdnVideo.setVideoPath(mCDNUrl);
                        }
                    });
                }
            } else {
                //主播
                mVideoGridContainer.setVisibility(View.VISIBLE);
                mCdnVideo.setVisibility(View.GONE);
                // The viewing-time timer starts only for those who join RTC here; CDN viewers
                // start it only on becoming co-hosts.
                initCommodityTimer();
                joinRTCChannel();
            }
        }
        //rtc
        if (mLiveWay == 2) {
            mVideoGridContainer.setVisibility(View.VISIBLE);
            mCdnVideo.setVisibility(View.GONE);
            initCommodityTimer();
            joinRTCChannel();
        }
    }

    private void joinRTCChannel() {
        config().setChannelName(liveInfo.getChannel_name());
        // The numeric stored user id is the RTC uid, so the id must parse as an int.
        rtcEngine().joinChannel(liveInfo.getToken(), liveInfo.getChannel_name(), "", Integer.parseInt(SharedPreferencesUtil.getUserId(LiveActivity.this)));
        // Each call registers another handler on the engine, so joining again adds one more.
        rtcEngine().addHandler(new IRtcEngineEventHandler() {
            @Override
            public void onClientRoleChanged(int oldRole, int newRole) {
                super.onClientRoleChanged(oldRole, newRole);
                LogUtils.e("LIJIE", "onClientRoleChanged");
            }

            @Override
            public void onLocalVideoStateChanged(int localVideoState, int error) {
                super.onLocalVideoStateChanged(localVideoState, error);
                LogUtils.e("LIJIE", "localVideoState---" + localVideoState);
                LogUtils.e("LIJIE", "error---" + error);
                // State 1 is capturing, and its error code chooses the message; state 3 is
                // failure; other states change nothing.
                switch (localVideoState) {
                    case 0:
                        break;
                    // capturing
                    case 1:
                        if (id_tv_live_local_video_failed_hint == null) return;
                        switch (error) {
                            case 0:
                                id_tv_live_local_video_failed_hint.setVisibility(View.GONE);
                                break;
                            case 1:
                                id_tv_live_local_video_failed_hint.setVisibility(View.VISIBLE);
                                id_tv_live_local_video_failed_hint.setText("采集影像出现问题\n出错原因不明确");
                                break;
                            case 2:
                                id_tv_live_local_video_failed_hint.setVisibility(View.VISIBLE);
                                id_tv_live_local_video_failed_hint.setText("采集影像出现问题\n没有权限启动本地视频采集设备");
                                break;
                            case 3:
                                id_tv_live_local_video_failed_hint.setVisibility(View.VISIBLE);
                                id_tv_live_local_video_failed_hint.setText("采集影像出现问题\n本地视频采集设备正在使用中");
                                break;
                            case 4:
                                id_tv_live_local_video_failed_hint.setVisibility(View.VISIBLE);
                                id_tv_live_local_video_failed_hint.setText("采集影像出现问题\n建议检查采集设备是否正常工作");
                                break;
                            case 5:
                                id_tv_live_local_video_failed_hint.setVisibility(View.VISIBLE);
                                id_tv_live_local_video_failed_hint.setText("采集影像出现问题\n本地视频编码失败");
                                break;
                        }
                        break;
                    // failed
                    case 3:
                        if (id_tv_live_local_video_failed_hint == null) return;
                        id_tv_live_local_video_failed_hint.setVisibility(View.VISIBLE);
                        id_tv_live_local_video_failed_hint.setText("采集影像出现问题\n本地视频启动失败");
                        break;
                }
            }

            //取得Uplink网络的状态，和Downlink网络的状态。网络质量以Udp包的丢包率和rtt决定
            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(uid, txQuality, rxQuality);
                runOnUiThread(() -> {
                    // uid 0 is the local user. Only the anchor, or a viewer who is co-hosting
                    // (type 3), gets the quality tips.
                    switch (uid) {
                        case 0:
                            if (is_anchor == 1) {
                                //主播的情况下直接上报信息
                                initLiveNetWork(txQuality);
                            }
                            if (connection_type == 3) {
                                initLiveNetWork(txQuality);
                            }
                            break;
                    }
                });
            }

            @Override
            public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
                super.onRtmpStreamingStateChanged(url, state, errCode);
                // republish the stream after a failure with error code 3 or 4
                if (state == 4) {
                    // After a streaming failure (state 4) with error 3 or 4, the same URL is
                    // published again with transcoding.
                    if (errCode == 3 || errCode == 4) {
                        rtcEngine().addPublishStreamUrl(mPublishUrl, true);
                    }
                }
            }

        });
    }

    //初始化实时状态的回掉
    private void initLiveNetWork(int networkLevel) {
        // Quality levels: 1 to 3 hide both tips, 4 to 5 show the weak-network tip, 6 shows the
        // disconnected tip, and 0 or anything else leaves them alone.
        switch (networkLevel) {
            //1-3 网络良好
            case 1:
            case 2:
            case 3:
                if (id_tv_live_net_work_hint != null && id_tv_live_net_work_hint.getVisibility() == View.VISIBLE) {
                    id_tv_live_net_work_hint.setVisibility(View.GONE);
                }
                if (id_tv_live_broken_net_work_hint != null && id_tv_live_broken_net_work_hint.getVisibility() == View.VISIBLE) {
                    id_tv_live_broken_net_work_hint.setVisibility(View.GONE);
                }
                break;
            //4-5 弱网提醒
            case 4:
            case 5:
                if (id_tv_live_net_work_hint != null && id_tv_live_net_work_hint.getVisibility() == View.GONE) {
                    //观众：只在 CDN 画面播放时提示
                    if (is_anchor == 0) {
                        // Viewers get the weak-network tip only while the CDN player is playing.
                        if (mCdnVideo.isPlaying()) {
                            id_tv_live_net_work_hint.setVisibility(View.VISIBLE);
                            id_tv_live_net_work_hint.setText("当前网络较差 建议切换稳定网络");
                        }
                    }
                    //主播
                    else {
                        id_tv_live_net_work_hint.setVisibility(View.VISIBLE);
                        id_tv_live_net_work_hint.setText("当前网络较差 建议切换稳定网络");
                    }
                }
                if (id_tv_live_broken_net_work_hint != null && id_tv_live_broken_net_work_hint.getVisibility() == View.VISIBLE) {
                    id_tv_live_broken_net_work_hint.setVisibility(View.GONE);
                }
                break;
            //6-断网
            case 6:
                if (id_tv_live_net_work_hint != null && id_tv_live_net_work_hint.getVisibility() == View.VISIBLE) {
                    id_tv_live_net_work_hint.setVisibility(View.GONE);
                }
                if (id_tv_live_broken_net_work_hint != null && id_tv_live_broken_net_work_hint.getVisibility() == View.GONE) {
                    id_tv_live_broken_net_work_hint.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        runOnUiThread(() -> {
            // Only the anchor's video state changes are logged.
            if (uid == Integer.parseInt(liveInfo.getAnchor_id())) {
                LogUtils.e("LIJIE", "reason---" + reason);
            }
        });
    }

    // 远程默认用户加入
    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        runOnUiThread(() -> {
            LogUtils.e("LIJIE", "onUserJoined: " + uid);
            // Layout 1 adds the remote user to the grid; layout 2 adds it relative to the
            // main-screen uid.
            if (viewStyle == 1) {
                renderRemoteUser(uid, false);
            }
            if (viewStyle == 2) {
                if (mVideoGridContainer == null) {
                    return;
                }
                //设置远端视频流
                SurfaceView surfaceView = prepareRtcVideo(uid, false);
                mVideoGridContainer.addUserVideoSurfaceStyle1(uid, cWeiUid, surfaceView, false);
            }

            // The anchor also adds the joiner to the CDN mix.
            if (is_anchor == 1) {
                initAddCDNView(uid);
            }
        });
    }

    // 远程默认用户退出
    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        //在主线程里运行
        runOnUiThread(() -> {
            LogUtils.e("LIJIE", "onUserOffline, uid: " + uid);
            // Layout 1 removes the remote view; layout 2 also sends the main screen back to the
            // anchor if the anchor was not on it.
            if (viewStyle == 1) {
                //清除远端画面
                removeRemoteUser(uid);
            }
            if (viewStyle == 2) {
                //移除最近断开uid画面
                int anchorId = Integer.parseInt(liveInfo.getAnchor_id());
                if (mVideoGridContainer != null) {
                    removeRtcVideo(uid, false);
                    mVideoGridContainer.removeUserVideoStyle2(uid, anchorId, false);
                }

                if (is_anchor == 1) {
                    if (cWeiUid != anchorId) {
                        cdnSwitchPattern(anchorId);
                    }
                }
            }
            //如果离开的用户既不是主播也不是自己  通知其他用户
            if (uid != Integer.parseInt(liveInfo.getAnchor_id()) && uid != Integer.parseInt(SharedPreferencesUtil.getUserId(this))) {
                //发送点对点消息  被踢的用户删除
                sendPeerMessage(null, uid + "", "2", 2);
            }

            //CDN推流被踢的uid移除
            if (is_anchor == 1) {
                // The anchor also drops the user from the CDN mix.
                initRemoveCDNView(uid);
            }
        });
    }

    /**
     * 切换为主播角色并显示本地画面
     */
    private void startBroadcast() {
        // Beauty is turned on and the role becomes 1 (broadcaster).
        setLiveBeautyEffectOptions(true);
        rtcEngine().setClientRole(1);
        if (SharedPreferencesUtil.getUserId(this).equals(liveInfo.getAnchor_id())) {
            // The anchor starts muted; MyHandler unmutes both streams when the 5-to-0 countdown
            // ends.
            rtcEngine().muteLocalVideoStream(true);
            rtcEngine().muteLocalAudioStream(true);
            //设置混音音量
            rtcEngine().adjustAudioMixingVolume(15);

            //初始化转码
            initTranscoding();
            //设置自定义转码
            setTranscoding();
        }
        // The user's own view is added as the full-screen one.
        renderRemoteUser(Integer.parseInt(SharedPreferencesUtil.getUserId(this)), true);
    }

    public void setLiveBeautyEffectOptions(boolean enabled) {
        rtcEngine().setBeautyEffectOptions(enabled, com.galvotia.util.agora.Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    /**
     * One listener handles both sides: the "local" callbacks are for invitations this user sent,
     * and the "remote" ones for invitations received.
     */
    private void initRtmCallListener() {
        mRtmCallManager.setEventListener(new RtmCallEventListener() {
            //===========主叫端===========

            //本地呼叫请求消息已到达
            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "主叫的回调：被叫已收到呼叫邀请");
                    showToast("邀请发送成功");
                });
            }

            //远端被呼人接收呼叫请求
            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "主叫的回调：被叫已接受呼叫邀请" + localInvitation.getCalleeId());
                    showToast("对方已接受您的邀请");
                });
            }

            //远端被呼人拒绝呼叫请求
            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
                // A refusal shows a hint dialog.
                LogUtils.e("LIJIE", "onLocalInvitationRefused" + localInvitation.getContent());
                runOnUiThread(() -> {
                    new LiveHintDialog(LiveActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                });
            }

            //主动呼叫方取消呼叫
            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                LogUtils.e("LIJIE", "onLocalInvitationCanceled" + localInvitation.getContent());
            }

            //主动呼叫方呼叫失败
            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "主叫的回调：发出的呼叫邀请过程失败----" + i);
                    showToast("对方未接听您的邀请");
                });
            }

            //===========被叫端===========

            //被叫方收到呼叫请求
            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "onRemoteInvitationReceived" + remoteInvitation.getContent());
                    // Stored so that refuseRemoteInvitation and the permission flow can answer it
                    // later.
                    mRemoteInvitation = remoteInvitation;
                    if (mLiveOrientation == 1) {
                        isShowToCall(true);
                        id_fl_invitation_hang_up_lr.setVisibility(View.GONE);
                    }
                    if (mLiveOrientation == 2) {
                        isShowToCall(true);
                        id_fl_landscape_invitation_hang_up_lr.setVisibility(View.GONE);
                    }

                });
            }

            //被叫方已接受呼叫请求
            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                LogUtils.e("LIJIE", "onRemoteInvitationAccepted" + remoteInvitation.getCallerId());
                // Once accepted, this user broadcasts and marks itself as co-hosting (type 3),
                // which also puts it in the connection list.
                runOnUiThread(() -> {
                    //本地用户换成主播画面
                    startBroadcast();
                    //设置远端俩人
                    initSetLocalUserInfo(3, true);
                    isShowToCall(false);
                });
            }

            //被叫方拒绝呼叫请求
            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                LogUtils.e("LIJIE", "onRemoteInvitationRefused" + remoteInvitation.getContent());
            }

            //主叫方取消呼叫请求
            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                LogUtils.e("LIJIE", "onRemoteInvitationCanceled" + remoteInvitation.getContent());
            }

            //被叫方呼叫请求失败
            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
                // A failed incoming invitation just closes the dialog.
                LogUtils.e("LIJIE", "来自主叫的邀请过程失败----" + i);
                runOnUiThread(() -> {
                    isShowToCall(false);
                });
            }
        });
    }

    private void isShowToCall(boolean isCall) {
        // The double-tap guard covers both show and dismiss, so a call too soon after another is
        // dropped.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (isCall) {
            // The call dialog is created once, with the anchor's name and avatar, and re-oriented
            // on each show.
            if (mLiveToCallDialog == null) {
                mLiveToCallDialog = new LiveToCallDialog(this, liveInfo.getAnchor_nickname(), liveInfo.getAnchor_avatar()).builder();
            }
            if (mLiveToCallDialog != null) {
                //设置横竖屏方向
                mLiveToCallDialog.orientationView(mLiveOrientation);
                mLiveToCallDialog.show();
            }
        } else {
            if (mLiveToCallDialog != null) {
                mLiveToCallDialog.dismiss();
            }
        }
    }

    private void stopBroadcast() {
        if (mVideoGridContainer == null) {
            return;
        }
        // Back to role 2 (audience); the user's own video is removed from the engine and from the
        // grid.
        rtcEngine().setClientRole(2);
        removeRtcVideo(Integer.parseInt(SharedPreferencesUtil.getUserId(this)), true);
        mVideoGridContainer.removeUserVideo(Integer.parseInt(SharedPreferencesUtil.getUserId(this)), true);
    }

    public void onLeaveClicked(View view) {
        LiveActivity.this.onBackPressed();
    }

    public void initLiveUserInfoMore(MessageBean messageBean) {
        //自己视频流不响应 自己不能操作自己
        if (messageBean.getUser_id().equals(SharedPreferencesUtil.getUserId(this))) {
            // Users cannot act on their own messages.
            return;
        }
        //防止快速重复点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        //主播本人  可以操作其他人视频流
        if (is_anchor == 1) {
            // The anchor may act on anyone; an admin only on messages whose sender is not the
            // anchor.
            new LiveUserInfoMoreDialog(LiveActivity.this, mRtmClient, isCountDownEnd, mLiveId, is_admin, messageBean.getUser_id(), messageBean.getAvatar(), messageBean.getAccount())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
        //管理员只能操作普通用户视频流
        if (is_admin == 1 && messageBean.getIs_anchor() == 0) {
            new LiveUserInfoMoreDialog(LiveActivity.this, mRtmClient, isCountDownEnd, mLiveId, is_admin, messageBean.getUser_id(), messageBean.getAvatar(), messageBean.getAccount())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    /**
     * Status "1" starts the live, "2" ends it and "3" marks it interrupted. The end statuses also
     * broadcast code 10 and send the peak member count.
     */
    private void initLiveState(String live_id, String status) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            OkHttpClient client = new OkHttpClient();
            // Channel members are told the live has ended before the server request goes out.
            if (status.equals("2") || status.equals("3")) {
                //发送信息用
                mMessageType = 10;
                sendChannelMessage(mMessageType, "主播已结束直播");
                ProgressDialog.getInstance().show(this, "正在加载");
                requestBody = new FormBody.Builder()
                        .add("mechanism_id", SharedPreferencesUtil.getMechanismId(this))
                        .add("status", status)
                        .add("max_people", max_people + "")
                        .build();
            }
            if (status.equals("1")) {
                requestBody = new FormBody.Builder()
                        .add("mechanism_id", SharedPreferencesUtil.getMechanismId(this))
                        .add("status", status)
                        .build();
            }
            ///api/goods_live/  1开播   2关播  3中断
            final Request request = new Request.Builder()
                    .url(RequestPath.SERVER_PATH_I + "/api/api/" + "goods_live/" + live_id)
                    .put(requestBody)
                    .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                    .build();
            Call call = client.newCall(request);

            // The callback runs on an OkHttp thread, so screen changes are posted to the UI
            // thread.
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (body != null) {
                        LogUtils.e("LIJIE", "开始/结束直播----" + body.string());

                        // After ending, the stored "anchor is live" marker is cleared and the end
                        // page opens.
                        if (status.equals("2") || status.equals("3")) {
                            runOnUiThread(() -> {
                                ProgressDialog.getInstance().initDismissSuccess1();
                                //清除主播直播中标记
                                SharedPreferencesUtil.setIsAnchorBeingLive(LiveActivity.this, "");
                                initIntentLiveEnd();
                            });
                        }

                        if (status.equals("1")) {
                            //开播后关闭加载动画
                            if (ProgressDialog.getInstance() != null && ProgressDialog.getInstance().isDialogShowing()) {
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }
                        }

                        // The body is closed only after string() has been read.
                        body.close();
                    }
                }
            });
        }
    }

    /**
     * 热门推荐
     */
    private void initProductsData() {
        // 商品数量
        int products_total = liveInfo.getProducts_total();
        // Zero products hides the recommendation entry; otherwise it shows the count.
        if (products_total == 0) {
            id_ll_popular_recommendation_lr.setVisibility(View.GONE);
        } else {
            id_ll_popular_recommendation_lr.setVisibility(View.VISIBLE);
            id_tv_popular_recommendation_num_lr.setText(products_total + "");
        }
    }

    public void onSwitchCameraClicked() {
        rtcEngine().switchCamera();
    }

    /**
     * 本地音频开关
     */
    public void onMuteAudioClicked(int type, ImageView iv_muteAudio) {
        // Type 0 turns the mic off and type 1 turns it on, through the recording level (0 or 95).
        // The icon may be null when a peer command calls this.
        if (type == 0) {
            //设置本地音频关闭
            SharedPreferencesUtil.setLiveAudioClicked(this, false);
            if (iv_muteAudio != null) {
                iv_muteAudio.setImageResource(R.mipmap.live_close_microphone_icon);
            }
            ToastUtil.showCustomToast(this, "已关闭麦克风", getResources().getColor(R.color.toast_color_correct));
            rtcEngine().adjustRecordingSignalVolume(0);

        }
        if (type == 1) {
            //设置本地音频开启
            SharedPreferencesUtil.setLiveAudioClicked(this, true);
            if (iv_muteAudio != null) {
                iv_muteAudio.setImageResource(R.mipmap.live_microphone_icon);
            }
            ToastUtil.showCustomToast(this, "已开启麦克风", getResources().getColor(R.color.toast_color_correct));
            rtcEngine().adjustRecordingSignalVolume(95);
        }

    }

    public void initLocalVideoMirrorMode(ImageView iv_acoustic_image) {
        //设置视频镜像和非镜像模式
        /**
         *  Video mirror mode.
         *
         * < 0: (Default) The mirror mode determined by the SDK.
         * < 1: Enable mirror mode.
         * < 2: Disable mirror mode.
         */
        if (SharedPreferencesUtil.getLocalVideoMirror(this)) {
            //设置开关代表 切换为非镜面
            SharedPreferencesUtil.setLocalVideoMirror(this, false);
            // Toggles the stored mirror flag; the encoder is then reconfigured with mode 2 (off)
            // or 1 (on) at the current size.
            iv_acoustic_image.setImageResource(R.mipmap.live_close_acoustic_image_icon);
            ToastUtil.showCustomToast(this, "观众看到的画面与你相反", getResources().getColor(R.color.toast_color_black));
            setLiveVideoEncoderConfiguration(2, mLiveWidth, mLiveHeight);
        } else {
            //设置开关代表 切换为镜面
            SharedPreferencesUtil.setLocalVideoMirror(this, true);
            iv_acoustic_image.setImageResource(R.mipmap.live_acoustic_image_icon);
            ToastUtil.showCustomToast(this, "观众看到的画面与你相同", getResources().getColor(R.color.toast_color_correct));
            setLiveVideoEncoderConfiguration(1, mLiveWidth, mLiveHeight);
        }
    }

    /**
     * 背景音乐
     */
    public void initLiveBackGroundAudioPlay() {
        // Background music needs at least one local song.
        if (mLocalSongData == null) {
            showToast("您还未下载音乐");
            return;
        } else {
            if (mLocalSongData.size() == 0) {
                showToast("您还未下载音乐");
                return;
            }
        }

        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        new LiveAudioMixingDialog(this, mLiveOrientation, rtcEngine()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 个人管理界面 更多
     *
     * @param type     类型
     * @param nickname 昵称
     */
    public void initPMMore(LivePersonnelManagementAdapter adapter, int position, int type, String user_id, String nickname) {
        // An admin cannot act on itself. Success removes the row and broadcasts the action with
        // the user id as its text.
        if (is_admin == 1) {
            if (SharedPreferencesUtil.getUserId(this).equals(user_id)) {
                ToastUtil.showCustomToast(this, "自己不能操作自己", getResources().getColor(R.color.toast_color_error));
                return;
            }
        }
        ProgressDialog.getInstance().show(this, "加载中");
        // A raw Map; type is the action code also used as the broadcast code.
        Map Map = new HashMap<>();
        Map.put("type", "" + type);
        Map.put("user_id", user_id);
        Map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));

        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            Novate RxNovate = new Novate.Builder(this)
                    .addParameters(Map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            RxNovate.post("/api/api/goods_live_info/user_processing/" + mLiveId, Map, new BaseSubscriber<ResponseBody>(LiveActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  房间操作---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody requestBody) {
                    try {
                        String string = new String(requestBody.bytes());
                        LogUtils.e("LIJIE", "  房间操作 －－－" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            // The adapter row is removed only on code 200.
                            adapter.removeList(position);
                            initUserOperation(type, nickname, user_id);
                        } else {
                            showToast("失败");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 添加助手 或添加管理员
     *  @param type 7-管理员，9-助手
     *
     */
    public void initAddAdmin(int type) {
        // An empty input is rejected before any request.
        String string = id_et_message_lr.getText().toString();
        if (TextUtils.isEmpty(string)) {
            showToast("请输入手机号码");
            return;
        }

        ProgressDialog.getInstance().show(this, "加载中");
        Map Map = new HashMap<>();
        Map.put("type", "" + type);
        Map.put("mobile", string);
        Map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            Novate RxNovate = new Novate.Builder(this)
                    .addParameters(Map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            RxNovate.post("/api/api/goods_live_info/user_processing/" + mLiveId, Map, new BaseSubscriber<ResponseBody>(LiveActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  添加管理员---onError" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                    showToast("添加失败");
                }

                @Override
                public void onNext(ResponseBody requestBody) {
                    try {
                        String string = new String(requestBody.bytes());
                        LogUtils.e("LIJIE", "添加管理员 －－－" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Type 7 broadcasts the new admin's id so that their client sets
                            // is_admin; type 9 only stores the new assistant id.
                            if (type == 7) {
                                String id = data.optString("id");
                                String nickname = data.optString("nickname");
                                initUserOperation(7, nickname, id);
                            }

                            if (type == 9) {
                                showToast("助手添加成功");
                                assistantAccountUid = data.optString("id");
                            }

                            id_et_message_lr.setText("");     //清空文本
                            if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {   //隐藏聊天栏
                                id_fl_chat_edit_lr.setVisibility(View.GONE);
                                AppUtils.hideKeyboard(LiveActivity.this, mVideoGridContainer.getWindowToken());    //隐藏软键盘
                            }
                        } else {
                            showToast("失败");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 按状态栏高度调整直播间顶部布局
     */
    @Override
    protected void onGlobalLayoutCompleted() {
        RelativeLayout topLayout = findViewById(R.id.live_room_top_layout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
        // The status bar height is added to the measured height and used as top padding. For
        // example, 24 px plus 56 px gives 80 px; a second call would grow it again.
        params.height = mStatusBarHeight + topLayout.getMeasuredHeight();
        topLayout.setLayoutParams(params);
        topLayout.setPadding(0, mStatusBarHeight, 0, 0);
    }



    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.e("LIJIE", "onJoinChannelSuccess---" + uid);
        runOnUiThread(() -> {
            rtcEngine().adjustRecordingSignalVolume(95);   //音量
            // The joined uid becomes the big view, and mUserInfo gets its first entry, which is
            // why a size above 1 means a co-host is present.
            mBigUserId = uid;
            UserInfo userInfo = new UserInfo();
            userInfo.view = initCreateRendererView();
            userInfo.uid = mBigUserId;
            userInfo.view.setZOrderOnTop(true);
            mUserInfo.put(mBigUserId, userInfo);

            if (is_anchor == 0) {
                // A viewer whose own uid joined is co-hosting, so the hang-up banner for the
                // current orientation appears.
                if (uid == Integer.parseInt(SharedPreferencesUtil.getUserId(this))) {
                    if (mLiveOrientation == 1) {
                        id_fl_invitation_hang_up_lr.setVisibility(View.VISIBLE);
                        setAnim1(id_iv_invitation_hang_up_1);
                        setAnim2(id_iv_invitation_hang_up_2);
                    }
                    if (mLiveOrientation == 2) {
                        id_fl_landscape_invitation_hang_up_lr.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void renderRemoteUser(int uid, boolean isFullScreen) {
        if (mVideoGridContainer != null) {
            // The engine view is prepared first, then added to the grid.
            SurfaceView surface = prepareRtcVideo(uid, isFullScreen);
            mVideoGridContainer.addUserVideoSurface(uid, surface, isFullScreen);
        }
    }

    private void removeRemoteUser(int uid) {
        if (mVideoGridContainer != null) {
            removeRtcVideo(uid, false);
            mVideoGridContainer.removeUserVideo(uid, false);
        }
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (!statsManager().isEnabled()) return;
        // Slot 0 holds the local user's stats; nothing is recorded while stats are off or the slot
        // is empty.
        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(0);
        if (data == null) return;
        data.setWidth(mVideoEncoderConfiguration.dimensions.width);
        data.setHeight(mVideoEncoderConfiguration.dimensions.height);
        data.setFramerate(stats.sentFrameRate);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        if (!statsManager().isEnabled()) return;
        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(0);
        if (data == null) return;
        data.setLastMileDelay(stats.lastmileDelay);
        data.setVideoSendBitrate(stats.txVideoKBitRate);
        data.setVideoRecvBitrate(stats.rxVideoKBitRate);
        data.setAudioSendBitrate(stats.txAudioKBitRate);
        data.setAudioRecvBitrate(stats.rxAudioKBitRate);
        data.setCpuApp(stats.cpuAppUsage);
        data.setCpuTotal(stats.cpuAppUsage);
        data.setSendLoss(stats.txPacketLossRate);
        data.setRecvLoss(stats.rxPacketLossRate);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (!statsManager().isEnabled()) return;
        // Per-uid quality, stored as text through the stats manager.
        StatsData data = statsManager().getStatsData(uid);
        if (data == null) return;

        data.setSendQuality(statsManager().qualityToString(txQuality));
        data.setRecvQuality(statsManager().qualityToString(rxQuality));
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!statsManager().isEnabled()) return;
        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null) return;
        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFramerate(stats.rendererOutputFrameRate);
        data.setVideoDelay(stats.delay);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!statsManager().isEnabled()) return;
        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null) return;
        data.setAudioNetDelay(stats.networkTransportDelay);
        data.setAudioNetJitter(stats.jitterBufferDelay);
        data.setAudioLoss(stats.audioLossRate);
        data.setAudioQuality(statsManager().qualityToString(stats.quality));
    }

    private void doLogin(String token) {
        // Set before the result arrives, so initSignOut logs out even if the login is still in
        // progress.
        mIsInChat = true;
        mRtmClient.login(token, SharedPreferencesUtil.getUserId(this), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                LogUtils.e("LIJIE", "login success");
                // On success the channel is created and joined on the UI thread.
                runOnUiThread(() -> {
                    createAndJoinChannel();
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.e("LIJIE", "login failed: " + errorInfo.getErrorCode());
                runOnUiThread(() -> {
                    mIsInChat = false;
                    // Retries while the counter is 5 or less, each 2 seconds later, with the
                    // room's RTM token.
                    if (doLoginFailureNum <= 5) {
                        doLoginFailureNum++;
                        new Handler().postDelayed(() -> {
                            doLogin(liveInfo.getRtm_token());
                        }, 2000);
                    } else {
                        ToastUtil.showCustomToast(LiveActivity.this, "似乎遇到了一些问题 请退出后重新进入直播",
                                getResources().getColor(R.color.toast_color_correct));
                    }
                });
            }
        });
    }

    public void sendLocalInvitation(Dialog dialog, String calleeId, String content) {
        // More than two entries in mUserInfo means two others are already connected; for example,
        // self plus two co-hosts gives 3, so the invitation is refused.
        if (mUserInfo.size() >= 3) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showCustomToast(LiveActivity.this, "最多两个人连麦哦",
                    getResources().getColor(R.color.toast_color_correct));
            return;
        }
        // No co-hosting while the PPT or a video file is on screen.
        if (id_fl_live_look_ppt != null && id_fl_live_look_ppt.getVisibility() == View.VISIBLE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showCustomToast(LiveActivity.this, "PPT模式下不可进行连麦",
                    getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (id_ll_video_stop_view_lv != null && id_ll_video_stop_view_lv.getVisibility() == View.VISIBLE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showCustomToast(LiveActivity.this, "播放视频中不可进行连麦",
                    getResources().getColor(R.color.toast_color_correct));
            return;
        }
        LocalInvitation localInvitation = mRtmCallManager.createLocalInvitation(calleeId);
        localInvitation.setContent(content);
        // Invites only after confirming that the callee is online; a failed query is silent.
        mRtmClient.queryPeersOnlineStatus(Collections.singleton(calleeId), new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> responseInfo) {
                // Throws if the result has no entry for the callee.
                final boolean isPeerOnline = Objects.requireNonNull(responseInfo.get(calleeId));
                runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (isPeerOnline) {
                        mRtmCallManager.sendLocalInvitation(localInvitation, null);
                    } else {
                        ToastUtil.showCustomToast(LiveActivity.this, "这位观众没有在直播间内",
                                getResources().getColor(R.color.toast_color_correct));
                    }
                });

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation remoteInvitation) {
        mRtmCallManager.acceptRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                runOnUiThread(() -> {
                    ToastUtil.showCustomToast(LiveActivity.this, "正在为您接通连麦",
                            getResources().getColor(R.color.toast_color_correct));
                    // The RTC join waits 1 second after accepting.
                    new Handler().postDelayed(() -> {
                        initOpenRtcVideo();
                    }, 1000);
                    //screen_style 为 1 且 mLiveOrientation 为 1 时切换为横屏
                    if (screen_style == 1 && mLiveOrientation == 1) {
                        // A screen_style 1 room switches a portrait co-host to landscape.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    public void refuseRemoteInvitation() {
        // Uses the stored invitation.
        mRtmCallManager.refuseRemoteInvitation(mRemoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                runOnUiThread(() -> {
                    ToastUtil.showCustomToast(LiveActivity.this, "已拒绝连麦邀请",
                            getResources().getColor(R.color.toast_color_correct));
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    private void createAndJoinChannel() {
        // step 1: create a channel instance
        mRtmChannel = mRtmClient.createChannel(mChannelName, new MyChannelListener());
        // A failed channel creation leaves the room through the base back handling and then signs
        // out.
        if (mRtmChannel == null) {
            showToast(getString(R.string.join_channel_failed));
            super.onBackPressed();
            initSignOut();
            return;
        }
        // Sets this member's attributes as an audience member (type 1) before joining.
        initSetLocalUserInfo(1, false);   //设置此房间成员进入
        // step 2: join the channel
        initJoinChannel();
        // The anchor silently resets "is_connection" to 0 when entering.
        if (is_anchor == 1) {   //主播开启会话
            initOpenConversation(null, null, 0, false);
        }
    }

    private void initJoinChannel() {
        // A successful join only triggers a member query; a failure retries on the UI thread.
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                getChannelMemberList();    //查询频道成员列表
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "JoinChannel加入频道失败");
                    if (joinChannelFailureNum <= 5) {
                        joinChannelFailureNum++;
                        new Handler().postDelayed(() -> {
                            initJoinChannel();
                        }, 2000);
                    } else {
                        ToastUtil.showCustomToast(LiveActivity.this, "似乎遇到了一些问题 请退出后重新进入直播哦",
                                getResources().getColor(R.color.toast_color_correct));
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享
        UMShareAPI.get(LiveActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /** 设置用户属性 **/
    private void initSetLocalUserInfo(final int value, final boolean type) {
        // An empty stored avatar is replaced by a default image URL.
        String avatarStr;
        if (TextUtils.isEmpty(SharedPreferencesUtil.getAvatar(LiveActivity.this))) {
            avatarStr = "https://static.cdn.example/frontend/images/icon_headImg1.png";
        } else {
            avatarStr = SharedPreferencesUtil.getAvatar(LiveActivity.this);
        }

        // setLocalUserAttributes replaces the whole attribute set, so all five keys are written on
        // each call.
        List<RtmAttribute> attributes = new ArrayList<>();
        RtmAttribute attribute = new RtmAttribute();
        attribute.setKey("nickname");
        attribute.setValue(mUserName);
        attributes.add(attribute);

        RtmAttribute attribute0 = new RtmAttribute();
        attribute0.setKey("avatar");
        attribute0.setValue(avatarStr);
        attributes.add(attribute0);

        RtmAttribute attribute1 = new RtmAttribute();
        attribute1.setKey("is_anchor");
        attribute1.setValue(is_anchor + "");
        attributes.add(attribute1);

        RtmAttribute attribute2 = new RtmAttribute();
        attribute2.setKey("is_admin");
        attribute2.setValue(is_admin + "");
        attributes.add(attribute2);

        RtmAttribute attribute3 = new RtmAttribute();
        attribute3.setKey("connection_type");
        attribute3.setValue(value + "");
        attributes.add(attribute3);

        mRtmClient.setLocalUserAttributes(attributes, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "个人属性储存成功");
                    // The field changes only after the write succeeds. type true then updates the
                    // shared connection list with this user.
                    connection_type = value;
                    if (type) {
                        initConnectionList(0);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(() -> LogUtils.e("LIJIE", "个人属性储存失败"));
            }
        });
    }

    // 获取频道成员列表
    private void getChannelMemberList() {
        // The member list is fetched but not used; failures are only logged.
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("LIJIE", "failed to get channel members, err: " + errorInfo.getErrorCode());
            }
        });
    }

    // 发送频道消息
    private void sendChannelMessage(final int messageType, final String messageStr) {
        RtmMessage message = mRtmClient.createMessage();
        // The first raw byte is the message code and the text carries the payload; codes are small
        // values such as 1 to 10.
        message.setRawMessage(new byte[]{(byte) messageType});
        message.setText(messageStr);

        // Nothing is sent until the channel exists.
        if (mRtmChannel == null) {
            return;
        }

        mRtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int errorCode = errorInfo.getErrorCode();
                runOnUiThread(() -> {
                    // 1: 发送失败  2: 发送超时
                    if (errorCode == 1 || errorCode == 2) {
                        showToast(getString(R.string.send_msg_failed));
                    }
                });
            }
        });
    }

    public void sendPeerMessage(Dialog infoDialog, String userId, String message, int type) {
        // Peer messages use the same encoding: the first raw byte is the command code and the text
        // is the payload.
        RtmMessage rtmMessage = mRtmClient.createMessage();
        rtmMessage.setRawMessage(new byte[]{(byte) type});
        rtmMessage.setText(message);
        mRtmClient.sendMessageToPeer(userId, rtmMessage, mChatManager.getSendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> {
                    if (infoDialog != null) {
                        infoDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int errorCode = errorInfo.getErrorCode();
                LogUtils.e("LIJIE", "onFailure---" + errorCode);
                runOnUiThread(() -> {
                    switch (errorCode) {
                        case 1:  // 发送失败
                        case 2:  // 发送超时
                            showToast(getString(R.string.send_msg_failed));
                            break;
                        case 3:  // 对方不在线
                            // An offline peer during a hang-up (type 2) gets the hang-up-failed
                            // text instead.
                            if (type == 2) {
                                showToast(getString(R.string.hang_up_failed));
                            } else {
                                showToast(getString(R.string.peer_offline));
                            }
                            break;
                        case 4:  // 消息已被服务器缓存
                            showToast(getString(R.string.message_cached));
                            break;
                        default:
                            break;
                    }
                });
            }
        });
    }

    /**
     * Exact name match over the local songs; an empty string when there is no match or no song
     * list.
     */
    private String mAssistantAudioUrl(String musicName) {
        if (mLocalSongData == null) {
            return "";
        }

        for (int i = 0; i < mLocalSongData.size(); i++) {
            if (musicName.equals(mLocalSongData.get(i).getName())) {
                return mLocalSongData.get(i).getPath();
            }
        }

        return "";
    }

    private void initGetUser(String user_id, int type, String content) {
        // Each chat or reward line fetches the sender's attributes first; if that fails, the
        // message is dropped.
        mRtmClient.getUserAttributes(user_id, new ResultCallback<List<RtmAttribute>>() {
            @Override
            public void onSuccess(List<RtmAttribute> attributes) {
                runOnUiThread(() -> {
                    if (type == 1) {
                        // 普通聊天消息
                        String nickName = AppUtils.initMapValue(attributes, "nickname");
                        MessageBean messageBean = new MessageBean(nickName, content, false);
                        messageBean.setAvatar(AppUtils.initMapValue(attributes, "avatar"));
                        // Throws when the sender has no is_anchor or is_admin attribute.
                        int isAnchor = Integer.parseInt(Objects.requireNonNull(AppUtils.initMapValue(attributes, "is_anchor")));
                        int isAdmin = Integer.parseInt(Objects.requireNonNull(AppUtils.initMapValue(attributes, "is_admin")));
                        LogUtils.e("LIJIE", "is_anchor---" + isAnchor);
                        LogUtils.e("LIJIE", "is_admin---" + isAdmin);
                        messageBean.setIs_anchor(isAnchor);
                        messageBean.setIs_admin(isAdmin);
                        messageBean.setUser_id(user_id);

                        mMessageBeanList.add(messageBean);
                        // The list has already grown by one, so the range starts at the new size,
                        // not at the new item's index.
                        mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                        // Auto-scroll only when the reader is at the bottom; otherwise the tip
                        // shows.
                        if (mIsScrollToBottom) {
                            if (id_rv_message_list != null && mMessageAdapter != null) {
                                id_rv_message_list.scrollToPosition(mMessageAdapter.getItemCount() - 1);
                            }
                        } else {
                            if (id_tv_live_new_message_lr != null && id_tv_live_new_message_lr.getVisibility() == View.GONE) {
                                id_tv_live_new_message_lr.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (type == 3) {
                        // 红包消息
                        String nickname = AppUtils.initMapValue(attributes, "nickname");
                        String avatar = AppUtils.initMapValue(attributes, "avatar");

                        // A reward from a sender without a nickname is ignored.
                        if (TextUtils.isEmpty(nickname)) {
                            return;
                        }

                        RedEnvelopesBarrage redEnvelopesBarrage = new RedEnvelopesBarrage();
                        redEnvelopesBarrage.setNickname(nickname);
                        redEnvelopesBarrage.setAvatar(avatar);
                        redEnvelopesBarrage.setMoney(content);
                        mEnvelopesBarrage.add(redEnvelopesBarrage);

                        // Starts a barrage run unless one is already cycling.
                        if (flag) {
                            initRewardBarrageErgodic(mEnvelopesBarrage.size());
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /** 设置管理员用户属性 **/
    private void initSetLocalUserInfo(int is_admin) {
        // addOrUpdate changes only is_admin and keeps the other attributes.
        List<RtmAttribute> attributes = new ArrayList<>();
        RtmAttribute attribute = new RtmAttribute();
        attribute.setKey("is_admin");
        attribute.setValue(is_admin + "");
        attributes.add(attribute);

        mRtmClient.addOrUpdateLocalUserAttributes(attributes, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> LogUtils.e("LIJIE", "管理员个人属性储存成功"));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    // 获取连麦列表
    public void initConnectionList(final int user_id) {
        // ConnectionCallback reads the "connection" attribute, a JSON array of {user_id,
        // connection_type, avatar, nickname}: user_id 0 adds this user (the list is created when
        // the channel has none yet), any other value is the user id to delete from it.
        mRtmClient.getChannelAttributes(mChannelName, new ConnectionCallback(this, user_id));
    }

    // 添加自己到连麦list  (管理员同意连麦后)
    final void initSetLianMai(List<LiveLianMai> list) {
        // 先删除自己then增加自己
        for (int i = 0; i < list.size(); i++) {
            // This user's current entry is dropped before a fresh one is appended.
            if (list.get(i).getUser_id().equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                list.remove(list.get(i));
            }
        }
        LiveLianMai liveLianMai = new LiveLianMai();
        liveLianMai.setUser_id(SharedPreferencesUtil.getUserId(LiveActivity.this));
        liveLianMai.setNickname(SharedPreferencesUtil.getNickname(LiveActivity.this));
        liveLianMai.setAvatar(SharedPreferencesUtil.getAvatar(LiveActivity.this));
        // The entry carries the current connection_type as text.
        liveLianMai.setConnection_type(Integer.toString(connection_type));
        list.add(liveLianMai);

        // 删除申请连麦的用户
        for (int i = 0; i < list.size(); i++) {
            // Applicants (type "1") are removed, and i-- checks the shifted slot again. For
            // example, types 3,1,1,2 become 3,2.
            if (list.get(i).getConnection_type().equals("1")) {
                list.remove(list.get(i));
                i--;
            }
        }
        addOrUpdateChannelAttributesLianMai(list);
    }

    // 从连麦列表删除用户  (关闭用户连麦,用户退出当前页面)
    final void initDelLianMaiUser(List<LiveLianMai> list, int userId) {
        // Removes entries whose user_id matches the given id as a string, then writes the list
        // back.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUser_id().equals(userId + "")) {
                list.remove(list.get(i));
            }
        }
        addOrUpdateChannelAttributesLianMai(list);
    }

    // 修改连麦
    private void addOrUpdateChannelAttributesLianMai(final List<LiveLianMai> list) {
        Gson gson = new Gson();
        // The whole list is stored as one JSON string under the "connection" key.
        String jsonList = gson.toJson(list);
        List<RtmChannelAttribute> attributes = new ArrayList<>();
        RtmChannelAttribute attribute = new RtmChannelAttribute();
        attribute.setKey("connection");
        attribute.setValue(jsonList);
        attributes.add(attribute);

        // ChannelAttributeOptions(true) notifies channel members, so onAttributesUpdated updates
        // the anchor's and admins' co-host hint.
        mRtmClient.addOrUpdateChannelAttributes(mChannelName, attributes, new ChannelAttributeOptions(true), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> LogUtils.e("LIJIE", "更新连麦列表--" + list.size()));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    // 切换小窗口
    private void initSetCWeiUid(int uid) {
        // Layout 1 has no main-screen switching.
        if (viewStyle == 1) {
            return;
        }

        if (mWebSocket != null) {
            // Tells the server which uid is on the main screen; goods_live_home_screen then tells
            // the viewers.
            String message = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": " + "\"" + liveInfo.getId() + "\"" + ",\n" +
                    "        \"user_id\": " + uid + "\n" +
                    "    }," +
                    "    \"action\": \"switchHomeScreen\",\n" +
                    "    \"class\": \"GoodsLive\"\n" +
                    "}";
            mSocketMessageType = 3;
            mWebSocket.send(message);

            // The user on the main screen encodes at full room size.
            if (cWeiUid == Integer.parseInt(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                setLiveVideoEncoderConfiguration(0, mLiveWidth, mLiveHeight);
            }
        }
    }

    // 直播间发送点赞消息
    private void initSendFabulousText(String text) {
        // The line appears and is broadcast 1 second later, as an ordinary chat message with code
        // 1.
        new Handler().postDelayed(() -> {
            MessageBean messageBean = new MessageBean(mUserName, text, true);
            messageBean.setAvatar(SharedPreferencesUtil.getAvatar(LiveActivity.this));
            messageBean.setIs_anchor(is_anchor);
            messageBean.setIs_admin(is_admin);
            messageBean.setUser_id(SharedPreferencesUtil.getUserId(LiveActivity.this));

            mMessageBeanList.add(messageBean);
            mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
            id_rv_message_list.scrollToPosition(mMessageBeanList.size() - 1);

            mMessageType = 1;
            sendChannelMessage(1, text);
        }, 1000);
    }

    /** 开放连麦 **/
    public void initOpenConversation(Dialog dialog, ImageView iv_connectionType, int is_connection, boolean isShowDialog) {
        // Writes "is_connection" without notifying members. Only calls that show a dialog update
        // mIsConnection, the icon and the toast.
        List<RtmChannelAttribute> attributes = new ArrayList<>();
        RtmChannelAttribute attribute = new RtmChannelAttribute();
        attribute.setKey("is_connection");
        attribute.setValue(is_connection + "");
        attributes.add(attribute);

        if (isShowDialog) {
            ProgressDialog.getInstance().show(LiveActivity.this, "正在加载");
        }
        mRtmClient.addOrUpdateChannelAttributes(mChannelName, attributes, new ChannelAttributeOptions(false), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> {
                    if (isShowDialog) {
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (is_connection == 0) {
                            // 不允许连麦
                            mIsConnection = 0;
                            if (iv_connectionType != null) {
                                iv_connectionType.setImageResource(R.mipmap.live_close_wheat_icon);
                            }
                            showToast("已关闭连麦服务");
                        } else {
                            // 允许连麦
                            mIsConnection = 1;
                            if (iv_connectionType != null) {
                                iv_connectionType.setImageResource(R.mipmap.live_open_wheat_icon);
                            }
                            showToast("已开放连麦服务");
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    private void showToast(String str) {
        ToastUtil.showCustomToast(LiveActivity.this, str, (getResources().getColor(R.color.toast_color_correct)));
    }

    /** 用户退出 **/
    public void initLiveExit() {
        // Ends the live with status "2".
        initLiveState(liveInfo.getId(), "2");
    }

    private void initIntentLiveEnd() {
        Intent intent = new Intent(LiveActivity.this, LiveEndActivity.class);
        intent.putExtra("live_id", liveInfo.getId());
        intent.putExtra("is_anchor", is_anchor);
        startActivity(intent);
        // Uses the base back handling, so this class's exit checks are skipped.
        super.onBackPressed();
        initSignOut();
    }

    /** 申请连麦 **/
    public void initSetLocalUser() {
        // Marks the user as applicant (type 2) and adds them to the connection list.
        initSetLocalUserInfo(2, true);
        showToast("已提交连麦申请");
    }

    /** 直播倒计时 **/
    private void initCountDown() {
        // Only the anchor runs the start countdown. obj is the starting value handed to the
        // handler one second later.
        if (is_anchor == 1) {
            Message message = mHandler.obtainMessage();  // 创建消息
            message.what = START_COUNTING;  // 设置消息的what参数
            message.obj = COUNT_NUMBER;  // 设置消息的obj参数
            mHandler.sendMessageDelayed(message, 1000);  // 延迟1秒发送消息
        }
    }

    /** 跳转 **/
    public void initProductsOnClick(LiveProducts product) {
        // Opens the page for the product type; unlisted types do nothing. Viewers then also
        // announce "going to buy".
        String goods_id = product.getId();
        int type = product.getType();
        switch (type) {
            case 1:  // 用户主页
                Intent intent = new Intent(LiveActivity.this, PersonalHomeActivity.class);
                intent.putExtra("uid", goods_id);
                startActivity(intent);
                break;
            case 2:  // 权益
                AppUtils.initPageEquity1(LiveActivity.this, goods_id);
                break;
            case 3:  // 营销会/饭局
                Intent intentActivity = new Intent(LiveActivity.this, EventsHomeDetailsActivity.class);
                intentActivity.putExtra("activityId", goods_id);
                startActivity(intentActivity);
                break;
            case 4:  // 约聊
                Intent intentMeetDetail = new Intent(LiveActivity.this, AppointmentEventsDetailsActivity.class);
                intentMeetDetail.putExtra("meets_id", goods_id);
                startActivity(intentMeetDetail);
                break;
            case 6:  // 机构有料
                startActivity(new Intent(LiveActivity.this, MechanismSVIPActivity.class));
                break;
            // Type 7 is split by task_type; other task types do nothing.
            case 7:  // 任务打卡
                Intent task;
                int task_type = product.getTask_type();
                switch (task_type) {
                    case 1:  // 任务打卡
                        task = new Intent(LiveActivity.this, TaskClockActivity.class);
                        task.putExtra("task_id", goods_id);
                        task.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(task);
                        break;
                    case 2:  // 闯关打卡
                        task = new Intent(LiveActivity.this, TaskPassPunchActivity.class);
                        task.putExtra("task_id", goods_id);
                        task.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(task);
                        break;
                    default:
                }
                break;
            case 8:  // 礼物包
                startActivity(new Intent(LiveActivity.this, ColumnGiftPackageActivity.class));
                break;
            case 9:  // 商城
                Intent shopping = new Intent(LiveActivity.this, ShoppingMallDetailsActivity.class);
                shopping.putExtra("shopping_id", goods_id);
                startActivity(shopping);
                break;
            case 32:  // 约会
                Intent intentActivityC = new Intent(LiveActivity.this, AppointmentDetailsActivity.class);
                intentActivityC.putExtra("meets_id", goods_id);
                startActivity(intentActivityC);
                break;
            default:
                break;
        }

        // 前往购买  观众
        if (is_anchor == 0) {
            initGoingToBuy();
        }
    }

    private void setAnim1(final ImageView view) {
        // The outer pulse ring grows to 1.15x and fades to half, repeating without end.
        AnimationSet set = new AnimationSet(true);

        // 定义一个缩放动画
        ScaleAnimation scale = new ScaleAnimation(1, 1.15f, 1, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // 定义一个透明度(alpha)的动画
        AlphaAnimation alpha = new AlphaAnimation(1, 0.5f);

        // 为动画设置相关属性，执行时间，重复的次数
        scale.setDuration(800);
        // Repeat counts are set on the child animations, because an AnimationSet does not repeat
        // them itself.
        scale.setRepeatCount(-1);
        alpha.setRepeatCount(-1);

        // 动画集合（将定义的动画结果）
        set.setDuration(800);
        set.addAnimation(scale);
        set.addAnimation(alpha);

        view.startAnimation(set);
    }

    private void setAnim2(final ImageView view) {
        // The second ring continues from 1.15x to 1.3x and fades from 0.5 to 0.1, so the two rings
        // form one ripple.
        AnimationSet set = new AnimationSet(true);

        // 定义一个缩放动画
        ScaleAnimation scale = new ScaleAnimation(1.15f, 1.3f, 1.15f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // 定义一个透明度(alpha)的动画
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 0.1f);

        // 为动画设置相关属性，执行时间，重复的次数
        scale.setDuration(800);
        scale.setRepeatCount(-1);
        alpha.setRepeatCount(-1);

        // 动画集合（将定义的动画结果）
        set.setDuration(800);
        set.addAnimation(scale);
        set.addAnimation(alpha);

        view.startAnimation(set);
    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        String title = "[直播]" + liveInfo.getTitle();
        String desc = SharedPreferencesUtil.getMechanismsIntroduction(LiveActivity.this);
        // The share page carries the room id and the sharer's id; AppUtils fills in the group and
        // share parts.
        String url = AppUtils.getShareHomePage(LiveActivity.this, "live/index?room_id=" + liveInfo.getId() + "&share_user=" + SharedPreferencesUtil.getUserId(LiveActivity.this) + "&group_id=", "&share_id=");
        // Share text in the form "#mechanism#title" followed by the URL.
        snUrl = "#" + SharedPreferencesUtil.getMechanismsName(LiveActivity.this) + "#" + liveInfo.getTitle() + url;

        web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(LiveActivity.this, liveInfo.getCover());//网络图片
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("LIJIE", "onPause---");
        // State 1 pauses the embedded video player when status is 5.
        closeVideo(1);
    }

    @Override
    public void onBackPressed() {
        LogUtils.e("LIJIE", "onBackPressed---");
        // An anchor who is live gets the exit dialog; before the start, back leaves at once.
        if (is_anchor == 1) {
            if (isCountDownEnd) {
                new LiveAnchorExitDialog(LiveActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
            } else {
                super.onBackPressed();
                initSignOut();
            }
        } else {
            //存在申请连麦
            if (id_fl_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                // A co-hosting viewer must hang up first.
                ToastUtil.showCustomToast(LiveActivity.this, "请先挂断连麦后退出直播间", getResources().getColor(R.color.toast_color_correct));
                return;
            }
            if (id_fl_landscape_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                ToastUtil.showCustomToast(LiveActivity.this, "请先挂断连麦后退出直播间", getResources().getColor(R.color.toast_color_correct));
                return;
            }
            // A screen_style 1 room returns to portrait before a back press can leave.
            if (screen_style == 1)//竖屏
            {
                if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切回竖屏
                } else {
                    super.onBackPressed();
                    initSignOut();
                }
            } else//横屏
            {
                super.onBackPressed();
                initSignOut();
            }
        }
    }

    private void initSignOut() {
        UMShareAPI.get(this).release();
        // Must pair with the register in initSetting.
        EventBus.getDefault().unregister(this);
        SharedPreferencesUtil.setLiveId(LiveActivity.this, "");
        SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, "");
        SharedPreferencesUtil.setLiveIntoStatus(LiveActivity.this, "");
        // Leaves RTC first, then the RTM channel, then drops the broadcaster role and the stats.
        leaveChannel();
        leaveAndReleaseChannel();
        stopBroadcast();
        statsManager().clearAllData();
        rtcEngine().removePublishStreamUrl(mPublishUrl);
        closeVideo(2);
        // Stops the pre-show ticker thread.
        isRun = false;
        mChatManager.unregisterListener(mClientListener);
        if (mCdnVideo != null) {
            mCdnVideo.stop();
            mCdnVideo.release();
        }
        // Every Timer must be cancelled here, because their threads would keep posting to the
        // handler after the room is gone.
        if (mCommodityTimer != null) {
            mCommodityTimer.cancel();
        }
        if (mUserCouPonTimer != null) {
            mUserCouPonTimer.cancel();
        }
        if (mAnchorMessageTimer != null) {
            mAnchorMessageTimer.cancel();
        }
        if (mUserMessageTimer != null) {
            mUserMessageTimer.cancel();
        }
        if (mUserPushCommodityTimer != null) {
            mUserPushCommodityTimer.cancel();
        }
        if (mLotteryTimer != null) {
            mLotteryTimer.cancel();
            mLotteryTimer = null;
        }
        if (mRedEnvelopeTimer != null) {
            mRedEnvelopeTimer.cancel();
            mRedEnvelopeTimer = null;
        }
        if (mRedEnvelopeDynamicEffectTimer != null) {
            mRedEnvelopeDynamicEffectTimer.cancel();
            mRedEnvelopeDynamicEffectTimer = null;
        }
        if (mWebSocket != null) {
            //主动关闭webSocket连接
            mWebSocket.close(1000, null);
        }
        // Stops the heartbeat from reconnecting the socket.
        if (mHandlerHeart != null) {
            mHandlerHeart.removeCallbacks(heartBeatRunnable);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Logs out only when a login was started.
        if (mIsInChat) {
            doLogout();
        }
    }

    private void doLogout() {
        mRtmClient.logout(null);
        // Clears the cached chat list held by MessageUtil.
        MessageUtil.cleanMessageListBeanList();
    }

    private void leaveAndReleaseChannel() {
        // Leave, release, then set to null, so later sends see no channel.
        if (mRtmChannel != null) {
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }

    private void leaveChannel() {
        // The publish helper exists only for the anchor.
        if (rtcChannelPublishHelper != null) {
            rtcChannelPublishHelper.release();
        }
        removeRtcEventHandler(LiveActivity.this);
        rtcEngine().leaveChannel();
    }

    /**
     * 设置关闭视频
     * state值
     * 1.暂停 2.释放
     */
    private void closeVideo(int state) {
        // Only status 5 uses the embedded player: state 1 pauses it and state 2 releases it.
        if (status == 5) {
            switch (state) {
                case 1:
                    JzvdStd.goOnPlayOnPause();
                    break;
                case 2:
                    JzvdStd.releaseAllVideos();
                    break;
            }
        }
    }

    /**
     * 修改时间单位 天 时 分 秒
     */
    private void initLiveCountDown(String appointTime, int type) {
        long diff;
        try {
            // 创建一个Date对象，用于表示给定的日期
            Date appointDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(appointTime);
            //appointDate.getTime()   指定日期距离1970年1月1日00:00:00的毫秒数
            diff = (appointDate != null ? appointDate.getTime() : 0) - new Date().getTime();
            // Splits the remaining milliseconds. For example, 90,061,000 ms gives 1 day, 1 hour, 1
            // minute and 1 second.
            day = diff / (24 * 60 * 60 * 1000);
            hour = diff / (60 * 60 * 1000) - day * 24;
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
            mSecond = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            //大于0 倒计时未结束 小于等于0 倒计时已结束
            if (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0) {
                // A past or unparsable start time gives zero or less in every part, so the room
                // goes live at once.
                isCountDownEnd = true;
                //倒计时已结束，重置为一般按钮
                initCountDown();
                //若红包存在，则显示
                initShowMoneyView(1);
            } else {
                initShowMoneyView(0);
                // Only type 0 starts the ticker; the pay event uses type 1, so no second ticker is
                // started.
                if (type == 0) {
                    startRun();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断红包是否有资格显示
     */
    private boolean initIsMoney(String amount) {
        boolean isShowMoney = false;
        if (TextUtils.isEmpty(amount)) {
            isShowMoney = false;
        } else {
            // A non-numeric price throws; "0.00" counts as free and "9.9" as paid.
            float money = Float.parseFloat(amount);
            if (money > 0) {
                isShowMoney = true;
            } else {
                isShowMoney = false;
            }
        }

        return isShowMoney;
    }


    /*************************************************** 抽奖Start ********************************************************/

    /**
     * 抽奖倒计时
     */
    private void lotteryCountDown() {
        // The label is filled at once, then a new one-second ticker replaces any old one.
        id_tv_live_lottery_count_down_hint_lr.setVisibility(View.VISIBLE);
        id_tv_live_lottery_count_down_hint_lr.setText(AppUtils.getTime(lotterySecond));
        if (mLotteryTimer != null) {
            mLotteryTimer.cancel();
            mLotteryTimer = null;
        }
        mLotteryTimer = new Timer();
        // Timer tasks run on a background thread, so each tick moves to the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (id_tv_live_lottery_count_down_hint_lr != null) {
                        id_tv_live_lottery_count_down_hint_lr.setText(AppUtils.getTime(lotterySecond));
                    }
                    if (mLotteryStatusDialog != null) {
                        if (mLotteryStatusDialog.isShowing()) {
                            mLotteryStatusDialog.lotteryTimeRemaining(AppUtils.getTime(lotterySecond), lotterySecond);
                        }
                    }
                    if (mLotteryTurntableDialog != null) {
                        if (mLotteryTurntableDialog.isShowing()) {
                            mLotteryTurntableDialog.lotteryTimeRemaining(AppUtils.getTime(lotterySecond), lotterySecond);
                        }
                    }
                    // The tick that shows 0 cancels the timer; the decrement after it leaves -1.
                    // For example, 3 shows 3, 2, 1, 0.
                    if (lotterySecond <= 0) {
                        mLotteryTimer.cancel();
                        mLotteryTimer = null;
                        if (id_tv_live_lottery_count_down_hint_lr != null) {
                            id_tv_live_lottery_count_down_hint_lr.setVisibility(View.GONE);
                        }
                    }
                    lotterySecond--;
                });
            }
        };
        // The first tick runs immediately, then once a second.
        mLotteryTimer.schedule(task, 0, 1000);
    }
    /*************************************************** 抽奖End ********************************************************/

    /*************************************************** 红包Start ********************************************************/

    /**
     * 红包倒计时
     */
    private void redEnvelopeDown() {
        id_tv_live_red_envelope_count_down_hint_lr.setVisibility(View.VISIBLE);
        id_tv_live_red_envelope_count_down_hint_lr.setText(AppUtils.getTime(redEnvelopeSecond));
        if (mRedEnvelopeTimer != null) {
            mRedEnvelopeTimer.cancel();
            mRedEnvelopeTimer = null;
        }
        mRedEnvelopeTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (id_tv_live_red_envelope_count_down_hint_lr != null) {
                        id_tv_live_red_envelope_count_down_hint_lr.setText(AppUtils.getTime(redEnvelopeSecond));
                    }
                    if (mGrabRedEnvelopeDialog != null) {
                        if (mGrabRedEnvelopeDialog.isShowing()) {
                            mGrabRedEnvelopeDialog.redEnvelopeTimeRemaining(AppUtils.getTime(redEnvelopeSecond), redEnvelopeSecond);
                        }
                    }
                    if (redEnvelopeSecond <= 0) {
                        mRedEnvelopeTimer.cancel();
                        mRedEnvelopeTimer = null;
                        if (id_tv_live_red_envelope_count_down_hint_lr != null) {
                            id_tv_live_red_envelope_count_down_hint_lr.setVisibility(View.GONE);
                        }
                    }
                    // Writes the remaining seconds back, so a reopened grab dialog sees the
                    // current value.
                    mOneRedEnvelope.setEnd_time(redEnvelopeSecond);
                    redEnvelopeSecond--;
                });
            }
        };
        mRedEnvelopeTimer.schedule(task, 0, 1000);
    }

    /**
     * 红包动态效果
     */
    private void redEnvelopeDynamicEffectDown() {
        redEnvelopeDynamicEffectCancel();
        mRedEnvelopeDynamicEffectTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // One cycle is two 300 ms pulses and then an 800 ms swing starting at 600 ms.
                    YoYo.with(Techniques.Pulse).duration(300).playOn(id_live_red_envelope_lr);
                    YoYo.with(Techniques.Pulse).duration(300).delay(300).playOn(id_live_red_envelope_lr);
                    YoYo.with(Techniques.Swing).duration(800).delay(600).playOn(id_live_red_envelope_lr);
                });
            }
        };
        //第一次2秒后显示，之后每5秒显示一次
        mRedEnvelopeDynamicEffectTimer.schedule(task, 2000, 5000);
    }

    /**
     * 取消红包动态效果
     */
    private void redEnvelopeDynamicEffectCancel() {
        if (mRedEnvelopeDynamicEffectTimer != null) {
            mRedEnvelopeDynamicEffectTimer.cancel();
            mRedEnvelopeDynamicEffectTimer = null;
        }
    }

    /*************************************************** 红包End ********************************************************/

    /*************************************************** 计时器Start ******************************************************/

    /**
     * 商品弹出计时器
     */
    private void initCommodityTimer() {
        // Returns while a timer object exists, so it is started at most once in that state.
        if (mCommodityTimer != null) {
            return;
        }
        mCommodityTimer = new Timer();
        mCommodityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick is handler message 3, the viewing-time report.
                handler.sendEmptyMessage(3);
            }
        }, 5000, 60000);
    }

    /**
     * 直播间用户优惠券定时
     */
    private void initUserCouPonTimer() {
        if (id_fl_user_receive_coupon_bg_lr == null) return;
        // A new timer always replaces the field; the old one is cancelled only while the box is
        // visible.
        if (id_fl_user_receive_coupon_bg_lr.getVisibility() == View.VISIBLE) {
            if (mUserCouPonTimer != null) {
                mUserCouPonTimer.cancel();
                mUserCouPonTimer = null;
            }
        }
        mUserCouPonTimer = new Timer();
        mUserCouPonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hides the coupon box after 10 seconds through message 4.
                handler.sendEmptyMessage(4);
            }
        }, 10000);
    }

    /**
     * 直播间用户的消息定时
     */
    private void initUserMessageTimer(int time) {
        // The delay is the broadcast's second value; 0 hides the box almost at once.
        if (id_fl_user_message_lr == null) return;
        if (id_fl_user_message_lr.getVisibility() == View.VISIBLE) {
            if (mUserMessageTimer != null) {
                mUserMessageTimer.cancel();
                mUserMessageTimer = null;
            }
        }
        mUserMessageTimer = new Timer();
        mUserMessageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
            }
        }, time * 1000);
    }

    /**
     * 直播间主播的消息定时
     */
    private void initAnchorMessageTimer(int time) {
        if (id_fl_anchor_message_lr == null) return;
        if (id_fl_anchor_message_lr.getVisibility() == View.VISIBLE) {
            if (mAnchorMessageTimer != null) {
                mAnchorMessageTimer.cancel();
                mAnchorMessageTimer = null;
            }
        }
        mAnchorMessageTimer = new Timer();
        mAnchorMessageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(6);
            }
        }, time * 1000);
    }

    /**
     * 直播间用户推送商品定时
     */
    private void initUserPushCommodityTimer() {
        if (id_fl_user_receive_coupon_bg_lr == null) return;
        if (id_fl_user_receive_coupon_bg_lr.getVisibility() == View.VISIBLE) {
            if (mUserPushCommodityTimer != null) {
                mUserPushCommodityTimer.cancel();
                mUserPushCommodityTimer = null;
            }
        }
        mUserPushCommodityTimer = new Timer();
        mUserPushCommodityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hides the product card after 10 seconds through message 7.
                handler.sendEmptyMessage(7);
            }
        }, 10000);
    }
    /*************************************************** 计时器End ********************************************************/

    private void startRun() {
        new Thread(() -> {
            // Sleeps 1 second, then posts message 2, until isRun turns false.
            while (isRun) {
                try {
                    Thread.sleep(1000);
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 计算时间
     */
    private void computeTime() {
        // Borrows down the units. For example, 0d 0h 1m 0s becomes 0m 59s, and 1d 0h 0m 0s becomes
        // 0d 23h 59m 59s.
        mSecond--;
        if (mSecond < 0) {
            min--;
            mSecond = 59;
            if (min < 0) {
                min = 59;
                hour--;
                if (hour < 0) {
                    hour = 23;
                    day--;
                }
            }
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

        // Always shows the queue's head entry.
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

        // With entries left, the next step runs after 3.5 seconds. For two entries: A shows, is
        // removed after about 3.8 seconds, then B shows, and then the run resets and flag turns
        // true.
        if (speechNum < size) {
            flag = false;
            speechNum++;
            new Handler().postDelayed(this::initRedEnvelopesBarrage, 3500);
        } else {
            // The run is finished, so the queue is cleared and new entries can start another run.
            speechNum = 0;
            flag = true;
            mEnvelopesBarrage.clear();
            if (id_fl_live_red_envelopes_barrage_lr != null) {
                YoYo.with(Techniques.FadeOut).duration(100).playOn(id_fl_live_red_envelopes_barrage_lr);
            }
        }
    }

    private void initRedEnvelopesBarrage() {
        if (id_fl_live_red_envelopes_barrage_lr != null) {
            YoYo.with(Techniques.FadeOut).duration(300).playOn(id_fl_live_red_envelopes_barrage_lr);
            new Handler().postDelayed(() -> {
                // The shown entry is removed 300 ms after its fade-out begins.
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
        // Any missing permission triggers a request for all three.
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
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // PERMISSION_REQ_CODE must match the request code used in requestPermissions. A single
            // denied result is enough to show the toast.
            case PERMISSION_REQ_CODE:
                boolean granted = grantResults.length > 0;
                // An empty grantResults, as when the request is cancelled, counts as not granted.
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

    private void resetLayoutAndForward() {
        // The pending invitation is accepted only once the permissions are there.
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
        // Payment marks the room as paid; a room that has not started recalculates its countdown
        // with type 1, and a live room goes live for this viewer.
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
        // Scrolls to the page picked in the PPT list dialog.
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
            // Status 1 hides the follow button and 2 shows it; any other status leaves it alone.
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
                    // On failure the product list is set to empty, so the recommendation entry
                    // does nothing.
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
                                    // task_type is read only for type 7 and is 0 otherwise.
                                    if (type == 7) {
                                        data.setTask_type(jsonTwo.getInt("task_type"));
                                    } else {
                                        data.setTask_type(0);
                                    }
                                    liveProducts.add(data);
                                }
                            }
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
        // Runs on an OkHttp thread when the anchor's countdown ends.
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
                            // The URL is stored for republishing after a streaming failure and for
                            // removal on sign-out.
                            mPublishUrl = dataJson.getString("url");

                            // Code 9 tells the channel that the live has started, which puts
                            // viewers into live mode.
                            mMessageType = 9;
                            sendChannelMessage(mMessageType, "主播开始直播");
                            SharedPreferencesUtil.setIsAnchorBeingLive(LiveActivity.this, liveInfo.getId());
                            rtcEngine().addPublishStreamUrl(mPublishUrl, true);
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
     * 获取CDN拉流地址
     */
    public void initPullLiveCdn() {
        // Asks for an RTMP pull URL; the player is started on the UI thread.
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
        // A CDN viewer becoming a co-host switches to RTC: it joins, swaps the views and stops the
        // CDN player.
        if (mLiveWay == 1 && is_anchor == 0) {
            initCommodityTimer();
            if (mVideoGridContainer.hasNoStatsManager()) {
                mVideoGridContainer.setStatsManager(statsManager());
            }
            joinRTCChannel();
            mVideoGridContainer.setVisibility(View.VISIBLE);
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
        // A co-host going back to watching leaves RTC and returns to the CDN, reusing the cached
        // URL when there is one.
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
        // Sets the main-screen uid, re-encodes the mix, then tells the server.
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

    private void initSocket() {
        // If encryption throws, there is no token, so no socket is opened and no heartbeat starts.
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

        // A read timeout of 0 disables read timeouts for this long-lived socket.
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
                // The socket field is set only once the connection opens.
                mWebSocket = webSocket;
                mSocketMessageType = 1;
                // Joins the room's socket channel with the live id as a bare JSON number.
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
        client.dispatcher().executorService().shutdown();

        // The heartbeat starts 15 seconds after the connect attempt, whether or not the connection
        // has opened.
        mHandlerHeart.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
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
        // Plain text: the token, the mechanism id, type 1 and the product (live) id as query
        // pairs.
        String content = "token=" + token + "&mechanism_id=" + mechanism_id + "&type=1&product_id=" + product_id;
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The RSA public key is a Base64 X.509 encoding held in AppUtils; the cipher
        // transformation comes from AppUtils too.
        byte[] decode = Base64.decode(AppUtils.publicKeys.getBytes(AppUtils.utf_hint), Base64.DEFAULT);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(decode);
        @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance(AppUtils.live_transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
        byte[] doFinal = cipher.doFinal(content.getBytes());
        // Base64 DEFAULT inserts line breaks, so the result is URL-encoded before it goes into the
        // query.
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
            // Tells the room that this viewer is going to buy.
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
            String message = "{\"content\": {\"goods_live_id\": " + goods_live_id + "},\"action\": \"liveLikes\",\"class\": \"GoodsLive\"}";
            // A viewer's first like also posts a chat line; after that, likes only go to the
            // socket.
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
            // Tells the server the page; page 0 means the PPT is closed.
            mSocketMessageType = 6;
            mWebSocket.send(message);

            AgoraImage agoraImage = new AgoraImage();
            // The watermark is 480x268; screen_style 0 places it at y 231, and style 1 centres it.
            // For example, a width of 1280 gives x 400.
            agoraImage.height = 268;
            agoraImage.width = 480;

            if (screen_style == 0) {
                agoraImage.y = 231;
            }

            if (screen_style == 1) {
                agoraImage.x = (mLiveWidth - 480) / 2;
            }

            if (page > 0) {
                // Pages are 1-based, so page 3 uses the third file.
                agoraImage.url = liveInfo.getFiles().get(page - 1);
                LogUtils.e("LIJIE", "ppt----" + liveInfo.getFiles().get(page - 1));
            } else {
                agoraImage.url = "";
            }
            // The watermark is set on the mixed stream, so CDN viewers see the PPT image too.
            mLiveTranscoding.watermark = agoraImage;
            rtcEngine().setLiveTranscoding(mLiveTranscoding);
        }
    }

    private void output(final String strJson) {

        // Socket callbacks arrive off the UI thread, so parsing and screen updates run on it.
        runOnUiThread(() -> {
            try {
                LogUtils.e("DEVLOG", "json--" + strJson);
                JSONObject jsonObj = new JSONObject(strJson);
                String type = jsonObj.getString("type");
                JSONObject jsonData = jsonObj.getJSONObject("data");

                // 除状态消息外，只处理当前直播间的消息
                if (!type.equals("success") && !type.equals("error")
                        && !jsonData.getString("goods_live_id").equals(liveInfo.getId())) {
                    // Except for the success and error types, events for other rooms are ignored.
                    return;
                }

                switch (type) {

                    case "goods_live_viewers": { // 在线人数
                        int now = jsonData.getInt("now");
                        // The online count plus the room's dummy number; for example, 12 plus 500
                        // shows 512.
                        int number = now + liveInfo.getDummy_number();
                        if (id_tv_audience_num != null) {
                            id_tv_audience_num.setText("人气 " + number);
                        }
                        break;
                    }

                    case "goods_live_likes": { // 点赞
                        int num = jsonData.getInt("num");
                        if (id_tv_fabulous_num_lr != null) {
                            id_tv_fabulous_num_lr.setText(num + "");
                            id_pl_i_like_lr.addHeart();
                        }
                        break;
                    }

                    case "goods_live_join_channel": { // 进入消息
                        String nickname = jsonData.getString("nickname");
                        // An empty nickname is shown as anonymous; the notice hides after 4
                        // seconds.
                        if (TextUtils.isEmpty(nickname)) nickname = "匿名用户";
                        if (id_tv_go_room_notice_lr == null) return;
                        id_tv_go_room_notice_lr.setText(nickname + "来了 欢迎~");
                        if (id_tv_go_room_notice_lr.getVisibility() == View.GONE) {
                            id_tv_go_room_notice_lr.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_tv_go_room_notice_lr);
                            new Handler().postDelayed(() -> {
                                if (id_tv_go_room_notice_lr != null) {
                                    id_tv_go_room_notice_lr.setVisibility(View.GONE);
                                }
                            }, 4000);
                        }
                        break;
                    }

                    case "goods_live_going_to_buy": { // 去购买消息
                        String nickname = jsonData.getString("nickname");
                        if (TextUtils.isEmpty(nickname)) nickname = "匿名用户";
                        if (id_tv_go_buy_notice_lr == null) return;
                        id_tv_go_buy_notice_lr.setText(nickname + " 正在去买");
                        if (id_tv_go_buy_notice_lr.getVisibility() == View.GONE) {
                            id_tv_go_buy_notice_lr.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_tv_go_buy_notice_lr);
                            new Handler().postDelayed(() -> {
                                if (id_tv_go_buy_notice_lr != null) {
                                    id_tv_go_buy_notice_lr.setVisibility(View.GONE);
                                }
                            }, 4000);
                        }
                        break;
                    }

                    case "goods_live_cdn_status": { // 切流通知
                        String status = jsonData.getString("status");
                        if (TextUtils.isEmpty(status)) return;
                        // Only viewers react to stream-cut notices.
                        if (is_anchor == 1) return;
                        if (id_fl_leave_temporarily_lr != null) {
                            if(status.equals("kill")){
                                if (id_fl_leave_temporarily_lr.getVisibility() == View.GONE){
                                    id_fl_leave_temporarily_lr.setVisibility(View.VISIBLE);
                                }
                            }
                            if(status.equals("start")){
                                if (id_fl_leave_temporarily_lr.getVisibility() == View.VISIBLE){
                                    id_fl_leave_temporarily_lr.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    }

                    case "goods_live_coupon_receive_status": { // 领取状态回调
                        if (mUserCouponAdapter != null) {
                            // Marks the claimed row with sort 2 and refreshes the list.
                            mUserCouponData.get(mUserCouponPosition).setSort(2);
                            mUserCouponAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showCustomToast(this, "领取成功", getResources().getColor(R.color.toast_color_correct));
                        // 如果领取的优惠券id为空，则隐藏浮框
                        if (TextUtils.isEmpty(mUserCouponId)) {
                            // A claim from the floating button, with no list id, just closes the
                            // box.
                            initHomeReceiveCouponCancel();
                        } else {
                            String receivedCouponId = mUserCouponId;
                            mUserCouponId = "";
                            // A list claim closes the box only when it was the coupon currently
                            // pushed.
                            if (TextUtils.isEmpty(mUserCouponTwoId)) return;
                            // 判断是否是当前优惠券
                            if (mUserCouponTwoId.equals(receivedCouponId)) {
                                initHomeReceiveCouponCancel();
                            }
                        }
                        break;
                    }

                    case "goods_live_receive_coupon": { // 主播推送优惠券
                        if (id_fl_user_receive_coupon_bg_lr == null) return;
                        String couponId = jsonData.getString("coupon_id");
                        String price = jsonData.getString("price");
                        id_fl_user_receive_coupon_bg_lr.setVisibility(View.VISIBLE);
                        id_tv_user_receive_coupon_price_lr.setText(price);
                        // Stored for the floating receive button; the box hides after 10 seconds.
                        mUserCouponTwoId = couponId;
                        initUserCouPonTimer();
                        // A pushed coupon also turns the coupon icon on.
                        if (is_have_coupon == 0 && id_live_coupon_lr.getVisibility() == View.GONE) {
                            id_live_coupon_lr.setVisibility(View.VISIBLE);
                            is_have_coupon = 1;
                        }
                        break;
                    }

                    case "goods_live_broadcast_message": { // 广播消息
                        if (id_fl_user_message_lr == null) return;
                        // Class 1 goes to the lower-right box and anything else to the top box;
                        // second is the display time.
                        int aClass = jsonData.optInt("class"); // 1 右下角  其他 首屏上方提示
                        String msg = jsonData.getString("msg");
                        int second = jsonData.optInt("second"); // 展示持续时间
                        if (aClass == 1) {
                            if (id_fl_user_message_lr.getVisibility() == View.GONE) {
                                id_fl_user_message_lr.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_fl_user_message_lr);
                            }
                            id_tv_user_message_hint_lr.setText(msg);
                            initUserMessageTimer(second);
                        } else {
                            if (id_fl_anchor_message_lr.getVisibility() == View.GONE) {
                                id_fl_anchor_message_lr.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_fl_anchor_message_lr);
                            }
                            id_tv_anchor_message_hint_lr.setText(msg);
                            initAnchorMessageTimer(second);
                        }
                        break;
                    }

                    case "goods_live_push_shopping": { // 推送商品
                        if (id_fl_user_receive_coupon_bg_lr == null) return;
                        // id 跳转id
                        // thumb 缩略图
                        // title 商品标题
                        // price 商品价格
                        // type 为7时带有任务类型 task_type
                        String id = jsonData.optString("id");
                        String price = jsonData.optString("price");
                        String thumb = jsonData.optString("thumb");
                        String title = jsonData.optString("title");
                        // The product type chooses the destination page; task_type is kept only
                        // for type 7.
                        int productType = jsonData.optInt("type");
                        int task_type = jsonData.optInt("task_type");
                        mUserPushProducts = new LiveProducts();
                        mUserPushProducts.setId(id);
                        mUserPushProducts.setPrice(price);
                        mUserPushProducts.setThumb(thumb);
                        mUserPushProducts.setTitle(title);
                        mUserPushProducts.setType(productType);
                        if (productType == 7) {
                            mUserPushProducts.setTask_type(task_type);
                        }
                        initUserPushCommodityTimer();
                        if (id_ll_hot_product_lr != null){
                            if (id_ll_hot_product_lr.getVisibility() == View.GONE) {
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_ll_hot_product_lr);
                                id_ll_hot_product_lr.setVisibility(View.VISIBLE);
                            }
                            id_tv_commodity_title_lr.setText(title);
                            Glide.with(this)
                                    .load(thumb)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .error(R.mipmap.personal_general_graph)
                                            .override(160, 90))
                                    .into(id_iv_commodity_cover_lr);
                        }
                        break;
                    }

                    // PPT page notices are only logged.
                    case "goods_live_switch_ppt_page": {// PPT翻页通知
                        int page = jsonData.getInt("page");
                        String src = jsonData.getString("src");
                        LogUtils.e("DEVLOG", "goods_live_switch_ppt_page--" + page + "-" + src);
                        break;
                    }

                    case "goods_live_lottery_notice": {//抽奖
                        lotteryId = jsonData.getString("lottery_id");
                        String lottertType = jsonData.getString("type");
                        // Type 1 starts a lottery, type 2 announces results to viewers, type 3
                        // closes it for viewers.
                        if (Integer.parseInt(lottertType) == 1){
                            //抽奖開始
                            lotterySecond = jsonData.getInt("end_time");
                            if (id_live_lottery_lr != null){
                                id_live_lottery_lr.setVisibility(View.VISIBLE);
                            }
                            if (mLotteryStatusDialog != null){
                                mLotteryStatusDialog.lotteryReset();
                            }
                            // The countdown and turntable start only with a lottery id.
                            if (!TextUtils.isEmpty(lotteryId)){
                                lotteryCountDown();
                                showLotteryTurntableDialog(lotteryId);
                            }
                        }
                        if (Integer.parseInt(lottertType) == 2){
                            //通知抽奖结果
                            if (is_anchor == 1) return;
                            showLotteryStatusDialog();
                            if (mLotteryStatusDialog != null){
                                mLotteryStatusDialog.showLotteryPrize(lotteryId);
                            }
                        }
                        if (Integer.parseInt(lottertType) == 3){
                            //告诉关闭抽奖
                            if (is_anchor == 1) return;
                            // Closing sets the seconds to 0, which is what lets the winning list
                            // receive this lottery's id.
                            lotterySecond = 0;
                            if (mLotteryTimer != null){
                                mLotteryTimer.cancel();
                                mLotteryTimer = null;
                            }
                            if (id_live_lottery_lr != null && id_live_lottery_lr.getVisibility() == View.VISIBLE){
                                id_live_lottery_lr.setVisibility(View.GONE);
                            }
                            if (id_tv_live_winning_list != null && id_tv_live_winning_list.getVisibility() == View.GONE){
                                id_tv_live_winning_list.setVisibility(View.VISIBLE);
                            }
                            // Viewers who had not joined get the turntable closed; those who had
                            // are reset to not joined for the next lottery.
                            if (lotteryIsJoin == 0){
                                if (mLotteryTurntableDialog != null && mLotteryTurntableDialog.isShowing()){
                                    mLotteryTurntableDialog.dismiss();
                                }
                            }else {
                                lotteryIsJoin = 0;
                            }
                        }
                        break;
                    }

                    case "goods_live_luck_money_notice": { //红包
                        JSONObject data = jsonData.getJSONObject("data");
                        String start_time = data.getString("start_time");
                        // With no envelope shown, the new one becomes current with a count of 1.
                        if (mOneRedEnvelope == null) {
                            mOneRedEnvelope = new RedEnvelope();
                            mOneRedEnvelope.setId(data.getString("id"));
                            mOneRedEnvelope.setTime(data.getInt("time"));
                            mOneRedEnvelope.setUid(data.getString("uid"));
                            mOneRedEnvelope.setType(data.getInt("type"));
                            mOneRedEnvelope.setStart_time(start_time);
                            mOneRedEnvelope.setEnd_time(data.getInt("end_time"));
                            mOneRedEnvelope.setNickname(data.getString("nickname"));
                            mOneRedEnvelope.setAvatar(data.getString("avatar"));
                            mOneRedEnvelope.setCount(1);
                            redEnvelopeRefreshFirst();
                        } else {
                            // start_time values are parsed as epoch milliseconds; a non-numeric
                            // value throws out of the case.
                            Date date1 = new Date(Long.parseLong(mOneRedEnvelope.getStart_time()));
                            Date date2 = new Date(Long.parseLong(start_time));
                            // The earlier envelope stays shown and only the count rises. For
                            // example, shown at 1000 and new at 2000 keeps the shown one with
                            // count 2.
                            if (date1.before(date2)) {
                                // 若当前日期早于新日期，则数量+1
                                mOneRedEnvelope.setCount(mOneRedEnvelope.getCount() + 1);
                                id_tv_live_red_envelope_num_lr.setText(mOneRedEnvelope.getCount() + "");
                            } else {
                                // 否则以新红包数据替换当前红包，数量+1
                                mOneRedEnvelope.setId(data.getString("id"));
                                mOneRedEnvelope.setTime(data.getInt("time"));
                                mOneRedEnvelope.setUid(data.getString("uid"));
                                mOneRedEnvelope.setType(data.getInt("type"));
                                mOneRedEnvelope.setStart_time(start_time);
                                mOneRedEnvelope.setEnd_time(data.getInt("end_time"));
                                mOneRedEnvelope.setNickname(data.getString("nickname"));
                                mOneRedEnvelope.setAvatar(data.getString("avatar"));
                                mOneRedEnvelope.setCount(mOneRedEnvelope.getCount() + 1);
                                redEnvelopeRefreshFirst();
                            }
                        }
                        break;
                    }

                    case "goods_live_home_screen": { //是否主屏,用户推流画面给观众
                        // Only viewers react, and only in layouts other than 1.
                        if (is_anchor == 1) return;
                        if (viewStyle == 1) return;
                        int userId = jsonData.getInt("user_id");
                        // A user_id of 0 keeps the current main screen.
                        if (userId != 0) {
                            cWeiUid = userId;
                        }
                        // Only a co-host re-sorts the grid; it encodes at 120x212 unless it is now
                        // the main screen.
                        if (connection_type == 3) {
                            mVideoGridContainer.positionSort(cWeiUid);
                            if (cWeiUid != Integer.parseInt(SharedPreferencesUtil.getUserId(this))) {
                                setLiveVideoEncoderConfiguration(0, 120, 212);
                            } else {
                                setLiveVideoEncoderConfiguration(0, mLiveWidth, mLiveHeight);
                            }
                        }
                        break;
                    }

                    case "success": //传递的是一条状态成功
                        ToastUtil.showCustomToast(this, jsonData.getString("msg"), getResources().getColor(R.color.toast_color_correct));
                        break;

                    case "error": //传递的是一条状态错误
                        ToastUtil.showCustomToast(this, jsonData.getString("msg"), getResources().getColor(R.color.toast_color_error));
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    // 主播Socket发送优惠券
    public void initAnchorSendCoupon(LiveGrantCoupon liveGrantCoupon) {
        if (mWebSocket != null) {
            // Quoting is mixed: foreign_id and product_type go in as bare values, the others as
            // strings.
            String strJson = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"coupon_id\": \"" + liveGrantCoupon.getId() + "\",\n" +
                    "        \"price\": \"" + liveGrantCoupon.getPrice() + "\",\n" +
                    "        \"full_price\": \"" + liveGrantCoupon.getFull_price() + "\",\n" +
                    "        \"type\": \"" + liveGrantCoupon.getType() + "\",\n" +
                    "        \"foreign_id\": " + liveGrantCoupon.getForeign_id() + ",\n" +
                    "        \"product_type\": " + liveGrantCoupon.getProduct_type() + ",\n" +
                    "        \"product_name\": \"" + liveGrantCoupon.getProduct_name() + "\"\n" +
                    "    }," +
                    "    \"action\": \"send\",\n" +
                    "    \"class\": \"Coupon\"\n" +
                    "}";
            mSocketMessageType = 3;
            mWebSocket.send(strJson);
        }
    }

    // 推送商品
    public void initAnchorSendCommodity(LiveProducts products) {
        if (mWebSocket != null) {
            String strJson = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"id\": \"" + products.getId() + "\",\n" +
                    "        \"price\": \"" + products.getPrice() + "\",\n" +
                    "        \"thumb\": \"" + products.getThumb() + "\",\n" +
                    "        \"title\": \"" + products.getTitle() + "\",\n" +
                    "        \"type\": " + products.getType() + ",\n" +
                    "        \"task_type\": " + products.getTask_type() + "\n" +
                    "    }," +
                    "    \"action\": \"pushShopping\",\n" +
                    "    \"class\": \"GoodsLive\"\n" +
                    "}";
            mSocketMessageType = 7;
            mWebSocket.send(strJson);
        }
    }

    // 领取优惠券Socket
    public void initUserReceiveCoupon(LiveReceiveCouponAdapter adapter, List<LiveGrantCoupon> data, String couponId, int position) {
        // The adapter, the list and the row are stored before the empty-id check, so that the
        // receive-status handler can mark the row.
        mUserCouponAdapter = adapter;
        mUserCouponData = data;
        mUserCouponPosition = position;
        mUserCouponId = couponId;
        if (TextUtils.isEmpty(couponId)) {
            ToastUtil.showCustomToast(this, "请重新尝试", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (mWebSocket != null) {
            String strJson = "{\n" +
                    "\"content\": {\n" +
                    "\"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "\"coupon_id\": \"" + mUserCouponId + "\"\n" +
                    "},\n" +
                    "\"action\": \"receive\",\n" +
                    "\"class\": \"Coupon\"\n" +
                    "}";
            mSocketMessageType = 4;
            mWebSocket.send(strJson);
        }
    }

    private void initLotteryJoin() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // 查询直播抽奖状态
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/lottery/index?live_id=" + liveInfo.getId(), params, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "--  直播判断抽奖状态---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonText = new String(responseBody.bytes());
                    LogUtils.e("--  直播判断抽奖状态---onNext" + jsonText);
                    JSONObject jsonObject = new JSONObject(jsonText);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Stores the lottery id, the seconds left and the joined flag for later
                        // clicks and notices.
                        lotteryId = dataObject.getString("id");   //活动id
                        int is_now = dataObject.getInt("is_now"); //是否进行中
                        lotterySecond = dataObject.getInt("end_time"); //倒计时时间
                        int is_open = dataObject.getInt("is_open");   //是否公开获奖名单
                        lotteryIsJoin = dataObject.getInt("is_join");   //是否参与

                        // An ongoing lottery shows the button; with time left it starts the
                        // countdown and opens the turntable for a viewer who has not joined.
                        if (is_now == 1) {
                            // 进行中，抽奖按钮显示
                            id_live_lottery_lr.setVisibility(View.VISIBLE);
                            if (lotterySecond <= 0) {
                                // 隐藏倒计时提示
                                id_tv_live_lottery_count_down_hint_lr.setVisibility(View.GONE);
                            } else {
                                // 抽奖，倒计时
                                id_tv_live_lottery_count_down_hint_lr.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(lotteryId)) {
                                    lotteryCountDown();

                                    if (lotteryIsJoin == 0){
                                        // 弹出转盘
                                        showLotteryTurntableDialog(lotteryId);
                                    }
                                }
                            }
                        } else {
                            // 不进行，抽奖按钮隐藏
                            id_live_lottery_lr.setVisibility(View.GONE);
                        }

                        // Only viewers see the winning list, and only when it is public.
                        if (is_anchor == 0) {
                            if (is_open == 1) {
                                // 查看获奖名单
                                id_tv_live_winning_list.setVisibility(View.VISIBLE);
                            } else {
                                // 查看获奖名单
                                id_tv_live_winning_list.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 获取红包列表，默认获取第一个显示
    private void initLuckMoneyData() {
        // Skipped when offline or without a token.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        // 请求参数
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // Cleared before the request, so a response without data hides the icon.
        mOneRedEnvelope = null;

        novate.get("/api/api/luck/money/index?live_id=" + mLiveId, params, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonText = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 直播获取可以领红包－－－" + jsonText);
                    JSONObject jsonObject = new JSONObject(jsonText);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        mOneRedEnvelope = new RedEnvelope();
                        mOneRedEnvelope.setId(dataObject.getString("id"));
                        mOneRedEnvelope.setTime(dataObject.getInt("time"));
                        mOneRedEnvelope.setUid(dataObject.getString("uid"));
                        mOneRedEnvelope.setType(dataObject.getInt("type"));
                        mOneRedEnvelope.setStart_time(dataObject.getString("start_time"));
                        mOneRedEnvelope.setEnd_time(dataObject.getInt("end_time"));
                        mOneRedEnvelope.setNickname(dataObject.getString("nickname"));
                        mOneRedEnvelope.setAvatar(dataObject.getString("avatar"));
                        mOneRedEnvelope.setCount(dataObject.getInt("count"));
                    }
                    // Runs even when the data is missing, so the icon shows the current state.
                    redEnvelopeRefreshFirst();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void redEnvelopeRefreshFirst() {
        runOnUiThread(() -> {
            // Views are gone, so nothing is updated.
            if (id_live_red_envelope_lr == null) {
                return;
            }
            // No envelope: the countdown is reset, the effect stops, and the icon and count hide.
            if (mOneRedEnvelope == null) {
                // 所有红包抢完，隐藏
                redEnvelopeSecond = 0;
                redEnvelopeDynamicEffectCancel();

                id_live_red_envelope_lr.setVisibility(View.GONE);
                id_tv_live_red_envelope_num_lr.setVisibility(View.GONE);
            } else {
                // 动态效果红包弹窗
                if (id_live_red_envelope_lr.getVisibility() == View.GONE) {
                    // The attention effect starts only when the icon goes from hidden to shown.
                    redEnvelopeDynamicEffectDown();
                    id_live_red_envelope_lr.setVisibility(View.VISIBLE);
                }

                // 红包总数
                redEnvelopeSecond = mOneRedEnvelope.getEnd_time();
                id_tv_live_red_envelope_num_lr.setVisibility(View.VISIBLE);
                id_tv_live_red_envelope_num_lr.setText("" + mOneRedEnvelope.getCount());
                Glide.with(this)
                        .load(mOneRedEnvelope.getAvatar())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // 完全禁用磁盘缓存策略
                                .placeholder(R.mipmap.default_head_picture)) // 设置加载图片，在得到结果之前显示图片
                        .into(id_riv_live_red_envelope_user_lr);
                // Zero or fewer seconds hides the countdown; otherwise a new countdown starts.
                if (redEnvelopeSecond <= 0) {
                    // 隐藏倒计时提示
                    id_tv_live_red_envelope_count_down_hint_lr.setVisibility(View.GONE);
                } else {
                    // 红包，倒计时
                    redEnvelopeDown();
                }
            }
        });
    }

    public void redEnvelopeResult(int code, String redEnvelopeId, String nickname, String money) {
        // After the result dialog, the list is reloaded to show the next envelope.
        new LiveRedEnvelopeResultDialog(this, code, redEnvelopeId, nickname, money)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .show();
        // 再次查询红包列表
        initLuckMoneyData();
    }

    // 关闭领取优惠券弹窗
    private void initHomeReceiveCouponCancel() {
        // Closes the coupon box and cancels its timer if it is visible.
        if (id_fl_user_receive_coupon_bg_lr == null) {
            return;
        }
        if (id_fl_user_receive_coupon_bg_lr.getVisibility() == View.VISIBLE) {
            id_fl_user_receive_coupon_bg_lr.setVisibility(View.GONE);
            if (mUserCouPonTimer != null) {
                mUserCouPonTimer.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only logs; all cleanup happens in initSignOut.
        super.onDestroy();
        LogUtils.e("LIJIE", "onDestroy---");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }

    /**
     * The activity is the callback for playback surfaces, and these hooks do nothing.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    class MyChannelListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int i) {
            runOnUiThread(() -> {
                // Keeps the highest member count seen, which is sent when the live ends.
                if (max_people < i) {
                    max_people = i;
                }
            });
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
            runOnUiThread(() -> {
                // Only the anchor and admins follow the connection list.
                if (is_anchor == 1 || is_admin == 1) {
                    String jsonText = AppUtils.initChannelMapValue(list, "connection");
                    // With no "connection" value, this user is written as the list's only entry.
                    if (TextUtils.isEmpty(jsonText)) {
                        List<LiveLianMai> liveLianMaiList = new ArrayList<>();
                        initSetLianMai(liveLianMaiList);
                        return;
                    }

                    Gson gson = new Gson();
                    List<LiveLianMai> liveLianMaiList = gson.fromJson(jsonText, new TypeToken<List<LiveLianMai>>() {
                    }.getType());

                    // A non-empty list shows its size and the first entry's avatar; an empty list
                    // shows the idle icon.
                    if (liveLianMaiList.size() > 0) {
                        mLiveLianMaiData = liveLianMaiList;
                        id_riv_lian_mai_avatar_lr.setVisibility(View.VISIBLE);
                        id_iv_live_lian_mai_clock_lr.setVisibility(View.GONE);
                        id_tv_lian_mai_num_lr.setVisibility(View.VISIBLE);
                        id_tv_lian_mai_num_lr.setText("" + mLiveLianMaiData.size());
                        String avatar = mLiveLianMaiData.get(0).getAvatar();
                        Glide.with(LiveActivity.this)
                                .load(avatar)
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 完全禁用磁盘缓存策略
                                        .override(88, 88)
                                        .placeholder(R.mipmap.default_head_picture)) // 设置加载图片，在得到结果之前显示图片
                                .into(id_riv_lian_mai_avatar_lr);
                    } else {
                        id_tv_lian_mai_num_lr.setVisibility(View.GONE);
                        id_riv_lian_mai_avatar_lr.setVisibility(View.GONE);
                        id_iv_live_lian_mai_clock_lr.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            // 在主线程中更改 UI
            runOnUiThread(() -> runOnUiThread(() -> {
                if (rtmMessage.getText() == null) {
                    return;
                }

                // The first raw byte is the code; the text is the payload or the target user id.
                byte[] rawMessage = rtmMessage.getRawMessage();
                String message = rtmMessage.getText(); //接收到的消息

                // 4~10 为房间控制消息，只听主播和助手的；管理员也能对普通观众踢人、禁言、解禁，
                // 本端不知道谁是管理员，所以普通观众收到的 4~6 照旧执行
                String senderId = rtmChannelMember.getUserId();
                // Codes 4 to 10 from anyone other than the anchor or assistant are dropped. The
                // exception is codes 4 to 6 on a plain viewer, which still run because admins may
                // send them. For example, an admin's 5 mutes a viewer, while an admin's 9 is
                // ignored.
                if (rawMessage[0] >= 4 && rawMessage[0] <= 10 && !senderId.equals(liveInfo.getAnchor_id()) && !senderId.equals(assistantAccountUid)
                        && (rawMessage[0] > 6 || is_anchor == 1 || is_admin == 1)) {
                    return;
                }

                switch (rawMessage[0]) {
                    // Codes 1 and 3 first fetch the sender's attributes, then add a chat line or a
                    // reward banner.
                    case 1:
                        // 普通消息
                        initGetUser(rtmChannelMember.getUserId(), 1, message);
                        break;
                    case 3:
                        initGetUser(rtmChannelMember.getUserId(), 3, message);
                        break;
                    // Each targeted command compares the text with the stored user id, so every
                    // member receives it but only the named user acts.
                    case 4:
                        // 主播管理员踢人
                        if (message.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                            showToast("您已被踢出房间");
                            // A kicked user leaves through the base back handling and signs out.
                            LiveActivity.super.onBackPressed();
                            initSignOut();
                        }
                        break;
                    case 5:
                        // 禁言
                        if (message.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                            is_muted = 1;
                            id_tv_live_user_chat_lr.setText("您已被禁言");
                            showToast("您已被禁言");
                        }
                        break;
                    case 6:
                        // 解禁
                        if (message.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                            is_muted = 0;
                            id_tv_live_user_chat_lr.setText("参与一下~~");
                            showToast("您已被解禁");
                        }
                        break;
                    case 7:
                        // 设为管理员
                        if (message.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                            is_admin = 1;
                            id_fl_lian_mai_hint_lr.setVisibility(View.VISIBLE);
                            // An admin change also updates the is_admin user attribute.
                            initSetLocalUserInfo(is_admin);
                            showToast("您已被添加为管理员");
                        }
                        break;
                    case 8:
                        // 取消管理员
                        if (message.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                            is_admin = 0;
                            id_fl_lian_mai_hint_lr.setVisibility(View.GONE);
                            initSetLocalUserInfo(is_admin);
                            showToast("您已被解除管理员权限");
                        }
                        break;
                    // The live-start broadcast: viewers go live, and the anchor only sees the
                    // toast.
                    case 9:
                        showToast("精彩直播马上开始");
                        // 精彩直播，转为直播状态
                        status = 1;
                        if (is_anchor == 0) {
                            isCountDownEnd = true;
                            initShowMoneyView(1);
                        }
                        break;
                    // The anchor ended the live, so the end page opens.
                    case 10:
                        LogUtils.e("LIJIE", "主播结束直播");
                        // 主播结束直播
                        initIntentLiveEnd();
                        break;
                    default:
                        break;
                }
            }));
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
        }
    }

    class MyRtmClientListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            runOnUiThread(() -> {
                // Reason 3 sends the anchor's server status "3" or takes a viewer to the end page;
                // state 5 leaves the room.
                if (reason == 3) {
                    if (LiveActivity.this.is_anchor == 1) {
                        initLiveState(liveInfo.getId(), "3");
                    } else {
                        initIntentLiveEnd();
                    }
                    return;
                }
                if (state == 5) {
                    showToast(getString(R.string.account_offline));
                    LiveActivity.super.onBackPressed();
                    initSignOut();
                }
            });
        }

        // content message receiver from agora inner
        @Override
        public void onMessageReceived(RtmMessage message, final String peerId) {
            // Peer commands from the anchor side or from helpers; most replies use the same code
            // as the request.
            runOnUiThread(() -> {
                String content = message.getText();
                LogUtils.e("ALICE", "content-----" + content);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // A text of "2" is the hang-up command whatever the raw byte is: reset to type 1,
                // drop the broadcaster role and return to the CDN.
                if (content.equals("2")) {
                    // A null view means the room is already gone.
                    if (id_fl_landscape_invitation_hang_up_lr != null) {
                        initSetLocalUserInfo(1, true);
                        // 隐藏正在呼叫 状态栏
                        if (mLiveOrientation == 1) {
                            isShowToCall(false);
                            id_fl_invitation_hang_up_lr.setVisibility(View.GONE);
                        }
                        if (mLiveOrientation == 2) {
                            isShowToCall(false);
                            id_fl_landscape_invitation_hang_up_lr.setVisibility(View.GONE);
                        }
                        stopBroadcast();
                        initCloseRtcVideo();
                    }
                } else {
                    // the first raw byte carries the command type
                    byte[] rawMessage = message.getRawMessage();
                    LogUtils.e("ALICE", "type-----" + rawMessage[0]);
                    switch (rawMessage[0]) {
                        // Codes 3 and 4 forward an invitation or a hang-up to the user whose id is
                        // in the text.
                        case 3:
                            sendLocalInvitation(null, content, "主播/管理员邀请观众连麦");
                            break;
                        case 4:
                            sendPeerMessage(null, content, "2", 2);
                            break;
                        // Replies with the song names, the stored title and status, and the mixing
                        // volume; nothing is sent without a song list.
                        case 9:
                            if (mLocalSongData == null) {
                                return;
                            }
                            List<String> nameList = new ArrayList<>();
                            for (int i = 0; i < mLocalSongData.size(); i++) {
                                String songName = mLocalSongData.get(i).getName();
                                nameList.add(songName);
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("audio_totalNameArr", nameList);
                            map.put("audio_title", SharedPreferencesUtil.getLiveAudioTitle(LiveActivity.this));
                            map.put("audio_status", SharedPreferencesUtil.getLiveAudioStatus(LiveActivity.this));
                            map.put("audio_volume", rtcEngine().getAudioMixingPlayoutVolume());
                            JSONObject jsonObject = new JSONObject(map);
                            String jsonBody = jsonObject.toString();

                            sendPeerMessage(null, peerId, jsonBody, 9);
                            break;
                        // Codes 5 and 6 open or close co-hosting with feedback; 7 and 8 turn the
                        // mic on or off.
                        case 5:
                            initOpenConversation(null, null, 1, true);
                            break;
                        case 6:
                            initOpenConversation(null, null, 0, true);
                            break;
                        case 8:
                            onMuteAudioClicked(0, null);
                            break;
                        case 7:
                            onMuteAudioClicked(1, null);
                            break;

                        // Plays a local song by title and stores its URL, title and status; an
                        // unknown title gets a retry toast.
                        case 11:
                            try {
                                JSONObject audioDataObject = new JSONObject(content);
                                String audioName = audioDataObject.optString("audio_title");
                                String audioStatus = audioDataObject.optString("audio_status");

                                String url = mAssistantAudioUrl(audioName);
                                if (TextUtils.isEmpty(url)) {
                                    showToast("请重新尝试播放");
                                } else {
                                    SharedPreferencesUtil.setLiveAudioUrl(LiveActivity.this, url);
                                    SharedPreferencesUtil.setLiveAudioTitle(LiveActivity.this, audioName);
                                    SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, audioStatus);
                                    rtcEngine().startAudioMixing(url, false, false, -1);
                                    showToast("正在为您播放" + audioName);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Codes 12 and 13 pause or resume mixing and update the stored status.
                        case 12:
                            SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, "pause");
                            rtcEngine().pauseAudioMixing();
                            showToast("已暂停播放" + SharedPreferencesUtil.getLiveAudioTitle(LiveActivity.this));
                            break;
                        case 13:
                            SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, "play");
                            rtcEngine().resumeAudioMixing();
                            showToast("已恢复播放" + SharedPreferencesUtil.getLiveAudioTitle(LiveActivity.this));
                            break;
                        case 14:
                            // Reports mIsConnection as "0" or "1".
                            sendPeerMessage(null, peerId, "" + mIsConnection, 14);
                            break;
                        case 15:
                            // Reports the mic state as "1" or "0".
                            if (SharedPreferencesUtil.getLiveAudioClicked(LiveActivity.this)) {
                                sendPeerMessage(null, peerId, "1", 15);
                            } else {
                                sendPeerMessage(null, peerId, "0", 15);
                            }
                            break;
                        case 10:
                            // Code 10 sets the mixing volume from the text; non-numeric text
                            // throws.
                            rtcEngine().adjustAudioMixingVolume(Integer.parseInt(content));
                            break;
                        case 16:
                            if (liveInfo.getFiles() == null) {
                                new LivePptRefreshDialog(LiveActivity.this, mLiveId)
                                        .builder()
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .show();
                                return;
                            }
                            Map<String, Object> mapPpt = new HashMap<>();
                            // The page is reported 1-based.
                            int adapterPagePos = adapterNowPos + 1;
                            // is_play_ppt is 0 before the live, 1 while co-hosting and 2 when the
                            // PPT can be played.
                            if (!isCountDownEnd) {
                                mapPpt.put("is_play_ppt", 0);
                            } else {
                                if (LiveActivity.this.mUserInfo.size() > 1) {
                                    mapPpt.put("is_play_ppt", 1);
                                } else {
                                    mapPpt.put("is_play_ppt", 2);
                                }
                            }
                            if (id_fl_live_look_ppt.getVisibility() == View.VISIBLE) {
                                mapPpt.put("is_open", 1);
                            } else {
                                mapPpt.put("is_open", 0);
                            }
                            mapPpt.put("current_page", adapterPagePos);
                            mapPpt.put("count", pptFileSize);
                            JSONObject jsonObjectPpt = new JSONObject(mapPpt);
                            String jsonBodyPpt = jsonObjectPpt.toString();
                            LogUtils.e("ALICE", "pptInfo----" + jsonBodyPpt);
                            sendPeerMessage(null, peerId, jsonBodyPpt, 16);
                            break;
                        case 17:
                            // Codes 17 and 18 do what checkLivePpt and closeLivePpt do, without
                            // their checks.
                            id_fl_live_look_ppt.setVisibility(View.VISIBLE);
                            if (isPPTOne) {
                                initPushPptImage(adapterNowPos + 1);
                            }
                            viewStyle = 3;
                            mVideoGridContainer.viewStyle = viewStyle;
                            mVideoGridContainer.requestGridLayout();
                            setTranscoding();
                            break;
                        case 18:
                            id_fl_live_look_ppt.setVisibility(View.GONE);
                            initPushPptImage(0);
                            viewStyle = liveInfo.getLianmai_style();
                            mVideoGridContainer.viewStyle = viewStyle;
                            mVideoGridContainer.requestGridLayout();
                            setTranscoding();
                            break;
                        // Codes 19 and 20 turn the page with the same bounds as the arrows.
                        case 19:
                            if (adapterNowPos == 0) {
                                ToastUtil.showCustomToast(LiveActivity.this,
                                        "已经是第一张了",
                                        getResources().getColor(R.color.toast_color_correct));
                                return;
                            }
                            int posS = adapterNowPos - 1;
                            id_rv_live_look_ppt.scrollToPosition(posS);
                            break;
                        case 20:
                            if (adapterNowPos + 1 == liveInfo.getFiles().size()) {
                                ToastUtil.showCustomToast(LiveActivity.this,
                                        "已经是最后一张了",
                                        getResources().getColor(R.color.toast_color_correct));
                                return;
                            }
                            int posX = adapterNowPos + 1;
                            id_rv_live_look_ppt.scrollToPosition(posX);
                            break;
                        case 21:
                            Map<String, Object> mapVideoInfo = new HashMap<>();
                            // Reports the video state with the same 0/1/2 rule, plus the playing
                            // id and the token.
                            if (!isCountDownEnd) {
                                mapVideoInfo.put("is_play_video", 0);
                            } else {
                                if (LiveActivity.this.mUserInfo.size() > 1) {
                                    mapVideoInfo.put("is_play_video", 1);
                                } else {
                                    mapVideoInfo.put("is_play_video", 2);
                                }
                            }
                            mapVideoInfo.put("play_video_id", mPlayVideoId);
                            mapVideoInfo.put("token", SharedPreferencesUtil
                                    .getToken(LiveActivity.this, true));
                            JSONObject jsonObjectVideoInfo = new JSONObject(mapVideoInfo);
                            String jsonBodyVideoInfo = jsonObjectVideoInfo.toString();
                            sendPeerMessage(null, peerId, jsonBodyVideoInfo, 21);
                            break;
                        case 22:
                            try {
                                // Code 22 plays file_url and stores play_video_id; code 23 stops.
                                JSONObject jsonObjectVideoPlay = new JSONObject(content);
                                String videoUrl = jsonObjectVideoPlay.optString("file_url");
                                String playVideoId = jsonObjectVideoPlay.optString("play_video_id");
                                // 播放视频
                                liveVideoPlay(videoUrl, playVideoId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 23:
                            // 停止视频播放
                            liveVideoStop();
                            break;
                    }
                }
            });
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        }
    }

    /**
     * Runs the anchor's on-air countdown from COUNT_NUMBER down to 0.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int time = (int) msg.obj;
                if (id_tv_count_down_lr != null) {
                    id_tv_count_down_lr.setVisibility(View.VISIBLE);
                    id_tv_count_down_lr.setText("" + time);
                    // Above 0 the next step is scheduled 1 second later; the first number bounces
                    // and the rest land.
                    if (time > 0) {
                        Message nextMsg = this.obtainMessage();
                        nextMsg.what = START_COUNTING;
                        nextMsg.obj = time - 1;
                        this.sendMessageDelayed(nextMsg, 1000);
                        if (time == COUNT_NUMBER) {
                            YoYo.with(Techniques.Bounce)
                                    .duration(1000)
                                    .playOn(id_tv_count_down_lr);
                        } else {
                            YoYo.with(Techniques.Landing)
                                    .duration(1000)
                                    .playOn(id_tv_count_down_lr);
                        }
                    } else {
                        // 倒计时结束
                        rtcEngine().muteLocalVideoStream(false);
                        rtcEngine().muteLocalAudioStream(false);
                        id_tv_count_down_lr.setVisibility(View.GONE);
                        initPushLiveCdn();
                    }
                }
            }
        }
    }
}
