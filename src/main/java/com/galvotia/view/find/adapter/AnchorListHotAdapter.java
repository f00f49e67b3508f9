/*
 * Binds anchor entries into a RecyclerView, with an avatar, name and follower count. When the
 * entry has a live_id, a ring background and live icon mark the anchor as live. The homepage link
 * always opens AnchorHomePageActivity for the anchor's uid. Tapping the avatar opens that same
 * page when not live, or hands live_id to AppUtils.initGoodLive when live. Both click handlers
 * capture the values read during the bind.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.personal.AnchorHomePageActivity;

import java.util.List;

public class AnchorListHotAdapter extends RecyclerView.Adapter<AnchorListHotAdapter.MyViewHolder> {

    private List<HomePageList> mDatas;
    /**
     * An Activity is required because it both launches the intents and is the Glide context.
     */
    private Activity mContext;

    public AnchorListHotAdapter(Activity context, List<HomePageList> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_hot_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String avatar = mDatas.get(position).getAvatar();
        String live_id = mDatas.get(position).getLive_id();
        String nickname = mDatas.get(position).getNickname();
        String follow_num = mDatas.get(position).getFollow_num();
        String uid = mDatas.get(position).getUid();

        // A null or empty live_id means not live. Both branches set the background and icon, so a
        // recycled row never keeps the previous anchor's live state.
        if (TextUtils.isEmpty(live_id)) {
            holder.id_rl_anchor_av.setBackgroundResource(0);
            holder.id_iv_anchor_living.setVisibility(View.GONE);
        } else {
            //直播中
            holder.id_rl_anchor_av.setBackgroundResource(R.drawable.live_anchor_avatar_shape);
            holder.id_iv_anchor_living.setVisibility(View.VISIBLE);
        }

        holder.id_tv_anchor_name.setText(nickname);
        // follow_num is shown exactly as stored, with "粉丝" appended.
        holder.id_tv_anchor_fans.setText(follow_num + "粉丝");

        // 使用 Glide 加载头像
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .placeholder(R.mipmap.default_head_picture); //加载成功之前占位图
        // Disk caching is off, so the avatar is fetched again whenever it is not in memory. The
        // default head picture shows until the load finishes.
        Glide.with(mContext)
                .load(avatar)
                .apply(requestOptions)
                .into(holder.id_riv_anchor_hot_avatar);

        // The homepage link ignores live state and always sends type 1 with the anchor's uid as
        // "fid".
        holder.id_tv_live_homepage.setOnClickListener(v -> {
            Intent intent1 = new Intent(mContext, AnchorHomePageActivity.class);
            intent1.putExtra("type", 1);
            intent1.putExtra("fid", uid);
            mContext.startActivity(intent1);
        });

        // uid and live_id are the locals read in this bind, so the tap acts on the anchor this row
        // showed when it was bound.
        holder.id_riv_anchor_hot_avatar.setOnClickListener(v -> {
            if (TextUtils.isEmpty(live_id)) {
                Intent intent1 = new Intent(mContext, AnchorHomePageActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("fid", uid);
                mContext.startActivity(intent1);
            } else {
                // A live anchor's avatar goes straight to AppUtils.initGoodLive with the live id
                // and the fixed arguments 2 and 1, instead of the homepage.
                AppUtils.initGoodLive(mContext, live_id, 2, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the six child views once per inflated row, so onBindViewHolder only sets their
     * content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout id_rl_anchor_av;
        private RoundImageView id_riv_anchor_hot_avatar;
        private ImageView id_iv_anchor_living;
        private TextView id_tv_anchor_name, id_tv_anchor_fans, id_tv_live_homepage;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_rl_anchor_av = itemView.findViewById(R.id.id_rl_anchor_av);
            id_riv_anchor_hot_avatar = itemView.findViewById(R.id.id_riv_anchor_hot_avatar);
            id_iv_anchor_living = itemView.findViewById(R.id.id_iv_anchor_living);
            id_tv_anchor_name = itemView.findViewById(R.id.id_tv_anchor_name);
            id_tv_anchor_fans = itemView.findViewById(R.id.id_tv_anchor_fans);
            id_tv_live_homepage = itemView.findViewById(R.id.id_tv_live_homepage);
        }
    }
}
