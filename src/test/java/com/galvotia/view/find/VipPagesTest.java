/*
 * Covers the pages around the mechanism VIP: the benefits list opened with type and is_buy extras,
 * the payment page's points row, the upgrade price, and the promotion poster. Each test queues the
 * replies its page needs, then starts the activity with the extras the opening screens pass. It
 * takes the expected request, then checks the rows and the intent that a tap starts. The poster
 * test hands its bitmap over through the static DailyHeartImagePoster.vipBitmap, which must be set
 * before the activity starts. The mechanism id 7 stored in setUp reappears in request paths such
 * as /v1/mechanisms/price/7.
 */
package com.galvotia.view.find;

import static com.galvotia.User.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.bean.DailyHeartImagePoster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

/**
 * The mechanism VIP's pages: all of one kind of its benefits (会员权益查看全部), the membership's
 * payment and upgrade prices, and the promotion poster shared and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VipPagesTest {

    @Before
    public void setUp() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        // The returned server is not kept, because these tests only take requests by path.
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    /** The benefits' page as MechanismSVIPActivity's 查看全部 opens it. */
    private static VipExpandDataActivity open(String type, String isBuy) {
        // price, alias and the promotion extras are passed on to the payment page unchanged, as
        // the goods test checks with 299 and SVIP.
        Intent intent = new Intent().putExtra("type", type).putExtra("is_buy", isBuy).putExtra("price", "299")
                .putExtra("promotion_price", "199").putExtra("is_have_promotion", "1").putExtra("alias", "SVIP");
        return start(VipExpandDataActivity.class, intent);
    }

    @Test
    public void aMembersActivitiesShowAndOpenTheirDetails() throws Exception {
        // Two activities with ids 41 and 42; tapping the second row must send 42.
        ApiServer.answer("{\"code\":200,\"data\":["
                + "{\"id\":\"41\",\"title\":\"读书会\",\"thumb\":\"\",\"price\":\"99\",\"discount_price\":\"9\"},"
                + "{\"id\":\"42\",\"title\":\"游学\",\"thumb\":\"\",\"price\":\"999\",\"discount_price\":\"99\"}]}");
        // Type 1 makes the page the offline-activities list, titled 线下活动, fetched from
        // vip_exclusive_activity with no page parameter.
        VipExpandDataActivity page = open("1", "1");
        assertEquals("线下活动", User.text(page, R.id.id_tv_title_ved));

        User.take("/api/api/mechanism_vip/vip_exclusive_activity");
        RecyclerView rows = page.findViewById(R.id.id_rv_online_activity);
        // Both rows are bound because the tall screen leaves room to lay them out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        assertEquals(2, rows.getAdapter().getItemCount());
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("游学", ((TextView) second.findViewById(R.id.id_tv_online_title_ac)).getText().toString());

        User.click(second);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EventsHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's id goes out as the activityId extra.
        assertEquals("42", next.getStringExtra("activityId"));
    }

    @Test
    public void theMembersGoodsShowAndLeadANonMemberToTheMembership() throws Exception {
        ApiServer.answer("{\"code\":200,\"data\":{\"last_page\":1,\"data\":["
                + "{\"id\":\"51\",\"title\":\"书签\",\"cover\":\"\",\"min_price\":\"30.00\",\"min_vip_price\":\"20.00\",\"spread_price\":\"10.00\"}]}}");
        // Type 3 is the goods list, fetched from page 1, and is_buy 0 marks the user as not a
        // member.
        VipExpandDataActivity page = open("3", "0");

        User.take("/api/api/mechanism_vip/vip_exclusive_goods?page=1");
        // The goods list is wrapped in a RefreshRecyclerView, so its rows are reached through
        // mRecyclerView.
        RecyclerView rows = ((RefreshRecyclerView) page.findViewById(R.id.id_rrv_vip_expend_data)).mRecyclerView;
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("书签", ((TextView) row.findViewById(R.id.id_tv_shop_title)).getText().toString());
        // The saving shown is spread_price as sent, 10.00, which also equals 30.00 minus 20.00.
        assertEquals("立省￥10.00", ((TextView) row.findViewById(R.id.id_tv_save_price)).getText().toString());

        // not a member: the row asks to open the membership, which leads to its payment
        User.click(row);
        // The prompt is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        User.click(prompt.getContentView().findViewById(R.id.id_tv_warm_apply));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MechanismVipPayActivity.class.getName(), next.getComponent().getClassName());
        // 299 is the price extra given to open(), not the promotion price.
        assertEquals("299", next.getStringExtra("price"));
        assertEquals("SVIP", next.getStringExtra("alias"));
    }

    @Test
    public void pointsThatCannotBeUsedAreNotTickedByATapOnTheirRow() throws Exception {
        // no coupons; points are on for the mechanism but this user may not use them
        ApiServer.answers("/v1/ucentor/coupons/usable/28/mechanism_id/7/0", "{\"code\":200,\"data\":[]}",
                "/api/api/integral/deduction", "{\"code\":200,\"data\":{\"status\":\"1\",\"use_status\":\"0\",\"integral\":\"0\","
                        + "\"deduction\":\"0\",\"points_balance\":\"20\",\"reason\":\"满100积分可用\",\"integral_name\":\"积分\",\"integral_unit\":\"个\"}}");
        // as the benefits' page opens the membership's payment
        Intent intent = new Intent().putExtra("price", "299").putExtra("promotion_price", "199")
                .putExtra("is_have_promotion", "1").putExtra("alias", "SVIP");
        // Both the coupons reply and the points reply are ready, but only the points request is
        // taken, because the row's state depends on it.
        MechanismVipPayActivity pay = start(MechanismVipPayActivity.class, intent);
        User.take("/api/api/integral/deduction");
        // status 1 shows the points row even though use_status 0 forbids using the points.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.id_fl_integral_ev).getVisibility());
        // With is_have_promotion 1, the price shown is the promotion price 199, not 299.
        assertEquals("￥199", User.text(pay, R.id.id_id_order_price_mop));

        User.click(pay, R.id.id_fl_integral_ev);
        // The tap leaves the box unticked and the price unchanged, so no deduction is applied.
        assertFalse(((CheckBox) pay.findViewById(R.id.id_ch_selected_integral)).isChecked());
        assertEquals("￥199", User.text(pay, R.id.id_id_order_price_mop));
    }

    @Test
    public void aDiscountedUpgradePriceIsShownAndPaidExactly() throws Exception {
        // The expected price comes from original and percent; the reply's price of 0 is not what
        // is shown.
        ApiServer.answers("/v1/mechanisms/price/7", "{\"code\":\"200\",\"data\":{\"is_buy\":\"0\",\"original\":\"19.9\","
                + "\"percent\":\"95\",\"price_type\":\"2\",\"price\":\"0\",\"is_cost_price\":\"2\","
                + "\"vip_page\":{\"vip_page_style\":0,\"vip_page_content\":\"\"}}}");
        // no screen opens it in the app; the extras it reads, as ScreensOpenTest gives them
        Intent intent = new Intent().putExtra("mechanisms_id", "7").putExtra("mechanisms_name", "机构").putExtra("mechanisms_avatar", "");
        MechanismUpgradeActivity upgrade = start(MechanismUpgradeActivity.class, intent);
        User.take("/v1/mechanisms/price/7");
        // 19.9 × 95 / 100 = 18.905, shown with three decimals and not rounded to cents.
        assertEquals("￥18.905", User.text(upgrade, R.id.id_tv_price_mu));

        User.click(upgrade, R.id.id_tv_un_purchased_vip_mu);
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(MechanismOrderPayActivity.class.getName(), next.getComponent().getClassName());
        // The same unrounded string goes to the order page as its price.
        assertEquals("18.905", next.getStringExtra("price"));
    }

    @Test
    public void thePromotionPosterShowsAndIsSharedAndSaved() throws Exception {
        // the group poster as AgentWechatGroupPosterActivity captured it
        Bitmap poster = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        // The field is static, so it stays set after this test ends.
        DailyHeartImagePoster.vipBitmap = poster;
        Activity page = start(MechanismsVipPromotionPosterActivity.class, new Intent().putExtra("type", 1));
        ImageView image = page.findViewById(R.id.id_iv_poster_mvpp);
        // assertSame proves the view shows this very bitmap object.
        assertSame(poster, ((BitmapDrawable) image.getDrawable()).getBitmap());

        User.click(page, R.id.id_tv_share_mvpp);
        // The share board is the latest dialog created by the share tap.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // the share stand-in starts the share (closing the board) and reports that nothing was sent
        User.click(share.findViewById(R.id.id_ll_weixin_sid));
        // The board closes as soon as the share starts, whatever the share's outcome.
        assertFalse(share.isShowing());

        // the album: the screen's first picture in the media store is written here
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Registered before the save tap, so the bytes written to that media row land in album.
        ShadowContentResolver media = shadowOf(page.getContentResolver());
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        User.click(page, R.id.id_tv_save_mvpp);
        // Lets the save finish before the toast is read.
        User.settle();
        assertEquals("保存成功", User.toast());
        // A non-empty buffer shows the bitmap itself was written, not only that the toast
        // appeared.
        assertTrue(album.size() > 0);
    }
}
