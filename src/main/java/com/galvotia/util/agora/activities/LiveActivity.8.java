package com.galvotia.util.agora.activities;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.model.UserInfo;
import com.galvotia.util.agora.stats.LocalStatsData;
import com.galvotia.util.agora.stats.RemoteStatsData;
import com.galvotia.util.agora.stats.StatsData;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.personal.adapter.LivePersonnelManagementAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live room activity that layers RTM signalling (login, channel, co-host invitations) and room
 * management requests on top of the RTC base activity. The RTM client and call manager fields must
 * be set before doLogin or any invitation method runs.
 */
public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    private String assistantAccountUid;
    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;   //放置视频的父容器
    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr;     //聊天栏
    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr;    //连麦悬浮框
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr;  //横屏下连麦悬浮框
    @BindView(R.id.id_iv_invitation_hang_up_1)
    ImageView id_iv_invitation_hang_up_1;   //连麦光波1
    @BindView(R.id.id_iv_invitation_hang_up_2)
    ImageView id_iv_invitation_hang_up_2;   //连麦光波2
    @BindView(R.id.id_et_message_lr)
    EditText id_et_message_lr;    //聊天编辑框
    @BindView(R.id.id_fl_live_look_ppt)
    FrameLayout id_fl_live_look_ppt;    //直播中查看PPT视图
    @BindView(R.id.id_ll_video_stop_view_lv)
    LinearLayout id_ll_video_stop_view_lv;  //播放视频时显示的视图
    private int is_admin;
    private String mLiveId;
    private RemoteInvitation mRemoteInvitation;
    private RtmCallManager mRtmCallManager;
    private RtmChannel mRtmChannel;
    private RtmClient mRtmClient;
    private boolean mIsInChat = false;
    private String mChannelName;
    private int mLiveOrientation = 1;

    /**
     * 个人管理界面 更多
     *
     * @param type     类型
     * @param nickname 昵称
     */
    public void initPMMore(LivePersonnelManagementAdapter adapter, int position, int type, String user_id, String nickname) {
        // The self-operation guard applies only to admins (is_admin == 1). Other roles reach the
        // request even when user_id is their own id.
        if (is_admin == 1) {
            if (SharedPreferencesUtil.getUserId(this).equals(user_id)) {
                ToastUtil.showCustomToast(this, "自己不能操作自己", getResources().getColor(R.color.toast_color_error));
                return;
            }
        }
        // The progress dialog is shown before the token check. Both callbacks dismiss it, and only
        // a successful response (code 200) removes the row from the adapter.
        ProgressDialog.getInstance().show(this, "加载中");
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

            // Every room management action goes to one endpoint, keyed by mLiveId, and the action
            // is chosen by "type". mLiveId must already be set or the path ends in "null".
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
                            // The row is removed by the position captured when the call was made.
                            // If the list changes while the request is in flight, a different row
                            // may be removed.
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
        String string = id_et_message_lr.getText().toString();
        // An empty field is rejected here. Any other text is sent as "mobile" unchanged and is
        // left for the server to validate.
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
                            // Type 7 hands the returned id and nickname to initUserOperation. Type
                            // 9 only records the id as the assistant uid. Any other type gets
                            // neither, but still clears the input and hides the chat bar.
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
        // The top bar grows by the status bar height, and the top padding of the same size keeps
        // its content below the status bar. For example, a 24px status bar and a 56px bar give a
        // height of 80px with 24px of padding.
        params.height = mStatusBarHeight + topLayout.getMeasuredHeight();
        topLayout.setLayoutParams(params);
        topLayout.setPadding(0, mStatusBarHeight, 0, 0);
    }



    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.e("LIJIE", "onJoinChannelSuccess---" + uid);
        // RTC callbacks arrive off the main thread. The view and map work is moved to the UI
        // thread.
        runOnUiThread(() -> {
            rtcEngine().adjustRecordingSignalVolume(95);   //音量
            mBigUserId = uid;
            UserInfo userInfo = new UserInfo();
            userInfo.view = initCreateRendererView();
            userInfo.uid = mBigUserId;
            userInfo.view.setZOrderOnTop(true);
            // The local user is stored in mUserInfo under its own uid. sendLocalInvitation counts
            // this entry when it caps co-hosts.
            mUserInfo.put(mBigUserId, userInfo);

            // For a non-anchor, joining with a uid equal to the stored user id means this viewer
            // has been brought on as a co-host, so the hang-up overlay for the current orientation
            // is shown. Integer.parseInt throws if the stored user id is not numeric.
            if (is_anchor == 0) {
                if (uid == Integer.parseInt(SharedPreferencesUtil.getUserId(this))) {
                    // Orientation 1 is portrait, which gets the animated waves. Orientation 2 gets
                    // the landscape overlay with no animation.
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
        // Local stats are stored under key 0, not under the local uid. The cast assumes that slot
        // holds a LocalStatsData.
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
        // The uid identifies the stats entry here; for the local user the engine reports 0, which
        // matches the local slot. Unknown uids are ignored.
        StatsData data = statsManager().getStatsData(uid);
        if (data == null) return;

        data.setSendQuality(statsManager().qualityToString(txQuality));
        data.setRecvQuality(statsManager().qualityToString(rxQuality));
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!statsManager().isEnabled()) return;
        // Remote stats are looked up by the remote uid. Users without a stats entry are skipped.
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
        // mIsInChat is set before the asynchronous login and cleared only on failure.
        mIsInChat = true;
        mRtmClient.login(token, SharedPreferencesUtil.getUserId(this), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                LogUtils.e("LIJIE", "login success");
                runOnUiThread(() -> {
                    createAndJoinChannel();
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.e("LIJIE", "login failed: " + errorInfo.getErrorCode());
                runOnUiThread(() -> {
                    mIsInChat = false;
                    // The counter is checked before it is incremented, so failures 0 through 5
                    // each schedule a retry. That gives up to 6 retries 2 seconds apart, about 12
                    // seconds, before the user is told to re-enter. Each retry uses the RTM token
                    // from liveInfo, not the token first passed in. The counter is never reset.
                    if (doLoginFailureNum <= 5) {
                        doLoginFailureNum++;
                        // Handler() binds to the current looper, which is the main thread because
                        // this runs inside runOnUiThread.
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


    private int doLoginFailureNum = 0;

    public void sendLocalInvitation(Dialog dialog, String calleeId, String content) {
        // mUserInfo already holds the local user. Three entries means two people are on the mic,
        // so no further invitation is sent and the open dialog is closed.
        if (mUserInfo.size() >= 3) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showCustomToast(LiveActivity.this, "最多两个人连麦哦",
                    getResources().getColor(R.color.toast_color_correct));
            return;
        }
        // Co-hosting is refused while the PPT view or the video-playback view is visible. Each
        // refusal closes the dialog first.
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
        // The invitation is built before the online check but is sent only if the callee is
        // reported online.
        LocalInvitation localInvitation = mRtmCallManager.createLocalInvitation(calleeId);
        localInvitation.setContent(content);
        mRtmClient.queryPeersOnlineStatus(Collections.singleton(calleeId), new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> responseInfo) {
                // requireNonNull throws if the result map has no entry for calleeId. The callback
                // then ends before the dialog is dismissed.
                final boolean isPeerOnline = Objects.requireNonNull(responseInfo.get(calleeId));
                runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (isPeerOnline) {
                        // A null callback means the result of sending is not observed here.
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
                    // The RTC video is opened one second after acceptance, not immediately.
                    new Handler().postDelayed(() -> {
                        initOpenRtcVideo();
                    }, 1000);
                    //screen_style 为 1 且 mLiveOrientation 为 1 时切换为横屏
                    if (screen_style == 1 && mLiveOrientation == 1) {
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
        // This refuses whatever invitation is held in mRemoteInvitation, so that field must hold
        // the pending invitation when this is called.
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
        if (mRtmChannel == null) {
            showToast(getString(R.string.join_channel_failed));
            super.onBackPressed();
            initSignOut();
            return;
        }
        // The local member info is set before the join, so it is in place when the member list is
        // queried after joining.
        initSetLocalUserInfo(1, false);   //设置此房间成员进入
        // step 2: join the channel
        initJoinChannel();
        // Only the anchor opens the conversation. It happens right after the join request is
        // issued, not after the join succeeds.
        if (is_anchor == 1) {   //主播开启会话
            initOpenConversation(null, null, 0, false);
        }
    }

    private int joinChannelFailureNum = 0;

    private void initJoinChannel() {
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // onSuccess runs on the RTM callback thread, not the UI thread.
                getChannelMemberList();    //查询频道成员列表
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(() -> {
                    LogUtils.e("LIJIE", "JoinChannel加入频道失败");
                    // This uses the same retry rule as login: up to 6 retries, 2 seconds apart,
                    // with a counter that is never reset. After that, only a toast is shown.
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
}
