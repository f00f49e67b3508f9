/*
 * Adapts a list of appointment entries to RecyclerView rows showing a cover, nickname,
 * description, city and price. onCreateViewHolder inflates the row and MyViewHolder caches its
 * views. onBindViewHolder fills them and attaches a click listener that opens
 * AppointmentDetailsActivity for that entry. The list is held by reference, so the owner must
 * notify the adapter after changing it.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

public class AnchorAppointmentAdapter extends RecyclerView.Adapter<AnchorAppointmentAdapter.MyViewHolder> {
    /**
     * Shared with the caller. getItemCount and every bind read it live.
     */
    private final List<AnchorListInfo> mData;
    private final Context mContext;

    public AnchorAppointmentAdapter(Context context, List<AnchorListInfo> list) {
        mContext = context;
        mData = list;
    }

    @NonNull
    @Override
    public AnchorAppointmentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching. This lets the row get layout params from
        // the RecyclerView, which adds the view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_anchor_appoint_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorAppointmentAdapter.MyViewHolder holder, int position) {
        String cover = mData.get(position).getCover();
        String nickname = mData.get(position).getNickname();
        String city = mData.get(position).getCity();
        String price = mData.get(position).getPrice();
        String desc = mData.get(position).getDesc();

        // The cover is only loaded when present. It skips the disk cache and shows the placeholder
        // while loading.
        if (!TextUtils.isEmpty(cover))
            Glide.with(mContext).load(cover).apply(new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.id_riv_appoint_head);
        holder.id_tv_appoint_name.setText(nickname);
        holder.id_tv_appoint_desc.setText(desc);
        holder.id_tv_appoint_city.setText(city);
        // The price gets a yuan sign in front, so "99" is shown as "￥99".
        holder.id_tv_appoint_price.setText("￥" + price);
        // A new listener is set on every bind and replaces the one from the row's earlier item.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
            // The target reads the entry's id under the key "meets_id".
            intent.putExtra("meets_id", mData.get(position).getId());
            // NEW_TASK lets the start work even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the five row views once per holder so binds only set their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_appoint_name;//约见名
        private TextView id_tv_appoint_desc;//约见描述
        private TextView id_tv_appoint_price;//约见费用
        private RoundImageView id_riv_appoint_head;//约见头像
        private TextView id_tv_appoint_city;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_appoint_head = (RoundImageView) itemView.findViewById(R.id.id_riv_appoint_head);
            id_tv_appoint_name = (TextView) itemView.findViewById(R.id.id_tv_appoint_name);
            id_tv_appoint_desc = (TextView) itemView.findViewById(R.id.id_tv_appoint_desc);
            id_tv_appoint_price = (TextView) itemView.findViewById(R.id.id_tv_appoint_price);
            id_tv_appoint_city = (TextView) itemView.findViewById(R.id.id_tv_appoint_city);
        }
    }
}
