/*
 * Supplies RecyclerAdapter rows for TaskClock items, each inflated from item_teacher_events_strip;
 * the holder finds no views and binds no fields, so every row shows the layout as inflated.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.TaskClock;

public class TaskAllCommentAdapter extends RecyclerAdapter<TaskClock> {

    private Context mContext;

    private int mType;
    private int mIsVip;

    public TaskAllCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<TaskClock> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new TaskAllCommentHolder(parent,mContext);
    }

    public class TaskAllCommentHolder extends BaseViewHolder<TaskClock> {

        public TaskAllCommentHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_teacher_events_strip);
            // The holder has no mContext field of its own, so this assignment writes the enclosing
            // adapter's mContext.
            mContext = context;
        }

        @Override
        public void setData(TaskClock data) {
            super.setData(data);

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
        }

        @Override
        public void onItemViewClick(TaskClock data) {
            // Defers to the base class; no row-specific click handling is added here.
            super.onItemViewClick(data);
        }
    }

}
