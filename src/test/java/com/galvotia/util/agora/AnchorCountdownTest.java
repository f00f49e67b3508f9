/*
 * Runs the anchor's way into a started live under Robolectric: AppUtils.initGoodLive fetches the
 * live from the mock server and starts LiveActivity, and the test builds that activity from the
 * started intent. It then advances the main looper one second at a time to watch the countdown
 * text. The stored user id 101 equals the live's anchor_id, which makes this user the room's
 * anchor. Once the countdown ends, the room requests its push address, and the test checks that
 * the live's id has been stored as the anchor's current live.
 */
package com.galvotia.util.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

/**
 * The anchor's start countdown: the anchor enters a live that has started, the room counts 5 to 0
 * with a YoYo animation on each tick, then fetches its push address and goes live.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorCountdownTest {

    private final Application app = XlzApplication.getInstance();
    /**
     * Kept in a field so tearDown can release the room even when an assertion fails midway; it
     * stays null if the test fails before the activity is built.
     */
    private ActivityController<LiveActivity> room;

    @Before
    public void setUp() throws Exception {
        // the room's hint icons pulse without end: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        ApiServer.pointAt(app);
        // the live (status 1: started, the user 101 its anchor) and the push address
        ApiServer.answers(Map.of("/api/api/goods_live/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"title\":\"春季公开课\",\"status\":1,"
                        + "\"anchor_id\":\"101\",\"anchor_nickname\":\"王老师\",\"anchor_avatar\":\"\","
                        + "\"channel_name\":\"goods_live_7\",\"rtm_token\":\"rtm-7\",\"token\":\"rtc-7\",\"live_way\":2,"
                        + "\"price\":\"0\",\"pay_status\":1,\"dummy_number\":100,\"lianmai_style\":1,\"screen_style\":0,"
                        + "\"is_follow\":\"0\",\"fid\":\"101\",\"uid\":\"101\",\"start_time\":\"\"}}",
                "/api/api/push-flow-address/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"url\":\"rtmp://127.0.0.1/live/7\"}}"),
                "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        // User 101 matches the anchor_id and uid in the live answer above.
        SharedPreferencesUtil.setToken(app, "token-1");
        SharedPreferencesUtil.setMechanismId(app, "3");
        SharedPreferencesUtil.setUserId(app, "101");
        SharedPreferencesUtil.setNickname(app, "王老师");
    }

    @After
    public void tearDown() throws Exception {
        // the room lets go of the engine, the chat client and its timers as it does on leaving
        if (room != null) {
            // initSignOut is private, so it is reached by reflection and runs before finish and
            // the lifecycle teardown.
            Method signOut = LiveActivity.class.getDeclaredMethod("initSignOut");
            signOut.setAccessible(true);
            signOut.invoke(room.get());
            // finish marks the activity as finishing before the controller drives pause, stop and
            // destroy.
            room.get().finish();
            room.pause().stop().destroy();
        }
    }

    @Test
    public void countdownRunsToTheStart() throws Exception {
        // what the caller (AppUtils.initGoodLive) starts: the live fetched, then the room with its id
        AppUtils.initGoodLive(app, "7", 2, 1);
        Intent intent = null;
        // The activity is started from a network callback, so the loop lets the server answer in
        // short steps and checks up to 100 times for the started intent before the null check
        // fails.
        for (int i = 0; i < 100 && intent == null; i++) {
            ApiServer.settle(1, 50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // Lets the room's own startup requests be answered before the clock is advanced.
        ApiServer.settle(6, 50);

        TextView count = room.get().findViewById(R.id.id_tv_count_down_lr);
        // Each second of looper time lowers the count by one: after 1 s it reads 5, and after 5 s
        // it reads 1.
        for (int tick = 5; tick >= 1; tick--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals(String.valueOf(tick), count.getText().toString());
        }
        // The sixth second ends the countdown and hides the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, count.getVisibility());

        // The push address is requested only after the countdown; waiting for that request and
        // settling lets the room finish going live.
        User.take("/api/api/push-flow-address/7");
        User.settle();
        // The stored value is the live's id, "7", once the anchor is live.
        assertEquals("7", SharedPreferencesUtil.getIsAnchorBeingLive(app));
    }
}
