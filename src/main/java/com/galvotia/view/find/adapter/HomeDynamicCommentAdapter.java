/*
 * ListView adapter for the comments under one dynamic post, reusing rows through a ViewHolder
 * stored as the view tag. Each row shows "nickname: content" in bold-prefixed HTML, a reply count
 * with the last replier plus "等人" when there is more than one reply, and an optional highlighted
 * current comment. Tapping the reply count opens DynamicSingleCommentActivity with the post id and
 * this comment's fields. Text fields pass through TaskCommentAdapter.htmlText before they are put
 * into HTML, but the Intent extras carry the raw values.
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
import com.galvotia.view.find.DynamicSingleCommentActivity;
import com.galvotia.view.find.bean.DynamicComment;

import java.util.List;

public class HomeDynamicCommentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Caller's list held by reference; getCount and getView read it live.
     */
    private List<DynamicComment> mDatas;
    private int mPos;
    /**
     * Post id sent as "dynamic_id" with every reply-count tap in this list.
     */
    private String mDynamicId;

    public HomeDynamicCommentAdapter(int position, String dynamicId, List<DynamicComment> mCommentDatas, Context context) {
        this.mPos = position;
        this.mDynamicId = dynamicId;
        this.mDatas = mCommentDatas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder cached in the tag; a reused row carries old
        // visibility and text, which is why each branch below sets views both ways.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dynamic_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.id_tv_comment_context_dc = convertView.findViewById(R.id.id_tv_comment_context_dc);
            viewHolder.id_tv_dynamic_reply_arrow_dc = convertView.findViewById(R.id.id_tv_dynamic_reply_arrow_dc);

            viewHolder.id_tv_current_comment = convertView.findViewById(R.id.id_tv_current_comment);
            viewHolder.id_tv_the_previous = convertView.findViewById(R.id.id_tv_the_previous);
            viewHolder.id_ll_comment_num_or_current_comment = convertView.findViewById(R.id.id_ll_comment_num_or_current_comment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String comment_nickname = TaskCommentAdapter.htmlText(mDatas.get(position).getComment_nickname());
        String comment_content = TaskCommentAdapter.htmlText(mDatas.get(position).getComment_content());
        String comment_last_user = TaskCommentAdapter.htmlText(mDatas.get(position).getComment_last_user());
        // The reply count arrives as a string; null or non-numeric text makes parseInt throw
        // NumberFormatException.
        int comment_son_count = Integer.parseInt(mDatas.get(position).getComment_son_count());

        // Nickname and content are HTML-escaped before going into HTML, so any markup inside them
        // is shown as plain text.
        viewHolder.id_tv_comment_context_dc.setText(Html.fromHtml("<strong>" + comment_nickname + ": </strong>  " + comment_content));

        // Example: 1 reply shows "共1条回复" with the previous-user line hidden; 3 replies also show
        // "<last user>等人". At 0 the whole container is hidden, so the inner line needn't be reset
        // there.
        if (comment_son_count > 0) {
            viewHolder.id_tv_dynamic_reply_arrow_dc.setText("共" + comment_son_count + "条回复");
            viewHolder.id_tv_dynamic_reply_arrow_dc.setVisibility(View.VISIBLE);
            viewHolder.id_ll_comment_num_or_current_comment.setVisibility(View.VISIBLE);
            if (comment_son_count > 1) {
                viewHolder.id_tv_the_previous.setVisibility(View.VISIBLE);
                String str = "<font color=\"#576A9A\">" + comment_last_user + "</font><font color=\"#4C4C4C\">等人</font>";
                viewHolder.id_tv_the_previous.setText(Html.fromHtml(str));
            } else {
                viewHolder.id_tv_the_previous.setVisibility(View.GONE);
            }
        } else {
            viewHolder.id_ll_comment_num_or_current_comment.setVisibility(View.GONE);
            viewHolder.id_tv_dynamic_reply_arrow_dc.setVisibility(View.GONE);
        }

        // Needs a non-null flag; only "1" shows the block, which has the name and "：" in blue,
        // then a line break and the content.
        if (mDatas.get(position).getComment_is_current_comment().equals("1")) {
            viewHolder.id_tv_current_comment.setVisibility(View.VISIBLE);
            String str = "<font color=\"#576A9A\">" + TaskCommentAdapter.htmlText(mDatas.get(position).getComment_current_name()) + "："
                    + "<br></font>" + TaskCommentAdapter.htmlText(mDatas.get(position).getComment_current_content());
            viewHolder.id_tv_current_comment.setText(Html.fromHtml(str));
        } else {
            viewHolder.id_tv_current_comment.setVisibility(View.GONE);
        }

        // Set on every getView call, so the listener always matches the comment now shown at this
        // position.
        viewHolder.id_tv_dynamic_reply_arrow_dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        return convertView;
    }

    /**
     * Per-row cache of looked-up views, kept in the row's tag.
     */
    private class ViewHolder {
        TextView id_tv_comment_context_dc;
        TextView id_tv_dynamic_reply_arrow_dc;


        TextView id_tv_current_comment;
        TextView id_tv_the_previous;
        LinearLayout id_ll_comment_num_or_current_comment;
    }

}
