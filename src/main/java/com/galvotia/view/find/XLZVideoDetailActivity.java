/*
 * Shows one video or audio item with its details, comments, the author's other videos, a paywall,
 * sharing, reporting and favorites around an embedded player. A load starts from the id in the
 * launching intent: a GET of the detail fills xlzVideoDetail and many mirrored fields, then a
 * Handler message updates the views and chains the related-list and comment requests, each of
 * which posts its own message back. Paid items are gated by payment and is_allow: a one-second
 * Timer pauses playback once the free seconds run out, while a ten-second Timer reports the
 * playing position through the presenter. Every switch to another item (previous, next, related
 * tap, bus events) stops the paywall timer and re-runs the same detail load with a new video_id,
 * while EventBus, LiveEventBus and lifecycle callbacks steer pause, resume, speed and refresh.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseMvpActivity;
import com.galvotia.contract.PlayBackProgressContract;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.presenter.PlaybackProgressPresenter;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.NextVideoEvent;
import com.galvotia.util.event.SpeedEvent;
import com.galvotia.util.event.UpdateVideoEvent;
import com.galvotia.util.event.VideoRefresheEvent;
import com.galvotia.util.event.VideoStartOrStopEvent;
import com.galvotia.util.event.XlzVideoPayEvent;
import com.galvotia.util.manager.ReportManager;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.video.system.JZMediaExo;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.BlurTransformation;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.VideoScrollView;
import com.galvotia.view.find.adapter.MoreXLZVideoAdapter;
import com.galvotia.view.find.adapter.VideoDetailCommentAdapter;
import com.galvotia.view.find.bean.DynamicComment;
import com.galvotia.view.find.bean.HomeFenLeiEntity;
import com.galvotia.view.find.bean.VideoPays;
import com.galvotia.view.find.bean.XLZVideoDetail;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Implements the playback-progress view contract so the presenter can report save results back
 * through onSuccess and onError, and handles every click registered in initGetView in one switch
 * over view ids.
 */
public class XLZVideoDetailActivity extends BaseMvpActivity<PlaybackProgressPresenter> implements PlayBackProgressContract.View, View.OnClickListener {
    /**
     * Kind of comment being written, set by editTextComment; the value 1 makes a successful post
     * update the row at mPos in place, and any other value reloads the whole comment list.
     */
    private int mCommentType;
    /**
     * Price parsed from payment by initVideoPriceType or the refresh handler; anything above 0.00
     * marks the item as paid and turns on the isAllow checks for speed, audio and the paywall
     * timer.
     */
    private double videoMoney = 0.00;
    /**
     * Copied from the server field is_allow; for a paid item the value "0" keeps the paywall
     * active, and the empty start value never matches "0".
     */
    private String isAllow = "";
    private VideoDetailCommentAdapter videoDetailCommentAdapter;
    private NoScrollListview id_nlv_video_review;
    /**
     * Replaced by a new list on every comment load; the adapter built for message 3 and the
     * in-place reply update both index into this list.
     */
    private List<DynamicComment> mVideoDetailCommentDatas;
    /**
     * Id of the item on screen; every switch overwrites it before calling videosCommentGet, and
     * the comment, report, favorite and progress calls all read it.
     */
    private String video_id;
    /**
     * Values mirrored from xlzVideoDetail after a load; fid is the author uid used for the
     * profile, related list and teacher price, year comes from the teacher-price request, and
     * is_buy_one picks between the annual and the single-item purchase.
     */
    private String have_content, fid, vd_Avatar, vd_Nickname, is_collect, year, is_buy_one;
    private TextView id_tv_nickname, id_tv_video_num, id_tv_speed;
    private RecyclerView id_rv_related_video;
    private FrameLayout id_fl_ta_more_xlz;
    private MoreXLZVideoAdapter moreXLZVideoAdapter;
    private List<HomeFenLeiEntity> mDatas;
    private TextView id_tv_video_name, id_tv_update_video_num;
    private LinearLayout id_ll_reply_comment, id_ll_no_comment;
    private TextView id_tv_video_introduction, id_tv_channel_classification_or_play_num,
            id_subscription_learning, id_tv_collect;
    private UMWeb web;
    /**
     * share_context and share_image fall back to the name and cover when the share data has no
     * title or thumb; share_vUrl is built only when a share is requested.
     */
    private String share_context, share_image, share_vUrl;
    public View mVideoCompletion;
    private RoundImageView id_riv_avatar, id_riv_posters_images_vd;
    public View mVideoPayTips;
    private EditText id_tv_reply_comment;
    /**
     * Index of the related item whose playing flag is "1"; the related list scrolls to it half a
     * second after its adapter is set.
     */
    public int mPosition = 0;
    private int mUpdateVideoJudge = 0;//判断是否跳转到更新视频界面的标识

    /**
     * Saved position in whole seconds from the detail response; message 5 multiplies it by 1000
     * before seeking.
     */
    private int playback_progress;
    /**
     * Bundle key under which the VideoPays order is stored for VideoOrderPayActivity.
     */
    public static String SER_KEY = "PAYS";

    /**
     * Two independent timers: mCurrentPositionTimer reports progress every ten seconds for the
     * life of the activity, and mVideoPayTimer checks the free-time limit every second while a
     * paid, unpurchased item plays. Both stop methods cancel and null them so they can be created
     * again.
     */
    private Timer mCurrentPositionTimer, mVideoPayTimer;
    /**
     * Target of a reply; empty for a top-level comment, in which case ucentorComments sends
     * neither field.
     */
    private String mToCommentId;
    private String mToUid;
    /**
     * Reply count and row index of the comment being answered, used to bump the count locally
     * after a successful reply; an mPos of -1 skips that update.
     */
    private int commentSonCount;
    private int mPos;
    private VideoScrollView id_sv_video_detail;
    private SpinKitView id_spin_circle_video;
    /**
     * Price string from the server; buyVideo sends it unchanged as the order amount and
     * initVideoPriceType parses it into videoMoney, so it must read as a decimal number.
     */
    private String payment;
    private XLZVideoDetail xlzVideoDetail;
    private String audioUrl;
    private View view_audio_player;
    private CheckBox id_cb_video_audio_switch;
    private TextView musicTotal, musicTime;
    private SeekBar seekBar;
    /**
     * For a paid item that is allowed, a non-empty mBuyType hides the subscription button.
     */
    private String mBuyType, channel_second_name;
    private FrameLayout id_fl_audio_function;
    private CheckBox id_cb_audio_player;
    public String report_type;
    /**
     * Current playback speed multiplier; each tap on the speed label replaces it with the value
     * JzvdStd.resolveTypeUI returns for it.
     */
    float mFloat = 1.0f;
    private ImageView id_iv_audio_cover_ap;
    /**
     * Server type field; "1" sets up the video URL, "2" plays the audio URL in the audio panel,
     * and other values set up nothing in initPlayType.
     */
    private String audioOrVideoType;
    private JzvdStd mVideoView;
    /**
     * Shared map for the detail, history and related-list requests; the history post puts video_id
     * and mechanism_id into it, and those keys stay for later requests that pass this map.
     */
    private Map<String, Object> parameters = new HashMap<>();
    /**
     * Client field rebuilt by videosCommentGet and getMoreXLZVideo; the history post uses the one
     * the detail load built just before it.
     */
    private Novate novate;
    /**
     * Free preview length in seconds, 90 until free_time is parsed; a value that fails to parse
     * leaves the previous number in place, which can be one from an earlier item.
     */
    private int mFreeTime = 90;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jcxq_video_detail;
    }

    /**
     * Entry point called by the base activity. The order matters: the presenter must exist before
     * the progress timer reports, Fresco must be initialised before a drawee view is built in
     * initGetView, and video_id and the views must be in place before videosCommentGet reads them.
     */
    @Override
    public void initView() {
        mPresenter = new PlaybackProgressPresenter();
        mPresenter.attachView(XLZVideoDetailActivity.this);
        Fresco.initialize(XLZVideoDetailActivity.this);
        initIntentData();
        initGetView();
        videosCommentGet(video_id);
        AppUtils.initPostersBanner(this, XLZVideoDetailActivity.this, id_riv_posters_images_vd);
        initInstance();
        // Started once per activity; it keeps running across item switches and is cancelled only
        // in onDestroy.
        VideoCurrentPositionTask();

        //视频分享点击事件
        LiveEventBus.get("xlz_video").observe(this, o -> {
            share_vUrl = AppUtils.getShareHomePage(XLZVideoDetailActivity.this, "1-" + video_id + ".html?group_id=", "&share=");
            setShareContent();
            postShareOrdinary();
        });

    }

    /**
     * 视频付费计时：超过免费时长后暂停播放并显示付费提示
     */
    private void VideoPayTask() {
        // The null check makes repeat calls from onResume and initVideoPriceType have no effect
        // while a timer exists; stopVideoPayTimer nulls the field so the next item can start a new
        // one.
        if (mVideoPayTimer == null) {
            mVideoPayTimer = new Timer();
            //每秒检查一次当前播放位置
            mVideoPayTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the timer's background thread, so the player read
                    // and the view changes are posted to the main-thread handler.
                    handler.post(() -> {
                        long currentPosition = mVideoView.getCurrentPositionWhenPlaying();
                        // Whole seconds, truncated: with mFreeTime 90, a position of 89999 ms
                        // gives 89 and playback goes on, while 90000 ms gives 90 and the preview
                        // ends.
                        int seconds = generateTime(currentPosition);
                        if (seconds >= mFreeTime) {
                            // With mFreeTime 0 and a position of 0 ms the check above passes but
                            // the tips are not shown here; initVideoPriceType shows them itself in
                            // that case.
                            if (seconds > 0) {
                                mVideoPayTips.setVisibility(View.VISIBLE);//有付费
                            }
                            //结束播放
                            JzvdStd.goOnPlayOnPause();
                            mVideoPayTips.setOnClickListener(XLZVideoDetailActivity.this);
                            // Stopping after the first hit shows the tips and pauses once; a new
                            // timer starts only on the next onResume or item load.
                            stopVideoPayTimer();
                        } else {
                            mVideoPayTips.setVisibility(View.GONE);
                        }
                    });


                }
            }, 0, 1000);
        }
    }

    /**
     * 定时上报当前视频播放进度
     */
    public void VideoCurrentPositionTask() {
        // Created on the main thread during initView; the tasks post to it so the player calls and
        // the presenter request run on that thread.
        Handler handler = new Handler();
        mCurrentPositionTimer = new Timer();
        //每10秒获取一次视频当前播放的位置
        mCurrentPositionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    try {
                        long currentPosition = mVideoView.getCurrentPositionWhenPlaying();
                        int seconds = generateTime(currentPosition);
                        //内置视频中获取视频状态
                        boolean currPlaying = mVideoView.mediaInterface.isPlaying();
                        if (currPlaying) {
                            LogUtils.e("VIDEO_LOG", "正在播放---" + seconds);
                            //保存播放时长
                            mPresenter.playBackProgress(SharedPreferencesUtil.getToken(XLZVideoDetailActivity.this, true),
                                    SharedPreferencesUtil.getMechanismId(XLZVideoDetailActivity.this), video_id, String.valueOf(seconds));
                        } else {
                            LogUtils.e("VIDEO_LOG", "没有播放---" + seconds);

                        }
                    } catch (Exception e) {

                    }
                });
            }
        }, 10 * 1000, 10 * 1000);
    }

    /**
     * Only the video_id extra is read from the launching intent.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
    }

    private void initGetView() {
        // Registers the EventBus subscribers below (speed, next, pay, refresh, update); onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);

        id_sv_video_detail = (VideoScrollView) findViewById(R.id.id_sv_video_detail);
        id_tv_video_name = (TextView) findViewById(R.id.id_tv_video_name);
        id_tv_channel_classification_or_play_num = (TextView) findViewById(R.id.id_tv_channel_classification_or_play_num);

        TextView id_tv_video_subscription_column = (TextView) findViewById(R.id.id_tv_video_subscription_column);
        id_tv_video_introduction = (TextView) findViewById(R.id.id_tv_video_introduction);
        id_riv_avatar = (RoundImageView) findViewById(R.id.id_riv_avatar);

        id_tv_nickname = (TextView) findViewById(R.id.id_tv_nickname);

        id_tv_video_num = (TextView) findViewById(R.id.id_tv_video_num);

        id_ll_no_comment = (LinearLayout) findViewById(R.id.id_ll_no_comment);
        id_nlv_video_review = (NoScrollListview) findViewById(R.id.id_nlv_video_review);
        ImageView ib_back_video = (ImageView) findViewById(R.id.ib_back_video);
        id_tv_reply_comment = (EditText) findViewById(R.id.id_tv_reply_comment);
        mVideoCompletion = findViewById(R.id.id_video_completion);
        // Replay and share buttons are looked up inside the completion overlay, not the activity
        // root.
        ImageButton id_ib_video_replay = (ImageButton) mVideoCompletion.findViewById(R.id.id_ib_video_replay);
        ImageButton id_ib_video_share = (ImageButton) mVideoCompletion.findViewById(R.id.id_ib_video_share);
        new SimpleDraweeView(this).setScaleType(ImageView.ScaleType.FIT_CENTER);
        mVideoPayTips = findViewById(R.id.id_video_pay_tips);
        ImageView id_iv_share_2 = (ImageView) findViewById(R.id.id_iv_share_2);
        LinearLayout ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        TextView id_tv_update_video = (TextView) findViewById(R.id.id_tv_update_video);
        FrameLayout id_rl_personal = (FrameLayout) findViewById(R.id.id_rl_personal);
        id_spin_circle_video = findViewById(R.id.id_spin_circle_video);
        view_audio_player = findViewById(R.id.view_audio_player);

        id_cb_video_audio_switch = (CheckBox) findViewById(R.id.id_cb_video_audio_switch);
        id_fl_audio_function = (FrameLayout) findViewById(R.id.id_fl_audio_function);
        id_cb_audio_player = (CheckBox) findViewById(R.id.id_cb_audio_player);
        ImageButton id_ib_audio_last = (ImageButton) findViewById(R.id.id_ib_audio_last);
        ImageButton id_ib_audio_next = (ImageButton) findViewById(R.id.id_ib_audio_next);
        musicTime = (TextView) findViewById(R.id.MusicTime);
        musicTotal = (TextView) findViewById(R.id.MusicTotal);
        seekBar = (SeekBar) findViewById(R.id.MusicSeekBar);

        id_subscription_learning = (TextView) findViewById(R.id.id_subscription_learning);
        id_ll_reply_comment = (LinearLayout) findViewById(R.id.id_ll_reply_comment);

        TextView id_tv_show_edit_text = (TextView) findViewById(R.id.id_tv_show_edit_text);
        id_tv_collect = (TextView) findViewById(R.id.id_tv_collect);
        id_rv_related_video = (RecyclerView) findViewById(R.id.id_rv_related_video);
        id_fl_ta_more_xlz = (FrameLayout) findViewById(R.id.id_fl_ta_more_xlz);
        id_tv_update_video_num = findViewById(R.id.id_tv_update_video_num);
        id_tv_speed = findViewById(R.id.id_tv_speed);
        id_riv_posters_images_vd = (RoundImageView) findViewById(R.id.id_riv_posters_images_vd);
        id_iv_audio_cover_ap = (ImageView) findViewById(R.id.id_iv_audio_cover_ap);
        TextView id_tv_title_jvd = (TextView) findViewById(R.id.id_tv_title_jvd);
        mVideoView = (JzvdStd) findViewById(R.id.id_js_video_vd);
        initVideoListener();
        id_tv_show_edit_text.setOnClickListener(this);
        id_ib_audio_last.setOnClickListener(this);
        id_ib_audio_next.setOnClickListener(this);
        id_tv_update_video.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        id_iv_share_2.setOnClickListener(this);
        id_subscription_learning.setOnClickListener(this);
        ib_back_video.setOnClickListener(this);
        id_tv_video_subscription_column.setOnClickListener(this);
        id_ib_video_replay.setOnClickListener(this);
        id_ib_video_share.setOnClickListener(this);
        id_tv_nickname.setOnClickListener(this);
        id_rl_personal.setOnClickListener(this);
        id_tv_video_introduction.setOnClickListener(this);
        view_audio_player.setOnClickListener(this);
        id_sv_video_detail.smoothScrollTo(0, 0);
        id_tv_speed.setOnClickListener(this);

        id_tv_title_jvd.setText(SharedPreferencesUtil.getMechanismsName(this));

        // Related items scroll horizontally; this list and the comment list are made unfocusable
        // so neither takes focus.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_related_video.setLayoutManager(linearLayoutManager);
        id_rv_related_video.setHasFixedSize(true);
        id_rv_related_video.setFocusable(false);

        id_nlv_video_review.setFocusable(false);

        //回车键发送评论
        id_tv_reply_comment.setOnKeyListener((view, keyCode, event) -> {
            //当keyCode == KeyEvent.KEYCODE_ENTER 并且为按下操作
            if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_DOWN == event.getAction()) {
                // With a token and non-empty text the comment goes to the reply target held in
                // mToCommentId and mToUid; empty text gives a toast, and no token opens the login
                // screen.
                String reply_comment_content = id_tv_reply_comment.getText().toString().trim();
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(XLZVideoDetailActivity.this, true))) {
                    if (!TextUtils.isEmpty(reply_comment_content)) {
                        ucentorComments(video_id, reply_comment_content, mToCommentId, mToUid);
                    } else {
                        ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "说点什么吧！", getResources().getColor(R.color.toast_color_error));
                    }
                } else {
                    startActivity(new Intent(XLZVideoDetailActivity.this, QuickLoginActivity.class));
                }
                // Consuming the Enter key-down keeps it from reaching the edit text; other keys,
                // and the matching key-up, return false and behave normally.
                return true;
            }
            return false;
        });

        //编辑框获取焦点，软键盘状态监听
        id_tv_reply_comment.setOnFocusChangeListener((view, b) -> {
            // Losing focus hides the reply bar and, for a paid item not yet allowed, restores the
            // subscription button that initShowEdit hid.
            if (b) {
                LogUtils.e("VIDEO_LOG", "软键盘弹出");
            } else {
                LogUtils.e("VIDEO_LOG", "软键盘隐藏");
                if (videoMoney > 0.00) {
                    if (isAllow.equals("0")) {
                        id_subscription_learning.setVisibility(View.VISIBLE);
                    }
                }
                id_ll_reply_comment.setVisibility(View.GONE);
            }
        });
        //音频播放/暂停按钮监听
        bindServiceConnection();
    }

    /**
     * 展示评论框
     */
    public void editTextComment(String mToCommentId, String mToUid, String mToNickName, int commentSonCount, int mPos, int mCommentType) {
        // Stores the reply target so the next successful post knows which row to update; called
        // with an empty comment id for a top-level comment.
        this.mToCommentId = mToCommentId;
        this.mToUid = mToUid;
        this.commentSonCount = commentSonCount;
        this.mPos = mPos;
        this.mCommentType = mCommentType;
        if (!TextUtils.isEmpty(mToCommentId)) {
            String text = "回复@" + mToNickName + "：";
            int length = text.length();
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Grays the nickname part of the hint: for nickname abc the text 回复@abc： has length 7,
            // and the span from 2 to 6 covers @abc, leaving the two leading characters and the
            // final colon in the default color.
            style.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999)), 2, length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            id_tv_reply_comment.setHint(style);
        } else {
            id_tv_reply_comment.setHint("说点什么吧！");
        }
        // Opens the reply bar and the keyboard.
        initShowEdit();
    }

    private void initVideoListener() {
        // Sizes the player container to full screen width and a 16:9 height: a 1080 px wide screen
        // gives 1080 / 16 × 9 = 607.5, cast down to 607 px.
        RelativeLayout rl_ljvideo_layout = findViewById(R.id.id_rl_ljvideo_layout);
        ViewGroup.LayoutParams layoutParams = rl_ljvideo_layout.getLayoutParams();
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        float videoHeight = getResources().getDisplayMetrics().widthPixels / 16.0f * 9;
        // Clears the fullscreen window flag so the status bar is shown in this layout.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int) videoHeight;
        rl_ljvideo_layout.setLayoutParams(layoutParams);
    }

    /**
     * 初始化举报回调
     */

    private void initInstance() {
        // Registers a callback with the shared ReportManager; whatever triggers it opens the
        // report sheet for the current item, ignoring the position it passes.
        ReportManager.getInstance().Report(position -> {
            showReportDialog();
        });


    }

    /**
     * 购买视频
     */
    private void buyVideo() {
        // Starts a single-item order of type "0" only when both payment and video_id are set.
        if (!TextUtils.isEmpty(payment)) {
            if (!TextUtils.isEmpty(video_id)) {
                videoRewardPost(video_id, "0", payment);
            }
        }
    }

    /**
     * 显示举报弹窗
     */
    private void showReportDialog() {
        // The first, red item is a heading whose click does nothing; each other item stores its
        // type code in report_type and reports video_id with share_context, which holds the share
        // title or the name, as the video name.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red, 12, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                    }
                })
                .addSheetItem("色情暴力", ActionSheetDialog.SheetItemColor.Grey, 16, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        report_type = "1";
                        videosReport(report_type, video_id, share_context);
                    }
                })
                .addSheetItem("虚假广告", ActionSheetDialog.SheetItemColor.Grey, 16, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        report_type = "2";
                        videosReport(report_type, video_id, share_context);
                    }
                })
                .addSheetItem("反动政治", ActionSheetDialog.SheetItemColor.Grey, 16, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        report_type = "3";
                        videosReport(report_type, video_id, share_context);
                    }
                })
                .addSheetItem("骚扰谩骂", ActionSheetDialog.SheetItemColor.Grey, 16, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        report_type = "4";
                        videosReport(report_type, video_id, share_context);
                    }
                })
                .addSheetItem("其他", ActionSheetDialog.SheetItemColor.Grey, 16, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        report_type = "4";
                        videosReport(report_type, video_id, share_context);
                    }
                }).show();
    }


    /**
     * 弹出分享框
     */

    private void postShareOrdinary() {
        // web is built by setShareContent; without it there is nothing to share, so no dialog
        // opens.
        if (web == null) {
            return;
        }
        String mechanisms_name = SharedPreferencesUtil.getMechanismsName(this);

        // Share text is the stored mechanisms name between two # signs, followed by the share
        // title, the stored introduction and the link, with no separators between the last three.
        String share_operation = "#" + mechanisms_name + "#" + share_context + SharedPreferencesUtil.getMechanismsIntroduction(this) + share_vUrl;
        ShareDialog shareDialog = new ShareDialog(this, this, "video", web, share_operation, share_image);
        shareDialog.builder().show();
    }

    /**
     * 购买讲师的年度会员
     */

    private void inPurchaseVip() {
        // Logged-out users go to login with this class name as FromActivity. Otherwise the annual
        // purchase opens only when nickname, author uid and year are all known; year arrives from
        // initTeachersPrice after the detail load, so an earlier tap does nothing.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", this.getClass().getSimpleName());
            startActivity(intent);
            return;
        }
        if (TextUtils.isEmpty(vd_Nickname)) {
            return;
        }
        if (TextUtils.isEmpty(fid)) {
            return;
        }
        if (!TextUtils.isEmpty(year)) {
            // The author's uid, nickname and avatar and the yearly price go to PersonalPayActivity
            // as an order of type "1" for one unit.
            Bundle bundle = new Bundle();
            bundle.putString("uid", fid);
            bundle.putString("nickName", vd_Nickname);
            bundle.putString("unspecified", vd_Avatar);
            bundle.putString("twelve_month", year);
            bundle.putString("order_type", "1");
            bundle.putString("buy_num", "1");
            Intent intent = new Intent(this, PersonalPayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 跳转视频点播支付
     * @param id 视频id
     */

    private void videoRewardPost(String id, String type, String payment_amount) {
        // Same login gate as the annual purchase; xlzVideoDetail must already be loaded because
        // its name becomes the order title.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", this.getClass().getSimpleName());
            startActivity(intent);
            return;
        }


        Bundle bundle = new Bundle();
        // The order travels as one Serializable VideoPays under SER_KEY, with the price string
        // passed through unchanged.
        VideoPays videoPays = new VideoPays();
        videoPays.setPrice(payment_amount);
        videoPays.setVideo_id(id);
        videoPays.setTitle(xlzVideoDetail.getName());
        videoPays.setCover(share_image);
        videoPays.setNickname(vd_Nickname);
        videoPays.setType(type);
        bundle.putSerializable(SER_KEY, videoPays);
        Intent intent = new Intent(XLZVideoDetailActivity.this, VideoOrderPayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 发表评论
     */
    private void ucentorComments(String video_id, String c, String to_comment_id, String to_uid) {
        // Posts a comment of type "1" from client type "2"; offline gives a toast, and a missing
        // token returns without any request or message.
        if (!NetStatusUtil.getStatus(XLZVideoDetailActivity.this)) {
            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        final String TAG = "--  发表评论结果";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", "1");
        parameters.put("content", c);
        parameters.put("video_id", video_id);
        parameters.put("client_type", "2");
        // Reply fields are added only when answering a comment; a top-level post carries just
        // content and video_id.
        if (!TextUtils.isEmpty(to_comment_id)) {
            parameters.put("to_comment_id", to_comment_id);
            parameters.put("to_uid", to_uid);
        }
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(XLZVideoDetailActivity.this, true))) {
            Subscription subscribe = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(XLZVideoDetailActivity.this))
                    .addCookie(false)
                    .addCache(false)
                    .build()
                    .post("/v1/ucentor/comments", parameters, new MyBaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e(TAG + "---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e(TAG + "---onNext" + string);
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                // The reply bar closes on any parsed response, success or not.
                                if (id_ll_reply_comment.getVisibility() == View.VISIBLE) {
                                    id_ll_reply_comment.setVisibility(View.GONE);
                                }
                                if (code.equals("200")) {
                                    JSONObject commentJsonObject = jsonObject.getJSONObject("data").getJSONObject("comment");
                                    ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "评论成功", getResources().getColor(R.color.toast_color_correct));
                                    id_tv_reply_comment.setText("");
                                    // Replying to a comment updates only that row: with
                                    // commentSonCount 3 the row shows 4 replies plus the new text
                                    // under the user's stored nickname, without a refetch. Other
                                    // posts reload the whole list.
                                    if (mCommentType == 1) {
                                        int all = commentSonCount + 1;
                                        LogUtils.e("VIDEO_LOG", "mCommentType---1－－－－" + all);
                                        //替换
                                        if (mPos != -1) {
                                            LogUtils.e("VIDEO_LOG", "mPos－－－－" + mPos);
                                            String commentContent = commentJsonObject.getString("content");
                                            DynamicComment dynamicComment = mVideoDetailCommentDatas.get(mPos);
                                            dynamicComment.setComment_son_count(String.valueOf(all));
                                            dynamicComment.setComment_is_current_comment("1");
                                            dynamicComment.setComment_current_name(SharedPreferencesUtil.getNickname(XLZVideoDetailActivity.this));
                                            dynamicComment.setComment_current_content(commentContent);
                                            dynamicComment.setComment_last_user(SharedPreferencesUtil.getNickname(XLZVideoDetailActivity.this));
                                            videoDetailCommentAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        initVideoComment();
                                    }
                                } else if (code.equals("422")) {
                                    ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Tagged "events" so onBackPressed can cancel it with the other requests.
            RxApiManager.get().add("events", subscribe);
        }
    }

    /**
     * 获得视频评论列表
     */

    private void initVideoComment() {
        // Returns quietly when offline; the auth header is sent only when a token exists, so
        // logged-out users still get the list.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        final String TAG = "--  评论列表";
        Map<String, Object> parameters = new HashMap<>();
        final Novate novate;
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCookie(false)
                    .addCache(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCookie(false)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(this))
                    .build();
        }
        // Asks for page 1 with is_limit=0 for the current video_id.
        Subscription subscribe = novate.get("/v1/comments/index/1/" + video_id + "?is_limit=0&page=1", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e(TAG + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e(TAG + "---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    // A new list each time, so rows changed in place by a reply are replaced when
                    // this reload runs.
                    mVideoDetailCommentDatas = new ArrayList<>();
                    JSONArray commentArray = jsonObject.getJSONObject("data").optJSONArray("comment");
                    // An empty or missing comment array shows the placeholder instead of the list;
                    // message 3 builds the adapter on the handler.
                    if (commentArray != null && commentArray.length() > 0) {
                        id_nlv_video_review.setVisibility(View.VISIBLE);
                        id_ll_no_comment.setVisibility(View.GONE);
                        for (int j = 0; j < commentArray.length(); j++) {
                            JSONObject comment_data = commentArray.getJSONObject(j);
                            DynamicComment dynamicComment = new DynamicComment();
                            dynamicComment.setComment_nickname(comment_data.getString("nickname"));
                            dynamicComment.setComment_avatar(comment_data.getString("avatar"));
                            dynamicComment.setComment_son_count(comment_data.getString("son_count"));
                            dynamicComment.setComment_user_id(comment_data.getString("user_id"));
                            dynamicComment.setComment_id(comment_data.getString("id"));
                            dynamicComment.setComment_content(comment_data.getString("content"));
                            dynamicComment.setComment_is_del(comment_data.getString("is_del"));
                            dynamicComment.setComment_last_user(comment_data.getString("last_user"));
                            // Loaded rows carry no locally added reply; the reply path in
                            // ucentorComments fills these three fields.
                            dynamicComment.setComment_is_current_comment("0");
                            dynamicComment.setComment_current_name("");
                            dynamicComment.setComment_current_content("");
                            mVideoDetailCommentDatas.add(dynamicComment);
                        }
                        handler.sendEmptyMessage(3);
                    } else {
                        id_nlv_video_review.setVisibility(View.GONE);
                        id_ll_no_comment.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // A read or parse failure also falls back to the empty placeholder.
                    id_nlv_video_review.setVisibility(View.GONE);
                    id_ll_no_comment.setVisibility(View.VISIBLE);
                }
            }
        });
        RxApiManager.get().add("events", subscribe);
    }

    /**
     * 举报视频
     */

    private void videosReport(String type, String video_id, String video_name) {
        // Sends the report only with a token; otherwise nothing is sent and no message is shown.
        if (!NetStatusUtil.getStatus(XLZVideoDetailActivity.this)) {
            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        final String TAG = "--  视频详情举报结果";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", type);
        parameters.put("video_id", video_id);
        parameters.put("video_name", video_name);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(XLZVideoDetailActivity.this, true))) {
            Subscription subscribe = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(XLZVideoDetailActivity.this))
                    .addCookie(false)
                    .addCache(false)
                    .build()
                    .post("/v1/videos/report", parameters, new BaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e(TAG + "---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("VIDEO_LOG", "视频详情举报结果－－－" + string);
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                // Success shows a fixed message, any other code the server's own
                                // message text.
                                if (code.equals("200")) {
                                    ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "举报成功", getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    ToastUtil.showCustomToast(XLZVideoDetailActivity.this, message, getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            RxApiManager.get().add("events", subscribe);
        }
    }



    /**
     * Re-fetches the detail from the v3 base path and hands the raw body to initVideoRefresh with
     * type 1, which updates labels and pricing without reloading comments or related items.
     */
    private void initVideoRefresh(String video_id) {
        id_spin_circle_video.setVisibility(View.VISIBLE);
        final String TAG = "--  刷新视频";
        Map<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_V3)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            Subscription subscribe = novate.get("videos/" + video_id, parameters, new BaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e(TAG + "---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e(TAG + "---onNext" + string);
                        initVideoRefresh(string, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscribe);
        }
    }

    /**
     * 支付之后刷新视频
     *
     * @param video_id
     */
    private void initVideoPayRefresh(String video_id) {
        // Same request as initVideoRefresh but with type 2, whose handler message treats the item
        // as unlocked; this request is not tagged "events", so the back-press cancel does not
        // reach it.
        id_spin_circle_video.setVisibility(View.VISIBLE);
        final String TAG = "--  支付后 刷新";
        Map<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_V3)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            novate.get("videos/" + video_id, parameters, new BaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e(TAG + "---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("VIDEO_LOG", "支付后 刷新－－－" + string);
                        initVideoRefresh(string, 2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            });
        }

    }

    /**
     * 收藏
     */

    private void ucentorCollects(String video_id) {
        // Adds the favorite under the stored mechanism id; 200 updates label and state, 422 sets
        // is_collect to "1" and shows the server message without touching the label, and any other
        // code only shows the message.
        final String TAG = "--  加入收藏结果";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("video_id", video_id);
        parameters.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            novate.post("/v2/ucentor/collects", parameters, new MyBaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e(TAG + "---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e(TAG + "---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if (code.equals("200")) {
                            id_tv_collect.setText("已收藏");
                            is_collect = "1";
                            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "收藏成功!", getResources().getColor(R.color.toast_color_correct));

                        } else if (code.equals("422")) {
                            is_collect = "1";
                            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 取消收藏
     */

    private void ucentorCollectsNo(String video_id) {
        // Mirror of ucentorCollects using DELETE on the item's path; the map still carries
        // video_id and mechanism_id as parameters.
        final String TAG = "--  取消收藏结果";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("video_id", video_id);
        parameters.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            novate.delete("/v2/ucentor/collects/" + video_id, parameters, new BaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e(TAG + "---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e(TAG + "---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if (code.equals("200")) {
                            is_collect = "0";
                            id_tv_collect.setText("收藏");
                            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "收藏已取消", getResources().getColor(R.color.toast_color_correct));

                        } else if (code.equals("422")) {
                            is_collect = "0";
                            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Main load for an item and the common path of every switch: it resets the speed label, hides
     * the content behind the spinner, closes the audio panel and unchecks the audio switch, then
     * requests the detail and, with a token, records a history entry.
     */
    private void videosCommentGet(String vid) {
        id_tv_speed.setText("倍速");
        id_sv_video_detail.setVisibility(View.GONE);
        id_spin_circle_video.setVisibility(View.VISIBLE);
        final String TAG = "--  视频详情";
        // Without a token no auth header is added, so the detail still loads for logged-out users.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .addHeader(AppUtils.getHeader(this))
                    .build();
        }
        if (view_audio_player.getVisibility() == View.VISIBLE) {
            view_audio_player.setVisibility(View.GONE);
        }
        // If the switch was checked, unchecking it runs the listener set in initPlayType, which
        // hides the audio panel through the same gate as a user tap.
        id_cb_video_audio_switch.setChecked(false);
        Subscription subscribe = novate.get("/v3/videos/" + vid, parameters, new BaseSubscriber<ResponseBody>(XLZVideoDetailActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e(TAG + "---onError" + e.getCode());
                // Only a 404 error restores the content view here, with a toast.
                if (e.getCode() == 404) {
                    ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "数据请求失败", getResources().getColor(R.color.toast_color_error));
                    id_spin_circle_video.setVisibility(View.GONE);
                    id_sv_video_detail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e(TAG + "---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        playback_progress = dataObject.getInt("playback_progress");
                        JSONObject user = dataObject.getJSONObject("user");
                        JSONObject video_info = dataObject.getJSONObject("video_info");
                        // share_data is optional; without it the share title and thumb stay unset
                        // and the fallbacks below use the name and cover.
                        JSONObject share = dataObject.optJSONObject("share_data");
                        xlzVideoDetail = new XLZVideoDetail();
                        xlzVideoDetail.setUid(user.getString("uid"));
                        xlzVideoDetail.setNickname(user.getString("nickname"));
                        xlzVideoDetail.setAvatar(user.getString("avatar"));
                        xlzVideoDetail.setRank(user.getString("rank"));
                        xlzVideoDetail.setIs_reward(user.getString("is_reward"));
                        xlzVideoDetail.setBuy_type(user.getString("buy_type"));
                        xlzVideoDetail.setSign(user.getString("sign"));


                        xlzVideoDetail.setV_id(video_info.getString("id"));
                        xlzVideoDetail.setName(video_info.getString("name"));
                        xlzVideoDetail.setUser_id(video_info.getString("user_id"));
                        xlzVideoDetail.setChannel_id(video_info.getString("channel_id"));
                        xlzVideoDetail.setChannel_name(video_info.getString("channel_name"));
                        xlzVideoDetail.setChannel_second_id(video_info.getString("channel_second_id"));
                        xlzVideoDetail.setChannel_second_name(video_info.getString("channel_second_name"));
                        xlzVideoDetail.setCover(video_info.getString("cover"));
                        // File and HLS URLs use optString, so a missing one becomes an empty
                        // string and initVideoPriceType falls back to the other.
                        xlzVideoDetail.setFile_url(video_info.optString("file_url"));
                        xlzVideoDetail.setHls_url(video_info.optString("hls_url"));
                        xlzVideoDetail.setV_url(video_info.getString("share_url"));
                        xlzVideoDetail.setCreate_time(video_info.getString("create_time"));
                        xlzVideoDetail.setFree_time(video_info.getString("free_time"));
                        xlzVideoDetail.setNext_id(video_info.getString("next"));
                        xlzVideoDetail.setCount(video_info.getString("count"));
                        xlzVideoDetail.setAudio_hls_url(video_info.getString("audio_hls_url"));
                        xlzVideoDetail.setAudio_url(video_info.getString("audio_url"));
                        xlzVideoDetail.setBefore(video_info.getString("before"));
                        xlzVideoDetail.setDuration(video_info.getString("duration"));
                        xlzVideoDetail.setStatus(video_info.getString("status"));
                        xlzVideoDetail.setIs_delete(video_info.getString("is_delete"));
                        xlzVideoDetail.setPayment(video_info.getString("payment"));
                        xlzVideoDetail.setIs_charge(video_info.getString("is_charge"));
                        xlzVideoDetail.setIs_collect(video_info.getString("is_collect"));
                        xlzVideoDetail.setIs_allow(video_info.getString("is_allow"));
                        xlzVideoDetail.setHave_content(video_info.getString("have_content"));
                        xlzVideoDetail.setPlay_num(video_info.getString("play_num"));
                        xlzVideoDetail.setType(video_info.getString("type"));
                        xlzVideoDetail.setIs_buy_one(video_info.getString("is_buy_one"));
                        if (share != null && share.length() > 0) {
                            xlzVideoDetail.setShare_title(share.getString("share_title"));
                            xlzVideoDetail.setShare_thumb(share.getString("share_thumb"));
                            xlzVideoDetail.setShare_subheading(share.getString("share_subheading"));
                        }
                        // The handler reads vd_Avatar, fid, is_collect, have_content and other
                        // fields assigned just below; this relies on the message being processed
                        // only after this callback has finished.
                        handler.sendEmptyMessage(0);
                        vd_Avatar = xlzVideoDetail.getAvatar();
                        vd_Nickname = xlzVideoDetail.getNickname();
                        is_collect = xlzVideoDetail.getIs_collect();
                        is_buy_one = xlzVideoDetail.getIs_buy_one();
                        // "0" labels the button for the annual subscription and routes its click
                        // to inPurchaseVip; any other value offers this one item through buyVideo.
                        if (is_buy_one.equals("0")) {
                            id_subscription_learning.setText("订阅学习");
                        } else {
                            id_subscription_learning.setText("购买本集视频");
                        }
                        fid = xlzVideoDetail.getUid();
                        if (TextUtils.isEmpty(xlzVideoDetail.getShare_title())) {
                            share_context = xlzVideoDetail.getName();
                        } else {
                            share_context = xlzVideoDetail.getShare_title();
                        }

                        if (TextUtils.isEmpty(xlzVideoDetail.getShare_thumb())) {
                            share_image = xlzVideoDetail.getCover();
                        } else {
                            share_image = xlzVideoDetail.getShare_thumb();
                        }
                        isAllow = xlzVideoDetail.getIs_allow();
                        payment = xlzVideoDetail.getPayment();
                        channel_second_name = xlzVideoDetail.getChannel_second_name();
                        mBuyType = xlzVideoDetail.getBuy_type();
                        audioUrl = xlzVideoDetail.getAudio_url();
                        have_content = xlzVideoDetail.getHave_content();
                        audioOrVideoType = xlzVideoDetail.getType();
                        // Clears the episode-picker flag, so onPause can again stop the paywall
                        // timer.
                        mUpdateVideoJudge = 0;
                        try {
                            mFreeTime = Integer.parseInt(xlzVideoDetail.getFree_time());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Pricing and player setup run last, after every field they read has been
                        // copied; the teacher-price request then fills year for the annual
                        // purchase.
                        initVideoPriceType();
                        initTeachersPrice(fid);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscribe);

        // The history post reuses the shared map and the client built above; the keys put here
        // remain in parameters for later requests that pass it.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            //视频加入历史记录
            parameters.put("video_id", video_id);
            parameters.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
            Subscription subscribe2 = novate.post("/v1/ucentor/histories", parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  视频加入历史记录---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  视频加入历史记录---onNext" + string);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscribe2);
        }

    }

    /**
     * Fetches the author's price settings without an auth header; only data.year is kept, and a
     * failure leaves year as it was.
     */
    private void initTeachersPrice(String uid) {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        final String TAG = "--  获取老师的vip设置";
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(XLZVideoDetailActivity.this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscribe = novate.get("/v1/users/teacher-price/" + uid, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e(TAG + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e(TAG + "---" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    year = dataObject.getString("year");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscribe);
    }

    /**
     * TA的更多招
     * @param uid
     */

    private void getMoreXLZVideo(String uid) {
        // Loads the author's other items relative to the current one, rebuilding the shared client
        // field; the playing flag marks the current item's index in that list.
        if (!NetStatusUtil.getStatus(XLZVideoDetailActivity.this)) {
            ToastUtil.showCustomToast(XLZVideoDetailActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        novate = new Novate.Builder(XLZVideoDetailActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        final String TAG = "--  视频TA的更多招";
        Subscription subscribe = novate.get("/v3/videos/more/" + uid + "/" + video_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e(TAG + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e(TAG + "---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    mDatas = new ArrayList<>();
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject data = dataArray.getJSONObject(i);
                            HomeFenLeiEntity homeFenLeiEntity = new HomeFenLeiEntity();
                            homeFenLeiEntity.setId(data.getString("id"));
                            homeFenLeiEntity.setName(data.getString("name"));
                            homeFenLeiEntity.setCover(data.getString("cover"));
                            homeFenLeiEntity.setChannel_id(data.getString("channel_id"));
                            homeFenLeiEntity.setChannel_name(data.getString("channel_name"));
                            homeFenLeiEntity.setChannel_second_id(data.getString("channel_second_id"));
                            homeFenLeiEntity.setChannel_second_name(data.getString("channel_second_name"));
                            homeFenLeiEntity.setPlay_num(data.getString("play_num"));
                            homeFenLeiEntity.setGood_num(data.getString("good_num"));
                            homeFenLeiEntity.setBad_num(data.getString("bad_num"));
                            homeFenLeiEntity.setComment_num(data.getString("comment_num"));
                            homeFenLeiEntity.setForword_num(data.getString("forword_num"));
                            homeFenLeiEntity.setMoney_num(data.getString("money_num"));
                            homeFenLeiEntity.setPayment(data.getString("payment"));
                            homeFenLeiEntity.setPlaying(data.getString("playing"));
                            // If several items are flagged the last one wins; if none is,
                            // mPosition keeps its previous value.
                            if (data.getString("playing").equals("1")) {
                                mPosition = i;
                            }
                            mDatas.add(homeFenLeiEntity);
                        }
                        // Adapter creation and the scroll happen in message 4 on the handler.
                        handler.sendEmptyMessage(4);
                    } else {
                        // An empty or missing array hides the whole related section.
                        id_fl_ta_more_xlz.setVisibility(View.GONE);
                        id_rv_related_video.setVisibility(View.GONE);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscribe);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_video:
                onBackPressed();
                break;
            case R.id.id_ib_audio_last:
                // Previous item: a before id of "0" means there is none and the tap is ignored;
                // otherwise the player is released and the paywall timer stopped before the new id
                // loads, so the old timer does not act on the new playback.
                if (!xlzVideoDetail.getBefore().equals("0")) {
                    JzvdStd.releaseAllVideos();
                    stopVideoPayTimer();
                    video_id = xlzVideoDetail.getBefore();
                    ToastUtil.showCustomToast(this, "正在切换上个音频", getResources().getColor(R.color.toast_color_correct));
                    videosCommentGet(video_id);
                }
                break;
            case R.id.id_ib_audio_next:
                // Next item works the same way with the next id.
                if (!xlzVideoDetail.getNext_id().equals("0")) {
                    JzvdStd.releaseAllVideos();
                    stopVideoPayTimer();
                    video_id = xlzVideoDetail.getNext_id();
                    ToastUtil.showCustomToast(this, "正在切换下个音频", getResources().getColor(R.color.toast_color_correct));
                    videosCommentGet(video_id);
                }
                break;
            case R.id.id_ib_video_replay:
                // Replay releases the player, sets SAVE_PROGRESS to false and starts the current
                // source again, then hides the completion overlay.
                JzvdStd.releaseAllVideos();
                JzvdStd.SAVE_PROGRESS = false;
                mVideoView.startButton.performClick();
                mVideoView.startVideo();
                mVideoCompletion.setVisibility(View.GONE);
                break;
            case R.id.id_ib_video_share:
            case R.id.id_iv_share_2:
                // Both share buttons pulse for one second, then go through AppUtils.getAuthMember
                // with the key the LiveEventBus observer in initView listens on.
                YoYo.with(Techniques.Pulse).duration(1000).playOn(v);
                AppUtils.getAuthMember(this, "xlz_video");
                break;
            case R.id.id_rl_personal:
                // The profile opens only once fid is known from the detail load; this area shows
                // an error toast otherwise, while the nickname and column label just ignore the
                // tap.
                if (!TextUtils.isEmpty(fid)) {
                    Intent intent = new Intent(this, PersonalHomeActivity.class);
                    intent.putExtra("uid", fid);
                    startActivity(intent);
                } else {
                    ToastUtil.showCustomToast(this, "获取个人主业失败!!", getResources().getColor(R.color.toast_color_error));
                }
                break;
            case R.id.id_subscription_learning:
                // Annual subscription for "0", single-item order otherwise, matching the button
                // label set on load.
                if (is_buy_one.equals("0")) {
                    inPurchaseVip();
                } else {
                    buyVideo();
                }

                break;
            case R.id.id_tv_nickname:
                if (!TextUtils.isEmpty(fid)) {
                    Intent intent = new Intent(this, PersonalHomeActivity.class);
                    intent.putExtra("uid", fid);
                    startActivity(intent);
                }
                break;
            case R.id.id_tv_show_edit_text:
                // A top-level comment: an empty target id gives the default hint, and type 0 makes
                // a successful post reload the list.
                editTextComment("", "", "", 0, 0, 0);
                initShowEdit();
                break;
            case R.id.id_tv_speed:
                // Speed change is refused for a paid item not yet allowed; otherwise the label and
                // mFloat take the next value and a SpeedEvent carries it to
                // onMessageEventPostSpeed, which sets it on the player.
                if (videoMoney > 0.00) {
                    if (isAllow.equals("0")) {
                        id_cb_video_audio_switch.setChecked(false);
                        ToastUtil.showCustomToast(this, "请购买后使用该功能", getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                }
                id_tv_speed.setText(JzvdStd.resolveTypeUI(mFloat) + "X");
                mFloat = JzvdStd.resolveTypeUI(mFloat);
                EventBus.getDefault().post(new SpeedEvent(mFloat));
                break;
            case R.id.id_tv_update_video:
                //选集
                LogUtils.e("log", "uid----" + fid);
                // Flags the trip to the episode picker so onPause leaves the paywall timer running
                // and onResume skips restarting it; the next detail load clears the flag.
                mUpdateVideoJudge = 1;
                Intent intent = new Intent(this, UpdateVideoActivity.class);
                intent.putExtra("uid", fid);
                intent.putExtra("title", "选集");
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.id_tv_video_introduction:
                //简介
                Intent mIntent = new Intent(this, VideoIntroActivity.class);
                mIntent.putExtra("video_id", video_id);
                startActivity(mIntent);
                break;
            case R.id.id_tv_video_subscription_column:
                LogUtils.e("log", "fid--" + fid);
                if (!TextUtils.isEmpty(fid)) {
                    //个人主页
                    Intent intent4 = new Intent(this, PersonalHomeActivity.class);
                    intent4.putExtra("uid", fid);
                    startActivity(intent4);
                }
                break;
            case R.id.ll_collect:
                // Favorite toggles on the loaded is_collect: "1" removes, "0" adds, and an empty
                // value, before the first load, does nothing.
                if (!TextUtils.isEmpty(video_id)) {
                    if (!NetStatusUtil.getStatus(this)) {
                        ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    if (VerificationUtils.isNotLoggedIn(this)) {
                        startActivity(new Intent(this, QuickLoginActivity.class));
                        return;
                    }
                    if (!TextUtils.isEmpty(is_collect)) {
                        if (is_collect.equals("1")) {
                            ucentorCollectsNo(video_id);
                        } else if (is_collect.equals("0")) {
                            ucentorCollects(video_id);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //相关视频点击事件
    private void initRelatedVideoEvent() {
        // Tapping a related item other than the current one switches to it through the same steps
        // as the update-video event.
        moreXLZVideoAdapter.setOnItemClickListener((v, position) -> {
            if (!video_id.equals(mDatas.get(position).getId())) {
                video_id = mDatas.get(position).getId();
                // With no next item the completion overlay may be showing, so it is hidden before
                // the switch.
                if (xlzVideoDetail.getNext_id().equals("0")) {
                    mVideoCompletion.setVisibility(View.GONE);
                }
                stopVideoPayTimer();
                JzvdStd.goOnPlayOnPause();
                ToastUtil.showCustomToast(this, "正在切换下个视频", getResources().getColor(R.color.toast_color_correct));
                videosCommentGet(video_id);
            }
        });
        // Scrolls to the playing item half a second after the adapter is attached in message 4.
        new Handler().postDelayed(() -> {
            LogUtils.e("VIDEO_LOG", "smoothToPosition" + "-----" + mPosition);
            smoothToPosition(mPosition);
        }, 500);
    }


    /**
     * 滚动到指定位置
     *
     * @param position
     */
    public void smoothToPosition(int position) {
        id_rv_related_video.smoothScrollToPosition(position);
    }

    /**
     * 弹出框展示
     */
    private void initShowEdit() {
        // Hides the subscription button while typing, where the focus listener restores it, then
        // shows the reply bar and raises the keyboard on the reply field, which must be made
        // focusable again because dispatchTouchEvent turns that off on dismissal.
        id_subscription_learning.setVisibility(View.GONE);
        id_ll_reply_comment.setVisibility(View.VISIBLE);
        id_tv_reply_comment.setFocusable(true);
        id_tv_reply_comment.setFocusableInTouchMode(true);
        id_tv_reply_comment.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Objects.requireNonNull(manager).showSoftInput(id_tv_reply_comment, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 点击空白软键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the focused edit text the keyboard is hidden; when that succeeds the
        // press is consumed so it does not also reach the view under it, and the field is made
        // unfocusable, which drops its focus and lets the focus listener hide the reply bar.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                if (hideInputMethod(this, view)) {
                    id_tv_reply_comment.setFocusable(false);
                    id_tv_reply_comment.setFocusableInTouchMode(false);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param v
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns whether the keyboard was hidden; false when the input service is unavailable or
        // nothing was shown for that window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 判断是否需要隐藏软键盘
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can ask for hiding; a null or other view gives false. The strict
        // comparisons treat a touch on an edge as outside: for a field at left 0 with width 100, x
        // 100 hides the keyboard and x 99 does not.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 刷新视频
     *
     * @param obj         数据
     * @param refresheint 刷新类型
     */
    private void initVideoRefresh(String obj, int refresheint) {
        // Parses the same detail shape as the main load, but does not read type or is_buy_one, and
        // neither refresh type updates audioUrl or audioOrVideoType. The message number equals the
        // refresh type; only type 1 copies fields into the activity here, while type 2 leaves that
        // to its handler case.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(obj);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                xlzVideoDetail = new XLZVideoDetail();
                JSONObject dataObject = jsonObject.getJSONObject("data");
                playback_progress = dataObject.getInt("playback_progress");
                JSONObject user = dataObject.getJSONObject("user");
                JSONObject video_info = dataObject.getJSONObject("video_info");
                JSONObject share = dataObject.optJSONObject("share_data");
                xlzVideoDetail.setUid(user.getString("uid"));
                xlzVideoDetail.setNickname(user.getString("nickname"));
                xlzVideoDetail.setAvatar(user.getString("avatar"));
                xlzVideoDetail.setRank(user.getString("rank"));
                xlzVideoDetail.setIs_reward(user.getString("is_reward"));
                xlzVideoDetail.setBuy_type(user.getString("buy_type"));
                xlzVideoDetail.setSign(user.getString("sign"));


                xlzVideoDetail.setV_id(video_info.getString("id"));
                xlzVideoDetail.setName(video_info.getString("name"));
                xlzVideoDetail.setUser_id(video_info.getString("user_id"));
                xlzVideoDetail.setChannel_id(video_info.getString("channel_id"));
                xlzVideoDetail.setChannel_name(video_info.getString("channel_name"));
                xlzVideoDetail.setChannel_second_id(video_info.getString("channel_second_id"));
                xlzVideoDetail.setChannel_second_name(video_info.getString("channel_second_name"));
                xlzVideoDetail.setCover(video_info.getString("cover"));
                xlzVideoDetail.setFile_url(video_info.optString("file_url"));
                xlzVideoDetail.setHls_url(video_info.optString("hls_url"));
                xlzVideoDetail.setV_url(video_info.getString("share_url"));
                xlzVideoDetail.setCreate_time(video_info.getString("create_time"));
                xlzVideoDetail.setFree_time(video_info.getString("free_time"));
                xlzVideoDetail.setNext_id(video_info.getString("next"));
                xlzVideoDetail.setCount(video_info.getString("count"));
                xlzVideoDetail.setAudio_hls_url(video_info.getString("audio_hls_url"));
                xlzVideoDetail.setAudio_url(video_info.getString("audio_url"));
                xlzVideoDetail.setBefore(video_info.getString("before"));
                xlzVideoDetail.setDuration(video_info.getString("duration"));
                xlzVideoDetail.setStatus(video_info.getString("status"));
                xlzVideoDetail.setIs_delete(video_info.getString("is_delete"));
                xlzVideoDetail.setPayment(video_info.getString("payment"));
                xlzVideoDetail.setIs_charge(video_info.getString("is_charge"));
                xlzVideoDetail.setIs_collect(video_info.getString("is_collect"));
                xlzVideoDetail.setIs_allow(video_info.getString("is_allow"));
                xlzVideoDetail.setHave_content(video_info.getString("have_content"));
                xlzVideoDetail.setPlay_num(video_info.getString("play_num"));

                if (share != null && share.length() > 0) {
                    xlzVideoDetail.setShare_title(share.getString("share_title"));
                    xlzVideoDetail.setShare_thumb(share.getString("share_thumb"));
                    xlzVideoDetail.setShare_subheading(share.getString("share_subheading"));
                }
                // Message 1 reads payment, isAllow and mBuyType that the type 1 branch assigns
                // below, relying on the message running after this method returns.
                handler.sendEmptyMessage(refresheint);

                if (refresheint == 1) {
                    vd_Avatar = xlzVideoDetail.getAvatar();
                    vd_Nickname = xlzVideoDetail.getNickname();
                    is_collect = xlzVideoDetail.getIs_collect();
                    fid = xlzVideoDetail.getUid();
                    if (TextUtils.isEmpty(xlzVideoDetail.getShare_title())) {
                        share_context = xlzVideoDetail.getName();
                    } else {
                        share_context = xlzVideoDetail.getShare_title();
                    }

                    if (TextUtils.isEmpty(xlzVideoDetail.getShare_thumb())) {
                        share_image = xlzVideoDetail.getCover();

                    } else {
                        share_image = xlzVideoDetail.getShare_thumb();
                    }
                    isAllow = xlzVideoDetail.getIs_allow();
                    payment = xlzVideoDetail.getPayment();
                    channel_second_name = xlzVideoDetail.getChannel_second_name();
                    mBuyType = xlzVideoDetail.getBuy_type();
                    have_content = xlzVideoDetail.getHave_content();
                    try {
                        // Only type 1 re-reads the free time; type 2 keeps the earlier value.
                        mFreeTime = Integer.parseInt(xlzVideoDetail.getFree_time());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A type 1 refresh clears the pay tips before initVideoPriceType decides again
                    // whether to show them.
                    if (mVideoPayTips.getVisibility() == View.VISIBLE) {
                        mVideoPayTips.setVisibility(View.GONE);
                    }
                    initVideoPriceType();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        // Builds the share card from share_vUrl, share_context and share_image; the description is
        // the stored introduction, not text from the item.
        String mechanisms_introduction = SharedPreferencesUtil.getMechanismsIntroduction(this);
        web = new UMWeb(share_vUrl);
        web.setTitle(share_context);//标题
        web.setThumb(new UMImage(this, share_image));
        web.setDescription(mechanisms_introduction);//描述
    }


    /**
     * 分享结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so its share flow can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * JZVideoPlayer：页面返回时，继续播放视频
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("VIDEO_LOG_X", "onResume");
        // Orientation is set and playback resumed only when neither the pay tips nor the audio
        // panel is on screen, so a locked item stays paused and audio playback is left as it is.
        if (mVideoPayTips.getVisibility() != View.VISIBLE && view_audio_player.getVisibility() != View.VISIBLE) {
            //音视频可继续播放标识
            initPlayer();
            JzvdStd.goOnPlayOnResume();
        }
        // A paid, unpurchased item restarts its paywall timer on return, except when coming back
        // from the episode picker, where onPause kept the old one.
        if (videoMoney > 0.00) {
            if (isAllow.equals("0")) {//未购买该课程

                if (mUpdateVideoJudge != 1) {
                    VideoPayTask();
                }
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * JZVideoPlayer：页面不可见时，暂停播放视频
     */
    @Override
    protected void onPause() {
        super.onPause();
        // While paused, fullscreen follows the sensor; initPlayer sets landscape again on resume.
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Video pauses when the activity leaves the foreground, but audio in the audio panel keeps
        // playing.
        if (view_audio_player.getVisibility() != View.VISIBLE) {
            JzvdStd.goOnPlayOnPause();
        }
        // The paywall timer stops here, except for the picker trip flagged by mUpdateVideoJudge.
        if (mUpdateVideoJudge != 1) {
            stopVideoPayTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * 初始化视频的收费功能
     */
    private void initVideoPriceType() {

        // Decides the player source and the paywall from payment, isAllow and mFreeTime,
        // preferring the HLS URL and falling back to the file URL. Example: payment "9.90",
        // is_allow "0" and free_time "90" set up playback, show the subscription button and start
        // the one-second check that pauses at 90 s; free_time "0" sets up no source and shows the
        // pay tips at once.
        videoMoney = Double.parseDouble(payment);

        String mVideoUrl;
        if (TextUtils.isEmpty(xlzVideoDetail.getHls_url())) {
            mVideoUrl = xlzVideoDetail.getFile_url();
        } else {
            mVideoUrl = xlzVideoDetail.getHls_url();
        }

        if (videoMoney > 0.00) {
            if (isAllow.equals("0")) {//未购买该课程
                if (mFreeTime != 0) {
                    initPlaySet(mVideoUrl);
                } else {
                    mVideoPayTips.setVisibility(View.VISIBLE);//有付费
                    JzvdStd.goOnPlayOnPause();//结束播放
                    mVideoPayTips.setOnClickListener(XLZVideoDetailActivity.this);
                    stopVideoPayTimer();
                }
            } else {
                initPlaySet(mVideoUrl);
            }
        } else {
            initPlaySet(mVideoUrl);
        }

        if (videoMoney > 0.00) {
            id_subscription_learning.setVisibility(View.VISIBLE);//有付费
            if (isAllow.equals("0")) {
                VideoPayTask();
                id_subscription_learning.setVisibility(View.VISIBLE);//有付费
            } else {
                // A paid item that is allowed hides the button only when buy_type from the user
                // object is set; otherwise it stays visible from above.
                if (!TextUtils.isEmpty(mBuyType)) {
                    id_subscription_learning.setVisibility(View.GONE);
                }
            }

        } else {
            id_subscription_learning.setVisibility(View.GONE);
            if (mVideoPayTips.getVisibility() == View.VISIBLE) {
                mVideoPayTips.setVisibility(View.GONE);
            }
            if (id_subscription_learning.getVisibility() == View.VISIBLE) {
                id_subscription_learning.setVisibility(View.GONE);

            }
        }
    }

    private void initPlaySet(String mVideoUrl) {

        // Loads the cover into the player thumbnail and a blurred copy into the audio cover, then
        // picks autoplay from the stored play setting: the Wi-Fi option starts only on Wi-Fi, the
        // no-play option sets up without starting, the always option starts at once, and any other
        // stored value sets up no source.
        Glide.with(getApplicationContext()).load(xlzVideoDetail.getCover()).into(mVideoView.thumbImageView);
        Glide.with(getApplicationContext()).load(xlzVideoDetail.getCover()).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 8))).into(id_iv_audio_cover_ap);
        if (SharedPreferencesUtil.getPlaySet(getApplicationContext()).equals("iv_WIFI_play")) {
            if (NetStatusUtil.isWifi(this)) {
                initPlayType(mVideoUrl, 1);
            } else {
                initPlayType(mVideoUrl, 0);
            }
        }

        if (SharedPreferencesUtil.getPlaySet(getApplicationContext()).equals("iv_No_play")) {
            initPlayType(mVideoUrl, 0);
        }
        if (SharedPreferencesUtil.getPlaySet(getApplicationContext()).equals("iv_Always_play")) {
            initPlayType(mVideoUrl, 1);
        }

    }

    private void initPlayType(String videoUrl, int i) {
        // Video: the source is set up and, when i is 1, started, with message 5 two seconds later
        // seeking to the saved progress; the video/audio switch is enabled.
        if (audioOrVideoType.equals("1")) {
            mVideoView.setUp(videoUrl, "", 0, JZMediaExo.class);
            JzvdStd.SAVE_PROGRESS = false;
            if (i == 1) {
                mVideoView.startButton.performClick();

                mVideoView.startVideo();
                handler.sendEmptyMessageDelayed(5, 2000);
            }
            id_cb_video_audio_switch.setEnabled(true);
        }
        // Audio disables the video/audio switch, shows the audio panel and always starts playback
        // whatever i is; with no audio URL it releases the player and stops the paywall timer
        // instead.
        if (audioOrVideoType.equals("2")) {
            id_cb_video_audio_switch.setEnabled(false);
            view_audio_player.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(audioUrl)) {
                JzvdStd.releaseAllVideos();
                stopVideoPayTimer();
                id_fl_audio_function.setVisibility(View.GONE);
                ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "该视频还没有音频文件", getResources().getColor(R.color.toast_color_error));
                return;
            }
            id_fl_audio_function.setVisibility(View.VISIBLE);
            mVideoView.initSeekBar(seekBar, musicTime, musicTotal);

            // The old position is read before setUp replaces the source and given to
            // seekToInAdvance after starting; message 5 later seeks to the saved progress as well.
            long currentPositionWhenPlaying = mVideoView.getCurrentPositionWhenPlaying();
            mVideoView.setUp(audioUrl, "", 0, JZMediaExo.class);
            JzvdStd.SAVE_PROGRESS = false;
            mVideoView.startButton.performClick();
            mVideoView.startVideo();
            handler.sendEmptyMessageDelayed(5, 2000);
            mVideoView.seekToInAdvance = currentPositionWhenPlaying;
        }

        // Set on every call; setOnCheckedChangeListener replaces the previous listener, so only
        // one is active.
        id_cb_video_audio_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAudioJudge(isChecked);
        });

    }

    private void isAudioJudge(boolean isChecked) {
        // Paid items not yet allowed cannot switch to audio; the box is unchecked again with a
        // toast.
        if (videoMoney > 0.00) {
            if (isAllow.equals("0")) {
                id_cb_video_audio_switch.setChecked(false);
                ToastUtil.showCustomToast(this, "请先购买后在听音频", getResources().getColor(R.color.toast_color_error));
            } else {
                audioChecked(isChecked);
            }
        } else {
            audioChecked(isChecked);
        }
    }

    private void audioChecked(boolean isChecked) {
        // Syncs the audio play/pause box with the player: checked while paused, unchecked while
        // playing; a change runs the listener from bindServiceConnection, which calls pause or
        // start to match.
        if (mVideoView.mediaInterface != null) {
            if (mVideoView.mediaInterface.isPlaying()) {
                id_cb_audio_player.setChecked(false);
            } else {
                id_cb_audio_player.setChecked(true);
            }
        }
        // Switching to audio needs an audio URL; it shows the panel, binds the seek bar and time
        // labels and hands the current position to setSeekToing. No setUp happens here, so the
        // media source stays the same and only the panels change.
        if (isChecked) {
            if (TextUtils.isEmpty(audioUrl)) {
                id_cb_video_audio_switch.setChecked(false);
                id_fl_audio_function.setVisibility(View.GONE);
                ToastUtil.showCustomToast(XLZVideoDetailActivity.this, "该视频还没有音频文件", getResources().getColor(R.color.toast_color_error));
                return;
            }
            id_fl_audio_function.setVisibility(View.VISIBLE);
            view_audio_player.setVisibility(View.VISIBLE);
            mVideoView.initSeekBar(seekBar, musicTime, musicTotal);
            long currentPositionWhenPlaying = mVideoView.getCurrentPositionWhenPlaying();
            mVideoView.setSeekToing(currentPositionWhenPlaying);
        } else {
            view_audio_player.setVisibility(View.GONE);
            long currentPositionWhenPlaying = mVideoView.getCurrentPositionWhenPlaying();
            mVideoView.setSeekToing(currentPositionWhenPlaying);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRefreshEvent(VideoRefresheEvent videoRefresheEvent) {
        // Runs on the main thread and refreshes the current item through the type 1 path.
        LogUtils.e("VIDEO_LOG", "消息----" + videoRefresheEvent.getMessage());
        initVideoRefresh(video_id);
    }

    /**
     * 底部更多视频事件
     *
     * @param updateVideoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVideoRefreshEvent(UpdateVideoEvent updateVideoEvent) {
        LogUtils.e("VIDEO_LOG", " 下一个视频id----" + updateVideoEvent.getMessage());
        // Empty ids are ignored, and the item already on screen is not reloaded.
        if (TextUtils.isEmpty(updateVideoEvent.getMessage())) {
            return;
        }
        if (!video_id.equals(updateVideoEvent.getMessage())) {
            // Switch steps for an item chosen elsewhere: hide a leftover completion overlay, stop
            // the paywall timer, pause, then load the new id.
            video_id = updateVideoEvent.getMessage();
            if (xlzVideoDetail.getNext_id().equals("0")) {
                mVideoCompletion.setVisibility(View.GONE);
            }
            stopVideoPayTimer();
            //播放底部更多视频，原视频暂停播放
            JzvdStd.goOnPlayOnPause();
            ToastUtil.showCustomToast(this, "正在切换下个视频", getResources().getColor(R.color.toast_color_correct));
            videosCommentGet(video_id);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API, both timers and the player, and unregisters from EventBus.
        UMShareAPI.get(this).release();
        stopVideoPayTimer();
        stopCurrentPositionTimer();
        JzvdStd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When JzvdStd.backPress returns true the player handles the press and the activity stays;
        // otherwise every request tagged "events" is cancelled before leaving.
        if (JzvdStd.backPress()) {
            return;
        }
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(String tag, int code, String message, String data) {
        // Presenter callback for playBackProgress; only a 200 is logged, other codes are ignored.
        if (code == 200) {
            LogUtils.e("保存播放时长------onNext" + data);
        }

    }

    /**
     * 保存播放时长失败
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.e("保存播放时长---onError" + e.getMessage());

    }

    /**
     * 关闭定时任务
     */
    private void stopCurrentPositionTimer() {
        // Cancelled only in onDestroy, so the progress reporter spans every item shown in this
        // activity.
        if (mCurrentPositionTimer != null) {
            mCurrentPositionTimer.cancel();
            mCurrentPositionTimer = null;
        }
    }

    private void stopVideoPayTimer() {
        // A cancelled Timer cannot schedule again, so the field is nulled and VideoPayTask creates
        // a new one on its next call.
        if (mVideoPayTimer != null) {
            mVideoPayTimer.cancel();
            mVideoPayTimer = null;
        }
    }

    /**
     * 毫秒转秒
     *
     * @param milliseconds
     * @return
     */
    public static int generateTime(long milliseconds) {
        // Integer division truncates toward zero: 1999 ms gives 1 and 999 ms gives 0.
        int seconds = (int) (milliseconds / 1000);
        return seconds;
    }

    /**
     * Main-thread queue for network results and delayed seeks: 0 after the main load, 1 and 2
     * after the two refresh types, 3 for comments, 4 for related items, 5 to seek to the saved
     * progress. As a field initialiser it is bound to the thread that creates the activity and
     * exists before initView runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Fills the header views for the loaded item and starts the related-list and
                    // comment requests, whose results come back as messages 4 and 3.
                    id_spin_circle_video.setVisibility(View.GONE);
                    id_sv_video_detail.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(vd_Avatar)) {
                        Glide.with(getApplicationContext()).load(vd_Avatar).into(id_riv_avatar);
                    }
                    //获取TA的更多招视频
                    getMoreXLZVideo(fid);
                    //获取视频评论
                    initVideoComment();
                    String video_count = xlzVideoDetail.getCount();
                    id_tv_update_video_num.setText("更新至" + video_count + "集");
                    id_tv_video_num.setText("共" + video_count + "节");
                    id_tv_nickname.setText(vd_Nickname);
                    //# 解郁逆商 | 84,271次播放
                    id_tv_channel_classification_or_play_num.setText("# " + channel_second_name + "     |     " + xlzVideoDetail.getPlay_num() + "次播放");
                    id_tv_video_name.setText(xlzVideoDetail.getName());
                    // have_content "1" shows the introduction link; any other value hides it.
                    if (have_content.equals("1")) {
                        id_tv_video_introduction.setVisibility(View.VISIBLE);
                    } else {
                        id_tv_video_introduction.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(is_collect)) {
                        if (is_collect.equals("0")) {
                            id_tv_collect.setText("收藏");
                        } else if (is_collect.equals("1")) {
                            id_tv_collect.setText("已收藏");
                        }
                    }

                    // Saves id, title, author avatar and duration in shared preferences each time
                    // an item loads.
                    SharedPreferencesUtil.setVideoId(XLZVideoDetailActivity.this, video_id);
                    SharedPreferencesUtil.setVideoTitle(XLZVideoDetailActivity.this, xlzVideoDetail.getName());
                    SharedPreferencesUtil.setTeacherAvatar(XLZVideoDetailActivity.this, xlzVideoDetail.getAvatar());
                    SharedPreferencesUtil.setVideoDuration(XLZVideoDetailActivity.this, xlzVideoDetail.getDuration());

                    //日志上传埋点
                    AppUtils.initRequestLog(XLZVideoDetailActivity.this, xlzVideoDetail.getName() + "视频");
                    break;

                case 1:
                    id_spin_circle_video.setVisibility(View.GONE);
                    // Refresh type 1 only redoes the spinner, the subscription button and the
                    // favorite label; the player and paywall were handled by initVideoPriceType in
                    // the refresh method.
                    videoMoney = Double.parseDouble(payment);

                    if (videoMoney > 0.00) {
                        if (isAllow.equals("0")) {
                            id_subscription_learning.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(mBuyType)) {
                                id_subscription_learning.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        id_subscription_learning.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(is_collect)) {
                        if (is_collect.equals("0")) {
                            id_tv_collect.setText("收藏");
                        } else if (is_collect.equals("1")) {
                            id_tv_collect.setText("已收藏");
                        }
                    }
                    break;
                case 2:
                    // After payment: copies the refreshed fields, hides the pay tips and the
                    // subscription button and resumes playback, without re-running
                    // initVideoPriceType or the paywall timer.
                    vd_Avatar = xlzVideoDetail.getAvatar();
                    vd_Nickname = xlzVideoDetail.getNickname();
                    is_collect = xlzVideoDetail.getIs_collect();
                    fid = xlzVideoDetail.getUid();
                    if (TextUtils.isEmpty(xlzVideoDetail.getShare_title())) {
                        share_context = xlzVideoDetail.getName();
                    } else {
                        share_context = xlzVideoDetail.getShare_title();
                    }

                    if (TextUtils.isEmpty(xlzVideoDetail.getShare_thumb())) {
                        share_image = xlzVideoDetail.getCover();

                    } else {
                        share_image = xlzVideoDetail.getShare_thumb();
                    }
                    isAllow = xlzVideoDetail.getIs_allow();
                    payment = xlzVideoDetail.getPayment();
                    channel_second_name = xlzVideoDetail.getChannel_second_name();
                    mBuyType = xlzVideoDetail.getBuy_type();
                    have_content = xlzVideoDetail.getHave_content();
                    id_spin_circle_video.setVisibility(View.GONE);
                    videoMoney = Double.parseDouble(payment);
                    mVideoPayTips.setVisibility(View.GONE);
                    id_subscription_learning.setVisibility(View.GONE);
                    JzvdStd.goOnPlayOnResume();//播放继续播放
                    break;
                case 3:
                    // A new adapter per load over the newly built list, which also gets video_id.
                    videoDetailCommentAdapter = new VideoDetailCommentAdapter(mVideoDetailCommentDatas, XLZVideoDetailActivity.this, video_id);
                    videoDetailCommentAdapter.notifyDataSetChanged();
                    id_nlv_video_review.setAdapter(videoDetailCommentAdapter);
                    break;
                case 4:
                    LogUtils.e("VIDEO_LOG", "更多招");
                    if (mDatas.size() == 0) {
                        id_fl_ta_more_xlz.setVisibility(View.GONE);
                        id_rv_related_video.setVisibility(View.GONE);
                    } else {
                        id_fl_ta_more_xlz.setVisibility(View.VISIBLE);
                        id_rv_related_video.setVisibility(View.VISIBLE);
                    }
                    moreXLZVideoAdapter = new MoreXLZVideoAdapter(mDatas, XLZVideoDetailActivity.this);
                    moreXLZVideoAdapter.notifyDataSetChanged();
                    id_rv_related_video.setAdapter(moreXLZVideoAdapter);
                    // Attaches the click handler and schedules the scroll to the playing item.
                    initRelatedVideoEvent();
                    break;
                //跳转进度
                case 5:
                    LogUtils.e("VIDEO_LOG", "onNext---" + playback_progress);
                    // playback_progress is in seconds and the seek takes milliseconds: 75 becomes
                    // 75000.
                    mVideoView.setSeekToing(playback_progress * 1000);
                    break;
            }
        }
    };

    /**
     * 音频播放/暂停按钮监听
     */
    private void bindServiceConnection() {

        // Checked pauses and unchecked starts the current media; both return early when the player
        // or its media interface is not ready.
        id_cb_audio_player.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mVideoView == null) {
                return;
            }
            if (mVideoView.mediaInterface == null) {
                return;
            }
            if (isChecked) {
                mVideoView.mediaInterface.pause();
            } else {
                mVideoView.mediaInterface.start();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostSpeed(SpeedEvent speedEvent) {
        // Subscribed on the posting thread; the speed tap posts from the click handler, so this
        // runs at once on the main thread.
        mVideoView.setSpeeding(speedEvent.getSpeed());
        ToastUtil.showCustomToast(this, "正在切换倍速:" + speedEvent.getSpeed(), getResources().getColor(R.color.toast_color_correct));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostSpeed(NextVideoEvent nextVideoEvent) {

        // Saves progress 0 for the finished item, then switches to the next id; with a next id of
        // "0" the completion overlay appears instead.
        if (!xlzVideoDetail.getNext_id().equals("0")) {
            mPresenter.playBackProgress(SharedPreferencesUtil.getToken(this, true),
                    SharedPreferencesUtil.getMechanismId(this), video_id, String.valueOf(0));
            stopVideoPayTimer();
            JzvdStd.goOnPlayOnPause();
            ToastUtil.showCustomToast(this, "正在切换下个视频", getResources().getColor(R.color.toast_color_correct));
            video_id = xlzVideoDetail.getNext_id();
            stopVideoPayTimer();
            videosCommentGet(video_id);
        } else {
            mVideoCompletion.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostSpeed(XlzVideoPayEvent event) {
        // Runs on whatever thread posted the event; stops the paywall check, pauses, and
        // re-fetches the item as type 2 so the handler unlocks it.
        stopVideoPayTimer();
        initVideoPayRefresh(video_id);
        JzvdStd.goOnPlayOnPause();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostSpeed(VideoStartOrStopEvent videoStartOrStopEvent) {

    }

    /**
     * 设置全屏横屏、普通竖屏方向
     */
    private void initPlayer() {
        // Fullscreen is forced to landscape while this screen is active; onPause switches it back
        // to the sensor.
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
