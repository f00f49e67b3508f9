/*
 * Drives the personal screens under Robolectric and checks what each one hands back. The edit
 * screens return a result intent, the bank, product and address screens post an EventBus event,
 * and each page's WebView loads a URL. Each test starts its screen with extras through User.start
 * and acts on its views. It then reads the shadow activity or the events gathered by a subscriber
 * registered on the default bus. Tests that reach the server first point ApiServer at the
 * application and queue its answer, before the call that sends the request.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.BankCardEvent;
import com.galvotia.util.event.LiveSelectPromotionProductsEvent;
import com.galvotia.util.event.SelectBankEvent;
import com.galvotia.util.event.ShoppingAddressEvent;
import com.galvotia.util.event.WeAddBankEvent;
import com.galvotia.view.personal.bean.LiveProducts;
import com.galvotia.view.personal.bean.ShoppingAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The personal screens that hand a result back to the screen that opened them, and the pages
 * that load the URL they were given.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    /** Collects the events the screens post, as their subscribers would get them. */
    public static class Events {
        /**
         * Filled in the order events are posted, and the tests read it by index. JUnit makes a new
         * test instance for each test, so index 0 is always the first event posted during the
         * current test.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onWeAddBank(WeAddBankEvent event) { got.add(event); }

        @Subscribe
        public void onBankCard(BankCardEvent event) { got.add(event); }

        @Subscribe
        public void onSelectBank(SelectBankEvent event) { got.add(event); }

        @Subscribe
        public void onShoppingAddress(ShoppingAddressEvent event) { got.add(event); }

        @Subscribe
        public void onProducts(LiveSelectPromotionProductsEvent event) { got.add(event); }
    }

    private final Events events = new Events();

    @Before
    public void setUp() {
        // Registering on the shared default bus lets the screens' posts reach this collector
        // without the screens holding any reference to it.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default bus outlives each test, so without this, collectors from earlier tests would
        // keep receiving later tests' events.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void modifyHandsTheEditedTextBackAsContext() {
        // The "context" extra prefills the edit box, and it is also the key the edited text comes
        // back under.
        Intent intent = new Intent().putExtra("name", "昵称").putExtra("context", "老名字");
        ModifyActivity activity = start(ModifyActivity.class, intent);
        EditText edit = activity.findViewById(R.id.id_et_content_mdf);
        assertEquals("老名字", edit.getText().toString());

        edit.setText("新名字");
        // Saving sets RESULT_OK with the box's current text, not the original extra, and then
        // finishes the screen.
        activity.findViewById(R.id.id_tv_save_mdf).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("新名字", shadow.getResultIntent().getStringExtra("context"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modifySexHandsTheChoiceBackAsOneOrTwo() {
        ModifySexActivity activity = start(ModifySexActivity.class, new Intent().putExtra("sex", "男"));
        // The screen was opened with the other choice. Picking the woman option answers "2" as a
        // string extra under "setSex", not as an int.
        activity.findViewById(R.id.id_tv_woman_msx).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("2", shadow.getResultIntent().getStringExtra("setSex"));
    }

    @Test
    public void billingInvoiceDetailsLoadsTheGivenPage() {
        String url = "http://127.0.0.1/center/invoice/invoice-details?group_id=7&invoiceId=3";
        // The page is loaded exactly as passed in "bannerUrl", with nothing added to it.
        BillingInvoiceDetailsActivity activity = start(BillingInvoiceDetailsActivity.class, new Intent().putExtra("bannerUrl", url));
        WebView web = activity.findViewById(R.id.id_wv_bid);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bankCardListReportsTheCardThePageChose() {
        String url = "http://127.0.0.1/center/account/bank-list?group_id=7&is_person=2";
        // is_person goes in as an int extra, but it comes back as a string read from the page's
        // URL.
        Intent intent = new Intent().putExtra("bannerUrl", url).putExtra("is_person", 2);
        BankCardListActivity activity = start(BankCardListActivity.class, intent);
        WebView web = activity.findViewById(R.id.id_wv_bcl);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Calling the WebViewClient directly acts as the page navigating. The screen intercepts
        // the URL, reads bank_id=9 and is_person=2 from its query, posts a SelectBankEvent and
        // finishes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://127.0.0.1/center/account/expressive?bank_id=9&is_person=2");

        SelectBankEvent event = (SelectBankEvent) events.got.get(0);
        assertEquals("9", event.getBank_id());
        assertEquals("2", event.getIs_person());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weAddBankLoadsItsPageAndTellsItsCallerOnLeaving() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/center/mine/modifybank?group_id=7")
                .putExtra("title", "补全开户行").putExtra("type", 3);
        // The "type" extra decides which event leaving the screen posts. Type 3 gives a
        // WeAddBankEvent and type 5 a BankCardEvent, each carrying the type as a string message.
        WeAddBankActvity activity = start(WeAddBankActvity.class, intent);
        WebView web = activity.findViewById(R.id.id_wv_wab);
        assertEquals("http://127.0.0.1/center/mine/modifybank?group_id=7", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.ib_back_wab).performClick();
        assertEquals("3", ((WeAddBankEvent) events.got.get(0)).getMessage());

        // The same intent is reused for a second screen. The first event stays in the list, so the
        // new one lands at index 1.
        intent.putExtra("type", 5);
        start(WeAddBankActvity.class, intent).findViewById(R.id.ib_back_wab).performClick();
        assertEquals("5", ((BankCardEvent) events.got.get(1)).getMessage());
    }

    @Test
    public void partialDetailedOpensThePaymentWithTheTypedAmount() throws Exception {
        // Set up before the start, because the screen requests the order while starting.
        ApiServer.pointAt(XlzApplication.getInstance());
        SharedPreferencesUtil.setToken(XlzApplication.getInstance(), "token");
        // the screen loads the order first: 100 of the 300 are still to pay
        ApiServer.answer("{\"code\":200,\"data\":{\"price\":\"300\",\"spare_price\":\"100\"}}");
        Intent intent = new Intent().putExtra("order_sn", "xlz1").putExtra("product_type", "agent").putExtra("jump_type", 1);
        PartialDetailedActivity activity = start(PartialDetailedActivity.class, intent);
        // Called after the start so the order answer has been handled before the amount is typed
        // and checked.
        ApiServer.settle(10, 30);
        ((EditText) activity.findViewById(R.id.id_et_partial_pay_price)).setText("100");
        // The typed 100 equals the amount still to pay, so it passes the check. The payment screen
        // gets the typed amount as "price", with order_sn, product_type and jump_type carried over
        // unchanged.
        activity.findViewById(R.id.id_tv_sure_payment).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartialPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100", next.getStringExtra("price"));
        assertEquals("xlz1", next.getStringExtra("order_sn"));
        assertEquals("agent", next.getStringExtra("product_type"));
        assertEquals(1, next.getIntExtra("jump_type", 0));
    }

    @Test
    public void selectedProductsGoBackToTheCreateLiveScreen() throws Exception {
        ApiServer.pointAt(XlzApplication.getInstance());
        LiveProducts product = new LiveProducts();
        product.setId("8");
        product.setType(3);
        // The screen reads its preselected products from this static list rather than from extras,
        // so the list is filled before the start.
        AppUtils.mLiveProductsSelectData = new ArrayList<>();
        AppUtils.mLiveProductsSelectData.add(product);

        LiveSelectPromotionProductsActivity activity = start(LiveSelectPromotionProductsActivity.class, new Intent());
        // Confirming posts the count and a JSON array of the picks. The int type 3 comes out as
        // the string "3", and the id comes out under "product_id".
        activity.findViewById(R.id.id_tv_determine_lspp).performClick();

        LiveSelectPromotionProductsEvent event = (LiveSelectPromotionProductsEvent) events.got.get(0);
        assertEquals("1", event.getSize());
        assertEquals("[{\"type\":\"3\",\"product_id\":\"8\"}]", event.getContent());
    }

    @Test
    public void deletingAnAddressReloadsTheAddressList() throws Exception {
        ApiServer.pointAt(XlzApplication.getInstance());
        ApiServer.answer("{\"code\":200,\"msg\":\"ok\"}");
        ShoppingAddress address = new ShoppingAddress();
        address.setId("5");
        address.setName("张三");
        // The address's id 5 is what the delete request's path ends with.
        Intent intent = new Intent().putExtra("type", 1).putExtra("shoppingAddress", address);
        ShoppingAddressDetailsActivity activity = start(ShoppingAddressDetailsActivity.class, intent);

        // Called directly rather than through a view click.
        activity.postDelAddress();

        RecordedRequest request = ApiServer.request();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/api/good/addr/del/5", request.getPath());
        // The event arrives only once the delete's answer has been handled, which is not
        // immediate. The loop polls up to 100 rounds and stops as soon as one event is collected;
        // if none comes, get(0) below fails.
        for (int i = 0; i < 100 && events.got.isEmpty(); i++) {
            ApiServer.settle(1, 20);
        }
        // A deleted address is reported with type 2, and the details screen closes.
        assertEquals(2, ((ShoppingAddressEvent) events.got.get(0)).getType());
        assertTrue(activity.isFinishing());
    }
}
