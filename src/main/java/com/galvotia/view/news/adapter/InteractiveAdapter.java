/*
 * Binds a list of InteractiveNews entries to list rows, one item_interactive_news layout per
 * entry. getView either inflates a new row and caches its child views in a ViewHolder stored as
 * the view's tag, or reuses the holder from a recycled view, then fills the row from the entry at
 * that position. Each row shows an avatar, a nickname (an icon span plus styled text when is_admin
 * is "1"), a timestamp, a task preview chosen by task_type and an interaction line chosen by
 * comment_type. The list is held by reference, so changes the caller makes to it, directly or
 * through getDatas, are what getCount and getView read on their next call.
 */
package com.galvotia.view.news.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.galvotia.R;
import com.galvotia.util.view.CustomSpan;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.news.bean.InteractiveNews;

import java.util.List;

public class InteractiveAdapter extends BaseAdapter {

    /**
     * Backing list, assigned as given; getCount, getItem and getView all read it directly, so it
     * must not be null.
     */
    private List<InteractiveNews> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public InteractiveAdapter(List<InteractiveNews> mDatas, Context mContext){
        this.mDatas=mDatas;
        this.mContext=mContext;
        // Built once from the context and reused for every freshly inflated row.
        this.mInflater=LayoutInflater.from(mContext);
    }

    /**
     * Returns the same list instance the adapter renders, so callers can add or remove entries in
     * place.
     */
    public List<InteractiveNews> getDatas(){
        return mDatas;
    }

    @Override
    public int getCount() {
        // Row count follows the list size at the moment it is asked, e.g. 0 rows for an empty
        // list.
        return this.mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A missing convertView, or one without a holder tag, gets a fresh row; otherwise the
        // cached holder is reused and no child lookups are repeated.
        if(view==null||view.getTag()==null){

            // Runs only on the inflation branch, before the layout is inflated, so it happens once
            // per new row rather than on every bind.
            Fresco.initialize(mContext);
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.item_interactive_news, null);


            holder.id_riv_avatar_in = (RoundImageView) view.findViewById(R.id.id_riv_avatar_in);
            holder.id_tv_nickname_in = (TextView) view.findViewById(R.id.id_tv_nickname_in);
            holder.id_tv_content_in = (TextView) view.findViewById(R.id.id_tv_content_in);
            holder.id_tv_del_state_in = (TextView) view.findViewById(R.id.id_tv_del_state_in);
            holder.id_tv_created_at_in = (TextView) view.findViewById(R.id.id_tv_created_at_in);
            holder.id_iv_image_in = (ImageView) view.findViewById(R.id.id_iv_image_in);
            holder.id_iv_video_start_in = (ImageView) view.findViewById(R.id.id_iv_video_start_in);
            holder.id_tv_comment_hint_in = (TextView) view.findViewById(R.id.id_tv_comment_hint_in);
            holder.id_fl_progress_speech_in = (FrameLayout) view.findViewById(R.id.id_fl_progress_speech_in);
            holder.id_iv_comment_state_in=(ImageView)view.findViewById(R.id.id_iv_comment_state_in);


            // Storing the holder is what lets the else branch skip every findViewById call on
            // recycled rows.
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }

        final String member_avatar = mDatas.get(i).getMember_avatar();
        String member_nickname = mDatas.get(i).getMember_nickname();
        String is_admin=mDatas.get(i).getIs_admin();
        String created_at = mDatas.get(i).getCreated_at();
        //加载头像
        Glide.with(mContext).load(member_avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(80, 80).placeholder(R.mipmap.placeholder)).into(holder.id_riv_avatar_in);
        // equals is called on is_admin, so a null value throws NullPointerException. For "1" the
        // text becomes the four-character string fully covered by CustomSpan, then a non-breaking
        // space and the nickname in bold with a fixed color; any other value shows the plain
        // nickname.
        if(is_admin.equals("1")){
            CustomSpan customSpan = new CustomSpan(mContext, R.mipmap.task_tutor_icon);
            SpannableString spannableString = new SpannableString("icon");
            spannableString.setSpan(customSpan, 0, "icon".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.id_tv_nickname_in.setText(spannableString);
            String admin_color="&nbsp;<font color='#F75858'><strong> "+member_nickname+"</strong></font>";
            holder.id_tv_nickname_in.append(Html.fromHtml(admin_color));
        }else {
            holder.id_tv_nickname_in.setText(member_nickname);
        }
        holder.id_tv_created_at_in.setText(created_at);

        String task_type = mDatas.get(i).getTask_type();
        String task_info = mDatas.get(i).getTask_info();
        // A null task_type makes the String switch throw NullPointerException, and a value outside
        // "1" to "4" matches no case, leaving whatever visibility the recycled row had from its
        // previous entry. Each known case sets all four task views, so nothing carries over
        // between known types.
        switch (task_type) {
            case "1"://文本
                holder.id_iv_image_in.setVisibility(View.GONE);
                holder.id_iv_video_start_in.setVisibility(View.GONE);
                holder.id_fl_progress_speech_in.setVisibility(View.GONE);
                holder.id_tv_comment_hint_in.setVisibility(View.VISIBLE);
                holder.id_tv_comment_hint_in.setText(task_info);
                break;
            case "2"://图片
                holder.id_iv_image_in.setVisibility(View.VISIBLE);
                holder.id_iv_video_start_in.setVisibility(View.GONE);
                holder.id_fl_progress_speech_in.setVisibility(View.GONE);
                holder.id_tv_comment_hint_in.setVisibility(View.GONE);
                // task_info is used as the Glide load source here and in case "4", decoded at
                // 120x120 with no disk cache.
                Glide.with(mContext).load(task_info).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(120, 120)).into(holder.id_iv_image_in);
                break;
            case "3"://语音
                holder.id_iv_image_in.setVisibility(View.GONE);
                holder.id_iv_video_start_in.setVisibility(View.GONE);
                holder.id_tv_comment_hint_in.setVisibility(View.GONE);
                holder.id_fl_progress_speech_in.setVisibility(View.VISIBLE);
                // Only the frame is made visible; task_info is not bound to anything for this
                // type.
                break;
            case "4"://视频
                holder.id_iv_image_in.setVisibility(View.VISIBLE);
                holder.id_iv_video_start_in.setVisibility(View.VISIBLE);
                holder.id_tv_comment_hint_in.setVisibility(View.GONE);
                holder.id_fl_progress_speech_in.setVisibility(View.GONE);
                // Same image load as case "2", with the start overlay also made visible over it.
                Glide.with(mContext).load(task_info).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(120, 120)).into(holder.id_iv_image_in);
                break;
        }

        String comment_type = mDatas.get(i).getComment_type();
        final String comment_content = mDatas.get(i).getComment_content();
        // Same null and unknown-value behavior as the task_type switch. Each case sets all three
        // content views: every case except "6" shows the content text and hides the deleted-state
        // view, while "6" shows only the deleted-state view.
        switch (comment_type) {
            case "1"://文本
                holder.id_tv_del_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setVisibility(View.VISIBLE);
                holder.id_iv_comment_state_in.setVisibility(View.GONE);
                // Only this case binds comment_content; the other types use fixed text.
                holder.id_tv_content_in.setText(comment_content);
                break;
            case "2"://图片
                holder.id_tv_del_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setVisibility(View.VISIBLE);
                holder.id_iv_comment_state_in.setVisibility(View.GONE);
                // Html.fromHtml renders the trailing word in a fixed color after two non-breaking
                // spaces.
                holder.id_tv_content_in.setText(Html.fromHtml("图片"+"评论了你的作业"+ "&nbsp;&nbsp;<font color='#576A9A'>查看</font>"));
                break;
            case "3"://语音
                holder.id_tv_del_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setVisibility(View.VISIBLE);
                holder.id_iv_comment_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setText("语音"+"评论了你的作业");
                break;
            case "4"://赞
                holder.id_tv_del_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setVisibility(View.VISIBLE);
                holder.id_iv_comment_state_in.setVisibility(View.VISIBLE);
                // The state icon view is shared, so cases "4" and "5" each set their own drawable
                // and the other cases hide it.
                holder.id_iv_comment_state_in.setImageResource(R.mipmap.dynamic_zan_icon);
                holder.id_tv_content_in.setText("赞了你的作业");
                break;
            case "5"://评优
                holder.id_tv_del_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setVisibility(View.VISIBLE);
                holder.id_iv_comment_state_in.setVisibility(View.VISIBLE);
                holder.id_iv_comment_state_in.setImageResource(R.mipmap.task_high_quality_w_icon);
                holder.id_tv_content_in.setText(Html.fromHtml("评优了你的作业"+ "&nbsp;&nbsp;<font color='#576A9A'>查看</font>"));
                break;
            case "6"://被删除
                holder.id_iv_comment_state_in.setVisibility(View.GONE);
                holder.id_tv_content_in.setVisibility(View.GONE);
                holder.id_tv_del_state_in.setVisibility(View.VISIBLE);
                break;
        }

        return view;
    }
    /**
     * Child views of one row, looked up once at inflation and kept in the row's tag for reuse.
     */
    private class ViewHolder {

        RoundImageView id_riv_avatar_in;
        TextView id_tv_nickname_in,id_tv_content_in,id_tv_del_state_in,id_tv_created_at_in,id_tv_comment_hint_in;
        ImageView id_iv_image_in,id_iv_video_start_in,id_iv_comment_state_in;
        FrameLayout id_fl_progress_speech_in;
    }
}
