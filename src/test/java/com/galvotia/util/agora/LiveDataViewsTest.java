/*
 * Covers two live screens under Robolectric, each fed by the mock server's answers keyed by path,
 * with an empty data list for every other path. LiveViewDataActivity is started with a live id,
 * loads its header figures and switches pages through three radio buttons; a second test closes it
 * while its first requests are still pending. LiveAnchorAssistantActivity reads the live from the
 * static AppUtils.liveInfo, opens a personnel dialog and lists managers from the type=2 list
 * request. Because liveInfo is shared static state, that test restores it in a finally block.
 */
package com.galvotia.util.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;
import com.galvotia.view.personal.LiveViewDataActivity;
import com.galvotia.view.personal.bean.LiveInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live's data screen (查看数据 of a live in the list) switching its three pages and closing
 * while it loads, and the assistant room's 人员管理 listing the room's managers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveDataViewsTest {

    private final XlzApplication app = XlzApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        ApiServer.answers(Map.of("/api/api/goods_live_info/other_data/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total_revenue\":\"120.00\","
                        + "\"cash_flow\":\"300.00\",\"broadcast_time\":\"45\",\"start_time\":\"2024-03-05 19:00\",\"live_cost\":\"0\"}}",
                "/api/api/goods_live_info/muted_administrator_list/7?type=2", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"11\",\"nickname\":\"小周\",\"avatar\":\"\"},"
                        + "{\"id\":\"12\",\"nickname\":\"小吴\",\"avatar\":\"\"}]}"), "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        // The token and mechanism id are stored before any screen is built, since every test here
        // opens its activity after setUp.
        SharedPreferencesUtil.setToken(app, "token-1");
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    @Test
    public void liveDataSwitchesItsThreePages() throws Exception {
        Intent intent = new Intent(app, LiveViewDataActivity.class).putExtra("live_id", "7");
        LiveViewDataActivity activity = User.start(LiveViewDataActivity.class, intent);
        // Lets the header request be answered so that total_revenue is shown before it is read.
        User.settle();
        assertEquals("120.00", User.text(activity, R.id.id_tv_total_revenue));
        ViewPager pages = activity.findViewById(R.id.lv_viewpager);
        assertEquals(0, pages.getCurrentItem());

        // Each radio button selects a fixed page: reward is 1, delivery details is 2 and
        // participate is 0; returning to participate shows the pager also moves backwards.
        User.click(activity, R.id.id_rb_reward_data);
        assertEquals(1, pages.getCurrentItem());
        User.click(activity, R.id.id_rb_delivery_details_data);
        assertEquals(2, pages.getCurrentItem());
        User.click(activity, R.id.id_rb_participate_data);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void closingTheDataScreenBeforeItsAnswersArriveDoesNotCrash() throws Exception {
        // Replaces setUp's answers so that the first page of participant data also has a body,
        // delivered after the screen is gone.
        ApiServer.answers(Map.of("/api/api/goods_live_info/other_data/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total_revenue\":\"120.00\","
                        + "\"cash_flow\":\"300.00\",\"broadcast_time\":\"45\",\"start_time\":\"2024-03-05 19:00\",\"live_cost\":\"0\"}}",
                "/api/api/goods_live_info/participant_data/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"last_page\":1,\"total\":\"1\","
                        + "\"total_revenue\":\"9.90\",\"my_revenue\":\"1.00\",\"data\":[{\"get_live_order\":{\"true_price\":\"9.90\"},"
                        + "\"user_info\":{\"id\":\"5\",\"nickname\":\"小李\",\"avatar\":\"\",\"mobile\":\"13800000000\"}}]}}"),
                "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        Intent intent = new Intent(app, LiveViewDataActivity.class).putExtra("live_id", "7");
        ActivityController<LiveViewDataActivity> controller = Robolectric.buildActivity(LiveViewDataActivity.class, intent).setup();
        // the user goes back once the header and the first page are asked for, before their answers are shown
        List<String> asked = new ArrayList<>();
        // ApiServer.request yields the next recorded request, so paths are collected until both
        // the header request and the first page request (page 1, ten per page) have been seen, in
        // whatever order they arrive.
        while (!asked.contains("/api/api/goods_live_info/other_data/7")
                || !asked.contains("/api/api/goods_live_info/participant_data/7?page=1&limit=10")) {
            asked.add(ApiServer.request().getPath());
        }
        // finish, then the full pause, stop and destroy sequence, models the user backing out; the
        // settle afterwards delivers the pending answers to a destroyed activity.
        controller.get().finish();
        controller.pause().stop().destroy();
        User.settle();
        // Reaching this line without an exception is the point; the check confirms the teardown
        // had completed.
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void personnelManagementListsTheManagers() throws Exception {
        // User 303 differs from the anchor_id 101 set in liveInfo below.
        SharedPreferencesUtil.setUserId(app, "303");
        // The intent carries no extras, so the room takes its live from this static field, which
        // must be set before the activity is built.
        AppUtils.liveInfo = new Gson().fromJson("{\"id\":\"7\",\"channel_name\":\"goods_live_7\",\"rtm_token\":\"rtm-7\","
                + "\"token\":\"rtc-7\",\"anchor_id\":\"101\"}", LiveInfo.class);
        ActivityController<LiveAnchorAssistantActivity> controller =
                Robolectric.buildActivity(LiveAnchorAssistantActivity.class, new Intent(app, LiveAnchorAssistantActivity.class)).setup();
        LiveAnchorAssistantActivity room = controller.get();
        try {
            User.click(room, R.id.id_tv_personnel_management_laa);
            // Opening the dialog first asks for the type=1 list, which gets the empty fallback
            // answer.
            User.take("/api/api/goods_live_info/muted_administrator_list/7?type=1");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            User.click(dialog.findViewById(R.id.id_tv_admin_pmd));
            // The admin tab asks for the type=2 list, which setUp answered with two managers.
            User.take("/api/api/goods_live_info/muted_administrator_list/7?type=2");
            User.settle();

            RecyclerView admins = dialog.findViewById(R.id.id_rv_admin_pmd);
            assertEquals(View.VISIBLE, admins.getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_tv_add_admin_pmd).getVisibility());
            assertEquals(2, admins.getAdapter().getItemCount());
            // Creating and binding a holder directly checks a row's content without depending on
            // which rows the RecyclerView has laid out.
            RecyclerView.ViewHolder row = admins.getAdapter().createViewHolder(admins, 0);
            // Position 1 is the second manager in the answer.
            admins.getAdapter().bindViewHolder(row, 1);
            assertEquals("小吴", ((TextView) row.itemView.findViewById(R.id.id_tv_nickname_pm)).getText().toString());
            assertEquals("取消", ((TextView) row.itemView.findViewById(R.id.id_tv_close_pm)).getText().toString());
        } finally {
            room.finish();
            controller.pause().stop().destroy();
            // Resets the static live so that later tests do not see this test's values.
            AppUtils.liveInfo = new LiveInfo();
        }
    }
}
