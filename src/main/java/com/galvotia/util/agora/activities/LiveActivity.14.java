package com.galvotia.util.agora.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.music.Song;
import com.galvotia.util.view.LivePptRefreshDialog;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;

    @BindView(R.id.id_tv_count_down_lr)
    TextView id_tv_count_down_lr;

    private boolean isCountDownEnd = false;

    @BindView(R.id.id_fl_live_look_ppt)
    FrameLayout id_fl_live_look_ppt;
    @BindView(R.id.id_rv_live_look_ppt)
    RecyclerView id_rv_live_look_ppt;
    // large ppt adapter now position
    private int adapterNowPos = 0;

    private String mLiveId;

    public int mIsConnection = 0;

    private int mLiveOrientation = 1;

    // local music data
    private List<Song> mLocalSongData;

    public String mPlayVideoId = null;

    private boolean isPPTOne = false;

    private int pptFileSize = 0;

    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr;

    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr;

    class MyRtmClientListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            runOnUiThread(() -> {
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
            runOnUiThread(() -> {
                String content = message.getText();
                LogUtils.e("ALICE", "content-----" + content);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (content.equals("2")) {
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
                        case 3:
                            sendLocalInvitation(null, content, "主播/管理员邀请观众连麦");
                            break;
                        case 4:
                            sendPeerMessage(null, content, "2", 2);
                            break;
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
                            sendPeerMessage(null, peerId, "" + mIsConnection, 14);
                            break;
                        case 15:
                            if (SharedPreferencesUtil.getLiveAudioClicked(LiveActivity.this)) {
                                sendPeerMessage(null, peerId, "1", 15);
                            } else {
                                sendPeerMessage(null, peerId, "0", 15);
                            }
                            break;
                        case 10:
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
                            int adapterPagePos = adapterNowPos + 1;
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
                                JSONObject jsonObjectVideoPlay = new JSONObject(content);
                                String audioUrl = jsonObjectVideoPlay.optString("file_url");
                                String audioId = jsonObjectVideoPlay.optString("play_video_id");
                                // 播放视频
                                liveVideoPlay(audioUrl, audioId);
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

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int time = (int) msg.obj;
                if (id_tv_count_down_lr != null) {
                    id_tv_count_down_lr.setVisibility(View.VISIBLE);
                    id_tv_count_down_lr.setText("" + time);
                    if (time > 0) {
                        Message nextMsg = this.obtainMessage();
                        nextMsg.what = 1;
                        nextMsg.obj = time - 1;
                        this.sendMessageDelayed(nextMsg, 1000);
                        if (time == 5) {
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
