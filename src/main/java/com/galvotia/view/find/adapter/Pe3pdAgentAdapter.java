/*
 * Fills a RecyclerView with one card per MechanismAgentConfigs entry, showing the agent name and a
 * price, and highlights the card whose index equals selectedPosition. onCreateViewHolder inflates
 * the row layout, and MyViewHolder caches its five views. onBindViewHolder then reads the entry at
 * the bound position and sets the texts, the struck-through original price and the selected or
 * unselected colours. The selection lives only in selectedPosition, which the caller changes
 * through clearSelection and follows with a rebind so the highlight moves. Card taps go to the
 * listener given to setOnItemClickListener, with the holder's current layout position.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MechanismAgentConfigs;

import java.util.List;

/**
 *  功能：机构公益晋升版2弹出框机构授权费列表适配器
 */
public class Pe3pdAgentAdapter extends RecyclerView.Adapter<Pe3pdAgentAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Rows read this list directly on every bind, so changes to it appear only after the adapter
     * is notified.
     */
    private List<MechanismAgentConfigs> mDatas;
    private LayoutInflater mInflater;

    //选中背景自定义
    public int selectedPosition = 0;

    public Pe3pdAgentAdapter(Context context, List<MechanismAgentConfigs> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //自定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //自定义接口，用于回调点击事件
    private OnItemClickListener mOnItemClickLitener;

    /**
     * The listener is attached to rows while they are bound, so rows bound before this call get no
     * click handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_agent_more_dialog, parent,
                false));
        return holder;
    }

    //自定义选中
    public void clearSelection(int position) {
        // Only stores the index; rows already on screen keep their colours until they are rebound,
        // for example after a notify call from the caller.
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        String agent_name = mDatas.get(position).getAgent_name();
        int is_price_difference = mDatas.get(position).getIs_price_difference();
        String price_difference = mDatas.get(position).getPrice_difference();
        String condition = mDatas.get(position).getCondition();

        holder.id_tv_agent_name_amd.setText(agent_name);

        // When is_price_difference is 1, the main price shows price_difference and condition
        // appears struck through as the original price, so "99" and "199" give "￥99" above
        // "原价￥199". Any other value shows condition as the price and hides the original-price
        // frame.
        if (is_price_difference == 1) {
            //有差价
            holder.id_tv_money_amd.setText("￥" + price_difference);
            holder.id_fl_original_price_amd.setVisibility(View.VISIBLE);
            holder.id_tv_original_price_amd.setText("原价￥" + condition);
            holder.id_tv_original_price_amd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            //无差价
            holder.id_tv_money_amd.setText("￥" + condition);
            holder.id_fl_original_price_amd.setVisibility(View.GONE);
        }

        // Both branches set the name colour, the price colour and the background, so a recycled
        // holder never keeps the look of its earlier row.
        if (selectedPosition == (position)) {
            //选中
            holder.id_tv_agent_name_amd.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
            holder.id_tv_money_amd.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
            holder.id_ll_agent_more_bg.setBackgroundResource(R.drawable.agent_more_bg_shape_focus);
        } else {
            //未选中
            holder.id_ll_agent_more_bg.setBackgroundResource(R.drawable.agent_more_bg_shape_nomal);
            holder.id_tv_agent_name_amd.setTextColor(mContext.getResources().getColor(R.color.gray666666));
            // An unselected row with a price difference keeps its price in the highlight colour;
            // only the name turns grey.
            if (is_price_difference == 1) {
                holder.id_tv_money_amd.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
            } else {
                holder.id_tv_money_amd.setTextColor(mContext.getResources().getColor(R.color.gray666666));
            }
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Set only when a callback exists at bind time. The index comes from getLayoutPosition
            // at tap time, so it reflects the row's current place rather than the position it was
            // bound at.
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since the count reads its size
        // directly.
        return mDatas.size();
    }


    /**
     * Looks up the row views once per inflated item so later binds can reuse them; the casts rely
     * on item_agent_more_dialog giving these ids these view types.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout id_ll_agent_more_bg;
        private TextView id_tv_agent_name_amd;
        private TextView id_tv_money_amd;
        private FrameLayout id_fl_original_price_amd;
        private TextView id_tv_original_price_amd;

        public MyViewHolder(View view) {
            super(view);
            id_ll_agent_more_bg = (LinearLayout) view.findViewById(R.id.id_ll_agent_more_bg);
            id_tv_agent_name_amd = (TextView) view.findViewById(R.id.id_tv_agent_name_amd);
            id_tv_money_amd = (TextView) view.findViewById(R.id.id_tv_money_amd);
            id_fl_original_price_amd = (FrameLayout) view.findViewById(R.id.id_fl_original_price_amd);
            id_tv_original_price_amd = (TextView) view.findViewById(R.id.id_tv_original_price_amd);
        }
    }

}
