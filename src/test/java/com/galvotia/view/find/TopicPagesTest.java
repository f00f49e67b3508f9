/*
 * Drives five screens against replies queued on the answer server. Each test queues its replies in
 * the order the screen requests them, starts the screen with its caller's Intent, takes requests
 * to check their paths and bodies, and then reads views, dialogs and started Intents. setUp must
 * run first, since mechanism id 7 appears in every path checked. Advancing the main looper's clock
 * runs the timed poster capture. The h2000dp height lets the lists lay out the rows that row()
 * reads.
 */
package com.galvotia.view.find;

import static com.galvotia.User.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.MechanismVIPPosterAdapter;
import com.galvotia.view.personal.AnswerDetailActivity;
import com.galvotia.view.personal.QuestionCategoryActivity;
import com.galvotia.view.personal.ThemePosterActivity;
import com.galvotia.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The pages of giving, posters, topics, questions and headlines: a column given to a friend, a
 * theme poster picked and shared, a topic booked, a question category's answers, and a headline
 * tipped through WeChat (which stays unpaid here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TopicPagesTest {

    /**
     * Set in setUp, and used both as the Intent context and to store the token and ids.
     */
    private XlzApplication app;

    @Before
    public void setUp() throws Exception {
        app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
        SharedPreferencesUtil.setUserId(app, "2");
    }

    @Test
    public void aColumnBoughtAsAGiftIsGivenThroughTheShare() throws Exception {
        // The nickname in user_info is what the page shows as the name.
        ApiServer.answer("{\"code\":200,\"data\":{\"user_info\":{\"uid\":\"3\",\"nickname\":\"王老师的专栏\",\"avatar\":\"\"}}}");
        // as PersonalPayActivity opens it after a gift was paid from the balance
        Intent intent = new Intent(app, GoodMannersOtherActivity.class).putExtra("good_id", "3");
        GoodMannersOtherActivity activity = User.start(GoodMannersOtherActivity.class, intent);
        // The full path of the taken request shows the good_id 3 as the path end and the mechanism
        // id 7 as a query.
        assertEquals("/v1/users/user-info/3?mechanism_id=7", User.take("/v1/users/user-info/").getPath());
        assertEquals("王老师的专栏", User.text(activity, R.id.id_tv_name_gmo));

        // Giving opens the share dialog, recognised by its weixin row.
        User.click(activity, R.id.id_tv_give_gmo);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.id_ll_weixin_def));
    }

    @Test
    public void aPickedThemePosterIsCapturedAndShared() throws Exception {
        // Poster entry template, filled with an id and an image name. The images are file URLs, so
        // loading needs no network.
        String poster = "{\"id\":\"%s\",\"images\":\"file:///posters/%s.png\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + String.format(poster, "1", "a") + "," + String.format(poster, "2", "b") + "]}}");
        // as AgentPosterPromotionActivity's 主题海报 opens it
        ThemePosterActivity activity = User.start(ThemePosterActivity.class, new Intent(app, ThemePosterActivity.class));
        // page=1 is the first page of the theme list.
        assertEquals("/v1/posters/theme/7?page=1", User.take("/v1/posters/theme/").getPath());

        RecyclerView posters = activity.findViewById(R.id.id_rv_poster_thp);
        assertEquals(2, posters.getAdapter().getItemCount());
        // Scrolling and idling make sure row 1 is laid out and bound before it is tapped.
        posters.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        User.click(row(posters, 1));
        // The adapter's selectedPosition follows the tapped row's index.
        assertEquals(1, ((MechanismVIPPosterAdapter) posters.getAdapter()).selectedPosition);

        // the poster is captured once its images had time to load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ImageView captured = activity.findViewById(R.id.id_iv_poster_image_nd);
        assertTrue(captured.getDrawable() instanceof BitmapDrawable);
        // This share dialog is recognised by its save row rather than the weixin row the gift
        // dialog shows.
        User.click(activity, R.id.id_tv_weixin_share_column);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.id_ll_save_sid));
    }

    @Test
    public void aTopicIsBookedByTheWayPickedInItsDialog() throws Exception {
        // The online way has status "1" and the offline way "0"; the phone choice below takes the
        // online price and time.
        ApiServer.answer("{\"code\":200,\"data\":{\"id\":\"7\",\"title\":\"如何准备考研复试\",\"content\":\"复试的流程与准备\",\"people\":\"12\","
                + "\"online\":{\"time\":\"60分钟\",\"price\":\"99.00\",\"status\":\"1\"},\"offline\":{\"time\":\"90分钟\",\"price\":\"199.00\",\"status\":\"0\"},"
                + "\"appoint\":{\"city\":\"北京\",\"name\":\"李老师\",\"cover\":\"\"}}}");
        // as AppointGoodTopicAdapter opens a topic of the appointment details
        Intent intent = new Intent(app, TopicDetailsActivity.class).putExtra("appoint_id", "12").putExtra("topic_id", "7").putExtra("type", "detail");
        TopicDetailsActivity activity = User.start(TopicDetailsActivity.class, intent);
        // The query carries appoint_id, topic_id and type straight from the extras.
        assertEquals("/api/api/appoint/topic/detail?appoint_id=12&topic_id=7&type=detail", User.take("/api/api/appoint/").getPath());
        assertEquals("如何准备考研复试", User.text(activity, R.id.id_tv_title_td));
        // people "12" is shown with 人约聊过 appended.
        assertEquals("12人约聊过", User.text(activity, R.id.id_tv_people_td));

        // 立即约见: 1对1通话
        User.click(activity, R.id.id_tv_appoint_td);
        Dialog mode = ShadowDialog.getLatestDialog();
        // The phone row joins 1对1通话 and the online time with a spaced bar.
        assertEquals("1对1通话   |   60分钟", ((TextView) mode.findViewById(R.id.id_tv_topic_phone_time)).getText().toString());
        User.click(mode.findViewById(R.id.id_rl_topic_phone));
        User.click(mode.findViewById(R.id.id_tv_appointment_now));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentPayActivity.class.getName(), pay.getComponent().getClassName());
        // way "online" follows the phone row. Price and time come from the online block, and name
        // comes from the appoint block.
        assertEquals("online", pay.getStringExtra("way"));
        assertEquals("99.00", pay.getStringExtra("price"));
        assertEquals("60分钟", pay.getStringExtra("time"));
        assertEquals("如何准备考研复试", pay.getStringExtra("title"));
        assertEquals("李老师", pay.getStringExtra("name"));
        assertEquals("12", pay.getStringExtra("appoint_id"));
        // Starts the pay screen with exactly the Intent the topic screen built, so a bad extra
        // would throw here.
        User.start(AppointmentPayActivity.class, pay);
    }

    @Test
    public void aQuestionCategoryListsItsQuestionsAndOpensAnAnswer() throws Exception {
        // Question entry template, filled with an id and a title; both questions sit in category
        // 4.
        String question = "{\"id\":\"%s\",\"title\":\"%s\",\"category_id\":\"4\"}";
        ApiServer.answer("{\"code\":200,\"data\":[" + String.format(question, "61", "如何退款") + "," + String.format(question, "62", "如何开发票") + "]}");
        // Queued now for the answer screen's detail request, because replies are handed out in
        // queue order.
        ApiServer.answer("{\"code\":200,\"data\":{\"id\":\"62\",\"title\":\"如何开发票\",\"answer\":\"<p>在钱包里申请开票</p>\",\"category_id\":\"4\"}}");
        // as MyCustomerServiceActivity opens a category of its menu
        Intent intent = new Intent(app, QuestionCategoryActivity.class).putExtra("id", "4").putExtra("title", "售后问题");
        QuestionCategoryActivity category = User.start(QuestionCategoryActivity.class, intent);
        // The mechanism id comes from setUp and the category id from the extra.
        assertEquals("/api/api/help_center_question/category/question?mechanism_id=7&category_id=4",
                User.take("/api/api/help_center_question/category/").getPath());

        RecyclerView questions = ((RefreshRecyclerView) category.findViewById(R.id.id_rrv_question_qc)).mRecyclerView;
        assertEquals("如何退款", ((TextView) row(questions, 0).findViewById(R.id.id_tv_title_quest)).getText().toString());
        User.click(row(questions, 1));
        // User.next gives the screen the row tap started; its detail request is taken only after
        // it opens.
        Activity answer = User.next(category);
        assertEquals(AnswerDetailActivity.class, answer.getClass());
        assertEquals("/api/api/help_center_question/detail?mechanism_id=7&id=62", User.take("/api/api/help_center_question/detail").getPath());

        // The answer screen's title is the category title passed on from the first Intent, not the
        // question's title.
        assertEquals("售后问题", User.text(answer, R.id.id_tv_title_ad));
        assertEquals("如何开发票", User.text(answer, R.id.id_tv_question_ad));
        WebView content = answer.findViewById(R.id.id_wv_answer_ad);
        // The answer HTML reaches the WebView as data loaded with a base URL, not as a URL to
        // fetch.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>在钱包里申请开票</p>"));
    }

    @Test
    public void aHeadlineIsTippedWithThePickedAmountThroughWeChat() throws Exception {
        // source is static, so it is cleared first to keep a value set by an earlier test from
        // passing the final check.
        WXPayEntryActivity.source = null;
        // Three replies are queued in request order: the reward amounts, then the order with its
        // order_sn, then the WeChat pay parameters.
        ApiServer.answer("{\"code\":200,\"data\":[\"1\",\"5\",\"10\"]}");
        ApiServer.answer("{\"code\":200,\"message\":\"\",\"data\":{\"order_sn\":\"xlz5\"}}");
        ApiServer.answer("{\"code\":200,\"message\":\"\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\","
                + "\"timestamp\":\"1\",\"sign\":\"s\"}}");
        // as HeadLinesListHolder opens a headline
        Intent intent = new Intent(app, HeadLinesDetailsActivity.class).putExtra("bannerUrl", "http://localhost/group/news?news_id=8")
                .putExtra("type_title", "机构头条").putExtra("logo", "").putExtra("goods_id", "8");
        HeadLinesDetailsActivity activity = User.start(HeadLinesDetailsActivity.class, intent);
        // The bannerUrl extra is loaded into the page unchanged.
        assertEquals("http://localhost/group/news?news_id=8", shadowOf((WebView) activity.findViewById(R.id.id_wb_banner)).getLastLoadedUrl());

        // 打赏: the amounts, the second picked
        User.click(activity, R.id.id_tv_reward_hld);
        assertEquals("/v2/mechanisms/headline-reward/7", User.take("/v2/mechanisms/headline-reward/").getPath());
        RecyclerView amounts = activity.findViewById(R.id.id_rv_reward_money_hld);
        assertEquals(3, amounts.getAdapter().getItemCount());
        // Row 1 holds the amount "5", which is sent as price=5.
        User.click(row(amounts, 1));
        User.click(activity, R.id.id_tv_confirm_reward_hld);
        String order = User.take("/v1/ucentor/award-orders").getBody().readUtf8();
        // goods_id=8 comes from the goods_id extra, not from the news_id in the URL.
        assertTrue(order, order.contains("goods_id=8") && order.contains("price=5"));
        RecordedRequest pay = User.take("/v1/ucentor/pays/pay");
        String body = pay.getBody().readUtf8();
        // The order_sn from the second reply goes to the pay request together with pay_type=wxpay.
        assertTrue(body, body.contains("order_sn=xlz5") && body.contains("pay_type=wxpay"));

        // WeChat is asked to pay the tip (头条打赏); no WeChat answers here, so it stays unpaid
        assertEquals(WXPayEntryActivity.HEAD_LINES, WXPayEntryActivity.source);
        // No toast shows, because no payment result ever comes back.
        assertNull(User.toast());
    }
}
