/*
 * Drives the shop's tracking and order screens under Robolectric against a local answer server.
 * Each test sets the server's answer before it starts an activity. It then checks what the screen
 * shows from the canned JSON, and which screen and extras a tap starts. The first two tests also
 * take the recorded request to confirm the path the screen asked for. The last test posts a
 * payment event on the default EventBus and checks that two order lists, both already open, show
 * the changed answer afterwards.
 */
package com.galvotia.view.find;

import static com.galvotia.User.start;
import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.ShoppingPayEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's tracking pages: one parcel's tracking lines, and the parcels of an order sent in
 * several packages, each opening its own tracking; and the order lists of the shop home and of the
 * order screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

    @Before
    public void setUp() throws Exception {
        // Every test shares the application singleton, so the server address, token and mechanism
        // id are set on it before each test. The mechanism id 7 reappears at the end of the order
        // list path /api/api/good/order/list/7.
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    @Test
    public void aParcelsTrackingShows() throws Exception {
        // Two tracking entries are served. The assertions expect them in the served order: child 0
        // shows the first entry's context and child 1 the second entry's time.
        ApiServer.answer("{\"code\":200,\"data\":{\"name\":\"顺丰速运\",\"content\":["
                + "{\"time\":\"2024-05-02 10:00\",\"context\":\"已签收\"},{\"time\":\"2024-05-01 09:00\",\"context\":\"已发货\"}]}}");
        // as the order list's 查看物流 opens it for an order sent as one parcel (mail_type 1)
        Activity page = start(ShoppingLogisticsDetailsActivity.class, new Intent().putExtra("mail_id", 12 + ""));

        // The requested path ends in 12, the mail_id extra given to the intent.
        User.take("/api/api/good/mail/info/12");
        assertEquals("顺丰速运", text(page, R.id.id_tv_name_sld));
        LinearLayout lines = page.findViewById(R.id.id_ll_content_sld);
        // One child view per content entry: two entries give two children.
        assertEquals(2, lines.getChildCount());
        assertEquals("已签收", ((TextView) lines.getChildAt(0).findViewById(R.id.id_tv_context_lc)).getText().toString());
        assertEquals("2024-05-01 09:00", ((TextView) lines.getChildAt(1).findViewById(R.id.id_tv_time_lc)).getText().toString());
    }

    @Test
    public void theParcelsOfAnOrderShowAndEachOpensItsTracking() throws Exception {
        // Parcel 21 has two goods and one tracking entry. Parcel 22 has one goods and an empty
        // content list, and the second row's assertions depend on that.
        ApiServer.answer("{\"code\":200,\"data\":["
                + "{\"id\":\"21\",\"name\":\"顺丰速运\",\"content\":[{\"time\":\"t\",\"context\":\"派送中\"}],"
                + "\"infos\":[{\"good\":{\"cover\":\"http://127.0.0.1/a.png\"}},{\"good\":{\"cover\":\"http://127.0.0.1/b.png\"}}]},"
                + "{\"id\":\"22\",\"name\":\"中通快递\",\"content\":[],\"infos\":[{\"good\":{\"cover\":\"http://127.0.0.1/c.png\"}}]}]}");
        // as the order list opens it for an order sent in several parcels (mail_type 2)
        Activity page = start(ShoppingLogisticsMultiplePackagesActivity.class, new Intent().putExtra("order_id", "9"));

        User.take("/api/api/good/mail/list/9");
        LinearLayout parcels = page.findViewById(R.id.id_ll_packages_slmp);
        assertEquals(2, parcels.getChildCount());
        View second = parcels.getChildAt(1);
        // Parcels are labelled by position counting from 1, so child 1 reads 包裹2.
        assertEquals("包裹2", ((TextView) second.findViewById(R.id.id_tv_package_lp)).getText().toString());
        // With no tracking entry, the row's context is expected to be the carrier name followed by
        // a fixed phrase.
        assertEquals("中通快递已揽收", ((TextView) second.findViewById(R.id.id_tv_context_lp)).getText().toString());
        // The first parcel's goods list holds one item per entry of its infos, two here.
        assertEquals(2, ((RecyclerView) parcels.getChildAt(0).findViewById(R.id.id_rv_goods_lp)).getAdapter().getItemCount());

        // Tapping a parcel starts the single-parcel tracking page with that parcel's id, here the
        // string 22, as its mail_id extra.
        User.click(second);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShoppingLogisticsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("mail_id"));
    }

    /**
     * A screen 2000dp tall gives the order lists room to lay out their first row, so that row can
     * be looked up.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void anOrderWithoutGoodsShowsNoGoodsInTheRowItIsGiven() throws Exception {
        // String.format fills in the id, pay_status and the contents of the infos array. The num
        // of 1 drives the 共 1 件 count checked after the reload.
        String order = "{\"id\":\"%s\",\"num\":\"1\",\"pay_price\":\"20.00\",\"pay_status\":%s,\"mail_id\":0,\"mail_type\":0,\"infos\":[%s]}";
        String cup = "{\"id\":\"1\",\"order_id\":\"31\",\"good_id\":\"9\",\"sku_id\":\"11\",\"pay_price\":\"20.00\",\"num\":\"1\",\"is_refund\":0,"
                + "\"good\":{\"title\":\"茶杯\",\"cover\":\"\"},\"sku\":{\"spu\":[]}}";
        // The group and banner lists are answered empty. The order list is answered with order 31
        // holding the one cup item. ApiServer.EMPTY is passed alongside the map.
        Map<String, String> answers = new HashMap<>();
        answers.put("/api/api/good/group/list/", "{\"code\":200,\"data\":[]}");
        answers.put("/api/api/good/shop/banner/", "{\"code\":200,\"data\":[]}");
        answers.put("/api/api/good/order/list/7", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[" + String.format(order, "31", 0, cup) + "]}}");
        ApiServer.answers(answers, ApiServer.EMPTY);
        ShoppingHomeActivity home = start(ShoppingHomeActivity.class, new Intent());
        User.settle();
        // Selecting tab 2 brings up the order fragment whose list is read below. Settling first
        // lets the home's own requests be answered.
        home.onTabSelect(2);
        User.settle();
        RecyclerView orders = ((SlideRefreshRecyclerView) home.shoppingOrderFragment.getView().findViewById(R.id.id_rrl_shopping_mall_so)).mRecyclerView;
        // One info entry gives one child in the row's goods container.
        assertEquals(1, ((ViewGroup) User.row(orders, 0).findViewById(R.id.id_ll_goods_info_so)).getChildCount());
        // and the order screen's own list
        ShoppingOrderActivity mine = start(ShoppingOrderActivity.class, new Intent());
        User.settle();
        RecyclerView myOrders = ((SlideRefreshRecyclerView) mine.findViewById(R.id.id_rrl_shopping_mall_so)).mRecyclerView;
        assertEquals(1, ((ViewGroup) User.row(myOrders, 0).findViewById(R.id.id_ll_goods_info_so)).getChildCount());

        // a payment reloads the lists, whose first order now has no goods
        answers.put("/api/api/good/order/list/7", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[" + String.format(order, "32", 1, "") + "]}}");
        // Before this post, the same map given to answers gets a new order list: order 32, paid,
        // with an empty infos array. The home's order fragment and the order screen are both still
        // alive, and both lists are checked after this one post.
        EventBus.getDefault().post(new ShoppingPayEvent(1));
        User.settle();
        // The count line comes from the order's num of 1.
        assertEquals("共 1 件", text(User.row(orders, 0), R.id.id_tv_all_num_so));
        // An empty infos array leaves the goods container of the first row with no children,
        // although that row showed one goods item before the reload.
        assertEquals(0, ((ViewGroup) User.row(orders, 0).findViewById(R.id.id_ll_goods_info_so)).getChildCount());
        assertEquals(0, ((ViewGroup) User.row(myOrders, 0).findViewById(R.id.id_ll_goods_info_so)).getChildCount());
    }
}
