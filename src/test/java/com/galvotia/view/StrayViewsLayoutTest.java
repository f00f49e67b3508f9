/*
 * Checks, on a screen 2000dp tall, that list rows and record screens lay out only their own views
 * and that a customer's tag list expands. Each test puts answers for the paths its screen requests
 * into the shared map, starts the screen through User, takes the request it waits on and settles,
 * then inspects the views. shown flattens a row's visible texts, findRow picks a customer row by
 * nickname, and expandTags taps the down arrow and checks the tag list. The map is handed to
 * ApiServer in setUp and filled by each test only afterwards, before its screen starts.
 */
package com.galvotia.view;

import static com.galvotia.ApiServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.CustomerSearchActivity;
import com.galvotia.view.personal.FollowUpRecordActivity;
import com.galvotia.view.personal.MyClientsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows and screens that show only their own views: the home tab's rows without the other rows'
 * words, a customer's tags expanding from their arrow (in my customers and in their search), and
 * the follow-up records of every recorder one under another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StrayViewsLayoutTest {

    /**
     * The application instance serves as the context for intents and preferences and is what
     * ApiServer is pointed at.
     */
    private final XlzApplication app = XlzApplication.getInstance();

    /** Answers by path start; every other path as the API stand-in answers it. */
    private final Map<String, String> answers = new HashMap<>();

    /** Twelve tags, more than one line of the tag list holds. */
    private static final String TAGS = "\"[{\\\"tag_name\\\":\\\"意向强烈的客户\\\"},{\\\"tag_name\\\":\\\"已到店体验\\\"},"
            + "{\\\"tag_name\\\":\\\"考虑中的家长\\\"},{\\\"tag_name\\\":\\\"价格敏感客户\\\"},{\\\"tag_name\\\":\\\"老客户转介绍\\\"},"
            + "{\\\"tag_name\\\":\\\"周末有空上课\\\"},{\\\"tag_name\\\":\\\"需要二次回访\\\"},{\\\"tag_name\\\":\\\"关注书法课程\\\"},"
            + "{\\\"tag_name\\\":\\\"关注阅读课程\\\"},{\\\"tag_name\\\":\\\"线上直播学员\\\"},{\\\"tag_name\\\":\\\"已领优惠券\\\"},"
            + "{\\\"tag_name\\\":\\\"待确认报名\\\"}]\"";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so ApiServer is in place before any screen starts and makes its
        // first request.
        ApiServer.pointAt(app);
        // The map object itself is passed, and tests add their entries after this call; null
        // leaves every path outside the map to ApiServer's own answer, as the field's comment
        // says.
        ApiServer.answers(answers, null);
        // The token and mechanism id are written to preferences before any screen starts, so they
        // are there when the screens read them.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    /** The texts of the views that show inside the view, in screen order. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible view ends the walk for its whole subtree, so texts inside a GONE or
        // INVISIBLE parent never count, even when the children themselves are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Texts are trimmed and a blank one is dropped, so an empty or whitespace-only label adds
        // nothing; a view that is both a TextView and a ViewGroup adds its own text before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            // Children are walked in index order, depth first, so the list follows the layout's
            // child order rather than measured positions.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void homeTabRowsShowTheirOwnTextsOnly() throws Exception {
        // Six sections in sort order: a banner and an advert with empty images, a two-item menu, a
        // headline section, a free-course section and a teacher section, each expected at its own
        // adapter position 0 to 5.
        answers.put("/api/api/home", ok("{\"activity_class\":\"1\",\"list\":["
                + "{\"name\":\"\",\"key\":\"banner\",\"mode\":\"1\",\"sort\":\"1\",\"info\":[{\"link_img\":\"\",\"link_url\":\"\",\"type\":\"1\"}]},"
                + "{\"name\":\"\",\"key\":\"vip_ad\",\"mode\":\"1\",\"sort\":\"2\",\"info\":{\"type\":\"1\",\"poster_id\":\"5\","
                + "\"relation_id\":\"0\",\"order\":\"1\",\"poster\":{\"id\":\"5\",\"images\":\"\"}}},"
                + "{\"name\":\"\",\"key\":\"menu\",\"mode\":\"1\",\"sort\":\"3\",\"info\":[{\"name\":\"课程\",\"key\":\"video\",\"icon\":\"\"},"
                + "{\"name\":\"直播\",\"key\":\"live\",\"icon\":\"\"}]},"
                + "{\"name\":\"书院头条\",\"key\":\"news\",\"mode\":\"1\",\"sort\":\"4\",\"info\":[{\"id\":\"11\",\"title\":\"冬季读书营开营\","
                + "\"type\":\"1\",\"unifie_id\":\"11\"}]},"
                + "{\"name\":\"免费课程\",\"key\":\"video\",\"mode\":\"1\",\"sort\":\"5\",\"info\":[{\"id\":\"21\",\"title\":\"古诗词入门\","
                + "\"type\":\"1\",\"other_id\":\"0\"}]},"
                + "{\"name\":\"名师推荐\",\"key\":\"anchor\",\"mode\":\"1\",\"sort\":\"6\",\"info\":[{\"uid\":\"9\",\"nickname\":\"王老师\","
                + "\"sign\":\"\",\"follow_num\":\"12\",\"user\":{\"id\":\"9\",\"avatar\":\"\"}}]}]}"));
        MainActivity main = User.start(MainActivity.class, new Intent(app, MainActivity.class));
        // The home request is taken and the main looper settled before the list is read, so the
        // answer has been delivered and the rows bound.
        User.take("/api/api/home");
        User.settle();

        RecyclerView home = main.findViewById(R.id.id_rv_home_page);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so
            // all six rows must fit on the tall screen the class's qualifier sets.
            rows.add(shown(home.findViewHolderForAdapterPosition(i).itemView));
        }
        // The banner and advert rows carry no text of their own, so any text found here would have
        // come from another section.
        assertEquals(Arrays.asList(), rows.get(0));
        assertEquals(Arrays.asList(), rows.get(1));
        assertEquals(Arrays.asList("课程", "直播"), rows.get(2));
        assertEquals(Arrays.asList("书院头条", "冬季读书营开营"), rows.get(3));
        // Besides the section name and the item title, the row shows its own link label, and
        // nothing from the other sections.
        assertEquals(Arrays.asList("免费课程", "查看全部", "古诗词入门"), rows.get(4));
        // The follower count is built from follow_num 12 plus a suffix, giving "12粉丝".
        assertEquals(Arrays.asList("名师推荐", "更多", "王老师", "12粉丝", "主页"), rows.get(5));
    }

    @Test
    public void myCustomersTagsExpandFromTheirArrow() throws Exception {
        // user_tag is a JSON string that holds the tag array, which is why TAGS carries its own
        // surrounding quotes and doubly escaped inner quotes.
        answers.put("/api/api/myself-customer/index", ok("{\"last_page\":1,\"data\":[{\"uid\":\"81\",\"created_at\":\"2026-05-01\","
                + "\"nickname\":\"张三\",\"mobile\":\"13800000081\",\"avatar\":\"\",\"user_tag\":" + TAGS + ",\"is_helper\":0}]}"));
        MyClientsActivity clients = User.start(MyClientsActivity.class, new Intent(app, MyClientsActivity.class));
        User.take("/api/api/myself-customer/index");
        User.settle();
        // mRecyclerView is the RecyclerView inside the RefreshRecyclerView that actually holds the
        // rows.
        RecyclerView list = ((RefreshRecyclerView) clients.findViewById(R.id.id_rrl_clients_customer_cc)).mRecyclerView;
        expandTags(findRow(list, "张三"));
    }

    @Test
    public void searchedCustomersTagsExpandFromTheirArrow() throws Exception {
        answers.put("/api/api/myself-customer/index", ok("{\"last_page\":1,\"data\":[{\"uid\":\"81\",\"created_at\":\"2026-05-01\","
                + "\"nickname\":\"张三\",\"mobile\":\"13800000081\",\"avatar\":\"\",\"user_tag\":" + TAGS + ",\"is_helper\":0}]}"));
        // as the client list's search opens it
        Activity page = User.start(CustomerSearchActivity.class, new Intent());
        // The query is typed and submitted before the list request is taken, because the test
        // expects that request to follow the search tap.
        User.type(page, R.id.id_et_search_csa, "张");
        User.click(page, R.id.id_tv_search_csa);
        User.take("/api/api/myself-customer/index");
        User.settle();
        // This list has its own id, but its rows use the same _cc view ids that findRow and
        // expandTags look up.
        RecyclerView list = ((RefreshRecyclerView) page.findViewById(R.id.id_rrv_customer_csa)).mRecyclerView;
        expandTags(findRow(list, "张三"));
    }

    /** The row of the list whose nickname reads so. */
    private static View findRow(RecyclerView list, String nickname) {
        // Only the list's attached children are searched, so the row must be laid out on screen;
        // rows without a nickname view are skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.id_tv_nickname_cc);
            // contentEquals compares the String with the view's CharSequence without needing that
            // text to be a String.
            if (name != null && nickname.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        // With no matching row the test fails here with the nickname, not later on a null view.
        throw new AssertionError("no row of " + nickname);
    }

    /** The tags wrap, the down arrow shows; a tap on it shows them all and the up arrow. */
    private static void expandTags(View row) throws Exception {
        // Advances the main looper clock by 100 ms, so work the row posts within that time runs
        // before the tag list is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FlowLayout tags = row.findViewById(R.id.id_fl_user_tag_cc);
        // All twelve tags are children of the FlowLayout even while it is collapsed.
        assertEquals(12, tags.getChildCount());
        View down = row.findViewById(R.id.id_iv_label_arrow_down_cc);
        assertEquals(View.VISIBLE, down.getVisibility());

        // The tap goes to the down arrow itself, which must be visible and laid out to be tapped.
        User.click(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the tap the arrows swap: the down arrow is GONE and the up arrow VISIBLE.
        assertEquals(View.GONE, down.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_iv_label_arrow_up_cc).getVisibility());
        // An expanded list has WRAP_CONTENT height, and a positive measured height shows it was
        // laid out again.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tags.getLayoutParams().height);
        assertTrue(tags.getHeight() > 0);
    }

    @Test
    public void everyRecordersFollowUpRecordsShowAndOpen() throws Exception {
        // Two recorders with one record each; the second recorder's block is the one checked.
        answers.put("/api/api/conversion/record", ok("{\"num\":2,\"data\":["
                + "{\"recorde\":\"王老师\",\"recorde_role\":\"1\",\"data\":[{\"content\":\"已电话回访\",\"create_time\":\"2026-05-01\"}]},"
                + "{\"recorde\":\"李顾问\",\"recorde_role\":\"2\",\"data\":[{\"content\":\"约好周六试听\",\"create_time\":\"2026-05-02\"}]}]}"));
        // as a helped customer's record opens it
        FollowUpRecordActivity activity = User.start(FollowUpRecordActivity.class,
                new Intent(app, FollowUpRecordActivity.class).putExtra("uid", "88"));
        User.take("/api/api/conversion/record");
        User.settle();

        ViewGroup records = activity.findViewById(R.id.id_ll_follow_up_record_fur);
        // One child per recorder, so both recorders' blocks are present.
        assertEquals(2, records.getChildCount());
        View first = records.getChildAt(0);
        View second = records.getChildAt(1);
        assertEquals("记录人：李顾问", ((TextView) second.findViewById(R.id.id_tv_recorde_fur)).getText().toString());
        // The second block spans the container's full width.
        assertEquals(records.getWidth(), second.getWidth());
        // The second block starts at or below the first one's bottom, so the two stack without
        // overlapping.
        assertTrue(second.getTop() >= first.getBottom());

        // The first child of the second block's content list is its single record; tapping it
        // opens a dialog.
        User.click(((ViewGroup) second.findViewById(R.id.id_ll_recorde_context_fur)).getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the content of the tapped record, not the first recorder's.
        assertEquals("约好周六试听", ((TextView) dialog.findViewById(R.id.id_tv_content_utd)).getText().toString());
    }
}
