/*
 * Shows task entries from HomePageList as cards with a cover image, a title, a line of student and
 * submission counts, and an optional days label. A tap first checks for a stored token through
 * SharedPreferencesUtil. With no token it opens QuickLoginActivity. Otherwise it starts
 * TaskClockActivity for type "1" or TaskPassPunchActivity for type "2", passing the item id as
 * "task_id". The type string therefore decides both whether the days label is shown and which
 * screen a tap opens.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.List;

public class HotTaskAdapter extends RecyclerView.Adapter<HotTaskAdapter.ViewHolder> {

    private List<HomePageList> mData;
    private Context mContext;

    /**
     * This constructor is package-private, so only code in this package can create the adapter.
     */
    HotTaskAdapter(List<HomePageList> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_task, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String title = mData.get(position).getTitle();
        String cover = mData.get(position).getCover();
        String user_num = mData.get(position).getUser_num();
        String list_num = mData.get(position).getList_num();
        String days = mData.get(position).getDays();
        String type = mData.get(position).getType();

        // The cover is decoded at an override size of 160 by 224 pixels and skips Glide's disk
        // cache, with a placeholder shown until it loads.
        Glide.with(mContext)
                .load(cover)
                .apply(new RequestOptions().override(160, 224)
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_cover_ft);

        holder.id_tv_title_ft.setText(title);
        // The counts are concatenated as received, so a value of "12" and "3" gives "学生人数12  |
        // 提交作业数3".
        holder.id_tv_num_ft.setText("学生人数" + user_num + "  |  提交作业数" + list_num);

        // The days label is shown only for type "1" with a non-empty days value. Every other case
        // hides it, and each path sets visibility explicitly so that recycled holders are reset.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    if (TextUtils.isEmpty(days)){
                        holder.id_tv_days_ft.setVisibility(View.GONE);
                    } else {
                        holder.id_tv_days_ft.setVisibility(View.VISIBLE);
                        holder.id_tv_days_ft.setText(days);
                    }
                    break;
                default:
                    holder.id_tv_days_ft.setVisibility(View.GONE);//通关任务没有“打卡天数”
                    break;
            }
        } else {
            holder.id_tv_days_ft.setVisibility(View.GONE);
        }

        // The token is read on each tap rather than at bind time, so a login made after the list
        // was drawn takes effect without rebinding.
        holder.itemView.setOnClickListener(view -> {

            if (TextUtils.isEmpty(
                    SharedPreferencesUtil.getToken(
                            XlzApplication.getInstance(),
                            true))
            ) {
                mContext.startActivity(
                        new Intent(
                                mContext,
                                QuickLoginActivity.class));

            } else {

                // The id is read at tap time using the position captured at bind, so it reflects
                // the list's contents when the tap happens.
                String id = mData.get(position).getId();

                // Types other than "1" and "2" match no case, and the tap then does nothing.
                switch (type) {
                    case "1":
                        Intent intent1 = new Intent(mContext,
                                TaskClockActivity.class);
                        intent1.putExtra("task_id", id);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent1);
                        break;
                    case "2":
                        Intent intent2 = new Intent(mContext,
                                TaskPassPunchActivity.class);
                        intent2.putExtra("task_id", id);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_cover_ft;
        private TextView id_tv_title_ft, id_tv_num_ft, id_tv_days_ft;

        public ViewHolder(View itemView) {
            super(itemView);

            id_riv_cover_ft = itemView.findViewById(
                    R.id.id_riv_cover_ft);
            id_tv_title_ft = itemView.findViewById(
                    R.id.id_tv_title_ft);
            id_tv_num_ft = itemView.findViewById(
                    R.id.id_tv_num_ft);
            id_tv_days_ft = itemView.findViewById(
                    R.id.id_tv_days_ft);
        }
    }
}
