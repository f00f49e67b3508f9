/*
 * Shows product tab names in a RecyclerView, coloring the selected tab red and the others gray.
 * The caller keeps the selection in selectedPosition, usually setting it from the click listener,
 * and must refresh the adapter itself. A click reports the holder's layout position, read at click
 * time.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.LiveProductTab;

import java.util.List;

public class LiveProductTabAdapter extends RecyclerView.Adapter<LiveProductTabAdapter.MyViewHolder> {

    /**
     * Index of the selected tab, the first tab by default; an index outside the list colors every
     * tab gray.
     */
    public int selectedPosition = 0;

    private Context mContext;
    private List<LiveProductTab> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param list    列表
     */
    public LiveProductTabAdapter(Context context, List<LiveProductTab> list) {
        this.mData = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public LiveProductTabAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveProductTabAdapter.MyViewHolder(
                mInflater.inflate(R.layout.item_product_tab, parent, false));
    }

    /**
     * Only stores the index; the caller must notify the adapter for the colors to change.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(LiveProductTabAdapter.MyViewHolder holder, int position) {

        String tempTitle = mData.get(position).getName();
        holder.id_tv_title_pt.setText(tempTitle);

        // The color is set on both branches, so a recycled holder loses the red of its earlier
        // row.
        if (selectedPosition == position) {
            holder.id_tv_title_pt.setTextColor(mContext.getResources().getColor(R.color.redF75858));
        } else {
            holder.id_tv_title_pt.setTextColor(mContext.getResources().getColor(R.color.gray999999));
        }

        // 点击条目事件
        if (mOnItemClickListener != null) {
            // The position is read when the tab is clicked, so it reflects any moves since
            // binding, unlike a position captured at bind time.
            holder.itemView.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(view) returns, so itemView is already set when
         * findViewById runs here.
         */
        private TextView id_tv_title_pt = (TextView) itemView.findViewById(R.id.id_tv_title_pt);

        public MyViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
