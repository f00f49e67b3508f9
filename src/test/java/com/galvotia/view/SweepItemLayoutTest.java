/*
 * Checks item layouts in lists and dialogs: home page rows for a banner, an advert, an audio
 * dynamic and a recommended task, a coupon receiver's usage details, the live room's winners
 * dialog, and a helped customer's tags. Each test puts answers into the shared map before its
 * screen starts, starts the screen through User, takes the request it waits on and settles. It
 * then reads view holders by adapter position, taps them, and checks the requests taken, the
 * activities started and the dialog shown.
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
import androidx.viewpager.widget.ViewPager;

import com.galvotia.ApiServer;
import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.LiveUserLotteryWinningListDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.DynamicAllCommentActivity;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.personal.CouponReceiveDetailActivity;
import com.galvotia.view.personal.MyClientsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;


/**
 * Jobs that the item layouts stopped: the home page with a banner, an advert and an audio dynamic
 * (whose comments page shows the clip), a coupon receiver's usage details on the first tap, the
 * live room's winners list, and a helped customer's tags expanding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SweepItemLayoutTest {

    /**
     * The application instance is the context for intents and preferences and is what ApiServer is
     * pointed at.
     */
    private final XlzApplication app = XlzApplication.getInstance();

    /** Answers by path start; every other path as the API stand-in answers it. */
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        // The map itself is passed and filled later by each test; null leaves every other path to
        // ApiServer's own answer.
        ApiServer.answers(answers, null);
        // The token and mechanism id are in preferences before any screen starts.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    @Test
    public void homePageShowsItsBannerAdvertAndAudioDynamicWhichOpensWithItsClip() throws Exception {
        // A banner with two items, an advert with empty images, and a dynamic section with one
        // audio item (type 2) lasting 65 seconds.
        answers.put("/api/api/home", ok("{\"activity_class\":\"1\",\"list\":["
                + "{\"name\":\"\",\"key\":\"banner\",\"mode\":\"1\",\"sort\":\"1\",\"info\":[{\"link_img\":\"\",\"link_url\":\"\",\"type\":\"1\"},"
                + "{\"link_img\":\"\",\"link_url\":\"\",\"type\":\"1\"}]},"
                + "{\"name\":\"\",\"key\":\"vip_ad\",\"mode\":\"1\",\"sort\":\"2\",\"info\":{\"type\":\"1\",\"poster_id\":\"5\","
                + "\"relation_id\":\"0\",\"order\":\"1\",\"poster\":{\"id\":\"5\",\"images\":\"\"}}},"
                + "{\"name\":\"书院动态\",\"key\":\"dynamic\",\"mode\":\"1\",\"sort\":\"3\",\"info\":[{\"id\":\"81\",\"uid\":\"9\","
                + "\"title\":\"晨读\",\"type\":\"2\",\"create_time\":\"2024-03-01\",\"comment_count\":\"0\",\"is_love\":\"0\","
                + "\"duration\":\"65\",\"love_num\":\"3\",\"audio\":\"http://127.0.0.1/a.mp3\",\"res\":\"\",\"is_mechanism\":\"0\","
                + "\"teacher_info\":{\"id\":\"9\",\"nickname\":\"王老师\",\"avatar\":\"\"}}]}]}"));
        MainActivity main = User.start(MainActivity.class, new Intent(app, MainActivity.class));
        User.take("/api/api/home");
        User.settle();

        RecyclerView home = main.findViewById(R.id.id_rv_home_page);
        // Positions 0, 1 and 2 hold the banner, the advert and the dynamics; a position that isn't
        // laid out gives null here.
        View banner = home.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, banner.findViewById(R.id.id_rl_discover_banner).getVisibility());
        // With two banner items the pager's adapter is expected to report 2 × 1000 = 2000 pages.
        assertEquals(2 * 1000, ((ViewPager) banner.findViewById(R.id.id_lvp_discover_banner)).getAdapter().getCount());
        View advert = home.findViewHolderForAdapterPosition(1).itemView;
        // With empty images the advert's opening image stays GONE.
        assertEquals(View.GONE, advert.findViewById(R.id.id_iv_opening_home_page).getVisibility());

        // The dynamic section holds its own nested RecyclerView, whose first row is the audio
        // item.
        RecyclerView dynamics = home.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.id_rv_home_page_mhp);
        View audio = dynamics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, audio.findViewById(R.id.id_fl_speech_mcd).getVisibility());
        // A duration of 65 seconds is shown as minutes and two-digit seconds: 65 = 1 minute 5
        // seconds, giving 1'05".
        assertEquals("1'05\"", ((TextView) audio.findViewById(R.id.id_tv_speech_time_mcd)).getText().toString());

        User.click(audio);
        // User.next(main) yields the activity that the row tap started from main.
        Activity comments = User.next(main);
        assertEquals(DynamicAllCommentActivity.class, comments.getClass());
        assertEquals(View.VISIBLE, comments.findViewById(R.id.id_fl_speech_dact).getVisibility());
        assertEquals("晨读", User.text(comments, R.id.id_speech_title_dact));
        // The comments page shows the same title and duration as the home row.
        assertEquals("1'05\"", User.text(comments, R.id.id_tv_speech_time_dact));
    }

    @Test
    public void aRecommendedTaskLinkWithoutAGroupOpensItsTask() throws Exception {
        // a recommendation (type 5) whose link names the task but no "&group_id"
        answers.put("/api/api/home", ok("{\"activity_class\":\"1\",\"list\":[{\"name\":\"精品推荐\",\"key\":\"recommend\",\"mode\":\"1\","
                + "\"sort\":\"1\",\"info\":[{\"id\":\"1\",\"cover\":\"\",\"type\":\"5\",\"product_id\":\"0\","
                + "\"content\":\"http://127.0.0.1/task/index?task_id=42\"}]}]}"));
        // The task answer has type 1, which the task link's tap reads before opening the task.
        answers.put("/api/api/task/index/42", ok("{\"task_info\":{\"type\":\"1\"}}"));
        MainActivity main = User.start(MainActivity.class, new Intent(app, MainActivity.class));
        User.take("/api/api/home");
        User.settle();

        // The recommend section is at position 0, and its items live in the nested list.
        RecyclerView recommends = ((RecyclerView) main.findViewById(R.id.id_rv_home_page)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.id_rv_home_page_mhp);
        User.click(recommends.findViewHolderForAdapterPosition(0).itemView);
        // The task request is taken before the started intent is read, since the intent is
        // expected only after that answer.
        User.take("/api/api/task/index/42");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskClockActivity.class.getName(), next.getComponent().getClassName());
        // The task id 42 comes from the link's task_id query value.
        assertEquals("42", next.getStringExtra("task_id"));
    }

    @Test
    public void couponReceiversUsageDetailsOpenOnTheFirstTap() throws Exception {
        // One receiver whose order_sn SN71 the details request must carry.
        answers.put("/api/api/coupon/coupon_promote/receive_detail/list", ok("{\"last_page\":1,\"data\":[{\"order_sn\":\"SN71\","
                + "\"receive_uid\":\"9\",\"use_status\":\"2\",\"created_at\":\"2024-03-01\",\"invite_type\":\"1\","
                + "\"receive_info\":{\"id\":\"9\",\"nickname\":\"小李\",\"mobile\":\"13800000000\",\"avatar\":\"\"}}]}"));
        answers.put("/api/api/coupon/coupon_promote/receive_detail/user_detail", ok("{\"type\":\"1\",\"goods_info\":{\"cover\":\"\","
                + "\"title\":\"论语导读\"},\"price\":\"99\",\"true_price\":\"79\",\"integral_price\":\"10\",\"create_time\":\"2024-03-02\","
                + "\"member\":{\"avatar\":\"\",\"nickname\":\"小李\"},\"coupon_price\":\"10\"}"));
        CouponReceiveDetailActivity activity = User.start(CouponReceiveDetailActivity.class,
                new Intent(app, CouponReceiveDetailActivity.class).putExtra("cid", "71"));
        User.take("/api/api/coupon/coupon_promote/receive_detail/list");
        User.settle();
        RecyclerView list = ((RefreshRecyclerView) activity.findViewById(R.id.id_rrv_coupon_detail)).mRecyclerView;
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The usage details panel starts hidden.
        assertEquals(View.GONE, row.findViewById(R.id.id_ll_coupon_use_detail).getVisibility());

        User.click(row.findViewById(R.id.id_tv_usage_details));
        // The details path ends with the row's own order_sn, so the detail asked for is this row's
        // order.
        assertTrue(User.take("/api/api/coupon/coupon_promote/receive_detail/user_detail").getPath().endsWith("order_sn=SN71"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_ll_coupon_use_detail).getVisibility());
        assertEquals("论语导读", ((TextView) row.findViewById(R.id.id_tv_coupon_detail_title)).getText().toString());
        // The paid amount is true_price 79 as given, not the price of 99.
        assertEquals("实付款：  ¥79", ((TextView) row.findViewById(R.id.id_tv_actual_price)).getText().toString());

        // A second tap hides the panel again; no second details request is taken here.
        User.click(row.findViewById(R.id.id_tv_usage_details));
        assertEquals(View.GONE, row.findViewById(R.id.id_ll_coupon_use_detail).getVisibility());
    }

    @Test
    public void liveWinnersListShowsTheUsersPrize() throws Exception {
        // The list, check and award answers give a single prize whose winner the dialog shows.
        answers.put("/api/api/lottery/list", ok("[{\"id\":\"61\",\"name\":\"书签\",\"award_num\":1,\"time\":0,\"type\":1}]"));
        answers.put("/api/api/lottery/check/user", ok("{\"avatar\":\"\",\"nickname\":\"小李\",\"is_join\":1,\"is_check\":1,\"name\":\"书签\"}"));
        answers.put("/api/api/lottery/award/user", ok("{\"last_page\":1,\"total\":\"1\",\"data\":[{\"type\":1,\"name\":\"书签\","
                + "\"nickname\":\"小李\",\"avatar\":\"\"}]}"));
        // A plain Activity built by Robolectric hosts the dialog and needs no layout of its own.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // as the live room's 中奖名单 builds it for a viewer (type 2) after the draw
        new LiveUserLotteryWinningListDialog(room, 1, "7", "61", 2).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
        // Only the award list's request is taken before the dialog is read.
        User.take("/api/api/lottery/award/user");
        User.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The winner row shows the winner's nickname and prize from the award answer.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_view_winner_item_ulwt).getVisibility());
        assertEquals("小李", ((TextView) dialog.findViewById(R.id.id_tv_nickname_llw)).getText().toString());
        assertEquals("书签", ((TextView) dialog.findViewById(R.id.id_tv_name_llw)).getText().toString());
        // The total label is checked in the bracketed form the dialog shows.
        assertEquals("(共2名中奖者)", ((TextView) dialog.findViewById(R.id.id_tv_total_num_ulwt)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_fl_lottery_winning_title_hint_ulwt).getVisibility());
    }

    @Test
    public void helpedCustomersTagsExpandFromTheirArrow() throws Exception {
        // One helper with two tags, whose user_tag is a JSON string holding the array.
        answers.put("/api/api/agent/helper/index", ok("{\"last_page\":1,\"data\":[{\"id\":\"5\",\"uid\":\"9\",\"mobile\":\"13800000000\","
                + "\"nickname\":\"小李\",\"avatar\":\"\",\"user_tag\":\"[{\\\"tag_name\\\":\\\"意向强\\\"},{\\\"tag_name\\\":\\\"已到店\\\"}]\","
                + "\"reward_ratio\":\"10\",\"startTime\":\"2024-03-01\",\"endTime\":\"2024-03-31\",\"status\":1,\"day\":\"30\","
                + "\"expire_day\":\"3\",\"record\":\"[]\"}]}"));
        MyClientsActivity clients = User.start(MyClientsActivity.class, new Intent(app, MyClientsActivity.class));
        // The helper tab is tapped before the helper list's request is taken, since the test
        // expects that request after the tap.
        User.click(clients, R.id.id_tv_help_tab_mcl);
        User.take("/api/api/agent/helper/index");
        User.settle();
        RecyclerView list = ((RefreshRecyclerView) clients.findViewById(R.id.id_rrl_help_list_ch)).mRecyclerView;
        // The customer row is read at adapter position 1, not 0.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // This row layout uses _ch ids, unlike the _cc ids of the customer list.
        FlowLayout tags = row.findViewById(R.id.id_fl_user_tag_ch);
        assertEquals(2, tags.getChildCount());

        // Unlike expandTags, the down arrow's visibility isn't checked before or after the tap.
        User.click(row.findViewById(R.id.id_iv_label_arrow_down_ch));
        // Advances the main looper by 100 ms so work the row posts after the tap runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_iv_label_arrow_up_ch).getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tags.getLayoutParams().height);
        // The tag list is expected to wrap its content and to have been laid out with a positive
        // height.
        assertTrue(tags.getHeight() > 0);
    }
}
