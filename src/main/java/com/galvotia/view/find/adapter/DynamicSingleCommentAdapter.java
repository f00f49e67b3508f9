/*
 * Binds the replies under a single comment into rows of a refreshable recycler list, each showing
 * avatar, content and a nickname line. Each holder looks up its views in onInitializeView and
 * fills them in setData. A reply whose is_son flag is "1" shows only its author's name; any other
 * reply shows the author, 回复 and the @-prefixed target. Tapping a row opens an action sheet whose
 * reply item hands the tapped reply's nickname, id and user id to
 * DynamicSingleCommentActivity.initCommentSingle.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.DynamicSingleCommentActivity;
import com.galvotia.view.find.bean.DynamicSingleComment;

public class DynamicSingleCommentAdapter extends RecyclerAdapter<DynamicSingleComment> {

    /**
     * Context handed to each holder for image loading and for the action sheet; reply taps cast it
     * to DynamicSingleCommentActivity.
     */
    private Context mContext;

    public DynamicSingleCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<DynamicSingleComment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // One layout for all rows; viewType is ignored.
        return new DynamicSingleCommentHolder(parent, mContext);
    }

    /**
     * Row holder; setData relies on onInitializeView having assigned the three view fields first.
     */
    public class DynamicSingleCommentHolder extends BaseViewHolder<DynamicSingleComment> {
        Context mContext;

        /**
         * 头像
         */
        RoundImageView id_riv_avatar_dsc;
        /**
         * 昵称
         */
        TextView id_tv_nickname_dsc;
        /**
         * 评论内容
         */
        TextView id_tv_context_dsc;

        public DynamicSingleCommentHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_dynamic_single_comment);
            this.mContext = context;
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_riv_avatar_dsc = (RoundImageView) findViewById(R.id.id_riv_avatar_dsc);
            id_tv_nickname_dsc = (TextView) findViewById(R.id.id_tv_nickname_dsc);
            id_tv_context_dsc = (TextView) findViewById(R.id.id_tv_context_dsc);
        }

        @Override
        public void setData(final DynamicSingleComment dynamicSingleComment) {
            super.setData(dynamicSingleComment);

            String comment_content = dynamicSingleComment.getContent();
            String comment_user_avatar = dynamicSingleComment.getUser_avatar();
            String comment_user_nickname = dynamicSingleComment.getUser_nickname();
            String comment_user_id = dynamicSingleComment.getUser_id();
            String comment_to_user_nickname = dynamicSingleComment.getTo_user_nickname();
            String comment_to_user_id = dynamicSingleComment.getTo_user_id();

            // Avatars skip the disk cache and are requested at 46 by 46 pixels, smaller than the
            // 66 used for top-level comments.
            RequestOptions mRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(46, 46);
            Glide.with(mContext).load(comment_user_avatar).apply(mRequestOptions).into(id_riv_avatar_dsc);

            // Reply text is set as plain text without HTML parsing.
            id_tv_context_dsc.setText(comment_content);

            // The is_son flag is compared with the string "1"; a null flag throws
            // NullPointerException. Any non-"1" value builds an HTML line such as author回复@target,
            // with the @target part in blue.
            if (dynamicSingleComment.getIs_son().equals("1")) {
                id_tv_nickname_dsc.setText(comment_user_nickname);
            } else {
                String comment = comment_user_nickname + "回复<font color=\"#576A9A\">@" + comment_to_user_nickname + "</font>";
                id_tv_nickname_dsc.setText(Html.fromHtml(comment));
            }

            // Listeners are set on every bind, so a recycled holder's sheet acts on the reply it
            // currently shows, captured through the final parameter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ActionSheetDialog(mContext)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("@" + dynamicSingleComment.getUser_nickname(), ActionSheetDialog.SheetItemColor.Grey1, 13,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                        }
                                    })
                            .addSheetItem("回复", ActionSheetDialog.SheetItemColor.Black1, 20,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            DynamicSingleCommentActivity activity = (DynamicSingleCommentActivity) mContext;
                                            if (mContext instanceof DynamicSingleCommentActivity) {
                                                // The reply target's user id comes from getUid and
                                                // the comment id from getId, both read at tap time
                                                // from the bound reply.
                                                String to_uid = dynamicSingleComment.getUid();
                                                String to_comment_id = dynamicSingleComment.getId();
                                                String to_nick = dynamicSingleComment.getUser_nickname();
                                                // Both ids are logged under the DEVLOG tag through
                                                // LogUtils.e before the editor opens.
                                                LogUtils.e("DEVLOG", "to_uid-----" + to_uid);
                                                LogUtils.e("DEVLOG", "to_comment_id-----" + to_comment_id);
                                                // The arguments go in the order 0, nickname, comment
                                                // id, user id; the meaning of the leading 0 is set
                                                // by initCommentSingle.
                                                activity.initCommentSingle(0, to_nick, to_comment_id, to_uid);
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
        public void onItemViewClick(DynamicSingleComment dynamicSingleComment) {
            super.onItemViewClick(dynamicSingleComment);
        }
    }
}
