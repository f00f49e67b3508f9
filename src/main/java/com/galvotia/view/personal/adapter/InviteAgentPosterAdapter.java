/*
 * Shows invitation posters in a grid-like list and marks the one the user picked. The hosting
 * InviteAgentPosterActivity receives each tap with its position and image URL. The activity can
 * then set mSelectedPosition and refresh the rows so that setData redraws the mark. Each holder
 * keeps the Context it was created with for loading images and sending clicks back.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.ShopInvitePoster;
import com.galvotia.view.personal.InviteAgentPosterActivity;

/**
 * 选择门店邀请函海报适配器
 */
public class InviteAgentPosterAdapter extends RecyclerAdapter<ShopInvitePoster> {

    private Context mContext;
    /**
     * -1 means no selection. The field is public so the host can set the picked row before it
     * refreshes the adapter.
     */
    public int mSelectedPosition = -1;

    public InviteAgentPosterAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<ShopInvitePoster> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same poster holder.
        return new InviteAgentPosterHolder(parent, mContext);
    }

    public class InviteAgentPosterHolder extends BaseViewHolder<ShopInvitePoster> {

        Context mContext;

        ImageView id_iv_poster_sp;
        private FrameLayout id_fl_select_sp;

        public InviteAgentPosterHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_shop_poster);
            mContext = context;
        }

        @Override
        public void setData(ShopInvitePoster data) {
            super.setData(data);

            String imageUrl = data.getImages();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The image is only loaded when the URL is not empty. It is scaled to 210 by 374
                // pixels, and disk caching is turned off.
                Glide.with(mContext).load(imageUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(210, 374))
                        .into(id_iv_poster_sp);
            }

            //显示选中状态标记
            if (mSelectedPosition != -1) {
                // Compares against the holder's current layout position, so the mark follows the
                // row that sits at the chosen position when this row is bound. While nothing is
                // selected (-1), the mark's visibility is left as it is.
                if (mSelectedPosition == getLayoutPosition()) {
                    id_fl_select_sp.setVisibility(View.VISIBLE);
                } else {
                    id_fl_select_sp.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_iv_poster_sp = (ImageView) findViewById(R.id.id_iv_poster_sp);
            id_fl_select_sp = (FrameLayout) findViewById(R.id.id_fl_select_sp);
        }

        @Override
        public void onItemViewClick(ShopInvitePoster data) {
            super.onItemViewClick(data);
            // Only an InviteAgentPosterActivity receives the tap, and the current position is
            // passed to it. With any other context the tap does nothing beyond the base handling.
            if (mContext instanceof InviteAgentPosterActivity) {
                ((InviteAgentPosterActivity) mContext).itemClick(getLayoutPosition(), data.getImages());
            }
        }
    }
}
