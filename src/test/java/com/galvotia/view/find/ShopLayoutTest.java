/*
 * Drives the shop screens against canned answers: choosing a specification and adding it to the
 * cart, the shop home's goods and orders tabs, the order list, cart editing, pricing and deletion,
 * and coupon choice on the confirm order screen. setUp registers an ordered map with empty group
 * and banner lists, and each test adds what its screen needs before starting it. Tests read what a
 * screen shows through ListsLayoutTest's texts and rowWith, and what it sent through User.take,
 * whose request form turns to text that is searched for field values.
 */
package com.galvotia.view.find;

import static com.galvotia.User.form;
import static com.galvotia.view.find.ListsLayoutTest.rowWith;
import static com.galvotia.view.find.ListsLayoutTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shop's jobs that its layouts used to stop: a specification is chosen and added to the cart,
 * the shop home shows its goods and orders under their tab strips, the cart edits and deletes,
 * and the coupon-choosing dialog takes a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopLayoutTest {

    /**
     * One paid order, id 31, whose single item is goods 9, SKU 11 in 红色. The shop home and order
     * list tests share it, and the single item is why an order card should hold one goods row.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[{\"id\":\"31\",\"num\":\"1\",\"pay_price\":\"20.00\","
            + "\"pay_status\":1,\"mail_id\":0,\"mail_type\":0,\"infos\":[{\"id\":\"1\",\"order_id\":\"31\",\"good_id\":\"9\",\"sku_id\":\"11\","
            + "\"pay_price\":\"20.00\",\"num\":\"1\",\"is_refund\":0,\"good\":{\"title\":\"茶杯\",\"cover\":\"\"},\"sku\":{\"spu\":[{\"sub\":\"红色\"}]}}]}]}}";

    private final Context context = RuntimeEnvironment.getApplication();
    /** Answers by path start; others get an empty success. */
    private final Map<String, String> answers = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(context);
        SharedPreferencesUtil.setToken(context, "token");
        SharedPreferencesUtil.setMechanismId(context, "7");
        // The group and banner lists answer empty in every test, so those sections add no rows.
        answers.put("/api/api/good/group/list/", "{\"code\":200,\"data\":[]}");
        answers.put("/api/api/good/shop/banner/", "{\"code\":200,\"data\":[]}");
        ApiServer.answers(answers, ApiServer.EMPTY);
    }

    @Test
    public void aSpecificationIsChosenAndAddedToTheCart() throws Exception {
        // Two SKUs of goods 9, each priced 20.00: id 11 is 红色 with stock 3 and id 12 is 蓝色 with
        // stock 2.
        String sku = "[{\"id\":\"11\",\"spu\":[{\"sub\":\"红色\"}],\"stock\":3,\"price\":\"20.00\",\"vip_price\":\"18.00\",\"activity_price\":\"0.00\","
                + "\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"is_activity\":0,\"is_vip\":0,\"img\":\"\"},"
                + "{\"id\":\"12\",\"spu\":[{\"sub\":\"蓝色\"}],\"stock\":2,\"price\":\"20.00\",\"vip_price\":\"18.00\",\"activity_price\":\"0.00\","
                + "\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"is_activity\":0,\"is_vip\":0,\"img\":\"\"}]";
        // The path joins mechanism id 7 from setUp and shopping_id 9 from the intent.
        // JSONObject.quote turns the sku array into a quoted JSON string, so "sku" arrives as a
        // string holding JSON, not a nested array.
        answers.put("/api/api/good/info/7/9", "{\"code\":200,\"data\":{\"title\":\"茶杯\",\"desc\":\"\",\"content\":\"\",\"is_sales\":1,\"sales\":\"0\","
                + "\"stock\":\"5\",\"is_postage\":0,\"postage\":\"0\",\"tag\":0,\"vip_alias\":\"会员\",\"min_price\":\"20.00\",\"max_price\":\"20.00\","
                + "\"min_vip_price\":\"18.00\",\"max_vip_price\":\"18.00\",\"min_activity_price\":\"\",\"max_activity_price\":\"\","
                + "\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"share_title\":\"\",\"share_desc\":\"\",\"share_img\":\"\","
                + "\"is_activity\":0,\"is_vip\":0,\"is_mechanism_vip\":0,\"sku\":" + org.json.JSONObject.quote(sku) + ","
                + "\"spu\":[{\"name\":\"颜色\",\"sub\":[\"红色\",\"蓝色\"]}],\"banner\":[\"http://127.0.0.1/b.png\"]}}");
        ShoppingMallDetailsActivity details = User.start(ShoppingMallDetailsActivity.class,
                new Intent(context, ShoppingMallDetailsActivity.class).putExtra("shopping_id", "9"));
        User.settle();

        // The cart button opens the specification dialog.
        User.click(details, R.id.id_tv_all_shopping_cart_smd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup colours = dialog.findViewById(R.id.id_fl_specifications_sms1);
        // The labels follow the order of spu's sub list, so child 0 is 红色 and child 1 is 蓝色.
        assertEquals("蓝色", texts(colours.getChildAt(1)).get(0));
        User.click(colours.getChildAt(1));
        // With 蓝色 chosen, adding to the cart must send sku_id=12, the SKU whose spu sub is 蓝色,
        // with num=1 and good_id=9.
        User.click(dialog.findViewById(R.id.id_tv_add_cart_sms));

        String added = form(User.take("/api/api/good/cart/add/7"));
        // The body is the assert message, so a failure shows exactly what was sent.
        assertTrue(added, added.contains("sku_id=12") && added.contains("num=1") && added.contains("good_id=9"));
        User.settle();
        // Settling first lets the add response reach the screen and raise its toast.
        assertEquals("加入购物车成功", User.toast());
    }

    @Test
    public void theShopHomeShowsItsGoodsAndItsOrders() throws Exception {
        answers.put("/api/api/good/list/7", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[{\"id\":\"9\",\"title\":\"茶杯\",\"cover\":\"\","
                + "\"is_sales\":\"1\",\"sales\":\"0\",\"virtual_sales\":\"0\",\"stock\":\"5\",\"is_postage\":\"0\",\"min_price\":\"20.00\","
                + "\"max_price\":\"20.00\",\"min_vip_price\":\"18.00\",\"max_vip_price\":\"18.00\",\"min_activity_price\":\"\","
                + "\"max_activity_price\":\"\",\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"is_activity\":\"0\",\"is_vip\":\"0\","
                + "\"tag_list\":\"[]\"}]}}");
        answers.put("/api/api/good/order/list/7", ORDERS);
        ShoppingHomeActivity home = User.start(ShoppingHomeActivity.class, new Intent(context, ShoppingHomeActivity.class));
        User.settle();

        // The goods list is read from the activity's shoppingMallFragment view, inside a
        // RefreshRecyclerView.
        RecyclerView goods = ((RefreshRecyclerView) home.shoppingMallFragment.getView().findViewById(R.id.id_rrl_shopping_mall_sm)).mRecyclerView;
        assertTrue(rowWith(goods, "茶杯").getHeight() > 0);

        // Tab 2 is selected by calling the handler directly rather than tapping the strip; the
        // settle after it lets the orders fragment load ORDERS.
        home.onTabSelect(2);
        User.settle();
        // The orders list sits in a SlideRefreshRecyclerView, so its cast differs from the goods
        // list's.
        RecyclerView orders = ((SlideRefreshRecyclerView) home.shoppingOrderFragment.getView().findViewById(R.id.id_rrl_shopping_mall_so)).mRecyclerView;
        assertTrue(rowWith(orders, "茶杯").getHeight() > 0);
    }

    @Test
    public void theOrderListShowsRowsUnderItsTabs() throws Exception {
        answers.put("/api/api/good/order/list/7", ORDERS);
        ShoppingOrderActivity list = User.start(ShoppingOrderActivity.class, new Intent(context, ShoppingOrderActivity.class));
        User.settle();

        RecyclerView orders = ((SlideRefreshRecyclerView) list.findViewById(R.id.id_rrl_shopping_mall_so)).mRecyclerView;
        View row = rowWith(orders, "茶杯");
        assertTrue(row.getHeight() > 0);
        // The card's goods container should hold one child per entry in infos, and ORDERS has
        // exactly one.
        assertEquals("one goods row in the card", 1, ((ViewGroup) row.findViewById(R.id.id_ll_goods_info_so)).getChildCount());
    }

    @Test
    public void theCartEditsAndDeletesInOneTap() throws Exception {
        // A single cart row, id 41, for SKU 11 at 20.00.
        answers.put("/api/api/good/cart/list/7", "{\"code\":200,\"data\":[{\"id\":\"41\",\"good_id\":\"9\",\"is_mechanism_vip\":0,\"sku_id\":\"11\","
                + "\"num\":\"1\",\"vip_alias\":\"会员\",\"good\":{\"title\":\"茶杯\",\"cover\":\"\",\"type\":1,\"status\":1},"
                + "\"sku\":{\"stock\":3,\"spu\":[{\"sub\":\"红色\"}],\"price\":\"20.00\",\"vip_price\":\"18.00\",\"activity_price\":\"0.00\","
                + "\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"img\":\"\",\"status\":1,\"is_activity\":0,\"is_vip\":0}}]}");
        ShoppingCartActivity cart = User.start(ShoppingCartActivity.class, new Intent(context, ShoppingCartActivity.class));
        User.settle();

        // Edit flips its label from 编辑 to 完成 and brings up the bulk delete button.
        assertEquals("编辑", User.text(cart, R.id.id_tv_edit_sc));
        User.click(cart, R.id.id_tv_edit_sc);
        assertEquals("完成", User.text(cart, R.id.id_tv_edit_sc));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.id_tv_more_del_sc).getVisibility());

        // Select all flips its label to 取消全选, so every row is selected before the bulk delete.
        User.click(cart, R.id.id_ll_all_select_sm);
        assertEquals("取消全选", User.text(cart, R.id.id_tv_all_select_sm));
        User.click(cart, R.id.id_tv_more_del_sc);
        // Bulk delete asks in a dialog, and tapping its id_tv_text_scd2 view sends the request.
        User.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_text_scd2));
        // The delete body lists the selected cart ids as an array, here [41].
        assertTrue(form(User.take("/api/api/good/cart/del")).contains("[41]"));
    }

    @Test
    public void aVipWhoIsNotAMechanismVipSeesThePromotionPriceInTheCart() throws Exception {
        // in a promotion, a VIP price below the activity price, but the user is no mechanism VIP
        answers.put("/api/api/good/cart/list/7", "{\"code\":200,\"data\":[{\"id\":\"41\",\"good_id\":\"9\",\"is_mechanism_vip\":0,\"sku_id\":\"11\","
                + "\"num\":\"1\",\"vip_alias\":\"会员\",\"good\":{\"title\":\"茶杯\",\"cover\":\"\",\"type\":1,\"status\":1},"
                + "\"sku\":{\"stock\":3,\"spu\":[{\"sub\":\"红色\"}],\"price\":\"20.00\",\"vip_price\":\"15.00\",\"activity_price\":\"18.00\","
                + "\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"img\":\"\",\"status\":1,\"is_activity\":1,\"is_vip\":1}}]}");
        // The SKU has price 20.00, vip_price 15.00 and activity_price 18.00 with both flags on,
        // while is_mechanism_vip is 0.
        ShoppingCartActivity cart = User.start(ShoppingCartActivity.class, new Intent(context, ShoppingCartActivity.class));
        User.settle();

        RecyclerView rows = ((SlideRefreshRecyclerView) cart.findViewById(R.id.id_rrl_shopping_cart_sc)).mRecyclerView;
        // The row must show the activity price 18, not the VIP price 15, and in the exact text
        // "18.0", without a second decimal.
        assertEquals("18.0", User.text(rowWith(rows, "茶杯"), R.id.id_tv_price_sc));
    }

    @Test
    public void aRowDeletedAloneIsNotOrderedWithTheRowThatTakesItsPlace() throws Exception {
        // two rows; the first is deleted from its own row, then the second is selected and ordered
        String rest = "\"num\":\"1\",\"vip_alias\":\"会员\",\"sku\":{\"stock\":3,\"spu\":[{\"sub\":\"红色\"}],\"price\":\"20.00\","
                + "\"vip_price\":\"18.00\",\"activity_price\":\"0.00\",\"activity_start_time\":\"\",\"activity_end_time\":\"\",\"img\":\"\","
                + "\"status\":1,\"is_activity\":0,\"is_vip\":0}}";
        // Both rows share the tail in rest, which closes each row's sku object and then the row
        // itself; they differ in cart id, goods and SKU: 41 with SKU 11 and 42 with SKU 12.
        answers.put("/api/api/good/cart/list/7", "{\"code\":200,\"data\":["
                + "{\"id\":\"41\",\"good_id\":\"9\",\"is_mechanism_vip\":0,\"sku_id\":\"11\",\"good\":{\"title\":\"茶杯\",\"cover\":\"\",\"type\":1,\"status\":1}," + rest + ","
                + "{\"id\":\"42\",\"good_id\":\"8\",\"is_mechanism_vip\":0,\"sku_id\":\"12\",\"good\":{\"title\":\"花瓶\",\"cover\":\"\",\"type\":1,\"status\":1}," + rest + "]}");
        ShoppingCartActivity cart = User.start(ShoppingCartActivity.class, new Intent(context, ShoppingCartActivity.class));
        User.settle();
        RecyclerView rows = ((SlideRefreshRecyclerView) cart.findViewById(R.id.id_rrl_shopping_cart_sc)).mRecyclerView;

        // The row's own delete control must send only cart id 41.
        User.click(rowWith(rows, "茶杯").findViewById(R.id.id_fl_del_sc));
        assertTrue(form(User.take("/api/api/good/cart/del")).contains("[41]"));
        // Checking the 花瓶 row sends a confirm request for the selection, which must hold SKU 12
        // only, so the selection of the deleted row does not pass to the row that took its place.
        User.click(rowWith(rows, "花瓶").findViewById(R.id.id_fl_check_box_sc));
        String confirm = form(User.take("/api/api/good/order/confirm/7"));
        assertTrue(confirm, confirm.contains("\"sku_id\":\"12\"") && !confirm.contains("\"sku_id\":\"11\""));
        User.click(cart, R.id.id_tv_settlement_sc);
        // Settlement hands the selection on as shopping_json, with coupon_id 0, num 1 and sku_id
        // 12 in exactly this key order.
        assertEquals("[{\"coupon_id\":\"0\",\"num\":\"1\",\"sku_id\":\"12\"}]",
                shadowOf(cart).getNextStartedActivity().getStringExtra("shopping_json"));
    }

    @Test
    public void theCouponDialogTakesATap() throws Exception {
        // One coupon, id 77, worth 5.00, usable on SKU 11, the only goods in the order.
        answers.put("/api/api/good/order/confirm/7", "{\"code\":200,\"msg\":\"\",\"data\":{\"money\":{\"num\":\"1\",\"all_price\":\"20.00\","
                + "\"pay_price\":\"20.00\",\"postage\":\"0.00\"},\"good\":[{\"title\":\"茶杯\",\"img\":\"\",\"sku_id\":\"11\","
                + "\"money\":{\"num\":\"1\",\"price\":\"20.00\",\"pay_price\":\"20.00\",\"all_price\":\"20.00\"},\"spu\":[{\"sub\":\"红色\"}]}],"
                + "\"coupon\":[{\"id\":\"77\",\"name\":\"满减券\",\"price\":\"5.00\",\"come\":1,"
                + "\"goods\":[{\"default\":0,\"select\":0,\"come_default\":0,\"sku_id\":\"11\"}]}]}}");
        ShoppingConfirmOrderActivity confirm = User.start(ShoppingConfirmOrderActivity.class, new Intent(context, ShoppingConfirmOrderActivity.class)
                .putExtra("shopping_json", "[{\"sku_id\":\"11\",\"coupon_id\":\"0\",\"num\":\"1\"}]"));
        User.settle();
        // Taking the confirm request sent at start clears it, so the take after the coupon tap
        // gets the request that the tap caused.
        User.take("/api/api/good/order/confirm/7");

        User.click(confirm, R.id.id_fl_favour_method_sco);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The coupon list is a plain RecyclerView inside the dialog, so rowWith works on it
        // directly.
        RecyclerView coupons = dialog.findViewById(R.id.id_rv_coupons_list_ssc);
        User.click(rowWith(coupons, "通用券-￥5.00"));

        // Choosing the coupon must resend confirm with coupon_id=77.
        assertTrue(form(User.take("/api/api/good/order/confirm/7")).contains("coupon_id=77"));
    }
}
