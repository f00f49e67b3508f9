/*
 * Lists invited participants from InvitationList, each with an avatar, phone number, nickname and
 * an amount. The type passed to the constructor decides which price field is shown. The holder is
 * an inner class, so it reads and writes the adapter's mContext and type fields directly.
 */
package com.galvotia.view.personal.adapter;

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
import com.galvotia.view.find.bean.InvitationList;

/**
 * 参与奖励列表
 */

public class LiveParticipateRewardAdapter extends RecyclerAdapter<InvitationList> {

    private Context mContext;
    /**
     * 1 shows true_price, 2 shows recipient_price, and any other value leaves the amount view as
     * the layout or the previous binding set it.
     */
    private int type;

    public LiveParticipateRewardAdapter(Context context, int mtype) {
        super(context);
        mContext = context;
        type = mtype;
    }

    @Override
    public BaseViewHolder<InvitationList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ParticipateHolder(parent, mContext, type);
    }

    /**
     * 参与人适配器
     */
    public class ParticipateHolder extends BaseViewHolder<InvitationList> {

        private RoundImageView id_riv_avatar_dl;// 头像
        private TextView id_tv_phone_dl;// 手机号
        private TextView id_tv_name_dl;// 名字
        private TextView id_tv_price_dl;// 金额

        ParticipateHolder(ViewGroup parent, Context context, int mtype) {
            super(parent, R.layout.item_participate_reward_data);

            // The holder has no fields of these names, so these lines store the same values back
            // into the adapter's fields.
            mContext = context;
            type = mtype;
        }

        @Override
        public void setData(InvitationList data) {
            super.setData(data);
            // All three user fields come from getUser(), so each item needs a user object.
            String avatar = data.getUser().getAvatar();
            String nickname = data.getUser().getNickname();
            String phone = data.getUser().getMobile();
            String amount = data.getTrue_price();
            String currency = data.getRecipient_price();
            // The nickname is wrapped in full-width parentheses and shown next to the phone
            // number.
            id_tv_name_dl.setText("（" + nickname + "）");
            id_tv_phone_dl.setText(phone);
            if (type == 1) {
                // A null or empty true_price shows "￥0.00". For example, "" shows ￥0.00 and
                // "12.50" shows ￥12.50.
                if (amount == null || TextUtils.isEmpty(amount)) {
                    id_tv_price_dl.setText("￥0.00");
                } else {
                    id_tv_price_dl.setText("￥" + amount);
                }
            } else if (type == 2) {
                id_tv_price_dl.setText("￥" + currency);
            }
            // The avatar is loaded without disk caching and resized to 60×60 pixels.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(60, 60))
                    .into(id_riv_avatar_dl);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // The four views are looked up in item_participate_reward_data.
            id_riv_avatar_dl = (RoundImageView) findViewById(R.id.id_riv_avatar_dl);
            id_tv_phone_dl = (TextView) findViewById(R.id.id_tv_phone_dl);
            id_tv_name_dl = (TextView) findViewById(R.id.id_tv_name_dl);
            id_tv_price_dl = (TextView) findViewById(R.id.id_tv_price_dl);
        }

    }

}
