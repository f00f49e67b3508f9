/*
 * Shows poster template images in a RecyclerView and marks one as selected with a line and a check
 * icon. The caller owns the selection: it sets selectedPosition, directly or through
 * clearSelection, usually from the click listener. Neither setter notifies, so the caller must
 * refresh the adapter for the marks to move. Rows are inflated from item_share_cover_material, and
 * their views are looked up once in MyViewHolder.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.view.personal.bean.LivePoster;

import java.util.List;

public class LivePosterAdapter extends RecyclerView.Adapter<LivePosterAdapter.MyViewHolder> {

    /**
     * Index of the row shown as selected, starting at the first row; any value outside the list
     * marks no row.
     */
    public int selectedPosition = 0;

    private List<LivePoster> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param list    列表
     */
    public LivePosterAdapter(Context context, List<LivePoster> list) {
        // The list is held rather than copied, so the caller's changes to it appear after a
        // refresh.
        this.mDatas = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    
    /**
     * Must be set before rows bind; a row bound while the listener is null gets no click handler
     * until it binds again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    
    /**
     * Despite the name, it sets the selection rather than clearing it, and it does not redraw. For
     * example, clearSelection(-1) leaves no row marked after the next refresh.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }
    
    @Override
    public LivePosterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LivePosterAdapter.MyViewHolder(mInflater.inflate(
                R.layout.item_share_cover_material, parent, false));
    }
    
    @Override
    public void onBindViewHolder(LivePosterAdapter.MyViewHolder holder, int position) {
        
        // The bound position indexes straight into the list.
        String tempImg = mDatas.get(position).getImage();
        
        // 如果是当前选择的那项就显示对号、否则不显示对号
        if (selectedPosition == position) {
            holder.id_view_column_line.setVisibility(View.VISIBLE);
            holder.id_iv_column_select.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_column_line.setVisibility(View.GONE);
            holder.id_iv_column_select.setVisibility(View.GONE);
        }
        
        // A null or empty URL skips loading. Loaded images are not stored in Glide's disk cache.
        if (!TextUtils.isEmpty(tempImg)) { // 模板封面
            Glide.with(mContext).load(tempImg)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(holder.id_iv_share_cover);
        }
        
        // 点击条目事件监听
        if (mOnItemClickListener != null) {
            // The lambda captures the position at bind time, so the reported index stays correct
            // only while no rows are inserted or removed without a rebind.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
        
    }
    
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    
    class MyViewHolder extends RecyclerView.ViewHolder {

        View id_view_column_line; // 竖线
        ImageView id_iv_share_cover; // 模板封面
        ImageView id_iv_column_select; // 选中图标

        public MyViewHolder(View view) {
            super(view);
            id_iv_share_cover = (ImageView) view.findViewById(R.id.id_iv_share_cover);
            id_view_column_line = view.findViewById(R.id.id_view_column_line);
            id_iv_column_select = (ImageView) view.findViewById(R.id.id_iv_column_select);
        }
    }
    
    /**
     * Callback that receives the clicked row's view and its index.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
