/*
 * Binds a purchased video row: onInitializeView finds the avatar, nickname and video title views,
 * setData fills them from a Purchase, and tapping the row opens XLZVideoDetailActivity for that
 * video.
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
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.personal.bean.Purchase;

public class PurchaseVideoHolder extends BaseViewHolder<Purchase> {

    RoundImageView id_riv_avatar_pv;
    TextView tv_nickname_pv;
    TextView tv_video_name_pv;

    Context mContext;

    public PurchaseVideoHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_iam_a_student_purchase_video);
        mContext = context;
    }

    @Override
    public void setData(Purchase data) {
        super.setData(data);
        // The title is set on every bind; the avatar and nickname are set only when the purchase
        // carries a user.
        String title = data.getTitle();
        tv_video_name_pv.setText(title);

        if (data.getUser() != null) {
            String avatar = data.getUser().getAvatar();
            String nickname = data.getUser().getNickname();

            // The avatar is decoded at 46 by 46 pixels and is not cached on disk.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(46, 46))
                    .into(id_riv_avatar_pv);
            tv_nickname_pv.setText(nickname);
        }


    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        id_riv_avatar_pv = findViewById(R.id.id_riv_avatar_pv);
        tv_nickname_pv = findViewById(R.id.tv_nickname_pv);
        tv_video_name_pv = findViewById(R.id.tv_video_name_pv);
    }


    @Override
    public void onItemViewClick(Purchase data) {
        super.onItemViewClick(data);
        // The video id is read at tap time from the data for this row and passed as the "video_id"
        // extra.
        String video_id = data.getVideo_id();
        Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
        intent.putExtra("video_id", video_id);
        mContext.startActivity(intent);
    }
}
