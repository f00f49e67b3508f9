/*
 * Presents AllAppointment options as checkbox rows, each labelled with the item's name. The
 * checked box comes from one of two sources: selectedPosition, set by clearSelection, or, after
 * setValue(name, true), the item whose name equals the given string. Taps are forwarded to the
 * listener with the row's position, key, name and new checked state.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.AllAppointment;

import java.util.List;

public class AppointmentModeAdapter extends RecyclerView.Adapter<AppointmentModeAdapter.MyViewHolder>{
    private LayoutInflater mInflater;
    private List<AllAppointment> mData;
    /**
     * The name to match while mFlag is true; it is compared against each item's getName during
     * binding.
     */
    private String content="";
    private boolean mFlag=false;

    /**
     * Defaults to -1, so no row is checked until clearSelection picks one.
     */
    public int selectedPosition = -1;//选中的位置

    private AppointmentModeAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, String key, String content, boolean isCheck);
    }

    public void setOnItemClickListener(AppointmentModeAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public AppointmentModeAdapter(Context context, List<AllAppointment> datas) {
        mData = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void clearSelection(int s) {
        // Also clears mFlag, which switches checking back from name matching to position.
        selectedPosition = s;
        mFlag=false;
        notifyDataSetChanged();
    }

    /**
     * With fl true, name matching overrides selectedPosition for every row; with fl false, only
     * selectedPosition decides.
     */
    public void setValue(String type, boolean fl){
        content = type;
        mFlag = fl;
        notifyDataSetChanged();
    }

    @Override
    public AppointmentModeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppointmentModeAdapter.MyViewHolder holder = new AppointmentModeAdapter.MyViewHolder(mInflater.inflate(
                R.layout.item_appointment_mode, parent, false));
        return holder;
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox id_cb_appoint_mode;
        public MyViewHolder(View view) {
            super(view);
            id_cb_appoint_mode = (CheckBox)itemView.findViewById(R.id.id_cb_appoint_mode);
        }
    }

    @Override
    public void onBindViewHolder(AppointmentModeAdapter.MyViewHolder holder, int i) {
        String content= mData.get(i).getName();
        String key= mData.get(i).getKey();
        holder.id_cb_appoint_mode.setText(content);
        if (selectedPosition == i) {
            holder.id_cb_appoint_mode.setChecked(true);
        }else {
            holder.id_cb_appoint_mode.setChecked(false);

        }
        // Example: selectedPosition 2 with setValue("A", true), where item 0 is named "A", leaves
        // item 0 checked and item 2 unchecked. The local content shadows the field here, hence
        // this.content.
        if (mFlag){
            if (this.content.equals(content)){
                holder.id_cb_appoint_mode.setChecked(true);
            } else {
                holder.id_cb_appoint_mode.setChecked(false);
            }
        }

        if (mOnItemClickListener != null) {
            holder.id_cb_appoint_mode.setOnClickListener(v -> {
                // Position is read from the holder at click time, while key and content are the
                // values captured at bind time.
                int pos = holder.getLayoutPosition();
                boolean isCheck = holder.id_cb_appoint_mode.isChecked();
                mOnItemClickListener.onItemClick(v, pos, key, content, isCheck);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
