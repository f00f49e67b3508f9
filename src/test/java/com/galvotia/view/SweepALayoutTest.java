/*
 * Checks that screens' layouts let users finish their tasks once data has arrived: the daily words
 * poster captures its whole frame, an event purchase asks only for its form's fields and lets a
 * free event pick an address, live pay sends the balance choice, and event tabs dock under the
 * title on scroll. setUp gives ApiServer fixed answers for the paths these screens request and a
 * default body for every other path. Each test starts its screen through User, takes the request
 * it waits on and settles, then taps and checks views, toasts, dialogs, popups and started
 * intents. holds walks a view's parents.
 */
package com.galvotia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.EventsDetailsPayActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.EventsPurchaseActivity;
import com.galvotia.view.find.LivePayActivity;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Layouts of the screens activity_a… to activity_l…: the jobs that their containers, now holding
 * their content and starting in the code's first state, make possible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SweepALayoutTest {

    /**
     * The application instance is the context for intents and preferences and is what ApiServer is
     * pointed at.
     */
    private final XlzApplication app = XlzApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        // Map.of is immutable, rejects duplicate keys and nulls, and takes at most ten pairs, so
        // these six answers are fixed for every test. The second argument answers any other path
        // with code 200 and an empty data array, as happens with the live pay request.
        // EVENT_WITH_DELIVERY_AREA is declared further down but is static, so it is set when the
        // class loads.
        ApiServer.answers(Map.of(
                "/api/api/carding", "{\"code\":200,\"data\":{\"type\":1,\"title\":\"每日心语\",\"num\":\"3\",\"ratio\":\"80\",\"is_modify\":0,"
                        + "\"is_reward\":0,\"word\":\"早起的人有收获\",\"skip_key\":\"\",\"skip_about_id\":\"\",\"sign\":1,"
                        + "\"time\":{\"year\":\"2024\",\"month\":\"03\",\"day\":\"08\",\"hour\":\"6\",\"minute\":\"05\",\"week\":5}}}",
                // the activity's form asks only for the name, and requires it
                "/api/api/activity/field/1", "{\"code\":200,\"data\":[{\"id\":\"1\",\"activity_id\":\"1\",\"sort\":\"1\",\"is_empty\":\"0\","
                        + "\"is_hide\":\"0\",\"field_name\":\"name\",\"form_name\":\"姓名\"}]}",
                "/api/api/activity/order/give", "{\"code\":200,\"data\":{\"is_give\":0}}",
                "/v2/actives/detail/61", EVENT_WITH_DELIVERY_AREA,
                "/v1/ucentor/users/wallet", "{\"code\":200,\"data\":{\"amount\":\"100.00\"}}",
                "/v1/ucentor/lives/create-order", "{\"code\":200,\"data\":{\"order_sn\":\"LV1\",\"wx_config_id\":2}}"
        ), "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        // The token and mechanism id are in preferences before any screen starts and reads them.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    /** An event (version 1) with a delivery area, which puts the introduction and delivery tabs on its page. */
    private static final String EVENT_WITH_DELIVERY_AREA = "{\"code\":200,\"data\":{\"id\":\"61\",\"activity_version\":1,\"title\":\"读书营\","
            + "\"share_title\":\"\",\"share_subheading\":\"\",\"share_thumb\":\"\",\"content\":\"<p>读书营</p>\",\"button_name\":\"立即报名\","
            + "\"is_joined\":0,\"is_poster\":\"0\",\"delivery_area_status\":1,\"delivery_area_title\":\"交付专区\",\"delivery_area_subtitle\":\"\","
            + "\"delivery_area_button\":\"\",\"teacher_id\":\"3\",\"mechanism_id\":\"3\",\"thumb\":\"\",\"start_time\":\"2026-12-20\","
            + "\"end_time\":\"2026-12-21\",\"normal_price\":\"99.00\",\"vip_price\":\"88.00\",\"phone\":\"\",\"is_charge\":\"1\","
            + "\"time_limit\":\"1\",\"share_url\":\"\",\"is_expire\":\"0\",\"activity_type\":\"1\",\"is_vip\":\"0\",\"cost_name\":\"\","
            + "\"is_give_goods\":\"0\",\"is_show_join_num\":\"0\",\"expire_days\":\"0\",\"propagate\":\"\",\"is_ranking\":\"0\","
            + "\"desc\":\"读书营每周一次，共读一本书\",\"join_total\":\"0\",\"agent_give_this_activity\":\"\",\"activity_discount_price\":\"0\",\"is_stage\":1,"
            + "\"activity_stage\":[{\"id\":\"41\",\"stage\":\"1\",\"start_time\":\"2026-12-20\",\"end_time\":\"2026-12-21\","
            + "\"apply_num\":\"2\",\"num\":\"10\",\"city\":\"北京\",\"stageClass\":[{\"class_id\":\"51\",\"num\":\"10\",\"apply_num\":\"2\",\"stage_id\":\"41\"}]}],"
            + "\"activity_class\":[{\"class_name\":\"周末班\",\"normal_price\":\"99.00\",\"vip_price\":\"88.00\",\"class_id\":\"51\","
            + "\"cost_price\":\"0.00\",\"condition\":\"0\",\"can_join\":\"1\",\"is_give\":\"0\",\"class_description\":\"\",\"coupon\":0,"
            + "\"give_num\":\"0\",\"discount_price\":\"0\",\"is_have_giveway\":0,\"agent_give_this_type\":\"\",\"give_agent_name\":\"\"}]}}";

    @Test
    public void dailyWordsPosterIsCapturedWithItsContent() throws Exception {
        // The screen requests carding, whose answer supplies the sentence checked later.
        DailyHeartLanguageStyleTwoActivity activity = User.start(DailyHeartLanguageStyleTwoActivity.class,
                new Intent(app, DailyHeartLanguageStyleTwoActivity.class));
        User.take("/api/api/carding");
        User.settle();
        assertEquals("生成图片", User.text(activity, R.id.id_tv_generate_images_daily_st));

        // Tapping generate opens a dialog whose cover image is expected to hold the captured
        // Bitmap; the casts fail if that image isn't a BitmapDrawable.
        User.click(activity, R.id.id_tv_generate_images_daily_st);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the poster dialog opens", dialog != null && dialog.isShowing());
        Bitmap poster = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.id_iv_cover_gpd)).getDrawable()).getBitmap();

        View frame = activity.findViewById(R.id.id_view_daily_st_poster_style_one);
        View cover = activity.findViewById(R.id.id_iv_cover0_one_daily_st);
        // Both the cover and the sentence lie inside the frame, so a capture of the frame contains
        // them.
        assertTrue("the frame holds the cover and the sentence", holds(frame, cover)
                && holds(frame, activity.findViewById(R.id.id_tv_word7_one_daily_st)));
        assertEquals("早起的人有收获", User.text(activity, R.id.id_tv_word7_one_daily_st));
        // The bitmap matches the frame's width and height in pixels, so the whole frame was
        // captured.
        assertEquals(frame.getWidth(), poster.getWidth());
        assertEquals(frame.getHeight(), poster.getHeight());
        // A capture taller than the cover shows that more than the cover alone was drawn.
        assertTrue("the capture is taller than the cover alone", poster.getHeight() > cover.getHeight());
    }

    @Test
    public void eventsPurchaseAsksOnlyForTheFieldsOfItsForm() throws Exception {
        // A charged event (is_charge 1) at 10.00, or 8.00 for VIP, with no coupon; its activity_id
        // 1 matches the field/1 path answered in setUp.
        EventsPurchaseActivity activity = startEventsPurchase("1", "10.00", "8.00", "");
        User.take("/api/api/activity/field/1");
        User.settle();
        // The form lists only the name field, so only the name row shows and the phone row stays
        // GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_ll_input_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_ll_input_tel).getVisibility());

        User.click(activity, R.id.id_tv_events_submit);
        // Submitting with an empty name gives the name prompt, since that field's is_empty is 0.
        assertEquals("请输入报名人姓名", User.toast());

        User.type(activity, R.id.id_et_events_name, "王小明");
        User.click(activity, R.id.id_tv_events_submit);
        // The latest toast isn't the phone prompt, so the hidden phone field is not required.
        assertNotEquals("请您输入手机号", User.toast());
        // getNextStartedActivity removes and returns the next started intent, here the pay screen
        // carrying the typed name.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsDetailsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("王小明", pay.getStringExtra("name"));
    }

    @Test
    public void eventsPurchaseOfAFreeEventWithACouponPicksTheAddress() throws Exception {
        // a free event (is_charge 0), opened with a coupon of 5
        EventsPurchaseActivity activity = startEventsPurchase("0", "0.00", "0.00", "5");
        User.take("/api/api/activity/order/give");
        User.settle();
        // With is_charge 0 the price label reads as free; the give request is taken first so its
        // answer is in.
        assertEquals("免费", User.text(activity, R.id.id_tv_price_ep));

        User.click(activity, R.id.id_tv_events_address);
        View finish = activity.findViewById(R.id.tv_finish);
        // Tapping the address opens a picker whose finish view must be shown.
        assertTrue("the address picker shows", finish != null && finish.isShown());
    }

    /** Opens the purchase of event 1 as its details page does, without periods or a class. */
    private EventsPurchaseActivity startEventsPurchase(String isCharge, String price, String vipPrice, String coupon) {
        // isCharge is spliced into the JSON inside quotes, so it must not itself contain a quote;
        // Gson fills only the listed fields.
        TeacherEvents events = new Gson().fromJson("{\"id\":\"1\",\"title\":\"读书会\",\"is_charge\":\"" + isCharge
                + "\",\"is_vip\":\"0\",\"time_limit\":\"0\"}", TeacherEvents.class);
        // price and normal_price get the same value, and is_stage 0 with empty time, stage, class
        // name and class_id gives a purchase without periods or a class.
        Intent intent = new Intent(app, EventsPurchaseActivity.class).putExtra("activity_id", "1")
                .putExtra("available_quantity", 10).putExtra("normal_price", price).putExtra("is_stage", 0)
                .putExtra("time", "").putExtra("stage", "").putExtra("class_name", "").putExtra("price", price)
                .putExtra("cost_price", "0.00").putExtra("vip_price", vipPrice).putExtra("time_id", "1")
                .putExtra("class_id", "").putExtra("coupon", coupon).putExtra("source", "").putExtra("all_num", 0)
                .putExtra("apply_num", 0).putExtra("mTeacherEvents", events);
        return User.start(EventsPurchaseActivity.class, intent);
    }

    @Test
    public void livePayIsSentWithTheBalanceChosenOnItsRow() throws Exception {
        // A price of 10 against the wallet's 100.00 in setUp's answer.
        LivePayActivity activity = User.start(LivePayActivity.class, new Intent(app, LivePayActivity.class)
                .putExtra("price", "10").putExtra("live_id", "5").putExtra("title", "直播课").putExtra("cover", ""));
        User.take("/v1/ucentor/users/wallet");
        User.settle();
        View balance = activity.findViewById(R.id.id_fl_balance_lop);
        // isShown needs the row and all its ancestors visible and attached, and a positive height
        // shows it was laid out.
        assertTrue("the balance row shows, so it can be tapped", balance.isShown() && balance.getHeight() > 0);

        User.click(balance);
        User.click(activity, R.id.id_btn_confirmation_payment_lop);
        // The confirmation is a PopupWindow, found as the application's latest one.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        User.click(confirm.getContentView().findViewById(R.id.tv_pop_submit));
        // The create-order body names live 5 as goods_id, and the order_sn LV1 from its answer is
        // then expected in the pay request.
        assertTrue(User.take("/v1/ucentor/lives/create-order").getBody().readUtf8().contains("goods_id=5"));
        // The pay path isn't in the map, so it gets the default body.
        String pay = User.take("/v1/ucentor/pays/pay").getBody().readUtf8();
        // The pay body is the assertion message, so a failure prints what was sent.
        assertTrue(pay, pay.contains("pay_type=account") && pay.contains("order_sn=LV1"));
    }

    /** A short screen, so that the page scrolls past its tag bar. */
    @Test
    @Config(qualifiers = "h200dp")
    public void eventTabsDockUnderTheTitleWhenTheDetailsScrollPastThem() throws Exception {
        // This method's h200dp qualifier replaces the class's h2000dp, so the page is short enough
        // to scroll past its tag bar.
        EventsHomeDetailsActivity details = User.start(EventsHomeDetailsActivity.class, new Intent().putExtra("activityId", "61"));
        User.take("/v2/actives/detail/61");
        User.settle();
        View tabs = details.findViewById(R.id.id_ll_top_view_ect);
        View tagBar = details.findViewById(R.id.id_view_events_tag_ec);
        // Before any scroll the tabs sit inside the tag bar.
        assertEquals(tagBar, tabs.getParent());

        ScrollView page = details.findViewById(R.id.id_sd_scroll_view_eh);
        // The target lies 200 px past the tag bar's bottom; a ScrollView clamps to its scroll
        // range, so the next line checks the actual scrollY rather than assuming it.
        page.scrollTo(0, tagBar.getTop() + tagBar.getHeight() + 200);
        assertTrue("the page scrolled past the tag bar", page.getScrollY() > tagBar.getTop());
        // The parent is checked straight after scrollTo, with no looper idle in between.
        assertEquals(details.findViewById(R.id.id_ll_tab_top_view_eh), tabs.getParent());

        page.scrollTo(0, 0);
        // Scrolling back to the top puts the tabs inside the tag bar again.
        assertEquals(tagBar, tabs.getParent());
    }

    /** Whether the view stands inside the group. */
    private static boolean holds(View group, View view) {
        // Walks up the parents until one isn't a View, as at a window's root, so a view in another
        // window never matches; it is also true when the view is the group itself.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }
}
