/*
 * Lists the replies under a single comment through the project's RecyclerAdapter, one
 * VideoSingleCommentHolder per row built from item_dynamic_single_comment. onInitializeView finds
 * the row's views and setData fills them: avatar, content, and either a plain nickname or nickname
 * 回复 @target. Tapping a row opens an action sheet whose reply item calls initCommentSingle on the
 * host VideoSingleCommentActivity with the reply's nickname, id and uid, so this adapter must be
 * used inside that activity.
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
import com.galvotia.view.find.VideoSingleCommentActivity;
import com.galvotia.view.find.bean.DynamicSingleComment;

public class VideoSingleCommentAdapter extends RecyclerAdapter<DynamicSingleComment> {

    private Context mContext;

    public VideoSingleCommentAdapter(Context context) {
        super(context);
        mContext=context;
    }


    @Override
    public BaseViewHolder<DynamicSingleComment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter's context, which it needs for Glide, the action sheet and
        // the host activity.
        return new VideoSingleCommentHolder(parent,mContext);
    }


    public class VideoSingleCommentHolder extends BaseViewHolder<DynamicSingleComment> {

        RoundImageView id_riv_avatar_dsc;//头像
        TextView id_tv_nickname_dsc;
        TextView id_tv_context_dsc;

        Context mContext;

        /**
         * The row layout id goes to the base holder, which builds the row view from it.
         */
        public VideoSingleCommentHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_dynamic_single_comment);
            mContext=context;
        }


        @Override
        public void setData(final DynamicSingleComment bean) {
            // setData uses the fields filled by onInitializeView, so it relies on that lookup
            // having run first.
            super.setData(bean);

            String context = bean.getContent();//评论内容
            String avatar = bean.getUser_avatar();//头像
            String nickname = bean.getUser_nickname();//昵称
            String user_id = bean.getUser_id();//用户id
            String toUserName = bean.getTo_user_nickname();
            String toUserId = bean.getTo_user_id();

            // 头像
            Glide.with(mContext).load(avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).
                    override(46, 46)).into(id_riv_avatar_dsc);
            id_tv_context_dsc.setText(context);

            // is_son equal to "1" shows the bare nickname; any other non-null value shows nickname
            // 回复 followed by @target in blue, rendered as HTML.
            if (bean.getIs_son().equals("1")){

                id_tv_nickname_dsc.setText(nickname);
            }else {

                String user = nickname + "回复" + "<font color=\"#576A9A\">@" + toUserName + "</font>";
                id_tv_nickname_dsc.setText(Html.fromHtml(user));
            }

            /**点击评论*/
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.addSheetItem("@" + bean.getUser_nickname(), ActionSheetDialog.SheetItemColor.Grey1,
                            13, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                        }
                    }).addSheetItem("回复", ActionSheetDialog.SheetItemColor.Black1,
                            20, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            VideoSingleCommentActivity activity = (VideoSingleCommentActivity) mContext;

                            if (mContext instanceof VideoSingleCommentActivity) {

                                // The reply target is taken from the reply's uid and id, which are
                                // also written to the log before the call.
                                String user_id=bean.getUid();
                                String comment_id=bean.getId();
                                String nickname=bean.getUser_nickname();
                                LogUtils.e("log", "to_uid-----" + user_id);
                                LogUtils.e("log", "to_comment_id-----" + comment_id);

                                // The first argument is always 0 from this adapter, followed by
                                // the nickname, comment id and user id.
                                activity.initCommentSingle(0,
                                        nickname,
                                        comment_id,
                                        user_id);
                            }

                        }
                    }).show();
                }
            });
        }


        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // Views are found once per holder here rather than on every setData.
            id_riv_avatar_dsc=(RoundImageView) findViewById(R.id.id_riv_avatar_dsc);
            id_tv_nickname_dsc=(TextView) findViewById(R.id.id_tv_nickname_dsc);
            id_tv_context_dsc=(TextView) findViewById(R.id.id_tv_context_dsc);

        }

        @Override
        public void onItemViewClick(DynamicSingleComment obj) {
            super.onItemViewClick(obj);

        }
    }

}
