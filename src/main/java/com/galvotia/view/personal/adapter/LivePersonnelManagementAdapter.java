/*
 * Lists LiveMutedAdmin entries as either muted users (type "1") or admins (any other type). Each
 * row shows a 1-based serial number, an avatar, a nickname and an action button. A tap on the
 * button passes the adapter, the row position, an action code, the user's id and the nickname to
 * initPMMore on the host, which is either LiveActivity or LiveAnchorAssistantActivity. The host
 * can later call removeList with that position to drop the row and renumber the rows after it.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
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
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;
import com.galvotia.view.personal.bean.LiveMutedAdmin;

import java.util.List;

public class LivePersonnelManagementAdapter extends RecyclerView.Adapter<LivePersonnelManagementAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<LiveMutedAdmin> mData;
    private Context mContext;
    /**
     * Compared with equals in every bind and click, so it must not be null.
     */
    private String mType;

    public LivePersonnelManagementAdapter(Context context, List<LiveMutedAdmin> list, String type) {
        // The context must be an Activity. Any other Context fails this cast when the adapter is
        // constructed.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.mData = list;
        mContext = context;
        mType = type;
    }

    @Override
    public LivePersonnelManagementAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                          int viewType) {
        View view = inflater.inflate(R.layout.item_live_personnel_management, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(LivePersonnelManagementAdapter.MyViewHolder holder, int position) {
        setupView(holder, position);
    }

    /**
     * Holds the serial number, avatar, nickname and action button views found in
     * item_live_personnel_management.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_serial_number_pm, id_tv_nickname_pm, id_tv_close_pm;
        private RoundImageView id_riv_avatar_pm;

        MyViewHolder(View view) {
            super(view);
            id_tv_serial_number_pm = (TextView) view.findViewById(R.id.id_tv_serial_number_pm);
            id_riv_avatar_pm = (RoundImageView) view.findViewById(R.id.id_riv_avatar_pm);
            id_tv_nickname_pm = (TextView) view.findViewById(R.id.id_tv_nickname_pm);
            id_tv_close_pm = (TextView) view.findViewById(R.id.id_tv_close_pm);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 移除指定位置的数据并刷新列表
     */
    public void removeList(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
        // Rebinding the rows from pos onward recomputes their serial numbers and the positions
        // captured in their click handlers. For example, after removing position 1 of four rows,
        // the old third row rebinds as serial 2 with position 1.
        notifyItemRangeChanged(pos, getItemCount());
    }

    /**
     * 显示View
     */
    private void setupView(MyViewHolder holder, int position) {
        LiveMutedAdmin data = mData.get(position);
        String avatar = data.getAvatar();
        String nickname = data.getNickname();

        int pos = position + 1;
        // The serial number is position + 1 with no padding.
        holder.id_tv_serial_number_pm.setText(pos + "");
        holder.id_tv_nickname_pm.setText(nickname);
        // Shows a placeholder image while the avatar loads, and skips disk caching.
        Glide.with(mContext)
                .load(avatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(holder.id_riv_avatar_pm);

        // The muted list gets the unmute label on the muted background. Any other type gets the
        // cancel label on the admin background.
        if (mType.equals("1")) {
            holder.id_tv_close_pm.setBackgroundResource(R.drawable.live_pm_muted_bg_shape);
            holder.id_tv_close_pm.setText("解禁");
        } else {
            holder.id_tv_close_pm.setBackgroundResource(R.drawable.live_pm_admin_bg_shape);
            holder.id_tv_close_pm.setText("取消");
        }
        // The handler keeps the position from bind time. This stays correct only because
        // removeList rebinds the rows that follow the removed one.
        holder.id_tv_close_pm.setOnClickListener(v -> {
            if (mContext instanceof LiveActivity) {// 主播开启直播
                LiveActivity liveActivity = (LiveActivity) mContext;
                // Code 6 is sent for the muted list and code 8 for the admin list. What each code
                // does is decided by the host.
                if (mType.equals("1")) {
                    liveActivity.initPMMore(this, position, 6, data.getId(), data.getNickname());
                } else {
                    liveActivity.initPMMore(this, position, 8, data.getId(), data.getNickname());
                }
            }
            // The two host checks are independent. Under any other Activity the tap does nothing.
            if (mContext instanceof LiveAnchorAssistantActivity) {// 管理员进入直播
                LiveAnchorAssistantActivity managerLiveActivity = (LiveAnchorAssistantActivity) mContext;
                if (mType.equals("1")) {
                    managerLiveActivity.initPMMore(this, position, 6, data.getId(), data.getNickname());
                } else {
                    managerLiveActivity.initPMMore(this, position, 8, data.getId(), data.getNickname());
                }
            }
        });
    }
}
