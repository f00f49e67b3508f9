/*
 * Shows a list of MechanismClassify entries as rows, each with an icon loaded from a remote
 * address through Glide and a title. onCreateViewHolder inflates item_mechanism_classify, and the
 * holder looks up its two child views once. onBindViewHolder then fills those views for each
 * position from the list the constructor received, which the adapter keeps by reference. Clicks
 * reach the caller only through the listener given to setOnItemClickListener, and that listener
 * must be set before rows are bound for them to get a click handler.
 */
package com.galvotia.view.find.adapter;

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
import com.galvotia.view.find.bean.MechanismClassify;

import java.util.List;

public class MechanismClassifyAdapter extends RecyclerView.Adapter<MechanismClassifyAdapter.MyViewHolder> {

    /**
     * The adapter keeps the caller's own list, so binding and getItemCount see later edits to it,
     * but the rows only redraw after one of RecyclerView's notify calls.
     */
    private List<MechanismClassify> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public MechanismClassifyAdapter(Context context, List<MechanismClassify> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_mechanism_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String icon = mData.get(position).getIcon();
        String old_name = mData.get(position).getOld_name();
        String new_name = mData.get(position).getNew_name();

        // Glide does not write icons to its disk cache, so an icon is downloaded again whenever it
        // is not already in memory. The placeholder shows until the load finishes or if it fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(icon)
                .apply(options)
                .into(holder.id_iv_mechanism_classify_icon);

        // Prefer the new name, fall back to the old one
        if (!TextUtils.isEmpty(new_name)) {
            holder.id_tv_mechanism_classify_title.setText(new_name);
        } else {
            holder.id_tv_mechanism_classify_title.setText(old_name);
        }

        // A row gets a click handler only if a listener exists when the row is bound. The handler
        // reads the layout position at click time instead of capturing position, so it still
        // reports the right row after items move.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the icon and title views once per inflated row, so binding does no view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView id_iv_mechanism_classify_icon;
        private TextView id_tv_mechanism_classify_title;

        public MyViewHolder(View view) {

            super(view);

            id_iv_mechanism_classify_icon = (ImageView) itemView.findViewById(R.id.id_iv_mechanism_classify_icon);
            id_tv_mechanism_classify_title = (TextView) itemView.findViewById(R.id.id_tv_mechanism_classify_title);
        }
    }

    /**
     * Receives the clicked row's view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

    }
}
