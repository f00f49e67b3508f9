/*
 * Shows a ranked list of invitation entries. Each row shows a nickname, an avatar, a two-digit
 * rank and an integral total. onBindViewHolder reads everything from the list entry at the row's
 * position, so the list order is the ranking order. The adapter keeps the list it was given, so it
 * must be changed in place and the adapter notified for new rows to appear.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.IntegralRankDetailBean;

import java.util.List;

public class IntegralInvitationAdapter extends RecyclerView.Adapter<IntegralInvitationAdapter.MyViewHolder> {

    private Context mContext;
    private List<IntegralRankDetailBean> mList;

    public IntegralInvitationAdapter(Context mContext, List<IntegralRankDetailBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public IntegralInvitationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the
        // parent's layout params still apply to the inflated view.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invitation_integral_list,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The three values are read from the same list entry, so one row shows one entry.
        String avatarUrl = mList.get(position).getAvatar();
        String total_integral = mList.get(position).getTotal_integral();
        String nickname = mList.get(position).getNickname();

        holder.id_tv_nickname_inv.setText(nickname);
        // Caching on disk is turned off, so an avatar is loaded again after its memory cache entry
        // is gone. The placeholder shows while it loads.
        Glide.with(mContext).load(avatarUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.placeholder))
                .into(holder.id_riv_avatar_inv);

        // 排名
        int end = position + 1;
        // The rank is the 1-based position with a leading zero below ten: position 0 shows "01",
        // position 8 shows "09", position 9 shows "10" and position 99 shows "100".
        if (end < 10) {
            holder.id_tv_ranking_inv.setText("0" + end);
        } else {
            holder.id_tv_ranking_inv.setText(end + "");
        }
        holder.id_tv_number_inv.setText(total_integral);
    }

    @Override
    public int getItemCount() {
        // Reads the list's size on every call, so the row count follows the list as it stands.
        return mList.size();
    }

    /**
     * ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_ranking_inv;
        private RoundImageView id_riv_avatar_inv;
        private TextView id_tv_nickname_inv;
        private TextView id_tv_number_inv;

        public MyViewHolder(View view) {
            super(view);
            id_tv_ranking_inv = view.findViewById(R.id.id_tv_ranking_inv);
            id_riv_avatar_inv = view.findViewById(R.id.id_riv_avatar_inv);
            id_tv_nickname_inv = view.findViewById(R.id.id_tv_nickname_inv);
            id_tv_number_inv = view.findViewById(R.id.id_tv_number_inv);
        }
    }
}
