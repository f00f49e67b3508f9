/*
 * Adapts a list of appointment entries to RecyclerView rows with an avatar, title, city and
 * description. Each row also gets a FlowLayout of tag chips built from a JSON array string.
 * onBindViewHolder rebuilds the chips on every bind, loads the avatar and sets a click listener
 * that opens AppointmentEventsDetailsActivity with the entry's id. MyViewHolder caches the views
 * found at creation.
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
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

import net.sf.json.JSONArray;

public class AnchorMakeAppointAdapter extends RecyclerView.Adapter<AnchorMakeAppointAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference. The caller owns it, and size and binds read it live.
     */
    private List<AnchorListInfo> list;

    public AnchorMakeAppointAdapter(Context context, List<AnchorListInfo> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AnchorMakeAppointAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row against the parent without attaching, so RecyclerView adds it and the
        // row keeps its layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_make_appointment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorMakeAppointAdapter.MyViewHolder holder, int position) {
        String title = list.get(position).getTitle();
        String teacher_avatar = list.get(position).getTeacher_avatar();
        String tag = list.get(position).getTag();
        String city = list.get(position).getCity();
        String depict = list.get(position).getDepict();
        // Kept in a local, so the click listener opens the entry that was bound, not whatever
        // entry sits at that position later.
        String id = list.get(position).getId();

        // recycled holders still carry the previous item's tags
        holder.id_tv_appoint_tips.removeAllViews();
        // An empty tag string and "[]" both mean no chips, so no JSON parsing is done.
        if (!TextUtils.isEmpty(tag) && !tag.equals("[]")) {
            // Each array element becomes one chip. For example, ["x","y"] adds two TextViews, with
            // texts "x" and "y".
            JSONArray array = JSONArray.fromObject(tag);
            Object[] objects = array.toArray();
            for (Object obj : objects) {
                // Inflated against the FlowLayout without attaching, so the chip gets its layout
                // params, and the addView below attaches it.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_make_appoint, holder.id_tv_appoint_tips, false);
                // An element whose string form is empty leaves the chip's text from the layout.
                if (!TextUtils.isEmpty(obj.toString())) textView.setText(obj.toString());
                holder.id_tv_appoint_tips.addView(textView);
            }
        }
        // The avatar is requested without an empty check. It skips the disk cache and shows the
        // placeholder while loading.
        Glide.with(mContext).load(teacher_avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.placeholder)).into(holder.id_riv_avatar_appoint);
        holder.id_tv_appoint_name.setText(title);
        holder.id_tv_appoint_local.setText(city);
        holder.id_tv_appoint_title.setText(depict);
        // A new listener replaces the one from the row's earlier item on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppointmentEventsDetailsActivity.class);
                // The extra key "meets_id" must match the key the target activity reads.
                intent.putExtra("meets_id", id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once, including the FlowLayout that holds the chips.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_avatar_appoint;//约见者头像
        private TextView id_tv_appoint_name;//约见者名字
        private TextView id_tv_appoint_local;//约见者地点
        private TextView id_tv_appoint_title;//约见标题
        private FlowLayout id_tv_appoint_tips;//约见标签


        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_avatar_appoint = (RoundImageView) itemView.findViewById(R.id.id_riv_avatar_appoint);
            id_tv_appoint_name = (TextView) itemView.findViewById(R.id.id_tv_appoint_name);
            id_tv_appoint_title = (TextView) itemView.findViewById(R.id.id_tv_appoint_title);
            id_tv_appoint_local = (TextView) itemView.findViewById(R.id.id_tv_appoint_local);
            id_tv_appoint_tips = (FlowLayout) itemView.findViewById(R.id.id_tv_appoint_tips);
        }
    }
}
