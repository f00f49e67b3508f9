/*
 * Lists the users under an agent, showing avatar, nickname and mobile for each, and opens a
 * details screen for the tapped user. The adapter only creates holders and hands each one the
 * mechanism id it was built with. Each holder looks up its views in onInitializeView, fills them
 * in setData, and in onItemViewClick starts AgentInvitationsDetailsActivity, carrying the user's
 * id and that mechanism id.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.AgentInvitationsDetailsActivity;
import com.galvotia.view.personal.bean.AgentSuperiorSubordinate;

public class AgentInvitationsAdapter extends RecyclerAdapter<AgentSuperiorSubordinate> {

    private Context mContext;
    /**
     * Passed to every holder and sent with each click as the "mechanism_id" extra.
     */
    private String mMechanismId;

    public AgentInvitationsAdapter(Context context, String mechanismId) {
        super(context);
        this.mContext = context;
        this.mMechanismId = mechanismId;
    }

    @Override
    public BaseViewHolder<AgentSuperiorSubordinate> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentInvitationsHolder(parent, mContext, mMechanismId);
    }

    public class AgentInvitationsHolder extends BaseViewHolder<AgentSuperiorSubordinate> {

        Context mContext;
        String mMechanismId;
        RoundImageView id_riv_avatar_ass;
        TextView id_tv_nickname_ass;
        TextView id_tv_mobile_ass;
        TextView id_tv_agent_name_ass;
        ImageView id_iv_each_row_left_arrow_ass;

        public AgentInvitationsHolder(ViewGroup parent, Context context, String mechanismId) {
            super(parent, R.layout.item_agent_superior_subordinate);
            mContext = context;
            mMechanismId = mechanismId;
        }

        /**
         * Writes into the view fields found in onInitializeView, so those lookups must have run
         * before this is called.
         */
        public void setData(AgentSuperiorSubordinate data) {
            super.setData(data);

            String nickname = data.getNickname();
            String avatar = data.getAvatar();
            data.getAgent_name();
            String mobile = data.getMobile();

            // An empty or null avatar URL shows the default head picture instead of asking Glide
            // to load nothing.
            if (TextUtils.isEmpty(avatar)) {
                id_riv_avatar_ass.setImageResource(R.mipmap.default_head_picture);
            } else {
                // Decodes at 80 by 80 pixels and skips Glide's disk cache, so once the image
                // leaves the memory cache it is fetched again.
                Glide.with(mContext)
                        .load(avatar)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(80, 80))
                        .into(id_riv_avatar_ass);
            }

            // An empty or null nickname shows a fixed placeholder label instead of a blank line.
            if (TextUtils.isEmpty(nickname)) {
                id_tv_nickname_ass.setText("匿名用户");
            } else {
                id_tv_nickname_ass.setText(nickname);
            }

            id_tv_mobile_ass.setText(mobile);

            // Set on every bind so that a reused holder always shows the arrow.
            id_iv_each_row_left_arrow_ass.setVisibility(View.VISIBLE);
        }

        public void onInitializeView() {
            super.onInitializeView();

            id_riv_avatar_ass = (RoundImageView) findViewById(R.id.id_riv_avatar_ass);
            id_tv_nickname_ass = (TextView) findViewById(R.id.id_tv_nickname_ass);
            id_tv_mobile_ass = (TextView) findViewById(R.id.id_tv_mobile_ass);
            id_tv_agent_name_ass = (TextView) findViewById(R.id.id_tv_agent_name_ass);
            id_iv_each_row_left_arrow_ass = (ImageView) findViewById(R.id.id_iv_each_row_left_arrow_ass);

        }

        @Override
        public void onItemViewClick(AgentSuperiorSubordinate data) {
            super.onItemViewClick(data);

            String id = data.getId();

            // The row's id becomes the "uid" extra and the constructor's mechanism id becomes the
            // "mechanism_id" extra; these keys are what the details screen is started with.
            Intent intent = new Intent(mContext, AgentInvitationsDetailsActivity.class);
            intent.putExtra("uid", id);
            intent.putExtra("mechanism_id", mMechanismId);
            mContext.startActivity(intent);

        }

    }

}
