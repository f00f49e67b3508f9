/*
 * Shows one post at the top of a paged comment list and lets the user like the post, comment on it
 * or reply to a comment, play its audio, open its pictures, video or linked item, and share it.
 * initView runs initListener, then initData, then initConfigure, and that order matters.
 * initListener finds the views, including those in the inflated header. initData fills that header
 * from the post in the intent and wires its clicks and the share observer. initConfigure builds
 * the adapter around the header and starts the first load. Paging shares page, isRefresh and
 * countPage through initDynamicComment, while the reply target stored by initDynamicCommentEdit is
 * read back when a posted comment succeeds.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.video.views.XlzLJVideoPlayerStandard;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity;
import com.galvotia.util.view.multipicture.NineGridTestLayout;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.adapter.DynamicAllCommentAdapter;
import com.galvotia.view.find.bean.Dynamic;
import com.galvotia.view.find.bean.DynamicComment;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the back button and the share icon. Every other view in
 * the screen gets its own anonymous listener or lambda.
 */
public class DynamicAllCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "type" intent extra and used only by the teacher-home click, which opens the
     * profile only when this value is "0".
     */
    private String mType;
    /**
     * Read from the "dynamic_id" extra. It keys the comment-list URL, the comment and like
     * requests, the share link and the adapter.
     */
    private String dynamicId;
    /**
     * Inflated with a null parent and handed to the adapter as its header, so it takes list
     * position 0 ahead of the first comment row.
     */
    private View mDynamicCommentTopView;
    private RefreshRecyclerView id_rrl_all_comment_dac;
    /**
     * Holds the header plus every comment loaded so far. Refresh clears it, and load-more appends
     * to it.
     */
    private DynamicAllCommentAdapter mAdapter;
    // 刷新行为状态
    private boolean isRefresh;
    // 当前页数
    private int page = 1;
    // 动态评论集合
    private List<DynamicComment> mDatas;
    // 回复id
    private String dynamicToCommentId;
    // 回复动态发布者用户id
    private String dynamicToUid;
    /**
     * Reply bar shown by initDynamicCommentEdit. It is hidden again when the input loses focus or
     * a comment post returns.
     */
    private LinearLayout id_ll_reply_comment_dac;
    private EditText id_tv_reply_comment_dac;
    /**
     * Taken from "pageCount" in the last non-empty list response. Load-more fetches another page
     * only while this is greater than page.
     */
    private int countPage;
    private TextView id_tv_dynamic_zan_dact, id_tv_dynamic_comment_dact;
    private RoundImageView id_riv_avatar_dact;
    /**
     * Avatar of the post's author. It is reused as the share thumbnail in setShareContent and
     * passed to ShareDialog in postShare.
     */
    private String avatarUrl;
    /**
     * Filled by setShareContent and appended to the share text in postShare, so setShareContent
     * must run first.
     */
    private String shareUrl;
    /**
     * Share card built by setShareContent from shareUrl, shareTitle, avatarUrl and the mechanism
     * introduction.
     */
    private UMWeb web;

    private TextView id_tv_teacher_name_dact, id_tv_create_time_dact, id_tv_name_eh_dact, id_tv_title_eh_dact, id_tv_speech_time_dact, id_tv_video_title_dact;
    /**
     * The graphic, events-or-headline and video blocks are switched on or off by post type in
     * initData. id_ll_events_headline_dact is the clickable card inside the events/headline block.
     */
    private LinearLayout id_ll_events_headline_dact, id_ll_graphic_dact, id_ll_events_or_headline_dact, id_ll_video_dact;
    private FrameLayout id_fl_speech_dact, id_fl_progress_speech_dact, id_fl_video_cover_dact;
    private ImageView id_iv_speech_dact, id_iv_video_cover_dact, id_iv_cover_eh_dact;
    private NineGridTestLayout id_ngtl_picture_dact;
    /**
     * Chosen per post type in initData. An empty title falls back to a fixed label such as "分享图片",
     * and a type outside "1" to "5" leaves it null.
     */
    private String shareTitle;
    /**
     * Created on the first audio tap and reused afterwards. onPause and onDestroy stop it.
     */
    private AudioPlayerUtil player;
    /**
     * Animation of the speech icon while audio plays. It is replaced on each play, and stopped on
     * completion, on pause and on destroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set by initDynamicCommentEdit and read when a comment post succeeds. mCommentType 1 patches
     * the row at mPos with dynamicCommentSonCount + 1. Any other value reloads the whole list.
     */
    private int dynamicCommentSonCount, mPos, mCommentType;

    private FrameLayout id_fl_teacher_home_dact;
    /**
     * From the "teacher_id" extra, passed as "uid" when the header's teacher area opens
     * PersonalHomeActivity.
     */
    private String mTeacherId;
    private TextView id_speech_title_dact, id_graphic_title_dact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_all_comment;
    }

    @Override
    public void initView() {

        initListener();
        initData();
        initConfigure();
    }

    /**
     * The header is not yet part of the activity layout here, so its widgets are looked up through
     * mDynamicCommentTopView. The back button, share icon, list and reply bar are looked up in the
     * activity layout.
     */
    private void initListener() {

        ImageButton id_ib_back_dac = (ImageButton) findViewById(R.id.id_ib_back_dac);
        id_rrl_all_comment_dac = (RefreshRecyclerView) findViewById(R.id.id_rrl_all_comment_dac);
        id_ll_reply_comment_dac = (LinearLayout) findViewById(R.id.id_ll_reply_comment_dac);
        id_tv_reply_comment_dac = (EditText) findViewById(R.id.id_tv_reply_comment_dac);

        // 全部评论头部
        mDynamicCommentTopView = LayoutInflater.from(DynamicAllCommentActivity.this).inflate(R.layout.item_dynamic_all_comment_top, null);
        // 全部评论头部布局控件
        id_riv_avatar_dact = (RoundImageView) mDynamicCommentTopView.findViewById(R.id.id_riv_avatar_dact);
        id_tv_teacher_name_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_teacher_name_dact);
        id_tv_create_time_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_create_time_dact);
        id_tv_dynamic_zan_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_dynamic_zan_dact);
        id_ll_events_or_headline_dact = (LinearLayout) mDynamicCommentTopView.findViewById(R.id.id_ll_events_or_headline_dact);
        id_fl_speech_dact = (FrameLayout) mDynamicCommentTopView.findViewById(R.id.id_fl_speech_dact);
        id_ll_graphic_dact = (LinearLayout) mDynamicCommentTopView.findViewById(R.id.id_ll_graphic_dact);
        id_tv_dynamic_comment_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_dynamic_comment_dact);
        id_graphic_title_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_graphic_title_dact);
        // 活动、头条
        id_tv_title_eh_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_title_eh_dact);
        id_iv_cover_eh_dact = (ImageView) mDynamicCommentTopView.findViewById(R.id.id_iv_cover_eh_dact);
        id_tv_name_eh_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_name_eh_dact);
        // 语音
        id_tv_speech_time_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_speech_time_dact);
        id_fl_progress_speech_dact = (FrameLayout) mDynamicCommentTopView.findViewById(R.id.id_fl_progress_speech_dact);
        id_ngtl_picture_dact = (NineGridTestLayout) mDynamicCommentTopView.findViewById(R.id.id_ngtl_picture_dact);
        id_iv_speech_dact = (ImageView) mDynamicCommentTopView.findViewById(R.id.id_iv_speech_dact);
        // 活动、头条
        id_ll_events_headline_dact = (LinearLayout) mDynamicCommentTopView.findViewById(R.id.id_ll_events_headline_dact);
        // 视频
        id_ll_video_dact = (LinearLayout) mDynamicCommentTopView.findViewById(R.id.id_ll_video_dact);
        id_tv_video_title_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_tv_video_title_dact);
        id_iv_video_cover_dact = (ImageView) mDynamicCommentTopView.findViewById(R.id.id_iv_video_cover_dact);
        id_fl_video_cover_dact = (FrameLayout) mDynamicCommentTopView.findViewById(R.id.id_fl_video_cover_dact);

        ImageView iv_dynamic_share = (ImageView) findViewById(R.id.iv_dynamic_share);
        //查看老师首页
        id_fl_teacher_home_dact = (FrameLayout) mDynamicCommentTopView.findViewById(R.id.id_fl_teacher_home_dact);
        id_speech_title_dact = (TextView) mDynamicCommentTopView.findViewById(R.id.id_speech_title_dact);

        iv_dynamic_share.setOnClickListener(this);
        id_ib_back_dac.setOnClickListener(this);
        // An Enter press with non-blank text is consumed (true), so no newline is inserted and the
        // text is either sent or the login screen opens. Blank text returns false and the key is
        // handled normally.
        id_tv_reply_comment_dac.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is matched, so one press sends once rather than on both down
                // and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //执行回车后的事情
                    String comment_content = id_tv_reply_comment_dac.getText().toString().trim();
                    if (!TextUtils.isEmpty(comment_content)) {

                        // When VerificationUtils.isNotLoggedIn returns true the login screen opens
                        // and the comment is not sent. The same pattern guards the like button.
                        if (VerificationUtils.isNotLoggedIn(DynamicAllCommentActivity.this)) {
                            // The reply target passed below is whatever the last
                            // initDynamicCommentEdit call stored, either empty ids for a top-level
                            // comment or a comment id and user id for a reply.
                            startActivity(new Intent(DynamicAllCommentActivity.this, QuickLoginActivity.class));
                        } else {
                            //点击键盘回车键，评论动态信息
                            initDynamicComments(dynamicId, comment_content, dynamicToCommentId, dynamicToUid);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // 键盘弹起收起
        id_tv_reply_comment_dac.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Losing focus hides the reply bar. dispatchTouchEvent makes the field unfocusable
            // after hiding the keyboard, which removes focus and ends up here.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtils.e("DEVTAG", "软键盘弹出");
                } else {
                    LogUtils.e("DEVTAG", "软键盘隐藏");
                    id_ll_reply_comment_dac.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // 接收动态信息
        Intent mIntent = getIntent();
        // The two extras read here are used later by the teacher-home check and by every request,
        // so both are expected to be present.
        mType = mIntent.getStringExtra("type");
        dynamicId = mIntent.getStringExtra("dynamic_id");
        String type;
        String video_url;
        String avatar;
        String create_time;
        String nickname;
        String love_num;
        String title;
        String res;
        String comment_count;
        String duration;
        String is_love;
        String audio;
        String activity_title;
        String activity_thumb;
        String activity_id;
        String news_title;
        String news_logo;
        String news_ids;
        String video_cover;
        String is_mechanism;

        mTeacherId = mIntent.getStringExtra("teacher_id");

        // A "home" extra of 1 means the post arrives as HomePageList, and anything else means
        // Dynamic. The two carry the same fields, but the comment count comes from comment_count
        // in the first and from the size of getData() in the second.
        if (mIntent.getIntExtra("home", 0) == 1) {

            HomePageList homePageList = (HomePageList) mIntent.getSerializableExtra("Dynamic");
            type = homePageList.getType();
            avatar = homePageList.getAvatar();
            nickname = homePageList.getNickname();
            create_time = homePageList.getCreate_time();
            love_num = homePageList.getLove_num();
            title = homePageList.getTitle();
            is_love = homePageList.getIs_love();
            res = homePageList.getRes();
            comment_count = homePageList.getComment_count();
            duration = homePageList.getDuration();
            audio = homePageList.getAudio();
            activity_title = homePageList.getActivity_title();
            activity_thumb = homePageList.getActivity_thumb();
            activity_id = homePageList.getActivity_id();
            news_title = homePageList.getNews_title();
            news_logo = homePageList.getNews_logo();
            news_ids = homePageList.getNews_ids();
            video_cover = homePageList.getVideo_cover();
            video_url = homePageList.getVideo_url();
            is_mechanism = homePageList.getIs_mechanism();

            // Example: comment_count "12" gives "评论12". An empty or "0" count shows the bare
            // label.
            if (!TextUtils.isEmpty(comment_count) && !comment_count.equals("0")) {

                id_tv_dynamic_comment_dact.setText("评论" + comment_count);
            } else {

                id_tv_dynamic_comment_dact.setText("评论");
            }
        } else {

            Dynamic dynamic = (Dynamic) mIntent.getSerializableExtra("Dynamic");
            type = dynamic.getType();
            avatar = dynamic.getAvatar();
            nickname = dynamic.getNickname();
            create_time = dynamic.getCreate_time();
            love_num = dynamic.getLove_num();
            title = dynamic.getTitle();
            res = dynamic.getRes();
            duration = dynamic.getDuration();
            is_love = dynamic.getIs_love();
            audio = dynamic.getAudio();
            activity_title = dynamic.getActivity_title();
            activity_thumb = dynamic.getActivity_thumb();
            activity_id = dynamic.getActivity_id();
            news_title = dynamic.getNews_title();
            news_logo = dynamic.getNews_logo();
            news_ids = dynamic.getNews_ids();
            video_cover = dynamic.getVideo_cover();
            video_url = dynamic.getVideo_url();
            is_mechanism = dynamic.getIs_mechanism();

            // A non-null but empty getData() sets no text here, so the label keeps whatever the
            // layout defines.
            if (dynamic.getData() != null) {

                if (dynamic.getData().size() > 0) {
                    int size = dynamic.getData().size();
                    id_tv_dynamic_comment_dact.setText("评论" + size);
                }
            } else {

                id_tv_dynamic_comment_dact.setText("评论");
            }
        }
        id_tv_teacher_name_dact.setText(nickname);
        id_tv_create_time_dact.setText(create_time);
        id_tv_dynamic_zan_dact.setText(love_num);

        // The key "share_url" is passed here, and the share icon passes "dynamic_all", the same
        // string as the LiveEventBus channel observed at the end of this method.
        AppUtils.getAuthMember(this, "share_url");
        // The avatar is decoded at 66x66 and is not written to Glide's disk cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(66, 66);
        Glide.with(DynamicAllCommentActivity.this)
                .load(avatar)
                .apply(options)
                .into(id_riv_avatar_dact);
        avatarUrl = avatar;

        // Only "0" shows the not-liked icon, and any other value shows the liked one. setBounds is
        // required because setCompoundDrawables draws with the drawable's own bounds, which start
        // empty.
        if (is_love.equals("0")) {

            Drawable nav_up = getResources().getDrawable(R.mipmap.dynamic_zan_icon);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            id_tv_dynamic_zan_dact.setCompoundDrawables(nav_up, null, null, null);
        } else {

            Drawable nav_up = getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            id_tv_dynamic_zan_dact.setCompoundDrawables(nav_up, null, null, null);
        }

        // The type picks which header block is visible: "1" pictures, "2" audio, "3" activity, "4"
        // headline, "5" video. Every branch sets all four blocks, and an unknown type leaves the
        // layout defaults.
        if (type.equals("1")) {// 图文

            id_ll_graphic_dact.setVisibility(View.VISIBLE);
            id_fl_speech_dact.setVisibility(View.GONE);
            id_ll_events_or_headline_dact.setVisibility(View.GONE);
            id_ll_video_dact.setVisibility(View.GONE);
            id_speech_title_dact.setVisibility(View.GONE);

            id_graphic_title_dact.setText(title);
            if (TextUtils.isEmpty(title)) {
                id_graphic_title_dact.setVisibility(View.GONE);
            } else {
                id_graphic_title_dact.setVisibility(View.VISIBLE);
            }
            String s = stringReplace(res);

            if (!TextUtils.isEmpty(s)) {

                String substring = s.substring(1, s.length() - 1);
                id_ngtl_picture_dact.setVisibility(View.VISIBLE);
                String[] split = substring.split(",");

                // 图片集合
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {

                    imgList.add(split[i].replace("\\", ""));
                }
                // A tap opens ImagePreviewActivity with the full list and the tapped positions,
                // using a shared-element transition keyed on the tapped view's transition name.
                id_ngtl_picture_dact.setListener(new OnItemPictureClickListener() {
                    @Override
                    public void onItemPictureClick(int position, int imagePosition, String imgUrl, List<String> imgList, ImageView imageView) {
                        Intent intent = new Intent(DynamicAllCommentActivity.this, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imgList);
                        intent.putExtra("start_item_position", position);
                        intent.putExtra("start_item_image_position", imagePosition);
                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(DynamicAllCommentActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                        startActivity(intent, activityOptionsCompat.toBundle());
                    }
                });

                // The grid starts at item 0 with 10 spacing and shows only its collapsed set
                // rather than every picture.
                id_ngtl_picture_dact.setItemPosition(0);
                id_ngtl_picture_dact.setIsShowAll(false);//是否显示所有
                id_ngtl_picture_dact.setSpacing(10);//设置间隔
                id_ngtl_picture_dact.setUrlList(imgList);
            } else {
                id_ngtl_picture_dact.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(title)) {
                shareTitle = "分享图片";
            } else {
                shareTitle = title;
            }
        } else if (type.equals("2")) {// 语音

            id_fl_speech_dact.setVisibility(View.VISIBLE);
            id_ll_events_or_headline_dact.setVisibility(View.GONE);
            id_ll_graphic_dact.setVisibility(View.GONE);
            id_ll_video_dact.setVisibility(View.GONE);
            id_speech_title_dact.setVisibility(View.VISIBLE);

            // duration must be an integer string, or parseInt throws. It sets both the time label
            // and the bar width.
            int audioTime = Integer.parseInt(duration);
            id_tv_speech_time_dact.setText("" + TimeUtils.long2StringYinhao1(audioTime));
            id_speech_title_dact.setText(title);
            ViewGroup.LayoutParams layoutParams = id_fl_progress_speech_dact.getLayoutParams();
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) layoutParams;
            // Width is 100dp converted to pixels plus one pixel per unit of duration. At density 3
            // with duration 15 the bar is 300 + 15 = 315px wide. The cast assumes the bar's parent
            // is a FrameLayout.
            linearParams.width = dp2px(100) + audioTime;
            id_fl_progress_speech_dact.setLayoutParams(linearParams);

            String audio_url = audio;  // 语音url
            // Each tap calls initAudioPlay, which stops any running playback first, so repeated
            // taps restart the clip.
            id_fl_progress_speech_dact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 语音播放
                    initAudioPlay(audio_url);
                }
            });
            if (TextUtils.isEmpty(title)) {
                shareTitle = "分享语音";
            } else {
                shareTitle = title;
            }
        } else if (type.equals("3")) {//活动

            id_ll_events_or_headline_dact.setVisibility(View.VISIBLE);
            id_ll_graphic_dact.setVisibility(View.GONE);
            id_fl_speech_dact.setVisibility(View.GONE);
            id_ll_video_dact.setVisibility(View.GONE);
            id_speech_title_dact.setVisibility(View.GONE);

            id_tv_title_eh_dact.setText(title);
            shareTitle = title;
            id_tv_name_eh_dact.setText(activity_title);
            RequestOptions options1 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(88, 88);
            Glide.with(DynamicAllCommentActivity.this)
                    .load(activity_thumb)
                    .apply(options1)
                    .into(id_iv_cover_eh_dact);
            String activityId = activity_id;

            // The card opens EventsHomeDetailsActivity with the fixed eventsType "teacherevents"
            // and this post's activity id.
            id_ll_events_headline_dact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(DynamicAllCommentActivity.this, EventsHomeDetailsActivity.class);
                    intent.putExtra("eventsType", "teacherevents");
                    intent.putExtra("activityId", activityId);
                    startActivity(intent);
                }
            });
            if (TextUtils.isEmpty(title)) {
                shareTitle = "分享活动";
            } else {
                shareTitle = title;
            }
        } else if (type.equals("4")) {//头条

            id_ll_events_or_headline_dact.setVisibility(View.VISIBLE);
            id_ll_graphic_dact.setVisibility(View.GONE);
            id_fl_speech_dact.setVisibility(View.GONE);
            id_ll_video_dact.setVisibility(View.GONE);
            id_speech_title_dact.setVisibility(View.GONE);

            id_tv_title_eh_dact.setText(title);
            shareTitle = title;
            id_tv_name_eh_dact.setText(news_title);
            RequestOptions options1 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(88, 88);
            Glide.with(DynamicAllCommentActivity.this).load(news_logo).apply(options1).into(id_iv_cover_eh_dact);
            String newsIds = news_ids;
            String logo = news_logo;
            String newsTitle = news_title;

            // Builds the path news/detail?news_id=<ids>&group_id= and runs it through
            // AppUtils.getShareHomePage with "&share=". It then opens HeadLinesDetailsActivity
            // with that URL, the headline title and its logo.
            id_ll_events_headline_dact.setOnClickListener(v -> {
                String shareHtml = "news/detail?news_id=" + newsIds + "&group_id=";
                String loadWebUrl = AppUtils.getShareHomePage(DynamicAllCommentActivity.this, shareHtml, "&share=");
                LogUtils.e("DEVTAG", "bannerUrl-------" + loadWebUrl);
                Intent intent = new Intent(DynamicAllCommentActivity.this, HeadLinesDetailsActivity.class);
                intent.putExtra("bannerUrl", loadWebUrl);
                intent.putExtra("type_title", newsTitle);
                intent.putExtra("logo", logo);
                startActivity(intent);
            });
            if (TextUtils.isEmpty(title)) {
                shareTitle = "分享头条";
            } else {
                shareTitle = title;
            }
        } else if (type.equals("5")) {// 视频

            id_ll_video_dact.setVisibility(View.VISIBLE);// 视频布局
            id_ll_graphic_dact.setVisibility(View.GONE);
            id_fl_speech_dact.setVisibility(View.GONE);
            id_ll_events_or_headline_dact.setVisibility(View.GONE);
            id_speech_title_dact.setVisibility(View.GONE);
            id_tv_video_title_dact.setText(title);

            // The video cover is decoded at 260x370 and skips the disk cache, like the other
            // header images.
            RequestOptions options2 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(260, 370);
            Glide.with(DynamicAllCommentActivity.this)
                    .load(video_cover)                       //视频封面
                    .apply(options2)
                    .into(id_iv_video_cover_dact);

            if (TextUtils.isEmpty(title)) {
                shareTitle = "分享视频";
            } else {
                shareTitle = title;
            }
        }

        // 点赞
        id_tv_dynamic_zan_dact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (VerificationUtils.isNotLoggedIn(DynamicAllCommentActivity.this)) {
                    startActivity(new Intent(DynamicAllCommentActivity.this, QuickLoginActivity.class));
                } else {
                    initZanDynamic(dynamicId);
                }
            }
        });

        // Empty ids, position 0 and type 0 make the next send a top-level comment, which reloads
        // the list from page 1 on success.
        id_tv_dynamic_comment_dact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initDynamicCommentEdit("", "", "", 0, 0, 0);
            }
        });
        String video_u = video_url;
        // Set for every post type, but the cover is visible only for type "5". The dialog gets the
        // video URL and the same URL with "?vframe/jpg/offset/1" appended.
        id_fl_video_cover_dact.setOnClickListener(v -> new FullPlayVideoDialog(DynamicAllCommentActivity.this, video_u, video_u + "?vframe/jpg/offset/1").builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show());

        // 跳转老师首页
        String is_m = is_mechanism;
        id_fl_teacher_home_dact.setOnClickListener(v -> {

            // 仅当 is_mechanism 与 type 都为 "0" 时跳转
            if (is_m.equals("0") && mType.equals("0")) {

                Intent teacherIntent = new Intent(DynamicAllCommentActivity.this, PersonalHomeActivity.class);
                teacherIntent.putExtra("uid", mTeacherId);
                startActivity(teacherIntent);
            }
        });

        // Logs the visit under the post title followed by "动态".
        AppUtils.initRequestLog(this, title + "动态");

        // The observer is tied to this activity's lifecycle. setShareContent must run before
        // postShare because postShare reads shareUrl and web, which it builds.
        LiveEventBus
                .get("dynamic_all")
                .observe(this, o -> {
                    setShareContent();
                    //  点击分享
                    postShare();
                });
    }

    /*
     * 配置
     **/
    private void initConfigure() {

        // The adapter also gets dynamicId, and the header must be set before setAdapter so it
        // renders as row 0.
        mAdapter = new DynamicAllCommentAdapter(DynamicAllCommentActivity.this, dynamicId);
        mAdapter.setHeader(mDynamicCommentTopView);
        id_rrl_all_comment_dac.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_all_comment_dac.setLayoutManager(new LinearLayoutManager(DynamicAllCommentActivity.this));
        id_rrl_all_comment_dac.setAdapter(mAdapter);

        // Pull-to-refresh resets to page 1 and marks isRefresh, so the response replaces the
        // adapter contents.
        id_rrl_all_comment_dac.setRefreshAction(new Action() {
            @Override
            public void onAction() {

                LogUtils.e("DEVTAG", "setRefreshAction");
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });

        id_rrl_all_comment_dac.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {

                LogUtils.e("DEVTAG", "setLoadMoreAction");

                // More is fetched only while the server's pageCount exceeds the current page, and
                // otherwise the footer shows no more.
                if (countPage > page) {

                    if (mAdapter != null) {

                        // Assumes pages of 20. Integer division maps 20 to 39 adapter items to
                        // page 2 and 40 to 59 items to page 3, so the next page follows from what
                        // is already loaded.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {

                    id_rrl_all_comment_dac.showNoMore();
                }
            }
        });

        // The first load is queued on the list's message loop. It therefore runs after initView
        // returns, when the swipe indicator can be shown.
        id_rrl_all_comment_dac.post(new Runnable() {
            @Override
            public void run() {

                LogUtils.e("DEVTAG", "post");
                id_rrl_all_comment_dac.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    /*
     * 初始化网络请求
     **/
    private void initHttpData() {

        // 动态评论
        initDynamicComment();
    }

    // 获取评论列表
    private void initDynamicComment() {

        // 判断网络
        if (!NetStatusUtil.getStatus(DynamicAllCommentActivity.this)) {
            if (id_rrl_all_comment_dac != null) {
                id_rrl_all_comment_dac.dismissSwipeRefresh();
            }
            return;
        }

        // 参数集合
        Map<String, Object> param = new HashMap<>();
        // Example: page 2 and dynamicId 88 give /v1/comments/index/5/88?is_limit=0&page=2. All
        // query values sit in the URL, so param stays empty.
        String url = "/v1/comments/index/" + "5" + "/" + dynamicId + "?is_limit=" + "0" + "&page=" + page;

        String mToken = SharedPreferencesUtil.getToken(this, true);
        Novate novate;
        // With a saved token the auth header from AppUtils.getHeader is added. Without one the
        // list is requested with no header.
        if (!TextUtils.isEmpty(mToken)) {

            novate = new Novate.Builder(this)
                    .addParameters(param)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCookie(false)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(this))
                    .build();
        } else {

            novate = new Novate.Builder(this)
                    .addParameters(param)
                    .addCookie(false)
                    .addCache(false)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .build();
        }

        novate.get(url, param, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  评论列表---onError" + e);
                // A failed request hides the spinner and toasts the error message. The list keeps
                // what it already showed.
                id_rrl_all_comment_dac.dismissSwipeRefresh();
                ToastUtil.showCustomToast(DynamicAllCommentActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  评论列表---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);

                    // mDatas is replaced by each response, so after load-more it holds only the
                    // latest page; the adapter holds everything shown.
                    mDatas = new ArrayList<>();
                    // 返回评论分类列表
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray comment = data.optJSONArray("comment");
                    if (comment != null) {

                        if (comment.length() > 0) {

                            // pageCount is read only when the page has comments. If it is missing,
                            // getInt throws JSONException, which the catch below only prints.
                            countPage = data.getInt("pageCount");

                            id_rrl_all_comment_dac.setVisibility(View.VISIBLE);

                            // Every key is read with getString, so one missing key throws and the
                            // catch below only prints it. None of that page reaches the adapter,
                            // and the spinner is not dismissed.
                            for (int i = 0; i < comment.length(); i++) {

                                JSONObject jsonObject1 = comment.getJSONObject(i);

                                DynamicComment dynamicComment = new DynamicComment();
                                dynamicComment.setComment_nickname(jsonObject1.getString("nickname"));
                                dynamicComment.setComment_avatar(jsonObject1.getString("avatar"));
                                dynamicComment.setComment_son_count(jsonObject1.getString("son_count"));
                                dynamicComment.setComment_user_id(jsonObject1.getString("user_id"));
                                dynamicComment.setComment_id(jsonObject1.getString("id"));
                                dynamicComment.setComment_content(jsonObject1.getString("content"));
                                dynamicComment.setComment_is_del(jsonObject1.getString("is_del"));
                                dynamicComment.setComment_last_user(jsonObject1.getString("last_user"));
                                // The current-comment fields start out empty. They are filled only
                                // when a reply posted from this screen patches the row, until the
                                // next reload.
                                dynamicComment.setComment_is_current_comment("0");
                                dynamicComment.setComment_current_name("");
                                dynamicComment.setComment_current_content("");

                                mDatas.add(dynamicComment);
                            }

                            // A refresh replaces the adapter contents with this page, and
                            // load-more appends it after the rows already shown.
                            if (isRefresh) {

                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrl_all_comment_dac.dismissSwipeRefresh();
                            } else {

                                mAdapter.addAll(mDatas);
                            }
                        } else {

                            // An empty comment array clears the adapter only on a refresh, so an
                            // empty load-more page keeps the rows already shown. A missing array
                            // still clears it even during load-more.
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            id_rrl_all_comment_dac.noMore();
                            id_rrl_all_comment_dac.dismissSwipeRefresh();
                        }
                    } else {

                        mAdapter.clear();
                        id_rrl_all_comment_dac.noMore();
                        id_rrl_all_comment_dac.dismissSwipeRefresh();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 评论动态信息
     **/
    private void initDynamicComments(final String dynamic_id, String content, final String to_comment_id, String to_uid) {

        // 判断网络
        if (!NetStatusUtil.getStatus(DynamicAllCommentActivity.this)) {
            ToastUtil.showCustomToast(DynamicAllCommentActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The dialog is shown before the token check, which is why the no-token branch below has
        // to dismiss it.
        ProgressDialog.getInstance().show(DynamicAllCommentActivity.this, "正在加载");
        // 参数集合
        Map<String, Object> param = new HashMap<>();
        // Example top-level post: type "5", the content, dynamic_id and client_type "2".
        // to_comment_id and to_uid are added only when replying.
        param.put("type", "5");
        param.put("content", content);// 评论内容
        param.put("dynamic_id", dynamic_id);// 动态id
        param.put("client_type", "2");
        if (!TextUtils.isEmpty(to_comment_id)) {

            param.put("to_comment_id", to_comment_id); // 回复评论id
            param.put("to_uid", to_uid); // 回复动态发布者用户id
        }

        String url = "/v1/ucentor/comments";
        String mToken = SharedPreferencesUtil.getToken(this, true);
        Novate novate;
        if (!TextUtils.isEmpty(mToken)) {

            novate = new Novate.Builder(this)
                    .addParameters(param)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {

            // Without a token, posting stops, and the progress dialog shown above is closed.
            ProgressDialog.getInstance().dismissError("评论失败");
            return;
        }

        novate.post(url, param, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  发表动态评论结果---onError" + e);
                ProgressDialog.getInstance().dismissError("评论失败");
                ToastUtil.showCustomToast(DynamicAllCommentActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  发表动态评论结果---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");

                    // The reply bar is hidden on any parseable response, success or failure, but
                    // an unparseable response leaves it visible.
                    if (id_ll_reply_comment_dac.getVisibility() == View.VISIBLE) {
                        // 回复评论布局
                        id_ll_reply_comment_dac.setVisibility(View.GONE);
                    }

                    // code is compared as the string "200" here, while initZanDynamic reads it
                    // with getInt and compares the number.
                    if (code.equals("200")) {//评论成功

                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject comment = data.getJSONObject("comment");

                        ProgressDialog.getInstance().dismissSuccess(DynamicAllCommentActivity.this, "评论成功", 0);
                        ToastUtil.showCustomToast(DynamicAllCommentActivity.this, "评论成功", getResources().getColor(R.color.toast_color_correct));
                        // Clearing the input happens only on success, so a failed post keeps the
                        // typed text.
                        id_tv_reply_comment_dac.setText("");
                        // A reply updates its parent row in place without refetching. A top-level
                        // comment reloads from page 1 so the new entry comes from the server.
                        if (mCommentType == 1) {// 评论回复

                            // Example: a parent with 3 replies shows "4". The new content and the
                            // user's saved nickname become the row's latest-reply preview.
                            int sonCount = dynamicCommentSonCount + 1;
                            LogUtils.e("DEVTAG", "mCommentType---1－－－－" + sonCount);
                            // 评论列表修改
                            if (mPos != -1) {

                                LogUtils.e("DEVTAG", "mPos－－－－" + mPos);
                                String comment_content = comment.getString("content");
                                // mPos is offset by one because the position passed in counts the
                                // header row ahead of the comments. The adapter's data holds every
                                // loaded page in adapter order.
                                DynamicComment dynamicComment = mAdapter.getData().get(mPos - 1);
                                dynamicComment.setComment_son_count(String.valueOf(sonCount));
                                dynamicComment.setComment_is_current_comment("1");
                                dynamicComment.setComment_current_name(SharedPreferencesUtil.getNickname(DynamicAllCommentActivity.this));
                                dynamicComment.setComment_current_content(comment_content);
                                dynamicComment.setComment_last_user(SharedPreferencesUtil.getNickname(DynamicAllCommentActivity.this));
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {

                            LogUtils.e("DEVTAG", "mCommentType---0");
                            // A top-level comment reloads the list from the first page.
                            isRefresh = true;
                            page = 1;
                            initDynamicComment();
                        }
                    } else {
                        // Any code other than "200" leaves the list untouched and reports failure.
                        ProgressDialog.getInstance().dismissError("评论失败");
                        ToastUtil.showCustomToast(DynamicAllCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    ProgressDialog.getInstance().dismissError("评论失败");
                    ToastUtil.showCustomToast(DynamicAllCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                }
            }
        });
    }

    /*
     * 动态点赞
     * */
    public void initZanDynamic(String dynamicId) {

        // 设置提示框
        ProgressDialog.getInstance().show(DynamicAllCommentActivity.this, "正在加载");

        // 参数集合
        final Map<String, Object> param = new HashMap<>();
        param.put("dynamic_id", dynamicId);// 动态id
        param.put("type", "3");

        String url = "/v1/ucentor/loves/fabulous";
        Novate novate = new Novate.Builder(this)
                .addParameters(param)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        novate.post(url, param, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are logged and the progress dialog shown above is dismissed with an error.
                LogUtils.e("--  动态点赞---onError" + e);
                ProgressDialog.getInstance().dismissError("点赞失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("动态点赞-----" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // message is shown in the error dialog when code is not 200.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    if (code == 200) {//点赞成功

                        JSONObject data = jsonObject.getJSONObject("data");
                        // The count shown comes from the server's love_num rather than a local
                        // increment, and the icon switches to the liked state.
                        String love_num = data.getString("love_num");

                        ProgressDialog.getInstance().dismissSuccess(DynamicAllCommentActivity.this, "点赞成功", 0);
                        Drawable nav_up = getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        id_tv_dynamic_zan_dact.setCompoundDrawables(nav_up, null, null, null);
                        id_tv_dynamic_zan_dact.setText(love_num);
                        ToastUtil.showCustomToast(DynamicAllCommentActivity.this, "点赞成功", getResources().getColor(R.color.toast_color_correct));
                    } else {
                        ProgressDialog.getInstance().dismissError(message);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.id_ib_back_dac:// 返回
                onBackPressed();
                break;
            case R.id.iv_dynamic_share:
                YoYo.with(Techniques.Pulse).duration(1000).playOn(v);
                // The key "dynamic_all" matches the LiveEventBus channel observed in initData,
                // whose handler builds the share content and shows the share dialog.
                AppUtils.getAuthMember(this, "dynamic_all");
                break;
        }
    }


    /*
     * 评论动态
     * */
    public void initDynamicCommentEdit(String dynamic_comment_id, String dynamic_comment_uid, String comment_nickname, int commentSonCount, int position, int type) {
        // 设置评论id
        dynamicToCommentId = dynamic_comment_id;
        // 设置回复用户id
        dynamicToUid = dynamic_comment_uid;
        // 子评论数
        dynamicCommentSonCount = commentSonCount;
        mPos = position;
        mCommentType = type;

        LogUtils.e("DEVTAG", "to_comment_id---" + dynamicToCommentId);
        LogUtils.e("DEVTAG", "to_uid---" + dynamicToUid);
        LogUtils.e("DEVTAG", "comment_nickname---" + comment_nickname);

        // 设置评论提示语
        if (!TextUtils.isEmpty(dynamic_comment_id)) {

            String tip = "回复@" + comment_nickname + "：";
            int length = tip.length();
            // 输入字体提示
            SpannableStringBuilder sk = new SpannableStringBuilder(tip);
            // 设置部分字体颜色
            sk.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999)), 2, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv_reply_comment_dac.setHint(sk);
        } else {
            id_tv_reply_comment_dac.setHint("说点什么吧！");
        }
        // 回复评论布局
        id_ll_reply_comment_dac.setVisibility(View.VISIBLE);
        // Focusability is restored here because dispatchTouchEvent switches it off after hiding
        // the keyboard, and requestFocus would fail otherwise.
        id_tv_reply_comment_dac.setFocusable(true);
        id_tv_reply_comment_dac.setFocusableInTouchMode(true);
        id_tv_reply_comment_dac.requestFocus();
        //弹出软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens the keyboard only if it is
        // currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //播放音频
    private void initAudioPlay(String mAudioUrl) {
        LogUtils.e("DEVTAG", "动态播放音频----" + mAudioUrl);

        if (player == null) {
            player = new AudioPlayerUtil();
        } else {
            // 停止当前播放及动画
            player.stop();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }

        // getDrawable is cast to AnimationDrawable, so speech_button_play_animation must be an
        // animation-list drawable.
        id_iv_speech_dact.setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) id_iv_speech_dact.getDrawable();
        animationDrawable.start();

        //播放
        player.start(mAudioUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                id_iv_speech_dact.setImageResource(R.mipmap.speech_icon);
                animationDrawable.stop();
            }
        });
    }

    /*
     * 点击输入框以外区域时隐藏键盘
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                if (hideInputMethod(this, v)) {

                    id_tv_reply_comment_dac.setFocusable(false);
                    id_tv_reply_comment_dac.setFocusableInTouchMode(false);
                    return true; //隐藏键盘时，其他控件不响应点击事件==注意==当我们拦截触摸事件之后，子控件将无法再获取到任何事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 判定是否需要隐藏
     */
    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    //去掉字符串双引号（" "）
    public static String stringReplace(String content) {

        String str = content
                .replace("\"", "");
        return str;
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 100dp gives
     * 275.5 and then 275.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /*
     * 弹框显示分享平台
     **/
    private void postShare() {

        String shareStr = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#"
                + shareTitle
                + SharedPreferencesUtil.getMechanismsIntroduction(this)
                + shareUrl;

        new ShareDialog(DynamicAllCommentActivity.this, DynamicAllCommentActivity.this, "default", web, shareStr, avatarUrl)
                .builder()
                .show();
    }

    /**
     * Builds the link path for this post, lets AppUtils.getShareHomePage finish it with
     * "&share_id=", and stores it in shareUrl. The UMWeb card gets shareTitle as title, the avatar
     * as thumbnail and the mechanism introduction as description.
     */
    private void setShareContent() {

        String hintTitle;

        String share_url = "comment/comments?dynamicId=" + dynamicId + "&group_id=1" + "&group_id=";

        //分享图文链接
        share_url = AppUtils.getShareHomePage(this, share_url, "&share_id=");
        shareUrl = share_url;
        hintTitle = shareTitle;

        String content = SharedPreferencesUtil.getMechanismsIntroduction(DynamicAllCommentActivity.this);

        //定义网络图片信息
        UMImage image = new UMImage(DynamicAllCommentActivity.this, avatarUrl);

        //定义链接内容
        web = new UMWeb(share_url);
        web.setTitle(hintTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stop();// 停止音频播放
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the share SDK's hold on this activity before the final audio and animation
        // cleanup.
        UMShareAPI.get(this).release();

        if (player != null) {
            player.stop();// 停止音频播放
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen when no video player is active, when playback is at
            // position 0, or when the video is not playing. Otherwise back only pauses and
            // releases a playing video, and the key is consumed either way.
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                if (JZMediaManager.getCurrentPosition() == 0) {
                    onBackPressed();
                } else {
                    if (JZMediaManager.isPlaying()) {
                        // A playing video is paused and then every video player is released, and
                        // the screen stays open.
                        XlzLJVideoPlayerStandard.goOnPlayOnPause();
                        XlzLJVideoPlayerStandard.releaseAllVideos();
                    } else {
                        onBackPressed();
                    }
                }
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
