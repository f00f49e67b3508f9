/*
 * Exercises MainActivity's news tab against ApiServer answers given per path. news builds
 * MainActivity, settles, picks tab child 2 and settles again. open taps a message row on that tab,
 * builds the activity the tap started through User.next, waits for that screen's list request and
 * settles so the rows are in place. list wraps a single message item in the envelope the list
 * paths are answered with.
 */
package com.galvotia.fragment;

import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvotia.ApiServer;
import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.MechanismOrderNewsActivity;
import com.jpeng.jptabbar.JPTabBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The news tab as MainActivity shows it: each kind of message opens its own list, and a pull
 * asks the API for the messages again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsJoinsTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(XlzApplication.getInstance());
        // The token lets MainActivity show its tabs instead of sending the user to the login
        // screen.
        SharedPreferencesUtil.setToken(XlzApplication.getInstance(), "token-1");
    }

    @Test
    public void eachKindOfMessageOpensItsList() throws Exception {
        // answers takes pairs of path and body; each list path ends with the message type of the
        // row that asks for it: 2, 3 and 5.
        ApiServer.answers("/v1/messages/list/3257/type/2", list("{\"information_id\":\"1\",\"price\":\"+5.00\",\"content\":\"推广收益\",\"created_at\":\"12-11\"}"),
                "/v1/messages/list/3257/type/3", list("{\"information_id\":\"2\",\"price\":\"\",\"content\":\"周末读书会开始报名\",\"created_at\":\"12-10\"}"),
                "/v1/messages/list/3257/type/5", list("{\"information_id\":\"3\",\"member_nickname\":\"小赵\",\"member_avatar\":\"\",\"is_admin\":\"0\","
                        + "\"created_at\":\"12-09\",\"task_type\":\"1\",\"task_info\":\"今日打卡\",\"comment_type\":\"4\",\"comment_content\":\"\","
                        + "\"task_created_at\":\"\",\"task_list_id\":\"4\",\"all_task_id\":\"5\"}"));
        MainActivity main = news();

        // Each open taps a row on the same MainActivity, so the three list screens are started one
        // after another from the tab that is still open.
        MechanismOrderNewsActivity profit = open(main, R.id.id_fl_profit_news_mn, "/v1/messages/list/3257/type/2");
        assertEquals("+5.00", text(profit, R.id.id_tv_price_mpn));
        MechanismOrderNewsActivity notices = open(main, R.id.id_fl_administrators_news_mn, "/v1/messages/list/3257/type/3");
        // The type title is not in the answer, which has no such field; it comes from the screen
        // itself.
        assertEquals("管理员通知", text(notices, R.id.id_tv_news_type_msn));
        assertEquals("周末读书会开始报名", text(notices, R.id.id_tv_content_msn));
        MechanismOrderNewsActivity interactive = open(main, R.id.id_fl_interactive_news_mn, "/v1/messages/list/3257/type/5");
        assertEquals("小赵", text(interactive, R.id.id_tv_nickname_in));
        // The answer's comment_content is empty, so this row text depends on how the screen
        // handles comment_type 4.
        assertEquals("赞了你的作业", text(interactive, R.id.id_tv_content_in));
    }

    @Test
    public void aPullAsksForTheMessagesAgain() throws Exception {
        ApiServer.standIn();
        MainActivity main = news();
        // This first content comes from the answers standIn installed.
        assertEquals("您的订单已支付成功", text(main, R.id.id_tv_on_content_mn));
        // A second pointAt before the new answers; the row must then show the content of the
        // refreshed answer.
        ApiServer.pointAt(XlzApplication.getInstance());
        ApiServer.answers("/v1/messages/home/", "{\"code\":200,\"data\":[{\"information_type\":\"1\",\"unread_count\":0,"
                + "\"content\":\"您的订单已发货\",\"created_at\":\"2026-12-13 08:00\"}]}");

        SwipeRefreshLayout pull = main.findViewById(R.id.id_srl_news);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which is what a finished pull calls, so no swipe gesture is needed;
        // this depends on that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The request path ends in 3257, while the answer above matches the shorter
        // /v1/messages/home/ prefix.
        take("/v1/messages/home/3257");
        settle();
        assertEquals("您的订单已发货", text(main, R.id.id_tv_on_content_mn));
    }

    /** The app started and its news tab chosen. */
    private static MainActivity news() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((JPTabBar) main.findViewById(R.id.id_main_tab_bar)).getChildAt(2).performClick();
        settle();
        return main;
    }

    private static MechanismOrderNewsActivity open(Activity main, int row, String path) throws Exception {
        click(main, row);
        // User.next builds the list screen from the intent the row tap recorded, so it gets the
        // extras MainActivity put on it.
        MechanismOrderNewsActivity list = (MechanismOrderNewsActivity) User.next(main);
        // Waiting for the list's own request and then settling means the rows are built from its
        // answer when the caller reads them.
        take(path);
        settle();
        return list;
    }

    private static String list(String item) {
        // Wraps one item in a code 200 envelope with pageCount 1 and an item array of just that
        // message.
        return "{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + item + "]}}";
    }
}
