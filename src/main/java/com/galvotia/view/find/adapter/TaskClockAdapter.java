/*
 * Binds each TaskClock record to one row of a list: avatar, nickname, class name, time, a title
 * that collapses past ten lines, a quality badge, a like line, up to five comments, an audio list
 * and a grid that mixes video cells with images. The adapter is built with a context, a
 * picture-click listener, a time string and a style, and passes all four unchanged to every holder
 * it creates. setData uses the view fields that onInitializeView assigns. It then routes taps to
 * other activities, or to the hosting activity's item-menu method. Style 1 and any other style
 * differ in where the submit count and the video URLs come from.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener1;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskClock;
import com.galvotia.view.personal.MyTaskJobRecordActivity;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class TaskClockAdapter extends RecyclerAdapter<TaskClock> {

    private Context mContext;
    private OnItemPictureClickListener1 mListener;
    /**
     * Only forwarded to the detail screen as the "timestamp" extra when a row is tapped.
     */
    private String mTime ;
    /**
     * A value of 1 shows the mark image, reads the count from task_num and takes video URLs from
     * the clock's JSON video string; any other value reads current_barrier, takes URLs from each
     * TaskAudio, and forwards barrier_num on row tap.
     */
    private int mStyle;

    public TaskClockAdapter(Context context,OnItemPictureClickListener1 listener , String time , int style) {
        super(context);
        this.mContext=context;
        this.mListener=listener;
        this.mTime=time;
        this.mStyle=style;
    }

    @Override
    public BaseViewHolder<TaskClock> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same listener, time and style, so these settings apply to all rows
        // alike.
        return new TaskClockHolder(parent, mContext,mListener,mTime,mStyle);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so every row uses the single layout inflated by TaskClockHolder.
        return super.getItemViewType(position);
    }

    public class TaskClockHolder extends BaseViewHolder<TaskClock> {

        RoundImageView id_riv_avatar_otc;
        TextView id_tv_nickname_otc;
        NineGridTestLayout1 id_ngtl_picture_otc;
        TextView id_tv_title_otc;
        TextView id_tv_carding_time_otc;
        NoScrollListview id_nlv_audio_otc;
        LinearLayout id_ll_comment_otc;
        NoScrollListview id_nlv_comment_otc;
        TextView id_btn_task_all_comment_otc;
        TextView id_tv_high_quality_otc;
        TextView id_tv_task_num_otc;
        ImageView id_iv_more_otc;
        LinearLayout id_ll_love_content_otc;
        TextView id_tv_love_content_otc;
        LinearLayout id_view_line_otc;
        ImageView id_iv_mark_otc;
        TextView id_tv_class_name_otc;
        FrameLayout id_fl_more_otc;

        Context mContext;
        OnItemPictureClickListener1 listener;
        private String mTime ;
        private int mStyle;

        TaskClockHolder(ViewGroup parent, Context context,OnItemPictureClickListener1 listener , String time , int style) {
            // Inflates item_other_task_clock into the parent for this row.
            super(parent, R.layout.item_other_task_clock);
            this.mContext=context;
            this.listener=listener;
            this.mTime=time;
            this.mStyle=style;
        }

        @Override
        public void setData(final TaskClock clock) {
            super.setData(clock);
            final String has_avatar = clock.getHas_avatar();//用户头像
            String has_nickname = clock.getHas_nickname();//昵称
            String word = clock.getWord();
            String love_num = clock.getLove_num();
            String created_at = clock.getCreated_at();
            String s = AppUtils.initZoneTime(created_at);
            int good_num = clock.getGood_num();
            String love = clock.getLove();
            String class_name = clock.getClass_name();
            // The class name gets a " · " suffix to separate it from the text that follows it in
            // the row.
            if (TextUtils.isEmpty(class_name)){
                id_tv_class_name_otc.setVisibility(View.GONE);
            }else {
                id_tv_class_name_otc.setVisibility(View.VISIBLE);
                id_tv_class_name_otc.setText(class_name + " · ");
            }
            //头像
            Glide.with(mContext).load(has_avatar).apply(new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(80,80))
                    .into(id_riv_avatar_otc);
            // An empty or null nickname is replaced by a fixed anonymous label, not left blank.
            if (TextUtils.isEmpty(has_nickname)) {
                id_tv_nickname_otc.setText("匿名用户");
            } else {
                id_tv_nickname_otc.setText(has_nickname);
            }
            //标题
            if (TextUtils.isEmpty(word)) {
                id_tv_title_otc.setVisibility(View.GONE);
            } else {
                id_tv_title_otc.setVisibility(View.VISIBLE);
                // Long titles are cut to ten lines with a tap-to-expand toggle; see
                // getLastIndexForLimit.
                getLastIndexForLimit(id_tv_title_otc, word);//收缩展开内容
            }
            id_tv_carding_time_otc.setText(s);
            // The badge appears only for a positive count; zero or negative hides it.
            if (good_num > 0) {
                id_tv_high_quality_otc.setVisibility(View.VISIBLE);
                id_tv_high_quality_otc.setText("优质" + good_num);
            } else {
                id_tv_high_quality_otc.setVisibility(View.GONE);
            }
            // The like row and the divider line are shown or hidden together, depending on whether
            // love text is present.
            if (!TextUtils.isEmpty(love)) {
                initLoveContent(id_tv_love_content_otc, love, love_num);
                id_ll_love_content_otc.setVisibility(View.VISIBLE);
                id_view_line_otc.setVisibility(View.VISIBLE);
            } else {
                id_ll_love_content_otc.setVisibility(View.GONE);
                id_view_line_otc.setVisibility(View.GONE);
            }

            //评论
            if (clock.getCommentData() != null) {
                // Shows at most five comments while the list is closed. Example: 8 loaded,
                // comment_count 12, is_open_comment 0 gives 5 rows and a button reading remaining
                // 12 - 5 = 7. The remainder comes from comment_count, not from the loaded size.
                List data = new ArrayList<>();
                int count = 5;
                int size = clock.getCommentData().size();
                if (size > 5) {
                    int cou = clock.getComment_count() - count;
                    id_btn_task_all_comment_otc.setText("展开剩余" + cou + "条评论");
                    if (clock.getIs_open_comment() == 0) {
                        id_btn_task_all_comment_otc.setVisibility(View.VISIBLE);
                        count = 5;
                    } else {
                        // Once opened, every loaded comment is shown and the button is hidden.
                        count = clock.getCommentData().size();
                        id_btn_task_all_comment_otc.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < count; i++) {
                        data.add(clock.getCommentData().get(i));
                    }
                } else {
                    id_btn_task_all_comment_otc.setVisibility(View.GONE);
                    data.addAll(clock.getCommentData());
                }
                id_nlv_comment_otc.setVisibility(View.VISIBLE);
                id_ll_comment_otc.setVisibility(View.VISIBLE);
                id_nlv_comment_otc.setFocusable(false);
                // Passes the adapter position minus one, the same offset the more-menu handlers
                // below use, together with the clock id.
                TaskCommentAdapter adapter = new TaskCommentAdapter(getAdapterPosition()-1, clock.getId(), data, mContext,1);
                adapter.notifyDataSetChanged();
                id_nlv_comment_otc.setAdapter(adapter);
            } else {
                id_nlv_comment_otc.setVisibility(View.GONE);
                id_btn_task_all_comment_otc.setVisibility(View.GONE);
                id_ll_comment_otc.setVisibility(View.GONE);
            }
            // 展开更多评论
            id_btn_task_all_comment_otc.setOnClickListener(v -> {
                if (clock.getIs_open_comment() == 0) {
                    clock.setIs_open_comment(1);
                    notifyDataSetChanged();
                }
            });
            //图片
            List<NineGrid> urlList = new ArrayList<>();
            // Cells are collected into urlList, video cells first and image cells after, so the
            // grid keeps that order.
            if (mStyle == 1){
                //标记图片
                String mark_url = clock.getMark_url();
                if (TextUtils.isEmpty(mark_url)){
                    id_iv_mark_otc.setVisibility(View.GONE);
                }else {
                    id_iv_mark_otc.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mark_url).apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(id_iv_mark_otc);
                }

                String task_num = clock.getTask_num();//已交次数
                id_tv_task_num_otc.setText("已交"+task_num+"次");

                List<TaskAudio> videoInfo = clock.getVideoInfo();
                if (videoInfo != null && videoInfo.size() > 0){
                    for (TaskAudio video : videoInfo){
                        NineGrid bean = new NineGrid();
                        String url = video.getUrl();
                        // The video URL plus a fixed query suffix becomes the cell image. Type 1
                        // marks the cell as video, and the duration is stored for display.
                        bean.setImage(url+"?vframe/jpg/offset/1");
                        bean.setType(1);
                        bean.setTime(video.getDuration());
                        urlList.add(bean);
                    }
                }
                // Style 1 fills video URLs by index from the JSON array. At this point urlList
                // holds only video cells, so the array needs at least one entry per videoInfo
                // item, or get(i) runs past its end.
                if (!TextUtils.isEmpty(clock.getVideo())) {
                    JSONArray jsonArray = JSONArray.fromObject(clock.getVideo());
                    for(int i=0;i<urlList.size();i++){
                        NineGrid nineGrid = urlList.get(i);
                        nineGrid.setVideoUrl(jsonArray.get(i).toString());
                        urlList.set(i,nineGrid);
                    }
                }
            } else {
                String current_barrier = clock.getCurrent_barrier();
                // For other styles the submit count comes from current_barrier, and each cell's
                // video URL is the TaskAudio URL itself.
                id_tv_task_num_otc.setText("已交"+current_barrier+"次");
                List<TaskAudio> videoInfo = clock.getVideoInfo();
                if (videoInfo != null && videoInfo.size() > 0){
                    for (TaskAudio video : videoInfo){
                        NineGrid bean = new NineGrid();
                        String url = video.getUrl();
                        bean.setImage(url+"?vframe/jpg/offset/1");
                        bean.setType(1);
                        bean.setVideoUrl(video.getUrl());
                        bean.setTime(video.getDuration());
                        urlList.add(bean);
                    }
                }
            }
            // The image field is read as a JSON array of URLs. Each entry becomes a type 0 cell
            // added after the video cells.
            if (!TextUtils.isEmpty(clock.getImage())) {
                JSONArray urls = JSONArray.fromObject(clock.getImage());
                for (Object url:urls.toArray()){
                    NineGrid bean = new NineGrid();
                    String url1 = url.toString();
                    bean.setImage(url1);
                    bean.setType(0);
                    urlList.add(bean);
                }
            }
            //有音频
            if (clock.getAudioData() != null) {
                id_nlv_audio_otc.setVisibility(View.VISIBLE);
                id_nlv_audio_otc.setFocusable(false);
                // A new audio adapter is built on every bind; the list's focus is turned off
                // before it is attached.
                TaskAudioAdapter adapter = new TaskAudioAdapter(clock.getAudioData(), mContext);
                adapter.notifyDataSetChanged();
                id_nlv_audio_otc.setAdapter(adapter);
            } else {
                id_nlv_audio_otc.setVisibility(View.GONE);
            }
            //有照片
            if (urlList.size() > 0) {
                // The grid gets the raw adapter position. Comments and the more menu use position
                // minus one instead.
                id_ngtl_picture_otc.setVisibility(View.VISIBLE);
                id_ngtl_picture_otc.setListener(listener);
                id_ngtl_picture_otc.setItemPosition(getAdapterPosition());
                id_ngtl_picture_otc.setIsShowAll(false);
                id_ngtl_picture_otc.setSpacing(10.0f);
                id_ngtl_picture_otc.setUrlList(urlList);
            } else {
                id_ngtl_picture_otc.setVisibility(View.GONE);
            }

            // The row click opens the detail screen. barrier_num is forced to 0 for style 1 and is
            // read from the clock otherwise.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, TaskAllCommentActivity.class);
                intent.putExtra("id",clock.getId());
                intent.putExtra("is_show_poster",0);
                intent.putExtra("task_id" ,clock.getTask_id());
                intent.putExtra("timestamp",mTime);
                intent.putExtra("style",mStyle);
                intent.putExtra("barrier_num",mStyle == 1 ? 0 : clock.getBarrier_num());
                mContext.startActivity(intent);
            });

            //更多
            id_fl_more_otc.setOnClickListener(v -> {
                if (mContext instanceof TaskClockActivity){
                    int position = getAdapterPosition()-1;
                    ((TaskClockActivity)mContext).initTaskItemMore(id_iv_more_otc,clock.getId(),position,1,has_avatar);
                }
                if (mContext instanceof TaskPassPunchActivity){
                    int position = getAdapterPosition()-1;
                    ((TaskPassPunchActivity)mContext).initTaskItemMore(id_iv_more_otc,clock.getId(),position,1,has_avatar);
                }
            });
            //更多
            id_view_line_otc.setOnClickListener(v -> {
                if (mContext instanceof TaskClockActivity){
                    int position = getAdapterPosition()-1;
                    ((TaskClockActivity)mContext).initTaskItemMore(id_iv_more_otc,clock.getId(),position,1,has_avatar);
                }

            });

            //头像
            id_riv_avatar_otc.setOnClickListener(view -> {
                //用户的打卡 --- 其实是任务的记录
                Intent intent = new Intent(mContext,MyTaskJobRecordActivity.class);
                // Opens that user's record screen for this task, keyed by uid and task_id.
                intent.putExtra("uid",clock.getUid());
                intent.putExtra("task_id",clock.getTask_id());
                mContext.startActivity(intent);
            });

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_otc = (RoundImageView) findViewById(R.id.id_riv_avatar_otc);
            id_tv_nickname_otc = (TextView) findViewById(R.id.id_tv_nickname_otc);
            id_tv_title_otc = (TextView) findViewById(R.id.id_tv_title_otc);
            id_ngtl_picture_otc = (NineGridTestLayout1) findViewById(R.id.id_ngtl_picture_otc);
            id_tv_carding_time_otc = (TextView) findViewById(R.id.id_tv_carding_time_otc);
            id_nlv_audio_otc = (NoScrollListview) findViewById(R.id.id_nlv_audio_otc);
            id_nlv_comment_otc = (NoScrollListview) findViewById(R.id.id_nlv_comment_otc);
            id_btn_task_all_comment_otc = (TextView) findViewById(R.id.id_btn_task_all_comment_otc);
            id_tv_high_quality_otc = (TextView) findViewById(R.id.id_tv_high_quality_otc);
            id_ll_comment_otc = (LinearLayout) findViewById(R.id.id_ll_comment_otc);
            id_tv_task_num_otc = (TextView) findViewById(R.id.id_tv_task_num_otc);
            id_iv_more_otc = (ImageView) findViewById(R.id.id_iv_more_otc);
            id_ll_love_content_otc = (LinearLayout) findViewById(R.id.id_ll_love_content_otc);
            id_tv_love_content_otc = (TextView) findViewById(R.id.id_tv_love_content_otc);
            id_view_line_otc = (LinearLayout) findViewById(R.id.id_view_line_otc);
            id_iv_mark_otc = (ImageView) findViewById(R.id.id_iv_mark_otc);
            id_tv_class_name_otc = (TextView) findViewById(R.id.id_tv_class_name_otc);
            id_fl_more_otc = (FrameLayout) findViewById(R.id.id_fl_more_otc);
        }

        @Override
        public void onItemViewClick(TaskClock clock) {
            super.onItemViewClick(clock);
        }


        /**
         * 内容大于n行显示展开全文
         *
         */
        private void getLastIndexForLimit(final TextView text, final String str) {
            TextPaint paint = text.getPaint();
            int mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // The text is assumed to span the screen minus 40dp of margin. If the real view width
            // differs, the line count here will not match what is drawn.
            int mTextViewWidth = mScreenWidth - dip2px(mContext);
            int mMaxLine = 10;
            final StaticLayout staticLayout = new StaticLayout(str, paint, mTextViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            if (staticLayout.getLineCount() > mMaxLine) {
                int lastIndex = staticLayout.getLineStart(mMaxLine) - 1;
                int showIndex = lastIndex == -1 ? 0 : lastIndex;
                // The full version appends four spaces and a two-character collapse label, and
                // only those last two characters are greyed.
                final String str2 = str + "    收起";
                final SpannableString spannableString = new SpannableString(str2);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
                spannableString.setSpan(span, str2.length() - 2, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Keeps the text up to 10 characters before the start of line 11, so the "..全文"
                // suffix fits on the tenth line. With fewer than 10 characters before that point
                // the shortened text is empty.
                String shortString = str.substring(0, Math.max(0, showIndex - 10));
                // Example: showIndex 419 keeps the first 409 characters and then adds the
                // four-character expand marker.
                final String s = shortString + "..全文";
                final SpannableString spans = new SpannableString(s);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#576A9A"));
                // Colours only the final four characters, which is exactly the appended expand
                // marker.
                spans.setSpan(span1, s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(spans);
                text.setOnClickListener(v -> {
                    LogUtils.e("ZHAOXI", "展开收起");
                    // The listener belongs to this title view only, so the id check always matches
                    // id_tv_title_otc.
                    switch (v.getId()) {
                        case R.id.id_tv_title_otc:
                            // Selected means the collapsed version is on screen. A tap shows the
                            // full text and clears the flag, and the next tap collapses it again.
                            if (v.isSelected()) {
                                text.setText(spannableString);
                                text.setSelected(false);
                            } else {
                                text.setText(spans);
                                text.setSelected(true);
                            }
                            break;
                    }


                });
                // Marks the starting collapsed state, so the first tap expands.
                text.setSelected(true);
            } else {
                text.setText(str);
                // Clears any toggle left from a long title this recycled view showed before.
                text.setOnClickListener(null);
            }
        }

        /**
         * 给文字添加点赞图片
         * @param text
         * @param love
         */
        private void initLoveContent(TextView text,String love,String love_num) {
            // Places the like icon as an image span over the four placeholder characters "icon",
            // so the icon comes first and the text is appended after it.
            Bitmap b = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.dynamic_zan_icon);
            ImageSpan imgSpan = new ImageSpan(mContext, b);
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spanString);
            // Appends the love text, then the total in #333333 as "等N人觉得很赞". The listener is
            // cleared so a recycled view keeps no earlier click handler.
            text.append(Html.fromHtml(love+"</font> <font color='#333333'>等" +love_num+"人觉得很赞</font>"));
            text.setOnClickListener(null);
        }


        /**
         * Ignores any caller-chosen size and always converts a fixed 40dp to pixels, adding 0.5
         * before truncating to round. Example: density 3.0 gives 120.5, which becomes 120.
         */
        int dip2px(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (density * 40 + 0.5f);
        }
    }
}
