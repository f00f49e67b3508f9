/*
 * Lists rule entries in a RecyclerView, one row per TaskPassHead, with the entry's title followed
 * by a colon in one text view and its content in another.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TaskPassHead;

import java.util.List;

public class TaskRuleAdapter extends RecyclerView.Adapter<TaskRuleAdapter.MyViewHolder> {
    private Context mContext;
    private List<TaskPassHead> mData;

    public TaskRuleAdapter(Context context, List<TaskPassHead> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the row takes the RecyclerView's layout params
        // without being added to the parent here.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_rule_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_task_rule_tip;
        private TextView id_tv_task_rule_content;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_tv_task_rule_tip = (TextView) itemView.findViewById(R.id.id_tv_task_rule_tip);
            id_tv_task_rule_content = (TextView) itemView.findViewById(R.id.id_tv_task_rule_content);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A full-width colon is appended to the title; a null title is printed as "null：".
        holder.id_tv_task_rule_tip.setText(mData.get(position).getTitle() + "：");
        holder.id_tv_task_rule_content.setText(mData.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so changes made to it elsewhere appear once the adapter
        // is notified.
        return mData.size();
    }
}
