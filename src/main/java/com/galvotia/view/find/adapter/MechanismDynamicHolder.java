/*
 * Binds one home-feed entry (HomePageList) to a card row: it fills the author, time, like and
 * comment counters, then shows one content section chosen by the type string ("1" image-text, "2"
 * voice, "3" event, "4" news, "5" video), where types 3 and 4 share one section. onInitializeView
 * looks up every child view into fields, and setData depends on those fields being filled first.
 * Likes and voice taps are not handled here; they are posted as EventBus events that carry the
 * target view, so a subscriber can act and update that view. Other taps start activities.
 * mAudioUrl is the only state kept across taps and rebinds of the same holder.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.NineGridTestLayout;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.DynamicAllCommentActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.HeadLinesDetailsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row holder for the mechanism dynamic feed; the picture-click listener it receives is handed on
 * to the nine-grid image view of image-text entries.
 */
public class MechanismDynamicHolder extends BaseViewHolder<HomePageList> {

    private TextView id_graphic_title_mcd, id_tv_create_time_mcd,
            id_tv_teacher_name_mcd, id_speech_title_mcd, id_tv_dynamic_comment_mcd,
            id_tv_title_eh_mcd, id_tv_video_title_mcd, id_tv_speech_time_mcd,
            id_tv_name_eh_mcd, id_tv_dynamic_zan_mcd;
    private RoundImageView id_riv_avatar_mcd;
    private LinearLayout id_ll_events_or_headline_mcd,
            id_ll_graphic_mcd, id_ll_video_mcd, id_ll_events_headline_mcd;
    private FrameLayout id_fl_speech_mcd, id_fl_video_cover_mcd, id_fl_progress_speech_mcd;
    private NineGridTestLayout id_ngtl_picture_mcd;
    private ImageView id_iv_speech_mcd, id_iv_cover_eh_mcd, id_iv_video_cover_mcd;

    /**
     * Context used for Glide, resources, preferences and for starting every activity from this
     * row.
     */
    private Context mContext;
    private OnItemPictureClickListener listener;
    /**
     * URL of the clip from this holder's most recent voice tap. The next tap is compared with it
     * to choose the event's last argument. It starts as "url", so the first tap on any real clip
     * counts as a different clip.
     */
    private String mAudioUrl = "url";

    /**
     * Inflates item_mechanism_home_dynamic through the base holder; the view fields stay null
     * until onInitializeView runs.
     */
    MechanismDynamicHolder(ViewGroup parent, Context context, OnItemPictureClickListener listener) {
        super(parent, R.layout.item_mechanism_home_dynamic);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public void setData(final HomePageList dynamic) {
        super.setData(dynamic);

        AppUtils.getAuthMember(mContext, "share_url");

        // 动态类型：1.图文，2.语音，3.活动，4.资讯，5.视频
        String type = dynamic.getType();
        // 头像
        String avatar = dynamic.getAvatar();
        // 讲师名称
        String nickname = dynamic.getNickname();
        // 创建时间
        String create_time = dynamic.getCreate_time();
        // 点赞数
        String love_num = dynamic.getLove_num();
        // 标题
        String title = dynamic.getTitle();
        // 是否点过赞
        String is_love = dynamic.getIs_love();
        // 评论数
        String comment_count = dynamic.getComment_count();


        // 讲师名称
        id_tv_teacher_name_mcd.setText(nickname);
        // 创建时间
        id_tv_create_time_mcd.setText(create_time);
        // 点赞数
        id_tv_dynamic_zan_mcd.setText(love_num);
        // 评论数
        if (!TextUtils.isEmpty(comment_count) && !comment_count.equals("0")) {
            // Zero or an empty count shows only the label; a count such as "12" is appended to it,
            // giving "评论12".
            id_tv_dynamic_comment_mcd.setText("评论" + comment_count);
        } else {
            id_tv_dynamic_comment_mcd.setText("评论");
        }

        // 头像
        Glide.with(mContext).load(avatar)
                .apply(new RequestOptions().override(66, 66).placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(id_riv_avatar_mcd);

        // Only the exact string "0" selects the not-liked icon; "1" or any other value shows the
        // liked icon.
        if (is_love.equals("0")) {
            //没点过赞
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dynamic_zan_icon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_tv_dynamic_zan_mcd.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_tv_dynamic_zan_mcd.setCompoundDrawables(drawable, null, null, null);
        }


        // 图文类型
        if (type.equals("1")) {
            // Each branch sets the visibility of all four section containers because holders are
            // recycled, and the previous item may have left another section showing. A type
            // outside 1–5 changes none of them.
            id_ll_graphic_mcd.setVisibility(View.VISIBLE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_events_or_headline_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);

            // The voice title is a separate view, so every branch except type 2 hides it
            // explicitly.
            id_speech_title_mcd.setVisibility(View.GONE);

            // 标题
            id_graphic_title_mcd.setText(title);
            // An empty title hides its view, so no blank line is left above the pictures.
            if (TextUtils.isEmpty(title)) {
                id_graphic_title_mcd.setVisibility(View.GONE);
            } else {
                id_graphic_title_mcd.setVisibility(View.VISIBLE);
            }

            // 图片，去掉引号
            String res = stringReplace(dynamic.getRes());
            // 多图片不为空的时候处理
            if (!TextUtils.isEmpty(res)) {
                // 去掉首尾两个中括号
                String urls = res.substring(1, res.length() - 1);
                // res is a bracketed, quoted list. For example ["a.jpg","b.jpg"] loses its quotes
                // to give [a.jpg,b.jpg], then loses its first and last characters to give
                // a.jpg,b.jpg. The substring needs res to be at least two characters long.
                id_ngtl_picture_mcd.setVisibility(View.VISIBLE);
                String[] test = urls.split(",");
                List<String> urlList = new ArrayList<>();
                for (String anUrl : test) {
                    // 去掉每个多余的2个\\
                    anUrl = anUrl.replace("\\", "");
                    urlList.add(anUrl);
                }
                id_ngtl_picture_mcd.setListener(listener);
                // The row's adapter position at bind time goes with the grid, so the picture
                // listener can tell which feed entry a tapped image belongs to.
                id_ngtl_picture_mcd.setItemPosition(getAdapterPosition());
                id_ngtl_picture_mcd.setIsShowAll(false); //是否全部显示
                id_ngtl_picture_mcd.setSpacing(10.0f);  //图片之间的间距
                id_ngtl_picture_mcd.setUrlList(urlList);
            } else {
                // 没有图片
                id_ngtl_picture_mcd.setVisibility(View.GONE);
            }


        } else if (type.equals("2")) {
            // 语音类型
            id_fl_speech_mcd.setVisibility(View.VISIBLE);
            id_ll_events_or_headline_mcd.setVisibility(View.GONE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);

            id_speech_title_mcd.setVisibility(View.VISIBLE);
            // 标题
            id_speech_title_mcd.setText(title);

            // 时长
            int duration = Integer.parseInt(dynamic.getDuration());
            // duration is parsed from a string, formatted for display, and reused below as a pixel
            // amount for the bar width.
            String str = TimeUtils.long2StringYinhao1(duration);
            id_tv_speech_time_mcd.setText("" + str);

            FrameLayout.LayoutParams speechLayout =
                    ((FrameLayout.LayoutParams) id_fl_progress_speech_mcd.getLayoutParams());
            // The voice bar is 100dp wide plus one pixel per unit of duration. For example, at
            // density 2.0 and a duration of 30, it is 200 + 30 = 230 px.
            speechLayout.width = (dp2px(100) + duration);
            id_fl_progress_speech_mcd.setLayoutParams(speechLayout);
            // The listener is replaced on every bind, so it always reads the audio of the entry
            // now shown.
            id_fl_progress_speech_mcd.setOnClickListener(v -> {
                String audio = dynamic.getAudio();
                if (mAudioUrl.equals(audio)) {
                    // Same clip as the last tap posts 0 and a different clip posts 1. For example,
                    // tapping "a.mp3" twice posts 1 and then 0, and tapping "b.mp3" after that
                    // posts 1 again.
                    EventBus.getDefault().post(new MechanismsDynamicAudioEvent(audio, id_iv_speech_mcd, 0));
                } else {
                    EventBus.getDefault().post(new MechanismsDynamicAudioEvent(audio, id_iv_speech_mcd, 1));
                }
                // The URL is recorded only after posting, so the comparison above always sees the
                // previous tap's clip.
                mAudioUrl = audio;
            });
        } else if (type.equals("3")) {
            // 活动类型
            id_ll_events_or_headline_mcd.setVisibility(View.VISIBLE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);

            id_speech_title_mcd.setVisibility(View.GONE);

            // The post's own title goes above the card, and the event's title goes inside it next
            // to the cover.
            id_tv_title_eh_mcd.setText(title);

            // 封面
            String activityThumb = dynamic.getActivity_thumb();
            // 标题
            String activityTitle = dynamic.getActivity_title();
            id_tv_name_eh_mcd.setText(activityTitle);

            // The event cover is requested at 88×88 with no disk caching, so it is fetched again
            // on each load.
            Glide.with(mContext).load(activityThumb)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).override(88, 88)).into(id_iv_cover_eh_mcd);
            // Tapping the event card opens the event details with the fixed type "teacherevents"
            // and this entry's activity id.
            id_ll_events_headline_mcd.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("eventsType", "teacherevents");
                intent.putExtra("activityId", dynamic.getActivity_id());
                mContext.startActivity(intent);
            });
        } else if (type.equals("4")) {
            // 资讯类型
            id_ll_events_or_headline_mcd.setVisibility(View.VISIBLE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_video_mcd.setVisibility(View.GONE);

            id_speech_title_mcd.setVisibility(View.GONE);

            // Same layout as the event type, filled from the news fields instead.
            id_tv_title_eh_mcd.setText(title);

            // 封面
            String newsLogo = dynamic.getNews_logo();
            // 标题
            String newsTitle = dynamic.getNews_title();
            id_tv_name_eh_mcd.setText(newsTitle);

            Glide.with(mContext).load(newsLogo)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).override(88, 88)
                            .placeholder(R.mipmap.placeholder)).into(id_iv_cover_eh_mcd);

            id_ll_events_headline_mcd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newsUrl;

                    // When is_mechanism is "1", the teacher id is sent as group_id; otherwise it
                    // is sent as teacher_id. For example, news 7, teacher 3 and shop 5 give
                    // "news/teacher?news_id=7&group_id=3&shopId=5".
                    if (dynamic.getIs_mechanism().equals("1")) {
                        // 机构
                        newsUrl = "news/teacher" +
                                "?news_id=" + dynamic.getNews_ids() +
                                "&group_id=" + dynamic.getTeacher_id() +
                                "&shopId=" + SharedPreferencesUtil.getShopId(mContext);
                    } else {
                        // 讲师
                        newsUrl = "news/teacher" +
                                "?news_id=" + dynamic.getNews_ids() +
                                "&teacher_id=" + dynamic.getTeacher_id() +
                                "&shopId=" + SharedPreferencesUtil.getShopId(mContext);
                    }

                    // The relative path and "&share=" go to AppUtils.getShareHomePart, and its
                    // result is what the detail screen receives as bannerUrl.
                    String bannerUrl = AppUtils.getShareHomePart(mContext, newsUrl, "&share=");
                    LogUtils.e("LIJIE", "bannerUrl-------" + bannerUrl);
                    Intent intent = new Intent(mContext, HeadLinesDetailsActivity.class);
                    intent.putExtra("bannerUrl", bannerUrl);
                    intent.putExtra("type_title", dynamic.getNews_title());
                    intent.putExtra("logo", dynamic.getNews_logo());
                    mContext.startActivity(intent);
                }
            });
        } else if (type.equals("5")) {
            // 视频类型
            id_ll_video_mcd.setVisibility(View.VISIBLE);
            id_ll_graphic_mcd.setVisibility(View.GONE);
            id_fl_speech_mcd.setVisibility(View.GONE);
            id_ll_events_or_headline_mcd.setVisibility(View.GONE);

            id_speech_title_mcd.setVisibility(View.GONE);

            // 封面
            String videoCover = dynamic.getVideo_cover();
            // 标题
            id_tv_video_title_mcd.setText(title);
            // The video cover is requested at 230×340 with no disk caching.
            Glide.with(mContext).load(videoCover)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).override(230, 340)).into(id_iv_video_cover_mcd);
        }

        // 点赞
        id_tv_dynamic_zan_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotLoggedIn returning true opens the login screen. Otherwise the like event is
                // posted with the view so the subscriber can update it.
                if (VerificationUtils.isNotLoggedIn(mContext)) {
                    // 提示登录
                    mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                } else {
                    // 动态点赞
                    EventBus.getDefault().post(new MechanismZanEvent(dynamic.getId(), id_tv_dynamic_zan_mcd));
                }
            }
        });

        // 点击播放视频
        id_fl_video_cover_mcd.setOnClickListener(new View.OnClickListener() {
            // This listener is attached for every type. It can only be tapped when the video
            // section is visible, which is the type 5 case.
            @Override
            public void onClick(View v) {
                String videoUrl = dynamic.getVideo_url();
                LogUtils.e("LIJIE", "video_url---" + videoUrl);
                // The dialog gets the video URL and, as its third argument, the same URL with
                // "?vframe/jpg/offset/1" appended.
                new FullPlayVideoDialog(mContext, videoUrl, videoUrl + "?vframe/jpg/offset/1").builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        });

        // 全部评论
        itemView.setOnClickListener(new View.OnClickListener() {
            // A tap anywhere else on the row opens the comment list. The extras carry "home" = 1,
            // type "0" and the dynamic id, and the bundle carries the whole HomePageList as a
            // Serializable, so that class must stay Serializable.
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, DynamicAllCommentActivity.class);
                intent.putExtra("home", 1);
                intent.putExtra("type", "0");
                intent.putExtra("dynamic_id", dynamic.getId());
                bundle.putSerializable("Dynamic", dynamic);
                bundle.putSerializable("teacher_id", dynamic.getTeacher_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // 点击头像跳转个人主页
        id_riv_avatar_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only authors with is_mechanism "0" open a personal page; for any other value the
                // tap does nothing.
                if (dynamic.getIs_mechanism().equals("0")) {
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("uid", dynamic.getTeacher_id());
                    mContext.startActivity(intent);
                }
            }
        });

        // 点击名称跳转个人主页
        id_tv_teacher_name_mcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the avatar tap, so the name and the avatar behave alike.
                if (dynamic.getIs_mechanism().equals("0")) {
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("uid", dynamic.getTeacher_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        id_riv_avatar_mcd = (RoundImageView) findViewById(R.id.id_riv_avatar_mcd);
        id_tv_teacher_name_mcd = (TextView) findViewById(R.id.id_tv_teacher_name_mcd);
        id_tv_create_time_mcd = (TextView) findViewById(R.id.id_tv_create_time_mcd);
        // 活动、资讯
        id_ll_events_or_headline_mcd = (LinearLayout) findViewById(R.id.id_ll_events_or_headline_mcd);
        // 语音
        id_fl_speech_mcd = (FrameLayout) findViewById(R.id.id_fl_speech_mcd);
        // 图文
        id_ll_graphic_mcd = (LinearLayout) findViewById(R.id.id_ll_graphic_mcd);
        id_tv_dynamic_zan_mcd = (TextView) findViewById(R.id.id_tv_dynamic_zan_mcd);
        id_tv_dynamic_comment_mcd = (TextView) findViewById(R.id.id_tv_dynamic_comment_mcd);
        id_graphic_title_mcd = (TextView) findViewById(R.id.id_graphic_title_mcd);
        id_tv_title_eh_mcd = (TextView) findViewById(R.id.id_tv_title_eh_mcd);
        id_iv_cover_eh_mcd = (ImageView) findViewById(R.id.id_iv_cover_eh_mcd);
        id_tv_name_eh_mcd = (TextView) findViewById(R.id.id_tv_name_eh_mcd);
        id_tv_speech_time_mcd = (TextView) findViewById(R.id.id_tv_speech_time_mcd);
        id_fl_progress_speech_mcd = (FrameLayout) findViewById(R.id.id_fl_progress_speech_mcd);
        id_ngtl_picture_mcd = (NineGridTestLayout) findViewById(R.id.id_ngtl_picture_mcd);
        id_iv_speech_mcd = (ImageView) findViewById(R.id.id_iv_speech_mcd);


        id_ll_events_headline_mcd = (LinearLayout) findViewById(R.id.id_ll_events_headline_mcd);

        // 视频
        id_ll_video_mcd = (LinearLayout) findViewById(R.id.id_ll_video_mcd);
        id_tv_video_title_mcd = (TextView) findViewById(R.id.id_tv_video_title_mcd);
        id_iv_video_cover_mcd = (ImageView) findViewById(R.id.id_iv_video_cover_mcd);
        id_fl_video_cover_mcd = (FrameLayout) findViewById(R.id.id_fl_video_cover_mcd);

        id_speech_title_mcd = (TextView) findViewById(R.id.id_speech_title_mcd);
    }


    /**
     * Removes every double quote and nothing else; the brackets and backslashes are left for the
     * caller to strip.
     */
    public static String stringReplace(String string) {
        String temp = string;
        temp = temp.replace("\"", "");
        return temp;
    }

    /**
     * Converts dp to pixels with the screen density, adding 0.5 before truncating to round to the
     * nearest pixel. For example, 33dp at density 1.5 gives 49.5 + 0.5 = 50.
     */
    private int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Adds nothing to the base behaviour; row taps are handled by the listener that setData sets
     * on itemView.
     */
    @Override
    public void onItemViewClick(HomePageList data) {
        super.onItemViewClick(data);

    }
}
