/*
 * Binds an InvitationList row showing a user's avatar and nickname, a rank badge and a line
 * stating how many friends the user has invited. The view fields are filled in onInitializeView
 * and then read in setData, so binding relies on the BaseViewHolder base class running
 * initialization first.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.bean.InvitationList;

class InvitationListHolder extends BaseViewHolder<InvitationList> {

    Context mContext;

    private RoundImageView id_riv_live_inv_head;
    private ImageView id_iv_live_inv_badge;
    private TextView id_tv_live_inv_name,
            id_tv_live_inv_friend;

    public InvitationListHolder(ViewGroup parent, Context mContext) {
        // The layout id is handed to the base class, which is responsible for inflating it.
        super(parent, R.layout.item_invitation_list_live);
        this.mContext = mContext;
    }

    @Override
    public void setData(InvitationList data) {
        super.setData(data);

        // The nested user object is read without a check, so each item must carry a non-null user.
        String head_img = data.getUser().getAvatar();
        String user_name = data.getUser().getNickname();
        String total = data.getTotal();
        // 位置
        int position = getAdapterPosition();

        id_tv_live_inv_name.setText(user_name);
        Glide.with(mContext).load(head_img)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(40, 40))
                .into(id_riv_live_inv_head);

        // Badges follow adapter positions, which count from zero. Position 1 gets the first-place
        // image, 2 the second, 3 the third, and position 0 and everything above 3 hide the badge.
        switch (position) {
            case 1:
                id_iv_live_inv_badge.setVisibility(View.VISIBLE);
                id_iv_live_inv_badge.setImageResource(R.mipmap.invitation_pk_first);
                break;
            case 2:
                id_iv_live_inv_badge.setVisibility(View.VISIBLE);
                id_iv_live_inv_badge.setImageResource(R.mipmap.invitation_pk_second);
                break;
            case 3:
                id_iv_live_inv_badge.setVisibility(View.VISIBLE);
                id_iv_live_inv_badge.setImageResource(R.mipmap.invitation_pk_third);
                break;
            default:
                id_iv_live_inv_badge.setVisibility(View.GONE);
                break;
        }
        // The total is wrapped in a red font tag and rendered through Html.fromHtml. For example,
        // a total of "5" shows the 5 in red inside the sentence.
        id_tv_live_inv_friend.setText(Html.fromHtml("已成功邀请" + "<font color='#F75858'>" + total + "</font>" + "位好友参与直播"));
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        id_riv_live_inv_head = (RoundImageView) findViewById(R.id.id_riv_live_inv_head);
        id_iv_live_inv_badge = (ImageView) findViewById(R.id.id_iv_live_inv_badge);
        id_tv_live_inv_name = (TextView) findViewById(R.id.id_tv_live_inv_name);
        id_tv_live_inv_friend = (TextView) findViewById(R.id.id_tv_live_inv_friend);
    }
}
