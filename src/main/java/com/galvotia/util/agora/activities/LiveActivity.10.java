package com.galvotia.util.agora.activities;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.utils.ChatManager;
import com.galvotia.util.agora.utils.MessageUtil;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.view.LiveAnchorExitDialog;
import com.galvotia.util.view.LiveGrabRedEnvelopeDialog;
import com.galvotia.util.view.LiveLotteryStatusDialog;
import com.galvotia.util.view.LiveLotteryTurntableDialog;
import com.galvotia.view.find.bean.RedEnvelope;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.agora.RtcChannelPublishHelper;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;
    //视频倒计时
    private CountDownTimer timer;
    //分享内容
    private UMWeb web;

    private long day;
    private long hour;
    private long min;
    private long mSecond;
    //抽奖倒计时计数器
    private Timer mLotteryTimer;
    private Timer mRedEnvelopeTimer;
    private Timer mRedEnvelopeDynamicEffectTimer;
    private Timer mCommodityTimer;
    private Timer mUserCouPonTimer;
    private Timer mUserMessageTimer;
    private Timer mAnchorMessageTimer;
    private Timer mUserPushCommodityTimer;
    private int lotterySecond;
    private int redEnvelopeSecond;
    //抽奖Dialog
    private LiveLotteryStatusDialog mLotteryStatusDialog;
    private LiveLotteryTurntableDialog mLotteryTurntableDialog;
    //红包Dialog
    private LiveGrabRedEnvelopeDialog mGrabRedEnvelopeDialog;
    private RedEnvelope mOneRedEnvelope;
    //webSocket 连接
    private WebSocket mWebSocket;
    //分享文案
    private String snUrl;
    //声网连接
    private RtcChannelPublishHelper rtcChannelPublishHelper = null;
    private int status = 0;

    private ChatManager mChatManager;
    private RtmClientListener mClientListener;
    private RtmChannel mRtmChannel;
    private RtmClient mRtmClient;
    private boolean mIsInChat = false;
    private boolean isRun = true;
    private boolean isCountDownEnd = false;

    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr;
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr;
    @BindView(R.id.id_tv_live_red_envelope_count_down_hint_lr)
    TextView id_tv_live_red_envelope_count_down_hint_lr;
    @BindView(R.id.id_tv_live_lottery_count_down_hint_lr)
    TextView id_tv_live_lottery_count_down_hint_lr;

    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    @BindView(R.id.id_fl_anchor_message_lr)
    FrameLayout id_fl_anchor_message_lr;
    @BindView(R.id.id_fl_user_message_lr)
    FrameLayout id_fl_user_message_lr;
    @BindView(R.id.id_live_red_envelope_lr)
    FrameLayout id_live_red_envelope_lr;

    //当前屏幕方向
    private int mLiveOrientation = Configuration.ORIENTATION_PORTRAIT;


    //延迟代码块消息，用于心跳包给后台用户在线信息
    private Handler mHandlerHeart = new Handler();

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        String title = "[直播]" + liveInfo.getTitle();
        String desc = SharedPreferencesUtil.getMechanismsIntroduction(LiveActivity.this);
        String url = AppUtils.getShareHomePage(LiveActivity.this, "live/index?room_id=" + liveInfo.getId() + "&share_user=" + SharedPreferencesUtil.getUserId(LiveActivity.this) + "&group_id=", "&share_id=");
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
        // Pausing the player here means leaving the screen stops playback without tearing down the
        // room.
        closeVideo(1);
    }

    @Override
    public void onBackPressed() {
        LogUtils.e("LIJIE", "onBackPressed---");
        // For the anchor, once the scheduled start time has passed (isCountDownEnd), leaving goes
        // through the exit dialog instead of closing at once.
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
                ToastUtil.showCustomToast(LiveActivity.this, "请先挂断连麦后退出直播间", getResources().getColor(R.color.toast_color_correct));
                return;
            }
            if (id_fl_landscape_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                ToastUtil.showCustomToast(LiveActivity.this, "请先挂断连麦后退出直播间", getResources().getColor(R.color.toast_color_correct));
                return;
            }
            if (screen_style == 1)//竖屏
            {
                // In a portrait stream shown in landscape, back first returns to portrait instead
                // of leaving the room.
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

    /**
     * Tears down everything the room holds. EventBus is unregistered here, so calling this twice
     * would fail on the second unregister.
     */
    private void initSignOut() {
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        SharedPreferencesUtil.setLiveId(LiveActivity.this, "");
        SharedPreferencesUtil.setLiveAudioStatus(LiveActivity.this, "");
        SharedPreferencesUtil.setLiveIntoStatus(LiveActivity.this, "");
        leaveChannel();
        leaveAndReleaseChannel();
        stopBroadcast();
        statsManager().clearAllData();
        // mPublishUrl is removed from the engine after the channel has been left.
        rtcEngine().removePublishStreamUrl(mPublishUrl);
        closeVideo(2);
        isRun = false;
        // isRun is cleared before the listeners are released, so the tick thread stops within
        // about one second.
        mChatManager.unregisterListener(mClientListener);
        if (mCdnVideo != null) {
            mCdnVideo.stop();
            mCdnVideo.release();
        }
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
        if (mHandlerHeart != null) {
            mHandlerHeart.removeCallbacks(heartBeatRunnable);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // RTM logout happens only if the chat login was recorded; otherwise mRtmClient may not be
        // set.
        if (mIsInChat) {
            doLogout();
        }
    }

    private void doLogout() {
        mRtmClient.logout(null);
        MessageUtil.cleanMessageListBeanList();
    }

    private void leaveAndReleaseChannel() {
        if (mRtmChannel != null) {
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }

    private void leaveChannel() {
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
        // Player calls apply only when status is 5. State 1 pauses playback on onPause, and state
        // 2 releases all players on sign-out.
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
            day = diff / (24 * 60 * 60 * 1000);
            hour = diff / (60 * 60 * 1000) - day * 24;
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
            mSecond = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            //大于0 倒计时未结束 小于等于0 倒计时已结束
            if (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0) {
                isCountDownEnd = true;
                //倒计时已结束，重置为一般按钮
                initCountDown();
                //若红包存在，则显示
                initShowMoneyView(1);
            } else {
                initShowMoneyView(0);
                // Only type 0 starts the one-second tick thread. Other types refresh the units and
                // the red envelope view without starting another thread, so a second ticker never
                // runs alongside the first.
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
            // A value that is not a number throws NumberFormatException. Only a strictly positive
            // amount shows the red envelope.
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
        id_tv_live_lottery_count_down_hint_lr.setVisibility(View.VISIBLE);
        id_tv_live_lottery_count_down_hint_lr.setText(AppUtils.getTime(lotterySecond));
        if (mLotteryTimer != null) {
            mLotteryTimer.cancel();
            mLotteryTimer = null;
        }
        mLotteryTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread cannot touch views, so every update is moved onto the UI
                // thread. Views are null-checked because the tick may arrive after the layout is
                // gone.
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
                    // The check runs after the text and dialogs are updated, so the 0 value is
                    // still shown once before the hint is hidden. The decrement below still runs
                    // on that last tick and leaves lotterySecond at -1.
                    if (lotterySecond <= 0) {
                        // This code runs inside the posted Runnable. If another tick has already
                        // cancelled the timer and set it to null, this line throws a
                        // NullPointerException. lotteryCountDown reassigns the field, so a restart
                        // leaves the new timer in place.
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
                    // As with the lottery countdown, the last tick shows 0, then hides the hint
                    // and cancels the timer. The counter is still decremented afterwards, to -1.
                    if (redEnvelopeSecond <= 0) {
                        mRedEnvelopeTimer.cancel();
                        mRedEnvelopeTimer = null;
                        if (id_tv_live_red_envelope_count_down_hint_lr != null) {
                            id_tv_live_red_envelope_count_down_hint_lr.setVisibility(View.GONE);
                        }
                    }
                    // Keeps the shared red envelope object in step with the seconds left, so
                    // anything that reads end_time sees the current value. mOneRedEnvelope must be
                    // set before redEnvelopeDown is called, or this line throws.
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
        // Cancels any earlier pulse timer first, so repeated calls never stack animation cycles.
        redEnvelopeDynamicEffectCancel();
        mRedEnvelopeDynamicEffectTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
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
        // This timer is created only once: later calls return early, and nothing here resets it.
        // It fires message 3 after 5 s and then every 60 s.
        if (mCommodityTimer != null) {
            return;
        }
        mCommodityTimer = new Timer();
        mCommodityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 5000, 60000);
    }

    /**
     * 直播间用户优惠券定时
     */
    private void initUserCouPonTimer() {
        if (id_fl_user_receive_coupon_bg_lr == null) return;
        // An older timer is cancelled only when the panel is visible. Otherwise the field is
        // simply overwritten, and a timer still pending will fire its one-shot message 4 as well.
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
                handler.sendEmptyMessage(4);
            }
        }, 10000);
    }

    /**
     * 直播间用户的消息定时
     */
    private void initUserMessageTimer(int time) {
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
                handler.sendEmptyMessage(7);
            }
        }, 10000);
    }
    /*************************************************** 计时器End ********************************************************/

    private void startRun() {
        // Posts message 2 to the handler once a second until isRun is cleared, which happens only
        // in initSignOut. If the thread is started again, a second one runs beside it and the
        // ticks come twice as fast.
        new Thread(() -> {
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
        // Counts down one second and borrows from the next larger unit when a field drops below
        // zero. Example: 0d 1h 0m 0s becomes 0d 0h 59m 59s. Day is never clamped, so once it
        // passes zero it keeps going negative.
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

}
