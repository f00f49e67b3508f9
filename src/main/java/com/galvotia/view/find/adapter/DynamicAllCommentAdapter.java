/*
 * Binds each comment of one dynamic post into a row of a refreshable recycler list, showing
 * avatar, nickname, content, a reply-count strip, an optional last-replier line and an optional
 * highlighted current reply. The adapter creates one holder per row and hands it the context and
 * post id it was built with. The holder looks up its views in onInitializeView and fills them in
 * setData for each bound comment. Tapping the reply strip opens DynamicSingleCommentActivity with
 * the comment's fields as extras. Tapping the row opens an action sheet whose reply item calls
 * back into DynamicAllCommentActivity to start a reply.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.DynamicAllCommentActivity;
import com.galvotia.view.find.DynamicSingleCommentActivity;
import com.galvotia.view.find.bean.DynamicComment;

/**
 * Only holder creation is overridden here; the post id given to the constructor reaches every
 * holder so its reply actions know which dynamic the comment belongs to.
 */
public class DynamicAllCommentAdapter extends RecyclerAdapter<DynamicComment> {

    private Context mContext;
    /**
     * Id of the dynamic whose comments are listed; forwarded unchanged to each holder and from
     * there into the reply-screen intent.
     */
    private String mDynamicId;

    public DynamicAllCommentAdapter(Context context, String dynamic_id) {
        super(context);
        this.mContext = context;
        this.mDynamicId = dynamic_id;
    }

    @Override
    public BaseViewHolder<DynamicComment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // A new holder per call, all using item_dynamic_all_comment; viewType is ignored, so every
        // row shares one layout.
        return new DynamicAllCommentHolder(parent, mContext, mDynamicId);
    }

    /**
     * Row holder; setData writes to the view fields without checks, so it relies on
     * onInitializeView having assigned them first.
     */
    public class DynamicAllCommentHolder extends BaseViewHolder<DynamicComment> {

        Context mContext;
        private String mDynamicId;

        /**
         * 头像
         */
        RoundImageView id_riv_avatar_dac;
        /**
         * 昵称
         */
        TextView id_tv_nickname_dac;
        /**
         * 评论内容
         */
        TextView id_tv_context_dac;
        /**
         * 回复数量
         */
        TextView id_tv_dynamic_reply_arrow_dac;
        /**
         * Container around the reply count; its visibility decides whether the reply strip shows,
         * and it is the tap target that opens the single-comment screen.
         */
        LinearLayout id_ll_dynamic_reply_arrow_dac;
        /**
         * 当前评论
         */
        TextView id_tv_current_comment_dac;
        /**
         * 等人回复
         */
        TextView id_tv_the_previous_dac;

        public DynamicAllCommentHolder(ViewGroup parent, Context context, String dynamic_id) {
            // The layout id passed up here is the one whose view ids onInitializeView looks up.
            super(parent, R.layout.item_dynamic_all_comment);
            this.mContext = context;
            this.mDynamicId = dynamic_id;
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // Each id must exist in item_dynamic_all_comment with the widget type cast to here, or
            // the cast or a later setText call fails.
            id_riv_avatar_dac = (RoundImageView) findViewById(R.id.id_riv_avatar_dac);
            id_tv_nickname_dac = (TextView) findViewById(R.id.id_tv_nickname_dac);
            id_tv_context_dac = (TextView) findViewById(R.id.id_tv_context_dac);
            id_tv_dynamic_reply_arrow_dac = (TextView) findViewById(R.id.id_tv_dynamic_reply_arrow_dac);
            id_ll_dynamic_reply_arrow_dac = (LinearLayout) findViewById(R.id.id_ll_dynamic_reply_arrow_dac);
            id_tv_current_comment_dac = (TextView) findViewById(R.id.id_tv_current_comment_dac);
            id_tv_the_previous_dac = (TextView) findViewById(R.id.id_tv_the_previous_dac);
        }

        @Override
        public void setData(final DynamicComment dynamicComment) {
            super.setData(dynamicComment);
            final String comment_avatar = dynamicComment.getComment_avatar();
            String comment_nickname = dynamicComment.getComment_nickname();
            String comment_content = dynamicComment.getComment_content();
            String comment_son_count = dynamicComment.getComment_son_count();
            String comment_last_user = dynamicComment.getComment_last_user();

            // Avatars skip the disk cache and are requested at 66 by 66 pixels, so a rebind
            // reloads the image unless Glide's memory cache still holds it.
            RequestOptions mRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(66, 66);
            Glide.with(mContext).load(comment_avatar).apply(mRequestOptions).into(id_riv_avatar_dac);
            id_tv_nickname_dac.setText(comment_nickname);
            // Nickname and content are set as plain text, so they are not parsed as HTML.
            id_tv_context_dac.setText(comment_content);

            // comment_son_count must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise, null included. A count of "3" shows the strip
            // reading 共3条回复.
            if (Integer.parseInt(comment_son_count) > 0) {
                id_ll_dynamic_reply_arrow_dac.setVisibility(View.VISIBLE);
                id_tv_dynamic_reply_arrow_dac.setText("共" + comment_son_count + "条回复");
            } else {
                id_ll_dynamic_reply_arrow_dac.setVisibility(View.GONE);
            }
            // This block also sets the count TextView's own visibility and decides the
            // last-replier line from the same count.
            if (Integer.parseInt(comment_son_count) > 0) {
                id_tv_dynamic_reply_arrow_dac.setText("共" + comment_son_count + "条回复");
                id_tv_dynamic_reply_arrow_dac.setVisibility(View.VISIBLE);
                id_ll_dynamic_reply_arrow_dac.setVisibility(View.VISIBLE);
                // The last-replier line needs at least two replies: a count of 1 hides it, while a
                // count of 3 shows the last replier's name in blue followed by 等人 in grey.
                if (Integer.parseInt(comment_son_count) > 1) {
                    id_tv_the_previous_dac.setVisibility(View.VISIBLE);
                    String comment = "<font color=\"#576A9A\">" + comment_last_user + "</font>" + "<font color=\"#4C4C4C\">" + "等人" + "</font>";
                    id_tv_the_previous_dac.setText(Html.fromHtml(comment));
                } else {
                    id_tv_the_previous_dac.setVisibility(View.GONE);
                }
            } else {
                id_ll_dynamic_reply_arrow_dac.setVisibility(View.GONE);
                id_tv_dynamic_reply_arrow_dac.setVisibility(View.GONE);
            }

            // The flag is compared with the string "1"; any other value, such as "0", hides the
            // highlighted reply, and a null flag throws NullPointerException.
            if (dynamicComment.getComment_is_current_comment().equals("1")) {
                id_tv_current_comment_dac.setVisibility(View.VISIBLE);
                // The current reply is rendered as the replier's name in blue, a full-width colon
                // and a line break, then the reply text in the default colour.
                String comment = "<font color=\"#576A9A\">" + dynamicComment.getComment_current_name() + "：<br>" + "</font>" + dynamicComment.getComment_current_content();
                id_tv_current_comment_dac.setText(Html.fromHtml(comment));
            } else {
                id_tv_current_comment_dac.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so a recycled holder opens the comment it
            // shows now; the final parameter dynamicComment is what the listeners capture.
            id_ll_dynamic_reply_arrow_dac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the comment's own fields as strings, with comment_son_count
                    // left unparsed; the receiving screen must read them under these exact keys.
                    Intent intent = new Intent(mContext, DynamicSingleCommentActivity.class);
                    intent.putExtra("dynamic_id", mDynamicId);
                    intent.putExtra("comment_id", dynamicComment.getComment_id());
                    intent.putExtra("comment_user_id", dynamicComment.getComment_user_id());
                    intent.putExtra("comment_avatar", dynamicComment.getComment_avatar());
                    intent.putExtra("comment_nickname", dynamicComment.getComment_nickname());
                    intent.putExtra("comment_content", dynamicComment.getComment_content());
                    intent.putExtra("comment_son_count", dynamicComment.getComment_son_count());
                    mContext.startActivity(intent);
                }
            });

            // Tapping the row opens a cancelable action sheet with a grey @nickname item whose
            // handler does nothing and a larger 回复 item that starts a reply.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ActionSheetDialog(mContext)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("@" + dynamicComment.getComment_nickname(), ActionSheetDialog.SheetItemColor.Grey1, 13,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                        }
                                    })
                            .addSheetItem("回复", ActionSheetDialog.SheetItemColor.Black1, 20,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            DynamicAllCommentActivity activity = (DynamicAllCommentActivity) mContext;
                                            if (mContext instanceof DynamicAllCommentActivity) {
                                                String to_uid = dynamicComment.getComment_user_id();
                                                // The reply editor gets the comment id, its author
                                                // as reply target, the nickname, the parsed reply
                                                // count, the row's adapter position and a trailing
                                                // 1. getAdapterPosition is read at tap time, so it
                                                // reflects any move since binding.
                                                activity.initDynamicCommentEdit(dynamicComment.getComment_id(),
                                                        to_uid, dynamicComment.getComment_nickname(), Integer.parseInt(dynamicComment.getComment_son_count()),
                                                        getAdapterPosition(), 1);
                                            }
                                        }
                                    })
                            .show();
                }
            });
        }

        /**
         * Only delegates to the base class; row taps are handled by the listener set in setData.
         */
        @Override
        public void onItemViewClick(DynamicComment dynamicComment) {
            super.onItemViewClick(dynamicComment);
        }
    }
}
