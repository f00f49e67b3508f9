/*
 * Shows tag names in a RecyclerView and highlights the entry at selectedPosition. That entry gets
 * black text and a visible indicator view; the others get grey text and an INVISIBLE indicator.
 * Clicks go to an optional listener with the holder's current layout position. The adapter never
 * changes the selection itself: the caller must set it and then ask the list to rebind.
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
import com.galvotia.view.find.bean.AllTasksTag;

import java.util.List;

public class AllTaskTagAdapter extends RecyclerView.Adapter<AllTaskTagAdapter.MyViewHolder> {

    private List<AllTasksTag> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public AllTaskTagAdapter(Context context, List<AllTasksTag> datas) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_all_task_tag, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Public and 0 by default, so the first tag is highlighted until a caller changes it directly
     * or through clearSelection.
     */
    public int selectedPosition = 0;// 选中的位置

    /**
     * Despite its name, this sets the selected index rather than clearing it. It does not notify
     * the RecyclerView, so the highlight moves only after the caller triggers a rebind.
     */
    public void clearSelection(int index) {
        this.selectedPosition = index;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String name = mDatas.get(position).getName();
        holder.id_tv_title_att.setText(name);
        // 设置对应的name和划线的显示和隐藏
        if (selectedPosition == position) {
            holder.id_tv_title_att.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.id_view_state_att.setVisibility(View.VISIBLE);
        } else {
            holder.id_tv_title_att.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            // INVISIBLE, unlike GONE, keeps the indicator's space in the layout, so selected and
            // unselected rows keep the same size.
            holder.id_view_state_att.setVisibility(View.INVISIBLE);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct if rows have moved since.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_att;
        private View id_view_state_att;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            id_tv_title_att = itemView.findViewById(R.id.id_tv_title_att);
            id_view_state_att = itemView.findViewById(R.id.id_view_state_att);
        }
    }
}
