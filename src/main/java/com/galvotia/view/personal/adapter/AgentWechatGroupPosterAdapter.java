/*
 * Shows poster images in a recycler list using the shared item_shop_poster row layout, with its
 * selection frame always hidden. A tap is handed back to AgentWechatGroupPosterActivity as the
 * poster's id and image path. That only happens when the adapter's context is that activity, so
 * the adapter and the activity work together through the context instead of a listener.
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
import com.galvotia.view.personal.AgentWechatGroupPosterActivity;

public class AgentWechatGroupPosterAdapter extends RecyclerAdapter<ShopInvitePoster> {
    /**
     * The context doubles as the click target, and the click is only acted on when the context is
     * AgentWechatGroupPosterActivity.
     */
    private Context mContext;

    public AgentWechatGroupPosterAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<ShopInvitePoster> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every view type.
        return new MechanismPromotionPosterHolder(parent, mContext);
    }

    /**
     * Finds the image and selection frame once, then loads each poster into the image on bind.
     */
    public class MechanismPromotionPosterHolder extends BaseViewHolder<ShopInvitePoster> {
        Context mContext;

        private FrameLayout id_fl_select_sp;
        ImageView id_iv_poster_sp;

        public MechanismPromotionPosterHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_shop_poster);
            mContext = context;
        }

        @Override
        public void setData(ShopInvitePoster data) {
            super.setData(data);
            String posterPath = data.getImages();
            // With an empty or null image path, no load is started.
            if (!TextUtils.isEmpty(posterPath)) {
                // Skips the disk cache and decodes to 210×374 to fit the poster cell.
                Glide.with(mContext).load(posterPath).apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(210, 374))
                        .into(id_iv_poster_sp);
            }
            // The shared layout has a selection frame, and this list hides it for every item.
            id_fl_select_sp.setVisibility(View.GONE);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_iv_poster_sp = (ImageView) findViewById(R.id.id_iv_poster_sp);
            id_fl_select_sp = (FrameLayout) findViewById(R.id.id_fl_select_sp);
        }

        @Override
        public void onItemViewClick(ShopInvitePoster item) {
            super.onItemViewClick(item);
            // Any other context type makes the tap do nothing beyond the base handling.
            if (mContext instanceof AgentWechatGroupPosterActivity) {
                AgentWechatGroupPosterActivity activity = (AgentWechatGroupPosterActivity) mContext;
                activity.itemClick(item.getId(), item.getImages());
            }
        }
    }

}
