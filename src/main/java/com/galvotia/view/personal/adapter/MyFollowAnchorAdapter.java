/*
 * Lists followed anchors, showing each one's avatar, nickname and signature, and opens the
 * anchor's home page when a row is tapped. The holder is an inner class, so it writes the context
 * it receives into the adapter's mContext field. It then reads that field back for Glide and
 * startActivity.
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
import com.galvotia.view.personal.AnchorHomePageActivity;
import com.galvotia.view.personal.bean.MyFollowAnchor;

public class MyFollowAnchorAdapter extends RecyclerAdapter<MyFollowAnchor> {

    private Context mContext;

    public MyFollowAnchorAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MyFollowAnchor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // One holder type and layout serve every row.
        return new MyFollowAnchorHolder(parent, mContext);
    }

    public class MyFollowAnchorHolder extends BaseViewHolder<MyFollowAnchor> {
        private RoundImageView id_riv_my_follow_avatar;
        private TextView id_tv_my_follow_name;
        private TextView id_tv_my_follow_sign;

        public MyFollowAnchorHolder(ViewGroup view, Context context) {
            super(view, R.layout.item_my_follow_anchor_list);
            // This assigns the outer adapter's field, not a holder field, with the same context
            // the adapter already holds.
            mContext = context;
        }

        @Override
        public void setData(MyFollowAnchor data) {
            super.setData(data);

            final String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String sign = data.getSign();

            // Disk caching is turned off, so an avatar missing from Glide's memory cache is
            // fetched again on bind. The placeholder image shows while the load is pending.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.placeholder)).into(id_riv_my_follow_avatar);
            id_tv_my_follow_name.setText(nickname);
            id_tv_my_follow_sign.setText(sign);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_my_follow_avatar = findViewById(R.id.id_riv_my_follow_avatar);
            id_tv_my_follow_name = findViewById(R.id.id_tv_my_follow_name);
            id_tv_my_follow_sign = findViewById(R.id.id_tv_my_follow_sign);
        }

        @Override
        public void onItemViewClick(MyFollowAnchor data) {
            super.onItemViewClick(data);
            data.getId();
            String fid = data.getFid();
            // Opens AnchorHomePageActivity with type 1 and the followed anchor's fid.
            Intent intent = new Intent(mContext, AnchorHomePageActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("fid", fid);
            mContext.startActivity(intent);
        }
    }
}
