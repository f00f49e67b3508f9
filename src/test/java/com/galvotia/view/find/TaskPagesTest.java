/*
 * Exercises the task screens under Robolectric: check-in, classmates and level pages, the
 * submission and comment forms, and the rule, condition and list screens. Each test fills the
 * shared data map with the data part of answers, keyed by path start, which setUp hands to
 * ApiServer. The last test replaces the serving with its own dispatcher so that one answer is
 * delayed. Events the screens post on the default EventBus are gathered in events, registered
 * before each test and unregistered after it. Assertions can then read what a submission or a
 * level tap announced.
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
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.TaskLevelsEvent;
import com.galvotia.util.event.TaskRefreshEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.ParticipateInTaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The task pages: a check-in sent from 打卡 (an empty one refused) and an edit sent as an edit,
 * a comment with a picture sent again after its upload failed, a level's classmates behind their
 * view permission, a task's rules, levels and conditions, all tasks and the tasks I take part in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskPagesTest {

    /** Collects the events the pages post, as the task screens would get them. */
    public static class Events {
        /**
         * Events are kept in posting order. The first event a test triggers sits at index 0, which
         * the submission, edit and level tests read.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * Both handlers use the default Subscribe thread mode. They run on the posting thread, so
         * the list is filled before the post returns.
         */
        @Subscribe
        public void onRefresh(TaskRefreshEvent event) { got.add(event); }

        @Subscribe
        public void onLevels(TaskLevelsEvent event) { got.add(event); }
    }

    private final Events events = new Events();
    private final Context app = XlzApplication.getInstance();
    /** path start -> data of the answer; others get {} */
    private final Map<String, String> data = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        // Tests fill this map only after it is handed over here, each before it starts the screen
        // whose requests need it.
        ApiServer.data(data);
        // The 7 set here ends the submission path /v1/ucentor/task-submitteds/submit/7 and the
        // task list and tag paths.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setUserId(app, "1");
        SharedPreferencesUtil.setMechanismId(app, "7");
        // The default bus is shared by the whole process, and each test instance registers its own
        // Events here.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this, Events instances from finished tests would stay subscribed to the shared
        // bus and keep collecting posts.
        EventBus.getDefault().unregister(events);
    }

    /** The task lets this student check in, and today is one of its check-in days. */
    private void allowTodaysCheckIn() {
        // Seconds since the epoch, the unit the calendar's start_time and range times use here.
        long now = System.currentTimeMillis() / 1000;
        // Shifts the time by the gap between the default zone and UTC+8, in whole hours. At UTC+0
        // it is (0 - 8) * 3600 = -28800 seconds, and at UTC+8 it is zero. A UTC+5:30 offset
        // truncates to 5 hours, giving -10800.
        long diff = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 3600) - 8) * 3600;
        data.put("/v2/ucentor/tasks/allow/", "{\"type\":0,\"allow\":1,\"privacy\":\"1\",\"relevance_task_allow\":1,\"is_teacher\":0}");
        // Today's shifted timestamp is both the calendar's start and its only range entry. The
        // check-in test expects that to label the task button 打卡.
        data.put("/v1/ucentor/tasks/calendar/", "{\"start_time\":" + (now + diff) + ",\"expired_patch_card\":1,\"advance_allow\":0,\"early\":[],"
                + "\"range\":[{\"time\":" + (now + diff) + ",\"type\":\"1\"}]}");
    }

    @Test
    public void checkInFromTheTaskIsSentAndAnEmptyOneRefused() throws Exception {
        allowTodaysCheckIn();
        // Status 1 and task_group_id 12 here reappear in the sent form as status=1 and
        // task_group_id=12.
        data.put("/v1/tasks/details/", "{\"status\":1,\"is_captain\":\"0\",\"my_group\":\"\",\"student_num\":\"3\",\"task_num\":\"9\","
                + "\"task_group_id\":\"12\",\"tally\":\"0\",\"task\":{\"title\":\"晨读打卡\",\"mechanism\":{\"shop_name\":\"书院\",\"logo\":\"\"}}}");
        // setup() runs the activity through create, start, resume and visible. The controller is
        // kept so the task page can be destroyed at the end.
        ActivityController<TaskClockActivity> caller = Robolectric.buildActivity(TaskClockActivity.class,
                new Intent(app, TaskClockActivity.class).putExtra("task_id", "5")).setup();
        TaskClockActivity task = caller.get();
        settle();
        assertEquals("打卡", text(task, R.id.id_tv_task_button_tc));

        click(task, R.id.id_tv_task_button_tc);
        // User.next is cast to SubmissionTaskActivity, so a different next screen fails the test
        // with a ClassCastException.
        SubmissionTaskActivity form = (SubmissionTaskActivity) User.next(task);
        assertEquals("打卡", text(form, R.id.id_tv_title_st));
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_ll_privacy_st).getVisibility());

        // Submitting with no text only shows a toast. No submit request is taken until text has
        // been typed.
        click(form, R.id.id_tv_submission_task);
        assertEquals("请输入作业内容", toast());

        type(form, R.id.id_et_task_context_st, "今天读完第三章");
        click(form, R.id.id_cb_privacy_st);
        click(form, R.id.id_tv_submission_task);
        // The submit path ends in the mechanism id 7, not the task id. form(...) gives the request
        // body as text for the contains checks.
        String sent = form(take("/v1/ucentor/task-submitteds/submit/7"));
        assertTrue(sent, sent.contains("word=今天读完第三章"));
        assertTrue(sent, sent.contains("task_id=5") && sent.contains("task_group_id=12") && sent.contains("status=1"));
        // With nothing picked or recorded, the image and audio fields are sent as empty JSON
        // arrays.
        assertTrue(sent, sent.contains("is_privacy=1") && sent.contains("image=[]") && sent.contains("audio=[]"));
        settle();
        assertEquals("提交成功", toast());
        // A new check-in is announced with a TaskRefreshEvent whose submit type is "submit". The
        // edit test expects "update" instead.
        assertEquals("submit", ((TaskRefreshEvent) events.got.get(0)).getSubmit_type());
        assertTrue(form.isFinishing());
        // Destroys the task page started through the controller; the form is already finishing by
        // now.
        caller.destroy();
    }

    @Test
    public void aClassmatesCheckInOfMostlyBlankLinesShowsCollapsed() throws Exception {
        allowTodaysCheckIn();
        // a classmate's text of 12 blank lines and then one word
        data.put("/v2/tasks/other/5/", "{\"class\":[],\"info\":{\"is_teacher\":0,\"look_allow\":\"1\"},\"pageCount\":1,\"item\":[{\"id\":\"90\","
                + "\"task_id\":\"5\",\"uid\":\"9\",\"word\":\"" + "\\n".repeat(12) + "读\",\"image\":\"\",\"video\":\"\",\"is_good\":0,\"type\":1,"
                + "\"love_num\":\"0\",\"created_at\":\"2024-03-01 08:00:00\",\"is_love\":\"0\",\"good_num\":0,\"love\":\"\",\"set_good\":0,"
                + "\"class_name\":\"\",\"mark_url\":\"\",\"taskUser\":null,\"hasOneUser\":{\"id\":\"9\",\"nickname\":\"小李\",\"avatar\":\"\"}}]}");
        Activity task = User.start(TaskClockActivity.class, new Intent(app, TaskClockActivity.class).putExtra("task_id", "5"));
        // The classmates list of task 5 is requested under /v2/tasks/other/5/.
        take("/v2/tasks/other/5/");
        settle();

        RecyclerView classmates = ((RefreshRecyclerView) task.findViewById(R.id.id_rrv_classmate_homework)).mRecyclerView;
        // The one served check-in sits at row 1, so row 0 of the classmates list is something
        // else. The mostly blank text is cut and shown with ..全文 in the title view.
        assertEquals("..全文", text(row(classmates, 1), R.id.id_tv_title_otc));
    }

    @Test
    public void anEditLoadsTheCheckInAndSendsTheEdit() throws Exception {
        // The stored image field is a JSON string holding an array, while audio is a real array.
        // The update is expected to send both back in those shapes.
        data.put("/v1/tasks/other-details/88", "{\"word\":\"读了一半\",\"is_privacy\":\"1\","
                + "\"image\":\"[\\\"http://image.media-host.example/a.png\\\"]\","
                + "\"audio\":[{\"time\":\"5\",\"url\":\"http://audio.media-host.example/b.m4a\"}]}");
        // as TaskClockActivity opens it from 编辑
        Intent intent = new Intent(app, SubmissionTaskActivity.class)
                .putExtra("id", "88").putExtra("task_id", "5").putExtra("task_group_id", "12")
                .putExtra("timestamp", "1709600000").putExtra("status", "1").putExtra("edit_type", 1)
                .putExtra("style", 1).putExtra("privacy", "1");
        // With edit_type 1 and id 88, the form loads the stored check-in from other-details/88 and
        // is titled 编辑作业.
        SubmissionTaskActivity form = User.start(SubmissionTaskActivity.class, intent);
        settle();
        assertEquals("编辑作业", text(form, R.id.id_tv_title_st));
        assertEquals("读了一半", ((EditText) form.findViewById(R.id.id_et_task_context_st)).getText().toString());
        // The stored is_privacy of "1" shows as a ticked box, so this test sends is_privacy=1
        // without a click.
        assertTrue(((CheckBox) form.findViewById(R.id.id_cb_privacy_st)).isChecked());

        type(form, R.id.id_et_task_context_st, "读完了");
        click(form, R.id.id_tv_submission_task);
        // An edit goes to the update path carrying check-in id 88, not to the submit path.
        String sent = form(take("/v1/ucentor/task-submitteds/update/88"));
        assertTrue(sent, sent.contains("word=读完了") && sent.contains("id=88") && sent.contains("is_privacy=1"));
        // the pictures and voice already sent are kept as they are, not uploaded again
        assertTrue(sent, sent.contains("image=[\"http://image.media-host.example/a.png\"]"));
        assertTrue(sent, sent.contains("\"url\":\"http://audio.media-host.example/b.m4a\"") && sent.contains("\"time\":\"5\""));
        settle();
        // The first and only expected event is the update announcement.
        assertEquals("update", ((TaskRefreshEvent) events.got.get(0)).getSubmit_type());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTasksRulesAndItsCaptainsRulesShow() throws Exception {
        // Each of the two level rules becomes a row titled with the level name plus a full-width
        // colon, so row 1 shows 第二关：.
        data.put("/v1/tasks/rule/5", "{\"how_participate\":\"报名后即可闯关\",\"condition\":\"完成第一课\",\"reward\":\"结业证书\","
                + "\"level_rule\":[{\"title\":\"第一关\",\"content\":\"朗读三分钟\"},{\"title\":\"第二关\",\"content\":\"背诵一首\"}]}");
        data.put("/v1/ucentor/tasks/captain-rule/5", "{\"captains\":\"每组一名队长\",\"rules\":\"队长每天督促\",\"binding\":\"扫码入队\",\"reward\":\"队长积分\"}");
        // as TaskPassPunchActivity opens it from 规则
        Activity rules = User.start(TaskRuleActivity.class, new Intent(app, TaskRuleActivity.class).putExtra("type", 1).putExtra("task_id", "5"));
        settle();
        assertEquals("报名后即可闯关", text(rules, R.id.id_tv_how_participate_tr));
        assertEquals("完成第一课", text(rules, R.id.id_tv_condition_tr));
        assertEquals("结业证书", text(rules, R.id.id_tv_reward_tr));
        // With type 1, the time rule section and the customer service link stay hidden.
        assertEquals(View.GONE, rules.findViewById(R.id.id_ll_task_time_rule).getVisibility());
        assertEquals(View.GONE, rules.findViewById(R.id.id_tv_customer_service).getVisibility());
        RecyclerView levels = rules.findViewById(R.id.id_rl_task_level_rule);
        assertEquals(2, levels.getAdapter().getItemCount());
        assertEquals("第二关：", ((TextView) row(levels, 1).findViewById(R.id.id_tv_task_rule_tip)).getText().toString());
        assertEquals("背诵一首", ((TextView) row(levels, 1).findViewById(R.id.id_tv_task_rule_content)).getText().toString());

        // The captain rules come from their own path. Only the captains, binding and reward texts
        // are asserted, not rules.
        Activity captains = User.start(TaskCaptainRuleActivity.class, new Intent(app, TaskCaptainRuleActivity.class).putExtra("task_id", "5"));
        settle();
        assertEquals("每组一名队长", text(captains, R.id.id_tv_captains_tcr));
        assertEquals("扫码入队", text(captains, R.id.id_tv_binding_tcr));
        assertEquals("队长积分", text(captains, R.id.id_tv_reward_tcr));
    }

    @Test
    public void allLevelsShowAndATapGoesBackOnThatLevel() throws Exception {
        // The student is at level 1 of three. The third level's row shows the lock, while a tap on
        // the second level's row is still answered.
        data.put("/api/api/task/barrier-list/5", "["
                + "{\"title\":\"朗读\",\"chinese_num\":\"第一关\",\"join_num\":12,\"barrier_num\":1,\"current_barrier\":1,\"status\":1,\"is_teacher\":\"0\"},"
                + "{\"title\":\"背诵\",\"chinese_num\":\"第二关\",\"join_num\":4,\"barrier_num\":2,\"current_barrier\":1,\"status\":1,\"is_teacher\":\"0\"},"
                + "{\"title\":\"默写\",\"chinese_num\":\"第三关\",\"join_num\":0,\"barrier_num\":3,\"current_barrier\":1,\"status\":1,\"is_teacher\":\"0\"}]");
        // as TaskPassPunchActivity opens it from 所有关卡
        Activity levels = User.start(TaskAllLevelsActivity.class, new Intent(app, TaskAllLevelsActivity.class).putExtra("task_id", "5"));
        settle();
        RecyclerView list = levels.findViewById(R.id.id_rv_levels_tall);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("第二关", ((TextView) row(list, 1).findViewById(R.id.id_tv_level_number)).getText().toString());
        // A join_num of 4 is shown as 4人已打卡.
        assertEquals("4人已打卡", ((TextView) row(list, 1).findViewById(R.id.id_tv_level_join_people)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.id_iv_task_lock).getVisibility());

        // The tap posts a TaskLevelsEvent and finishes the page. The posted current position 2
        // matches the tapped row's barrier_num, while its adapter position is 1.
        click(row(list, 1));
        TaskLevelsEvent event = (TaskLevelsEvent) events.got.get(0);
        assertEquals(2, event.getCurrentPosition());
        assertEquals(0, event.getClickCurrent());
        assertTrue(levels.isFinishing());
    }

    @Test
    public void theConditionsOfATaskShowAndOneOpens() throws Exception {
        // Two conditions are served: an event of type 2 with id 3, and a membership of type 1 with
        // id 0. The list keeps them in served order.
        data.put("/v2/ucentor/tasks/allow/5", "{\"type\":1,\"allow\":0,\"privacy\":\"0\",\"relevance_task_allow\":1,\"is_teacher\":0,\"data\":["
                + "{\"id\":\"3\",\"thumb\":\"\",\"type\":2,\"name\":\"春季读书会\"},{\"id\":\"0\",\"thumb\":\"\",\"type\":1,\"name\":\"开通会员\"}]}");
        // as TaskJurisdictionDialog opens it from 查看更多
        Activity limits = User.start(TaskAllLimitVeaActivity.class, new Intent(app, TaskAllLimitVeaActivity.class).putExtra("task_id", "5"));
        settle();
        RecyclerView list = limits.findViewById(R.id.id_rv_limit_talv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("开通会员", ((TextView) row(list, 1).findViewById(R.id.id_tv_title_tj_vea)).getText().toString());

        // Tapping the type 2 condition opens the event details with its id as the activityId
        // extra.
        click(row(list, 0));
        Intent next = shadowOf(limits).getNextStartedActivity();
        assertEquals(EventsHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("activityId"));
    }

    @Test
    public void allTasksListByTagAndOneOpens() throws Exception {
        // One tag is served, with id 4. The task list and task index are also answered for the
        // taps that follow.
        data.put("/v1/tasks/tag/7", "[{\"id\":\"4\",\"name\":\"阅读\"}]");
        data.put("/v1/tasks/list/7", "{\"pageCount\":1,\"item\":[{\"tid\":\"5\",\"title\":\"晨读打卡\",\"cover\":\"\",\"is_join\":\"1\","
                + "\"list_num\":\"9\",\"user_num\":\"3\",\"days\":\"21天\",\"tag_name\":\"阅读\",\"type\":\"1\"}]}");
        data.put("/api/api/task/index/5", "{\"task_info\":{\"type\":\"1\"}}");
        Activity all = User.start(AllTaskActivity.class, new Intent(app, AllTaskActivity.class));
        settle();
        RecyclerView tasks = ((RefreshRecyclerView) all.findViewById(R.id.id_rrv_all_task_at)).mRecyclerView;
        assertEquals("晨读打卡", ((TextView) row(tasks, 0).findViewById(R.id.id_tv_title_fat)).getText().toString());
        assertEquals("#阅读", ((TextView) row(tasks, 0).findViewById(R.id.id_tv_task_tag_name_fat)).getText().toString());
        // user_num 3 and list_num 9 fill the counts line in that order.
        assertEquals("学生人数3  |  提交作业数9", ((TextView) row(tasks, 0).findViewById(R.id.id_tv_num_fat)).getText().toString());

        // The tag answer holds one tag, yet a tap on row 1 sends tag_id=4, so the tag list shows
        // one row ahead of the served tags. Picking a tag requests page 1 of the list again.
        click(row(all.findViewById(R.id.id_rv_task_tag_at), 1));
        take("/v1/tasks/list/7?tag_id=4&page=1");

        // Opening a task first requests its index. Its type "1" leads to TaskClockActivity, while
        // the next test's type "2" leads to TaskPassPunchActivity.
        click(row(tasks, 0));
        take("/api/api/task/index/5");
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(TaskClockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("task_id"));
    }

    @Test
    public void theTasksITakePartInListAndOneOpens() throws Exception {
        data.put("/v1/ucentor/tasks/join", "{\"pageCount\":1,\"item\":[{\"task_id\":\"6\",\"title\":\"闯关读书\",\"is_expired\":\"0\","
                + "\"type\":\"2\",\"barrier_num\":\"10\",\"current_barrier\":\"3\",\"task_group_id\":\"0\"}]}");
        data.put("/api/api/task/index/6", "{\"task_info\":{\"type\":\"2\"}}");
        // as the personal area's 参加的课程 opens it
        Activity mine = User.start(ParticipateInTaskActivity.class, new Intent(app, ParticipateInTaskActivity.class));
        settle();
        RecyclerView tasks = ((RefreshRecyclerView) mine.findViewById(R.id.id_rrv_participate_pit)).mRecyclerView;
        assertEquals("闯关读书", ((TextView) row(tasks, 0).findViewById(R.id.id_tv_title_pit)).getText().toString());
        // barrier_num 10 and current_barrier 3 fill the progress line.
        assertEquals("关卡数:10        已闯3关", ((TextView) row(tasks, 0).findViewById(R.id.id_tv_sum_day_pit)).getText().toString());
        // An is_expired of "0" is shown as 进行中.
        assertEquals("进行中", ((TextView) row(tasks, 0).findViewById(R.id.id_tv_is_join_fat)).getText().toString());

        click(row(tasks, 0));
        take("/api/api/task/index/6");
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(TaskPassPunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("task_id"));
    }

    @Test
    public void aCommentWhosePictureWasNotSentIsSentAgainWithThatPictureOnce() throws Exception {
        // the recorder's ripple repeats forever: it runs as the views draw, as on a device
        ShadowView.setUseRealViewAnimations(true);
        // Storage and audio permissions are granted to the application up front, so the page's
        // permission checks pass for the photo pick and the voice tap.
        shadowOf(XlzApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // the upload token is refused: its data is no object
        data.put("/v1/ucentor/uploads/upload-type/", "[]");
        // as TaskClockActivity opens it from a check-in's 评论
        Intent intent = new Intent(app, CommentSubmissionTaskActivity.class).putExtra("task_id", "90").putExtra("activity_type", 0)
                .putExtra("is_teacher", "0").putExtra("position", 0).putExtra("is_my_task_type", 0);
        CommentSubmissionTaskActivity comment = User.start(CommentSubmissionTaskActivity.class, intent);
        // Tapping the picture area and then picking page.jpg leaves one picture to upload.
        click(comment, R.id.id_ll_task_image_st);
        User.pickPhoto(comment, "page.jpg");

        // The submit first asks for an upload token at upload-type/2. The refused answer ends in
        // the failure toast, with the uploading overlay hidden again.
        click(comment, R.id.id_tv_submission_task);
        take("/v1/ucentor/uploads/upload-type/2");
        settle();
        assertEquals("上传失败请重新上传", toast());
        assertEquals(View.GONE, comment.findViewById(R.id.id_fl_uploading_st).getVisibility());
        // the picture is no voice: one may still be recorded
        click(comment, R.id.id_ll_task_voice_st);
        assertEquals("上传失败请重新上传", toast());

        // The second submit counts one file, so the failed picture is still there once and not
        // added a second time. The upload token is then asked for again.
        click(comment, R.id.id_tv_submission_task);
        assertEquals("共1个文件 正在上传第1个", text(comment, R.id.id_tv_uploading_st));
        take("/v1/ucentor/uploads/upload-type/2");
        settle();
    }

    @Test
    public void aLevelsClassmatesStayHiddenWhenItsPermissionAnswersAfterTheList() throws Exception {
        data.put("/api/api/task/index/5", "{\"task_info\":{\"id\":\"5\",\"title\":\"闯关读书\",\"virtual_student_num\":\"0\","
                + "\"virtual_task_num\":\"0\",\"type\":\"2\",\"barrier_num\":3,\"ending_time\":\"0\",\"reach_barrier\":0,"
                + "\"student_num\":3,\"task_num\":9,\"try_barrier_num\":\"0\"},"
                + "\"user_info\":{\"current_barrier\":1,\"status\":1,\"is_teacher\":\"0\"}}");
        // classmates' work of this task is shown to no one
        data.put("/v2/ucentor/tasks/allow/5", "{\"type\":0,\"allow\":1,\"privacy\":\"1\",\"relevance_task_allow\":1,\"is_teacher\":0,"
                + "\"task_allow\":{\"look_allow\":\"2\",\"content_allow\":\"1\",\"is_join\":\"1\"}}");
        data.put("/api/api/task/list-other/5", "{\"last_page\":1,\"data\":[]}");
        // This dispatcher answers from the shared map like the usual serving. It delays only the
        // permission answer's headers, by one second, so the classmates list answers first.
        ApiServer.serve(request -> {
            String body = ApiServer.body(data, request.getPath());
            // A path with no entry in the map gets an empty object as its data.
            MockResponse answer = ApiServer.json("{\"code\":200,\"message\":\"\",\"msg\":\"\",\"data\":" + (body == null ? "{}" : body) + "}");
            return request.getPath().startsWith("/v2/ucentor/tasks/allow/") ? answer.setHeadersDelay(1, TimeUnit.SECONDS) : answer;
        });
        // as 参加的课程 opens it
        Activity task = User.start(TaskPassPunchActivity.class, new Intent(app, TaskPassPunchActivity.class).putExtra("task_id", "5"));
        // ApiServer.settle(40, 50) is used here in place of settle(). The assertions after it need
        // the delayed permission answer to have been handled.
        ApiServer.settle(40, 50);

        // Row 0 of the classmates list holds the header, where the no-permission view sits.
        View header = row(((RefreshRecyclerView) task.findViewById(R.id.id_rrv_classmate_break_through)).mRecyclerView, 0);
        // A look_allow of "2" is expected to show the no-permission view, even though the empty
        // classmates list answered before the permission.
        assertEquals(View.VISIBLE, header.findViewById(R.id.id_view_task_no_authority_tpt).getVisibility());
        assertEquals("非常抱歉，您暂无查看权限", text(header, R.id.id_tv_task_clock));
    }
}
