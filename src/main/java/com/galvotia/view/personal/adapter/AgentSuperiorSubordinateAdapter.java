/*
 * Lists the subordinate agents under one superior agent, one row per AgentSuperiorSubordinate. The
 * adapter gives every row holder it creates the same context and mechanism id. Each holder fills
 * its row from one item and opens AgentDistributionDetailsActivity when the row is tapped. The
 * mechanism id is set once at construction and is the same for every row, while the tapped row
 * supplies the uid. setData writes to the view fields that onInitializeView looks up, so those
 * lookups must have run before any row is bound.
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
import com.galvotia.view.personal.AgentDistributionDetailsActivity;
import com.galvotia.view.personal.bean.AgentSuperiorSubordinate;

/**
 * 代理-上级总代对应的下级代理列表
 */

public class AgentSuperiorSubordinateAdapter extends RecyclerAdapter<AgentSuperiorSubordinate> {
    private Context mContext;
	/**
	 * Not used by the adapter itself; it is handed to each holder, which sends it as the
	 * "mechanism_id" extra when a row is clicked.
	 */
	private String mMechanismId;

    public AgentSuperiorSubordinateAdapter(Context context, String mechanism_id) {
        super(context);
        mContext = context;
		mMechanismId = mechanism_id;
    }

    @Override
    public BaseViewHolder<AgentSuperiorSubordinate> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the adapter's context and mechanism id, so a row click can start an
        // activity on its own.
        BaseViewHolder<AgentSuperiorSubordinate> holder = new AgentSuperiorSubordinateHolder(parent, mContext, mMechanismId);
        return holder;
    }

    /**
     * Binds one subordinate row; its view fields stay null until onInitializeView has assigned
     * them.
     */
    public class AgentSuperiorSubordinateHolder extends BaseViewHolder<AgentSuperiorSubordinate> {
    	RoundImageView id_riv_avatar_ass;
    	TextView id_tv_nickname_ass;
    	TextView id_tv_agent_name_ass;
    	TextView id_tv_mobile_ass;
    	ImageView id_iv_each_row_left_arrow_ass;

		Context mContext;
		String mMechanismId;

        public AgentSuperiorSubordinateHolder(ViewGroup parent, Context context, String mechanism_id) {
            super(parent, R.layout.item_agent_superior_subordinate);
			this.mContext = context;
			this.mMechanismId = mechanism_id;
        }

        @Override
        public void setData(AgentSuperiorSubordinate itemData) {
            super.setData(itemData);

			String nickname = itemData.getNickname();
			String avatar = itemData.getAvatar();
			String agent_name = itemData.getAgent_name();
			String mobile = itemData.getMobile();

			// A null or empty avatar URL shows the bundled default head picture without any image
			// request.
			if (TextUtils.isEmpty(avatar)) {
				id_riv_avatar_ass.setImageResource(R.mipmap.default_head_picture);
			} else {
				// Disk caching is off, so an avatar is fetched again on a later bind unless
				// Glide's memory cache still holds it. The override makes Glide decode the image
				// at 80 by 80 pixels instead of its source size.
				Glide.with(mContext)
						.load(avatar)
						.apply(new RequestOptions()
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.override(80, 80))
						.into(id_riv_avatar_ass);
			}

			// An empty nickname falls back to the fixed anonymous-user label.
			if (TextUtils.isEmpty(nickname)) {
				id_tv_nickname_ass.setText("匿名用户");
			} else {
				id_tv_nickname_ass.setText(nickname);
			}

			// The agent name gets a bar prefix, so "Gold" is shown as "| Gold".
			id_tv_agent_name_ass.setText("| " + agent_name);
			id_tv_mobile_ass.setText(mobile);
            // The arrow is made visible on every bind, so a reused row always shows it.
            id_iv_each_row_left_arrow_ass.setVisibility(View.VISIBLE);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

			id_riv_avatar_ass = (RoundImageView)findViewById(R.id.id_riv_avatar_ass);
			id_tv_nickname_ass = (TextView)findViewById(R.id.id_tv_nickname_ass);
			id_tv_agent_name_ass = (TextView)findViewById(R.id.id_tv_agent_name_ass);
			id_tv_mobile_ass = (TextView)findViewById(R.id.id_tv_mobile_ass);
            id_iv_each_row_left_arrow_ass = (ImageView)findViewById(R.id.id_iv_each_row_left_arrow_ass);
        }

        @Override
        public void onItemViewClick(AgentSuperiorSubordinate itemData) {
            super.onItemViewClick(itemData);

			// The tapped row's junior uid goes out as "uid", together with the mechanism id that
			// every row shares.
			String agent_uid = itemData.getJunior_uid();
            Intent intent = new Intent(mContext, AgentDistributionDetailsActivity.class);
			intent.putExtra("uid", agent_uid);
			intent.putExtra("mechanism_id", mMechanismId);
            mContext.startActivity(intent);
        }
    }
}
