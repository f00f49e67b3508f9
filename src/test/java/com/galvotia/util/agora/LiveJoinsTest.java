/*
 * Opens the invitation list and the anchor's live list with intents like those the app sends,
 * waits for each screen's request through User.take, lets the answers apply with settle, then
 * reads what the header and rows show. The delete test checks the DELETE request sent for each row
 * and that the adapter's data shrinks by one after each answer.
 */
package com.galvotia.util.agora;

import static com.galvotia.User.row;
import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.LiveInvitationListActivity;
import com.galvotia.view.personal.LiveBringGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live jobs as the screens join them: the invitation list's header and deleting a live from
 * the anchor's "bring goods" list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveJoinsTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(XlzApplication.getInstance());
        SharedPreferencesUtil.setToken(XlzApplication.getInstance(), "token-1");
        SharedPreferencesUtil.setMechanismId(XlzApplication.getInstance(), "7");
    }

    @Test
    public void theInvitationListsHeaderShowsHowManyTheUserInvited() throws Exception {
        ApiServer.answers("/api/api/goods_live_info/invitation_list", "{\"code\":200,\"data\":{\"my_total\":\"3\","
                + "\"invite_total\":{\"last_page\":1,\"data\":[{\"invite_uid\":\"5\",\"total\":\"3\","
                + "\"user\":{\"id\":\"5\",\"nickname\":\"小王\",\"avatar\":\"\",\"mobile\":\"13800000005\"}}]}}}");
        // as AppUtils.initIntentInvitationList opens it from a live
        Intent intent = new Intent().putExtra("live_id", "11").putExtra("live_title", "春季公开课").putExtra("anchor_avatar", "");
        LiveInvitationListActivity list = User.start(LiveInvitationListActivity.class, intent);
        // The live id from the intent is sent as goods_live_id in the query.
        take("/api/api/goods_live_info/invitation_list?goods_live_id=11");
        settle();
        // The number 3 in the header text comes from my_total in the answer.
        assertEquals("已邀请3位  点击查看", text(list, R.id.id_tv_live_inv_friend));
    }

    @Test
    public void deletingALiveRemovesThatRow() throws Exception {
        // One answer serves the list with two lives; the other serves the delete requests.
        ApiServer.answers("/api/api/anchor/goods_live", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":["
                        + live("21", "春季公开课") + "," + live("22", "秋季公开课") + "]}}",
                "/api/api/goods_live/", "{\"code\":200,\"message\":\"ok\"}");
        LiveBringGoodsActivity goods = User.start(LiveBringGoodsActivity.class, new Intent());
        take("/api/api/anchor/goods_live");
        settle();
        RecyclerView rows = ((RefreshRecyclerView) goods.findViewById(R.id.id_rrl_live_bring_goods_lbg)).mRecyclerView;
        // Position 1 holds the first live, so the adapter has one row ahead of its data.
        assertEquals("春季公开课", title(rows, 1));

        // Deleting live 21 sends a DELETE with its id in the path; after the answer, the second
        // live moves up to position 1.
        click(row(rows, 1).findViewById(R.id.id_iv_del_lbg));
        assertEquals("DELETE", take("/api/api/goods_live/21").getMethod());
        settle();
        assertEquals(1, data(rows));
        assertEquals("秋季公开课", title(rows, 1));

        click(row(rows, 1).findViewById(R.id.id_iv_del_lbg));
        take("/api/api/goods_live/22");
        settle();
        // Once both lives are deleted, the adapter's data is empty even though the row before the
        // data remains.
        assertEquals(0, data(rows));
    }

    private static String live(String id, String title) {
        // Builds one live's JSON with fixed values for the other fields; only the id and title
        // vary, and the channel name is c followed by the id, for example c21.
        return "{\"id\":\"" + id + "\",\"channel_name\":\"c" + id + "\",\"title\":\"" + title + "\",\"cover\":\"\","
                + "\"start_time\":\"2026-12-20 19:00\",\"status\":\"0\",\"price\":\"0\",\"created_at\":\"\",\"updated_at\":\"\","
                + "\"ppt_conversion_status\":0,\"ppt_image_files\":\"\",\"user\":{\"id\":\"1\",\"nickname\":\"主播\",\"avatar\":\"\"},"
                + "\"viewers\":\"0\",\"revenue\":\"0\"}";
    }

    private static int data(RecyclerView rows) {
        // Counts the adapter's data list, so the row at position 0 is never included.
        return ((RecyclerAdapter<?>) rows.getAdapter()).getData().size();
    }

    private static String title(RecyclerView rows, int position) {
        // Reads the title view of the row at the given position, fetched through User.row.
        return ((TextView) row(rows, position).findViewById(R.id.id_tv_title_lbg)).getText().toString();
    }
}
