/*
 * Robolectric tests that answer the screens' requests with canned JSON through ApiServer and drive
 * the screens with the User helpers. dynamic builds the JSON of one dynamic. columnPage strings a
 * run of dynamics into one page of the column's list, with deletion allowed on each.
 * openColumnDynamics hosts ColumnDynamicFragment in a FragmentActivity kept in host, and closeHost
 * tears that activity down after each test. Each test points ApiServer at the application, sets a
 * token and registers its answers before it opens a screen, since the screen asks for its first
 * page as it opens.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.fragment.ColumnDynamicFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mechanism's dynamics as the home page's 查看全部 opens them: an audio, a news and an
 * activity dynamic, each shown with its own block, the news and the activity opening their own
 * screens; and a column's dynamics, which its owner deletes and then scrolls for the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DynamicsViewsTest {

    /**
     * The fields are joined without escaping, so id, type and title must hold no quote. extra goes
     * in verbatim before is_more_comment, so it must be empty or end in a comma, as the news and
     * activity entries do. The duration 65 is what the audio row shows as 1'05".
     */
    private static String dynamic(String id, String type, String title, String extra) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":\"" + type + "\",\"res\":\"\",\"audio\":\"http://localhost/a.mp3\","
                + "\"love_num\":\"0\",\"create_time\":\"2024-03-05\",\"duration\":\"65\","
                + "\"teacher_info\":{\"id\":\"8\",\"nickname\":\"王老师\",\"avatar\":\"\"}," + extra
                + "\"is_more_comment\":\"0\",\"is_mechanism\":\"1\",\"comment\":[],\"is_del\":\"0\",\"is_love\":\"0\",\"is_top\":\"0\"}";
    }

    /** The host of the column's dynamics, closed after each test so that its tab takes no later test's events. */
    private ActivityController<FragmentActivity> host;

    @After
    public void closeHost() {
        // Only the column tests set host; the mechanism test leaves it null, and JUnit makes a
        // fresh instance for each test.
        if (host != null) {
            // The teardown runs pause, stop and destroy in the reverse order of what setup brought
            // up.
            host.pause().stop().destroy();
        }
    }

    /** The column 501's dynamics tab as PersonalHomeActivity gives it the column's uid, its first page answered. */
    private RecyclerView openColumnDynamics() {
        // setup() takes the activity through create, start and resume so that it can take the
        // fragment at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ColumnDynamicFragment dynamics = new ColumnDynamicFragment();
        Bundle arguments = new Bundle();
        arguments.putString("uid", "501");
        dynamics.setArguments(arguments);
        // commitNow adds the fragment synchronously, so getView() is already set when the list is
        // looked up below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, dynamics).commitNow();
        User.settle();
        return ((RefreshRecyclerView) dynamics.getView().findViewById(R.id.id_rrv_dynamic)).mRecyclerView;
    }

    /** A page of the column's dynamics, rows first to first + rows - 1, each one its owner may delete. */
    private static String columnPage(int first, int rows, int pageCount) {
        StringBuilder items = new StringBuilder();
        // For columnPage(21, 5, 2) this yields ids 21 to 25, titled 晨读21 to 晨读25. Each is a type 2
        // dynamic with is_del flipped to 1, and every item but the first is preceded by a comma.
        for (int i = first; i < first + rows; i++) {
            items.append(i > first ? "," : "").append(dynamic(String.valueOf(i), "2", "晨读" + i, "").replace("\"is_del\":\"0\"", "\"is_del\":\"1\""));
        }
        // pageCount tells the list how many pages exist: 1 leaves nothing more to load, while 2
        // lets the end of page 1 ask for page 2.
        return "{\"code\":200,\"data\":{\"pageCount\":" + pageCount + ",\"item\":[" + items + "]}}";
    }

    /** 删除 in the ⋯ sheet of the row at that position. */
    private static void delete(RecyclerView list, int position) throws Exception {
        User.click(User.row(list, position).findViewById(R.id.id_iv_more_cd));
        // The sheet's third child is taken to be 删除, so this step depends on the order of the
        // sheet's rows.
        User.click(((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_content_asd)).getChildAt(2));
    }

    @Test
    public void theOwnerDeletesADynamicOfTheColumn() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        // The delete answer is registered under the path with no id, and the request is later
        // taken as del/2.
        ApiServer.answers("/v1/dynamics/list/501?page=1", columnPage(1, 3, 1), "/v1/ucentor/dynamics/del/", "{\"code\":200,\"message\":\"\"}");
        RecyclerView list = openColumnDynamics();

        // Position 1 is the second of the three rows, id 2. The request therefore ends in 2, and
        // 晨读3 moves up to position 1.
        delete(list, 1);
        User.take("/v1/ucentor/dynamics/del/2");
        assertEquals("删除成功", User.toast());
        assertEquals("晨读3", User.text(User.row(list, 1), R.id.id_speech_title_cd));
    }

    @Test
    public void afterTwoDeletionsTheColumnsDynamicsLoadTheirSecondPageAtTheEnd() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        ApiServer.answers("/v1/dynamics/list/501?page=1", columnPage(1, 20, 2), "/v1/dynamics/list/501?page=2", columnPage(21, 5, 2),
                "/v1/ucentor/dynamics/del/", "{\"code\":200,\"message\":\"\"}");
        RecyclerView list = openColumnDynamics();
        // The first page's request is taken here so that the prefix taken at the end can match
        // only the second page's request.
        User.take("/v1/dynamics/list/501?page=1");
        // After the first deletion, id 2 moves up to position 0. Deleting position 0 twice
        // therefore removes ids 1 and 2, leaving 18 of the 20 rows.
        delete(list, 0);
        User.take("/v1/ucentor/dynamics/del/1");
        delete(list, 0);
        User.take("/v1/ucentor/dynamics/del/2");

        // the user scrolls to the end of the eighteen rows left, and the next page is asked for
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Settling after the scroll lets the list react to reaching its last row before the
        // request is taken.
        User.settle();
        assertEquals("/v1/dynamics/list/501?page=2", User.take("/v1/dynamics/list/501?page=").getPath());
    }

    @Test
    public void audioNewsAndActivityDynamicsShowAndOpenTheirScreens() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "3");
        ApiServer.answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"current_page\":1,\"data\":["
                + dynamic("1", "2", "晨读", "") + ","
                + dynamic("2", "4", "招生简章", "\"news\":{\"id\":\"41\",\"title\":\"春季招生\",\"logo\":\"\"},") + ","
                + dynamic("3", "3", "亲子活动", "\"activity\":{\"id\":\"51\",\"title\":\"周末研学\",\"thumb\":\"\"},")
                + "]}}");

        Intent intent = new Intent(app, MechanismDynamicActivity.class).putExtra("mechanisms_id", "3");
        MechanismDynamicActivity activity = User.start(MechanismDynamicActivity.class, intent);
        // The extra and the stored mechanism id are both 3, so this check holds whichever of them
        // the request uses.
        assertTrue(User.take("/api/api/dynamics/shop").getPath().contains("mechanism_id=3"));
        User.settle();
        RecyclerView list = ((RefreshRecyclerView) activity.findViewById(R.id.id_rrv_mechanism_dynamic)).mRecyclerView;

        // findViewHolderForAdapterPosition returns null for rows that are not laid out; the
        // h2000dp qualifier gives room for all three rows.
        View audio = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, audio.findViewById(R.id.id_fl_speech_cd).getVisibility());
        assertEquals("晨读", ((TextView) audio.findViewById(R.id.id_speech_title_cd)).getText().toString());
        // 65 seconds shows as 1 minute and 05 seconds.
        assertEquals("1'05\"", ((TextView) audio.findViewById(R.id.id_tv_speech_time_cd)).getText().toString());

        View news = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, news.findViewById(R.id.id_ll_events_or_headline_cd).getVisibility());
        assertEquals("春季招生", ((TextView) news.findViewById(R.id.id_tv_name_eh_cd)).getText().toString());
        User.click(news.findViewById(R.id.id_ll_events_headline_cd));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadLinesDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The URL itself is the assertion message, so a failure prints it.
        assertTrue(next.getStringExtra("bannerUrl"), next.getStringExtra("bannerUrl").contains("news_id=41"));

        View event = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("周末研学", ((TextView) event.findViewById(R.id.id_tv_name_eh_cd)).getText().toString());
        User.click(event.findViewById(R.id.id_ll_events_headline_cd));
        // getNextStartedActivity removes the intent it returns, and the news intent was already
        // taken above, so this one is the activity's.
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The activity screen gets the activity's own id, 51, not the dynamic's id, 3.
        assertEquals("51", next.getStringExtra("activityId"));
    }
}
