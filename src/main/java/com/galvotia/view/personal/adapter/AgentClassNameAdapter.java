/*
 * Lists AgentClassName names as a single-choice menu: the row whose index equals selectedPosition
 * is drawn in blue576A9A and the rest in black. Every row but the last shows a divider line. Taps
 * are passed to an optional OnItemClickLitener with the row's current layout position. The caller
 * changes the highlight through clearSelection and must then make the RecyclerView rebind for the
 * colours to change.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.AgentClassName;

import java.util.List;

public class AgentClassNameAdapter extends RecyclerView.Adapter<AgentClassNameAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AgentClassName> mDatas;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, leaves every row black.
     */
    private int selectedPosition;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public AgentClassNameAdapter(Context context, List<AgentClassName> datas, int selectedPosition) {
        this.mDatas = datas;
        this.mContext = context;
        this.selectedPosition = selectedPosition;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_mechanisms_events_name, parent, false));//创建ViewHolder实例
        return holder;
    }

    /**
     * This only stores the new index and redraws nothing, so a notify call must follow.
     */
    public void clearSelection(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Both branches set a colour because holders are reused and would otherwise keep the
        // previous row's colour.
        if (selectedPosition == position) {
            holder.id_tv_events_name.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
        } else {
            holder.id_tv_events_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        String name = mDatas.get(position).getName();

        holder.id_tv_events_name.setText(name);
        // With three items, only position 2 matches size 3 and hides its line. The other rows show
        // it explicitly for the same reuse reason.
        if(mDatas.size() == position+1){
            holder.id_view_events_name_line.setVisibility(View.GONE);
        }else {
            holder.id_view_events_name_line.setVisibility(View.VISIBLE);
        }
        // A listener set after a row is bound does not reach that row until it is bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

        private TextView id_tv_events_name;
        private View id_view_events_name_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_events_name = (TextView) itemView.findViewById(R.id.id_tv_events_name);
            id_view_events_name_line = itemView.findViewById(R.id.id_view_events_name_line);
        }
    }
}
