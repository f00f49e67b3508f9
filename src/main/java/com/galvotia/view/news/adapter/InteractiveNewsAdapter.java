/*
 * Renders InteractiveNews entries through the project's RecyclerAdapter and BaseViewHolder
 * classes, using the same item_interactive_news layout and binding rules as the list-based
 * adapter. onCreateBaseViewHolder returns one holder type for every view type. The holder looks up
 * its child views in onInitializeView, fills them from an entry in setData, and on a row click
 * opens TaskAllCommentActivity with that entry's task identifiers. setData uses the fields
 * assigned in onInitializeView, so those lookups must have run before the first bind.
 */
package com.galvotia.view.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.CustomSpan;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.news.bean.InteractiveNews;

public class InteractiveNewsAdapter extends RecyclerAdapter<InteractiveNews> {
    /**
     * Kept here so each holder can receive it for Glide, CustomSpan and starting the comment
     * activity.
     */
    private Context mContext;

    public InteractiveNewsAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder<InteractiveNews> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and layout.
        return new InteractiveNewHolder(parent,mContext);
    }

    public class InteractiveNewHolder extends BaseViewHolder<InteractiveNews>{
        RoundImageView id_riv_avatar_in;
        TextView id_tv_nickname_in,id_tv_content_in,id_tv_del_state_in,id_tv_created_at_in,id_tv_comment_hint_in;
        ImageView id_iv_image_in,id_iv_video_start_in,id_iv_comment_state_in;
        FrameLayout id_fl_progress_speech_in;
        /**
         * The same object as the adapter's mContext, passed in through the constructor.
         */
        Context mContext;
        InteractiveNewHolder(ViewGroup parent, Context context) {
            // The base class receives the parent and layout resource; child views are looked up in
            // onInitializeView, not here.
            super(parent, R.layout.item_interactive_news);
            mContext=context;
        }

        @Override
        public void setData(InteractiveNews data) {
            // The base binding runs first; the fields below must already be set, otherwise the
            // setText and setVisibility calls throw NullPointerException.
            super.setData(data);

            String member_avatar = data.getMember_avatar();
            String member_nickname = data.getMember_nickname();
            String is_admin=data.getIs_admin();
            String created_at = data.getCreated_at();
            //加载头像
            Glide.with(mContext).load(member_avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(80, 80).placeholder(R.mipmap.placeholder)).into(id_riv_avatar_in);
            // Throws NullPointerException when is_admin is null; "1" yields the icon span followed
            // by the bold, colored nickname, anything else the plain nickname.
            if(is_admin.equals("1")){
                CustomSpan customSpan = new CustomSpan(mContext, R.mipmap.task_tutor_icon);
                SpannableString spannableString = new SpannableString("icon");
                spannableString.setSpan(customSpan, 0, "icon".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                id_tv_nickname_in.setText(spannableString);
                String admin_color="&nbsp;<font color='#F75858'><strong> "+member_nickname+"</strong></font>";
                id_tv_nickname_in.append(Html.fromHtml(admin_color));
            }else {
                id_tv_nickname_in.setText(member_nickname);
            }
            id_tv_created_at_in.setText(created_at);

            String task_type = data.getTask_type();
            String task_info = data.getTask_info();
            // There is no default case: an unknown task_type leaves the visibilities from the
            // holder's previous entry, and a null one throws. Each known case sets all four task
            // views.
            switch (task_type) {
                case "1"://文本
                    id_iv_image_in.setVisibility(View.GONE);
                    id_iv_video_start_in.setVisibility(View.GONE);
                    id_fl_progress_speech_in.setVisibility(View.GONE);
                    id_tv_comment_hint_in.setVisibility(View.VISIBLE);
                    id_tv_comment_hint_in.setText(task_info);
                    break;
                case "2"://图片
                    id_iv_image_in.setVisibility(View.VISIBLE);
                    id_iv_video_start_in.setVisibility(View.GONE);
                    id_fl_progress_speech_in.setVisibility(View.GONE);
                    id_tv_comment_hint_in.setVisibility(View.GONE);
                    // task_info is used directly as the image source, decoded at 120x120.
                    Glide.with(mContext).load(task_info).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(120, 120)).into(id_iv_image_in);
                    break;
                case "3"://语音
                    id_iv_image_in.setVisibility(View.GONE);
                    id_iv_video_start_in.setVisibility(View.GONE);
                    id_tv_comment_hint_in.setVisibility(View.GONE);
                    id_fl_progress_speech_in.setVisibility(View.VISIBLE);
                    break;
                case "4"://视频
                    id_iv_image_in.setVisibility(View.VISIBLE);
                    id_iv_video_start_in.setVisibility(View.VISIBLE);
                    id_tv_comment_hint_in.setVisibility(View.GONE);
                    id_fl_progress_speech_in.setVisibility(View.GONE);
                    // Video entries reuse the image view for a picture loaded from task_info and
                    // also show the start overlay.
                    Glide.with(mContext).load(task_info).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(120, 120)).into(id_iv_image_in);
                    break;
            }

            String comment_type = data.getComment_type();
            final String comment_content = data.getComment_content();
            // Each case sets the deleted-state view, the content text and the state icon, so known
            // types never inherit them from a previous entry.
            switch (comment_type) {
                case "1"://文本
                    id_tv_del_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setVisibility(View.VISIBLE);
                    id_iv_comment_state_in.setVisibility(View.GONE);
                    // Only type "1" shows comment_content; the other types show fixed text.
                    id_tv_content_in.setText(comment_content);
                    break;
                case "2"://图片
                    id_tv_del_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setVisibility(View.VISIBLE);
                    id_iv_comment_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setText(Html.fromHtml("图片"+"评论了你的作业"+ "&nbsp;&nbsp;<font color='#576A9A'>查看</font>"));
                    break;
                case "3"://语音
                    id_tv_del_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setVisibility(View.VISIBLE);
                    id_iv_comment_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setText("语音"+"评论了你的作业");
                    break;
                case "4"://赞
                    id_tv_del_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setVisibility(View.VISIBLE);
                    id_iv_comment_state_in.setVisibility(View.VISIBLE);
                    // The icon view is shared, so types "4" and "5" each set their own drawable,
                    // and the other types hide it.
                    id_iv_comment_state_in.setImageResource(R.mipmap.dynamic_zan_icon);
                    id_tv_content_in.setText("赞了你的作业");
                    break;
                case "5"://评优
                    id_tv_del_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setVisibility(View.VISIBLE);
                    id_iv_comment_state_in.setVisibility(View.VISIBLE);
                    id_iv_comment_state_in.setImageResource(R.mipmap.task_high_quality_w_icon);
                    id_tv_content_in.setText(Html.fromHtml("评优了你的作业"+ "&nbsp;&nbsp;<font color='#576A9A'>查看</font>"));
                    break;
                // Hides both the content text and the icon, leaving only the deleted-state view.
                case "6"://被删除
                    id_iv_comment_state_in.setVisibility(View.GONE);
                    id_tv_content_in.setVisibility(View.GONE);
                    id_tv_del_state_in.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();


            // These lookups supply every field that setData reads, so this must run before any
            // binding.
            id_riv_avatar_in = (RoundImageView) findViewById(R.id.id_riv_avatar_in);
            id_tv_nickname_in = (TextView) findViewById(R.id.id_tv_nickname_in);
            id_tv_content_in = (TextView) findViewById(R.id.id_tv_content_in);
            id_tv_del_state_in = (TextView) findViewById(R.id.id_tv_del_state_in);
            id_tv_created_at_in = (TextView) findViewById(R.id.id_tv_created_at_in);
            id_iv_image_in = (ImageView) findViewById(R.id.id_iv_image_in);
            id_iv_video_start_in = (ImageView) findViewById(R.id.id_iv_video_start_in);
            id_tv_comment_hint_in = (TextView) findViewById(R.id.id_tv_comment_hint_in);
            id_fl_progress_speech_in = (FrameLayout) findViewById(R.id.id_fl_progress_speech_in);
            id_iv_comment_state_in=(ImageView)findViewById(R.id.id_iv_comment_state_in);
        }

        @Override
        public void onItemViewClick(InteractiveNews data) {
            // Extras map id to task_list_id, task_id to all_task_id and timestamp to
            // task_created_at, passed as returned by the entry.
            super.onItemViewClick(data);
            String task_created_at = data.getTask_created_at();
            Intent intent = new Intent(mContext, TaskAllCommentActivity.class);
            intent.putExtra("id", data.getTask_list_id());
            intent.putExtra("task_id", data.getAll_task_id());
            intent.putExtra("timestamp",task_created_at);
            // Started from the holder's context with no extra intent flags.
            mContext.startActivity(intent);
        }
    }



}
