/*
 * Follows three flows from a screen to the request it ends in. The first is a form whose products
 * sheet lists four items and opens the one tapped. The second is a wallet withdrawal whose SMS
 * code request carries the area code, and the third is a shop order paid with the method chosen in
 * a sheet. Each test registers its path answers with ApiServer.answers and opens the starting
 * screen. It then takes the recorded requests in the order the screens send them, so every click
 * acts on loaded data. The checks read the latest dialog, the next started Intent, or a recorded
 * request body.
 */
package com.galvotia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.ShoppingConfirmOrderActivity;
import com.galvotia.view.find.WalletEditionTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The jobs that the layouts of the dialogs and fragments let through once their parts hold their
 * content: a form's list of products to buy, the withdrawal code asked with its area code, and a
 * shop order placed with the payment method chosen in its sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SweepOtherLayoutTest {

    private final XlzApplication app = XlzApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        // No default answer is set here, so each test lists every path its screens ask for.
        // Mechanism 7 is the id the shop order paths end in.
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    @Test
    public void formWithSeveralProductsToBuyOpensTheOneChosen() throws Exception {
        // The backslashes are doubled because each product is JSON inside the string value of
        // allow, which itself sits inside the JSON answer. The two %d slots take the loop index,
        // so i = 2 gives id 62 and name 活动2.
        String product = "{\\\"id\\\":\\\"6%d\\\",\\\"cover\\\":\\\"\\\",\\\"price\\\":\\\"9.90\\\",\\\"name\\\":\\\"活动%d\\\"}";
        StringBuilder goods = new StringBuilder();
        // The ternary puts a comma before every product except the first, which keeps the
        // goods_info array valid for four entries.
        for (int i = 1; i <= 4; i++) {
            goods.append(i > 1 ? "," : "").append(String.format(product, i, i));
        }
        // A goods_info with four products is what makes the sheet show its list and see-details
        // view instead of the single-product frame.
        ApiServer.answers("/api/api/universal-form/9", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"title\":\"报名表\","
                + "\"qr_code\":\"\",\"describe\":\"\",\"is_skip\":0,\"is_show_score\":0,\"buy_ads_status\":2,\"is_fill\":0,"
                + "\"allow\":\"{\\\"is_allow\\\":0,\\\"shop_type\\\":3,\\\"goods_info\\\":[" + goods + "]}\",\"field\":[]}}");
        // bannerIntent is launched from a plain Activity, and User.next returns the screen it
        // started, which is then read through its recorded form request.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.bannerIntent(home, "12", "9");
        Activity form = User.next(home);
        User.take("/api/api/universal-form/9");
        User.settle();

        Dialog products = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, products.findViewById(R.id.id_view_see_details_bp).getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.id_fl_one_products_bp).getVisibility());
        RecyclerView list = products.findViewById(R.id.id_rv_products_bp);
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 1 is the second product, built with i = 2, so the Intent it starts must carry
        // activityId 62.
        User.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_tv_see_bp));

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(EventsHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("62", next.getStringExtra("activityId"));
    }

    @Test
    public void withdrawalCodeIsAskedWithTheAreaCode() throws Exception {
        // The stored mobile is what the SMS token request has to send.
        SharedPreferencesUtil.setMobile(app, "13800001111");
        // The bank list answer is a bare JSON array without the code/data wrapper the other
        // answers use. The fee path key ends in a slash, so it matches the fee request for any
        // amount.
        ApiServer.answers("/api/api/account/detail", "{\"code\":200,\"data\":{\"amount\":\"100.00\",\"withdraw_page_style\":2,"
                        + "\"unsettled_amount\":\"0\",\"earn\":\"0\",\"balance\":\"100.00\",\"other\":\"0\",\"spend\":\"0\"}}",
                "/api/api/account/detail/list", "{\"code\":200,\"data\":{\"last_page\":1,\"data\":[]}}",
                "/v1/auth/banks", "[{\"id\":\"31\",\"real_name\":\"张三\",\"bank_card\":\"6222020000001234\","
                        + "\"bank_address\":\"北京分行\",\"bank_id\":\"3\",\"bank_name\":\"招商银行\",\"bank_thumb\":\"\"}]",
                "/v1/auth/fee/", "{\"code\":\"1\",\"fee\":\"0.50\"}");
        WalletEditionTwoActivity wallet = User.start(WalletEditionTwoActivity.class, new Intent());
        User.take("/api/api/account/detail");
        User.click(wallet, R.id.id_fl_withdrawal_wet);
        Activity withdrawal = User.next(wallet);
        User.take("/v1/auth/banks");
        User.type(withdrawal, R.id.et_recharge_amount, "50");
        // Typing 50 makes the screen ask for the fee on 50.0, so the amount travels as a decimal
        // in the path before the next button is tapped.
        User.take("/v1/auth/fee/50.0");
        User.click(withdrawal, R.id.btn_next_withdrawals);

        Dialog code = ShadowDialog.getLatestDialog();
        // Sending the code opens a second dialog with a slider. setProgress alone only reports a
        // progress change, so onStopTrackingTouch is called directly to finish the drag.
        User.click(code.findViewById(R.id.btn_send_code_wvd));
        SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.sb_progress);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        // area_code=86 has to go out together with the stored mobile in the same request.
        String body = User.take("/api/api/get_sms_token").getBody().readUtf8();
        assertTrue(body, body.contains("area_code=86") && body.contains("mobile=13800001111"));
    }

    @Test
    public void shopOrderIsPlacedWithThePaymentMethodChosen() throws Exception {
        // The address id 15 in the confirm answer must come back as addr_id in the pay request,
        // and the pay path gets an empty success.
        ApiServer.answers("/api/api/good/order/confirm/7", "{\"code\":200,\"msg\":\"\",\"data\":{\"money\":{\"num\":\"1\","
                + "\"all_price\":\"20.00\",\"pay_price\":\"20.00\",\"postage\":\"0.00\"},\"addr\":{\"id\":\"15\",\"name\":\"张三\","
                + "\"mobile\":\"13800001111\",\"remark\":\"北京市海淀区\",\"is_default\":1},\"good\":[{\"title\":\"茶杯\",\"img\":\"\","
                + "\"sku_id\":\"11\",\"money\":{\"num\":\"1\",\"price\":\"20.00\",\"pay_price\":\"20.00\",\"all_price\":\"20.00\"},"
                + "\"spu\":[{\"sub\":\"红色\"}]}],\"coupon\":[]}}",
                "/api/api/good/order/pay/7", "{\"code\":200,\"msg\":\"\",\"data\":{}}");
        // shopping_json names sku 11 with count 1, the same sku the confirm answer describes.
        ShoppingConfirmOrderActivity confirm = User.start(ShoppingConfirmOrderActivity.class,
                new Intent(app, ShoppingConfirmOrderActivity.class).putExtra("shopping_json", "[{\"sku_id\":\"11\",\"coupon_id\":\"0\",\"num\":\"1\"}]"));
        User.take("/api/api/good/order/confirm/7");

        // The choice in the sheet takes effect only through its determine button, after which the
        // hint on the order page shows POS机支付.
        User.click(confirm, R.id.id_fl_payment_method_sco);
        Dialog methods = ShadowDialog.getLatestDialog();
        User.click(methods.findViewById(R.id.id_fl_pos_mechine_spm));
        User.click(methods.findViewById(R.id.id_tv_determine_spm));
        assertEquals("POS机支付", User.text(confirm, R.id.id_tv_payment_method_hint_sco));

        User.click(confirm, R.id.id_tv_settlement_sco);
        // The pay body is form-encoded, so it is URL-decoded before the method and the address are
        // matched.
        String body = URLDecoder.decode(User.take("/api/api/good/order/pay/7").getBody().readUtf8(), StandardCharsets.UTF_8.name());
        assertTrue(body, body.contains("pay_method=pos") && body.contains("addr_id=15"));
    }
}
