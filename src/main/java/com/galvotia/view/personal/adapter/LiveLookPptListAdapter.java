/*
 * Lists page thumbnails, each with a 1-based page number, and shows a cover overlay on the page
 * whose index is given at construction. onBindViewHolder sets the number, the overlay's visibility
 * and the image for each row. Clicks go to the listener together with the row's layout position at
 * the moment of the click.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;

import java.util.List;

public class LiveLookPptListAdapter extends RecyclerView.Adapter<LiveLookPptListAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mData;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(LiveLookPptListAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Index of the row that shows the overlay. Only the constructor sets it, so a value outside 0
     * to size-1 leaves every row without an overlay.
     */
    private int currentPosition;//用来标记当前显示的是哪个PPT

    public LiveLookPptListAdapter(Context context, List<String> list, int position){
        this.mData = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.currentPosition= position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_live_look_ppt_list, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = mData.get(position);
        // The label is the position plus one, e.g. the first row, at position 0, shows 1.
        holder.id_tv_number_lv.setText(String.valueOf(position + 1));
        if (currentPosition==position){//让当前显示的遮罩显示
            holder.id_tv_cover_lv.setVisibility(View.VISIBLE);
        }else {
            holder.id_tv_cover_lv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.id_iv_cover_lv);
        }

        // The position is read with getLayoutPosition when the click happens rather than captured
        // at bind time, so it matches where the row sits at that moment. The listener must be set
        // before a row is bound for that row to get a click handler.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView id_iv_cover_lv;
        private TextView id_tv_number_lv;
        private TextView id_tv_cover_lv;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_iv_cover_lv = (ImageView) itemView.findViewById(R.id.id_iv_cover_lv);
            id_tv_number_lv = (TextView) itemView.findViewById(R.id.id_tv_number_lv);
            id_tv_cover_lv = (TextView) itemView.findViewById(R.id.id_tv_cover_lv);
        }
    }
}
