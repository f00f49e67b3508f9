/*
 * Supplies a ListView with rows for the comments under one dynamic, together with a position given
 * by whoever creates the adapter. getView reuses rows through a ViewHolder stored as the view's
 * tag. It escapes user text with TaskCommentAdapter.htmlText before building HTML, then sets the
 * reply-count strip, the last-replier line and the highlighted current reply from each comment.
 * Tapping a comment's text asks PersonalHomeActivity.initDynamicComment to start a reply, passing
 * both the stored position and the row's position. Tapping the reply count opens
 * DynamicSingleCommentActivity.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.view.find.DynamicSingleCommentActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.DynamicComment;

import java.util.List;

public class DynamicCommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes show in the
     * rows once the ListView redraws.
     */
    private List<DynamicComment> mDatas;
    private LayoutInflater mInflater;

    /**
     * Position supplied by the creator, passed unchanged to initDynamicComment just before the
     * row's own position.
     */
    private int mPos;
    private String mDynamicId;

    public DynamicCommentAdapter(int postion, String dynamic_id, List<DynamicComment> result, Context context) {
        this.mPos = postion;
        this.mDynamicId = dynamic_id;
        this.mDatas = result;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
        // when a row is first inflated.
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_dynamic_comment, viewGroup, false);
            holder = new ViewHolder();
            holder.id_tv_comment_context_dc = view.findViewById(R.id.id_tv_comment_context_dc);
            holder.id_tv_dynamic_reply_arrow_dc = view.findViewById(R.id.id_tv_dynamic_reply_arrow_dc);
            holder.id_tv_current_comment = view.findViewById(R.id.id_tv_current_comment);
            holder.id_tv_the_previous = view.findViewById(R.id.id_tv_the_previous);
            holder.id_ll_comment_num_or_current_comment = view.findViewById(R.id.id_ll_comment_num_or_current_comment);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String comment_nickname = TaskCommentAdapter.htmlText(mDatas.get(position).getComment_nickname());
        String comment_content = TaskCommentAdapter.htmlText(mDatas.get(position).getComment_content());
        String comment_last_user = TaskCommentAdapter.htmlText(mDatas.get(position).getComment_last_user());
        // Parsed once per bind; the string must be a decimal integer, or parseInt throws
        // NumberFormatException and the row cannot be built.
        int comment_son_count = Integer.parseInt(mDatas.get(position).getComment_son_count());

        // Nickname and content are HTML-escaped and joined into one HTML string, with the nickname
        // in bold. Markup inside either value is shown as plain text.
        holder.id_tv_comment_context_dc.setText(Html.fromHtml("<strong>" + comment_nickname + ": </strong> " + " " + comment_content));

        // The count selects one of three states: 0 hides the count and its container, 1 shows
        // 共1条回复 with no last-replier line, and 2 or more also shows the escaped last replier in
        // blue followed by 等人 in grey.
        if (comment_son_count > 0) {
            holder.id_tv_dynamic_reply_arrow_dc.setText("共" + comment_son_count + "条回复");
            holder.id_tv_dynamic_reply_arrow_dc.setVisibility(View.VISIBLE);
            holder.id_ll_comment_num_or_current_comment.setVisibility(View.VISIBLE);
            if (comment_son_count > 1) {
                holder.id_tv_the_previous.setVisibility(View.VISIBLE);
                String comment = "<font color=\"#576A9A\">" + comment_last_user + "</font>" + "<font color=\"#4C4C4C\">" + "等人" + "</font>";
                holder.id_tv_the_previous.setText(Html.fromHtml(comment));
            } else {
                holder.id_tv_the_previous.setVisibility(View.GONE);
            }
        } else {
            holder.id_ll_comment_num_or_current_comment.setVisibility(View.GONE);
            holder.id_tv_dynamic_reply_arrow_dc.setVisibility(View.GONE);
        }

        // Only the flag value "1" shows the current reply; both its author name and its text pass
        // through htmlText before being wrapped in markup.
        if (mDatas.get(position).getComment_is_current_comment().equals("1")) {
            holder.id_tv_current_comment.setVisibility(View.VISIBLE);
            String comment = "<font color=\"#576A9A\">" + TaskCommentAdapter.htmlText(mDatas.get(position).getComment_current_name()) + "：<br>" + "</font>"
                    + TaskCommentAdapter.htmlText(mDatas.get(position).getComment_current_content());
            holder.id_tv_current_comment.setText(Html.fromHtml(comment));
        } else {
            holder.id_tv_current_comment.setVisibility(View.GONE);
        }

        // Each listener captures the position of this bind; because getView replaces the listeners
        // every time, a tap on a reused row reads the comment it shows now.
        holder.id_tv_comment_context_dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment_user_id = mDatas.get(position).getComment_user_id();
                String comment_id = mDatas.get(position).getComment_id();
                String to_nick = mDatas.get(position).getComment_nickname();
                // The count is parsed again from the list at tap time rather than reusing the
                // bound value, so it reflects any change to the item since binding.
                int comment_son_count = Integer.parseInt(mDatas.get(position).getComment_son_count());

                LogUtils.e("log", "to_uid-----" + comment_user_id);
                LogUtils.e("log", "to_comment_id-----" + comment_id);
                PersonalHomeActivity activity = (PersonalHomeActivity) mContext;
                if (mContext instanceof PersonalHomeActivity) {
                    // The reply starts with a leading "1", the dynamic id, the comment id, its
                    // author as reply target, the unescaped nickname, the reply count, then the
                    // stored position and this row's position.
                    activity.initDynamicComment("1", mDynamicId, comment_id, comment_user_id, to_nick, comment_son_count, mPos, position);
                }
            }
        });

        holder.id_tv_dynamic_reply_arrow_dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the same keys as DynamicAllCommentAdapter's reply strip and carry
                // the raw nickname and content, not the escaped forms shown in the row.
                Intent intent = new Intent(mContext, DynamicSingleCommentActivity.class);
                intent.putExtra("dynamic_id", mDynamicId);
                intent.putExtra("comment_id", mDatas.get(position).getComment_id());
                intent.putExtra("comment_user_id", mDatas.get(position).getComment_user_id());
                intent.putExtra("comment_avatar", mDatas.get(position).getComment_avatar());
                intent.putExtra("comment_nickname", mDatas.get(position).getComment_nickname());
                intent.putExtra("comment_content", mDatas.get(position).getComment_content());
                intent.putExtra("comment_son_count", mDatas.get(position).getComment_son_count());
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Per-row cache of looked-up views, kept in the row's tag between getView calls.
     */
    private class ViewHolder {
        TextView id_tv_comment_context_dc;
        TextView id_tv_dynamic_reply_arrow_dc;
        TextView id_tv_current_comment;
        TextView id_tv_the_previous;
        LinearLayout id_ll_comment_num_or_current_comment;
    }
}
