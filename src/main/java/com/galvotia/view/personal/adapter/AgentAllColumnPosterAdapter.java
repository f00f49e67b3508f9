/*
 * Shows ColumnPoster records as poster thumbnails with a nickname caption, and opens
 * ShareMaterialActivity for the tapped poster. Each holder finds its image and text views in
 * onInitializeView. setData loads the image URL taken from getContent, and onItemViewClick builds
 * the launch Intent from the record's uid and is_article.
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
import com.galvotia.view.find.ShareMaterialActivity;
import com.galvotia.view.personal.bean.ColumnPoster;

public class AgentAllColumnPosterAdapter extends RecyclerAdapter<ColumnPoster> {

    private Context mContext;

    public AgentAllColumnPosterAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<ColumnPoster> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentAllColumnPosterHolder(parent,mContext);
    }

    public class AgentAllColumnPosterHolder extends BaseViewHolder<ColumnPoster> {

        RoundImageView id_riv_thumb_aacp;
        Context mContext;
        TextView id_tv_title_aacp;

        public AgentAllColumnPosterHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_agent_all_column_poster);
            this.mContext = context;
        }

        @Override
        public void setData(ColumnPoster data) {
            super.setData(data);

            String nickname = data.getNickname();
            String thumb = data.getContent();
            // Glide decodes the image at 320 by 570 pixels, bypasses the disk cache, and shows the
            // placeholder until loading finishes.
            Glide.with(mContext).load(thumb).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(320,570)
                    .placeholder(R.mipmap.placeholder)).into(id_riv_thumb_aacp);
            // A null nickname leaves the caption empty.
            id_tv_title_aacp.setText(nickname);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_thumb_aacp = findViewById(R.id.id_riv_thumb_aacp);
            id_tv_title_aacp = findViewById(R.id.id_tv_title_aacp);
        }

        @Override
        public void onItemViewClick(ColumnPoster data) {
            super.onItemViewClick(data);

            String uid = data.getUid();
            String is_article = data.getIs_article();
            // A null or empty uid makes the tap do nothing. Otherwise uid goes in the extra uid,
            // and is_article, which may itself be null, goes in have_share_article.
            if(!TextUtils.isEmpty(uid)){
                Intent intent = new Intent(mContext, ShareMaterialActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("have_share_article",is_article);
                mContext.startActivity(intent);
            }


        }
    }
}
