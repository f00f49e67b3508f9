package com.galvotia.util.agora.activities;

import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.LiveRedEnvelopeResultDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.RedEnvelope;
import com.galvotia.view.personal.bean.LiveLianMai;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.id_fl_lian_mai_hint_lr)
    FrameLayout id_fl_lian_mai_hint_lr;

    // 普通优惠券弹窗
    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    private Timer mUserCouPonTimer;

    // 直播抽奖，相关参数、控件
    @BindView(R.id.id_live_lottery_lr)
    FrameLayout id_live_lottery_lr;
    @BindView(R.id.id_tv_live_lottery_count_down_hint_lr)
    TextView id_tv_live_lottery_count_down_hint_lr;
    @BindView(R.id.id_tv_live_winning_list)
    TextView id_tv_live_winning_list;
    public int lotteryIsJoin;
    private int lotterySecond;
    private String lotteryId;

    // 直播红包，相关参数、控件
    @BindView(R.id.id_live_red_envelope_lr)
    FrameLayout id_live_red_envelope_lr;
    @BindView(R.id.id_riv_live_red_envelope_user_lr)
    RoundImageView id_riv_live_red_envelope_user_lr;
    @BindView(R.id.id_tv_live_red_envelope_count_down_hint_lr)
    TextView id_tv_live_red_envelope_count_down_hint_lr;
    @BindView(R.id.id_tv_live_red_envelope_num_lr)
    TextView id_tv_live_red_envelope_num_lr;
    private RedEnvelope mOneRedEnvelope;
    private int redEnvelopeSecond;

    @BindView(R.id.id_tv_live_user_chat_lr)
    TextView id_tv_live_user_chat_lr;

    private String mLiveId;

    @BindView(R.id.id_iv_live_lian_mai_clock_lr)
    ImageView id_iv_live_lian_mai_clock_lr;
    @BindView(R.id.id_riv_lian_mai_avatar_lr)
    RoundImageView id_riv_lian_mai_avatar_lr;
    @BindView(R.id.id_tv_lian_mai_num_lr)
    TextView id_tv_lian_mai_num_lr;

    // 连麦用户列表
    private List<LiveLianMai> mLiveLianMaiData;

    private int status = 0;       // 当前直播状态，1 为直播中

    // 倒计时是否结束
    private boolean isCountDownEnd = false;
    private int is_muted;  // 是否被禁言：1禁言，0没禁言
    private int is_admin;  // 是否是管理员：1管理员，0不是管理员

    // 频道内最高在线人数
    private int max_people = 0;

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
                        lotteryId = dataObject.getString("id");   //活动id
                        int is_now = dataObject.getInt("is_now"); //是否进行中
                        lotterySecond = dataObject.getInt("end_time"); //倒计时时间
                        int is_open = dataObject.getInt("is_open");   //是否公开获奖名单
                        lotteryIsJoin = dataObject.getInt("is_join");   //是否参与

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
                    redEnvelopeRefreshFirst();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void redEnvelopeRefreshFirst() {
        runOnUiThread(() -> {
            if (id_live_red_envelope_lr == null) {
                return;
            }
            if (mOneRedEnvelope == null) {
                // 所有红包抢完，隐藏
                redEnvelopeSecond = 0;
                redEnvelopeDynamicEffectCancel();

                id_live_red_envelope_lr.setVisibility(View.GONE);
                id_tv_live_red_envelope_num_lr.setVisibility(View.GONE);
            } else {
                // 动态效果红包弹窗
                if (id_live_red_envelope_lr.getVisibility() == View.GONE) {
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

    public void redEnvelopeResult(int product_id, String money, String product_name, String red_packet_id) {
        new LiveRedEnvelopeResultDialog(this, product_id, money, product_name, red_packet_id)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .show();
        // 再次查询红包列表
        initLuckMoneyData();
    }

    // 关闭领取优惠券弹窗
    private void initHomeReceiveCouponCancel() {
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
        super.onDestroy();
        LogUtils.e("LIJIE", "onDestroy---");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }


    class SocketThread extends Thread {

        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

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
                if (max_people < i) {
                    max_people = i;
                }
            });
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
            runOnUiThread(() -> {
                if (is_anchor == 1 || is_admin == 1) {
                    String jsonText = AppUtils.initChannelMapValue(list, "connection");
                    if (TextUtils.isEmpty(jsonText)) {
                        List<LiveLianMai> liveLianMaiList = new ArrayList<>();
                        initSetLianMai(liveLianMaiList);
                        return;
                    }

                    Gson gson = new Gson();
                    List<LiveLianMai> liveLianMaiList = gson.fromJson(jsonText, new TypeToken<List<LiveLianMai>>() {
                    }.getType());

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

                byte[] rawMessage = rtmMessage.getRawMessage();
                String message = rtmMessage.getText(); //接收到的消息

                switch (rawMessage[0]) {
                    case 1:
                        // 普通消息
                        initGetUser(rtmChannelMember.getUserId(), 1, message);
                        break;
                    case 3:
                        initGetUser(rtmChannelMember.getUserId(), 3, message);
                        break;
                    case 4:
                        // 主播管理员踢人
                        if (message.equals(SharedPreferencesUtil.getUserId(LiveActivity.this))) {
                            showToast("您已被踢出房间");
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
                    case 9:
                        showToast("精彩直播马上开始");
                        // 精彩直播，转为直播状态
                        status = 1;
                        if (is_anchor == 0) {
                            isCountDownEnd = true;
                            initShowMoneyView(1);
                        }
                        break;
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
}
