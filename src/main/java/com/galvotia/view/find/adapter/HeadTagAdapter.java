/*
 * Lists tag names as single text rows, colouring the row at selectedPosition red and the others
 * grey. Taps go to the listener with the row's layout position. The selection changes only through
 * clearSelection or the public field, and a row shows the new colour only after it is rebound.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TasksTag;

import java.util.List;

public class HeadTagAdapter extends RecyclerView.Adapter<HeadTagAdapter.MyViewHolder> {

    /**
     * Index of the highlighted tag. It starts at 0, so the first tag is highlighted at first.
     */
    public int selectedPosition = 0;

    private List<TasksTag> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_aht;

        public MyViewHolder(View view){
            super(view);
            id_tv_title_aht = (TextView) itemView.findViewById(R.id.id_tv_title_aht);
        }
    }

    public HeadTagAdapter(Context context , List<TasksTag> data){
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_head_tag, parent, false));
        return holder;
    }

    /**
     * Sets the index instead of clearing it and does not notify, so the caller must trigger a
     * rebind before the colours change.
     */
    public void clearSelection(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String name = mData.get(position).getName();

        holder.id_tv_title_aht.setText(name);

        // Colour is the only difference between the selected and unselected states; the text and
        // background stay the same.
        if(selectedPosition == position){
            holder.id_tv_title_aht.setTextColor(mContext.getResources().getColor(R.color.redF75858));
        }else{
            holder.id_tv_title_aht.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        // The click handler is attached only when a listener already exists at bind time.
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(v -> {
                // Reading the layout position at tap time keeps the reported index correct after
                // items move.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView , pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
