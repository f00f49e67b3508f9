/*
 * Shows picked pictures in a RecyclerView: an entry of type 0 is drawn as an add-image cell, and
 * any other entry as a loaded picture with a delete button. The adapter works on the caller's own
 * list, so getItemCount, addData and the caller's removals all act on the same object. Taps on a
 * row and on its delete button go to two optional callbacks, each given the row's current
 * position.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.view.personal.bean.EventsChoivePivture;

import java.util.List;

public class EventsChoicePictureAdapter extends RecyclerView.Adapter<EventsChoicePictureAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so any change made to it outside addData must be followed by
     * the matching notify call or RecyclerView's idea of the size goes stale.
     */
    private List<EventsChoivePivture> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private OnDelItemClickLitener mOnItemDelClickLitener;

    /**
     * Register before rows are bound: onBindViewHolder only attaches the row click handler when
     * this listener is already set, so rows bound earlier stay without one until they are bound
     * again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnDelItemClickLitener(OnDelItemClickLitener onItemClickLitener) {
        this.mOnItemDelClickLitener = onItemClickLitener;
    }

    public EventsChoicePictureAdapter(Context context, List<EventsChoivePivture> list) {
        mDatas = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_events_choice_picture, viewGroup, false));
    }

    private String selectedPosition;
    public void clearSelection(String position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Type 0 is the add-image cell, with the picture and delete views hidden. Both branches
        // set all three visibilities because holders are recycled between the two kinds of cell.
        if (mDatas.get(position).getType() == 0) {
            holder.id_iv_picture_ecp.setVisibility(View.GONE);
            holder.id_ll_add_image_ecp.setVisibility(View.VISIBLE);
            holder.id_iv_del_ecp.setVisibility(View.GONE);
        } else {
            holder.id_iv_picture_ecp.setVisibility(View.VISIBLE);
            holder.id_ll_add_image_ecp.setVisibility(View.GONE);
            holder.id_iv_del_ecp.setVisibility(View.VISIBLE);
            String url = mDatas.get(position).getUrl();
            // Skips Glide's disk cache and decodes at 150 by 150 pixels, so a rebind fetches the
            // image from its source again unless it is still in Glide's memory cache.
            Glide.with(mContext).load(url).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(150, 150)).into(holder.id_iv_picture_ecp);
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // correct after inserts or removals. NO_POSITION means the row is leaving the
                    // list, and the tap is dropped.
                    int pos = holder.getLayoutPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                }
            });
        }

        if (mOnItemDelClickLitener != null) {
            holder.id_iv_del_ecp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mOnItemDelClickLitener.onItemDelClick(holder.id_iv_del_ecp, pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Only sends the notice. The caller must already have removed the entry from the shared list,
     * otherwise getItemCount still counts it and the count and the notice disagree.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    public void addData(int position, EventsChoivePivture eventsChoivePivture) {
        mDatas.add(position, eventsChoivePivture);
        notifyItemInserted(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView id_iv_picture_ecp,id_iv_del_ecp;
        private LinearLayout id_ll_add_image_ecp;
        public MyViewHolder(View itemView) {
            super(itemView);
            id_iv_picture_ecp = itemView.findViewById(R.id.id_iv_picture_ecp);
            id_iv_del_ecp = itemView.findViewById(R.id.id_iv_del_ecp);
            id_ll_add_image_ecp = itemView.findViewById(R.id.id_ll_add_image_ecp);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface OnDelItemClickLitener {
        void onItemDelClick(View view, int position);
    }
}
