/*
 * Shows AllTasksTag names from item_all_head_tag_more and highlights only the tag at
 * selectedPosition, which starts at 0. Selection changes through the public field or
 * clearSelection take effect only once the caller notifies the adapter. Taps go to the
 * OnItemClickLitener set on the adapter, with the tapped row's current layout position.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.AllTasksTag;

import java.util.List;

public class AllHeadTagMoreAdapter extends RecyclerView.Adapter<AllHeadTagMoreAdapter.MyViewHolder> {
    private List<AllTasksTag> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Compared with each position during binding. A value such as -1 leaves every tag grey.
     */
    public int selectedPosition = 0;

    public AllHeadTagMoreAdapter( Context context, List<AllTasksTag> datas){
        this.mDatas=datas;
        mContext=context;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= mInflater.inflate(R.layout.item_all_head_tag_more,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    /**
     * Sets the selection without redrawing, so the caller must call a notify method for the
     * colours to change.
     */
    public void clearSelection(int i) {
        selectedPosition = i;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String name = mDatas.get(position).getName();
        holder.id_tv_title_aht.setText(name);
        if (selectedPosition == position) {
            holder.id_tv_title_aht.setTextColor(mContext.getResources().getColor(R.color.redF75858));
        } else {
            holder.id_tv_title_aht.setTextColor(mContext.getResources().getColor(R.color.gray999999));
        }
        // Rows bound before a listener is set keep no click handler until they are bound again.
        // The position is taken when the tap happens, not when the row was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
            });
        }
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This lookup runs after the super constructor has set itemView, so it finds the title
         * inside the inflated row.
         */
        private TextView id_tv_title_aht=itemView.findViewById(R.id.id_tv_title_aht);
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
