/*
 * Binds a list of strings to checkbox rows and reports each tap to a registered listener with the
 * row's position, text and checked state. Which rows appear checked is decided at bind time from
 * shared state: selectedPosition, set by clearSelection, and a content string with a flag, set by
 * setValue. When the flag is on, the content match overrides the position match. Both setters
 * redraw every row.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.util.List;

/**
 * 约见页面下拉列表数据适配器
 */
public class AppointmentSelectAdapter extends RecyclerView.Adapter<AppointmentSelectAdapter.MyViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 matches no position, so no row is checked by position until clearSelection sets one.
     */
    public int selectedPosition = -1;
    private String content = "";
    private boolean mFlag = false;
    public AppointmentSelectAdapter(Context context , List<String> data){
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * Checks the row at position and turns off content matching; passing -1 unchecks every row.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
        mFlag = false;
        notifyDataSetChanged();
    }

    public void setValue(String content,boolean flag){
        this.content = content;
        this.mFlag = flag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_appointment_select, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder,final int position) {
        final String text = mData.get(position);
        holder.id_cb_appoint_select.setText(text);

        if(selectedPosition == position){
            holder.id_cb_appoint_select.setChecked(true);
        }else {
            holder.id_cb_appoint_select.setChecked(false);
        }

        // With mFlag on, the content match replaces the position result, so if content is not in
        // the list every row is unchecked, even the selected position.
        if(mFlag){
            if(content.equals(text)){
                holder.id_cb_appoint_select.setChecked(true);
            }else{
                holder.id_cb_appoint_select.setChecked(false);
            }
        }

        if(mOnItemClickListener != null){
            // The CheckBox has already toggled itself when the click handler runs, so checked is
            // the state after the tap.
            holder.id_cb_appoint_select.setOnClickListener(v -> {
                boolean checked = holder.id_cb_appoint_select.isChecked();
                mOnItemClickListener.onItemClick(v,position,text,checked);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private CheckBox id_cb_appoint_select;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_cb_appoint_select = (CheckBox) itemView.findViewById(R.id.id_cb_appoint_select);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position,String content,boolean isSelect);
    }
}
