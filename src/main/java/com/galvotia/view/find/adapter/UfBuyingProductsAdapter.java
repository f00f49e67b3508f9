/*
 * Binds a list of TaskAllow entries into rows that show a title, a cover image and a "see"
 * control. onCreateViewHolder inflates the row and caches its three views in MyViewHolder, and
 * onBindViewHolder fills them from the entry at the bound position. The click listener is read
 * from the adapter field at bind time, so setOnItemClickListener must be called before rows are
 * bound for their "see" control to report clicks.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.TaskAllow;

import java.util.List;

public class UfBuyingProductsAdapter extends RecyclerView.Adapter<UfBuyingProductsAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is held by reference, and getItemCount and binding read it directly, so
     * changes to it show only after the caller notifies the adapter.
     */
    private List<TaskAllow> mData;

    public UfBuyingProductsAdapter(Context context, List<TaskAllow> data) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_title_bp;
        private RoundImageView id_riv_cover_bp; private TextView id_tv_see_bp;


        public MyViewHolder(View view) {
            super(view);
            id_riv_cover_bp = view.findViewById(R.id.id_riv_cover_bp);
            id_tv_title_bp = view.findViewById(R.id.id_tv_title_bp);
            id_tv_see_bp = view.findViewById(R.id.id_tv_see_bp);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_uf_buying_products, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String title = mData.get(position).getTitle();
        String cover = mData.get(position).getThumb();

        holder.id_tv_title_bp.setText(title);
        // An empty cover skips the load and shows the placeholder, so a recycled holder does not
        // keep the previous row's image.
        if (!TextUtils.isEmpty(cover)) {
            // Covers are kept out of Glide's disk cache, and the placeholder shows while the load
            // runs.
            Glide.with(mContext).load(cover).apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.id_riv_cover_bp);
        } else {
            // Clearing cancels any load still pending on this recycled view, so that load cannot
            // later overwrite the placeholder.
            Glide.with(mContext).clear(holder.id_riv_cover_bp);
            holder.id_riv_cover_bp.setImageResource(R.mipmap.placeholder);
        }
        if (mOnItemClickListener != null) {
            holder.id_tv_see_bp.setOnClickListener(view -> {
                // The position is read when the click happens rather than captured at bind, so it
                // matches the row's current place after inserts or moves.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
