package com.galvotia.util.agora;

import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The live room as its callers open it (AppUtils.initGoodLive fetches the live, then starts the
 * room with its id): the anchor and a viewer in one run, each with its socket to the socket
 * stand-in and its chat client; joins, likes, chat, a pushed product, a coupon and a co-host
 * request go from one to the other.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private static final String ANCHOR = "101";
    private static final String VIEWER = "202";

    /** The server's answers by path start, in the shapes the room's parsers read; others get null data. */
    private static final Map<String, String> ANSWERS = Map.of(
            "/api/api/goods_live/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"title\":\"春季公开课\",\"status\":1,"
                    + "\"anchor_id\":\"" + ANCHOR + "\",\"anchor_nickname\":\"王老师\",\"anchor_avatar\":\"\","
                    + "\"channel_name\":\"goods_live_7\",\"rtm_token\":\"rtm-7\",\"token\":\"rtc-7\",\"live_way\":2,"
                    + "\"price\":\"0\",\"pay_status\":1,\"dummy_number\":100,\"lianmai_style\":1,\"screen_style\":0,"
                    + "\"is_follow\":\"0\",\"fid\":\"" + ANCHOR + "\",\"uid\":\"" + VIEWER + "\",\"start_time\":\"\"}}",
            "/api/api/goods_live_info/get_products", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"31\",\"type\":1,\"title\":\"讲义\",\"thumb\":\"\",\"price\":\"9.90\"}]}",
            "/api/api/goods_live_info/coupon/anchor/7", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"41\",\"name\":\"直播券\",\"price\":\"20\",\"type\":\"1\","
                    + "\"full_price\":\"0\",\"foreign_id\":\"0\",\"product_type\":\"0\",\"product_name\":\"\",\"sort\":1,"
                    + "\"valid_period_type\":\"2\",\"valid_period\":\"7\",\"start_time\":\"\",\"end_time\":\"\"}]}",
            "/api/api/lottery/index", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"\",\"is_now\":0,\"end_time\":0,\"is_open\":0,\"is_join\":0}}",
            "/v1/ucentor/users/wallet", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"amount\":\"100.00\"}}",
            "/api/api/integral/goods-live", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"status\":\"0\",\"time\":\"0\"}}");

    /** This test's answers: the room's, where a test may start a lottery. */
    private final Map<String, String> answers = new ConcurrentHashMap<>(ANSWERS);

    private final Application app = XlzApplication.getInstance();
    private final List<ActivityController<LiveActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the room's hint icons pulse without end: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        ApiServer.pointAt(app);
        ApiServer.serve(request -> {
            if (request.getPath().startsWith("/socket/")) {
                return ApiServer.socket(request);
            }
            String body = ApiServer.body(answers, request.getPath());
            return ApiServer.json(body == null ? "{\"code\":200,\"msg\":\"ok\",\"data\":null}" : body);
        });
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    @After
    public void tearDown() throws Exception {
        // the room lets go of the engine, the chat client, its socket and its timers as it does on leaving
        Method signOut = LiveActivity.class.getDeclaredMethod("initSignOut");
        signOut.setAccessible(true);
        for (ActivityController<LiveActivity> controller : opened) {
            signOut.invoke(controller.get());
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    /** What the caller (AppUtils.initGoodLive) starts: the live info fetched into AppUtils.liveInfo, then the room with its id. */
    private Intent callerIntent;

    /** Opens the room as the user with this id (logged in with a token of their own), once its socket has joined the room. */
    private LiveActivity open(String userId, String nickname) throws Exception {
        if (callerIntent == null) {
            shadowOf(app).clearNextStartedActivities();
            AppUtils.initGoodLive(app, "7", 2, 1);
            for (int i = 0; i < 100 && callerIntent == null; i++) {
                ApiServer.settle(1, 50);
                callerIntent = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(callerIntent);
            assertEquals(LiveActivity.class.getName(), callerIntent.getComponent().getClassName());
            assertEquals("7", callerIntent.getStringExtra("live_id"));
        }
        // a device of their own: this user's login and chat client (the app keeps one per device)
        Field chat = XlzApplication.class.getDeclaredField("mChatManager");
        chat.setAccessible(true);
        chat.set(app, null);
        user(userId, nickname);
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, callerIntent).setup();
        opened.add(controller);
        LiveActivity room = controller.get();
        // the socket's own join comes back with the count of the room (shown over the dummy 100)
        until(() -> !text(room, R.id.id_tv_audience_num).equals("人气 100"));
        return room;
    }

    /** The user of the device in hand: the login that the room reads as it acts. */
    private void user(String userId, String nickname) {
        SharedPreferencesUtil.setToken(app, "Bearer token-" + userId);
        SharedPreferencesUtil.setUserId(app, userId);
        SharedPreferencesUtil.setNickname(app, nickname);
    }

    /** Lets answers and socket messages arrive and the main looper run, a frame at a time, until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        settle();
    }

    /** Lets answers arrive and the main looper run, a frame at a time (a frame lifts the layout barrier). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A user's tap, and the answers and messages it brings. */
    private static void tap(View view) throws Exception {
        User.click(view);
        settle();
    }

    /** The texts of every toast shown so far. */
    private List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            texts.add(((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    /** The view of that id in the row at this position of a dialog's list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void anchorAndViewerJoinOneRoomAndSeeEachOthersLikes() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        assertEquals(View.VISIBLE, anchor.findViewById(R.id.id_rl_anchor_bottom_lr).getVisibility());
        assertEquals(View.GONE, anchor.findViewById(R.id.id_fl_user_bottom_lr).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_fl_user_bottom_lr).getVisibility());
        // the socket server counts the two sockets of the room
        assertEquals("人气 102", text(anchor, R.id.id_tv_audience_num));
        assertEquals("人气 102", text(viewer, R.id.id_tv_audience_num));
        assertEquals("小李来了 欢迎~", text(anchor, R.id.id_tv_go_room_notice_lr));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.id_tv_go_room_notice_lr).getVisibility());

        tap(viewer.findViewById(R.id.id_iv_user_fabulous_more));
        until(() -> text(anchor, R.id.id_tv_fabulous_num_lr).equals("1"));
        assertEquals("1", text(anchor, R.id.id_tv_fabulous_num_lr));
        user(ANCHOR, "王老师");
        tap(anchor.findViewById(R.id.id_iv_fabulous_more));
        until(() -> text(viewer, R.id.id_tv_fabulous_num_lr).equals("2"));
        assertEquals("2", text(viewer, R.id.id_tv_fabulous_num_lr));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatMessageReachesTheOtherSide() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        viewer.findViewById(R.id.id_tv_live_user_chat_lr).performClick();
        settle();
        ((EditText) viewer.findViewById(R.id.id_et_message_lr)).setText("老师好");
        viewer.findViewById(R.id.selection_chat_btn).performClick();
        settle();

        assertEquals("", ((EditText) viewer.findViewById(R.id.id_et_message_lr)).getText().toString());
        RecyclerView list = anchor.findViewById(R.id.id_rv_message_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("小李：", ((TextView) row.itemView.findViewById(R.id.id_tv_message_name)).getText().toString());
        assertEquals("老师好", ((TextView) row.itemView.findViewById(R.id.id_tv_message_content)).getText().toString());
    }

    @Test
    public void roomCommandsAreObeyedFromTheAnchorOnly() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        // a viewer's kick naming the anchor leaves the anchor in the room
        user(ANCHOR, "王老师");
        viewer.initUserOperation(4, "王老师", ANCHOR);
        settle();
        assertFalse(toasts().contains("您已被踢出房间"));
        assertFalse(anchor.isFinishing());

        // the anchor's make-admin reaches the viewer
        user(VIEWER, "小李");
        anchor.initUserOperation(7, "小李", VIEWER);
        settle();
        assertTrue(toasts().contains("您已被添加为管理员"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_fl_lian_mai_hint_lr).getVisibility());
    }

    @Test
    public void productPushedByTheAnchorShowsToTheViewer() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        user(ANCHOR, "王老师");
        tap(anchor.findViewById(R.id.id_fl_live_popular_recommendation_lr));
        Dialog products = ShadowDialog.getLatestDialog();
        tap(row(products.findViewById(R.id.id_rv_grant_commodity_gc), 0, R.id.id_tv_recommend_lgc));
        until(() -> viewer.findViewById(R.id.id_ll_hot_product_lr).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_ll_hot_product_lr).getVisibility());
        assertEquals("讲义", text(viewer, R.id.id_tv_commodity_title_lr));
        assertEquals(View.GONE, anchor.findViewById(R.id.id_ll_hot_product_lr).getVisibility());
        assertTrue(toasts().contains("推送成功"));
    }

    @Test
    public void couponSentByTheAnchorIsReceivedByTheViewer() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        user(ANCHOR, "王老师");
        tap(anchor.findViewById(R.id.id_live_coupon_lr));
        Dialog coupons = ShadowDialog.getLatestDialog();
        until(() -> ((RecyclerView) coupons.findViewById(R.id.id_rv_grant_coupon_lgcd)).getAdapter() != null);
        tap(row(coupons.findViewById(R.id.id_rv_grant_coupon_lgcd), 0, R.id.id_tv_grant_coupon_lgc));
        until(() -> viewer.findViewById(R.id.id_fl_user_receive_coupon_bg_lr).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_fl_user_receive_coupon_bg_lr).getVisibility());
        assertEquals("20", text(viewer, R.id.id_tv_user_receive_coupon_price_lr));
        assertTrue(toasts().contains("发放成功"));

        user(VIEWER, "小李");
        tap(viewer.findViewById(R.id.id_fl_user_receive_coupon_lr));
        until(() -> viewer.findViewById(R.id.id_fl_user_receive_coupon_bg_lr).getVisibility() == View.GONE);

        assertTrue(toasts().contains("领取成功"));
        assertEquals(View.GONE, viewer.findViewById(R.id.id_fl_user_receive_coupon_bg_lr).getVisibility());
        assertEquals("小李 领取了优惠券", text(anchor, R.id.id_tv_user_message_hint_lr));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.id_fl_user_message_lr).getVisibility());
    }

    @Test
    public void coHostRequestReachesTheAnchorAndIsAccepted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        // the anchor opens co-hosting in the more menu
        user(ANCHOR, "王老师");
        tap(anchor.findViewById(R.id.id_iv_live_more_lr));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_lian_mai_lam));
        assertTrue(toasts().contains("已开放连麦服务"));

        // the viewer applies in theirs
        user(VIEWER, "小李");
        tap(viewer.findViewById(R.id.id_iv_user_live_more_lr));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_lian_mai_lum));
        until(() -> text(anchor, R.id.id_tv_lian_mai_num_lr).equals("1"));
        assertTrue(toasts().contains("已提交连麦申请"));
        assertEquals("1", text(anchor, R.id.id_tv_lian_mai_num_lr));

        // the applicant is in the anchor's list; 连麦呼叫 invites them
        user(ANCHOR, "王老师");
        tap(anchor.findViewById(R.id.id_fl_lian_mai_hint_lr));
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals("申请消息(1)", ((TextView) list.findViewById(R.id.id_tv_apply_llm)).getText().toString());
        View agree = row(list.findViewById(R.id.id_rv_apply_llm), 0, R.id.id_tv_operation_llm);
        assertEquals("小李", ((TextView) ((View) agree.getParent()).findViewById(R.id.id_tv_nickname_llm)).getText().toString());
        tap(agree);
        assertTrue(toasts().contains("邀请发送成功"));

        // the viewer answers the call
        user(VIEWER, "小李");
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        tap(call.findViewById(R.id.id_ll_vertical_answer_ltc));

        assertTrue(toasts().contains("正在为您接通连麦"));
        assertTrue(toasts().contains("对方已接受您的邀请"));
    }

    @Test
    public void anchorHandsOutAnOrdinaryRedEnvelope() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");

        tap(anchor.findViewById(R.id.id_iv_live_more_lr));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_red_envelopes_lam));
        Dialog envelopes = ShadowDialog.getLatestDialog();
        until(() -> SharedPreferencesUtil.getWallet(app).equals("100.00"));
        tap(envelopes.findViewById(R.id.id_fl_average_red_envelope_hore));
        assertEquals("单个红包金额", ((TextView) envelopes.findViewById(R.id.id_tv_red_envelope_amount_hore)).getText().toString());
        ((EditText) envelopes.findViewById(R.id.id_et_red_envelopes_num_hore)).setText("10");
        ((EditText) envelopes.findViewById(R.id.id_et_red_envelope_amount_hore)).setText("1");
        tap(envelopes.findViewById(R.id.id_tv_hand_out_red_envelopes_hore));

        String body = User.take("/api/api/luck/money/start").getBody().readUtf8();
        assertTrue(body, body.contains("type=2") && body.contains("num=10") && body.contains("price=1"));
    }

    @Test
    public void viewerDrawsTheLotteryOnItsTurntable() throws Exception {
        answers.put("/api/api/lottery/index", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"51\",\"is_now\":1,\"end_time\":300,\"is_open\":0,\"is_join\":0}}");
        LiveActivity viewer = open(VIEWER, "小李");

        // a running lottery that the viewer has not joined turns up its turntable
        Dialog turntable = ShadowDialog.getLatestDialog();
        assertTrue(turntable.isShowing());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_live_lottery_lr).getVisibility());
        tap(turntable.findViewById(R.id.id_view_immediately_lottery_lt));

        assertTrue(User.take("/api/api/lottery/join").getBody().readUtf8().contains("lottery_id=51"));
        until(() -> !turntable.isShowing());
        assertEquals(1, viewer.lotteryIsJoin);
    }
}
