/*
 * Shows one submitted task entry with its comment thread, and renders share posters, admission
 * notices, certificates and a detail card as images. At start it reads intent extras and fetches
 * the task header, the submit permissions and the entry itself over HTTP. It fills a header view
 * placed above a refreshable list and, when is_show_poster is 1, opens one of three overlays
 * chosen by task_num. Overlays are drawn off screen, captured on a worker thread into imgABit and
 * handed to the main-thread handler, which shows them; the download buttons save them. The entry
 * lives in mTaskClock, which like, quality, reply, delete and expand actions edit in place before
 * rebuilding the comment adapter.
 */
package com.galvotia.view.find;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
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
import com.galvotia.util.event.CommentSubmissionEvent1;
import com.galvotia.util.video.views.XlzLJVideoPlayerStandard;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.SoftKeyBoardListener;
import com.galvotia.util.view.TaskDetailPictureDialog;
import com.galvotia.util.view.TaskJurisdictionDialog;
import com.galvotia.util.view.TaskUnqualifiedDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.pop.EasyPopup;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.util.view.soundrecording.AudioSeekPlayerUtil;
import com.galvotia.view.find.adapter.AllTaskCommentAdapter;
import com.galvotia.view.find.adapter.AllTaskCommentAudioAdapter;
import com.galvotia.view.find.adapter.TaskAllCommentAdapter;
import com.galvotia.view.find.bean.TaskAllow;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskClock;
import com.galvotia.view.find.bean.TaskCommentNew;
import com.galvotia.view.find.bean.TaskPoster;
import com.galvotia.view.personal.MyTaskJobRecordActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.Throwable;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Taps on views found by hand go to onClick, while the BindView fields and OnClick methods are
 * bound by ButterKnife. That binding must be done before initView runs, because initListener
 * already sets listeners on bound views such as id_fl_task_poster.
 */
public class TaskAllCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views of the poster overlay and of the hidden detail card, all bound from the activity
     * layout. The capture threads and delayed callbacks reach several of them later, and some of
     * those paths null-check the view before touching it.
     */
    @BindView(R.id.id_iv_image_admission)
    ImageView id_iv_image_admission;
    @BindView(R.id.id_fl_poster_tpd)
    FrameLayout id_fl_poster_tpd;
    @BindView(R.id.id_ll_graduation_trc)
    LinearLayout id_ll_graduation_trc;
    @BindView(R.id.id_tv_view_other_clock)
    TextView id_tv_view_other_clock;
    @BindView(R.id.id_riv_user_logo_tpd)
    RoundImageView id_riv_user_logo_tpd;
    @BindView(R.id.id_iv_poster_image_tpd)
    ImageView id_iv_poster_image_tpd;
    @BindView(R.id.id_ll_poster_trc)
    LinearLayout id_ll_poster_trc;
    @BindView(R.id.id_tv_day_tpd)
    TextView id_tv_day_tpd;
    @BindView(R.id.id_tv_month_tpd)
    TextView id_tv_month_tpd;
    @BindView(R.id.id_tv_golden_sentence_tpd)
    TextView id_tv_golden_sentence_tpd;
    @BindView(R.id.id_ll_admission_trc)
    LinearLayout id_ll_admission_trc;
    @BindView(R.id.id_tv_start_time_atrc)
    TextView id_tv_start_time_atrc;
    @BindView(R.id.id_tv_mechanism_name_atrc1)
    TextView id_tv_mechanism_name_atrc1;
    @BindView(R.id.id_tv_nickname_atrc)
    TextView id_tv_nickname_atrc;
    @BindView(R.id.id_riv_mechanism_logo_atrc)
    RoundImageView id_riv_mechanism_logo_atrc;
    @BindView(R.id.id_tv_mechanism_name_atrc)
    TextView id_tv_mechanism_name_atrc;
    @BindView(R.id.id_iv_qr_code_atrc)
    ImageView id_iv_qr_code_atrc;
    @BindView(R.id.id_fl_admission_view)
    FrameLayout id_fl_admission_view;
    @BindView(R.id.id_fl_detail_picture)
    FrameLayout id_fl_detail_picture;
    @BindView(R.id.id_tv_task_name_tpd)
    TextView id_tv_task_name_tpd;
    @BindView(R.id.id_riv_mechanism_logo_tpd)
    RoundImageView id_riv_mechanism_logo_tpd;
    @BindView(R.id.id_riv_mechanism_logo_gtrc)
    RoundImageView id_riv_mechanism_logo_gtrc;
    @BindView(R.id.id_tv_mechanism_name_tpd)
    TextView id_tv_mechanism_name_tpd;
    @BindView(R.id.id_riv_detail_image)
    RoundImageView id_riv_detail_image;
    @BindView(R.id.id_tv_task_name_gtrc)
    TextView id_tv_task_name_gtrc;
    @BindView(R.id.id_tv_task_share)
    TextView id_tv_task_share;
    @BindView(R.id.id_tv_task_detail_title)
    TextView id_tv_task_detail_title;
    @BindView(R.id.id_rl_task_image)
    FrameLayout id_rl_task_image;
    @BindView(R.id.id_iv_play_task)
    ImageView id_iv_play_task;
    @BindView(R.id.id_iv_image_single)
    ImageView id_iv_image_single;
    @BindView(R.id.id_ngtl_detail_picture)
    NineGridTestLayout1 id_ngtl_detail_picture;
    @BindView(R.id.id_tv_detail_introduce)
    TextView id_tv_detail_introduce;
    @BindView(R.id.id_tv_task_detail_content)
    TextView id_tv_task_detail_content;
    @BindView(R.id.id_tv_content_hint_gtrc)
    TextView id_tv_content_hint_gtrc;
    @BindView(R.id.id_iv_detail_qrcode)
    ImageView id_iv_detail_qrcode;
    @BindView(R.id.id_tv_generate_image)
    TextView id_tv_generate_image;
    @BindView(R.id.id_iv_image_poster)
    ImageView id_iv_image_poster;
    @BindView(R.id.id_ll_task_graduation_days_vtg)
    LinearLayout id_ll_task_graduation_days_vtg;
    @BindView(R.id.id_tv_task_graduation_days_num_vtg)
    TextView id_tv_task_graduation_days_num_vtg;
    @BindView(R.id.id_ll_task_graduation_love_vtg)
    LinearLayout id_ll_task_graduation_love_vtg;
    @BindView(R.id.id_tv_task_graduation_love_num_vtg)
    TextView id_tv_task_graduation_love_num_vtg;
    @BindView(R.id.id_ll_task_graduation_good_vtg)
    LinearLayout id_ll_task_graduation_good_vtg;
    @BindView(R.id.id_tv_task_graduation_good_num_vtg)
    TextView id_tv_task_graduation_good_num_vtg;
    @BindView(R.id.id_iv_image_graduation)
    ImageView id_iv_image_graduation;
    @BindView(R.id.id_fl_graduation_edition2)
    FrameLayout id_fl_graduation_edition2;
    @BindView(R.id.id_iv_qr_code_graduation_edition2)
    ImageView id_iv_qr_code_graduation_edition2;
    @BindView(R.id.id_tv_name_graduation_edition2)
    TextView id_tv_name_graduation_edition2;
    @BindView(R.id.id_tv_number_graduation_edition2)
    TextView id_tv_number_graduation_edition2;
    @BindView(R.id.id_fl_graduation_view)
    FrameLayout id_fl_graduation_view;
    @BindView(R.id.id_iv_image_graduation_edition2_trc)
    ImageView id_iv_image_graduation_edition2_trc;
    @BindView(R.id.id_fl_task_poster)
    FrameLayout id_fl_task_poster;
    @BindView(R.id.id_iv_image_graduation_edition2)
    ImageView id_iv_image_graduation_edition2;
    @BindView(R.id.id_ll_graduation_edition2_trc)
    LinearLayout id_ll_graduation_edition2_trc;
    @BindView(R.id.id_tv_content_hint_atrc)
    TextView id_tv_content_hint_atrc;
    @BindView(R.id.id_tv_nickname_gtrc)
    TextView id_tv_nickname_gtrc;
    @BindView(R.id.id_iv_qr_code_gtrc)
    ImageView id_iv_qr_code_gtrc;
    @BindView(R.id.id_iv_qrcode_tpd)
    ImageView id_iv_qrcode_tpd;
    @BindView(R.id.id_tv_mechanism_name_gtrc)
    TextView id_tv_mechanism_name_gtrc;
    @BindView(R.id.id_tv_mechanism_name_gtrc1)
    TextView id_tv_mechanism_name_gtrc1;
    @BindView(R.id.id_ll_task_yesing_hint_tpd)
    LinearLayout id_ll_task_yesing_hint_tpd;
    @BindView(R.id.id_tv_year_tpd)
    TextView id_tv_year_tpd;
    @BindView(R.id.id_tv_task_days_tpd)
    TextView id_tv_task_days_tpd;
    @BindView(R.id.id_ll_task_days_tpd)
    LinearLayout id_ll_task_days_tpd;
    @BindView(R.id.id_tv_tips_one_poster_tpd)
    TextView id_tv_tips_one_poster_tpd;
    @BindView(R.id.id_tv_task_time_tpd)
    TextView id_tv_task_time_tpd;
    @BindView(R.id.id_ll_task_time_tpd)
    LinearLayout id_ll_task_time_tpd;
    @BindView(R.id.id_tv_tips_two_poster_tpd)
    TextView id_tv_tips_two_poster_tpd;
    @BindView(R.id.id_tv_task_rank_tpd)
    TextView id_tv_task_rank_tpd;
    @BindView(R.id.id_ll_task_rank_tpd)
    LinearLayout id_ll_task_rank_tpd;
    @BindView(R.id.id_tv_tips_three_poster_tpd)
    TextView id_tv_tips_three_poster_tpd;
    @BindView(R.id.id_tv_task_nothing_hint_tpd)
    TextView id_tv_task_nothing_hint_tpd;
    @BindView(R.id.id_tv_task_user_num_tpd)
    TextView id_tv_task_user_num_tpd;
    @BindView(R.id.id_tv_task_detail_name)
    TextView id_tv_task_detail_name;
    @BindView(R.id.id_tv_task_detail_week)
    TextView id_tv_task_detail_week;
    @BindView(R.id.id_tv_task_detail_date)
    TextView id_tv_task_detail_date;
    @BindView(R.id.id_tv_task_detail_time)
    TextView id_tv_task_detail_time;
    @BindView(R.id.id_tv_task_detail_headline)
    TextView id_tv_task_detail_headline;
    @BindView(R.id.id_tv_start_time_gtrc)
    TextView id_tv_start_time_gtrc;
    @BindView(R.id.id_tv_task_time)
    TextView id_tv_task_time;
    @BindView(R.id.id_iv_task_detail_head)
    ImageView id_iv_task_detail_head;
    @BindView(R.id.id_iv_detail_audio)
    ImageView id_iv_detail_audio;


    /**
     * The reply bar and the list come from the activity layout; every other view here belongs to
     * mTaskCommentTopView, the header that initListener inflates and initConfigure gives to the
     * list adapter. None of them is usable before initListener has run.
     */
    private RefreshRecyclerView id_rrl_all_comment_tac;
    private LinearLayout id_ll_reply_comment_tac;
    private EditText id_tv_reply_comment_tac;
    private View mTaskCommentTopView;
    private RoundImageView id_riv_avatar_tact;
    private TextView id_tv_nickname_tact;
    private TextView id_tv_title_tact;
    private TextView id_tv_privacy_tip;
    private TextView id_tv_carding_time_tact;
    private ImageView id_iv_task_lock;
    private LinearLayout id_ll_task_view_privacy;
    private TextView id_tv_high_quality_tact;
    private ImageView id_iv_more_tact;
    private ImageView id_iv_mark_tact;
    private LinearLayout id_view_line_tact;
    private TextView id_tv_love_content_tact;
    private LinearLayout id_ll_love_content_tact;
    private LinearLayout id_ll_comment_tact;
    private NoScrollListview id_nlv_comment_tact;
    private NoScrollListview id_nlv_audio_tact;
    private NineGridTestLayout1 id_ngtl_picture_tact;
    private TextView id_tv_task_num_tact;
    private TextView id_tv_class_name_tact;
    private EasyPopup mCirclePop;

    /**
     * Reply target saved by initTaskComment: the submission id, the id of the comment being
     * answered, and that comment author's admin flag and nickname. The ENTER handler reads them
     * when it sends the reply, and the success path reads them to build the local copy of the new
     * comment.
     */
    private String taskSubmitId, taskToCommentId, fromTaskAdmin, commentNickname;
    private List<TaskAllow> mTaskAllowList;
    /**
     * player serves the rows with an animated speech icon through onDynamicAudio, and seekPlayer
     * serves the rows with a seek bar through onDynamicSeekAudio. Each entry point pauses the
     * other player first, so both never sound at once.
     */
    private AudioPlayerUtil player;//音频播放
    private AudioSeekPlayerUtil seekPlayer;//音频播放
    private AnimationDrawable animationDrawable;
    /**
     * Entry shown in the header. A successful load replaces it, and the like, quality, reply,
     * delete and expand actions then edit it in place. It stays null until the first load returns,
     * and the popup, generate-image and event handlers all read it without a check.
     */
    private TaskClock mTaskClock;
    /**
     * Built by initTaskAllow only for allow type 1, and for type 3 when at least one option
     * exists; initDialog does nothing while it is null.
     */
    private TaskJurisdictionDialog taskJurisdictionDialog;
    private UMWeb web;
    /**
     * Path of the QR file that initTaskData sets once; certificate QR codes and the detail-card QR
     * both write to it later.
     */
    private String filePath;
    /**
     * url goes into the admission and certificate QR codes. url_tpd goes into the poster QR and
     * also carries the current user id as share_uid.
     */
    private String url, url_tpd;
    private String uid, task_id, timestamp, unspecified_oh, shareUrl, mId, is_love;
    private String share_details, shareTitle, cover;
    private String look_allow, unqualified_title;
    /**
     * Permission values from initTaskAllow. is_teacher or mAllow equal to 1 lets the user like,
     * comment and mark quality, and likes and comments also need relevance_task_allow to be 1.
     * Until that response arrives they keep their defaults of 0.
     */
    private int is_good, is_teacher = 0, mAllow, mAllowType, relevance_task_allow;
    /**
     * style 1 selects the regular task endpoints, links and wording, and any other value selects
     * the barrier ones. graduation_cert and jieye_style come from the certificate response and
     * decide which certificate layout is shown and captured.
     */
    private int is_show_poster, style, barrier_num, graduation_cert, jieye_style;
    private String privacy, task_title, task_group_id;

    /**
     * task_num picks the overlay: 1 admission, 2 poster, 3 certificate, and any other value none.
     * loading_type and num count readiness events for certificate capture, and mImageLen counts
     * the poster's three image loads.
     */
    private int loading_type, task_num = 0, num = 0, mImageLen;

    /**
     * Created while the activity is constructed on the main thread, so this callback runs there.
     * Capture threads send what 0 so the captured bitmap is shown, and FileTaskThread sends what 1
     * for the saved toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Puts the capture into the preview image of the overlay that task_num
                    // selects. Each target is null-checked because the message can arrive after
                    // the views are gone.
                    switch (task_num){
                        case 1:
                            if(id_iv_image_admission!=null){
                                id_iv_image_admission.setImageBitmap(imgABit);
                            }
                            break;
                        case 2:
                            if(id_iv_image_poster!=null){
                                id_iv_image_poster.setImageBitmap(imgABit);
                            }
                            break;
                        case 3:
                            // Same choice TaskAdmissionThread made when it captured: only
                            // graduation_cert 1 together with jieye_style 0 used the built-in
                            // layout, and every other case captured the template layout.
                            if(graduation_cert==1&&jieye_style==0){
                                if(id_iv_image_graduation!=null){
                                    id_iv_image_graduation.setImageBitmap(imgABit);
                                }
                            }else {
                                if(id_iv_image_graduation_edition2_trc!=null){
                                    id_iv_image_graduation_edition2_trc.setImageBitmap(imgABit);
                                }
                            }
                            break;
                    }
                    break;
                case 1:
                    ToastUtil.showCustomToast(TaskAllCommentActivity.this,"保存成功！",
                            getResources().getColor(R.color.toast_color_correct));
                    break;
            }
            return false;
        }
    });

    /**
     * Main-thread handler used only to delay showPosterRunnable.
     */
    Handler mHandler = new Handler();

    /**
     * 按类型显示录取通知、作业海报或结业证书
     */
    Runnable showPosterRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing once the overlay view is gone. For task_num 3 the visible section is
            // not chosen here: the certificate response handlers choose it after the request
            // returns.
            if (id_fl_task_poster != null) {
                id_fl_task_poster.setVisibility(View.VISIBLE);
                switch (task_num) {
                    case 1:
                        id_ll_admission_trc.setVisibility(View.VISIBLE);
                        id_ll_poster_trc.setVisibility(View.GONE);
                        id_ll_graduation_trc.setVisibility(View.GONE);
                        id_ll_graduation_edition2_trc.setVisibility(View.GONE);
                        initAdmissionInfo();
                        break;
                    case 2:
                        id_ll_admission_trc.setVisibility(View.GONE);
                        id_ll_poster_trc.setVisibility(View.VISIBLE);
                        id_ll_graduation_trc.setVisibility(View.GONE);
                        id_ll_graduation_edition2_trc.setVisibility(View.GONE);
                        initTaskPoster();
                        break;
                    case 3:
                        initCertificateOfCompletion();
                        break;
                }
            }
        }
    };

    /**
     * All four download buttons start the same FileTaskThread, which saves whatever bitmap imgABit
     * last held, whichever overlay is on screen.
     */
    @OnClick({R.id.id_tv_download_admission})
    public void initDownloadAdmission() {
        new FileTaskThread().start();
    }
    @OnClick({R.id.id_tv_download_poster})
    public void initDownloadPoster() {
        new FileTaskThread().start();
    }
    @OnClick({R.id.id_tv_download_graduation})
    public void initDownloadGraduation() {
        new FileTaskThread().start();
    }
    @OnClick({R.id.id_tv_download_graduation_edition2})
    public void initDownloadGraduationEdition2() {
        new FileTaskThread().start();
    }


    /**
     * Each close button only hides the overlay; the captured bitmap stays in imgABit, and a later
     * download still saves it.
     */
    @OnClick({R.id.id_iv_close_btn1})
    public void initClosePoster1(){
        id_fl_task_poster.setVisibility(View.GONE);
    }
    @OnClick({R.id.id_iv_close_btn2})
    public void initClosePoster2(){
        id_fl_task_poster.setVisibility(View.GONE);
    }
    /**
     * Hides the overlay, like the other close buttons.
     */
    @OnClick({2131297529})
    public void initClosePoster3(){
        id_fl_task_poster.setVisibility(View.GONE);
    }
    @OnClick({2131297530})
    public void initClosePosterEdition2(){
        id_fl_task_poster.setVisibility(View.GONE);
    }


    /**
     * Order matters here. initListener comes first because it finds id_rrl_all_comment_tac and
     * inflates the header that initTaskDetails fills and initConfigure attaches. initTaskData then
     * starts the header, permission and QR work, and initConfigure queues the first entry load.
     */
    @Override
    public void initView() {
        // Passes the "share_url" key; the share button later passes "task_com", the key observed
        // below.
        AppUtils.getAuthMember(this, "share_url");
        initListener();
        initTaskData();
        initConfigure();
        // Hides any spinner now; the runnable that initConfigure posted shows it again once the
        // list is laid out.
        id_rrl_all_comment_tac.dismissSwipeRefresh();
        // The observer is tied to this activity's lifecycle. On each "task_com" event it rebuilds
        // the share payload before opening the dialog, so the dialog uses the current shareUrl,
        // title and thumbnail.
        LiveEventBus.get("task_com").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                setShareContent();
                postShare();
            }
        });
    }

    private void initListener() {
        // Pairs with the unregister call in onDestroy; without it initCommentSubmissionState would
        // receive no CommentSubmissionEvent1.
        EventBus.getDefault().register(this);
        ImageButton id_ib_back_tac = (ImageButton) findViewById(R.id.id_ib_back_tac);
        id_rrl_all_comment_tac = (RefreshRecyclerView) findViewById(R.id.id_rrl_all_comment_tac);
        id_ll_reply_comment_tac = (LinearLayout) findViewById(R.id.id_ll_reply_comment_tac);
        id_tv_reply_comment_tac = (EditText) findViewById(R.id.id_tv_reply_comment_tac);
        // Inflated with no parent so the whole view can be handed to the adapter as its header.
        mTaskCommentTopView = LayoutInflater.from(this).inflate(R.layout.item_task_all_comment_top, null);
        id_riv_avatar_tact = (RoundImageView) mTaskCommentTopView.findViewById(R.id.id_riv_avatar_tact);
        id_tv_nickname_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_nickname_tact);
        id_tv_title_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_title_tact);
        id_ngtl_picture_tact = (NineGridTestLayout1) mTaskCommentTopView.findViewById(R.id.id_ngtl_picture_tact);
        id_tv_carding_time_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_carding_time_tact);
        id_ll_task_view_privacy = (LinearLayout) mTaskCommentTopView.findViewById(R.id.id_ll_task_view_privacy);
        id_iv_task_lock = (ImageView) mTaskCommentTopView.findViewById(R.id.id_iv_task_lock);
        id_tv_privacy_tip = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_privacy_tip);
        id_nlv_audio_tact = (NoScrollListview) mTaskCommentTopView.findViewById(R.id.id_nlv_audio_tact);
        id_tv_high_quality_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_high_quality_tact);
        id_iv_more_tact = (ImageView) mTaskCommentTopView.findViewById(R.id.id_iv_more_tact);
        id_view_line_tact = (LinearLayout) mTaskCommentTopView.findViewById(R.id.id_view_line_tact);
        id_ll_love_content_tact = (LinearLayout) mTaskCommentTopView.findViewById(R.id.id_ll_love_content_tact);
        id_tv_love_content_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_love_content_tact);
        id_ll_comment_tact = (LinearLayout) mTaskCommentTopView.findViewById(R.id.id_ll_comment_tact);
        id_nlv_comment_tact = (NoScrollListview) mTaskCommentTopView.findViewById(R.id.id_nlv_comment_tact);
        id_tv_task_num_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_task_num_tact);
        id_iv_mark_tact = (ImageView) mTaskCommentTopView.findViewById(R.id.id_iv_mark_tact);
        id_tv_class_name_tact = (TextView) mTaskCommentTopView.findViewById(R.id.id_tv_class_name_tact);

        // Only these views send their taps to onClick; the header's more button and title get
        // their own listeners once the entry is rendered.
        id_ll_task_view_privacy.setOnClickListener(this);
        id_ib_back_tac.setOnClickListener(this);
        id_riv_avatar_tact.setOnClickListener(this);
        id_fl_task_poster.setOnClickListener(this);
        id_tv_view_other_clock.setOnClickListener(this);
        id_tv_generate_image.setOnClickListener(this);
        id_tv_task_share.setOnClickListener(this);
        id_tv_task_detail_title.setText(SharedPreferencesUtil.getMechanismsName(this));

        // ENTER on key-down sends the trimmed text to the submission and comment that
        // initTaskComment saved; for example " hi " is sent as "hi". Blank text falls through and
        // returns false, so the key event is not consumed.
        id_tv_reply_comment_tac.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String content = id_tv_reply_comment_tac.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    initSendTaskComments(taskSubmitId, content, taskToCommentId);
                    return true;
                }
            }
            return false;
        });
        // Gaining focus only logs. Losing focus hides the reply bar, so tapping elsewhere closes
        // it.
        id_tv_reply_comment_tac.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogUtils.e("DEBUG_TAG", "软键盘弹出");
            } else {
                LogUtils.e("DEBUG_TAG", "软键盘隐藏");
                id_ll_reply_comment_tac.setVisibility(View.GONE);
            }
        });
        // Also hides the reply bar when the keyboard closes, which covers the case where the field
        // keeps focus while the keyboard goes away.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if (id_ll_reply_comment_tac.getVisibility() == View.VISIBLE) {
                    id_ll_reply_comment_tac.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 读取传入参数，生成分享链接和二维码
     */
    private void initTaskData() {
        // style defaults to 1 and task_num to 0, so an intent without task_num never opens an
        // overlay.
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        task_id = intent.getStringExtra("task_id");
        is_show_poster = intent.getIntExtra("is_show_poster",0);
        timestamp = intent.getStringExtra("timestamp");
        style = intent.getIntExtra("style",1);
        barrier_num = intent.getIntExtra("barrier_num",0);
        privacy = intent.getStringExtra("privacy");
        task_num = intent.getIntExtra("task_num",0);

        LogUtils.e("DEBUG_TAG", "task_num----" + task_num);
        LogUtils.e("DEBUG_TAG", "task_id----" + task_id);
        LogUtils.e("DEBUG_TAG", "id----" + mId);
        LogUtils.e("DEBUG_TAG", "is_show_poster----" + is_show_poster);

        // style 1 links to the regular task page and other styles to the barrier page with
        // barrier_num. Both links end with "&group_id=", and the share-id suffix is passed to
        // AppUtils.getShareHomePage separately.
        if(style==1){
            url = AppUtils.getShareHomePage(TaskAllCommentActivity.this,
                    "task/index?task_id=" + task_id+"&task_group_id="+task_group_id+"&group_id=", "&share_id=");
            url_tpd = AppUtils.getShareHomePage(TaskAllCommentActivity.this,
                    "task/index?view_time=" + timestamp + "&task_id=" + task_id+"&task_group_id="+task_group_id+
                            "&share_uid="+SharedPreferencesUtil.getUserId(this)+"&group_id=", "&share_id=");
        }else {
            url = AppUtils.getShareHomePage(TaskAllCommentActivity.this,
                    "through/index?task_id=" + task_id+"&through_num="+barrier_num+"&group_id=", "&share_id=");
            url_tpd = AppUtils.getShareHomePage(TaskAllCommentActivity.this,
                    "through/index?task_id=" + task_id+"&share_uid="+SharedPreferencesUtil.getUserId(this)+
                            "&through_num="+barrier_num+"&group_id=", "&share_id=");
        }

        // Each of the three QR threads below writes and decodes its own file derived from this
        // path. Later QR images on this screen reuse filePath itself.
        filePath = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        // Each thread gets its own suffixed file, for example "qr_123.jpg" becomes
        // "qr_123_atrc.jpg", so the three writers never share a file.
        String atrcPath = filePath.replace(".jpg", "_atrc.jpg");
        String gtrcPath = filePath.replace(".jpg", "_gtrc.jpg");
        String tpdPath = filePath.replace(".jpg", "_tpd.jpg");

        // The admission and classic-certificate QR codes are 160 by 160 and built from url; the
        // poster QR is 480 by 480 and built from url_tpd. Each file is written off the main thread
        // and decoded on the UI thread only when createQRImage reports success, so a failure
        // leaves the ImageView as it was.
        new Thread(() -> {
            if (QRCodeUtil.createQRImage(url, 160, 160,
                    null, atrcPath)) {
                runOnUiThread(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(atrcPath);
                    id_iv_qr_code_atrc.setImageBitmap(bitmap);
                });
            }
        }).start();

        new Thread(() -> {
            if (QRCodeUtil.createQRImage(url, 160, 160,
                    null, gtrcPath)) {
                runOnUiThread(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(gtrcPath);
                    id_iv_qr_code_gtrc.setImageBitmap(bitmap);
                });
            }
        }).start();

        new Thread(() -> {
            if (QRCodeUtil.createQRImage(url_tpd, 480, 480,
                    null, tpdPath)) {
                // Only the poster QR view is null-checked before the decode is posted; the other
                // two threads assume bound views.
                if (id_iv_qrcode_tpd != null) {
                    runOnUiThread(() -> {
                        Bitmap atrc_bitmap = BitmapFactory.decodeFile(tpdPath);
                        id_iv_qrcode_tpd.setImageBitmap(atrc_bitmap);
                    });
                }
            }
        }).start();
        // Both requests are asynchronous, and their responses may arrive in either order.
        initTasksDetails(timestamp);
        initTaskAllow();
    }

    /**
     * 获取作业详情的头部信息
     */
    private void initTasksDetails(String timestamp) {
        // Each request builds its own Novate client with the common header. The parameter map
        // stays empty because view_time travels in the path query.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/v1/tasks/details/" + task_id + "?view_time=" + timestamp, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  作业详情的头部---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  作业详情的头部---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing data or task key throws JSONException, which is caught below;
                    // task_group_id and task_title then stay unset and no overlay is scheduled.
                    JSONObject data = jsonObject.getJSONObject("data");
                    task_group_id = data.getString("task_group_id");
                    JSONObject taskObject = data.getJSONObject("task");
                    task_title = taskObject.getString("title");
                    // The overlay appears 2 s after this response arrives, not 2 s after the
                    // activity starts.
                    if(is_show_poster==1){
                        mHandler.postDelayed(showPosterRunnable, 2000);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取结业证书
     */
    private void initCertificateOfCompletion() {
        // The progress dialog is dismissed by initLoadingImage or by the built-in branch of
        // initCertificateData; onError only logs.
        ProgressDialog.getInstance().show(this, "生成证书中");
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // Same endpoint as initAdmissionInfo. Here the response decides between two
        // course-certificate layouts or a barrier certificate lookup.
        novate.get("/v1/ucentor/task-users/info/" + task_id, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  结业证书---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  结业证书---onNext" + json);
                    initCertificateData(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initCertificateData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // This local task_title hides the field of the same name, and the field keeps the
            // value initTasksDetails gave it.
            String task_title = dataObject.getString("task_title");
            String good_num = dataObject.getString("good_num");
            String days = dataObject.getString("days");
            String lover_num = dataObject.getString("lover_num");
            String end_time = dataObject.getString("end_time");
            String start_time = dataObject.getString("start_time");
            String nickname = dataObject.getString("nickname");
            String graduation = dataObject.getString("graduation");
            jieye_style = dataObject.getInt("jieye_style");
            String jieye_template = dataObject.getString("jieye_template");
            graduation_cert = dataObject.getInt("graduation_cert");
            // graduation_cert 1 selects a course certificate: jieye_style 0 fills the built-in
            // layout, and any other value places the name, number and QR on a server template. Any
            // other graduation_cert value asks the barrier certificate endpoint instead.
            if(graduation_cert==1){
                ProgressDialog.getInstance().initDismissSuccess("证书已生成");
                if(jieye_style==0){
                    id_ll_admission_trc.setVisibility(View.GONE);
                    id_ll_poster_trc.setVisibility(View.GONE);
                    id_ll_graduation_trc.setVisibility(View.VISIBLE);
                    id_ll_graduation_edition2_trc.setVisibility(View.GONE);
                    Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).apply(new RequestOptions().
                            diskCacheStrategy(DiskCacheStrategy.NONE).override(40, 40)).into(id_riv_mechanism_logo_gtrc);
                    id_tv_mechanism_name_gtrc.setText(SharedPreferencesUtil.getMechanismsName(this));
                    id_tv_mechanism_name_gtrc1.setText(SharedPreferencesUtil.getMechanismsName(this));
                    // Each counter row hides when its server string is exactly "0". For example,
                    // good_num "3" shows 3 and "0" hides the row.
                    if (!good_num.equals("0")) {
                        id_ll_task_graduation_good_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_good_num_vtg.setText(good_num);
                    } else {
                        id_ll_task_graduation_good_vtg.setVisibility(View.GONE);
                    }
                    if (!lover_num.equals("0")) {
                        id_ll_task_graduation_love_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_love_num_vtg.setText(lover_num);
                    } else {
                        id_ll_task_graduation_love_vtg.setVisibility(View.GONE);
                    }
                    if (!days.equals("0")) {
                        id_ll_task_graduation_days_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_days_num_vtg.setText(days);
                    } else {
                        id_ll_task_graduation_days_vtg.setVisibility(View.GONE);
                    }
                    // The leading &nbsp; entities indent the first line, because Html.fromHtml
                    // collapses plain spaces.
                    String a = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#666666'>恭喜您于"
                            + start_time + "-"
                            + graduation + "，在"
                            + SharedPreferencesUtil.getMechanismsName(this)
                            + "举办的</font> <font color='#E3BF86'>" + task_title
                            + "</font> <font color='#666666'>课程期间，完成了课程学习及作业，成绩优异，准予结业。</font>";
                    id_tv_task_name_gtrc.setText(task_title);
                    id_tv_nickname_gtrc.setText(nickname);
                    id_tv_content_hint_gtrc.setText(Html.fromHtml(a));
                    id_tv_start_time_gtrc.setText(graduation);
                    // This layout has no template or QR to wait for, so capture starts directly
                    // through initThreadImage's 1 s delay.
                    initThreadImage();
                }else {
                    // Template item fields: status 1 shows the item, x and y are positions in a
                    // 750 by 1334 design space, and other holds the name's pixel text size or the
                    // QR side length.
                    JSONObject contentObject = dataObject.getJSONObject("jieye_content");
                    JSONObject nameObject = contentObject.getJSONObject("name");
                    int name_status = nameObject.getInt("status");
                    String name_other = nameObject.getString("other");
                    String name_x = nameObject.getString("x");
                    String name_y = nameObject.getString("y");
                    JSONObject numberObject = contentObject.getJSONObject("number");
                    int number_status = numberObject.getInt("status");
                    String number_other = numberObject.getString("other");
                    String number_x = numberObject.getString("x");
                    String number_y = numberObject.getString("y");
                    String number_number = numberObject.getString("number");
                    JSONObject qr_codeObject = contentObject.getJSONObject("qr_code");
                    int qr_code_status = qr_codeObject.getInt("status");
                    String qr_code_other = qr_codeObject.getString("other");
                    String qr_code_x = qr_codeObject.getString("x");
                    String qr_code_y = qr_codeObject.getString("y");
                    id_ll_admission_trc.setVisibility(View.GONE);
                    id_ll_poster_trc.setVisibility(View.GONE);
                    id_ll_graduation_trc.setVisibility(View.GONE);
                    id_ll_graduation_edition2_trc.setVisibility(View.VISIBLE);
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    // If the window service is missing, both sizes stay 0, every scaled padding
                    // becomes 0, and the items sit at the top left.
                    double heightPixels=0,widthPixels = 0;
                    if (wm!=null){
                        Display display = wm.getDefaultDisplay();
                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getMetrics(metrics);
                        heightPixels = metrics.heightPixels;
                        widthPixels = metrics.widthPixels;
                    }
                    if(name_status==1){
                        id_tv_name_graduation_edition2.setVisibility(View.VISIBLE);
                        id_tv_name_graduation_edition2.setText(nickname);
                        // The unit is pixels, so "other" is used as a raw pixel text size.
                        // It must parse as an integer.
                        id_tv_name_graduation_edition2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(name_other));
                        // Design x is scaled by screen width over 750 and design y by screen
                        // height over 1334. On a 1080 by 1920 screen, x 100 becomes 144 px and y
                        // 200 becomes 287.86, which the int cast truncates to 287 px.
                        double paddingLeftName = (widthPixels / 750) * Double.parseDouble(name_x);
                        double paddingTopName = (heightPixels / 1334) * Double.parseDouble(name_y);
                        id_tv_name_graduation_edition2.setPadding((int)paddingLeftName,(int)paddingTopName,0,0);
                    }else {
                        id_tv_name_graduation_edition2.setVisibility(View.GONE);
                    }

                    if(number_status==1){
                        id_tv_number_graduation_edition2.setVisibility(View.VISIBLE);
                        // An empty prefix shows the number alone; otherwise prefix and number are
                        // joined with no separator, so "No." and "12" give "No.12".
                        if(TextUtils.isEmpty(number_other)){
                            id_tv_number_graduation_edition2.setText(number_number);
                        }else {
                            id_tv_number_graduation_edition2.setText(number_other+number_number);
                        }
                        double paddingLeftNumber = (widthPixels / 750) * Double.parseDouble(number_x);
                        double paddingTopNumber = (heightPixels / 1334) * Double.parseDouble(number_y);
                        id_tv_number_graduation_edition2.setPadding((int)paddingLeftNumber,(int)paddingTopNumber,0,0);
                    }else {
                        id_tv_number_graduation_edition2.setVisibility(View.GONE);
                    }

                    // loading_type 1 makes initLoadingImage wait for two events, the QR being
                    // placed and the template load reporting. loading_type 0 waits for the
                    // template only. A failed QR write sets it back to 0 and reports no event of
                    // its own.
                    if(qr_code_status==1){
                        loading_type = 1;
                        id_iv_qr_code_graduation_edition2.setVisibility(View.VISIBLE);
                        // Copied into effectively final locals because the lambda below cannot
                        // capture widthPixels and heightPixels, which are reassigned above.
                        double qrWidthPixels = widthPixels;
                        double qrHeightPixels = heightPixels;
                        new Thread(() -> {
                            // The QR side length in pixels is parsed from other, and the image is
                            // written to the shared filePath.
                            if (QRCodeUtil.createQRImage(url, Integer.parseInt(qr_code_other),
                                    Integer.parseInt(qr_code_other), null, filePath)) {
                                runOnUiThread(() -> {
                                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                    id_iv_qr_code_graduation_edition2.setImageBitmap(bitmap);
                                    double paddingLeftQr = (qrWidthPixels / 750) * Double.parseDouble(qr_code_x);
                                    double paddingTopQr = (qrHeightPixels / 1334) * Double.parseDouble(qr_code_y);
                                    id_iv_qr_code_graduation_edition2.setPadding((int)paddingLeftQr,(int)paddingTopQr,0,0);
                                });
                                // Counts the QR as one of the two readiness events that
                                // loading_type 1 expects.
                                initLoadingImage();
                            }else {
                                loading_type = 0;
                            }
                        }).start();
                    }else {
                        loading_type = 0;
                        id_iv_qr_code_graduation_edition2.setVisibility(View.GONE);
                    }
                    // Capture waits for the template to load. If the load fails, initLoadingImage
                    // is still called from onLoadFailed.
                    Glide.with(this).load(jieye_template).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            initLoadingImage();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            initLoadingImage();
                            return false;
                        }
                    }).into(id_iv_image_graduation_edition2);
                }
            }else {
                initCertDetail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取闯关证书
     */
    private void initCertDetail() {
        // Barrier certificate lookup on the second server base; barrier_num and the mechanism id
        // travel in the query string.
        Map<String, Object> parameters1 = new HashMap<>();
        Novate novate1 = new Novate.Builder(this)
                .addParameters(parameters1)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate1.get("/api/api/task/user-cert-detail/" + task_id +
                        "?barrier_num=" + barrier_num +
                        "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), parameters1,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("--  证书详情---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody info) {
                        try {
                            String json = new String(info.bytes());
                            LogUtils.e("--  证书详情---onNext" + json);
                            initCertificateDetail(json);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取证书详情
     */
    private void initCertificateDetail(String json) {
        // Fills the template certificate from the barrier response: number, start time and
        // nickname come from user_info, and the template and item positions come from cert.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject returns null when data is missing or not an object. A missing or empty
            // data object therefore leaves the overlay as it was and starts no capture.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if(dataObject!=null&&dataObject.length()>0){
                id_ll_admission_trc.setVisibility(View.GONE);
                id_ll_poster_trc.setVisibility(View.GONE);
                id_ll_graduation_trc.setVisibility(View.GONE);
                id_ll_graduation_edition2_trc.setVisibility(View.VISIBLE);
                JSONObject userObject = dataObject.getJSONObject("user_info");
                String number = userObject.getString("number");
                String start_time = userObject.getString("start_time");
                String nickname = userObject.getString("nickname");
                JSONObject certObject = dataObject.getJSONObject("cert");
                String name = certObject.getString("name");
                String template = certObject.getString("template");
                String barrier_num = certObject.getString("barrier_num");

                JSONObject contentObject = certObject.getJSONObject("content");
                JSONObject nameObject = contentObject.getJSONObject("name");
                int name_status = nameObject.getInt("status");
                String name_other = nameObject.getString("other");
                String name_x = nameObject.getString("x");
                String name_y = nameObject.getString("y");
                JSONObject numberObject = contentObject.getJSONObject("number");
                int number_status = numberObject.getInt("status");
                String number_other = numberObject.getString("other");
                String number_x = numberObject.getString("x");
                String number_y = numberObject.getString("y");
                JSONObject qr_codeObject = contentObject.getJSONObject("qr_code");
                int qr_code_status = qr_codeObject.getInt("status");
                String qr_code_other = qr_codeObject.getString("other");
                String qr_code_x = qr_codeObject.getString("x");
                String qr_code_y = qr_codeObject.getString("y");

                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // requireNonNull throws NullPointerException when the window service is missing,
                // while initCertificateData falls back to zero sizes in that case.
                Display display = Objects.requireNonNull(wm).getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                double heightPixels = metrics.heightPixels;
                double widthPixels = metrics.widthPixels;

                // Same placement rules as the course template: pixel text size from other, and x
                // and y scaled from the 750 by 1334 design space.
                if(name_status==1){
                    id_tv_name_graduation_edition2.setVisibility(View.VISIBLE);
                    id_tv_name_graduation_edition2.setText(nickname);
                    id_tv_name_graduation_edition2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(name_other));
                    double paddingLeftName = (widthPixels / 750) * Double.parseDouble(name_x);
                    double paddingTopName = (heightPixels / 1334) * Double.parseDouble(name_y);
                    id_tv_name_graduation_edition2.setPadding((int)paddingLeftName,(int)paddingTopName,0,0);
                }else {
                    id_tv_name_graduation_edition2.setVisibility(View.GONE);
                }

                if(number_status==1){
                    id_tv_number_graduation_edition2.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(number_other)){
                        id_tv_number_graduation_edition2.setText(number);
                    }else {
                        // Same prefix rule as the course template, but here the number comes from
                        // user_info.
                        id_tv_number_graduation_edition2.setText(number_other+number);
                    }
                    double paddingLeftNumber = (widthPixels / 750) * Double.parseDouble(number_x);
                    double paddingTopNumber = (heightPixels / 1334) * Double.parseDouble(number_y);
                    id_tv_number_graduation_edition2.setPadding((int)paddingLeftNumber,(int)paddingTopNumber,0,0);
                }else {
                    id_tv_number_graduation_edition2.setVisibility(View.GONE);
                }

                // Same two-event readiness scheme as initCertificateData. The QR also writes to
                // filePath, the file initTaskDetails later uses for the detail QR.
                if(qr_code_status==1){
                    loading_type = 1;
                    id_iv_qr_code_graduation_edition2.setVisibility(View.VISIBLE);
                    new Thread(() -> {
                        if (QRCodeUtil.createQRImage(url, Integer.parseInt(qr_code_other),
                                Integer.parseInt(qr_code_other), null, filePath)) {
                            runOnUiThread(() -> {
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                id_iv_qr_code_graduation_edition2.setImageBitmap(bitmap);
                                double paddingLeftQr = (widthPixels / 750) * Double.parseDouble(qr_code_x);
                                double paddingTopQr = (heightPixels / 1334) * Double.parseDouble(qr_code_y);
                                id_iv_qr_code_graduation_edition2.setPadding((int)paddingLeftQr,(int)paddingTopQr,0,0);
                            });
                            initLoadingImage();
                        }else {
                            loading_type = 0;
                        }
                    }).start();
                }else {
                    loading_type = 0;
                    id_iv_qr_code_graduation_edition2.setVisibility(View.GONE);
                }
                // The template load reports through both listener paths, so a failed load still
                // counts and capture is not held back.
                Glide.with(this).load(template).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        initLoadingImage();
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        initLoadingImage();
                        return false;
                    }
                }).into(id_iv_image_graduation_edition2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each readiness event dismisses the progress dialog and increments num. Capture starts only
     * when num equals the expected count exactly: the second event with loading_type 1, the first
     * with 0. For example, a QR event then a template event give num 1 and then 2, and only 2
     * starts capture. Nothing here resets num, so a later extra event does not capture again.
     */
    private void initLoadingImage() {
        ProgressDialog.getInstance().initDismissSuccess("证书已生成");
        num++;
        LogUtils.e("DEBUG_TAG_IMAGE","initLoadingImage---"+num);
        if(loading_type ==1){
            if(num ==2){
                initThreadImage();
            }
        }else {
            if(num ==1){
                initThreadImage();
            }
        }
    }

    /**
     * Capture starts about 1 s after this call, on a separate thread. An interrupt only ends the
     * wait early; the capture thread still starts.
     */
    private void initThreadImage() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new TaskAdmissionThread().start();
            }
        }.start();
    }

    /**
     * Fills the admission card from preferences and from the task-user response, then captures it
     * at once. Unlike the poster, nothing here waits for the logo load started above.
     */
    private void initAdmissionInfo() {
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).apply(new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.NONE).override(66, 66)).into(id_riv_mechanism_logo_atrc);
        id_tv_mechanism_name_atrc.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_mechanism_name_atrc1.setText(SharedPreferencesUtil.getMechanismsName(this));
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        LogUtils.e("DEBUG_TAG", "task_id---" + task_id);
        // On success the texts are set and capture starts; on error only a log line is written,
        // the card is never captured, and imgABit keeps any earlier value.
        novate.get("/v1/ucentor/task-users/info/" + task_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  获取录取海报 信息---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  获取录取海报 信息---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject object = jsonObject.getJSONObject("data");
                    String task_title = object.getString("task_title");
                    String start_time = object.getString("start_time");
                    String nickname = object.getString("nickname");

                    id_tv_nickname_atrc.setText(nickname);
                    // The leading spaces indent the first line. This is plain text, not HTML, so
                    // the spaces are kept as written.
                    id_tv_content_hint_atrc.setText("      恭喜您"
                            + "被" + SharedPreferencesUtil.getMechanismsName(TaskAllCommentActivity.this)
                            + "「" + task_title + "」" + "正式录取，" + "成为本期学员。"
                            + "祝您在本期学习中有所收获。");
                    id_tv_start_time_atrc.setText(start_time);
                    // Started right after the texts are set, with no delay, unlike certificate
                    // capture, which goes through initThreadImage.
                    new TaskAdmissionThread().start();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads poster data for this mechanism and task. It builds a TaskPoster from shop, user, task
     * statistics and date fields, and passes one randomly chosen background image to
     * initPosterData.
     */
    private void initTaskPoster() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/v1/ucentor/tasks/poster/" + SharedPreferencesUtil.getMechanismId(this) +
                "/" + task_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  作业海报分享---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  作业海报分享---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    TaskPoster taskPoster = new TaskPoster();
                    taskPoster.setShop_name(dataObject.getString("shop_name"));
                    taskPoster.setShop_logo(dataObject.getString("shop_logo"));
                    taskPoster.setUser_name(dataObject.getString("user_name"));
                    taskPoster.setUser_logo(dataObject.getString("user_logo"));
                    taskPoster.setTask_title(dataObject.getString("task_title"));

                    JSONObject taskInfoObject = dataObject.getJSONObject("task_info");
                    taskPoster.setTask_user_num(taskInfoObject.getInt("task_user_num"));
                    taskPoster.setTask_my_num(taskInfoObject.getInt("task_my_num"));
                    taskPoster.setTask_rank(taskInfoObject.getInt("task_rank"));
                    taskPoster.setTask_time(taskInfoObject.getString("task_time"));

                    JSONObject timeObject = dataObject.getJSONObject("time");
                    taskPoster.setYear(timeObject.getString("year"));
                    taskPoster.setMonth(timeObject.getString("month"));
                    taskPoster.setDay(timeObject.getString("day"));

                    String word = dataObject.getString("word");
                    JSONArray imageArray = dataObject.optJSONArray("images");
                    List<TaskPoster> list = new ArrayList<>();
                    // Without at least one image entry initPosterData is never called, so the
                    // poster is neither filled nor captured.
                    if(imageArray!=null&&imageArray.length()>0){
                        for (int i = 0; i < imageArray.length(); i++) {
                            JSONObject imageObject = imageArray.getJSONObject(i);
                            TaskPoster poster = new TaskPoster();
                            poster.setImages(imageObject.getString("images"));
                            list.add(poster);
                        }

                        Random r = new Random();//创建Random类对象
                        // nextInt(n) returns a value from 0 to n-1; three images give index 0, 1
                        // or 2, so the background can differ each time the poster opens.
                        int j = r.nextInt(imageArray.length());//生成一个随机数
                        if (j == -1) {
                            initPosterData(taskPoster, list.get(0).getImages(), word);
                        } else {
                            initPosterData(taskPoster, list.get(j).getImages(), word);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initPosterData(TaskPoster taskPoster, String image, String word) {
        // Reset before the three loads below start, because initImageLoading starts capture once
        // the count passes 2.
        mImageLen = 0;
        String user_logo = taskPoster.getUser_logo();
        String user_name = taskPoster.getUser_name();
        String task_title = taskPoster.getTask_title();
        String shop_logo = taskPoster.getShop_logo();
        String shop_name = taskPoster.getShop_name();
        String year = taskPoster.getYear();
        String month = taskPoster.getMonth();
        String day = taskPoster.getDay();
        int task_user_num = taskPoster.getTask_user_num();
        int task_my_num = taskPoster.getTask_my_num();
        int task_rank = taskPoster.getTask_rank();
        String task_time = taskPoster.getTask_time();

        id_tv_task_name_tpd.setText("「" + task_title + "」");
        id_tv_mechanism_name_tpd.setText(shop_name);
        // task_my_num 0 shows the nothing-yet hint. Otherwise the stats row appears, labelled by
        // days for style 1 and by barriers for other styles.
        if (task_my_num == 0) {
            id_tv_task_nothing_hint_tpd.setVisibility(View.VISIBLE);
            id_ll_task_yesing_hint_tpd.setVisibility(View.GONE);
        } else {
            id_tv_task_nothing_hint_tpd.setVisibility(View.GONE);
            id_ll_task_yesing_hint_tpd.setVisibility(View.VISIBLE);
            if(style==1){
                id_tv_task_days_tpd.setText(task_my_num + "天");
                id_tv_tips_one_poster_tpd.setText("已经坚持");
                id_tv_tips_two_poster_tpd.setText("今日打卡");
                id_tv_tips_three_poster_tpd.setText("今日排名");
            }else {
                id_tv_task_days_tpd.setText(task_my_num + "关");
                id_tv_tips_one_poster_tpd.setText("已经闯过");
                id_tv_tips_two_poster_tpd.setText("过关时间");
                id_tv_tips_three_poster_tpd.setText("本关排名");
            }


            // A rank of 0 hides the rank row, and a task_time of exactly "0" hides the time row.
            if (task_rank == 0) {
                id_ll_task_rank_tpd.setVisibility(View.GONE);
            } else {
                id_ll_task_rank_tpd.setVisibility(View.VISIBLE);
                id_tv_task_rank_tpd.setText("" + task_rank);
            }
            if (!task_time.equals("0")) {
                id_ll_task_time_tpd.setVisibility(View.VISIBLE);
                id_tv_task_time_tpd.setText(task_time);
            } else {
                id_ll_task_time_tpd.setVisibility(View.GONE);
            }
        }

        // The participant count shows only above 200: 201 shows, 200 hides.
        if (task_user_num > 200) {
            id_tv_task_user_num_tpd.setVisibility(View.VISIBLE);
            id_tv_task_user_num_tpd.setText("参与人数：" + task_user_num);
        } else {
            id_tv_task_user_num_tpd.setVisibility(View.GONE);
        }

        id_tv_year_tpd.setText(year);
        id_tv_day_tpd.setText(day);
        id_tv_month_tpd.setText(month);

        // Loads the quote font from the app assets each time a poster is built.
        Typeface typeface =
                Typeface.createFromAsset(getAssets(), "stsongti_regular.ttf");
        id_tv_golden_sentence_tpd.setTypeface(typeface);
        id_tv_golden_sentence_tpd.setText(word);

        // Each of the three loads reports to initImageLoading on success or on failure. The
        // overrides fix the decode size at 120 px for the user logo and 40 px for the shop logo.
        Glide.with(this).load(user_logo).apply(new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.NONE).override(120, 120)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                initImageLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                initImageLoading();
                return false;
            }
        }).into(id_riv_user_logo_tpd);

        Glide.with(this).load(shop_logo).apply(new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.NONE).override(40, 40)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                initImageLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                initImageLoading();
                return false;
            }
        }).into(id_riv_mechanism_logo_tpd);

        Glide.with(this).load(image).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                initImageLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                initImageLoading();
                return false;
            }
        }).into(id_iv_poster_image_tpd);
    }

    /**
     * Counts the three poster images (user logo, shop logo, background). The capture starts only
     * after the third load reports. A failed load reports too, because onLoadFailed also calls
     * this, so the capture still happens.
     */
    private void initImageLoading() {
        // Called from Glide listeners on the main thread; the third report brings the count to 3
        // and starts capture.
        mImageLen++;
        if(mImageLen>2){
            new TaskAdmissionThread().start();
        }
    }

    /**
     * Loads submit permissions. type 0 means no option list. Types 1 and 3 read options from
     * data.data: type 3 with price and title, type 1 with its own type and a name. Any other
     * non-zero type builds the list but no dialog.
     */
    private void initTaskAllow() {
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .build();
        novate.get("/v2/ucentor/tasks/allow/" + task_id + "?mechanism_id="
                + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  是否有权限交作业---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  是否有权限交作业---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    mAllowType = dataObject.getInt("type");
                    mAllow = dataObject.getInt("allow");
                    relevance_task_allow = dataObject.getInt("relevance_task_allow");
                    is_teacher = dataObject.getInt("is_teacher");
                    JSONObject taskAllowObject = dataObject.optJSONObject("task_allow");
                    if (taskAllowObject != null && taskAllowObject.length() > 0) {
                        // When task_allow is missing, look_allow stays null, and initTaskDetails
                        // then leaves the generate button at its layout visibility.
                        look_allow = taskAllowObject.optString("look_allow");
                    }
                    // When relevance_task_allow is 0, the related task's title is read for the
                    // TaskUnqualifiedDialog the popup shows. If relevance_task is then missing,
                    // getJSONObject throws and the rest of this parsing is skipped.
                    if (relevance_task_allow == 0) {
                        JSONObject relevanceTaskObject = dataObject.getJSONObject("relevance_task");
                        unqualified_title = relevanceTaskObject.getString("title");
                    }
                    // The four permission ints above are already stored before any option parsing,
                    // so a later parse error does not undo them.
                    if (mAllowType != 0) {
                        mTaskAllowList = new ArrayList<>();
                        JSONArray array = dataObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                TaskAllow taskAllow = new TaskAllow();
                                JSONObject object = array.getJSONObject(i);
                                taskAllow.setId(object.getString("id"));
                                taskAllow.setThumb(object.getString("thumb"));
                                if (mAllowType == 3) {
                                    taskAllow.setPay_price(object.getString("pay_price"));
                                    taskAllow.setTitle(object.getString("title"));
                                }
                                if (mAllowType == 1) {
                                    taskAllow.setType(object.getInt("type"));
                                    taskAllow.setTitle(object.getString("name"));
                                }
                                mTaskAllowList.add(taskAllow);
                            }
                        }
                        // Type 1 passes no single id, thumb or price; the dialog gets the whole
                        // option list.
                        if (mAllowType == 1) {
                            taskJurisdictionDialog = new TaskJurisdictionDialog(TaskAllCommentActivity.this,
                                    TaskAllCommentActivity.this, mAllowType, null, null,
                                    null, task_title, task_id, mTaskAllowList);
                        }

                        // Type 3 uses the first option's id, thumb and price; an empty list leaves
                        // the dialog unset.
                        if(mAllowType==3&&mTaskAllowList.size()>0){
                            String id = mTaskAllowList.get(0).getId();
                            String thumb = mTaskAllowList.get(0).getThumb();
                            String price = mTaskAllowList.get(0).getPay_price();
                            taskJurisdictionDialog = new TaskJurisdictionDialog(TaskAllCommentActivity.this,
                                    TaskAllCommentActivity.this, mAllowType, id, thumb,
                                    price, task_title, task_id, mTaskAllowList);
                        }

                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders mTaskClock into the header view and prepares sharing; it may run only after a load
     * has set mTaskClock. It also reads the privacy extra and look_allow, so a permission response
     * that has not arrived yet counts as empty.
     */
    private void initTaskDetails() {
        String has_avatar = mTaskClock.getHas_avatar();
        String has_nickname = mTaskClock.getHas_nickname();
        String word = mTaskClock.getWord();
        uid = mTaskClock.getUid();
        String created_at = AppUtils.initZoneTime(mTaskClock.getCreated_at());
        String love_num = mTaskClock.getLove_num();
        String love = mTaskClock.getLove();
        int good_num = mTaskClock.getGood_num();
        String task_num = mTaskClock.getTask_num();
        String class_name = mTaskClock.getClass_name();
        String is_privacy = mTaskClock.getIs_privacy();

        // The privacy control appears only when the intent's privacy is "1". Then is_privacy "0"
        // shows the unlocked icon with no tip, and any other value shows the lock and the tip;
        // is_privacy must be non-null on that path.
        if(!TextUtils.isEmpty(privacy)){
            if(privacy.equals("1")){
                id_ll_task_view_privacy.setVisibility(View.VISIBLE);
                if(is_privacy.equals("0")){
                    id_tv_privacy_tip.setVisibility(View.GONE);
                    id_iv_task_lock.setImageResource(R.mipmap.task_privacy_unlock);
                }else {
                    id_tv_privacy_tip.setVisibility(View.VISIBLE);
                    id_iv_task_lock.setImageResource(R.mipmap.task_privacy_lock);
                }
            }else {
                id_ll_task_view_privacy.setVisibility(View.GONE);
            }
        }else {
            id_ll_task_view_privacy.setVisibility(View.GONE);
        }

        // An empty class name hides the label; otherwise " · " is appended to the label.
        if(TextUtils.isEmpty(class_name)){
            id_tv_class_name_tact.setVisibility(View.GONE);
        }else {
            id_tv_class_name_tact.setVisibility(View.VISIBLE);
            id_tv_class_name_tact.setText(class_name+" · ");
        }

        //点赞内容显示
        if (!TextUtils.isEmpty(love)) {
            // Like names and count form one line with an icon; an empty love string hides the
            // whole row and its divider.
            initLoveContent(id_tv_love_content_tact, love, love_num);
            id_ll_love_content_tact.setVisibility(View.VISIBLE);
            id_view_line_tact.setVisibility(View.VISIBLE);
        } else {
            id_ll_love_content_tact.setVisibility(View.GONE);
            id_view_line_tact.setVisibility(View.GONE);
        }

        //加载头像
        Glide.with(this).load(has_avatar).apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(80, 80))
                .into(id_riv_avatar_tact);
        //昵称
        if (TextUtils.isEmpty(has_nickname)) {
            // A missing or empty nickname shows the anonymous label.
            id_tv_nickname_tact.setText("匿名用户");
        } else {
            id_tv_nickname_tact.setText(has_nickname);
        }
        if (TextUtils.isEmpty(word)) {
            id_tv_title_tact.setVisibility(View.GONE);
        } else {
            id_tv_title_tact.setVisibility(View.VISIBLE);
            // Text longer than ten lines is shortened with a tap toggle by getLastIndexForLimit.
            getLastIndexForLimit(id_tv_title_tact, word);
        }
        id_tv_carding_time_tact.setText(created_at);
        //优质数显示
        if (good_num > 0) {
            // The badge shows the quality count only when it is above 0.
            id_tv_high_quality_tact.setVisibility(View.VISIBLE);
            id_tv_high_quality_tact.setText("优质" + good_num);
        } else {
            id_tv_high_quality_tact.setVisibility(View.GONE);
        }

        // look_allow "1" shows the generate-image button to everyone, and any other non-empty
        // value shows it only to the entry's owner. When look_allow is empty the button keeps its
        // current visibility.
        if(!TextUtils.isEmpty(look_allow)){
            if(look_allow.equals("1")){
                id_tv_generate_image.setVisibility(View.VISIBLE);
            }else {
                if(uid.equals(SharedPreferencesUtil.getUserId(this))){
                    id_tv_generate_image.setVisibility(View.VISIBLE);
                }else {
                    id_tv_generate_image.setVisibility(View.GONE);
                }
            }
        }

        //评论显示
        initCommentData();
        // Videos are added before images, so grid positions list every video first.
        List<NineGrid> mListImage = new ArrayList<>();
        if(style==1){
            String mark_url = mTaskClock.getMark_url();
            if (TextUtils.isEmpty(mark_url)) {
                id_iv_mark_tact.setVisibility(View.GONE);
            } else {
                id_iv_mark_tact.setVisibility(View.VISIBLE);
                Glide.with(this).load(mark_url).apply(new RequestOptions()
                                .placeholder(R.mipmap.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(16, 16))
                        .into(id_iv_mark_tact);
            }
            id_tv_task_num_tact.setText("已交" + task_num + "次");
            List<TaskAudio> videoInfo = mTaskClock.getVideoInfo();
            if (videoInfo != null && videoInfo.size() > 0) {
                for (TaskAudio audio : videoInfo) {
                    NineGrid photoInfo = new NineGrid();
                    // The thumbnail address is the video URL with a frame query appended; the same
                    // suffix is used when the video dialog opens.
                    photoInfo.setImage(audio.getUrl() + "?vframe/jpg/offset/1");
                    photoInfo.setType(1);
                    photoInfo.setTime(audio.getDuration());
                    mListImage.add(photoInfo);
                }
            }
            //视频地址
            if (!TextUtils.isEmpty(mTaskClock.getVideo())) {
                // For style 1, playback URLs come from the separate video JSON array and are
                // paired with video_info by index, so that array needs at least as many entries as
                // there are video tiles.
                net.sf.json.JSONArray group = net.sf.json.JSONArray.fromObject(mTaskClock.getVideo());
                for (int i = 0; i < mListImage.size(); i++) {
                    NineGrid photoInfo = mListImage.get(i);
                    photoInfo.setVideoUrl(group.get(i).toString());
                    mListImage.set(i, photoInfo);
                }
            }
        }else {
            // The barrier response puts the URL in each video entry, so no pairing is needed.
            List<TaskAudio> videoInfo = mTaskClock.getVideoInfo();
            if (videoInfo != null && videoInfo.size() > 0) {
                for (TaskAudio audio : videoInfo) {
                    NineGrid photoInfo = new NineGrid();
                    photoInfo.setImage(audio.getUrl() + "?vframe/jpg/offset/1");
                    photoInfo.setType(1);
                    photoInfo.setTime(audio.getDuration());
                    photoInfo.setVideoUrl(audio.getUrl());
                    mListImage.add(photoInfo);
                }
            }
            String current_barrier = mTaskClock.getCurrent_barrier();
            id_tv_task_num_tact.setText("已交" + current_barrier + "次");
        }

        // The image field is a JSON array string, and each element becomes an image tile of type
        // 0.
        if (!TextUtils.isEmpty(mTaskClock.getImage())) {
            net.sf.json.JSONArray image = net.sf.json.JSONArray.fromObject(mTaskClock.getImage());
            for (Object aImage : image.toArray()) {
                NineGrid photoInfo = new NineGrid();
                photoInfo.setImage(aImage.toString());
                photoInfo.setType(0);
                mListImage.add(photoInfo);
            }
        }

        //音频显示
        if (mTaskClock.getAudioData() != null) {
            // Audio rows get their own adapter; focus is turned off so the nested list does not
            // take focus from the outer list.
            id_nlv_audio_tact.setVisibility(View.VISIBLE);
            id_nlv_audio_tact.setFocusable(false);
            AllTaskCommentAudioAdapter audioAdapter = new AllTaskCommentAudioAdapter(mTaskClock.getAudioData(), this);
            audioAdapter.notifyDataSetChanged();
            id_nlv_audio_tact.setAdapter(audioAdapter);
        } else {
            id_nlv_audio_tact.setVisibility(View.GONE);
        }

        if (mListImage.size() > 0) {
            id_ngtl_picture_tact.setVisibility(View.VISIBLE);
            // Type 1 tiles open the full-screen video dialog. Other tiles open the preview
            // activity at the tapped image with a shared-element transition, and requireNonNull
            // makes that throw if the tapped view has no transition name.
            id_ngtl_picture_tact.setListener((pos, imagePos, appInfo, mList, iv) -> {
                if (mList.get(imagePos).getType() == 1) {
                    String video_url = mList.get(imagePos).getVideoUrl();
                    LogUtils.e("DEBUG_TAG","video_url---"+video_url);
                    FullPlayVideoDialog fullPlayVideoDialog = new FullPlayVideoDialog(this,
                            video_url, video_url + "?vframe/jpg/offset/1");
                    fullPlayVideoDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                } else {
                    Intent posterIntent = new Intent(this, ImagePreviewActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageList", (Serializable) mList);
                    posterIntent.putExtra("BUNDLE", bundle);
                    posterIntent.putExtra("start_item_position", pos);
                    posterIntent.putExtra("start_item_image_position", imagePos);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                    iv, Objects.requireNonNull(ViewCompat.getTransitionName(iv)));
                    startActivity(posterIntent, options.toBundle());
                }
            });
            // Grid settings: item position 0, collapsed display and 10 spacing, applied before the
            // URL list is set.
            id_ngtl_picture_tact.setItemPosition(0);
            id_ngtl_picture_tact.setIsShowAll(false);
            id_ngtl_picture_tact.setSpacing(10);
            id_ngtl_picture_tact.setUrlList(mListImage);
        } else {
            id_ngtl_picture_tact.setVisibility(View.GONE);
        }

        // The more button always targets this header entry, at position 0.
        id_iv_more_tact.setOnClickListener((view) ->
                initTaskItemMore(id_iv_more_tact, mTaskClock.getId(), 0));
        AppUtils.initRequestLog(this, has_nickname + "的作业");
        // The avatar URL also serves as the share thumbnail; setShareContent falls back to cover
        // when it is empty.
        unspecified_oh = has_avatar;
        // Style 1 links to the comment page with this entry, the view time, the parent task, the
        // group and the sharer. Other styles link to the barrier comment-details page for this
        // entry and barrier.
        shareUrl = AppUtils.getShareHomePage(TaskAllCommentActivity.this,
                style == 1 ? "task/comment?task_id=" + mId + "&view_time=" + timestamp+
                        "&all_task_id=" + task_id+"&task_group_id="+task_group_id+"&share_uid="
                        +SharedPreferencesUtil.getUserId(this)+"&group_id=": "/through/comment-details?task_id="
                        + task_id + "&task_itemId=" + mId + "&difference=1&through_num="+barrier_num+"&group_id=", "&share_id=");
        // Fetches share title, details and cover for this author; those fields stay null until it
        // returns.
        initTaskShare();
        // Detail-card QR for shareUrl at 160 by 160, written to filePath and decoded on the UI
        // thread only on success.
        new Thread(() -> {
            if (QRCodeUtil.createQRImage(shareUrl, 160, 160, null, filePath)) {
                if(id_iv_detail_qrcode!=null){
                    runOnUiThread(() -> {
                        Bitmap avater_bitmap = BitmapFactory.decodeFile(filePath);
                        id_iv_detail_qrcode.setImageBitmap(avater_bitmap);
                    });
                }
            }
        }).start();
    }

    /**
     * Loads the share title, share description and cover image that setShareContent and postShare
     * use, for this mechanism, task and author uid.
     */
    private void initTaskShare() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/v1/ucentor/tasks/share/" + SharedPreferencesUtil.getMechanismId(this) +
                "/" + task_id + "?user_id=" + uid, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  获取作业分享详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  获取作业分享详情---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    shareTitle = dataObject.getString("share_title");
                    share_details = dataObject.getString("share_details");
                    cover = dataObject.getString("cover");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the entry id as the adapter's target. A null comment list, which is what an empty
     * comment array leaves, hides the list and its container.
     */
    private void initCommentData() {
        if (mTaskClock.getCommentData() != null) {
            id_nlv_comment_tact.setVisibility(View.VISIBLE);
            id_ll_comment_tact.setVisibility(View.VISIBLE);
            id_nlv_comment_tact.setFocusable(false);
            AllTaskCommentAdapter commentAdapter = new AllTaskCommentAdapter(
                    0, mTaskClock.getId(), mTaskClock.getCommentData(), this);
            commentAdapter.notifyDataSetChanged();
            id_nlv_comment_tact.setAdapter(commentAdapter);
        } else {
            id_nlv_comment_tact.setVisibility(View.GONE);
            id_ll_comment_tact.setVisibility(View.GONE);
        }
    }

    private void initConfigure() {
        // One adapter for the screen's whole life, showing the entry header. Later updates change
        // the inner comment list inside the header, not this adapter.
        final TaskAllCommentAdapter mTaskAllCommentAdapter = new TaskAllCommentAdapter(this);
        mTaskAllCommentAdapter.setHeader(mTaskCommentTopView);
        // The same opaque colour is given for all three spinner colours.
        id_rrl_all_comment_tac.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_all_comment_tac.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_all_comment_tac.setAdapter(mTaskAllCommentAdapter);
        // Pull to refresh reloads the whole entry, not a page; each load then calls noMore because
        // there is nothing further to page.
        id_rrl_all_comment_tac.setRefreshAction(() -> {
            if(style==1){
                initGetTaskComment();
            }else {
                initGetTaskPassData();
            }
        });
        // Posted so the spinner appears after the list is attached and laid out; the first load of
        // the entry starts from here.
        id_rrl_all_comment_tac.post(() -> {
            id_rrl_all_comment_tac.showSwipeRefresh();
            if(style==1){
                initGetTaskComment();
            }else {
                initGetTaskPassData();
            }
        });
    }

    /**
     * Regular-task loader. Offline, it only closes the spinner and requests nothing, so the header
     * keeps what it showed.
     */
    private void initGetTaskComment() {
        //判断网络是否可用
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrl_all_comment_tac != null) {
                id_rrl_all_comment_tac.dismissSwipeRefresh();
            }
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCookie(false)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // The entry id goes in the path and the submit time in the query; both come from intent
        // extras.
        novate.get("/v1/tasks/other-details/" + mId + "?submit_time=" + timestamp, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  作业详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  作业详情---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 200 replaces mTaskClock; any other code leaves the previous entry
                    // and the spinner as they were.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mTaskClock = new TaskClock();
                        mTaskClock.setId(data.getString("id"));
                        mTaskClock.setTask_id(data.getString("task_id"));
                        mTaskClock.setTask_title(data.getString("task_title"));
                        mTaskClock.setSubmit_week(data.getString("submit_week"));
                        mTaskClock.setUid(data.getString("uid"));
                        // optString gives an empty string for a missing word, image or video, and
                        // the renderer treats empty as none.
                        mTaskClock.setWord(data.optString("word"));
                        mTaskClock.setImage(data.optString("image"));
                        mTaskClock.setVideo(data.optString("video"));
                        mTaskClock.setIs_good(data.getInt("is_good"));
                        mTaskClock.setType(data.getInt("type"));
                        mTaskClock.setLove_num(data.getString("love_num"));
                        mTaskClock.setCreated_at(data.getString("created_at"));
                        mTaskClock.setIs_love(data.getString("is_love"));
                        mTaskClock.setGood_num(data.getInt("good_num"));
                        mTaskClock.setLove(data.getString("love"));
                        mTaskClock.setSet_good(data.getInt("set_good"));
                        mTaskClock.setIs_teacher(data.getInt("is_teacher"));
                        mTaskClock.setIs_update(data.getString("is_update"));
                        mTaskClock.setIs_privacy(data.getString("is_privacy"));
                        mTaskClock.setLook_allow(data.getString("look_allow"));
                        mTaskClock.setClass_name(data.getString("class_name"));
                        mTaskClock.setMark_url(data.getString("mark_url"));
                        // taskUser and hasOneUser are optional. When they are missing, task_num,
                        // nickname and avatar stay null; the nickname then shows the anonymous
                        // label.
                        JSONObject userObject = data.optJSONObject("taskUser");
                        if (userObject != null && userObject.length() > 0) {
                            mTaskClock.setTask_num(userObject.getString("task_num"));
                        }

                        JSONObject hasOneUserObject = data.optJSONObject("hasOneUser");
                        if (hasOneUserObject != null && hasOneUserObject.length() > 0) {
                            mTaskClock.setHas_id(hasOneUserObject.getString("id"));
                            //用户昵称
                            mTaskClock.setHas_nickname(hasOneUserObject.getString("nickname"));
                            //用户头像
                            mTaskClock.setHas_avatar(hasOneUserObject.getString("avatar"));
                        }

                        JSONArray audio = data.optJSONArray("audio");
                        if (audio != null && audio.length() > 0) {
                            List<TaskAudio> audioList = new ArrayList<>();
                            for (int a = 0; a < audio.length(); a++) {
                                TaskAudio taskAudio = new TaskAudio();
                                JSONObject itemAudio = audio.getJSONObject(a);
                                taskAudio.setTime(itemAudio.getString("time"));
                                taskAudio.setUrl(itemAudio.getString("url"));
                                audioList.add(taskAudio);
                            }
                            mTaskClock.setAudioData(audioList);
                        }
                        JSONArray video_info = data.optJSONArray("video_info");
                        if (video_info != null && video_info.length() > 0) {
                            List<TaskAudio> audioList = new ArrayList<>();
                            for (int a = 0; a < video_info.length(); a++) {
                                TaskAudio taskAudio = new TaskAudio();
                                JSONObject itemAudio = video_info.getJSONObject(a);
                                taskAudio.setDuration(itemAudio.getString("duration"));
                                taskAudio.setUrl(itemAudio.getString("url"));
                                audioList.add(taskAudio);
                            }
                            mTaskClock.setVideoInfo(audioList);
                        }

                        // A present but empty taskCommon sets the count to 0 and leaves the
                        // comment list null; an absent array changes neither.
                        JSONArray commentArray = data.optJSONArray("taskCommon");
                        if (commentArray != null) {
                            mTaskClock.setIs_open_comment(0);
                            int comment_count = commentArray.length();
                            mTaskClock.setComment_count(comment_count);
                            if (comment_count > 0) {
                                List<TaskCommentNew> taskCommentList = new ArrayList<>();
                                for (int a = 0; a < commentArray.length(); a++) {
                                    TaskCommentNew taskCommentItem = new TaskCommentNew();
                                    JSONObject commentObject = commentArray.getJSONObject(a);
                                    taskCommentItem.setId(commentObject.getString("id"));
                                    taskCommentItem.setTask_submit_id(commentObject.getString("task_submit_id"));
                                    taskCommentItem.setContent(commentObject.getString("content"));
                                    taskCommentItem.setImage(commentObject.getString("image"));
                                    taskCommentItem.setAudio(commentObject.getString("audio"));
                                    taskCommentItem.setAuthor_id(commentObject.getString("to_uid"));
                                    taskCommentItem.setFrom_uid(commentObject.getString("from_uid"));
                                    taskCommentItem.setOpen_and_close(0);
                                    JSONArray audioArray = commentObject.optJSONArray("audio");
                                    if (audioArray != null && audioArray.length() > 0) {
                                        List<TaskAudio> audioList = new ArrayList<>();
                                        for (int b = 0; b < audioArray.length(); b++) {
                                            TaskAudio taskAudio = new TaskAudio();
                                            JSONObject itemAudio = audioArray.getJSONObject(b);
                                            taskAudio.setTime(itemAudio.getString("time"));
                                            taskAudio.setUrl(itemAudio.getString("url"));
                                            audioList.add(taskAudio);
                                        }
                                        taskCommentItem.setAudioList(audioList);
                                    }

                                    taskCommentItem.setTo_uid(commentObject.getString("to_uid"));
                                    JSONObject jsonFM = commentObject.getJSONObject("fromMember");
                                    taskCommentItem.setFrom_nickname(jsonFM.getString("nickname"));
                                    taskCommentItem.setFrom_task_admin(jsonFM.getString("taskAdmin"));
                                    taskCommentItem.setFrom_teacher_title(jsonFM.getString("teacher_title"));
                                    String to_uid = commentObject.optString("to_uid");
                                    // A to_uid of "0" skips the target member lookup, so only
                                    // comments with a real target carry a to-nickname.
                                    if (!to_uid.equals("0")) {
                                        JSONObject jsonTM = commentObject.optJSONObject("toMember");
                                        if (jsonTM != null) {
                                            taskCommentItem.setTo_nickname(jsonTM.getString("nickname"));
                                            taskCommentItem.setTo_task_admin(jsonTM.getString("taskAdmin"));
                                            taskCommentItem.setTo_teacher_title(jsonTM.getString("teacher_title"));
                                        }
                                    }
                                    taskCommentList.add(taskCommentItem);
                                }
                                mTaskClock.setCommentData(taskCommentList);
                            }
                        }
                        // Renders the new entry first, then marks the list complete and closes the
                        // spinner.
                        initTaskDetails();
                        id_rrl_all_comment_tac.noMore();
                        id_rrl_all_comment_tac.dismissSwipeRefresh();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Barrier counterpart of initGetTaskComment on the second server base. Field names differ
     * (get_member, get_comment, get_from_member, and is_teacher as the admin flag), and like names
     * arrive as an array.
     */
    private void initGetTaskPassData() {
        //判断网络是否可用
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrl_all_comment_tac != null) {
                id_rrl_all_comment_tac.dismissSwipeRefresh();
            }
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // Only the entry id is sent; this endpoint takes no submit time.
        novate.get("/api/api/task/list-details/" + mId, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("-- 闯关作业详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("-- 闯关作业详情---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mTaskClock = new TaskClock();
                        mTaskClock.setId(data.getString("id"));
                        mTaskClock.setTask_id(data.getString("task_id"));
                        mTaskClock.setUid(data.getString("uid"));
                        mTaskClock.setWord(data.optString("word"));
                        mTaskClock.setImage(data.optString("image"));
                        mTaskClock.setIs_good(data.getInt("is_good"));
                        mTaskClock.setSubmit_week(data.getString("submit_week"));
                        mTaskClock.setTask_title(data.getString("task_title"));
                        mTaskClock.setType(data.getInt("type"));
                        mTaskClock.setLove_num(data.getString("love_num"));
                        mTaskClock.setCreated_at(data.getString("created_at"));
                        mTaskClock.setIs_love(data.getString("is_love"));
                        mTaskClock.setGood_num(data.getInt("good_num"));
                        mTaskClock.setClass_name(data.getString("class_name"));
                        mTaskClock.setIs_update(data.getString("is_update"));
                        mTaskClock.setIs_privacy(data.getString("is_privacy"));
                        mTaskClock.setCurrent_barrier(data.getString("current_barrier"));

                        // getString returns the array's text, so "[]" means nobody liked it.
                        // Otherwise the names are joined by List.toString without the brackets:
                        // ["Al","Bo"] becomes "Al, Bo".
                        if (!data.getString("love_nickname").equals("[]")) {
                            JSONArray love = data.getJSONArray("love_nickname");
                            List<String> nickname_list = new ArrayList<>();
                            for (int a = 0; a < love.length(); a++) {
                                nickname_list.add(love.getString(a));
                            }
                            String love_nickname = nickname_list.toString()
                                    .substring(1, nickname_list.toString().length() - 1);
                            mTaskClock.setLove(love_nickname);
                        }

                        // For a JSON null member, getString yields "null", which skips the member
                        // fields.
                        if (!data.getString("get_member").equals("null")) {
                            JSONObject getMember = data.optJSONObject("get_member");
                            if (getMember != null) {
                                mTaskClock.setHas_id(getMember.getString("id"));
                                mTaskClock.setHas_nickname(getMember.getString("nickname"));
                                mTaskClock.setHas_avatar(getMember.getString("avatar"));
                            }
                        }

                        JSONArray audio = data.optJSONArray("audio");
                        if (audio != null && audio.length() > 0) {
                            List<TaskAudio> audioList = new ArrayList<>();
                            for (int a = 0; a < audio.length(); a++) {
                                TaskAudio taskAudio = new TaskAudio();
                                JSONObject itemAudio = audio.getJSONObject(a);
                                taskAudio.setTime(itemAudio.getString("time"));
                                taskAudio.setUrl(itemAudio.getString("url"));
                                audioList.add(taskAudio);
                            }
                            mTaskClock.setAudioData(audioList);
                        }
                        // In this response each video entry carries both duration and URL.
                        JSONArray video = data.optJSONArray("video");
                        if (video != null && video.length() > 0) {
                            List<TaskAudio> audioList = new ArrayList<>();
                            for (int a = 0; a < video.length(); a++) {
                                TaskAudio taskAudio = new TaskAudio();
                                JSONObject itemAudio = video.getJSONObject(a);
                                taskAudio.setDuration(itemAudio.getString("duration"));
                                taskAudio.setUrl(itemAudio.getString("url"));
                                audioList.add(taskAudio);
                            }
                            mTaskClock.setVideoInfo(audioList);
                        }

                        JSONArray commentArray = data.optJSONArray("get_comment");
                        if (commentArray != null) {
                            mTaskClock.setIs_open_comment(0);
                            int comment_count = commentArray.length();
                            mTaskClock.setComment_count(comment_count);
                            if (comment_count > 0) {
                                List<TaskCommentNew> taskCommentList = new ArrayList<>();
                                for (int a = 0; a < commentArray.length(); a++) {
                                    TaskCommentNew taskCommentItem = new TaskCommentNew();
                                    JSONObject commentObject = commentArray.getJSONObject(a);
                                    taskCommentItem.setId(commentObject.getString("id"));
                                    taskCommentItem.setTask_submit_id(commentObject.getString("task_submit_id"));
                                    taskCommentItem.setContent(commentObject.getString("content"));
                                    taskCommentItem.setImage(commentObject.getString("image"));
                                    taskCommentItem.setAudio(commentObject.getString("audio"));
                                    taskCommentItem.setFrom_uid(commentObject.getString("from_uid"));
                                    taskCommentItem.setOpen_and_close(0);
                                    JSONArray audioArray = commentObject.optJSONArray("audio");
                                    if (audioArray != null && audioArray.length() > 0) {
                                        List<TaskAudio> audioList = new ArrayList<>();
                                        for (int b = 0; b < audioArray.length(); b++) {
                                            TaskAudio taskAudio = new TaskAudio();
                                            JSONObject itemAudio = audioArray.getJSONObject(b);
                                            taskAudio.setTime(itemAudio.getString("time"));
                                            taskAudio.setUrl(itemAudio.getString("url"));
                                            audioList.add(taskAudio);
                                        }
                                        taskCommentItem.setAudioList(audioList);
                                    }

                                    taskCommentItem.setTo_uid(commentObject.getString("to_uid"));
                                    JSONObject jsonFM = commentObject.getJSONObject("get_from_member");
                                    taskCommentItem.setFrom_nickname(jsonFM.getString("nickname"));
                                    // Barrier comments take the admin flag from is_teacher, where
                                    // regular comments use taskAdmin.
                                    taskCommentItem.setFrom_task_admin(jsonFM.getString("is_teacher"));
                                    taskCommentItem.setFrom_teacher_title(jsonFM.getString("teacher_title"));
                                    String to_uid = commentObject.getString("to_uid");
                                    if (!to_uid.equals("0")) {
                                        JSONObject jsonTM = commentObject.optJSONObject("get_to_member");
                                        if (jsonTM != null) {
                                            taskCommentItem.setTo_nickname(jsonTM.getString("nickname"));
                                            taskCommentItem.setTo_task_admin(jsonTM.getString("is_teacher"));
                                            taskCommentItem.setTo_teacher_title(jsonTM.getString("teacher_title"));
                                        }
                                    }
                                    taskCommentList.add(taskCommentItem);
                                }
                                mTaskClock.setCommentData(taskCommentList);
                            }
                        }
                        initTaskDetails();
                        id_rrl_all_comment_tac.noMore();
                        id_rrl_all_comment_tac.dismissSwipeRefresh();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Back and view-others both go through onBackPressed, so an open video is closed before the
     * screen leaves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_tac:
            case R.id.id_tv_view_other_clock:
                onBackPressed();
                break;
            case R.id.id_tv_generate_image:
                initGenerateImage();
                break;
            case R.id.id_tv_task_share:
                AppUtils.getAuthMember(this, "task_com");
                break;
            case R.id.id_ll_task_view_privacy:
                // Opens the submission editor for this entry in edit mode, passing style, barrier
                // and privacy so it edits the same kind of entry; task_group_id is sent as "0".
                Intent intent = new Intent(this,SubmissionTaskActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_group_id", "0");
                intent.putExtra("timestamp", timestamp);
                intent.putExtra("status", "1");
                intent.putExtra("edit_type",1);
                intent.putExtra("barrier_num",barrier_num);
                intent.putExtra("style",style);
                intent.putExtra("privacy",privacy);
                startActivity(intent);
                break;
            case R.id.id_riv_avatar_tact:
                // The avatar opens the record screen of the entry's author, using the uid set by
                // initTaskDetails.
                Intent MyTaskJobRecordIntent = new Intent(this, MyTaskJobRecordActivity.class);
                MyTaskJobRecordIntent.putExtra("uid", uid);
                MyTaskJobRecordIntent.putExtra("task_id", task_id);
                startActivity(MyTaskJobRecordIntent);
                break;
        }
    }

    /**
     * 生成图片
     */
    private void initGenerateImage() {
        // Fills the hidden detail card from mTaskClock, waits 2 s, snapshots id_fl_detail_picture
        // and shows the result in TaskDetailPictureDialog. mTaskClock must already be loaded.
        ProgressDialog.getInstance().show(this, "正在生成");
        String created_at = mTaskClock.getCreated_at();
        SimpleDateFormat simpleDateFormat;
        if(!TextUtils.isEmpty(created_at)){
            // created_at must match yyyy-MM-dd HH:mm:ss; on ParseException the date and time texts
            // keep their old values. Single digits get a leading zero, so month 3, day 7 at 9:05
            // gives "03/07" and "09:05".
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(created_at);
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTime(Objects.requireNonNull(date));
                String month = String.valueOf(gregorianCalendar.get(Calendar.MONTH) + 1);
                String day = String.valueOf(gregorianCalendar.get(Calendar.DATE));
                String hour = String.valueOf(gregorianCalendar.get(Calendar.HOUR_OF_DAY));
                String minute = String.valueOf(gregorianCalendar.get(Calendar.MINUTE));
                String task_month = month;
                String task_day = day;
                String task_hour = hour;
                String task_minute = minute;
                if (month.length() == 1) {
                    task_month = "0" + month;
                }
                if (day.length() == 1) {
                    task_day = "0" + day;
                }
                if (hour.length() == 1) {
                    task_hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    task_minute = "0" + minute;
                }
                id_tv_task_detail_date.setText(task_month + "/" + task_day);
                id_tv_task_detail_time.setText(task_hour + ":" + task_minute);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Headline, week and nickname come straight from the entry; a null nickname leaves the
        // view empty.
        id_tv_task_detail_headline.setText("来自   "+mTaskClock.getTask_title());
        id_tv_task_detail_week.setText(mTaskClock.getSubmit_week());
        id_tv_task_detail_name.setText(mTaskClock.getHas_nickname());
        Glide.with(this).load(mTaskClock.getHas_avatar()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.placeholder)).into(id_iv_task_detail_head);
        //机构头像
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.placeholder)).into(id_riv_detail_image);
        String word = mTaskClock.getWord();
        if(TextUtils.isEmpty(word)){
            id_tv_task_detail_content.setVisibility(View.GONE);
        }else {
            id_tv_task_detail_content.setVisibility(View.VISIBLE);
            id_tv_task_detail_content.setText(word);
        }

        // Only an audio marker icon is shown; audio is not playable from the card.
        if (mTaskClock.getAudioData() != null) {
            id_iv_detail_audio.setVisibility(View.VISIBLE);
        } else {
            id_iv_detail_audio.setVisibility(View.GONE);
        }

        // Builds the same video-then-image tile list as the header grid, with the same per-style
        // rules for video URLs.
        List<NineGrid> list = new ArrayList<>();
        List<TaskAudio> resultsVideo = mTaskClock.getVideoInfo();
        //图片
        if(style==1){
            if (resultsVideo != null && resultsVideo.size() > 0) {
                for (TaskAudio audio : resultsVideo) {
                    NineGrid photoInfo = new NineGrid();
                    photoInfo.setImage(audio.getUrl() + "?vframe/jpg/offset/1");
                    photoInfo.setType(1);
                    photoInfo.setTime(audio.getDuration());
                    list.add(photoInfo);
                }
            }

            // Style 1 pairs playback URLs by index from the separate video array, as the header
            // does.
            if (!TextUtils.isEmpty(mTaskClock.getVideo())) {
                net.sf.json.JSONArray group = net.sf.json.JSONArray.fromObject(mTaskClock.getVideo());
                for (int i = 0; i < list.size(); i++) {
                    NineGrid photoInfo = list.get(i);
                    photoInfo.setVideoUrl(group.get(i).toString());
                    list.set(i, photoInfo);
                }
            }
        }else {
            if (resultsVideo != null && resultsVideo.size() > 0) {
                for (TaskAudio audio : resultsVideo) {
                    NineGrid photoInfo = new NineGrid();
                    photoInfo.setImage(audio.getUrl() + "?vframe/jpg/offset/1");
                    photoInfo.setType(1);
                    photoInfo.setTime(audio.getDuration());
                    photoInfo.setVideoUrl(audio.getUrl());
                    list.add(photoInfo);
                }
            }
        }

        //图片地址
        if (!TextUtils.isEmpty(mTaskClock.getImage())) {
            // Image tiles follow the videos in the order the JSON array lists them.
            net.sf.json.JSONArray picture = net.sf.json.JSONArray.fromObject(mTaskClock.getImage());
            for (Object aPicture : picture.toArray()) {
                NineGrid photoInfo = new NineGrid();
                photoInfo.setImage(aPicture.toString());
                photoInfo.setType(0);
                list.add(photoInfo);
            }
        }

        // One tile shows as a single large image, with a play icon and duration when it is a
        // video. Two or more tiles use the grid, and no tiles hide both.
        if (list.size() > 0) {
            if (list.size() == 1) {
                String u = list.get(0).getImage();
                Glide.with(this)
                        .load(u)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.placeholder))
                        .into(id_iv_image_single);
                id_rl_task_image.setVisibility(View.VISIBLE);
                id_ngtl_detail_picture.setVisibility(View.GONE);
                if (list.get(0).getType() == 1) {
                    id_iv_play_task.setVisibility(View.VISIBLE);
                    id_tv_task_time.setText(list.get(0).getTime());
                }
            } else {
                id_rl_task_image.setVisibility(View.GONE);
                id_ngtl_detail_picture.setItemPosition(0);
                id_ngtl_detail_picture.setIsShowAll(false);
                id_ngtl_detail_picture.setSpacing(10);
                id_ngtl_detail_picture.setUrlList(list);
                id_ngtl_detail_picture.setVisibility(View.VISIBLE);
            }
        } else {
            id_rl_task_image.setVisibility(View.GONE);
            id_ngtl_detail_picture.setVisibility(View.GONE);
        }
        // Mechanism name and introduction are joined by three spaces into the card's footer text.
        id_tv_detail_introduce.setText(SharedPreferencesUtil.getMechanismsName(this)
                + "   " + SharedPreferencesUtil.getMechanismsIntroduction(this));
        // A new main-thread handler takes the snapshot 2 s after the loads above start; no load
        // callback gates it. The progress dialog closes and the preview opens only when a bitmap
        // comes back.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (id_fl_detail_picture != null) {
                Bitmap bitmap = createBitmapFromView(id_fl_detail_picture);
                if (bitmap != null) {
                    ProgressDialog.getInstance().initDismissSuccess1();
                    TaskDetailPictureDialog taskDetailPictureDialog =
                            new TaskDetailPictureDialog(TaskAllCommentActivity.this,
                            TaskAllCommentActivity.this, bitmap);
                    taskDetailPictureDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                }
            }
        }, 2000);
    }

    /**
     * For an ImageView holding a BitmapDrawable it returns the drawable's own bitmap. Otherwise it
     * draws the view onto a new ARGB_8888 bitmap of the view's current size. The view must be laid
     * out with non-zero width and height, because Bitmap.createBitmap rejects zero sizes.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Focus is cleared first so the snapshot shows no focus highlight or cursor.
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // The canvas is detached once drawing ends, leaving only the returned bitmap holding
            // the pixels.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * Opens the reply bar for a submission. A non-empty commentId makes the hint a reply to that
     * nickname; otherwise a generic prompt is shown. Focus is forced and the keyboard toggled so
     * typing can start at once.
     */
    public void initTaskComment(String id, String commentId, String nickname, String taskAdmin, int state, int pos) {
        //保存信息
        this.taskSubmitId = id;
        this.taskToCommentId = commentId;
        this.fromTaskAdmin = taskAdmin;
        this.commentNickname = nickname;
        // An empty or null commentId means a reply to the submission itself rather than to a
        // comment.
        if (!TextUtils.isEmpty(commentId)) {
            String hint = "回复@" + nickname + "：";
            int length = hint.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getApplicationContext()
                    .getResources().getColor(R.color.gray999999));
            // The span runs from index 2 to length-1. For nickname "Ann" the hint "回复@Ann：" has
            // length 7, so the span covers "@Ann" and leaves the leading reply word and the
            // trailing colon uncoloured.
            builder.setSpan(foregroundColorSpan, 2, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文本回复提示内容
            id_tv_reply_comment_tac.setHint(builder);
        } else {
            id_tv_reply_comment_tac.setHint("说点什么吧！");
        }
        // The bar must be visible before requestFocus, because a view that is gone cannot take
        // focus.
        id_ll_reply_comment_tac.setVisibility(View.VISIBLE);
        //获取焦点
        id_tv_reply_comment_tac.setFocusable(true);
        id_tv_reply_comment_tac.setFocusableInTouchMode(true);
        id_tv_reply_comment_tac.requestFocus();
        //打开输入法软键盘
        InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so it opens the keyboard when it is hidden.
        if(inputManager!=null){
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 回复作业评论
     */
    private void initSendTaskComments(String id, String content, String commentId) {
        // Posts a text-only reply with empty image and audio arrays. Offline, a toast appears,
        // nothing is sent and the text stays in the field.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        parameters.put("task_submit_id", id);
        parameters.put("content", content);
        parameters.put("image", "[]");
        parameters.put("audio", "[]");
        parameters.put("to_comment_id", commentId);
        // Headers are built here instead of through AppUtils.getHeader: the token, the mechanism
        // id and a form-encoded content type.
        header.put("Authorization", SharedPreferencesUtil.getToken(this, true));
        header.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));
        header.put("Content-Type", "application/x-www-form-urlencoded");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(header)
                .addParameters(parameters)
                .build();
        // The mechanism id appears in both the path and the header.
        novate.post("/v1/ucentor/task-commons/submit/" + SharedPreferencesUtil.getMechanismId(this), parameters
                , new MyBaseSubscriber<ResponseBody>(TaskAllCommentActivity.this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  回复作业评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("DEBUG_TAG", "回复作业评论－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // The reply bar closes on any parsed response, success or not; only success
                    // clears the text.
                    if (id_ll_reply_comment_tac.getVisibility() == View.VISIBLE) {
                        id_ll_reply_comment_tac.setVisibility(View.GONE);
                    }
                    if (code == 200) {
                        ToastUtil.showCustomToast(TaskAllCommentActivity.this, "回复成功",
                                getResources().getColor(R.color.toast_color_correct));
                        id_tv_reply_comment_tac.setText("");
                        // The new comment is built from the response plus local values: the user's
                        // own nickname, is_teacher from initTaskAllow, and the target nickname and
                        // admin flag saved by initTaskComment.
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<TaskCommentNew> taskCommentList = new ArrayList<>();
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
                        taskCommentNew.setFrom_nickname(SharedPreferencesUtil.getNickname(TaskAllCommentActivity.this));
                        taskCommentNew.setFrom_task_admin(is_teacher + "");
                        taskCommentNew.setTo_nickname(commentNickname);
                        taskCommentNew.setTo_task_admin(fromTaskAdmin);
                        taskCommentList.add(taskCommentNew);

                        int flag = mTaskClock.getIs_open_comment();
                        int comment_count = mTaskClock.getComment_count() + 1;
                        if (flag == 0) {
                            mTaskClock.setIs_open_comment(0);
                        }
                        mTaskClock.setComment_count(comment_count);
                        // Inserted at index 0 so the newest reply comes first; a new adapter is
                        // then created over the same list and set on the list view.
                        mTaskClock.getCommentData().add(0, taskCommentList.get(0));
                        AllTaskCommentAdapter commentAdapter = new AllTaskCommentAdapter(
                                0, mTaskClock.getId(), mTaskClock.getCommentData(),
                                TaskAllCommentActivity.this);
                        commentAdapter.notifyDataSetChanged();
                        id_nlv_comment_tact.setAdapter(commentAdapter);
                    } else {
                        ToastUtil.showCustomToast(TaskAllCommentActivity.this, message,
                                getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击作业评论更多
     */
    public void initTaskItemMore(View view, String id, int pos) {
        // Builds the more popup for an entry. The like, comment and quality options check
        // permissions when tapped; close dismisses the popup.
        mCirclePop = EasyPopup.create()
                .setContentView(TaskAllCommentActivity.this, R.layout.pop_other_task_more)
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener((contentView, popup) -> {
                    // Views of the popup layout, looked up each time the popup is created.
                    TextView zanText = (TextView) contentView.findViewById(R.id.id_tv_task_zan_otc);
                    TextView commentText = (TextView) contentView.findViewById(R.id.id_tv_task_comment_otc);
                    TextView qualityText = (TextView) contentView.findViewById(R.id.id_tv_task_high_quality_otc);
                    View close = contentView.findViewById(R.id.id_view_close_otm);
                    close.setOnClickListener((v)->{
                        mCirclePop.dismiss();
                    });
                    //判断是否有评优质的权限
                    if (mTaskClock.getIs_teacher() == 0) {
                        qualityText.setVisibility(View.GONE);
                    } else {
                        qualityText.setVisibility(View.VISIBLE);
                    }
                    //是否赞
                    is_love = mTaskClock.getIs_love();
                    // is_love and is_good are copied into fields when the popup content is built,
                    // so the tap handlers act on the state at the moment the popup opened.
                    if (is_love.equals("0")) {
                        zanText.setText("赞");
                    } else {
                        zanText.setText("取消赞");
                    }
                    //是否优质的文字显示
                    is_good = mTaskClock.getSet_good();
                    // set_good 0 shows the mark-quality label; any other value shows the cancel
                    // label.
                    if (is_good == 0) {
                        qualityText.setText("评优质");
                    } else {
                        qualityText.setText("取消优质");
                    }
                    //点赞事件
                    zanText.setOnClickListener((v) -> {
                        // Likes and comments need is_teacher 1 or mAllow 1, and then
                        // relevance_task_allow 1. Failing the second check shows the unqualified
                        // dialog; failing the first shows the permission dialog.
                        if (is_teacher == 1 || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                popup.dismiss();
                                if (is_love.equals("0")) {    //点赞
                                    initZanTask(id, 1, zanText, pos);
                                } else {                    //取消赞
                                    initZanTask(id, 0, zanText, pos);
                                }
                            } else {
                                new TaskUnqualifiedDialog(TaskAllCommentActivity.this,
                                        TaskAllCommentActivity.this, unqualified_title).builder().show();
                            }
                        } else {
                            initDialog();
                        }
                    });
                    //评论事件
                    commentText.setOnClickListener((v) -> {
                        // Same two checks as the like option.
                        if (is_teacher == 1 || mAllow == 1) {
                            if (relevance_task_allow == 1) {
                                // This task_id holds the entry id, not the parent task id; the
                                // comment screen receives it as "task_id".
                                String task_id = mTaskClock.getId();
                                LogUtils.e("DEBUG_TAG","is_teacher---"+is_teacher);
                                Intent commentIntent = new Intent(TaskAllCommentActivity.this, CommentSubmissionTaskActivity.class);
                                commentIntent.putExtra("task_id", task_id);
                                commentIntent.putExtra("activity_type", 1);
                                commentIntent.putExtra("is_teacher", is_teacher + "");
                                commentIntent.putExtra("position", pos);
                                startActivity(commentIntent);
                                popup.dismiss();
                            } else {
                                new TaskUnqualifiedDialog(TaskAllCommentActivity.this,
                                        TaskAllCommentActivity.this, unqualified_title).builder().show();
                            }
                        } else {
                            initDialog();
                        }
                    });
                    //评优质事件
                    qualityText.setOnClickListener((v) -> {
                        // Marking quality checks only is_teacher or mAllow; relevance_task_allow
                        // is not consulted.
                        if (is_teacher == 1 || mAllow == 1) {
                            popup.dismiss();
                            if (is_good == 0) { //评优质
                                initGoodsTask(id, 1, qualityText, pos);
                            } else {            //取消优质
                                initGoodsTask(id, 0, qualityText, pos);
                            }
                        } else {
                            initDialog();
                        }
                    });
                })
                .apply();

        mCirclePop.setOnDismissListener(() -> Log.e("DEBUG_TAG", "onDismiss: mCirclePop"));
        // Anchored to the tapped view with a 2 px vertical offset.
        mCirclePop.showAtAnchorView(view, 0, 2, 0, 0);
    }

    /**
     * builder() runs before each show, and show is called only when the dialog is not already
     * showing. With no dialog built, nothing happens.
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
     * status 1 likes and 0 unlikes. On success the local names and count change without a reload.
     * For example, names "Bo" and count "1" become "Me,Bo" and "2"; with no earlier likes the
     * names become "Me,". love_num must parse as an integer.
     */
    public void initZanTask(String id, int status, TextView zanText, int pos) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("task_id", id);
        // The type and status values are sent as strings.
        parameters.put("type", "4");
        parameters.put("status", status + "");
        Novate novate = new Novate.Builder(TaskAllCommentActivity.this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(parameters)
                .addHeader(AppUtils.getHeader(TaskAllCommentActivity.this))
                .build();
        novate.post("/v1/ucentor/loves/task", parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  作业点赞---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  作业点赞---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        // Like branch: sets is_love "1", adds the user's name in front of the
                        // names, adds 1 to the count and redraws the like row.
                        if (status == 1) { //现在点赞
                            mTaskClock.setIs_love("1");
                            String love_nickname;
                            if (TextUtils.isEmpty(mTaskClock.getLove())) {
                                love_nickname = SharedPreferencesUtil.getNickname(TaskAllCommentActivity.this) + ",";
                            } else {
                                love_nickname = SharedPreferencesUtil.getNickname(TaskAllCommentActivity.this) +
                                        "," + mTaskClock.getLove();
                            }
                            mTaskClock.setLove(love_nickname);
                            String loveNum = mTaskClock.getLove_num();
                            String loveContent = mTaskClock.getLove();
                            int currentNum = Integer.parseInt(loveNum) + 1;
                            mTaskClock.setLove_num(String.valueOf(currentNum));
                            if (!TextUtils.isEmpty(loveContent)) {
                                initLoveContent(id_tv_love_content_tact, loveContent, mTaskClock.getLove_num());
                                id_ll_love_content_tact.setVisibility(View.VISIBLE);
                                id_view_line_tact.setVisibility(View.VISIBLE);
                            } else {
                                id_ll_love_content_tact.setVisibility(View.GONE);
                                id_view_line_tact.setVisibility(View.GONE);
                            }
                            ToastUtil.showCustomToast(TaskAllCommentActivity.this, "点赞成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        } else { //现在取消点赞
                            // Removes the user's nickname followed by a comma, then the bare
                            // nickname if no comma is left. "Me,Bo" becomes "Bo", and "Me,"
                            // becomes empty, which hides the like row.
                            mTaskClock.setIs_love("0");
                            mTaskClock.setLove(mTaskClock.getLove()
                                    .replace(SharedPreferencesUtil.getNickname(TaskAllCommentActivity.this) + ",", ""));
                            if (mTaskClock.getLove().contains(",")) {
                                mTaskClock.setLove(mTaskClock.getLove()
                                        .replace(SharedPreferencesUtil.getNickname(TaskAllCommentActivity.this) + ",", ""));
                            } else {
                                mTaskClock.setLove(mTaskClock.getLove()
                                        .replace(SharedPreferencesUtil.getNickname(TaskAllCommentActivity.this), ""));
                            }
                            String loveNum = mTaskClock.getLove_num();
                            String loveContent = mTaskClock.getLove();
                            int currentNum = Integer.parseInt(loveNum) - 1;
                            mTaskClock.setLove_num(String.valueOf(currentNum));

                            if (!TextUtils.isEmpty(loveContent)) {
                                initLoveContent(id_tv_love_content_tact, loveContent, mTaskClock.getLove_num());
                                id_ll_love_content_tact.setVisibility(View.VISIBLE);
                                id_view_line_tact.setVisibility(View.VISIBLE);
                            } else {
                                id_ll_love_content_tact.setVisibility(View.GONE);
                                id_view_line_tact.setVisibility(View.GONE);
                            }
                            ToastUtil.showCustomToast(TaskAllCommentActivity.this, "取消成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        }
                    } else {
                        ToastUtil.showCustomToast(TaskAllCommentActivity.this, message,
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes a comment on the server. On success it removes the entry at pos from the local list,
     * lowers the count by 1 and rebuilds the adapter; pos must be a valid index into the comment
     * list.
     */
    public void initCommonsDel(String common_id, int position, int pos) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("common_id", common_id);
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(parameters)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/v1/ucentor/task-commons/del", parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  删除评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  删除评论---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        ToastUtil.showCustomToast(TaskAllCommentActivity.this, "删除成功",
                                getResources().getColor(R.color.toast_color_correct));
                        int flag = mTaskClock.getIs_open_comment();
                        int comment_count = mTaskClock.getComment_count() - 1;
                        if (flag == 0) {
                            mTaskClock.setIs_open_comment(0);
                        }
                        mTaskClock.setComment_count(comment_count);
                        // Removes by pos; the position argument is not used in this removal.
                        mTaskClock.getCommentData().remove(pos);
                        AllTaskCommentAdapter commentAdapter = new AllTaskCommentAdapter(
                                0, mTaskClock.getId(), mTaskClock.getCommentData(),
                                TaskAllCommentActivity.this);
                        commentAdapter.notifyDataSetChanged();
                        id_nlv_comment_tact.setAdapter(commentAdapter);
                    } else {
                        ToastUtil.showCustomToast(TaskAllCommentActivity.this, message,
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * status 1 marks the entry as quality and 0 removes the mark; the entry id is sent as
     * task_list_id.
     */
    public void initGoodsTask(String id, int status, TextView goodsText, int pos) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("task_list_id", id);
        parameters.put("status", status + "");
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(parameters)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.post("/v1/ucentor/task-goods/submit/" + SharedPreferencesUtil.getMechanismId(this)
                , parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  评优质作业---onError" + e);
            }

            @Override
            public void onNext(ResponseBody info) {
                try {
                    String json = new String(info.bytes());
                    LogUtils.e("--  评优质作业---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        if (status == 1) {
                            ToastUtil.showCustomToast(TaskAllCommentActivity.this, "点评成功",
                                    getResources().getColor(R.color.toast_color_correct));
                            // Marking sets set_good to 1 and adds 1 to the count; unmarking sets 0
                            // and subtracts 1. The badge shows only while the count is above 0, so
                            // going from 1 to 0 hides it.
                            int currentNum = mTaskClock.getGood_num() + 1;
                            mTaskClock.setSet_good(1);
                            mTaskClock.setGood_num(currentNum);
                            if (currentNum > 0) {
                                id_tv_high_quality_tact.setVisibility(View.VISIBLE);
                                id_tv_high_quality_tact.setText("优质" + currentNum);
                            } else {
                                id_tv_high_quality_tact.setVisibility(View.GONE);
                            }
                        } else {
                            int currentNum = mTaskClock.getGood_num() - 1;
                            mTaskClock.setSet_good(0);
                            mTaskClock.setGood_num(currentNum);
                            if (currentNum > 0) {
                                id_tv_high_quality_tact.setVisibility(View.VISIBLE);
                                id_tv_high_quality_tact.setText("优质" + currentNum);
                            } else {
                                id_tv_high_quality_tact.setVisibility(View.GONE);
                            }
                            ToastUtil.showCustomToast(TaskAllCommentActivity.this, "取消成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        }
                    } else {
                        ToastUtil.showCustomToast(TaskAllCommentActivity.this, "取消成功",
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击作业评论自己更多
     */
    public void initTaskCommentDel(String common_id, int position, int pos) {
        // A single-item sheet; choosing it deletes at once, with no further confirmation.
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).
                addSheetItem("删除自己的评论", ActionSheetDialog.SheetItemColor.Red, 16,
                        which -> initCommonsDel(common_id, position, pos)).
                show();
    }

    /**
     * state 1 sets the comment's open flag to 1 and any other value sets 0. A new adapter is built
     * so the list redraws with the new flag.
     */
    public void initOpenComment(int state, int pos) {
        if (state == 1) {
            mTaskClock.getCommentData().get(pos).setOpen_and_close(1);
        } else {
            mTaskClock.getCommentData().get(pos).setOpen_and_close(0);
        }
        AllTaskCommentAdapter commentAdapter = new AllTaskCommentAdapter(
                0, mTaskClock.getId(), mTaskClock.getCommentData(),
                TaskAllCommentActivity.this);
        commentAdapter.notifyDataSetChanged();
        id_nlv_comment_tact.setAdapter(commentAdapter);
    }

    /**
     * 将传过来的图片集合给显示出来
     *
     * @param image 所有图片集合参数
     */
    public void initIntentImg(List<NineGrid> image) {
        // Opens the preview at the first image of the given list.
        Intent posterIntent = new Intent(this, ImagePreviewActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageList", (Serializable) image);
        posterIntent.putExtra("BUNDLE", bundle);
        posterIntent.putExtra("start_item_position", 0);
        posterIntent.putExtra("start_item_image_position", 0);
        // Below Lollipop nothing is started, because the scene transition needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(this);
            startActivity(posterIntent, options.toBundle());
        }
    }

    /**
     * 设置点赞显示内容
     *
     * @param textView 控件view
     * @param love     点赞的人员
     * @param love_num 点赞的个数
     */
    private void initLoveContent(TextView textView, String love, String love_num) {
        // The four characters of "icon" are covered by an ImageSpan showing the like icon. The
        // names and the count sentence are then appended as HTML, and any click listener is
        // cleared.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamic_zan_icon);
        ImageSpan span = new ImageSpan(this, bitmap);
        SpannableString spannable = new SpannableString("icon");
        spannable.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Names come first, then the count sentence, e.g. names "Al, Bo" and count "2" render
        // after the icon as those names followed by the count text.
        textView.append(Html.fromHtml(love + "</font> <font color='#333333'>等" + love_num + "人觉得很赞</font>"));
        textView.setOnClickListener(null);
    }

    /**
     * 控制文字行数，显示点击全文与收起
     */
    private void getLastIndexForLimit(final TextView mTextView, final String object) {
        // Text up to ten lines is shown in full. Longer text gets a short form and a tap that
        // switches between the short and full forms.
        TextPaint paint = mTextView.getPaint();
        int sumPadding = dip2px(TaskAllCommentActivity.this);
        int ScreenX = getResources().getDisplayMetrics().widthPixels;
        // Layout width is the screen width minus 40 dp. At 1080 px and density 3, that is 1080 -
        // 120 = 960 px.
        StaticLayout staticLayout = new StaticLayout(object, paint, ScreenX - sumPadding, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        if (staticLayout.getLineCount() > 10) {
            // The full form gets four spaces and the collapse label, and the label's last two
            // characters are coloured.
            String contentAll = object + "    收起";
            SpannableString ssAll = new SpannableString(contentAll);
            ssAll.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), contentAll.length() - 2, contentAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The short form keeps the text up to the start of the eleventh line minus eleven
            // characters, then adds "..全文" with its last four characters coloured. If the eleventh
            // line starts at offset 300, characters 0 to 288 are kept.
            String PartStr = object.substring(0, staticLayout.getLineStart(10) - 1 - 10) + "..全文";
            final SpannableString ssPart = new SpannableString(PartStr);
            ssPart.setSpan(new ForegroundColorSpan(Color.parseColor("#576A9A")), PartStr.length() - 4, PartStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setText(ssPart);
            // Selected means the short form is showing. A tap while selected shows the full text
            // and clears the selection; the next tap brings back the short form.
            mTextView.setOnClickListener(view -> {
                if (view.getId() == R.id.id_tv_title_tact) {
                    if (view.isSelected()) {
                        mTextView.setText(ssAll);
                        view.setSelected(false);
                    } else {
                        mTextView.setText(ssPart);
                        view.setSelected(true);
                    }
                }
            });
            // Starts in the short form with the selected state, matching the toggle rule above.
            mTextView.setSelected(true);
        } else {
            mTextView.setText(object);
            mTextView.setOnClickListener(null);
        }
    }

    /**
     * 将 40dp 转成 px(像素)
     */
    int dip2px(Context context) {
        // Density 3.0 gives 40 × 3 + 0.5 = 120.5, and the cast truncates it to 120 px, so the
        // added 0.5 rounds to the nearest pixel.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (40 * scale + 0.5f);
    }

    /**
     * 作业分享
     */
    private void postShare() {
        // Share text joins the mechanism name in hashes, the share title, the introduction and the
        // link with no separators. web must already be built by setShareContent, which the
        // "task_com" observer calls first.
        String title = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + shareTitle
                + SharedPreferencesUtil.getMechanismsIntroduction(this) + shareUrl;
        ShareDialog shareDialog = new ShareDialog(TaskAllCommentActivity.this,
                TaskAllCommentActivity.this,
                "default", web, title, unspecified_oh);
        shareDialog.builder().show();
    }

    /**
     * Runs on the main thread for each CommentSubmissionEvent1. It inserts the event's first
     * comment at the top, creating the list if none exists, raises the count by 1, and shows the
     * comment area if it was hidden. mTaskClock must be loaded and the event data must be
     * non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCommentSubmissionState(CommentSubmissionEvent1 event) {
        LogUtils.e("DEBUG_TAG", " 评论刷新----");
        // The open-comment flag is read and kept at 0 here, and only the count changes.
        int flag = mTaskClock.getIs_open_comment();
        int comment_count = mTaskClock.getComment_count() + 1;
        if (flag == 0) {
            mTaskClock.setIs_open_comment(0);
        }
        mTaskClock.setComment_count(comment_count);
        if(mTaskClock.getCommentData()!=null){
            mTaskClock.getCommentData().add(0,event.getData().get(0));
        }else {
            List<TaskCommentNew> list = new ArrayList<>();
            list.add(event.getData().get(0));
            mTaskClock.setCommentData(list);
        }
        if (id_nlv_comment_tact.getVisibility() == View.GONE) {
            id_nlv_comment_tact.setVisibility(View.VISIBLE);
            id_ll_comment_tact.setVisibility(View.VISIBLE);
        }
        AllTaskCommentAdapter commentAdapter = new AllTaskCommentAdapter(0, mTaskClock.getId(),
                mTaskClock.getCommentData(), TaskAllCommentActivity.this);
        commentAdapter.notifyDataSetChanged();
        id_nlv_comment_tact.setAdapter(commentAdapter);
    }

    /**
     * Builds the share payload from shareUrl and the fields initTaskShare filled.
     */
    private void setShareContent() {
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        // The entry author's avatar is the preferred thumbnail; without it the server cover is
        // used.
        if(TextUtils.isEmpty(unspecified_oh)){
            web.setThumb(new UMImage(this, cover));
        }else {
            web.setThumb(new UMImage(this, unspecified_oh));
        }
        // An empty share description falls back to the mechanism introduction from preferences.
        if (TextUtils.isEmpty(share_details)) {
            web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));
        } else {
            web.setDescription(share_details);
        }
    }

    /**
     * Passes activity results on to the UMeng share SDK, which needs them to finish third-party
     * share and login flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Icon of the row that onDynamicAudio last started; it is reset to idle before each new tap is
     * handled.
     */
    private ImageView mAudioImageView;

    /**
     * 描述：动态页面音频播放和点击暂停
     */
    public void onDynamicAudio(String url, ImageView imageView, int anim1, int audio_type) {
        // audio_type 0 toggles: a tap while playing pauses, and a tap while paused or stopped
        // restarts the given url from the beginning. Any other type always restarts. The first
        // call creates the player and starts it.
        if (seekPlayer != null && seekPlayer.isPlaying()) {
            seekPlayer.pause();
            if (mAudioSeekImageView != null) {
                mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
            }
        }
        if (mAudioImageView != null) {
            mAudioImageView.setImageResource(R.mipmap.speech_icon);
        }
        // A new player starts at once, whatever audio_type is.
        if (player == null) {
            player = new AudioPlayerUtil();
            initAudioStart(url, imageView);
        } else if (audio_type == 0) {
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
                initAudioStart(url, imageView);
            }
        } else {
            player.stop();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            initAudioStart(url, imageView);
        }
        mAudioImageView = imageView;
    }

    private void initAudioStart(String url, ImageView imageView) {
        // Swaps in the animation drawable, starts it, then starts playback. The completion
        // callback restores the idle icon and stops the animation. The cast assumes the drawable
        // resource is an animation list.
        imageView.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        player.start(url, player -> {
            imageView.setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    /**
     * URL of the track loaded in seekPlayer, or "url" when none is. The completion callback resets
     * it to "url", so the next tap on the same row starts a fresh player.
     */
    private String mAudioUrl = "url";
    private ImageView mAudioSeekImageView;
    private TextView mTvStart_time;
    private SeekBar mSbAudioSeekBer;

    /**
     * 描述：动态页面音频播放和点击暂停
     */
    public void onDynamicSeekAudio(String url, ImageView seekImageView, TextView tvStartTime, SeekBar sbBer) {
        // A URL that differs from last time resets the old row's seek bar and time label and
        // releases the old player before a new one starts. The same URL toggles pause and resume,
        // or starts a new player if the old one was released. The new row's views are remembered
        // for the next call.
        if (player != null && player.isPlaying()) {
            player.pause();
            if (mAudioImageView != null) {
                mAudioImageView.setImageResource(R.mipmap.speech_icon);
            }
        }
        if (mAudioSeekImageView != null) {
            mAudioSeekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
        }
        // Resetting goes through the old row's remembered views, so an earlier row does not keep
        // showing progress after another row starts.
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

        // The same URL with no player left, which happens after a track finishes and the sentinel
        // is reset, creates a new player.
        if (mAudioUrl.equals(url)) {
            if (seekPlayer == null) {
                seekPlayer = new AudioSeekPlayerUtil(tvStartTime, sbBer);
                initAudioSeekStart(url, seekImageView);
            } else {
                if (seekPlayer.isPlaying()) {
                    seekImageView.setImageResource(R.mipmap.task_audio_play_start_icon);
                    seekPlayer.pause();
                } else {
                    Glide.with(this)
                            .load(R.mipmap.task_audio_play_icon).into(seekImageView);
                    seekPlayer.start();
                }
            }
        } else {
            seekPlayer = new AudioSeekPlayerUtil(tvStartTime, sbBer);
            initAudioSeekStart(url, seekImageView);
        }
        // Remembered only after the branches above, because those branches still need the previous
        // row's views.
        mAudioUrl = url;
        mTvStart_time = tvStartTime;
        mSbAudioSeekBer = sbBer;
        mAudioSeekImageView = seekImageView;
    }

    /**
     * Shows the playing icon through Glide, then starts playback. On completion the timer stops,
     * mAudioUrl returns to "url", and the seek bar is disabled through mSbAudioSeekBer, which
     * onDynamicSeekAudio sets right after this call returns.
     */
    private void initAudioSeekStart(String url, ImageView imageView) {
        Glide.with(this)
                .load(R.mipmap.task_audio_play_icon).into(imageView);
        seekPlayer.start(url, player -> {
            seekPlayer.stopTimer();
            mAudioUrl = "url";
            imageView.setImageResource(R.mipmap.task_audio_play_start_icon);
            mSbAudioSeekBer.setClickable(false);
            mSbAudioSeekBer.setEnabled(false);
            mSbAudioSeekBer.setSelected(false);
            mSbAudioSeekBer.setFocusable(false);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_all_comment;
    }

    /**
     * Both players pause, the animation stops, and both remembered icons return to idle, so no row
     * looks like it is playing after the screen comes back.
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

    /**
     * Unregisters from EventBus, releases the share SDK and stops both players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        if (player != null) {
            player.stop();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (seekPlayer != null) {
            seekPlayer.stop();
        }
    }

    /**
     * When a video player is current, back releases all videos, pausing first if playback has
     * moved past the start, and the screen stays open. Only with no current player is the media
     * manager cleared and the activity finished, so the first back press closes a playing video.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZMediaManager.jzMediaManager != null) {
                if (JZMediaManager.getCurrentPosition()!= 0&&JZMediaManager.isPlaying()){
                    XlzLJVideoPlayerStandard.goOnPlayOnPause();
                }
                XlzLJVideoPlayerStandard.releaseAllVideos();
            }
        } else {
            if (JZMediaManager.jzMediaManager!=null){
                JZMediaManager.jzMediaManager = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * Captures the overlay that task_num selects into imgABit, off the main thread. It always
     * sends what 0 afterwards, even if the capture threw, so the handler shows whatever imgABit
     * then holds.
     */
    class TaskAdmissionThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Same layout choice as the handler: for task_num 3, only graduation_cert 1 with
                // jieye_style 0 takes the built-in certificate view, and every other case takes
                // the template view.
                switch (task_num) {
                    case 1:
                        imgABit = saveViewBitmap(id_fl_admission_view);
                        break;
                    case 2:
                        imgABit = saveViewBitmap(id_fl_poster_tpd);
                        break;
                    case 3:
                        if(graduation_cert==1){
                            if(jieye_style==0){
                                imgABit = saveViewBitmap(id_fl_graduation_view);
                            }else {
                                imgABit = saveViewBitmap(id_fl_graduation_edition2);
                            }
                        }else {
                            imgABit = saveViewBitmap(id_fl_graduation_edition2);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent outside the try block, so it goes out even when the capture failed.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Last captured overlay. Capture threads write it, the handler shows it, and FileTaskThread
     * saves it. It is null until the first capture finishes.
     */
    private Bitmap imgABit;

    /**
     * 保存控件为bitmap
     *
     * @param view 控件
     * @return Bitmap位图
     */
    private Bitmap saveViewBitmap(View view) {
        // Builds the drawing cache, copies it with duplicateBitmap, then recycles the cache and
        // turns caching off. The copy is needed because the cache bitmap is recycled before this
        // method returns. A view with no size gives a null cache, which duplicateBitmap passes
        // through as null.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // 将控件转化为bitmap位图
        Bitmap cache = view.getDrawingCache(true);
        Bitmap bitmap = duplicateBitmap(cache);
        if (cache != null && !cache.isRecycled()) {
            cache.recycle();
        }
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size, with source and destination
     * rectangles both covering the whole image, so the copy matches pixel for pixel. A null source
     * returns null.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight,
                Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }


    /**
     * Saves imgABit as poster plus the current milliseconds and ".png" through
     * AppUtils.saveBitmap.
     */
    class FileTaskThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The toast message is sent only when saveBitmap reports true; an exception is
                // printed and no toast appears.
                if (AppUtils.saveBitmap(TaskAllCommentActivity.this, imgABit, "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
