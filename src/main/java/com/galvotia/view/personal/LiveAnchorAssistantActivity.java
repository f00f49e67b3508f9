/*
 * Lets a second device assist a live stream's anchor: it logs in the RTM client shared through the
 * application's ChatManager, joins the stream's channel with anchor-level user attributes, and
 * opens a WebSocket whose token is encrypted with RSA. The request buttons send the anchor a peer
 * message tagged with a one-byte type; replies come back through MyRtmClientListener, which reads
 * the same byte and opens the matching dialog after one second. Member actions go to an HTTP
 * endpoint and, on a 200 reply, are broadcast on the channel, followed by a readable notice.
 * initView must run first, because it copies AppUtils.liveInfo and sets up the RTM objects that
 * the other methods use. onDestroy then releases the channel, listener, socket, heartbeat and
 * login in that order.
 */
package com.galvotia.view.personal;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.utils.ChatManager;
import com.galvotia.util.agora.utils.MessageUtil;
import com.galvotia.util.view.LiveAssistantAudioMixingDialog;
import com.galvotia.util.view.LiveAssistantPPTSwitchDialog;
import com.galvotia.util.view.LiveAssistantSwitchDialog;
import com.galvotia.util.view.LiveGrantCouponDialog;
import com.galvotia.util.view.LiveHandOutRedEnvelopesDialog;
import com.galvotia.util.view.LiveHintDialog;
import com.galvotia.util.view.LiveLianMaiDialog;
import com.galvotia.util.view.LiveLotteryDrawListDialog;
import com.galvotia.util.view.LivePersonnelManagementDialog;
import com.galvotia.util.view.LivePlayVideoDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.personal.adapter.LivePersonnelManagementAdapter;
import com.galvotia.view.personal.bean.LiveGrantCoupon;
import com.galvotia.view.personal.bean.LiveInfo;
import com.galvotia.view.personal.bean.LiveLianMai;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 直播助手
 */
public class LiveAnchorAssistantActivity extends BaseActivity {

    /**
     * Button under the chat input; initAddAdminHint relabels it 添加, and a tap submits the typed
     * mobile number through initAddAdmin.
     */
    @BindView(R.id.selection_chat_btn_laa)
    TextView selection_chat_btn_laa;
    /**
     * Badge showing how many entries the channel's connection attribute holds; onAttributesUpdated
     * hides it when that list is empty.
     */
    @BindView(R.id.id_tv_lian_mai_num_laa)
    TextView id_tv_lian_mai_num_laa;
    /**
     * Input panel that stays hidden until initAddAdminHint shows it; it is hidden again after an
     * administrator is added successfully.
     */
    @BindView(R.id.id_fl_chat_edit_laa)
    FrameLayout id_fl_chat_edit_laa;
    @BindView(R.id.id_et_message_laa)
    EditText id_et_message_laa;

    /**
     * Copied from liveInfo in initView; used to create the RTM channel and handed to the LianMai
     * dialog.
     */
    private String mChannelName;
    /**
     * Taken from the application-wide ChatManager in initSetting; this screen logs it in and out
     * but does not create it.
     */
    private RtmClient mRtmClient;
    private RtmCallManager mRtmCallManager;
    /**
     * Set once createAndJoinChannel gets a channel object and cleared by leaveAndReleaseChannel;
     * sendChannelMessage drops messages while it is null.
     */
    private RtmChannel mRtmChannel;
    private ChatManager mChatManager;
    private RtmClientListener mClientListener;
    private int mMessageType;
    /**
     * True from the moment login starts until a login failure clears it; onDestroy logs the client
     * out only while it is true.
     */
    private boolean mIsInChat = false;
    /**
     * The same object as AppUtils.liveInfo, assigned in initView; most actions read the live id,
     * anchor id or anchor profile from it.
     */
    private LiveInfo liveInfo;
    /**
     * Equals liveInfo.getId(); it is appended to the user_processing URL and passed to the
     * management dialogs.
     */
    private String mLiveId;
    /**
     * Created once in initSetting and reused, so that output can update the page label of the same
     * dialog that reply case 16 opens.
     */
    private LiveAssistantPPTSwitchDialog mLiveAssistantPPTSwitchDialog;

    @OnClick(R.id.id_iv_back_laa)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_fl_coupon_laa)
    public void initCoupon() {
        new LiveGrantCouponDialog(this, 1, liveInfo.getId(), 1).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_fl_personnel_management_laa)
    public void initPersonnelManagement() {
        new LivePersonnelManagementDialog(this, 1, mLiveId, 1).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_fl_open_wheat_laa)
    public void initOpenWheat() {
        ProgressDialog.getInstance().show(this, "加载中");
        // The request buttons share one pattern: show a progress dialog, then send the user id to
        // the anchor with a type byte. The reply with the same type is handled in
        // MyRtmClientListener.onMessageReceived; type 14 here pairs with case 14 there.
        sendPeerMessage(null, SharedPreferencesUtil.getUserId(this), 14);
    }

    @OnClick(R.id.id_fl_microphone_laa)
    public void initMicrophone() {
        ProgressDialog.getInstance().show(this, "加载中");
        // Type 15 pairs with case 15, which opens the same switch dialog as type 14 but with mode
        // 2.
        sendPeerMessage(null, SharedPreferencesUtil.getUserId(this), 15);
    }

    @OnClick(R.id.id_fl_background_music_laa)
    public void initBackGroundMusic() {
        ProgressDialog.getInstance().show(this, "加载中");
        // Type 9 pairs with case 9, which saves the reported audio title and status before opening
        // the mixing dialog.
        sendPeerMessage(null, SharedPreferencesUtil.getUserId(this), 9);
    }

    @OnClick(R.id.id_fl_play_ppt_laa)
    public void initPlayPPT() {
        ProgressDialog.getInstance().show(this, "加载中");
        // Type 16 pairs with case 16, which decides from the reply's fields whether the PPT switch
        // dialog may open.
        sendPeerMessage(null, SharedPreferencesUtil.getUserId(this), 16);
    }

    @OnClick(R.id.id_fl_lottery_draw_laa)
    public void initLotteryDraw() {
        new LiveLotteryDrawListDialog(this, 1, mLiveId, 0).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_fl_hand_out_red_envelopes_laa)
    public void initHandOutRedEnvelopes() {
        new LiveHandOutRedEnvelopesDialog(this, 1, mLiveId).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_fl_play_video_laa)
    public void initPlayVideo() {
        ProgressDialog.getInstance().show(this, "加载中");
        // Type 21 pairs with case 21, which opens the video dialog with the play_video_id and
        // token taken from the reply.
        sendPeerMessage(null, SharedPreferencesUtil.getUserId(this), 21);
    }

    @OnClick(R.id.id_fl_lian_mai_management_laa)
    public void initLianMaiManagement() {
        // The dialog receives the shared RTM client and the channel name, so it works on the same
        // channel as this screen.
        new LiveLianMaiDialog(this, 1, mRtmClient, mChannelName).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    public void liveVideoPlay(String url, String id) {
        // The text is a JSON object such as {"file_url":"…","play_video_id":"3"}, sent to the
        // anchor with type 22.
        Map<String, String> pram = new HashMap<>();
        pram.put("file_url", url);
        pram.put("play_video_id", id);
        JSONObject jsonObject = new JSONObject(pram);
        sendPeerMessage(null, jsonObject.toString(), 22);
    }

    public void liveVideoStop() {
        // Type 23 carries only the user id. No progress dialog is shown first, but sendPeerMessage
        // still schedules its usual dismissal on success.
        sendPeerMessage(null, SharedPreferencesUtil.getUserId(this), 23);
    }

    /**
     * @Description: 注册监听事件回调
     */
    private void initRtmCallListener() {
        // 控制呼叫的管理
        mRtmCallManager.setEventListener(new RtmCallEventListener() {

            // 本地发出的呼叫通知 1.被呼端已收到呼叫邀请
            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                // Toasts are posted through runOnUiThread, so they run on the main thread whatever
                // thread delivers the callback.
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "主叫的回调：被叫已收到呼叫邀请");
                    showToast("邀请发送成功");
                });
            }

            // 本地发出的呼叫通知  2.被呼端已接受呼叫邀请
            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "主叫的回调：被叫已接受呼叫邀请" + localInvitation.getCalleeId());
                    showToast("对方已接受您的邀请");
                });
            }

            // 本地发出的呼叫通知 3.被叫端已拒绝主叫端发出的呼叫邀请
            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
                // A refusal opens LiveHintDialog instead of a toast; the refusal's response string
                // is not read.
                LogUtils.e("LiveAssistant", "onLocalInvitationRefused" + localInvitation.getContent());
                runOnUiThread(() -> {
                    new LiveHintDialog(LiveAnchorAssistantActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                });
            }

            // 本地发出的呼叫通知 4.主叫端已取消呼叫邀请
            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                // Cancellation and all of the remote-invitation callbacks below only log; this
                // screen takes no action when it is the callee.
                LogUtils.e("LiveAssistant", "onLocalInvitationCanceled" + localInvitation.getContent());
            }

            // 本地发出的呼叫通知 5.呼叫邀请过程失败
            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
                // Every failure code gets the same toast; the code itself only goes to the log.
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "主叫的回调：发出的呼叫邀请过程失败----" + errorCode);
                    showToast("对方未接听您的邀请");
                });
            }

            // 来自主叫的呼叫通知    1.主叫端向被叫端发出呼叫邀请
            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                LogUtils.e("LiveAssistant", "onRemoteInvitationReceived" + remoteInvitation.getContent());
            }

            // 来自主叫的呼叫通知    2.被呼端已接受呼叫邀请
            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                LogUtils.e("LiveAssistant", "onRemoteInvitationAccepted" + remoteInvitation.getCallerId());
            }

            // 来自主叫的呼叫通知    3.被叫端已拒绝主叫端发出的呼叫邀请
            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                LogUtils.e("LiveAssistant", "onRemoteInvitationRefused" + remoteInvitation.getContent());
            }

            // 来自主叫的呼叫通知    4.主叫端已取消呼叫邀请
            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                LogUtils.e("LiveAssistant", "onRemoteInvitationCanceled" + remoteInvitation.getContent());
            }

            // 来自主叫的呼叫通知    5.呼叫邀请过程失败
            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
                LogUtils.e("LiveAssistant", "来自主叫的邀请过程失败----" + errorCode);
            }

        });
    }

    /**
     * @Description: 登录
     */
    private void doLogin(String token) {
        // The flag is set before login completes, so onDestroy logs out even while a login is
        // still pending. The failure path clears it and closes the screen.
        mIsInChat = true;

        // Logs in with the RTM token from liveInfo and the stored user id. Channel creation waits
        // for onSuccess, because joining a channel needs a logged-in client.
        mRtmClient.login(token, SharedPreferencesUtil.getUserId(this), new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.e("LiveAssistant", "login success");
                runOnUiThread(() -> {
                    // Posted to the main thread, so channel setup, including any failure toast and
                    // onBackPressed, runs there.
                    createAndJoinChannel();
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.e("LiveAssistant", "login failed: " + errorInfo.getErrorCode());
                runOnUiThread(() -> {
                    mIsInChat = false;
                    // Without a login nothing else on this screen can work, so the activity closes.
                    showToast(getString(R.string.join_channel_failed));
                    onBackPressed();
                });
            }
        });
    }

    /**
     * @Description: 创建通道并加入
     */
    private void createAndJoinChannel() {
        // MyChannelListener is attached when the channel is created, before join is called.
        mRtmChannel = mRtmClient.createChannel(mChannelName, new MyChannelListener());
        // A null result means no channel object was created. The screen closes, and mRtmChannel
        // stays null, so leaveAndReleaseChannel and sendChannelMessage skip it.
        if (mRtmChannel == null) {
            showToast(getString(R.string.join_channel_failed));
            onBackPressed();
            return;
        }

        // 设置个人属性
        initSetLocalUserInfo();
        // The attribute call is not awaited, so the join starts at once; a failure to set
        // attributes is only logged and does not stop the join.
        initJoinChannel();
    }

    /**
     * @Description: 设置用户信息
     */
    private void initSetLocalUserInfo() {
        // Publishes five string attributes: the anchor's nickname and avatar from liveInfo, plus
        // is_anchor, is_admin and connection_type, each fixed to "1".
        List<RtmAttribute> userInfo = new ArrayList<>();
        RtmAttribute rtmAttribute1 = new RtmAttribute();
        rtmAttribute1.setKey("nickname");
        rtmAttribute1.setValue(liveInfo.getAnchor_nickname());
        userInfo.add(rtmAttribute1);

        RtmAttribute rtmAttribute2 = new RtmAttribute();
        rtmAttribute2.setKey("avatar");
        rtmAttribute2.setValue(liveInfo.getAnchor_avatar());
        userInfo.add(rtmAttribute2);

        RtmAttribute rtmAttribute3 = new RtmAttribute();
        rtmAttribute3.setKey("is_anchor");
        rtmAttribute3.setValue("1");
        userInfo.add(rtmAttribute3);

        RtmAttribute rtmAttribute4 = new RtmAttribute();
        rtmAttribute4.setKey("is_admin");
        rtmAttribute4.setValue("1");
        userInfo.add(rtmAttribute4);

        RtmAttribute rtmAttribute5 = new RtmAttribute();
        rtmAttribute5.setKey("connection_type");
        rtmAttribute5.setValue("1");
        userInfo.add(rtmAttribute5);

        mRtmClient.setLocalUserAttributes(userInfo, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "个人属性储存成功");
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "个人属性储存失败");
                });
            }
        });
    }

    /**
     * @Description: 加入通道
     */
    private void initJoinChannel() {
        // A successful join goes on to fetch the member list; a failed join closes the screen
        // through onBackPressed on the main thread.
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Called straight from the SDK callback rather than through runOnUiThread;
                // getChannelMemberList touches no views.
                getChannelMemberList();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "initJoinChannel加入频道失败");
                    // Without a joined channel this screen cannot work, so the activity closes.
                    showToast(getString(R.string.join_channel_failed));
                    onBackPressed();
                });
            }
        });
    }

    /**
     * @Description: 获取频道用户列表
     */
    private void getChannelMemberList() {
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("LiveAssistant", "failed to get channel members, err: " + errorInfo.getErrorCode());
            }
        });
    }

    /**
     * @Description: 通道监听器
     */
    class MyChannelListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int count) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
            // Runs on the main thread because it changes the badge view.
            runOnUiThread(() -> {
                // Reads the JSON string stored under the channel attribute key connection; when
                // that value is empty, the badge keeps its current state.
                String channelMapVal = AppUtils.initChannelMapValue(attributeList, "connection");
                if (TextUtils.isEmpty(channelMapVal)) {
                    return;
                }

                Gson gson = new Gson();
                // The value is parsed as a JSON array of LiveLianMai objects.
                List<LiveLianMai> list = gson.fromJson(channelMapVal, new TypeToken<List<LiveLianMai>>() {
                }.getType());
                // Example: an array of three entries shows the badge with the text 3; an empty
                // array [] hides it.
                if (list.size() > 0) {
                    id_tv_lian_mai_num_laa.setVisibility(View.VISIBLE);
                    id_tv_lian_mai_num_laa.setText("" + list.size());
                } else {
                    id_tv_lian_mai_num_laa.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }
    }

    /**
     * @Description: 显示添加管理员的输入框并弹出键盘
     */
    public void initAddAdminHint(){
        // Opens the input panel in add-administrator mode: the send button reads 添加 and the hint
        // asks for a mobile number.
        id_fl_chat_edit_laa.setVisibility(View.VISIBLE);
        selection_chat_btn_laa.setText("添加");
        id_et_message_laa.setHint("输入手机号添加管理员");
        // The keyboard is requested 100 ms later, after the visibility change has been handled;
        // the null check skips the request if the bound view is null by then.
        new Handler().postDelayed(() -> {
            if(id_et_message_laa!=null) {
                AppUtils.showInput(id_et_message_laa,this);
            }
        },100);
    }

    @OnClick(R.id.selection_chat_btn_laa)
    public void initChatSend() {
        // A tap on the send button goes straight to initAddAdmin.
        initAddAdmin();
    }

    /**
     * @Description: 添加管理员
     */
    public void initAddAdmin() {
        // An empty field stops here with a prompt, before the progress dialog appears. The number
        // is sent as typed, without trimming or a format check.
        String mobile = id_et_message_laa.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
            return;
        }
        ProgressDialog.getInstance().show(this, "加载中");

        Map<String, String> pram = new HashMap<>();
        // Type 7 matches the 7 passed to initUserOperation on success, whose notice announces an
        // administrator grant.
        pram.put("type", "7");
        pram.put("mobile", mobile);

        // The request is sent only when a token is stored; the same parameter map goes to both the
        // builder and the post call.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(pram)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The live id is the last path segment; for example, live 15 posts to
            // /api/api/goods_live_info/user_processing/15.
            novate.post("/api/api/goods_live_info/user_processing/" + mLiveId, pram, new BaseSubscriber<ResponseBody>(this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LiveAssistant", "--  添加管理员---onError" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                    showToast("添加失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body is read as bytes and decoded with the platform default charset
                        // before JSON parsing.
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LiveAssistant", "添加管理员 －－－" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // getInt throws JSONException when code is missing, and the catch below
                        // only prints it. Otherwise the progress dialog is dismissed on both the
                        // 200 branch and the other branch.
                        int code = jsonObject.getInt("code");
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            // On 200, the data object supplies the new administrator's id and
                            // nickname: the channel message carries the id, and the notice uses
                            // the nickname.
                            JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                            String id = jsonObjectdata.getString("id");
                            String nickname = jsonObjectdata.getString("nickname");

                            initUserOperation(7, nickname, id);

                            // Clears the input; if the panel is still showing, it hides the
                            // keyboard first, then the panel.
                            id_et_message_laa.setText("");
                            if (id_fl_chat_edit_laa.getVisibility() == View.VISIBLE) {
                                AppUtils.hideKeyboard(LiveAnchorAssistantActivity.this, id_fl_chat_edit_laa.getWindowToken());
                                id_fl_chat_edit_laa.setVisibility(View.GONE);
                            }
                        } else {
                            showToast("失败");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /***
     * @Description: 个人 更多 操作
     */
    public void initPMMore(LivePersonnelManagementAdapter adapter, int position, int type, String id, String nickname) {
        // Posts the given operation type for user_id to the same endpoint that initAddAdmin uses.
        // On a 200 reply, the member's row is removed from the adapter and the change is
        // broadcast; types 5 to 8 also get a readable notice through initUserOperation.
        ProgressDialog.getInstance().show(this, "加载中");

        Map<String, String> pram = new HashMap<>();
        pram.put("type", "" + type);
        pram.put("user_id", id);

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(pram)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/goods_live_info/user_processing/" + mLiveId, pram, new BaseSubscriber<ResponseBody>(this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  房间操作---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                    showToast("失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LiveAssistant", "  房间操作 －－－" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        ProgressDialog.getInstance().initDismissSuccess1();
                        // position is the index captured when the action was chosen; removeList
                        // uses it unchanged when the reply arrives.
                        if (code == 200) {
                            // 移除
                            adapter.removeList(position);
                            // 通知
                            initUserOperation(type, nickname, id);

                        } else {
                            showToast("失败");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * @Description: 成员 操作
     * 类型（5.禁言, 6解禁, 7.管理权限, 8.解除管理权限）
     */
    public void initUserOperation(int type, String nickname, String id) {
        // First broadcasts a channel message whose type byte is the operation and whose text is
        // the member id; for 5 to 8 a notice follows. Example: type 5, nickname A, id 42 sends
        // type 5 with text 42 now, then type 1 with text A已被禁言 现在不能发言了 one second later.
        mMessageType = type;
        sendChannelMessage(type, id);

        switch (mMessageType) {
            case 5:
                initSendFabulousText(nickname + "已被禁言 现在不能发言了");
                break;
            case 6:
                initSendFabulousText(nickname + "已被解禁 现在可以发言了");
                break;
            case 7:
                initSendFabulousText(nickname + "已被添加为管理员");
                break;
            case 8:
                initSendFabulousText(nickname + "已被解除管理员权限");
                break;
            // Any other type sends only the first message, with no notice.
            default:
                break;
        }
    }

    private void initSendFabulousText(String text) {
        // The notice is sent one second after the operation message, always with type 1, whatever
        // the operation was.
        new Handler().postDelayed(() -> {
            mMessageType = 1;
            sendChannelMessage(1, text);
        }, 1000);
    }

    /**
     * @Description: 点对点
     */
    public void sendPeerMessage(Dialog dialog, String content, int type) {
        // The type travels as a single raw byte and the content as the text; receivers read
        // getRawMessage()[0] for the type. The cast keeps only the low eight bits, and every type
        // used in this class is below 128.
        RtmMessage message = mRtmClient.createMessage();
        message.setRawMessage(new byte[]{(byte) type});
        message.setText(content);

        // Only types 19 and 20 get the progress dialog from this method; the button handlers above
        // show it before calling.
        if (type == 19)
            ProgressDialog.getInstance().show(this, "加载中");
        if (type == 20)
            ProgressDialog.getInstance().show(this, "加载中");

        // The message goes to the anchor id from liveInfo, using the ChatManager's send options.
        mRtmClient.sendMessageToPeer(liveInfo.getAnchor_id(), message, mChatManager.getSendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                runOnUiThread(() -> {
                    LogUtils.e("LiveAssistant", "onSuccess-----");
                    // The optional dialog is closed only on success; on failure it stays open.
                    if (dialog != null)
                        dialog.dismiss();

                    // The progress dialog is dismissed one second after a successful send; the
                    // reply handlers in onMessageReceived also dismiss it after their own
                    // one-second delay.
                    new Handler().postDelayed(() -> {
                        ProgressDialog.getInstance().initDismissSuccess1();
                    }, 1000);
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // The codes are distinct, so at most one toast appears per failure; other codes
                // show nothing. The progress dialog is dismissed in every failure case.
                int errorCode = errorInfo.getErrorCode();

                runOnUiThread(() -> {
                    // 重新发送
                    if (errorCode == 1 || errorCode == 2) {
                        showToast("请重新尝试");
                    }

                    // 点对点消息：说明对方离线，将消息缓存到服务器
                    // 群组消息：没有这个错误码。因此不需要处理
                    if (errorCode == 4) {
                        showToast(getString(R.string.message_cached));
                    }

                    // 在直播间外
                    if (errorCode == 3) {
                        showToast("主播没在直播间哦");
                    }

                    ProgressDialog.getInstance().initDismissSuccess1();
                });
            }
        });
    }

    /**
     * @Description: 广播
     */
    private void sendChannelMessage(int type, String content) {
        // Same layout as sendPeerMessage (type in one raw byte, content as text), but sent to the
        // whole channel.
        RtmMessage message = mRtmClient.createMessage();
        message.setRawMessage(new byte[]{(byte) type});
        message.setText(content);

        // Before a channel object exists, or after it has been released, the message is dropped
        // without any notice.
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
                    // Only codes 1 and 2 produce a toast; success and other failures are silent.
                    if (errorCode == 1 || errorCode == 2) {
                        showToast(getString(R.string.send_msg_failed));
                    }
                });
            }
        });
    }

    // 广播优惠券
    public void initAnchorSendCoupon(LiveGrantCoupon liveGrantCoupon) {
        // The coupon goes over the WebSocket rather than RTM, and nothing is sent while no socket
        // has opened.
        if (mWebSocket != null) {
            // The JSON is built by hand. The quoted fields are inserted without escaping, so none
            // may contain a double quote or backslash. foreign_id and product_type are inserted
            // bare, so they must print as JSON numbers; for example, foreign_id 12 yields
            // "foreign_id": 12.
            String content = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"coupon_id\": \"" + liveGrantCoupon.getId() + "\",\n" +
                    "        \"price\": \"" + liveGrantCoupon.getPrice() + "\",\n" +
                    "        \"full_price\": \"" + liveGrantCoupon.getFull_price() + "\",\n" +
                    "        \"type\": \"" + liveGrantCoupon.getType() + "\",\n" +
                    "        \"foreign_id\": " + liveGrantCoupon.getForeign_id() + ",\n" +
                    "        \"product_type\": " + liveGrantCoupon.getProduct_type() + ",\n" +
                    "        \"product_name\": \"" + liveGrantCoupon.getProduct_name() + "\"\n" +
                    "    },"
                    + "    \"action\": \"send\",\n" +
                    "    \"class\": \"Coupon\"\n" +
                    "}";
            mWebSocket.send(content);
        }
    }

    /**
     * Example: 15 * 1000 = 15000 ms between heartbeat ticks.
     */
    private static final long HEART_BEAT_RATE = 15 * 1000;//每隔15秒进行一次对长连接的心跳检测
    /**
     * Created during field initialisation on the main thread, so heartbeatRunnable runs on the
     * main thread even though initSocket posts it from SocketThread.
     */
    private Handler mHandlerHeart = new Handler();
    /**
     * Time of the last successful heartbeat send; because it starts at 0, the first tick that
     * finds an open socket sends.
     */
    private long sendTime = 0;
    /**
     * Assigned only in onOpen, so it stays null until a connection opens; after a failed heartbeat
     * it still refers to the cancelled socket until a new one opens.
     */
    private WebSocket mWebSocket;

    private void initWebSocket() {
        // The connection is set up on a new thread.
        new SocketThread().start();
    }

    /**
     * @Description: socket 连接
     */
    private void initSocket() {
        // If building the encrypted token fails, this stays null; then no socket is opened and no
        // heartbeat is scheduled.
        String webSocketUrl = null;
        try {
            // The whole query is "?token=" followed by the URL-encoded ciphertext from
            // rspUrlEnCoder.
            webSocketUrl = "?token=" + rspUrlEnCoder();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(webSocketUrl)) {
            return;
        }

        LogUtils.e("LiveAssistant", "token---");

        // A read timeout of 0 turns off OkHttp's read timeout, so an idle socket is not closed for
        // lack of incoming data.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();

        Request request = new Request.Builder()
                .url(RequestPath.SOCKET_PATH + webSocketUrl)
                .build();

        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // The socket becomes usable for sends only here; until then initAnchorSendCoupon
                // and the heartbeat see null.
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Text frames go to output, which switches to the main thread; binary frames are
                // ignored.
                output(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtils.e("LiveAssistant", "onClosing---");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtils.e("LiveAssistant", "onClosed---");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // Only logged; a new connection is started only when a heartbeat send returns
                // false.
                LogUtils.e("LiveAssistant", "onFailure---");
            }
        };
        okHttpClient.newWebSocket(request, listener);
        // Each attempt builds its own OkHttpClient, so shutting down this client's dispatcher does
        // not affect a later reconnect. The first heartbeat is scheduled 15 s after the connect
        // request, whether or not the socket has opened by then.
        okHttpClient.dispatcher().executorService().shutdown();

        //开启心跳检测
        mHandlerHeart.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    //创建一个心跳的Runnable
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that finds no socket posts nothing further, so the heartbeat stops; only the
            // next initSocket starts it again.
            if (mWebSocket != null) {
                //距上次发送已满一个心跳间隔则发送一次数据
                if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                    boolean isSuccess = mWebSocket.send(""); //就是send一个空的字符串过去
                    if (!isSuccess) {//send失败说明已经断开了
                        mHandlerHeart.removeCallbacks(heartBeatRunnable);//移除心跳的Runnable
                        mWebSocket.cancel();//取消掉以前的长连接

                        //创建一个新的链接
                        new SocketThread().start();
                        // The new socket posts its own heartbeat, so this loop ends here.
                        return;
                    }
                    // Example: a send at time t sets sendTime to t; the tick posted for t + 15000
                    // ms sees a difference of at least 15000 and sends again.
                    sendTime = System.currentTimeMillis();
                }
                //每隔一定的时间，对长连接进行一次心跳检测
                mHandlerHeart.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    /**
     * Runs initSocket off the main thread; it is used for the first connection and for each
     * reconnect started by the heartbeat.
     */
    class SocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    /**
     * @Description: WebSocket 本地加密
     */
    private String rspUrlEnCoder() throws NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, UnsupportedEncodingException,
            InvalidKeySpecException, NoSuchPaddingException {
        // The plain text to encrypt has the form token=<stored
        // token>&mechanism_id=<id>&type=1&product_id=<live id>; type is fixed at 1 here.
        String token = "token=" + SharedPreferencesUtil.getToken(this, false)
                + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                + "&type=1&product_id=" + liveInfo.getId();
        // The public key is a Base64 string from AppUtils, decoded into X.509 key bytes; the
        // cipher transformation also comes from AppUtils.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] publicBytes = Base64.decode(AppUtils.publicKeys
                .getBytes(AppUtils.utf_hint), Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        Cipher cipher = Cipher.getInstance(AppUtils.live_transformation);
        // 用公钥加密
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(keySpec));

        // token.getBytes() uses the platform default charset. Base64.DEFAULT output breaks lines
        // and may contain +, / and =; URL-encoding turns these into percent escapes, so they
        // survive in the query string.
        byte[] publicEncryptedByte = Base64.encode(cipher.doFinal(token
                .getBytes()), Base64.DEFAULT);
        String rsa_string_info = URLEncoder.encode(new String(
                publicEncryptedByte), "UTF-8");
        return rsa_string_info;
    }

    /**
     * @Description: WebSocket 返回信息
     */
    private void output(String msg) {
        // Each server text frame is handled on the main thread. The frame must be a JSON object
        // with a string type and an object data; otherwise the JSONException is only printed.
        runOnUiThread(() -> {
            try {
                LogUtils.e("LiveAssistant", "json--" + msg);
                JSONObject jsonObject = new JSONObject(msg);
                String type = jsonObject.getString("type");
                JSONObject data = jsonObject.getJSONObject("data");
                // success and error frames show data.msg as a toast in the correct or the error
                // colour respectively; other types show nothing here.
                switch (type) {
                    case "success":
                        ToastUtil.showCustomToast(this, data.getString("msg"), getResources().getColor(R.color.toast_color_correct));
                        break;
                    case "error":
                        ToastUtil.showCustomToast(this, data.getString("msg"), getResources().getColor(R.color.toast_color_error));
                        break;
                }

                // Every frame, including success and error frames, then needs data.goods_live_id;
                // a frame without it stops here through the JSONException.
                String goods_live_id = data.getString("goods_live_id");
                // Only frames for this live go further. Example: type goods_live_switch_ppt_page
                // with data holding this live's id and page 4 sets the PPT dialog's page label to
                // 4.
                if (goods_live_id.equals(liveInfo.getId())) {
                    switch (type) {
                        case "goods_live_switch_ppt_page":
                            int page = data.getInt("page");
                            LogUtils.e("LiveAssistant", "goods_live_switch_ppt_page" + "--" + page);
                            // The label is changed only when the dialog and its view exist;
                            // otherwise the page is only logged.
                            if (mLiveAssistantPPTSwitchDialog != null && mLiveAssistantPPTSwitchDialog.id_tv_current_page_laps != null) {
                                mLiveAssistantPPTSwitchDialog.id_tv_current_page_laps.setText("" + page);
                            }
                            break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void initSetting() {
        // Must run before doLogin and initRtmCallListener, which use mRtmClient and
        // mRtmCallManager set here.
        mChatManager = XlzApplication.getInstance().getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        mRtmCallManager = mRtmClient.getRtmCallManager();

        // 监听 RTM 发来的信息
        mClientListener = new MyRtmClientListener();
        // The listener registered here receives this screen's peer messages and is unregistered in
        // onDestroy.
        mChatManager.registerListener(mClientListener);

        if (mLiveAssistantPPTSwitchDialog == null) {
            mLiveAssistantPPTSwitchDialog = new LiveAssistantPPTSwitchDialog(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_anchor_assistant;
    }

    @Override
    public void initView() {
        // Without a token in AppUtils.liveInfo, nothing below runs (no login, channel or socket),
        // and onDestroy finds nothing to release.
        if (AppUtils.liveInfo.getToken() == null)
            return;

        liveInfo = AppUtils.liveInfo;
        mLiveId = liveInfo.getId();
        mChannelName = liveInfo.getChannel_name();
        initSetting();
        // The login uses the RTM token from liveInfo, while the WebSocket uses the stored user
        // token via rspUrlEnCoder.
        doLogin(liveInfo.getRtm_token());
        initRtmCallListener();
        // The socket connects alongside the RTM login; neither waits for the other.
        initWebSocket();
    }

    /**
     * @Description: RTM 监听
     */
    class MyRtmClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(int i, int i1) {
            // When the first argument is 5, the screen shows the offline toast and closes; any
            // other value is only logged.
            runOnUiThread(() -> {
                LogUtils.e("LiveAssistant", "state----" + i);
                LogUtils.e("LiveAssistant", "reason----" + i1);
                if (i == 5) {
                    showToast(getString(R.string.account_offline));
                    onBackPressed();
                }
            });
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            // Each peer message is handled on the main thread; peerId is not consulted, so the
            // type byte alone selects the handler.
            runOnUiThread(() -> {
                LogUtils.e("LiveAssistant", "content-----" + rtmMessage.getText());

                final String content = rtmMessage.getText();
                // Messages with empty text and messages whose text is "2" are ignored. The first
                // raw byte selects the case, and unlisted types leave the switch with no effect.
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                if (!content.equals("2")) {
                    byte[] contentRaw = rtmMessage.getRawMessage();
                    LogUtils.e("LiveAssistant", "type-----" + contentRaw[0]);
                    switch (contentRaw[0]) {  //消息类型

                        case 14:  //开麦
                            new Handler().postDelayed(() -> {
                                ProgressDialog.getInstance().initDismissSuccess1();
                                // content must be a decimal integer; it goes to the dialog with
                                // mode 1, while case 15 passes mode 2.
                                new LiveAssistantSwitchDialog(LiveAnchorAssistantActivity.this, 1, Integer.parseInt(content)).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                            }, 1000);

                            break;
                        case 15:  //静音
                            new Handler().postDelayed(() -> {
                                ProgressDialog.getInstance().initDismissSuccess1();
                                new LiveAssistantSwitchDialog(LiveAnchorAssistantActivity.this, 2, Integer.parseInt(content)).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                            }, 1000);

                            break;
                        case 16:  //开播的ppt
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // optInt gives 0 for a missing or non-numeric field, so a reply
                                // without is_play_ppt takes the first branch below.
                                int is_play_ppt = jsonObject.optInt("is_play_ppt");
                                int is_open = jsonObject.optInt("is_open");
                                int last_page = jsonObject.optInt("last_page");
                                int pptCount = jsonObject.optInt("count");

                                // return leaves only this runnable; the progress dialog is still
                                // dismissed by the timer that sendPeerMessage set on success. Only
                                // values other than 0 and 1 reach the count check; for example,
                                // is_play_ppt 2 with count 5 opens the dialog.
                                if (is_play_ppt == 0) {
                                    showToast("开播后可播放PPT");
                                    return;
                                }

                                if (is_play_ppt == 1) {
                                    showToast("连麦中不可开启PPT");
                                    return;
                                }

                                // A count of 0 shows a toast and opens nothing; otherwise the
                                // shared dialog gets is_open, last_page and the count before it is
                                // built and shown.
                                if (pptCount == 0) {
                                    showToast("本场直播没有添加PPT哦");
                                } else {
                                    new Handler().postDelayed(() -> {
                                        ProgressDialog.getInstance().initDismissSuccess1();

                                        if (mLiveAssistantPPTSwitchDialog != null) {
                                            mLiveAssistantPPTSwitchDialog.setPPTInfo(is_open, last_page, pptCount);
                                            mLiveAssistantPPTSwitchDialog.builder();
                                            mLiveAssistantPPTSwitchDialog.setCancelable(true);
                                            mLiveAssistantPPTSwitchDialog.setCanceledOnTouchOutside(true);
                                            mLiveAssistantPPTSwitchDialog.show();
                                        }
                                    }, 1000);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;

                        case 21:  //播放视频

                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // Same gate as the PPT case: 0 (or a missing field) and 1 stop
                                // with a toast. Other values open the video dialog with liveInfo's
                                // screen style and the reply's play_video_id and token, which
                                // default to empty strings when absent.
                                int is_play_video = jsonObject.optInt("is_play_video");
                                String play_video_id = jsonObject.optString("play_video_id");
                                String token = jsonObject.optString("token");

                                if (is_play_video == 0) {
                                    showToast("开播后可播放视频");
                                    return;
                                }

                                if (is_play_video == 1) {
                                    showToast("连麦中不可播放视频");
                                    return;
                                }

                                new Handler().postDelayed(() -> {
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    new LivePlayVideoDialog(LiveAnchorAssistantActivity.this, liveInfo.getScreen_style(),play_video_id, token).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                                }, 1000);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                        case 9: //开播的背景音乐
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                String audio_title = jsonObject.optString("audio_title");
                                String audio_status = jsonObject.optString("audio_status");
                                int audio_volume = jsonObject.optInt("audio_volume");
                                String audio_totalNameArr = jsonObject.optString("audio_totalNameArr");

                                // The audio title and status are saved to preferences before the
                                // list is checked, so they are stored even when the dialog does
                                // not open.
                                SharedPreferencesUtil.setLiveAudioTitle(LiveAnchorAssistantActivity.this, audio_title);
                                SharedPreferencesUtil.setLiveAudioStatus(LiveAnchorAssistantActivity.this, audio_status);
                                new Handler().postDelayed(() -> {
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    // An empty list string and the literal [] both produce the
                                    // no-music toast; otherwise the raw list string and the volume
                                    // go to the mixing dialog.
                                    if (TextUtils.isEmpty(audio_totalNameArr)) {
                                        showToast("您还未下载音乐");
                                        return;
                                    }
                                    if (audio_totalNameArr.equals("[]")) {
                                        showToast("您还未下载音乐");
                                        return;
                                    }

                                    new LiveAssistantAudioMixingDialog(LiveAnchorAssistantActivity.this, audio_totalNameArr, audio_volume).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                                }, 1000);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                    }
                }
            });
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {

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
     * @Description: 离开并释放通道
     */
    private void leaveAndReleaseChannel() {
        // Leaves, releases, then clears the field, so a second call does nothing.
        if (mRtmChannel != null) {
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }

    /**
     * @Description: 登出
     */
    private void doLogout() {
        // Logs out without a result callback, then clears the list held by MessageUtil.
        mRtmClient.logout(null);
        MessageUtil.cleanMessageListBeanList();
    }

    /**
     * @Description: Toast
     */
    private void showToast(String text) {
        // showToast always uses the correct-toast colour resource; output picks the error colour
        // itself for error frames.
        ToastUtil.showCustomToast(this, text, getResources().getColor(R.color.toast_color_correct));
    }

    @Override
    protected void onDestroy() {
        // Each step checks for null or for the login flag, so tear-down also works after an early
        // return from initView.
        super.onDestroy();
        LogUtils.e("LiveAssistant", "onDestroy");

        // 离开并释放通道
        leaveAndReleaseChannel();

        // 移除 RTM 监听
        if (mChatManager != null) {
            mChatManager.unregisterListener(mClientListener);
        }

        // 关闭 socket
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure status.
            mWebSocket.close(1000, null);
        }

        if (mHandlerHeart != null) {
            mHandlerHeart.removeCallbacks(heartBeatRunnable);
        }

        // 销毁 RTM
        if (mIsInChat) {
            // Runs only when login was started and did not fail.
            doLogout();
        }
    }
}
