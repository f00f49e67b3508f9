/*
 * Lists task categories by name and marks one of them as selected with a check image.
 * selectedPosition, which is public and starts at 0, decides during binding which row shows the
 * mark; clearSelection and direct writes change it. A click only reports the row's layout position
 * to the listener, so the caller updates the selection and asks the adapter to redraw.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TaskClock;

import java.util.List;

/**
 * 任务分类标签适配器
 */

public class TaskClassAdapter extends RecyclerView.Adapter<TaskClassAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<TaskClock> mData;
    private OnItemClickListener mOnItemClickListener;
    public int selectedPosition = 0;// 选中的位置
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_name_tcn;
        private ImageView id_iv_good_select_tcn;
        public MyViewHolder(View view) {
            super(view);
            id_tv_name_tcn = (TextView) itemView.findViewById(R.id.id_tv_name_tcn);
            id_iv_good_select_tcn = (ImageView) itemView.findViewById(R.id.id_iv_good_select_tcn);
        }
    }

    /**
     * The given list is used directly, so its size and order are what the RecyclerView shows.
     */
    public TaskClassAdapter(Context context,List<TaskClock> data) {
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public TaskClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_task_class_name, viewGroup, false);
        TaskClassAdapter.MyViewHolder holder = new TaskClassAdapter.MyViewHolder(view);
        return holder;
    }

    /**
     * Stores the given index as the selection without redrawing. With selectedPosition 2 and an
     * argument of 5, row 5 shows the mark after the next rebind.
     */
    public void clearSelection(int lastDataPosition) {
        selectedPosition = lastDataPosition;
    }

    public void onBindViewHolder(TaskClassAdapter.MyViewHolder myViewHolder, int i) {
        String name = mData.get(i).getName();
        myViewHolder.id_tv_name_tcn.setText(name);
        if(selectedPosition == i){
            myViewHolder.id_iv_good_select_tcn.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.id_iv_good_select_tcn.setVisibility(View.GONE);
        }

        // The listener must be set before binding. The position is read at click time, so it stays
        // correct after rows move.
        if (mOnItemClickListener != null) {
            TaskClassAdapter.MyViewHolder holder = myViewHolder;
            myViewHolder.itemView.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
            });
        }
    }

    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
