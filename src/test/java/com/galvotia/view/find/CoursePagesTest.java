/*
 * Tests the course screens against a local server, with a token and mechanism 7 stored in setUp. A
 * screen that sends two requests is answered by path start through answerByPath, which returns a
 * 404 for any unlisted path. A screen that asks once is answered through ApiServer.answer or
 * serve. The tests follow a category page to the teacher page and the package payment, and close a
 * material screen before its answer arrives. They also follow a database entry from buy to view
 * after an EventBus refresh, and catch the episode the 选集 list sends back through the Player
 * subscriber.
 */
package com.galvotia.view.find;

import static com.galvotia.User.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.MechanismDetailsEvent;
import com.galvotia.util.event.UpdateVideoEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.CourseWareActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/**
 * The course pages: a column category's package with its teachers, a database entry's details on
 * the way to its payment, and the 选集 list whose pick goes back to the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CoursePagesTest {

    @Before
    public void setUp() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    /** The screens' requests answered by path start (the two of a screen come in any order), others 404. */
    private static void answerByPath(Map<String, String> answers) {
        // A null from ApiServer.body means no key starts the path, and that request gets a 404
        // instead of an answer.
        ApiServer.serve(request -> {
            String body = ApiServer.body(answers, request.getPath());
            return body == null ? new MockResponse().setResponseCode(404) : ApiServer.json(body);
        });
    }

    @Test
    public void aCategoryShowsItsPackageAndTeachersAndBuysThePackage() throws Exception {
        // The two %s slots fill teacher_id and nickname. teacher_id is what the teacher page later
        // receives as its uid extra.
        String teacher = "{\"thumb\":\"\",\"year\":\"99\",\"cover\":\"\",\"teacher_id\":\"%s\",\"discount_price\":\"0\",\"is_have_promotion\":\"0\",\"video_sum\":\"12\","
                + "\"member\":{\"nickname\":\"%s\",\"true_name\":\"\",\"sign\":\"讲师\",\"rank\":\"1\",\"avatar\":\"\"}}";
        // The price 199.00 and reduce_price 400.00 are shown with the ¥ and 立省¥ prefixes. The
        // page's own title comes from the Intent's category_title, not from this answer.
        answerByPath(Map.of("/api/api/mechanism/category/info/5", "{\"code\":200,\"data\":{\"title\":\"考研全年订阅\",\"desc\":\"全年课程\",\"price\":\"199.00\","
                        + "\"total_price\":\"599.00\",\"reduce_price\":\"400.00\",\"cover_default\":\"1\",\"cover\":\"\"}}",
                "/api/api/mechanism/category/teacher/5", "{\"code\":200,\"data\":[" + String.format(teacher, "11", "王老师") + "," + String.format(teacher, "12", "李老师") + "]}"));
        Intent intent = new Intent(XlzApplication.getInstance(), ColumnClassifyDetailActivity.class)
                .putExtra("category_title", "考研").putExtra("category_id", "5");
        ColumnClassifyDetailActivity activity = User.start(ColumnClassifyDetailActivity.class, intent);
        User.settle();

        assertEquals("考研", User.text(activity, R.id.id_tv_title_ccd));
        assertEquals("考研全年订阅", User.text(activity, R.id.id_tv_classify_detail_name));
        assertEquals("¥199.00", User.text(activity, R.id.id_tv_classify_detail_price));
        assertEquals("立省¥400.00", User.text(activity, R.id.id_tv_classify_detail_province));
        RecyclerView list = activity.findViewById(R.id.id_rv_classify_detail_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second teacher, whose id 12 must become the uid of the started page.
        User.click(row(list, 1));
        Intent teacherPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), teacherPage.getComponent().getClassName());
        assertEquals("12", teacherPage.getStringExtra("uid"));

        User.click(activity, R.id.id_tv_classify_purchase_click);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5", pay.getStringExtra("category_id"));
        assertEquals("考研全年订阅", pay.getStringExtra("category_title"));
        assertEquals("199.00", pay.getStringExtra("price"));
        assertEquals("1", pay.getStringExtra("info_cover_default"));
        // Starting the pay screen with the captured Intent shows that these extras are enough for
        // it to open.
        User.start(PackageOrderPayActivity.class, pay);
    }

    @Test
    public void leavingTheCourseMaterialBeforeItArrivesClosesTheScreenQuietly() throws Exception {
        // the material answers only once the user has left
        CountDownLatch left = new CountDownLatch(1);
        // The server thread holds the answer until the latch counts down, for at most 10 seconds.
        // An interrupt is rethrown unchecked because the lambda cannot throw checked exceptions.
        ApiServer.serve(request -> {
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return ApiServer.json("{\"code\":200,\"data\":{\"title\":\"第一讲课件\",\"content\":\"<p>讲义</p>\"}}");
        });
        // as a bought VIP's row opens its teacher's material
        Intent intent = new Intent(XlzApplication.getInstance(), CourseWareActivity.class).putExtra("type", "column").putExtra("id", "11");
        // The whole lifecycle through destroy runs while the request is still held, so the answer
        // can only reach an activity that is already destroyed.
        CourseWareActivity activity = Robolectric.buildActivity(CourseWareActivity.class, intent).setup().pause().stop().destroy().get();
        // Releasing the latch lets the late answer arrive, and the request is then taken so that
        // its handling has been triggered before the final check.
        left.countDown();
        User.take("/api/api/column/material/11");
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void aCategoryWithoutTeachersShowsTheBlankPage() throws Exception {
        // Only the teacher path is listed, so the info request gets a 404, and the empty teacher
        // list has to bring up the blank page.
        answerByPath(Map.of("/api/api/mechanism/category/teacher/5", "{\"code\":200,\"data\":[]}"));
        Intent intent = new Intent(XlzApplication.getInstance(), ColumnClassifyDetailActivity.class)
                .putExtra("category_title", "考研").putExtra("category_id", "5");
        ColumnClassifyDetailActivity activity = User.start(ColumnClassifyDetailActivity.class, intent);
        User.settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_utils_blank_page).getVisibility());
    }

    @Test
    public void aPaidEntryGoesToItsPaymentAndIsViewedOnceBought() throws Exception {
        // is_vip is the only slot: 0 yields the 购买 label and 1 the 查看 label. The link becomes the
        // url extra of the browse screen.
        String entry = "{\"code\":200,\"data\":{\"id\":\"9\",\"uid\":\"3\",\"link\":\"http://127.0.0.1/files/a.pdf\",\"title\":\"真题汇编\",\"price\":\"9.90\","
                + "\"show_size\":\"2.1M\",\"num\":\"3\",\"is_vip\":\"%s\",\"mechanism_power\":\"1\",\"identity\":\"VIP\"}}";
        ApiServer.answer(String.format(entry, "0"));
        Intent intent = new Intent(XlzApplication.getInstance(), MechanismDataBaseDetailsActivity.class)
                .putExtra("rep_id", "9").putExtra("mechanisms_id", "7");
        MechanismDataBaseDetailsActivity activity = User.start(MechanismDataBaseDetailsActivity.class, intent);
        // take matches by path start, so the full path it returns shows that the mechanism id is
        // sent as a query parameter.
        assertEquals("/v1/repositories/detail/9?mechanism_id=7", User.take("/v1/repositories/detail/").getPath());

        assertEquals("真题汇编", User.text(activity, R.id.id_tv_title_mdbd));
        assertEquals("￥9.90", User.text(activity, R.id.id_tv_price_mdbd));
        assertEquals("VIP免费", User.text(activity, R.id.id_tv_vip_free_mdbd));
        assertEquals("购买", User.text(activity, R.id.id_tv_jurisdiction_mdbd));
        User.click(activity, R.id.id_tv_jurisdiction_mdbd);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MechanismDataBasePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("rep_id"));
        assertEquals("7", pay.getStringExtra("mechanisms_id"));
        assertEquals("真题汇编", pay.getStringExtra("title"));
        assertEquals("9.90", pay.getStringExtra("price"));

        // the purchase's success page tells the details to load again
        ApiServer.answer(String.format(entry, "1"));
        EventBus.getDefault().post(new MechanismDetailsEvent("刷新资料"));
        User.take("/v1/repositories/detail/9");
        assertEquals("查看", User.text(activity, R.id.id_tv_jurisdiction_mdbd));
        User.click(activity, R.id.id_tv_jurisdiction_mdbd);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(MechanismDataBaseBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/a.pdf", browse.getStringExtra("url"));
    }

    /** Collects the picks that reach the player. */
    public static class Player {
        /**
         * Holds each event's message in the order it arrives, and the test expects exactly one.
         */
        final List<String> picked = new ArrayList<>();

        @Subscribe
        public void onUpdateVideo(UpdateVideoEvent event) {
            picked.add(event.getMessage());
        }
    }

    @Test
    public void aPickInTheEpisodeListGoesBackToThePlayer() throws Exception {
        // The two videos differ only in id and name, so the row tapped is identified by its id
        // alone.
        String video = "{\"id\":\"%s\",\"name\":\"%s\",\"payment\":\"0\",\"is_buy\":\"1\",\"duration\":\"10:00\",\"is_charge\":\"0\",\"type\":\"1\",\"play_num\":\"5\",\"free_time\":\"0\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"videos\":[" + String.format(video, "21", "第一讲") + "," + String.format(video, "22", "第二讲") + "]}}");
        Player player = new Player();
        // The player is registered before the screen starts, so no pick is missed. It is
        // unregistered in finally, so a failed check leaves no subscriber on the default bus for
        // later tests.
        EventBus.getDefault().register(player);
        try {
            // as XLZVideoDetailActivity's 选集 opens it
            Intent intent = new Intent(XlzApplication.getInstance(), UpdateVideoActivity.class)
                    .putExtra("uid", "3").putExtra("title", "选集").putExtra("type", "0");
            UpdateVideoActivity activity = User.start(UpdateVideoActivity.class, intent);
            // The path carries uid 3 from the Intent, along with is_limit 0, ascending sort and
            // page 1 for the first load.
            assertEquals("/v1/videos/video-part/3?is_limit=0&sort=asc&page=1", User.take("/v1/videos/video-part/").getPath());

            // The inner RecyclerView is reached through RefreshRecyclerView's mRecyclerView field,
            // since the rows live there.
            RecyclerView list = ((RefreshRecyclerView) activity.findViewById(R.id.id_rrv_video_uv)).mRecyclerView;
            assertEquals("第二讲", ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_video_name_psv)).getText().toString());
            User.click(row(list, 1));
            // Tapping row 1 has to send its id 22 over the bus once and close the list.
            assertEquals(List.of("22"), player.picked);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(player);
        }
    }
}
