/*
 * Starts single find screens directly and checks what they pass on. Three web screens load their
 * URL extra into the WebView and show their title extra. The topic and VIP screens are driven
 * through the public methods their dialog and adapter call, and must forward their values to the
 * payment screens. The news fragment renders a message placed in AppUtils.mMessagesData. That list
 * is static shared state, so clearMessages empties it after every test to keep one test's message
 * out of the next.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.fragment.MechanismNewsFragment;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.bean.MechanismMessages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs that run through the find screens: a page loads the URL it is handed, booking a topic
 * and applying for the VIP go on to their payments with what the screen was handed, and the news
 * tab shows the loaded messages and opens the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class FindScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearMessages() {
        AppUtils.mMessagesData.clear();
    }

    @Test
    public void bannerDetailsLoadsTheUrlUnderTheTitle() {
        Intent intent = new Intent(context, BannerDetailsActivity.class)
                .putExtra("bannerUrl", "http://localhost/agreement/2.html")
                .putExtra("type_title", "提现说明");
        BannerDetailsActivity activity = User.start(BannerDetailsActivity.class, intent);

        WebView webView = activity.findViewById(R.id.id_wb_banner);
        // The WebView shadow only records the URL passed to it, so the page itself is never
        // fetched.
        assertEquals("http://localhost/agreement/2.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("提现说明", ((TextView) activity.findViewById(R.id.id_tv_banner_title)).getText().toString());
    }

    @Test
    public void headLinesDetailsLoadsTheNewsPage() {
        Intent intent = new Intent(context, HeadLinesDetailsActivity.class)
                .putExtra("bannerUrl", "http://localhost/group/news?news_id=8")
                .putExtra("type_title", "机构头条")
                .putExtra("logo", "http://localhost/logo.png");
        HeadLinesDetailsActivity activity = User.start(HeadLinesDetailsActivity.class, intent);

        WebView webView = activity.findViewById(R.id.id_wb_banner);
        assertEquals("http://localhost/group/news?news_id=8", shadowOf(webView).getLastLoadedUrl());
        assertEquals("机构头条", ((TextView) activity.findViewById(R.id.id_tv_banner_title)).getText().toString());
    }

    @Test
    public void dataBaseBrowseLoadsTheEntryLink() {
        Intent intent = new Intent(context, MechanismDataBaseBrowseActivity.class)
                .putExtra("url", "http://localhost/files/a.pdf")
                .putExtra("title", "课程资料");
        MechanismDataBaseBrowseActivity activity = User.start(MechanismDataBaseBrowseActivity.class, intent);

        WebView webView = activity.findViewById(R.id.id_wb_banner);
        // A file link is loaded into the WebView exactly as handed over.
        assertEquals("http://localhost/files/a.pdf", shadowOf(webView).getLastLoadedUrl());
        assertEquals("课程资料", ((TextView) activity.findViewById(R.id.id_tv_banner_title)).getText().toString());
    }

    @Test
    public void bookingATopicOpensTheAppointmentPayment() throws Exception {
        // The topic screen is pointed at the fake server before it starts.
        ApiServer.pointAt(context);
        Intent intent = new Intent(context, TopicDetailsActivity.class)
                .putExtra("appoint_id", "12")
                .putExtra("topic_id", "7")
                .putExtra("type", "detail");
        TopicDetailsActivity activity = User.start(TopicDetailsActivity.class, intent);

        // as TopicAppointModeDialog does on 立即预约
        activity.initIntentNext("7", "online", "99.00", "60分钟");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentPayActivity.class.getName(), next.getComponent().getClassName());
        // initIntentNext takes topic id, way, price and time; appoint_id 12 comes from the
        // screen's own intent.
        assertEquals("12", next.getStringExtra("appoint_id"));
        assertEquals("7", next.getStringExtra("topic_id"));
        assertEquals("online", next.getStringExtra("way"));
        assertEquals("99.00", next.getStringExtra("price"));
        assertEquals("60分钟", next.getStringExtra("time"));
    }

    @Test
    public void applyingForTheVipPassesThePriceToThePayment() {
        SharedPreferencesUtil.setToken(context, "token");
        Intent intent = new Intent(context, VipExpandDataActivity.class)
                .putExtra("type", "1")
                .putExtra("is_buy", "0")
                .putExtra("price", "199.00")
                .putExtra("promotion_price", "99.00")
                .putExtra("is_have_promotion", "1")
                .putExtra("alias", "SVIP");
        VipExpandDataActivity activity = User.start(VipExpandDataActivity.class, intent);

        // as VipAllActivityAdapter does for an activity the user has not bought
        activity.initVipExpandPop("5", 1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // The popup's text embeds the alias extra, so with SVIP it reads 开通SVIP.
        assertTrue(((TextView) content.findViewById(R.id.id_tv_SVIP_warm)).getText().toString().contains("开通SVIP"));
        // Applying forwards price, promotion price, promotion flag and alias from the screen's
        // intent unchanged.
        content.findViewById(R.id.id_tv_warm_apply).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MechanismVipPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("199.00", next.getStringExtra("price"));
        assertEquals("99.00", next.getStringExtra("promotion_price"));
        assertEquals("1", next.getStringExtra("is_have_promotion"));
        assertEquals("SVIP", next.getStringExtra("alias"));
    }

    @Test
    public void newsTabShowsTheOrderMessageAndOpensTheOrderList() {
        // This saved mechanism id is the one the order list receives as mechanisms_id.
        SharedPreferencesUtil.setMechanismId(context, "3194");
        MechanismMessages order = new MechanismMessages();
        // information_type 1 makes this the order message, which fills the order row checked
        // below.
        order.setInformation_type("1");
        order.setUnread_count(2);
        order.setContent("订单已支付");
        order.setCreated_at("2024-03-05 10:00");
        // The message is added before the fragment is created, since the fragment's view already
        // shows it once committed.
        AppUtils.mMessagesData.add(order);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MechanismNewsFragment fragment = new MechanismNewsFragment();
        // commitNow runs the transaction at once, so getView is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View view = fragment.getView();
        assertEquals("订单已支付", ((TextView) view.findViewById(R.id.id_tv_on_content_mn)).getText().toString());
        assertEquals("2024-03-05 10:00", ((TextView) view.findViewById(R.id.id_tv_on_created_at_mn)).getText().toString());
        TextView unread = view.findViewById(R.id.id_tv_on_news_unread_dot_mn);
        // An unread count of 2 makes the dot visible and shows the number itself.
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());

        view.findViewById(R.id.id_fl_order_news_mn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MechanismOrderNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3194", next.getStringExtra("mechanisms_id"));
    }
}
