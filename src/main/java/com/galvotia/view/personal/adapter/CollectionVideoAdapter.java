/*
 * Shows the user's collected videos: each row gets a title, a name, a duration line and a cover
 * image, and tapping a row opens the video detail screen for that item. The holder looks up its
 * four views in onInitializeView and fills them in setData, so setData needs those lookups to have
 * run first. The Context given to the adapter is passed to every holder, which uses it for image
 * loading and for starting the activity.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.view.personal.bean.CollectionVideo;

/**
 * Description: 收藏--课程
 *
 */

public class CollectionVideoAdapter extends RecyclerAdapter<CollectionVideo> {

    private Context mContext;

    public CollectionVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<CollectionVideo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same holder type; viewType is not consulted.
        return new CollectionVideoHolder(parent, mContext);
    }

    public static class CollectionVideoHolder extends BaseViewHolder<CollectionVideo> {

        //标题
        TextView id_tv_title_cv;
        //封面
        RoundImageView id_riv_cover_cv;
        //名称
        TextView id_tv_name_cv;
        //时长
        TextView id_tv_duration_cv;

        Context mContext;

        public CollectionVideoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_collection_video);
            mContext = context;
        }

        @Override
        public void setData(CollectionVideo data) {
            super.setData(data);
            String title = data.getTitle();
            String name = data.getName();
            String cover = data.getCover();
            String duration = data.getDuration();

            id_tv_title_cv.setText(title);
            id_tv_name_cv.setText(name);
            // The label and the value are joined by a spaced bar, e.g. a duration of "12:30" shows
            // as "时长  ｜  12:30".
            id_tv_duration_cv.setText("时长" + "  ｜  " + duration);
            // Covers are kept out of Glide's disk cache, and the placeholder shows until the load
            // finishes.
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.consultant_default_avatar_bg))
                    .into(id_riv_cover_cv);

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_tv_title_cv = findViewById(R.id.id_tv_title_cv);
            id_riv_cover_cv = findViewById(R.id.id_riv_cover_cv);
            id_tv_name_cv = findViewById(R.id.id_tv_name_cv);
            id_tv_duration_cv = findViewById(R.id.id_tv_duration_cv);

        }

        @Override
        public void onItemViewClick(CollectionVideo data) {
            super.onItemViewClick(data);

            // The detail screen gets only the video id, under the key "video_id"; no other row
            // data is passed.
            Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
            intent.putExtra("video_id", data.getVideo_id());
            mContext.startActivity(intent);

        }
    }


}
