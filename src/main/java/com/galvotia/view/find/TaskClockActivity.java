/*
 * Runs the screen for one check-in task, named by the "task_id" intent extra. The screen shows a
 * header with a calendar, today's assignment and the user's own submission for the chosen day, and
 * under it a paged list of classmates' submissions. At startup initTaskAllow runs, and its
 * response sets the permission fields and then calls initCalendar. Choosing a day sets mTime and
 * reloads the header, the assignment, the own submission and the list. Every request is an
 * asynchronous Novate call whose callback writes shared fields and views. Adapters call back into
 * the public like, comment and rating methods, which read mMyTaskType and mPos.
 */
package com.galvotia.view.find;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CommentSubmissionEvent;
import com.galvotia.util.event.TaskDateToStampEvent;
import com.galvotia.util.event.TaskPayRefreshEvent;
import com.galvotia.util.event.TaskRefreshEvent;
import com.galvotia.util.video.views.XlzLJVideoPlayerStandard;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.SoftKeyBoardListener;
import com.galvotia.util.view.TaskJurisdictionDialog;
import com.galvotia.util.view.TaskRewardSuccessDialog;
import com.galvotia.util.view.TaskUnqualifiedDialog;
import com.galvotia.util.view.calendar.bean.DateEntity;
import com.galvotia.util.view.calendar.utils.DataUtils;
import com.galvotia.util.view.calendar.view.DataView;
import com.galvotia.util.view.headoverlap.FlowLayout;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.pop.EasyPopup;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.util.view.soundrecording.AudioSeekPlayerUtil;
import com.galvotia.view.find.adapter.TaskAudioAdapter;
import com.galvotia.view.find.adapter.TaskClassAdapter;
import com.galvotia.view.find.adapter.TaskClockAdapter;
import com.galvotia.view.find.adapter.TaskCommentAdapter;
import com.galvotia.view.find.adapter.TaskCommentAudioAdapter;
import com.galvotia.view.find.bean.TaskAllow;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskClock;
import com.galvotia.view.find.bean.TaskCommentNew;
import com.galvotia.view.find.bean.UserInfoEntity;
import com.galvotia.view.personal.MyTaskJobRecordActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 作业打卡
 */
public class TaskClockActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tells the next classmates response whether to replace the adapter contents (clear, then
     * addAll) or to append to them. Together with a non-zero type, it also decides whether
     * initOtherTasks shows the blocking progress dialog.
     */
    private boolean isRefresh; //是否刷新
    private int type; //0-默认，1-昵称搜索，2-只看优质，3-班级
    /**
     * page is 1-based and is sent as the "page" query value. countPage comes from the response's
     * "pageCount" and is checked before load-more. is_teacher starts at 0 and is overwritten by
     * the permission response, the classmates response and initMyTaskData, so whichever of these
     * finishes last decides it.
     */
    private int page = 1, countPage, is_teacher = 0;
    /**
     * Holds the trimmed text of the bottom input box. It is read as a nickname search when
     * mEditType is 1 and as the comment body when mEditType is 0.
     */
    private String keywords;
    /**
     * Stays null until initCalendar parses a response. initTaskDateToStampState checks for null
     * before it hands the list to the calendar view.
     */
    private ArrayList<DateEntity> mDatas;
    /**
     * status comes from the details response and picks the button state in initClockStatus.
     * status_type is written only for statuses 1, 3 and 6, so the other statuses keep the last
     * value. It is sent as a string "status" extra when submitting.
     */
    private int status, status_type;
    /**
     * Read only in initCalendar: a value of 1 makes the calendar open at the course start date
     * instead of at the last range entry.
     */
    private int expired_patch_card;
    /**
     * Number of seconds to subtract from server timestamps to get dates for the device's zone;
     * initCalendar computes it as (local UTC offset in whole hours minus 8) × 3600. For example, a
     * device at UTC+0 gets -28800, and one at UTC+8 gets 0.
     */
    private int diff; //时间戳差值
    /**
     * Course start date as "yyyy-MM-dd", already shifted by diff. It is used as the calendar's
     * first date when expired_patch_card is 1.
     */
    private String start_time;
    private DataView id_dv_calendar;
    /**
     * Inflated once in initView and set as the adapter's header. All the views found inside it
     * therefore scroll as the first row of the classmates list.
     */
    private View mTaskTopView;
    private FrameLayout id_fl_retract_open_tc, id_fl_today_task, id_fl_my_task1, id_fl_my_task2;
    private LinearLayout id_ll_webview_height, id_ll_today_task, id_ll_combat_team, id_ll_other_student_search_tct, id_ll_comment_mtct, id_ll_love_content_mtct, id_view_line_mtct, id_ll_task_today_authority, id_ll_blank_data_tct, id_ll_task_view_privacy;
    private View id_view_task_no_authority_tct;
    private RoundImageView id_riv_mechanism_logo_tc, id_riv_avatar_mtct;
    private NineGridTestLayout1 id_ngtl_picture_tct, id_ngtl_picture_mtct;
    private NoScrollListview id_nlv_audio_tct, id_nlv_audio_mtct, id_nlv_comment_mtct;
    private String my_group;
    private int is_good;
    private FlowLayout id_fl_headoverlap_tc;
    private WebView id_web_rich_text_tct;
    private TextView id_tv_completed_num, id_tv_mechanism_name_tc, id_tv_student_and_task_num_tc, id_tv_my_group_name_tc, id_tv_title_tc,
            id_tv_open_tc, id_tv_retract_tc,
            id_tv_task_num_mtct, id_tv_carding_time_mtct, id_tv_title_mtct, id_tv_nickname_mtct,
            id_tv_love_content_mtct, id_tv_task_clock, id_tv_high_quality_otc, id_tv_task_all_comment_mtct,
            id_tv_class_name_mtct, id_tv_privacy_tip;
    private ImageView id_iv_task_reward_tct, id_iv_more_mtct, id_iv_mark_mtct, id_iv_task_edit_tct, id_iv_task_lock;
    /**
     * Created on the first tap of the filter row and kept for reuse. Later taps either dismiss it
     * or show it again.
     */
    private PopupWindow mSearchPopMore;
    /**
     * Rebuilt on every classmates response. The first two entries are always the fixed "默认" (type
     * 0) and "只看优质" (type 2) filters, followed by one type 3 entry per class.
     */
    private List<TaskClock> mClassDatas;
    /**
     * Filled from the "data" array of the permission response whenever mAllowType is not 0. It is
     * handed to TaskJurisdictionDialog.
     */
    private List<TaskAllow> mTaskAllowList;
    private TaskClockAdapter mAdapter;
    private TaskClassAdapter taskClassAdapter;
    private List<TaskClock> mOtherDatas;
    /**
     * mAllow and relevance_task_allow come from the permission response, and both must be 1 before
     * the user can submit. mAllowType picks which entry fields are parsed and how the permission
     * dialog is built. mEditType is set to 0 by initTaskComment and to 1 by the nickname-search
     * entry.
     */
    private int relevance_task_allow, mAllowType, mAllow, mEditType;//编辑类型，0-评论，1-搜索学员
    /**
     * Remains null when mAllowType is 0, when it is neither 1 nor 3, or when a type 3 list is
     * empty. This is why every caller checks it for null before building and showing it.
     */
    private TaskJurisdictionDialog taskJurisdictionDialog;
    /**
     * Reply target stored by initTaskComment. The Enter-key handler later reads it and passes it
     * to initSendTaskComments, and the success branch uses commentNickname and fromTaskAdmin to
     * build the local copy of the comment.
     */
    private String taskSubmitId, taskToCommentId, commentNickname, fromTaskAdmin;
    /**
     * Time label and seek bar of the clip last started through onDynamicSeekAudio. They are reset
     * to "00:00" and progress 0 when a different clip starts.
     */
    private TextView mTvStart_time;
    private SeekBar mSbAudioSeekBer;
    /**
     * Stays null until initMyTasks parses a non-empty submission for the day. The edit, privacy
     * and avatar clicks and the mMyTaskType 0 branches dereference it.
     */
    private TaskClock mMyTaskClock;
    /**
     * Index into mAdapter.getData() of the classmate item being replied to. initSendTaskComments
     * uses it when mMyTaskType is 1.
     */
    private int mPos;
    /**
     * Also written by initTaskItemMore before it shows its popup. The like, rating and comment
     * callbacks use it to choose between updating mMyTaskClock (0) and an adapter item (1).
     */
    private int mMyTaskType;//我的作业类型，0-我，1-同学
    /**
     * mTime is the server-side seconds timestamp of the viewed day, kept as a string. The calendar
     * selection and TaskDateToStampEvent set it, and every per-day URL and intent copies it.
     */
    private String unqualified_title, task_id, task_group_id, task_title, privacy, mTime;
    /**
     * Animation of the speaker icon for the plain player. It is stopped on pause, on a restart, on
     * a focus change, on completion and in onPause and onDestroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * mAudioImageView is the icon of the last plain clip and mAudioSeekImageView the icon of the
     * last seek clip. Each player resets the other's icon before it starts.
     */
    private ImageView mAudioImageView, mAudioSeekImageView;
    private UMWeb mTaskWeb;
    /**
     * Passed through unchanged as the "style" extra to the submission and all-comments screens.
     */
    private int style = 1;
    /**
     * Page size. It is sent as "limit" and also used by load-more to work out the next page number
     * from the item count.
     */
    private int limit = 20;
    /**
     * Like state ("0" or "1") captured when the item popup is built. The popup's like click reads
     * it to send status 1 or 0.
     */
    private String is_love = null;
    /**
     * Last filter key passed to initOtherTasks. Load-more reuses it so that later pages keep the
     * same class, quality or nickname filter.
     */
    private String mOtherKeywords = "";
    private EasyPopup mCirclePop;
    /**
     * Share fields. shareTitle and shareRank come from initTaskShare, and task_share_id and
     * shareAvatar are set by the item popup's share click. All of them feed the "clock_task"
     * share.
     */
    private String shareUrl, shareTitle, shareRank, shareAvatar, task_share_id;
    private String mTaskShareUrl, mTaskShareCover;
    private UMWeb web;
    /**
     * Holds the URL of the clip bound to the seek player. The literal "url" marks that no clip is
     * bound; it is set at startup and again when playback completes.
     */
    private String mAudioUrl = "url";
    /**
     * player drives short voice clips with an animated icon, and seekPlayer drives clips that have
     * a time label and a seek bar. Starting one pauses the other.
     */
    private AudioPlayerUtil player;
    private AudioSeekPlayerUtil seekPlayer;
    private AudioManager audioManager;

    /**
     * The fields below are bound by ButterKnife.bind in onCreate, which runs after super.onCreate.
     */
    @BindView(R.id.id_ib_back_tc)
    ImageButton id_ib_back_tc;
    @BindView(R.id.id_ib_share_tc)
    ImageButton id_ib_share_tc;
    @BindView(R.id.id_ll_reply_comment_tc)
    LinearLayout id_ll_reply_comment_tc;
    @BindView(R.id.id_tv_reply_comment_tc)
    EditText id_tv_reply_comment_tc;
    @BindView(R.id.id_tv_task_button_tc)
    TextView id_tv_task_button_tc;
    @BindView(R.id.id_tv_task_clock_title_tc)
    TextView id_tv_task_clock_title_tc;
    @BindView(R.id.id_rrv_classmate_homework)
    RefreshRecyclerView id_rrv_classmate_homework;
    @BindView(R.id.view_load_task_clock)
    View view_load_task_clock;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_iv_vip_scroll_top)
    ImageView id_iv_vip_scroll_top;

    /**
     * 打卡海报
     */
    @OnClick({R.id.id_iv_share_poster_tc})
    public void initIntentPoster() {
        // Opens the poster screen for the day in view; mTime and task_group_id are whatever the
        // latest calendar selection and details response left. task_type is fixed at 1 here.
        Intent intent = new Intent(this, TaskPosterActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("timestamp", mTime);
        intent.putExtra("task_group_id", task_group_id);
        intent.putExtra("task_type", 1);
        startActivity(intent);
    }

    /**
     * 打卡
     */
    @OnClick({R.id.id_tv_task_button_tc})
    public void initIntentSubTask() {
        // The button's label decides the action. initClockStatus writes the label from the server
        // status, so this handler does not read status directly.
        String content = id_tv_task_button_tc.getText().toString();
        LogUtils.e("LIJIE", "mAllow----" + mAllow);
        //有权限
        if (mAllow == 1) {
            //（任务关联校验，0-未校验，1-校验通过）
            if (relevance_task_allow == 1) {
                // Only the labels "打卡" and "补打卡" open the submission screen, and any other label
                // does nothing. The labels in initClockStatus must stay word-for-word in step with
                // these cases, or the button stops working.
                switch (content) {
                    case "打卡":
                    case "补打卡":
                        Intent intent = new Intent(this, SubmissionTaskActivity.class);
                        intent.putExtra("task_id", task_id);
                        intent.putExtra("task_group_id", task_group_id);
                        intent.putExtra("timestamp", mTime);
                        // status_type is written only for statuses 1, 3 and 6, so the screen gets
                        // "1", "2" or "3" depending on whether the check-in is on time or a
                        // make-up.
                        intent.putExtra("status", status_type + "");
                        intent.putExtra("edit_type", 0);    //0-发布状态，1-编辑状态
                        intent.putExtra("style", style);
                        intent.putExtra("privacy", privacy);
                        startActivity(intent);
                        break;
                }
            } else {
                // unqualified_title is read from "relevance_task" only when relevance_task_allow
                // is 0, which is the one case in which this branch runs.
                new TaskUnqualifiedDialog(this, this, unqualified_title).builder().show();
            }
        } else {
            // Without permission, the dialog built in initTaskAllow is shown. When mAllowType gave
            // no dialog, the tap does nothing.
            if (taskJurisdictionDialog != null) {
                taskJurisdictionDialog.builder();
                if (!taskJurisdictionDialog.isShowing()) {
                    taskJurisdictionDialog.show();
                }
            }
        }
    }

    private void initIntent() {
        //获取Intent
        Intent intent = getIntent();
        // task_id has to be read before both calls, because initTaskAllow builds its URL from it
        // and initConfigure hands the adapter nothing else.
        task_id = intent.getStringExtra("task_id");
        initTaskAllow();
        // initTaskAllow returns straight away and its result arrives later. initConfigure runs
        // synchronously, so the adapter, header and refresh actions are set up before any response
        // comes in.
        initConfigure();
    }

    /**
     * 返回
     */
    @OnClick({R.id.id_ib_back_tc})
    public void initBack() {
        // Goes through onBackPressed, so the "events" requests are cancelled and any playing video
        // is released exactly as with the system back key.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // Layout used for the activity content. The header views come from a separate layout
        // inflated in initView.
        return R.layout.activity_task_clock;
    }

    @Override
    public void initView() {
        // Sets up the header views, the WebView, the calendar and input listeners and the share
        // observers, then starts loading through initIntent. EventBus registration here is
        // balanced by the unregister call in onDestroy.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        EventBus.getDefault().register(this);
        // Inflated with no parent, so it is not attached until the adapter shows it as its header.
        mTaskTopView = LayoutInflater.from(this).inflate(R.layout.item_task_clock_top, null);
        id_dv_calendar = mTaskTopView.findViewById(R.id.id_dv_calendar);
        ImageView id_iv_calendar_details = mTaskTopView.findViewById(R.id.id_iv_calendar_details);
        id_tv_title_tc = mTaskTopView.findViewById(R.id.id_tv_title_tc);
        id_riv_mechanism_logo_tc = mTaskTopView.findViewById(R.id.id_riv_mechanism_logo_tc);
        id_tv_mechanism_name_tc = mTaskTopView.findViewById(R.id.id_tv_mechanism_name_tc);
        id_tv_student_and_task_num_tc = mTaskTopView.findViewById(R.id.id_tv_student_and_task_num_tc);
        TextView id_tv_srule_tc = mTaskTopView.findViewById(R.id.id_tv_srule_tc);
        id_fl_headoverlap_tc = mTaskTopView.findViewById(R.id.id_fl_headoverlap_tc);
        id_ll_combat_team = mTaskTopView.findViewById(R.id.id_ll_combat_team);
        id_tv_my_group_name_tc = mTaskTopView.findViewById(R.id.id_tv_my_group_name_tc);
        id_ll_webview_height = mTaskTopView.findViewById(R.id.id_ll_webview_height);
        id_ll_today_task = mTaskTopView.findViewById(R.id.id_ll_today_task);
        id_ll_task_today_authority = mTaskTopView.findViewById(R.id.id_ll_task_today_authority);
        id_tv_open_tc = mTaskTopView.findViewById(R.id.id_tv_open_tc);
        id_tv_retract_tc = mTaskTopView.findViewById(R.id.id_tv_retract_tc);
        id_tv_completed_num = mTaskTopView.findViewById(R.id.id_tv_completed_num);
        id_nlv_audio_tct = mTaskTopView.findViewById(R.id.id_nlv_audio_tct);
        id_fl_today_task = mTaskTopView.findViewById(R.id.id_fl_today_task);
        id_ngtl_picture_tct = mTaskTopView.findViewById(R.id.id_ngtl_picture_tct);
        id_fl_my_task1 = mTaskTopView.findViewById(R.id.id_fl_my_task1);
        id_fl_my_task2 = mTaskTopView.findViewById(R.id.id_fl_my_task2);
        id_tv_class_name_mtct = mTaskTopView.findViewById(R.id.id_tv_class_name_mtct);
        id_iv_mark_mtct = mTaskTopView.findViewById(R.id.id_iv_mark_mtct);
        id_ll_task_view_privacy = mTaskTopView.findViewById(R.id.id_ll_task_view_privacy);
        id_iv_task_lock = mTaskTopView.findViewById(R.id.id_iv_task_lock);
        id_tv_privacy_tip = mTaskTopView.findViewById(R.id.id_tv_privacy_tip);
        id_riv_avatar_mtct = mTaskTopView.findViewById(R.id.id_riv_avatar_mtct);
        id_tv_nickname_mtct = mTaskTopView.findViewById(R.id.id_tv_nickname_mtct);
        id_tv_title_mtct = mTaskTopView.findViewById(R.id.id_tv_title_mtct);
        id_ngtl_picture_mtct = mTaskTopView.findViewById(R.id.id_ngtl_picture_mtct);
        id_tv_carding_time_mtct = mTaskTopView.findViewById(R.id.id_tv_carding_time_mtct);
        id_nlv_audio_mtct = mTaskTopView.findViewById(R.id.id_nlv_audio_mtct);
        id_tv_high_quality_otc = mTaskTopView.findViewById(R.id.id_tv_high_quality_otc);
        id_iv_more_mtct = mTaskTopView.findViewById(R.id.id_iv_more_mtct);
        id_view_line_mtct = mTaskTopView.findViewById(R.id.id_view_line_mtct);
        id_ll_love_content_mtct = mTaskTopView.findViewById(R.id.id_ll_love_content_mtct);
        id_tv_love_content_mtct = mTaskTopView.findViewById(R.id.id_tv_love_content_mtct);
        id_ll_comment_mtct = mTaskTopView.findViewById(R.id.id_ll_comment_mtct);
        id_nlv_comment_mtct = mTaskTopView.findViewById(R.id.id_nlv_comment_mtct);
        id_tv_task_all_comment_mtct = mTaskTopView.findViewById(R.id.id_tv_task_all_comment_mtct);
        id_fl_retract_open_tc = mTaskTopView.findViewById(R.id.id_fl_retract_open_tc);
        id_ll_blank_data_tct = mTaskTopView.findViewById(R.id.id_ll_blank_data_tct);
        id_tv_task_clock = mTaskTopView.findViewById(R.id.id_tv_task_clock);
        id_view_task_no_authority_tct = mTaskTopView.findViewById(R.id.id_view_task_no_authority_tct);
        id_iv_task_reward_tct = mTaskTopView.findViewById(R.id.id_iv_task_reward_tct);
        id_ll_other_student_search_tct = mTaskTopView.findViewById(R.id.id_ll_other_student_search_tct);
        id_tv_task_num_mtct = mTaskTopView.findViewById(R.id.id_tv_task_num_mtct);
        id_iv_task_edit_tct = mTaskTopView.findViewById(R.id.id_iv_task_edit_tct);
        id_web_rich_text_tct = mTaskTopView.findViewById(R.id.id_web_rich_text_tct);

        // Each of these header views is handled by the switch in onClick; the calendar-details and
        // rule views are local and kept only by their listener.
        id_tv_open_tc.setOnClickListener(this);
        id_tv_retract_tc.setOnClickListener(this);
        id_iv_calendar_details.setOnClickListener(this);
        id_tv_srule_tc.setOnClickListener(this);
        id_ll_combat_team.setOnClickListener(this);
        id_iv_task_reward_tct.setOnClickListener(this);
        id_ll_other_student_search_tct.setOnClickListener(this);
        id_iv_task_edit_tct.setOnClickListener(this);
        id_riv_avatar_mtct.setOnClickListener(this);
        id_ll_task_view_privacy.setOnClickListener(this);

        // Settings for the rich-text WebView that shows today's assignment HTML. JavaScript is
        // required for the script that initToDayTasks embeds and for the call made in
        // onPageFinished.
        WebSettings setting = id_web_rich_text_tct.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);// 设置支持javascript脚本
        setting.setLoadWithOverviewMode(true);
        setting.setAppCacheEnabled(true);// 设置是否使用缓存
        setting.setDomStorageEnabled(true);
        setting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // After every page load, the WebView calls the page function publicPauseOther. That
        // function has to be defined by AppUtils.scriptJs, which initToDayTasks places in the page
        // header.
        id_web_rich_text_tct.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                id_web_rich_text_tct.loadUrl("javascript:publicPauseOther()");
                super.onPageFinished(view, url);
            }
        });
        // Runs after the header views are found, because initConfigure attaches mTaskTopView to
        // the adapter and the permission callback writes into these views.
        initIntent();

        // Calendar entries store times already shifted by minus diff, so adding diff back gives
        // the server timestamp. For example, with diff -28800 an entry time of 1600028800 yields
        // mTime 1600000000. If entity.time is null, mTime keeps its previous value.
        id_dv_calendar.setOnSelectListener(entity -> {
            LogUtils.e("LIJIE", " 时间戳----" + entity.time);
            view_load_task_clock.setVisibility(View.VISIBLE);
            if (entity.time != null) {
                mTime = String.valueOf(Integer.parseInt(entity.time) + diff);
            }
            initTasksDetails(mTime);
            initToDayTasks(mTime);
            initMyTasks(mTime);
            // A day change resets the list to the unfiltered first page and tells the response to
            // replace, not append, the existing items.
            type = 0;
            page = 1;
            isRefresh = true;
            initOtherTasks(mTime, "");

            // The edit icon is shown only when the selected entry is today.
            if (entity.isToday) {
                id_iv_task_edit_tct.setVisibility(View.VISIBLE);
            } else {
                id_iv_task_edit_tct.setVisibility(View.GONE);
            }
        });

        /**
         * 评论和搜索
         */
        id_tv_reply_comment_tc.setOnKeyListener((v, keyCode, event) -> {
            // Only the Enter key-down counts; other keys and the key-up return false so the
            // EditText keeps handling them.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                keywords = id_tv_reply_comment_tc.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null && imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // The nickname search runs before the empty check, so an empty search still
                // reloads page 1 with type 1 and an empty "search" value. Selection 0 in the class
                // list is also cleared.
                if (mEditType == 1) {
                    id_ll_reply_comment_tc.setVisibility(View.GONE);
                    taskClassAdapter.clearSelection(0);
                    taskClassAdapter.notifyDataSetChanged();
                    type = 1;
                    page = 1;
                    isRefresh = true;
                    initOtherTasks(mTime, keywords);
                }

                // Returning false lets the EditText process the Enter key itself when there is no
                // text.
                if (TextUtils.isEmpty(keywords)) {
                    return false;
                }

                // The comment path is allowed for teachers or users with mAllow 1. The reply
                // target was stored earlier by initTaskComment.
                if (mEditType == 0) {
                    if (is_teacher == 1 || mAllow == 1) {
                        //发送作业评论
                        id_ll_reply_comment_tc.setVisibility(View.GONE);
                        initSendTaskComments(taskSubmitId, keywords, taskToCommentId);
                    } else {
                        if (taskJurisdictionDialog != null) {
                            taskJurisdictionDialog.builder();
                            if (!taskJurisdictionDialog.isShowing()) {
                                taskJurisdictionDialog.show();
                            }
                        }
                    }
                }
                // Returns true to consume the Enter key so that it is not also handled as a new
                // line.
                return true;
            }
            return false;
        });

        // The input bar hides when the field loses focus, for example after dispatchTouchEvent
        // turns its focusability off.
        id_tv_reply_comment_tc.setOnFocusChangeListener((view, isGetFoucs) -> {
            if (!isGetFoucs) {
                id_ll_reply_comment_tc.setVisibility(View.GONE);
            }
        });

        /**
         * 监听软键盘
         */
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if (id_ll_reply_comment_tc != null) {
                    if (id_ll_reply_comment_tc.getVisibility() == View.VISIBLE) {
                        id_ll_reply_comment_tc.setVisibility(View.GONE);
                    }
                }
            }
        });

        //分享打卡
        LiveEventBus.get("share_clock").observe(this, value -> {
            // Builds the task share link from the current day, task and group, plus the stored
            // user id. shareTitle, shareRank and mTaskShareCover come from initTaskShare, which
            // also installs the share button listener that uses the "share_clock" key.
            mTaskShareUrl = AppUtils.getShareHomePage(TaskClockActivity.this, "task/index?view_time=" + mTime + "&task_id=" + task_id + "&task_group_id=" + task_group_id + "&share_uid=" + SharedPreferencesUtil.getUserId(this) + "&group_id=", "&share_id=");
            mTaskWeb = new UMWeb(mTaskShareUrl);
            mTaskWeb.setTitle(shareTitle);
            mTaskWeb.setThumb(new UMImage(TaskClockActivity.this, mTaskShareCover));//缩略图
            mTaskWeb.setDescription(shareRank);
            String shareMsg = "#" + SharedPreferencesUtil.getMechanismsName(TaskClockActivity.this) + "# " + shareTitle + shareRank + mTaskShareUrl;
            new ShareDialog(TaskClockActivity.this, TaskClockActivity.this, "default", mTaskWeb, shareMsg, mTaskShareCover).builder().show();
        });
        //分享同学作业
        LiveEventBus.get("clock_task").observe(this, value -> {
            // Shares one classmate's submission. task_share_id and shareAvatar must already be set
            // by the popup's share click. setShareContent has to run before initShare, because
            // initShare passes the web object it builds.
            shareUrl = AppUtils.getShareHomePage(TaskClockActivity.this, "task/comment?task_id=" + task_share_id + "&view_time=" + mTime + "&all_task_id=" + task_id + "&task_group_id=" + task_group_id + "&share_uid=" + SharedPreferencesUtil.getUserId(this) + "&group_id=", "&share_id=");
            setShareContent();
            initShare();
            mCirclePop.dismiss();
        });
    }

    /**
     * 回到顶部
     */
    @OnClick({R.id.id_iv_vip_scroll_top})
    public void onScrollTop() {
        // Jumps to position 0, the header, without animation. The scroll listener then hides the
        // button again.
        id_rrv_classmate_homework.mRecyclerView.scrollToPosition(0);
    }

    /**
     * 作业筛选和搜索弹窗
     */
    private void initSearchPopMore() {
        // The filter list does not exist until the first classmates response, so taps before that
        // are ignored.
        if (mClassDatas == null) {
            return;
        }
        if (mSearchPopMore == null) {
            View inflate = getLayoutInflater().inflate(R.layout.pop_search_task_more_more, null);
            FrameLayout id_fl_other_student_search = inflate.findViewById(R.id.id_fl_other_student_search);
            RecyclerView id_rv_class_name = (RecyclerView) inflate.findViewById(R.id.id_rv_class_name);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            id_rv_class_name.setLayoutManager(manager);

            // Switches the bottom input box to nickname-search mode. The Enter-key handler then
            // runs initOtherTasks with type 1 and the typed text as the key.
            id_fl_other_student_search.setOnClickListener(v -> {
                mEditType = 1;
                id_tv_reply_comment_tc.setHint("输入学员昵称");
                //设置可以输入
                id_ll_reply_comment_tc.setVisibility(View.VISIBLE);
                id_tv_reply_comment_tc.setFocusable(true);
                id_tv_reply_comment_tc.setFocusableInTouchMode(true);
                id_tv_reply_comment_tc.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mSearchPopMore.dismiss();
            });

            // Created once with the list that exists at that moment. Later responses assign a new
            // list to mClassDatas, and the click handler reads that newest list by position.
            taskClassAdapter = new TaskClassAdapter(this, mClassDatas);
            id_rv_class_name.setAdapter(taskClassAdapter);
            taskClassAdapter.setOnItemClickListener((view, position) -> {
                taskClassAdapter.clearSelection(position);
                taskClassAdapter.notifyDataSetChanged();
                // Maps the chosen filter to the key sent as "search": type 0 sends "0", type 2
                // sends "1" and type 3 sends the class id. For example, tapping the third entry, a
                // class with id "12", sends type 3 and search "12".
                type = mClassDatas.get(position).getType();
                String key = null;
                if (type == 0) {
                    key = "0";
                } else if (type == 2) {
                    key = "1";
                } else if (type == 3) {
                    key = mClassDatas.get(position).getId();
                }

                mSearchPopMore.dismiss();

                isRefresh = true;
                page = 1;
                initOtherTasks(mTime, key);
            });

            // Wrap-content popup. The empty BitmapDrawable background is set together with the
            // outside-touchable flag so that a tap outside can dismiss it.
            mSearchPopMore = new PopupWindow(inflate);
            mSearchPopMore.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mSearchPopMore.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // The window alpha is lowered to 0.7 each time the popup opens; the dismiss listener
            // below sets it back to 1.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            // 使其聚集
            mSearchPopMore.setFocusable(true);
            mSearchPopMore.setBackgroundDrawable(new BitmapDrawable());
            mSearchPopMore.setTouchable(true);
            // 设置允许在外点击消失
            mSearchPopMore.setOutsideTouchable(true);
        } else {
            // A tap while the popup is open only closes it, so the filter row acts as a toggle.
            if (mSearchPopMore.isShowing()) {
                mSearchPopMore.dismiss();
                return;
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        }
        mSearchPopMore.showAsDropDown(id_ll_other_student_search_tct);
        mSearchPopMore.update();
        // The listener is set again on every show; it restores full window alpha however the popup
        // closes.
        mSearchPopMore.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
    }

    private void initTaskShare() {
        // Loads the share title, details and cover for the task and installs the share button
        // handler only after they arrive. Until then, tapping share does nothing.
        Map<String, Object> params = new HashMap<>();
        new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build()
                .get("/v1/ucentor/tasks/share/" + SharedPreferencesUtil.getMechanismId(this) + "/" + task_id + "?user_id=" + SharedPreferencesUtil.getUserId(this),
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  获取作业分享详情---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  获取作业分享详情---onNext" + result);
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    shareTitle = data.getString("share_title");
                                    shareRank = data.getString("share_details");
                                    mTaskShareCover = data.getString("cover");
                                    // mTime is made empty when it is missing or holds the text
                                    // "null", so later share URLs do not carry that text as
                                    // view_time.
                                    if (TextUtils.isEmpty(mTime) || mTime.equals("null")) {
                                        mTime = "";
                                    }
                                    // The share tap goes through AppUtils.getAuthMember with the
                                    // "share_clock" key, which is the key that the observer in
                                    // initView listens on.
                                    id_ib_share_tc.setOnClickListener(v -> AppUtils.getAuthMember(TaskClockActivity.this, "share_clock"));
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    private void initConfigure() {
        // Handles taps in a classmate's media grid. A type 1 cell opens the full-screen video
        // dialog; any other cell opens the image preview with the tapped item and cell index.
        mAdapter = new TaskClockAdapter(this, (postion, widthPosition, nineGrids, nineGrids1, view) -> {
            if (nineGrids1.get(widthPosition).getType() == 1) {
                String videoUrl = nineGrids1.get(widthPosition).getVideoUrl();
                LogUtils.e("LIJIE", "video_url---" + videoUrl);
                // The cover is requested by adding "?vframe/jpg/offset/1" to the video URL; the
                // same suffix builds the grid thumbnails.
                new FullPlayVideoDialog(this, videoUrl, videoUrl + "?vframe/jpg/offset/1").builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
            } else {
                Intent intent = new Intent(this, ImagePreviewActivity1.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageList", (Serializable) nineGrids1); // 传递的图片集合
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("start_item_position", postion);  // 当前的位置
                intent.putExtra("start_item_image_position", widthPosition);  // 当前九宫格图片位置
                // Objects.requireNonNull throws if the tapped view has no transition name, so grid
                // cells must keep one for the shared-element animation.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, Objects.requireNonNull(ViewCompat.getTransitionName(view)));
                startActivity(intent, optionsCompat.toBundle());
            }
        }, mTime, 1);
        mAdapter.setHeader(mTaskTopView);
        //刷新下拉进度条的颜色
        id_rrv_classmate_homework.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_classmate_homework.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 100 off-screen rows, so rows holding media are not rebuilt while scrolling.
        id_rrv_classmate_homework.mRecyclerView.setItemViewCacheSize(100);

        id_rrv_classmate_homework.setAdapter(mAdapter);
        // Pull-to-refresh reloads all four sections for the current mTime and resets the list to
        // type 0, page 1, replace mode. The key sent is "0", the same key the default filter
        // sends.
        id_rrv_classmate_homework.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            type = 0;
            view_load_task_clock.setVisibility(View.VISIBLE);
            initHttpData();
            initTasksDetails(mTime);
            initToDayTasks(mTime);
            initMyTasks(mTime);
            initOtherTasks(mTime, "0");
        });

        id_rrv_classmate_homework.setLoadMoreAction(() -> {
            // page still holds the last page requested when countPage is compared. The next page
            // is then recomputed from the loaded count: with 40 items and limit 20 it is 40 / 20 +
            // 1 = 3. Load-more keeps the current filter through mOtherKeywords.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                    initOtherTasks(mTime, mOtherKeywords);
                }
            } else {
                id_rrv_classmate_homework.showNoMore();
            }
        });

        // Runs once the list is laid out. It shows the spinner and checks the network, but starts
        // no request itself.
        id_rrv_classmate_homework.post(() -> {
            if (id_rrv_classmate_homework != null) {
                id_rrv_classmate_homework.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });

        id_rrv_classmate_homework.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The back-to-top button appears as soon as the first visible position is past 0,
                // that is, once the header row begins to scroll out.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition > 0) {
                        id_iv_vip_scroll_top.setVisibility(View.VISIBLE);
                    } else {
                        id_iv_vip_scroll_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Http请求
     */
    private void initHttpData() {
        // Makes no request. With no network it hides the list and spinner and shows the blank
        // page; otherwise it shows the list again.
        if (!NetStatusUtil.isNetworkAvailable(this)) {
            if (id_rrv_classmate_homework != null) {
                id_rrv_classmate_homework.setVisibility(View.GONE);
                id_rrv_classmate_homework.dismissSwipeRefresh();
            }
            view_load_task_clock.setVisibility(View.GONE);
            id_utils_blank_page.setVisibility(View.VISIBLE);
            return;
        }

        id_rrv_classmate_homework.setVisibility(View.VISIBLE);
        id_utils_blank_page.setVisibility(View.GONE);
    }

    /**
     * 获取作业详情的头部
     */
    private void initTasksDetails(String timestamp) {
        // Loads the task header for the given day: title, organisation, student and submission
        // counts, check-in status and the captain's group avatars. The response then sets up the
        // button through initClockStatus and chains initTaskShare.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        Subscription subscription = novate
                .get("/v1/tasks/details/" + task_id + "?view_time=" + timestamp + "&now_time" + DataUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"),
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  作业详情的头部---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  作业详情的头部---onNext" + result);

                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // These reads use getString and getInt, which throw if a key
                                    // is missing. The catch below then skips the rest of the
                                    // header update, including initTaskShare.
                                    status = data.getInt("status");
                                    String is_captain = data.getString("is_captain");
                                    my_group = data.getString("my_group");
                                    String student_num = data.getString("student_num");
                                    String task_num = data.getString("task_num");
                                    task_group_id = data.getString("task_group_id");
                                    String tally = data.getString("tally");
                                    JSONObject task = data.getJSONObject("task");
                                    task_title = task.getString("title");
                                    JSONObject mechanism = task.getJSONObject("mechanism");
                                    String shop_name = mechanism.getString("shop_name");
                                    String logo = mechanism.getString("logo");
                                    // A "tally" of "0" hides the reward icon; any other value
                                    // shows it.
                                    if (tally.equals("0")) {
                                        id_iv_task_reward_tct.setVisibility(View.GONE);
                                    } else {
                                        id_iv_task_reward_tct.setVisibility(View.VISIBLE);
                                    }
                                    // Called only after status is assigned, since initClockStatus
                                    // reads the field rather than taking an argument.
                                    initClockStatus();
                                    // For a captain, every group avatar is added, then a "Last"
                                    // marker when there are more than 5 groups, then a "Last1"
                                    // marker in every case. For example, 7 groups give 9 entries.
                                    // Nothing is set when the groups array is empty.
                                    if (is_captain.equals("1")) {
                                        id_ll_combat_team.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(my_group)) {
                                            id_tv_my_group_name_tc.setText("匿名");
                                        } else {
                                            id_tv_my_group_name_tc.setText(my_group);
                                        }
                                        JSONArray groups = data.optJSONArray("groups");
                                        List<UserInfoEntity> mHeadimgUrl = new ArrayList<>();
                                        if (groups != null && groups.length() > 0) {
                                            for (int i = 0; i < groups.length(); i++) {
                                                JSONObject groupsJSONObject = groups.getJSONObject(i);
                                                UserInfoEntity userInfoEntity = new UserInfoEntity();

                                                userInfoEntity.setAvatar(groupsJSONObject.getString("avatar"));
                                                userInfoEntity.setId(groupsJSONObject.getString("id"));
                                                mHeadimgUrl.add(userInfoEntity);
                                            }

                                            if (groups.length() > 5) {
                                                UserInfoEntity userInfoEntity = new UserInfoEntity();
                                                userInfoEntity.setAvatar("Last");
                                                mHeadimgUrl.add(userInfoEntity);
                                            }

                                            UserInfoEntity userInfoEntity = new UserInfoEntity();
                                            userInfoEntity.setAvatar("Last1");
                                            mHeadimgUrl.add(userInfoEntity);

                                            id_fl_headoverlap_tc.setUrls(mHeadimgUrl);
                                        }
                                    } else {
                                        id_ll_combat_team.setVisibility(View.GONE);
                                    }

                                    id_tv_title_tc.setText(task_title);
                                    id_tv_task_clock_title_tc.setText(task_title);
                                    AppUtils.initRequestLog(TaskClockActivity.this, task_title);
                                    id_tv_mechanism_name_tc.setText(shop_name);
                                    id_tv_student_and_task_num_tc.setText("学生人数" + student_num + "  |  提交作业数" + task_num);
                                    // The logo is scaled to 30×30 and not disk-cached. The
                                    // placeholder shows while it loads.
                                    Glide.with(TaskClockActivity.this).load(logo)
                                            .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(30, 30))
                                            .into(id_riv_mechanism_logo_tc);
                                    // The share details are loaded only after the header succeeds.
                                    // A details failure therefore leaves the share button without
                                    // a handler.
                                    initTaskShare();
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        // Registered under "events", the key that onBackPressed cancels, so a late response cannot
        // update a screen that is closing.
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 作业打卡状态
     */
    private void initClockStatus() {
        // Maps the server status to the button's visibility, label, background and text colour.
        // Statuses 0 and 4 use the unchecked style, status 5 hides the button, and any status not
        // listed leaves it as it was.
        LogUtils.e("LIJIE", "status----" + status);

        switch (status) {
            case 0:
                id_tv_task_button_tc.setVisibility(View.VISIBLE);
                id_tv_task_button_tc.setText("本期打卡已结束");
                id_tv_task_button_tc.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_task_button_tc.setTextColor(getResources().getColor(R.color.gray999999));
                break;
            case 1:
                id_tv_task_button_tc.setVisibility(View.VISIBLE);
                id_tv_task_button_tc.setText("打卡");
                id_tv_task_button_tc.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_task_button_tc.setTextColor(getResources().getColor(R.color.black));
                status_type = 1;
                break;
            case 2:
                id_tv_task_button_tc.setVisibility(View.VISIBLE);
                id_tv_task_button_tc.setText("打卡未到时间");
                id_tv_task_button_tc.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_task_button_tc.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                id_tv_task_button_tc.setVisibility(View.VISIBLE);
                id_tv_task_button_tc.setText("补打卡");
                id_tv_task_button_tc.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_task_button_tc.setTextColor(getResources().getColor(R.color.black));
                status_type = 2;
                break;
            case 4:
                id_tv_task_button_tc.setVisibility(View.VISIBLE);
                id_tv_task_button_tc.setText("补打卡次数已用尽");
                id_tv_task_button_tc.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_task_button_tc.setTextColor(getResources().getColor(R.color.gray999999));
                break;
            case 5:
                id_tv_task_button_tc.setVisibility(View.GONE);
                break;
            case 6:
                id_tv_task_button_tc.setVisibility(View.VISIBLE);
                id_tv_task_button_tc.setText("补打卡");
                id_tv_task_button_tc.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_task_button_tc.setTextColor(getResources().getColor(R.color.black));
                status_type = 3;
                break;
        }
    }

    /**
     * 获取日历信息
     */
    private void initCalendar() {
        // Builds the calendar entries for the task, shifted into the device's zone. It also
        // decides which early entries the user may see. It depends on is_teacher, mAllow and
        // relevance_task_allow, which is why initTaskAllow calls it only after parsing them.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/v1/ucentor/tasks/calendar/" + task_id, params, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  作业日历---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  作业日历---onNext" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            int last_time = 0;

                            mDatas = new ArrayList<>();
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray range = data.optJSONArray("range");
                            expired_patch_card = data.getInt("expired_patch_card");
                            int advance_allow = data.getInt("advance_allow");
                            // The offset in milliseconds is divided into whole hours with integer
                            // division, so part-hour zones are cut short. For UTC+5:30, 19800000 /
                            // 3600000 = 5, which gives diff = (5 - 8) × 3600 = -10800.
                            long ltmz = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 3600);//本地时区相对UTC的小时数，与北京时间比较
                            diff = (int) ((ltmz - 8) * 3600);
                            start_time = stampToDate(data.getLong("start_time") - diff, "yyyy-MM-dd");  //开课时间

                            // Every range entry is shifted by diff and kept as a date string and a
                            // seconds string. last_time keeps the shifted time of the final entry,
                            // which is where the calendar starts when expired_patch_card is not 1.
                            if (range != null && range.length() > 0) {
                                for (int idx = 0; idx < range.length(); idx++) {
                                    JSONObject rangeObject = range.getJSONObject(idx);
                                    if (idx == range.length() - 1) {
                                        last_time = rangeObject.getInt("time") - diff;
                                    }

                                    DateEntity entity = new DateEntity();
                                    entity.date = stampToDate(rangeObject.getLong("time") - diff, "yyyy-MM-dd");
                                    entity.type = rangeObject.getString("type");
                                    entity.time = rangeObject.getLong("time") - diff + "";
                                    mDatas.add(entity);
                                }

                                // Early entries are added according to advance_allow. A value of 1
                                // adds them for teachers, or for students with both mAllow and
                                // relevance_task_allow at 1. A value of 2 adds them for teachers
                                // only, and 3 for everyone. Any other value adds none.
                                if (!data.getString("early").equals("[]")) {
                                    JSONArray early = data.getJSONArray("early");
                                    if (advance_allow == 1) {
                                        if (is_teacher == 1) {
                                            for (int ids = 0; ids < early.length(); ids++) {
                                                JSONObject earlyObject = early.getJSONObject(ids);
                                                DateEntity entity = new DateEntity();
                                                entity.date = stampToDate(earlyObject.getLong("time") - diff, "yyyy-MM-dd");
                                                entity.type = earlyObject.getString("type");
                                                entity.time = earlyObject.getLong("time") - diff + "";
                                                mDatas.add(entity);
                                            }
                                        } else if (mAllow == 1 && relevance_task_allow == 1) {
                                            for (int ids = 0; ids < early.length(); ids++) {
                                                JSONObject earlyObject = early.getJSONObject(ids);
                                                DateEntity entity = new DateEntity();
                                                entity.date = stampToDate(earlyObject.getLong("time") - diff, "yyyy-MM-dd");
                                                entity.type = earlyObject.getString("type");
                                                entity.time = earlyObject.getLong("time") - diff + "";
                                                mDatas.add(entity);
                                            }
                                        }
                                    }

                                    if (advance_allow == 2) {
                                        if (is_teacher == 1) {
                                            for (int ids = 0; ids < early.length(); ids++) {
                                                JSONObject earlyObject = early.getJSONObject(ids);
                                                DateEntity entity = new DateEntity();
                                                entity.date = stampToDate(earlyObject.getLong("time") - diff, "yyyy-MM-dd");
                                                entity.type = earlyObject.getString("type");
                                                entity.time = earlyObject.getLong("time") - diff + "";
                                                mDatas.add(entity);
                                            }
                                        }
                                    }

                                    if (advance_allow == 3) {
                                        for (int ids = 0; ids < early.length(); ids++) {
                                            JSONObject earlyObject = early.getJSONObject(ids);
                                            DateEntity entity = new DateEntity();
                                            entity.date = stampToDate(earlyObject.getLong("time") - diff, "yyyy-MM-dd");
                                            entity.type = earlyObject.getString("type");
                                            entity.time = earlyObject.getLong("time") - diff + "";
                                            mDatas.add(entity);
                                        }
                                    }
                                }

                                // With expired_patch_card 1, the calendar starts at the course
                                // start date. Otherwise it starts at the date of the last range
                                // entry.
                                if (expired_patch_card == 1) {
                                    id_dv_calendar.initCalendarDatas(start_time, mDatas);
                                } else {
                                    id_dv_calendar.initCalendarDatas(stampToDate(last_time, "yyyy-MM-dd"), mDatas);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            // On a parse failure only the loading overlay is hidden. On success it
                            // stays visible until the classmates response hides it.
                            view_load_task_clock.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取提交作业权限信息
     */
    private void initTaskAllow() {
        // Reads the user's permission to submit, the privacy setting, the linked-task check and
        // the teacher flag, then starts the calendar request. It also builds the permission dialog
        // for allow types 1 and 3, and it runs again after a payment refresh event.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        LogUtils.e("LIJIE", "task_id----" + task_id);
        novate.get("/v2/ucentor/tasks/allow/" + task_id + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this),
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  是否有权限交作业---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  是否有权限交作业---onNext" + result);
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    mAllowType = data.getInt("type");
                                    mAllow = data.getInt("allow");
                                    privacy = data.getString("privacy");
                                    relevance_task_allow = data.getInt("relevance_task_allow");
                                    is_teacher = data.getInt("is_teacher");
                                    // relevance_task is read only when the linked-task check has
                                    // not passed, so its title exists only for
                                    // TaskUnqualifiedDialog.
                                    if (relevance_task_allow == 0) {
                                        JSONObject relevance_task = data.getJSONObject("relevance_task");
                                        unqualified_title = relevance_task.getString("title");
                                    }
                                    // Called only once the fields above are set. A parse error on
                                    // any earlier line skips it, and the calendar then stays
                                    // empty.
                                    initCalendar();

                                    // Type 3 entries add a price and a title; type 1 entries add a
                                    // type, with "name" used as the title. Other non-zero types
                                    // keep just the id and thumbnail.
                                    if (mAllowType != 0) {
                                        mTaskAllowList = new ArrayList<>();
                                        JSONArray dataArray = data.optJSONArray("data");
                                        if (dataArray != null && dataArray.length() > 0) {
                                            for (int idx = 0; idx < dataArray.length(); idx++) {
                                                TaskAllow taskAllow = new TaskAllow();
                                                JSONObject dataObject = dataArray.getJSONObject(idx);
                                                taskAllow.setId(dataObject.getString("id"));
                                                taskAllow.setThumb(dataObject.getString("thumb"));
                                                if (mAllowType == 3) {
                                                    taskAllow.setPay_price(dataObject.getString("pay_price"));
                                                    taskAllow.setTitle(dataObject.getString("title"));
                                                }
                                                if (mAllowType == 1) {
                                                    taskAllow.setType(dataObject.getInt("type"));
                                                    taskAllow.setTitle(dataObject.getString("name"));
                                                }
                                                mTaskAllowList.add(taskAllow);
                                            }
                                        }

                                        if (mAllowType == 1) {
                                            taskJurisdictionDialog = new TaskJurisdictionDialog(TaskClockActivity.this, TaskClockActivity.this, mAllowType, null, null, null, task_title, task_id, mTaskAllowList);
                                        }

                                        // For type 3, the dialog shows the first entry's id,
                                        // thumbnail and price. An empty list leaves the dialog
                                        // null.
                                        if (mAllowType == 3) {
                                            if (mTaskAllowList.size() > 0) {
                                                String id = mTaskAllowList.get(0).getId();
                                                String thumb = mTaskAllowList.get(0).getThumb();
                                                String pay_price = mTaskAllowList.get(0).getPay_price();

                                                taskJurisdictionDialog = new TaskJurisdictionDialog(TaskClockActivity.this, TaskClockActivity.this, mAllowType, id, thumb, pay_price, task_title, task_id, mTaskAllowList);
                                            }
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * 获取今日作业
     */
    private void initToDayTasks(String timestamp) {
        // The container is set to 300 px before the request, so the height test after parsing
        // reads the last laid-out height, not the new content's.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
        layoutParams.height = 300;
        id_ll_webview_height.setLayoutParams(layoutParams);

        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        Subscription subscription = novate
                .get("/v1/tasks/today/" + task_id + "?timestamp=" + timestamp,
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  今日作业---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  今日作业---onNext" + result);
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Nothing changes unless the code is 200. A "data" of "null"
                                    // hides the assignment and permission views.
                                    if (jsonObject.getInt("code") == 200) {
                                        if (!jsonObject.getString("data").equals("null")) {
                                            id_ll_today_task.setVisibility(View.VISIBLE);
                                            id_fl_today_task.setVisibility(View.VISIBLE);

                                            String content_allow;
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            content_allow = data.getString("content_allow");
                                            String content = data.getString("content");
                                            String image = data.getString("image");
                                            String video = data.getString("video");
                                            // Wraps the HTML content in a page whose CSS caps
                                            // image and video width at 100% and adds side margins,
                                            // and puts AppUtils.scriptJs in the header so that
                                            // publicPauseOther exists when onPageFinished calls
                                            // it.
                                            String htmlText = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}video{max-width: 100% !important;  height: auto !important;}body {margin-right:10px;margin-left:10px;}</style>" + AppUtils.scriptJs + "</header>" + content + "</body></html>";
                                            // The outer anchor's onselectstart returning false
                                            // blocks text selection in the page. When copying is
                                            // allowed, toSelectAndCopyTextMode is what lets the
                                            // user select text.
                                            id_web_rich_text_tct.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">" + htmlText + "</a>", "text/html", "utf-8", null);

                                            //允许复制内容时进入文本选择模式
                                            JSONObject allow = data.optJSONObject("allow");
                                            if (allow != null && allow.length() > 0) {
                                                String task_content_copy = allow.getString("task_content_copy");
                                                if (task_content_copy.equals("1")) {
                                                    toSelectAndCopyTextMode();
                                                }
                                            }

                                            // The content is hidden behind the permission notice
                                            // only when "content_allow" is set and is not "1", the
                                            // user is not a teacher, and either mAllow or
                                            // relevance_task_allow is 0.
                                            if (!TextUtils.isEmpty(content_allow)) {
                                                if (!content_allow.equals("1")) {
                                                    if (mAllow == 0 || relevance_task_allow == 0) {
                                                        if (is_teacher == 0) {
                                                            id_ll_today_task.setVisibility(View.GONE);
                                                            id_ll_task_today_authority.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }

                                            // A container under 294 px wraps its content and hides
                                            // the expand bar. A taller one is capped at 294 px and
                                            // shows the bar, whose two buttons in onClick switch
                                            // between these same two heights.
                                            if (id_ll_webview_height.getHeight() < 294) {
                                                id_fl_retract_open_tc.setVisibility(View.GONE);
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                                                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                                id_ll_webview_height.setLayoutParams(layoutParams);
                                            } else {
                                                id_fl_retract_open_tc.setVisibility(View.VISIBLE);
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                                                layoutParams.height = 294;
                                                id_ll_webview_height.setLayoutParams(layoutParams);
                                            }

                                            // Empty content hides all three assignment views,
                                            // whatever the permission branch above decided.
                                            if (TextUtils.isEmpty(content)) {
                                                id_fl_today_task.setVisibility(View.GONE);
                                                id_ll_today_task.setVisibility(View.GONE);
                                                id_ll_task_today_authority.setVisibility(View.GONE);
                                            }

                                            // Grid cells are built with videos first, then images.
                                            // Each video cell's thumbnail uses the frame suffix
                                            // and its duration from "video_info".
                                            List<NineGrid> urlList = new ArrayList<>();
                                            JSONArray video_info = data.optJSONArray("video_info");
                                            if (video_info != null && video_info.length() > 0) {
                                                List<TaskAudio> videoAudios = new ArrayList<>();
                                                for (int i = 0; i < video_info.length(); i++) {
                                                    TaskAudio taskAudio = new TaskAudio();
                                                    JSONObject audioObject = video_info.getJSONObject(i);
                                                    taskAudio.setDuration(audioObject.getString("duration"));
                                                    taskAudio.setUrl(audioObject.getString("url"));
                                                    videoAudios.add(taskAudio);
                                                }

                                                for (TaskAudio videoAudio : videoAudios) {
                                                    NineGrid nineGrid = new NineGrid();
                                                    nineGrid.setImage(videoAudio.getUrl() + "?vframe/jpg/offset/1");
                                                    nineGrid.setType(1);
                                                    nineGrid.setTime(videoAudio.getDuration());
                                                    urlList.add(nineGrid);
                                                }
                                            }

                                            net.sf.json.JSONArray videoUrl;
                                            // Video URLs from the "video" JSON text are paired by
                                            // index with the video cells built above, so the i-th
                                            // URL goes to the i-th video_info entry.
                                            if (!TextUtils.isEmpty(video)) {
                                                videoUrl = net.sf.json.JSONArray.fromObject(video);
                                                for (int i = 0; i < urlList.size(); i++) {
                                                    NineGrid nineGrid = urlList.get(i);
                                                    nineGrid.setVideoUrl(videoUrl.get(i).toString());
                                                    urlList.set(i, nineGrid);
                                                }
                                            }

                                            net.sf.json.JSONArray jsonArray;
                                            if (!TextUtils.isEmpty(image)) {
                                                jsonArray = net.sf.json.JSONArray.fromObject(image);
                                                for (Object o : jsonArray.toArray()) {
                                                    NineGrid nineGrid = new NineGrid();
                                                    nineGrid.setImage(o.toString());
                                                    nineGrid.setType(0);
                                                    urlList.add(nineGrid);
                                                }
                                            }

                                            // Voice clips go to the list adapter; with no clips
                                            // the list is hidden.
                                            JSONArray audio = data.optJSONArray("audio");
                                            if (audio != null && audio.length() > 0) {
                                                List<TaskAudio> audioList = new ArrayList<>();
                                                for (int i = 0; i < audio.length(); i++) {
                                                    TaskAudio taskAudio = new TaskAudio();
                                                    JSONObject audioObject = audio.getJSONObject(i);
                                                    taskAudio.setTime(audioObject.getString("time"));
                                                    taskAudio.setUrl(audioObject.getString("url"));
                                                    audioList.add(taskAudio);
                                                }

                                                id_nlv_audio_tct.setVisibility(View.VISIBLE);
                                                id_nlv_audio_tct.setFocusable(false);
                                                TaskCommentAudioAdapter taskCommentAudioAdapter = new TaskCommentAudioAdapter(audioList, TaskClockActivity.this);
                                                taskCommentAudioAdapter.notifyDataSetChanged();
                                                id_nlv_audio_tct.setAdapter(taskCommentAudioAdapter);
                                            } else {
                                                id_nlv_audio_tct.setVisibility(View.GONE);
                                            }

                                            // Cell taps use the same video and image rules as the
                                            // adapter's grid. The grid shows from position 0, not
                                            // expanded, with 10 spacing.
                                            if (urlList.size() > 0) {
                                                id_ngtl_picture_tct.setVisibility(View.VISIBLE);
                                                id_ngtl_picture_tct.setListener((postion, widthPosition, nineGrids, nineGrids1, view) -> {
                                                    if (nineGrids1.get(widthPosition).getType() == 1) {
                                                        String videoUrl1 = nineGrids1.get(widthPosition).getVideoUrl();
                                                        LogUtils.e("LIJIE", "video_url---" + videoUrl1);
                                                        new FullPlayVideoDialog(TaskClockActivity.this, videoUrl1, videoUrl1 + "?vframe/jpg/offset/1").builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                                                    } else {
                                                        Intent intent = new Intent(TaskClockActivity.this, ImagePreviewActivity1.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("imageList", (Serializable) nineGrids1); // 传递的图片集合
                                                        intent.putExtra("BUNDLE", bundle);
                                                        intent.putExtra("start_item_position", postion);  // 当前的位置
                                                        intent.putExtra("start_item_image_position", widthPosition);  // 当前九宫格图片位置
                                                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(TaskClockActivity.this, view, Objects.requireNonNull(ViewCompat.getTransitionName(view)));
                                                        TaskClockActivity.this.startActivity(intent, optionsCompat.toBundle());
                                                    }
                                                });
                                                id_ngtl_picture_tct.setItemPosition(0);
                                                id_ngtl_picture_tct.setIsShowAll(false);
                                                id_ngtl_picture_tct.setSpacing(10);
                                                id_ngtl_picture_tct.setUrlList(urlList);
                                            } else {
                                                id_ngtl_picture_tct.setVisibility(View.GONE);
                                            }
                                        } else {
                                            id_fl_today_task.setVisibility(View.GONE);
                                            id_ll_today_task.setVisibility(View.GONE);
                                            id_ll_task_today_authority.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    id_fl_today_task.setVisibility(View.GONE);
                                    id_ll_today_task.setVisibility(View.GONE);
                                    id_ll_task_today_authority.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            }
                        });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 模拟按下Shift键，让WebView进入文本选择模式
     */
    public void toSelectAndCopyTextMode() {
        // Builds a key-down event and dispatches it straight to the rich-text WebView. Any failure
        // is rethrown as an AssertionError, so it crashes instead of being ignored.
        try {
            KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, 59, 0, 0);
            shiftPressEvent.dispatch(id_web_rich_text_tct);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 我的某一天作业
     */
    private void initMyTasks(String timestamp) {
        // Loads the user's own submission for the given day into mMyTaskClock, including its
        // audio, video and comments, then draws it with initMyTaskData. A missing submission or a
        // failure hides both own-submission panels.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        Subscription subscription = novate
                .get("/v1/ucentor/tasks/today/" + task_id + "?submit_time=" + timestamp + "&now_time" + DataUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"),
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  我某一天的作业---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  我某一天的作业---onNext" + result);
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("code") == 200) {
                                        // A "data" of "[]" means nothing was submitted that day.
                                        // Any submission hides the check-in button and shows the
                                        // panels.
                                        if (jsonObject.getString("data").equals("[]")) {
                                            id_fl_my_task1.setVisibility(View.GONE);
                                            id_fl_my_task2.setVisibility(View.GONE);
                                        } else {
                                            id_tv_task_button_tc.setVisibility(View.GONE);
                                            id_fl_my_task1.setVisibility(View.VISIBLE);
                                            id_fl_my_task2.setVisibility(View.VISIBLE);
                                            JSONObject data = jsonObject.getJSONObject("data");

                                            mMyTaskClock = new TaskClock();
                                            mMyTaskClock.setId(data.getString("id"));
                                            mMyTaskClock.setTask_id(data.getString("task_id"));
                                            mMyTaskClock.setUid(data.getString("uid"));
                                            mMyTaskClock.setWord(data.optString("word"));
                                            mMyTaskClock.setImage(data.optString("image"));
                                            mMyTaskClock.setVideo(data.optString("video"));
                                            mMyTaskClock.setIs_good(data.getInt("is_good"));
                                            mMyTaskClock.setType(data.getInt("type"));
                                            mMyTaskClock.setLove_num(data.getString("love_num"));
                                            mMyTaskClock.setCreated_at(data.getString("created_at"));
                                            mMyTaskClock.setIs_love(data.getString("is_love"));
                                            mMyTaskClock.setGood_num(data.getInt("good_num"));
                                            mMyTaskClock.setLove(data.getString("love"));
                                            mMyTaskClock.setSet_good(data.getInt("set_good"));
                                            mMyTaskClock.setIs_teacher(data.getInt("is_teacher"));
                                            mMyTaskClock.setIs_update(data.getString("is_update"));
                                            mMyTaskClock.setIs_privacy(data.getString("is_privacy"));
                                            mMyTaskClock.setClass_name(data.getString("class_name"));
                                            mMyTaskClock.setMark_url(data.getString("mark_url"));

                                            // Nested objects may arrive as the literal null. They
                                            // are also fetched with optJSONObject, so a non-object
                                            // value is skipped and does not throw.
                                            if (!data.getString("taskUser").equals("null")) {
                                                JSONObject taskUser = data.optJSONObject("taskUser");
                                                if (taskUser != null) {
                                                    mMyTaskClock.setTask_num(taskUser.getString("task_num"));
                                                }
                                            }

                                            if (!data.getString("hasOneUser").equals("null")) {
                                                JSONObject userInfo = data.optJSONObject("hasOneUser");
                                                if (userInfo != null) {
                                                    mMyTaskClock.setHas_id(userInfo.getString("id"));
                                                    mMyTaskClock.setHas_nickname(userInfo.getString("nickname"));
                                                    mMyTaskClock.setHas_avatar(userInfo.getString("avatar"));
                                                }
                                            }

                                            JSONArray audio = data.optJSONArray("audio");
                                            if (audio != null && audio.length() > 0) {
                                                List<TaskAudio> list = new ArrayList<>();
                                                for (int i = 0; i < audio.length(); i++) {
                                                    TaskAudio taskAudio = new TaskAudio();
                                                    JSONObject audioObject = audio.getJSONObject(i);
                                                    taskAudio.setTime(audioObject.getString("time"));
                                                    taskAudio.setUrl(audioObject.getString("url"));
                                                    list.add(taskAudio);
                                                }
                                                mMyTaskClock.setAudioData(list);
                                            }

                                            JSONArray video_info = data.optJSONArray("video_info");
                                            if (video_info != null && video_info.length() > 0) {
                                                List<TaskAudio> list = new ArrayList<>();
                                                for (int i = 0; i < video_info.length(); i++) {
                                                    TaskAudio taskAudio = new TaskAudio();
                                                    JSONObject audioObject = video_info.getJSONObject(i);
                                                    taskAudio.setDuration(audioObject.getString("duration"));
                                                    taskAudio.setUrl(audioObject.getString("url"));
                                                    list.add(taskAudio);
                                                }
                                                mMyTaskClock.setVideoInfo(list);
                                            }

                                            // comment_count is set from the full array length, and
                                            // is_open_comment starts at 0 so that initCommentData
                                            // shows the collapsed list.
                                            JSONArray taskCommon = data.optJSONArray("taskCommon");
                                            mMyTaskClock.setIs_open_comment(0);
                                            if (taskCommon != null) {
                                                mMyTaskClock.setComment_count(taskCommon.length());
                                                if (taskCommon.length() > 0) {
                                                    List<TaskCommentNew> commentNewList = new ArrayList<>();
                                                    for (int i = 0; i < taskCommon.length(); i++) {
                                                        TaskCommentNew taskCommentNew = new TaskCommentNew();
                                                        JSONObject taskCommonObject = taskCommon.getJSONObject(i);
                                                        taskCommentNew.setId(taskCommonObject.getString("id"));
                                                        taskCommentNew.setTask_submit_id(taskCommonObject.getString("task_submit_id"));
                                                        taskCommentNew.setContent(taskCommonObject.getString("content"));
                                                        taskCommentNew.setImage(taskCommonObject.getString("image"));
                                                        taskCommentNew.setAudio(taskCommonObject.getString("audio"));
                                                        // author_id is filled from "to_uid" here, whereas
                                                        // initSendTaskComments reads "author_id" from its
                                                        // own response.
                                                        taskCommentNew.setAuthor_id(taskCommonObject.getString("to_uid"));
                                                        taskCommentNew.setFrom_uid(taskCommonObject.getString("from_uid"));
                                                        taskCommentNew.setOpen_and_close(0);

                                                        JSONArray audioData = taskCommonObject.optJSONArray("audio");
                                                        if (audioData != null && audioData.length() > 0) {
                                                            List<TaskAudio> mAudioData = new ArrayList<>();
                                                            for (int j = 0; j < audioData.length(); j++) {
                                                                TaskAudio audioData1 = new TaskAudio();
                                                                JSONObject audioObject = audioData.getJSONObject(j);
                                                                audioData1.setTime(audioObject.getString("time"));
                                                                audioData1.setUrl(audioObject.getString("url"));
                                                                mAudioData.add(audioData1);
                                                            }
                                                            taskCommentNew.setAudioList(mAudioData);
                                                        }

                                                        taskCommentNew.setTo_uid(taskCommonObject.getString("to_uid"));
                                                        JSONObject fromMember = taskCommonObject.getJSONObject("fromMember");
                                                        taskCommentNew.setFrom_nickname(fromMember.getString("nickname"));
                                                        taskCommentNew.setFrom_task_admin(fromMember.getString("taskAdmin"));
                                                        taskCommentNew.setFrom_teacher_title(fromMember.getString("teacher_title"));

                                                        // A "to_uid" of "0" marks a top-level comment.
                                                        // Otherwise the reply target's name, admin flag and
                                                        // title are copied when "toMember" is an object.
                                                        if (!taskCommonObject.getString("to_uid").equals("0")) {
                                                            JSONObject toMember = taskCommonObject.optJSONObject("toMember");
                                                            if (toMember != null) {
                                                                taskCommentNew.setTo_nickname(toMember.getString("nickname"));
                                                                taskCommentNew.setTo_task_admin(toMember.getString("taskAdmin"));
                                                                taskCommentNew.setTo_teacher_title(toMember.getString("teacher_title"));
                                                            }
                                                        }
                                                        commentNewList.add(taskCommentNew);
                                                    }
                                                    mMyTaskClock.setCommentData(commentNewList);
                                                }
                                            }
                                            // Called only after mMyTaskClock is fully filled,
                                            // since the header views read it directly.
                                            initMyTaskData();
                                        }
                                    } else {
                                        id_fl_my_task1.setVisibility(View.GONE);
                                        id_fl_my_task2.setVisibility(View.GONE);
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                    id_fl_my_task1.setVisibility(View.GONE);
                                    id_fl_my_task2.setVisibility(View.GONE);
                                }
                            }
                        });
        RxApiManager.get().add("events", subscription);
    }

    private void initMyTaskData() {
        // Copies the fields out of mMyTaskClock and binds the own-submission panel, then sets up
        // the comment, media, card and more-menu handlers. is_teacher is overwritten from the
        // submission at this point.
        String has_avatar = mMyTaskClock.getHas_avatar();
        String has_nickname = mMyTaskClock.getHas_nickname();
        String word = mMyTaskClock.getWord();
        String timeZone = AppUtils.initZoneTime(mMyTaskClock.getCreated_at());
        String love_num = mMyTaskClock.getLove_num();
        String love = mMyTaskClock.getLove();
        int good_num = mMyTaskClock.getGood_num();
        String task_num = mMyTaskClock.getTask_num();
        String class_name = mMyTaskClock.getClass_name();
        String mark_url = mMyTaskClock.getMark_url();
        is_teacher = mMyTaskClock.getIs_teacher();
        String is_privacy = mMyTaskClock.getIs_privacy();

        // When privacy is "1", the lock row shows. is_privacy "0" means unlocked with no tip, and
        // any other value shows the lock icon and tip.
        if (privacy.equals("1")) {
            id_ll_task_view_privacy.setVisibility(View.VISIBLE);
            if (is_privacy.equals("0")) {
                id_tv_privacy_tip.setVisibility(View.GONE);
                id_iv_task_lock.setImageResource(R.mipmap.task_privacy_unlock);
            } else {
                id_tv_privacy_tip.setVisibility(View.VISIBLE);
                id_iv_task_lock.setImageResource(R.mipmap.task_privacy_lock);
            }
        } else {
            id_ll_task_view_privacy.setVisibility(View.GONE);
        }

        // A class name, when present, is shown followed by " · ".
        if (TextUtils.isEmpty(class_name)) {
            id_tv_class_name_mtct.setVisibility(View.GONE);
        } else {
            id_tv_class_name_mtct.setVisibility(View.VISIBLE);
            id_tv_class_name_mtct.setText(class_name + " · ");
        }

        if (TextUtils.isEmpty(mark_url)) {
            id_iv_mark_mtct.setVisibility(View.GONE);
        } else {
            id_iv_mark_mtct.setVisibility(View.VISIBLE);
            // The mark image is shown at 16×16 and not disk-cached. An empty URL hides it.
            Glide.with(this)
                    .load(mark_url)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(16, 16))
                    .into(id_iv_mark_mtct);
        }

        // "love" is a comma-separated list of names. Only a non-empty list shows the like row and
        // the divider under it.
        if (!TextUtils.isEmpty(love)) {
            initLoveContent(id_tv_love_content_mtct, love, love_num);
            id_ll_love_content_mtct.setVisibility(View.VISIBLE);
            id_view_line_mtct.setVisibility(View.VISIBLE);
        } else {
            id_ll_love_content_mtct.setVisibility(View.GONE);
            id_view_line_mtct.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(has_avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(80, 80))
                .into(id_riv_avatar_mtct);

        if (TextUtils.isEmpty(has_nickname)) {
            id_tv_nickname_mtct.setText("匿名用户");
        } else {
            id_tv_nickname_mtct.setText(has_nickname);
        }

        if (TextUtils.isEmpty(word)) {
            id_tv_title_mtct.setVisibility(View.GONE);
        } else {
            id_tv_title_mtct.setVisibility(View.VISIBLE);
            // Long titles fold after ten lines; see getLastIndexForLimit.
            getLastIndexForLimit(id_tv_title_mtct, word);
        }

        id_tv_carding_time_mtct.setText(timeZone);

        // The quality badge shows "优质" plus the count only when the count is above zero.
        if (good_num > 0) {
            id_tv_high_quality_otc.setVisibility(View.VISIBLE);
            id_tv_high_quality_otc.setText("优质" + good_num);
        } else {
            id_tv_high_quality_otc.setVisibility(View.GONE);
        }

        id_tv_task_num_mtct.setText("已交" + task_num + "次");
        // Draws the comment list first. The expand link then switches is_open_comment to 1 and
        // redraws, which happens at most once per load.
        initCommentData();

        id_tv_task_all_comment_mtct.setOnClickListener(v -> {
            if (mMyTaskClock.getIs_open_comment() == 0) {
                mMyTaskClock.setIs_open_comment(1);
                initCommentData();
            }
        });

        List<NineGrid> urlList = new ArrayList<>();
        List<TaskAudio> videoInfo = mMyTaskClock.getVideoInfo();
        if (videoInfo != null && videoInfo.size() > 0) {
            for (TaskAudio videoAudio : videoInfo) {
                NineGrid nineGrid = new NineGrid();
                nineGrid.setImage(videoAudio.getUrl() + "?vframe/jpg/offset/1");
                nineGrid.setType(1);
                nineGrid.setTime(videoAudio.getDuration());
                urlList.add(nineGrid);
            }
        }

        // Same pairing as in initToDayTasks: the i-th URL in the "video" JSON goes to the i-th
        // video cell.
        net.sf.json.JSONArray videoUrl;
        if (!TextUtils.isEmpty(mMyTaskClock.getVideo())) {
            videoUrl = net.sf.json.JSONArray.fromObject(mMyTaskClock.getVideo());
            for (int i = 0; i < urlList.size(); i++) {
                NineGrid nineGrid = urlList.get(i);
                nineGrid.setVideoUrl(videoUrl.get(i).toString());
                urlList.set(i, nineGrid);
            }
        }

        net.sf.json.JSONArray jsonArray;
        if (!TextUtils.isEmpty(mMyTaskClock.getImage())) {
            jsonArray = net.sf.json.JSONArray.fromObject(mMyTaskClock.getImage());
            for (Object img : jsonArray.toArray()) {
                NineGrid nineGrid = new NineGrid();
                nineGrid.setImage(img.toString());
                nineGrid.setType(0);
                urlList.add(nineGrid);
            }
        }

        // The audio list shows whenever audio data exists; it is null only when the response had
        // no audio entries.
        if (mMyTaskClock.getAudioData() != null) {
            id_nlv_audio_mtct.setVisibility(View.VISIBLE);
            id_nlv_audio_mtct.setFocusable(false);
            TaskAudioAdapter taskAudioAdapter = new TaskAudioAdapter(mMyTaskClock.getAudioData(), TaskClockActivity.this);
            taskAudioAdapter.notifyDataSetChanged();
            id_nlv_audio_mtct.setAdapter(taskAudioAdapter);
        } else {
            id_nlv_audio_mtct.setVisibility(View.GONE);
        }

        if (urlList.size() > 0) {
            id_ngtl_picture_mtct.setVisibility(View.VISIBLE);
            id_ngtl_picture_mtct.setListener((position, widthPosition, nineGrids, nineGrids1, view) -> {
                if (nineGrids1.get(widthPosition).getType() == 1) {
                    String videoUrl1 = nineGrids1.get(widthPosition).getVideoUrl();
                    LogUtils.e("LIJIE", "video_url---" + videoUrl1);
                    new FullPlayVideoDialog(TaskClockActivity.this, videoUrl1, videoUrl1 + "?vframe/jpg/offset/1").builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                } else {
                    Intent intent = new Intent(this, ImagePreviewActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageList", (Serializable) nineGrids1); // 传递的图片集合
                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("start_item_position", position);  // 当前的位置
                    intent.putExtra("start_item_image_position", widthPosition);  // 当前九宫格图片位置
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(TaskClockActivity.this, view, Objects.requireNonNull(ViewCompat.getTransitionName(view)));
                    startActivity(intent, optionsCompat.toBundle());
                }
            });
            id_ngtl_picture_mtct.setItemPosition(0);
            id_ngtl_picture_mtct.setIsShowAll(false);
            id_ngtl_picture_mtct.setSpacing(10);
            id_ngtl_picture_mtct.setUrlList(urlList);
        } else {
            id_ngtl_picture_mtct.setVisibility(View.GONE);
        }

        // Tapping the own-submission card opens all its comments with is_show_poster 0, the same
        // timestamp, style and privacy.
        id_fl_my_task2.setOnClickListener(v -> {
            Intent intent = new Intent(this, TaskAllCommentActivity.class);
            intent.putExtra("is_show_poster", 0);
            intent.putExtra("id", mMyTaskClock.getId());
            intent.putExtra("task_id", task_id);
            intent.putExtra("timestamp", mTime);
            intent.putExtra("style", style);
            intent.putExtra("privacy", privacy);
            startActivity(intent);
        });

        // Opens the popup for the own submission with mMyTaskType 0 and index 0. The nickname goes
        // in the last parameter, which the popup keeps as shareAvatar.
        id_iv_more_mtct.setOnClickListener(v -> initTaskItemMore(id_iv_more_mtct, mMyTaskClock.getId(), 0, 0, has_nickname));
    }

    private void initCommentData() {
        // Shows at most 5 comments until expanded. For example, 8 loaded comments show the first 5
        // and the link "展开剩余3条评论", where 3 comes from comment_count minus 5. Once is_open_comment
        // is 1, all loaded comments show and the link hides.
        if (mMyTaskClock.getCommentData() != null) {
            List<TaskCommentNew> list = new ArrayList<>();
            int size = mMyTaskClock.getCommentData().size();
            int count = 5;
            if (size > 5) {
                int num = mMyTaskClock.getComment_count() - 5;
                id_tv_task_all_comment_mtct.setText("展开剩余" + num + "条评论");
                if (mMyTaskClock.getIs_open_comment() == 0) {
                    id_tv_task_all_comment_mtct.setVisibility(View.VISIBLE);
                    count = 5;
                } else {
                    count = mMyTaskClock.getCommentData().size();
                    id_tv_task_all_comment_mtct.setVisibility(View.GONE);
                }

                for (int idx = 0; idx < count; idx++) {
                    list.add(mMyTaskClock.getCommentData().get(idx));
                }
            } else {
                id_tv_task_all_comment_mtct.setVisibility(View.GONE);
                list.addAll(mMyTaskClock.getCommentData());
            }
            id_nlv_comment_mtct.setVisibility(View.VISIBLE);
            id_ll_comment_mtct.setVisibility(View.VISIBLE);
            id_nlv_comment_mtct.setFocusable(false);
            // A new adapter is built for each redraw from a fresh sublist, which leaves the
            // comment data in mMyTaskClock unchanged.
            TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), list, this, 0);
            taskCommentAdapter.notifyDataSetChanged();
            id_nlv_comment_mtct.setAdapter(taskCommentAdapter);
        } else {
            id_nlv_comment_mtct.setVisibility(View.GONE);
            id_tv_task_all_comment_mtct.setVisibility(View.GONE);
            id_ll_comment_mtct.setVisibility(View.GONE);
        }
    }

    /**
     * 同学的作业：默认/只看优质/班级/昵称搜索
     */
    private void initOtherTasks(String timestamp, String keywords) {
        // Loads one page of classmates' submissions under the current type and key, builds the
        // filter list, and applies the look permission. A refresh replaces the list and a
        // load-more appends. The key is stored first so that load-more can repeat the same filter.
        mOtherKeywords = keywords;
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // The blocking dialog is shown only for filtered refreshes; default loads rely on the
        // spinner or the loading overlay.
        if (isRefresh && type != 0) {
            ProgressDialog.getInstance().show(this, "正在加载");
        }
        Subscription subscription = novate
                .get("/v2/tasks/other/" + task_id + "/" + type + "?submit_time=" + timestamp + "&search=" + keywords + "&page=" + page + "&limit=" + limit,
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  其他人的作业---onError" + e);
                                if (view_load_task_clock != null) {
                                    view_load_task_clock.setVisibility(View.GONE);
                                }
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The dialog and overlay are dismissed before parsing, so they
                                    // close even when the JSON below fails.
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  其他人的作业---onNext" + result);
                                    view_load_task_clock.setVisibility(View.GONE);

                                    JSONObject jsonObject = new JSONObject(result);
                                    mOtherDatas = new ArrayList<>();
                                    mClassDatas = new ArrayList<>();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The two fixed filters are added first, so the popup's
                                    // positions 0 and 1 are always "默认" and "只看优质".
                                    TaskClock taskClock = new TaskClock();
                                    taskClock.setId("");
                                    taskClock.setName("默认");
                                    taskClock.setType(0);
                                    mClassDatas.add(taskClock);
                                    TaskClock taskClock1 = new TaskClock();
                                    taskClock1.setId("");
                                    taskClock1.setName("只看优质");
                                    taskClock1.setType(2);
                                    mClassDatas.add(taskClock1);
                                    // A "class" of "[]" shows the no-permission view. The
                                    // look_allow check further down can then keep that view or
                                    // hide it.
                                    if (!data.getString("class").equals("[]")) {
                                        JSONArray clsaaArray = data.optJSONArray("class");
                                        if (clsaaArray != null && clsaaArray.length() > 0) {
                                            for (int idx = 0; idx < clsaaArray.length(); idx++) {
                                                JSONObject classObject = clsaaArray.getJSONObject(idx);
                                                TaskClock clock = new TaskClock();
                                                clock.setId(classObject.getString("id"));
                                                clock.setName(classObject.getString("name"));
                                                clock.setType(3);
                                                mClassDatas.add(clock);
                                            }
                                        }
                                    } else {
                                        id_view_task_no_authority_tct.setVisibility(View.VISIBLE);
                                        id_rrv_classmate_homework.dismissSwipeRefresh();
                                    }
                                    JSONObject info = data.getJSONObject("info");
                                    // is_teacher is overwritten from the list's "info" on every
                                    // page, which affects the checks in the popup and input
                                    // handlers.
                                    is_teacher = info.getInt("is_teacher");
                                    String look_allow = info.optString("look_allow");
                                    countPage = data.getInt("pageCount");

                                    JSONArray item = data.optJSONArray("item");
                                    // Items are parsed only when "item" is neither "[]" nor empty.
                                    // Each one becomes a TaskClock built the same way as the own
                                    // submission.
                                    if (!data.getString("item").equals("[]")) {
                                        if (item != null && item.length() > 0) {
                                            id_ll_blank_data_tct.setVisibility(View.GONE);
                                            for (int idx = 0; idx < item.length(); idx++) {
                                                JSONObject itemObject = item.getJSONObject(idx);
                                                TaskClock taskClock2 = new TaskClock();
                                                taskClock2.setId(itemObject.getString("id"));
                                                taskClock2.setTask_id(itemObject.getString("task_id"));
                                                taskClock2.setUid(itemObject.getString("uid"));
                                                taskClock2.setWord(itemObject.optString("word"));
                                                taskClock2.setImage(itemObject.optString("image"));
                                                taskClock2.setVideo(itemObject.optString("video"));
                                                taskClock2.setIs_good(itemObject.getInt("is_good"));
                                                taskClock2.setType(itemObject.getInt("type"));
                                                taskClock2.setLove_num(itemObject.getString("love_num"));
                                                taskClock2.setCreated_at(itemObject.getString("created_at"));
                                                taskClock2.setIs_love(itemObject.getString("is_love"));
                                                taskClock2.setGood_num(itemObject.getInt("good_num"));
                                                taskClock2.setLove(itemObject.getString("love"));
                                                taskClock2.setSet_good(itemObject.getInt("set_good"));
                                                taskClock2.setClass_name(itemObject.getString("class_name"));
                                                taskClock2.setMark_url(itemObject.getString("mark_url"));

                                                if (!itemObject.getString("taskUser").equals("null")) {
                                                    JSONObject taskUser = itemObject.optJSONObject("taskUser");
                                                    if (taskUser != null) {
                                                        taskClock2.setTask_num(taskUser.optString("task_num"));
                                                    }
                                                }

                                                if (!itemObject.getString("hasOneUser").equals("null")) {
                                                    JSONObject userInfo = itemObject.optJSONObject("hasOneUser");
                                                    if (userInfo != null) {
                                                        taskClock2.setHas_id(userInfo.optString("id"));
                                                        taskClock2.setHas_nickname(userInfo.getString("nickname"));
                                                        taskClock2.setHas_avatar(userInfo.getString("avatar"));
                                                    }
                                                }

                                                JSONArray audio = itemObject.optJSONArray("audio");
                                                if (audio != null && audio.length() > 0) {
                                                    List<TaskAudio> list = new ArrayList<>();
                                                    for (int i = 0; i < audio.length(); i++) {
                                                        TaskAudio taskAudio = new TaskAudio();
                                                        JSONObject audioObject = audio.getJSONObject(i);
                                                        taskAudio.setTime(audioObject.getString("time"));
                                                        taskAudio.setUrl(audioObject.getString("url"));
                                                        list.add(taskAudio);
                                                    }
                                                    taskClock2.setAudioData(list);
                                                }

                                                JSONArray video_info = itemObject.optJSONArray("video_info");
                                                if (video_info != null && video_info.length() > 0) {
                                                    List<TaskAudio> list = new ArrayList<>();
                                                    for (int i = 0; i < video_info.length(); i++) {
                                                        TaskAudio taskAudio = new TaskAudio();
                                                        JSONObject audioObject = video_info.getJSONObject(i);
                                                        taskAudio.setDuration(audioObject.getString("duration"));
                                                        taskAudio.setUrl(audioObject.getString("url"));
                                                        list.add(taskAudio);
                                                    }
                                                    taskClock2.setVideoInfo(list);
                                                }

                                                JSONArray taskCommon = itemObject.optJSONArray("taskCommon");
                                                taskClock2.setIs_open_comment(0);
                                                if (taskCommon != null) {
                                                    taskClock2.setComment_count(taskCommon.length());
                                                    if (taskCommon.length() > 0) {
                                                        List<TaskCommentNew> commentNewList = new ArrayList<>();
                                                        for (int i = 0; i < taskCommon.length(); i++) {
                                                            TaskCommentNew taskCommentNew = new TaskCommentNew();
                                                            JSONObject taskCommonObject = taskCommon.getJSONObject(i);
                                                            taskCommentNew.setId(taskCommonObject.getString("id"));
                                                            taskCommentNew.setTask_submit_id(taskCommonObject.getString("task_submit_id"));
                                                            taskCommentNew.setContent(taskCommonObject.getString("content"));
                                                            taskCommentNew.setImage(taskCommonObject.getString("image"));
                                                            taskCommentNew.setAudio(taskCommonObject.getString("audio"));
                                                            taskCommentNew.setAuthor_id(taskCommonObject.getString("to_uid"));
                                                            taskCommentNew.setFrom_uid(taskCommonObject.getString("from_uid"));
                                                            taskCommentNew.setOpen_and_close(0);

                                                            JSONArray audioData = taskCommonObject.optJSONArray("audio");
                                                            if (audioData != null && audioData.length() > 0) {
                                                                List<TaskAudio> mAudioData = new ArrayList<>();
                                                                for (int j = 0; j < audioData.length(); j++) {
                                                                    TaskAudio audioData1 = new TaskAudio();
                                                                    JSONObject audioObject = audioData.getJSONObject(j);
                                                                    audioData1.setTime(audioObject.getString("time"));
                                                                    audioData1.setUrl(audioObject.getString("url"));
                                                                    mAudioData.add(audioData1);
                                                                }
                                                                taskCommentNew.setAudioList(mAudioData);
                                                            }

                                                            taskCommentNew.setTo_uid(taskCommonObject.getString("to_uid"));
                                                            JSONObject fromMember = taskCommonObject.getJSONObject("fromMember");
                                                            taskCommentNew.setFrom_nickname(fromMember.getString("nickname"));
                                                            taskCommentNew.setFrom_task_admin(fromMember.getString("taskAdmin"));
                                                            taskCommentNew.setFrom_teacher_title(fromMember.getString("teacher_title"));

                                                            if (!taskCommonObject.getString("to_uid").equals("0")) {
                                                                JSONObject toMember = taskCommonObject.optJSONObject("toMember");
                                                                if (toMember != null) {
                                                                    taskCommentNew.setTo_nickname(toMember.optString("nickname"));
                                                                    taskCommentNew.setTo_task_admin(toMember.getString("taskAdmin"));
                                                                    taskCommentNew.setTo_teacher_title(toMember.getString("teacher_title"));
                                                                }
                                                            }
                                                            commentNewList.add(taskCommentNew);
                                                        }
                                                        taskClock2.setCommentData(commentNewList);
                                                    }
                                                }
                                                mOtherDatas.add(taskClock2);
                                            }

                                            // A user_num status of "1" shows the count as "N人已交";
                                            // any other status hides the label.
                                            JSONObject user_num = data.optJSONObject("user_num");
                                            if (user_num != null && user_num.length() > 0) {
                                                if (user_num.getString("status").equals("1")) {
                                                    String num = user_num.getString("num");
                                                    id_tv_completed_num.setText(num + "人已交");
                                                } else {
                                                    id_tv_completed_num.setVisibility(View.GONE);
                                                }
                                            }

                                            // When viewing is allowed, a refresh replaces the
                                            // adapter contents and an append adds them. Otherwise
                                            // the list is emptied and only the no-permission view
                                            // shows.
                                            if (look_allow.equals("1")) {
                                                id_view_task_no_authority_tct.setVisibility(View.GONE);
                                                if (isRefresh) {
                                                    mAdapter.clear();
                                                    mAdapter.addAll(mOtherDatas);
                                                    id_rrv_classmate_homework.dismissSwipeRefresh();
                                                } else {
                                                    mAdapter.addAll(mOtherDatas);
                                                }
                                            } else {
                                                mAdapter.clear();
                                                id_view_task_no_authority_tct.setVisibility(View.VISIBLE);
                                                id_ll_blank_data_tct.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // An "item" of "[]" clears the adapter, shows the empty
                                        // notice and marks the end of the list, whether the call
                                        // was a refresh or a load-more.
                                        mAdapter.clear();
                                        id_tv_completed_num.setText("");
                                        id_ll_blank_data_tct.setVisibility(View.VISIBLE);
                                        id_view_task_no_authority_tct.setVisibility(View.GONE);
                                        id_rrv_classmate_homework.noMore();
                                        id_rrv_classmate_homework.dismissSwipeRefresh();
                                    }

                                    if (!TextUtils.isEmpty(look_allow)) {
                                        if (!look_allow.equals("1")) {
                                            // && binds tighter than ||, so the join prompt shows
                                            // for teachers, or for students with both checks
                                            // passed. Everyone else sees the no-permission text.
                                            if (is_teacher == 1 || mAllow == 1 && relevance_task_allow == 1) {
                                                id_tv_task_clock.setText("亲，参与打卡之后可以查看同学作业哦");
                                            } else {
                                                id_tv_task_clock.setText("非常抱歉，您暂无查看权限");
                                            }
                                            mAdapter.clear();
                                            id_view_task_no_authority_tct.setVisibility(View.VISIBLE);
                                            id_ll_blank_data_tct.setVisibility(View.GONE);
                                            id_rrv_classmate_homework.noMore();
                                            id_rrv_classmate_homework.dismissSwipeRefresh();
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 秒级时间戳转日期字符串
     */
    public static String stampToDate(long s, String format) {
        // Takes seconds and multiplies them by 1000, then formats in the device's default zone.
        // For example, 86400 with a UTC zone gives "1970-01-02" under "yyyy-MM-dd".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(s * 1000));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles the header views registered in initView. The privacy row and the edit icon both
        // open the submission screen in edit mode for the own submission, so both need
        // mMyTaskClock to be loaded.
        switch (v.getId()) {
            case R.id.id_ll_task_view_privacy:
            case R.id.id_iv_task_edit_tct:  //编辑
                intent = new Intent(this, SubmissionTaskActivity.class);
                intent.putExtra("id", mMyTaskClock.getId());
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_group_id", task_group_id);
                intent.putExtra("timestamp", mTime);
                intent.putExtra("status", "1");
                intent.putExtra("edit_type", 1);    //0-发布状态，1-编辑状态
                intent.putExtra("style", style);
                intent.putExtra("privacy", privacy);
                startActivity(intent);
                break;
            case R.id.id_iv_task_reward_tct:    //打赏弹窗
                initReward();
                break;
            case R.id.id_iv_calendar_details:   //跳转日历页面
                intent = new Intent(this, HomeworkCalendarActivity.class);
                intent.putExtra("is_teacher", is_teacher);    //是否老师
                intent.putExtra("mAllow", mAllow);  //打卡权限
                intent.putExtra("relevance_task_allow", relevance_task_allow);  //0-未校验，1-校验通过
                intent.putExtra("task_id", task_id);
                startActivity(intent);
                break;
            // Expanding lets the assignment box grow to its full content. The hidden button swaps
            // with the collapse button.
            case R.id.id_tv_open_tc:    //展开
                LogUtils.e("LIJIE", "initOpen");
                id_tv_open_tc.setVisibility(View.GONE);
                id_tv_retract_tc.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                id_ll_webview_height.setLayoutParams(layoutParams);
                break;
            // Collapsing sets the box back to 294 px, the same cap that initToDayTasks applies to
            // tall content.
            case R.id.id_tv_retract_tc: //收起
                LogUtils.e("LIJIE", "initRetract");
                id_tv_open_tc.setVisibility(View.VISIBLE);
                id_tv_retract_tc.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                layoutParams1.height = 294;
                id_ll_webview_height.setLayoutParams(layoutParams1);
                break;
            case R.id.id_tv_srule_tc: //任务规则
                intent = new Intent(this, TaskRuleActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("task_id", task_id);
                startActivity(intent);
                break;
            case R.id.id_ll_combat_team:  //打卡小组
                Intent intent1 = new Intent(this, TaskTeamActivity.class);
                intent1.putExtra("task_id", task_id);
                intent1.putExtra("my_group", my_group);
                startActivity(intent1);
                break;
            // Opens or closes the filter popup; it does nothing before the first classmates
            // response.
            case R.id.id_ll_other_student_search_tct: //作业分组筛选，昵称搜索
                initSearchPopMore();
                break;
            case R.id.id_riv_avatar_mtct: //个人作业
                Intent intent2 = new Intent(this, MyTaskJobRecordActivity.class);
                intent2.putExtra("uid", mMyTaskClock.getUid());
                intent2.putExtra("task_id", task_id);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 任务打赏
     * 获取客服微信领取福利
     */
    private void initReward() {
        // Fetches a contact id for the task's reward and shows it in TaskRewardSuccessDialog.
        // Failures are only logged.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        Subscription subscription = novate
                .get("/v1/ucentor/tasks/reward/" + task_id,
                        params, new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("--  获取客服微信领取奖励---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = new String(responseBody.bytes());
                                    LogUtils.e("--  获取客服微信领取奖励---onNext" + result);
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String weixin = data.getString("weixin");
                                    TaskRewardSuccessDialog taskRewardSuccessDialog = new TaskRewardSuccessDialog(TaskClockActivity.this, TaskClockActivity.this, weixin);
                                    taskRewardSuccessDialog.builder();
                                    taskRewardSuccessDialog.show();
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 发送作业评论
     */
    private void initSendTaskComments(String id, String content, String to_comment_id) {
        // Posts a text-only comment, with empty image and audio arrays, to a submission or as a
        // reply. On success the local list gets the new comment at the top without a reload. The
        // function returns early with a toast when there is no network.
        boolean isAvailable = NetStatusUtil.getStatus(this);
        if (!isAvailable) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> headers = new HashMap<>();

        params.put("task_submit_id", id);    //作业提交ID
        params.put("content", content);  //评论内容
        params.put("image", "[]");    //图片
        params.put("audio", "[]");   //语音
        params.put("to_comment_id", to_comment_id);   //回复的评论ID

        // Unlike the other requests, the headers are built here by hand, with the token, the
        // organisation id and a form-encoded content type.
        headers.put("Authorization", SharedPreferencesUtil.getToken(this, true));  //携带令牌
        headers.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));    //头部机构 ID
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(headers)
                .addParameters(params).build();
        novate.post("/v1/ucentor/task-commons/submit/" + SharedPreferencesUtil.getMechanismId(this),
                params, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  回复作业评论---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "回复作业评论－－－" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // The input bar is hidden whatever the result code is, so a failed
                            // send still closes it.
                            if (id_ll_reply_comment_tc.getVisibility() == View.VISIBLE) {
                                id_ll_reply_comment_tc.setVisibility(View.GONE);
                            }

                            if (code == 200) {
                                ToastUtil.showCustomToast(TaskClockActivity.this, "回复成功", getResources().getColor(R.color.toast_color_correct));
                                id_tv_reply_comment_tc.setText("");
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The new comment combines the response with local values: the
                                // stored nickname, is_teacher as the admin flag, and the reply
                                // target saved by initTaskComment.
                                List<TaskCommentNew> commentNewList = new ArrayList<>();
                                TaskCommentNew taskCommentNew = new TaskCommentNew();
                                taskCommentNew.setId(data.getString("id"));
                                taskCommentNew.setTask_submit_id(data.getString("task_submit_id"));
                                taskCommentNew.setContent(data.getString("content"));
                                taskCommentNew.setImage(data.getString("image"));
                                taskCommentNew.setAudio(data.getString("audio"));
                                taskCommentNew.setAuthor_id(data.getString("author_id"));
                                taskCommentNew.setOpen_and_close(0);
                                taskCommentNew.setFrom_uid(data.getString("from_uid"));
                                taskCommentNew.setTo_uid(data.getString("to_uid"));
                                taskCommentNew.setFrom_nickname(SharedPreferencesUtil.getNickname(TaskClockActivity.this));
                                taskCommentNew.setFrom_task_admin(is_teacher + "");
                                taskCommentNew.setTo_nickname(commentNickname);
                                taskCommentNew.setTo_task_admin(fromTaskAdmin);
                                commentNewList.add(taskCommentNew);

                                // Inserts at index 0 of the own submission's comments and rebuilds
                                // the adapter with the full list. That list has to exist already,
                                // because getCommentData() is called directly.
                                if (mMyTaskType == 0) {
                                    int is_open_comment = mMyTaskClock.getIs_open_comment();
                                    int comment_count = mMyTaskClock.getComment_count() + 1;
                                    if (is_open_comment == 0) {
                                        mMyTaskClock.setIs_open_comment(0);
                                    }
                                    mMyTaskClock.setComment_count(comment_count);
                                    mMyTaskClock.getCommentData().add(0, commentNewList.get(0));
                                    TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), mMyTaskClock.getCommentData(), TaskClockActivity.this, 0);
                                    taskCommentAdapter.notifyDataSetChanged();
                                    id_nlv_comment_mtct.setAdapter(taskCommentAdapter);
                                }

                                // The item at mPos, set by initTaskComment, receives the comment.
                                // The index must still match the adapter data when the response
                                // arrives.
                                if (mMyTaskType == 1) {
                                    int is_open_comment = mAdapter.getData().get(mPos).getIs_open_comment();
                                    int comment_count = mAdapter.getData().get(mPos).getComment_count() + 1;
                                    if (is_open_comment == 0) {
                                        mAdapter.getData().get(mPos).setIs_open_comment(0);
                                    }
                                    mAdapter.getData().get(mPos).setComment_count(comment_count);
                                    mAdapter.getData().get(mPos).getCommentData().add(0, commentNewList.get(0));
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.showCustomToast(TaskClockActivity.this, message, getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 作业点赞／取消点赞
     */
    public void initZanTask(String task_id, int status, int pos) {
        // Likes (status 1) or unlikes (0) a submission, then updates the local copy chosen by
        // mMyTaskType. pos is the item's index in the adapter data, the same index the popup
        // passes.
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", task_id);
        params.put("type", "4");
        params.put("status", status + "");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(params)
                .addHeader(AppUtils.getHeader(this)).build();

        novate.post("/v1/ucentor/loves/task", params, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  作业点赞---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  作业点赞---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        // Liking puts the user's nickname in front of the list and adds 1 to the
                        // count. For example, "B" with count "1" becomes "A,B" with "2" for user
                        // A.
                        if (status == 1) {
                            if (mMyTaskType == 0) {
                                mMyTaskClock.setIs_love("1");
                                mMyTaskClock.setLove(SharedPreferencesUtil.getNickname(TaskClockActivity.this) + "," + mMyTaskClock.getLove());
                                String love_num = mMyTaskClock.getLove_num();
                                String love = mMyTaskClock.getLove();
                                mMyTaskClock.setLove_num(String.valueOf((Integer.parseInt(love_num)) + 1));
                                if (!TextUtils.isEmpty(love)) {
                                    initLoveContent(id_tv_love_content_mtct, love, mMyTaskClock.getLove_num());
                                    id_ll_love_content_mtct.setVisibility(View.VISIBLE);
                                    id_view_line_mtct.setVisibility(View.VISIBLE);
                                } else {
                                    id_ll_love_content_mtct.setVisibility(View.GONE);
                                    id_view_line_mtct.setVisibility(View.GONE);
                                }
                            }

                            if (mMyTaskType == 1) {
                                TaskClock taskClock = mAdapter.getData().get(pos);
                                taskClock.setIs_love("1");
                                taskClock.setLove_num(String.valueOf((Integer.parseInt(taskClock.getLove_num())) + 1));
                                taskClock.setLove(SharedPreferencesUtil.getNickname(TaskClockActivity.this) + "," + taskClock.getLove());
                                mAdapter.getData().set(pos, taskClock);
                                mAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showCustomToast(TaskClockActivity.this, "点赞成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            // Unliking removes "nickname," first and, if no comma is left, the
                            // bare nickname. For example, "A,B" becomes "B" for user A, and "A"
                            // alone becomes "". The count drops by 1.
                            if (mMyTaskType == 0) {
                                mMyTaskClock.setIs_love("0");
                                mMyTaskClock.setLove(mMyTaskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskClockActivity.this) + ",", ""));
                                if (mMyTaskClock.getLove().contains(",")) {
                                    mMyTaskClock.setLove(mMyTaskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskClockActivity.this) + ",", ""));
                                } else {
                                    mMyTaskClock.setLove(mMyTaskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskClockActivity.this), ""));
                                }

                                String love_num = mMyTaskClock.getLove_num();
                                String love = mMyTaskClock.getLove();
                                mMyTaskClock.setLove_num(String.valueOf((Integer.parseInt(love_num)) - 1));
                                if (!TextUtils.isEmpty(love)) {
                                    initLoveContent(id_tv_love_content_mtct, love, mMyTaskClock.getLove_num());
                                    id_ll_love_content_mtct.setVisibility(View.VISIBLE);
                                    id_view_line_mtct.setVisibility(View.VISIBLE);
                                } else {
                                    id_ll_love_content_mtct.setVisibility(View.GONE);
                                    id_view_line_mtct.setVisibility(View.GONE);
                                }
                            }

                            if (mMyTaskType == 1) {
                                TaskClock taskClock = mAdapter.getData().get(pos);
                                taskClock.setIs_love("0");
                                if (taskClock.getLove().contains(",")) {
                                    taskClock.setLove(taskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskClockActivity.this) + ",", ""));
                                } else {
                                    taskClock.setLove(taskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskClockActivity.this), ""));
                                }

                                taskClock.setLove_num(String.valueOf((Integer.parseInt(taskClock.getLove_num())) - 1));
                                mAdapter.getData().set(pos, taskClock);
                                mAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showCustomToast(TaskClockActivity.this, "取消成功", getResources().getColor(R.color.toast_color_correct));
                        }
                    } else {
                        // A non-200 code shows the server message. The message uses the same
                        // colour as success, and local state is not changed.
                        ToastUtil.showCustomToast(TaskClockActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除评论
     */
    public void initCommonsDel(String comment_id, int pos, int comment_pos, int is_my_task_type) {
        // Deletes a comment by id and, on success, removes the entry at comment_pos from the
        // matching list and lowers comment_count by one. is_my_task_type picks the own submission
        // (0) or adapter item pos (1).
        Map<String, Object> params = new HashMap<>();
        params.put("common_id", comment_id);
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(params)
                .addHeader(AppUtils.getHeader(this)).build();
        novate.post("/v1/ucentor/task-commons/del", params, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  删除评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  删除评论---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        ToastUtil.showCustomToast(TaskClockActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));
                        if (is_my_task_type == 0) {
                            int is_open_comment = mMyTaskClock.getIs_open_comment();
                            int comment_count = mMyTaskClock.getComment_count() - 1;
                            if (is_open_comment == 0) {
                                mMyTaskClock.setIs_open_comment(0);
                            }
                            mMyTaskClock.setComment_count(comment_count);
                            mMyTaskClock.getCommentData().remove(comment_pos);
                            TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), mMyTaskClock.getCommentData(), TaskClockActivity.this, 0);
                            taskCommentAdapter.notifyDataSetChanged();
                            id_nlv_comment_mtct.setAdapter(taskCommentAdapter);
                        }

                        if (is_my_task_type == 1) {
                            int is_open_comment = mAdapter.getData().get(pos).getIs_open_comment();
                            int comment_count = mAdapter.getData().get(pos).getComment_count() - 1;
                            if (is_open_comment == 0) {
                                mAdapter.getData().get(pos).setIs_open_comment(0);
                            }
                            mAdapter.getData().get(pos).setComment_count(comment_count);
                            mAdapter.getData().get(pos).getCommentData().remove(comment_pos);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showCustomToast(TaskClockActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 作业评优
     */
    public void initGoodsTask(String id, int status, int pos) {
        // Marks (status 1) or unmarks (0) a submission as high quality and changes its count by
        // one. For the own submission, set_good and the badge update. For a classmate, is_good
        // changes and the list redraws.
        Map<String, Object> params = new HashMap<>();
        params.put("task_list_id", id);
        params.put("status", status + "");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(params)
                .addHeader(AppUtils.getHeader(this)).build();
        novate.post("/v1/ucentor/task-goods/submit/" + SharedPreferencesUtil.getMechanismId(this), params, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  评优质作业---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  评优质作业---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        if (mMyTaskType == 0) {
                            if (status == 1) {
                                int good_num = mMyTaskClock.getGood_num();
                                good_num = good_num + 1;
                                mMyTaskClock.setSet_good(1);
                                mMyTaskClock.setGood_num(good_num);
                                if (good_num > 0) {
                                    id_tv_high_quality_otc.setVisibility(View.VISIBLE);
                                    id_tv_high_quality_otc.setText("优质" + good_num);
                                } else {
                                    id_tv_high_quality_otc.setVisibility(View.GONE);
                                }
                                ToastUtil.showCustomToast(TaskClockActivity.this, "点评成功", getResources().getColor(R.color.toast_color_correct));
                            } else {
                                int good_num = mMyTaskClock.getGood_num();
                                good_num = good_num - 1;
                                mMyTaskClock.setSet_good(0);
                                mMyTaskClock.setGood_num(good_num);
                                if (good_num > 0) {
                                    id_tv_high_quality_otc.setVisibility(View.VISIBLE);
                                    id_tv_high_quality_otc.setText("优质" + good_num);
                                } else {
                                    id_tv_high_quality_otc.setVisibility(View.GONE);
                                }
                                ToastUtil.showCustomToast(TaskClockActivity.this, "取消成功", getResources().getColor(R.color.toast_color_correct));
                            }
                        }

                        if (mMyTaskType == 1) {
                            if (status == 1) {
                                TaskClock taskClock = mAdapter.getData().get(pos);
                                int good_num = taskClock.getGood_num();
                                good_num = good_num + 1;
                                taskClock.setIs_good(1);
                                taskClock.setGood_num(good_num);
                                mAdapter.getData().set(pos, taskClock);
                                mAdapter.notifyDataSetChanged();
                                ToastUtil.showCustomToast(TaskClockActivity.this, "点评成功", getResources().getColor(R.color.toast_color_correct));
                            } else {
                                TaskClock taskClock = mAdapter.getData().get(pos);
                                int good_num = taskClock.getGood_num();
                                good_num = good_num - 1;
                                taskClock.setIs_good(0);
                                taskClock.setGood_num(good_num);
                                mAdapter.getData().set(pos, taskClock);
                                mAdapter.notifyDataSetChanged();
                                ToastUtil.showCustomToast(TaskClockActivity.this, "取消成功", getResources().getColor(R.color.toast_color_correct));
                            }
                        }
                    } else {
                        ToastUtil.showCustomToast(TaskClockActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initTaskCommentDel(String comment_id, int pos, int comment_pos, int is_my_task_type) {
        // Confirms deletion in an action sheet; initCommonsDel runs only when its single item is
        // tapped.
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除自己的评论", ActionSheetDialog.SheetItemColor.Red, 16, which -> {
                    //删除评论
                    initCommonsDel(comment_id, pos, comment_pos, is_my_task_type);
                }).show();
    }

    /**
     * 发送作业评论
     */
    public void initTaskComment(String id, String to_comment_id, String comment_nickname, String task_admin, int pos, int comment_pos, int is_my_task_type) {
        // Stores the reply target for the Enter-key handler, switches the input to comment mode
        // and opens the keyboard. The hint reads "回复@nick：" with "@nick" in grey: for "Bo", the
        // 6-character hint gets a span from 2 to 5.
        mEditType = 0;
        taskSubmitId = id;
        taskToCommentId = to_comment_id;
        fromTaskAdmin = task_admin;
        commentNickname = comment_nickname;
        mMyTaskType = is_my_task_type;
        mPos = pos;
        LogUtils.e("LIJIE", "taskSubmitId-----" + taskSubmitId);
        LogUtils.e("LIJIE", "fromTaskAdmin-----" + fromTaskAdmin);
        LogUtils.e("LIJIE", "taskToCommentId-----" + taskToCommentId);
        LogUtils.e("LIJIE", "comment_nickname-----" + comment_nickname);
        LogUtils.e("LIJIE", "mPos-----" + mPos);
        if (!TextUtils.isEmpty(to_comment_id)) {
            String nickname = "回复@" + comment_nickname + "：";
            int nickname_color = nickname.length();
            SpannableStringBuilder nickname_span = new SpannableStringBuilder(nickname);
            nickname_span.setSpan(new ForegroundColorSpan(TaskClockActivity.this.getApplicationContext().getResources().getColor(R.color.gray999999)), 2, nickname_color - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv_reply_comment_tc.setHint(nickname_span);
        } else {
            id_tv_reply_comment_tc.setHint("说点什么吧！");
        }

        //设置可以输入
        id_ll_reply_comment_tc.setVisibility(View.VISIBLE);
        // Focusability is turned back on here because dispatchTouchEvent turns it off whenever it
        // hides the keyboard.
        id_tv_reply_comment_tc.setFocusable(true);
        id_tv_reply_comment_tc.setFocusableInTouchMode(true);
        id_tv_reply_comment_tc.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCommentSubmissionState(CommentSubmissionEvent event) {
        LogUtils.e("LIJIE", " 评论刷新----");

        // Adds a comment made on another screen to the top of the matching list and raises its
        // count by one. Type 0 updates the own submission and redraws its list; type 1 updates the
        // adapter item at the event's position.
        int is_my_task_type = event.getIs_my_task_type();
        if (is_my_task_type == 0) {
            int is_open_comment = mMyTaskClock.getIs_open_comment();
            int comment_count = mMyTaskClock.getComment_count() + 1;
            if (is_open_comment == 0) {
                mMyTaskClock.setIs_open_comment(0);
            }
            mMyTaskClock.setComment_count(comment_count);
            // A null list means the submission had no comments yet, so a new one-item list is
            // made.
            if (mMyTaskClock.getCommentData() != null) {
                mMyTaskClock.getCommentData().add(0, event.getData().get(0));
            } else {
                List<TaskCommentNew> list = new ArrayList<>();
                list.add(event.getData().get(0));
                mMyTaskClock.setCommentData(list);
            }

            id_nlv_comment_mtct.setVisibility(View.VISIBLE);
            id_ll_comment_mtct.setVisibility(View.VISIBLE);
            id_nlv_comment_mtct.setFocusable(false);
            TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), mMyTaskClock.getCommentData(), TaskClockActivity.this, 0);
            taskCommentAdapter.notifyDataSetChanged();
            id_nlv_comment_mtct.setAdapter(taskCommentAdapter);
        }

        if (is_my_task_type == 1) {
            // The event position is the item's index in the adapter data across all loaded pages.
            TaskClock commented = mAdapter.getData().get(event.getPos());
            int is_open_comment = commented.getIs_open_comment();
            int comment_count = commented.getComment_count() + 1;
            if (is_open_comment == 0) {
                commented.setIs_open_comment(0);
            }
            commented.setComment_count(comment_count);
            if (commented.getCommentData() != null) {
                commented.getCommentData().add(0, event.getData().get(0));
            } else {
                List<TaskCommentNew> list = new ArrayList<>();
                list.add(event.getData().get(0));
                commented.setCommentData(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示更多的弹窗
     */
    public void initTaskItemMore(View view, String task_id, int comment_pos, int mMyTaskType, String avatar) {
        // Stores mMyTaskType for the click and network callbacks, then builds a popup whose labels
        // show the current like and quality state of the own submission (0) or adapter item
        // comment_pos (1). task_id here is the submission id, not the task.
        this.mMyTaskType = mMyTaskType;
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_other_task_more)
                .setAnimationStyle(R.style.RightPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setOnViewListener((contentView, popup) -> {
                    TextView id_tv_task_zan_otc = contentView.findViewById(R.id.id_tv_task_zan_otc);
                    TextView id_tv_task_comment_otc = contentView.findViewById(R.id.id_tv_task_comment_otc);
                    TextView id_tv_task_high_quality_otc = contentView.findViewById(R.id.id_tv_task_high_quality_otc);
                    TextView id_tv_task_share_otc = contentView.findViewById(R.id.id_tv_task_share_otc);
                    contentView.findViewById(R.id.id_view_close_otm).setOnClickListener(v1 -> mCirclePop.dismiss());
                    id_tv_task_share_otc.setVisibility(View.VISIBLE);

                    // The quality action shows only for teachers. For the own submission the
                    // teacher flag comes from mMyTaskClock; for classmates it comes from
                    // is_teacher.
                    if (TaskClockActivity.this.mMyTaskType == 0) {
                        if (mMyTaskClock.getIs_teacher() == 0) {
                            id_tv_task_high_quality_otc.setVisibility(View.GONE);
                        } else {
                            id_tv_task_high_quality_otc.setVisibility(View.VISIBLE);
                        }
                        is_love = mMyTaskClock.getIs_love();
                        if (is_love.equals("0")) {
                            id_tv_task_zan_otc.setText("赞");
                        } else {
                            id_tv_task_zan_otc.setText("取消赞");
                        }

                        is_good = mMyTaskClock.getSet_good();
                        if (is_good == 0) {
                            id_tv_task_high_quality_otc.setText("评优质");
                        } else {
                            id_tv_task_high_quality_otc.setText("取消优质");
                        }
                    }

                    if (TaskClockActivity.this.mMyTaskType == 1) {
                        if (is_teacher == 0) {
                            id_tv_task_high_quality_otc.setVisibility(View.GONE);
                        } else {
                            id_tv_task_high_quality_otc.setVisibility(View.VISIBLE);
                        }
                        is_love = mAdapter.getData().get(comment_pos).getIs_love();
                        if (is_love.equals("0")) {
                            id_tv_task_zan_otc.setText("赞");
                        } else {
                            id_tv_task_zan_otc.setText("取消赞");
                        }

                        is_good = mAdapter.getData().get(comment_pos).getIs_good();
                        if (is_good == 0) {
                            id_tv_task_high_quality_otc.setText("评优质");
                        } else {
                            id_tv_task_high_quality_otc.setText("取消优质");
                        }
                    }


                    // Likes need teacher status or mAllow, plus a passed linked-task check.
                    // is_love, captured when the popup was built, picks like or unlike.
                    id_tv_task_zan_otc.setOnClickListener(v -> {
                        LogUtils.e("LIJIE", "is_teacher---" + is_teacher);
                        LogUtils.e("LIJIE", "mAllow---" + mAllow);
                        if (is_teacher == 1 || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                popup.dismiss();
                                if (is_love.equals("0")) {
                                    initZanTask(task_id, 1, comment_pos);
                                } else {
                                    initZanTask(task_id, 0, comment_pos);
                                }
                            } else {
                                new TaskUnqualifiedDialog(TaskClockActivity.this, TaskClockActivity.this, unqualified_title).builder().show();
                            }
                        } else {
                            if (taskJurisdictionDialog != null) {
                                taskJurisdictionDialog.builder();
                                if (!taskJurisdictionDialog.isShowing()) {
                                    taskJurisdictionDialog.show();
                                }
                            }
                        }
                    });

                    // Opens the comment composer for the chosen submission. It passes the adapter
                    // index and the own/classmate type as "position" and "is_my_task_type".
                    id_tv_task_comment_otc.setOnClickListener(v -> {
                        if (is_teacher == 1 || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                String task = null;
                                if (TaskClockActivity.this.mMyTaskType == 0) {
                                    task = mMyTaskClock.getId();
                                }
                                if (TaskClockActivity.this.mMyTaskType == 1) {
                                    task = mAdapter.getData().get(comment_pos).getId();
                                }
                                Intent intent = new Intent(TaskClockActivity.this, CommentSubmissionTaskActivity.class);
                                intent.putExtra("task_id", task);
                                intent.putExtra("activity_type", 0);
                                intent.putExtra("is_teacher", is_teacher + "");
                                intent.putExtra("position", comment_pos);
                                intent.putExtra("is_my_task_type", TaskClockActivity.this.mMyTaskType);
                                startActivity(intent);
                                popup.dismiss();
                            } else {
                                new TaskUnqualifiedDialog(TaskClockActivity.this, TaskClockActivity.this, unqualified_title).builder().show();
                            }
                        } else {
                            if (taskJurisdictionDialog != null) {
                                taskJurisdictionDialog.builder();
                                if (!taskJurisdictionDialog.isShowing()) {
                                    taskJurisdictionDialog.show();
                                }
                            }
                        }
                    });

                    // is_good, captured when the popup was built, decides whether the request
                    // rates (1) or un-rates (0).
                    id_tv_task_high_quality_otc.setOnClickListener(v -> {
                        if (is_teacher == 1 || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                popup.dismiss();
                                //评优质
                                if (is_good == 0) {
                                    initGoodsTask(task_id, 1, comment_pos);
                                } else {
                                    initGoodsTask(task_id, 0, comment_pos);
                                }
                            } else {
                                new TaskUnqualifiedDialog(TaskClockActivity.this, TaskClockActivity.this, unqualified_title).builder().show();
                            }
                        } else {
                            if (taskJurisdictionDialog != null) {
                                taskJurisdictionDialog.builder();
                                if (!taskJurisdictionDialog.isShowing()) {
                                    taskJurisdictionDialog.show();
                                }
                            }
                        }
                    });

                    id_tv_task_share_otc.setOnClickListener(v -> {
                        //跳转分享页面
                        task_share_id = task_id;
                        shareAvatar = avatar;
                        AppUtils.getAuthMember(this, "clock_task");
                    });
                }).apply();
        mCirclePop.setOnDismissListener(() -> Log.e("LIJIE", "onDismiss: mCirclePop"));
        // Shown anchored to the tapped view; the earlier popup object is replaced on each call.
        mCirclePop.showAtAnchorView(view, 0, 2, 0, 0);
    }

    /**
     * 展开关闭评论
     */
    public void initOpenComment(int is_open, int task_pos, int comment_pos, int is_my_task_type) {
        // Sets a single comment's expanded flag to 1 or 0 and redraws. The own submission gets a
        // new adapter; classmates refresh the whole list.
        if (is_my_task_type == 0) {
            if (is_open == 1) {
                mMyTaskClock.getCommentData().get(comment_pos).setOpen_and_close(1);
            } else {
                mMyTaskClock.getCommentData().get(comment_pos).setOpen_and_close(0);
            }
            TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), mMyTaskClock.getCommentData(), TaskClockActivity.this, 0);
            taskCommentAdapter.notifyDataSetChanged();
            id_nlv_comment_mtct.setAdapter(taskCommentAdapter);
        }

        if (is_my_task_type == 1) {
            if (is_open == 1) {
                mAdapter.getData().get(task_pos).getCommentData().get(comment_pos).setOpen_and_close(1);
            } else {
                mAdapter.getData().get(task_pos).getCommentData().get(comment_pos).setOpen_and_close(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换时间／刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initTaskDateToStampState(TaskDateToStampEvent event) {
        // Takes the day from another screen. The calendar selection is moved only once mDatas
        // exists.
        mTime = event.getTime();
        if (mDatas != null) {
            id_dv_calendar.initSelectTime(event.getMessage(), mDatas);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initTaskPayRefreshState(TaskPayRefreshEvent event) {
        // After payment the permission state is loaded again, which also rebuilds the calendar and
        // the permission dialog.
        LogUtils.e("LIJIE", " 支付后刷新----" + event.getMessage());
        initTaskAllow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initStateEvent(TaskRefreshEvent event) {
        // Reloads only the own submission for the current mTime.
        LogUtils.e("LIJIE", " 我的作业刷新----" + event.getMessage());
        initMyTasks(mTime);
    }

    public void initInentImg(List<NineGrid> urlList) {
        // Opens the image preview at the first image. The screen opens only on Lollipop or later;
        // on older versions the call does nothing.
        Intent intent = new Intent(this, ImagePreviewActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageList", (Serializable) urlList); // 传递的图片集合
        intent.putExtra("BUNDLE", bundle);
        intent.putExtra("start_item_position", 0);  // 当前的位置
        intent.putExtra("start_item_image_position", 0);  // 当前九宫格图片位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the focused EditText hides the keyboard. If hiding succeeds, the
        // touch is consumed and the field stops being focusable, so it does not reach the view
        // below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //隐藏键盘
                if (TaskClockActivity.hideInputMethod(this, v)) {
                    //设置不可编辑;
                    id_tv_reply_comment_tc.setFocusable(false);
                    id_tv_reply_comment_tc.setFocusableInTouchMode(false);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static Boolean hideInputMethod(Context context, View v) {
        // Returns false when there is no InputMethodManager; otherwise it returns the result of
        // hiding.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }


    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point against the field's bounds in window coordinates. The
        // comparisons are strict, so a touch exactly on an edge counts as outside.
        if ((v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击位置在输入框之外时需要隐藏键盘
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Plays a short voice clip with an animated icon, after pausing the seek player and resetting
     * the previous icon. audio_type 0 toggles: it pauses when playing, otherwise it restarts from
     * the given URL. Any other type always restarts. The first call creates the player.
     */
    public void onDynamicAudio(String url, ImageView image, int audio_type) {
        //关闭webview音频播放
        initStopWebAudio();
        if (seekPlayer != null && seekPlayer.isPlaying()) {
            seekPlayer.pause();
            if (mAudioSeekImageView != null) {
                mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
            }
        }

        if (mAudioImageView != null) {
            mAudioImageView.setImageResource(R.mipmap.speech_icon);
        }
        if (this.player == null) {
            this.player = new AudioPlayerUtil();
            initAudioStart(url, image);
        } else {
            if (audio_type == 0) {
                if (this.player.isPlaying()) {
                    this.player.pause();
                    if (this.animationDrawable != null) {
                        this.animationDrawable.stop();
                    }
                } else {
                    this.player.stop();
                    if (this.animationDrawable != null) {
                        this.animationDrawable.stop();
                    }
                    initAudioStart(url, image);
                }
            } else {
                this.player.stop();
                if (this.animationDrawable != null) {
                    this.animationDrawable.stop();
                }
                initAudioStart(url, image);
            }
        }
        mAudioImageView = image;
    }

    private void initAudioStart(String voiceUrl, ImageView image) {
        // The play animation must be the image's drawable before the cast. When playback
        // completes, the static icon comes back and the animation stops.
        image.setImageResource(R.drawable.speech_button_play_animation);
        this.animationDrawable = (AnimationDrawable) image.getDrawable();
        this.animationDrawable.start();
        this.player.start(voiceUrl, player -> {
            image.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    /**
     * Plays a clip with a time label and a seek bar. The same URL toggles pause and resume. A
     * different URL resets the old bar and label, stops the old player and starts a new one. The
     * URL and views are then stored for the next call.
     */
    public void onDynamicSeekAudio(String audio, ImageView audio_icon, TextView time, SeekBar audio_length) {
        //关闭webview音频播放
        initStopWebAudio();
        if (player != null && player.isPlaying()) {
            player.pause();
            if (mAudioImageView != null) {
                mAudioImageView.setImageResource(R.mipmap.speech_icon);
            }
        }
        if (mAudioSeekImageView != null) {
            mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
        }

        if (!mAudioUrl.equals(audio)) {
            if (mSbAudioSeekBer != null) {
                mSbAudioSeekBer.setProgress(0);
                mSbAudioSeekBer.setClickable(false);
                mSbAudioSeekBer.setEnabled(false);
                mSbAudioSeekBer.setSelected(false);
                mSbAudioSeekBer.setFocusable(false);
            }

            if (mTvStart_time != null) {
                mTvStart_time.setText("00:00");
            }

            if (seekPlayer != null) {
                seekPlayer.stop();
                seekPlayer = null;
            }
        }

        if (mAudioUrl.equals(audio)) {
            if (this.seekPlayer == null) {
                this.seekPlayer = new AudioSeekPlayerUtil(time, audio_length);
                initAudioSeekStart(audio, audio_icon);
            } else {
                if (this.seekPlayer.isPlaying()) {
                    audio_icon.setImageResource(R.mipmap.task_audio_play_start_icon);
                    this.seekPlayer.pause();
                } else {
                    Glide.with(this).load(R.mipmap.task_audio_play_icon).into(audio_icon);
                    this.seekPlayer.start();
                }
            }
        } else {
            this.seekPlayer = new AudioSeekPlayerUtil(time, audio_length);
            initAudioSeekStart(audio, audio_icon);
        }
        mAudioUrl = audio;
        mTvStart_time = time;
        mSbAudioSeekBer = audio_length;
        mAudioSeekImageView = audio_icon;
    }

    private void initAudioSeekStart(String voiceUrl, ImageView image) {
        // Shows the playing icon and starts the clip. On completion the timer stops, mAudioUrl
        // goes back to "url" and the stored seek bar is disabled.
        Glide.with(this).load(R.mipmap.task_audio_play_icon).into(image);
        this.seekPlayer.start(voiceUrl, player -> {
            //播放完成
            seekPlayer.stopTimer();
            mAudioUrl = "url";
            image.setImageResource(R.mipmap.task_audio_play_start_icon);
            mSbAudioSeekBer.setClickable(false);
            mSbAudioSeekBer.setEnabled(false);
            mSbAudioSeekBer.setSelected(false);
            mSbAudioSeekBer.setFocusable(false);
        });
    }

    /**
     * 停掉webview的声音
     * 音频焦点获取
     */
    private void initStopWebAudio() {
        // Asks for transient music focus up to 10 times so that other audio, such as media in the
        // rich-text WebView, loses focus. The result is not checked after the loop.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        int result;
        int count = 0;
        while ((result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            count++;
            // 重试10次
            if (count >= 10) {
                break;
            }
        }
    }

    private void initLoveContent(TextView content, String love, String love_num) {
        // The four characters "icon" are replaced by the like image. Names and count go through
        // TextUtils.htmlEncode before Html.fromHtml, so markup in a nickname shows as text.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamic_zan_icon);
        ImageSpan imgs = new ImageSpan(this, bitmap);
        SpannableString msp = new SpannableString("icon");
        msp.setSpan(imgs, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(msp);
        content.append(Html.fromHtml(TextUtils.htmlEncode(love) + "</font> <font color='#333333'>" + "等" + TextUtils.htmlEncode(love_num) + "人觉得很赞</font>"));
        content.setOnClickListener(null);
    }

    /**
     * Any focus change pauses both players, stops the animation and resets both icons.
     */
    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (player != null) {
                player.pause();
            }

            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }

            if (seekPlayer != null) {
                seekPlayer.pause();
            }

            if (mAudioImageView != null) {
                mAudioImageView.setImageResource(R.mipmap.speech_icon);
            }

            if (mAudioSeekImageView != null) {
                mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
            }
        }
    };

    /**
     * 超过10行时折叠文本，点击切换全文/收起
     *
     * @param textView 能展开的TextView
     * @param str      显示的文本
     */
    private void getLastIndexForLimit(final TextView textView, final String str) {
        // Folds text longer than ten lines, measured at screen width minus 40 dp. The folded form
        // keeps everything up to the start of line eleven minus 11 characters, then adds "..全文";
        // at 300 it keeps 289. The full form adds four spaces and "收起". "Selected" means folded.
        final String btnString = "收起";
        final String btnString1 = "..全文";
        TextPaint textPaint = textView.getPaint();//textView即是要设置的TextView
        final int width = getResources().getDisplayMetrics().widthPixels - dip2px(this);
        StaticLayout staticLayout = new StaticLayout(str, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > 10) {
            String str1 = str + "    " + btnString;
            String str2 = str.substring(0, staticLayout.getLineStart(10) - 1 - 10) + btnString1;
            final SpannableString spanStr = new SpannableString(str1);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), (str1.length()) - (btnString.length()), str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final SpannableString spanStr3 = new SpannableString(str2);
            spanStr3.setSpan(new ForegroundColorSpan(Color.parseColor("#576A9A")), str2.length() - btnString1.length(), str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanStr3);
            textView.setOnClickListener(v -> {
                switch (v.getId()) {
                    case R.id.id_tv_title_mtct:
                        if (v.isSelected()) {
                            textView.setText(spanStr);
                            v.setSelected(false);
                        } else {
                            textView.setText(spanStr3);
                            v.setSelected(true);
                        }
                        break;
                }
            });
            textView.setSelected(true);
        } else {
            textView.setText(str);
            textView.setOnClickListener(null);
        }
    }

    int dip2px(Context mActivity) {
        // Converts a fixed 40 dp to pixels with rounding. At density 3 this is 40 × 3 + 0.5 =
        // 120.5, which becomes 120.
        float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (40 * scale + 0.5f);
    }

    private void initShare() {
        // The share text joins the organisation name, the title, the organisation introduction and
        // the link. It needs the web object that setShareContent has already built.
        String shareMsg = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + shareTitle + SharedPreferencesUtil.getMechanismsIntroduction(this) + shareUrl;
        new ShareDialog(this, this, "default", web, shareMsg, shareAvatar).builder().show();
    }

    private void setShareContent() {
        // Builds the share card for a classmate submission from shareUrl, shareTitle, shareRank
        // and shareAvatar.
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(new UMImage(TaskClockActivity.this, shareAvatar));//缩略图
        web.setDescription(shareRank);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to the share SDK so that share callbacks complete.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Leaving the screen pauses both players and their animation and resets both icons, so
        // nothing plays in the background.
        super.onPause();
        if (player != null) {
            player.pause();
        }

        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

        if (seekPlayer != null) {
            seekPlayer.pause();
        }

        if (mAudioImageView != null) {
            mAudioImageView.setImageResource(R.mipmap.speech_icon);
        }

        if (mAudioSeekImageView != null) {
            mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK, unregisters from EventBus and stops both players. The WebView is
        // emptied, detached from its parent, destroyed and set to null.
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (this.player != null) {
            this.player.stop();
        }
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        if (this.seekPlayer != null) {
            this.seekPlayer.stop();
        }

        if (id_web_rich_text_tct != null) {
            id_web_rich_text_tct.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_web_rich_text_tct.clearHistory();
            ((ViewGroup) id_web_rich_text_tct.getParent()).removeView(id_web_rich_text_tct);
            id_web_rich_text_tct.destroy();
            id_web_rich_text_tct = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the "events" requests first. When a video player is current, this press only
        // pauses and releases the videos; the activity closes only when no player is current.
        RxApiManager.get().cancel("events");
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZMediaManager.jzMediaManager != null) {
                if (JZMediaManager.getCurrentPosition() != 0 && JZMediaManager.isPlaying()) {
                    XlzLJVideoPlayerStandard.goOnPlayOnPause();
                }
                XlzLJVideoPlayerStandard.releaseAllVideos();
            }
        } else {
            if (JZMediaManager.jzMediaManager != null) {
                JZMediaManager.jzMediaManager = null;
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick methods after the base class has created the
        // activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
