package com.galvotia.util.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live room as its callers open it (AppUtils.initGoodLive fetches the live, then starts the
 * room with its id): the anchor and a viewer in one run, a chat message between them, and the
 * red envelope, lottery and product pushes of the server's socket.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private static final String ANCHOR = "101";
    private static final String VIEWER = "202";

    private final Application app = XlzApplication.getInstance();
    private final List<ActivityController<LiveActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the room's hint icons pulse without end: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        ApiServer.pointAt(app).setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(request.getPath()));
            }
        });
        SharedPreferencesUtil.setToken(app, "token-1");
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    @After
    public void tearDown() throws Exception {
        // the room lets go of the engine, the chat client and its timers as it does on leaving
        Method signOut = LiveActivity.class.getDeclaredMethod("initSignOut");
        signOut.setAccessible(true);
        for (ActivityController<LiveActivity> controller : opened) {
            signOut.invoke(controller.get());
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    /** The server's answers, in the shapes the room's parsers read. */
    private static String answer(String path) {
        if (path.startsWith("/api/api/goods_live/7")) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"title\":\"春季公开课\",\"status\":1,"
                    + "\"anchor_id\":\"" + ANCHOR + "\",\"anchor_nickname\":\"王老师\",\"anchor_avatar\":\"\","
                    + "\"channel_name\":\"goods_live_7\",\"rtm_token\":\"rtm-7\",\"token\":\"rtc-7\",\"live_way\":2,"
                    + "\"price\":\"0\",\"pay_status\":1,\"dummy_number\":100,\"lianmai_style\":1,\"screen_style\":0,"
                    + "\"is_follow\":\"0\",\"fid\":\"" + ANCHOR + "\",\"uid\":\"" + VIEWER + "\",\"start_time\":\"\"}}";
        }
        if (path.startsWith("/api/api/goods_live_info/get_products")) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"31\",\"type\":1,\"title\":\"讲义\",\"thumb\":\"\",\"price\":\"9.90\"}]}";
        }
        if (path.startsWith("/api/api/lottery/index")) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"\",\"is_now\":0,\"end_time\":0,\"is_open\":0,\"is_join\":0}}";
        }
        if (path.startsWith("/api/api/integral/goods-live")) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"status\":\"0\",\"time\":\"0\"}}";
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
    }

    /** What the caller (AppUtils.initGoodLive) starts: the live info fetched into AppUtils.liveInfo, then the room with its id. */
    private Intent callerIntent;

    /** Opens the room as the user with this id, with the intent the caller started. */
    private LiveActivity open(String userId, String nickname) throws Exception {
        if (callerIntent == null) {
            shadowOf(app).clearNextStartedActivities();
            AppUtils.initGoodLive(app, "7", 2, 1);
            for (int i = 0; i < 100 && callerIntent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                callerIntent = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(callerIntent);
            assertEquals(LiveActivity.class.getName(), callerIntent.getComponent().getClassName());
            assertEquals("7", callerIntent.getStringExtra("live_id"));
        }
        SharedPreferencesUtil.setUserId(app, userId);
        SharedPreferencesUtil.setNickname(app, nickname);
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, callerIntent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Lets answers arrive and the main looper run, a frame at a time (a frame lifts the layout barrier). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * What the server's socket would send: the room's socket listener hands each text to output.
     * The socket itself does not open here (its token is RSA-sealed with AppUtils.publicKeys, left
     * empty), so the text goes to output directly.
     */
    private static void socket(LiveActivity room, String json) throws Exception {
        Method output = LiveActivity.class.getDeclaredMethod("output", String.class);
        output.setAccessible(true);
        output.invoke(room, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAsAnchorAndAsViewer() throws Exception {
        LiveActivity anchor = open(ANCHOR, "王老师");
        LiveActivity viewer = open(VIEWER, "小李");

        assertEquals(View.VISIBLE, anchor.findViewById(R.id.id_rl_anchor_bottom_lr).getVisibility());
        assertEquals(View.GONE, anchor.findViewById(R.id.id_fl_user_bottom_lr).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_fl_user_bottom_lr).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_tv_follow_anchor).getVisibility());
        assertEquals("人气 100", ((TextView) viewer.findViewById(R.id.id_tv_audience_num)).getText().toString());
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
    public void redEnvelopeNoticeShowsTheEnvelope() throws Exception {
        LiveActivity viewer = open(VIEWER, "小李");

        socket(viewer, "{\"type\":\"goods_live_luck_money_notice\",\"data\":{\"goods_live_id\":\"7\",\"data\":{\"id\":\"51\","
                + "\"time\":60,\"uid\":\"" + ANCHOR + "\",\"type\":1,\"start_time\":\"1700000000000\",\"end_time\":0,"
                + "\"nickname\":\"王老师\",\"avatar\":\"\"}}}");

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_live_red_envelope_lr).getVisibility());
        assertEquals("1", ((TextView) viewer.findViewById(R.id.id_tv_live_red_envelope_num_lr)).getText().toString());
    }

    @Test
    public void lotteryNoticeOpensTheTurntable() throws Exception {
        LiveActivity viewer = open(VIEWER, "小李");

        socket(viewer, "{\"type\":\"goods_live_lottery_notice\",\"data\":{\"goods_live_id\":\"7\",\"lottery_id\":\"61\","
                + "\"type\":\"1\",\"end_time\":30}}");

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_live_lottery_lr).getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void productPushShowsTheProduct() throws Exception {
        LiveActivity viewer = open(VIEWER, "小李");

        socket(viewer, "{\"type\":\"goods_live_push_shopping\",\"data\":{\"goods_live_id\":\"7\",\"id\":\"31\","
                + "\"price\":\"9.90\",\"thumb\":\"\",\"title\":\"讲义\",\"type\":1}}");

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_ll_hot_product_lr).getVisibility());
        assertEquals("讲义", ((TextView) viewer.findViewById(R.id.id_tv_commodity_title_lr)).getText().toString());
    }
}
