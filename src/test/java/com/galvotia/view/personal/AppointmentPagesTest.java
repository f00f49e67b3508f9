/*
 * Drives MyAppointmentActivity and the pages it opens under Robolectric. The answers come from the
 * data map, which setUp hands to ApiServer. Each test fills data and then starts the list. The
 * expert/auth answer picks the list: with is_expert 0 the user/loggor answer fills it, and with
 * is_expert 1 the expert/loggor answer does. The tests then read what each page shows, the
 * requests it sent (through take and form) and the toasts.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.form;
import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static com.galvotia.User.text;
import static com.galvotia.User.toast;
import static com.galvotia.User.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.MyAppointment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * My appointments: an appointment's problem description shown, the booking user's evaluation sent
 * (an empty one refused) and the expert's reply sent, each from the row of the appointment list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppointmentPagesTest {

    /**
     * Fields shared by every appointment row. The string ends in a comma so each test can add its
     * own status fields and the closing brace. Its ids reappear in the request checks: appoint_id
     * 2, topic_id 4, loggor_id 15.
     */
    private static final String ROW = "\"appoint_id\":\"2\",\"topic_id\":\"4\",\"loggor_id\":\"15\",\"title\":\"职业规划\","
            + "\"time\":\"30分钟\",\"price\":\"99\",\"topic_way\":\"online\",\"started_at\":\"2024-03-01 10:00\","
            + "\"created_at\":\"2024-02-20\",\"status\":3,\"nick_name\":\"李老师\",\"portrait\":\"\",\"telphone\":\"\","
            + "\"service_wechat\":\"\",\"service_telphone\":\"\",\"describe_status\":1,";

    private final Context app = XlzApplication.getInstance();
    /** path start -> data of the answer; others get {} */
    private final Map<String, String> data = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Each test puts its answers into data after this call and before it starts the page.
        ApiServer.pointAt(app);
        ApiServer.data(data);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setUserId(app, "1");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    /** My appointments, as the personal page opens it, with its first row. */
    private View firstRow(Activity list) {
        // Settles first so the list's answer has arrived and row 0 is bound. Otherwise
        // findViewHolderForAdapterPosition returns null and the itemView read fails.
        settle();
        // The RefreshRecyclerView wraps the real list, which it exposes as mRecyclerView.
        RecyclerView rows = ((RefreshRecyclerView) list.findViewById(R.id.id_rrv_my_appointment_ma)).mRecyclerView;
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theDescriptionOfAnAppointmentShows() throws Exception {
        // Not an expert, so the page loads the booking user's appointments.
        data.put("/api/api/appoint/expert/auth", "{\"is_expert\":0}");
        data.put("/api/api/appoint/user/loggor", "{\"last_page\":1,\"data\":[{" + ROW + "\"appraise_status\":0,\"wechat\":\"\"}]}");
        data.put("/api/api/appoint/user/describe", "{\"nick_name\":\"小明\",\"portrait\":\"\",\"created_at\":\"2024-02-20 09:00\","
                + "\"content\":\"想转行做产品经理\",\"images\":[\"http://image.media-host.example/a.png\",\"http://image.media-host.example/b.png\"]}");
        Activity list = User.start(MyAppointmentActivity.class, new Intent(app, MyAppointmentActivity.class));
        // Tapping the row's problem description starts the describe page, which User.next picks up
        // from the list activity.
        click(firstRow(list).findViewById(R.id.id_tv_problem_description_ma));
        Activity describe = User.next(list);
        settle();
        // The describe request carries the row's loggor_id, 15 from ROW.
        assertTrue(take("/api/api/appoint/user/describe").getPath().endsWith("loggor_id=15"));
        // The hint comes from the row's own fields: its time 30分钟 is wrapped with 语音电话 for the
        // row's topic_way online.
        assertEquals("（语音电话/30分钟）", text(describe, R.id.id_tv_hint_mad));
        assertEquals("小明", text(describe, R.id.id_tv_nickname_mad));
        assertEquals("想转行做产品经理", text(describe, R.id.id_tv_content_mad));
        // The two image URLs in the answer become two child views of the image list.
        assertEquals(2, ((LinearLayout) describe.findViewById(R.id.id_ll_image_list_mad)).getChildCount());
    }

    @Test
    public void theUsersEvaluationIsSentAndAnEmptyOneRefused() throws Exception {
        data.put("/api/api/appoint/expert/auth", "{\"is_expert\":0}");
        data.put("/api/api/appoint/user/loggor", "{\"last_page\":1,\"data\":[{" + ROW + "\"appraise_status\":0,\"wechat\":\"\"}]}");
        Activity list = User.start(MyAppointmentActivity.class, new Intent(app, MyAppointmentActivity.class));
        // appraise_status 0 makes the row offer 去评价 rather than 查看评价.
        TextView evaluate = firstRow(list).findViewById(R.id.id_tv_view_comments_ma);
        assertEquals("去评价", evaluate.getText().toString());

        click(evaluate);
        Activity comments = User.next(list);
        assertEquals("职业规划", text(comments, R.id.id_tv_topic_mac));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.id_ll_form_mac).getVisibility());
        // With the content left empty, submitting only toasts the refusal.
        click(comments, R.id.id_tv_submit_mac);
        assertEquals("请输入评价内容", toast());

        type(comments, R.id.id_et_content_mac, "老师很耐心");
        click(comments, R.id.id_tv_submit_mac);
        // The evaluation form carries all three ids from ROW, along with the typed content.
        String sent = form(take("/api/api/appoint/user/appraise"));
        assertTrue(sent, sent.contains("loggor_id=15") && sent.contains("appoint_id=2") && sent.contains("topic_id=4"));
        assertTrue(sent, sent.contains("content=老师很耐心"));
        // Once the appraise answer arrives, the page toasts and finishes. firstRow settles again
        // and reads the rebound row, which now reads 查看评价.
        settle();
        assertEquals("评价成功", toast());
        assertTrue(comments.isFinishing());
        assertEquals("查看评价", ((TextView) firstRow(list).findViewById(R.id.id_tv_view_comments_ma)).getText().toString());
    }

    @Test
    public void theExpertSeesTheEvaluationAndReplies() throws Exception {
        data.put("/api/api/appoint/expert/auth", "{\"is_expert\":1}");
        // The row is already evaluated (appraise_status 1) but not yet replied to, so the expert's
        // button leads to the evaluations and a reply form.
        data.put("/api/api/appoint/expert/loggor", "{\"last_page\":1,\"data\":[{" + ROW + "\"appraise_status\":1,\"reply_appraise_status\":0}]}");
        data.put("/api/api/appoint/appraise", "{\"data\":[{\"id\":\"8\",\"content\":\"老师很耐心\",\"created_at\":\"2024-03-02\","
                + "\"user\":{\"nick_name\":\"小明\",\"portrait\":\"\"}}]}");
        Activity list = User.start(MyAppointmentActivity.class, new Intent(app, MyAppointmentActivity.class));
        settle();
        // The expert's tab strip still takes the list's height, so the row is bound as the list
        // binds it, and tapped there.
        RecyclerView rows = ((RefreshRecyclerView) list.findViewById(R.id.id_rrv_my_appointment_ma)).mRecyclerView;
        // Creating and binding a holder through the list's own adapter gives a row wired to the
        // same click handlers as a laid-out one.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        click(row.itemView.findViewById(R.id.id_tv_view_comments_ma));
        Activity comments = User.next(list);
        settle();
        // The evaluations are requested with the row's three ids, in the order appoint_id,
        // topic_id, loggor_id.
        assertTrue(take("/api/api/appoint/appraise").getPath().contains("appoint_id=2&topic_id=4&loggor_id=15"));
        RecyclerView evaluations = comments.findViewById(R.id.id_rv_evaluate_mac);
        assertEquals("老师很耐心", ((TextView) evaluations.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.id_tv_evaluate_content)).getText().toString());

        type(comments, R.id.id_et_content_mac, "谢谢认可");
        click(comments, R.id.id_tv_submit_mac);
        String sent = form(take("/api/api/appoint/expert/appraise"));
        // The reply goes to the expert endpoint and identifies the appointment only by loggor_id
        // 15 plus the content.
        assertTrue(sent, sent.contains("loggor_id=15") && sent.contains("content=谢谢认可"));
        settle();
        assertEquals("回复成功", toast());
        // After the reply succeeds, the adapter's own data item for row 0 is updated in place, to
        // reply_appraise_status 1.
        MyAppointment appointment = (MyAppointment) ((RecyclerAdapter<?>) rows.getAdapter()).getData().get(0);
        assertEquals(1, appointment.getReply_appraise_status());
    }
}
