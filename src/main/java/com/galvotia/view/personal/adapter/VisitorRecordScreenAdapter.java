/*
 * Shows filter options as a row of name chips where one position is highlighted as selected.
 * selectedPosition starts at 0 and is changed by clearSelection or directly through the public
 * field, but only rows bound again show the new highlight. Clicks go to an optional listener with
 * the position the holder has when tapped.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.VisitorRecordScreen;

import java.util.List;

public class VisitorRecordScreenAdapter extends RecyclerView.Adapter<VisitorRecordScreenAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Index of the highlighted chip; an index outside the list highlights nothing.
     */
    public int selectedPosition = 0;
    private LayoutInflater mInflater;
    private List<VisitorRecordScreen> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public VisitorRecordScreenAdapter(Context context, List<VisitorRecordScreen> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_visitor_record_screen, viewGroup, false));

        return holder;
    }

    /**
     * Despite the name this selects the given position rather than clearing it, and it does not
     * refresh any row.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String name = mDatas.get(position).getName();

        holder.id_tv_name_vrs.setText(name);

        if (selectedPosition == position) {
            holder.id_tv_name_vrs.setBackgroundResource(R.drawable.vrs_selection_bg_shape);
            holder.id_tv_name_vrs.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
        } else {
            holder.id_tv_name_vrs.setBackgroundResource(R.drawable.vrs_no_selection_bg_shape);
            holder.id_tv_name_vrs.setTextColor(mContext.getResources().getColor(R.color.black));
        }


        // The click listener is attached only if one was set before this row was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, not when bound, so it follows later
                    // inserts and removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup runs.
         */
        private TextView id_tv_name_vrs = (TextView) itemView.findViewById(R.id.id_tv_name_vrs);

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }
}
