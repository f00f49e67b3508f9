/*
 * Checks how the event details screen hands sign-up on to the purchase. A version 1 event goes
 * straight on from participate, and a version 2 event opens a periods dialog whose own participate
 * button goes on. Two more tests cover a version 2 event whose JSON lacks is_give_goods and the
 * preview of a long comment. Every test answers the same paths through answer(detail, comments),
 * with one period 41 and one class 51. Whichever route is taken, the join check, the quantity
 * lookup and the purchase intent must therefore name 41 and 51, as assertPurchaseOf checks.
 */
package com.galvotia.view.find;

import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.bean.TeacherEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The event jobs as the screens join them: signing up from an event's details page opens the
 * purchase with the period and class chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventsJoinsTest {

    @Before
    public void setUp() throws Exception {
        // Token and mechanism id are saved before any screen starts; each test sets its answers
        // itself before starting the details screen.
        ApiServer.pointAt(XlzApplication.getInstance());
        SharedPreferencesUtil.setToken(XlzApplication.getInstance(), "token-1");
        SharedPreferencesUtil.setMechanismId(XlzApplication.getInstance(), "7");
    }

    @Test
    public void signingUpOpensThePurchaseWithTheChosenSession() throws Exception {
        // Version 1: participate starts the checks directly, with no dialog in between.
        answer(1);
        EventsHomeDetailsActivity details = User.start(EventsHomeDetailsActivity.class, new Intent().putExtra("activityId", "61"));
        take("/v2/actives/detail/61");
        settle();

        click(details, R.id.id_tv_participate);
        assertPurchaseOf(details);
    }

    @Test
    public void buyingFromThePeriodsDialogOpensThePurchaseWithTheChosenSession() throws Exception {
        // Version 2: participate opens the periods dialog, and that dialog's button starts the
        // checks.
        answer(2);
        EventsHomeDetailsActivity details = User.start(EventsHomeDetailsActivity.class, new Intent().putExtra("activityId", "61"));
        take("/v2/actives/detail/61");
        settle();

        click(details, R.id.id_tv_participate);
        Dialog periods = ShadowDialog.getLatestDialog();
        // The dialog's button shares the page's id, so it is looked up on the dialog itself to
        // reach the right one.
        click(periods.findViewById(R.id.id_tv_participate));
        assertPurchaseOf(details);
    }

    @Test
    public void aCommentOfEightLinesIsPreviewedCut() throws Exception {
        // one comment of eight short lines: more than the six shown whole, fewer than the ten kept
        answer(event(1), "{\"code\":200,\"data\":{\"item\":[{\"from_uid\":\"9\",\"content\":\"1\\n2\\n3\\n4\\n5\\n6\\n7\\n8\","
                + "\"image\":\"\",\"comment_id\":\"71\",\"is_love\":\"0\",\"created_at\":\"2026-12-01\",\"comment_num\":\"0\","
                + "\"love_num\":\"0\",\"member\":{\"nickname\":\"小林\",\"avatar\":\"\"}}]}}");
        EventsHomeDetailsActivity details = User.start(EventsHomeDetailsActivity.class, new Intent().putExtra("activityId", "61"));
        // The comment list request is taken by its path start, with no page or query in it.
        take("/v1/activity-comments/list/61");
        settle();

        String preview = User.text(details, R.id.id_tv_title_ec);
        // A cut preview ends with two dots and the 全文 link text.
        assertTrue(preview, preview.endsWith("..全文"));
    }

    @Test
    public void thePeriodsDialogOpensForAnEventWithoutGiveGoods() throws Exception {
        // Removing the field leaves is_give_goods absent from the event JSON, and the periods
        // dialog must still open with its class list.
        answer(event(2).replace("\"is_give_goods\":\"0\",", ""), NO_COMMENTS);
        EventsHomeDetailsActivity details = User.start(EventsHomeDetailsActivity.class, new Intent().putExtra("activityId", "61"));
        take("/v2/actives/detail/61");
        settle();

        click(details, R.id.id_tv_participate);
        Dialog periods = ShadowDialog.getLatestDialog();
        assertTrue("the periods dialog shows", periods != null && periods.isShowing()
                && periods.findViewById(R.id.id_rv_all_class) != null);
    }

    /** The checks the screen sends, then the purchase opened with the session, class and event. */
    private static void assertPurchaseOf(Activity details) throws Exception {
        // The join check is posted with the period and class in its body, while the quantity check
        // names the period in its query.
        String authority = take("/api/api/teacher/activity/join_authority").getBody().readUtf8();
        assertTrue(authority, authority.contains("stage_id=41") && authority.contains("class_id=51"));
        RecordedRequest quantity = take("/api/api/teacher/activity/available_quantity");
        assertTrue(quantity.getPath(), quantity.getPath().contains("stage_id=41"));

        // User.next gives the started purchase screen, so its intent is read from the activity
        // itself.
        Activity purchase = User.next(details);
        assertEquals(EventsPurchaseActivity.class, purchase.getClass());
        Intent intent = purchase.getIntent();
        assertEquals("41", intent.getStringExtra("time_id"));
        assertEquals("51", intent.getStringExtra("class_id"));
        assertEquals("周末班", intent.getStringExtra("class_name"));
        // 8 comes from the fake quantity answer set up in answer.
        assertEquals(8, intent.getIntExtra("available_quantity", 0));
        assertEquals("61", ((TeacherEvents) intent.getSerializableExtra("mTeacherEvents")).getId());
        // Opening the purchase screen requests the event's fields; that request is taken last
        // here.
        take("/api/api/activity/field/61");
    }

    /**
     * A comment list with no items, for tests that do not look at comments.
     */
    private static final String NO_COMMENTS = "{\"code\":200,\"data\":{\"data\":[]}}";

    private static void answer(int version) throws Exception {
        answer(event(version), NO_COMMENTS);
    }

    /** An event of that version with one period (41) and one class (51), open to sign-up. */
    private static String event(int version) {
        // The version is spliced in unquoted, as a JSON number. Period 41 and class 51 are tied
        // together through stageClass, which lets the chosen session pair the period with the
        // class.
        return "{\"code\":200,\"data\":{\"id\":\"61\",\"activity_version\":" + version + ",\"title\":\"读书营\","
                + "\"share_title\":\"\",\"share_subheading\":\"\",\"share_thumb\":\"\",\"content\":\"<p>读书营</p>\",\"button_name\":\"立即报名\","
                + "\"is_joined\":0,\"is_poster\":\"0\",\"delivery_area_status\":0,\"delivery_area_title\":\"\",\"delivery_area_subtitle\":\"\","
                + "\"delivery_area_button\":\"\",\"teacher_id\":\"3\",\"mechanism_id\":\"7\",\"thumb\":\"\",\"start_time\":\"2026-12-20\","
                + "\"end_time\":\"2026-12-21\",\"normal_price\":\"99.00\",\"vip_price\":\"88.00\",\"phone\":\"\",\"is_charge\":\"1\","
                + "\"time_limit\":\"1\",\"share_url\":\"\",\"is_expire\":\"0\",\"activity_type\":\"1\",\"is_vip\":\"0\",\"cost_name\":\"\","
                + "\"is_give_goods\":\"0\",\"is_show_join_num\":\"0\",\"expire_days\":\"0\",\"propagate\":\"\",\"is_ranking\":\"0\","
                + "\"desc\":\"\",\"join_total\":\"0\",\"agent_give_this_activity\":\"\",\"activity_discount_price\":\"0\",\"is_stage\":1,"
                + "\"activity_stage\":[{\"id\":\"41\",\"stage\":\"1\",\"start_time\":\"2026-12-20\",\"end_time\":\"2026-12-21\","
                + "\"apply_num\":\"2\",\"num\":\"10\",\"city\":\"北京\",\"stageClass\":[{\"class_id\":\"51\",\"num\":\"10\",\"apply_num\":\"2\",\"stage_id\":\"41\"}]}],"
                + "\"activity_class\":[{\"class_name\":\"周末班\",\"normal_price\":\"99.00\",\"vip_price\":\"88.00\",\"class_id\":\"51\","
                + "\"cost_price\":\"0.00\",\"condition\":\"0\",\"can_join\":\"1\",\"is_give\":\"0\",\"class_description\":\"\",\"coupon\":0,"
                + "\"give_num\":\"0\",\"discount_price\":\"0\",\"is_have_giveway\":0,\"agent_give_this_type\":\"\",\"give_agent_name\":\"\"}]}}";
    }

    /** Answers the details page with that event and comment list, and the sign-up checks as open. */
    private static void answer(String detail, String comments) {
        // Keys are path starts, so the coupon, comment list and field answers match whatever id
        // follows them. The join check answers code 200, so the screen goes on to the quantity
        // lookup, which yields 8.
        ApiServer.answers("/v2/actives/detail/61", detail,
                "/v1/ucentor/coupons/usable/", "{\"code\":200,\"data\":[]}",
                "/v1/activity-comments/list/", comments,
                "/api/api/teacher/activity/join_authority", "{\"code\":200,\"msg\":\"\"}",
                "/api/api/teacher/activity/available_quantity", "{\"code\":200,\"data\":{\"available_quantity\":8}}",
                "/api/api/activity/field/", "{\"code\":200,\"data\":[]}");
    }
}
