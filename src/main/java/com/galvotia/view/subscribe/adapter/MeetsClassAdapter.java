/*
 * Shows one title row per MeetsClass entry and marks the entry at selectedPosition as selected.
 * The caller changes the selection through clearSelection or the public field and must then notify
 * the adapter itself, because neither triggers a rebind. Row clicks go to the optional
 * OnItemClickLitener with the row's current layout position.
 */
package com.galvotia.view.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MeetsClass;

import java.util.List;

public class MeetsClassAdapter extends RecyclerView.Adapter<MeetsClassAdapter.MyViewHolder> {
    /**
     * Starts at 0, so the first row appears selected before any click. A value matching no row
     * leaves every row unselected.
     */
    public int selectedPosition = 0;
    private List<MeetsClass> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public MeetsClassAdapter(Context context, List<MeetsClass> datas) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_meets_class, arg0, false));
        return holder;
    }

    /**
     * Only stores the index. Rows already on screen keep their old styling until the caller
     * notifies the adapter of a change.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String title = mDatas.get(position).getName();
        holder.id_tv_title_mc.setText(title);
        // Both branches set the colour and visibility because holders are reused. A row that was
        // selected and is rebound unselected must lose its black text and indicator. INVISIBLE
        // keeps the indicator's space, so the row size does not change.
        if (selectedPosition == position) {
            holder.id_tv_title_mc.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.id_view_state_mc.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_state_mc.setVisibility(View.INVISIBLE);
            holder.id_tv_title_mc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
        }
        // Only row 0 shows id_view_left_mc. GONE on the other rows removes its space entirely.
        if (position == 0) {
            holder.id_view_left_mc.setVisibility(android.view.View.VISIBLE);
        } else {
            holder.id_view_left_mc.setVisibility(android.view.View.GONE);
        }
        // The listener is checked at bind time. Rows bound before setOnItemClickLitener is called
        // get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time gives the row's current place,
                    // even if items moved after this bind.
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

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_mc;
        private View id_view_state_mc;
        private View id_view_left_mc;

        public MyViewHolder(View view) {
            super(view);
            id_tv_title_mc = (TextView) view.findViewById(R.id.id_tv_title_mc);
            id_view_state_mc = view.findViewById(R.id.id_view_state_mc);
            id_view_left_mc = view.findViewById(R.id.id_view_left_mc);
        }
    }
}
