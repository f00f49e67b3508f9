/*
 * Shows one user's submission record for a task as a paged list under a header of counters, and
 * lets the viewer like rows, mark them as high quality, comment on them and reply to comments.
 * Loading runs initHttpData, then initTaskAllow, then initMyRanking: the permission request sets
 * mAllow, relevance_task_allow, privacy and the purchase dialog, and only after it succeeds is the
 * record page fetched and parsed into TaskClock rows. The adapter's own list, held as mOtherDatas,
 * is the shared state that the like, quality, comment, reply, delete and fold callbacks change in
 * place by position before calling notifyDataSetChanged. A reply typed in the bottom bar depends
 * on initTaskComment having stored the target ids and row first, and comments made in another
 * screen arrive through an EventBus event registered in initView and unregistered in onDestroy.
 * Voice clips are played through one shared player, and its icon animation is stopped on pause and
 * on destroy.
 */
package com.galvotia.view.personal;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CommentSubmissionEvent2;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.TaskJurisdictionDialog;
import com.galvotia.util.view.TaskUnqualifiedDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.pop.EasyPopup;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.view.find.CommentSubmissionTaskActivity;
import com.galvotia.view.find.bean.TaskAllow;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskClock;
import com.galvotia.view.find.bean.TaskCommentNew;
import com.galvotia.view.personal.adapter.TaskJobRecordAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName MyTaskJobRecordActivity
 * @Description 我的作业记录---------个人资料
 */

public class MyTaskJobRecordActivity extends BaseActivity {


    @BindView(R.id.id_tv_task_job_title)
    TextView id_tv_task_job_title;//标题
    @BindView(R.id.id_rrv_task_record_mtjr)
    RefreshRecyclerView id_rrv_task_record_mtjr;//任务记录列表

    /**
     * These four views live in the inflated header layout rather than the activity layout, so
     * ButterKnife does not bind them; initView looks them up on mTaskRecordTopView, and
     * initMyRanking fills them from the response's head object.
     */
    private TextView id_tv_good_num_tjrt;//被评优质
    private TextView id_tv_task_num_tjrt;//练习任务
    private TextView id_tv_love_num_tjrt;//点赞数
    private TextView id_tv_task_tip;//作业或待办提示

    /**
     * Bottom bar holding the reply field. initTaskComment makes it visible, and it is hidden again
     * when the field loses focus or when any reply response arrives.
     */
    @BindView(R.id.id_ll_reply_comment_mtjr)
    LinearLayout id_ll_reply_comment_mtjr;
    @BindView(R.id.id_tv_reply_comment_mtjr)
    EditText id_tv_reply_comment_mtjr; //发送评论的编辑框

    @BindView(R.id.id_iv_vip_scroll_top)
    ImageView id_iv_vip_scroll_top;//返回顶部

    /**
     * Read from the "task_id" extra and placed in the record URL, the permission URL and the
     * purchase dialog.
     */
    private String task_id;//id
    /**
     * Id of the comment being answered, sent as to_comment_id; initTaskComment sets it, and an
     * empty value means the reply targets the submission itself, which also picks the plain hint
     * text.
     */
    private String taskToCommentId;
    /**
     * Submission id sent as task_submit_id when the enter key sends a reply; it is only meaningful
     * after initTaskComment has run.
     */
    private String taskSubmitId;
    /**
     * Read from the "uid" extra; sent as user_id for the record list and compared with the
     * logged-in user id to decide whether the server's privacy value is used.
     */
    private String uid;//用户uid
    /**
     * Nickname and admin flag of the reply's target, copied into the locally built comment as
     * to_nickname and to_task_admin once the server accepts the reply.
     */
    private String commentNickname;//昵称
    private String fromTaskAdmin;//用户类型
    /**
     * Title of the related task that must be completed first; set only when relevance_task_allow
     * is 0 and shown by TaskUnqualifiedDialog.
     */
    private String unqualified_title;

    @OnClick(R.id.id_iv_back_sdsc)//返回
    public void initBack() {
        onBackPressed();
    }

    /**
     * One-based page number that the next record request asks for; reset to 1 on refresh and
     * recomputed from the adapter size on load-more.
     */
    private int page = 1;

    /**
     * The speaking animation of the clip that is currently playing, shared by the playback methods
     * and the pause and destroy hooks so they can stop it.
     */
    private AnimationDrawable animationDrawable;//音频动画

    private TaskJobRecordAdapter mAdapter; //其他人的作业适配器

    private List<TaskClock> mOtherDatas;//其他人的作业

    //添加顶部布局
    private View mTaskRecordTopView;
    /**
     * Blank placeholder inside the header; because it sits in the header rather than replacing the
     * list, the list must stay visible for the placeholder to be seen.
     */
    private View id_utils_blank_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task_job_record;
    }

    /**
     * Runs the setup in order: header views first, then the reply field listeners, then the intent
     * extras and the list. Registering with EventBus here is paired with the unregister in
     * onDestroy, and it comes before any list row exists that an event could target.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        // Inflating with a null parent means the header root's layout_* attributes get no parent
        // to apply to; the view is then handed to the adapter as its header in initConfigure.
        mTaskRecordTopView = LayoutInflater.from(this).inflate(R.layout.item_task_job_record_top, null);
        id_utils_blank_page = mTaskRecordTopView.findViewById(R.id.id_utils_blank_page);
        id_tv_task_num_tjrt = mTaskRecordTopView.findViewById(R.id.id_tv_task_num_tjrt);
        id_tv_love_num_tjrt = mTaskRecordTopView.findViewById(R.id.id_tv_love_num_tjrt);
        id_tv_good_num_tjrt = mTaskRecordTopView.findViewById(R.id.id_tv_good_num_tjrt);
        id_tv_task_tip = mTaskRecordTopView.findViewById(R.id.id_tv_task_tip);

        // Enter on ACTION_DOWN with non-empty trimmed text sends the reply using the ids stored by
        // initTaskComment and consumes the key; empty text, other keys and ACTION_UP return false,
        // so they get the default handling.
        id_tv_reply_comment_mtjr.setOnKeyListener((v, keyCode, event) -> {
            String content;
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                content = id_tv_reply_comment_mtjr.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    initSendTaskComments(taskSubmitId, content, taskToCommentId);
                    return true;
                }
            }
            return false;
        });

        //监听键盘收回事件
        id_tv_reply_comment_mtjr.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogUtils.e("LIJIE", "软键盘弹出");//输入框有焦点
            } else {
                LogUtils.e("LIJIE", "软键盘隐藏");//输入框无焦点
                // Losing focus, for example when dispatchTouchEvent makes the field unfocusable
                // after hiding the keyboard, hides the whole reply bar, so the bar is only visible
                // while a reply is being typed.
                id_ll_reply_comment_mtjr.setVisibility(View.GONE);
            }
        });
        // The extras must be read before initConfigure posts the first load, because that request
        // builds its URLs from task_id and uid.
        initIntent();
        initConfigure();
    }

    //意图信息
    private void initIntent() {
        // Both extras are read without a default, so a missing extra leaves the field null, and
        // string concatenation then puts the literal text "null" into the request URLs.
        Intent intent = getIntent();
        task_id = intent.getStringExtra("task_id");
        uid = intent.getStringExtra("uid");
    }

    //刷新
    private void initConfigure() {
        // The adapter reports an image tap with the row position, the image index within the row
        // and that row's image list; the list is passed as a Serializable bundle so the preview
        // can open at that row and image. Objects.requireNonNull throws a NullPointerException if
        // the tapped view has no transition name, so every image view the adapter reports must
        // carry one for the shared-element animation.
        mAdapter = new TaskJobRecordAdapter(this, (position, index, url, source, view) -> {
            Intent intent = new Intent(MyTaskJobRecordActivity.this, ImagePreviewActivity1.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("imageList", (Serializable) source);
            intent.putExtra("BUNDLE", bundle);
            // 查看第几个图片
            intent.putExtra("start_item_position", position);
            intent.putExtra("start_item_image_position", index);

            //共享元素动画：第二个参数是点击的imageview，第三个参数是它的transitionName
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, Objects.requireNonNull(
                            ViewCompat.getTransitionName(view)));
            startActivity(intent, optionsCompat.toBundle());
        });
        // mOtherDatas is the adapter's own list, so it holds every loaded row in adapter order for
        // the actions that index it by position (likes, comments, deletions).
        mOtherDatas = mAdapter.getData();

        // The header is attached before the adapter is set on the list, so the counters and blank
        // page appear above the rows from the first layout onward.
        mAdapter.setHeader(mTaskRecordTopView);

        //设置一些颜色
        id_rrv_task_record_mtjr.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);

        //设置布局
        id_rrv_task_record_mtjr.setLayoutManager(new LinearLayoutManager(this));

        //设置适配器
        id_rrv_task_record_mtjr.setAdapter(mAdapter);

        //下拉刷新的时候会执行这个回调
        id_rrv_task_record_mtjr.setRefreshAction(() -> {
            // A pull-to-refresh always reloads page 1 and marks the load as a refresh, so
            // initMyRanking replaces the adapter contents instead of appending.
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        //这是加载更多的回调
        id_rrv_task_record_mtjr.setLoadMoreAction(() -> {
            // countPage comes from the last response's pageCount, so no request is made once the
            // current page reaches it. Otherwise the next page is derived from the adapter size
            // with integer division: with 40 counted items, page = 40 / 20 + 1 = 3, and with 45 it
            // is still 3. What getItemCount counts is decided by the adapter.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_task_record_mtjr.showNoMore();
            }
        });

        //显示刷新
        id_rrv_task_record_mtjr.post(() -> {
            // post defers the first load until the list is attached and laid out, so the refresh
            // indicator can be shown; the first load uses the same refresh path as a pull-down.
            id_rrv_task_record_mtjr.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        //控制是否显示返回顶部按钮
        id_rrv_task_record_mtjr.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动显示或隐藏置顶按钮
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Position 0 is the first adapter item; as soon as anything after it is the first
                // visible item, the scroll-to-top button appears, and it hides again when position
                // 0 is back at the top.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    id_iv_vip_scroll_top.setVisibility(View.VISIBLE);
                } else {
                    id_iv_vip_scroll_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * isRefresh tells the record response whether to replace or append rows; countPage is 0 until
     * a response supplies pageCount, so load-more before then only shows "no more".
     */
    private boolean isRefresh;
    private int countPage;

    /**
     * Loads or reloads the record list. With no network, the blank page is shown. The blank page
     * lives inside the header view, so the RecyclerView is kept visible to show the header.
     */
    private void initHttpData() {
        if (!NetStatusUtil.isNetworkAvailable(this)) {
            if (id_rrv_task_record_mtjr != null) {
                id_rrv_task_record_mtjr.setVisibility(View.VISIBLE);
                id_rrv_task_record_mtjr.dismissSwipeRefresh();
            }
            /*没有网络时，显示id_utils_blank_page*/
            id_utils_blank_page.setVisibility(View.VISIBLE);
        } else {
            id_rrv_task_record_mtjr.setVisibility(View.VISIBLE);
            id_utils_blank_page.setVisibility(View.GONE);
            // The permission request is made first, and it calls initMyRanking itself only after
            // parsing succeeds, so privacy, mAllow and relevance_task_allow are already set when
            // the rows are built and when the row menus are used.
            initTaskAllow();
        }
    }

    /**
     * is_teacher is set from the record response's head object and decides whether the
     * high-quality option is shown and whether the menu actions are allowed; privacy is set by
     * initTaskAllow and stamped on every parsed row.
     */
    private int is_teacher;
    private String privacy;

    /**
     * Fetches one page of the record for task_id and user uid, fills the header counters and
     * title, and turns the item array into TaskClock rows that either replace or extend the
     * adapter depending on isRefresh. Any required key that is absent makes getString, getInt or
     * getJSONObject throw a JSONException, which the catch at the end only prints, so the rows
     * gathered from that response are not shown.
     */
    private void initMyRanking() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // Query values are concatenated into the path, so the empty parameters map adds nothing;
        // page and uid are whatever the caller last set.
        novate.get("/v1/ucentor/task-submitteds/record/" + task_id + "?" +
                        "page=" + page + "&" +
                        "user_id=" + uid, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  我的作业 记录---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("--  我的作业 记录---onNext" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            String item = jsonObject.getString("data");
                            // The server sends data either as an empty JSON array or as an object;
                            // getString gives the text form, and only the exact text "[]" is
                            // treated as "no record", which shows the blank page and ends the
                            // refresh indicator.
                            if (item.equals("[]")) {
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                                id_rrv_task_record_mtjr.dismissSwipeRefresh();
                            } else {
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                if (dataObj != null) {
                                    //分页
                                    countPage = dataObj.getInt("pageCount");
                                }
                                if (dataObj != null) {
                                    String task_type;//类型
                                    String task_num;
                                    String love_num;
                                    String task_group_id = null;
                                    JSONObject headObj = dataObj.optJSONObject("head");
                                    // Without a head object, the counters and tip keep their old
                                    // text and task_group_id stays null for every row of this
                                    // page.
                                    if (headObj != null) {
                                        task_num = headObj.getString("task_num");
                                        love_num = headObj.getString("love_num");
                                        String good_num = headObj.getString("good_num");
                                        is_teacher = headObj.getInt("is_teacher");
                                        task_group_id = headObj.getString("task_group_id");
                                        task_type = headObj.getString("task_type");
                                        // Only task_type "1" gets the first tip text; every other
                                        // value, including an empty string, gets the second.
                                        if (task_type.equals("1")) {
                                            id_tv_task_tip.setText("交作业");
                                        } else {
                                            id_tv_task_tip.setText("已闯");
                                        }
                                        id_tv_task_num_tjrt.setText(task_num);
                                        id_tv_love_num_tjrt.setText(love_num);
                                        id_tv_good_num_tjrt.setText(good_num);
                                    }
                                    //任务的信息
                                    JSONObject taskObj = dataObj.optJSONObject("task_info");
                                    // The title is changed only when task_info is present and not
                                    // empty; an empty title falls back to the fixed record
                                    // heading, and a missing task_info leaves the title as it was.
                                    if (taskObj != null && taskObj.length() > 0) {
                                        String title = taskObj.getString("title");
                                        if (!TextUtils.isEmpty(title)) {
                                            id_tv_task_job_title.setText(title);
                                        } else {
                                            id_tv_task_job_title.setText("作业记录");
                                        }
                                    }
                                    // This response's rows are gathered in pageDatas.
                                    List<TaskClock> pageDatas = new ArrayList<>();
                                    JSONArray jsonArray = dataObj.optJSONArray("item");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // Any non-empty item array hides the blank page, even one
                                        // left visible by an earlier empty response.
                                        id_utils_blank_page.setVisibility(View.GONE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            TaskClock taskClock = new TaskClock();
                                            taskClock.setId(object.getString("id"));
                                            taskClock.setTask_id(object.getString("task_id"));
                                            taskClock.setUid(object.getString("uid"));
                                            // word, image and video use optString, so rows without
                                            // them get an empty string instead of failing; the
                                            // getString and getInt fields around them are
                                            // required.
                                            taskClock.setWord(object.optString("word"));
                                            taskClock.setImage(object.optString("image"));
                                            taskClock.setVideo(object.optString("video"));
                                            taskClock.setLove_num(object.getString("love_num"));
                                            taskClock.setCreated_at(object.getString("created_at"));
                                            taskClock.setIs_love(object.getString("is_love"));
                                            taskClock.setGood_num(object.getInt("good_num"));
                                            taskClock.setLove(object.getString("love"));
                                            taskClock.setSet_good(object.getInt("set_good"));
                                            taskClock.setDays(object.getString("days"));
                                            taskClock.setBarrier_num(object.getInt("barrier_num"));
                                            taskClock.setSubmit_time(object.getString("submit_time"));
                                            taskClock.setIs_privacy(object.getString("is_privacy"));
                                            // Each row also carries the page-level task type,
                                            // group id and the privacy value from initTaskAllow,
                                            // so the adapter can read them per row.
                                            if (headObj != null) {
                                                taskClock.setTask_type(headObj.getString("task_type"));
                                            }
                                            taskClock.setPrivacy(privacy);
                                            taskClock.setTask_group_id(task_group_id);
                                            // Voice clips are stored as time and url pairs; a
                                            // missing or empty audio array leaves the row's audio
                                            // data unset rather than an empty list.
                                            JSONArray array = object.optJSONArray("audio");
                                            if (array != null && array.length() > 0) {
                                                List<TaskAudio> taskAudioList = new ArrayList<>();
                                                for (int w = 0; w < array.length(); w++) {
                                                    TaskAudio taskAudio = new TaskAudio();
                                                    JSONObject arrayObject = array.getJSONObject(w);
                                                    taskAudio.setTime(arrayObject.getString("time"));
                                                    taskAudio.setUrl(arrayObject.getString("url"));
                                                    taskAudioList.add(taskAudio);
                                                }
                                                taskClock.setAudioData(taskAudioList);
                                            }

                                            // Video entries reuse TaskAudio, filling duration
                                            // instead of time; as with audio, no array means no
                                            // list is set.
                                            JSONArray array1 = object.optJSONArray("video_info");
                                            if (array1 != null && array1.length() > 0) {
                                                List<TaskAudio> taskAudioList = new ArrayList<>();
                                                for (int w = 0; w < array1.length(); w++) {
                                                    TaskAudio taskAudio = new TaskAudio();
                                                    JSONObject arrayObject = array1.getJSONObject(w);
                                                    taskAudio.setDuration(arrayObject.getString("duration"));
                                                    taskAudio.setUrl(arrayObject.getString("url"));
                                                    taskAudioList.add(taskAudio);
                                                }
                                                taskClock.setVideoInfo(taskAudioList);
                                            }

                                            JSONArray commentArray = object.optJSONArray("taskCommon");
                                            // Every freshly loaded row starts folded, and the
                                            // comment count is taken from the number of comments
                                            // sent, so later local additions and deletions adjust
                                            // this count by one.
                                            taskClock.setIs_open_comment(0);
                                            if (commentArray != null) {
                                                taskClock.setComment_count(commentArray.length());
                                            }

                                            if (commentArray != null && commentArray.length() > 0) {
                                                List<TaskCommentNew> sanctionList = new ArrayList<>();
                                                for (int w = 0; w < commentArray.length(); w++) {
                                                    TaskCommentNew taskComment = new TaskCommentNew();
                                                    JSONObject commentObject = commentArray.getJSONObject(w);
                                                    taskComment.setId(commentObject.getString("id"));
                                                    taskComment.setTask_submit_id(commentObject.getString("task_submit_id"));
                                                    taskComment.setContent(commentObject.getString("content"));
                                                    taskComment.setImage(commentObject.getString("image"));
                                                    taskComment.setAudio(commentObject.getString("audio"));
                                                    taskComment.setAuthor_id(commentObject.getString("to_uid"));
                                                    taskComment.setFrom_uid(commentObject.getString("from_uid"));
                                                    taskComment.setOpen_and_close(0);
                                                    JSONArray audioArray = commentObject.optJSONArray("audio");
                                                    if (audioArray != null && audioArray.length() > 0) {
                                                        List<TaskAudio> taskAudioList = new ArrayList<>();
                                                        for (int w1 = 0; w1 < audioArray.length(); w1++) {
                                                            TaskAudio taskAudio = new TaskAudio();
                                                            JSONObject arrayObject = audioArray.getJSONObject(w1);
                                                            taskAudio.setTime(arrayObject.getString("time"));
                                                            taskAudio.setUrl(arrayObject.getString("url"));
                                                            taskAudioList.add(taskAudio);
                                                        }
                                                        taskComment.setAudioList(taskAudioList);
                                                    }

                                                    taskComment.setTo_uid(commentObject.getString("to_uid"));
                                                    // fromMember is required for every comment; a
                                                    // comment without it makes the whole response fail
                                                    // to parse.
                                                    JSONObject formMemberObj = commentObject.getJSONObject("fromMember");
                                                    taskComment.setFrom_nickname(formMemberObj.getString("nickname"));
                                                    taskComment.setFrom_task_admin(formMemberObj.getString("taskAdmin"));

                                                    // A to_uid of "0" marks a comment that answers
                                                    // nobody in particular, so no target name is read;
                                                    // otherwise toMember is optional and its absence
                                                    // leaves the target name unset.
                                                    if (!commentObject.getString("to_uid").equals("0")) {
                                                        JSONObject toMemberObj = commentObject.optJSONObject("toMember");
                                                        if (toMemberObj != null) {
                                                            taskComment.setTo_nickname(toMemberObj.getString("nickname"));
                                                            taskComment.setTo_task_admin(toMemberObj.getString("taskAdmin"));
                                                        }
                                                    }
                                                    sanctionList.add(taskComment);
                                                }
                                                taskClock.setCommentData(sanctionList);
                                            }
                                            pageDatas.add(taskClock);
                                        }
                                        // On refresh the adapter is cleared and refilled in one
                                        // step, and the indicator is dismissed; on load-more the
                                        // page is appended, so rows are kept in server order
                                        // across pages.
                                        if (isRefresh) {
                                            mAdapter.clear();
                                            mAdapter.addAll(pageDatas);
                                            id_rrv_task_record_mtjr.dismissSwipeRefresh();
                                        } else {
                                            mAdapter.addAll(pageDatas);
                                        }
                                    } else {
                                        // An empty item list clears the adapter and shows the blank
                                        // page on refresh; on load-more the rows already shown stay.
                                        if (isRefresh) {
                                            mAdapter.clear();
                                            id_utils_blank_page.setVisibility(View.VISIBLE);
                                        }
                                        // An empty or missing item array also tells the list there
                                        // is nothing more to load, whichever kind of load it was.
                                        id_rrv_task_record_mtjr.noMore();
                                        id_rrv_task_record_mtjr.dismissSwipeRefresh();
                                    }
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //提交评论任务
    private void initSendTaskComments(String submitId, String content, String toComment_id) {
        // With no network, a toast is shown and nothing is sent, so the reply bar and typed text
        // stay as they are.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        parameters.put("task_submit_id", submitId);
        parameters.put("content", content);
        // The literal "[]" values send empty image and audio lists, because a reply typed here
        // carries text only.
        parameters.put("image", "[]");
        parameters.put("audio", "[]");
        parameters.put("to_comment_id", toComment_id);
        // The token, mechanism id and form content type are set here explicitly instead of through
        // AppUtils.getHeader, which the other requests use.
        headers.put("Authorization", SharedPreferencesUtil.getToken(this, true));
        headers.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(headers)
                .addParameters(parameters)
                .build();
        novate.post("/v1/ucentor/task-commons/submit/" + SharedPreferencesUtil.getMechanismId(this),
                parameters,
                new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  回复作业评论---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "回复作业评论－－－" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // The reply bar is hidden as soon as any parsed response arrives,
                            // whether or not the server accepted the reply.
                            if (id_ll_reply_comment_mtjr.getVisibility() == View.VISIBLE) {
                                id_ll_reply_comment_mtjr.setVisibility(View.GONE);
                            }
                            // Only code 200 clears the typed text and adds the comment locally;
                            // any other code shows the server message and keeps the text so it can
                            // be sent again.
                            if (code == 200) {
                                ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, "回复成功", getResources().getColor(R.color.toast_color_correct));
                                id_tv_reply_comment_mtjr.setText("");
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                List<TaskCommentNew> commentData = new ArrayList<>();
                                TaskCommentNew taskComment = new TaskCommentNew();
                                taskComment.setId(dataObj.getString("id"));
                                taskComment.setTask_submit_id(dataObj.getString("task_submit_id"));
                                taskComment.setContent(dataObj.getString("content"));
                                taskComment.setImage(dataObj.getString("image"));
                                taskComment.setAudio(dataObj.getString("audio"));
                                taskComment.setAuthor_id(dataObj.getString("author_id"));
                                taskComment.setOpen_and_close(0);
                                taskComment.setFrom_uid(dataObj.getString("from_uid"));
                                taskComment.setTo_uid(dataObj.getString("to_uid"));
                                // The server reply does not include member names, so the sender
                                // name comes from the stored nickname, the sender role from
                                // is_teacher, and the target from the fields set by
                                // initTaskComment.
                                taskComment.setFrom_nickname(SharedPreferencesUtil.getNickname(MyTaskJobRecordActivity.this));
                                taskComment.setFrom_task_admin(is_teacher + "");
                                taskComment.setTo_nickname(commentNickname);
                                taskComment.setTo_task_admin(fromTaskAdmin);
                                commentData.add(taskComment);
                                // mPos is the row position stored by initTaskComment, so the new
                                // comment goes to the row whose reply bar was opened; the row's
                                // count rises by one to match.
                                int isOpenComment = mOtherDatas.get(mPos).getIs_open_comment();
                                int commentCount = mOtherDatas.get(mPos).getComment_count() + 1;
                                if (isOpenComment == 0) {//判断折叠还是展开
                                    mOtherDatas.get(mPos).setIs_open_comment(0);
                                }
                                mOtherDatas.get(mPos).setComment_count(commentCount);
                                if (mOtherDatas.get(mPos).getCommentData() != null) {
                                    // New comments are put at index 0, so the newest appears
                                    // first; a row that had no comment list gets a new one-item
                                    // list.
                                    mOtherDatas.get(mPos).getCommentData().add(0, commentData.get(0));
                                } else {
                                    mOtherDatas.get(mPos).setCommentData(commentData);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, message, getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //任务点赞
    public void initZanTask(String task_id, int status, TextView taskZan, int position) {
        // Sends a like (status 1) or an unlike (status 0) for task_id with type "4", and on code
        // 200 updates row position in mOtherDatas. love_num must be a decimal integer string,
        // since it is read with Integer.parseInt to add or subtract one. The taskZan view is not
        // used; the change shows through notifyDataSetChanged.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("task_id", task_id);
        parameters.put("type", "4");
        parameters.put("status", status + "");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(parameters)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/v1/ucentor/loves/task",
                parameters,
                new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  作业点赞---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("--  作业点赞---onNext" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                if (status == 1) {
                                    TaskClock taskClock = mOtherDatas.get(position);
                                    taskClock.setIs_love("1");
                                    // The love text is a comma-terminated list of names with the
                                    // newest first: an empty value becomes "A," and an existing
                                    // "B," becomes "A,B,", where A is the stored nickname.
                                    if (TextUtils.isEmpty(taskClock.getLove())) {
                                        taskClock.setLove(SharedPreferencesUtil.getNickname(MyTaskJobRecordActivity.this) + ",");
                                    } else {
                                        taskClock.setLove(SharedPreferencesUtil.getNickname(MyTaskJobRecordActivity.this) + "," + taskClock.getLove());
                                    }
                                    taskClock.setLove_num(String.valueOf(Integer.parseInt(taskClock.getLove_num()) + 1));
                                    mOtherDatas.set(position, taskClock);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, "点赞成功", getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    TaskClock taskClock = mOtherDatas.get(position);
                                    taskClock.setIs_love("0");
                                    taskClock.setLove_num(String.valueOf(Integer.parseInt(taskClock.getLove_num()) - 1));
                                    // Unliking removes the first "A," match of the stored nickname
                                    // from the love text, so "B,A,C," becomes "B,C,"; text without
                                    // any comma is left unchanged.
                                    if (taskClock.getLove().contains(",")) {
                                        taskClock.setLove(taskClock.getLove().replace(SharedPreferencesUtil.getNickname(MyTaskJobRecordActivity.this) + ",", ""));
                                    }
                                    mOtherDatas.set(position, taskClock);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, "取消成功", getResources().getColor(R.color.toast_color_correct));
                                }
                            } else {
                                ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除评论
    public void initCommonsDel(String commo_id, int position, int commontPosition, int pos) {
        // Deletes comment commo_id on the server, then on code 200 removes index commontPosition
        // from row position's comment list and lowers the row's count by one. The row must already
        // have a comment list, and commontPosition must be within it, or get and remove throw; pos
        // is not used.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("common_id", commo_id);
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(parameters)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/v1/ucentor/task-commons/del",
                parameters,
                new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  删除评论---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("--  删除评论---onNext" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));
                                int isOpenComment = mOtherDatas.get(position).getIs_open_comment();
                                int commentCount = mOtherDatas.get(position).getComment_count() - 1;
                                if (isOpenComment == 0) {//判断折叠还是展开
                                    mOtherDatas.get(position).setIs_open_comment(0);
                                }
                                mOtherDatas.get(position).setComment_count(commentCount);
                                mOtherDatas.get(position).getCommentData().remove(commontPosition);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //作业优质
    public void initGoodsTask(String task_list_id, int status, TextView goodsCount, int position) {
        // Marks row task_list_id as high quality (status 1) or clears the mark (status 0); on code
        // 200 is_good and good_num of row position change by one in the same direction. goodsCount
        // is not used, since the change is shown through notifyDataSetChanged.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("task_list_id", task_list_id);
        parameters.put("status", status + "");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(parameters)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/v1/ucentor/task-goods/submit/" + SharedPreferencesUtil.getMechanismId(this),
                parameters,
                new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  评优质作业---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("--  评优质作业---onNext" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                if (status == 1) {
                                    TaskClock taskClock = mOtherDatas.get(position);
                                    int goodsNum = taskClock.getGood_num() + 1;
                                    taskClock.setIs_good(1);
                                    taskClock.setGood_num(goodsNum);
                                    mOtherDatas.set(position, taskClock);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, "点评成功", getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    TaskClock taskClock = mOtherDatas.get(position);
                                    int goodsNum = taskClock.getGood_num() - 1;
                                    taskClock.setIs_good(0);
                                    taskClock.setGood_num(goodsNum);
                                    mOtherDatas.set(position, taskClock);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, "取消成功", getResources().getColor(R.color.toast_color_correct));
                                }
                            } else {
                                ToastUtil.showCustomToast(MyTaskJobRecordActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //任务评论点击dialog
    public void initTaskCommentDel(String coma_id, int position, int commentPosition, int pos) {
        // Opens an action sheet with a single item; choosing it deletes the comment, and
        // cancelling or tapping outside closes the sheet with no request made.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("删除自己的评论", ActionSheetDialog.SheetItemColor.Red, 16, which -> {
                    initCommonsDel(coma_id, position, commentPosition, pos);
                }).show();
    }

    /**
     * is_love and is_good are read from the row when the more-menu is built and read again inside
     * its click handlers, so the like and quality actions send the opposite of the state shown in
     * the menu.
     */
    private String is_love = null;
    private int is_good;
    /**
     * mAllowType is the permission type from initTaskAllow: 1 builds the membership dialog and 3
     * the payment dialog. mPos is the row that a reply typed in the bottom bar is attached to.
     */
    private int mAllowType, mPos;//类型
    private int mAllow;//权限
    private List<TaskAllow> mTaskAllowList;//条件值列表
    /**
     * 1 when the related task is complete; any other value makes every menu action show
     * TaskUnqualifiedDialog instead of running.
     */
    private int relevance_task_allow;
    /**
     * Created only by initTaskAllow, for type 1 or 3 with a non-empty list; otherwise it stays
     * null and initDialog does nothing.
     */
    private TaskJurisdictionDialog taskJurisdictionDialog;

    //评论作业弹出
    public void initTaskComment(String id, String submit_id, String comment_nickname, String task_admin, int position, int pos) {
        // Stores everything the enter-key send needs, namely id as task_submit_id, submit_id as
        // to_comment_id, the target's name and role, and the row position, then opens the reply
        // bar with the keyboard. It has to run before a reply is sent, because
        // initSendTaskComments reads these fields.
        taskSubmitId = id;
        taskToCommentId = submit_id;
        fromTaskAdmin = task_admin;
        commentNickname = comment_nickname;
        mPos = position;
        LogUtils.e("LIJIE", "taskSubmitId-----" + taskSubmitId);
        LogUtils.e("LIJIE", "fromTaskAdmin-----" + fromTaskAdmin);
        LogUtils.e("LIJIE", "taskToCommentId-----" + taskToCommentId);
        LogUtils.e("LIJIE", "comment_nickname-----" + comment_nickname);
        LogUtils.e("LIJIE", "mPos-----" + mPos);
        if (!TextUtils.isEmpty(taskToCommentId)) {
            //显示评论的文案
            String rePly = "回复@" + comment_nickname + "：";
            int start = 2;
            int end = rePly.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(rePly);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999));
            // The span covers index 2 up to but not including the final character, so only the
            // "@name" part is grey: for the name "ab" the hint has 6 characters and the span
            // covers indices 2 to 4, leaving the trailing colon uncoloured.
            builder.setSpan(blueSpan, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv_reply_comment_mtjr.setHint(builder);
        } else {
            id_tv_reply_comment_mtjr.setHint("说点什么吧！");
        }
        id_ll_reply_comment_mtjr.setVisibility(View.VISIBLE);
        //弹出输入键盘
        id_tv_reply_comment_mtjr.setFocusable(true);
        // Focusability is restored here because dispatchTouchEvent turns it off when it hides the
        // keyboard; without this the field could not take focus for a later reply, and
        // toggleSoftInput would have no focused field to open for.
        id_tv_reply_comment_mtjr.setFocusableInTouchMode(true);
        id_tv_reply_comment_mtjr.requestFocus();
        ((InputMethodManager) Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE)))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Handles a comment submitted from another screen on the main thread: the event's pos selects
     * the row, and the first element of its data is put at the top of that row's comments while
     * the count rises by one. The event must carry at least one comment and a pos that is valid
     * for the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCommentSubmissionState(CommentSubmissionEvent2 pushEvent) {
        LogUtils.e("LIJIE", " 评论刷新----");
        int isOpenComment = mOtherDatas.get(pushEvent.getPos()).getIs_open_comment();
        int commentCount = mOtherDatas.get(pushEvent.getPos()).getComment_count() + 1;
        if (isOpenComment == 0) {//判断折叠还是展开
            mOtherDatas.get(pushEvent.getPos()).setIs_open_comment(0);
        }
        mOtherDatas.get(pushEvent.getPos()).setComment_count(commentCount);
        if (mOtherDatas.get(pushEvent.getPos()).getCommentData() != null) {
            mOtherDatas.get(pushEvent.getPos()).getCommentData().add(0, pushEvent.getData().get(0));
        } else {
            List<TaskCommentNew> commentData = new ArrayList<>();
            commentData.add(pushEvent.getData().get(0));
            mOtherDatas.get(pushEvent.getPos()).setCommentData(commentData);
        }
        mAdapter.notifyDataSetChanged();
    }

    private EasyPopup mCirclePop;

    /**
     * Shows the membership or payment dialog built by initTaskAllow; builder() is called again on
     * each show, and a dialog that is already showing is not shown twice.
     */
    private void initDialog() {
        if (taskJurisdictionDialog != null) {
            taskJurisdictionDialog.builder();
            if (!taskJurisdictionDialog.isShowing()) {
                taskJurisdictionDialog.show();
            }
        }
    }

    /**
     * Opens the more-menu next to view for row position. Every action first requires is_teacher ==
     * 1 or mAllow == 1, which otherwise opens the purchase dialog, and then relevance_task_allow
     * == 1, which otherwise shows the unqualified dialog with the related task's title. task_id is
     * the id sent by the like and quality requests, and pos is not used.
     */
    public void initTaskItemMore(View view,
                                 String task_id,
                                 int position,
                                 int pos) {
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_other_task_more)
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener((contentView, popup) -> {
                    TextView zan = contentView.findViewById(R.id.id_tv_task_zan_otc);
                    TextView highQuality = contentView.findViewById(R.id.id_tv_task_high_quality_otc);
                    TextView comment = contentView.findViewById(R.id.id_tv_task_comment_otc);
                    View blankSpaceClose = contentView.findViewById(R.id.id_view_close_otm);//空白处关闭

                    //选项的点击事件
                    blankSpaceClose.setOnClickListener(v -> mCirclePop.dismiss());

                    // Only a viewer whose is_teacher is non-zero sees the high-quality option;
                    // is_teacher comes from the last record response.
                    if (is_teacher == 0) {
                        highQuality.setVisibility(View.GONE);
                    } else {
                        highQuality.setVisibility(View.VISIBLE);
                    }
                    // Labels follow the row's current state: is_love "0" offers a like, and any
                    // other value offers an unlike; is_good 0 offers the high-quality mark, and
                    // any other value offers to clear it.
                    is_love = mOtherDatas.get(position).getIs_love();
                    if (is_love.equals("0")) {
                        zan.setText("赞");
                    } else {
                        zan.setText("取消赞");
                    }
                    is_good = mOtherDatas.get(position).getIs_good();
                    if (is_good == 0) {
                        highQuality.setText("评优质");
                    } else {
                        highQuality.setText("取消优质");
                    }

                    zan.setOnClickListener(v -> {
                        LogUtils.e("LIJIE", "is_teacher---" + is_teacher);
                        // The popup is dismissed before the request so it does not stay open while
                        // the like is pending; the status sent is the opposite of the state read
                        // when the menu opened.
                        if ((is_teacher == 1) || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                popup.dismiss();
                                if (is_love.equals("0")) {
                                    initZanTask(task_id, 1, zan, position);
                                } else {
                                    initZanTask(task_id, 0, zan, position);
                                }
                            } else {
                                //提示用户去完成任务一里面的课程
                                new TaskUnqualifiedDialog(this, this, unqualified_title).builder().show();
                            }
                        } else {
                            initDialog();
                        }
                    });

                    //评论作业
                    comment.setOnClickListener(v -> {
                        if ((is_teacher == 1) || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                // The comment screen receives the row's submission id under
                                // "task_id" together with the row position, so the comment event
                                // it leads to can be matched back to this row.
                                String task_submit_id = mOtherDatas.get(position).getId();
                                Intent intent = new Intent(this, CommentSubmissionTaskActivity.class);
                                intent.putExtra("task_id", task_submit_id);
                                intent.putExtra("activity_type", 2);
                                intent.putExtra("is_teacher", is_teacher + "");
                                intent.putExtra("position", position);
                                intent.putExtra("is_my_task_type", 2);
                                startActivity(intent);
                                popup.dismiss();
                            } else {
                                //提示用户去完成任务一里面的课程
                                new TaskUnqualifiedDialog(this, this, unqualified_title).builder().show();
                            }
                        } else {
                            initDialog();
                        }
                    });

                    //作业优质
                    highQuality.setOnClickListener(v -> {
                        if ((is_teacher == 1) || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                popup.dismiss();
                                if (is_good == 0) {
                                    initGoodsTask(task_id, 1, highQuality, position);
                                } else {
                                    initGoodsTask(task_id, 0, highQuality, position);
                                }
                            } else {
                                //提示用户去完成任务一里面的课程
                                new TaskUnqualifiedDialog(this, this, unqualified_title).builder().show();
                            }
                        } else {
                            initDialog();
                        }
                    });
                }).apply();
        mCirclePop.setOnDismissListener(() -> Log.e("LIJIE", "onDismiss: mCirclePop"));
        mCirclePop.showAtAnchorView(view, 0, 2, 0, 0);
    }

    //查看是否有权限
    private void initTaskAllow() {
        // Asks whether the current user may act on task_id. It stores the allow flags, privacy and
        // related-task state, and builds the purchase dialog, and only then calls initMyRanking.
        // An error callback or a parse failure therefore leaves the list unloaded and the refresh
        // indicator running.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .build();
        novate.get("/v2/ucentor/tasks/allow/" + task_id + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this),
                parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  是否有权限交作业---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("--  是否有权限交作业---onNext" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            mAllowType = dataObj.getInt("type");
                            mAllow = dataObj.getInt("allow");
                            // The server's privacy value is kept only when the logged-in user is
                            // the owner of the record being viewed; any other viewer gets privacy
                            // "0" on every row.
                            if (SharedPreferencesUtil.getUserId(MyTaskJobRecordActivity.this).equals(uid)) {
                                privacy = dataObj.getString("privacy");
                            } else {
                                privacy = "0";
                            }

                            //用户是否完成任务一的课程
                            relevance_task_allow = dataObj.getInt("relevance_task_allow");
                            // The relevance_task object is required only when relevance_task_allow
                            // is 0, because that is the one case that needs a title for the
                            // unqualified dialog.
                            if (relevance_task_allow == 0) {
                                JSONObject relevance_task = dataObj.getJSONObject("relevance_task");
                                unqualified_title = relevance_task.getString("title");
                            }
                            // Type 0 builds no list and no dialog, so initDialog does nothing
                            // afterwards. For type 3 each entry keeps its price and title, for
                            // type 1 its sub-type and its name as title, and any other type keeps
                            // only id and thumb.
                            if (mAllowType != 0) {
                                mTaskAllowList = new ArrayList<>();
                                JSONArray array = dataObj.optJSONArray("data");
                                if (array != null && array.length() > 0) {
                                    for (int w = 0; w < array.length(); w++) {
                                        TaskAllow taskAllow = new TaskAllow();
                                        JSONObject obj = array.getJSONObject(w);
                                        taskAllow.setId(obj.getString("id"));
                                        taskAllow.setThumb(obj.getString("thumb"));
                                        if (mAllowType == 3) {
                                            taskAllow.setPay_price(obj.getString("pay_price"));
                                            taskAllow.setTitle(obj.getString("title"));
                                        }
                                        if (mAllowType == 1) {
                                            taskAllow.setType(obj.getInt("type"));
                                            taskAllow.setTitle(obj.getString("name"));
                                        }
                                        mTaskAllowList.add(taskAllow);
                                    }
                                }
                                // The membership dialog needs only the first entry's title plus
                                // the whole list; the payment dialog in the next block also takes
                                // the first entry's id, thumb and price, so for both types the
                                // first entry is the one offered.
                                if (mAllowType == 1 && mTaskAllowList.size() > 0) {//如果是购买会员
                                    String title = mTaskAllowList.get(0).getTitle();
                                    taskJurisdictionDialog = new TaskJurisdictionDialog(MyTaskJobRecordActivity.this, MyTaskJobRecordActivity.this,
                                            mAllowType,
                                            null,
                                            null,
                                            null,
                                            title,
                                            task_id,
                                            mTaskAllowList);
                                }

                                if (mAllowType == 3 && mTaskAllowList.size() > 0) {//如果是支付
                                    String nowGoodsId = mTaskAllowList.get(0).getId();
                                    String title = mTaskAllowList.get(0).getTitle();
                                    String thumb = mTaskAllowList.get(0).getThumb();
                                    String pay_price = mTaskAllowList.get(0).getPay_price();
                                    taskJurisdictionDialog = new TaskJurisdictionDialog(MyTaskJobRecordActivity.this, MyTaskJobRecordActivity.this,
                                            mAllowType,
                                            nowGoodsId,
                                            thumb,
                                            pay_price,
                                            title,
                                            task_id,
                                            mTaskAllowList);
                                }
                            }
                            // The record list is loaded only from here, after every permission
                            // field has been set, which is what keeps rows and menus from reading
                            // stale privacy or allow values.
                            initMyRanking();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取是否要折叠起来
    public void initOpenComment(int status, int state, int pos) {
        // Sets the fold flag of comment pos in row state: status 1 stores 1, and any other status
        // stores 0. The row must have a comment list that includes index pos.
        if (status == 1) {
            mOtherDatas.get(state).getCommentData().get(pos).setOpen_and_close(1);
        } else {
            mOtherDatas.get(state).getCommentData().get(pos).setOpen_and_close(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    //跳转显示图片
    public void initInentImg(List<NineGrid> ninegrid) {
        // Opens the preview at the first image of the given grid list. The activity is started
        // only on Lollipop or newer, so on older versions the call does nothing.
        Intent intent = new Intent(MyTaskJobRecordActivity.this, ImagePreviewActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageList", (Serializable) ninegrid);
        intent.putExtra("BUNDLE", bundle);
        // 查看第几个图片
        intent.putExtra("start_item_position", 0);
        intent.putExtra("start_item_image_position", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = null;
            options = ActivityOptions.makeSceneTransitionAnimation(MyTaskJobRecordActivity.this);
            startActivity(intent, options.toBundle());
        }
    }

    //返回顶部
    @OnClick(R.id.id_iv_vip_scroll_top)
    public void onScrollTop() {
        // scrollToPosition jumps straight to the first item without a smooth scroll, which also
        // takes the first visible position back to 0 so the scroll listener hides the button.
        id_rrv_task_record_mtjr.mRecyclerView.scrollToPosition(0);
    }

    /**
     * On each touch-down outside the focused EditText, the keyboard is hidden; if hiding
     * succeeded, the reply field is made unfocusable, which drops its focus and lets the focus
     * listener hide the reply bar. Returning true then consumes the touch, so that first tap
     * outside does not also reach the list underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                if (hideInputMethod(this, view)) {
                    //隐藏键盘的同时,也让输入框的焦点消失
                    id_tv_reply_comment_mtjr.setFocusable(false);
                    id_tv_reply_comment_mtjr.setFocusableInTouchMode(false);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // 获取InputMethodManager，隐藏软键盘
    public static Boolean hideInputMethod(Context context, View view) {
        // view must be non-null, since its window token is read; dispatchTouchEvent only gets here
        // after isShouldHideInput, which returns false for null. The result is whatever
        // hideSoftInputFromWindow returns, or false when no input method manager is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    //是否隐藏输入框
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the view's window rectangle using strict bounds, so a
        // touch exactly on an edge counts as outside. For a field at left 0, top 1000, 1080 wide
        // and 120 high, a touch at y 900 returns true and one at y 1050, x 500 returns false; any
        // view that is not an EditText returns false.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * One player is shared by all rows and created on the first play request, so starting a clip
     * in one row stops the clip playing in another.
     */
    private AudioPlayerUtil player;//语音播放

    /*
     * 动态条目  播放语音
     */
    public void onDynamicAudio(String audioUrl, ImageView view, int type) {
        // The first request creates the player and plays at once. After that, type 0 acts as a
        // toggle: a playing clip is paused, and when nothing is playing the player is stopped and
        // audioUrl is started again. Any other type always stops the current clip and starts
        // audioUrl. A paused clip is therefore not resumed; the next tap starts it through
        // initAudioStart.
        if (player == null) {
            player = new AudioPlayerUtil();
            initAudioStart(audioUrl, view);
        } else if (type == 0) {
            if (player.isPlaying()) {
                player.pause();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            } else {
                player.stop();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                initAudioStart(audioUrl, view);
            }
        } else {
            player.stop();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            initAudioStart(audioUrl, view);
        }
    }

    //动态条目  播放语音开始
    private void initAudioStart(String audioUrl, ImageView imageView) {
        // The drawable resource must be an AnimationDrawable, or the cast throws. The completion
        // callback puts back the static icon on this imageView and stops whatever
        // animationDrawable holds when playback ends.
        imageView.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        player.start(audioUrl, mediaPlayer -> {
            imageView.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    /**
     * Leaving the screen pauses playback and stops the animation, but the animated icon stays in
     * place until that clip completes or another one starts.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so no more comment events are
        // delivered to this activity after it is destroyed; the player is stopped for the same
        // reason.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stop();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
