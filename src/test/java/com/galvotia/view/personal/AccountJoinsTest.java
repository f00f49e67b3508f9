/*
 * Follows account jobs that cross screens: the phone change from the bind screen through the risk
 * screen, the new withdrawal from the wallet, the coupon lists from the main page's personal tab,
 * the owner query's links, and a coupon exchange that fails. Each test answers exact paths on the
 * mock server and drives the screens with the User helpers. It then checks both the requests sent
 * (method, path, form body) and the activity started next. Values carry between steps: the
 * verification key, the bank's id and last four digits, and the agent's id and team count each
 * come from one reply and reappear in a later request or intent extra.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static com.galvotia.User.text;
import static com.galvotia.User.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvotia.ApiServer;
import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.WalletEditionTwoActivity;
import com.jpeng.jptabbar.JPTabBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The account jobs as the screens join them: changing the phone, the new withdrawal, the coupons
 * of the personal page and the owner query's detail links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountJoinsTest {

    /**
     * Kept as a Context so preferences can be read after a screen writes them, as the phone test
     * does with the mobile.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token-1");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    @Test
    public void changingThePhoneGoesThroughTheRiskScreenToTheNewMobile() throws Exception {
        // The codes reply's key belongs to the new number; exists answering 1 is what sends the
        // bind screen on to the risk screen.
        ApiServer.answers("/api/api/verification/codes", "{\"key\":\"key-new\",\"expired_at\":\"2026-12-14 10:00:00\"}",
                "/api/api/member/exists", "{\"isExist\":\"1\"}",
                "/api/api/member/mobile", "{\"code\":200,\"message\":\"ok\"}");
        // as ChangeMobileActivity opens it once the old number is checked
        Intent intent = new Intent().putExtra("old_key", "key-old").putExtra("title", "2");
        // old_key carries the key from the old number's check, and title 2 gives the 绑定新号码
        // heading.
        BindPhoneActivity bind = User.start(BindPhoneActivity.class, intent);
        assertEquals("绑定新号码", text(bind, R.id.id_tv_title_bp));
        type(bind, R.id.et_telephone_number_bp, "13911112222");
        click(bind, R.id.but_send_code_bp);
        // The code request carries the typed number as phone.
        assertTrue(take("/api/api/verification/codes").getBody().readUtf8().contains("phone=13911112222"));

        type(bind, R.id.et_code_number_bp, "5678");
        click(bind, R.id.id_btn_bind_phone_submit);
        // Submitting first asks whether the number is registered, passing it as the mobile query
        // parameter.
        assertEquals("/api/api/member/exists?mobile=13911112222", take("/api/api/member/exists").getPath());

        Activity risk = User.next(bind);
        assertEquals(ChangePhoneRiskActivity.class, risk.getClass());
        // The risk screen needs the confirmation phrase typed before it sends anything.
        type(risk, R.id.id_et_clear_binding, "清空绑定");
        click(risk, R.id.id_tv_sure_bind);
        RecordedRequest put = take("/api/api/member/mobile");
        assertEquals("PUT", put.getMethod());
        String body = put.getBody().readUtf8();
        // The PUT joins both checks: the old number's key as check_key, the new code's key as key,
        // plus the typed code and number.
        assertTrue(body, body.contains("check_key=key-old") && body.contains("key=key-new")
                && body.contains("code=5678") && body.contains("mobile=13911112222"));
        // Once the reply is handled, the new number is stored as the user's mobile.
        settle();
        assertEquals("13911112222", SharedPreferencesUtil.getMobile(app));
    }

    @Test
    public void theNewWithdrawalShowsTheBankWithItsIconAndSendsToTheApiHost() throws Exception {
        // withdraw_page_style 2 is what makes the wallet's withdrawal button open
        // NewWithdrawalsActivity.
        ApiServer.answers("/api/api/account/detail", "{\"code\":200,\"data\":{\"amount\":\"100.00\",\"withdraw_page_style\":2,"
                        + "\"unsettled_amount\":\"0\",\"earn\":\"0\",\"balance\":\"100.00\",\"other\":\"0\",\"spend\":\"0\"}}",
                "/api/api/account/detail/list", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[]}}",
                "/v1/auth/banks", "[{\"id\":\"31\",\"real_name\":\"张三\",\"bank_card\":\"6222020000001234\","
                        + "\"bank_address\":\"北京分行\",\"bank_id\":\"3\",\"bank_name\":\"招商银行\","
                        + "\"bank_thumb\":\"" + ApiServer.pointAt(app).url("/icons/cmb.png") + "\"}]",
                "/v1/auth/fee/", "{\"code\":\"1\",\"fee\":\"0.50\"}",
                "/v3/ucentor/accounts/withdrawal", "{\"code\":\"200\",\"message\":\"ok\"}");
        WalletEditionTwoActivity wallet = User.start(WalletEditionTwoActivity.class, new Intent());
        take("/api/api/account/detail");
        click(wallet, R.id.id_fl_withdrawal_wet);

        Activity withdrawal = User.next(wallet);
        assertEquals(NewWithdrawalsActivity.class, withdrawal.getClass());
        take("/v1/auth/banks");
        // The bank is labelled with its name and the last four digits of bank_card: 1234 from
        // 6222020000001234.
        assertEquals("招商银行（1234）", text(withdrawal, R.id.id_tv_bank_card));
        // the platform tells a shown view that it is visible (Robolectric's window does not), and
        // the icon's drawee fetches it
        View icon = withdrawal.findViewById(R.id.sdv_avatar_bank);
        // A non-zero height shows the view was laid out before it is told it is visible.
        assertTrue(icon.getHeight() > 0);
        icon.onVisibilityAggregated(true);
        take("/icons/cmb.png");

        type(withdrawal, R.id.et_recharge_amount, "50");
        // The fee is requested per amount: the typed 50 is sent as a decimal, 50.0, at the end of
        // the path.
        take("/v1/auth/fee/50.0");
        settle();
        // The reply's fee, 0.50, is shown in the balance line.
        assertEquals("服务费 0.50元", text(withdrawal, R.id.id_tv_account_balance_nw));
        click(withdrawal, R.id.btn_next_withdrawals);
        // The next button opens a code dialog, and the code typed there is sent with the
        // withdrawal.
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_code_number_wvd)).setText("2468");
        click(code.findViewById(R.id.id_btn_save_wvd));

        String body = take("/v3/ucentor/accounts/withdrawal").getBody().readUtf8();
        // bank_card_id is the bank's id 31 from the banks reply, and money is the typed amount.
        assertTrue(body, body.contains("code=2468") && body.contains("bank_card_id=31") && body.contains("money=50"));
        Intent next = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(PresentParticularsActivity.class.getName(), next.getComponent().getClassName());
        // The details page receives the card's last four digits.
        assertEquals("1234", next.getStringExtra("bank_number_end"));
    }

    @Test
    public void thePersonalPagesCouponsShowTheThreeCouponLists() throws Exception {
        // One coupon with full_price 100, used to check the first list's row.
        String coupon = "{\"id\":\"5\",\"name\":\"满减券\",\"price\":\"10\",\"time_limit\":\"1\",\"start_time\":\"2026.12.01\","
                + "\"end_time\":\"2026.12.31\",\"price_limit\":\"1\",\"full_price\":\"100\",\"mechanism_id\":\"7\","
                + "\"mechanism\":{\"shop_name\":\"晨光书院\",\"logo\":\"\"},\"issue\":\"1\",\"type\":\"1\",\"goods_id\":\"0\","
                + "\"goods_name\":\"\",\"num\":\"1\",\"apply_num\":\"0\",\"auth\":\"1\"}";
        // Each list has its own count, and lists 2 and 3 are empty, so the tab labels below must
        // come from count and not from the items received.
        ApiServer.answers("/v1/ucentor/coupons/mine/1", "{\"code\":200,\"data\":{\"count\":\"1\",\"pageCount\":1,\"item\":[" + coupon + "]}}",
                "/v1/ucentor/coupons/mine/2", "{\"code\":200,\"data\":{\"count\":\"2\",\"pageCount\":1,\"item\":[]}}",
                "/v1/ucentor/coupons/mine/3", "{\"code\":200,\"data\":{\"count\":\"3\",\"pageCount\":1,\"item\":[]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((JPTabBar) main.findViewById(R.id.id_main_tab_bar)).getChildAt(3).performClick();
        settle();
        click(main, R.id.id_ll_coupon_person);

        Activity coupons = User.next(main);
        assertEquals(OwnCouponActivity.class, coupons.getClass());
        // Opening the coupon page requests all three lists, 1, 2 and 3.
        take("/v1/ucentor/coupons/mine/1");
        take("/v1/ucentor/coupons/mine/2");
        take("/v1/ucentor/coupons/mine/3");
        settle();
        // Each label shows its list's count: 1, 2 and 3.
        assertEquals("未使用(1)", text(coupons, R.id.id_tv_not_used_oc));
        assertEquals("已使用(2)", text(coupons, R.id.id_tv_already_used_oc));
        assertEquals("已过期(3)", text(coupons, R.id.id_tv_expired_oc));
        assertEquals("晨光书院", text(coupons, R.id.id_tv_mechanism_name_oc));
        // full_price 100 appears in the row as 满100元可用.
        assertEquals("满100元可用", text(coupons, R.id.id_tv_full_price_oc));
    }

    @Test
    public void theOwnerQueryLinksOpenTheirLists() throws Exception {
        // agent_user's userId 9 and team_count 4 are the values the links carry.
        ApiServer.answers("/api/api/agent/invite/agent/mobile", "{\"team_count\":\"4\","
                + "\"invite_user\":{\"userId\":\"8\",\"nickname\":\"上级\",\"mobile\":\"13800000008\"},"
                + "\"agent_user\":{\"userId\":\"9\",\"nickname\":\"小李\",\"avatar\":\"\",\"province\":\"北京\",\"city\":\"北京\",\"mobile\":\"13800000009\"},"
                + "\"agent_config_name\":{\"title\":\"铜牌\"}}");
        // as MyAgentTeamActivity opens it
        OwnerQueryActivity query = User.start(OwnerQueryActivity.class, new Intent().putExtra("type", 2));
        // The query looks up the agent by mobile number.
        type(query, R.id.id_et_owner_search_phone, "13800000009");
        click(query, R.id.id_tv_owner_ship_query);
        take("/api/api/agent/invite/agent/mobile?mobile=13800000009");
        settle();
        // The detail links become visible once a result has arrived.
        assertEquals(View.VISIBLE, query.findViewById(R.id.id_tv_retail_detail).getVisibility());

        click(query, R.id.id_tv_retail_detail);
        Intent retail = shadowOf(query).getNextStartedActivity();
        assertEquals(AgentOrderDataActivity.class.getName(), retail.getComponent().getClassName());
        // Both the retail and the detail links open with the agent's userId as agent_uid.
        assertEquals("9", retail.getStringExtra("agent_uid"));
        click(query, R.id.id_tv_definite_detail);
        assertEquals("9", shadowOf(query).getNextStartedActivity().getStringExtra("agent_uid"));
        click(query, R.id.id_tv_ta_team);
        Intent team = shadowOf(query).getNextStartedActivity();
        assertEquals(AgentDistributionDetailsActivity.class.getName(), team.getComponent().getClassName());
        // team_count and the agent's nickname go to the team page as amount and name.
        assertEquals("4", team.getStringExtra("amount"));
        assertEquals("小李", team.getStringExtra("name"));
    }

    @Test
    public void aFailedCouponExchangeClosesItsDialog() throws Exception {
        String empty = "{\"code\":200,\"data\":{\"count\":\"0\",\"pageCount\":1,\"item\":[]}}";
        // One empty reply is given under the prefix shared by the list paths; the page is treated
        // as loaded once list 1 has been taken.
        ApiServer.answers("/v1/ucentor/coupons/mine/", empty);
        // as the personal page's 优惠券 opens it
        Activity coupons = User.start(OwnCouponActivity.class, new Intent(app, OwnCouponActivity.class));
        take("/v1/ucentor/coupons/mine/1");
        settle();
        // the exchange fails on the server
        ApiServer.serve(request -> new MockResponse().setResponseCode(500));

        click(coupons, R.id.id_tv_exchange_coupon);
        type(coupons, R.id.id_et_coupon_search_oc, "ABC123");
        click(coupons, R.id.id_btn_search_oc);
        Dialog exchanging = ShadowDialog.getLatestDialog();
        // The dialog is showing while the exchange is in flight.
        assertTrue(exchanging.isShowing());
        take("/v1/ucentor/coupons/exchange");
        // the dialog shows 兑换失败 and closes on a timer of 0.5 s of real time
        ApiServer.settle(3, 300);
        assertFalse(exchanging.isShowing());
    }
}
