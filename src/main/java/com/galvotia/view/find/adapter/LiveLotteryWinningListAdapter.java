/*
 * Shows lottery winners in a list built on the project's RecyclerAdapter, one row per
 * LiveLotteryWinning with an avatar, a nickname and a prize name. onCreateBaseViewHolder creates a
 * LiveLotteryWinningListHolder for every view type and passes it the adapter's context so the
 * holder can load images with Glide. In the holder, onInitializeView finds the three views and
 * setData fills them, so setData depends on those views having been found first.
 */
package com.galvotia.view.find.adapter;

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
import com.galvotia.view.find.bean.LiveLotteryWinning;

public class LiveLotteryWinningListAdapter extends RecyclerAdapter<LiveLotteryWinning> {

    private Context mContext;
    public LiveLotteryWinningListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<LiveLotteryWinning> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveLotteryWinningListHolder(parent, mContext);
    }


    /**
     * Inflates item_live_lottery_winning_list through the base constructor and keeps the context
     * for Glide.
     */
    public static class LiveLotteryWinningListHolder extends BaseViewHolder<LiveLotteryWinning> {
        Context mContext;

        public LiveLotteryWinningListHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_live_lottery_winning_list);
            this.mContext = context;
        }

        RoundImageView id_riv_avatar_llw;
        TextView id_tv_nickname_llw;
        TextView id_tv_name_llw;

        @Override
        public void setData(LiveLotteryWinning data) {
            super.setData(data);

            int type = data.getType();
            String name = data.getName();

            String avatar = data.getAvatar();
            String nickname = data.getNickname();

            // Disk caching is turned off, so each bind fetches the avatar again. The default head
            // picture shows in the round image view until the avatar loads.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar_llw);
            id_tv_nickname_llw.setText(nickname);
            id_tv_name_llw.setText(name);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_llw = (RoundImageView)findViewById(R.id.id_riv_avatar_llw);
            id_tv_nickname_llw = (TextView)findViewById(R.id.id_tv_nickname_llw);
            id_tv_name_llw = (TextView)findViewById(R.id.id_tv_name_llw);
        }

        /**
         * Only delegates to the base class; a winner row adds no tap action of its own.
         */
        @Override
        public void onItemViewClick(LiveLotteryWinning data) {
            super.onItemViewClick(data);
        }

    }
}
