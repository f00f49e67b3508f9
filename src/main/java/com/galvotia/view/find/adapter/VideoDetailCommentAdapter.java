/*
 * Feeds a ListView with top-level comments on a video: avatar, nickname, text, a reply-count
 * summary and an optional highlighted current comment. getView reuses recycled rows through a
 * ViewHolder stored as the view's tag and binds every field again, so each branch sets visibility
 * both ways. Tapping the reply summary starts VideoSingleCommentActivity with the comment's fields
 * and the video id. Tapping the row opens an action sheet whose reply item hands the comment's id,
 * author, nickname, reply count and list position to the host XLZVideoDetailActivity through
 * editTextComment.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.VideoSingleCommentActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.DynamicComment;

import java.util.List;

public class VideoDetailCommentAdapter extends BaseAdapter {

    private List<DynamicComment> mDatas;
    private LayoutInflater mInflater; // 布局装载器对象
    private Context mContext;
    /**
     * Sent as the dynamic_id extra when a comment's replies are opened.
     */
    private String mVideoId;

    public VideoDetailCommentAdapter(
            List<DynamicComment> datas, Context context, String videoId) {
        this.mDatas = datas;
        this.mContext = context;
        this.mVideoId = videoId;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder goes into the tag so
        // that later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.item_dynamic_all_comment,parent, false);
            holder = new ViewHolder();
            holder.id_riv_avatar_dac = (RoundImageView) convertView.findViewById(R.id.id_riv_avatar_dac);
            holder.id_tv_nickname_dac = (TextView) convertView.findViewById(R.id.id_tv_nickname_dac);
            holder.id_tv_context_dac = (TextView) convertView.findViewById(R.id.id_tv_context_dac);
            holder.id_tv_dynamic_reply_arrow_dac = (TextView) convertView.findViewById(R.id.id_tv_dynamic_reply_arrow_dac);
            holder.id_ll_dynamic_reply_arrow_dac = (LinearLayout) convertView.findViewById(R.id.id_ll_dynamic_reply_arrow_dac);
            holder.id_tv_current_comment_dac = (TextView) convertView.findViewById(R.id.id_tv_current_comment_dac);
            holder.id_tv_the_previous_dac = (TextView) convertView.findViewById(R.id.id_tv_the_previous_dac);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DynamicComment dynamicComment = mDatas.get(position);
        String avatar = dynamicComment.getComment_avatar();
        String nickname = dynamicComment.getComment_nickname();
        String content = dynamicComment.getComment_content();
        String commentSonCount = dynamicComment.getComment_son_count();//回复数量
        String lastUser = dynamicComment.getComment_last_user();// 上一个回复人

        // An empty avatar URL falls back to the default head image; otherwise Glide loads it with
        // no disk caching, scaled to 66 by 66 pixels.
        if (TextUtils.isEmpty(avatar)) {
            holder.id_riv_avatar_dac.setImageResource(R.mipmap.default_head_picture);
        } else {
            Glide.with(mContext).load(avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).
                    override(66, 66)).into(holder.id_riv_avatar_dac);
        }
        // An empty nickname is shown as the anonymous-user label.
        if (TextUtils.isEmpty(nickname)) {
            holder.id_tv_nickname_dac.setText("匿名用户");
        } else {
            holder.id_tv_nickname_dac.setText(nickname);
        }
        holder.id_tv_context_dac.setText(content);
        // The reply count arrives as a string and is parsed with Integer.parseInt, so a null or
        // non-numeric value throws during binding; "3", for example, shows the reply row reading
        // 共3条回复.
        if (Integer.parseInt(commentSonCount) > 0) {
            holder.id_ll_dynamic_reply_arrow_dac.setVisibility(View.VISIBLE);
            holder.id_tv_dynamic_reply_arrow_dac.setText("共"+commentSonCount+"条回复");
        } else {
            holder.id_ll_dynamic_reply_arrow_dac.setVisibility(View.GONE);
        }
        // With more than one reply, the last replier's name is shown in blue followed by 等人 (and
        // others); with exactly one, that line is hidden.
        if (Integer.parseInt(commentSonCount) > 0) {
            holder.id_tv_dynamic_reply_arrow_dac.setText("共" + commentSonCount + "条回复");
            holder.id_tv_dynamic_reply_arrow_dac.setVisibility(View.VISIBLE);
            holder.id_ll_dynamic_reply_arrow_dac.setVisibility(View.VISIBLE);
            // 回复数量大于1
            if (Integer.parseInt(commentSonCount) > 1) {
                holder.id_tv_the_previous_dac.setVisibility(View.VISIBLE);
                String user = "<font color=\"#576A9A\">" + lastUser + "</font>"
                        + "<font color=\"" + "#4C4C4C" + "\">" + "等人" + "</font>";
                holder.id_tv_the_previous_dac.setText(Html.fromHtml(user));
            } else {
                holder.id_tv_the_previous_dac.setVisibility(View.GONE);
            }
        } else {
            holder.id_ll_dynamic_reply_arrow_dac.setVisibility(View.GONE);
            holder.id_tv_dynamic_reply_arrow_dac.setVisibility(View.GONE);
        }

        // 是否设置当前评论
        if (dynamicComment.getComment_is_current_comment().equals("1")) {
            holder.id_tv_current_comment_dac.setVisibility(View.VISIBLE);
            String current_nickname = "<font color=\"#576A9A\">"
                    + dynamicComment.getComment_current_name() + "：<br></font>";
            String text = current_nickname + dynamicComment.getComment_current_content();
            holder.id_tv_current_comment_dac.setText(Html.fromHtml(text));
        } else {
            holder.id_tv_current_comment_dac.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row always opens the comment it
        // now shows.
        holder.id_ll_dynamic_reply_arrow_dac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDynamicCommentDetail = new Intent(mContext,
                        VideoSingleCommentActivity.class);
                // The video id travels under the key dynamic_id, next to the comment's own fields.
                intentDynamicCommentDetail.putExtra("dynamic_id", mVideoId);
                intentDynamicCommentDetail.putExtra("comment_id", dynamicComment.getComment_id());
                intentDynamicCommentDetail.putExtra("comment_user_id", dynamicComment.getComment_user_id());
                intentDynamicCommentDetail.putExtra("comment_avatar", dynamicComment.getComment_avatar());
                intentDynamicCommentDetail.putExtra("comment_nickname", dynamicComment.getComment_nickname());
                intentDynamicCommentDetail.putExtra("comment_content", dynamicComment.getComment_content());
                intentDynamicCommentDetail.putExtra("comment_son_count", dynamicComment.getComment_son_count());
                mContext.startActivity(intentDynamicCommentDetail);
            }
        });

        // 点击评论
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("@" + dynamicComment.getComment_nickname(), ActionSheetDialog.SheetItemColor.Grey1,
                        13, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            }
                        }).addSheetItem("回复", ActionSheetDialog.SheetItemColor.Black1,
                        20, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The reply action passes the comment id, author id, nickname,
                                // parsed reply count, this row's position and the constant 1 to
                                // the host activity.
                                XLZVideoDetailActivity activity = (XLZVideoDetailActivity) mContext;
                                if (mContext instanceof XLZVideoDetailActivity) {
                                    String to_comment_uid = dynamicComment.getComment_user_id();
                                    activity.editTextComment(dynamicComment.getComment_id(),
                                            to_comment_uid,
                                            dynamicComment.getComment_nickname(),
                                            Integer.parseInt(dynamicComment.getComment_son_count()),
                                            position,
                                            1);
                                }
                            }
                        }).show();
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of the views found once at inflation and reused on each rebind.
     */
    private class ViewHolder {
        RoundImageView id_riv_avatar_dac;
        TextView id_tv_nickname_dac;
        TextView id_tv_context_dac;
        TextView id_tv_dynamic_reply_arrow_dac;
        LinearLayout id_ll_dynamic_reply_arrow_dac;
        TextView id_tv_current_comment_dac;
        TextView id_tv_the_previous_dac;
    }

}
