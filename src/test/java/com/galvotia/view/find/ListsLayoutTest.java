/*
 * Drives three list screens in Robolectric against canned API answers and checks what they lay out
 * and start. setUp points the app at ApiServer, stores a token and mechanism id, and registers the
 * answers map. Each test then puts its own answers into that same map, starts its activity with
 * User.start and lets pending work finish with User.settle. The static helpers texts and rowWith
 * read what a screen shows, and ShopLayoutTest imports them too.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists whose layouts used to stop the job: the live list lays out its rows and opens a room, the
 * online column shows its categories as labels, and the experts' list shows rows under its tab
 * strip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListsLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /** Answers by path start; others get an empty success. */
    private final Map<String, String> answers = new LinkedHashMap<>();

    /**
     * Runs before every test while the map is still empty; each test puts its answers after this
     * registration but before it starts its activity.
     */
    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(context);
        SharedPreferencesUtil.setToken(context, "token");
        SharedPreferencesUtil.setMechanismId(context, "7");
        ApiServer.answers(answers, ApiServer.EMPTY);
    }

    /** The texts of all TextViews under a view. */
    static List<String> texts(View view) {
        // Walks the tree depth first: a view's own text comes before its children's, and children
        // are visited in index order. A view that is neither a TextView nor a ViewGroup adds
        // nothing and yields an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The laid-out row of a list that shows the text. */
    static View rowWith(RecyclerView rows, String text) {
        // Only rows the RecyclerView has attached are searched, so a row must be laid out to be
        // found. The first row with a TextView whose whole text equals the given text wins; a
        // substring does not match.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // The failure lists every text under the list, to show which rows did appear.
        throw new AssertionError("no row shows " + text + ": " + texts(rows));
    }

    @Test
    public void theLiveListOpensARoom() throws Exception {
        // The trailing "?" limits this answer to the list request with its query string, so the
        // detail path "/api/api/goods_live/5" answered next does not match it.
        answers.put("/api/api/goods_live?", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[{\"id\":\"5\",\"channel_name\":\"c5\",\"title\":\"晚间直播\","
                + "\"cover\":\"\",\"start_time\":\"2024-03-05 20:00\",\"status\":\"1\",\"price\":\"0.00\",\"created_at\":\"\",\"updated_at\":\"\","
                + "\"viewers\":\"12\",\"user\":{\"id\":\"3\",\"nickname\":\"主播\",\"avatar\":\"\"},\"cover_size\":{\"width\":300,\"height\":400}}]}}");
        answers.put("/api/api/goods_live/5", "{\"code\":200,\"data\":{\"id\":\"5\",\"status\":1,\"title\":\"晚间直播\"}}");
        MechanismLiveListingsActivity list = User.start(MechanismLiveListingsActivity.class, new Intent(context, MechanismLiveListingsActivity.class));
        User.settle();

        // The rows live in the RecyclerView held by RefreshRecyclerView's mRecyclerView field.
        RecyclerView rows = ((RefreshRecyclerView) list.findViewById(R.id.id_rrl_live_listings_ll)).mRecyclerView;
        View row = rowWith(rows, "晚间直播");
        User.click(row);
        User.settle();

        // Tapping the row must start LiveActivity with live_id "5", the id shared by the single
        // list item and the detail answer.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("live_id"));
    }

    @Test
    public void theOnlineColumnShowsItsCategories() throws Exception {
        // Each label joins a category's title and its teacher_total, so id 0 with total 9 should
        // read "全部(9)" and id 4 with total 3 should read "心理(3)".
        answers.put("/api/api/mechanism/category/index", "{\"code\":200,\"data\":[{\"id\":\"0\",\"title\":\"全部\",\"teacher_total\":\"9\",\"sort\":0},"
                + "{\"id\":\"4\",\"title\":\"心理\",\"teacher_total\":\"3\",\"sort\":1}]}");
        OnlineColumnActivity column = User.start(OnlineColumnActivity.class, new Intent(context, OnlineColumnActivity.class));
        User.settle();

        List<String> labels = texts(column.findViewById(R.id.id_fl_column_label));
        // labels.toString() as the message prints every label when an expected one is missing.
        assertTrue(labels.toString(), labels.contains("全部(9)"));
        assertTrue(labels.toString(), labels.contains("心理(3)"));
    }

    @Test
    public void theExpertsShowRowsUnderTheirTabs() throws Exception {
        answers.put("/api/api/appoint/category", "{\"code\":200,\"data\":[{\"id\":\"2\",\"name\":\"婚恋\"}]}");
        answers.put("/api/api/appoint?", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[{\"id\":\"8\",\"cover\":\"\",\"name\":\"王老师\",\"desc\":\"\","
                + "\"city\":\"杭州\",\"people\":\"1\",\"score_type\":\"1\",\"score\":\"5\",\"price\":\"99\",\"user_id\":\"3\"}]}}");
        AllAppointmentListActivity experts = User.start(AllAppointmentListActivity.class, new Intent(context, AllAppointmentListActivity.class));
        User.settle();

        View strip = experts.findViewById(R.id.id_mi_magic_indicator_aal);
        assertTrue(texts(strip).contains("婚恋"));
        RecyclerView rows = ((RefreshRecyclerView) experts.findViewById(R.id.id_rrv_all_appointment_aa)).mRecyclerView;
        // A height above zero shows that the tab strip left room for the list below it.
        assertTrue("the list has room under the strip", rows.getHeight() > 0);
        // The expert's row is found by its city, "杭州".
        assertTrue(rowWith(rows, "杭州").getHeight() > 0);
    }
}
