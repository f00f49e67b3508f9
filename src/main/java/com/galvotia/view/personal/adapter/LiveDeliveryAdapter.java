/*
 * Shows the purchase records of a live broadcast. Each row has the buyer's avatar, nickname,
 * mobile, amount paid and item bought. The adapter hands its Context to each holder. The holder
 * uses it to load the avatar through Glide, at a small fixed size with disk caching off.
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
import com.galvotia.view.find.bean.InvitationList;

public class LiveDeliveryAdapter extends RecyclerAdapter<InvitationList> {

    private Context mContext;

    public LiveDeliveryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<InvitationList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new ParticipateHolder(parent, mContext);
    }

    public class ParticipateHolder extends BaseViewHolder<InvitationList> {

        private TextView id_tv_name_dl;
        private TextView id_tv_phone_dl;
        private RoundImageView id_riv_avatar_dl;
        private TextView id_tv_price_dl;
        private TextView id_tv_buy_commodity;

        ParticipateHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_live_delivery_data);
            // ParticipateHolder is an inner class without its own mContext, so this line writes
            // the adapter's field. Each holder sets it to the same context the adapter already
            // holds.
            mContext = context;
        }

        @Override
        public void setData(InvitationList data) {
            super.setData(data);

            // The buyer's avatar, nickname and mobile all come from the nested user object of the
            // record.
            String avatar = data.getUser().getAvatar();        // 头像
            String nickname = data.getUser().getNickname();     // 昵称
            String mobile = data.getUser().getMobile();         // 手机号
            String true_price = data.getTrue_price();              // 交易金额
            String goods_name = data.getGoods_name();             // 交易商品

            // The nickname is shown in full-width parentheses after the mobile's label area, and
            // the amount gets a ￥ prefix.
            id_tv_name_dl.setText("（" + nickname + "）");
            id_tv_phone_dl.setText(mobile);
            id_tv_price_dl.setText("￥" + true_price);
            id_tv_buy_commodity.setText("购买：" + goods_name);

            // The avatar is scaled to 60 by 60 pixels and is not cached on disk.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(60, 60))
                    .into(id_riv_avatar_dl);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_dl = (RoundImageView) findViewById(R.id.id_riv_avatar_dl);
            id_tv_phone_dl = (TextView) findViewById(R.id.id_tv_phone_dl);
            id_tv_name_dl = (TextView) findViewById(R.id.id_tv_name_dl);
            id_tv_price_dl = (TextView) findViewById(R.id.id_tv_price_dl);
            id_tv_buy_commodity = (TextView) findViewById(R.id.id_tv_buy_commodity);
        }
    }
}
