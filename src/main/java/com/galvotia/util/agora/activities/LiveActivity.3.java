package com.galvotia.util.agora.activities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.agora.ui.EVideoView;
import com.galvotia.util.view.LiveToCallDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.personal.AnchorHomePageActivity;
import com.umeng.socialize.media.UMWeb;
import okhttp3.WebSocket;

public class LiveActivity extends RtcBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.id_vv_cdn_video_lr)
    EVideoView mCdnVideo;
    @BindView(R.id.id_fl_live_look_ppt)
    FrameLayout id_fl_live_look_ppt;
    @BindView(R.id.id_ll_hot_product_lr)
    FrameLayout id_ll_hot_product_lr;
    @BindView(R.id.id_ll_live_welfare_zone_lr)
    LinearLayout id_ll_live_welfare_zone_lr;
    @BindView(R.id.id_rv_message_list)
    RecyclerView id_rv_message_list;
    @BindView(R.id.id_ll_popular_recommendation_lr)
    FrameLayout id_ll_popular_recommendation_lr;
    @BindView(R.id.id_ll_video_stop_view_lv)
    LinearLayout id_ll_video_stop_view_lv;
    @BindView(R.id.id_fl_invitation_hang_up_lr)
    FrameLayout id_fl_invitation_hang_up_lr;
    @BindView(R.id.id_iv_invitation_hang_up_1)
    ImageView id_iv_invitation_hang_up_1;
    @BindView(R.id.id_iv_invitation_hang_up_2)
    ImageView id_iv_invitation_hang_up_2;
    @BindView(R.id.id_fl_landscape_invitation_hang_up_lr)
    FrameLayout id_fl_landscape_invitation_hang_up_lr;
    @BindView(R.id.id_fl_user_receive_coupon_bg_lr)
    FrameLayout id_fl_user_receive_coupon_bg_lr;
    @BindView(R.id.id_view_gradual_bottom_lr)
    View id_view_gradual_bottom_lr;
    @BindView(R.id.id_ll_count_down_content_lr)
    LinearLayout id_ll_count_down_content_lr;
    @BindView(R.id.id_tv_live_poster_share)
    TextView id_tv_live_poster_share;
    @BindView(R.id.id_fl_live_red_envelopes_barrage_lr)
    FrameLayout id_fl_live_red_envelopes_barrage_lr;
    @BindView(R.id.id_ll_live_message_lr)
    LinearLayout id_ll_live_message_lr;
    @BindView(R.id.id_tv_go_room_notice_lr)
    TextView id_tv_go_room_notice_lr;
    @BindView(R.id.id_tv_go_buy_notice_lr)
    TextView id_tv_go_buy_notice_lr;
    @BindView(R.id.id_tv_live_winning_list)
    TextView id_tv_live_winning_list;
    @BindView(R.id.id_fl_hot_product_content_lr)
    FrameLayout id_fl_hot_product_content_lr;
    @BindView(R.id.id_iv_commodity_cover_lr)
    ImageView id_iv_commodity_cover_lr;
    @BindView(R.id.id_tv_commodity_title_lr)
    TextView id_tv_commodity_title_lr;
    @BindView(R.id.id_fl_lian_mai_hint_lr)
    FrameLayout id_fl_lian_mai_hint_lr;

    // 分享邀请卡
    private UMWeb web;
    private String snUrl;
    // 连麦邀请
    private LiveToCallDialog mLiveToCallDialog;
    // socket
    private WebSocket mWebSocket;
    private int mSocketMessageType = 0;
    private long sendTime = 0L;
    private Handler mHandlerHeart = new Handler();
    // 左侧主播信息所需参数
    private String uid, fid;

    public int widthPixels;
    public int heightPixel;
    private int mLiveOrientation = 1;

    /**
     * Runs initSocket off the calling thread; each reconnect in the heartbeat starts a fresh
     * thread of this kind.
     */
    class SocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    // 心跳：每15秒发送一次空消息，发送失败则重新连接
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop lives only while a socket exists; once mWebSocket is null it stops
            // reposting itself, so something has to post it again to resume.
            if (mWebSocket != null) {
                // The 15-second gate is measured from sendTime, the time of the last send, so the
                // heartbeat goes out only when that much time has passed since the previous one.
                if (System.currentTimeMillis() - sendTime >= 15000L) {
                    // Mark the pending outgoing message as type 0 before the empty heartbeat frame
                    // goes out.
                    mSocketMessageType = 0;
                    // OkHttp's send returns false when the socket is closing, closed or its
                    // outgoing queue is full, so a false result is taken as a dead connection.
                    if (!mWebSocket.send("")) {
                        // Stop the queued heartbeat before tearing down the socket, so no run
                        // fires against the cancelled connection while the new one is being built.
                        mHandlerHeart.removeCallbacks(heartBeatRunnable);
                        // cancel drops the connection at once without a close handshake; the new
                        // socket is set up on its own thread by SocketThread.
                        mWebSocket.cancel();
                        new SocketThread().start();
                    }
                    // Stamped on every heartbeat attempt, whether it succeeded or not, so the next
                    // one waits a full 15 seconds.
                    sendTime = System.currentTimeMillis();
                }
                // Runs every 15 seconds on the handler's thread; the send gate above decides
                // whether this run actually sends anything.
                mHandlerHeart.postDelayed(this, 15000L);
            }
        }
    };

    @OnClick(2131299816)
    public void onFollowAnchor() {
        // Passes fid first and uid second, the same order the anchor page uses for its "id" and
        // "fid" extras.
        initFollowStatus(fid, uid);
    }

    @OnClick(2131301788)
    public void onLiveNameBoard() {
        // Only a viewer (is_anchor == 0) opens the anchor's page, and only when both fid and uid
        // are set; an empty id on either side does nothing.
        if (is_anchor == 0 && !TextUtils.isEmpty(fid) && !TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, AnchorHomePageActivity.class);
            intent.putExtra("type", 1);
            // The extra "id" carries fid and the extra "fid" carries uid; the receiving page reads
            // them by these keys, so keep the pairing as it is.
            intent.putExtra("id", fid);
            intent.putExtra("fid", uid);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole life of this screen while the live video plays.
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 切换横竖屏  配置变化时调用的方法
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Kept in a field so later code such as the call dialog can read the current orientation;
        // it starts at 1 before the first change.
        mLiveOrientation = newConfig.orientation;
        // Resize the video first so it fills the new screen shape before the overlays are placed
        // over it.
        if (mCdnVideo != null) {
            // widthPixels and heightPixel are read as they are; they are not updated here when the
            // screen turns.
            mCdnVideo.setVideoSize(mLiveOrientation, widthPixels, heightPixel);
        }
        // Every overlay gets brand new layout params in each branch, so any margin or gravity set
        // elsewhere is replaced on each rotation.
        if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            LogUtils.e("LIJIE", "-------------横屏-------------");
            // 底部阴影
            FrameLayout.LayoutParams id_view_gradual_bottom_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_150), Gravity.BOTTOM);
            id_view_gradual_bottom_lr.setBackgroundResource(R.drawable.live_message_gradual_horizontal_bottom_shape);
            id_view_gradual_bottom_lr.setLayoutParams(id_view_gradual_bottom_lr_params);
            // 休息提示控件距离顶部
            FrameLayout.LayoutParams id_ll_count_down_content_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            id_ll_count_down_content_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_90);
            id_ll_count_down_content_lr.setLayoutParams(id_ll_count_down_content_lr_params);

            // PPT展示区域
            FrameLayout.LayoutParams id_fl_live_look_ppt_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_375), (int) getResources().getDimension(R.dimen.widget_size_210), Gravity.CENTER_HORIZONTAL);
            id_fl_live_look_ppt_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_20);
            id_fl_live_look_ppt.setLayoutParams(id_fl_live_look_ppt_params);

            // 连麦提示
            FrameLayout.LayoutParams id_fl_lian_mai_hint_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_47), Gravity.RIGHT | Gravity.BOTTOM);
            id_fl_lian_mai_hint_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_70);
            id_fl_lian_mai_hint_lr.setLayoutParams(id_fl_lian_mai_hint_params);

            // 版位推荐、热卖商品---距离底部
            FrameLayout.LayoutParams id_ll_popular_recommendation_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            id_ll_popular_recommendation_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_125);
            id_ll_popular_recommendation_lr.setLayoutParams(id_ll_popular_recommendation_lr_params);
            // The hot product strip sits flush at the bottom in landscape with a right margin of
            // 60; in portrait it has a bottom margin of 62 instead.
            FrameLayout.LayoutParams id_ll_hot_product_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_74));
            id_ll_hot_product_lr_params.bottomMargin = 0;
            id_ll_hot_product_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_60);
            id_ll_hot_product_lr.setLayoutParams(id_ll_hot_product_lr_params);
            FrameLayout.LayoutParams id_fl_hot_product_content_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_200), (int) getResources().getDimension(R.dimen.widget_size_63), Gravity.BOTTOM);
            id_fl_hot_product_content_lr_params.topMargin = 0;
            id_fl_hot_product_content_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_9);
            id_fl_hot_product_content_lr.setBackgroundResource(R.drawable.live_hot_products_white_bg);
            id_fl_hot_product_content_lr.setPadding((int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_8), (int) getResources().getDimension(R.dimen.widget_size_10), (int) getResources().getDimension(R.dimen.widget_size_8));
            id_fl_hot_product_content_lr.setLayoutParams(id_fl_hot_product_content_lr_params);
            FrameLayout.LayoutParams id_iv_commodity_cover_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_80), (int) getResources().getDimension(R.dimen.widget_size_47), Gravity.CENTER_VERTICAL);
            id_iv_commodity_cover_lr.setLayoutParams(id_iv_commodity_cover_lr_params);
            FrameLayout.LayoutParams id_tv_commodity_title_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // The title is pushed right by 85 so it sits beside the 80-wide cover; in portrait it
            // is pushed down by 50 below the cover instead.
            id_tv_commodity_title_lr.setPadding((int) getResources().getDimension(R.dimen.widget_size_85), 0, 0, 0);
            id_tv_commodity_title_lr.setLayoutParams(id_tv_commodity_title_lr_params);
            // setTextSize takes sp here: 12 in landscape and 10 in portrait.
            id_tv_commodity_title_lr.setTextSize(12);

            // 聊天
            FrameLayout.LayoutParams id_rv_message_list_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_305), (int) getResources().getDimension(R.dimen.widget_size_210), Gravity.BOTTOM);
            id_rv_message_list_params.rightMargin = 0;
            id_rv_message_list_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_55);
            id_rv_message_list.setLayoutParams(id_rv_message_list_params);
            // 福利专区距顶部
            FrameLayout.LayoutParams id_ll_live_welfare_zone_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_ll_live_welfare_zone_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_85);
            id_ll_live_welfare_zone_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_12);
            id_ll_live_welfare_zone_lr.setLayoutParams(id_ll_live_welfare_zone_lr_params);
            // 直播中奖名单
            FrameLayout.LayoutParams id_tv_live_winning_list_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_tv_live_winning_list_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_39);
            id_tv_live_winning_list_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_55);
            id_tv_live_winning_list.setLayoutParams(id_tv_live_winning_list_params);
            id_tv_live_winning_list.setPadding((int) getResources().getDimension(R.dimen.widget_size_15), (int) getResources().getDimension(R.dimen.widget_size_7), (int) getResources().getDimension(R.dimen.widget_size_15), (int) getResources().getDimension(R.dimen.widget_size_7));
            id_tv_live_winning_list.setBackgroundResource(R.drawable.translucent_fillet_15dp_bg);
            // 视频暂停
            FrameLayout.LayoutParams id_ll_video_stop_view_lv_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_30), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            id_ll_video_stop_view_lv_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_ll_video_stop_view_lv.setLayoutParams(id_ll_video_stop_view_lv_params);
            id_ll_video_stop_view_lv.setBackgroundResource(R.drawable.translucent_fillet_15dp_bg);

            // 用户领券距离顶部
            FrameLayout.LayoutParams id_fl_user_receive_coupon_bg_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_fl_user_receive_coupon_bg_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_77);
            id_fl_user_receive_coupon_bg_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_53);
            id_fl_user_receive_coupon_bg_lr.setLayoutParams(id_fl_user_receive_coupon_bg_lr_params);
            // 海报
            id_tv_live_poster_share.setVisibility(View.GONE);
            // 红包、发言
            FrameLayout.LayoutParams id_fl_live_red_envelopes_barrage_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_160), (int) getResources().getDimension(R.dimen.widget_size_43), Gravity.BOTTOM);
            id_fl_live_red_envelopes_barrage_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_live_red_envelopes_barrage_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_240);
            id_fl_live_red_envelopes_barrage_lr.setLayoutParams(id_fl_live_red_envelopes_barrage_lr_params);
            // 公聊
            FrameLayout.LayoutParams id_ll_live_message_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_ll_live_message_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_7);
            id_ll_live_message_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_80);
            id_ll_live_message_lr.setLayoutParams(id_ll_live_message_lr_params);

            // 进入直播间提醒
            FrameLayout.LayoutParams id_tv_go_room_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_room_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_room_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_270);
            id_tv_go_room_notice_lr.setLayoutParams(id_tv_go_room_notice_lr_params);
            // 进入购买间提醒
            FrameLayout.LayoutParams id_tv_go_buy_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_buy_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_buy_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_280);
            id_tv_go_buy_notice_lr.setLayoutParams(id_tv_go_buy_notice_lr_params);

            // 主播邀请弹窗横竖屏
            if (mLiveToCallDialog != null) {
                mLiveToCallDialog.orientationView(mLiveOrientation);
            }
            // 挂断按钮
            if (id_fl_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                id_fl_invitation_hang_up_lr.setVisibility(View.GONE);
                // The landscape control is shown here without the pulse animations that the
                // portrait branch starts.
                id_fl_landscape_invitation_hang_up_lr.setVisibility(View.VISIBLE);
            }

        } else {// 竖屏
            LogUtils.e("LIJIE", "-------------竖屏-------------");
            // 底部阴影
            FrameLayout.LayoutParams id_view_gradual_bottom_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_330), Gravity.BOTTOM);
            id_view_gradual_bottom_lr.setBackgroundResource(R.drawable.live_message_gradual_bottom_shape);
            id_view_gradual_bottom_lr.setLayoutParams(id_view_gradual_bottom_lr_params);
            // 休息提示控件距离顶部
            FrameLayout.LayoutParams id_ll_count_down_content_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            id_ll_count_down_content_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_146);
            id_ll_count_down_content_lr.setLayoutParams(id_ll_count_down_content_lr_params);

            // PPT展示区域
            FrameLayout.LayoutParams id_fl_live_look_ppt_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_210), Gravity.CENTER_HORIZONTAL);
            id_fl_live_look_ppt_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_200);
            id_fl_live_look_ppt.setLayoutParams(id_fl_live_look_ppt_params);

            // 连麦提示
            FrameLayout.LayoutParams id_fl_lian_mai_hint_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_47), Gravity.RIGHT | Gravity.BOTTOM);
            id_fl_lian_mai_hint_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_90);
            id_fl_lian_mai_hint_lr.setLayoutParams(id_fl_lian_mai_hint_params);

            // 版位推荐、热卖商品---距离底部
            FrameLayout.LayoutParams id_ll_popular_recommendation_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            id_ll_popular_recommendation_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_145);
            id_ll_popular_recommendation_lr.setLayoutParams(id_ll_popular_recommendation_lr_params);
            FrameLayout.LayoutParams id_ll_hot_product_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_123));
            id_ll_hot_product_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_62);
            id_ll_hot_product_lr.setLayoutParams(id_ll_hot_product_lr_params);
            // In portrait the product card is a tall 90 by 113 box at the top with the
            // recommendation image as its background.
            FrameLayout.LayoutParams id_fl_hot_product_content_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_90), (int) getResources().getDimension(R.dimen.widget_size_113), Gravity.TOP);
            id_fl_hot_product_content_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_hot_product_content_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_hot_product_content_lr.setBackgroundResource(R.mipmap.live_popular_recommendation_bg);
            id_fl_hot_product_content_lr.setPadding((int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_8), (int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_10));
            id_fl_hot_product_content_lr.setLayoutParams(id_fl_hot_product_content_lr_params);
            FrameLayout.LayoutParams id_iv_commodity_cover_lr_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_45), Gravity.CENTER_HORIZONTAL);
            id_iv_commodity_cover_lr.setLayoutParams(id_iv_commodity_cover_lr_params);
            FrameLayout.LayoutParams id_tv_commodity_title_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_tv_commodity_title_lr.setPadding(0, (int) getResources().getDimension(R.dimen.widget_size_50), 0, 0);
            id_tv_commodity_title_lr.setLayoutParams(id_tv_commodity_title_lr_params);
            id_tv_commodity_title_lr.setTextSize(10);

            // 聊天
            FrameLayout.LayoutParams id_rv_message_list_params = new FrameLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_245), Gravity.BOTTOM);
            id_rv_message_list_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_70);
            id_rv_message_list_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_55);
            id_rv_message_list.setLayoutParams(id_rv_message_list_params);
            // 福利专区距顶部
            FrameLayout.LayoutParams id_ll_live_welfare_zone_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.LEFT);
            id_ll_live_welfare_zone_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_96);
            id_ll_live_welfare_zone_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_ll_live_welfare_zone_lr.setLayoutParams(id_ll_live_welfare_zone_lr_params);
            // 直播中奖名单
            FrameLayout.LayoutParams id_tv_live_winning_list_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
            id_tv_live_winning_list_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_126);
            // No right margin is set here, so the winning list sits at the right edge in portrait.
            id_tv_live_winning_list.setLayoutParams(id_tv_live_winning_list_params);
            id_tv_live_winning_list.setPadding((int) getResources().getDimension(R.dimen.widget_size_10), (int) getResources().getDimension(R.dimen.widget_size_5), (int) getResources().getDimension(R.dimen.widget_size_10), (int) getResources().getDimension(R.dimen.widget_size_5));
            id_tv_live_winning_list.setBackgroundResource(R.drawable.live_poster_bg);
            // 视频暂停
            FrameLayout.LayoutParams id_ll_video_stop_view_lv_params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(R.dimen.widget_size_50), Gravity.RIGHT);
            id_ll_video_stop_view_lv_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_225);
            id_ll_video_stop_view_lv.setLayoutParams(id_ll_video_stop_view_lv_params);
            id_ll_video_stop_view_lv.setBackgroundResource(R.drawable.live_video_stop_bg_shape);

            // 用户领券距离顶部
            FrameLayout.LayoutParams id_fl_user_receive_coupon_bg_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.LEFT);
            id_fl_user_receive_coupon_bg_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_88);
            id_fl_user_receive_coupon_bg_lr_params.rightMargin = (int) getResources().getDimension(R.dimen.widget_size_51);
            id_fl_user_receive_coupon_bg_lr.setLayoutParams(id_fl_user_receive_coupon_bg_lr_params);
            // 海报
            id_tv_live_poster_share.setVisibility(View.VISIBLE);
            // 红包、发言
            FrameLayout.LayoutParams id_fl_live_red_envelopes_barrage_lr_params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.widget_size_160), (int) getResources().getDimension(R.dimen.widget_size_43), Gravity.BOTTOM);
            id_fl_live_red_envelopes_barrage_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_fl_live_red_envelopes_barrage_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_334);
            id_fl_live_red_envelopes_barrage_lr.setLayoutParams(id_fl_live_red_envelopes_barrage_lr_params);
            // 公聊
            FrameLayout.LayoutParams id_ll_live_message_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            id_ll_live_message_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_7);
            id_ll_live_message_lr_params.topMargin = (int) getResources().getDimension(R.dimen.widget_size_118);
            id_ll_live_message_lr.setLayoutParams(id_ll_live_message_lr_params);

            // 进入直播间提醒
            FrameLayout.LayoutParams id_tv_go_room_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_room_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_room_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_310);
            id_tv_go_room_notice_lr.setLayoutParams(id_tv_go_room_notice_lr_params);
            // 进入购买间提醒
            FrameLayout.LayoutParams id_tv_go_buy_notice_lr_params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM);
            id_tv_go_buy_notice_lr_params.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
            id_tv_go_buy_notice_lr_params.bottomMargin = (int) getResources().getDimension(R.dimen.widget_size_315);
            id_tv_go_buy_notice_lr.setLayoutParams(id_tv_go_buy_notice_lr_params);

            // 主播邀请弹窗横竖屏
            if (mLiveToCallDialog != null) {
                mLiveToCallDialog.orientationView(mLiveOrientation);
            }
            // 挂断按钮
            if (id_fl_landscape_invitation_hang_up_lr.getVisibility() == View.VISIBLE) {
                id_fl_landscape_invitation_hang_up_lr.setVisibility(View.GONE);
                id_fl_invitation_hang_up_lr.setVisibility(View.VISIBLE);
                setAnim1(id_iv_invitation_hang_up_1);
                setAnim2(id_iv_invitation_hang_up_2);
            }
        }
    }

    @Override
    public void initView() {
        // The intent is read first so the settings and listeners that follow can use what it
        // carried.
        initIntent();
        initSetting();
        initListener();

        // The observer is bound to this screen's lifecycle, so events on "live" are dropped once
        // the screen is destroyed.
        LiveEventBus.get("live").observe(this, object -> {
            // The share content is rebuilt on every event so the dialog shows current values of
            // web and snUrl.
            setShareContent();
            // Each event opens a new share dialog with the anchor's avatar; liveInfo has to be
            // loaded before the first event arrives.
            new ShareDialog(this, this, "default", web, snUrl, liveInfo.getAnchor_avatar()).builder().show();
        });
    }

}
