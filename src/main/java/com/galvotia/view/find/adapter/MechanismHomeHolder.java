/*
 * Binds one Dynamic feed entry into a list row. It fills the author, time, like count and a
 * comment preview, then shows exactly one body section chosen by the entry's type code: pictures,
 * voice, activity, news or video. Clicks leave the row in one of two ways: they start an activity
 * with ids taken from the entry, or they post an event on the default EventBus for likes and audio
 * playback. setData writes into view fields that onInitializeView fills, so it depends on that
 * lookup having happened first. mAudioUrl is the only value carried from one bind or tap to the
 * next.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MechanismZanEvent;
import com.galvotia.util.event.MechanismsDynamicAudioEvent;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.NineGridTestLayout;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.DynamicAllCommentActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.HeadLinesDetailsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.Dynamic;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row holder typed on Dynamic; every bind replaces text, visibility and click listeners, so
 * nothing from a previous entry survives except mAudioUrl.
 */
public class MechanismHomeHolder extends BaseViewHolder<Dynamic> {
    private Context mContext;
    private RoundImageView id_riv_avatar_mcd;
    private TextView id_tv_teacher_name_mcd;
    private TextView id_tv_create_time_mcd;
    private TextView id_tv_dynamic_zan_mcd;
    private TextView id_tv_dynamic_comment_mcd;
    private ImageView id_iv_more_mcd;
    private ImageView id_iv_cover_eh_mcd;
    private TextView id_tv_name_eh_mcd;
    private TextView id_tv_title_eh_mcd;
    private TextView id_speech_title_mcd;
    private TextView id_graphic_title_mcd;
    private TextView id_tv_speech_time_mcd;
    private LinearLayout id_ll_events_or_headline_mcd;
    /**
     * Outer voice container and the inner bar whose width setData stretches with the audio
     * duration.
     */
    private FrameLayout id_fl_speech_mcd, id_fl_progress_speech_mcd;
    private ImageView id_iv_speech_mcd;
    private LinearLayout id_ll_graphic_mcd;
    private NineGridTestLayout id_ngtl_picture_mcd;
    private NoScrollListview id_nlv_comment_mcd;
    private Button id_btn_dynamic_all_comment;
    private LinearLayout id_ll_dynamic_all_comment;
    private LinearLayout id_ll_events_headline_mcd; // 活动或新闻布局
    private LinearLayout id_ll_video_mcd; // 视频布局
    private ImageView id_iv_video_cover_mcd; // 封面
    private TextView id_tv_video_title_mcd; // 视频描述
    private FrameLayout id_fl_video_cover_mcd;

    /**
     * Passed straight to the picture grid so taps on a picture reach whoever built this holder.
     */
    private OnItemPictureClickListener listener;
    /**
     * Holds the URL of the last audio tapped in this row. Its starting text matches no real audio,
     * so the first tap always posts the event with mode 1. It is kept across rebinds of this
     * holder, so it tracks this row object, not a particular entry.
     */
    private String mAudioUrl = "url";

    /**
     * Inflates item_mechanism_column_dynamic through the base class; context is used for
     * resources, Glide loads and starting activities.
     */
    MechanismHomeHolder(ViewGroup mGroup, Context context, OnItemPictureClickListener listener) {
        super(mGroup, R.layout.item_mechanism_column_dynamic);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public void setData(final Dynamic s) {
        super.setData(s);

        AppUtils.getAuthMember(mContext, "share_url");
        final String type = s.getType();
        final String avatar = s.getAvatar();
        final String nickname = s.getNickname();
        final String create_time = s.getCreate_time();
        String love_num = s.getLove_num();
        final String title = s.getTitle();
        final String is_love = s.getIs_love();

        id_tv_teacher_name_mcd.setText(nickname);
        id_tv_create_time_mcd.setText(create_time);
        id_tv_dynamic_zan_mcd.setText(love_num);
        // A list that is present but empty shows the plain label, as a missing list does.
        if (s.getData() != null) {
            if (s.getData().size() > 0) {
                int size = s.getData().size();
                // For example, three comments give the label 评论3.
                id_tv_dynamic_comment_mcd.setText("评论" + size);
            } else {
                id_tv_dynamic_comment_mcd.setText("评论");
            }
        } else {
            id_tv_dynamic_comment_mcd.setText("评论");
        }
        // Avatar is requested at 66×66 px with a placeholder, and the decoded resource is
        // disk-cached.
        Glide.with(mContext)
                .load(avatar)
                .apply(new RequestOptions()
                        .override(66, 66)
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(id_riv_avatar_mcd);

        // Only "0" counts as not liked; any other value, such as "1", shows the liked icon.
        if(is_love.equals("0")){
            Drawable zan= mContext.getResources().getDrawable(R.mipmap.dynamic_zan_icon);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first, otherwise the icon would have no size.
            zan.setBounds(0, 0, zan.getMinimumWidth(), zan.getMinimumHeight());
            id_tv_dynamic_zan_mcd.setCompoundDrawables(zan,null,null,null);
        }else {
            Drawable yes_zan= mContext.getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
            yes_zan.setBounds(0, 0, yes_zan.getMinimumWidth(), yes_zan.getMinimumHeight());
            id_tv_dynamic_zan_mcd.setCompoundDrawables(yes_zan,null,null,null);
        }

        if (s.getData() != null) {
            // The full-comments button appears only above two comments: a list of 3 shows it, a
            // list of 2 hides it.
            if(s.getData().size()>2){
                id_btn_dynamic_all_comment.setVisibility(View.VISIBLE);
                id_ll_dynamic_all_comment.setVisibility(View.VISIBLE);
            }else{
                id_btn_dynamic_all_comment.setVisibility(View.GONE);
                id_ll_dynamic_all_comment.setVisibility(View.GONE);
            }
            // The inline list is shown whenever the list object exists, even when it is empty. It
            // is made non-focusable so it does not take focus from the row.
            id_nlv_comment_mcd.setVisibility(View.VISIBLE);
            id_nlv_comment_mcd.setFocusable(false);
            // A new comment adapter is built on every bind from the row position, the dynamic id
            // and its comments.
            HomeDynamicCommentAdapter commentAdapter = new HomeDynamicCommentAdapter(getAdapterPosition(),
                    s.getId(), s.getData(), mContext);
            commentAdapter.notifyDataSetChanged();
            id_nlv_comment_mcd.setAdapter(commentAdapter);
        } else {
            id_nlv_comment_mcd.setVisibility(View.GONE);
            id_btn_dynamic_all_comment.setVisibility(View.GONE);
            id_ll_dynamic_all_comment.setVisibility(View.GONE);
        }

        // Each type branch shows its own section and hides the other four, so a recycled row never
        // keeps the section of the entry it showed before. A type outside "1" to "5" changes no
        // section visibility and leaves the previous state in place.
        if (type.equals("1")) {
            // 多图片文字
            id_ll_graphic_mcd.setVisibility(View.VISIBLE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_events_or_headline_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);
            id_speech_title_mcd.setVisibility(View.GONE);

            id_graphic_title_mcd.setText(title);
            // An empty or null title hides the text line instead of leaving a blank gap.
            if (TextUtils.isEmpty(title)) {
                id_graphic_title_mcd.setVisibility(View.GONE);
            } else {
                id_graphic_title_mcd.setVisibility(View.VISIBLE);
            }
            String res = s.getRes();
            // res arrives as a bracketed, quoted list. For example, ["a.jpg","b.jpg"] loses its
            // quotes to become [a.jpg,b.jpg], the substring drops the first and last characters to
            // give a.jpg,b.jpg, and the split yields two URLs.
            res = stringReplace(res);
            if (!TextUtils.isEmpty(res)) {
                res = res.substring(1, res.length() - 1);
                id_ngtl_picture_mcd.setVisibility(View.VISIBLE);
                String[] split = res.split(",");
                List<String> list = new ArrayList<>();
                for (String s1 : split) {
                    s1 = s1.replace("\\", "");
                    list.add(s1);
                }

                id_ngtl_picture_mcd.setListener(listener);
                // The grid is given the row position so a picture tap can report which entry it
                // came from; the URL list is set last, after spacing and the show-all flag.
                id_ngtl_picture_mcd.setItemPosition(getAdapterPosition());
                id_ngtl_picture_mcd.setIsShowAll(false);
                id_ngtl_picture_mcd.setSpacing(10.0f);
                id_ngtl_picture_mcd.setUrlList(list);
            } else {
                id_ngtl_picture_mcd.setVisibility(View.GONE);
            }

        } else if (type.equals("2")) {
            // 语音
            id_fl_speech_mcd.setVisibility(View.VISIBLE);
            id_ll_events_or_headline_mcd.setVisibility(View.GONE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);
            id_speech_title_mcd.setVisibility(View.VISIBLE);

            id_speech_title_mcd.setText(title);
            String audio_duration = s.getDuration();
            // The duration text must parse as an int. The same number feeds both the displayed
            // time label and the bar width below.
            int duration = Integer.parseInt(audio_duration);
            String voiceTime = TimeUtils.long2StringYinhao1(duration);
            id_tv_speech_time_mcd.setText(voiceTime + "");
            FrameLayout.LayoutParams mLp = (FrameLayout.LayoutParams) id_fl_progress_speech_mcd.getLayoutParams();
            // The width is the raw duration in pixels plus 100 dp. For a duration of 30 at density
            // 2, that is 30 + 200 = 230 px.
            mLp.width = duration + dp2px(100);  // 宽度随语音时长增加
            id_fl_progress_speech_mcd.setLayoutParams(mLp);
            id_fl_progress_speech_mcd.setOnClickListener(view -> {
                String audio = s.getAudio();
                // Tapping the same audio as last time posts mode 0 and tapping a different one
                // posts mode 1. The speech ImageView goes along with the URL in either case.
                if (mAudioUrl.equals(audio)) { // 与上次点击的是同一段音频
                    EventBus.getDefault().post(new MechanismsDynamicAudioEvent(audio, id_iv_speech_mcd, 0));
                } else {
                    EventBus.getDefault().post(new MechanismsDynamicAudioEvent(audio, id_iv_speech_mcd, 1));
                }
                // Updated after posting, so the comparison on the next tap uses this audio.
                mAudioUrl = audio;
            });

        } else if (type.equals("3")) {
            // 活动
            id_ll_events_or_headline_mcd.setVisibility(View.VISIBLE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);
            id_speech_title_mcd.setVisibility(View.GONE);

            id_tv_title_eh_mcd.setText(title);
            String activity_title = s.getActivity_title();
            String activity_thumb = s.getActivity_thumb();
            id_tv_name_eh_mcd.setText(activity_title);
            // The activity thumbnail is loaded at 88×88 px with no disk cache.
            Glide.with(mContext).load(activity_thumb)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(88, 88))
                    .into(id_iv_cover_eh_mcd);

            // Opens the activity detail page with the fixed eventsType "teacherevents" and the
            // entry's activity id.
            id_ll_events_headline_mcd.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("eventsType", "teacherevents");
                intent.putExtra("activityId", s.getActivity_id());
                mContext.startActivity(intent);
            });

        } else if (type.equals("4")) {
            // 新闻
            id_ll_events_or_headline_mcd.setVisibility(View.VISIBLE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);
            id_speech_title_mcd.setVisibility(View.GONE);

            id_tv_title_eh_mcd.setText(title);
            String news_title = s.getNews_title();
            String news_logo = s.getNews_logo();
            id_tv_name_eh_mcd.setText(news_title);
            Glide.with(mContext)
                    .load(news_logo)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(88, 88)
                            .placeholder(R.mipmap.placeholder))
                    .into(id_iv_cover_eh_mcd);

            id_ll_events_headline_mcd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String urlpath;
                    String is_mechanism = s.getIs_mechanism();
                    // The same getTeacher_id value goes into group_id when is_mechanism is "1" and
                    // into teacher_id otherwise. For example, news 7, id 9 and shop 3 give
                    // news/teacher?news_id=7&group_id=9&shopId=3.
                    if (is_mechanism.equals("1")) {
                        // 是机构发布的
                        urlpath = "news/teacher?news_id=" + s.getNews_ids() + "&group_id=" + s.getTeacher_id()
                                + "&shopId=" + SharedPreferencesUtil.getShopId(mContext);
                    } else {
                        // 是老师发布的
                        urlpath = "news/teacher?news_id=" + s.getNews_ids() + "&teacher_id=" + s.getTeacher_id()
                                + "&shopId=" + SharedPreferencesUtil.getShopId(mContext);
                    }
                    // AppUtils turns the relative path into the full page URL, which the headline
                    // detail screen receives along with the news title and logo.
                    String bannerUrl = AppUtils.getShareHomePart(mContext, urlpath, "&share=");
                    LogUtils.e("LIJIE", "bannerUrl-------" + bannerUrl);
                    Intent intent = new Intent(mContext, HeadLinesDetailsActivity.class);
                    intent.putExtra("bannerUrl", bannerUrl);
                    intent.putExtra("type_title", s.getNews_title());
                    intent.putExtra("logo", s.getNews_logo());
                    mContext.startActivity(intent);
                }
            });

        } else if (type.equals("5")) {
            // Video entry: the cover is loaded at 230×340 px without disk caching, and the title
            // text serves as the video description.
            id_ll_video_mcd.setVisibility(View.VISIBLE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_events_or_headline_mcd.setVisibility(View.GONE);
            id_speech_title_mcd.setVisibility(View.GONE);

            String video_thumb = s.getVideo_cover(); // 封面
            id_tv_video_title_mcd.setText(title); // 视频描述
            Glide.with(mContext)
                    .load(video_thumb)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(230, 340))
                    .into(id_iv_video_cover_mcd);
        }
        // 动态点赞
        id_tv_dynamic_zan_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged out, the tap only opens the quick-login screen and no like event is
                // posted.
                if (VerificationUtils.isNotLoggedIn(mContext)) { // 没有登录
                    mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                    return;
                }
                // The like TextView is sent with the dynamic id so the receiver of
                // MechanismZanEvent has the view to work with.
                EventBus.getDefault().post(new MechanismZanEvent(s.getId(), id_tv_dynamic_zan_mcd));
            }
        });

        // 查看全部评论
        id_btn_dynamic_all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends type "0", the dynamic id, the whole serialized Dynamic and the teacher id,
                // the same extras the row click below sends.
                Bundle bundle = new Bundle();
                Intent allCommentIntent = new Intent(mContext, DynamicAllCommentActivity.class);
                allCommentIntent.putExtra("type", "0");
                allCommentIntent.putExtra("dynamic_id", s.getId());
                bundle.putSerializable("Dynamic", s);
                bundle.putSerializable("teacher_id", s.getTeacher_id());
                allCommentIntent.putExtras(bundle);
                mContext.startActivity(allCommentIntent);
            }
        });

        // This listener is set on every bind whatever the type, and uses whatever video URL the
        // entry carries.
        id_fl_video_cover_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoUrl = s.getVideo_url();
                LogUtils.e("LIJIE", "video_url---" + videoUrl);
                // 播放视频
                FullPlayVideoDialog dialog = new FullPlayVideoDialog(mContext, videoUrl, videoUrl + "?vframe/jpg/offset/1");
                dialog.builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row that is not handled elsewhere opens the same
                // full-comment screen as the button, with identical extras.
                Bundle bundle = new Bundle();
                Intent allCommentIntent = new Intent(mContext, DynamicAllCommentActivity.class);
                allCommentIntent.putExtra("type", "0");
                allCommentIntent.putExtra("dynamic_id", s.getId());
                bundle.putSerializable("Dynamic", s);
                bundle.putSerializable("teacher_id", s.getTeacher_id());
                allCommentIntent.putExtras(bundle);
                mContext.startActivity(allCommentIntent);
            }
        });
        id_riv_avatar_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String is_mechanism = s.getIs_mechanism();
                // Only entries with is_mechanism "0" open a personal page; for any other value the
                // avatar tap does nothing.
                if (is_mechanism.equals("0")) {
                    // 是老师发布的
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("uid", s.getTeacher_id());
                    mContext.startActivity(intent);
                }

            }
        });

        id_tv_teacher_name_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String is_mechanism = s.getIs_mechanism();
                // Same rule as the avatar tap: the name opens the teacher page only when
                // is_mechanism is "0".
                if (is_mechanism.equals("0")) {
                    // 是老师发布的
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("uid", s.getTeacher_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onInitializeView() {
        // Looks up every child view of the inflated layout by id and keeps it in the fields that
        // setData writes to.
        super.onInitializeView();
        id_riv_avatar_mcd = (RoundImageView) findViewById(R.id.id_riv_avatar_mcd);
        id_tv_teacher_name_mcd = (TextView) findViewById(R.id.id_tv_teacher_name_mcd);
        id_tv_create_time_mcd = (TextView) findViewById(R.id.id_tv_create_time_mcd);
        id_iv_more_mcd = (ImageView) findViewById(R.id.id_iv_more_mcd);
        id_ll_events_or_headline_mcd = (LinearLayout) findViewById(R.id.id_ll_events_or_headline_mcd);
        id_fl_speech_mcd = (FrameLayout) findViewById(R.id.id_fl_speech_mcd);
        id_ll_graphic_mcd = (LinearLayout) findViewById(R.id.id_ll_graphic_mcd);
        id_tv_dynamic_zan_mcd = (TextView) findViewById(R.id.id_tv_dynamic_zan_mcd);
        id_tv_dynamic_comment_mcd = (TextView) findViewById(R.id.id_tv_dynamic_comment_mcd);
        id_btn_dynamic_all_comment = (Button) findViewById(R.id.id_btn_dynamic_all_comment);
        id_graphic_title_mcd = (TextView) findViewById(R.id.id_graphic_title_mcd);
        id_tv_title_eh_mcd = (TextView) findViewById(R.id.id_tv_title_eh_mcd);
        id_iv_cover_eh_mcd = (ImageView) findViewById(R.id.id_iv_cover_eh_mcd);
        id_tv_name_eh_mcd = (TextView) findViewById(R.id.id_tv_name_eh_mcd);
        id_tv_speech_time_mcd = (TextView) findViewById(R.id.id_tv_speech_time_mcd);
        id_fl_progress_speech_mcd = (FrameLayout) findViewById(R.id.id_fl_progress_speech_mcd);
        id_ngtl_picture_mcd = (NineGridTestLayout) findViewById(R.id.id_ngtl_picture_mcd);
        id_iv_speech_mcd = (ImageView) findViewById(R.id.id_iv_speech_mcd);
        id_nlv_comment_mcd = (NoScrollListview) findViewById(R.id.id_nlv_comment_mcd);
        id_ll_dynamic_all_comment = (LinearLayout) findViewById(R.id.id_ll_dynamic_all_comment);
        id_ll_events_headline_mcd = (LinearLayout) findViewById(R.id.id_ll_events_headline_mcd);
        id_ll_video_mcd = (LinearLayout) findViewById(R.id.id_ll_video_mcd);
        id_tv_video_title_mcd = (TextView) findViewById(R.id.id_tv_video_title_mcd);
        id_iv_video_cover_mcd = (ImageView) findViewById(R.id.id_iv_video_cover_mcd);
        id_fl_video_cover_mcd = (FrameLayout) findViewById(R.id.id_fl_video_cover_mcd);
        id_speech_title_mcd = (TextView) findViewById(R.id.id_speech_title_mcd);
    }

    /**
     * Removes every double quote from the string. The contains check only skips the replace when
     * there is none, so input without quotes comes back unchanged.
     */
    public static String stringReplace(String str) {
        if (str.contains("\"")) {
            str = str.replace("\"", "");

        }
        return str;
    }

    /**
     * Adds nothing to the base class handling of item clicks.
     */
    @Override
    public void onItemViewClick(Dynamic dynamic) {
        super.onItemViewClick(dynamic);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(float dpValue) {
        // Scales dp by the display density, and the added 0.5 rounds to the nearest pixel before
        // the cast truncates. For example, 100 dp at density 2.75 gives 275.5, which becomes 275.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
