package com.galvotia.util.agora.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.view.LiveGrabRedEnvelopeDialog;
import com.galvotia.util.view.LiveGrantCouponDialog;
import com.galvotia.util.view.LiveLookPptDialog;
import com.galvotia.util.view.LiveLotteryDrawListDialog;
import com.galvotia.util.view.LiveLotteryStatusDialog;
import com.galvotia.util.view.LiveLotteryTurntableDialog;
import com.galvotia.util.view.LivePptRefreshDialog;
import com.galvotia.util.view.LiveReceiveCouponDialog;
import com.galvotia.util.view.LiveRewardDialog;
import com.galvotia.util.view.LiveThisFieldRewardDialog;
import com.galvotia.util.view.LiveUserLotteryWinningListDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.find.LivePayActivity;
import com.galvotia.view.find.bean.RedEnvelope;
import com.galvotia.view.personal.LivePosterListActivity;
import com.galvotia.view.personal.bean.LiveProducts;

import io.agora.RtcChannelPublishHelper;
import io.agora.mediaplayer.AgoraMediaPlayerKit;
import io.agora.rtc.mediaio.AgoraDefaultSource;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback{

    @BindView(R.id.id_ll_video_stop_view_lv)
    LinearLayout id_ll_video_stop_view_lv;
    @BindView(R.id.id_tv_play_video_position_lv)
    TextView id_tv_play_video_position_lv;
    @BindView(R.id.id_tv_video_duration_lv)
    TextView id_tv_video_duration_lv;
    private RtcChannelPublishHelper rtcChannelPublishHelper = null;
    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;
    private AgoraMediaPlayerKit mediaPlayerKit;
    private int mEditType = 0; // 0发送消息  1添加管理员  2添加助手
    private int is_muted; // 是否禁言 0未禁言  1禁言
    private boolean isRun = true;
    private boolean isCountDownEnd = false; // 倒计时是否结束
    private int mLiveOrientation = 1; // 直播间横竖状态 竖屏：1 全屏2
    @BindView(R.id.id_ll_landscape_share_dialog_lr)
    LinearLayout id_ll_landscape_share_dialog_lr;
    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr; // 嘉宾挂断连麦提示弹框
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr; // 全屏嘉宾挂断连麦提示弹框
    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr; // 聊天输入框
    @BindView(R.id.id_et_message_lr)
    EditText id_et_message_lr;
    @BindView(R.id.selection_chat_btn)
    TextView selection_chat_btn;
    private String mLiveId; // 直播间id
    public int lotteryIsJoin; // 是否参加过抽奖 0没有 1：有
    private String lotteryId; // 抽奖id
    private int lotterySecond; // 抽奖剩余倒计时 秒
    private int redEnvelopeSecond; // 红包倒计时/秒
    private RedEnvelope mOneRedEnvelope; // 当前红包
    private LiveProducts mUserPushProducts;
    private LiveGrabRedEnvelopeDialog mGrabRedEnvelopeDialog;
    public String mPlayVideoId = null; // 播放/暂停播放的视频ID
    @BindView(R.id.id_fl_live_look_ppt)
    FrameLayout id_fl_live_look_ppt; // 直播间观看ppt
    @BindView(R.id.id_rv_live_look_ppt)
    RecyclerView id_rv_live_look_ppt; // 直播间观看ppt列表
    private boolean isPPTOne = false; // 当前讲师传的ppt是否只有一张
    private int adapterNowPos = 0; // ppt列表当前展示的position位置

    public static String getTime(int second) {
        if (second < 60) {
            return String.format("00:%02d", second % 60);
        } else if (second < 3600) {
            return String.format("%02d:%02d", second / 60, second % 60);
        } else {
            // Values of an hour or more get an hour field, e.g. 3725 seconds gives "01:02:05";
            // values under 60 give "00:SS".
            return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
    }

    /**
     * 直播中视频播放
     *
     * @param videoUrl 视频地址
     */
    public void liveVideoPlay(String videoUrl, String mPlayVideoId) {
        // A nonzero player state means a previous clip is still loaded or playing, so it is
        // stopped before the new URL is opened on the same player.
        if (mediaPlayerKit.getState() != 0) {
            mediaPlayerKit.stop();
        }
        // 显示播放器框
        id_ll_video_stop_view_lv.setVisibility(View.VISIBLE);
        // The loading dialog is shown here and is not closed in this method; whatever reacts to
        // the player opening has to dismiss it.
        ProgressDialog.getInstance().show(this, "\u52a0\u8f7d\u4e2d");
        // 实例化 Surface
        SurfaceView surface = new SurfaceView(this);
        // This activity gets the surface lifecycle callbacks for the player surface, so the player
        // output depends on those callbacks being handled here.
        surface.getHolder().addCallback(this);
        // The surface is kept out of the media overlay layer so that views drawn over the video
        // grid stay visible above the clip.
        surface.setZOrderMediaOverlay(false);

        // 将 Surface 添加到界面
        mediaPlayerKit.setView(surface);
        // The player surface goes into the same grid as the camera views, so the clip takes a slot
        // in the current layout.
        mVideoGridContainer.addVideoView(surface);
        // The microphone recording volume is set to 0 while a clip plays, which keeps the
        // speaker's voice out of the clip's audio; liveVideoStop sets it back to 95.
        rtcEngine().adjustRecordingSignalVolume(0);

        // The id is stored before open is called, so code that handles player events can already
        // see which video is in play.
        this.mPlayVideoId  = mPlayVideoId;
        mediaPlayerKit.open(videoUrl, 0);
    }

    /**
     * 停止播放
     */
    public void liveVideoStop() {
        // 隐藏播放器框
        if (id_ll_video_stop_view_lv == null) {
            // The views are bound only after layout binding, so a stop request that arrives before
            // binding or after unbinding does nothing.
            return;
        }
        id_ll_video_stop_view_lv.setVisibility(View.GONE);
        mVideoGridContainer.removeVideoView();
        // The video id is set to an empty string rather than null when playback stops. Code that
        // checks for "nothing playing" may see either value, because the field starts as null.
        this.mPlayVideoId = "";
        mediaPlayerKit.stop();

        // 切换回本地采集
        rtcChannelPublishHelper.unpublishAudio();
        rtcChannelPublishHelper.unpublishVideo();
        rtcChannelPublishHelper.detachPlayerFromRtc();

        rtcEngine().setVideoSource(new AgoraDefaultSource());
        id_tv_video_duration_lv.setText("/00:00");
        id_tv_play_video_position_lv.setText("00:00");
        // This brings the microphone back to the level used outside clip playback, undoing the 0
        // set in liveVideoPlay.
        rtcEngine().adjustRecordingSignalVolume(95);
    }

    @OnClick(R.id.id_stop_video_play_btn_lv)
    public void initVideoStop() {
        // 点击停止视频按钮
        liveVideoStop();
    }

    @OnClick(R.id.id_tv_share_poster_lr_btn)
    public void initSharePoster() {
        // Nothing opens when the room id is empty.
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
            // The winning-list dialog gets type 0 for the anchor and type 2 for everyone else.
            int type; // 讲师传0，游客传2
            if (is_anchor == 1) {
                type = 0;
            } else {
                type = 2;
            }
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
        // Every lottery action is blocked until the pre-live countdown has ended or the anchor
        // starts the live early.
        if (!isCountDownEnd) {
            ToastUtil.showCustomToast(LiveActivity.this, "\u5f00\u64ad\u540e\u53ef\u4f7f\u7528", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (is_anchor == 0) { // 游客
            if (TextUtils.isEmpty(lotteryId)) { // 直播间未发布抽奖
                return;
            }
            // A viewer who has not joined can only open the turntable while time remains. Once the
            // countdown reaches 0, the tap does nothing.
            if (lotteryIsJoin == 0) { // 没参与过
                if (lotterySecond > 0) {
                    showLotteryTurntableDialog(lotteryId);
                }
            } else { // 有参与过
                showLotteryStatusDialog();
                if (lotterySecond > 0) {
                    // The status dialog is created inside showLotteryStatusDialog, but that method
                    // returns early on a fast double click. On a first tap it can therefore still
                    // be null, which is why it is checked here.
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
            LiveLotteryDrawListDialog mLotteryDrawListDialog = new LiveLotteryDrawListDialog(LiveActivity.this, mLiveOrientation, mLiveId, 0);
            mLotteryDrawListDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    // 抽奖转盘弹框
    private LiveLotteryTurntableDialog mLotteryTurntableDialog;

    public void showLotteryTurntableDialog(String lotteryId) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (is_anchor == 1) { // 讲师
            return;
        }
        // The turntable dialog is created once and reused. Its orientation is set again on every
        // show, because the screen may have rotated since it was built.
        if (mLotteryTurntableDialog == null) {
            mLotteryTurntableDialog = new LiveLotteryTurntableDialog(LiveActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        }
        mLotteryTurntableDialog.dialogWindowOrientation(mLiveOrientation);
        mLotteryTurntableDialog.show(lotteryId);
    }

    // 抽奖状态弹框
    private LiveLotteryStatusDialog mLotteryStatusDialog;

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
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (mGrabRedEnvelopeDialog == null) {
            // The red envelope dialog is not cancelled by an outside touch, unlike the other
            // dialogs here. It is given the current envelope and the remaining seconds each time
            // before it shows.
            mGrabRedEnvelopeDialog = new LiveGrabRedEnvelopeDialog(LiveActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false);
        }
        mGrabRedEnvelopeDialog.getOneRedEnvelopeInfo(mOneRedEnvelope, redEnvelopeSecond);
        mGrabRedEnvelopeDialog.show();
    }

    // 邀请列表
    public void initInvitationList() {
        AppUtils.initIntentInvitationList(this, liveInfo.getId(), liveInfo.getTitle(), liveInfo.getAnchor_avatar());
    }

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
        // This stops the running countdown and marks it as ended, which unlocks the features gated
        // on isCountDownEnd before the scheduled start time.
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
        // The two orientations take different paths: portrait goes straight to the member share
        // flow, and fullscreen toggles the in-page share panel.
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
        Intent payIntent = new Intent(LiveActivity.this, LivePayActivity.class);
        payIntent.putExtra("price", liveInfo.getPrice());
        payIntent.putExtra("live_id", liveInfo.getId());
        payIntent.putExtra("title", liveInfo.getTitle());
        payIntent.putExtra("cover", liveInfo.getCover());
        startActivity(payIntent);
    }

    @OnClick(R.id.id_fl_live_hot_product_lr)
    public void initHotProduct() {
        if (mUserPushProducts != null) {
            initProductsOnClick(mUserPushProducts);
        }
    }

    @OnClick(R.id.id_rl_grant_coupon_l_lr)
    public void initUserChatEdit() {
        // Muted users get no input box at all.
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
        id_fl_chat_edit_lr.setVisibility(View.VISIBLE);
        mEditType = 1;
        selection_chat_btn.setText("\u6dfb\u52a0");
        id_et_message_lr.setHint("\u8f93\u5165\u624b\u673a\u53f7\u6dfb\u52a0\u7ba1\u7406\u5458");
        id_et_message_lr.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The keyboard is shown 100 ms later, after the input box has just become visible and
        // changed to numeric input. The null check covers the activity being torn down during that
        // delay.
        new Handler().postDelayed(() -> {
            if (id_et_message_lr != null) {
                AppUtils.showInput(id_et_message_lr, LiveActivity.this);
            }
        }, 100);
    }

    // 添加助手提示
    public void initAddAssistantHint() {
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
        // mEditType selects what the send button does: 0 sends a chat message, 1 adds an admin
        // with role code 7, and 2 adds an assistant with role code 9.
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
        if (mLiveOrientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mLiveOrientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick({R.id.id_iv_invitation_hang_up_lr, R.id.id_iv_landscape_invitation_hang_up_lr})
    public void initHangUp() {
        // The hang-up prompt is hidden for whichever orientation is active, and then the channel
        // is left in both cases.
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
        // adapterNowPos is the zero-based page index. At index 0, a toast is shown instead of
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
        // With N files, the last page index is N-1. For example, with 5 files, index 4 shows the
        // toast. This assumes the file list is not null.
        if (adapterNowPos + 1 == liveInfo.getFiles().size()) {
            ToastUtil.showCustomToast(LiveActivity.this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20\u4e86", getResources().getColor(R.color.toast_color_correct));
        } else {
            id_rv_live_look_ppt.scrollToPosition(adapterNowPos + 1);
        }
    }

    // 开启PPT展示
    public void checkLivePpt() {
        if (!isCountDownEnd) {
            showToast("\u5f00\u64ad\u540e\u53ef\u64ad\u653ePPT");
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // A null file list means no PPT has been uploaded, so the refresh dialog is offered
        // instead of the PPT view.
        if (liveInfo.getFiles() == null) { // 未上传ppt
            LivePptRefreshDialog dialog = new LivePptRefreshDialog(LiveActivity.this, mLiveId);
            dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
            return;
        }
        // More than one entry in mUserInfo means someone is on the mic with the anchor, and the
        // PPT layout cannot be used then.
        if (mUserInfo.size() > 1) { // 连麦中不可开启PPT
            ToastUtil.showCustomToast(LiveActivity.this, "\u8fde\u9ea6\u4e2d\u4e0d\u53ef\u5f00\u542fPPT", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (id_fl_live_look_ppt.getVisibility() == View.VISIBLE) { // ppt已经展示中
            return;
        }
        id_fl_live_look_ppt.setVisibility(View.VISIBLE);
        // When there is only one page, the current page number, which is one-based, is pushed here
        // right away.
        if (isPPTOne == true) {
            initPushPptImage(adapterNowPos + 1);
        }
        // 切换为PPT布局并更新合流
        viewStyle = 3;
        mVideoGridContainer.viewStyle = viewStyle;
        mVideoGridContainer.requestGridLayout();
        setTranscoding();
    }

    // 取消共享ppt画面
    @OnClick(R.id.id_iv_ppt_close_live_lr)
    public void closeLivePpt() {
        id_fl_live_look_ppt.setVisibility(View.GONE);
        // Pushing page 0 clears the shared PPT image.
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

}
