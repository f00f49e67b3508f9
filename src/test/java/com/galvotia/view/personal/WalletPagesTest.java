/*
 * Drives the wallet, instalment-payment and points screens under Robolectric against the local
 * answer server that ApiServer sets up. Each test queues canned answers, starts a screen, takes
 * the request it expects to check its path and query, and then reads rows from the screen's list
 * through the list and text helpers. setUp signs in with a token and mechanism 7, which shows up
 * as mechanism_id=7 in the points and conversion requests.
 */
package com.galvotia.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.PartiallyRepayActivity;
import com.galvotia.view.personal.adapter.MyBatchListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

/**
 * The wallet and points pages: an instalment order on the way to its payment, the list of
 * instalment orders, an order another person is asked to pay, the wallet's details, unsettled
 * orders and withdrawal, the points detail and ranking, and the orders of the data conversion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WalletPagesTest {

    private XlzApplication app;

    @Before
    public void setUp() throws Exception {
        // Points the app at the test server and signs in before any screen starts.
        app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    /**
     * Unwraps a RefreshRecyclerView to its inner RecyclerView and casts any other view directly,
     * so id must name one of the two.
     */
    private static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RefreshRecyclerView ? ((RefreshRecyclerView) view).mRecyclerView : (RecyclerView) view;
    }

    /**
     * Reads a row's text by adapter position. findViewHolderForAdapterPosition returns null for a
     * row that is not laid out, so the row must be on screen; the class's tall h2000dp screen
     * leaves room for the rows read here.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** An instalment order of the events' detail page, 200 of 500 paid in two payments. */
    private PartialDetailedActivity openInstalmentOrder() throws Exception {
        // Payment template filled with a price and a day digit. The two payments of 120.00 and
        // 80.00 add up to 200 paid, and spare_price 300.00 is what is left of 500.00.
        String payment = "{\"price\":\"%s\",\"pay_method\":\"微信支付\",\"payment_at\":\"2026-12-0%s\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"title\":\"线下课\",\"image\":\"\",\"price\":\"500.00\",\"spare_price\":\"300.00\","
                + "\"isset_batch_at\":\"1\",\"batch_at\":\"2026-12-31\",\"details\":[" + String.format(payment, "120.00", "1") + ","
                + String.format(payment, "80.00", "5") + "]}}");
        // as EventsHomeDetailsActivity opens it for an order within its deadline
        Intent intent = new Intent(app, PartialDetailedActivity.class).putExtra("order_sn", "xlz9").putExtra("product_type", "activity");
        PartialDetailedActivity activity = User.start(PartialDetailedActivity.class, intent);
        // The request carries the order_sn from the intent.
        assertEquals("/api/api/payment/batch/order/profile?order_sn=xlz9", User.take("/api/api/payment/batch/").getPath());
        return activity;
    }

    @Test
    public void anInstalmentOrderShowsWhatIsLeftAndPaysTheWholeRest() throws Exception {
        PartialDetailedActivity activity = openInstalmentOrder();

        // The paid 200.00 agrees both with 500 minus 300 and with the sum of the two payments.
        assertEquals("分批总额：¥500.00", User.text(activity, R.id.id_tv_all_payable));
        assertEquals("已付金额：¥200.00", User.text(activity, R.id.id_tv_account_paid));
        assertEquals("待付金额：¥300.00", User.text(activity, R.id.id_tv_partially_price));
        assertEquals("需于2026-12-31前付清", User.text(activity, R.id.id_tv_first_price_tip));
        RecyclerView payments = list(activity, R.id.id_rv_batch_detail);
        assertEquals(2, payments.getAdapter().getItemCount());
        assertEquals("¥80.00", text(payments, 1, R.id.id_tv_payment_price));

        // 全部付清
        User.click(activity, R.id.id_tv_whole_payment);
        // With whole payment chosen, confirming opens PartialPayActivity with the whole rest,
        // 300.00, along with the order's sn and product type.
        User.click(activity, R.id.id_tv_sure_payment);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartialPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("300.00", pay.getStringExtra("price"));
        assertEquals("xlz9", pay.getStringExtra("order_sn"));
        assertEquals("activity", pay.getStringExtra("product_type"));
    }

    @Test
    public void anEmptyOrTooLargeAmountIsRefused() throws Exception {
        PartialDetailedActivity activity = openInstalmentOrder();

        // An empty amount, then 0, then 300.01 (one cent above the 300.00 left) each give their
        // own toast and start nothing.
        User.click(activity, R.id.id_tv_sure_payment);
        assertEquals("请输入付款金额", User.toast());
        User.type(activity, R.id.id_et_partial_pay_price, "0");
        User.click(activity, R.id.id_tv_sure_payment);
        assertEquals("请输入有效的金额", User.toast());
        User.type(activity, R.id.id_et_partial_pay_price, "300.01");
        User.click(activity, R.id.id_tv_sure_payment);
        assertEquals("付款金额不能大于待付金额", User.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Toasts are reset so the check after the valid 50 finds none.
        ShadowToast.reset();
        User.type(activity, R.id.id_et_partial_pay_price, "50");
        User.click(activity, R.id.id_tv_sure_payment);
        assertEquals("50", shadowOf(activity).getNextStartedActivity().getStringExtra("price"));
        assertNull(User.toast());
    }

    @Test
    public void theUnsettledAmountListsTheOrdersNotYetSettled() throws Exception {
        // Order template filled with nickname, title, order sn and price.
        String order = "{\"avatar\":\"\",\"nickname\":\"%s\",\"create_time\":\"2026-12-01\",\"title\":\"%s\",\"order_sn\":\"%s\","
                + "\"settled_at\":\"2026-12-08\",\"price\":\"%s\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"last_page\":1,\"data\":[" + String.format(order, "张三", "写作课", "xlz1", "99.00") + ","
                + String.format(order, "李四", "阅读课", "xlz2", "49.00") + "]}}");
        WalletOpenOrderActivity activity = User.start(WalletOpenOrderActivity.class, new Intent(app, WalletOpenOrderActivity.class));
        // The unsettled list asks for page 1.
        assertEquals("/api/api/account/unsettled/list?page=1", User.take("/api/api/account/").getPath());

        RecyclerView orders = list(activity, R.id.id_rrv_open_order_woo);
        assertEquals("张三", text(orders, 0, R.id.id_tv_nickname_woo));
        // The row combines the create time and the title in one text.
        assertEquals("2026-12-01购买《阅读课》", text(orders, 1, R.id.id_tv_create_time_or_title_woo));
        assertEquals("解冻时间：2026-12-08", text(orders, 1, R.id.id_tv_settled_at_woo));
        assertEquals("49.00", text(orders, 1, R.id.id_tv_price_woo));
    }

    @Test
    public void theWalletDetailsShowAWholeAmountWhole() throws Exception {
        // Entry template filled with id, type, price, an order-sn suffix and title.
        String entry = "{\"id\":\"%s\",\"uid\":\"1\",\"type\":\"%s\",\"price\":\"%s\",\"remark\":\"\",\"order_sn\":\"xlz%s\","
                + "\"create_time\":\"2026-12-01\",\"detail_title\":\"%s\"}";
        ApiServer.answers("/v1/ucentor/users/wallet", "{\"code\":200,\"data\":{\"amount\":\"112.50\",\"earn_money\":\"112.50\","
                        + "\"spend_money\":\"0\",\"today_money\":\"0\"}}",
                "/api/api/user/transaction/", "{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + String.format(entry, "1", "4", "100", "1", "收入")
                        + "," + String.format(entry, "2", "4", "12.50", "2", "收入") + "]}}");
        MyWalletActivity activity = User.start(MyWalletActivity.class, new Intent(app, MyWalletActivity.class));
        // Transactions of type 0 are asked for, page 1.
        assertEquals("/api/api/user/transaction/0?page=1", User.take("/api/api/user/transaction/").getPath());

        RecyclerView details = list(activity, R.id.rrv_details_list_mw);
        // The two entries sit at positions 1 and 2. Each amount is split at the decimal point: 100
        // shows whole with an empty fraction, and 12.50 shows as 12 and .50.
        assertEquals("100", text(details, 1, R.id.tv_create_money));
        assertEquals("", text(details, 1, R.id.tv_create_money1));
        assertEquals("12", text(details, 2, R.id.tv_create_money));
        assertEquals(".50", text(details, 2, R.id.tv_create_money1));
    }

    @Test
    public void thePointsDetailAndRankingListTheirEntries() throws Exception {
        // Entry template filled with detail type, day digit and points.
        String entry = "{\"detail_type\":\"%s\",\"updated_at\":\"2026-12-0%s\",\"integral\":\"%s\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"last_page\":1,\"data\":[" + String.format(entry, "1", "1", "5") + ","
                + String.format(entry, "13", "2", "20") + "]}}");
        IntegralDetailActivity detail = User.start(IntegralDetailActivity.class, new Intent(app, IntegralDetailActivity.class));
        // The points detail request carries mechanism_id=7.
        assertEquals("/api/api/integral/detail?mechanism_id=7&page=1", User.take("/api/api/integral/").getPath());
        RecyclerView entries = list(detail, R.id.id_rrv_integral_detail_idl);
        // Detail types 1 and 13 get their own titles, and the type-13 entry shows its 20 points as
        // -20.
        assertEquals("每日签到", text(entries, 0, R.id.id_tv_integral_detail_title));
        assertEquals("购买使用", text(entries, 1, R.id.id_tv_integral_detail_title));
        assertEquals("-20", text(entries, 1, R.id.id_tv_integral_detail_number));

        String member = "{\"avatar\":\"\",\"nickname\":\"%s\",\"total_integral\":\"%s\"}";
        // The ranking answer's data is the member array itself, not a page.
        ApiServer.answer("{\"code\":200,\"data\":[" + String.format(member, "王五", "300") + "," + String.format(member, "赵六", "120") + "]}");
        IntegralInvitationActivity rank = User.start(IntegralInvitationActivity.class, new Intent(app, IntegralInvitationActivity.class));
        assertEquals("/api/api/integral/rank?mechanism_id=7", User.take("/api/api/integral/").getPath());
        RecyclerView members = list(rank, R.id.id_rv_integral_rank_ii);
        // Ranks are zero-padded, so position 1 shows "02".
        assertEquals("02", text(members, 1, R.id.id_tv_ranking_inv));
        assertEquals("赵六", text(members, 1, R.id.id_tv_nickname_inv));
        assertEquals("120", text(members, 1, R.id.id_tv_number_inv));
    }

    @Test
    public void thePointsPageOfAMechanismWithoutSignInOrNewbieTasksShowsItsOtherTasks() throws Exception {
        // the header has no sign_in, and of the tasks only the sharing one is set up
        String share = "{\"id\":\"1\",\"type\":\"1\",\"status\":1,\"integral\":\"5\",\"num\":\"3\",\"time\":\"0\",\"user_status\":0}";
        ApiServer.data(Map.of("/api/api/integral/index-head/", "{\"user_info\":{\"integral\":\"120\",\"integral_name\":\"积分\",\"integral_unit\":\"个\"}}",
                "/api/api/integral/index?", "{\"config\":{\"global_share\":" + share + "}}"));
        IntegralActivity activity = User.start(IntegralActivity.class, new Intent(app, IntegralActivity.class));
        // Waits for the index request; the header request is not checked.
        User.take("/api/api/integral/index?");

        assertEquals("120", User.text(activity, R.id.id_tv_integral_number));
        // With no sign_in in the header, the sign button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.id_tv_sign_receive_integral).getVisibility());
        View tasks = User.row(list(activity, R.id.id_rv_integral_list), 0);
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.id_ll_share_earn_integral).getVisibility());
        // Built from the share task's integral and the header's unit and name: "1次赚" + "5" + "个" +
        // "积分".
        assertEquals("1次赚5个积分", User.text(tasks, R.id.id_tv_overall_share_number));
    }

    @Test
    public void theDataConversionListsItsOrdersAndDialsABuyer() throws Exception {
        // Order template filled with buyer nickname, mobile and product name.
        String order = "{\"member_nickname\":\"%s\",\"member_mobile\":\"%s\",\"create_time\":\"2026-12-01\",\"share_fee\":\"9.90\","
                + "\"order_name\":\"%s\",\"true_price\":\"99.00\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + String.format(order, "张三", "13800000001", "写作课") + ","
                + String.format(order, "李四", "13800000002", "阅读课") + "]}}");
        // as DataConversionRulesActivity opens it once the conversion is switched on
        DataTransformationActivity activity = User.start(DataTransformationActivity.class, new Intent(app, DataTransformationActivity.class));
        // The conversion orders are asked for mechanism 7, page 1.
        assertEquals("/v1/ucentor/agents/conversion-orders?mechanism_id=7&page=1", User.take("/v1/ucentor/agents/").getPath());

        RecyclerView orders = list(activity, R.id.id_rrv_transformation_dt);
        assertEquals("订购人：张三", text(orders, 0, R.id.id_tv_nickname_ia));
        assertEquals("订购产品：阅读课", text(orders, 1, R.id.id_tv_product_information_ia));
        // Tapping the phone of the second row starts ACTION_DIAL with a tel: URI of that row's
        // mobile.
        User.click(orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_tv_phone_ia));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());
    }

    @Test
    public void aPayForMeOrderWithMoreThanAnHourLeftCountsDownItsWholeMinutes() throws Exception {
        // waiting for the other person's payment, 1 h 1 min 40 s left
        ApiServer.answer("{\"code\":200,\"data\":{\"title\":\"线下课\",\"image\":\"\",\"price\":\"99.00\",\"wx_config_id\":\"1\","
                + "\"status\":\"0\",\"product_id\":\"3\",\"surplus_time\":\"3700\"}}");
        // as EventsDetailsPayActivity opens it once the pay-for-me order is made
        ActivityController<PartiallyRepayActivity> page = Robolectric.buildActivity(PartiallyRepayActivity.class,
                new Intent(app, PartiallyRepayActivity.class).putExtra("order_sn", "xlz5")).setup();
        // The request carries order_sn xlz5 from the intent.
        assertEquals("/api/api/payment/another/profile?order_sn=xlz5", User.take("/api/api/payment/another/").getPath());

        // Whole minutes of surplus_time: 3700 / 60 = 61, with the 40 seconds dropped.
        assertEquals("61", User.text(page.get(), R.id.id_tv_minute_time));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.id_tv_yourself_pay).getVisibility());
        // Destroys the page so its lifecycle ends within the test.
        page.destroy();
    }

    @Test
    public void aFailedLoadMoreKeepsTheInstalmentOrdersShown() throws Exception {
        String batch = "{\"order_sn\":\"xlz%s\",\"type\":\"1\",\"product_id\":\"3\",\"price\":\"500.00\",\"title\":\"%s\","
                + "\"created_at\":\"2026-12-01\",\"batch_at\":\"2026-12-31\",\"status\":\"1\",\"spare_price\":\"300.00\","
                + "\"finally_day\":\"5\",\"product_type\":\"activity\",\"isset_batch_at\":\"1\"}";
        // the first page says another follows; the request for more then fails on the server
        String firstPage = "{\"code\":200,\"data\":{\"last_page\":2,\"data\":[" + String.format(batch, "1", "线下课") + ","
                + String.format(batch, "2", "写作课") + "]}}";
        // Counts requests: the first is answered with firstPage, and every later one gets status
        // 500.
        AtomicInteger asked = new AtomicInteger();
        ApiServer.serve(request -> asked.getAndIncrement() == 0 ? ApiServer.json(firstPage) : new MockResponse().setResponseCode(500));
        // as the personal page's 我的分批 opens it
        MyBatchListActivity activity = User.start(MyBatchListActivity.class, new Intent(app, MyBatchListActivity.class));
        // The first take is page 1; the second is the load-more request that fails.
        User.take("/api/api/payment/batch/loggor?page=");
        User.take("/api/api/payment/batch/loggor?page=");

        RecyclerView batches = list(activity, R.id.id_rrv_my_batch);
        // The adapter still holds the two orders of page 1.
        assertEquals(2, ((MyBatchListAdapter) batches.getAdapter()).getData().size());
    }

    @Test
    public void aRefusedInstalmentOrderListStopsItsSpinner() throws Exception {
        // Every request gets a refusal with code 400.
        ApiServer.answer("{\"code\":400,\"msg\":\"请稍后再试\",\"data\":{}}");
        // as the personal page's 我的分批 opens it
        MyBatchListActivity activity = User.start(MyBatchListActivity.class, new Intent(app, MyBatchListActivity.class));
        User.take("/api/api/payment/batch/loggor?page=1");

        // After the refusal, the list's refresh spinner is no longer running.
        assertFalse(((RefreshRecyclerView) activity.findViewById(R.id.id_rrv_my_batch)).isRefreshing());
    }

    @Test
    public void withdrawingAllOfABalanceWithThousandsSeparatorsAsksTheFeeOfThePlainAmount() throws Exception {
        // The bank list is empty and any fee request gets a fee of 2.00.
        ApiServer.answers("/v1/auth/banks", "[]", "/v1/auth/fee/", "{\"code\":\"1\",\"fee\":\"2.00\"}");
        // as the wallet opens it with the balance its wallet request gave
        NewWithdrawalsActivity activity = User.start(NewWithdrawalsActivity.class,
                new Intent(app, NewWithdrawalsActivity.class).putExtra("myWalletMoney", "1,234.56"));

        // Withdrawing all copies the balance "1,234.56" into the amount field without its
        // separator, as 1234.56, and asks the fee of that plain amount.
        User.click(activity, R.id.id_tv_cash_withdrawal_nw);
        assertEquals("1234.56", User.text(activity, R.id.et_recharge_amount));
        User.take("/v1/auth/fee/1234.56");
        assertEquals("服务费 2.00元", User.text(activity, R.id.id_tv_account_balance_nw));
        // a lone decimal point is no amount yet: the screen keeps the last fee
        User.type(activity, R.id.et_recharge_amount, ".");
        // The fee text is unchanged after the lone point.
        assertEquals("服务费 2.00元", User.text(activity, R.id.id_tv_account_balance_nw));
    }
}
