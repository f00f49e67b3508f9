/*
 * Drives four screens through Robolectric against the local API server that setUp points the app
 * at, with a signed-in user stored in preferences. Per-path answers live in the shared answers
 * map, which setUp registers with the server itself, so entries a test adds before starting its
 * screen answer that screen's first requests. Each test starts an activity with the extras its
 * real caller sends, waits for the requests that matter with User.take, and lets the main looper
 * run. It then acts through User's clicks and checks either the resulting views, the dialog or
 * popup that opened, or the bodies of the requests the server recorded.
 */
package com.galvotia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.MechanismDataBasePayActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.personal.ParticipateEventsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


/**
 * Layouts of activity_m… to activity_z… whose views now sit in the containers the code captures,
 * hides or taps: the jobs that this makes possible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SweepMLayoutTest {

    /**
     * One application instance serves the server setup, the preference writes and every Intent
     * built below.
     */
    private final XlzApplication app = XlzApplication.getInstance();
    /** Answers by path prefix; any other path gets an empty success. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        ApiServer.answers(answers, "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        // Token, mechanism id 3 and user id 5 make the screens act for a signed-in member. The 3
        // reappears in the give_product path, and the 5 is the check-in's uid and the owner's id.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "3");
        SharedPreferencesUtil.setUserId(app, "5");
    }

    /** 生成图片 draws the check-in card, which now holds the check-in, and shows the picture at the card's size. */
    @Test
    public void aCheckInIsDrawnAsAPicture() throws Exception {
        // The task_title 晨读 is what the headline shows after the 来自 prefix, and created_at is the
        // value the date field is checked against below.
        answers.put("/v1/tasks/other-details/41", "{\"code\":200,\"data\":{\"id\":\"41\",\"task_id\":\"9\","
                + "\"task_title\":\"晨读\",\"submit_week\":\"周四\",\"uid\":\"5\",\"word\":\"读完第一章\",\"image\":\"\","
                + "\"video\":\"\",\"is_good\":0,\"type\":1,\"love_num\":\"0\",\"created_at\":\"2024-03-07 09:05:00\","
                + "\"is_love\":\"0\",\"good_num\":0,\"love\":\"\",\"set_good\":0,\"is_teacher\":0,\"is_update\":\"0\","
                + "\"is_privacy\":\"0\",\"look_allow\":\"1\",\"class_name\":\"\",\"mark_url\":\"\","
                + "\"hasOneUser\":{\"id\":\"5\",\"nickname\":\"小林\",\"avatar\":\"\"}}}");
        // as TaskClockAdapter opens a check-in
        Intent intent = new Intent(app, TaskAllCommentActivity.class).putExtra("id", "41")
                .putExtra("is_show_poster", 0).putExtra("task_id", "9").putExtra("timestamp", "")
                .putExtra("style", 1).putExtra("barrier_num", 0).putExtra("privacy", "0");
        // The Intent carries the same extras TaskClockAdapter sends. The detail request is then
        // awaited and the looper settled, so the card holds the check-in when 生成图片 is tapped.
        TaskAllCommentActivity activity = User.start(TaskAllCommentActivity.class, intent);
        User.take("/v1/tasks/other-details/41");
        User.settle();

        User.click(activity, R.id.id_tv_generate_image);
        // Advancing the paused main looper's clock by 2.1 seconds runs work the tap posted with a
        // delay, which settling alone would leave queued. That work has to run before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals("来自   晨读", User.text(activity, R.id.id_tv_task_detail_headline));
        assertEquals("03/07", User.text(activity, R.id.id_tv_task_detail_date));
        // The bitmap has to match the card in both width and height. That only holds once the card
        // has a measured, non-zero size, and the h2000dp qualifier gives the screen enough height
        // for that.
        View card = activity.findViewById(R.id.id_fl_detail_picture);
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue("the picture dialog shows", picture != null && picture.isShowing());
        Bitmap drawn = ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.id_iv_task_detail_picture)).getDrawable()).getBitmap();
        assertEquals(card.getWidth(), drawn.getWidth());
        assertEquals(card.getHeight(), drawn.getHeight());
    }

    /** 我的活动 is left with one back: the QR overlay shows only once an order's code is asked for. */
    @Test
    public void myEventsCloseWithOneBack() throws Exception {
        // as the personal page's 我的活动 opens it
        ParticipateEventsActivity activity = User.start(ParticipateEventsActivity.class,
                new Intent(app, ParticipateEventsActivity.class).putExtra("is_task_activity", "0"));
        // Back is pressed once, right after settling. The activity must already be finishing after
        // this single call, so nothing on screen may take the first back.
        User.settle();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The SVIP page shows the perks that its settings turn on: the gift coupons, side by side in
     * their strip, under the gift section, and no exclusive-member section when none of its perks is on.
     */
    @Test
    public void svipPageShowsTheGiftCouponsItsSettingsTurnOn() throws Exception {
        // Among all the perk flags, only give_coupon_auth is 1. That turns on the gift section,
        // while the exclusive-member section stays hidden.
        answers.put("/api/api/mechanism_vip/basic_settings", "{\"code\":200,\"data\":{\"alias\":\"SVIP\",\"price\":\"199\","
                + "\"promotion_price\":\"\",\"promotion_end_time\":\"\",\"apply_num\":\"3\",\"page_style\":\"1\",\"page_content\":\"\","
                + "\"lanmu_auth\":\"0\",\"goods_live_auth\":\"0\",\"material_auth\":\"0\",\"double_points\":\"0\","
                + "\"give_activity_auth\":\"0\",\"give_agent_auth\":\"0\",\"give_coupon_auth\":\"1\",\"give_yuejian_auth\":\"0\","
                + "\"give_task_auth\":\"0\",\"buy_activity_discount_auth\":\"0\",\"buy_mall_discount_auth\":\"0\","
                + "\"buy_yuejian_discount_auth\":\"0\",\"give_custom_benefits_auth\":\"0\",\"is_buy\":\"1\",\"expire_time\":\"2025-01-01\","
                + "\"is_have_promotion\":\"0\",\"give_product_total_price\":300,\"is_have_poster\":\"0\",\"show_apply_num\":\"1\"}}");
        // The template fills only the id, so the two coupons differ by id alone and the list gets
        // two rows.
        String coupon = "{\"id\":\"%s\",\"price\":\"10\",\"price_limit\":\"1\",\"full_price\":\"0\",\"type\":\"1\","
                + "\"status\":\"0\",\"foreign_id\":\"0\",\"goods_name\":\"\",\"is_expire\":\"0\"}";
        // The path ends in 3, the mechanism id stored in setUp, so the screen asks for the stored
        // mechanism's gifts.
        answers.put("/api/api/mechanism_vip/give_product/3", "{\"code\":200,\"data\":["
                + String.format(coupon, "1") + "," + String.format(coupon, "2") + "]}");
        // as the personal page's area opens it
        MechanismSVIPActivity activity = User.start(MechanismSVIPActivity.class,
                new Intent(app, MechanismSVIPActivity.class).putExtra("source", 1));
        // The give_product request is awaited first, and then the clock is advanced 3.1 seconds
        // before settling. This way delayed steps after the load have run before the visibility
        // checks.
        User.take("/api/api/mechanism_vip/give_product/3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        User.settle();

        assertEquals(View.GONE, activity.findViewById(R.id.view_load_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_ll_super_gift_bag).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_ll_exclusive_member).getVisibility());
        RecyclerView coupons = activity.findViewById(R.id.id_rv_vip_coupon_list);
        // getChildCount counts only rows that were laid out, not the adapter's items, so 2 means
        // both coupons are actually on screen.
        assertEquals(2, coupons.getChildCount());
        assertTrue("the second coupon shows beside the first", coupons.getChildAt(1).getLeft() < coupons.getWidth());
    }

    /** A payment row holds its word and balance, so the balance is chosen on it and the payment is asked for as a balance payment. */
    @Test
    public void aDatabaseEntryIsPaidFromTheBalanceChosenInItsRow() throws Exception {
        // The stored wallet of 500 is what the balance row prints after its 剩余: ￥ prefix.
        SharedPreferencesUtil.setWallet(app, "500");
        // The order_sn R88 in this answer has to reappear in the pay request, which ties the
        // payment to the order created first.
        answers.put("/v1/ucentor/repositories/order", "{\"code\":200,\"data\":{\"order_sn\":\"R88\",\"wx_config_id\":2}}");
        // as MechanismDataBaseDetailsActivity opens the payment of an entry
        MechanismDataBasePayActivity activity = User.start(MechanismDataBasePayActivity.class,
                new Intent(app, MechanismDataBasePayActivity.class).putExtra("rep_id", "12")
                        .putExtra("mechanisms_id", "3").putExtra("title", "讲义").putExtra("price", "30"));
        User.settle();

        View balance = activity.findViewById(R.id.id_fl_balance_mdbp);
        // A height above zero shows the row was laid out visibly, not merely present in the view
        // tree.
        assertTrue("the balance row shows", balance.getHeight() > 0);
        assertEquals("剩余: ￥500", ((TextView) balance.findViewById(R.id.id_tv_money_mdbp)).getText().toString());
        User.click(balance);
        User.click(activity, R.id.id_btn_confirmation_payment_mdbp);
        // The confirmation is a PopupWindow, not a Dialog, so it is found through the
        // application's shadow rather than through ShadowDialog.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        User.click(confirm.getContentView().findViewById(R.id.tv_pop_submit));

        // The order body carries rep_id 12 from the Intent. The pay body must then name the
        // account pay_type, the mark of the balance row chosen above, together with the order_sn
        // that the order answer returned.
        assertTrue(User.take("/v1/ucentor/repositories/order").getBody().readUtf8().contains("rep_id=12"));
        String pay = User.take("/v1/ucentor/pays/pay").getBody().readUtf8();
        assertTrue(pay, pay.contains("pay_type=account") && pay.contains("order_sn=R88"));
    }
}
