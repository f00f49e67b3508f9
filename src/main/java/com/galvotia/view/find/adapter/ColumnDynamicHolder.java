/*
 * Binds one Dynamic post into a list row: a header with avatar, name, time, like count and icon,
 * pin marker and delete menu; one of four content panels chosen by the type code; and an inline
 * comment list. onInitializeView looks up every child view once into the fields, and setData fills
 * them on each bind and reattaches all click listeners with closures over that bind's data. Taps
 * do not change data here: likes, pinning, deleting and audio playback are posted as EventBus
 * events for a subscriber elsewhere, while comments, headlines and videos open an activity or
 * dialog directly. Because holders are reused, each branch sets visibility on the views it shows
 * and on the views it hides.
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
import com.galvotia.util.event.DelDynamicEvent;
import com.galvotia.util.event.DynamicAudioEvent;
import com.galvotia.util.event.DynamicZanEvent;
import com.galvotia.util.event.SetTopDynamicEvent;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.NineGridTestLayout;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.DynamicAllCommentActivity;
import com.galvotia.view.find.HeadLinesDetailsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.Dynamic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 圈子-详情-动态
 *
 */
public class ColumnDynamicHolder extends BaseViewHolder<Dynamic> {
    private NineGridTestLayout id_ngtl_picture_cd;/*图片*/
    private LinearLayout id_ll_graphic_cd;/*图文*/
    private LinearLayout id_ll_events_or_headline_cd;/*活动或资讯*/
    private FrameLayout id_fl_speech_cd;/*语音*/
    Context mContext;
    private RoundImageView id_riv_avatar_cd;/*头像*/
    private TextView id_tv_teacher_name_cd;/*老师名字*/
    private TextView id_tv_create_time_cd;/*动态创建时间*/
    private TextView id_graphic_title_cd;/*文字*/
    private TextView  id_tv_dynamic_zan_cd;/*赞、取消赞*/
    private TextView id_tv_dynamic_comment_cd;/*评论*/
    private Button id_btn_dynamic_all_comment;/*查看全部评论*/
    private ImageView id_iv_more_cd;/*更多*/
    private NoScrollListview id_nlv_comment_cd;
    private TextView id_tv_title_eh_cd;/*活动或资讯标题*/
    private ImageView id_iv_cover_eh_cd;/*活动或资讯封面*/
    private TextView id_tv_name_eh_cd;/*活动或资讯简介*/
    private ImageView id_iv_speech_cd;/*语音消息图标*/
    private TextView id_tv_speech_time_cd;/*语音消息时长*/
    private FrameLayout id_fl_progress_speech_cd;/*语音*/
    private LinearLayout id_ll_dynamic_all_comment;
    private LinearLayout id_ll_events_headline_cd;
    private LinearLayout id_ll_video_cd;
    private TextView id_tv_video_title_cd;/*视频标题*/
    private ImageView id_iv_video_cover_cd;/*视频封面*/
    private FrameLayout id_fl_video_cover_cd;
    private ImageView id_iv_dynamic_set_top;/*置顶*/
    private TextView id_speech_title_cd;/*语音标题*/
    /**
     * Picture-tap callback from the owning adapter. It is handed to the nine-grid layout, together
     * with this row's position, on each text-and-picture bind.
     */
    private OnItemPictureClickListener listener;

    /**
     * Audio address of the last speech-bubble tap on this holder. It survives rebinding to another
     * row and is compared with the tapped address to mark the posted event as a repeat (flag 0) or
     * a new clip (flag 1).
     */
    private String mAudioUrl="url";

    /**
     * Inflates item_column_dynamic through the base class. mContext is used for resources, Glide
     * loads, starting activities and the PersonalHomeActivity check on the comment button.
     */
    ColumnDynamicHolder(ViewGroup parent, Context mContext,OnItemPictureClickListener listener) {
        super(parent, R.layout.item_column_dynamic);
        this.mContext=mContext;
        this.listener = listener;
    }

    /**
     * Runs on every bind, including rebinds of a recycled holder. setOnClickListener replaces any
     * earlier listener, so each closure below captures only this call's data.
     */
    @Override
    public void setData(Dynamic data) {
        super.setData(data);
        AppUtils.getAuthMember(mContext, "share_url");
        //动态类型  1.图文；2.语音；3.事件；4.头条；5.视频
        String dynamicType = data.getType();
        String card_avatar = data.getAvatar();
        String card_nickName = data.getNickname();
        String create_time = data.getCreate_time();//动态创建时间；
        String dynamic_zan = data.getLove_num();// 多少人赞
        String graphic = data.getTitle();// 动态文字
        String is_love = data.getIs_love();// 是否已赞。 0：未赞；1：已赞
        String is_del = data.getIs_del();// 是否可以删除动态：0-否；1-是；
        String is_top = data.getIs_top();// 是否为置顶动态 1：置顶；0:未置顶；
        id_tv_teacher_name_cd.setText(card_nickName);
        id_tv_create_time_cd.setText(create_time);
        id_tv_dynamic_zan_cd.setText(dynamic_zan);
        // is_top, is_love and is_del are compared by calling equals on the string itself, so each
        // must be non-null. Anything other than "1" hides the pin marker, and anything other than
        // "0" shows the liked icon.
        if(is_top.equals("1")){
            id_iv_dynamic_set_top.setVisibility(View.VISIBLE);
        }else {
            id_iv_dynamic_set_top.setVisibility(View.GONE);
        }
        // Disk caching is off for this request, so an avatar that is not in Glide's memory cache
        // is downloaded again. Decoding is capped at 66×66 px.
        Glide.with(mContext)
                .load(card_avatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(66, 66))
                .into(id_riv_avatar_cd);
        if (is_love.equals("0")) {
            Drawable drawableLeft;
            drawableLeft = mContext.getResources().getDrawable(R.mipmap.dynamic_zan_icon);
            //这一步必须要做,否则不会显示.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            id_tv_dynamic_zan_cd.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft;
            drawableLeft = mContext.getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
            //这一步必须要做,否则不会显示.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            id_tv_dynamic_zan_cd.setCompoundDrawables(drawableLeft, null, null, null);
        }

        if (is_del.equals("1")) {//可以删除
            id_iv_more_cd.setVisibility(View.VISIBLE);
        } else {
            id_iv_more_cd.setVisibility(View.GONE);
        }

        // The inline list shows every entry of data.getData(). The all-comments button and its row
        // appear only when there are more than two entries: 3 comments show the button, 2 hide it.
        // A null list hides all three views.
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
            // A new adapter is built on each bind with the position as it is at bind time, unlike
            // the click closures below, which read getAdapterPosition() when tapped.
            DynamicCommentAdapter dynamicCommentAdapter = new DynamicCommentAdapter(getAdapterPosition(), data.getId(), data.getData(), mContext);
            dynamicCommentAdapter.notifyDataSetChanged();
            id_nlv_comment_cd.setAdapter(dynamicCommentAdapter);
        } else {
            id_nlv_comment_cd.setVisibility(View.GONE);
            id_btn_dynamic_all_comment.setVisibility(View.GONE);
            id_ll_dynamic_all_comment.setVisibility(View.GONE);
        }

        // Each case shows its own panel and hides the other three, setting the speech title as
        // well. A type outside 1–5 matches no case, so the panels keep the visibility left by the
        // holder's previous bind.
        switch (dynamicType) {
            case "2"://语音
                id_fl_speech_cd.setVisibility(View.VISIBLE);
                id_ll_events_or_headline_cd.setVisibility(View.GONE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.VISIBLE);
                id_speech_title_cd.setText(graphic);
                String duration = data.getDuration();
                // Duration must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException. The parsed value feeds both the formatted label and the
                // bubble width.
                int durationInt = Integer.parseInt(duration);
                String durationString = String.valueOf(TimeUtils.long2StringYinhao1(durationInt));
                id_tv_speech_time_cd.setText("" + durationString);
                FrameLayout.LayoutParams fLayoutParams = (FrameLayout.LayoutParams) id_fl_progress_speech_cd.getLayoutParams();
                // The bubble width grows with the clip: 100 dp converted to pixels plus the raw
                // duration value. With density 3.0 and duration "15", the width is 300 + 15 = 315
                // px.
                fLayoutParams.width = dp2px() + durationInt;
                id_fl_progress_speech_cd.setLayoutParams(fLayoutParams);

                id_fl_progress_speech_cd.setOnClickListener(view -> {
                    //1.获取音频地址
                    //2.播放
                    String audioUrl = data.getAudio();
                    // An address equal to the previous tap on this holder posts flag 0, and any
                    // other address posts flag 1. The speech icon view travels with the event for
                    // the subscriber.
                    if(mAudioUrl.equals(audioUrl)){//同一个音频！！
                        EventBus.getDefault().post(new DynamicAudioEvent(audioUrl, id_iv_speech_cd,0));
                    }else {//新的音频
                        EventBus.getDefault().post(new DynamicAudioEvent(audioUrl, id_iv_speech_cd,1));
                    }
                    // Stored after posting, so the comparison always sees the address from the
                    // previous tap.
                    mAudioUrl=audioUrl;
                });
                break;
            case "4"://头条
            case "3"://事件
                id_ll_events_or_headline_cd.setVisibility(View.VISIBLE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);
                id_tv_title_eh_cd.setText(graphic);
                // Types 3 and 4 share one panel and differ only in where the subtitle and cover
                // come from: activity fields for 3, news fields for 4.
                String eventTitle = "";
                String eventAvatar = "";
                if(dynamicType.equals("3")){
                    eventTitle = data.getActivity_title();
                    eventAvatar = data.getActivity_thumb();
                }else if(dynamicType.equals("4")){
                    eventTitle = data.getNews_title();
                    eventAvatar = data.getNews_logo();
                }
                id_tv_name_eh_cd.setText(eventTitle);
                // The cover is decoded at 88×88 px without disk caching, the same policy as the
                // avatar.
                Glide.with(mContext).load(eventAvatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(88, 88)).into(id_iv_cover_eh_cd);

                // Only headlines get a click listener here. Event rows clear any listener left
                // from an earlier headline bind, so a tap reaches the row.
                if (dynamicType.equals("4")) {//头条
                    id_ll_events_headline_cd.setOnClickListener(view -> {
                        // The relative path carries the news id and ends in "&group_id=" with no
                        // value of its own. AppUtils.getShareHomePage receives it with the
                        // "&share=" suffix, and its result is sent as bannerUrl.
                        String webUrl = "group/news?news_id=";
                        webUrl = webUrl + data.getNews_ids() + "&group_id=";
                        String getUrl = AppUtils.getShareHomePage(mContext, webUrl, "&share=");
                        LogUtils.e("LIJIE", "bannerUrl-------" + getUrl);
                        Intent intent = new Intent(mContext, HeadLinesDetailsActivity.class);
                        intent.putExtra("bannerUrl", getUrl);
                        intent.putExtra("type_title", data.getNews_title());
                        intent.putExtra("logo", data.getNews_logo());
                        mContext.startActivity(intent);
                    });
                } else {
                    id_ll_events_headline_cd.setOnClickListener(null);
                    id_ll_events_headline_cd.setClickable(false);
                }
                break;
            case "1":// 图文
                id_ll_graphic_cd.setVisibility(View.VISIBLE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_events_or_headline_cd.setVisibility(View.GONE);
                id_ll_video_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);
                id_graphic_title_cd.setText(graphic);
                // res is handled as a bracketed, quoted, comma-separated list. Quotes are removed,
                // then the first and last characters are dropped, so ["a.jpg","b.jpg"] becomes
                // [a.jpg,b.jpg] and then a.jpg,b.jpg. "[]" leaves an empty string, which hides the
                // grid.
                String res = data.getRes();
                res = ColumnDynamicHolder.stringReplace(res);
                String picture_url_list = res.substring(1, res.length() - 1);
                if (TextUtils.isEmpty(picture_url_list)) {
                    id_ngtl_picture_cd.setVisibility(View.GONE);
                } else {
                    id_ngtl_picture_cd.setVisibility(View.VISIBLE);
                    String[] picture_url_arr = picture_url_list.split(",");//截取多张图片需要加载的图片
                    List<String> urlList = new ArrayList<>();
                    for (String aPicture_url_arr : picture_url_arr) {
                        String url = aPicture_url_arr;
                        url = url.replace("\\", "");
                        urlList.add(url);
                    }
                    id_ngtl_picture_cd.setListener(listener);
                    // The grid receives the bind-time position, so picture taps reported through
                    // listener can be matched to this row.
                    id_ngtl_picture_cd.setItemPosition(getAdapterPosition());
                    id_ngtl_picture_cd.setIsShowAll(false);
                    id_ngtl_picture_cd.setSpacing(10);
                    id_ngtl_picture_cd.setUrlList(urlList);
                }
                // Empty post text collapses the text view instead of leaving a blank line above
                // the pictures.
                if (TextUtils.isEmpty(graphic)) {
                    id_graphic_title_cd.setVisibility(View.GONE);
                } else {
                    id_graphic_title_cd.setVisibility(View.VISIBLE);
                }
                break;
            case "5"://视频
                id_ll_video_cd.setVisibility(View.VISIBLE);
                id_ll_graphic_cd.setVisibility(View.GONE);
                id_fl_speech_cd.setVisibility(View.GONE);
                id_ll_events_or_headline_cd.setVisibility(View.GONE);
                id_speech_title_cd.setVisibility(View.GONE);
                String video_cover = data.getVideo_cover();
                id_tv_video_title_cd.setText(graphic);
                // The video cover is decoded at 260×370 px. The tap that starts playback is
                // attached to id_fl_video_cover_cd after the switch.
                Glide.with(mContext).load(video_cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(260, 370)).into(id_iv_video_cover_cd);
                break;
        }

        // The more button, visible only when is_del is "1", opens a two-item sheet. Pin and delete
        // each post an event carrying the post id and the row position read at tap time, and the
        // subscriber makes the list change.
        id_iv_more_cd.setOnClickListener(view -> new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("置顶", ActionSheetDialog.SheetItemColor.Black1, 20, which -> {
                    EventBus.getDefault().post(new SetTopDynamicEvent(data.getId(),getAdapterPosition()));
                }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, 20, which -> {
                    EventBus.getDefault().post(new DelDynamicEvent(data.getId(),getAdapterPosition()));
                }).show());

        id_tv_dynamic_zan_cd.setOnClickListener(view -> {
            // The like TextView travels in the event. Nothing here changes the count or icon;
            // setData sets them again from love_num and is_love on the next bind.
            EventBus.getDefault().post(new DynamicZanEvent(data.getId(),id_tv_dynamic_zan_cd,getAdapterPosition()));
        });

        id_tv_dynamic_comment_cd.setOnClickListener(view -> {
            // The comment button does something only when the holder was created with a
            // PersonalHomeActivity context. It then forwards the post id and current row position
            // to that activity's initDynamicComment.
            if (mContext instanceof PersonalHomeActivity) {
                ((PersonalHomeActivity) mContext).initDynamicComment("0", data.getId(), "","","",0, getAdapterPosition(),-1);
            }
        });

        // Opens the full comment screen with type "1", the post id, the whole Dynamic serialized
        // into the extras, and the teacher id. The row click below sends an identical intent.
        id_btn_dynamic_all_comment.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, DynamicAllCommentActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("dynamic_id", data.getId());
            bundle.putSerializable("Dynamic", data);
            bundle.putSerializable("teacher_id",data.getTeacher_id());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        id_fl_video_cover_cd.setOnClickListener(view -> {
            // The dialog gets the plain video URL plus a second URL formed by appending a fixed
            // suffix to it.
            String videoUrl = data.getVideo_url();

            LogUtils.e("LIJIE", "video_url---" + videoUrl);
            //全屏播放
            new FullPlayVideoDialog(mContext, videoUrl, videoUrl + "?vframe/jpg/offset/1")
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();

        });

        // A tap anywhere else on the row opens the same comment screen as the all-comments button.
        itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, DynamicAllCommentActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("dynamic_id", data.getId());
            bundle.putSerializable("Dynamic", data);
            bundle.putSerializable("teacher_id",data.getTeacher_id());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * Resolves every child view once by id into the fields. setData relies on all of them being
     * non-null, so the layout must contain each id with the cast type.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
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
        id_nlv_comment_cd = (NoScrollListview)findViewById(R.id.id_nlv_comment_cd);
        id_ll_dynamic_all_comment= (LinearLayout)findViewById(R.id.id_ll_dynamic_all_comment);
        id_ll_events_headline_cd= (LinearLayout) findViewById(R.id.id_ll_events_headline_cd);
        id_ll_video_cd= (LinearLayout) findViewById(R.id.id_ll_video_cd);
        id_tv_video_title_cd= (TextView) findViewById(R.id.id_tv_video_title_cd);
        id_iv_video_cover_cd= (ImageView) findViewById(R.id.id_iv_video_cover_cd);
        id_fl_video_cover_cd= (FrameLayout) findViewById(R.id.id_fl_video_cover_cd);
        id_iv_dynamic_set_top= (ImageView) findViewById(R.id.id_iv_dynamic_set_top);
        id_speech_title_cd= (TextView) findViewById(R.id.id_speech_title_cd);
    }

    /**
     * Removes every double-quote character. It is used only on the picture list, before the outer
     * characters are trimmed.
     */
    private static String stringReplace(String res) {
        return res.replace("\"", "");
    }

    /**
     * Converts a fixed 100 dp to pixels with rounding: density 2.0 gives 200.5, truncated to 200,
     * and density 2.625 gives 263.0, or 263.
     */
    private int dp2px() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int i = (int) (density * 100 + 0.5f);
        return i;
    }

    /**
     * Only defers to the base class; the row tap is wired in setData instead.
     */
    @Override
    public void onItemViewClick(Dynamic data) {
        super.onItemViewClick(data);
    }
}
