/*
 * Shows a row of poster images in a RecyclerView and marks one of them as selected with a check
 * image. The selection is a single index held in selectedPosition, and each bind compares the
 * row's position with it. A click reports the row's current position to the registered listener.
 * That listener can move the selection through clearSelection and then have the list rebound.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.view.find.bean.TaskPoster;

import java.util.List;

public class TaskPosterAdapter extends RecyclerView.Adapter<TaskPosterAdapter.MyViewHolder>{
    private List<TaskPoster> mDatas;
    private LayoutInflater mInflater;//动态加载布局Layout
    private Context mContext;//上下文
    /**
     * Index of the row whose check image is shown. It starts at the first row and is compared with
     * the position on every bind, so exactly one bound row can show the check.
     */
    public int selectedPosition = 0;// 选中的位置

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public TaskPosterAdapter(Context context,List<TaskPoster> list){
        mDatas=list;
        mContext=context;
        mInflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(mInflater.inflate(R.layout.item_task_poster_image,parent,false));
        return holder;
    }

    /**
     * Only stores the new index. Rows already on screen keep their old check state until the
     * adapter is notified to rebind them.
     */
    public void clearSelection(int currentPage) {
        selectedPosition = currentPage;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String images = mDatas.get(position).getImages();

        // Loads the poster URL with no disk cache and decodes it to 100 by 140 pixels, so each
        // bind fetches the image again unless the memory cache still holds it.
        Glide.with(mContext)
                .load(images)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(100,140))
                .into(holder.id_riv_images_tp);

        if(selectedPosition == position) {
            holder.id_iv_check_tp_yes.setVisibility(View.VISIBLE);
        } else {
            holder.id_iv_check_tp_yes.setVisibility(View.GONE);
        }

        // The listener is read when a row is bound, so a listener set later reaches only rows
        // bound after it was set.
        if (mOnItemClickLitener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows move without a rebind.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView id_riv_images_tp;
        ImageView id_iv_check_tp_yes;
        public MyViewHolder(View itemView) {
            super(itemView);

            id_riv_images_tp = (ImageView) itemView.findViewById(R.id.id_riv_images_tp);
            id_iv_check_tp_yes = (ImageView) itemView.findViewById(R.id.id_iv_check_tp_yes);

        }
    }
}
