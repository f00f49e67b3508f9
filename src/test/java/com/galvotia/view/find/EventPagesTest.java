/*
 * Robolectric tests that open the event screens with the extras their openers pass, answer the
 * screens' requests through ApiServer and drive them with the User helpers. setUp hands ApiServer
 * the data map. Before starting a screen, each test puts an answer's data into that map under the
 * start of its path. setUp also sets the token, user id 1 and mechanism id 7 that the screens read
 * from the preferences, and registers events on the default EventBus, which tearDown unregisters.
 * The tests then check the requests they take, the toasts shown and the intents the screens start.
 */
package com.galvotia.view.find;

import static com.galvotia.User.form;
import static com.galvotia.User.row;
import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static com.galvotia.User.text;
import static com.galvotia.User.toast;
import static com.galvotia.User.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.EvaluateEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.EventsPublishEvaluateActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The event pages: a meeting's details leading on to the events purchase, the appointment steps,
 * an event's delivery area, a comment's replies and a reply sent, a teacher evaluated, the offline
 * events shared, an event comment's picture sent again after its upload failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventPagesTest {

    /** Collects the evaluation events, as the teacher's evaluation list would get them. */
    public static class Events {
        /**
         * Every EvaluateEvent posted while this is registered lands here; the evaluation test
         * expects exactly one.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onEvaluate(EvaluateEvent event) { got.add(event); }
    }

    /**
     * JUnit builds a new instance for each test, so got starts empty every time.
     */
    private final Events events = new Events();
    private final Context app = XlzApplication.getInstance();
    /** path start -> data of the answer; others get {} */
    private final Map<String, String> data = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        ApiServer.data(data);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setUserId(app, "1");
        SharedPreferencesUtil.setMechanismId(app, "7");
        // It is registered before any screen starts, so events posted while a test runs are
        // caught. Unregistering in tearDown keeps earlier instances from collecting later tests'
        // events.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void aMeetingShowsItsClassesAndLeadsOnToThePurchase() throws Exception {
        // The meeting has two classes. The second, of class_type 3, is the one the test picks and
        // the one whose advance-payment mark shows.
        data.put("/v1/meets/details/9", "{\"id\":\"9\",\"title\":\"创业午餐会\",\"thumb\":\"\",\"teacher_id\":\"3\",\"teacher_name\":\"王老师\","
                + "\"city\":\"杭州\",\"content\":\"<p>面对面交流</p>\",\"is_charge\":\"1\",\"is_vip\":\"0\",\"meet_class\":["
                + "{\"class_id\":\"1\",\"class_name\":\"普通席\",\"class_price\":\"99.00\",\"class_type\":\"1\"},"
                + "{\"class_id\":\"2\",\"class_name\":\"预付席\",\"class_price\":\"20.00\",\"class_type\":\"3\"}]}");
        // The 5 here comes back as the available_quantity extra of the purchase intent.
        data.put("/api/api/teacher/activity/available_quantity", "{\"available_quantity\":5}");
        // as the meetings list (AllAppointmentAdapter) opens it
        Activity meet = User.start(AppointmentEventsDetailsActivity.class,
                new Intent(app, AppointmentEventsDetailsActivity.class).putExtra("meets_id", "9"));
        settle();
        assertEquals("创业午餐会", text(meet, R.id.id_tv_title_aed));
        // The teacher's name and the city are joined by two spaces.
        assertEquals("王老师  杭州", text(meet, R.id.id_tv_teacher_aed));
        ListView classes = meet.findViewById(R.id.id_lv_class_aed);
        assertEquals(2, classes.getAdapter().getCount());
        // getChildAt can reach the second row by position only because the tall screen lays out
        // both rows.
        View second = classes.getChildAt(1);
        assertEquals("￥20.00", ((TextView) second.findViewById(R.id.id_tv_price_aac)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.id_tv_advance_payment).getVisibility());

        // Choosing position 1 before 参加 is tapped is what makes the join request and the purchase
        // intent carry class 2 and its price of 20.00.
        classes.performItemClick(second, 1, 1);
        click(meet, R.id.id_tv_participate_aed);
        String sent = form(take("/api/api/teacher/activity/join_authority"));
        assertTrue(sent, sent.contains("activity_id=9") && sent.contains("class_id=2"));
        // The quantity request is taken before the intent is read, because the purchase intent
        // carries the quantity from its answer.
        take("/api/api/teacher/activity/available_quantity");
        Intent next = shadowOf(meet).getNextStartedActivity();
        assertEquals(EventsPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("class_id"));
        assertEquals("20.00", next.getStringExtra("price"));
        assertEquals(5, next.getIntExtra("available_quantity", 0));
        // The meeting itself travels on as a serialized TeacherEvents whose id is the meets_id, 9.
        assertEquals("9", ((TeacherEvents) next.getSerializableExtra("mTeacherEvents")).getId());

        // the purchase form opens on the chosen class
        Activity purchase = User.start(EventsPurchaseActivity.class, next);
        settle();
        // The chosen class's name and price show together on the purchase form.
        assertEquals("预付席 ￥20.00", text(purchase, R.id.id_tv_class_name_ep));
    }

    @Test
    public void theStepsOfAnAppointmentShowFromThePayment() throws Exception {
        // The procedure answer is a bare array of three step names.
        data.put("/api/api/appoint/procedure", "[\"选择话题\",\"填写问题描述\",\"支付并预约时间\"]");
        // as AppointProblemDescribeActivity opens the payment
        Activity pay = User.start(AppointmentPayActivity.class, new Intent(app, AppointmentPayActivity.class)
                .putExtra("topic_id", "1").putExtra("appoint_id", "2").putExtra("way", "online").putExtra("title", "职业规划")
                .putExtra("name", "李老师").putExtra("cover", "").putExtra("price", "0").putExtra("time", "60分钟"));
        click(pay, R.id.id_tv_appoint_flow_path);
        // User.next gives back the screen that the tap started.
        Activity steps = User.next(pay);
        settle();
        RecyclerView list = steps.findViewById(R.id.id_rv_procedure_apd);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("填写问题描述", ((TextView) row(list, 1).findViewById(R.id.id_tv_appoint_content_pro)).getText().toString());
        // Each step but the last has a connecting line: row 1 shows it, and row 2, the last of
        // three, hides it.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.id_tv_appoint_line).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.id_tv_appoint_line).getVisibility());
    }

    @Test
    public void theDeliveryAreaListsItsTasksAndOneOpens() throws Exception {
        // There are two tasks: one of type 1 whose parameter carries 3, and one of type 2 with id
        // 12.
        data.put("/api/api/teacher/activity/student/delivery_area", "{\"task\":["
                + "{\"type\":1,\"id\":\"11\",\"title\":\"晨读打卡\",\"cover\":\"\",\"parameter\":{\"type\":1,\"other\":\"3\"}},"
                + "{\"type\":2,\"id\":\"12\",\"title\":\"导师王老师\",\"cover\":\"\",\"parameter\":{\"type\":0,\"other\":\"\"}}]}");
        // as the events I take part in (查看详情 of a version 2 event) open it
        Activity area = User.start(EventAssociationListActivity.class, new Intent(app, EventAssociationListActivity.class)
                .putExtra("activity_id", "5").putExtra("title", "学习交付区"));
        settle();
        assertEquals("学习交付区", text(area, R.id.id_tv_title_eal));
        // The activity_id extra, 5, goes into the request's query.
        assertTrue(take("/api/api/teacher/activity/student/delivery_area").getPath().endsWith("activity_id=5"));
        LinearLayout tasks = area.findViewById(R.id.id_ll_event_association_ea);
        assertEquals(2, tasks.getChildCount());
        // The 3 in this label comes from the first task's parameter other.
        assertEquals("日期打卡 ·3期", ((TextView) tasks.getChildAt(0).findViewById(R.id.id_tv_other_ea)).getText().toString());

        // The type 2 task opens a personal home page, with the task's id, 12, as uid.
        click(tasks.getChildAt(1));
        Intent next = shadowOf(area).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("uid"));
    }

    @Test
    public void aDeliveryAreaWhoseFirstCategoryHasNoVideosShowsTheOthers() throws Exception {
        // The first category's list is empty and the second holds one video, so the screen cannot
        // judge by the first category alone.
        data.put("/api/api/teacher/activity/student/delivery_area", "{\"media_resource\":["
                + "{\"category_name\":\"预习\",\"list\":[]},"
                + "{\"category_name\":\"正课\",\"list\":[{\"product_id\":\"21\",\"title\":\"第一讲\",\"cover\":\"\","
                + "\"parameter\":{\"type\":\"1\",\"other\":\"http://127.0.0.1/v.mp4\"}}]}]}");
        Activity area = User.start(EventAssociationListActivity.class, new Intent(app, EventAssociationListActivity.class)
                .putExtra("activity_id", "5").putExtra("title", "学习交付区"));
        settle();
        // The video block shows even though the first category has no videos.
        assertEquals(View.VISIBLE, area.findViewById(R.id.id_ll_video_info_ea).getVisibility());

        click(tab(area, "正课"));
        assertEquals("(共1集)", text(area, R.id.id_tv_all_video_num_ea));
        // the empty category keeps the videos shown, and one of them still answers a tap
        click(tab(area, "预习"));
        RecyclerView videos = area.findViewById(R.id.id_rv_related_video_ea);
        // After tapping the one row while the empty tab is chosen, the count still reads one
        // episode.
        click(row(videos, 0));
        assertEquals("(共1集)", text(area, R.id.id_tv_all_video_num_ea));
    }

    /** The title of that category in the delivery area's tab strip. */
    private static View tab(Activity area, String name) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the name,
        // ignoring case. found.get(0) throws if no tab matches, which fails the test.
        ArrayList<View> found = new ArrayList<>();
        area.findViewById(R.id.id_mi_magic_indicator_ea).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void theRepliesOfACommentShowAndOneIsSent() throws Exception {
        // There are two replies. The second carries toUser, and its nickname then shows in that
        // row's title.
        data.put("/v1/activity-comments/reply/31", "{\"pageCount\":1,\"item\":["
                + "{\"reply_comment_id\":\"41\",\"content\":\"同意\",\"created_at\":\"2024-03-01\",\"member\":{\"id\":\"7\",\"nickname\":\"小红\",\"avatar\":\"\"}},"
                + "{\"reply_comment_id\":\"42\",\"content\":\"谢谢\",\"created_at\":\"2024-03-02\",\"member\":{\"id\":\"8\",\"nickname\":\"小刚\",\"avatar\":\"\"},"
                + "\"toUser\":{\"nickname\":\"小红\"}}]}");
        // as the event's comment list (EventsAllCommentAdapter) opens a comment
        Activity comment = User.start(EventsAllCommentDetailsActivity.class, new Intent(app, EventsAllCommentDetailsActivity.class)
                .putExtra("member_nickname", "小明").putExtra("activity_id", "5").putExtra("comment_id", "31"));
        settle();
        EditText box = comment.findViewById(R.id.id_et_reply_eacd);
        // The hint is built from the member_nickname extra.
        assertEquals("回复 小明", box.getHint().toString());
        RecyclerView replies = ((RefreshRecyclerView) comment.findViewById(R.id.id_rrv_comment_details_eacd)).mRecyclerView;
        assertEquals(2, ((RecyclerAdapter<?>) replies.getAdapter()).getData().size());
        assertEquals("小刚", ((TextView) row(replies, 1).findViewById(R.id.id_tv_nickname_ecd)).getText().toString());
        assertEquals("回复 小红 ：谢谢", ((TextView) row(replies, 1).findViewById(R.id.id_tv_title_ecd)).getText().toString());

        // Sending with an empty box sends nothing and only shows this toast.
        click(comment, R.id.id_tv_send_eacd);
        assertEquals("请输入评论内容", toast());

        // Tapping a reply makes it the target. The hint takes that reply's nickname, and the send
        // carries the reply's id, 42, and its member's id, 8, as to_uid.
        click(row(replies, 1));
        assertEquals("回复 小刚", box.getHint().toString());
        type(comment, R.id.id_et_reply_eacd, "说得好");
        click(comment, R.id.id_tv_send_eacd);
        String sent = form(take("/v1/ucentor/activity-comments"));
        assertTrue(sent, sent.contains("content=说得好") && sent.contains("activity_id=5"));
        assertTrue(sent, sent.contains("reply_comment_id=42") && sent.contains("to_uid=8"));
        settle();
        assertEquals("评论成功", toast());
        // Once the comment is sent, the box is emptied and the replies are asked for again from
        // page 1.
        assertEquals("", box.getText().toString());
        take("/v1/activity-comments/reply/31?page=1");
    }

    @Test
    public void aTeacherIsEvaluatedWithTagsAndTheListIsTold() throws Exception {
        // The tags answer holds three tags for teacher 3.
        data.put("/v1/comment-teachers/tags/3", "[{\"tag\":\"耐心\"},{\"tag\":\"专业\"},{\"tag\":\"幽默\"}]");
        // as the teacher's evaluations (ColumnEvaluateFragment) open it from 去点评
        Activity evaluate = User.start(EvaluateTeacherDetailsActivity.class, new Intent(app, EvaluateTeacherDetailsActivity.class)
                .putExtra("gold", "5").putExtra("nickname", "王老师").putExtra("avatar", "").putExtra("teacher_id", "3"));
        settle();
        // The gold extra, 5, shows inside the reward label.
        assertEquals("点评奖5金币", text(evaluate, R.id.id_tv_gold_etd));
        RecyclerView tags = evaluate.findViewById(R.id.id_rv_tags_etd);
        assertEquals(3, tags.getAdapter().getItemCount());

        // Submitting with no text sends nothing and only shows this toast.
        click(evaluate, R.id.id_tv_submit_etd);
        assertEquals("请输入评价内容", toast());

        // Row 1 is the tag 专业, which is sent as a one-element JSON array in tags.
        click(row(tags, 1));
        type(evaluate, R.id.id_et_comment_etd, "讲得清楚");
        click(evaluate, R.id.id_tv_submit_etd);
        String sent = form(take("/v1/ucentor/comment-teachers"));
        assertTrue(sent, sent.contains("teacher_id=3") && sent.contains("comment=讲得清楚"));
        assertTrue(sent, sent.contains("tags=[\"专业\"]"));
        settle();
        assertEquals("评价成功", toast());
        // A successful submit posts one EvaluateEvent and finishes the screen.
        assertEquals(1, events.got.size());
        assertTrue(evaluate.isFinishing());
    }

    @Test
    public void theOfflineEventsAreSharedWithTheInstitutionsLinkOnceLoggedIn() throws Exception {
        // The shared text opens with this stored name between # marks.
        SharedPreferencesUtil.setMechanismsName(app, "知行学院");
        // as the home page's menu (AppUtils, type 8) opens it
        Activity events = User.start(MechanismsUnderLineEventsActivity.class, new Intent(app, MechanismsUnderLineEventsActivity.class)
                .putExtra("mechanisms_id", "7").putExtra("activity_type", "0"));
        settle();
        click(events, R.id.id_ib_share_mule);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // ListsLayoutTest.texts collects the texts under the dialog's root; the first four must be
        // the share rows, in this order.
        assertEquals(List.of("朋友圈", "微信", "QQ好友", "微博"), ListsLayoutTest.texts(share.findViewById(R.id.id_ll_pengyouquan_def).getRootView()).subList(0, 4));
        // the link the dialog shares, as its 微博 text carries it
        View weibo = share.findViewById(R.id.id_ll_weibo_def);
        // The row's click listener holds the shared text in its private field mSinaUrl, which is
        // read here by reflection.
        Object dialog = shadowOf(weibo).getOnClickListener();
        Field sina = dialog.getClass().getDeclaredField("mSinaUrl");
        sina.setAccessible(true);
        assertEquals("#知行学院# http://m.app-domain.example/group/activity-list?shop_id=7&group_id=7&share=1", sina.get(dialog));

        // Clearing UserInfo removes the stored login, so the next tap on share opens the quick
        // login instead of the dialog.
        SharedPreferencesUtil.clearSharedPreferencesInfo(app, "UserInfo");
        click(events, R.id.id_ib_share_mule);
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEventCommentWhosePictureWasNotSentCanBeSentAgain() throws Exception {
        // Storage permissions are granted up front, so picking a photo runs without a permission
        // request.
        shadowOf(XlzApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the upload token is refused: its data is no object
        data.put("/v1/ucentor/uploads/upload-type/", "[]");
        // The event is built from JSON holding only the fields this screen is given: id 4, joined
        // activity 8, a title and time_limit 0.
        TeacherEvents event = new Gson().fromJson("{\"id\":\"4\",\"join_activity_id\":\"8\",\"title\":\"读书会\",\"time_limit\":\"0\"}", TeacherEvents.class);
        // as 参加的活动 opens it from 评价
        Activity publish = User.start(EventsPublishEvaluateActivity.class, new Intent(app, EventsPublishEvaluateActivity.class)
                .putExtra("teacherEvents", event).putExtra("position", 0));
        // The first slot of the image grid opens the picker, which pickPhoto answers with
        // event.jpg.
        click(row(publish.findViewById(R.id.id_rv_image_epe), 0));
        User.pickPhoto(publish, "event.jpg");

        click(publish, R.id.id_tv_submission_epe);
        // The upload first asks for a token of upload type 2, and the [] answer makes that upload
        // fail.
        take("/v1/ucentor/uploads/upload-type/2");
        settle();
        assertEquals("上传失败请重新上传", toast());
        // The uploading overlay is hidden again after the failure.
        assertEquals(View.GONE, publish.findViewById(R.id.id_fl_uploading_epe).getVisibility());

        // a second tap uploads the picture again
        click(publish, R.id.id_tv_submission_epe);
        // The counter is reset for one file and starts at 0.
        assertEquals("共1个文件 正在上传第0个", text(publish, R.id.id_tv_uploading_epe));
        // A second token request shows that the retry starts the upload over.
        take("/v1/ucentor/uploads/upload-type/2");
        settle();
    }
}
