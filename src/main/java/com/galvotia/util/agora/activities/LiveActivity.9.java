package com.galvotia.util.agora.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.adapter.MessageAdapter;
import com.galvotia.util.agora.model.MessageBean;
import com.galvotia.util.agora.utils.ChatManager;
import com.galvotia.util.music.Song;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.personal.LiveEndActivity;
import com.galvotia.view.personal.bean.LiveLianMai;
import com.galvotia.view.personal.bean.LiveProducts;
import com.galvotia.view.personal.bean.RedEnvelopesBarrage;
import com.umeng.socialize.UMShareAPI;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import okhttp3.WebSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live room screen. It keeps the user's RTM attributes, the shared "connection" channel attribute,
 * chat and red-envelope messages, and product jumps in step. Every RTM callback hops back to the
 * UI thread before touching views or fields.
 */
public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    private WebSocket mWebSocket;
    public int mIsConnection = 0;
    private int connection_type;

    private int mMessageType;
    private List<MessageBean> mMessageBeanList = new ArrayList<>();
    private List<Song> mLocalSongData;

    private RtmClient mRtmClient;
    private ChatManager mChatManager;
    private String mUserName;
    private String mChannelName;
    private int is_admin;
    private MessageAdapter mMessageAdapter;
    private RtmChannel mRtmChannel;

    @BindView(R.id.id_tv_live_new_message_lr)
    TextView id_tv_live_new_message_lr;   // 滚动到底部  刷新新消息

    private boolean mIsScrollToBottom = true;  // 消息列表是否在底部
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;  // 消息列表

    private boolean flag = true;  // 红包弹幕
    private List<RedEnvelopesBarrage> mEnvelopesBarrage = new ArrayList<>();

    private MyHandler mHandler = new MyHandler();
    private int mSocketMessageType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK needs the result forwarded here so its share callbacks fire after
        // returning from the target app.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享
        UMShareAPI.get(LiveActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /** 设置用户属性 **/
    private void initSetLocalUserInfo(final int value, final boolean type) {
        String avatarStr;
        // An empty stored avatar falls back to a fixed default image, so the avatar attribute is
        // never empty.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getAvatar(LiveActivity.this))) {
            avatarStr = "https://static.cdn.example/frontend/images/icon_headImg1.png";
        } else {
            avatarStr = SharedPreferencesUtil.getAvatar(LiveActivity.this);
        }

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
                    // connection_type changes only after the server accepts the attributes. On
                    // failure it keeps its old value, and initSetLianMai would publish that old
                    // value.
                    connection_type = value;
                    if (type) {
                        // Argument 0 is the only value that makes initConnectionList write the
                        // list back through initSetLianMai.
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
        // The member list result is not used; only failures are logged.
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
        // The message type travels as the single raw byte, and the text carries the content. Types
        // above 127 wrap to negative bytes, so receivers must read them the same way.
        message.setRawMessage(new byte[]{(byte) messageType});
        message.setText(messageStr);

        // With no joined channel the message is dropped silently, with no toast and no callback.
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

    /**
     * The dialog closes only on a successful send, so it stays open after any failure and the user
     * can retry.
     */
    public void sendPeerMessage(Dialog infoDialog, String userId, String message, int type) {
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
                            // Type 2 is the hang-up message, so an offline peer is reported as a
                            // failed hang-up rather than as "peer offline".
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
     * Returns the path of the first local song whose name matches exactly. It returns an empty
     * string when no songs are loaded or none matches, never null.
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

    /**
     * Sender attributes are fetched per message, so the nickname and avatar shown reflect the
     * sender's current attributes, not those at send time. Type 1 is chat and type 3 is a red
     * envelope; other types are ignored.
     */
    private void initGetUser(String user_id, int type, String content) {
        mRtmClient.getUserAttributes(user_id, new ResultCallback<List<RtmAttribute>>() {
            @Override
            public void onSuccess(List<RtmAttribute> attributes) {
                runOnUiThread(() -> {
                    if (type == 1) {
                        // 普通聊天消息
                        String nickName = AppUtils.initMapValue(attributes, "nickname");
                        MessageBean messageBean = new MessageBean(nickName, content, false);
                        messageBean.setAvatar(AppUtils.initMapValue(attributes, "avatar"));
                        // Both role flags must be present and numeric. A missing value throws
                        // NullPointerException, and non-digits throw NumberFormatException, inside
                        // the UI runnable.
                        int isAnchor = Integer.parseInt(Objects.requireNonNull(AppUtils.initMapValue(attributes, "is_anchor")));
                        int isAdmin = Integer.parseInt(Objects.requireNonNull(AppUtils.initMapValue(attributes, "is_admin")));
                        LogUtils.e("LIJIE", "is_anchor---" + isAnchor);
                        LogUtils.e("LIJIE", "is_admin---" + isAdmin);
                        messageBean.setIs_anchor(isAnchor);
                        messageBean.setIs_admin(isAdmin);
                        messageBean.setUser_id(user_id);

                        mMessageBeanList.add(messageBean);
                        mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                        // Auto-scroll happens only while the user is at the bottom. Otherwise the
                        // "new message" hint is shown, and only if it is currently hidden.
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

                        // Envelopes from senders without a nickname are dropped before they are
                        // queued.
                        if (TextUtils.isEmpty(nickname)) {
                            return;
                        }

                        RedEnvelopesBarrage redEnvelopesBarrage = new RedEnvelopesBarrage();
                        redEnvelopesBarrage.setNickname(nickname);
                        redEnvelopesBarrage.setAvatar(avatar);
                        redEnvelopesBarrage.setMoney(content);
                        mEnvelopesBarrage.add(redEnvelopesBarrage);

                        // flag gates starting the barrage loop. While it is false, new envelopes
                        // only queue in mEnvelopesBarrage, and the running loop is expected to
                        // pick them up.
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
    public void initConnectionList(final int type) {
        // Reads every channel attribute and uses only "connection", a JSON array of {user_id,
        // connection_type, avatar, nickname}. Missing fields become empty strings through
        // optString.
        mRtmClient.getChannelAttributes(mChannelName, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> responseInfo) {
                runOnUiThread(() -> {
                    for (RtmChannelAttribute channelAttribute : responseInfo) {
                        String key = channelAttribute.getKey();
                        String value = channelAttribute.getValue();
                        if (key.equals("connection")) {
                            JSONArray jsonArray;
                            List<LiveLianMai> list_LianMai = new ArrayList<>();
                            try {
                                jsonArray = new JSONArray(value);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.opt(i).toString());
                                    LiveLianMai liveLianMai = new LiveLianMai();
                                    liveLianMai.setUser_id(jsonObject.optString("user_id"));
                                    liveLianMai.setConnection_type(jsonObject.optString("connection_type"));
                                    liveLianMai.setAvatar(jsonObject.optString("avatar"));
                                    liveLianMai.setNickname(jsonObject.optString("nickname"));
                                    list_LianMai.add(liveLianMai);
                                }
                                // 添加自己
                                if (type == 0) {
                                    initSetLianMai(list_LianMai);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    // 添加自己到连麦list  (管理员同意连麦后)
    final void initSetLianMai(List<LiveLianMai> list) {
        // 先删除自己then增加自己
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUser_id().equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                list.remove(list.get(i));
            }
        }
        // This user's entry is rebuilt from local preferences and the current connection_type,
        // then appended at the end of the list.
        LiveLianMai liveLianMai = new LiveLianMai();
        liveLianMai.setUser_id(SharedPreferencesUtil.getUserId(LiveActivity.this));
        liveLianMai.setNickname(SharedPreferencesUtil.getNickname(LiveActivity.this));
        liveLianMai.setAvatar(SharedPreferencesUtil.getAvatar(LiveActivity.this));
        liveLianMai.setConnection_type(Integer.toString(connection_type));
        list.add(liveLianMai);

        // 删除申请连麦的用户
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getConnection_type().equals("1")) {
                list.remove(list.get(i));
                i--;
            }
        }
        addOrUpdateChannelAttributesLianMai(list);
    }

    // 从连麦列表删除用户  (关闭用户连麦,用户退出当前页面)
    final void initDelLianMaiUser(List<LiveLianMai> list, int userId) {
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
        String jsonList = gson.toJson(list);
        List<RtmChannelAttribute> attributes = new ArrayList<>();
        RtmChannelAttribute attribute = new RtmChannelAttribute();
        attribute.setKey("connection");
        attribute.setValue(jsonList);
        attributes.add(attribute);

        // true asks RTM to notify channel members of this change, so other clients refresh their
        // connection lists.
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
        // Switching is skipped entirely in view style 1.
        if (viewStyle == 1) {
            return;
        }

        if (mWebSocket != null) {
            String message = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": " + "\"" + liveInfo.getId() + "\"" + ",\n" +
                    "        \"user_id\": " + uid + "\n" +
                    "    }," +
                    "    \"action\": \"switchHomeScreen\",\n" +
                    "    \"class\": \"GoodsLive\"\n" +
                    "}";
            // Marks which request is pending so the socket reply handler can tell this answer
            // apart from others.
            mSocketMessageType = 3;
            mWebSocket.send(message);

            // If this user is now cWeiUid, the encoder is reset to the live width and height. This
            // assumes the stored user id is numeric, and parseInt throws otherwise.
            if (cWeiUid == Integer.parseInt(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                setLiveVideoEncoderConfiguration(0, mLiveWidth, mLiveHeight);
            }
        }
    }

    // 直播间发送点赞消息
    private void initSendFabulousText(String text) {
        // The like text is shown locally and broadcast after 1 second. The message is added
        // locally as "self" before sending, so it stays visible even if the send fails.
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
            // Type 1 is plain chat, the same type initGetUser renders as a normal message.
            sendChannelMessage(1, text);
        }, 1000);
    }

    /** 开放连麦 **/
    public void initOpenConversation(Dialog dialog, ImageView iv_connectionType, int is_connection, boolean isShowDialog) {
        List<RtmChannelAttribute> attributes = new ArrayList<>();
        RtmChannelAttribute attribute = new RtmChannelAttribute();
        attribute.setKey("is_connection");
        attribute.setValue(is_connection + "");
        attributes.add(attribute);

        if (isShowDialog) {
            ProgressDialog.getInstance().show(LiveActivity.this, "正在加载");
        }
        // false does not notify members. Other clients learn of the is_connection change only when
        // they read channel attributes.
        mRtmClient.addOrUpdateChannelAttributes(mChannelName, attributes, new ChannelAttributeOptions(false), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(() -> {
                    // Without the dialog flag the attribute is still written, but mIsConnection
                    // and the icon are left unchanged.
                    if (isShowDialog) {
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // 0 closes connection requests; any other value opens them.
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
        // State "2" marks the user as leaving this live room.
        initLiveState(liveInfo.getId(), "2");
    }

    private void initIntentLiveEnd() {
        Intent intent = new Intent(LiveActivity.this, LiveEndActivity.class);
        intent.putExtra("live_id", liveInfo.getId());
        intent.putExtra("is_anchor", is_anchor);
        startActivity(intent);
        // The end screen is started before this activity finishes. initSignOut then runs after
        // finishing has been requested.
        super.onBackPressed();
        initSignOut();
    }

    /** 申请连麦 **/
    public void initSetLocalUser() {
        // Stores connection_type 2 for this user, then reloads and republishes the connection list
        // with this user's updated entry.
        initSetLocalUserInfo(2, true);
        showToast("已提交连麦申请");
    }

    /** 直播倒计时 **/
    private void initCountDown() {
        // Only the anchor runs the start countdown. obj 5 is the starting value handed to the
        // handler one second later.
        if (is_anchor == 1) {
            Message message = mHandler.obtainMessage();  // 创建消息
            message.what = 1;  // 设置消息的what参数
            message.obj = 5;  // 设置消息的obj参数
            mHandler.sendMessageDelayed(message, 1000);  // 延迟1秒发送消息
        }
    }

    /** 跳转 **/
    public void initProductsOnClick(LiveProducts product) {
        String goods_id = product.getId();
        int type = product.getType();
        // Types 5 and 10–31 open nothing, and neither do task types other than 1 and 2.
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

    /**
     * Pulse from full size and opacity to 1.15× and half opacity. setAnim2 starts where this ends,
     * so the two chain without a visible jump.
     */
    private void setAnim1(final ImageView view) {
        AnimationSet set = new AnimationSet(true);

        // 定义一个缩放动画
        ScaleAnimation scale = new ScaleAnimation(1, 1.15f, 1, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // 定义一个透明度(alpha)的动画
        AlphaAnimation alpha = new AlphaAnimation(1, 0.5f);

        // 为动画设置相关属性，执行时间，重复的次数
        scale.setDuration(800);
        // -1 repeats forever; the animation runs until the view's animation is cleared or
        // replaced.
        scale.setRepeatCount(-1);
        alpha.setRepeatCount(-1);

        // 动画集合（将定义的动画结果）
        set.setDuration(800);
        set.addAnimation(scale);
        set.addAnimation(alpha);

        view.startAnimation(set);
    }

    private void setAnim2(final ImageView view) {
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
}
