/*
 * Shows one row per reward entry for the current session, with its rank, avatar, nickname and
 * price. The adapter only builds LiveThisFieldRewardHolder instances and hands each one the
 * context it was created with. Each holder inflates item_this_field_reward, finds its views in
 * onInitializeView and fills them in setData. setData reads those view fields, so onInitializeView
 * must run first.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.LiveThisFieldReward;

public class LiveThisFieldRewardAdapter extends RecyclerAdapter<LiveThisFieldReward> {

    private Context mContext;

    /**
     * The context is kept so that holders can use it for Glide loads.
     */
    public LiveThisFieldRewardAdapter(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public BaseViewHolder<LiveThisFieldReward> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the adapter's context, since the holder has no other way to reach
        // one.
        return new LiveThisFieldRewardHolder(parent, mContext);
    }

    public static class LiveThisFieldRewardHolder extends BaseViewHolder<LiveThisFieldReward> {

        Context        mContext;
        TextView       id_tv_serial_number_tfr,
                       id_tv_nickname_tfr,
                       id_tv_price_tfr;
        RoundImageView id_riv_avatar_tfr;

        public LiveThisFieldRewardHolder(ViewGroup parent, Context ctx) {
            super(parent, R.layout.item_this_field_reward);
            mContext = ctx;
        }

        @Override
        public void setData(LiveThisFieldReward liveThisFieldReward) {
            super.setData(liveThisFieldReward);
            String avatar = liveThisFieldReward.getAvatar();
            String nickname = liveThisFieldReward.getNickname();
            String recipient_price = liveThisFieldReward.getRecipient_price();

            // The rank is one-based: the holder at adapter position 0 shows "1" and position 4
            // shows "5". Adding "" turns the sum into text.
            id_tv_serial_number_tfr.setText(getAdapterPosition() + 1 + "");
            id_tv_nickname_tfr.setText(nickname);
            // The price is shown with a "￥" prefix and no check, so an empty or null value still
            // shows the currency sign.
            id_tv_price_tfr.setText("￥" + recipient_price);

            // The avatar is loaded without disk caching, and a placeholder shows until the image
            // arrives.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//去掉缓存
                    .placeholder(R.mipmap.placeholder)).into(id_riv_avatar_tfr);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_serial_number_tfr = (TextView) findViewById(R.id.id_tv_serial_number_tfr);
            id_riv_avatar_tfr = (RoundImageView) findViewById(R.id.id_riv_avatar_tfr);
            id_tv_nickname_tfr = (TextView) findViewById(R.id.id_tv_nickname_tfr);
            id_tv_price_tfr = (TextView) findViewById(R.id.id_tv_price_tfr);
        }

        @Override
        public void onItemViewClick(LiveThisFieldReward liveThisFieldReward) {
            super.onItemViewClick(liveThisFieldReward);
        }
    }
}
