package com.galvotia.util.agora.activities;

import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.adapter.MessageAdapter;
import com.galvotia.util.agora.model.MessageBean;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.view.LiveAdminMoreDialog;
import com.galvotia.util.view.LiveAnchorMoreDialog;
import com.galvotia.util.view.LiveGrantCommodityDialog;
import com.galvotia.util.view.LiveLianMaiDialog;
import com.galvotia.util.view.LivePersonnelManagementDialog;
import com.galvotia.util.view.LivePopularRecommendationDialog;
import com.galvotia.util.view.LiveUserMoreDialog;
import com.galvotia.view.personal.adapter.LiveLookPptAdapter;
import com.galvotia.view.personal.bean.RedEnvelopesBarrage;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import okhttp3.WebSocket;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    private String mChannelName, mLiveId, mUserName, mUserCouponTwoId, mCDNUrl;
    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;
    public int mIsConnection = 0;
    private int status = 0, mLiveWay, connection_type, is_admin, leader_board_status;
    @BindView(R.id.id_tv_live_local_video_failed_hint)
    TextView id_tv_live_local_video_failed_hint;
    //ppt
    @BindView(R.id.id_tv_ppt_current_page)
    TextView id_tv_ppt_current_page;
    @BindView(R.id.id_tv_ppt_page_count)
    TextView id_tv_ppt_page_count;
    @BindView(R.id.id_rv_live_look_ppt)
    RecyclerView id_rv_live_look_ppt;
    private Timer mAnchorMessageTimer, mUserMessageTimer, mUserCouPonTimer, mUserPushCommodityTimer;
    @BindView(R.id.id_fl_anchor_message_lr)
    FrameLayout id_fl_anchor_message_lr;
    @BindView(R.id.id_fl_user_message_lr)
    FrameLayout id_fl_user_message_lr;
    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    @BindView(R.id.id_ll_hot_product_lr)
    FrameLayout id_ll_hot_product_lr;
    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;
    private boolean isCountDownEnd = false;
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;         //消息传播列表
    private MessageAdapter mMessageAdapter;
    private List<MessageBean> mMessageBeanList = new ArrayList<>();
    private boolean mIsScrollToBottom = true;
    @BindView(R.id.id_tv_live_new_message_lr)
    TextView id_tv_live_new_message_lr;
    private int mMessageType, mSocketMessageType = 0;
    private boolean flag = true;
    private int mLiveOrientation = 1;
    private boolean isUserPay = false;                  //用户是否付款
    private boolean isPPTOne = false;                   //ppt消息推送状态
    private int adapterNowPos = 0;                      //当前ppt展示的页数
    private int pptFileSize = 0;                        //ppt的数量

    @BindView(R.id.id_fl_chat_edit_lr)
    FrameLayout id_fl_chat_edit_lr;
    @BindView(R.id.id_et_message_lr)
    EditText id_et_message_lr;

    private WebSocket mWebSocket;
    private RtmChannel mRtmChannel;
    private RtmClient mRtmClient;
    private List<RedEnvelopesBarrage> mEnvelopesBarrage = new ArrayList<>();

    public void initLivePptData() {
        List<String> files = liveInfo.getFiles();
        // A null or empty file list leaves the PPT view without a layout manager, adapter or
        // listener.
        if (files != null && files.size() > 0) {
            id_rv_live_look_ppt.setLayoutManager(recyclerViewLayoutManager());
            LiveLookPptAdapter adapter = new LiveLookPptAdapter(this, files);
            //对齐中心
            PagerSnapHelper pageSnapHelper = new PagerSnapHelper();
            // The snap helper keeps exactly one page centred, so the first visible position equals
            // the page on screen.
            pageSnapHelper.attachToRecyclerView(id_rv_live_look_ppt);
            pptFileSize = files.size();
            id_rv_live_look_ppt.setAdapter(adapter);
            // Only the total is written here, for example "/12". The current page number is filled
            // in separately by the scroll listener.
            id_tv_ppt_page_count.setText("/" + pptFileSize);

            //滑动监听
            id_rv_live_look_ppt.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // This runs on every scroll callback, not once per page, so the PPT page is
                    // pushed again on each pixel of movement. The index is zero-based, so a first
                    // visible index of 2 is shown and pushed as page 3.
                    adapterNowPos = Objects.requireNonNull(layoutManager).findFirstVisibleItemPosition();
                    int position = adapterNowPos + 1;
                    // Marks that a PPT page has been pushed since the listener started.
                    isPPTOne = true;
                    id_tv_ppt_current_page.setText(position + "");
                    //推送ppt
                    initPushPptImage(position);
                }
            });
        }
    }

    private LinearLayoutManager recyclerViewLayoutManager() {
        // Horizontal scrolling is reported as disabled, so the user cannot drag the pages by hand.
        // The snap helper and the scroll listener still react to scrolls started from code.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    public void initUserOperation(int type, String userName, String sendMsg) {
        mMessageType = type;
        // The channel message goes out before the local toast or notice, and it is sent for every
        // type, including ones not handled below.
        sendChannelMessage(type, sendMsg);
        switch (mMessageType) {
            case 3:
                ToastUtil.showCustomToast(this, "打赏成功", getResources().getColor(R.color.toast_color_correct));
                RedEnvelopesBarrage barrage = new RedEnvelopesBarrage();
                barrage.setNickname(SharedPreferencesUtil.getNickname(LiveActivity.this));
                barrage.setAvatar(SharedPreferencesUtil.getAvatar(LiveActivity.this));
                barrage.setMoney(sendMsg);
                // Barrages accumulate in this list. A new pass starts only while flag is true, and
                // it is given the list size at that moment.
                mEnvelopesBarrage.add(barrage);
                if (flag) {
                    initRewardBarrageErgodic(mEnvelopesBarrage.size());
                }
                // The reward notice is shown locally to the sender as well.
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
        // Without a channel the method returns early, so the typed text stays in the box and the
        // editor stays open.
        if (null == mRtmChannel) {
            return;
        }

        String content = id_et_message_lr.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            MessageBean messageBean = new MessageBean(mUserName, content, true);
            messageBean.setAvatar(SharedPreferencesUtil.getAvatar(this));
            messageBean.setIs_anchor(is_anchor);
            messageBean.setIs_admin(is_admin);
            messageBean.setUser_id(SharedPreferencesUtil.getUserId(this));
            mMessageBeanList.add(messageBean);
            // The item is appended at the end, so the insert position and the scroll target are
            // both size minus one.
            mMessageAdapter.notifyItemInserted(mMessageBeanList.size() - 1);
            id_rv_message_list.scrollToPosition(mMessageBeanList.size() - 1);
            // Type 1 marks an ordinary chat message.
            mMessageType = 1;
            sendChannelMessage(mMessageType, content);
        }

        // The box is cleared and the editor is closed even when the input was empty.
        id_et_message_lr.setText("");
        if (id_fl_chat_edit_lr.getVisibility() == View.VISIBLE) {
            id_fl_chat_edit_lr.setVisibility(View.GONE);
            AppUtils.hideKeyboard(LiveActivity.this, mVideoGridContainer.getWindowToken());
        }
    }

    @OnClick(R.id.id_iv_live_popular_recommendation_lr)
    public void initPopularRecommendation() {
        // There is no dialog when the product list is null or empty.
        if (liveInfo.getProductsData() == null) {
            return;
        }
        if (liveInfo.getProductsData().size() == 0) {
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // A viewer (is_anchor 0) gets the recommendation list, and the anchor gets the
        // grant-commodity dialog instead.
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
        // Only the anchor gets this menu. For anyone else the tap does nothing.
        if (is_anchor == 1) {
            new LiveAnchorMoreDialog(this, mLiveOrientation, isCountDownEnd, mIsConnection, mLiveId, leader_board_status).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    @OnClick(R.id.id_tv_live_new_message_lr)
    public void initNewMessage() {
        // This acts only when the list has been scrolled away from the bottom. It jumps to the
        // last item and hides the new-message hint.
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
            ToastUtil.showCustomToast(this, "请重新尝试", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        // If the socket is null, the tap silently does nothing.
        if (mWebSocket != null) {
            String s = "{\n" +
                    "\"content\": {\n" +
                    "\"goods_live_id\": \"" + liveInfo.getId()+ "\",\n" +
                    "\"coupon_id\": \"" + mUserCouponTwoId + "\"\n" +
                    "},\n" +
                    "\"action\": \"receive\",\n" +
                    "\"class\": \"Coupon\"\n" +
                    "}";
            // The type is set before sending so that the reply arriving on the socket is handled
            // as a coupon receipt.
            mSocketMessageType = 4;
            mWebSocket.send(s);
        }
    }

    @OnClick(R.id.id_iv_live_user_close_coupon_lr)
    public void initUserReceiveCouponClose() {
        if (id_fl_user_receive_coupon_bg_lr.getVisibility() == View.VISIBLE) {
            id_fl_user_receive_coupon_bg_lr.setVisibility(View.GONE);
            // The timer is cancelled only when the panel was visible. A cancelled Timer cannot be
            // scheduled again, so a new one is needed next time.
            if (mUserCouPonTimer != null) {
                mUserCouPonTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_live_user_close_shopping_lr)
    public void initUserReceiveShoppingClose() {
        if (id_ll_hot_product_lr.getVisibility() == View.VISIBLE) {
            id_ll_hot_product_lr.setVisibility(View.GONE);
            // Same rule as the coupon panel: the timer is cancelled only if the panel was showing.
            if (mUserPushCommodityTimer != null) {
                mUserPushCommodityTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_live_user_close_messages_lr)
    public void initUserMessageClose() {
        if (id_fl_user_message_lr.getVisibility() == View.VISIBLE) {
            id_fl_user_message_lr.setVisibility(View.GONE);
            // Same rule: the timer stops only when the message panel was visible.
            if (mUserMessageTimer != null) {
                mUserMessageTimer.cancel();
            }
        }
    }

    @OnClick(R.id.id_iv_close_anchor_message_lr)
    public void initAnchorMessageClose() {
        if (id_fl_anchor_message_lr.getVisibility() == View.VISIBLE) {
            id_fl_anchor_message_lr.setVisibility(View.GONE);
            // Same rule: the anchor message timer stops only when its panel was visible.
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
        // An admin gets the admin menu, and everyone else gets the user menu, which also receives
        // the payment state.
        if (is_admin == 1) {
            new LiveAdminMoreDialog(this, mLiveOrientation, status, mLiveId, connection_type, leader_board_status).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        } else {
            new LiveUserMoreDialog(this, mLiveOrientation, status, mLiveId, isUserPay, connection_type, leader_board_status).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    public void initGetConnectionType() {
        //获取是否开放连麦情况
        mRtmClient.getChannelAttributes(mChannelName, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> list) {
                // The RTM callbacks arrive off the main thread, so UI work is posted with
                // runOnUiThread.
                runOnUiThread(() -> {
                    String connection = AppUtils.initChannelMapValue(list, "is_connection");
                    LogUtils.e("LIJIE", "获取是否开放连麦--" + connection);
                    // An empty or missing is_connection attribute shows nothing at all.
                    if (!TextUtils.isEmpty(connection)) {
                        // The attribute must be a numeric string. The value 1 means the anchor
                        // allows co-hosting, and any other number shows a refusal toast.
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
                // Any failure reading the channel attributes is reported as the network being
                // busy.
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

    private void joinChannel() {
        //检测房间请求的连接方式初始化
        if (mLiveWay == 1) {
            if (is_anchor == 0) {
                mVideoGridContainer.setVisibility(View.GONE);
                mCdnVideo.setVisibility(View.VISIBLE);
                // Pseudo-live status 0 pulls the real CDN stream. Otherwise a prepared file is
                // played as if it were live.
                if (liveInfo.getPseudo_live_status() == 0) {
                    //播放cdn
                    initPullLiveCdn();
                } else {
                    mCDNUrl = liveInfo.getPseudo_live_file();
                    // The path is set on the UI thread. The null check covers the view no longer
                    // being bound.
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
                // The commodity timer starts only on the paths that join RTC.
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
        // The stored user id is used as the numeric RTC uid, so it must parse as an int.
        rtcEngine().joinChannel(liveInfo.getToken(), liveInfo.getChannel_name(), "", Integer.parseInt(SharedPreferencesUtil.getUserId(LiveActivity.this)));
        // A new handler is added on every call, so joining twice would deliver each event twice.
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
                switch (localVideoState) {
                    case 0:
                        break;
                    // capturing
                    case 1:
                        // The hint view may be gone once the screen is unbound. In that case the
                        // event is ignored.
                        if (id_tv_live_local_video_failed_hint == null) return;
                        // Error codes not listed here leave the hint as it was.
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
                        // A failed state always shows the hint, whatever the error code is.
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
                // Quality callbacks come from the engine thread, so the UI update is posted to the
                // main thread.
                runOnUiThread(() -> {
                    switch (uid) {
                        // uid 0 is the local user, so only this device's own quality is reported.
                        case 0:
                            // The two checks are independent, so a user who is the anchor with
                            // connection_type 3 reports twice.
                            if (is_anchor == 1) {
                                //主播的情况下直接上报信息
                                initLiveNetWork(txQuality);
                            }
                            // A viewer with connection_type 3 reports the uplink too, the same as
                            // the anchor.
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
                    if (errCode == 3 || errCode == 4) {
                        rtcEngine().addPublishStreamUrl(mPublishUrl, true);
                    }
                }
            }

        });
    }

}
