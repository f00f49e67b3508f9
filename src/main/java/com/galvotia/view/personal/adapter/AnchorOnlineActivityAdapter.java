/*
 * Shows a list of online activities in a RecyclerView. Each row gets a cover image, a title, a
 * description and a price prefixed with ￥, and tapping a row opens EventsHomeDetailsActivity with
 * that row's id under the "activityId" extra. The adapter only reads the list handed to the
 * constructor, by position and size, and never changes it.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.util.view.FilletImageView;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

/**
 * @des  主页面-专家线上活动列表适配器
 */
public class AnchorOnlineActivityAdapter extends RecyclerView.Adapter<AnchorOnlineActivityAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, for Glide requests and to start the details screen; the click adds no
     * FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity context.
     */
    private Context mContext;
    /**
     * Holds the caller's list reference itself, so items the caller adds or removes appear only
     * after a notify call on this adapter.
     */
    private List<AnchorListInfo> list;

    public AnchorOnlineActivityAdapter(Context mContext, List<AnchorListInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // RecyclerView does the attaching itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_online_activity_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String thumb = list.get(position).getThumb();
        String title = list.get(position).getTitle();
        String desc = list.get(position).getDesc();
        String show_price = list.get(position).getShow_price();
        String id = list.get(position).getId();
        // Disk caching is off, so covers are not written to disk, and the placeholder stays until
        // the load completes.
        Glide.with(mContext).load(thumb).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(holder.id_riv_online_activity_cover);
        holder.id_tv_online_activity_title.setText(title);
        holder.id_tv_online_activity_detail.setText(desc);
        // e.g. a show_price of "19.90" shows "￥19.90"; the value is shown as given, with no number
        // formatting.
        holder.id_tv_online_activity_price.setText("￥" + show_price);
        // Each bind sets a new listener that replaces the one from the row this holder showed
        // before, so a recycled view opens the id bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("activityId",id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private FilletImageView id_riv_online_activity_cover;
        private TextView id_tv_online_activity_title;
        private TextView id_tv_online_activity_detail;
        private TextView id_tv_online_activity_price;

        public MyViewHolder(View view) {
            super(view);
            id_riv_online_activity_cover = view.findViewById(R.id.id_riv_online_activity_cover);
            id_tv_online_activity_title = view.findViewById(R.id.id_tv_online_activity_title);
            id_tv_online_activity_detail = view.findViewById(R.id.id_tv_online_activity_detail);
            id_tv_online_activity_price = view.findViewById(R.id.id_tv_online_activity_price);
        }
    }
}
