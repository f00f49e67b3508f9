/*
 * Shows a list of TaskAllow items as RecyclerView rows, each with a title, a cover image loaded
 * through Glide, and a tappable "see" view. The list given to the constructor is kept by reference
 * and read directly for the count and for binding, so callers who change it must notify the
 * adapter themselves. The click listener is attached during binding, so it has to be set before
 * rows are bound for those rows to respond. The callback gets the row's whole item view and its
 * position at tap time.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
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
import com.galvotia.view.find.bean.TaskAllow;

import java.util.List;

public class TaskJurisdictionVeaAdapter extends RecyclerView.Adapter<TaskJurisdictionVeaAdapter.MyViewHolder> {

    /**
     * Kept by reference: getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<TaskAllow> mDatas;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no
     * click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TaskJurisdictionVeaAdapter(Context context, List<TaskAllow> datats) {
        mDatas = datats;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_task_jurisdiction_vea, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        String title = mDatas.get(position).getTitle();
        String thumb = mDatas.get(position).getThumb();
        holder.id_tv_title_tj_vea.setText(title);

        // An empty or null thumb skips loading and shows the placeholder instead.
        if (!TextUtils.isEmpty(thumb)){
            // Disk caching is turned off, so each bind can reach the network again, and the image
            // is requested at 160x90 pixels.
            Glide.with(mContext).load(thumb).apply(new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 90))
                    .into(holder.id_riv_cover_tj_vea);
        } else {
            // Clearing cancels any Glide load still pending on a recycled holder, so an image
            // meant for an earlier row cannot replace the placeholder later.
            Glide.with(mContext).clear(holder.id_riv_cover_tj_vea);
            holder.id_riv_cover_tj_vea.setImageResource(R.mipmap.placeholder);
        }

        // Only the "see" view gets the handler, but the callback receives the whole row view.
        if (mOnItemClickLitener != null) {
            holder.id_tv_see_tj_vea.setOnClickListener(view -> {
                // The position is read when the tap happens instead of being captured at bind
                // time, so it stays correct if the row has moved since.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds the three child views once when the row is inflated, so binding does not repeat the id
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_cover_tj_vea;
        private TextView id_tv_title_tj_vea;
        private TextView id_tv_see_tj_vea;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.id_riv_cover_tj_vea = itemView.findViewById(R.id.id_riv_cover_tj_vea);
            this.id_tv_title_tj_vea = itemView.findViewById(R.id.id_tv_title_tj_vea);
            this.id_tv_see_tj_vea = itemView.findViewById(R.id.id_tv_see_tj_vea);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
