/*
 * Lists comments the user has sent. Each row shows the commented video's name and cover with the
 * comment text and time, and tapping a row opens that video's detail screen. The adapter creates a
 * SendCommentHolder for every row. The holder finds its views in onInitializeView, fills them in
 * setData and handles taps in onItemViewClick.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.personal.bean.SetCommentItem;
import com.galvotia.view.personal.bean.SetCommentVideo;

public class SendCommentAdapter extends RecyclerAdapter<SetCommentItem> {

    private Context mContext;

    public SendCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<SetCommentItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SendCommentHolder(parent, mContext);
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. The context is
     * stored in its own field.
     */
    public class SendCommentHolder extends BaseViewHolder<SetCommentItem> {

        private TextView item_SetComment_tv_VideoTitle;
        private TextView item_SetComment_tv_Info;
        private TextView item_SetComment_tv_Time;
        private RoundImageView item_SetComment_iv_Pic;
        Context mContext;

        public SendCommentHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_send_comment);
            this.mContext = context;
        }

        @Override
        public void setData(SetCommentItem model) {
            super.setData(model);

            // getVideo must not return null, here or in onItemViewClick, because both call its
            // getters directly.
            SetCommentVideo setCommentVideo = model.getVideo();
            item_SetComment_tv_VideoTitle.setText(setCommentVideo.getName());
            item_SetComment_tv_Info.setText(model.getContent());
            item_SetComment_tv_Time.setText(model.getAdd_time());

            String pic = setCommentVideo.getCover();

            // The cover is loaded at 100 by 100 pixels and kept out of the disk cache. An empty
            // cover path skips the load, so the image view keeps whatever a reused holder last
            // showed.
            if (!TextUtils.isEmpty(pic)) {
                Glide.with(mContext)
                        .load(pic)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(100, 100))
                        .into(item_SetComment_iv_Pic);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            item_SetComment_tv_VideoTitle = findViewById(R.id.id_SetComment_tv_VideoTitle);
            item_SetComment_tv_Info = findViewById(R.id.id_SetComment_tv_Info);
            item_SetComment_tv_Time = findViewById(R.id.id_SetComment_tv_Time);
            item_SetComment_iv_Pic = findViewById(R.id.id_SetComment_iv_Pic);

        }


        @Override
        public void onItemViewClick(SetCommentItem model) {
            super.onItemViewClick(model);
            /**
             * item 的点击事件
             */
            String videoId = model.getVideo().getVideoId();
            // Starts XLZVideoDetailActivity from the stored context, passing the tapped comment's
            // video id under the "video_id" extra.
            Intent intent = new Intent(mContext,XLZVideoDetailActivity.class);
            intent.putExtra("video_id",videoId);
            mContext.startActivity(intent);
        }


    }

}
