/*
 * Binds one post from a feed into a shared card layout: the author row, like state and count, an
 * optional comment list, and one of five content sections (images, audio, headline, event, video)
 * chosen from the post's type string. setData fills the common parts first, then maps the type to
 * a section and hides the other sections, then installs click listeners. Those listeners open the
 * detail, headline, event, profile and comment screens, or hand likes and audio playback to the
 * hosting MechanismDynamicActivity. View fields are looked up in onInitializeView and reused on
 * every bind. Listeners are replaced on each bind, so every lambda captures the Dynamic currently
 * shown, while mAudioUrl is the only state carried from one bind to the next.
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
import com.galvotia.view.find.MechanismDynamicActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.Dynamic;

import java.util.ArrayList;
import java.util.List;

public class AllMechanismHolder extends BaseViewHolder<Dynamic> {

    Context mContext;
    RoundImageView id_riv_avatar_cd;
    TextView id_tv_teacher_name_cd;
    TextView id_tv_name_eh_cd;
    ImageView id_iv_cover_eh_cd;
    TextView id_tv_title_eh_cd;
    TextView id_graphic_title_cd;
    TextView id_tv_create_time_cd;
    ImageView id_iv_speech_cd;
    TextView id_speech_title_cd;
    TextView id_tv_speech_time_cd;
    FrameLayout id_fl_progress_speech_cd;
    FrameLayout id_fl_speech_cd;
    ImageView id_iv_dynamic_set_top;
    FrameLayout id_fl_video_cover_cd;
    TextView id_tv_video_title_cd;
    ImageView id_iv_video_cover_cd;
    LinearLayout id_ll_video_cd;
    NineGridTestLayout id_ngtl_picture_cd;
    LinearLayout id_ll_events_or_headline_cd;
    LinearLayout id_ll_graphic_cd;
    TextView id_tv_dynamic_comment_cd;
    Button id_btn_dynamic_all_comment;
    NoScrollListview id_nlv_comment_cd;
    TextView id_tv_dynamic_zan_cd;
    ImageView id_iv_more_cd;
    /**
     * Supplied by whoever creates the holder and handed to the picture grid each time an image
     * post is bound.
     */
    OnItemPictureClickListener listener;
    LinearLayout id_ll_events_headline_cd;
    /**
     * Last audio URL tapped on this holder, kept across binds; the next tap compares against it to
     * choose flag 0 (same URL) or 1 (different URL), so the first tap on any other URL sends 1.
     */
    private String mAudioUrl = "url";
    LinearLayout id_ll_dynamic_all_comment;

    /**
     * The super call inflates item_column_dynamic; the context is used for resources, Glide loads
     * and starting activities.
     */
    public AllMechanismHolder(ViewGroup parent, Context context, OnItemPictureClickListener listener) {
        super(parent, R.layout.item_column_dynamic);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void setData(Dynamic data) {
        super.setData(data);
        AppUtils.getAuthMember(mContext, "share_url");
        String type = data.getType();
        String avatar = data.getAvatar();
        String nickname = data.getNickname();
        String create_time = data.getCreate_time();
        String love_num = data.getLove_num();
        String title = data.getTitle();
        String is_love = data.getIs_love();
        data.getIs_del();

        id_tv_teacher_name_cd.setText(nickname);
        id_tv_create_time_cd.setText(create_time);
        id_tv_dynamic_zan_cd.setText(love_num);
        Glide.with(mContext).load(avatar).apply(new RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.NONE).override(66, 66)).into(id_riv_avatar_cd);
        // Exactly "0" shows the not-liked icon; any other value shows the liked icon.
        if (is_love.equals("0")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dynamic_zan_icon);
            // setCompoundDrawables draws only inside the drawable's bounds, so without setBounds
            // the icon would have zero size and stay invisible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_tv_dynamic_zan_cd.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_tv_dynamic_zan_cd.setCompoundDrawables(drawable, null, null, null);
        }

        // A null list hides the whole comment area; a non-null list shows the list, and the
        // all-comments button and row appear only above two entries, e.g. 3 comments show them, 2
        // hide them.
        if (data.getData() != null) {
            if (data.getData().size() > 2) {
                id_btn_dynamic_all_comment.setVisibility(View.VISIBLE);
                id_ll_dynamic_all_comment.setVisibility(View.VISIBLE);
            } else {
                id_btn_dynamic_all_comment.setVisibility(View.GONE);
                id_ll_dynamic_all_comment.setVisibility(View.GONE);
            }
            id_nlv_comment_cd.setVisibility(View.VISIBLE);
            id_nlv_comment_cd.setFocusable(false);
            // A fresh adapter is built on every bind, carrying this row's adapter position and the
            // post id along with its comments.
            HomeDynamicCommentAdapter adapter = new HomeDynamicCommentAdapter(getAdapterPosition(), data.getId(), data.getData(), mContext);
            adapter.notifyDataSetChanged();
            id_nlv_comment_cd.setAdapter(adapter);
        } else {
            id_nlv_comment_cd.setVisibility(View.GONE);
            id_btn_dynamic_all_comment.setVisibility(View.GONE);
            id_ll_dynamic_all_comment.setVisibility(View.GONE);
        }

        // Maps the server type to a local section index ("1"→0, "2"→1, "4"→2, "3"→3, "5"→4); any
        // other string leaves -1.
        int itemType = -1;
        switch (type) {
            case "1"://图文
                itemType = 0;
                break;
            case "2"://音频
                itemType = 1;
                break;
            case "4"://头条
                itemType = 2;
                break;
            case "3"://活动
                itemType = 3;
                break;
            case "5"://视频
                itemType = 4;
                break;
            default:
                break;
        }
        // Each case makes its own section visible and hides the others; with -1 no case runs and
        // no section visibility is changed in this bind.
        switch (itemType) {
            case 0://图文
                id_ll_graphic_cd.setVisibility(View.VISIBLE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_events_or_headline_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);

                //头部标题
                id_graphic_title_cd.setText(title);
                // A null or empty title hides the header line, so the images sit directly under
                // the author row.
                if (TextUtils.isEmpty(title)) {
                    id_graphic_title_cd.setVisibility(View.GONE);
                } else {
                    id_graphic_title_cd.setVisibility(View.VISIBLE);
                }

                //九宫格图片
                String string = data.getRes();
                // Turns a quoted list into plain URLs, e.g. ["a\/b.jpg","c.jpg"] loses its quotes
                // to become [a\/b.jpg,c.jpg], then the bracket trim and split give a\/b.jpg and
                // c.jpg, and the backslash removal yields a/b.jpg.
                String resString = stringReplace(string);
                if (!TextUtils.isEmpty(resString)) {
                    // Drops exactly one leading and one trailing character, so the value is
                    // expected to be wrapped, for example in square brackets.
                    String substring = resString.substring(1, resString.length() - 1);
                    id_ngtl_picture_cd.setVisibility(View.VISIBLE);
                    String[] split = substring.split(",");
                    List<String> arrayList = new ArrayList<>();
                    for (String aSplit : split) {
                        String replace = aSplit.replace("\\", "");
                        arrayList.add(replace);
                    }
                    // The adapter position lets the click listener know which row's picture was
                    // tapped; setIsShowAll(false) and a spacing of 10 are set before the URL list
                    // is handed over.
                    id_ngtl_picture_cd.setListener(listener);
                    id_ngtl_picture_cd.setItemPosition(getAdapterPosition());
                    id_ngtl_picture_cd.setIsShowAll(false);
                    id_ngtl_picture_cd.setSpacing(10);
                    id_ngtl_picture_cd.setUrlList(arrayList);
                } else {
                    id_ngtl_picture_cd.setVisibility(View.GONE);
                }
                break;
            case 1://音频
                id_fl_speech_cd.setVisibility(View.VISIBLE);
                id_ll_events_or_headline_cd.setVisibility(View.GONE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.VISIBLE);
                id_speech_title_cd.setText(title);
                //音频
                int intDuratio = Integer.parseInt(data.getDuration());
                id_tv_speech_time_cd.setText("" + TimeUtils.long2StringYinhao1(intDuratio));
                //通过getLayoutParams()可以获得layout的LayoutParams对象，就可以取到width和height属性，接下来就可以动态设置宽和高
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) id_fl_progress_speech_cd.getLayoutParams();
                // The bubble grows by one pixel per duration unit on top of a 100dp base, e.g.
                // density 2.0 and duration 30 give 200 + 30 = 230 px.
                layoutParams.width = dp2px(100) + intDuratio;//得到的是px值
                id_fl_progress_speech_cd.setLayoutParams(layoutParams);
                //音频播放按钮点击事件
                id_fl_progress_speech_cd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = data.getAudio();
                        if (mContext instanceof MechanismDynamicActivity) {
                            MechanismDynamicActivity activity = (MechanismDynamicActivity) mContext;
                            // Tapping the same URL as the previous tap passes 0, a different URL
                            // passes 1; what each flag does is up to the activity.
                            if (mAudioUrl.equals(url)) {
                                activity.onDynamicAudio(url, id_iv_speech_cd, 0);
                            } else {
                                activity.onDynamicAudio(url, id_iv_speech_cd, 1);
                            }
                        }

                        // Recorded even when the host is not MechanismDynamicActivity, so the next
                        // comparison always sees the latest tap.
                        mAudioUrl = url;
                    }
                });
                break;
            case 2://头条
                id_ll_events_or_headline_cd.setVisibility(View.VISIBLE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);
                id_tv_title_eh_cd.setText(title);
                String news_title = data.getNews_title();
                String news_logo = data.getNews_logo();
                id_tv_name_eh_cd.setText(news_title);
                Glide.with(mContext).load(news_logo).apply(new RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.NONE).override(88, 88)).into(id_iv_cover_eh_cd);
                //头条跳转
                id_ll_events_headline_cd.setOnClickListener(view -> {
                    // The news ids are placed in the query, group_id is left with an empty value,
                    // and the result is handed to getShareHomePage together with the "&share="
                    // argument.
                    String type_url = "group/news?news_id=" + data.getNews_ids() + "&" + "group_id=";
                    String bannerUrl = AppUtils.getShareHomePage(mContext, type_url, "&share=");
                    LogUtils.e("LIJIE", "bannerUrl-------" + bannerUrl);
                    // The headline screen receives the built URL plus the headline's title and
                    // logo from this post.
                    Intent intent = new Intent(mContext, HeadLinesDetailsActivity.class);
                    intent.putExtra("bannerUrl", bannerUrl);
                    intent.putExtra("type_title", data.getNews_title());
                    intent.putExtra("logo", data.getNews_logo());
                    mContext.startActivity(intent);
                });
                break;
            case 3://活动、赛事
                id_ll_events_or_headline_cd.setVisibility(View.VISIBLE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);
                id_tv_title_eh_cd.setText(title);
                String activity_title = data.getActivity_title();
                String activity_thumb = data.getActivity_thumb();
                id_tv_name_eh_cd.setText(activity_title);
                Glide.with(mContext).load(activity_thumb).apply(new RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.NONE).override(88, 88)).into(id_iv_cover_eh_cd);
                //活动跳转
                id_ll_events_headline_cd.setOnClickListener(view -> {
                    // The event screen is always opened in the "teacherevents" mode with this
                    // post's activity id.
                    Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                    intent.putExtra("eventsType", "teacherevents");
                    intent.putExtra("activityId", data.getActivity_id());
                    mContext.startActivity(intent);
                });
                break;
            case 4://视频
                id_ll_video_cd.setVisibility(View.VISIBLE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_events_or_headline_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);
                String video_cover = data.getVideo_cover();
                id_tv_video_title_cd.setText(title);
                // The cover is requested at 260 by 370 pixels without disk caching, like the other
                // images in this card.
                Glide.with(mContext).load(video_cover).apply(new RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.NONE).override(260, 370)).into(id_iv_video_cover_cd);
                break;

        }

        //点赞
        id_tv_dynamic_zan_cd.setOnClickListener(view -> {
            // Liking is delegated to the host together with the count view; in any other host the
            // tap does nothing.
            if (mContext instanceof MechanismDynamicActivity) {
                MechanismDynamicActivity activity = (MechanismDynamicActivity) mContext;
                activity.initZanDynamic(data.getId(), id_tv_dynamic_zan_cd);
            }
        });

        //所有评论
        id_btn_dynamic_all_comment.setOnClickListener(view -> {
            // Opens the same comment screen with the same extras as a tap on the whole card: type
            // "0", the post id, the post itself and its teacher id.
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, DynamicAllCommentActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("dynamic_id", data.getId());
            bundle.putSerializable("Dynamic", data);
            bundle.putSerializable("teacher_id", data.getTeacher_id());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        //视频播放跳转
        id_fl_video_cover_cd.setOnClickListener(view -> {
            // The URL is passed to the player as given, keeping its scheme.
            String video_url = data.getVideo_url();
            LogUtils.e("LIJIE", "video_url---" + video_url);
            // The second argument is the same URL with a fixed query suffix appended; the dialog
            // closes on back or an outside touch.
            new FullPlayVideoDialog(mContext, video_url, video_url + "?vframe/jpg/offset/1").builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        });


        //所有内容布局跳转
        itemView.setOnClickListener(view -> {
            // A tap anywhere else on the card leads to the same comment screen as the all-comments
            // button.
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, DynamicAllCommentActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("dynamic_id", data.getId());
            bundle.putSerializable("Dynamic", data);
            bundle.putSerializable("teacher_id", data.getTeacher_id());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        //用户头像跳转到教练个人主页
        id_riv_avatar_cd.setOnClickListener(view -> {
            //机构不能点击头像跳转，普通老师可以
            if (!(data.getIs_mechanism().equals("1"))) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("uid", data.getTeacher_id());
                mContext.startActivity(intent);
            }
        });
        //教练名称点击跳转到教练个人主页
        id_tv_teacher_name_cd.setOnClickListener(view -> {
            //机构不能点击头像跳转，普通老师可以
            if (!(data.getIs_mechanism().equals("1"))) {
                // Same rule as the avatar tap, so getIs_mechanism must be non-null for either tap
                // to work.
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("uid", data.getTeacher_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // setData dereferences every field looked up here, so this lookup must happen before any
        // bind.
        id_riv_avatar_cd = (RoundImageView) findViewById(R.id.id_riv_avatar_cd);
        id_tv_teacher_name_cd = (TextView) findViewById(R.id.id_tv_teacher_name_cd);
        id_tv_create_time_cd = (TextView) findViewById(R.id.id_tv_create_time_cd);
        id_iv_more_cd = (ImageView) findViewById(R.id.id_iv_more_cd);
        id_ll_events_or_headline_cd = (LinearLayout) findViewById(R.id.id_ll_events_or_headline_cd);
        id_fl_speech_cd = (FrameLayout) findViewById(R.id.id_fl_speech_cd);
        id_ll_graphic_cd = (LinearLayout) findViewById(R.id.id_ll_graphic_cd);
        id_tv_dynamic_zan_cd = (TextView) findViewById(R.id.id_tv_dynamic_zan_cd);
        id_tv_dynamic_comment_cd = (TextView) findViewById(R.id.id_tv_dynamic_comment_cd);
        id_btn_dynamic_all_comment = (Button) findViewById(R.id.id_btn_dynamic_all_comment);
        id_graphic_title_cd = (TextView) findViewById(R.id.id_graphic_title_cd);
        id_tv_title_eh_cd = (TextView) findViewById(R.id.id_tv_title_eh_cd);
        id_iv_cover_eh_cd = (ImageView) findViewById(R.id.id_iv_cover_eh_cd);
        id_tv_name_eh_cd = (TextView) findViewById(R.id.id_tv_name_eh_cd);
        id_tv_speech_time_cd = (TextView) findViewById(R.id.id_tv_speech_time_cd);
        id_fl_progress_speech_cd = (FrameLayout) findViewById(R.id.id_fl_progress_speech_cd);
        id_ngtl_picture_cd = (NineGridTestLayout) findViewById(R.id.id_ngtl_picture_cd);
        id_iv_speech_cd = (ImageView) findViewById(R.id.id_iv_speech_cd);
        id_nlv_comment_cd = (NoScrollListview) findViewById(R.id.id_nlv_comment_cd);
        id_ll_dynamic_all_comment = (LinearLayout) findViewById(R.id.id_ll_dynamic_all_comment);
        id_ll_events_headline_cd = (LinearLayout) findViewById(R.id.id_ll_events_headline_cd);
        id_ll_video_cd = (LinearLayout) findViewById(R.id.id_ll_video_cd);
        id_tv_video_title_cd = (TextView) findViewById(R.id.id_tv_video_title_cd);
        id_iv_video_cover_cd = (ImageView) findViewById(R.id.id_iv_video_cover_cd);
        id_fl_video_cover_cd = (FrameLayout) findViewById(R.id.id_fl_video_cover_cd);
        id_iv_dynamic_set_top = (ImageView) findViewById(R.id.id_iv_dynamic_set_top);
        id_speech_title_cd = (TextView) findViewById(R.id.id_speech_title_cd);
    }

    public static String stringReplace(String text) {
        // Removes every double quote, wherever it appears; the input must not be null.
        String str = text.replace("\"", "");
        return str;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(float dpValue) {
        // Rounds to the nearest pixel for positive inputs, e.g. 100dp at density 3.0 gives 300.5,
        // truncated to 300.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onItemViewClick(Dynamic data) {
        super.onItemViewClick(data);
    }
}
