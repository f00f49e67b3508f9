/*
 * Renders the anchor home page under Robolectric against one canned home answer and checks which
 * sections it shows. Each test first assigns home, then calls open. open registers home as the
 * answer for the home path and starts the page the way its callers do. An anchor with no section
 * arrays must leave every section GONE. One item in each section array must make every section
 * VISIBLE, with a laid-out first row. The h2000dp qualifier gives a tall screen, so lists far down
 * the page still get laid out.
 */
package com.galvotia.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The anchor home page shows an anchor with no sections (each section stays hidden, its list
 * unlaid) and with every section (each shows its list's rows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AnchorLayoutTest {

    /**
     * A JSON key and object without surrounding braces, spliced into each test's data object. Its
     * uid 2 is the same id the page is opened with as fid, and it is the last segment of the home
     * path.
     */
    private static final String ANCHOR = "\"is_anchor\":0,\"anchor\":{\"id\":\"6\",\"uid\":\"2\",\"sign\":\"每晚八点\",\"nickname\":\"林老师\","
            + "\"like_num\":3,\"mood_num\":4,\"follow_num\":5,\"user\":{\"avatar\":\"\",\"mobile\":\"\"}}";
    /**
     * One live item, used for both the now_live and the live arrays so that both live sections get
     * a row.
     */
    private static final String LIVE = "{\"id\":\"5\",\"channel_name\":\"c5\",\"title\":\"晚间直播\",\"cover\":\"\",\"start_time\":\"2024-03-05 20:00\","
            + "\"status\":\"1\",\"anchor_status\":\"1\",\"like\":\"0\",\"switch_number\":\"0\",\"viewers\":\"12\"}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by each test before open() reads it; it must be assigned first, or the home path is
     * answered with null.
     */
    private String home;

    @Before
    public void setUp() throws Exception {
        // Before any page starts, setUp stores a token and mechanism id 7; the 7 becomes the
        // middle segment of the home path in open().
        ApiServer.pointAt(context);
        SharedPreferencesUtil.setToken(context, "token");
        SharedPreferencesUtil.setMechanismId(context, "7");
    }

    /** The anchor's page as its callers open it (type 1, the anchor's user id as fid), with the answer loaded. */
    private AnchorHomePageActivity open() {
        // Only the home path, mechanism 7 then fid 2, gets the test's answer; every other request
        // gets ApiServer.EMPTY.
        ApiServer.answers(Map.of("/api/api/live/anchor/home/7/2", home), ApiServer.EMPTY);
        AnchorHomePageActivity page = User.start(AnchorHomePageActivity.class,
                new Intent(context, AnchorHomePageActivity.class).putExtra("type", 1).putExtra("fid", "2"));
        // Lets the home answer arrive and the sections bind before the tests read any view.
        User.settle();
        return page;
    }

    /**
     * Passes only if the section is VISIBLE and its list has at least one child view with a height
     * above zero.
     */
    private static void showsRows(AnchorHomePageActivity page, int section, int list) {
        assertEquals(View.VISIBLE, page.findViewById(section).getVisibility());
        RecyclerView rows = page.findViewById(list);
        assertTrue(rows.getChildCount() > 0);
        // A row that exists but was never measured has height 0, so this is what proves the list
        // was actually laid out, not just filled.
        assertTrue(rows.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void anAnchorWithoutSectionsShowsOnlyTheAnchor() {
        // The data object holds only the anchor, with no now_live, live, activity, lanmu, meet,
        // good or appoint array.
        home = "{\"code\":200,\"msg\":\"\",\"data\":{" + ANCHOR + "}}";
        AnchorHomePageActivity page = open();

        assertEquals("林老师", User.text(page, R.id.id_et_anchor_name));
        // The same seven sections whose rows the next test checks, each of which must collapse to
        // GONE when its array is absent.
        for (int section : new int[]{R.id.id_ll_anchor_live, R.id.id_rl_previous_live, R.id.id_rl_online_activity, R.id.id_rl_video_course,
                R.id.id_ll_appointment_live, R.id.id_rl_shop_store, R.id.id_rl_anchor_appoint}) {
            assertEquals(View.GONE, page.findViewById(section).getVisibility());
        }
    }

    @Test
    public void anAnchorWithEverySectionShowsTheirRows() {
        // One item per array. The tag and tag_list values are JSON arrays carried inside strings,
        // hence the doubled escaping.
        home = "{\"code\":200,\"msg\":\"\",\"data\":{" + ANCHOR + ",\"now_live\":[" + LIVE + "],\"live\":[" + LIVE + "],"
                + "\"activity\":[{\"id\":\"8\",\"teacher_id\":\"2\",\"mechanism_id\":7,\"title\":\"读书会\",\"desc\":\"\",\"thumb\":\"\",\"activity_type\":1,"
                + "\"ver_thumb\":\"\",\"start_time\":\"\",\"end_time\":\"\",\"time_limit\":0,\"show_price\":\"10.00\"}],"
                + "\"lanmu\":[{\"id\":\"9\",\"teacher_id\":\"2\",\"nickname\":\"林老师\",\"true_name\":\"\",\"mobile\":\"\",\"thumb\":\"\",\"avatar\":\"\","
                + "\"sign\":\"\",\"status\":1,\"teacher_config_id\":1,\"year\":\"99.00\",\"discount_price\":\"0.00\",\"video_sum\":3,\"real_sales_num\":0,"
                + "\"type\":\"1\",\"is_free\":0,\"is_have_promotion\":\"0\"}],"
                + "\"meet\":[{\"id\":\"10\",\"teacher_id\":\"2\",\"mechanism_id\":7,\"title\":\"约见\",\"thumb\":\"\",\"activity_type\":1,\"ver_thumb\":\"\","
                + "\"teacher_avatar\":\"\",\"depict\":\"\",\"tag\":\"[\\\"倾听\\\"]\",\"city\":\"杭州\"}],"
                + "\"good\":[{\"id\":\"11\",\"cover\":\"\",\"title\":\"茶杯\",\"stock\":\"5\",\"min_price\":\"20.00\",\"min_vip_price\":\"18.00\","
                + "\"min_activity_price\":\"0.00\",\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"is_activity\":\"0\",\"is_vip\":\"0\","
                + "\"tag_list\":\"[\\\"包邮\\\"]\"}],"
                + "\"appoint\":[{\"id\":\"12\",\"cover\":\"\",\"city\":\"杭州\",\"name\":\"咨询\",\"price\":\"50.00\",\"desc\":\"\"}]}}";
        AnchorHomePageActivity page = open();

        // Each call pairs a section container with the list inside it, in the order the sections
        // are checked as GONE above.
        showsRows(page, R.id.id_ll_anchor_live, R.id.id_rl_anchor_live_list);
        showsRows(page, R.id.id_rl_previous_live, R.id.id_rl_previous_anchor);
        showsRows(page, R.id.id_rl_online_activity, R.id.id_rl_offline_activity);
        showsRows(page, R.id.id_rl_video_course, R.id.id_rl_video_lessons);
        showsRows(page, R.id.id_ll_appointment_live, R.id.id_rl_make_appointment);
        showsRows(page, R.id.id_rl_shop_store, R.id.id_rl_shopping_mall);
        showsRows(page, R.id.id_rl_anchor_appoint, R.id.id_rv_anchor_appoint);
    }
}
