/*
 * Lists the receivers of a red envelope, one row per RedEnvelopeListOfReceiving with an avatar, a
 * nickname and the amount received. The adapter gives every view type the same holder and passes
 * it the context, which is needed both for Glide and for colour resources. The holder finds its
 * three views in onInitializeView. In setData it loads the avatar, colours the row by is_self, and
 * writes the nickname and price. Every setData call sets both colours and both texts, so a
 * recycled row keeps nothing from its previous item.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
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
import com.galvotia.view.find.bean.RedEnvelopeListOfReceiving;

public class LiveRedEnvelopeRecordListOfReceivingAdapter extends RecyclerAdapter<RedEnvelopeListOfReceiving> {

    private Context mContext;
    public LiveRedEnvelopeRecordListOfReceivingAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<RedEnvelopeListOfReceiving> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveLotteryWinningListHolder(parent, mContext);
    }


    /**
     * Inflates item_live_red_envelope_record_list_of_receiving through the base constructor and
     * keeps the context for Glide and colours.
     */
    public static class LiveLotteryWinningListHolder extends BaseViewHolder<RedEnvelopeListOfReceiving> {
        Context mContext;

        public LiveLotteryWinningListHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_live_red_envelope_record_list_of_receiving);
            this.mContext = context;
        }

        RoundImageView id_riv_avatar_rerlor;
        TextView id_tv_nickname_rerlor;
        TextView id_tv_money_rerlor;


        @Override
        public void setData(RedEnvelopeListOfReceiving data) {
            super.setData(data);

            String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String price = data.getPrice();
            int is_self = data.getIs_self();

            // No disk cache is used, so the avatar is fetched on each bind, with the default head
            // picture shown until it arrives.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar_rerlor);

            // An is_self value of 1 turns both texts red. Any other value, 0 included, gives a
            // dark nickname and a lighter grey amount, so the colours are reset on every bind.
            if (is_self == 1) {
                id_tv_nickname_rerlor.setTextColor(mContext.getResources().getColor(R.color.red_E94F36));
                id_tv_money_rerlor.setTextColor(mContext.getResources().getColor(R.color.red_E94F36));
            } else {
                id_tv_nickname_rerlor.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_money_rerlor.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

            // A null or empty nickname falls back to a fixed anonymous label, so the name line is
            // never blank.
            if (!TextUtils.isEmpty(nickname))
                id_tv_nickname_rerlor.setText(nickname);
            else
                id_tv_nickname_rerlor.setText("匿名用户");
            // An empty price clears the amount, so a recycled row does not show another
            // receiver's amount.
            if (!TextUtils.isEmpty(price))
                id_tv_money_rerlor.setText("¥" + price);
            else
                id_tv_money_rerlor.setText("");

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_riv_avatar_rerlor = (RoundImageView)findViewById(R.id.id_riv_avatar_rerlor);
            id_tv_nickname_rerlor = (TextView)findViewById(R.id.id_tv_nickname_rerlor);
            id_tv_money_rerlor = (TextView)findViewById(R.id.id_tv_money_rerlor);
        }

        /**
         * Only delegates to the base class; tapping a receiver row triggers nothing extra here.
         */
        @Override
        public void onItemViewClick(RedEnvelopeListOfReceiving data) {
            super.onItemViewClick(data);
        }

    }
}
