/*
 * Binds one personal check-in record to each row of a recycler list. A row shows a day or level
 * label, a privacy lock row, a likes line, a title folded at ten lines, the time and a quality
 * badge. It also shows comments (five until expanded), a grid of video thumbnails followed by
 * images, and a list of audio clips. The outer adapter only creates TaskClockHolder rows; each
 * holder sets every view in setData on each bind, since rows are reused. Expanding comments stores
 * a flag in the bound TaskClock and rebinds the whole list, so that state lives in the data, not
 * the view.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.NoScrollListview;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener1;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.SubmissionTaskActivity;
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskClock;
import com.galvotia.view.personal.MyTaskJobRecordActivity;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 个人任务打卡记录适配器
 */
public class TaskJobRecordAdapter extends RecyclerAdapter<TaskClock> {

    /**
     * Kept so each new holder can inflate resources and start activities; the more button later
     * casts it to MyTaskJobRecordActivity.
     */
    private Context               mContext;
    /**
     * The same picture-click listener is passed to every holder, which hands it to its picture
     * grid.
     */
    private OnItemPictureClickListener1 mListener;

    public TaskJobRecordAdapter(Context context, OnItemPictureClickListener1 listener){
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder<TaskClock> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the one check-in layout.
        return new TaskClockHolder(parent, mContext, mListener);
    }

    /**
     * One reusable row for a TaskClock; every field set in onInitializeView is read by setData, so
     * views must be looked up before the first bind.
     */
    public class TaskClockHolder extends BaseViewHolder<TaskClock> {

        TextView                 id_tv_days_tjr;        //天数

        TextView                 id_tv_title_otc;       //标题
        NineGridTestLayout1      id_ngtl_picture_otc;   //照片
        TextView                 id_tv_carding_time_otc; //打卡时间
        NoScrollListview         id_nlv_audio_otc;        //音频列表
        NoScrollListview         id_nlv_comment_otc;      //评论列表
        TextView                 id_btn_task_all_comment_otc; //查看全部评论按钮
        TextView                 id_tv_high_quality_otc;   //设置为优质按钮

        LinearLayout             id_ll_comment_otc;        //评论列表布局

        ImageView                id_iv_more_otc;        //单个打卡记录更多操作

        LinearLayout             id_ll_task_view_privacy;     //隐私状态布局(仅自己可见)
        ImageView                id_iv_task_lock;             //隐私状态图标
        TextView                 id_tv_privacy_tip;           //隐私文字提示
        LinearLayout             id_ll_love_content_otc;      //点赞列表展示
        TextView                 id_tv_love_content_otc;      //点赞内容
        LinearLayout             id_view_line_otc;            //虚线
        Context                  mContext;

        OnItemPictureClickListener1 listener;

        /**
         * The super call inflates item_task_job_record for this row; context and listener are kept
         * for building child adapters and intents.
         */
        public TaskClockHolder(ViewGroup parent, Context context, OnItemPictureClickListener1 onItemPicture){
            super(parent, R.layout.item_task_job_record);
            this.mContext = context;
            this.listener = onItemPicture;
        }

        @Override
        public void setData(final TaskClock data) {
            super.setData(data);

            String title = data.getWord();
            String love_num = data.getLove_num();
            String created_at = data.getCreated_at();
            int high_quality = data.getGood_num();
            String love = data.getLove();
            String days = data.getDays();
            final int barrier_num = data.getBarrier_num();
            // task_type, privacy and is_privacy are compared with equals, so the record must
            // supply non-null strings for them.
            final String task_type = data.getTask_type(); //0是闯关，1是连续打卡
            String is_privacy = data.getIs_privacy(); //是否是私密 0不是 1是
            final String privacy = data.getPrivacy(); //是否可以仅自己可见

            // The lock row appears only when the record allows private mode ("1"); is_privacy then
            // picks the open or closed lock and whether the tip is shown.
            if (privacy.equals("1")){
                id_ll_task_view_privacy.setVisibility(View.VISIBLE);
                //打开锁打卡记录展示
                if (is_privacy.equals("0")){
                    id_tv_privacy_tip.setVisibility(View.GONE);
                    id_iv_task_lock.setImageResource(R.mipmap.task_privacy_unlock);
                }else{
                    //关闭锁打卡记录展示
                    id_tv_privacy_tip.setVisibility(View.VISIBLE);
                    id_iv_task_lock.setImageResource(R.mipmap.task_privacy_lock);
                }
            }else{
                id_ll_task_view_privacy.setVisibility(View.GONE);
            }

            // Only "1" shows a day count, e.g. days "3" gives "第3天"; any other type shows the
            // level number, e.g. barrier_num 2 gives "第2关".
            if (task_type.equals("1")){
                //天数
                id_tv_days_tjr.setText("第"+days+"天");
            }else{
                //闯关
                id_tv_days_tjr.setText("第"+barrier_num+"关");
            }



            //点赞内容
            if (!TextUtils.isEmpty(love)){
                // The likes line and the dashed divider are shown or hidden together, so the
                // divider never appears without likes.
                initLoveContent(id_tv_love_content_otc,love,love_num);
                id_ll_love_content_otc.setVisibility(View.VISIBLE);
                id_view_line_otc.setVisibility(View.VISIBLE);
            }else{
                id_ll_love_content_otc.setVisibility(View.GONE);
                id_view_line_otc.setVisibility(View.GONE);
            }

            //获取Textview文字实际长度，进行操作
            if (TextUtils.isEmpty(title)){
                id_tv_title_otc.setVisibility(View.GONE);
            }else{
                id_tv_title_otc.setVisibility(View.VISIBLE);
                // Both branches set visibility because the view may be hidden from an earlier
                // record bound to this reused row.
                getLastIndexForLimit(id_tv_title_otc, title);
            }

            //打卡时间
            id_tv_carding_time_otc.setText(created_at);

            //是否优质
            if (high_quality>0){
                // Shown only for a positive count, e.g. 4 gives "优质4".
                id_tv_high_quality_otc.setVisibility(View.VISIBLE);
                id_tv_high_quality_otc.setText("优质"+high_quality);
            }else {
                id_tv_high_quality_otc.setVisibility(View.GONE);
            }

            //评论展示
            if (data.getCommentData()!=null){
                List commentList = new ArrayList<>();
                // The text of the expand button uses the server total (getComment_count), not the
                // loaded list size. For example, with 8 loaded and a total of 8, it reads
                // "展开剩余3条评论" and the first 5 are copied while is_open_comment is 0.
                int count_comment = 5;
                if (data.getCommentData().size()>5){
                    int num = data.getComment_count()- 5;
                    id_btn_task_all_comment_otc.setText("展开剩余"+num+"条评论");
                    if (data.getIs_open_comment()==0){
                        //闭合状态默认展示5条
                        id_btn_task_all_comment_otc.setVisibility(View.VISIBLE);
                        count_comment = 5;
                    }else{
                        //展开时全部展示
                        count_comment = data.getCommentData().size();
                        id_btn_task_all_comment_otc.setVisibility(View.GONE);
                    }
                    for (int i=0;i<count_comment;i++){
                        commentList.add(data.getCommentData().get(i));
                    }
                }else{
                    id_btn_task_all_comment_otc.setVisibility(View.GONE);
                    // Five or fewer comments are all shown and no expand button is needed.
                    commentList.addAll(data.getCommentData());
                }

                id_nlv_comment_otc.setVisibility(View.VISIBLE);
                id_ll_comment_otc.setVisibility(View.VISIBLE);
                // Not focusable, so the nested list does not take focus or touches meant for the
                // row.
                id_nlv_comment_otc.setFocusable(false);

                // A new comment adapter is built on every bind from the copied sublist; the row
                // index passed is the adapter position less one, the same offset the more button
                // uses.
                TaskJobRecordCommentAdapter  commentAdapter = new TaskJobRecordCommentAdapter(getAdapterPosition()-1,data.getId(),commentList,mContext,1);
                commentAdapter.notifyDataSetChanged();
                id_nlv_comment_otc.setAdapter(commentAdapter);
            }else{
                id_nlv_comment_otc.setVisibility(View.GONE);
                id_btn_task_all_comment_otc.setVisibility(View.GONE);
                id_ll_comment_otc.setVisibility(View.GONE);
            }

            //查看全部评论点击
            id_btn_task_all_comment_otc.setOnClickListener(v -> {
                //查询单个打卡全部评论
                if (data.getIs_open_comment()==0){
                    //闭合切换展开
                    data.setIs_open_comment(1);
                    // Only the flag on the data changes; the full rebind that follows runs the
                    // branch above that shows every comment and hides the button.
                    notifyDataSetChanged();
                }
            });

            //照片（包括视频）
            List<NineGrid> NineGridList = new ArrayList<>();
            //视频
            List<TaskAudio> task_video = data.getVideoInfo();
            // Video entries are added first, each with a thumbnail address made by appending a
            // frame query to the clip URL, type 1 and its duration.
            if (task_video!=null&&task_video.size()>0){
                for (TaskAudio task_audio : task_video){
                    NineGrid NineGrid = new NineGrid();
                    NineGrid.setImage(task_audio.getUrl()+"?vframe/jpg/offset/1");
                    NineGrid.setType(1);
                    NineGrid.setTime(task_audio.getDuration());
                    NineGridList.add(NineGrid);
                }
            }

            // Runs before the images are appended, so index i in the JSON array of video links is
            // paired with the i-th video thumbnail only.
            if (!TextUtils.isEmpty(data.getVideo())){
                //取出打卡中视频链接
                JSONArray NineGridArray = JSONArray.fromObject(data.getVideo());
                for (int i=0;i<NineGridList.size();i++){
                    NineGrid NineGrid = NineGridList.get(i);
                    NineGrid.setVideoUrl(NineGridArray.get(i).toString());
                    NineGridList.set(i,NineGrid);
                }
            }

            // Image entries (type 0) come after all videos, so the grid lists videos first.
            if (!TextUtils.isEmpty(data.getImage())){
                //图片
                JSONArray imageArray = JSONArray.fromObject(data.getImage());
                for (Object image : imageArray){
                    NineGrid NineGrid = new NineGrid();
                    NineGrid.setImage(image.toString());
                    NineGrid.setType(0);
                    NineGridList.add(NineGrid);
                }
            }


            //音频
            if (data.getAudioData()!=null){
                id_nlv_audio_otc.setVisibility(View.VISIBLE);
                id_nlv_audio_otc.setFocusable(false);
                // A new audio adapter per bind also resets the clip it remembers as last played.
                TaskJobRecordAudioAdapter audioAdapter = new TaskJobRecordAudioAdapter(data.getAudioData(),mContext);
                audioAdapter.notifyDataSetChanged();
                id_nlv_audio_otc.setAdapter(audioAdapter);
            }else{
                id_nlv_audio_otc.setVisibility(View.GONE);
            }

            // The grid receives the unadjusted adapter position, unlike the comment and
            // more-button calls, which subtract one.
            if (NineGridList.size()>0){
                id_ngtl_picture_otc.setVisibility(View.VISIBLE);
                id_ngtl_picture_otc.setListener(listener);
                id_ngtl_picture_otc.setItemPosition(getAdapterPosition());
                id_ngtl_picture_otc.setIsShowAll(false);
                id_ngtl_picture_otc.setSpacing(10.0f);//设置宫格间距
                id_ngtl_picture_otc.setUrlList(NineGridList);
            }else{
                id_ngtl_picture_otc.setVisibility(View.GONE);
            }

            //整条展开,跳转任务记录详情
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, TaskAllCommentActivity.class);
                intent.putExtra("id",data.getId());
                intent.putExtra("is_show_poster",0);//不显示分享海报
                intent.putExtra("task_id",data.getTask_id()); //专注任务ID
                intent.putExtra("timestamp", data.getSubmit_time());   //来个标识
                intent.putExtra("barrier_num", barrier_num);   //通关第几关

                intent.putExtra("privacy",privacy);   //是否可以仅自己可见

                mContext.startActivity(intent);
            });

            //切换
            id_ll_task_view_privacy.setOnClickListener(v -> {
                // The lock row opens the submission screen in edit mode so the privacy choice can
                // be changed.
                Intent intent = new Intent(mContext, SubmissionTaskActivity.class);
                intent.putExtra("id",data.getId());
                intent.putExtra("task_id", data.getTask_id());
                intent.putExtra("timestamp", data.getSubmit_time());
                intent.putExtra("status","1");
                intent.putExtra("edit_type", 1);
                // A day-based task sends style 1 with its group id; any other type sends style 2,
                // its level number and group "0".
                if (task_type.equals("1")){
                    intent.putExtra("style", 1);
                    intent.putExtra("task_group_id", data.getTask_group_id());
                }else{
                    intent.putExtra("barrier_num", barrier_num);
                    intent.putExtra("style", 2);
                    intent.putExtra("task_group_id", "0");
                }
                intent.putExtra("privacy",privacy);
                mContext.startActivity(intent);
            });

            //个人打卡内容编辑
            id_iv_more_otc.setOnClickListener(view -> {
                // The more button requires the context to be a MyTaskJobRecordActivity; the
                // activity receives the anchor view, record id and position less one.
                MyTaskJobRecordActivity imageMoreActivity = (MyTaskJobRecordActivity)mContext;
                if (mContext!=null){
                    imageMoreActivity.initTaskItemMore(id_iv_more_otc,data.getId(),getAdapterPosition()-1,1);
                }
            });
        }


        /**
         * Looks up every child view once per holder, so setData can set them directly on each
         * bind.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            //天数
            id_tv_days_tjr = (TextView) findViewById(R.id.id_tv_days_tjr);

            //打卡内容
            id_tv_title_otc = (TextView) findViewById(R.id.id_tv_title_otc);
            id_ngtl_picture_otc = (NineGridTestLayout1) findViewById(R.id.id_ngtl_picture_otc);
            id_tv_carding_time_otc = (TextView) findViewById(R.id.id_tv_carding_time_otc);
            id_nlv_audio_otc = (NoScrollListview) findViewById(R.id.id_nlv_audio_otc);
            id_nlv_comment_otc = (NoScrollListview) findViewById(R.id.id_nlv_comment_otc);
            id_btn_task_all_comment_otc = (TextView) findViewById(R.id.id_btn_task_all_comment_otc);
            id_tv_high_quality_otc = (TextView) findViewById(R.id.id_tv_high_quality_otc);
            id_ll_comment_otc = (LinearLayout) findViewById(R.id.id_ll_comment_otc);

            id_iv_more_otc = (ImageView)findViewById(R.id.id_iv_more_otc);

            //自己仅可见
            id_ll_task_view_privacy = (LinearLayout) findViewById(R.id.id_ll_task_view_privacy);
            id_iv_task_lock = (ImageView) findViewById(R.id.id_iv_task_lock);
            id_tv_privacy_tip = (TextView) findViewById(R.id.id_tv_privacy_tip);

            //点赞内容
            id_ll_love_content_otc = (LinearLayout) findViewById(R.id.id_ll_love_content_otc);
            id_tv_love_content_otc = (TextView) findViewById(R.id.id_tv_love_content_otc);

            //虚线
            id_view_line_otc = (LinearLayout) findViewById(R.id.id_view_line_otc);
        }

        @Override
        public void onItemViewClick(TaskClock data) {
            super.onItemViewClick(data);
        }


        /**
         * 发送方式：点击收起
         */
        private SpannableString notElipseString;
        /**
         * 发送方式：点击全文
         */
        private SpannableString elipseString;

        /**
         * TextView最多显示十行并实现点击展开全文和点击收起
         */
        private void getLastIndexForLimit(final TextView tvContent1, String s1){
            // getPaint() 包含字体等信息的 Paint 对象
            final TextPaint tvPaint = tvContent1.getPaint();

            // tvDescription.getWidth() 不能在初始化时调用，因为此时并未对已经加载的控件设置具体宽度，因而 tvContent1.getWidth() 为0
            // 获得 屏幕宽度 减去 两边边栏固定值40dp ，转为 px
            int tvWidth = mContext.getResources().getDisplayMetrics().widthPixels - dip2px(mContext);

            // 包含标签的字体信息，和Layout宽度等信息，来确定整个画面。根据需要显示的文字内容的长度，去判断应该显示几条来合适。
            StaticLayout staticLayout = new StaticLayout(s1, tvPaint, tvWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

            //如果实际行数超过最大显示行数
            if (staticLayout.getLineCount()>10){
                //点击“全文”后要显示的字符串
                String s2 = s1 + "    收起";
                //设置点击收起的样式
                notElipseString = new SpannableString(s2);
                //设置颜色
                notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), s2.length() - 2, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //应该设置的字符串内容
                s1 = s1.substring(0, staticLayout.getLineStart(10) - 1 - 10) + "..全文";
                //设置点击“全文样式”
                elipseString = new SpannableString(s1);
                //设置“全文”的颜色
                elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#576A9A")), s1.length() - 4, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvContent1.setText(elipseString);

                //设置点击事件
                tvContent1.setOnClickListener(v -> {
                    int id = v.getId();
                    switch (id) {
                        case R.id.id_tv_title_otc:
                            // Selected means the folded text is showing: a tap then shows the full
                            // text and clears selected, and the next tap folds it again.
                            if (v.isSelected()) {
                                tvContent1.setText(notElipseString);
                                v.setSelected(false);
                            } else {
                                tvContent1.setText(elipseString);
                                v.setSelected(true);
                            }
                            break;
                        default:
                            break;
                    }
                });
                // Resets the selected state, which may have been left cleared by the previous
                // record bound to this reused view, so it matches the folded text just set.
                tvContent1.setSelected(true);
            }else{
                //文字不超过10行正常显示
                tvContent1.setText(s1);
                // Clears any toggle listener left from an earlier long title on this reused row.
                tvContent1.setOnClickListener(null);
            }
        }

        /**
         * 点赞内容
         */
        private void initLoveContent(TextView id_tv_love_content, String name, String like_num) {
            //ImageSpan点赞图标
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.dynamic_zan_icon);
            ImageSpan imgSpan = new ImageSpan(mContext, bitmap);
            SpannableString spanString = new SpannableString("icon");
            // The four placeholder characters of "icon" are drawn as the like icon.
            spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv_love_content.setText(spanString);

            // The liker names are parsed as HTML, followed by the count in grey, e.g. "等12人觉得很赞".
            id_tv_love_content.append(Html.fromHtml(name + "</font>"
                    + " <font color='#333333'>" + "等"+like_num+"人觉得很赞" + "</font>"));

            id_tv_love_content.setOnClickListener(null);

        }

        /**
         * Converts the fixed 40dp side margin to pixels, rounding to nearest; for example, density
         * 3 gives (int)(120 + 0.5) = 120.
         */
        int dip2px(Context context) {
            float density = context.getResources()
                    .getDisplayMetrics().density;
            return (int) (40 * density + 0.5f);
        }

    }

}
