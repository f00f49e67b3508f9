/*
 * Shows a list of free videos, each row with its own embedded player. The adapter creates one
 * holder per row. The holder sets the title, loads the video and its product info into the player,
 * puts the cover into the player's thumbnail, and wires the share and row taps. Sharing only does
 * something when the context is MechanismFreeVideoListActivity, and a row tap opens the details
 * screen for that video's id.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.util.video.jzvd.Jzvd;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.MechanismFreeVideoDetailsActivity;
import com.galvotia.view.find.MechanismFreeVideoListActivity;
import com.galvotia.view.find.bean.FreeVideo;

public class MechanismFreeVideoAdapter extends RecyclerAdapter<FreeVideo> {

    private Context mContext;

    public MechanismFreeVideoAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<FreeVideo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new MechanismFreeVideoHolder(parent, mContext);
    }

    public class MechanismFreeVideoHolder extends BaseViewHolder<FreeVideo> {

        /**
         * This holder keeps its own context field, which hides the adapter's field of the same
         * name.
         */
        Context mContext;

        JzvdStd id_js_free_video;
        TextView id_tv_title_mfv;
        ImageView id_iv_share_mfv;

        public MechanismFreeVideoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_mechanism_free_video);
            this.mContext = context;
        }

        @Override
        public void setData(FreeVideo data) {
            super.setData(data);
            String title = data.getTitle();

            id_tv_title_mfv.setText(title);

            // 初始化视频
            id_js_free_video.setUp(data.getVideo(), "", Jzvd.SCREEN_NORMAL);
            // 初始化免费视频信息
            id_js_free_video.initFreeVideo(1, data.getProduct_thumb(),
                    data.getProduct_title(), data.getType(), data.getOther_id());

            // 加载封面
            Glide.with(mContext).load(data.getCover()).into(id_js_free_video.thumbImageView);

            // 分享
            id_iv_share_mfv.setOnClickListener(v -> {
                // The share action goes through the list activity, so in any other context the tap
                // does nothing.
                if (mContext instanceof MechanismFreeVideoListActivity) {
                    // An empty share image falls back to the regular cover.
                    String cover = !TextUtils.isEmpty(data.getShare_image()) ? data.getShare_image() : data.getCover();
                    ((MechanismFreeVideoListActivity) mContext).initShare(
                            data.getId(), data.getTitle(), cover);
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_js_free_video = (JzvdStd) findViewById(R.id.id_js_free_video);
            id_tv_title_mfv = (TextView) findViewById(R.id.id_tv_title_mfv);
            id_iv_share_mfv = (ImageView) findViewById(R.id.id_iv_share_mfv);
        }

        @Override
        public void onItemViewClick(FreeVideo data) {
            super.onItemViewClick(data);

            Intent intent = new Intent(mContext, MechanismFreeVideoDetailsActivity.class);
            // The details screen gets only the video id, under "fv_id".
            intent.putExtra("fv_id", data.getId());
            mContext.startActivity(intent);
        }
    }

}
