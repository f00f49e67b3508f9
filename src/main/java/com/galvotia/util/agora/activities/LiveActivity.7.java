package com.galvotia.util.agora.activities;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.model.MessageBean;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.music.Song;
import com.galvotia.util.view.LiveAudioMixingDialog;
import com.galvotia.util.view.LiveHintDialog;
import com.galvotia.util.view.LiveToCallDialog;
import com.galvotia.util.view.LiveUserInfoMoreDialog;
import com.galvotia.util.view.ProgressDialog;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;
    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;
    @BindView(R.id.id_tv_live_net_work_hint)
    TextView id_tv_live_net_work_hint;
    @BindView(R.id.id_tv_live_broken_net_work_hint)
    TextView id_tv_live_broken_net_work_hint;
    @BindView(R.id.id_ll_popular_recommendation_lr)
    FrameLayout id_ll_popular_recommendation_lr;
    @BindView(R.id.id_tv_popular_recommendation_num_lr)
    TextView id_tv_popular_recommendation_num_lr;
    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr;
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr;

    private String mLiveId;
    private int is_admin;
    private int mMessageType;
    private boolean isCountDownEnd = false;
    private int max_people = 0;
    private RtmCallManager mRtmCallManager;
    private RtmClient mRtmClient;
    private RemoteInvitation mRemoteInvitation;
    private int mLiveOrientation = 1;
    private LiveToCallDialog mLiveToCallDialog;
    private RequestBody requestBody;
    private List<Song> mLocalSongData;

    //初始化实时状态的回掉
    private void initLiveNetWork(int networkLevel) {
        // Levels 1 to 3 clear both hints, 4 to 5 show the weak-network hint, and 6 shows the
        // disconnected hint; every other level leaves the hints as they are.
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
                // The weak hint is set only when it is currently hidden, so repeated level 4/5
                // callbacks do not reset the text.
                if (id_tv_live_net_work_hint != null && id_tv_live_net_work_hint.getVisibility() == View.GONE) {
                    //观众：只在 CDN 画面播放时提示
                    if (is_anchor == 0) {
                        // mCdnVideo is used without a null check, unlike the hint views.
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
            // parseInt throws NumberFormatException if the anchor id is empty or not numeric, and
            // this also applies to every other parse of the anchor or user id in this class.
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
            // viewStyle 1 and 2 use different render paths; any other value shows nothing for a
            // remote user.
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

                // When the anchor is not in the main seat, the CDN layout is switched back to the
                // anchor after a co-host leaves.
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
                initRemoveCDNView(uid);
            }
        });
    }

    /**
     * 切换为主播角色并显示本地画面
     */
    private void startBroadcast() {
        setLiveBeautyEffectOptions(true);
        // Role 1 is broadcaster and role 2 (stopBroadcast) is audience; the beauty options are set
        // before publishing begins.
        rtcEngine().setClientRole(1);
        // The anchor starts with local audio and video muted and sets up transcoding; a co-host
        // who accepted an invitation skips this and publishes at once.
        if (SharedPreferencesUtil.getUserId(this).equals(liveInfo.getAnchor_id())) {
            rtcEngine().muteLocalVideoStream(true);
            rtcEngine().muteLocalAudioStream(true);
            //设置混音音量
            rtcEngine().adjustAudioMixingVolume(15);

            //初始化转码
            initTranscoding();
            //设置自定义转码
            setTranscoding();
        }
        // The local user is rendered as the local preview (true) whatever the role.
        renderRemoteUser(Integer.parseInt(SharedPreferencesUtil.getUserId(this)), true);
    }

    public void setLiveBeautyEffectOptions(boolean enabled) {
        rtcEngine().setBeautyEffectOptions(enabled, com.galvotia.util.agora.Constants.DEFAULT_BEAUTY_OPTIONS);
    }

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
                // Only the latest invitation is kept; a new one replaces the previous reference.
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "onRemoteInvitationReceived" + remoteInvitation.getContent());
                    mRemoteInvitation = remoteInvitation;
                    // Orientation 1 is portrait and 2 is landscape; any other value shows no call
                    // dialog.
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
                LogUtils.e("LIJIE", "来自主叫的邀请过程失败----" + i);
                runOnUiThread(() -> {
                    isShowToCall(false);
                });
            }
        });
    }

    private void isShowToCall(boolean isCall) {
        // Shares the double-click guard with the click handlers, so a show or dismiss that arrives
        // right after a tap is dropped and the dialog can stay open or stay hidden.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (isCall) {
            // The dialog is built once, with the anchor's name and avatar at that time, and is
            // reused later.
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

    /**
     * Returns before changing role when the grid is not bound, so the user stays a broadcaster.
     */
    private void stopBroadcast() {
        if (mVideoGridContainer == null) {
            return;
        }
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
            return;
        }
        //防止快速重复点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        //主播本人  可以操作其他人视频流
        if (is_anchor == 1) {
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

    private void initLiveState(String live_id, String status) {
        // With no stored token no request is sent at all, and for status 2 or 3 the end message is
        // not broadcast either.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            OkHttpClient client = new OkHttpClient();
            // Status 2 (end) and 3 (interrupted) both tell the channel the live has ended before
            // the server has answered, so viewers see it even if the request later fails.
            if (status.equals("2") || status.equals("3")) {
                //发送信息用
                mMessageType = 10;
                sendChannelMessage(mMessageType, "主播已结束直播");
                ProgressDialog.getInstance().show(this, "正在加载");
                // requestBody is a field, so a status other than 1, 2 or 3 reuses the body from
                // the previous call, or leaves it null on the first call.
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

            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body once; any later read of the same body
                        // would fail, so the logged text is the only copy.
                        LogUtils.e("LIJIE", "开始/结束直播----" + body.string());

                        // OkHttp calls this on a worker thread, so every dialog and view change
                        // below is posted back to the UI thread.
                        if (status.equals("2") || status.equals("3")) {
                            runOnUiThread(() -> {
                                ProgressDialog.getInstance().initDismissSuccess1();
                                //清除主播直播中标记
                                SharedPreferencesUtil.setIsAnchorBeingLive(LiveActivity.this, "");
                                initIntentLiveEnd();
                            });
                        }

                        // For status 1 the loading dialog is dismissed off the UI thread, and only
                        // if it is showing.
                        if (status.equals("1")) {
                            //开播后关闭加载动画
                            if (ProgressDialog.getInstance() != null && ProgressDialog.getInstance().isDialogShowing()) {
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }
                        }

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
        // Zero hides the recommendation entry, and any other count, negative included, is shown as
        // it is.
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
        if (type == 0) {
            //设置本地音频关闭
            SharedPreferencesUtil.setLiveAudioClicked(this, false);
            if (iv_muteAudio != null) {
                iv_muteAudio.setImageResource(R.mipmap.live_close_microphone_icon);
            }
            ToastUtil.showCustomToast(this, "已关闭麦克风", getResources().getColor(R.color.toast_color_correct));
            // Gain 0 silences the captured voice, but the published audio track stays on and other
            // audio, such as mixing, still reaches the channel.
            rtcEngine().adjustRecordingSignalVolume(0);

        }
        if (type == 1) {
            //设置本地音频开启
            SharedPreferencesUtil.setLiveAudioClicked(this, true);
            if (iv_muteAudio != null) {
                iv_muteAudio.setImageResource(R.mipmap.live_microphone_icon);
            }
            ToastUtil.showCustomToast(this, "已开启麦克风", getResources().getColor(R.color.toast_color_correct));
            // 95 is slightly below the engine's default gain of 100, so turning the microphone
            // back on does not restore the exact original level.
            rtcEngine().adjustRecordingSignalVolume(95);
        }

    }

    /**
     * The stored flag says whether mirroring is on now; the switch inverts it and passes mode 2
     * (off) or 1 (on) to the encoder.
     */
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
        // Null and an empty list both count as no downloaded music and stop before the
        // double-click guard.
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
        // The dialog gets the engine directly and runs mixing itself; the volume of 15 set in
        // startBroadcast applies only on the anchor's device.
        new LiveAudioMixingDialog(this, mLiveOrientation, rtcEngine()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }
}
