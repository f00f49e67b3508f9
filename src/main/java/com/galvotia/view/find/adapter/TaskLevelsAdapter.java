/*
 * Shows task levels as RecyclerView rows with a title, a level number, a join count and a lock
 * icon. Each row's lock state and clickability come from comparing its barrier_num with
 * current_barrier, then from is_teacher, and finally from an override using status. The override
 * runs last, so it wins over the earlier rules. When a listener is set, a tap hands the row, its
 * layout position and the lock icon to the caller, and the caller can read the icon's visibility
 * to tell locked rows from open ones.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TaskPassHead;

import java.util.List;

public class TaskLevelsAdapter extends RecyclerView.Adapter<TaskLevelsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference and read directly, so changes to the caller's list only show after the
     * adapter is notified.
     */
    private List<TaskPassHead> mData;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 构造函数，传入数据
     */
    public TaskLevelsAdapter(Context context, List<TaskPassHead> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * @descript: 外部点击事件接口
     */
    public interface OnItemClickListener {
         void onItemClick(View view, int position,View lockView);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建View，并将其传入ViewHolder
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_all_levels, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int p) {
        holder.id_tv_task_title_al.setText(mData.get(p).getTitle());
        holder.id_tv_level_number.setText(mData.get(p).getChinese_num());
        // The join count is joined as a string to a fixed suffix.
        holder.id_tv_level_join_people.setText(mData.get(p).getJoin_num() + "人已打卡");



        int barrier_num = mData.get(p).getBarrier_num();
        int current_barrier = mData.get(p).getCurrent_barrier();
        int status = mData.get(p).getStatus();
        String is_teacher = mData.get(p).getIs_teacher();

        // A level at or below current_barrier counts as passed. For example, barrier_num 2 with
        // current_barrier 3 gets the pass icon to the left of the title, no lock, and an enabled
        // row.
        if (barrier_num <= current_barrier){
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.task_pass_level_icon);
            holder.id_tv_task_title_al.setCompoundDrawablesWithIntrinsicBounds(nav_up,
                    null, null, null);
            // The padding of 4 is in raw pixels, because setCompoundDrawablePadding takes pixels.
            holder.id_tv_task_title_al.setCompoundDrawablePadding(4);
            holder.id_iv_task_lock.setVisibility(View.GONE);
            // Each row state sets the enabled flag explicitly, because holders are recycled and
            // would otherwise keep the value from a previous row.
            holder.itemView.setEnabled(true);
        } else {
            holder.id_tv_task_title_al.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            holder.id_iv_task_lock.setVisibility(View.VISIBLE);
            // A locked level stays enabled when is_teacher is non-empty and not "0". A null, empty
            // or "0" value disables the row, and a disabled View does not perform clicks, so its
            // listener is not called.
            if (!TextUtils.isEmpty(is_teacher) && !is_teacher.equals("0")){
                holder.itemView.setEnabled(true);
            } else {
                holder.itemView.setEnabled(false);
            }
        }

        // Opens the level right after the current one when status is 1. For example,
        // current_barrier 3, barrier_num 4 and status 1 give no lock, no pass icon and an enabled
        // row. It must run after the block above, because that block has already locked this row.
        if (status == 1 && barrier_num == current_barrier+1){
            holder.id_tv_task_title_al.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            holder.id_iv_task_lock.setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so it reflects any moves since the
                    // row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos,holder.id_iv_task_lock);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * @descript: 内置ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_task_title_al;
        private TextView id_tv_level_number;
        private TextView id_tv_level_join_people;
        private ImageView id_iv_task_lock;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_task_title_al = itemView.findViewById(R.id.id_tv_task_title_al);
            id_tv_level_number = itemView.findViewById(R.id.id_tv_level_number);
            id_tv_level_join_people = itemView.findViewById(R.id.id_tv_level_join_people);
            id_iv_task_lock = itemView.findViewById(R.id.id_iv_task_lock);
        }
    }
}
