/*
 * Shows a ranked list of invited users, where each row carries its 1-based rank, the invitee's
 * nickname and the invitee's avatar. The adapter only creates holders and lets the RecyclerAdapter
 * base class handle the list. Each holder finds its views in onInitializeView, and setData writes
 * into those fields, so setData depends on onInitializeView having run first.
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
import com.galvotia.view.find.bean.InvitationList;

public class MyInvitationDetailAdapter extends RecyclerAdapter<InvitationList> {

    private Context mContext;

    public MyInvitationDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<InvitationList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new InvitationDetailHolder(parent,mContext);
    }

    public class InvitationDetailHolder extends BaseViewHolder<InvitationList> {

        Context mContext;

        //头像、昵称: each holder has its own views, so every holder writes only into its own.
        private TextView id_tv_nickname_inv, id_tv_ranking_inv;
        private RoundImageView id_riv_avatar_inv;

        InvitationDetailHolder(ViewGroup parent, Context mContext) {
            super(parent, R.layout.item_my_invitation_details);
            this.mContext = mContext;
        }

        @Override
        public void setData(InvitationList data) {
            super.setData(data);

            // The rank comes from the row's place in the adapter, not from the data, so the row at
            // position 0 shows 1 and the row at position 4 shows 5.
            int position = getAdapterPosition() + 1 ;//序列
            // getUser() must not return null here, or binding the row throws.
            String nickname = data.getUser().getNickname();//昵称
            String avatar = data.getUser().getAvatar();//头像

            // The empty-string concatenation turns the int into text; passing a plain int to
            // setText would be read as a string resource id.
            id_tv_ranking_inv.setText(position + "");
            id_tv_nickname_inv.setText(nickname);

            // The avatar skips the disk cache and is decoded at 60x60 pixels.
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(60, 60))
                    .into(id_riv_avatar_inv);

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_tv_ranking_inv = (TextView) findViewById(R.id.id_tv_ranking_inv);
            id_riv_avatar_inv = (RoundImageView) findViewById(R.id.id_riv_avatar_inv);
            id_tv_nickname_inv = (TextView) findViewById(R.id.id_tv_nickname_inv);
        }
    }

}
