package com.galvotia.util.agora.activities;
import android.os.Handler;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.ui.VideoGridContainer;
import com.galvotia.util.livelike.PeriscopeLayout;
import com.galvotia.util.view.LiveLotteryStatusDialog;
import com.galvotia.util.view.LiveLotteryTurntableDialog;
import com.galvotia.view.find.bean.RedEnvelope;
import com.galvotia.view.personal.adapter.LiveReceiveCouponAdapter;
import com.galvotia.view.personal.bean.LiveGrantCoupon;
import com.galvotia.view.personal.bean.LiveProducts;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import okhttp3.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    private int connection_type;

    @BindView(R.id.live_video_grid_layout)
    VideoGridContainer mVideoGridContainer;

    @BindView(R.id.id_tv_audience_num)
    TextView id_tv_audience_num;

    // 控制socket
    private WebSocket mWebSocket;

    // 3 发送优惠券 4 领取优惠券 7 推送商品
    private int mSocketMessageType = 0;

    @BindView(R.id.id_iv_commodity_cover_lr)
    ImageView id_iv_commodity_cover_lr;
    @BindView(R.id.id_tv_commodity_title_lr)
    TextView id_tv_commodity_title_lr;
    @BindView(R.id.id_tv_fabulous_num_lr)
    TextView id_tv_fabulous_num_lr;
    @BindView(R.id.id_pl_i_like_lr)
    PeriscopeLayout id_pl_i_like_lr; // 点赞动画
    @BindView(R.id.id_ll_hot_product_lr)
    FrameLayout id_ll_hot_product_lr;
    @BindView(R.id.id_tv_go_room_notice_lr)
    TextView id_tv_go_room_notice_lr;
    @BindView(R.id.id_tv_go_buy_notice_lr)
    TextView id_tv_go_buy_notice_lr;

    @BindView(R.id.id_live_coupon_lr)
    ImageView id_live_coupon_lr;
    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr; // 领取优惠券框
    @BindView(R.id.id_tv_user_receive_coupon_price_lr)
    TextView id_tv_user_receive_coupon_price_lr; // 领取优惠券金额
    private String mUserCouponId; // 领取的优惠券id
    private String mUserCouponTwoId; // 领取的优惠券id
    private int mUserCouponPosition; // 领取的优惠券到适配器中的位置
    private LiveReceiveCouponAdapter mUserCouponAdapter; // 领取优惠券适配器
    private List<LiveGrantCoupon> mUserCouponData; // 领取优惠券框数据
    private int is_have_coupon = 0; // 是否有优惠券浮框
    @BindView(R.id.id_fl_user_message_lr)
    FrameLayout id_fl_user_message_lr; // 首屏右下角提示消息框
    @BindView(R.id.id_tv_user_message_hint_lr)
    TextView id_tv_user_message_hint_lr; // 首屏右下角提示消息
    @BindView(R.id.id_fl_anchor_message_lr)
    FrameLayout id_fl_anchor_message_lr; // 首屏上方提示消息框
    @BindView(R.id.id_tv_anchor_message_hint_lr)
    TextView id_tv_anchor_message_hint_lr; // 首屏上方提示消息
    @BindView(R.id.id_fl_leave_temporarily_lr)
    FrameLayout id_fl_leave_temporarily_lr; // 主播暂时离开

    // 抽奖
    @BindView(R.id.id_live_lottery_lr)
    FrameLayout id_live_lottery_lr; // 抽奖浮框
    @BindView(R.id.id_tv_live_winning_list)
    TextView id_tv_live_winning_list; // 中奖名单浮框
    private String lotteryId; //抽奖活动 id
    public int lotteryIsJoin = 0; // 1 已参与抽奖
    private LiveLotteryStatusDialog mLotteryStatusDialog; // 抽奖中/抽奖结果弹框
    private LiveLotteryTurntableDialog mLotteryTurntableDialog; // 抽奖转盘弹框
    private Timer mLotteryTimer; // 抽奖开始倒计时
    private int lotterySecond; // 抽奖剩余时间/s
    private LiveProducts mUserPushProducts; // 用户端推送商品数据

    // 红包
    @BindView(R.id.id_tv_live_red_envelope_num_lr)
    TextView id_tv_live_red_envelope_num_lr; // 浮框红包数量
    private RedEnvelope mOneRedEnvelope; // 红包实体类

    /**
     * Handles one server push message, which arrives as JSON text with a "type" string and a
     * "data" object. All work runs on the UI thread because every branch touches views. A
     * JSONException from a missing key or malformed text is logged and the whole message is
     * dropped, so a branch that fails partway leaves earlier side effects in place.
     */
    private void output(final String strJson) {

        runOnUiThread(() -> {
            try {
                LogUtils.e("DEVLOG", "json--" + strJson);
                JSONObject jsonObj = new JSONObject(strJson);
                String type = jsonObj.getString("type");
                JSONObject jsonData = jsonObj.getJSONObject("data");

                // 除状态消息外，只处理当前直播间的消息
                if (!type.equals("success") && !type.equals("error")
                        && !jsonData.getString("goods_live_id").equals(liveInfo.getId())) {
                    return;
                }

                switch (type) {

                    case "goods_live_viewers": { // 在线人数
                        int now = jsonData.getInt("now");
                        // The shown audience figure is the server's live count plus the room's
                        // configured dummy number. For example, now = 35 and a dummy number of 200
                        // show "人气 235".
                        int number = now + liveInfo.getDummy_number();
                        if (id_tv_audience_num != null) {
                            id_tv_audience_num.setText("人气 " + number);
                        }
                        break;
                    }

                    case "goods_live_likes": { // 点赞
                        int num = jsonData.getInt("num");
                        if (id_tv_fabulous_num_lr != null) {
                            id_tv_fabulous_num_lr.setText(num + "");
                            // The heart animation only plays when the counter view is bound, so a
                            // like after unbinding neither updates nor animates.
                            id_pl_i_like_lr.addHeart();
                        }
                        break;
                    }

                    case "goods_live_join_channel": { // 进入消息
                        String nickname = jsonData.getString("nickname");
                        if (TextUtils.isEmpty(nickname)) nickname = "匿名用户";
                        // This returns instead of breaking. The effect is the same because nothing
                        // follows the switch, but code added after the switch would be skipped.
                        if (id_tv_go_room_notice_lr == null) return;
                        id_tv_go_room_notice_lr.setText(nickname + "来了 欢迎~");
                        // The notice only fades in and schedules its hide when it is currently
                        // hidden. A second join within the 4 s window just swaps the nickname and
                        // is hidden by the first timer, not 4 s after itself.
                        if (id_tv_go_room_notice_lr.getVisibility() == View.GONE) {
                            id_tv_go_room_notice_lr.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_tv_go_room_notice_lr);
                            // The delayed hide re-checks the view because the activity may have
                            // been unbound before the 4000 ms elapse.
                            new Handler().postDelayed(() -> {
                                if (id_tv_go_room_notice_lr != null) {
                                    id_tv_go_room_notice_lr.setVisibility(View.GONE);
                                }
                            }, 4000);
                        }
                        break;
                    }

                    case "goods_live_going_to_buy": { // 去购买消息
                        String nickname = jsonData.getString("nickname");
                        if (TextUtils.isEmpty(nickname)) nickname = "匿名用户";
                        if (id_tv_go_buy_notice_lr == null) return;
                        id_tv_go_buy_notice_lr.setText(nickname + " 正在去买");
                        if (id_tv_go_buy_notice_lr.getVisibility() == View.GONE) {
                            id_tv_go_buy_notice_lr.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_tv_go_buy_notice_lr);
                            new Handler().postDelayed(() -> {
                                if (id_tv_go_buy_notice_lr != null) {
                                    id_tv_go_buy_notice_lr.setVisibility(View.GONE);
                                }
                            }, 4000);
                        }
                        break;
                    }

                    case "goods_live_cdn_status": { // 切流通知
                        String status = jsonData.getString("status");
                        if (TextUtils.isEmpty(status)) return;
                        // The anchor never shows the "temporarily left" overlay for its own
                        // stream. Only "kill" shows it and only "start" hides it; any other status
                        // leaves it unchanged.
                        if (is_anchor == 1) return;
                        if (id_fl_leave_temporarily_lr != null) {
                            if(status.equals("kill")){
                                if (id_fl_leave_temporarily_lr.getVisibility() == View.GONE){
                                    id_fl_leave_temporarily_lr.setVisibility(View.VISIBLE);
                                }
                            }
                            if(status.equals("start")){
                                if (id_fl_leave_temporarily_lr.getVisibility() == View.VISIBLE){
                                    id_fl_leave_temporarily_lr.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    }

                    case "goods_live_coupon_receive_status": { // 领取状态回调
                        if (mUserCouponAdapter != null) {
                            // This relies on the adapter, list and position saved by
                            // initUserReceiveCoupon. The position must still be valid in that
                            // list, or get() throws IndexOutOfBoundsException, which is not caught
                            // here. Sort value 2 marks the entry as received.
                            mUserCouponData.get(mUserCouponPosition).setSort(2);
                            mUserCouponAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showCustomToast(this, "领取成功", getResources().getColor(R.color.toast_color_correct));
                        // 如果领取的优惠券id为空，则隐藏浮框
                        if (TextUtils.isEmpty(mUserCouponId)) {
                            // With no pending coupon id, for example a status reply not tied to a
                            // request from this screen, the floating coupon box is hidden
                            // outright.
                            initHomeReceiveCouponCancel();
                        } else {
                            String receivedCouponId = mUserCouponId;
                            // The pending id is cleared so a later receive-status reply is not
                            // matched against this coupon again.
                            mUserCouponId = "";
                            if (TextUtils.isEmpty(mUserCouponTwoId)) return;
                            // 判断是否是当前优惠券
                            if (mUserCouponTwoId.equals(receivedCouponId)) {
                                initHomeReceiveCouponCancel();
                            }
                        }
                        break;
                    }

                    case "goods_live_receive_coupon": { // 主播推送优惠券
                        if (id_fl_user_receive_coupon_bg_lr == null) return;
                        String couponId = jsonData.getString("coupon_id");
                        String price = jsonData.getString("price");
                        id_fl_user_receive_coupon_bg_lr.setVisibility(View.VISIBLE);
                        id_tv_user_receive_coupon_price_lr.setText(price);
                        // Remember the coupon on display so a later receive-status reply can tell
                        // whether it concerns this one.
                        mUserCouponTwoId = couponId;
                        initUserCouPonTimer();
                        // is_have_coupon keeps the coupon entry icon from being toggled again once
                        // shown. It is set only here, to 1.
                        if (is_have_coupon == 0 && id_live_coupon_lr.getVisibility() == View.GONE) {
                            id_live_coupon_lr.setVisibility(View.VISIBLE);
                            is_have_coupon = 1;
                        }
                        break;
                    }

                    case "goods_live_broadcast_message": { // 广播消息
                        if (id_fl_user_message_lr == null) return;
                        // optInt returns 0 for a missing "class" or "second", so a message without
                        // "class" goes to the top banner. The second value is passed to the hide
                        // timer as is, including 0.
                        int aClass = jsonData.optInt("class"); // 1 右下角  其他 首屏上方提示
                        String msg = jsonData.getString("msg");
                        int second = jsonData.optInt("second"); // 展示持续时间
                        if (aClass == 1) {
                            if (id_fl_user_message_lr.getVisibility() == View.GONE) {
                                id_fl_user_message_lr.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_fl_user_message_lr);
                            }
                            id_tv_user_message_hint_lr.setText(msg);
                            initUserMessageTimer(second);
                        } else {
                            if (id_fl_anchor_message_lr.getVisibility() == View.GONE) {
                                id_fl_anchor_message_lr.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_fl_anchor_message_lr);
                            }
                            id_tv_anchor_message_hint_lr.setText(msg);
                            initAnchorMessageTimer(second);
                        }
                        break;
                    }

                    case "goods_live_push_shopping": { // 推送商品
                        // The null check is on the coupon box, not the product views; the product
                        // views get their own check below.
                        if (id_fl_user_receive_coupon_bg_lr == null) return;
                        // id 跳转id
                        // thumb 缩略图
                        // title 商品标题
                        // price 商品价格
                        // type 为7时带有任务类型 task_type
                        String id = jsonData.optString("id");
                        String price = jsonData.optString("price");
                        String thumb = jsonData.optString("thumb");
                        String title = jsonData.optString("title");
                        // optString/optInt yield "" and 0 for missing fields, so a partial push
                        // still builds a product. task_type is stored only when type is 7.
                        int productType = jsonData.optInt("type");
                        int task_type = jsonData.optInt("task_type");
                        mUserPushProducts = new LiveProducts();
                        mUserPushProducts.setId(id);
                        mUserPushProducts.setPrice(price);
                        mUserPushProducts.setThumb(thumb);
                        mUserPushProducts.setTitle(title);
                        mUserPushProducts.setType(productType);
                        if (productType == 7) {
                            mUserPushProducts.setTask_type(task_type);
                        }
                        initUserPushCommodityTimer();
                        if (id_ll_hot_product_lr != null){
                            if (id_ll_hot_product_lr.getVisibility() == View.GONE) {
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(id_ll_hot_product_lr);
                                id_ll_hot_product_lr.setVisibility(View.VISIBLE);
                            }
                            id_tv_commodity_title_lr.setText(title);
                            // Disk caching is off, so each push reloads the thumbnail. It is
                            // scaled to 160x90 and falls back to a placeholder image on error.
                            Glide.with(this)
                                    .load(thumb)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .error(R.mipmap.personal_general_graph)
                                            .override(160, 90))
                                    .into(id_iv_commodity_cover_lr);
                        }
                        break;
                    }

                    // Page turns are only logged here; the page and src are read so that a message
                    // missing either is rejected as malformed.
                    case "goods_live_switch_ppt_page": {// PPT翻页通知
                        int page = jsonData.getInt("page");
                        String src = jsonData.getString("src");
                        LogUtils.e("DEVLOG", "goods_live_switch_ppt_page--" + page + "-" + src);
                        break;
                    }

                    case "goods_live_lottery_notice": {//抽奖
                        lotteryId = jsonData.getString("lottery_id");
                        String lottertType = jsonData.getString("type");
                        // "type" inside data is a numeric string: 1 starts a lottery, 2 announces
                        // the result, 3 closes it. parseInt throws NumberFormatException, which
                        // the JSONException catch does not cover. lotteryId is overwritten for
                        // every notice, including close.
                        if (Integer.parseInt(lottertType) == 1){
                            //抽奖開始
                            lotterySecond = jsonData.getInt("end_time");
                            if (id_live_lottery_lr != null){
                                id_live_lottery_lr.setVisibility(View.VISIBLE);
                            }
                            if (mLotteryStatusDialog != null){
                                mLotteryStatusDialog.lotteryReset();
                            }
                            // The countdown and turntable start only when a lottery id came with
                            // the notice. The floating entry is shown either way.
                            if (!TextUtils.isEmpty(lotteryId)){
                                lotteryCountDown();
                                showLotteryTurntableDialog(lotteryId);
                            }
                        }
                        if (Integer.parseInt(lottertType) == 2){
                            //通知抽奖结果
                            if (is_anchor == 1) return;
                            showLotteryStatusDialog();
                            if (mLotteryStatusDialog != null){
                                mLotteryStatusDialog.showLotteryPrize(lotteryId);
                            }
                        }
                        if (Integer.parseInt(lottertType) == 3){
                            //告诉关闭抽奖
                            if (is_anchor == 1) return;
                            lotterySecond = 0;
                            if (mLotteryTimer != null){
                                mLotteryTimer.cancel();
                                mLotteryTimer = null;
                            }
                            if (id_live_lottery_lr != null && id_live_lottery_lr.getVisibility() == View.VISIBLE){
                                id_live_lottery_lr.setVisibility(View.GONE);
                            }
                            if (id_tv_live_winning_list != null && id_tv_live_winning_list.getVisibility() == View.GONE){
                                id_tv_live_winning_list.setVisibility(View.VISIBLE);
                            }
                            // When the viewer never joined, an open turntable is closed. When the
                            // viewer joined, the dialog is left open and the join flag is reset
                            // for the next lottery.
                            if (lotteryIsJoin == 0){
                                if (mLotteryTurntableDialog != null && mLotteryTurntableDialog.isShowing()){
                                    mLotteryTurntableDialog.dismiss();
                                }
                            }else {
                                lotteryIsJoin = 0;
                            }
                        }
                        break;
                    }

                    case "goods_live_luck_money_notice": { //红包
                        // Red envelope fields sit in a nested "data" object inside data. Only one
                        // envelope is kept; extra ones raise its count.
                        JSONObject data = jsonData.getJSONObject("data");
                        String start_time = data.getString("start_time");
                        if (mOneRedEnvelope == null) {
                            mOneRedEnvelope = new RedEnvelope();
                            mOneRedEnvelope.setId(data.getString("id"));
                            mOneRedEnvelope.setTime(data.getInt("time"));
                            mOneRedEnvelope.setUid(data.getString("uid"));
                            mOneRedEnvelope.setType(data.getInt("type"));
                            mOneRedEnvelope.setStart_time(start_time);
                            mOneRedEnvelope.setEnd_time(data.getInt("end_time"));
                            mOneRedEnvelope.setNickname(data.getString("nickname"));
                            mOneRedEnvelope.setAvatar(data.getString("avatar"));
                            mOneRedEnvelope.setCount(1);
                            redEnvelopeRefreshFirst();
                        } else {
                            // start_time is a numeric string of epoch milliseconds. A non-numeric
                            // value throws NumberFormatException, which is not caught here.
                            Date date1 = new Date(Long.parseLong(mOneRedEnvelope.getStart_time()));
                            Date date2 = new Date(Long.parseLong(start_time));
                            // When the kept envelope started earlier than the new one, only the
                            // count goes up. Otherwise the newer-or-equal data replaces it and the
                            // count still goes up. For example, kept 1000 with count 2, then new
                            // 900: the envelope becomes the one with start 900 and a count of 3.
                            if (date1.before(date2)) {
                                // 若当前日期早于新日期，则数量+1
                                mOneRedEnvelope.setCount(mOneRedEnvelope.getCount() + 1);
                                id_tv_live_red_envelope_num_lr.setText(mOneRedEnvelope.getCount() + "");
                            } else {
                                // 否则以新红包数据替换当前红包，数量+1
                                mOneRedEnvelope.setId(data.getString("id"));
                                mOneRedEnvelope.setTime(data.getInt("time"));
                                mOneRedEnvelope.setUid(data.getString("uid"));
                                mOneRedEnvelope.setType(data.getInt("type"));
                                mOneRedEnvelope.setStart_time(start_time);
                                mOneRedEnvelope.setEnd_time(data.getInt("end_time"));
                                mOneRedEnvelope.setNickname(data.getString("nickname"));
                                mOneRedEnvelope.setAvatar(data.getString("avatar"));
                                mOneRedEnvelope.setCount(mOneRedEnvelope.getCount() + 1);
                                redEnvelopeRefreshFirst();
                            }
                        }
                        break;
                    }

                    case "goods_live_home_screen": { //是否主屏,用户推流画面给观众
                        if (is_anchor == 1) return;
                        if (viewStyle == 1) return;
                        int userId = jsonData.getInt("user_id");
                        // A user_id of 0 keeps the current main-screen user.
                        if (userId != 0) {
                            cWeiUid = userId;
                        }
                        if (connection_type == 3) {
                            mVideoGridContainer.positionSort(cWeiUid);
                            // Only for connection type 3. When the main screen is someone else,
                            // this device drops to a small 120x212 encode; when it is this user,
                            // it restores the full live size. The stored user id must parse as an
                            // int, or parseInt throws NumberFormatException.
                            if (cWeiUid != Integer.parseInt(SharedPreferencesUtil.getUserId(this))) {
                                setLiveVideoEncoderConfiguration(0, 120, 212);
                            } else {
                                setLiveVideoEncoderConfiguration(0, mLiveWidth, mLiveHeight);
                            }
                        }
                        break;
                    }

                    case "success": //传递的是一条状态成功
                        ToastUtil.showCustomToast(this, jsonData.getString("msg"), getResources().getColor(R.color.toast_color_correct));
                        break;

                    case "error": //传递的是一条状态错误
                        ToastUtil.showCustomToast(this, jsonData.getString("msg"), getResources().getColor(R.color.toast_color_error));
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    // 主播Socket发送优惠券
    public void initAnchorSendCoupon(LiveGrantCoupon liveGrantCoupon) {
        if (mWebSocket != null) {
            String strJson = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"coupon_id\": \"" + liveGrantCoupon.getId() + "\",\n" +
                    "        \"price\": \"" + liveGrantCoupon.getPrice() + "\",\n" +
                    "        \"full_price\": \"" + liveGrantCoupon.getFull_price() + "\",\n" +
                    "        \"type\": \"" + liveGrantCoupon.getType() + "\",\n" +
                    "        \"foreign_id\": " + liveGrantCoupon.getForeign_id() + ",\n" +
                    "        \"product_type\": " + liveGrantCoupon.getProduct_type() + ",\n" +
                    "        \"product_name\": \"" + liveGrantCoupon.getProduct_name() + "\"\n" +
                    "    }," +
                    "    \"action\": \"send\",\n" +
                    "    \"class\": \"Coupon\"\n" +
                    "}";
            // Records what was sent last (3 send coupon, 4 receive, 7 push product).
            mSocketMessageType = 3;
            mWebSocket.send(strJson);
        }
    }

    // 推送商品
    public void initAnchorSendCommodity(LiveProducts products) {
        if (mWebSocket != null) {
            String strJson = "{\n" +
                    "    \"content\": {\n" +
                    "        \"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "        \"id\": \"" + products.getId() + "\",\n" +
                    "        \"price\": \"" + products.getPrice() + "\",\n" +
                    "        \"thumb\": \"" + products.getThumb() + "\",\n" +
                    "        \"title\": \"" + products.getTitle() + "\",\n" +
                    "        \"type\": " + products.getType() + ",\n" +
                    "        \"task_type\": " + products.getTask_type() + "\n" +
                    "    }," +
                    "    \"action\": \"pushShopping\",\n" +
                    "    \"class\": \"GoodsLive\"\n" +
                    "}";
            mSocketMessageType = 7;
            mWebSocket.send(strJson);
        }
    }

    // 领取优惠券Socket
    public void initUserReceiveCoupon(LiveReceiveCouponAdapter adapter, List<LiveGrantCoupon> data, String couponId, int position) {
        mUserCouponAdapter = adapter;
        mUserCouponData = data;
        mUserCouponPosition = position;
        mUserCouponId = couponId;
        if (TextUtils.isEmpty(couponId)) {
            ToastUtil.showCustomToast(this, "请重新尝试", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (mWebSocket != null) {
            String strJson = "{\n" +
                    "\"content\": {\n" +
                    "\"goods_live_id\": \"" + liveInfo.getId() + "\",\n" +
                    "\"coupon_id\": \"" + mUserCouponId + "\"\n" +
                    "},\n" +
                    "\"action\": \"receive\",\n" +
                    "\"class\": \"Coupon\"\n" +
                    "}";
            mSocketMessageType = 4;
            mWebSocket.send(strJson);
        }
    }
}
