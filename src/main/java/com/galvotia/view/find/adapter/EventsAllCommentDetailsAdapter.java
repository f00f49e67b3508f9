/*
 * Shows the replies under one comment: avatar, nickname with an anonymous fallback, time, and
 * content. When the reply has a target user, the content gets a coloured "回复 nickname ：" prefix.
 * Clicking a reply passes its reply_comment_id, member_id and nickname to
 * EventsAllCommentDetailsActivity.initEventsCommentHint. That cast means the adapter must be built
 * with that activity as its context.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.EventsAllCommentDetailsActivity;
import com.galvotia.view.find.bean.EventsCommentDetails;

/**
 * 评论详情 适配器
 */
public class EventsAllCommentDetailsAdapter extends RecyclerAdapter<EventsCommentDetails> {

    /**
     * Also used to load avatars and to reach the hosting activity on click.
     */
    private Context mContext;


    public EventsAllCommentDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<EventsCommentDetails> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new UpdateVideoHolder(parent, mContext);
    }

    public class UpdateVideoHolder extends BaseViewHolder<EventsCommentDetails> {

        RoundImageView id_riv_avatar_ecd;
        TextView id_tv_nickname_ecd;
        TextView id_tv_create_time_ecd;
        TextView id_tv_title_ecd;

        /**
         * The holder keeps its own copy of the context, which setData and onItemViewClick use.
         */
        Context mContext;

        public UpdateVideoHolder(ViewGroup root, Context context) {
            super(root, R.layout.item_events_comment_details);
            this.mContext = context;
        }

        @Override
        public void setData(EventsCommentDetails data) {
            super.setData(data);

            String content = data.getContent();
            final String member_nickname = data.getMember_nickname();
            final String member_avatar = data.getMember_avatar();
            String toUser_nickname = data.getToUser_nickname();
            String created_at = data.getCreated_at();

            //加载头像
            Glide.with(mContext)
                    .load(member_avatar)
                    .apply(new RequestOptions()
                            .override(60, 60)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                            .placeholder(R.mipmap.placeholder))
                    .into(id_riv_avatar_ecd);

            //用户昵称
            if (TextUtils.isEmpty(member_nickname)) {
                // Null and empty nicknames both show the anonymous label.
                id_tv_nickname_ecd.setText("匿名用户");
            } else {
                id_tv_nickname_ecd.setText(member_nickname);
            }
            //内容（用户文本先转义再拼入HTML）
            if (!TextUtils.isEmpty(toUser_nickname)) {
                // Both the nickname and the content are HTML-escaped before they go into the
                // markup, so characters such as < in user text show as text and are not read as
                // tags. String.valueOf turns null content into the word "null".
                id_tv_title_ecd.setText(Html.fromHtml("<font color='#333333'>回复</font> <font color='#576A9A'>" + TextUtils.htmlEncode(toUser_nickname) + "</font> ：<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(content)) + "</font>"));
            } else {
                // With no reply target, the content is shown as plain text with no prefix.
                id_tv_title_ecd.setText(content);
            }
            //发布时间
            id_tv_create_time_ecd.setText(created_at);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // These four views are the only ones setData writes to, so they must be looked up
            // first.
            id_riv_avatar_ecd = (RoundImageView) findViewById(R.id.id_riv_avatar_ecd);
            id_tv_nickname_ecd = (TextView) findViewById(R.id.id_tv_nickname_ecd);
            id_tv_create_time_ecd = (TextView) findViewById(R.id.id_tv_create_time_ecd);
            id_tv_title_ecd = (TextView) findViewById(R.id.id_tv_title_ecd);

        }

        @Override
        public void onItemViewClick(EventsCommentDetails data) {
            super.onItemViewClick(data);
            //评论id
            String reply_comment_id = data.getReply_comment_id();
            //用户id
            String member_id = data.getMember_id();
            //用户昵称
            String member_nickname = data.getMember_nickname();

            // The null check guards only the context; the cast still needs the host to be
            // EventsAllCommentDetailsActivity.
            if(mContext != null){
                ((EventsAllCommentDetailsActivity)mContext).initEventsCommentHint(reply_comment_id,member_id,member_nickname);
            }

        }

    }
}
