/*
 * Runs a level-based homework challenge screen. It shows the task header and level strip, the
 * current level's rich-text brief, the user's own submission and a paged list of classmates'
 * submissions, with like, quality, comment, share and audio actions on them. Loading runs as a
 * chain: initTaskHeader picks the level in current and calls initTaskPassAllow and initMyTasks;
 * initTaskPassAllow stores the permission fields, then starts initTaskDaily (which ends in
 * initTaskPassShare) and reloadOtherTasks. The permission fields (mAllow, is_teacher,
 * relevance_task_allow, look_allow, is_join, privacy) and current are state shared by the later
 * click handlers and the classmates' list. Level taps, pull-to-refresh and EventBus events
 * re-enter that chain at different points, and successful like, quality and comment requests patch
 * the in-memory items instead of reloading them.
 */
package com.galvotia.view.find;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.galvotia.util.event.TaskLevelsEvent;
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
import com.galvotia.util.view.TaskUnqualifiedDialog;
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
import com.galvotia.view.find.adapter.TaskPassPunchAdapter;
import com.galvotia.view.find.bean.TaskAllow;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskClock;
import com.galvotia.view.find.bean.TaskCommentNew;
import com.galvotia.view.find.bean.TaskPassHead;
import com.galvotia.view.personal.MyTaskJobRecordActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * <p>
 * 描述：作业闯关
 * <p>
 */
public class TaskPassPunchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_bt)
    ImageButton id_ib_back_bt;
    @BindView(R.id.id_ib_share_bt)
    ImageButton id_ib_share_bt;
    @BindView(R.id.id_iv_task_poster)
    ImageView id_iv_task_poster;
    @BindView(R.id.id_iv_vip_scroll_top)
    ImageView id_iv_vip_scroll_top;
    /**
     * Part of the list header; setTaskHead writes the same task title here and into
     * id_tv_break_through_title_bt.
     */
    private TextView id_tv_title_bt;//标题
    @BindView(R.id.id_tv_break_through_title_bt)
    TextView id_tv_break_through_title_bt;//作业标题
    private RoundImageView id_riv_mechanism_logo_bt;
    private TextView id_tv_mechanism_name_bt;
    private TextView id_tv_student_and_task_num_bt;//学生人数任务数
    private TextView id_tv_task_pass_total;//已闯关总数
    private TextView id_tv_task_pass_data;//闯关截至日期

    /**
     * Horizontal strip holding one entry per level, 1 to barrier_num, filled by setTaskHead.
     */
    private RecyclerView id_rl_task_pass_punch;
    /**
     * Shows the current level's HTML brief; onDestroy destroys it and sets the field to null.
     */
    private WebView id_web_rich_text_cl;//webview地址显示
    /**
     * Expand and collapse bar, made visible by initTaskDaily only when the brief's container is
     * clamped to the 294-pixel cap.
     */
    private FrameLayout id_fl_retract_open_cl;
    private TextView id_tv_open_cl;
    private TextView id_tv_retract_cl;
    /**
     * Wraps the WebView and sets its visible height: 300 while a brief loads, 294 when collapsed,
     * WRAP_CONTENT when short or expanded.
     */
    private LinearLayout id_ll_webview_height;
    private TextView id_today_task_title;
    /**
     * Visible only when the task's privacy flag is "1"; a click on it goes through onClick to the
     * edit screen for the user's own submission.
     */
    private LinearLayout id_ll_task_view_privacy;//我的作业对应所有作业权限布局
    private ImageView id_iv_task_lock;//隐私对应锁的状态
    private TextView id_tv_privacy_tip;//内容仅关卡度可见
    private LinearLayout id_ll_other_student_search_cl;
    /**
     * id_fl_current_level wraps the brief section; the my-task tip and content frames are shown or
     * hidden by initMyTasks according to the response code.
     */
    private FrameLayout id_fl_current_level,id_fl_my_task_tip,id_fl_my_task_content;
    private ImageView id_iv_more_tp,id_iv_task_edit_tp;
    private RoundImageView id_riv_avatar_tp;
    private TextView id_tv_nickname_tp;
    private TextView id_tv_class_name_tp;
    private TextView id_tv_title_tp;
    private TextView id_tv_carding_time_tp;
    private NineGridTestLayout1 id_ngtl_picture_tp;
    private TextView id_tv_task_num_tp;
    private TextView id_tv_love_content_tp;
    private TextView id_tv_high_quality_tp;
    private TextView id_tv_task_all_comment_tp;
    private NoScrollListview id_nlv_comment_tp;
    private NoScrollListview id_nlv_audio_tp;
    private View id_view_line_tp;
    /**
     * Text of the no-permission block; initOtherTasks sets it to one of two messages depending on
     * why classmates' work is hidden.
     */
    private TextView id_tv_task_clock;
    private LinearLayout id_ll_comment_tp;
    private LinearLayout id_ll_love_content_tp;
    private LinearLayout id_ll_task_current_level;
    private LinearLayout id_ll_current_level;
    /**
     * Shown when a classmates' page comes back with an empty data array.
     */
    private LinearLayout id_ll_blank_data_tpt;//全部作业里面为空
    /**
     * Shows the "N人已交" submitted count when the classmates' response has user_num.status "1".
     */
    private TextView id_tv_completed_num_tp;//已交作业
    private View id_view_task_no_authority_tpt;//没有权限查看其他同学作业
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;//网络异常
    @BindView(R.id.view_load_task_break_through)
    View view_load_task_break_through;//加载中
    /**
     * Scrolls the whole screen, since its adapter's header is mTaskPassPunchView; its
     * pull-to-refresh and load-more actions drive the reloads set up in initConfigure.
     */
    @BindView(R.id.id_rrv_classmate_break_through)
    RefreshRecyclerView id_rrv_classmate_break_through;
    /**
     * Its label decides what a tap does: initIntentSubTask opens the submission screen only while
     * the text reads "打卡".
     */
    @BindView(R.id.id_tv_task_button_bt)
    TextView id_tv_task_button_bt;
    /**
     * Bottom input bar shared by two modes chosen by mEditType: nickname search (1) and comment
     * reply (0).
     */
    @BindView(R.id.id_ll_reply_comment_tp)
    LinearLayout id_ll_reply_comment_tp;//回复评论
    @BindView(R.id.id_tv_reply_comment_tp)
    EditText id_tv_reply_comment_tp;//回复评论--输入框
    /**
     * Inflated without a parent in initView and given to mAdapter as its header, so it scrolls
     * with the classmates' list.
     */
    private View mTaskPassPunchView;//表头
    /**
     * Adapter for the classmates' submissions; the positions passed by popups, comment events and
     * the like and quality callbacks are indexes into its data list.
     */
    private TaskClockAdapter mAdapter;
    /**
     * Layout manager of the level strip, kept so onTaskLevelsEvent can scroll the chosen level
     * into view.
     */
    private LinearLayoutManager linearLayoutManager;//闯关
    /**
     * Adapter of the level strip; level taps and onTaskLevelsEvent mark the chosen level through
     * it.
     */
    private TaskPassPunchAdapter taskPassPunchAdapter;
    /**
     * mOtherDatas holds the items parsed from the latest classmates' page; mClassDatas holds the
     * filter entries for the search popup; each classmates' response replaces both lists.
     */
    private List<TaskClock> mOtherDatas, mClassDatas;
    /**
     * Popup of the submission whose "more" icon was tapped last; the "task_punch" share observer
     * dismisses it, so it has to exist before that share runs.
     */
    private EasyPopup mCirclePop;
    /**
     * 1-based page requested by initOtherTasks; reloadOtherTasks resets it to 1 and load-more
     * recomputes it from the adapter's item count.
     */
    private int page = 1;
    /**
     * Filter value sent with the last classmates' request; load-more reuses it so the next page
     * keeps the same search or class.
     */
    private String mOtherKeywords = "";
    /**
     * The text "url" means no progress-bar audio is current; onDynamicSeekAudio compares against
     * it to choose between resuming and a fresh start, and the completion callback puts it back.
     */
    private String mAudioUrl = "url";//当前带进度条音频地址
    private SeekBar mSbAudioSeekBer;//音频播放进度条
    private TextView mTvStart_time;//音频播放时间
    private ImageView mAudioImageView;
    private ImageView mAudioSeekImageView;
    /**
     * Filter popup, built on the first open and reused; the window dim is applied on each show and
     * undone by its dismiss listener.
     */
    private PopupWindow mSearchPopMore;
    /**
     * Plain icon-only audio player; starting it pauses seekPlayer, and starting seekPlayer pauses
     * it.
     */
    private AudioPlayerUtil player;
    private AudioSeekPlayerUtil seekPlayer;
    private AnimationDrawable animationDrawable;
    /**
     * Share content for a single submission, built by setShareContent and passed to the dialog by
     * initShare.
     */
    private UMWeb web;
    /**
     * Permission dialog built by initTaskPassAllow only for allow type 1, or type 3 with at least
     * one entry; while it is null, the gated actions do nothing on denial.
     */
    private TaskJurisdictionDialog taskJurisdictionDialog;
    /**
     * The user's own submission at the current level, rebuilt on each successful initMyTasks;
     * handlers running with mMyTaskType 0 change it in place.
     */
    private TaskClock mMyTaskClock;
    /**
     * Header data parsed by initTaskHeader and read by setTaskHead.
     */
    private TaskPassHead taskPassHead;
    /**
     * look_allow, content_allow, is_join and privacy come from initTaskPassAllow; taskSubmitId,
     * taskToCommentId, fromTaskAdmin and commentNickname are set by initTaskComment and used when
     * the reply is sent; keywords holds the input bar's last text.
     */
    private String task_id, task_title, task_share_id, is_join, shareRank, shareTitle, shareUrl, shareAvatar, mTaskShareCover,
            privacy, look_allow, content_allow, keywords = "", taskToCommentId,unqualified_title,is_love,
            fromTaskAdmin,taskSubmitId,commentNickname;
    /**
     * True for a reload from page 1, whose response replaces the list; false for load-more, whose
     * response is appended. It also decides whether a progress dialog is shown.
     */
    private boolean isRefresh;
    private AudioManager audioManager;
    /**
     * current is the 1-based level on screen; type is the list filter sent to the server (1
     * default, 2 nickname search, 3 quality only, 4 class); mMyTaskType tells handlers whether the
     * target is the own submission (0) or the classmate at mPos (1); visibility and clickCurrent
     * grey out the check-in button; limit is the page size.
     */
    private int mAllow, relevance_task_allow, mAllowType, countPage, current, style = 2,type,visibility,
            is_teacher,mMyTaskType,mEditType,mPos,clickCurrent,is_good, limit = 20,reWidth;
    /**
     * Filter adapter created with the popup; a submitted nickname search resets its selection to
     * the first entry.
     */
    private TaskClassAdapter taskClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only forwards to the base class; widget lookup and the first data load start in
        // initView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Used by initStopWebAudio to request audio focus. The EventBus registration that follows
        // is what lets the four @Subscribe handlers run, and onDestroy undoes it.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // 注册订阅者
        EventBus.getDefault().register(this);
        // The header is inflated without a parent, so each header widget below is found in this
        // view rather than in the activity layout.
        mTaskPassPunchView = LayoutInflater.from(this).inflate(R.layout.item_task_pass_punch_top, null);
        id_tv_title_bt = mTaskPassPunchView.findViewById(R.id.id_tv_title_bt);
        id_riv_mechanism_logo_bt = mTaskPassPunchView.findViewById(R.id.id_riv_mechanism_logo_bt);
        id_tv_mechanism_name_bt = mTaskPassPunchView.findViewById(R.id.id_tv_mechanism_name_bt);
        id_tv_student_and_task_num_bt = mTaskPassPunchView.findViewById(R.id.id_tv_student_and_task_num_bt);
        TextView id_tv_srule_bt = mTaskPassPunchView.findViewById(R.id.id_tv_srule_bt);
        id_tv_task_pass_total = mTaskPassPunchView.findViewById(R.id.id_tv_task_pass_total);
        id_tv_task_pass_data = mTaskPassPunchView.findViewById(R.id.id_tv_task_pass_data);
        id_rl_task_pass_punch = mTaskPassPunchView.findViewById(R.id.id_rl_task_pass_punch);
        id_fl_current_level = mTaskPassPunchView.findViewById(R.id.id_fl_current_level);
        TextView id_tv_all_clock_cl = mTaskPassPunchView.findViewById(R.id.id_tv_all_clock_cl);
        id_today_task_title = mTaskPassPunchView.findViewById(R.id.id_today_task_title);

        id_ll_task_current_level = mTaskPassPunchView.findViewById(R.id.id_ll_task_current_level);
        id_ll_current_level = mTaskPassPunchView.findViewById(R.id.id_ll_current_level);
        id_web_rich_text_cl = mTaskPassPunchView.findViewById(R.id.id_web_rich_text_cl);
        id_ll_webview_height = mTaskPassPunchView.findViewById(R.id.id_ll_webview_height);
        id_fl_retract_open_cl = mTaskPassPunchView.findViewById(R.id.id_fl_retract_open_cl);
        id_tv_open_cl = mTaskPassPunchView.findViewById(R.id.id_tv_open_cl);
        id_tv_retract_cl = mTaskPassPunchView.findViewById(R.id.id_tv_retract_cl);

        id_fl_my_task_tip = mTaskPassPunchView.findViewById(R.id.id_fl_my_task_tip);
        id_fl_my_task_content = mTaskPassPunchView.findViewById(R.id.id_fl_my_task_content);
        id_riv_avatar_tp = mTaskPassPunchView.findViewById(R.id.id_riv_avatar_tp);
        id_tv_nickname_tp = mTaskPassPunchView.findViewById(R.id.id_tv_nickname_tp);
        id_tv_class_name_tp = mTaskPassPunchView.findViewById(R.id.id_tv_class_name_tp);
        id_tv_task_num_tp = mTaskPassPunchView.findViewById(R.id.id_tv_task_num_tp);
        id_tv_title_tp = mTaskPassPunchView.findViewById(R.id.id_tv_title_tp);
        id_nlv_audio_tp = mTaskPassPunchView.findViewById(R.id.id_nlv_audio_tp);
        id_ngtl_picture_tp = mTaskPassPunchView.findViewById(R.id.id_ngtl_picture_tp);
        id_tv_carding_time_tp = mTaskPassPunchView.findViewById(R.id.id_tv_carding_time_tp);
        id_ll_task_view_privacy = mTaskPassPunchView.findViewById(R.id.id_ll_task_view_privacy);
        id_iv_task_lock = mTaskPassPunchView.findViewById(R.id.id_iv_task_lock);
        id_tv_privacy_tip = mTaskPassPunchView.findViewById(R.id.id_tv_privacy_tip);

        id_iv_more_tp = mTaskPassPunchView.findViewById(R.id.id_iv_more_tp);
        id_tv_love_content_tp = mTaskPassPunchView.findViewById(R.id.id_tv_love_content_tp);
        id_nlv_comment_tp = mTaskPassPunchView.findViewById(R.id.id_nlv_comment_tp);
        id_tv_task_all_comment_tp = mTaskPassPunchView.findViewById(R.id.id_tv_task_all_comment_tp);
        id_tv_high_quality_tp = mTaskPassPunchView.findViewById(R.id.id_tv_high_quality_tp);
        id_iv_task_edit_tp = mTaskPassPunchView.findViewById(R.id.id_iv_task_edit_tp);
        id_view_line_tp = mTaskPassPunchView.findViewById(R.id.id_view_line_tp);
        id_ll_comment_tp = mTaskPassPunchView.findViewById(R.id.id_ll_comment_tp);
        id_ll_love_content_tp = mTaskPassPunchView.findViewById(R.id.id_ll_love_content_tp);
        id_ll_blank_data_tpt = mTaskPassPunchView.findViewById(R.id.id_ll_blank_data_tpt);
        id_tv_completed_num_tp = mTaskPassPunchView.findViewById(R.id.id_tv_completed_num_tp);
        id_ll_other_student_search_cl = mTaskPassPunchView.findViewById(R.id.id_ll_other_student_search_cl);
        id_view_task_no_authority_tpt = mTaskPassPunchView.findViewById(R.id.id_view_task_no_authority_tpt);
        id_tv_task_clock = mTaskPassPunchView.findViewById(R.id.id_tv_task_clock);

        // 使WebView启用JS脚本执行,必须先设定一下
        WebSettings localWebSettings = id_web_rich_text_cl.getSettings();
        // JavaScript is on because onPageFinished below calls a page function through a
        // javascript: URL; DOM storage and automatic image loading serve the brief's HTML.
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setLoadWithOverviewMode(true);

        localWebSettings.setAppCacheEnabled(true);
        localWebSettings.setDomStorageEnabled(true);

        localWebSettings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load http images or video; the setting exists
            // only from API 21.
            localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Called when each document in the brief finishes loading.
        id_web_rich_text_cl.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Calls a page-side function named publicPauseOther; the HTML that initTaskDaily
                // builds puts AppUtils.scriptJs in its head.
                id_web_rich_text_cl.loadUrl("javascript:publicPauseOther()");
                super.onPageFinished(view, url);
            }
        });

        // These clicks go to onClick. id_fl_my_task_content later gets a lambda listener from
        // initMyTaskData, which replaces this one, and onClick has no case for that id.
        id_riv_avatar_tp.setOnClickListener(this);
        id_fl_my_task_content.setOnClickListener(this);
        id_ll_other_student_search_cl.setOnClickListener(this);
        id_iv_task_edit_tp.setOnClickListener(this);
        id_tv_retract_cl.setOnClickListener(this);
        id_tv_open_cl.setOnClickListener(this);
        id_tv_all_clock_cl.setOnClickListener(this);
        id_tv_srule_bt.setOnClickListener(this);
        id_ll_task_view_privacy.setOnClickListener(this);

        // Reads task_id before initConfigure posts the first load, so every request path built
        // afterwards contains it.
        initIntent();

        //设置回复输入框
        id_tv_reply_comment_tp.setOnKeyListener((v, keyCode, event) -> {
            // Reacts to the key-down only, so one Enter press is not handled twice by its up
            // event.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // The trimmed text serves both modes: a nickname filter when mEditType is 1, a
                // comment body when it is 0.
                keywords = id_tv_reply_comment_tp.getText().toString().trim();
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null && im != null) {
                    im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Search mode hides the bar, resets the class filter to its first entry ("默认"),
                // sets type 2 and reloads page 1 with the nickname. Empty input still reloads,
                // with an empty search. mEditType becomes 1 only in the popup handler that runs
                // after taskClassAdapter exists.
                if (mEditType == 1) {
                    id_ll_reply_comment_tp.setVisibility(View.GONE);

                    taskClassAdapter.clearSelection(0);
                    taskClassAdapter.notifyDataSetChanged();

                    type = 2;
                    if (TextUtils.isEmpty(keywords)) {
                        keywords = "";
                    }
                    reloadOtherTasks(current, keywords);
                }

                // Reply mode sends only non-empty text, and only for a teacher or an allowed user;
                // other users get the permission dialog. The key is consumed only for non-empty
                // input; empty input returns false so the EditText handles Enter itself.
                if (!TextUtils.isEmpty(keywords)) {
                    if (mEditType == 0) {
                        if (is_teacher == 1 || mAllow == 1) {
                            id_ll_reply_comment_tp.setVisibility(View.GONE);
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
                    return true;
                }
            }
            return false;
        });
        // Losing focus, for example after a touch elsewhere, closes the input bar.
        id_tv_reply_comment_tp.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                id_ll_reply_comment_tp.setVisibility(View.GONE);
            }
        });

        //当前页面监听键盘收起
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
                if (id_ll_reply_comment_tp != null && id_ll_reply_comment_tp.getVisibility() == View.VISIBLE) {
                    // Hiding the keyboard by back or by a system gesture also closes the bar, so
                    // it does not remain on screen without a keyboard.
                    id_ll_reply_comment_tp.setVisibility(View.GONE);
                }
            }
        });

        //监听闯关分享
        LiveEventBus.get("task_pass").observe(this, event -> {
            // Shares the whole challenge at level current. The title, description and cover come
            // from initTaskPassShare, which also binds the share button that passes the same
            // "task_pass" key to AppUtils.getAuthMember.
            String passShareUrl = AppUtils.getShareHomePage(TaskPassPunchActivity.this, "/through/index?" +
                    "task_id=" + task_id + "&through_num=" + current + "&group_id=", "&share_id=");
            UMWeb passWeb = new UMWeb(passShareUrl);
            passWeb.setTitle(shareTitle);
            UMImage mTaskHead = new UMImage(TaskPassPunchActivity.this, mTaskShareCover);
            passWeb.setThumb(mTaskHead);
            passWeb.setDescription(shareRank);
            //数据组装
            String text = "#" + SharedPreferencesUtil.getMechanismsName(TaskPassPunchActivity.this) + "# " + shareTitle + shareRank + passShareUrl;
            // The dialog text has the form "#mechanism name# " + title + details + link; the same
            // URL also goes into the UMWeb card.
            new ShareDialog(TaskPassPunchActivity.this, TaskPassPunchActivity.this, "default", passWeb, text, mTaskShareCover).builder().show();
        });
        //监听分享
        LiveEventBus.get("task_punch").observe(this, event -> {
            // Shares one submission. task_share_id and shareAvatar are stored by the popup's share
            // item in initTaskItemMore before it calls AppUtils.getAuthMember with "task_punch";
            // the link carries task_itemId, difference=1 and the level.
            shareUrl = AppUtils.getShareHomePage(TaskPassPunchActivity.this, "/through/comment-details?" +
                    "task_id=" + task_id + "&task_itemId=" + task_share_id + "&difference=1&" +
                    "through_num=" + current + "&group_id=", "&share_id=");
            // setShareContent has to run first, because initShare passes the web object it builds.
            setShareContent();
            initShare();
            // Dismisses the popup that started this share; the observer relies on mCirclePop
            // having been created.
            mCirclePop.dismiss();
        });
    }

    private void initIntent() {
        // The task id is the only extra read here; a missing extra leaves task_id null, and string
        // concatenation then puts "null" into every request path.
        task_id = getIntent().getStringExtra("task_id");
        initConfigure();
    }

    private void initConfigure() {
        // Handles a tap on a media tile in a classmate's submission: p is the submission's
        // position, position the tile's index in result.
        mAdapter = new TaskClockAdapter(this, (p, position, tag, result, v) -> {
            // Type 1 tiles are videos, played in a full-screen dialog.
            if (result.get(position).getType() == 1) {
                // The same URL with the vframe suffix serves as the dialog's cover image.
                String video_url = result.get(position).getVideoUrl();
                LogUtils.e("TASK_LOG", "video_url---" + video_url);
                new FullPlayVideoDialog(this, video_url, video_url + "?vframe/jpg/offset/1").builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            } else {
                // Any other tile opens the image preview with the whole tile list and both start
                // indexes.
                Intent intent = new Intent(this, ImagePreviewActivity1.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageList", (Serializable) result);
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("start_item_position", p);
                intent.putExtra("start_item_image_position", position);
                // Objects.requireNonNull throws a NullPointerException when the tapped view has no
                // transition name, so the preview is not started in that case.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, Objects.requireNonNull(ViewCompat.getTransitionName(v)));
                startActivity(intent, options.toBundle());
            }
        }, "", 2);

        // The header is attached before the adapter goes into the list, so the first layout
        // already includes it.
        mAdapter.setHeader(mTaskPassPunchView);
        // The same orange is given for all three spinner colors, so the refresh indicator does not
        // cycle colors.
        id_rrv_classmate_break_through.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_classmate_break_through.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_classmate_break_through.setAdapter(mAdapter);
        // Pull-to-refresh reloads permission (and through it the brief, share texts and
        // classmates' list) plus the own submission for the current level, but neither the header
        // nor the level strip; type goes back to 1, the default filter.
        id_rrv_classmate_break_through.setRefreshAction(() -> {
            type = 1;//重置tab选中项
            view_load_task_break_through.setVisibility(View.VISIBLE);
            initHttpData();

            initTaskPassAllow(current);
            initMyTasks(current);
        });
        id_rrv_classmate_break_through.setLoadMoreAction(() -> {
            // countPage is last_page from the latest classmates' response; once page reaches it,
            // further load-more attempts show the end state.
            if (countPage > page) {
                // 还有下一页时按已加载条数计算页码
                if (mAdapter != null) {
                    // The next page comes from the number of items already held: with 20 items and
                    // limit 20, page is 20 / 20 + 1 = 2.
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();//网络连接判断
                    // current and mOtherKeywords are reused, so the appended page matches the
                    // level and filter of the list on screen.
                    initOtherTasks(current, mOtherKeywords);
                }
            } else {
                id_rrv_classmate_break_through.showNoMore();
            }
        });

        // Posted so the first load starts after the list is attached; the spinner then stays until
        // a classmates' response dismisses it.
        id_rrv_classmate_break_through.post(() -> {
            if (id_rrv_classmate_break_through != null) {
                id_rrv_classmate_break_through.showSwipeRefresh();
                type = 1;
                initHttpData();//网络连接判断
                initTaskHeader();
            }
        });

        // Shows the scroll-to-top button as soon as position 0, the header, is no longer the first
        // visible item, and hides it again when it is.
        id_rrv_classmate_break_through.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    if (manager.findFirstVisibleItemPosition() > 0) {
                        id_iv_vip_scroll_top.setVisibility(View.VISIBLE);
                    } else {
                        id_iv_vip_scroll_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's rights for one level and stores them in the shared fields read by every
     * gated action, then continues the load chain.
     */
    private void initTaskPassAllow(int current) {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(TaskPassPunchActivity.this))
                .build();
        // The query carries the mechanism id from preferences and barrier_num equal to the level
        // argument.
        novate.get("/v2/ucentor/tasks/allow/" + task_id + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&barrier_num=" + current, parameters, new BaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  判断用户资格---onError" + e);
                // On failure the classmates' list still reloads from page 1, judged by whatever
                // flags an earlier call stored.
                reloadOtherTasks(current, "0");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  判断用户资格---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");

                    // type 0 needs no dialog; types 1 and 3 build a TaskJurisdictionDialog from
                    // the data array below.
                    mAllowType = data.getInt("type");
                    is_teacher = data.getInt("is_teacher");
                    mAllow = data.getInt("allow");
                    privacy = data.getString("privacy");
                    relevance_task_allow = data.getInt("relevance_task_allow");
                    // The title for TaskUnqualifiedDialog is read only when the related task is
                    // not yet satisfied; otherwise unqualified_title keeps any value from an
                    // earlier call.
                    if (relevance_task_allow == 0){//关联作业条件不满足时记录其标题
                        JSONObject relevance_task = data.getJSONObject("relevance_task");
                        unqualified_title = relevance_task.getString("title");
                    }

                    // task_allow is optional: when it is absent or empty, look_allow,
                    // content_allow and is_join keep their previous values, which are null on the
                    // first load.
                    JSONObject optTaskAllow = data.optJSONObject("task_allow");
                    if (optTaskAllow != null && optTaskAllow.length() > 0) {
                        look_allow = optTaskAllow.getString("look_allow");
                        content_allow = optTaskAllow.getString("content_allow");
                        is_join = optTaskAllow.getString("is_join");
                    }


                    // Builds one TaskAllow per data entry: type 3 entries carry a price and title,
                    // type 1 entries an item type and a name stored as title.
                    if (mAllowType != 0) {
                        List<TaskAllow> mTaskAllowDatas = new ArrayList<>();
                        JSONArray optJSONArray = data.optJSONArray("data");
                        if (optJSONArray != null && optJSONArray.length() > 0) {
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                TaskAllow taskAllow = new TaskAllow();
                                JSONObject mTaskAllow = optJSONArray.getJSONObject(i);
                                taskAllow.setId(mTaskAllow.getString("id"));
                                taskAllow.setThumb(mTaskAllow.getString("thumb"));
                                if (mAllowType == 3) {
                                    taskAllow.setPay_price(mTaskAllow.getString("pay_price"));
                                    taskAllow.setTitle(mTaskAllow.getString("title"));
                                }
                                if (mAllowType == 1) {
                                    taskAllow.setType(mTaskAllow.getInt("type"));
                                    taskAllow.setTitle(mTaskAllow.getString("name"));
                                }
                                mTaskAllowDatas.add(taskAllow);
                            }
                        }
                        if (mAllowType == 1) {
                            // task_title is set by initTaskHeader before setTaskHead starts this
                            // request, so the dialog built on the first load already has it.
                            taskJurisdictionDialog = new TaskJurisdictionDialog(TaskPassPunchActivity.this, TaskPassPunchActivity.this, mAllowType, null, null, null, task_title, task_id, mTaskAllowDatas);
                        }
                        if (mAllowType == 3) {
                            // Only the first entry's id, thumbnail and price go into a type 3
                            // dialog; an empty list leaves taskJurisdictionDialog as it was.
                            if (mTaskAllowDatas.size() > 0) {
                                String id = mTaskAllowDatas.get(0).getId();
                                String thumb = mTaskAllowDatas.get(0).getThumb();
                                String pay_price = mTaskAllowDatas.get(0).getPay_price();
                                taskJurisdictionDialog = new TaskJurisdictionDialog(TaskPassPunchActivity.this, TaskPassPunchActivity.this, mAllowType, id, thumb, pay_price, task_title, task_id, mTaskAllowDatas);
                            }
                        }
                    }

                    // content_allow "1" opens the brief to every user.
                    if (!TextUtils.isEmpty(content_allow) && content_allow.equals("1")) {
                        id_ll_task_current_level.setVisibility(View.GONE);
                        id_ll_current_level.setVisibility(View.VISIBLE);
                        id_fl_current_level.setVisibility(View.VISIBLE);
                    }
                    if ("2".equals(content_allow)) {
                        // && binds tighter than ||, so this reads: a teacher, or allow 1 together
                        // with the related task satisfied. For example is_teacher 0, mAllow 1 and
                        // relevance_task_allow 0 gets the locked layout.
                        if (is_teacher == 1 || mAllow == 1 && relevance_task_allow == 1) {
                            id_ll_task_current_level.setVisibility(View.GONE);
                            id_ll_current_level.setVisibility(View.VISIBLE);
                            id_fl_current_level.setVisibility(View.VISIBLE);
                        } else {
                            id_fl_current_level.setVisibility(View.VISIBLE);
                            id_ll_current_level.setVisibility(View.GONE);
                            id_ll_task_current_level.setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs after the visibility above is set, so the brief response can still hide
                    // the block when the level has no content.
                    initTaskDaily(current);

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // The classmates' list is loaded only now, as its view-permission gate reads the
                // flags set above.
                reloadOtherTasks(current, "0");
            }
        });
    }

    /**
     * Only switches between the list and the network-error page; callers go on to send their
     * requests either way.
     */
    private void initHttpData() {
        if (!NetStatusUtil.isNetworkAvailable(this)) {
            if (id_rrv_classmate_break_through != null) {
                id_rrv_classmate_break_through.setVisibility(View.GONE);
                id_rrv_classmate_break_through.dismissSwipeRefresh();
            }
            // With no network both loading indicators are dismissed, so the error page is not
            // covered by a spinner.
            view_load_task_break_through.setVisibility(View.GONE);
            id_utils_blank_page.setVisibility(View.VISIBLE);
        } else {
            id_rrv_classmate_break_through.setVisibility(View.VISIBLE);
            id_utils_blank_page.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the share title, description and cover for the task; the share button gets its click
     * listener only after this succeeds.
     */
    private void initTaskPassShare(int current) {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(TaskPassPunchActivity.this))
                .build();
        // The level argument is not part of this request; the level in a shared link comes from
        // the field current when the "task_pass" observer runs.
        novate.get("/v1/ucentor/tasks/share/" + SharedPreferencesUtil.getMechanismId(this) + "/" + task_id + "?user_id=" + SharedPreferencesUtil.getUserId(this), parameters, new BaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取作业分享详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  获取作业分享详情---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    shareTitle = data.getString("share_title");
                    shareRank = data.getString("share_details");
                    mTaskShareCover = data.getString("cover");

                    //分享返回当前闯关情况
                    id_ib_share_bt.setOnClickListener(v -> AppUtils.getAuthMember(TaskPassPunchActivity.this, "task_pass"));

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one level's brief, applies the copy flag and the check-in button state, then continues
     * to initTaskPassShare.
     */
    private void initTaskDaily(int current) {
        //先让webview有个默认值
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
        // Gives the brief a fixed 300-pixel height while the request is pending.
        params.height = 300;
        id_ll_webview_height.setLayoutParams(params);

        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(TaskPassPunchActivity.this))
                .build();
        // The path holds the task id and the level number.
        novate.get("/api/api/task-daily/" + task_id + "/" + current, parameters, new BaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取闯关的内容---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  获取闯关的内容---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject optJson = jsonObject.optJSONObject("data");
                    if (optJson != null && optJson.length() > 0) {
                        JSONObject allow = optJson.optJSONObject("allow");
                        if (allow != null && allow.length() > 0) {
                            String task_content_copy = allow.getString("task_content_copy");
                            // task_content_copy "1" switches the WebView into text selection mode.
                            if(task_content_copy.equals("1")){
                                toSelectAndCopyTextMode();
                            }
                        }

                        JSONObject user_info = optJson.getJSONObject("user_info");
                        int userStatus = user_info.getInt("status");
                        // The user's status for this level sets the check-in button; see
                        // initClockStatus for the values.
                        initClockStatus(userStatus);

                        JSONObject task_daily = optJson.optJSONObject("task_daily");
                        if (task_daily != null) {
                            // Reads the same object a second time with getJSONObject, after the
                            // null check on the optional lookup above.
                            JSONObject jsonObj = optJson.getJSONObject("task_daily");
                            String title = jsonObj.getString("title");
                            String content = jsonObj.getString("content");
                            id_today_task_title.setText(title);

                            //配置webview地址内容,判断是否为默认空
                            if (!TextUtils.isEmpty(content)) {
                                // The wrapper's CSS caps images and videos at 100% width with
                                // automatic height and adds 10px side margins; AppUtils.scriptJs
                                // goes into the head.
                                String data = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}video{max-width: 100% !important;  height: auto !important;}body {margin-right:10px;margin-left:10px;}</style>" + AppUtils.scriptJs + "</header>" + content + "</body></html>";
                                // Loaded with a null base URL; the anchor's onselectstart handler
                                // returns false, which stops the browser from starting a text
                                // selection.
                                id_web_rich_text_cl.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">" + data + "</a>", "text/html", "utf-8", null);
                                //先判断一下高度超没超出固定高度
                                int webViewHeight = id_ll_webview_height.getHeight();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                                // The height compared is the container's laid-out height at this
                                // moment, while the HTML has only been queued. If the 300 set at
                                // the start is already laid out, 300 is over 294, so the container
                                // is clamped to 294 and the expand bar shows.
                                if (webViewHeight <= 294) {
                                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    id_ll_webview_height.setLayoutParams(layoutParams);
                                    id_fl_retract_open_cl.setVisibility(View.GONE);
                                } else {
                                    layoutParams.height = 294;
                                    id_ll_webview_height.setLayoutParams(layoutParams);
                                    id_fl_retract_open_cl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty brief hides the whole level block.
                                id_fl_current_level.setVisibility(View.GONE);
                                id_ll_current_level.setVisibility(View.GONE);
                            }

                        } else {
                            //如果接口没有返回内容的时候
                            id_fl_current_level.setVisibility(View.GONE);
                            id_ll_current_level.setVisibility(View.GONE);
                        }
                    }

                    // The share fetch is chained here, so it is skipped when this response fails
                    // to parse before this line.
                    initTaskPassShare(current);//关卡对应信息

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 可以选择复制
     */
    public void toSelectAndCopyTextMode() {
        try {
            // Builds a synthetic Shift key-down with zero timestamps and sends it straight to the
            // WebView.
            KeyEvent shiftHold = new KeyEvent(0,0,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT,
                    0, 0
            );
            shiftHold.dispatch(id_web_rich_text_cl);
        } catch (Exception e) {
            // Turns any failure into an AssertionError, an Error that the caller's JSONException
            // and IOException handler does not catch.
            throw new AssertionError(e);
        }
    }

    private void initClockStatus(int userStatus) {
        // Status values: 0 ended, 1 may check in, 2 checked in, 3 today's attempts used up; other
        // values leave the button unchanged.
        switch (userStatus) {
            case 0:
                //已结束
                id_tv_task_button_bt.setVisibility(View.VISIBLE);
                id_tv_task_button_bt.setText("已结束");
                id_tv_task_button_bt.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_task_button_bt.setTextColor(getResources().getColor(R.color.gray999999));
                break;
            case 1:
                //可打卡
                id_tv_task_button_bt.setVisibility(View.VISIBLE);
                id_tv_task_button_bt.setText("打卡");
                id_tv_task_button_bt.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_task_button_bt.setTextColor(getResources().getColor(R.color.black));
                // Only this case calls setEnabled; the other cases keep the previous enabled
                // state, but their labels differ from "打卡", so initIntentSubTask ignores taps on
                // them.
                id_tv_task_button_bt.setEnabled(true);
                // visibility is 1 when the tapped level's marker view was visible (set in
                // setTaskHead) and clickCurrent comes from TaskLevelsEvent; either one greys out
                // and disables the button.
                if (visibility == 1) {
                    id_tv_task_button_bt.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                    id_tv_task_button_bt.setTextColor(getResources().getColor(R.color.gray999999));
                    id_tv_task_button_bt.setEnabled(false);
                }
                if (clickCurrent == 1) {
                    id_tv_task_button_bt.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                    id_tv_task_button_bt.setTextColor(getResources().getColor(R.color.gray999999));
                    id_tv_task_button_bt.setEnabled(false);
                }
                break;
            case 2:
                //已打卡
                id_tv_task_button_bt.setVisibility(View.VISIBLE);
                id_tv_task_button_bt.setText("已打卡");
                id_tv_task_button_bt.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_task_button_bt.setTextColor(getResources().getColor(R.color.gray999999));
                break;
            case 3:
                //今天次数已用完
                id_tv_task_button_bt.setVisibility(View.VISIBLE);
                id_tv_task_button_bt.setText("今天次数已用完");
                id_tv_task_button_bt.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_task_button_bt.setTextColor(getResources().getColor(R.color.gray999999));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.id_iv_vip_scroll_top)
    public void onScrollTop() {
        // Scrolls the outer list back to the header.
        id_rrv_classmate_break_through.mRecyclerView.scrollToPosition(0);
    }

    //打卡
    @OnClick(R.id.id_tv_task_button_bt)
    public void initIntentSubTask() {
        // The button's label, not a stored status, decides whether a submission may start.
        String punchClock = id_tv_task_button_bt.getText().toString();
        LogUtils.e("TASK_LOG","mAllow----"+mAllow);
        // Both allow 1 and the related task satisfied are needed here; being a teacher alone is
        // not enough, unlike the like, comment and quality actions.
        if (mAllow == 1 && relevance_task_allow == 1) {
            if (punchClock.equals("打卡")) {
                Intent intent = new Intent(this, SubmissionTaskActivity.class);
                intent.putExtra("task_id", task_id);
                // Fixed values for a new challenge submission: group "0", empty timestamp, status
                // "1" and edit_type 0; style is 2 and the level is current.
                intent.putExtra("task_group_id", "0");
                intent.putExtra("timestamp", "");
                intent.putExtra("status", "1");
                intent.putExtra("edit_type", 0);
                intent.putExtra("style", style);
                intent.putExtra("barrier_num", current);
                intent.putExtra("privacy", privacy);
                startActivity(intent);
            }
        }else {
            // Without rights the permission dialog shows; if none was built, the tap does nothing.
            if (taskJurisdictionDialog != null) {
                taskJurisdictionDialog.builder();
                if (!taskJurisdictionDialog.isShowing()) {
                    taskJurisdictionDialog.show();
                }
            }
        }
    }

    /**
     * Fetches the task header; this is the start of the load chain, called on first display and on
     * TaskRefreshEvent.
     */
    private void initTaskHeader() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(TaskPassPunchActivity.this))
                .build();
        novate.get("/api/api/task/index/" + task_id, parameters, new BaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  作业闯关的头部---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  作业闯关的头部---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject optJson = jsonObject.optJSONObject("data");
                    if (optJson != null && optJson.length() > 0) {
                        JSONObject task_info = optJson.getJSONObject("task_info");
                        JSONObject user_info = optJson.getJSONObject("user_info");

                        // Any missing key throws JSONException before setTaskHead, and then the
                        // rest of the chain does not start.
                        taskPassHead = new TaskPassHead();
                        taskPassHead.setId(task_info.getString("id"));
                        taskPassHead.setTitle(task_info.getString("title"));
                        taskPassHead.setVirtual_student_num(task_info.getString("virtual_student_num"));
                        taskPassHead.setVirtual_task_num(task_info.getString("virtual_task_num"));
                        taskPassHead.setType(task_info.getString("type"));
                        taskPassHead.setBarrier_num(task_info.getInt("barrier_num"));//关卡总数量
                        taskPassHead.setEnding_time(task_info.getString("ending_time"));//截止时间0为永远
                        taskPassHead.setReach_barrier(task_info.getInt("reach_barrier"));
                        taskPassHead.setStudent_num(task_info.getInt("student_num"));//学生人数
                        taskPassHead.setTask_num(task_info.getInt("task_num"));//提交作业次数
                        taskPassHead.setTry_barrier_num(task_info.getString("try_barrier_num"));//试用样式
                        taskPassHead.setCurrent_barrier(user_info.getInt("current_barrier"));//已闯关数
                        taskPassHead.setStatus(user_info.getInt("status"));//当前状态1 可打卡 2已打卡  0已结束
                        taskPassHead.setIs_teacher(user_info.getString("is_teacher"));

                        // task_title must be stored before setTaskHead, because setTaskHead starts
                        // initTaskPassAllow, which puts the title into the dialog.
                        task_title = taskPassHead.getTitle();
                        setTaskHead();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //设置数据
    private void setTaskHead() {
        // Picks the current level from the header, starts the permission and own-submission loads,
        // fills the header and builds the level strip.
        int mBarrier_num = taskPassHead.getBarrier_num();
        int mCurrent_barrier = taskPassHead.getCurrent_barrier();
        int mUserStatus = taskPassHead.getStatus();
        String mTryBarrierNum = taskPassHead.getTry_barrier_num();
        String is_teacher = taskPassHead.getIs_teacher();

        // With status 1 and 3 of 10 levels passed, current becomes 4, the next level; with 10 of
        // 10 it stays 10 and the strip treats the status as 0. Any other status shows the last
        // passed level, for example status 2 with 4 passed gives 4.
        if (mUserStatus == 1) {
            if (mCurrent_barrier >= mBarrier_num) {
                current = mCurrent_barrier;
                mUserStatus = 0;
            } else {
                current = mCurrent_barrier + 1;
            }
        } else {
            current = mCurrent_barrier;
        }

        // Starts the permission and own-submission requests together for the chosen level.
        initTaskPassAllow(current);
        initMyTasks(current);

        //作业标题
        id_tv_break_through_title_bt.setText(taskPassHead.getTitle());
        id_tv_title_bt.setText(taskPassHead.getTitle());
        //公司logo
        Glide.with(this)
                .load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_mechanism_logo_bt);
        //公司名字
        id_tv_mechanism_name_bt.setText(SharedPreferencesUtil.getMechanismsName(this));
        //学生人数提交作业数量
        id_tv_student_and_task_num_bt.setText("学生人数" + taskPassHead.getStudent_num() + "  |  提交作业数" + taskPassHead.getTask_num());

        // Passes the task title to AppUtils.initRequestLog.
        AppUtils.initRequestLog(TaskPassPunchActivity.this, taskPassHead.getTitle());

        //设置闯关关卡列表
        List<Integer> mClassDatas = new ArrayList<>();
        // This local list shadows the field mClassDatas; for 5 levels it holds 1 to 5.
        for (int i = 1; i <= mBarrier_num; i++) {
            mClassDatas.add(i);
        }

        // The strip adapter gets the current level, the trial-level string, the adjusted status
        // and the teacher flag as a string.
        taskPassPunchAdapter = new TaskPassPunchAdapter(this, mClassDatas, current, mTryBarrierNum, mUserStatus,is_teacher);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rl_task_pass_punch.setLayoutManager(linearLayoutManager);
        id_rl_task_pass_punch.setAdapter(taskPassPunchAdapter);

        //平分屏幕宽度，居中效果
        Rect outSize = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(outSize);
        // Half the display width, for example 540 on a 1080-pixel screen, used as the offset that
        // pulls the target level toward the middle.
        reWidth = outSize.right / 2;

        if (linearLayoutManager != null) {
            // Level n sits at position n - 1, so the normal case scrolls to the level after
            // current; at or past the last level it scrolls to current - 2, for example position 8
            // when current is 10 of 10.
            if (current >= mBarrier_num) {
                linearLayoutManager.scrollToPositionWithOffset(current - 2, reWidth);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(current, reWidth);
            }
        }

        // Shows passed over total, for example "已闯 3/10 关".
        id_tv_task_pass_total.setText("已闯 " + mCurrent_barrier + "/" + mBarrier_num + " 关");
        // An ending_time of "0" hides the deadline line.
        if (taskPassHead.getEnding_time().equals("0")) {
            id_tv_task_pass_data.setVisibility(View.GONE);
        } else {
            id_tv_task_pass_data.setText("闯关截止日期：" + taskPassHead.getEnding_time());
        }

        // A level tap marks position + 1, shows the loading view, records whether that item's
        // marker view was visible, resets the filter and reloads permission (and through it the
        // brief, share texts and classmates' list) plus the own submission for that level.
        taskPassPunchAdapter.setOnItemClickListener((view, position, visible) -> {
            taskPassPunchAdapter.setCurrentPositionStatus(position + 1, true);
            view_load_task_break_through.setVisibility(View.VISIBLE);//全部作业头部显示
            if (visible.getVisibility() == View.VISIBLE) {
                visibility = 1;
            } else {
                visibility = 0;
            }
            type = 1;//重置tab选中项
            current = position + 1;
            initTaskPassAllow(current);
            initMyTasks(current);
        });
    }

    //我的作业数据
    private void initMyTasks(int current) {
        // Loads the user's own submission for one level and binds it through initMyTaskData.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(TaskPassPunchActivity.this))
                .build();
        String url = "/api/api/task/list-my/" + task_id + "?barrier_num=" + current;
        novate.get(url, parameters, new BaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  我的作业---onError" + e);
                // 404 means no submission exists at this level, so the tip and content are hidden;
                // other errors leave them as they were.
                if (e.getCode() == 404) {
                    id_fl_my_task_tip.setVisibility(View.GONE);
                    id_fl_my_task_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  我的作业---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 200 fills mMyTaskClock; any other code hides the own-submission
                    // block.
                    if (code == 200) {
                        id_fl_my_task_tip.setVisibility(View.VISIBLE);
                        id_fl_my_task_content.setVisibility(View.VISIBLE);
                        JSONObject data = jsonObject.getJSONObject("data");

                        mMyTaskClock = new TaskClock();
                        mMyTaskClock.setId(data.getString("id"));
                        mMyTaskClock.setTask_id(data.getString("task_id"));
                        mMyTaskClock.setUid(data.getString("uid"));
                        mMyTaskClock.setWord(data.optString("word"));
                        mMyTaskClock.setImage(data.optString("image"));
                        mMyTaskClock.setIs_good(data.getInt("is_give_good"));
                        mMyTaskClock.setType(data.getInt("type"));
                        mMyTaskClock.setLove_num(data.getString("love_num"));
                        mMyTaskClock.setCreated_at(data.getString("created_at"));
                        mMyTaskClock.setIs_love(data.getString("is_love"));
                        mMyTaskClock.setGood_num(data.getInt("good_num"));
                        mMyTaskClock.setClass_name(data.getString("class_name"));
                        mMyTaskClock.setIs_update(data.getString("is_update"));
                        mMyTaskClock.setIs_privacy(data.getString("is_privacy"));
                        mMyTaskClock.setCurrent_barrier(data.getString("current_barrier"));
                        // love_nickname is first compared as text with "[]"; a non-empty array is
                        // joined through List.toString with the brackets cut off, so ["a","b"]
                        // becomes "a, b".
                        if (!data.getString("love_nickname").equals("[]")) {//点赞用户
                            JSONArray love_nickname = data.getJSONArray("love_nickname");
                            List<String> love_list = new ArrayList<>();
                            for (int j = 0; j < love_nickname.length(); j++) {
                                love_list.add(love_nickname.getString(j));
                            }
                            String love = love_list.toString().substring(1, love_list.toString().length() - 1);
                            mMyTaskClock.setLove(love);
                        }
                        // get_member is compared as text with "null" before the optional object
                        // lookup.
                        if (!data.getString("get_member").equals("null")) {//打卡用户
                            JSONObject member = data.optJSONObject("get_member");
                            if (member != null) {
                                mMyTaskClock.setHas_id(member.getString("id"));
                                mMyTaskClock.setHas_nickname(member.getString("nickname"));
                                mMyTaskClock.setHas_avatar(member.getString("avatar"));
                            }
                        }
                        // The audio list is set only when non-empty; otherwise getAudioData stays
                        // null, and initMyTaskData hides the audio list.
                        JSONArray audio = data.optJSONArray("audio");
                        if (audio != null && audio.length() > 0) {
                            List<TaskAudio> audioList = new ArrayList<>();
                            for (int i = 0; i < audio.length(); i++) {
                                TaskAudio taskAudio = new TaskAudio();
                                JSONObject jsonObj = audio.getJSONObject(i);
                                taskAudio.setTime(jsonObj.getString("time"));
                                taskAudio.setUrl(jsonObj.getString("url"));
                                audioList.add(taskAudio);
                            }
                            mMyTaskClock.setAudioData(audioList);
                        }

                        //视频信息显示
                        JSONArray videoArr = data.optJSONArray("video");
                        // Videos are stored as TaskAudio entries with duration and URL;
                        // initMyTaskData turns them into grid tiles.
                        if (videoArr != null && videoArr.length() > 0) {
                            List<TaskAudio> videoList = new ArrayList<>();
                            for (int i = 0; i < videoArr.length(); i++) {
                                TaskAudio taskViceo = new TaskAudio();
                                JSONObject jsonObj = videoArr.getJSONObject(i);
                                taskViceo.setDuration(jsonObj.getString("duration"));
                                taskViceo.setUrl(jsonObj.getString("url"));
                                videoList.add(taskViceo);
                            }
                            mMyTaskClock.setVideoInfo(videoList);
                        }

                        JSONArray get_comment = data.optJSONArray("get_comment");
                        // Comments start collapsed, and the count comes from the array length, so
                        // an empty array gives 0 and leaves the comment list unset.
                        mMyTaskClock.setIs_open_comment(0);
                        if (get_comment != null){
                            mMyTaskClock.setComment_count(get_comment.length());
                        }
                        if (get_comment != null && get_comment.length() > 0) {
                            List<TaskCommentNew> comList = new ArrayList<>();
                            for (int i = 0; i < get_comment.length(); i++) {
                                TaskCommentNew comment = new TaskCommentNew();
                                JSONObject oj = get_comment.getJSONObject(i);
                                comment.setId(oj.getString("id"));
                                comment.setTask_submit_id(oj.getString("task_submit_id"));
                                comment.setContent(oj.getString("content"));
                                comment.setImage(oj.getString("image"));
                                comment.setAudio(oj.getString("audio"));

                                comment.setFrom_uid(oj.getString("from_uid"));
                                comment.setOpen_and_close(0);
                                JSONArray arr = oj.optJSONArray("audio");
                                if (arr != null && arr.length() > 0) {
                                    List<TaskAudio> arrList = new ArrayList<>();
                                    for (int j = 0; j < arr.length(); j++) {
                                        TaskAudio taskA = new TaskAudio();
                                        JSONObject jsonObjA = arr.getJSONObject(j);
                                        taskA.setTime(jsonObjA.getString("time"));
                                        taskA.setUrl(jsonObjA.getString("url"));
                                        arrList.add(taskA);
                                    }
                                    comment.setAudioList(arrList);
                                }
                                comment.setTo_uid(oj.getString("to_uid"));
                                JSONObject from_member = oj.getJSONObject("get_from_member");
                                comment.setFrom_nickname(from_member.getString("nickname"));
                                comment.setFrom_task_admin(from_member.getString("is_teacher"));
                                comment.setFrom_teacher_title(from_member.getString("teacher_title"));
                                // to_uid "0" marks a top-level comment, which has no reply target
                                // to read.
                                if (!oj.getString("to_uid").equals("0")) {
                                    JSONObject get_member = oj.optJSONObject("get_to_member");
                                    if (get_member != null) {
                                        comment.setTo_nickname(get_member.getString("nickname"));
                                        comment.setTo_task_admin(get_member.getString("is_teacher"));
                                        comment.setTo_teacher_title(get_member.getString("teacher_title"));
                                    }
                                }
                                comList.add(comment);
                            }
                            mMyTaskClock.setCommentData(comList);
                        }
                        // Binds the parsed submission to the header widgets.
                        initMyTaskData();
                    } else {
                        id_fl_my_task_tip.setVisibility(View.GONE);
                        id_fl_my_task_content.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    // A read or parse failure also hides the block, so a half-filled submission is
                    // not shown.
                    id_fl_my_task_tip.setVisibility(View.GONE);
                    id_fl_my_task_content.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }

    /** 从第一页重新加载其他作业（替换列表） */
    private void reloadOtherTasks(int current, String keywords) {
        // page and isRefresh have to be set before initOtherTasks, which reads both.
        page = 1;
        isRefresh = true;
        initOtherTasks(current, keywords);
    }

    //其他作业数据
    private void initOtherTasks(int current, String keywords) {
        // Stored so load-more requests the next page with the same filter.
        mOtherKeywords = keywords;
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // A progress dialog shows only for page-1 reloads with a non-default filter (type other
        // than 1); default reloads rely on the loading view and the refresh spinner.
        if (isRefresh) {
            if (type != 1) {
                ProgressDialog.getInstance().show(this,"正在加载");
            }
        }
        // share_uid is fixed at 0; the keywords are concatenated into the query as they are.
        novate.get("/api/api/task/list-other/" + task_id + "?barrier_num=" + current + "&share_uid=0&type=" + type + "&search=" + keywords + "&page=" + page + "&limit=" + limit, parameters, new BaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  其他人的作业---onError" + e);
                if (view_load_task_break_through != null) {
                    view_load_task_break_through.setVisibility(View.GONE);
                }
                ProgressDialog.getInstance().initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The dialog is dismissed before parsing, so a parse failure does not leave it
                    // on screen.
                    ProgressDialog.getInstance().initDismissSuccess1();
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  其他人的作业---onNext" + json);
                    view_load_task_break_through.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(json);
                    mOtherDatas = new ArrayList<>();
                    mClassDatas = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Total pages, compared with page by load-more.
                    countPage = data.getInt("last_page");

                    //全部班级
                    TaskClock class_all = new TaskClock();
                    // The two fixed filters come first: "默认" (type 1) and "只看优质" (type 3), then
                    // one type 4 entry per class.
                    class_all.setId("");
                    class_all.setName("默认");
                    class_all.setType(1);
                    mClassDatas.add(class_all);

                    //优质点赞
                    TaskClock class_quality = new TaskClock();
                    class_quality.setId("");
                    class_quality.setName("只看优质");
                    class_quality.setType(3);
                    mClassDatas.add(class_quality);

                    //可以显示其他同学作业的时候再显示班级
                    if (!TextUtils.isEmpty(look_allow)) {
                        // look_allow "2" hides classmates' work from everyone, "3" makes it
                        // conditional, and other or empty values show it. The gate runs before the
                        // class entries are added, so after a denial the filter list holds only
                        // the two fixed entries.
                        if (look_allow.equals("2")) {
                            mAdapter.clear();
                            id_tv_task_clock.setText("非常抱歉，您暂无查看权限");
                            id_view_task_no_authority_tpt.setVisibility(View.VISIBLE);
                            id_ll_blank_data_tpt.setVisibility(View.GONE);
                            id_rrv_classmate_break_through.noMore();
                            id_rrv_classmate_break_through.dismissSwipeRefresh();
                            return;
                        } else if (look_allow.equals("3")) {
                            // Same precedence as in initTaskPassAllow: a teacher, or allow 1
                            // together with the related task satisfied.
                            if (is_teacher == 1 || mAllow == 1 && relevance_task_allow == 1) {
                                // A teacher, or a user with is_join "1", sees the list; is_join
                                // "0" gets the join-first message; any other is_join value also
                                // goes on to the list.
                                if (is_join.equals("1") || is_teacher == 1) {

                                } else {
                                    if (is_join.equals("0")) {
                                        mAdapter.clear();
                                        id_tv_task_clock.setText("亲,参与打卡之后可以查看同学作业哦");
                                        id_view_task_no_authority_tpt.setVisibility(View.VISIBLE);
                                        id_ll_blank_data_tpt.setVisibility(View.GONE);
                                        id_rrv_classmate_break_through.noMore();
                                        id_rrv_classmate_break_through.dismissSwipeRefresh();
                                        return;
                                    }
                                }
                            } else {
                                mAdapter.clear();
                                id_tv_task_clock.setText("非常抱歉，您暂无查看权限");
                                id_view_task_no_authority_tpt.setVisibility(View.VISIBLE);
                                id_ll_blank_data_tpt.setVisibility(View.GONE);
                                id_rrv_classmate_break_through.noMore();
                                id_rrv_classmate_break_through.dismissSwipeRefresh();
                                return;
                            }
                        } else {
                            // Any other look_allow value removes the no-permission block.
                            id_view_task_no_authority_tpt.setVisibility(View.GONE);
                        }
                    } else {
                        id_view_task_no_authority_tpt.setVisibility(View.GONE);
                    }

                    // Each class becomes a type 4 filter whose id is later sent as the search
                    // value.
                    JSONArray class_info = data.optJSONArray("class_info");
                    if (class_info != null && class_info.length() > 0) {
                        for (int j = 0; j < class_info.length(); j++) {
                            JSONObject class_obj = class_info.getJSONObject(j);
                            TaskClock class_name = new TaskClock();
                            class_name.setId(class_obj.getString("id"));
                            class_name.setName(class_obj.getString("name"));
                            class_name.setType(4);
                            mClassDatas.add(class_name);
                        }
                    }

                    // data is compared as text with "[]"; an empty page clears the list, blanks
                    // the count and ends the refresh.
                    if (data.getString("data").equals("[]")) {
                        mAdapter.clear();
                        id_tv_completed_num_tp.setText("");
                        id_ll_blank_data_tpt.setVisibility(View.VISIBLE);
                        view_load_task_break_through.setVisibility(View.GONE);
                        id_rrv_classmate_break_through.noMore();
                        id_rrv_classmate_break_through.dismissSwipeRefresh();
                        return;
                    }

                    JSONArray dataArr = data.optJSONArray("data");
                    // Each entry is parsed like the own submission, plus video and barrier_num
                    // fields and an author id on comments.
                    if (dataArr != null && dataArr.length() > 0) {
                        id_ll_blank_data_tpt.setVisibility(View.GONE);
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONObject mDataArr = dataArr.getJSONObject(i);
                            TaskClock taskClock = new TaskClock();
                            taskClock.setId(mDataArr.getString("id"));
                            taskClock.setTask_id(mDataArr.getString("task_id"));
                            taskClock.setUid(mDataArr.getString("uid"));
                            taskClock.setWord(mDataArr.optString("word"));
                            taskClock.setImage(mDataArr.optString("image"));
                            taskClock.setVideo(mDataArr.optString("video"));
                            taskClock.setIs_good(mDataArr.getInt("is_give_good"));
                            taskClock.setType(mDataArr.getInt("type"));
                            taskClock.setLove_num(mDataArr.getString("love_num"));
                            taskClock.setCreated_at(mDataArr.getString("created_at"));
                            taskClock.setIs_love(mDataArr.getString("is_love"));
                            taskClock.setGood_num(mDataArr.getInt("good_num"));
                            taskClock.setClass_name(mDataArr.getString("class_name"));
                            taskClock.setCurrent_barrier(mDataArr.getString("current_barrier"));
                            taskClock.setBarrier_num(mDataArr.getInt("barrier_num"));
                            if (!mDataArr.getString("love_nickname").equals("[]")) {//点赞用户
                                JSONArray love_nickname = mDataArr.getJSONArray("love_nickname");
                                List<String> love_list = new ArrayList<>();
                                for (int j = 0; j < love_nickname.length(); j++) {
                                    love_list.add(love_nickname.getString(j));
                                }
                                String love = love_list.toString().substring(1, love_list.toString().length() - 1);
                                taskClock.setLove(love);
                            }
                            if (!mDataArr.getString("get_member").equals("null")) {//打卡用户
                                JSONObject member = mDataArr.optJSONObject("get_member");
                                if (member != null) {
                                    taskClock.setHas_id(member.getString("id"));
                                    taskClock.setHas_nickname(member.getString("nickname"));
                                    taskClock.setHas_avatar(member.getString("avatar"));
                                }
                            }
                            JSONArray audio = mDataArr.optJSONArray("audio");
                            if (audio != null && audio.length() > 0) {
                                List<TaskAudio> audioList = new ArrayList<>();
                                for (int k = 0; k < audio.length(); k++) {
                                    TaskAudio taskAudio = new TaskAudio();
                                    JSONObject jsonObj = audio.getJSONObject(k);
                                    taskAudio.setTime(jsonObj.getString("time"));
                                    taskAudio.setUrl(jsonObj.getString("url"));
                                    audioList.add(taskAudio);
                                }
                                taskClock.setAudioData(audioList);
                            }

                            //视频信息显示
                            JSONArray videoArr = mDataArr.optJSONArray("video");
                            if (videoArr != null && videoArr.length() > 0) {
                                List<TaskAudio> videoList = new ArrayList<>();
                                for (int k = 0; k < videoArr.length(); k++) {
                                    TaskAudio taskViceo = new TaskAudio();
                                    JSONObject jsonObj = videoArr.getJSONObject(k);
                                    taskViceo.setDuration(jsonObj.getString("duration"));
                                    taskViceo.setUrl(jsonObj.getString("url"));
                                    videoList.add(taskViceo);
                                }
                                taskClock.setVideoInfo(videoList);
                            }

                            // get_comment is compared as text with "[]"; entries without comments
                            // keep the TaskClock defaults for the open flag and count.
                            if (!mDataArr.getString("get_comment").equals("[]")) {//是否有作业点评
                                JSONArray get_comment = mDataArr.optJSONArray("get_comment");
                                taskClock.setIs_open_comment(0);
                                if (get_comment != null){
                                    taskClock.setComment_count(get_comment.length());
                                }
                                if (get_comment != null && get_comment.length() > 0) {
                                    List<TaskCommentNew> comList = new ArrayList<>();
                                    for (int j = 0; j < get_comment.length(); j++) {
                                        TaskCommentNew comment = new TaskCommentNew();
                                        JSONObject oj = get_comment.getJSONObject(j);
                                        comment.setId(oj.getString("id"));
                                        comment.setTask_submit_id(oj.getString("task_submit_id"));
                                        comment.setContent(oj.getString("content"));
                                        comment.setImage(oj.getString("image"));
                                        comment.setAudio(oj.getString("audio"));
                                        comment.setAuthor_id(oj.getString("to_uid"));
                                        comment.setFrom_uid(oj.getString("from_uid"));
                                        comment.setOpen_and_close(0);
                                        JSONArray arr = oj.optJSONArray("audio");
                                        if (arr != null && arr.length() > 0) {
                                            List<TaskAudio> arrList = new ArrayList<>();
                                            for (int k = 0; k < arr.length(); k++) {
                                                TaskAudio taskA = new TaskAudio();
                                                JSONObject jsonObjA = arr.getJSONObject(k);
                                                taskA.setTime(jsonObjA.getString("time"));
                                                taskA.setUrl(jsonObjA.getString("url"));
                                                arrList.add(taskA);
                                            }
                                            comment.setAudioList(arrList);
                                        }
                                        comment.setTo_uid(oj.getString("to_uid"));
                                        JSONObject from_member = oj.getJSONObject("get_from_member");
                                        comment.setFrom_nickname(from_member.getString("nickname"));
                                        comment.setFrom_task_admin(from_member.getString("is_teacher"));
                                        comment.setFrom_teacher_title(from_member.getString("teacher_title"));
                                        if (!oj.getString("to_uid").equals("0")) {
                                            JSONObject get_member = oj.optJSONObject("get_to_member");
                                            if (get_member != null) {
                                                comment.setTo_nickname(get_member.optString("nickname"));
                                                comment.setTo_task_admin(get_member.getString("is_teacher"));
                                                comment.setTo_teacher_title(get_member.getString("teacher_title"));
                                            }
                                        }
                                        comList.add(comment);
                                    }
                                    taskClock.setCommentData(comList);
                                }
                            }
                            mOtherDatas.add(taskClock);
                        }
                    } else {
                        // When data is not an array the method returns without touching the
                        // adapter or the spinner.
                        return;
                    }

                    JSONObject user_num = data.optJSONObject("user_num");
                    // user_num is optional; when it is missing the count text keeps its previous
                    // value.
                    if (user_num != null && user_num.length() > 0) {
                        String num_status = user_num.getString("status");
                        if (num_status.equals("1")) {
                            String completedNum = user_num.getString("num");
                            id_tv_completed_num_tp.setText(completedNum + "人已交");
                        } else {
                            id_tv_completed_num_tp.setVisibility(View.GONE);
                        }
                    }

                    // A reload replaces the list and ends the spinner; load-more appends the page.
                    if (isRefresh) {
                        mAdapter.clear();
                        mAdapter.addAll(mOtherDatas);
                        id_rrv_classmate_break_through.dismissSwipeRefresh();
                    } else {
                        mAdapter.addAll(mOtherDatas);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //数据绑定
    private void initMyTaskData() {
        // Copies the fields of mMyTaskClock into the header widgets and wires the tap targets on
        // the own submission.
        String has_avatar = mMyTaskClock.getHas_avatar();
        String has_nickname = mMyTaskClock.getHas_nickname();
        String word = mMyTaskClock.getWord();
        // The creation time is converted through AppUtils.initZoneTime before display.
        String created_at = AppUtils.initZoneTime(mMyTaskClock.getCreated_at());
        String love_num = mMyTaskClock.getLove_num();
        String mLove = mMyTaskClock.getLove();
        int good_num = mMyTaskClock.getGood_num();
        String current_barrier = mMyTaskClock.getCurrent_barrier();
        String class_name = mMyTaskClock.getClass_name();
        String is_update = mMyTaskClock.getIs_update();
        String is_privacy = mMyTaskClock.getIs_privacy();
        //开启隐私设置时显示锁的状态
        if (privacy.equals("1")) {
            // privacy comes from initTaskPassAllow; with privacy on, is_privacy "0" shows the open
            // lock and any other value the closed lock with its tip.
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

        // is_update "0" hides the edit icon; any other value shows it.
        if (is_update.equals("0")) {
            id_iv_task_edit_tp.setVisibility(View.GONE);//是否可以编辑
        } else {
            id_iv_task_edit_tp.setVisibility(View.VISIBLE);
        }
        // A class name is shown with "." appended; an empty one hides the label.
        if (TextUtils.isEmpty(class_name)) {
            id_tv_class_name_tp.setVisibility(View.GONE);
        } else {
            id_tv_class_name_tp.setVisibility(View.VISIBLE);
            id_tv_class_name_tp.setText(class_name + ".");
        }

        //点赞显示
        if (!TextUtils.isEmpty(mLove)) {//点赞头像显示
            // Names are shown only when the joined like list is non-empty; the divider line
            // follows the same rule.
            initLoveContent(id_tv_love_content_tp, mLove, love_num);
            id_ll_love_content_tp.setVisibility(View.VISIBLE);
            id_view_line_tp.setVisibility(View.VISIBLE);
        } else {//点赞头像隐藏
            id_ll_love_content_tp.setVisibility(View.GONE);
            id_view_line_tp.setVisibility(View.GONE);
        }

        //头像
        Glide.with(this).load(has_avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).override(80, 80))
                .into(id_riv_avatar_tp);

        //昵称
        if (TextUtils.isEmpty(has_nickname)) {
            // An empty nickname is shown as "匿名用户".
            id_tv_nickname_tp.setText("匿名用户");
        } else {
            id_tv_nickname_tp.setText(has_nickname);
        }
        //打卡文字内容
        if (TextUtils.isEmpty(word)) {
            id_tv_title_tp.setVisibility(View.GONE);
        } else {
            id_tv_title_tp.setVisibility(View.VISIBLE);
            // Text longer than 10 laid-out lines is collapsed with a "全文" toggle; see
            // getLastIndexForLimit.
            getLastIndexForLimit(id_tv_title_tp, word);
        }
        //打卡时间
        id_tv_carding_time_tp.setText(created_at);
        //优质个数
        if (good_num > 0) {
            // The quality label shows only for a count above 0, for example "优质2".
            id_tv_high_quality_tp.setVisibility(View.VISIBLE);
            id_tv_high_quality_tp.setText("优质" + good_num);
        } else {
            id_tv_high_quality_tp.setVisibility(View.GONE);
        }
        //第几次打卡
        id_tv_task_num_tp.setText("已交" + current_barrier + "次");

        //评论显示
        initCommentData();

        id_tv_task_all_comment_tp.setOnClickListener(v -> {
            // Opens the full comment list once; this handler has no path back to the collapsed
            // view.
            if (mMyTaskClock.getIs_open_comment() == 0) {
                mMyTaskClock.setIs_open_comment(1);
                initCommentData();
            }
        });

        //视频图片配置
        List<NineGrid> mData = new ArrayList<>();
        // Video tiles come first, each using the video URL plus "?vframe/jpg/offset/1" as its
        // image, then image tiles.
        List<TaskAudio> videoInfo = mMyTaskClock.getVideoInfo();
        if (videoInfo != null && videoInfo.size() > 0) {
            for (TaskAudio taskVideo : videoInfo) {
                NineGrid nineGrid = new NineGrid();
                nineGrid.setImage(taskVideo.getUrl() + "?vframe/jpg/offset/1");
                nineGrid.setType(1);
                nineGrid.setVideoUrl(taskVideo.getUrl());
                nineGrid.setTime(taskVideo.getDuration());
                mData.add(nineGrid);
            }
        }
        if (!TextUtils.isEmpty(mMyTaskClock.getImage())) {
            // image holds a JSON array text parsed with net.sf.json; each element's string form
            // becomes a type 0 tile.
            net.sf.json.JSONArray jsonArr = net.sf.json.JSONArray.fromObject(mMyTaskClock.getImage());
            for (Object object : jsonArr.toArray()) {
                NineGrid nineGrid = new NineGrid();
                nineGrid.setImage(object.toString());
                nineGrid.setType(0);
                mData.add(nineGrid);
            }
        }
        // Audio rows use a fresh TaskAudioAdapter each bind; the list is kept unfocusable, as is
        // the comment list.
        if (mMyTaskClock.getAudioData() != null) {
            id_nlv_audio_tp.setVisibility(View.VISIBLE);
            id_nlv_audio_tp.setFocusable(false);
            TaskAudioAdapter audioAdapter = new TaskAudioAdapter(mMyTaskClock.getAudioData(), TaskPassPunchActivity.this);
            audioAdapter.notifyDataSetChanged();
            id_nlv_audio_tp.setAdapter(audioAdapter);
        } else {
            id_nlv_audio_tp.setVisibility(View.GONE);
        }
        if (mData.size() > 0) {
            id_ngtl_picture_tp.setVisibility(View.VISIBLE);
            // Same tap rules as the classmates' adapter callback in initConfigure: videos play in
            // a dialog, images open the preview.
            id_ngtl_picture_tp.setListener((p, position, tag, result, v) -> {
                if (result.get(position).getType() == 1) {
                    String video_url = result.get(position).getVideoUrl();
                    LogUtils.e("TASK_LOG", "video_url---" + video_url);
                    new FullPlayVideoDialog(TaskPassPunchActivity.this, video_url, video_url + "?vframe/jpg/offset/1").builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                } else {
                    Intent intent = new Intent(TaskPassPunchActivity.this, ImagePreviewActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageList", (Serializable) result);
                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("start_item_position", p);
                    intent.putExtra("start_item_image_position", position);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(TaskPassPunchActivity.this, v, Objects.requireNonNull(ViewCompat.getTransitionName(v)));
                    startActivity(intent, options.toBundle());
                }
            });
            // Grid item position 0, collapsed, with 10 as the spacing argument.
            id_ngtl_picture_tp.setItemPosition(0);
            id_ngtl_picture_tp.setIsShowAll(false);
            id_ngtl_picture_tp.setSpacing(10);
            id_ngtl_picture_tp.setUrlList(mData);
        } else {
            id_ngtl_picture_tp.setVisibility(View.GONE);
        }

        // Tapping the own submission opens its detail screen, replacing the listener that initView
        // set.
        id_fl_my_task_content.setOnClickListener(v -> {
            Intent intent = new Intent(this, TaskAllCommentActivity.class);
            intent.putExtra("is_show_poster", 0);
            intent.putExtra("id", mMyTaskClock.getId());
            intent.putExtra("task_id", task_id);
            intent.putExtra("timestamp", "");
            intent.putExtra("style", style);
            intent.putExtra("barrier_num", current);
            intent.putExtra("privacy", privacy);
            startActivity(intent);
        });

        //右侧更多
        id_iv_more_tp.setOnClickListener(v ->
                initTaskItemMore(id_iv_more_tp, mMyTaskClock.getId(), 0, 0, has_avatar));

    }

    /**
     * Builds and shows the action popup for one submission; mMyTaskType records whether it is the
     * own submission (0) or the classmate at position (1), which the later callbacks rely on.
     */
    public void initTaskItemMore(View view, String mTaskId, int position, int is_my_task_type, String task_group_avatar) {
        mMyTaskType = is_my_task_type;
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_other_task_more)
                .setAnimationStyle(R.style.RightPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setOnViewListener((contentView, popupWindow) -> {
                    TextView id_tv_task_zan_otc = contentView.findViewById(R.id.id_tv_task_zan_otc);
                    TextView id_tv_task_comment_otc = contentView.findViewById(R.id.id_tv_task_comment_otc);
                    TextView id_tv_task_high_quality_otc = contentView.findViewById(R.id.id_tv_task_high_quality_otc);
                    TextView id_tv_task_share_otc = contentView.findViewById(R.id.id_tv_task_share_otc);
                    View id_view_close_otm = contentView.findViewById(R.id.id_view_close_otm);
                    id_view_close_otm.setOnClickListener(view1 -> mCirclePop.dismiss());

                    // Share is offered for every submission.
                    id_tv_task_share_otc.setVisibility(View.VISIBLE);
                    //动态设置闯关我的作业
                    if (mMyTaskType == 0) {
                        // The quality item is shown to teachers only.
                        if(is_teacher == 0){
                            id_tv_task_high_quality_otc.setVisibility(View.GONE);
                        }else {
                            id_tv_task_high_quality_otc.setVisibility(View.VISIBLE);
                        }
                        // is_love and is_good are copied into fields when the popup is built, and
                        // the click handlers below read those fields.
                        is_love = mMyTaskClock.getIs_love();
                        if (is_love.equals("0")) {
                            id_tv_task_zan_otc.setText("赞");
                        } else {
                            id_tv_task_zan_otc.setText("取消赞");
                        }

                        is_good = mMyTaskClock.getIs_good();
                        if (is_good == 0) {
                            id_tv_task_high_quality_otc.setText("评优质");
                        } else {
                            id_tv_task_high_quality_otc.setText("取消优质");
                        }
                    }
                    //动态设置闯关其他人作业
                    if (mMyTaskType == 1) {
                        if(is_teacher == 0){
                            id_tv_task_high_quality_otc.setVisibility(View.GONE);
                        }else {
                            id_tv_task_high_quality_otc.setVisibility(View.VISIBLE);
                        }
                        // position indexes the adapter's data list, so it must still match the
                        // item that was tapped.
                        is_love = mAdapter.getData().get(position).getIs_love();
                        if (is_love.equals("0")) {
                            id_tv_task_zan_otc.setText("赞");
                        } else {
                            id_tv_task_zan_otc.setText("取消赞");
                        }

                        is_good = mAdapter.getData().get(position).getIs_good();
                        if (is_good == 0) {
                            id_tv_task_high_quality_otc.setText("评优质");
                        } else {
                            id_tv_task_high_quality_otc.setText("取消优质");
                        }
                    }

                    id_tv_task_zan_otc.setOnClickListener(v -> {
                        LogUtils.e("TASK_LOG","is_teacher---"+is_teacher);
                        LogUtils.e("TASK_LOG","mAllow---"+mAllow);
                        // Like needs a teacher or an allowed user; with the related task
                        // unsatisfied, TaskUnqualifiedDialog shows the title stored by
                        // initTaskPassAllow.
                        if (is_teacher == 1 || mAllow == 1) {
                            if(relevance_task_allow == 1){
                                popupWindow.dismiss();
                                if (is_love.equals("0")) {
                                    // Status 1 adds a like and 0 removes it, chosen by the stored
                                    // is_love.
                                    initZanTask(mTaskId, 1, id_tv_task_zan_otc, position);
                                } else {
                                    initZanTask(mTaskId, 0, id_tv_task_zan_otc, position);
                                }
                            }else {
                                new TaskUnqualifiedDialog(this,this,unqualified_title).builder().show();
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

                    id_tv_task_comment_otc.setOnClickListener(v -> {
                        if (is_teacher == 1 || mAllow == 1) {
                            if(relevance_task_allow == 1){
                                // Picks the submission id by target; a type other than 0 or 1
                                // leaves it null.
                                String task_submit_id = null;
                                if (mMyTaskType == 0) {
                                    task_submit_id = mMyTaskClock.getId();
                                }
                                if (mMyTaskType == 1) {
                                    task_submit_id = mAdapter.getData().get(position).getId();
                                }

                                // Opens the comment screen with the submission id under "task_id",
                                // the teacher flag as text and the position and type;
                                // initCommentSubmissionState reads a position and type with the
                                // same meaning from CommentSubmissionEvent.
                                Intent intent = new Intent(this, CommentSubmissionTaskActivity.class);
                                intent.putExtra("task_id", task_submit_id);
                                intent.putExtra("activity_type", 0);
                                intent.putExtra("is_teacher",is_teacher+"");
                                intent.putExtra("position", position);
                                intent.putExtra("is_my_task_type", mMyTaskType);
                                startActivity(intent);
                                popupWindow.dismiss();
                            }else {
                                new TaskUnqualifiedDialog(this,this,unqualified_title).builder().show();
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

                    id_tv_task_high_quality_otc.setOnClickListener(v -> {
                        if (is_teacher == 1 || mAllow == 1) {
                            if(relevance_task_allow == 1){
                                popupWindow.dismiss();
                                // Status 1 marks the submission as quality and 0 removes the mark,
                                // chosen by the stored is_good.
                                if (is_good == 0) { //点优质
                                    initGoodsTask(mTaskId, 1, id_tv_task_high_quality_otc, position);
                                } else {//取消优质
                                    initGoodsTask(mTaskId, 0, id_tv_task_high_quality_otc, position);
                                }
                            }else {
                                new TaskUnqualifiedDialog(this,this,unqualified_title).builder().show();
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
                        // Stores the avatar and submission id for the "task_punch" observer in
                        // initView, which builds the link from them.
                        shareAvatar = task_group_avatar;
                        task_share_id = mTaskId;
                        shareAvatar = task_group_avatar;
                        AppUtils.getAuthMember(this, "task_punch");
                    });
                })
                .apply();
        mCirclePop.setOnDismissListener(() -> {
            Log.e("TASK_LOG", "onDismiss: mCirclePop");
        });
        // Shows the popup next to the tapped "more" icon, with 0 and 2 as the placement arguments.
        mCirclePop.showAtAnchorView(view, 0, 2, 0, 0);
    }

    /**
     * The dialog text is "#mechanism name#" + title + mechanism introduction + link; the card
     * itself comes from setShareContent.
     */
    private void initShare() {
        String text = "#" + SharedPreferencesUtil.getMechanismsName(TaskPassPunchActivity.this)
                + "#" + shareTitle + SharedPreferencesUtil.getMechanismsIntroduction(this) + shareUrl;
        new ShareDialog(this, this, "default", web, text, shareAvatar).builder().show();
    }

    private void setShareContent() {
        // shareUrl was set by the "task_punch" observer just before this call.
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        UMImage mTaskHead = new UMImage(TaskPassPunchActivity.this, shareAvatar);
        web.setThumb(mTaskHead);
        web.setDescription(shareRank);
    }
    /**
     * Marks or unmarks a submission as quality (status 1 or 0) and, on code 200, changes the count
     * on the target chosen by mMyTaskType instead of reloading.
     */
    public void initGoodsTask(String task_list_id, int status, TextView textView, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_list_id", task_list_id);
        map.put("status", status + "");

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(map)
                .addHeader(AppUtils.getHeader(this))
                .build();
        String mUrl = "/v1/ucentor/task-goods/submit/" + SharedPreferencesUtil.getMechanismId(this);
        novate.post(mUrl, map, new MyBaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  评优质作业---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  评优质作业---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String text = jsonObject.getString("message");
                    if (code == 200) {
                        if (mMyTaskType == 0) {
                            if (status == 1) {//点优质
                                // For example, marking with good_num 2 gives 3 and shows "优质3";
                                // unmarking from 1 gives 0 and hides the label.
                                int good_num = mMyTaskClock.getGood_num() + 1;
                                mMyTaskClock.setIs_good(1);
                                mMyTaskClock.setGood_num(good_num);
                                if (good_num > 0) {
                                    id_tv_high_quality_tp.setVisibility(View.VISIBLE);
                                    id_tv_high_quality_tp.setText("优质" + good_num);
                                } else {
                                    id_tv_high_quality_tp.setVisibility(View.GONE);
                                }
                                ToastUtil.showCustomToast(TaskPassPunchActivity.this, "点评成功",
                                        getResources().getColor(R.color.toast_color_correct));
                            } else {//取消优质
                                int good_num = mMyTaskClock.getGood_num() - 1;
                                mMyTaskClock.setIs_good(0);
                                mMyTaskClock.setGood_num(good_num);
                                if (good_num > 0) {
                                    id_tv_high_quality_tp.setVisibility(View.VISIBLE);
                                    id_tv_high_quality_tp.setText("优质" + good_num);
                                } else {
                                    id_tv_high_quality_tp.setVisibility(View.GONE);
                                }
                                ToastUtil.showCustomToast(TaskPassPunchActivity.this, "取消成功",
                                        getResources().getColor(R.color.toast_color_correct));
                            }
                        }

                        if (mMyTaskType == 1) {
                            if (status == 1) {//点优质
                                // The classmate's item is changed in place and the whole adapter
                                // is refreshed.
                                int good_num = mAdapter.getData().get(position).getGood_num() + 1;
                                mAdapter.getData().get(position).setIs_good(1);
                                mAdapter.getData().get(position).setGood_num(good_num);
                                mAdapter.notifyDataSetChanged();
                                ToastUtil.showCustomToast(TaskPassPunchActivity.this, "点评成功",
                                        getResources().getColor(R.color.toast_color_correct));
                            } else {//取消优质
                                int good_num = mAdapter.getData().get(position).getGood_num() - 1;
                                mAdapter.getData().get(position).setIs_good(0);
                                mAdapter.getData().get(position).setGood_num(good_num);
                                mAdapter.notifyDataSetChanged();
                                ToastUtil.showCustomToast(TaskPassPunchActivity.this, "取消成功",
                                        getResources().getColor(R.color.toast_color_correct));
                            }

                        }
                    } else {
                        // A non-200 reply shows the server's message.
                        ToastUtil.showCustomToast(TaskPassPunchActivity.this, text,
                                getResources().getColor(R.color.toast_color_correct));
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Adds (status 1) or removes (status 0) the user's like with type "4", then updates the like
     * text and count of the target chosen by mMyTaskType.
     */
    public void initZanTask(String task_id, int status, TextView textView, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_id", task_id);
        map.put("type", "4");
        map.put("status", status + "");

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(map)
                .addHeader(AppUtils.getHeader(this))
                .build();
        String mUrl = "/v1/ucentor/loves/task";
        novate.post(mUrl, map, new MyBaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  作业点赞---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  作业点赞---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String text = jsonObject.getString("message");

                    if (code == 200) {
                        if (status == 1) {
                            if (mMyTaskType == 0) {
                                // The user's nickname is put in front: "a, b" becomes "nick,a, b",
                                // and a null list becomes "nick,".
                                mMyTaskClock.setIs_love("1");
                                if (mMyTaskClock.getLove() != null) {
                                    mMyTaskClock.setLove(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this) + "," + mMyTaskClock.getLove());
                                } else {
                                    mMyTaskClock.setLove(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this) + ",");
                                }
                                String love_num = mMyTaskClock.getLove_num();
                                String love = mMyTaskClock.getLove();
                                // love_num is parsed as an integer; a non-numeric value throws
                                // NumberFormatException, which the JSONException and IOException
                                // handler does not catch.
                                mMyTaskClock.setLove_num(String.valueOf(Integer.parseInt(love_num) + 1));
                                if (!TextUtils.isEmpty(love)) {//点赞头像显示
                                    initLoveContent(id_tv_love_content_tp, love, mMyTaskClock.getLove_num());
                                    id_ll_love_content_tp.setVisibility(View.VISIBLE);
                                    id_view_line_tp.setVisibility(View.VISIBLE);
                                } else {//点赞头像隐藏
                                    id_ll_love_content_tp.setVisibility(View.GONE);
                                    id_view_line_tp.setVisibility(View.GONE);
                                }

                            }
                            if (mMyTaskType == 1) {
                                mAdapter.getData().get(position).setIs_love("1");
                                mAdapter.getData().get(position).setLove_num(String.valueOf(Integer.parseInt(mAdapter.getData().get(position).getLove_num()) + 1));
                                // For a classmate an empty list becomes just the nickname;
                                // otherwise "nick," is put in front.
                                if (TextUtils.isEmpty(mAdapter.getData().get(position).getLove())) {
                                    mAdapter.getData().get(position).setLove(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this));
                                } else {
                                    mAdapter.getData().get(position).setLove(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this) + "," + mAdapter.getData().get(position).getLove());
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showCustomToast(TaskPassPunchActivity.this, "点赞成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        } else {
                            if (mMyTaskType == 0) {
                                mMyTaskClock.setIs_love("0");
                                // Removal drops "nick," when present, otherwise the bare nickname:
                                // "nick,a, b" becomes "a, b" and "nick" becomes "".
                                if (mMyTaskClock.getLove().contains(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this) + ",")) {
                                    mMyTaskClock.setLove(mMyTaskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this) + ",", ""));
                                } else {
                                    mMyTaskClock.setLove(mMyTaskClock.getLove().replace(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this), ""));
                                }

                                String love_num = mMyTaskClock.getLove_num();
                                String love = mMyTaskClock.getLove();
                                // The count drops by one, and the like line is hidden once the
                                // text is empty.
                                mMyTaskClock.setLove_num(String.valueOf(Integer.parseInt(love_num) - 1));
                                if (!TextUtils.isEmpty(love)) {//点赞头像显示
                                    initLoveContent(id_tv_love_content_tp, love, mMyTaskClock.getLove_num());
                                    id_ll_love_content_tp.setVisibility(View.VISIBLE);
                                    id_view_line_tp.setVisibility(View.VISIBLE);
                                } else {//点赞头像隐藏
                                    id_ll_love_content_tp.setVisibility(View.GONE);
                                    id_view_line_tp.setVisibility(View.GONE);
                                }
                            }

                            if (mMyTaskType == 1) {
                                mAdapter.getData().get(position).setIs_love("0");
                                // For a classmate the choice depends on whether the list has any
                                // comma at all.
                                if (mAdapter.getData().get(position).getLove().contains(",")) {
                                    mAdapter.getData().get(position).setLove(mAdapter.getData().get(position).getLove().replace(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this) + ",", ""));
                                } else {
                                    mAdapter.getData().get(position).setLove(mAdapter.getData().get(position).getLove().replace(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this), ""));
                                }
                                mAdapter.getData().get(position).setLove_num(String.valueOf(Integer.parseInt(mAdapter.getData().get(position).getLove_num()) - 1));
                                mAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showCustomToast(TaskPassPunchActivity.this, "取消成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        }

                    } else {
                        ToastUtil.showCustomToast(TaskPassPunchActivity.this, text,
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Routes the header clicks registered in initView.
        switch (view.getId()) {
            case R.id.id_tv_srule_bt://规则
                Intent intent = new Intent(this, TaskRuleActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("task_id", task_id);
                startActivity(intent);
                break;
            case R.id.id_tv_all_clock_cl://所有关卡页面
                Intent taskLevels = new Intent(this, TaskAllLevelsActivity.class);
                taskLevels.putExtra("task_id", task_id);
                startActivity(taskLevels);
                break;
            case R.id.id_iv_task_edit_tp://编辑作业
            // The edit icon and the privacy row both open the edit screen for the own submission
            // (edit_type 1); they read mMyTaskClock, which initMyTasks sets.
            case R.id.id_ll_task_view_privacy:
                Intent mIntent = new Intent(this, SubmissionTaskActivity.class);
                mIntent.putExtra("id", mMyTaskClock.getId());
                mIntent.putExtra("task_id", task_id);
                mIntent.putExtra("task_group_id", "0");
                mIntent.putExtra("timestamp", "");
                mIntent.putExtra("status", "1");
                mIntent.putExtra("edit_type", 1);
                mIntent.putExtra("barrier_num", current);
                mIntent.putExtra("style", style);
                mIntent.putExtra("privacy", privacy);
                startActivity(mIntent);
                break;
            case R.id.id_tv_open_cl://查看更多
                LogUtils.e("TASK_LOG", "initOpen");
                id_tv_open_cl.setVisibility(View.GONE);
                id_tv_retract_cl.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                // Expanding lets the brief take its full height.
                mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                id_ll_webview_height.setLayoutParams(mParams);
                break;
            case R.id.id_tv_retract_cl://收起
                LogUtils.e("TASK_LOG", "initRetract");
                id_tv_open_cl.setVisibility(View.VISIBLE);
                id_tv_retract_cl.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) id_ll_webview_height.getLayoutParams();
                // Collapsing returns to the same 294-pixel cap that initTaskDaily uses.
                params.height = 294;
                id_ll_webview_height.setLayoutParams(params);
                break;
            case R.id.id_ll_other_student_search_cl://query筛选
                initSearchPopMore();
                break;
            case R.id.id_riv_avatar_tp:
                // The avatar opens the record of the submission's owner for this task.
                Intent myTask = new Intent(this, MyTaskJobRecordActivity.class);
                myTask.putExtra("uid", mMyTaskClock.getUid());
                myTask.putExtra("task_id", task_id);
                startActivity(myTask);
                break;
        }
    }

    private void initSearchPopMore() {
        // Nothing happens until a classmates' response has filled mClassDatas.
        if (mClassDatas == null) return;
        // The popup and its adapter are built on the first open only.
        if (mSearchPopMore == null) {
            View contentView;
            contentView = getLayoutInflater().inflate(R.layout.pop_search_task_more_more, null);
            FrameLayout mContentLayout = contentView.findViewById(R.id.id_fl_other_student_search);
            RecyclerView mTypeRecycler = contentView.findViewById(R.id.id_rv_class_name);

            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(RecyclerView.VERTICAL);
            mTypeRecycler.setLayoutManager(llm);
            //搜索学员昵称
            mContentLayout.setOnClickListener(v -> {
                // Switches the input bar to nickname search; the Enter handler in initView then
                // reloads with type 2.
                mEditType = 1;
                id_tv_reply_comment_tp.setHint("输入学员昵称");
                id_ll_reply_comment_tp.setVisibility(View.VISIBLE);
                id_tv_reply_comment_tp.setFocusable(true);
                id_tv_reply_comment_tp.setFocusableInTouchMode(true);
                id_tv_reply_comment_tp.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                mSearchPopMore.dismiss();
            });

            // The adapter keeps the list it is built with, while the click handler below reads the
            // field, which each classmates' response replaces; the two are read by the same
            // positions.
            taskClassAdapter = new TaskClassAdapter(this, mClassDatas);
            mTypeRecycler.setAdapter(taskClassAdapter);

            taskClassAdapter.setOnItemClickListener((view, position) -> {
                taskClassAdapter.clearSelection(position);
                taskClassAdapter.notifyDataSetChanged();

                // Types 1 and 3 send "0" as the search value and type 4 sends the class id; any
                // other type leaves name null.
                type = mClassDatas.get(position).getType();
                String name = null;
                switch (type) {
                    case 1:
                        name = "0";
                        break;
                    case 3:
                        name = "0";
                        break;
                    case 4:
                        name = mClassDatas.get(position).getId();
                        break;
                }
                // The popup closes before the reload so the dim is restored at once.
                mSearchPopMore.dismiss();
                reloadOtherTasks(current, name);
            });

            mSearchPopMore = new PopupWindow(contentView);
            mSearchPopMore.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            mSearchPopMore.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            // 背景变暗，有一种遮罩层的效果
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the window to 0.7 while the popup shows; the dismiss listener restores 1.
            lp.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);

            mSearchPopMore.setTouchable(true);
            mSearchPopMore.setFocusable(true);
            // A background drawable together with outside-touchable lets a tap outside close the
            // popup.
            mSearchPopMore.setBackgroundDrawable(new BitmapDrawable());
            mSearchPopMore.setOutsideTouchable(true);
        } else {
            // A second tap on the filter row closes an open popup instead of showing it again.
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

        // 在底部显示
        mSearchPopMore.showAsDropDown(id_ll_other_student_search_cl);
        // Shows the popup under the filter row; the listener below is set again on each show.
        mSearchPopMore.update();

        //popupwindow消失的监听，恢复背景透明度
        mSearchPopMore.setOnDismissListener(() -> {
            // Restores full opacity when the popup closes.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
    }

    /**
     * Binds the own submission's comments, showing only the first five until the user expands
     * them.
     */
    private void initCommentData() {
        if (mMyTaskClock.getCommentData() != null) {
            List<TaskCommentNew> mCommentData = new ArrayList<>();
            // For example, with 8 comments the link reads "展开剩余3条评论" and 5 rows show; once opened
            // all 8 show and the link hides. The label uses comment_count, the slice uses the list
            // size.
            if (mMyTaskClock.getCommentData().size() > 5) {
                int last_size = mMyTaskClock.getComment_count() - 5;
                id_tv_task_all_comment_tp.setText("展开剩余" + last_size + "条评论");
                int mSize;
                if(mMyTaskClock.getIs_open_comment() == 0) {
                    id_tv_task_all_comment_tp.setVisibility(View.VISIBLE);
                    mSize = 5;
                }else {
                    mSize = mMyTaskClock.getCommentData().size();
                    id_tv_task_all_comment_tp.setVisibility(View.GONE);
                }

                for (int i = 0; i < mSize; i++) {
                    mCommentData.add(mMyTaskClock.getCommentData().get(i));
                }
            } else {
                // Five or fewer comments are all shown, without the link.
                id_tv_task_all_comment_tp.setVisibility(View.GONE);
                mCommentData.addAll(mMyTaskClock.getCommentData());
            }

            id_nlv_comment_tp.setVisibility(View.VISIBLE);
            id_ll_comment_tp.setVisibility(View.VISIBLE);
            id_nlv_comment_tp.setFocusable(false);
            // A new adapter is built on every call, so the list reflects the current slice.
            TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), mCommentData, TaskPassPunchActivity.this,0);
            taskCommentAdapter.notifyDataSetChanged();
            id_nlv_comment_tp.setAdapter(taskCommentAdapter);
        } else {
            // A null list hides the section; a list emptied by deletions still shows the section
            // with no rows.
            id_nlv_comment_tp.setVisibility(View.GONE);
            id_tv_task_all_comment_tp.setVisibility(View.GONE);
            id_ll_comment_tp.setVisibility(View.GONE);
        }
    }

    /**
     * 超过10行时截断并在末尾加全文
     *
     * @param textView textView
     * @param text     所有文字
     */
    private void getLastIndexForLimit(TextView textView, String text) {
        // 得到TextView的Paint
        TextPaint textPaint = textView.getPaint();
        // 可用于排版的最大宽度
        int maxTextWidth = getResources().getDisplayMetrics().widthPixels - dip2px(this);

        // Lays the text out at the screen width minus 40dp: 1080 pixels at density 3 gives 1080 -
        // 120 = 960.
        StaticLayout myStaticLayout = new StaticLayout(text, textPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        //超过10行显示收起
        if (myStaticLayout.getLineCount() > 10) {
            //收起
            String collapse = text + "    收起";
            // The expanded form is the full text plus "    收起", with its last 2 characters in
            // grey.
            SpannableString spanStr = new SpannableString(collapse);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), collapse.length() - 2, collapse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //查全文
            String show = text.substring(0, myStaticLayout.getLineStart(10) -1 -10) + ".." + "全文";

            SpannableString spannableString = new SpannableString(show);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#576A9A")), show.length() - 4, show.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // The view starts selected with the collapsed text; a tap while selected shows the
            // full text and clears the flag, and the next tap collapses again.
            textView.setOnClickListener(v -> {
                if (v.getId() == R.id.id_tv_title_tp) {
                    if (v.isSelected()) {
                        textView.setText(spanStr);
                        v.setSelected(false);
                    } else {
                        textView.setText(spannableString);
                        v.setSelected(true);
                    }
                }
            });
            textView.setSelected(true);
        } else {
            // Short text is shown as it is, and the listener is cleared so a toggle from an
            // earlier bind does not stay active.
            textView.setText(text);
            textView.setOnClickListener(null);
        }
    }

    /**
     * Writes a thumb icon followed by the liked names and "等N人觉得很赞" in #333333; the four
     * characters "icon" are covered by an ImageSpan, so only the bitmap shows.
     */
    private void initLoveContent(TextView textView, String content, String num) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamic_zan_icon);
        ImageSpan imgSpan = new ImageSpan(this, bitmap);
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        textView.append(Html.fromHtml(content + "</font> <font color='#333333'>等" + num + "人觉得很赞</font>"));
        textView.setOnClickListener(null);
    }

    /**
     * Converts the fixed 40dp side margin to pixels, rounding by adding 0.5: density 2.75 gives
     * 110.5, cut to 110.
     */
    int dip2px(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (40 * scale + 0.5f);//40dp为两边的边距
    }

    //查看全部评论
    public void initOpenComment(int tag, int currentPosition, int commentPosition, int is_my_task_type) {
        // Opens (tag 1) or closes (any other tag) one comment; for the own submission the comment
        // adapter is rebuilt, for a classmate the adapter item is changed and refreshed.
        if (is_my_task_type == 0) {
            if (tag == 1) {
                mMyTaskClock.getCommentData().get(commentPosition).setOpen_and_close(1);
            } else {
                mMyTaskClock.getCommentData().get(commentPosition).setOpen_and_close(0);
            }

            TaskCommentAdapter taskComment = new TaskCommentAdapter(0, mMyTaskClock.getId(), mMyTaskClock.getCommentData(), this,0);
            taskComment.notifyDataSetChanged();
            id_nlv_comment_tp.setAdapter(taskComment);
        }

        if (is_my_task_type == 1) {
            if (tag == 1) {
                mAdapter.getData().get(currentPosition).getCommentData().get(commentPosition).setOpen_and_close(1);
            } else {
                mAdapter.getData().get(currentPosition).getCommentData().get(commentPosition).setOpen_and_close(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击屏幕键盘消失的方法
     * 收起软键盘输入法并且输入框失去焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-down is checked, so one touch is judged once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // getCurrentFocus may be null; isShouldHideInput then returns false and the touch
            // passes through.
            if (isShouldHideInput(view, event)) {
                // The touch is consumed only when a keyboard was really hidden; the reply field
                // then loses focusability until initTaskComment or the search item turns it back
                // on.
                if (hideInputMethod(this, view)) {
                    id_tv_reply_comment_tp.setFocusable(false);//失去焦点
                    id_tv_reply_comment_tp.setFocusableInTouchMode(false);
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        // All other touches follow normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v     当前视图
     * @param event 用户的触摸事件
     * @return true代码需要隐藏键盘, 否则不需要
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText counts. The touch must be strictly inside its window rectangle: a field
        // at (0, 1700) sized 1080 x 120 keeps y 1750, while y 1650 or exactly 1700 hides the
        // keyboard.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框目前位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    // 根据View（现在一般为EditText）和 View有焦点时，获得View的上下文,强制隐藏键盘
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns false when no input manager is available or when hideSoftInputFromWindow reports
        // that nothing was hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 发送回复作业评论
     *
     * @param task_submit_id    作业id
     * @param content           评论内容
     * @param to_member_comment 回复评论id
     */
    private void initSendTaskComments(String task_submit_id, String content, String to_member_comment) {
        //判断网络情况
        if (!NetStatusUtil.getStatus(this)) {
            // Without network the reply is not sent and the input bar stays open.
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // params carries the reply; the headers are built here by hand instead of through
        // AppUtils.getHeader.
        Map<String, Object> params = new HashMap<>();
        Map headers = new HashMap<>();
        params.put("task_submit_id", task_submit_id);
        params.put("content", content);
        // Replies sent from this bar are text only, so image and audio are empty JSON arrays.
        params.put("image", "[]");
        params.put("audio", "[]");
        // An empty to_comment_id makes a top-level comment; otherwise the reply is tied to that
        // comment.
        params.put("to_comment_id", to_member_comment);

        // Sends the token, the mechanism id and a form-encoded content type.
        headers.put("Authorization", SharedPreferencesUtil.getToken(this, true));
        headers.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(headers)
                .addParameters(params)
                .build();
        String mUrl = "/v1/ucentor/task-commons/submit/" + SharedPreferencesUtil.getMechanismId(this);
        novate.post(mUrl, params, new MyBaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  回复作业评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("TASK_LOG", "回复作业评论－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String text = jsonObject.getString("message");
                    // The input bar closes whatever code comes back.
                    if (id_ll_reply_comment_tp.getVisibility() == View.VISIBLE) {
                        id_ll_reply_comment_tp.setVisibility(View.GONE);
                    }
                    if (code == 200) {
                        ToastUtil.showCustomToast(TaskPassPunchActivity.this, "回复成功", getResources().getColor(R.color.toast_color_correct));
                        id_tv_reply_comment_tp.setText("");

                        // The new comment is built from the response plus local values, so the
                        // list can be updated without a reload.
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<TaskCommentNew> newComment = new ArrayList<>();
                        TaskCommentNew comment = new TaskCommentNew();
                        comment.setId(data.getString("id"));
                        comment.setTask_submit_id(data.getString("task_submit_id"));
                        comment.setContent(data.getString("content"));
                        comment.setImage(data.getString("image"));
                        comment.setAudio(data.getString("audio"));
                        comment.setAuthor_id(data.getString("author_id"));
                        comment.setOpen_and_close(0);
                        comment.setFrom_uid(data.getString("from_uid"));
                        comment.setTo_uid(data.getString("to_uid"));
                        // Sender fields come from preferences and is_teacher; the reply target's
                        // nickname and role come from initTaskComment.
                        comment.setFrom_nickname(SharedPreferencesUtil.getNickname(TaskPassPunchActivity.this));
                        comment.setFrom_task_admin(is_teacher+"");
                        comment.setTo_nickname(commentNickname);
                        comment.setTo_task_admin(fromTaskAdmin);
                        newComment.add(comment);

                        if (mMyTaskType == 0) {
                            int isOpen = mMyTaskClock.getIs_open_comment();
                            int comment_count = mMyTaskClock.getComment_count() + 1;
                            if(isOpen == 0){
                                mMyTaskClock.setIs_open_comment(0);
                            }
                            mMyTaskClock.setComment_count(comment_count);
                            // The reply is put first in the own submission's list, then
                            // initCommentData rebuilds the shown slice.
                            mMyTaskClock.getCommentData().add(0, newComment.get(0));
                            initCommentData();
                        }

                        // For a classmate, mPos from initTaskComment picks the adapter item to
                        // update.
                        if (mMyTaskType == 1) {
                            int isOpen = mAdapter.getData().get(mPos).getIs_open_comment();
                            int comment_count = mAdapter.getData().get(mPos).getComment_count() + 1;
                            if(isOpen == 0){
                                mAdapter.getData().get(mPos).setIs_open_comment(0);
                            }
                            mAdapter.getData().get(mPos).setComment_count(comment_count);
                            mAdapter.getData().get(mPos).getCommentData().add(0, newComment.get(0));
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showCustomToast(TaskPassPunchActivity.this, text, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //删除作业评论提示框
    public void initTaskCommentDel(String task_common_id, int pos, int cpo, int is_my_task_type) {
        // Offers one red action, deleting one's own comment; choosing it calls initCommonsDel with
        // the same indexes.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("删除自己的评论", ActionSheetDialog.SheetItemColor.Red, 16,
                        which -> initCommonsDel(task_common_id, pos, cpo, is_my_task_type)).show();
    }

    //设置作业回复状态
    public void initTaskComment(String task_submit_id, String to_member_comment, String comment_nickname, String is_teacher, int position, int tag, int is_my_task_type) {
        // Puts the input bar into reply mode and stores the target so the Enter handler can send
        // the reply.
        mEditType = 0;
        taskSubmitId = task_submit_id;
        taskToCommentId = to_member_comment;
        fromTaskAdmin = is_teacher;
        commentNickname = comment_nickname;
        mMyTaskType = is_my_task_type;
        mPos = position;
        LogUtils.e("TASK_LOG","taskSubmitId-----"+taskSubmitId);
        LogUtils.e("TASK_LOG","fromTaskAdmin-----"+fromTaskAdmin);
        LogUtils.e("TASK_LOG","taskToCommentId-----"+taskToCommentId);
        LogUtils.e("TASK_LOG","comment_nickname-----"+comment_nickname);
        LogUtils.e("TASK_LOG","mPos-----"+mPos);
        // A non-empty target comment id means a reply to that comment, with the target's nickname
        // in the hint.
        if(!TextUtils.isEmpty(to_member_comment)){
            String charAt = "回复" + "@" + comment_nickname + "：";
            //产生一个字符串
            int length = charAt.length();
            // SpannableStringBuilder 继承于Spannable 为了方便给textview设置属性
            SpannableStringBuilder builder = new SpannableStringBuilder(charAt);
            // 设置颜色
            builder.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999)), 2, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The hint "回复@ab：" has length 6, and the grey span from 2 to 5 covers "@ab", leaving
            // "回复" and "：" in the normal color.
            id_tv_reply_comment_tp.setHint(builder); // 为EditText设置SpannableStringBuilder
        }else {
            id_tv_reply_comment_tp.setHint("说点什么吧！");
        }

        // Shows the bar, makes the field focusable again after dispatchTouchEvent turned that off,
        // and forces the keyboard open.
        id_ll_reply_comment_tp.setVisibility(View.VISIBLE);
        id_tv_reply_comment_tp.setFocusable(true);
        id_tv_reply_comment_tp.setFocusableInTouchMode(true);
        id_tv_reply_comment_tp.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Deletes one comment and, on code 200, removes it from the target chosen by is_my_task_type
     * at index cpo.
     */
    public void initCommonsDel(String common_id, int pos, int cpo, int is_my_task_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("common_id", common_id);

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(map)
                .addHeader(AppUtils.getHeader(this))
                .build();
        String mUrl = "/v1/ucentor/task-commons/del";
        novate.post(mUrl, map, new MyBaseSubscriber<ResponseBody>(TaskPassPunchActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  删除评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  删除评论---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String text = jsonObject.getString("message");

                    if (code == 200) {
                        ToastUtil.showCustomToast(TaskPassPunchActivity.this, "删除成功",
                                getResources().getColor(R.color.toast_color_correct));
                        if (is_my_task_type == 0) {
                            int isOpen = mMyTaskClock.getIs_open_comment();
                            int comment_count = mMyTaskClock.getComment_count() - 1;

                            if(isOpen == 0){
                                mMyTaskClock.setIs_open_comment(0);
                            }
                            mMyTaskClock.setComment_count(comment_count);
                            // cpo indexes the full comment list; initCommentData then rebuilds the
                            // shown slice.
                            mMyTaskClock.getCommentData().remove(cpo);
                            initCommentData();
                        }

                        if (is_my_task_type == 1) {
                            int isOpen = mAdapter.getData().get(pos).getIs_open_comment();
                            int comment_count = mAdapter.getData().get(pos).getComment_count() - 1;

                            if(isOpen == 0){
                                mAdapter.getData().get(pos).setIs_open_comment(0);
                            }
                            mAdapter.getData().get(pos).setComment_count(comment_count);
                            // For a classmate, pos picks the adapter item whose list loses the
                            // comment.
                            mAdapter.getData().get(pos).getCommentData().remove(cpo);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showCustomToast(TaskPassPunchActivity.this, text,
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the preview at the first image; the activity is started only on API 21 and later.
     */
    public void initIntentImg(List<NineGrid> imgResult) {
        Intent intent = new Intent(TaskPassPunchActivity.this, ImagePreviewActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageList", (Serializable) imgResult);
        intent.putExtra("BUNDLE", bundle);
        intent.putExtra("start_item_position", 0);
        intent.putExtra("start_item_image_position", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(TaskPassPunchActivity.this).toBundle());
        }
    }

    /**
     * 音频播放
     *
     * @param url       播放地址
     * @param mAudio    播放控制图标控件
     * @param audio_tag 播放状态
     */
    public void onDynamicAudio(String url, ImageView mAudio, int audio_tag) {

        // Web page audio is asked to stop before any playback here.
        initStopWebAudio();

        // A playing progress-bar track is paused and its icon reset, so only one player sounds.
        if (seekPlayer != null) {
            if (seekPlayer.isPlaying()) {
                seekPlayer.pause();
                if (mAudioSeekImageView != null) {
                    mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
                }
            }
        }
        if (mAudioImageView != null) {
            mAudioImageView.setImageResource(R.mipmap.speech_icon);
        }

        // The first call creates the player and starts at once.
        if (player == null) {
            player = new AudioPlayerUtil();
            initAudioStart(url, mAudio);
        } else {
            // audio_tag 0 toggles: a playing track is paused, while a paused or stopped one is
            // restarted from the URL rather than resumed.
            if (audio_tag == 0) {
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
                    initAudioStart(url, mAudio);
                }
            } else {
                // Any other tag stops the current track and starts this URL.
                player.stop();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                initAudioStart(url, mAudio);
            }
        }
        // Remembered so the next call, the focus listener and onPause can reset this icon.
        mAudioImageView = mAudio;
    }

    /**
     * 启动音频
     *
     * @param url    播放地址
     * @param mAudio 播放控制控件
     */
    private void initAudioStart(String url, ImageView mAudio) {
        // The drawable resource must be an AnimationDrawable for the cast below to succeed.
        mAudio.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) mAudio.getDrawable();
        animationDrawable.start();
        //监听播放是否完成
        player.start(url, player -> {
            // On completion the icon and animation go back to the idle state.
            mAudio.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    /**
     * 带进度条的音频播放
     *
     * @param url             播放地址
     * @param audioSeekAudio  播放控制图标控件
     * @param tvStart_time    播放时间
     * @param sbAudioSeekBar   播放进度条
     */
    public void onDynamicSeekAudio(String url, ImageView audioSeekAudio, TextView tvStart_time, SeekBar sbAudioSeekBar) {

        // Web audio is asked to stop, and a playing plain track is paused, before the progress-bar
        // player is touched.
        initStopWebAudio();

        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                if (mAudioImageView != null) {
                    mAudioImageView.setImageResource(R.mipmap.speech_icon);
                }
            }
        }
        if (mAudioSeekImageView != null) {
            mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
        }

        // A different URL resets the old row's bar and time to 0 and "00:00", disables its bar and
        // drops the old player.
        if (!mAudioUrl.equals(url)) {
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


        // The same URL with a live player toggles pause and resume; with no player a new one
        // starts from the beginning.
        if (mAudioUrl.equals(url)) {
            if (seekPlayer == null) {
                seekPlayer = new AudioSeekPlayerUtil(tvStart_time, sbAudioSeekBar);
                initAudioSeekStart(url, audioSeekAudio);
            } else {
                if (seekPlayer.isPlaying()) {
                    audioSeekAudio.setImageResource(R.mipmap.task_audio_play_start_icon);
                    seekPlayer.pause();
                } else {
                    Glide.with(this).load(R.mipmap.task_audio_play_icon).into(audioSeekAudio);
                    seekPlayer.start();
                }
            }
        } else {
            // A different URL always gets a new player bound to this row's time text and bar.
            seekPlayer = new AudioSeekPlayerUtil(tvStart_time, sbAudioSeekBar);
            initAudioSeekStart(url, audioSeekAudio);
        }

        // These are remembered so the next call can tell the same track from a new one and reset
        // the old row.
        mAudioUrl = url;
        mTvStart_time = tvStart_time;
        mSbAudioSeekBer = sbAudioSeekBar;
        mAudioSeekImageView = audioSeekAudio;
    }

    /**
     * 启动带进度条音频
     *
     * @param url    播放地址
     * @param mAudio 播放控制控件
     */
    private void initAudioSeekStart(String url, ImageView mAudio) {
        // Shows the playing icon through Glide before playback starts.
        Glide.with(this).load(R.mipmap.task_audio_play_icon).into(mAudio);
        //监听播放是否完成
        seekPlayer.start(url, player -> {
            // On completion the timer stops and mAudioUrl goes back to "url", so the next tap on
            // the same row starts over instead of resuming.
            seekPlayer.stopTimer();
            mAudioUrl = "url";
            mAudio.setImageResource(R.mipmap.task_audio_play_start_icon);
            // The bar disabled here is the one in mSbAudioSeekBer, which onDynamicSeekAudio sets
            // after starting.
            mSbAudioSeekBer.setClickable(false);
            mSbAudioSeekBer.setEnabled(false);
            mSbAudioSeekBer.setSelected(false);
            mSbAudioSeekBer.setFocusable(false);
        });
    }

    /**
     * 停止web网页音频
     */
    private void initStopWebAudio() {
        // requestAudioFocus exists only after API 7 (ECLAIR_MR1), so older systems skip this.
        int curSdkVersion = android.os.Build.VERSION.SDK_INT;
        if (curSdkVersion <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }

        // Requests transient focus on the music stream until it is granted, with at most 10 tries;
        // no wait between tries.
        int count = 0;
        boolean b = false;
        int focusRequestResult;
        while (true) {
            if (b) {
                break;
            }
            focusRequestResult = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            b = focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            count++;
            //设置请求音频焦点的最大次数，超过该次数将退出循环
            if (count >= 10) {
                break;
            }
        }

    }

    /**
     * Reacts to every focus change the same way: both players pause and their icons and animation
     * are reset.
     */
    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            //暂停播放声音
            if (player != null) {
                player.pause();
            }

            if ((animationDrawable != null) && (animationDrawable.isRunning())) {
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

    //监听我的作业更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initStateEvent(TaskRefreshEvent event) {
        LogUtils.e("TASK_LOG", " 我的作业刷新----" + event.getMessage());
        // "update" reloads only the own submission; any other submit_type reloads the header and
        // with it the whole chain.
        if (event.getSubmit_type().equals("update")) {
            initMyTasks(current);
        } else {
            initTaskHeader();
        }
    }

    //监听支付成功后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initTaskPayRefreshState(TaskPayRefreshEvent event) {
        LogUtils.e("TASK_LOG", " 支付后刷新----" + event.getMessage());
        // After a payment the filter goes back to default and permissions are fetched again, which
        // also reloads the brief, share texts and classmates' list.
        type = 1;//重置tab选中项
        initTaskPassAllow(current);
    }

    //监听自己的评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCommentSubmissionState(CommentSubmissionEvent event) {
        LogUtils.e("TASK_LOG", " 评论刷新----");
        // Applies a comment made on another screen to the target given by the event, without a
        // reload.
        int is_my_task_type = event.getIs_my_task_type();
        if (is_my_task_type == 0) {
            int isOpen = mMyTaskClock.getIs_open_comment();
            int comment_count = mMyTaskClock.getComment_count() + 1;

            if(isOpen == 0){
                mMyTaskClock.setIs_open_comment(0);
            }
            mMyTaskClock.setComment_count(comment_count);

            // A submission loaded without comments has a null list, so one is created here.
            if (mMyTaskClock.getCommentData() != null) {
                mMyTaskClock.getCommentData().add(0, event.getData().get(0));
            } else {
                List<TaskCommentNew> newComment = new ArrayList<>();
                newComment.add(event.getData().get(0));
                mMyTaskClock.setCommentData(newComment);
            }

            // The own comment adapter is rebuilt with the full list, not the five-row slice of
            // initCommentData.
            id_nlv_comment_tp.setVisibility(View.VISIBLE);
            id_ll_comment_tp.setVisibility(View.VISIBLE);
            id_nlv_comment_tp.setFocusable(false);
            TaskCommentAdapter taskCommentAdapter = new TaskCommentAdapter(0, mMyTaskClock.getId(), mMyTaskClock.getCommentData(), TaskPassPunchActivity.this,0);
            taskCommentAdapter.notifyDataSetChanged();
            id_nlv_comment_tp.setAdapter(taskCommentAdapter);
        }

        if (is_my_task_type == 1) {
            // The event position indexes the adapter's data list.
            TaskClock commented = mAdapter.getData().get(event.getPos());
            // The count and the comment list both use the event position, an index into the
            // adapter's full list.
            int isOpen = commented.getIs_open_comment();
            int comment_count = commented.getComment_count() + 1;

            if(isOpen == 0){
                commented.setIs_open_comment(0);
            }
            commented.setComment_count(comment_count);
            if (commented.getCommentData() != null) {
                commented.getCommentData().add(0, event.getData().get(0));
            } else {
                List<TaskCommentNew> newComment = new ArrayList<>();
                newComment.add(event.getData().get(0));
                commented.setCommentData(newComment);
            }
            // Refreshes the whole list so the new comment and count appear.
            mAdapter.notifyDataSetChanged();
        }
    }

    //监听闯关切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskLevelsEvent(TaskLevelsEvent event) {
        LogUtils.e("TASK_LOG", "TaskLevelsEvent----" + event.getCurrentPosition());
        int mCurrentPosition = event.getCurrentPosition();
        // Marks the chosen level in the strip and scrolls it, using the same half-screen offset as
        // setTaskHead.
        taskPassPunchAdapter.setCurrentPositionStatus(mCurrentPosition, true);
        linearLayoutManager.scrollToPositionWithOffset(mCurrentPosition, reWidth);
        current = mCurrentPosition;
        view_load_task_break_through.setVisibility(View.VISIBLE);
        type = 1;//重置tab选中项
        // Stored for initClockStatus, which disables the check-in button when it is 1.
        clickCurrent = event.getClickCurrent();
        // Reloads the brief, the own submission and the classmates' list for the new level;
        // initTaskPassAllow is not called, so the permission fields stay as last fetched.
        initTaskDaily(mCurrentPosition);
        initMyTasks(mCurrentPosition);
        reloadOtherTasks(current, "0");
    }

    @OnClick(R.id.id_ib_back_bt)
    public void initBack() {
        // Uses onBackPressed, so an active video is released before the screen can close.
        onBackPressed();
    }

    @OnClick(R.id.id_iv_task_poster)
    public void initIntentPoster() {
        // Opens the poster screen for the current level, with task_type 2 and empty timestamp and
        // group "0".
        Intent intent = new Intent(this, TaskPosterActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("timestamp", "");
        intent.putExtra("task_group_id", "0");
        intent.putExtra("current", current);
        intent.putExtra("task_type", 2);
        startActivity(intent);
    }

    //页面暂停释放资源
    @Override
    public void onPause() {
        super.onPause();
        // Pausing the screen pauses both players and resets their icons and the animation;
        // playback is not resumed on return.
        if (player != null) {
            player.pause();
        }
        if ((animationDrawable != null) && (animationDrawable.isRunning())) {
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

    //页面销毁回收资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK and stops the EventBus subscription registered in initView.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stop();
        }
        if ((animationDrawable != null) && (animationDrawable.isRunning())) {
            animationDrawable.stop();
        }

        if (seekPlayer != null) {
            seekPlayer.stop();
        }

        // The WebView is blanked, its history cleared, detached from its parent and destroyed
        // before the field is nulled.
        if (id_web_rich_text_cl != null) {
            id_web_rich_text_cl.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_web_rich_text_cl.clearHistory();
            ((ViewGroup) id_web_rich_text_cl.getParent()).removeView(id_web_rich_text_cl);
            id_web_rich_text_cl.destroy();
            id_web_rich_text_cl = null;
        }

    }

    @Override
    public void onBackPressed() {
        // While a video player is current, back only releases the videos; the screen stays and a
        // later back closes it.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZMediaManager.jzMediaManager != null) {
                if (JZMediaManager.getCurrentPosition() != 0 && JZMediaManager.isPlaying()) {
                    XlzLJVideoPlayerStandard.goOnPlayOnPause();
                }
                XlzLJVideoPlayerStandard.releaseAllVideos();
            }
        } else {
            // With no current video the media manager is cleared and the normal back handling
            // closes the screen.
            if (JZMediaManager.jzMediaManager != null) {
                JZMediaManager.jzMediaManager = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * Layout of the activity itself; the list header comes from item_task_pass_punch_top, inflated
     * in initView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_task_pass_punch;
    }
}
