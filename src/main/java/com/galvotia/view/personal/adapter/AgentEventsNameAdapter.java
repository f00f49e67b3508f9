/*
 * Shows a list of event names as selectable tags, with one tag blue as the current choice and the
 * rest grey. At first the blue tag is the row whose id matches the id given to the constructor.
 * Once clearSelection has been called with a true flag, the stored position replaces that id match
 * on every later bind. Taps are not handled here; they go out through the listener with the row's
 * current position.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MechanismsEventName;

import java.util.List;

/**
 * ================================================
 * 功能描述：代理活动Adapter
 * <p>
 * ================================================
 */

public class AgentEventsNameAdapter extends RecyclerView.Adapter<AgentEventsNameAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private List<MechanismsEventName> mDatas;
    private Context mContext;
    /**
     * Compared with each row's id on every bind, so it must not be null or onBindViewHolder
     * throws.
     */
    private String mType;//选中项的id
    /**
     * Row to highlight in manual mode; -1 matches no row, so with mFlag true and no position set
     * every tag is grey.
     */
    private int selectedPosition = -1;
    private boolean mFlag = false;

    public AgentEventsNameAdapter(Context mContext, List<MechanismsEventName> mDatas, String tv) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mType = tv;
        mInflater = LayoutInflater.from(mContext);
    }

    //点击事件回调接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before rows are bound, because onBindViewHolder only attaches a click handler
     * when a listener is already present.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_under_agent_line, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Only stores state; nothing changes on screen until the adapter is notified and rows rebind.
     * For example, clearSelection(2, true) followed by a refresh turns row 2 blue and every other
     * row grey, including the row whose id matches mType.
     */
    public void clearSelection(int position, boolean flag) {
        selectedPosition = position;
        mFlag = flag;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String id = mDatas.get(position).getId();
        // Both branches set colour and background because holders are reused and may still carry
        // the previous row's style.
        if (mType.equals(id)) {
            holder.id_tv_agent_title.setTextColor(mContext.getResources().getColor(R.color.blue1176FF));
            holder.id_tv_agent_title.setBackgroundResource(R.drawable.agent_order_type_blue);
        } else {
            holder.id_tv_agent_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.id_tv_agent_title.setBackgroundResource(R.drawable.agent_order_type_shape);
        }
        //手动选中时按选中位置设置颜色
        if (mFlag) {
            if (selectedPosition == position) {
                holder.id_tv_agent_title.setTextColor(mContext.getResources().getColor(R.color.blue1176FF));
                holder.id_tv_agent_title.setBackgroundResource(R.drawable.agent_order_type_blue);
            } else {
                holder.id_tv_agent_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.id_tv_agent_title.setBackgroundResource(R.drawable.agent_order_type_shape);
            }
        }

        String events_name = mDatas.get(position).getEvents_name();
        holder.id_tv_agent_title.setText(events_name);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(view -> {
                //这里利用回调来给RecyclerView设置点击事件
                int pos = holder.getLayoutPosition();
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after rows move.
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_agent_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_agent_title = itemView.findViewById(R.id.id_tv_agent_title);
        }
    }
}
