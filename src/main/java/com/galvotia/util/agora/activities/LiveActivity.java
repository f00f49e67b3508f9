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

/**
 * Live-room screen: binds its views through ButterKnife and registers as a SurfaceHolder callback;
 * the video channel setup comes from RtcBaseActivity.
 */
public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback
{

    @BindView(R.id.live_room_name)
    TextView roomName;
    @BindView(R.id.live_name_board_icon)
    RoundImageView iconView;

    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;

    /**
     * 1 << 4 is 16, which stays below the 16-bit range that activity permission request codes must
     * fit in.
     */
    private static final int PERMISSION_REQ_CODE = 1 << 4;

    private String uid;
    private UMWeb web;
    private String fid;
    private String assistantAccountUid;
    /**
     * Keep this reference so the countdown can be cancelled; a running CountDownTimer keeps
     * ticking after the screen is gone.
     */
    private CountDownTimer timer;
    /**
     * Remaining time split into days, hours, minutes and seconds for the four countdown text
     * views. For 90061 seconds: 1 day, 1 hour, 1 minute, 1 second.
     */
    private long day, hour, min, mSecond;
    private String mLiveId;
    private RequestBody requestBody;
    private List<LiveLianMai> mLiveLianMaiData;

    @BindView(R.id.id_tv_audience_num)
    TextView id_tv_audience_num;

    @BindView(R.id.id_view_gradual_bottom_lr)
    View id_view_gradual_bottom_lr;     // 底部渐变 view
    @BindView(R.id.id_iv_user_live_more_lr)
    ImageView id_iv_user_live_more_lr;  // 分享按钮
    @BindView(R.id.selection_chat_btn)
    TextView selection_chat_btn;        // 聊天按钮

    @BindView(R.id.id_fl_user_message_lr)
    FrameLayout id_fl_user_message_lr;
    @BindView(R.id.id_tv_user_message_hint_lr)
    TextView id_tv_user_message_hint_lr;
    @BindView(R.id.id_ll_live_message_lr)
    LinearLayout id_ll_live_message_lr;
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;
    @BindView(R.id.id_iv_user_message_close_lr)
    ImageView id_iv_user_message_close_lr;
    @BindView(R.id.id_tv_live_new_message_lr)
    TextView id_tv_live_new_message_lr;
    @BindView(R.id.id_iv_user_fabulous_more)
    ImageView id_iv_user_fabulous_more;


    @BindView(R.id.id_pl_i_like_lr)
    PeriscopeLayout id_pl_i_like_lr;

    /**
     * Public screen size in pixels, so other classes can read it to lay out the like animation and
     * popups.
     */
    public int heightPixel;
    public int widthPixels;

    @BindView(R.id.id_fl_fabulous_num_lr)
    FrameLayout id_fl_fabulous_num_lr;
    @BindView(R.id.id_tv_fabulous_num_lr)
    TextView id_tv_fabulous_num_lr;
    @BindView(R.id.id_iv_fabulous_more)
    ImageView id_iv_fabulous_more;

    // 今日特价
    @BindView(R.id.id_fl_hot_product_content_lr)
    FrameLayout id_fl_hot_product_content_lr;
    @BindView(R.id.id_ll_hot_product_lr)
    FrameLayout id_ll_hot_product_lr;
    @BindView(R.id.id_iv_commodity_cover_lr)
    ImageView id_iv_commodity_cover_lr;
    @BindView(R.id.id_tv_commodity_title_lr)
    TextView id_tv_commodity_title_lr;
    @BindView(R.id.id_fl_user_bottom_lr)
    FrameLayout id_fl_user_bottom_lr;

    @BindView(R.id.id_fl_lian_mai_hint_lr)
    FrameLayout id_fl_lian_mai_hint_lr;
    @BindView(R.id.id_iv_live_lian_mai_clock_lr)
    ImageView id_iv_live_lian_mai_clock_lr;
    @BindView(R.id.id_riv_lian_mai_avatar_lr)
    RoundImageView id_riv_lian_mai_avatar_lr;
    @BindView(R.id.id_tv_lian_mai_num_lr)
    TextView id_tv_lian_mai_num_lr;
    @BindView(R.id.id_tv_price_hint_lr)
    TextView id_tv_price_hint_lr;

    private RtmCallManager mRtmCallManager;
    private RemoteInvitation mRemoteInvitation;

    @BindView(R.id.id_tv_cd_day_lr)
    TextView id_tv_cd_day_lr;
    @BindView(R.id.id_tv_cd_hour_lr)
    TextView id_tv_cd_hour_lr;
    @BindView(R.id.id_tv_cd_min_lr)
    TextView id_tv_cd_min_lr;
    @BindView(R.id.id_tv_cd_second_lr)
    TextView id_tv_cd_second_lr;

    // 音频播放
    private AgoraMediaPlayerKit mediaPlayerKit;

    /**
     * Countdown length in seconds; it pairs with START_COUNTING as the message that starts the
     * count.
     */
    private static final int COUNT_NUMBER = 5; // 倒计时 5 秒
    /**
     * Message code that starts the countdown; change it only together with whatever handles it.
     */
    private static final int START_COUNTING = 1; // 开始倒计时
    @BindView(R.id.id_fl_live_look_ppt)
    FrameLayout id_fl_live_look_ppt;
    @BindView(R.id.id_tv_close_ppt_lv)
    TextView id_tv_close_ppt_lv;
    @BindView(R.id.id_tv_ppt_page_count)
    TextView id_tv_ppt_page_count;
    @BindView(R.id.id_tv_ppt_current_page)
    TextView id_tv_ppt_current_page;
    @BindView(R.id.id_iv_switch_ppt_left)
    ImageView id_iv_switch_ppt_left;
    @BindView(R.id.id_iv_switch_ppt_right)
    ImageView id_iv_switch_ppt_right;
    @BindView(R.id.id_rv_live_look_ppt)
    RecyclerView id_rv_live_look_ppt;

    private int leader_board_status;

    /**
     * Every java.util.Timer field runs on its own background thread; cancel each one when leaving,
     * and post view updates back to the main thread.
     */
    private Timer mLotteryTimer;
    private LiveLotteryStatusDialog mLotteryStatusDialog;
    private LiveLotteryTurntableDialog mLotteryTurntableDialog;
    /**
     * Public, so the lottery dialogs can read it.
     */
    public int lotteryIsJoin;
    @BindView(R.id.id_rl_anchor_bottom_lr)
    RelativeLayout id_rl_anchor_bottom_lr;
    private String lotteryId;
    private int lotterySecond;
    private Timer mUserPushCommodityTimer;
    private Timer mCommodityTimer;

    @BindView(R.id.id_fl_live_red_envelopes_barrage_lr)
    FrameLayout id_fl_live_red_envelopes_barrage_lr;
    @BindView(R.id.id_riv_live_red_envelope_user_lr)
    RoundImageView id_riv_live_red_envelope_user_lr;
    @BindView(R.id.id_tv_live_red_envelope_num_lr)
    TextView id_tv_live_red_envelope_num_lr;
    private Timer mRedEnvelopeTimer;

    @BindView(R.id.id_fl_anchor_message_lr)
    FrameLayout id_fl_anchor_message_lr;
    @BindView(R.id.id_tv_anchor_message_hint_lr)
    TextView id_tv_anchor_message_hint_lr;
    @BindView(R.id.id_iv_anchor_message_close_lr)
    ImageView id_iv_anchor_message_close_lr;
    @BindView(R.id.id_tv_live_pay_lr)
    TextView id_tv_live_pay_lr;

    private Timer mUserMessageTimer;
    private Timer mAnchorMessageTimer;

    private int connection_type;
    private LiveGrabRedEnvelopeDialog mGrabRedEnvelopeDialog;


    private Timer mRedEnvelopeDynamicEffectTimer;
    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    @BindView(R.id.id_fl_user_receive_coupon_lr)
    FrameLayout id_fl_user_receive_coupon_lr;
    @BindView(R.id.id_iv_user_receive_coupon_close_lr)
    ImageView id_iv_user_receive_coupon_close_lr;
    @BindView(R.id.id_tv_user_receive_coupon_price_lr)
    TextView id_tv_user_receive_coupon_price_lr;

    private String mUserCouponTwoId;
    private String mUserCouponId;
    private int mUserCouponPosition;
    private LiveReceiveCouponAdapter mUserCouponAdapter;
    private List<LiveGrantCoupon> mUserCouponData;
    private Timer mUserCouPonTimer;

    @BindView(R.id.id_tv_go_room_notice_lr)
    TextView id_tv_go_room_notice_lr;
    @BindView(R.id.id_tv_go_buy_notice_lr)
    TextView id_tv_go_buy_notice_lr;
    @BindView(R.id.id_tv_live_local_video_failed_hint)
    TextView id_tv_live_local_video_failed_hint;

    @BindView(R.id.id_fl_leave_temporarily_lr)
    FrameLayout id_fl_leave_temporarily_lr;
    @BindView(R.id.id_ll_count_down_content_lr)
    LinearLayout id_ll_count_down_content_lr;
    @BindView(R.id.id_fl_count_down_lr)
    FrameLayout id_fl_count_down_lr;
    @BindView(R.id.id_tv_count_down_lr)
    TextView id_tv_count_down_lr;
    @BindView(R.id.id_iv_cover_frosted_glass_lr)
    ImageView id_iv_cover_frosted_glass_lr;

    @BindView(R.id.id_tv_video_duration_lv)
    TextView id_tv_video_duration_lv;

    @BindView(R.id.id_ll_popular_recommendation_lr)
    FrameLayout id_ll_popular_recommendation_lr;
    @BindView(R.id.id_tv_popular_recommendation_num_lr)
    TextView id_tv_popular_recommendation_num_lr;

    private int redEnvelopeSecond;

    @BindView(R.id.id_ll_live_count_down_lr)
    LinearLayout id_ll_live_count_down_lr;
    @BindView(R.id.id_tv_advance_start_live_lr)
    TextView id_tv_advance_start_live_lr;

    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr;
    @BindView(R.id.id_et_message_lr)
    EditText id_et_message_lr;

    @BindView(R.id.id_iv_invitation_hang_up_1)
    ImageView id_iv_invitation_hang_up_1;
    @BindView(R.id.id_iv_invitation_hang_up_2)
    ImageView id_iv_invitation_hang_up_2;
    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr;
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr;

    @BindView(R.id.id_riv_reward_avatar_lr)
    RoundImageView id_riv_reward_avatar_lr;
    @BindView(R.id.id_tv_reward_nickname_lr)
    TextView id_tv_reward_nickname_lr;
    @BindView(R.id.id_tv_reward_money_lr)
    TextView id_tv_reward_money_lr;

    @BindView(R.id.id_tv_follow_anchor)
    TextView id_tv_follow_anchor;
    @BindView(R.id.id_ll_landscape_share_dialog_lr)
    LinearLayout id_ll_landscape_share_dialog_lr;
    @BindView(R.id.id_tv_live_poster_share)
    TextView id_tv_live_poster_share;
    private String snUrl;

    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;
    @BindView(R.id.id_ll_video_stop_view_lv)
    LinearLayout id_ll_video_stop_view_lv;
    @BindView(R.id.id_tv_play_video_position_lv)
    TextView id_tv_play_video_position_lv;
    @BindView(R.id.id_tv_video_close_lv)
    TextView id_tv_video_close_lv;
    @BindView(R.id.id_live_red_envelope_lr)
    FrameLayout id_live_red_envelope_lr;
    @BindView(R.id.id_tv_live_red_envelope_count_down_hint_lr)
    TextView id_tv_live_red_envelope_count_down_hint_lr;
    @BindView(R.id.id_live_lottery_lr)
    FrameLayout id_live_lottery_lr;
    @BindView(R.id.id_tv_live_lottery_count_down_hint_lr)
    TextView id_tv_live_lottery_count_down_hint_lr;
    @BindView(R.id.id_tv_live_winning_list)
    TextView id_tv_live_winning_list;
    @BindView(R.id.id_live_coupon_lr)
    ImageView id_live_coupon_lr;
    @BindView(R.id.id_tv_live_net_work_hint)
    TextView id_tv_live_net_work_hint;
    @BindView(R.id.id_ll_live_welfare_zone_lr)
    LinearLayout id_ll_live_welfare_zone_lr;
    @BindView(R.id.id_tv_live_user_chat_lr)
    TextView id_tv_live_user_chat_lr;
    @BindView(R.id.id_tv_live_broken_net_work_hint)
    TextView id_tv_live_broken_net_work_hint;

    private LiveToCallDialog mLiveToCallDialog;
    private RtmChannel mRtmChannel;
    private RtmClient mRtmClient;
    /**
     * Explicitly null until the publish helper is set up; check it before use.
     */
    private RtcChannelPublishHelper rtcChannelPublishHelper = null;
    private WebSocket mWebSocket;
    private RtmClientListener mClientListener;
    /**
     * Created eagerly, so the list is empty rather than null before any message arrives; the
     * message adapter shows this list.
     */
    private List<MessageBean> mMessageBeanList = new ArrayList<>();
    private MessageAdapter mMessageAdapter;
    private ChatManager mChatManager;

    /**
     * 0 means not co-hosting; any other value means a co-host link is active. Public, so other
     * classes can read it.
     */
    public int mIsConnection = 0;   // 是否正在连麦
    private String type;
    private String time;

    /**
     * Only 0 (message) and 1 (reply) are expected; it decides how the text in the chat box is
     * sent.
     */
    private int mEditType = 0;      // 0 消息、1 回复
    private String mChannelName;

    private int status = 0;
    private RedEnvelope mOneRedEnvelope;
    private int mLiveWay;
    private List<Song> mLocalSongData;

    /**
     * True while the chat input is open.
     */
    private boolean mIsInChat = false;  // 是否在聊天

    /**
     * Message kinds: 0 chat, 1 reply, 2 ban, 3 leave room, 4 mic on, 5 mic off, 6 original
     * quality. Keep these numbers the same as everything that reads them.
     */
    private int mMessageType;       // 0 聊天  1 回复 2封禁 3 退房 4 开麦 5 下麦 6 原画
    /**
     * Starts true, so the like count first shows as text; false shows the icon.
     */
    private boolean mIsFabulousText = true;     // true 文本、false 图标
    private int mPayStatus; // 付费状态
    /**
     * Starts at 0, meaning no coupon until a value is set.
     */
    private int is_have_coupon = 0; // 是否有优惠券
    private String mUserName;
    private int is_muted;
    private int is_admin;
    /**
     * Starts at 1; the other value means the other screen orientation.
     */
    private int mLiveOrientation = 1;
    private String mCDNUrl;

    /**
     * 15 * 1000 ms, so a heartbeat every 15 seconds; a long, so it can go straight to time-based
     * scheduling calls without a cast.
     */
    private static final long HEART_BEAT_RATE = 15 * 1000;
    /**
     * Created at field initialisation, so the handler exists before any callback can post to it.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Starts true, so loops that check this flag run from the first tick; set it to false to stop
     * them.
     */
    private boolean isRun = true;
    /**
     * False until the countdown finishes; true means the broadcast has ended.
     */
    private boolean isCountDownEnd = false;     // 是否下播

    /**
     * Starts true so new chat messages auto-scroll at first; once the user scrolls up it should be
     * false, and the new-message hint is used instead.
     */
    private boolean mIsScrollToBottom = true;   //代表RecyclerView是否滚动到了最底部
    private LiveProducts mUserPushProducts;
    /**
     * Starts at 0, so counting begins from zero.
     */
    private int speechNum = 0;
    private boolean flag = true;
    /**
     * Starts at 0 until a real value is known; treat 0 as unset, not as a limit.
     */
    private int max_people = 0;
}
